package com.ibm.able;

import com.ibm.able.agents.AbleDefaultAgent;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The object customizer panel for the AbleObject.  This panel has
 * fields on it for changing the shared properties in all subclasses
 * of AbleObject.
 * 
 */
public class AbleObjectPanel
extends JPanel
implements AbleCustomizerPanel
{
	
	private AbleObject myAbleObject = null;
	private AbleObjectCustomizer myCustomizer = null;
	private JTextField myNameTextField = null;
	private JTextArea myCommentTextArea = null;
	private JTextField myFileNameTextField = null;
	private JLabel myStateLabel = null;
	private JCheckBox myDataFlowEnabledCheckBox = null;
	private JCheckBox myTimerEventsEnabledCheckBox = null;
	private JTextField mySleepTimeTextField = null;
	private JCheckBox myPostingEnabledCheckBox = null;
	private JCheckBox myProcessingEnabledCheckBox = null;

	private AbleObjectPanel(){}

	/**
	 * Constructor for the AbleObjectPanel.  The panel component
	 * is initialized, and property listeners are created.
	 *
	 * @param aCustomizer The component that manages this panel
	 */
	public AbleObjectPanel(AbleObjectCustomizer aCustomizer)
	{
		super();
		myCustomizer = aCustomizer;
		// With a null layout, every child must be given absolute bounds, which the helper methods
		// do.
		setLayout(null);
		setBounds(5,25,525,350);
		setPreferredSize(new Dimension(525,350));
		initializePanel();
		addPropertyListeners();
	}

	/**
	 * Called to get data from the bean and initialize the panel.
	 * The UI components are all updated with their corresponding
	 * property values.
	 *
	 * @param aBean The AbleObject
	 * @exception RemoteException Failure during remote operation
	 */
	public void getDataFromBean(AbleObject aBean)
	throws RemoteException
	{
		// Only the first bean passed in is kept. Later calls with a different bean refresh the
		// fields from the original object.
		if (myAbleObject == null)
		{
			myAbleObject = aBean;
		}
		// Each setter ignores its event argument and reads straight from the object, so passing
		// null is enough to refresh every field.
		setNameTextField(null);
		setCommentTextArea(null);
		setStateTextField(null);
		setFileNameTextField(null);
		setDataFlowEnabledCheckBox(null);
		setTimerEventProcessingEnabledCheckBox(null);
		setSleepTimeTextField(null);
		setAbleEventProcessingCheckBoxes(null);
	}

	/**
	 * Called to set all values on the bean from the panel fields.
	 *
	 * @exception RemoteException Failure during remote operation
	 */
	public void setDataOnBean()
	throws RemoteException
	{
		try
		{
			// A null text would throw NullPointerException here, which the handler below reports
			// as blank input. A name of only spaces trims to empty and is rejected before anything
			// is set on the object.
			String anAgentName = myNameTextField.getText().trim();
			if (anAgentName.length() == 0)
			{
				throw new RemoteException("Blank name provided on General panel.");
			}
			myAbleObject.setName(anAgentName);
			myAbleObject.setComment(myCommentTextArea.getText().trim());
			myAbleObject.setFileName(myFileNameTextField.getText());
			myAbleObject.setDataFlowEnabled(myDataFlowEnabledCheckBox.isSelected());
			myAbleObject.setTimerEventProcessingEnabled(myTimerEventsEnabledCheckBox.isSelected());
			// An empty or non-numeric sleep time makes Long.valueOf throw NumberFormatException,
			// which is rethrown below as a RemoteException. The setters above have already run by
			// then, so a bad sleep time still leaves the name, comment, file name and flags
			// applied.
			myAbleObject.setSleepTime(Long.valueOf(mySleepTimeTextField.getText()).longValue());
			boolean anEventPostingEnabled = myPostingEnabledCheckBox.isSelected();
			boolean anEventProcessingEnabled = myProcessingEnabledCheckBox.isSelected();
			// 0 = none, 1 = posting only, 2 = processing only, 3 = both
			int anAbleEventProcessingType = 3;
			// Both boxes checked keeps the default of 3. For example, posting checked and
			// processing clear gives 1.
			if (!anEventProcessingEnabled && anEventPostingEnabled)
			{
				anAbleEventProcessingType = 1;
			}
			else if (anEventProcessingEnabled && !anEventPostingEnabled)
			{
				anAbleEventProcessingType = 2;
			}
			else if (!anEventProcessingEnabled && !anEventPostingEnabled)
			{
				anAbleEventProcessingType = 0;
			}
			myAbleObject.setAbleEventProcessingEnabled(anAbleEventProcessingType);
		}
		catch (NumberFormatException anException)
		{
			// Report the input error to the caller.
			throw new RemoteException("Non-numeric input provided on General panel.\n" + anException.toString());
		}
		catch (NullPointerException anException)
		{
			// Report the input error to the caller.
			throw new RemoteException("Blank input provided on General panel.\n" + anException.toString());
		}
	}

	/**
	 * Called to initialize the panel components (not necessarily
	 * with data, but just do the visual child component layout)
	 */
	private void initializePanel()
	{
		int aYOffset = 10;
		int aYSpacer = 43;
		AblePanelHelper.addLabel(this, 20, aYOffset, 150, "Name:");
		myNameTextField = AblePanelHelper.addTextField(this, 170, aYOffset, 200);

		aYOffset += aYSpacer;
		AblePanelHelper.addLabel(this, 20, aYOffset, 150, "Comment:");
		myCommentTextArea = AblePanelHelper.addTextArea(this, 170, aYOffset, 300, 40, 2, -1);

		// This adds 64.5 to an int with a compound assignment, which narrows back to int. That is
		// 64, so the rows after the two-line comment area start further down.
		aYOffset += 1.5 * aYSpacer;
		AblePanelHelper.addLabel(this, 20, aYOffset, 150, "Serialized File Name:");
		myFileNameTextField = AblePanelHelper.addTextField(this, 170, aYOffset, 200);
		AblePanelHelper.addButton(this, 380, aYOffset, 100, "Browse...", new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				BrowseButton_actionPerformed(evt);
			}
		}, "Select a file for saving the agent");

		aYOffset += aYSpacer;
		AblePanelHelper.addLabel(this, 20, aYOffset, 150, "State:");
		// State codes as defined by AbleState
		myStateLabel = AblePanelHelper.addLabel(this, 170, aYOffset, 200, AbleState.State(1020));

		aYOffset += aYSpacer;
		AblePanelHelper.addLabel(this, 20, aYOffset, 150, "Data Flow:");
		myDataFlowEnabledCheckBox = AblePanelHelper.addCheckBox(this, 170, aYOffset, 100, "Enabled");

		aYOffset += aYSpacer-5;
		AblePanelHelper.addLabel(this, 20, aYOffset, 150, "Timer Events:");
		myTimerEventsEnabledCheckBox = AblePanelHelper.addCheckBox(this, 170, aYOffset, 100, "Enabled");
		mySleepTimeTextField = AblePanelHelper.addTextField(this, 280, aYOffset, 60);
		AblePanelHelper.addLabel(this, 345, aYOffset, 180, "interval, milliseconds");

		aYOffset += aYSpacer-5;
		AblePanelHelper.addLabel(this, 20, aYOffset, 150, "Asynchronous Events:");
		myPostingEnabledCheckBox = AblePanelHelper.addCheckBox(this, 170, aYOffset, 130, "Posting Enabled");
		myProcessingEnabledCheckBox = AblePanelHelper.addCheckBox(this, 310, aYOffset, 170, "Processing Enabled");

	}

	/**
	 * Called to set the name text field from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setNameTextField(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		myNameTextField.setText(myAbleObject.getName().trim());
	}

	/**
	 * Called to set the comment text field from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setCommentTextArea(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		myCommentTextArea.setText(myAbleObject.getComment().trim());
	}

	/**
	 * Called to set the state field from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setStateTextField(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		int aState = myAbleObject.getState();
		// The name field is only enabled or disabled for AbleDefaultAgent instances. For other
		// objects it keeps whatever enabled state it had.
		if (myAbleObject instanceof AbleDefaultAgent)
		{
			// The name can only be edited in these AbleState states
			myNameTextField.setEnabled((aState == 1026) || (aState == 1020));
		}
		myStateLabel.setText(AbleState.State(aState));
	}

	/**
	 * Called to set the file name field from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setFileNameTextField(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		myFileNameTextField.setText(myAbleObject.getFileName());
	}

	/**
	 * Called to set the data flow check box field from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setDataFlowEnabledCheckBox(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		myDataFlowEnabledCheckBox.setSelected(myAbleObject.isDataFlowEnabled());
	}

	/**
	 * Called to set the timer events check box field from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setTimerEventProcessingEnabledCheckBox(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		myTimerEventsEnabledCheckBox.setSelected(myAbleObject.isTimerEventProcessingEnabled());
	}

	/**
	 * Called to set the sleep time field from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setSleepTimeTextField(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		mySleepTimeTextField.setText(String.valueOf(myAbleObject.getSleepTime()));
	}

	/**
	 * Called to set the ableEventPostingEnabled and ableEventProcessingEnabled
	 * check box fields from the IAbleObject
	 *
	 * @parm anEvent The property change event
	 * @exception RemoteException Failure during remote operation
	 */
	public void setAbleEventProcessingCheckBoxes(PropertyChangeEvent anEvent)
	throws RemoteException
	{
		// The posting box is filled from the posting getter and the processing box from the
		// processing getter.
		myPostingEnabledCheckBox.setSelected(myAbleObject.isAbleEventPostingEnabled());
		myProcessingEnabledCheckBox.setSelected(myAbleObject.isAbleEventProcessingEnabled());
	}

	/**
	 * Called to add property change listeners so that the panel
	 * fields are updated when the object's properties change.
	 */
	private void addPropertyListeners()
	{
		// Each property name is tied to a public method of this panel by its name string. Renaming
		// one of the setter methods breaks the link without a compile error.
		myCustomizer.addPropertyChangeMethod("processingState", this, "setStateTextField");
		myCustomizer.addPropertyChangeMethod("name", this, "setNameTextField");
		myCustomizer.addPropertyChangeMethod("comment", this, "setCommentTextArea");
		myCustomizer.addPropertyChangeMethod("dataFlowEnabled", this, "setDataFlowEnabledCheckBox");
		myCustomizer.addPropertyChangeMethod("timerEventProcessingEnabled", this, "setTimerEventProcessingEnabledCheckBox");
		myCustomizer.addPropertyChangeMethod("sleepTime", this, "setSleepTimeTextField");
		myCustomizer.addPropertyChangeMethod("ableEventProcessingEnabled", this, "setAbleEventProcessingCheckBoxes");
	}

	/**
	 * Called after the user selects a file for the serialized
	 * agent to be saved.
	 *
	 * @param evt The action event
	 */
	private void BrowseButton_actionPerformed(ActionEvent evt)
	{
		// The dialog opens in the customizer's working directory. When a file is chosen, that
		// directory is stored as the new working directory for the next browse.
		String aFileName = AblePanelHelper.setTextFieldFromFileDialog(myFileNameTextField, "Serialized Agent (*.ser)", "ser", myCustomizer.getWorkingDirectory());
		if (aFileName != null)
		{
			myCustomizer.setWorkingDirectory(aFileName);
		}
	}

	/**
	 * Called to obtain the name of the HelpSet file to associate
	 * with the helpSet component.
	 *
	 * @return The name of the HelpSet file
	 */
	public String getHelpFileName()
	{
		// The help page path is relative to AbleHelp.helpFilesPath.
		String aFileName = new StringBuffer().append(AbleHelp.helpFilesPath).append("doc-files/AbleObjectHelp.html").toString();
		return aFileName;
	}

	/**
	 * Called to obtain the name of the URL to associate
	 * with the helpSet component.
	 *
	 * @return The URL
	 */
	public URL getHelpContext()
	{
		URL aURL = Able.HomeUrl;
		return aURL;
	}

	/**
	 * Returns the class copyright
	 *
	 * @return The copyright string
	 */
	public static String Copyright()
	{
		return "(C) Copyright Sample Vendor 1999, 2000.";
	}
}
