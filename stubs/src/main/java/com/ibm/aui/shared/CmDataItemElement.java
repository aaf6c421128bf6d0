// Stand-in for the renderer's common data element of a list item, with its value.
package com.ibm.aui.shared;

public class CmDataItemElement extends CmDataElement
{
    private String m_value;

    public CmDataItemElement(String name, String tagName, String caption, String value)
    {
        super(name, tagName, caption);
        m_value = value;
    }

    public String getValue()
    {
        return m_value;
    }
}
