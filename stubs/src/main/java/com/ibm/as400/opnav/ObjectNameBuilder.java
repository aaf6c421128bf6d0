// Stand-in for the operations-navigator host's object name builder: each added item is a child of
// the one before, starting below the given folder.
package com.ibm.as400.opnav;

public class ObjectNameBuilder
{
    private ObjectName m_current;

    public ObjectNameBuilder(ObjectName folder)
    {
        m_current = folder;
    }

    public void addItem(String name, String type, int index)
    {
        m_current = new ObjectName(m_current, name, type, index);
    }

    public ObjectName getObjectName()
    {
        return m_current;
    }
}
