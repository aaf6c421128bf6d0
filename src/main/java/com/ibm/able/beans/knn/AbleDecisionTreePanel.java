/*
 * Swing panel that edits an AbleDecisionTree bean: a metric and a discretization integer, a
 * Train/Test/Run mode, and read-only attribute, class and record counts. getDataFromBean binds the
 * bean, replacing any earlier one, and fills every field; setDataOnBean writes the mode, metric
 * and discretization back. Metric and Discretization property changes each update only their own
 * field. The Reset Bean button confirms and then resets the bound bean, so getDataFromBean must
 * run before it is pressed.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * GUI for the decision tree algorithm
 */
public class AbleDecisionTreePanel extends JPanel implements AbleCustomizerPanel {

	/**
	 * Shared by every instance; each name's position is the integer mode value exchanged with the
	 * bean.
	 */
	private static Vector Modes;

	static {
		Modes = new Vector();
		Modes.addElement("Train");
		Modes.addElement("Test");
		Modes.addElement("Run");
	}

	/**
	 * Holds a pointer to the Able Bean associated with this algorithm
	 */
	private AbleDecisionTree myBeanObject = null;

	private int mode = 0;

	/**
	 * Holds the different text fields that display values associated with the
	 * algorithm.
	 */
	private JTextField myMetricTextField = null;

	private JTextField myDiscretizationTextField = null;

	private JTextField myNumAttrTextField = null;

	private JTextField myNumClassesTextField = null;

	private JTextField myNumRecordsTextField = null;

	/**
	 * Combo box selecting the algorithm mode
	 */
	private JComboBox myModeComboBox = null;

	private AbleDecisionTreeCustomizer myCustomizer = null;

	/**
	 *
	 * AbleDecisionTree bean constructor comment.
	 */
	public AbleDecisionTreePanel(AbleDecisionTreeCustomizer customizer) {
		super();
		myCustomizer = customizer;
		setLayout(null);
		setBounds(5, 25, 525, 350);
		setPreferredSize(new Dimension(525, 350));
		initializePanel();
		addPropertyListeners();
	}

	/**
	 * getDataFromBean method comment.
	 * 
	 * @param object Object
	 */
	public void getDataFromBean(Object object) throws RemoteException {
		// Rebinds on every call, so this panel always shows whichever bean was passed last.
		myBeanObject = (AbleDecisionTree) object;
		myMetricTextField
				.setText(String.valueOf(myBeanObject.getMetric()));
		myDiscretizationTextField.setText(String.valueOf(myBeanObject
				.getDiscretization()));
		myNumAttrTextField.setText(String.valueOf(myBeanObject
				.getNumAttributes()));
		myNumClassesTextField.setText(String.valueOf(myBeanObject
				.getNumClasses()));
		myNumRecordsTextField.setText(String.valueOf(myBeanObject
				.getNumRecords()));
		// An out-of-range mode falls back to 0 (Train); with three entries, a stored 3 or -1
		// selects index 0 instead of making setSelectedIndex reject the index.
		int m = myBeanObject.getDecisionTreeMode();
		if (m > Modes.size() - 1 || m < 0) {
			m = 0;
		}
		myModeComboBox.setSelectedIndex(m);
	}

	/**
	 * setMetricTextField method comment.
	 * 
	 */
	public void setMetricTextField(PropertyChangeEvent propertyChangeEvent) {
		// Called by name from the Metric property listener and refreshes only this field.
		myMetricTextField.setText("" + myBeanObject.getMetric() + "");
	}

	/**
	 * setDiscretizationTextField method comment.
	 * 
	 */
	public void setDiscretizationTextField(
			PropertyChangeEvent propertyChangeEvent) {
		myDiscretizationTextField.setText("" + myBeanObject.getDiscretization()
				+ "");
	}

	/**
	 * setDataOnBean method comment.
	 */
	public void setDataOnBean() throws RemoteException {
		try {
			// The mode is written first, so a bad metric leaves the new mode already applied. The
			// text is not trimmed, so " 3" raises NumberFormatException here, which surfaces as
			// RemoteException.
			myBeanObject.setDecisionTreeMode(myModeComboBox.getSelectedIndex());
			myBeanObject.setMetric(new Integer(myMetricTextField.getText()));
			myBeanObject.setDiscretization(new Integer(
					myDiscretizationTextField.getText()));
		} catch (NumberFormatException e) {
			throw new RemoteException(
					"Non-numeric input provided on decision tree panel.\n"
							+ e.toString());
		} catch (NullPointerException e) {
			throw new RemoteException(
					"Blank input provided on decision tree panel.\n"
							+ e.toString());
		}
	}

	/**
	 * Initialize the panel
	 */
	private void initializePanel() {
		// A caption row at y = 5 puts labels over five 80-pixel columns starting at x = 120; the
		// fields sit 20 below at y = 25, and the mode row is 60 lower at y = 85.
		int y = -25;
		int yIncrement = 30;
		int yIncrement2 = 70;
		int yIncrement3 = 60;
		int textFieldWidth = 80;
		int x = 120;
		y += yIncrement;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "Metric");
		x += textFieldWidth;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "DiscrInt");
		x += textFieldWidth;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "Inputs");
		x += textFieldWidth;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "Outputs");
		x += textFieldWidth;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "NumRecords");
		x = 20;
		y += 20;
		AblePanelHelper.addLabel(this, x, y, 100, "Parameters:");
		x = 120;
		myMetricTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myMetricTextField
				.setToolTipText("Metric used to find the best attribute");
		x += textFieldWidth;
		myDiscretizationTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myDiscretizationTextField
				.setToolTipText("Number of intervals used to discretize continuous variables");
		x += textFieldWidth;
		myNumAttrTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myNumAttrTextField.setToolTipText("Number of attributes");
		myNumAttrTextField.setEnabled(false);
		x += textFieldWidth;
		myNumClassesTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myNumClassesTextField.setToolTipText("Number of classes");
		myNumClassesTextField.setEnabled(false);
		x += textFieldWidth;
		myNumRecordsTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myNumRecordsTextField.setToolTipText("Number of records");
		myNumRecordsTextField.setEnabled(false);
		x = 20;
		y += (2 * yIncrement);
		AblePanelHelper.addLabel(this, x, y, 100, "Mode:");
		x = 120;
		myModeComboBox = AblePanelHelper.addComboBox(this, x, y, 100);
		// The model is built over Modes, so combo indices map directly onto mode values.
		myModeComboBox.setModel(new javax.swing.DefaultComboBoxModel(Modes));
		myModeComboBox
				.setToolTipText("Compute model, calculate error, or calculate only results");
		x = 300;
		AblePanelHelper.addButton(this, x, y, 100, "Reset Bean",
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						ResetButton_actionPerformed(e);
					}
				}, "Reset the algorithm statistics (e.g., number correct examples, error)");
	}

	/**
	 * ResetButton_actionPerformed
	 */
	void ResetButton_actionPerformed(java.awt.event.ActionEvent e) {
		try {
			String message = "This will reset the statistics of the bean and start over the test or run phase "
					+ " \n Are you sure you want to do this?";
			int selection = JOptionPane.showConfirmDialog(this, message,
					"Reset", JOptionPane.YES_NO_OPTION);
			// Only an explicit Yes resets. Closing the dialog cancels.
			if (selection != JOptionPane.YES_OPTION) {
				return;
			}
			// The panel does not reload afterwards, so the displayed counts stay as they were
			// until the next getDataFromBean.
			myBeanObject.reset();
		} catch (Exception ex) {
			JOptionPane
					.showMessageDialog(
							this,
							ex.toString(),
							"AbleDecisionTreeBeanPanel Error: ResetButton()",
							JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * adds the property listeners
	 */
	private void addPropertyListeners() {
		// The listener methods are referenced by name, so each must stay public and accept a
		// PropertyChangeEvent.
		myCustomizer.addPropertyChangeMethod("Metric", this,
				"setMetricTextField");
		myCustomizer.addPropertyChangeMethod("Discretization", this,
				"setDiscretizationTextField");
	}

	/**
	 * getHelpFileName method comment.
	 */
	public String getHelpFileName() {
		return AbleHelp.helpFilesPath
				+ "beans/knn/doc-files/AbleDecisionTreeHelp.html";
	}

	/**
	 * getHelpContext method comment.
	 */
	public URL getHelpContext() {
		return com.ibm.able.Able.HomeUrl;
	}

	/** 
	 * @return String Returns the copyright statement for this class.
	 */
	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}

}
