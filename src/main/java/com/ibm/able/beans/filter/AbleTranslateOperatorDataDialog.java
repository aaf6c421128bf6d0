/*
 * A dialog that asks for one numeric parameter. A caller seeds the value with setData, shows the
 * dialog and reads getData once it closes. OK parses the text field, stores the number and closes.
 * If the text does not parse, an error message appears and the dialog stays open. Cancel closes
 * without changing the stored value.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AbleTranslateOperatorDataDialog extends JDialog 
{

    //~ Variables ////////////////////////////////////////////////////////////////////////////////////

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton OKButton = new JButton();
  JButton CancelButton = new JButton();
  JPanel jPanel2 = new JPanel();
  JLabel promptTextLabel = new JLabel();
  JTextField dataTextField = new JTextField();

  /**
   * Holds at least one element, and only index 0 is shown in or read from the text field.
   */
  protected double[] data = new double[1];

    //~ Code /////////////////////////////////////////////////////////////////////////////////////////

  public AbleTranslateOperatorDataDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      // Components are built before pack, so the packed size accounts for them.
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
    OKButton.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        {
          OKButton_actionPerformed(e);
        }
      });
    CancelButton.setText("Cancel");
    CancelButton.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        {
          CancelButton_actionPerformed(e);
        }
      });
    // The center panel uses no layout manager, so the label and field are placed at the fixed
    // bounds set below.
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
    // Closing here leaves data as it was last set, so getData returns the seeded value.
    dispose();
  } 

  void OKButton_actionPerformed(ActionEvent e) 
  {
    try
    {
      // A fresh array is filled and assigned only after parsing succeeds, so a failed parse leaves
      // the earlier data unchanged.
      double[] ds = new double[1];
      ds[0] = Double.valueOf (dataTextField.getText().trim()).doubleValue();
      data = ds;
    }
    catch(NumberFormatException ex1)
    {
      // Returning without dispose keeps the dialog open, so the user can correct the entry.
      JOptionPane.showMessageDialog(this, "Non-numeric input provided on " + getTitle() + " panel.\n" + ex1.toString(), "AbleTranslateOperatorDataDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
      return;
    }
    catch(NullPointerException ex2)
    {
      JOptionPane.showMessageDialog(this, "Blank input provided on " + getTitle() + " panel.\n" + ex2.toString(), "AbleTranslateOperatorDataDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
      return;
    }
    dispose();
  }

  public void setPromptText(String text)
  {
    promptTextLabel.setText(text);
  }

  public double[] getData()
  {
    return data;
  }

  public void setData(double[] dt)
  {
    // Null and empty arrays both become a single 0.0, so getData never returns an empty array. Any
    // other array is kept as given, and only its first element is shown; for example {2.5, 7.0}
    // displays "2.5".
    if (dt == null)
    {
      data = new double[1];
      data[0] = 0.0;
    }
    else if (dt.length == 0)
    {
      data = new double[1];
      data[0] = 0.0;
    }
    else
    {
      data = dt;
    }
    dataTextField.setText(String.valueOf(data[0]));
  }

  private static String Copyright()
  {
    return "(C) Copyright IBM Corporation 1999, 2005.";
  }
}
