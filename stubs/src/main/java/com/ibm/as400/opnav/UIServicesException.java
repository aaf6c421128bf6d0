// Stand-in for the operations-navigator host's error when a view cannot be refreshed.
package com.ibm.as400.opnav;

public class UIServicesException extends RuntimeException
{
    public UIServicesException(String message)
    {
        super(message);
    }
}
