// Stand-in for the operations-navigator host's parent task manager: it only carries the host window
// that owns the dialogs a plug-in opens.
package com.ibm.as400.opnav;

import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;

public class OpNavUserTaskManager extends UserTaskManager
{
    public OpNavUserTaskManager(Frame owner)
    {
        super(owner);
    }
}
