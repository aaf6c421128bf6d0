/*
 * A dialog that edits six doubles: the minimum, midpoint and maximum of an input range and of an
 * output range. setData fills the six fields from array indices 0 to 5, in the order input min,
 * mid, max, then output min, mid, max. OK parses the fields back in that same order into a fresh
 * array, stores it and closes the dialog. Cancel closes without touching the stored array, so
 * getData returns whatever setData gave, the result of the last successful OK, or null.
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
   * Index order: 0 input min, 1 input mid, 2 input max, 3 output min, 4 output mid, 5 output max.
   * Null until setData or a successful OK.
   */
  double data[];

  /**
   * jbInit and pack both finish before the caller can show the dialog. When modal is true, showing
   * it blocks the caller until OK or Cancel disposes it.
   */
  public AbleScaleDialog(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      // pack sizes the dialog from the content pane; panel1 has a null layout, so its preferred
      // size is set to fit the absolutely placed fields.
      pack();
    } catch(Exception ex) {
      // A failure while building the controls is printed, and the dialog is still constructed.
      ex.printStackTrace();
    }
  }
  
  public AbleScaleDialog() {
    // No owner, an empty title and non-modal, so showing this dialog returns at once, and getData
    // read immediately afterwards still returns the earlier array.
    this(null, "", false);
  }


  //Component initialization
  void jbInit() throws Exception  {
    panel1.setLayout(null);
    panel1.setPreferredSize(new Dimension(365, 280));
    jLabel1.setText("Input data");
    jLabel1.setBounds(new Rectangle(90, 58, 63, 15));
    // Both ranges default to 0.0, 0.5 and 1.0, a unit range with its midpoint halfway; these
    // values stay until setData replaces them.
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
    OKButton.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent event)  {  
            OKButton_actionPerformed(event);
        }
    }
    );
    CancelButton.setText("Cancel");
    CancelButton.setBounds(new Rectangle(130, 240, 101, 23));
    CancelButton.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent event)  {  
            CancelButton_actionPerformed(event);
        }
    }
    );
    HelpButton.setText("Help");
    HelpButton.setBounds(new Rectangle(253, 240, 71, 23));
    HelpButton.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent event)  {  
            HelpButton_actionPerformed(event);
        }
    }
    );

    
    
    // Every field, label and button is a child of panel1, so all of the bounds set above are
    // relative to panel1, not to the dialog.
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
		// A new array replaces any previous one, so an array given to setData is not changed. A
		// field that does not parse throws NumberFormatException before data is replaced and
		// before dispose, leaving the dialog open and data as it was.
		double nd[] = new double[6];
		// Trimming lets "  2.5 " parse as 2.5. Double.valueOf also accepts forms such as "1e3",
		// which gives 1000.0, and "NaN".
		nd[0] = Double.valueOf(inMinTextField.getText().trim()).doubleValue();
		nd[1] = Double.valueOf(inMidTextField.getText().trim()).doubleValue();
		nd[2] = Double.valueOf(inMaxTextField.getText().trim()).doubleValue();
		nd[3] = Double.valueOf(outMinTextField.getText().trim()).doubleValue();
		nd[4] = Double.valueOf(outMidTextField.getText().trim()).doubleValue();
		nd[5] = Double.valueOf(outMaxTextField.getText().trim()).doubleValue();
		data = nd;
		dispose();
	}


 	void CancelButton_actionPerformed(ActionEvent e) {
    	// Closing this way leaves data as it was, so getData still returns the array from before
    	// the dialog opened.
    	dispose();
	}


 
 	void HelpButton_actionPerformed(ActionEvent e) {
    	// Only prints to standard output; the dialog stays open.
    	System.out.println("Help was pressed");
	}


  public double[] getData() {
  	// Returns the stored array itself, not a copy, so changes the caller makes to it also change
  	// the dialog's data.
  	return data;
	}
  /**
   * nd needs at least six elements. For example, {0, 5, 10, -1, 0, 1} shows "0.0", "5.0" and
   * "10.0" on the input side. A shorter array throws ArrayIndexOutOfBoundsException after data is
   * already replaced and some fields are updated, and null throws at data[0].
   */
  public void setData(double[] nd) {
		data = nd;
		inMinTextField.setText(String.valueOf(data[0]));
		inMidTextField.setText(String.valueOf(data[1]));
		inMaxTextField.setText(String.valueOf(data[2]));
    outMinTextField.setText(String.valueOf(data[3]));
		outMidTextField.setText(String.valueOf(data[4]));
		outMaxTextField.setText(String.valueOf(data[5]));
	}
	

}
