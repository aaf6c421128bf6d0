// Stand-in for the UI framework's menu action: its sub-actions, the listener told when it is chosen
// and its selection policy (1 single, 2 multiple).
package com.ibm.ui.framework;

public class ActionDescriptor extends AbstractDescriptor
{
    private ActionDescriptor[] m_subactions;
    private TaskActionListener m_listener;
    private int m_selectionPolicy = 1;

    public ActionDescriptor(String name, String title, TaskActionListener listener, ActionDescriptor[] subactions)
    {
        super(name, title);
        m_listener = listener;
        m_subactions = subactions;
    }

    public ActionDescriptor[] getSubactions()
    {
        return m_subactions;
    }

    public TaskActionListener getTaskActionListener()
    {
        return m_listener;
    }

    public int getSelectionPolicy()
    {
        return m_selectionPolicy;
    }

    public void setSelectionPolicy(int policy)
    {
        m_selectionPolicy = policy;
    }
}
