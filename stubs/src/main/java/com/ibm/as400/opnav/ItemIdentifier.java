// Stand-in for the operations-navigator host's list item identifier: position, name and object type
// of a row.
package com.ibm.as400.opnav;

public class ItemIdentifier
{
    private int m_index;
    private String m_name;
    private String m_type;

    public ItemIdentifier(int index)
    {
        m_index = index;
    }

    public int getIndex()
    {
        return m_index;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }
}
