package com.ibm.able.beans;

import javax.swing.table.AbstractTableModel;

class AbleDataSetTableModel extends AbstractTableModel {
    AbleDataSetPanel mypanel;
    
    AbleDataSetTableModel( AbleDataSetPanel thePanel)
    {
        super();
        mypanel = thePanel;   
    }
    
    public int getColumnCount() {
        // The table model reads the panel's arrays live, so replacing data only shows after a
        // TableModelEvent is fired.
        return mypanel.columnNameList.length;
    }

    public int getRowCount() {
        return mypanel.data.length;
    }

    public Object getValueAt(int row, int col) {
        return mypanel.data[row][col];
    }

    public String getColumnName(int column) {
        return mypanel.columnNameList[column];
    }

    /*
     * JTable uses this method to determine the default renderer/ editor for
     * each cell; the class is taken from the first row.
     */
    public Class getColumnClass(int c) {
        // Row 0 must exist and hold non-null cells, or this throws; getTableData's placeholder row
        // covers the empty case.
        return getValueAt(0, c).getClass();
    }

    /*
     * Only the usage and value columns are editable.
     */
    public boolean isCellEditable(int row, int col) {
        boolean result = false;

        switch (col) {
            case AbleDataSetPanel.COL_NAMEID:
            case AbleDataSetPanel.COL_TYPEID:
                result = false;
                break;
            case AbleDataSetPanel.COL_USAGEID:
            case AbleDataSetPanel.COL_VALUEID:
                result = true;
                break;
        }
        return result;
    }

    /*
     * Stores edited usage and value cells; a usage edit marks the usage as changed.
     */
    public void setValueAt(Object value, int row, int col) {
        String newValue = null;

        // The cast assumes every edited cell holds a String. Values are trimmed before they are
        // stored.
        newValue = ((String) value).trim();

        switch (col) {
            case AbleDataSetPanel.COL_NAMEID:
                break;
            case AbleDataSetPanel.COL_TYPEID:
                break;
            case AbleDataSetPanel.COL_USAGEID:
                mypanel.usageChanged = true;
                mypanel.data[row][col] = newValue;
                break;
            case AbleDataSetPanel.COL_VALUEID:
                mypanel.data[row][col] = newValue;
                break;
        }
    }
}
