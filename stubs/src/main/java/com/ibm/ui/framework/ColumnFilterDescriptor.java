// Stand-in for the UI framework's filter on one table column.
package com.ibm.ui.framework;

public class ColumnFilterDescriptor
{
    private String m_columnName;

    public ColumnFilterDescriptor(String columnName)
    {
        m_columnName = columnName;
    }

    public String getColumnName()
    {
        return m_columnName;
    }
}
