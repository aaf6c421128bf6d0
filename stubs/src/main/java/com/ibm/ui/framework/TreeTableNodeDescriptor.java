// Stand-in for the UI framework's tree-table node entry: a tree node with the cells of its row.
package com.ibm.ui.framework;

public class TreeTableNodeDescriptor extends NodeDescriptor
{
    private ItemDescriptor[] m_columnData;

    public TreeTableNodeDescriptor(String name, String title, ItemDescriptor[] columnData)
    {
        super(name, title, null);
        m_columnData = columnData;
    }

    public ItemDescriptor[] getColumnData()
    {
        return m_columnData;
    }
}
