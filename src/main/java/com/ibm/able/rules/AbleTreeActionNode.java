package com.ibm.able.rules;

import com.ibm.able.Able;

import java.util.Vector;

/**
 * This class is used by the tree parser to build trees.
 * The nodes of a tree contain Conditions or Actions.
 * This class is used to hold the vector of Actions on a path.
 */

public class AbleTreeActionNode extends AbleTreeNode {
    static final long serialVersionUID = 2004060100000000001L;
    /**
     * Starts as an empty Vector so addAction works on a default node; the Vector constructor and
     * setActions replace it without copying.
     */
    protected Vector actions = new Vector();
    /**
     * Stays null until makeExecutable or convertToAbleRules builds consequent clauses from the
     * actions.
     */
    protected Vector myAbleActions;

    /** Create an empty default AbleTreeActionNode. */
    public AbleTreeActionNode() {
    }

    /**
     * Create a new AbleTreeActionNode with a single AbleTreeAction as it's content.
     * @param action The AbleTreeAction of this node.
     */
    public AbleTreeActionNode( AbleTreeAction action ) {
        actions.add( action );
    }

    /**
     * Create a new AbleTreeActionNode with a list of AbleTreeActions as it's content.
     * @param actions The Vector of AbleTreeAction  of this node.
     */
    public AbleTreeActionNode( Vector actions ) {
        // The caller's Vector is kept as is, so later changes by the caller are seen by this node.
        this.actions = actions;
    }

    /** Get the list of AbleTreeActions under this node. */
    public Vector getActions() {
        return actions;
    }

    /**
     * Set the list of AbleTreeActions under this node.
     * @param actions The Vector of AbleTreeActions that are under this node.
     */
    public void setActions( Vector actions ) {
        this.actions = actions;
    }

    /**
     * Add the vector of actions to this node's existing actions.
     * @param verr The Vector of actions to add.
     */
    public void addActions( Vector verr ) {
        // Passing null throws NullPointerException from addAll.
        actions.addAll( verr );
    }

    /**
     * Add the action to this node's existing actions.
     * @param ter The action to add.
     */
    public void addAction( AbleTreeAction ter ) {
        actions.add( ter );
    }

    /** Get this node's Vector of Able actions. */
    public Vector getAbleActions() {
        return myAbleActions;
    }

    /**
     * Set this node's Vector of Able actions.
     * @param vector The Vector of Able Actions.
     */
    public void setAbleActions( Vector vector ) {
        this.myAbleActions = vector;
    }

    /** Return the ARML String representation of this node. */
    public String armlString() {
        StringBuffer sb = new StringBuffer();
        sb.append( "      <ActionNode>" ).append( Able.LS ); //$NON-NLS-1$
        for ( int i = 0; i < actions.size(); i++ ) {
            AbleTreeAction action = (AbleTreeAction)actions.get( i );
            sb.append( "      <TreeAction>" ).append( action.term.armlString( "Term", action.termRef ) ); //$NON-NLS-1$  //$NON-NLS-2$
            sb.append( action.value.armlString( "Value", null ) ).append( "</TreeAction>" ).append( Able.LS ); //$NON-NLS-1$  //$NON-NLS-2$
        }
        sb.append( "      </ActionNode>" ).append( Able.LS ); //$NON-NLS-1$
        return sb.toString();
    }

    /** Return a String representation of this node. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Each action contributes its own "  then" line, so an empty action list yields an empty
        // string.
        for ( int i = 0; i < actions.size(); i++ ) {
            sb.append( ((AbleTreeAction)actions.get( i )).toString() );
        }
        return sb.toString();
    }
}
