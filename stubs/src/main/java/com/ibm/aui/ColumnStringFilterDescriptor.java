// Stand-in for the renderer's text filter on a table column: the text and where it must match (a
// match location code), with or without case.
package com.ibm.aui;

public class ColumnStringFilterDescriptor extends ColumnFilterDescriptor
{
    private String m_text;
    private int m_matchLocation;
    private boolean m_matchCase;
    private java.util.Locale m_locale;

    public ColumnStringFilterDescriptor(String columnName, String text, int matchLocation, boolean matchCase)
    {
        super(columnName);
        m_text = text;
        m_matchLocation = matchLocation;
        m_matchCase = matchCase;
    }

    public String getText()
    {
        return m_text;
    }

    public int getMatchLocation()
    {
        return m_matchLocation;
    }

    public boolean isMatchCase()
    {
        return m_matchCase;
    }

    public java.util.Locale getLocale()
    {
        return m_locale;
    }

    public void setLocale(java.util.Locale locale)
    {
        m_locale = locale;
    }
}
