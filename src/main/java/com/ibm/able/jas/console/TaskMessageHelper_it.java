/*
 * Supplies an Italian bundle whose panel rows give MainPanel one row and one column holding a
 * single label at CELL 0,0, with no display-text rows.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

public class TaskMessageHelper_it extends ListResourceBundle
{
	@Override
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },

		{ "@MainPanel", "ROWS:1;HELPPLUGIN:com.ibm.iseries.ha.help.doc;COLUMNS:1;" },
		{ "@MainPanel.nothing", "CELL:0,0;CONTROL-TYPE:LABEL;" },
	};
}
