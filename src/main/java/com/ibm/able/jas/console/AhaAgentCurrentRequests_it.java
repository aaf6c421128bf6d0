/*
 * Supplies Italian text and layout settings for a panel that lists an agent's current requests. It
 * is a ListResourceBundle, so ResourceBundle.getBundle can choose it for an Italian locale from
 * the _it suffix. Keys starting with "@@" hold bundle-wide settings. Keys starting with one "@"
 * hold semicolon-separated NAME:VALUE layout attributes. The other keys end in .TEXT and hold the
 * Italian text shown for the same names.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

public class AhaAgentCurrentRequests_it extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this the first time a key is looked up and copies the rows into its
	 * own map, so a null key or value throws NullPointerException and a repeated key keeps only
	 * its later value.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Every CELL here has a first number below 2 and a second below 6, matching the panel's
	 * COLUMNS:2 and ROWS:6; for example the table is at 0,3, its caption at 0,2 and Group1 at 0,5.
	 */
	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@GenerateHandlers", "0" },
		{ "@@GenerateHelp", "0" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },

		{ "@CurrentRequestsPanel", "ROWS:6;HELPPLUGIN:com.ibm.iseries.ha.help.doc;SCROLL:FALSE;COLUMNS:2;" },
		{ "@CurrentRequestsPanel.AgentName", "CELL:1,0;CONTROL-TYPE:LABEL;" },
		{ "@CurrentRequestsPanel.AgentName.CAPTION", "CELL:0,0;" },
		{ "@CurrentRequestsPanel.AgentSystem", "CELL:1,1;CONTROL-TYPE:LABEL;" },
		{ "@CurrentRequestsPanel.AgentSystem.CAPTION", "CELL:0,1;" },
		{ "@CurrentRequestsPanel.CloseButton", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:0,0;" },
		{ "@CurrentRequestsPanel.CurrentRequestsTable", "ALLOW-SEARCHING:TRUE;OPTIMUM-SIZE:10;ALLOW-SORTING:TRUE;CELL:0,3;COLSPAN:2;OPTIMUM-LENGTH:70;ALLOW-FILTERING:TRUE;" },
		{ "@CurrentRequestsPanel.CurrentRequestsTable.CAPTION", "CELL:0,2;" },
		{ "@CurrentRequestsPanel.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,5;COLSPAN:0;COLUMNS:2;" },
		{ "@CurrentRequestsPanel.Group2", "ANCHOR:CENTER;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,4;COLSPAN:2;COLUMNS:2;" },
		{ "@CurrentRequestsPanel.HelpButton", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:1,0;" },
		{ "@CurrentRequestsPanel.RespondButton", "CELL:1,0;" },
		{ "@CurrentRequestsPanel.SentColumn", "SHOW-TIME:TRUE;" },
		{ "CurrentRequestsPanel.AgentName.TEXT", "Agent:" },
		{ "CurrentRequestsPanel.AgentSystem.TEXT", "Sistema:" },
		{ "CurrentRequestsPanel.CloseButton.TEXT", "Chiudi" },
		{ "CurrentRequestsPanel.CurrentRequestsTable.TEXT", "Richieste correnti:" },
		{ "CurrentRequestsPanel.HelpButton.TEXT", "?" },
		{ "CurrentRequestsPanel.LogEntryRequestType.TEXT", "Tipo di richiesta" },
		{ "CurrentRequestsPanel.LogEntrySeverity.TEXT", "Severit\u00e0" },
		{ "CurrentRequestsPanel.Request.TEXT", "Richiesta" },
		{ "CurrentRequestsPanel.RespondButton.TEXT", "Rispondi..." },
		{ "CurrentRequestsPanel.SentColumn.TEXT", "Inviato" },
		{ "CurrentRequestsPanel.TeachButton.TEXT", "Utilizza..." },
		{ "CurrentRequestsPanel.TEXT", "Richieste correnti agent" },
	};
}
