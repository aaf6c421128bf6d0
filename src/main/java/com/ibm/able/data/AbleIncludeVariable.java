package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * AbleIncludeVariable objects are used to keep
 * track of source inculdes in the rule base.
 * Source included names are added as variables.
 */
public class AbleIncludeVariable extends AbleVariable
       implements Serializable {

    static final long serialVersionUID = 2004051800000000001L;
    static String clsNm = "AbleIncludeVariable";

    /**
     * Creates a new AbleIncludeVariable instance.
     * @param name the variable name.
     */
    public AbleIncludeVariable(String name, boolean staticFlag,
                               boolean templateFlag) {
        // Registers the variable with data type code 45, the include kind.
        super(45, name, staticFlag, templateFlag);
    }

    /**
     * Can not get boolean value of an AbleIncludeVariable.
     * @return Not applicable exception
     * @exception AbleDataException - general framework data exception
     */
    public boolean getBooleanValue() throws AbleDataException {
        throw new AbleDataException(
           Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean",
                  new Object[] { Integer.toString(myId), myName, clsNm }));
    }

    /**
     * Can not get fuzzy value of an AbleIncludeVariable.
     * @return Not applicable exception
     * @exception AbleDataException - general framework data exception
     */
    public AbleFuzzySet getFuzzyValue() throws AbleDataException {
        throw new AbleDataException(
           Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
                       new Object[] { Integer.toString(myId), myName, clsNm }));
    }

    /**
     * Can not get generic value of an AbleIncludeVariable.
     * @return Not applicable exception
     * @exception AbleDataException - general framework data exception
     */
    public Object getGenericValue() throws AbleDataException {
        // The message key here is the numeric one, so a failed generic read reports as a numeric
        // conversion error.
        throw new AbleDataException(
           Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric",
             new Object[] { Integer.toString(myId), myName, clsNm }));
    }

    /**
     * Can not get numeric value of an AbleIncludeVariable.
     * @return Not applicable exception
     * @exception AbleDataException - general framework data exception
     */
    public double getNumericValue() throws AbleDataException {
        throw new AbleDataException(
           Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric",
                       new Object[] { Integer.toString(myId), myName, clsNm }));
    }

    /**
     * Can not get string value of an AbleIncludeVariable.
     * @return Not applicable exception
     * @exception AbleDataException - general framework data exception
     */
    public String getStringValue() throws AbleDataException {
        throw new AbleDataException(
           Able.NlsMsg("Ex_VarCannotConvertVarTypeXToString",
                       new Object[] { Integer.toString(myId), myName, clsNm }));
    }

    /**
     * Get value of an AbleIncludeVariable.
     * Always returns null.
     * @return null
     * @exception AbleDataException - general framework data exception
     */
    public AbleLiteral getValue() throws AbleDataException {
        // Returns null instead of throwing, so code that walks all variables through getValue must
        // allow for null.
        return null;
    }

    /**
     * Can not set boolean value of an AbleIncludeVariable.
     * @exception AbleDataException - general framework data exception
     */
    public void setBooleanValue(boolean value) throws AbleDataException {
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean",new Object[] {Integer.toString(myId),myName,clsNm}));
    }

    /**
     * Can not set fuzzy value of an AbleIncludeVariable.
     * @exception AbleDataException - general framework data exception
     */
    public void setFuzzyValue(AbleFuzzySet value) throws AbleDataException {
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",new Object[] {Integer.toString(myId),myName,clsNm}));
    }

    /**
     * Can not set generic value of an AbleIncludeVariable.
     * @exception AbleDataException - general framework data exception
     */
    public void setGenericValue(Object value) throws AbleDataException {
        // This message names the class with a literal string rather than clsNm, so renaming the
        // class needs both places changed.
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",new Object[] {Integer.toString(myId),myName,"AbleIncludeVariable"}));
    }

    /**
     * Can not set numeric value of an AbleIncludeVariable.
     * @exception AbleDataException - general framework data exception
     */
    public void setNumericValue(double value) throws AbleDataException {
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromNumeric",new Object[] {Integer.toString(myId),myName,clsNm}));
    }

    /**
     * Can not set string value of an AbleIncludeVariable.
     * @exception AbleDataException - general framework data exception
     */
    public void setStringValue(String value) throws AbleDataException {
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromString",new Object[] {Integer.toString(myId),myName,clsNm}));
    }

    /**
     * Nothing happens when setting the literal value of an AbleIncludeVariable.
     * @exception AbleDataException - general framework data exception
     */
    public void setValue(AbleLiteral value) throws AbleDataException {
    }

    /**
     * Return the declare string representation of this variable.
     * @return String the declare statement string.
     */
    public String arlDclString() {
        StringBuffer sb = new StringBuffer();
        if (myComment.length() > 0) sb.append(Able.LS + "    " + getArlComment() + Able.LS);
        // The include is written as a comment line, so reparsing the ARL output does not re-run
        // the include.
        sb.append("    " + "//include " + "\"" + myName + "\"" + ";" + Able.LS);
        return sb.toString();
    }

    /**
     * Return the xml representation of this variable.
     * @return String xml element declaration statement.
     */
    public String xmlDclString() {
        StringBuffer sb = new StringBuffer();
        // No initializer element is written, since an include has no value.
        sb.append("       <declareVar" + " varName=\"" + myName + "\"" +
          " comment=\"" + AbleData.escapeXMLString(myComment) + "\"");
        sb.append(" dataType=\"" + "Include" + "\"");
        sb.append(">" + Able.LS);
        sb.append("       </declareVar>" + Able.LS);
        return sb.toString();
    }

    /**
     * Return the armlDclString representation of this variable.
     * @return String armlDclString xml statement.
     */
    public String armlDclString() {
        StringBuffer sb = new StringBuffer();
        sb.append("       <Variable" + " varName=\"" + myName + "\"" +
          " comment=\"" + AbleData.escapeXMLString(myComment) + "\"");
        sb.append(" dataType=\"" + "Include" + "\"");
        sb.append(">" + Able.LS);
        sb.append("       </Variable>" + Able.LS);
        return sb.toString();
    }

    /**
     * Sets the include variable's string value.
     * Includes don't have string values so is a no-op.
     * @exception AbleDataException - general framework data exception
     */
    public void setValueString(String s) throws AbleDataException {
    }


    /**
     * Returns null for include variables.
     * @return Always null.
     */
    public String getValueString() {
        return null;
    }

    /**
     * Always a no-op for include variables.
     * @exception AbleDataException - general framework data exception
     */
    public void init() throws AbleDataException {
    }

    /**
     * Always a no-op for include variables.
     * @exception AbleDataException - general framework data exception
     */
    public void reset() throws AbleDataException {
    }

    /**
     * Returns null for the literal class of an AbleIncludeVariable.
     * @return Not applicable (null).
     */
    public Class getLiteralClass() {
        // Callers asking for a literal class must handle null for this variable kind.
        return null;
    }

    /**
     * Returns the variable data type name descriptor.
     * @return String value.
     */
    public String getDataTypeName() {
        return "Include";
    }

    /**
     * Returns null for the datatype class of an AbleIncludeVariable.
     * @return Not applicable (null).
     */
    public Class getDataTypeClass() {
        return null;
    }

    /**
     * Returns the data type class name.
     * @return String value.
     */
    public String getDataTypeClassName() {
        // Returns the type name rather than a Java class name, since getDataTypeClass is null
        // here.
        return "Include";
    }

    /**
     * Return the string representation of this variable.
     * @return String the string representation.
     */
    public String toString() {
        return arlDclString();
    }

    /**
     * Return the trace string representation of this variable
     * dependent upon the specified trace level.
     * @param traceLevel the tracing level indicator.
     * @return String the trace string.
     */
    public String traceString(int traceLevel) {
        switch(traceLevel) {
        case Able.TraceStringFlavorHigh:
            return trcString(traceLevel);
        case Able.TraceStringFlavorMedium:
            return trcString(traceLevel);
        case Able.TraceStringFlavorLow:
            return arlDclString();
        case Able.TraceStringFlavorArl:
            return arlDclString();
        case Able.TraceStringFlavorXml:
            return xmlDclString();
        }
        return arlDclString();
    }

    private String trcString(int traceLevel) {
        StringBuffer sb = new StringBuffer(myName + ":<" +
                         getValueString() + ">");
        return sb.toString();
    }

}
