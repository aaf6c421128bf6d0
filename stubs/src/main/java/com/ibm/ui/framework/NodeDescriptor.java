// Stand-in for the UI framework's tree node entry: its image, its image when opened, whether it
// asks to be expanded, whether it is a leaf and the action it offers.
package com.ibm.ui.framework;

public class NodeDescriptor extends AbstractDescriptor
{
    private String m_imageOpened;
    private boolean m_expandRequested;
    private boolean m_leaf;
    private ActionDescriptor m_action;

    public NodeDescriptor()
    {
        this(null, null, null);
    }

    public NodeDescriptor(String name, String title, String imageSrc)
    {
        super(name, title);
        setImageSrc(imageSrc);
    }

    public void setImageFile(String imageFile)
    {
        setImageSrc(imageFile);
    }

    public String getImageSrcOpened()
    {
        return m_imageOpened;
    }

    public void setImageSrcOpened(String imageFile)
    {
        m_imageOpened = imageFile;
    }

    public void setExpandedImageFile(String imageFile)
    {
        m_imageOpened = imageFile;
    }

    public boolean isExpandRequested()
    {
        return m_expandRequested;
    }

    public void setExpandRequested(boolean expand)
    {
        m_expandRequested = expand;
    }

    public boolean isLeaf()
    {
        return m_leaf;
    }

    public void setLeaf(boolean leaf)
    {
        m_leaf = leaf;
    }

    public ActionDescriptor getAction()
    {
        return m_action;
    }
}
