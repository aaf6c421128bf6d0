package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * A data member of an <code>AbleObject</code>, based on a specific Java class that stores the type of this
 * data member.
 * Instances of <code>AbleTypedVariable</code> will be bound to an instance of that class.
 * 
 * An <code>AbleTypedVariable</code> has a name, an initial value (in the super class),
 * and a wrapped value that it returns in response to get methods as specified by the super class.
 * The value is type protected: setting a value that is not an instance of the data type class fails.
 */
public class AbleTypedVariable extends AbleGenericVariable implements Serializable {
    static final String COPYRIGHT = " Licensed Materials - Property of Example Corp,"
            + " 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted "
            + "Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Implementation Level Serial Version UID
     */
    static final long serialVersionUID = 2001022000000000001L;

    /**
     * Class name for debugging purposes.
     */
    static String clsNm = "AbleTypedVariable";

    /**
     * The name of the data type for this variable
     */
    protected String myDataTypeName;

    /**
     * The class of this Data Type
     */
    protected transient Class myDataTypeClass;

    /**
     * The class name of this Data Type, always set.
     */
    protected String myDataTypeClassName;

    /**
     * The <code>Vector</code> of initial parameters
     */
    protected Vector myInitialParms;

    /**
     * The full constructor: static, global, assigned value
     * 
     * @param theName
     *            the name of this variable
     * @param theStaticFlag
     *            <code>true</code> if this variable is static
     * @param theGlobalFlag
     *            <code>true</code> if this variable is global
     * @param theInitialValue
     *            an instance of this variable's type OR the <code>Class</code> of the variable's type.
     * @param theDataTypeName
     *            The name of the data type for this variable
     * @param theInitialParms
     *            the initial parameters of creation.
     */
    public AbleTypedVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, Object theInitialValue,
            String theDataTypeName, Vector theInitialParms) {
        // The null data type name is stored as given. A null theInitialParms throws
        // NullPointerException at the clone below.
        super(AbleData.TypedVariable, theName, theStaticFlag, theGlobalFlag, theInitialValue);
        myDataTypeName = theDataTypeName;

        // The caller may pass a Class to name the type without supplying a value. Otherwise the
        // value's runtime class is used, and a null value throws NullPointerException.
        if (theInitialValue instanceof Class) {
            myDataTypeClass = (Class) theInitialValue;
        } else {
            myDataTypeClass = theInitialValue.getClass();
        }
        myDataTypeClassName = myDataTypeClass.getName();
        // The copy is shallow, so later changes to the caller's Vector do not reach this variable,
        // but the shared elements do.
        myInitialParms = (Vector) theInitialParms.clone();
    }

    /**
     * Unbound constructor. The data type class is loaded by name if possible.
     * 
     * @param theName
     *            the name of this variable
     * @param theStaticFlag
     *            <code>true</code> if this variable is static
     * @param theGlobalFlag
     *            <code>true</code> if this variable is global
     * @param theDataTypeName
     *            The name of the data type for this variable
     * @param theDataTypeClassName
     *            The Class name of this data type
     */
    public AbleTypedVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, String theDataTypeName,
            String theDataTypeClassName) {
        super(AbleData.TypedVariable, theName, theStaticFlag, theGlobalFlag, null);
        myDataTypeName = theDataTypeName;
        myDataTypeClassName = theDataTypeClassName;
        // A load failure, including a null name, is swallowed and leaves myDataTypeClass null.
        // getDataTypeClass and reset try again later.
        try {
            myDataTypeClass = Class.forName(theDataTypeClassName);
        } catch (Exception theException) {
        }
        myInitialParms = new Vector();
    }

    /**
     * Partial constructor: non-static, non-global and unbound.
     * 
     * @param theName
     *            the name of this variable
     * @param theDataTypeName
     *            The name of the data type for this variable
     * @param theDataTypeClassName
     *            The Class name of this data type
     */
    public AbleTypedVariable(String theName, String theDataTypeName, String theDataTypeClassName) {
        super(AbleData.TypedVariable, theName, false, false, null);
        myDataTypeName = theDataTypeName;
        myDataTypeClassName = theDataTypeClassName;
        try {
            myDataTypeClass = Class.forName(theDataTypeClassName);
        } catch (Exception theException) {
        }
        myInitialParms = new Vector();
    }

    /**
     * Clone constructor. The clone is named after the original with a "clone" suffix.
     * 
     * @param theTypedVar
     *            the cloned <code>AbleTypedVariable</code>
     */
    public AbleTypedVariable(AbleTypedVariable theTypedVar) {
        // Static and global flags are not copied. The name gets a suffix, so "rate" becomes
        // "rateclone".
        this(theTypedVar.myName + "clone", false, false, theTypedVar.myDataTypeName,
                theTypedVar.myDataTypeClassName);
        myValueInitial = theTypedVar.myValueInitial;
        myDataTypeClass = theTypedVar.myDataTypeClass;
        myInitialParms = (Vector) theTypedVar.myInitialParms.clone();
    }

    /**
     * Print as you would in an ARL dcl string.
     * 
     * @see com.ibm.able.data.AbleGenericVariable#arlDclString()
     */
    public String arlDclString() {
        StringBuffer lclBuf = new StringBuffer();
        if (myComment.length() > 0) {
            lclBuf.append("    " + getArlComment() + Able.LS);
        }

        // static <datatypename> <varname>;
        lclBuf.append((isTemplate() ? "    template " : "    "));
        lclBuf.append((isStatic() ? "    static " : "    "));
        lclBuf.append(myDataTypeName + " " + myName);

        if (myValueInitial == null) {
            lclBuf.append(";" + Able.LS);
        } else {
            // Ignore lookup exceptions; an unavailable value is printed as a plain declaration
            Object lclValue = null;
            // Lookup exceptions leave lclValue null, which produces the plain declaration below.
            try {
                lclValue = myValueInitial.getGenericValue();
            } catch (AbleDataException lclEx) {
            }
            // If the object is not initialized, print a declaration

            if (lclValue == null) {
                lclBuf.append(";" + Able.LS);
            } else {
                lclBuf.append(" = " + myValueInitial.arlCRdString() + ";" + Able.LS);
            }
        }
        return lclBuf.toString();
    }

    /**
     * Print as you would in an ARL dcl string for XML output
     * 
     * @see com.ibm.able.data.AbleGenericVariable#arlDclString()
     */
    public String xmlDclString() {
        StringBuffer lclBuf = new StringBuffer();

        // static <datatypename> <varname>;
        lclBuf.append("       <declareVar" + " varName=\"" + myName + "\"" + " comment=\""
                + AbleData.escapeXMLString(myComment) + "\"" + " dataType=\"" + myDataTypeName + "\""
                + ((isStatic()) ? " static=\"true\"" : "") + ((isTemplate()) ? " template=\"true\"" : "") + ">" + Able.LS);

        lclBuf.append(xmlInitializerString());

        lclBuf.append("       </declareVar>" + Able.LS);

        return lclBuf.toString();
    }

    /**
     * Returns the Java <code>Class</code> associated with this object. If the class Object has not been instantiated,
     * then attempt to resolve it.
     * 
     * @return the <code>Class</code>.
     * @see com.ibm.able.data.AbleTypedVariable#getDataTypeClass()
     */
    public Class getDataTypeClass() {
        // The data type class is transient and may still need to be resolved
        try {
            // The field is transient, so it is null after deserialization or a failed load.
            // Resolution errors are swallowed here, and the result may still be null.
            if (myDataTypeClass == null) {
                resolveDataTypeClass();
            }
        } catch (AbleDataException lclADE) {
        }
        return myDataTypeClass;
    }

    /**
     * Returns the Java Class name associated with this object.
     * 
     * @return the <code>String</code>.
     * @see com.ibm.able.data.AbleTypedVariable#getDataTypeClassName()
     */
    public String getDataTypeClassName() {
        return myDataTypeClassName;
    }

    static Class stringLiteralClass;

    /**
     * This routine accepts a string representation of the new value of the variable. If the data type is
     * <code>AbleStringLiteral</code>, the string is wrapped in one; otherwise the string is stored as is.
     * 
     * @param theNewValue
     *            the string containing the new value of the variable.
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant conversion complications.
     * @see AbleTypedVariable#setRawValue(Object)
     */
    public void setStringValue(String theNewValue) throws AbleDataException {

        // Class identity is compared, so subclasses of AbleStringLiteral take the plain-string
        // branch.
        if (getDataTypeClass() == ((stringLiteralClass == null) ? stringLiteralClass = classForName("com.ibm.able.data.AbleStringLiteral") : stringLiteralClass)) {
            setRawValue(new AbleStringLiteral(theNewValue));
        } else {
            // Unless the data type accepts a String, setRawValue rejects this with a type
            // mismatch.
            setRawValue(theNewValue);
        }
    }

    /**
     * Set the value of this Variable in a raw, unadorned fashion. Use this class's data type class as the means to
     * check. Use the superclass method to set the value.
     * 
     * @param theNewValue
     *            <code>Object</code> to be checked against the data type class and set.
     * @exception AbleDataException
     *                Relevant error conditions.
     */
    protected void setRawValue(Object theNewValue) throws AbleDataException {
        // Null skips the type check and is always accepted.
        if (theNewValue == null) {
            super.setRawValue(theNewValue);
        } else {
            Class lclClsA = theNewValue.getClass();

            // The data type class is transient and may still need to be resolved
            if (getDataTypeClass().isInstance(theNewValue)
                    || myDataTypeClass.isAssignableFrom(lclClsA)) {
                super.setRawValue(theNewValue);
            } else {
                throw new AbleDataException(Able.NlsMsg("Ex_VarTypeMismatch", new Object[] {
                        myName, myDataTypeClass.toString(), lclClsA.toString() }));
            }
        }
        // The fact base is updated after every accepted value, null included. A rejected value
        // throws before reaching this.
        if ((myContext != null) && (myContext instanceof AbleDataContext)) {
            ((AbleDataContext) myContext).updateCurrentFactBase(myId);
        }
    }

    /**
     * @return the value of myDataTypeName.
     */
    public String getDataTypeName() {
        return myDataTypeName;
    }

    /**
     * Reset the <code>AbleVariable</code> to its initial state. Static variables keep their current value.
     * 
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant error conditions.
     */
    public void reset() throws AbleDataException {
        // The data type class is transient and may still need to be resolved
        if (myDataTypeClass == null) {
            // Unlike getDataTypeClass, a resolution failure here propagates to the caller.
            resolveDataTypeClass();
        }

        if (notStatic()) {
            init();
        }
    }

    /**
     * Initialize the <code>AbleVariable</code> to its local, non-inherited initial state, taken from the initial
     * value.
     * 
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant error conditions.
     */
    public void init() throws AbleDataException {
        if (myValueInitial == null) {
            myValue = null;
            myBoundFlag = false;
        } else {
            myValue = myValueInitial.getGenericValue();
            myBoundFlag = true;
        }
    }

    /**
     * Resolve the data type class name to the actual instance. Names starting with "$" are inner classes of the data
     * context.
     * 
     * @exception com.ibm.able.data.AbleDataException
     *                Relevant error conditions.
     */
    private void resolveDataTypeClass() throws AbleDataException {
        Class lclCls = null;

        try {
            // Names starting with "$" are resolved through the context, so myContext must then be
            // an AbleDataContext, or the cast throws ClassCastException.
            if (myDataTypeClassName.startsWith("$")) {
                lclCls = ((AbleDataContext) myContext).getInnerClass(myDataTypeClassName);
            } else {
                lclCls = Class.forName(myDataTypeClassName);
            }
        } catch (ClassNotFoundException theClassNotFoundException) {
            throw new AbleDataException(Able.NlsMsg("Ex_VarClassNotFoundInitializer", new Object[] {
                    myDataTypeClassName, myDataTypeClassName }));
        }
        // The field is only assigned after a successful lookup. A failure leaves it unchanged.
        myDataTypeClass = lclCls;
    }

    /**
     * This routine creates a descriptive string for the data member entry in a printout.
     */
    public String toString() {
        return arlDclString();
    }

    /**
     * This routine creates a trace string for the data member entry in a trace. This is a brief but descriptive string.
     * 
     * @see com.ibm.able.data.AbleTypedVariable#toString()
     */
    public String traceString(int theTraceStringFlavor) {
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
        StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");
        return lclBuf.toString();
    }

    /**
     * The checked exception becomes an error, so the lazy class caches need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnex) {
            throw new NoClassDefFoundError(cnex.getMessage());
        }
    }

}
