// Stand-in for the UI framework's listener told when the user has finished entering an element.
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskNotifyCompleteListener extends EventListener
{
    void taskCompleted(TaskNotifyCompleteEvent event);
}
