/*
 * Supplies Italian text and layout settings for an agent-capabilities panel, as a
 * ListResourceBundle found through the _it locale suffix. Rows whose key starts with "@" carry
 * semicolon-separated NAME:VALUE attributes for the main panel and its named children. Rows
 * without the "@" carry the Italian captions and texts under the same names, with .TEXT or .VALUE
 * appended. The three checkbox columns, Yes, No and Ask, each get ALIGNMENT:CENTER and an Italian
 * heading.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

public class AhaCapabilities_it extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself; ListResourceBundle loads it into its lookup map on
	 * first use and rejects a null key or value with NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@GenerateHandlers", "0" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },


		{ "@AHA_AGENTCAPS_MAINPANEL", "ROWS:6;HELPPLUGIN:com.ibm.iseries.ha.help.doc;SCROLL:FALSE;COLUMNS:2;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.AHA_CAPPANEL_INFOLABEL", "FILL:BOTH;HELPGEN:FALSE;CELL:0,0;COLSPAN:0;CONTROL-TYPE:LABEL;OPTIMUM-LENGTH:1;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.AskCheckBoxColumn", "ALIGNMENT:CENTER;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.AutomationLevel", "CELL:1,1;CONTROL-TYPE:COMBOBOX;OPTIMUM-LENGTH:25;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.AutomationLevel.CAPTION", "CELL:0,1;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.Button1", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:0,0;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.Button2", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:1,0;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.Button3", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:2,0;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.CapabilityColumn", "DEFAULTWIDTH:40;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.CapSummary", "CELL:0,0;CONTROL-TYPE:LABEL;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,5;COLSPAN:0;COLUMNS:3;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.Group2", "ROWS:1;HELPGEN:FALSE;CELL:0,4;COLSPAN:2;COLUMNS:1;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.NoCheckBoxColumn", "ALIGNMENT:CENTER;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.Table1", "OPTIMUM-SIZE:10;CELL:0,3;COLSPAN:2;OPTIMUM-LENGTH:70;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.Table1.CAPTION", "CELL:0,2;" },
		{ "@AHA_AGENTCAPS_MAINPANEL.YesCheckBoxColumn", "ALIGNMENT:CENTER;" },
		{ "AHA_AGENTCAPS_MAINPANEL.AHA_CAPPANEL_INFOLABEL.VALUE", "La capacit\u00e0 dell'agent sono elencate di seguito.  E' possibile modificare la modalit\u00e0 di risposta dell'agent a ognuna di esse e visualizzare le capacit\u00e0 selezionate per ogni livello di automazione." },
		{ "AHA_AGENTCAPS_MAINPANEL.AskCheckBoxColumn.TEXT", "Chiedi prima" },
		{ "AHA_AGENTCAPS_MAINPANEL.AutomationLevel.TEXT", "Livello di automazione:" },
		{ "AHA_AGENTCAPS_MAINPANEL.Button1.TEXT", "OK" },
		{ "AHA_AGENTCAPS_MAINPANEL.Button2.TEXT", "Annulla" },
		{ "AHA_AGENTCAPS_MAINPANEL.Button3.TEXT", "?" },
		{ "AHA_AGENTCAPS_MAINPANEL.CapabilityColumn.TEXT", "Capacit\u00e0" },
		{ "AHA_AGENTCAPS_MAINPANEL.Group2.TEXT", "Riepilogo capacit\u00e0" },
		{ "AHA_AGENTCAPS_MAINPANEL.NoCheckBoxColumn.TEXT", "Mai" },
		{ "AHA_AGENTCAPS_MAINPANEL.Table1.TEXT", "Capacit\u00e0:" },
		{ "AHA_AGENTCAPS_MAINPANEL.TEXT", "Capacit\u00e0 agent" },
		{ "AHA_AGENTCAPS_MAINPANEL.YesCheckBoxColumn.TEXT", "Automatizza" },
	};
}
