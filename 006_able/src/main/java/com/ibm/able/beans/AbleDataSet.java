/*
 * Loads a whitespace-separated record file described by an AbleDataSetDefinition and serves its
 * rows as text or numbers. open reads the definition into one AbleField per column and opens
 * fileName + ".dat". With bufferSize 0 it loads every line; otherwise it first scans the file once
 * to count records and gather statistics, then keeps only bufferSize rows in memory and refills
 * that window as reading moves on. Each token goes through its column's field for statistics and
 * numeric conversion. The getNext methods share recordIndex, bufferRecordIndex, numRecords,
 * firstPass and eof, wrap to the start and may follow a shuffled index table.
 */
package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

//==================================================================================
//==================================================================================
public class AbleDataSet implements Serializable {

    final static long serialVersionUID = 1999100100000000001L;
    final static String Copyright = "(C) Copyright Sample Vendor, 1999. All rights reserved. ";

    protected static final int MAX_BUFFER_SIZE = 500*1024;
    protected AbleDataSetDefinition dataSetDefinition = new AbleDataSetDefinition();
    protected String fileName;
    /**
     * Not serialized, so after deserialization it is null until reopen opens the file again.
     */
    protected transient BufferedReader  in = null;
    protected boolean allNumericData;
    protected boolean computeStatistics = true; // Track numeric stats
    protected boolean firstPass = false; // if first pass on buffered file.
    protected boolean randomizeData = false; // true means randomize records
    /**
     * Permutation built by open: over all numRecords rows in whole-file mode, or over the
     * bufferSize buffer slots in buffered mode.
     */
    protected int[] randomIndices; 	// place to store list of randomized
    // indices if randomizeData is true
    protected Vector textData; 		// text data fields
    protected Vector numericData;	        // numeric data fields
    /**
     * Keyed by field name, while fieldList keeps the same fields in column order; a repeated name
     * keeps only the last field here.
     */
    protected Hashtable variableList;
    protected Vector fieldList;

    /**
     * Set by getNextRecordIndex when it wraps from the last record back to the first.
     */
    protected boolean eof = false;

    protected int bufferSize     = 0;
    protected int fieldsPerRec   = 0;
    /**
     * Rows in the file, counted by loadDataFile or by the first pass of initDataFile.
     */
    protected int numRecords     = 0;
    protected int recordIndex    = 0; // used globally to track position in the file
    protected int bufferRecordIndex = 0; // when bufferSize !=0 this is used
	/**
	 * False while open or reopen is running and after close; true once either completes without an
	 * exception.
	 */
	protected boolean ready;


    public AbleDataSet() {
        fieldsPerRec = 0;
        // Stays true until loadDataFileDefinition copies the value from the definition.
        allNumericData = true;
        textData = new Vector();
        numericData = new Vector();
        variableList = new Hashtable();
        fieldList = new Vector();
    }

//==================================================================================
//==================================================================================
	public boolean isReady()
	{
		return ready;
	}
//==================================================================================
//==================================================================================
    public void displayVariables() {
    	AbleField f;
    	Enumeration e;
    	
	    // Prints in Hashtable order, which need not match column order.
	    e = variableList.elements();
	    while (e.hasMoreElements()) {
	    	f = (AbleField) e.nextElement();
			System.out.println("\n"+f.toString());
	    }
    }

//==================================================================================
//==================================================================================
    protected AbleField createAbleField(AbleFieldDefinition f) {
	    // Only types 12, 13 and 14 produce a field. Any other type returns null, which
	    // loadDataFileDefinition reports as an IOException.
	    AbleField d = null;

	    switch (f.getDataType()) {
	    case 0:
		    d = null;
		    break;

	    case 13:
		    d = new AbleContinuousField(f);
		    break;
		    
	    case 14:
		    d = new AbleDiscreteField(f);
		    break;
		    
	    case 11:
		    d = null;
		    break;
		    
	    case 12:
		    d = new AbleCategoricalField(f);
		    break;
		    
	    case 15:
		    d = null;
		    break;
		    
	    case 16:
		    d = null;
		    break;
		    
	    case 17:
		    d = null;
		    break;
	    }


	    return d;
    }

//==================================================================================
//==================================================================================

    public void loadDataFileDefinition()
            throws java.io.FileNotFoundException, IOException
    {
    AbleField f;

        // Both collections are emptied so that a repeated call keeps no fields from the previous
        // definition.
        variableList.clear();
        fieldList.removeAllElements();

        dataSetDefinition.setFileName(fileName);
        dataSetDefinition.load();
        Vector l = dataSetDefinition.getFieldDefinitionList();
        for (int i = 0; i < l.size(); i++) {
	    AbleFieldDefinition d = (AbleFieldDefinition) l.elementAt(i);

	    f = createAbleField(d);
	    if (f == null)
		throw new IOException("Unsupported field type: " + d);
	    variableList.put(f.getName(), f);
	    fieldList.addElement(f);
	    // The column number is the field's position in the definition list, which is also its
	    // token position on each data line.
	    f.setColumn(i);
        }
	
        allNumericData = dataSetDefinition.isAllNumericData();
        // fieldsPerRec decides how many tokens are read from each data line.
        fieldsPerRec = fieldList.size();
	
        System.out.println("\nCreated "+fieldList.size()+" fields.\n");
    }

    public int getFieldsPerRec()
    {
        return fieldsPerRec;
    }

    public void open(String fName)
            throws java.io.FileNotFoundException, IOException
    {
    	// ready is set true only at the end, so it stays false if any step below throws.
    	ready = false;
        fileName = fName;

        // first read the meta file to see what it holds.
        loadDataFileDefinition();
	
    	File f;
    	int filesize = 0;	
        try {
	        f = new File(fileName+".dat");
        	in = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
        	filesize = (int) f.length();
        	System.out.println("File size = "+filesize);
        	// The read-ahead limit covers the whole file, so the reset() calls in
        	// getNextRecordBlock and initDataFile can rewind to the start after any amount of
        	// reading.
        	in.mark(filesize+10); // NB - must mark after the open or no go
        } catch (FileNotFoundException e) {
        	System.out.println ("Error: Can't find file " + fileName + ".dat");
        	throw e;
        } catch (IOException e) {
        	System.out.println ("Error: Can't mark file for reset() " + fileName + ".dat");
        	throw e;
        }
 	 		
        // randomly shuffle the indices on this dataset
        if (bufferSize == 0) { // load entire file
            // Whole-file mode: every row is loaded, and the permutation covers all numRecords
            // rows.
            loadDataFile();
            generateRandomIndices(numRecords);
        } else { // only do pass through file.
            // Buffered mode: the permutation covers bufferSize slots, so randomization shuffles
            // rows within each buffered block.
            generateRandomIndices(bufferSize);
            initDataFile();
        }
        	
        ready = true;
    }
    //==================================================================================
    //==================================================================================
    public void close()
    {
    	// Any exception is swallowed, including the one from a null reader, so close only
    	// guarantees that ready is false.
    	try {in.close();
    	} catch (Exception e) {};
		ready = false;
    }
    //==================================================================================
    //==================================================================================
     // taken from open if file has been closed
    public void reopen()
    		throws java.io.FileNotFoundException, IOException
    {

    	File f;
    	int filesize = 0;	
        try {
        	// Closes the current reader first; it relies on fileName from an earlier open and
        	// leaves the definition, loaded rows, statistics and recordIndex as they were.
        	if (in != null) in.close();
	        f = new File(fileName+".dat");
        	in = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
        	filesize = (int) f.length();
        	System.out.println("File size = "+filesize);
        	in.mark(filesize+10); // NB - must mark after the open or no go
        } catch (FileNotFoundException e) {
        	System.out.println ("Error: Can't find file " + fileName + ".dat");
        	throw e;
        } catch (IOException e) {
        	System.out.println ("Error: Can't mark file for reset() " + fileName + ".dat");
        	throw e;
        }
        ready = true;
    }
//==================================================================================

//==================================================================================

    public void loadDataFile() 
            throws IOException
    {
        String line;
        String[] fields = null;
        int recCount = 0;

        StringTokenizer tokens = null;

        AbleField d;

        // Previous rows are discarded; reading continues from the reader's current position to the
        // end of the file.
        textData.removeAllElements();
        numericData.removeAllElements();

        System.out.println("\nReading file " + fileName + ".dat with "+fieldsPerRec+" fields per record\n ");

        while (true) {
            try {
                line = in.readLine();
                if (line == null) {
                    break;
                }
                // Tokens are split on whitespace. Each line, blank ones included, must hold at
                // least fieldsPerRec tokens or nextToken throws NoSuchElementException; extra
                // tokens are ignored.
                tokens = new StringTokenizer(line);
                fields = new String[fieldsPerRec];
                textData.addElement(fields);
            } catch (IOException e1) {
                System.out.println("Error reading file: " + fileName +".dat"+e1.toString());
                throw e1;
            } catch (Error e2) {
                System.out.println("Error reading file: " + fileName +".dat"+e2.toString());
            }

            for (int i = 0; i < fieldsPerRec; i++) {
                fields[i] = tokens.nextToken();
                // Statistics are fed in column order, one token per field, as each line is read.
                if (computeStatistics) {
                    d = (AbleField) fieldList.elementAt(i);
                    d.computeStatistics(fields[i]);
                }
            }
            recCount++;
        }

        numRecords = recCount;
        // -1 makes the first getNextRecordIndex call return 0.
        recordIndex = -1;

        System.out.println("\nLoaded " + numRecords + " records into memory.\n");

        // Conversion runs only after every line is read, so categorical fields already know all
        // their values when they are asked for indices.
        getNumericData();

    }

//==================================================================================
//==================================================================================
    // Pass through the database once adding to the statistics
    // and computing the number of records;
    //
    public void initDataFile() 
    {
        AbleField d;
        String[] fields;

        System.out.println("\n Init the Data file " + fileName + "\n");

        // While firstPass is set, each getNextRecordIndex call adds one to numRecords. numRecords
        // and eof are reset here, so counting starts again from zero.
        numRecords = 0;
        eof = false;
        firstPass = true;
        recordIndex = -1; // start counting from the first record.

        textData.removeAllElements();
        numericData.removeAllElements();

        // The slots must exist before getNextRecordBlock, which writes into them in place.
        allocateDataArrays(bufferSize);
        // firstPass is already true, so this first block feeds the statistics.
        getNextRecordBlock(bufferSize);

        // Each call advances one record, counting it and loading the next block when the buffer
        // runs out. Once getNextRecordBlock reaches the end of the file it clears firstPass, and
        // the next wrap past numRecords sets eof.
        do {
	    // New buffer
	    // Statistics are gathered in getNextRecordBlock while firstPass is set.
	    fields = this.getNextTextRecord();
        } while (!eof);

        System.out.println("\nLoaded " + numRecords
	        + " records into memory in blocks of "+bufferSize+"\n");

        try {
            // Rewinds to the mark set by open or reopen, so the first block is read again for
            // normal use.
            in.reset(); // put the input back at the starting point.
        } catch (IOException e1) {
            System.out.println("Error: Can't init data file " + fileName +".dat"+e1.toString());
        }
        getNextRecordBlock(bufferSize);
        // The next call returns record 0 and buffer slot 0.
        recordIndex = -1;

    }

//==================================================================================
//==================================================================================
	protected void allocateDataArrays(int size)
	{
		// Appends size new array pairs; a second call adds that many more slots.
		for (int i = 0; i < size; i++)
		{
			textData.addElement(new String[fieldsPerRec]);
			numericData.addElement(new double[fieldsPerRec]);
		}
		
	}
//==================================================================================
//==================================================================================
    // gets the next block of records into the data buffer
    // if reach the end before having filled it then return
    // position to the start.
    //
    public void getNextRecordBlock(int size) 
    {
        String line = null;
        String[] 		fields = null;
        double[]		data = null;
        int				fIndex;
        AbleField d = null;

        StringTokenizer tokens = null;

        Enumeration	e;


        for (int i = 0; i < size; i++) {
            // Reuses the arrays at slot i, so at least size slots must already exist.
            fields = (String[]) textData.elementAt(i);
            data = (double[]) numericData.elementAt(i);
                
            try {
                line = in.readLine();
                if (line == null) {
                    if (firstPass) {
                        numRecords = numRecords+i-1;
                        firstPass = false;
                        if (size > numRecords) System.out.println("Error: DataSet buffersize is larger than file size!");
                    }
                    // The reader rewinds and the first line fills this slot, so a block fills all
                    // size slots by wrapping around.
                    in.reset(); // move back to start of file
                    line = in.readLine();
                    // A file with no lines stops filling here, and the remaining slots keep their
                    // previous contents.
                    if (line == null) {	// empty file
                        System.out.println("Error: no data in file "+fileName);
                        break;
                    }
                    tokens = new StringTokenizer(line);
                } else {
                    tokens = new StringTokenizer(line);
                }
            } catch (Exception e1) {
                System.out.println("Exception "+e1.toString()+" reading file: " + fileName +".dat");
            }
            	 
            // fill the buffer.
            e = fieldList.elements();
            for (fIndex = 0; fIndex < fieldsPerRec; fIndex++) {
                d = (AbleField) e.nextElement();
                fields[fIndex] = tokens.nextToken();
                // firstPass is cleared before a wrapped line is tokenized, so the first line
                // re-read at the wrap is not counted twice.
                if (computeStatistics && firstPass) d.computeStatistics(fields[fIndex]);
                // Values are converted as each block is filled, so buffered mode needs no
                // getNumericData call.
                data[fIndex] = d.getNumericValue(fields[fIndex]);
            }
        }
        // -1 so that the next increment in getNextRecordIndex lands on slot 0.
        bufferRecordIndex = -1;
    }


//==================================================================================
//==================================================================================
    // Neural nets only understand numeric values. This computes the size of a normalized
    // (0-1) input vector for the current data set
    //
    public int getNormalizedRecordSize()
    {
        int		size = 0;
        Enumeration e;
         e = variableList.elements();
         while (e.hasMoreElements()) {
            // Example: a continuous field (1 slot) and a categorical field with 3 values (3 slots)
            // give 4; fields are summed from variableList.
            size += ((AbleField) e.nextElement()).getNormalizedSize();
        }
        return size;
    }

//==================================================================================
//==================================================================================
    // Convert the text data to numerical values.
    // Call this method if the text data changes
     //
    public void getNumericData()
    {

        int 		fIndex;
        AbleField 	d = null;

        double[] 	floatArray = null;
        String[] 	fieldArray = null;


        Enumeration eRecs,eFields;

        // Replaces numericData with a new Vector holding one double[] per textData row, each token
        // converted by the field for its column.
        numericData = new Vector();

        eRecs = textData.elements();

        while (eRecs.hasMoreElements()) {
	    fIndex = 0;
	    floatArray = new double[fieldsPerRec];
	    eFields = fieldList.elements();
	    fieldArray = (String[]) eRecs.nextElement();
	    while (fIndex < fieldsPerRec) {
		d = (AbleField) eFields.nextElement();
		// Example: a categorical value at index 0 converts to 1.0, while continuous text is just
		// parsed.
		floatArray[fIndex] = (d.getNumericValue(fieldArray[fIndex++]));
	    }
	    numericData.addElement(floatArray);
        }
    }

//==================================================================================
//==================================================================================
    public void generateTranslateTemplate()
            throws IOException
    {
    	AbleFilter 	filter;
    	AbleFilter 	initOut ;

        AbleField f;

        filter = new AbleFilter("GenInFilter");
        initOut = new AbleFilter("GenOutFilter");

        // Every field adds an input template in column order; only fields whose usage text is
        // "output", in any case, add an output template.
        for (int i = 0; i < fieldList.size(); i++) {
	        f = (AbleField) fieldList.elementAt(i);
	        filter.addTemplateRec(f.getInputTranslateTemplate());
	        if (f.getUsageString().equalsIgnoreCase("output")) {
	        	initOut.addTemplateRec(f.getOutputTranslateTemplate());
	        }
        }

        // Example: fileName "iris" writes "irisb.xlt" for outputs and "iris.xlt" for inputs. Call
        // after open so the templates use the gathered statistics.
        initOut.saveToFile(fileName+"b"+".xlt");
        filter.saveToFile     (fileName + ".xlt");

    }
//==================================================================================
//==================================================================================
    // recordIndex tracks the position in the data set. If bufferSize
    // is nonzero then a block of records is read into memory and
    // bufferRecordIndex tracks the position in that block. After the
    // block is processed a new block is read from the file.
    //
    // If bufferSize = 0 then the whole file has already been read
    // into memory and the record index is just incremented. If too
    // many records have been read then it will automatically move
    // back to the beginning.
    //
    protected int getNextRecordIndex()
    {

	// During the first pass numRecords grows by one per call and eof is not checked.
	if (firstPass) numRecords++;
	else {
	    // For example, with numRecords 5, calls return 0, 1, 2, 3 and 4, then 0 again with eof set.
	    if (recordIndex >= numRecords-1) {
		eof = true;
		recordIndex = -1;
	    } else {
		eof = false;
	    }
	}
	recordIndex++;

	if (bufferSize != 0) {
	    // In buffered mode the returned index is a buffer slot; the next block is read once the
	    // last slot has been used, so with bufferSize 2 the slots run 0, 1, refill, 0.
	    if (bufferRecordIndex >= (bufferSize-1)) {
		getNextRecordBlock(bufferSize);
	    }
	    bufferRecordIndex++;
	    return bufferRecordIndex;
	} else {
	    return recordIndex;
	}

    }      

//==================================================================================
//==================================================================================
    public boolean isAllNumericData()
    {

        return allNumericData;
    }

//==================================================================================
//==================================================================================
    public String[] getTextRecord(int i)
    {
        // The index is into textData: a row number in whole-file mode, or a buffer slot in
        // buffered mode.
        return (String[]) textData.elementAt(i);
    }

//==================================================================================
//==================================================================================
    // Return the next record. If end of data reached, will start
    // at beginning again
     //
    public String[] getNextTextRecord()
    {
    	int nextRecordIndex = getNextRecordIndex();
    	// open builds randomIndices in both modes, so randomization can be switched on at any time
    	// after open.
    	if (randomizeData) 
    		nextRecordIndex = (randomIndices[nextRecordIndex]);
    	return (String[]) textData.elementAt(nextRecordIndex);
    }

//==================================================================================
//==================================================================================
    public double[] getNumericRecord(int i)
    {
        return (double[]) numericData.elementAt(i);
    }

//==================================================================================
//==================================================================================
    // Return the next record. If end of data reached, will start
    // at beginning again
    //
    public double[] getNextNumericRecord() {
      // Uses the same position counter as getNextTextRecord, so calling both advances the position
      // twice.
      int nextRecordIndex = getNextRecordIndex();
      if (randomizeData) 
		  nextRecordIndex = randomIndices[nextRecordIndex];

      return (double[]) numericData.elementAt(nextRecordIndex);
    }
//==================================================================================
//==================================================================================
    public void setBufferSize(int size)
    {
        // Must be set before open: 0 loads the whole file, and any other value selects buffered
        // reading with that many rows.
        bufferSize = size;
    }

//==================================================================================
//==================================================================================
    public int getBufferSize()
    {
        return bufferSize;
    }

//==================================================================================
//==================================================================================
    public Vector getFieldList()
    {
        // Returns the live Vector, so changes made to it affect this data set.
        return fieldList;

    }

//==================================================================================
//==================================================================================
    private void generateRandomIndices(int size) {
        randomIndices = new int[size];
        // Starts from the identity, then makes size swaps of two independently chosen random
        // positions, which may coincide; size 0 gives an empty table.
        for (int i=0;i<size;i++) {
            randomIndices[i] = i;
        }
        for (int j=0;j<size;j++) {
	    int i = (int)(Math.random()*size);
	    int n = (int)(Math.random()*size);
	    int t = randomIndices[i];
	    randomIndices[i] = randomIndices[n];
	    randomIndices[n] = t;
       }
   }


//==================================================================================
//==================================================================================
    public void setRandomizeData(boolean random)
    {
    	// Read on every getNext call, so the change takes effect on the next record.
    	randomizeData = random;
    }

//==================================================================================
//==================================================================================
    public boolean getRandomizeData()
    {
    	return randomizeData;
    }

//==================================================================================
//==================================================================================
    public String toString()
    {


        StringBuffer s = new StringBuffer();

        s.append("fileName = "+fileName+"\n");
        s.append("numRecords = "+numRecords+"\n");
        s.append("randomizeData = "+randomizeData+"\n");
        s.append("allNumericData = "+allNumericData+"\n");
        s.append("computeStatistics = "+computeStatistics+"\n");
        s.append("bufferSize = "+bufferSize+"\n");
        s.append("fieldsPerRec = "+fieldsPerRec+"\n");
        s.append("recordIndex = "+recordIndex+"\n");
        s.append("bufferRecordIndex = "+bufferRecordIndex+"\n");

        return s.toString();
    }




}
