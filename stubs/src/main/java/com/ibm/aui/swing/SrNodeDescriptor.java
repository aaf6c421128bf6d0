// Stand-in for the Swing renderer's tree node entry: its image, its image when expanded, whether it
// asks to be expanded and whether it is a leaf.
package com.ibm.aui.swing;

public class SrNodeDescriptor extends SrAbstractDescriptor
{
    String m_imageSrc;
    String m_imageSrcSelected;
    boolean m_expandRequested;
    boolean m_leaf;

    public SrNodeDescriptor(String name, String title)
    {
        super(name, title);
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }

    public String getImageSrcSelected()
    {
        return m_imageSrcSelected;
    }

    public boolean getExpandRequested()
    {
        return m_expandRequested;
    }

    public boolean isLeaf()
    {
        return m_leaf;
    }
}
