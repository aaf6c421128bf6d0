package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * A <code>Character</code> <code>AbleLiteral</code>.
 */
public class AbleCharacterLiteral extends AbleLiteral implements Serializable
{
	static final String COPYRIGHT =
		" Licensed Materials - Property of Northwind Labs, " + "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	static final long serialVersionUID = 2000080100000000001L;
	static String clsNm = "AbleCharacterLiteral";
	protected char myValue;

	/** <code>AbleCharacterLiteral</code> constructor.
	  * Construct a <code>AbleCharacterLiteral</code> out of a String
	  * @param theValue the <code>String</code> to construct a <code>AbleCharacterLiteral</code> out of (may also contain '', and white space).
	*/
	public AbleCharacterLiteral(String theValue)
	{
		if (theValue.length() == 1)
			myValue = theValue.charAt(0);
		else
			if (theValue.length() == 2)
			{
				if (theValue.equals("\\b"))
					myValue = '\b';
				else if (theValue.equals("\\t"))
					myValue = '\t';
				else if (theValue.equals("\\n"))
					myValue = '\n';
				else if (theValue.equals("\\f"))
					myValue = '\f';
				else if (theValue.equals("\\r"))
					myValue = '\r';
				else if (theValue.equals("\\\""))
					myValue = '"';
				else if (theValue.equals("\\'"))
					myValue = '\'';
				else if (theValue.equals("\\\\"))
					myValue = '\\';
				else if (theValue.equals(" "))
					myValue = ' ';
			}
		else
			if (theValue.length() == 3)
		{
			// Only the outer quotes are checked and the middle character is taken as it is, so
			// "'''" gives a single quote.
			if (theValue.startsWith("'") && theValue.endsWith("'"))
				myValue = theValue.charAt(1);
		}
		else
			if (theValue.length() == 4)
		{
			if (theValue.startsWith("'") && theValue.endsWith("'"))
			{
				if (theValue.equals("'\\b'"))
					myValue = '\b';
				else if (theValue.equals("'\\t'"))
					myValue = '\t';
				else if (theValue.equals("'\\n'"))
					myValue = '\n';
				else if (theValue.equals("'\\f'"))
					myValue = '\f';
				else if (theValue.equals("'\\r'"))
					myValue = '\r';
				else if (theValue.equals("'\\\"'"))
					myValue = '"';
				else if (theValue.equals("'\\''"))
					myValue = '\'';
				else if (theValue.equals("'\\\\'"))
					myValue = '\\';
				else if (theValue.equals(" "))
					myValue = ' ';
			}
		}
	}

	/**
	 * Return the character represented by a <code>AbleCharacterLiteral</code>
	 * string.
	 * @param theValue the AbleCharacterLiteral String form of a character
	 * @return the character that theValue represents.
	 */
	public static char valueOf(String theValue)
	{
		char charValue = ' ';
		if (theValue.length() == 1)
			charValue = theValue.charAt(0);
		else
			if (theValue.length() == 2)
			{
				// Two-character input is read as a backslash escape: the text \n (backslash, n)
				// gives a newline. Any other pair keeps the space default.
				if (theValue.equals("\\b"))
					charValue = '\b';
				else if (theValue.equals("\\t"))
					charValue = '\t';
				else if (theValue.equals("\\n"))
					charValue = '\n';
				else if (theValue.equals("\\f"))
					charValue = '\f';
				else if (theValue.equals("\\r"))
					charValue = '\r';
				else if (theValue.equals("\\\""))
					charValue = '"';
				else if (theValue.equals("\\'"))
					charValue = '\'';
				else if (theValue.equals("\\\\"))
					charValue = '\\';
				else if (theValue.equals(" "))
					charValue = ' ';
			}
		else
			if (theValue.length() == 3)
		{
			if (theValue.startsWith("'") && theValue.endsWith("'"))
				charValue = theValue.charAt(1);
		}
		else
			if (theValue.length() == 4)
		{
			if (theValue.startsWith("'") && theValue.endsWith("'"))
			{
				if (theValue.equals("'\\b'"))
					charValue = '\b';
				else if (theValue.equals("'\\t'"))
					charValue = '\t';
				else if (theValue.equals("'\\n'"))
					charValue = '\n';
				else if (theValue.equals("'\\f'"))
					charValue = '\f';
				else if (theValue.equals("'\\r'"))
					charValue = '\r';
				else if (theValue.equals("'\\\"'"))
					charValue = '"';
				else if (theValue.equals("'\\''"))
					charValue = '\'';
				else if (theValue.equals("'\\\\'"))
					charValue = '\\';
				else if (theValue.equals(" "))
					charValue = ' ';
			}
		}
		return charValue;
	}

	/** Constructor.
	  * Initialize a <code>AbleCharacterLiteral</code>.
	  * @param theValue an <code>int</code> value to initialize a <code>AbleCharacterLiteral</code> with
	*/
	public AbleCharacterLiteral(int theValue)
	{
		myValue = (char)theValue;
	}
	/** Constructor.
	  * Initialize a <code>AbleCharacterLiteral</code>.
	  * @param theValue a <code>char</code> value to initialize a <code>AbleCharacterLiteral</code> with
	*/
	public AbleCharacterLiteral(char theValue)
	{
		myValue = theValue;
	}
	/** Return my <code>boolean</code> value.
	  * @return a <code>boolean</code> representation of my value
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public boolean getBooleanValue() throws AbleDataException
	{
		if (myValue == 0.0)
			return false;
		else
			return true;
	}
	/** Return my <code>AbleFuzzySet</code> value.
	  * @return <code>AbleFuzzySet</code>.
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public AbleFuzzySet getFuzzyValue() throws AbleDataException
	{
		// A character never converts to a fuzzy set, so this always throws.
		throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[] { clsNm }));
	}
	/** Get generic value.
	  * @return generic <code>Object</code> that represents the value.
	  */
	public Object getGenericValue() throws com.ibm.able.data.AbleDataException
	{
		// Boxes as Character, whereas AbleCharacterVariable.getGenericValue returns an Integer.
		return new Character(myValue);
	}
	/** Return my <code>double</code> value.
	  * @return a <code>double</code> representation of my value
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public double getNumericValue() throws AbleDataException
	{
		// The UTF-16 code unit as a number, e.g. 'A' gives 65.0.
		return (myValue);
	}
	/** Return my <code>String</code> value.
	  * @return a <code>String</code> representation of my value
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public String getStringValue() throws AbleDataException
	{
		return new Character(myValue).toString();
	}

	/** Return my value.
	  * @return an <code>AbleLiteral</code> representation of my value.
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public AbleLiteral getValue() throws AbleDataException
	{
		// The literal itself is returned, with no copy.
		return this;
	}

	/**
	 * Get data type class.
	 * @return class of contained data type
	 */
	public Class getDataTypeClass()
	{
		return char.class;
	}

	/**
	 * Get data type class name.
	 * @return class name of contained data type
	 */
	public java.lang.String getDataTypeClassName()
	{
		return char.class.getName();
	}

	/** Return a representation of an <code>AbleCharacterLiteral</code> in the CRd form.
	  * @return <code>String</code>.
	*/
	public String arlCRdString()
	{
		// Wraps the value in single quotes, so 'A' gives "'A'". Characters that are not Unicode
		// space separators are written as they are, with no escaping.
		StringBuffer lclBuf = new StringBuffer();
		lclBuf.append("'");
		if (Character.isSpaceChar(myValue))
		{
			if (myValue == '\t')
				lclBuf.append("\\t");
			else if (myValue == '\n')
				lclBuf.append("\\n");
			else if (myValue == '\f')
				lclBuf.append("\\f");
			else if (myValue == '\r')
				lclBuf.append("\\r");
			else if (myValue == ' ')
				lclBuf.append(' ');
		}
		else
			lclBuf.append(new Character(myValue).toString());
		lclBuf.append("'");
		return lclBuf.toString();
	}

	/** Return a representation of an <code>AbleCharacterLiteral</code> in the XML-CRd form.
	  * @return <code>String</code>.
	*/
	public String xmlCRdString()
	{
		// Writes the decimal code rather than the character, so 'A' gives value="65" and quotes,
		// ampersands or angle brackets in the value never need XML escaping.
		return new StringBuffer().append("<characterLiteral value=\"").append(new Integer(myValue).toString()).append("\"/>").toString();
	}
	/** Compare equal.
	  * Compare an <code>AbleLiteral</code> to me in an equal sense.
	  * @param theRhs an <code>AbleLiteral</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for equality
	*/
	public boolean cmpEq(AbleRd theRhs) throws AbleDataException
	{
		return (myValue == (char)theRhs.getNumericValue());
	}
	/** Compare greater than.
	  * Compare an <code>AbleLiteral</code> to me in a greater than sense.
	  * @param theRhs an <code>AbleLiteral</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for greater than
	*/
	public boolean cmpGt(AbleRd theRhs) throws AbleDataException
	{
		// Same unsigned conversion as cmpEq, so 'A' is not greater than -1.0, which becomes 65535.
		return (myValue > (char)theRhs.getNumericValue());
	}
	/** Compare greater than or equal.
	  * Compare an <code>AbleLiteral</code> to me in a greater than or equal sense.
	  * @param theRhs an <code>AbleLiteral</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for greater than or equal
	*/
	public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException
	{
		return (myValue >= (char)theRhs.getNumericValue());
	}
	/** Compare less than.
	  * Compare an <code>AbleLiteral</code> to me in a less than sense.
	  * @param theRhs an <code>AbleLiteral</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for less than
	*/
	public boolean cmpLt(AbleRd theRhs) throws AbleDataException
	{
		return (myValue < (char)theRhs.getNumericValue());
	}
	/** Compare less than or equal.
	  * Compare an <code>AbleLiteral</code> to me in a less than or equal sense.
	  * @param theRhs an <code>AbleLiteral</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for less than or equal
	*/
	public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException
	{
		return (myValue <= (char)theRhs.getNumericValue());
	}
	/** Compare not equal.
	  * Compare an <code>AbleLiteral</code> to me in a not equal sense.
	  * @param theRhs an <code>AbleLiteral</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for not equality
	*/
	public boolean cmpNeq(AbleRd theRhs) throws AbleDataException
	{
		return (myValue != (char)theRhs.getNumericValue());
	}
	/** Compound plus.
	  * Compute my value plus the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the plus
	*/
	public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException
	{
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue + theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue + (char)theRhs.getNumericValue());
	}
	/** Compound minus.
	  * Compute my value minus the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the minus
	*/
	public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException
	{
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue - theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue - (char)theRhs.getNumericValue());
	}
	/** Compound multiply.
	  * Compute my value multiplied by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the multiply
	*/
	public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException
	{
		// Products above 65535 keep only their low 16 bits.
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue * theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue * (char)theRhs.getNumericValue());
	}
	/** Compound divide.
	  * Compute my value divided by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the divide
	*/
	public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException
	{
		// The char branch uses int division, so 'A' / 2 gives 32 (a space). A right side that
		// truncates to 0, such as 0 or 0.5, throws ArithmeticException; the double branch gives
		// Infinity instead.
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue / theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue / (char)theRhs.getNumericValue());
	}
	/** Bitwise NOT.
	  * Compute the bitwise complement of my value; theRhs is not used.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the BitwiseNOT
	*/
	public AbleLiteral bitwiseNOT(AbleRd theRhs) throws AbleDataException
	{
		// The result is an int literal and is not narrowed: ~'A' gives -66. AbleCharacterVariable
		// narrows it back to a char.
		return new AbleIntegerLiteral(~myValue);
	}
	/** Bitwise shift left.
	  * Compute my value shifted left by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise shift left
	*/
	public AbleLiteral bitwiseShiftLeft(AbleRd theRhs) throws AbleDataException
	{
		// The int result is not narrowed: 'A' << 10 gives 66560. Java uses only the low five bits
		// of the shift count.
		return new AbleIntegerLiteral(myValue << (int)theRhs.getNumericValue());
	}
	/** Bitwise shift right.
	  * Compute my value shifted right by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise shift right
	*/
	public AbleLiteral bitwiseShiftRight(AbleRd theRhs) throws AbleDataException
	{
		// A char promotes to a non-negative int, so >> and >>> always agree here.
		return new AbleIntegerLiteral(myValue >> (int)theRhs.getNumericValue());
	}
	/** Bitwise shift right zero fill.
	  * Compute my value shifted right with zero fill by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return an <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise shift right with zero fill
	*/
	public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs) throws AbleDataException
	{
		return new AbleIntegerLiteral(myValue >>> (int)theRhs.getNumericValue());
	}
	/**
	 * Compare this object with another.
	 * @param theOtherObject object to compare.
	 * @return whether equal.
	 */
	public boolean equals(Object theOtherObject)
	{
		// Only another AbleCharacterLiteral can be equal; a numeric literal holding the same code
		// never is.
		if (theOtherObject instanceof AbleCharacterLiteral)
			return (myValue == ((AbleCharacterLiteral) theOtherObject).myValue);
		return false;
	}

	/* (non-Javadoc) 
	  * @see com.ibm.able.AbleObject#toString() 
	*/
	public String toString()
	{
		return arlCRdString();
	}

	/* (non-Javadoc)
	* @see com.ibm.able.AbleObject#traceString()
	*/
	public String traceString(int theTraceStringFlavor)
	{
		// Flavors 1 and 2 give the quoted raw form and 5 the XML form. Any other value gives the
		// CRd form.
		switch (theTraceStringFlavor)
		{
			/* Upper display cases. */
			case Able.TraceStringFlavorHigh :
				{
					return trcString(theTraceStringFlavor);
				}
			case Able.TraceStringFlavorMedium :
				{
					return trcString(theTraceStringFlavor);
				}
			case Able.TraceStringFlavorLow :
				{
					return arlCRdString();
				}
			case Able.TraceStringFlavorArl :
				{
					return arlCRdString();
				}
			case Able.TraceStringFlavorXml :
				{
					return xmlCRdString();
				}
			default :
				{
					return arlCRdString();
				}
		}
	}

	/**
	 * The flavor is not used, and the character is quoted with no escaping or space handling.
	 */
	private String trcString(int theTraceStringFlavor)
	{
		StringBuffer lclBuf = new StringBuffer();
		lclBuf.append('\'');
		lclBuf.append(new Character(myValue).toString());
		lclBuf.append('\'');

		return lclBuf.toString();
	}

	public int getDataType()
	{
		// A fixed type code for the literal, distinct from the 40 that AbleCharacterVariable sets.
		return AbleData.CharacterLiteral;
	}

}
