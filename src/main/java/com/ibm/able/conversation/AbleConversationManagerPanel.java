package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.conversation.ConversationPolicyHandler;
import com.ibm.conversation.ConversationPolicyHandlerFactory;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateMachineHandler;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The UI for the conversation manager.
 */
public class AbleConversationManagerPanel extends JPanel implements ActionListener, AbleCustomizerPanel {

	/**
	 * Table model for the policy table.
	 */
	static class PolicyTableModel extends DefaultTableModel {

		private final AbleConversationManagerPanel owner;

		/**
		 * Construct the model.
		 * 
		 * @param panel the panel that we are in.
		 */
		PolicyTableModel(AbleConversationManagerPanel panel) {
			super();
			this.owner = panel;
			this.setNumRows(0);
			// Column 0 must stay PolicyName, because getPolicyName and findRow read it by index.
			this.addColumn("PolicyName");
			this.addColumn("Roles");
		}

		public boolean isCellEditable(int row, int column) {
			// Read-only view; rows change only by reloading from the manager.
			return false;
		}

		/**
		 * Add an entry to the table.
		 * 
		 * @param policyName the name of the policy to add.
		 * @param roleNames the set of roles defined for this policy.
		 */
		public void addEntry(String policyName, Collection roleNames) {
			// Example: roles [" Caller", "Responder "] become the row {name, "Caller, Responder"}.
			// An empty collection gives "".
			String roleString = formRoleString(roleNames);
			this.addRow(new String[] { policyName, roleString });
		}

		/**
		 * Turn a collection of role names into a comma delimited string.
		 * 
		 * @param roleNames the collection of role names.
		 * @return the string containing the role names.
		 */
		public String formRoleString(Collection roleNames) {
			StringBuffer buf = new StringBuffer();
			for (Iterator it = roleNames.iterator(); it.hasNext();) {
				// Each element is trimmed. A null collection or null element throws a
				// NullPointerException.
				buf.append(it.next().toString().trim());
				if (it.hasNext()) {
					buf.append(", ");
				}
			}
			return buf.toString();
		}

		/**
		 * Get the policy name at a specific row in the table.
		 * 
		 * @param row the row index.
		 * @return the policy name in that row.
		 */
		public String getPolicyName(int row) {
			// Assumes the row came from addEntry, so the cell holds a String. An out-of-range row
			// throws.
			return (String) this.getValueAt(row, 0);
		}

		/**
		 * Find the row in the table that has the specified policy name.
		 * 
		 * @param name the policy name to find.
		 * @return the row number, or -1 if not found.
		 */
		public int findRow(String name) {
			for (int i = 0; i < this.getRowCount(); i++) {
				String policyName = (String) this.getValueAt(i, 0);
				// Rows with a null name are skipped. With duplicate names the first row wins.
				if (policyName != null && policyName.equals(name)) {
					return i;
				}
			}
			;
			return -1;
		}
	}

	// the manager associated with this panel.
	AbleConversationManager conversationManager = null;

	// the customizer.
	private AbleConversationManagerCustomizer myCustomizer = null;

	JTextField repositoryField = null;
	PolicyTableModel policyTableModel = null;
	JTable policyTable = null;
	JLabel initialPolicyLabel = null;
	JLabel initiatorRoleLabel = null;
	JLabel responderRoleLabel = null;

	//
	// Constants used to identify Buttons...
	//
	private static final String BROWSE_REPOSITORY = "browse";
	private static final String SET_REPOSITORY = "set";
	private static final String VIEW_POLICY = "view";
	private static final String RELOAD_POLICIES = "reload";

	/**
	 * Construct the Conv Manager editor panel.
	 */
	public AbleConversationManagerPanel() {
		super();
		// loadPanel must run before initPanelValues, which writes into the fields that loadPanel
		// creates. In the other order it would throw a NullPointerException.
		loadPanel();
		initPanelValues();
	}

	/**
	 * Setup the panel with a particular instance of the manager.
	 * 
	 * @param manager
	 */
	public AbleConversationManagerPanel(AbleConversationManager manager) {
		super();
		// The manager is set before the first initPanelValues, so the panel opens showing the
		// manager's values rather than blanks.
		this.conversationManager = manager;
		loadPanel();
		initPanelValues();
	}

	/**
	 * Create the panel with an instance of the customizer.
	 * 
	 * @param newCustomizer
	 */
	public AbleConversationManagerPanel(AbleConversationManagerCustomizer newCustomizer) {
		super();
		// No manager yet, so the panel shows empty defaults until setConversationManager is
		// called.
		this.myCustomizer = newCustomizer;
		loadPanel();
		initPanelValues();
	}
	
	/**
	 * Construct the GUI.
	 */
	private final void loadPanel() {
		setLayout(new GridBagLayout());

		// setup constraints for the base components
		GridBagConstraints gbcBase = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(8, 8, 8, 8), 0, 0);

		// add the "Repository Path: " label
		JLabel repositoryLabel = new JLabel("Repository path:");
		gbcBase.gridx = 0;
		gbcBase.gridwidth = 2;
		add(repositoryLabel, gbcBase);

		// add the repositoryPath field
		repositoryField = new JTextField(24);
		// Pressing Enter in the field applies the typed path at once.
		repositoryField.setActionCommand(SET_REPOSITORY);
		repositoryField.addActionListener(this);
		gbcBase.gridx = 2;
		gbcBase.gridwidth = 4;
		gbcBase.weightx = 1.0;
		gbcBase.fill = GridBagConstraints.BOTH;
		add(repositoryField, gbcBase);

		// add the Browse button
		JButton browseButton = new JButton("Browse");
		browseButton.setActionCommand(BROWSE_REPOSITORY);
		browseButton.addActionListener(this);
		gbcBase.gridx = 6;
		gbcBase.gridwidth = 1;
		gbcBase.weightx = 0.0;
		gbcBase.fill = GridBagConstraints.NONE;
		add(browseButton, gbcBase);
		
		// add the Reload button
		JButton reloadButton = new JButton("Reload");
		reloadButton.setActionCommand(RELOAD_POLICIES);
		reloadButton.addActionListener(this);
		gbcBase.gridx = 7;
		// Inherits gridy 0, gridwidth 1, weightx 0 and fill NONE from the Browse button.
		add(reloadButton, gbcBase);

		// add the available policies table
		policyTableModel = new PolicyTableModel(this);
		policyTable = new JTable(policyTableModel);
		JScrollPane policyTablePane = new JScrollPane(policyTable);
		gbcBase.gridx = 0; gbcBase.gridy = 1;
		gbcBase.weighty = 1.0;
		// RELATIVE stretches the table up to the next-to-last column, which leaves column 7 free
		// for the View button. gridheight 5 spans rows 1 to 5.
		gbcBase.gridwidth = GridBagConstraints.RELATIVE;
		gbcBase.gridheight = 5;
		gbcBase.fill = GridBagConstraints.BOTH;
		add(policyTablePane, gbcBase);
		
		// add the View button.
		JButton viewButton = new JButton("View");
		viewButton.setActionCommand(VIEW_POLICY);
		viewButton.addActionListener(this);
		gbcBase.gridx = 7; gbcBase.gridy = 2;
		// Reset weighty so only the table takes spare vertical space. The View button sits in row
		// 2 beside the table.
		gbcBase.weighty = 0.0;
		gbcBase.gridwidth = 1;
		gbcBase.gridheight = 1;
		gbcBase.fill = GridBagConstraints.HORIZONTAL;
		add(viewButton,gbcBase);

		// add the "Initial Policy: " label
		JLabel initialPolicyCaption = new JLabel("Initial policy:");
		gbcBase.gridx = 0; gbcBase.gridy = 6;
		// gridwidth 2 and fill HORIZONTAL stay in effect for the remaining captions and value
		// labels.
		gbcBase.gridwidth = 2;
		add(initialPolicyCaption, gbcBase);

		// add the initialPolicy field
		initialPolicyLabel = new JLabel("");
		gbcBase.gridx = 2; gbcBase.gridy = 6;
		add(initialPolicyLabel, gbcBase);

		// add the "Initiator Role: " label
		JLabel initiatorRoleCaption = new JLabel("Initiator role:");
		gbcBase.gridx = 0; gbcBase.gridy = 7;
		add(initiatorRoleCaption, gbcBase);

		// add the initiatorRole field
		initiatorRoleLabel = new JLabel("");
		gbcBase.gridx = 2; gbcBase.gridy = 7;
		add(initiatorRoleLabel, gbcBase);

		// add the "Responder Role: " label
		JLabel responderRoleCaption = new JLabel("Responder role:");
		gbcBase.gridx = 0; gbcBase.gridy = 8;
		add(responderRoleCaption, gbcBase);

		// add the responderRole field
		responderRoleLabel = new JLabel("");
		gbcBase.gridx = 2; gbcBase.gridy = 8;
		add(responderRoleLabel, gbcBase);
	}
	

	/**
	 * A customizer has assigned us a manager.
	 * 
	 * @param manager the conversation manager.
	 */
	public void setConversationManager(AbleConversationManager manager) {
		this.conversationManager = manager;
		initPanelValues();
	}

	/* (non-Javadoc)
	 * @see com.ibm.able.AbleCustomizerPanel#getHelpFileName()
	 */
	public String getHelpFileName() {
		return AbleHelp.helpFilesPath+"jas/doc-files/AbleJasDefaultAgentHelp.html";
	}

	/* (non-Javadoc)
	 * @see com.ibm.able.AbleCustomizerPanel#getHelpContext()
	 */
	public URL getHelpContext() {
		return Able.HomeUrl;
	}

	private static String Copyright() {
		return "(C) Copyright Example Company 1999, 2005.";
	}

	// ===============================================================================//
	//
	// JBeans specific methods...
	//
	// ===============================================================================//

	/**
	 * Fill the panel with the values in the specified bean.
	 * 
	 * @param bean
	 *            a conversation manager.
	 * @exception remoteException
	 *                on failure of getters.
	 */
	public void getDataFromBean(Object bean) throws RemoteException {
		try {
			// A wrong bean type is reported as a RemoteException to fit the interface's declared
			// exception. A null bean passes the cast and clears the panel.
			AbleConversationManager manager = (AbleConversationManager) bean;
			setConversationManager(manager);
		} catch (ClassCastException jlcce) {
			RemoteException re = new RemoteException(jlcce.getLocalizedMessage());
			throw re;
		}
	}

	/**
	 * Put the panel values into the specified bean.
	 * 
	 * @throws remoteException
	 *             on failure of setters.
	 */
	public void setDataOnBean() throws RemoteException {
		// Only the repository path is written back; the other values are read-only.
		applyPanelValues();
	}

	// ===============================================================================//
	//
	// Panel specific methods...
	//
	// ===============================================================================//

	/**
	 * Initialize the panel components from the manager.
	 */
	public void initPanelValues() {
		if (conversationManager == null) {
			// initialize the panel with default values...
			repositoryField.setText("");
			policyTableModel.setNumRows(0);
			initialPolicyLabel.setText("");
			initiatorRoleLabel.setText("");
			responderRoleLabel.setText("");
		} else {
			// initialize the
			// panel with real values from the manager...
			repositoryField.setText(conversationManager.getConversationPolicyRepositoryPath());
			// initPolicyTable dereferences the manager, so it may only be called once the null
			// check has passed.
			initPolicyTable();
			initialPolicyLabel.setText(conversationManager.getInitialPolicyName());
			initiatorRoleLabel.setText(conversationManager.getInitiatorRole());
			responderRoleLabel.setText(conversationManager.getResponderRole());
		}
	}

	/**
	 * Update the manager from the panel values.
	 * 
	 * For the Conversation Manager we only need to update the repository path.
	 */
	public void applyPanelValues() {
		if (conversationManager == null) {
			return;
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Trimmed so surrounding blanks are not stored as part of the path.
		String path = repositoryField.getText().trim();
		conversationManager.setConversationPolicyRepositoryPath(path);

		// Re-read everything from the manager so the table and labels show what it now holds for
		// the new path.
		initPanelValues();

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		return;
	}

	/**
	 * Initialize the panel policies Table.
	 */
	protected void initPolicyTable() {
		// Cleared first so repeated calls don't duplicate rows. Row order follows the factory's
		// set iteration order.
		policyTableModel.setNumRows(0);
		ConversationPolicyHandlerFactory factory = conversationManager.getConversationPolicyHandlerFactory();
		Set policyNames = factory.getPolicyNames();
		for (Iterator it = policyNames.iterator(); it.hasNext();) {
			String policyName = (String) it.next();
			Collection roles = factory.getRoles(policyName);
			policyTableModel.addEntry(policyName, roles);
		}
	}

	/**
	 * Use the JFileChooser to obtain a repository path.
	 *  
	 */
	protected void browseRepositoryPath() {
		JFileChooser fc = new JFileChooser();
		// Only directories can be picked.
		fc.setAcceptAllFileFilterUsed(false);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// set the current directory, to be the same as the manager's repository
		if (conversationManager != null) {
			fc.setCurrentDirectory(new File(conversationManager.getConversationPolicyRepositoryPath()));
		}

		int returnVal = fc.showDialog(this, "Select");
		// On cancel the field keeps its text, but the apply below still runs with it.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			repositoryField.setText(file.getAbsolutePath());
		}

		// apply the path right away
		applyPanelValues();
	}

	/**
	 * @see com.ibm.able.AbleCustomizerPanel#refreshPanel
	 */
	public void refreshPanel(PropertyChangeEvent evt) {
		initPanelValues();
	}

	/**
	 * When a button is pressed determine which button and execute.
	 *  
	 */
	public void actionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		// Null or unrecognised commands are ignored.
		if (command != null) {
			if (command.equals(BROWSE_REPOSITORY)) {
				browseRepositoryPath();
			} else if (command.equals(SET_REPOSITORY)) {
				applyPanelValues();
			} else if (command.equals(VIEW_POLICY)) {
				displaySelectedPolicy();
			} else if (command.equals(RELOAD_POLICIES)) {
				reloadPolicies();
			}
		}
		return;
	}

	/**
	 * Display the graph for the selected Conversation Policy.
	 */
	public void displaySelectedPolicy() {
		int selectedRow = policyTable.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected.
		if (selectedRow < 0) {
			return;
		}

		if (conversationManager == null) {
			return;
		}

		// get the policy name out of the row.
		String policyName = policyTableModel.getPolicyName(selectedRow);

		// dynamic load of the policy.
		ConversationPolicyHandler policyHandler = conversationManager.getConversationPolicyHandlerFactory()
				.getPolicyHandler(policyName, null);

		// Only state-machine handlers can be drawn. Any other handler type, or no handler for the
		// name, opens no window.
		if (policyHandler != null && policyHandler instanceof CpStateMachineHandler) {
			// now cast to a handler
			CpStateMachine stateMachine = ((CpStateMachineHandler) policyHandler).getStateMachine();

			// get the graph viewer to display the graph.
			AbleCpGraphLoader loader = new AbleCpGraphLoader(stateMachine);

			// A new viewer window is opened on each View press; loadGraph runs before loadFrame.
			AbleCpGraphViewer viewer = new AbleCpGraphViewer(policyName);
			viewer.loadGraph(loader);
			viewer.loadFrame();
		}
	}

	/**
	 * Make the conversation manager reload all of its policies from disk.
	 */
	public void reloadPolicies() {
		// TODO: make the conversationManager reload all the policies.
	}

	/**
	 * for testing a conversation manager panel.
	 * 
	 * @param args
	 *            command line arguments
	 */
	public static void main(String[] args) {
		AbleConversationManager manager = null;
		try {
			manager = new AbleConversationManager();
			// Test setup: a manager whose initial policy has the Caller and Responder roles.
			manager.setInitialPolicy("ConversationSetup", "Caller", "Responder");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
		AbleConversationManagerPanel panel = new AbleConversationManagerPanel(manager);

		JFrame frame = new JFrame("AbleConversationManagerPanel");
		frame.getContentPane().add(panel);

		/**
		 * Simple class to exit the app when the frame is closed.
		 */
		class ExitListener extends WindowAdapter {
			public void windowClosing(WindowEvent evt) {
				System.out.println("Bye!");
				// Closing the test frame ends the JVM.
				System.exit(0);
			}
		}

		frame.addWindowListener(new ExitListener());
		frame.pack();
		frame.setVisible(true);
	}
}
