// Stand-in for the UI framework's help request of a task, made from the renderer's; a listener that
// answers it consumes it.
package com.ibm.ui.framework;

import com.ibm.aui.RendererHelpEvent;

import java.util.EventObject;

public class TaskHelpEvent extends EventObject
{
    private RendererHelpEvent m_event;

    public TaskHelpEvent(UserTaskManager source, RendererHelpEvent event)
    {
        super(source);
        m_event = event;
    }

    public boolean isConsumed()
    {
        return m_event.isConsumed();
    }
}
