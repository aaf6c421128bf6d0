// Stand-in for the renderer's event about one data element: the renderer, the element, the
// element's binding (data class#attribute) and the renderer's data definition.
package com.ibm.aui;

import java.util.EventObject;

public class RendererEvent extends EventObject
{
    private DataElement m_element;
    private String m_binding;

    public RendererEvent(Renderer renderer, DataElement element, String binding)
    {
        super(renderer);
        m_element = element;
        m_binding = binding;
    }

    public Renderer getRenderer()
    {
        return (Renderer) getSource();
    }

    public DataElement getDataElement()
    {
        return m_element;
    }

    public String getBinding()
    {
        return m_binding;
    }

    public DataDefinition getDataDefinition()
    {
        return getRenderer().getDataDefinition();
    }
}
