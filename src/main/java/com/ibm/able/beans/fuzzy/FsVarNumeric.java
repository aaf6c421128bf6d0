package com.ibm.able.beans.fuzzy;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * <b>FuzzySystems FsVarNumeric Class.</b><p>
 * This class represents a numeric variable of a rule set.
 *
 * @see FsVar
 * @see FsRuleSet
 * @see Fs
 * @see FsVarNumeric
 * @see FsVarSymbolic
 */
public class FsVarNumeric extends FsVar implements Serializable {
 	/**
	 * Serial version UID is used for serialization.
	 */
	static final long serialVersionUID = 8395751885018368486L;
	/**
	 * myValue is the live value that setRawValue changes; myValueInitial is fixed at construction
	 * and is what reset() restores and what rlString() and xmlString() write out.
	 */
	double myValue;
    double myValueInitial;

    /**
     * This method constructs a Numeric Variable object
     * with a name and ID (NonPublic Constructor).
     */
    FsVarNumeric(FsRuleSet pRuleSet, PropertyChangeSupport pChgSupport, int pTypeIn,
        String pNameIn, double pValue) {
        // The 5 is passed to FsVar unchanged; its meaning belongs to FsVar, so it must stay the
        // same value FsVar expects for numeric variables.
        super(Fs.NumericVariable, pRuleSet, pChgSupport, pTypeIn, pNameIn);
        // Both fields start from the same argument, so a fresh variable and one that has just been
        // reset hold the same value.
        myValue = pValue;
        myValueInitial = pValue;
    }
    
    /**
     * Public no-argument constructor for bean tools and serialization; it leaves the rule set,
     * change support and name unset, so setRawValue would fail on a null change support until
     * those are filled in.
     */
    public FsVarNumeric() {
    }


    /**
     * This method returns the current value of the variable as a boolean.
     * Zero is false, any other value is true.
     *
     * @return boolean - Boolean value of the variable.
     */
    public boolean getBooleanValue() throws FsException {
        // Exact comparison, so only 0.0 and -0.0 read as false; 1e-300 and NaN both read as true.
        if (myValue == 0.0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This method returns the current value of a Fuzzy Variable.
     * For this class always generates an FsException.
     *
     * @return FsSet - Fuzzy value of the variable.
     */
    public FsSet getFuzzyValue() throws FsException {
        // Numeric variables hold no fuzzy set, so this always throws; setValue reaches it for a
        // type 11 literal.
        throw new FsException("FsVarNumeric.getFuzzyValue()",
            Fs.NlsMsg(3017, (new Object[] {
                    Integer.toString(myId), myName })));
        // Get Fuzzy Value is Invalid for Numeric Variables.
    }

    /**
     * This method returns the current value of a Numeric Variable.
     *
     * @return double - Numeric value of the variable.
     */
    public double getNumericValue() throws FsException {
        return getRawValue();
    }

    /**
     * This method returns the current value of a Symbolic Variable.
     *
     * @return String - Symbolic value of the variable.
     */
    public String getSymbolicValue() throws FsException {
        // Returns Java's double text, so 3 comes back as "3.0", which setValueString can parse
        // back.
        return Double.toString(getRawValue());
    }

    /**
     * This method returns the current value of the variable, as a literal.
     *
     * @return FsLit - Literal value of the variable.
     */
    public FsLit getValue() throws FsException {
        return new FsLitNumeric(getRawValue());
    }

    /**
     * This method sets the current value of a Boolean Variable.
     *
     * @param pValueIn - New boolean value of the variable.
     */
    public void setBooleanValue(boolean pValueIn) throws FsException {
        // Booleans are stored as 1.0 and 0.0, so getBooleanValue returns the same boolean that was
        // set.
        if (pValueIn == true) {
            setRawValue((double) 1.0);
        } else {
            setRawValue((double) 0.0);
        }
    }

    /**
     * This method sets the current value of a Fuzzy Variable.
     * For this class always generates an FsException.
     *
     * @param pValueIn - New fuzzy value of the variable.
     */
    public void setFuzzyValue(FsSet pValueIn) throws FsException {
        throw new FsException("FsVarNumeric.setFuzzyValue()",
            Fs.NlsMsg(3018, (new Object[] {
                    Integer.toString(myId), myName })));
        // Set FuzzySet is Invalid for Numeric Variables.
    }

    /**
     * This method sets the current value of a Numeric Variable.
     *
     * @param pValueIn - New numeric value of the variable.
     */
    public void setNumericValue(double pValueIn) throws FsException {
        setRawValue(pValueIn);
    }

    /**
     * This method set the value of a variable via a symbolic string.
     *
     * @param pValueIn - New symbolic value of the variable.
     */
    public void setSymbolicValue(String pValueIn) throws FsException {
        setValueString(pValueIn);
    }

    /**
     * This method sets the current value of the variable, as a literal.
     *
     * @param pValueIn - New literal value of the variable.
     */
    public void setValue(FsLit pValueIn) throws FsException {
        // Dispatches on the literal's type code: 2 boolean, 11 fuzzy (always rejected here), 6
        // numeric, 9 symbolic parsed as a number. Any other code throws.
        switch (pValueIn.getType()) {
        case Fs.BooleanLiteral:
            setBooleanValue(pValueIn.getBooleanValue());
            break;
        case Fs.FuzzySet:
            setFuzzyValue(pValueIn.getFuzzyValue());
            break;
        case Fs.NumericLiteral:
            setNumericValue(pValueIn.getNumericValue());
            break;
        case Fs.SymbolicLiteral:
            setSymbolicValue(pValueIn.getSymbolicValue());
            break;
        default:
            throw new FsException("FsVarNumeric.setValue()",
                Fs.NlsMsg(3016, (new Object[] {
                        Integer.toString(myId), myName, Integer.toString(pValueIn.getType()) })));
            //Invalid type passed to SetValue for this variable.
        }
    }

    /**
     * This method returns an xml reference string for this variable.
     */
    public String xmlCWrString() {
        String lTestString = "";
        
        lTestString += "<numericVar varRef=\"" + myName + "\"/>";
        return lTestString;
    }

    /**
     * This method sets the current value of the variable,
     * as a rule language TBA string.
     */
    public void setValueString(String pValueIn) throws FsException {
        try {
            // Double.valueOf accepts forms like "1e3", "NaN" and "Infinity" and trims surrounding
            // blanks. Text it cannot parse comes back as FsException 3019 and leaves the value
            // unchanged. A null argument raises NullPointerException instead, which this catch
            // does not handle.
            setRawValue((double) Double.valueOf(pValueIn).doubleValue());
        } catch (NumberFormatException e) {
            throw new FsException("FsVarNumeric.setValueString()",
                Fs.NlsMsg(3019, (new Object[] {
                        Integer.toString(myId), myName, pValueIn })));
            //Invalid TBA SetValue for this Numeric variable.
        }
    }

    /**
     * This method returns the current value of the variable,
     * as a rule language TBA string.
     */
    public String getValueString() {
        // Reads the field directly, so unlike getNumericValue it declares no exception.
        return Double.toString(myValue);
    }

    /**
     * This method resets the varable to its original value.
     */
    public void reset() {
        // Does not fire a property change, so listeners keep the old value after a reset.
        myValue = myValueInitial;
    }

    /**
     * This method returns a rule language string.
     */
    public String rlString() {
        String lTestString = null;

        lTestString = "";
        lTestString += "    ";
        lTestString += myName;
        lTestString += "  Numeric (";
        // Writes the initial value rather than the current one, so the declaration text does not
        // change as rules run.
        lTestString += Double.toString(myValueInitial);
        lTestString += ")";
        lTestString += "\n";
        return lTestString;
    }

    /**
     * This method returns an xml string.
     */
    public String xmlString() {
        String lTestString = null;

        lTestString = "";
        lTestString += "    <declareNumericVar varName=\"";
        lTestString += myName;
        lTestString += "\" initialValue=\"";
        lTestString += Double.toString(myValueInitial);
        lTestString += "\"/>";
        lTestString += "\n";
        return lTestString;
    }

    // ** Private Package Methods **
    /**
     * This method sets the current value of a Numeric Variable.
     *
     * @param pValueIn - New numeric value of the variable.
     */
    void setRawValue(double pValueIn) {
        double lOldValue;

        // The old value is kept so listeners get both ends of the change; the event name carries
        // the variable name, e.g. "NumericValue speed".
        lOldValue = myValue;
        myValue = pValueIn;
        // PropertyChangeSupport does not fire when old and new are equal, so setting the same
        // value again sends no event.
        myChgSupport.firePropertyChange(new String("NumericValue "
                + myName), new Double(lOldValue), new Double(pValueIn));
    }

    /**
     * This method returns the current value of a Numeric Variable.
     *
     * @return double - Numeric value of the variable.
     */
    double getRawValue() {
        return myValue;
    }

    /**
     * This method returns the initial value of a Numeric Variable.
     *
     * @return double - Numeric value of the variable.
     */
    public double getInitialValue() {
        return myValueInitial;
    }


    /**
     * This method returns all the information of this class as a string.
     *
     * @return String
     * @see Fs
     * @see FsRuleSet
     */
    public String toString() {
        String indent = "";
        String retStr = "";


        // Fs.IndentLevel is shared and static: it is raised by 2 around the nested
        // super.toString() call and lowered again before returning. An exception in between would
        // leave it raised.
        for (int ii = 0; ii < Fs.IndentLevel; ii++) {
            indent += " ";
        }

        Fs.IndentLevel += 2;
        retStr += indent;
        retStr += "FsVarNumeric------------------------------";
        retStr += "\n";

        retStr += super.toString();

        retStr += indent;
        retStr += "  Cur Value: \t";
        retStr += myValue;
        retStr += "\n";

        retStr += indent;
        retStr += "  Ini Value: \t";
        retStr += myValueInitial;
        retStr += "\n";

        retStr += indent;
        retStr += "--End FsVarNumeric------------------------";
        retStr += "\n";

        Fs.IndentLevel -= 2;

        return retStr;
    }

    /***************************************************
     * The "Copyright()" method returns Copyright
     * information of this Class
     ****************************************************/
    public static String Copyright() {
        return "(C) Copyright Sample Author, 1998. All rights reserved. ";
    }
}
