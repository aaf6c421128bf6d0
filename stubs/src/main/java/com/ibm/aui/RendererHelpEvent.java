// Stand-in for the renderer's help request: for a panel or for one element (type), in a help group;
// a listener that answers it consumes it.
package com.ibm.aui;

public class RendererHelpEvent extends RendererEvent
{
    private int m_type;
    private DataElement m_group;
    private boolean m_consumed;

    public RendererHelpEvent(Renderer renderer, DataElement element, int type, DataElement group)
    {
        super(renderer, element, null);
        m_type = type;
        m_group = group;
    }

    public int getType()
    {
        return m_type;
    }

    public DataElement getGroup()
    {
        return m_group;
    }

    public void consume()
    {
        m_consumed = true;
    }

    public boolean isConsumed()
    {
        return m_consumed;
    }
}
