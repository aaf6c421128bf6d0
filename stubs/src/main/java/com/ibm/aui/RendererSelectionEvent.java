// Stand-in for the renderer's event that the selection of a data element changed.
package com.ibm.aui;

public class RendererSelectionEvent extends RendererEvent
{
    public RendererSelectionEvent(Renderer renderer, DataElement element, String binding)
    {
        super(renderer, element, binding);
    }
}
