// Stand-in for the UI framework's text cell entry.
package com.ibm.ui.framework;

public class StringItemDescriptor extends ItemDescriptor
{
    public StringItemDescriptor(String name, String title)
    {
        super(name, title);
    }
}
