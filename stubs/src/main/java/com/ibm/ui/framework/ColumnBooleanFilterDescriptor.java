// Stand-in for the UI framework's check-box filter on a table column.
package com.ibm.ui.framework;

public class ColumnBooleanFilterDescriptor extends com.ibm.aui.ColumnBooleanFilterDescriptor
    implements ColumnFilterDescriptor
{
    public ColumnBooleanFilterDescriptor(String columnName, boolean checked)
    {
        super(columnName, checked);
    }
}
