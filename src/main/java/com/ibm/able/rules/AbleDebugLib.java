/*
 * Lets rule code drive a rule set's debug console. Starting raises the debug level to at least 1
 * and shows the console, and stopping sets the level back to 0 and hides it. Breakpoints pause
 * through the console and end debugging when the console reports that it should stop. The console
 * is fetched from the rule set on demand and cached in a transient field, so after deserialization
 * it is looked up again by the next start or breakpoint.
 */
package com.ibm.able.rules;

import java.awt.Cursor;

public class AbleDebugLib implements java.io.Serializable {
   static final long serialVersionUID = 2000083100000000001L;

   // Defs
   protected transient AbleRuleSetDebugConsole myConsole = null;

   // Public
   public void startDebugConsole(AbleRuleSet aRuleSet) {

      // A debug level above 0 makes the rule set open its console, which is shown again if Quit
      // hid it.
      if (aRuleSet.getDebugLevel() < 1)
         aRuleSet.setDebugLevel(1);
      // The lookup runs on every start, so a console attached to the rule set since the last
      // lookup is picked up. If the rule set has none, myConsole keeps whatever it held before.
      getDebugConsole(aRuleSet);
      if (myConsole != null)
         myConsole.setVisible(true);

   }

   public void stopDebugConsole(AbleRuleSet aRuleSet) {

      aRuleSet.setDebugLevel(0);
      myConsole.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      myConsole.setVisible(false);

   }

   public void engineBreakpoint(AbleRuleSet aRuleSet) {

    if ( myConsole == null )
       getDebugConsole( aRuleSet );

    if(myConsole == null){

      System.out.println("Breakpoint reached .. but no Console opened!");
       return;
    }
    // A true result ends the session: the level drops to 0, so later userBreakpoint calls are
    // skipped until debugging is started again.
    if (myConsole.processEngineBreakpoint()==true)
       stopDebugConsole(aRuleSet);
       }

   public void userBreakpoint(AbleRuleSet aRuleSet) {
      // Only stop if debugging is enabled.
      if(aRuleSet.getDebugLevel() >= 1) {
         engineBreakpoint(aRuleSet);
       }
       }

   public void userBreakpoint(AbleRuleSet aRuleSet, String userMessage) {

      // Only stop if debugging is enabled.
      if(aRuleSet.getDebugLevel() >= 1) {
         if ( myConsole == null )
            getDebugConsole( aRuleSet );
         // The message is handed over before the pause so the console can show it at this
         // breakpoint. With no console it is dropped, and engineBreakpoint prints its own notice.
         if ( myConsole != null )
            myConsole.setUserMessage(userMessage);
         engineBreakpoint(aRuleSet);
       }
       }

   // Private
   private void getDebugConsole(AbleRuleSet aRuleSet) {

      if (aRuleSet.hasDebugConsole())
         myConsole = (AbleRuleSetDebugConsole)aRuleSet.getDebugConsole();
      else
         System.out.println("Error - there is no debug console associated with this ruleset!");
       }

   private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }

}
