// Stand-in for the operations-navigator host toolbox's trace: hands on to java.util.logging, one
// logger per component ("com.ibm.as400.access.Trace.component"). Information is logged at FINE,
// errors at WARNING; trace is on when the logger "com.ibm.as400.access.Trace" logs that level. A
// component's trace file, when set, gets a file handler.
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Hashtable;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Trace
{
    public static final int INFORMATION = 1;
    public static final int ERROR = 2;

    private static final String NAME = "com.ibm.as400.access.Trace";
    private static final Hashtable s_files = new Hashtable();

    public static boolean isTraceOn()
    {
        return isTraceErrorOn() || isTraceInformationOn();
    }

    public static boolean isTraceErrorOn()
    {
        return Logger.getLogger(NAME).isLoggable(Level.WARNING);
    }

    public static boolean isTraceInformationOn()
    {
        return Logger.getLogger(NAME).isLoggable(Level.FINE);
    }

    /** The trace file of all components: system property com.ibm.as400.trace.file, or null. */
    public static String getFileName()
    {
        return System.getProperty("com.ibm.as400.trace.file");
    }

    public static void setFileName(String component, String fileName) throws IOException
    {
        if (fileName == null || fileName.equals(s_files.get(component)))
            return;
        s_files.put(component, fileName);
        Logger.getLogger(NAME + "." + component).addHandler(new FileHandler(fileName, true));
    }

    public static void log(String component, int category, String message)
    {
        log(component, category, message, null);
    }

    public static void log(String component, int category, String message, Throwable e)
    {
        Logger.getLogger(NAME + "." + component).log(category == ERROR ? Level.WARNING : Level.FINE, message, e);
    }
}
