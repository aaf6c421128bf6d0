package com.ibm.able.beans;

import com.ibm.able.AbleObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is used for storage and retrieval of a data sets as a table, by columns and rows.
 * Each column is stored as an AbleDataSeries, as a primitive array.  Each cell in the table
 * can store a single number (double or int) or a text string.  All columns in a table must be
 * the same size.  Each column has a unique name (String) within the table.  Columns are named
 * #0000, #0001, ... by default unless titles are given.
 */
public class AbleDataTable extends AbleObject
	implements Serializable
{
	public static final Class 		classClass			= new Object().getClass().getClass();
	public static final Class 		classDouble			= new Double( 0.0 ).getClass();
	public static final Class 		classDoubleArray	= new double[ 0 ].getClass();
	public static final Class 		classIntArray		= new int[ 0 ].getClass();
	public static final Class 		classInteger		= new Integer( 0 ).getClass();
	public static final Class 		classString			= new String( "" ).getClass();
	public static final Class 		classStringArray	= new String[ 0 ].getClass();

	static String 					clsNm				= "AbleDataTable";
	public static final boolean 	DEFAULT_CALC_ON_ADD	= false;
	public static final String 		DEFAULT_DELIMITER_STRING = " \t,";
		// Space, Tab, and Comma
	public static final boolean 	DEFAULT_HAS_TITLES	= true;
	public static final int 		DEFAULT_HISTORY_SIZE= 10;
	public static final int 		INVALID_INDEX		= -1;
	public static final int 		MAX_RECORD_SIZE		= 4096;
		// The maximum size in chars of a record read from a file.
	static final long 				serialVersionUID 	= 2002041900000000004L;
	public static final String 		strUnknown			= "Unknown";

	public static String Copyright()
	{
		return "(C) Copyright Example Vendor 1999, 2003.";
	}

	/**
	 * Build a new AbleDataTable from a delimited file whose first line holds the column titles.
	 * @param strFileName
	 * @return 
	 */
	public static AbleDataTable getDataTableFromFile(String strFileName)
	{
		AbleDataTable rcTable = null;
		rcTable = new AbleDataTable(strFileName);

		return rcTable;
	}

	/**
	 * Build a new AbleDataTable from a delimited file.  Null flags take the defaults.
	 * @param strFileName
	 * @param BHasTitles
	 * @param BCalcOnAdd
	 * @return 
	 */
	public static AbleDataTable getDataTableFromFile(String strFileName, Boolean BHasTitles, Boolean BCalcOnAdd)
	{
		AbleDataTable rcTable = null;
		if (BHasTitles == null)
			BHasTitles = new Boolean(DEFAULT_HAS_TITLES);
		if (BCalcOnAdd == null)
			BCalcOnAdd = new Boolean(DEFAULT_CALC_ON_ADD);

		rcTable = new AbleDataTable(strFileName, BHasTitles.booleanValue(), BCalcOnAdd.booleanValue());

		return rcTable;
	}
	
	private static String toLeftPaddedString(int iIn, int iWidth, char cPad)
	{
		StringBuffer sbTemp = new StringBuffer();

		String strTemp = String.valueOf(iIn);
		int iPad = iWidth - strTemp.length();
		while (iPad > 0)
		{
			sbTemp.append(cPad);
			iPad--;
		}
		sbTemp.append(strTemp);

		return sbTemp.toString();
	}
	private boolean m_bCalcOnAdd	= DEFAULT_CALC_ON_ADD;

	private boolean m_bLocked			= false;
	private boolean m_bNeedsCalc		= true;
	private AbleDataSeries[] m_ColArray;
		// An array of AbleDataSeries column data containers.
	private Hashtable m_ColTitles;
		// A Hashtable of column names and column numbers for indirect referencing by user.
	private int m_iCols					= 0;
		// The number of columns in the DataTable.
	private int m_iRowCapacity			= Integer.MAX_VALUE;
		// The number of rows available in the DataTable.
	private int m_iRows					= 0;
		// The number of rows in the DataTable.
		
		

	public AbleDataTable(double dColCount)
	{
		initContents((int) dColCount, DEFAULT_CALC_ON_ADD);
	}

	public AbleDataTable(double dColCount, boolean bCalcOnAdd) throws RemoteException
	{
		initContents((int) dColCount, bCalcOnAdd);
	}

	public AbleDataTable(int iColCount)
	{
		initContents(iColCount, DEFAULT_CALC_ON_ADD);
	}

	public AbleDataTable(int iColCount, boolean bCalcOnAdd)
	{
		initContents(iColCount, bCalcOnAdd);
	}

	public AbleDataTable(String strFileName)
	{
		buildFromFile(strFileName, DEFAULT_HAS_TITLES, DEFAULT_CALC_ON_ADD);
	}

	public AbleDataTable(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)
	{
		buildFromFile(strFileName, bHasTitles, bCalcOnAdd);
	}

	/**
	 * Build the DataTable from an array of delimited records.
	 */
	public AbleDataTable(String[] strRecordArray, boolean bHasTitles, boolean bCalcOnAdd)
	{
		buildFromStringArray(strRecordArray, bHasTitles, bCalcOnAdd);
	}

	/**
	 * Add a DataSeries to this DataTable.  The name of the AbleDataSeries column is the
	 * AbleDataSeries name (see getName).  Number of values in this DataSeries must be
	 * equal to the number of rows in this DataTable.
	 * @param colSeries
	 */
	public synchronized boolean addColumn(AbleDataSeries colSeries)
	{
		return addColumn(colSeries, colSeries.getName());
	}
	
	/**
	 * Add a DataSeries to this DataTable.  The name of the AbleDataSeries column is the
	 * specified strName value.  Number of values in this DataSeries must be equal to the 
	 * number of rows in this DataTable.
	 * @param colSeries
	 * @param strName
	 */
	public synchronized boolean addColumn(AbleDataSeries colSeries, String strName)
	{
		boolean bRC = true;

		if (colSeries == null)
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "addColumn(AbleDataSeries colSeries)", "DataSeries passed is null.");
				
			return bRC;
		}

		if ((m_iRows != 0) && (colSeries.getCount() != m_iRows))
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "addColumn(AbleDataSeries colSeries)",
					"DataSeries passed doesn't have the same number of values for this DataTable. " 
					+ colSeries.getCount() + " != "
					+ m_iRows);
			return bRC;
		}

		if (m_ColTitles.get(strName) != null)
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "addColumn(AbleDataSeries colSeries)",
					"The name for the DataSeries passed already exists in this DataTable. (\"" 
					+ strName
					+ "\")");
			return bRC;
		}

		Object newColumn = null;
		if (colSeries.getSeriesValueClass() == classInteger)
		{
			int[] column = (int[]) colSeries.getDataArray();
			newColumn = column;
		}
		else if (colSeries.getSeriesValueClass() == classDouble)
		{
			double[] column = (double[]) colSeries.getDataArray();
			newColumn = column;
		}
		else
		{
			String[] column = (String[]) colSeries.getDataArray();
			newColumn = column;
		}

		AbleDataSeries[] new_ColArray = new AbleDataSeries[m_iCols + 1];
		System.arraycopy(m_ColArray, 0, new_ColArray, 0, m_iCols);
		if (m_iRows == 0)
			m_iRows = colSeries.getCount();
			
		new_ColArray[m_iCols] = new AbleDataSeries(strName, m_iRows, m_bCalcOnAdd);
		new_ColArray[m_iCols].setDataSeries(newColumn);
		m_ColArray = new_ColArray;

		setColumnTitle(m_iCols, strName);
		
		m_iCols++;

		return bRC;
	}

	/**
	 * Add a row of data to the DataTable.
	 * @param rowData
	 */
	public synchronized boolean addRow(Object[] rowData)
	{
		boolean bRC = true;

		int iMax = rowData.length;
		if (iMax > m_iCols)
			iMax = m_iCols;
		if (iMax < m_iCols)
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "addRow(Object[] rowData)",
					"Row data passed doesn't have enough values for this DataTable. " 
					+ rowData.length + " < "
					+ m_iCols);
			return bRC;
		}

		int iCol = 0;
		try
		{
			// A column takes only Integer, Double or String values and drops any other unseen, so
			// the whole row is checked before any column gets a value, keeping the columns in step.
			for (iCol = 0; iCol < iMax; iCol++)
			{
				if (rowData[iCol] != null && !(rowData[iCol] instanceof Integer || rowData[iCol] instanceof Double || rowData[iCol] instanceof String))
					throw new ClassCastException(rowData[iCol].getClass().getName());
			}
			for (iCol = 0; iCol < iMax; iCol++)
			{
				m_ColArray[iCol].addValue(rowData[iCol]);
			}
			if (m_bLocked)
			{
				if (m_iRows < m_iRowCapacity)
					m_iRows++;
				return bRC;
			}
			m_iRows++;
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(
					262144L, this, "addRow(Object[] rowData)", 
					"Can't convert " 
					+ rowData[iCol] 
					+ "(" 
					+ rowData[iCol].getClass().toString() 
					+ ")" 
					+ " to column " 
					+ iCol 
					+ "(" 
					+ getColumnClass(iCol).toString() 
					+ ". Exception: " 
					+ e.getLocalizedMessage());
			
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Add a row of data to the DataTable.
	 * @param rowData
	 */
	public boolean addRow(Vector rowData)
	{
		return addRow(rowData.toArray());
	}

	/**
	 * Append the rows of another AbleDataTable to this AbleDataTable.  The number, name and
	 * type of columns must match.  The append operation stops at first failure, leaving
	 * columns out of balance.
	 * @param tableToAppend
	 * @return Double representing the rows appended (0 = none)
	 */
	public synchronized Double append(AbleDataTable tableToAppend)
	{
		double dCount = 0.0;

		if (m_iCols != tableToAppend.getColumnCount())
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "append(AbleDataTable tableToAppend)",
					"Both tables must have the same number of columns ("
					+ m_iCols
					+ "!="
					+ tableToAppend.getColumnCount()
					+ ").");
			return new Double(dCount);
		}

		int[] iColMap = new int[m_iCols];
		String[] strTitles = getColumnTitlesByColumn();
		int iOtherColIndex = 0;
		for (int i = 0; i < m_iCols; i++)
		{
			iOtherColIndex = tableToAppend.getColumnIndex(strTitles[i]);
			if (iOtherColIndex == -1)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "append(AbleDataTable tableToAppend)", "Both tables must have same column titles.");
				return new Double(dCount);
			}

			if (getColumnClass(i) != tableToAppend.getColumnClass(iOtherColIndex))
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "append(AbleDataTable tableToAppend)", "Both tables must have same column typtes.");
				return new Double(dCount);
			}

			// A column holding other than its table's row count would be appended short or long,
			// so the columns are checked before any of them changes, keeping them in step.
			if (tableToAppend.getDataSeries(iOtherColIndex).getCount() != tableToAppend.getRowCount())
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "append(AbleDataTable tableToAppend)",
						"Column "
						+ iOtherColIndex
						+ " in the passed DataTable holds "
						+ tableToAppend.getDataSeries(iOtherColIndex).getCount()
						+ " values, not its "
						+ tableToAppend.getRowCount()
						+ " rows.");
				return new Double(dCount);
			}

			iColMap[i] = iOtherColIndex;
		}

		int iColIndex = 0;
		int iRowCount = m_iRows + tableToAppend.getRowCount();
		if (!m_bLocked)
		{
			// Set capacity up front for efficiency.
			for (iColIndex = 0; iColIndex < m_iCols; iColIndex++)
				getDataSeries(iColIndex).setCapacity(iRowCount);
		}
		else if (iRowCount > m_iRowCapacity)
			iRowCount = m_iRowCapacity;

		for (iColIndex = 0; iColIndex < m_iCols; iColIndex++)
		{
			dCount = getDataSeries(iColIndex).append(tableToAppend.getDataSeries(iColMap[iColIndex]));
			if ((int) dCount != tableToAppend.getRowCount())
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "append(AbleDataTable tableToAppend)", 
						"Column " 
							+iColIndex
							+ " only received " 
							+ (int) dCount 
							+ " values of expected "
							+ tableToAppend.getRowCount()
							+ " from column "
							+ iColMap[iColIndex]
							+ " in the passed DataSeries.");
				break;
			}
		}
		
		// The columns were checked above, so whether lock/unlock, the amount actually
		//  appended is the actual row count.
		m_iRows = iRowCount;

		return new Double(dCount);
	}

	/**
	 * Load a delimited file into the DataTable, completely clearing all previous load(s).
	 * @param strFileName
	 */
	private void buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)
	{
		long lSampleSize = 0;
		long lFileSize = 0;

		try
		{
			int iRowIndex = 0;
			FileInputStream fisInput = new FileInputStream(strFileName);

			File file = new File(strFileName);
			lFileSize = file.length();

			BufferedInputStream bisInput = new BufferedInputStream(fisInput);
			byte[] bBuffer = new byte[MAX_RECORD_SIZE];
			byte[] bStrBuffer = new byte[MAX_RECORD_SIZE];
			int iRead = 0;
			int iStrBufferIndex = 0;
			int iBufIndex;
			while ((iRead = bisInput.read(bBuffer, 0, MAX_RECORD_SIZE)) != -1)
			{
				for (iBufIndex = 0; iBufIndex < iRead; iBufIndex++)
				{
					if (bBuffer[iBufIndex] == '\r') //0x0D
					{
						//Skip the CR
					}
					else if (bBuffer[iBufIndex] == '\n') //0x0A
					{
						// After the first rows, estimate the capacity from the sampled record sizes.
						if (iRowIndex > 0)
							lSampleSize += iStrBufferIndex;
						if (m_iRows == DEFAULT_HISTORY_SIZE)
						{
							int iRowCount = DEFAULT_HISTORY_SIZE;
							if (lSampleSize > 0)
								iRowCount = (int) (lFileSize / lSampleSize) * DEFAULT_HISTORY_SIZE;
							for (int iCol = 0; iCol < m_iCols; iCol++)
							{
								m_ColArray[iCol].setCapacity(iRowCount);
								m_ColArray[iCol].setGrowthIncrement(iRowCount/DEFAULT_HISTORY_SIZE);
							}
						}

						iRowIndex = processRecord(bStrBuffer, iStrBufferIndex, iRowIndex, bHasTitles, bCalcOnAdd);

						// Start next record
						iStrBufferIndex = 0;
					}
					else
						// Add the record to the buffer.
						bStrBuffer[iStrBufferIndex++] = bBuffer[iBufIndex];
				} //for buffer bytes.
			} //while reading file.
			if (iStrBufferIndex > 0)
				iRowIndex = processRecord(bStrBuffer, iStrBufferIndex, iRowIndex, bHasTitles, bCalcOnAdd);

			bisInput.close();
			fisInput.close();
		}
		catch (FileNotFoundException e)
		{
			initContents(0, bCalcOnAdd);
			if (super.trace.isLogging())
			{
				super.trace.text(262144L, this, "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
					"The system cannot find the file: \"" + strFileName + "\"");
				super.trace.text(262144L, this, "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
					"Please check that you have the correct path and filename.");
			}
		}
		catch (IOException e)
		{
			if (super.trace.isLogging())
			{
				super.trace.text(262144L, this, "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
					"Attempting to read file: \"" + strFileName + "\" returned an error:");
				super.trace.text(262144L, this, "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
					e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Build from a String array.
	 */
	private void buildFromStringArray(String[] strRecordArray, boolean bHasTitles, boolean bCalcOnAdd)
	{
		int iRowIndex = 0;
		int iRecCount = strRecordArray.length;
		Object[] objFields = null;
		String[] titleFields = null;
		for (int iRecIndex = 0; iRecIndex < iRecCount; iRecIndex++)
		{
			iRowIndex++;
			if (iRowIndex == 1)
			{
				if (bHasTitles)
				{
					titleFields = parseTitles(strRecordArray[iRecIndex]);
					initContents(titleFields.length, bCalcOnAdd);
					setColumnTitles(titleFields);
				}
				else
				{
					objFields = parseFields(strRecordArray[iRecIndex]);
					if (objFields != null)
					{
						initContents(objFields.length, bCalcOnAdd);
						addRow(objFields);
					}
					else
					{
						if (super.trace.isLogging())
							super.trace.text(
							262144L, this, "buildFromStringArray(String strRecordArray[], boolean bHasTitles, boolean bCalcOnAdd)", 
							"Error on #" 
							+ iRowIndex 
							+ ": " 
							+ strRecordArray[iRecIndex]);
					}
				}
				// Based on the first record, reset capacity for count.
				for (int iCol = 0; iCol < m_iCols; iCol++)
				{
					m_ColArray[iCol].setCapacity(iRecCount);
					m_ColArray[iCol].setGrowthIncrement(iRecCount/DEFAULT_HISTORY_SIZE);
				}
			}
			else
			{
				objFields = parseFields(strRecordArray[iRecIndex]);
				if (objFields != null)
					addRow(objFields);
				else
				{
					if (super.trace.isLogging())
						super.trace.text(
						262144L, this, "buildFromStringArray(String strRecordArray[], boolean bHasTitles, boolean bCalcOnAdd)", 
						"Error on #" 
						+ iRowIndex 
						+ ": " 
						+ strRecordArray[iRecIndex]);
				}
			}
		}
	}

	/**
	 * Duplicate the DataSeries indicated by index and add this new column with the title as specified (will override
	 * if title already used) to this DataTable.
	 * @param dCol
	 * @param strNewTitle
	 */
	public boolean duplicateColumn(double dCol, String strNewTitle)
	{
		return duplicateColumn((int) dCol, strNewTitle);
	}

	/**
	 * Duplicate the DataSeries indicated by index and add this new column with the title as specified (will override
	 * if title already used) to this DataTable.
	 * @param iCol
	 * @param strNewTitle
	 */
	public synchronized boolean duplicateColumn(int iCol, String strNewTitle)
	{
		//Build a new array based on the class type, adding this new column.
			boolean bRC = true;
			Object newColumn = null;
			try
			{
				if (getColumnClass(iCol) == classInteger)
				{
					int[] column = (int[]) m_ColArray[iCol].getDataArray();
					newColumn = column;
				}
				else if (getColumnClass(iCol) == classDouble)
				{
					double[] column = (double[]) m_ColArray[iCol].getDataArray();
					newColumn = column;
				}
				else
				{
					String[] column = (String[]) m_ColArray[iCol].getDataArray();
					newColumn = column;
				}

				AbleDataSeries[] new_ColArray = new AbleDataSeries[m_iCols + 1];

				System.arraycopy(m_ColArray, 0, new_ColArray, 0, m_iCols);
				new_ColArray[m_iCols] = new AbleDataSeries(m_iRows, m_bCalcOnAdd);
				new_ColArray[m_iCols].setName(strNewTitle);
				new_ColArray[m_iCols].setDataSeries(newColumn);
				m_ColArray = new_ColArray;

				setColumnTitle(m_iCols, strNewTitle);

				m_iCols++;

			}
			catch (Exception e)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "duplicateColumn(int iCol, String strNewTitle)", 
						"Column identified by index " 
							+iCol 
							+ " doesn't exist or can't accept the data passed.  Exception: " 
							+ e.getLocalizedMessage());
				
				bRC = false;
			}

		return bRC;
	}

	/**
	 * Duplicate the DataSeries indicated by name and add this new column with the title as specified (will override
	 * if title already used) to this DataTable.
	 * @param strColumnName
	 * @param strNewTitle
	 */
	public boolean duplicateColumn(String strColumnName, String strNewTitle)
	{
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
			return duplicateColumn(iCol, strNewTitle);

		return false;
	}

	/**
	 * Locate the first occurence of this object in the identified column.
	 * The value can be Integer, Double or String.  This function is designed 
	 * for finding values in unsorted columns (which are quicker to add).
	 * @param dCol
	 * @param value
	 * @return a Vector of the row (the first row if no match), an empty Vector on error
	 */
	public Vector findRow(double dCol, Object value)
	{
		return findRow((int) dCol, value);
	}

	/**
	 * Locate the first occurence of this object in the identified column.
	 * The value can be Integer, Double or String.  This function is designed 
	 * for finding values in unsorted columns (which are quicker to add).
	 * For Integer and Double columns the matched cell precedes the row values.
	 * @param iCol
	 * @param value
	 * @return a Vector of the row (the first row if no match), an empty Vector on error
	 */
	public synchronized Vector findRow(int iCol, Object value)
	{
		Vector rowData = new Vector(m_iCols);
		int iRow = 0;

		if (value == null)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "findRow(int iCol, Object value)", "Can't findRow using a null value.");
			
			return new Vector(0);
		}
		if ((iCol < 0) || (iCol >= m_iCols))
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "findRow(int iCol, Object value)", 
					"Column " 
					+ iCol 
					+ " is not in the range [0,"
					+ m_iCols
					+ "].");
				
			return new Vector(0);
		}

		try
		{
			if (getColumnClass(iCol) == classInteger)
			{
				int[] column = (int[]) m_ColArray[iCol].getDataArray();
				if (value.getClass() == classInteger)
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex] == ((Integer) value).intValue())
						{
							iRow = iIndex;
							break;
						}
					}
				}
				else if (value.getClass() == classDouble)
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex] == ((Double) value).intValue())
						{
							iRow = iIndex;
							break;
						}
					}
				}
				else // String
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex] == new Integer((String) value).intValue())
						{
							iRow = iIndex;
							break;
						}
					}
				}
				Integer iCell = new Integer(column[iRow]);
				rowData.addElement(iCell);
			}
			else if (getColumnClass(iCol) == classDouble)
			{
				double[] column = (double[]) m_ColArray[iCol].getDataArray();
				if (value.getClass() == classInteger)
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex] == new Double(((Integer) value).intValue()).doubleValue())
						{
							iRow = iIndex;
							break;
						}
					}
				}
				else if (value.getClass() == classDouble)
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex] == ((Double) value).doubleValue())
						{
							iRow = iIndex;
							break;
						}
					}
				}
				else // String
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex] == new Double((String) value).doubleValue())
						{
							iRow = iIndex;
							break;
						}
					}
				}
				Double iCell = new Double(column[iRow]);
				rowData.addElement(iCell);
			}
			else
			{
				String[] column = (String[]) m_ColArray[iCol].getDataArray();
				if (value.getClass() == classInteger)
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex].compareTo(((Integer) value).toString()) == 0)
						{
							iRow = iIndex;
							break;
						}
					}
				}
				else if (value.getClass() == classDouble)
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex].compareTo(((Double) value).toString()) == 0)
						{
							iRow = iIndex;
							break;
						}
					}
				}
				else // String
				{
					for (int iIndex = 0; iIndex < m_iRows; iIndex++)
					{
						if (column[iIndex].compareTo((String) value) == 0)
						{
							iRow = iIndex;
							break;
						}
					}
				}
			}

			for (iCol = 0; iCol < m_iCols; iCol++)
			{
				if (getColumnClass(iCol) == classInteger)
				{
					int[] column = (int[]) m_ColArray[iCol].getDataArray();
					Integer iCell = new Integer(column[iRow]);
					rowData.addElement(iCell);
				}
				else if (getColumnClass(iCol) == classDouble)
				{
					double[] column = (double[]) m_ColArray[iCol].getDataArray();
					Double iCell = new Double(column[iRow]);
					rowData.addElement(iCell);
				}
				else
				{
					String[] column = (String[]) m_ColArray[iCol].getDataArray();
					rowData.addElement(column[iRow]);
				}
			}
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "findRow(int iCol, Object value)", 
					"Unable to locate " 
					+ value.toString()
					+ " in column "
					+ iCol
					+ ". Exception: "
					+ e.getLocalizedMessage());
					
			rowData = new Vector();
		}

		return rowData;
	}

	/**
	 * Locate the first occurence of this Double in the named column.
	 */
	public Vector findRow(String strName, Double value)
	{
		return findRow(strName, (Object) value);
	}

	/**
	 * Locate the first occurence of this Integer in the named column.
	 */
	public Vector findRow(String strName, Integer value)
	{
		return findRow(strName, (Object) value);
	}

	/**
	 * Locate the first occurence of this object in the identified column.
	 * The value can be Integer, Double or String.  This function is 
	 * designed for finding values in unsorted columns (which are quicker to add).
	 * @param strName
	 * @param value
	 * @return null if the column is not found, <br>
	 * and a Vector of the row otherwise
	 */
	public Vector findRow(String strName, Object value)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return findRow(iCol, value);

		return null;
	}

	/**
	 * Locate the first occurence of this String in the named column.
	 * @param strName
	 * @param value
	 * @return null if the column is not found, <br>
	 * and a Vector of the row otherwise
	 */
	public Vector findRow(String strName, String value)
	{
		return findRow(strName, (Object) value);
	}

	/**
	 * Locate this object in the identified column with a binary search.
	 * The column must be sorted.  The value can be Integer, Double or String.
	 * @param dCol
	 * @param value
	 * @return a Vector of the row if found, an empty Vector otherwise
	 */
	public Vector findRowInSortedColumn(double dCol, Object value)
	{
		return findRowInSortedColumn((int) dCol, value);
	}

	/**
	 * Locate this object in the identified column with a binary search.
	 * The column must be sorted.  The value can be Integer, Double or String.
	 * @param iCol
	 * @param value
	 * @return a Vector of the row if found, an empty Vector otherwise
	 */
	public synchronized Vector findRowInSortedColumn(int iCol, Object value)
	{
		Vector rowData = new Vector(m_iCols);
		int iRow = 0;

		if (value == null)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "findRowInSortedColumn(int iCol, Object value)", 
					"Can't findRowInSortedColumn using a null value.");
			
			return new Vector();
		}
		if ((iCol < 0) || (iCol >= m_iCols))
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "findRowInSortedColumn(int iCol, Object value)", 
					"Column " 
						+ iCol 
						+ " is not in the range [0,"
						+ m_iCols
						+ "].");
			return new Vector();
		}

		try
		{
			if (getColumnClass(iCol) == classInteger)
			{
				int[] column = (int[]) m_ColArray[iCol].getDataArray();
				if (value.getClass() == classInteger)
				{
					iRow = Arrays.binarySearch(column, ((Integer) value).intValue());
				}
				else if (value.getClass() == classDouble)
				{
					iRow = Arrays.binarySearch(column, ((Double) value).intValue());
				}
				else // String
				{
					iRow = Arrays.binarySearch(column, new Integer((String) value).intValue());
				}
			}
			else if (getColumnClass(iCol) == classDouble)
			{
				double[] column = (double[]) m_ColArray[iCol].getDataArray();
				if (value.getClass() == classInteger)
				{
					iRow = Arrays.binarySearch(column, new Double(((Integer) value).intValue()).doubleValue());
				}
				else if (value.getClass() == classDouble)
				{
					iRow = Arrays.binarySearch(column, ((Double) value).doubleValue());
				}
				else // String
				{
					iRow = Arrays.binarySearch(column, new Double((String) value).doubleValue());
				}
			}
			else
			{
				String[] column = (String[]) m_ColArray[iCol].getDataArray();
				if (value.getClass() == classInteger)
				{
					iRow = Arrays.binarySearch(column, ((Integer) value).toString());
				}
				else if (value.getClass() == classDouble)
				{
					iRow = Arrays.binarySearch(column, ((Double) value).toString());
				}
				else // String
				{
					iRow = Arrays.binarySearch(column, (String) value);
				}
			}

			for (iCol = 0; iCol < m_iCols; iCol++)
			{
				if (getColumnClass(iCol) == classInteger)
				{
					int[] column = (int[]) m_ColArray[iCol].getDataArray();
					Integer iCell = new Integer(column[iRow]);
					rowData.addElement(iCell);
				}
				else if (getColumnClass(iCol) == classDouble)
				{
					double[] column = (double[]) m_ColArray[iCol].getDataArray();
					Double iCell = new Double(column[iRow]);
					rowData.addElement(iCell);
				}
				else
				{
					String[] column = (String[]) m_ColArray[iCol].getDataArray();
					rowData.addElement(column[iRow]);
				}
			}
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "findRowInSortedColumn(int iCol, Object value)", 
					"Unable to locate " 
					+ value.toString()
					+ " in column "
					+ iCol
					+ ". Exception: "
					+ e.getLocalizedMessage());
					
			rowData = new Vector();
		}

		return rowData;
	}

	/**
	 * Locate this object in the named column with a binary search.
	 * The column must be sorted.  The value can be Integer, Double or String.
	 * @param strName
	 * @param value
	 * @return null if the column is not found, <br>
	 *  and a Vector of the row otherwise.
	 */
	public Vector findRowInSortedColumn(String strName, Object value)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return findRowInSortedColumn(iCol, value);

		return null;
	}

	/**
	 * Whether statistics are calculated as values are added.
	 */
	public boolean getCalcOnAdd()
	{
		return m_bCalcOnAdd;
	}

	/**
	 * The row capacity of this DataTable.
	 */
	public int getCapacity()
	{
		return m_iRowCapacity;
	}

	/**
	 * An AbleDataTable convenience function, returns this DataTable's column
	 * as a Vector.  The column class type determines the Vector element contents.<br>
	 * Valid types: String, Integer, Double.
	 * @param iCol
	 * @return an empty Vector if column is invalid;
	 */
	public synchronized Vector getColumn(int iCol)
	{
		Vector colData = new Vector();

		try
		{
			String strClassType = getColumnClass(iCol).getName();
			if (strClassType.compareToIgnoreCase("java.lang.Integer") == 0)
			{
				int[] column = (int[]) m_ColArray[iCol].getDataArray();
				for (int iRow = 0; iRow < m_iRows; iRow++)
					colData.addElement(new Integer(column[iRow]));

				return colData;
			}

			if (strClassType.compareToIgnoreCase("java.lang.Double") == 0)
			{
				double[] column = (double[]) m_ColArray[iCol].getDataArray();
				for (int iRow = 0; iRow < m_iRows; iRow++)
					colData.addElement(new Double(column[iRow]));

				return colData;
			}
			
			String[] column = (String[]) m_ColArray[iCol].getDataArray();
			colData = new Vector(Arrays.asList(column));

		}
		catch (Exception e)
		{
			colData = new Vector();
		}

		return colData;
	}

	/**
	 * An AbleDataTable convenience function, returns this DataTable's column
	 * as a Vector.  The column class type determines the Vector element contents.
	 * Valid types: String, Integer, Double.
	 * @param strName
	 * @return an empty Vector if column is invalid;
	 */
	public Vector getColumn(String strName)
	{
		Vector colData = new Vector();
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
		{
			try
			{
				colData = getColumn(iCol);
			}
			catch (Exception e)
			{
			}
		}

		return colData;
	}

	/**
	 * A column with doubles is cast as an array
	 * @param iCol
	 * @return The column as array of double values.
	 */
	public synchronized double[] getColumnAsDoubleArray(int iCol)
	{
		double[] colData = new double[0];
		try
		{
			if (getColumnClass(iCol) == classInteger)
			{
				int[] column = (int[]) m_ColArray[iCol].getDataArray();
				int iRows = column.length;
				colData = new double[iRows];
				for (int i = 0; i < iRows; i++)
					colData[i] = column[i];
			}
			else
			{
				if (getColumnClass(iCol) == classDouble)
					colData = (double[]) m_ColArray[iCol].getDataArray();
				else
					colData = new double[0];
			}
		}
		catch (Exception e)
		{
			colData = new double[0];
		}

		return colData;
	}

	/**
	 * A column with doubles is cast as an array
	 * @param strColumnName
	 * @return The column as array of double values.
	 */
	public double[] getColumnAsDoubleArray(String strColumnName)
	{
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
			return getColumnAsDoubleArray(iCol);

		return new double[0];
	}

	/**
	 * Returns this column as a Vector of Double objects.
	 * @param iCol
	 * @return an empty Vector if column isn't strictly Integer or Double.
	 */
	public Vector getColumnAsDoubleVector(int iCol)
	{
		Vector colData = new Vector();
		try
		{
			colData = new Vector(m_iCols);
			if (getColumnClass(iCol) == classInteger)
			{
				int[] column = (int[]) m_ColArray[iCol].getDataArray();
				int iRows = column.length;
				for (int i = 0; i < iRows; i++)
					colData.addElement(new Double(column[i]));
			}
			else if (getColumnClass(iCol) == classDouble)
			{
				double[] column = (double[]) m_ColArray[iCol].getDataArray();
				int iRows = column.length;
				for (int i = 0; i < iRows; i++)
					colData.addElement(new Double(column[i]));
			}
			else
				colData = new Vector();
		}
		catch (Exception e)
		{
			colData = new Vector();
		}

		return colData;
	}

	/**
	 * Returns this column as a Vector of Double objects.
	 * @param strColumnName
	 * @return an empty Vector if column isn't strictly Integer or Double.
	 */
	public Vector getColumnAsDoubleVector(String strColumnName)
	{
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
			return getColumnAsDoubleVector(iCol);

		return new Vector();
	}

	/**
	 * A column with ints is cast as an array
	 * @param iCol
	 * @return The column as array of int values.
	 */
	public int[] getColumnAsIntArray(int iCol)
	{
		int[] colData = new int[0];
		try
		{
			if (getColumnClass(iCol) == classDouble)
			{
				double[] column = (double[]) m_ColArray[iCol].getDataArray();
				int iRows = column.length;
				colData = new int[iRows];
				for (int i = 0; i < iRows; i++)
					colData[i] = (int) column[i];
			}
			else
			{
				if (getColumnClass(iCol) == classInteger)
					colData = (int[]) m_ColArray[iCol].getDataArray();
				else
					colData = new int[0];
			}
		}
		catch (Exception e)
		{
			colData = new int[0];
		}

		return colData;
	}

	/**
	 * Returns this column as an array of int values.
	 * @param strColumnName
	 * @return an empty array if column isn't strictly Integer or Double.
	 */
	public int[] getColumnAsIntArray(String strColumnName)
	{
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
			return getColumnAsIntArray(iCol);

		return new int[0];
	}

	/**
	 * A column of either int or double is always a String as a String is a universal
	 * converter.
	 * @param iCol
	 * @return an empty array if column is invalid.
	 */
	public synchronized String[] getColumnAsStringArray(int iCol)
	{
		String[] colData = new String[0];

		try
		{
			if (getColumnClass(iCol) == classDouble)
			{
				double[] column = (double[]) m_ColArray[iCol].getDataArray();
				int iRows = column.length;
				colData = new String[iRows];
				for (int i = 0; i < iRows; i++)
					colData[i] = new Double(column[i]).toString();
			}
			else
			{
				if (getColumnClass(iCol) == classInteger)
				{
					int[] column = (int[]) m_ColArray[iCol].getDataArray();
					int iRows = column.length;
					colData = new String[iRows];
					for (int i = 0; i < iRows; i++)
						colData[i] = new Integer(column[i]).toString();
				}
				else
					colData = (String[]) m_ColArray[iCol].getDataArray();
			}
		}
		catch (Exception e)
		{
			colData = new String[0];
		}

		return colData;
	}

	/**
	 * A column of either int or double is always a String as a String is a universal
	 * converter.
	 * @param strColumnName
	 * @return an empty array if column is invalid.
	 */
	public String[] getColumnAsStringArray(String strColumnName)
	{
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
			return getColumnAsStringArray(iCol);

		return new String[0];
	}

	/**
	 * Average of the column values.
	 */
	public double getColumnAverage(int identifier)
	{
		double dMean = 0;
		try
		{
			dMean = m_ColArray[identifier].getAverage();
		}
		catch (Exception e)
		{
		}

		return dMean;
	}

	/**
	 * Average of the named column's values.
	 */
	public Double getColumnAverage(String strName)
	{
		Double DMean = new Double(Double.MAX_VALUE);
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
		{
			try
			{
				DMean = new Double(getColumnAverage(iCol));
			}
			catch (Exception e)
			{
			}
		}

		return DMean;
	}

	/**
	 * Get the type class of the identified column.
	 * @param iCol
	 * @return classClass for an invalid column.
	 */
	public Class getColumnClass(int iCol)
	{
		try
		{
			return m_ColArray[iCol].getSeriesValueClass();
		}
		catch (Exception e)
		{
		}
		return classClass; // invalid
	}

	/**
	 * Get the type class of the identified column.
	 * @param strColumnName
	 * @return classClass for invalid column name.
	 */
	public Class getColumnClass(String strColumnName)
	{
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
			return getColumnClass(iCol);

		return classClass; // invalid
	}

	/**
	 * Get the number of columns in this AbleDataTable
	 * @return the number of columns
	 */
	public int getColumnCount()
	{
		return m_iCols;
	}

	/**
	 * Find the index of the columnName.
	 * @return -1 if not found
	 */
	public int getColumnIndex(String strColumnName)
	{
		int iCol = -1;
		Integer intCol = (Integer) m_ColTitles.get(strColumnName);
		if (intCol != null)
			iCol = intCol.intValue();

		return iCol;
	}

	/**
	 * Maximum of the column values.
	 * @return the max value.
	 */
	public double getColumnMaximum(int iCol)
	{
		double dMax = Double.MIN_VALUE;
		try
		{
			dMax = m_ColArray[iCol].getMaximum();
		}
		catch (Exception e)
		{
		}

		return dMax;
	}

	/**
	 * Maximum of the named column's values.
	 */
	public double getColumnMaximum(String strColumnName)
	{
		Double DMax = new Double(Double.MIN_VALUE);
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
		{
			try
			{
				DMax = new Double(getColumnMaximum(iCol));
			}
			catch (Exception e)
			{
			}
		}

		return DMax;
	}

	/**
	 * Minimum of the column values.
	 * @return the min value.
	 */
	public double getColumnMinimum(int iCol)
	{
		double dMin = Double.MAX_VALUE;
		try
		{
			dMin = m_ColArray[iCol].getMinimum();
		}
		catch (Exception e)
		{
		}

		return dMin;
	}

	/**
	 * Minimum of the named column's values.
	 */
	public double getColumnMinimum(String strColumnName)
	{
		Double DMin = new Double(Double.MAX_VALUE);
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
		{
			try
			{
				DMin = new Double(getColumnMinimum(iCol));
			}
			catch (Exception e)
			{
			}
		}

		return DMin;
	}

	/**
	 * Standard deviation of the column values.
	 */
	public double getColumnStdDeviation(int iCol)
	{
		double dVariance = getColumnVariance(iCol);
		return Math.sqrt(dVariance);
	}

	/**
	 * Standard deviation of the named column's values.
	 */
	public double getColumnStdDeviation(String strColumnName)
	{
		Double DStdDev = new Double(Double.MAX_VALUE);
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
		{
			try
			{
				DStdDev = new Double(getColumnStdDeviation(iCol));
			}
			catch (Exception e)
			{
			}
		}
		return DStdDev;
	}

	/**
	 * Sum of the column values.
	 */
	public double getColumnSum(int iCol)
	{
		double dSum = 0.0;
		try
		{
			dSum = m_ColArray[iCol].getSum();
		}
		catch (Exception e)
		{
		}

		return dSum;
	}

	/**
	 * Sum of the named column's values.
	 */
	public double getColumnSum(String strColumnName)
	{
		Double DSum = new Double(0.0);
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
		{
			try
			{
				DSum = new Double(getColumnSum(iCol));
			}
			catch (Exception e)
			{
			}
		}

		return DSum;
	}

	/**
	 * Title of the identified column, or "Unknown".
	 */
	public String getColumnTitle(int iCol)
	{
		String strTitle = strUnknown;
		try
		{
			strTitle = m_ColArray[iCol].getName();
		}
		catch (Exception e)
		{
		}

		return strTitle;
	}

	/**
	 * This functions returns an array of strings in column number (not name) order.
	 * @return a array of column names in column order.
	 */
	public String[] getColumnTitlesByColumn()
	{
		String[] strTitles = new String[m_iCols];
		for (int iCol = 0; iCol < m_iCols; iCol++)
			strTitles[iCol] = getColumnTitle(iCol);

		return strTitles;
	}

	/**
	 * This functions returns an array of strings in column title order.
	 * @return a array of column names in alphabetic order.
	 */
	public String[] getColumnTitlesByName()
	{
		String[] strTitles = getColumnTitlesByColumn();
		Collections.sort(Arrays.asList(strTitles));
		
		return strTitles;
	}

	/**
	 * Variance of the column values.
	 */
	public double getColumnVariance(int iCol)
	{
		double dVar = 0.0;
		try
		{
			dVar = m_ColArray[iCol].getVariance();
		}
		catch (Exception e)
		{
		}

		return dVar;
	}

	/**
	 * Variance of the named column's values.
	 */
	public double getColumnVariance(String strColumnName)
	{
		Double DVar = new Double(Double.MAX_VALUE);
		int iCol = getColumnIndex(strColumnName);
		if (iCol != -1)
		{
			try
			{
				DVar = new Double(getColumnVariance(iCol));
			}
			catch (Exception e)
			{
			}
		}

		return DVar;
	}

	/**
	 * Get the AbleDataSeries of the identified column; an empty series if the index is invalid.
	 */
	public synchronized AbleDataSeries getDataSeries(int iCol)
	{
		AbleDataSeries colData;

		try
		{
			colData = new AbleDataSeries();
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataSeries(int iCol)", 
					"Unable to create new AbleDataSeries. " 
					+ e.getLocalizedMessage());
					
			return null;
		}

		try
		{
			colData = m_ColArray[iCol];
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataSeries(int iCol)", 
					"Index " 
					+ iCol
					+ " unable to be retrieved. "
					+ e.getLocalizedMessage());
		}

		return colData;
	}

	/**
	 * Get the AbleDataSeries of the named column; an empty series if the name is not found.
	 */
	public synchronized AbleDataSeries getDataSeries(String strColumnName)
	{
		AbleDataSeries colData;

		try
		{
			colData = new AbleDataSeries();
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataSeries(String strColumnName)", 
					"Unable to create new AbleDataSeries. " 
					+ e.getLocalizedMessage());
					
			return null;
		}

		int iCol = getColumnIndex(strColumnName);
		try
		{
			colData = m_ColArray[iCol];
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataSeries(String strColumnName)", 
					"Index " 
					+ iCol
					+ " unable to be retrieved. "
					+ e.getLocalizedMessage());
		}

		return colData;
	}

	public synchronized AbleDataSeries[] getDataSeriesArray()
	{
		return m_ColArray;
	}


	public synchronized int setDataSeriesArray(AbleDataSeries[] array)
	{
		if (array == null) 
			return DATASERIES_ERROR_INVALID_ARRAY; // null array
		
		int iCount = array.length;
		if (iCount < 1)
			return DATASERIES_ERROR_INVALID_ARRAY; // empty array
			
		AbleDataSeries ds = array[0];
		ds.forceStatisticsCalculation();
		int iSeriesLength = ds.getCount();
		int iRowCapacity = ds.getCapacity();
		int iRows = iSeriesLength;
		
		for (int i = 1; i < iCount; i++)
		{
			if ((array[i].getCount() != iSeriesLength) ||
				(array[i].getCapacity() != iRowCapacity))
				return DATASERIES_ERROR_INCONSISTENT_SIZE; // inconsistent sizes
		}
		
		Hashtable ht = new Hashtable();
		Integer hashKey = new Integer(0);
		ht.put(ds.getName(), hashKey);
		for (int i = 1; i < iCount; i++)
		{
			Integer colKey = new Integer(i);
			ht.put(array[i].getName(), colKey);
			array[i].forceStatisticsCalculation();
		}
		
		m_iCols = iCount;
		m_iRows = iRows;
		m_iRowCapacity = iRowCapacity;
		m_ColTitles = ht;
		m_ColArray = array;
		m_bNeedsCalc = false;
		
		return DATASERIES_SUCCESS;
	}
	public static int DATASERIES_SUCCESS = 0;
	public static int DATASERIES_ERROR_INVALID_ARRAY = -1; // null or empty array
	public static int DATASERIES_ERROR_INCONSISTENT_SIZE = -2; // inconsistent sizes

	/**
	 * Get a new AbleDataTable containing copies of the values of this object.  The new DataTable
	 * can have a different CalcOnAdd value.
	 * @param bCalcOnAdd
	 */
	public AbleDataTable getDataTable(boolean bCalcOnAdd) throws RemoteException
	{
		AbleDataTable subTable = new AbleDataTable(m_iCols, bCalcOnAdd);
		subTable.setColumnTitles(getColumnTitlesByColumn());
		int iRow = 0;
		int iLength = m_iRows;
		for (int i = 0; i < iLength; i++)
			subTable.setRow(iRow++, getRow(i));

		subTable.setLocked(this.isLocked());

		return subTable;
	}

	/**
	 * Get a new AbleDataTable containing the rows whose value in the identified column
	 * lies in the from and thru range.  The new DataTable takes this table's lock state.
	 * @param iCol
	 * @param from
	 * @param thru
	 * @param bIsSorted if caller knows column is sorted, set this to true
	 */
	public synchronized AbleDataTable getDataTable(int iCol, Object from, Object thru, boolean bIsSorted) throws RemoteException
	{
		if ((iCol < 0) || (iCol >= m_iCols))
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataTable(int iCol, Object from, Object thru, boolean bIsSorted)", 
					"Column " 
					+ iCol 
					+ " is not in range [0,"
					+ m_iCols
					+ "].)");
			
			return new AbleDataTable(0);
		}

		AbleDataTable retTable = new AbleDataTable(m_iCols);
		retTable.setColumnTitles(getColumnTitlesByColumn());

		Object array = m_ColArray[iCol].getDataArray();

		// Find the row number corresponding to from
		if (bIsSorted)
		{
			int iFromRow = -1;
			int iThruRow = -1;

			try
			{
				if (getColumnClass(iCol) == classInteger)
				{
					int iFrom = 0;
					if (from.getClass() == classInteger)
					{
						iFrom = ((Integer) from).intValue();
					}
					else if (from.getClass() == classDouble)
					{
						iFrom = ((Double) from).intValue();
					}
					else // String
					{
						iFrom = new Integer((String) from).intValue();
					}
					iFromRow = Arrays.binarySearch((int[]) array, iFrom);
					if (iFromRow < 0)
						iFromRow = -1 * iFromRow - 1;

					int iThru = 0;
					if (thru.getClass() == classInteger)
					{
						iThru = ((Integer) thru).intValue();
					}
					else if (thru.getClass() == classDouble)
					{
						iThru = ((Double) thru).intValue();
					}
					else // String
					{
						iThru = new Integer((String) thru).intValue();
					}
					iThruRow = Arrays.binarySearch((int[]) array, iThru);
					if (iThruRow < 0)
					{
						iThruRow = -1 * iThruRow - 2;
						if (iThruRow < iFromRow)
							iThruRow = iFromRow - 1;
					}
				}
				else if (getColumnClass(iCol) == classDouble)
				{
					double dFrom = 0;
					if (from.getClass() == classInteger)
					{
						dFrom = new Double(((Integer) from).intValue()).doubleValue();
					}
					else if (from.getClass() == classDouble)
					{
						dFrom = ((Double) from).doubleValue();
					}
					else // String
					{
						dFrom = new Double((String) from).doubleValue();
					}
					iFromRow = Arrays.binarySearch((double[]) array, dFrom);
					if (iFromRow < 0)
						iFromRow = -1 * iFromRow - 1;

					double dThru = 0;
					if (thru.getClass() == classInteger)
					{
						dThru = new Double(((Integer) thru).intValue()).doubleValue();
					}
					else if (thru.getClass() == classDouble)
					{
						dThru = ((Double) thru).doubleValue();
					}
					else // String
					{
						dThru = new Double((String) thru).doubleValue();
					}
					iThruRow = Arrays.binarySearch((double[]) array, dThru);
					if (iThruRow < 0)
					{
						iThruRow = -1 * iThruRow - 2;
						if (iThruRow < iFromRow)
							iThruRow = iFromRow - 1;
					}
				}
				else
				{
					String strFrom = null;
					if (from.getClass() == classInteger)
					{
						strFrom = ((Integer) from).toString();
					}
					else if (from.getClass() == classDouble)
					{
						strFrom = ((Double) from).toString();
					}
					else // String
					{
						strFrom = (String) from;
					}
					iFromRow = Arrays.binarySearch((String[]) array, strFrom);
					if (iFromRow < 0)
						iFromRow = -1 * iFromRow - 1;

					String strThru = null;
					if (thru.getClass() == classInteger)
					{
						strThru = ((Integer) thru).toString();
					}
					else if (thru.getClass() == classDouble)
					{
						strThru = ((Double) thru).toString();
					}
					else // String
					{
						strThru = (String) thru;
					}
					iThruRow = Arrays.binarySearch((String[]) array, strThru);
					if (iThruRow < 0)
					{
						iThruRow = -1 * iThruRow - 2;
						if (iThruRow < iFromRow)
							iThruRow = iFromRow - 1;
					}
				}
				if ((iFromRow >= m_iRows) || (iThruRow < iFromRow))
					return new AbleDataTable(0); // No need to load if no data

				AbleDataSeries[] newColArray = new AbleDataSeries[m_iCols];
				for (int iColIndex = 0; iColIndex < m_iCols; iColIndex++)
				{
					AbleDataSeries colDataArray = new AbleDataSeries(iThruRow + 1 - iFromRow, m_bCalcOnAdd);
					Object newArray = null;
					if (getColumnClass(iColIndex) == classInteger)
						newArray = new int[iThruRow + 1 - iFromRow];
					else if (getColumnClass(iColIndex) == classDouble)
						newArray = new double[iThruRow + 1 - iFromRow];
					else
						newArray = new String[iThruRow + 1 - iFromRow];
					System.arraycopy(m_ColArray[iColIndex].getDataArray(), iFromRow, newArray, 0, iThruRow + 1 - iFromRow);
					colDataArray.setDataSeries(newArray);
					colDataArray.setName(m_ColArray[iColIndex].getName());
					newColArray[iColIndex] = colDataArray;
				}

				retTable.replaceColArray(newColArray);
			}
			catch (Exception e)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "getDataTable(int iCol, Object from, Object thru, boolean bIsSorted)", 
						"Exception copying range from sorted column " 
						+ iCol 
						+ ". "
						+ e.getLocalizedMessage());
						
				return new AbleDataTable(0);
			}
		}
		else
		{
			AbleDataSeries[] newColArray = new AbleDataSeries[m_iCols];
			int[] indexArray = new int[m_iRows];
			int indexCount = 0;
			try
			{
				if (getColumnClass(iCol) == classInteger)
				{
					int iFrom = 0;
					if (from.getClass() == classInteger)
					{
						iFrom = ((Integer) from).intValue();
					}
					else if (from.getClass() == classDouble)
					{
						iFrom = ((Double) from).intValue();
					}
					else // String
					{
						iFrom = new Integer((String) from).intValue();
					}

					int iThru = 0;
					if (thru.getClass() == classInteger)
					{
						iThru = ((Integer) thru).intValue();
					}
					else if (thru.getClass() == classDouble)
					{
						iThru = ((Double) thru).intValue();
					}
					else // String
					{
						iThru = new Integer((String) thru).intValue();
					}

					for (int iRow = 0; iRow < m_iRows; iRow++)
					{
						if ((((int[]) array)[iRow] >= iFrom) && (((int[]) array)[iRow] <= iThru))
							indexArray[indexCount++] = iRow;
					}
				}
				else if (getColumnClass(iCol) == classDouble)
				{
					double dFrom = 0;
					if (from.getClass() == classInteger)
					{
						dFrom = new Double(((Integer) from).intValue()).doubleValue();
					}
					else if (from.getClass() == classDouble)
					{
						dFrom = ((Double) from).doubleValue();
					}
					else // String
					{
						dFrom = new Double((String) from).doubleValue();
					}

					double dThru = 0;
					if (thru.getClass() == classInteger)
					{
						dThru = new Double(((Integer) thru).intValue()).doubleValue();
					}
					else if (thru.getClass() == classDouble)
					{
						dThru = ((Double) thru).doubleValue();
					}
					else // String
					{
						dThru = new Double((String) thru).doubleValue();
					}

					for (int iRow = 0; iRow < m_iRows; iRow++)
					{
						if ((((double[]) array)[iRow] >= dFrom) && (((double[]) array)[iRow] <= dThru))
							indexArray[indexCount++] = iRow;
					}
				}
				else
				{
					String strFrom = null;
					if (from.getClass() == classInteger)
					{
						strFrom = ((Integer) from).toString();
					}
					else if (from.getClass() == classDouble)
					{
						strFrom = ((Double) from).toString();
					}
					else // String
					{
						strFrom = (String) from;
					}

					String strThru = null;
					if (thru.getClass() == classInteger)
					{
						strThru = ((Integer) thru).toString();
					}
					else if (thru.getClass() == classDouble)
					{
						strThru = ((Double) thru).toString();
					}
					else // String
					{
						strThru = (String) thru;
					}

					for (int iRow = 0; iRow < m_iRows; iRow++)
					{
						if ((((String[]) array)[iRow].compareTo(strFrom) >= 0) && (((String[]) array)[iRow].compareTo(strThru) <= 0))
							indexArray[indexCount++] = iRow;
					}
				}

				if (indexCount <= 0)
					return new AbleDataTable(0); // No need to load if no data

				for (int iColIndex = 0; iColIndex < m_iCols; iColIndex++)
				{
					AbleDataSeries colDataArray = new AbleDataSeries(indexCount, m_bCalcOnAdd);
					Object newArray = null;
					if (getColumnClass(iColIndex) == classInteger)
						newArray = new int[indexCount];
					else if (getColumnClass(iColIndex) == classDouble)
						newArray = new double[indexCount];
					else
						newArray = new String[indexCount];
					for (int iRow = 0; iRow < indexCount; iRow++)
					{
						if (getColumnClass(iColIndex) == classInteger)
							((int[]) newArray)[iRow] = ((int[]) m_ColArray[iColIndex].getDataArray())[indexArray[iRow]];
						else if (getColumnClass(iColIndex) == classDouble)
							((double[]) newArray)[iRow] = ((double[]) m_ColArray[iColIndex].getDataArray())[indexArray[iRow]];
						else
							((String[]) newArray)[iRow] = ((String[]) m_ColArray[iColIndex].getDataArray())[indexArray[iRow]];
					}
					colDataArray.setDataSeries(newArray);
					colDataArray.setName(m_ColArray[iColIndex].getName());
					newColArray[iColIndex] = colDataArray;
				}

				retTable.replaceColArray(newColArray);
			}
			catch (Exception e)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "getDataTable(int iCol, Object from, Object thru, boolean bIsSorted)", 
						"Exception copying range from unsorted column " 
						+ iCol 
						+ ". "
						+ e.getLocalizedMessage());
						
				return new AbleDataTable(0);
			}
		}

		retTable.setLocked(this.isLocked());
		return retTable;
	}

	/**
	 * Get a new AbleDataTable containing rows as specified by the index array.
	 * @param indexArray
	 */
	public AbleDataTable getDataTable(int[] indexArray) throws RemoteException
	{
		return getDataTable(indexArray, m_bCalcOnAdd);
	}

	/**
	 * Get a new AbleDataTable containing rows as specified by the index array.
	 * The new DataTable can have a different CalcOnAdd value.
	 * @param indexArray
	 * @param bCalcOnAdd
	 */
	public AbleDataTable getDataTable(int[] indexArray, boolean bCalcOnAdd) throws RemoteException
	{
		AbleDataTable subTable = new AbleDataTable(m_iCols, bCalcOnAdd);
		subTable.setColumnTitles(getColumnTitlesByColumn());

		for (int iCol = 0; iCol < m_iCols; iCol++)
			subTable.setColumn(iCol, m_ColArray[iCol].getDataSeries(indexArray));

		subTable.setTypeClasses(this.getTypeClassesByColumn());
		subTable.setLocked(this.isLocked());

		return subTable;
	}

	/**
	 * Get a new AbleDataTable containing rows as specified by the index array.
	 * @param indexArrayObj
	 * @return null if the object isn't an int array.
	 */
	public AbleDataTable getDataTable(Object indexArrayObj) throws RemoteException
	{
		AbleDataTable threeDots = null;
		try
		{
			threeDots = getDataTable((int[]) indexArrayObj);
		}
		catch (ClassCastException ec)
		{
			return null;
		}

		return threeDots;
	}

	/**
	 * Get a new AbleDataTable containing the rows whose value in the named column
	 * lies in the from and thru range.
	 * @param strName
	 * @param DFrom
	 * @param DThru
	 * @param bIsSorted
	 */
	public AbleDataTable getDataTable(String strName, Double DFrom, Double DThru, boolean bIsSorted) throws RemoteException
	{
		int iCol = getColumnIndex(strName);
		if (iCol == -1)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataTable(String strColumnName, Double from, Double thru, Boolean BIsSorted)", 
					"Column \"" 
					+ strName 
					+ "\" is not found in DataTable.");
			
			return new AbleDataTable(0);
		}
		return getDataTable(iCol, DFrom, DThru, bIsSorted);
	}

	/**
	 * Get a new AbleDataTable containing the rows whose value in the named column
	 * lies in the from and thru range.
	 * @param strName
	 * @param objFrom
	 * @param objThru
	 * @param bIsSorted
	 */
	public AbleDataTable getDataTable(String strName, Object objFrom, Object objThru, boolean bIsSorted) throws RemoteException
	{
		int iCol = getColumnIndex(strName);
		if (iCol == -1)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataTable(String strColumnName, Object from, Object thru, boolean bIsSorted)", 
					"Column \"" 
					+ strName 
					+ "\" is not found in DataTable.");
			return new AbleDataTable(0);
		}
		return getDataTable(iCol, objFrom, objThru, bIsSorted);
	}

	/**
	 * Get a new AbleDataTable containing the rows whose value in the named column
	 * lies in the from and thru range.
	 * @param strName
	 * @param strFrom
	 * @param strThru
	 * @param bIsSorted
	 */
	public AbleDataTable getDataTable(String strName, String strFrom, String strThru, boolean bIsSorted) throws RemoteException
	{
		int iCol = getColumnIndex(strName);
		if (iCol == -1)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "getDataTable(String strColumnName, String from, String thru, Boolean BIsSorted)", 
					"Column \"" 
					+ strName 
					+ "\" is not found in DataTable.");
			
			return new AbleDataTable(0);
		}
		return getDataTable(iCol, strFrom, strThru, bIsSorted);
	}

	/**
	 * Get the values of a row.
	 * 
	 * @param rowNumber
	 * @return A vector in column order of the row requested.
	 */
	public synchronized Vector getRow(int rowNumber)
	{
		Vector rowData = new Vector(m_iCols);
		try
		{
			for (int iCol = 0; iCol < m_iCols; iCol++)
			{
				if (getColumnClass(iCol) == classInteger)
				{
					Integer ICell = (Integer) m_ColArray[iCol].getValue(rowNumber);
					rowData.addElement(ICell);
				}
				else if (getColumnClass(iCol) == classDouble)
				{
					Double DCell = (Double) m_ColArray[iCol].getValue(rowNumber);
					rowData.addElement(DCell);
				}
				else
					rowData.addElement((String) m_ColArray[iCol].getValue(rowNumber));
			}
		}
		catch (Exception e)
		{
			rowData = new Vector(0);
		}

		return rowData;
	}

	/**
	 * Get the number of rows in this DataTable.
	 */
	public int getRowCount()
	{
		return m_iRows;
	}

	/**
	 * Get the type classes of all columns, in column order.
	 */
	public Class[] getTypeClassesByColumn()
	{
		Class[] classTypes = new Class[m_iCols];
		for (int iCol = 0; iCol < m_iCols; iCol++)
			if (getColumnClass(iCol) != null) // not set
				classTypes[iCol] = getColumnClass(iCol);

		return classTypes;
	}

	/**
	 * This functions returns an array of type names in column order.
	 */
	public String[] getTypesByColumn()
	{
		String[] strTypes = new String[m_iCols];
		for (int iCol = 0; iCol < m_iCols; iCol++)
			if (getColumnClass(iCol) != null) // not set
				strTypes[iCol] = getColumnClass(iCol).getName();

		return strTypes;
	}

	/**
	 * Build up a skeleton object.
	 */
	private void initContents(int iColumnCount, boolean bCalcOnAdd)
	{
		m_iCols = iColumnCount;
		m_iRows = 0;
		m_ColArray = new AbleDataSeries[m_iCols];
		m_ColTitles = new Hashtable(m_iCols);

		for (int i = 0; i < m_iCols; i++)
		{
			try
			{
				String colTitle = new String('#' + toLeftPaddedString(i, 4, '0'));
				AbleDataSeries column = new AbleDataSeries(colTitle, 0, bCalcOnAdd);
				m_ColTitles.put(colTitle, new Integer(i));
				m_ColArray[i] = column;
			}
			catch (Exception e)
			{
			}
		}

		m_bLocked = false;
		m_bCalcOnAdd = bCalcOnAdd;
		m_bNeedsCalc = !bCalcOnAdd;
	}

	//Make sure that the whole record is printable ASCII, escape out if not.
	private boolean isASCII(String strRecord)
	{
		boolean bRC = true;

		byte[] bArray = strRecord.getBytes();
		int iLength = bArray.length;
		for (int i = 0; i < iLength; i++)
		{
			if (((bArray[i] == 0x09) || (bArray[i] >= 20 && bArray[i] <= 0x7F)) && bArray[i] != 0x3F)
				continue;
			bRC = false;
			break;
		}

		return bRC;
	}

	/** 
	 * Whether this DataTable is locked.
	 */
	public boolean isLocked()
	{
		return m_bLocked;
	}

	/**
	 * Load a delimited file into a new DataTable.
	 * @param strFileName
	 * @return a new AbleDataTable
	 */
	public AbleDataTable loadFromFile(String strFileName)
	{
		AbleDataTable dt = null;
		try
		{
			dt = new AbleDataTable(strFileName);
		}
		catch (Exception e)
		{
		}

		return dt;

	}

	/**
	 * Load a delimited file into a new DataTable.
	 * @param strFileName
	 * @param bHasTitles
	 * @param bCalcOnAdd
	 * @return a new AbleDataTable
	 */
	public AbleDataTable loadFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)
	{
		AbleDataTable dt = null;

		try
		{
			dt = new AbleDataTable(strFileName, bHasTitles, bCalcOnAdd);
		}
		catch (Exception e)
		{
		}

		return dt;

	}

	public AbleDataTable loadFromFile(String strFileName, Boolean BHasTitles, Boolean BCalcOnAdd)
	{
		if (BHasTitles == null)
			BHasTitles = new Boolean(DEFAULT_HAS_TITLES);
		if (BCalcOnAdd == null)
			BCalcOnAdd = new Boolean(DEFAULT_CALC_ON_ADD);
		AbleDataTable dt = null;

		try
		{
			dt = new AbleDataTable(strFileName, BHasTitles.booleanValue(), BCalcOnAdd.booleanValue());
		}
		catch (Exception e)
		{
		}

		return dt;

	}

	/**
	 * Lock all columns; the row capacity becomes the first column's capacity.
	 */
	public synchronized void lock()
	{
		m_bLocked = true;

		for (int iCol = 0; iCol < m_iCols; iCol++)
		{
			m_ColArray[iCol].lock();
			if (iCol == 0)
				m_iRowCapacity = m_ColArray[iCol].getCapacity();
		}
	}

	/**
	 * Take this delimited record and break out it's seperate values as Integer, 
	 * Double, or String as an object array.
	 * @param strRecord
	 * @return null if the record isn't printable ASCII.
	 */
	private Object[] parseFields(String strRecord)
	{
		if (!isASCII(strRecord))
			return null;

		ArrayList retArray = new ArrayList();
		StringTokenizer theFields = new StringTokenizer(strRecord, DEFAULT_DELIMITER_STRING);
		if (theFields == null)
			return retArray.toArray();

		int iCol = 0;
		Object objField = null;
		Integer iField;
		Double dField;
		String strField = new String();

		while (theFields.hasMoreTokens())
		{
			try
			{
				strField = theFields.nextToken();
				objField = null;
				if (strField.indexOf('.') == -1)
				{
					iField = new Integer(strField);
					objField = iField;
				}
				else
				{
					dField = new Double(strField);
					objField = dField;
				}
				retArray.add(objField);
			}
			catch (Exception e)
			{
				retArray.add(strField); // already retrieved.
			}
			iCol++;
		}

		return retArray.toArray();
	}

	/**
	 * Extract the titles from the line (allows for strings / nunbers).
	 * @param strRecord
	 * @return String<br>
	 * 	array of title values
	 */
	private String[] parseTitles(String strRecord)
	{
		ArrayList retArray = new ArrayList();
		StringTokenizer theFields = new StringTokenizer(strRecord, DEFAULT_DELIMITER_STRING);
		if (theFields == null)
			return new String[0];

		String strField = new String();
		while (theFields.hasMoreTokens())
		{
			strField = theFields.nextToken();
			retArray.add(strField);
		}

		String[] retStringArray = new String[retArray.size()];
		retArray.toArray(retStringArray);
		return retStringArray;
	}

	/**
	 * Parse the buffer into a record and field components.
	 * @param bStrBuffer
	 */
	private int processRecord(byte[] bStrBuffer, int iRecordLength, int iRowIndex, boolean bHasTitles, boolean bCalcOnAdd)
	{
		String strRecord = new String(bStrBuffer, 0, iRecordLength);
		Object[] objFields = null;
		String[] titleFields = null;
		if (strRecord != null)
		{
			iRowIndex++;
			if (iRowIndex == 1)
			{
				if (bHasTitles)
				{
					titleFields = parseTitles(strRecord);
					initContents(titleFields.length, bCalcOnAdd);
					setColumnTitles(titleFields);
				}
				else
				{
					objFields = parseFields(strRecord);
					if (objFields != null)
					{
						initContents(objFields.length, bCalcOnAdd);
						addRow(objFields);
					}
					else
					{
						if (super.trace.isLogging())
							super.trace.text(
							262144L, this, "processRecord(byte[] bStrBuffer, int iRecordLength, int iRowIndex, boolean bHasTitles, boolean bCalcOnAdd)", 
							"Error on #" 
							+ iRowIndex 
							+ ": " 
							+ strRecord);
					}
				}
			}
			else
			{
				objFields = parseFields(strRecord);
				if (objFields != null)
					addRow(objFields);
				else
				{
					if (super.trace.isLogging())
						super.trace.text(
						262144L, this, "processRecord(byte[] bStrBuffer, int iRecordLength, int iRowIndex, boolean bHasTitles, boolean bCalcOnAdd)", 
						"Error on #" 
						+ iRowIndex 
						+ ": " 
						+ strRecord);
				}
			}
		}

		return iRowIndex;
	}

	/**
	 * Replace all the AbleDataSeries with the array passed in (typically selected from another table).<br>
	 * Warnings: accepts the array by reference--caller can corrupt the table.
	 * @param colArray
	 * @return boolean success/failure.
	 */
	protected synchronized boolean replaceColArray(AbleDataSeries[] colArray)
	{
		boolean bRC = true;

		if (colArray.length != m_iCols)
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(
				262144L, this, "replaceColArray(AbleDataSeries[] colArray)", 
				"Number of DataSeries passed must be same as this DataTable\'s width (" 
				+ colArray.length 
				+ "!=" 
				+ m_iCols
				+ ").");

			return bRC;
		}

		int iRows = colArray[0].getCount();
		m_ColArray = colArray;
		m_iCols = colArray.length;
		m_iRows = iRows;
		if (isLocked())
			m_iRowCapacity = m_iRows;

		return bRC;
	}

	/**
	 * Write the DataTable contents as a delimited file.
	 * @param strFileName
	 */
	public boolean saveToFile(String strFileName, String strDelimiter)
	{
		return saveToFile(strFileName, strDelimiter, true);
	}

	/**
	 * Save the DataTable contents as a delimited file.  Directories must already
	 * exist--this does not build a path.
	 * @param strFileName
	 * @param strDelimiter
	 * @param bOverwrite
	 */
	public synchronized boolean saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)
	{
		boolean bRC = true;

		if (strDelimiter == null)
		{
			strDelimiter = new String(",");
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)", 
					"Using comma as default delimiter.");
			
		}
		if (strFileName == null)
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)", 
					"Filename is null.");
			
			return bRC;
		}

		FileOutputStream fosOutput = null;
		BufferedOutputStream bosOutput = null;
		try
		{
			if (!bOverwrite && new File(strFileName).exists())
				bRC = false;
			else
			{
				fosOutput = new FileOutputStream(strFileName);
				bosOutput = new BufferedOutputStream(fosOutput);
			}
		}
		catch (Exception e)
		{
			if (bOverwrite)
			{
				try
				{
					File file = new File(strFileName);
					if (file.delete())
					{
						fosOutput = new FileOutputStream(strFileName);
						bosOutput = new BufferedOutputStream(fosOutput);
					}
					else
						bRC = false;
				}
				catch (Exception e1)
				{
					bRC = false;
				}
			}
			else
				bRC = false;
		}

		if (!bRC)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)", 
					"Unable to open \"" 
					+ strFileName
					+ "\" for writing.");
					
			return bRC;
		}

		String strLineTerm = System.getProperty("line.separator");
		StringBuffer sbRecord = new StringBuffer();

		try
		{
			String[] titles = getColumnTitlesByColumn();
			int iCol;
			for (iCol = 0; iCol < m_iCols; iCol++)
			{
				if (iCol != 0)
					sbRecord.append(strDelimiter);

				sbRecord.append(titles[iCol]);
			}
			sbRecord.append(strLineTerm);
			byte[] bOutRecord = sbRecord.toString().getBytes();
			bosOutput.write(bOutRecord);

			for (int iRow = 0; iRow < m_iRows; iRow++)
			{
				sbRecord = new StringBuffer();
				for (iCol = 0; iCol < m_iCols; iCol++)
				{
					if (iCol != 0)
						sbRecord.append(strDelimiter);

					if (getColumnClass(iCol) == classInteger)
						sbRecord.append((Integer) m_ColArray[iCol].getValue(iRow));
					else if (getColumnClass(iCol) == classDouble)
						sbRecord.append((Double) m_ColArray[iCol].getValue(iRow));
					else
						sbRecord.append((String) m_ColArray[iCol].getValue(iRow));
				}
				sbRecord.append(strLineTerm);
				bOutRecord = sbRecord.toString().getBytes();

				bosOutput.write(bOutRecord);
			}

			bosOutput.flush();
			bosOutput.close();
			fosOutput.close();
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(
				262144L, this, "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)", 
				"Unable to write all records to \"" 
					+ strFileName 
					+ "\" during writing.  Exception: " 
					+ e.getLocalizedMessage());
					
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Switch the calculation of statistics on add for all columns.
	 */
	public synchronized void setCalcOnAdd(boolean bCalcOnAdd)
	{
		if (bCalcOnAdd == m_bCalcOnAdd)
			return;

		for (int iCol = 0; iCol < m_iCols; iCol++)
			m_ColArray[iCol].setCalcOnAdd(bCalcOnAdd);

		if (!m_bCalcOnAdd)
		{
			m_bNeedsCalc = true;
			m_bCalcOnAdd = true;
		}
		else
		{
			m_bNeedsCalc = false;
			m_bCalcOnAdd = false;
		}
	}

	/**
	 * Set the capacity of all columns.
	 */
	public synchronized void setCapacity(int iCapacity)
	{
		for (int iCol = 0; iCol < m_iCols; iCol++)
			m_ColArray[iCol].setCapacity(iCapacity);
	}

	/**
	 * Set the Object value of the cell.
	 * @param iRow
	 * @param iCol
	 * @param objInput 
	 *  If Object Class compatible, with column, then value set.
	 *  If objInput is Integer, Double or String, then the value is converted to column, then set.
	 * @return success/failure
	 */
	public synchronized boolean setCell(int iRow, int iCol, Object objInput)
	{
		boolean bRC = true;

		try
		{
			if (objInput.getClass() == getColumnClass(iCol))
				m_ColArray[iCol].setValue(iRow, objInput);
			else
			{
				if (objInput.getClass() == classInteger)
				{
					if (getColumnClass(iCol) == classDouble)
					{
						Double dValue = new Double(((Integer) objInput).intValue());
						objInput = dValue;
					}
					else if (getColumnClass(iCol) == classString)
					{
						String strValue = ((Integer) objInput).toString();
						objInput = strValue;
					}
				}
				else if (objInput.getClass() == classDouble)
				{
					if (getColumnClass(iCol) == classInteger)
					{
						Integer iValue = new Integer(((Double) objInput).intValue());
						objInput = iValue;
					}
					else if (getColumnClass(iCol) == classString)
					{
						String strValue = ((Double) objInput).toString();
						objInput = strValue;
					}
				}
				else
				{
					if (getColumnClass(iCol) == classInteger)
					{
						Integer iValue = new Integer((String) objInput);
						objInput = iValue;
					}
					else if (getColumnClass(iCol) == classDouble)
					{
						Double dValue = new Double((String) objInput);
						objInput = dValue;
					}
				}
				m_ColArray[iCol].setValue(iRow, objInput);
			}
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setCell(int iRow, int iCol, Object objInput)", 
					"Input class " 
					+ objInput.getClass().getName()
					+ " not compatible with column class "
					+ getColumnClass(iCol).getName());
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Replace a column with the given series; the row count becomes the series count.
	 */
	public synchronized boolean setColumn(int iCol, AbleDataSeries colSeries)
	{
		boolean bRC = true;

		try
		{
			m_ColArray[iCol] = colSeries;
			m_iRows = colSeries.getCount();
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setColumn(int iCol, AbleDataSeries colSeries)", 
					"Column identified by index " 
						+iCol 
						+ " doesn't exist or can't accept the data passed.  Exception: " 
						+ e.getLocalizedMessage());
			
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Set the values of a column.  The data must fill the column's capacity.
	 */
	public synchronized boolean setColumn(int iCol, Object[] colData)
	{
		boolean bRC = true;

		try
		{
			AbleDataSeries column = m_ColArray[iCol];
			int iColumnCapacity = column.getCapacity();

			int iMax = colData.length;
			if (iMax > iColumnCapacity)
				iMax = iColumnCapacity;
			if (iMax < iColumnCapacity)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "setColumn(int iCol, Object[] colData)", 
						"Column passed " 
						+ iMax
						+ " values is shorter than DataTable row size "
						+ iColumnCapacity
						+ ".");
				bRC = false;

				return bRC;
			}

			for (int i = 0; i < iMax; i++)
				column.setValue(i, colData[i]);
			m_iRows = column.getCount();
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setColumn(int iCol, Object[] colData)", 
					"Column identified by index " 
						+iCol 
						+ " doesn't exist or can't accept the data passed.  Exception: " 
						+ e.getLocalizedMessage());
						
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Set the values of a column.  The data must fill the column's capacity.
	 */
	public synchronized boolean setColumn(int iCol, Vector colData)
	{
		boolean bRC = true;

		try
		{
			AbleDataSeries column = m_ColArray[iCol];

			int iMax = colData.size();
			if (iMax > column.getCapacity())
				iMax = column.getCapacity();
			if (iMax < column.getCapacity())
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "setColumn(int iCol, Vector colData)", 
						"Column passed " 
						+ iMax
						+ " values is shorter than DataTable row size "
						+ column.getCapacity()
						+ ".");
				bRC = false;

				return bRC;
			}

			for (int i = 0; i < iMax; i++)
				column.setValue(i, colData.elementAt(i));

			m_iRows = column.getCount();
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setColumn(int iCol, Vector colData)", 
					"Column identified by index " 
						+iCol 
						+ " doesn't exist or can't accept the data passed.  Exception: " 
						+ e.getLocalizedMessage());
						
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Set the selected rows of a column to a single value, converted to the column type.
	 */
	public synchronized boolean setColumnSelectedToValue(int iCol, int[] selectRows, Object colData)
	{
		boolean bRC = true;

		try
		{
			if ((selectRows == null) || (selectRows.length == 0))
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "setColumnSelectedToValue(int iCol, int[] selectRows, Object colData)", 
						"Array of rows passed is invalid.");
				bRC = false;

				return bRC;
			}
			if (colData == null)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "setColumnSelectedToValue(int iCol, int[] selectRows, Object colData)", 
						"Column data passed is null.");
				bRC = false;

				return bRC;
			}

			int iMax = selectRows.length;
			for (int iSelectRow = 0; iSelectRow < iMax; iSelectRow++)
				setCell(selectRows[iSelectRow], iCol, colData);
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setColumnSelectedToValue(int iCol, int[] selectRows, Object colData)", 
					"Column identified by index " 
						+iCol 
						+ " doesn't exist or can't accept the data passed.  Exception: " 
						+ e.getLocalizedMessage());
						
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Set the selected rows of the named column to a value; selectRows must be an int array.
	 */
	public boolean setColumnSelectedToValue(String strName, Object selectRows, Double colData)
	{
		try
		{
			return setColumnSelectedToValue(strName, (int[]) selectRows, colData);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Set the selected rows of the named column to a single value.
	 */
	public boolean setColumnSelectedToValue(String strName, int[] selectRows, Double colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnSelectedToValue(iCol, selectRows, colData);

		return false;
	}

	/**
	 * Set the selected rows of the named column to a single value.
	 */
	public boolean setColumnSelectedToValue(String strName, int[] selectRows, Integer colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnSelectedToValue(iCol, selectRows, colData);

		return false;
	}

	/**
	 * Set the selected rows of the named column to a single value.
	 */
	public boolean setColumnSelectedToValue(String strName, int[] selectRows, Object colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnSelectedToValue(iCol, selectRows, colData);

		return false;
	}

	/**
	 * Set the selected rows of the named column to a single value.
	 */
	public boolean setColumnSelectedToValue(String strName, int[] selectRows, String colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnSelectedToValue(iCol, selectRows, colData);

		return false;
	}

	/**
	 * Rename the identified column.
	 */
	public synchronized void setColumnTitle(int iCol, String strTitle)
	{
		try
		{
			m_ColTitles.remove(m_ColArray[iCol].getName());
			m_ColArray[iCol].setName(strTitle);
			m_ColTitles.put(strTitle,new Integer(iCol));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Rename the named column.
	 */
	public synchronized void setColumnTitle(String strName, String strTitle)
	{
		try
		{
			int iCol = getColumnIndex(strName);
			m_ColTitles.remove(m_ColArray[iCol].getName());
			m_ColArray[iCol].setName(strTitle);
			m_ColTitles.put(strTitle, new Integer(iCol));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Set the column titles in column order.  Extra titles are ignored.
	 */
	public void setColumnTitles(String[] titleList)
	{
		int iMax = titleList.length;
		if (iMax > m_iCols)
			iMax = m_iCols;

		for (int iCol = 0; iCol < iMax; iCol++)
		{
			try
			{
				setColumnTitle(iCol, titleList[iCol]);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * All elements must be of type String.  Larger vector ignored
	 */
	public void setColumnTitles(Vector titleList)
	{
		int iMax = titleList.size();
		if (iMax > m_iCols)
			iMax = m_iCols;

		for (int i = 0; i < iMax; i++)
		{
			try
			{
				setColumnTitle(i, (String) titleList.elementAt(i));
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Set the contents of this column to a specific value.
	 * 
	 * @param iCol
	 * @param colData the value, converted to the column type where possible.
	 * @return success
	 */
	public synchronized boolean setColumnToValue(int iCol, Object colData)
	{
		boolean bRC = true;
		int iRow;
		try
		{
			if (colData == null)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "setColumnToValue(int iCol, Object colData)", 
						"Column data passed is null.");
				bRC = false;

				return bRC;
			}

			for (iRow = 0; iRow < m_iRows; iRow++)
				setCell(iRow, iCol, colData);
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setColumnToValue(int iCol, Object colData)", 
					"Column identified by index " 
						+iCol 
						+ " doesn't exist or can't accept the data passed.  Exception: " 
						+ e.getLocalizedMessage());
						
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Set the contents of the named column to a specific value.
	 */
	public boolean setColumnToValue(String strName, Double colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnToValue(iCol, colData);

		return false;
	}

	/**
	 * Set the contents of the named column to a specific value.
	 */
	public boolean setColumnToValue(String strName, Integer colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnToValue(iCol, colData);

		return false;
	}

	/**
	 * Set the contents of the named column to a specific value.
	 */
	public boolean setColumnToValue(String strName, Object colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnToValue(iCol, colData);

		return false;
	}

	/**
	 * Set the contents of the named column to a specific value.
	 */
	public boolean setColumnToValue(String strName, String colData)
	{
		int iCol = getColumnIndex(strName);
		if (iCol != -1)
			return setColumnToValue(iCol, colData);

		return false;
	}

	/**
	 * Lock or unlock all columns; locked tables are limited to the first column's capacity.
	 */
	public synchronized void setLocked(boolean bLocked)
	{
		m_bLocked = bLocked;

		for (int iCol = 0; iCol < m_iCols; iCol++)
		{
			m_ColArray[iCol].setLocked(bLocked);
			if (iCol == 0)
			{
				if (bLocked)
					m_iRowCapacity = m_ColArray[iCol].getCapacity();
				else
					m_iRowCapacity = Integer.MAX_VALUE;
			}
		}
	}

	/**
	 * Set the values of a row; a row index equal to the row count appends a new row.
	 */
	public boolean setRow(Double DRow, Vector rowData)
	{
		return setRow(DRow.intValue(), rowData);
	}

	/**
	 * Set the values of a row; a row index equal to the row count appends a new row.
	 * Values are converted to the column types where possible.
	 */
	public boolean setRow(int iRow, Vector rowData)
	{
		boolean bRC = true;

		int iMax = rowData.size();
		if (iMax > m_iCols)
			iMax = m_iCols;
		if (iMax < m_iCols)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setRow(int iRow, Vector rowData)", 
					"Row passed " 
						+ iMax
						+ " values is shorter than DataTable column size "
						+ m_iCols
						+ ".");
			bRC = false;

			return bRC;
		}

		int iCol = 0;
		if (iRow == m_iRows)
		{
			addRow(rowData);
			return bRC;
		}

		while (iCol < iMax)
		{
			try
			{
				Object rowObject = rowData.elementAt(iCol);
				Class passedClass = rowObject.getClass();
				Object array = m_ColArray[iCol].getDataArray();
				if (getColumnClass(iCol) == passedClass)
				{
					if (getColumnClass(iCol) == classDouble)
					{
						((double[]) array)[iRow] = ((Double) rowObject).doubleValue();
					}
					else if (getColumnClass(iCol) == classInteger)
					{
						((int[]) array)[iRow] = ((Integer) rowObject).intValue();
					}
					else
					{
						((String[]) array)[iRow] = (String) rowObject;
					}
				}
				else if (getColumnClass(iCol) == classDouble)
				{
					if (passedClass == classInteger)
						((double[]) array)[iRow] = ((Integer) rowObject).intValue();
					else // assume String
					{
						((double[]) array)[iRow] = new Double((String) rowObject).doubleValue();
					}
				}
				else if (getColumnClass(iCol) == classInteger)
				{
					if (passedClass == classDouble)
						((int[]) array)[iRow] = (int) ((Double) rowObject).doubleValue();
					else // assume String
					{
						((int[]) array)[iRow] = new Integer((String) rowObject).intValue();
					}
				}
				else
				{
					if (passedClass == classInteger)
						((String[]) array)[iRow] = ((Integer) rowObject).toString();
					else // assume Double
					{
						((String[]) array)[iRow] = ((Double) rowObject).toString();
					}
				}
			}
			catch (Exception e)
			{
				if (super.trace.isLogging())
					super.trace.text(262144L, this, "setRow(int iRow, Vector rowData)", 
						"Row identified by index " 
							+ iRow 
							+ " doesn't exist or can't accept the data passed.  Exception: " 
							+ e.getLocalizedMessage());
							
				bRC = false;
				return bRC;
			}
			iCol++;
		}

		return bRC;
	}

	/**
	 * Set the values of a row; the row must hold a value for every column.
	 */
	public boolean setRow(int iRow, Object[] rowData)
	{
		boolean bRC = true;

		int iMax = rowData.length;
		if (iMax > m_iCols)
			iMax = m_iCols;
		if (iMax < m_iCols)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "int iRow, Object[] rowData)", 
					"Row passed " 
						+ iMax
						+ " values is shorter than DataTable column size "
						+ m_iCols
						+ ".");
			bRC = false;

			return bRC;
		}

		try
		{
			for (int i = 0; i < iMax; i++)
				m_ColArray[i].setValue(iRow, rowData[i]);
		}
		catch (Exception e)
		{
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "int iRow, Object[] rowData)", 
					"Row identified by index " 
						+ iRow 
						+ " doesn't exist or can't accept the data passed.  Exception: " 
						+ e.getLocalizedMessage());
						
			bRC = false;
		}

		return bRC;
	}

	/**
	 * Set the type class of each column.
	 * @param classTypes
	 */
	public synchronized boolean setTypeClasses(Class[] classTypes)
	{
		boolean bRC = true;

		if (classTypes == null)
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setTypeClasses(Class[] classTypes)", 
					"Received null class types array parameter.");
			
			return bRC;
		}
		int iClassCount = classTypes.length;
		if (iClassCount != m_iCols)
		{
			bRC = false;
			if (super.trace.isLogging())
				super.trace.text(262144L, this, "setTypeClasses(Class[] classTypes)", 
					"Class count (" 
					+ iClassCount
					+ ") != column count ("
					+ m_iCols
					+ ").");
			
			return bRC;
		}

		for (int iCol = 0; iCol < m_iCols; iCol++)
		{
			if (classTypes[iCol] != null) // not set
				m_ColArray[iCol].setSeriesValueClass(classTypes[iCol]);
		}
		
		return bRC;
	}

	/**
	 * Unlock all columns and remove the row capacity limit.
	 */
	public synchronized void unlock()
	{
		m_bLocked = false;

		for (int iCol = 0; iCol < m_iCols; iCol++)
			m_ColArray[iCol].unlock();

		m_iRowCapacity = Integer.MAX_VALUE;
	}
}
