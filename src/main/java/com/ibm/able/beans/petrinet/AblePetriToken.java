package com.ibm.able.beans.petrinet;

import java.io.Serializable;

/**
 * A token in our process model represents an entity in a process.
 * The entity could be a part being assembled by a robot or a customer being served at a bank.
 */
public class AblePetriToken implements Serializable {

	static final long serialVersionUID = 2005020100000000001L;

	/**
	 * A token made with no value carries Boolean.TRUE.
	 */
	Object myValue;

	public AblePetriToken() {
		myValue = Boolean.TRUE;
	}

	public AblePetriToken(Object value) {
		myValue = value;
	}

	public Object getValue() {
		return this.myValue;
	}
}
