// Stand-in for the UI framework's double click on an item of a component.
package com.ibm.ui.framework.swing;

import java.awt.Component;
import java.util.EventObject;

public class DoubleClickEvent extends EventObject
{
    private Object m_item;

    public DoubleClickEvent(Component component, Object item)
    {
        super(component);
        m_item = item;
    }
}
