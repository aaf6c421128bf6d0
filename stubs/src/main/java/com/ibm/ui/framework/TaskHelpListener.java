// Stand-in for the UI framework's listener for help requests of a task.
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskHelpListener extends EventListener
{
    void helpRequested(TaskHelpEvent event);
}
