package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AbleCategoricalField extends AbleCategoricalVariable implements AbleField
{
	static final long serialVersionUID = 1999100100000000001L;
	protected int column = 0;
	protected int usage;
	protected Hashtable table = new Hashtable(); /* Key = categorical value*/

	/**
	 * AbleCategoricalField constructor creates a categorical field
	 * 
	 */
	AbleCategoricalField(AbleFieldDefinition aField)
	{
			// The value list starts empty and grows as computeStatistics sees new values.
			super(null, null, 0,  aField.getName(), new Vector());
			// The usage type decides which translate templates are built, and whether an output
			// template exists at all.
			this.usage = aField.getUsageType();
	}
		
	/**
	 * computeStatistics in the categorical field doesn't have statistics to compute because there is no
	 *   numeric representation.  It is strictly symbolic data.  Each new value is added to the value list
	 *   and mapped to its position.
	 * 
	 * @param value       The String value to compute stats on
	 */
	public void computeStatistics(String value)
	{
		// Each distinct value is added once, so repeated values keep the position they were first
		// given.
		if (!table.containsKey(value))
		{	// add to table and ValueList
				try {
					super.addValue(value);
				}
				catch (AbleDataException ade )
				{
					System.out.println( "Error: " + ade.toString());
				}
			// This runs after addValue, so the stored position is 1-based: the first value "red"
			// maps to "1" and the second, "blue", to "2".
			table.put(value, String.valueOf(super.myValueList.size()));
		}
		return;
	}

	/**
	 * getNumericValue
	 * 
	 * @param value       The String value in the field
	 * @return double 	 Returns the double value that equates to the String in the field
	 */
	public double getNumericValue(String value)
	{
		// If the value is not found, this stays 0, which matches the "0" default the input
		// operator uses for unmapped values.
		int retPos = 0;
		try
		{
			// The index is zero-based, so add one to match the positions stored in table.
			retPos = super.getIndexOf(value) + 1;	//get position in myValueList
		}
		catch (AbleDataException ade )
		{
			System.out.println( "Error: " + ade.toString());
		}
		return retPos;
	}

	/**
	 * getNormalizedSize returns the size the field will be after normalization
	 * @return int       The size the field will be post normalization
	 */
	public int getNormalizedSize()
	{
		return super.myValueList.size();
	}

	public AbleTranslateTemplate getInputTranslateTemplate()
	{
		AbleTranslateTemplate template;
		// Both branches build the same operator over table and differ only in the second template
		// argument.
		if (this.usage == 1)
		{
			template = new AbleTranslateTemplate(myName, 1, 1, 2, 1, 4,  super.myValueList.size());
			// With exactly two values, the field is narrowed to a single output of length 1.
			if( this.table.size() == 2)
			{	// Two-valued field: map No/Off to 0 and the other value to 1
				// This rewrites table in place, so the output template built afterward also sees
				// the remapped codes.
				remapTable();
				template.setOutLength(1);
			}
			template.setOperator(new AbleTranslateOperator(30, this.table, "0", true));
		}
		else	
		{
			template = new AbleTranslateTemplate(myName, 0, 1, 2, 1, 4,  super.myValueList.size());
			if( this.table.size() == 2)
			{	// Two-valued field: map No/Off to 0 and the other value to 1
				remapTable();
				template.setOutLength(1);
			}
			template.setOperator(new AbleTranslateOperator(30, this.table, "0", true));
		}
			
		
		// Usage 2 is recorded on the template whatever branch built it.
		if (this.usage == 2)
			template.setUsage(2); 
		return template;
	
	}

	public AbleTranslateTemplate getOutputTranslateTemplate()
	{
		AbleTranslateTemplate template;
		// Only usage 1 gets an output template; every other usage returns null.
		if (this.usage == 1)
		{
			// Change numeric back to name (string)
			template = new AbleTranslateTemplate(myName, 0, 1,  4, super.myValueList.size(),  2, 1);
			// This inverts table from value to position into position to value, so the positions
			// can be turned back into names.
			Hashtable retTable = new Hashtable();
			Enumeration keys = table.keys();
			while (keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();
				retTable.put((String) table.get(key), key);
			}
			template.setPreOperator(new AbleTranslateOperator(17, null));
			// A position missing from retTable becomes "unknown".
			template.setOperator(new AbleTranslateOperator(30, retTable, "unknown", true));
			return template;
		}
		return null;
	}

	public void setColumn(int column)
	{
		this.column = column;
	}

	public int getColumn()
	{
		return column;
	}
	
	public String getDataTypeString() {
		return AbleData.DataType(this.myDataType);
	}
	
	public String getUsageString() {
		return AbleData.UsageTypeString(this.usage);
	}
	
	private void remapTable()
	{
		Enumeration keys = table.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			String data = (String) keys.nextElement();
			if (key.equalsIgnoreCase("no")  || key.equalsIgnoreCase("off"))
			{
				table.put((String) key, "0");
				table.put((String) data, "1");
			}
			else
				if (data.equalsIgnoreCase("no")  || data.equalsIgnoreCase("off"))
				{
					table.put((String) data, "0");
					table.put((String) key, "1");
				}
		}
	}

}
