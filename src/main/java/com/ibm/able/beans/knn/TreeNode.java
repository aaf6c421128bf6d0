package com.ibm.able.beans.knn;

import java.io.Serializable;

/**
 * Represents the nodes of a decision tree.  Each node may be either a terminal
 * node with no descendants, or a non-terminal node which contains references to
 * its branches.
 */

public class TreeNode implements Serializable, Cloneable {

  /**
   * Serialization version number.
   */
  static final long   serialVersionUID = 2000100100000000001L;

  static final short LEAF = 0;
  static final short NON_LEAF = 1;

  short type;
  int majClass;
  int noClasses;
  int size;

  int index;
  int selectAttribute;
  /**
   * noClasses is still 0 when this initializer runs, so every new node starts with an empty array;
   * callers have to replace it once the class count is known.
   */
  int[] classDistribution = new int[noClasses];
  TreeNode[] branch;


  TreeNode() {
    this.index = 0;
    this.type = NON_LEAF;
  }

  public int getIndex(){
      // this can never be null, so the method always returns index.
      if(this== null)
        return -1;
      else
        return index;
    }

  public Object clone() {
    try {
      // Return the clone
      TreeNode clone = new TreeNode();
      clone.type = this.type;
      clone.majClass = this.majClass;
      clone.size = this.size;
      clone.index = this.index;
      clone.noClasses = this.noClasses;
      clone.selectAttribute = this.selectAttribute;
       // check if treenodes inside the tree node is null
      if(this.branch != null) {
        // The array is copied first, then each child is cloned in turn, so the copy shares no
        // subtree with the original. Every branch entry must be non-null.
        clone.branch = (TreeNode[])this.branch.clone();
        for(int i=0; i<this.branch.length;i++) {
          clone.branch[i] = (TreeNode)this.branch[i].clone();
        }
      }
      if(this.classDistribution != null)
        clone.classDistribution = (int[])this.classDistribution.clone();
      return clone;
    }
    catch (Throwable e) {
      // The clone uses no super.clone(), so no CloneNotSupportedException can occur; anything
      // thrown is rethrown as is.
      throw e;
    }
  }

  /**
   * Copyright Method.
   */
  private static String Copyright() {
     return "(C) Copyright Sample Works 1999, 2005.";
  }

}
