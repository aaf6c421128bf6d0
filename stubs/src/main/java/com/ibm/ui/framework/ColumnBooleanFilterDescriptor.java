// Stand-in for the UI framework's check-box filter on a table column.
package com.ibm.ui.framework;

public class ColumnBooleanFilterDescriptor extends ColumnFilterDescriptor
{
    private boolean m_checked;

    public ColumnBooleanFilterDescriptor(String columnName, boolean checked)
    {
        super(columnName);
        m_checked = checked;
    }

    public boolean isChecked()
    {
        return m_checked;
    }
}
