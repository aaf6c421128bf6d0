// Stand-in for the UI framework's search of a table's text in the named columns: the text and where
// it must match, with or without case.
package com.ibm.ui.framework;

public class TableSearchDescriptor
{
    private String[] m_columnNames;
    private String m_text;
    private int m_matchLocation;
    private boolean m_matchCase;
    private java.util.Locale m_locale;

    public TableSearchDescriptor(String[] columnNames, String text, int matchLocation, boolean matchCase)
    {
        m_columnNames = columnNames;
        m_text = text;
        m_matchLocation = matchLocation;
        m_matchCase = matchCase;
    }

    public String[] getColumnNames()
    {
        return m_columnNames;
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
