package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

/**
 * Default-language (English) bundle of the one-label message helper panel (layout only):
 * the same keys as the Italian TaskMessageHelper_it.
 */
public class TaskMessageHelper extends ListResourceBundle
{
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The panel has one row and one column, and its only control, "nothing", is a label in cell
	 * 0,0.
	 */
	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },
		{ "@MainPanel", "ROWS:1;HELPPLUGIN:com.ibm.iseries.ha.help.doc;COLUMNS:1;" },
		{ "@MainPanel.nothing", "CELL:0,0;CONTROL-TYPE:LABEL;" },
	};
}
