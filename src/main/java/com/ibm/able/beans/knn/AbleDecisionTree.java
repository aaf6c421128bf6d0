package com.ibm.able.beans.knn;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleX;
import com.ibm.able.beans.AbleAbstractImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.beans.filter.AbleTranslateTemplateProvider;
import com.ibm.able.data.AbleCategoricalField;
import com.ibm.able.data.AbleContinuousField;
import com.ibm.able.data.AbleDiscreteField;
import com.ibm.able.data.AbleField;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.able.Able;
import com.ibm.able.AbleState;

/**
 *  AbleDecisionTree implements a decision tree
 *  data mining agent.
 *
 */

public class AbleDecisionTree extends AbleObject implements AbleTranslateTemplateProvider, Serializable
{
	public static final String defaultName = AbleX.NlsMsg("DFLT_NAME_DecisionTree2");

	static final long serialVersionUID = 1999100100000000001L;

	public static final int PropertyMetricId = 9002;
	public static final String PropertyMetric = "Metric";

	public static final int PropertyDiscrId = 9003;
	public static final String PropertyDiscr = "Discretization";

	static final short MIN_EXAMPLES_NODE = 3;

	public double[] inNum;
	public double[] outNum;

	private int decisionTreeMode;

	public static final int TRAIN=0;
	public static final int TEST=1;
	public static final int RUN=2;

	public static final String[] MODE_NAMES = { "Train", "Test", "Run" };

	private long numRecords = 0;
	private int numAttributes = 0;
	private int numClasses = 0;

	private Vector table = null;
	private TreeNode root = null;
	boolean[] testedAttributes; // flag if attribute already tested

	//  Training parameters
	private int metric = 0;
	private int discretization = 10;

	private int numCorrectTestExamples = 0;
	private int numTestExamples = 0;
	private int currentTrainRecord = 0;
	private double error = -1.0;
	private double accuracy = -1.0;

	private int[] numAttributeValues = null;  // number of values for each Attribute
	private Vector currentLevel = null;
	private Vector nextLevel =  null;
	private Vector tree = null;

	private int nodeIndex = 0;

	private double[] currentTrainExample = null;
	private double[] currentTestExample = null;
	private double currentLearnedClass = 0.0;
	private double currentActualClass = 0.0;

	public double[] getInNum() { return inNum; }
	public double[] getOutNum() { return outNum; }

	/**
	 *  Constructs a default AbleDecisionTree.
	 *
	 *
	 *  @exception AbleException When creating or updating an AbleObject
	 *         cannot be accomplished.
	 *
	 */
	public AbleDecisionTree() throws AbleException { super(defaultName); }

	/**
	 *  Constructs an AbleDecisionTree by specifying its agent name.
	 *
	 *  @param  name Name of the agent.
	 *
	 *
	 *  @exception AbleException When creating or updating an AbleObject
	 *         cannot be accomplished.
	 *
	 */
	public AbleDecisionTree(String name) throws AbleException
	{
		super(name);
		// Only this constructor sets state 1026; the other constructors do not set a state.
		this.setState(AbleState.Uninitiated);
	}


	/**
	 *  Constructs an AbleDecisionTree by specifying its name and
	 *  parameters.
	 *
	 *  @param  name Name of the agent.
	 *  @param  metric Metric for best attribute selection.
	 *  @param  discretization Discretization level for numeric attributes.
	 *
	 *
	 *  @exception AbleException When creating or updating an AbleObject
	 *         cannot be accomplished.
	 *
	 */
	public AbleDecisionTree(String name, int metric, int discretization) throws AbleException {
		super(name);

		this.setMetric(metric);
		this.setDiscretization(discretization);

		setDefaults();
	}

	/**
	 *  sets default properties
	 *
	 *
	 *  @exception AbleException When set fails.
	 *
	 */
	protected void setDefaults() throws AbleException {
		this.setSleepTime(0L);
		this.setTimerEventProcessingEnabled(false);
		this.setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
	}

	/**
	 *  Returns the processing mode.
	 *
	 *  @return  The current processing mode of the agent.
	 */
	public int getDecisionTreeMode() { return decisionTreeMode; }

	/**
	 *  Set processing mode of the agent.
	 *
	 *  @param decisionTreeMode processing mode: <code>TRAIN</code>,
	 *  <code>TEST</code>, or <code>RUN</code>
	 */
	public void setDecisionTreeMode(int decisionTreeMode) {
		this.decisionTreeMode = decisionTreeMode;
	}


	/**
	 *  Set data dimensions: number of attributes, classes, training records.
	 *
	 *  @param numAttributes number of attributes
	 *  @param numClasses number of classes
	 *  @param numRecords number of training records.
	 */
	public void setDecisionTreeParameters(int numAttributes, int numClasses, long numRecords) {
		int oldNumAttributes = this.numAttributes;
		this.numAttributes = numAttributes;
		int oldNumClasses = this.numClasses;
		this.numClasses = numClasses;
		long oldNumRecords = this.numRecords;
		this.numRecords = numRecords;
	}


	/**
	 *  Sets Metric.
	 *
	 */
	public void setMetric(int metric) throws AbleException {
		int oldMetric = this.metric;
		this.metric = metric;

		super.chgSupport.firePropertyChange(PropertyMetric, new Integer(oldMetric), new Integer(metric));
	}

	/**
	 *  Returns Metric.
	 *
	 *  @return Metric.
	 */
	public int getMetric() { return metric; }


	/**
	 *  Sets Discretization level for numeric attributes.
	 *
	 */
	public void setDiscretization(int discretization) throws AbleException {
		int oldDiscretization = this.discretization;
		this.discretization = discretization;

		super.chgSupport.firePropertyChange(PropertyDiscr, new Integer(oldDiscretization), new Integer(discretization));
	}

	/**
	 *  Returns Discretization level for numeric attributes.
	 *
	 *  @return Discretization level.
	 */
	public int getDiscretization() { return discretization; }


	/**
	 *  Returns number of data records the agent was trained with.
	 *
	 *  @return Number of data records.
	 */
	public long getNumRecords() { return numRecords; }


	/**
	 *  Returns number of attributes of the input data records.
	 *
	 *  @return Number of attributes.
	 */
	public int getNumAttributes() { return numAttributes; }

	/**
	 *  Returns number of classes in the data records.
	 *
	 *  @return Number of classes.
	 */
	public int getNumClasses() { return numClasses; }

	/**
	 *  Returns number of test examples.
	 *
	 *  @return Number of test examples.
	 */
	public long getNumTestExamples() { return numTestExamples; }

	/**
	 *  Returns number of correct test examples.
	 *
	 *  @return Number of correct test examples.
	 */
	public long getNumCorrectTestExamples() { return numCorrectTestExamples; }

	/**
	 *  Returns accuracy.
	 *
	 *  @return Test accuracy of the decision tree.
	 */
	public double getAccuracy() { return accuracy; }

	/**
	 *  Returns test error.
	 *
	 *  @return Test error of the decision tree.
	 */
	public double getError() { return error; }

	/**
	 *  Returns current training example.
	 *
	 *  @return Current training example.
	 */
	public double[] getCurrentTrainExample() { return currentTrainExample; }


	/**
	 *  Returns current test example.
	 *
	 *  @return Current test example.
	 */
	public double[] getCurrentTestExample() { return currentTestExample; }


	/**
	 *  Returns class learned for current example.
	 *
	 *  @return Learned class.
	 */
	public double getCurrentLearnedClass() { return currentLearnedClass; }

	/**
	 *  Returns current actual class.
	 *
	 *  @return Current actual class.
	 */
	public double getCurrentActualClass() { return currentActualClass; }

	/**
	 *  Returns current training record index.
	 *
	 *  @return Current training record index.
	 */
	public double getCurrentTrainRecord() { return currentTrainRecord; }


	/**
	 *  Override the init method.  Get meta-information from parent agent.
	 *  Prepare the decision tree for training.
	 *
	 *  @exception AbleException Thrown if an error occurs during initialization.
	 */
	public void init() throws AbleException {

		// reset also restores the agent defaults through setDefaults.
		reset();

		currentTrainRecord = 0;
		currentLearnedClass = 0.0;
		currentActualClass = 0.0;

		// initialize main data structures
		if (table == null) {
			table = new Vector();
		} else {
			table.removeAllElements();
		}
		if (currentLevel == null) {
			currentLevel = new Vector();
		} else {
			currentLevel.removeAllElements();
		}
		if (nextLevel == null) {
			nextLevel = new Vector();
		} else {
			nextLevel.removeAllElements();
		}
		if (tree == null) {
			tree = new Vector();
		} else {
			tree.removeAllElements();
		}

		// Print out parameters
		if (super.trace.isLogging()) {
			String summary = new StringBuffer().append(
			                           metric)
			       .append(" ").append(
			                           discretization)
			       .append(" ").append(
			                           numAttributes)
			       .append(" ").append(
			                           numClasses)
			       .append(" ").append(
			                           numRecords)
			       .toString();
			super.trace.text(Able.TRC_MEDIUM, this, "init()",
			                 new StringBuffer().append(
			                            name).append(" agent, decision tree parameters = ").append(
			                            summary).toString());
		}

		// Set input data buffer and processing result accordingly
		inNum = new double[numAttributes];
		// The same arrays back the agent's input and output buffers, so writes to outNum are what
		// dataChanged publishes.
		super.inputBuffer = inNum;
		// Output slot 0 holds the predicted class and slot 1 the actual class, or 0.0 in RUN mode.
		outNum = new double[2];
		super.outputBuffer = outNum;
		currentTrainExample = new double[numAttributes];
		currentTestExample = new double[numAttributes];

		// Calculate number of possible values for each attribute
		numAttributeValues = calcNumAttributeValues();

		testedAttributes = new boolean[numAttributes];
		// Preset all attributes to false (not tested)
		for (int i = 0; i < numAttributes; i++) {
			testedAttributes[i] = false;
		}

		// Create the tree root node to hold the counts
		// of classes in the example set.
		root = new TreeNode();
		// The root keeps a count per class for the examples collected on the first pass.
		root.classDistribution = new int[numClasses];
		currentLevel.addElement(root);

		tree.addElement(root);

		super.init();
	}



	/**
	 *  Restore defaults of the agent.
	 *
	 *  @exception AbleException Thrown if an error occurs during run.
	 */
	public void reset() throws AbleException {

		numCorrectTestExamples = 0;
		numTestExamples = 0;
		error = -1.0;
		accuracy = -1.0;
		this.setDefaults();
	}


	/**
	 *  Reset the agent table.
	 *
	 *  @exception AbleException Thrown if an error occurs during run.
	 */
	public void resetTable() throws AbleException {

		table.removeAllElements();
	}

	private int[] calcNumAttributeValues() throws AbleException {

		int[] counts = new int[numAttributes];
		if (super.parent != null) {
			// The parent agent's data source is expected to be an AbleAbstractImport; its field
			// list is read in the same order as the attributes of the input record.
			Vector fieldList = ((AbleAbstractImport)(Object)((AbleDefaultAgent)super.parent).getDataSource()).getFieldList();
			// validity check
			if (fieldList.size() == 0) return null;
			for (int i = 0; i < fieldList.size(); i++) {
				AbleField field = (AbleField)fieldList.elementAt(i);
				if (field instanceof AbleCategoricalField) {
					counts[i] = field.getMap().size();
				} else if (field instanceof AbleContinuousField) {
					// Continuous fields get one value per discretization bucket, consistent with
					// the discretizing pre-operator in getInputFilter; other field types keep a
					// count of 0.
					counts[i] = discretization;
				}
			}
			return counts;
		}
		// input data not available yet
		return null;
	}


	private int getNumInstances(TreeNode node, int attribute, int value, Vector list) {


		int count = 0;
		for (int i = 0; i < list.size(); i++ ) {
			NodeAttrValClass nodeAttrValClass = (NodeAttrValClass)list.elementAt(i);
			if (nodeAttrValClass.getNode() == node &&
			    nodeAttrValClass.getAttribute() == attribute &&
			    nodeAttrValClass.getValue() == value ) {
				count += nodeAttrValClass.getCount();
			}
		}

		return count;
	}



	private int getNumInstances(TreeNode node, int attribute, int value, int classIndex, Vector list) {


		int count = 0;
		for (int i = 0; i < list.size(); i++ ) {
			NodeAttrValClass nodeAttrValClass = (NodeAttrValClass)list.elementAt(i);
			if (nodeAttrValClass.getNode() == node &&
			    nodeAttrValClass.getAttribute() == attribute &&
			    nodeAttrValClass.getValue() == value &&
			    nodeAttrValClass.getClasS() == classIndex ) {
				count += nodeAttrValClass.getCount();
			}
		}

		return count;
	}

	private int selectBestAttribute(TreeNode node) {


		int best = 0;
		double bestScore = 0.0;
		double score = 0.0;

		// The last attribute is the class label and is never a split candidate.
		for (int attr = 0; attr < (numAttributes-1); attr++) {  // exclude classes
			if (!testedAttributes[attr] ) {  // attribute can be evaluated
				switch (metric) {
				case 0:
					score = gainRatio(node, attr, node.classDistribution, table);
					break;
				case 1:
					score = chiSquare();
					break;
				case 2:
					score = laplace();
					break;
				case 3:
					score = gini();
					break;
				case 4:
					score = relief();
					break;
				case 5:
					score = contextInfo();
					break;
				case 6:
					score = intraInterDist();
					break;
				}
				// Only a strictly positive score counts; ties keep the lower attribute index.
				if (score > bestScore) {
					bestScore = score;
					best = attr;
				}
			}
		}

		// A zero best score means no attribute gives any gain, and the -1 tells expandNode to make
		// the node a leaf.
		if (bestScore == 0.0) {
			return (-1);
		}

		return(best);
	}

	private int sampleSize(int[] counts) {

		//return sum over all classes of counts vector
		int total = 0;
		for (int i = 0; i < counts.length; i++) {
			total += counts[i];
		}

		return total;
	}

	private void expandNode(TreeNode node, int[] counts) {

		// expandNode prepares a node before it is
		// processed.
		nodeIndex++;
		node.index = nodeIndex;
		// find majority class
		int majClass = 0;
		// unusedCount is never read.
		int unusedCount = 0; // not used
		for (int c = 0; c < numClasses; c++) {
			// Strict comparison keeps the lowest class index on a tie, so counts {2,2} give
			// majClass 0.
			if (counts[c] > counts[majClass]) {
				majClass = c;
			}
		}

		int majCount = counts[majClass];

		// finish the node (leaf or not?)
		node.noClasses = numClasses;
		node.size = sampleSize(counts);
		node.majClass = majClass;

		// A node becomes a leaf when it holds fewer than MIN_EXAMPLES_NODE (3) examples or all of
		// them are of the majority class; for example, counts {4,0} make a pure leaf with majClass
		// 0.
		if (sampleSize(counts) < MIN_EXAMPLES_NODE ||
		    sampleSize(counts) == majCount) {// node pure
			node.type = TreeNode.LEAF; // leaf
		}


		// at the interior nodes select best attribute
		if (node.type != TreeNode.LEAF) {
			node.selectAttribute = selectBestAttribute(node);
			if (node.selectAttribute == -1) {
				node.type = TreeNode.LEAF;
			}
		}

		if (node.type != TreeNode.LEAF) {// current node is not a leaf - expand it
			// One child is created per possible value of the split attribute; for a continuous
			// attribute that is the discretization level, for example 10 branches.
			node.branch = new TreeNode[numAttributeValues[node.selectAttribute]];
			for  (int b = 0; b < numAttributeValues[node.selectAttribute]; b++) {
				node.branch[b] = new TreeNode();
				node.branch[b].type = TreeNode.NON_LEAF; // interior
				tree.addElement(node.branch[b]);
				node.branch[b].classDistribution = new int[numClasses];
			}
			// add all node branches to next level of tree
			for  (int b = 0; b < numAttributeValues[node.selectAttribute]; b++) {
				nextLevel.addElement(node.branch[b]);
			}
		}
	}



	private TreeNode getTreeNode(TreeNode node) {

		for (int i = 0; i < tree.size(); i++) {
			if (((TreeNode)tree.elementAt(i)).getIndex() == node.getIndex()) {
				return (TreeNode)tree.elementAt(i);
			}
		}

		return null;
	}



	private void generateLevel(Vector list) {
		// process current level of the tree
		for (int i = 0; i < currentLevel.size(); i++) {
			TreeNode node = (TreeNode)currentLevel.elementAt(i);
			expandNode(node, node.classDistribution);
		}

		// update flag if that attribute in the tree
		// has already been tested by any node
		for (int i = 0; i < currentLevel.size(); i++) {
			TreeNode node = (TreeNode)currentLevel.elementAt(i);
			if (node.type == TreeNode.NON_LEAF) {
				testedAttributes[node.selectAttribute] = true;
			}
		}

		// prepare current level nodes for generating a new level
		if (!( nextLevel == null || nextLevel.size() == 0)) {
			currentLevel.removeAllElements();
			// A clone is taken because nextLevel is emptied on the next line.
			currentLevel = (Vector) nextLevel.clone();
			nextLevel.removeAllElements();
		}
	}


	private double gainRatio(TreeNode node, int attribute, int[] classCounts, Vector list) {

		// Calculate gainRatio using all records of current training sample

		double entropy = 0.0;
		double condEntropy = 0.0;
		double splitInfo = 0.0;

		double total = sampleSize(classCounts);

		for (int c = 0; c < numClasses; c++) {
			entropy -= (classCounts[c] / total) * log2 ((classCounts[c] / total));
		}

		for (int v = 0; v < numAttributeValues[attribute]; v++) {
			// Attribute values are expected as 1..numAttributeValues[attribute] and attribute
			// indices are passed 1-based, hence the +1 shifts.
			double valueCount = getNumInstances(node, attribute+1, v+1, list);
			if (valueCount != 0.0) {
				double valueEntropy = 0.0;
				for (int c = 0; c < numClasses; c++) {
					valueEntropy -=  (getNumInstances(node, attribute+1, v+1, c+1, list) /valueCount) *
					                 log2  (getNumInstances(node, attribute+1, v+1, c+1, list) / valueCount);
				}

				condEntropy += (valueCount / total) * valueEntropy;
			}
		}

		for (int v = 0; v < numAttributeValues[attribute]; v++) {
			splitInfo -= (getNumInstances(node, attribute+1, v+1, list) / total) *
			             log2((getNumInstances(node, attribute+1, v+1, list) / total) );
		}

		// With splitInfo of zero, every counted example has one value, and dividing would give NaN
		// or infinity, so the raw information gain is returned.
		if (splitInfo != 0.0) {
			return (entropy - condEntropy) / splitInfo;
		} else {
			return entropy - condEntropy;
		}
	}

	private float chiSquare() {

		return 1.0f;
	}

	private float gini() {

		return 1.0f;
	}


	private float laplace() {

		return 1.0f;
	}


	private float relief() {

		return 1.0f;
	}

	private float contextInfo() {

		return 1.0f;
	}

	private float intraInterDist() {

		return 1.0f;
	}

	private double log2(double value) {
		// Maps log2(0) to 0 so that empty classes or values add nothing to entropy instead of
		// producing NaN from 0 * -Infinity.
		if (value == 0.0) return 0.0;
		// The result is narrowed to float precision before returning as double.
		return (float) (Math.log(value) / Math.log(2));
	}

	private double getClass(double[] example, TreeNode node) {
		switch ( node.type ) {
		case TreeNode.LEAF: // leaf
			// Leaves return the class in the same 1-based form used for the training labels.
			return ((short)node.majClass)+1;
		case TreeNode.NON_LEAF: // interior
			// The attribute value is 1-based, so the value v selects branch v-1.
			if (example[node.selectAttribute] - 1 >= node.branch.length) {
				System.out.println("assignClass(example, node.branch[example[node.selectFeat]])");
				System.out.println("index Error!");
				System.out.println("example[node.selectFeat] = " + example[node.selectAttribute]);
				// On an out-of-range value the majority class is returned 0-based, unlike the
				// 1-based result of the leaf case.
				return (short) node.majClass;
			} else {
				return (getClass(example, node.branch[(int) example[node.selectAttribute] - 1]));
			}
		// Nodes of any type other than 0 or 1 classify as 0.
		default: return 0.0;
		}
	}

	private boolean containsNode(Vector nodes, TreeNode node) {
		boolean found = false;
		for (int i = 0; i < nodes.size(); i++) {
			if (((TreeNode)nodes.elementAt(i)).getIndex() == node.getIndex()) {
				found = true;
			}
		}

		return found;
	}


	private TreeNode findNodeInTree(double[] example, TreeNode node) {
		TreeNode found = null;
		if (node != null) {
			TreeNode n = new TreeNode();
			n = (TreeNode) node.clone();
			// Walks from the root along the example's attribute values and stops on reaching a
			// node of the level still being trained; found is a clone of that node's parent, and
			// stays null when the root itself is in currentLevel.
			while (n != null && !containsNode(currentLevel, n)) {
				found = (TreeNode)n.clone();
				if (n.branch != null) {
					n = n.branch[(int) example[n.selectAttribute] - 1];
				} else {
					n = null;
				}
			}
		}

		return found;
	}

	private boolean treeBuilt() {

		boolean result = true;
		if (currentLevel != null) {
			for (int i = 0; i < currentLevel.size(); i++) {
				if (((TreeNode)currentLevel.elementAt(i)).type != TreeNode.LEAF) { // all leaves?
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 *  Override the process method.  Go through the input buffers and bread crumb the decision tree.
	 *
	 *  @exception AbleException Thrown if an error occurs during process.
	 */
	public void process() throws AbleException {

		processBufferConnections();	// load input and output buffers

		if (decisionTreeMode == TRAIN) {
			currentTrainExample = (double[]) super.inputBuffer;
			// The last element of each training record is the class label, stored 1-based; slot
			// classLabel-1 of a classDistribution holds its count, so a label of 0 or above
			// numClasses throws ArrayIndexOutOfBoundsException.
			int classLabel = (int)currentTrainExample[currentTrainExample.length-1];

			// update classCtr for this instance
			TreeNode node = findNodeInTree(currentTrainExample, root);

			// A non-null node is the parent of the current-level node this example reached; the
			// example's value of the parent's split attribute picks which branch gets the class
			// count.
			if (node != null && node.type != TreeNode.LEAF ) {
				// findNodeInTree returns a clone, so the node stored in tree is looked up by index
				// to make the increment land on the real branch.
				TreeNode treeNode = getTreeNode(node);
				for (int v = 0; v < numAttributeValues[treeNode.selectAttribute]; v++) {
					if (currentTrainExample[treeNode.selectAttribute] == (v+1) ) {
						treeNode.branch[v].classDistribution[classLabel-1]++;
					}
				}
			} else if (node == null) {
				root.classDistribution[classLabel-1]++;
			}

			// add newly appeared attribute-value-class counts to table
			if (node != null && node.type != TreeNode.LEAF ) {
				for (int attr = 0; attr < (numAttributes - 1); attr++) {  // exclude classes
					if (!testedAttributes[attr] ) {  // attribute can be evaluated
						TreeNode treeNode = getTreeNode(node);
						Object o = null;
						// Counts are keyed on the branch node the example fell into, matching the
						// node that gainRatio later queries for that branch.
						TreeNode branchNode = (treeNode.branch[(int) currentTrainExample[treeNode.selectAttribute] - 1]);
						// Attribute and class are stored 1-based here, matching the attribute+1
						// and c+1 lookups in gainRatio and getNumInstances.
						NodeAttrValClass nodeAttrValClass = new NodeAttrValClass(branchNode, (attr+1), (int)currentTrainExample[attr], (int)currentTrainExample[currentTrainExample.length-1]);
						// contains and indexOf depend on NodeAttrValClass.equals; a new entry is
						// counted once before being added so the first occurrence gives a count of
						// 1.
						if (table.contains(nodeAttrValClass)) {
							((NodeAttrValClass)table.elementAt(table.indexOf(nodeAttrValClass))).incrementCount();
						} else {
							nodeAttrValClass.incrementCount();
							table.addElement(nodeAttrValClass);
						}
					}
				}
			} else if (node == null) {
				for (int attr = 0; attr < (numAttributes - 1); attr++) {  // exclude classes
					NodeAttrValClass nodeAttrValClass = new NodeAttrValClass(root, (attr+1), (int)currentTrainExample[attr], (int)currentTrainExample[currentTrainExample.length-1]);
					if (table.contains(nodeAttrValClass)) {
						((NodeAttrValClass)table.elementAt(table.indexOf(nodeAttrValClass))).incrementCount();
					} else {
						nodeAttrValClass.incrementCount();
						table.addElement(nodeAttrValClass);
					}
				}
			}

			currentTrainRecord++;
			// Training is level-by-level: the full data set is streamed once per tree level, and
			// only after numRecords examples does the next level get built from the counts
			// collected in table.
			if (numRecords == currentTrainRecord) {// generate new level
				generateLevel(table);
				// if all nodes are leaves - switch to testing
				if (treeBuilt()) {
					decisionTreeMode = TEST;
				} else {
					// The table only holds counts for the level just built, so it is cleared and
					// the record counter rewound before the data set is replayed for the next
					// level.
					resetTable();   // clear table
					currentTrainRecord = 0;
				}
			}
		} else if (decisionTreeMode == TEST) {
			// use the tree to assign class to current test example
			currentTestExample = (double[]) super.inputBuffer;
			currentLearnedClass = getClass(currentTestExample, root);
			currentActualClass = currentTestExample[numAttributes - 1];

			// tell the world
			outNum[0] = currentLearnedClass;
			outNum[1] = currentActualClass;
			numTestExamples++;
			if (currentLearnedClass == currentActualClass) {
				numCorrectTestExamples++;
			}
			// Accuracy is a running value over all test examples seen since the last reset.
			accuracy = (1.0 * numCorrectTestExamples) / numTestExamples;
			error = 1.0 - accuracy;
		} else if (decisionTreeMode == RUN) {
			currentTestExample = (double[]) super.inputBuffer;
			currentLearnedClass = getClass(currentTestExample, root);
			currentActualClass = 0.0;

			// tell the world
			outNum[0] = currentLearnedClass;
			outNum[1] = currentActualClass;
			// RUN examples raise the test count without touching accuracy or error.
			numTestExamples++;
		}

		dataChanged(super.outputBuffer);
	}


	/**
	 *  Generate translate templates for the decision tree agent.
	 *
	 */
	public void generateTranslateTemplates(AbleFilter mainFilter, AbleFilter targetFilter, Vector fields) throws AbleException {
		for (int i = 0; i < fields.size(); i++) {
			AbleField field = (AbleField)(fields.elementAt(i));
			AbleTranslateTemplate template = getInputFilter(field);
			mainFilter.addTemplateRec(template);
			if (field.getUsageString().equalsIgnoreCase("output")) {
				AbleTranslateTemplate template1 = getOutputFilter(field);
				targetFilter.addTemplateRec(template1);
				// A copy of the output template, with usage 1 and a name ending in _target, is
				// added so the target filter carries both the predicted and the actual class.
				AbleTranslateTemplate template2 = (AbleTranslateTemplate)template1.clone();
				template2.setUsage(AbleFilter.XOUTPUT);
				template2.setName(template1.getName() + "_target");
				targetFilter.addTemplateRec(template2);
			}
		}
	}

	/**
	 * Setup input filter for a data field.
	 */
	private AbleTranslateTemplate getInputFilter(AbleField field) {
		AbleTranslateTemplate newTemplate = null;

		if (field instanceof AbleCategoricalField) {
			newTemplate = new AbleTranslateTemplate(field.getName(), AbleFilter.XINPUT, 1, AbleFilter.XSYMBOL, 1, AbleFilter.XNUMBER, 1);
			AbleTranslateOperator op = new AbleTranslateOperator(AbleFilter.TABLE, (Hashtable)field.getMap(), "0", true);
			newTemplate.setOperator(op);
		} else if (field instanceof AbleDiscreteField) {
			newTemplate = new AbleTranslateTemplate(field.getName(), AbleFilter.XINPUT, 1, AbleFilter.XSYMBOL, 1, AbleFilter.XNUMBER, 1);
			AbleTranslateOperator op = new AbleTranslateOperator(AbleFilter.TABLE, (Hashtable)field.getMap(), "0", true);
			newTemplate.setOperator(op);
		} else if (field instanceof AbleContinuousField) {
			newTemplate = field.getInputTranslateTemplate();
			AbleContinuousField cField =  (AbleContinuousField)field;
			// Continuous inputs are bucketed between the field's min and max into discretization
			// levels, and the post-operator adds 1.0 so values come out 1-based, as the tree
			// expects.
			AbleTranslateOperator op = new AbleTranslateOperator(AbleFilter.DISCRETIZE, new double[] {cField.getMin(), cField.getMax(), discretization});
			newTemplate.setPreOperator(op);

			AbleTranslateOperator op1 = new AbleTranslateOperator(AbleFilter.ADD, new double[]{1.0});
			newTemplate.setPostOperator(op1);
		} else {
			newTemplate = field.getInputTranslateTemplate();
		}

		if (field.getUsageString().equalsIgnoreCase("ignore")) {
			newTemplate.setUsage(AbleFilter.XIGNORE);
		} else if (field.getUsageString().equalsIgnoreCase("output")) {
			newTemplate.setUsage(AbleFilter.XOUTPUT);
		}

		return newTemplate;
	}

	/**
	 * Setup output filter for a data field.
	 */
	private AbleTranslateTemplate getOutputFilter(AbleField field) {
		AbleTranslateTemplate newTemplate = field.getOutputTranslateTemplate();
		if (field instanceof AbleCategoricalField
		    ||		field instanceof AbleDiscreteField
		   ) {
			// Categorical and discrete outputs arrive as one numeric value, which the pre-operator
			// maps back through the field's value map.
			newTemplate.setInLength(1);
			newTemplate.setInType(AbleFilter.XNUMBER);
			AbleTranslateOperator op1 = new AbleTranslateOperator(AbleFilter.ROUND, (double[]) null);
			newTemplate.setPreOperator(op1);
		}
		return newTemplate;
	}

	/**
	 * @return Copyright string
	 */
	public static String Copyright() { return "(C) Copyright Example Vendor 1999, 2003."; }
}
