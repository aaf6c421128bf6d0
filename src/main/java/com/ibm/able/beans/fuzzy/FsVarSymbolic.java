package com.ibm.able.beans.fuzzy;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <b>FuzzySystems FsVarSymbolic Class.</b><p>
 * This class represents a symbolic variable of a rule set, whose value
 * is one of a list of symbols.
 *
 * @see Fs
 * @see FsVar
 * @see FsRuleSet
 */
public class FsVarSymbolic extends FsVar implements Serializable {
 	/**
	 * Serial version UID is used for serialization.
	 */
	static final long serialVersionUID = -208927302209065326L;
	/**
	 * "Fs_NULL_Fs" marks "no value". It is never put in the symbol list by this class, so
	 * getBooleanValue and getNumericValue throw while it is held.
	 */
	String myValue;
    String myValueInitial;
    /**
     * Each symbol is stored as both key and value, as addSymbol shows; lookups use the key and
     * printing uses the values.
     */
    Hashtable mySymbolList;

    /**
     * This method constructs a symbolic variable object
     * with a name, ID and hashtable (nonpublic Constructor).
     */
    FsVarSymbolic(FsRuleSet pRuleSet, PropertyChangeSupport pChgSupport, int pTypeIn,
        String pNameIn, Hashtable pSymbolListIn) {
        // The 8 is passed to FsVar unchanged, just as 5 is for numeric variables.
        super(Fs.SymbolicVariable, pRuleSet, pChgSupport, pTypeIn, pNameIn);
        myValue = "Fs_NULL_Fs";
        myValueInitial = "Fs_NULL_Fs";
        // The caller's table is kept itself rather than a copy, so changes made through either
        // reference are shared.
        mySymbolList = pSymbolListIn;
    }

    /**
     * This method constructs a symbolic variable object
     * with a name and ID (nonpublic Constructor).
     */
    FsVarSymbolic(FsRuleSet pRuleSet, PropertyChangeSupport pChgSupport, int pTypeIn,
        String pNameIn) {
        super(Fs.SymbolicVariable, pRuleSet, pChgSupport, pTypeIn, pNameIn);
        myValue = "Fs_NULL_Fs";
        myValueInitial = "Fs_NULL_Fs";
        mySymbolList = new Hashtable();
    }
    
    /**
     * Public no-argument constructor for bean tools and serialization. It leaves mySymbolList
     * null, so any lookup fails until a list is set.
     */
    public FsVarSymbolic() {
    }


    /**
     * This method returns the current value of the variable as a boolean.
     * Generates an FsException unless the value is "True" or "False".
     *
     * @return boolean - Boolean value of the variable.
     */
    public boolean getBooleanValue() throws FsException {
        // Case is ignored, so "TRUE" and "true" both read as true.
        if (myValue.equalsIgnoreCase("True") == true) {
            return true;
        } else if (myValue.equalsIgnoreCase("False") == true) {
            return false;
        } else {
            throw new FsException("FsVarSymbolic.getBooleanValue()",
                Fs.NlsMsg(3020, (new Object[] {
                        Integer.toString(myId), myName })));
        }
    }

    /**
     * This method returns the current value of a Fuzzy Variable.
     * For this class always generates an FsException.
     *
     * @return FsSet - Fuzzy value of the variable.
     */
    public FsSet getFuzzyValue() throws FsException {
        throw new FsException("FsVarSymbolic.getFuzzyValue()",
            Fs.NlsMsg(3021, (new Object[] {
                    Integer.toString(myId), myName })));
    }

    /**
     * This method returns the current value of the variable as a number.
     * Generates an FsException if the value is not numeric.
     *
     * @return double - Numeric value of the variable.
     */
    public double getNumericValue() throws FsException {
        Double lNumber = null;

        try {
            // The symbol text has to parse as a double, e.g. "2.5"; anything else becomes
            // FsException 3022.
            lNumber = Double.valueOf(myValue);
        } catch (NumberFormatException e) {
            throw new FsException("FsVarSymbolic.getNumericValue()",
                Fs.NlsMsg(3022, (new Object[] {
                        Integer.toString(myId), myName })));
        }
        return ((double) lNumber.doubleValue());
    }

    /**
     * This method returns the current value of a Symbolic Variable.
     *
     * @return String - Symbolic value of the variable.
     */
    public String getSymbolicValue() throws FsException {
        return (getRawValue());
    }

    /**
     * This method returns the current value of the variable, as a literal.
     *
     * @return FsLit - Literal value of the variable.
     */
    public FsLit getValue() throws FsException {
        return (new FsLitSymbolic(getRawValue()));
    }

    /**
     * This method sets the current value of a Boolean Variable.
     *
     * @param pValueIn - New boolean value of the variable.
     */
    public void setBooleanValue(boolean pValueIn) throws FsException {
        if (pValueIn == true) {
            try {
                // The write succeeds only if "True" is in the symbol list with that exact case.
                // Otherwise the rejection from setRawValue is reported as error 3023.
                setRawValue("True");
            } catch (FsException e) {
                throw new FsException("FsVarSymbolic.setBooleanValue()",
                    Fs.NlsMsg(3023, (new Object[] {
                            Integer.toString(myId), myName })));
            }
        } else {
            try {
                setRawValue("False");
            } catch (FsException e) {
                throw new FsException("FsVarSymbolic.setBooleanValue()",
                    Fs.NlsMsg(3023, (new Object[] {
                            Integer.toString(myId), myName })));
            }
        }
    }

    /**
     * This method sets the current value of a Fuzzy Variable.
     * For this class always generates an FsException.
     *
     * @param pValueIn - New fuzzy value of the variable.
     */
    public void setFuzzyValue(FsSet pValueIn) throws FsException {
        throw new FsException("FsVarSymbolic.setFuzzyValue()",
            Fs.NlsMsg(3024, (new Object[] {
                    Integer.toString(myId), myName })));
    }

    /**
     * This method sets the current value of a Numeric Variable.
     *
     * @param pValueIn - New numeric value of the variable.
     */
    public void setNumericValue(double pValueIn) throws FsException {
        try {
            // The number is turned into text first, e.g. 2 becomes "2.0", so the list must contain
            // "2.0" and not "2".
            setRawValue(Double.toString(pValueIn));
        } catch (FsException e) {
            throw new FsException("FsVarSymbolic.setNumericValue()",
                Fs.NlsMsg(3025, (new Object[] {
                        Integer.toString(myId), myName })));
        }
    }

    /**
     * This method set the value of a variable via a symbolic string.
     *
     * @param pValueIn - New symbolic value of the variable.
     */
    public void setSymbolicValue(String pValueIn) throws FsException {
        setRawValue(pValueIn);
    }

    /**
     * This method sets the current value of the variable, as a literal.
     *
     * @param pValueIn - New literal value of the variable.
     */
    public void setValue(FsLit pValueIn) throws FsException {
        // Same type-code dispatch as FsVarNumeric.setValue, but every branch ends in a symbol-list
        // check.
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
            throw new FsException("FsVarSymbolic.setValue()",
                Fs.NlsMsg(3016, (new Object[] {
                        Integer.toString(myId), myName, Integer.toString(pValueIn.getType()) })));
        }
    }


    /**
     * This method returns an xml reference string for this variable.
     */
    public String xmlCWrString() {
        String lTestString = "";
        
        lTestString += "<symbolicVar varRef=\"" + myName + "\"/>";
        return lTestString;
    }

    /**
     * This method sets the current value of the variable, as a rule language TBA string.
     */
    void setValueString(String pValueIn) throws FsException {
        setRawValue(pValueIn);
    }

    /**
     * This method returns the current value of the variable, as a rule language TBA string.
     */
    String getValueString() {
        return (getRawValue());
    }

    /**
     * This method resets the varable to its original value.
     */
    void reset() {
        myValue = myValueInitial;
    }

    /**
     * This method returns a rule language string.
     */
    public String rlString() {
        String lTestString = null;
        String temp = null;
        // Hashtable enumeration order is not defined, so the symbols may print in any order.
        Enumeration lSymbolList = mySymbolList.elements();

        lTestString = "";
        lTestString += "    ";
        lTestString += myName;
        lTestString += "  Symbolic(";

        while (lSymbolList.hasMoreElements()) {
            temp = (String) lSymbolList.nextElement();
            lTestString += temp + " ";
        }
        lTestString += ")";
        lTestString += "\n";
        return lTestString;
    }

    /**
     * This method returns an xml string.
     */
    public String xmlString() {
        String lTestString = null;
        String temp = null;
        Enumeration lSymbolList = mySymbolList.elements();

        lTestString = "";
        lTestString += "    <declareSymbolicVar varName=\"";
        lTestString += myName;
        lTestString += "\">";
        lTestString += "\n";

        while (lSymbolList.hasMoreElements()) {
            temp = (String) lSymbolList.nextElement();
            lTestString += "      <symbolicItem value=\"" + temp + "\"/> ";
            lTestString += "\n";
        }
        lTestString += "    ";
        lTestString += "</declareSymbolicVar>";
        lTestString += "\n";
        return lTestString;
    }

    // ** Private Package Methods **
    /**
     * This method sets the current value of a Symbolic Variable.
     * Generates an FsException if the value is not in the symbol list.
     *
     * @param pValueIn - New symbolic value of the variable.
     */
    void setRawValue(String pValueIn)
        throws FsException {
        String lOldValue;

        // Only symbols already in the list are accepted. A failed check throws 3026 and leaves the
        // value and listeners untouched.
        if (symbolExist(pValueIn) == true) {
            lOldValue = myValue;
            myValue = pValueIn;
            // Equal old and new strings fire no event, because PropertyChangeSupport skips them.
            myChgSupport.firePropertyChange(new String("SymbolicValue "
                    + myName), lOldValue, pValueIn);
        } else {
            throw new FsException("FsVarSymbolic.setRawValue()",
                Fs.NlsMsg(3026, (new Object[] {
                        Integer.toString(myId), myName, pValueIn })));
        }
    }

    /**
     * This method returns the current value of a Symbolic Variable.
     *
     * @return String - Symbolic value of the variable.
     */
    String getRawValue() {
        return myValue;
    }

/**
 * This method returns the initial value of a Symbolic Variable.
 */
public String getInitialValue() {
	return myValueInitial;
}

    /**
     * This method sets the symbolic list of a Symbolic Variable.
     *
     * @param pSymbolListIn - Symbol List of the variable.
     */
    public void setSymbolList(Hashtable pSymbolListIn) {
        Hashtable lOldList = null;

        //Clone the current symbol table, set the value symbol table
        //to the passed in symbols and fire the property change.

        if (mySymbolList != null) {
            lOldList   = (Hashtable) mySymbolList.clone();
        }
        mySymbolList = (Hashtable) pSymbolListIn.clone();
        // The new value in the event is the caller's table, while the field holds a copy of it;
        // later edits to the caller's table do not reach the variable.
        if (myChgSupport != null)
            myChgSupport.firePropertyChange(new String("SymbolList " + myName),
                lOldList, pSymbolListIn);
        //Also, if the existing value of the variable is no longer a valid symbol,
        //set the value to be the null value.
        if (myValue != null && symbolExist(myValue) != true) {
            myValue = "Fs_NULL_Fs";
        }
    }

    /**
     * This method gets the symbolic list of a Symbolic Variable.
     *
     * @return Hashtable - Symbol List of the variable.
     */
    public Hashtable getSymbolList() {
        return (mySymbolList);
    }

    /**
     * This method looks to see if the symbol exists in symbols list.
     *
     * @param pSymbolIn - Symbol to look for
     */
    boolean symbolExist(String pSymbolIn) {
        // A null symbol makes Hashtable throw NullPointerException.
        return (mySymbolList.containsKey(pSymbolIn));
    }

    /**
     * This method adds a symbol to the symbols list.
     *
     * @param pSymbolIn - Symbol value
     */
    void addSymbol(String pSymbolIn)
        throws FsException {
        // A duplicate symbol is rejected with 3027 rather than silently overwritten.
        if (symbolExist(pSymbolIn) == true) {
            throw new FsException("FsVarSymbolic.addSymbol()",
                Fs.NlsMsg(
                    3027, (
                        new Object[] { Integer.toString(myId), 
                                       myName, 
                                       pSymbolIn })));
        }
        mySymbolList.put(pSymbolIn, pSymbolIn);
    }

    /**
     * This method removes a symbol from the symbols list.
     *
     * @param pSymbolIn - Symbol value
     */
    void removeSymbol(String pSymbolIn)
        throws FsException {
        if (symbolExist(pSymbolIn) != true) {
            throw new FsException("FsVarSymbolic.removeSymbol()",
                Fs.NlsMsg(3026, (new Object[] {
                        Integer.toString(myId), myName, pSymbolIn })));
        }
        mySymbolList.remove(pSymbolIn);
        // Removing the current value's symbol clears the value to the null marker, so the value
        // always stays in the list or equals the marker.
        if (myValue.equals(pSymbolIn) == true) {
            myValue = "Fs_NULL_Fs";
        }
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
        // Fs.IndentLevel is raised and lowered around the nested output just as in
        // FsVarNumeric.toString.
        Enumeration lSymbolList = mySymbolList.elements();

        for (int ii = 0; ii < Fs.IndentLevel; ii++)
        {
            indent += " ";
        }

        Fs.IndentLevel += 2;
        retStr += indent;
        retStr += "FsVarSymbolic-----------------------------";
        retStr += "\n";

        retStr += super.toString();

        retStr += indent;
        retStr += "  Cur Value:   \t";
        retStr += myValue;
        retStr += "\n";

        retStr += indent;
        retStr += "  Ini Value:   \t";
        retStr += myValueInitial;
        retStr += "\n";

        retStr += indent;
        retStr += "  Symbol list: \n";
        while (lSymbolList.hasMoreElements()) {
            retStr +=  indent + "\t\t" + (String) lSymbolList.nextElement() + "\n";
        }

        retStr += indent;
        retStr += "\n";

        retStr += indent;
        retStr += "--End FsVarSymbolic-----------------------";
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
