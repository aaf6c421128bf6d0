// Stand-in for the UI framework's notice that a named element was entered, with its value.
package com.ibm.ui.framework;

import com.ibm.aui.RendererDataEvent;

import java.util.EventObject;

public class TaskNotifyCompleteEvent extends EventObject
{
    private String m_elementName;
    private String m_value;

    public TaskNotifyCompleteEvent(UserTaskManager source, String elementName, String value)
    {
        super(source);
        m_elementName = elementName;
        m_value = value;
    }

    public TaskNotifyCompleteEvent(UserTaskManager source, RendererDataEvent event)
    {
        this(source, event.getDataElement().getName(), event.getValue());
    }

    public String getElementName()
    {
        return m_elementName;
    }

    public String getValue()
    {
        return m_value;
    }
}
