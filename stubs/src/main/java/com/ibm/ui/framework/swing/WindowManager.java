// Stand-in for the UI framework's window of a task.
package com.ibm.ui.framework.swing;

public interface WindowManager
{
}
