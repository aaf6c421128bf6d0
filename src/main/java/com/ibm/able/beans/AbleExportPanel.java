/*
 * Provides a fixed-layout Swing panel that edits an AbleExport bean's output file name and field
 * delimiter, plus buttons that open, close or erase that file. getDataFromBean stores the bean and
 * copies its values into the controls. setDataOnBean writes them back. Each button handler calls
 * setDataOnBean before acting on the bean, so the file action always uses what is currently typed.
 * Delimiter names and characters are matched by position in the parallel AbleImport.DelimiterNames
 * and DelimiterChars lists.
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
This class creates the editing panel for the AbleExport bean.
*/
public class AbleExportPanel extends JPanel implements AbleCustomizerPanel
{
	/**
	 * Null until getDataFromBean runs. Before that, setDataOnBean hits a NullPointerException,
	 * which it reports as a RemoteException.
	 */
	private AbleExport myExportObject = null;
	private AbleObjectCustomizer myCustomizer = null;
	private JTextField myExportFileTextField = null;
	private JComboBox myDelimitersComboBox = null;

	private AbleExportPanel()
	{
		//this should never be used.
	}
	/**
	This class creates the Panel that edits the AbleExport bean properties.
	 */
	public AbleExportPanel(AbleObjectCustomizer ableObjectCustomizer)
	{
		myCustomizer = ableObjectCustomizer;

		// With no layout manager, each control is placed by the coordinates given in
		// initializePanel, and the panel's own size is fixed at 525 by 350.
		this.setLayout(null);
		this.setBounds(5, 25, 525, 350);
		this.setPreferredSize(new Dimension(525,350));
		// This builds the text field and combo box that getDataFromBean and setDataOnBean use
		// directly.
		initializePanel();
	}
	public void getDataFromBean(Object pObject)throws RemoteException
	{
		myExportObject = (AbleExport)pObject;

		myExportFileTextField.setText(myExportObject.getDataFileName());

		String delimiter = myExportObject.getDelimiter();
		if (delimiter == null)
			delimiter = " ";	// treat a missing delimiter as a blank
		// A delimiter missing from DelimiterChars falls back to index 0, so the first listed name
		// is shown instead of leaving the selection empty.
		int delimiterIndex = AbleImport.DelimiterChars.indexOf(delimiter);
		if (delimiterIndex == -1)
			delimiterIndex = 0;
		myDelimitersComboBox.setSelectedItem(AbleImport.DelimiterNames.elementAt(delimiterIndex));
	}
	public void setDataOnBean() throws RemoteException
	{
		try
		{
			myExportObject.setDataFileName(myExportFileTextField.getText().trim());
			// Maps back by position: the selected name's index picks the character at the same
			// index in DelimiterChars.
			myExportObject.setDelimiter((String)AbleImport.DelimiterChars.elementAt(myDelimitersComboBox.getSelectedIndex()));
		}
		catch(NullPointerException exc)
		{
			// Wraps the null failure in a RemoteException to fit the panel interface's signature.
			// The button handlers catch it and show it in a warning dialog.
			throw new RemoteException("Blank input provided on Export panel.\n"+ exc.toString());
		}
	}
	private void initializePanel()
	{
		// Each row adds 40, so the three rows land at y = 15, 55 and 95.
		int verticalPosition = -25;	// Vertical position starts "up" one line
		int positionDelta = 40;

		// FILE NAME STUFF
		verticalPosition += positionDelta;
		AblePanelHelper.addLabel(this, 20, verticalPosition, 150, "Export to File Name:");
		myExportFileTextField = AblePanelHelper.addTextField(this, 170, verticalPosition, 230);
		myExportFileTextField.setToolTipText("Provide the path and name of the output data file");
		AblePanelHelper.addButton(this, 410, verticalPosition, 100, "Browse...",
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					BrowseButton_actionPerformed(e);
				}
			},
			"Select an output data file");

		// DELIMITERS STUFF
		verticalPosition += positionDelta;
		AblePanelHelper.addLabel(this, 20, verticalPosition, 150, "Delimiters:");
		myDelimitersComboBox = AblePanelHelper.addComboBox(this, 170, verticalPosition, 100);
		for(int i=0; i<AbleImport.DelimiterNames.size(); i++)
			myDelimitersComboBox.addItem(AbleImport.DelimiterNames.elementAt(i));
		myDelimitersComboBox.setToolTipText("Select the delimiter to use between fields");

		// MISC STUFF
		verticalPosition += positionDelta;
		AblePanelHelper.addButton(this, 70, verticalPosition, 120, "Open file",
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					OpenButton_actionPerformed(e);
				}
			},
			"Open the output data file in append mode");
		AblePanelHelper.addButton(this, 200, verticalPosition, 120, "Close file",
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					CloseButton_actionPerformed(e);
				}
			},
			"Close the output data file");
		AblePanelHelper.addButton(this, 330, verticalPosition, 120, "Erase file",
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					EraseButton_actionPerformed(e);
				}
			},
			"Erase all entries from the output data file and close the file");
	}

	private void BrowseButton_actionPerformed(ActionEvent e)
	{
		// The working directory is updated only when a non-null name comes back, and it is given
		// the chosen file name.
		String newFileName = AblePanelHelper.setTextFieldFromFileDialog(myExportFileTextField,"Export File (*.out)","out",myCustomizer.getWorkingDirectory());
		if (newFileName != null)
			myCustomizer.setWorkingDirectory(newFileName);
	}
	private void OpenButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// Writing the panel values first means init acts on the file name in the field rather
			// than on one the bean held before. A failure in either step ends in the warning
			// dialog.
			this.setDataOnBean();				// pick up all the data from the panel
			myExportObject.init();				// init() opens up the data file
			myCustomizer.setObject(myExportObject);	// refresh the customizer with the bean
		}
		catch(Exception exc)
		{
			JOptionPane.showMessageDialog(this, exc.toString(),"AbleExportPanel Error: openButton()",JOptionPane.WARNING_MESSAGE);
		}
	}
	void CloseButton_actionPerformed(ActionEvent e)
	{
		try
		{
    		setDataOnBean();			// pick up all the data from the panel
			myExportObject.close();		// close() closes the data file
			myCustomizer.setObject(myExportObject);	// refresh the customizer with the bean
		}
		catch(Exception exc)
		{
			JOptionPane.showMessageDialog(this, exc.toString(),"AbleExportPanel Error: closeButton()",JOptionPane.WARNING_MESSAGE);
		}
	}
	void EraseButton_actionPerformed(ActionEvent e)
	{
		try
		{
    		setDataOnBean();			// pick up all the data from the panel
			// Unlike open and close, erase does not refresh the customizer afterwards.
			myExportObject.erase();		// erase() removes all entries from the data file
		}
		catch(Exception exc)
		{
			JOptionPane.showMessageDialog(this, exc.toString(),"AbleExportPanel Error: eraseButton()",JOptionPane.WARNING_MESSAGE);
		}
	}
	public String getHelpFileName()
	{
		// Resolved relative to the shared help directory, so moving that directory only needs
		// AbleHelp.helpFilesPath changed.
		return AbleHelp.helpFilesPath + "beans/doc-files/AbleExportHelp.html";
	}
	public URL getHelpContext()
	{
		return Able.HomeUrl;
	}
	private static String Copyright() { return "(C) Copyright Example Vendor 1999, 2005."; }
}
