// Stand-in for the operations-navigator host's sorting list manager: the host asks it to sort its
// rows.
package com.ibm.as400.opnav;

public interface SortingListManager extends ListManager
{
    boolean isSortingEnabled();

    boolean sortOnColumn(int columnLocator, int ordering);

    boolean sortOnColumns(ColumnDescriptor[] columns);

    ColumnDescriptor[] getSortingColumnInfo();
}
