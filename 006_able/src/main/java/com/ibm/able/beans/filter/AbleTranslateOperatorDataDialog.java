/*
 * Shows a dialog with one labelled text field that edits a single double held in a one-element
 * array. A caller passes the array in with setData, shows the dialog, and reads getData
 * afterwards. OK parses the field into element 0 and closes the dialog, while Cancel closes it
 * without writing.
 */
package com.ibm.able.beans.filter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog in which the user enters a single
 * operator data value
 */
public class AbleTranslateOperatorDataDialog extends JDialog
{
   JPanel panel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   JButton OKButton = new JButton();
   JButton CancelButton = new JButton();
   JPanel jPanel2 = new JPanel();
   JLabel promptTextLabel = new JLabel();
   JTextField dataTextField = new JTextField();
   // Store data here since only one data item allowed for this dialog
   protected double data[] = new double[1];

   public AbleTranslateOperatorDataDialog(Frame frame, String title, boolean modal)
   {
      super(frame, title, modal);
      
      // Exceptions from jbInit are printed and swallowed, so the constructor still returns a
      // dialog, possibly without all its components.
      try
      {
         jbInit();
         pack();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
   }

   public AbleTranslateOperatorDataDialog()
   {
      this(null, "", false);
   }
   void jbInit() throws Exception
   {
      panel1.setLayout(borderLayout1);
      OKButton.setText("OK");
      OKButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               OKButton_actionPerformed(e);
            }
         });
      CancelButton.setText("Cancel");
      CancelButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               CancelButton_actionPerformed(e);
            }
         });
      // With a null layout, the label and field below appear only through their explicit bounds.
      jPanel2.setLayout(null);
      promptTextLabel.setText("Parameter");
      promptTextLabel.setBounds(new Rectangle(42, 52, 142, 17));
      dataTextField.setBounds(new Rectangle(187, 51, 63, 21));
      panel1.setMaximumSize(new Dimension(300, 200));
      getContentPane().add(panel1);
      panel1.add(jPanel1, BorderLayout.SOUTH);
      jPanel1.add(OKButton, null);
      jPanel1.add(CancelButton, null);
      panel1.add(jPanel2, BorderLayout.CENTER);
      jPanel2.add(promptTextLabel, null);
      jPanel2.add(dataTextField, null);
   }
   void CancelButton_actionPerformed(ActionEvent e)
   {
      dispose();
   }

   void OKButton_actionPerformed(ActionEvent e)
   {
      // Text that does not parse as a double throws NumberFormatException before dispose, so the
      // dialog stays open and data is unchanged.
      data[0] = Double.valueOf(dataTextField.getText().trim()).doubleValue();
      dispose();
   }

   /**
    * Sets the text prompt for data item in operator
    */
   public void setPromptText(String promptText)
   {
      promptTextLabel.setText(promptText);
   }

   public double[] getData()
   {
      return data;
   }
   
   public void setData(double[] data)
   {
      // The array must be non-null with at least one element, since element 0 is shown in the
      // field at once.
      this.data = data;
      dataTextField.setText(String.valueOf(this.data[0]));
   }
   
}
