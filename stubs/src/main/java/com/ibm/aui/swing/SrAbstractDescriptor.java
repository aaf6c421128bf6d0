// Stand-in for the Swing renderer's base of list, table and tree entries: name, title shown, the
// data element it belongs to and an object of the caller's.
package com.ibm.aui.swing;

import com.ibm.aui.shared.CmDataElement;

public class SrAbstractDescriptor
{
    private String m_name;
    private String m_title;
    private CmDataElement m_element;
    private Object m_userObject;

    public SrAbstractDescriptor(String name, String title)
    {
        m_name = name;
        m_title = title;
    }

    public String getName()
    {
        return m_name;
    }

    public String getTitle()
    {
        return m_title;
    }

    public void setTitle(String title)
    {
        m_title = title;
    }

    public CmDataElement getDataElement()
    {
        return m_element;
    }

    public void setDataElement(CmDataElement element)
    {
        m_element = element;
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
