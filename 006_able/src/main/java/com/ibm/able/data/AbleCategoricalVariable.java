package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Vector;

/**
 The AbleCategoricalVariable is a variable which has a set discrete values (Strings).
 The valuelist can be modified at runtime.

 This is an internal representation to be used with the data classes.
 */

public class AbleCategoricalVariable extends AbleVariable 
    implements Serializable
{

/**
 * The version UID for this class. 
 */
static final long serialVersionUID = 2000080100000000001L;

  // these values can be either given when the variable is created
  // or added later on an individual basis.

  /**
   * Current Value (String) 
   */
  protected String myValue;

  /**
   * Initial Value (String) 
   */
  protected String myValueInitial;

  /**
   * Vector of String values that lists the possible values for this variable
   */
  protected Vector myValueList;


  // -------------------
  // --- Constructor ---
  // -------------------

    /**
     * Create an AbleCategoricalVariable with the possible values
     * contained in the Vector of String values.
     */
    public AbleCategoricalVariable(Object parent, PropertyChangeSupport chgSupport, int id, String name, Vector valueList) {
      super(12, parent, chgSupport, id, name);

      // with all vars that involve a vector of values, clone the 
      // vector passed in to prevent modification from the outside
      // of the data classes

      myValue        = "Able_NULL_Able";
      myValueInitial = "Able_NULL_Able";
      // Cloning a Vector copies only the element references, so later adds or removals on the
      // caller's vector do not reach this list. A null valueList throws NullPointerException here.
      myValueList    = (Vector) valueList.clone();
    }

    /**
     * In this implementation of the constructor, the vector of categorical
     * values is initially empty;
     */
    public AbleCategoricalVariable(Object parent, PropertyChangeSupport chgSupport, int id, String name) {
      super(12, parent, chgSupport, id, name);

      myValue        = "Able_NULL_Able";
      myValueInitial = "Able_NULL_Able";
      myValueList    = new Vector();
    }

    public AbleCategoricalVariable(String name, Vector valueList) {
      super(12, name);

      myValue        = "Able_NULL_Able";
      myValueInitial = "Able_NULL_Able";
      myValueList    = (Vector) valueList.clone();
    }


  // -----------------------
  // --- Data Retrievers ---
  // -----------------------

  /** get the current value as a boolean: "True" = true "False" = false else throw exception */
  public boolean getBooleanValue() throws AbleDataException{

    boolean b = false;

    // Reading is case-insensitive, so "TRUE" and "false" both convert. The unknown marker and
    // every other category throw.
    if (myValue.equalsIgnoreCase("True")) {
      b = true;
    }
    else if (myValue.equalsIgnoreCase("False")) {
      b = false;
    }
    else {
      throw new AbleDataException("AbleCategoricalVariable.getBooleanValue()",
        Able.NlsMsg(3321,
                    new Object[] {Integer.toString(myId),
                                   myName, "AbleCategoricalVariable"}));
    }

    return b;
  }

  /** get the current value as a fuzzy literal  */
  public AbleLiteral getFuzzyValue() throws AbleDataException {
    throw new AbleDataException("AbleCategoricalVariable.getFuzzyValue()",
      Able.NlsMsg(3322,
                  new Object[] {Integer.toString(myId),
                                 myName, "AbleCategoricalVariable"}));
  }

  /** get the current value as a generic object */
  public Object getGenericValue() throws AbleDataException{
    // Always returns a String, even when the category looks numeric or boolean.
    return new String(myValue);
  }

  /** get the current value as a double */
  public double getNumericValue() throws AbleDataException{

      Double d = null;

      try {
        // The Double constructor trims surrounding whitespace and accepts forms such as "2.5" or
        // "1e3". A category that does not parse, the unknown marker included, throws with this
        // variable's message.
        d = new Double(myValue);
      }
      catch (NumberFormatException e) {
          throw new AbleDataException("AbleCategoricalVariable.getNumericValue()",
            Able.NlsMsg(3323,
                        new Object[] {Integer.toString(myId),
                                       myName, "AbleCategoricalVariable"}));
      }

      return d.doubleValue();
  }

  /** get the current value as a String */
  public String getStringValue()  throws AbleDataException
  { return getRawValue(); }

  /** get the current value as a generic literal */
  public AbleLiteral getValue() throws AbleDataException {
    return new AbleStringLiteral(getRawValue());
  }

    /** evaluate equality with an AbleRd */
    public boolean cmpEq(AbleRd rd) 
      throws AbleDataException
  {
    // Equality and order come from the shared AbleData.Collator rather than String.equals. The
    // other operand is compared through its getStringValue result.
    return( ( AbleData.Collator.equals(getStringValue(), rd.getStringValue()) ) ? true : false );
  }

    /** evaluate greater than with an AbleRd */
    public boolean cmpGt(AbleRd rd) 
      throws AbleDataException
  {
    return( ( AbleData.Collator.compare(getStringValue(), rd.getStringValue()) > 0 ) ? true : false );
  }

    /** evaluate greater than or equal to with an AbleRd */
    public boolean  cmpGtEq(AbleRd rd) 
      throws AbleDataException
  {
    return( ( AbleData.Collator.compare(getStringValue(), rd.getStringValue()) >= 0 ) ? true : false );
  }

    /** evaluate less than with an AbleRd */
    public boolean cmpLt(AbleRd rd) 
      throws AbleDataException
  {
    return( ( AbleData.Collator.compare(getStringValue(), rd.getStringValue()) < 0 ) ? true : false );
  }

    /** evaluate less than or equal to with an AbleRd */
    public boolean cmpLtEq(AbleRd rd) 
      throws AbleDataException
  {
    return( ( AbleData.Collator.compare(getStringValue(), rd.getStringValue()) <= 0 ) ? true : false );
  }

    /** evaluate not equal to with an AbleRd */
    public boolean cmpNeq(AbleRd rd) 
      throws AbleDataException
  {
    // True exactly when cmpEq would be false.
    return( ( AbleData.Collator.equals(getStringValue(), rd.getStringValue()) == false ) ? true : false );
  }



  // --------------------------------
  // --- Data Setters  --- 
  //     Make sure to set as a "String"
  // --------------------------------

  /** set the current value as a boolean 
     set value to "True" when given true, "False" when given false*/
  public void setBooleanValue(boolean bInput) throws AbleDataException{

    if (bInput) {
      try {
        // The list check in setRawValue is exact and case-sensitive. This succeeds only when the
        // list holds "True" (and "False" below) spelled just so, even though getBooleanValue reads
        // either case.
        setRawValue("True");
      }
      catch (AbleDataException e) {
        throw new AbleDataException("AbleCategoricalVariable.setBooleanValue()",
          Able.NlsMsg(3331,
                      new Object[] {Integer.toString(myId),
                                     myName, "AbleCategoricalVariable"}));
      }
    }
    else {
      try {
        setRawValue("False");
      }
      catch (AbleDataException e) {
        throw new AbleDataException("AbleCategoricalVariable.setBooleanValue()",
          Able.NlsMsg(3331,
                      new Object[] {Integer.toString(myId),
                                     myName, "AbleCategoricalVariable"}));
      }
    }

  }

  /** set the current value as a fuzzy value */
  public void setFuzzyValue(AbleLiteral fuzzyInput) throws AbleDataException {

    // not a valid conversion for a Categorical Var
    throw new AbleDataException("AbleCategoricalVariable.setFuzzyValue()",
      Able.NlsMsg(3332,
                  new Object[] {Integer.toString(myId),
                                 myName, "AbleCategoricalVariable"}));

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
      throw new AbleDataException("AbleCategoricalVariable.setGenericValue()",
        Able.NlsMsg(3333,
                    new Object[] {Integer.toString(myId),
                                   myName, "AbleCategoricalVariable"}));

  }

  /** set the current value with with a double */
  public void setNumericValue(double dNumValue) throws AbleDataException{
    try {
      // Double.toString always gives a decimal form, so 3 becomes "3.0" and 0.1 stays "0.1". The
      // value list must hold "3.0", not "3", for this to succeed. A refusal is rethrown with this
      // method's own message.
      setRawValue(Double.toString(dNumValue));
    }
    catch (AbleDataException e) {
      throw new AbleDataException("AbleCategoricalVariable.setNumericValue()",
        Able.NlsMsg(3334,
                    new Object[] {Integer.toString(myId),
                                   myName, "AbleCategoricalVariable"}));
    }

  }

  /** set the current value as a String */
  public void setStringValue(String sStringValue) throws AbleDataException{

    setRawValue(sStringValue);

  }

  /** set the current value to a given AbleLiteral */
  public void setValue(AbleLiteral literalInput) throws AbleDataException{

    // The literal's value is fetched before the setter runs, so the literal's own getter may throw
    // first. Codes 2 and 5 both set the value as a string, and code 6 always ends in the fuzzy
    // exception.
    switch (literalInput.getDataType()) {
      case 1:
        setBooleanValue(literalInput.getBooleanValue());
        break;
      case 2:
        setStringValue(literalInput.getStringValue());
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
        throw new AbleDataException("AbleCategoricalVariable.setValue()",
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
  * {@code <varName>  Categorical( <Category>1 ... <category>N )}
  *</BLOCKQUOTE>
  *<P>
  *
  * @return String RuleLink declaration of this Compound object.
  */
  public String rlDclString() {
    String myDcl = "";
    // Each category is followed by one space, so categories A and B give "    <name>
    // Categorical(A B )\n". An empty list gives "Categorical()".
    myDcl = myDcl + "    ";

    myDcl = myDcl + myName + "  Categorical(";
    for (int i=0; i < myValueList.size(); i++) {
      myDcl = myDcl + (String)myValueList.elementAt(i) + " ";
    }
    myDcl = myDcl + ")\n";

    return myDcl;
  }

  /**
  * Return a XML declaration for this compound object. The declaration
  * has the form:
  *<P>
  *<BLOCKQUOTE>
  * {@code <declareCategoricalVar varName="<name>"> (<categoricalItem value="<value>"/>)* </declareCategoricalVar>}
  *</BLOCKQUOTE>
  *<P>
  *
  * @return String XML declaration of this Compound object.
  */
  public String xmlDclString() {
    String myDcl = "";
    myDcl = myDcl + "    ";

    myDcl = myDcl + "<declareCategoricalVar varName=\"" + myName + "\">" + "\n";
    // One categoricalItem line per category, in list order. An empty list still yields the opening
    // and closing tags.
    for (int i=0; i < myValueList.size(); i++) {
      myDcl = myDcl + "      <categoricalItem value=\"" + (String)myValueList.elementAt(i) + "\"/> " + "\n";
    }
    myDcl = myDcl + "    ";
    myDcl = myDcl + "</declareCategoricalVar>" + "\n";

    return myDcl;
  }

  /**
  * Return a XML form of the writ for this variable. The form
  * has the form:
  *<P>
  *<BLOCKQUOTE>
  * {@code <categoricalVar varRef="<name>"/>}
  *</BLOCKQUOTE>
  *<P>
  *
  * @return String XML cw of this variable
  */
  public String xmlCWrString() {
    String myCWr = "";
    myCWr = myCWr + "<categoricalVar varRef=\"" + myName + "\"/>";
    return myCWr;
  }


  // ----------------------------------
  // --- Raw Data Retrievers  ---
  // ----------------------------------

  /** set the current value as a String */
  public void setValueString(String sValue) throws AbleDataException{
      setRawValue(sValue);
  }

  /** get current value as a String */
  public String getValueString() {
    return getRawValue();
  }

  /** reset the current value to the initial value */
  public void reset() {
    // Assigns directly, bypassing the list check, the reference update and the change event.
    myValue = myValueInitial;
  }



  // --------------------------------------
  // --- Specific Data Handling Section ---
  // --------------------------------------

  // get the current value as a String 
  String getRawValue() {
    return myValue;
  }

  // get the Initial value as a String.  The initial
  // value represents the initial setting of the variable
  public String getInitialValue() {
    return myValueInitial;
  }

  // set the current value: this will check against the allowed values
  // if so, continue with set, else throw an exception
  void setRawValue(String sRevisedValue) throws AbleDataException{

    // check to see if this value is actually on the list
    if (valueExist(sRevisedValue)) {

      // The new value is stored before the references are updated, so they read it. The change
      // event fires last, with the old and new values. PropertyChangeSupport sends no event when
      // both are equal and non-null, so setting the same value again only refreshes the
      // references.
      String myOriginalValue = myValue;
      myValue                = sRevisedValue;

      // re-assemble linkage
      if ((myReferences != null) && (!myReferences.isEmpty()))
        myReferences.updateReferences();

      if (myChgSupport != null)
        myChgSupport.firePropertyChange("CategoricalValue " + myName, myOriginalValue, sRevisedValue);

    }
    else
    {
      // The unknown marker "Able_NULL_Able" is refused here too unless it is itself in the list.
      // The setters therefore cannot return the variable to unknown; only reset and list changes
      // can.
      throw new AbleDataException("AbleCategoricalVariable.setRawValue()",
        Able.NlsMsg(3351,
                    new Object[] {Integer.toString(myId),
                                   myName, sRevisedValue}));
    }
  }


 // --- Value list management

  public void setValueList(Vector valueList) {
    // save old values for messages
    Vector oldValueList = (Vector) myValueList.clone();

    // Clone this for local use
    myValueList = (Vector) valueList.clone();

    // Notify of changes
    myChgSupport.firePropertyChange("CategoricalStringList " + myName, oldValueList, valueList);

    //after change, make sure my value is on the list
    // if not, set it to unknown
    if (!valueExist(myValue)) {
      // The current value falls back to the unknown marker with no change event or reference
      // update. The initial value is not checked against the new list.
      myValue = "Able_NULL_Able";
    }

  }

  public Vector getValueList() {
    // This is the live list, not a copy. Changes made through it skip the duplicate check in
    // addValue and the current-value check in setValueList.
    return myValueList;
  }

  public int getValueListSize() {
    return myValueList.size();
  }

  public boolean valueExist(String sCheckValue){
    // Vector.contains uses equals, so the match is exact and case-sensitive: "red" does not match
    // "Red".
    return (myValueList.contains(sCheckValue));
  }

  public void addValue(String sNewValue) throws AbleDataException{
    // Duplicates are refused here, but the constructors and setValueList copy their vectors
    // without this check.
    if (!valueExist(sNewValue))
      myValueList.addElement(sNewValue);
    else
    {
      throw new AbleDataException("AbleCategoricalVariable.addValue()",
        Able.NlsMsg(3352,
                    new Object[] {Integer.toString(myId),
                                   myName, sNewValue}));
    }
  }

  public void removeValue(String sRemoveValue) throws AbleDataException{
    if (valueExist(sRemoveValue)) {
      // Only the current value is cleared when its entry goes. The initial value stays even if it
      // is no longer listed, and reset can still restore it. The indexes of later entries shift
      // down by one.
      myValueList.removeElement(sRemoveValue);

      // given that we have altered the list, make sure the current
      // value remains on the list (if not, set it to unknown)
      if (myValue.equals(sRemoveValue))
        myValue = "Able_NULL_Able";
    }
    else
    {
      throw new AbleDataException("AbleCategoricalVariable.removeValue()",
        Able.NlsMsg(3351,
                    new Object[] {Integer.toString(myId),
                                   myName, sRemoveValue}));
    }
  }

  public int getIndexOf(String sLookupValue) throws AbleDataException{
    // The index is the position in the current list and shifts when an earlier entry is removed.
    if (valueExist(sLookupValue))
      return myValueList.indexOf(sLookupValue);
    else
    {
      throw new AbleDataException("AbleCategoricalVariable.getIndexOf()",
        Able.NlsMsg(3351,
                    new Object[] {Integer.toString(myId),
                                   myName, sLookupValue}));
    }
  }


  public String getValueAt(int iValueIdx) throws AbleDataException{
    String sValue;

    try {
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index or one at or
      // past the size. With three values, index 3 fails and is rethrown with the index in the
      // message.
      sValue = (String)myValueList.elementAt(iValueIdx);
    }
    catch (java.lang.ArrayIndexOutOfBoundsException iobe) {
      throw new AbleDataException("AbleCategoricalVariable.getValueAt()",
        Able.NlsMsg(3353,
                    new Object[] {Integer.toString(myId),
                                   myName, Integer.toString(iValueIdx)}));
    }

    return sValue;
  }


  // ----------------------
  // --- Output Methods ---
  // ----------------------

  /**
   * Return the state of this AbleCategoricalVariable as a String.
   *
   * @return java.lang.String output representing this object
   */
  public String toString()
  {
    String padString = "";
    String outString = "";

    for (int i = 0; i < Able.IndentLevel; i++) {
      padString = padString + " ";
    }

    // The shared indent grows by two while the superclass output is added, so nested output sits
    // deeper. It is lowered again before returning.
    Able.IndentLevel += 2;
    outString = outString + padString + "AbleCategoricalVariable-------------------" + "\n";
    outString = outString + super.toString();
    outString = outString + padString + "  Cur Value:   \t" + myValue + "\n";
    outString = outString + padString + "  Ini Value:   \t" + myValueInitial + "\n";
    outString = outString + padString + "  Value list: " + "\n";
    for (int i=0; i < myValueList.size(); i++){
      outString = outString + padString+ "\t\t" + ((String)myValueList.elementAt(i)).toString() + "\n";
    }
    outString = outString + padString + "\n";
    outString = outString + padString + "--End AbleCategoricalVariable-------------" + "\n";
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
