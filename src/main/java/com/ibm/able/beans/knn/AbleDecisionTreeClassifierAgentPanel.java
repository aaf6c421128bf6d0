/*
 * Swing panel that edits a decision tree classifier agent: training and testing definition file
 * paths, two integer algorithm parameters and a mode, plus read-only attribute, class and record
 * counts. getDataFromBean copies the agent's values into the fields, and setDataOnBean writes the
 * editable ones back, turning parse failures into RemoteException. The Generate and Reset buttons
 * call updateProperties on the customizer, then init or reset the agent, then setObject to reload
 * the display. Button enablement is recomputed by setButtonStates after every file-field edit,
 * mode change and load. Metric and Discretization property changes reload the whole panel through
 * refreshPanel.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.beans.AbleNetwork;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel for the decision tree classifier agent
 */
public class AbleDecisionTreeClassifierAgentPanel extends JPanel implements
		AbleCustomizerPanel {

	/**
	 * Routes every kind of document edit (insert, remove, attribute change) to setButtonStates, so
	 * Generate turns on as soon as the training path becomes non-blank; one instance is shared by
	 * both file fields.
	 */
	class TextListener implements DocumentListener {
		public void changedUpdate(DocumentEvent evt) {
			setButtonStates();
		}

		public void insertUpdate(DocumentEvent evt) {
			setButtonStates();
		}

		public void removeUpdate(DocumentEvent evt) {
			setButtonStates();
		}
	}

	// private fields
	private AbleDecisionTreeClassifierAgent myAgent = null;

	/**
	 * Supplies the working directory for file dialogs, property-change registration, and the
	 * updateProperties and setObject calls the button handlers depend on.
	 */
	private AbleDecisionTreeClassifierAgentCustomizer myCustomizer = null;

	private JTextField myTrainFileTextField = null;

	private JTextField myTestFileTextField = null;

	private JTextField myNumAttrTextField = null;

	private JTextField myNumClassesTextField = null;

	private JTextField myNumRecordsTextField = null;

	private JTextField myMetricTextField = null;

	private JTextField myDiscretizationTextField = null;

	private JButton myGenerateButton = null;

	private JComboBox myAgentModeComboBox = null;

	private JButton myResetBeansButton = null;

	private TextListener myTextListener = null;

	/**
	 * AbleDecisionTreeClassifierAgentPanel constructor
	 */
	private AbleDecisionTreeClassifierAgentPanel() {
		// Builds no components, so every field stays null; only the public constructor produces a
		// usable panel.
		super();
	}

	/**
	 * AbleDecisionTreeClassifierAgentPanel constructor
	 * 
	 * @param customizer The customizer associated with this panel.
	 */
	public AbleDecisionTreeClassifierAgentPanel(
			AbleDecisionTreeClassifierAgentCustomizer customizer) {
		super();
		myCustomizer = customizer;
		// With a null layout every component sits at the absolute coordinates chosen in
		// initializePanel, so they must fit inside the fixed 525 by 350 bounds.
		setLayout(null);
		setBounds(5, 25, 525, 350);
		setPreferredSize(new Dimension(525, 350));
		// Components are created before listeners are registered, because refreshPanel and
		// setButtonStates dereference the fields.
		initializePanel();
		addPropertyListeners();
	}

	/* (non-Javadoc)
	 * @see com.ibm.able.AbleCustomizerPanel#getDataFromBean(java.lang.Object)
	 */
	public void getDataFromBean(Object bean) throws RemoteException {
		// The agent is captured only on the first call; later calls read from that same agent and
		// ignore the argument.
		if (myAgent == null) {
			myAgent = (AbleDecisionTreeClassifierAgent) bean;
		}
		String trainDataFileName = myAgent.getTrainDataFileName();
		// Text is replaced only when it differs, so an unchanged path does not fire document
		// events and trigger a redundant setButtonStates.
		if (!myTrainFileTextField.getText().equals(trainDataFileName)) {
			myTrainFileTextField.setText(trainDataFileName);
		}
		String testDataFileName = myAgent.getTestDataFileName();
		if (!myTestFileTextField.getText().equals(testDataFileName)) {
			myTestFileTextField.setText(testDataFileName);
		}
		int mode = myAgent.getMode();
		// The agent's mode is used directly as a combo index, so it must lie within the MODE_NAMES
		// range; the guard avoids firing the item listener when nothing changed.
		if (myAgentModeComboBox.getSelectedIndex() != mode) {
			myAgentModeComboBox.setSelectedIndex(mode);
		}
		myMetricTextField.setText(String.valueOf(myAgent.getMetric()));
		myDiscretizationTextField.setText(String.valueOf(myAgent
				.getDiscretization()));
		// The three count fields are disabled and only ever filled from the agent; setDataOnBean
		// never reads them back.
		myNumAttrTextField.setText(String.valueOf(myAgent.getNumAttributes()));
		myNumClassesTextField.setText(String.valueOf(myAgent.getNumClasses()));
		myNumRecordsTextField.setText(String.valueOf(myAgent.getNumRecords()));
		// Recomputed after loading, because isGenerated depends on the agent's current bean list.
		setButtonStates();
	}

	/* (non-Javadoc)
	 * @see com.ibm.able.AbleCustomizerPanel#setDataOnBean()
	 */
	public void setDataOnBean() throws RemoteException {
		try {
			// Setters run in order and stop at the first failure, so a bad discretization value
			// leaves both file names and the metric already written but the mode unchanged. Values
			// are trimmed first, so " 3 " parses as 3, while "" or "3.0" throws
			// NumberFormatException.
			myAgent.setTrainDataFileName(myTrainFileTextField.getText().trim());
			myAgent.setTestDataFileName(myTestFileTextField.getText().trim());
			myAgent.setMetric(Integer.valueOf(myMetricTextField.getText()
					.trim()));
			myAgent.setDiscretization(Integer.valueOf(myDiscretizationTextField
					.getText().trim()));
			myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
		} catch (NumberFormatException e) {
			// Both parse and null failures are rethrown as RemoteException, the only checked type
			// this method declares, so callers see a single error path.
			throw new RemoteException(
					"Non-numeric input provided on Decision Tree Classifer panel.\n"
							+ e.toString());
		} catch (NullPointerException e) {
			throw new RemoteException(
					"Blank input provided on Decision Tree Classifer panel.\n"
							+ e.toString());
		}
	}

	/**
	 * Initialize the UI components on this panel.
	 */
	private void initializePanel() {
		// Rows start at y = 10 and step by 35: training 10, testing 45, captions 80, algorithm
		// fields 100, captions 135, data fields 155, Generate 190, Reset 225, mode 260. Caption
		// rows add only 20, so labels sit just above their fields.
		int y = -25;
		int yIncrement = 35;
		int xIncrement = 50;
		int textFieldWidth = 80;
		y += yIncrement;
		AblePanelHelper.addLabel(this, 20, y, 150, "Training File Name:");
		myTrainFileTextField = AblePanelHelper.addTextField(this, 170, y, 220);
		myTrainFileTextField.setToolTipText(
				"Definition file which provides the record layout and data type");
		myTextListener = new TextListener();
		myTrainFileTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this, 400, y, 100, "Browse...",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						BrowseTrainingButton_actionPerformed(e);
					}
				}, "Select a definition file for constructing beans and training");
		y += yIncrement;
		AblePanelHelper.addLabel(this, 20, y, 150, "Testing File Name:");
		myTestFileTextField = AblePanelHelper.addTextField(this,
				170, y, 220);
		myTestFileTextField.setToolTipText(
				"Definition file which provides the record layout and data type");
		myTestFileTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this, 400, y, 100, "Browse...",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						BrowseTestingButton_actionPerformed(e);
					}
				}, "Select a definition file to test decision tree algorithm");
		// Captions and their 70-pixel fields share 80-pixel columns at x = 170, 250 and 330, so
		// each caption lines up over its field.
		int x = 170;
		y += yIncrement;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "SplitCrit");
		x += textFieldWidth;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "DiscrInt");
		y += 20;
		x = 20;
		AblePanelHelper.addLabel(this, x, y, 150, "Alg parameters:");
		x = 170;
		myMetricTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myMetricTextField.setToolTipText(
				"Metric used to choose best attribute");
		x += textFieldWidth;
		myDiscretizationTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myDiscretizationTextField.setToolTipText(
				"Number of discretization intervals");
		x = 170;
		y += yIncrement;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "Inputs");
		x += textFieldWidth;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "Outputs");
		x += textFieldWidth;
		AblePanelHelper.addLabel(this, x, y, textFieldWidth, "NumRecords");
		y += 20;
		x = 20;
		AblePanelHelper.addLabel(this, x, y, 150, "Data parameters:");
		x = 170;
		myNumAttrTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myNumAttrTextField.setToolTipText("Number of attributes");
		myNumAttrTextField.setEnabled(false);
		x += textFieldWidth;
		myNumClassesTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myNumClassesTextField.setToolTipText("Number of possible classes");
		myNumClassesTextField.setEnabled(false);
		x += textFieldWidth;
		myNumRecordsTextField = AblePanelHelper.addTextField(this, x, y,
				textFieldWidth - 10);
		myNumRecordsTextField.setToolTipText(
				"Number of records in training set");
		myNumRecordsTextField.setEnabled(false);
		y += (yIncrement);
		x = 170;
		myGenerateButton = AblePanelHelper.addButton(this, x, y, 160,
				"Generate Beans", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						GenerateButton_actionPerformed(e);
					}
				}, "Create beans from training data");
		y += yIncrement;
		myResetBeansButton = AblePanelHelper.addButton(this, x, y, 160,
				"Reset Beans", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ResetButton_actionPerformed(e);
					}
				}, "Reset all agent beans");
		x = 20;
		y += 35;
		AblePanelHelper.addLabel(this, x, y, 150, "Agent Mode:");
		x = 170;
		myAgentModeComboBox = AblePanelHelper.addComboBox(this, x, y, 100);
		// Items are added in MODE_NAMES order, so the selected index is the same integer that
		// getDataFromBean reads and setDataOnBean writes as the mode.
		for (int c = 0; c < AbleNetwork.MODE_NAMES.length; ++c) {
			myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[c]);
		}
		myAgentModeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				setButtonStates();
			}
		});
	}

	/**
	 * Add property listeners to respond to state changes in the bean
	 */
	private void addPropertyListeners() {
		// refreshPanel is named here as a string, so renaming it or changing its public signature
		// would break this registration.
		myCustomizer.addPropertyChangeMethod("Metric", this, "refreshPanel");
		myCustomizer.addPropertyChangeMethod("Discretization", this,
				"refreshPanel");
	}

	/**
	 * Set the state of the buttons based on the beans state.
	 */
	private void setButtonStates() {
		try {
			// Generate needs only a non-blank training path, and Reset needs generated beans; if
			// the bean query throws RemoteException, both buttons keep their previous state.
			boolean valTrainFile = myTrainFileTextField.getText().trim()
					.length() > 0;
			boolean valTestFile = myTestFileTextField.getText().trim()
					.length() > 0;
			boolean isGenerated = isGenerated();
			myGenerateButton.setEnabled(valTrainFile);
			myResetBeansButton.setEnabled(isGenerated);
		} catch (RemoteException e) {
		}
	}

	/**
	 * Whether the agent's beans have been generated.
	 * 
	 * @return boolean
	 * @throws RemoteException
	 */
	private boolean isGenerated() throws RemoteException {
		// False before the first load (null agent) or when the bean list is null; otherwise true
		// only at 5 or more beans, so an agent holding 4 beans keeps Reset disabled.
		return myAgent != null && myAgent.getBeans() != null
				&& myAgent.getBeans().size() >= 5;
	}

	/**
	 * BrowseTrainingButton_actionPerformed
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void BrowseTrainingButton_actionPerformed(ActionEvent e) {
		String file = AblePanelHelper.setTextFieldFromFileDialog(
				myTrainFileTextField, "Definition File (*.dfn)", "dfn",
				myCustomizer.getWorkingDirectory());
		if (file != null) {
			// A chosen path becomes the customizer's working directory, so the next browse from
			// either field starts there.
			myCustomizer.setWorkingDirectory(file);
		}
	}

	/** 
	 * BrowseTestingButton_actionPerformed
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void BrowseTestingButton_actionPerformed(ActionEvent e) {
		String file = AblePanelHelper.setTextFieldFromFileDialog(
				myTestFileTextField, "Definition File (*.dfn)", "dfn",
				myCustomizer.getWorkingDirectory());
		if (file != null) {
			myCustomizer.setWorkingDirectory(file);
		}
	}

	/**
	 * GenerateButton_actionPerformed
	 * 
	 * @param event java.awt.event.ActionEvent
	 */
	private void GenerateButton_actionPerformed(ActionEvent event) {
		try {
			// The threshold here is any bean at all, unlike the 5 required by isGenerated, so with
			// 3 beans the overwrite confirmation still appears even though Reset is disabled.
			boolean isGenerated = (myAgent.getBeans() != null && myAgent
					.getBeans().size() > 0);
			if (isGenerated) {
				int selection = JOptionPane
						.showConfirmDialog(
								this,
								"This will erase existing beans and regenerate them.\nInspector property changes and inspectors themselves will need to be recreated.\n\nAre you sure you want to do this?",
								"Regenerate Beans", JOptionPane.YES_NO_OPTION);
				// Any answer but Yes cancels, including closing the dialog.
				if (selection != JOptionPane.YES_OPTION) {
					return;
				}
			}
			// Run before init, so whatever the customizer commits is already on the agent when the
			// beans are rebuilt.
			myCustomizer.updateProperties();
			// Property events fired during init are ignored so the listeners do not refresh the
			// panel partway through. The flag is cleared even if init throws.
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			try {
			  ((AbleAgent) myAgent).init();
			} finally {
			  myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			// Reloads the customizer with the rebuilt agent, which calls back into this panel to
			// refresh its counts and button states.
			myCustomizer.setObject(myAgent);
		} catch (Exception e) {
			// A failure at any step, including updateProperties or init, is reported in a dialog
			// rather than propagated to the Swing event thread.
			JOptionPane.showMessageDialog(this, e.toString(),
					"AbleDecisionTreeClassifierAgentPanel Error: GenerateButton()",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * ResetButton_actionPerformed
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void ResetButton_actionPerformed(ActionEvent e) {
		try {
			// Unlike Generate, Reset asks for no confirmation, and it commits the customizer's
			// properties before calling reset.
			myCustomizer.updateProperties();
			((AbleAgent) myAgent).reset();
			myCustomizer.setObject(myAgent);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(
					this,
					ex.toString(),
					"AbleDecisionTreeClassifierAgentPanel Error: ResetButton()",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The following refresh method is associated with property listeners for
	 * this panel. It simply calls getDataFromBean to update this panel with
	 * data from the bean.
	 * 
	 * @param event java.beans.PropertyChangeEvent
	 */
	public void refreshPanel(PropertyChangeEvent event) {
		try {
			// Reloads every field, not just the property that changed, from the already-bound
			// agent; a failure is shown as a warning anchored on the customizer.
			getDataFromBean(myAgent);
		} catch (RemoteException e) {
			JOptionPane
					.showMessageDialog(
							myCustomizer,
							"Panel values for training changed, but were not updated.\n"
									+ e.toString(),
							"AbleDecisionTreeClassifierAgentPanel Warning: refreshPanel()",
							JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Get the pointer to the help file.
	 * 
	 * @return String Returns the file that contains the help information.
	 */
	public String getHelpFileName() {
		return AbleHelp.helpFilesPath
				+ "beans/knn/doc-files/AbleDecisionTreeClassifierAgentHelp.html";
	}

	/**
	 * Get the help context for this panel
	 */
	public URL getHelpContext() {
		return com.ibm.able.Able.HomeUrl;
	}

	/**
	 * returns the copyright statement
	 * 
	 * @return String The copyright string.
	 */
	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}

}
