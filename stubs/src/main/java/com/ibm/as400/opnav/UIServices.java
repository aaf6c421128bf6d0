// Stand-in for the operations-navigator host's view services: a plug-in asks the host to redraw its
// views. This host has no views, so each request is logged (java.util.logging, logger
// "com.ibm.as400.opnav") and the host re-reads the lists when it next shows them; status texts are
// logged at INFO.
package com.ibm.as400.opnav;

import java.awt.Frame;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UIServices
{
    private static final Logger LOG = Logger.getLogger("com.ibm.as400.opnav");

    public void refreshAll(Frame owner, String message)
    {
        LOG.fine("refresh all views " + message);
    }

    public void refreshListHidden(Frame owner, ObjectName container, String containerName, int[] rows)
    {
        LOG.fine("refresh list " + container + " rows " + Arrays.toString(rows));
    }

    public void refreshTreeItem(Frame owner, ObjectName item)
    {
        LOG.fine("refresh tree item " + item);
    }

    public void updateStatusArea(Frame owner, String status)
    {
        LOG.info(status);
    }

    public void updateTimerText(ObjectName container, GregorianCalendar time, int format)
    {
        LOG.log(Level.FINE, "{0} as of {1}", new Object[] {container, time.getTime()});
    }
}
