// Stand-in for the UI framework's trace: hands on to java.util.logging, logger "com.ibm.ui";
// diagnostics are logged at FINE.
package com.ibm.ui.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class UtTrace
{
    private static final Logger LOG = Logger.getLogger("com.ibm.ui");

    public static boolean isDiagnosticTraceEnabled()
    {
        return LOG.isLoggable(Level.FINE);
    }

    public static void logDiagnostic(String message)
    {
        LOG.fine(message);
    }

    public static void logDiagnostic(String message, Object detail)
    {
        LOG.fine(message + " " + detail);
    }

    public static void logWarning(String message)
    {
        LOG.warning(message);
    }

    public static void logWarning(Throwable e)
    {
        LOG.log(Level.WARNING, String.valueOf(e.getMessage()), e);
    }

    public static void logError(String message)
    {
        LOG.severe(message);
    }

    public static void logError(Throwable e)
    {
        LOG.log(Level.SEVERE, String.valueOf(e.getMessage()), e);
    }

    public static void logError(String message, Throwable e)
    {
        LOG.log(Level.SEVERE, message, e);
    }
}
