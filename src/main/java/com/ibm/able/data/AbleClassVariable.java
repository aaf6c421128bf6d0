package com.ibm.able.data;

import java.util.Vector;

/**
  * A <code>Class</code> <code>AbleTypedVariable</code>.
*/
public class AbleClassVariable
	extends AbleTypedVariable
{
	static final String COPYRIGHT =
		" Licensed Materials - Property of Northwind Labs, " + "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	static final long serialVersionUID = 2001022000000000001L;

	static String clsNm = "AbleClassVariable";

	/** <code>AbleClassVariable</code> constructor.
	  * Construct an ArlClassVariable with its
	  * variable name and initial value.
	  * @param theVariableName name of the variable.
	  * @param theClass its initial value and class type {@link java.lang.Class Class}.
	*/
	public AbleClassVariable(String theVariableName, Class theClass)
	{
		// Both scope flags are true and the type name is the class name, e.g. java.lang.String. A
		// null class throws NullPointerException here.
		super(theVariableName, true, true, theClass, theClass.getName(), new Vector());
	}
	/**
	 * Presentation of variable as initialized variable in Able Rule Language.
	 * @return <code>String</code> the  <code>AbleClassVariable</code> in ARL form.
	 */
	public String arlDclString()
	{
		// Writes nothing into ARL or XML declaration output.
		return "";
	}
	/**
	 * Presentation of variable as initialized variable in XML form.
	 * @return <code>String</code> the  <code>AbleClassVariable</code> in XML form.
	 */
	public String xmlDclString()
	{
		return "";
	}
}
