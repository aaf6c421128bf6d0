// Stand-in for the UI framework's number range filter on a table column: each bound with its
// comparison operator code.
package com.ibm.ui.framework;

public class ColumnNumberFilterDescriptor extends com.ibm.aui.ColumnNumberFilterDescriptor
    implements ColumnFilterDescriptor
{
    public ColumnNumberFilterDescriptor(String columnName, Number firstNumber, int firstOperator, Number lastNumber, int lastOperator, boolean inclusive)
    {
        super(columnName, firstNumber, firstOperator, lastNumber, lastOperator, inclusive);
    }
}
