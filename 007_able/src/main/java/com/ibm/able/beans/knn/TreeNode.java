/*
 * Holds one node of a tree with children in branch, a majority class, a record count, a split
 * attribute and per-class counts. Fields are set directly from within the package, and clone
 * copies a whole subtree.
 */
package com.ibm.able.beans.knn;

import java.io.Serializable;

/**
 *    Data class to store node information
 **/

public class TreeNode implements Serializable, Cloneable {
      static final long serialVersionUID = 2000100100000000001L;
      static final short LEAF = 0 ;// node type
      static final short NON_LEAF = 1;  // node type
      short type;               //  node type
      int majClass;             // majority class type
      int noClasses ;              // number of classes
      int size;                 // number of record
      int index; 								// index
      int selectAttribute; 			// the select attribute for split
      /**
       * Field initializers run while noClasses is still zero, so this starts as a zero-length
       * array.
       */
      int[] classDistribution = new int[noClasses];
      TreeNode branch[];
     /*
      *constructor of the class
      */

      TreeNode(){
	       index=0;
	       // Every new node begins as a split node, and its type is changed to LEAF afterwards
	       // where needed.
	       type = NON_LEAF;
      }


      public int getIndex(){
	       if( this == null)
		          return -1;
	       else
		          return index;
      }


      public Object clone() {
              TreeNode t1 = new TreeNode();

              t1.type = this.type;
              t1.majClass = this.majClass;
              t1.size = this.size;
              t1.index = this.index;
              t1.noClasses = this.noClasses;
              t1.selectAttribute = this.selectAttribute;
              if( this.branch != null){
                   // The array is copied first, then each slot is replaced by a recursive clone,
                   // so the copy shares no child nodes with the original.
                   t1.branch = this.branch.clone();
                   for(int i=0; i< this.branch.length; i++ )
                         t1.branch[i] = (TreeNode)this.branch[i].clone();

              }
              if (classDistribution != null)
		        t1.classDistribution= this.classDistribution.clone();

       	      return t1;
     }



     public static String Copyright() {
	        return "(C) Copyright Sample Works 1999, 2003.";
     }
}
