package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * AbleContinousVariable - an internal representation of a 'Continous' type declared variable. <BR><BR>
 * <P>
 */
public class AbleContinuousVariable
  extends AbleVariable
  implements Serializable {

  static final String COPYRIGHT =
    " Licensed Materials - " + 
    "Property of Example Vendor, 5722-SS1 " + 
    "(C) COPYRIGHT 1999, 2003 " + 
    "All Rights Reserved. " + 
    "US Government Users restricted Rights - " + 
    "Use, Duplication or Disclosure " + 
    "restricted by GSA ADP Schedule " + 
    "Contract with Example Vendor.";

  /** Serial version UID. */
  static final long serialVersionUID = 2000080100000000001L;

  static String clsNm = "AbleContinuousVariable";
  protected double myDiscourseLo;
  protected double myDiscourseHi;
  protected double myValue;
  protected double myInitialValue;

  // constructors
  /**
   * Construct an anonymous Able continuous variable with the specified 
   * discourse.
   * <P>
   * Since no value is provided this variable will be constructed as invalid. 
   * An initial value may be set before the start of execution. The constructed 
   * variable will be non-static and non-global.
   *
   * @param theDiscourseLo the discourse's lower limit.
   * @param theDiscourseHi the discourse's upper limit.
   */
  public AbleContinuousVariable(double theDiscourseLo,
		                        double theDiscourseHi) {
    // Both anonymous constructors are named "initializer".
    super(AbleData.ContinuousVariable,"initializer");
    myDiscourseLo = theDiscourseLo;
    myDiscourseHi = theDiscourseHi;
    // NaN marks the value as unset. Because chkRange returns true for NaN, setRawValue would
    // reject NaN as outside any discourse.
    myValue = Double.NaN;    // The double Java value indicating invalid state. 
    // A null initializer makes init and reset restore NaN and clear the bound flag.
    myValueInitial = null;
  }

  /**
   * Construct an anonymous Able continuous variable with the specified 
   * discourse and initialize its value.
   * <P>
   * The constructed variable will be non-static and non-global.
   * The initial value provided will be saved to be used by the {@linkplain #init()}
   * and {@linkplain #reset()} methods.  The initial value is reset for the variable each 
   * time the rule set execution begins for agents having the variable's context.
   *
   * @param theDiscourseLo the discourse's lower limit.
   * @param theDiscourseHi the discourse's upper limit.
   * @param theInitialValue the variable's initial value.
   * @see #init() the Able Variable initialization method.
   * @see #reset() the Able Variable refresh method.
   */
  public AbleContinuousVariable(double theDiscourseLo,
		                        double theDiscourseHi,
		                        double theInitialValue) {
    super(AbleData.ContinuousVariable,"initializer");
    myDiscourseLo = theDiscourseLo;
    myDiscourseHi = theDiscourseHi;
    myValue = theInitialValue;
    myInitialValue = theInitialValue;
    // Keeps the initial value twice: as a number for init, and as a literal for arlDclString,
    // where its presence also signals that init should bind.
    myValueInitial = new AbleDoubleLiteral(theInitialValue);
  }

  /**
   * Construct a named Able continuous variable with the specified 
   * discourse.
   * <P>
   * Since no value is provided this variable will be constructed as invalid. 
   * An initial value may be set before the start of execution.
   * The constructed variable will be non-static and non-global.
   *
   * @param theName the name of this variable.
   * @param theDiscourseLo the discourse's lower limit.
   * @param theDiscourseHi the discourse's upper limit.
   */
  public AbleContinuousVariable(String theName,
		                        double theDiscourseLo,
		                        double theDiscourseHi) {
    super(AbleData.ContinuousVariable,theName);
    myDiscourseLo = theDiscourseLo;
    myDiscourseHi = theDiscourseHi;
    myValue = Double.NaN;    // The double Java value indicating invalid state. 
    myValueInitial = null;
  }

  /**
   * Construct a named Able continuous variable with the specified 
   * static flag, global flag, and discourse.
   * <P>
   * Since no value is provided this variable will be constructed as invalid. 
   * An initial value may be set before the start of execution.
   *
   * @param theName the name of this variable.
   * @param theStaticFlag flag to indicate if this is a static or non-static variable.
   * @param theGlobalFlag flag to indicate if this is a global or local variable.
   * @param theDiscourseLo the discourse's lower limit.
   * @param theDiscourseHi the discourse's upper limit.
   * @see AbleVariable#AbleVariable(int, String, boolean, boolean) for 
   * rules regarding assignment of global and/or static properties.
   */
  public AbleContinuousVariable(String theName,
		                        boolean theStaticFlag,
							 	boolean theGlobalFlag,
						        double theDiscourseLo,
						        double theDiscourseHi) {
    super(AbleData.ContinuousVariable,theName,theStaticFlag,theGlobalFlag);
    myDiscourseLo = theDiscourseLo;
    myDiscourseHi = theDiscourseHi;
    myValue = Double.NaN;    // The double Java value indicating invalid state. 
    myValueInitial = null;
  }

  // member functions
  /**
   * Get boolean value.
   *
   * @return false if the value is 0, otherwise true.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public boolean getBooleanValue()
    throws AbleDataException {

    // A NaN value is not 0, so an unset variable reads as true.
    if (myValue == 0) {
      return(false);
    }
    else {
      return(true);
    }
  }
  /**
   * Get fuzzy set value of this Able variable.
   * <P>
   * Always throws, a continuous variable cannot be converted to a fuzzy value.
   *
   * @exception AbleDataException This Able variable cannot 
   * be converted to a fuzzy value.
   */
  public AbleFuzzySet getFuzzyValue()
    throws AbleDataException {

    throw(new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
	                                        new Object[] {Integer.toString(myId),
											              myName,
														  clsNm})));
  }
  /**
   * Get generic value.
   *
   * @return the AbleVariable value as an unspecified Object.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public Object getGenericValue()
    throws AbleDataException {
    return(new Double(myValue));
  }
  /**
   * Get numerical value.
   *
   * @return the AbleVariable value as a double.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public double getNumericValue()
    throws AbleDataException {
    return(myValue);
  }
  /**
   * Get string value.
   * <p>
   * The value will be in Java's Double.toString form.
   * The primary use of this method is to support UI programs.
   *
   * @return the AbleVariable value as a string.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public String getStringValue()
    throws AbleDataException {
    return(getValueString());
  }
  /**
   * Get this Able variable's value.
   *
   * @return the AbleVariable value as an AbleLiteral.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public AbleLiteral getValue()
    throws AbleDataException {

    return(new AbleDoubleLiteral(myValue));
  }
  /**
   * Assignment equals operator.
   *
   * @param theRhs the right hand side operand for this assignment.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void asgnEq(AbleRd theRhs)
    throws AbleDataException {

	if (theRhs instanceof AbleNewObjectLiteral) {
      // A new-object literal must carry an AbleContinuousVariable, or the cast throws
      // ClassCastException. Its discourse and value are copied straight in, with no range check,
      // and they also become the initializer seen by arlDclString.
      AbleContinuousVariable lclVar = (AbleContinuousVariable) theRhs.getGenericValue();
	  myDiscourseLo = lclVar.getDiscourseLo();
	  myDiscourseHi = lclVar.getDiscourseHi();
      myValue = lclVar.getNumericValue();
      myValueInitial = new AbleDoubleLiteral(myValue);
      myInitialValue = myValue;
      myBoundFlag = true;
	}
	else {
      // Any other right-hand side goes through setRawValue, so it is range-checked and fires the
      // change event.
      setRawValue(theRhs.getNumericValue());
	}
  }
  /**
   * Compare for equals.
   *
   * @param theRhs the right hand side operand for this comparison.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public boolean cmpEq(AbleRd theRhs)
    throws AbleDataException {

    // These comparisons follow IEEE double rules. With a NaN on either side, every test is false
    // except cmpNeq, which is true.
    return(myValue == theRhs.getNumericValue());
  }
  /**
   * Compare for greater than.
   *
   * @param theRhs the right hand side operand for this comparison.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public boolean cmpGt(AbleRd theRhs)
    throws AbleDataException {

    return(myValue > theRhs.getNumericValue());
  }
  /**
   * Compare for greater than or equal to.
   *
   * @param theRhs the right hand side operand for this comparison.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public boolean cmpGtEq(AbleRd theRhs)
    throws AbleDataException {

    return(myValue >= theRhs.getNumericValue());
  }
  /**
   * Compare for less than.
   *
   * @param theRhs the right hand side operand for this comparison.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public boolean cmpLt(AbleRd theRhs)
    throws AbleDataException {

    return(myValue < theRhs.getNumericValue());
  }
  /**
   * Compare for less than or equal to.
   *
   * @param theRhs the right hand side operand for this comparison.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public boolean cmpLtEq(AbleRd theRhs)
    throws AbleDataException {

    return(myValue <= theRhs.getNumericValue());
  }
  /**
   * Compare for not equals.
   *
   * @param theRhs the right hand side operand for this comparison.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public boolean cmpNeq(AbleRd theRhs)
    throws AbleDataException {

    return(myValue != theRhs.getNumericValue());
  }
  /**
   * Arithmetic plus.
   *
   * @param theRhs the right hand side operand for this addition.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   * @return the AbleDoubleLiteral result of this addition.
   */
  public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException {

    return(new AbleDoubleLiteral(myValue +
	                             theRhs.getNumericValue()));
  }
  /**
   * Arithmetic minus.
   *
   * @param theRhs the right hand side operand for this subtraction.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   * @return the AbleDoubleLiteral result of this subtraction.
   */
  public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException {

    return(new AbleDoubleLiteral(myValue -
	                             theRhs.getNumericValue()));
  }
  /**
   * Arithmetic multiply.
   *
   * @param theRhs the right hand side operand for this multiplication.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   * @return the AbleDoubleLiteral result of this multiplication.
   */
  public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException {

    return(new AbleDoubleLiteral(myValue *
	                             theRhs.getNumericValue()));
  }
  /**
   * Arithmetic divide.
   *
   * @param theRhs the right hand side operand for this division.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   * @return the AbleDoubleLiteral result of this division.
   */
  public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException {

    // Division by zero does not throw. It gives Infinity or NaN, following double arithmetic.
    return(new AbleDoubleLiteral(myValue /
	                             theRhs.getNumericValue()));
  }
  /**
   * Unary minus operation. Do a sign transformation.
   *
   * @param theRhs the right hand side operand for this unary minus operation.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   * @return the AbleDoubleLiteral result of this unary minus operation.
   */
  public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException {

    // The theRhs argument is ignored, and only this variable's value is negated.
    return(new AbleDoubleLiteral(0.0 - myValue));
  }

  // methods to set values in the class
  /**
   * Set value.
   *
   * @param theNewValue the new value for the AbleVariable.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void setBooleanValue(boolean theNewValue)
    throws AbleDataException {
    if (theNewValue) {
      setRawValue(1.0);
    }
    else {
      setRawValue(0.0);
    }
  }
  /**
   * Set fuzzy set value of this Able continuous variable.  The setFuzzyValue 
   * method will throw an AbleDataException because continuous variables 
   * cannot be converted to a fuzzy value.
   *
   * @param theNewValue the new fuzzy value for the Able continuous variable.
   * @exception AbleDataException This Able variable cannot 
   * be set to a fuzzy value.
   */
  public void setFuzzyValue(AbleFuzzySet theNewValue)
    throws AbleDataException {

    throw new AbleDataException(
	  Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
                  new Object[] {Integer.toString(myId),
		                        myName,
							    clsNm}));
  }
  /**
   * Set generic value.
   *
   * @param theNewValue the new value for the AbleVariable as an
   * unspecified Java Object.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void setGenericValue(Object theNewValue)
    throws AbleDataException {

    // Boolean is tested before Number and String, so it maps to 1.0 or 0.0. Every path ends in
    // setRawValue and its discourse check.
    if (theNewValue instanceof Boolean) {
      setBooleanValue(((Boolean) theNewValue).booleanValue());
    }
    else if (theNewValue instanceof Number) {
      setNumericValue(((Number) theNewValue).doubleValue());
    }
    else if (theNewValue instanceof String) {
      setStringValue((String) theNewValue);
    }
    else if (theNewValue instanceof AbleLiteral) {
      setValue(((AbleLiteral) theNewValue));
    }
    else {
      throw new AbleDataException(
	        Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
                        new Object[] {Integer.toString(myId),
		                              myName,
									  "AbleContinousVariable"}));
    }
  }
  /**
   * Set numeric value.
   *
   * @param theNewValue the new value for the Able double.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void setNumericValue(double theNewValue)
    throws AbleDataException {
      setRawValue(theNewValue);
  }
  /**
   * Set string value.
   * <p>
   * The string value must be parsable by Double.valueOf.
   *
   * @param theNewValue the new value for the AbleVariable as a
   * string.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void setStringValue(String theNewValue)
    throws AbleDataException {

    setValueString(theNewValue);
  }
  /**
   * Set value.
   *
   * @param theNewValue the new value for the Able variable.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void setValue(AbleLiteral theNewValue)
    throws AbleDataException {

    // setValue, setNumericValue, setBooleanValue and asgnEq's plain branch all end in setRawValue.
    setRawValue(theNewValue.getNumericValue());
  }

  // miscellaneous methods.
  /**
   * Return ARL declaration string form of this Able variable.
   * <P>
   * Supports programmatic generation of ARL code.
   *
   * @return a string representation of this Able continuous variable 
   * suitable for use as a declaration in an ARL compilation unit.
   */
  public String arlDclString() {

    StringBuffer lclBuf = new StringBuffer();

    // myComment must not be null here.
    if (myComment.length() > 0) {
	lclBuf.append("    ").append(getArlComment()).append(Able.LS);
    }
    lclBuf.append(((isTemplate()) ? "    template " : "    "))
		  .append(((isStatic()) ? "    static " : "    "))
          .append("Continuous ")
		  .append(myName);

	if (myValueInitial == null) {
		lclBuf.append(";").append(Able.LS);
	}
	else {
		// An initializer whose source text is empty gets no " = ". That branch also leaves out the
		// line separator added in the other two branches.
		String initString = myValueInitial.arlCRdString();

		if (initString.length() == 0) {
		  lclBuf.append(";");
		}
		else {
	      lclBuf.append(" = ").append(initString).append(";").append(Able.LS);
		}
	}

    return(lclBuf.toString());
  }

  /**
   * Return ARL-XML declaration string form of this Able variable.
   * <P>
   * Supports programmatic generation of ARL-XML code.
   *
   * @return a string representation of this Able continuous variable 
   * suitable for use as a declaration in an ARL-XML compilation unit.
   */
  public String xmlDclString() {

    StringBuffer lclBuf = new StringBuffer();

	// Only the comment is XML-escaped. The name is written as is.
	lclBuf.append("       <declareVar")
		  .append(" varName=\"").append(myName).append("\"")
		  .append(" comment=\"").append(AbleData.escapeXMLString(myComment)).append("\"");

      lclBuf.append(" dataType=\"Continuous\"");

      // let ARL know the static/template state of the var
	lclBuf.append(((isStatic()) ? " static=\"true\"" : ""))
		  .append(((isTemplate()) ? " template=\"true\"" : ""))
		  .append(">").append(Able.LS);

	lclBuf.append(xmlInitializerString());
	lclBuf.append("       </declareVar>").append(Able.LS);
    return(lclBuf.toString());
  }  

  /**
   * Set value as String.
   *
   * @param theNewValue the new value for the Able variable as a string.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void setValueString(String theNewValue)
    throws AbleDataException {

    try {
      // Parses with Double.valueOf, so surrounding whitespace, "NaN" and "Infinity" are accepted.
      // NaN and the infinities then fail the discourse check unless the limits allow them. A null
      // string throws NullPointerException instead of NumberFormatException, so it is not
      // converted to AbleDataException.
      Double lclValue = Double.valueOf(theNewValue);
      setRawValue(lclValue.doubleValue());
    }
    catch (NumberFormatException lclExcpn) {
      throw new AbleDataException(
	              Able.NlsMsg("Ex_VarInvalidNumericString",
    	                      new Object[] {Integer.toString(myId),
		                        myName,
											  theNewValue}));
	}
  }
  /**
   * Get value as String.
   *
   * @return the value as a string.
   */
  public String getValueString() {
    return(Double.toString(myValue));
  }

  // Run-Time Methods
  /**
   * Run-time hook used to reset the variable's value to its most 
   * recent initial value.
   * <P>
   * If the variable is static then no action is taken.  Otherwise, 
   * {@linkplain #init()} is called.
   *
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   * @see #setInitialValue(AbleRd)
   */
  public void reset()
    throws AbleDataException {

      // Static variables keep their current value between rule-set runs.
      if (notStatic()) {
        init();
      }
  }
  /** Set the variable's value to its initial value and mark it bound.
   * 
   * Without an initial value the value is set to NaN and the variable
   * is marked unbound.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  public void init()
	  throws AbleDataException {
		// Decides by myValueInitial but restores myInitialValue, so the two must be set together,
		// as the constructors and setInitialValue do.
		if (myValueInitial == null) {
			myValue = Double.NaN;
			myBoundFlag = false;
		}
		else {
			myValue = myInitialValue;
			myBoundFlag = true;
		}
  }

  /**
   * Get the Java class of this Able variable's value.
   *
   * @return the AbleVariable's corresponding 
   * Java class using reflection.
   */
  public Class getDataTypeClass() {
    return(double.class);
  }
  
  /**
   * Get the fully qualified Java class name of this Able variable's value.
   *
   * @return the AbleVariable's corresponding 
   * Java class name.
   */
  public String getDataTypeClassName() {
    return(double.class.getName());
  }
  
  /**
   * Get this Able variable's data type name.
   *
   * @return the AbleVariable's data type name.
   */
  public String getDataTypeName() {
    return("Continuous");
  }
  
  /** Get the Java class of this Able variable's corresponding AbleLiteral.
   *
   * @return the AbleVariable's corresponding 
   * AbleLiteral class using reflection.
   */
  public Class getLiteralClass() {
	  return AbleDoubleLiteral.class;
  }
  // protected methods of the class
  /**
   * Set the value of the variable regardless of type.
   *
   * @param theNewValue the new value for the AbleContinuousVariable.
   * @exception AbleDataException an error occured during specialized 
   * subclass processing.
   */
  void setRawValue(double theNewValue)
    throws AbleDataException {
    // The value is stored before the fact base is updated and listeners are notified, so both see
    // the new value. The event carries the old value captured just before the write.
    if (withinUniverseOfDiscourse(theNewValue)) {
	  double lclOldValue = myValue;
      myValue = theNewValue;
      myBoundFlag = true;

      if (myContext != null
          && (myContext instanceof AbleDataContext)) {
	    ((AbleDataContext) myContext).updateCurrentFactBase(myId);
	  }

  	  if (myChgSupport != null) {
	      myChgSupport.firePropertyChange("ContinuousValue " + myName,
	                                      new Double(lclOldValue),
					                      new Double(theNewValue));
	  }

    }
    else {
      // Out-of-range values leave the value and the bound flag unchanged.
      throw new AbleDataException(
			Able.NlsMsg("Ex_VarOutOfRangeDiscourse",
			  new Object[] {Integer.toString(myId),
							myName,
							Double.toString(theNewValue),
			                Double.toString(myDiscourseLo),
			                Double.toString(myDiscourseHi)}));
    }
  }
  

  /**
   * Set the discourse lower value for this continuous variable.
   *
   * @param theValue the new discourse lower value for this continuous variable.
   */
  public void setDiscourseLo(double theValue) {
    // Neither discourse setter checks that lo is at most hi, and the current value is not
    // rechecked against the new limits.
    myDiscourseLo = theValue;
  }
  /**
   * Get the discourse lower limit for this continuous variable.
   *
   * @return theValue the discourse lower limit for this continuous variable.
   */
  public double getDiscourseLo() {
    return(myDiscourseLo);
  }
  /**
   * Set the discourse upper value for this continuous variable.
   *
   * @param theValue the new discourse upper value for this continuous variable.
   */
  public void setDiscourseHi(double theValue) {
    myDiscourseHi = theValue;
  }
  /**
   * Get the discourse upper limit for this continuous variable.
   *
   * @return theValue the discourse upper limit for this continuous variable.
   */
  public double getDiscourseHi() {
    return(myDiscourseHi);
  }
  /**
   * Check if the value falls within this continuous variable's discourse limits.
   *
   * @param theValue the value to check to falling within the specified discourse limits.
   * @return true if theValue falls within the variable's discourse limits,
   * false if theValue fall outside the variable's discourse limits.
   */
  public boolean withinUniverseOfDiscourse(double theValue) {

    return(!chkRange(theValue));
  }

  /**
  	Set the initial value of this variable.
  	@param theInitialValue the initiala value to set.
  	@exception AbleDataException - thrown if the value is not a new 
  	continuous variable object or its discourse limits are invalid.
  	
  */
  public void setInitialValue(AbleRd theInitialValue)
	throws AbleDataException {
	  
    if (theInitialValue instanceof AbleNewObjectLiteral) {
		Object lclInitialValue = theInitialValue.getGenericValue();

		if (lclInitialValue instanceof AbleContinuousVariable) {
		  	// The literal, the limits, the value and the numeric initial value are all stored
		  	// before the limit check. A failed check therefore leaves them changed and throws
		  	// before reset runs.
		  	myValueInitial = theInitialValue;
            AbleContinuousVariable lclVar = (AbleContinuousVariable) lclInitialValue;
		  	setDiscourseHi(lclVar.getDiscourseHi());
	  		setDiscourseLo(lclVar.getDiscourseLo());
	  		// The copied value is not checked against the copied limits.
	  		myValue = lclVar.getNumericValue();
	  		myInitialValue = myValue;

			// Make sure limits are still valid.

			if (myDiscourseLo > myDiscourseHi) {
				throw new AbleDataException(
						Able.NlsMsg("Ex_VarInvalidInitialValueForContinuous",
									new Object[] {myName}));
			}

		  	// reset does nothing for a static variable, so in that case the copied value stays in
		  	// place directly.
		  	reset();
		}
		else {
		  	throw new AbleDataException(
		  			Able.NlsMsg("Ex_VarInvalidInitialValueForContinuous",
				  	new Object[] {myName}));
        }
	}
	else {
		throw new AbleDataException(
				Able.NlsMsg("Ex_VarInvalidInitialValueForContinuous",
						new Object[] {myName}));
	}
  }
  
  /**
   * Check wether a value falls within this continuous variable's discourse limits.
   *
   * @param theNumber the value to check for falling within the specified limits.
   * @return true if theNumber falls outside the discourse limits,
   * false if theNumber falls within the discourse limits.
   */
  protected boolean chkRange(double theNumber) {

    // The limits are inclusive. With lo 0 and hi 100, both 0 and 100 are in range, and NaN never
    // is.
    if ((myDiscourseLo <= theNumber)
        && (theNumber <= myDiscourseHi)) {
      return(false);
    }
    else {
      return(true);
    }
  }

  /**
   * Convert the Able object to its Java string form.
   *
   * @return a string representation of this class.
   */
  public String toString() {
    return(this.arlDclString());
  }

  /**
   * Convert the Able object to its various string forms.
   *
   * @return a string representation of this continuous variable for
   * tracing output.
   */
  public String traceString(int theTraceStringFlavor) {

    // Flavors 1 and 2 give the short "name:<value>" form. Flavor 5 gives XML, and every other
    // flavor gives the ARL declaration.
    switch (theTraceStringFlavor) {
      case Able.TraceStringFlavorHigh:
      case Able.TraceStringFlavorMedium:
        return(trcString(theTraceStringFlavor));
      case Able.TraceStringFlavorLow:
        return(this.arlDclString());
      case Able.TraceStringFlavorArl:
        return(this.arlDclString());
      case Able.TraceStringFlavorXml:
        return(this.xmlDclString());
      default:
        return(this.arlDclString());
    }
  }
  /**
   * Format a trace string provide a brief tracing output.
   *
   * @param theTraceStringFlavor the flavor of the trace string as
   * specified in the Able class.
   * @return a string representation of this continuous variable for
   * tracing output.
   */
  private String trcString(int theTraceStringFlavor) {

	StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");
    return(lclBuf.toString());
  }
}
