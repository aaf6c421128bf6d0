/*
 * Draws each tree row as one reused panel holding a check box and a label.
 * getTreeCellRendererComponent loads the row's state into these two shared children and returns
 * the same panel every time, and doLayout and getPreferredSize then place the children side by
 * side. The check box shows the selected flag of AbleCheckBoxTreeNode values, and the label shows
 * the tree's text for the value along with a folder icon.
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

public class AbleCheckBoxTreeCellRenderer extends JPanel implements TreeCellRenderer {

	private JCheckBox myCheckBox = null;
	private JLabel myLabel = null;
	/**
	 * Read once when the class loads; the panel and the check box both use it so a row's
	 * background matches the tree's text background.
	 */
	private static Color myBackgroundColor = UIManager.getColor("Tree.textBackground");
	
	public AbleCheckBoxTreeCellRenderer() { 
		super();
		this.setBackground(myBackgroundColor);
		myCheckBox = new JCheckBox();
		myCheckBox.setBackground(myBackgroundColor);
		this.add(myCheckBox);
		myLabel = new JLabel();
		this.add(myLabel);
	}
	
	/**
	 * Every row gets this same panel back, so each call overwrites the check box and label state
	 * left by the previous row.
	 */
	public Component getTreeCellRendererComponent(JTree tree,
			Object value,
			boolean selected,			// selected
			boolean expanded,			// expanded
			boolean leaf,				// leaf
			int row,
			boolean hasFocus) {
		// Only check-box nodes update the box; any other value leaves it checked or unchecked as
		// the previously rendered row set it.
		if (value instanceof AbleCheckBoxTreeNode) {
			myCheckBox.setSelected( ( (AbleCheckBoxTreeNode) value).isSelected());
		}
		String stringValue = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
		myLabel.setText(stringValue);
		myLabel.setFont(tree.getFont());
		
		// Non-leaf rows get the look and feel's open or closed folder icon, depending on whether
		// they are expanded; leaves get no icon.
		if (!leaf) {
			if (expanded) {
				myLabel.setIcon(UIManager.getIcon("Tree.openIcon"));
			} else {
				myLabel.setIcon(UIManager.getIcon("Tree.closedIcon"));
			}
		} else {
			myLabel.setIcon(null);
		}
		return this;
	}
	
	public void doLayout() {
		Dimension chkSize = myCheckBox.getPreferredSize();
		Dimension lblSize = myLabel.getPreferredSize();
		// Centers the shorter child vertically. For a label 20 high and a check box 16 high,
		// deltaY is 2, so the box sits at y 2 and the label at y 0; a negative deltaY swaps which
		// one is offset.
		int deltaY = (lblSize.height - chkSize.height) / 2;
		int chkY = Math.max(0, deltaY);
		int lblY = Math.max(0, -1 * deltaY);
		myCheckBox.setBounds(0, chkY, chkSize.width, chkSize.height);
		myLabel.setBounds(chkSize.width, lblY, lblSize.width, lblSize.height);
	
	} // end of AbleCheckBoxTreeCellRenderer.doLayout()
	
	/**
	 * Width is the sum of both children because they sit side by side; height is the taller of the
	 * two, as in doLayout.
	 */
	public java.awt.Dimension getPreferredSize() {
		Dimension chkSize = myCheckBox.getPreferredSize();
		Dimension lblSize = myLabel.getPreferredSize();
		return new Dimension(chkSize.width + lblSize.width,
				(chkSize.height > lblSize.height ? chkSize.height : lblSize.height));
	}
	
	private static String Copyright() {
		return "(C) Copyright Example Holdings 1999, 2005.";
	}
}
