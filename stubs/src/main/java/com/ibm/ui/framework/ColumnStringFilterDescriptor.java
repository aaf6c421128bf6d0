// Stand-in for the UI framework's text filter on a table column: the text and where it must match
// (a match location code), with or without case.
package com.ibm.ui.framework;

public class ColumnStringFilterDescriptor extends com.ibm.aui.ColumnStringFilterDescriptor
    implements ColumnFilterDescriptor
{
    public ColumnStringFilterDescriptor(String columnName, String text, int matchLocation, boolean matchCase)
    {
        super(columnName, text, matchLocation, matchCase);
    }
}
