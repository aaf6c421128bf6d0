// Stand-in for the UI framework's event task: an event type and the elements it applies to.
package com.ibm.ui.framework;

public class EventTask
{
    private int m_type;
    private String[] m_elements;

    public EventTask(int type, String[] elements)
    {
        m_type = type;
        m_elements = elements;
    }

    public int getType()
    {
        return m_type;
    }

    public String[] getElements()
    {
        return m_elements;
    }
}
