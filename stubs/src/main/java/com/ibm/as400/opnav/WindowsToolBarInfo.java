// Stand-in for the operations-navigator host's tool bar: a bitmap id and its buttons.
package com.ibm.as400.opnav;

public class WindowsToolBarInfo
{
    private int m_bitmapId;
    private TBButtonDescriptor[] m_buttons;

    public WindowsToolBarInfo(int bitmapId, TBButtonDescriptor[] buttons)
    {
        m_bitmapId = bitmapId;
        m_buttons = buttons;
    }
}
