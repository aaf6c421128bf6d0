// Stand-in for the Swing renderer's choice entry, with an image.
package com.ibm.aui.swing;

public class SrChoiceDescriptor extends SrAbstractDescriptor
{
    private String m_imageSrc;

    public SrChoiceDescriptor(String name, String title)
    {
        super(name, title);
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }

    public void setImageSrc(String imageSrc)
    {
        m_imageSrc = imageSrc;
    }
}
