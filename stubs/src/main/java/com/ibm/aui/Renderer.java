// Stand-in for the renderer of a panel definition, as its events give it: its data definition, and
// showing a named element (for example the one that failed a check).
package com.ibm.aui;

public interface Renderer
{
    DataDefinition getDataDefinition();

    void display(String elementName) throws RendererException;
}
