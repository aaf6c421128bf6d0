package com.ibm.able.rules;

import com.ibm.able.data.AbleExpression;

/**
 * This class is used by the parser defining a RULE.  A tree edge holds references to the node and a condition.
 *
 * */

public class AbleTreeEdge implements java.io.Serializable {
    static final long serialVersionUID = 2004060100000000001L;
    protected String valueRef = null;
    /**
     * The text is appended directly after the condition node's term to form an expression, so it
     * must begin with the operator, e.g. "= 5".
     */
    protected AbleTreePartialExpression value = null;
    protected AbleTreeNode decisionTreeNode = null;
    /**
     * Null until the owning AbleTreeRule parses this edge; eval reads it without a null check.
     */
    protected AbleExpression myAbleExpression = null;

    /** Create a default AbleTreeEdge. */
    public AbleTreeEdge() {
    }

    /**
     * Create a new AbleTreeEdge with the given value.
     * @param value The value for this edge.
     */
    public AbleTreeEdge( AbleTreePartialExpression value ) {
        this.value = value;
    }

    /** Get the child node of this edge. */
    public AbleTreeNode getChildNode() {
        // May be null; the rule walkers treat a node of neither tree type as doing nothing.
        return decisionTreeNode;
    }

    /**
     * Set the child node of this edge.
     * @param decisionTreeNode The AbleTreeNode for this edge.
     */
    public void setChildNode( AbleTreeNode decisionTreeNode ) {
        this.decisionTreeNode = decisionTreeNode;
    }

    /** Get the value for this edge. */
    public AbleTreePartialExpression getValue() {
        return value;
    }

    /**
     * Set the value for this edge.
     * @param value The AbleTreePartialExpression of the value.
     */
    public void setValue( AbleTreePartialExpression value ) {
        this.value = value;
    }

    /**
     * Set the String ref for this edge.
     * @param valueRef The reference for this value.
     */
    public void setValueRef( String valueRef ) {
        this.valueRef = valueRef;
    }

    /**
     * Set the AbleExpression for this edge.
     * @param ascn The AbleExpression for this edge.
     */
    public void setAbleExpression( AbleExpression ascn ) {
        this.myAbleExpression = ascn;
    }

    /** Get the AbleExpression for this edge. */
    public AbleExpression getAbleExpression() {
        return myAbleExpression;
    }

    /** Return a String representation of this AbleTreeEdge. */
    public String toString() {
        // Returns null when the value text is unset, and throws NullPointerException when no value
        // object is set.
        return value.getValue();
    }
}
