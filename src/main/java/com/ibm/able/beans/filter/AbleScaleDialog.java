/*
 * Collects six numbers in a dialog: input minimum, midpoint and maximum, then output minimum,
 * midpoint and maximum, in fields preset to 0.0, 0.5 and 1.0. setData fills the fields from an
 * array and stores it. OK parses all six fields into a new array, stores it and closes the dialog,
 * or reports a parse error and stays open. Cancel closes without touching the stored array. A
 * caller reads the result with getData once the dialog has closed.
 */
package com.ibm.able.beans.filter;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AbleScaleDialog extends JDialog {

  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField outMinTextField = new JTextField();
  JTextField inMinTextField = new JTextField();
  JTextField inMidTextField = new JTextField();
  JTextField inMaxTextField = new JTextField();
  JTextField outMidTextField = new JTextField();
  JTextField outMaxTextField = new JTextField();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JButton OKButton = new JButton();
  JButton CancelButton = new JButton();
  JButton HelpButton = new JButton();

  /**
   * Holds indices 0 to 2 as input min, mid and max and 3 to 5 as output min, mid and max; it stays
   * null until setData or a successful OK sets it.
   */
  double[]  data;
  
  /**
   * A failure while building the components is only printed, so construction still returns and the
   * dialog may be partly built.
   */
  public AbleScaleDialog(JFrame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Creates a dialog with no owner, an empty title and modeless behaviour, so setVisible returns
   * at once and getData must not be read until the user has closed it.
   */
  public AbleScaleDialog() {
    this(null, "", false);
  }

  void jbInit() throws Exception {
    panel1.setLayout(null);
    // The panel uses a null layout and cannot compute its own size, so pack() relies on this
    // explicit 365 by 280 size.
    panel1.setPreferredSize(new Dimension(365, 280));
    jLabel1.setText("Input data");
    jLabel1.setBounds(new Rectangle(90, 58, 63, 15));
    // The defaults map the input onto the output unchanged: 0.0 to 0.0, 0.5 to 0.5 and 1.0 to 1.0.
    outMinTextField.setText("0.0");
    outMinTextField.setBounds(new Rectangle(257, 94, 94, 19));
    inMinTextField.setText("0.0");
    inMinTextField.setBounds(new Rectangle(80, 94, 94, 19));
    inMidTextField.setText("0.5");
    inMidTextField.setBounds(new Rectangle(79, 128, 94, 19));
    inMaxTextField.setText("1.0");
    inMaxTextField.setBounds(new Rectangle(78, 162, 94, 19));
    outMidTextField.setText("0.5");
    outMidTextField.setBounds(new Rectangle(257, 130, 94, 19));
    outMaxTextField.setText("1.0");
    outMaxTextField.setBounds(new Rectangle(257, 164, 94, 19));
    jLabel2.setText("Output data");
    jLabel2.setBounds(new Rectangle(257, 58, 67, 15));
    jLabel3.setText("Minimum");
    jLabel3.setBounds(new Rectangle(11, 94, 58, 15));
    jLabel4.setText("Midpoint");
    jLabel4.setBounds(new Rectangle(11, 132, 61, 15));
    jLabel5.setText("Maximum");
    jLabel5.setBounds(new Rectangle(11, 165, 65, 15));
    jLabel6.setText("Minimum");
    jLabel6.setBounds(new Rectangle(185, 94, 53, 15));
    jLabel7.setText("Midpoint");
    jLabel7.setBounds(new Rectangle(185, 132, 54, 15));
    jLabel8.setText("Maximum");
    jLabel8.setBounds(new Rectangle(185, 165, 65, 15));
    OKButton.setText("OK");
    OKButton.setBounds(new Rectangle(41, 240, 71, 23));
    OKButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        OKButton_actionPerformed(e);
      }
    });
    CancelButton.setText("Cancel");
    CancelButton.setBounds(new Rectangle(130, 240, 101, 23));
    CancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CancelButton_actionPerformed(e);
      }
    });
    HelpButton.setText("Help");
    HelpButton.setBounds(new Rectangle(253, 240, 71, 23));
    HelpButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        HelpButton_actionPerformed(e);
      }
    });
    this.getContentPane().add(panel1);
    panel1.add(jLabel1, null);
    panel1.add(outMinTextField, null);
    panel1.add(outMidTextField, null);
    panel1.add(outMaxTextField, null);
    panel1.add(jLabel2, null);
    panel1.add(jLabel6, null);
    panel1.add(jLabel7, null);
    panel1.add(jLabel8, null);
    panel1.add(OKButton, null);
    panel1.add(CancelButton, null);
    panel1.add(HelpButton, null);
    panel1.add(jLabel3, null);
    panel1.add(jLabel4, null);
    panel1.add(jLabel5, null);
    panel1.add(inMinTextField, null);
    panel1.add(inMidTextField, null);
    panel1.add(inMaxTextField, null);
  }

  void OKButton_actionPerformed(ActionEvent e) {
    try {
      // Parses into a local array and assigns data only after all six values succeed, so a partial
      // parse never replaces the stored array; for example, "abc" in the input midpoint field
      // fails at index 1 and data keeps its old value.
      double[] scale = new double[6];
      scale[0] = Double.valueOf(inMinTextField.getText().trim()).doubleValue();
      scale[1] = Double.valueOf(inMidTextField.getText().trim()).doubleValue();
      scale[2] = Double.valueOf(inMaxTextField.getText().trim()).doubleValue();
      scale[3] = Double.valueOf(outMinTextField.getText().trim()).doubleValue();
      scale[4] = Double.valueOf(outMidTextField.getText().trim()).doubleValue();
      scale[5] = Double.valueOf(outMaxTextField.getText().trim()).doubleValue();
      data = scale;
    } catch (NumberFormatException nfe) {
      JOptionPane.showMessageDialog(this, "Non-numeric input provided on Scale Data panel.\n" + nfe.toString(),
          "AbleScaleDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
      return;
    } catch (NullPointerException npe) {
      JOptionPane.showMessageDialog(this, "Blank input provided on Scale Data panel.\n" + npe.toString(),
          "AbleScaleDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The dialog closes only after a successful parse, because both error handlers return first.
    this.dispose();
  }

  /**
   * Closes without reading the fields, so getData still returns whatever setData stored, or null.
   */
  void CancelButton_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  void HelpButton_actionPerformed(ActionEvent e) {
    System.out.println("Help was pressed");
  }

  /**
   * Returns the stored array itself, not a copy.
   */
  public double[] getData() {
    return data;
  }

  /**
   * Stores the caller's array reference before filling the fields. A shorter array fills only the
   * leading fields, so a length of 3 updates just the input fields. A null array leaves every
   * field unchanged.
   */
  public void setData(double[] data) {
    this.data = data;
    if (data!= null) {
      int length = data.length;
      if (length > 0) inMinTextField.setText(String.valueOf(this.data[0]));
      if (length > 1) inMidTextField.setText(String.valueOf(this.data[1]));
      if (length > 2) inMaxTextField.setText(String.valueOf(this.data[2]));
      if (length > 3) outMinTextField.setText(String.valueOf(this.data[3]));
      if (length > 4) outMidTextField.setText(String.valueOf(this.data[4]));
      if (length > 5) outMaxTextField.setText(String.valueOf(this.data[5]));
    }
  }

  private static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2005.";
  }
}
