// Stand-in for the operations-navigator host's icon by index into its image strip.
package com.ibm.as400.opnav;

public class WindowsIconDescriptor extends IconDescriptor
{
    private boolean m_enabled;
    private int m_index;

    public WindowsIconDescriptor(boolean enabled, int iconIndex)
    {
        m_enabled = enabled;
        m_index = iconIndex;
    }

    public int getIconIndex()
    {
        return m_index;
    }
}
