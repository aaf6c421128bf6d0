// Stand-in for the renderer's event that rows of a table element are needed: from the start row, so
// many rows, or all of them again.
package com.ibm.aui;

public class RendererTableDataEvent extends RendererDataEvent
{
    private int m_start;
    private int m_interval;
    private boolean m_refreshAll;

    public RendererTableDataEvent(Renderer renderer, DataElement table, String binding, int startIndex,
        int rowInterval, boolean refreshAll)
    {
        super(renderer, table, binding, null);
        m_start = startIndex;
        m_interval = rowInterval;
        m_refreshAll = refreshAll;
    }

    public int getStartIndex()
    {
        return m_start;
    }

    public int getRowInterval()
    {
        return m_interval;
    }

    public boolean getRefreshAll()
    {
        return m_refreshAll;
    }
}
