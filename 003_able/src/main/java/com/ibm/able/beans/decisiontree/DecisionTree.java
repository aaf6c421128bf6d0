package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

/**
 * Implementation of the ID3 algorithm for decision trees.
 * ID3 constructs a decision tree
 * recursively by selecting for each node in the current layer of the tree an attribute
 * that best splits the training data. The hope is that the entropy of each partial
 * answer improves as a result of this split and that entropy over the tree as a whole
 * decreases. In this way, ID3 creates decision trees for the given set of examples.
 * Currently it supports only nominal features.
 * In summary, the decision tree algorithm implements the following steps:
 *<ol>
 * <li> For each node of the tree, make that node a leaf if all examples for that node
 *      are in the same class. If not, proceed with step 2
 * <li> For each feature, compute the information gain
 * <li> Select the feature with the maximum information gain
 * <li> Create as many nominal children of that node as possible values of
 *      the selected feature
 * <li> Partition the training examples to the corresponding children
 * <li> Build the tree for each child
 *</ol>
 * @see LearningAlgorithm
 * <P>
 */
public class DecisionTree extends LearningAlgorithm implements Serializable {
    public static final String Copyright = "(C) Copyright Sample Vendor 2000.";

    static final long serialVersionUID = 2000100100000000001L;

    public static final short TRAIN = 0;
    public static final short TEST = 1;
    public static final short RUN = 2;

    TreeNode root;


    public DecisionTree() {
    }

    public void readOptions() {
    }


    /**
     * All features must be nominal indexes when this runs, so real features are discretized first.
     */
    public void buildHypothesis(Data data) {
        TreeStructure TS = new TreeStructure(data);
        root = TS.buildTree();
    }

    public TreeNode getRoot() {
      return root;
    }

    public void pruneHypothesis(Data data) {
    }

    public void printHypothesis(Data data) {
        PrintTree PT = new PrintTree(data, root);
        PT.displayTree();
    }

    public void outputStats() {
    }


    /**
     * Needs root from buildHypothesis. It also needs test arrays loaded, because it reports on
     * both sets.
     */
    public void classifyBatch(Data data) {
        ClassifyTree CT = new ClassifyTree(data, root);
        CT.getResults("training");
        CT.getResults("testing");
    }


    /**
     * example holds one nominal index per feature, laid out like the rows produced by
     * Discretize.discretizeOneExample.
     */
    public short classifyOneExample(Data data, short[] example) {
        ClassifyTree CT = new ClassifyTree(data, root);
        return CT.assignClass(example, root);
    }


}
