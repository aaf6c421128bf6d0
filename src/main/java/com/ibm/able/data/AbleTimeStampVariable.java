package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * A TimeStamp Data Type Variable.
 */
public class AbleTimeStampVariable extends AbleTypedVariable implements Serializable {
    static final String COPYRIGHT = " Licensed Materials - Property of Example Corp,"
            + " 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted "
            + "Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Implementation Level Serial Version UID
     */
    static final long serialVersionUID = 2000080100000000001L;

    /**
     * For tracing.
     */
    static String clsNm = "AbleTimeStampVariable";

    /**
     * The current value of the <code>AbleTimeStampVariable</code>.
     */
    protected Calendar myValue;

    /**
     * Creates a non-static, non-global <code>AbleTimeStampVariable</code>.
     * 
     * @param theName
     *            the variable name
     * @param theInitialValue
     *            initial value of the variable
     */
    public AbleTimeStampVariable(String theName, Calendar theInitialValue) {
        // A null Calendar throws NullPointerException in the superclass constructor, because it
        // calls getClass() on the initial value. The inherited data type class becomes the runtime
        // class of this Calendar, for example java.util.GregorianCalendar.
        super(theName, false, false, theInitialValue, "Calendar", new Vector());
        // This is assigned after the super call, so it is the data type value the object keeps.
        myDataType = AbleData.TimeStampVariable;
        myValue = theInitialValue;
        myValueInitial = new AbleTimeStampLiteral(theInitialValue);
    }

    /**
     * Creates a <code>AbleTimeStampVariable</code>, with explicit static and global features.
     * 
     * @param theName
     *            the variable name
     * @param theStaticFlag
     *            <code>true</code> if the variable is to be static
     * @param theGlobalFlag
     *            <code>true</code> if the variable is to be global
     * @param theInitialValue
     *            initial value of the variable
     */
    public AbleTimeStampVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag,
            Calendar theInitialValue) {
        super(theName, theStaticFlag, theGlobalFlag, theInitialValue, "Calendar", new Vector());
        myDataType = AbleData.TimeStampVariable;
        myValue = theInitialValue;
        myValueInitial = new AbleTimeStampLiteral(theInitialValue);
    }

    /**
     * Creates a <code>AbleTimeStampVariable</code>, with explicit static and global features.
     * 
     * @param theName
     *            the variable name
     * @param theStaticFlag
     *            <code>true</code> if the variable is to be static
     * @param theGlobalFlag
     *            <code>true</code> if the variable is to be global
     * @param theInitialValue
     *            initial value of the variable
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion errors.
     */
    public AbleTimeStampVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, String theInitialValue)
            throws AbleDataException {
        // The superclass receives the raw String here, so the inherited data type class and class
        // name record java.lang.String. The overridden getters in this class still report
        // Calendar.
        super(theName, theStaticFlag, theGlobalFlag, theInitialValue, "Calendar", new Vector());
        myDataType = AbleData.TimeStampVariable;
        // The literal is parsed first and myValue is read back from it, so a conversion error
        // throws before myValue is assigned.
        myValueInitial = new AbleTimeStampLiteral(theInitialValue);
        myValue = (Calendar) myValueInitial.getGenericValue();
    }

    /**
     * A time stamp always evaluates to <code>true</code> as a boolean.
     * 
     * @return <code>true</code>.
     */
    public boolean getBooleanValue() throws AbleDataException {
        // This returns true even while the variable is unbound and myValue is null.
        return true;
    }

    /**
     * A <code>AbleTimeStampVariable</code> cannot be a Fuzzy Set, so this routine always throws an exception.
     * 
     * @return never returns normally.
     * @exception com.ibm.able.data.AbleDataException
     *                Always thrown.
     */
    public AbleFuzzySet getFuzzyValue() throws AbleDataException {
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
                new Object[] { Integer.toString(myId), myName, clsNm }));
    }

    /**
     * Returns the value of the variable in its natural value specific format.
     * 
     * @return a generic object representing the value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion errors.
     */
    public Object getGenericValue() throws AbleDataException {
        return myValue;
    }

    /**
     * Returns the value of this variable as a number: the time value of the <code>Calendar</code> in milliseconds.
     * 
     * @return the value of the variable as a <code>double</code>.
     * 
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     * @see com.ibm.able.data.AbleGenericVariable#getNumericValue()
     * @see com.ibm.able.data.AbleTimeStampLiteral
     */
    public double getNumericValue() throws AbleDataException {
        // Milliseconds since the epoch become a double, for example 1000.0 for one second after
        // the epoch. Values stay exact up to 2^53 ms. A null value throws NullPointerException.
        return (double) myValue.getTime().getTime();
    }

    /**
     * Returns the string-converted value of the variable.
     * 
     * @return a <code>String</code> representing the value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public String getStringValue() throws AbleDataException {
        return getValueString();
    }

    /**
     * This routine returns an <code>AbleLiteral</code> representation of the value of the variable.
     * 
     * @return an <code>AbleLiteral</code> containing the value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public AbleLiteral getValue() throws AbleDataException {
        return new AbleTimeStampLiteral(myValue);
    }

    /**
     * Compare <code>Data</code>: equal to.
     * 
     * @return the result of the comparison.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant comparison complications.
     */
    public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
        // The right-hand value must be a Calendar, or the cast throws ClassCastException.
        // Calendar.equals also compares calendar parameters such as time zone, so the same instant
        // in two zones is not equal.
        return myValue.equals((Calendar) theRhs.getGenericValue());
    }

    /**
     * Compare <code>Data</code>: greater than.
     * 
     * @return the result of the comparison.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant comparison complications.
     */
    public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
        // Calendar.after and Calendar.before compare only the millisecond instants.
        return myValue.after((Calendar) theRhs.getGenericValue());
    }

    /**
     * Compare <code>Data</code>: greater than or equal to.
     * 
     * @return the result of the comparison.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant comparison complications.
     */
    public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
        // Equality here is Calendar.equals. For the same instant under different calendar
        // parameters, both halves are false, so the result is false.
        return myValue.after((Calendar) theRhs.getGenericValue()) || myValue.equals((Calendar) theRhs.getGenericValue());
    }

    /**
     * Compare <code>Data</code>: less than.
     * 
     * @return the result of the comparison.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant comparison complications.
     */
    public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
        return myValue.before((Calendar) theRhs.getGenericValue());
    }

    /**
     * Compare <code>Data</code>: less than or equal to.
     * 
     * @return the result of the comparison.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant comparison complications.
     */
    public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
        // As with cmpGtEq, the same instant under different calendar parameters gives false.
        return myValue.before((Calendar) theRhs.getGenericValue())
                || myValue.equals((Calendar) theRhs.getGenericValue());
    }

    /**
     * Compare <code>Data</code>: not equal to.
     * 
     * @return the result of the comparison.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant comparison complications.
     */
    public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
        // This is the exact negation of cmpEq, so it also counts differing calendar parameters as
        // not equal.
        return !myValue.equals((Calendar) theRhs.getGenericValue());
    }

    /**
     * Boolean values are ignored by a time stamp variable.
     */
    public void setBooleanValue(boolean theNewValue) throws AbleDataException {
    }

    /**
     * This routine accepts an <code>AbleFuzzySet</code> representation of the new value of the variable.
     * <code>AbleTimeStampVariable</code>s are not fuzzy values. Unsurprisingly, the routine will always throw an
     * exception.
     * 
     * @param theNewValue
     *            an <code>AbleFuzzySet</code> containing the new value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException {
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
                new Object[] { Integer.toString(myId), myName, clsNm }));
    }

    /**
     * This routine accepts a generic object representation of the new value of the variable. It parses through a
     * sequence of <code>instanceof</code>s until it finds one that matches the object or one of its ancestors in
     * classes. <code>AbleLiteral</code> is the catchall here.
     * 
     * @param theNewValue
     *            contains the new value of the variable for conversion and hosting by the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public void setGenericValue(Object theNewValue) throws AbleDataException {
        // Calendar is tested first, so it is stored directly. A null argument matches no branch
        // and ends in the exception.
        if (theNewValue instanceof Calendar) {
            setRawValue((Calendar) theNewValue);
        } else if (theNewValue instanceof Number) {
            // Any Number is taken as epoch milliseconds; the fractional part is dropped in
            // setNumericValue.
            setNumericValue(((Number) theNewValue).doubleValue());
        } else if (theNewValue instanceof String) {
            setStringValue((String) theNewValue);
        } else if (theNewValue instanceof AbleLiteral) {
            setValue((AbleLiteral) theNewValue);
        } else {
            // Anything that is not a Calendar, Number, String or AbleLiteral is rejected,
            // including null.
            throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
                    new Object[] { Integer.toString(myId), myName, clsNm }));
        }
    }

    /**
     * This routine accepts a numeric representation of the new value of the variable, interpreted as a time value in
     * milliseconds.
     * 
     * @param theNewValue
     *            the new value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public void setNumericValue(double theNewValue) throws AbleDataException {
        // The new calendar takes the default time zone and locale. The cast to long truncates, so
        // 1500.9 becomes 1500 ms.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new Date((long) theNewValue));
        setRawValue(cal);
    }

    /**
     * Sets the <code>AbleTimeStampVariable</code>'s value as a <code>String</code>.
     * 
     * @param theNewValue
     *            a <code>String</code> containing the new value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Thrown if the <code>String</code> is <i>null</i>.
     * @see #setValueString(String)
     */
    public void setStringValue(String theNewValue) throws AbleDataException {
        setValueString(theNewValue);
    }

    /**
     * Sets the <code>AbleTimeStampVariable</code>'s value from the generic value of an <code>AbleLiteral</code>,
     * which must be a <code>Calendar</code>.
     * 
     * @param theNewValue
     *            an <code>AbleLiteral</code> containing the new value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public void setValue(AbleLiteral theNewValue) throws AbleDataException {
        // The literal's generic value must be a Calendar, otherwise ClassCastException.
        setRawValue((Calendar) theNewValue.getGenericValue());
    }

    /**
     * Print yourself as you would in an ARL declaration line.
     * 
     * @see com.ibm.able.data.AbleTypedVariable#toString()
     */
    public String arlDclString() {
        StringBuffer lclBuf = new StringBuffer();
        // myComment must be non-null here.
        if (myComment.length() > 0) {
            lclBuf.append("    " + getArlComment() + Able.LS);
        }

        // static <datatypename> <varname>;
        lclBuf.append((isStatic() ? "    static " : "    "));
        // The keyword is always TimeStamp, not the inherited data type name. Unlike the
        // superclass, no template prefix is written.
        lclBuf.append("TimeStamp " + myName);
        if (myValueInitial == null) {
            lclBuf.append(";" + Able.LS);
        } else {
            // Unlike the superclass, the initializer is printed without first checking that its
            // generic value is non-null.
            lclBuf.append(" = " + myValueInitial.arlCRdString() + ";" + Able.LS);
        }

        return lclBuf.toString();
    }

    /**
     * Print yourself as you would in an XML declaration line.
     * 
     * @see com.ibm.able.data.AbleTypedVariable#toString()
     */
    public String xmlDclString() {
        StringBuffer lclBuf = new StringBuffer();

        // static <datatypename> <varname>;
        lclBuf.append("       <declareVar" + " varName=\"" + myName + "\""
                + " comment=\"" + AbleData.escapeXMLString(myComment) + "\""
                + " dataType=\"" + "TimeStamp" + "\""
                + ((isStatic()) ? " static=\"true\"" : "")
                + ((isTemplate()) ? " template=\"true\"" : "") + ">" + Able.LS);

        lclBuf.append(xmlInitializerString());

        lclBuf.append("       </declareVar>" + Able.LS);

        return lclBuf.toString();
    }

    /**
     * Accepts a String representation of the new value of the variable. Here, that value needs to contained in a
     * <code>String</code> parseable by the Java Simple Date Format class. If the input parameter is null, throw an
     * <code>AbleDataException</code>
     * 
     * @param theNewValue
     *            <code>String</code> containing the new value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public void setValueString(String theNewValue) throws AbleDataException {
        if (theNewValue == null) {
            String lclStr = Able.NlsMsg("Ex_CalendarLibNullDateString");
            // The message is logged before the exception is thrown, so callers that catch it still
            // leave a log entry.
            Able.MessageLog.text(Able.MSG_ERROR, this, "setValueString()", lclStr);
            throw new AbleDataException(lclStr);
        }
        // The no-argument SimpleDateFormat uses the default locale's short date and time pattern.
        // Input must match that pattern.
        SimpleDateFormat lclFormatter = new SimpleDateFormat();
        ParsePosition lclPos = new ParsePosition(0);
        // This parse overload never throws. On failure it returns null, which is reported as an
        // AbleDataException. Text after the parsed part is ignored
        // because the position is not checked.
        Date lclCurrentTime = lclFormatter.parse(theNewValue, lclPos);
        if (lclCurrentTime == null) {
            throw new AbleDataException(Able.NlsMsg("Ex_CalendarLibNullDateString"));
        }
        Calendar lclCalendar = Calendar.getInstance();
        lclCalendar.setTime(lclCurrentTime);
        // This goes through setRawValue, so the bound flag, fact base and listeners are updated.
        setRawValue(lclCalendar);
    }

    /**
     * Returns the value of the <code>AbleTimeStampVariable</code> as a <code>String</code>, using the
     * <code>toString</code> method of the underlying <code>Calendar</code>.
     * 
     * @return a <code>String</code> representing the value of the <code>AbleTimeStampVariable</code>.
     */
    public String getValueString() {
        // Calendar.toString dumps the calendar's fields and is not in the SimpleDateFormat
        // pattern. setValueString therefore cannot read this text back. A null value throws
        // NullPointerException.
        return myValue.toString();
    }

    /**
     * Reset the <code>AbleTimeStampVariable</code> to its initial state.
     * 
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public void reset() throws AbleDataException {
        // Static variables keep their current value across a reset.
        if (notStatic()) {
            init();
        }
    }

    /**
     * Initialize the <code>AbleTimeStampVariable</code> to its local, non-inherited initial state.
     * 
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     */
    public void init() throws AbleDataException {
        if (myValueInitial == null) {
            myValue = null;
            myBoundFlag = false;
        } else {
            // The initial literal's generic value must be a Calendar, otherwise
            // ClassCastException.
            myValue = (Calendar) myValueInitial.getGenericValue();
            myBoundFlag = true;
        }
    }

    /**
     * This is a lazily filled cache. Concurrent first calls may each look the class up, and all of
     * them store the same Class.
     */
    static Class calendarClass;

    /**
     * Get the Class for this data type.
     * 
     * @see com.ibm.able.data.AbleTypedVariable#getDataTypeClass()
     */
    public Class getDataTypeClass() {
        // This reports Calendar whatever class the inherited data type fields hold.
        return (calendarClass == null) ? calendarClass = classForName("java.util.Calendar") : calendarClass;
    }

    /**
     * Get the Class name for this <code>AbleLiteral</code> / this data type.
     * 
     * @return the Class <code>String</code>.
     */
    public String getDataTypeClassName() {
        return ((calendarClass == null) ? calendarClass = classForName("java.util.Calendar")
                : calendarClass).getName();
    }

    static Class timeStampLiteralClass;

    /**
     * Get the Class for this <code>AbleLiteral</code> / this data type.
     * 
     * @return the Class.
     */
    public Class getLiteralClass() {
        return (timeStampLiteralClass == null) ? timeStampLiteralClass = classForName("com.ibm.able.data.AbleTimeStampLiteral")
                : timeStampLiteralClass;
    }

    /**
     * Set the value of this Variable in a raw, unadorned fashion.
     * 
     * @param theNewValue
     *            <code>Calendar</code> to be set.
     * @exception AbleDataException
     *                Relevant error conditions.
     */
    void setRawValue(Calendar theNewValue) throws AbleDataException {
        // The old value is captured before the assignment so the change event can carry both
        // values.
        Calendar lclOldValue = myValue;
        myValue = theNewValue;
        // The variable counts as bound even when the new value is null.
        myBoundFlag = true;
        if ((myContext != null) && (myContext instanceof AbleDataContext)) {
            ((AbleDataContext) myContext).updateCurrentFactBase(myId);
        }
        if (myChgSupport != null) {
            // Listeners must register under "NumericValue " plus the variable name.
            // PropertyChangeSupport fires nothing when old and new are equal and non-null.
            myChgSupport.firePropertyChange("NumericValue " + myName, lclOldValue, theNewValue);
        }
    }

    /**
     * Get the value of the Variable as a raw, unadorned Object.
     * 
     * @return <code>Object</code> that is the current value of the Variable.
     */
    public Object getRawValue() {
        return myValue;
    }

    /**
     * This routine creates a descriptive string for the data member entry in a printout.
     */
    public String toString() {
        return arlDclString();
    }

    /**
     * This routine creates a trace string for the data member entry in a trace. This is a brief but descriptive string.
     */
    public String traceString(int theTraceStringFlavor) {
        // Flavors 1 and 2 give the short name:<value> form, 5 gives XML, and all others give the
        // ARL declaration.
        switch (theTraceStringFlavor) {
        case Able.TraceStringFlavorHigh:
            return trcString(theTraceStringFlavor);
        case Able.TraceStringFlavorMedium:
            return trcString(theTraceStringFlavor);
        case Able.TraceStringFlavorLow:
            return arlDclString();
        case Able.TraceStringFlavorArl:
            return arlDclString();
        case Able.TraceStringFlavorXml:
            return xmlDclString();
        default:
            return arlDclString();
        }
    }

    /**
     * This routine creates a descriptive string for the data member entry in a printout.
     * 
     * @see com.ibm.able.data.AbleTypedVariable#toString()
     */
    private String trcString(int theTraceStringFlavor) {
        // getValueString throws NullPointerException while the value is null.
        StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");
        return lclBuf.toString();

    }

    public static String Copyright() {
        return "(C) Copyright Example Corp 1999, 2003.";
    }

}
