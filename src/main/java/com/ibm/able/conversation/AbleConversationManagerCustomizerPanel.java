/*
 * Builds a Swing customizer panel, laid out with absolute coordinates, that shows a conversation
 * manager's policy repository path. It lets the user pick setup, layout and repository locations
 * and fill in the agent, policy and role for a new conversation. The constructor lays out every
 * control and registers refreshPanel with the customizer, and refreshPanel calls getDataFromBean
 * to copy the bean's repository path into the panel and reset the new-conversation fields. The
 * agent text and both combo boxes feed into setButtonStates, which enables the policy box, the
 * role box and the start button as a chain. The myListenersEnabled flag is cleared while fields
 * are reset, so most listeners ignore changes the code makes itself.
 */
package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Customizer panel for a conversation manager: default conversation settings
 * (setup file, layout file, policy repository) and the controls to start a new conversation.
 */
public class AbleConversationManagerCustomizerPanel extends javax.swing.JPanel implements AbleCustomizerPanel {

  private static final String NONE_SELECTED = "<none selected>";
  
  // Global attributes
  private AbleConversationManager convManager = null;
  /**
   * May be null; every use is guarded, and with null the extension-based file dialog never opens
   * and no refresh listener is registered.
   */
  private AbleConversationManagerCustomizer myCustomizer = null;
  
  // Visual objects.
  private JTextField myConvSetupFileNameTextField = null;
  private JTextField myConvSetupLayoutFileNameTextField = null;
  private JTextField myConvRepositoryTextField = null;
  private JTextField myBeanTextField = null;
  private JComboBox myPolicyComboBox = null;
  private JComboBox myRoleComboBox = null;
  private JButton myStartConversationButton = null;
  
  // Working variables   
  private boolean myListenersEnabled = false;
  /**
   * Only read in getDataFromBean; a null or empty table leaves the agent field's enabled state as
   * it was.
   */
  private Hashtable knownPolicies;
   
  /**
   * Constructor
   */
  private AbleConversationManagerCustomizerPanel() {
    super();
  }

  /**
   * Constructor. Set listeners
   */
  public AbleConversationManagerCustomizerPanel(AbleConversationManagerCustomizer customizer) {
    super();
    myCustomizer = customizer;

    // With a null layout, every control is positioned by the absolute coordinates that
    // initializePanel passes to AblePanelHelper.
    setLayout(null);
    initializePanel();
    // Registered only after the controls exist, because a refresh writes to the text fields and
    // combo boxes.
    addPropertyListeners();
  }

  /**
   * Invoke bean methods to populate appropriate fields.
   */
  public void getDataFromBean(Object bean)
  throws java.rmi.RemoteException {
    
    // The bean is cast and cached only on the first call; later calls, including refreshPanel's,
    // ignore the argument and reuse the cached manager.
    if (convManager == null) {
      convManager = (AbleConversationManager) bean; 
    }
    
    // Conversation Setup
    String convSetupFileName = null; 
    if (convSetupFileName != null) {
      myConvSetupFileNameTextField.setText(convSetupFileName);
    }

    // Conversation Setup layout file name
    String convSetupLayoutFileFileName = null; 
    if (convSetupLayoutFileFileName != null) {
      myConvSetupLayoutFileNameTextField.setText(convSetupLayoutFileFileName);
    }
    
    // Conversation Repository
    String convRepository = convManager.getConversationPolicyRepositoryPath(); 
    // A null path leaves whatever text the repository field already holds.
    if (convRepository != null) {
      myConvRepositoryTextField.setText(convRepository);
    }

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Listeners are switched off first so that clearing the agent text and emptying the combo
    // boxes does not run setButtonStates for each intermediate change.
    setListenersEnabled(false);
    try {
      // Update remaining fields.
      // Agent field should enabled only if there's at least one available.
      myBeanTextField.setText("");
      myPolicyComboBox.removeAllItems();
      myRoleComboBox.removeAllItems();
      // End update of remaining fields
      
      if (knownPolicies != null && !knownPolicies.isEmpty()) {
        // The agent field is only ever switched on here, never off, so once enabled it stays
        // enabled across later refreshes.
        myBeanTextField.setEnabled(true);
      }
    } finally {
      // setButtonStates has to follow this call, because it enables both combo boxes
      // unconditionally; with the agent text just cleared, setButtonStates turns both boxes and
      // the start button back off.
      setListenersEnabled(true);
      setButtonStates();
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }       
  }

  /**
   * Set data on bean.
   */
  public void setDataOnBean()
  throws java.rmi.RemoteException {
  }
  
  private void initializePanel() {
    int topOffset = 10;
    int verticalSpacing = 35;
    int labelOffset = 0;
    // Settings fields sit at x=170 and their Browse buttons at x=400, while the new-conversation
    // fields use fieldsOffset - 30, which is x=120.
    int fieldsOffset = 150;
    // Vertical position of the current row; each row is placed relative to the previous one.
    int y;
    
    //------------------------------------------------
    // Conversation Setup Panel
    //------------------------------------------------
    AblePanelHelper.addLabel(this, labelOffset + 20, 7, 150, "DEFAULT SETTINGS");
    
    // 1st row: Conversation Setup
    y = topOffset + verticalSpacing;
    // The first row is at y=45, which is topOffset plus one full spacing.
    AblePanelHelper.addLabel(this, labelOffset + 20, y, 150, "ConvSetup(CP-XML):");
    myConvSetupFileNameTextField = AblePanelHelper.addTextField(this, fieldsOffset + 20, y, 220);
    AblePanelHelper.addButton(this, fieldsOffset + 250, y, 100, "Browse...",
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          browseButtonClicked("xml", myConvSetupFileNameTextField, e);
        }
      },
      "Select a XML file Conversation Setup CP"
    );

    // 2nd row: Layout file for Conversation Setup
    y = (int)(y + 0.8 * verticalSpacing);
    // y = (int)(45 + 0.8 * 35) = 73, so the settings rows sit closer together than the full
    // 35-pixel spacing.
    AblePanelHelper.addLabel(this, labelOffset + 20, y, 150, "ConvSetup Layout:");
    myConvSetupLayoutFileNameTextField = AblePanelHelper.addTextField(this, fieldsOffset + 20, y, 220);
    AblePanelHelper.addButton(this, fieldsOffset + 250, y, 100, "Browse...",
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          browseButtonClicked("glf", myConvSetupLayoutFileNameTextField, e);
        }
      },
      "Select a Layout file for Conversation Setup CP"
    );
    
    // 3rd row: Policy Repository 
    y = (int)(y + 0.8 * verticalSpacing);
    AblePanelHelper.addLabel(this, labelOffset + 20, y, 150, "Policy Repository:");
    myConvRepositoryTextField = AblePanelHelper.addTextField(this, fieldsOffset + 20, y, 220);
    AblePanelHelper.addButton(this, fieldsOffset + 250, y, 100, "Browse...",
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // An empty extension makes browseButtonClicked show a directory chooser instead of a
          // file dialog.
          browseButtonClicked("", myConvRepositoryTextField, e);
        }
      },
      "Select the directory containing other conversation policies"
    );
     
    // 4th row: Reload Repository Button 
    y = y + verticalSpacing;
    AblePanelHelper.addButton(this, labelOffset + 250, y, 150, "Load policies", 
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          loadPoliciesButtonClicked();
        }
      },
      "Begin a new conversation"
    );
    
    //------------------------------------------------
    // NEW CONVERSATION
    //------------------------------------------------
    
    // 5th row: New Conversation title
    y = (int)(y + 1.5 * verticalSpacing);
    // After the Load button at y=136, this heading lands at (int)(136 + 52.5) = 188, leaving a
    // wider gap between the two sections.
    AblePanelHelper.addLabel(this, labelOffset + 20, y, 150, "NEW CONVERSATION:");
    
    // 6th row: Agent
    y = (int)(y + 1.25 * verticalSpacing);
    AblePanelHelper.addLabel(this, labelOffset + 20, y, 50, "Agent:");
    myBeanTextField = AblePanelHelper.addTextField(this, fieldsOffset - 30, y, 200);
    // Every edit of the agent text reruns setButtonStates through TextListener, so typing a name
    // is what enables the policy box.
    myBeanTextField.getDocument().addDocumentListener(new TextListener());
    myBeanTextField.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        agentTextField_actionPerformed(evt);
      }
    });
    // The field starts disabled; only getDataFromBean turns it on, and only when knownPolicies is
    // non-empty.
    myBeanTextField.setEnabled(false);

    // 7th row: Conversation Policy 
    y = (int)(y + 0.8 * verticalSpacing);
    AblePanelHelper.addLabel(this, labelOffset + 20, y, 50, "Policy:");
    // setButtonStates treats index 0 as no choice, so a real policy must sit at index 1 or later.
    myPolicyComboBox = AblePanelHelper.addComboBox(this, fieldsOffset - 30, y, 200);
    myPolicyComboBox.setEnabled(false);
    myPolicyComboBox.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent itemEvent) {
        policyComboBox_itemStateChanged(itemEvent);
      }
    });

    // 8th row: Conversation Role
    y = (int)(y + 0.8 * verticalSpacing);
    AblePanelHelper.addLabel(this, labelOffset + 20, y, 50, "Role:");
    myRoleComboBox = AblePanelHelper.addComboBox(this, fieldsOffset - 30, y, 200);
    myRoleComboBox.setEnabled(false);
    myRoleComboBox.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent itemEvent) {
        roleComboBox_itemStateChanged(itemEvent);
      }
    });
    
    // 9th row: Button to Start
    y = y + verticalSpacing;
    myStartConversationButton = AblePanelHelper.addButton(this, labelOffset + 250, y, 150, "Start Conversation", 
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        }
      },
      "Begin a new conversation"
    );
    // The button stays disabled until setButtonStates finds an agent name and a consistent policy
    // and role choice.
    myStartConversationButton.setEnabled(false);

    // Disable some fields
    myConvSetupFileNameTextField.setEnabled(false);
    // Disabled path fields still accept setText, so they change only through the Browse buttons or
    // getDataFromBean.
    myConvSetupLayoutFileNameTextField.setEnabled(false);
    myConvRepositoryTextField.setEnabled(false);
  }

  public void refreshPanel(PropertyChangeEvent evt) {
    try {
      // The event is not inspected; any notification rereads the cached manager.
      getDataFromBean(convManager);
  } catch (java.rmi.RemoteException re) {
    // Without a customizer, the RemoteException produces no message at all.
    if (myCustomizer!=null)
      JOptionPane.showMessageDialog(myCustomizer, re.toString(), 
              "AbleJasConversationPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
  }
  }  

  /**
   * Open a File Dialog for specified file extension and assign the selected value to specified text field.
   * An empty extension opens a directory chooser instead.
   * @param fileExtension String Extension of files for the dialog
   */
  private void browseButtonClicked(String fileExtension, JTextField setTextField, ActionEvent evt) {
    String setFilename = null;
    
    if (fileExtension.equals("")) {
      JFileChooser chooser = new JFileChooser();
      // Removing the accept-all filter and limiting selection to directories means only a folder
      // can be approved.
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (myCustomizer!=null) {
        chooser.setCurrentDirectory(new File(myCustomizer.getWorkingDirectory()));
      }

      // Show it.
      int returnVal = chooser.showDialog(this, "Select");

      // Process the results.
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        File file = chooser.getSelectedFile();
        setTextField.setText(file.getAbsolutePath());        
        // Only the bare name goes on to setWorkingDirectory below; choosing /data/policies puts
        // the full path in the field but passes "policies" to the customizer.
        setFilename = file.getName();
      }
    }
    else if (myCustomizer!=null) {
      String[] exts = new String[1];
      exts[0] = fileExtension;
      // Wraps the single extension in an array and builds a description such as "(*.xml)"; a
      // non-null return value becomes the new working directory.
      setFilename = AblePanelHelper.setTextFieldFromFileDialog(setTextField, "(*." + fileExtension + ")", exts, myCustomizer.getWorkingDirectory());
    }

    // A cancelled dialog leaves setFilename null, so the working directory stays unchanged.
    if ((setFilename!=null) && (myCustomizer!=null))
      myCustomizer.setWorkingDirectory(setFilename);
  }

  private void agentTextField_actionPerformed(ActionEvent evt) {
    setButtonStates();
  }

  private void addPropertyListeners() {
    // Add property listener to refresh panel if event processing is enabled.
    if (myCustomizer!=null) {
      // refreshPanel is passed as a method name string rather than a reference, so this name has
      // to match the public method above.
      myCustomizer.addPropertyChangeMethod("ableEventProcessingEnabled", this, "refreshPanel");
    }
  }

  private void loadPoliciesButtonClicked() {
    String convSetupFileName = myConvSetupFileNameTextField.getText();
    String convRepository = myConvRepositoryTextField.getText();
    String convSetupLayoutFileFileName = myConvSetupLayoutFileNameTextField.getText();
    
    // The repository path is pushed to the manager only when both the setup file field and the
    // repository field are non-empty.
    if (!convSetupFileName.equals("") && !convRepository.equals("")) {
      convManager.setConversationPolicyRepositoryPath(convRepository);
    }
    if (!convSetupLayoutFileFileName.equals("")) {
    }
    
    // Refresh the panel from the bean.
    try {
      // Rereading the bean shows the path the manager now reports and resets the new-conversation
      // controls.
      getDataFromBean(convManager);
    } catch(Exception e) {
      // Failures are only printed to the error stream; no dialog is shown.
      e.printStackTrace();
    }
  }

  private void policyComboBox_itemStateChanged(ItemEvent event) {
    if (!myListenersEnabled) {
      return;
    }
    // The listener reacts only to the SELECTED event, not the matching DESELECTED one, and only
    // while the box is enabled.
    if ((event.getStateChange() == ItemEvent.SELECTED) && myPolicyComboBox.isEnabled()) {
      int selIdx = myPolicyComboBox.getSelectedIndex();
      if (selIdx > 0) {
      }
      setButtonStates();
    }      
  }

  private void roleComboBox_itemStateChanged(ItemEvent event) {
    if (!myListenersEnabled) {
      return;
    }
    if ((event.getStateChange() == ItemEvent.SELECTED) && myRoleComboBox.isEnabled()) {
      setButtonStates();
    }      
  }

  /**
   * Enables the combo boxes and the start button according to the current selections.
   */
  private void setButtonStates() {
    // Index 0 and the -1 of an empty box both count as no selection.
    boolean policySelected = (myPolicyComboBox.getSelectedIndex() > 0);
    boolean roleSelected = (myRoleComboBox.getSelectedIndex() > 0);
    String beanText = myBeanTextField.getText().trim();
    myPolicyComboBox.setEnabled(beanText.length() > 0);
    myRoleComboBox.setEnabled(policySelected && myPolicyComboBox.isEnabled());
    // Example: with agent "a1" and a policy at index 2, a role at index 0 leaves the start button
    // off, while a role at index 1 turns it on; with no policy chosen it is on, because only a
    // chosen policy requires a role.
    if (beanText.length() == 0) {
      myStartConversationButton.setEnabled(false);
    } else if (policySelected && !roleSelected) {
      myStartConversationButton.setEnabled(false);
    } else {
      myStartConversationButton.setEnabled(true);
    }
  }

  /**
   * This also enables or disables both combo boxes as a side effect.
   */
  private void setListenersEnabled(boolean enabled) {
    myListenersEnabled = enabled;
    myPolicyComboBox.setEnabled(enabled);
    myRoleComboBox.setEnabled(enabled);
  }

  /**
   * @see javax.swing.event.DocumentListener
   */
  class TextListener implements DocumentListener {
    /**
     * All three document callbacks behave the same, so any insertion, removal or attribute change
     * rechecks the controls unless listeners are switched off.
     */
    public void changedUpdate(DocumentEvent e) {
      if (!myListenersEnabled) {
        return;
      }
      setButtonStates();
    }

    public void insertUpdate(DocumentEvent e) {
      if (!myListenersEnabled) {
        return;
      }
      setButtonStates();
    }

    public void removeUpdate(DocumentEvent e) {
        if (!myListenersEnabled) {
          return;
        }
        setButtonStates();
    }
  }
  
//------------------------------------------------------------
// ABLE Help methods
//------------------------------------------------------------

    public String getHelpFileName() {
      // The help page path is built by appending a fixed relative path to AbleHelp.helpFilesPath.
      return AbleHelp.helpFilesPath + "jas/doc-files/AbleJasDefaultAgentHelp.html";
  }

    public URL getHelpContext() {
      // The help context is the general Able home URL rather than a page for this panel.
      return Able.HomeUrl;
  }

//------------------------------------------------------------
// ABLE Methods
//------------------------------------------------------------

    public static String Copyright() {
      return "(C) Copyright IBM Corporation 1999, 2003.";
    }
}
