// Stand-in for the UI framework's panel action: the element acted on and the command.
package com.ibm.ui.framework;

import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererEvent;

import java.util.EventObject;

public class TaskActionEvent extends EventObject
{
    private String m_elementName;
    private String m_command;

    public TaskActionEvent(UserTaskManager source, String elementName, String command)
    {
        super(source);
        m_elementName = elementName;
        m_command = command;
    }

    /** A renderer's event: an action's type is the command, else the element's name. */
    public TaskActionEvent(UserTaskManager source, RendererEvent event)
    {
        this(source, event.getDataElement().getName(), event instanceof RendererActionEvent
            ? ((RendererActionEvent) event).getActionType() : event.getDataElement().getName());
    }

    public String getActionCommand()
    {
        return m_command;
    }
}
