// Stand-in for the UI framework's manager that a caller gives for one element of a panel, to draw
// it in its own way.
package com.ibm.ui.framework;

public interface ElementManager
{
}
