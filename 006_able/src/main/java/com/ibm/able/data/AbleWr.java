package com.ibm.able.data;

/**
 * AbleWr is the ACF interface for writing an datum.
 * <p>
 * Classes implementing this interface should have methods for writing data of any type. Possible types are defined in
 * <code>AbleData</code>.
 * 
 * @see com.ibm.able.data.AbleBooleanVariable
 * @see com.ibm.able.data.AbleData
 * @see com.ibm.able.data.AbleFuzzyVariable
 * @see com.ibm.able.data.AbleGenericVariable
 * @see com.ibm.able.data.AbleNumericVariable
 * @see com.ibm.able.data.AbleStringVariable
 */

public interface AbleWr {

    /**
     * Sets the boolean value.
     * 
     * @param value Boolean value: true or false.
     * @exception AbleDataException Unable to set value.
     */

    public void setBooleanValue(boolean value) throws AbleDataException;

    /**
     * Sets the fuzzy representation of the value.
     * 
     * @param literal A fuzzy value as an AbleLiteral.
     * @exception AbleDataException Unable to set fuzzy value.
     */

    public void setFuzzyValue(AbleLiteral literal) throws AbleDataException;

    /**
     * Sets the generic object value.
     * 
     * @param object generic object containing value.
     * @exception AbleDataException Unable to set value.
     */

    public void setGenericValue(Object object) throws AbleDataException;

    /**
     * Sets the numeric value.
     * 
     * @param value A numeric value as a double precision float.
     * @exception AbleDataException Unable to set value.
     */

    public void setNumericValue(double value) throws AbleDataException;

    /**
     * Sets the string value.
     * 
     * @param value A string value.
     * @exception AbleDataException Unable to set value.
     */

    public void setStringValue(String value) throws AbleDataException;

    /**
     * Sets a literal value if permitted by this data type.
     * 
     * @param literal An <code>AbleLiteral</code> representing the value.
     * @throws AbleDataException SetValue is not allowed.
     */

    public void setValue(AbleLiteral literal) throws AbleDataException;

    /**
     * Returns the Rule Language <code>AbleModel.DECLARE</code> command form.
     * 
     * @return <code>String</code> Rule Language declare form.
     */

    public String rlDclString();

    /**
     * Returns the XML <code>AbleModel.DECLARE</code> command form.
     * 
     * @return <code>String</code> XML declare form.
     */

    public String xmlDclString();

    /**
     * Returns the XML <code>AbleModel.CWRITE</code> command form.
     * 
     * @return <code>String</code> XML cwrite form.
     */

    public String xmlCWrString();

    /*
     * Operations.
     */

    /**
     * Sets this value to the value contained by an <code>AbleRd</code>.
     * 
     * @param ref The <code>AbleRd</code> containing the value.
     * @exception AbleDataException Unable to get value.
     */
    public void asgnEq(AbleRd ref) throws AbleDataException;

    /**
     * Sets this value to the value contained by an <code>AbleRd</code> for congruence.
     * 
     * @param ref The <code>AbleRd</code> containing the value.
     * @exception AbleDataException Unable to get value.
     */
    public void asgnIs(AbleRd ref) throws AbleDataException;

    /**
     * Sets this value to the value contained by an <code>AbleRd</code> for fuzzy congruence.
     * 
     * @param ref The <code>AbleRd</code> containing the value that will determine truth.
     * @param mbrGrade The degree of truth to which ref should contribute to the setting of this value.
     * @exception AbleDataException Unable to get value.
     */
    public void asgnIs(AbleRd ref, double mbrGrade) throws AbleDataException;

}
