/*
 * Collects a minimum, a maximum and a bucket count for discretizing data and returns them as a
 * three-element double array. setData fills the text fields from an earlier array (zeros if null),
 * the user edits them, and OK parses the fields into the data field before closing. getData
 * returns whatever data holds at that point, so after Cancel it is the array passed to setData, or
 * null if setData was never called.
 */
package com.ibm.able.beans.filter;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AbleTranslateDiscretizeDataDialog extends JDialog{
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
	 * Layout is min at 0, max at 1 and bucket count at 2, the count kept as a whole number stored
	 * in a double.
	 */
	double [] data;
	public AbleTranslateDiscretizeDataDialog(JFrame parent, String title, boolean modal) {
		super(parent, title, modal);
		try{
				jbInit();
				pack();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}

		public AbleTranslateDiscretizeDataDialog() {
			this(null, "", false);
		}

		void jbInit() throws Exception{
			// No layout manager: every component uses the absolute bounds set below.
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
			getContentPane().add(panel1);
			panel1.add(OKButton,null);
			panel1.add(CancelButton,null);
			panel1.add(HelpButton,null);
			panel1.add(minTextField,null);
			panel1.add(maxTextField,null);
			panel1.add(numBucketsTextField,null);
			panel1.add(jLabel4,null);
			panel1.add(jLabel5,null);
			panel1.add(jLabel3,null);


		}

		void OKButton_actionPerformed(ActionEvent e) {
			// create the array to send back
			try {
				double [] buf = new double [3];
				buf[0] = Double.valueOf(minTextField.getText().trim()).doubleValue();
				buf[1] = Double.valueOf(maxTextField.getText().trim()).doubleValue();
				// Parsed with Long.valueOf, so a fractional count such as "10.5" throws
				// NumberFormatException and is reported as non-numeric.
				buf[2] = Long.valueOf(numBucketsTextField.getText().trim()).longValue();
				// Assigned only after all three fields parse, so a failed OK keeps the previous
				// array.
				data = buf;
			} catch (NumberFormatException ex) {
				JOptionPane.showMessageDialog(this,
					"Non-numeric input provided on Discretize Data panel.\n" + ex.toString(),
					"AbleTranslateDiscretizeDataDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
				return;
			}catch (NullPointerException nex) {
				JOptionPane.showMessageDialog(this,
					"Blank input provided on Discretize Data panel.\n" + nex.toString(),
					"AbleTranslateDiscretizeDataDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
				return;
			}
			dispose();
		}

		void CancelButton_actionPerformed(ActionEvent e) {
			dispose();
		}

		void HelpButton_actionPerformed(ActionEvent e) {
			System.out.println("Help was pressed");
		}
		public double [] getData() {
			return data;
		}
		public void setData(double [] data) {
			if(data == null) {
				// A null input is replaced with zeros, which also sets all three fields to zero
				// values.
				this.data = new double [] {0.0,0.0,0.0};
			} else {
				this.data = data;
			}
			int buflen = this.data.length;
			// Shorter arrays fill only the leading fields, leaving the rest at their current text.
			if (buflen > 0) {
				minTextField.setText(String.valueOf(this.data[0]));
			}
			if (buflen > 1) {
				maxTextField.setText(String.valueOf(this.data[1]));
			}
			if (buflen > 2) {
				// Cast to long so 10.0 shows as "10", which the Long parse in OK accepts again.
				numBucketsTextField.setText(String.valueOf((long)this.data[2]));
			}

		}
		private static String Copyright(){
			return "(C) Copyright Acme Labs 1999, 2005.";
		}
	}
