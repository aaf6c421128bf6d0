// Stand-in for the operations-navigator host's list column: heading, width in characters and the
// locator the list manager is asked for.
package com.ibm.as400.opnav;

public class ColumnDescriptor
{
    private String m_name;
    private int m_width;
    private int m_locator;

    public ColumnDescriptor(String name, int width, int columnLocator)
    {
        m_name = name;
        m_width = width;
        m_locator = columnLocator;
    }

    public String getName()
    {
        return m_name;
    }

    public int getColumnLocator()
    {
        return m_locator;
    }
}
