package com.ibm.ui.framework;

import java.util.ListResourceBundle;

/**
 * Texts shown to the user by the UI framework fragment.
 */
public class UIMRI extends ListResourceBundle
{
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The {0} in invalidnumber is a placeholder that callers fill in.
	 */
	static final Object[][] contents =
	{
		{ "074", "Invalid Data" },
		{ "invalidnumber", "{0} is not a valid number." },
	};
}
