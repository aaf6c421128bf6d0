// Stand-in for the UI framework's state machine of a wizard, which a caller gives to choose the
// page after a page and the position code of a page.
package com.ibm.ui.framework;

public interface StateMachine
{
    int getNextGroup(int page);

    int getGroupPosition(int page);
}
