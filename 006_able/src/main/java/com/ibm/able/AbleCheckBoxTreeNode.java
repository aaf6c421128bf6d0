/*
 * Keeps a selected flag on each tree node and spreads changes through the tree. setSelected pushes
 * the value down to every descendant, then walks up, marking a parent when all its children agree
 * and clearing a selected parent when they stop agreeing. setSelectedNode changes only one node's
 * flag. Children and parents are cast to AbleCheckBoxTreeNode, so every node in such a tree must
 * be of this type.
 */
package com.ibm.able;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <b>AbleCheckBoxTreeNode:</b><br>
 * The node within the tree. It consists of
 * the node's name and boolean value. If a Tree's node is checked, the node's
 * boolean selected is set. Its parent and childr are updated as well.
 *
 */
public class AbleCheckBoxTreeNode
extends
DefaultMutableTreeNode
{
    private boolean isSelected = false;

    /**
     * Private, so a node is always built with a user object, a child rule and a starting flag.
     */
    private AbleCheckBoxTreeNode (){}

    public AbleCheckBoxTreeNode (Object userObject, boolean allowsChildren,
                                 boolean isSelected)
         {
         super (userObject, allowsChildren);
         this.isSelected = isSelected;
        }

    public void setSelectedNode (boolean isSelected)
         {
         this.isSelected = isSelected;
        }

    /**
     * Inner children recurse so their whole subtree follows, and each recursive call also runs its
     * own upward pass.
     */
    public void setSelected (boolean isSelected)
         {
         setSelectedNode (isSelected);
         if (children != null)
             {
             Enumeration enumeration = children.elements ();
             while (enumeration.hasMoreElements ())
                 {
                 AbleCheckBoxTreeNode node = (AbleCheckBoxTreeNode) enumeration.nextElement ();
                 if (node.getChildCount () > 0)
                     {
                     node.setSelected (isSelected);
                    }
                 else
                     {
                     node.setSelectedNode (isSelected);
                    }
                }
            }
         setSelectedNode (isSelected);
         setSelectedParent (isSelected);
        }

    /**
     * Example: a selected parent has children A and B, both selected; deselecting B leaves A
     * different, so the parent is cleared and its own parent is checked with false.
     */
    public void setSelectedParent (boolean isSelected)
         {
         if (parent != null)
             {
             boolean isAllChildrenEq = true;
             AbleCheckBoxTreeNode parentNode = (AbleCheckBoxTreeNode) parent;
             // The loop stops at the first child whose flag differs.
             for (int i=0; isAllChildrenEq &&
                           i < parent.getChildCount (); i++)
                 {
                 isAllChildrenEq = ((AbleCheckBoxTreeNode)
                                    parent.getChildAt (i)).isSelected () == isSelected;
                }
             if (isAllChildrenEq)
                 {
                 parentNode.setSelectedNode (isSelected);
                 parentNode.setSelectedParent (isSelected);
                }
             else if (parentNode.isSelected ())
                 {
                 parentNode.setSelectedNode (false);
                 parentNode.setSelectedParent (false);
                }
            }
        }

    public boolean isSelected ()
         {
         return isSelected;
        }

    /**
      * Returns copyright for this class
      */
    public static String Copyright ()
         {
         return ("(C) Copyright Example Software Ltd. 1999, 2000.");
        }
   }
