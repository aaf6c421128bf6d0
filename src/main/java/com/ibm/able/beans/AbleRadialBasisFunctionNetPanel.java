package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A custom property panel for the
 * <code>AbleRadialBasisFunctionNet</code>
 * bean.
 * 
 * 
 * @see AbleRadialBasisFunctionNet
 */
public class AbleRadialBasisFunctionNetPanel extends JPanel
		implements AbleCustomizerPanel {

	/* Table of Contents: */
	// Instance Variables: .......... Panel widgets for this customizer
	// Constructor and Initializer:
	// initializePanel() ............. Creates the panel and its widgets
	// Setters: ..........
	// getDataFromBean() ............. Sets panel fields with bean data
	// setDataOnBean() ............... Sets bean data from panel fields
	// Event handlers: ..........
	// ResetButton_actionPerformed() .. "Reset weights" pushbutton
	// SetNetArchButton_actionPerformed() "Set Architecture" pushbutton
	// Copyright() ................... Returns the copyright notice

	/**
	 * Set of edit modes for all panels
	 */
	private static Vector Modes = new Vector(); // mode combo box list elements

	/**
	 * Basis functions
	 */
	private static Vector BasisFunctions = new Vector();

	static {
		// The position of each mode here is the index passed to setNetMode and read back from
		// getNetMode, so Train is 0, Test is 1 and Run is 2; reordering these changes what the
		// bean stores.
		Modes.addElement("Train");
		Modes.addElement("Test");
		Modes.addElement("Run");
		// The combo index is the value given to setBasisFunction, so Gaussian is 0, Thin-plate
		// Spline is 1 and Multi-Quadratic is 2.
		BasisFunctions.addElement("Gaussian");
		BasisFunctions.addElement("Thin-plate Spline");
		BasisFunctions.addElement("Multi-Quadratic");
	}

	/**
	 * Set of widgets for all panels
	 */
	private AbleRadialBasisFunctionNet myBeanObject = null; // reference
															// to
															// bean
															// object

	private String myArchitecture = null; // architecture as string

	private JTextField myArchInputTextField = null; // input array size
													// panel field

	private JTextField myArchHiddenTextField = null; // hidden layer size
														// panel
														// field

	private JTextField myArchOutputTextField = null; // output layer size
														// panel
														// field

	private JTextField myLearnRateTextField = null; // learning rate
													// panel field

	private JTextField myMomentumTextField = null; // momentum panel
													// field

	private JTextField myToleranceTextField = null; // tolerance
													// panel field

	private JTextField myAllWidthsTextField = null; // all widths
													// panel field
	private JComboBox myModeComboBox = null; // mode combo box

	private JComboBox myBasisFunctionComboBox = null; // basis function type

	private JCheckBox myExplicitErrorCheckBox = null; // explicit error mode

	private JCheckBox myEpochUpdateCheckBox = null; // epoch mode

	private JCheckBox myAdaptiveLearningCheckBox = null; // adaptive learning rate

	private JCheckBox myNormalizeCheckBox = null; // normalize basis functions

	private JCheckBox myAutoCenterCheckBox = null; // compute own center vectors

	/**
	 * Constructs a panel for the Customizer.
	 */
	public AbleRadialBasisFunctionNetPanel() {
		// With no layout manager, initializePanel places every widget by pixel coordinates, so
		// this 525 x 350 area has to hold the lowest row.
		setLayout(null);
		setBounds(5, 25, 525, 350);
		setPreferredSize(new Dimension(525, 350));
		// Used when the bean reports no architecture; only the first three tokens are ever shown.
		myArchitecture = "0 0 0 0"; // default architecture is none
		initializePanel();
	}

	/**
	 * Sets the panel's widget values from the Bean Object's fields.
	 * Each field's value is set in its corresponding widget.
	 */
	public void getDataFromBean(Object bean) throws RemoteException {
		myBeanObject = (AbleRadialBasisFunctionNet) bean;

		String netArchitecture = myBeanObject.getNetArchitecture();
		if (netArchitecture != null) {
			myArchitecture = netArchitecture;
		}

		// Tokens are split on whitespace. The first three fill the input, hidden and output
		// fields, and later tokens are ignored. With fewer than three tokens, the remaining fields
		// keep their earlier text.
		StringTokenizer tokenizer = new StringTokenizer(myArchitecture);

		int tokenIndex = 0;
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			switch (tokenIndex) {
			case 0:
				myArchInputTextField.setText(token);
				break;
			case 1:
				myArchHiddenTextField.setText(token);
				break;
			case 2:
				myArchOutputTextField.setText(token);
				break;
			default:
				break;
			}
			tokenIndex++;
		}

		myLearnRateTextField.setText(String.valueOf(myBeanObject.getLearnRate()));
		myMomentumTextField.setText(String.valueOf(myBeanObject.getMomentum()));
		myToleranceTextField.setText(String.valueOf(myBeanObject.getTolerance()));
		myAllWidthsTextField.setText(String.valueOf(myBeanObject.getAllWidths()));
		// An out-of-range mode from the bean falls back to Train. Without this, setSelectedIndex
		// would throw IllegalArgumentException for an index outside the list.
		int netMode = myBeanObject.getNetMode();
		if ((netMode > Modes.size() - 1) || (netMode < 0)) {
			netMode = 0;
		}
		myModeComboBox.setSelectedIndex(netMode);
		// An out-of-range basis function falls back to Gaussian for the same reason.
		int basisFunction = myBeanObject.getBasisFunction();
		if ((basisFunction > BasisFunctions.size() - 1) || (basisFunction < 0)) {
			basisFunction = 0;
		}
		myBasisFunctionComboBox.setSelectedIndex(basisFunction);
		myExplicitErrorCheckBox.setSelected(myBeanObject.isExplicitErrorMode());

		myEpochUpdateCheckBox.setSelected(myBeanObject.isEpochUpdate());

		myAdaptiveLearningCheckBox.setSelected(myBeanObject.isAdaptLearnRate());

		myNormalizeCheckBox.setSelected(myBeanObject.isNormalized());
		myAutoCenterCheckBox.setSelected(myBeanObject.getAutoCenter());
	}

	/**
	 * Gets the panel's widget values and sets them in appropriate
	 * fields of the Bean Object.
	 */
	public void setDataOnBean() throws RemoteException {
		// Setters run in order, so a bad field stops the rest while fields before it are already
		// on the bean. This method fails with a NullPointerException if getDataFromBean has not
		// yet supplied a bean.
		try {
			// The text is trimmed first, so " 0.5 " parses; forms such as "1e-3" are also
			// accepted.
			myBeanObject.setLearnRate(Double.valueOf(myLearnRateTextField.getText().trim()).doubleValue());
			myBeanObject.setMomentum(Double.valueOf(myMomentumTextField.getText().trim()).doubleValue());
			myBeanObject.setTolerance(Double.valueOf(myToleranceTextField.getText().trim()).doubleValue());
			myBeanObject.setAllWidths(Double.valueOf(myAllWidthsTextField.getText().trim()).doubleValue());
			myBeanObject.setNetMode(myModeComboBox.getSelectedIndex());
			myBeanObject.setBasisFunction(myBasisFunctionComboBox.getSelectedIndex());

			myBeanObject.setExplicitErrorMode(myExplicitErrorCheckBox.isSelected());
			myBeanObject.setEpochUpdate(myEpochUpdateCheckBox.isSelected());
			myBeanObject.setAdaptLearnRate(myAdaptiveLearningCheckBox.isSelected());
			myBeanObject.setNormalized(myNormalizeCheckBox.isSelected());
			myBeanObject.setAutoCenter(myAutoCenterCheckBox.isSelected());
		} catch (NumberFormatException e) {
			throw new RemoteException(
					"Non-numeric input provided on Back Propagation panel.\n" + e.toString());
		} catch (NullPointerException e) {
			throw new RemoteException(
					"Blank input provided on Back Propagation panel.\n" + e.toString());
		}
	}

	/**
	 * Creates the widgets for the property panel.
	 */
	private void initializePanel() {
		// Rows step down by dtop = 30 from a first row at -25 + 30 = 5. Fields sit 20 below their
		// headers, at y = 25. Columns start at x = 120 and are 60 apart, and each field is 50
		// wide, leaving a 10 pixel gap.
		int top = -25;
		int dtop = 30;
		int left = 120;
		int dleft = 60;

		int base = top + dtop;
		AblePanelHelper.addLabel(this, left, base, dleft, "Inputs");
		AblePanelHelper.addLabel(this, left + dleft, base, dleft, "Hidden");
		AblePanelHelper.addLabel(this, left + dleft * 2, base, dleft, "Outputs");

		base = base + 20;
		AblePanelHelper.addLabel(this, 20, base, 100, "Architecture:");
		myArchInputTextField = AblePanelHelper.addTextField(this, left, base, dleft - 10);
		myArchInputTextField.setToolTipText("Number of inputs");
		myArchInputTextField.setToolTipText("Number of inputs");
		myArchHiddenTextField = AblePanelHelper.addTextField(this, left + dleft, base, dleft - 10);
		myArchHiddenTextField.setToolTipText("Nodes in hidden layer");
		myArchOutputTextField = AblePanelHelper.addTextField(this, left + dleft * 2, base, dleft - 10);
		myArchOutputTextField.setToolTipText("Number of outputs");
		base = base + dtop;
		AblePanelHelper.addButton(this, 150, base, 150, "Set Architecture",
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						SetNetArchButton_actionPerformed(event);
					}
				}, "Set the network architecture");

		AblePanelHelper.addButton(this, 320, base, 150, "Reset Weights",
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						ResetButton_actionPerformed(event);
					}
				}, "Reset all network weights");

		base = base + dtop;
		AblePanelHelper.addLabel(this, 20, base, 100, "Learn Rate:");
		myLearnRateTextField = AblePanelHelper.addTextField(this, left, base, 150);

		base = base + dtop;
		AblePanelHelper.addLabel(this, 20, base, 100, "Momentum:");
		myMomentumTextField = AblePanelHelper.addTextField(this, left, base, 150);

		base = base + dtop;
		AblePanelHelper.addLabel(this, 20, base, 100, "Tolerance:");
		myToleranceTextField = AblePanelHelper.addTextField(this, left, base, 150);
		base = base + dtop;
		AblePanelHelper.addLabel(this, 20, base, 100, "All widths:");
		myAllWidthsTextField = AblePanelHelper.addTextField(this, left, base, 150);

		base = base + dtop;
		AblePanelHelper.addLabel(this, 20, base, 100, "Mode:");
		myModeComboBox = AblePanelHelper.addComboBox(this, left, base, 100);
		for (int index = 0; index < Modes.size(); index++) {
			myModeComboBox.addItem(Modes.elementAt(index));
		}

		AblePanelHelper.addLabel(this, 300, base, 100, "Basis Function:");
		myBasisFunctionComboBox = AblePanelHelper.addComboBox(this, 400, base, 100);
		for (int index = 0; index < BasisFunctions.size(); index++) {
			myBasisFunctionComboBox.addItem(BasisFunctions.elementAt(index));
		}

		base = base + dtop;
		myExplicitErrorCheckBox = AblePanelHelper.addCheckBox(this, left, base, 180, "Explicit error mode");

		myNormalizeCheckBox = AblePanelHelper.addCheckBox(this, 300, base, 180, "Normalize basis outputs");

		base = base + dtop;
		myEpochUpdateCheckBox = AblePanelHelper.addCheckBox(this, left, base, 180, "Epoch (batch) updates");
		myAutoCenterCheckBox = AblePanelHelper.addCheckBox(this, 300, base, 200, "Auto-find center weights");
		base = base + dtop;
		myAdaptiveLearningCheckBox = AblePanelHelper.addCheckBox(this, left, base, 200, "Adaptive learn rate");
	}

	/**
	 * "Set Architecture" pushbutton handler. Establishes a change to
	 * the neural net architecture.
	 */
	void SetNetArchButton_actionPerformed(ActionEvent event) {
		try {
			// The question is asked only when weights exist. Any answer but Yes, including
			// closing the dialog, cancels.
			if ((myBeanObject.getWeights() != null) &&
					(JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
							"This will erase the existing network and  \n any training will be lost."
									+ "\nAre you sure you want to do this?",
							"Change Network Architecture",
							JOptionPane.YES_NO_OPTION))) {
				return;
			}

			// The string is built before validation but stored only after all three fields parse
			// as integers.
			String s = myArchInputTextField.getText().trim() + " "
					+ myArchHiddenTextField.getText().trim() + " "
					+ myArchOutputTextField.getText().trim();

			// validate that each layer size is numeric
			Integer.parseInt(myArchInputTextField.getText().trim());
			// The parsed values are discarded; a NumberFormatException aborts before the bean is
			// changed.
			Integer.parseInt(myArchHiddenTextField.getText().trim());
			Integer.parseInt(myArchOutputTextField.getText().trim());
			// The flag is applied before setNetArchitecture so that it is already on the bean when
			// the architecture changes.
			myBeanObject.setAutoCenter(myAutoCenterCheckBox.isSelected());
			myBeanObject.setNetArchitecture(s);
			// The panel copy is updated only after the bean accepted the new string.
			myArchitecture = s;
		} catch (Exception e) {
			// Any failure, including a parse error or a bean exception, is shown in a dialog
			// rather than thrown out of the event handler.
			JOptionPane.showMessageDialog(this, e.toString(), "AbleRadialBasisFunctionNetPanel Error: SetNetArchButton()", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * "Reset Weights" pushbutton handler. Resets the network weights.
	 */
	void ResetButton_actionPerformed(ActionEvent event) {
		try {
			if ((myBeanObject.getWeights() != null) &&
					(JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
							"This will reset the existing weights and  \n any training will be lost."
									+ "\nAre you sure you want to do this?",
							"Reset Network Weights",
							JOptionPane.YES_NO_OPTION))) {
				return;
			}
			// This runs when there are no weights yet or the user answered Yes.
			myBeanObject.reset();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, e.toString(), "AbleRadialBasisFunctionNetPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Gets the name of the files containing the on-line help associated with this dialog panel.
	 * @return the file which contains the help information
	 */
	public String getHelpFileName(){
		// A path relative to AbleHelp.helpFilesPath.
		return (AbleHelp.helpFilesPath + "beans/doc-files/AbleRadialBasisFunctionNetHelp.html");
	}
	
	/**
	 * Gets the entry point to the help system.
	 * @return the URL which contains the help information
	 */
	public URL getHelpContext(){
		return Able.HomeUrl;
	}

	/**
	 * Gets the copyright for this class.
	 * @return copyright
	 */
	private static String Copyright() {
		return "(C) Copyright Example Systems 1999, 2005.";
	}
}
