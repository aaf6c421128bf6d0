// Stand-in for the UI framework's view of a rendered table: the same name, model and columns, with
// each cell holding a Swing renderer descriptor given as its framework descriptor.
package com.ibm.ui.framework.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.swing.SrAbstractDescriptor;

import javax.swing.JTable;

public class SwJTable extends JTable
{
    private RendererListenerFW m_listener;
    private DataDefinition m_definition;

    public SwJTable(JTable table, RendererListenerFW listener, DataDefinition definition)
    {
        super(table.getModel(), table.getColumnModel());
        setName(table.getName());
        m_listener = listener;
        m_definition = definition;
    }

    public Object getValueAt(int row, int column)
    {
        Object value = super.getValueAt(row, column);
        return value instanceof SrAbstractDescriptor
            ? SwUtilities.getAbstractDescriptor((SrAbstractDescriptor) value, m_listener, m_definition) : value;
    }
}
