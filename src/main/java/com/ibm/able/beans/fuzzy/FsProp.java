/*
 * Maps the property names of rule sets and variables to integer ids and back, and also builds a
 * numbered debug label. Rule-set properties use ids 1 to 14, variable properties use 50 to 63, and
 * 9999 stands for any unrecognized name. PropertyId cleans the input string and tests it against
 * each name constant in turn; PropertyName and Property switch on the id. A new property needs a
 * name and id pair plus a case in all three methods, or lookups fall back to the unrecognized
 * values.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
 * FsProp
 * FuzzyBeans's property names.
 */
public class FsProp implements Serializable
{
  static final long serialVersionUID = 2515197290389328419L;

  /**
   * Each property is a pair of an id and the exact, case-sensitive name that PropertyId matches
   * against.
   */
  public static final int    RsRuleSetNameId            = 1;
  public static final String RsRuleSetName              = "RuleSetName";

  public static final int    RsAlphaCutId               =  2;
  public static final String RsAlphaCut                 = "AlphaCut";

  public static final int    RsCorrelationMethodId      =  3;
  public static final String RsCorrelationMethod        = "CorrelationMethod";

  public static final int    RsDefuzzifyMethodId        =  4;
  public static final String RsDefuzzifyMethod          = "DefuzzifyMethod";

  public static final int    RsInferenceMethodId        =  5;
  public static final String RsInferenceMethod          = "InferenceMethod";

  public static final int    RsVariablesId              =  6;
  public static final String RsVariables                = "Variables";

  public static final int    RsRulesId                  =  7;
  public static final String RsRules                    = "Rules";

  public static final int    RsInitialFactBaseId        =  8;
  public static final String RsInitialFactBase          = "InitialFactBase";

  public static final int    RsBaseTracerId             =  9;
  public static final String RsBaseTracer               = "BaseTracer";

  public static final int    RsInferenceTracerId        = 10;
  public static final String RsInferenceTracer          = "InferenceTracer";

  public static final int    RsDefinedSensorsId         = 11;
  public static final String RsDefinedSensors           = "DefinedSensors";

  public static final int    RsDefinedEffectorsId       = 12;
  public static final String RsDefinedEffectors         = "DefinedEffectors";

  public static final int    RsRuntimeSensorsId         = 13;
  public static final String RsRuntimeSensors           = "RuntimeSensors";

  public static final int    RsRuntimeEffectorsId       = 14;
  public static final String RsRuntimeEffectors         = "RuntimeEffectors";

  /**
   * Variable ids 50 to 63 are kept apart from rule-set ids 1 to 14. All ids must stay distinct
   * because PropertyName and Property switch on them, and duplicate case labels do not compile.
   */
  public static final int    VarNameId                  =  50;
  public static final String VarName                    = "Name";

  public static final int    VarTypeId                  =  51;
  public static final String VarType                    = "Type";

  public static final int    VarIdId                    =  52;
  public static final String VarId                      = "Id";

  public static final int    VarInitialValueId          =  53;
  public static final String VarInitialValue            = "InitialValue";

  public static final int    VarBooleanValueId          =  54;
  public static final String VarBooleanValue            = "BooleanValue";

  public static final int    VarFuzzyValueId            =  55;
  public static final String VarFuzzyValue              = "FuzzyValue";

  public static final int    VarCrispValueId            =  56;
  public static final String VarCrispValue              = "CrispValue";

  public static final int    VarDiscourseLoId           =  57;
  public static final String VarDiscourseLo             = "DiscourseLo";

  public static final int    VarDiscourseHiId           =  58;
  public static final String VarDiscourseHi             = "DiscourseHi";

  public static final int    VarFuzzySetsId             =  59;
  public static final String VarFuzzySets               = "FuzzySets";

  public static final int    VarNumericValueId          =  60;
  public static final String VarNumericValue            = "NumericValue";

  public static final int    VarSymbolicValueId         =  61;
  public static final String VarSymbolicValue           = "SymbolicValue";

  public static final int    VarSymbolListId            =  62;
  public static final String VarSymbolList              = "SymbolList";

  /**
   * The string is "FuzzyWorkArea", not the constant's own name, so PropertyId matches only
   * "FuzzyWorkArea" and "FuzzyWork" yields 9999.
   */
  public static final int    VarFuzzyWorkId             =  63;
  public static final String VarFuzzyWork               = "FuzzyWorkArea";

  /**
   * PropertyId returns 9999 for any name not listed, and PropertyName returns this string for any
   * id not listed. Passing the string back to PropertyId gives 9999 again, since it matches no
   * property name.
   */
  public static final int    UnrecognizedId             = 9999;
  public static final String Unrecognized               =
                               "UnrecognizedFuzzyBeanProperty";

  private FsProp()
  {
  }

  /**
   * Finds the id for a name, which may be followed by other text after a blank.
   */
  public static final int PropertyId
    (String propertyName)
  {
    // Drops leading and trailing whitespace; a null name throws NullPointerException here.
    String propStr = propertyName.trim();
    // Only a space character splits off trailing text. For example, "  AlphaCut 0.5 " trims to
    // "AlphaCut 0.5", the blank is at index 8, and the name becomes "AlphaCut", giving 2. A tab
    // inside the name does not split it, and an empty string matches nothing, giving 9999.
    int    iBlank  = propStr.indexOf(' ');

    if (iBlank != -1)
    {
      propStr = propStr.substring(0, iBlank);
    }

    // Matching is exact, so "alphacut" gives 9999. The order of these tests does not change the
    // result because all names are distinct.
    if (propStr.equals(RsRuleSetName))
    {
      return RsRuleSetNameId;
    }

    if (propStr.equals(RsAlphaCut))
    {
      return RsAlphaCutId;
    }

    if (propStr.equals(RsCorrelationMethod))
    {
      return RsCorrelationMethodId;
    }

    if (propStr.equals(RsDefuzzifyMethod))
    {
      return RsDefuzzifyMethodId;
    }

    if (propStr.equals(RsInferenceMethod))
    {
      return RsInferenceMethodId;
    }

    if (propStr.equals(RsVariables))
    {
      return RsVariablesId;
    }

    if (propStr.equals(RsRules))
    {
      return RsRulesId;
    }

    if (propStr.equals(RsInitialFactBase))
    {
      return RsInitialFactBaseId;
    }

    if (propStr.equals(RsBaseTracer))
    {
      return RsBaseTracerId;
    }

    if (propStr.equals(RsInferenceTracer))
    {
      return RsInferenceTracerId;
    }

    if (propStr.equals(RsDefinedSensors))
    {
      return RsDefinedSensorsId;
    }

    if (propStr.equals(RsDefinedEffectors))
    {
      return RsDefinedEffectorsId;
    }

    if (propStr.equals(RsRuntimeSensors))
    {
      return RsRuntimeSensorsId;
    }

    if (propStr.equals(RsRuntimeEffectors))
    {
      return RsRuntimeEffectorsId;
    }

    if (propStr.equals(VarName))
    {
      return VarNameId;
    }

    if (propStr.equals(VarType))
    {
      return VarTypeId;
    }

    if (propStr.equals(VarId))
    {
      return VarIdId;
    }

    if (propStr.equals(VarInitialValue))
    {
      return VarInitialValueId;
    }

    if (propStr.equals(VarBooleanValue))
    {
      return VarBooleanValueId;
    }

    if (propStr.equals(VarFuzzyValue))
    {
      return VarFuzzyValueId;
    }

    if (propStr.equals(VarCrispValue))
    {
      return VarCrispValueId;
    }

    if (propStr.equals(VarDiscourseLo))
    {
      return VarDiscourseLoId;
    }

    if (propStr.equals(VarDiscourseHi))
    {
      return VarDiscourseHiId;
    }

    if (propStr.equals(VarFuzzySets))
    {
      return VarFuzzySetsId;
    }

    if (propStr.equals(VarNumericValue))
    {
      return VarNumericValueId;
    }

    if (propStr.equals(VarSymbolicValue))
    {
      return VarSymbolicValueId;
    }

    if (propStr.equals(VarSymbolList))
    {
      return VarSymbolListId;
    }

    if (propStr.equals(VarFuzzyWork))
    {
      return VarFuzzyWorkId;
    }

    return UnrecognizedId;
  }

  /**
   * Inverse of PropertyId for every listed id; for example, PropertyName(PropertyId("Rules"))
   * returns "Rules".
   */
  public static final String PropertyName
    (int   n)
  {
    switch (n)
    {
      case (RsRuleSetNameId):
        return RsRuleSetName;

      case (RsAlphaCutId):
        return RsAlphaCut;

      case (RsCorrelationMethodId):
        return RsCorrelationMethod;

      case (RsDefuzzifyMethodId):
        return RsDefuzzifyMethod;

      case (RsInferenceMethodId):
        return RsInferenceMethod;

      case (RsVariablesId):
        return RsVariables;

      case (RsRulesId):
        return RsRules;

      case (RsInitialFactBaseId):
        return RsInitialFactBase;

      case (RsBaseTracerId):
        return RsBaseTracer;

      case (RsInferenceTracerId):
        return RsInferenceTracer;

      case (RsDefinedSensorsId):
        return RsDefinedSensors;

      case (RsDefinedEffectorsId):
        return RsDefinedEffectors;

      case (RsRuntimeSensorsId):
        return RsRuntimeSensors;

      case (RsRuntimeEffectorsId):
        return RsRuntimeEffectors;

      case (VarNameId):
        return VarName;

      case (VarTypeId):
        return VarType;

      case (VarIdId):
        return VarId;

      case (VarInitialValueId):
        return VarInitialValue;

      case (VarBooleanValueId):
        return VarBooleanValue;

      case (VarFuzzyValueId):
        return VarFuzzyValue;

      case (VarCrispValueId):
        return VarCrispValue;

      case (VarDiscourseLoId):
        return VarDiscourseLo;

      case (VarDiscourseHiId):
        return VarDiscourseHi;

      case (VarFuzzySetsId):
        return VarFuzzySets;

      case (VarNumericValueId):
        return VarNumericValue;

      case (VarSymbolicValueId):
        return VarSymbolicValue;

      case (VarSymbolListId):
        return VarSymbolList;

      case (VarFuzzyWorkId):
        return VarFuzzyWork;

      default:
        return Unrecognized;
    }
  }

  /**
   * Builds the debug label as the decimal id, a colon, then "FsProp." and the property's name. For
   * example, Property(2) gives "2:FsProp.RsAlphaCut", and Property(0) gives
   * "0:FsProp.Unrecognized".
   */
  public static final String Property(int   n)
  {
    String s  = Integer.toString(n);

    switch (n)
    {
      case (RsRuleSetNameId):
        return s + ":FsProp.RsRuleSetName";

      case (RsAlphaCutId):
        return s + ":FsProp.RsAlphaCut";

      case (RsCorrelationMethodId):
        return s + ":FsProp.RsCorrelationMethod";

      case (RsDefuzzifyMethodId):
        return s + ":FsProp.RsDefuzzifyMethod";

      case (RsInferenceMethodId):
        return s + ":FsProp.RsInferenceMethod";

      case (RsVariablesId):
        return s + ":FsProp.RsVariables";

      case (RsRulesId):
        return s + ":FsProp.RsRules";

      case (RsInitialFactBaseId):
        return s + ":FsProp.RsInitialFactBase";

      case (RsBaseTracerId):
        return s + ":FsProp.RsBaseTracer";

      case (RsInferenceTracerId):
        return s + ":FsProp.RsInferenceTracer";

      case (RsDefinedSensorsId):
        return s + ":FsProp.RsDefinedSensors";

      case (RsDefinedEffectorsId):
        return s + ":FsProp.RsDefinedEffectors";

      case (RsRuntimeSensorsId):
        return s + ":FsProp.RsRuntimeSensors";

      case (RsRuntimeEffectorsId):
        return s + ":FsProp.RsRuntimeEffectors";

      case (VarNameId):
        return s + ":FsProp.VarName";

      case (VarTypeId):
        return s + ":FsProp.VarType";

      case (VarIdId):
        return s + ":FsProp.VarId";

      case (VarInitialValueId):
        return s + ":FsProp.VarInitialValue";

      case (VarBooleanValueId):
        return s + ":FsProp.VarBooleanValue";

      case (VarFuzzyValueId):
        return s + ":FsProp.VarFuzzyValue";

      case (VarCrispValueId):
        return s + ":FsProp.VarCrispValue";

      case (VarDiscourseLoId):
        return s + ":FsProp.VarDiscourseLo";

      case (VarDiscourseHiId):
        return s + ":FsProp.VarDiscourseHi";

      case (VarFuzzySetsId):
        return s + ":FsProp.VarFuzzySets";

      case (VarNumericValueId):
        return s + ":FsProp.VarNumericValue";

      case (VarSymbolicValueId):
        return s + ":FsProp.VarSymbolicValue";

      case (VarSymbolListId):
        return s + ":FsProp.VarSymbolList";

      // This label ends in VarFuzzyWorkArea, which differs from the constant name VarFuzzyWork.
      case (VarFuzzyWorkId):
        return s + ":FsProp.VarFuzzyWorkArea";

      default:
        return s + ":FsProp.Unrecognized";
    }
  }

  /**
   * Returns a fixed notice string and takes no part in property lookup.
   */
  public static String Copyright()
  {
      return("(C) Copyright Jane Sample, 1998. All rights reserved. ");
  }
}
