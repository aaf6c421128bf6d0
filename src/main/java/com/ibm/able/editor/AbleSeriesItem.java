package com.ibm.able.editor;

import java.io.Serializable;

/**
 * One series watched by the inspector: a bean property and, for an array property, the index
 * of the element ("" for a plain property). Kept in the series data of the inspector's
 * context, so it is saved with the agent's environment.
 */
public class AbleSeriesItem implements Serializable {
	private static final long serialVersionUID = 3195476121384305221L;
	private String myName;
	private String myIndex;

	public AbleSeriesItem(String name, String index) {
		myName = name;
		myIndex = index;
	}

	public String getName() {
		return myName;
	}

	public String getIndex() {
		return myIndex;
	}

	/**
	 * The label shown in the series lists and the chart legend, e.g. "outputBuffer[0]".
	 */
	public String toString() {
		// An empty index marks a plain property. The index must not be null, because equals is
		// called on it.
		return myIndex.equals("") ? myName : myName + "[" + myIndex + "]";
	}
}
