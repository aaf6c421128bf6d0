package com.ibm.able.rules;

import java.util.Vector;

/**
 * This class is only used by the parser to create edge alternatives.
 */

public class AbleTreeCondition implements java.io.Serializable {

    protected String termRef = null;
    protected AbleTreePartialExpression term = null;
    /**
     * Starts empty so addValue works without a prior setValues; a Vector passed in is stored
     * without copying.
     */
    protected Vector values = new Vector();

    /** Create a default AbleTreeCondition. */
    public AbleTreeCondition() {
    }

    /**
     * Create an AbleTreeCondition with the given term.
     * @param term The term of this condition.
     */
    public AbleTreeCondition( AbleTreePartialExpression term ) {
        this.term = term;
    }

    /**
     * Create a new AbleTreeCondition.
     * @param term The term of this condition.
     * @param values The values of this condition.
     */
    public AbleTreeCondition( AbleTreePartialExpression term, Vector values ) {
        this.term = term;
        this.values = values;
    }

    /** Get the term for this object. */
    public AbleTreePartialExpression getTerm() {
        return term;
    }

    /**
     * Set the term for this object.
     * @param term The AbleTreePartialExpression of this AbleTreeCondition.
     */
    public void setTerm( AbleTreePartialExpression term ) {
        this.term = term;
    }

    /** Get the vector of values on this AbleTreeCondition. */
    public Vector getValues() {
        return values;
    }

    /**
     * Set the vector of values on this AbleTreeCondition.
     * @param values The vector of AbleTreePartialExpressions that are the values of this AbleTreeCondition.
     */
    public void setValues( Vector values ) {
        this.values = values;
    }

    /**
     * Add a vector of values to this node.
     * @param verr The vector of values to add to this node.
     */
    public void addValues( Vector verr ) {
        // A null argument throws NullPointerException; the addition appends after existing values
        // in order.
        values.addAll( verr );
    }

    /**
     * Add a value to this vector of values.
     * @param ter The AbleTreePartialExpression to add as a value to this object.
     */
    public void addValue( AbleTreePartialExpression ter ) {
        values.add( ter );
    }
}
