package com.ibm.able.beans.decisiontree;

public class TreeStructure {

    static final short MIN_EXAMPLES_NODE = 3;

    TreeStructure(Data newData) {
        data = newData;
    }

    public TreeNode buildTree() {
        testedFeats = new boolean[data.noFeats];
        for (int i = 0; i < data.noFeats; i++) {
            testedFeats[i] = false;
        }
        root = generateTree(0, data.noTrainExamples);

        return root;
    }

    /**
     * Builds the subtree for training examples in the half-open range [first, last). It reorders
     * those rows in place, so callers must not rely on their order afterwards.
     */
    public TreeNode generateTree(int first, int last) {
        int i, j, domClass, countDomClass, sampleSize;
        short countValues;
        TreeNode node;

        int[] countClass = new int[data.noClasses];
        for (i = 0; i < data.noClasses; i++) {
            countClass[i] = 0;
        }

        // Counts each class in the range; class values must lie in 0..noClasses-1.
        for (j = first; j < last; j++) {
            countClass[data.valsTrainClass[j]]++;
        }

        // Ties go to the lowest class index, because only a strictly greater count replaces the
        // current one.
        domClass = 0;
        for (i = 0; i < data.noClasses; i++) {
            if (countClass[i] > countClass[domClass]) {
                domClass = i;
            }
        }
        countDomClass = countClass[domClass];
        sampleSize = last - first;

        // Starts with errors equal to the samples outside the majority class, e.g. 10 samples with
        // 7 of the majority give 3.
        node = new TreeNode(domClass, countDomClass, sampleSize, sampleSize - countDomClass);

        /* Uses a pre-pruning criterion to prevent the decision tree from over-fitting the training
        * examples and to reduce its size
        */
        if ((sampleSize < MIN_EXAMPLES_NODE) || (sampleSize == countDomClass)) {
            node.type = TreeNode.LEAF;
            return node;
        }
                                 /* Decisions are made recursively using a generate-and-test algorithm. */
        EvaluationMetric evalM = new EvaluationMetric(data);
        // A return of -1 means no feature is left to split on, so the node stays a leaf.
        node.selectFeat = evalM.selectBestFeat(first, last, testedFeats);
        if (node.selectFeat == -1) {
            node.type = TreeNode.LEAF;
            return node;
        }

        countValues = data.countNominal[node.selectFeat];
        int[] partition = divideSample(first, last, node.selectFeat, countValues); // calculates the first and  last examples for the new sub-branches

        // The flag is set only while this subtree is built and is cleared afterwards, so sibling
        // subtrees may still use the same feature.
        testedFeats[node.selectFeat] = true; // prevents nominal features that have already been selected from being used in another split test

        node.branch= new TreeNode[countValues];

        for (i = 0; i < countValues; i++) {              // grow the tree recursively
            // An empty partition gets a leaf that takes this node's majority class, with a size
            // and error count of 0.
            if (partition[i] < partition[i + 1]) {
                node.branch[i] = generateTree(partition[i], partition[i + 1]);
            }
            else {
                node.branch[i] = new TreeNode(domClass, countDomClass, 0, 0);
                node.branch[i].type = TreeNode.LEAF;
            }
        }
        testedFeats[node.selectFeat] = false;

                                 /* Uses a post-pruning technique to produce a node subtree */
        node.noErrors = 0;
        for (i = 0; i < countValues; i++) {
            node.noErrors += node.branch[i].noErrors;
        }
        // Collapses to a leaf when the children together make at least as many errors as labelling
        // every sample with the majority class. Ties are collapsed too.
        if (node.noErrors >= sampleSize - countDomClass) {
            node.type = TreeNode.LEAF;
            node.noErrors = sampleSize - countDomClass;
        }

        return node;
    }


    /**
     * Groups rows in [first, last) by their value of feat, swapping feature and class rows
     * together so they stay aligned. partition[v]..partition[v+1] holds the rows whose value is v.
     * Rows whose value is outside 0..countValues-1 end up after partition[countValues].
     */
    public int[] divideSample(int first, int last, int feat, int countValues) {
        int i, j;
        short[] valsTrainNominalTemp;
        short valsTrainClassTemp;

                                 /* Divides the samples according to the value for the nominal feature selected */
        int k = 0;
        int[] partition = new int[countValues + 1];
        partition[0] = first;
        for (i = 1; i <= countValues; i++) {
            k = partition[i - 1];
            // The scan starts at k, after the rows already grouped for lower values, so those rows
            // are never moved again.
            for (j = k; j < last; j++) {
                if (data.valsTrainNominal[j][feat] == i - 1) {                       // if the samples match the nominal values for the feature selected
                    if (j != k) {
                        valsTrainNominalTemp = data.valsTrainNominal[k];  // swap samples
                        data.valsTrainNominal[k] = data.valsTrainNominal[j];
                        data.valsTrainNominal[j] = valsTrainNominalTemp;
                        valsTrainClassTemp = data.valsTrainClass[k];
                        data.valsTrainClass[k] = data.valsTrainClass[j];
                        data.valsTrainClass[j] = valsTrainClassTemp;
                    }
                    k++;
                }
            }
            partition[i] = k;
        }
        return partition;
    }

    public static String Copyright() {
        return "(C) Copyright Acme Widgets 2000.";
    }

    TreeNode root;  /* root node of the decision tree */
    Data data;
    boolean[] testedFeats;

}
