// Stand-in for the renderer's date range filter on a table column.
package com.ibm.aui;

public class ColumnDateFilterDescriptor extends ColumnFilterDescriptor
{
    private java.util.Date m_firstDate;
    private java.util.Date m_lastDate;

    public ColumnDateFilterDescriptor(String columnName, java.util.Date firstDate, java.util.Date lastDate)
    {
        super(columnName);
        m_firstDate = firstDate;
        m_lastDate = lastDate;
    }

    public java.util.Date getFirstDate()
    {
        return m_firstDate;
    }

    public java.util.Date getLastDate()
    {
        return m_lastDate;
    }
}
