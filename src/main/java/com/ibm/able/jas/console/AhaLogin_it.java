/*
 * Supplies Italian text and layout settings for a sign-on panel with user ID and password fields,
 * as a ListResourceBundle under the _it suffix. Unlike the other bundles in this package, it names
 * a help set through @@HelpSet and HELPSET rather than a help plugin.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

public class AhaLogin_it extends ListResourceBundle
{
	/**
	 * Returns the static table directly; ListResourceBundle builds its lookup map from it on first
	 * use.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * signonImage.VALUE holds a slash-separated resource path rather than display text, and
	 * String3.VALUE holds a sentence shown as a label.
	 */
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
		{ "MainPanel.CancelButton.TEXT", "Annulla" },
		{ "MainPanel.OKButton.TEXT", "OK" },
		{ "MainPanel.password.TEXT", "Parola d'ordine:" },
		{ "MainPanel.signonImage.VALUE", "com/ibm/able/jas/console/images/respondImage.gif" },
		{ "MainPanel.String3.VALUE", "Ogni dominio sicuro richieder\u00e0 un collegamento Kerberos." },
		{ "MainPanel.TEXT", "Collegamento alla piattaforma" },
		{ "MainPanel.userID.TEXT", "ID utente:" },
	};
}
