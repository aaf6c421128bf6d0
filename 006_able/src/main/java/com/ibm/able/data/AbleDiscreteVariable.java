package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Vector;

/**
 * Holds one numeric value drawn from a list of allowed Doubles. NaN means no value is assigned.
 * Every setter goes through setRawValue, which rejects any value not in the list.
 */
public class AbleDiscreteVariable extends AbleVariable implements Serializable {

  static final long serialVersionUID = 2000080100000000001L;

  protected double myValue;
  protected double myValueInitial;
  /**
   * Elements are expected to be Double. rlDclString, xmlDclString, toString and the min/max scans
   * cast each element to Double, and valueExist only matches Double elements.
   */
  protected Vector myValueList;

  /**
   * Cached extremes of myValueList. Every method here that changes the list clears both flags so
   * the next getMaxValue or getMinValue call rescans.
   */
  protected boolean myMaxValueKnown = false;
  protected double myMaxValue = Double.NaN;
  protected boolean myMinValueKnown = false;
  protected double myMinValue = Double.NaN;
  //------------------------------------------------------------------------
  /**
   * Constructs an AbleDiscreteVariable instance.

   * @param owner Owner of the variable or other information object.
   * @param chgSupport Use this to notify listeners of property changes e.g. value change.

   * @param id Int variable id.
   * @param name String variable name.
   * @param list Vector possible value e.g. Double

   * @exception NullPointerException Input parameter is invalid.
   */
  public AbleDiscreteVariable(Object owner, PropertyChangeSupport chgSupport, int id, String name, Vector list) {
    super(14, owner, chgSupport, id, name);
    myValue = Double.NaN;
    myValueInitial = Double.NaN;
    // A shallow copy, so later adds or removes on the caller's Vector do not change this
    // variable's list. A null list throws NullPointerException here.
    myValueList = (Vector)list.clone();
  }
  //------------------------------------------------------------------------
  /**
   * Constructs an AbleDiscreteVariable instance with an empty value list.

   * @param owner Owner of the variable or other information object.
   * @param chgSupport Use this to notify listeners of property changes e.g. value change.

   * @param id Int variable id.
   * @param name String variable name.
   */
  public AbleDiscreteVariable( Object owner, PropertyChangeSupport chgSupport, int id, String name ) {
    super(14, owner, chgSupport, id, name);
    myValue = Double.NaN;
    myValueInitial = Double.NaN;
    myValueList = new Vector(); 
  }
  //------------------------------------------------------------------------
  /**
   * Constructs an AbleDiscreteVariable instance.

   * @param name String variable name.
   * @param list Vector possible value e.g. Double.

   * @exception NullPointerException Input parameter is invalid.
   */
  public AbleDiscreteVariable(String name, Vector list) {
    super(14, name);
    myValue = Double.NaN;
    myValueInitial = Double.NaN;
    myValueList = (Vector)list.clone();
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as a boolean value.

   * @param None.
   * @return boolean.
   * @exception AbleDataException Invalid operation!
   *    Invalid value.
   *    Used Able.NlsMsg(). Message ID 3321.
   */
  public boolean getBooleanValue() throws AbleDataException {
    // An unassigned variable (NaN) cannot be read as a boolean and raises message 3321.
    if ( Double.isNaN(myValue) )
      throw new AbleDataException("AbleDiscreteVariable.getBooleanValue()",
                                        Able.NlsMsg(3321, new Object[]{Integer.toString(myId),myName,"AbleDiscreteVariable"}));
  
    // Any nonzero member counts as true. A value of 2.5 returns true, and only 0.0 returns false.
    if( myValue == 0.0 )
      return false;
    else
      return true;       
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as an AbleLiteral containing a fuzzy value.

   * @param None.
   * @return AbleLiteral Return the AbleLiteral with a fuzzy value.
   * @exception AbleDataException Fuzzy value is not supported.
   *    Used Able.NlsMsg(). Message ID 3322.
   */
  public AbleLiteral getFuzzyValue() throws AbleDataException {
    throw new AbleDataException("AbleDiscreteVariable.getFuzzyValue()",
                                      Able.NlsMsg(3322, new Object[]{Integer.toString(myId),myName,"AbleDiscreteVariable"}));
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as an Object.

   * @param None.
   * @return Object Return an Object containing the current value.

   * @exception None.
   */
  public Object getGenericValue() throws AbleDataException {
    // Unlike getBooleanValue, this does not throw when the variable is unassigned. It returns a
    // Double holding NaN.
    return new Double(myValue);
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as a double.

   * @param None.
   * @return double Return the current value.
   */
  public double getNumericValue() throws AbleDataException {
    return getRawValue();
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as a String value.

   * @param None.
   * @return String Return the current value in String form.
   * @exception None.
   */
  public String getStringValue() throws AbleDataException {
    return getValueString();
  }  
  //------------------------------------------------------------------------
  /**
   * Gets the current value as an AbleLiteral instance.

   * @param None.
   * @return AbleLiteral Return the AbleLiteral with the value.
   */
  public AbleLiteral getValue() throws AbleDataException {
    return new AbleNumericLiteral(getRawValue());
  }  
  //------------------------------------------------------------------------

  /**
   * Tests whether the current value of this RD is identical to the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the current values are identical, false otherwise.
   */
  public boolean cmpEq(AbleRd rd) throws AbleDataException {
    // These comparisons use primitive double operators. If either side is NaN, cmpEq, cmpGt,
    // cmpGtEq, cmpLt and cmpLtEq all return false, and cmpNeq returns true.
    return (getNumericValue()==rd.getNumericValue()); 
  }
  //------------------------------------------------------------------------

  /**
   * Tests whether the current value of this RD is greater than the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the former is greater than the latter, false otherwise.
   */
  public boolean cmpGt(AbleRd rd) throws AbleDataException {
    return (getNumericValue()>rd.getNumericValue());
  }
  //------------------------------------------------------------------------

  /**
   * Tests whether the current value of this RD is greater than or equal to the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the former is greater than or equal to the latter, false otherwise.
   */ 
  public boolean cmpGtEq(AbleRd rd) throws AbleDataException {
    return (getNumericValue()>=rd.getNumericValue());
  }
  //------------------------------------------------------------------------

  /**
   * Tests whether the current value of this RD is smaller than the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the former is smaller than the latter, false otherwise.
   */
  public boolean cmpLt(AbleRd rd) throws AbleDataException {
    return (getNumericValue()<rd.getNumericValue());
  }
  //------------------------------------------------------------------------

  /**
   * Tests whether the current value of this RD is smaller than or equal to the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the former is smaller than or equal to the latter, false otherwise.
   */
  public boolean cmpLtEq(AbleRd rd) throws AbleDataException {
    return (getNumericValue()<=rd.getNumericValue());
  }
  //------------------------------------------------------------------------

  /**
   * Tests whether the current value of this RD is not identical to the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the current values are not identical, false otherwise.
   */
  public boolean cmpNeq(AbleRd rd) throws AbleDataException {
    return (getNumericValue()!=rd.getNumericValue());
  }
  //------------------------------------------------------------------------
  /**
   * Sets the current value from a boolean value.

   * @param value Value to set as a boolean value.
   * @return None.
   * @exception AbleDataException Invalid operation: Boolean value invalid.
   *    Used Able.NlsMsg(). Message ID 3331.
   */
  public void setBooleanValue(boolean value) throws AbleDataException {
    // Works only if 1.0 (for true) or 0.0 (for false) is in the value list. Otherwise the 3356
    // failure from setRawValue is replaced by message 3331.
    if(value) {
      try{
        setRawValue(1);
      }catch (AbleDataException e){
        throw new AbleDataException("AbleDiscreteVariable.setBooleanValue()",
                                               Able.NlsMsg(3331, new Object[]{Integer.toString(myId),myName,"AbleDiscreteVariable"}));
      }
    }else {
      try{
        setRawValue(0);
      }catch (AbleDataException e){
        throw new AbleDataException("AbleDiscreteVariable.setBooleanValue()",
                                               Able.NlsMsg(3331, new Object[]{Integer.toString(myId),myName,"AbleDiscreteVariable"}));
      }
    }
  }
  //------------------------------------------------------------------------
  /**
   * Sets the current value from an AbleLiteral containing a fuzzy value.

   * @param value AbleLiteral with value to set.
   * @return None.
   * @exception AbleDataException Invalid operation: fuzzy value is not supported.
   *    Used Able.NlsMsg(). Message ID 3332.
   */
  public void setFuzzyValue(AbleLiteral value) throws AbleDataException {
    throw new AbleDataException("AbleDiscreteVariable.setFuzzyValue()",
                                          Able.NlsMsg(3332, new Object[]{Integer.toString(myId),myName,"AbleDiscreteVariable"}));
  }  
  //------------------------------------------------------------------------
  /**
   * Sets the current value from an Object.

   * @param value Object with value to set.

   * @exception AbleDataException Unknown value type.
   *    Used Able.NlsMsg(). Message ID 3333.
   */
  public void setGenericValue(Object value) throws AbleDataException {
    // Boolean is tested before Number, so true is stored as 1.0. A null value matches no branch
    // and raises message 3333.
    if ( value instanceof Boolean ) {
      this.setBooleanValue(((Boolean)value).booleanValue() );
    } else if ( value instanceof Number ) {
      this.setNumericValue(((Number)value).doubleValue() );
    } else if ( value instanceof String ) {
      this.setStringValue((String)value);
    } else if ( value instanceof AbleLiteral) {
      this.setValue((AbleLiteral)value);
    } else {
      throw new AbleDataException("AbleDiscreteVariable.setGenericValue()",
	                          Able.NlsMsg(3333, new Object[]{Integer.toString(myId),myName,"AbleDiscrteVariable"}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Sets the current value from a double value.

   * @param value Value to set.

   * @exception AbleDataException The value is not in the value list.
   *    Used Able.NlsMsg(). Message ID 3334.
   */
  public void setNumericValue(double value) throws AbleDataException {
	try{
  	  setRawValue(value);
	} catch(AbleDataException e){
	  // Only message 3334 reaches the caller. The 3356 exception from setRawValue is dropped.
	  throw new AbleDataException("AbleDiscreteVariable.setNumericValue()",
	  	                   Able.NlsMsg(3334, new Object[]{Integer.toString(myId),myName,"AbleDiscreteVariable"}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Sets the current value from a String value.

   * @param value String with value to set.
   * @return None.

   * @exception AbleDataException Invalid operation:
   *    Used Able.NlsMsg(). Message ID 3303 or 3356.
   */
  public void setStringValue(String value) throws AbleDataException {
    setValueString(value);
  }
  //------------------------------------------------------------------------
  /**
   * Sets the current value from an AbleLiteral with the value.

   * @param value AbleLiteral with value to set.

   * @exception AbleDataException Unknown value type.
   *    Used Able.NlsMsg(). Message ID 3301.
   */
  public void setValue(AbleLiteral value) throws AbleDataException {
    // Codes 2 and 4 both take the numeric path. The code 6 path cannot succeed, because
    // setFuzzyValue always throws. A null literal throws NullPointerException here.
    switch(value.getDataType()){
      case 1:
        this.setBooleanValue(value.getBooleanValue());
        break;
      case 2:
        this.setNumericValue(value.getNumericValue());
        break;
      case 3:
        this.setGenericValue(value.getGenericValue());
        break;
      case 4:
        this.setNumericValue(value.getNumericValue());
        break;
      case 5:
        this.setStringValue(value.getStringValue());
        break;
      case 6:
        this.setFuzzyValue(value.getFuzzyValue());
        break;
      default:
        throw new AbleDataException("AbleDiscreteVariable.setValue()",
	                 Able.NlsMsg(3301, new Object[]{Integer.toString(myId),myName, 	                                             Integer.toString(value.getDataType())}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Returns the expression declaring the variable represented as in the RuleLanguage.
   * @param None.
   * @return String with the expression.
   */
  public String rlDclString() {
    String temp = "";
    // With name "x" and list {1.0, 2.0} the result is "    x  Discrete(1.0 2.0 )" plus a newline,
    // with a trailing space before the closing parenthesis.
    temp += "    " + myName +"  Discrete(";
    for(int i = 0; i < myValueList.size(); i++){
    	temp += ((Double)myValueList.elementAt(i)).toString() + " ";
    }
    temp += ")"+"\n";
    return temp;
  }
  //------------------------------------------------------------------------
  /**
   * Returns the expression declaring the variable represented as in the XMLRule.
   *
   * @param None.
   * @return String with the expression.
   */
  public String xmlDclString() {
    String temp = "";
    // With name "x" and list {1.0}, this emits an opening declareDiscreteVar line, one
    // discreteItem line with value="1.0", and a closing line, each indented and
    // newline-terminated.
    temp += "    " +  "<declareDiscreteVar " + "varName=\"" + myName + "\">" +"\n";
    for(int i = 0; i < myValueList.size(); i++){
    	temp += "      " + "<discreteItem "+ "value=\"" + ((Double)myValueList.elementAt(i)).toString() + "\"/> " +"\n";
    }
    temp += "    " + "</declareDiscreteVar>" +"\n";
    return temp;
  }
  //------------------------------------------------------------------------
  /**
   * Returns the expression referencing or assigning the variable represented as in the XMLRule.
   * @param None.
   * @return String with the expression.
   */
  public String xmlCWrString() {
    String temp = "";
    temp += "<discreteVar " + "varRef=\"" + myName + "\"/>";
    return temp;
  }
  //------------------------------------------------------------------------
  /**
   * Sets the value being represented using String.
   * @param input e.g. "1.23"
   * @return None.
   * @exception AbleDataException Unknown value type.
   *    Used Able.NlsMsg(). Message ID 3303.
   */
  public void setValueString(String input) throws AbleDataException { 
   try{
     // Double.valueOf ignores surrounding whitespace, so " 1.23 " parses. A parse failure becomes
     // message 3303, while a parsed value missing from the list passes through as 3356. A null
     // input throws NullPointerException, which is not caught.
     setRawValue(Double.valueOf(input).doubleValue());
    }catch (NumberFormatException e){
      throw new AbleDataException("AbleDiscreteVariable.setValueString()",
	                      Able.NlsMsg(3303, new Object[]{Integer.toString(myId),myName,input}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Gets the value being represented using String.
   * @param None.
   * @return String with the value.
   */
  public String getValueString(){
    // An unassigned variable yields "NaN".
    return Double.toString(myValue);
  }
  //------------------------------------------------------------------------
  /**
   * Reset to the initial state.
   * @param None.
   * @return None.
   */
  public void reset(){
    // Fires no property change and does not call updateReferences. Listeners and references keep
    // the value set before the reset.
    myValue =  myValueInitial;
  }
  //------------------------------------------------------------------------
  /**
   * Sets the current value where the assigned value MUST be a double in the value list.
   * @param value e.g. 1.23
   * @return None.
   * @exception AbleDataException The value is not in the value list.
   *    Used Able.NlsMsg(). Message ID 3356.
   */
  void setRawValue(double value) throws AbleDataException {
    // Membership uses Double.equals. NaN can be assigned only if NaN is itself in the list, and
    // -0.0 is rejected when the list holds only 0.0.
    if(valueExist(value)){
      double oldValue = myValue;
      myValue = value;
  	  // myValue is assigned before references are updated, so the references see the new value.
  	  if (myReferences != null && !myReferences.isEmpty())
        myReferences.updateReferences();
      // PropertyChangeSupport skips the event when the old and new Doubles are equal. Re-setting
      // the same value still updates references but notifies no listeners.
      if (myChgSupport != null)
        myChgSupport.firePropertyChange("DiscreteValue "+myName,new Double(oldValue),new Double(myValue));
    }else{
      throw new AbleDataException("AbleDiscreteVariable.setRawValue()",
	                      Able.NlsMsg(3356, new Object[]{Integer.toString(myId),myName,Double.toString(value)}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Get the current value where the assigned value is represented using double.

   * @param None.
   * @return double Return the value assigned using double.
   */
  double getRawValue() {
    return myValue;
  }
  //------------------------------------------------------------------------
  /**
   * Gets the initial value.
   * @param None.
   * @return double with the initial value.
   */
  public double getInitialValue(){
    return myValueInitial;
  }
  //------------------------------------------------------------------------
  /**
   * Sets the value list.
   * @param input Vector of the value list.
   * @return None.
   */
  public void setValueList(Vector input){
    // The old list is copied before replacement so listeners receive the previous contents. The
    // new list is cloned so the caller's Vector stays independent.
    Vector oldValueList = (Vector)myValueList.clone();
    myValueList = (Vector)input.clone();
    // The event fires before the current value is checked. During the event myValue may still hold
    // a value that is no longer in the new list.
    myChgSupport.firePropertyChange("DiscreteNumberList "+myName,oldValueList,input);

    // Drops the current value if the new list does not contain it. No value-change event is fired
    // for this.
    if(!valueExist(myValue)) myValue = Double.NaN;
    myMaxValueKnown = false;
    myMinValueKnown = false;
  }
  //------------------------------------------------------------------------
  /**
   * Gets the value list.
   *
   * @param None.
   * @return Vector with the value list.
   */
  public Vector getValueList(){
    // Returns the internal Vector itself, not a copy.
    return myValueList;
  }
  //------------------------------------------------------------------------
  /**
   * Gets the size of the value list.
   * @param None.
   * @return int The number of the values.
   */
  public int getValueListSize(){
    return myValueList.size();
  }
  //------------------------------------------------------------------------
  /**
   * Checks if a value exists in the list.

   * @param value in double.
   * @return boolean Return true if it already exists, otherwise return false.
   */
  public boolean valueExist(double value){
    // Vector.contains relies on Double.equals. Elements of other Number types never match, and an
    // Integer 1 is not found for 1.0.
    return myValueList.contains(new Double(value));
  }
  //------------------------------------------------------------------------
  /**
   * Adds a value in the list.

   * @param value in Double.
   * @return None.
   * @exception AbleDataException when the value has already existed.
   *    Used Able.NlsMsg(). Message ID 3357.
   */
  public void addValue(double value) throws AbleDataException {
    if(!valueExist(value)){
      // New values are appended, so the indices of existing values do not change.
      myValueList.addElement(new Double(value));
      myMaxValueKnown = false;
      myMinValueKnown = false;
    }else{
      throw new AbleDataException("AbleDiscreteVariable.addValue()",
                                  Able.NlsMsg(3357, new Object[]{Integer.toString(myId),myName,Double.toString(value)}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Removes a value from the list.

   * @param value in Double.
   * @return None.
   * @exception AbleDataException when the value does not exist.
   *    Used Able.NlsMsg(). Message ID 3356.
   */
  public void removeValue(double value) throws AbleDataException {
    if(valueExist(value)){
      // Later elements shift down by one, so indices from getIndexOf become stale.
      myValueList.removeElement(new Double(value));
      // Clearing the value keeps it among the list members or NaN. No event is fired.
      if(myValue == value) myValue = Double.NaN;
      myMaxValueKnown = false;
      myMinValueKnown = false;
    }else{
      throw new AbleDataException("AbleDiscreteVariable.removeValue()",
                                  Able.NlsMsg(3356, new Object[]{Integer.toString(myId),myName,Double.toString(value)}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Gets the index of a value in the list.

   * @param value in Double.
   * @return int The index of the value.
   * @exception AbleDataException when the value does not exist.
   *    Used Able.NlsMsg(). Message ID 3351.
   */
  public int getIndexOf(double value) throws AbleDataException {
    if(valueExist(value)){
      // valueExist and indexOf use the same equality, so a value that passes the check always
      // yields an index of zero or more.
      return myValueList.indexOf(new Double(value));
    }else{
      throw new AbleDataException("AbleDiscreteVariable.getIndexOf()",
                                  Able.NlsMsg(3351, new Object[]{Integer.toString(myId),myName,Double.toString(value)}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Gets the value at an index of the list.

   * @param index Position in the list.
   * @return double The value at the index.
   * @exception AbleDataException when the index is out of range.
   *    Used Able.NlsMsg(). Message ID 3353.
   */
  public double getValueAt(int index) throws AbleDataException {
    try{
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index or one at or
      // past size. That case is reported as message 3353.
      return ((Double)myValueList.elementAt(index)).doubleValue();
    }catch (ArrayIndexOutOfBoundsException e){
      throw new AbleDataException("AbleCategoricalVariable.getValueAt()",
                                  Able.NlsMsg(3353, new Object[]{Integer.toString(myId),myName,Integer.toString(index)}));
    }
  }
  //------------------------------------------------------------------------
  /**
   * Gets the maximum value of the list.

   * @param None.
   * @return double The maximum value of the list.
   */
  public double getMaxValue(){
    double out = Double.NaN;

    if(myMaxValueKnown){
      out = myMaxValue;
    } else{
      // For {3.0, 7.0, 5.0} the scan returns 7.0 and caches it until the list changes.
      if (!myValueList.isEmpty()) {
        myMaxValue = ((Double)myValueList.firstElement()).doubleValue();
        for (int i = 1;  i < myValueList.size();  i++){
          double value = ((Double)myValueList.elementAt(i)).doubleValue();
          // A NaN element never wins this comparison. If NaN is the first element it stays the
          // result.
          if(value > myMaxValue){
            myMaxValue = value;
          }
        }
        myMaxValueKnown = true;
        out = myMaxValue;
      } else {
        // An empty list returns NaN and is not cached, so each call rescans until values are
        // added.
        myMaxValueKnown = false;
        myMaxValue = Double.NaN;
      } 
    }
    return out;
  }
  //------------------------------------------------------------------------
  /**
   * Gets the minimum value of the list.

   * @param None.
   * @return double The minimum value of the list.
   */
  public double getMinValue(){
    double out = Double.NaN;

    if(myMinValueKnown){
      out = myMinValue;
    } else{
      if (!myValueList.isEmpty()) {
        myMinValue = ((Double)myValueList.firstElement()).doubleValue();
        for (int i = 1;  i < myValueList.size();  i++){
          double value = ((Double)myValueList.elementAt(i)).doubleValue();
          // Same rules as getMaxValue. For {3.0, 7.0, 5.0} the result is 1 → 3.0, and a leading
          // NaN stays the result.
          if(value < myMinValue) {
            myMinValue = value;
          }
        }
        myMinValueKnown = true;
        out = myMinValue;
      } else {
        myMinValueKnown = false;
        myMinValue = Double.NaN;
      } 
    }
    return out;
  }
  //------------------------------------------------------------------------

  /**
   * Get the representation of this AbleDiscreteVariable.

   * @param None.
   * @return String Return the representation of this AbleDiscreteVariable.
   */
  public String toString(){
    String blank = "";
    String line = "";
    for (int i=0;i<Able.IndentLevel;i++)
      blank += " ";
    // Raising the shared indent before super.toString() makes nested output indent two spaces
    // deeper. It is lowered again before returning.
    Able.IndentLevel += 2;

    line += blank + "AbleDiscreteVariable----------------------" + "\n";
    line += super.toString();
    line += blank + "  Cur Value:   \t" + myValue + "\n";
    line += blank + "  Ini Value:   \t" + myValueInitial + "\n";
    line += blank + "  Value list: \n";
    for(int i = 0; i < myValueList.size(); i++){
      line += blank + "\t\t" + ((Double)myValueList.elementAt(i)).toString() + "\n";
    }
    line += blank + "\n";
    line += blank + "--End AbleDiscreteVariable----------------" + "\n";
    Able.IndentLevel -= 2;
    return line;
  }
  //------------------------------------------------------------------------
  
  /**
   * Get the copyright statement.

   * @param None.
   * @return String Return the copyright statement.
   */
  public static String Copyright(){
    return "(C) Copyright IBM Corporation 1999, 2000.";
  }
}
