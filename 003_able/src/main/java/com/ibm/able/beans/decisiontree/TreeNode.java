package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

/**
 * One node of the decision tree; inner nodes hold one branch per value of the feature named by
 * selectFeat.
 */
public class TreeNode implements Serializable {

    TreeNode() {
    }

    /**
     * Nodes start as NON_LEAF; the builder turns them into leaves when pre- or post-pruning stops
     * the split.
     */
    TreeNode(int dominantClass, int dominantClassCount, int sampleSize, int errors) {
        type = NON_LEAF;
        majClass = dominantClass;
        countClass = dominantClassCount;
        size = sampleSize;
        noErrors = errors;
    }

    public static String Copyright() {
        return "(C) Copyright Acme Widgets 2000.";
    }

    static final long serialVersionUID = 2000100100000000001L;    // NEED TO UPDATE WHEN CLASS CHANGES

    static final short LEAF = 0;  /* 0 if the node is a leaf node in the decision tree; 1 otherwise */
    static final short NON_LEAF = 1;

    short type;
    int majClass;  /* index of the majority class associated with the node */
    int countClass;  /* number of samples matching the majority class */
    int size;  /* number of samples associated with the node */
    int noErrors; /* number of classification errors at the node */
    int selectFeat;  /* nominal feature selected for generating a new branch */
    TreeNode[] branch;
}
