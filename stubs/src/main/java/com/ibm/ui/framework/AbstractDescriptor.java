// Stand-in for the UI framework's base of list, table and tree entries: a name (and the name
// qualified by its parent element's), the title shown, an image, an object of the caller's and the
// event tasks that apply to it.
package com.ibm.ui.framework;

public abstract class AbstractDescriptor
{
    private String m_name;
    private String m_title;
    private String m_imageSrc;
    private Object m_userObject;
    private String m_qualifiedName;
    private java.util.Vector m_eventTasks = new java.util.Vector();

    protected AbstractDescriptor(String name, String title)
    {
        m_name = name;
        m_title = title;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getQualifiedName()
    {
        return m_qualifiedName != null ? m_qualifiedName : m_name;
    }

    public void setQualifiedName(String qualifiedName)
    {
        m_qualifiedName = qualifiedName;
    }

    public EventTask[] getEventTasks()
    {
        return (EventTask[]) m_eventTasks.toArray(new EventTask[m_eventTasks.size()]);
    }

    public void addEventTask(EventTask task)
    {
        m_eventTasks.add(task);
    }

    public String getTitle()
    {
        return m_title;
    }

    public void setTitle(String title)
    {
        m_title = title;
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }

    public void setImageSrc(String imageSrc)
    {
        m_imageSrc = imageSrc;
    }

    public Object getUserObject()
    {
        return m_userObject;
    }

    public void setUserObject(Object userObject)
    {
        m_userObject = userObject;
    }

    public String toString()
    {
        return m_title != null ? m_title : m_name;
    }
}
