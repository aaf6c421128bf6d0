package com.ibm.able.conversation;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A bean of an {@link AbleJasConversationAgent} that starts its conversations by itself: when
 * processed, it begins one conversation with each named agent under each of its policies, in the
 * first role listed for the policy, once that agent can be found.
 */
public class AutoConversationSetup extends AbleObject {

	protected static final long serialVersionUID = 2003050100100500001L;

	/** Display names of the partner agents. */
	private Vector agentNames = new Vector();
	/** Policy name to the roles (Strings); the first is played by this agent. */
	private Hashtable roles = new Hashtable();
	/** "agent policy" pairs whose conversation was begun. */
	private transient HashSet begun = null;

	public AutoConversationSetup() throws AbleException {
		super();
		setDataFlowEnabled(true);
	}

	public AutoConversationSetup(String name) throws AbleException {
		super(name);
		setDataFlowEnabled(true);
	}

	public Vector getAgentNames() {
		return agentNames;
	}

	public void setAgentNames(Vector agentNames) {
		this.agentNames = agentNames;
	}

	public Hashtable getRoles() {
		return roles;
	}

	public void setRoles(Hashtable roles) {
		this.roles = roles;
	}

	public void process() throws AbleException {
		super.process();
		if (!(getParent() instanceof AbleJasConversationAgent))
			return;
		AbleJasConversationAgent agent = (AbleJasConversationAgent) getParent();
		// begun is transient, so after deserialization it is rebuilt empty here and every pair is
		// tried again.
		if (begun == null)
			begun = new HashSet();
		for (int i = 0; i < agentNames.size(); i++) {
			for (Enumeration en = roles.keys(); en.hasMoreElements();) {
				String policy = (String) en.nextElement();
				String pair = agentNames.elementAt(i) + " " + policy;
				// Each policy's value must be a non-empty Vector. Otherwise this throws
				// ClassCastException or ArrayIndexOutOfBoundsException, and process stops.
				Object[] params = { agentNames.elementAt(i), policy, ((Vector) roles.get(policy)).elementAt(0) };
				// A false return leaves the pair unmarked, so the next process call tries it
				// again.
				if (!begun.contains(pair) && agent.beginConversationCaller(params))
					begun.add(pair);
			}
		}
	}
}
