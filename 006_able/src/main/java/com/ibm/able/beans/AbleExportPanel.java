/*
 * Swing panel inside the export customizer that edits an AbleExport bean's output file name and
 * delimiter, and drives its file. getDataFromBean copies the bean's values into the fields, and
 * setDataOnBean writes them back. Each file button calls setDataOnBean before opening, closing or
 * erasing, so the bean acts on what the panel shows. Delimiter names and characters come from
 * AbleImportPanel's lists and are matched by index.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class provides the customizer to support the <code>AbleExport</code> bean.  
 * It uses the <code>AbleObjectCustomizer</code> classes.
 */
public class AbleExportPanel extends JPanel implements AbleCustomizerPanel 
{
	/**
	 * Set by getDataFromBean; until then setDataOnBean and the file buttons have no bean to act
	 * on.
	 */
	private AbleExport			myExportObject		= null;
	/**
	 * Supplies and stores the working directory for the Browse file dialog.
	 */
	private AbleObjectCustomizer	myCustomizer		 = null;
	
	private JTextField			myExportFileTextField	= null;
	private JComboBox			myDelimitersComboBox		= null;

	/**
	 * The Default constructor.
	 */
	private AbleExportPanel ()
	{
	}

	/**
	 * Constructs an object using the parent customizer.
	 */
	public AbleExportPanel (AbleObjectCustomizer parent)
	{
		myCustomizer = parent;
		
		// With a null layout, each component sits at absolute pixel positions inside the 525x350
		// bounds.
		setLayout (null);
		setBounds (5, 25, 525, 350);
		setPreferredSize (new Dimension (525, 350));

		initializePanel ();
	}

	public void getDataFromBean (Object obj) throws RemoteException
	{
		int delimIndex;
		
		myExportObject = (AbleExport)obj;

		myExportFileTextField.setText (myExportObject.getDataFileName ());

		

		String delimiter = myExportObject.getDelimiters ();
		// A null delimiter is looked up as a single space.
		delimiter = (delimiter == null) ? " " : delimiter;
		delimIndex = AbleImportPanel.DelimiterChars.indexOf (delimiter);
		// A delimiter not found in the character list selects index 0, so an unlisted value is
		// shown as the first entry, and later written back as that entry.
		delimIndex = (delimIndex == -1) ? 0 : delimIndex;

		// Names and characters share indexes, so this picks the name that matches the bean's
		// character.
		myDelimitersComboBox.setSelectedItem (AbleImportPanel.DelimiterNames.elementAt (delimIndex));

		
	}

	public void setDataOnBean () throws RemoteException
	{
		try {
			
			myExportObject.setDataFileName (myExportFileTextField.getText ().trim ());
			// The combo box holds the names in list order, so its selected index picks the
			// matching character.
			myExportObject.setDelimiters ((String)AbleImportPanel.DelimiterChars.elementAt (myDelimitersComboBox.getSelectedIndex ()));
			
		} catch (NullPointerException e1) {
			// A bean never loaded by getDataFromBean, or any other null in these calls, is
			// reported as a RemoteException, which each button handler shows in a dialog.
			throw new RemoteException ("Blank input provided on Export panel.\n" + e1.toString ());
		}

	}

	private void initializePanel ()
	{
		// It starts at -25 so the first row lands at 15; each row adds spacing, giving rows at 15,
		// 55 and 95.
		int YOffset = -25;

		// Export panel labels and components
		int LabWidth =			150;	// width of label
		int CompWidth1 =		100;
		int CompWidth2 =		230;
		int CompWidth3 =		120;	// width of buttons
		int spacing =			40;	// vertical spacing

		// Export File Name
		AblePanelHelper.addLabel (this, 20, YOffset += spacing, LabWidth, "Export to File Name:");		
		myExportFileTextField =	AblePanelHelper.addTextField (this, 170, YOffset, CompWidth2);
		myExportFileTextField.setToolTipText("Provide the path and name of the output data file");
		
		AblePanelHelper.addButton (this, 410, YOffset, CompWidth1, "Browse...",
	  									 new ActionListener () 
										 {

			public void actionPerformed (ActionEvent e) { BrowseButton_actionPerformed (e); } },
			"Select an output data file");

		// Delimiters
		AblePanelHelper.addLabel (this, 20, YOffset += spacing, LabWidth, "Delimiters:");
		myDelimitersComboBox = AblePanelHelper.addComboBox (this, 170, YOffset, CompWidth1);
		
		for (int i = 0; i < AbleImportPanel.DelimiterNames.size();i++)
			myDelimitersComboBox.addItem (AbleImportPanel.DelimiterNames.elementAt (i));
			
		myDelimitersComboBox.setToolTipText ("Select the delimiter to use between fields");
		
		//  buttons
		
		AblePanelHelper.addButton (this, 70, YOffset += spacing, CompWidth3, "Open file" ,
	  									     new ActionListener () 
											 {

				public void actionPerformed (ActionEvent e) { OpenButton_actionPerformed (e); } },
				"Open the output data file in append mode");

		
		AblePanelHelper.addButton (this, 200, YOffset, CompWidth3, "Close file",
	  									      new ActionListener ()
											  {

				public void actionPerformed (ActionEvent e) { CloseButton_actionPerformed (e); } },
				"Close the output data file");
			
		AblePanelHelper.addButton (this, 330, YOffset, CompWidth3, "Erase file",
	  									      new ActionListener ()
											  {

				public void actionPerformed (ActionEvent e) { EraseButton_actionPerformed (e); } },
				"Erase all entries from the output data file and close the file");
			
	}
	private void BrowseButton_actionPerformed (ActionEvent e)
	{
		String filePath = null;
		
		// A non-null returned path becomes the customizer's working directory for the next browse;
		// null leaves it unchanged.
		filePath = AblePanelHelper.setTextFieldFromFileDialog (myExportFileTextField, "Export File (*.out)", "out", myCustomizer.getWorkingDirectory ());
		
		if (filePath != null)
			myCustomizer.setWorkingDirectory (filePath);
	}

	/**
	 * Opens the output file of the bean in append mode.
	 *
	 * @param e	not used.
	 */
	private void OpenButton_actionPerformed (ActionEvent e)
	{
		try {
			// The typed file name and delimiter go on the bean first, because init opens whatever
			// dataFileName the bean holds, in append mode.
			setDataOnBean ();
			myExportObject.init ();
			
			
		} catch (RemoteException e1) 
		{
			JOptionPane.showMessageDialog (this, e1.toString (), "AbleExportPanel Error: openButton()", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Closes the output file of the bean.
	 *
	 * @param e	not used.
	 */
	void CloseButton_actionPerformed (ActionEvent e)
	{
		try {
			setDataOnBean ();
			myExportObject.close ();
		} catch (RemoteException e1) 
		{
			JOptionPane.showMessageDialog (this, e1.toString (), "AbleExportPanel Error: eraseButton()", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Erases and closes the output file of the bean.
	 *
	 * @param e	not used.
	 */
	void EraseButton_actionPerformed (ActionEvent e)
	{
		try {
			setDataOnBean ();
			// The name goes on the bean first so that erase truncates the file shown in the text
			// field; the file ends up closed.
			myExportObject.erase ();
		} catch (RemoteException e1) {
			JOptionPane.showMessageDialog (this, e1.toString (), "AbleExportPanel Error: eraseButton()", JOptionPane.WARNING_MESSAGE);
		}
	}

	public String getHelpFileName() {
		return AbleHelp.helpFilesPath + "beans/doc-files/AbleExportHelp.html";
	}

	public URL getHelpContext() {
		return Able.HomeUrl;
	}
	
	public static String Copyright ()
	{
		return "(C) Copyright Example Corporation 1999, 2000."; 
	}
}
