/*
 * Lets a renderer class named by a binding draw the cells of the framework's JTable instead of the
 * Swing one it is handed. On the first call it creates the named class with its no-argument
 * constructor, through the class loader of the first renderer data listener. It keeps that
 * instance for every later cell. Each call reads the value from the framework table at the same
 * row and column and delegates to that renderer.
 */
package com.ibm.ui.framework.swing;

import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.ui.framework.UIAbstractRendererListener;
import com.ibm.ui.util.UtTrace;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SwTableCellRenderer implements TableCellRenderer
{
    /**
     * Stays null until the first render and also when loading or creating the bound class fails,
     * in which case each later call tries again.
     */
    TableCellRenderer m_wrapped = null;
    SrSwingRenderer m_sr = null;
    String m_binding;

    public SwTableCellRenderer(String binding, SrSwingRenderer sr)
    {
        m_sr = sr;
        m_binding = binding;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column)
    {
        // the binding value is the name of the class to instantiate.  The
        // table passed in is the Swing table; the wrapped renderer gets the
        // framework's JTable, looked up by name through the PaneManager.
        Vector listeners = m_sr.getRendererDataListeners();
        RendererListenerFW listener = (RendererListenerFW) listeners.firstElement();
        PaneManager paneManager = (PaneManager) listener.m_windowManager;
        JTable wrappedTable = (JTable) paneManager.getComponent(table.getName());
        // The value argument is not used; the framework table's value at the same row and column
        // replaces it.
        Object wrappedValue = wrappedTable.getValueAt(row, column);
        if (m_wrapped == null)
        {
            try
            {
                m_wrapped = (TableCellRenderer) Class.forName(m_binding, true,
                    ((UIAbstractRendererListener) listener).m_utm.getClassLoader()).newInstance();

            }
            catch (InstantiationException e)
            {
                UtTrace.logError(e);
            }
            catch (IllegalAccessException e)
            {
                UtTrace.logError(e);
            }
            catch (ClassNotFoundException e)
            {
                UtTrace.logError(e);
            }
        }

        return (m_wrapped.getTableCellRendererComponent(wrappedTable, wrappedValue, isSelected,
            hasFocus, row, column));
    }

    private static String getCopyright()
    {
        return "(C)Copyright Example Company 2000, 2001";

    }

}
