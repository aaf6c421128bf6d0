/*
 * Classifies examples by walking a decision tree of TreeNode objects and counts misclassifications
 * over a stored training or test set. getResults picks that set's arrays from the shared Data by
 * mode. countErrorsBatch runs assignClass on each example, and assignClass recurses from the given
 * node until a leaf yields its majority class.
 */
package com.ibm.able.beans.decisiontree;

/**
 * The ClassifyTree class classifies examples with a decision tree and
 * reports the error statistics.
*/
        
public class ClassifyTree {

	/** data set */
	Data data;

  	/** decision tree */
	TreeNode root;
    
    ClassifyTree(Data data, TreeNode root) {
        this.data = data;
        this.root = root;
    }

    public void getResults(String mode) {

       	/** print results */
		int errors = 0;
		int size = 0;

        System.out.println("\n\tClassifying Tree");

		/** get results for training set */
		if (mode.equals("training")) {
			System.out.println("\tTraining set results");
			errors = countErrorsBatch(data.noTrainExamples, data.valsTrainNominal, 
				data.valsTrainClass);
			size = data.noTrainExamples;
		} else if (mode.equals("testing")) {
			System.out.println("\tTesting set results");
			errors = countErrorsBatch(data.noTestExamples, data.valsTestNominal,
				data.valsTestClass);
			size = data.noTestExamples;
		} // if mode

       	// Accuracy is the share of examples without errors, as a percentage; for example, 50
       	// examples with 5 errors print (45*100.0)/50 = 90.0.
       	System.out.println("\t Accuracy (%) :  " + (float) ((size-errors)*100.0)/size
									+ "\t<");
       	System.out.println("\t Sample Size  :  " + size);
       	System.out.println("\t Errors       :  " + errors);
	

	} // getResults


	public int countErrorsBatch(int totalSize, short[][] feats, short[] classes) {

	   	int size = totalSize;
		int errors = 0;
		
		for (int ij = 0; ij < size; ij++) {

			// An example counts as an error unless the predicted class index equals its stored
			// class index exactly.
			if (assignClass(feats[ij],root) != classes[ij]) { 
				errors++;
			}
		} 

		return errors;

   }


    public short assignClass(short[] test, TreeNode node) {

       switch (node.type) {

            case TreeNode.NON_LEAF:
                /** inner node */
                if (test[node.selectFeat] >= node.branch.length) {
					System.out.println("assignClass(example, node.branch[example[node.selectFeat]])");
					System.out.println("index Error!");
					System.out.println("example[node.selectFeat] = " +
										test[node.selectFeat]);
					PrintTree pt = new PrintTree(data,node);
					pt.displayTree();
				
					return (short)node.majClass;
                } else {
					return assignClass(test, node.branch[test[node.selectFeat]]);
                }    

            case TreeNode.LEAF:
                /** leaf */
                return (short)node.majClass;
        }
        
        // Reached only for a node type other than NON_LEAF or LEAF, which yields class index 0.
        return 0;

    } //assignClass



	/** copyright */
	private static String Copyright() {
			
		return "(C) Copyright Example Company 2000.";
	}
	
} // ClassifyTree
