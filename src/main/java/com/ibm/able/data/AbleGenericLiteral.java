package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * A literal holding an arbitrary object value.
 */
public class AbleGenericLiteral extends AbleLiteral implements Serializable
{
	/**
	 * Copyright notice for this class.
	 */
	static final String COPYRIGHT =
		" Licensed Materials - Property of IBM, 5722-SS1" + " (C) COPYRIGHT 1999, 2003" + " All Rights Reserved." + " US Government Users restricted Rights - Use, Duplication or Disclosure" + " restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Serial version UID so that this class may be serialized.
	 */
	static final long serialVersionUID = 2000080100000000001L;

	/**
	 * The value of this object.
	 */
	protected Object myValue;
	/**
	 * Class name for trace and error messages.
	 */
	static final String clsNm = "AbleGenericLiteral";

	/**
	 * A shared literal whose value is null.
	 */
	public static final AbleGenericLiteral NULL_LITERAL = new AbleGenericLiteral();

	/**
	 * Cached class object for java.lang.Object.
	 */
	static Class objectClass;

	/**
	 * Constructor.
	 * Returns a <code>AbleGenericLiteral</code> object.
	 * <p>This constructor sets the value to the user supplied
	 * value class theValue.
	 * 
	 *  theValue: Object
	 *            The value for the literal.
	 */
	public AbleGenericLiteral(Object theValue) {
		myValue = theValue;
	}

	/**
	 * Constructor.
	 * Returns a <code>AbleGenericLiteral</code> object.
	 * <p>This constructor sets the value to null.
	 */
	public AbleGenericLiteral() {
		myValue = null;
	}

	// // Value Access Methods

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getBooleanValue()
	 */
	public boolean getBooleanValue() throws AbleDataException {
		if (myValue == null) {
			// Null cannot be converted, so this throws rather than returning false.
			throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToBoolean", new Object[] { clsNm }));
		}
		else if (myValue instanceof Boolean) {
			return ((Boolean) myValue).booleanValue();
		}
		else if (myValue instanceof Number) {
			double lclDbl = ((Number) myValue).doubleValue();
			// Any nonzero number, including NaN, is true.
			if (lclDbl == 0.0)
				return false;
			else
				return true;
		}
		else if (myValue instanceof String) {
			String lclStr = (String) myValue;
			// Only "true" or "false" in any case are accepted; other text, such as "yes" or "1",
			// throws.
			if (lclStr.equalsIgnoreCase("True"))
				return true;
			else if (lclStr.equalsIgnoreCase("False"))
				return false;
			else
				throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToBoolean", new Object[] { clsNm }));
		}
		else if (myValue instanceof AbleLiteral) {
			// A nested literal is asked for its own value, so wrapped literals unwrap one level
			// per call.
			return ((AbleLiteral) myValue).getBooleanValue();
		}
		else {
			throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToBoolean", new Object[] { clsNm }));
		}
	} // End getBooleanValue.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getFuzzyValue()
	 */
	public AbleFuzzySet getFuzzyValue() throws AbleDataException {
		if (myValue == null) {
			throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[] { clsNm }));
		}
		else if (myValue instanceof AbleFuzzySet) {
			return (AbleFuzzySet) myValue;
		}
		else {
			throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[] { clsNm }));
		}
	} // End getFuzzyValue.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getGenericValue()
	 */
	public Object getGenericValue() throws AbleDataException {
		return myValue;
	} // End getGenericValue.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getNumericValue()
	 */
	public double getNumericValue() throws AbleDataException {
		if (myValue == null) {
			throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToNumeric", new Object[] { clsNm }));
		}
		else if (myValue instanceof Boolean) {
			boolean lclBoo = ((Boolean) myValue).booleanValue();
			if (lclBoo)
				return 1.0;
			else
				return 0.0;
		}
		else if (myValue instanceof Number) {
			return ((Number) myValue).doubleValue();
		}
		else if (myValue instanceof String) {
			String lclStr = (String) myValue;
			Double lclDbl = new Double(Double.NaN);
			try {
				// Double.valueOf accepts leading and trailing white space and also "NaN" and
				// "Infinity"; a null cannot reach here because of the check above.
				lclDbl = Double.valueOf(lclStr);
			}
			catch (NumberFormatException theNumberFormatException) {
				throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToNumeric", new Object[] { clsNm }));
			}
			return lclDbl.doubleValue();
		}
		else if (myValue instanceof AbleLiteral) {
			return ((AbleLiteral) myValue).getNumericValue();
		}
		else {
			throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToNumeric", new Object[] { clsNm }));
		}
	} // End getNumericValue.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getStringValue()
	 */
	public String getStringValue() throws AbleDataException {
		if (myValue == null) {
			// Unlike the other getters, null gives the text "null" rather than an exception.
			return "null";
		}
		else if (myValue instanceof Boolean) {
			if (((Boolean) myValue).booleanValue())
				return "true";
			else
				return "false";
		}
		else if (myValue instanceof Number) {
			// Every Number is formatted through double, so an Integer 3 becomes "3.0" and very
			// large longs lose precision.
			return Double.toString(((Number) myValue).doubleValue());
		}
		else if (myValue instanceof String) {
			return (String) myValue;
		}
		else if (myValue.getClass().isArray()) {
			return AbleArrayLiteral.arrayToString(myValue);
		}
		else if (myValue instanceof AbleLiteral) {
			return ((AbleLiteral) myValue).getStringValue();
		}
		else {
			return myValue.toString();
		}
	} // End getStringValue.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getValue()
	 */
	public AbleLiteral getValue() throws AbleDataException {
		return this;
	} // End getValue.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getDataTypeClass()
	 */
	public Class getDataTypeClass() {
		// The Object class is looked up once and cached in a static field; concurrent first calls
		// may each look it up, with the same result.
		if (myValue == null)
			return (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
		else
			return myValue.getClass();
	} // End getDataTypeClass.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getDataTypeClassName()
	 */
	public String getDataTypeClassName() {
		if (myValue == null)
			return (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass).getName();
		else
			return myValue.getClass().getName();
	} // End getDataTypeClassName.

	// // Rd Methods

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleRd#arlCRdString()
	 */
	public String arlCRdString() {
		// Only predicate values have an ARL form; every other value, including strings and
		// numbers, yields an empty string, and so does toString.
		if ((myValue != null) && (myValue instanceof AblePredicate))
			return ((AblePredicate) myValue).arlString();
		else
			return "";
	} // End arlCRdString.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleRd#xmlCRdString()
	 */
	public String xmlCRdString() {
		if ((myValue != null) && (myValue instanceof AblePredicate))
			return ((AblePredicate) myValue).xmlString();
		else
			return "";
	} // End xmlCRdString.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleRd#cmpEq(com.ibm.able.data.AbleRd)
	 */
	public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
		// Equality is decided by the value's own equals, so a literal holding Integer 1 does not
		// equal one holding Double 1.0.
		if (myValue == null)
			return (null == theRhs.getGenericValue());
		else
			return getGenericValue().equals(theRhs.getGenericValue());
	} // End cmpEq.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleRd#cmpNeq(com.ibm.able.data.AbleRd)
	 */
	public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
		if (myValue == null)
			return (null != theRhs.getGenericValue());
		else
			return !getGenericValue().equals(theRhs.getGenericValue());
	} // End cmpNeq.

	// // Trace Methods

	/**
	 * Returns a string for this <code>AbleGenericLiteral</code>, for error messages and tracing.
	 * @return string.
	 */
	public String toString() {
		return arlCRdString();
	} // End toString.

	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleRd#traceString()
	 */
	public String traceString(int theTraceStringFlavor) {
		// Flavors 1 and 2 produce the value trace, 5 produces XML, and 3, 4 and any unknown flavor
		// fall back to ARL.
		switch (theTraceStringFlavor) {
			case Able.TraceStringFlavorHigh :
				return trcString(theTraceStringFlavor);
			case Able.TraceStringFlavorMedium :
				return trcString(theTraceStringFlavor);
			case Able.TraceStringFlavorLow :
				return arlCRdString();
			case Able.TraceStringFlavorArl :
				return arlCRdString();
			case Able.TraceStringFlavorXml :
				return xmlCRdString();
		}
		return arlCRdString();
	} // End traceString.

	private String trcString(int theTraceStringFlavor) {
		StringBuffer lclBuf = new StringBuffer("");

		if (myValue instanceof AblePredicate) {
			lclBuf.append(((AblePredicate) myValue).traceString(theTraceStringFlavor));
		}
		else {
			try {
				// The closing ">" is appended after the value text, so the opening part of the
				// trace comes from elsewhere.
				lclBuf.append(getStringValue() + ">");
			} catch (AbleDataException theDataException) {
				lclBuf.append("--Undetermined-->");
				Able.MessageLog.text(Able.TRC_LOW, this, "traceString", "AbleDataException obtaining trace string.");
			}
		}
		return lclBuf.toString();
	} // End trcString.
	
	/* (non-Javadoc)
	 * @see com.ibm.able.data.AbleLiteral#getDataType()
	 */
	public int getDataType() {
        
		return AbleData.GenericLiteral;
	} // End getDataType.
	
	static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException notFound)
        {
            // A missing core class is reported as an Error rather than a checked exception,
            // matching how a failed class literal behaves.
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }


} // End AbleGenericLiteral class.
