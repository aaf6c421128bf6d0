/*
 * Relays tree-will-expand notifications from a Swing JTree to a framework handler. It translates
 * the event's path so the handler sees framework node descriptors instead of Swing renderer
 * descriptors. Each node on the path is rebuilt as an SwPanelTreeNode that pairs the original node
 * with the NodeDescriptor SwUtilities resolves for its user object. Collapse notifications are not
 * passed on.
 */
package com.ibm.ui.framework.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.swing.SrAbstractDescriptor;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.NodeDescriptor;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

public class SwTreeWillExpandListener implements TreeWillExpandListener
{
    private TreeWillExpandListener m_wrappedListener;
    private RendererListenerFW m_rendererListener;
    private DataDefinition m_dd;
    private JTree m_tree;

    public SwTreeWillExpandListener(TreeWillExpandListener listener,
        RendererListenerFW rendererListener, DataDefinition dd, JTree tree)
    {

        m_wrappedListener = listener;
        m_rendererListener = rendererListener;
        m_dd = dd;
        m_tree = tree;
    }

    // We wrap the real listener in order to pass a TreePath down to the
    // handler method containing the same node objects as the corresponding
    // Framework tree.
    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException
    {

        TreePath newPath = buildTreePath(e.getPath(), m_rendererListener, m_dd);
        // The event source is the tree given to the constructor, not the one that raised the
        // original event.
        TreeExpansionEvent newEvent = new TreeExpansionEvent(m_tree, newPath);

        // An ExpandVetoException from the handler propagates out, so the handler can still stop
        // the expansion.
        m_wrappedListener.treeWillExpand(newEvent);

    }

    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException
    {

    }

    /**
     * Returns null for a null path; otherwise a path of the same length, where each node must be a
     * DefaultMutableTreeNode holding an SrAbstractDescriptor that resolves to a NodeDescriptor, or
     * the casts fail.
     */
    static TreePath buildTreePath(TreePath origPath, RendererListenerFW listener, DataDefinition dd)
    {
        if (origPath == null)
            return null;

        Object[] nodes = origPath.getPath();
        if (nodes == null)
            return null;

        DefaultMutableTreeNode[] newNodes = new DefaultMutableTreeNode[nodes.length];

        for (int i = 0; i < nodes.length; i++)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes[i];

            AbstractDescriptor ad = SwUtilities.getAbstractDescriptor(
                (SrAbstractDescriptor) node.getUserObject(), listener, dd);
            newNodes[i] = new SwPanelTreeNode(node, (NodeDescriptor) ad);
        }

        TreePath newPath = new TreePath(newNodes);
        return newPath;
    }

    private static String getCopyright()
    {
        return "(C)Copyright Example Company 2000, 2001";

    }

}
