/*
 * Builds the list of field definitions for a data set, either from a whitespace-separated
 * definition file named by a base name plus ".dfn" or from JDBC result set metadata, and tracks
 * whether every field is numeric. setFileName and setResultSetMetaData each clear the other
 * source, and load reads the file whenever a file name is set. The file reader accepts three-token
 * "name type usage" lines as well as two-token "type name" lines, and for the latter it can save a
 * backup of the old lines and rewrite the file in the three-token layout. save writes the list
 * back out through an AbleExport record writer.
 */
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
 * Manages the definition of a data set's fields, read from a definition file or from SQL metadata.
 */
public class AbleDataSetDefinition implements Serializable
{
    static final long serialVersionUID = -8122289427163578021L;

    /**
     * A non-null base name makes load read from files rather than from metadata.
     */
    protected String fileName;
    protected String dataSetDefinitionFileName;
    protected String dataFileName;
    protected boolean allNumericData = true;
    protected Vector fieldDefinitionList = new Vector();
    /**
     * Transient, so metadata is lost on serialization and a deserialized instance needs
     * setResultSetMetaData or setFileName before load.
     */
    protected transient ResultSetMetaData metaData = null;

    public AbleDataSetDefinition()
    {}

    public AbleDataSetDefinition(ResultSetMetaData metaData)
    {
        this.metaData = metaData;
    }

    /**
     * Only the metadata is kept; a SQLException is logged and rethrown as an AbleException.
     */
    public AbleDataSetDefinition(ResultSet resultSet) throws AbleException
    {
        try
        {
            this.metaData = resultSet.getMetaData();
        }
        catch (SQLException sqx)
        {
            Able.MessageLog.text(4L, this, "AbleDataSetDefinition", sqx.getLocalizedMessage());
            if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, this, "AbleDataSetDefinition",
                    sqx);
            throw new AbleException(sqx.getLocalizedMessage(), sqx);
        }
    }

    public String getDataSetDefinitionFileName()
    {
        return dataSetDefinitionFileName;
    }

    public void setDataSetDefinitionFileName(String dataSetDefinitionFileName)
    {
        this.dataSetDefinitionFileName = dataSetDefinitionFileName;
    }

    public String getDataFileName()
    {
        return dataFileName;
    }

    public void setResultSetMetaData(ResultSetMetaData metaData)
    {
        // Clearing the file name makes load read from this metadata instead of a file.
        this.fileName = null;
        this.metaData = metaData;
    }

    public ResultSetMetaData getResultSetMetaData()
    {
        return this.metaData;
    }

    public void setDataFileName(String dataFileName)
    {
        this.dataFileName = dataFileName;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
        this.metaData = null;
        // For example, the base name "iris" gives "iris.dfn" and "iris.dat".
        dataSetDefinitionFileName = fileName + ".dfn";
        dataFileName = fileName + ".dat";
    }

    public Vector getFieldDefinitionList()
    {
        // The clone is shallow, so callers cannot change the list membership but do share the
        // definition objects.
        return ((Vector) fieldDefinitionList.clone());
    }

    public boolean isAllNumericData()
    {
        return allNumericData;
    }

    /**
     * Every failure, including format AbleExceptions and I/O or SQL errors, is logged and
     * rewrapped in a new AbleException.
     */
    public void load() throws AbleException
    {
        try
        {
            if (fileName != null) loadFromFile();
            else
                loadFromSQL();
        }
        catch (Exception exc)
        {
            Able.MessageLog.text(4L, this, "load", exc.getLocalizedMessage());

            if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, this, "load", exc);

            throw new AbleException(exc.getLocalizedMessage(), exc);
        }
    }

    private void loadFromFile() throws FileNotFoundException, IOException
    {
        boolean warningGiven = false;
        BufferedReader in = null;
        BufferedWriter outNew = null;
        BufferedWriter outOld = null;

        String line = null;
        // Reset on each load so that a non-numeric field from a previous load does not carry over.
        allNumericData = true;
        Vector lines = new Vector();
        int recInx;
        AbleFieldDefinition fieldDef;
        StringTokenizer input;
        String varName = null;
        String varType = null;
        String varUsage = null;

        if (Able.TraceLog.isLogging()) Able.TraceLog.text(524288L, this, "loadFromFile",
                "Reading file definition " + dataSetDefinitionFileName);

        // Clearing first makes each load replace the list rather than append to it.
        fieldDefinitionList.removeAllElements();

        in = new BufferedReader(new InputStreamReader(new FileInputStream(dataSetDefinitionFileName)));
        recInx = 0;

        line = in.readLine();
        while (line != null)
        {
            input = new StringTokenizer(line);
            fieldDef = null;
            // Two tokens mean an old-style line with the type first and the name second, and no
            // usage.
            if (input.countTokens() == 2)
            {
                if (!warningGiven)
                {
                    if (Able.TraceLog.isLogging()) Able.TraceLog.text(262144L, this, "loadFromFile",
                            "Warning: Old style ABLE 1.0a data definition file encountered...");
                    warningGiven = true;

                    // The backup is opened only if it does not exist yet, so it is never
                    // overwritten; when it already exists, outOld stays null, old-style lines are
                    // not collected and the file is not rewritten.
                    File out1aFile = new File(fileName + ".1a.dfn");
                    if (!out1aFile.exists()) try
                    {
                        outOld = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(out1aFile)));
                    }
                    catch (Exception exc)
                    {}
                }

                varType = input.nextToken();
                varName = input.nextToken();

                // Old-style files marked the usage through the variable name
                varUsage = "input";
                // Usage is inferred from the name: "predicted" or "class" becomes output, "ignore"
                // becomes ignore, and any other name becomes input.
                if (varName.equals("predicted") || varName.equals("class"))
                    varUsage = "output";
                else if (varName.equals("ignore"))
                    varUsage = "ignore";

                if (outOld != null) try
                {
                    outOld.write(line);
                    outOld.newLine();
                    // Old-style lines are collected in the new order only while a backup is open,
                    // and a failed write drops the line silently.
                    lines.addElement(varName + " " + varType + " " + varUsage);
                }
                catch (Exception e)
                {}
            }
            else if (input.countTokens() == 3)
            {
                varName = input.nextToken();
                varType = input.nextToken();
                varUsage = input.nextToken();
                lines.addElement(varName + " " + varType + " " + varUsage);
            }
            else if (input.countTokens() == 0)
            {
                // Blank line: warn and skip
                String msg = Able.NlsMsg("EX_DEFINITION_FILE_FORMAT", new Object[]
                    { line, new Integer(recInx + 1), dataSetDefinitionFileName, new Integer(0) });
                // Blank lines are logged and skipped without stopping the load, although they
                // still advance recInx.
                Able.MessageLog.text(2L, this, "loadFromFile", msg);
                recInx++;
                line = in.readLine();
                continue;
            }
            else
            {
                // Any token count other than 0, 2 or 3 aborts the load, and the definitions read
                // so far stay in fieldDefinitionList.
                String msg = Able.NlsMsg("EX_DEFINITION_FILE_FORMAT", new Object[]
                    { line, new Integer(recInx), dataSetDefinitionFileName, new Integer(0) });
                Able.MessageLog.text(4L, this, "loadFromFile", msg);
                throw new AbleException(msg);
            }

            fieldDef = new AbleFieldDefinition(varName, varType, varUsage);

            int dataType = fieldDef.getDataType();
            // Any of these type codes marks the set as non-numeric; 12 and 16 are also the codes
            // loadFromSQL gives to character and unrecognised columns.
            if ((dataType == 11) || (dataType == 12)
                    || (dataType == 18) || (dataType == 16)) allNumericData = false;

            // Append to Vector of variable definitions

            recInx = recInx + 1;
            fieldDefinitionList.addElement(fieldDef);
            line = in.readLine();
        }

        // Write out converted data

        try
        {
            // Old-style lines copied to the backup and three-token lines are collected. When a
            // backup was written, the ".dfn" file is rewritten in the three-token "name type usage" layout.
            if (outOld != null && lines.size() > 0)
            {
                File out1cFile = new File(dataSetDefinitionFileName);
                // canWrite is false for a missing or read-only file, and in that case outNew stays
                // null and nothing is rewritten.
                if (out1cFile.canWrite())
                {
                    // The old definition file is deleted before it is reopened for writing the
                    // converted lines.
                    if (out1cFile.exists()) out1cFile.delete();
                    outNew = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(out1cFile)));
                }

                if (outNew != null) for (int i = 0; i < lines.size(); i++)
                {
                    outNew.write((String) lines.elementAt(i));
                    outNew.newLine();
                }

                if (Able.TraceLog.isLogging()) Able.TraceLog
                        .text(262144L, this, "loadFromFile", "Warning: Data definition file converted."
                                + " ABLE 1.0a version saved as '" + fileName + ".1a.dfn" + "'.");
                lines = null;
            }

            if (outOld != null) outOld.close();
            if (outNew != null) outNew.close();
            in.close();
        }
        catch (Exception exc)
        {
            Able.MessageLog.text(2L, this, "loadFromFile", exc.getLocalizedMessage());
            if (Able.TraceLog.isLogging()) Able.TraceLog.exception(524288L, this, "loadFromFile", exc);
            throw new AbleException(exc.getLocalizedMessage(), exc);
        }
    }

    /**
     * JDBC column indexes run from 1 to getColumnCount, and each column becomes an input field
     * named after the column.
     */
    private void loadFromSQL() throws SQLException
    {
        String varName = null;
        String varType = null;
        String varUsage = "input";

        if (Able.TraceLog.isLogging()) Able.TraceLog.text(524288L, "Reading metaData");

        fieldDefinitionList.removeAllElements();

        int count = metaData.getColumnCount();
        for (int column = 1; column <= count; column++)
        {
            AbleFieldDefinition fieldDef = null;

            varName = metaData.getColumnName(column);
            int type = metaData.getColumnType(column);
            switch (type)
            {
            // TINYINT maps to code 14, which AbleDataSet.createAbleField builds as a discrete
            // field, while the other numeric types below map to 13, built as continuous.
            case Types.TINYINT:
                varType = AbleData.DataType(14);
                break;

            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
                varType = AbleData.DataType(13);
                break;

            // Character columns map to code 12, the categorical type, and make the set
            // non-numeric.
            case Types.CHAR:
            case Types.VARCHAR:
                varType = AbleData.DataType(12);
                allNumericData = false;
                break;

            default:
                // Every other SQL type gets code 16 and also makes the set non-numeric.
                varType = AbleData.DataType(16);
                allNumericData = false;
            }
            fieldDef = new AbleFieldDefinition(varName, varType, varUsage);
            fieldDefinitionList.addElement(fieldDef);
        }
    }

    /**
     * The target is dataSetDefinitionFileName, set either by setFileName or by
     * setDataSetDefinitionFileName.
     */
    public void save() throws AbleException
    {
        AbleExport dfn = null;

        // Write each field definition as a name, type and usage record.

        dfn = new AbleExport("DataSet-MetaData");
        dfn.setDataFileName(dataSetDefinitionFileName);
        dfn.init();
        // One three-slot buffer is reused, and for each field, slots 0-2 are overwritten before
        // process is called.
        dfn.setInputBuffer(new String[3]);

        for (int i = 0; i < fieldDefinitionList.size(); i++)
        {
            AbleFieldDefinition fieldDef = (AbleFieldDefinition) fieldDefinitionList.elementAt(i);

            dfn.setInputBuffer(0, fieldDef.getName());
            dfn.setInputBuffer(1, fieldDef.getDataTypeString());
            dfn.setInputBuffer(2, fieldDef.getUsageString());

            dfn.process();
        }

        dfn.close();
    }

    public static String Copyright()
    {
        return ("(C) Copyright Sample Systems 1999, 2003.");
    }
}
