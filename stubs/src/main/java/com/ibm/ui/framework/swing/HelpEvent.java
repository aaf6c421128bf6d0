// Stand-in for the UI framework's help request: panel help (2000) or context help (2001), for an
// element of a group.
package com.ibm.ui.framework.swing;

import java.util.EventObject;

public class HelpEvent extends EventObject
{
    private int m_type;
    private String m_group;
    private String m_element;

    public HelpEvent(Object source, int type, String group, String element)
    {
        super(source);
        m_type = type;
        m_group = group;
        m_element = element;
    }
}
