package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * Wraps an arbitrary Object. Each getter converts it on request, or delegates when it holds
 * another AbleLiteral.
 */
public class AbleGenericLiteral extends AbleLiteral implements Serializable {

  static final long serialVersionUID = 2000080100000000001L;

  protected Object myValue;
  //------------------------------------------------------------------------

  /**
   * Constructs an AbleGenericLiteral instance.

   * @param value The value type should be Boolean, Number, String or AbleLiteral.
   */
  public AbleGenericLiteral(Object value){
    super(3);
    // Stores the reference as given, without copying. null is accepted here, but most getters then
    // throw.
    myValue = value;
  }
  //------------------------------------------------------------------------
  //-- AbleRd methods
  /**
   * Gets the current value as a boolean value.

   * @param None.
   * @return boolean.
   * @exception AbleDataException Invalid operation! if null or invalid value,
    *    Used Able.NlsMsg(3311). ID 3311.
   */
  public boolean getBooleanValue() throws AbleDataException {
    //TRUE: Boolean(true), non-zero Number, String("True") in any case
    //FALSE: Boolean(false), zero Number, String("False") in any case
    if( myValue==null )
      throw new AbleDataException("AbleGenericLiteral.getBooleanValue()",
                                             Able.NlsMsg(3311, new Object[]{"AbleGenericLiteral"}));      
    else if( myValue instanceof Boolean )
      return ((Boolean)myValue).booleanValue();
    else if( myValue instanceof Number ){
      // Numbers are compared through doubleValue. A NaN Number is therefore true, since NaN is
      // never equal to 0.0.
      if(( (Number) myValue ).doubleValue() == 0.0 )
        return false;
      else
        return true;
    }else if( myValue instanceof String ){
      String value = (String)myValue;
      // Only these two words are accepted. Strings such as "1" or "yes" raise message 3311.
      if( value.equalsIgnoreCase("True") )
        return true;
      else if( value.equalsIgnoreCase("False") )
        return false;
      else
        throw new AbleDataException("AbleGenericLiteral.getBooleanValue()",
	                                     Able.NlsMsg(3311, new Object[]{"AbleGenericLiteral"}));
    }else if( myValue instanceof AbleLiteral )
      return ((AbleLiteral)myValue).getBooleanValue();
    else
      throw new AbleDataException("AbleGenericLiteral.getBooleanValue()",
                                           Able.NlsMsg(3311, new Object[]{"AbleGenericLiteral"}));
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as an AbleLiteral containing a fuzzy value.

   * @param None.
   * @return AbleLiteral Return the AbleLiteral with a fuzzy value.
   * @exception AbleDataException Fuzzy value is not supported.
   *    Used Able.NlsMsg(). ID 3312.
   */
  public AbleLiteral getFuzzyValue() throws AbleDataException {
    throw new AbleDataException("AbleGenericLiteral.getFuzzyValue()",
                                        Able.NlsMsg(3312, new Object[]{"AbleGenericLiteral"}));
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as a general Object.

   * @param None.
   * @return Object Return the current value.
   */
  public Object getGenericValue() throws AbleDataException {
    return getRawValue();
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as a double.

   * @param None.
   * @return double Return the current value.
   * @exception AbleDataException if null or not convertible to a number.
   *    Used Able.NlsMsg(). ID 3313.
   */
  public double getNumericValue() throws AbleDataException {
    // The reverse of getBooleanValue holds only in part: "True" is rejected here, while Boolean
    // true gives 1.
    if(myValue==null)
      throw new AbleDataException("AbleGenericLiteral.getNumericValue()",
                                         Able.NlsMsg(3313, new Object[]{"AbleGenericLiteral"}));
    else if(myValue instanceof Boolean)
      if( ((Boolean)myValue).booleanValue() )
        return 1;
      else 
        return 0;
    else if(myValue instanceof Number)
      return ((Number)myValue).doubleValue();
    else if(myValue instanceof String){
      String value = (String)myValue;
      Double temp = new Double(Double.NaN);
      try{
        // The initial NaN is never returned, because a parse failure throws. " 2.5 " parses to 2.5
        // since surrounding whitespace is ignored.
        temp = Double.valueOf(value);
      }catch (NumberFormatException e){
        throw new AbleDataException("AbleGenericLiteral.getNumericValue()",
                                           Able.NlsMsg(3313, new Object[]{"AbleGenericLiteral"}));
      }
      return temp.doubleValue();
    }else if( myValue instanceof AbleLiteral )
      return ((AbleLiteral)myValue).getNumericValue();
    else
      throw new AbleDataException("AbleGenericLiteral.getNumericValue()",
                                             Able.NlsMsg(3313, new Object[]{"AbleGenericLiteral"}));
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as a String value.

   * @param None.
   * @return String Return the current value in String form.
   * @exception AbleDataException if the value is null.
   *    Used Able.NlsMsg(). ID 3314.
   */
  public String getStringValue() throws AbleDataException {
    // Numbers are normalized through Double.toString, so an Integer 5 becomes "5.0". Unlike the
    // boolean and numeric getters, an unrecognized object type does not throw and falls back to
    // its own toString().
    if(myValue==null) throw new AbleDataException("AbleGenericLiteral.getStringValue()",
	                                                   Able.NlsMsg(3314, new Object[]{"AbleGenericLiteral"}));
    else if(myValue instanceof Boolean)  
      if( ((Boolean)myValue).booleanValue() )
        return "True";
      else
        return "False";
    else if( myValue instanceof Number )
      return Double.toString(((Number)myValue).doubleValue());
    else if( myValue instanceof String )
      return (String)myValue;
    else if( myValue instanceof AbleLiteral )
      return ((AbleLiteral)myValue).getStringValue();
    else
      return getRawValue().toString();
  }
  //------------------------------------------------------------------------
  /**
   * Gets the current value as an AbleLiteral.

   * @param None.
   * @return AbleLiteral Return a new AbleGenericLiteral with the value.
   * @exception None.
   */
  public AbleLiteral getValue() throws AbleDataException {
    // The new literal shares the same wrapped object rather than a copy of it.
    return new AbleGenericLiteral(getRawValue());
  }
  //------------------------------------------------------------------------
  //-- AbleRO methods
  /**
   * Returns the expression referencing or assigning the variable represented as in the RuleLanguage.
   * @param None.
   * @return String with the expression.
   */
  public String rlCRdString() {
    // Always returns an empty string, as does xmlCRdString.
    String temp = "";
    return temp;
  }
  //------------------------------------------------------------------------
  /**
   * Returns the expression referencing or assigning the variable represented as in the XMLRule.

   * @param None.
   * @return String with the expression.
   */
  public String xmlCRdString() {
    String temp = "";
    return temp;
  }
  //------------------------------------------------------------------------
  //-- AbleLiteral only methods
  /**
   * Tests whether the current value of this RD is identical to the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the current values are identical, false otherwise.
   */
  public boolean cmpEq(AbleRd rd) throws AbleDataException {
    // Object.equals on the wrapped objects, with no numeric conversion. Integer 1 and Double 1.0
    // differ, and so do Boolean true and Double 1.0. A null wrapped value throws
    // NullPointerException.
    return this.getGenericValue().equals(rd.getGenericValue()); 
  }
  //------------------------------------------------------------------------

  /**
   * Tests whether the current value of this RD is not identical to the value of the specified RD or AbleLiteral.

   * @param rd Specified RD (AbleRd instance) or AbleLiteral to be compared.
   * @return boolean Return true if the current values are not identical, false otherwise.
   */
  public boolean cmpNeq(AbleRd rd) throws AbleDataException {
    return !(this.getGenericValue().equals(rd.getGenericValue()));
  }
  //------------------------------------------------------------------------
  Object getRawValue(){
    return myValue;
  }
  //------------------------------------------------------------------------
  /**
   * Gets the representation of this AbleGenericLiteral.

   * @param None.
   * @return String Return the representation of this AbleGenericLiteral.
   */
  public String toString(){
    String blank = "";
    String line = "";
    for (int i=0;i<Able.IndentLevel;i++)
      blank += " ";
    // Raising the shared indent before super.toString() nests that output two spaces deeper. It is
    // restored before returning.
    Able.IndentLevel += 2;

    line += blank + "AbleGenericLiteral------------------------" + "\n";
    line += super.toString();
    line += blank + "  Value: \t" + myValue + "\n";
    line += blank + "--End AbleGenericLiteral------------------" + "\n";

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
