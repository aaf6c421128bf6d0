/*
 * Provides a Swing panel that edits a radial basis function network's settings through text
 * fields, two combo boxes and check boxes, placed at fixed pixel positions. getDataFromBean must
 * run before setDataOnBean or either button handler, because it stores the bean those methods use.
 * getDataFromBean copies values from the bean into the controls. setDataOnBean parses the controls
 * and calls the bean's setters. The two buttons act on the bean immediately, after asking for
 * confirmation when weights already exist.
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

public class AbleRadialBasisFunctionNetPanel extends JPanel implements AbleCustomizerPanel {

  /**
   * The position of each entry is the integer exchanged with the bean. The Mode combo index goes
   * to setNetMode, and the basis function index goes to setBasisFunction, so reordering these
   * entries changes which value is sent. Both lists are static and filled once, in the static
   * block below.
   */
  private static Vector Modes = new Vector();
  private static Vector BasisFunctions;
  private AbleRadialBasisFunctionNet myBeanObject = null;
  private String myArchitecture = null;
  private JTextField myArchInputTextField = null;
  private JTextField myArchHiddenTextField = null;
  private JTextField myArchOutputTextField = null;
  private JTextField myLearnRateTextField = null;
  private JTextField myMomentumTextField = null;
  private JTextField myToleranceTextField = null;
  private JTextField myAllWidthsTextField = null;
  private JComboBox myModeComboBox = null;
  private JComboBox myBasisFunctionComboBox = null;
  private JCheckBox myExplicitErrorCheckBox = null;
  private JCheckBox myEpochUpdateCheckBox = null;
  private JCheckBox myAdaptiveLearningCheckBox = null;
  private JCheckBox myNormalizeCheckBox = null;
  private JCheckBox myAutoCenterCheckBox = null;

  static {
    Modes.addElement("Train");
    Modes.addElement("Test");
    Modes.addElement("Run");
    BasisFunctions = new Vector();
    BasisFunctions.addElement("Gaussian");
    BasisFunctions.addElement("Thin-plate Spline");
    BasisFunctions.addElement("Multi-Quadratic");

  }

  /**
   * With a null layout, every child is placed by absolute coordinates in initializePanel. The
   * initial architecture string is the fallback used when the bean reports none.
   */
  public AbleRadialBasisFunctionNetPanel() {
    setLayout(null);
    setBounds(5, 25, 525, 350);
    setPreferredSize(new Dimension(525, 350));
    myArchitecture = "0 0 0 0";
    initializePanel();
  }

  /**
   * Also stores the bean for later use by setDataOnBean and the button handlers. A null
   * architecture from the bean keeps whatever string was shown last.
   */
  public void getDataFromBean(Object o) throws RemoteException {
    myBeanObject = (AbleRadialBasisFunctionNet) o;

    // get architecture string from the network
    String architecture = myBeanObject.getNetArchitecture();
    if (architecture != null) {
      myArchitecture = architecture;
    }
    // Only the first three space-separated tokens are shown. For example, "4 10 2" fills the
    // Inputs, Hidden and Outputs fields with 4, 10 and 2. A fourth token, like the last 0 in the
    // default "0 0 0 0", is ignored. With fewer tokens, the remaining fields keep their previous
    // text.
    StringTokenizer st = new StringTokenizer(myArchitecture);
    String token;
    int indx = 0;
    while (st.hasMoreTokens()) {
      token = st.nextToken();
      switch (indx) {
        case 0:
          myArchInputTextField.setText(token);
          break;
        case 1:
          myArchHiddenTextField.setText(token);
          break;
        case 2:
          myArchOutputTextField.setText(token);
          break;
      }
      indx++;
    }
    myLearnRateTextField.setText(String.valueOf(myBeanObject.getLearnRate()));
    myMomentumTextField.setText(String.valueOf(myBeanObject.getMomentum()));
    myToleranceTextField.setText(String.valueOf(myBeanObject.getTolerance()));
    myAllWidthsTextField.setText(String.valueOf(myBeanObject.getAllWidths()));

    // An out-of-range index from the bean is clamped to 0 instead of being passed to
    // setSelectedIndex. For example, a net mode of 5 or -1 shows Train, and an unknown basis
    // function shows Gaussian.
    int index = myBeanObject.getNetMode();
    if (index > Modes.size()-1 || index < 0) index = 0;
    myModeComboBox.setSelectedIndex(index);
    index = myBeanObject.getBasisFunction();
    if (index > BasisFunctions.size()-1 || index < 0) index = 0;
    myBasisFunctionComboBox.setSelectedIndex(index);

    myExplicitErrorCheckBox.setSelected(myBeanObject.isExplicitErrorMode());
    myEpochUpdateCheckBox.setSelected(myBeanObject.isEpochUpdate());
    myAdaptiveLearningCheckBox.setSelected(myBeanObject.isAdaptLearnRate());
    myNormalizeCheckBox.setSelected(myBeanObject.isNormalized());
    myAutoCenterCheckBox.setSelected(myBeanObject.getAutoCenter());
  }

  /**
   * The setters run in order, so a non-numeric value in a later field leaves the earlier fields
   * already applied to the bean. For example, a bad tolerance stops the method after the learn
   * rate and momentum have been set. Both parse failures are rethrown as RemoteException, which
   * the customizer's caller must handle.
   */
  public void setDataOnBean() throws RemoteException {
    try {
      myBeanObject.setLearnRate(Double.valueOf(myLearnRateTextField.getText().trim()).doubleValue());
      myBeanObject.setMomentum(Double.valueOf(myMomentumTextField.getText().trim()).doubleValue());
      myBeanObject.setTolerance(Double.valueOf(myToleranceTextField.getText().trim()).doubleValue());
      myBeanObject.setAllWidths(Double.valueOf(myAllWidthsTextField.getText().trim()).doubleValue());
      myBeanObject.setNetMode(myModeComboBox.getSelectedIndex());
      myBeanObject.setBasisFunction(myBasisFunctionComboBox.getSelectedIndex());
      myBeanObject.setExplicitErrorMode(myExplicitErrorCheckBox.isSelected());
      myBeanObject.setEpochUpdate(myEpochUpdateCheckBox.isSelected());
      myBeanObject.setAdaptLearnRate(myAdaptiveLearningCheckBox.isSelected());
      myBeanObject.setNormalized(myNormalizeCheckBox.isSelected());
      myBeanObject.setAutoCenter(myAutoCenterCheckBox.isSelected());

    }
    catch (NumberFormatException e) {
      throw new RemoteException("Non-numeric input provided on Back Propagation panel.\n" + e.toString());
    }
    catch (NullPointerException e) {
      throw new RemoteException("Blank input provided on Back Propagation panel.\n" + e.toString());
    }
  }

  /*------------------------------------------------------------
  |Method:      initializePanel()
  |Description: adds components onto Bean Panel and sets ranges
  |Parameters:  none
  |Returns:     nothing
   *-----------------------------------------------------------*/
  private void initializePanel() {
    // Each row moves down by stepY. Starting at -25, the rows land at y = 5 (headers), 25
    // (architecture, 20 lower because the headers are short), 55 (buttons), 85, 115, 145, 175 (the
    // four numeric fields), 205 (mode and basis function), 235, 265 and 295 (check boxes). This
    // fits within the 350-pixel panel height.
    int x;
    int y = -25;
    int stepY = 30;
    int lbl = 100;
    int txt = 150;
    int ofsX = 20;
    int basis_combo;
    int basis_width = 100;

    int archlbl = 100;
    int archfield = 60;

    /* Add the header labels */
    x = 120;
    y += stepY;
    AblePanelHelper.addLabel(this, x, y, archfield, "Inputs");
    x += archfield;
    AblePanelHelper.addLabel(this, x, y, archfield, "Hidden");
    x += archfield;
    AblePanelHelper.addLabel(this, x, y, archfield, "Outputs");

    /* Adds architecture label and input node text field */
    y += 20;
    AblePanelHelper.addLabel(this, ofsX, y, archlbl, "Architecture:");
    x = 120;
    myArchInputTextField = AblePanelHelper.addTextField(this, x, y, archfield - 10);
    myArchInputTextField.setToolTipText("Number of inputs");

    myArchInputTextField.setToolTipText("Number of inputs");
    /* Adds hidden node text field */
    x += archfield;
    myArchHiddenTextField = AblePanelHelper.addTextField(this, x, y, archfield - 10);
    myArchHiddenTextField.setToolTipText("Nodes in hidden layer");
    /* Adds output node text field */
    x += archfield;
    myArchOutputTextField = AblePanelHelper.addTextField(this, x, y, archfield - 10);
    myArchOutputTextField.setToolTipText("Number of outputs");
    /* Add set architecture button */
    x = 150;
    y += stepY;
    // The anonymous listeners forward to the package-private handlers below, so each button
    // changes the bean immediately rather than waiting for setDataOnBean.
    AblePanelHelper.addButton(this, x, y, txt, "Set Architecture", new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            AbleRadialBasisFunctionNetPanel.this.SetNetArchButton_actionPerformed(e);
          }
        }, "Set the network architecture");
    /* Add reset weights button */
    x = 320;
    AblePanelHelper.addButton(this, x, y, txt, "Reset Weights", new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            AbleRadialBasisFunctionNetPanel.this.ResetButton_actionPerformed(e);
          }
        }, "Reset all network weights");
    /* Adds Learn rate label/text */
    x = ofsX;
    y += stepY;
    AblePanelHelper.addLabel(this, x, y, lbl, "Learn Rate:");
    x = 120;
    myLearnRateTextField = AblePanelHelper.addTextField(this, x, y, txt);
    /* Adds Momentum label/text */
    x = ofsX;
    y += stepY;
    AblePanelHelper.addLabel(this, x, y, lbl, "Momentum:");
    x = 120;
    myMomentumTextField = AblePanelHelper.addTextField(this, x, y, txt);
    /* Adds Tolerance label/text */
    x = ofsX;
    y += stepY;
    AblePanelHelper.addLabel(this, x, y, lbl, "Tolerance:");
    x = 120;
    myToleranceTextField = AblePanelHelper.addTextField(this, x, y, txt);
    /* Adds All widths label/text */
    x = ofsX;
    y += stepY;
    AblePanelHelper.addLabel(this, x, y, lbl, "All widths:");
    x = 120;
    myAllWidthsTextField = AblePanelHelper.addTextField(this, x, y, txt);
    /* Adds "Mode" label and mode combo box */
    x = ofsX;
    y += stepY;
    AblePanelHelper.addLabel(this, x, y, lbl, "Mode:");
    x = 120;
    myModeComboBox = AblePanelHelper.addComboBox(this, x, y, 100);
    /* Populate the Mode Combo Box */
    int ii;
    // Items are added in list order, so combo indices match positions in the static vectors.
    for (ii = 0; ii < Modes.size(); ii++)
      myModeComboBox.addItem(Modes.elementAt(ii));

    /* Basis function combo menu */
    x = 300;
    AblePanelHelper.addLabel(this, x, y, lbl, "Basis Function:");
    basis_combo = 400;
    myBasisFunctionComboBox = AblePanelHelper.addComboBox(this, basis_combo, y, basis_width);
    /* Populate the Basis Function Combo Box */
    for (ii = 0; ii < BasisFunctions.size(); ii++)
      myBasisFunctionComboBox.addItem(BasisFunctions.elementAt(ii));

    /* Explicit error mode */
    x = 120;
    y += stepY;
    myExplicitErrorCheckBox = AblePanelHelper.addCheckBox(this, x, y, 180, "Explicit error mode");
    /* Normalized basis function outputs */
    x = 300;
    myNormalizeCheckBox = AblePanelHelper.addCheckBox(this, x, y, 180, "Normalize basis outputs");
    /* Epoch (batch) updates */
    x = 120;
    y += stepY;
    myEpochUpdateCheckBox = AblePanelHelper.addCheckBox(this, x, y, 180, "Epoch (batch) updates");
    /* Auto-find center weights */
    x = 300;
    myAutoCenterCheckBox = AblePanelHelper.addCheckBox(this, x, y, 200, "Auto-find center weights");
    /* Adaptive learn rate */
    x = 120;
    y += stepY;
    myAdaptiveLearningCheckBox = AblePanelHelper.addCheckBox(this, x, y, 200, "Adaptive learn rate");
  }

  /**
   * Builds the space-separated architecture string from the three fields, for example "4 10 2". It
   * writes the string to the bean and also keeps it as the panel's current architecture.
   */
  void SetNetArchButton_actionPerformed(ActionEvent e) {
    String arch;

    try {
      // Confirmation is asked only when the bean already has weights. Only a No answer (value 1)
      // returns early, and any other dialog result continues.
      if (myBeanObject.getWeights() != null) {
        if (1 == JOptionPane.showConfirmDialog(this, "This will erase the existing network and  \n any training will be lost.\nAre you sure you want to do this?", "Change Network Architecture",
            JOptionPane.YES_NO_OPTION)) {
          return;
        }
      }
      // The parse results below are discarded. They serve only to throw NumberFormatException on a
      // non-integer field before the bean is changed.
      arch = myArchInputTextField.getText().trim() + " " + myArchHiddenTextField.getText().trim() + " " + myArchOutputTextField.getText().trim();
      /*----------------------------------------------+
      | some error checking                           |
      +----------------------------------------------*/
      Integer.parseInt(myArchInputTextField.getText().trim());
      Integer.parseInt(myArchHiddenTextField.getText().trim());
      Integer.parseInt(myArchOutputTextField.getText().trim());
      /*----------------------------------------------+
      | save new architecture values                  |
      +----------------------------------------------*/
      myBeanObject.setAutoCenter(myAutoCenterCheckBox.isSelected());
      // The auto-center choice is written to the bean right away, ahead of the architecture,
      // instead of waiting for setDataOnBean.
      myBeanObject.setNetArchitecture(arch);
      myArchitecture = arch;
    }
    catch (RemoteException exc) {
      JOptionPane.showMessageDialog(this, exc.toString(), "AbleRadialBasisFunctionNetPanel Error: SetNetArchButton()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Works like the architecture button: confirmation is asked only when weights exist, only a No
   * answer cancels, and otherwise the bean's reset is called.
   */
  void ResetButton_actionPerformed(ActionEvent e) {
    try {
      if (myBeanObject.getWeights() != null) {
        if (1 == JOptionPane.showConfirmDialog(this, "This will reset the existing weights and  \n any training will be lost.\nAre you sure you want to do this?", "Reset Network Weights",
            JOptionPane.YES_NO_OPTION)) {
          return;
        }
      }
      myBeanObject.reset();
    }
    catch (RemoteException exc) {
      JOptionPane.showMessageDialog(this, exc.toString(), "AbleRadialBasisFunctionNetPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /*-----------------------------------------------+
   |Method:      getHelpFileName                   |
  +-----------------------------------------------*/
  public String getHelpFileName() {
    // The help file path is relative to the shared help directory held in AbleHelp.helpFilesPath.
    return AbleHelp.helpFilesPath + "beans/doc-files/AbleRadialBasisFunctionNetHelp.html";
  }

  public URL getHelpContext() {
    return Able.HomeUrl;
  }

  public static String Copyright() {
    return "(C) Copyright Example Labs 1999, 2000.";
  }

}
