/*
 * Builds and uses a decision tree over a Data set. buildHypothesis builds the tree through
 * TreeStructure and keeps its root. The print and classify methods pass that root, with the same
 * data, to PrintTree or ClassifyTree. Only buildHypothesis sets root, so it must run before the
 * others, which would otherwise pass a null root.
 */
package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

public class DecisionTree extends LearningAlgorithm implements Serializable {

    public static final String Copyright = "(C) Copyright Sample Works 2000."; 

    // serial UID
    static final long serialVersionUID = 2000100100000000001L;

    /** Train flag */
    public static final short TRAIN = 0;

    /** Test flag */
    public static final short TEST = 1;

    /** Run flag */
    public static final short RUN = 2;

    /** Root of the tree */
    TreeNode root;

    public void readOptions() {
    }

    public void buildHypothesis(final Data data) {
	TreeStructure tree;
	
	tree = new TreeStructure(data);
	root= tree.buildTree();
    }

    public TreeNode getRoot() {
        return root;
    }

    public void pruneHypothesis(final Data data) {
    }

    public void printHypothesis(final Data data) {
	PrintTree tree= new PrintTree(data, root);
	tree.displayTree();
    }

    public void outputStats() {
    }

    public void classifyBatch(final Data data) {
	ClassifyTree tree = new ClassifyTree(data, root);
	
	tree.getResults("training");
	tree.getResults("testing");
    }

    /**
     * A fresh ClassifyTree is built on each call; the result is whatever assignClass returns for
     * this example, starting from the stored root.
     */
    public short classifyOneExample(final Data data, final short[] example) {
	ClassifyTree tree = new ClassifyTree(data, root);
	return tree.assignClass(example, root);
    }
}
