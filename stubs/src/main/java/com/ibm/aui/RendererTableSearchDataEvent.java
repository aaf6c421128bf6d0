// Stand-in for the renderer's event that a table element is searched from a start row.
package com.ibm.aui;

public class RendererTableSearchDataEvent extends RendererTableDataEvent
{
    private TableSearchDescriptor m_criteria;
    private boolean m_forward;

    public RendererTableSearchDataEvent(Renderer renderer, DataElement table, String binding, int startIndex,
        TableSearchDescriptor criteria, boolean forward)
    {
        super(renderer, table, binding, startIndex, 1, false);
        m_criteria = criteria;
        m_forward = forward;
    }

    public TableSearchDescriptor getSearchCriteria()
    {
        return m_criteria;
    }

    public boolean isSearchForward()
    {
        return m_forward;
    }
}
