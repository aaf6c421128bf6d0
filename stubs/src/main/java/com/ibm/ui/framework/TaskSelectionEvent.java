// Stand-in for the UI framework's selection change of a named element.
package com.ibm.ui.framework;

import com.ibm.aui.RendererEvent;

import java.util.EventObject;

/**
 * Keeps only the element name, not the renderer event.
 */
public class TaskSelectionEvent extends EventObject
{
    private String m_elementName;

    public TaskSelectionEvent(UserTaskManager source, String elementName)
    {
        super(source);
        m_elementName = elementName;
    }

    public TaskSelectionEvent(UserTaskManager source, RendererEvent event)
    {
        this(source, event.getDataElement().getName());
    }

    public String getElementName()
    {
        return m_elementName;
    }
}
