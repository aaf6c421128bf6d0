/*
 * Supplies the cycle-time customizer panel's layout and captions as a ListResourceBundle,
 * following the same key scheme as the about panel's bundle. The cycleTime entries describe a text
 * field, and their name matches the cycleTime property of EServerTemplateAgentDataBean.
 */
package com.ibm.able.platform.examples;

import java.util.ListResourceBundle;

public class EServerTemplateAgentCustomizer extends ListResourceBundle {
	
/**
 * Returns the static array directly, so all lookups share one set of entries.
 */
public Object[][] getContents() {
   return contents;
}

   // Layout properties and display text for the customizer panel
   static final Object[][] contents =  {
     {"@@GenerateBeans", "1"},
     {"@@Package","com.ibm.able.platform.examples"},
     {"@ESTACustomizer", "ROWS:3;COLUMNS:2;"},
     {"@ESTACustomizer.Button1", "CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
     {"@ESTACustomizer.Button2", "CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
     {"@ESTACustomizer.Button3", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
     {"@ESTACustomizer.cycleTime", "CELL:1,1;CONTROL-TYPE:TEXTFIELD;"},
     {"@ESTACustomizer.cycleTime.CAPTION", "CELL:0,1;"},
     {"@ESTACustomizer.Group1", "ANCHOR:SOUTHEAST;ROWS:1;FILL:NONE;CELL:0,2;COLSPAN:0;HELPGEN:FALSE;COLUMNS:3;"},
     {"ESTACustomizer.Button1.TEXT", "OK"},
     {"ESTACustomizer.Button2.TEXT", "Cancel"},
     {"ESTACustomizer.Button3.TEXT", "Help"},
     {"ESTACustomizer.cycleTime.TEXT", "Cycle Time (milliseconds)"},
     {"ESTACustomizer.TEXT", "Cycle Time"}
};
}
