// Stand-in for the operations-navigator host's object name: a folder or list item, named by its
// type, its position in its parent folder's list and its parent folder. As in the host, the list
// object of a name comes from the list manager that lists its parent folder; the host attaches that
// list manager to the folder when it opens it. A host without a window has no frame.
package com.ibm.as400.opnav;

import java.awt.Frame;

public class ObjectName
{
    private ObjectName m_parent;
    private String m_name;
    private String m_type;
    private int m_index;
    private ListManager m_listManager;

    /** A top folder of the given type. */
    public ObjectName(String type)
    {
        this(null, type, type, -1);
    }

    /** An item or sub-folder at position index of its parent folder's list. */
    public ObjectName(ObjectName parent, String name, String type, int index)
    {
        m_parent = parent;
        m_name = name;
        m_type = type;
        m_index = index;
    }

    /** Attaches the list manager that lists this folder's contents. */
    public void setListManager(ListManager listManager)
    {
        m_listManager = listManager;
    }

    public String getObjectType()
    {
        if (m_type == null)
            throw new ObjectNameException("no type: " + this);
        return m_type;
    }

    public int getObjectIndex()
    {
        if (m_index < 0)
            throw new ObjectNameException("no index: " + this);
        return m_index;
    }

    public ObjectName getParentFolder()
    {
        if (m_parent == null)
            throw new ObjectNameException("no parent folder: " + this);
        return m_parent;
    }

    public Object getListObject()
    {
        if (m_parent == null || m_parent.m_listManager == null)
            throw new ObjectNameException("no list manager for: " + this);
        return m_parent.m_listManager.getListObject(this);
    }

    public Frame getFrame()
    {
        return null;
    }

    public String toString()
    {
        return (m_parent == null ? "" : m_parent + "/") + m_name;
    }
}
