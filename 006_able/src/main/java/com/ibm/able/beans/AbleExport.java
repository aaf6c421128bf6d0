package com.ibm.able.beans;

import com.ibm.able.AbleObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * 
 * This class exports its input buffer to a named file.
 * The buffer must be subclass of <code>String[]</code> or <code>double[]</code>.
 */ 
public class AbleExport extends AbleObject implements Serializable 
{
    static final long serialVersionUID = 1999100100000000001L;
    static final String Copyright ="(C) Copyright Example Corporation, 1999. All rights reserved. ";

    protected String dataFileName;
    protected int numFieldsPerRecord;
    protected String delimiters = " ";

    protected File file; 
 
    protected double inNum[];
    protected String inSym[];

    transient FileWriter writer;
    transient BufferedWriter out;

    /**
     * Creates an <code>AbleExport</code> with the default name of "Export".
     */
    public AbleExport () throws RemoteException 
    {
        this ("Export");
    }

    /**
     * Creates an <code>AbleExport</code> with a given name.
     *
     * @param	name	The name of this <code>AbleExport</code> object.
     */
    public AbleExport (String name) throws RemoteException 
    {
        super (name);
    }
	
    // Opens the export file in append mode and readies the bean for processing.

    public void init () throws RemoteException 
    {
	// Zero sleep time and no timer events, so this bean acts on the events it receives rather than
	// on a timer.
	setSleepTime (0L);
	setTimerEventProcessingEnabled (false);
	setAbleEventProcessingEnabled (3);
  	startEnabledEventProcessing ();

	open ();
	// out stays null when open failed, so the state and data flow are switched on only after a
	// successful open.
	if (out != null) 
	{
	    setState (1021);
	    setDataFlowEnabled (true);
	}
    }

    void open () 
    {
	// Closing first means a reopen never leaves the earlier buffered writer open.
	close ();

	try 
	{ 
	    // Append mode keeps the records already in the file, so every reopen adds to it.
	    writer = new FileWriter (dataFileName, true); 
	    out = new BufferedWriter (writer);
	    setDataFlowEnabled (true);
	}
	catch (IOException e0) 
	{
	    System.out.println ("Error: can't open export file - " + e0.toString ());
	}
    }

    /**
     * 
     * @param fileName			The name of ouput file.
     *
     * @see	#getDataFileName
     */
    public void setDataFileName (String fileName) 
    {
        String oldValue = dataFileName;
        dataFileName = fileName; 
	chgSupport.firePropertyChange ("dataFileName", oldValue, dataFileName);
    }

    /**
     * 
     * @return	The name of ouput file.
     *
     * @see	#setDataFileName
     */
    public String getDataFileName () 
    {
	return dataFileName;
    }

    /**
     * 
     * @param delimeters be used for separation
     *
     * @see	#getDelimiters
     */
    public void setDelimiters (String delimeters) 
    {
        String oldValue = this.delimiters;
        this.delimiters = delimeters; 
	chgSupport.firePropertyChange ("delimiters", oldValue, this.delimiters);
    }

    /**
     * 
     * @return	The delimiters of output file.
     *
     * @see	#setDelimiters
     */
    public String getDelimiters () 
    {
	return delimiters;
    }

    /**
     *
     * @return	number of inputs
     */

    public int getNumFieldsPerRecord ()
    { 
	return numFieldsPerRecord; 
    }

    /**
     * The predifed method, process, is used to to perform 
     * the export file operation. It writes to the named 
     * file that was provided via a previous DataFileName command.
     *
     * @see	#setDataFileName 
     */

    public void process () throws RemoteException 
    {
	// With no open file, process does nothing at all, not even dataChanged.
	if (out == null)
		return;

	// A null buffer becomes a one-element String array before the connections fill it.
	if (inputBuffer == null)
		inputBuffer = new String[1];
	processBufferConnections ();
	// The buffer's exact class chooses which array is written, and numFieldsPerRecord follows its
	// length.
	if (inputBuffer.getClass () == String[].class) 
	{
	    inSym = (String[])inputBuffer;
	    numFieldsPerRecord = inSym.length;
	}
	if (inputBuffer.getClass () == double[].class) 
        {
	    inNum = (double[])inputBuffer;
	    numFieldsPerRecord = inNum.length;
	}

	try 
	{ 
	    if (inSym != null) 
	    {
		for (int i = 0, k = inSym.length; i < k; i++) 
		{
		    // The delimiter goes only between fields. For example, {"a","b","c"} with " " gives "a
		    // b c". A null field writes no text but keeps its delimiter: {null,"b"} gives " b".
		    if (i != 0) 
			out.write (delimiters); 
		    if (inSym[i] != null) 
			out.write (inSym[i]);
		}
		out.newLine ();
	    }
	    else 
	    {
		for (int i = 0, k = inNum.length; i < k; i++) 
		{
		    if (i != 0) 
			out.write (delimiters); 
		    // Numbers are written with String.valueOf, so 2 is written as "2.0".
		    out.write (String.valueOf (inNum[i]));
		}
		out.newLine ();
	    }
	    // Flushing after each record keeps every processed record in the file even if close is
	    // never called.
	    out.flush(); 
	}
	catch (IOException e0) 
	{ System.out.println ("Error: " + e0 + " while writing to " + fileName); }

	try 
	{
	    // The buffer is passed on downstream whether or not the write succeeded. A remote failure
	    // here is ignored.
	    dataChanged (inputBuffer); 
	}
	catch (RemoteException e0) {}
    }

    // Flushes and closes the export file.

    public void close () 
    {
	if (out != null) 
	{
	    try 
	    {
		out.flush ();
		out.close ();
		setDataFlowEnabled (false);
	    }
	    catch (IOException e0) {}
	    out = null;
	    writer = null;
	}
    }

    // Truncates the export file and then closes it.

    public void erase () throws RemoteException 
    {
	close ();

	try 
	{ 
	    // false truncates the file to zero length. The close that follows leaves it empty and
	    // closed.
	    writer = new FileWriter (dataFileName, false); 
	    out = new BufferedWriter (writer);
	    setDataFlowEnabled (true);
	}
	catch (IOException e0) 
	{
	    System.out.println ("Error: can't open export file - " + e0.toString ());
	}

	close ();
    }

    public void reset () throws RemoteException 
    {
	open ();
    }
}
