/*
 * Supplies Italian text and layout settings for a panel used to respond to an agent request, as a
 * ListResourceBundle under the _it suffix. It is the only bundle in this package whose
 * @@GenerateBeans is "1" rather than "0". Each request field, such as requestFrom or
 * requestSeverity, has three rows: a layout row, a CAPTION layout row and a .TEXT caption string.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

public class AhaRespond_it extends ListResourceBundle
{
	/**
	 * Returns the shared static table, which ListResourceBundle loads into its lookup map on the
	 * first key request.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "1" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },

		{ "@MainPanel", "ROWS:7;HELPPLUGIN:com.ibm.iseries.ha.help.doc;COLUMNS:3;" },
		{ "@MainPanel.Button1", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:0,0;" },
		{ "@MainPanel.Button2", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:1,0;" },
		{ "@MainPanel.Button3", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:2,0;" },
		{ "@MainPanel.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,5;COLSPAN:0;COLUMNS:3;" },
		{ "@MainPanel.Group2", "ROWS:7;HELPGEN:FALSE;CELL:0,0;COLSPAN:0;COLUMNS:3;" },
		{ "@MainPanel.Image2", "HELPGEN:FALSE;CELL:0,0;" },
		{ "@MainPanel.requestAutomationLevel", "CELL:2,5;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestAutomationLevel.CAPTION", "CELL:1,5;" },
		{ "@MainPanel.requestFrom", "CELL:2,0;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestFrom.CAPTION", "CELL:1,0;" },
		{ "@MainPanel.requestProblem", "CELL:1,1;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestProblem.CAPTION", "CELL:0,1;" },
		{ "@MainPanel.requestResponse", "CELL:1,2;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestResponse.CAPTION", "ANCHOR:SOUTH;CELL:0,2;" },
		{ "@MainPanel.requestResponses", "ANCHOR:NORTH;FILL:HORIZONTAL;HELPGEN:FALSE;CELL:0,3;COLSPAN:0;CONTROL-TYPE:COMBOBOX;" },
		{ "@MainPanel.requestSent", "CELL:2,1;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestSent.CAPTION", "CELL:1,1;" },
		{ "@MainPanel.requestSeverity", "CELL:2,3;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestSeverity.CAPTION", "CELL:1,3;" },
		{ "@MainPanel.requestSystem", "CELL:2,2;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestSystem.CAPTION", "CELL:1,2;" },
		{ "@MainPanel.requestType", "CELL:2,4;CONTROL-TYPE:LABEL;" },
		{ "@MainPanel.requestType.CAPTION", "CELL:1,4;" },
		{ "MainPanel.Button1.TEXT", "OK" },
		{ "MainPanel.Button2.TEXT", "Annulla" },
		{ "MainPanel.Button3.TEXT", "?" },
		{ "MainPanel.Image2.VALUE", "com/ibm/able/jas/console/images/respondImage.gif" },
		{ "MainPanel.requestAutomationLevel.TEXT", "Livello di automazione:" },
		{ "MainPanel.requestFrom.TEXT", "Da:" },
		{ "MainPanel.requestProblem.TEXT", "Problema:" },
		{ "MainPanel.requestResponse.TEXT", "Risposta:" },
		{ "MainPanel.requestSent.TEXT", "Inviato:" },
		{ "MainPanel.requestSeverity.TEXT", "Severit\u00e0:" },
		{ "MainPanel.requestSystem.TEXT", "Sistema:" },
		{ "MainPanel.requestType.TEXT", "Tipo richiesta:" },
		{ "MainPanel.TEXT", "Rispondi a ? - Sistema ?" },
	};
}
