/*
 * Supplies Italian text and layout settings for an agent history panel, as a ListResourceBundle
 * under the _it suffix. Keys with an "@" prefix hold semicolon-separated NAME:VALUE attributes,
 * and plain keys hold the Italian text.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

public class AhaHistory_it extends ListResourceBundle
{
	/**
	 * Hands ListResourceBundle the shared static table, which it copies into its lookup map when a
	 * key is first requested.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Table columns carry their own attributes: LogDate has DEFAULTWIDTH:15 and SHOW-TIME:TRUE,
	 * and LogEntryDescription has DEFAULTWIDTH:30. The two groups sit at CELL 0,4 and 0,5 within
	 * the panel's ROWS:6, Group2 with COLSPAN:2 and Group1 with COLSPAN:0.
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
		{ "HistoryPanel.ClearButton.TEXT", "Ripulisci..." },
		{ "HistoryPanel.CloseButton.TEXT", "Chiudi" },
		{ "HistoryPanel.HelpButton.TEXT", "?" },
		{ "HistoryPanel.HistoryLogTable.TEXT", "Cronologia:" },
		{ "HistoryPanel.LogDate.TEXT", "Data registrazione" },
		{ "HistoryPanel.LogEntryAction.TEXT", "Azione" },
		{ "HistoryPanel.LogEntryDescription.TEXT", "Descrizione" },
		{ "HistoryPanel.String1.TEXT", "Agent:" },
		{ "HistoryPanel.String2.TEXT", "Sistema:" },
		{ "HistoryPanel.SummaryColumn.TEXT", "Riepilogo" },
		{ "HistoryPanel.TEXT", "Cronologia agent" },
	};
}
