/*
 * Mirrors the agent's settings into Swing fields and writes them back when asked. getDataFromBean
 * binds the agent on its first call and fills every widget from it; setDataOnBean parses the
 * widgets and pushes them to that agent, turning parse failures into RemoteException.
 * setButtonStates recomputes which buttons are enabled from the mode, the two file fields and
 * whether beans exist. It runs after every load, on each edit of a file field and on each mode
 * change. The Generate, Start and Reset handlers push panel values through the customizer, act on
 * the agent, then reload the panel through setObject. getDataFromBean must run before
 * setDataOnBean or any button handler, because myAgent stays null until then.
 */
package com.ibm.able.beans.bayes;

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
  * This class serves as the tab panel which manages user input for the 
  * {@code AbleNaiveBayesClassifierAgent} bean.
  *
  * @see AbleNaiveBayesClassifierAgent
 */
public class AbleNaiveBayesClassifierAgentPanel extends JPanel implements AbleCustomizerPanel {

  /**
   * Member variables
   */
  private AbleNaiveBayesClassifierAgent myAgent;
  /**
   * Owning customizer, used for the working directory, property-change registration,
   * updateProperties and setObject reloads.
   */
  private AbleNaiveBayesClassifierAgentCustomizer myCustomizer;
  /**
   * Last architecture string read from or sent to the agent, as space-separated tokens;
   * setDataOnBean compares against it to decide whether setNetArch is needed.
   */
  private String myArchitecture;

  /**
   * Class instance variables
   */
  private JTextField myTrainFileTextField;
  private JTextField myTestFileTextField;
  private JTextField myArchInputTextField;
  private JTextField myArchHidden1TextField;
  private JTextField myArchHidden2TextField;
  private JTextField myArchHidden3TextField;
  private JTextField myArchOutputTextField;
  private JButton myGenerateButton;
  private JComboBox myAgentModeComboBox;
  private JTextField myTrainToTestRatioTextField;
  private JButton myTrainStopButton;
  private JButton myResetBeansButton;
  private JTextField myMinimumPercentCorrectTextField;
  private JTextField myClassErrorToleranceTextField;
  private JTextField myMaximumPassesTextField;
  /**
   * A single listener instance is shared by both file-name fields, so an edit to either one
   * re-evaluates the buttons.
   */
  private TextListener myTextListener;

  /**
   * Private constructor to ensure that this panel is always tied to a
   * particular customizer.
   */
  private AbleNaiveBayesClassifierAgentPanel() {
    // Builds no widgets and binds no customizer, so an instance made this way cannot load or save
    // agent data.
    super();
  }

  /**
   * Constructor needed to add panel to an AblePanel
   */
  public AbleNaiveBayesClassifierAgentPanel(AbleNaiveBayesClassifierAgentCustomizer tmpCustomizer) {
    super();
    myCustomizer = tmpCustomizer;

    // With no layout manager, each child keeps the absolute coordinates given in initializePanel,
    // so the panel's own bounds and preferred size are set explicitly here.
    this.setLayout(null);
    this.setBounds(5, 25, 525, 350);
    this.setPreferredSize(new Dimension(525, 350));

    // Starting empty means a later getArchitecture(null) tokenizes nothing and leaves the
    // architecture fields as they are.
    myArchitecture = "";

    // All widgets are created here, and getDataFromBean and setButtonStates dereference them, so
    // construction must finish before the customizer calls setObject.
    initializePanel();
    addPropertyListeners();
  }

  /**
   * Only the first agent passed is kept; later calls ignore the argument and reread the bound
   * agent, which is how refreshPanel passes myAgent back in.
   */
  public void getDataFromBean(Object tmpAgent)  throws RemoteException {

     if(myAgent == null) {
       myAgent = (AbleNaiveBayesClassifierAgent)tmpAgent;
     }

     String tmp = null;

     // Training data file name
     tmp = myAgent.getDataFileName();
     // Writing only on a difference avoids firing the document listener for unchanged text. A null
     // name compares unequal and is written, which clears the field.
     if(!myTrainFileTextField.getText().equals(tmp)) {
       myTrainFileTextField.setText(tmp);
     }

     // Test data file name
     tmp = myAgent.getTestDataFileName();
     if(!myTestFileTextField.getText().equals(tmp)) {
       myTestFileTextField.setText(tmp);
     }

     // Architecture
     getArchitecture(myAgent.getNetArchitecture());

     // The agent's mode number is used directly as the combo index, so it must match the position
     // of its name in AbleNetwork.MODE_NAMES as added in initializePanel.
     int mode = myAgent.getMode();
     // Agent Mode
     if(myAgentModeComboBox.getSelectedIndex() != mode) {
       myAgentModeComboBox.setSelectedIndex(mode);
     }

     // Max passes
     tmp = String.valueOf(myAgent.getMaxNumPasses());
     // The numeric fields carry no document listener, so they are overwritten unconditionally
     // without triggering button updates.
     myMaximumPassesTextField.setText(tmp);

     // Minimum percent correct
     tmp = String.valueOf(myAgent.getDesiredPercentCorrect());
     myMinimumPercentCorrectTextField.setText(tmp);

     // Classification error tolerance
     tmp = String.valueOf(myAgent.getTestTolerance());
     myClassErrorToleranceTextField.setText(tmp);

     // Ratio of training to testing epochs in autoTrain mode
     tmp = String.valueOf(myAgent.getTrainToTestRatio());
     myTrainToTestRatioTextField.setText(tmp);

     // Run last because the file-field writes above may already have fired the listener while the
     // other fields still held stale values.
     setButtonStates();
  }

  /**
   * This method fills in the architecture display fields
   */
  private void getArchitecture(String tmpArchitecture) {
    String tmp = null;

    // A null argument keeps the cached architecture, so the fields are redrawn from the last known
    // string.
    if(tmpArchitecture != null) {
      myArchitecture = tmpArchitecture;
    }

    // Tokens map by position to the five fields; for example "4 3 0 0 2" puts 4 in Inputs, 3 in
    // Hidden1, 0 in Hidden2 and Hidden3, and 2 in Outputs. Tokens past the fifth are ignored, and
    // fields with no token keep their old text.
    StringTokenizer st = new StringTokenizer(myArchitecture);

    for(int i = 0; st.hasMoreTokens(); i++) {
      tmp = st.nextToken();
      switch(i) {
        case 0:
          myArchInputTextField.setText(tmp);
          break;
        case 1:
          myArchHidden1TextField.setText(tmp);
          break;
        case 2:
          myArchHidden2TextField.setText(tmp);
          break;
        case 3:
          myArchHidden3TextField.setText(tmp);
          break;
        case 4:
          myArchOutputTextField.setText(tmp);
      }
    }
  }

  /**
   * Setters run in order and each one takes effect immediately. If, say, the Maximum Passes field
   * holds "ten", the file names, architecture and mode have already been pushed before the parse
   * fails.
   */
  public void setDataOnBean()  throws RemoteException {
    try {
      // Training data file name
      myAgent.setDataFileName(myTrainFileTextField.getText().trim());

      // Test data file name
      myAgent.setTestDataFileName(myTestFileTextField.getText().trim());

      // Architecture
      String tmp = readArchitecture();
      // readArchitecture throws NumberFormatException first if any hidden field is not an integer.
      // Only a changed joined string triggers setNetArch, which receives just the three hidden
      // sizes; with fields 4, 3, 0, 0, 2 it gets "3 0 0".
      if(!tmp.equals(myArchitecture)) {
        myAgent.setNetArch(myArchHidden1TextField.getText().trim() + " " +
                           myArchHidden2TextField.getText().trim() + " " +
                           myArchHidden3TextField.getText().trim());
        // Caching the sent string stops the next save from resending an unchanged architecture.
        myArchitecture = tmp;
      }

      // Agent Mode
      myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
  
      // Max passes
      myAgent.setMaxNumPasses(Integer.parseInt(myMaximumPassesTextField.getText().trim()));
  
      // Minimum percent correct
      myAgent.setDesiredPercentCorrect(Integer.parseInt(myMinimumPercentCorrectTextField.getText().trim()));
  
      // Classification error tolerance
      myAgent.setTestTolerance(Double.valueOf(myClassErrorToleranceTextField.getText().trim()).doubleValue());
  
      // Ratio of training to testing epochs in autoTrain mode
      myAgent.setTrainToTestRatio(Integer.parseInt(myTrainToTestRatioTextField.getText().trim()));
    } catch (NumberFormatException e) {
      // Reached from Integer.parseInt, Double.valueOf or readArchitecture, and rethrown as
      // RemoteException so callers handle it like other agent errors.
      throw new RemoteException("Non-numeric input provided on NaiveBayes Classifer panel.\n" + e.toString());
    } catch (NullPointerException e) {
      // A NullPointerException raised while reading or sending the values is reported as blank
      // input.
      throw new RemoteException("Blank input provided on NaiveBayes Classifer panel.\n" + e.toString());
    }
 }

/**
  * This method validates the hidden layer fields and returns the
  * architecture fields joined into a single string.
  *
  * @throws NumberFormatException when there is a problem with the input number
  */
  private String readArchitecture() throws NumberFormatException {
    // The hidden-layer values are parsed only for validation and then discarded. " 3 " passes
    // after trimming, while an empty field throws. The disabled input and output fields are never
    // checked.
    String rv = null;

    int i = 0;
    Integer j = null;

    j = Integer.valueOf(myArchHidden1TextField.getText().trim());
    j = Integer.valueOf(myArchHidden2TextField.getText().trim());
    j = Integer.valueOf(myArchHidden3TextField.getText().trim());

    // The joined string is compared verbatim with myArchitecture, so an agent string with
    // different spacing counts as changed even if the numbers match.
    rv = myArchInputTextField.getText().trim() + " " +
         myArchHidden1TextField.getText().trim() + " " +
         myArchHidden2TextField.getText().trim() + " " +
         myArchHidden3TextField.getText().trim() + " " +
         myArchOutputTextField.getText().trim();

    return rv;
  }

  /**
   * This method does the work of building the GUI. It is used in
   * the constructor.
   */
 private void initializePanel() {
    // Starting at -25 puts the first row at y = 10 after the first increment, with each later row
    // 35 pixels lower.
    int y = -25;
    int buffer = 35;
    int ybuffer = 50;
    int xbuffer = 60;

    // Training data file name
    y += buffer;
    AblePanelHelper.addLabel(this, 20, y, 150, "Training File Name:");
    myTrainFileTextField = AblePanelHelper.addTextField(this, 170, y, 220);
    myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");
    myTextListener = new TextListener();
    myTrainFileTextField.getDocument().addDocumentListener(myTextListener);
    AblePanelHelper.addButton(this, 400, y, 100, "Browse...", new java.awt.event.ActionListener() {
                                                                  public void actionPerformed(java.awt.event.ActionEvent e)
                                                                  {
                                                                    BrowseTrainingButton_actionPerformed(e);
                                                                  }
                                                                }, "Select a definition file for constructing beans and training");

    // Test data file name
    y += buffer;
    AblePanelHelper.addLabel(this, 20, y, 150, "Testing File Name:");
    myTestFileTextField = AblePanelHelper.addTextField(this, 170, y, 220);
    myTestFileTextField.setToolTipText("Data file which corresponds to the Definition File");
    myTestFileTextField.getDocument().addDocumentListener(myTextListener);
    AblePanelHelper.addButton(this, 400, y, 100, "Browse...", new java.awt.event.ActionListener() {
                                                                  public void actionPerformed(java.awt.event.ActionEvent e)
                                                                  {
                                                                    BrowseTestingButton_actionPerformed(e);
                                                                  }
                                                                }, "Select a data source to test a trained network");
    // Agent Mode
    y += buffer;
    AblePanelHelper.addLabel(this, 20, y, 150, "Agent Mode:");
    myAgentModeComboBox = AblePanelHelper.addComboBox(this, 170, y, 100);
    // Items are added in MODE_NAMES order, so the selected index is the mode value exchanged with
    // the agent.
    for(int i = 0; i < AbleNetwork.MODE_NAMES.length; i++) {
      myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);
    }
   // A mode change matters to the Start button, since mode 0 needs a training file, mode 1 needs a
   // test file and any other mode disables it.
   myAgentModeComboBox.addItemListener(new ItemListener() {
                                         public void itemStateChanged(ItemEvent e)
                                         {
                                           setButtonStates();
                                         }
                                        });
    // Train/Test ratio
    AblePanelHelper.addLabel(this, 300, y, 150, "Train/Test Ratio:");
    // Placed on the same row as the mode combo, at x = 400.
    myTrainToTestRatioTextField = AblePanelHelper.addTextField(this, 400, y, 50);
    myTrainToTestRatioTextField.setToolTipText("Ratio of training epochs to test epochs in autoTrain mode");

    // Network architecture
    int j = 170;
    y += buffer;
    AblePanelHelper.addLabel(this, 170,       y, xbuffer, "Inputs");
    AblePanelHelper.addLabel(this, 170 + xbuffer, y, xbuffer, "Hidden1");
    AblePanelHelper.addLabel(this, 170 + xbuffer*2, y, xbuffer, "Hidden2");
    AblePanelHelper.addLabel(this, 170 + xbuffer*3, y, xbuffer, "Hidden3");
    AblePanelHelper.addLabel(this, 170 + xbuffer*4, y, xbuffer, "Outputs");

    // The fields sit only 20 pixels below their header labels, tighter than the normal row step.
    y += buffer - 15;
    AblePanelHelper.addLabel(this, 20, y, 150, "Network Architecture:");
    myArchInputTextField = AblePanelHelper.addTextField(this, j, y, xbuffer - 10);
    // Inputs and outputs are display-only here; setDataOnBean never sends them to the agent.
    myArchInputTextField.setEnabled(false);
    myArchInputTextField.setToolTipText("Number of inputs");
    myArchHidden1TextField = AblePanelHelper.addTextField(this, j + xbuffer, y, xbuffer - 10);
    myArchHidden1TextField.setToolTipText("Nodes in hidden layer 1");
    myArchHidden2TextField = AblePanelHelper.addTextField(this, j + xbuffer*2, y, xbuffer - 10);
    myArchHidden2TextField.setToolTipText("Nodes in hidden layer 2");
    myArchHidden3TextField = AblePanelHelper.addTextField(this, j + xbuffer*3, y, xbuffer - 10);
    myArchHidden3TextField.setToolTipText("Nodes in hidden layer 3");
    myArchOutputTextField = AblePanelHelper.addTextField(this, j + xbuffer*4, y, xbuffer - 10);
    myArchOutputTextField.setToolTipText("Number of outputs");
    myArchOutputTextField.setEnabled(false);

    // Generate beans
    y += buffer;
    myGenerateButton = AblePanelHelper.addButton(this, 190, y, 180, "Generate Beans", new java.awt.event.ActionListener() {
                                                                             public void actionPerformed(java.awt.event.ActionEvent e)
                                                                             {
                                                                               GenerateButton_actionPerformed(e);
                                                                             }
                                                                            }, "Create beans from training data");
    // Minimum percent correct
    y += buffer;
    AblePanelHelper.addLabel(this, 20, y, 190, "Minimum Percent Correct:");
    myMinimumPercentCorrectTextField = AblePanelHelper.addTextField(this, 220, y, 50);

    // Class error tolerance
    y += buffer;
    AblePanelHelper.addLabel(this, 20, y, 190, "Classification Error Tolerance:");
    myClassErrorToleranceTextField = AblePanelHelper.addTextField(this, 220, y, 50);
    myClassErrorToleranceTextField.setToolTipText("Error tolerance used in Test mode to classify data");

    // Max passes
    y += buffer;
    AblePanelHelper.addLabel(this, 20, y, 190, "Maximum Passes:");
    myMaximumPassesTextField = AblePanelHelper.addTextField(this, 220, y, 50);

    // Run and Reset buttons
    myTrainStopButton = AblePanelHelper.addButton(this, 100, y + buffer, 140, "Start", new java.awt.event.ActionListener() {
                                                                                public void actionPerformed(java.awt.event.ActionEvent e)
                                                                                {
                                                                                  TrainButton_actionPerformed(e);
                                                                                }
                                                                              }, "Train/Test/Run the agent");
    // Start and Reset share one row at y + buffer below Maximum Passes; y itself is not advanced.
    myResetBeansButton = AblePanelHelper.addButton(this, 290, y + buffer, 140, "Reset Beans", new java.awt.event.ActionListener() {
                                                                                public void actionPerformed(java.awt.event.ActionEvent e)
                                                                                {
                                                                                  ResetButton_actionPerformed(e);
                                                                                }
                                                                              }, "Reset all agent beans");
  } // initializePanel

  /**
   * Add MVC-style listeners to do special processing based on properties.
   */
  private void addPropertyListeners() {
    // Refresh this panel whenever the training property changes.
    myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
  }

  /**
   * This method sets the button states to match the agent's status.
   */
  private void setButtonStates() {
    // A RemoteException from the agent is swallowed, leaving the buttons in whatever state they
    // last had.
    try {
      boolean training = myAgent.isTraining();
      setTrainingStopButton(training);
      boolean training_file_filled = myTrainFileTextField.getText().trim().length() > 0;
      boolean test_file_filled = myTestFileTextField.getText().trim().length() > 0;
      boolean generated = isGenerated();

      myGenerateButton.setEnabled(training_file_filled);

      // For example, with mode 0 and beans generated, Start is enabled only while the training
      // field is non-blank after trimming.
      if(myAgentModeComboBox.getSelectedIndex() == 0) {
        myTrainStopButton.setEnabled(training_file_filled && generated);
      } else if(myAgentModeComboBox.getSelectedIndex() == 1) {
        myTrainStopButton.setEnabled(test_file_filled && generated);
      } else {
        myTrainStopButton.setEnabled(false);
      }

      // Resetting is blocked during training and whenever no beans have been generated.
      myResetBeansButton.setEnabled(!training && generated);
    } catch (RemoteException e) {}
  }

  /**
   * This method sets the training button to start/stop.
   */
  private void setTrainingStopButton(boolean tmp) {
    // The button text also serves as state: TrainButton_actionPerformed checks for the "Stop"
    // prefix to decide whether to stop or start.
    if(tmp) {
      myTrainStopButton.setText("Stop");
      myTrainStopButton.setToolTipText("Stop processing data from the agent's import bean");
    } else {
      myTrainStopButton.setText("Start");
      myTrainStopButton.setToolTipText("Start processing data from the agent's import bean");
    }
  }

  /**
   * This method returns true if the beans related to the
   * NaiveBayes network are already created.
   *
   * @return boolean  true if the beans have already been created.
   */
  private boolean isGenerated() throws RemoteException {
    // Beans count as generated only when the agent holds at least five of them. getBeans is called
    // twice, once for the null check and once for the size.
    return (myAgent != null && myAgent.getBeans() != null && myAgent.getBeans().size() >= 5);
  }

  /**
   * Listener action method
   *
   * @param ActionEvent
   */
  private void BrowseTrainingButton_actionPerformed(java.awt.event.ActionEvent e) {
    // A non-null result is passed to the customizer as the working directory, so the next dialog
    // opens from there.
    String filename =
      AblePanelHelper.setTextFieldFromFileDialog(myTrainFileTextField,
                                                 "Definition File (*.dfn)",
                                                 "dfn",
                                                 myCustomizer.getWorkingDirectory());
    if(filename != null) myCustomizer.setWorkingDirectory(filename);
  }

  /**
   * Listener action method
   *
   * @param ActionEvent
   */
  private void BrowseTestingButton_actionPerformed(java.awt.event.ActionEvent e) {

    String filename =
      AblePanelHelper.setTextFieldFromFileDialog(myTestFileTextField,
                                                 "Test Data File (*.dat)",
                                                 "dat",
                                                 myCustomizer.getWorkingDirectory());

    // Same working-directory update as the training browse, shared through the customizer.
    if(filename != null) myCustomizer.setWorkingDirectory(filename);
  }

  /**
   * Listener action method
   *
   * @param ActionEvent
   */
  private void GenerateButton_actionPerformed(java.awt.event.ActionEvent e) {
    try {
      // Asks only when beans already exist. Any answer but Yes cancels, including closing the
      // dialog.
      if(myAgent.getBeans() != null && myAgent.getBeans().size() > 0) {
        int ans = JOptionPane.showConfirmDialog(this,
                                                "This will erase existing beans and regenerate them.\n" +
                                                "Inspector property changes and inspectors themselves will need to be recreated.\n\n" +
                                                "Are you sure you want to do this?",
                                                "Regenerate Beans", JOptionPane.YES_NO_OPTION);
        if(ans != JOptionPane.YES_OPTION) return;
      }

      // Push the panel values to the agent first
      myCustomizer.updateProperties();

      // Now regenerate the beans.
      myCustomizer.setIgnoreAnyPropertyChanges(true);
      // Property-change handling is suppressed while init regenerates the beans, so refreshPanel
      // does not run partway through. The finally block restores it even if init throws.
      try {
        myAgent.init();
      } finally {
        myCustomizer.setIgnoreAnyPropertyChanges(false);
      }
      // Reloads the base customizer tabs and this panel from the regenerated agent, which also
      // recomputes the button states.
      myCustomizer.setObject(myAgent);

    } catch (RemoteException er) {
      JOptionPane.showMessageDialog(this,
                                    er.toString(),
                                    "AbleNaiveBayesClassifierAgentPanel Error: GenerateButton()",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Listener action method
   *
   * @param ActionEvent
   */
  private void TrainButton_actionPerformed(java.awt.event.ActionEvent e) {
    try {
      // Stopping pushes no values, while starting first saves the panel so the agent trains with
      // what is displayed.
      if(myTrainStopButton.getText().startsWith("Stop")) {
        myAgent.stopTraining();
      } else {
        myCustomizer.updateProperties();
        myAgent.startTraining();
      }
    } catch (RemoteException er) {
      // Failures here are shown as warnings, while generate and reset failures are shown as
      // errors.
      JOptionPane.showMessageDialog(this,
                                    er.toString(),
                                    "AbleNaiveBayesClassifierAgentPanel Error: TrainButton()",
                                    JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Listener action method
   *
   * @param ActionEvent
   */
  private void ResetButton_actionPerformed(java.awt.event.ActionEvent e) {
    try {
      // Save all changed properties before resetting the agent
      myCustomizer.updateProperties();
      // Properties are saved before reset, and setObject then reloads every tab from the reset
      // agent.
      myAgent.reset();
      myCustomizer.setObject(myAgent);

    } catch (RemoteException er) {
      JOptionPane.showMessageDialog(this,
                                    er.toString(),
                                    "AbleNaiveBayesClassifierAgentPanel Error: ResetButton()",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * This method allows properties that automatically update to keep the
   * display in synch.
   */
  public void refreshPanel(PropertyChangeEvent e) {
    // Called through the "training" registration in addPropertyListeners. Rereading the bound
    // agent also flips the Start/Stop label through setButtonStates.
    try {
      getDataFromBean(myAgent);
    } catch (RemoteException er) {
      JOptionPane.showMessageDialog(myCustomizer,
                                    "Panel values for training changed, but were not updated.\n" + er.toString(),
                                    "AbleNaiveBayesClassifierAgentPanel Warning: refreshPanel()",
                                    JOptionPane.WARNING_MESSAGE);
    }
  }

  public String getHelpFileName() {
    // Resolved relative to AbleHelp.helpFilesPath, not to this class's package.
    return AbleHelp.helpFilesPath + "beans/bayes/doc-files/AbleNaiveBayesClassifierAgentHelp.html";
  }

  public URL getHelpContext() {
    return Able.HomeUrl;
  }

  /**
   * This class is used as a mechanism for watching when fields change and disables/renables buttons as
   * the state of the content changes.
   */

  class TextListener implements DocumentListener {
    /**
     * Every insert, remove or attribute change in either file field recomputes the buttons;
     * clearing the training field, for example, disables Generate at once.
     */
    public void changedUpdate(DocumentEvent event) { setButtonStates(); }
    public void insertUpdate(DocumentEvent event)  { setButtonStates(); }
    public void removeUpdate(DocumentEvent event)  { setButtonStates(); }
  }

  /**
   * Method to return the copyright string.
   */
  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2000.";
  }

}
