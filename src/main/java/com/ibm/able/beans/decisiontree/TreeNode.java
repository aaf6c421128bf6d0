package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

/**
*  A node of a decision tree.
*/

public class TreeNode implements Serializable {

	//Necessary for serialization
	static final long serialVersionUID = 2000100100000000001L;

	static final short LEAF = 0;
	static final short NON_LEAF = 1;

	/**
	 * Set to NON_LEAF by the four-argument constructor; the builder turns it to LEAF when it stops
	 * splitting or prunes.
	 */
	short type;

	int majClass;
	int countClass;
	int size;
	/**
	 * For a leaf this is size minus countClass; for a kept inner node it is the sum of its
	 * branches' errors.
	 */
	int noErrors;
	/**
	 * Index of the nominal feature split on; only meaningful for NON_LEAF nodes, and -1 when no
	 * feature was left to choose.
	 */
	int selectFeat;
    /**
     * One child per nominal value of selectFeat; null for leaves.
     */
    TreeNode[] branch;

	/**
	 * Constructor for TreeNode.
	 * 
	 */
	TreeNode() {
	}

	/**
	 * Constructor for TreeNode.
	 * 
	 * @param int majClass - majority class
	 * @param int countClass - count of items in majority class
	 * @param int size - size of sample at node
	 * @param int noErrors - count of misclassifications at node
	 */
	TreeNode(int majClass, int countClass, int size, int noErrors) {
		this.type = NON_LEAF;
		this.majClass = majClass;
		this.countClass = countClass;
		this.size = size;
		this.noErrors = noErrors;
	}

	private static String Copyright() {
		return "(C) Copyright IBM Corporation 2000.";
	}
}
