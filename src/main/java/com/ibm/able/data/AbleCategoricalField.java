package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import com.ibm.able.beans.filter.AbleFilter;

/**
* This object describes the categories of an AbleCategoricalVariable.
* 
*/
public class AbleCategoricalField extends AbleCategoricalVariable implements AbleField
{
	static final String COPYRIGHT = " Licensed Materials - Property of Acme Systems, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	static final long serialVersionUID = 1999100100000000001L;
    /**  Holds value for property usage.   */
    protected int usage;

    protected int column = 0;
    protected Hashtable table;

    /**
    * Creates a new AbleCategoricalField from the given AbleFieldDefinition
    */
    public AbleCategoricalField(AbleFieldDefinition def)
    {
        super (def.getName(), new Vector());
        table = new Hashtable();
        usage = def.getUsageType();
    }

    /**
     * Computes statistes for the categorical field.
     * @param inValue Object
     */
    public void computeStatistics(Object inValue)
    {
        // Values are keyed by their string form, so null becomes the key "null" and 1 and "1"
        // collide.
        String lclValue = String.valueOf(inValue);

        if (!table.containsKey(lclValue)) {
            try {
                addValue(lclValue);
            }
            catch (AbleDataException ex) {
				com.ibm.able.Able.MessageLog.text(Able.MSG_ERROR,this,"computeStatistics",ex.getLocalizedMessage());
                if (Able.TraceLog.isLogging()) {
                	Able.TraceLog.exception(Able.TRC_LOW,this,"computeStatistics",ex);
                }
            }
            // The stored code is the list size after adding, making codes 1-based; for the third
            // distinct value the code is "3". The entry is written even if addValue failed, in
            // which case it repeats the previous size.
            table.put(lclValue, String.valueOf(myValueList.size()));
        }
    }


    /**
     * Returns the index number of the value searched for.
     * The index is 1-based and the search is case sensitive.
     * If the item cannot be found, return 0.
     */
    public double getNumericValue(Object inValue)
    {
        String lclValue = String.valueOf(inValue);
        int index = 0;
        try {
            // A value not found is expected to give index -1 here, which becomes 0; the first
            // category gives 1.
            index = getIndexOf(lclValue) + 1;
        }
        catch (AbleDataException ex) {
			com.ibm.able.Able.MessageLog.text(Able.MSG_ERROR,this,"getNumericValue",ex.getLocalizedMessage());
            if (Able.TraceLog.isLogging()) {
               	Able.TraceLog.exception(Able.TRC_LOW,this,"getNumericValue",ex);
            }
        }
        return index;
    }

    /**
     * The size of the normalized, numeric field.  If there are 'n' categories then
     * the normalized size will be 'n'.
     */
    public int getNormalizedSize()
    {
        return myValueList.size();
    }

    /**
     * Return the input transform for a CategoricalField.
     */
    public AbleTranslateTemplate getInputTranslateTemplate()
    {
    	AbleTranslateTemplate xlt;
	    if (usage == AbleData.OutputUsage) {
	        xlt = new AbleTranslateTemplate(myName,
	            AbleFilter.XOUTPUT,
	            1,
	            AbleFilter.XSYMBOL,
	            1,
	            AbleFilter.XONEOFNCODE,
	            myValueList.size());
	    }
	    else {
	        xlt = new AbleTranslateTemplate(myName,
	            AbleFilter.XINPUT,
	            1,
	            AbleFilter.XSYMBOL,
	            1,
	            AbleFilter.XONEOFNCODE,
	            myValueList.size());
	    }
	
	    // Unmatched inputs translate to "0" by default.
	    AbleTranslateOperator oper = new AbleTranslateOperator(AbleFilter.TABLE, table, "0", true);
	
	    // Re-map the 'table' if appropriate.
	    if (remapTable(usage == AbleData.OutputUsage) && usage != AbleData.OutputUsage) {
	        xlt.setOutLength(1);
	        xlt.setOutType(AbleFilter.XBINCODE);
	        oper.setDefaultOutSymbol("0.5");
	    }
	
	    xlt.setOperator(oper);
        if (usage == AbleData.IgnoreUsage) {
            // Change the input template to gauge
            xlt.setUsage(usage);
        }

		return xlt;
    }


    /**
     * Re-maps common categories to 0 and 1 for Neural Networks.
     * @return boolean indicating that the re-map was completed
     * @param outputField boolean
     */
    private boolean remapTable(boolean outputField)
    {
        // Only exactly two categories can be remapped; any other count leaves the table untouched.
        if (table.size() != 2) {
            return false;
        }

        // Non-output fields map the pair to 0 and 1, output fields to 1 and 2, the negative word
        // always taking the lower code, e.g. NO to "1" and YES to "2" for output.
        String[] values = {"0", "1"};
        if (outputField) {
            values[0] = "1";
            values[1] = "2";
        }
        String  key1, key2;
        Enumeration keys = table.keys();
        key1 = (String)keys.nextElement();
        key2 = (String)keys.nextElement();

        Vector v = new Vector();
        // The pair is compared case-insensitively, so "Yes" and "no" match; the original keys are
        // kept when the table is refilled.
        v.addElement(key1.toUpperCase());
        v.addElement(key2.toUpperCase());

        // Check for NO and YES
        if ( v.contains("NO") && v.contains("YES") ) {
            table.clear();
            if (key1.equalsIgnoreCase("no")) {
                table.put(key1, values[0]);
                table.put(key2, values[1]);
            }
            else {
                table.put(key2, values[0]);
                table.put(key1, values[1]);
            }
        }
        // Check for ON and OFF
        else if (v.contains("ON") && v.contains("OFF")) {
            table.clear();
            if (key1.equalsIgnoreCase("off")) {
                table.put(key1, values[0]);
                table.put(key2, values[1]);
            }
            else {
                table.put(key2, values[0]);
                table.put(key1, values[1]);
            }
        }
        // Check for TRUE and FALSE
        else if (v.contains("TRUE") && v.contains("FALSE")) {
            table.clear();
            if (key1.equalsIgnoreCase("false")) {
                table.put(key1, values[0]);
                table.put(key2, values[1]);
            }
            else {
                table.put(key2, values[0]);
                table.put(key1, values[1]);
            }
        }
        // Check for 0 and 1
        else if (v.contains("0") && v.contains("1")) {
            table.clear();
            if (key1.equalsIgnoreCase("0")) {
                table.put(key1, values[0]);
                table.put(key2, values[1]);
            }
            else {
                table.put(key2, values[0]);
                table.put(key1, values[1]);
            }
        }
        else {
            return false;
        }
        return true;
    }


    /**
     * Return the output transform (if  appropiate).
     */
    public AbleTranslateTemplate getOutputTranslateTemplate()
    {
        AbleTranslateTemplate xlt = null;

        // Only output fields get an output template; all other usages return null.
        if (usage == AbleData.OutputUsage) {
            xlt = new AbleTranslateTemplate(myName,
                AbleFilter.XINPUT,
                1,
                AbleFilter.XONEOFNCODE,
                myValueList.size(),
                AbleFilter.XSYMBOL,
                1);

            AbleTranslateOperator preOper = new AbleTranslateOperator(AbleFilter.MAXUV, null);

            xlt.setPreOperator(preOper);

            Hashtable inverseTable = new Hashtable();

            // Create the inverse table
            Enumeration keys = table.keys();
            String key, value;

            // The inverse map assumes codes are unique; if two categories share a code, the later
            // enumerated one wins.
            while (keys.hasMoreElements()) {
                key = (String)keys.nextElement();
                value = (String)table.get(key);
                inverseTable.put(value, key);
            }

            AbleTranslateOperator oper = new AbleTranslateOperator(AbleFilter.TABLE, inverseTable,
                        "unknown", true);

            xlt.setOperator(oper);
        }

        return xlt;
    }

    /**
     * Set the column of the data from which this categorical
     * originates.
     */
    public void setColumn(int col)
    {
        column = col;
    }

    /**
     * Get the column of the data from which this categorical
     * originates.
     */
    public int getColumn()
    {
        return column;
    }


    /**
     * Return a String describing the data type of this field.
     * @return String
     */
    public String getDataTypeString()
    {
        return AbleData.DataType(myDataType);
    }

    /** Returns the usage type string
    * @return String
    */
    public String getUsageString()
    {
        return AbleData.UsageTypeString(usage);
    }

    /**
     * Getter for property usage.
     * @return Value of property usage.
     */
    public int getUsage()
    {
        return usage;
    }

    /**
     * Setter for property usage.
     * @param usage New value of property usage.
     */
    public void setUsage(String usage)
    {
        this.usage = AbleData.UsageType(usage);
    }

    /*************************************************************
    *
    * Returns the category translation map for this field. Map
    * keys are the category values, and each map value is the
    * corresponding number. I.e. map[category] = number
    */
    public Map getMap() {
        // Returns a shallow copy, so changes to the map do not alter this field's table.
        return (Hashtable) table.clone();
    }

    /**
     * Return the copyright message.
     * @return String
     */
    public static String Copyright()
    {
        return "(C) Copyright Acme Systems 1999, 2003.";
    }
}
