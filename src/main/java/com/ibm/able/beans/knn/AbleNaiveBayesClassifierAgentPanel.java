/*
 * Builds an absolute-positioned Swing form that edits an AbleNaiveBayesClassifierAgent: the
 * training and testing definition file names, the m and discretization parameters, and the agent
 * mode, alongside read-only attribute, class and record counts. getDataFromBean copies agent
 * values into the fields, binding the agent on its first call, and setDataOnBean writes the edited
 * values back, wrapping parse failures in RemoteException. The Generate and Reset buttons first
 * run the customizer's updateProperties, then init or reset the agent, then reload the customizer
 * through setObject. setButtonStates recomputes button enablement on every file-field edit and
 * mode change, and mParam or Discretization property changes reload the whole panel through
 * refreshPanel.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.beans.AbleNetwork;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;

/**
 * AbleNaiveBayesClassifierAgentPanel is a customizer panel for an instance of the AbleNaiveBayesClassifierAgent.
 */

public class AbleNaiveBayesClassifierAgentPanel extends javax.swing.JPanel
  implements AbleCustomizerPanel {
  
  // Object references
  private AbleNaiveBayesClassifierAgent myAgent = null;
  /**
   * Owning customizer: it supplies the working directory for file dialogs, routes property changes
   * to refreshPanel, and is reloaded after generate or reset.
   */
  private AbleNaiveBayesClassifierAgentCustomizer myCustomizer = null;
  
  // Components
  private javax.swing.JTextField myTrainFileTextField = null;
  private javax.swing.JTextField myTestFileTextField = null;
  private javax.swing.JTextField myNumAttrTextField = null;
  private javax.swing.JTextField myNumClassesTextField = null;
  private javax.swing.JTextField myNumRecordsTextField = null;
  private javax.swing.JButton myGenerateButton = null;
  private javax.swing.JTextField myMTextField = null;
  private javax.swing.JTextField myDiscretizationTextField = null;
  private javax.swing.JComboBox myAgentModeComboBox = null;
  private javax.swing.JButton myResetBeansButton = null;
  
  /**
   * A single listener instance is attached to both file fields, so an edit in either one
   * re-evaluates the button states.
   */
  private TextListener myTextListener = null;
  
  /**
   * AbleNaiveBayesClassifierAgentPanel constructor.
   */
  private AbleNaiveBayesClassifierAgentPanel() {
    super();
  }
  
  /**
   * AbleNaiveBayesClassifierAgentPanel constructor.
   */
  public AbleNaiveBayesClassifierAgentPanel(AbleNaiveBayesClassifierAgentCustomizer customizer) {
    super();
    myCustomizer = customizer;
    // With a null layout, every component must be placed by the explicit coordinates computed in
    // initializePanel.
    setLayout(null);
    setBounds(5, 25, 525, 350);
    setPreferredSize(new java.awt.Dimension(525, 350));
    // The fields must exist before listeners are registered, because refreshPanel reaches
    // getDataFromBean, which writes into every field.
    initializePanel();
    addPropertyListeners();
  }
  
  /**
   * Retrieves bean properties and sets the state of the panels based on those properties.
   */
   public void getDataFromBean(Object object)
      throws java.rmi.RemoteException {
    
    // The agent is bound only once, so later calls ignore the argument and reread the bound agent;
    // this is why refreshPanel can simply pass myAgent.
    if (myAgent == null) {
      myAgent = (AbleNaiveBayesClassifierAgent)object;
    }
    String name = myAgent.getTrainDataFileName();  
      // The text is replaced only when it differs, which avoids document events, and the
      // button-state pass they trigger, when nothing changed.
      if (!myTrainFileTextField.getText().equals(name)) {
    	  myTrainFileTextField.setText(name);
      }
    
    name = myAgent.getTestDataFileName();  
      if (!myTestFileTextField.getText().equals(name)) {
    	  myTestFileTextField.setText(name);
      }   
    
    int mode = myAgent.getMode();    
      // The mode value is used directly as a combo index, so it must lie in
      // 0..MODE_NAMES.length-1, or JComboBox throws IllegalArgumentException; a real change fires
      // the item listener.
      if (myAgentModeComboBox.getSelectedIndex() != mode) {
        myAgentModeComboBox.setSelectedIndex(mode);
      }
    
    myMTextField.setText(String.valueOf(myAgent.getM()));

    myDiscretizationTextField.setText(String.valueOf(myAgent.getDiscretization()));

    // The counts are display-only: the fields are disabled and setDataOnBean never reads them.
    myNumAttrTextField.setText(String.valueOf(myAgent.getNumAttributes()));

    myNumClassesTextField.setText(String.valueOf(myAgent.getNumClasses()));

    myNumRecordsTextField.setText(String.valueOf(myAgent.getNumRecords()));
    
    // Run last so that Reset enablement reflects the agent's current bean count once all fields
    // are filled.
    setButtonStates();

  }

  /**
   * Sets bean properties from panel values.
   */
   public void setDataOnBean()
      throws java.rmi.RemoteException {
    
    try {
    	// Values are trimmed and applied in this order, so if m fails to parse, both file names
    	// are already set but discretization and mode are not. Example: " 3 " becomes 3, while
    	// "3.5" throws NumberFormatException.
    	myAgent.setTrainDataFileName(myTrainFileTextField.getText().trim());	
    	myAgent.setTestDataFileName(myTestFileTextField.getText().trim());	
    	myAgent.setM(new Integer(myMTextField.getText().trim()).intValue());
    	myAgent.setDiscretization(new Integer(myDiscretizationTextField.getText().trim()).intValue());      	               
      myAgent.setMode(myAgentModeComboBox.getSelectedIndex());
    }
    catch (java.lang.NumberFormatException e) {
    	// A parse failure leaves as RemoteException, the only checked exception this method
    	// declares, with the original exception text appended.
    	throw new java.rmi.RemoteException("Non-numeric input provided on Naive Bayes Classifer panel.\n" + e.toString());
    }
      
    catch (java.lang.NullPointerException e) {
    	throw new java.rmi.RemoteException("Blank input provided on Naive Bayes Classifer panel.\n" + e.toString());
    }

  }

  /**
   * Each section advances line by lineOffset (35), and its fields sit 20 px below the header
   * labels. The first row is at y 10 (-25 + 35).
   */
  private void initializePanel() {
  	// Instantiate line variables
	int line = -25;
	int lineOffset = 35;
  	int addLineOffset = 50;
	int lineOffsetOne = 80;
	int topButtonWidth = 100;
	int algLabelWidth =150;
	int col1Width = 170;
	// These are x positions, not widths: columns start at 170, 250 (170 + 80) and 330 (250 + 80).
	int col2Width = col1Width+lineOffsetOne;
	int col3Width = col2Width+lineOffsetOne;
    
    // add label and textfield to init training data
    //---------
	line += lineOffset;
 	AblePanelHelper.addLabel(this, 20, line, algLabelWidth, "Training File Name:");
	myTrainFileTextField = AblePanelHelper.addTextField(this, col1Width, line, 220);
	myTrainFileTextField.setToolTipText("Definition file which provides the record layout and data type");
	myTextListener = new TextListener();
	myTrainFileTextField.getDocument().addDocumentListener(myTextListener);	
	AblePanelHelper.addButton(this, 400, line, 100, "Browse...", new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
			BrowseTrainingButton_actionPerformed(event);
		}
	}, "Select a definition file for constructing beans and training");
    
    // add label and textfield to init testing data
    //---------  
  	line += lineOffset;
	AblePanelHelper.addLabel(this, 20, line, algLabelWidth, "Testing File Name:");
	myTestFileTextField = AblePanelHelper.addTextField(this, col1Width, line, 220);
	myTestFileTextField.setToolTipText("Definition file which provides the record layout and data type");
	myTestFileTextField.getDocument().addDocumentListener(myTextListener);		
	AblePanelHelper.addButton(this, 400, line, 100, "Browse...", new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
		  BrowseTestingButton_actionPerformed(event);
		}
	}, "Select a definition file to test naive bayes algorithm");
	  
  	// Add label and textfields for algorithm params
    //---------
	line += lineOffset;
	AblePanelHelper.addLabel(this, col1Width, line, lineOffsetOne, "m param");
	AblePanelHelper.addLabel(this, col2Width, line, lineOffsetOne, "DiscrInt");
	
	// add label and textfields
	line += 20;
	AblePanelHelper.addLabel(this, 20, line, algLabelWidth, "Alg parameters:");
	// Each text field is 70 px wide (80 - 10), which leaves a 10 px gap before the next column.
	myMTextField = AblePanelHelper.addTextField(this, col1Width, line, lineOffsetOne-10);
	myMTextField.setToolTipText("Weight given to prior");
 	myDiscretizationTextField 	= AblePanelHelper.addTextField(this, col2Width, line, lineOffsetOne-10);
	myDiscretizationTextField.setToolTipText("Number of discretization intervals");
	
	// add label and textfield for data parameters
	//-----------	
	line += lineOffset;
	AblePanelHelper.addLabel(this, col1Width, line, lineOffsetOne, "Inputs");
	AblePanelHelper.addLabel(this, col2Width, line, lineOffsetOne, "Outputs");
	AblePanelHelper.addLabel(this, col3Width, line, lineOffsetOne, "NumRecords");
	
	// add label and textfields
	line += 20;
	AblePanelHelper.addLabel(this, 20, line, algLabelWidth, "Data parameters:");
	myNumAttrTextField = AblePanelHelper.addTextField(this, col1Width, line, lineOffsetOne-10);
	myNumAttrTextField.setToolTipText("Number of attributes");
	myNumAttrTextField.setEnabled(false);	
	myNumClassesTextField = AblePanelHelper.addTextField(this, col2Width, line, lineOffsetOne-10);
	myNumClassesTextField.setToolTipText("Number of possible classes");
	myNumClassesTextField.setEnabled(false);
	myNumRecordsTextField = AblePanelHelper.addTextField(this, col3Width, line, lineOffsetOne-10);
	myNumRecordsTextField.setToolTipText("Number of records in training set");
	myNumRecordsTextField.setEnabled(false);
	
	// add generate button
	//-----------------
	line += lineOffset;
    // Enabled only while the training file field holds non-blank text; see setButtonStates.
    myGenerateButton = AblePanelHelper.addButton(this, col1Width, line, topButtonWidth+60, "Generate Beans", new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
		  GenerateButton_actionPerformed(event);
		}
	}, "Create beans from training data"); 
	
  	// reset beans
  	//------------
	line += lineOffset;
    // Enabled only while isGenerated reports enough beans on the agent.
    myResetBeansButton = AblePanelHelper.addButton(this, col1Width, line, topButtonWidth+60, "Reset Beans", new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
		  ResetButton_actionPerformed(event);
		}
	}, "Reset all agent beans");			
	  
    // add modes
    //------------
	line += lineOffset;
    AblePanelHelper.addLabel(this, 20, line, algLabelWidth, "Agent Mode:");
    myAgentModeComboBox = AblePanelHelper.addComboBox(this, col1Width, line, topButtonWidth);
    // Items are added in MODE_NAMES order, so the selected index equals the agent's mode value in
    // both directions.
    for(int i=0;i<AbleNetwork.MODE_NAMES.length;i++) {
    	myAgentModeComboBox.addItem(AbleNetwork.MODE_NAMES[i]);      	
    }   

    myAgentModeComboBox.addItemListener(
    new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        setButtonStates();
      }
    });    
  }

  
  private void addPropertyListeners() {
    // Either property change reloads every field from the agent. The target is named by the string
    // "refreshPanel", so renaming that method means changing these calls too.
    myCustomizer.addPropertyChangeMethod("mParam", this, "refreshPanel");
    myCustomizer.addPropertyChangeMethod("Discretization", this, "refreshPanel");   
   }


  private void setButtonStates() {
    try {
	  // Whitespace-only text counts as empty: "  " trims to length 0 and disables Generate.
	  boolean ready = myTrainFileTextField.getText().trim().length() > 0;
	  boolean readyTest = myTestFileTextField.getText().trim().length() > 0;
      boolean generated = isGenerated();
      myGenerateButton.setEnabled( ready );
      myResetBeansButton.setEnabled( generated );
      }
    catch (java.rmi.RemoteException e) { /* ignore */ }
  }

  /**
   * A null agent, before any getDataFromBean call, counts as not generated. Example: 4 beans
   * returns false and 5 returns true.
   */
  private boolean isGenerated() throws java.rmi.RemoteException {
    // assume that if a certain number of beans have been created then the agent has been generated
    return( myAgent != null && myAgent.getBeans() != null && myAgent.getBeans().size() >= 5);
  }
    
  private void BrowseTrainingButton_actionPerformed(java.awt.event.ActionEvent event) {
	// When a file is chosen, the returned name becomes the customizer's working directory, so the
	// next dialog opens there.
	String fileName = AblePanelHelper.setTextFieldFromFileDialog(myTrainFileTextField, "Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
	if (fileName != null) {
	  myCustomizer.setWorkingDirectory(fileName);
	}
  }
  
   private void BrowseTestingButton_actionPerformed(java.awt.event.ActionEvent event) {
	String fileName = AblePanelHelper.setTextFieldFromFileDialog(myTestFileTextField, "Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
	if (fileName != null) {
	  myCustomizer.setWorkingDirectory(fileName);
	}
  }

  private void GenerateButton_actionPerformed(java.awt.event.ActionEvent event) {
    try {
      // Generate the beans
      //-------------------   	
      // Erase existing beans
      if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0 && JOptionPane.YES_OPTION !=
        JOptionPane.showConfirmDialog(this, "This will erase existing beans and regenerate them.\nInspector property changes and inspectors themselves will need to be recreated.\n\nAre you sure you want to do this?", "Regenerate Beans", JOptionPane.YES_NO_OPTION)) {
	    return;
      }      

      // updateProperties runs before init, so anything it commits to the agent is in place when
      // init runs.
      myCustomizer.updateProperties();
      // Property changes fired while init runs are suppressed; the finally block restores normal
      // handling even when init throws.
      myCustomizer.setIgnoreAnyPropertyChanges(true); // ignore property changes from customizer
      try {
        ((AbleAgent)myAgent).init(); // init agent
      } finally {
        myCustomizer.setIgnoreAnyPropertyChanges(false);
      }
      // Reloading the customizer after init makes every panel show the regenerated agent.
      myCustomizer.setObject(myAgent);  // reinitialize customizer

    }
    catch (Exception e) {
      // Any failure, including RemoteException, ends here as an error dialog and is not rethrown.
      JOptionPane.showMessageDialog(this, e.toString(), "AbleNaiveBayesClassifierAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
    }
  }


 /**
  * Unlike Generate, Reset asks for no confirmation before resetting the agent.
  */
 private void ResetButton_actionPerformed(java.awt.event.ActionEvent event) {
   try {
 	  myCustomizer.updateProperties();
     ((AbleAgent)myAgent).reset();
     myCustomizer.setObject(myAgent);
   }
   catch (Exception e) {
     JOptionPane.showMessageDialog(this, e.toString(), "AbleNaiveBayesClassifierAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
   }
 }


  /**
   * Registered by name for property changes; the event argument is unused, and all fields are
   * reread from the bound agent.
   */
  public void refreshPanel(java.beans.PropertyChangeEvent evt) {
    try {
      getDataFromBean(myAgent);
    }
    catch (java.rmi.RemoteException ex) {
      // A failed reload is reported as a warning, with the dialog parented on the customizer
      // window.
      JOptionPane.showMessageDialog(myCustomizer, "Panel values for training changed, but were not updated.\n" + ex.toString(),
                                  "AbleNaiveBayesClassifierAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
    }
  }

  public String getHelpFileName() {
    return AbleHelp.helpFilesPath + "beans/knn/doc-files/AbleNaiveBayesClassifierAgentHelp.html";
  }
  
  public java.net.URL getHelpContext() {
    return Able.HomeUrl;
  }
  
  /**
   * All three document notifications funnel into setButtonStates, so typing, deleting or attribute
   * changes all re-evaluate the buttons.
   */
  class TextListener
 	implements javax.swing.event.DocumentListener {
 	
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
  
  private static String Copyright() {
    return "(C) Copyright Example Corp 1999, 2005.";
  }
  
}
