/*
 * Holds the integer codes and names shared by Able data: data types, operators, usages, value
 * types and variable properties, plus shared boolean literals and a collator. Static methods
 * translate codes into text in several forms: short keywords for parsing, debug strings with the
 * number prefixed, rule-language symbols and XML words. Other methods turn text back into codes.
 * Nothing here holds mutable state, and unknown input falls through to an unknown or unrecognised
 * result instead of throwing; a null string passed to a text parser throws NullPointerException
 * when it is dereferenced.
 */
package com.ibm.able.data;

import java.io.Serializable;
import java.text.Collator;

/**
 *  AbleData provides manifest constants and utility methods
 *  for Able data types, operators, usages and properties.
 */

public class AbleData implements Serializable {
  /**
   * Fixed serial version, so the serialized form of this class stays compatible as long as its
   * shape is unchanged.
   */
  static final long serialVersionUID = 2000080100000000001L;

  /**
   *  Data types
   */

  /* Literal Data Types */
  public final static int DataTypeUnknown   = 0;
  /**
   * Literal codes run from 1 to 6 and variable codes from 11 to 17, so the two groups never
   * overlap; 0 is the code that DataType(String) returns when nothing matches.
   */
  public final static int BooleanLiteral          = 1;
  public final static int CallLiteral             = 2;
  public final static int GenericLiteral          = 3;
  public final static int NumericLiteral          = 4;
  public final static int StringLiteral           = 5;
  public final static int FuzzySet                = 6;

  /* Variable Data Types */
  public final static int BooleanVariable       = 11;
  public final static int CategoricalVariable  = 12;
  public final static int ContinuousVariable   = 13;
  public final static int DiscreteVariable     = 14;
  public final static int GenericVariable      = 15;
  public final static int NumericVariable      = 16;
  public final static int StringVariable       = 17;

  /**
   *  Operators
   */

  public final static int OperatorUnknown     = 0;

  // Assignment operators
  public final static int AsgnEq               = 1;
  public final static int AsgnIs               = 2;

  // Comparison operators
  public final static int CmpEq                = 3;
  /**
   * Comparison codes 3 to 9 follow the assignment codes. OperatorRl renders CmpEq the same as
   * AsgnEq, and both OperatorRl and OperatorXml render CmpIs the same as AsgnIs, so the text alone
   * cannot tell an assignment from a comparison.
   */
  public final static int CmpGt                = 4;
  public final static int CmpGtEq              = 5;
  public final static int CmpIs                = 6;
  public final static int CmpLt                = 7;
  public final static int CmpLtEq              = 8;
  public final static int CmpNeq               = 9;

  /**
   *  Usage specifiers
   */

  public final static int    InputUsage         = 0;
  /**
   * Usage codes 0 to 2 reuse the same small integers as data types and operators, so a usage value
   * passed to those helpers gives a wrong name instead of an error; UsageType signals an unknown
   * name with -1 rather than with a constant.
   */
  public final static int    OutputUsage        = 1;
  public final static int    IgnoreUsage        = 2;

  /**
   * Value type codes start at 20, above every data type code, and are rendered only by
   * ValueType(int).
   */
  public final static int    ValueTypeUnknown   = 20;
  public final static int    ValueTypeBoolean   = 21;
  public final static int    ValueTypeName      = 22;
  public final static int    ValueTypeNumber    = 23;
  public final static int    ValueTypeSetName   = 24;
  public final static int    ValueTypeCallName  = 25;

  /* Variable Data Properties */
  public final static int    Pr_BooleanValueId      = 51;
  /**
   * Each property pairs an id from 51 to 59 with its exact, case-sensitive name. PropertyId,
   * PropertyName and Property must all be extended together when a property is added.
   */
  public final static String Pr_BooleanValue        = "BooleanValue";
  public final static int    Pr_CategoricalValueId  = 52;
  public final static String Pr_CategoricalValue    = "CategoricalValue";
  public final static int    Pr_CategoricalStringListId  = 53;
  public final static String Pr_CategoricalStringList    = "CategoricalStringList";
  public final static int    Pr_ContinuousValueId   = 54;
  public final static String Pr_ContinuousValue     = "ContinuousValue";
  public final static int    Pr_DiscreteValueId     = 55;
  public final static String Pr_DiscreteValue       = "DiscreteValue";
  public final static int    Pr_DiscreteNumberListId     = 56;
  public final static String Pr_DiscreteNumberList       = "DiscreteNumberList";
  public final static int    Pr_GenericValueId      = 57;
  public final static String Pr_GenericValue        = "GenericValue";
  public final static int    Pr_NumericValueId      = 58;
  public final static String Pr_NumericValue        = "NumericValue";
  public final static int    Pr_StringValueId       = 59;
  public final static String Pr_StringValue         = "StringValue";
  /**
   * Returned for any name or id outside the nine known properties; 9999 is far above the real ids
   * of 51 to 59.
   */
  public final static int    Pr_UnrecognisedId      = 9999;
  public final static String Pr_Unrecognised        =
    "UnrecognisedAbleDataProperty";

  // the token used to signify a null value
  public static final String StringNull = "Able_NULL_Able";

  /* Next VarId (initialized to this value)*/
  public final static int VarIdInitial = 1;

  /**
   * The null id 0 is one below VarIdInitial, so a counter that starts at VarIdInitial and only
   * counts upward never produces it.
   */
  public final static int VarIdNull = 0;

  /**
   * Shared true and false literals, built once when the class loads, so callers can reuse them
   * instead of creating new ones.
   */
  public static final AbleBooleanLiteral True = new AbleBooleanLiteral(true);
  public static final AbleBooleanLiteral False = new AbleBooleanLiteral(false);

  /**
   * Collator for the default locale, taken once at class load, so later changes to the default
   * locale do not affect it. Inside this class a bare Collator in an expression would mean this
   * field, so the initializer spells out java.text.Collator.
   */
  public static final Collator Collator = java.text.Collator.getInstance();

  /**
   *  Return String equivalent of given DataType integer
   */
  public final static String DataType(int dataType) {
    // Variable types map to the lower-case keywords that DataType(String) accepts, and literals
    // map to their qualified names, so both forms parse back to the same code. For example,
    // NumericVariable 16 gives "numeric", which parses back to 16.
    String dataTypeText = Integer.toString(dataType);
    switch(dataType) {
      case DataTypeUnknown :
        return "AbleData.DataTypeUnknown";
      case BooleanLiteral :
        return "AbleData.BooleanLiteral";
      case CallLiteral :
        return "AbleData.CallLiteral";
      case GenericLiteral :
        return "AbleData.GenericLiteral";
      case NumericLiteral :
        return "AbleData.NumericLiteral";
      case StringLiteral :
        return "AbleData.StringLiteral";
      case FuzzySet :
        return "AbleData.FuzzySet";
      case BooleanVariable :
        return "boolean";
      case CategoricalVariable:
        return "categorical";
      case ContinuousVariable :
        return "continuous";
      case DiscreteVariable :
        return "discrete";
      case GenericVariable :
        return "generic";
      case NumericVariable :
        return "numeric";
      case StringVariable      :
        return "string";
      default :
        // Unknown codes keep their number, so 42 gives "42:AbleData.Unrecognised", which
        // DataType(String) turns into DataTypeUnknown.
        return dataTypeText.concat(":AbleData.Unrecognised");
    }
  }

  /**
   * Return the int value equivalent of given String representation of a data
   * type.
   */
  public static final int DataType(String dataTypeString)
  {
    // Matching ignores case, and the short keywords are tried before the qualified names.
    // "AbleData.DataTypeUnknown" and any other text that does not match fall through to
    // DataTypeUnknown.
    if (dataTypeString.equalsIgnoreCase("Boolean"))
    {
      return BooleanVariable;
    }

    if (dataTypeString.equalsIgnoreCase("Categorical"))
    {
      return CategoricalVariable;
    }

    if (dataTypeString.equalsIgnoreCase("Continuous"))
    {
      return ContinuousVariable;
    }

    if (dataTypeString.equalsIgnoreCase("Discrete"))
    {
      return DiscreteVariable;
    }

    if (dataTypeString.equalsIgnoreCase("Generic"))
    {
      return GenericVariable;
    }

    if (dataTypeString.equalsIgnoreCase("Numeric"))
    {
      return NumericVariable;
    }

    if (dataTypeString.equalsIgnoreCase("String"))
    {
      return StringVariable;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.BooleanLiteral"))
    {
      return BooleanLiteral;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.CallLiteral"))
    {
      return CallLiteral;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.GenericLiteral"))
    {
      return GenericLiteral;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.NumericLiteral"))
    {
      return NumericLiteral;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.StringLiteral"))
    {
      return StringLiteral;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.FuzzySet"))
    {
      return FuzzySet;
    }

    // Qualified variable names are also accepted, so the output of DataTypeDebug parses back once
    // its number and colon prefix are removed.
    if (dataTypeString.equalsIgnoreCase("AbleData.BooleanVariable"))
    {
      return BooleanVariable;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.CategoricalVariable"))
    {
      return CategoricalVariable;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.ContinuousVariable"))
    {
      return ContinuousVariable;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.DiscreteVariable"))
    {
      return DiscreteVariable;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.GenericVariable"))
    {
      return GenericVariable;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.NumericVariable"))
    {
      return NumericVariable;
    }

    if (dataTypeString.equalsIgnoreCase("AbleData.StringVariable"))
    {
      return StringVariable;
    }

    return DataTypeUnknown;
  }

  /**
   * Debug form that prefixes the number and uses the qualified name for every type, so 13 gives
   * "13:AbleData.ContinuousVariable". Unlike DataType(int), it never returns the short keywords.
   */
  public final static String DataTypeDebug(int dataType) {
    String dataTypeText = Integer.toString(dataType);
    switch(dataType) {
      case DataTypeUnknown :
        return dataTypeText.concat(":AbleData.DataTypeUnknown");
      case BooleanLiteral :
        return dataTypeText.concat(":AbleData.BooleanLiteral");
      case CallLiteral :
        return dataTypeText.concat(":AbleData.CallLiteral");
      case GenericLiteral :
        return dataTypeText.concat(":AbleData.GenericLiteral");
      case NumericLiteral :
        return dataTypeText.concat(":AbleData.NumericLiteral");
      case StringLiteral :
        return dataTypeText.concat(":AbleData.StringLiteral");
      case FuzzySet :
        return dataTypeText.concat(":AbleData.FuzzySet");
      case BooleanVariable :
        return dataTypeText.concat(":AbleData.BooleanVariable");
      case CategoricalVariable:
        return dataTypeText.concat(":AbleData.CategoricalVariable");
      case ContinuousVariable :
        return dataTypeText.concat(":AbleData.ContinuousVariable");
      case DiscreteVariable :
        return dataTypeText.concat(":AbleData.DiscreteVariable");
      case GenericVariable :
        return dataTypeText.concat(":AbleData.GenericVariable");
      case NumericVariable :
        return dataTypeText.concat(":AbleData.NumericVariable");
      case StringVariable      :
        return dataTypeText.concat(":AbleData.StringVariable");
      default :
        return dataTypeText.concat(":AbleData.Unrecognised");
    }
  }

  /**
   *  Return the String name of the given usage integer
   */
  public static final String UsageTypeString(int usage)
  {
    // Inverse of UsageType for the three known codes; -1 and any other code give "Unknown", which
    // UsageType maps back to -1.
    switch (usage)
    {
      case InputUsage:
        return "Input";

      case OutputUsage:
        return "Output";

      case IgnoreUsage:
        return "Ignore";

      default:
        return "Unknown";
    }
  }

  /**
   *  Return the usage integer for the given name, or -1 if unrecognized
   */
  public static final int UsageType(String usage)
  {
    // Matching ignores case, so "OUTPUT" gives OutputUsage 1, but no trimming is done, so " Input"
    // returns -1.
    if (usage.equalsIgnoreCase("Input"))
    {
      return InputUsage;
    }
    
    if (usage.equalsIgnoreCase("Output"))
    {
      return OutputUsage;
    }
    
    if (usage.equalsIgnoreCase("Ignore"))
    {
      return IgnoreUsage;
    }

    return -1;
  }

  /** Return String equivalent of given Operator integer
   */
  public static String Operator(int operator) {
    // Debug form with the code prefixed, so 7 gives "7:AbleData.CmpLt"; codes outside 0 to 9 get
    // the UnrecognizedOperator suffix.
    String operatorText = Integer.toString(operator);
    switch(operator) {
      case OperatorUnknown:
        return operatorText.concat(":AbleData.UnknownOperator");
      case AsgnEq:
        return operatorText.concat(":AbleData.AsgnEq");
      case AsgnIs:
        return operatorText.concat(":AbleData.AsgnIs");
      case CmpEq:
        return operatorText.concat(":AbleData.CmpEq");
      case CmpGt:
        return operatorText.concat(":AbleData.CmpGt");
      case CmpGtEq:
        return operatorText.concat(":AbleData.CmpGtEq");
      case CmpIs:
        return operatorText.concat(":AbleData.CmpIs");
      case CmpLt:
        return operatorText.concat(":AbleData.CmpLt");
      case CmpLtEq:
        return operatorText.concat(":AbleData.CmpLtEq");
      case CmpNeq:
        return operatorText.concat(":AbleData.CmpNeq");
      default:
        return operatorText.concat(":AbleData.UnrecognizedOperator");
    }
  }

  /** Return String equivalent of given Operator integer
   */
  public static String OperatorRl(int operator) {
    // Returns rule-language symbols; the caller must know from context whether an "=" or an "is"
    // assigns or compares.
    switch(operator) {
      case OperatorUnknown:
        return "UnknownOperator";
      case AsgnEq:
        return "=";
      case AsgnIs:
        return "is";
      case CmpEq:
        return "=";
      case CmpGt:
        return ">";
      case CmpGtEq:
        return ">=";
      case CmpIs:
        return "is";
      case CmpLt:
        return "<";
      case CmpLtEq:
        return "<=";
      case CmpNeq:
        return "<>";
      default:
        return "UnrecognizedOperator";
    }
  }

  /** Return the XML equivalent of the given Operator integer
   */
  public static String OperatorXml(int operator) {
    // The XML words keep assignment and comparison equality apart ("equals" versus "isEqualTo"),
    // but AsgnIs and CmpIs still share "is".
    switch(operator) {
      case OperatorUnknown:
        return "unknownOperator";
      case AsgnEq:
        return "equals";
      case AsgnIs:
        return "is";
      case CmpEq:
        return "isEqualTo";
      case CmpGt:
        return "isGreaterThan";
      case CmpGtEq:
        return "isGreaterThanOrEqualTo";
      case CmpIs:
        return "is";
      case CmpLt:
        return "isLessThan";
      case CmpLtEq:
        return "isLessThanOrEqualTo";
      case CmpNeq:
        return "isNotEqualTo";
      default:
        return "unrecognizedOperator";
    }
  }

  /** Return String equivalent of given ValueType integer
   */
  public final static String ValueType(int valueType) {
    // Only codes 20 to 25 are recognised, so passing a data type code such as 16 gives
    // "16:AbleData.Unrecognised".
    String valueTypeText = Integer.toString(valueType);
    switch (valueType) {
      case ValueTypeUnknown:
        return valueTypeText.concat(":AbleData.ValueTypeUnknown");
      case ValueTypeBoolean:
        return valueTypeText.concat(":AbleData.ValueTypeBoolean");
      case ValueTypeName:
        return valueTypeText.concat(":AbleData.ValueTypeName");
      case ValueTypeNumber:
        return valueTypeText.concat(":AbleData.ValueTypeNumber");
      case ValueTypeSetName:
        return valueTypeText.concat(":AbleData.ValueTypeSetName");
      case ValueTypeCallName:
        return valueTypeText.concat(":AbleData.ValueTypeCallName");
      default:
        return valueTypeText.concat(":AbleData.Unrecognised");
    }
  }

  public final static int PropertyId(String name) {
    // The name is trimmed and cut at its first space, so "  NumericValue 3.5 " becomes
    // "NumericValue" and gives 58. A tab is not a cut point, and a null name throws
    // NullPointerException.
    String name2 = name.trim();
    int index    = name2.indexOf(' ');
    if (index != -1)
      name2 = name2.substring(0,index);

    // Comparison is exact and case-sensitive, unlike in the DataType and UsageType parsers, so
    // "numericvalue" gives Pr_UnrecognisedId 9999.
    if (name2.equals(Pr_BooleanValue))
      return Pr_BooleanValueId;
    else
    if (name2.equals(Pr_CategoricalValue))
      return Pr_CategoricalValueId;
    else
    if (name2.equals(Pr_CategoricalStringList))
      return Pr_CategoricalStringListId;
    else
    if (name2.equals(Pr_ContinuousValue))
      return Pr_ContinuousValueId;
    else
    if (name2.equals(Pr_DiscreteValue))
      return Pr_DiscreteValueId;
    else
    if (name2.equals(Pr_DiscreteNumberList))
      return Pr_DiscreteNumberListId;
    else
    if (name2.equals(Pr_GenericValue))
      return Pr_GenericValueId;
    else
    if (name2.equals(Pr_NumericValue))
      return Pr_NumericValueId;
    else
    if (name2.equals(Pr_StringValue))
      return Pr_StringValueId;
    else
      return Pr_UnrecognisedId;
  }

  public final static String PropertyName(int id) {
    // Inverse of PropertyId for the nine known ids, so PropertyName(PropertyId(s)) returns the
    // first word of s when that word is a known name, and Pr_Unrecognised otherwise.
    switch (id) {
      case Pr_BooleanValueId:
        return Pr_BooleanValue;
      case Pr_CategoricalValueId:
        return Pr_CategoricalValue;
      case Pr_CategoricalStringListId:
        return Pr_CategoricalStringList;
      case Pr_ContinuousValueId:
        return Pr_ContinuousValue;
      case Pr_DiscreteValueId:
        return Pr_DiscreteValue;
      case Pr_DiscreteNumberListId:
        return Pr_DiscreteNumberList;
      case Pr_GenericValueId:
        return Pr_GenericValue;
      case Pr_NumericValueId:
        return Pr_NumericValue;
      case Pr_StringValueId:
        return Pr_StringValue;
      default:
        return Pr_Unrecognised;
    }
  }

  public final static String Property(int id) {
    String propertyText = Integer.toString(id);
    // Debug form that joins the id, a fixed prefix and the property name, so 59 gives
    // "59:AbleData.Pr_StringValue"; unknown ids, 9999 among them, end in Unrecognised.
    switch (id) {
      case Pr_BooleanValueId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_BooleanValue));
      case Pr_CategoricalValueId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_CategoricalValue));
      case Pr_CategoricalStringListId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_CategoricalStringList));
      case Pr_ContinuousValueId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_ContinuousValue));
      case Pr_DiscreteValueId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_DiscreteValue));
      case Pr_DiscreteNumberListId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_DiscreteNumberList));
      case Pr_GenericValueId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_GenericValue));
      case Pr_NumericValueId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_NumericValue));
      case Pr_StringValueId:
        return propertyText.concat(":AbleData.Pr_".concat(Pr_StringValue));
      default:
        return propertyText.concat(":AbleData.Unrecognised");
    }
  }

  /**
   * Private, so the class is used only through its static members and never instantiated.
   */
  private AbleData() {}

  /**
   * Returns a fixed notice string and reads no state.
   */
  public static String Copyright() {
    return "(C) Copyright Acme Software 1999, 2000.";
  }
}
