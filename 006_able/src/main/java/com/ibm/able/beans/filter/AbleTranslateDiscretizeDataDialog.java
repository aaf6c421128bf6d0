/*
 * Edits the three settings of a discretize step (minimum, maximum and number of buckets) through
 * text fields and hands them back as a double array. setData copies data[0], data[1] and data[2]
 * into the fields. OK parses the fields into a new array and disposes the dialog, after which
 * getData returns that array. Cancel only disposes, so getData then returns whatever setData
 * stored, or null if setData was never called.
 */
package com.ibm.able.beans.filter;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AbleTranslateDiscretizeDataDialog extends JDialog {

  JPanel panel1 = new JPanel();
  JTextField minTextField = new JTextField();
  JTextField maxTextField = new JTextField();
  JTextField numBucketsTextField = new JTextField();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JButton OKButton = new JButton();
  JButton CancelButton = new JButton();
  JButton HelpButton = new JButton();
  /**
   * Holds minimum, maximum and bucket count in that order; the bucket count is kept as a double.
   */
  double data[];


  public AbleTranslateDiscretizeDataDialog (JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      pack();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public AbleTranslateDiscretizeDataDialog() {
    this(null, "", false);
  }

  void jbInit() throws Exception  {
    // The defaults 0.0, 100.0 and 10 are shown when setData is not called.
    panel1.setLayout(null);
    minTextField.setText("0.0");
    minTextField.setBounds(new Rectangle(165, 94, 94, 19));
    maxTextField.setText("100.0");
    maxTextField.setBounds(new Rectangle(166, 127, 94, 19));
    numBucketsTextField.setText("10");
    numBucketsTextField.setBounds(new Rectangle(166, 162, 94, 19));
    jLabel3.setText("Minimum");
    jLabel3.setBounds(new Rectangle(10, 95, 58, 15));
    jLabel4.setText("Number of buckets");
    jLabel4.setBounds(new Rectangle(8, 164, 150, 15));
    jLabel5.setText("Maximum");
    jLabel5.setBounds(new Rectangle(11, 131, 65, 15));
    OKButton.setText("OK");
    OKButton.setBounds(new Rectangle(41, 240, 71, 23));
    OKButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        OKButton_actionPerformed(e);
      }
    });
    CancelButton.setText("Cancel");
    CancelButton.setBounds(new Rectangle(130, 240, 101, 23));
    CancelButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        CancelButton_actionPerformed(e);
      }
    });
    HelpButton.setText("Help");
    HelpButton.setBounds(new Rectangle(253, 240, 71, 23));
    HelpButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        HelpButton_actionPerformed(e);
      }
    });
    this.getContentPane().add(panel1);
    panel1.add(OKButton, null);
    panel1.add(CancelButton, null);
    panel1.add(HelpButton, null);
    panel1.add(minTextField, null);
    panel1.add(maxTextField, null);
    panel1.add(numBucketsTextField, null);
    panel1.add(jLabel4, null);
    panel1.add(jLabel5, null);
    panel1.add(jLabel3, null);
  }

  void OKButton_actionPerformed(ActionEvent e) {
    // A new array is made before parsing, so the array passed to setData is left unchanged. If a
    // field fails to parse, Double.valueOf throws and the dialog stays open. data is only
    // replaced once all three fields have parsed.
    double[] newData = new double[3];
    newData[0] = Double.valueOf(minTextField.getText().trim()).doubleValue();
    newData[1] = Double.valueOf(maxTextField.getText().trim()).doubleValue();
    newData[2] = Double.valueOf(numBucketsTextField.getText().trim()).doubleValue();
    data = newData;
    dispose();
  }

  void CancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  void HelpButton_actionPerformed(ActionEvent e) {
    System.out.println("Help was pressed");
  }
  public double[] getData() {
      return data;
  }
    /**
     * Keeps a reference to the given array, which must have at least three elements, or filling
     * the third field throws.
     */
    public void setData(double[] data) {
      this.data = data;
      minTextField.setText(String.valueOf(this.data[0]));
      maxTextField.setText(String.valueOf(this.data[1]));
      numBucketsTextField.setText(String.valueOf(this.data[2]));
    }
}
