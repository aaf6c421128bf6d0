/*
 * Supplies the about panel's layout and captions as a ListResourceBundle. Keys that start with "@"
 * carry semicolon-separated layout properties for a panel or control. Keys without "@" carry the
 * text to display.
 */
package com.ibm.able.platform.examples;

import java.util.ListResourceBundle;

public class EServerTemplateAgentAboutPanel extends ListResourceBundle {
	
/**
 * Returns the shared static array itself rather than a copy, so every lookup through this bundle
 * reads the same entries.
 */
public Object[][] getContents() {
   return contents;
}

   // Layout properties and display text for the about panel
   static final Object[][] contents =  {
     {"@@GenerateBeans", "1"},
     {"@@Package","com.ibm.able.platform.examples"},
     {"@ESTAAbout", "ROWS:3;COLUMNS:2;SCROLL:FALSE;"},
     {"@ESTAAbout.AboutMessage", "FILL:BOTH;CELL:1,1;CONTROL-TYPE:LABEL;OPTIMUM-LENGTH:40;"},
     {"@ESTAAbout.AboutMessage.CAPTION", "CELL:0,1;"},
     {"@ESTAAbout.Button1", "CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
     {"@ESTAAbout.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;CELL:0,2;COLSPAN:0;HELPGEN:FALSE;COLUMNS:3;"},
     {"ESTAAbout.Button1.TEXT", "OK"},
     {"ESTAAbout.TEXT", "EServerTemplateAgent Information"}
};
}
