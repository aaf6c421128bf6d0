/*
 * Supplies the English captions and layout attributes of the agent current-requests panel as a
 * Java ListResourceBundle. A locale-specific bundle of the same base name falls back to this one
 * for any key it lacks. Keys starting with "@@" hold bundle-wide settings. Keys starting with "@"
 * hold semicolon-separated NAME:VALUE attribute strings for the panel and its controls. The
 * remaining keys hold the text shown to the user.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

/**
 * Default-language (English) bundle of the agent current-requests panel:
 * the same keys as the Italian AhaAgentCurrentRequests_it.
 */
public class AhaAgentCurrentRequests extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this on the first lookup and copies the pairs into its own key
	 * table, so it hands back the shared static array itself.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a {key, value} pair, and neither may be null or the first lookup throws
	 * NullPointerException; row order does not matter because lookups go by key. AgentName and
	 * AgentSystem sit at CELL 1,0 and 1,1, with their captions at 0,0 and 0,1 beside them. The
	 * cells of these labels, the table, its caption and the two groups use second numbers 0 to 5,
	 * matching ROWS:6. LogEntryRequestType, LogEntrySeverity, Request and TeachButton have text
	 * entries but no "@" entry.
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
		{ "CurrentRequestsPanel.AgentSystem.TEXT", "System:" },
		{ "CurrentRequestsPanel.CloseButton.TEXT", "Close" },
		{ "CurrentRequestsPanel.CurrentRequestsTable.TEXT", "Current requests:" },
		{ "CurrentRequestsPanel.HelpButton.TEXT", "?" },
		{ "CurrentRequestsPanel.LogEntryRequestType.TEXT", "Request type" },
		{ "CurrentRequestsPanel.LogEntrySeverity.TEXT", "Severity" },
		{ "CurrentRequestsPanel.Request.TEXT", "Request" },
		{ "CurrentRequestsPanel.RespondButton.TEXT", "Respond..." },
		{ "CurrentRequestsPanel.SentColumn.TEXT", "Sent" },
		{ "CurrentRequestsPanel.TeachButton.TEXT", "Use..." },
		{ "CurrentRequestsPanel.TEXT", "Agent current requests" },
	};
}
