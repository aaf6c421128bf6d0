// Stand-in for the renderer's error for a data element that cannot be read or changed.
package com.ibm.aui;

public class DataException extends RuntimeException
{
    public DataException(String message)
    {
        super(message);
    }
}
