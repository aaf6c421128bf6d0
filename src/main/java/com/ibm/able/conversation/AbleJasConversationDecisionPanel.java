package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The "Decision" tab of a Jas conversation agent: for each role of each known policy, picks the
 * decision function (a bean's public method (String, String, Object[])) that decides for it.
 */
public class AbleJasConversationDecisionPanel extends JPanel implements AbleCustomizerPanel {

	private static final String None = "<none>";
	/**
	 * Only parameter types are compared when collecting methods, not return types.
	 */
	private static final Class[] DECISION_ARGS = { String.class, String.class, Object[].class };

	private AbleJasConversationAgent myAgent = null;
	/** "policy role" to the combo box that chooses its "bean.method". */
	private Hashtable myChoices = new Hashtable();

	public AbleJasConversationDecisionPanel(AbleJasConversationAgentCustomizer customizer) {
		// With no layout manager, each label and box is placed by the coordinates passed below.
		setLayout(null);
	}

	/**
	 * One row per policy role; the choices are the decision functions of the agent's beans.
	 */
	public void getDataFromBean(Object bean) throws RemoteException {
		myAgent = (AbleJasConversationAgent) bean;
		// The panel can be filled again for another agent, so old rows and their map entries are
		// dropped first.
		removeAll();
		myChoices.clear();
		Vector functions = new Vector();
		functions.add(None);
		Vector beans = myAgent.getBeans();
		for (int i = 0; i < beans.size(); i++) {
			Method[] methods = beans.elementAt(i).getClass().getMethods();
			for (int j = 0; j < methods.length; j++)
				if (Arrays.equals(methods[j].getParameterTypes(), DECISION_ARGS))
					functions.add(((AbleBean) beans.elementAt(i)).getName() + "." + methods[j].getName());
		}
		Hashtable makers = myAgent.getDecisionMakers();
		Hashtable policies = myAgent.getKnownPolicies();
		int y = 20;
		AblePanelHelper.addLabel(this, 20, y, 400, "Decision function of each policy role:");
		for (Enumeration en = policies.keys(); en.hasMoreElements();) {
			String policy = (String) en.nextElement();
			Vector roles = (Vector) policies.get(policy);
			for (int i = 0; i < roles.size(); i++) {
				String key = policy + " " + roles.elementAt(i);
				// Rows step down by 30, so the first role row sits at y = 50 under the heading at
				// 20.
				AblePanelHelper.addLabel(this, 20, y += 30, 220, policy + " / " + roles.elementAt(i) + ":");
				JComboBox box = AblePanelHelper.addComboBox(this, 240, y, 250, functions);
				String[] maker = (String[]) makers.get(key);
				if (maker != null)
					box.setSelectedItem(maker[0] + "." + maker[1]);
				myChoices.put(key, box);
			}
		}
		revalidate();
		repaint();
	}

	public void setDataOnBean() throws RemoteException {
		for (Enumeration en = myChoices.keys(); en.hasMoreElements();) {
			String key = (String) en.nextElement();
			String choice = (String) ((JComboBox) myChoices.get(key)).getSelectedItem();
			if (!None.equals(choice)) {
				// Splitting at the last dot keeps dots in a bean name, so "a.b.decide" gives bean
				// "a.b" and method "decide". The key is split at its first space into policy and
				// role.
				int dot = choice.lastIndexOf('.');
				myAgent.setDecisionMaker(key.substring(0, key.indexOf(' ')), key.substring(key.indexOf(' ') + 1),
						choice.substring(0, dot), choice.substring(dot + 1));
			}
		}
	}

	public String getHelpFileName() {
		return AbleHelp.helpFilesPath + "conversation/doc-files/AbleJasConversationAgentHelp.html";
	}

	public URL getHelpContext() {
		return Able.HomeUrl;
	}
}
