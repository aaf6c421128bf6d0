/*
 * Assigns classes by walking a decision tree over examples whose nominal features are stored as
 * value indices, then compares them with the known class indices to count errors. getResults picks
 * the training or testing arrays of the shared Data, countErrorsBatch loops over them, and
 * assignClass descends recursively from the root.
 */
package com.ibm.able.beans.decisiontree;

/**
 * Classifies examples with a decision tree and reports error counts.
 */
public class ClassifyTree {

   Data data;
   TreeNode root;

   /**
    * Creates a classifier for the given data and tree root.
    */
   ClassifyTree(Data newData, TreeNode node) {
       data = newData;
       root = node;
   }

   public void getResults( String type) {
       int errors = 0;
       int sampleSize = 0;
       System.out.println("\n\tClassifying Tree");
       // A type other than "training" or "testing" leaves sampleSize at 0, so the float division
       // below gives 0.0/0 and prints NaN rather than throwing.
       if (type.equals("training")) {
           System.out.println("\tTraining set results");
           errors = countErrorsBatch(data.noTrainExamples, data.valsTrainNominal, data.valsTrainClass);
           sampleSize = data.noTrainExamples;
       }
       else if(type.equals("testing")) {
           System.out.println("\tTesting set results");
           errors = countErrorsBatch(data.noTestExamples, data.valsTestNominal, data.valsTestClass);
           sampleSize = data.noTestExamples;
       }
       // Example: 50 examples with 5 errors gives (45 * 100.0) / 50 = 90.0.
       float accuracy = (float)((sampleSize - errors) * 100.0) / (sampleSize);
       System.out.println("\t Accuracy (%) :  " + accuracy + "\t<");
       System.out.println("\t Sample Size  :  " + sampleSize);
       System.out.println("\t Errors       :  " + errors);

   }

   public int countErrorsBatch ( int sampleSize, short valsNominal[][], short valsClass[]) {
       int i;
       short treeClass;
       int errors = 0;
       // Only the first sampleSize rows are read, and each row's class is compared by index, not
       // by name.
       for ( i = 0; i < sampleSize; i++) {
           treeClass	= assignClass( valsNominal[i], root);
           if ( treeClass != valsClass[i])
               errors++;
      }
      return errors;
   }

   public short assignClass( short[] example , TreeNode node) {
       switch( node.type) {
           case 0:     // leaf
               return (short) node.majClass;

           case 1:     // inner node
               // A feature value beyond this node's branch count cannot select a branch, so the
               // subtree is printed and the node's majority class is returned instead.
               if( example[node.selectFeat] >= node.branch.length) {
                   System.out.println("assignClass(example, node.branch[example[node.selectFeat]])");
                   System.out.println("index Error!");
                   System.out.println("example[node.selectFeat] = " + example[node.selectFeat]);

                  PrintTree pt = new PrintTree(data, node);
                  pt.displayTree();
                  return (short) node.majClass;
               }
               // The example's value for the tested feature is used directly as the branch index,
               // and the recursion ends at a type 0 leaf.
               return assignClass( example , node.branch[example[node.selectFeat]]);
       }
       // Any node type other than 0 or 1 yields class 0.
       return (short) 0; 	// should never happen
   }

    /**
     * Static Copyright method. <br>
     * @return String Copyright notice.
     */
    public static String Copyright() {
        return "(C) Copyright Sample Works 2000.";
    }

}
