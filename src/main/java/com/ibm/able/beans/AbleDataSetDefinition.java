package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleFieldDefinition;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Describes what an ABLE data set is supposed to contain. (It describes the *.dat
 * file)
 * 
 * @see AbleDataSet
 */
public class AbleDataSetDefinition implements Serializable
{
	static final long serialVersionUID = -8122289427163578021L;
	/**
	 * the file base name
	 */
	protected String fileName;
	/**
	 * the data set definition file
	 */
	protected String dataSetDefinitionFileName;
	/**
	 * the data table file
	 */
	protected String dataFileName;
	/**
	 * the allNumericData property
	 */
	protected boolean allNumericData = true;
	/**
	 * the field definitions
	 */
	protected Vector fieldDefinitionList = new Vector();
	/**
	 * Metadata source; transient, so it is not serialized.
	 */
	protected transient ResultSetMetaData metaData = null;
	/**
	 * Constructs a new <code>AbleDataSetDefinition</code>.
	 */
	public AbleDataSetDefinition()
	{
	}

	/**
	 * Constructs a new <code>AbleDataSetDefinition</code> from metadata.
	 * 
	 * @param meta
	 *            the input metadata
	 */
	public AbleDataSetDefinition(ResultSetMetaData meta)
	{
		metaData = meta;
	}

	/**
	 * Constructs a new <code>AbleDataSetDefinition</code> from a JDBC result
	 * set.
	 * 
	 * @param rs
	 *            the JDBC result set
	 */
	public AbleDataSetDefinition(ResultSet rs) throws AbleException
	{
		try
		{
			metaData = rs.getMetaData();
		} catch (SQLException ex)
		{
			Able.MessageLog.text(Able.MSG_ERROR, this, "AbleDataSetDefinition", ex.getLocalizedMessage()); //$NON-NLS-1$
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW, this, "AbleDataSetDefinition", ex); //$NON-NLS-1$
			throw new AbleException(ex.getLocalizedMessage(), ex);
		}
	}
	/**
	 * @return the file containing the data set definitions
	 */
	public String getDataSetDefinitionFileName()
	{ 
		return this.dataSetDefinitionFileName; 
	}
		
	/**
	 * Sets the file containing the data set definitions.
	 */
	public void setDataSetDefinitionFileName(String dataSetDefinitionFileName) 
	{ 
		this.dataSetDefinitionFileName = dataSetDefinitionFileName; 
	}

	/**
	 * @return the data table file
	 */
	public String getDataFileName() 
	{ 
		return this.dataFileName; 
	}

	/**
	 * Sets the data table file name.
	 */
	public void setDataFileName(String fileName) 
	{ 
		this.dataFileName = fileName; 
	}

	/**
	 * Sets meta data to load this DataSetDefinition from.
	 */
	public void setResultSetMetaData(ResultSetMetaData md)
	{
		// Clearing fileName makes load() take the metadata path.
		fileName = null;
		metaData = md;
	}

	/**
	 * Returns the meta data this DataSetDefinition is loaded from.
	 */
	public ResultSetMetaData getResultSetMetaData()
	{
		return metaData;
	}

	/**
	 * Returns the file base name.
	 */
	public String getFileName()
	{
		return fileName;
	}

	/*
	 * Set the file base name. 
	 * 
	 * @param fileName the base name of the ABLE data set 
	 */
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
		// Setting a file name drops any metadata, so load() reads the .dfn file; the two file
		// names are derived from the base, e.g. "iris" gives "iris.dfn" and "iris.dat".
		this.metaData = null;
		this.dataSetDefinitionFileName = fileName + ".dfn"; //$NON-NLS-1$
		this.dataFileName = fileName + ".dat"; //$NON-NLS-1$
	}

	/**
	 * Returns the field definition list.
	 * 
	 * @return the field definition list
	 */
	public Vector getFieldDefinitionList()
	{
		return (Vector) fieldDefinitionList.clone();
	}

	/**
	 * Returns whether there are only numeric fields in the data set.
	 *  
	 * @return true if only numeric fields
	 */
	public boolean isAllNumericData()
	{
		return allNumericData;
	}

	/**
	 * Loads data set definitions.
	 * 
	 * @throws AbleException
	 */
	public void load() throws AbleException
	{
		try
		{
			// A non-null file name wins over metadata; with neither set, loadFromSQL fails on the
			// null metadata and the error is wrapped as an AbleException.
			if (fileName != null)
			{
				loadFromFile();
			} else
			{
				loadFromSQL();
			}
		} catch (Exception ex)
		{
			Able.MessageLog.text(Able.MSG_ERROR, this, "load", ex.getLocalizedMessage()); //$NON-NLS-1$
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW, this, "load", ex); //$NON-NLS-1$
			throw new AbleException(ex.getLocalizedMessage(), ex);
		}
	}
	/*
	 * Reads the data definition file, converting an old style file if found.
	 */
	private void loadFromFile() throws FileNotFoundException, IOException
	{
		String line, name, typeString;
		String usageString;
		AbleFieldDefinition fieldDefinition;
		StringTokenizer st;
		boolean oldFile = false;
		BufferedWriter oldDefWriter = null;
		BufferedWriter newDefWriter = null;

		allNumericData = true;
		Vector records = new Vector();
		if (Able.TraceLog.isLogging())
			Able.TraceLog.text(Able.TRC_MEDIUM, this, "loadFromFile", "Reading file definition " + dataSetDefinitionFileName); //$NON-NLS-1$

		fieldDefinitionList.removeAllElements();

		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(dataSetDefinitionFileName)));
		int lineNumber = 0;
		while (true)
		{
			//Read data from file, line-by-line
			line = in.readLine();
			if (line == null)
				break;
			st = new StringTokenizer(line);
			// A two-token line is the old "name type" layout; usage is derived from the type, with
			// "predicted" or "class" meaning output, "ignore" meaning ignore, and anything else
			// input.
			if (st.countTokens() == 2)
			{
				//1a - In old versions of ABLE the format of a record was
				// <fieldName> <fieldType>
				if (!oldFile) // First old style line found
				{
					if (Able.TraceLog.isLogging())
					{
						Able.TraceLog.text(Able.TRC_LOW, this, "loadFromFile", "Warning: Old style ABLE 1.0a data definition file encountered..."); //$NON-NLS-1$
					}

					oldFile = true;
					// The original is backed up only if no backup exists, so an earlier copy is
					// never overwritten and no rewrite is queued in that case.
					File stale = new File(fileName + ".1a.dfn"); //$NON-NLS-1$
					if (!stale.exists())
						try
						{
							oldDefWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(stale)));
						} catch (Exception ignore)
						{
						}
				}
				name = st.nextToken();
				typeString = st.nextToken();
				usageString = "input"; //$NON-NLS-1$
				if (typeString.equals("predicted") || typeString.equals("class")) //$NON-NLS-1$
				{ //$NON-NLS-1$ //$NON-NLS-2$
					usageString = "output"; //$NON-NLS-1$
				} else
				{
					if (typeString.equals("ignore")) //$NON-NLS-1$
						usageString = "ignore"; //$NON-NLS-1$
				}
				//1a - Data is stored in cache for file format conversion;
				if (oldDefWriter != null)
				{
					try
					{
						// The rewritten line uses the three-column order "type name usage" that
						// the parser below expects.
						String revieedDefLine = new StringBuffer(typeString).append(" ").append(name).append(" ").append(usageString).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						records.addElement(revieedDefLine);
						oldDefWriter.write(line);
						oldDefWriter.newLine();
					} catch (Exception ignore)
					{
					}
				}

			} else
			{
				if (st.countTokens() != 3) //$NON-NLS-1$
				{
					// Blank lines are logged at a lower level and skipped, and they still advance
					// the line count used in later messages.
					if (st.countTokens() == 0)
					{
						String message = Able.NlsMsg("EX_DEFINITION_FILE_FORMAT", new Object[] {line, new Integer(lineNumber + 1), dataSetDefinitionFileName, new Integer(0)}); //$NON-NLS-1$
						Able.MessageLog.text(Able.MSG_WARNING, this, "loadFromFile", message); //$NON-NLS-1$
						//skip this line and continue
						lineNumber++;
						continue;
					}
					String message = Able.NlsMsg("EX_DEFINITION_FILE_FORMAT", new Object[] {line, new Integer(lineNumber), dataSetDefinitionFileName, new Integer(0)}); //$NON-NLS-1$
					Able.MessageLog.text(Able.MSG_ERROR, this, "loadFromFile", message); //$NON-NLS-1$
					throw new AbleException(message);
				}

				typeString = st.nextToken();
				name = st.nextToken();
				usageString = st.nextToken();
				// Kept for the rewritten file, so a mixed file loses no three-column line.
				records.addElement(typeString + " " + name + " " + usageString); //$NON-NLS-1$ //$NON-NLS-2$
			}
			fieldDefinition = new AbleFieldDefinition(name, typeString, usageString);
			int dataType = fieldDefinition.getDataType();
			// Data type codes 11, 12, 16 and 18 mark the set as not all numeric.
			if (dataType == AbleData.BooleanVariable || dataType == AbleData.CategoricalVariable || dataType == AbleData.StringVariable || dataType == AbleData.GenericVariable)
				allNumericData = false;
			lineNumber++;

			fieldDefinitionList.addElement(fieldDefinition);
		}

		//1a Old definition file has been recorded. Data is saved in a new
		// file in the three column format
		try
		{
			if (oldDefWriter != null && records.size() > 0)
			{ // Some changes has been found
				File stale = new File(dataSetDefinitionFileName);
				// Recreate the definition file
				if (stale.canWrite())
				{
					if (stale.exists())
						stale.delete();
					newDefWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(stale)));
					for (int n = 0; n < records.size(); n++)
					{
						newDefWriter.write((String) records.elementAt(n));
						newDefWriter.newLine();
					}
					if (Able.TraceLog.isLogging())
						Able.TraceLog.text(Able.TRC_LOW, this, "loadFromFile", "Warning: Data definition file converted. ABLE 1.0a version saved as '" + fileName + ".1a.dfn'."); //$NON-NLS-1$
				}
			}
			if (oldDefWriter != null)
			{
				oldDefWriter.close();
			}
			if (newDefWriter != null)
			{
				newDefWriter.close();
			}
			// The reader is closed only on this path; an exception thrown inside the read loop
			// leaves it open.
			in.close();
		} catch (Exception all)
		{
			Able.MessageLog.text(Able.MSG_WARNING, this, "loadFromFile", all.getLocalizedMessage()); //$NON-NLS-1$
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_MEDIUM, this, "loadFromFile", all); //$NON-NLS-1$ 
			throw new AbleException(all.getLocalizedMessage(), all);
		}
	}
	/*
	 * Builds the field definitions from the JDBC result set metadata.
	 */
	private void loadFromSQL() throws SQLException
	{
		String name, typeString;
		String usageString;
		AbleFieldDefinition fieldDefinition;
		// Every column read from metadata is an input field.
		usageString = "input"; //$NON-NLS-1$
		if (Able.TraceLog.isLogging())
			Able.TraceLog.text(Able.TRC_MEDIUM, "Reading metaData"); //$NON-NLS-1$

		fieldDefinitionList.removeAllElements();
		// JDBC columns are numbered from 1.
		int columnCount = metaData.getColumnCount();
		for (int column = 1; column <= columnCount; ++column)
		{
			name = metaData.getColumnName(column);
			// Numeric SQL types become continuous, TINYINT discrete, CHAR and VARCHAR categorical,
			// and every other type type 16; only the last two clear allNumericData.
			switch (metaData.getColumnType(column))
			{
				case Types.SMALLINT :
				case Types.INTEGER :
				case Types.FLOAT :
				case Types.REAL :
				case Types.DOUBLE :
				case Types.DECIMAL :
				case Types.NUMERIC :
				case Types.BIGINT :
					{
						typeString = AbleData.DataType(AbleData.ContinuousVariable);
						break;
					}

				case Types.TINYINT :
					{
						typeString = AbleData.DataType(AbleData.DiscreteVariable);
						break;
					}

				case Types.CHAR :
				case Types.VARCHAR :
					{
						typeString = AbleData.DataType(AbleData.CategoricalVariable);
						allNumericData = false;
						break;
					}
				default :
					{
						typeString = AbleData.DataType(AbleData.GenericVariable);
						allNumericData = false;
						break;
					}
			}
			fieldDefinition = new AbleFieldDefinition(name, typeString, usageString);
			fieldDefinitionList.addElement(fieldDefinition);
		}
	}


	/**
	 * Writes this data set definition to a file.
	 */
	public void save() throws AbleException
	{
		AbleFieldDefinition fieldDefinition;

		AbleExport out = new AbleExport("DataSet-MetaData"); //$NON-NLS-1$
		out.setDataFileName(dataSetDefinitionFileName);
		out.init();
		// One three-slot buffer is reused for every field and written by process() on each pass.
		String record[] = new String[3];
		out.setInputBuffer(record);
		for (int i = 0; i < fieldDefinitionList.size(); i++)
		{
			fieldDefinition = (AbleFieldDefinition) fieldDefinitionList.elementAt(i);
			out.setInputBuffer(0, fieldDefinition.getDataTypeString());
			out.setInputBuffer(1, fieldDefinition.getName());
			out.setInputBuffer(2, fieldDefinition.getUsageString());
			out.process();
		}
		out.close();
	}

	/**
	 * Returns the copyright notice.
	 */
	private static String Copyright()
	{
		return "(C) Copyright Example Org 1999, 2005."; //$NON-NLS-1$
	}
}
