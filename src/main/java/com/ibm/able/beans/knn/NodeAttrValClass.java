package com.ibm.able.beans.knn;

 /**
 *  Data class to store node, attribute, value, attribute value, frequency information
 **/



public class NodeAttrValClass {
      private int attribute =0 ; // attribute index
      private int value =0 ;    // attribute value index
      private int clazz = 0 ;
      private TreeNode node = null;  // current node
      private int  index = 0;
      private int count = 1;
      public NodeAttrValClass(TreeNode node, int attr, int val, int clazz){
		    this.node = node;
	      this.attribute = attr;
        this.value = val;
	      this.clazz = clazz;
	      // The constructor resets the count to 0, overriding the field's initial 1, so a new
	      // instance reports 0 until it is incremented or set.
	      count = 0;
      }



      public boolean equals(Object o){
   	      if(o instanceof NodeAttrValClass){
	          NodeAttrValClass navc = (NodeAttrValClass)o;
            // The node is compared by reference identity. The index and count never affect
            // equality.
            if(  (navc.node == node) &&
		           (navc.attribute == attribute) &&
		           (navc.value == value) &&
               (navc.clazz ==clazz) )
		                  return true;
				    else return false;
         }
	       else return false;
      }



      /**
       * The hash uses only attribute, value and class, not the node. Digits are joined without
       * separators, so attribute 1, value 23, class 4 and attribute 12, value 3, class 4 both hash
       * "1234".
       */
      public int hashCode(){
              StringBuffer buffer = new StringBuffer();
			        buffer.append(attribute);
			        buffer.append(value);
			        buffer.append(clazz);
      	      return buffer.toString().hashCode();
      }
      /**
       *Increase the frequency count by one
       */

      public void incrementCount(){
	       count++;
      }
      /*class*/
      public int getClasS(){
	       return clazz;
      }
      /*attribute value*/
      public int getValue(){
	       return value;
      }
      /*which attribute*/
      public int getAttribute(){
	       return attribute;
      }
      /*which node in the tree*/
      public TreeNode getNode(){
	       return node;
      }
      /*index*/
      public int getNodeIndex(){
	       return index;
      }
      /*set the frequency count*/
      public void setCount(int noInstances){
              count = noInstances;
      }
      /*get the frequency */
      public int getCount(){
              return count;
      }
}
