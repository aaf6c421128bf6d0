/*
 * Supplies the English captions and layout attributes of the agent history panel as a
 * ListResourceBundle, the fallback for keys missing from locale-specific bundles of the same base
 * name. The panel shows agent and system labels, a sortable history table with date, action,
 * description and summary columns, and Clear, Close and help buttons.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

/**
 * Default-language (English) bundle of the agent history panel:
 * the same keys as the Italian AhaHistory_it.
 */
public class AhaHistory extends ListResourceBundle
{
	/**
	 * Returns the shared static array, read by ListResourceBundle on first lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * LogDate sets both DEFAULTWIDTH:15 and SHOW-TIME:TRUE, and LogEntryDescription sets
	 * DEFAULTWIDTH:30. The table allows sorting but, unlike the current-requests table, has no
	 * searching or filtering attribute, and it asks for OPTIMUM-SIZE:15 rather than 10.
	 * LogEntryAction and SummaryColumn have only text entries, with no "@" entry.
	 */
	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@GenerateHandlers", "0" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },
		{ "@HistoryPanel", "ROWS:6;HELPPLUGIN:com.ibm.iseries.ha.help.doc;SCROLL:FALSE;COLUMNS:2;" },
		{ "@HistoryPanel.ClearButton", "CELL:0,0;" },
		{ "@HistoryPanel.CloseButton", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:0,0;" },
		{ "@HistoryPanel.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,5;COLSPAN:0;COLUMNS:2;" },
		{ "@HistoryPanel.Group2", "ANCHOR:CENTER;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,4;COLSPAN:2;COLUMNS:1;" },
		{ "@HistoryPanel.HelpButton", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:1,0;" },
		{ "@HistoryPanel.HistoryLogTable", "OPTIMUM-SIZE:15;ALLOW-SORTING:TRUE;CELL:0,3;COLSPAN:2;OPTIMUM-LENGTH:70;" },
		{ "@HistoryPanel.HistoryLogTable.CAPTION", "CELL:0,2;" },
		{ "@HistoryPanel.LogDate", "DEFAULTWIDTH:15;SHOW-TIME:TRUE;" },
		{ "@HistoryPanel.LogEntryDescription", "DEFAULTWIDTH:30;" },
		{ "@HistoryPanel.String1", "CELL:1,0;CONTROL-TYPE:LABEL;" },
		{ "@HistoryPanel.String1.CAPTION", "CELL:0,0;" },
		{ "@HistoryPanel.String2", "CELL:1,1;CONTROL-TYPE:LABEL;" },
		{ "@HistoryPanel.String2.CAPTION", "CELL:0,1;" },
		{ "HistoryPanel.ClearButton.TEXT", "Clear..." },
		{ "HistoryPanel.CloseButton.TEXT", "Close" },
		{ "HistoryPanel.HelpButton.TEXT", "?" },
		{ "HistoryPanel.HistoryLogTable.TEXT", "History:" },
		{ "HistoryPanel.LogDate.TEXT", "Date logged" },
		{ "HistoryPanel.LogEntryAction.TEXT", "Action" },
		{ "HistoryPanel.LogEntryDescription.TEXT", "Description" },
		{ "HistoryPanel.String1.TEXT", "Agent:" },
		{ "HistoryPanel.String2.TEXT", "System:" },
		{ "HistoryPanel.SummaryColumn.TEXT", "Summary" },
		{ "HistoryPanel.TEXT", "Agent history" },
	};
}
