package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/** Able discrete (or numeric) variable object. Instances of this class represent discrete or numeric
 *  variables. A discrete variable can assume only one value from an enumerated list of possible double
 *  values.
 */

public class AbleDiscreteVariable extends AbleTypedVariable implements Serializable {
	static final String COPYRIGHT = " Licensed Materials - Property of Acme Software, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Changing this value breaks deserialization of instances that were serialized earlier.
	 */
	static final long serialVersionUID = 2000080100000000001L;

	static String clsNm = "AbleDiscreteVariable"; //$NON-NLS-1$

	/**
	 *  My value
	 */
	protected double myValue;

	/**
	 *  My value list
	 */
	protected Vector myValueList;

	/**
	 *  My initial value
	 */
	protected double myInitialValue = Double.NaN;

	/**
	 *  Max value known?
	 */
	protected boolean myMaxValueKnown = false;

	/**
	 *  My maximum value
	 */
	protected double myMaxValue = Double.NaN;

	/**
	 *  Minimum value known?
	 */
	protected boolean myMinValueKnown = false;

	/**
	 *  My minimum value
	 */
	protected double myMinValue = Double.NaN;

//##################################################################################################

	/** Creates a new discrete variable named "initializer" with the given value list.
	 *
	 *  @param theValueList Value list
	 *  @exception AbleDataException Thrown when an Able data access error occurs.
	 */
	public AbleDiscreteVariable(Object[] theValueList) throws AbleDataException {

		// Call superclass constructor
		super("initializer", false, false, "Discrete", "com.ibm.able.data.AbleDiscreteVariable"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		myValue = 0.0;
		myValueInitial = null;

		Vector lclValueList = new Vector();

		// Populate list of values
		for (int i = 0; i < theValueList.length; i++) {
			// Each element must be an AbleRd, or a ClassCastException is thrown. Only its numeric
			// value is stored, as a Double.
			Double lclValue = new Double(((AbleRd) theValueList[i]).getNumericValue());
			lclValueList.add(lclValue);
		}

		// Set value list
		myValueList = lclValueList;
	}

//##################################################################################################

	/** Creates a new discrete variable named "initializer" with the given value list.
	 *
	 *  @param theValueList Value list
	 *  @exception AbleDataException Thrown when an Able data access error occurs.
	 */
	public AbleDiscreteVariable(Vector theValueList) throws AbleDataException {

		// Call superclass constructor
		super("initializer", false, false, "Discrete", "com.ibm.able.data.AbleDiscreteVariable"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		myValue = 0.0;
		myValueInitial = null;
		// The Vector is cloned, so later changes to the caller's Vector do not affect this list.
		// The Double elements themselves are shared, but they are immutable.
		myValueList = (Vector) theValueList.clone();
	}

//##################################################################################################

	/** Creates a new discrete variable named "initializer" with the given value list and initial value.
	 *
	 *  @param theValueList Value list
	 *  @param theInitialValue Initial Value
	 *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public AbleDiscreteVariable(Object[] theValueList, double theInitialValue) throws AbleDataException {

		// Call superclass constructor
		super("initializer", false, false, "Discrete", "com.ibm.able.data.AbleDiscreteVariable"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// Sets the current value, the initial value and the declaration initializer, so init()
		// resets this instance to the given value.
		myValue = theInitialValue;
		myInitialValue = theInitialValue;
		myValueInitial = new AbleDoubleLiteral(theInitialValue);

		Vector lclValueList = new Vector();

		// Populate list of values
		for (int i = 0; i < theValueList.length; i++) {
			Double lclValue = new Double(((AbleRd) theValueList[i]).getNumericValue());
			lclValueList.add(lclValue);
		}

		// Set value list
		myValueList = lclValueList;
	}

//##################################################################################################

	/** Creates a new discrete variable named "initializer" with the given value list and initial value.
    *
    *  @param theValueList Value list
    *  @param theInitialValue Initial Value
	 *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public AbleDiscreteVariable(Vector theValueList, double theInitialValue) throws AbleDataException {

		// Call superclass constructor
		super("initializer", false, false, "Discrete", "com.ibm.able.data.AbleDiscreteVariable"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		myValue = theInitialValue;
		// Recording the value here makes init() and reset() restore it and set the bound flag.
		myInitialValue = theInitialValue;
		myValueInitial = new AbleDoubleLiteral(theInitialValue);
		myValueList = (Vector) theValueList.clone();
	}

//##################################################################################################

	/** Creates a new discrete variable with the given name and value list. The instance has
    * non-static non-global scope.
    *
    *  @param theName Name of this variable
    *  @param theValueList Value list
    */
	public AbleDiscreteVariable(String theName, Vector theValueList) {

		// Call superclass constructor
		super(theName, false, false, "Discrete", "com.ibm.able.data.AbleDiscreteVariable"); //$NON-NLS-1$ //$NON-NLS-2$

		myValue = 0.0;
		myValueInitial = null;
		myValueList = (Vector) theValueList.clone();
	}

//##################################################################################################

	/** Creates a new discrete variable with the given name and value list. The static flag and
    * global flag are passed in.  This variable is allowed to have an initial value of null.
    *
    *  @param theName Name of this variable
	 *  @param theStaticFlag Whether or not static modifier is present.
	 *  @param theGlobalFlag Whether or not global modifier is present.
    *  @param theValueList Value list
    */
	public AbleDiscreteVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, Vector theValueList) {

		// Call superclass constructor
		super(theName, theStaticFlag, theGlobalFlag, "Discrete", "com.ibm.able.data.AbleDiscreteVariable"); //$NON-NLS-1$ //$NON-NLS-2$

		// 14 is the data type code that this constructor and the name-only one set; the other
		// constructors leave it as the superclass sets it.
		myDataType = AbleData.DiscreteVariable;
		myValue = 0.0;
		myValueInitial = null;
		myValueList = (Vector) theValueList.clone();
	}

//##################################################################################################

	/** Creates a new discrete variable with the given name. It has an empty value list and
    * a non-static non-global scope. Note: This
 	 * discrete variable can only be used if the value list is subsequently set.
    *
    *  @param theName Name of this variable
    */
	public AbleDiscreteVariable(String theName) {

		// Call superclass constructor
		super(theName, false, false, "Discrete", "com.ibm.able.data.AbleDiscreteVariable"); //$NON-NLS-1$ //$NON-NLS-2$

		myDataType = AbleData.DiscreteVariable;
		myValue = 0.0;
		myValueInitial = null;
		// An empty list rejects every setRawValue call until values are added or a list is set.
		myValueList = new Vector();
	}

//##################################################################################################

    /** Get value of variable as a boolean.
    *
    *  @return my value converted to a boolean, if possible (0 is false; everything else is true).
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public boolean getBooleanValue() throws AbleDataException {

		// NaN, meaning no valid value, cannot be read as a boolean. Any other nonzero value,
		// including negatives, reads as true.
		if (Double.isNaN(myValue)) {
			throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean", //$NON-NLS-1$
                new Object[]{Integer.toString(myId), myName, clsNm}));
		} else if (myValue == 0.0) {
         return false;
      } else {
         return true;
      }
   }

//##################################################################################################

   /** Get value of variable as a fuzzy set.
    *
    *  @return my value converted to a fuzzy set, if possible.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
   public AbleFuzzySet getFuzzyValue() throws AbleDataException {
    		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", //$NON-NLS-1$
                 new Object[]{Integer.toString(myId), myName, clsNm}));
	}

//##################################################################################################

	/** Get value of variable as a Java Double.
    *
    *  @return my value.
    */
	public Object getGenericValue() throws AbleDataException {

		return new Double(myValue);
	}

//##################################################################################################

	/** Get numeric value of variable.
    *
    *  @return my value.
    */
	public double getNumericValue() throws AbleDataException {

		return myValue;
	}

//##################################################################################################

	/** Get value of variable as a string.
    *
    *  @return my value as a string.
    *  @exception AbleDataException should never happen.
    */
	public String getStringValue() throws AbleDataException {

		return getValueString();
	}

//##################################################################################################

	/** Get value of variable as a literal (a double literal, in this case).
    *
    *  @return my value as a double literal.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public AbleLiteral getValue() throws AbleDataException {

		return new AbleDoubleLiteral(myValue);
	}

//##################################################################################################

	/** Assign a value to the variable from an expression. The expression must be of compatible type.
	 *  
    *  @param theRhs Expression from which to derive a value --> its numeric value
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void asgnEq(AbleRd theRhs) throws AbleDataException {

		// If the thing is a new object literal
		if (theRhs instanceof AbleNewObjectLiteral) {

			// Initialize the variable using an existing object
			// Get the thing
			AbleDiscreteVariable lclVar = (AbleDiscreteVariable) theRhs.getGenericValue();
			// The list is not cloned, so this variable and the source share one Vector and see
			// each other's additions and removals.
			myValueList = lclVar.getValueList();

			// Set the initial value and current value to that of the existing object
			myValue = lclVar.getNumericValue();
			// myInitialValue is not changed here, so init() still uses the earlier initial value
			// or 0.0.
			myValueInitial = new AbleDoubleLiteral(myValue);

			// Make sure the bound flag is set so that we will not auto initialize
			myBoundFlag = true;
		}

		// Otherwise must be a value on the right
		else {

			// Set our value to the expression's value
			setRawValue(theRhs.getNumericValue());
		}
	}

//##################################################################################################

	/** Tests equality comparison. Used to implement the '==' Able expression operator.
    *
    *  @param theRhs Expression to compare for equality.
    *  @return Whether or not to expressions are equal.
    */
	public boolean cmpEq(AbleRd theRhs) throws AbleDataException {

		// Plain double comparison: if either side is NaN this returns false, while cmpNeq returns
		// true.
		return (myValue == theRhs.getNumericValue()) ? true : false;
	}

//##################################################################################################

	/** Tests greater than comparison. Used to implement the '>' Able expression operator.
    *
	 *  @param theRhs Expression whose numeric value must be less than this expression's numeric value.
    *  @return Whether or not the numeric value of this expression is greater than that of the argument.
    */
	public boolean cmpGt(AbleRd theRhs) throws AbleDataException {

		return (myValue > theRhs.getNumericValue()) ? true : false;
	}

//##################################################################################################

	/** Tests greater than or equal comparison. Used to implement the '>=' Able expression operator.
    *
	 *  @param theRhs Expression whose numeric value must be less than or equal to this expression's numeric
    *  value.
    *  @return Whether or not the numeric value of this expression is greater than or equal to that of the
    *  argument.
    */
	public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {

		return (myValue >= theRhs.getNumericValue()) ? true : false;
	}

//##################################################################################################

	/** Tests less than comparison. Used to implement the '<' Able expression operator.
    *
	 *  @param theRhs Expression whose numeric value must be greater than this expression's numeric value.
    *  @return Whether or not the numeric value of this expression is less than that of the argument.
    */
	public boolean cmpLt(AbleRd theRhs) throws AbleDataException {

		return (myValue < theRhs.getNumericValue()) ? true : false;
	}

//##################################################################################################

	/** Tests less than or equal comparison. Used to implement the '<=' Able expression operator.
    *
	 *  @param theRhs Expression whose numeric value must be greater than or equal to this expression's
    *  numeric value.
    *  @return Whether or not the numeric value of this expression is less than or equal to that of the
    *  argument.
    */
	public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {

		return (myValue <= theRhs.getNumericValue()) ? true : false;
	}

//##################################################################################################

	/** Tests not equal comparison. Used to implement the '!=' Able expression operator.
    *
    *  @param theRhs Expression to compare for inequality.
    *  @return Whether or not to expressions are not equal.
    */
	public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {

		return (myValue != theRhs.getNumericValue()) ? true : false;
	}

//##################################################################################################

	/** Set value of variable as a boolean.
    *
    *  @param theNewValue Value to set: true ==> 1.0, false ==> 0.0.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void setBooleanValue(boolean theNewValue) throws AbleDataException {

		// The values 1.0 and 0.0 must be in the value list; otherwise the list error is rethrown
		// as a boolean conversion error.
		if (theNewValue) {
			try {
				setRawValue(1.0);
			} catch (AbleDataException e) {
				throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean", //$NON-NLS-1$
					new Object[]{Integer.toString(myId), myName, clsNm}));
			}
		} else {
			try {
				setRawValue(0.0);
			} catch (AbleDataException e) {
				throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean", //$NON-NLS-1$
					new Object[]{Integer.toString(myId), myName, clsNm}));
			}
		}
	}

//##################################################################################################

	/** Set value of variable from a fuzzy set.
    *
    *  @param theNewValue Legal fuzzy set to use to set value of variable.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException {
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", //$NON-NLS-1$
              new Object[]{Integer.toString(myId), myName, clsNm}));
	}

//##################################################################################################

	/** Set value of variable from a Java Boolean, Number, String or Able literal.
    * 
    *  @param theNewValue The Java object from which to derive the numeric value.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void setGenericValue(Object theNewValue) throws AbleDataException {

		// Checked in this order. A Number is taken by its double value, and a String must parse as
		// a double that is in the list.
		if (theNewValue instanceof Boolean) {
			setBooleanValue(((Boolean) theNewValue).booleanValue());
		} else if (theNewValue instanceof Number) {
			setNumericValue(((Number) theNewValue).doubleValue());
		} else if (theNewValue instanceof String) {
			setStringValue((String) theNewValue);
		} else if (theNewValue instanceof AbleLiteral) {
			setValue((AbleLiteral)theNewValue);
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
				new Object[] {Integer.toString(myId), myName, "AbleDiscrteVariable"}));
		}
	}

//##################################################################################################

	/** Set value of variable as provided.
    *
    *  @param theNewValue Value to set: must be one of the values in the value list.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void setNumericValue(double theNewValue) throws AbleDataException {

		try {
			setRawValue(theNewValue);
		} catch (AbleDataException e) {
			throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromNumeric", //$NON-NLS-1$
				new Object[]{Integer.toString(myId), myName, clsNm}));
		}
   }

//##################################################################################################

	/** Set value of variable from the string representation of the number.
    *
    *  @param theNewValue String to set: must be a string representation of one of the numbers in the value list.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void setStringValue(String theNewValue) throws AbleDataException {

		setValueString(theNewValue);
	}

//##################################################################################################

	/** Set value of variable from the given literal.
    *
    *  @param theNewValue Literal from which to derive the numeric value.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void setValue(AbleLiteral theNewValue) throws AbleDataException {

		// Goes through setNumericValue, so a literal whose value is not in the list fails with the
		// numeric conversion message.
		setNumericValue(theNewValue.getNumericValue());
	}

//##################################################################################################

	/** Get an Able-specific character sequence which defines the static state of the variable.
    *
    *  @return a string specifying the complete state of the variable.
    */
	public String arlDclString() {
		StringBuffer lclBuf = new StringBuffer();

		// Output comment
		if (myComment.length() > 0) {
			lclBuf.append("    " + getArlComment() + Able.LS);
		}
		// Each of the template and static flags adds its own four-space prefix, so both together
		// produce two indents.
		lclBuf.append(isTemplate() ? "    template " : "    ");
		lclBuf.append(isStatic() ? "    static " : "    ");
		lclBuf.append("Discrete" + " " + myName);

		if (myValueInitial == null) {
			lclBuf.append(";" + Able.LS);
		} else {
			String initString = myValueInitial.arlCRdString();

			// An empty initializer string ends the declaration with ";" and no line separator,
			// unlike the other two branches.
			if (initString.length() == 0) {
				lclBuf.append(";");
			} else {
				lclBuf.append(" = ");
				lclBuf.append(initString + ";" + Able.LS);
			}
		}

		return lclBuf.toString();
	}

//##################################################################################################

	/** Get an XML declaration string, which includes the XML declaration for the variable along with
    * an XML definition of an initializing expression.
    *
    *  @return The XML declaration for the variable
    */
	public String xmlDclString() {
		StringBuffer lclBuf = new StringBuffer();

		lclBuf.append("       <declareVar varName=\"" + myName + "\"" + " comment=\"" + AbleData.escapeXMLString(myComment) + "\"");
		lclBuf.append(" dataType=\"Discrete\"");
      lclBuf.append((isStatic() ? " static=\"true\"" : "") +
                    (isTemplate() ? " template=\"true\"" : "") + ">" + Able.LS);
		// The initializer element comes from xmlInitializerString and sits between the opening and
		// closing declareVar tags.
		lclBuf.append(xmlInitializerString());
		lclBuf.append("       </declareVar>" + Able.LS);

		return lclBuf.toString();
	}

//##################################################################################################

	/** Set numeric value from the string representation of the number.
    *
    *  @param theNewValue String to set: must be a string representation of one of the numbers in the value list.
    *  @exception AbleDataException Thrown when an Able data access error occurs.
    */
	public void setValueString(String theNewValue) throws AbleDataException {
		Double lclValue;

		try {
			// Parsing happens before the list check. Unparseable text gives the invalid-number
			// message, while a parseable value that is not listed gives the not-in-list error from
			// setRawValue.
			lclValue = Double.valueOf(theNewValue);
			setRawValue(lclValue.doubleValue());
		} catch (NumberFormatException lclExcpn) {
         throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidDiscreteNumber", //$NON-NLS-1$
            new Object[]{Integer.toString(myId), myName, theNewValue}));
		}
   }

//##################################################################################################

	/** Get the discrete var numeric value as a string (e.g., '1.0' for 1).
    *
    *  @return String representation of the current value.
    */
	public String getValueString() {

		// Uses Double.toString, so 1 is shown as "1.0" and an unset value as "NaN".
		return Double.toString(myValue);
	}

//##################################################################################################

	/** Reinitialize the variable, unless it is static.
	 */
	public void reset() throws AbleDataException {

		// Static variables keep their value across resets.
		if (notStatic()) {
			init();
		}
	}

//##################################################################################################

	/** Initial the variable's value. This method should not be called by external agents.
    *
    *  @exception AbleDataException Thrown when an Able data access error occurs: not really thrown by
    *  discrete variables.
    */
	public void init() throws AbleDataException {

		// If an explicit initial value has not been given by the user
		if (Double.isNaN(myInitialValue)) {

			// Initialize the variable's value to the "0" discrete value
			myValue = 0.0;

			// Set member to indicate that the variable has not been touched
			myBoundFlag = false;
		} else {

			// Set the variable to the initial value
			myValue = myInitialValue;

			// Set member to indicate that the variable has been touched but NOT modified
			myBoundFlag = true;
		}
	}

//##################################################################################################

	/** Get the Class of the data type used for the variable.
    *  Used for run-time Java code generation.
    *
    *  @return Class of the variable's data type (double).
    */
	public Class getDataTypeClass() {

		return double.class;
	}

//##################################################################################################

	/** Get the name of the data Class used for the variable.
    *  Used for run-time Java code generation.
    *
    *  @return Name of the variable's data Class.
    */
	public String getDataTypeClassName() {

		return double.class.getName();
	}

//##################################################################################################

	/** Get the Class of the literal object used for the variable.
    *  Used for run-time Java code generation.
    *
    *  @return AbleDoubleLiteral.class.
    */
	public Class getLiteralClass() {

		return AbleDoubleLiteral.class;
	}

//##################################################################################################

	/** Sets the initial value of the discrete variable using an expression. If the expression
	 *  is not a new object literal that refers to a discrete variable object, an AbleDataException
	 *  is thrown.
    *
    *  @param theInitialValue Expression from which to derive an initial value.
    *  @exception AbleDataException Thrown when an Able data access error occurs -- if the expression is not
    *  a new object literal that refers to a discrete variable object.
    */
	public void setInitialValue(AbleRd theInitialValue) throws AbleDataException {

		// If the initial value is not a new object literal, throw an exception
		if (!(theInitialValue instanceof AbleNewObjectLiteral)) {
			// Only a new object literal wrapping another AbleDiscreteVariable is accepted; plain
			// numbers are rejected here.
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidInitialValueForDiscrete",new Object[]{myName}));  //$NON-NLS-1$
		}

		// Otherwise continue
		else {
			Object lclInitialValue = theInitialValue.getGenericValue();

			// If the initial value is not a discrete variable, throw an exception
			if (!(lclInitialValue instanceof AbleDiscreteVariable)) {
				throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidInitialValueForDiscrete",new Object[]{myName}));  //$NON-NLS-1$
			}

			// Otherwise continue
			else {

				// Cast to a discrete variable
				AbleDiscreteVariable lclVar = (AbleDiscreteVariable) lclInitialValue;

				// Set my value list to the value list of the initializing var
				myValueList = lclVar.getValueList();

				// Set my value and initial value to that of the initializing var
				myValue = lclVar.getNumericValue();
				// The literal expression is kept so that arlDclString can write it back out.
				myValueInitial = theInitialValue;
			}
		}
	}

//##################################################################################################

	void setRawValue(double theNewValue) throws AbleDataException {

		/*
		 * Only values on the value list are accepted; anything else is an error
		 */
		if (valueExist(theNewValue)) {

			// Get the current value
			double lclOldValue = myValue;

			// Set the new value 
			myValue = theNewValue;

			// Set bound flag to indicate variable has been touched and modified
			myBoundFlag = true;

			// If there are any listeners
			if (myChgSupport != null) {

				// Notify them
				myChgSupport.firePropertyChange(
					new String("DiscreteValue " + myName), new Double(lclOldValue), new Double(theNewValue)); //$NON-NLS-1$
			}
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_VarDiscreteNotInNumberList", //$NON-NLS-1$
				new Object[]{Integer.toString(myId), myName, Double.toString(theNewValue)}));
		}
  }
  
//##################################################################################################

  public Object getRawValue() {
	  return new Double(myValue);
  }
  
//##################################################################################################

  /** Set the value list to the value vector.
    *
    *  @param theNewValueList Value list to assign to me.
    */
  public void setValueList(Vector theNewValueList) {
    
    // The old list is cloned first so listeners receive its earlier contents. The new list is
    // stored as a private clone.
    Vector lclOldValueList = (Vector)myValueList.clone();
    
    myValueList = (Vector)theNewValueList.clone();

        // If there are any listeners
        if (myChgSupport != null) {
        
          // Notify them
          myChgSupport.firePropertyChange(
            new String("DiscreteNumberList " + myName), lclOldValueList, theNewValueList);
        }
        
    // If the current value does not exist in the new list, set it to NaN (out of range)
    if (!valueExist(myValue)) {  myValue = Double.NaN;  }
    
    // Reset cached max and min values
    myMaxValueKnown = false;  myMinValueKnown = false;
  }
  
//##################################################################################################

	/** Get the value list.
    *
    *  @return My value list.
    */
	public Vector getValueList() {

		// Returns the live Vector, not a copy. Direct changes to it skip the min and max cache
		// reset and the listener notification.
		return myValueList;
	}

//##################################################################################################

	/** Get the number of elements in the value list.
    *
	 *  @return The size of my value list --> # discrete values.
    */
	public int getValueListSize() {

		return myValueList.size();
	}

//##################################################################################################

	/** Given a discrete value, return whether or not it is a permissible value (i.e., on my value list).
    *
    *  @param theValue The value for which to find out whether it appears in my value list.
    *  @return Whether or not the value appears in my value list.
    */
	public boolean valueExist(double theValue) {
		// Vector.contains uses Double.equals, which compares bit patterns: NaN equals NaN and 0.0
		// differs from -0.0.
		return myValueList.contains(new Double(theValue));
	}

//##################################################################################################

	/** Add a discrete value to the value list, as long as it doesn't already appear there.
    *
    *  @param theValue Value to add.
    *  @exception AbleDataException Thrown when an Able data access error occurs -- if the value
    *  already appears on the list.
    */
	public void addValue(double theValue) throws AbleDataException {
		// Duplicates throw rather than being ignored, so callers that may repeat a value must
		// check valueExist first, as computeStatistics does.
		if (!valueExist(theValue)) {
			myValueList.addElement(new Double(theValue));

			// Reset cached max and min values
			myMaxValueKnown = false;
			myMinValueKnown = false;
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_VarDiscreteAlreadyInNumberList", //$NON-NLS-1$
				new Object[]{Integer.toString(myId), myName, Double.toString(theValue)}));
		}
	}

//##################################################################################################

	/** Remove a discrete value from the value list.
    *
    *  @param theValue Value to remove.
    *  @exception AbleDataException Thrown when an Able data access error occurs -- if the value
    *  does not appear on my values list.
    */
	public void removeValue(double theValue) throws AbleDataException {
		if (valueExist(theValue)) {
			// removeElement drops the first equal element, which is the only one because addValue
			// forbids duplicates.
			myValueList.removeElement(new Double(theValue));

			// If the current value is the value to be removed, set it to NaN (out of range)
			if (myValue == theValue) {
				myValue = Double.NaN;
			}

			// Reset cached max and min values
			myMaxValueKnown = false;
			myMinValueKnown = false;
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_VarDiscreteNotInNumberList", //$NON-NLS-1$
				new Object[]{Integer.toString(myId), myName, Double.toString(theValue)}));
		}
	}

//##################################################################################################

	/** Given a discrete value, return its index in the value list.
    *
    *  @param theValue Value for which to find the index.
    *  @return Index of value in the list.
    *  @exception AbleDataException Thrown when an Able data access error occurs -- if the value
    *  does not appear on my values list.
    */
	public int getIndexOf(double theValue) throws AbleDataException {
		if (valueExist(theValue)) {
			// Zero-based position, and the value must be listed. For example, list [2.0, 5.0]
			// gives 1 for 5.0.
			return myValueList.indexOf(new Double(theValue));
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_VarCategoryNotInCategoryList", //$NON-NLS-1$
				new Object[]{Integer.toString(myId), myName, Double.toString(theValue)}));
		}
	}

//##################################################################################################

	/** Given a value list index, return the value at the index.
    *
    *  @param theIndex Index used to locate the value.
    *  @return Value at the index.
    *  @exception AbleDataException Thrown when an Able data access error occurs -- if the value
    *  list index is invalid.
    */
	public double getValueAt(int theIndex) throws AbleDataException {

		try {
			// elementAt throws ArrayIndexOutOfBoundsException for negative indexes and for indexes
			// at or past the size, and both become AbleDataException. An element that is not a
			// Double would throw ClassCastException instead.
			return ((Double) myValueList.elementAt(theIndex)).doubleValue();
		} catch (ArrayIndexOutOfBoundsException theException) {
			throw new AbleDataException(Able.NlsMsg("Ex_VarCategoryIndex", //$NON-NLS-1$
				new Object[]{Integer.toString(myId), myName, Integer.toString(theIndex)}));
		}
	}

//##################################################################################################

	/** Return the maximum value in the value list (Double.NaN if it does not exist).
    *
	 *  @return Maximum value in the value list (Double.NaN if it does not exist).
    */
	public double getMaxValue() {
		double lclRetValue = Double.NaN;

		// The cache is valid until addValue, removeValue or setValueList clears it.
		if (myMaxValueKnown) {
			lclRetValue = myMaxValue;
		} else if (!myValueList.isEmpty()) {
			// A comparison with NaN is always false. If the first element is NaN the result stays
			// NaN, and a later NaN is skipped: [NaN, 3.0] gives NaN, while [3.0, NaN] gives 3.0.
			myMaxValue = ((Double) myValueList.firstElement()).doubleValue();

			for (int i = 1; i < myValueList.size(); i++) {
				double lclTmpValue = ((Double) myValueList.elementAt(i)).doubleValue();

				if (lclTmpValue > myMaxValue) {
					myMaxValue = lclTmpValue;
				}
			}

			myMaxValueKnown = true;
			lclRetValue = myMaxValue;
		} else {
			// An empty list yields NaN and leaves nothing cached, so the next call scans the list
			// again.
			myMaxValueKnown = false;
			myMaxValue = Double.NaN;
		}

		return lclRetValue;
	}

//##################################################################################################

	/** Return the minimum value in the value list (Double.NaN if it does not exist)).
    *
	 *  @return Minimum value in the value list (Double.NaN if it does not exist).
    */
	public double getMinValue() {
		double lclRetValue = Double.NaN;

		if (myMinValueKnown) {
			lclRetValue = myMinValue;
		} else if (!myValueList.isEmpty()) {
			// Same NaN rule as getMaxValue: a leading NaN makes the minimum NaN.
			myMinValue = ((Double) myValueList.firstElement()).doubleValue();

			for (int i = 1; i < myValueList.size(); i++) {
				double lclTmpValue = ((Double) myValueList.elementAt(i)).doubleValue();

				if (lclTmpValue < myMinValue) {
					myMinValue = lclTmpValue;
				}
			}

			myMinValueKnown = true;
			lclRetValue = myMinValue;
		} else {
			myMinValueKnown = false;
			myMinValue = Double.NaN;
		}

		return lclRetValue;
	}

//##################################################################################################

	/** Get a string representation of the variable.
    *
    *  @return a description of the variable.
    */
	public String toString() {

		return this.arlDclString();
	}

//##################################################################################################

	/** Get a string representation of the variable based on the given flavor.
    *
    *  @param theTraceStringFlavor Flavor of trace string to obtain.
    *  @return String conforming to one of the flavors.
    */
	public String traceString(int theTraceStringFlavor) {

		// Flavors 1 and 2 give the short "name:<value>" form, 5 gives XML, and every other flavor
		// gives the declaration string.
		switch (theTraceStringFlavor) {
		case Able.TraceStringFlavorHigh:
			return trcString(theTraceStringFlavor);

		case Able.TraceStringFlavorMedium:
			return trcString(theTraceStringFlavor);

		case Able.TraceStringFlavorLow:
			return this.arlDclString();

		case Able.TraceStringFlavorArl:
			return this.arlDclString();

		case Able.TraceStringFlavorXml:
			return this.xmlDclString();

		default:
			return this.arlDclString();
		}
	}

//##################################################################################################

	private String trcString(int theTraceStringFlavor) {
		// For example, a variable named x with value 2 gives "x:<2.0>".
		StringBuffer lclBuf = new StringBuffer(myName + ":<" + this.getValueString() + ">");

		return lclBuf.toString();
	}
}
