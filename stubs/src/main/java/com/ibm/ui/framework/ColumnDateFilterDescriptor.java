// Stand-in for the UI framework's date range filter on a table column.
package com.ibm.ui.framework;

public class ColumnDateFilterDescriptor extends com.ibm.aui.ColumnDateFilterDescriptor
    implements ColumnFilterDescriptor
{
    public ColumnDateFilterDescriptor(String columnName, java.util.Date firstDate, java.util.Date lastDate)
    {
        super(columnName, firstDate, lastDate);
    }
}
