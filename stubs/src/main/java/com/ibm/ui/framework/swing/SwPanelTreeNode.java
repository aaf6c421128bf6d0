// Stand-in for the UI framework's tree node: the framework's node descriptor of a node of the
// rendered tree, with the rendered node's children allowed as it allows them.
package com.ibm.ui.framework.swing;

import com.ibm.ui.framework.NodeDescriptor;

import javax.swing.tree.DefaultMutableTreeNode;

public class SwPanelTreeNode extends DefaultMutableTreeNode
{
    private DefaultMutableTreeNode m_node;

    public SwPanelTreeNode(DefaultMutableTreeNode node, NodeDescriptor descriptor)
    {
        super(descriptor, node.getAllowsChildren());
        m_node = node;
    }
}
