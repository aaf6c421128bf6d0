// Stand-in for the renderer's sort order of one table column.
package com.ibm.aui;

public class ColumnSortDescriptor
{
    private String m_columnName;
    private boolean m_ascending;

    public ColumnSortDescriptor(String columnName, boolean ascending)
    {
        m_columnName = columnName;
        m_ascending = ascending;
    }

    public String getColumnName()
    {
        return m_columnName;
    }

    public boolean isAscending()
    {
        return m_ascending;
    }
}
