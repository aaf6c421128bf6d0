package com.ibm.able.editor;

import com.ibm.able.AbleBean;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import com.ibm.able.AbleState;

/**
 * BeanTreeCellRenderer extends the DefaultTreeCellRenderer, showing an icon
 * for the state of the bean behind each AbleViewObject node in the tree.
 */
class BeanTreeCellRenderer extends DefaultTreeCellRenderer {
	private java.lang.Class thisClass = getClass();
	private ImageIcon initializedNodeIcon =
		new ImageIcon(thisClass.getResource("resources/ledblu16.gif"));
	private ImageIcon runningNodeIcon =
		new ImageIcon(thisClass.getResource("resources/ledgrn16.gif"));
	private ImageIcon unknownNodeIcon =
		new ImageIcon(thisClass.getResource("resources/ledgry16.gif"));

	/**
	 * Set the appropriate icon based on the the state of the Bean.
	 * @param tree the tree
	 * @param value the object node
	 * @param selected is it selected
	 * @param expanded is it expanded
	 * @param leaf is it a leaf
	 * @param row the row it's at
	 * @param hasFocus does it have the focus
	 * @return Component to be rendered with new icon.
	 */
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus) {

		// The superclass sets the text and default icon first. The state icon below overrides only
		// the icon.
		super.getTreeCellRendererComponent(
			tree,
			value,
			selected,
			expanded,
			leaf,
			row,
			hasFocus);

		// Every tree value must be a DefaultMutableTreeNode, or this cast throws.
		DefaultMutableTreeNode _node = (DefaultMutableTreeNode) value;
		Object _userObj = _node.getUserObject();

		// Nodes whose user object is not an AbleViewObject keep the default icon.
		if (_userObj instanceof AbleViewObject) {
			try {
				AbleBean _bean = ((AbleViewObject) _userObj).getBean();

				// State 1022 shows as initialized. States 1021 and 1025 show as running only when
				// timer event processing is enabled. Any other state shows as unknown.
				switch (_bean.getState()) {
					case AbleState.Initiated :
						setIcon(initializedNodeIcon);
						break;
					case AbleState.Active :
					case AbleState.Waiting :
						if (_bean.isTimerEventProcessingEnabled()) {
							setIcon(runningNodeIcon);
						} else {
							setIcon(initializedNodeIcon);
						}
						break;
					default :
						setIcon(unknownNodeIcon);
				}
			} catch (Exception e) {
				setIcon(unknownNodeIcon);
			}
		}
		// The same renderer instance is returned for every cell, so the icon must be set again on
		// each call.
		return this;
	}
}
