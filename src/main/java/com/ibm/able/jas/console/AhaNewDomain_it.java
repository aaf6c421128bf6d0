/*
 * Supplies Italian text and layout settings for a panel that adds an agent domain from a host name
 * and a port, as a ListResourceBundle under the _it suffix. Keys with an "@" prefix hold
 * semicolon-separated NAME:VALUE attributes. Keys ending in .TEXT hold captions and button labels.
 * Keys ending in .VALUE hold a long instruction string and an image path.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

public class AhaNewDomain_it extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this shared table once into its lookup map, and a null key or value
	 * there raises NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Group2 declares ROWS:4 and COLUMNS:2. HostName at 1,0 and PortNumber at 1,1 each have a
	 * CAPTION entry at 0,0 and 0,1, one lower in the first number. The main panel also declares
	 * ROWS:4, with Group1 at 0,2 and VerifyConnection spanning two cells at 0,2 with
	 * ANCHOR:CENTER.
	 */
	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@GenerateHandlers", "0" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },


		{ "@MainPanel", "ROWS:4;HELPPLUGIN:com.ibm.iseries.ha.help.doc;COLUMNS:2;" },
		{ "@MainPanel.Button1", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:0,0;" },
		{ "@MainPanel.Button2", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:1,0;" },
		{ "@MainPanel.Button3", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:2,0;" },
		{ "@MainPanel.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,2;COLSPAN:0;COLUMNS:3;" },
		{ "@MainPanel.Group2", "ROWS:4;HELPGEN:FALSE;CELL:0,1;COLSPAN:2;COLUMNS:2;" },
		{ "@MainPanel.HostName", "FILL:HORIZONTAL;CELL:1,0;CONTROL-TYPE:TEXTFIELD;" },
		{ "@MainPanel.HostName.CAPTION", "CELL:0,0;" },
		{ "@MainPanel.Image1", "HELPGEN:FALSE;CELL:0,0;" },
		{ "@MainPanel.PortNumber", "CELL:1,1;CONTROL-TYPE:TEXTFIELD;" },
		{ "@MainPanel.PortNumber.CAPTION", "CELL:0,1;" },
		{ "@MainPanel.String1", "HELPGEN:FALSE;CELL:1,0;CONTROL-TYPE:LABEL;OPTIMUM-LENGTH:45;" },
		{ "@MainPanel.VerifyConnection", "ANCHOR:CENTER;CELL:0,2;COLSPAN:2;" },
		{ "MainPanel.Button1.TEXT", "OK" },
		{ "MainPanel.Button2.TEXT", "Annulla" },
		{ "MainPanel.Button3.TEXT", "?" },
		{ "MainPanel.Group2.TEXT", "Ubicazione" },
		{ "MainPanel.HostName.TEXT", "Nome host:" },
		{ "MainPanel.Image1.VALUE", "com/ibm/able/jas/console/images/AhaAgentDomain.gif" },
		{ "MainPanel.PortNumber.TEXT", "Porta:" },
		{ "MainPanel.String1.VALUE", "Immettere il nome del dominio agent che si desidera aggiungere.  Il nome host pu\u00f2 essere qualsiasi sistema che appartiene al dominio.  La porta \u00e8 ci\u00f2 per cui il dominio \u00e8 configurato per ricevere questo host." },
		{ "MainPanel.TEXT", "Aggiungi dominio agent" },
		{ "MainPanel.VerifyConnection.TEXT", "Verifica connessione" },
	};
}
