// Stand-in for the renderer's number range filter on a table column: each bound with its comparison
// operator code.
package com.ibm.aui;

public class ColumnNumberFilterDescriptor extends ColumnFilterDescriptor
{
    private Number m_firstNumber;
    private int m_firstOperator;
    private Number m_lastNumber;
    private int m_lastOperator;
    private boolean m_inclusive;

    public ColumnNumberFilterDescriptor(String columnName, Number firstNumber, int firstOperator, Number lastNumber, int lastOperator, boolean inclusive)
    {
        super(columnName);
        m_firstNumber = firstNumber;
        m_firstOperator = firstOperator;
        m_lastNumber = lastNumber;
        m_lastOperator = lastOperator;
        m_inclusive = inclusive;
    }

    public Number getFirstNumber()
    {
        return m_firstNumber;
    }

    public int getFirstOperator()
    {
        return m_firstOperator;
    }

    public Number getLastNumber()
    {
        return m_lastNumber;
    }

    public int getLastOperator()
    {
        return m_lastOperator;
    }

    public boolean isInclusive()
    {
        return m_inclusive;
    }
}
