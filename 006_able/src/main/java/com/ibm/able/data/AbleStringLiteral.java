package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * AbleStringLiteral, used to hold and manipulate a string constant, i.e., a value containing a string. <br>
 * Values of type <code>AbleStringLiteral</code> must conform, at least, to the interface <code>AbleRd</code>.
 *
 * @see AbleBooleanLiteral
 * @see AbleFuzzyLiteral
 * @see AbleGenericLiteral
 * @see AbleNumericLiteral
 * @see AbleStringVariable

 */

public class AbleStringLiteral extends AbleLiteral implements Serializable {

    /**
     * Serial version UID in case the class is Serializable.
     *
     */
    static final long serialVersionUID = 2000080100000000001L;

        
        /**
	 * The String value of the literal.
	 *
	 */

	protected String myValue;

        /**
         * AbleStringLiteral constructor.
         * <p>
	 * Constructs an AbleStringLiteral object with the String value of the literal.
         *
         * @param value The string value of the literal.
         */

	public AbleStringLiteral( String value ) {

                // The value is stored as given, without trimming. A null value makes the readers
                // below throw NullPointerException.
                super( 5 );
		myValue = value;

	}

        /**
	 * Gets a boolean value of true or false.
	 *
         * @return A boolean value.
         * @exception AbleDataException Unable to get boolean value.
	 * @see com.ibm.able.data.AbleRd#getBooleanValue()
         */

	public boolean getBooleanValue() throws AbleDataException {

        // Surrounding whitespace and case are ignored, so " TRUE " gives true and any other text
        // throws. AbleStringVariable does not trim, so the same text can behave differently there.
        if ( myValue.trim().equalsIgnoreCase( "true" ) )
            return( true );
        else if ( myValue.trim().equalsIgnoreCase( "false" ) )
            return( false );
        else
            throw new AbleDataException( "AbleStringLiteral.getBooleanValue()", 
                Able.NlsMsg( 3311, 
                new Object[] { "AbleStringLiteral" } ) );

        }

        /**
	 * Gets a fuzzy literal representation of the literal.
	 *
         * @return A fuzzy literal value.
         * @exception AbleDataException Unable to get fuzzy value.
	 * @see com.ibm.able.data.AbleRd#getFuzzyValue()
         */

        public AbleLiteral getFuzzyValue() throws AbleDataException {

                // String literals have no fuzzy form, so this always throws.
                throw new AbleDataException( "AbleStringLiteral.getFuzzyValue()", 
                    Able.NlsMsg( 3312, 
                    new Object[] { "AbleStringLiteral" } ) );

        }

        /**
	 * Gets a generic representation of the value.
	 *
         * @return An object.
         * @exception AbleDataException Unable to get generic value.
	 * @see com.ibm.able.data.AbleRd#getGenericValue()
         */

	public Object getGenericValue() throws AbleDataException {

                // Each call returns a new String object with the same text.
                return( (Object) new String( myValue ) );

        }

        /**
	 * Gets a numeric representation of the value.
         * <p>
         * If the value is a string representation of a number, it will be
         * converted.
	 *
         * @return A numeric value as a double precision float.
         * @exception AbleDataException Unable to get numeric value.
	 * @see com.ibm.able.data.AbleRd#getNumericValue()
         */

        public double getNumericValue() throws AbleDataException {

            try {

                // The text is trimmed before parsing, so " 42 " gives 42.0. Text that is not a
                // number throws AbleDataException.
                return( ( Double.valueOf( myValue.trim() ) ).doubleValue() );

            } catch ( NumberFormatException nfe ) {

                throw new AbleDataException( "AbleStringLiteral.getNumericValue()", 
                    Able.NlsMsg( 3313, 
                    new Object[] { "AbleStringLiteral" } ) );

            }

        }

	/**
	 * Gets the string representation of the value.
         *
         * @return A string value.
         * @exception AbleDataException Unable to get string value.
	 * @see com.ibm.able.data.AbleRd#getStringValue()
         */

        public String getStringValue() throws AbleDataException {

		return( new String( getRawValue() ) );

	}

	/**
	 * Gets the value represented as a literal.
	 *
         * @return An AbleLiteral value.
         * @exception AbleDataException Unable to get a value.
	 * @see com.ibm.able.data.AbleRd#getValue()
         */

	public AbleLiteral getValue() throws AbleDataException {

                return( (AbleLiteral) new AbleStringLiteral( getRawValue() ) );

        }

        /**
         * Returns the Rule Language <code>AbleModel.CRALLOCATE</code> command form for this <code>AbleStringLiteral</code>.
         *
         * @return <code>String</code> Rule Language cralloc form.
         */
	
	public String rlCRdString() {

                // The raw text is returned in double quotes as the rule language form.
                return( "\"" + this.getRawValue() + "\"" );
		
        }

        /**
         * Returns the XML <code>AbleModel.CRALLOCATE</code> command form for this <code>AbleStringLiteral</code>.
         *
         * @return <code>String</code> XML cralloc form.
         */
	
	public String xmlCRdString() {

                return( "<token value=\"" + this.getRawValue() + "\"/>" );
		
        }

	/**
	 * Compares this value to the value contained in an <code>AbleRd</code> for equality.
	 *
	 * @param ref The <code>AbleRd</code> to compare.
         * @return Boolean value: true if equal, otherwise false.
         * @exception AbleDataException Unable to compare values.
 	 * @see com.ibm.able.data.AbleRd#cmpEq(AbleRd)
	 */

	public boolean cmpEq( AbleRd ref ) throws AbleDataException {

                // Equality and ordering are delegated to AbleData.Collator, not String.equals or
                // compareTo, so results follow its rules. The ref is read through getStringValue,
                // so a numeric variable holding 3 takes part as "3.0".
                return( ( AbleData.Collator.equals( this.getStringValue(), ref.getStringValue() ) ) );

	}

	/**
	 * Compares this value to the value contained in an <code>AbleRd</code> for greater than.
	 *
	 * @param ref The <code>AbleRd</code> to compare.
         * @return Boolean value: true if greater than, otherwise false.
         * @exception AbleDataException Unable to compare values.
 	 * @see com.ibm.able.data.AbleRd#cmpGt(AbleRd)
	 */

	public boolean cmpGt( AbleRd ref ) throws AbleDataException {

                return( ( AbleData.Collator.compare( this.getStringValue(), ref.getStringValue() ) > 0 ) );

	}

	/**
	 * Compares this value to the value contained in an <code>AbleRd</code> for greater than or equal to.
	 *
	 * @param ref The <code>AbleRd</code> to compare.
         * @return Boolean value: true if greater than or equal to, otherwise false.
         * @exception AbleDataException Unable to compare values.
 	 * @see com.ibm.able.data.AbleRd#cmpGtEq(AbleRd)
	 */

	public boolean cmpGtEq( AbleRd ref ) throws AbleDataException {

                return( ( AbleData.Collator.compare( this.getStringValue(), ref.getStringValue() ) >= 0 ) );

	}

	/**
	 * Compares this value to the value contained in an <code>AbleRd</code> for lesser than.
	 *
	 * @param ref The <code>AbleRd</code> to compare.
         * @return Boolean value: true if lesser than, otherwise false.
         * @exception AbleDataException Unable to compare values.
 	 * @see com.ibm.able.data.AbleRd#cmpLt(AbleRd)
	 */

	public boolean cmpLt( AbleRd ref ) throws AbleDataException {

                return( ( AbleData.Collator.compare( this.getStringValue(), ref.getStringValue() ) < 0 ) );

	}

	/**
	 * Compares this value to the value contained in an <code>AbleRd</code> for lesser than or equal to.
	 *
	 * @param rd The <code>AbleRd</code> to compare.
         * @return Boolean value: true if lesser than or equal to, otherwise false.
         * @exception AbleDataException Unable to compare values.
	 * @see com.ibm.able.data.AbleRd#cmpLtEq(AbleRd)
	 */

	public boolean cmpLtEq( AbleRd rd ) throws AbleDataException {

                return( ( AbleData.Collator.compare( this.getStringValue(), rd.getStringValue() ) <= 0 ) );

	}

	/**
	 * Compares this value to the value contained in an <code>AbleRd</code> for inequality.
	 *
	 * @param rd The <code>AbleRd</code> to compare.
         * @return Boolean value: true if not equal to, otherwise false.
         * @exception AbleDataException Unable to compare values.
	 * @see com.ibm.able.data.AbleRd#cmpNeq(AbleRd)
	 */

	public boolean cmpNeq( AbleRd rd ) throws AbleDataException {

                // This is always the exact negation of cmpEq.
                return( !( AbleData.Collator.equals( this.getStringValue(), rd.getStringValue() ) ) );

	}

	/**
	 * Gets the raw string value of the literal.
	 *
	 * @return The string.
	 */

	String getRawValue() {

		return( myValue );

	}

	/**
	 * Gets the indented string representation of the literal.
	 *
	 * @return The string.
	 */

	public String toString() {

		String indentString = "";
		String result = "";
		for ( int i = 0; i < Able.IndentLevel; i++ ) indentString += " ";
                // The shared indent level is raised for the nested super.toString output and
                // restored before returning.
                Able.IndentLevel += 2;
		result += indentString + "AbleStringLiteral-------------------------" + "\n";
		result += super.toString();
		result += indentString + "  Value: \t" + myValue + "\n";
		result += indentString + "--End AbleStringLiteral-------------------" + "\n";
                Able.IndentLevel -= 2;
		return( result );

	}

	/**
	 * The copyright string.
	 *
	 * @return The copyright.
	 */

	public static String Copyright() {

		return( "(C) Copyright Example Corporation 1999, 2000." );

	}

}
