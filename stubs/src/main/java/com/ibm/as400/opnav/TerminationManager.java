// Stand-in for the operations-navigator host's termination notice: listeners get an ActionEvent
// with command "CANCEL" when the host ends, here when the JVM shuts down.
package com.ibm.as400.opnav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class TerminationManager
{
    private static final Vector s_listeners = new Vector();

    static
    {
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                Object[] listeners = s_listeners.toArray();
                for (int i = 0; i < listeners.length; i++)
                    ((ActionListener) listeners[i]).actionPerformed(
                        new ActionEvent(TerminationManager.class, ActionEvent.ACTION_PERFORMED, "CANCEL"));
            }
        });
    }

    public static void addTerminationListener(ActionListener listener)
    {
        if (!s_listeners.contains(listener))
            s_listeners.add(listener);
    }
}
