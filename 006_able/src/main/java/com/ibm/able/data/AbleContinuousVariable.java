package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 The AbleContinuousVariable is a variable holding a double value that must
 lie within its universe of discourse.

 This is an internal representation to be used with the data classes.
 */

public class AbleContinuousVariable extends AbleVariable 
    implements Serializable
{

/**
 * The version UID for this class. 
 */
static final long serialVersionUID = 2000080100000000001L;


  // the current value of this variable

  /** Current Value */
  protected double myValue;

  /** Initial Value */
  protected double myValueInitial;

  /** Discourse Lo (lower bound) */
  protected double myDiscourseLo;

  /** Discourse Hi (upper bound) */
  protected double myDiscourseHi;


  // -------------------
  // --- Constructor ---
  // -------------------

  public AbleContinuousVariable(Object parent, PropertyChangeSupport chgSupport, 
                               int id, String name, double dDiscourseLo, double dDiscourseHi) {
    super(13, parent, chgSupport, id, name);

    // The bounds are not checked against each other. With lo above hi, no value passes the range
    // check.
    myDiscourseLo  = dDiscourseLo;
    myDiscourseHi  = dDiscourseHi;

    // set the value unknown
    myValue        = java.lang.Double.NaN;
    // NaN marks the value as unknown. Since NaN fails the range check, the setters can never
    // restore it; only reset can.
    myValueInitial = java.lang.Double.NaN;

  }

  public AbleContinuousVariable(String name, double dDiscourseLo, double dDiscourseHi) {
    super(13, name);

    myDiscourseLo  = dDiscourseLo;
    myDiscourseHi  = dDiscourseHi;

    // set the value unknown
    myValue        = java.lang.Double.NaN;
    myValueInitial = java.lang.Double.NaN;

  }


  // ----------------------------------
  // --- Data Retrievers ---
  // ----------------------------------

  /** get the current value in boolean format
  *
  *  value == 0.0 ? false
  *  value != 0.0 ? true
  */
  public boolean getBooleanValue() throws AbleDataException{
      // NaN is not equal to 0.0, so an unknown value reads as true. -0.0 equals 0.0 and reads as
      // false.
      return(myValue == 0.0 ? false : true);
  }

  /** get the current value as a fuzzy literal  */
  public AbleLiteral getFuzzyValue() throws AbleDataException {
    throw new AbleDataException("AbleContinuousVariable.getFuzzyValue()",
      Able.NlsMsg(3322,
                  new Object[] {Integer.toString(myId),
                                 myName, "AbleContinuousVariable"}));
  }

  /** get the current value as a generic object */
  public Object getGenericValue() throws AbleDataException{
    // Returns a boxed Double, NaN included, rather than throwing when the value is unknown.
    return new Double(myValue);
  }

  /** get current value in doubleValue format */
  public double getNumericValue() throws AbleDataException{
      return getRawValue();
  }

  /** get the current value as a String */
  public String getStringValue()  throws AbleDataException
  { return getValueString(); }

  /** get the current value as a generic literal */
  public AbleLiteral getValue() throws AbleDataException {
    return new AbleNumericLiteral(getRawValue());
  }


    /** evaluate equality with an AbleRd */
    public boolean cmpEq(AbleRd rd) 
      throws AbleDataException
  {
    // Plain double comparisons. If either side is NaN, all of these return false except cmpNeq,
    // which returns true.
    return( getNumericValue() == rd.getNumericValue() );
  }

    /** evaluate greater than with an AbleRd */
    public boolean cmpGt(AbleRd rd) 
      throws AbleDataException
  {
    return( getNumericValue() > rd.getNumericValue() );
  }

    /** evaluate greater than or equal to with an AbleRd */
    public boolean  cmpGtEq(AbleRd rd) 
      throws AbleDataException
  {
    return( getNumericValue() >= rd.getNumericValue() );
  }

    /** evaluate less than with an AbleRd */
    public boolean cmpLt(AbleRd rd) 
      throws AbleDataException
  {
    return( getNumericValue() < rd.getNumericValue() );
  }

    /** evaluate less than or equal to with an AbleRd */
    public boolean cmpLtEq(AbleRd rd) 
      throws AbleDataException
  {
    return( getNumericValue() <= rd.getNumericValue() );
  }

    /** evaluate not equal to with an AbleRd */
    public boolean cmpNeq(AbleRd rd) 
      throws AbleDataException
  {
    return( getNumericValue() != rd.getNumericValue() );
  }


  // ----------------------------------
  // --- Data Setters  ---
  //
  //      Convert value type as specified and then
  //      pass onto the appropriate method
  // ----------------------------------

  /** set the current value as a boolean
  *
  *   boolValue == true  ? 1.0
  *   boolValue = false  ? 0.0
  */
  public void setBooleanValue(boolean boolValue) throws AbleDataException{
      // 1.0 and 0.0 still go through the range check, so a discourse of 10 to 20 refuses both.
      if (boolValue)
        setRawValue(1.0);
      else
        setRawValue(0.0);
  }

  /** set the current value as a fuzzy value */
  public void setFuzzyValue(AbleLiteral fuzzyInput) throws AbleDataException {
    throw new AbleDataException("AbleContinuousVariable.setFuzzyValue()",
      Able.NlsMsg(3332,
                  new Object[] {Integer.toString(myId),
                                 myName, "AbleContinuousVariable"}));
  }

  /** set the current value as a generic value */
  public void setGenericValue(Object objectInput) throws AbleDataException{

    // try to determine which type of object was sent in
    // if successful, call the appropriate setValue method

    if (objectInput instanceof Boolean)
      setBooleanValue(((Boolean)objectInput).booleanValue());
    else if (objectInput instanceof Number) 
      setNumericValue(((Number)objectInput).doubleValue());
    else if (objectInput instanceof String) 
      setStringValue((String)objectInput);
    else if (objectInput instanceof AbleLiteral)
      setValue((AbleLiteral) objectInput);
    else
      throw new AbleDataException("AbleContinuousVariable.setGenericValue()",
        Able.NlsMsg(3333,
                    new Object[] {Integer.toString(myId),
                                   myName, "AbleContinousVariable"}));

  }

  /** set the current value as a double */
  public void setNumericValue(double dInputValue) throws AbleDataException{
      setRawValue(dInputValue);
  }

  /** set the current value from a string */
  public void setStringValue(String sInputValue) throws AbleDataException{
      setValueString(sInputValue);
  }

  /** set the current value from a given AbleLiteral*/
  public void setValue(AbleLiteral literalInput) throws AbleDataException{

    // Codes 2 and 4 both read the literal as a number here, while AbleCategoricalVariable reads
    // code 2 as a string. The literal's getter runs first and may throw on its own.
    switch (literalInput.getDataType()) {
      case 1:
        setBooleanValue(literalInput.getBooleanValue());
        break;
      case 2:
        setNumericValue(literalInput.getNumericValue());
        break;
      case 3:
        setGenericValue(literalInput.getGenericValue());
        break;
      case 4:
        setNumericValue(literalInput.getNumericValue());
        break;
      case 5:
        setStringValue(literalInput.getStringValue());
        break;
      case 6:
        setFuzzyValue(literalInput.getFuzzyValue());
        break;
      default:
        throw new AbleDataException("AbleContinuousVariable.setValue()",
          Able.NlsMsg(3301, new Object[] {Integer.toString(myId), myName, Integer.toString(literalInput.getDataType())}));
    }
  }


  // ----------------------------------
  // --- RuleLink Specific Retrievers  ---
  // ----------------------------------

  /**
  * Return a RuleLink declaration for this compound object. The declaration
  * has the form:
  *<P>
  *<BLOCKQUOTE>
  * {@code <varName> Continuous(<discourseLo> to <discourseHi>)}
  *</BLOCKQUOTE>
  *<P>
  *
  * @return String RuleLink declaration of this Compound object.
  */
  public String rlDclString() {
    String myDcl = "";
    myDcl = myDcl + "    ";

    myDcl = myDcl + myName + "  Continuous(";
    // The bounds print through Double.toString, so 0 and 100 give "    <name>  Continuous(0.0 to
    // 100.0)\n".
    myDcl = myDcl + myDiscourseLo + " to " + myDiscourseHi + ")" + "\n";

    return myDcl;
  }


  /**
  * Return a XML declaration for this compound object. The declaration
  * has the form:
  *<P>
  *<BLOCKQUOTE>
  * {@code <declareContinuousVar varName="<name>" from="<discourseLo>" to="<discourseHi>"/>}
  *</BLOCKQUOTE>
  *<P>
  *
  * @return String XML declaration of this Compound object.
  */
  public String xmlDclString() {
    String myDcl = "";
    myDcl = myDcl + "    ";

    myDcl = myDcl + "<declareContinuousVar varName=\"" + myName + "\"" +
      " from=\"" + myDiscourseLo + "\"" + " to=\"" + myDiscourseHi + "\"" +
      "/>" + "\n";

    return myDcl;
  }


  /**
  * Return a XML form of the writ for this variable. The form
  * has the form:
  *<P>
  *<BLOCKQUOTE>
  * {@code <continuousVar varRef="<name>"/>}
  *</BLOCKQUOTE>
  *<P>
  *
  * @return String XML cw of this variable
  */
  public String xmlCWrString() {
    String myCWr = "";
    myCWr = myCWr + "<continuousVar varRef=\"" + myName + "\"/>";
    return myCWr;
  }


  // ----------------------------------
  // --- Raw Data Retrievers  ---
  // ----------------------------------

  /** set the current value as a String */
  public void setValueString(String sValue) throws AbleDataException{

    Double dDouble = null;
    try
    {
      // Text that does not parse throws with this method's message. Text such as "NaN" or "1e9"
      // parses and is then refused by setRawValue with the range message. A null string throws
      // NullPointerException, which is not caught here.
      dDouble = new Double(sValue);
      setRawValue(dDouble.doubleValue());
    }
    catch (NumberFormatException nfe) {
        throw new AbleDataException("AbleContinuousVariable.setValueString()",
          Able.NlsMsg(3304,
                      new Object[] {Integer.toString(myId),
                                     myName, sValue}));
    }

  }

  /** get current value as a String */
  public String getValueString() {
     // Double.toString gives 2 as "2.0", 1e7 as "1.0E7" and unknown as "NaN".
     return Double.toString(myValue);
  }

  /** reset the current value, but do not change the discourse limits */
  public void reset() {
    // Direct assignment: no range check, no reference update and no change event.
    myValue = myValueInitial;
  }



  // ----------------------------
  //  Specific Data Section ---
  // ----------------------------

  /** set the current value of the variable */
  void setRawValue(double dInputValue) throws AbleDataException {

    // The new value is stored before the references are updated, so they read it, and the event
    // fires last. PropertyChangeSupport sends no event when the boxed old and new Doubles are
    // equal.
    if (withinUniverseOfDiscourse(dInputValue)) {
      double dOldValue = myValue;
      myValue          = dInputValue;

      // re-assemble linkages
      if ((myReferences != null) && (!myReferences.isEmpty())) 
        myReferences.updateReferences();

      if (myChgSupport != null)
        myChgSupport.firePropertyChange("ContinuousValue " + myName, 
                                         new Double(dOldValue), new Double(dInputValue));
    }
    else
    {
      throw new AbleDataException("AbleContinuousVariable.setRawValue()",
        Able.NlsMsg(3358,
                    new Object[] {Integer.toString(myId),
                                   myName, Double.toString(dInputValue), Double.toString(myDiscourseLo), Double.toString(myDiscourseHi)}));
    }
  }

  /** return the current value of the variable */
  double getRawValue() { return myValue; }

  // get the Initial value as a double.  The initial
  // value represents the initial setting of the variable
  public double getInitialValue() {
    return myValueInitial;
  }

  /** set the value of the lower bound of the universe of discourse */
  public void setDiscourseLo(double dInputValue) {
    // Moving a bound does not recheck the current value, which may then lie outside the range.
    // Only later sets are checked.
    myDiscourseLo    = dInputValue;
  }

  /** get the value of the lower bound of the universe of discourse */
  public double getDiscourseLo() {
    return myDiscourseLo;
  }

  /** set the value of the higher bound of the universe of discourse */
  public void setDiscourseHi(double dInputValue) {
    myDiscourseHi = dInputValue;
  }

  /** get the value of the higher bound of the universe of discourse */
  public double getDiscourseHi() {
    return myDiscourseHi;
  }


  /** verify that dCheckValue falls within the universe of discourse */
  public boolean withinUniverseOfDiscourse(double dCheckValue) {
    boolean bRtn = true;

    // verify that the check value falls w/in
    // the range of the discourse
    // if not, return false else true

    bRtn = !chkRange(dCheckValue);

    return( bRtn );
  }

  // --- private methods to support database integrity

  /** return true when dCheckValue falls outside the range given (NaN included) */
  private boolean chkRange(double dCheckValue) {
    boolean bRtn = true;

    // Both bounds are inclusive: with 0 to 10, both 0 and 10 pass and 10.0001 fails. Any
    // comparison with NaN is false, so NaN always counts as out of range.
    if ((myDiscourseLo <= dCheckValue) && (dCheckValue <= myDiscourseHi))
      bRtn = false;

    return( bRtn );
  }


  // ----------------------
  // --- Output Methods ---
  // ----------------------


  /** return the state of this AbleContinuousVariable as a String */
  public String toString()
  {
    String padString = "";
    String outString = "";

    for (int i = 0; i < Able.IndentLevel; i++) {
      padString = padString + " ";
    }

    // The shared indent grows by two while the superclass output is added. It is lowered again
    // before returning.
    Able.IndentLevel += 2;
    outString = outString + padString + "AbleContinuousVariable--------------------" + "\n";
    outString = outString + super.toString();
    outString = outString + padString + "  Discourse low:  \t" + myDiscourseLo + "\n";
    outString = outString + padString + "  Discourse high: \t" + myDiscourseHi + "\n";
    outString = outString + padString + "  Cur Value:      \t" + myValue + "\n";
    outString = outString + padString + "  Ini Value:      \t" + myValueInitial + "\n";
    outString = outString + padString + "--End AbleContinuousVariable--------------" + "\n";
    Able.IndentLevel -= 2;
    return outString;
  }


  // --------------------------
  // --- Copyright Notice ---
  // --------------------------
  public static String Copyright() {
    return "(C) Copyright Acme Labs 1999, 2000.";
  }

} // ENDCLASS
