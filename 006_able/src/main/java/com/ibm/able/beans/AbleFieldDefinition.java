/*
 * Holds a field's name with its data type and usage, kept both as the given strings and as the
 * integer codes that AbleData derives from them in the constructor.
 */
package com.ibm.able.beans;

import com.ibm.able.data.AbleData;

import java.io.Serializable;

/**
 * Definition of a data field: its name, data type and usage.
 */

public class AbleFieldDefinition implements Serializable {

    protected String name;
    protected String dataTypeString;
    protected String usageString;
    protected int dataType;
    protected int usageType;

    public AbleFieldDefinition (String name, String dataTypeString, String usageString) {
        this.name = name;
        this.dataTypeString = dataTypeString;
        this.usageString = usageString;
        // Both codes are computed once here and are not recomputed, since the strings have no
        // setters.
        dataType = AbleData.DataType (this.dataTypeString);
        usageType = AbleData.UsageType (this.usageString);
    }

    public String getName () {
        return name;
    }

    public int getDataType () {
        return dataType;
    }

    public int getUsageType () {
        return usageType;
    }

    public String getDataTypeString () {
        return dataTypeString;
    }

    public String getUsageString () {
        return usageString;
    }

    /**
     * For example, a field named age gives "age", then its type string, then its usage string,
     * separated by single spaces.
     */
    public String toString () {
        return name + " " + dataTypeString + " " + usageString;
    }
}
