// Stand-in for the UI framework's renderer of one element through a caller's element manager.
package com.ibm.ui.framework;

public class UIElementRenderer
{
    private ElementManager m_manager;
    private UserTaskManager m_utm;

    public UIElementRenderer(ElementManager manager, UserTaskManager utm)
    {
        m_manager = manager;
        m_utm = utm;
    }
}
