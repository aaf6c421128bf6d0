package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.beans.AbleBackPropagationPanel;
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A customizer panel for an AbleNeuralPredictionAgent bean.
 * 
 */
public class AbleNeuralPredictionAgentPanel extends JPanel implements AbleCustomizerPanel
{


private AbleNeuralPredictionAgent myAgent = null;
private AbleNeuralPredictionAgentCustomizer myCustomizer = null;
private String myArchitecture = null;

private JTextField myTrainFileTextField = null;
private JTextField myTestFileTextField = null;
private JTextField myArchInputTextField = null;
private JTextField myArchHidden1TextField  = null;
private JTextField myArchHidden2TextField  = null;
private JTextField myArchHidden3TextField  = null;
private JTextField myArchOutputTextField = null;
private JComboBox myFeedbackComboBox = null;
private JTextField myWindowSizeTextField = null;
private JTextField myHorizonTextField = null;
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


/**
 * Prevent this class from being instantiated from within this class.
 */
private AbleNeuralPredictionAgentPanel()
{ 
  super();
}

/**
 * AbleNeuralPredictionAgentPanel constructor that takes a customizer as an input argument.
 * 
 * @param customizer The customizer to associate this panel with.
 */
public AbleNeuralPredictionAgentPanel(AbleNeuralPredictionAgentCustomizer customizer)  
{
  super();
  myCustomizer = customizer;
  setLayout(null);
  setBounds(5, 25, 525, 350);
  setPreferredSize(new Dimension(525, 350));
  myArchitecture = "";
  initializePanel();
  addPropertyListeners();
}


/**
 * Retrieve or synchronize this panel's fields with any bean property fields
 * associated with it. This is needed if the underlying property secondary fields
 * change by outside sources.
 * 
 * @param bean The bean object to reference. 
 *  
 * @exception RemoteException
 */
public void getDataFromBean(Object bean) throws RemoteException
{
  // The agent is captured only on the first call; later calls reuse it and ignore the bean
  // argument, so one panel serves one agent.
  if (myAgent == null) 
    myAgent = (AbleNeuralPredictionAgent) bean;

  // Fields are written only when the text differs, because each setText fires the document
  // listener and so another setButtonStates pass.
  String temp = myAgent.getDataFileName();
  if (!myTrainFileTextField.getText().equals(temp))
    myTrainFileTextField.setText(temp);

  temp = myAgent.getTestDataFileName();
  if (!myTestFileTextField.getText().equals(temp))
    myTestFileTextField.setText(temp);

  // Passing null keeps the cached architecture string, so the fields are refilled from the last
  // known value instead of being cleared.
  getArchitecture(myAgent.getNetArchitecture());
  
  int temp2 = myAgent.getMode();
  if (myAgentModeComboBox.getSelectedIndex() != temp2)
    myAgentModeComboBox.setSelectedIndex(temp2);
  
  // These fields are overwritten every time, so any unapplied edits in them are lost when the bean
  // signals a training change.
  myWindowSizeTextField.setText(String.valueOf(myAgent.getWindowSize()));
  myHorizonTextField.setText(String.valueOf(myAgent.getHorizon()));
  myMaximumPassesTextField.setText(String.valueOf(myAgent.getMaxNumPasses()));
  myMaximumRMSErrorTextField.setText(String.valueOf(myAgent.getMaxRMSError()));
  myToleranceTextField.setText(String.valueOf(myAgent.getTolerance()));
  myExplicitErrorModeCheckBox.setSelected(myAgent.getExplicitErrorMode());
  myTrainToTestRatioTextField.setText(String.valueOf(myAgent.getTrainToTestRatio()));
  
  // Button states are recomputed last, after both file fields hold the bean's values, since the
  // enablement rules read those fields.
  setButtonStates();

} // getDataFromBean


/**
 * Read the network architecture 
 */
private void getArchitecture(String architecture)
{
	if (architecture != null)
	  myArchitecture = architecture;
	
  // The string is read as whitespace-separated tokens in fixed order: inputs, hidden1, hidden2,
  // hidden3, outputs, feedback index. For example "10 5 0 0 1 2" fills the five fields and selects
  // feedback entry 2. Tokens after the sixth are ignored.
  StringTokenizer st =  new StringTokenizer(myArchitecture);
  // If the string has fewer than six tokens, feedbackIndex stays 0 and the fields for missing
  // positions keep their old text.
  int feedbackIndex = 0, pos = 0;
  String token; 
  
  while (st.hasMoreTokens()) { 
    token = st.nextToken(); 
    switch(pos) 
    { 
      case 0:
        myArchInputTextField.setText(token);
        break; 
      case 1:
        myArchHidden1TextField.setText(token); 
        break; 
      case 2:
        myArchHidden2TextField.setText(token); 
        break; 
      case 3:
        myArchHidden3TextField.setText(token); 
        break; 
      case 4:
        myArchOutputTextField.setText(token); 
        break; 
      case 5:
        // A non-numeric sixth token throws NumberFormatException out of this method, and from
        // there out of getDataFromBean.
        feedbackIndex = Integer.parseInt(token); 
        break; 
      default: // do nothing 
        break; 
    } 
    pos++;
  } 
 
  // The index must lie within the feedback types list, or the combo box rejects it.
  myFeedbackComboBox.setSelectedIndex(feedbackIndex);	
} // getArchitecture

/**
 * Apply any field changes associated with this panel to the underlying bean properties.
 * 
 * @exception RemoteException
 */
public void setDataOnBean() throws RemoteException
{
  try {
	myAgent.setDataFileName(myTrainFileTextField.getText().trim());
    myAgent.setTestDataFileName(myTestFileTextField.getText().trim());
  
    // readArchitecture throws NumberFormatException when a hidden field is non-numeric; the catch
    // below turns that into a RemoteException before anything architecture-related reaches the
    // agent.
    String temp = readArchitecture();
    // The network is rebuilt only when the architecture or feedback selection has actually
    // changed, compared with the cached string.
    if(!temp.equals(myArchitecture)) {
      // Only the three hidden sizes are passed; input and output counts are disabled fields and
      // are not set from this panel.
      myAgent.setNetArch(myArchHidden1TextField.getText().trim() + " " + 
                         myArchHidden2TextField.getText().trim() + " " + 
                         myArchHidden3TextField.getText().trim());
      // The cache is updated only after setNetArch returns, so if that call throws, the next apply
      // compares against the old value and tries again.
      myArchitecture = temp;
      // Feedback type goes through only inside this branch; a feedback change alone still takes
      // it, because the index is part of the compared string.
      myAgent.setFeedbackType(myFeedbackComboBox.getSelectedIndex());
    }
    
    // Each setter runs in turn, so a parse failure partway leaves the earlier values already
    // applied on the agent.
    myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
    myAgent.setWindowSize(Integer.parseInt(myWindowSizeTextField.getText().trim()));
    myAgent.setHorizon(Integer.parseInt(myHorizonTextField.getText().trim()));
    myAgent.setMaxNumPasses(Integer.parseInt(myMaximumPassesTextField.getText().trim()));
    Double rmse = new Double(myMaximumRMSErrorTextField.getText().trim());
    myAgent.setMaxRMSError(rmse);
    Double tol = new Double(myToleranceTextField.getText().trim());
    myAgent.setTolerance(tol);
    myAgent.setExplicitErrorMode(myExplicitErrorModeCheckBox.isSelected());
    myAgent.setTrainToTestRatio(Integer.parseInt(myTrainToTestRatioTextField.getText().trim()));
  
  } catch (NumberFormatException e) {
    throw new RemoteException("Non-numeric input provided on Neural Prediction panel.\n" + e.toString());
  } catch (NullPointerException e) {
    // NullPointerException here is reported as blank input.
    throw new RemoteException("Blank input provided on Neural Prediction panel.\n" + e.toString());
  }
  
} //setDataOnBean


/**
 * Read the network architecture from the panel fields
 */
private String readArchitecture()
       throws NumberFormatException
{
  String archStr = null;
  
  // validate that the hidden layer sizes are numeric
  Integer.parseInt(myArchHidden1TextField.getText().trim());
  Integer.parseInt(myArchHidden2TextField.getText().trim());
  Integer.parseInt(myArchHidden3TextField.getText().trim());

   // Same token order that getArchitecture reads, so a value read from the bean and left unedited
   // compares equal in setDataOnBean.
   archStr = myArchInputTextField.getText().trim() + " " + 
             myArchHidden1TextField.getText().trim() + " " + 
             myArchHidden2TextField.getText().trim() + " " + 
             myArchHidden3TextField.getText().trim() + " " +
             myArchOutputTextField.getText().trim() + " " +
             myFeedbackComboBox.getSelectedIndex();
   return(archStr);
  
} // readArchitecture


/**
 * Initialize all the field objects on this panel with appropriate (default) values.
 */
private void initializePanel() 
{
  int ROW_SPACING = 32;
  int BIG_COLUMN_WIDTH = 60;
  int FIELD_X = 120;
  int LABEL_X = 20;
  int LABEL_WIDTH = 100;
  
//Training File Name
  int row = 10;
  String label = "Training File Name:";
  AblePanelHelper.addLabel(this,LABEL_X,row,150,label);
  myTrainFileTextField = AblePanelHelper.addTextField(this,170,row,220);
  myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");
  // One listener is shared by both file fields so that typing in either re-evaluates the Generate
  // and Start buttons.
  myTextListener = new TextListener();
  myTrainFileTextField.getDocument().addDocumentListener(myTextListener);
  
  AblePanelHelper.addButton(this,400,row,100,"Browse...",
                            new ActionListener()
                            {
                              public void actionPerformed(ActionEvent e)
                              {
                                BrowseTrainingButton_actionPerformed(e);
                              }
                            },
                            "Select a definition file for constructing beans and training");

  //Test File Name
  row = row + ROW_SPACING;
  label = "Testing File Name:";
  AblePanelHelper.addLabel(this,LABEL_X,row,150,label);
  myTestFileTextField = AblePanelHelper.addTextField(this,170,row,220);
  myTestFileTextField.setToolTipText("Definition file which provides the record layout and data type");
  myTestFileTextField.getDocument().addDocumentListener(myTextListener);
  
  AblePanelHelper.addButton(this,400,row,100,"Browse...",
                            new ActionListener()
                            {
                              public void actionPerformed(ActionEvent e)
                              {
                                BrowseTestingButton_actionPerformed(e);
                              }
                            },
                            "Select a definition file to test a trained network");

  //Agent mode
  row = row + ROW_SPACING;
  label = "Agent Mode:";
  AblePanelHelper.addLabel(this,LABEL_X,row,150,label);
  myAgentModeComboBox = AblePanelHelper.addComboBox(this,170,row,100);
  // The mode combo index is used directly as the agent mode, so item order must follow
  // AbleNetwork.MODE_NAMES.
  for (int i = 0; i < AbleNetwork.MODE_NAMES.length; i++)
    myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);
  // Changing the mode re-evaluates the Start button, since modes 0 and 1 depend on different file
  // fields.
  myAgentModeComboBox.addItemListener(new ItemListener()
                            {
                              public void itemStateChanged(ItemEvent e)
                              {
                                setButtonStates();
                              }
                            }
                            );
  
  //AutoTrain ratio
  label = "Train/Test Ratio:";
  AblePanelHelper.addLabel(this,300,row,150,label);
  myTrainToTestRatioTextField = AblePanelHelper.addTextField(this,400,row,50);
  myTrainToTestRatioTextField.setToolTipText("Ratio of training epochs to test epochs in autoTrain mode");
 

  //Network Architecture Header
  row = row + ROW_SPACING;
  label = "Inputs";
  AblePanelHelper.addLabel(this,FIELD_X,row,BIG_COLUMN_WIDTH,label);
  label = "Hidden1";
  AblePanelHelper.addLabel(this,FIELD_X + BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH,label);
  label = "Hidden2";
  AblePanelHelper.addLabel(this,FIELD_X + 2*BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH,label);
  label = "Hidden3";
  AblePanelHelper.addLabel(this,FIELD_X + 3*BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH,label);
  label = "Outputs";
  AblePanelHelper.addLabel(this,FIELD_X + 4*BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH,label);
  label = "Feedback";
  AblePanelHelper.addLabel(this,FIELD_X + 5*BIG_COLUMN_WIDTH,row,80,label);

  //Network Architecture Values
  row = row + 20;
  
  label = "Architecture:";
  AblePanelHelper.addLabel(this,20,row,100,label);
  
  int x = FIELD_X;
  myArchInputTextField = AblePanelHelper.addTextField(this,x,row,BIG_COLUMN_WIDTH-10);
  myArchInputTextField.setToolTipText("Number of inputs");
  myArchInputTextField.setToolTipText("Number of inputs");
  myArchHidden1TextField = AblePanelHelper.addTextField(this,x + BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH-10);
  myArchHidden1TextField.setToolTipText("Nodes in hidden layer 1");
  myArchHidden2TextField = AblePanelHelper.addTextField(this,x + 2*BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH-10);
  myArchHidden2TextField.setToolTipText("Nodes in hidden layer 2");
  myArchHidden3TextField = AblePanelHelper.addTextField(this,x + 3*BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH-10);
  myArchHidden3TextField.setToolTipText("Nodes in hidden layer 3");
  myArchOutputTextField = AblePanelHelper.addTextField(this,x + 4*BIG_COLUMN_WIDTH,row,BIG_COLUMN_WIDTH-10);
  myArchOutputTextField.setToolTipText("Number of outputs");
  myFeedbackComboBox = AblePanelHelper.addComboBox(this,x + 5*BIG_COLUMN_WIDTH,row,100);
  myFeedbackComboBox.setModel(new DefaultComboBoxModel(AbleBackPropagationPanel.FeedbackTypes));
  
  // Input and output counts are display only; setDataOnBean never sends them to the agent.
  myArchInputTextField.setEnabled(false);
  myArchOutputTextField.setEnabled(false);

  
  //Window Size, Horizon, Other Headers
  row = row + ROW_SPACING;
  label = "Window Size:";
  AblePanelHelper.addLabel(this,LABEL_X,row,120,label);
  myWindowSizeTextField = AblePanelHelper.addTextField(this,150,row,100);
  myWindowSizeTextField.setToolTipText("Number of data points to use");
  
  label = "Horizon:";
  AblePanelHelper.addLabel(this,270,row,120,label);
  myHorizonTextField = AblePanelHelper.addTextField(this,400,row,100);
  myHorizonTextField.setToolTipText("Number of points in the future to predict");

  
  //Generate Button
  row = row + ROW_SPACING;
  label = "Generate Beans";
  myGenerateButton = AblePanelHelper.addButton(this,190,row,180,label,
                     new ActionListener()
                     {
                       public void actionPerformed(ActionEvent e)
                       {
                         GenerateButton_actionPerformed(e);
                       }
                     },
                     "Create beans from training data");
  
  //Tolerance
  row = row + ROW_SPACING;
  label = "Tolerance:";
  AblePanelHelper.addLabel(this,LABEL_X,row,LABEL_WIDTH+70,label);
  myToleranceTextField = AblePanelHelper.addTextField(this,200,row,50);
  
  //Maximum AveRMSError
  row = row + ROW_SPACING;
  label = "Maximum AveRMSError:";
  AblePanelHelper.addLabel(this,LABEL_X,row,LABEL_WIDTH+70,label);
  myMaximumRMSErrorTextField = AblePanelHelper.addTextField(this,200,row,50);
  myExplicitErrorModeCheckBox = AblePanelHelper.addCheckBox(this,270,row,230,"Explicit error mode");
  
  //Maximum Number of passes
  row = row + ROW_SPACING;
  label = "Maximum Passes:";
  AblePanelHelper.addLabel(this,LABEL_X,row,LABEL_WIDTH+70,label);
  myMaximumPassesTextField = AblePanelHelper.addTextField(this,200,row,50);
  
  
  //Train/Stop and Reset Buttons
  row = row + ROW_SPACING;
  label = "Start";
  myTrainStopButton = AblePanelHelper.addButton(this,100,row,140,label,
                     new ActionListener()
                     {
                       public void actionPerformed(ActionEvent e)
                       {
                         TrainButton_actionPerformed(e);
                       }
                     },
                     "Train/Test/Run the agent");
  
  label = "Reset Beans";
  myResetBeansButton = AblePanelHelper.addButton(this,290,row,140,label,
                       new ActionListener()
                       {
                         public void actionPerformed(ActionEvent e)
                         {
                           ResetButton_actionPerformed(e);
                         }
                       },
                       "Reset all agent beans");
  
} // initializePanel



/**
 * Set up all the listeners on this panel and any of its fields. This is used to determine when
 * fields within this panel or its fields change. These changes may require events to be
 * generated so that other secondary coordinating operations can be performed.
 */
private void addPropertyListeners()
{
  // refreshPanel is called by name when the customizer sees a "training" property change; renaming
  // the method breaks this link without a compile error.
  myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
}

/**
 * Set the states on all of the buttons to be enabled or disabled.
 */
private void setButtonStates()
{
  try {
  
    // setButtonStates runs from the document listener during construction, before myAgent is set;
    // it then relies on the NullPointerException path, so the order of initialization here
    // matters.
    boolean training = myAgent.isTraining();
    setTrainingStopButton(training);
    
    boolean trainTextOK = myTrainFileTextField.getText().trim().length() > 0;
    boolean testTextOK = myTestFileTextField.getText().trim().length() > 0;
      
    boolean generated = isGenerated();
    
    myGenerateButton.setEnabled(trainTextOK);
    
    // if agent mode is 0 train button is enabled if train file name is present
    // if agent mode is 1 train button is enabled if test file name is present
    // otherwise it is disabled
    if (myAgentModeComboBox.getSelectedIndex() == 0)
      myTrainStopButton.setEnabled(trainTextOK && generated);
    else if (myAgentModeComboBox.getSelectedIndex() == 1)
      myTrainStopButton.setEnabled(testTextOK && generated);
    else
      myTrainStopButton.setEnabled(false);
        
    // Reset is blocked while training runs so beans are not rebuilt under an active run.
    myResetBeansButton.setEnabled(!training && generated);
  
  } catch (RemoteException e) {
    // leave the button states unchanged
  }
  
} // setButtonStates()

/**
 * Set the train/stop button to be either stop or start depending on the training condition.
 * 
 * @param training  The current training state of the agent. When true set the trainButton to a "Stop"
 *        state and when false to a "Start" state.
 */
private void setTrainingStopButton(boolean training)
{
  if (training) {
    myTrainStopButton.setText("Stop");
    myTrainStopButton.setToolTipText("Stop processing data from the agent's import bean");
  } else {
    myTrainStopButton.setText("Start");
    myTrainStopButton.setToolTipText("Start processing data from the agent's import bean");
  }
  
} // setTrainingStopButton

/**
 * Tests to see if when the beans are generated the minimum number have been generated.
 * 
 * @return  true if the number of generated beans is at least 5
 * 
 * @exception RemoteException
 */
private boolean isGenerated() throws RemoteException
{
  // Five is the minimum bean count taken to mean a complete generation; fewer counts as not
  // generated.
  return myAgent != null && myAgent.getBeans() != null && myAgent.getBeans().size() >= 5;
  
} // isGenerated

/**
 * BrowseTrainingButton_actionPerformed the ActionListener code for the Browser button to open a 
 * FileDialog.
 * 
 * @param e The ActionEvent that is maintained to see if need/can consume event.
 */
private void BrowseTrainingButton_actionPerformed(ActionEvent e)
{  
  String fileName = AblePanelHelper.setTextFieldFromFileDialog(myTrainFileTextField,"Definition File (*.dfn)","dfn",myCustomizer.getWorkingDirectory());
  if (fileName != null) {
    myCustomizer.setWorkingDirectory(fileName);
  }
  
} // BrowseTrainingButton_actionPerformed


/**
 * BrowseTestingButton_actionPerformed the ActionListener code for the Browser button to open a 
 * FileDialog.
 * 
 * @param e The ActionEvent that is maintained to see if need/can consume event.
 */
private void BrowseTestingButton_actionPerformed(ActionEvent e)
{  
  String fileName = AblePanelHelper.setTextFieldFromFileDialog(myTestFileTextField,"Definition File (*.dfn)","dfn",myCustomizer.getWorkingDirectory());
  if (fileName != null) {
    myCustomizer.setWorkingDirectory(fileName);
  }
  
} // BrowseTestingButton_actionPerformed


/**
 * GenerateButton_actionPerformed is ActionListener code for the Generate button.
 * 
 * @param e The ActionEvent that is maintained to see if need/can consume event.
 */
private void GenerateButton_actionPerformed(ActionEvent e)
{    
  try {
    
    if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0) {
      // verify that the user wants to blow away all existing beans
      String message = "This will erase existing beans and regenerate them."
       + "\nInspector property changes and inspectors themselves will need to be recreated."
       + "\n\n" + "Are you sure you want to do this?";
      // Any answer but Yes cancels, including closing the dialog (-1).
      if(JOptionPane.showConfirmDialog(this,message,"Regenerate Beans",JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
        return;
      }
    }

    // ensure that all beans and this one are properly synchronized
    myCustomizer.updateProperties();
    
    // make sure this property change up to the ui will be ignored, but after the init
    // is done, then make sure non-init causes a property change event to cascade
    myCustomizer.setIgnoreAnyPropertyChanges(true);
    try {
      ((AbleAgent) myAgent).init();
    } finally {
      myCustomizer.setIgnoreAnyPropertyChanges(false);
    }
    // Re-setting the object makes the customizer pick up the newly created bean list.
    myCustomizer.setObject(myAgent); // announce new list of beans
    
  } catch (Exception exc) {
    JOptionPane.showMessageDialog(this,exc.toString(),"AbleNeuralPredictionAgentPanel Error: GenerateButton()",JOptionPane.ERROR_MESSAGE);
  }
  
} // GenerateButton_actionPerformed


/**
 * TrainButton_actionPerformed is ActionListener code for the Train button.
 * 
 * @param e The ActionEvent that is maintained to see if need/can consume event.
 */ 
private void TrainButton_actionPerformed(ActionEvent e)
{
  try {
    // Stop or start the process
    if (myTrainStopButton.getText().startsWith("Stop")) {
      myAgent.stopTraining();
    } else { // on "Start" start ...
      // Settings are applied before starting so training uses the values currently shown.
      myCustomizer.updateProperties();
      myAgent.startTraining();
    }
    
  } catch (Exception exc) {
    JOptionPane.showMessageDialog(this,exc.toString(),"AbleNeuralPredictionAgentPanel Error: TrainButton()",JOptionPane.WARNING_MESSAGE);
  }
  
} // TrainButton_actionPerformed


/**
 * ResetButton_actionPerformed is ActionListener code for the Reset button.
 * 
 * @param e The ActionEvent that is maintained to see if need/can consume event.
 */
private void ResetButton_actionPerformed(ActionEvent e)
{
  
  try {
    
    myCustomizer.updateProperties();
    ((AbleAgent) myAgent).reset();
    myCustomizer.setObject(myAgent); // announce beans
    
  } catch (Exception exc) {
    JOptionPane.showMessageDialog(this,exc.toString(),"AbleNeuralPredictionAgentPanel Error: ResetButton()",JOptionPane.ERROR_MESSAGE);
  }
  
} //ResetButton_actionPerformed


/**
 * Listener method for the AbleCustomizer to call when properties in the bean
 * change that are also shown in the panel.
 * 
 * @param event The event that is being posted, and needs to updated on the panel.
 */
public void refreshPanel(PropertyChangeEvent event)
{
  try {
    // myAgent must already be set here; getDataFromBean only assigns it when it is null.
    getDataFromBean(myAgent);
  } catch (RemoteException e) {
    JOptionPane.showMessageDialog(myCustomizer,"Panel values for training changed, but were not updated.\n" + e.toString(),"AbleNeuralPredictionAgentPanel Warning: refreshPanel()",JOptionPane.WARNING_MESSAGE);
  }
  
} // refreshPanel


/**
 * Provide the URL of the Help File describing this panel.
 *
 * @return  The URLs name of the help file
 */
public String getHelpFileName()
{
  return AbleHelp.helpFilesPath + "agents/doc-files/AbleNeuralPredictionAgentHelp.html";
}


/**
 * Provide the base URL context associated with this panel to use in resolving the
 * path to the help URL. This URL provides the base for directory and file names
 * used in constructing the help URL target.
 *
 * @return  The base URL as a context for this panel
 */
public URL getHelpContext()
{
  return Able.HomeUrl;
}


/**
 * TextListener text changing listener that is used to capture and track
 * text changes to fields that impact on whether certain button states
 * need to be enabled or not.
 */
class TextListener implements DocumentListener
{
  public void changedUpdate(DocumentEvent event)
  {
    setButtonStates();
  } // changedUpdate


  public void insertUpdate(DocumentEvent event)
  {
    setButtonStates();
  } // insertUpdate

  public void removeUpdate(DocumentEvent event)
  {
    setButtonStates();
 } // removeUpdate

} // class TextListener


/**
 * @return a <code>String</code> containing the copyright message.
 */
private static final String Copyright()
{
  return "(C) Copyright Example Corp. 1999, 2005.";
} // Copyright

} // AbleNeuralPredictionAgentPanel
