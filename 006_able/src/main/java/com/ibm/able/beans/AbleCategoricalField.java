/*
 * Turns a column of text values into numeric codes and translate templates. computeStatistics
 * registers each new string in the inherited value list and in table, which maps the string to a
 * code string. getNumericValue returns a one-based position from that list.
 * getInputTranslateTemplate builds an input template whose operator uses table, and first rewrites
 * table to "0"/"1" codes when exactly two values were seen. getOutputTranslateTemplate inverts
 * table for usage 1 fields, so if it runs after remapping it inverts the 0/1 codes.
 */
package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//==================================================================================
//==================================================================================
public class AbleCategoricalField extends AbleCategoricalVariable implements AbleField {

    final static long serialVersionUID = 1999100100000000001L;
    /**
     * Copied from the field definition; 1 and 2 choose different template settings below, and
     * getUsageString turns it into the text AbleDataSet compares with "output".
     */
    protected int usage;
    /**
     * Column position in the data file, set by AbleDataSet.loadDataFileDefinition through
     * setColumn.
     */
    protected int column = 0;
    /**
     * Maps each distinct input string to a code string: the value list size read just after it was
     * added, or "0"/"1" once remapTable has run.
     */
    protected Hashtable table;

//==================================================================================
//==================================================================================
    AbleCategoricalField (AbleFieldDefinition f ) {
	    // Only the name comes from the definition; the value list starts empty and is filled by
	    // computeStatistics.
	    super (null, null, 0, f.getName(), new Vector());
	    table = new Hashtable();
	    this.usage = f.getUsageType();
	}
	
//==================================================================================
//==================================================================================
    public void computeStatistics( String input) {
	// Each distinct string is registered once, so repeated inputs leave list and table unchanged.
	// If addValue throws, the error is printed and the string still gets a table entry with the
	// current list size.
	if (!table.containsKey(input)) {
	    try {
		addValue(input);
	    } catch (AbleDataException e) {
		System.out.println("Error: "+e.toString());
	    }
	    // Example: if the list grows by one per new string, "red" and then "blue" are stored as
	    // "1" and "2".
	    table.put(input, String.valueOf(myValueList.size()));
	}
    }
	
//==================================================================================
//==================================================================================
    public double getNumericValue (String input) 
    {
	    int ival = 0;
	    try {
	    	// Adds one to the index from getIndexOf, so an index of 0 gives 1.0; if getIndexOf
	    	// throws, ival stays 0 and 0.0 is returned.
	    	ival = this.getIndexOf (input) + 1;
	    } catch (AbleDataException e) {System.out.println("Error: "+e.toString());}
	    return ((double) ival);		    
    }

//==================================================================================
//==================================================================================
    public int getNormalizedSize ( ) 
    {
	    // One normalized slot per distinct value seen, so a field with three categories adds 3 to
	    // AbleDataSet.getNormalizedRecordSize.
	    return myValueList.size();
    }

//==================================================================================
//==================================================================================
    public AbleTranslateTemplate getInputTranslateTemplate()
    {
	    AbleTranslateTemplate  temp;
	    
	    // Usage 1 and other usages differ only in the second constructor argument; the last
	    // argument is the number of distinct values.
	    if (this.usage == 1) {
		temp = new AbleTranslateTemplate( myName, 1,
						1, 2,
						1,
						4,
						myValueList.size());
	    } else {
		  temp = new AbleTranslateTemplate( myName, 0,
										  1, 2,
										  1,
										  4,
										  myValueList.size());
	    }
	    
	    // two-valued fields collapse to a single 0/1 output
	    if (table.size() == 2) {
	    	// remapTable rewrites table in place, so the operator below and any later
	    	// getOutputTranslateTemplate call see the 0/1 codes.
	    	remapTable();
	    	temp.setOutLength(1);
	    } 
	    temp.setOperator(new AbleTranslateOperator( 30,
							table, "0", true ));

	    // Usage 2 is also recorded on the template itself; usage 1 reaches the template only
	    // through the constructor argument.
	    if (this.usage == 2) {
	    	temp.setUsage(2);
	    }
	    
	    return temp;
    }
    
//==================================================================================
//==================================================================================
    // Maps a "no"/"off" value to "0" and the other value to "1".
    private void remapTable() {

    	// Called only when table holds exactly two keys, so the single pass reads both. Which key
    	// comes first is decided by Hashtable enumeration order, not by the order the values were
    	// first seen.
    	Enumeration eKeys = table.keys();
    	while (eKeys.hasMoreElements()) {
    		String key = (String) eKeys.nextElement();
    		String val = (String) eKeys.nextElement();
 
    		// Example: keys "Off" and "On" give "Off" the code "0" and "On" the code "1", because
    		// the match ignores case.
    		if (key.equalsIgnoreCase("no") || key.equalsIgnoreCase("off")) {
    			table.put(key, "0");
    			table.put(val, "1");
    		} else if (val.equalsIgnoreCase("no") || val.equalsIgnoreCase("off")) {
    			table.put(val, "0");    			
    			table.put(key, "1");
    		} else {
    			// Neither value is "no" or "off": whichever key the enumeration returned first
    			// gets "0".
    			table.put(key, "0");
    			table.put(val, "1");
    		}
    	}
    }
//==================================================================================
//==================================================================================
    public AbleTranslateTemplate getOutputTranslateTemplate()
    {
    	AbleTranslateTemplate temp;
    	// Only usage 1 fields produce an output template; any other usage returns null.
    	if (this.usage == 1)
    	{
	    	// declare symbolic output
	    	temp = new AbleTranslateTemplate( 	this.myName, 			0,
			       								1,	4,
			       								myValueList.size(), 	2,
			       								1);
    
			    // build hashtab reverse mapping
			    Hashtable		tmpTable;
			    // Inverts table so codes map back to the original strings; after remapping, for
			    // example, "0" maps back to "off".
			    tmpTable = new Hashtable();
			    Enumeration e = table.keys();
			    while (e.hasMoreElements()) {
					String	item;
					item = (String)e.nextElement();
					tmpTable.put( (String)table.get(item), item );
			    }
			
			    temp.setPreOperator( new AbleTranslateOperator( 17, null));
			    temp.setOperator( new AbleTranslateOperator(	30,
							     							tmpTable, "unknown", true));	

    	} else {
    		return null;
    	}
	    return temp;
    }
//==================================================================================
//==================================================================================
    public void setColumn(int c) {
	    this.column = c;
    }

//==================================================================================
//==================================================================================
    public int getColumn() {
	    return column;
    }

//==================================================================================
//==================================================================================
    public String getDataTypeString( ) 	{  return AbleData.DataType(myDataType); }

//==================================================================================
//==================================================================================
    public String getUsageString( )		{ return AbleData.UsageTypeString(usage); }

}
