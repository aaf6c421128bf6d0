// Stand-in for the UI framework's error in a panel definition.
package com.ibm.ui.framework;

public class TaskDefinitionException extends RuntimeException
{
    public TaskDefinitionException(String message)
    {
        super(message);
    }
}
