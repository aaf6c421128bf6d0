package com.ibm.able.rules;

import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that asks the user for the value of a rule set variable, used by
 * AbleGUILib.askUser while rules are inferencing.
 */
public class AbleRuleVarDialog extends JDialog implements ActionListener {

   JLabel myLabel = new JLabel();
   JTextField myField = new JTextField(20);
   JButton myOkButton = new JButton("OK");
   JButton myCancelButton = new JButton("Cancel");
   AbleRuleSet myRuleSet = null;
   /** The entry, set by OK; null when the dialog was cancelled or closed. */
   String myData = null;

   public AbleRuleVarDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      JPanel buttons = new JPanel();
      buttons.add(myOkButton);
      buttons.add(myCancelButton);
      getContentPane().add(myLabel, BorderLayout.NORTH);
      getContentPane().add(myField, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      myOkButton.addActionListener(this);
      myCancelButton.addActionListener(this);
      myField.addActionListener(this); // Enter in the field is OK
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
   }

   /** The rule set whose name prefixes the variable name in the prompt. */
   public void setRuleSet(AbleRuleSet aRuleSet) {
      myRuleSet = aRuleSet;
   }

   /**
    * Shows the variable's name and type, and its value when it has one, as the entry to edit.
    */
   public void setData(AbleVariable aVar) {
      myLabel.setText(" " + (myRuleSet != null ? myRuleSet.getName() + "." : "") + aVar.getName()
            + " (" + aVar.getDataTypeName() + "):");
      try {
         // The field starts empty for an unbound variable, and also when the value cannot be read
         // as a string.
         myField.setText(aVar.isBound() ? aVar.getStringValue() : "");
      } catch (AbleDataException e) {
         myField.setText("");
      }
      // Packed after the label is set, so the dialog sizes itself to fit the prompt.
      pack();
   }

   public String getData() {
      return myData;
   }

   public void actionPerformed(ActionEvent e) {
      // Any source other than Cancel records the field text, even when it is empty. That means the
      // OK button, or Enter in the field. The dialog is disposed either way.
      myData = (e.getSource() == myCancelButton) ? null : myField.getText();
      dispose();
   }

}
