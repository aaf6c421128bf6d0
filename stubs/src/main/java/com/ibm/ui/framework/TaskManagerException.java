// Stand-in for the UI framework's error when a panel cannot be shown.
package com.ibm.ui.framework;

public class TaskManagerException extends RuntimeException
{
    public TaskManagerException(String message)
    {
        super(message);
    }
}
