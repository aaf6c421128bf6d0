/*
 * Parses the text form of a fuzzy rule set by recursive descent and feeds what it recognizes into
 * an FsRuleSet. Each grammar method matches tokens and hands their text to a save method. The save
 * method stores the text in a holding field and traces it when tracing is active. At the end of a
 * construct, an xfer method passes the gathered fields to the ruleset. Holding fields are shared
 * across methods and reset per construct, so the order of save, reset and transfer calls decides
 * what each transfer sends. An FsException from the ruleset is either reported and stepped past,
 * or turned into an ANTLRException that ends the parse, depending on the stop flag.
 */
package com.ibm.able.beans.fuzzy;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ANTLRException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.collections.impl.BitSet;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the Antlr generated parser class.
 *
 * @see FsRuleSet
 */

public class FsParParser extends LLkParser       implements FsParTokenTypes
 {

  /**
   * The ruleset that is being created by the parser.
   */
  FsRuleSet myRuleSet = null;

  /**
   * The trace object being used to log trace messages during the
   * parse of the text ruleset.
   */
  FsTrace myTracer = null;

  /**
   * Controls termination of the parse if an FsException is caught.
   */
  boolean myStopOnFsException = false;

  /**
   * Handle an FsException by marking the ruleset as being in error and
   * reporting the exception.
   *
   * When the parse is set to stop on exceptions, an ANTLRException is thrown
   * to terminate processing; otherwise the current token is consumed and
   * parsing continues.
   *
   * @param fse The exception that was thrown by the ruleset.
   */
  private void handleException(FsException fse) throws
              ANTLRException, IOException {
    // Line and text are captured before the consume() below, since consuming shifts the lookahead
    // window and the same call would then describe a different token.
    int lineNumber = LT(0).getLine();
    String tokenText = LT(0).getText();

    // mark the ruleset as being in an error state
    myRuleSet.setParserInErrorState(true);

    // report the exception
    reportException(lineNumber, tokenText, fse);

    // In stop mode the ANTLRException carries the full marked text and ends the parse. Otherwise
    // one token is consumed, and the calling rule returns and carries on from the next lookahead.
    if (isStopOnFsException())
      throw new ANTLRException(formatExceptionText(true,lineNumber,tokenText,fse));
    else
      consume();
  }

  /**
   * Report an FsException to the trace, making sure the exception
   * is reported to the screen if tracing is not active.
   *
   * @param lineNumber The line number of the trace being gnerated.
   * @param tokenText Text of the token that caused the exception to be thrown.
   * @param myFsException The FsException that was thrown.
   */
  private void reportException(int lineNumber, String tokenText, FsException myFsException) {
    // With tracing on, the text is built without the marker because logTrace adds the same "++Fs
    // PARSE: " prefix itself, so the marker appears once.
    if (isTraceActive()) {
      logTrace(formatExceptionText(false,lineNumber,tokenText,myFsException));
    } else {
      // Nothing is printed when stopping, because handleException then throws an ANTLRException
      // carrying the same text.
      if (!isStopOnFsException()) {
        // Three console lines are written: a notice that tracing is off, the line and token, and
        // the exception's own string form.
        System.out.println("++Fs PARSE: Tracing not active, logging critical error to console...");
        System.out.println("++Fs PARSE: Caught FsException at line <" + lineNumber +
                       "> on token <" + tokenText + ">.");
        System.out.println("   " + myFsException);
      }
    }
  }

  /**
   * Format exception text for the trace message.
   *
   * @param addMarker Whether to prefix the text with the parse marker.
   * @param lineNumber The line number of the trace being gnerated.
   * @param tokenText Text of the token that caused the exception to be thrown.
   * @param myFsException The FsException that was thrown.
   */
  private String formatExceptionText(boolean addMarker, int lineNumber, String tokenText, FsException myFsException) {
    // The marker starts empty, so when addMarker is false the message begins directly with "Caught
    // FsException".
    String marker = "";
    if (addMarker) {
      marker = marker + "++Fs PARSE: ";
    }
    String returnText = marker + "Caught FsException at line <" + lineNumber +
                       "> on token <" + tokenText + ">.  ";
    returnText = returnText + "Full exception text: " + myFsException.getFullText();
    return returnText;
  }

  /**
   * Activate or deactivate tracing of the parse.
   *
   * @see FsTrace
   */
  public void setTraceActive(boolean traceIsActive) {
    // Without a tracer the call does nothing; the active flag lives in the FsTrace object, not in
    // the parser.
    if (myTracer != null) {
      myTracer.setActive(traceIsActive);
    }
  }

  /**
   * Check to see if trace is active.
   *
   * @see FsTrace
   */
  public boolean isTraceActive() {
    // A missing tracer counts as inactive, which lets every save method and reportException run
    // when parseRuleSetInput was given no tracer.
    if (myTracer == null) {
      return false;
    }
    else {
      return myTracer.isActive();
    }
  }

  /**
   * Write to a trace message to the FsTrace object.
   *
   * @see FsTrace
   */
  private void logTrace(String message) {
    // The check repeats the callers' own test so the method can also be called unguarded; the
    // prefix tags every trace line as coming from the parse.
    if (isTraceActive()) {
      myTracer.logTrace("++Fs PARSE: " + message);
    }
  }

  /**
   * Control termination of the parse if an exception occurs.
   *
   * @see #isStopOnFsException
   */
  public void setStopOnFsException(boolean shouldStop) {
    // parseRuleSetInput overwrites this from its argument at the start of each parse, so a value
    // set beforehand does not carry into a parse.
    myStopOnFsException = shouldStop;
  }

  /**
   * Determine how the parse should handle an exception.
   *
   * The default is false.
   * When true, an exception causes the parse to stop and the exception to be re-thrown.
   * When false, the parse logs the exception to the trace (or to the screen) and attempts
   * to continue parsing.
   *
   * @see #setStopOnFsException
   */
  public boolean isStopOnFsException() {
    return myStopOnFsException;
  }

  /**
   * ruleset name holding spot.
   */
  String myRuleSetName = "";

  /**
   * Save the ruleset name.
   */
  private void saveRuleSetName(String ruleSetName) {
    // The name is only held here; xferRuleSetName passes it to the ruleset once rRuleSetName has
    // returned.
    myRuleSetName = ruleSetName;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9000,new Object[]{ruleSetName}));
    }
  }

  /**
   * Store the ruleset name with the rule set.
   */
  private void xferRuleSetName() throws FsException {
    // May run with the fallback name that rRuleSetName saves when no identifier follows the
    // opening keyword.
    myRuleSet.setRuleSetName(myRuleSetName);
  }

// Stuff For OPTIONs

  /**
   * Holding spot for all alpha cut option
   */
  double myAlphaCut;

  /**
   * Save the alpha cut option information.
   */
  private void saveAlphaCut(String alphaCut) {
    // The text must parse as a Java double, or Double.valueOf throws NumberFormatException. This
    // class catches only FsException and ANTLRException.
    myAlphaCut = Double.valueOf(alphaCut).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9001,new Object[]{alphaCut}));
    }
  }

  /**
   * Store the alpha cut information in the ruleset.
   */
  private void xferAlphaCut() throws FsException {
    // Runs as soon as the alphacut option is read. myAlphaCut stays set afterwards and is passed
    // again with every fuzzy set created later in the parse.
    myRuleSet.setAlphaCut(myAlphaCut);
  }

  /**
   * Holding spot for corr mthd
   */
  int myCorrelationMethod;

  /**
   * Save the correlation method option information.
   */
  private void saveCorrelationMethod(int corrType) {
    // Code 1 comes from the "product" keyword and 2 from "minimum" in rCorrelationMethodChk;
    // rCorrelationMethod also saves 1 after an FsException.
    myCorrelationMethod = corrType;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9002,new Object[]{Fs.CorrelationMethod(corrType)}));
    }
  }

  /**
   * Store the correlation method option information in the ruleset.
   */
  private void xferCorrelationMethod() throws FsException {
    myRuleSet.setCorrelationMethod(myCorrelationMethod);
  }

  /**
   * holdig spot for defuzzify
   */
  int myDefuzzifyMethod;

  /**
   * Save the defuzzify method option information.
   */
  private void saveDefuzzifyMethod(int defuzzType) {
    // 1 for "centroid" and 2 for "maxheight"; 1 is also the default that resetOptInfo puts in.
    myDefuzzifyMethod = defuzzType;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9003,new Object[]{Fs.DefuzzifyMethod(defuzzType)}));
    }
  }

  /**
   * Store the defuzzify method option information in the ruleset.
   */
  private void xferDefuzzifyMethod() throws FsException {
    myRuleSet.setDefuzzifyMethod(myDefuzzifyMethod);
  }

  /**
   * holding spot for inference method
   */
  int myInferenceMethod;

  /**
   * Save the inference method option information.
   */
  private void saveInferenceMethod(int inferenceType) {
    // 1, 2 or 3 for "fuzzyadd", "minmax" and "productor" in rInferenceMethodChk.
    myInferenceMethod = inferenceType;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9004,new Object[]{Fs.InferenceMethod(inferenceType)}));
    }
  }

  /**
   * Store the inference method option information in the ruleset.
   */
  private void xferInferenceMethod() throws FsException {
    myRuleSet.setInferenceMethod(myInferenceMethod);
  }

// Stuff for VARIABLES Section

  /**
   * holding spot for variable names
   */
  String myVariableName;

  /**
   * Save a variable name.
   */
  private void saveVariableName(String variableName) {
    // Shared by all four variable kinds and by the set transfers, which file each continuous set
    // under the variable named here. The input and output list methods overwrite it later.
    myVariableName = variableName;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9005,new Object[]{variableName}));
    }
  }

  /**
   * veriable value boolean holder
   */
  boolean myVariableBooleanValue;

  /**
   * Recode boolean value internal to boolean
   */
  private void saveVariableBooleanValue(boolean booleanValue) {
    // Only the "false" and "true" tokens reach here, through rVarBoolChk.
    myVariableBooleanValue = booleanValue;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9006,new Object[]{new Boolean(booleanValue).toString()}));
    }
  }

  /**
   * store boolean variables in the ruleset
   */
  private void xferVarBoolean() throws FsException {
    // Uses the name from rVarName and the value from rVarBoolChk; both are saved before rVarBool
    // calls this.
    myRuleSet.makeBooleanVariable(myVariableName,myVariableBooleanValue);
  }

  /**
   * variable continuous, lo bound holding spot
   */
  double myVariableContinuousLo;

  /**
   * variable continuous, hi bound holding spot
   */
  double myVariableContinuousHi;

  /**
   * Recode continuous lo value to internal double
   */
  private void saveVariableContinuousLo(String value) {
    // The text comes from a token the grammar accepts as a fuzzy number and is converted with
    // Double.valueOf, the same way saveAlphaCut converts its value.
    myVariableContinuousLo = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9007,new Object[]{value}));
    }
  }

  /**
   * Recode continuous hi value to internal double
   */
  private void saveVariableContinuousHi(String value) {
    myVariableContinuousHi = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9008,new Object[]{value}));
    }
  }

  /**
   * Send continuous to the ruleset
   */
  private void xferVarContinuous() throws FsException {
    // Called before the set definitions are parsed, so the variable already exists in the ruleset
    // when each of its sets is added.
    myRuleSet.makeContinuousVariable(
      myVariableName,
      myVariableContinuousLo,
      myVariableContinuousHi);
  }

// Stuff for Continuous Sets

  /**
   * set direction holding spot
   */
  int mySetDirection;

  /**
   * Save the set direction.
   */
  private void saveSetDirection(int direction) {
    // 1 and 2 come from "up"/"down" in rVarContSetDirUpDown, and 3 and 4 from "left"/"right" in
    // rVarContSetDirLeftRight. resetSetInfo starts each set at 1.
    mySetDirection = direction;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9009,new Object[]{Fs.SetDirection(direction)}));
    }
  }

  /**
   * set name holding spot
   */
  String mySetName;

  /**
   * set name save
   */
  private void saveSetName(String myName) {
    // Every set transfer, and the complement transfer, sends this name alongside myVariableName.
    mySetName = myName;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9010,new Object[]{myName}));
    }
  }

  /**
   * Set for complement flag.
   */
  boolean mySetComp = false;

  /**
   * Compl set name holding spot
   */
  String mySetNameComplement;

  /**
   * Compl set name save
   */
  private void saveSetNameComplement(String myName) {
    // Setting the flag here is what makes each xferSet method also call xferSetComplement;
    // resetSetInfo clears it at the start of the next set.
    mySetNameComplement = myName;
    mySetComp = true;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9011,new Object[]{myName}));
    }
  }

  /**
   * center pt holding spot
   */
  double mySetPtCenter;

  /**
   * Recode center value to internal double
   */
  private void saveSetPtCenter(String value) {
    // Filled by the beta, gaussian, pi and triangle rules; the other shapes leave the 0.0 from
    // resetSetInfo.
    mySetPtCenter = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9012,new Object[]{value}));
    }
  }

// set PtFlex holding spot
  double mySetPtFlex;

  /**
   * Recode flex pt to internal double
   */
  private void saveSetPtFlex(String value) {
    // Only beta and sigmoid sets read a flex point.
    mySetPtFlex = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9013,new Object[]{value}));
    }
  }

// set Left pt holding spot
  double mySetPtLeft;

  /**
   * Recode pt left value to internal double
   */
  private void saveSetPtLeft(String value) {
    // Left point for linear, shoulder, sigmoid, trapezoid and triangle sets.
    mySetPtLeft = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9014,new Object[]{value}));
    }
  }

// set Left Cor pt holding spot
  double mySetPtLeftCore;

  /**
   * Recode pt left core value to internal double
   */
  private void saveSetPtLeftCore(String value) {
    // Only trapezoid sets fill the two core points.
    mySetPtLeftCore = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9015,new Object[]{value}));
    }
  }

// set Right pt holding spot
  double mySetPtRight;

  /**
   * Recode pt right value to internal double
   */
  private void saveSetPtRight(String value) {
    mySetPtRight = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9016,new Object[]{value}));
    }
  }

// set Right Cor pt holding spot
  double mySetPtRightCore;

  /**
   * Recode pt right core value to internal double
   */
  private void saveSetPtRightCore(String value) {
    mySetPtRightCore = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9017,new Object[]{value}));
    }
  }

// set vector stuff

  int myNumberOfSegments;
  /**
   * resetVecInfo replaces this with 256 fresh slots at the start of every segments set, so one set
   * holds at most 256 scalar/truth pairs.
   */
  double[] myScalarVector;
  /**
   * Slot i holds the truth value paired with myScalarVector[i].
   */
  double[] myTruthVector;

  /**
   * Recode scalar value to internal double
   */
  private void saveSetScalar(String value) {
    // Writes at the current count without advancing it. rVarContSetSegPair increments the count
    // only after the truth value is stored, so both halves of a pair share one index.
    myScalarVector[myNumberOfSegments] = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9018,new Object[]{value}));
    }
  }

  /**
   * Recode truth value to internal double
   */
  private void saveSetTruthValue(String value) {
    // Same index as the scalar just saved. For example, pairs "0 0, 5 1" leave scalars {0,5},
    // truths {0,1} and a count of 2.
    myTruthVector[myNumberOfSegments] = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9019,new Object[]{value}));
    }
  }

  /**
   * set weight holding spot
   */
  double mySetWeight;

  /**
   * Recode set weight to internal double
   */
  private void saveSetWeight(String value) {
    // Optional for beta sets; when it is absent, the weight stays at the 1.0 from resetSetInfo.
    mySetWeight = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9020,new Object[]{value}));
    }
  }

  /**
   * set width holding spot
   */
  double mySetWidth;

  /**
   * Recode set width to internal double
   */
  private void saveSetWidth(String value) {
    // Width for gaussian and pi sets.
    mySetWidth = Double.valueOf(value).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9021,new Object[]{value}));
    }
  }

  /**
   * Send set definitions to the ruleset
   */
  private void xferSetBeta() throws FsException {
    // All of these except the alpha cut are holding fields filled while rVarContSetBeta ran; the
    // alpha cut comes from the options section or its default.
    myRuleSet.addBetaSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtCenter,
      mySetPtFlex,
      mySetWeight);
    // The complement is added after the base set because it refers to mySetName as the set it
    // complements.
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Send complement to the ruleset.
   */
  private void xferSetComplement() throws FsException {
    // Passes the set just added together with the complement name saved by saveSetNameComplement.
    myRuleSet.addComplementSetToContinuousVariable(
      myVariableName,
      mySetName,
      mySetNameComplement);
  }

  /**
   * Sends a gaussian set built from center and width; like every set transfer, it then adds the
   * complement when one was named.
   */
  private void xferSetGaussian() throws FsException {
    myRuleSet.addGaussianSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtCenter,
      mySetWidth);
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Sends a linear set from its left and right points and the up/down direction code.
   */
  private void xferSetLinear() throws FsException {
    myRuleSet.addLinearSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtLeft,
      mySetPtRight,
      mySetDirection);
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Sends a pi set from center and width, the same two fields a gaussian set uses.
   */
  private void xferSetPi() throws FsException {
    myRuleSet.addPiSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtCenter,
      mySetWidth);
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Sends the count along with both arrays, since only the first myNumberOfSegments slots of each
   * 256-slot array hold parsed values.
   */
  private void xferSetSegments() throws FsException {
    myRuleSet.addSegmentsSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      myNumberOfSegments,
      myScalarVector,
      myTruthVector);
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Sends a shoulder set; its direction code is 3 or 4 from the left/right keywords rather than
   * up/down.
   */
  private void xferSetShoulder() throws FsException {
    myRuleSet.addShoulderSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtLeft,
      mySetPtRight,
      mySetDirection);
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Sends a sigmoid set from left, right and flex points plus an up/down direction code.
   */
  private void xferSetSigmoid() throws FsException {
    myRuleSet.addSigmoidSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtLeft,
      mySetPtRight,
      mySetPtFlex,
      mySetDirection);
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Points go out as left, left core, right core, right, the same order in which
   * rVarContSetTrapezoid reads them.
   */
  private void xferSetTrapezoid() throws FsException {
    myRuleSet.addTrapezoidSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtLeft,
      mySetPtLeftCore,
      mySetPtRightCore,
      mySetPtRight);
    if (mySetComp) { xferSetComplement(); }
  }

  /**
   * Sends a triangle set from its left, center and right points.
   */
  private void xferSetTriangle() throws FsException {
    myRuleSet.addTriangleSetToContinuousVariable(
      myVariableName,
      mySetName,
      myAlphaCut,
      mySetPtLeft,
      mySetPtCenter,
      mySetPtRight);
    if (mySetComp) { xferSetComplement(); }
  }

// Stuff for Numeric Variables

  /**
   * numeric variable holding spot
   */
  double myVariableNumericValue;

  /**
   * Recode numeric value to internal double
   */
  private void saveVariableNumericValue(String numericValue) {
    // Converted like every other number here; the token was matched as a fuzzy number by
    // rVarNumbChk.
    myVariableNumericValue = Double.valueOf(numericValue).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9022,new Object[]{numericValue}));
    }
  }

  /**
   * Send variable to ruleset
   */
  private void xferVarNumeric() throws FsException {
    myRuleSet.makeNumericVariable(myVariableName,myVariableNumericValue);
  }

// Stuff for Symbolic Variables

  /**
   * symbolic variable value table
   */
  Hashtable myVariableSymbolicValue;

  /**
   * Add a symbolic value to the table, ignoring duplicates.
   */
  private void saveVariableSymbolicValue(String symbolicValue) {
    // Each value is both key and value, so the table acts as a set. A repeat only changes which
    // trace message is logged; for example, "low high low" stores two entries.
    if (!myVariableSymbolicValue.containsKey(symbolicValue)) {
      myVariableSymbolicValue.put(symbolicValue,symbolicValue);
      if (isTraceActive()) {
        logTrace(Fs.NlsMsg(9023,new Object[]{symbolicValue}));
      }
    }
    else {
      if (isTraceActive()) {
        logTrace(Fs.NlsMsg(9024,new Object[]{symbolicValue}));
      }
    }
  }

  /**
   * Send variable to ruleset
   */
  private void xferVarSymbolic() throws FsException {
    // The table passed is the one rVarSymb created for this variable; the next symbolic variable
    // gets its own table.
    myRuleSet.makeSymbolicVariable(myVariableName,myVariableSymbolicValue);
  }

  // Stuff for input and output variables

  /**
   * Name of input variable.
   */
  private void saveInputVariableName(String variableName) {
    // Reuses myVariableName, so after the I/O section that field names the last input or output
    // variable read.
    myVariableName = variableName;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9025,new Object[]{variableName}));
    }
  }

  /**
   * Send input variable name to the ruleset.
   */
  private void xferInputVariableName() throws FsException {
    // Names reach the input sequence in the order they appear in the list, one call per name.
    myRuleSet.addVariableToInputSequence(myVariableName);
  }

  /**
   * Save output variable name.
   */
  private void saveOutputVariableName(String variableName) {
    // Same holding field as saveInputVariableName; only the trace message differs.
    myVariableName = variableName;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9026,new Object[]{variableName}));
    }
  }

  /**
   * Send output variable name to the ruleset.
   */
  private void xferOutputVariableName() throws FsException {
    // One call per output name, in list order.
    myRuleSet.addVariableToOutputSequence(myVariableName);
  }

  /**
   * Effector name
   */
  String myEffectorName;

  /**
   * Save effector name.
   */
  private void saveEffectorName(String effectorName) {
    // Held only until xferEffectorName runs for this same name.
    myEffectorName = effectorName;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9033,new Object[]{effectorName}));
    }
  }

  /**
   * Send an effector name to the ruleset.
   */
  private void xferEffectorName() throws FsException {
    // rEffectorListVal calls this once per listed name.
    myRuleSet.defineEffector(myEffectorName);
  }

  /**
   * Sensor name
   */
  String mySensorName;

  /**
   * Save a sensor name.
   */
  private void saveSensorName(String sensorName) {
    // Held only until xferSensorName runs for this same name.
    mySensorName = sensorName;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9034,new Object[]{sensorName}));
    }
  }

  /**
   * Send sensor name to the ruleset.
   */
  private void xferSensorName() throws FsException {
    // rSensorListVal calls this once per listed name.
    myRuleSet.defineSensor(mySensorName);
  }

  // Stuff for Rules and their Antecedents and Consequents

  /**
   * holding spot for weight factor
   */
  double myRuleAntWeight;

  /**
   * holding spot for hedges
   */
  String myRuleHedges;

  /**
   * holding spot for rule id astring
   */
  Integer myRuleId;

  /**
   * holding spot for rule label
   */
  String myRuleLabel;

  /**
   * holding spot for compare op
   */
  int myRuleOp;

  /**
   * holding spot for values (symbolics)
   */
  String myRuleVal;

  /**
   * holding spot for value type (flag)
   *
   * 1 - boolean literal
   * 2 - identifier
   * 3 - number
   * 4 - fuzzy set name
   * 5 - ruleset call
   */
  int myRuleValType;

  /**
   * holding spot for var ref (lhs)
   */
  String myRuleVarLhs;

  /**
   * holding spot for parameter list
   */
  Vector myRuleParms = new Vector();

  /**
   * Record what type of element we're
   * processing in rule processing.
   */
  int myAntOrIndex;

  /**
   * sense escape for all sensor parsing stuff
   */
  boolean mySenEffOk = true;

  /**
   * sense escape for all I/O spec parsing stuff
   */
  boolean myIoSpecOk = true;

  /**
   * sense escape for all option parsing stuff
   */
  boolean myOptionOk = true;

  /**
   * sense escape for all rs parsing stuff
   */
  boolean myRsOk = true;

  /**
   * sense escape for all rul parsing stuff
   */
  boolean myRulOk = true;

  /**
   * sense escape for rule ant parsing stuff
   */
  boolean myRulAntOk = true;

  /**
   * sense escape for all rul cns parsing stuff
   */
  boolean myRulCnsOk = true;

  /**
   * sense escape for all set parsing stuff
   */
  boolean mySetOk = true;

  /**
   * sense escape for all variable parsing stuff
   */
  boolean myVarOk = true;

  /**
   * Append a hedge to the rule hedges.
   */
  private void saveRuleHedge(char hedge) {
    // Hedges build up as a string of code letters in reading order, so "very not" gives "VN".
    // rRuleHedgeList and rRuleCnsAsgnIs clear the string before a new hedge list.
    myRuleHedges = myRuleHedges + hedge;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9027,new Object[]{Fs.Hedge(hedge)}));
    }
  }

  /**
   * Assign rule label.
   */
  private void saveRuleLabel(String ruleLabel) {
    // A rule with no label keeps the empty label set by resetRulInfo.
    myRuleLabel = ruleLabel;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9028,new Object[]{ruleLabel}));
    }
  }

  /**
   * Assign rule LHS.
   */
  private void saveRuleVarLhs(String ruleVarLhs) {
    // The left-hand variable of the clause; antecedents and consequents both fill it through
    // rRuleClauseLhs.
    myRuleVarLhs = ruleVarLhs;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9029,new Object[]{ruleVarLhs}));
    }
  }

  /**
   * Assign operator value.
   */
  private void saveRuleOperator(int operator) {
    // Codes follow the operator keyword. In antecedents, "is" is 6, "=" is 3, not-equal is 9, and
    // the four comparisons are 4, 5, 7 and 8. In consequents, "is" is 2 and "=" is 1.
    myRuleOp = operator;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9030,new Object[]{FsOp.Operator(operator)}));
    }
  }

  /**
   * Assign rule RHS.
   */
  private void saveRuleValue(int valueType, String ruleValue) {
    // valueType follows the 1 to 5 scheme on myRuleValType; rRuleCall can later change it to 5
    // without changing the saved text.
    myRuleVal = ruleValue;
    myRuleValType = valueType;
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9031,new Object[]{ruleValue,Fs.ValueType(valueType)}));
    }
  }

  /**
   * Assign antecedent weight.
   */
  private void saveRuleAntecedentWeight(String ruleAntecedentWeight) {
    // Only reached through rRuleAntWeight's bracketed number; otherwise the 1.0 from resetAntInfo
    // applies.
    myRuleAntWeight = Double.valueOf(ruleAntecedentWeight).doubleValue();
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9032,new Object[]{ruleAntecedentWeight}));
    }
  }

  /**
   * Add a parameter
   */
  private void saveRuleParm(String parmValue) {
    // Parameters are appended in the order read, so position in the vector matches position in the
    // call.
    myRuleParms.addElement(parmValue);
    if (isTraceActive()) {
      logTrace(Fs.NlsMsg(9035,new Object[]{parmValue}));
    }
  }

  /**
   * Send unconditional rule info to the ruleset
   */
  private void xferRulUncond() throws FsException {
    // The parameter vector is cloned because the parser keeps clearing and refilling myRuleParms
    // for later clauses.
    myRuleSet.makeUnconditionalRule(
      myRuleLabel,
      myRuleVarLhs,
      myRuleOp,
      myRuleHedges,
      myRuleVal,
      myRuleValType,
      (java.util.Vector)myRuleParms.clone());
  }

  /**
   * Send conditional rule info to the ruleset
   */
  private void xferRulCond() throws FsException {
    // The returned id links this rule's antecedents and consequent; it stays until the next
    // conditional rule replaces it.
    myRuleId = myRuleSet.makeConditionalRule(myRuleLabel);
  }

  /**
   * Send consequent info to the ruleset
   */
  private void xferRulCns() throws FsException {
    // Sends the consequent under the id from xferRulCond, with a copy of the parameter list.
    myRuleSet.addConsequentToRule(
      myRuleId,
      myRuleLabel,
      myRuleVarLhs,
      myRuleOp,
      myRuleHedges,
      myRuleVal,
      myRuleValType,
      (java.util.Vector)myRuleParms.clone());
  }

  /**
   * Send antecedent info to the ruleset
   */
  private void xferRulAnt() throws FsException {
    // Unlike the consequent, each antecedent also carries its weight, which is 1.0 unless a
    // bracketed weight was given.
    myRuleSet.addAntecedentToRule(
      myRuleId,
      myRuleLabel,
      myRuleVarLhs,
      myRuleOp,
      myRuleHedges,
      myRuleVal,
      myRuleValType,
      myRuleAntWeight,
      (java.util.Vector)myRuleParms.clone());
  }

// Resets for parse attributes

  /**
   * Reset all option related fields.
   */
  private void resetOptInfo() {
    // Defaults for options the text leaves out: alpha cut 0.1 and code 1 for each method. These
    // fill the holding fields only; an option reaches the ruleset only when it is parsed.
    myAlphaCut          =  0.1;
    myCorrelationMethod = 1;
    myDefuzzifyMethod   = 1;
    myInferenceMethod   = 1;
  }

  /**
   * Reset all variable related fields.
   */
  private void resetVarInfo() {
    // Called once per variable definition, so values from one variable are not carried into the
    // next.
    myVariableName                  = "";
    myVariableBooleanValue          = false;
    myVariableContinuousLo          = 0.0;
    myVariableContinuousHi          = 0.0;
    myVariableNumericValue          = 0.0;
    // A new table per definition, so values from an earlier symbolic variable are not in it.
    myVariableSymbolicValue         = new Hashtable();
  }

  /**
   * Reset all continuous set related fields.
   */
  private void resetSetInfo() {
    // Called before each set name is read, so no complement or point carries over from the
    // previous set.
    mySetComp                  =  false;
    mySetName                  = "";
    mySetNameComplement        = "";
    mySetPtLeft                =  0.0;
    mySetPtLeftCore            =  0.0;
    mySetPtCenter              =  0.0;
    mySetPtFlex                =  0.0;
    mySetPtRightCore           =  0.0;
    mySetPtRight               =  0.0;
    // Weight 1.0 and direction 1 are the values used when a beta weight or a direction is not
    // given.
    mySetWeight                =  1.0;
    mySetWidth                 =  0.0;
    mySetDirection             =  1;
  }

  /**
   * Reset all continuous set vector related fields.
   */
  private void resetVecInfo() {
    // The count restarts at zero so the pairs of one segments set do not follow those of the
    // previous set.
    myNumberOfSegments = 0;
    myScalarVector = new double[256];
    myTruthVector  = new double[256];
  }

  /**
   * Reset all rule hedge related fields.
   */
  private void resetHedgeInfo() {
    // Called at the start of each hedge list and each "is" consequent.
    myRuleHedges = "";
  }

  /**
   * Reset all rule related fields.
   */
  private void resetRulInfo() {
    // Clears the per-rule fields, including the label; the parameter vector is cleared by
    // resetAntInfo and resetParmList instead.
    myRuleAntWeight     = 1.0;
    myRuleHedges        = "";
    myRuleLabel         = "";
    myRuleOp            = 0;
    myRuleVal           = "";
    myRuleValType       = 0;
    myRuleVarLhs        = "";
    myAntOrIndex        = 0;
  }

  /**
   * Reset all rule antecedent related fields.
   */
  private void resetAntInfo() {
    // Leaves myRuleLabel alone so that every antecedent of a rule is sent with that rule's label.
    myRuleAntWeight     = 1.0;
    myRuleHedges        = "";
    myRuleOp            = 0;
    myRuleVal           = "";
    myRuleValType       = 0;
    myRuleVarLhs        = "";
    myAntOrIndex        = 0;
    // Cleared here because xferRulAnt sends a copy of whatever parameters the clause collected.
    myRuleParms.removeAllElements();
  }

  /**
   * Reset all clause related fields.
   */
  private void resetClauseInfo() {
    // Clears only the value, so the operator, left-hand variable and hedges of the clause survive
    // between list entries.
    myRuleVal           = "";
    myRuleValType       = 0;
  }

  private void resetParmList() {
    // Called before a call's parameters are read, so the list holds just that call's identifiers.
    myRuleParms.removeAllElements();
  }


/**
 * tokenNames is the table the ANTLR runtime draws on in error messages, so a mismatch reads as
 * "left parenthesis" rather than a number.
 */
protected FsParParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

/**
 * The public constructors fix the lookahead depth at 2.
 */
public FsParParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

/**
 * Same setup as the token-buffer form, but reading tokens from a lexer.
 */
protected FsParParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

/**
 * Lookahead depth 2, like the other public constructor.
 */
public FsParParser(TokenStream lexer) {
  this(lexer,2);
}

/**
 * The RuleSet Parser.
 *
 * Token type numbers used below index into _tokenNames.
 */
	public final void parseRuleSetInput(
		FsRuleSet aRuleSet, FsTrace aTracer, boolean stopOnFsException) throws ANTLRException, IOException 
{
	
		// The tracer may be null; isTraceActive then treats tracing as off for the whole parse.
		myRuleSet = aRuleSet;
		myTracer  = aTracer;
    // Cleared before any element of the text is transferred into it.
    myRuleSet.clear();
    // Set before any rule runs so every handleException during this parse sees the caller's
    // choice.
    setStopOnFsException(stopOnFsException);
    // Option holding fields get their defaults here, so sets parsed later use alpha cut 0.1 when
    // no alphacut option appears.
    resetOptInfo();
		
		try {      // for error handling
			
			// The text opens with either "rulebase" or "ruleset" (types 4 and 5), and both lead to
			// the same parse.
			switch ( LA(1)) {
			case 4:
			{
				match(4);
				break;
			}
			case 5:
			{
				match(5);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			// rRuleSetName turns a missing name into the fallback name, so xferRuleSetName always
			// has a name to send.
			rRuleSetName();
			xferRuleSetName();
			// Type 6 is the left parenthesis that opens the body; the matching type 7 after the
			// rules closes it.
			match(6);
			{
			_loop4:
			do {
				// Options may appear any number of times and in any order; a later option of the
				// same kind is transferred again after the earlier one.
				if ((_tokenSet_0.member(LA(1)))) {
					rOptions();
				}
				else {
					break _loop4;
				}
				
			} while (true);
			}
			// The order after the options is fixed: variables, the input/output spec, optional
			// sensors and effectors, then rules.
			rVariables();
			rInOutSpec();
			// Types 56 to 59 open a sensors or effectors list; type 60 ("rules") means that
			// section is absent.
			switch ( LA(1)) {
			case 56:
			case 57:
			case 58:
			case 59:
			{
				rSenEffSpec();
				break;
			}
			case 60:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			// After the rules, the closing parenthesis and end of input must follow, so any
			// trailing text is a parse error.
			rRules();
			match(7);
			match(Token.EOF_TYPE);
		}
		catch (FsException fse) {
			// Catches FsExceptions raised directly in this method, such as from xferRuleSetName.
			// In non-stop mode, handleException consumes a token and the parse then returns from
			// here.
			handleException(fse);
		}
	}
	
	private final void rRuleSetName() throws ANTLRException, IOException 
{
		Token  rsName = null;
		
		try {      // for error handling
			// Each token is captured before match consumes it, since LT(1) moves to the next token
			// afterwards.
			rsName = LT(1);
			match(8);
			saveRuleSetName(rsName.getText());
		}
		catch (ANTLRException p) {
			// A missing or wrong name token is not fatal. The fallback name is used, and because a
			// failed match consumes nothing, the next match looks for the opening parenthesis at
			// the same token.
			saveRuleSetName("Parser_Generated_RuleSet_Name");
		}
	}
	
	private final void rOptions() throws ANTLRException, IOException 
{
		
		// Each option starts with its flag set; the option's transfer requires both this flag and
		// myRsOk.
		myOptionOk = true;
		
		// Dispatches on the option keyword: alphacut 9, correlationmethod 11, defuzzifymethod 14
		// and inferencemethod 17.
		switch ( LA(1)) {
		case 9:
		{
			rAlphaCut();
			break;
		}
		case 11:
		{
			rCorrelationMethod();
			break;
		}
		case 14:
		{
			rDefuzzifyMethod();
			break;
		}
		case 17:
		{
			rInferenceMethod();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVariables() throws ANTLRException, IOException 
{
		
		{
			// Expects "variables" and a left parenthesis, then at least one definition, each
			// starting with an identifier (type 8).
			match(21);
			match(6);
			{ // ( ... )+
			int _cnt8=0;
			_loop8:
			do {
				if ((LA(1)==8)) {
					rVarDefs();
					}
				else {
					// The first pass must find a definition, while later passes simply leave the
					// loop; together this gives a one-or-more list.
					if ( _cnt8>=1 ) { break _loop8; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt8++;
			} while (true);
			}
			match(7);
		}
	}
	
	private final void rInOutSpec() throws ANTLRException, IOException 
{
		
		// Either order is accepted but both lists are required; the first keyword decides which
		// list comes first.
		switch ( LA(1)) {
		case 48:
		case 49:
		case 50:
		case 51:
		{
			rInputVars();
			rOutputVars();
			break;
		}
		case 52:
		case 53:
		case 54:
		case 55:
		{
			rOutputVars();
			rInputVars();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rSenEffSpec() throws ANTLRException, IOException 
{
		
		// Sensors and effectors may each appear once, in either order, and the second may be left
		// out when "rules" follows.
		switch ( LA(1)) {
		case 56:
		case 57:
		{
			rSensors();
			{
			switch ( LA(1)) {
			case 58:
			case 59:
			{
				rEffectors();
				break;
			}
			case 60:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			break;
		}
		case 58:
		case 59:
		{
			rEffectors();
			{
			switch ( LA(1)) {
			case 56:
			case 57:
			{
				rSensors();
				break;
			}
			case 60:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRules() throws ANTLRException, IOException 
{
		
		{
			// Each rule begins with its label identifier, or with the bare colon (type 61) of an
			// unlabeled rule.
			match(60);
			match(6);
			{ // ( ... )+
			int _cnt15=0;
			_loop15:
			do {
				if ((LA(1)==8||LA(1)==61)) {
					rRuleList();
					}
				else {
					if ( _cnt15>=1 ) { break _loop15; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt15++;
			} while (true);
			}
			match(7);
		}
	}
	
	private final void rAlphaCut() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(9);
			match(6);
			rAlphaCutChk();
			// The transfer happens before the closing parenthesis is matched, so an FsException
			// leaves that parenthesis to the recovery path.
			if (myOptionOk&&myRsOk) { xferAlphaCut(); }
			match(7);
		}
		catch (FsException fse) {
			// Restores the 0.10 default in the holding field so sets parsed later do not use the
			// rejected value.
			saveAlphaCut("0.10");
			handleException(fse);
		}
	}
	
	private final void rCorrelationMethod() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(11);
			match(6);
			rCorrelationMethodChk();
			if (myOptionOk&&myRsOk) { xferCorrelationMethod(); }
			match(7);
		}
		catch (FsException fse) {
			// Falls back to code 1, the same default resetOptInfo sets.
			saveCorrelationMethod(1);
			handleException(fse);
		}
	}
	
	private final void rDefuzzifyMethod() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(14);
			match(6);
			rDefuzzifyMethodChk();
			if (myOptionOk&&myRsOk) { xferDefuzzifyMethod(); }
			match(7);
		}
		catch (FsException fse) {
			// Falls back to code 1 in the holding field, matching resetOptInfo.
			saveDefuzzifyMethod(1);
			handleException(fse);
		}
	}
	
	private final void rInferenceMethod() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(17);
			match(6);
			rInferenceMethodChk();
			if (myOptionOk&&myRsOk) { xferInferenceMethod(); }
			match(7);
		}
		catch (FsException fse) {
			// Falls back to code 1 in the holding field, matching resetOptInfo.
			saveInferenceMethod(1);
			handleException(fse);
		}
	}
	
	private final void rAlphaCutChk() throws ANTLRException, IOException 
{
		Token  aCutV = null;
		
		aCutV = LT(1);
		// Only a fuzzy-number token (type 10) is accepted as the alpha cut.
		match(10);
		saveAlphaCut(aCutV.getText());
	}
	
	private final void rCorrelationMethodChk() throws ANTLRException, IOException 
{
		
		switch ( LA(1)) {
		case 12:
		{
			match(12);
			saveCorrelationMethod(1);
			break;
		}
		case 13:
		{
			match(13);
			saveCorrelationMethod(2);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rDefuzzifyMethodChk() throws ANTLRException, IOException 
{
		
		switch ( LA(1)) {
		case 15:
		{
			match(15);
			saveDefuzzifyMethod(1);
			break;
		}
		case 16:
		{
			match(16);
			saveDefuzzifyMethod(2);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rInferenceMethodChk() throws ANTLRException, IOException 
{
		
		switch ( LA(1)) {
		// Three keywords are possible here, where the other method options offer two.
		case 18:
		{
			match(18);
			saveInferenceMethod(1);
			break;
		}
		case 19:
		{
			match(19);
			saveInferenceMethod(2);
			break;
		}
		case 20:
		{
			match(20);
			saveInferenceMethod(3);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarDefs() throws ANTLRException, IOException 
{
		
		// Each definition resets its flag and holding fields before the name is read, so rVarList
		// starts from a clean state.
		myVarOk = true;
		resetVarInfo();
		rVarName();
		rVarList();
	}
	
	private final void rVarName() throws ANTLRException, IOException 
{
		Token  vName = null;
		
		vName = LT(1);
		match(8);
		saveVariableName(vName.getText());
	}
	
	private final void rVarList() throws ANTLRException, IOException 
{
		
		// The kind keyword after the name picks the parser: boolean 22, continuous 25, numeric 46
		// and symbolic 47.
		switch ( LA(1)) {
		case 22:
		{
			rVarBool();
			break;
		}
		case 25:
		{
			rVarCont();
			break;
		}
		case 46:
		{
			rVarNumb();
			break;
		}
		case 47:
		{
			rVarSymb();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarBool() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(22);
			match(6);
			rVarBoolChk();
			// The transfer runs after rVarBoolChk has saved the value, and before the closing
			// parenthesis is matched.
			if (myVarOk&&myRsOk) {xferVarBoolean();}
			match(7);
		}
		catch (FsException fse) {
			// In non-stop mode, one token is consumed and control returns to the variables loop,
			// which goes on only if the next token is an identifier.
			handleException(fse);
		}
	}
	
	private final void rVarCont() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(25);
			match(6);
			rVarContDef();
			// The variable is created from its bounds before any set keyword is read.
			if (myVarOk&&myRsOk) { xferVarContinuous();}
			match(7);
			// Three spellings of the set-definition keyword are accepted: setdefinitions, setdefs
			// and setdef.
			switch ( LA(1)) {
			case 26:
			{
				match(26);
				break;
			}
			case 27:
			{
				match(27);
				break;
			}
			case 28:
			{
				match(28);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			match(6);
			{ // ( ... )+
			int _cnt29=0;
			_loop29:
			do {
				// At least one set is required, and each set begins with its own identifier.
				if ((LA(1)==8)) {
					rVarContSetDefs();
					}
				else {
					if ( _cnt29>=1 ) { break _loop29; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt29++;
			} while (true);
			}
			match(7);
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rVarNumb() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(46);
			match(6);
			rVarNumbChk();
			if (myVarOk&&myRsOk)	{xferVarNumeric();}
			match(7);
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rVarSymb() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(47);
		    // The values of this variable go into a table that no earlier variable was given.
		    myVariableSymbolicValue = new Hashtable();
			match(6);
			rVarSymbList();
			if (myVarOk&&myRsOk) { xferVarSymbolic(); }
			match(7);
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rVarBoolChk() throws ANTLRException, IOException 
{
		
		switch ( LA(1)) {
		case 23:
		{
			match(23);
			saveVariableBooleanValue(false);
			break;
		}
		case 24:
		{
			match(24);
			saveVariableBooleanValue(true);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContDef() throws ANTLRException, IOException 
{
		
		// Bounds may be written "lo hi", "lo to hi" or "lo, hi"; for example, "0 to 100" sets lo
		// 0.0 and hi 100.0.
		rVarContDefLo();
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 29:
		{
			match(29);
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		rVarContDefHi();
	}
	
	private final void rVarContSetDefs() throws ANTLRException, IOException 
{
		
		// Flag and fields are reset per set, before the set name is saved, so each shape starts
		// from the resetSetInfo defaults.
		mySetOk = true;
		resetSetInfo();
		rVarContSetName();
		rVarContSetList();
	}
	
	private final void rVarContDefLo() throws ANTLRException, IOException 
{
		Token  loBd = null;
		
		loBd = LT(1);
		match(10);
		saveVariableContinuousLo(loBd.getText());
	}
	
	private final void rVarContDefHi() throws ANTLRException, IOException 
{
		Token  hiBd = null;
		
		hiBd = LT(1);
		match(10);
		saveVariableContinuousHi(hiBd.getText());
	}
	
	private final void rVarContSetName() throws ANTLRException, IOException 
{
		Token  sName = null;
		
		sName = LT(1);
		match(8);
		saveSetName(sName.getText());
	}
	
	private final void rVarContSetList() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			// The shape keyword picks both the parsing method and the matching transfer. Each
			// transfer runs only after the whole shape, including any complement clause, has been
			// read.
			switch ( LA(1)) {
			case 31:
			{
				rVarContSetBeta();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetBeta();}
				break;
			}
			case 32:
			{
				rVarContSetGaussian();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetGaussian();}
				break;
			}
			case 33:
			{
				rVarContSetLinear();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetLinear();}
				break;
			}
			case 34:
			{
				rVarContSetPi();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetPi();}
				break;
			}
			case 35:
			{
				rVarContSetSegments();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetSegments();}
				break;
			}
			case 36:
			{
				rVarContSetShoulder();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetShoulder();}
				break;
			}
			case 37:
			{
				rVarContSetSigmoid();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetSigmoid();}
				break;
			}
			case 38:
			{
				rVarContSetTrapezoid();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetTrapezoid();}
				break;
			}
			case 39:
			{
				rVarContSetTriangle();
				if (mySetOk&&myVarOk&&myRsOk) { xferSetTriangle();}
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (FsException fse) {
			// In non-stop mode, recovery for a failed set returns to rVarCont's set loop, which
			// goes on only if an identifier follows.
			handleException(fse);
		}
	}
	
	private final void rVarContSetBeta() throws ANTLRException, IOException 
{
		Token  betaC = null;
		Token  betaF = null;
		
		// Layout is center, optional comma, flex, optional comma, optional weight, then the
		// closing parenthesis and an optional complement clause.
		match(31);
		match(6);
		betaC = LT(1);
		match(10);
		saveSetPtCenter(betaC.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		betaF = LT(1);
		match(10);
		saveSetPtFlex(betaF.getText());
		// After the flex point, a right parenthesis or a number may follow directly, or a comma
		// may come first.
		switch ( LA(1)) {
		case 7:
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// A number here is the weight; without one, the weight stays 1.0.
		switch ( LA(1)) {
		case 7:
		{
			break;
		}
		case 10:
		{
			rVarContSetBetaWeight();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(7);
		// After the shape's parenthesis comes the variable's closing parenthesis, the next set
		// name, or a complement clause (types 44 and 45); every shape ends this way.
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetGaussian() throws ANTLRException, IOException 
{
		Token  gaussC = null;
		Token  gaussW = null;
		
		// Layout is center, optional comma, width.
		match(32);
		match(6);
		gaussC = LT(1);
		match(10);
		saveSetPtCenter(gaussC.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		gaussW = LT(1);
		match(10);
		saveSetWidth(gaussW.getText());
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetLinear() throws ANTLRException, IOException 
{
		Token  lnrCL = null;
		Token  lnrCR = null;
		
		// Layout is left point, optional comma, right point, optional comma, then "up" or "down".
		match(33);
		match(6);
		lnrCL = LT(1);
		match(10);
		saveSetPtLeft(lnrCL.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		lnrCR = LT(1);
		match(10);
		saveSetPtRight(lnrCR.getText());
		// The direction keyword must follow the right point, with an optional comma before it.
		switch ( LA(1)) {
		case 30:
		{
			match(30);
			break;
		}
		case 42:
		case 43:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		rVarContSetDirUpDown();
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetPi() throws ANTLRException, IOException 
{
		Token  piC = null;
		Token  piW = null;
		
		// Same layout as gaussian: center, optional comma, width.
		match(34);
		match(6);
		piC = LT(1);
		match(10);
		saveSetPtCenter(piC.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		piW = LT(1);
		match(10);
		saveSetWidth(piW.getText());
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetSegments() throws ANTLRException, IOException 
{
		
		match(35);
		// The arrays are reset only once the shape is known to be segments, so other shapes never
		// touch the vectors.
		resetVecInfo();
		match(6);
		// At least two pairs are required, with commas between pairs but none inside a pair; for
		// example, "segments(0 0, 5 1, 10 0)" stores three pairs.
		rVarContSetSegPair();
		match(30);
		rVarContSetSegPair();
		{
		_loop50:
		do {
			if ((LA(1)==30)) {
				match(30);
				rVarContSetSegPair();
			}
			else {
				break _loop50;
			}
			
		} while (true);
		}
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetShoulder() throws ANTLRException, IOException 
{
		Token  shldCL = null;
		Token  shldCR = null;
		
		// Layout is left, optional comma, right, optional comma, then "left" or "right" as the
		// direction.
		match(36);
		match(6);
		shldCL = LT(1);
		match(10);
		saveSetPtLeft(shldCL.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		shldCR = LT(1);
		match(10);
		saveSetPtRight(shldCR.getText());
		switch ( LA(1)) {
		case 30:
		{
			match(30);
			break;
		}
		case 40:
		case 41:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		rVarContSetDirLeftRight();
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetSigmoid() throws ANTLRException, IOException 
{
		Token  sigdCL = null;
		Token  sigdCF = null;
		Token  sigdCR = null;
		
		// Layout is left, flex, right, each optionally followed by a comma, then "up" or "down".
		match(37);
		match(6);
		sigdCL = LT(1);
		match(10);
		saveSetPtLeft(sigdCL.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		sigdCF = LT(1);
		match(10);
		saveSetPtFlex(sigdCF.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		sigdCR = LT(1);
		match(10);
		saveSetPtRight(sigdCR.getText());
		switch ( LA(1)) {
		case 30:
		{
			match(30);
			break;
		}
		case 42:
		case 43:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		rVarContSetDirUpDown();
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetTrapezoid() throws ANTLRException, IOException 
{
		Token  trapC1 = null;
		Token  trapC2 = null;
		Token  trapC3 = null;
		Token  trapC4 = null;
		
		// Four points in left, left core, right core, right order, with an optional comma after
		// each of the first three.
		match(38);
		match(6);
		trapC1 = LT(1);
		match(10);
		saveSetPtLeft(trapC1.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		trapC2 = LT(1);
		match(10);
		saveSetPtLeftCore(trapC2.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		trapC3 = LT(1);
		match(10);
		saveSetPtRightCore(trapC3.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		trapC4 = LT(1);
		match(10);
		saveSetPtRight(trapC4.getText());
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetTriangle() throws ANTLRException, IOException 
{
		Token  trngC1 = null;
		Token  trngC2 = null;
		Token  trngC3 = null;
		
		// Three points in left, center, right order, with optional commas between them.
		match(39);
		match(6);
		trngC1 = LT(1);
		match(10);
		saveSetPtLeft(trngC1.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		trngC2 = LT(1);
		match(10);
		saveSetPtCenter(trngC2.getText());
		switch ( LA(1)) {
		case 10:
		{
			break;
		}
		case 30:
		{
			match(30);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		trngC3 = LT(1);
		match(10);
		saveSetPtRight(trngC3.getText());
		match(7);
		switch ( LA(1)) {
		case 7:
		case 8:
		{
			break;
		}
		case 44:
		case 45:
		{
			rVarContSetComplement();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetBetaWeight() throws ANTLRException, IOException 
{
		Token  betaW = null;
		
		// Only called when a number follows the flex point and its optional comma.
		betaW = LT(1);
		match(10);
		saveSetWeight(betaW.getText());
	}
	
	private final void rVarContSetComplement() throws ANTLRException, IOException 
{
		Token  nameCmp = null;
		// Cleared before the keyword is checked and set again only when saveSetNameComplement
		// runs, so a clause that fails before its name leaves no complement marked.
		mySetComp = false;
		
		// "complement" (44) and "comp" (45) are interchangeable.
		switch ( LA(1)) {
		case 44:
		{
			match(44);
			break;
		}
		case 45:
		{
			match(45);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		nameCmp = LT(1);
		match(8);
		saveSetNameComplement(nameCmp.getText());
		match(7);
	}
	
	private final void rVarContSetDirUpDown() throws ANTLRException, IOException 
{
		
		// "up" saves direction 1 and "down" saves direction 2.
		switch ( LA(1)) {
		case 42:
		{
			match(42);
			saveSetDirection(1);
			break;
		}
		case 43:
		{
			match(43);
			saveSetDirection(2);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarContSetSegPair() throws ANTLRException, IOException 
{
		Token  scalBd = null;
		Token  trutBd = null;
		
		// A pair is two numbers with no separator between them: scalar first, then truth value.
		scalBd = LT(1);
		match(10);
		saveSetScalar(scalBd.getText());
		trutBd = LT(1);
		match(10);
		saveSetTruthValue(trutBd.getText());
		// The count advances only after both values are stored, so it always equals the number of
		// complete pairs.
		myNumberOfSegments++;
	}
	
	private final void rVarContSetDirLeftRight() throws ANTLRException, IOException 
{
		
		// "left" saves direction 3 and "right" saves direction 4, so shoulder codes never collide
		// with the up/down codes.
		switch ( LA(1)) {
		case 40:
		{
			match(40);
			saveSetDirection(3);
			break;
		}
		case 41:
		{
			match(41);
			saveSetDirection(4);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rVarNumbChk() throws ANTLRException, IOException 
{
		Token  numbBd = null;
		
		// Only a single number is accepted as the initial value of a numeric variable.
		numbBd = LT(1);
		match(10);
		saveVariableNumericValue(numbBd.getText());
	}
	
	private final void rVarSymbList() throws ANTLRException, IOException 
{
		
		// Values may be identifiers or numbers, separated by commas or only by spaces.
		rVarSymbValue();
		{
		_loop93:
		do {
			if ((_tokenSet_1.member(LA(1)))) {
				switch ( LA(1)) {
				case 8:
				case 10:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rVarSymbValue();
			}
			else {
				break _loop93;
			}
			
		} while (true);
		}
	}
	
	private final void rVarSymbValue() throws ANTLRException, IOException 
{
		Token  symbS = null;
		Token  symbN = null;
		
		// Numbers are stored by their token text too, so "1" and "1.0" count as different values.
		switch ( LA(1)) {
		case 8:
		{
			symbS = LT(1);
			match(8);
			saveVariableSymbolicValue(symbS.getText());
			break;
		}
		case 10:
		{
			symbN = LT(1);
			match(10);
			saveVariableSymbolicValue(symbN.getText());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rInputVars() throws ANTLRException, IOException 
{
		
		// Four spellings of the input keyword are accepted.
		switch ( LA(1)) {
		case 48:
		{
			match(48);
			break;
		}
		case 49:
		{
			match(49);
			break;
		}
		case 50:
		{
			match(50);
			break;
		}
		case 51:
		{
			match(51);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		// An empty list "()" is allowed; otherwise the list must start with an identifier.
		switch ( LA(1)) {
		case 7:
		{
			break;
		}
		case 8:
		{
			rInputVarList();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(7);
	}
	
	private final void rOutputVars() throws ANTLRException, IOException 
{
		
		// Four spellings of the output keyword are accepted.
		switch ( LA(1)) {
		case 52:
		{
			match(52);
			break;
		}
		case 53:
		{
			match(53);
			break;
		}
		case 54:
		{
			match(54);
			break;
		}
		case 55:
		{
			match(55);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		switch ( LA(1)) {
		case 7:
		{
			break;
		}
		case 8:
		{
			rOutputVarList();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(7);
	}
	
	private final void rInputVarList() throws ANTLRException, IOException 
{
		
		// Names may be separated by commas or only by spaces.
		rInputVarListVal();
		{
		_loop60:
		do {
			if ((LA(1)==8||LA(1)==30)) {
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rInputVarListVal();
			}
			else {
				break _loop60;
			}
			
		} while (true);
		}
	}
	
	private final void rInputVarListVal() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			rInputVarNameChk();
			// Each name is transferred on its own, so in non-stop mode a rejected name is reported
			// and the rest of the list can still be read.
			if (myIoSpecOk&&myRsOk) {xferInputVariableName();}
		}
		catch (FsException fse) {
			// Recovery consumes one token and returns to the list loop in rInputVarList.
			handleException(fse);
		}
	}
	
	private final void rInputVarNameChk() throws ANTLRException, IOException 
{
		Token  iVar = null;
		
		// The flag is set again before each name so one name's state does not carry to the next.
		myIoSpecOk = true;
		iVar = LT(1);
		match(8);
		saveInputVariableName(iVar.getText());
	}
	
	private final void rOutputVarList() throws ANTLRException, IOException 
{
		
		rOutputVarListVal();
		{
		_loop64:
		do {
			if ((LA(1)==8||LA(1)==30)) {
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rOutputVarListVal();
			}
			else {
				break _loop64;
			}
			
		} while (true);
		}
	}
	
	private final void rOutputVarListVal() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			rOutputVarNameChk();
			// Each output name is transferred on its own, as in the input list.
			if (myIoSpecOk&&myRsOk) {xferOutputVariableName();}
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rOutputVarNameChk() throws ANTLRException, IOException 
{
		Token  oVar = null;
		
		myIoSpecOk = true;
		oVar = LT(1);
		match(8);
		saveOutputVariableName(oVar.getText());
	}
	
	private final void rSensors() throws ANTLRException, IOException 
{
		
		// "sensors" and "sensor" are interchangeable.
		switch ( LA(1)) {
		case 56:
		{
			match(56);
			break;
		}
		case 57:
		{
			match(57);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		switch ( LA(1)) {
		case 7:
		{
			break;
		}
		case 8:
		{
			rSensorList();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(7);
	}
	
	private final void rEffectors() throws ANTLRException, IOException 
{
		
		// "effectors" and "effector" are interchangeable.
		switch ( LA(1)) {
		case 58:
		{
			match(58);
			break;
		}
		case 59:
		{
			match(59);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		switch ( LA(1)) {
		case 7:
		{
			break;
		}
		case 8:
		{
			rEffectorList();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(7);
	}
	
	private final void rSensorList() throws ANTLRException, IOException 
{
		
		// Sensor names may be separated by commas or only by spaces.
		rSensorListVal();
		{
		_loop70:
		do {
			if ((LA(1)==8||LA(1)==30)) {
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rSensorListVal();
			}
			else {
				break _loop70;
			}
			
		} while (true);
		}
	}
	
	private final void rSensorListVal() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			rSensorNameChk();
			// One transfer per sensor name; failures are handled per name.
			if (mySenEffOk&&myRsOk) {xferSensorName();}
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rEffectorList() throws ANTLRException, IOException 
{
		
		// Effector names may be separated by commas or only by spaces.
		rEffectorListVal();
		{
		_loop74:
		do {
			if ((LA(1)==8||LA(1)==30)) {
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rEffectorListVal();
			}
			else {
				break _loop74;
			}
			
		} while (true);
		}
	}
	
	private final void rSensorNameChk() throws ANTLRException, IOException 
{
		Token  spVar = null;
		
		// The flag is set again before each sensor name.
		mySenEffOk = true;
		spVar = LT(1);
		match(8);
		saveSensorName(spVar.getText());
	}
	
	private final void rEffectorListVal() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			rEffectorNameChk();
			// One transfer per effector name; failures are handled per name.
			if (mySenEffOk&&myRsOk) {xferEffectorName();}
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rEffectorNameChk() throws ANTLRException, IOException 
{
		Token  epVar = null;
		
		mySenEffOk = true;
		epVar = LT(1);
		match(8);
		saveEffectorName(epVar.getText());
	}
	
	private final void rRuleList() throws ANTLRException, IOException 
{
		
		// Each rule clears the per-rule holding fields before its label is read.
		myRulOk = true;
		resetRulInfo();
		rRuleLabel();
		rRuleType();
	}
	
	private final void rRuleLabel() throws ANTLRException, IOException 
{
		
		// A label is optional but the colon is not, so every rule starts with "name:" or ":".
		switch ( LA(1)) {
		case 8:
		{
			rRuleLabelId();
			break;
		}
		case 61:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(61);
	}
	
	private final void rRuleType() throws ANTLRException, IOException 
{
		
		// After the colon, "if" (type 62) starts a conditional rule and an identifier starts an
		// unconditional one.
		switch ( LA(1)) {
		case 8:
		{
			rRuleTypeUncond();
			break;
		}
		case 62:
		{
			rRuleTypeCond();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleLabelId() throws ANTLRException, IOException 
{
		Token  lbl = null;
		
		lbl = LT(1);
		match(8);
		saveRuleLabel(lbl.getText());
	}
	
	private final void rRuleTypeCond() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			match(62);
			// The rule is created before any antecedent is parsed, so myRuleId is set when
			// xferRulAnt first needs it.
			if (myRulOk) {xferRulCond();}
			rRuleAnt();
			// "then" (type 63) separates the antecedents from the single consequent.
			match(63);
			rRuleCns();
			// The consequent is sent after all antecedents, under the same rule id.
			if (myRulOk&&myRulCnsOk) {xferRulCns();}
		}
		catch (FsException fse) {
			// In non-stop mode, recovery returns to rRules' loop, which continues at the next
			// identifier or colon.
			handleException(fse);
		}
	}
	
	private final void rRuleTypeUncond() throws ANTLRException, IOException 
{
		
		try {      // for error handling
			// An unconditional rule is a single consequent clause with no "if" part.
			rRuleCns();
			if (myRulOk&&myRulCnsOk) {xferRulUncond();}
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rRuleAnt() throws ANTLRException, IOException 
{
		
		// Antecedents are joined by "and" (type 64); each one is transferred as soon as it is
		// parsed.
		rRuleAnt2();
		{
		_loop21:
		do {
			if ((LA(1)==64)) {
				match(64);
				rRuleAnt2();
			}
			else {
				break _loop21;
			}
			
		} while (true);
		}
	}
	
	private final void rRuleCns() throws ANTLRException, IOException 
{
		
		// The consequent does not call resetAntInfo, so fields that its own clause does not set
		// keep their values from before.
		myRulCnsOk = true;
		rRuleClauseLhs();
		rRuleCnsAsgn();
	}
	
	private final void rRuleAnt2() throws ANTLRException, IOException 
{
		
		myRulAntOk = true;
		// This reset happens outside the try, so even a clause that fails starts from cleared
		// fields.
		resetAntInfo();
		
		try {      // for error handling
			rRuleClauseLhs();
			rRuleAntOp();
			// Sends this antecedent under the rule id created by xferRulCond.
			if (myRulOk&&myRulAntOk) {xferRulAnt();}
		}
		catch (FsException fse) {
			handleException(fse);
		}
	}
	
	private final void rRuleClauseLhs() throws ANTLRException, IOException 
{
		Token  vLHS = null;
		
		vLHS = LT(1);
		match(8);
		saveRuleVarLhs(vLHS.getText());
	}
	
	private final void rRuleAntOp() throws ANTLRException, IOException 
{
		
		myAntOrIndex = 0;
		// Dispatches on the operator: "is" 65, "=" 67, the two not-equal tokens 68 and 69, and the
		// comparisons 70 to 73.
		switch ( LA(1)) {
		case 65:
		{
			rRuleAntOpIs();
			break;
		}
		case 67:
		{
			rRuleAntOpEq();
			break;
		}
		case 68:
		case 69:
		{
			rRuleAntOpNeq();
			break;
		}
		case 70:
		case 71:
		case 72:
		case 73:
		{
			rRuleAntOpOther();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleAntOpIs() throws ANTLRException, IOException 
{
		
		match(65);
		// Values after "is" may be separated by commas, by "or" (type 66) or by nothing, and each
		// value may carry its own hedges.
		saveRuleOperator(6);
		rRuleAntOpIsList();
		{
		_loop34:
		do {
			if ((_tokenSet_2.member(LA(1)))) {
				switch ( LA(1)) {
				case 8:
				case 76:
				case 77:
				case 78:
				case 79:
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 86:
				case 87:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				case 66:
				{
					match(66);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rRuleAntOpIsList();
			}
			else {
				break _loop34;
			}
			
		} while (true);
		}
	}
	
	private final void rRuleAntOpEq() throws ANTLRException, IOException 
{
		
		match(67);
		saveRuleOperator(3);
		// Equality takes a boolean literal, or one or more identifiers or numbers. A bracketed
		// weight may follow before "then" or "and".
		rRuleAntOpEq2();
		switch ( LA(1)) {
		case 63:
		case 64:
		{
			break;
		}
		case 74:
		{
			rRuleAntWeight();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleAntOpNeq() throws ANTLRException, IOException 
{
		
		switch ( LA(1)) {
		case 68:
		{
			match(68);
			break;
		}
		case 69:
		{
			match(69);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Both not-equal tokens save the same code 9.
		saveRuleOperator(9);
		rRuleClauseVal();
		switch ( LA(1)) {
		case 63:
		case 64:
		{
			break;
		}
		case 74:
		{
			rRuleAntWeight();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleAntOpOther() throws ANTLRException, IOException 
{
		
		// Comparison operators take a single identifier or number, not a boolean and not a list.
		rRuleAntOpOtherOp();
		rRuleClauseValTok();
		switch ( LA(1)) {
		case 63:
		case 64:
		{
			break;
		}
		case 74:
		{
			rRuleAntWeight();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleAntOpIsList() throws ANTLRException, IOException 
{
		Token  ssVal = null;
		// Clears the previous entry's value before this entry's hedges and set name are read.
		resetClauseInfo();
		
		switch ( LA(1)) {
		case 8:
		{
			break;
		}
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
		{
			rRuleHedgeList();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		ssVal = LT(1);
		match(8);
		// Value type 4 marks the identifier as a fuzzy set name.
		saveRuleValue(4,ssVal.getText());
	}
	
	private final void rRuleHedgeList() throws ANTLRException, IOException 
{
		
		// Hedges are cleared at the start of each list, so one clause's hedges do not join the
		// next clause's.
		resetHedgeInfo();
		rRuleHedgeListVal();
		{
		_loop43:
		do {
			// Hedges may be separated by commas or only by spaces.
			if ((_tokenSet_3.member(LA(1)))) {
				switch ( LA(1)) {
				case 30:
				{
					match(30);
					break;
				}
				case 76:
				case 77:
				case 78:
				case 79:
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 86:
				case 87:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rRuleHedgeListVal();
			}
			else {
				break _loop43;
			}
			
		} while (true);
		}
	}
	
	private final void rRuleAntOpEq2() throws ANTLRException, IOException 
{
		
		// The first token picks between a value list (identifier or number) and a boolean literal.
		switch ( LA(1)) {
		case 8:
		case 10:
		{
			rRuleAntOpEqList();
			break;
		}
		case 23:
		case 24:
		{
			rRuleClauseValBool();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleAntWeight() throws ANTLRException, IOException 
{
		Token  antWgt = null;
		
		// The weight is written as a left bracket, a number and a right bracket (types 74, 10 and
		// 75).
		match(74);
		antWgt = LT(1);
		match(10);
		saveRuleAntecedentWeight(antWgt.getText());
		match(75);
	}
	
	private final void rRuleClauseValBool() throws ANTLRException, IOException 
{
		
		switch ( LA(1)) {
		case 23:
		{
			match(23);
			// The stored value is the fixed text "False" or "True", not the token's own text.
			saveRuleValue(1,"False");
			break;
		}
		case 24:
		{
			match(24);
			saveRuleValue(1,"True");
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleAntOpEqList() throws ANTLRException, IOException 
{
		
		// The first value is required; further values follow while LA(1) is in _tokenSet_4.
		rRuleAntOpEqVal();
		{
		_loop38:
		do {
			if ((_tokenSet_4.member(LA(1)))) {
				switch ( LA(1)) {
				case 8:
				case 10:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				case 66:
				{
					match(66);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rRuleAntOpEqVal();
			}
			else {
				break _loop38;
			}
			
		} while (true);
		}
	}
	
	private final void rRuleAntOpEqVal() throws ANTLRException, IOException 
{
		
		resetClauseInfo();
		// Each entry clears the value fields first, so the stored value and type are always this
		// entry's.
		rRuleClauseValTok();
	}
	
	private final void rRuleClauseValTok() throws ANTLRException, IOException 
{
		Token  ssVal = null;
		Token  sbVal = null;
		
		// An identifier is stored with value type 2 and a number with value type 3.
		switch ( LA(1)) {
		case 8:
		{
			ssVal = LT(1);
			match(8);
			saveRuleValue(2,ssVal.getText());
			{
			// A left parenthesis right after the identifier makes it a ruleset call. Any of the
			// listed follow tokens ends the value as a plain identifier.
			switch ( LA(1)) {
			case 6:
			{
				rRuleCall();
				break;
			}
			case 7:
			case 8:
			case 10:
			case 30:
			case 61:
			case 63:
			case 64:
			case 66:
			case 74:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			break;
		}
		case 10:
		{
			sbVal = LT(1);
			match(10);
			saveRuleValue(3,sbVal.getText());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	/**
	 * Used by not-equal antecedents and "=" consequents, which accept either a token value or a
	 * boolean.
	 */
	private final void rRuleClauseVal() throws ANTLRException, IOException 
{
		
		switch ( LA(1)) {
		case 8:
		case 10:
		{
			rRuleClauseValTok();
			break;
		}
		case 23:
		case 24:
		{
			rRuleClauseValBool();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleAntOpOtherOp() throws ANTLRException, IOException 
{
		
		// TokGt saves 4, TokGtEq saves 5, TokLt saves 7 and TokLtEq saves 8.
		switch ( LA(1)) {
		case 70:
		{
			match(70);
			saveRuleOperator(4);
			break;
		}
		case 71:
		{
			match(71);
			saveRuleOperator(5);
			break;
		}
		case 72:
		{
			match(72);
			saveRuleOperator(7);
			break;
		}
		case 73:
		{
			match(73);
			saveRuleOperator(8);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleCnsAsgn() throws ANTLRException, IOException 
{
		
		// A consequent uses "is" (set name with hedges) or "=" (a plain value).
		switch ( LA(1)) {
		case 65:
		{
			rRuleCnsAsgnIs();
			break;
		}
		case 67:
		{
			rRuleCnsAsgnEq();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	private final void rRuleCnsAsgnIs() throws ANTLRException, IOException 
{
		Token  ssVal = null;
		// Hedges are cleared first so that the consequent does not pick up hedges from an earlier
		// clause.
		resetHedgeInfo();
		
		match(65);
		// Code 2 sets an "is" consequent apart from the "is" antecedent, which uses 6.
		saveRuleOperator(2);
		switch ( LA(1)) {
		case 8:
		{
			break;
		}
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
		{
			rRuleHedgeList();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		ssVal = LT(1);
		match(8);
		saveRuleValue(4,ssVal.getText());
	}
	
	private final void rRuleCnsAsgnEq() throws ANTLRException, IOException 
{
		
		match(67);
		// Assignment with "=" takes a boolean, identifier, number or ruleset call, but no hedges.
		saveRuleOperator(1);
		rRuleClauseVal();
	}
	
	private final void rRuleCall() throws ANTLRException, IOException 
{
		
		match(6);
		// Changes the value type from 2 to 5, keeping the identifier text saved by
		// rRuleClauseValTok as the value.
		myRuleValType = 5;
		switch ( LA(1)) {
		case 7:
		{
			break;
		}
		case 8:
		{
			// Parameters are identifiers, separated by commas or only by spaces.
			rRuleCallParmList();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(7);
	}
	
	private final void rRuleCallParmList() throws ANTLRException, IOException 
{
		
		// The list is emptied before the first parameter so that the call's vector holds only its
		// own identifiers.
		resetParmList();
		rRuleCallParmListVal();
		{
		_loop48:
		do {
			if ((LA(1)==8||LA(1)==30)) {
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 30:
				{
					match(30);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rRuleCallParmListVal();
			}
			else {
				break _loop48;
			}
			
		} while (true);
		}
	}
	
	private final void rRuleCallParmListVal() throws ANTLRException, IOException 
{
		Token  parmTok = null;
		
		parmTok = LT(1);
		match(8);
		// Each parameter is kept as its identifier text.
		saveRuleParm(parmTok.getText());
	}
	
	private final void rRuleHedgeListVal() throws ANTLRException, IOException 
{
		
		// Hedge keywords map to letters: about A, above O, below B, closeto C, extremely E,
		// generally G, invicinityof I, not N, positively P, slightly S, somewhat M, very V.
		switch ( LA(1)) {
		case 76:
		{
			match(76);
			saveRuleHedge('A');
			break;
		}
		case 77:
		{
			match(77);
			saveRuleHedge('O');
			break;
		}
		case 78:
		{
			match(78);
			saveRuleHedge('B');
			break;
		}
		case 79:
		{
			match(79);
			saveRuleHedge('C');
			break;
		}
		case 80:
		{
			match(80);
			saveRuleHedge('E');
			break;
		}
		case 81:
		{
			match(81);
			saveRuleHedge('G');
			break;
		}
		case 82:
		{
			match(82);
			saveRuleHedge('I');
			break;
		}
		case 83:
		{
			match(83);
			saveRuleHedge('N');
			break;
		}
		case 84:
		{
			match(84);
			saveRuleHedge('P');
			break;
		}
		case 85:
		{
			match(85);
			saveRuleHedge('S');
			break;
		}
		case 86:
		{
			match(86);
			saveRuleHedge('M');
			break;
		}
		case 87:
		{
			match(87);
			saveRuleHedge('V');
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	
	/**
	 * Index equals token type number, so type 6 is "left parenthesis"; the constructors install
	 * this table as tokenNames.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"\"rulebase\"",
		"\"ruleset\"",
		"left parenthesis",
		"right parenthesis",
		"an identifier name",
		"\"alphacut\"",
		"a fuzzy number",
		"\"correlationmethod\"",
		"\"product\"",
		"\"minimum\"",
		"\"defuzzifymethod\"",
		"\"centroid\"",
		"\"maxheight\"",
		"\"inferencemethod\"",
		"\"fuzzyadd\"",
		"\"minmax\"",
		"\"productor\"",
		"\"variables\"",
		"\"boolean\"",
		"\"false\"",
		"\"true\"",
		"\"continuous\"",
		"\"setdefinitions\"",
		"\"setdefs\"",
		"\"setdef\"",
		"\"to\"",
		"comma",
		"\"beta\"",
		"\"gaussian\"",
		"\"linear\"",
		"\"pi\"",
		"\"segments\"",
		"\"shoulder\"",
		"\"sigmoid\"",
		"\"trapezoid\"",
		"\"triangle\"",
		"\"left\"",
		"\"right\"",
		"\"up\"",
		"\"down\"",
		"\"complement\"",
		"\"comp\"",
		"\"numeric\"",
		"\"symbolic\"",
		"\"inputvariables\"",
		"\"inputvars\"",
		"\"inputvar\"",
		"\"input\"",
		"\"outputvariables\"",
		"\"outputvars\"",
		"\"outputvar\"",
		"\"output\"",
		"\"sensors\"",
		"\"sensor\"",
		"\"effectors\"",
		"\"effector\"",
		"\"rules\"",
		"colon",
		"\"if\"",
		"\"then\"",
		"\"and\"",
		"\"is\"",
		"\"or\"",
		"equal sign",
		" not equal sign",
		" not equal sign",
		"TokGt",
		"TokGtEq",
		"TokLt",
		"TokLtEq",
		"left bracket",
		"right bracket",
		"\"about\"",
		"\"above\"",
		"\"below\"",
		"\"closeto\"",
		"\"extremely\"",
		"\"generally\"",
		"\"invicinityof\"",
		"\"not\"",
		"\"positively\"",
		"\"slightly\"",
		"\"somewhat\"",
		"\"very\"",
		"WS",
		"SL_COMMENTJ",
		"SL_COMMENTL",
		"TokInt"
	};
	
	/**
	 * Each set marks token types by bit position and is tested with LA(1); _tokenSet_0 decides
	 * whether the options loop in parseRuleSetInput takes another pass.
	 */
	private static final long[] _tokenSet_0_data_ = { 150016L, 0L };
	public static final BitSet _tokenSet_0 = new BitSet(_tokenSet_0_data_);
	/**
	 * Tested by rVarSymbList to decide whether another symbolic value follows.
	 */
	private static final long[] _tokenSet_1_data_ = { 1073743104L, 0L };
	public static final BitSet _tokenSet_1 = new BitSet(_tokenSet_1_data_);
	/**
	 * Tested by rRuleAntOpIs to decide whether another "is" value follows.
	 */
	private static final long[] _tokenSet_2_data_ = { 1073742080L, 16773124L, 0L, 0L };
	public static final BitSet _tokenSet_2 = new BitSet(_tokenSet_2_data_);
	/**
	 * Tested by rRuleHedgeList to decide whether another hedge follows.
	 */
	private static final long[] _tokenSet_3_data_ = { 1073741824L, 16773120L, 0L, 0L };
	public static final BitSet _tokenSet_3 = new BitSet(_tokenSet_3_data_);
	/**
	 * Tested by rRuleAntOpEqList to decide whether another equality value follows.
	 */
	private static final long[] _tokenSet_4_data_ = { 1073743104L, 4L, 0L, 0L };
	public static final BitSet _tokenSet_4 = new BitSet(_tokenSet_4_data_);
	
	}
