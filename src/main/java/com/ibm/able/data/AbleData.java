/*
 * Holds the shared vocabulary of the data package as static int codes for data types, operators,
 * usages and value types, and maps those codes to and from text. DataType(int) and
 * DataType(String) convert between codes and type names. DataTypeDebug, Operator and ValueType
 * give number-prefixed labels for tracing, while OperatorRl and OperatorXml render operators as
 * rule syntax and as XML words. escapeXMLString prepares text for XML output using the XML_ESC
 * constants. The class keeps no state beyond constants and cannot be instantiated, so all its
 * fields and methods are used statically.
 */
package com.ibm.able.data;

public class AbleData implements java.io.Serializable
{
  static final String COPYRIGHT = " Licensed Materials - Property of Acme Widgets, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
  /**
   * Fixed serialization id, so serialized forms stay compatible when the class changes.
   */
  static final long serialVersionUID = 2000080100000000001L;

  static String clsNm = "AbleData";
  
  /**
   * Data type codes: literals use 1 to 9, variables use 11 to 24, and later kinds follow from 25
   * to 43. No constant in this family has the value 10, and a code is only meaningful to the
   * methods below that switch on it.
   */
  public static final int DataTypeUnknown = 0;

  public static final int BooleanLiteral = 1;

  public static final int CallLiteral = 2;

  public static final int GenericLiteral = 3;

  public static final int NumericLiteral = 4;

  public static final int StringLiteral = 5;

  public static final int FuzzySet = 6;

  public static final int TimeStampLiteral = 7;
  
  public static final int DoubleLiteral = 8;
  
  public static final int IntegerLiteral = 9;
  
  public static final int BooleanVariable = 11;

  public static final int CategoricalVariable = 12;

  public static final int ContinuousVariable = 13;

  public static final int DiscreteVariable = 14;

  public static final int FuzzyVariable = 15;

  public static final int GenericVariable = 16;

  public static final int NumericVariable = 17;

  public static final int StringVariable = 18;

  public static final int ListVariable = 19;

  public static final int TypedVariable = 20;

  public static final int TypedVariableField = 21;

  public static final int TimeStampVariable = 22;
  
  public static final int DoubleVariable = 23;
  
  public static final int IntegerVariable = 24;
  
  public static final int TypedVariableMethodLiteral = 25;
  
  public static final int Expression = 26;

  public static final int ArrayVariable = 27;

  public static final int ArrayLiteral = 28;

  public static final int ArrayIndexExpression = 29;
  
  public static final int FloatVariable = 30;

  public static final int FloatLiteral = 31;

  public static final int LongVariable = 32;

  public static final int LongLiteral = 33;

  public static final int Predicate = 34;
  
  public static final int NewObjectLiteral = 35;

  public static final int ByteVariable = 36;

  public static final int ByteLiteral = 37;
  
  public static final int ShortVariable = 38;

  public static final int ShortLiteral = 39;

  public static final int CharacterVariable = 40;

  public static final int CharacterLiteral = 41;

  public static final int ExpressionVariable = 42;
  
  public static final int ArrayLengthLiteral = 43;
  
  /**
   * Operator codes form a separate family from 0 to 27 that reuses the same integers as the data
   * type codes. An int must be known to be an operator before it is passed to Operator, OperatorRl
   * or OperatorXml.
   */
  public static final int OperatorUnknown = 0;
  
  public static final int AsgnEq = 1;
  
  public static final int AsgnIs = 2;
  
  public static final int CmpEq = 3;
  
  public static final int CmpGt = 4;
  
  public static final int CmpGtEq = 5;
  
  public static final int CmpIs = 6;
  
  public static final int CmpLt = 7;
  
  public static final int CmpLtEq = 8;
  
  public static final int CmpNeq = 9;
  
  public static final int Noop = 10;
  
  public static final int Plus = 11;
  
  public static final int Minus = 12;
  
  public static final int Multiply = 13;
  
  public static final int Divide = 14;

  public static final int Modulo = 15;

  public static final int LogicalAND = 16;

  public static final int LogicalOR = 17;

  public static final int LogicalNOT = 18;

  public static final int UnaryPlus = 19;

  public static final int UnaryMinus = 20;

  public static final int BitwiseAND = 21;
  
  public static final int BitwiseOR = 22;
  
  public static final int BitwiseXOR = 23;
  
  public static final int BitwiseNOT = 24;
  
  public static final int BitShiftLeft = 25;
  
  public static final int BitShiftRight = 26;
  
  public static final int BitShiftRightZeroFill = 27;
  
  /**
   * Usage codes run from 0 to 2. UsageType returns -1, which is none of these, for text it does
   * not recognise.
   */
  public static final int InputUsage = 0;

  public static final int OutputUsage = 1;
  
  public static final int IgnoreUsage = 2;

  /**
   * Value type codes start at 20, so they overlap TypedVariable through TypedVariableMethodLiteral
   * numerically. For example, 23 is both ValueTypeNumber and DoubleVariable, and only ValueType
   * reads it as a value type.
   */
  public static final int ValueTypeUnknown = 20;

  public static final int ValueTypeBoolean = 21;
  
  public static final int ValueTypeName = 22;
  
  public static final int ValueTypeNumber = 23;
  
  public static final int ValueTypeSetName = 24;
  
  public static final int ValueTypeCallName = 25;
  
  /**
   * Sentinel text standing for an SQL null in string data. Compare with equals; a real string
   * holding the same characters cannot be told apart from it.
   */
  public static final String SQLStringNull = "SQL_NULL_SQL";
  
  /**
   * NaN marks an SQL null for doubles. Because NaN never equals itself, a test for it must use
   * Double.isNaN rather than ==.
   */
  public static final double SQLDoubleNull = Double.NaN;
  
  
  

  public static final int VarIdInitial = 1;
  

  public static final int VarIdNull = 0;
  

  /**
   * Shared boolean literal instances, created once when the class loads, so callers can reuse them
   * instead of constructing new ones.
   */
  public static final AbleBooleanLiteral True = new AbleBooleanLiteral(true);
  

  public static final AbleBooleanLiteral False = new AbleBooleanLiteral(false);
  
  /**
   * Collator for the default locale as it stands when the class is initialised; a later change of
   * the default locale does not affect this instance.
   */
  public static final java.text.Collator Collator = java.text.Collator.getInstance();

  /**
   * Entity text that escapeXMLString writes in place of each of the five characters it replaces.
   */
  public static final String XML_ESC_LESS_THAN = "&lt;";
  
  public static final String XML_ESC_GREATER_THAN = "&gt;";
  
  public static final String XML_ESC_AMPERSAND = "&amp;";
  
  public static final String XML_ESC_APOSTROPHE = "&apos;";
  
  public static final String XML_ESC_QUOTE = "&quot;";
  

  /**
   * Gives the name used for a type code. Variable kinds map to lower-case words, such as 13 to
   * "continuous", and literal kinds map to qualified names, such as 1 to
   * "AbleData.BooleanLiteral". Each name returned for a matched code maps back to that code
   * through DataType(String), ignoring case.
   */
  public static final String DataType(int theDataType)
  {
    // Built before the switch, but only the default branch uses it, as the numeric prefix.
    String lclItem = Integer.toString(theDataType);

    switch (theDataType)
    {
    case DataTypeUnknown:
      return ("AbleData.DataTypeUnknown");
    case BooleanLiteral:
      return ("AbleData.BooleanLiteral");
    case CallLiteral:
      return ("AbleData.CallLiteral");
    case GenericLiteral:
      return ("AbleData.GenericLiteral");
    case NumericLiteral:
      return ("AbleData.NumericLiteral");
    case StringLiteral:
      return ("AbleData.StringLiteral");
    case FuzzySet:
      return ("AbleData.FuzzySet");
    case BooleanVariable:
      return ("boolean");
    case CategoricalVariable:
      return ("categorical");
    case ContinuousVariable:
      return ("continuous");
    case DiscreteVariable:
      return ("discrete");
    case FuzzyVariable:
      return ("fuzzy");
    case GenericVariable:
      return ("generic");
    case NumericVariable:
      return ("numeric");
    case StringVariable:
      return ("string");
    case ListVariable:
      return ("list");
    case TypedVariable:
      return ("typed");
    case TypedVariableField:
      return ("field");
    default:
      // Any code not listed above, for example 23, returns its number with the Unrecognised
      // marker, giving "23:AbleData.Unrecognised"; DataType(String) turns that text into
      // DataTypeUnknown.
      return (lclItem + ":" + "AbleData.Unrecognised");
    }
  }


  /**
   * Matches the text against short names first and then against qualified AbleData names, ignoring
   * case. For example, "NUMERIC" and "AbleData.NumericVariable" both give 17. A null argument
   * throws NullPointerException at the first equalsIgnoreCase call.
   */
  public static final int DataType(String theDataType)
  {
    // "Array" gives ArrayVariable, while only the qualified "AbleData.ArrayLiteral" gives the
    // literal code.
    if (theDataType.equalsIgnoreCase("Array"))
    { return (AbleData.ArrayVariable); }
    
    if (theDataType.equalsIgnoreCase("Boolean"))
    { return (AbleData.BooleanVariable); }
    
    if (theDataType.equalsIgnoreCase("Categorical"))
    { return (AbleData.CategoricalVariable); }
    
    if (theDataType.equalsIgnoreCase("Continuous"))
    { return (AbleData.ContinuousVariable); }
    
    if (theDataType.equalsIgnoreCase("Discrete"))
    { return (AbleData.DiscreteVariable); }
    
    if (theDataType.equalsIgnoreCase("Fuzzy"))
    { return (AbleData.FuzzyVariable); }
    
    if (theDataType.equalsIgnoreCase("Generic"))
    { return (AbleData.GenericVariable); }
    
    if (theDataType.equalsIgnoreCase("Numeric"))
    { return (AbleData.NumericVariable); }
    
    if (theDataType.equalsIgnoreCase("String"))
    { return (AbleData.StringVariable); }
    
    if (theDataType.equalsIgnoreCase("List"))
    { return (AbleData.ListVariable); }
    
    if (theDataType.equalsIgnoreCase("Typed"))
    { return (AbleData.TypedVariable); }
    
    if (theDataType.equalsIgnoreCase("Field"))
    { return (AbleData.TypedVariableField); }
    
    if (theDataType.equalsIgnoreCase("AbleData.ArrayLiteral"))
    { return (AbleData.ArrayLiteral); }
    
    if (theDataType.equalsIgnoreCase("AbleData.BooleanLiteral"))
    { return (AbleData.BooleanLiteral); }
    
    if (theDataType.equalsIgnoreCase("AbleData.CallLiteral"))
    { return (AbleData.CallLiteral); }
    
    if (theDataType.equalsIgnoreCase("AbleData.GenericLiteral"))
    { return (AbleData.GenericLiteral); }
    
    if (theDataType.equalsIgnoreCase("AbleData.NumericLiteral"))
    { return (AbleData.NumericLiteral); }
    
    if (theDataType.equalsIgnoreCase("AbleData.StringLiteral"))
    { return (AbleData.StringLiteral); }
    
    if (theDataType.equalsIgnoreCase("AbleData.FuzzySet"))
    { return (AbleData.FuzzySet); }
    
    if (theDataType.equalsIgnoreCase("AbleData.BooleanVariable"))
    { return (AbleData.BooleanVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.CategoricalVariable"))
    { return (AbleData.CategoricalVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.ContinuousVariable"))
    { return (AbleData.ContinuousVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.DiscreteVariable"))
    { return (AbleData.DiscreteVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.FuzzyVariable"))
    { return (AbleData.FuzzyVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.GenericVariable"))
    { return (AbleData.GenericVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.NumericVariable"))
    { return (AbleData.NumericVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.StringVariable"))
    { return (AbleData.StringVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.ListVariable"))
    { return (AbleData.ListVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.TypedVariable"))
    { return (AbleData.TypedVariable); }
    
    if (theDataType.equalsIgnoreCase("AbleData.TypedVariableField"))
    { return (AbleData.TypedVariableField); }
    
    if (theDataType.equalsIgnoreCase("AbleData.Expression"))
    { return (AbleData.Expression); }
    
    if (theDataType.equalsIgnoreCase("AbleData.ArrayIndexExpression"))
    { return (AbleData.ArrayIndexExpression); }
    
    // Unmatched text returns 0, so a result of DataTypeUnknown means either an explicit unknown or
    // text that matched nothing.
    return (AbleData.DataTypeUnknown);
  }


  /**
   * Every branch prefixes the number and a colon, so trace output shows the raw code even when it
   * is recognised. For example, 23 gives "23:AbleData.DoubleVariable", and a code with no case,
   * such as 99, gives "99:AbleData.Unrecognised".
   */
  public static final String DataTypeDebug(int theDataType)
  {
    String lclItem = Integer.toString(theDataType);

    switch (theDataType)
    {
    case DataTypeUnknown:
      return (lclItem + ":" + "AbleData.DataTypeUnknown");
    case BooleanLiteral:
      return (lclItem + ":" + "AbleData.BooleanLiteral");
    case CallLiteral:
      return (lclItem + ":" + "AbleData.CallLiteral");
    case GenericLiteral:
      return (lclItem + ":" + "AbleData.GenericLiteral");
    case NumericLiteral:
      return (lclItem + ":" + "AbleData.NumericLiteral");
    case StringLiteral:
      return (lclItem + ":" + "AbleData.StringLiteral");
    case FuzzySet:
      return (lclItem + ":" + "AbleData.FuzzySet");
    case DoubleLiteral:
      return (lclItem + ":" + "AbleData.DoubleLiteral");
    case IntegerLiteral:
      return (lclItem + ":" + "AbleData.IntegerLiteral");
    case BooleanVariable:
      return (lclItem + ":" + "AbleData.BooleanVariable");
    case CategoricalVariable:
      return (lclItem + ":" + "AbleData.CategoricalVariable");
    case ContinuousVariable:
      return (lclItem + ":" + "AbleData.ContinuousVariable");
    case DiscreteVariable:
      return (lclItem + ":" + "AbleData.DiscreteVariable");
    case FuzzyVariable:
      return (lclItem + ":" + "AbleData.FuzzyVariable");
    case GenericVariable:
      return (lclItem + ":" + "AbleData.GenericVariable");
    case NumericVariable:
      return (lclItem + ":" + "AbleData.NumericVariable");
    case StringVariable:
      return (lclItem + ":" + "AbleData.StringVariable");
    case ListVariable:
      return (lclItem + ":" + "AbleData.ListVariable");
    case TypedVariable:
      return (lclItem + ":" + "AbleData.TypedVariable");
    case TypedVariableField:
      return (lclItem + ":" + "AbleData.TypedVariableField");
    case DoubleVariable:
      return (lclItem + ":" + "AbleData.DoubleVariable");
    case IntegerVariable:
      return (lclItem + ":" + "AbleData.IntegerVariable");
    case Expression:
      return (lclItem + ":" + "AbleData.Expression");
    case ArrayVariable:
      {
      return (lclItem + ":" + "AbleData.ArrayVariable");
      }
    case ArrayLiteral:
      {
      return (lclItem + ":" + "AbleData.ArrayLiteral");
      }
    case ArrayIndexExpression:
      {
      return (lclItem + ":" + "AbleData.ArrayIndexExpression");
      }
    default:
      return (lclItem + ":" + "AbleData.Unrecognised");
    }
  }


  /**
   * Inverse of UsageType: 0, 1 and 2 give "Input", "Output" and "Ignore". Any other code,
   * including the -1 that UsageType returns for unknown text, gives "Unknown".
   */
  public static final String UsageTypeString(int theUsageType)
  {
    switch (theUsageType)
    {
    case InputUsage:
      return ("Input");
    case OutputUsage:
      return ("Output");
    case IgnoreUsage:
      return ("Ignore");
    default:
      return ("Unknown");
    }
  }

  /**
   * Matches the three usage words ignoring case, so "OUTPUT" gives 1. Anything else returns -1,
   * and null throws NullPointerException.
   */
  public static final int UsageType(String theUsageType)
  {
    if (theUsageType.equalsIgnoreCase("Input"))
    { return (AbleData.InputUsage); }
    
    if (theUsageType.equalsIgnoreCase("Output"))
    { return (AbleData.OutputUsage); }
    
    if (theUsageType.equalsIgnoreCase("Ignore"))
    { return (AbleData.IgnoreUsage); }

    return (-1);
  }

  /**
   * Debug label for an operator code, written as the number, a colon and the qualified name; for
   * example, 11 gives "11:AbleData.Plus". Codes with no case give the number followed by
   * "AbleData.UnrecognizedOperator".
   */
  public static String Operator(int theOperator)
  {
    String	lclItem = Integer.toString(theOperator);
    
    switch (theOperator)
    {
    case OperatorUnknown:
      return (lclItem + ":" + "AbleData.UnknownOperator");
    case AsgnEq:
      return (lclItem + ":" + "AbleData.AsgnEq");
    case AsgnIs:
      return (lclItem + ":" + "AbleData.AsgnIs");
    case CmpEq:
      return (lclItem + ":" + "AbleData.CmpEq");
    case CmpGt:
      return (lclItem + ":" + "AbleData.CmpGt");
    case CmpGtEq:
      return (lclItem + ":" + "AbleData.CmpGtEq");
    case CmpIs:
      return (lclItem + ":" + "AbleData.CmpIs");
    case CmpLt:
      return (lclItem + ":" + "AbleData.CmpLt");
    case CmpLtEq:
      return (lclItem + ":" + "AbleData.CmpLtEq");
    case Noop:
      return (lclItem + ":" + "AbleData.Noop");
    case Plus:
      return (lclItem + ":" + "AbleData.Plus");
    case Minus:
      return (lclItem + ":" + "AbleData.Minus");
    case Multiply:
      return (lclItem + ":" + "AbleData.Multiply");
    case Divide:
      return (lclItem + ":" + "AbleData.Divide");
    case Modulo:
      return (lclItem + ":" + "AbleData.Modulo");
    case LogicalAND:
      return (lclItem + ":" + "AbleData.LogicalAND");
    case LogicalOR:
      return (lclItem + ":" + "AbleData.LogicalOR");
    case LogicalNOT:
      return (lclItem + ":" + "AbleData.LogicalNOT");
    case UnaryPlus:
      return (lclItem + ":" + "AbleData.UnaryPlus");
    case UnaryMinus:
      return (lclItem + ":" + "AbleData.UnaryMinus");
    case BitwiseAND:
        return (lclItem + ":" + "AbleData.BitwiseAND");
    case BitwiseOR:
        return (lclItem + ":" + "AbleData.BitwiseOR");
    case BitwiseXOR:
        return (lclItem + ":" + "AbleData.BitwiseXOR");
    case BitwiseNOT:
        return (lclItem + ":" + "AbleData.BitwiseNOT");
    case BitShiftLeft:
        return (lclItem + ":" + "AbleData.BitShiftLeft");
    case BitShiftRight:
        return (lclItem + ":" + "AbleData.BitShiftRight");
    case BitShiftRightZeroFill:
        return (lclItem + ":" + "AbleData.BitShiftRightZeroFill");
    default:
      return (lclItem + ":" + "AbleData.UnrecognizedOperator");
    }
  }


  /**
   * Renders an operator as rule-language text. AsgnIs and CmpIs both give "is", Plus and UnaryPlus
   * both give "+", and Minus and UnaryMinus both give "-", so the text alone does not identify a
   * single code.
   */
  public static String OperatorRl(int theOperator)
  {
    switch (theOperator)
    {
    case OperatorUnknown:
      return ("UnknownOperator");
    case AsgnEq:
      return ("=");
    case AsgnIs:
      return ("is");
    case CmpEq:
      return ("==");
    case CmpGt:
      return (">");
    case CmpGtEq:
      return (">=");
    case CmpIs:
      return ("is");
    case CmpLt:
      return ("<");
    case CmpLtEq:
      return ("<=");
    case CmpNeq:
      return ("!=");
    // Noop renders as an empty string, so the text on either side joins directly.
    case Noop:
      return ("");
    case Plus:
      return ("+");
    case Minus:
      return ("-");
    case Multiply:
      return ("*");
    case Divide:
      return ("/");
    case Modulo:
      return ("%");
    case LogicalAND:
      return ("&&");
    case LogicalOR:
      return ("||");
    case LogicalNOT:
      return ("!");
    case UnaryPlus:
      return ("+");
    case UnaryMinus:
      return ("-");
    case BitwiseAND:
      return ("&");
    case BitwiseOR:
      return ("|");
    case BitwiseXOR:
      return ("^");
    case BitwiseNOT:
      return ("~");
    case BitShiftLeft:
      return ("<<");
    case BitShiftRight:
      return (">>");
    case BitShiftRightZeroFill:
      return (">>>");
    default:
      return ("UnrecognizedOperator");
    }
  }


  /**
   * Gives a camel-case word for each operator, which avoids symbols such as < and & that would
   * need escaping in XML. AsgnIs and CmpIs still share "is", but unary and binary plus and minus
   * get distinct words, such as "unaryPlus" and "plus".
   */
  public static String OperatorXml(int theOperator)
  {
    switch (theOperator) {
      case OperatorUnknown:
        return ("unknownOperator");
      case AsgnEq:
        return ("equals");
      case AsgnIs:
        return ("is");
      case CmpEq:
        return ("isEqualTo");
      case CmpGt:
        return ("isGreaterThan");
      case CmpGtEq:
        return ("isGreaterThanOrEqualTo");
      case CmpIs:
        return ("is");
      case CmpLt:
        return ("isLessThan");
      case CmpLtEq:
        return ("isLessThanOrEqualTo");
      case CmpNeq:
        return ("isNotEqualTo");
      case Noop:
        return ("noOperation");
      case Plus:
        return ("plus");
      case Minus:
        return ("minus");
      case Multiply:
        return ("multiply");
      case Divide:
        return ("divide");
      case Modulo:
        return ("modulo");
      case LogicalAND:
        return ("logicalAND");
      case LogicalOR:
        return ("logicalOR");
      case LogicalNOT:
        return ("logicalNOT");
      case UnaryPlus:
        return ("unaryPlus");
      case UnaryMinus:
        return ("unaryMinus");
      case BitwiseAND:
        return ("bitwiseAND");
      case BitwiseOR:
        return ("bitwiseOR");
      case BitwiseXOR:
        return ("bitwiseXOR");
      case BitwiseNOT:
        return ("bitwiseNOT");

      case BitShiftLeft:
        return ("bitShiftLeft");
      case BitShiftRight:
        return ("bitShiftRight");
      case BitShiftRightZeroFill:
        return ("bitShiftRightZeroFill");
      default:
        return ("unrecognizedOperator");
    }
  }


  /**
   * Debug label for a value type code from 20 to 25; for example, 22 gives
   * "22:AbleData.ValueTypeName". Codes outside that range, such as 3, give
   * "3:AbleData.Unrecognised" even when they are valid data type codes.
   */
  public static final String ValueType(int theValueType)
  {
    String lclItem = Integer.toString(theValueType);

    switch (theValueType)
    {
    case ValueTypeUnknown:
      return (lclItem + ":" + "AbleData.ValueTypeUnknown");
    case ValueTypeBoolean:
      return (lclItem + ":" + "AbleData.ValueTypeBoolean");
    case ValueTypeName:
      return (lclItem + ":" + "AbleData.ValueTypeName");
    case ValueTypeNumber:
      return (lclItem + ":" + "AbleData.ValueTypeNumber");
    case ValueTypeSetName:
      return (lclItem + ":" + "AbleData.ValueTypeSetName");
    case ValueTypeCallName:
      return (lclItem + ":" + "AbleData.ValueTypeCallName");
    default:
      return (lclItem + ":" + "AbleData.Unrecognised");
    }
  }




   
  /**
   * Replaces the five XML special characters with entities in one pass, so entities written here
   * are never escaped again. For example, "a<b&c" gives "a&lt;b&amp;c". A null argument throws
   * NullPointerException.
   */
  public static String escapeXMLString(String xmlString)
  {
  	// The reader walks the same string that supplies the loop bound, so each read returns the next
  	// character in order.
  	java.io.StringReader reader = new java.io.StringReader(xmlString);
  	java.io.StringWriter writer = new java.io.StringWriter();
  	
  	try {
	  	char currentChar;
	  	
	  	for(int i=0; i < xmlString.length(); i++) {
	  		currentChar = (char)reader.read();
	  		
	  		// There is no look-ahead, so input that is already escaped is escaped again; for
	  		// example, "&lt;" becomes "&amp;lt;".
	  		if(currentChar == '<') writer.write(XML_ESC_LESS_THAN);

	  		else if(currentChar == '>') writer.write(XML_ESC_GREATER_THAN);
	  		
	  		else if(currentChar == '&') writer.write(XML_ESC_AMPERSAND);
	  		
	  		else if(currentChar == '\'') writer.write(XML_ESC_APOSTROPHE);
	  		
	  		else if(currentChar == '\"') writer.write(XML_ESC_QUOTE);
	  		
	  		else writer.write(currentChar);
	  	}
  	}
  	catch (java.io.IOException e) 
  	{
  		// On an IOException the caller gets the original text unescaped, not partial output.
  		return xmlString;
  	}
  	
  	return writer.toString();
  }
 
  /**
   * Private constructor, so the class is reached only through its static members.
   */
  private AbleData()
  { }

  public static String Copyright()
  { return ("(C) Copyright Acme Widgets 1999, 2003."); }

}
