/*
 * Builds an absolute-positioned Swing form for an AbleNaiveBayes bean: editable m and
 * discretization values, read-only attribute, class and record counts, a mode combo over the fixed
 * Train/Test/Run list, and a Reset button. getDataFromBean rebinds the bean on every call and
 * clamps an out-of-range mode to 0. setDataOnBean writes the two numbers and the selected mode
 * index back, wrapping parse failures in RemoteException. mParam and Discretization property
 * changes each update only the matching field, through setMTextField and
 * setDiscretizationTextField.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * AbleNaiveBayesPanel is a customizer panel for an instance of the AbleNaiveBayes bean.
 */
public class AbleNaiveBayesPanel extends javax.swing.JPanel
  implements AbleCustomizerPanel {

    /**
     * Shared by all instances and filled once by the static block; the combo model is built from
     * it, so a combo index equals a mode number.
     */
    private static java.util.Vector Modes = new java.util.Vector();
  
    private AbleNaiveBayes myBeanObject = null;
    private int mode = 0;

    private javax.swing.JTextField myMTextField = null;
    private javax.swing.JTextField myDiscretizationTextField = null;
    private javax.swing.JTextField myNumAttrTextField = null;
    private javax.swing.JTextField myNumClassesTextField = null;
    private javax.swing.JTextField myNumRecordsTextField = null;
    private javax.swing.JComboBox myModeComboBox = null;
    private AbleNaiveBayesCustomizer myCustomizer = null;


    static {
    // The order fixes the mode numbers: Train 0, Test 1, Run 2.
    Modes.addElement("Train");
    Modes.addElement("Test");
    Modes.addElement("Run");    
    }

    /**
     * AbleNaiveBayesPanel constructor.
     */
    public AbleNaiveBayesPanel(AbleNaiveBayesCustomizer customizer) {
        super();
        myCustomizer = customizer;
        setLayout(null);
        setBounds(5, 25, 525, 350);
        setPreferredSize(new java.awt.Dimension(525, 350));
        initializePanel();
        addPropertyListeners();
    }

    /**
     * Retrieves bean properties and sets the state of the panels based on those properties.
     */
    public void getDataFromBean(Object object)
          throws java.rmi.RemoteException
    {
        // Unlike the agent panel, this rebinds the bean on every call.
        myBeanObject = (AbleNaiveBayes)object;
        myMTextField.setText(String.valueOf(myBeanObject.getM()));
        myDiscretizationTextField.setText(String.valueOf(myBeanObject.getDiscretization()));
        myNumAttrTextField.setText(String.valueOf(myBeanObject.getNumAttributes()));
        myNumClassesTextField.setText(String.valueOf(myBeanObject.getNumClasses()));
        myNumRecordsTextField.setText(String.valueOf(myBeanObject.getNumRecords()));
        int naiveBayesMode = myBeanObject.getNaiveBayesMode();
        // An out-of-range mode such as 5 or -1 is shown as index 0 (Train); the bean keeps its
        // value until setDataOnBean writes 0 back.
        if (naiveBayesMode > Modes.size() - 1 || naiveBayesMode < 0)
            {
            naiveBayesMode = 0;
            }
        myModeComboBox.setSelectedIndex(naiveBayesMode);
   }

    /**
     * Sets the mParam field
     */
    public void setMTextField(java.beans.PropertyChangeEvent evt) {
        // Called by name on an mParam change and needs a bean already bound by getDataFromBean;
        // concatenating "" turns the int into text.
        myMTextField.setText(myBeanObject.getM() + "");
    }

    /**
     * Sets the Discretization field
     */
    public void setDiscretizationTextField(java.beans.PropertyChangeEvent evt) {
        myDiscretizationTextField.setText(myBeanObject.getDiscretization() + "");
    }

    /**
     * Sets bean properties from panel values.
     */
    public void setDataOnBean()
            throws java.rmi.RemoteException
    {
        try {
            // Input is not trimmed here, so " 4" fails to parse. Discretization is set before m,
            // so a bad m value leaves the new discretization already applied.
            myBeanObject.setDiscretization(new Integer(myDiscretizationTextField.getText()).intValue());
            myBeanObject.setM(new Integer(myMTextField.getText()).intValue());
            myBeanObject.setNaiveBayesMode(myModeComboBox.getSelectedIndex());
        }
        catch (java.lang.NumberFormatException e) {
                throw new java.rmi.RemoteException("Non-numeric input provided on naive bayes panel.\n" + e.toString());
            }
        catch (java.lang.NullPointerException e) {
                throw new java.rmi.RemoteException("Blank input provided on naive bayes panel.\n" + e.toString());
        }

    }

    /**
     * Columns start at x 120, 200, 280, 360 and 440. Headers are at y 5 (-25 + 30) and fields at y
     * 25; the mode row skips two offsets to y 85.
     */
    private void initializePanel() {

    // Instantiate line variables
    int line = -25;
    int lineOffset = 30;
    int extraSpace = 70;
    int addLineOffset = 60;
    int lineOffsetOne = 80;
    int labelWidth =100;
    int col1Width = 120;
    int col2Width = col1Width+lineOffsetOne;
    int col3Width = col2Width+lineOffsetOne;
    int col4Width = col3Width+lineOffsetOne;
    int col5Width = col4Width+lineOffsetOne;

    // Add label and textfields for algorithm params
    //---------
    line += lineOffset;
    AblePanelHelper.addLabel(this, col1Width, line, lineOffsetOne, "m param");
    AblePanelHelper.addLabel(this, col2Width, line, lineOffsetOne, "DiscrInt");
    AblePanelHelper.addLabel(this, col3Width, line, lineOffsetOne, "Inputs");
    AblePanelHelper.addLabel(this, col4Width, line, lineOffsetOne, "Outputs");
    AblePanelHelper.addLabel(this, col5Width, line, lineOffsetOne, "NumRecords");

    // add label and textfields

    line += 20;
    AblePanelHelper.addLabel(this, 20, line, labelWidth, "Parameters:");
    myMTextField = AblePanelHelper.addTextField(this, col1Width, line, lineOffsetOne-10);
    myMTextField.setToolTipText("Weight given to prior");
    myDiscretizationTextField = AblePanelHelper.addTextField(this, col2Width, line, lineOffsetOne-10);
    myDiscretizationTextField.setToolTipText("Number of intervals used to discretize continuous variables");
    myNumAttrTextField = AblePanelHelper.addTextField(this, col3Width, line, lineOffsetOne-10);
    myNumAttrTextField.setToolTipText("Number of attributes");
    myNumAttrTextField.setEnabled(false);
    myNumClassesTextField = AblePanelHelper.addTextField(this, col4Width, line, lineOffsetOne-10);
    myNumClassesTextField.setToolTipText("Number of classes");
    myNumClassesTextField.setEnabled(false);
    myNumRecordsTextField = AblePanelHelper.addTextField(this, col5Width, line, lineOffsetOne-10);
    myNumRecordsTextField.setToolTipText("Number of records");
    myNumRecordsTextField.setEnabled(false);

    // add mode combobox
    //------------------
    line += 2*lineOffset;
    AblePanelHelper.addLabel(this, 20, line, labelWidth, "Mode:");
    myModeComboBox = AblePanelHelper.addComboBox(this, col1Width, line, labelWidth);
    // The model is built from Modes, so combo items and mode numbers line up.
    myModeComboBox.setModel(new javax.swing.DefaultComboBoxModel(Modes));
    myModeComboBox.setToolTipText("Compute model, calculate error, or calculate only results");

    // add reset button
    AblePanelHelper.addButton(this, 300, line, labelWidth, "Reset Bean", new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent event) {
            ResetButton_actionPerformed(event);
        }
    }, "Reset the algorithm statistics (e.g., number correct examples, error)");

    }

    /**
     * Reached only through the Reset Bean button listener.
     */
    void ResetButton_actionPerformed(java.awt.event.ActionEvent event) {

        try {
            // Only an explicit Yes resets; No or closing the dialog cancels.
            if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, "This will reset the statistics of the bean and start over the test or run phase  \n Are you sure you want to do this?", "Reset", JOptionPane.YES_NO_OPTION)) {
                return;
            }
            // Reached only after an explicit Yes; a RemoteException from the bean becomes an error
            // dialog instead of propagating.
            myBeanObject.reset();

        }
        catch (java.rmi.RemoteException e ) {
            JOptionPane.showMessageDialog( this, e.toString(), "AbleNaiveBayesBeanPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void addPropertyListeners() {
        // Each property refreshes only its own field, unlike the agent panel, which reloads
        // everything; both target methods are named by string.
        myCustomizer.addPropertyChangeMethod("mParam", this, "setMTextField");
        myCustomizer.addPropertyChangeMethod("Discretization", this, "setDiscretizationTextField");
    }

    public String getHelpFileName() {
        // The path is relative to AbleHelp.helpFilesPath.
        return AbleHelp.helpFilesPath + "beans/knn/doc-files/AbleNaiveBayesHelp.html";
    }

    public java.net.URL getHelpContext() {
        return Able.HomeUrl;
    }

    private static String Copyright() {
        return "(C) Copyright Example Corp 1999, 2005.";
    }
}
