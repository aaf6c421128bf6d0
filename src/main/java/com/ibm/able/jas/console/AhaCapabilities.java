/*
 * Supplies the English captions and layout attributes of the agent capabilities panel as a
 * ListResourceBundle, which is the fallback for any key a locale-specific bundle of the same base
 * name lacks. The panel holds an information label, an automation-level combo box, a capabilities
 * table with three check-box columns, a summary group and a row of three buttons. "@@" keys are
 * bundle-wide settings, "@" keys are NAME:VALUE attribute strings, and the remaining keys are
 * display text.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

/**
 * Default-language (English) bundle of the agent capabilities panel:
 * the same keys as the Italian AhaCapabilities_it.
 */
public class AhaCapabilities extends ListResourceBundle
{
	/**
	 * Returns the shared static array, which ListResourceBundle reads once on the first lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The three buttons take cells 0,0, 1,0 and 2,0, first numbers that fit Group1's COLUMNS:3 but
	 * not the panel's COLUMNS:2. The Ask first, Never and Automate columns are all centred with
	 * ALIGNMENT:CENTER, and CapabilityColumn sets DEFAULTWIDTH:40. AutomationLevel is the only
	 * combo box, and its caption sits in the cell before it (0,1, then 1,1). The information label
	 * carries its long text under .VALUE rather than .TEXT, and it has OPTIMUM-LENGTH:1 together
	 * with FILL:BOTH.
	 */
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
		{ "AHA_AGENTCAPS_MAINPANEL.AHA_CAPPANEL_INFOLABEL.VALUE", "The capabilities of the agent are listed below.  You can change how the agent responds to each of them and see the capabilities selected for each automation level." },
		{ "AHA_AGENTCAPS_MAINPANEL.AskCheckBoxColumn.TEXT", "Ask first" },
		{ "AHA_AGENTCAPS_MAINPANEL.AutomationLevel.TEXT", "Automation level:" },
		{ "AHA_AGENTCAPS_MAINPANEL.Button1.TEXT", "OK" },
		{ "AHA_AGENTCAPS_MAINPANEL.Button2.TEXT", "Cancel" },
		{ "AHA_AGENTCAPS_MAINPANEL.Button3.TEXT", "?" },
		{ "AHA_AGENTCAPS_MAINPANEL.CapabilityColumn.TEXT", "Capability" },
		{ "AHA_AGENTCAPS_MAINPANEL.Group2.TEXT", "Capabilities summary" },
		{ "AHA_AGENTCAPS_MAINPANEL.NoCheckBoxColumn.TEXT", "Never" },
		{ "AHA_AGENTCAPS_MAINPANEL.Table1.TEXT", "Capabilities:" },
		{ "AHA_AGENTCAPS_MAINPANEL.TEXT", "Agent capabilities" },
		{ "AHA_AGENTCAPS_MAINPANEL.YesCheckBoxColumn.TEXT", "Automate" },
	};
}
