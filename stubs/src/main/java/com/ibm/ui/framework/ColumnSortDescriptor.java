// Stand-in for the UI framework's sort order of one table column.
package com.ibm.ui.framework;

public class ColumnSortDescriptor extends com.ibm.aui.ColumnSortDescriptor
{
    public ColumnSortDescriptor(String columnName, boolean ascending)
    {
        super(columnName, ascending);
    }
}
