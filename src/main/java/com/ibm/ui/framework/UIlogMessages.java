package com.ibm.ui.framework;

import java.util.ListResourceBundle;

/**
 * Log messages of the UI framework fragment (JavaDataExchanger, the renderer listeners).
 */
public class UIlogMessages extends ListResourceBundle
{
	/**
	 * ListResourceBundle looks up each key in this shared table of key and pattern pairs.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "ea", "No data bean found for {0}." },
		{ "ep", "Calling {0} on the data bean failed." },
		{ "ey", "No handler for the binding {0}." },
	};
}
