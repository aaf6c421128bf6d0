// Stand-in for the UI framework's view of a rendered tree: the same name and model.
package com.ibm.ui.framework.swing;

import com.ibm.aui.DataDefinition;

import javax.swing.JTree;

public class SwJTree extends JTree
{
    public SwJTree(JTree tree, RendererListenerFW listener, DataDefinition definition)
    {
        super(tree.getModel());
        setName(tree.getName());
    }
}
