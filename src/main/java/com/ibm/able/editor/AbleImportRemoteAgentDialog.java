package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AblePanelHelper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.AccessException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Modal dialog that lists the names bound in an RMI registry at a given host and port, and imports
 * the chosen agent into the editor frame.
 */
public class AbleImportRemoteAgentDialog extends JDialog{
	
	private AbleEditorFrame target = null;
	private String myHostName = null;
	private String myPort = null;
	private boolean myCancelledFlag = true;
	private TreeSet myAgentNames = null;
	private Registry myRegistry = null;

	/**
	 * Constructor
	 * 
	 */
	private AbleImportRemoteAgentDialog() {

		this(null, "Import Remote Agent");
	}
	
	/**
	 * Constructor
	 * 
	 * @param parent The parent frame
	 */
	public AbleImportRemoteAgentDialog(AbleEditorFrame parent) {

		this(parent, "Import Remote Agent");
	}


	/**
	 * Constructor
	 * 
	 * @param parent The parent frame
	 * @param title The title of the dialog
	 */
	public AbleImportRemoteAgentDialog(AbleEditorFrame parent, String title) {

		// The dialog is modal, so setVisible blocks the caller until the dialog is disposed.
		super(parent, title, true);
		target = parent;
		// The panel is built before setObject, because setObject writes into the text fields and
		// combo box that the panel creates.
		initializePanel();
		setObject(target);
	}

	// Host name widget.
	private JTextField myHostNameTextField = null;
	
	// TextField for the port
	private JTextField myPortTextField = null;

	// ComboBox for the agent names.
	private JComboBox myAgentNamesComboBox = null;

	/**
	 * Set the object that is the target of this dialog.
	 * 
	 * @param object The object that is the target of this dialog.
	 */
	public void setObject(Object object) {

		target = (AbleEditorFrame)object;
		
		// Initialize the host and port field
		myHostNameTextField.setText("");
		// The stored port may carry a leading colon. For example, ":5000" is shown as "5000".
		String instancePort = Able.Preferences.getCommPort();
		if(instancePort.startsWith(":")) instancePort = instancePort.substring(1);
		myPortTextField.setText(instancePort);
		
		// Initialize the agents in the drop down boxes
		Vector emptyVector = new Vector();
		// Each opening starts with an empty agent list. Names appear only after List is pressed.
		myAgentNamesComboBox.setModel(new DefaultComboBoxModel(emptyVector));
		if(emptyVector.size() > 0) 
			myAgentNamesComboBox.setSelectedItem(emptyVector.elementAt(0));
	}

	/**
	 * Update the target object with the contents of the dialog.
	 */
	public void updateObject() throws RemoteException {
		
		// Lookup the server on the given port
		myHostName = myHostNameTextField.getText().trim();
		myPort = myPortTextField.getText().trim();
		// A leading colon typed by the user is dropped here, and the preference below adds it
		// back, so the stored value keeps the ":port" form. The preference is written before
		// connecting, so the new port is kept even when the import fails. The port must parse as a
		// decimal int. Otherwise Integer throws NumberFormatException, which leaves this method.
		if(myPort.startsWith(":")) myPort = myPort.substring(1);
		
		// Set the new property and reinitialize the preferred port string
		Able.Preferences.setCommPort(":" + myPort);
		
		// Connect to the registry using the host name and port
		Registry registry = LocateRegistry.getRegistry(myHostName, (new Integer(myPort)).intValue());
		
		// Get the selected agent names
		Object[] agents = myAgentNamesComboBox.getSelectedObjects();
		
		// Import each selected agent
		for(int i =0; i < agents.length; i++ ) {
			
			// The combo box reports at most one selected item, so this loop body runs once or not
			// at all.
			Remote agent = null;
			try {
				// The object bound under the name must implement AbleBean. Lookup and import
				// failures are reported one agent at a time, and the loop goes on.
				agent = registry.lookup((String)agents[i].toString());
				target.importRemoteAgent((AbleBean) agent);
			} catch (AccessException e) {
				JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), "Editor Error: AbleImportRemoteAgentDialog()", JOptionPane.ERROR_MESSAGE);
			} catch (RemoteException e) {
				JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), "Editor Error: AbleImportRemoteAgentDialog()", JOptionPane.ERROR_MESSAGE);
			} catch (NotBoundException e) {
				JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), "Editor Error: AbleImportRemoteAgentDialog()", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Initialize the panel.
	 */
	private void initializePanel() {

		// Set size.
		setResizable(false);

		// The dialog is not resizable, so it keeps this size.
		setSize(640, 420);
		
		// With no parent frame, as in the test main, the default location is kept.
		if (target != null)
      setLocation(target.getLocation());
    
		// Setup the main panel.
		Container contentPane = this.getContentPane();
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(600, 400));
		mainPanel.setMinimumSize(new Dimension(460, 313));
		contentPane.add(mainPanel);

		// Add the top panel.
		mainPanel.add(newImportPanel(), BorderLayout.CENTER);

		// Add the buttons.
		mainPanel.add(newButtonsPanel(), BorderLayout.SOUTH);

		// Layout.
		validate();
	}

	/**
	 * Create the import panel.
	 * @return The import panel.
	 */
	private JPanel newImportPanel() {
		
		// The row counter starts below zero, so the first increment puts the host row at 0.
		int row = -1;

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		// Create the labels and text fields.
		row++;
		JLabel hostLabel = new JLabel("Host:");
		panel.add(hostLabel, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));

		myHostNameTextField = new JTextField();
		myHostNameTextField.setToolTipText("Host where agent is registered");
		panel.add(myHostNameTextField, new AbleGridBagConstraints(1, row, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));

		row++;		
		JLabel portLabel = new JLabel("Port:");
		panel.add(portLabel, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
		
		myPortTextField = new JTextField();
		myPortTextField.setToolTipText("Port where agent is registered");
		panel.add(myPortTextField, new AbleGridBagConstraints(1, row, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));

		row++;
		JLabel viewLabel = new JLabel("Registered agents:");
		panel.add(viewLabel, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));

		myAgentNamesComboBox = new JComboBox();
		myAgentNamesComboBox.setToolTipText("Preferred look and feel name");
		panel.add(myAgentNamesComboBox, new AbleGridBagConstraints(1, row, 1, 1, .5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		
		JButton list = new JButton("List");
		list.setSize(90,24);
		list.setToolTipText("Find the registered agents");
		list.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Apply and OK import only names chosen from this list, so List must run before
            	// anything can be imported.
            	BrowseButton_actionPerformed(e);
            }
		});
		
		panel.add(list, new AbleGridBagConstraints(5, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 10), 0, 0));
		
		return panel;
	}

	/**
	 * Create the buttons panel.
	 * @return The buttons panel.
	 */
	private JPanel newButtonsPanel() {
		JPanel panel = new JPanel();

		// Add the buttons.
		AblePanelHelper.addButton(panel, "OK", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		}, "Import agents and close");

		AblePanelHelper.addButton(panel, "Apply", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyButton_actionPerformed(e);
			}
		}, "Import agents and continue");

		AblePanelHelper.addButton(panel, "Cancel", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		}, "Cancel and close");

		AblePanelHelper.addButton(panel, "Help", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		}, "Display help");
		return panel;
	}
	
	/**
	 * The List button was clicked
	 */
	private void BrowseButton_actionPerformed(ActionEvent e) {
		
		// Look up the remote agents
		myHostName = myHostNameTextField.getText().trim();
		myPort = myPortTextField.getText().trim();
		// List reads the fields on its own and does not store the port in the preferences.
		if(myPort.startsWith(":")) myPort = myPort.substring(1);
		
		String[] agentNames;
		Registry registry;
		
		// Any failure, including a non-numeric port or an unreachable registry, is shown in a
		// message box, and the previous list stays.
		try {
			
			// Connect to the registry using the host name and port
			registry = LocateRegistry.getRegistry(myHostName, (new Integer(myPort)).intValue());

			// Get the agent names bound in the registry
			agentNames = registry.list();
			
			// Sort the names
			myAgentNames = new TreeSet();
			// The TreeSet keeps the names sorted for the drop-down box.
			for(int i =0; i < agentNames.length; i++ ) {
				myAgentNames.add(agentNames[i]);
			}
			
			// Add the agents to the drop down box
			myAgentNamesComboBox.setModel(new DefaultComboBoxModel(myAgentNames.toArray()));
			
		} catch (Exception e1) {
			// Report the exception error to the user
			JOptionPane.showMessageDialog(this, e1.getLocalizedMessage(), "Editor Error: AbleImportRemoteAgentDialog()", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * The OK button was clicked
	 */
	private void okButton_actionPerformed(ActionEvent e) {

		// Apply reports its own import errors, and the dialog closes afterwards either way.
		applyButton_actionPerformed(e);
		dispose();
	}

	/**
	 * The Apply button was clicked
	 */
	private void applyButton_actionPerformed(ActionEvent e) {

		// The flag is cleared before the import, so userCancelled reports false even if the import
		// fails.
		cancelled = false;
		
		try {
			updateObject();
		} catch (java.rmi.RemoteException e1) {
			// Report the exception error to the user
			JOptionPane.showMessageDialog(this, e1.getLocalizedMessage(), "Editor Error: AbleImportRemoteAgentDialog()", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * The Cancel button was clicked
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {

		// Cancel sets the flag and closes without importing anything.
		cancelled = true;
		dispose();
	}

	/**
	 * The Help button was clicked
	 */
	private void helpButton_actionPerformed(ActionEvent e) {
		
		AbleEditorFrame.displayHelp(this, "AbleImportRemoteAgentHelp.html");
	}

	private boolean cancelled = false;
	/**
	 * Did the user cancel this dialog?
	 */
	public boolean userCancelled() {

		// The flag stays false until Cancel is pressed. Closing the window keeps the last value.
		return cancelled;
	}
	
	/**
	 * Test main method.
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			
			// This is a test run without a parent frame. The modal setVisible returns once the
			// dialog is disposed, and then the VM exits.
			AbleImportRemoteAgentDialog dialog = new AbleImportRemoteAgentDialog();

			dialog.setVisible(true);
			System.exit(0);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getLocalizedMessage(), "AbleImportRemoteAgentDialog()", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			System.exit(-1);
		}
	}	
	
	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}
}
