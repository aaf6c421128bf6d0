package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.able.AbleState;

/**
 * 
 * AbleDBImport is a concrete class that defines methods and variables that are necessary
 * to use a JDBC database (subprotocol = "db2") as a source of data. This class extends
 * AbleAbstractImport and handles all control for opening a connection to a relational
 * database (using JDBC) as well as processing a table of data and exporting the records
 * in that table to an agent.
 * <p>
 * 
 * A set of basic get/set methods for the database connection parameters are included
 * here, as well as get/set methods to set the table name, and in some cases, the specific
 * columns that an agent is interested in.
 * 
 */
public class AbleDBImport extends AbleAbstractImport implements Serializable
{
    static final long serialVersionUID = 1999100100000000001L;

    /** Default name of the data source. */
    public static final String defaultName = Able.NlsMsg("DFLT_NAME_DBImport");

    // Database parameters
    /** Default name of the driver */
    private String driver = "COM.ibm.db2.jdbc.app.DB2Driver";
    /** Default protocol */
    private String protocol = "jdbc";
    /** Default subprotocol */
    private String subprotocol = "db2";
    /** Default name of the database */
    private String database = null;
    /** Additional string of options */
    private String options = null;
    /** Optional user id */
    private String userid = null;

    /** Optional password */
    private transient String password = null;

    /** Optional schema */
    protected String schema = null;
    /** Name of table with data */
    protected String table = null;
    /** Connection to the database. */
    protected transient Connection connection = null;

    /** Columns selected */
    protected String selectionColumns = "*";
    /** Filter on columns */
    protected String selectionWhere = "";

    /** Default schema separator "." */
    protected String schemaSeparator = ".";

    /** Default constructor. */
    public AbleDBImport() throws AbleException
    {
        super(defaultName);
    }

    /** Alternate constructor. */
    public AbleDBImport(String name) throws AbleException
    {
        super(name);
    }

    /**
     * Create an AbleDBTable data structure to hold the database metadata and calculated
     * statistics for the field values.
     */
    public void open() throws AbleException
    {
        AbleField field = null;

        // Each open closes the previous table and builds a new AbleDBTable from the current query
        // settings.
        if (this.importData != null)
        {
            this.importData.close();
        }

        // Shallow copy of the current fields, taken before super.open replaces fieldList, so their
        // usages can be copied back onto the new fields by name.
        Vector fl = (Vector)fieldList.clone();

        // Create table request
        StringBuffer sb = new StringBuffer("SELECT ").append(this.selectionColumns).append(" FROM ");
        // With schema "S", separator ".", table "T" and where "A > 1", the query is "SELECT * FROM
        // S.T where A > 1". A blank schema or where clause is left out.
        if (this.schema != null && this.schema.trim().length() > 0)
        {
            sb.append(this.schema);
            sb.append(this.schemaSeparator);
        }
        sb.append(this.table);
        if (this.selectionWhere != null && !this.selectionWhere.trim().equals(""))
            sb.append(" where " + this.selectionWhere);
        this.importData = new AbleDBTable(this.connection, sb.toString());

        // super.open opens this table, reads its counts and replaces fieldList.
        super.open();

        // Must follow super.open, which produced the fields being updated.
        updateFieldUsage(fl);
    }

    /**
     * Update fieldList with any usages those found in field list's fields.
     * @param fl Field list with usages.
     */
    protected void updateFieldUsage(Vector fl)
    {
        // A null or empty list has nothing to carry over.
        if (fl == null || fl.isEmpty())
            return;

        AbleField f;
        AbleField nf;
        // For each current field, the first previous field with the same name (case-sensitive)
        // supplies its usage. Fields with no match keep their own.
        int m = this.fieldList.size();
        for (int i = 0; i < m; i++)
        {
            f = (AbleField)fieldList.elementAt(i);
            int n = fl.size();
            for (int j = 0; j < n; j++)
            {
                nf = (AbleField)fl.elementAt(j);
                if (nf.getName().equals(f.getName()))
                {
                    f.setUsage(nf.getUsageString());
                    break;
                }
            }
        }
    }

    /**
     * Connect to the database by means of the protocol, subprotocol, database, and
     * options or the database specifed directly. Establish a connection to the database
     * with the optional userid and password or with none if the database is configured
     * for security. Create an AbleDBTable data structure to hold the database metadata
     * and calculated statistics for the field values.
     */
    public void init() throws AbleException
    {
        // Connecting must come before super.init, whose open builds the table on this connection.
        // Any failure is rethrown as AbleException and super.init is not reached.
        try
        {
            // Connect to the source
            this.connect();
        }
        catch (Exception ex)
        {
            String nlsMessage = ex.getLocalizedMessage();
            // Write to the log
            Able.MessageLog.text(Able.MSG_ERROR, this, "init", nlsMessage);

            // Trace if turned on
            if (Able.TraceLog.isLogging())
                Able.TraceLog.text(Able.TRC_LOW, this, "init", nlsMessage);

            throw new AbleException(nlsMessage, ex);
        }

        super.init();
    }

    /** Create the connection to the database. */
    private void connect() throws AbleException
    {
        // Instantiate the driver
        try
        {
            // Loading and instantiating the driver class lets it register with DriverManager
            // before getConnection is called.
            Class.forName(driver).newInstance();
        }
        catch (InstantiationException ex1)
        {
            // Write to the log
            logger.text(Able.MSG_ERROR, this, "connect", ex1.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_LOW, this, "readObject", ex1);
            throw new AbleException(ex1.getLocalizedMessage(), ex1);
        }
        catch (IllegalAccessException ex2)
        {
            // Write to the log
            logger.text(Able.MSG_ERROR, this, "connect", ex2.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_LOW, this, "readObject", ex2);
            throw new AbleException(ex2.getLocalizedMessage(), ex2);
        }
        catch (ClassNotFoundException ex3)
        {
            // Write to the log
            logger.text(Able.MSG_ERROR, this, "connect", ex3.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_LOW, this, "readObject", ex3);
            throw new AbleException(ex3.getLocalizedMessage(), ex3);
        }

        // Get connection
        try
        {
            // A null or blank userid connects without credentials.
            if (userid != null && userid.trim().length() > 0)
                connection = DriverManager.getConnection(getProtocolURL(), userid, password);
            else
                connection = DriverManager.getConnection(getProtocolURL());
            // A dot goes between schema and table; the catalog separator the database reports
            // goes between catalog and table, and is empty on some drivers.
            this.schemaSeparator = ".";
        }
        catch (SQLException e)
        {
            // Write to the log
            logger.text(Able.MSG_ERROR, this, "connect", e.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_LOW, this, "readObject", e);
            throw new AbleException(e.getLocalizedMessage(), e);
        }
    }

    /** Returns table name with schema name. */
    public String getSchemaTable()
    {
        // With schema "S", table "T" and separator ".", this returns "S.T"; a blank schema gives
        // just "T".
        StringBuffer schemaTable = new StringBuffer(table);
        if (schema != null && schema.trim().length() > 0)
        {
            schemaTable.insert(0, this.schemaSeparator);
            schemaTable.insert(0, schema);
        }
        return schemaTable.toString();
    }

    /** Close this data source. */
    public void close() throws AbleException
    {
        try
        {
            if (connection != null)
                connection.close();

            super.close();
        }
        catch (SQLException e)
        {
            // Trace if turned on
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception(Able.TRC_LOW, this, "close", e);
        }
    }

    /** Reconnects and reopens the data source after deserialization. */
    private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException
    {
        // Preserve the data flow setting across deserialization
        boolean saveDataFlowEnabled = this.dataFlowEnabled;

        stream.defaultReadObject();
        if (importData != null)
        {
            // The connection is transient, so it is re-established and the table rebuilt before
            // use.
            try
            {
                // Reconnect to the database
                this.connect();

                // Rebuild the metadata and statement
                this.open();
            }
            catch (AbleException e)
            {
                // Write to the log
                logger.text(Able.MSG_ERROR, this, "readObject", e.getLocalizedMessage());

                // Trace if turned on
                if (trace.isLogging())
                    trace.exception(Able.TRC_LOW, this, "readObject", e);
                // On failure the object is still returned, marked with this state instead of
                // throwing.
                setState(AbleState.Unknown); // engine can't run at this point...
            }
        }
        // open() turns data flow on, so the setting restored during deserialization is put back.
        if (saveDataFlowEnabled != this.dataFlowEnabled)
            this.dataFlowEnabled = saveDataFlowEnabled;

        // options is never null after deserialization.
        if (this.options == null)
            this.options = "";
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // The password is never included.
        sb.append("Driver: \t" + driver);
        sb.append("Protocol: \t" + protocol);
        sb.append("Subprotocol: \t" + subprotocol);
        sb.append("Database: \t" + database);
        if (userid != null)
            sb.append("Userid: \t" + userid);
        sb.append("Table name: \t" + table);
        sb.append("Schema name: \t" + schema);
        sb.append("Connection: \t" + (connection == null ? "none" : "exists"));
        sb.append("SelectionColumn: \t" + this.selectionColumns);
        sb.append("SelectionWhere: \t" + this.selectionWhere);

        if (importData != null)
        {
            sb.append(importData.toString());
        }

        sb.append(super.toString());
        return sb.toString();
    }

    // Bean methods

    /** Returns name of the driver used. */
    public String getDriver()
    {
        return driver;
    }

    /** Set name of the driver used. */
    public void setDriver(String driver)
    {
        this.driver = driver;
    }

    /** Returns protocol being used. */
    public String getProtocol()
    {
        return protocol;
    }

    /** Set protocol being used. */
    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    /** Returns subprotocol being used. */
    public String getSubprotocol()
    {
        return subprotocol;
    }

    /** Set subprotocol being used. */
    public void setSubprotocol(String subprotocol)
    {
        this.subprotocol = subprotocol;
    }

    /** Returns database connection. */
    public Connection getConnection()
    {
        return connection;
    }

    /** Returns the name of the database. */
    public String getDatabase()
    {
        return database;
    }

    /** Set the name of the database; same as url for some protocols. */
    public void setDatabase(String database)
    {
        this.database = database;
    }

    /** Returns addition options string. */
    public String getConnectionOptions()
    {
        return options;
    }

    /** Set additional optional string jdbc:subprotocol:database;options. */
    public void setConnectionOptions(String options)
    {
        this.options = options;
    }

    /** Returns the complete URL. */
    public String getProtocolURL()
    {
        // With protocol "jdbc", subprotocol "db2", database "mydb" and options "k=v", this gives
        // "jdbc:db2:mydb;k=v". Null or empty options add no ";".
        String protocolURL = this.protocol + ":" + this.subprotocol + ":" + this.database;
        if (options != null && options.length() != 0)
            protocolURL += ";" + options;
        return protocolURL;
    }

    /**
     * Set the complete URL of the database as protocol:subprotocol:database;options.
     * Overrides any individually set options.
     */
    public void setProtocolURL(String protocolURL)
    {
        // Parse the protocol from the above format
        StringTokenizer st = new StringTokenizer(protocolURL, ":");
        // Splits on ':' and skips empty tokens, so "jdbc:sub:x:y;k=v" gives protocol "jdbc",
        // subprotocol "sub", database "x:y" and options "k=v". A missing protocol or subprotocol
        // token keeps the current value.
        int nTokens = st.countTokens();
        if (nTokens >= 1)
            this.protocol = (String)st.nextElement();
        if (nTokens >= 2)
            this.subprotocol = (String)st.nextElement();
        String database = "";
        if (nTokens >= 3)
            database = (String)st.nextElement(); // may contain ':'s
        for (; st.hasMoreElements();)
            database += ":" + (String)st.nextElement(); // Add any two delimiters back.

        // Parse the options off the database name
        int ptr = database.indexOf(";");
        // Options are everything after the first ';'. No ';' or a trailing ';' leaves options
        // empty.
        if (ptr == -1)
        {
            this.database = database;
            options = "";
        }
        else
        {
            this.database = database.substring(0, ptr);
            if (database.length() > ptr + 1)
                options = database.substring(ptr + 1);
            else
                options = "";
        }
    }

    /** Returns optional user ID as part of connection definition. */
    public String getUserid()
    {
        return userid;
    }

    /** Set optional user ID. */
    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    /** Password for connection. */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /** Returns optional schema if exists. */
    public String getSchema()
    {
        return schema;
    }

    /** Set optional schema. */
    public void setSchema(String schema)
    {
        this.schema = schema;
    }

    /** Returns table name in database as part of connection definition. */
    public String getTable()
    {
        return this.table;
    }

    /** Set table name in database as part of connection definition. */
    public void setTable(String table)
    {
        this.table = table;
    }

    /** Columns returned by SQL statement. */
    public String getSelectionColumns()
    {
        return this.selectionColumns;
    }

    /** Set columns to be returned by SQL statement. */
    public void setSelectionColumns(String selectionColumns)
    {
        this.selectionColumns = selectionColumns;
    }

    /** SQL where clause. */
    public String getSelectionWhere()
    {
        return this.selectionWhere;
    }

    /** Set SQL where clause. */
    public void setSelectionWhere(String selectionWhere)
    {
        this.selectionWhere = selectionWhere;
    }

    private static String Copyright()
    {
        return "(C) Copyright Sample Vendor 1999, 2005.";
    }
}
