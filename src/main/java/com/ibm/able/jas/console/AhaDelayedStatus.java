/*
 * Updates a window's status area after a delay on a new thread, so the caller does not wait;
 * updateStatus starts the thread and run does the sleep and update.
 */
package com.ibm.able.jas.console;

import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;

import java.awt.Frame;

/** 
 * a Runnable class for a delayed update of the status area
 */
public class AhaDelayedStatus implements Runnable
{
    private String m_status = null;
    private UIServices m_services = null;
    private int m_delay = 0;
    private Frame m_owner = null;
    
    public AhaDelayedStatus(UIServices services, Frame frame, String statusMsg, int delay)
    {
        m_status = statusMsg;
        m_services = services;
        m_delay = delay;
        m_owner = frame;
    }

    /**
     * The delay is in seconds, so 3 waits 3000 ms; an interrupted sleep is ignored and the update
     * happens early.
     */
    public void run()
    {
        // delay
        try{Thread.sleep(m_delay*1000);} 
        catch(InterruptedException e) {}

        try
        {
            m_services.updateStatusArea(m_owner,m_status);
        }
        catch(UIServicesException e)
        {
            AhaTrace.logError("AhaIntelligentAgentsActionsManager.stopAgent() ERROR: ",e);
        }
    }
    
    public void updateStatus()
    {
        Thread t = new Thread(this);
        t.start();
    }
}
