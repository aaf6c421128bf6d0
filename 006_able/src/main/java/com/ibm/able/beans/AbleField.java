package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleDataException;

/**
 * A data field with a name, data type, usage, column position
 * and input and output translate templates.
 */

public interface AbleField {

    /**
     * Name, column and templates describe one field of a record.
     */
    public String getName ();

    public AbleTranslateTemplate getInputTranslateTemplate ();

    public AbleTranslateTemplate getOutputTranslateTemplate ();

    public String getDataTypeString ();

    public String getUsageString ();

    public String getStringValue () throws AbleDataException;
    
    public void setColumn (int column);

    public int getColumn ();

    /**
     * Called once per value seen, so statistics build up over the data.
     */
    public void computeStatistics (String value);

    public double getNumericValue (String value);

    /**
     * The field's size after normalization. It can differ from one column.
     */
    public int getNormalizedSize ();
}
