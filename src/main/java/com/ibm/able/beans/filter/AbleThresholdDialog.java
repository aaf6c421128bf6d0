/*
 * Edits a threshold table in a dialog whose rows each map a range (low exclusive, high inclusive)
 * to a value to set, and hands the table back as a flat array of doubles. The fields dataVec and
 * the JList stay in step: Add, Change and Remove edit dataVec in groups of three strings, then
 * updateTable rebuilds the list text from it. Clicking a row copies its three strings back into
 * the text fields and enables Change and Remove. OK parses every list row into dataArray and
 * closes the dialog, so getData holds the table only after a successful OK, while setData loads a
 * prior table into dataVec.
 */
package com.ibm.able.beans.filter;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class AbleThresholdDialog extends JDialog {
	JPanel panel1 = new JPanel();
	JButton AddButton = new JButton();
	JButton ChangeButton = new JButton();
	JButton OKButton = new JButton();
	JButton CancelButton = new JButton();
	JButton HelpButton = new JButton();
	JButton RemoveButton = new JButton();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTextField LowTextField = new JTextField();
	JTextField HighTextField = new JTextField();
	JLabel jLabel3 = new JLabel();
	JTextField ValueTextField = new JTextField();
	JList TableList = new JList();
	JScrollPane jScrollPane1 = new JScrollPane();

	/**
	 * Flat store of the table as strings, three per row: row i occupies indexes 3i, 3i+1 and 3i+2
	 * (low, high, value); every method here relies on that grouping.
	 */
	Vector dataVec = new Vector();
	
	/**
	 * Null until OK parses every row; setData never writes it, so getData returns null before a
	 * successful OK.
	 */
	double [] dataArray;
	
	// Note major lack of built in layout manager.

	public AbleThresholdDialog(JFrame parent, String title, boolean modal) {
		super(parent, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AbleThresholdDialog() {
		this(null, "", false);
	}

	void jbInit() throws Exception {
		// With no layout manager, every component is placed by the absolute bounds given below.
		panel1.setLayout(null);
		panel1.setMinimumSize(new Dimension(300, 300));
		AddButton.setText("Add");
		AddButton.setBounds(new Rectangle(304, 74, 71, 23));
		AddButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddButton_actionPerformed(e);
			}
		});
		ChangeButton.setText("Change");
		ChangeButton.setBounds(new Rectangle(304, 120, 71, 23));
		ChangeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ChangeButton_actionPerformed(e);
			}
		});
		// Change and Remove start disabled and are only enabled by a click on a non-empty list
		// row.
		ChangeButton.setEnabled(false);
		OKButton.setText("OK");
		OKButton.setBounds(new Rectangle(55, 260, 71, 23));
		OKButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OKButton_actionPerformed(e);
			}
		});
		CancelButton.setText("Cancel");
		CancelButton.setBounds(new Rectangle(160, 260, 71, 23));
		CancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CancelButton_actionPerformed(e);
			}
		});
		HelpButton.setText("Help");
		HelpButton.setBounds(new Rectangle(267, 260, 71, 23));
		HelpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				HelpButton_actionPerformed(e);
			}
		});
		RemoveButton.setText("Remove");
		RemoveButton.setBounds(new Rectangle(304, 165, 71, 23));
		RemoveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RemoveButton_actionPerformed(e);
			}
		});
		RemoveButton.setEnabled(false);
		jLabel1.setText("If > ");
		jLabel1.setBounds(new Rectangle(16, 36, 41, 15));
		jLabel2.setText("And <=");
		jLabel2.setBounds(new Rectangle(101, 37, 41, 15));
		LowTextField.setBounds(new Rectangle(35, 35, 59, 19));
		HighTextField.setBounds(new Rectangle(146, 35, 54, 19));
		jLabel3.setText("set = ");
		jLabel3.setBounds(new Rectangle(207, 37, 41, 15));
		ValueTextField.setBounds(new Rectangle(242, 36, 51, 19));
		jScrollPane1.setBounds(new Rectangle(15, 73, 279, 155));
		jScrollPane1.setAutoscrolls(true);
		TableList.addMouseListener(new AbleThresholdDialogClosure7(this));
		getContentPane().add(panel1);
		panel1.add(AddButton,null);
		panel1.add(ChangeButton,null);
		panel1.add(OKButton,null);
		panel1.add(CancelButton,null);
		panel1.add(HelpButton,null);
		panel1.add(RemoveButton,null);
		panel1.add(jLabel1,null);
		panel1.add(jLabel2,null);
		panel1.add(LowTextField,null);
		panel1.add(HighTextField,null);
		panel1.add(jLabel3,null);
		panel1.add(ValueTextField, null);
		panel1.add(jScrollPane1,null);
		jScrollPane1.getViewport().add(TableList, null);
	}

	void OKButton_actionPerformed(ActionEvent e) {
		// Save the data so the properties box can get at it
		// Each list row holds three numbers: low, high and the value to set
		
		ListModel model = TableList.getModel(); 
		int size = model.getSize(); 	// # of rows in this table 
		// Three doubles per row, so two rows give a buffer of six.
		double [] buff = new double[3*size];
		int arrayindex=0;
		String listelement = "";
		
		try {
			for(int i=0;i<size;i++) {
	   			// Rows are the text built by updateTable, three tokens separated by spaces, e.g.
	   			// "1.0  5.0  2.0" becomes 1.0, 5.0, 2.0.
	   			listelement = (String)model.getElementAt(i);
				StringTokenizer st = new StringTokenizer(listelement);
				for(int valueindex = 0; valueindex < 3;valueindex++) {
					buff[arrayindex++] = Double.valueOf((String)st.nextElement()).doubleValue();
				}
			}
			
			// Replaced only when every row parsed, so a bad row leaves the earlier result in
			// place.
			dataArray = buff;
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(this,
				"Non-numeric input provided on Threshold Data panel.\n" + ex.toString(),
				"AbleThresholdDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
			return;
		}catch (NullPointerException | NoSuchElementException nex) {
			JOptionPane.showMessageDialog(this,
				"Blank input provided on Threshold Data panel.\n" + nex.toString(),
				"AbleThresholdDialog Error: OKButton()", JOptionPane.ERROR_MESSAGE);
			return;
		}
					
		// Only reached on success; after an error the dialog stays open so the user can correct
		// the table.
		dispose();
	}

	void CancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	void HelpButton_actionPerformed(ActionEvent e) {
		System.out.println("Help requested by user");
	}

	void AddButton_actionPerformed(ActionEvent e) {
		String low = LowTextField.getText().trim();
		String high = HighTextField.getText().trim();
		String value = ValueTextField.getText().trim();
		// Appended as a group of three strings, keeping the three-per-row layout of dataVec.
		dataVec.addElement(low);
		dataVec.addElement(high);
		dataVec.addElement(value);

		updateTable();
	}

	void ChangeButton_actionPerformed(ActionEvent e) {
		int index = TableList.getSelectedIndex();
		if (index == -1) { // no tuple was selected
			return;
		}
		// Turns the list row into its first slot in dataVec: row 2 starts at index 6 and covers 6,
		// 7 and 8.
		index *= 3;
		String low = LowTextField.getText().trim();
		String high = HighTextField.getText().trim();
		String value = ValueTextField.getText().trim();
		dataVec.setElementAt(low, index++);
		dataVec.setElementAt(high, index++);
		dataVec.setElementAt(value, index);

		updateTable();
	}

	void RemoveButton_actionPerformed(ActionEvent e) {
		int index = TableList.getSelectedIndex();
		if (index == -1) { // no value was selected
			return;
		}
		index *= 3;
		String low = LowTextField.getText().trim();
		String high = HighTextField.getText().trim();
		String value = ValueTextField.getText().trim();
		// The same index is removed three times because each removal shifts the following elements
		// down by one.
		dataVec.removeElementAt(index);
		dataVec.removeElementAt(index);
		dataVec.removeElementAt(index);

		updateTable();
	}

	void TableList_mouseClicked(MouseEvent e) {
		int index = TableList.getSelectedIndex();
		if (index == -1) { // no value was selected
			return;
		}

		String value = (String)TableList.getSelectedValue();
		// Guards the case where the list reports no selected value, disabling the row buttons.
		if (value == null) { //user clicked on white space
			ChangeButton.setEnabled(false);
			RemoveButton.setEnabled(false);
			return;
		}

		ChangeButton.setEnabled(true);
		RemoveButton.setEnabled(true);

		// Row index becomes the dataVec offset of that row's low value, as in
		// ChangeButton_actionPerformed.
		index *= 3;
		LowTextField.setText((String)dataVec.elementAt(index++));
		HighTextField.setText((String)dataVec.elementAt(index++));
		ValueTextField.setText((String)dataVec.elementAt(index++));
	}

	/**
	 * Transfer information in dataVec to string tuples for display in the JList.
	 *
	**/
	void updateTable() {
		Vector tableStringVec = new Vector(); //used to display Vector ranges in JList
		Enumeration e = dataVec.elements();

		int count = 0;
		while (e.hasMoreElements()) {
			String low = (String)e.nextElement();
			String high = (String)e.nextElement();
			String value = (String)e.nextElement();
			// Joins with two spaces so StringTokenizer in OK can split the row back into its three
			// numbers.
			tableStringVec.addElement(low + "  " + high + "  " + value);
			count++;
			}
		// Replaces the list contents wholesale with the rebuilt rows.
		TableList.setListData(tableStringVec);
		TableList.repaint();
	}

	/**
	 * Translate a double [] into string tuples in the class vector.
	 *
	 * @param buf double [] of values.
		 */
		public void setData(double [] buf) {
			// Discards any rows being edited; buf is read as consecutive low, high, value triples,
			// since updateTable consumes three elements per row.
			dataVec = new Vector();
			if (buf != null) {	//might be null to start
				for (int i = 0; i < buf.length; i++) {
				dataVec.addElement(String.valueOf(buf[i]));
				}
			}
			updateTable();
		}

		public double [] getData() {
			return dataArray;
		}

		private static String Copyright(){
				return "(C) Copyright Acme Labs 1999, 2005.";
			}
		}
