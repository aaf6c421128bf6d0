// Stand-in for the UI framework's error for a value the user entered that a data bean refuses. Made
// with a message only, it names no failing element, component or title of its own.
package com.ibm.ui.framework;

import java.awt.Component;

public class IllegalUserDataException extends RuntimeException
{
    public IllegalUserDataException()
    {
    }

    public IllegalUserDataException(String message)
    {
        super(message);
    }

    public String getFailingElement()
    {
        return null;
    }

    public Component getComponent()
    {
        return null;
    }

    public String getComponentName()
    {
        return null;
    }

    public String getTitleBarText()
    {
        return null;
    }
}
