// Stand-in for the UI framework's choice value: the value (name) and the text shown (title).
package com.ibm.ui.framework;

public class ValueDescriptor extends AbstractDescriptor
{
    public ValueDescriptor()
    {
        this(null, null);
    }

    public ValueDescriptor(String name, String title)
    {
        super(name, title);
    }
}
