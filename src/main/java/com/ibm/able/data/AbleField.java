/*
 * Declares the contract for a data field: its name, data-type and usage strings, a usage code and
 * column position, input and output translate templates, statistics computed from supplied data,
 * conversion of a data object to a number, a normalized size and a map. The interface holds no
 * state of its own.
 */
package com.ibm.able.data;

import com.ibm.able.beans.filter.AbleTranslateTemplate;

import java.util.Map;

public interface AbleField 
{
	static final String 	COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public String	getName();
	
	public AbleTranslateTemplate getInputTranslateTemplate();
	public AbleTranslateTemplate getOutputTranslateTemplate();
	
	public String	getDataTypeString();
	public String	getUsageString();
	public int		getUsage();
	public void		setUsage(String usage);
	public String	getStringValue() throws AbleDataException;
	
	public void		setColumn(int column);
	public int		getColumn();
	
	public void		computeStatistics(Object data);
	
	public double   getNumericValue(Object data);
	public int		getNormalizedSize();
	
	public Map      getMap();
}
