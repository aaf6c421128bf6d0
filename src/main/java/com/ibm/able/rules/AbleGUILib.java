/*
 * Asks the user for a variable's value in an AbleRuleVarDialog and stores the reply through the
 * variable's string setter. Each call builds a fresh frame and dialog and reads getData() as soon
 * as show() returns. The second overload also passes the rule set to the dialog. A reply the
 * variable rejects with AbleDataException is logged as an error and traced, and the method returns
 * normally.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import javax.swing.JFrame;

public class AbleGUILib implements java.io.Serializable {
   static final long serialVersionUID = 2000083100000000001L;

   // Public
   public void askUser(AbleVariable aVar) {

      Object ret = null;
    AbleRuleVarDialog tempAbleRuleVarDialog = null;

    JFrame tempJFrame = new JFrame();
                  
      String tempPrompt = Able.NlsMsg("Gui_GuiLibBackChainVariableValue");

    // getData() is read right after show() returns, so this depends on the dialog blocking until
    // the user closes it.
    tempAbleRuleVarDialog =  new AbleRuleVarDialog(tempJFrame, tempPrompt, true);

    tempAbleRuleVarDialog.setLocation(200, 200);
    tempAbleRuleVarDialog.setData(aVar);
    tempAbleRuleVarDialog.show();

    String tempData = tempAbleRuleVarDialog.getData();

      try {
         // The whole reply is converted by the variable itself; text it cannot accept lands in the
         // catch below.
         aVar.setStringValue(tempData);
      } catch (AbleDataException e) {
      Able.MessageLog.text(Able.MSG_ERROR,
                           this,
                           "askUser()",
                           e.getLocalizedMessage());
      Able.TraceLog.exception(Able.TRC_LOW,
                              this,
                              "askUser()",
                              e);
    }

   }

   public void askUser(AbleRuleSet aRuleSet, AbleVariable aVar) {
       
      Object ret = null;
    AbleRuleVarDialog tempAbleRuleVarDialog = null;

    JFrame tempJFrame = new JFrame();

      String tempPrompt = Able.NlsMsg("Gui_GuiLibBackChainVariableValue");

    tempAbleRuleVarDialog =  new AbleRuleVarDialog(tempJFrame, tempPrompt, true);

    tempAbleRuleVarDialog.setLocation(200, 200);
    // This is the only difference from the first overload: the dialog gets the rule set before it
    // is given the variable.
    tempAbleRuleVarDialog.setRuleSet(aRuleSet);
    tempAbleRuleVarDialog.setData(aVar);
    tempAbleRuleVarDialog.show();

    String tempData = tempAbleRuleVarDialog.getData();

      try {
         aVar.setStringValue(tempData);
      } catch (AbleDataException e) {
      Able.MessageLog.text(Able.MSG_ERROR,
                           this,
                           "askUser()",
                           e.getLocalizedMessage());
      Able.TraceLog.exception( Able.TRC_LOW,
                               this,
                               "askUser()",
                               e);
    }

   }

   private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }

}
