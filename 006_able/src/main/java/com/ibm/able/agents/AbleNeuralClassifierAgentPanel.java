/*
 * Swing customizer panel that shows and edits the settings of a neural classifier agent: the
 * training and test file names, mode, network layer sizes, stopping criteria and train/test ratio.
 * getDataFromBean copies the agent's values into the fields, and setDataOnBean parses the fields
 * and writes them back, turning bad numbers into RemoteException. Start/Stop, Generate Beans and
 * Reset Beans act on the agent directly. Their enabled state is recomputed by setButtonStates
 * whenever a file field is edited, the mode changes or the agent's data is reloaded. The
 * customizer calls refreshPanel when the agent's "training" property changes.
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

public class AbleNeuralClassifierAgentPanel extends JPanel implements AbleCustomizerPanel {

	/**
	 * The agent being edited; it stays null until the first getDataFromBean call and is not
	 * replaced by later calls.
	 */
	private AbleNeuralClassifierAgent myAgent = null;
	private AbleNeuralClassifierAgentCustomizer myCustomizer = null;
	/**
	 * The last known five-token architecture string (inputs, three hidden layers, outputs), used
	 * by setDataOnBean to tell whether the layer fields were edited.
	 */
	private String myArchitecture = null;
	private JTextField myTrainFileTextField = null, myTestFileTextField = null,
			myArchInputTextField = null, myArchHidden1TextField = null, 
			myArchHidden2TextField = null, myArchHidden3TextField = null, myArchOutputTextField = null;
	private JButton myGenerateButton = null;
	private JComboBox myAgentModeComboBox = null;
	private JTextField myTrainToTestRatioTextField = null;
	private JButton myTrainStopButton = null, myResetBeansButton = null;
	private JTextField myMinimumPercentCorrectTextField = null,
			myClassErrorToleranceTextField = null, myMaximumPassesTextField = null;
	/**
	 * One listener instance is shared by both file-name fields.
	 */
	private TextListener myTextListener = null;
	
	/**
	 * Leaves every field null, including the customizer and all components.
	 */
	private AbleNeuralClassifierAgentPanel() {
		super();
	}
	
	public AbleNeuralClassifierAgentPanel(AbleNeuralClassifierAgentCustomizer customizer) {
		super();
		myCustomizer = customizer;
		
		// A null layout means every component is placed by the absolute coordinates set in
		// initializePanel.
		setLayout(null);
		setBounds(5, 25, 525, 350);
		setPreferredSize( new Dimension( 525, 350 ));
		
		// Starts empty so that getArchitecture with a null argument tokenizes an empty string and
		// leaves the layer fields blank.
		myArchitecture = "";
		
		initializePanel();
		addPropertyListeners();
	}
	
	public void getDataFromBean( Object bean ) throws RemoteException {
		if ( myAgent == null ) {
			myAgent = (AbleNeuralClassifierAgent)bean;
		}
		
		String dataFileName = myAgent.getDataFileName();
		// Text is replaced only when it differs, because setText fires the document listener, and
		// that listener re-runs setButtonStates.
		if ( !myTrainFileTextField.getText().equals( dataFileName )) {
			myTrainFileTextField.setText( dataFileName );
		}
		
		String testDataFileName = myAgent.getTestDataFileName();
		if ( !myTestFileTextField.getText().equals( testDataFileName )) {
			myTestFileTextField.setText( testDataFileName );
		}
		
		getArchitecture( myAgent.getNetArchitecture() );
		
		int mode = myAgent.getMode();
		
		// The agent's mode number is used directly as the combo box index; changing the selection
		// fires the item listener, which also refreshes the buttons.
		if ( myAgentModeComboBox.getSelectedIndex() != mode ) {
			myAgentModeComboBox.setSelectedIndex( mode );
		}
		
		myMaximumPassesTextField.setText( String.valueOf( myAgent.getMaxNumPasses() ));
		myMinimumPercentCorrectTextField.setText( String.valueOf( myAgent.getDesiredPercentCorrect() ));
		myClassErrorToleranceTextField.setText( String.valueOf( myAgent.getTestTolerance() ));
		myTrainToTestRatioTextField.setText( String.valueOf( myAgent.getTrainToTestRatio() ));
		
		setButtonStates();
	}

	/**
	 * Splits the space-separated architecture into the five layer fields in order. For example,
	 * "10 8 0 0 3" sets Inputs=10, Hidden1=8, Hidden2=0, Hidden3=0 and Outputs=3. Tokens after the
	 * fifth are ignored, and fields with no token keep their old text. A null argument reuses the
	 * stored architecture.
	 */
	private void getArchitecture( String architecture ) {
		
		if ( architecture != null ) 
			myArchitecture = architecture;
		
		StringTokenizer tokenizer = null;
		tokenizer = new StringTokenizer( myArchitecture );
		
		int i = 0;
		
		while ( tokenizer.hasMoreTokens() ) {
			String token = tokenizer.nextToken();
			
			switch ( i ) {
				case 0:
					myArchInputTextField.setText( token );
					break;
				case 1:
					myArchHidden1TextField.setText( token );
					break;
				case 2:
					myArchHidden2TextField.setText( token );
					break;
				case 3:
					myArchHidden3TextField.setText( token );
					break;
				case 4:
					myArchOutputTextField.setText( token );
					break;
			}
			
			i++;
		}
	}

	/**
	 * A NumberFormatException from any numeric field, including a hidden layer checked by
	 * readArchitecture, is rethrown as a RemoteException with a message. Setters called before the
	 * failing field have already been applied to the agent.
	 */
	public void setDataOnBean() throws RemoteException {
		try {
			
			myAgent.setDataFileName( myTrainFileTextField.getText().trim() );
			myAgent.setTestDataFileName( myTestFileTextField.getText().trim() );
			
			String newArchitecture = readArchitecture();
			
			// setNetArch is called only when the five-token string differs from the stored one,
			// and it receives only the three hidden-layer sizes. For example, fields 10/8/0/0/3
			// give setNetArch("8 0 0").
			if ( !newArchitecture.equals( myArchitecture )) {
				
				myAgent.setNetArch( myArchHidden1TextField.getText().trim() + " " + 
					myArchHidden2TextField.getText().trim() + " " +
					myArchHidden3TextField.getText().trim() );
				
				myArchitecture = newArchitecture;
			}
			
			myAgent.setMode( myAgentModeComboBox.getSelectedIndex() );
			myAgent.setMaxNumPasses( Integer.parseInt( myMaximumPassesTextField.getText().trim()));
			myAgent.setDesiredPercentCorrect( Integer.parseInt( myMinimumPercentCorrectTextField.getText().trim()));
			myAgent.setTestTolerance( Double.valueOf( myClassErrorToleranceTextField.getText().trim()).doubleValue());
			myAgent.setTrainToTestRatio( Integer.parseInt( myTrainToTestRatioTextField.getText().trim()));
			
		} catch ( NumberFormatException e ) {
			throw new RemoteException( "Non-numeric input provided on Neural Classifer panel.\n" + e.toString() );
		} catch ( NullPointerException e ) {
			throw new RemoteException( "Blank input provided on Neural Classifer panel.\n" + e.toString() );
		}
	}
	
	/**
	 * Only the hidden-layer fields are parsed; the input and output fields are disabled and are
	 * passed through as text. The parsed values are discarded, so the calls only throw on
	 * non-numeric text.
	 */
	private String readArchitecture() throws NumberFormatException {
		// validate that the hidden layer sizes are numeric
		Integer.parseInt( myArchHidden1TextField.getText().trim());
		Integer.parseInt( myArchHidden2TextField.getText().trim());
		Integer.parseInt( myArchHidden3TextField.getText().trim());
	
		return myArchInputTextField.getText().trim() + " " +
			myArchHidden1TextField.getText().trim() + " " + 
			myArchHidden2TextField.getText().trim() + " " +
			myArchHidden3TextField.getText().trim() + " " +
			myArchOutputTextField.getText().trim();
	}
	
	private void initializePanel() {
		// y starts at -25 so that the first row lands at y=10. Each later row adds height (35).
		// Field columns start at x=170, that is, 20 plus delta plus 100.
		int x = 20, y = -25, height = 35, delta = 50, width = 60;
		
		AblePanelHelper.addLabel( this, x, y += height, 150, "Training File Name:" );
		myTrainFileTextField = AblePanelHelper.addTextField( this, x += delta + 100, y, 220 );
		myTrainFileTextField.setToolTipText( "Definition file which provides the record layout and data type" );
		myTextListener = new TextListener();
		// Add a DocumentListener to the textfield
		myTrainFileTextField.getDocument().addDocumentListener( myTextListener );
		
		// Browse sits at x=400: the field at 170 plus 230, which leaves 10 pixels after the
		// 220-wide field.
		AblePanelHelper.addButton( this, x += 230, y, 100, "Browse...", new ActionListener() { public void actionPerformed( ActionEvent event ) { BrowseTrainingButton_actionPerformed( event ); } }, "Select a definition file for constructing beans and training" );
		
		AblePanelHelper.addLabel( this, x = 20, y += height, 150, "Testing File Name:" );		
		myTestFileTextField = AblePanelHelper.addTextField( this, x += delta + 100, y, 220 );
		myTestFileTextField.setToolTipText( "Definition file which provides the record layout and data type" );
		// Add a DocumentListener to the textfield
		myTestFileTextField.getDocument().addDocumentListener( myTextListener );
		
		AblePanelHelper.addButton( this, x += 230, y, 100, "Browse...", new ActionListener() { public void actionPerformed( ActionEvent event ) { BrowseTestingButton_actionPerformed( event ); } }, "Select a definition file to test a trained network" );

		AblePanelHelper.addLabel( this, x = 20, y += height, 150, "Agent Mode:" );
		myAgentModeComboBox = AblePanelHelper.addComboBox( this, x += delta + 100, y, 100 );
		for ( int i = 0; i < AbleNetwork.MODE_NAMES.length; i++ ) {
			myAgentModeComboBox.addItem( AbleNetwork.MODE_NAMES[ i ]);
		}
		myAgentModeComboBox.addItemListener( new ItemListener() { public void itemStateChanged( ItemEvent event ) { setButtonStates(); } });
		
		// The ratio label goes at 300 and its field at 400, on the same row as the mode combo box.
		AblePanelHelper.addLabel( this, x += 130, y, 150, "Train/Test Ratio:" );
		myTrainToTestRatioTextField = AblePanelHelper.addTextField( this, x += 100, y, 50 );
		myTrainToTestRatioTextField.setToolTipText( "Ratio of training epochs to test epochs in autoTrain mode" );
		
		// The five column headings and the five layer fields share columns 60 apart, starting at
		// 170, so each heading sits directly above its 50-wide field.
		x = 170;
		
		AblePanelHelper.addLabel( this, x += 0, y += height, width, "Inputs" );
		AblePanelHelper.addLabel( this, x += width, y, width, "Hidden1" );
		AblePanelHelper.addLabel( this, x += width, y, width, "Hidden2" );
		AblePanelHelper.addLabel( this, x += width, y, width, "Hidden3" );
		AblePanelHelper.addLabel( this, x += width, y, width, "Outputs" );
		
		AblePanelHelper.addLabel( this, x = 20, y += 20, 150, "Network Architecture:" );
		x = 170;
		myArchInputTextField = AblePanelHelper.addTextField( this, x, y, width - 10 );
		myArchInputTextField.setEnabled( false );
		myArchInputTextField.setToolTipText ( "Number of inputs" );
		myArchHidden1TextField = AblePanelHelper.addTextField( this, x += width, y, width - 10 );
		myArchHidden1TextField.setToolTipText( "Nodes in hidden layer 1" );
		myArchHidden2TextField = AblePanelHelper.addTextField( this, x += width, y, width - 10 );
		myArchHidden2TextField.setToolTipText( "Nodes in hidden layer 2" );
		myArchHidden3TextField = AblePanelHelper.addTextField( this, x += width, y, width - 10 );
		myArchHidden3TextField.setToolTipText( "Nodes in hidden layer 3" );
		myArchOutputTextField = AblePanelHelper.addTextField( this, x += width, y, width - 10 );
		myArchOutputTextField.setToolTipText( "Number of outputs" );
		myArchOutputTextField.setEnabled( false );
		
		x = 190;
		
		myGenerateButton = AblePanelHelper.addButton( this, x += 0, y += height, 180, "Generate Beans", new ActionListener() { public void actionPerformed( ActionEvent event ) { GenerateButton_actionPerformed( event );} }, "Create beans from training data" );
		
		AblePanelHelper.addLabel( this, x = 20, y += height, 190, "Minimum Percent Correct:" );
		myMinimumPercentCorrectTextField = AblePanelHelper.addTextField( this, x += 200, y, 50 );
		
		AblePanelHelper.addLabel( this, x = 20, y += height, 190, "Classification Error Tolerance:" );
		myClassErrorToleranceTextField = AblePanelHelper.addTextField( this, x += 200, y, 50 );
		myClassErrorToleranceTextField.setToolTipText( "Error tolerance used in Test mode to classify data" );
		
		AblePanelHelper.addLabel( this, x = 20, y += height, 190, "Maximum Passes:" );
		myMaximumPassesTextField = AblePanelHelper.addTextField( this, x += 200, y, 50 );
		
		x = 100;
		
		myTrainStopButton = AblePanelHelper.addButton( this, x += 0, y += height, 140, "Start", new ActionListener() { public void actionPerformed( ActionEvent event ) { TrainButton_actionPerformed( event ); } }, "Train/Test/Run the agent" );
		myResetBeansButton = AblePanelHelper.addButton( this, x += 190, y, 140, "Reset Beans", new ActionListener() { public void actionPerformed( ActionEvent event ) { ResetButton_actionPerformed( event ); } }, "Reset all agent beans" );
	}

	private void addPropertyListeners() {
		myCustomizer.addPropertyChangeMethod( "training", this, "refreshPanel" );
	}

	/**
	 * Start is enabled in mode index 0 only when a training file is named and beans exist, and in
	 * index 1 only when a test file is named and beans exist. Any other mode index disables it.
	 * Reset needs beans and no training in progress. A RemoteException leaves the buttons as they
	 * were.
	 */
	private void setButtonStates() {
		try {
			// The button label is set first, because TrainButton_actionPerformed decides between
			// start and stop from this text.
			boolean isTraining = myAgent.isTraining();
			setTrainingStopButton( isTraining );
			boolean trainSet = myTrainFileTextField.getText().trim().length() > 0;
			boolean testSet = myTestFileTextField.getText().trim().length() > 0;
			boolean generated = isGenerated();
			myGenerateButton.setEnabled( trainSet );
			if ( myAgentModeComboBox.getSelectedIndex() == 0 ) {
				myTrainStopButton.setEnabled( trainSet && generated );
			} else if ( myAgentModeComboBox.getSelectedIndex() == 1 ) {
				myTrainStopButton.setEnabled( testSet && generated );
			} else {
				myTrainStopButton.setEnabled( false );
			}
			myResetBeansButton.setEnabled( !isTraining && generated );
		} catch ( RemoteException e ) {
		// Do nothing
		}
	}

	private void setTrainingStopButton( boolean isTraining ) {
		if ( isTraining ) {
			myTrainStopButton.setText( "Stop" );
			myTrainStopButton.setToolTipText( "Stop processing data from the agent's import bean" );
		} else {
			myTrainStopButton.setText( "Start" );
			myTrainStopButton.setToolTipText( "Start processing data from the agent's import bean" );
		}
	}
	
	/**
	 * Counts as generated only when the agent exists and holds at least five beans.
	 */
	private boolean isGenerated() throws RemoteException {
		return ( myAgent != null && myAgent.getBeans() != null && myAgent.getBeans().size() >= 5 );
	}
	
	/**
	 * When the dialog returns a directory, it becomes the customizer's working directory, so the
	 * next file dialog opens there.
	 */
	private void BrowseTrainingButton_actionPerformed( ActionEvent event ) { 
		String directory = AblePanelHelper.setTextFieldFromFileDialog( myTrainFileTextField, "Definition File (*.dfn)", "dfn",
					myCustomizer.getWorkingDirectory() ); 
		if ( directory != null ) {
			myCustomizer.setWorkingDirectory( directory );
		}
	}
	
	/**
	 * Works like the training Browse button, but filters for .dat files instead of .dfn files.
	 */
	private void BrowseTestingButton_actionPerformed( ActionEvent event ) { 
		String directory = AblePanelHelper.setTextFieldFromFileDialog( myTestFileTextField, "Test Data File (*.dat)", "dat",
					myCustomizer.getWorkingDirectory() );
		if ( directory != null ) {
			myCustomizer.setWorkingDirectory( directory );
		}
	}
	
	private void GenerateButton_actionPerformed( ActionEvent event ) {
		try {
			// A confirmation is asked only when beans already exist. Any answer other than Yes,
			// including closing the dialog, cancels.
			if ( myAgent.getBeans() != null && myAgent.getBeans().size() > 0
					&& ( JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog( this, 
							"This will erase existing beans and regenerate them.\n" +
							"Inspector property changes and inspectors themselves will need to be recreated.\n\n" +
							"Are you sure you want to do this?",
							"Regenerate Beans", JOptionPane.YES_NO_OPTION ))) {
				return;
			}
			// The customizer's updateProperties is called before the agent is reinitialized, and
			// only when the user has confirmed or no beans existed.
			myCustomizer.updateProperties();
			
			// Property-change events are suppressed around init so the customizer does not react
			// to changes that init makes itself. The flag is cleared even if init throws.
			myCustomizer.setIgnoreAnyPropertyChanges( true );
			try {
				myAgent.init();
			} finally {
				myCustomizer.setIgnoreAnyPropertyChanges( false );
			}
		
			// The agent is handed back to the customizer after init, so the customizer works from
			// the agent's state after initialization.
			myCustomizer.setObject( myAgent );
		} catch ( RemoteException e ) {
			JOptionPane.showMessageDialog( this, e.toString(), "AbleNeuralClassifierAgentPanel Error: GenerateButton()",
					JOptionPane.ERROR_MESSAGE );
		}
	}
	
	/**
	 * The action follows the current label: "Stop" stops training, and anything else pushes
	 * properties and starts training. The label itself changes only through setButtonStates.
	 */
	private void TrainButton_actionPerformed( ActionEvent event ) {
		try {
			if ( myTrainStopButton.getText().startsWith( "Stop" )) {
				myAgent.stopTraining();
			} else {
				myCustomizer.updateProperties();
				myAgent.startTraining();
			}
		} catch ( RemoteException e ) {
			JOptionPane.showMessageDialog( this, e.toString(), "AbleNeuralClassifierAgentPanel Error: TrainButton()",
					JOptionPane.WARNING_MESSAGE );
		}
	}
	
	/**
	 * Properties are updated before reset, and the agent is then passed back to the customizer, in
	 * the same order as Generate.
	 */
	private void ResetButton_actionPerformed( ActionEvent event ) {
		try {
			myCustomizer.updateProperties();
			myAgent.reset();
			myCustomizer.setObject( myAgent );
		} catch ( RemoteException e ) {
			JOptionPane.showMessageDialog( this, e.toString(), "AbleNeuralClassifierAgentPanel Error: ResetButton()",
					JOptionPane.ERROR_MESSAGE );
		}
	}
	
	/**
	 * Re-reads every field from the agent already held. The customizer registers this method by
	 * its name as a string in addPropertyListeners. Failures are shown as a warning dialog placed
	 * over the customizer.
	 */
	public void refreshPanel( PropertyChangeEvent event ) {
		try {
			getDataFromBean( myAgent );
		} catch ( RemoteException e ) {
			JOptionPane.showMessageDialog( myCustomizer, "Panel values for training changed, but were not updated.\n" + e.toString(),
					"AbleNeuralClassifierAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE );
		}
	}	
	/**
	 * The path is built by appending a fixed relative path to the shared help directory.
	 */
	public String getHelpFileName() {
		return AbleHelp.helpFilesPath + "agents/doc-files/AbleNeuralClassifierAgentHelp.html";
	}

	public URL getHelpContext() {
		return Able.HomeUrl;
	}

	/**
	 * Any insert, remove or attribute change in either file-name field re-evaluates which buttons
	 * are enabled. An empty or whitespace-only name disables the buttons that depend on that file.
	 */
	class TextListener implements DocumentListener {
		public void changedUpdate( DocumentEvent event ) {
			// refresh button states
			setButtonStates();
		}
		public void insertUpdate( DocumentEvent event ) {
			// refresh button states
			setButtonStates();
		}
		public void removeUpdate( DocumentEvent event ) {
			// refresh button states
			setButtonStates();
		}
	}
	
	/**
	 * Returns a fixed notice string; nothing in this class calls it.
	 */
	public static String Copyright() {
		return "(C) Copyright Example Vendor 1999, 2000.";
	}
}
