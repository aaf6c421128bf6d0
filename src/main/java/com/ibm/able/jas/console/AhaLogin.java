/*
 * Supplies the English text and layout of the platform sign-on panel, with a user ID field, a
 * password field, an image, a note and OK and Cancel buttons. It is served as a ListResourceBundle
 * that locale-specific bundles fall back to for missing keys.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

/**
 * Default-language (English) bundle of the platform sign-on panel:
 * the same keys as the Italian AhaLogin_it.
 */
public class AhaLogin extends ListResourceBundle
{
	/**
	 * Returns the shared static array that ListResourceBundle reads once.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@HelpSet", "cwbunaha.hs" },
		{ "@@Package", "com.ibm.able.jas.console" },
		{ "@MainPanel", "ROWS:4;HELPSET:cwbunaha.hs;COLUMNS:3;" },
		{ "@MainPanel.CancelButton", "CELL:1,0;HELPGEN:FALSE;" },
		{ "@MainPanel.Group2", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;CELL:0,3;COLSPAN:0;HELPGEN:FALSE;COLUMNS:2;" },
		{ "@MainPanel.OKButton", "CELL:0,0;HELPGEN:FALSE;" },
		{ "@MainPanel.password", "FILL:HORIZONTAL;CELL:2,2;CONTROL-TYPE:TEXTFIELD;" },
		{ "@MainPanel.password.CAPTION", "CELL:1,2;" },
		{ "@MainPanel.signonImage", "CELL:0,0;HELPGEN:FALSE;" },
		{ "@MainPanel.String3", "CELL:1,0;COLSPAN:0;HELPGEN:FALSE;CONTROL-TYPE:LABEL;OPTIMUM-LENGTH:30;" },
		{ "@MainPanel.userID", "FILL:HORIZONTAL;CELL:2,1;CONTROL-TYPE:TEXTFIELD;" },
		{ "@MainPanel.userID.CAPTION", "CELL:1,1;" },
		{ "MainPanel.CancelButton.TEXT", "Cancel" },
		{ "MainPanel.OKButton.TEXT", "OK" },
		{ "MainPanel.password.TEXT", "Password:" },
		{ "MainPanel.signonImage.VALUE", "com/ibm/able/jas/console/images/respondImage.gif" },
		{ "MainPanel.String3.VALUE", "Each secure domain requires a Kerberos sign-on." },
		{ "MainPanel.TEXT", "Sign on to the platform" },
		{ "MainPanel.userID.TEXT", "User ID:" },
	};
}
