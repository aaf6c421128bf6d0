// Stand-in for the UI framework's listener for panel actions (commands COMPLETE, CANCEL or a
// button's name).
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskActionListener extends EventListener
{
    void actionPerformed(TaskActionEvent event);
}
