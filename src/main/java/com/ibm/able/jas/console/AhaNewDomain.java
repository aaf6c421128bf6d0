/*
 * Supplies the English text and layout of the add-agent-domain panel as a ListResourceBundle, the
 * fallback for keys a locale-specific bundle lacks. The panel has an image and instruction text, a
 * Location group with host name and port text fields and a Verify connection control, and OK,
 * Cancel and help buttons in the bottom-right group.
 */
package com.ibm.able.jas.console;

import java.util.ListResourceBundle;

/**
 * Default-language (English) bundle of the add-agent-domain panel:
 * the same keys as the Italian AhaNewDomain_it.
 */
public class AhaNewDomain extends ListResourceBundle
{
	/**
	 * Returns the shared static array, which ListResourceBundle reads on its first lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * HostName and PortNumber are text fields, with their captions in cells 0,0 and 0,1 beside
	 * them; only HostName has FILL:HORIZONTAL. VerifyConnection spans two columns (COLSPAN:2) and
	 * is centred. Image1 and String1 both have HELPGEN:FALSE and keep their content under .VALUE:
	 * an image resource path and the instruction text.
	 */
	static final Object[][] contents =
	{
		{ "@@GenerateBeans", "0" },
		{ "@@GenerateHandlers", "0" },
		{ "@@HELPPLUGIN", "com.ibm.iseries.ha.help.doc" },
		{ "@@Package", "com.ibm.able.jas.console" },
		{ "@MainPanel", "ROWS:4;HELPPLUGIN:com.ibm.iseries.ha.help.doc;COLUMNS:2;" },
		{ "@MainPanel.Button1", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:0,0;" },
		{ "@MainPanel.Button2", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:1,0;" },
		{ "@MainPanel.Button3", "CONSOLE-CONTRIBUTION:TRUE;HELPGEN:FALSE;CELL:2,0;" },
		{ "@MainPanel.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;HELPGEN:FALSE;CELL:0,2;COLSPAN:0;COLUMNS:3;" },
		{ "@MainPanel.Group2", "ROWS:4;HELPGEN:FALSE;CELL:0,1;COLSPAN:2;COLUMNS:2;" },
		{ "@MainPanel.HostName", "FILL:HORIZONTAL;CELL:1,0;CONTROL-TYPE:TEXTFIELD;" },
		{ "@MainPanel.HostName.CAPTION", "CELL:0,0;" },
		{ "@MainPanel.Image1", "HELPGEN:FALSE;CELL:0,0;" },
		{ "@MainPanel.PortNumber", "CELL:1,1;CONTROL-TYPE:TEXTFIELD;" },
		{ "@MainPanel.PortNumber.CAPTION", "CELL:0,1;" },
		{ "@MainPanel.String1", "HELPGEN:FALSE;CELL:1,0;CONTROL-TYPE:LABEL;OPTIMUM-LENGTH:45;" },
		{ "@MainPanel.VerifyConnection", "ANCHOR:CENTER;CELL:0,2;COLSPAN:2;" },
		{ "MainPanel.Button1.TEXT", "OK" },
		{ "MainPanel.Button2.TEXT", "Cancel" },
		{ "MainPanel.Button3.TEXT", "?" },
		{ "MainPanel.Group2.TEXT", "Location" },
		{ "MainPanel.HostName.TEXT", "Host name:" },
		{ "MainPanel.Image1.VALUE", "com/ibm/able/jas/console/images/AhaAgentDomain.gif" },
		{ "MainPanel.PortNumber.TEXT", "Port:" },
		{ "MainPanel.String1.VALUE", "Enter the agent domain that you want to add.  The host name can be any system that belongs to the domain.  The port is the one on which the domain is configured to listen on this host." },
		{ "MainPanel.TEXT", "Add agent domain" },
		{ "MainPanel.VerifyConnection.TEXT", "Verify connection" },
	};
}
