// Stand-in for the UI framework's view of a rendered combo box: the same name and model, its
// selection given as a framework descriptor.
package com.ibm.ui.framework.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.swing.SrAbstractDescriptor;

import javax.swing.JComboBox;

public class SwJComboBox extends JComboBox
{
    private RendererListenerFW m_listener;
    private DataDefinition m_definition;

    public SwJComboBox(JComboBox box, RendererListenerFW listener, DataDefinition definition)
    {
        super(box.getModel());
        setName(box.getName());
        m_listener = listener;
        m_definition = definition;
    }

    public Object getSelectedItem()
    {
        Object item = super.getSelectedItem();
        return item instanceof SrAbstractDescriptor
            ? SwUtilities.getAbstractDescriptor((SrAbstractDescriptor) item, m_listener, m_definition) : item;
    }
}
