// Stand-in for the UI framework's listener for a selection change in a panel element.
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskSelectionListener extends EventListener
{
    void selectionChanged(TaskSelectionEvent event);
}
