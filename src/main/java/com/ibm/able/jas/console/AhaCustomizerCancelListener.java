/*
 * Holds a boolean flag that task action events raise and that callers may read or reset.
 */
package com.ibm.able.jas.console;

import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

public class AhaCustomizerCancelListener implements TaskActionListener
{
    private boolean m_canceled = false;
    
    public void actionPerformed (TaskActionEvent ev)
    {
            // Any event sets it, whatever its action command.
            m_canceled = true;
    }
    public boolean wasCanceled()
    {
        return m_canceled;
    }
    public void setCanceled(boolean set)
    {
        m_canceled = set;
    }
    
}
