// Stand-in for the Swing renderer's list or table entry, with an image.
package com.ibm.aui.swing;

public class SrItemDescriptor extends SrAbstractDescriptor
{
    String m_imageSrc;

    public SrItemDescriptor(String name, String title)
    {
        super(name, title);
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }
}
