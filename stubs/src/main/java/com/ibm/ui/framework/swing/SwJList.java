// Stand-in for the UI framework's view of a rendered list: the same name and model, its entries
// given as framework descriptors.
package com.ibm.ui.framework.swing;

import com.ibm.aui.DataDefinition;

import javax.swing.JList;

public class SwJList extends JList
{
    private RendererListenerFW m_listener;
    private DataDefinition m_definition;

    public SwJList(JList list, RendererListenerFW listener, DataDefinition definition)
    {
        super(list.getModel());
        setName(list.getName());
        m_listener = listener;
        m_definition = definition;
    }

    public Object[] getSelectedValues()
    {
        return SwUtilities.getAbstractDescriptorArray(super.getSelectedValues(), m_listener, m_definition);
    }
}
