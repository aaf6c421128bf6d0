/*
 * Base for Petri net places and transitions: keeps lists of input and output arcs and ties them to
 * the buffer connections drawn between beans. Adding a source connection between two Petri nodes
 * builds an AblePetriArc for it. Removing a source or destination connection drops the matching
 * input or output arc.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public class AblePetriNode extends AbleObject implements Serializable {

	static final long serialVersionUID = 2005020100000000001L;

	/**
	 * Both arc lists stay null until they are set or first added to, so callers of the getters
	 * must allow for null.
	 */
	protected java.util.Vector myInputArcs;
	protected java.util.Vector myOutputArcs;

	public AblePetriNode() {
		super();
	}

	public AblePetriNode(java.lang.String pName) {
		super(pName);
	}

	public String getName() {
		return name;
	}

	public void setInputArcs(Vector pInputs) {

		myInputArcs = pInputs;

	}

	public Vector getInputArcs() {
		return myInputArcs;
	}

	/**
	 * The list is created lazily, and an arc already present by equals is not added again, so
	 * repeated calls are harmless.
	 */
	public void addInputArc(AblePetriArc input) {
		if (myInputArcs == null) {
			myInputArcs = new java.util.Vector();
		}
		if (!myInputArcs.contains(input)) {
			myInputArcs.add(input);
		}
	}

    /**
     * On a null list this leaves an empty list behind; removing an arc that is absent does
     * nothing.
     */
    public void removeInputArc(AblePetriArc input) {
        if (myInputArcs == null) {
            myInputArcs = new java.util.Vector();
        }
        myInputArcs.remove(input);
    }

	public void setOutputArcs(Vector pOutputs) {
		myOutputArcs = pOutputs;
	}

	public Vector getOutputArcs() {

		return myOutputArcs;
	}

	public void addOutputArc(AblePetriArc output) {
		if (myOutputArcs == null) {
			myOutputArcs = new java.util.Vector();
		}
		if (!myOutputArcs.contains(output)) {
			myOutputArcs.add(output);
		}
	}

    public void removeOutputArc(AblePetriArc output) {
        if (myOutputArcs == null) {
            myOutputArcs = new java.util.Vector();
        }
        myOutputArcs.remove(output);
    }

	/**
	 * Records the connection and fires the change event here rather than calling the superclass
	 * version, then builds an arc only when both ends are Petri nodes.
	 */
	public void addSourceBufferConnection(AbleBufferConnection buf) {

		sourceBufferConnections.addElement(buf);
		chgSupport.firePropertyChange("sourceBufferConnections", null, buf);
		changed = true;

		// Now add an AblePetriArc if both ends are AblePetriNodes
		AbleBean src = buf.getSource();
		AbleBean dest = buf.getDest();
		if ((src instanceof AblePetriNode) && (dest instanceof AblePetriNode)) {
			AblePetriArc arc;
			// A place as source gives a place-to-transition arc; any other node as source is taken
			// as a transition feeding a place.
			if (src instanceof AblePetriPlace) { // an input arc
				arc = new AblePetriArc((AblePetriPlace)src, (AblePetriTransition)dest);
			} else { // an output arc
				arc = new AblePetriArc((AblePetriTransition)src, (AblePetriPlace)dest);
			}
			arc.setBufferConnection(buf);
		}
	}

	/**
	 * A source-side connection maps to an input arc: the first arc whose source and target are the
	 * very same objects as the connection's ends is removed.
	 */
	public void removeSourceBufferConnection(AbleBufferConnection buf) {
		super.removeSourceBufferConnection(buf);

		if (myInputArcs == null) {
			return;
		}
		AbleBean src = buf.getSource();
		AbleBean dest = buf.getDest();
		Iterator iter = myInputArcs.iterator();
		while (iter.hasNext()) {
			AblePetriArc arc = (AblePetriArc)iter.next();
			if ((src == arc.getSource()) && (dest == arc.getTarget())) {
				myInputArcs.remove(arc);
				// Stopping right after the removal matters, because advancing the iterator after a
				// direct Vector.remove would throw ConcurrentModificationException.
				break;
			}
		}
	}

	/**
	 * Returns a shallow copy, so adding to or removing from the result leaves this node's list
	 * unchanged.
	 */
	public Vector getSourceBufferConnections() {
		return ((Vector)sourceBufferConnections.clone());
	}

	/**
	 * Unlike the source side, no arc is built here.
	 */
	public void addDestBufferConnection(AbleBufferConnection buf) {

		destBufferConnections.addElement(buf);
		chgSupport.firePropertyChange("destBufferConnections", null, buf);
		changed = true;

	}

	/**
	 * Mirrors the source-side removal, but searches the output arcs.
	 */
	public void removeDestBufferConnection(AbleBufferConnection buf) {
		super.removeDestBufferConnection(buf);

		if (myOutputArcs == null) {
			return;
		}
		AbleBean src = buf.getSource();
		AbleBean dest = buf.getDest();
		Iterator iter = myOutputArcs.iterator();
		while (iter.hasNext()) {
			AblePetriArc arc = (AblePetriArc)iter.next();
			if ((src == arc.getSource()) && (dest == arc.getTarget())) {
				myOutputArcs.remove(arc);
				break;
			}
		}
	}

	public Vector getDestBufferConnections() {
		return ((Vector)destBufferConnections.clone());
	}
}
