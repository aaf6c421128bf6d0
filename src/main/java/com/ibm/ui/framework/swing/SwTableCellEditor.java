/*
 * Adapts a Swing table cell editor, named by a class-name binding, so that it edits the
 * framework's own tables rather than the Swing ones. The first request for an editor component
 * creates the named class and keeps it. Creation prefers a constructor that takes the PaneManager
 * and falls back to the no-argument one. Each request swaps the incoming table for the framework
 * JTable of the same name. The other TableCellEditor methods delegate to the stored instance, so
 * an editor component must be requested first.
 */
package com.ibm.ui.framework.swing;

import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.ui.framework.UIAbstractRendererListener;
import com.ibm.ui.util.UtTrace;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class SwTableCellEditor implements TableCellEditor
{
    /**
     * Created lazily in getTableCellEditorComponent and reused afterwards; stays null until then,
     * or when loading the bound class fails.
     */
    TableCellEditor m_wrapped = null;
    SrSwingRenderer m_sr = null;
    String m_binding = null;

    public SwTableCellEditor(String binding, SrSwingRenderer sr)
    {
        m_sr = sr;
        m_binding = binding;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column)
    {
        // Only the first listener is consulted; it must be a RendererListenerFW whose window
        // manager is a PaneManager, or the casts throw ClassCastException.
        Vector listeners = m_sr.getRendererDataListeners();
        RendererListenerFW listener = (RendererListenerFW) listeners.firstElement();
        PaneManager paneManager = (PaneManager) listener.m_windowManager;
        JTable wrappedTable = (JTable) paneManager.getComponent(table.getName());
        // The value argument is ignored; the cell is read from the framework table at the same row
        // and column instead.
        Object wrappedValue = wrappedTable.getValueAt(row, column);

        // Use a reflective call to create an instance if it can take the
        // PaneManager as a creation parameter
        if (m_wrapped == null)
        {
            Class handlerClass = null;
            Constructor handlerConst = null;
            Class[] handlerParmClasses = new Class[1];
            // The PaneManager Class object is loaded once and cached in the static field, so the
            // lookup matches a constructor declared with exactly one PaneManager parameter.
            handlerParmClasses[0] = (paneManagerClass == null) ? (paneManagerClass = loadClass("com.ibm.ui.framework.swing.PaneManager"))
                : paneManagerClass;
            try
            {
                // The bound class is resolved through the class loader held by the listener's
                // m_utm, not the loader of this class.
                handlerClass = Class.forName(m_binding, true,
                    ((UIAbstractRendererListener) listener).m_utm.getClassLoader());
                handlerConst = handlerClass.getConstructor(handlerParmClasses);
                Object[] handlerParms = new Object[1];
                handlerParms[0] = paneManager;
                m_wrapped = (TableCellEditor) handlerConst.newInstance(handlerParms);

            }
            catch (Exception ex)
            {
                // Any failure of the first attempt leads here, whether the constructor is missing
                // or throws.
                try
                {
                    // If the class does not have a constructor that takes the
                    // paneManager then call the default constructor.
                    m_wrapped = (TableCellEditor) Class.forName(m_binding, true,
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
        }
        return (m_wrapped.getTableCellEditorComponent(wrappedTable, wrappedValue, isSelected,
            row, column));
    }

    public Object getCellEditorValue()
    {
        return m_wrapped.getCellEditorValue();
    }

    public boolean isCellEditable(EventObject anEvent)
    {
        // Before the wrapped editor exists, every cell is reported editable, since there is
        // nothing yet to ask.
        if (m_wrapped == null)
            return true;
        return m_wrapped.isCellEditable(anEvent);
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {
        return m_wrapped.shouldSelectCell(anEvent);
    }

    public boolean stopCellEditing()
    {
        return m_wrapped.stopCellEditing();
    }

    public void cancelCellEditing()
    {
        m_wrapped.cancelCellEditing();
    }

    public void addCellEditorListener(CellEditorListener l)
    {
        m_wrapped.addCellEditorListener(l);
    }

    public void removeCellEditorListener(CellEditorListener l)
    {
        m_wrapped.removeCellEditorListener(l);
    }

    private static String getCopyright()
    {
        return "(C)Copyright Example Company 2000, 2001";

    }

    static Class paneManagerClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing class surfaces as an
     * Error rather than a checked exception.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
