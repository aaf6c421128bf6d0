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
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.able.Able;

/**
 * Table of typed columns, each an AbleDataSeries holding Integer, Double or String values. Columns
 * are found by index in m_ColArray or by title through m_ColTitles, which maps each title to its
 * Integer index. Both must be kept in step whenever a column is added or renamed.
 */
public class AbleDataTable extends AbleObject implements Serializable
{

	static final long serialVersionUID = 2002041900000000004L;
	/**
	 * This is Class.class. getColumnClass returns it when a column index can't be resolved, so it
	 * never equals classInteger, classDouble or classString.
	 */
	public final static Class		classClass			= (new Object()).getClass().getClass();
	public final static Class		classDouble			= (new Double(0)).getClass();
    public final static Class		classDoubleArray	= (new double[0]).getClass();
	public final static Class		classIntArray		= (new int[0]).getClass();
	public final static Class		classInteger		= (new Integer(0)).getClass();
	public final static Class		classString			= (new String()).getClass();
	public final static Class		classStringArray	= (new String[0]).getClass();
	static String					clsNm				= "AbleDataTable";
	public final static boolean		DEFAULT_CALC_ON_ADD	= false;
	public final static String		DEFAULT_DELIMITER_STRING	= " \t,";	// space, tab, and comma
	public final static boolean		DEFAULT_HAS_TITLES	= true;
	public final static int			DEFAULT_HISTORY_SIZE		= 10;
	public final static int			INVALID_INDEX				= -1;
	/**
	 * Largest record buildFromFile can hold, in bytes and not counting line terminators.
	 */
	public final static int			MAX_RECORD_SIZE			= 4096;
	public final static String		strUnknown					= "Unknown";

	private static String Copyright()
	{
		return "(C) Copyright Sample Vendor 1999, 2005.";
	}

/**
 * Convenience routine to open a DataTable from a file.
 * 
 * @param strFileName The name of the file holding the DataTable data.
 *
 * @return a reference to an AbleDataTable object with the loaded data.
 */
	public static AbleDataTable getDataTableFromFile(String strFileName)
	{
		Object	objRtnValue	= null;

		objRtnValue	= new AbleDataTable(strFileName);
		
		return (AbleDataTable)(objRtnValue);
	}

/**
 * Convenience routine to open a DataTable from a file.
  * 
 * @param strFileName The name of the file holding the DataTable data.
 * @param boolHasRow1Titles Does the first row of the file hold column titles (true or false).
 * @param boolCalcOnAdd Should the DataTable calculate important statistical as values are added (true or false).
 *
 * @return a reference to an AbleDataTable object with the loaded data.
 */
	public static AbleDataTable getDataTableFromFile(String strFileName,Boolean boolHasRow1Titles,Boolean boolCalcOnAdd)
	{
		Object		objRtnValue	= null;

		if (boolHasRow1Titles == null)
		{
			boolHasRow1Titles	= new Boolean(DEFAULT_HAS_TITLES);
		}
		if (boolCalcOnAdd == null)
		{
			boolCalcOnAdd	= new Boolean(DEFAULT_CALC_ON_ADD);
		}

		objRtnValue	= new AbleDataTable(strFileName,
										boolHasRow1Titles.booleanValue(),
										boolCalcOnAdd.booleanValue());

		return (AbleDataTable)(objRtnValue);
	}

	/**
	 * Pads on the left to at least iWidth characters and never truncates. (7, 4, '0') gives
	 * "0007", and (12345, 4, '0') gives "12345".
	 */
	private static String toLeftPaddedString(int iInt,
											 int iWidth,
											 char chPadChar)
	{
		StringBuffer strbufReturn	= new StringBuffer();

		String strAll	= String.valueOf(iInt);

		int i	= iWidth - strAll.length();
		while (i > 0)
		{
			strbufReturn.append(chPadChar);
			i--;
		}
		strbufReturn.append(strAll);
		
		return strbufReturn.toString();
	}

	private boolean		m_bCalcOnAdd;
	private boolean		m_bLocked;
	private boolean		m_bNeedsCalc;
	private AbleDataSeries[]	m_ColArray;

	private Hashtable		m_ColTitles;
	private int				m_iCols;
	private int				m_iRowCapacity;
	private int				m_iRows;
	
/**
 * AbleDataTable constructor.
 * 
 * @param dblCols The column dimension of the DataTable.
 */
	public AbleDataTable(double dblCols)
	{
		super();

		m_bCalcOnAdd	= false;
		m_bLocked		= false;
		m_bNeedsCalc	= true;
		m_ColArray		= null;
		m_ColTitles		= null;
		// Every constructor resets all fields before initContents or a build method runs, because
		// those routines read m_iRows and m_iCols while they work.
		m_iCols			= 0;		// Construction below sets this to the correct value.
		// Integer.MAX_VALUE means no row limit. Only lock or setLocked(true) lowers it to a real
		// capacity.
		m_iRowCapacity	= Integer.MAX_VALUE;
		m_iRows			= 0;

		initContents((int)dblCols,
					 DEFAULT_CALC_ON_ADD);
	}

/**
 * AbleDataTable constructor.
 * 
 * @param dblCols The column dimension of the DataTable.
 * @param boolCalcOnAdd Does the DataTable calculate important statistical as values are added (true or false).
 */
	public AbleDataTable(double dblCols,
						 boolean boolCalcOnAdd)
		throws RemoteException
	{
		super();

		m_bCalcOnAdd	= false;
		m_bLocked		= false;
		m_bNeedsCalc	= true;
		m_ColArray		= null;
		m_ColTitles		= null;
		m_iCols			= 0;		// Construction below sets this to the correct value.
		m_iRowCapacity	= Integer.MAX_VALUE;
		m_iRows			= 0;

		initContents((int)dblCols,
					 boolCalcOnAdd);
	}

/**
 * AbleDataTable constructor.
 * 
 * @param iCols The column dimension of the DataTable.
 */
	public AbleDataTable(int iCols)
	{
		super();

		m_bCalcOnAdd	= false;
		m_bLocked		= false;
		m_bNeedsCalc	= true;
		m_ColArray		= null;
		m_ColTitles		= null;
		m_iCols			= 0;		// Construction below sets this to the correct value.
		m_iRowCapacity	= Integer.MAX_VALUE;
		m_iRows			= 0;

		initContents(iCols,
					 DEFAULT_CALC_ON_ADD);
	}

/**
 * AbleDataTable constructor.
 * 
 * @param iCols The column dimension of the DataTable.
 * @param boolCalcOnAdd Does the DataTable calculate important statistical as values are added (true or false).
 */
	public AbleDataTable(int iCols,
						 boolean boolCalcOnAdd)
	{
		super();

		m_bCalcOnAdd	= false;
		m_bLocked		= false;
		m_bNeedsCalc	= true;
		m_ColArray		= null;
		m_ColTitles		= null;
		m_iCols			= 0;		// Construction below sets this to the correct value.
		m_iRowCapacity	= Integer.MAX_VALUE;
		m_iRows			= 0;

		initContents(iCols,
					 boolCalcOnAdd);
	}

/**
 * AbleDataTable constructor.
 * 
 * @param strFileName The name of the file holding the DataTable data.
 */
	public AbleDataTable(String strFileName)
	{
		super();

		m_bCalcOnAdd	= false;
		m_bLocked		= false;
		m_bNeedsCalc	= true;
		m_ColArray		= null;
		m_ColTitles		= null;
		m_iCols			= 0;		// Construction below sets this to the correct value.
		m_iRowCapacity	= Integer.MAX_VALUE;
		m_iRows			= 0;

		// Loading failures are only traced, never thrown. A missing file gives a table with no
		// columns, and m_ColArray and m_ColTitles stay null.
		buildFromFile(strFileName,
					  DEFAULT_HAS_TITLES,
					  DEFAULT_CALC_ON_ADD);
	}

/**
 * AbleDataTable constructor.
 * 
 * @param strFileName The name of the file holding the DataTable data.
 * @param boolHasRow1Titles Does the first row of the file hold column titles (true or false).
 * @param boolCalcOnAdd Does the DataTable calculate important statistical as values are added (true or false).
 */
	public AbleDataTable(String strFileName,
						 boolean boolHasRow1Titles,
						 boolean boolCalcOnAdd)
	{
		super();
		
		m_bCalcOnAdd	= false;
		m_bLocked		= false;
		m_bNeedsCalc	= true;
		m_ColArray		= null;
		m_ColTitles		= null;
		m_iCols			= 0;		// Construction below sets this to the correct value.
		m_iRowCapacity	= Integer.MAX_VALUE;
		m_iRows			= 0;

		buildFromFile(strFileName,
					  boolHasRow1Titles,
					  boolCalcOnAdd);
	}

/**
 * AbleDataTable constructor.
 * 
 * @param strRecordArray A String array of records to be parsed into data includes Row 1 titles.
 * @param boolHasRow1Titles Does the first row of the file hold column titles (true or false).
 * @param boolCalcOnAdd Does the DataTable calculate important statistical as values are added (true or false).
 */
	public AbleDataTable(String[] strRecordArray,
						 boolean boolHasRow1Titles,
						 boolean boolCalcOnAdd)
	{
		super();

		m_bCalcOnAdd	= false;
		m_bLocked		= false;
		m_bNeedsCalc	= true;
		m_ColArray		= null;
		m_ColTitles		= null;
		m_iCols			= 0;		// Construction below sets this to the correct value.
		m_iRowCapacity	= Integer.MAX_VALUE;
		m_iRows			= 0;

		buildFromStringArray(strRecordArray,
							 boolHasRow1Titles,
							 boolCalcOnAdd);
	}

/**
 * Add a DataSeries to this DataTable as a column.
 * 
 * @param colSeries Reference to the DataSeries to be appended to the DataTable.
 *
 * @return true if addition was successful or false if it was not.
 */
	public synchronized boolean addColumn(AbleDataSeries colSeries)
	{
		boolean	boolRtnValue	= false;
		
		boolRtnValue	= addColumn(colSeries,
									colSeries.getName());

		return boolRtnValue;
	}

/**
 * Add a DataSeries to this DataTable as a column.
 * 
 * @param colSeries Reference to the DataSeries to be appended to the DataTable.
 * @param strTitle The title of the new column.
 *
 * @return true if addition was successful or false if it was not.
 */
	public synchronized boolean addColumn(AbleDataSeries colSeries,
										  String strTitle)
	{
		// Rejects a null series, a height that differs from a non-empty table, and a duplicate
		// title. The table is unchanged in all three cases.
		boolean			boolRtnValue	= true;
		Object			objArr			= null;
		AbleDataSeries[]	ColTmp			= null;

		if (colSeries == null)
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "addColumn(AbleDataSeries colSeries)",
						   "DataSeries passed is null.");
			}
			return (boolRtnValue);
		}

		// Check that length of DataSeries to add column will be OK.
		if ((m_iRows != 0) &&
			(colSeries.getCount() != m_iRows))
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "addColumn(AbleDataSeries colSeries)",
						   "DataSeries passed doesn't have the same number of values for this DataTable. "+colSeries.getCount()+" != "+m_iCols);
			}
			return (boolRtnValue);
		}
		
		// Check to see that title doesn't already exist.
		if (m_ColTitles.get(strTitle) != null)
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "addColumn(AbleDataSeries colSeries)",
						   "The name for the DataSeries passed already exists in this DataTable. (\""+strTitle+"\")");
			}
			return (boolRtnValue);
		}

		// Only the data array is taken from colSeries. A new series wraps it, so the new column
		// carries this table's CalcOnAdd setting, not the setting of colSeries.
		objArr	= null;
		if (colSeries.getSeriesClass() == AbleDataSeriesHeader.classIntArray)
		{
			int[]	iArr	= (int[])(colSeries.getDataArray());
			objArr	= iArr;
		}
		else if (colSeries.getSeriesClass() == AbleDataSeriesHeader.classDoubleArray)
		{
			double[]	dblArr	= (double[])(colSeries.getDataArray());
			objArr	= dblArr;
		}
		else
		{
			String[]	strArr	= (String[])(colSeries.getDataArray());
			objArr	= strArr;
		}
		// Grows the column array by one and copies the old references across. m_iCols is
		// incremented only after the new slot has been filled and titled.
		ColTmp			= new AbleDataSeries[m_iCols+1];
		System.arraycopy(m_ColArray,
						 0,
						 ColTmp,
						 0,
						 m_iCols);
		m_ColArray		= null;
		m_ColArray		= ColTmp;
		if (m_iRows == 0)
		{
			m_iRows	= colSeries.getCount();
		}
		m_ColArray[m_iCols]	= new AbleDataSeries(strTitle,
												 m_iRows,
												 m_bCalcOnAdd);
		m_ColArray[m_iCols].setDataSeries(objArr);
		setColumnTitle(m_iCols,strTitle);
		m_iCols++;

		return (boolRtnValue);
	}

/**
 * Add a row to the DataTable by appending it to the end.
 * 
 * @param objects Array of Object values where each Object is an Integer, Double, or String.
 *
 * @return true if add was successful or false if it was not.
 */
	public synchronized boolean addRow(Object[] objects)
	{
		boolean			boolRtnValue	= true;
		int				i				= 0;		// index
		int				iCols			= 0;

		// objects must not be null. Its length is read directly.
		iCols	= objects.length;
		if (iCols > m_iCols)
		{
			// If the user didn't make enough columns for all of the data, drop what doesn't fit.
			iCols	= m_iCols;
		}

		if (iCols < m_iCols)
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "addRow(Object[] rowData)",
						   "Row data passed doesn't have enough values for this DataTable. "+objects.length+" < "+m_iCols);
			}
			return (boolRtnValue);
		}

		try
		{
			// A column takes only Integer, Double or String values and drops any other unseen, so
			// the whole row is checked before any column gets a value, keeping the columns in step.
			for (i = 0;i < iCols;i++)
			{
				if ((objects[i] != null) && !((objects[i] instanceof Integer) || (objects[i] instanceof Double) || (objects[i] instanceof String)))
				{
					throw new ClassCastException(objects[i].getClass().getName());
				}
			}
			// Add the row one item at a time so that each DataSeries converts its own value.
			for (i = 0;i < iCols;i++)
			{
				m_ColArray[i].addValue(objects[i]);
			}
			// When locked, m_iRows never rises above m_iRowCapacity, even though each column's
			// addValue has already been called.
			if (m_bLocked)
			{
				if (m_iRows < m_iRowCapacity)
				{
					m_iRows++;
				}
			}
			else
			{
				m_iRows++;
			}
		}
		catch (Exception e)
		{
			// Flag it and return false.
			if (trace.isLogging())
			{
				// objects[i] must be non-null for this message to build.
				trace.text(Able.TRC_LOW,
						   this,
						   "addRow(Object[] rowData)",
						   "Can't convert "+objects[i]+"("+((objects[i]).getClass().toString())+")"+" to column "+i+"("+((getColumnClass(i)).toString())+". Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}

		return (boolRtnValue);
	}

/**
 * Add a row to the DataTable by appending it to the end.
 * 
 * @param vector Vector with the data to be added.
 *
 * @return true if add was successful or false if it was not.
 */
	public boolean addRow(Vector vector)
	{
		boolean				boolRtnValue		= false;
		Object[]			objectArr			= null;

		objectArr	= vector.toArray();

		boolRtnValue	= addRow(objectArr);

		return (boolRtnValue);
	}

/**
 * Appends the rows of another DataTable to this one.
 * 
 * @param tblToAppend Reference to the DataTable whose rows are to be appended.
 *
 * @return the number of elements appended to the last processed column.
 */
	public synchronized Double append(AbleDataTable tblToAppend)
	{
		Double				dblRtnValue					= null;
		int					i							= 0;		// Index
		int					iColi						= 0;
		int[]				iColArray					= null;
		int					iMTmp						= 0;
		int					iRowCount					= 0;
		String[]			strColTitlesByColumnArray	= null;
		String				strTmp						= null;

		// Checks:
		// 1. Both DataTables must have the same number of columns.
		// 2. Column titles must have matching names.
		// 3. Column data types must match (can't combine ints and Strings, for example).

		// Make sure they have the same number of columns.
		if (m_iCols != (tblToAppend.getColumnCount()))
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "append(AbleDataTable tableToAppend)",
						   "Both tables must have the same number of columns ("+m_iCols+"!="+(tblToAppend.getColumnCount())+").");
			}
			dblRtnValue	= new Double(0d);
			return dblRtnValue;
		}

		// iColArray[i] is the column index in tblToAppend that has the same title as column i
		// here.
		iColArray					= new int[m_iCols];	// Map columns by name onto the table being appended.
		strColTitlesByColumnArray	= getColumnTitlesByColumn();
		for (i = 0;i < m_iCols;i++)
		{
			strTmp	= strColTitlesByColumnArray[i];
			iColi	= tblToAppend.getColumnIndex(strTmp);
			if (iColi == INVALID_INDEX)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "append(AbleDataTable tableToAppend)",
							   "Both tables must have same column titles.");
				}
				dblRtnValue	= new Double(0d);
				return dblRtnValue;
			}
			if (getColumnClass(i) != (tblToAppend.getColumnClass(iColi)))
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "append(AbleDataTable tableToAppend)",
							   "Both tables must have same column typtes.");
				}
				dblRtnValue	= new Double(0d);
				return dblRtnValue;
			}
			// A column holding other than its table's row count would be appended short or long,
			// so the columns are checked before any of them changes, keeping them in step.
			if ((tblToAppend.getDataSeries(iColi)).getCount() != (tblToAppend.getRowCount()))
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "append(AbleDataTable tableToAppend)",
							   "Column "+iColi+" in the passed DataTable holds "+(tblToAppend.getDataSeries(iColi)).getCount()+" values, not its "+tblToAppend.getRowCount()+" rows.");
				}
				dblRtnValue	= new Double(0d);
				return dblRtnValue;
			}
			iColArray[i]	= iColi;
		}

		iMTmp	= 0;
		// The new height is the sum of both row counts. When locked it is capped at
		// m_iRowCapacity. For example, 8 + 5 rows with capacity 10 gives 10.
		iRowCount	= m_iRows+tblToAppend.getRowCount();
		if (m_bLocked)
		{
			if (iRowCount > m_iRowCapacity)
			{
				iRowCount	= m_iRowCapacity;
			}
		}
		else
		{
			// When unlocked, every column is grown to the combined height first, so each append
			// has room for all incoming values.
			for (i = 0;i < m_iCols;i++)
			{
				(getDataSeries(i)).setCapacity(iRowCount);
			}
		}
		dblRtnValue	= new Double(0d);
		for (i = 0;i < m_iCols;i++)
		{
			dblRtnValue	= (getDataSeries(i)).append(tblToAppend.getDataSeries(iColArray[i]));
			iMTmp	= dblRtnValue.intValue();
			// Each column was checked above to hold the row count, so every append takes it in
			// full. A short one would stop the loop.
			if (iMTmp != (tblToAppend.getRowCount()))
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "append(AbleDataTable tableToAppend)",
							   "Column "+i+" only received "+iMTmp+" values of expected "+
							   tblToAppend.getRowCount()+" from column "+iColArray[i]+" in the passed DataSeries.");
				}
				break;
			}
		}
		m_iRows	= iRowCount;

		return (dblRtnValue);
	}

/**
 * Fills an AbleDataTable object with data from a comma, tab, or space separated ASCII file.
 * 
 * @param strFileName The name of the file holding the AbleDataTable data.
 * @param boolHasRow1Titles Does the first row of the file hold column titles (true or false).
 * @param boolCalcOnAdd Does the AbleDataTable calculate important statistical as values are added (true or false).
 *
 */
	private void buildFromFile(String strFileName,
							   boolean boolHasRow1Titles,
							   boolean boolCalcOnAdd)
	{
		int				i					= 0;
		int				iCol				= 0;
		int				iCapacity			= 0;
		int				iRead				= 0;
		int				iRecordLen			= 0;
		int				iRecords			= 0;
		long			lFileLen			= 0l;
		long			lFullRecordLen		= 0l;
		long			lTmp				= 0l;
		// A record longer than MAX_RECORD_SIZE bytes overruns bStrBuffer and throws
		// ArrayIndexOutOfBoundsException, which neither catch below handles.
		byte[]			bBuffer				= new byte[MAX_RECORD_SIZE];
		byte[]			bStrBuffer			= new byte[MAX_RECORD_SIZE];

		try
		{
			iRead	= 0;
			FileInputStream inTableFile	= new FileInputStream(strFileName);
			lFileLen	= (new File(strFileName)).length();
			BufferedInputStream bufTableFile	= new BufferedInputStream(inTableFile);
			while ((iRead = bufTableFile.read(bBuffer,
											  0,
											  MAX_RECORD_SIZE)) != -1)
			{
				for (i = 0;i < iRead;i++)
				{
					// '\r' is skipped, so CRLF files load the same as LF files.
					if (bBuffer[i] == '\r')
					{
						continue;
					}

					if (bBuffer[i] == '\n')
					{
						// Accumulate the record lengths after the first record.
						if (iRecords > 0)
						{
							lFullRecordLen	+= iRecordLen;
						}

						// Runs when ten rows are loaded and again on each following newline while
						// m_iRows stays at ten, such as when later records fail to parse. Example:
						// a 100000-byte file whose records after the first total 500 bytes gives
						// 100000/500 = 200, so the capacity is 2000 and the growth increment is
						// 200. Terminators are not counted, so the estimate runs high.
						if (m_iRows == DEFAULT_HISTORY_SIZE)
						{
							// Estimate the capacity from the file length and the record lengths read so far.
							iCapacity	= DEFAULT_HISTORY_SIZE;
							if (lFullRecordLen > 0l)
							{
								lTmp	= lFileLen/lFullRecordLen;
								iCapacity	= ((int)lTmp)*DEFAULT_HISTORY_SIZE;
							}
							for (iCol = 0;iCol < m_iCols;iCol++)
							{
								m_ColArray[iCol].setCapacity(iCapacity);
								m_ColArray[iCol].setGrowthIncrement(iCapacity/DEFAULT_HISTORY_SIZE);
							}
						}

						// Process a record; the record count advances regardless of success/failure
						// (reported record number should match file row).
						iRecords	= processRecord(bStrBuffer,
												iRecordLen,
												iRecords,
												boolHasRow1Titles,
												boolCalcOnAdd);

						iRecordLen			= 0;
					}
					else
					{
						bStrBuffer[iRecordLen++]	= bBuffer[i];
					}
				}
			}

			// Process a final record that has no trailing newline.
			if (iRecordLen > 0)
			{
				iRecords	= processRecord(bStrBuffer,
										iRecordLen,
										iRecords,
										boolHasRow1Titles,
										boolCalcOnAdd);
			}

			// Clean up the file.
			bufTableFile.close();
			inTableFile.close();
		}
		catch (FileNotFoundException exc)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
						   "The system cannot find the file: \""+strFileName+"\"");
				trace.text(Able.TRC_LOW,
						   this,
						   "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
						   "Please check that you have the correct path and filename.");
			}
		}
		catch (IOException exc)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
						   "Attempting to read file: \""+strFileName+"\" returned an error:");
				trace.text(Able.TRC_LOW,
						   this,
						   "buildFromFile(String strFileName, boolean bHasTitles, boolean bCalcOnAdd)",
						   exc.getLocalizedMessage());
			}
		}
	}

/**
 * Fills an AbleDataTable object with data from an array of comma, tab, or space separated records.
 * 
 * @param strRecordArray Array of Strings to hold data for a table.
 * @param boolHasRow1Titles Does the first record hold column titles (true or false).
 * @param boolCalcOnAdd Does the AbleDataTable calculate important statistical as values are added (true or false).
 *
 */
	private void buildFromStringArray(String[] strRecordArray,
									  boolean boolHasRow1Titles,
									  boolean boolCalcOnAdd)
	{
		int				i						= 0;
		int				iCol					= 0;
		int				iCapacity				= 0;
		int				iRowsProcessed			= 0;
		Object[]		objectArr				= null;
		String[]		strTmpTitlesArray		= null;

		iCapacity			= strRecordArray.length;
		objectArr			= null;

		for (i = 0;i < iCapacity;i++)
		{
			// Unparseable records still count, so logged numbers match array positions.
			iRowsProcessed++;
			if (iRowsProcessed == 1)
			{
				if (boolHasRow1Titles)
				{
					strTmpTitlesArray		= parseTitles(strRecordArray[i]);
					initContents(strTmpTitlesArray.length,
								 boolCalcOnAdd);
					
					// Install user titles.
					setColumnTitles(strTmpTitlesArray);
				}
				else
				{
					objectArr	= parseFields(strRecordArray[i]);
					if (objectArr != null)
					{
						initContents(objectArr.length,
									 boolCalcOnAdd);
						addRow(objectArr);
					}
					else
					{
						if (trace.isLogging())
						{
							trace.text(Able.TRC_LOW,
									   this,
									   "buildFromStringArray(String strRecordArray[], boolean bHasTitles, boolean bCalcOnAdd)",
									   "Error on #"+iRowsProcessed+": "+strRecordArray[i]);
						}
					}
				}

				// Runs once, after the first element has created the columns. If that element
				// failed to parse, m_iCols is still 0 here and no capacity is set.
				for (iCol = 0;iCol < m_iCols;iCol++)
				{
					m_ColArray[iCol].setCapacity(iCapacity);
					m_ColArray[iCol].setGrowthIncrement(iCapacity/DEFAULT_HISTORY_SIZE);
				}
			}
			else
			{
				objectArr	= parseFields(strRecordArray[i]);
				if (objectArr != null)
				{
					addRow(objectArr);
				}
				else
				{
					if (trace.isLogging())
					{
						trace.text(Able.TRC_LOW,
								   this,
								   "buildFromStringArray(String strRecordArray[], boolean bHasTitles, boolean bCalcOnAdd)",
								   "Error on #"+iRowsProcessed+": "+strRecordArray[i]);
					}
				}
			}
		}
	}

/**
 * Copy the values from one column of a DataTable into a new column.
 * 
 * @param dblCol The index of the source column of data.
 * @param strNewTitle The title of the new column to be inserted at the end.
 *
 * @return has the duplication succeeded (true or false).
 */
	public boolean duplicateColumn(double dblCol,
								   String strNewTitle)
	{
		boolean				boolRtnValue				= false;

		boolRtnValue	= duplicateColumn((int)(dblCol),
										  strNewTitle);

		return (boolRtnValue);
	}

/**
 * Copy the values from one column of a DataTable into a new column.
 * 
 * @param iCol The index of the source column of data.
 * @param strNewTitle The title of the new column to be inserted at the end.
 *
 * @return has the duplication succeeded (true or false).
 */
	public synchronized boolean duplicateColumn(int iCol,
												String strNewTitle)
	{
		boolean				boolRtnValue				= true;
		Object				objArr						= null;
		AbleDataSeries[]	ColTmp						= null;
		
		try
		{
			// getColumnClass returns the value class (Integer, Double or String), and that class
			// decides the array type to cast to.
			objArr	= null;

			// First, get the original data array.
			if ((getColumnClass(iCol)) == classInteger)
			{
				int[]	intTmp	= (int[])(m_ColArray[iCol].getDataArray());
				objArr	= intTmp;
			}
			else if ((getColumnClass(iCol)) == classDouble)
			{
				double[]	dblTmp	= (double[])(m_ColArray[iCol].getDataArray());
				objArr	= dblTmp;
			}
			else
			{
				String[]	strTmp	= (String[])(m_ColArray[iCol].getDataArray());
				objArr	= strTmp;
			}

			// Now, create the new space and append it at the end.
			ColTmp			= new AbleDataSeries[m_iCols+1];
			System.arraycopy(m_ColArray,
							 0,
							 ColTmp,
							 0,
							 m_iCols);
			m_ColArray		= null;
			m_ColArray		= ColTmp;
			// The new column is sized to the current row count and reuses the source column's data
			// array as returned by getDataArray.
			m_ColArray[m_iCols]	= new AbleDataSeries(m_iRows,
													 m_bCalcOnAdd);
			m_ColArray[m_iCols].setName(strNewTitle);
			m_ColArray[m_iCols].setDataSeries(objArr);
			setColumnTitle(m_iCols,strNewTitle);
			m_iCols++;
		}
		catch (Exception e)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "duplicateColumn(int iCol, String strNewTitle)",
						   "Column identified by index "+iCol+" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}

		return (boolRtnValue);
	}

/**
 * Copy the values from one column of a DataTable into a new column.
 * 
 * @param strColumnName The name of the source column of data.
 * @param strNewTitle The title of the new column to be inserted at the end.
 *
 * @return has the duplication succeeded (true or false).
 */
	public boolean duplicateColumn(String strColumnName,
								   String strNewTitle)
	{
		boolean				boolRtnValue				= false;
		int					iCol						= INVALID_INDEX;
		
		iCol	= getColumnIndex(strColumnName);
		if (iCol != INVALID_INDEX)
		{
			boolRtnValue	= duplicateColumn(iCol,
											  strNewTitle);
		}

		return (boolRtnValue);
	}

	/**
	 * Search along a column of data for a value.
	 * 
	 * @param dblColumn The index of the column of data to search.
	 * @param objSought The value to search for.
	 * 
	 * @return Vector values that hold the row of data found, or an empty Vector on error.
	 */
		public Vector findRow (
				double dblColumn,
				Object objSought)
		{
			Vector		vecRtnValue	= null;
			
			vecRtnValue	= findRow((int)dblColumn,
								  objSought);

			return vecRtnValue;
		}
		
	/**
	 * Search along a column of data for a value.
	 * 
	 * @param iCol The index of the column of data to search.
	 * @param objSought The value to search for.
	 * 
	 * @return Vector values that hold the row of data found, or an empty Vector on error.
	 */
		public synchronized Vector findRow (
				int iCol,
				Object objSought)
		{
			Vector			vecRtnValue		= null;
			int				i				= 0;
			int				iFound			= 0;
			int[]			intFullCol		= null;
			double[]		dblFullCol		= null;
			String[]		strFullCol		= null;
			
			vecRtnValue		= new Vector(m_iCols);
			iFound			= 0;
	
			if (objSought == null)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "findRow(int iCol, Object value)",
							   "Can't findRow using a null value.");
				}
				vecRtnValue	= new Vector(0);
				return vecRtnValue;
			}

			if ((iCol < 0) ||
				(iCol >= m_iCols))
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "findRow(int iCol, Object value)",
							   "Column "+iCol+" is not in the range [0,"+m_iCols+"].");
				}
				vecRtnValue	= new Vector(0);
				return vecRtnValue;
			}
			
			try
			{
				if ((getColumnClass(iCol)) == classInteger)
				{
					intFullCol		= (int[])(m_ColArray[iCol].getDataArray());
					if (objSought.getClass() == classInteger)
					{
						for (i = 0;i < m_iRows;i++)
						{
							if (intFullCol[i] == (((Integer)objSought)).intValue())
							{
								iFound	= i;
								break;
							}
						}
					}
					else if (objSought.getClass() == classDouble)
					{
						for (i = 0;i < m_iRows;i++)
						{
							if (intFullCol[i] == (((Double)objSought)).intValue())
							{
								iFound	= i;
								break;
							}
						}
					}
					else
					{
						for (i = 0;i < m_iRows;i++)
						{
							// A String that is not a number throws NumberFormatException here, and
							// the catch returns an empty Vector.
							if (intFullCol[i] == ((new Integer((String)objSought)).intValue()))
							{
								iFound	= i;
								break;
							}
						}
					}
					// For Integer and Double search columns the matched cell is added first, so
					// the Vector holds that value and then the whole row (m_iCols + 1 elements).
					// String search columns add only the row.
					vecRtnValue.addElement(new Integer(intFullCol[iFound]));
				}
				else if ((getColumnClass(iCol)) == classDouble)
				{
					dblFullCol		= (double[])(m_ColArray[iCol].getDataArray());
					if (objSought.getClass() == classInteger)
					{
						for (i = 0;i < m_iRows;i++)
						{
							if (dblFullCol[i] == (((new Double((((Integer)objSought)).intValue())).doubleValue())))
							{
								iFound	= i;
								break;
							}
						}
					}
					else if (objSought.getClass() == classDouble)
					{
						for (i = 0;i < m_iRows;i++)
						{
							if (dblFullCol[i] == (((Double)objSought)).doubleValue())
							{
								iFound	= i;
								break;
							}
						}
					}
					else
					{
						for (i = 0;i < m_iRows;i++)
						{
							if (dblFullCol[i] == ((new Double((String)objSought)).doubleValue()))
							{
								iFound	= i;
								break;
							}
						}
					}
					vecRtnValue.addElement(new Double(dblFullCol[iFound]));
				}
				else
				{
					strFullCol		= (String[])(m_ColArray[iCol].getDataArray());
					if (objSought.getClass() == classInteger)
					{
						for (i = 0;i < m_iRows;i++)
						{
							// Numbers sought in a String column are matched against their toString
							// form, so Double 3 matches only "3.0", not "3".
							if (strFullCol[i].compareTo((((Integer)objSought)).toString()) == 0)
							{
								iFound	= i;
								break;
							}
						}
					}
					else if (objSought.getClass() == classDouble)
					{
						for (i = 0;i < m_iRows;i++)
						{
							if (strFullCol[i].compareTo((((Double)objSought)).toString()) == 0)
							{
								iFound	= i;
								break;
							}
						}
					}
					else
					{
						for (i = 0;i < m_iRows;i++)
						{
							if (strFullCol[i].compareTo((String)objSought) == 0)
							{
								iFound	= i;
								break;
							}
						}
					}
				}
				
				// Then, append the values of the found row from every column.
				for (i = 0;i < m_iCols;i++)
				{
					if ((getColumnClass(i)) == classInteger)
					{
						intFullCol		= (int[])(m_ColArray[i].getDataArray());
						vecRtnValue.addElement(new Integer(intFullCol[iFound]));
					}
					else if ((getColumnClass(i)) == classDouble)
					{
						dblFullCol		= (double[])(m_ColArray[i].getDataArray());
						vecRtnValue.addElement(new Double(dblFullCol[iFound]));
					}
					else
					{
						strFullCol		= (String[])(m_ColArray[i].getDataArray());
						vecRtnValue.addElement(strFullCol[iFound]);
					}
				}
			}
			catch (Exception e)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "findRow(int iCol, Object value)",
							   "Unable to locate " + objSought.toString() + " in column " + iCol + ". Exception: "+e.getLocalizedMessage());
				}
				vecRtnValue	= new Vector();
			}

			return vecRtnValue;
		}
		
/**
 * Search along a column of data for a value.
 * 
 * @param strColumnName The name of the column of data to search.
 * @param objSought The value to search for.
 * 
 * @return Vector values that hold the row of data found or null if the column is not found.
 */
	public Vector findRow (
			String strColumnName,
			Double objSought)
	{
		Vector		vecRtnValue	= null;

		vecRtnValue	= findRow(strColumnName,
							  (Object)objSought);
		
		return vecRtnValue;
	}
		
/**
 * Search along a column of data for a value.
 * 
 * @param strColumnName The name of the column of data to search.
 * @param objSought The value to search for.
 * 
 * @return Vector values that hold the row of data found or null if the column is not found.
 */
	public Vector findRow (
			String strColumnName,
			Integer objSought)
	{
		Vector		vecRtnValue	= null;

		vecRtnValue	= findRow(strColumnName,
							  (Object)objSought);
		
		return vecRtnValue;
	}
		
/**
 * Search along a column of data for a value.
 * 
 * @param strColumnName The name of the column of data to search.
 * @param objSought The value to search for.
 * 
 * @return Vector values that hold the row of data found or null if the column is not found.
 */
	public Vector findRow (
			String strColumnName,
			Object objSought)
	{
		Vector		vecRtnValue	= null;
		int			iCol		= INVALID_INDEX;
		
		iCol	= getColumnIndex(strColumnName);
		if (iCol != INVALID_INDEX)
		{
			vecRtnValue	= findRow(iCol,
								  objSought);
		}

		return vecRtnValue;
	}
		
/**
 * Search along a column of data for a value.
 * 
 * @param strColumnName The name of the column of data to search.
 * @param strSought The value to search for.
 * 
 * @return Vector values that hold the row of data found or null if the column is not found.
 */
public Vector findRow (
		String strColumnName,
		String strSought)
{
	Vector		vecRtnValue	= null;

	vecRtnValue	= findRow(strColumnName,
						  (Object)strSought);
	
	return vecRtnValue;
}
		
	/**
	 * Search along a column of sorted data for a value.
	 * 
	 * @param dblCol The index of the column of data to search.
	 * @param objSought The value to search for.
	 * 
	 * @return Vector values that hold the row of data found, or an empty Vector if not found.
	 */
		public Vector findRowInSortedColumn (
				double dblCol,
				Object objSought)
		{
			Vector		vecRtnValue	= null;
			
			vecRtnValue	= findRowInSortedColumn((int)dblCol,
												objSought);

			return vecRtnValue;
		}
		
	/**
	 * Search along a column of sorted data for a value.
	 * 
	 * @param iCol The index of the column of data to search.
	 * @param objSought The value to search for.
	 * 
	 * @return Vector values that hold the row of data found, or an empty Vector if not found.
	 */
		public synchronized Vector findRowInSortedColumn (
				int iCol,
				Object objSought)
		{
			Vector			vecRtnValue	= null;
			int				i			= 0;
			int				iFound		= 0;
			int[]			intFullCol		= null;
			double[]		dblFullCol		= null;
			String[]		strFullCol		= null;
			
			vecRtnValue			= new Vector(m_iCols);
			i			= 0;
			iFound		= INVALID_INDEX;
			
			if (objSought == null)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "findRowInSortedColumn(int iCol, Object value)",
							   "Can't findRowInSortedColumn using a null value.");
				}
				vecRtnValue	= new Vector();
				return vecRtnValue;
			}

			if ((iCol < 0) ||
				(iCol >= m_iCols))
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "findRowInSortedColumn(int iCol, Object value)",
							   "Column "+iCol+" is not in the range [0,"+m_iCols+"].");
				}
				vecRtnValue	= new Vector();
				return vecRtnValue;
			}
			
			try
			{
				if ((getColumnClass(iCol)) == classInteger)
				{
					intFullCol		= (int[])(m_ColArray[iCol].getDataArray());
					if (objSought.getClass() == classInteger)
					{
						iFound	= java.util.Arrays.binarySearch(intFullCol,(((Integer)objSought)).intValue());
					}
					else if (objSought.getClass() == classDouble)
					{
						iFound	= java.util.Arrays.binarySearch(intFullCol,(((Double)objSought)).intValue());
					}
					else
					{
						iFound	= java.util.Arrays.binarySearch(intFullCol,(new Integer((String)objSought)).intValue());
					}
				}
				else if ((getColumnClass(iCol)) == classDouble)
				{
					dblFullCol		= (double[])(m_ColArray[iCol].getDataArray());
					if (objSought.getClass() == classInteger)
					{
						iFound	= java.util.Arrays.binarySearch(dblFullCol,(((new Double((((Integer)objSought)).intValue())).doubleValue())));
					}
					else if (objSought.getClass() == classDouble)
					{
						iFound	= java.util.Arrays.binarySearch(dblFullCol,(((Double)objSought)).doubleValue());
					}
					else
					{
						iFound	= java.util.Arrays.binarySearch(dblFullCol,(new Double((String)objSought)).doubleValue());
					}
				}
				else
				{
					strFullCol		= (String[])(m_ColArray[iCol].getDataArray());
					if (objSought.getClass() == classInteger)
					{
						iFound	= java.util.Arrays.binarySearch(strFullCol,(((Integer)objSought)).toString());
					}
					else if (objSought.getClass() == classDouble)
					{
						iFound	= java.util.Arrays.binarySearch(strFullCol,(((Double)objSought)).toString());
					}
					else
					{
						iFound	= java.util.Arrays.binarySearch(strFullCol,(String)objSought);
					}
				}
				
				// Then, append the values of the found row from every column.
				for (i = 0;i < m_iCols;i++)
				{
					if ((getColumnClass(i)) == classInteger)
					{
						intFullCol		= (int[])(m_ColArray[i].getDataArray());
						vecRtnValue.addElement(new Integer(intFullCol[iFound]));
					}
					else if ((getColumnClass(i)) == classDouble)
					{
						dblFullCol		= (double[])(m_ColArray[i].getDataArray());
						vecRtnValue.addElement(new Double(dblFullCol[iFound]));
					}
					else
					{
						strFullCol		= (String[])(m_ColArray[i].getDataArray());
						vecRtnValue.addElement(strFullCol[iFound]);
					}
				}
			}
			catch (Exception e)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "findRowInSortedColumn(int iCol, Object value)",
							   "Unable to locate " + objSought.toString() + " in column " + iCol + ". Exception: "+e.getLocalizedMessage());
				}
				vecRtnValue	= new Vector();
			}

			return vecRtnValue;
		}
		
/**
 * Search along a column of sorted data for a value.
 * 
 * @param strColumnName The name of the column of data to search.
 * @param objSought The value to search for.
 * 
 * @return Vector values that hold the row of data found or null if the column is not found.
 */
	public Vector findRowInSortedColumn (
			String strColumnName,
			Object objSought)
	{
		Vector		vecRtnValue	= null;
		int			iCol		= INVALID_INDEX;
		
		iCol	= getColumnIndex(strColumnName);
		if (iCol != INVALID_INDEX)
		{
			vecRtnValue	= findRowInSortedColumn(iCol,
												objSought);
		}

		return vecRtnValue;
	}
		
/**
 * Access the setting for whether or not the DataTable calculates important statistical as values are added (true or false).
 * 
 * @return getCalcOnAdd setting (true or false).
 */
	public boolean getCalcOnAdd()
	{
		return (m_bCalcOnAdd);
	}

/**
 * Access the maximum capacity each DataSeries in the DataTable can hold.  If
 * locked (see {@link #lock() lock}), this value is the declared column height in the DataTable.
 * 
 * @return size of each DataSeries in the DataTable.
 */
	public int getCapacity()
	{
		return (m_iRowCapacity);
	}

/**
 * Return column data from the DataTable.
 * 
 * @param iColumn Index of column to retrieve
 *
 * @return Vector of column values.
 */
	public synchronized Vector getColumn(int iColumn)
	{
		Vector				vecRtnValue			= new Vector();
		int					i					= 0;
		int[]				intTargetArr		= null;
		double[]			dblTargetArr		= null;
		String[]			strTargetArr		= null;
		String				strClass			= null;

		try
		{
			// Types are compared here by class name, ignoring case, whereas the other accessors
			// compare Class objects directly.
			strClass	= (getColumnClass(iColumn)).getName();
			if (strClass.compareToIgnoreCase("java.lang.Integer") == 0)
			{
				intTargetArr	= (int[])(m_ColArray[iColumn].getDataArray());
				for (i = 0;i < m_iRows;i++)
				{
					vecRtnValue.addElement(new Integer(intTargetArr[i]));
				}
			}
			else if (strClass.compareToIgnoreCase("java.lang.Double") == 0)
			{
				dblTargetArr	= (double[])(m_ColArray[iColumn].getDataArray());
				for (i = 0;i < m_iRows;i++)
				{
					vecRtnValue.addElement(new Double(dblTargetArr[i]));
				}
			}
			else
			{
				strTargetArr	= (String[])(m_ColArray[iColumn].getDataArray());
				// Unlike the numeric branches, this copies the whole String data array, not just
				// the first m_iRows entries.
				vecRtnValue	= new Vector(Arrays.asList(strTargetArr));
			}
		}
		catch (Exception ex)
		{
			vecRtnValue	= new Vector();
		}
		
		return vecRtnValue;
	}

/**
 * Return column data from the DataTable.
 * 
 * @param strColumnName Name of column to retrieve
 *
 * @return Vector of column values.
 */
	public Vector getColumn(String strColumnName)
	{
		Vector		vecRtnValue	= new Vector();
		int			iColumn		= 0;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			try
			{
				vecRtnValue	= getColumn(iColumn);
			}
			catch (Exception ex)
			{
				// Empty catch block.
			}
		}
		
		return vecRtnValue;
	}

/**
 * Return column data from the DataTable as a double array.
 * 
 * @param iColumn Index of column to retrieve
 *
 * @return double array of column values.
 */
	public synchronized double[] getColumnAsDoubleArray(int iColumn)
	{
		// Non-numeric columns and failures give an empty array. Integer columns are widened
		// element by element over the full data array length.
		double[]	dblRtnArray		= {};
		int			i				= 0;
		int[]		intTargetArr	= null;
		double[]	dblTargetArr	= null;

		try
		{
			if ((getColumnClass(iColumn)) == classInteger)
			{
				intTargetArr	= (int[])(m_ColArray[iColumn].getDataArray());
				dblRtnArray		= new double[intTargetArr.length];
				for (i = 0;i < dblRtnArray.length;i++)
				{
					dblRtnArray[i]	= intTargetArr[i];
				}
			}
			else if ((getColumnClass(iColumn)) == classDouble)
			{
				dblTargetArr	= (double[])(m_ColArray[iColumn].getDataArray());
				dblRtnArray		= dblTargetArr;
			}
			else
			{
				dblRtnArray	= new double[0];
			}
		}
		catch (Exception ex)
		{
			dblRtnArray	= new double[0];
		}
		
		return dblRtnArray;
	}

/**
 * Return column data from the DataTable as a double array.
 * 
 * @param strColumnName Name of column to retrieve
 *
 * @return double array of column values.
 */
	public double[] getColumnAsDoubleArray(String strColumnName)
	{
		double[]	dblRtnArray		= {};
		int			iColumn			= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			return getColumnAsDoubleArray(iColumn);
		}
		else
		{
			dblRtnArray	= new double[0];
		}

		return dblRtnArray;
	}

/**
 * Return column data from the DataTable as a Vector of double values.
 * 
 * @param iColumn Index of column to retrieve
 *
 * @return Vector of column values.
 */
	public Vector getColumnAsDoubleVector(int iColumn)
	{
		Vector		vecRtnValue		= new Vector();
		int			i				= 0;
		double[]	dblFullCol		= null;
		int[]		intFullCol		= null;
		
		try
		{
			vecRtnValue	= new Vector(m_iCols);

			if ((getColumnClass(iColumn)) == classInteger)
			{
				intFullCol		= (int[])(m_ColArray[iColumn].getDataArray());
				for (i = 0;i < intFullCol.length;i++)
				{
					vecRtnValue.addElement(new Double(intFullCol[i]));
				}
			}
			else if ((getColumnClass(iColumn)) == classDouble)
			{
				dblFullCol		= (double[])(m_ColArray[iColumn].getDataArray());
				for (i = 0;i < dblFullCol.length;i++)
				{
					vecRtnValue.addElement(new Double(dblFullCol[i]));
				}
			}
			else
			{
				vecRtnValue	= new Vector();
			}
		}
		catch (Exception ex)
		{
			vecRtnValue	= new Vector();
		}
		
		return vecRtnValue;
	}

/**
 * Return column data from the DataTable as a Vector of double values.
 * 
 * @param strColumnName Name of column to retrieve
 *
 * @return Vector of column values.
 */
	public Vector getColumnAsDoubleVector(String strColumnName)
	{
		Vector		vecRtnValue	= new Vector();
		int			iColumn		= 0;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			vecRtnValue	= getColumnAsDoubleVector(iColumn);
		}
		
		return vecRtnValue;
	}

/**
 * Return column data from the DataTable as an int array.
 * 
 * @param iColumn Index of column to retrieve
 *
 * @return int array of column values.
 */
	public int[] getColumnAsIntArray(int iColumn)
	{
		int[]		intRtnArray		= {};
		int			i				= 0;
		int[]		intTargetArr	= null;
		double[]	dblTargetArr	= null;

		try
		{
			if ((getColumnClass(iColumn)) == classDouble)
			{
				dblTargetArr	= (double[])(m_ColArray[iColumn].getDataArray());
				intRtnArray		= new int[dblTargetArr.length];
				for (i = 0;i < intRtnArray.length;i++)
				{
					// The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
					intRtnArray[i]	= (int)(dblTargetArr[i]);
				}
			}
			else if ((getColumnClass(iColumn)) == classInteger)
			{
				intTargetArr	= (int[])(m_ColArray[iColumn].getDataArray());
				intRtnArray		= intTargetArr;
			}
			else
			{
				intRtnArray	= new int[0];
			}
		}
		catch (Exception ex)
		{
			intRtnArray	= new int[0];
		}
		
		return intRtnArray;
	}

/**
 * Return column data from the DataTable as an int array.
 * 
 * @param strColumnName Name of column to retrieve
 *
 * @return int array of column values.
 */
	public int[] getColumnAsIntArray(String strColumnName)
	{
		int[]		intRtnArray	= {};
		int			iColumn		= 0;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			return getColumnAsIntArray(iColumn);
		}
		else
		{
			intRtnArray			= new int[0];
		}

		return intRtnArray;
	}

/**
 * Return column data from the DataTable as a String array.
 * 
 * @param iColumn Index of column to retrieve
 *
 * @return String array of column values.
 */
	public synchronized String[] getColumnAsStringArray(int iColumn)
	{
		String[]	strRtnArray		= {};
		int			i				= 0;
		double[]	dblTargetArr	= null;
		int[]		intTargetArr	= null;
		String[]	strTargetArr	= null;

		try
		{
			if ((getColumnClass(iColumn)) == classDouble)
			{
				dblTargetArr	= (double[])(m_ColArray[iColumn].getDataArray());
				strRtnArray		= new String[dblTargetArr.length];
				for (i = 0;i < strRtnArray.length;i++)
				{
					strRtnArray[i]	= (new Double(dblTargetArr[i])).toString();
				}
			}
			else if ((getColumnClass(iColumn)) == classInteger)
			{
				intTargetArr	= (int[])(m_ColArray[iColumn].getDataArray());
				strRtnArray		= new String[intTargetArr.length];
				for (i = 0;i < strRtnArray.length;i++)
				{
					strRtnArray[i]	= (new Integer(intTargetArr[i])).toString();
				}
			}
			else
			{
				strTargetArr	= (String[])(m_ColArray[iColumn].getDataArray());
				strRtnArray		= strTargetArr;
			}
		}
		catch (Exception ex)
		{
			strRtnArray	= new String[0];
		}
		
		return strRtnArray;
	}

/**
 * Return column data from the DataTable as a String array.
 * 
 * @param strColumnName Name of column to retrieve
 *
 * @return String array of column values.
 */
	public String[] getColumnAsStringArray(String strColumnName)
	{
		String[]	strRtnArray	= {};
		int			iColumn		= 0;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			strRtnArray	= getColumnAsStringArray(iColumn);
		}
		
		return strRtnArray;
	}

/**
 * Return column average
 * 
 * @param dblColumn Column number for which average is desired
 *
 * @return the column average, or 0 on error.
 */
	public double getColumnAverage(int dblColumn)
	{
		double		dblRtnValue	= 0d;

		try
		{
			dblRtnValue	= m_ColArray[dblColumn].getAverage();
		}
		catch (Exception e)
		{
			// Empty catch block: return 0.
		}
		
		return dblRtnValue;
	}

/**
 * Return column average
 * 
 * @param strColumnName Column for which average is desired
 *
 * @return the column average, or Double.MAX_VALUE if the column is not found.
 */
	public Double getColumnAverage(String strColumnName)
	{
		Double		dblRtnValue	= new Double(Double.MAX_VALUE);
		int			iColumn		= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			try
			{
				dblRtnValue	= new Double(getColumnAverage(iColumn));
			}
			catch (Exception e)
			{
				// Empty catch block: return Double.MAX_VALUE.
			}
		}

		return dblRtnValue;
	}
	
/**
 * Return class of data in column
 * 
 * @param dblColumn The index of the column for which data class is desired.
 *
 * @return Class of object referenced in data array.
 */
	public Class getColumnClass(int dblColumn)
	{
		// Out-of-range or uninitialised columns yield classClass rather than throwing.
		Class		classRtnValue	= classClass;

		try
		{
			classRtnValue	= m_ColArray[dblColumn].getSeriesValueClass();
		}
		catch (Exception e)
		{
			// Empty catch block: return classClass as representing "Class".
		}
		
		return classRtnValue;
	}

/**
 * Return class of data in column
 * 
 * @param strColumnName The column for which data class is desired.
 *
 * @return Class of object referenced in data array.
 */
	public Class getColumnClass(String strColumnName)
	{
		Class		classRtnValue	= classClass;
		int			iColumn		= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			classRtnValue	= getColumnClass(iColumn);
		}
		
		return classRtnValue;
	}
	
/**
 * Return the number of columns in the DataTable.
 * 
 * @return the number of columns in the DataTable.
 */
	public int getColumnCount()
	{
		return (m_iCols);
	}
	
/**
 * Return the index of a named column in the DataTable.
 * 
 * @param strColumnName The name of the column to look up.
 *
 * @return the index of the column, or INVALID_INDEX if not found.
 */
	public int getColumnIndex(String strColumnName)
	{
		int			iRtnValue	= INVALID_INDEX;
		Integer			integerIndex	= null;
		
		// Lookup is exact and case-sensitive. If a file or string build never reached
		// initContents, m_ColTitles is null and no column is found.
		if (m_ColTitles != null)
		{
			integerIndex	= (Integer)(m_ColTitles.get(strColumnName));
		}
		if (integerIndex != null)
		{
			iRtnValue	= integerIndex.intValue();
		}
		
		return (iRtnValue);
	}
	
/**
 * Return column maximum
 * 
 * @param dblColumn The index of the column of interest.
 *
 * @return Double value of the maximum entry in a column.
 */
	public double getColumnMaximum(int dblColumn)
	{
		// Double.MIN_VALUE is the smallest positive double, not the most negative, so a failed
		// lookup returns a value just above zero.
		double		dblRtnValue	= Double.MIN_VALUE;

		try
		{
			dblRtnValue	= m_ColArray[dblColumn].getMaximum();
		}
		catch (Exception e)
		{
			// Empty catch block: return Double.MIN_VALUE.
		}
		
		return dblRtnValue;
	}

/**
 * Return column maximum
 * 
 * @param strColumnName Title of the column of interest.
 *
 * @return Double value of the maximum entry in a column.
 */
	public double getColumnMaximum(String strColumnName)
	{
		Double		dblRtnValue	= new Double(Double.MIN_VALUE);
		int			iColumn		= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			try
			{
				dblRtnValue	= new Double(getColumnMaximum(iColumn));
			}
			catch (Exception e)
			{
				// Empty catch block: return Double.MIN_VALUE.
			}
		}

		return dblRtnValue;
	}
	
/**
 * Return column minimum
 * 
 * @param dblColumn The index of the column of interest.
 *
 * @return Double value of the minimum entry in a column.
 */
	public double getColumnMinimum(int dblColumn)
	{
		double		dblRtnValue	= Double.MAX_VALUE;

		try
		{
			dblRtnValue	= m_ColArray[dblColumn].getMinimum();
		}
		catch (Exception e)
		{
			// Empty catch block: return Double.MAX_VALUE.
		}
		
		return dblRtnValue;
	}

/**
 * Return column minimum
 * 
 * @param strColumnName Title of the column of interest.
 *
 * @return Double value of the minimum entry in a column.
 */
	public double getColumnMinimum(String strColumnName)
	{
		Double		dblRtnValue	= new Double(Double.MAX_VALUE);
		int			iColumn		= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			try
			{
				dblRtnValue	= new Double(getColumnMinimum(iColumn));
			}
			catch (Exception e)
			{
				// Empty catch block: return Double.MAX_VALUE.
			}
		}

		return dblRtnValue;
	}
	
/**
 * Return column standard deviation
 * 
 * @param dblColumn The index of the column of interest.
 *
 * @return Double value of the standard deviation of a column.
 */
	public double getColumnStdDeviation(int dblColumn)
	{
		double		dblRtnValue	= 0d;
		
		dblRtnValue	= Math.sqrt(getColumnVariance(dblColumn));
		
		return dblRtnValue;
	}

/**
 * Return column standard deviation
 * 
 * @param strColumnName Title of the column of interest.
 *
 * @return Double value of the standard deviation of a column.
 */
	public double getColumnStdDeviation(String strColumnName)
	{
		Double		dblRtnValue	= new Double(Double.MAX_VALUE);
		int			iColumn		= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			try
			{
				dblRtnValue	= new Double(getColumnStdDeviation(iColumn));
			}
			catch (Exception e)
			{
				// Empty catch block: return Double.MAX_VALUE.
			}
		}

		return dblRtnValue;
	}
	
/**
 * Return column sum
 * 
 * @param dblColumn The index of the column of interest.
 *
 * @return Double value of the sum of entries in a column.
 */
	public double getColumnSum(int dblColumn)
	{
		double		dblRtnValue	= 0d;

		try
		{
			dblRtnValue	= m_ColArray[dblColumn].getSum();
		}
		catch (Exception e)
		{
			// Empty catch block: return 0.
		}
		
		return dblRtnValue;
	}

/**
 * Return column sum
 * 
 * @param strColumnName Title of the column of interest.
 *
 * @return Double value of the sum of entries in a column.
 */
	public double getColumnSum(String strColumnName)
	{
		Double		dblRtnValue	= new Double(0d);
		int			iColumn		= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			try
			{
				dblRtnValue	= new Double(getColumnSum(iColumn));
			}
			catch (Exception e)
			{
				// Empty catch block: return 0.
			}
		}

		return dblRtnValue;
	}
	
/**
 * Return column title
 * 
 * @param dblColumn Column number for which the title is desired
 *
 * @return the column title, or strUnknown on error.
 */
	public String getColumnTitle(int dblColumn)
	{
		String		strRtnValue	= strUnknown;

		try
		{
			strRtnValue	= m_ColArray[dblColumn].getName();
		}
		catch (Exception e)
		{
			// Empty catch block.
		}
		
		return strRtnValue;
	}

/**
 * Return a String array of all the column titles in column order.
 * 
 * @return String array of column titles.
 */
	public String[] getColumnTitlesByColumn()
	{
		// Missing or broken columns appear as strUnknown.
		String[]	strRtnValue	= new String[m_iCols];
		int			i			= 0;
		
		for (i = 0;i < m_iCols;i++)
		{
			strRtnValue[i]	= getColumnTitle(i);
		}
		
		return strRtnValue;
	}
	
/**
 * Return a String array of all the column titles in column name alphabetical order.
 * 
 * @return String array of column titles.
 */
	public String[] getColumnTitlesByName()
	{
		String[]	strRtnValue	= null;

		strRtnValue	= getColumnTitlesByColumn();
		Arrays.sort(strRtnValue);
		
		return strRtnValue;
	}
	
/**
 * Return column variance
 * 
 * @param dblColumn The index of the column of interest.
 *
 * @return Double value of the variance of a column.
 */
	public double getColumnVariance(int dblColumn)
	{
		double		dblRtnValue	= 0d;

		try
		{
			dblRtnValue	= m_ColArray[dblColumn].getVariance();
		}
		catch (Exception e)
		{
			// Empty catch block: return 0.
		}
		
		return dblRtnValue;
	}

/**
 * Return column variance
 * 
 * @param strColumnName Title of the column of interest.
 *
 * @return Double value of the variance of a column.
 */
	public double getColumnVariance(String strColumnName)
	{
		Double		dblRtnValue	= new Double(Double.MAX_VALUE);
		int			iColumn		= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			try
			{
				dblRtnValue	= new Double(getColumnVariance(iColumn));
			}
			catch (Exception e)
			{
				// Empty catch block: return Double.MAX_VALUE.
			}
		}

		return dblRtnValue;
	}
	
/**
 * Access a data series as a DataSeries object
 * 
 * @param dblColumn The index of the DataSeries to return in this DataTable.
 *
 * @return Reference to a DataSeries object.
 */
	public synchronized AbleDataSeries getDataSeries(int dblColumn)
	{
		// The AbleDataSeries built here is a placeholder. It is replaced by m_ColArray[dblColumn]
		// and is returned only if the index lookup throws.
		AbleDataSeries	objRtnValue	= null;
	
		try
		{
			objRtnValue	= new AbleDataSeries();
		}
		catch (Exception e)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataSeries(int iCol)",
						   "Unable to create new AbleDataSeries. "+e.getLocalizedMessage());
			}
			objRtnValue	= null;
			return objRtnValue;
		}
		
		try
		{
			objRtnValue	= m_ColArray[dblColumn];
		}
		catch (Exception e)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataSeries(int iCol)",
						   "Index "+dblColumn+" unable to be retrieved. "+e.getLocalizedMessage());
			}
		}
		
		return objRtnValue;
	}

/**
 * Access a data series as a DataSeries
 * 
 * @param strColumnName The name of the column to return as a DataSeries.
 *
 * @return Reference to a DataSeries object.
 */
	public synchronized AbleDataSeries getDataSeries(String strColumnName)
	{
		AbleDataSeries	objRtnValue	= null;
	
		try
		{
			objRtnValue	= new AbleDataSeries();
		}
		catch (Exception e)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataSeries(String strColumnName)",
						   "Unable to create new AbleDataSeries. "+e.getLocalizedMessage());
			}
			objRtnValue	= null;
			return objRtnValue;
		}

		// An unknown name gives INVALID_INDEX (-1), so m_ColArray[-1] throws and the placeholder
		// series is returned.
		int		iColumn	= getColumnIndex(strColumnName);
		try
		{
			objRtnValue	= m_ColArray[iColumn];
		}
		catch (Exception e)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataSeries(String strColumnName)",
						   "Index "+iColumn+" unable to be retrieved. "+e.getLocalizedMessage());
			}
		}
		
		return objRtnValue;
	}
	
/**
 * Gets the array of series objects that contain this DataTable's data.
 * 
 * @return an array of references to AbleDataSeries objects.
 *
 */
	public synchronized AbleDataSeries[] getDataSeriesArray()
	{
		return (m_ColArray);
	}
	
	public static int DATASERIES_SUCCESS = 0;
	public static int DATASERIES_ERROR_INVALID_ARRAY = -1;
	public static int DATASERIES_ERROR_INCONSISTENT_SIZE = -2;

/**
 * Sets the array of series objects that contain this DataTable's data.
 * 
 * @param newColArray an array of references to AbleDataSeries objects.
 *
 * @return DATASERIES_SUCCESS, or an error code if the array is invalid or the series sizes differ.
 */
	public synchronized int setDataSeriesArray(AbleDataSeries[] newColArray)
	{
		
		if (newColArray == null)
		{
			return DATASERIES_ERROR_INVALID_ARRAY;
		}

		int numberOfSeries = newColArray.length;

		if (numberOfSeries < 1)
			return DATASERIES_ERROR_INVALID_ARRAY;

		AbleDataSeries series = newColArray[0];
		
		// Statistics are forced on every series so that m_bNeedsCalc can be cleared below.
		series.forceStatisticsCalculation();

		int	numberOfRows = series.getCount();
		int	numberOfRowsPossible = series.getCapacity();

		for (int i=1;i<numberOfSeries;i++)
		{
			series = newColArray[i];
			if (series.getCount() != numberOfRows || series.getCapacity() != numberOfRowsPossible)
			{
				return DATASERIES_ERROR_INCONSISTENT_SIZE;
			}

		}

		Hashtable hashTable = new Hashtable();
		Integer index = new Integer(0);
		series = newColArray[0];
		hashTable.put(series.getName(),index);

		for (int i=1;i<numberOfSeries;i++) {
			index = new Integer(i);
			series = newColArray[i];
			hashTable.put(series.getName(),index);
			series.forceStatisticsCalculation();
		}

		m_iCols			= numberOfSeries;
		m_iRows			= numberOfRows;
		m_iRowCapacity = numberOfRowsPossible;
		m_ColTitles = hashTable;
		m_ColArray = newColArray;
		m_bNeedsCalc = false;

		return DATASERIES_SUCCESS;
	}

	
/**
 * Return a copy of this DataTable.
 * 
 * @param boolCalcOnAdd Does the new DataTable calculate important statistical as values are added (true or false).
 *
 * @return Reference to newly-constructed AbleDataTable.
 */
	public AbleDataTable getDataTable(boolean boolCalcOnAdd)
		throws RemoteException
	{
		AbleDataTable		objRtnValue	= null;
		int							iRowAdd			= 0;
		int							iRows			= 0;
		int							i				= 0;
			
		// First, construct a new, empty DataTable.
		objRtnValue	= new AbleDataTable(m_iCols,boolCalcOnAdd);
		
		// Second, append a header row of column titles.
		objRtnValue.setColumnTitles(getColumnTitlesByColumn());
		
		// Finally, append all the rows of data.
		iRows		= m_iRows;
		for (i = 0;i < iRows;i++)
		{
			objRtnValue.setRow(iRowAdd++,getRow(i));
		}
		objRtnValue.setLocked(isLocked());

		return (objRtnValue);
	}

/**
 * Return the rows whose value in a column lies within a range as an AbleDataTable object
 * 
 * @param iColumn The index of the column to select the rows by.
 * @param objMinimumIncluded The minimum required value for the column in the returned range (INCLUSIVE).
 * @param objMaximumIncluded The maximum acceptable value for the column in the returned range (INCLUSIVE).
 * @param boolIsSorted Is the column holding data sorted (true or false).
 *
 * @return Reference to newly-constructed AbleDataTable.
 */
	public synchronized AbleDataTable getDataTable(int iColumn, Object objMinimumIncluded, Object objMaximumIncluded, boolean boolIsSorted)
		throws RemoteException
	{
		AbleDataTable 			objRtnValue			= null;
		AbleDataSeries[]			ColArray			= null;
		int[]						intMatches			= null;
		int							i					= 0;
		int							iM					= 0;
		int							iMaxInc				= INVALID_INDEX;
		int							iStart				= INVALID_INDEX;
		int							iStop				= INVALID_INDEX;
		int[]						intTmpArray			= null;
		double[]					dblTmpArray			= null;
		String[]					strTmpArray			= null;

		if ((iColumn < 0) ||
			(iColumn >= m_iCols))
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataTable(int iCol, Object from, Object thru, boolean bIsSorted)",
						   "Column "+iColumn+" is not in range [0,"+m_iCols+"].)");
			}
			objRtnValue	= new AbleDataTable(0);
			return objRtnValue;
		}
		
		objRtnValue	= new AbleDataTable(m_iCols);
		objRtnValue.setColumnTitles(getColumnTitlesByColumn());
		
		Object	objColTmp	= (m_ColArray[iColumn]).getDataArray();
	
		if (boolIsSorted)
		{
			// Try to do the fast search if sorted.
			try
			{
				if ((getColumnClass(iColumn)) == classInteger)
				{
					int	iMin	= 0;
					int	iMax	= 0;
					
					if (objMinimumIncluded.getClass() == classInteger)
					{
						iMin	= ((Integer)objMinimumIncluded).intValue();
					}
					else if (objMinimumIncluded.getClass() == classDouble)
					{
						iMin	= ((Double)objMinimumIncluded).intValue();
					}
					else
					{
						iMin	= (new Integer((String)objMinimumIncluded)).intValue();
					}
					// binarySearch returns the index of a match, or -(insertion point) - 1. A
					// negative result is converted to the insertion point, the first element
					// greater than min. Example: in [1,3,5,7] with min 4 the result is -3, so
					// iStart is 2.
					iStart	= java.util.Arrays.binarySearch((int[])(objColTmp),iMin);
					if (iStart < 0)
					{
						// Negative is special: return (-(item after.)-1).
						iStart	= (-1*iStart)-1;
					}
					
					if (objMaximumIncluded.getClass() == classInteger)
					{
						iMax	= ((Integer)objMaximumIncluded).intValue();
					}
					else if (objMaximumIncluded.getClass() == classDouble)
					{
						iMax	= ((Double)objMaximumIncluded).intValue();
					}
					else
					{
						iMax	= (new Integer((String)objMaximumIncluded)).intValue();
					}
					// A negative result is converted to insertion point - 1, the last element
					// below max. Example: in [1,3,5,7] with max 6 the result is -4, so iStop is 2
					// and the range is rows 2..2, the value 5. If no element lies inside the
					// bounds, an empty DataTable is returned.
					iStop	= java.util.Arrays.binarySearch((int[])(objColTmp),iMax);
					if (iStop < 0)
					{
						// Negative is special: return (-(item after.)-2).
						iStop	= (-1*iStop)-2;
						if (iStop < iStart)
						{
							objRtnValue	= new AbleDataTable(0);
							return objRtnValue;
						}
					}
				}
				else if ((getColumnClass(iColumn)) == classDouble)
				{
					double	dblMin	= 0d;
					double	dblMax	= 0d;
					
					if (objMinimumIncluded.getClass() == classInteger)
					{
						dblMin	= (double)(((Integer)objMinimumIncluded).intValue());
					}
					else if (objMinimumIncluded.getClass() == classDouble)
					{
						dblMin	= ((Double)objMinimumIncluded).doubleValue();
					}
					else
					{
						dblMin	= (new Double((String)objMinimumIncluded)).doubleValue();
					}
					iStart	= java.util.Arrays.binarySearch((double[])(objColTmp),dblMin);
					if (iStart < 0)
					{
						// Negative is special: return (-(item after.)-1).
						iStart	= (-1*iStart)-1;
					}
					
					if (objMaximumIncluded.getClass() == classInteger)
					{
						dblMax	= (double)(((Integer)objMaximumIncluded).intValue());
					}
					else if (objMaximumIncluded.getClass() == classDouble)
					{
						dblMax	= ((Double)objMaximumIncluded).doubleValue();
					}
					else
					{
						dblMax	= (new Double((String)objMaximumIncluded)).doubleValue();
					}
					iStop	= java.util.Arrays.binarySearch((double[])(objColTmp),dblMax);
					if (iStop < 0)
					{
						// Negative is special: return (-(item after.)-2).
						iStop	= (-1*iStop)-2;
						if (iStop < iStart)
						{
							objRtnValue	= new AbleDataTable(0);
							return objRtnValue;
						}
					}
				}
				else
				{
					String	strMin	= null;
					String	strMax	= null;
					
					if (objMinimumIncluded.getClass() == classInteger)
					{
						strMin	= ((Integer)objMinimumIncluded).toString();
					}
					else if (objMinimumIncluded.getClass() == classDouble)
					{
						strMin	= ((Double)objMinimumIncluded).toString();
					}
					else
					{
						strMin	= (String)objMinimumIncluded;
					}
					iStart	= java.util.Arrays.binarySearch((String[])(objColTmp),strMin);
					if (iStart < 0)
					{
						// Negative is special: return (-(item after.)-1).
						iStart	= (-1*iStart)-1;
					}

					if (objMaximumIncluded.getClass() == classInteger)
					{
						strMax	= ((Integer)objMaximumIncluded).toString();
					}
					else if (objMaximumIncluded.getClass() == classDouble)
					{
						strMax	= ((Double)objMaximumIncluded).toString();
					}
					else
					{
						strMax	= (String)objMaximumIncluded;
					}
					iStop	= java.util.Arrays.binarySearch((String[])(objColTmp),strMax);
					if (iStop < 0)
					{
						// Negative is special: return (-(item after.)-2).
						iStop	= (-1*iStop)-2;
						if (iStop < iStart)
						{
							objRtnValue	= new AbleDataTable(0);
							return objRtnValue;
						}
					}
				}
				
				// If min is beyond last value of sorted array, return empty DataTable.
				if (iStart >= m_iRows)
				{
					objRtnValue	= new AbleDataTable(0);
					return objRtnValue;
				}

				// Second, append all the rows of data that are within range.
				ColArray	= new AbleDataSeries[m_iCols];
				for (iM = 0;iM < m_iCols;iM++)
				{
					// The row range is iStart..iStop inclusive, so every new column holds iStop +
					// 1 - iStart values.
					AbleDataSeries	newCol	= new AbleDataSeries(iStop+1-iStart,m_bCalcOnAdd);
					intTmpArray	= null;
					dblTmpArray	= null;
					strTmpArray	= null;
					Object	objArrTmp	= null;
					if ((getColumnClass(iM)) == classInteger)
					{
						intTmpArray	= new int[iStop+1-iStart];
						objArrTmp	= intTmpArray;
					}
					else if ((getColumnClass(iM)) == classDouble)
					{
						dblTmpArray	= new double[iStop+1-iStart];
						objArrTmp	= dblTmpArray;
					}
					else
					{
						strTmpArray	= new String[iStop+1-iStart];
						objArrTmp	= strTmpArray;
					}
					System.arraycopy(m_ColArray[iM].getDataArray(),
							 iStart,
							 objArrTmp,
							 0,
							 iStop+1-iStart);
					newCol.setDataSeries(objArrTmp);
					newCol.setName(m_ColArray[iM].getName());
					ColArray[iM]	= newCol;
				}
				// replaceColArray takes the row count from the first new column. The new table was
				// built with m_iCols columns, so the width check passes.
				objRtnValue.replaceColArray(ColArray);
			}
			catch (Exception e)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "getDataTable(int iCol, Object from, Object thru, boolean bIsSorted)",
							   "Exception copying range from sorted column "+iColumn+". "+e.getLocalizedMessage());
				}
				objRtnValue	= new AbleDataTable(0);
				return objRtnValue;
			}
		}
		else
		{
			// If column isn't sorted, do the slow search.
			ColArray	= new AbleDataSeries[m_iCols];
			// intMatches[0..iM-1] collects the matching row indices in ascending order, so the
			// rows keep their original order.
			intMatches	= new int[m_iRows];
			iM			= 0;
			try
			{
				String strMin	= null;
				String strMax	= null;

				if ((getColumnClass(iColumn)) == classInteger)
				{
					int iMin	= 0;
					int iMax	= 0;

					if (objMinimumIncluded.getClass() == classInteger)
					{
						iMin	= ((Integer)objMinimumIncluded).intValue();
					}
					else if (objMinimumIncluded.getClass() == classDouble)
					{
						iMin	= ((Double)objMinimumIncluded).intValue();
					}
					else
					{
						iMin	= (new Integer((String)objMinimumIncluded)).intValue();
					}

					if (objMaximumIncluded.getClass() == classInteger)
					{
						iMax	= ((Integer)objMaximumIncluded).intValue();
					}
					else if (objMaximumIncluded.getClass() == classDouble)
					{
						iMax	= ((Double)objMaximumIncluded).intValue();
					}
					else
					{
						iMax	= (new Integer((String)objMaximumIncluded)).intValue();
					}
					
					for (i = 0;i < m_iRows;i++)
					{
						if ((((int[])objColTmp)[i] < iMin) ||
							(((int[])objColTmp)[i] > iMax))
						{
							continue;
						}
						intMatches[iM++]	= i;
					}
				}
				else if ((getColumnClass(iColumn)) == classDouble)
				{
					double dblMin	= 0d;
					double dblMax	= 0d;

					if (objMinimumIncluded.getClass() == classInteger)
					{
						dblMin	= (double)(((Integer)objMinimumIncluded).intValue());
					}
					else if (objMinimumIncluded.getClass() == classDouble)
					{
						dblMin	= ((Double)objMinimumIncluded).doubleValue();
					}
					else
					{
						dblMin	= (new Double((String)objMinimumIncluded)).doubleValue();
					}

					if (objMaximumIncluded.getClass() == classInteger)
					{
						dblMax	= (double)(((Integer)objMaximumIncluded).intValue());
					}
					else if (objMaximumIncluded.getClass() == classDouble)
					{
						dblMax	= ((Double)objMaximumIncluded).doubleValue();
					}
					else
					{
						dblMax	= (new Double((String)objMaximumIncluded)).doubleValue();
					}
					
					for (i = 0;i < m_iRows;i++)
					{
						if ((((double[])objColTmp)[i] < dblMin) ||
							(((double[])objColTmp)[i] > dblMax))
						{
							continue;
						}
						intMatches[iM++]	= i;
					}
				}
				else
				{
					if (objMinimumIncluded.getClass() == classInteger)
					{
						strMin	= ((Integer)objMinimumIncluded).toString();
					}
					else if (objMinimumIncluded.getClass() == classDouble)
					{
						strMin	= ((Double)objMinimumIncluded).toString();
					}
					else
					{
						strMin	= (String)objMinimumIncluded;
					}

					if (objMaximumIncluded.getClass() == classInteger)
					{
						strMax	= ((Integer)objMaximumIncluded).toString();
					}
					else if (objMaximumIncluded.getClass() == classDouble)
					{
						strMax	= ((Double)objMaximumIncluded).toString();
					}
					else
					{
						strMax	= (String)objMaximumIncluded;
					}
					
					for (i = 0;i < m_iRows;i++)
					{
						// String bounds use lexicographic compareTo, so "10" sorts before "9".
						if ((((String[])objColTmp)[i].compareTo(strMin) < 0) ||
							(((String[])objColTmp)[i].compareTo(strMax) > 0))
						{
							continue;
						}
						intMatches[iM++]	= i;
					}
				}
				
				// If no matches, return empty DataTable.
				if (iM <= 0)
				{
					objRtnValue	= new AbleDataTable(0);
					return objRtnValue;
				}

				// Second, append all the rows of data that are within range.
				for (i = 0;i < m_iCols;i++)
				{
					AbleDataSeries	newCol	= new AbleDataSeries(iM,m_bCalcOnAdd);
					intTmpArray	= null;
					dblTmpArray	= null;
					strTmpArray	= null;
					Object	objArrTmp	= null;
					if ((getColumnClass(i)) == classInteger)
					{
						intTmpArray	= new int[iM];
						objArrTmp	= intTmpArray;
					}
					else if ((getColumnClass(i)) == classDouble)
					{
						dblTmpArray	= new double[iM];
						objArrTmp	= dblTmpArray;
					}
					else
					{
						strTmpArray	= new String[iM];
						objArrTmp	= strTmpArray;
					}
					
					for (iMaxInc = 0;iMaxInc < iM;iMaxInc++)
					{
						if ((getColumnClass(i)) == classInteger)
						{
							((int[])objArrTmp)[iMaxInc]	=
								((int[])(m_ColArray[i].getDataArray()))[intMatches[iMaxInc]];
						}
						else if ((getColumnClass(i)) == classDouble)
						{
							((double[])objArrTmp)[iMaxInc]	=
								((double[])(m_ColArray[i].getDataArray()))[intMatches[iMaxInc]];
						}
						else
						{
							((String[])objArrTmp)[iMaxInc]	=
								((String[])(m_ColArray[i].getDataArray()))[intMatches[iMaxInc]];
						}
					}

					newCol.setDataSeries(objArrTmp);
					newCol.setName(m_ColArray[i].getName());
					
					ColArray[i]	= newCol;
				}
				objRtnValue.replaceColArray(ColArray);
			}
			catch (Exception e)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "getDataTable(int iCol, Object from, Object thru, boolean bIsSorted)",
							   "Exception copying range from unsorted column "+iColumn+". "+e.getLocalizedMessage());
				}
				objRtnValue	= new AbleDataTable(0);
				return objRtnValue;
			}
		}
		objRtnValue.setLocked(isLocked());

		return (objRtnValue);
	}
	
/**
 * Return the rows at the supplied indices as a new DataTable.
 * 
 * @param intRows The indices of the rows to copy.
 *
 * @return AbleDataTable.
 */
	public AbleDataTable getDataTable(int[] intRows)
		throws RemoteException
	{
		return getDataTable(intRows,m_bCalcOnAdd);
	}

/**
 * Return the rows at the supplied indices as a new DataTable.
 * 
 * @param intRows The indices of the rows to copy.
 * @param boolCalcOnAdd Will the DataSeries track mean/etc. as values are added (true or false).
 *
 * @return AbleDataTable.
 */
	public AbleDataTable getDataTable(int[] intRows,boolean boolCalcOnAdd)
		throws RemoteException
	{
		AbleDataTable		objRtnValue	= null;
		int							i				= 0;

		// First, construct a new, empty DataTable.
		objRtnValue	= new AbleDataTable(m_iCols,boolCalcOnAdd);
		
		// Second, append a header row of column titles.
		objRtnValue.setColumnTitles(getColumnTitlesByColumn());
		
		// Finally, append all the selected rows of data.
		for (i = 0;i < m_iCols;i++)
		{
			// Row selection is done by each AbleDataSeries. Value classes are then reapplied so
			// the copy keeps the original column types.
			AbleDataSeries	tmpSeries	= m_ColArray[i].getDataSeries(intRows);
			objRtnValue.setColumn(i,tmpSeries);
		}
		objRtnValue.setTypeClasses(getTypeClassesByColumn());
		objRtnValue.setLocked(isLocked());

		return (objRtnValue);
	}

/**
 * Return the selected rows as a new DataTable.
 * 
 * @param objRows An int array holding the indices of the rows to copy.
 *
 * @return DataTable, or null if objRows is not an int array.
 */
	public AbleDataTable getDataTable(Object objRows)
		throws RemoteException
	{
		AbleDataTable		objRtnValue	= null;

		try
		{
			objRtnValue	= getDataTable((int[])(objRows));
		}
		catch (ClassCastException e)
		{
			objRtnValue	= null;
		}

		return objRtnValue;
	}
	
/**
 * Return the rows whose value in the named column lies within a range as a new DataTable.
 * 
 * @param strColumnName The title of the column to identify by name.
 * @param objMinimumIncluded Minimum value of the specified column in the returned table (inclusive).
 * @param objMaximumIncluded Maximum value of the specified column in the returned table (inclusive).
 * @param boolIsSorted Is the column holding data sorted (true or false).
 *
 * @return Reference to newly-constructed AbleDataTable.
 */
	public AbleDataTable getDataTable(String strColumnName,
									  Double objMinimumIncluded,
									  Double objMaximumIncluded,
									  boolean boolIsSorted)
		throws RemoteException
	{
		AbleDataTable		objRtnValue			= null;
		int							iColumn				= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			objRtnValue	= getDataTable(iColumn,
									   (Object)objMinimumIncluded,
									   (Object)objMaximumIncluded,
									   boolIsSorted);
		}
		else
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataTable(String strColumnName, Double from, Double thru, Boolean BIsSorted)",
						   "Column \""+strColumnName+"\" is not found in DataTable.");
			}
			objRtnValue	= new AbleDataTable(0);
		}
		
		return (objRtnValue);
	}

/**
 * Return the rows whose value in the named column lies within a range as a new DataTable.
 * 
 * @param strColumnName The title of the column to identify by name.
 * @param objMinimumIncluded Minimum value of the specified column in the returned table (inclusive).
 * @param objMaximumIncluded Maximum value of the specified column in the returned table (inclusive).
 * @param boolIsSorted Is the column holding data sorted (true or false).
 *
 * @return Reference to newly-constructed AbleDataTable.
 */
	public AbleDataTable getDataTable(String strColumnName,
									  Object objMinimumIncluded,
									  Object objMaximumIncluded,
									  boolean boolIsSorted)
		throws RemoteException
	{
		AbleDataTable		objRtnValue			= null;
		int							iColumn				= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			objRtnValue	= getDataTable(iColumn,
									   objMinimumIncluded,
									   objMaximumIncluded,
									   boolIsSorted);
		}
		else
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataTable(String strColumnName, Object from, Object thru, boolean bIsSorted)",
						   "Column \""+strColumnName+"\" is not found in DataTable.");
			}
			objRtnValue	= new AbleDataTable(0);
		}
		
		return (objRtnValue);
	}

/**
 * Return the rows whose value in the named column lies within a range as a new DataTable.
 * 
 * @param strColumnName The title of the column to identify by name.
 * @param objMinimumIncluded Minimum value of the specified column in the returned table (inclusive).
 * @param objMaximumIncluded Maximum value of the specified column in the returned table (inclusive).
 * @param boolIsSorted Is the column holding data sorted (true or false).
 *
 * @return Reference to newly-constructed AbleDataTable.
 */
	public AbleDataTable getDataTable(String strColumnName,
									  String objMinimumIncluded,
									  String objMaximumIncluded,
									  boolean boolIsSorted)
		throws RemoteException
	{
		AbleDataTable		objRtnValue			= null;
		int							iColumn				= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			objRtnValue	= getDataTable(iColumn,
									   objMinimumIncluded,
									   objMaximumIncluded,
									   boolIsSorted);
		}
		else
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "getDataTable(String strColumnName, String from, String thru, Boolean BIsSorted)",
						   "Column \""+strColumnName+"\" is not found in DataTable.");
			}
			objRtnValue	= new AbleDataTable(0);
		}
		
		return (objRtnValue);
	}

/**
 * Return row data from the DataTable
 * 
 * @param iRow Row to retrieve.
 * 
 * @return Vector row values.
 */
	public synchronized Vector getRow(int iRow)
	{
		Vector			vecRtnValue			= null;
		int				i					= 0;
		
		vecRtnValue	= new Vector(m_iCols);
		
		try
		{
			for (i = 0;i < m_iCols;i++)
			{
				if ((getColumnClass(i)) == classInteger)
				{
					vecRtnValue.addElement(((Integer)(m_ColArray[i].getValue(iRow))));
				}
				else if ((getColumnClass(i)) == classDouble)
				{
					vecRtnValue.addElement((Double)(m_ColArray[i].getValue(iRow)));
				}
				else
				{
					vecRtnValue.addElement((String)(m_ColArray[i].getValue(iRow)));
				}
			}
		}
		catch (Exception ex)
		{
			vecRtnValue	= new Vector(0);
		}
		
		return vecRtnValue;
	}
		
/**
 * Return row count
 * 
 * @return the number of rows in the DataTable.
 */
	public int getRowCount()
	{
		return (m_iRows);
	}
		
/**
 * Return the value classes of the columns.
 * 
 * @return Class array holding the value class of each column.
 */
	public Class[] getTypeClassesByColumn()
	{
		Class[]		classArrTmp		= new Class[m_iCols];
		int							i				= 0;
		
		for (i = 0;i < m_iCols;i++)
		{
			// getColumnClass never returns null, so every slot is filled. Broken columns get
			// classClass.
			if (getColumnClass(i) != null)
			{
				classArrTmp[i]	= getColumnClass(i);
			}
		}
			
		return (classArrTmp);
	}
		
/**
 * Return the value class names of the columns.
 * 
 * @return String array holding the value class name of each column.
 */
	public String[] getTypesByColumn()
	{
		String[]	strArrTmp		= new String[m_iCols];
		int			i				= 0;
		
		for (i = 0;i < m_iCols;i++)
		{
			if (getColumnClass(i) != null)
			{
				strArrTmp[i]	= (getColumnClass(i)).getName();
			}
		}
			
		return (strArrTmp);
	}
		
/**
 * Initializes the DataTable with empty, default-titled columns.
 * 
 * @param iFieldCount The number of columns to create.
 * @param boolCalcOnAdd Does the AbleDataTable calculate important statistical as values are added (true or false).
 *
 */
	private void initContents(int iFieldCount,boolean boolCalcOnAdd)
	{
		String		strArr			= null;
		int			i				= 0;
		AbleDataSeries	newCol			= null;

		m_iCols		= iFieldCount;
		m_iRows		= 0;
		m_ColArray	= new AbleDataSeries[m_iCols];
		m_ColTitles	= new Hashtable(m_iCols);
		
		for (i = 0;i < m_iCols;i++)
		{
			try
			{
				// Construct an AbleDataSeries with an empty array that grows as values are added.
				strArr	= "#"+toLeftPaddedString(i,4,'0');
				newCol	= new AbleDataSeries(strArr,0,boolCalcOnAdd);
				m_ColTitles.put(strArr,new Integer(i));
				m_ColArray[i]	= newCol;
			}
			catch (Exception exc)
			{
				// Skip a column that can't be created.
			}
		}

		m_bLocked		= false;
		m_bCalcOnAdd	= boolCalcOnAdd;
		m_bNeedsCalc	= !m_bCalcOnAdd;
	}
	
/**
 * Returns true if all the characters in a string are ASCII characters.
 * 
 * @param strWorkString The String to be analyzed for unrecognized bytes..
 *
 * @return true if the records are holding all ASCII chars, false if not.
 *
 */
	private boolean isASCII(String strWorkString)
	{
		boolean		boolRtnValue	= true;
		int			i				= 0;
		int			iLen			= 0;
		byte[]		bGuts			= strWorkString.getBytes();
		
		for (iLen = bGuts.length, i = 0;i < iLen;i++)
		{
			if (((bGuts[i] == 0x09) ||
				 ((bGuts[i] >= 0x14) &&
				  (bGuts[i] <= 0x7f))) &&
				(bGuts[i] != '?'))
			{
				continue;
			}
			else
			{
				boolRtnValue	= false;
				break;
			}
		}
		
		return (boolRtnValue);
	}
	
/**
 * Returns true if the DataTable is locked against further growth.
 * 
 * @return true if the DataTable is locked against further growth.
 */
	public boolean isLocked()
	{
		return (m_bLocked);
	}

/**
 * Convenience routine to open a saved ASCII DataTable file.
 * 
 * @param strFileName The name of the file holding the DataTable data.
 *
 * @return a reference to an AbleDataTable object with loaded data if loading was successful, or
 * null if unsuccessful. 
 */
	public AbleDataTable loadFromFile(String strFileName)
	{
		AbleDataTable		tblRtnValue	= null;
		
		try
		{
			tblRtnValue	= new AbleDataTable(strFileName);
		}
		catch (Exception ex)
		{
			// Empty catch block: return is already null.
		}
		
		return (tblRtnValue);
	}
	
/**
 * Convenience routine to open a saved ASCII DataTable file.
 * 
 * @param strFileName The name of the file holding the DataTable data.
 *
 * @return a reference to an AbleDataTable object with loaded data if loading was successful, or
 * null if unsuccessful. 
 */
	public AbleDataTable loadFromFile(String strFileName,
									  boolean boolHasTitles,
									  boolean boolCalcOnAdd)
	{
		AbleDataTable		tblRtnValue	= null;
		
		try
		{
			tblRtnValue	= new AbleDataTable(strFileName,
											boolHasTitles,
											boolCalcOnAdd);
		}
		catch (Exception ex)
		{
			// Empty catch block: return is already null.
		}
		
		return (tblRtnValue);
	}
	
/**
 * Convenience routine to open a saved ASCII DataTable file.
 * 
 * @param strFileName The name of the file holding the DataTable data.
 *
 * @return a reference to an AbleDataTable object with loaded data if loading was successful, or
 * null if unsuccessful. 
 */
	public AbleDataTable loadFromFile(String strFileName,
									  Boolean boolHasTitles,
									  Boolean boolCalcOnAdd)
	{
		AbleDataTable		tblRtnValue	= null;
		
		// Defaults:
		// title = true, calculate high/low/ave/count (etc) = false.
		if (boolHasTitles == null)
		{
			boolHasTitles	= new Boolean(DEFAULT_HAS_TITLES);
		}
		
		if (boolCalcOnAdd == null)
		{
			boolCalcOnAdd	= new Boolean(DEFAULT_CALC_ON_ADD);
		}
		
		try
		{
			tblRtnValue	= new AbleDataTable(strFileName,
											boolHasTitles.booleanValue(),
											boolCalcOnAdd.booleanValue());
		}
		catch (Exception ex)
		{
			// Empty catch block: return is already null.
		}
		
		return (tblRtnValue);
	}
	
/**
 * Locks the DataTable against further growth.
 * 
 */
	public synchronized void lock()
	{
		int		i	= 0;
		
		m_bLocked	= true;
		for (i = 0;i < m_iCols;i++)
		{
			m_ColArray[i].lock();
			if (i == 0)
			{
				m_iRowCapacity	= m_ColArray[i].getCapacity();
			}
		}
	}

/**
 * Analyzes a String for numeric or other fields and built an array of the results.
 * 
 * @param strInRecord String to be analyzed.
 *
 * @return Object array of String, Integer or Double fields from a record or null if record
 * was not valid.
 *
 */
	private Object[] parseFields(String strInRecord)
	{
		Object[]		objArrRtnValue			= null;
		ArrayList			arrayListTmp			= null;

		arrayListTmp			= new ArrayList();

		if (isASCII(strInRecord) == false)
		{
			objArrRtnValue	= null;
			return (objArrRtnValue);
		}
		
		// Runs of spaces, tabs and commas count as one delimiter, so empty fields such as "1,,2"
		// are dropped rather than kept as blanks.
		StringTokenizer stringTokenizerFields	= new StringTokenizer(strInRecord,DEFAULT_DELIMITER_STRING);
		
		if (stringTokenizerFields == null)
		{
			objArrRtnValue	= arrayListTmp.toArray();
			return (objArrRtnValue);
		}
		
		String		strCurrent				= new String();
		Object		objTmp					= null;
		int			i						= 0;
		
		while (stringTokenizerFields.hasMoreTokens())
		{
			try
			{
				strCurrent			= stringTokenizerFields.nextToken();
				objTmp				= null;
				if (strCurrent.indexOf('.') == INVALID_INDEX)
				{
					objTmp	= new Integer(strCurrent);
				}
				else
				{
					objTmp	= new Double(strCurrent);
				}
				arrayListTmp.add(objTmp);
			}
			catch (Exception exc)
			{
				// Not a number: add the String.
				arrayListTmp.add(strCurrent);
			}
			i++;
		}

		objArrRtnValue	= arrayListTmp.toArray();

		return (objArrRtnValue);
	}
	
/**
 * Analyzes a String for titles for the columns.
 * 
 * @param strInRecord String where titles are to be obtained.
 *
 * @return String array of title fields.
 *
 */
	private String[] parseTitles(String strInRecord)
	{
		String[]		strArrRtnValue			= {};
		ArrayList			arrayListTmp			= null;

		arrayListTmp			= new ArrayList();

		StringTokenizer stringTokenizerFields	= new StringTokenizer(strInRecord,DEFAULT_DELIMITER_STRING);
		
		if (stringTokenizerFields == null)
		{
			return (strArrRtnValue);
		}
		
		String		strCurrent				= new String();
		
		while (stringTokenizerFields.hasMoreTokens())
		{
			strCurrent			= stringTokenizerFields.nextToken();
			arrayListTmp.add(strCurrent);
		}

		strArrRtnValue	= new String[arrayListTmp.size()];
		arrayListTmp.toArray(strArrRtnValue);

		return (strArrRtnValue);
	}
	
/**
 * Processes one record read from a file: the first record sets up the columns, later
 * records are added as rows.
 * 
 * @param bStrBuffer Holds the record being processed.
 * @param iRecordLen Length of the record being processed.
 * @param iRow The number of records processed so far.
 * @param bHasTitles Does the first record hold column titles (true or false).
 * @param bCalcOnAdd Will DataSeries store max/min/etc as values are added (true or false);
 * 
 * @return the number of records processed (incremented even when the record can't be parsed).
 * 
 */
	private int processRecord(byte[]	bStrBuffer,
							  int		iRecordLen,
							  int		iRow,
							  boolean	bHasTitles,
							  boolean	bCalcOnAdd)
	{
		int				iRowRtnValue			= iRow;
		Object[]		objectArr				= null;
		String[]		strTmpTitlesArray		= null;
		// The bytes are decoded with the platform default charset.
		String			strRecord				= new String(bStrBuffer,0,iRecordLen);
		
		objectArr	= null;
		if (strRecord != null)
		{
			iRowRtnValue	= iRow;
			iRowRtnValue++;
			if (iRowRtnValue == 1)
			{
				if (bHasTitles)
				{
					strTmpTitlesArray	= parseTitles(strRecord);
					initContents(strTmpTitlesArray.length,bCalcOnAdd);
					
					// Install user titles.
					setColumnTitles(strTmpTitlesArray);
				}
				else
				{
					objectArr			= parseFields(strRecord);
					if (objectArr != null)
					{	// Create a DataTable of the proper dimensions.
						initContents(objectArr.length,bCalcOnAdd);
						addRow(objectArr);
					}
					else
					{
						if (trace.isLogging())
						{
							trace.text(Able.TRC_LOW,
									   this,
									   "processRecord(byte[] bStrBuffer, int iRecordLength, int iRowIndex, boolean bHasTitles, boolean bCalcOnAdd)",
									   "Error on #"+iRowRtnValue+": "+strRecord);
						}
					}
				}
			}
			else
			{
				objectArr	= parseFields(strRecord);
				if (objectArr != null)
				{
					addRow(objectArr);
				}
				else
				{
					if (trace.isLogging())
					{
						trace.text(Able.TRC_LOW,
								   this,
								   "processRecord(byte[] bStrBuffer, int iRecordLength, int iRowIndex, boolean bHasTitles, boolean bCalcOnAdd)",
								   "Error on #"+iRowRtnValue+": "+strRecord);
					}
				}
			}							
		}

		return (iRowRtnValue);
	}
	
/**
 * Replace the DataSeries columns in this DataTable.
 * 
 * @param newTData An array of DataSeries objects.
 *
 * @return true if the columns were replaced, false if the array width doesn't match.
 */
	protected synchronized boolean replaceColArray(AbleDataSeries[] newTData)
	{
		boolean	boolRtnValue	= true;
		int				iCount			= 0;
		
		if (newTData.length != m_iCols)
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "replaceColArray(AbleDataSeries[] colArray)",
						   "Number of DataSeries passed must be same as this DataTable's width ("+newTData.length+"!="+m_iCols+").");
			}
			return (boolRtnValue);
		}	
		
		// newTData must hold at least one series. The row count is taken from the first one only.
		iCount	= (newTData[0]).getCount();
		
		m_ColArray	= newTData;
		m_iCols		= m_ColArray.length;
		m_iRows		= iCount;
		
		if (isLocked())
		{
			// A locked table's capacity shrinks to the new row count.
			m_iRowCapacity	= m_iRows;
		}

		return (boolRtnValue);
	}

/**
 * Stores the data in the DataTable as a delimiter separated ASCII file.
 * 
 * @param strFileName Filename where the data is to be saved, complete with path or working directory inferred.
 * @param strDelimiter Holds the String to be placed between each field in the file (default is comma: ",")
 *
 * @return true if the file was written, false if not.
 *
 */
	public boolean saveToFile(String strFileName,String strDelimiter)
	{
		boolean										boolRtnValue	= true;
		
		boolRtnValue	= saveToFile(strFileName,
									 strDelimiter,
									 true);
		
		return (boolRtnValue);
	}

/**
 * Stores the data in the DataTable as a delimiter separated ASCII file.
 * 
 * @param strFileName Filename where the data is to be saved, complete with path or working directory inferred.
 * @param strDelimiter Holds the String to be placed between each field in the file (default is comma: ",")
 * @param boolOverwrite Will an existing file be deleted and recreated if it can't be opened (true or false).
 *
 * @return true if the file was written, false if not.
 *
 */
	public synchronized boolean saveToFile(String strFileName,String strDelimiter,boolean boolOverwrite)
	{
		boolean										boolRtnValue	= true;
		int											i				= 0;
		int											iM				= 0;
		String										strArrTmp[]		= null;
		Double										dblTmp			= null;
		Integer										intTmp			= null;
		FileOutputStream							fout			= null;
		BufferedOutputStream						bout			= null;
		String										strRecordSep	= System.getProperty("line.separator");
		
		if (strDelimiter == null)
		{
			strDelimiter			= new String(",");
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)",
						   "Using comma as default delimiter.");
			}
		}

		if (strFileName == null)
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)",
						   "Filename is null.");
			}
			return (boolRtnValue);
		}	

		// Open the file for writing.
		try
		{
			fout			= new FileOutputStream(strFileName);
			bout			= new BufferedOutputStream(fout);
		}
		catch (Exception e)
		{
			if (boolOverwrite)
			{
				fout			= null;
				bout			= null;

				try
				{
					File				fCopy			= new File(strFileName);
					if (fCopy.delete())
					{
						fout			= new FileOutputStream(strFileName);
						bout			= new BufferedOutputStream(fout);
					}
					else
					{
						boolRtnValue	= false;
					}
				}
				catch (Exception ex)
				{
					boolRtnValue	= false;
				}
			}
			else
			{
				boolRtnValue	= false;
			}		
		}
		if (boolRtnValue == false)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)",
						   "Unable to open \""+strFileName+"\" for "+"writing.");
			}
			return (boolRtnValue);
		}	

		StringBuffer		strRecordString = new StringBuffer();
		try
		{
			// Process column titles into a record.
			strArrTmp	= getColumnTitlesByColumn();
			for (i = 0;i < m_iCols;i++)
			{
				if (i != 0)
				{
					// Precede each item after the first with the delimiter.
					strRecordString.append(strDelimiter);
				}
				strRecordString.append(strArrTmp[i]);
			}
			strRecordString.append(strRecordSep);
			bout.write(strRecordString.toString().getBytes());
			
			// Process row items into records.
			for (i = 0;i < m_iRows;i++)
			{
				strRecordString = new StringBuffer();
				for (iM = 0;iM < m_iCols;iM++)
				{
					if (iM != 0)
					{
						// Precede each item after the first with the delimiter.
						strRecordString.append(strDelimiter);
					}
					if ((getColumnClass(iM)) == classInteger)
					{
						intTmp			= (Integer)(m_ColArray[iM].getValue(i));
						strRecordString.append(intTmp);
					}
					else if ((getColumnClass(iM)) == classDouble)
					{
						dblTmp			= (Double)(m_ColArray[iM].getValue(i));
						strRecordString.append(dblTmp);
					}
					else
					{
						strRecordString.append((String)(m_ColArray[iM].getValue(i)));
					}
				}
				strRecordString.append(strRecordSep);
				// Text is written with the platform default charset, and Double values use
				// Double.toString, such as "3.0".
				bout.write(strRecordString.toString().getBytes());
			}
			
			// Clean up.
			bout.flush();
			bout.close();
			fout.close();
		}
		catch (Exception ex)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "saveToFile(String strFileName, String strDelimiter, boolean bOverwrite)",
						   "Unable to write all records to \""+strFileName+"\" during writing.  Exception: "+ex.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}
		
		return (boolRtnValue);
	}

/**
 * Determines whether or not the AbleDataSeries calculates important statistical as
 * values are added (true or false).
 * 
 * @param boolCalcOnAdd Does the DataTable calculate important statistical as values are added (true or false).
 *
 */
	public synchronized void setCalcOnAdd(boolean boolCalcOnAdd)
	{		
		int	i	= 0;

		if (boolCalcOnAdd == m_bCalcOnAdd)
		{
			return;
		}
		
		for (i = 0;i < m_iCols;i++)
		{
			m_ColArray[i].setCalcOnAdd(boolCalcOnAdd);
		}
		
		// Turning calculation on leaves statistics pending (m_bNeedsCalc true), and turning it off
		// clears the flag. The early return above means this only runs on a real change.
		if (m_bCalcOnAdd == false)
		{
			m_bNeedsCalc	= true;
			m_bCalcOnAdd	= true;
		}
		else
		{
			m_bNeedsCalc	= false;
			m_bCalcOnAdd	= false;
		}
	}
		
/**
 * Sets the maximum capacity each DataSeries in the DataTable can hold.
 * 
 * @param iCapacity The new capacity for each DataSeries in the DataTable's columns.
 */
	public synchronized void setCapacity(int iCapacity)
	{
		int		i	= 0;
		
		for (i = 0;i < m_iCols;i++)
		{
			m_ColArray[i].setCapacity(iCapacity);
		}
	}
		
/**
 * Set data value in row/column
 * 
 * @param iRow The index of the row for new cell data.
 * @param iCol The index of the column for new cell data.
 * @param objInput The new data value for the specified row/column.
 * 
 * @return true if success, false if not.
 */
	public synchronized boolean setCell(int iRow,int iCol,Object objInput)
	{
		boolean			boolRtnValue			= true;
		
		// objInput must be non-null, or getClass throws and the catch message itself throws again.
		try
		{
			if (objInput.getClass() == getColumnClass(iCol))
			{
				m_ColArray[iCol].setValue(iRow, objInput);
			}
			else
			{
				// Not correct class: convert the value to the column class if compatible.
				if (objInput.getClass() == classInteger)
				{
					if ((getColumnClass(iCol)) == classDouble)
					{
						objInput	= new Double(((Integer)objInput).intValue());
					}
					else if ((getColumnClass(iCol)) == classString)
					{
						objInput	= ((Integer)objInput).toString();
					}
				}
				else if (objInput.getClass() == classDouble)
				{
					if ((getColumnClass(iCol)) == classInteger)
					{
						// Double to Integer truncates, so 2.9 is stored as 2.
						objInput	= new Integer(((Double)objInput).intValue());
					}
					else if ((getColumnClass(iCol)) == classString)
					{
						objInput	= ((Double)objInput).toString();
					}
				}
				else if ((getColumnClass(iCol)) == classInteger)
				{
					// Only reached for a non-Integer, non-Double input. The cast throws for any
					// type other than String, and the catch turns that into false.
					objInput	= new Integer((String)objInput);
				}
				else if ((getColumnClass(iCol)) == classDouble)
				{
					objInput	= new Double((String)objInput);
				}
				m_ColArray[iCol].setValue(iRow, objInput);
			}
		}
		catch (Exception e)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setCell(int iRow, int iCol, Object objInput)",
						   "Input class "+objInput.getClass().getName()+
							" not compatible with column class "+getColumnClass(iCol).getName());
			}
			boolRtnValue	= false;
		}

		return boolRtnValue;
	}
		
/**
 * Sets the DataSeries at the indicated column to a new value.
 * 
 * @param iCol The index of the column for which data is being set.
 * @param colSeries The new data series to replace the old one in column iCol.
 * 
 * @return true if success, false if not.
 */
	public synchronized boolean setColumn(int iCol,AbleDataSeries colSeries)
	{
		boolean			boolRtnValue			= true;
		
		try
		{
			m_ColArray[iCol]	= colSeries;
			// Count may be different -> sync up.
			m_iRows		= colSeries.getCount();
		}
		catch (Exception e)
		{
			// Flag it and return false.
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setColumn(int iCol, AbleDataSeries colSeries)",
						   "Column identified by index "+iCol+
							" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}

		return boolRtnValue;
	}
		
/**
 * Sets the values of the indicated column.
 * 
 * @param iCol The index of the column for which data is being set.
 * @param objArr The new values for column iCol.
 * 
 * @return true if success, false if not.
 */
	public synchronized boolean setColumn(int iCol,Object[] objArr)
	{
		boolean			boolRtnValue			= true;
		AbleDataSeries		ColTmp					= null;
		int				i						= 0;
		int				iCount					= 0;
		
		try
		{
			ColTmp		= m_ColArray[iCol];

			// Check that the array passed is long enough to fill the column's capacity.
			iCount		= objArr.length;
			// The array must cover the column's full capacity. Extra values are ignored, and a
			// shorter array is rejected without writing anything.
			if (iCount > ColTmp.getCapacity())
			{
				iCount		= ColTmp.getCapacity();
			}
			if ((iCount < ColTmp.getCapacity()))
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "setColumn(int iCol, Object[] colData)",
							   "Column passed "+iCount+" values is shorter than DataTable row size "+ColTmp.getCapacity()+".");
				}
				boolRtnValue	= false;
				return (boolRtnValue);
			}
			
			// Send the array in.
			for (i = 0;i < iCount;i++)
			{
				ColTmp.setValue(i, objArr[i]);
			}
			
			// Synch row count.
			m_iRows	= ColTmp.getCount();
		}
		catch (Exception e)
		{
			// Flag it and return false.
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setColumn(int iCol, Object[] colData)",
						   "Column identified by index "+iCol+
							" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}

		return boolRtnValue;
	}

/**
 * Sets the values of the indicated column.
 * 
 * @param iCol The index of the column for which data is being set.
 * @param vecValues The new values for column iCol.
 * 
 * @return true if success, false if not.
 */
	public synchronized boolean setColumn(int iCol,Vector vecValues)
	{
		boolean			boolRtnValue			= true;
		AbleDataSeries		ColTmp					= null;
		int				i						= 0;
		int				iCount					= 0;
		
		try
		{
			ColTmp		= m_ColArray[iCol];

			// Check that the Vector passed is long enough to fill the column's capacity.
			iCount		= vecValues.size();
			if (iCount > ColTmp.getCapacity())
			{
				iCount		= ColTmp.getCapacity();
			}
			if ((iCount < ColTmp.getCapacity()))
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "setColumn(int iCol, Vector colData)",
							   "Column passed "+iCount+" values is shorter than DataTable row size "+ColTmp.getCapacity()+".");
				}
				boolRtnValue	= false;
				return (boolRtnValue);
			}
			
			// Send the values in.
			for (i = 0;i < iCount;i++)
			{
				ColTmp.setValue(i, vecValues.elementAt(i));
			}
			
			// Synch row count.
			m_iRows	= ColTmp.getCount();
		}
		catch (Exception e)
		{
			// Flag it and return false.
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setColumn(int iCol, Vector colData)",
						   "Column identified by index "+iCol+
							" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}

		return boolRtnValue;
	}	
		
/**
 * Sets selected rows of a column to a constant value.
 * 
 * @param iCol The index of the column for which data is being set.
 * @param intSelectRows An array containing the indices of the rows to set.
 * @param objValue The value to be loaded into the selected rows.
 * 
 * @return true if success, false if not.
 */
	public synchronized boolean setColumnSelectedToValue(int iCol,int[] intSelectRows,Object objValue)
	{
		boolean			boolRtnValue			= true;
		
		try
		{
			if (intSelectRows == null ||
				(intSelectRows.length) == 0)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "setColumnSelectedToValue(int iCol, int[] selectRows, Object colData)",
							   "Array of rows passed is invalid.");
				}
				boolRtnValue	= false;
				return (boolRtnValue);
			}
			if (objValue == null)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "setColumnSelectedToValue(int iCol, int[] selectRows, Object colData)",
							   "Column data passed is null.");
				}
				boolRtnValue	= false;
				return (boolRtnValue);
			}		

			// Set selected row values while ignoring unselected rows.
			for (int j : intSelectRows)
			{
				setCell(j, iCol, objValue);
			}
		}
		catch (Exception e)
		{
			// Flag it and return false.
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setColumnSelectedToValue(int iCol, int[] selectRows, Object colData)",
						   "Column identified by index "+iCol+
							" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}

		return boolRtnValue;
	}
		
/**
 * Sets selected rows of a column to a constant value.
 * 
 * @param strColumnName The title of the column for which data is being set to a constant value.
 * @param objSelectRows An int array containing the indices of the rows to set.
 * @param objValue The value to be loaded into the selected rows.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnSelectedToValue(String strColumnName,Object objSelectRows,Double objValue)
	{
		boolean				boolRtnValue			= false;
		
		try
		{
			boolRtnValue	= setColumnSelectedToValue(strColumnName,(int[])(objSelectRows),objValue);
		}
		catch (Exception ex)
		{
			boolRtnValue	= false;
		}

		return boolRtnValue;
	}
		
/**
 * Sets selected numeric rows of a column to a constant numeric value.
 * 
 * @param strColumnName The title of the column for which data is being set to a constant value.
 * @param intSelectRows An array containing the indices of the rows to set.
 * @param objValue The value to be loaded into the selected rows.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnSelectedToValue(String strColumnName,int[] intSelectRows,Double objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);

		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnSelectedToValue(iColumn,intSelectRows,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Sets selected numeric rows of a column to a constant numeric value.
 * 
 * @param strColumnName The title of the column for which data is being set to a constant value.
 * @param intSelectRows An array containing the indices of the rows to set.
 * @param objValue The value to be loaded into the selected rows.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnSelectedToValue(String strColumnName,int[] intSelectRows,Integer objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnSelectedToValue(iColumn,intSelectRows,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Sets selected rows of a column to a constant value.
 * 
 * @param strColumnName The title of the column for which data is being set to a constant value.
 * @param intSelectRows An array containing the indices of the rows to set.
 * @param objValue The value to be loaded into the selected rows.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnSelectedToValue(String strColumnName,int[] intSelectRows,Object objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnSelectedToValue(iColumn,intSelectRows,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Sets selected rows of a column to a constant value.
 * 
 * @param strColumnName The title of the column for which data is being set to a constant value.
 * @param intSelectRows An array containing the indices of the rows to set.
 * @param objValue The value to be loaded into the selected rows.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnSelectedToValue(String strColumnName,int[] intSelectRows,String objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnSelectedToValue(iColumn,intSelectRows,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Set column title
 * 
 * @param iColumn The index of the column to change.
 * @param strColumnName The new title for the column.
 */
	public synchronized void setColumnTitle(int iColumn,String strColumnName)
	{
		// The old title is removed before renaming, so the map never keeps a stale key. If the new
		// title is already used by another column, that column's map entry is overwritten.
		try
		{
			m_ColTitles.remove(m_ColArray[iColumn].getName());
			m_ColArray[iColumn].setName(strColumnName);
			m_ColTitles.put(strColumnName,new Integer(iColumn));
		}
		catch (Exception e)
		{
			// Empty catch block.
		}
	}
	
/**
 * Set column title
 * 
 * @param strColumnName The current title of the column to change.
 * @param strNewColumnName The new title for the column.
 */
	public synchronized void setColumnTitle(String strColumnName,String strNewColumnName)
	{
		try
		{
			// An unknown title gives -1, so the array access throws and nothing changes.
			int			iColumn	= getColumnIndex(strColumnName);
			m_ColTitles.remove(m_ColArray[iColumn].getName());
			m_ColArray[iColumn].setName(strNewColumnName);
			m_ColTitles.put(strNewColumnName,new Integer(iColumn));
		}
		catch (Exception e)
		{
			// Empty catch block.
		}
	}
	
/**
 * Synchronize all cols with titles.
 * 
 * @param strTitlesArr Array of titles to assign to respective columns.
 */
	public void setColumnTitles(String[] strTitlesArr)
	{
		int				i		= 0;
		int				iCount	= 0;

		// Titles beyond m_iCols are ignored, and missing titles leave the remaining columns
		// unchanged.
		iCount	= strTitlesArr.length;
		if (iCount > m_iCols)
		{
			iCount	= m_iCols;
		}
		
		for (i = 0;i < iCount;i++)
		{
			try
			{
				setColumnTitle(i,strTitlesArr[i]);
			}
			catch (Exception e)
			{
				// Empty catch block.
			}
		}
	}
	
/**
 * Synchronize all cols with titles.
 * 
 * @param vecTitle Vector of titles to assign to respective columns.
 */
	public void setColumnTitles(Vector vecTitle)
	{
		int				i		= 0;
		int				iCount	= 0;

		iCount	= vecTitle.size();
		if (iCount > m_iCols)
		{
			iCount	= m_iCols;
		}
		
		for (i = 0;i < iCount;i++)
		{
			try
			{
				setColumnTitle(i,(String)(vecTitle.elementAt(i)));
			}
			catch (Exception e)
			{
				// Empty catch block.
			}
		}
	}
	
/**
 * Sets the column to take the value of the constant provided.
 * 
 * @param iCol The index of the column to be set to a constant value.
 * @param objValue The value to be loaded into the column.
 * 
 * @return true if success, false if not.
 */
	public synchronized boolean setColumnToValue(int iCol,Object objValue)
	{
		boolean			boolRtnValue			= true;
		int				i						= 0;
		
		try
		{
			if (objValue == null)
			{
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "setColumnToValue(int iCol, Object colData)",
							   "Column data passed is null.");
				}
				boolRtnValue	= false;
				return (boolRtnValue);
			}		

			// Set every row of the column to the value.
			for (i = 0;i < m_iRows;i++)
			{
				setCell(i, iCol, objValue);
			}
		}
		catch (Exception e)
		{
			// Flag it and return false.
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setColumnToValue(int iCol, Object colData)",
						   "Column identified by index "+iCol+
							" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}

		return boolRtnValue;
	}

/**
 * Sets the column to take the value of the constant provided.
 * 
 * @param strColumnName The title of the column to be set to a constant value.
 * @param objValue The value to be loaded into the column.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnToValue(String strColumnName,Double objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnToValue(iColumn,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Sets the column to take the value of the constant provided.
 * 
 * @param strColumnName The title of the column to be set to a constant value.
 * @param objValue The value to be loaded into the column.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnToValue(String strColumnName,Integer objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnToValue(iColumn,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Sets the column to take the value of the constant provided.
 * 
 * @param strColumnName The title of the column to be set to a constant value.
 * @param objValue The value to be loaded into the column.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnToValue(String strColumnName,Object objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnToValue(iColumn,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Sets the column to take the value of the constant provided.
 * 
 * @param strColumnName The title of the column to be set to a constant value.
 * @param objValue The value to be loaded into the column.
 * 
 * @return true if success, false if not.
 */
	public boolean setColumnToValue(String strColumnName,String objValue)
	{
		boolean				boolRtnValue			= false;
		int					iColumn					= INVALID_INDEX;
		
		iColumn	= getColumnIndex(strColumnName);
		if (iColumn != INVALID_INDEX)
		{
			boolRtnValue	= setColumnToValue(iColumn,objValue);
		}
		
		return boolRtnValue;
	}

/**
 * Sets the DataTable lock to the desired state.  To finalize the initialization of a
 * DataTable (going from undefined dimensions to a fixed size until
 * unlocked), you should lock the DataTable.
 */
	public synchronized void setLocked(boolean boolLockTable)
	{
		int		i		= 0;
		
		m_bLocked	= boolLockTable;
		for (i = 0;i < m_iCols;i++)
		{
			m_ColArray[i].setLocked(boolLockTable);
			// Row capacity follows column 0 when locking and returns to Integer.MAX_VALUE when
			// unlocking. With no columns, m_iRowCapacity is left as it was.
			if (i == 0)
			{
				if (boolLockTable)
				{
					m_iRowCapacity	= m_ColArray[i].getCapacity();
				}
				else
				{
					m_iRowCapacity	= Integer.MAX_VALUE;
				}
			}
		}
	}

/**
 * Replace the indicated row with the Vector passed.
 * 
 * @param dblRow The row to be replaced, or row after last if new row is to be appended.
 * @param vecRowData Values to be installed in the respective columns of the row.
 *
 * @return true if success, false if not.
 */
	public boolean setRow(Double dblRow,Vector vecRowData)
	{
		boolean			boolRtnValue	= true;

		boolRtnValue	= setRow(dblRow.intValue(),vecRowData);

		return boolRtnValue;
	}

/**
 * Replace the indicated row with the Vector passed.
 * 
 * @param iRow The row to be replaced, or row after last if new row is to be appended.
 * @param vecRowData Values to be installed in the respective columns of the row.
 *
 * @return true if success, false if not.
 */
	public boolean setRow(int iRow,Vector vecRowData)
	{
		boolean			boolRtnValue	= true;
		int				i				= 0;
		int				iCols			= 0;
		Object			objArr			= null;
		Class			rowClass		= null;
		
		iCols	= vecRowData.size();
		if (iCols > m_iCols)
		{
			iCols	= m_iCols;
		}
		if (iCols < m_iCols)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setRow(int iRow, Vector rowData)",
						   "Row passed "+iCols+" values is shorter than DataTable column size "+m_iCols+".");
			}
			boolRtnValue	= false;
			return (boolRtnValue);
		}
		
		int[]			intArr		= null;
		double[]		doubleArr	= null;
		String[]		strArr		= null;
		
		// An index equal to the row count appends through addRow and returns true without checking
		// addRow's result. Any other index writes directly into each column's data array.
		if (iRow == m_iRows)
		{
			// If it's the next row, do an append row.
			addRow(vecRowData);
			return (boolRtnValue);
		}
		else
		{	// If within range, replace data.  If out of range, log it and return false.
			try
			{
				for (i = 0;i < iCols;i++)
				{
					Object	objTmp	= vecRowData.elementAt(i);
					rowClass	= objTmp.getClass();
					objArr		= m_ColArray[i].getDataArray();
					if ((getColumnClass(i)) == rowClass)
					{
						if ((getColumnClass(i)) == classDouble)
						{
							doubleArr		= (double[])(objArr);
							doubleArr[iRow]	= (((Double)objTmp)).doubleValue();
						}
						else if ((getColumnClass(i)) == classInteger)
						{
							intArr		= (int[])(objArr);
							intArr[iRow]= (((Integer)objTmp)).intValue();
						}
						else
						{
							strArr		= (String[])(objArr);
							strArr[iRow]= ((String)objTmp);
						}
					}
					else
					{
						// If not same class, either promote or use string.
						if ((getColumnClass(i)) == classDouble)
						{
							doubleArr		= (double[])(objArr);
							if (rowClass == classInteger)
							{
								doubleArr[iRow]	= ((Integer)objTmp).intValue();
							}
							else
							{
								doubleArr[iRow]	= (new Double((String)objTmp)).doubleValue();
							}
						}
						else if ((getColumnClass(i)) == classInteger)
						{
							intArr		= (int[])(objArr);
							if (rowClass == classDouble)
							{
								intArr[iRow]	= (int)(((Double)objTmp).doubleValue());
							}
							else
							{
								intArr[iRow]	= (new Integer((String)objTmp)).intValue();
							}
						}
						else
						{
							strArr			= (String[])(objArr);
							if (rowClass == classInteger)
							{
								strArr[iRow]	= ((Integer)objTmp).toString();
							}
							else
							{
								strArr[iRow]	= ((Double)objTmp).toString();
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// Flag it and return false.
				if (trace.isLogging())
				{
					trace.text(Able.TRC_LOW,
							   this,
							   "setRow(int iRow, Vector rowData)",
							   "Row identified by index "+iRow+
								" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
				}
				boolRtnValue	= false;
			}
		}

		return boolRtnValue;
	}

/**
 * Replace the indicated row with the Object[] passed.
 * 
 * @param iRow The row to be replaced.
 * @param objRowData Values to be installed in the respective columns in the row.
 *
 * @return true if success, false if not.
 */
	public boolean setRow(int iRow,Object[] objRowData)
	{
		boolean			boolRtnValue	= true;
		int				i				= 0;
		int				iCols			= 0;
		
		iCols	= objRowData.length;
		if (iCols > m_iCols)
		{
			iCols	= m_iCols;
		}
		if (iCols < m_iCols)
		{
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "int iRow, Object[] rowData)",
						   "Row passed "+iCols+" values is shorter than DataTable column size "+m_iCols+".");
			}
			boolRtnValue	= false;
			return (boolRtnValue);
		}
		
		try
		{
			for (i = 0;i < iCols;i++)
			{
				// Unlike the Vector overload, conversion and bounds are left to each
				// AbleDataSeries.setValue. An index equal to the row count is not treated as an
				// append.
				m_ColArray[i].setValue(iRow, objRowData[i]);
			}
		}
		catch (Exception e)
		{
			// Flag it and return false.
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "int iRow, Object[] rowData)",
						   "Row identified by index "+iRow+
							" doesn't exist or can't accept the data passed.  Exception: "+e.getLocalizedMessage());
			}
			boolRtnValue	= false;
		}
		
		return boolRtnValue;
	}
		
/**
 * Sets the classTypes for the DataTable columns to define what data classes each column will hold.
 * 
 * @param classTypes The data classes for the columns in the DataTable. 
 *
 * @return true if the classes were set, false if the array is null or its length doesn't match.
 */
	public synchronized boolean setTypeClasses(Class[] classTypes)
	{
		boolean	boolRtnValue	= true;
		int		iClass			= INVALID_INDEX;
		int		i				= 0;
		
		if (classTypes == null)
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setTypeClasses(Class[] classTypes)",
						   "Received null class types array parameter.");
			}
			return (boolRtnValue);
		}
		iClass	= classTypes.length;
		if (iClass != m_iCols)
		{
			boolRtnValue	= false;
			if (trace.isLogging())
			{
				trace.text(Able.TRC_LOW,
						   this,
						   "setTypeClasses(Class[] classTypes)",
						   "Class count ("+iClass+") != column count ("+m_iCols+").");
			}
			return (boolRtnValue);
		}
		
		for (i = 0;i < m_iCols;i++)
		{
			// A null entry leaves that column's class unchanged.
			if (classTypes[i] != null)
			{
				m_ColArray[i].setSeriesValueClass(classTypes[i]);
			}
		}
		
		return (boolRtnValue);
	}
		
/**
 * Removes the lock to allow further growth in the DataTable and its member DataSeries.
 */
	public synchronized void unlock()
	{
		int		i	= 0;
		
		m_bLocked	= false;
		for (i = 0;i < m_iCols;i++)
		{
			m_ColArray[i].unlock();
		}
		// Restores unlimited row growth, as the constructors do.
		m_iRowCapacity	= Integer.MAX_VALUE;
	}
	
}
