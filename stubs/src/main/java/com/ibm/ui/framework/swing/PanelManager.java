// Stand-in for the UI framework's manager of one panel drawn by the Swing renderer. Its components
// are given in the framework's view (SwJTable, SwJList, SwJComboBox, SwJTree through SwUtilities),
// with the first renderer listener of the renderer. The plain panel has no menu bar and no groups
// with managers of their own.
package com.ibm.ui.framework.swing;

import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Component;
import java.awt.Frame;

public class PanelManager extends UserTaskManager implements PaneManager
{
    public SrSwingRenderer m_swingRenderer;
    private String m_name;

    public PanelManager(String name, SrSwingRenderer renderer, Frame owner)
    {
        super(owner);
        m_name = name;
        m_dataGroup = name;
        m_swingRenderer = renderer;
        m_renderer = renderer;
    }

    public String getName()
    {
        return m_name;
    }

    public Component getComponent(String name)
    {
        RendererListenerFW listener = (RendererListenerFW) m_swingRenderer.getRendererDataListeners().firstElement();
        return SwUtilities.wrapComponent(m_swingRenderer.getComponent(name), listener, m_swingRenderer.getDataDefinition());
    }

    public WindowManager getDelegateManager(String groupName)
    {
        return m_name.equals(groupName) ? this : null;
    }

    public MenuManager getMenuManager(String menuName)
    {
        return null;
    }
}
