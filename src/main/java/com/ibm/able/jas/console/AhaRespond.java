/*
 * Supplies the English text and layout of the respond-to-request panel as a ListResourceBundle,
 * the fallback for keys missing from locale-specific bundles of the same base name. The panel
 * lists a request's sender, sent time, problem, system, severity, type and automation level as
 * captioned labels, offers a combo box of responses, and has OK, Cancel and help buttons.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

/**
 * Default-language (English) bundle of the respond-to-request panel:
 * the same keys as the Italian AhaRespond_it.
 */
public class AhaRespond extends ListResourceBundle
{
	/**
	 * Returns the shared static array, read once by ListResourceBundle.
	 */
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
		{ "MainPanel.Button2.TEXT", "Cancel" },
		{ "MainPanel.Button3.TEXT", "?" },
		{ "MainPanel.Image2.VALUE", "com/ibm/able/jas/console/images/respondImage.gif" },
		{ "MainPanel.requestAutomationLevel.TEXT", "Automation level:" },
		{ "MainPanel.requestFrom.TEXT", "From:" },
		{ "MainPanel.requestProblem.TEXT", "Problem:" },
		{ "MainPanel.requestResponse.TEXT", "Response:" },
		{ "MainPanel.requestSent.TEXT", "Sent:" },
		{ "MainPanel.requestSeverity.TEXT", "Severity:" },
		{ "MainPanel.requestSystem.TEXT", "System:" },
		{ "MainPanel.requestType.TEXT", "Request type:" },
		{ "MainPanel.TEXT", "Respond to ? - System ?" },
	};
}
