// Stand-in for the UI framework's handler of a panel's events.
package com.ibm.ui.framework.swing;

public interface EventHandler
{
}
