// Stand-in for the UI framework's handler of a panel's actions.
package com.ibm.ui.framework.swing;

public interface ActionHandler
{
}
