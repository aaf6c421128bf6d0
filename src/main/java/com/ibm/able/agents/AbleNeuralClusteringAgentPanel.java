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
 *  The AbleNeuralClusteringAgentPanel houses a panel with the properties for the AbleNeuralClusteringAgent.
 */
public class AbleNeuralClusteringAgentPanel extends JPanel implements AbleCustomizerPanel
{

  //--------------------------------------------------------------
  //  INSTANCE VARIABLES

  /** The agent being customized by this panel. */
  private AbleNeuralClusteringAgent myAgent = null;

  /** The customizer that is using this panel. */
  private AbleNeuralClusteringAgentCustomizer myCustomizer = null;

  /** Indicates the architecture used on the network. */
  private String myArchitecture = null;

  // definition file names for training and testing

  /** Keeps the name of the data file to train the net on. */
  private JTextField myTrainFileTextField = null;

  /** Keeps the name of the data file used for testing the net. */
  private JTextField myTestFileTextField = null;

  // training parameters

  /** The number of inputs. */
  private JTextField myArchInputTextField = null;

  /** The number of output rows. */
  private JTextField myArchOutput1TextField = null;

  /** The number of output columns. */
  private JTextField myArchOutput2TextField = null;

  /** The button that generates the beans for the agent. */
  private JButton myGenerateButton = null;

  /** Selects the mode of the agent. */
  private JComboBox myAgentModeComboBox = null;

  /** The button that starts and stops training. */
  private JButton myTrainStopButton = null;

  /** The button that resets the beans. */
  private JButton myResetBeansButton = null;

  /** Specifies the maximum number of passes. */
  private JTextField myMaximumPassesTextField = null;

  /** Updates the button states when the file name fields change. */
  private TextListener myTextListener = null;

  //--------------------------------------------------------------
  //  CONSTRUCTORS

  /**
   * Prevents building a panel without a customizer.
   */
  private AbleNeuralClusteringAgentPanel () {}

  /**
   * Builds an agent panel and stores a reference to its customizer.
   * @param customizer The customizer that is using this panel.
   */
  public AbleNeuralClusteringAgentPanel (AbleNeuralClusteringAgentCustomizer customizer)
  {
    // set up form
    myCustomizer = customizer;
    // Absolute layout: every component is placed by the pixel coordinates given in
    // initializePanel.
    setLayout(null);
    setBounds(5, 25, 525, 350);
    setPreferredSize(new Dimension(525, 350));
    // Starts empty so getArchitecture can tokenize it even when the agent reports a null
    // architecture.
    myArchitecture = "";

    // set up components
    initializePanel();
    // Listeners are added after the components exist, since refreshPanel reads them.
    addPropertyListeners();
  } // AbleNeuralClusteringAgentPanel()


  //--------------------------------------------------------------
  //  INSTANCE METHODS

  /**
   * Controls what data is displayed from the bean.
   * @param theObject The bean that is to be polled for the data.
   * @throws RemoteException if a network connection to the agent fails.
   */
  public void getDataFromBean (Object theObject) throws RemoteException
  {
    // The first bean passed in is kept; later calls reuse it and ignore theObject.
    if (myAgent == null) myAgent = (AbleNeuralClusteringAgent)theObject;
    String s;

    s = myAgent.getDataFileName();
    // Text is set only when it differs, avoiding document events that would call setButtonStates
    // again.
    if (!(myTrainFileTextField.getText().equals(s)))
      myTrainFileTextField.setText(s);
    s = myAgent.getTestDataFileName();
    if (!(myTestFileTextField.getText().equals(s)))
      myTestFileTextField.setText(s);
    getArchitecture(myAgent.getNetArchitecture());
    int i = myAgent.getMode();
    // The mode value is used directly as a combo index, so it must lie within
    // AbleNetwork.MODE_NAMES.
    if (myAgentModeComboBox.getSelectedIndex() != i) myAgentModeComboBox.setSelectedIndex(i);
    myMaximumPassesTextField.setText(String.valueOf(myAgent.getMaxNumPasses()));
    setButtonStates();
  } // getDataFromBean()

  /**
   * Displays the architecture of the network.
   * @param s The architecture of the network.
   */
  private void getArchitecture (String s)
  {
    // A null architecture keeps the previous value, so the fields show the last known layout.
    if (s != null) myArchitecture = s;
    StringTokenizer t = new StringTokenizer(myArchitecture);
    int counter = 0;
    while (t.hasMoreTokens())
    {
      s = t.nextToken();
      // Tokens beyond the third are ignored; fewer than three leave the remaining fields
      // unchanged. For example "4 10 10" gives 4 inputs, 10 rows, 10 columns.
      switch (counter)
      {
        case 0: myArchInputTextField.setText(s); break;
        case 1: myArchOutput1TextField.setText(s); break;
        case 2: myArchOutput2TextField.setText(s); break;
      } // switch
      counter++;
    } // while
  } // getArchitecture()

  /**
   * Copies the values on the panel to the bean.
   * @throws RemoteException if a network connection to the agent fails.
   */
  public void setDataOnBean () throws RemoteException
  {
    try
    {
      myAgent.setDataFileName(myTrainFileTextField.getText().trim());
      myAgent.setTestDataFileName(myTestFileTextField.getText().trim());
      String s = readArchitecture();
      // Rows and columns are pushed to the agent only when the displayed architecture differs from
      // the one last read or saved.
      if (!s.equals(myArchitecture))
      {
        myAgent.setNumRows(Integer.parseInt(myArchOutput1TextField.getText().trim()));
        myAgent.setNumCols(Integer.parseInt(myArchOutput2TextField.getText().trim()));
        myArchitecture = s;
      }
      myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
      myAgent.setMaxNumPasses(Integer.parseInt(myMaximumPassesTextField.getText().trim()));
    }
    catch (NumberFormatException e)
    {
      // Parse errors are rethrown as RemoteException so callers handle one exception type.
      throw new RemoteException("Non-numeric input provided on Neural Clustering panel.\n"+e.toString());
    }
    catch (NullPointerException e)
    {
      throw new RemoteException("Blank input provided on Neural Clustering panel.\n"+e.toString());
    }
  } // setDataOnBean()

  /**
   * Reads the architecture of the network from the panel.
   * @return The architecture of the network.
   */
  private String readArchitecture () throws NumberFormatException
  {
    String s = null;
    // These parses exist only to validate; they throw NumberFormatException for non-numeric rows
    // or columns before the string is built.
    int i = Integer.parseInt(myArchOutput1TextField.getText().trim());
    int j = Integer.parseInt(myArchOutput2TextField.getText().trim());
    // The input count is taken as text and is not validated; the field is disabled, so it only
    // echoes the agent's value.
    s = myArchInputTextField.getText().trim() 
        + " " + myArchOutput1TextField.getText().trim() 
        + " " + myArchOutput2TextField.getText().trim();
    return s;
  } // readArchitecture()

  // Initialization

  /**
   * Initializes the panel on the agent.
   */
  private void initializePanel ()
  {
    int y = 10, ySpace = 40, ySpace2 = 50, colSize = 100;

    // training file name
    AblePanelHelper.addLabel(this, 20, y, 150, "Training File Name:");
    myTrainFileTextField = AblePanelHelper.addTextField(this, 170, y, 220);
    myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");
    // One listener is shared by both file fields so either edit re-evaluates the buttons.
    myTextListener = new TextListener();
    myTrainFileTextField.getDocument().addDocumentListener(myTextListener);
    AblePanelHelper.addButton(this, 400, y, 100,
      "Browse...", new ActionListener()
      {
        public void actionPerformed (ActionEvent e)
        {
          // A null result means no selection; the working directory then stays unchanged.
          String workingDirectory = AblePanelHelper.setTextFieldFromFileDialog(myTrainFileTextField, "Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
          if (workingDirectory != null) myCustomizer.setWorkingDirectory(workingDirectory);
        }
      }, "Select a definition file for constructing beans and training");
    y += ySpace;

    // testing file name
    AblePanelHelper.addLabel(this, 20, y, 150, "Testing File Name:");
    myTestFileTextField = AblePanelHelper.addTextField(this, 170, y, 220);
    myTestFileTextField.setToolTipText("Definition file which provides the record layout and data type");
    myTestFileTextField.getDocument().addDocumentListener(myTextListener);
    AblePanelHelper.addButton(this, 400, y, 100,
      "Browse...", new ActionListener()
      {
        public void actionPerformed (ActionEvent e)
        {
          String workingDirectory = AblePanelHelper.setTextFieldFromFileDialog(myTestFileTextField, "Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
          if (workingDirectory != null) myCustomizer.setWorkingDirectory(workingDirectory);
        }
      }, "Select a definition file to test a trained network");
    y += ySpace;

    // agent mode
    AblePanelHelper.addLabel(this, 20, y, 150, "Agent Mode:");
    myAgentModeComboBox = AblePanelHelper.addComboBox(this, 170, y, 100);
    // The combo index equals the agent mode, so items must stay in MODE_NAMES order.
    for (int i = 0; i < AbleNetwork.MODE_NAMES.length; i++)
      myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);
    myAgentModeComboBox.addItemListener(new ItemListener()
      {
        public void itemStateChanged (ItemEvent e)
        {setButtonStates();}
      });
    y += ySpace;

    // architecture
    // architecture labels
    int x = 170;
    AblePanelHelper.addLabel(this, 170, y, colSize, "Inputs");
    x += colSize;
    AblePanelHelper.addLabel(this, x, y, colSize, "Output Rows");
    x += colSize;
    AblePanelHelper.addLabel(this, x, y, colSize, "Columns");
    // The architecture fields sit 20 pixels below their column labels.
    y += 20;
    // network architecture
    AblePanelHelper.addLabel(this, 20, y, 150, "Network Architecture:");
    x = 170;
    myArchInputTextField = AblePanelHelper.addTextField(this, x, y, colSize-10);
    // Inputs are disabled for editing; the count comes from the agent's architecture.
    myArchInputTextField.setEnabled(false);
    myArchInputTextField.setToolTipText("Number of inputs");
    x += colSize;
    myArchOutput1TextField = AblePanelHelper.addTextField(this, x, y, colSize-10);
    myArchOutput1TextField.setToolTipText("Number of row outputs");
    x += colSize;
    myArchOutput2TextField = AblePanelHelper.addTextField(this, x, y, colSize-10);
    myArchOutput2TextField.setToolTipText("Number of column outputs");
    y += ySpace;

    // generate button
    myGenerateButton = AblePanelHelper.addButton(this, 190, y, 180, "Generate Beans", new ActionListener()
    {
      public void actionPerformed (ActionEvent e)
        {GenerateButton_actionPerformed(e);}
    }, "Create beans from training data");
    y += ySpace;

    // maximum number of passes
    AblePanelHelper.addLabel(this, 20, y, 170, "Maximum Passes:");
    myMaximumPassesTextField = AblePanelHelper.addTextField(this, 200, y, 50);
    y += ySpace;

    // training (run) button
    myTrainStopButton = AblePanelHelper.addButton(this, 100, y, 140, "Start", new ActionListener()
      {
        public void actionPerformed (ActionEvent e)
        {TrainButton_actionPerformed(e);}
    }, "Train/Test/Run the agent");

    // reset button
    myResetBeansButton = AblePanelHelper.addButton(this, 290, y, 140, "Reset Beans", new ActionListener()
      {
        public void actionPerformed (ActionEvent e)
        {ResetButton_actionPerformed(e);}
    }, "Reset all agent beans");
  } // initializePanel()

  /**
   * Sets up listeners for notification of events.
   */
  private void addPropertyListeners ()
  {
    // listen for changes to the training property on this panel.
    myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
  } // addPropertyListeners()

  /**
   * Enables and disables default buttons.
   * Some operations (like stopping the training) can originate outside the panel.
   * These affect the state of the buttons.
   */
  private void setButtonStates ()
  {
    try
    {
      // verify that the agent is still running
      boolean running = myAgent.isTraining();
      // The label is set first so TrainButton_actionPerformed knows whether to start or stop.
      setTrainingStopButton(running);

      // verify the existence of definition file(s)
      boolean trainFAE = myTrainFileTextField.getText().trim().length() > 0;
      boolean testFAE = myTestFileTextField.getText().trim().length() > 0;

      // check to see if beans have been generated
      boolean generated = isGenerated();

      // determine button states; mode 0 uses the training file, mode 1 the testing file
      myGenerateButton.setEnabled(trainFAE);
      // Mode 0 needs a training file, mode 1 a testing file; any other mode disables Start.
      if (myAgentModeComboBox.getSelectedIndex() == 0)
        myTrainStopButton.setEnabled(trainFAE && generated);
      else if (myAgentModeComboBox.getSelectedIndex() == 1)
        myTrainStopButton.setEnabled(testFAE && generated);
      else myTrainStopButton.setEnabled(false);
      // Reset is allowed only while idle and after beans exist.
      myResetBeansButton.setEnabled(!running && generated);
    } catch (RemoteException e) {}
  } // setButtonStates()

  /**
   * Adjusts the label on this button depending on the training state.
   * @param running Indicates if the agent is running.
   */
  private void setTrainingStopButton (boolean running)
  {
    if (running)
    {
      myTrainStopButton.setText("Stop");
      myTrainStopButton.setToolTipText("Stop processing data from the agent's import bean");
    }
    else
    {
      myTrainStopButton.setText("Start");
      myTrainStopButton.setToolTipText("Start processing data from the agent's import bean");
    }
  } // setTrainingStopButton()

  /**
   * Determines if the beans for the agent have been generated.
   * @return true if beans exist in this agent.
   */
  private boolean isGenerated () throws RemoteException
  {
    // At least four beans count as generated; fewer means the agent is not fully built.
    return myAgent != null && myAgent.getBeans() != null && myAgent.getBeans().size() >= 4;
  } // isGenerated()

  /**
   * Responds when the user presses the GenerateButton and generates the beans in this agent.
   * @param e The event that prompted this response.
   */
  void GenerateButton_actionPerformed (ActionEvent e)
  {
    try
    {
      // Confirmation is asked only when beans exist; any answer but Yes cancels.
      if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0)
        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, "This will erase existing beans and regenerate them.\n"
          + "Inspector property changes and inspectors themselves will need to be recreated.\n\n"
          + "Are you sure you want to do this?", "Regenerate Beans", JOptionPane.YES_NO_OPTION))
          return;
      // Panel values go to the agent before init so regeneration uses them.
      myCustomizer.updateProperties();
      // Property changes fired during init are ignored and re-enabled afterwards, even if init
      // throws.
      myCustomizer.setIgnoreAnyPropertyChanges(true);
      try {
        ((AbleAgent)myAgent).init();
      } finally {
        myCustomizer.setIgnoreAnyPropertyChanges(false);
      }
      // Reloading the object refreshes all fields after regeneration.
      myCustomizer.setObject(myAgent);
    } catch (Exception exp)
    {
      JOptionPane.showMessageDialog(this, exp.toString(),
        "AbleNeuralClusteringAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
    }
  } // GenerateButton_actionPerformed()

  /**
   * Responds when the user presses the TrainButton and toggles the startTraining or stopTraining methods in the agent.
   * @param e The event that prompted this response.
   */
  void TrainButton_actionPerformed (ActionEvent e)
  {
    try
    {
      // The action follows the button label that setTrainingStopButton set.
      if (myTrainStopButton.getText().startsWith("Stop"))
      {
        myAgent.stopTraining();
      }
      else
      {
        // Panel values are saved before training starts so the run uses them.
        myCustomizer.updateProperties();
        myAgent.startTraining();
      }
    } catch (Exception exp)
    {
      JOptionPane.showMessageDialog(this, exp.toString(),
        "AbleNeuralClusteringAgentPanel Error: TrainButton()", JOptionPane.WARNING_MESSAGE);
    }
  } // TrainButton_actionPerformed()

  /**
   * Responds when the user presses the ResetButton and resets the beans.
   * @param e The event that prompted this response.
   */
  void ResetButton_actionPerformed (ActionEvent e)
  {
    try
    {
      // Values are saved before reset, then the panel is reloaded from the agent.
      myCustomizer.updateProperties();
      ((AbleAgent)myAgent).reset();
      myCustomizer.setObject(myAgent);
    } catch (Exception exp)
    {
      JOptionPane.showMessageDialog(this, exp.toString(),
        "AbleNeuralClusteringAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
    }
  } // ResetButton_actionPerformed()

  /**
   * Responds when anything about training changes in the agent by refreshing the panel.
   * @param pcEvent Ignored.
   */
  public void refreshPanel (PropertyChangeEvent pcEvent)
  {
    try
    {
      // Called by name through the "training" property registration; it rereads every field from
      // the agent.
      getDataFromBean(myAgent);
    }
    catch (RemoteException e)
    {
      JOptionPane.showMessageDialog(myCustomizer, "Panel values for training changed, but were not updated.\n"+e.toString(),
        "AbleNeuralClusteringAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
    }
  } // refreshPanel()

  /**
   * Provides the location of the help file for this panel.
   * @return the location for the help file that applies to this known Able object.
   */
  public String getHelpFileName ()
  {
    return AbleHelp.helpFilesPath + "agents/doc-files/AbleNeuralClusteringAgentHelp.html";
  } // getHelpFileName()

  /**
   * Provides the location for this known Able object.
   * @return the key for the help file that applies to this known Able object.
   */
  public URL getHelpContext ()
  {
    return Able.HomeUrl;
  } // getHelpContext()

  /**
   * All three document events simply re-evaluate button states.
   */
  class TextListener implements DocumentListener
  {
    /**
     * Updates the button states when attributes of the text are altered.
     * @param e The event that signalled this change.
     */
    public void changedUpdate (DocumentEvent e)
    {
      setButtonStates();
    }

    /**
     * Updates the button states when text is added.
     * @param e The event that signalled this change.
     */
    public void insertUpdate (DocumentEvent e)
    {
      setButtonStates();
    }

    /**
     * Updates the button states when text is removed.
     * @param e The event that signalled this change.
     */
    public void removeUpdate (DocumentEvent e)
    {
      setButtonStates();
    }
  } // class TextListener

  private static String Copyright () {return "(C) Copyright IBM Corporation 1999, 2005.";}

} // AbleNeuralClusteringAgentPanel class
