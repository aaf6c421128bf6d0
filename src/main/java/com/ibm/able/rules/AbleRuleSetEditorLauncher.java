package com.ibm.able.rules;

import com.ibm.able.editor.AbleEditor;

import java.beans.Customizer;

import javax.swing.JFrame;

/**
 * Frame that hosts an AbleRuleSetEditor, so that it serves as the customizer of an AbleRuleSet.
 * Run as a program, it edits a new rule set, or the one parsed from the ARL file named by its
 * argument.
 */
public class AbleRuleSetEditorLauncher extends JFrame implements Customizer {

   AbleRuleSetEditor myRsEditor = new AbleRuleSetEditor();

   public AbleRuleSetEditorLauncher() {
      super("Rule Set Editor");
      getContentPane().add(myRsEditor);
      // Closing this frame closes the editor's other frames too.
      addWindowListener(new AbleRuleSetEditorClosure8(myRsEditor));
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setSize(AbleEditor.Preferences.getRuleEditorPanelSize());
      setLocation(AbleEditor.Preferences.getRuleEditorPanelLocation());
   }

   /** Edits the given rule set. */
   public void setObject(Object bean) {
      myRsEditor.setObject(bean);
      setTitle("Rule Set Editor - " + ((AbleRuleSet) bean).getName());
   }

   public static void main(String[] args) throws Exception {
      AbleRuleSet lclRuleSet = new AbleRuleSet();
      if (args.length > 0) {
         lclRuleSet.parseFromARL(args[0]);
      }
      AbleRuleSetEditorLauncher lclLauncher = new AbleRuleSetEditorLauncher();
      lclLauncher.setDefaultCloseOperation(EXIT_ON_CLOSE);
      lclLauncher.setObject(lclRuleSet);
      lclLauncher.setVisible(true);
   }

}
