package com.ibm.able.data;

import com.ibm.able.beans.filter.AbleTranslateTemplate;

import java.util.Map;

/**
 * A field is a placeholder for a data item used in a rule.
 **/
public class AbleGenericField extends AbleGenericVariable implements AbleField
{
	/**
	 * Copyright notice for this class.
	 */
	static final String COPYRIGHT =
	 " Licensed Materials - Property of IBM, 5722-SS1" +
	 " (C) COPYRIGHT 1999, 2003" +
	 " All Rights Reserved." +
	 " US Government Users restricted Rights - Use, Duplication or Disclosure" +
	 " restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Serial version UID so that this class may be serialized.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	protected int usage = AbleData.IgnoreUsage;
	/**
	 * Stays 0 until setColumn is called; nothing here checks the index.
	 */
	protected int column = 0;


	/**
	 * AbleGenericField constructor.
	 */
	public AbleGenericField(AbleFieldDefinition def)
	{
		// The definition must not be null; its name becomes the variable name and its usage type
		// replaces the default of 2.
		super(def.getName());
		usage = def.getUsageType();
	} // End AbleGenericField constructor.


	/**
	 * Returns name of the generic field.
	 */
	public String getName()
	{
		return super.getName();
	} // End getName method.


	/**
	 * Returns a null object for the translate template.
	 */
	public AbleTranslateTemplate getInputTranslateTemplate()
	{
		return (AbleTranslateTemplate)null;
	} // End getInputTranslateTemplate method.


	/**
	 * Returns a null object for the translate template.
	 */
	public AbleTranslateTemplate getOutputTranslateTemplate()
	{
		return (AbleTranslateTemplate)null;
	} // End getOutputTranslateTemplate method.


	/**
	 * Returns the data type string of the generic variable type.
	 */
	public String getDataTypeString()
	{
		// Type 16 is reported whatever value the field holds.
		return AbleData.DataType(AbleData.GenericVariable);
	} // End getDataTypeString method.


	/**
	 * Returns the usage type string.
	 */
	public String getUsageString()
	{
		return AbleData.UsageTypeString(usage);
	} // End getUsageString method.


	/**
	 * Returns the usage type constant value, as defined in the AbleData class.
	 * @return usage type
	 */
	public int getUsage()
	{
		return usage;
	} // End getUsage method.


	/**
	 * Sets the usage type from a string.
	 * @param usage as string
	 */
	public void setUsage(String usage)
	{
		// The string is converted through AbleData.UsageType, so the stored code is whatever that
		// mapping returns for it.
		this.usage = AbleData.UsageType(usage);
	} // setUsage method.


	/**
	 * Sets the column position of this field.
	 * @param col column index.
	 */
	public void setColumn(int col)
	{
		column = col;
	} // End setColumn method.


	/**
	 * Returns the column number.
	 */
	public int getColumn()
	{
		return column;
	} // End getColumn method.


	/**
	 * Does nothing; no statistics are kept for generic fields.
	 * @param inValue      Input value.
	 */
	public void computeStatistics(Object inValue)
	{
	} // End computeStatistics.


	/**
	 * Returns double value.
	 */
	public double getNumericValue(Object inValue)
	{
		// Generic values have no numeric form, so NaN is returned for every input; callers must
		// test with Double.isNaN, since NaN compares unequal to everything.
		return Double.NaN;
	} // End getNumericValue method.


	/**
	 * Returns the normalized size, which is always 1.
	 */
	public int getNormalizedSize()
	{
		// A generic field always takes one slot when normalized.
		return 1;
	} // End getNormalizedSize method.


	/**
	 * Returns a null map.
	 */
	public Map getMap()
	{
		return (Map) null;
	} // End getMap method.


	/**
	 * Returns fixed string of Copyright Notice.
	 */
	public static String Copyright()
	{
		return "(C) Copyright IBM Corporation 1999, 2003.";
	} // End Copyright.

} // End AbleGenericField class.
