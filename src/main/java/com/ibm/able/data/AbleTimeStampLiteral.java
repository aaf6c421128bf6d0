package com.ibm.able.data;

import com.ibm.able.Able;

/**
 * A literal holding a Calendar; comparisons use its epoch milliseconds.
 */
public class AbleTimeStampLiteral extends AbleLiteral implements java.io.Serializable 
{

static final java.lang.String COPYRIGHT
	= " Licensed Materials - Property of Example Corp, 5722-SS1 "
	+ "(C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users "
	+ "restricted Rights - Use, Duplication or Disclosure restricted by "
	+ "GSA ADP Schedule Contract with Example Corp.";

//Serialization code:
static final long serialVersionUID = 2000080100000000001L;

static final String clsNm = "AbleTimeStampLiteral";

protected java.util.Calendar myValue;

/**
 * Constructs a timestampLiteral for the specified calendar.
 * @param   theValue  The initial value.
 */
public AbleTimeStampLiteral(java.util.Calendar theValue)
	{
	// The given Calendar is stored as is, so later changes to it also change this literal.
	myValue = theValue;
	}

/**
 * Constructs a timestampLiteral for the specified literal.
 * @param   theValue  The initial value String.
 */
public AbleTimeStampLiteral(String theValue)
  throws AbleDataException
  {
  // The parse uses the default-locale SimpleDateFormat pattern, the same one formatDateAndTime
  // writes, so formatted text can be read back.
  java.text.SimpleDateFormat lclFormatter = new java.text.SimpleDateFormat();
  java.text.ParsePosition lclPos = new java.text.ParsePosition(0);
  // On unparseable input parse returns null rather than throwing; that is reported as a data error.
  java.util.Date lclCurrentTime = lclFormatter.parse(theValue, lclPos);
  if (lclCurrentTime == null)
    throw new AbleDataException(Able.NlsMsg("Ex_CalendarLibNullDateString"));
  java.util.Calendar lclCalendar = java.util.Calendar.getInstance();
  lclCalendar.setTime(lclCurrentTime);
  myValue = lclCalendar;
  }

/**
 * @return      the boolean value represented by this literal.
 * @exception   AbleDataException occurs when this literal cannot be evaluated,
 * 				for example there is no appropriate coercion.
 */
public boolean getBooleanValue()
  throws AbleDataException
	{
	// Always true, whatever the timestamp.
	return true;
	}

/**
 * @return      the fuzzy number represented by this literal.
 * @exception   AbleDataException occurs when this literal cannot be evaluated,
 * 				for example there is no appropriate coercion.
 */
public AbleFuzzySet getFuzzyValue()
  throws AbleDataException
	{
	throw new AbleDataException(
		Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy",
			new Object[]{ clsNm }));
	}

/**
 * @return      the generic value represented by this literal.
 * @exception   AbleDataException occurs when this literal cannot be evaluated,
 * 				for example there is no appropriate coercion.
 */
public Object getGenericValue()
  throws AbleDataException
	{
	return myValue;
	}

/**
 * @return      the number represented by this literal.
 * @exception   AbleDataException occurs when this literal cannot be evaluated,
 * 				for example there is no appropriate coercion.
 */
public double getNumericValue()
  throws AbleDataException
	{
	// Milliseconds since the epoch, as a double.
	return myValue.getTime().getTime();
	}

/**
 * @return      the string representation of this literal's value.
 * @exception   AbleDataException occurs when this literal cannot be evaluated,
 * 				for example there is no appropriate coercion.
 */
public String getStringValue()
  throws AbleDataException
	{
	// Calendar.toString gives a diagnostic dump, not the formatted date used by arlCRdString.
	return myValue.toString();
	}

/**
 * @return      the value represented by this literal.
 * @exception   AbleDataException occurs when this literal cannot be evaluated,
 * 				for example there is no appropriate coercion.
 */
public AbleLiteral getValue()
  throws AbleDataException
	{
	return this;
	}

// cached class object for java.util.Calendar
static Class calendarClass;

/**
 * @see AbleVariable#getDataTypeClass
 */
public Class getDataTypeClass()
	{
	return ((calendarClass==null) ? (calendarClass=classForName("java.util.Calendar")) : calendarClass);
	}

/**
 * @see AbleVariable#getDataTypeClassName
 */
public String getDataTypeClassName()
	{
	return ((calendarClass==null) ? (calendarClass=classForName("java.util.Calendar")) : calendarClass).getName();
	}

/**
 * @see AbleLiteral#arlCRdString
 */
public String arlCRdString()
	{
	// The date is formatted with the default pattern, so the string contains no seconds and loses
	// precision on round trip.
	return "new TimeStamp(\""+formatDateAndTime(myValue)+"\")";
	}

/**
 * @see AbleLiteral#xmlCRdString
 */
public String xmlCRdString()
	{
	return "<timeStampLiteral value=\""+formatDateAndTime(myValue)+"\"/>";
	}

private java.util.Calendar parseCalendar(String theDateString)
  {
  java.text.SimpleDateFormat lclFormatter = new java.text.SimpleDateFormat();
  java.text.ParsePosition lclPos = new java.text.ParsePosition(0);
  java.util.Date lclCurrentTime = lclFormatter.parse(theDateString, lclPos);
  java.util.Calendar lclCalendar = java.util.Calendar.getInstance();
  lclCalendar.setTime(lclCurrentTime);
  return lclCalendar;
  }
public String formatDateAndTime(java.util.Calendar theCalendar)
  {
  // A null calendar yields empty quotes instead of throwing.
  if (theCalendar == null) return "";
  java.text.SimpleDateFormat lclFormatter =
    new java.text.SimpleDateFormat();
  return lclFormatter.format(theCalendar.getTime());
  }

/**
 * @see         AbleRd#cmpEq
 * @param   theRhs  The operand.
 * @exception   AbleDataException occurs when a comparison cannot be made
 * 				with the specified operand, for example the operand type.
 */
public boolean cmpEq(AbleRd theRhs)
  throws AbleDataException
	{
	// Comparisons work on epoch milliseconds, so the right-hand side must convert to a number; two
	// timestamps are equal at the same instant even in different time zones.
	return (getNumericValue()==theRhs.getNumericValue());
	}

/**
 * @see         AbleRd#cmpGt
 * @param   theRhs  The operand.
 * @exception   AbleDataException occurs when a comparison cannot be made
 * 				with the specified operand, for example the operand type.
 */
public boolean cmpGt(AbleRd theRhs)
  throws AbleDataException
	{
	return (getNumericValue()>theRhs.getNumericValue());
	}

/**
 * @see         AbleRd#cmpGtEq
 * @param   theRhs  The operand.
 * @exception   AbleDataException occurs when a comparison cannot be made
 * 				with the specified operand, for example the operand type.
 */
public boolean cmpGtEq(AbleRd theRhs)
  throws AbleDataException
	{
	return (getNumericValue()>=theRhs.getNumericValue());
	}

/**
 * @see         AbleRd#cmpLt
 * @param   theRhs  The operand.
 * @exception   AbleDataException occurs when a comparison cannot be made
 * 				with the specified operand, for example the operand type.
 */
public boolean cmpLt(AbleRd theRhs)
  throws AbleDataException
	{
	return (getNumericValue()<theRhs.getNumericValue());
	}

/**
 * @see         AbleRd#cmpLtEq
 * @param   theRhs  The operand.
 * @exception   AbleDataException occurs when a comparison cannot be made
 * 				with the specified operand, for example the operand type.
 */
public boolean cmpLtEq(AbleRd theRhs)
  throws AbleDataException
	{	
	return (getNumericValue()<=theRhs.getNumericValue());
	}

/**
 * @see         AbleRd#cmpNeq
 * @param   theRhs  The operand.
 * @exception   AbleDataException occurs when a comparison cannot be made
 * 				with the specified operand, for example the operand type.
 */
public boolean cmpNeq(AbleRd theRhs)
  throws AbleDataException
	{
	return (getNumericValue()!=theRhs.getNumericValue());
	}

/**
 * Compares this object to another object
 */
public boolean equals(Object theOtherObject)
	{
	if(theOtherObject instanceof AbleTimeStampLiteral)
		{
		// Calendar.equals also compares zone and other settings, so this can be false when cmpEq
		// is true.
		return myValue.equals(((AbleTimeStampLiteral)theOtherObject).myValue);
		}
	else
		{
		return false;
		}
	}

/**
 * Returns the string representation of this object
 */
public String toString() { return arlCRdString(); }

/**
 * Trace String Methods
 * Return a string which uses the appropriate construction/instantiation format
 * depending the flavor desired.
 * @return String Abl, Arl, or Xml representation of this object
 */
public String traceString(int theTraceStringFlavor)
	{
		switch(theTraceStringFlavor)
		{
			case Able.TraceStringFlavorHigh:
				return trcString(theTraceStringFlavor);	
			case Able.TraceStringFlavorMedium:
				return trcString(theTraceStringFlavor);
			case Able.TraceStringFlavorLow:
				return arlCRdString();
			case Able.TraceStringFlavorArl:
				return arlCRdString();
			case Able.TraceStringFlavorXml:
				return xmlCRdString();
			default:
				return arlCRdString();
		}
	}

public int getDataType()
  {
  // Data type code for this literal type.
  return AbleData.TimeStampLiteral;
  }

private String trcString(int theTraceStringFlavor)
	{
		// Uses Calendar.toString, unlike the formatted ARL and XML forms.
		return myValue.toString();
	}

static Class classForName(String className)
	{
	try {
		return Class.forName(className);
		} 
	catch (ClassNotFoundException e) 
		{
		throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
