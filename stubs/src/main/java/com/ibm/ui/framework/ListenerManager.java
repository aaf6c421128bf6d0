// Stand-in for the UI framework's listeners of one element, in the order added.
package com.ibm.ui.framework;

import java.util.Vector;

public class ListenerManager extends Vector
{
}
