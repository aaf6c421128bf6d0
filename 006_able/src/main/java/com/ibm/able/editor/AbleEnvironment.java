package com.ibm.able.editor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/** Holds the open inspectors and saves their contexts to a file
 so they can be restored later.
 */

public class AbleEnvironment implements Serializable {

	  /**
	   * Saved files can only be restored while this value stays the same; a different value makes
	   * reading them throw InvalidClassException.
	   */
	  static final long serialVersionUID = 1999100100000000001L;
	  static final String Copyright = "(C) Copyright Acme Ltd, 1999. All rights reserved. ";

	// Declare this transient so that it doesn't get serialized
	transient Vector inspectors = new Vector();
	// The inspectors are not serialized, so their contexts are tracked instead
	AbleInspectorContext[] contexts;

	public void addInspector(AbleInspector ai) { inspectors.addElement(ai); }
	public void removeInspector(AbleInspector ai) { inspectors.removeElement(ai); }
	public Vector getInspectors() { return inspectors; }

	public void saveToFile(String filename) throws IOException {
		/** Serialize to a file so that it can be restored with restoreFromFile */
		System.out.println ("Trying to serialize the AbleEnvironment to " + filename);
		// Rebuilt on every save from the current inspectors, because only this array is written;
		// with no inspectors it is an empty array.
		contexts = new AbleInspectorContext[inspectors.size()];
		for (int i=0; i < inspectors.size(); i++) {
		  AbleInspector inspector = (AbleInspector)inspectors.elementAt(i);
		  contexts[i]  = inspector.getContext();
		}

		FileOutputStream file = new FileOutputStream(filename);
		ObjectOutput out = new ObjectOutputStream(file);

		out.writeObject(this); // serialize the object to the stream
		out.close();

		System.out.println ("Environment successfully serialized to " + filename);
	}

	public static AbleEnvironment restoreFromFile(String filename) throws IOException, ClassNotFoundException {
    AbleEnvironment newEnv = null;

		System.out.println ("Trying to read a serialized AbleEnvironment from " + filename);

		FileInputStream file = new FileInputStream(filename);
		ObjectInput in = new ObjectInputStream(file);
		// Throws ClassCastException if the file holds some other serialized object.
		newEnv = (AbleEnvironment) in.readObject();

		System.out.println (" Environment successfully deserialized from " + filename);
		return newEnv;
	}

	/**
	 * Transient fields come back null, so without this the restored environment's addInspector
	 * would throw NullPointerException.
	 */
	private void readObject (ObjectInputStream in) throws ClassNotFoundException, IOException {
	/** Custom method used only by serialization to fill in the environment */
		in.defaultReadObject(); // Fill in any fields that are serializable
		// The "inspectors" field is not serialized, so create a new Vector to hold the Inspectors
		inspectors = new Vector();
	}

	/**
	 * Null until saveToFile runs or the instance comes from restoreFromFile.
	 */
	public AbleInspectorContext[] getInspectorContexts() {
		return contexts;
	}
}
