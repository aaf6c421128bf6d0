package com.ibm.able.beans.knn;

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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class provides a GUI that allows the user to enter the 
 * dfn files for training and testing and the param k, which is the number
 * of neighbors to look at in classifying a new example.
 * Uses the AblePanelHelper to build panel gadgets. 
 **/
public class AbleKnnClassifierAgentPanel extends JPanel implements AbleCustomizerPanel {
  private AbleKnnClassifierAgent myAgent = null;
  private AbleKnnClassifierAgentCustomizer myCustomizer = null;

  private JTextField myTrainFileTextField = null;
  private JTextField myTestFileTextField= null;
  private JTextField myNumAttrTextField = null;
  private JTextField myNumClassesTextField = null;
  private JTextField myNumRecordsTextField = null;
  private JTextField myKparTextField = null;

  private JButton myGenerateButton = null;
  private JButton myResetBeansButton = null;

  private JComboBox myAgentModeComboBox = null;

  private TextListener myTextListener = null;

  private AbleKnnClassifierAgentPanel() {
  }

    
  /**
   * Constructor. Sets up the panel layout and adds gadgets to 
   * the panel to accept user input 
   * @param myCustomizer The AbleKnnClassifierAgentCustomizer
   */
  public AbleKnnClassifierAgentPanel(AbleKnnClassifierAgentCustomizer myCustomizer) {
    this.myCustomizer = myCustomizer;
    // null layout for the panel
    setLayout(null);
    setBounds(5,25,525,350);
    setPreferredSize(new Dimension(525,350));

    initializePanel();
    addPropertyListeners();
  }

  
  
  /** Gets the values for the panel components from the bean
   *  Gets the train and test file names, the mode, the value of k,
   *  the NumAttributes, NumClasses and NumRecords.
   *  Sets States of the Generate and Reset buttons.
   *  @param bean Object
   *  @throws RemoteException
   */
  public void getDataFromBean(Object bean) throws RemoteException {
    // update the reference to the bean
    if (myAgent==null) {
      // The agent reference is captured only on the first call; later beans passed in are ignored
      // and the first agent is re-read.
      myAgent = (AbleKnnClassifierAgent)bean;
    }

    // set the train file name
    String name = myAgent.getTrainDataFileName();
    // Setting text only when it differs avoids document events that would re-run setButtonStates
    // needlessly.
    if (!myTrainFileTextField.getText().equals(name)) {
      myTrainFileTextField.setText(name);
    }
    
	// set file name to test on
    name = myAgent.getTestDataFileName();
    if (!myTestFileTextField.getText().equals(name)) {
      myTestFileTextField.setText(name);
    }
    
	// show the mode of the bean
	int mode = myAgent.getMode();
    // The combo index is taken as the mode value, so mode numbers must match the order of
    // AbleNetwork.MODE_NAMES.
    if (myAgentModeComboBox.getSelectedIndex()!=mode) {
      myAgentModeComboBox.setSelectedIndex(mode);
    }

	// show the k value of the bean
    myKparTextField.setText (String.valueOf(myAgent.getK()));
    
	// show the data params of the bean
    myNumAttrTextField.setText(String.valueOf(myAgent.getNumAttributes()));
    myNumClassesTextField.setText(String.valueOf(myAgent.getNumClasses()));
    myNumRecordsTextField.setText(String.valueOf(myAgent.getNumRecords()));
    
    // have the button state reflect current situation
    setButtonStates();
  } //getDataFromBean
    
    
  /** Sets values on the bean
   * Sets the training file
   * Sets the testing file
   * Sets the value of k
   * Sets the mode
   * Throws remote exception if any bad input data is met.
   * @throws RemoteException
   */
  public void setDataOnBean() throws RemoteException {
    try {
      myAgent.setTrainDataFileName (myTrainFileTextField.getText().trim());
      myAgent.setTestDataFileName(myTestFileTextField.getText().trim());
      // A blank or non-numeric k throws NumberFormatException, reported as a RemoteException so
      // the customizer shows one error path.
      myAgent.setK(Integer.valueOf(myKparTextField.getText().trim()));
      // Earlier setters have already run if a later one fails, so a bad k leaves new file names
      // applied.
      myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
    } catch (NumberFormatException e) {
      throw new RemoteException("Non-numeric input provided on k-NN Classifer panel.\n" + e.toString());
    } catch (NullPointerException e) {
      throw new RemoteException("Blank input provided on k-NN Classifer panel.\n" + e.toString());
    }
  }// end setDataOnBean

  //  Adds components to the panel
  private void initializePanel() {
    // Starting at -25 puts the first row at y = 10 after the first dy step.
    int top = -25;
    int dy = 35;
    int dx = 50; 
    int dw = 80;
    int y;
      
    // training file
    y = top + dy;
    AblePanelHelper.addLabel(this, 20, y, 150, "Training File Name:");
    myTrainFileTextField = AblePanelHelper.addTextField(this, 170, y, 220);
	myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");
    myTextListener = new TextListener();
    // One listener is shared by both file fields so either edit refreshes button states.
    myTrainFileTextField.getDocument().addDocumentListener(myTextListener);
    AblePanelHelper.addButton(this, 400, y, 100, "Browse...", 
				new ActionListener() {
				  public void actionPerformed(ActionEvent event) {
					BrowseTrainingButton_actionPerformed(event);
				  }
				}, 
	  "Select a definition file for constructing beans and training");
    
	// test file to test on 
    y += dy;
    AblePanelHelper.addLabel(this, 20, y, 150, "Testing File Name:");
    myTestFileTextField = AblePanelHelper.addTextField(this, 170, y, 220);
	myTestFileTextField.setToolTipText("Definition file which provides the record layout and data type");
	myTestFileTextField.getDocument().addDocumentListener(myTextListener);
    AblePanelHelper.addButton(this, 400, y, 100, "Browse...", 
				new ActionListener() {
				  public void actionPerformed(ActionEvent event) {
					BrowseTestingButton_actionPerformed(event);
				  }
				}, 
	  "Select a definition file to test k-NN algorithm");
       
    // k parameter
    y += dy;
    AblePanelHelper.addLabel(this, 20, y, 150, "k parameter:");
    myKparTextField = AblePanelHelper.addTextField(this, 170, y, 50);
	myKparTextField.setToolTipText("Number of neighbors the algorithm is looking at to decide the class of a new example");
	
	// data stats: for number of attributes, number of classes and number of records 
    int x;
    x = 170;
    y += dy;
    AblePanelHelper.addLabel(this, x, y, dw, "Inputs");
    x += dw;
    AblePanelHelper.addLabel(this, x, y, dw, "Outputs");
    x += dw;
    AblePanelHelper.addLabel(this, x, y, dw, "NumRecords");
    y += 20;
    AblePanelHelper.addLabel(this, 20, y, 150, "Data parameters:");
    x = 170;
    myNumAttrTextField = AblePanelHelper.addTextField(this, x, y, dw - 10);
    myNumAttrTextField.setToolTipText("Number of attributes");
    x += dw;
    myNumClassesTextField = AblePanelHelper.addTextField(this, x, y, dw - 10);
    // The statistics fields are display-only; they are filled from the agent and never read back.
    myNumAttrTextField.setEnabled(false);
    myNumClassesTextField.setToolTipText("Number of possible classes");
    myNumClassesTextField.setEnabled(false);
    x += dw;
    myNumRecordsTextField = AblePanelHelper.addTextField(this, x, y, dw - 10);
    myNumRecordsTextField.setToolTipText("Number of records in training set");
    myNumRecordsTextField.setEnabled(false);
      
    // generate buttons
    int gwidth = 160;
      
    x = 170;
    y += dy;
    myGenerateButton = AblePanelHelper.addButton(this, x, y, gwidth, "Generate Beans", 
													new ActionListener() {
														public void actionPerformed(ActionEvent event) {
														GenerateButton_actionPerformed(event);
														}
													}, 
													"Create beans from training data");
    
    y += dy;
    myResetBeansButton = AblePanelHelper.addButton(this, x, y, gwidth, "Reset Beans", 
				  							new ActionListener() {
				    						public void actionPerformed(ActionEvent event) {
				      						ResetButton_actionPerformed(event);
				    						}
				    						}, 
												"Reset all agent beans");

	//ComboBox for mode
    y += dy;
	AblePanelHelper.addLabel(this, 20, y, 150, "Agent Mode:");	 	
	myAgentModeComboBox = AblePanelHelper.addComboBox(this, 170, y, 100);
	// Items are added in MODE_NAMES order so index equals mode number.
	for (int i = 0; i < AbleNetwork.MODE_NAMES.length; i++) {
	  myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);
	}
	myAgentModeComboBox.addItemListener(new ItemListener() {
	  public void itemStateChanged(ItemEvent event) {
		setButtonStates();
	  }
	});
  } //end initializePanel

  
  /*
   * Sets up the property change events that will affect 
   * the panel
   */
  private void addPropertyListeners() {
	// A change to the agent's K property re-reads the whole panel through refreshPanel.
	myCustomizer.addPropertyChangeMethod("K", this, "refreshPanel");
  }
  
	  
  /*
   * Sets the state for the Generate Beans and Reset Beans Buttons.
   * The Generate button is only enabled if a training file has been assigned,
   * the Reset button only if beans have been generated.
   */
  private void setButtonStates() {
	// Runs on every keystroke in the file fields, so it must stay cheap.
	try {
	  boolean havetrainfile = myTrainFileTextField.getText().trim().length() > 0;
	 
	  boolean testfile = myTestFileTextField.getText().trim().length() > 0;
	  
	  boolean generated = isGenerated();
    
	  myGenerateButton.setEnabled(havetrainfile);
    
	  // Reset stays disabled until isGenerated sees at least five beans.
	  myResetBeansButton.setEnabled(generated);
	} catch (RemoteException ignored) { }
  }
  
	  
	  /**
	   * Used to determine if beans have been generated.
	   * Checks if the agent has at least 5 beans
	   * @return boolean true if beans have been generated, false otherwise
	   * @throws RemoteException
	   */
	  private boolean isGenerated() throws RemoteException {
		// Fewer than five beans, or no agent yet, counts as not generated.
		return (myAgent != null && myAgent.getBeans() != null && myAgent.getBeans().size() >= 5);
	  }

	  // Select a training dfn file name
	  private void BrowseTrainingButton_actionPerformed(ActionEvent event) {
		String dir = AblePanelHelper.setTextFieldFromFileDialog(myTrainFileTextField, 
											"Definition File (*.dfn)", 
											"dfn", 
											myCustomizer.getWorkingDirectory());
		// A null directory means the dialog was cancelled; the working directory is left
		// unchanged.
		if (dir != null) {
		  myCustomizer.setWorkingDirectory(dir);
		}
	  }

	  // Select a testing dfn file name.
	  private void BrowseTestingButton_actionPerformed(ActionEvent event) {
		String dir = AblePanelHelper.setTextFieldFromFileDialog(myTestFileTextField, 
											"Definition File (*.dfn)", 
											"dfn", 
											myCustomizer.getWorkingDirectory());
		if (dir != null) {
		  myCustomizer.setWorkingDirectory(dir);
		}
	  }

	  
	  // Generates the beans
	  private void GenerateButton_actionPerformed(ActionEvent event) {
		try {
		  // Confirmation is only needed when beans already exist; an empty agent regenerates
		  // directly.
		  if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0) {
			int n = JOptionPane.showConfirmDialog(this,
			  "This will erase existing beans and regenerate them.\n" +
			  "Inspector property changes and inspectors themselves will need to be recreated.\n\n" +
			  "Are you sure you want to do this?",
			  "Regenerate Beans",
			  JOptionPane.YES_NO_OPTION);
			if (n == JOptionPane.YES_OPTION) {
			  // go on and regenerate
			} else {
			  // not confirmed, return
			  return;
			}
		  }
		  // Panel values are pushed to the agent before init so generation uses the current file
		  // names and k.
		  myCustomizer.updateProperties();
		  // Property events fired during init are ignored so the panel is not refreshed mid-build;
		  // they are re-enabled before setObject reloads it.
		  myCustomizer.setIgnoreAnyPropertyChanges(true);
		  try {
		    myAgent.init();
		  } finally {
		    myCustomizer.setIgnoreAnyPropertyChanges(false);
		  }
		  myCustomizer.setObject(myAgent);
		} catch (Exception e) {
		  JOptionPane.showMessageDialog(this, e.toString(), "AbleNeuralClassifierAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
		}
	  } //end GenerateButton_actionPerformed


	  /*
	   * Resets the agent's beans.
	   */ 
	  private void ResetButton_actionPerformed(ActionEvent event) {
		try {
		  // Values are stored first so reset works on what the user typed.
		  myCustomizer.updateProperties();
		  myAgent.reset();
		  myCustomizer.setObject(myAgent);
		} catch (Exception e) {
		  JOptionPane.showMessageDialog(this, e.toString(), "AbleKnnClassifierAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
		}
	  } //end ResetButton_actionPerformed

	/*
	 * Event associated with panel changes
	 */  
	public void refreshPanel(PropertyChangeEvent propertyChangeEvent) {
	  try {
		// Re-reads every field from the agent, overwriting unsaved panel edits.
		getDataFromBean(myAgent);
	  } catch (RemoteException e) {
		JOptionPane.showMessageDialog(myCustomizer,
		  "Panel values for training changed, but were not updated.\n" +
		  e.toString(),
		  "AbleKnnClassifierAgentPanel Warning: refreshPanel()",
		  JOptionPane.WARNING_MESSAGE);
	  }
	}

	/**
	 * Get address of help file for knn Agent 
	 * @return help String help file name
	 */
	public String getHelpFileName() {
	  return AbleHelp.helpFilesPath + "beans/knn/doc-files/AbleKnnClassifierAgentHelp.html";
	}
  
	public URL getHelpContext() { return Able.HomeUrl; }

	/**
	 * Class defines the listeners for FileName textfields
	 * Listens to insertions, removals, changes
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
	}
	
	private static String Copyright() { return "(C) Copyright Example Corp 1999, 2005."; }
}
