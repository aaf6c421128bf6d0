// Stand-in for the UI framework's menu bar of a panel.
package com.ibm.ui.framework.swing;

public interface MenuManager
{
}
