// Stand-in for the operations-navigator host's error log: errors go to java.util.logging, logger
// "com.ibm.as400.opnav".
package com.ibm.as400.opnav;

import java.util.logging.Logger;

public class Monitor
{
    public static void logError(String message)
    {
        Logger.getLogger("com.ibm.as400.opnav").severe(message);
    }
}
