/*
 * Tree node with a checked flag that is kept consistent with its subtree and its ancestors.
 * setSelected pushes a value down to every descendant, then setSelectedParent climbs: a parent
 * takes the value when all its children agree, and is unchecked when they differ. setSelectedNode
 * changes only this node. Children and parent are cast to this class.
 */
package com.ibm.able;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class AbleCheckBoxTreeNode extends DefaultMutableTreeNode {

	private boolean isSelected = false;
	
	private AbleCheckBoxTreeNode() {
		super();
	}

	public AbleCheckBoxTreeNode(Object userObject, boolean allowsChildren, boolean isSelected) {
		super (userObject, allowsChildren);
		this.isSelected = isSelected;
	}

    public void setSelectedNode(boolean value) {
        isSelected = value;
    }

	public void setSelected(boolean value) {
		this.setSelectedNode(value);
        // children stays null until a child is added, so a leaf skips the descent.
        if (children != null) {
            Enumeration en = children.elements();
            while (en.hasMoreElements()) {
				AbleCheckBoxTreeNode node = (AbleCheckBoxTreeNode) en.nextElement();
				// Inner nodes recurse, which also runs the upward pass from each of them; leaves
				// only take the value.
				if (node.getChildCount() > 0) {
					node.setSelected(value);
				} else {
					node.setSelectedNode(value);
				}
            }
        }
		this.setSelectedParent(value);
    }

	public void setSelectedParent(boolean value) {
		if (this.parent != null) {
			boolean sameValues = true;
			AbleCheckBoxTreeNode ptn = (AbleCheckBoxTreeNode) this.parent;
			// Stops at the first child that differs. For children checked, checked, unchecked with
			// value true, the result is false, so a checked parent is unchecked and the pass
			// climbs on.
			for (int i = 0; sameValues && i < this.parent.getChildCount(); i++) {
				sameValues = (((AbleCheckBoxTreeNode) this.parent.getChildAt(i)).isSelected()
						== value);
			}
			if (sameValues) {
				ptn.setSelectedNode(value);
				ptn.setSelectedParent(value);
			} else if (ptn.isSelected()) {
				ptn.setSelectedNode(false);
				ptn.setSelectedParent(false);
			}
		}
	}

	public boolean isSelected() {
        return isSelected;
    }

	private static String Copyright() {
		return "(C) Copyright Example Holdings 1999, 2005.";
	}
}
