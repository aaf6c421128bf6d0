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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Customizer panel for the neural prediction agent. */
public class AbleNeuralPredictionAgentPanel extends JPanel
    implements AbleCustomizerPanel {

  // Agent being edited and the customizer containing this panel
  private AbleNeuralPredictionAgent myAgent = null;
  private AbleNeuralPredictionAgentCustomizer myCustomizer = null;
  private String myArchitecture = null;

  // GUI components
  private JTextField myTrainFileTextField = null;
  private JTextField myTestFileTextField = null;
  private JTextField myArchInputTextField = null;
  private JTextField myArchHidden1TextField = null;
  private JTextField myArchHidden2TextField = null;
  private JTextField myArchHidden3TextField = null;
  private JTextField myArchOutputTextField = null;
  private JButton myGenerateButton = null;
  private JComboBox myAgentModeComboBox = null;
  private JTextField myTrainToTestRatioTextField = null;
  private JButton myTrainStopButton = null;
  private JButton myResetBeansButton = null;
  private JTextField myMinimumPercentCorrectTextField = null;
  private JTextField myMaximumPercentIncorrectTextField = null;

  private JTextField myMaximumPassesTextField = null;
  private JTextField myMaximumRMSErrorTextField = null;
  private JCheckBox myExplicitErrorModeCheckBox = null;
  private JTextField myToleranceTextField = null;

  private TextListener myTextListener = null;

  static public String Copyright() {
    return "(C) Copyright Sample Systems 1999, 2000.";
  }

  private AbleNeuralPredictionAgentPanel() {}

  /** Constructor as called by AbleCustomizer.
   * The panel is 525 by 350 pixels.
   **/
  public AbleNeuralPredictionAgentPanel(AbleNeuralPredictionAgentCustomizer customizer) {
    myCustomizer = customizer;

    // Components are positioned absolutely.
    setLayout(null);

    setBounds(5,25,525,350);
    setPreferredSize(new Dimension(525,350));

    // Construct and initialize the panel.
    myArchitecture = "";
    initializePanel();
    addPropertyListeners();
  } // New AbleNeuralPredictionAgentPanel

  /** Populate the GUI panel from the bean.
   * @param bean the bean from which to get data
   **/
  public void getDataFromBean(Object bean) throws RemoteException {
    // The agent is bound once. Later calls ignore the argument and reread the first agent;
    // refreshPanel relies on this by passing myAgent.
    if(myAgent == null )
      myAgent = (AbleNeuralPredictionAgent)bean;

    // Data files
    String trainDataFileName = myAgent.getDataFileName();
    // setText fires document events that rerun setButtonStates, so the text is replaced only when
    // it differs.
    if (!myTrainFileTextField.getText().equals(trainDataFileName))
      myTrainFileTextField.setText(trainDataFileName);

    String testDataFileName = myAgent.getTestDataFileName();
    if (!myTestFileTextField.getText().equals(testDataFileName))
      myTestFileTextField.setText(testDataFileName);

    // Architecture
    String architecture = myAgent.getNetArchitecture();
    // A null architecture here would reuse the stored string.
    getArchitecture(architecture);

    // Operations
    final int mode = myAgent.getMode();
    // setSelectedIndex fires the item listener, hence the guard. The mode must lie within
    // MODE_NAMES, or Swing rejects the index.
    if (myAgentModeComboBox.getSelectedIndex() != mode)
      myAgentModeComboBox.setSelectedIndex(mode);

    // These fields have no listeners, so they are set unconditionally. This overwrites any unsaved
    // edits when refreshPanel runs.
    myMaximumPassesTextField.setText(String.valueOf(myAgent.getMaxNumPasses()));
    myMaximumRMSErrorTextField.setText(String.valueOf(myAgent.getMaxRMSError()));
    myToleranceTextField.setText(String.valueOf(myAgent.getTolerance()));

    myExplicitErrorModeCheckBox.setSelected(myAgent.getExplicitErrorMode());

    myTrainToTestRatioTextField.setText(String.valueOf(myAgent.getTrainToTestRatio()));

    // Runs last so the enabled states reflect the values just loaded.
    setButtonStates();
  } // getDataFromBean

  /** Show the network architecture from the passed string or (if null) from the last stored one.
   * @param architecture the architecture string (inputs, hidden1, hidden2, hidden3, outputs) separated by whitespace, or null to reuse the stored one.
   **/
  private void getArchitecture(String architecture) {
    if (architecture != null )
      myArchitecture = architecture;
    // Tokens past the fifth are ignored. With fewer tokens, or an empty string, the remaining
    // fields keep their previous text.
    StringTokenizer archTok = new StringTokenizer(myArchitecture);
    String str;
    for (int i = 0; archTok.hasMoreTokens(); i++ ) {
      str = archTok.nextToken();
      switch (i) {
        case 0: myArchInputTextField.setText(str); break;
        case 1: myArchHidden1TextField.setText(str); break;
        case 2: myArchHidden2TextField.setText(str); break;
        case 3: myArchHidden3TextField.setText(str); break;
        case 4: myArchOutputTextField.setText(str); break;
      }
    } // for

  } // getArchitecture

  /** Populate the bean from the GUI panel.
   * @exception RemoteException if the input is non-numeric or blank.
   **/
  public void setDataOnBean() throws RemoteException {
    try {
      // Data files
      myAgent.setDataFileName(myTrainFileTextField.getText().trim());
      myAgent.setTestDataFileName(myTestFileTextField.getText().trim());

      // Architecture
      String architecture = readArchitecture();
      // The stored string holds all five fields, but only the three hidden sizes reach setNetArch
      // because inputs and outputs are read-only. For example, "4 10 5 0 1" sends "10 5 0". If
      // nothing changed, the net is left as it is.
      if (!architecture.equals(myArchitecture)) {
        myAgent.setNetArch(myArchHidden1TextField.getText().trim() + " "
            + myArchHidden2TextField.getText().trim() + " "
            + myArchHidden3TextField.getText().trim() );
        // Stored only after setNetArch returns, so a failed update is retried on the next save.
        myArchitecture = architecture;
      }

      // Operations.  Note: getSelectedIndex() returns int; getSelectedItem returns Object 
      myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
      // Each setter runs as soon as its field parses, so when a later field fails, the values set
      // before it are already on the agent. Both parse failures become RemoteException, the only
      // checked type callers handle.
      myAgent.setMaxNumPasses(Integer.parseInt(myMaximumPassesTextField.getText().trim()));
      Double maxRms = new Double(myMaximumRMSErrorTextField.getText().trim());
      myAgent.setMaxRMSError(maxRms);

      Double toleranceValue = new Double(myToleranceTextField.getText().trim());
      myAgent.setTolerance(toleranceValue);
    
      myAgent.setExplicitErrorMode(myExplicitErrorModeCheckBox.isSelected());

      myAgent.setTrainToTestRatio(Integer.parseInt(myTrainToTestRatioTextField.getText().trim()));
    } catch (NumberFormatException e) {
      throw new RemoteException("Non-numeric input provided on Neural Prediction panel.\n" + e.toString());
    } catch (NullPointerException e) {
      throw new RemoteException("Blank input provided on Neural Prediction panel.\n" + e.toString());
    }
  } // setDataOnBean

  /** Get the updated network architecture from the GUI and return it in a new string.
   * @exception java.lang.NumberFormatException if architecture values are non-numeric
   **/
  private String readArchitecture() throws NumberFormatException{
    String newArch = null;
    // Validate the hidden layer sizes
    Integer.parseInt(myArchHidden1TextField.getText().trim());
    Integer.parseInt(myArchHidden2TextField.getText().trim());
    Integer.parseInt(myArchHidden3TextField.getText().trim());

    return myArchInputTextField.getText().trim() + " " +
      myArchHidden1TextField.getText().trim() + " " +
      myArchHidden2TextField.getText().trim() + " " +
      myArchHidden3TextField.getText().trim() + " " +
      myArchOutputTextField.getText().trim() ;
  }

  /** Create and arrange the components */
  private void initializePanel() {    

    // Rows are 35 pixels apart, starting at 10. Labels sit at x 20, fields at 170, and buttons at
    // 400, all within the 525-pixel width.
    int rowY = 10;
    int deltaY = 35;
    int headerHeight = 50;
    int columnWidth = 60;

    /// Data files
    AblePanelHelper.addLabel(this, 20, rowY, 150, "Training File Name:");

    myTrainFileTextField = AblePanelHelper.addTextField(this, 170, rowY, 220);
    myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");

    // One listener is shared by both file fields, so any edit to either one rechecks Generate and
    // Start.
    myTextListener = new TextListener();
    (myTrainFileTextField.getDocument()).addDocumentListener(myTextListener);

    AblePanelHelper.addButton(this, 400, rowY, 100, "Browse...", new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          BrowseTrainingButton_actionPerformed(e);
        }
      }, "Select a definition file for constructing beans and training");

    rowY += deltaY;

    /// Testing file
    AblePanelHelper.addLabel(this, 20, rowY, 150, "Testing File Name:");

    myTestFileTextField = AblePanelHelper.addTextField(this, 170, rowY, 220);
    myTestFileTextField.setToolTipText("Definition file which provides the record layout and data type");
    (myTestFileTextField.getDocument()).addDocumentListener(myTextListener);

    AblePanelHelper.addButton(this, 400, rowY, 100, "Browse...", new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          BrowseTestingButton_actionPerformed(e);
        }
      }, "Select a definition file to test a trained network");

    rowY += deltaY;

    /// Agent Mode
    AblePanelHelper.addLabel(this, 20, rowY, 150, "Agent Mode:");
    myAgentModeComboBox = AblePanelHelper.addComboBox(this, 170, rowY, 100);
    // The combo index is passed directly to setMode, so the order of MODE_NAMES must match the
    // agent's mode numbers.
    for( int i = 0; i < AbleNetwork.MODE_NAMES.length; ++i) {
      myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);
    }
    myAgentModeComboBox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          setButtonStates();
        }
      });

    AblePanelHelper.addLabel(this, 300, rowY, 150, "Train/Test Ratio:");
    myTrainToTestRatioTextField = AblePanelHelper.addTextField(this, 400, rowY, 50);
    myTrainToTestRatioTextField.setToolTipText("Ratio of training epochs to test epochs in autoTrain mode");

    rowY += deltaY;

    /// Network architecture
    int columnX = 170;

    // The column headers sit at 170, 230, 290, 350 and 410. The fields below are 50 wide, leaving
    // a 10-pixel gap between them.
    AblePanelHelper.addLabel(this, columnX, rowY, columnWidth, "Inputs"); 
    columnX += columnWidth;
    AblePanelHelper.addLabel(this, columnX, rowY, columnWidth, "Hidden1"); 
    columnX += columnWidth;
    AblePanelHelper.addLabel(this, columnX, rowY, columnWidth, "Hidden2"); 
    columnX += columnWidth;
    AblePanelHelper.addLabel(this, columnX, rowY, columnWidth, "Hidden3"); 
    columnX += columnWidth;
    AblePanelHelper.addLabel(this, columnX, rowY, columnWidth, "Outputs"); 

    // This is a short step so each field sits directly under its header.
    rowY += 20;

    AblePanelHelper.addLabel(this, 20, rowY, 150, "Network architecture:");

    columnX = 170;
    myArchInputTextField = AblePanelHelper.addTextField(this, columnX, rowY, columnWidth - 10);
    // Inputs and outputs come from the agent and are only displayed, never validated or sent back.
    myArchInputTextField.setEnabled(false);
    myArchInputTextField.setToolTipText("Number of inputs");
    columnX += columnWidth;
    myArchHidden1TextField = AblePanelHelper.addTextField(this, columnX, rowY, columnWidth - 10);
    myArchHidden1TextField.setToolTipText("Nodes in hidden layer 1");
    columnX += columnWidth;
    myArchHidden2TextField = AblePanelHelper.addTextField(this, columnX, rowY, columnWidth - 10);
    myArchHidden2TextField.setToolTipText("Nodes in hidden layer 2");
    columnX += columnWidth;
    myArchHidden3TextField = AblePanelHelper.addTextField(this, columnX, rowY, columnWidth - 10);
    myArchHidden3TextField.setToolTipText("Nodes in hidden layer 3");
    columnX += columnWidth;
    myArchOutputTextField = AblePanelHelper.addTextField(this, columnX, rowY, columnWidth - 10);
    myArchOutputTextField.setToolTipText("Number of outputs");
    myArchOutputTextField.setEnabled(false);

    rowY += deltaY;

    myGenerateButton = AblePanelHelper.addButton(this, 190, rowY, 180, "Generate Beans", new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          GenerateButton_actionPerformed(e);
        }
      }, "Create beans from training data");

    rowY += deltaY;
    /// Maximum RMS error and explicit error mode

    AblePanelHelper.addLabel(this, 20, rowY, 170, "Maximum RMS Error:");
    myMaximumRMSErrorTextField = AblePanelHelper.addTextField(this, 200, rowY, 50);

    myExplicitErrorModeCheckBox = AblePanelHelper.addCheckBox(this, 270, rowY, 230, "Explicit error mode");

    rowY += deltaY;
    
    AblePanelHelper.addLabel(this, 20, rowY, 170, "Tolerance:");
    myToleranceTextField = AblePanelHelper.addTextField(this, 200, rowY, 50);

    rowY += deltaY;
    
    AblePanelHelper.addLabel(this, 20, rowY, 170, "Maximum Passes:");
    myMaximumPassesTextField = AblePanelHelper.addTextField(this, 200, rowY, 50);


    rowY += deltaY;

    // Starts as "Start"; TrainButton_actionPerformed reads this text to decide whether to start or
    // stop.
    myTrainStopButton = AblePanelHelper.addButton(this, 100, rowY, 140, "Start", new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          TrainButton_actionPerformed(e);
        }
      }, "Train/Test/Run the agent");

    myResetBeansButton = AblePanelHelper.addButton(this, 290, rowY, 140, "Reset Beans", new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ResetButton_actionPerformed(e);
        }
      }, "Reset all agent beans");

  } // initializePanel

  /** Add refresh listeners for properties whose Inspector edits affect this panel */
  private void addPropertyListeners() {
    // The callback is named by a string, so renaming refreshPanel or changing its signature must
    // be mirrored here.
    myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
  }

  /** Set the enabled states of the buttons */
  private void setButtonStates() {
    // If the agent cannot be reached, the buttons keep their previous states.
    try { 
      boolean training = myAgent.isTraining();

      setTrainingStopButton(training);
      // trim makes a field holding only spaces count as empty.
      boolean filledTrainingFile = myTrainFileTextField.getText().trim().length() > 0;
      boolean filledTestFile = myTestFileTextField.getText().trim().length() > 0;
      boolean beansGenerated = isGenerated();
      myGenerateButton.setEnabled(filledTrainingFile);
      // Mode 0 needs the training file, mode 1 the test file; other modes disable the button
      if (myAgentModeComboBox.getSelectedIndex() == 0 )
        myTrainStopButton.setEnabled(filledTrainingFile && beansGenerated);
      else if (myAgentModeComboBox.getSelectedIndex() == 1 )
        myTrainStopButton.setEnabled(filledTestFile && beansGenerated);
      else
        myTrainStopButton.setEnabled(false);
      
      // Reset is blocked while training runs.
      myResetBeansButton.setEnabled(!training && beansGenerated);
    } catch (RemoteException e) { }
  }

  /** Change the appearance of the trainingStop button */
  private void setTrainingStopButton(boolean training) {
    if (training) {
      myTrainStopButton.setText("Stop");
      myTrainStopButton.setToolTipText("Stop processing data from the agent's import bean");
    } else {
      myTrainStopButton.setText("Start");
      myTrainStopButton.setToolTipText("Start processing data from the agent's import bean");
    }
  }

  /** Determine if the beans have been generated  
   * @exception RemoteException if bean access fails
   * @return true if at least five beans are present
   **/
  private boolean isGenerated() throws RemoteException {
    // Fewer than five beans counts as not generated, which disables Start and Reset.
    return ((myAgent != null) && (myAgent.getBeans() != null) && (myAgent.getBeans().size() >= 5));
  }

  /** Let user select a definition file for training */
  private void BrowseTrainingButton_actionPerformed(ActionEvent e) {
    String fileName = AblePanelHelper.setTextFieldFromFileDialog(
      myTrainFileTextField, "Definition File (*.dfn)", "dfn",
      myCustomizer.getWorkingDirectory() );
    // A null result leaves the working directory unchanged.
    if( fileName != null)
      myCustomizer.setWorkingDirectory(fileName);
  } // BrowseTrainingButton_actionPerformed

  /** Let user select a testing data file */
  private void BrowseTestingButton_actionPerformed(ActionEvent e) {
    String fileName = AblePanelHelper.setTextFieldFromFileDialog(
      myTestFileTextField, "Test Data File (*.dat)", "dat",
      myCustomizer.getWorkingDirectory() );
    if( fileName != null)
      myCustomizer.setWorkingDirectory(fileName);
  } // BrowseTestingButton_actionPerformed

  /** Store the GUI values in the agent and regenerate the beans */
  private void GenerateButton_actionPerformed(ActionEvent e) {
    try {
      // Prompt user to see if they really want to get rid of all the beans
      if( myAgent.getBeans() != null
        && myAgent.getBeans().size() > 0
        && JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
       "This will erase existing beans and regenerate them.\n"
        + "Inspector property changes and inspectors themselves will need to be recreated.\n\n"
          + "Are you sure you want to do this?",
          "Regenerate Beans",JOptionPane.YES_NO_OPTION))
        return;

      // The panel's edits are pushed to the agent before init, so the beans are built from them.
      myCustomizer.updateProperties();

      // Prevent refresh of GUI while beans are being created
      myCustomizer.setIgnoreAnyPropertyChanges(true);

      myAgent.init();  

      // Update the GUI to reflect new beans/values.
      myCustomizer.setIgnoreAnyPropertyChanges(false);
      myCustomizer.setObject(myAgent);
    } catch (RemoteException ex) {
      myCustomizer.setIgnoreAnyPropertyChanges(false);
      JOptionPane.showMessageDialog(this,
        ex.toString(), "AbleNeuralPredictionAgentPanel Error: GenerateButton()",
        JOptionPane.ERROR_MESSAGE );
    }
  } // GenerateButton_actionPerformed


  /** Store the GUI values in the agent and toggle thread */
  private void TrainButton_actionPerformed(ActionEvent e) {
    try {
      // The button label doubles as the training state; setTrainingStopButton keeps it in step
      // with isTraining.
      if( myTrainStopButton.getText().startsWith("Stop"))
        myAgent.stopTraining();
      else {
        // Edits are saved before starting so training uses the current settings.
        myCustomizer.updateProperties();
        myAgent.startTraining();
      }
    }catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this,
        ex.toString(), "AbleNeuralPredictionAgentPanel Error: TrainButton()",
        JOptionPane.WARNING_MESSAGE );
    }
  } // TrainButton_actionPerformed

  /** Reset the GUI and all beans */
  private void ResetButton_actionPerformed(ActionEvent e) {
    try {
      myCustomizer.updateProperties();
      myAgent.reset();

      // Update the GUI to reflect new beans/values.
      myCustomizer.setObject(myAgent);
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this,
        ex.toString(), "AbleNeuralPredictionAgentPanel Error: ResetButton()",
        JOptionPane.ERROR_MESSAGE );
    }
  } // ResetButton_actionPerformed

  /** Callback to update the GUI when the agent's training property changes.
   * @param event the event which triggered the refresh
   **/
  public void refreshPanel(PropertyChangeEvent event) {
    try {
      // This reloads every field from the agent and discards unsaved edits on the panel.
      this.getDataFromBean(myAgent);
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(myCustomizer,
        "Panel values for training changed, but were not updated.\n" + ex.toString(),
        "AbleNeuralPredictionAgentPanel Warning: refreshPanel()",
        JOptionPane.WARNING_MESSAGE);
    }
  } // refreshPanel

  /** Path of the help file for this panel */
  public String getHelpFileName() {
    return AbleHelp.helpFilesPath + "agents/doc-files/AbleNeuralPredictionAgentHelp.html";
  }

  /** Help context URL for this panel */
  public URL getHelpContext()  {
    return Able.HomeUrl;
  }

  /**
   * Every insert, removal or attribute change recalculates the button states.
   */
  class TextListener implements DocumentListener {
    public void changedUpdate(DocumentEvent e) {
      setButtonStates();
    }
    public void insertUpdate(DocumentEvent e) {
      setButtonStates();
    }
    public void removeUpdate(DocumentEvent e) {
      setButtonStates();
    }

  } // TextListener
} // AbleNeuralPredictionAgentPanel
