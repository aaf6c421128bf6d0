package com.ibm.able.rules;

import com.ibm.able.data.AbleData;

import java.io.Serializable;

/**
 * This class holds the String representing a partial expression in a tree during parsing.
 * This class can hold an Able reference as well if it is there.
 *
 * */

public class AbleTreePartialExpression implements Serializable {
    static final long serialVersionUID = 2004060100000000001L;
    /**
     * Holds the raw text fragment, which may be a term or an operator-prefixed value to be
     * concatenated by the rule builder.
     */
    protected String value;
    /**
     * Only set by the two-argument constructor; no setter exists, so it is otherwise null.
     */
    protected String uid;

    /** Create an empty default AbleTreePartialExpression. */
    public AbleTreePartialExpression() {
    }

    /**
     * Create a new AbleTreePartialExpression with given String.
     * @param value The String value for this expression.
     */
    public AbleTreePartialExpression( String value ) {
        this.value = value;
    }

    /**
     * Create a new AbleTreePartialExpression with given String and reference id.
     * @param uid A reference id for this expression.
     * @param value The String value for this expression.
     */
    public AbleTreePartialExpression( String uid, String value ) {
        this.uid = uid;
        this.value = value;
    }

    /**
     * Set a new String value for this AbleTreePartialExpression.
     * @param value The String value for this expression.
     */
    public void setValue( String value ) {
        this.value = value;
    }

    /** Get the String value for this AbleTreePartialExpression. */
    public String getValue() {
        return value;
    }

    /** Get the String reference for this AbleTreePartialExpression. */
    public String getUid() {
        return uid;
    }

    /**
     * Return the ARML element for this AbleTreePartialExpression, e.g. &lt;Term uid="a" value="x"/&gt;,
     * or the reference element, e.g. &lt;TermRef&gt;a&lt;/TermRef&gt;, when it was given by reference.
     * @param tag The element name, e.g. Term or Value.
     * @param ref The uid this expression was referenced by, or null.
     */
    public String armlString( String tag, String ref ) {
        if ( ref != null )
            return new StringBuffer().append( "<" ).append( tag ).append( "Ref>" ).append( AbleData.escapeXMLString( ref ) ).append( "</" ).append( tag ).append( "Ref>" ).toString(); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
        String uidS = ( uid == null ) ? "" : new StringBuffer().append( " uid=\"" ).append( AbleData.escapeXMLString( uid ) ).append( "\"" ).toString(); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
        return new StringBuffer().append( "<" ).append( tag ).append( uidS ).append( " value=\"" ).append( AbleData.escapeXMLString( value ) ).append( "\"/>" ).toString(); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
    }

    /** Return the String representation of this AbleTreePartialExpression. */
    public String toString() {
        // Returns the fragment itself, which callers concatenate directly into expression text, so
        // any added formatting here changes parsing.
        return value;
    }
}
