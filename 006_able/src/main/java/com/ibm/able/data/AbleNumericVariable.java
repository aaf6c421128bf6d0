package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * AbleNumericVariable, used to hold and manipulate a numeric variable, i.e., a variable containing a numeric value.
 * <p>
 * Values of type <code>AbleNumericVariable</code> must conform, at least, to the interfaces <code>AbleRd</code> and
 * <code>AbleWr</code> specified by the <code>AbleLhs</code> abstract class.
 * 
 * @see AbleBooleanVariable
 * @see AbleFuzzyVariable
 * @see AbleGenericVariable
 * @see AbleStringVariable
 */
public class AbleNumericVariable extends AbleVariable implements Serializable {

    /**
     * Serial version UID in case the class is Serializable.
     */
    static final long serialVersionUID = 2000080100000000001L;

    /**
     * The numeric value of the Numeric variable.
     */
    protected double myValue = 0;

    /**
     * The initial numeric value of the Numeric variable.
     */
    protected double myValueInitial = 0;

    /**
     * AbleNumericVariable constructor.
     * <p>
     * Constructs an AbleNumericVariable object with the specified value.
     * 
     * @param ref the containing context
     * @param pcs the <code>PropertyChangeSupport</code>
     * @param id the ID number
     * @param name the name of the variable
     * @param value the numeric value
     */
    public AbleNumericVariable(Object ref, PropertyChangeSupport pcs, int id, String name, double value) {
        // The first argument is stored as the data type that getDataType reports. This form also
        // records context, change support and id, so value changes can notify listeners.
        super(16, ref, pcs, id, name);
        // Current and initial value start equal. Nothing in this class changes myValueInitial
        // later, so reset and the declare strings always use the constructor value.
        myValue = value;
        myValueInitial = value;
    }

    /**
     * AbleNumericVariable constructor.
     * <p>
     * Constructs an AbleNumericVariable object with the specified value.
     * 
     * @param name the name of the variable
     * @param value the numeric value of the variable
     */
    public AbleNumericVariable(String name, double value) {
        // This form leaves change support and references unset, so setRawValue fires no event
        // until setChgSupport is called.
        super(16, name);
        myValue = value;
        myValueInitial = value;
    }

    /**
     * Gets a boolean value of true or false.
     * <p>
     * If the numeric value is equal to 0.0 this method returns false. Any other value returns true.
     * 
     * @return A boolean value.
     * @exception AbleDataException Unable to get boolean value.
     * @see com.ibm.able.data.AbleRd#getBooleanValue()
     */
    public boolean getBooleanValue() throws AbleDataException {
        // Only zero is false. -0.0 also equals 0 and gives false, while NaN or a tiny value such
        // as 1e-300 gives true.
        if (myValue == 0)
            return (false);
        else
            return (true);
    }

    /**
     * Gets a fuzzy representation of the value. Since a fuzzy value is not defined for Numeric variables, inappropriate
     * calls to this method will throw an <code>AbleDataException</code>.
     * 
     * @return An <code>AbleLiteral</code> representing the value.
     * @throws AbleDataException cannot get fuzzy value for Numeric variable.
     * @see com.ibm.able.data.AbleRd#getFuzzyValue()
     */
    public AbleLiteral getFuzzyValue() throws AbleDataException {

        // Numeric variables have no fuzzy form, so this always throws.
        throw new AbleDataException("AbleNumericVariable.getFuzzyValue()", Able.NlsMsg(3322,
                new Object[] { Integer.toString(myId), myName, "AbleNumericVariable" }));

    }

    /**
     * Gets a generic representation of the value as a <code>Double</code>.
     * 
     * @return An object.
     * @exception AbleDataException Unable to get generic value.
     * @see com.ibm.able.data.AbleRd#getGenericValue()
     */
    public Object getGenericValue() throws AbleDataException {
        // Each call returns a new Double, so two results are never the same object.
        return (new Double(myValue));
    }

    /**
     * Gets the numeric representation of the value.
     * 
     * @return A numeric value as a double precision float.
     * @exception AbleDataException Unable to get numeric value.
     * @see com.ibm.able.data.AbleRd#getNumericValue()
     */
    public double getNumericValue() throws AbleDataException {
        return (getRawValue());
    }

    /**
     * Gets the string representation of the value.
     * 
     * @return The string value.
     * @exception AbleDataException Unable to get string value.
     * @see com.ibm.able.data.AbleRd#getStringValue()
     */
    public String getStringValue() throws AbleDataException {
        return (getValueString());
    }

    /**
     * Gets the value of this variable represented as a literal.
     * 
     * @return Numeric literal.
     * @exception AbleDataException Unable to get value.
     * @see com.ibm.able.data.AbleRd#getValue()
     */
    public AbleLiteral getValue() throws AbleDataException {
        return (new AbleNumericLiteral(getRawValue()));
    }

    /*
     * Operations.
     */

    /**
     * Compares the numeric value to the referenced value for equality.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if equal, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpEq(AbleRd)
     */
    public boolean cmpEq(AbleRd ref) throws AbleDataException {
        // This is a plain double comparison with no tolerance, so 0.1 + 0.2 is not equal to 0.3. A
        // NaN on either side makes this false and cmpNeq true. The ref may throw AbleDataException
        // when its value is not numeric, e.g. a string variable holding "abc".
        return (getNumericValue() == ref.getNumericValue());
    }

    /**
     * Compares the numeric value to the referenced value for greater than.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if greater than, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpGt(AbleRd)
     */
    public boolean cmpGt(AbleRd ref) throws AbleDataException {
        // As with cmpEq, a NaN on either side makes every ordering comparison false.
        return (getNumericValue() > ref.getNumericValue());
    }

    /**
     * Compares the numeric value to the referenced value for lesser than.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if lesser than, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpLt(AbleRd)
     */
    public boolean cmpLt(AbleRd ref) throws AbleDataException {
        return (getNumericValue() < ref.getNumericValue());
    }

    /**
     * Compares the numeric value to the referenced value for greater than or equal to.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if greater than or equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpGtEq(AbleRd)
     */
    public boolean cmpGtEq(AbleRd ref) throws AbleDataException {
        return (getNumericValue() >= ref.getNumericValue());
    }

    /**
     * Compares the numeric value to the referenced value for lesser than or equal to.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if lesser than or equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpLtEq(AbleRd)
     */
    public boolean cmpLtEq(AbleRd ref) throws AbleDataException {
        return (getNumericValue() <= ref.getNumericValue());
    }

    /**
     * Compares the numeric value to the referenced value for inequality.
     * 
     * @param ref The referenced <code>AbleVariable</code> to compare.
     * @return Boolean value: true if not equal to, otherwise false.
     * @exception AbleDataException Unable to compare values.
     * @see com.ibm.able.data.AbleRd#cmpNeq(AbleRd)
     */
    public boolean cmpNeq(AbleRd ref) throws AbleDataException {
        // This is always the negation of cmpEq, so it is true whenever either value is NaN.
        return (getNumericValue() != ref.getNumericValue());
    }

    /*
     * Assignments.
     */

    /**
     * Sets the numeric value to 1 if value is true, 0 if value is false.
     * 
     * @param value Boolean value: true or false.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setBooleanValue(boolean)
     */
    public void setBooleanValue(boolean value) throws AbleDataException {
        // Goes through setRawValue, so references and listeners see the change just as for a
        // numeric assignment.
        if (value)
            setRawValue((double) (1));
        else
            setRawValue((double) (0));
    }

    /**
     * Sets a fuzzy representation of the value. Since a fuzzy value is not defined for Numeric variables,
     * inappropriate calls to this method will throw an <code>AbleDataException</code>.
     * 
     * @param literal An <code>AbleLiteral</code> representing the value.
     * @throws AbleDataException cannot set fuzzy value for Numeric variable.
     * @see com.ibm.able.data.AbleWr#setFuzzyValue(AbleLiteral)
     */
    public void setFuzzyValue(AbleLiteral literal) throws AbleDataException {

        throw new AbleDataException("AbleNumericVariable.setFuzzyValue()", Able.NlsMsg(3332,
                new Object[] { Integer.toString(myId), myName, "AbleNumericVariable" }));

    }

    /**
     * Sets the numeric value to the generic value, based on the type of object provided.
     * 
     * @param value generic object containing value.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setGenericValue(Object)
     */
    public void setGenericValue(Object value) throws AbleDataException {

        // A null value matches none of the checks and ends in the exception. A String is parsed as
        // a number, so "2.5" stores 2.5 and "abc" throws. An AbleLiteral is dispatched by its data
        // type in setValue.
        if (value instanceof Boolean)
            setBooleanValue(((Boolean) value).booleanValue());

        else if (value instanceof Number)
            setNumericValue(((Number) value).doubleValue());

        else if (value instanceof String)
            setStringValue((String) value);

        else if (value instanceof AbleLiteral)
            setValue((AbleLiteral) value);

        else
            throw new AbleDataException("AbleNumericVariable.setGenericValue()", Able
                    .NlsMsg(3333, new Object[] { Integer.toString(myId), myName, "AbleNumericVariable" }));

    }

    /**
     * Sets the numeric value.
     * 
     * @param value A numeric value as a double precision float.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setNumericValue(double)
     */
    public void setNumericValue(double value) throws AbleDataException {
        setRawValue(value);
    }

    /**
     * Sets the string value. The string will be parsed for a numeric value. AbleExceptions will be thrown if it cannot.
     * 
     * @param value The string value.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setStringValue(String)
     */
    public void setStringValue(String value) throws AbleDataException {
        setValueString(value);
    }

    /**
     * Sets the value of this variable from a literal.
     * 
     * @param literal literal containing value.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleWr#setValue(AbleLiteral)
     */
    public void setValue(AbleLiteral literal) throws AbleDataException {

        // Types 2 and 4 both read the literal as a number. Type 3 goes through setGenericValue,
        // which comes back here if the generic value is itself an AbleLiteral. Type 6 always
        // throws, because setFuzzyValue does.
        switch (literal.getDataType()) {
            case 1:
                setBooleanValue(literal.getBooleanValue());
                break;
            case 2:
                setNumericValue(literal.getNumericValue());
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
                throw new AbleDataException("AbleNumericVariable.setValue()", Able.NlsMsg(3301,
                        new Object[] { Integer.toString(myId), myName, Integer.toString(literal.getDataType()) }));

        }

    }

    /*
     * Rule Language and XML command strings.
     */

    /**
     * Returns the Rule Language <code>AbleModel.DECLARE</code> command form for this <code>AbleNumericVariable</code>.
     * 
     * @return <code>String</code> Rule Language declare form.
     * @see com.ibm.able.data.AbleWr#rlDclString()
     */
    public String rlDclString() {

        String result = "";
        String tab = "    ";
        // Declares with the initial value, not the current one. Double formatting gives e.g. "
        // x  Numeric (3.0)" for an initial value of 3.
        result += tab + myName + "  Numeric (" + myValueInitial + ")\n";
        return (result);

    }

    /**
     * Returns the XML <code>AbleModel.DECLARE</code> command form for this <code>AbleNumericVariable</code>.
     * 
     * @return <code>String</code> XML declare form.
     * @see com.ibm.able.data.AbleWr#xmlDclString()
     */
    public String xmlDclString() {

        String result = "";
        String tab = "    ";

        result += tab;
        // This also uses the initial value, e.g. initialValue="3.0".
        result += "<declareNumericVar varName=\"" + myName + "\" initialValue=\"" + myValueInitial + "\"/>";
        result += "\n";
        return (result);

    }

    /**
     * Returns the XML <code>AbleModel.CWRITE</code> command form for this <code>AbleNumericVariable</code>
     * 
     * @return <code>String</code> XML cwrite form.
     */
    public String xmlCWrString() {

        String result = "";
        result += "<numericVar varRef=\"" + myName + "\"/>";
        return (result);

    }

    /**
     * Sets the numeric value. The string will be parsed for a numeric value. AbleExceptions will be thrown if it cannot.
     * 
     * @param value The string value.
     * @exception AbleDataException Unable to set value.
     * @see com.ibm.able.data.AbleVariable#setValueString(String)
     */
    public void setValueString(String value) throws AbleDataException {
        try {
            // Double.valueOf ignores surrounding whitespace and accepts forms such as "NaN",
            // "Infinity" and "1e3". A null string raises NullPointerException, which this catch
            // does not convert.
            setRawValue((double) Double.valueOf(value).doubleValue());
        } catch (NumberFormatException nfe) {
            throw new AbleDataException("AbleNumericVariable.setValueString()",
                    Able.NlsMsg(3304, new Object[] { Integer.toString(myId), myName, value }));
        }
    }

    /**
     * Gets the string representation of the value.
     * 
     * @return The string value.
     * @see com.ibm.able.data.AbleVariable#getValueString()
     */
    public String getValueString() {
        // Double.toString form, e.g. 1e7 becomes "1.0E7". setValueString parses it back to the
        // same value.
        return (Double.toString(myValue));
    }

    /*
     * Special Variable methods.
     */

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
     * Sets the numeric value.
     * 
     * @param value A numeric value as a double precision float.
     * @exception AbleDataException Unable to set value.
     */
    void setRawValue(double value) throws AbleDataException {
        // The field is updated before references are refreshed, so anything they re-evaluate reads
        // the new value.
        double oldValue;
        oldValue = myValue;
        myValue = value;
        // References are updated on every call, even when the value did not change.
        if (myReferences != null && !myReferences.isEmpty())
            myReferences.updateReferences();
        // The event name embeds the variable name, so listeners must match "NumericValue " plus
        // the name. PropertyChangeSupport drops the event when the old and new Double are equal,
        // so a repeated assignment of the same value notifies nobody.
        if (myChgSupport != null)
            myChgSupport.firePropertyChange(new String("NumericValue " + myName), new Double(oldValue), new Double(value));
    }

    /**
     * Gets the raw numeric value of the variable.
     * 
     * @return The number.
     */
    double getRawValue() {
        return (myValue);
    }

    /**
     * Gets the raw initial numeric value of the variable.
     * 
     * @return The initial number.
     */
    public double getInitialValue() {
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
        // Able.IndentLevel is shared static state. It is raised before super.toString so nested
        // sections indent two spaces deeper, and it is lowered by the same amount before
        // returning.
        Able.IndentLevel += 2;
        result += indentString + "AbleNumericVariable-----------------------" + "\n";
        result += super.toString();
        result += indentString + "  Cur Value: \t" + myValue + "\n";
        result += indentString + "  Ini Value: \t" + myValueInitial + "\n";
        result += indentString + "--End AbleNumericVariable-----------------" + "\n";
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
