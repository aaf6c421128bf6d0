// Stand-in for the UI framework's list or table cell entry: its image (file), where the icon sits
// (Swing alignment constants), whether entering it is notified and the action it offers.
package com.ibm.ui.framework;

public class ItemDescriptor extends AbstractDescriptor
{
    private boolean m_notifyComplete;
    private ActionDescriptor m_action;
    private int m_vertical = javax.swing.SwingConstants.CENTER;
    private int m_horizontal = javax.swing.SwingConstants.LEADING;

    public ItemDescriptor()
    {
        this(null, null);
    }

    public ItemDescriptor(String name, String title)
    {
        super(name, title);
    }

    public ItemDescriptor(String name, String title, String imageSrc)
    {
        super(name, title);
        setImageSrc(imageSrc);
    }

    public String getImageFile()
    {
        return getImageSrc();
    }

    public void setImageFile(String imageFile)
    {
        setImageSrc(imageFile);
    }

    public boolean isNotifyComplete()
    {
        return m_notifyComplete;
    }

    public void setNotifyComplete(boolean notify)
    {
        m_notifyComplete = notify;
    }

    public ActionDescriptor getAction()
    {
        return m_action;
    }

    public int getVerticalIconPosition()
    {
        return m_vertical;
    }

    public int getHorizontalIconPosition()
    {
        return m_horizontal;
    }
}
