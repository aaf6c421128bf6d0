package com.ibm.able.conversation;

import com.ibm.able.AbleBean;
import com.ibm.conversation.MessageDescription;
import com.ibm.conversation.MessageTransform;
import com.ibm.conversation.MessageTransformFactory;

import java.util.Iterator;
import java.util.Vector;

/**
 * Not serializable.
 */
public class AbleMessageTransformFactory extends AbleOwned implements MessageTransformFactory {
	/**
	 * Maintenance of the table of transforms.
	 */
	private class TransformTableEntry {
		public MessageDescription desc = null;
		public Class transformClass = null;
		TransformTableEntry(MessageDescription desc, Class transformClass) {
			this.desc = desc;
			this.transformClass = transformClass;
		}
	}

	/**
	 * Transform dispatching table.
	 */
	private Vector transforms = null;

	/**
	 * Default {@link MessageTransform} instance.
	 */
	private MessageTransform defaultTransform = null;

	/**
	 * Construction.
	 */
	public AbleMessageTransformFactory() {
		super();
		transforms = new Vector();
	}

	/**
	 * Construction.
	 * @param owner {@inheritDoc}
	 */
	public AbleMessageTransformFactory(AbleBean owner) {
		super(owner);
		transforms = new Vector();
	}

	/**
	 * Get the default {@link MessageTransform} instance.
	 * @return the default transform instance
	 */
	public MessageTransform getDefaultTransform() { return defaultTransform; }

	/**
	 * Set the default {@link MessageTransform} instance.
	 * @param mt the default transform instance
	 */
	public void setDefaultTransform(MessageTransform mt) {
		defaultTransform = mt;
	}

	/**
	 * Adds an association between a message description and the class of the
	 * transform used to implement it.
	 * @param desc the description
	 * @param transformClass {@link Class} of the {@link MessageTransform} that handles the description
	 */
	public void addTransform(MessageDescription desc, Class transformClass) {
		// Duplicates are allowed. Lookup returns the earliest matching entry, so the order of
		// additions decides which transform is used.
		transforms.add(new TransformTableEntry(desc, transformClass));
	}

	/**
	 * Remove the first transform matching a description.
	 * @param desc descriptor of table entry to remove
	 */
	public void removeTransform(MessageDescription desc) {
		// Only the first matching entry is removed, and later matches stay active.
		TransformTableEntry entry = findFirstMatch(desc);
		if (entry != null) {
			transforms.remove(entry);
		}
	}

	/**
	 * Clear all associations between descriptions and transforms.
	 */
	public void clear() {
		transforms.clear();
	}

	/**
	 * Lookup the first transform that handles a message description.
	 * @param desc description of the request
	 * @return the table entry or null if not found
	 */
	private TransformTableEntry findFirstMatch(MessageDescription desc) {
		TransformTableEntry entry = null;
		for (Iterator iter = transforms.iterator(); iter.hasNext(); ) {
			entry = (TransformTableEntry)iter.next();
			// Entries are found with the stored description's matches(), not equals(), so one
			// entry can serve many requests.
			if (entry.desc.matches(desc)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public MessageTransform getTransform(MessageDescription desc) {
		MessageTransform mt = null;
		TransformTableEntry entry = findFirstMatch(desc);
		if (entry != null) {
			try {
				// A new instance is created on each call, so the class needs an accessible no-arg
				// constructor.
				mt = (MessageTransform)entry.transformClass.newInstance();
				if (! mt.configureFor(desc)) {
					mt = null;
				}
			} catch (Exception ex) {
				mt = null;
				logException("getTransform", ex);
			}
		}

		if (mt == null) {
			// Both a failed creation and a refused configuration fall back here. The default is
			// one shared instance and may be null.
			mt = defaultTransform;
		}

		return mt;
	}
}
