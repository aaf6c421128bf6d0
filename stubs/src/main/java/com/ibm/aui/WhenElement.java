// Stand-in for the renderer's conditional (when) element: while its condition holds, the named
// items get the given states (bit flags).
package com.ibm.aui;

public interface WhenElement extends DataElement
{
    boolean getCondition();

    void setCondition(boolean condition);

    String[] getItemNames();

    int getItem(String name);

    void addItem(String name, int state);
}
