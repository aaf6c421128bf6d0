// Stand-in for the UI framework's capabilities of a data bean: the elements it cannot serve, each
// with the event tasks that apply then.
package com.ibm.ui.framework;

import java.util.Hashtable;

public class Capabilities
{
    private Hashtable m_notCapable = new Hashtable();

    public void setNotCapable(String elementName, EventTask[] tasks)
    {
        m_notCapable.put(elementName, tasks);
    }

    public boolean isCapable(String elementName)
    {
        return !m_notCapable.containsKey(elementName);
    }

    public EventTask[] getEventTasksFor(String elementName)
    {
        return (EventTask[]) m_notCapable.get(elementName);
    }
}
