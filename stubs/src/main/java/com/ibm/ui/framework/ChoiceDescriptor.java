// Stand-in for the UI framework's choice entry.
package com.ibm.ui.framework;

public class ChoiceDescriptor extends AbstractDescriptor
{
    public ChoiceDescriptor(String name, String title)
    {
        super(name, title);
    }
}
