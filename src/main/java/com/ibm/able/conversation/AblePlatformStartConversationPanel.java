/*
 * Lets a user start a conversation of a platform conversation agent with a named partner.
 * getDataFromBean binds the agent and fills the policy list, then setRoles fills the role list for
 * the selected policy and enables the start button only when that policy has roles. The button
 * passes the trimmed partner name and both selections to the agent. Until getDataFromBean has run
 * the agent is null, the role list is empty and the button stays disabled.
 */
package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.conversation.ConversationManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The "Starting Conversations" tab of a platform conversation agent: names a partner agent, one
 * of the agent's policies and the role to play, and starts a conversation with that partner.
 */
public class AblePlatformStartConversationPanel extends JPanel implements AbleCustomizerPanel {

	private AblePlatformConversationAgent myAgent = null;
	private JTextField myPartnerTextField = null;
	private JComboBox myPolicyComboBox = null;
	private JComboBox myRoleComboBox = null;
	private JButton myStartButton = null;

	public AblePlatformStartConversationPanel(AblePlatformConversationAgentCustomizer customizer) {
		// With a null layout, each helper call below places its component at the given x, y and
		// width.
		setLayout(null);
		AblePanelHelper.addLabel(this, 20, 20, 150, "Partner agent:");
		myPartnerTextField = AblePanelHelper.addTextField(this, 170, 20, 200);
		AblePanelHelper.addLabel(this, 20, 55, 150, "Policy:");
		myPolicyComboBox = AblePanelHelper.addComboBox(this, 170, 55, 200);
		// Roles depend on the policy, so each change of the policy selection rebuilds the role
		// list.
		myPolicyComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setRoles();
			}
		});
		AblePanelHelper.addLabel(this, 20, 90, 150, "Role:");
		myRoleComboBox = AblePanelHelper.addComboBox(this, 170, 90, 200);
		myStartButton = AblePanelHelper.addButton(this, 190, 130, 180, "Start Conversation", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startConversation();
			}
		}, "Start a conversation with the partner agent");
	}

	/**
	 * Lists the agent's policies, leaving out the setup policy every conversation begins with.
	 */
	public void getDataFromBean(Object bean) throws RemoteException {
		myAgent = (AblePlatformConversationAgent) bean;
		ConversationManager manager = myAgent.getConversationManager();
		Vector policies = new Vector();
		for (Iterator it = manager.getConversationPolicyHandlerFactory().getPolicyNames().iterator(); it.hasNext();) {
			Object name = it.next();
			// Names are compared with equals, so any entry equal to the initial policy name is
			// left out.
			if (!name.equals(manager.getInitialPolicyName()))
				policies.add(name);
		}
		// A DefaultComboBoxModel built from a non-empty vector selects its first element, so some
		// policy is selected whenever any remain.
		myPolicyComboBox.setModel(new DefaultComboBoxModel(policies));
		// Called directly so the role list matches the policy the new model selected.
		setRoles();
	}

	public void setDataOnBean() throws RemoteException {
	}

	private void setRoles() {
		Object policy = myPolicyComboBox.getSelectedItem();
		Vector roles = new Vector();
		// Roles come from the agent's policy factory on each call; with no agent or no selected
		// policy the list stays empty.
		if (myAgent != null && policy != null)
			roles.addAll(myAgent.getConversationManager().getConversationPolicyHandlerFactory().getRoles((String) policy));
		myRoleComboBox.setModel(new DefaultComboBoxModel(roles));
		// An empty role list disables the button, so a conversation can only be started with a
		// role selected.
		myStartButton.setEnabled(!roles.isEmpty());
	}

	private void startConversation() {
		String partner = myPartnerTextField.getText().trim();
		// A blank partner name does nothing; for example "  " trims to length 0.
		if (partner.length() > 0)
			myAgent.startConversation(partner, (String) myPolicyComboBox.getSelectedItem(), (String) myRoleComboBox.getSelectedItem());
	}

	public String getHelpFileName() {
		return AbleHelp.helpFilesPath + "conversation/doc-files/AblePlatformConversationAgentHelp.html";
	}

	public URL getHelpContext() {
		return Able.HomeUrl;
	}
}
