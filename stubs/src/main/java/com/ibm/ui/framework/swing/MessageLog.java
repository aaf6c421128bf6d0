// Stand-in for the UI framework's message log: hands on to the framework's trace.
package com.ibm.ui.framework.swing;

import com.ibm.ui.util.UtTrace;

public class MessageLog
{
    public static void logError(String message)
    {
        UtTrace.logError(message);
    }

    public static void logError(Exception e)
    {
        UtTrace.logError(e);
    }

    public static void printStackTrace(Exception e)
    {
        UtTrace.logError(e);
    }
}
