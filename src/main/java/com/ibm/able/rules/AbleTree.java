package com.ibm.able.rules;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Decision tree definition. Decision trees may be created from their ARML definition.
 * 
 */
public class AbleTree implements Serializable {          

	/**
	 * Changing this value makes previously serialized trees unreadable.
	 */
	static final long serialVersionUID = 2004060100000000001L ;


	protected static final boolean SYMMETRIC_EDEFAULT = false;

	
	/**
 	 * symmetric flag. Boolean value that is 
	 * <CODE>true</CODE> if this tree is symmetric; 
	 * <CODE>false</CODE> if this tree is not symmetric.
	 */
	protected boolean symmetric = SYMMETRIC_EDEFAULT;


	/**
	 * sharedConditions list. Contains the list of shared
	 * conditions. Shared conditions are used by multiple
	 * nodes in the tree. Each condition consists of a list of terms which are to be subsequently
	 * used in expressions to control traversal of non-leaf nodes.
	 * Each term should have a unique reference number (refnum) which is referenced elsewhere in the ruleset.
	 */
	protected Vector sharedConditions = new Vector();

	/*
	 * This hashtable contains the actual shared conditionRefnums as keys
	 * and the objects themselves as the associated values
	 */	
	protected Hashtable sharedConditionsTable = new Hashtable();


	/** sharedActionTerms list. Contains the list of shared action */
	protected Vector sharedActionTerms = new Vector();
	 
	/** This hashtable contains the actual shared actions terms Ref numbers as keys
	 *  and the objects themselves as the associated values 
	 */
	protected Hashtable sharedActionTermsTable = new Hashtable();

	/**
	 * rootNode. The root node of this tree.
	 */
	protected AbleTreeNode rootNode = null;


	/**
	 * Empty constructor.
	 */
	public AbleTree() {
		super();
	}


	/**
	 * Constructor specifying node, conditions and terms.
	 * 
	 * @param rootNode     the root node of the tree
	 * @param conditions   the list of shared conditions
	 * @param actionTerms  the list of shared action terms which are to be subsequently
	 * used in expressions defining actions to be executed and actions that control
	 * the determination of rule eligibility.
	 */
	public AbleTree(AbleTreeNode rootNode, Vector conditions, Vector actionTerms) {
		super();
		this.rootNode = rootNode;
		// The vectors are kept by reference, not copied. Their entries are not registered in the
		// lookup tables, so the resolve methods find none of them. A null vector here makes the
		// later add methods throw NullPointerException.
		this.sharedConditions = conditions;
		this.sharedActionTerms = actionTerms;
	}


	/**
	 * Returns the flag indicating whether this tree is symmetric or not
	 * @return Returns the symmetric flag
	 */
	public boolean isSymmetric() {
		return symmetric;
	}


	/**
	 * Sets the flag indicating whether this tree is symmetric or not
	 *
	 * @param flag the symmetric flag to set
	 */
	public void setSymmetric(boolean flag) {
		this.symmetric = flag;
	}

	/**
	 * Returns the list of shared conditions specified within this decision tree.
	 * @return Returns the shared conditions list.
	 */
	public Vector getSharedConditions() {
		// Returns the live list, so changes by the caller change the tree.
		return sharedConditions;
	}
	

	/**
	 * Sets the list of shared conditions that are to be subsequently
	 * used in expressions to control traversal of non-leaf nodes.
	 *
	 * @param conditions the shared conditions list to set
	 */
	public void setSharedConditions(Vector conditions) {
		// Replaces only the list. sharedConditionsTable keeps its entries, so earlier refs still
		// resolve.
		this.sharedConditions = conditions;
	}
	

	/**
	 * Adds the list of shared conditions that are to be subsequently
	 * used in expressions to control traversal of non-leaf nodes.
	 *
	 * @param more the shared conditions to add
	 */
	public void addSharedConditions(Vector more) {
		// This only extends the list. Unlike addSharedCondition, it registers nothing for lookup.
		this.sharedConditions.addAll(more);
	}

	/**
	 * Adds a shared condition and registers its term and values by uid.
	 *
	 * @param delta a shared condition to add
	 */
	public void addSharedCondition(AbleTreeCondition delta) {
		this.sharedConditions.add(delta);
		AbleTreePartialExpression term = delta.getTerm();
		// The term and each value share one table keyed by uid. A repeated uid replaces the
		// earlier entry, and a null uid throws NullPointerException because Hashtable rejects null
		// keys.
		sharedConditionsTable.put(term.getUid(),term);
		Vector termValues = delta.getValues();
		for (int i=0; i<termValues.size(); i++){
			AbleTreePartialExpression v = (AbleTreePartialExpression) termValues.get(i);
			sharedConditionsTable.put(v.getUid(),v);
		}
	}

	/**
	 * Resolve a condition term reference
	 */
	public AbleTreePartialExpression resolveSharedConditionRef(String ref) {
		// Returns null for a ref that was never registered through addSharedCondition.
		return (AbleTreePartialExpression) sharedConditionsTable.get(ref);
	}

	/**
	 * Resolve an action term reference
	 */
	public AbleTreePartialExpression resolveSharedActionTermRef(String ref) {
		return (AbleTreePartialExpression) sharedActionTermsTable.get(ref);
	}

	/**
	 * Returns the List of shared action terms which are to be subsequently
	 * used in expressions defining actions to be executed and actions that control
	 * the determination of rule eligibility.
	 *
	 * @see AbleTreePartialExpression
	 * @return Returns the action terms list.
	 */
	public Vector getSharedActionTerms() {
		return sharedActionTerms;
	}


	/**
	 * Sets the List of shared action terms which are to be subsequently
	 * used in expressions defining actions to be executed and actions that control
	 * the determination of rule eligibility.
	 *
	 * @see AbleTreePartialExpression
	 *
	 * @param actionTerms the action terms list to set
	 */
	public void setSharedActionTerms(Vector actionTerms) {
		this.sharedActionTerms = actionTerms;
	}
	
	
	/**
	 * Adds the List of shared action terms which are to be subsequently
	 * used in expressions defining actions to be executed and actions that control
	 * the determination of rule eligibility.
	 *
	 * @see AbleTreePartialExpression
	 *
	 * @param more the action terms to add
	 */
	public void addSharedActionTerms(Vector more) {
		// This only extends the list. Unlike addSharedActionTerm, it registers nothing for lookup.
		this.sharedActionTerms.addAll(more);
	}

	/**
	 * Adds a shared action term and registers it by uid.
	 *
	 * @see AbleTreePartialExpression
	 *
	 * @param delta the action term to add
	 */
	public void addSharedActionTerm(AbleTreePartialExpression delta) {
		this.sharedActionTerms.add(delta);
		// A repeated uid replaces the earlier entry.
		sharedActionTermsTable.put(delta.getUid(),delta);
	}
	/**
 	 * Returns the root node of this tree
	 * @return Returns the root node.
	 */
	public AbleTreeNode getRootNode() {
		return rootNode;
	}


	/**
	 * Sets the root node of this tree
	 *
	 * @param rootNode the root node to set
	 */
	public void setRootNode(AbleTreeNode rootNode) {
		this.rootNode = rootNode;
	}
	

	/**
	 * Returns true if this tree is empty or false otherwise
	 *
	 * @return boolean 
	 */
	public boolean isEmpty() {
		// Only the root is tested; the shared lists may still hold entries.
		return (rootNode == null);
	}


	/**
	 * Convert this decision tree into an ordered set of ARL rules.
	 * Currently does nothing.
	 */
	public void convertToRules() {
	}


	/**
	 * Produces an ARL description of this decision tree; currently empty.
	 * 
	 * @return   an empty String
	 */
	public String arlString() {
		return "";
	}
	 
	 
	/** Produces and returns the ARML (XML) elements of this decision tree, as read inside a TreeRule
	 *
	 * @return  	String containing the shared conditions, shared action terms and nodes of this tree
	 */
	public String armlString() {
		StringBuffer buf = new StringBuffer();
			
		// Shared entries come first so that the references in the nodes resolve when read back.
		for (int i=0; i<sharedConditions.size(); i++) {
			AbleTreeCondition c = (AbleTreeCondition) sharedConditions.get(i);
			buf.append("      <SharedCondition>" + c.getTerm().armlString("Term", null));       //$NON-NLS-1$ //$NON-NLS-2$
			for (int j=0; j<c.getValues().size(); j++)
				buf.append(((AbleTreePartialExpression) c.getValues().get(j)).armlString("Value", null));   //$NON-NLS-1$
			buf.append("</SharedCondition>" + Able.LS);   //$NON-NLS-1$
		}
		for (int i=0; i<sharedActionTerms.size(); i++)
			buf.append("      " + ((AbleTreePartialExpression) sharedActionTerms.get(i)).armlString("SharedActionTerm", null) + Able.LS);   //$NON-NLS-1$ //$NON-NLS-2$
		buf.append(rootNode.armlString());

		return buf.toString();
	}


	/**
	 * Returns a well-formed string representation of this tree object
	 * @return 	String containing a well-formed string representation of this tree
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		// Throws NullPointerException on an empty tree, where rootNode is null.
		buf.append(rootNode.toString());		
		return buf.toString();
	}



}
