package com.ibm.able.rules;

import java.io.Serializable;

/**
 * AbleTreeNode is a superclass for decision tree nodes.
 * The nodes of a tree contain Conditions or Actions, but this represents the superclass.
 *
 */

public class AbleTreeNode implements Serializable {

}
