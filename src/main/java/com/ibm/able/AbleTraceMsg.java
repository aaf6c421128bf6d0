package com.ibm.able;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 The AbleTraceMsg class holds in core messages used by
 ruleset trace.

 @see         java.util.ListResourceBundle
 @see         java.util.MissingResourceException
 @see         java.util.ResourceBundle
 */
public class AbleTraceMsg
  extends ListResourceBundle
{

  static final String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * ListResourceBundle reads its key/value pairs from this shared static table. Each row is a key
   * and a MessageFormat pattern whose {0}, {1} placeholders are filled by msg(String, Object[]).
   */
  protected Object[][] getContents()
  { return(myMessages); }

  /* Trace message array */
  static final Object[][] myMessages = new String[][]
    {
      {"Tr_Pr_SaveInferenceMethod", "Parsed inference method <{0}>."},
      {"Tr_Pr_SaveInputVariableName", "Parsed input variable name <{0}>."},
      {"Tr_Pr_SaveOutputVariableName", "Parsed output variable name <{0}>."},
      {"Tr_Pr_SaveRuleAntecedentWeight", "Parsed clause antecedent weight <{0}>."},
      {"Tr_Pr_SaveRuleHedge", "Parsed clause hedge <{0}>."},
      {"Tr_Pr_SaveRuleLabel", "Parsed rule label <{0}>."},
      {"Tr_Pr_SaveRuleOperator", "Parsed clause relation <{0}>."},
      {"Tr_Pr_SaveRulePriority", "Parsed rule priority <{0}>."},
      {"Tr_Pr_SaveRuleSetName", "Parsed ruleset name <{0}>."},
      {"Tr_Pr_SaveRuleValue", "Parsed clause right-hand side value <{0}>, type <{1}>."},
      {"Tr_Pr_SaveRuleVarLhs", "Parsed clause left-hand side variable name <{0}>."},
      {"Tr_Pr_SaveSetDirection", "Parsed set direction <{0}>."},
      {"Tr_Pr_SaveSetName", "Parsed set name <{0}>."},
      {"Tr_Pr_SaveSetNameComplement", "Parsed complement set name <{0}>."},
      {"Tr_Pr_SaveSetPtCenter", "Parsed set center point <{0}>."},
      {"Tr_Pr_SaveSetPtFlex", "Parsed set flex point <{0}>."},
      {"Tr_Pr_SaveSetPtLeft", "Parsed set left point <{0}>."},
      {"Tr_Pr_SaveSetPtLeftCore", "Parsed set left core point <{0}>."},
      {"Tr_Pr_SaveSetPtRight", "Parsed set right point <{0}>."},
      {"Tr_Pr_SaveSetPtRightCore", "Parsed set right core point <{0}>."},
      {"Tr_Pr_SaveSetScalar", "Parsed set scalar <{0}>."},
      {"Tr_Pr_SaveSetTruthValue", "Parsed set truth value <{0}>."},
      {"Tr_Pr_SaveSetWeight", "Parsed set weight <{0}>."},
      {"Tr_Pr_SaveSetWidth", "Parsed set width <{0}>."},
      {"Tr_Pr_SaveUserDefinedFunctionName", "Parsed user-defined function name <{0}>."},
      {"Tr_Pr_SaveVariableCatValue", "Parsed categorical item <{0}>."},
      {"Tr_Pr_SaveVariableCatValueDup", "Parsed duplicate categorical item <{0}>. Ignored."},
      {"Tr_Pr_SaveVariableContinuousHi", "Parsed continuous upper value limit <{0}>."},
      {"Tr_Pr_SaveVariableContinuousLo", "Parsed continuous lower value limit <{0}>."},
      {"Tr_Pr_SaveVariableDiscreteValue", "Parsed discrete value <{0}>."},
      {"Tr_Pr_SaveVariableDiscreteValueDup", "Parsed duplicate discrete value <{0}>. Ignored."},
      {"Tr_Pr_SaveVariableListValue", "Parsed list var initial element <{0}>."},
      {"Tr_Pr_SaveVariableName", "Parsed variable name <{0}>."},
      {"Tr_Pr_SaveVariableStringValue", "Parsed initial string value <{0}>."},
      {"Tr_Rs_AddUserDefinedFunction", "Added user-defined function <{0}> to runtime list."},
      {"Tr_Rs_AddVariable", "Added variable <{0}> to ruleset."},
      {"Tr_Rs_AddVariableToInput", "Added variable <{0}> to input sequence."},
      {"Tr_Rs_AddVariableToOutput", "Added variable <{0}> to output sequence."},
      {"Tr_Rs_Clear", "Ruleset cleared."},
      {"Tr_Rs_DefUserDefinedFunction", "Declared user-defined function name <{0}>."},
      {"Tr_Rs_InstantiatedFromFile", "Ruleset <{0}> instantiated from file <{1}>."},
      {"Tr_Rs_InstantiatedFromStream", "Ruleset <{0}> instantiated from stream."},
      {"Tr_Rs_ProcessEnd", "Processing done!"},
      {"Tr_Rs_ProcessInput", "Read value <{0}> for variable <{1}> from input buffer."},
      {"Tr_Rs_ProcessOutput", "Wrote value <{0}> for variable <{1}> to output buffer."},
      {"Tr_Rs_ProcessStart", "Processing rules using inference method <{0}>."},
      {"Tr_Rs_RemUserDefinedFunction", "Removed user-defined function <{0}> from runtime list."},
      {"Tr_Rs_Reset", "Ruleset reset."},
      {"Tr_Rs_SetAlphaCut", "AlphaCut set to <{0}>."},
      {"Tr_Rs_SetCorrMethod", "Correlation method set to <{0}>."},
      {"Tr_Rs_SetDefuzzMethod", "Defuzzification method set to <{0}>."},
      {"Tr_Rs_SetInferMethod", "Inference method set to <{0}>."},
      {"Tr_Rs_SetRsName", "Ruleset name set to <{0}>."},
      {"Tr_Rs_TraceInf", "Inference tracing set to <{0}>."}
    };

  /**
	* @see java.util.ResourceBundle
	* @see java.util.Locale
	*/
  private static ListResourceBundle wrkNlsMsgs;
  /**
   * Null when the bundle failed to load. Both msg methods then return the unknown-key text instead
   * of throwing.
   */
  static ListResourceBundle NlsMsgs;
  /**
   * Runs once at class load. myMessages is already set here because static initializers run in
   * textual order, and getBundle may build an instance of this class from inside this block. Any
   * locale bundle that getBundle finds must be a subclass of AbleTraceMsg because of the cast.
   * Only MissingResourceException is caught.
   */
  static
  {
    String lclM = "static initializer";

    // Get the locale value to build a message
    // bundle class name string.
    String lclLocale;
    if (Locale.getDefault().getLanguage().equals("ja"))
    { lclLocale = new StringBuffer().append("Ja_").append(Locale.getDefault().getCountry()).toString(); }
    else
    { lclLocale = new StringBuffer().append(Locale.getDefault().getLanguage()).append("_").append(Locale.getDefault().getCountry()).toString(); }

    // Try to init the message bundle in the default language.
    // If we can't find the resource bundle, write an error message, but don't stop processing.
    try
    {
      // Load default bundle.
      wrkNlsMsgs = (AbleTraceMsg)ResourceBundle.getBundle("com.ibm.able.AbleTraceMsg");
    } // try
    catch (MissingResourceException theMissingResourceException)
    {
      // Because wrkNlsMsgs is null, when the next call to msg() is made, we know this bundle failed to load.
      Able.TraceLog.exception(Able.TRC_LOW,"com.ibm.able.AbleTraceMsg","STATIC",theMissingResourceException);
      // The failure is written to both the trace log and the message log, and class loading
      // continues.
      Able.MessageLog.exception(Able.MSG_ERROR,"com.ibm.able.AbleTraceMsg","STATIC",theMissingResourceException);
    } // catch

    // Assigned once, at the end, so NlsMsgs is either null or a fully loaded bundle.
    NlsMsgs = wrkNlsMsgs;
  } // static


  /**
   * Returns the noninserted text of the specified trace message.
   * @param theMsgKey The key or identifier for the message requested.</p>
   */
  public static String msg(String theMsgKey)
  {
    // Any exception, including a missing key, a null key or a null bundle, becomes fallback text
    // that names the key, so callers never see an exception from here.
    try
    { return(NlsMsgs.getString(theMsgKey)); }
    catch (Exception theException)
    { return(new String("AbleTraceMsg: Unknown message key <" + theMsgKey + ">.")); }
  } // msg


  /**
   * Fills inserts into the specified trace message and returns it.
   * @param theMsgKey The key or identifier for the message requested.</p>
   * @param theInserts The array of inserts to be inserted into the requested message.</p>
   */
  public static String msg(String theMsgKey, Object theInserts[])
  {
    try
    {
      String lclWorkMsg = NlsMsgs.getString(theMsgKey);
      // Inserts fill placeholders by index. For example, Tr_Rs_ProcessInput with {"3", "X"} gives
      // "Read value <3> for variable <X> from input buffer." A single quote in a pattern starts a
      // quoted section, so a literal quote must be doubled. A malformed pattern is also reported
      // as an unknown key.
      String lclReturnMsg = MessageFormat.format(lclWorkMsg, theInserts);
      return(lclReturnMsg);
    }
    catch (Exception theException)
    { return(new String("AbleTraceMsg: Unknown message key <" + theMsgKey + ">.")); }
  } // msg
} // AbleTraceMsg
