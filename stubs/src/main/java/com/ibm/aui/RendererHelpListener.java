// Stand-in for the renderer's listener for help requests.
package com.ibm.aui;

import java.util.EventListener;

public interface RendererHelpListener extends EventListener
{
    void helpRequested(RendererHelpEvent event);
}
