// Stand-in for the operations-navigator host's object name error: the name lacks the part asked
// for.
package com.ibm.as400.opnav;

public class ObjectNameException extends RuntimeException
{
    public ObjectNameException(String message)
    {
        super(message);
    }
}
