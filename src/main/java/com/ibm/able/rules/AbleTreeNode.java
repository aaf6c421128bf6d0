package com.ibm.able.rules;

import java.io.Serializable;

/**
 * AbleTreeNode is a superclass for decision tree nodes.
 * The nodes of a tree contain Conditions or Actions, but this represents the superclass.
 *
 */

public class AbleTreeNode implements Serializable {

    /** Return the ARML String representation of this node; a node of neither tree type writes nothing. */
    public String armlString() {
        return ""; //$NON-NLS-1$
    }
}
