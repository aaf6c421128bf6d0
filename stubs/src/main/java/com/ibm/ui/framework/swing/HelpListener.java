// Stand-in for the UI framework's listener for panel and context help requests.
package com.ibm.ui.framework.swing;

import java.util.EventListener;

public interface HelpListener extends EventListener
{
    void panelHelpRequested(HelpEvent event);

    void contextHelpRequested(HelpEvent event);
}
