package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * AbleStringVariable, used to hold and manipulate a string variable, i.e., a variable containing a string value. <br>
 * Values of type <code>AbleStringVariable</code> must conform, at least, to the interfaces <code>AbleRd</code> and
 * <code>AbleWr</code> specified by the <code>AbleLhs</code> abstract class.
 * 
 * @see AbleBooleanVariable
 * @see AbleFuzzyVariable
 * @see AbleGenericVariable
 * @see AbleNumericVariable
 */

public class AbleStringVariable extends AbleVariable implements Serializable {

    /**
     * Serial version UID in case the class is Serializable.
     */
    static final long serialVersionUID = 2000080100000000001L;

    /**
     * The string value of the variable.
     */
    protected String myValue;

    /**
     * The initial string value.
     */
    protected String myValueInitial;

    /**
     * AbleStringVariable constructor.
     * <p>
     * Constructs an AbleStringVariable object with the specified value.
     * 
     * @param base the containing context
     * @param pcs the <code>PropertyChangeSupport</code>
     * @param id the ID number
     * @param name the name of the variable
     * @param value the initial string value of the variable
     */

    public AbleStringVariable(Object base, PropertyChangeSupport pcs, int id, String name, String value) {

        // The first argument is stored as the data type that getDataType reports. This form also
        // records context, change support and id, so value changes can notify listeners.
        super(17, base, pcs, id, name);
        // Current and initial value start as the same reference, and either may be null.
        myValue = value;
        myValueInitial = value;

    }

    /**
     * AbleStringVariable constructor.
     * <p>
     * Constructs an AbleStringVariable object with the specified value.
     * 
     * @param name the name of the variable.
     * @param value the initial string value of the variable.
     */

    public AbleStringVariable(String name, String value) {

        // This form leaves change support and references unset, so setRawValue fires no event
        // until setChgSupport is called.
        super(17, name);
        myValue = value;
        myValueInitial = value;

    }

    /**
     * Gets a boolean value of true or false.
     * <p>
     * String values must be "True", or "False", ignoring case.
     * 
     * @return A boolean value.
     * @exception AbleDataException Unable to get boolean value.
     * @see com.ibm.able.data.AbleRd#getBooleanValue()
     */
    public boolean getBooleanValue() throws AbleDataException {

        // Unlike AbleStringLiteral, there is no trimming. "true" and "FALSE" work, but " true"
        // throws. A null value raises NullPointerException.
        if (myValue.equalsIgnoreCase("True"))
            return (true);
        else if (myValue.equalsIgnoreCase("False"))
            return (false);
        else
            throw new AbleDataException("AbleStringVariable.getBooleanValue()", Able.NlsMsg(3321,
                    new Object[] { Integer.toString(myId), myName, "AbleStringVariable" }));

    }

    /**
     * Gets a fuzzy representation of the value. Since a fuzzy value is not defined for String variables, inappropriate
     * calls to this method will throw an <code>AbleDataException</code>.
     * 
     * @return An <code>AbleLiteral</code> representing the value.
     * @throws AbleDataException cannot get fuzzy value for String variable.
     * @see com.ibm.able.data.AbleRd#getFuzzyValue()
     */
    public AbleLiteral getFuzzyValue() throws AbleDataException {

        // String variables have no fuzzy form, so this always throws.
        throw new AbleDataException("AbleStringVariable.getFuzzyValue()", Able.NlsMsg(3322,
                new Object[] { Integer.toString(myId), myName, "AbleStringVariable" }));

    }

    /**
     * Gets a generic representation of the value as an <code>String</code>.
     * 
     * @return An object representing the value.
     * @exception AbleDataException Unable to get generic value.
     * @see com.ibm.able.data.AbleRd#getGenericValue()
     */

    public Object getGenericValue() throws AbleDataException {

        // A new String is returned each call. A null value raises NullPointerException here.
        return ((Object) new String(myValue));

    }

    /**
     * Gets the numeric representation of the value.
     * <p>
     * If the string value is a representation of a number, it will be converted.
     * 
     * @return A numeric value as a double precision float.
     * @exception AbleDataException Unable to get numeric value.
     * @see com.ibm.able.data.AbleRd#getNumericValue()
     */
    public double getNumericValue() throws AbleDataException {

        Double value = null;
        try {
            // Double.valueOf tolerates surrounding whitespace, so " 2.5 " yields 2.5. A null value
            // throws NullPointerException, which this catch does not convert.
            value = Double.valueOf(myValue);
        } catch (NumberFormatException nfe) {
            throw new AbleDataException("AbleStringVariable.getNumericValue()", Able.NlsMsg(3323,
                    new Object[] { Integer.toString(myId), myName, "AbleStringVariable" }));

        }
        // value is non-null here, because every parse failure has already left through the throw.
        return (value.doubleValue());
    }

    /**
     * Gets the string representation of the value.
     * 
     * @return The string value.
     * @exception AbleDataException Unable to get string value.
     * @see com.ibm.able.data.AbleRd#getStringValue()
     */
    public String getStringValue() throws AbleDataException {

        return (getRawValue());

    }

    /**
     * Gets the value of this variable represented as a literal.
     * 
     * @return String literal.
     * @exception AbleDataException Unable to get value.
     * @see com.ibm.able.data.AbleRd#getValue()
     */
    public AbleLiteral getValue() throws AbleDataException {

        return ((AbleLiteral) new AbleStringLiteral(getRawValue()));

    }

    /**
     * Compares the string value to the referenced value for equality.
     * <p>
     * This implementation uses a collator to compare the strings.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if equal, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpEq(AbleRd)
     */
    public boolean cmpEq(AbleRd ref) throws AbleDataException {

        // Comparison is delegated to AbleData.Collator, not String.equals, so results follow its
        // rules. A ref of another type takes part through its string form.
        return (AbleData.Collator.equals(this.getStringValue(), ref.getStringValue()));

    }

    /**
     * Compares the string value to the referenced value for greater than.
     * <p>
     * This implementation uses a collator to compare the strings.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if greater than, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpGt(AbleRd)
     */
    public boolean cmpGt(AbleRd ref) throws AbleDataException {

        return (AbleData.Collator.compare(this.getStringValue(), ref.getStringValue()) > 0);

    }

    /**
     * Compares the string value to the referenced value for greater than or equal to.
     * <p>
     * This implementation uses a collator to compare the strings.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if greater than or equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpGtEq(AbleRd)
     */
    public boolean cmpGtEq(AbleRd ref) throws AbleDataException {

        return (AbleData.Collator.compare(this.getStringValue(), ref.getStringValue()) >= 0);

    }

    /**
     * Compares the string value to the referenced value for lesser than.
     * <p>
     * This implementation uses a collator to compare the strings.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if lesser than, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpLt(AbleRd)
     */
    public boolean cmpLt(AbleRd ref) throws AbleDataException {

        return (AbleData.Collator.compare(this.getStringValue(), ref.getStringValue()) < 0);

    }

    /**
     * Compares the string value to the referenced value for lesser than or equal to.
     * <p>
     * This implementation uses a collator to compare the strings.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if lesser than or equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpLtEq(AbleRd)
     */
    public boolean cmpLtEq(AbleRd ref) throws AbleDataException {

        return (AbleData.Collator.compare(this.getStringValue(), ref.getStringValue()) <= 0);

    }

    /**
     * Compares the string value to the referenced value for inequality.
     * <p>
     * This implementation uses a collator to compare the strings.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if not equal, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpNeq(AbleRd)
     */
    public boolean cmpNeq(AbleRd ref) throws AbleDataException {

        // This is always the exact negation of cmpEq.
        return (!(AbleData.Collator.equals(this.getStringValue(), ref.getStringValue())));

    }

    /**
     * Sets the string value to "True" when value is <code>true</code>, "False" when value is <code>false</code>.
     * 
     * @param value Boolean value: true or false.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setBooleanValue(boolean)
     */
    public void setBooleanValue(boolean value) throws AbleDataException {

        if (value) {

            // The stored text "True" or "False" is read back by getBooleanValue, which ignores
            // case.
            setRawValue("True");

        } else {

            setRawValue("False");

        }

    }

    /**
     * Sets a fuzzy representation of the value. Since a fuzzy value is not defined for String variables, inappropriate
     * calls to this method will throw an <code>AbleDataException</code>.
     * 
     * @param literal An <code>AbleLiteral</code> representing the value.
     * @throws AbleDataException cannot set fuzzy value for String variable.
     * @see com.ibm.able.data.AbleWr#setFuzzyValue(AbleLiteral)
     */
    public void setFuzzyValue(AbleLiteral literal) throws AbleDataException {

        // String variables have no fuzzy form, so this always throws.
        throw new AbleDataException("AbleStringVariable.setFuzzyValue()", Able.NlsMsg(3332,
                new Object[] { Integer.toString(myId), myName }));

    }

    /**
     * Sets the string value from the generic object, based on the type of object provided.
     * 
     * @param value The object with the data to contain.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setGenericValue(Object)
     */

    public void setGenericValue(Object value) throws AbleDataException {

        // A null value matches none of the checks and ends in the exception. A Number goes through
        // setNumericValue, so Integer 3 is stored as "3.0".
        if (value instanceof Boolean)
            setBooleanValue(((Boolean) value).booleanValue());

        else if (value instanceof Number)
            setNumericValue(((Number) value).doubleValue());

        else if (value instanceof String)
            setStringValue((String) value);

        else if (value instanceof AbleLiteral)
            setValue((AbleLiteral) value);

        else
            throw new AbleDataException("AbleStringVariable.setGenericValue()", Able
                    .NlsMsg(3333, new Object[] { Integer.toString(myId), myName, "AbleStringVariable" }));

    }

    /**
     * Sets the string value to the string form of a number.
     * 
     * @param value A numeric value as a double precision float.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setNumericValue(double)
     */
    public void setNumericValue(double value) throws AbleDataException {

        // Double.toString form: 2 becomes "2.0", 1e7 becomes "1.0E7" and NaN becomes "NaN".
        setRawValue(((Object) (new Double(value))).toString());

    }

    /**
     * Sets the string value.
     * 
     * @param value The string value.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setStringValue(String)
     */
    public void setStringValue(String value) throws AbleDataException {

        setRawValue(value);

    }

    /**
     * Sets the value of this variable from a literal.
     * 
     * @param literal Literal containing value.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setValue(AbleLiteral)
     */
    public void setValue(AbleLiteral literal) throws AbleDataException {

        // Types 2 and 5 copy the literal's string form. Type 4 reads it as a number and stores
        // that number's text. Type 3 goes through setGenericValue. Type 6 always throws, because
        // setFuzzyValue does.
        switch (literal.getDataType()) {

            case 1:
                setBooleanValue(literal.getBooleanValue());
                break;
            case 2:
                setStringValue(literal.getStringValue());
                break;
            case 3:
                setGenericValue(literal.getGenericValue());
                break;
            case 4:
                setNumericValue(literal.getNumericValue());
                break;
            case 5:
                setStringValue(literal.getStringValue());
                break;
            case 6:
                setFuzzyValue(literal.getFuzzyValue());
                break;
            default:
                throw new AbleDataException("AbleStringVariable.setValue()", Able.NlsMsg(3301,
                        new Object[] { Integer.toString(myId), myName, Integer.toString(literal.getDataType()) }));

        }

    }

    /*
     * Rule Language and XML command strings.
     */

    /**
     * Returns the Rule Language <code>AbleModel.DECLARE</code> command form for this <code>AbleStringVariable</code>.
     * 
     * @return <code>String</code> Rule Language declare form.
     * @see com.ibm.able.data.AbleWr#rlDclString()
     */
    public String rlDclString() {

        String result = "";
        String tab = "    ";
        // Declares with the initial value, unquoted. A null initial value prints as "null".
        result += tab + myName + "  String (" + myValueInitial + ")\n";
        return (result);

    }

    /**
     * Returns the XML <code>AbleModel.DECLARE</code> command form for this <code>AbleStringVariable</code>.
     * 
     * @return <code>String</code> XML declare form.
     * @see com.ibm.able.data.AbleWr#xmlDclString()
     */
    public String xmlDclString() {

        String result = "";
        String tab = "    ";

        result += tab;
        // This also uses the initial value, inserted as-is between the quotes.
        result += "<declareStringVar varName=\"" + myName + "\" initialValue=\"" + myValueInitial + "\"/>";
        result += "\n";
        return (result);

    }

    /**
     * Returns the XML <code>AbleModel.CWRITE</code> command form for this <code>AbleStringVariable</code>
     * 
     * @return <code>String</code> XML cwrite form.
     */
    public String xmlCWrString() {

        String result = "";
        result += "<stringVar varRef=\"" + myName + "\"/>";
        return (result);

    }

    /*
     * Special Variable methods.
     */

    /**
     * Sets the string value.
     * 
     * @param value The string value.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleVariable#setValueString(String)
     */
    public void setValueString(String value) throws AbleDataException {
        // Unlike the numeric variable, nothing is parsed, so any text, including null, is
        // accepted.
        setRawValue(value);
    }

    /**
     * Gets the string representation of the value.
     * 
     * @return The string value.
     * @see com.ibm.able.data.AbleVariable#getValueString()
     */
    public String getValueString() {
        return (getRawValue());
    }

    /**
     * Resets the value of this variable to its initial value.
     * 
     * @see com.ibm.able.data.AbleVariable#reset()
     */
    public void reset() {
        // Assigns the field directly, bypassing setRawValue, so references are not updated and no
        // property change is fired.
        myValue = myValueInitial;
    }

    /**
     * Sets the string value.
     * 
     * @param value The string value
     * @exception AbleDataException Unable to set value.
     */
    void setRawValue(String value) throws AbleDataException {
        // The field is updated before references are refreshed, so anything they re-evaluate reads
        // the new value. References are updated even when the text did not change.
        String oldValue = myValue;
        myValue = value;
        if (myReferences != null && !myReferences.isEmpty())
            myReferences.updateReferences();
        // PropertyChangeSupport drops the event when old and new are equal by equals and non-null,
        // so assigning the same text again is silent. A change from null to null still fires.
        if (myChgSupport != null)
            myChgSupport.firePropertyChange(new String("StringValue " + myName), oldValue, value);
    }

    /**
     * Gets the raw string value.
     * 
     * @return The string value.
     */
    String getRawValue() {

        return (myValue);

    }

    /**
     * Gets the raw initial string value of the variable.
     * 
     * @return The initial string value.
     */
    public String getInitialValue() {
        return (myValueInitial);
    }

    /**
     * Gets the indented string representation of the variable.
     * 
     * @return The string.
     */

    public String toString() {

        String indentString = "";
        String result = "";
        for (int i = 0; i < Able.IndentLevel; i++)
            indentString += " ";
        // The shared indent level is raised for the nested super.toString output and restored
        // before returning.
        Able.IndentLevel += 2;
        result += indentString + "AbleStringVariable------------------------" + "\n";
        result += super.toString();
        result += indentString + "  Cur Value: \t" + myValue + "\n";
        result += indentString + "  Ini Value: \t" + myValueInitial + "\n";
        result += indentString + "--End AbleStringVariable------------------" + "\n";
        Able.IndentLevel -= 2;
        return (result);

    }

    /**
     * The copyright string.
     * 
     * @return The copyright.
     */
    public static String Copyright() {
        return ("(C) Copyright Example Corporation 1999, 2000.");
    }

}
