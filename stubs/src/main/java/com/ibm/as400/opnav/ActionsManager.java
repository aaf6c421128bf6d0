// Stand-in for the operations-navigator host's actions manager interface: the menu items a plug-in
// offers for the selected objects, and the call when one is chosen.
package com.ibm.as400.opnav;

import java.awt.Frame;

public interface ActionsManager
{
    void initialize(ObjectName[] selected, ObjectName container);

    ActionDescriptor[] queryActions(int context);

    void actionSelected(int actionId, Frame owner);
}
