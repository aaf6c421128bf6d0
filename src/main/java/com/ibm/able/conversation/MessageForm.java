package com.ibm.able.conversation;

import com.ibm.conversation.MessageDescription;
import com.ibm.conversation.jas.JasMessageTransform;
import javax.agent.Payload;
import org.jagent.acr.AcrPayload;

/**
 * A kind of message that an {@link AbleJasConversationAgent} sends: its name is the message's label
 * (the schema of its message description in a policy) and its data are the decision arguments. A
 * form is also the transform that carries its message in a JAS payload, under the keys "label"
 * and "Data". The form class is found by the encoding of the message description, through
 * {@link MessageFormFactory}; each subclass says which data it carries.
 */
public abstract class MessageForm extends JasMessageTransform {

	public static final String LABEL_KEY = "label";
	public static final String DATA_KEY = "Data";

	/**
	 * Null until configureFor succeeds; formAndValidate and parseAndValidate throw
	 * IllegalStateException until then.
	 */
	private String name = null;
	private Object[] data = null;

	/**
	 * Whether the form can carry these data.
	 */
	protected abstract boolean isValid(Object[] data);

	/**
	 * The message label, e.g. "Offer".
	 */
	public String getName() {
		return name;
	}

	/**
	 * The base form names no arguments; subclasses may override these two.
	 */
	public String[] getDecisionArgNames() { return null; }

	public Class[] getDecisionArgTypes() { return null; }

	public Object[] getDecisionArgs() {
		return data;
	}

	public void setDecisionArgs(Object[] args) {
		data = args;
	}

	/**
	 * Accepts a description whose encoding names this form class; its schema becomes the label.
	 */
	public boolean configureFor(MessageDescription desc) {
		// The classes must match exactly, so a subclass of the registered form class is rejected.
		if (MessageFormFactory.getFormClass(desc.getContentType()) != getClass())
			return false;
		name = desc.getSchema();
		return true;
	}

	public boolean formAndValidate() {
		if (name == null) throw new IllegalStateException("Form not configured.");
		// A refused form leaves any earlier payload untouched.
		if (data == null || !isValid(data))
			return false;
		Payload payload = new AcrPayload();
		payload.set(LABEL_KEY, name);
		payload.set(DATA_KEY, data);
		// The payload is built and set only after the data have passed validation.
		setMessagePayload(payload);
		return true;
	}

	/**
	 * The payload must carry this form's label and data the form can carry. The label is checked on
	 * every call, because a configured form may be configured again for another label of its class.
	 */
	public boolean parseAndValidate() {
		if (name == null) throw new IllegalStateException("Form not configured.");
		Payload payload = getMessagePayload();
		if (payload == null) throw new IllegalStateException("MessageEvent not initialized.");
		// Data that are not an Object[] fail here before isValid could receive them.
		if (!name.equals(payload.get(LABEL_KEY)) || !(payload.get(DATA_KEY) instanceof Object[])
				|| !isValid((Object[]) payload.get(DATA_KEY)))
			return false;
		// The stored data are replaced only after every check has passed.
		data = (Object[]) payload.get(DATA_KEY);
		return true;
	}
}
