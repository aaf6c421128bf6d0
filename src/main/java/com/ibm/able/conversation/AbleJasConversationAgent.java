package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationPolicyHandler;
import com.ibm.conversation.CpState;
import com.ibm.conversation.DecisionDataHandle;
import com.ibm.conversation.base.BasicMessageDescription;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import javax.agent.service.directory.AgentDescription;

/**
 * A platform conversation agent whose decisions are made by decision functions of its beans, one
 * per policy and role: a public method (String conversationId, String decisionPoint, Object[] data)
 * that returns {transition name, Object[] arguments}, or null to send nothing. The decision point
 * is the state reached, the data are those of the message that led there. The function also hears
 * of the terminal state its own answer leads to. Messages are {@link MessageForm}s.
 * <p>
 * The agent keeps the policy handlers of each conversation (as {@link SimpleCPH}) for the graph
 * views and tells its property listeners of new conversations, new policy levels and completed
 * conversations.
 */
public class AbleJasConversationAgent extends AblePlatformConversationAgent {

	protected static final long serialVersionUID = 2003050100100500001L;

	/** Old value: conversation id; new value: the SimpleCPH of the policy loaded. */
	public static final String CHILD_CP_LOADED_PROPERTY = AbleConversation.CHILD_CP_LOADED_PROPERTY;
	/** Old value: conversation id; new value: the SimpleCPH of its first policy. */
	public static final String NEW_CONVERSATION_PROPERTY = AbleConversationManager.NEW_CONVERSATION_PROPERTY;
	/** New value: conversation id. */
	public static final String CONVERSATION_COMPLETED_PROPERTY = AbleConversationManager.CONVERSATION_COMPLETED_PROPERTY;
	/** Old value: policy name; new value: layout file. */
	public static final String CP_LAYOUT_LOADED_PROPERTY = AbleConversationManager.CP_LAYOUT_LOADED_PROPERTY;

	/** "policy role" to {bean name, method name} of the decision function. */
	private Hashtable decisionMakers = new Hashtable();
	/** Conversation id to its Hashtable of child policy parameters. */
	private Hashtable childPolicyParams = new Hashtable();
	/** Conversation id to the LinkedList of SimpleCPHs it ran; null until init. */
	private transient Hashtable conversationDetails = null;
	/** "policy role" to the name of the decision function's UDF. */
	private transient Hashtable decisionUdfs = null;

	public AbleJasConversationAgent() throws RemoteException, AbleException {
		super();
	}

	public AbleJasConversationAgent(String name) throws RemoteException, AbleException {
		super(name);
	}

	/**
	 * The serializable form of a local file name (the install folder written as a variable).
	 */
	public static String getSerializableFileName(String fileName) throws IOException {
		return Able.getSerializablePath(fileName);
	}

	/**
	 * The local file name of a serializable one.
	 */
	public static String getActualFileName(String fileName) throws IOException {
		return Able.getLocalPath(fileName);
	}

	/**
	 * Sets the bean method that makes the decisions of the policy in the role; takes effect at init.
	 */
	public void setDecisionMaker(String policyName, String role, String beanName, String methodName) {
		// A later call for the same policy and role replaces the earlier maker.
		decisionMakers.put(policyName + " " + role, new String[] { beanName, methodName });
	}

	/**
	 * "policy role" to {bean name, method name}.
	 */
	public Hashtable getDecisionMakers() {
		return decisionMakers;
	}

	public void init() throws AbleException {
		super.init();
		AbleMessageTransformFactory transforms = (AbleMessageTransformFactory) conversationManager.getMessageTransformFactory();
		for (Enumeration en = MessageFormFactory.getFormNames(); en.hasMoreElements();) {
			String formName = (String) en.nextElement();
			transforms.addTransform(new BasicMessageDescription(formName, "any"), MessageFormFactory.getFormClass(formName));
		}
		// This is rebuilt on every init, so makers set afterwards take effect only at the next
		// init.
		decisionUdfs = new Hashtable();
		try {
			// One UDF stands for all policies. Every decision callback name is registered to it,
			// and makeDecision then picks the bean function by the active policy and role.
			decisionLogicAdapter.createUdf("jasDecision", this, "makeDecision", new Class[] { Conversation.class, DecisionDataHandle.class });
			for (Enumeration en = decisionMakers.keys(); en.hasMoreElements();)
				installDecisionMaker((String) en.nextElement());
		} catch (Exception ex) {
			logException("init", ex);
			throw new AbleException(ex.getLocalizedMessage());
		}
		// The field is transient, so it is also null after deserialization. Creating the tracker
		// only here keeps a repeated init from registering it twice with the manager.
		if (conversationDetails == null) {
			conversationDetails = new Hashtable();
			ConversationTracker tracker = new ConversationTracker();
			conversationManager.addPropertyChangeListener(NEW_CONVERSATION_PROPERTY, tracker);
			conversationManager.addPropertyChangeListener(CONVERSATION_COMPLETED_PROPERTY, tracker);
		}
	}

	/**
	 * Makes the bean method a UDF and routes every decision callback of the policy to makeDecision.
	 */
	private void installDecisionMaker(String key) throws RemoteException, NoSuchMethodException {
		String[] maker = (String[]) decisionMakers.get(key);
		// The key is split at its first space, so a policy name must not contain a space, while a
		// role may.
		String policy = key.substring(0, key.indexOf(' ')), role = key.substring(key.indexOf(' ') + 1);
		ConversationPolicyHandler cph = conversationManager.getConversationPolicyHandlerFactory().getPolicyHandler(policy, role);
		// A missing policy or bean is logged and skipped; the other makers are still installed.
		if (cph == null || getBean(maker[0]) == null) {
			logMessage(Able.MSG_ERROR, "installDecisionMaker", "Policy \"" + policy + "\" role \"" + role + "\" or bean \"" + maker[0] + "\" not found");
			return;
		}
		// Asking for a free name keeps two roles that use the same method name from overwriting
		// each other's UDF.
		String udfName = decisionLogicAdapter.getUnusedUdfName(maker[1], 3);
		decisionLogicAdapter.createUdf(udfName, getBean(maker[0]), maker[1], new Class[] { String.class, String.class, Object[].class });
		decisionUdfs.put(key, udfName);
		for (Iterator it = cph.getDecisionLogicCallbackNames(role).iterator(); it.hasNext();)
			decisionLogicAdapter.registerUdf(policy, (String) it.next(), "jasDecision");
	}

	/**
	 * The decision callback of every installed policy: asks the decision function and takes the
	 * transition it names; when that leads into a terminal state, the function is told of it too,
	 * with the data it decided on.
	 */
	public void makeDecision(Conversation conv, DecisionDataHandle dd) {
		// This is kept before setName and setArgs overwrite the handle, so the terminal-state call
		// below gets the same data the first decision was made on.
		Object[] heard = dd.getArgs();
		Object[] answer = decide(conv, dd.getName(), heard);
		if (answer == null)
			return;
		dd.setName((String) answer[0]);
		dd.setArgs((Object[]) answer[1]);
		try {
			conv.processDecision(dd);
		} catch (Exception ex) {
			logException("makeDecision", ex);
			return;
		}
		// This is read after processDecision, so it is the state the chosen transition led to.
		CpState reached = ((AbleCpStateMachineHandler) conv.getActivePolicyHandler()).getCurrentState();
		// The answer given at the terminal state is ignored; this call only informs the function.
		if (reached.getType() == CpState.TERMINAL)
			decide(conv, reached.getName(), heard);
	}

	private Object[] decide(Conversation conv, String decisionPoint, Object[] data) {
		// This must match the "policy role" key built by setDecisionMaker.
		String key = conv.getActivePolicyName() + " " + conv.getActivePolicyRole();
		String udfName = (String) decisionUdfs.get(key);
		if (udfName == null) {
			logMessage(Able.MSG_ERROR, "decide", "No decision maker for " + key);
			return null;
		}
		try {
			Object[] answer = (Object[]) getUserDefinedFunction(udfName, 3).invoke(
				new Object[] { conv.getConversationId(), decisionPoint, data == null ? new Object[0] : data });
			if (answer != null)
				logMessage(Able.MSG_INFO, "decide", "conversation " + conv.getConversationId() + " " + decisionPoint + ": " + answer[0] + " "
					+ (answer[1] == null ? null : Arrays.asList((Object[]) answer[1])));
			return answer;
		} catch (Exception ex) {
			logException("decide", ex);
			return null;
		}
	}

	/**
	 * Begins a conversation; params are {partner display name, policy, own role}. Returns whether
	 * the partner was found.
	 */
	public boolean beginConversationCaller(Object[] params) {
		// params needs at least three elements.
		if (params[1] == null || params[2] == null) {
			logMessage(Able.MSG_ERROR, "beginConversationCaller", "A policy and a role are needed to talk to " + params[0]);
			return false;
		}
		AgentDescription[] found = null;
		try {
			found = lookUpAgent("javax.agent.agent-display-name", params[0]);
		} catch (Exception ex) {
			logException("beginConversationCaller", ex);
		}
		// A failed lookup has already been logged and counts as the partner not being found.
		if (found == null || found.length == 0)
			return false;
		// When several agents share the display name, the first one found is used.
		startConversation(found[0], (String) params[1], (String) params[2]);
		return true;
	}

	/**
	 * The handler of the policy the conversation is in, or null.
	 */
	public SimpleCPH getConversationManager(String conversationId) {
		Conversation conv = conversationManager.getConversation(conversationId);
		if (conv == null || !(conv.getActivePolicyHandler() instanceof AbleCpStateMachineHandler))
			return null;
		return new SimpleCPH((AbleCpStateMachineHandler) conv.getActivePolicyHandler());
	}

	/**
	 * Conversation id to a LinkedList of the SimpleCPHs of the policies it ran (copies).
	 */
	public Hashtable getAllConversationDetails() {
		Hashtable copy = new Hashtable();
		if (conversationDetails != null)
			for (Enumeration en = conversationDetails.keys(); en.hasMoreElements();) {
				Object id = en.nextElement();
				// The lists are copied so callers cannot change the tracked history; the
				// SimpleCPHs in them are the same objects.
				copy.put(id, new LinkedList((LinkedList) conversationDetails.get(id)));
			}
		return copy;
	}

	public boolean isConversationCompleted(String conversationId) {
		return conversationManager.isConversationCompleted(conversationId);
	}

	/**
	 * Each policy that can be started with a partner, with its roles (Vector); the setup policy is
	 * not one of them.
	 */
	public Hashtable getKnownPolicies() {
		Hashtable policies = new Hashtable();
		AbleConversationPolicyHandlerFactory factory = (AbleConversationPolicyHandlerFactory) conversationManager.getConversationPolicyHandlerFactory();
		for (Iterator it = factory.getPolicyNames().iterator(); it.hasNext();) {
			String name = (String) it.next();
			// Policies with a single role, and the setup policy, cannot be started with a partner
			// and are left out.
			if (!name.equals(conversationManager.getInitialPolicyName()) && factory.getRoles(name).size() > 1)
				policies.put(name, new Vector(factory.getRoles(name)));
		}
		return policies;
	}

	/**
	 * Reads a policy file; the setup policy (isSetup) is the one every conversation starts with,
	 * played by the setup logic in both of its roles.
	 */
	public void addConversationPolicy(String fileName, boolean isSetup) {
		AbleConversationPolicyHandlerFactory factory = (AbleConversationPolicyHandlerFactory) conversationManager.getConversationPolicyHandlerFactory();
		factory.addConversationPolicy(fileName);
		if (!isSetup)
			return;
		for (Iterator it = factory.getPolicyNames().iterator(); it.hasNext();) {
			String name = (String) it.next();
			// Policies are matched to the file by their stored path, so the file name must be
			// given in the same form.
			if (fileName.equals(factory.getProperty(name, AbleConversationPolicyHandlerFactory.CP_PATH_NAME))) {
				// The setup policy needs at least two roles; the first two in the factory's order
				// are its two sides.
				Object[] roles = factory.getRoles(name).toArray();
				conversationManager.setInitialPolicy(name, (String) roles[0], (String) roles[1]);
				installTargetForCp(name, (String) roles[0], setupLogic);
				installTargetForCp(name, (String) roles[1], setupLogic);
			}
		}
	}

	/**
	 * Reads a layout file and tells the listeners which policy it lays out.
	 */
	public void addConversationPolicyLayout(String fileName) {
		AbleConversationPolicyHandlerFactory factory = (AbleConversationPolicyHandlerFactory) conversationManager.getConversationPolicyHandlerFactory();
		factory.addConversationPolicyLayout(fileName);
		for (Iterator it = factory.getPolicyNames().iterator(); it.hasNext();) {
			String name = (String) it.next();
			// Layouts are matched to policies by exact file name.
			if (fileName.equals(factory.getLayoutFile(name)))
				firePropertyChange(CP_LAYOUT_LOADED_PROPERTY, name, fileName);
		}
	}

	public String getConversationPolicyLayout(String policyName) {
		return conversationManager.getPolicyLayoutFile(policyName);
	}

	/**
	 * The setup policy's file, or null before init sets one.
	 */
	public String getConversationSetupPolicy() {
		String setup = conversationManager.getInitialPolicyName();
		return setup == null ? null : (String) ((AbleConversationPolicyHandlerFactory) conversationManager.getConversationPolicyHandlerFactory())
			.getProperty(setup, AbleConversationPolicyHandlerFactory.CP_PATH_NAME);
	}

	public String getConversationSetupPolicyLayout() {
		String setup = conversationManager.getInitialPolicyName();
		return setup == null ? null : conversationManager.getPolicyLayoutFile(setup);
	}

	public String getConversationPolicyRepository() {
		return conversationManager.getConversationPolicyRepositoryPath();
	}

	public void setConversationPolicyRepository(String path) {
		conversationManager.setConversationPolicyRepositoryPath(path);
	}

	public void addChildPolicyParam(String conversationId, String key, Object value) {
		Hashtable params = (Hashtable) childPolicyParams.get(conversationId);
		if (params == null)
			childPolicyParams.put(conversationId, params = new Hashtable());
		params.put(key, value);
	}

	public Object getChildPolicyParam(String conversationId, String key) {
		Hashtable params = (Hashtable) childPolicyParams.get(conversationId);
		return params == null ? null : params.get(key);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		chgSupport.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * Follows the manager's conversations: keeps each policy level a conversation loads and passes
	 * the news on to this agent's listeners.
	 */
	private class ConversationTracker implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// Every event handled here carries the conversation id as its new value.
			String id = (String) evt.getNewValue();
			if (CONVERSATION_COMPLETED_PROPERTY.equals(evt.getPropertyName())) {
				firePropertyChange(CONVERSATION_COMPLETED_PROPERTY, null, id);
				return;
			}
			Conversation conv = conversationManager.getConversation(id);
			// Nothing is recorded yet. The tracker listens for this conversation's policy loads
			// and records the first of them as the new conversation.
			if (NEW_CONVERSATION_PROPERTY.equals(evt.getPropertyName())) {
				((AbleConversation) conv).addPropertyChangeListener(CHILD_CP_LOADED_PROPERTY, this);
				return;
			}
			if (!(conv.getActivePolicyHandler() instanceof AbleCpStateMachineHandler))
				return;
			SimpleCPH cph = new SimpleCPH((AbleCpStateMachineHandler) conv.getActivePolicyHandler());
			LinkedList levels = (LinkedList) conversationDetails.get(id);
			boolean isNew = levels == null;
			// The first level recorded is announced as a new conversation, and every later one as
			// a child policy.
			if (isNew)
				conversationDetails.put(id, levels = new LinkedList());
			levels.add(cph);
			firePropertyChange(isNew ? NEW_CONVERSATION_PROPERTY : CHILD_CP_LOADED_PROPERTY, id, cph);
		}
	}
}
