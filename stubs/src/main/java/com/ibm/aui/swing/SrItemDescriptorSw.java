// Stand-in for the Swing renderer's list or table entry whose image file and icon placement (Swing
// alignment constants) are set.
package com.ibm.aui.swing;

public class SrItemDescriptorSw extends SrItemDescriptor
{
    private int m_vertical;
    private int m_horizontal;

    public SrItemDescriptorSw(String name, String title)
    {
        super(name, title);
    }

    public void setImageFile(String imageFile)
    {
        m_imageSrc = imageFile;
    }

    public void setVerticalIconPosition(int position)
    {
        m_vertical = position;
    }

    public void setHorizontalIconPosition(int position)
    {
        m_horizontal = position;
    }
}
