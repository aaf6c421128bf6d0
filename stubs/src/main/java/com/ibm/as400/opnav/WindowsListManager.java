// Stand-in for the operations-navigator host's list manager with icon indexes and a tool bar.
package com.ibm.as400.opnav;

public interface WindowsListManager extends ListManager
{
    int getIconIndex(ItemIdentifier item, int imageType);

    WindowsToolBarInfo getWindowsToolBarInfo(ObjectName containerName);
}
