/*
 * A settings tab for a self-organizing map bean, covering the architecture (inputs, output rows,
 * output columns), learn rate, number of passes, conscience, run mode and the epoch-update flag.
 * getDataFromBean copies the bean's values into the fields, and setDataOnBean parses them back,
 * turning parse errors into RemoteException. setDataOnBean never writes the architecture. Only the
 * Set Architecture button applies it, by setting it and re-initializing the network, and Reset
 * Weights calls reset. Both buttons ask for confirmation when the bean already has weights.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AbleSelfOrganizingMapPanel extends JPanel implements AbleCustomizerPanel {
  
  /**
   * A combo box index doubles as the net mode number, so the order matters: 0 is Train, 1 is Test
   * and 2 is Run.
   */
  private static Vector Modes = new Vector();

  static {
      Modes.addElement("Train");
      Modes.addElement("Test");
      Modes.addElement("Run");
  }

  /** The AbleSelfOrganizingMap instance being customized */
  private AbleSelfOrganizingMap myBeanObject = null;
  private AbleSelfOrganizingMapCustomizer myCustomizer = null;
  /**
   * A whitespace-separated "inputs rows columns" string, such as "10 5 6", which is split across
   * the three architecture fields.
   */
  private String myArchitecture = null;

  private JTextField myArchInputTextField = null;
  private JTextField myArchOutput1TextField = null;
  private JTextField myArchOutput2TextField= null;
  private JTextField myLearnRateTextField = null;
  private JTextField myMaximumEpochsTextField = null;
  private JTextField myConscienceTextField = null;
  private JComboBox myModeComboBox = null;
  private JCheckBox myEpochUpdateCheckBox = null;
  
  /**
   * The private no-argument constructor means the panel can only be built with a customizer to
   * call back.
   */
  private AbleSelfOrganizingMapPanel() { }
  
  public AbleSelfOrganizingMapPanel(AbleSelfOrganizingMapCustomizer customizer) {
    myCustomizer = customizer;
    setLayout(null);
    this.setBounds(5, 25, 525, 350);
    this.setPreferredSize(new Dimension(525, 350));
    // "0 0 0" is what the architecture fields show until the bean supplies an architecture.
    myArchitecture = "0 0 0";
    initializePanel();
  }
  
  public void getDataFromBean(Object beanObject) throws RemoteException {
    myBeanObject = (AbleSelfOrganizingMap)beanObject;
    String architecture = myBeanObject.getNetArchitecture();
    
    // A null architecture from the bean keeps the previous string, and the fields are refilled
    // from that.
    if(architecture != null) {
      myArchitecture = architecture;
    }
    // Tokens fill the input, row and column fields in order, so "10 5 6" gives 10, 5 and 6; tokens
    // after the third are ignored, and missing ones leave those fields unchanged.
    StringTokenizer st = new StringTokenizer(myArchitecture);
    int i = 0;
    for(;st.hasMoreTokens();i++) {
      String token = st.nextToken();
      switch(i) {
        case 0:
          myArchInputTextField.setText(token);
          break;
        case 1:
          myArchOutput1TextField.setText(token);
          break;
        case 2:
          myArchOutput2TextField.setText(token);
          break;
      }
    }
    myLearnRateTextField.setText(String.valueOf(myBeanObject.getLearnRate()));
    myMaximumEpochsTextField.setText(String.valueOf(myBeanObject.getMaxNumEpochs()));
    myConscienceTextField.setText(String.valueOf(myBeanObject.getConscience()));

    int mode = myBeanObject.getNetMode();
    // An out-of-range mode, such as -1 or 5, is shown as Train; the next setDataOnBean then writes
    // 0 back to the bean.
    if(mode > (Modes.size() - 1) || mode < 0) {
      mode = 0;
    }
    
    myModeComboBox.setSelectedIndex(mode);
    
    myEpochUpdateCheckBox.setSelected(myBeanObject.getEpochUpdate());
  }
  
  public void setDataOnBean() throws RemoteException {
    try {
      // Setters run in order, so if a later field fails to parse, the earlier values (here the
      // learn rate) have already been applied to the bean.
      myBeanObject.setLearnRate((Double.valueOf(myLearnRateTextField.getText().trim())).doubleValue());
      myBeanObject.setMaxNumEpochs(Integer.parseInt(myMaximumEpochsTextField.getText().trim()));
      myBeanObject.setConscience((Double.valueOf(myConscienceTextField.getText().trim())).doubleValue());
      myBeanObject.setNetMode(myModeComboBox.getSelectedIndex());
      myBeanObject.setEpochUpdate(myEpochUpdateCheckBox.isSelected());
    }catch(NumberFormatException n) {
      // NumberFormatException, for example from "abc" in Number of passes, is rethrown as
      // RemoteException to fit the panel interface.
      throw new RemoteException("Non-numeric input provided on Self Organizing Map panel.\n" + n.toString());
    }catch(NullPointerException np) {
      // This also catches a call made before getDataFromBean has set the bean.
      throw new RemoteException("Blank input provided on Self Organizing Map panel.\n" + np.toString());
    }
  }
  
  private void initializePanel() {
    // Rows are 40 pixels apart, and each header sits 20 pixels above its fields; starting at -25
    // gives y positions 15, 35, 75, 115, 155, 195, 235 and 275, from the headers down to the
    // checkbox.
    final int rowheight = 40;
    int y = -25;

    final int labelwidth = 100;
    final int leftx = 150;
    int x = leftx;
    int rightx = 320;
    final int linespacer = 20;
    // The architecture fields are 70 pixels wide and placed at x 150, 250 and 350, under their
    // headers.
    final int boxwidth = labelwidth-30;

    x = leftx;
    y += rowheight;
    AblePanelHelper.addLabel(this, x, y, labelwidth, "Inputs");
    
    x += labelwidth;
    AblePanelHelper.addLabel(this, x, y, labelwidth, "Output Rows");

    x += labelwidth;
    AblePanelHelper.addLabel(this, x, y, 150, "Output Columns");

    x = 20;
    y = linespacer+y;
    AblePanelHelper.addLabel(this, x, y, labelwidth, "Architecture:");

    x = leftx;
    myArchInputTextField = AblePanelHelper.addTextField(this, x, y, boxwidth);
    myArchInputTextField.setToolTipText("Number of inputs");

    x += labelwidth;
    myArchOutput1TextField = AblePanelHelper.addTextField(this, x, y, boxwidth);
    myArchOutput1TextField.setToolTipText("Number of rows");

    x += labelwidth;
    myArchOutput2TextField= AblePanelHelper.addTextField(this, x, y, boxwidth);
    myArchOutput2TextField.setToolTipText("Number of columns");

    x = leftx;
    y = rowheight+y;
    AblePanelHelper.addButton(this, x, y, 150, "Set Architecture", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SetNetArchButton_actionPerformed(e);
      }
    }, "Set or change the network architecture");
    
    x = rightx;
    AblePanelHelper.addButton(this, x, y, 150, "Reset Weights", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ResetButton_actionPerformed(e);
      }
    }, "Reset all network weights");

    x = 20;
    y = rowheight+y;
    AblePanelHelper.addLabel(this, x, y, labelwidth, "Learn Rate:");

    x = leftx+25;
    myLearnRateTextField = AblePanelHelper.addTextField(this, x, y, 150);

    x = 20;
    y = rowheight+y;
    AblePanelHelper.addLabel(this, x, y, labelwidth+30, "Number of passes:");

    x = leftx+25;
    myMaximumEpochsTextField = AblePanelHelper.addTextField(this, x, y, 150);

   
    x = 20;
    y = rowheight+y;
    AblePanelHelper.addLabel(this, x, y, labelwidth, "Conscience:");

    x = leftx+25;
    myConscienceTextField = AblePanelHelper.addTextField(this, x, y, 150);

    x = 20;
    y = rowheight+y;
    AblePanelHelper.addLabel(this, x, y, labelwidth, "Mode:");
    
    x = leftx+25;
    myModeComboBox = AblePanelHelper.addComboBox(this, x, y, 100);
    // Items are added in Modes order so that combo index and mode number stay the same.
    for(int i = 0; i < Modes.size(); i++)
      myModeComboBox.addItem(Modes.elementAt(i));

    x = leftx+25;
    y = rowheight+y;
    myEpochUpdateCheckBox = AblePanelHelper.addCheckBox(this, x, y, 200, "Epoch (batch) updates");
  }
  
  void SetNetArchButton_actionPerformed(ActionEvent event) {
    try {
      
      boolean changeArchitecture = true;
      // Confirmation is asked only when weights exist. Any answer but Yes cancels, including
      // closing the dialog.
      if(myBeanObject.getWeights() != null) {
          String changeMsg;
          changeMsg = "This will erase the existing network and   \n" +
                  "any training will be lost.\nAre you sure you want to do this?";
          int msgType = JOptionPane.YES_NO_OPTION;
          int userDecision = JOptionPane.showConfirmDialog(this, changeMsg, "Change Network Architecture", msgType);
          if(userDecision != JOptionPane.YES_OPTION) {
            changeArchitecture = false;
          }
      }
      if(!changeArchitecture) { 
        return; 
      }
      // This runs only once the change is confirmed, or when no weights exist yet.
      myCustomizer.updateProperties();
      // For example, "10", " 5 " and "6" give "10 5 6" after trimming.
      String newArchitecture = myArchInputTextField.getText().trim() + " " + myArchOutput1TextField.getText().trim() + " " + myArchOutput2TextField.getText().trim();
      // The parsed values are thrown away; these calls only check that each field is an integer,
      // so a bad field reaches the catch before the bean is changed.
      Integer.parseInt(myArchInputTextField.getText().trim());
      Integer.parseInt(myArchOutput1TextField.getText().trim());
      Integer.parseInt(myArchOutput2TextField.getText().trim());
      // Property-change handling is suspended during the set and init, and the finally block turns
      // it back on even if init throws.
      myCustomizer.setIgnoreAnyPropertyChanges(true);
      try {
        myBeanObject.setNetArchitecture(newArchitecture);
        // The cached architecture is updated only after the bean accepts the new one.
        myArchitecture = newArchitecture;
        myBeanObject.init();
      } finally {
        myCustomizer.setIgnoreAnyPropertyChanges(false);
      }
      // Reloading both panels from the re-initialized bean refreshes every field and the cluster
      // list.
      myCustomizer.setObject(myBeanObject);

    } catch(Exception exception) {
      // Any exception from validation, the bean or the dialog is reported here, and the bean keeps
      // whatever state it reached.
      JOptionPane.showMessageDialog(this, "Invalid genetic object class name.\n" + exception.toString(), "AbleSelfOrganizingMapPanelCustomizer Error: resetButton()", JOptionPane.ERROR_MESSAGE);
    }
    
  }
  
  void ResetButton_actionPerformed(ActionEvent event) {
    try {
      boolean resetNetWork = true;
      // As with the architecture change, only an explicit Yes resets the existing weights.
      if(myBeanObject.getWeights() != null) {
          String resetMsg;
          resetMsg = "This will reset the existing weights and  \n any training will be lost.\nAre you sure you want to do this?";
          int msgType = JOptionPane.YES_NO_OPTION;
          int userDecision = JOptionPane.showConfirmDialog(this, resetMsg, "Reset Network Weights", msgType);
          if(userDecision != JOptionPane.YES_OPTION) {
            resetNetWork = false;
          }
      }
      if(!resetNetWork) { 
        return; 
      }
      // Runs only after an explicit Yes, or right away when the bean has no weights yet.
      myBeanObject.reset();
    } catch(Exception exception) {
      JOptionPane.showMessageDialog(this, "Invalid genetic object class name.\n" + exception.toString(), "AbleSelfOrganizingMapPanelCustomizer Error: resetButton()", JOptionPane.ERROR_MESSAGE);
    }
    
  }
  
  /**
   * the help file full path and name. This file MUST be in html format.
   */
  public String getHelpFileName() {
    // As with the cluster panel, the page is found relative to AbleHelp.helpFilesPath.
    return AbleHelp.helpFilesPath + "beans/doc-files/" + "AbleSelfOrganizingMapHelp.html";
  }
  public URL getHelpContext() {
    return Able.HomeUrl;
  }
  
  private static String Copyright() { return "(C) Copyright IBM Corporation 1999, 2005."; }
}
