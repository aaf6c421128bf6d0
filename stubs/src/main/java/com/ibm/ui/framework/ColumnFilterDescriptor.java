// Stand-in for the UI framework's filter on one table column. Each framework filter is the
// renderer's filter of the same kind (com.ibm.aui), marked with this type.
package com.ibm.ui.framework;

public interface ColumnFilterDescriptor
{
}
