// Stand-in for the UI framework's table column description: name, heading and type (0 text, 1
// number, 2 date, 3 time, 4 true/false, 5 image, 6 audio), with the column's display options at
// their defaults: read-only, no formatter or comparator, default width and alignment, sorting,
// filtering and searching as the table allows. Enumerators are the column's valid values.
package com.ibm.ui.framework;

import java.util.Vector;

/**
 * Holds only the name, title and type given to the constructor; with no setters, every other
 * option keeps its initial value, so the column is read-only, has no formatter or comparator, has
 * width -1, and reports false from each sorting, filtering and searching Set flag.
 */
public class ColumnDescriptor
{
    private String m_name;
    private String m_title;
    private int m_type;
    private DataFormatter m_formatter = null;
    private String m_sortComparator = null;
    private boolean m_readOnly = true;
    private boolean m_allowSortingSet = false;
    private boolean m_allowSorting = true;
    private boolean m_allowFilteringSet = false;
    private boolean m_allowFiltering = true;
    private boolean m_allowSearchingSet = false;
    private boolean m_allowSearching = true;
    private int m_defaultWidth = -1;
    private int m_alignment = 0;
    private int m_headerAlignment = 0;
    private boolean m_primary = false;
    private boolean m_treeColumn = false;
    private boolean m_showTime = false;
    private boolean m_timeZoneEnabled = false;
    private boolean m_groupingUsed = false;
    Vector m_enumerators = new Vector();

    public ColumnDescriptor(String name, String title, int type)
    {
        m_name = name;
        m_title = title;
        m_type = type;
    }

    public String getName()
    {
        return m_name;
    }

    public String getTitle()
    {
        return m_title;
    }

    public int getType()
    {
        return m_type;
    }

    public DataFormatter getFormatter()
    {
        return m_formatter;
    }

    public String getSortComparator()
    {
        return m_sortComparator;
    }

    public boolean isReadOnly()
    {
        return m_readOnly;
    }

    public boolean isAllowSortingSet()
    {
        return m_allowSortingSet;
    }

    public boolean isAllowSorting()
    {
        return m_allowSorting;
    }

    public boolean isAllowFilteringSet()
    {
        return m_allowFilteringSet;
    }

    public boolean isAllowFiltering()
    {
        return m_allowFiltering;
    }

    public boolean isAllowSearchingSet()
    {
        return m_allowSearchingSet;
    }

    public boolean isAllowSearching()
    {
        return m_allowSearching;
    }

    public int getDefaultWidth()
    {
        return m_defaultWidth;
    }

    public int getAlignment()
    {
        return m_alignment;
    }

    public int getHeaderAlignment()
    {
        return m_headerAlignment;
    }

    public boolean isPrimary()
    {
        return m_primary;
    }

    public boolean isTreeColumn()
    {
        return m_treeColumn;
    }

    public boolean isShowTime()
    {
        return m_showTime;
    }

    public boolean isTimeZoneEnabled()
    {
        return m_timeZoneEnabled;
    }

    public boolean isGroupingUsed()
    {
        return m_groupingUsed;
    }
}
