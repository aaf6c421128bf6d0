// Stand-in for the UI framework's window whose components are found by element name, and whose
// named groups may have managers of their own.
package com.ibm.ui.framework.swing;

import java.awt.Component;

public interface PaneManager extends WindowManager
{
    Component getComponent(String name);

    WindowManager getDelegateManager(String groupName);
}
