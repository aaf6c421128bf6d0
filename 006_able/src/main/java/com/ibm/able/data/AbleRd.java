package com.ibm.able.data;

/**
 * AbleRd, the ACF interface for reading, or evaluating, an datum for any datatype.
 * <p>
 * This interface is available to any class that conforms to the specified reading behavior.
 * 
 * @see com.ibm.able.data.AbleBooleanLiteral
 * @see com.ibm.able.data.AbleFuzzyLiteral
 * @see com.ibm.able.data.AbleGenericLiteral
 * @see com.ibm.able.data.AbleNumericLiteral
 * @see com.ibm.able.data.AbleStringLiteral
 */
public interface AbleRd {

    /*
     * Basic.
     */

    /**
     * Gets a boolean value of true or false.
     * 
     * @return A boolean value.
     * @exception AbleDataException Unable to get boolean value.
     */
    public boolean getBooleanValue() throws AbleDataException;

    /**
     * Gets a fuzzy representation of the value.
     * 
     * @return A fuzzy value as an AbleLiteral.
     * @exception AbleDataException Unable to get fuzzy value.
     */
    public AbleLiteral getFuzzyValue() throws AbleDataException;

    /**
     * Gets a generic representation of the value.
     * 
     * @return An object.
     * @exception AbleDataException Unable to get generic value.
     */
    public Object getGenericValue() throws AbleDataException;

    /**
     * Gets a numeric representation of the value.
     * 
     * @return A numeric value as a double precision float.
     * @exception AbleDataException Unable to get numeric value.
     */
    public double getNumericValue() throws AbleDataException;

    /**
     * Gets a string representation of the value.
     * 
     * @return A string value.
     * @exception AbleDataException Unable to get string value.
     */
    public String getStringValue() throws AbleDataException;

    /**
     * Gets the value represented as a literal.
     * 
     * @return An AbleLiteral value.
     * @exception AbleDataException Unable to get a value.
     */
    public AbleLiteral getValue() throws AbleDataException;

    /**
     * Gets the reference value of the Rd.
     * 
     * @return An int value.
     */
    public int getReferent();

    /**
     * Gets the datatype value of the Rd.
     * 
     * @return An int value.
     */
    public int getDataType();

    /*
     * Utility.
     */

    /**
     * Returns the Rule Language <code>AbleModel.CRALLOCATE</code> command form for this <code>AbleRd</code>.
     * 
     * @return <code>String</code> Rule Language cralloc form.
     */
    public String rlCRdString();

    /**
     * Returns the XML <code>AbleModel.CRALLOCATE</code> command form for this <code>AbleRd</code>.
     * 
     * @return <code>String</code> XML cralloc form.
     */
    public String xmlCRdString();

    /*
     * Operations.
     */

    /**
     * Compares this value to the value contained in a <code>AbleRd</code> for equality.
     * 
     * @param ref The <code>AbleRd</code> to compare.
     * @return Boolean value: true if equal, otherwise false.
     * @exception AbleDataException Unable to compare values.
     */
    public boolean cmpEq(AbleRd ref) throws AbleDataException;

    /**
     * Compares this value to the value contained in a <code>AbleRd</code> for greater than.
     * 
     * @param ref The <code>AbleRd</code> to compare.
     * @return Boolean value: true if greater than, otherwise false.
     * @exception AbleDataException Unable to compare values.
     */
    public boolean cmpGt(AbleRd ref) throws AbleDataException;

    /**
     * Compares this value to the value contained in a <code>AbleRd</code> for greater than or equal to.
     * 
     * @param ref The <code>AbleRd</code> to compare.
     * @return Boolean value: true if greater than or equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     */
    public boolean cmpGtEq(AbleRd ref) throws AbleDataException;

    /**
     * Compares this value to the value contained in a <code>AbleRd</code> for congruence.
     * 
     * @param ref The <code>AbleRd</code> to compare.
     * @return Double value representing the degree of congruence.
     * @exception AbleDataException Unable to compare values.
     */
    public double cmpIs(AbleRd ref) throws AbleDataException;

    /**
     * Compares this value to the value contained in a <code>AbleRd</code> for lesser than.
     * 
     * @param ref The <code>AbleRd</code> to compare.
     * @return Boolean value: true if lesser than, otherwise false.
     * @exception AbleDataException Unable to compare values.
     */
    public boolean cmpLt(AbleRd ref) throws AbleDataException;

    /**
     * Compares this value to the value contained in a <code>AbleRd</code> for lesser than or equal to.
     * 
     * @param ref The <code>AbleRd</code> to compare.
     * @return Boolean value: true if lesser than or equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     */
    public boolean cmpLtEq(AbleRd ref) throws AbleDataException;

    /**
     * Compares this value to the value contained in a <code>AbleRd</code> for inequality.
     * 
     * @param ref The <code>AbleRd</code> to compare.
     * @return Boolean value: true if not equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     */
    public boolean cmpNeq(AbleRd ref) throws AbleDataException;

}
