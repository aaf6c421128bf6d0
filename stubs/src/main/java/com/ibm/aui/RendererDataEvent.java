// Stand-in for the renderer's event that a data element's value is needed or was changed (then with
// the new value).
package com.ibm.aui;

public class RendererDataEvent extends RendererEvent
{
    private String m_value;

    public RendererDataEvent(Renderer renderer, DataElement element, String binding, String value)
    {
        super(renderer, element, binding);
        m_value = value;
    }

    public String getValue()
    {
        return m_value;
    }
}
