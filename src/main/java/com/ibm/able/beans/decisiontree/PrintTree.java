package com.ibm.able.beans.decisiontree;

/**
*  This class is used to print a decision tree.  It is actually a programmer
*  assist -- mainly for testing.
*
*/
public class PrintTree {

	Data data;
	TreeNode root;

	/**
	 * Constructor
	 * 
	 * @param Data
	 *            data - data
	 * @param TreeNode
	 *            root - root of tree
	 */
	PrintTree(Data data, TreeNode root) {
		this.data = data;
		this.root = root;
	}

	/**
	 * Displays tree structure.
	 * 
	 */
	public void displayTree() {
		System.out.println("\n\tDecision Tree Structure: ");
		showTree(root, 0);
	}

	/**
	 * Displays tree structure (Recursive).
	 * 
	 * @param TreeNode
	 *            treeNode - node
	 * @param int level - level of node
	 */
	public void showTree(TreeNode treeNode, int level) {
		// Recursion ends only at LEAF nodes; a NON_LEAF node must have a branch array with
		// countNominal[selectFeat] entries.
		if (treeNode.type == TreeNode.LEAF) {
			System.out.print("\tClass: "
			                 + data.namesClass[treeNode.majClass]);
			System.out.println(" (" + treeNode.countClass + "/"
			                   + treeNode.size + ")");
		} else {
			// Children print one level deeper; the increment happens once, before the loop, so all
			// siblings share the same level number.
			level++;
			// Nominal feature values are branch indices, so branch k holds the examples whose
			// value of selectFeat is k; the loop prints every branch, empty ones included.
			for (int branchCount = 0; branchCount < data.countNominal[treeNode.selectFeat]; branchCount++) {
				System.out.print("\n\t(" + level + ") ");
				System.out.println("\tIf ("
				                   + data.namesNominal[treeNode.selectFeat]
					                   + " = "
					                   + data.namesValsNominal[treeNode.selectFeat][branchCount]
					                                                                + ")");
				showTree(treeNode.branch[branchCount], level);
			}
		}
	}

	private static String Copyright() {
		return "(C) Copyright IBM Corporation 2000.";
	}
}
