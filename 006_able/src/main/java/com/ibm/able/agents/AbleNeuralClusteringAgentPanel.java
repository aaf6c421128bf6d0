/*
 * Shows a neural clustering agent's settings for editing and lets the user generate, start or
 * stop, and reset the agent's beans. The agent reference is only bound on the first
 * getDataFromBean call, and the button handlers and setButtonStates rely on it, so that call must
 * come before the user acts. getDataFromBean copies agent values into the widgets, and
 * setDataOnBean copies them back, turning parse errors into RemoteException. The myArchitecture
 * string is a cache shared by both directions: rows and columns are pushed to the agent only when
 * it differs. setButtonStates is rerun whenever a file field, the mode or the bean data changes.
 */
package com.ibm.able.agents;

import com.ibm.able.Able;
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
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * AbleNeuralClusteringAgentPanel is the customizer panel for an AbleNeuralClusteringAgent
 *
 * @see AbleNeuralClusteringAgent
 * @see AbleNeuralClusteringAgentCustomizer
 */
public class AbleNeuralClusteringAgentPanel extends JPanel implements AbleCustomizerPanel 
{
	// Private refs
	private AbleNeuralClusteringAgent       myAgent = null;
	/**
	 * Supplies the working directory for file dialogs, updateProperties, setObject and
	 * property-change registration.
	 */
	private AbleNeuralClusteringAgentCustomizer myCustomizer = null;

	// String for holding number of net inputs, rows, and columns
	private String myArchitecture = null;

	// Widgets
	private JTextField myTrainFileTextField = null;
	private JTextField myTestFileTextField = null;
	/**
	 * Read-only display of the input count, because it is disabled in initializePanel.
	 */
	private JTextField myArchInputTextField = null;
	private JTextField myArchOutput1TextField = null;
	private JTextField myArchOutput2TextField = null;
	private JButton myGenerateButton = null;
	private JComboBox myAgentModeComboBox = null;
	private JButton myTrainStopButton = null;
	private JButton myResetBeansButton = null;
	private JTextField myMaximumPassesTextField = null;

	/**
	 * One listener is shared by both file fields, so editing either one rechecks the buttons.
	 */
	private TextListener myTextListener = null;

	// Constructors
	private AbleNeuralClusteringAgentPanel() {}
	/**
	 * The panel cannot show any values until getDataFromBean supplies the agent.
	 */
	public AbleNeuralClusteringAgentPanel(AbleNeuralClusteringAgentCustomizer customizer) 
	{
		super();

		myCustomizer = customizer;

		// With no layout manager, every widget is placed by the pixel coordinates computed in
		// initializePanel.
		setLayout(null); // turn off layout manager

		setBounds(5, 25, 525, 350);
		setPreferredSize(new Dimension(525, 350));

		// Uninitialized
		myArchitecture = "";

		// The widgets must exist before the property listener is registered, because refreshPanel
		// writes into them.
		initializePanel();
		addPropertyListeners();
	}

	// Get bean attributes and display attributes in panel
	public void getDataFromBean(Object currentBean) throws RemoteException 
	{
		// Keep the agent reference on first use
		if (myAgent == null)
			myAgent = (AbleNeuralClusteringAgent)currentBean;

		// Training file
		String fileName = myAgent.getDataFileName();
		// Text is replaced only when it differs, because setText fires document events and each
		// one reruns setButtonStates.
		if (!myTrainFileTextField.getText().equals(fileName))
			myTrainFileTextField.setText(fileName);
		// Testing file
		fileName = myAgent.getTestDataFileName();
		if (!myTestFileTextField.getText().equals(fileName))
			myTestFileTextField.setText(fileName);

		// An architecture string such as "12 4 6" is split into the inputs, rows and columns
		// fields.
		getArchitecture(myAgent.getNetArchitecture());

		int mode = myAgent.getMode();
		// Changing the selection fires the item listener, which also reruns setButtonStates.
		if (myAgentModeComboBox.getSelectedIndex() != mode)
			myAgentModeComboBox.setSelectedIndex(mode);

		// The maximum passes field is overwritten every time, so any unsaved edit to it is lost.
		myMaximumPassesTextField.setText(String.valueOf(myAgent.getMaxNumPasses()));

		// Set button states
		setButtonStates();
	}

	/**
	 * A null argument keeps the cached string. Whitespace tokens fill the three fields in order:
	 * "12 4 6" gives inputs 12, rows 4 and columns 6. Tokens after the third are ignored, and with
	 * fewer tokens the remaining fields keep their old text.
	 */
	private void getArchitecture(String architecture)
	{
		// If argument given
		if (architecture != null)
			myArchitecture = architecture;

		StringTokenizer tokens = new StringTokenizer(myArchitecture);

		int i = 0;
		while( tokens.hasMoreTokens() )
		{
			String token = tokens.nextToken();

			switch (i){
			case 0:		myArchInputTextField.setText(token);	break;
			case 1:		myArchOutput1TextField.setText(token);	break;
			case 2:		myArchOutput2TextField.setText(token);	break;
			}
			i++;
		}
	}

	// Set bean attributes from values in panel
	public void setDataOnBean() throws RemoteException 
	{
		// The file names are set before anything is parsed, so they are applied even when a later
		// number is rejected.
		try
		{
			// Training file
			myAgent.setDataFileName(myTrainFileTextField.getText().trim());
			// Testing file
			myAgent.setTestDataFileName(myTestFileTextField.getText().trim());
			
			// Get architecture string
			String tempArchitecture = readArchitecture();
			// The comparison is against the cache. If the cache holds "12 4 6" and the fields hold
			// 12, 5, 6, the new string "12 5 6" differs, so setNumRows(5) and setNumCols(6) are
			// called. The input count is never sent to the agent.
			if (!tempArchitecture.equals(myArchitecture))
			{
				myAgent.setNumRows(Integer.parseInt(myArchOutput1TextField.getText().trim()));
				myAgent.setNumCols(Integer.parseInt(myArchOutput2TextField.getText().trim()));
				myArchitecture = tempArchitecture;
			}

			// The combo index doubles as the mode value, because the items are added in MODE_NAMES
			// order.
			myAgent.setMode(myAgentModeComboBox.getSelectedIndex());

			// If this parse fails, rows, columns and mode have already been applied.
			myAgent.setMaxNumPasses(Integer.parseInt(myMaximumPassesTextField.getText().trim()));
		}
		catch (NumberFormatException nfe)
		{
			// Callers see only RemoteException, whatever field held the non-numeric text.
			throw new RemoteException("Non-numeric input provided on Neural Clustering panel.\n" + 
									  nfe.toString());
		}
		catch (NullPointerException npe)
		{
			throw new RemoteException("Blank input provided on Neural Clustering panel.\n" + 
									  npe.toString());
		}
	}

	/**
	 * Rows and columns are parsed only to reject non-numeric text before the string is built; the
	 * parsed values are thrown away. The trimmed values are joined with single spaces so the
	 * result can equal a cached string such as "12 4 6".
	 */
	private String readArchitecture() throws NumberFormatException
	{
		// Validate that rows and columns are numeric
		Integer.parseInt(myArchOutput1TextField.getText().trim());
		Integer.parseInt(myArchOutput2TextField.getText().trim());

		String architecture = myArchInputTextField.getText().trim() + " " +
				myArchOutput1TextField.getText().trim() + " " +
				myArchOutput2TextField.getText().trim();

		return architecture;
	}

	// UI
	private void initializePanel() 
	{
		// Locations
		int labelY = 10, componentY = labelY;
		// Each row sits 40 pixels below the previous one; the architecture row gets 20 more for
		// its column headings.
		final int componentYInc = 40;

		final int label0X = 20;
		// Input widgets start 150 pixels to the right of the label column.
		final int component0X = label0X+150;
		final int componentWidth = 100;

		// Training file name
		AblePanelHelper.addLabel(this, label0X, labelY, componentWidth+50, "Training File Name:");
		myTrainFileTextField = AblePanelHelper.addTextField(this, component0X, componentY, componentWidth+50+70);
		myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");
		myTextListener = new TextListener();
		myTrainFileTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this, 400, componentY, 100, "Browse...", 
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// The customizer's working directory is updated only when the dialog
						// returns a non-null path.
						String path = AblePanelHelper.setTextFieldFromFileDialog(myTrainFileTextField, "Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
						if (path != null)
							myCustomizer.setWorkingDirectory(path);
					}
				},
				"Select a definition file for constructing beans and training");

		// Testing file
		labelY += componentYInc;
		componentY += componentYInc;

		AblePanelHelper.addLabel(this, label0X, labelY, componentWidth+50, "Testing File Name:");
		myTestFileTextField = AblePanelHelper.addTextField(this, component0X, componentY, componentWidth+50+70);
		myTestFileTextField.setToolTipText("Definition file which provides the record layout and data type");
		// Sharing the listener makes the Start and Generate states follow the test file field too.
		myTestFileTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this, 400, componentY, 100, "Browse...", 
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						String path = AblePanelHelper.setTextFieldFromFileDialog(myTestFileTextField, "Test Data File (*.dat)", "dat", myCustomizer.getWorkingDirectory());
						if (path != null)
							myCustomizer.setWorkingDirectory(path);
					}
				},
				"Select a definition file to test a trained network");

		// Agent mode
		labelY += componentYInc;
		componentY += componentYInc;

		AblePanelHelper.addLabel(this, label0X, labelY, componentWidth+50, "Agent Mode:");
		myAgentModeComboBox = AblePanelHelper.addComboBox(this, component0X, componentY, componentWidth);
		int i;
		// Item positions match the mode numbers that getMode and setMode use.
		for (i=0; i < AbleNetwork.MODE_NAMES.length; i++)
			myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);
		myAgentModeComboBox.addItemListener(
				new ItemListener()
				{
					// Switching mode changes which file field the Start button depends on.
					public void itemStateChanged(ItemEvent e) { setButtonStates(); }
				});

		// Architecture
		labelY += componentYInc;
		componentY += componentYInc;

		// Labels
		AblePanelHelper.addLabel(this, component0X, labelY, componentWidth, "Inputs");
		AblePanelHelper.addLabel(this, component0X+componentWidth, labelY, componentWidth, "Output Rows");
		AblePanelHelper.addLabel(this, component0X+2*componentWidth, labelY, componentWidth, "Columns");

		labelY += 20;
		componentY += 20;

		AblePanelHelper.addLabel(this, label0X, labelY, componentWidth+50, "Network Architecture:");
		myArchInputTextField = AblePanelHelper.addTextField(this, component0X, componentY, componentWidth-10);
		// Disabled, so it only ever shows the value loaded from the agent, though readArchitecture
		// still includes it in the compared string.
		myArchInputTextField.setEnabled(false);
		myArchInputTextField.setToolTipText("Number of inputs");
		myArchOutput1TextField = AblePanelHelper.addTextField(this, component0X+componentWidth, componentY, componentWidth-10);
		myArchOutput1TextField.setToolTipText("Number of row outputs");
		myArchOutput2TextField = AblePanelHelper.addTextField(this, component0X+2*componentWidth, componentY, componentWidth-10);
		myArchOutput2TextField.setToolTipText("Number of column outputs");

		// Generate button
		labelY += componentYInc;
		componentY += componentYInc;

		myGenerateButton = AblePanelHelper.addButton(this, 190, componentY, componentWidth+80, "Generate Beans",
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						GenerateButton_actionPerformed(e);
					}
				},
				"Create beans from training data");

		labelY += componentYInc;
		componentY += componentYInc;

		// Maximum passes
		AblePanelHelper.addLabel(this, label0X, labelY, componentWidth+70, "Maximum Passes:");
		// Half-width field, shifted 30 pixels right of the other inputs.
		myMaximumPassesTextField = AblePanelHelper.addTextField(this, component0X+30, componentY, componentWidth/2);

		// Train-Stop button
		labelY += componentYInc;
		componentY += componentYInc;

		// One button serves as both Start and Stop; its label decides what
		// TrainButton_actionPerformed does.
		myTrainStopButton = AblePanelHelper.addButton(this, label0X+80, componentY, componentWidth+40, "Start",
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						TrainButton_actionPerformed(e);
					}
				},
				"Train/Test/Run the agent");

		myResetBeansButton = AblePanelHelper.addButton(this, label0X+80+componentWidth+90, componentY, componentWidth+40, "Reset Beans",
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						ResetButton_actionPerformed(e);
					}
				},
				"Reset all agent beans");
	}

	private void addPropertyListeners()
	{
		// Registers refreshPanel by its name for "training" property changes, so this string must
		// stay in step with that method's name.
		myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
	}

	/**
	 * Generate needs a training file. Start needs the mode's file plus generated beans: for
	 * example, mode 0 with "a.dfn" and four beans is enabled, but three beans disable it. Reset
	 * needs generated beans and no training in progress. A RemoteException leaves the states as
	 * they were.
	 */
	private void setButtonStates()
	{
		try 
		{
			// Stop button
			boolean isTraining = myAgent.isTraining();
			setTrainingStopButton(isTraining);

			// Check for input
			boolean enable = myTrainFileTextField.getText().trim().length() > 0;
			boolean testEnable = myTestFileTextField.getText().trim().length() > 0;
			boolean genValid = isGenerated(); // Check for generation
			myGenerateButton.setEnabled(enable);
			// Mode 0 depends on the training file, mode 1 on the test file, and any other mode
			// keeps Start disabled.
			if (myAgentModeComboBox.getSelectedIndex() == 0)
				myTrainStopButton.setEnabled(enable && genValid); // Mode 0 requires training data
			else if (myAgentModeComboBox.getSelectedIndex() == 1)
				myTrainStopButton.setEnabled(testEnable && genValid); // Mode 1 requires test data
			else
				myTrainStopButton.setEnabled(false); // Other modes cannot be started here
			myResetBeansButton.setEnabled(!isTraining && genValid);
		} 
		catch (RemoteException e) 
		{
			//Do nothing
		}
	}

	/**
	 * TrainButton_actionPerformed checks the "Stop" prefix of this label, so the two labels must
	 * keep these words.
	 */
	private void setTrainingStopButton(boolean isTraining)
	{
		if (isTraining)
		{
			myTrainStopButton.setText("Stop");
			myTrainStopButton.setToolTipText("Stop processing data from the agent's import bean");
		}
		else
		{
			myTrainStopButton.setText("Start");
			myTrainStopButton.setToolTipText("Start processing data from the agent's import bean");
		}
	}

	/**
	 * isGenerated
	 *   Checks if Generate Beans button has been processed or not.
	 *
	 *   Returns true if there is required number of beans on the agent, false otherwise.
	 */
	private boolean isGenerated() throws RemoteException
	{
		// At least four beans must exist on the agent
		if (!(myAgent == null || myAgent.getBeans() == null || myAgent.getBeans().size() < 4))
			return true;
		// A null agent, a null bean list or fewer than four beans all end here; for example, three
		// beans give false.
		return false;
	}

	// Handle button press
	void GenerateButton_actionPerformed(java.awt.event.ActionEvent e) 
	{
		// Any reply but Yes cancels, closing the dialog included. The question is asked only when
		// the agent already has beans.
		try
		{
			// Ask if user wants to generate when there may already be beans
			if ((myAgent.getBeans() != null && myAgent.getBeans().size() > 0) &&
					(JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, 
							"This will erase existing beans and regenerate them.\n" +
							"Inspector property changes and inspectors themselves will need to be recreated.\n\n" +
							"Are you sure you want to do this?",
							"Regenerate Beans", JOptionPane.YES_NO_OPTION)))
				return;					
			
			// Get values from the panel to the bean
			myCustomizer.updateProperties();
			
			// Property changes are ignored while init rebuilds the beans, and the finally block
			// restores them even when init throws.
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			try
			{
				myAgent.init();
			}
			finally
			{
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			
			// Set new bean values into panel
			myCustomizer.setObject(myAgent);
		}
		catch (RemoteException re)
		{
			// Errors from the confirmation step, updateProperties, init or setObject all end in
			// this dialog, and the panel is not reloaded.
			JOptionPane.showMessageDialog(this, re.toString(), "AbleNeuralClusteringAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
		}
	}

	void TrainButton_actionPerformed(java.awt.event.ActionEvent e) 
	{
		try
		{
			// The action follows the label rather than asking the agent, and stopping does not
			// push the panel values.
			if (myTrainStopButton.getText().startsWith("Stop"))
				myAgent.stopTraining();
			else
			{
				// Get values from the panel to the bean
				myCustomizer.updateProperties();
				
				// Start processing
				myAgent.startTraining();
			}
		}
		catch (RemoteException re)
		{
			// Start or stop failures are shown as warnings, unlike the error dialogs used by
			// Generate and Reset.
			JOptionPane.showMessageDialog(this, re.toString(), "AbleNeuralClusteringAgentPanel Error: TrainButton()", JOptionPane.WARNING_MESSAGE);
		}
	}

	void ResetButton_actionPerformed(java.awt.event.ActionEvent e) 
	{
		try
		{
			// Get values from the panel to the bean
			myCustomizer.updateProperties();
			// Panel values are pushed first so the reset uses what is currently on screen.
			myAgent.reset();	// Reset the agent and beans
			// Reloading through the customizer refreshes every field from the reset agent.
			myCustomizer.setObject(myAgent);	// Sync the panel values with the reset bean values
		} catch (RemoteException re) {
			JOptionPane.showMessageDialog(this, re.toString(), "AbleNeuralClusteringAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** 
	 * refreshPanel is callback listener for training property changes
	 * from our bean.  This self-method is used in conjunction with addPropertyChangeMethod.
	 */
	public void refreshPanel(PropertyChangeEvent pce)
	{
		try 
		{
			// Reloads every field, not only the training state, so unsaved edits to the fields the
			// agent reports differently, and always to maximum passes, are replaced.
			getDataFromBean(myAgent);
		} 
		catch (RemoteException re) 
		{
			// The dialog is parented to the customizer, not to this panel.
			JOptionPane.showMessageDialog(myCustomizer, "Panel values for training changed, but were not updated.\n" + re.toString(),
					"AbleNeuralClusteringAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
		}
	}

	// Method to obtain help html file
	// Returns file name
	public String getHelpFileName() { return AbleHelp.helpFilesPath+"agents/doc-files/AbleNeuralClusteringAgentHelp.html"; }
	/**
	 * The help context is the general home URL rather than a page specific to this panel.
	 */
	public URL getHelpContext() { return Able.HomeUrl; }

	/**
	 * Each kind of document change, whether typing, deleting or replacing text, reruns
	 * setButtonStates straight away.
	 */
	class TextListener implements DocumentListener{
		public void changedUpdate(DocumentEvent e) {setButtonStates();}
		public void insertUpdate(DocumentEvent e) {setButtonStates();}
		public void removeUpdate(DocumentEvent e) {setButtonStates();}
	}

	public static String Copyright() { return "(C) Copyright IBM Corporation 1999, 2000."; }
}
