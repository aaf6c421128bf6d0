// Stand-in for the UI framework's listener for double clicks on an item.
package com.ibm.ui.framework.swing;

import java.util.EventListener;

public interface DoubleClickListener extends EventListener
{
    void itemDoubleClicked(DoubleClickEvent event);
}
