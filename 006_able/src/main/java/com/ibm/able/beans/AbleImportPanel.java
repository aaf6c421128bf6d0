package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * AbleImportPanel is the user interface panel used for the import bean customizer.
 * It is used by the AbleImportCustomizer.
 * @see com.ibm.able.beans.AbleImportCustomizer
 * @see com.ibm.able.AbleObjectCustomizer
 * @see com.ibm.able.AbleCustomizerPanel
 */
public class AbleImportPanel extends JPanel implements AbleCustomizerPanel {
/**
 * Legal delimeter characters 
 */
    public final static Vector DelimiterChars = new Vector  ();
/**
 * Names
 */
    public final static Vector DelimiterNames = new Vector  ();
    /**
     * DelimiterChars and DelimiterNames are parallel lists: the name at index i labels the
     * character at index i, and the combo box index maps straight back into DelimiterChars. Add
     * entries to both lists, in the same order.
     */
    static  
    { // static initializer
	  DelimiterChars.addElement  (" ");
	  DelimiterNames.addElement  ("Spaces");
	  DelimiterChars.addElement  (",");
	  DelimiterNames.addElement  ("Commas");
    } // static initializer
/**
 * Import object instance 
 */
    private AbleImport myImportObject = null;
/**
 * customizer reference 
 */
   private AbleObjectCustomizer myCustomizer = null;
/**
 * Text field reference for definition file name 
 */
    private javax.swing.JTextField myDefinitionFileTextField = null;
/**
 * Combo Box reference for delimiter characters 
 */
    private JComboBox myDelimitersComboBox = null;
/**
 * Buffer size text field reference 
 */
    private JTextField myBufferSizeTextField = null;
/**
 * Randomize check box reference 
 */
    private JCheckBox myRandomizeCheckBox = null;
//-----------------------------------------------------------------------------------------
    private AbleImportPanel () { // constructor
	super  ();
    } // constructor
//-----------------------------------------------------------------------------------------
/**
 * Constructs the import panel for the given customizer. 
 */
    public AbleImportPanel  (AbleObjectCustomizer customFrame) { // constructor
	super  ();
	myCustomizer = customFrame;
	// With a null layout, every child sits at the absolute coordinates given in initializePanel,
	// so the preferred size must be set by hand.
	setLayout  (null);
	setBounds  (5, 25, 525, 350);
	setPreferredSize  (new Dimension (525, 350)); 
	initializePanel  ();
    } // constructor
/**
 * gets the atom data from the bean 
 * @param   object    reference to a bean
 */
    public void getDataFromBean  (Object object) throws RemoteException { // getDataFromBean
	myImportObject = (AbleImport)object;
	myDefinitionFileTextField.setText  (myImportObject.getDataFileName());
	myBufferSizeTextField.setText  (String.valueOf (myImportObject.getBufferSize()));
	String delimiterString = myImportObject.getDelimiters  ();
	// A null delimiter counts as a space. Any string not in the list, a tab for example, selects
	// index 0, "Spaces", and the next setDataOnBean then writes " " back to the bean.
	int myIndex = DelimiterChars.indexOf  (delimiterString == null ? " " : delimiterString);
	myDelimitersComboBox.setSelectedItem  (DelimiterNames.elementAt (myIndex == -1 ? 0 : myIndex));
	myRandomizeCheckBox.setSelected (myImportObject.isRandomizeData());
    } // getDataFromBean
/**
 * sets the data on the bean from the form 
 */
    public void setDataOnBean  () throws RemoteException { // setDataOnBean
	try  { // try to set import info
	    myImportObject.setDataFileName (myDefinitionFileTextField.getText().trim());
		// The index is valid here because the combo items were added in DelimiterNames order.
		myImportObject.setDelimiters ((String) AbleImportPanel.DelimiterChars.elementAt (myDelimitersComboBox.getSelectedIndex()));
	    // Input is trimmed first, so " 100 " gives 100. Empty or non-numeric text raises
	    // NumberFormatException.
	    myImportObject.setBufferSize (Integer.parseInt (myBufferSizeTextField.getText().trim()));
		myImportObject.setRandomizeData (myRandomizeCheckBox.isSelected());
	} // try to set import info
	catch  (NumberFormatException e) { // non-numeric input
	    // Both failures are rethrown as RemoteException, so callers that already handle it, such
	    // as updateObject and the button handlers, show the message.
	    throw new RemoteException  ("Non-numeric input provided on Import panel.\n"+e.toString());
	} // non-numeric input
	catch (NullPointerException e) { // null pointer
	    throw new RemoteException  ("Blank input or invalid definition file provided on Import panel.\n"+e.toString());
	}
    } // setDataOnBean
/**
 * Initializes the panel with a browse option and delimiter choice. 
 */
    private void initializePanel () {  // initializePanel
	// Starts at -25 so the first += 40 lands on row 15. The later rows follow at 55, 95, 135 and
	// 175.
	int currLine = -25;
	int lineGap = 40;
	int textColWidth = 230;
/*-----------------------------------------------------------------------------------------
  Input File Name
 -----------------------------------------------------------------------------------------*/
    AblePanelHelper.addLabel   (this, 20, currLine += lineGap, 150, "Definition File Name:");
    myDefinitionFileTextField = AblePanelHelper.addTextField  (this, 170, currLine, textColWidth);
    myDefinitionFileTextField.setToolTipText  ("Provide the path and name of the definition and corresponding data file");
    AblePanelHelper.addButton  (this, 410, currLine, 100, "Browse...", new ActionListener() {
    	public void   actionPerformed  (ActionEvent e) {
    		BrowseButton_actionPerformed (e);
    	}
    },  	"Select a definition file");
/*-----------------------------------------------------------------------------------------
 Delimeters
 -----------------------------------------------------------------------------------------*/
    AblePanelHelper.addLabel (this, 20, currLine += lineGap, 150, "Delimiters:");
    myDelimitersComboBox = AblePanelHelper.addComboBox (this, 170, currLine, 100);
    for (int atom = 0; atom < AbleImportPanel.DelimiterNames.size(); atom++) // for each delimiter Name
	myDelimitersComboBox.addItem (DelimiterNames.elementAt (atom));
    myDelimitersComboBox.setToolTipText ("Select the delimiter used between fields");
/*-----------------------------------------------------------------------------------------
 Buffer Size
 -----------------------------------------------------------------------------------------*/
    AblePanelHelper.addLabel (this, 20, currLine += lineGap, 150, "Record cache (0=all)");
    myBufferSizeTextField = AblePanelHelper.addTextField (this, 170, currLine, 100);
    myBufferSizeTextField.setToolTipText ("Number of data records to keep in memory");
/*-----------------------------------------------------------------------------------------
 Randomize Check-Box
 -----------------------------------------------------------------------------------------*/
    myRandomizeCheckBox = AblePanelHelper.addCheckBox (this, 120, currLine += lineGap, 200, "Randomize data");
    myRandomizeCheckBox.setToolTipText ("Randomize the order of data records");
/*-----------------------------------------------------------------------------------------
 Open Button is used to open the file.
 -----------------------------------------------------------------------------------------*/
    AblePanelHelper.addButton  (this, 70, currLine += lineGap, 180, "Open file", 
				new ActionListener() {
	public void actionPerformed  (ActionEvent e) {
	    OpenButton_actionPerformed  (e);
	}
    },
			     "Open the definition and data files for this import bean");
    // Shares the row of the Open button; only the x position differs.
    AblePanelHelper.addButton  (this, 280, currLine, 180, "Generate Filter", 
				new ActionListener() {
	public void actionPerformed  (ActionEvent e) {
	    GenerateButton_actionPerformed  (e);
	}
    },
			     "Generate filter template to use with this Import bean");
    } // initializePanel
//-----------------------------------------------------------------------------------------
    private void BrowseButton_actionPerformed  (ActionEvent e) { // BrowseButton_actionPerformed
		// A null result means no file was chosen, and the working directory is then left
		// unchanged.
		String selectedFile = AblePanelHelper.setTextFieldFromFileDialog(myDefinitionFileTextField,"Definition File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
		if (selectedFile != null) { // set working directory
		    myCustomizer.setWorkingDirectory (selectedFile);
		} // set working directory
    } // BrowseButton_actionPerformed
//-----------------------------------------------------------------------------------------
    private void GenerateButton_actionPerformed  (ActionEvent e) { // GenerateButton_actionPerformed
	try {
		// Form values are pushed first so the template is built from what is on screen. The form
		// is then reloaded to show any values the bean changed. RemoteException is an IOException,
		// so input errors from setDataOnBean also reach the dialog below.
		setDataOnBean  ();
	    myImportObject.generateTranslateTemplate  ();
		getDataFromBean  (myImportObject);
	} catch  (IOException ioException) { 
	JOptionPane.showMessageDialog  (this, 
		"An error occurred while generating the filter template\n"+ioException.toString(), 
		    "AbleImportPanel Error: generateButton()", JOptionPane.WARNING_MESSAGE);
	}
    } // GenerateButton_actionPerformed
//-----------------------------------------------------------------------------------------
    private void OpenButton_actionPerformed  (ActionEvent e) {
	try  {
		setDataOnBean();	
		myImportObject.init  ();
	} catch  (RemoteException remoteException) { 
	JOptionPane.showMessageDialog  (this, 
		"An error occurred while opening the definition file\n"+remoteException.toString(), 
		    "AbleImportPanel Error: openButton()", JOptionPane.WARNING_MESSAGE);
	}
		// This check runs even after the catch above, so a failed open can show two dialogs.
		if (!myImportObject.isReady  ()) { // definition file ! open
	    JOptionPane.showMessageDialog  (this, 	    "An error occurred while opening the file\n", 	    "AbleImportPanel Error: openButton()" , JOptionPane.WARNING_MESSAGE);
	}
    } // OpenButton_actionPerformed
/**
 * gets help file name 
 * @return  String    containing help file name
 */
    public String getHelpFileName  () {
	// The path is relative to AbleHelp.helpFilesPath.
	return AbleHelp.helpFilesPath+"beans/doc-files/AbleImportHelp.html";
    }
 // getHelpFileName
/**
 * gets help context
 * @return  URL    of the help context
 */
    public URL getHelpContext  ()         {
	return com.ibm.able.Able.HomeUrl;
    }
 // getHelpContext        
/**
 * Returns copyright information.
 * 
 * @return  java.lang.String  containing the copyright information
 */
public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2000.";
    }
} // AbleImportPanel
