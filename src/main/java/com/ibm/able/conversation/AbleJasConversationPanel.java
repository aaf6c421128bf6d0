/*
 * Swing customizer panel that edits a conversation agent's setup-policy, layout and repository
 * paths, and starts a conversation with a named agent under a chosen policy and role.
 * getDataFromBean reads the paths and the known-policy table from the agent, refills the policy
 * combo and recomputes which controls are enabled. The Load policies button pushes the chosen
 * paths to the agent and then re-reads it the same way, and the customizer calls refreshPanel when
 * a property changes. The myListenersEnabled flag and setButtonStates together gate the chain from
 * agent text to policy to role to the start button. Combo and document events are ignored while
 * the panel is being refilled.
 */
package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AbleJasConversationPanel extends JPanel implements AbleCustomizerPanel {

	/**
	 * Placeholder kept at index 0 of both combo models, so a selected index above 0 means a real
	 * choice.
	 */
	private static final String NoneSelected = "<none selected>";
	private AbleJasConversationAgent myAgent = null;
	private AbleJasConversationAgentCustomizer myCustomizer = null;
	private JTextField myConvSetupFileNameTextField = null;
	private JTextField myConvSetupLayoutFileNameTextField = null;
	private JTextField myConvRepositoryTextField = null;
	private JTextField myAgentTextField = null;
	private JComboBox myPolicyComboBox = null;
	private JComboBox myRoleComboBox = null;
	private JButton myStartConversationButton = null;
	/**
	 * False while the panel is being refilled, so item and document events fired by
	 * removeAllItems, setText and setModel do not run setButtonStates or setRoles on half-built
	 * state.
	 */
	private boolean myListenersEnabled = false;

	/**
	 * Maps a policy name to a Vector of role names; it is replaced on each getDataFromBean and
	 * read when a policy is selected.
	 */
	private Hashtable /* <String, Vector<String> */ knownPolicies;

	/** This class cannot be constructed without parameters. */
	private AbleJasConversationPanel() {
	}

	/**
	 * Create dialog box from Jas Agent Customizer.
	 * 
	 * @param customizer
	 */
	public AbleJasConversationPanel(AbleJasConversationAgentCustomizer customizer) {
		myCustomizer = customizer;
		// Null layout: every component is placed by the absolute coordinates passed to
		// AblePanelHelper.
		setLayout(null);
		initializePanel();
		// Registered after initializePanel because refreshPanel writes into the components it
		// creates.
		addPropertyListeners();
	}

	/**
	 * Get data from the conversation agent and fill the panel with it.
	 */
	public void getDataFromBean(Object object) throws RemoteException {

		// The agent is captured on the first call only; later calls pass myAgent itself, and a
		// different object passed later is ignored.
		if (myAgent == null) {
			myAgent = (AbleJasConversationAgent) object;
		}
		// A null value leaves the existing field text unchanged rather than clearing it.
		String convSetupFile = myAgent.getConversationSetupPolicy();
		if (convSetupFile != null)
			myConvSetupFileNameTextField.setText(convSetupFile);
		String convSetupLayoutFile = myAgent.getConversationSetupPolicyLayout();
		if (convSetupLayoutFile != null)
			myConvSetupLayoutFileNameTextField.setText(convSetupLayoutFile);
		String convRepository = myAgent.getConversationPolicyRepository();
		if (convRepository != null)
			myConvRepositoryTextField.setText(convRepository);

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Listeners are disabled before clearing, since removeAllItems and setText("") fire events
		// that would otherwise recompute enablement midway.
		setListenersEnabled(false);
		try {
			myAgentTextField.setText("");
			myPolicyComboBox.removeAllItems();
			myRoleComboBox.removeAllItems();
			knownPolicies = myAgent.getKnownPolicies();
			// With an empty table the policy combo is left with no items at all, not even the
			// placeholder, and the agent field keeps its current enable state, which starts out
			// disabled.
			if (!knownPolicies.isEmpty()) {
				myAgentTextField.setEnabled(true);
				setPolicies(knownPolicies.keys());
			}

		} finally {
			// Runs even if getKnownPolicies throws. setListenersEnabled(true) enables both combos
			// outright, and setButtonStates then narrows that; with empty agent text, for example,
			// the policy combo ends up disabled.
			setListenersEnabled(true);
			setButtonStates();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Empty: nothing is written back on commit, and values reach the agent only through the Load
	 * policies and Start Conversation buttons.
	 */
	public void setDataOnBean() throws RemoteException {
	}

	private void initializePanel() {

		// y advances inline in each row: a full step is 35 and a row step is (int)(0.8*35) = 28,
		// giving rows at 45, 73 and 101, the load button at 136, and the new-conversation rows at
		// 231, 259, 287 and 322.
		int y = 10;
		int sectionStepY = 35;
		int buttonSize = 100;
		 
		 //General Information Stuf		
		AblePanelHelper.addLabel(this, 20, 7, 150, "DEFAULT SETTINGS");
		AblePanelHelper.addLabel(this, 20, y=y+sectionStepY, 150, "ConvSetup(CP-XML):");
		myConvSetupFileNameTextField = AblePanelHelper.addTextField(this, 170, y, 220);
		// Browse buttons sit at x = 170 + 220 + 10 = 400, just right of the text fields.
		AblePanelHelper.addButton(this, 170+220+10, y, buttonSize, "Browse...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browseButtonClicked("xml", myConvSetupFileNameTextField, e);
			}
		}, "Select a XML file Conversation Setup CP");
		
		AblePanelHelper.addLabel(this, 20, y=(int)(y+0.8*sectionStepY), 150, "ConvSetup Layout:");
		myConvSetupLayoutFileNameTextField = AblePanelHelper.addTextField(this, 170, y, 220);
		AblePanelHelper.addButton(this, 170+220+10, y, buttonSize, "Browse...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browseButtonClicked("glf", myConvSetupLayoutFileNameTextField, e);
			}
		}, "Select a Layout file for Conversation Setup CP");
		
		AblePanelHelper.addLabel(this, 20, y=(int)(y+0.8*sectionStepY), 150, "Policy Repository:");
		myConvRepositoryTextField = AblePanelHelper.addTextField(this, 170, y, 220);
		AblePanelHelper.addButton(this, 170+220+10, y, buttonSize, "Browse...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The empty suffix selects directory-chooser mode in browseButtonClicked.
				browseButtonClicked("", myConvRepositoryTextField, e);
			}
		}, "Select the directory containing other conversation policies");
	
		 
		AblePanelHelper.addButton(this, 250, y=y+sectionStepY, 150, "Load policies", new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		      loadPoliciesButtonClicked();
		    }
		  }, "Begin a new conversation");
		
		//Starts New converstion staff
		AblePanelHelper.addLabel(this, 20, y=(int)(y+1.5*sectionStepY), 150, "NEW CONVERSATION:");
		AblePanelHelper.addLabel(this, 20, y=(int)(y+1.25*sectionStepY), 50, "Agent:");
		myAgentTextField = AblePanelHelper.addTextField(this, 120, y, 200);
		// The document listener reacts to every edit; the action listener below fires only on
		// Enter.
		myAgentTextField.getDocument().addDocumentListener(new TextListener());
		myAgentTextField.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				agentTextField_actionPerformed(e);
			}
		});
		// Enabled only by getDataFromBean, and only once at least one known policy exists.
		myAgentTextField.setEnabled(false);

		AblePanelHelper.addLabel(this, 20, y=(int)(y+0.8*sectionStepY), 50, "Policy:");
		myPolicyComboBox = AblePanelHelper.addComboBox(this, 120, y, 200);
		myPolicyComboBox.setEnabled(false);
		myPolicyComboBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				policyComboBox_itemStateChanged(e);
			}
		});

		AblePanelHelper.addLabel(this, 20, y=(int)(y+0.8*sectionStepY), 50, "Role:");
		myRoleComboBox = AblePanelHelper.addComboBox(this, 120, y, 200);
		myRoleComboBox.setEnabled(false);
		myRoleComboBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				roleComboBox_itemStateChanged(e);
			}
		});

		myStartConversationButton = AblePanelHelper.addButton(this, 250, y=y+sectionStepY, 150, "Start Conversation", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startConversationButtonClicked();
			}
		}, "Begin a new conversation");
		myStartConversationButton.setEnabled(false);

		// The three path fields are disabled, so they are filled only by the Browse dialogs or
		// from the agent's stored values.
		myConvSetupFileNameTextField.setEnabled(false);
		myConvSetupLayoutFileNameTextField.setEnabled(false);
		myConvRepositoryTextField.setEnabled(false);
 
	}

	/**
	 * Refresh the panel, basically just calls getDataFromBean, which is
	 * hooked up as a PropertyChangeListener
	 */
	public void refreshPanel(PropertyChangeEvent change) {
		try {
			// Re-reads the stored agent; a RemoteException is shown in a warning dialog rather
			// than propagated.
			getDataFromBean(myAgent);
		} catch (RemoteException exception) {
			// Display the exception to the user.
			JOptionPane.showMessageDialog(
				myCustomizer,
				exception.toString(),
				"AbleJasConversationPanel Warning: refreshPanel()",
				JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Add property listeners to allow panel to refresh if any of the properties
	 * change.
	 */
	private void addPropertyListeners() {
		// The customizer invokes refreshPanel by name when ableEventProcessingEnabled changes.
		myCustomizer.addPropertyChangeMethod(
			"ableEventProcessingEnabled",
			this,
			"refreshPanel");
	}

	/**
	 * Sets the target text field from a file dialog and saves the result as the
	 * customizer's working directory. Use an empty string for filterSuffix
	 * to set the text field from a directory dialog.
	 * 
	 * @param filterSuffix
	 * @param targetField
	 * @param e
	 */
	private void browseButtonClicked(String filterSuffix, JTextField targetField, ActionEvent e) {

		String pathToFile = null; // stays null when nothing is selected

		// An empty suffix gives a directory chooser; otherwise the file dialog is filtered to that
		// one extension, so "xml" gives the description "(*.xml)" and the filter list {"xml"}.
		if (filterSuffix.equals("")) {
			// we intend to set the file text field from a directory dialog
			JFileChooser jfc = new JFileChooser();
			// Removes the All Files filter from the chooser.
			jfc.setAcceptAllFileFilterUsed(false); // force to use only directory selection
			jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			//set the directory from which the JFileChooser begins with the last file
			//location selected by the user from the open/save dialog
			File f = new File(myCustomizer.getWorkingDirectory());
			jfc.setCurrentDirectory(f);
			int reply = jfc.showDialog(this, "Select");

			if (reply == JFileChooser.APPROVE_OPTION) {
				File file = jfc.getSelectedFile();
				targetField.setText(file.getAbsolutePath());
				// The text field gets the absolute path, while pathToFile gets only the last name
				// element, and that becomes the working directory below.
				pathToFile = file.getName();
			}
		} else {
			String[] filterList;
			String filterDescription;
			filterList = new String[] { filterSuffix };
			filterDescription = "(*." + filterSuffix + ")";
			// A null result leaves the customizer's working directory unchanged.
			pathToFile = AblePanelHelper.setTextFieldFromFileDialog(
				targetField, filterDescription, filterList, myCustomizer.getWorkingDirectory());
		}
		// Preserve the updated location of where the last file selected directory 
		if (pathToFile != null) {
			myCustomizer.setWorkingDirectory(pathToFile);
		}
	}



	/**
	 * Pressing Enter recomputes enablement, the same as the document listener does on each edit.
	 */
	private void agentTextField_actionPerformed(ActionEvent e) {
		setButtonStates();
	}

	// called by refreshPanel, getDataFromBean, and loadPolicies button.
	private void setPolicies(Enumeration /* <String> */ policies) {
		Vector policyList = new Vector();

		policyList.insertElementAt(NoneSelected, 0);
		while (policies.hasMoreElements()) {
			String policy = (String) policies.nextElement();
			policyList.addElement(policy);
		}
		myPolicyComboBox.setModel(new DefaultComboBoxModel(policyList));
	}

	private void setRoles(Vector /* <String> */ roles) {
		Vector roleList = new Vector();

		roleList.insertElementAt(NoneSelected, 0);
		// Only the first two roles of the policy's vector are shown, at indices 1 and 2 after the
		// placeholder.
		roleList.insertElementAt(roles.elementAt(0), 1);
		roleList.insertElementAt(roles.elementAt(1), 2);

		myRoleComboBox.setModel(new DefaultComboBoxModel(roleList));
	}

	private void startConversationButtonClicked() {
		String agent = myAgentTextField.getText();
		String policy = null;
		String role = null;

		// Index 0 is the placeholder and -1 means an empty model, so in both cases the policy or
		// role is passed as null.
		if (myPolicyComboBox.getSelectedIndex() > 0)
			policy = (String) myPolicyComboBox.getSelectedItem();
		if (myRoleComboBox.getSelectedIndex() > 0)
			role = (String) myRoleComboBox.getSelectedItem();

		// Only requires non-empty, untrimmed agent text; params are ordered agent, policy, role,
		// and policy or role may be null.
		if (!agent.equals("")) {
			Object[] params = { agent, policy, role };
			myAgent.beginConversationCaller(params);
		}
	}

	//called by loadPoliciesButton
	private void loadPoliciesButtonClicked() {
		String convSetupPolicy = myConvSetupFileNameTextField.getText();
		String convRepository = myConvRepositoryTextField.getText();
		String convSetupLayoutPolicy = myConvSetupLayoutFileNameTextField.getText();

		// The setup policy and the repository are sent only together, when both are non-empty; the
		// layout is sent on its own.
		if ((!convSetupPolicy.equals(""))
			&& (!convRepository.equals(""))) {
			myAgent.addConversationPolicy(convSetupPolicy, true);
			myAgent.setConversationPolicyRepository(convRepository);
		}
		if (!convSetupLayoutPolicy.equals("")) {
			myAgent.addConversationPolicyLayout(convSetupLayoutPolicy);
		}

		try {
			// Re-reads the agent so newly added policies appear in the combo; any exception is
			// shown in a dialog and printed.
			getDataFromBean(myAgent);
		} catch (Exception ew) {
			JOptionPane.showMessageDialog(
				myCustomizer,
				ew.toString(),
				"AbleJasConversationPanel Warning: refreshPanel()",
				javax.swing.JOptionPane.WARNING_MESSAGE);
			ew.printStackTrace();
		}

	}

	// called when policy changes, causes role to become enabled
	private void policyComboBox_itemStateChanged(ItemEvent e) {

		// Ignores the events that setModel and removeAllItems fire during a refill.
		if (!myListenersEnabled)
			return;
		// Only SELECTED events are handled, because a selection change also fires DESELECTED for
		// the old item. Choosing the placeholder keeps the previous role list, but setButtonStates
		// then disables the role combo.
		if ((e.getStateChange() == ItemEvent.SELECTED) && myPolicyComboBox.isEnabled()) {
			if (myPolicyComboBox.getSelectedIndex() > 0)
				setRoles((Vector) knownPolicies.get(myPolicyComboBox.getSelectedItem()));
			setButtonStates();
		}
	}

	//causes start conversation button to become enabled
	private void roleComboBox_itemStateChanged(ItemEvent e) {
		if (!myListenersEnabled)
			return;
		if ((e.getStateChange() == ItemEvent.SELECTED) && myRoleComboBox.isEnabled()) {
			setButtonStates();
		}
	}

	/**
	 * The policy combo is enabled exactly when the trimmed agent text is non-empty, and the role
	 * combo only when a real policy is also chosen. Start is enabled when the agent text is
	 * non-empty and either no policy is chosen or both policy and role are chosen. For agent "x"
	 * with policy 2 and role 0, start is disabled; with role 1, or with policy 0, it is enabled.
	 */
	private void setButtonStates() {
		boolean policySelected = false;
		boolean roleSelected = false;

		if (myPolicyComboBox.getSelectedIndex() > 0)
			policySelected = true;
		if (myRoleComboBox.getSelectedIndex() > 0)
			roleSelected = true;
		String agent = myAgentTextField.getText().trim();
		myPolicyComboBox.setEnabled(agent.length() > 0);
		myRoleComboBox.setEnabled(policySelected && myPolicyComboBox.isEnabled());

		if (agent.length() == 0) {
			myStartConversationButton.setEnabled(false);
		} else if (policySelected && !roleSelected) {
			myStartConversationButton.setEnabled(false);
		} else {
			myStartConversationButton.setEnabled(true);
		}

	}

	//should be called with true every time the data should be refreshed
	//and false at the beginning of getDataFromBean.
	private void setListenersEnabled(boolean val) {
		// Also sets combo enablement directly; callers that pass true follow with setButtonStates
		// to narrow it.
		myListenersEnabled = val;
		myPolicyComboBox.setEnabled(val);
		myRoleComboBox.setEnabled(val);
	}

	/**
	 * Every kind of document change is gated the same way and recomputes enablement.
	 */
	class TextListener implements DocumentListener {

		public void changedUpdate(DocumentEvent e) {
			if (!myListenersEnabled)
				return;
			setButtonStates();

		}

		public void insertUpdate(DocumentEvent e) {
			if (!myListenersEnabled)
				return;
			setButtonStates();
		}

		public void removeUpdate(DocumentEvent e) {
			if (!myListenersEnabled)
				return;
			setButtonStates();
		}

	}

	/**
	 * @return String path to help file.
	 */
	public String getHelpFileName() {
		// Help page path is resolved against AbleHelp.helpFilesPath.
		return AbleHelp.helpFilesPath + "jas/doc-files/AbleJasDefaultAgentHelp.html";
	}

	/**
	 * @return URL for help.
	 */
	public URL getHelpContext() {
		// Returns the general Able home URL rather than a page-specific context.
		return Able.HomeUrl;
	}
 
	/**
	* Returns a copyright String.
	*/
	public static String Copyright() {
        return "(C) Copyright Example Labs 1999, 2003.";
	} //Copyright()
}
