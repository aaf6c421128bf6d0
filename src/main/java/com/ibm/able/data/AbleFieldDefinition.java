/*
 * Holds one field's name together with its data type and usage, each kept both as the string
 * passed in and as an int code that AbleData decodes once in the constructor.
 */
package com.ibm.able.data;

import java.io.Serializable;

/**
 * Definition of a data field: its name, data type and usage.
 */
public class AbleFieldDefinition implements Serializable
{
	static final String 	COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	
	
	protected String	name;
	protected String	dataTypeString;
	protected String	usageString;
	/**
	 * Code that AbleData.DataType returns for dataTypeString; no method here changes it later, so
	 * it stays in step with the string.
	 */
	protected int		dataType;
	/**
	 * Code that AbleData.UsageType returns for usageString, kept fixed after construction in the
	 * same way.
	 */
	protected int		usageType; 
	protected static final long serialVersionUID = 2452313084010095275L;
	
/**
 * constructor
 *
 */
	public AbleFieldDefinition(String name, String type, String usage)
	{
		this.name = name;
		
		dataTypeString = type;
		usageString = usage;
		
		// Decode the data type
		dataType = AbleData.DataType(dataTypeString);
		
		// Decode the usage type
		usageType = AbleData.UsageType(usageString);
	}

	public String getName()
	{
		return name;
	}
	
	public int getDataType()
	{
		return dataType;
	}
	
	public int getUsageType()
	{
		return usageType;
	}
	
	public String getDataTypeString()
	{
		return dataTypeString;
	}

	public String getUsageString()
	{
		return usageString;
	}

	public String toString()
	{
		// Space-separated name, type string and usage string; for example, name x, type t and
		// usage u give "x t u".
		return name + " " + dataTypeString + " " + usageString;
	}
	
	public static String	Copyright() { return "(C) Copyright Example Vendor 1999, 2003."; }
}
