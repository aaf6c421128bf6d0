package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class displays the agent name customization panel for an AutoConversationSetup agent.
 **/

public class AutoConversationSetupAgentPanel extends JPanel implements AbleCustomizerPanel {

    /**
     * Shown nowhere in this panel; the list displays only real agent names.
     */
    static final private String NoneSelected = "<none selected>";

    /**
     * Bound on the first getDataFromBean call and then kept, so every later load and save goes to
     * that same object.
     */
    private AutoConversationSetup myAbleObject = null;
    private AutoConversationSetupCustomizer myCustomizer = null;

    private JTextField myAgentNameTextField = null;
    private JList myAgentNameList = null;

    private JButton myAddButton = null;
    private JButton myRemoveButton = null;

    /**
     * Shown in the list and written back by setDataOnBean. Each load replaces it with the result
     * of getAgentNames.
     */
    private Vector myAgentNames = null;

    /**
     * While false, the text and selection listeners return at once. This keeps programmatic
     * changes to the field or list from recomputing state midway.
     */
    private boolean myListenersEnabled = false;

    /**
     * Should not construct.
     **/

    private AutoConversationSetupAgentPanel() {
    }


    public AutoConversationSetupAgentPanel(AutoConversationSetupCustomizer customizer) {
	myCustomizer = customizer;
	setLayout(null);

	// Size this panel
	setBounds(5, 25, 525, 350);
	setPreferredSize(new Dimension(525, 350));

	// Create panel UI
	initializePanel();
    }


    // Get data from the object given and update the customizer GUI.

    public void getDataFromBean(Object object) throws RemoteException {
		
    	// Valid parameters ?
	if (myAbleObject == null)
	    myAbleObject = (AutoConversationSetup) object;
		    	
	// Listeners stay off while the field is cleared and the list refilled. The finally block turns
	// them back on and refreshes the buttons even when getAgentNames throws.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	setListenersEnabled(false);

	try {
		
	    // Initialize the UI
	    myAgentNameTextField.setText("");
	    myAgentNames = myAbleObject.getAgentNames();
	    setList();
	} finally {
	    setListenersEnabled(true);
	    setButtonStates();
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }


    // Set the properties on the Bean using the customizer GUI values.

    public void setDataOnBean() throws RemoteException {
	myAbleObject.setAgentNames(myAgentNames);
    }


    /**
     * Initialize the UI panel. This process includes creating each of the needed
     * controls, formatting them, and setting the correct default values and/or data.
     **/

    private void initializePanel() {
	// Various coordinates and sizes used for layout
	int buttonWidth = 100;
	int x = 10;
	int y = 15;
	int labelWidth = 75;
	int rowGap = 40;

	// ********************
	// 1st row
	// ********************
	x += 10;
	AblePanelHelper.addLabel(this,x,y,labelWidth,"Agent Name:");
	x += labelWidth + 5;
	myAgentNameTextField = AblePanelHelper.addTextField(this,x,y,250);
	// Every edit to the name checks again whether Add is allowed.
	myAgentNameTextField.getDocument().addDocumentListener(new TextListener());
	myAgentNameTextField.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent ev)
	    {
		// Enter only refreshes the button states; it does not add the name.
		nameTextField_actionPerformed(ev);
	    }
	});
	myAgentNameTextField.setToolTipText("Enter the name of the agents to allow conversations");

	// ********************
	// 2nd row
	// ********************
	x = 10;
	x += 400;
	myAddButton = AblePanelHelper.addButton(this,x,y,buttonWidth,"Add",new ActionListener()
	{
	    public void actionPerformed(ActionEvent ev)
	    {
		addButton_actionPerformed(ev);
	    }
	},"Add a new function");

	// ********************
	// 3rd row
	// ********************
	y += rowGap;
	x = 10;
	x += 400;
	myRemoveButton = AblePanelHelper.addButton(this,x,y,buttonWidth,"Remove",new ActionListener()
	{
	    public void actionPerformed(ActionEvent ev)
	    {
		removeButton_actionPerformed(ev);
	    }
	},"Remove the selected function");

	// ********************
	// 4th row
	// ********************
	y += rowGap;
	x = 10;
	x += 10;
	AblePanelHelper.addLabel(this,x,y,500,"Select an existing agent name to remove.");

	// ********************
	// 5th row
	// ********************
	y += 20;
	x = 10;
	x += 10;
	// The list fills the rest of the 350-pixel panel. Here y is 15 + 40 + 40 + 20 = 115, so the
	// list is 350 - 115 - 10 = 225 pixels tall.
	myAgentNameList = AblePanelHelper.addList(this,x,y,370, 350 - y - 10,ListSelectionModel.SINGLE_SELECTION);
	myAgentNameList.getSelectionModel().addListSelectionListener(new ListSelectionHandler());

	// ********************
	// End of rows
	// ********************
    }


    /**
     * Refresh the panel for the object the customizer is tied to.
     **/

    public void refreshPanel(PropertyChangeEvent propertyChangeEvent) throws RemoteException {

	// Update the button states
	setListenersEnabled(false);
	setButtonStates();
	setListenersEnabled(true);
    }


    /**
     * Set the list to display the agent names in myAgentNames.
     **/

    private void setList() {
	myAgentNameList.setListData(myAgentNames);
	myAgentNameList.repaint();
    }


    /**
     * Called when Enter is pressed in the agent name text field.
     **/

    private void nameTextField_actionPerformed(ActionEvent event) {
	setButtonStates();
    }


    /**
     * Handle a click on the Add button pressed. This method will add the agent name
     * in the name field to the list.
     **/

    private void addButton_actionPerformed(ActionEvent event) {
	// Add is enabled only for a nonblank trimmed name not yet in the list. That rule is what keeps
	// blanks and duplicates out of myAgentNames.
	String name = myAgentNameTextField.getText().trim();

	// Add the name to the list of agents
	myAgentNames.add(name);

	// Reset list and change selection
	setListenersEnabled(false);
	setList();
	// Listeners are off here, so the selection handler does not copy the name back into the field.
	// The true argument scrolls the new entry into view.
	myAgentNameList.setSelectedValue(name, true);

	// Reset buttons
	setButtonStates();
	setListenersEnabled(true);
    }

    
    /**
     * Handle a click on the Remove button pressed. This method will remove the agent
     * name selected in the list.
     **/

    private void removeButton_actionPerformed(ActionEvent event) {
    	
	// Is there a selected item ?
	int index = myAgentNameList.getSelectedIndex();

	if (index != -1) {
	    // Get list item
	    String selection = (String) myAgentNameList.getSelectedValue();

	    // Remove the name from the list of agent names
	    myAgentNames.remove(selection);

	    // Reset selection
	    setListenersEnabled(false);
	    setList();
	    setListenersEnabled(true);

	    // If more names exist select an item as follows:
	    // if the index is still valid keep the index the same
	    // Otherwise, subtract 1 and select that item
	    int length = myAgentNameList.getModel().getSize();

	    if (length != 0) {
		// Example: removing index 2 of three leaves two items, so index 1 is selected. Removing
		// index 0 keeps index 0.
		myAgentNameList.setSelectedIndex((index <= (length -1)) ? index : (length -1));
	    }

	    // Reset the buttons
	    setButtonStates();

	    // Keep focus on the Remove button while it is still enabled
	    if (myRemoveButton.isEnabled()) {
		myRemoveButton.requestFocus();
	    }
	}
    }


    /**
     * This method will reset the buttons enabled/disabled based upon selected list
     * item and the state of the name text field.
     **/

    private void setButtonStates() {
	// Remove needs a selection. Add needs a trimmed name that is nonblank and not already present;
	// contains uses equals, so the match is exact and case-sensitive.
	boolean isSelection = (myAgentNameList.getSelectedIndex() != -1);
	String name = myAgentNameTextField.getText().trim();

	myRemoveButton.setEnabled(isSelection);

	// Add button should be disabled:
	// - if the name conflicts with an existing agent name or
	// - if the name is not valid
	if (name.length() == 0) {
	    myAddButton.setEnabled(false); // Nothing yet
	} else {
	    if (myAgentNames.contains(name)) {
		myAddButton.setEnabled(false); // Already exists
	    } else {
		myAddButton.setEnabled(true); // OK
	    }
	}
    }


    /**
     * Set whether listeners will respond
     **/

    private void setListenersEnabled(boolean enabled)
    {
	myListenersEnabled = enabled;
    }


    /**
     * Listen for changes to list selection
     **/

    class ListSelectionHandler implements ListSelectionListener
    {
	public void valueChanged(ListSelectionEvent evt)
	{
	    // If listeners are not enabled don't process
	    if ( !myListenersEnabled)
		return;
	    // If the index is -1, there is no selection
	    int index = myAgentNameList.getSelectedIndex();

	    // Only the final event of a selection gesture copies the name into the field. Intermediate
	    // adjusting events are ignored.
	    if ((index != -1) && !evt.getValueIsAdjusting()) {
		String agentName = (String) myAgentNameList.getSelectedValue();
		// With listeners on, this also fires the TextListener, which refreshes the buttons too.
		myAgentNameTextField.setText(agentName);

		setButtonStates();
	    }
	}
    }


    /**
     * These listeners handle enabling and disabling of the buttons with
     * changes to the agent name text field.
     **/

    class TextListener implements DocumentListener
    {
	public void changedUpdate(DocumentEvent evt)
	{
	    // If listeners are not enabled don't process
	    if ( !myListenersEnabled)
		return;
	    setButtonStates();
	}

	
	public void insertUpdate(DocumentEvent evt)
	{
	    // If listeners are not enabled don't process
	    if ( !myListenersEnabled)
		return;
	    setButtonStates();
	}

	
	public void removeUpdate(DocumentEvent evt)
	{
	    // If listeners are not enabled don't process
	    if ( !myListenersEnabled)
		return;
	    setButtonStates();
	}
    }


    /**
     * Get the name of the help file.
     * Override if you need to supply a different help file.
     * @return the name of the help file
     */
    public String getHelpFileName() {
	return AbleHelp.helpFilesPath+"doc-files/AbleUserDefinedFunctionHelp.html";
    } // getHelpFileName()


    /**
     * Get the URL for context sensitive help.  Override with an id
     * from your help file
     * @return the URL for context sensitive help
     */
    public URL getHelpContext() {
	return Able.HomeUrl;
    } // getHelpContext()

    /**
     *
     * @return the Copyright string.
     * @undocumented
     */
    public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2003.";
    }

} // end AutoConversationSetupAgentPanel
