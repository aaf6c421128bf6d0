// Stand-in for the Swing renderer's tree node entry whose images and state are set.
package com.ibm.aui.swing;

public class SrNodeDescriptorSw extends SrNodeDescriptor
{
    /** @param imageSrc the node's image */
    public SrNodeDescriptorSw(String name, String title, String imageSrc)
    {
        super(name, title);
        m_imageSrc = imageSrc;
    }

    public void setImageFile(String imageFile)
    {
        m_imageSrc = imageFile;
    }

    public void setExpandedImageFile(String imageFile)
    {
        m_imageSrcSelected = imageFile;
    }

    public void setExpandRequested(boolean expand)
    {
        m_expandRequested = expand;
    }

    public void setLeaf(boolean leaf)
    {
        m_leaf = leaf;
    }
}
