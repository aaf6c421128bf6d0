package com.ibm.able.beans.decisiontree;

/**
 * Builds the decision tree structure
 *
 */
public class TreeStructure {

	TreeNode root;
	Data data;

	/**
	 * Marks features already used on the current root-to-node path, so a feature is not split on
	 * twice along one branch.
	 */
	boolean[] testedFeats;

	static final short MIN_EXAMPLES_NODE = 3;

	/**
	 * Constructor for TreeStructure.
	 * 
	 * @param Data
	 *            data - data
	 */
	TreeStructure(Data data) {
		this.data = data;
	}

	/**
	 * Calls generateTree() for generating decision tree.
	 * 
	 */
	public TreeNode buildTree() {

		testedFeats = new boolean[data.noFeats];
		for (int i = 0; i < data.noFeats; i++) {
			testedFeats[i] = false;
		}

		// Sample ranges are half-open, [sampleFirst, sampleLast), over the training arrays, which
		// divideSample reorders in place.
		root = generateTree(0, data.noTrainExamples);

		return root;
	}

	/**
	 * Generates decision tree.
	 * 
	 * @param int sampleFirst - first example in sample
	 * @param int sampleLast - first example NOT in sample
	 */
	public TreeNode generateTree(int sampleFirst, int sampleLast) {

		// Get majority class and its count
		int[] classFreq = new int[data.noClasses];
		for (int i = 0; i < data.noClasses; i++) {
			classFreq[i] = 0;
		}
		for (int i = sampleFirst; i < sampleLast; i++) {
			classFreq[data.valsTrainClass[i]]++;
		}
		// Ties go to the lowest class index, because only a strictly greater count replaces the
		// current majority.
		int majClass = 0;
		for (int j = 0; j < data.noClasses; j++) {
			if (classFreq[j] > classFreq[majClass]) {
				majClass = j;
			}
		}
		int countClass = classFreq[majClass];

		int sampleSize = sampleLast - sampleFirst;
		TreeNode treeNode = new TreeNode(majClass, countClass, sampleSize,
				sampleSize - countClass);

		// If the size of the sample set at this node is less than
		// MIN_EXAMPLES_NODE, or if it contains only one class, then it is a
		// leaf
		if ((sampleSize < MIN_EXAMPLES_NODE) || (sampleSize == countClass)) {
			treeNode.type = TreeNode.LEAF;
			return treeNode;
		}

		// Select the best feature for node generation
		EvaluationMetric evaluationMetric = new EvaluationMetric(data);
		treeNode.selectFeat = evaluationMetric.selectBestFeat(sampleFirst,
				sampleLast, testedFeats);

		// If every feature is tested, then it is a leaf
		if (treeNode.selectFeat == -1) {
			treeNode.type = TreeNode.LEAF;
			return treeNode;
		}

		// Divide sample space according to the selected feature
		// into mutually disjoint sets
		short noClasses = data.countNominal[treeNode.selectFeat];
		// Returns noClasses + 1 boundaries; value k occupies [sampleSplit[k], sampleSplit[k+1]).
		int[] sampleSplit = divideSample(sampleFirst, sampleLast,
				treeNode.selectFeat, noClasses);

		// Continue recursive tree generation
		int splitIndex;
		int splitFrom;
		int splitTo;

		// Set only while building the children and cleared afterwards, so sibling subtrees may
		// still use this feature.
		testedFeats[treeNode.selectFeat] = true;
		treeNode.branch = new TreeNode[noClasses];
		for (splitIndex = 0; splitIndex < noClasses; splitIndex++) {
			// An equal pair of boundaries means no training example has this value.
			if (sampleSplit[splitIndex] < sampleSplit[splitIndex + 1]) {
				splitFrom = sampleSplit[splitIndex];
				splitTo = sampleSplit[splitIndex + 1];
				treeNode.branch[splitIndex] = generateTree(splitFrom, splitTo);
			} else {
				/*
				 * When one of the attribute values is not present in training
				 * set, create a node corresponding to this value, assign the
				 * same class to this node as the class of the node where all
				 * other data are located(parent node). The size of this node,
				 * the number of cases and the number of errors equal to zero.
				 */
				treeNode.branch[splitIndex] = new TreeNode(majClass, countClass,
						0, 0);
				treeNode.branch[splitIndex].type = TreeNode.LEAF;
			}
		}
		testedFeats[treeNode.selectFeat] = false;

		// Count the number of errors in the complete subtree
		treeNode.noErrors = 0;
		for (int i = 0; i < noClasses; i++) {
			treeNode.noErrors += treeNode.branch[i].noErrors;
		}

		// If the errors in the entire subtree >= errors at this node,
		// then the subtree is not useful, choose a leaf instead
		if (treeNode.noErrors >= sampleSize - countClass) {
			treeNode.type = TreeNode.LEAF;
			treeNode.noErrors = sampleSize - countClass;
		}

		return treeNode;
	}

	/**
	 * Divides sample space according to feature.
	 * 
	 * @param int sampleFirst - first example in sample
	 * @param int sampleLast - first example NOT in sample
	 * @param int featIndex - node index
	 * @param int noNominal - number of nominal values
	 */
	public int[] divideSample(int sampleFirst, int sampleLast,
			int featIndex, int noNominal) {

		// One entry per value plus a final end marker, for example noNominal 3 gives 4 boundaries.
		int[] locations = new int[noNominal + 1];

		locations[0] = sampleFirst;

		// Pass i collects value i-1 at the front of the unsorted part, so values end up grouped in
		// ascending order; each pass scans the rest of the range.
		for (int i = 1; i <= noNominal; i++) {

			int start = locations[i - 1];

			for (int j = start; j < sampleLast; j++) {
				if (data.valsTrainNominal[j][featIndex] == i - 1) {

					// Swap elements in data
					if (j != start) {

						// Rows and class labels are swapped together so each example keeps its
						// class.
						short[] temp_ex = data.valsTrainNominal[start];
						data.valsTrainNominal[start] = data.valsTrainNominal[j];
						data.valsTrainNominal[j] = temp_ex;

						short temp_cl = data.valsTrainClass[start];
						data.valsTrainClass[start] = data.valsTrainClass[j];
						data.valsTrainClass[j] = temp_cl;
					}

					start++;
				}
			}

			locations[i] = start;
		}

		return locations;
	}

	private static String Copyright() {
		return "(C) Copyright IBM Corporation 2000.";
	}

}
