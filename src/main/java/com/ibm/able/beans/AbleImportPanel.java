/*
 * Provides a fixed-layout Swing panel that edits an AbleImport bean: definition file, delimiter,
 * record cache count, randomizing, cycle size and mode, and whether field statistics are computed.
 * getDataFromBean loads the bean into the controls. setDataOnBean parses the controls back onto
 * the bean and turns parse or null failures into RemoteException. A document listener on the file
 * field keeps the Open and Generate buttons enabled only while the name is non-blank. Open pushes
 * values through the customizer while property changes are ignored, then calls init. Generate
 * reopens the files if needed and adds filter beans to the bean's parent.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.beans.filter.AbleFilter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
This class creates the editing panel on the {@link AbleImportCustomizer}.
*/
public class AbleImportPanel extends JPanel implements AbleCustomizerPanel
{
	/**
	 * Set by getDataFromBean, and used by setDataOnBean and the Open and Generate handlers.
	 */
	private AbleImport myImportObject = null;
	private AbleObjectCustomizer myCustomizer = null;
	private JTextField myDefinitionFileTextField = null;
	private JComboBox myDelimitersComboBox = null;
	private JComboBox myBufferSizeComboBox = null;
	private JCheckBox myRandomizeCheckBox = null;
	private JTextField myCycleSizeTextField = null;
	private JCheckBox myCycleModeCheckBox = null;
	private JCheckBox myComputeStatisticsCheckBox = null;
	private JButton myOpenButton = null;
	private JButton myGenerateButton = null;
	/**
	 * Kept so the same listener object stays attached to the file field's document for the panel's
	 * lifetime.
	 */
	private TextListener myTextListener = null;
	
	private AbleImportPanel()
	{
		//this should never be used.
	}
	/**
	This class creates the Panel that edits the AbleImport bean properties and
	is added to the AbleImportCustomizer.
	 */
	public AbleImportPanel(AbleObjectCustomizer ableObjectCustomizer)
	{
		myCustomizer = ableObjectCustomizer;

		this.setLayout(null);
		this.setBounds(5, 25, 525, 350);
		this.setPreferredSize(new Dimension(525,350));
		initializePanel(); // order is important because this method sets myBufferSizeComboBox
	}
	public void getDataFromBean(Object pObject) throws RemoteException
	{
		myImportObject = (AbleImport)pObject;

		myDefinitionFileTextField.setText(myImportObject.getDataFileName());

		// A buffer size of 0 means all records. The model is rebuilt on every load, e.g. 500 gives
		// the items "500" and "All". The combo box is editable, so another number can be typed in.
		int bufsize = myImportObject.getBufferSize();
		if (0 == bufsize)
			myBufferSizeComboBox.setModel(new DefaultComboBoxModel<>(new String[] {"All"}));
		else
		{
			String bufsizestring = (new Integer(bufsize)).toString();
			myBufferSizeComboBox.setModel(new DefaultComboBoxModel<>(new String[] {bufsizestring, "All"}));
		}

		String delimiter = myImportObject.getDelimiter();
		if (delimiter == null)
			delimiter = " ";	// treat a missing delimiter as a blank
		int delimiterIndex = AbleImport.DelimiterChars.indexOf(delimiter);
		if (delimiterIndex == -1)
			delimiterIndex = 0;
		myDelimitersComboBox.setSelectedItem(AbleImport.DelimiterNames.elementAt(delimiterIndex));
		
		myRandomizeCheckBox.setSelected(myImportObject.isRandomizeData());
		// The cycle size arrives as text, and the checkbox records whether it is relative to file
		// size or absolute.
		myCycleSizeTextField.setText(myImportObject.getCycleSizeAsString());
		myCycleModeCheckBox.setSelected(myImportObject.isCycleRelative());

		// Statistics are shown as selected when requested or when no fields are known yet.
		myComputeStatisticsCheckBox.setSelected(myImportObject.getComputeStatistics() || 0 == myImportObject.getFieldList().size());

		// Re-syncs Open and Generate with the file name just loaded.
		setButtonStates();
		return;
	}
	public void setDataOnBean() throws RemoteException
	{
		try
		{
			// Setters run in order, so if a later value fails to parse, the file name, delimiter
			// and any values written before it are already on the bean.
			myImportObject.setDataFileName(getDefinitionFile());
			myImportObject.setDelimiter((String)AbleImport.DelimiterChars.elementAt(myDelimitersComboBox.getSelectedIndex()));
			// "All" in any case becomes 0 and "250" becomes 250. Text such as "abc" raises
			// NumberFormatException, and a null item raises NullPointerException; each is rethrown
			// as a RemoteException with its own message.
			String bufsize = ((String)myBufferSizeComboBox.getSelectedItem()).trim();
			if (bufsize.equalsIgnoreCase("ALL"))
				myImportObject.setBufferSize(0);
			else
				myImportObject.setBufferSize(Integer.parseInt(bufsize));
			String cyclesize = myCycleSizeTextField.getText().trim();
			// Parsed as a double, so a blank field throws NumberFormatException rather than
			// NullPointerException.
			myImportObject.setCycleSize(Double.parseDouble(cyclesize),myCycleModeCheckBox.isSelected());
			myImportObject.setRandomizeData(myRandomizeCheckBox.isSelected());
			myImportObject.setComputeStatistics(myComputeStatisticsCheckBox.isSelected());
		}
		catch(NumberFormatException exc)
		{
			throw new RemoteException("Non-numeric input provided on Import panel.\n"+ exc.toString());
		}
		catch(NullPointerException exc)
		{
			throw new RemoteException("Blank input or invalid definition file provided on Import panel.\n"+ exc.toString());
		}
	}
	/**
	 * Get the definition file name from the text field, without a trailing ".dfn" extension.
	 */
	private String getDefinitionFile()
	{
		// Example: "data/iris.dfn" gives "data/iris". The check is case-sensitive, so "iris.DFN"
		// is kept as it is.
		String temp = myDefinitionFileTextField.getText().trim();
		if (temp.endsWith(".dfn"))
			return temp.substring(0,temp.lastIndexOf(".dfn"));
		else
			return temp;
	}
	private void initializePanel()
	{
		// Six rows at y = 15, 55, 95, 135, 175 and 215.
		int verticalPosition = -25;	// Vertical position starts "up" one line
		int positionDelta = 40;
		// FILE NAME STUFF
		verticalPosition += positionDelta;
		AblePanelHelper.addLabel(this, 20, verticalPosition, 150, "Definition file:");
		myDefinitionFileTextField = AblePanelHelper.addTextField(this, 170, verticalPosition, 230);
		myDefinitionFileTextField.setToolTipText("Provide the path and name of the definition and corresponding data file");
		myTextListener = new TextListener();
		myDefinitionFileTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this, 410, verticalPosition, 100, "Browse...",new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					BrowseButton_actionPerformed(e);
				}
			},
			"Select a definition file");

		// DELIMITERS STUFF
		verticalPosition += positionDelta;
		AblePanelHelper.addLabel(this, 20, verticalPosition, 150, "Delimiters:");
		myDelimitersComboBox = AblePanelHelper.addComboBox(this, 170, verticalPosition, 100);
		for(int i=0; i<AbleImport.DelimiterNames.size(); i++)
			myDelimitersComboBox.addItem(AbleImport.DelimiterNames.elementAt(i));
		myDelimitersComboBox.setToolTipText("Select the delimiter used between fields");

		// BUFFERING STUFF
		verticalPosition += positionDelta;
		AblePanelHelper.addLabel(this, 20, verticalPosition, 150, "Record cache count:");
		myBufferSizeComboBox = AblePanelHelper.addComboBox(this, 170, verticalPosition, 100);
			myBufferSizeComboBox.setToolTipText("Number of data records to keep in memory");
			myBufferSizeComboBox.setEditable(true);
		myRandomizeCheckBox = AblePanelHelper.addCheckBox(this, 290, verticalPosition, 200, "Randomize data");
			myRandomizeCheckBox.setToolTipText("Randomize the order of data records");

		// CYCLE STUFF
		verticalPosition += positionDelta;
		AblePanelHelper.addLabel(this, 20, verticalPosition, 150, "Steps per cycle:");
		myCycleSizeTextField = AblePanelHelper.addTextField(this, 170, verticalPosition, 100);
			myCycleSizeTextField.setToolTipText("Number of data records to process in a cycle");
		myCycleModeCheckBox = AblePanelHelper.addCheckBox(this, 290, verticalPosition, 200, "Relative to file size");
			myCycleModeCheckBox.setToolTipText("Multiply by file size or absolute");

		// MIN/MAX/MEAN STUFF
		verticalPosition += positionDelta;
		myComputeStatisticsCheckBox = AblePanelHelper.addCheckBox(this, 90, verticalPosition, 200, "Compute field statistics");
		myComputeStatisticsCheckBox.setToolTipText("Scan each field for min/max/mean or members");

		verticalPosition += positionDelta;
		myOpenButton = AblePanelHelper.addButton(this, 70, verticalPosition, 180, "Open File",
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					OpenButton_actionPerformed(e);
				}
			},
			"Open the definition and data files for this import bean");
		myGenerateButton = AblePanelHelper.addButton(this, 280, verticalPosition, 180, "Generate Filters",
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					GenerateButton_actionPerformed(e);
				}
			},
			"Generate filter templates to use with this Import bean");
	}
	/**
	 * Based on the number of characters typed into the definition file name field
	 * enable and disable the open and generate buttons
	 */
	private void setButtonStates()
	{
		// Trimming makes a whitespace-only name count as blank. Each button's state is only
		// changed when it differs from the target.
		boolean isnonblank = (myDefinitionFileTextField.getText().trim().length() > 0);
		if (isnonblank != myOpenButton.isEnabled())
			myOpenButton.setEnabled(isnonblank);
		if (isnonblank != myGenerateButton.isEnabled())
			myGenerateButton.setEnabled(isnonblank);
	}
	private void BrowseButton_actionPerformed(ActionEvent e)
	{				
		String newFileName = AblePanelHelper.setTextFieldFromFileDialog(myDefinitionFileTextField,"Definition File (*.dfn)","dfn",myCustomizer.getWorkingDirectory());
		if (newFileName != null)
			myCustomizer.setWorkingDirectory(newFileName);
	}
	private void GenerateButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// Reopen the file when it isn't ready or the definition file has changed
			boolean newFields = false;
			// The bean stores the name without ".dfn", so it is compared with the stripped field
			// value. A not-ready bean or a different name triggers setDataOnBean and init before
			// any filters are built.
			if (!myImportObject.isReady() || !myImportObject.getDataFileName().equals(getDefinitionFile()))
			{
				setDataOnBean();
				myImportObject.init();
				newFields = true;
			}
			// Generate a SourceFilter and AbleBufferConnection and SinkFilter
			AbleFilter sourceFilter = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
			AbleFilter sinkFilter = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
			// Both filters receive templates built from the bean's current field list, which is
			// why the file must be open first.
			AbleFilter.generateTranslateTemplates(sourceFilter,sinkFilter,myImportObject.getFieldList());
			// Both filters are added to the bean's parent, and only the source filter is linked to
			// the import bean through a buffer connection. Each press adds a new pair.
			myImportObject.getParent().addBean(sourceFilter);
			new AbleBufferConnection(myImportObject,sourceFilter);
			myImportObject.getParent().addBean(sinkFilter);
			// After reopening, the field list may differ, so the whole customizer is refreshed.
			// Otherwise only this panel reloads.
			if (newFields)
				myCustomizer.setObject(myImportObject);
			else
				this.getDataFromBean(myImportObject);
		}
		catch (Exception exc)
		{
			JOptionPane.showMessageDialog(this,"An error occurred while generating the filter template\n"+ exc.toString(),"AbleImportPanel Error: generateButton()",JOptionPane.WARNING_MESSAGE);
		}
		return;
	}
	private void OpenButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// Property changes are ignored while updateProperties pushes the panel values. The
			// finally block turns them back on even when init throws.
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			try
			{
				myCustomizer.updateProperties();	// push the panel values onto the bean before init()
				myImportObject.init();				// init() opens up the field definition file and data file
			}
			finally
			{
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			
			myCustomizer.setObject(myImportObject);	// refresh the customizer with the bean
			// init can leave the bean not ready without throwing, so this case needs its own
			// warning after the refresh.
			if (!myImportObject.isReady())
			{
				JOptionPane.showMessageDialog(this, "An error occurred while opening the file\n","AbleImportPanel Error: openButton()",JOptionPane.WARNING_MESSAGE);
			}
		}
		catch(Exception exc)
		{
			JOptionPane.showMessageDialog(this, "An error occurred while opening the definition file\n"+ exc.toString(),"AbleImportPanel Error: openButton()",JOptionPane.WARNING_MESSAGE);
		}
	}
	public String getHelpFileName()
	{
		return AbleHelp.helpFilesPath + "beans/doc-files/AbleImportHelp.html";
	}
	public URL getHelpContext()
	{
		return Able.HomeUrl;
	}
	/**
	 * Insert, remove and attribute changes all re-run setButtonStates, so typing, deleting and
	 * setText each keep the buttons in step with the field.
	 */
	class TextListener implements DocumentListener
	{
		public void changedUpdate(DocumentEvent tde)
		{
			setButtonStates();
		}
		public void insertUpdate(DocumentEvent tde)
		{
			setButtonStates();
		}
		public void removeUpdate(DocumentEvent tde)
		{
			setButtonStates();
		}
	}
	private static String Copyright() { return "(C) Copyright Example Vendor 1999, 2005."; }
}
