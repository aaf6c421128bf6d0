package com.ibm.able.conversation;

import com.ibm.conversation.MessageDescription;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The message forms known in this JVM, by name. A policy names a form as the encoding of a
 * message; the decision logic that sends such messages adds its form classes here.
 */
public class MessageFormFactory {

	/**
	 * Static and shared by the whole JVM; a later entry under the same name replaces the earlier
	 * class.
	 */
	private static final Hashtable localTable = new Hashtable();

	static {
		addLocalTableEntry("TextMessageForm", TextMessageForm.class);
	}

	public static void addLocalTableEntry(String formName, Class formClass) {
		localTable.put(formName, formClass);
	}

	public static Class getFormClass(String formName) {
		return (Class) localTable.get(formName);
	}

	public static Enumeration getFormNames() {
		// Hashtable key order is unspecified, so callers must not rely on the order of names.
		return localTable.keys();
	}

	/**
	 * A new form for the message description, or null when its encoding names no known form.
	 */
	public static MessageForm createMessageForm(MessageDescription desc) {
		Class formClass = getFormClass(desc.getContentType());
		if (formClass == null)
			return null;
		try {
			MessageForm form = (MessageForm) formClass.newInstance();
			// The class came from this same lookup, so configureFor matches and sets the label
			// from the schema.
			form.configureFor(desc);
			return form;
		} catch (Exception ex) {
			// Failed creation, such as an abstract class or no public no-argument constructor, is
			// unchecked here, unlike the null for an unknown encoding.
			throw new IllegalStateException("Cannot create message form " + formClass.getName() + ": " + ex);
		}
	}
}
