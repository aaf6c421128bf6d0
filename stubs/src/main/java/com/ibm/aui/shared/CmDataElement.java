// Stand-in for the renderer's common data element: a qualified name, a tag and a caption.
package com.ibm.aui.shared;

import com.ibm.aui.DataElement;

public class CmDataElement implements DataElement
{
    private String m_name;
    private String m_tagName;
    private String m_caption;

    public CmDataElement(String name, String tagName, String caption)
    {
        m_name = name;
        m_tagName = tagName;
        m_caption = caption;
    }

    public String getName()
    {
        return m_name;
    }

    public String getTagName()
    {
        return m_tagName;
    }

    public String getCaptionText()
    {
        return m_caption;
    }
}
