package com.ibm.able.agents;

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
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *  Customizer panel for the AbleNeuralClassifierAgent
 *
 */
public class AbleNeuralClassifierAgentPanel extends JPanel implements AbleCustomizerPanel {

  private AbleNeuralClassifierAgent myAgent = null;
  private AbleNeuralClassifierAgentCustomizer myCustomizer = null;

  private String myArchitecture = null;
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
  private JTextField myClassErrorToleranceTextField = null;
  private JTextField myTrainToleranceTextField = null;
  private JTextField  myMaximumPassesTextField = null;

  private AbleNeuralClassifierAgentPanel.TextListener myTextListener = null;


  /**
  Prevents instantiation without a customizer
  */
  private AbleNeuralClassifierAgentPanel() {
  }


  /**
  Construct a customizer panel for the AbleNeuralClassifierAgent
  @param  pCustomizer the AbleNeuralClassifierAgentCustomizer hosting this panel
  */
  public AbleNeuralClassifierAgentPanel(AbleNeuralClassifierAgentCustomizer pCustomizer) {
    myCustomizer = pCustomizer;
    // With a null layout every child is placed by absolute bounds. The preferred size must
    // therefore be given here, because no layout manager will compute it.
    setLayout(null);
    setBounds(5, 25, 525, 350);
    setPreferredSize(new Dimension(525, 350));
    // Starts as an empty string rather than null. If the agent reports a null architecture,
    // getArchitecture then tokenizes an empty string and changes no fields.
    myArchitecture = "";
    initializePanel();
    addPropertyListeners();
  }


  /**
  Get the contents of the agent to update the values on the panel
  @param  pUnspecifiedBean the AbleNeuralClassifierAgent to get data from
  @exception  RemoteException thrown if a remote exception occurs during interaction with the bean
  */
  public void getDataFromBean(Object pUnspecifiedBean) throws RemoteException {
    // The agent is bound once, on the first call. Later calls ignore the argument and reread the
    // same agent, which is how refreshPanel can pass myAgent back in.
    if (myAgent == null) {
      myAgent = (AbleNeuralClassifierAgent)pUnspecifiedBean;
    }
    String tempString = myAgent.getDataFileName();
    // Text is replaced only when it differs. setText fires document events, and each event reruns
    // setButtonStates through TextListener.
    if (!myTrainFileTextField.getText().equals(tempString)) {
      myTrainFileTextField.setText(tempString);
    }
    tempString = myAgent.getTestDataFileName();
    if (!myTestFileTextField.getText().equals(tempString)) {
      myTestFileTextField.setText(tempString);
    }
    getArchitecture(myAgent.getNetArchitecture());

    int tempInt = myAgent.getMode();
    // The combo index is used directly as the agent mode. The mode must lie within MODE_NAMES, or
    // setSelectedIndex throws IllegalArgumentException. A change also fires the item listener.
    if (myAgentModeComboBox.getSelectedIndex() != tempInt) {
      myAgentModeComboBox.setSelectedIndex(tempInt);
    }

    myMaximumPassesTextField.setText(String.valueOf(myAgent.getMaxNumPasses()));
    myMinimumPercentCorrectTextField.setText(String.valueOf(myAgent.getDesiredPercentCorrect()));
    myClassErrorToleranceTextField.setText(String.valueOf(myAgent.getTestTolerance()));
    myTrainToleranceTextField.setText(String.valueOf(myAgent.getTrainTolerance()));
    myTrainToTestRatioTextField.setText(String.valueOf(myAgent.getTrainToTestRatio()));

    setButtonStates();
  }


  /**
  When the architecture is got from the agent, store it and update the
  text fields accordingly.
  @param  pNetArchitecture String of the architecture returned from the agent
  */
  private void getArchitecture(String pNetArchitecture) {
    // A null architecture keeps the last cached string, so the fields keep their previous values.
    if (pNetArchitecture != null) {
      myArchitecture = pNetArchitecture;
    }

    // Whitespace-separated tokens fill input, hidden1, hidden2, hidden3 and output in that order.
    // For example, "4 6 0 0 3" fills all five fields. Tokens past the fifth are ignored, and
    // fields past the last token keep their old text.
    StringTokenizer tempTokenizer = new StringTokenizer(myArchitecture);
    int i = 0;
    String tempString = null;
    while (tempTokenizer.hasMoreTokens()) {
      tempString = tempTokenizer.nextToken();
      switch (i) {
        case 0 : myArchInputTextField.setText(tempString);
                 break;
        case 1 : myArchHidden1TextField.setText(tempString);
                 break;
        case 2 : myArchHidden2TextField.setText(tempString);
                 break;
        case 3 : myArchHidden3TextField.setText(tempString);
                 break;
        case 4 : myArchOutputTextField.setText(tempString);
                 break;
      }
      i++;
    }
  }


  /**
  Push the data from the panel back into the bean
  @exception  RemoteException thrown if a remote exception occurs during data exchange
  */
  public void setDataOnBean() throws RemoteException {
    try {
      myAgent.setDataFileName(myTrainFileTextField.getText().trim());
      myAgent.setTestDataFileName(myTestFileTextField.getText().trim());

      // readArchitecture throws NumberFormatException for a non-integer hidden count, so nothing
      // about the architecture is sent in that case.
      String tempString = readArchitecture();
      if (!tempString.equals(myArchitecture)) {
        // Only the three hidden layer counts go to the agent, for example "6 0 0". The input and
        // output fields are read-only and are taken from the agent.
        myAgent.setNetArch(new StringBuffer().append(myArchHidden1TextField.getText().trim()).append(" ").append(myArchHidden2TextField.getText().trim()).append(" ").append(myArchHidden3TextField.getText().trim()).toString());
        // Caches the full five-token string so the next save compares like with like. Unchanged
        // fields then skip setNetArch.
        myArchitecture = tempString;
      }
      // These setters run in order. If one field fails to parse, the setters before it have
      // already been applied to the agent.
      myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
      myAgent.setMaxNumPasses(Integer.parseInt(myMaximumPassesTextField.getText().trim()));

      myAgent.setDesiredPercentCorrect(Integer.parseInt(myMinimumPercentCorrectTextField.getText().trim()));
      myAgent.setTestTolerance(Double.valueOf(myClassErrorToleranceTextField.getText().trim()));
      myAgent.setTrainTolerance(Double.valueOf(myTrainToleranceTextField.getText().trim()));
      myAgent.setTrainToTestRatio(Integer.parseInt(myTrainToTestRatioTextField.getText().trim()));
    }
    catch (NumberFormatException e) {
      // Parse failures are rethrown as RemoteException, the only checked exception callers of this
      // method expect.
      throw new RemoteException(new StringBuffer().append("Non-numeric input provided on Neural Classifer panel.\n").append(e.toString()).toString());
    }
    catch (NullPointerException e) {
      throw new RemoteException(new StringBuffer().append("Blank input provided on Neural Classifer panel.\n").append(e.toString()).toString());
    }
  }


  /**
  Build a String describing the network architecture.  This method will check for format errors
  in the numbers that are provided on the panel fields.
  @return a formatted String describing the network defined by panel fields
  @exception  NumberFormatException thrown if any of the fields do not contain a numeric value
  */
  private String readArchitecture()
   throws NumberFormatException {
    String tempStringArray = null;
    int i;
    // The parsed values are discarded. These calls exist only to throw on non-integer hidden
    // counts. Input and output are not checked.
    i = Integer.parseInt(myArchHidden1TextField.getText().trim());
    i = Integer.parseInt(myArchHidden2TextField.getText().trim());
    i = Integer.parseInt(myArchHidden3TextField.getText().trim());
    // Joins all five fields with single spaces, for example "4 6 0 0 3". This is the same form
    // getArchitecture splits.
    return new StringBuffer().append(myArchInputTextField.getText().trim()).append(" ").append(myArchHidden1TextField.getText().trim()).append(" ").append(myArchHidden2TextField.getText().trim()).append(" ").append(myArchHidden3TextField.getText().trim()).append(" ").append(myArchOutputTextField.getText().trim()).toString();
  }


  /**
  Add the labels, text fields, combo boxes, and push buttons to the panel.
  */
  private void initializePanel() {
    // Rows sit ySpace (35) pixels apart. The first row is at y = -25 + 35 = 10.
    int yOffset = -25;
    int ySpace = 35;
    int xOffset = 50;
    int colWidth = 60;
    int y = yOffset + ySpace;
    int x = 20;

    AblePanelHelper.addLabel(this, x, y, 150, "Training File Name:");

    x = 170;
    myTrainFileTextField = AblePanelHelper.addTextField(this, x, y, 220);
    myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");

    // A single listener instance serves both file name fields.
    myTextListener = new AbleNeuralClassifierAgentPanel.TextListener();
    myTrainFileTextField.getDocument().addDocumentListener(myTextListener);

    x = 400;
    AblePanelHelper.addButton(this, x, y, 100, "Browse...",
      new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          BrowseTrainingButton_actionPerformed(evt);
        }
      },
      "Select a definition file for constructing beans and training");

    y += ySpace;
    x = 20;
    AblePanelHelper.addLabel(this, x, y, 150, "Testing File Name:");

    x = 170;
    myTestFileTextField = AblePanelHelper.addTextField(this, x, y, 220);
    myTestFileTextField.setToolTipText("Definition file which provides the record layout and data type");
    myTestFileTextField.getDocument().addDocumentListener(myTextListener);

    x = 400;
    AblePanelHelper.addButton(this, x, y, 100, "Browse...",
      new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          BrowseTestingButton_actionPerformed(evt);
        }
      },
      "Select a definition file to test a trained network");

    y += ySpace;
    x = 20;
    AblePanelHelper.addLabel(this, x, y, 150, "Agent Mode:");

    x= 170;
    myAgentModeComboBox = AblePanelHelper.addComboBox(this, x, y, 100);
    // Items are added in MODE_NAMES order, so a combo index equals the agent mode value.
    for (int i = 0; i < AbleNetwork.MODE_NAMES.length; i++) {
      myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);
    }
    // The listener is attached after the list is filled. The first addItem selects its item and
    // fires an item event, and setButtonStates would then call isTraining before any agent is
    // bound.
    myAgentModeComboBox.addItemListener(
      new ItemListener() {
        public void itemStateChanged(ItemEvent evt) {
          setButtonStates();
        }
      });

    x = 300;
    AblePanelHelper.addLabel(this, x, y, 150, "Train/Test Ratio:");

    x = 400;
    myTrainToTestRatioTextField = AblePanelHelper.addTextField(this, x, y, 50);
    myTrainToTestRatioTextField.setToolTipText("Ratio of training epochs to test epochs in autoTrain mode");

    // Column headers start at x = 170 and step by colWidth: 170, 230, 290, 350, 410. The
    // architecture fields below them are 10 pixels narrower so gaps remain.
    y += ySpace;
    x = 170;
    AblePanelHelper.addLabel(this, x, y, colWidth, "Inputs");

    x += colWidth;
    AblePanelHelper.addLabel(this, x, y, colWidth, "Hidden1");

    x += colWidth;
    AblePanelHelper.addLabel(this, x, y, colWidth, "Hidden2");

    x += colWidth;
    AblePanelHelper.addLabel(this, x, y, colWidth, "Hidden3");

    x += colWidth;
    AblePanelHelper.addLabel(this, x, y, colWidth, "Outputs");

    y += 20;
    x = 20;
    AblePanelHelper.addLabel(this, x, y, 150, "Network Architecture:");

    x = 170;
    myArchInputTextField = AblePanelHelper.addTextField(this, x, y, colWidth - 10);
    // Input count is shown only. It comes from the agent and is never sent back.
    myArchInputTextField.setEnabled(false);
    myArchInputTextField.setToolTipText("Number of inputs");

    x += colWidth;
    myArchHidden1TextField = AblePanelHelper.addTextField(this, x, y, colWidth - 10);
    myArchHidden1TextField.setToolTipText("Nodes in hidden layer 1");

    x += colWidth;
    myArchHidden2TextField = AblePanelHelper.addTextField(this, x, y, colWidth - 10);
    myArchHidden2TextField.setToolTipText("Nodes in hidden layer 2");

    x += colWidth;
    myArchHidden3TextField = AblePanelHelper.addTextField(this, x, y, colWidth - 10);
    myArchHidden3TextField.setToolTipText("Nodes in hidden layer 3");

    x += colWidth;
    myArchOutputTextField = AblePanelHelper.addTextField(this, x, y, colWidth - 10);
    myArchOutputTextField.setToolTipText("Number of outputs");
    // Output count is likewise display-only.
    myArchOutputTextField.setEnabled(false);

    y += ySpace;
    x = 190;
    myGenerateButton = AblePanelHelper.addButton(this, x, y, 180, "Generate Beans",
      new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          GenerateButton_actionPerformed(evt);
        }
      },
      "Create beans from training data");

    y += ySpace;
    x = 20;
    AblePanelHelper.addLabel(this, x, y, 170, "Error Tolerance: ");

    x = 170;
    myTrainToleranceTextField = AblePanelHelper.addTextField(this, x, y, 50);
    myTrainToleranceTextField.setToolTipText("Error tolerance used in Train mode to classify data");
    AblePanelHelper.addLabel(this, x + 60, y, 100, "train mode");

    x = 320;
    myClassErrorToleranceTextField = AblePanelHelper.addTextField(this, x, y, 50);
    myClassErrorToleranceTextField.setToolTipText("Error tolerance used in Test mode to verify data");
    AblePanelHelper.addLabel(this, x + 60, y, 100, "test mode");

    y += ySpace;
    x = 20;
    AblePanelHelper.addLabel(this, x, y, 190, "Minimum Percent Correct:");

    x = 220;
    myMinimumPercentCorrectTextField = AblePanelHelper.addTextField(this, x, y, 50);

    y += ySpace;
    x = 20;
    AblePanelHelper.addLabel(this, x, y, 190, "Maximum Passes:");

    x = 220;
    myMaximumPassesTextField = AblePanelHelper.addTextField(this, x, y, 50);

    y += ySpace;
    x = 100;
    myTrainStopButton = AblePanelHelper.addButton(this, x, y, 140, "Start",
      new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          TrainButton_actionPerformed(evt);
        }
      },
      "Train/Test/Run the agent");

    x = 290;
    myResetBeansButton = AblePanelHelper.addButton(this, x, y, 140, "Reset Beans",
      new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          ResetButton_actionPerformed(evt);
        }
      },
      "Reset all agent beans");
  }


  /**
  Register with the customizer to listen for property changes.  The event that will be listened to is
  a change to the "training" property.
  */
  private void addPropertyListeners() {
    // The method is named by string, so it must stay in step with the public
    // refreshPanel(PropertyChangeEvent) below.
    myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
  }


  /**
  Set the button states to enable/disable based on the agent states
  */
  private void setButtonStates() {
    try {
      boolean tempBoolean = myAgent.isTraining();
      setTrainingStopButton(tempBoolean);

      // Whitespace-only file names count as empty.
      boolean trainFile = myTrainFileTextField.getText().trim().length() > 0;
      boolean testFile = myTestFileTextField.getText().trim().length() > 0;
      boolean hasArchitecture = isGenerated();

      myGenerateButton.setEnabled(trainFile);

      // Mode 0 needs a training file and mode 1 a test file. Both also need generated beans. Start
      // is disabled in every other mode.
      if (myAgentModeComboBox.getSelectedIndex() == 0) {
        myTrainStopButton.setEnabled(trainFile && hasArchitecture);
      }
      else if (myAgentModeComboBox.getSelectedIndex() == 1) {
        myTrainStopButton.setEnabled(testFile && hasArchitecture);
      }
      else {
        myTrainStopButton.setEnabled(false);
      }
      // Reset is blocked while training runs.
      myResetBeansButton.setEnabled(!tempBoolean && hasArchitecture);
    }
    catch (RemoteException e) {
    }
  }


  /**
  Set the Start/Stop button text and tool tip based on whether the agent is training
  */
  private void setTrainingStopButton(boolean pEnable) {
    // pEnable is the agent's training state. The text set here is what TrainButton_actionPerformed
    // reads to choose between stop and start.
    if (pEnable) {
      myTrainStopButton.setText("Stop");
      myTrainStopButton.setToolTipText("Stop processing data from the agent's import bean");
      return;
    }
    myTrainStopButton.setText("Start");
    myTrainStopButton.setToolTipText("Start processing data from the agent's import bean");
  }


  /**
  Return a boolean indicating whether or not the agent's beans have been generated.
  @return a boolean indicating whether or not at least five beans exist on the agent
  @exception  RemoteException thrown if a remote exception occurs
  */
  private boolean isGenerated()
   throws RemoteException {
    // Generation is judged only by bean count, with five as the threshold. A null agent or a null
    // bean list counts as not generated.
    return (myAgent != null && myAgent.getBeans() != null && myAgent.getBeans().size() >= 5);
  }


  /**
  Called when the Browse button for the training file is clicked.  This method will set the
  definition file (training file) name field on the panel based on the user's selection
  @param  evt ActionEvent describing the button click
  */
  private void BrowseTrainingButton_actionPerformed(ActionEvent evt) {
    String tempString = AblePanelHelper.setTextFieldFromFileDialog(myTrainFileTextField, "Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
    // Only a non-null result replaces the working directory used to open the next dialog.
    if (tempString != null) {
      myCustomizer.setWorkingDirectory(tempString);
    }
  }


  /**
  Called when the Browse button for the test file is clicked.  This method will set the
  definition file (for testing) name field on the panel based on the user's selection
  @param  evt ActionEvent describing the button click
  */
  private void BrowseTestingButton_actionPerformed(ActionEvent evt) {
    String tempString = AblePanelHelper.setTextFieldFromFileDialog(myTestFileTextField, "Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
    if (tempString != null) {
      myCustomizer.setWorkingDirectory(tempString);
    }
  }


  /**
  Called when the Generate Beans button is clicked.  This method will create beans based on the
  training file.  Prompt the user that beans already exist as it destroys the old beans.
  @param  evt ActionEvent describing the button click
  */
  private void GenerateButton_actionPerformed(ActionEvent evt) {
    try {
      // now we prompt the user that beans already exist - this destroys data already created
      // for this agent!!

      if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0) {
        int dialogResult = JOptionPane.YES_OPTION;
        dialogResult = JOptionPane.showConfirmDialog(
          this
        , "This will erase existing beans and regenerate them.\nInspector property changes and inspectors themselves will need to be recreated.\n\nAre you sure you want to do this?"
        , "Regenerate Beans"
        , JOptionPane.YES_NO_OPTION);

        // Any answer but Yes cancels, including closing the dialog (CLOSED_OPTION).
        if (dialogResult != JOptionPane.YES_OPTION) {
          return;
        }
      }

      myCustomizer.updateProperties(); // Make sure properties are updated so new beans have correct properties
      // Property events raised while init rebuilds the beans are suppressed. The flag is lowered
      // before setObject so the reload below is processed.
      myCustomizer.setIgnoreAnyPropertyChanges(true);
      try {
        ((AbleAgent)myAgent).init();
      } finally {
        myCustomizer.setIgnoreAnyPropertyChanges(false);
      }
      // Reloads every panel from the agent after the beans are rebuilt.
      myCustomizer.setObject(myAgent); // This will force the customizer to reget it's data.
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleNeuralClassifierAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
    }
  }


  /**
  Called when the Start/Stop button is clicked.  The text of the button toggles between
  Start and Stop based on the state of the agent.
  @param  evt ActionEvent describing the button click
  */
  private void TrainButton_actionPerformed(ActionEvent evt) {
    try {
      // The button text reflects the agent's training state as last read.
      if (myTrainStopButton.getText().startsWith("Stop")) {
        myAgent.stopTraining();
      }
      else {
        // Panel values are pushed first so training starts with the current settings.
        myCustomizer.updateProperties();
        myAgent.startTraining();
      }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleNeuralClassifierAgentPanel Error: TrainButton()", JOptionPane.WARNING_MESSAGE);
    }
  }


  /**
  Called when the Reset Beans button is clicked.  This method will call the reset() method on the
  agent and update the panel based on the agent's state after this call.
  @param  evt ActionEvent describing the button click
  */
  private void ResetButton_actionPerformed(ActionEvent evt) {
    try {
      myCustomizer.updateProperties(); // Make sure properties are updated so reset has latest property data
      ((AbleAgent)myAgent).reset();
      myCustomizer.setObject(myAgent); // Force customizer to make sure that it has correctly transfered data from agent
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleNeuralClassifierAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
    }
  }


  /**
  Refresh the contents of the panel when the bean fires a property change event with the name "training".
  @param  event PropertyChangeEvent describing the change to the "training" property
  */
  public void refreshPanel(PropertyChangeEvent event) {
    try {
      // The argument is ignored once an agent is bound, so this rereads the bound agent.
      getDataFromBean(myAgent);
    }
    catch (RemoteException e) {
      JOptionPane.showMessageDialog(myCustomizer, new StringBuffer().append("Panel values for training changed, but were not updated.\n").append(e.toString()).toString(), "AbleNeuralClassifierAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
    }
  }


  /**
  Returns a File Name from where the properties documentation may be loaded.
  @return  the name of the help file resource
  */
  public String getHelpFileName() {
    // This path is resolved against the URL returned by getHelpContext.
    String helpPath = AbleHelp.helpFilesPath + "agents/doc-files/";
    return helpPath + "AbleNeuralClassifierAgentHelp.html";
  }


  /**
  Returns the URL Context from which the help file defined by getHelpFileName() is loaded.
  @return  the Able home URL
  */
  public URL getHelpContext() {
    return Able.HomeUrl;
  }


  /**
  Inner class for listening to text changes in the text fields.  This class is the listener
  for changes on the training and testing file names.
  */
  class TextListener implements DocumentListener {

    /**
    Called when styles are applied.  This will update the button states
    */
    public void changedUpdate(DocumentEvent evt) {
      // All three events recompute button states, because the Generate and Start buttons depend on
      // the file name fields being non-empty.
      setButtonStates();
    }


    /**
    Called when characters are entered.  This will update the button states
    */
    public void insertUpdate(DocumentEvent evt) {
      setButtonStates();
    }


    /**
    Called when characters are removed.  This will update the button states
    */
    public void removeUpdate(DocumentEvent evt) {
      setButtonStates();
    }
  }


  /**
  Returns the copyright string.
  @return a copyright string
  */
  private static String Copyright() {
    return "(C) Copyright Example Corporation 1999, 2005.";
  }
}
