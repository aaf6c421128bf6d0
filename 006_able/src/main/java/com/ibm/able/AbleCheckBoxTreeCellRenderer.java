/*
 * Draws each tree row as one panel holding a checkbox and a label, and a single instance is reset
 * and returned for every row. getTreeCellRendererComponent copies an AbleCheckBoxTreeNode's
 * selected flag into the checkbox, and the tree's text, font and folder icon into the label.
 * doLayout and getPreferredSize place the checkbox first and the label after it, each at its
 * preferred size, with the shorter one shifted down to centre it against the taller.
 */
package com.ibm.able;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * <b>AbleCheckBoxTreeCellRenderer:</b><br>
 * Rendering every cell within the tree. It paints a JPanel, a JCheckBox with
 * its selection and a label with text and icon.
 *
 */
public class AbleCheckBoxTreeCellRenderer
extends
JPanel
implements
TreeCellRenderer
{
    private JCheckBox myCheckBox = null;
    private JLabel myLabel = null;
    /**
     * Read once when the class loads, so all instances share the colour the look and feel gave at
     * that moment.
     */
    private static Color myBackgroundColor = UIManager.getColor ("Tree.textBackground");

    public AbleCheckBoxTreeCellRenderer ()
         {
         super ();
         setBackground (myBackgroundColor);
         myCheckBox = new JCheckBox ();
         myCheckBox.setBackground (myBackgroundColor);
         add (myCheckBox);
         myLabel = new JLabel ();
         add (myLabel);
        }

    public Component getTreeCellRendererComponent (JTree tree, Object value,
                                                   boolean selected,
                                                   boolean expanded,
                                                   boolean leaf,
                                                   int row, boolean hasFocus)
         {
         // Retrieve the node and set its checkbox value
         if (value instanceof AbleCheckBoxTreeNode)
             {
             // Any other value leaves the checkbox as the previous row set it, because one
             // component paints every row.
             myCheckBox.setSelected (((AbleCheckBoxTreeNode) value).isSelected ());
            }

         // Get the text for this node
         String textToDisplay = tree.convertValueToText (value, selected,
                                                         expanded, leaf, row,
                                                         hasFocus);
         myLabel.setText (textToDisplay);
         myLabel.setFont (tree.getFont ());

         // Set the icon
         if (!leaf)
             {
             // Inner rows get the open or closed folder icon by expansion state, and leaves get no
             // icon.
             if (expanded)
                 {
                 myLabel.setIcon (UIManager.getIcon ("Tree.openIcon"));
                }
             else
                 {
                 myLabel.setIcon (UIManager.getIcon ("Tree.closedIcon"));
                }
            }
         else
             {
             myLabel.setIcon (null);
            }

         // Returning the panel itself means every row paints with the state this call left, so
         // each part must be set on every call.
         return this;
        }

    public void doLayout ()
         {
         Dimension checkBoxPreferredSize = myCheckBox.getPreferredSize ();
         Dimension labelPreferredSize = myLabel.getPreferredSize ();
         // Example: label height 20 and checkbox height 24 give (20 - 24) / 2 = -2, so the
         // checkbox sits at y 0 and the label at y 2.
         int deltaHeight = (labelPreferredSize.height -
                            checkBoxPreferredSize.height) / 2;
         int checkBoxY = Math.max (0, deltaHeight);
         int labelY = Math.max (0, -1 * deltaHeight);
         myCheckBox.setBounds (0, checkBoxY, checkBoxPreferredSize.width,
                               checkBoxPreferredSize.height);
         myLabel.setBounds (checkBoxPreferredSize.width, labelY,
                            labelPreferredSize.width,
                            labelPreferredSize.height);
        }

    public Dimension getPreferredSize ()
         {
         Dimension d_check = myCheckBox.getPreferredSize ();
         Dimension d_label = myLabel.getPreferredSize ();
         // Width is the sum and height the larger of the two, which is exactly the area doLayout
         // fills.
         return new Dimension (d_check.width + d_label.width,
                               Math.max (d_check.height, d_label.height));
        }

    /**
      * Returns copyright for this class
      */
    public static String Copyright ()
         {
         return ("(C) Copyright Example Software Ltd. 1999, 2000.");
        }
   }
