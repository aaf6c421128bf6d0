package com.ibm.able.rules;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * This class is used by the tree parser to build the rules.
 * AbleTreeAction is a class that holds an action (conclusion) of a rule.
 * An action consists of a term and the value assigned to it.
 */

public class AbleTreeAction implements Serializable {
    /**
     * Instances share one serialVersionUID value with the other tree classes; changing any field's
     * type breaks reading previously serialized actions.
     */
    static final long serialVersionUID = 2004060100000000001L;

    protected String termRef = null;
    protected AbleTreePartialExpression term = null;
    protected AbleTreePartialExpression value = null;

    /** Create a default AbleTreeAction. */
    public AbleTreeAction() {
    }

    /**
     * Create a new AbleTreeAction.
     * @param term An AbleTreePartialExpression of the term assigned by this action.
     * @param value An AbleTreePartialExpression of the value assigned by this action.
     */
    public AbleTreeAction( AbleTreePartialExpression term, AbleTreePartialExpression value ) {
        this.term = term;
        this.value = value;
    }

    /**
     * Create a new AbleTreeAction.
     * @param termRef A String reference for the term.
     * @param term An AbleTreePartialExpression of the term assigned by this action.
     * @param value An AbleTreePartialExpression of the value.
     */
    public AbleTreeAction( String termRef, AbleTreePartialExpression term, AbleTreePartialExpression value ) {
        this.termRef = termRef;
        this.term = term;
        this.value = value;
    }

    /** Returns an expression String for this action. */
    public String getExpressionString() {
        StringBuffer sb = new StringBuffer();
        // The term text and value text are joined with no separator, so the value string must
        // carry its own operator, e.g. "x" plus "= 5" gives "x= 5".
        sb.append( term.getValue().toString() );
        // A null value fragment appends the text "null" rather than failing; a null term or value
        // object throws NullPointerException.
        sb.append( value.getValue() );
        return sb.toString();
    }

    /** Get the constituent term parts. */
    public AbleTreePartialExpression getTerm() {
        return term;
    }

    /**
     * Set the String ref for this action.
     * @param termRef The reference for this term.
     */
    public void setTermRef( String termRef ) {
        this.termRef = termRef;
    }

    /**
     * Set the term for this action.
     * @param term The AbleTreePartialExpression of the term.
     */
    public void setTerm( AbleTreePartialExpression term ) {
        this.term = term;
    }

    /** Get the value assigned by this action. */
    public AbleTreePartialExpression getValue() {
        return value;
    }

    /**
     * Set the AbleTreePartialExpression value assigned by this action.
     * @param value The AbleTreePartialExpression  representation of the value.
     */
    public void setValue( AbleTreePartialExpression value ) {
        this.value = value;
    }

    /** Return the String representation of this AbleTreeAction. */
    public String toString() {
        StringBuffer sb = new StringBuffer( "  then ");
        // Unlike getExpressionString, a space separates term and value here, so this output is for
        // display and is not the text parsed into an AbleExpression.
        sb.append( term.toString() ).append( " " ).append( value.toString() ).append( Able.LS );
        return sb.toString();
    }
}
