// Stand-in for the Swing renderer of panel definitions. No renderer is rebuilt here: this one holds
// a panel already built in Swing (its container), the panel's data definition, if any, and the
// listeners told about its data. Components are found by their names in the container.
package com.ibm.aui.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.Renderer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class SrSwingRenderer implements Renderer
{
    private Container m_container;
    private DataDefinition m_definition;
    private Vector m_dataListeners = new Vector();

    public SrSwingRenderer(Container container, DataDefinition definition)
    {
        m_container = container;
        m_definition = definition;
    }

    public void addRendererDataListener(Object listener)
    {
        m_dataListeners.add(listener);
    }

    public Vector getRendererDataListeners()
    {
        return m_dataListeners;
    }

    public DataDefinition getDataDefinition()
    {
        return m_definition;
    }

    public Container getContainer()
    {
        return m_container;
    }

    public Window getWindow()
    {
        return SwingUtilities.getWindowAncestor(m_container);
    }

    /** The component of the container (or below it) with the given name, or null. */
    public Component getComponent(String name)
    {
        return find(m_container, name);
    }

    private static Component find(Component c, String name)
    {
        if (name.equals(c.getName()))
            return c;
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++)
        {
            Component found = find(children[i], name);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Shows the element: its component gets the focus. */
    public void display(String elementName)
    {
        Component c = getComponent(elementName);
        if (c != null)
            c.requestFocusInWindow();
    }

    /** Shows the element's value again: repaints its component. */
    public void refreshValue(DataElement element)
    {
        Component c = getComponent(element.getName());
        if (c != null)
            c.repaint();
    }
}
