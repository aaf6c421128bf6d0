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
import java.util.Enumeration;
import java.util.Hashtable;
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
 * This class displays the conversation role customization panel for an
 * AutoConversationSetup agent.
 **/

public class AutoConversationSetupRolePanel extends JPanel implements AbleCustomizerPanel {
    static final private String NoneSelected = "<none selected>";

    /**
     * Bound on the first getDataFromBean call and then kept, so later loads and saves use that
     * same object.
     */
    private AutoConversationSetup myAbleObject = null;
    private AutoConversationSetupCustomizer myCustomizer = null;

    private JTextField myNameTextField = null;
    private JTextField myRole1TextField = null;
    private JTextField myRole2TextField = null;
    private JList myRoleList = null;

    private JButton myAddButton = null;
    private JButton myChangeButton = null;
    private JButton myRemoveButton = null;

    /**
     * Maps each conversation name to a Vector of role strings: one role, or two when the second
     * role is given. It is loaded from getRoles and written back by setDataOnBean.
     */
    private Hashtable myRoleHashTable = null;

    /** Conversation names in the same order as the entries shown in the list. */
    private Vector myListNames = new Vector();

    private boolean myListenersEnabled = false;

    /** Should not construct. **/
    private AutoConversationSetupRolePanel() {
    }

    public AutoConversationSetupRolePanel(AutoConversationSetupCustomizer customizer) {
	myCustomizer = customizer;
	setLayout(null);

	// Size this panel
	setBounds(5, 25, 525, 350);
	setPreferredSize(new Dimension(525, 350));

	// Create panel UI
	initializePanel();
    }


    // Get data from the object given and update the customizer GUI.

	public void getDataFromBean(Object bean) throws RemoteException {
		
		// Valid parameters ?
		if (myAbleObject == null) {
			myAbleObject = (AutoConversationSetup) bean;
		}
		
		// Listeners stay off while the fields are cleared and the list rebuilt. The finally block
		// turns them back on and refreshes the buttons even when getRoles throws.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setListenersEnabled(false);
		
		try {
			// Initialize the UI
			myNameTextField.setText("");
			myRole1TextField.setText("");
			myRole2TextField.setText("");
			myRoleHashTable = myAbleObject.getRoles();		
			
			setList();
		} finally {
			setListenersEnabled(true);
			setButtonStates();		
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}


    // Set the properties on the Bean using the customizer GUI values.

    public void setDataOnBean() {
	myAbleObject.setRoles(myRoleHashTable);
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

	// ********************
	// 1st row
	// ********************
	int labelWidth = 75;
	int rowGap = 40;
	x += 10;
	AblePanelHelper.addLabel(this,x,y,labelWidth,"Conversation:");
	x += labelWidth + 5;
	myNameTextField = AblePanelHelper.addTextField(this,x,y,250);
	myNameTextField.getDocument().addDocumentListener(new TextListener());
	myNameTextField.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent ev) {
			textField_actionPerformed(ev);
		    }
		});
	myNameTextField.setToolTipText("Enter the name of the conversation for which roles are being defined");

	// ********************
	// 2nd row
	// ********************
	y += rowGap;
	x = 10;
	x += 10;
	AblePanelHelper.addLabel(this,x,y,labelWidth,"Role");
	x += labelWidth + 5;
	myRole1TextField = AblePanelHelper.addTextField(this,x,y,250);
	myRole1TextField.getDocument().addDocumentListener(new TextListener());
	myRole1TextField.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent ev) {
			textField_actionPerformed(ev);
		    }
		});
	myRole1TextField.setToolTipText("Enter acceptable role for the conversation");

	// ********************
	// 3rd row
	// ********************
	y += rowGap;
	x = 10;
	x += 10;
	AblePanelHelper.addLabel(this,x,y,labelWidth,"Role");
	x += labelWidth + 5;
	myRole2TextField = AblePanelHelper.addTextField(this,x,y,250);
	myRole2TextField.setToolTipText("Enter acceptable role for the conversation");

	// ********************
	// 4th row
	// ********************
	y += rowGap;
	x = 10;
	x += 10;
	AblePanelHelper.addLabel(this,x,y,500,"Select an existing Name, Bean, and Method to change or remove.");

	// ********************
	// 5th row
	// ********************
	y += 20;
	x = 10;
	x += 10;
	// Here y is 15 + 3 * 40 + 20 = 155, so the list is 350 - 155 - 10 = 185 pixels tall. The three
	// buttons sit beside it at y 155, 195 and 235.
	myRoleList = AblePanelHelper.addList(this,x,y,370, 350 - y - 10,ListSelectionModel.SINGLE_SELECTION);
	x = 10;
	x += 400;
	myAddButton = AblePanelHelper.addButton(this,x,y,buttonWidth,"Add",new ActionListener() {
		    public void actionPerformed(ActionEvent ev) {
			addButton_actionPerformed(ev);
		    }
		}, "Add a new function");
	y += rowGap;
	myChangeButton = AblePanelHelper.addButton(this,x,y,buttonWidth,"Change",new ActionListener() {
		    public void actionPerformed(ActionEvent ev) {
			changeButton_actionPerformed(ev);
		    }
		}, "Change the selected function");
	y += rowGap;
	myRemoveButton = AblePanelHelper.addButton(this,x,y,buttonWidth,"Remove",new ActionListener() {
		    public void actionPerformed(ActionEvent ev) {
			removeButton_actionPerformed(ev);
		    }
		}, "Remove the selected function");
	// Registered only after all buttons exist, because the handler calls setButtonStates, which
	// touches each of them.
	myRoleList.getSelectionModel().addListSelectionListener(new ListSelectionHandler());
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
     * Fill the list with one entry per conversation: its name followed by its roles.
     **/

    private void setList() {
	// Each entry is the name and its roles joined by single spaces. For example, "buy" with roles
	// seller and buyer shows as "buy seller buyer". The selection handler and Remove look up the
	// name by list index in myListNames. Order follows the Hashtable
	// enumeration, not insertion.
	Vector roleList = new Vector();
	Vector nameList = new Vector();
	Enumeration keys = myRoleHashTable.keys();

	while (keys.hasMoreElements()) {
	    String conversationName = (String) keys.nextElement();
	    Vector roles = (Vector) myRoleHashTable.get(conversationName);

	    StringBuffer buffer = new StringBuffer();
	    buffer.append(conversationName);

	    for (int loop = 0; loop < roles.size(); loop++) {
		String role = (String) roles.elementAt(loop);

		buffer.append(" ");
		buffer.append(role);
	    }
	    roleList.addElement(buffer.toString());
	    nameList.addElement(conversationName);
	}

	myListNames = nameList;
	myRoleList.setListData(roleList);
	myRoleList.repaint();
    }


    /**
     * Called when Enter is pressed in the conversation name or role text field.
     **/

    private void textField_actionPerformed(ActionEvent event) {
	setButtonStates();
    }


    /**
     * Handle a click on the Add button pressed. This method will add the conversation
     * and roles in the text fields to the table.
     **/

    private void addButton_actionPerformed(ActionEvent event) {
	// All three fields are read trimmed, so the table key and roles carry no outer spaces.
	String name = myNameTextField.getText().trim();
	String role1 = myRole1TextField.getText().trim();
	String role2 = myRole2TextField.getText().trim();
	StringBuffer buffer = new StringBuffer();

	// Build the list entry text
	buffer.append(name);
	// This text must equal the entry setList builds for the same key; otherwise setSelectedValue
	// below finds nothing to select.
	buffer.append(" ");
	buffer.append(role1);

	// Roles for the table entry
	Vector roles = new Vector();

	roles.add(role1);

	// An empty second role is left out of both the table entry and the text, so the entry holds a
	// single role.
	if (!role2.equals("")) {
	    roles.add(role2);
	    buffer.append(" ");
	    buffer.append(role2);
	}

	// Add the entry
	myRoleHashTable.put(name,roles);

	// Reset list and change selection
	setListenersEnabled(false);
	setList();
	myRoleList.setSelectedValue(buffer.toString(), true);

	// Reset buttons
	setButtonStates();
	setListenersEnabled(true);
    }


    /**
     * Handle a click on the Change button pressed. This method will replace the roles
     * of the conversation named in the name field.
     **/

    private void changeButton_actionPerformed(ActionEvent evt) {
	String name = myNameTextField.getText().trim();

	// Only an existing conversation is replaced
	if (myRoleHashTable.containsKey(name)) {
	    // The old entry is dropped so that addButton stores the roles now in the fields under the
	    // same name.
	    myRoleHashTable.remove(name);
	    addButton_actionPerformed(evt);
	    // Focus returns to Change after the add has reset the buttons.
	    myChangeButton.requestFocus();
	}
    }


    /**
     * Handle a click on the Remove button pressed. This method will remove the role
     * definition selected in the list.
     **/

    private void removeButton_actionPerformed(ActionEvent event) {
	// Is there a selected item ?
	int index = myRoleList.getSelectedIndex();

	if (index != -1) {
	    // Conversation name for this list index
	    Object name = myListNames.elementAt(index);

	    // Remove the conversation from the table
	    myRoleHashTable.remove(name);

	    // Reset selection
	    setListenersEnabled(false);
	    setList();
	    setListenersEnabled(true);

	    // If more names exist select an item as follows:
	    // if the index is still valid keep the index the same
	    // Otherwise, subtract 1 and select that item
	    int length = myRoleList.getModel().getSize();

	    if (length != 0) {
		// Example: removing index 2 of three leaves two items, so index 1 is selected. Removing
		// index 0 keeps index 0.
		myRoleList.setSelectedIndex((index <= (length -1)) ? index : (length -1));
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
     * item and the state of the text fields.
     **/

    private void setButtonStates() {
	boolean isSelection = (myRoleList.getSelectedIndex() != -1);
	// The first role's length is checked without trimming.
	boolean isContext1Set = myRole1TextField.getText().length() > 0;
	String nameText = myNameTextField.getText().trim();

	// The role fields open in sequence: the first role needs a name, and the second needs a name
	// and a first role.
	myRole1TextField.setEnabled(nameText.length() > 0);
	myRole2TextField.setEnabled(nameText.length() > 0 && isContext1Set);

	myRemoveButton.setEnabled(isSelection);

	// Change button should be enabled:
	// - if there is a selection, the first role is set and the name is an existing conversation
	myChangeButton.setEnabled(isSelection && isContext1Set && (nameText.length() > 0) && myRoleHashTable.containsKey(nameText));

	// Add button should be disabled:
	// - if the name conflicts with an existing conversation name or
	// - if the name is not valid
	if (nameText.length() == 0) {
	    myAddButton.setEnabled(false); // Nothing yet
	} else {
	    if (myRoleHashTable.containsKey(nameText)) {
		myAddButton.setEnabled(false); // Already exists
	    } else {
		// Add also needs a first role, since every entry built here holds at least one.
		myAddButton.setEnabled(isContext1Set); // OK
	    }
	}
    }


    /**
     * Set whether listeners will respond
     **/

    private void setListenersEnabled(boolean enabled) {
	myListenersEnabled = enabled;
    }


    /**
     * Listen for changes to list selection
     **/

    class ListSelectionHandler implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent evt) {
	    // If listeners are not enabled don't process
	    if ( !myListenersEnabled)
		return;
	    // If the index is -1, there is no selection
	    int index = myRoleList.getSelectedIndex();

	    // Only the final event of a selection gesture fills the fields from the selected entry.
	    if ((index != -1) && !evt.getValueIsAdjusting()) {
		String name = (String) myListNames.elementAt(index);
		Vector roles = (Vector) myRoleHashTable.get(name);
		myNameTextField.setText(name);
		// The first role is read without a check, so this relies on every
		// entry having at least one role.
		myRole1TextField.setText((String) roles.elementAt(0));
		// The second role is optional
		myRole2TextField.setText(roles.size() > 1 ? (String) roles.elementAt(1) : "");

		setButtonStates();
	    }
	}
    }


    /**
     * These listeners handle enabling and disabling of the buttons with
     * changes to the text fields.
     **/

    class TextListener implements DocumentListener {
	public void changedUpdate(DocumentEvent evt) {
	    // If listeners are not enabled don't process
	    if ( !myListenersEnabled)
		return;
	    setButtonStates();
	}

	
	public void insertUpdate(DocumentEvent evt) {
	    // If listeners are not enabled don't process
	    if ( !myListenersEnabled)
		return;
	    setButtonStates();
	}

	
	public void removeUpdate(DocumentEvent evt) {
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
    } // Copyright()


} // AutoConversationSetupRolePanel
