// Stand-in for the operations-navigator host's menu item: an id passed back to actionSelected, its
// text, help text and verb; the no-argument form is a separator.
package com.ibm.as400.opnav;

public class ActionDescriptor
{
    private int m_id;
    private String m_text;
    private String m_helpText;
    private String m_verb;
    private boolean m_enabled = true;
    private boolean m_default;
    private int m_menubarAction;

    /** A separator. */
    public ActionDescriptor()
    {
        this(-1);
    }

    public ActionDescriptor(int id)
    {
        m_id = id;
    }

    public int getId()
    {
        return m_id;
    }

    public String getText()
    {
        return m_text;
    }

    public void setText(String text)
    {
        m_text = text;
    }

    public void setHelpText(String helpText)
    {
        m_helpText = helpText;
    }

    public void setVerb(String verb)
    {
        m_verb = verb;
    }

    public boolean isEnabled()
    {
        return m_enabled;
    }

    public void setEnabled(boolean enabled)
    {
        m_enabled = enabled;
    }

    public void setDefault(boolean isDefault)
    {
        m_default = isDefault;
    }

    public void setMenubarAction(int menu)
    {
        m_menubarAction = menu;
    }
}
