package com.ibm.able.rules;

import com.ibm.able.Able;

import java.util.Vector;

/**
 * This class is used by the tree parser to build trees.
 * The nodes of a tree contain Conditions or Actions
 *
 * AbleTreeConditionNode holds a term and the edges leaving this decision tree node.
 * An edge consists of a pointer to another node (term or action) and an evaluatable condition.
 *
 */

public class AbleTreeConditionNode extends AbleTreeNode {
    static final long serialVersionUID = 2004060100000000001L;
    protected String termRef = null;
    protected AbleTreePartialExpression term = null;
    /**
     * Edge order matters: evaluation stops at the first true edge, and the if-then-else form
     * places the first edge as THEN and later ones as ELSE.
     */
    protected Vector edges = new Vector();

    /** Create a default AbleTreeConditionNode. */
    public AbleTreeConditionNode() {
    }

    /**
     * Create a new AbleTreeConditionNode with the given term.
     * @param term An AbleTreePartialExpression of the term tested by this node.
     */
    public AbleTreeConditionNode( AbleTreePartialExpression term ) {
        this.term = term;
    }

    /**
     * Create a new AbleTreeConditionNode with the given term.
     * @param termRef A String reference for the term.
     * @param term An AbleTreePartialExpression of the term tested by this node.
     */
    public AbleTreeConditionNode( String termRef, AbleTreePartialExpression term ) {
        this.termRef = termRef;
        this.term = term;
    }

    /** Get the constituent term parts. */
    public AbleTreePartialExpression getTerm() {
        return term;
    }

    /**
     * Set the term for this object.
     * @param term The AbleTreePartialExpression of this AbleTreeConditionNode.
     */
    public void setTerm( AbleTreePartialExpression term ) {
        this.term = term;
    }

    /**
     * Set the String ref for this node.
     * @param termRef The reference for this term.
     */
    public void setTermRef( String termRef ) {
        this.termRef = termRef;
    }

    /** Get the list of TreeEdges under this node. */
    public Vector getEdges() {
        return edges;
    }

    /**
     * Set the list of TreeEdges under this node.
     * @param edges The edges to set for this node.
     */
    public void setEdges( Vector edges ) {
        this.edges = edges;
    }

    /**
     * Add the vector of edges to this node's existing edges.
     * @param verr The Vector of edges to add.
     */
    public void addEdges( Vector verr ) {
        edges.addAll( verr );
    }

    /**
     * Add the edge to this node's existing edges.
     * @param ter The edge to add.
     */
    public void addEdge( AbleTreeEdge ter ) {
        edges.add( ter );
    }

    /** Return the ARML String representation of this node, with its edges and their child nodes. */
    public String armlString() {
        StringBuffer sb = new StringBuffer();
        sb.append( "      <ConditionNode>" ).append( term.armlString( "Term", termRef ) ).append( Able.LS ); //$NON-NLS-1$  //$NON-NLS-2$
        for ( int i = 0; i < edges.size(); i++ ) {
            AbleTreeEdge edge = (AbleTreeEdge)edges.get( i );
            sb.append( "      <Edge>" ).append( edge.value.armlString( "Value", edge.valueRef ) ).append( Able.LS ); //$NON-NLS-1$  //$NON-NLS-2$
            sb.append( edge.getChildNode().armlString() );
            sb.append( "      </Edge>" ).append( Able.LS ); //$NON-NLS-1$
        }
        sb.append( "      </ConditionNode>" ).append( Able.LS ); //$NON-NLS-1$
        return sb.toString();
    }

    /** Return a String representation of this AbleTreeConditionNode. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        AbleTreeEdge ttt;
        // Throws NullPointerException if no term was set, even when there are no edges.
        String term_String = new StringBuffer().append( "term: " ).append( term.toString() ).toString();
        String ssss = term_String;
        // With edges "=1" and "=2" on term x the output is "term: x edge: =1 or term: x edge: =2";
        // with no edges the result is empty.
        for ( int i = 0; i < edges.size(); i++ ) {
            ttt = (AbleTreeEdge)edges.get( i );
            sb.append( ssss );
            String resultString = null;
            resultString = new StringBuffer().append( " edge: " ).append( ttt.toString() ).toString();
            sb.append( resultString );
            // The " or " prefix is added once after the first edge, so later edges reuse the same
            // prefixed text instead of stacking prefixes.
            if ( i == 0 )
                ssss = new StringBuffer().append( " or " ).append( ssss ).toString();

        }
        return sb.toString();
    }
}
