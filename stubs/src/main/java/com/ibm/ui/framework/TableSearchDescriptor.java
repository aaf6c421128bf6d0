// Stand-in for the UI framework's search of a table's text in the named columns: the text and where
// it must match, with or without case.
package com.ibm.ui.framework;

public class TableSearchDescriptor extends com.ibm.aui.TableSearchDescriptor
{
    public TableSearchDescriptor(String[] columnNames, String text, int matchLocation, boolean matchCase)
    {
        super(columnNames, text, matchLocation, matchCase);
    }
}
