package com.ibm.able.beans.rules;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ANTLRException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.collections.impl.BitSet;

import com.ibm.able.Able;
import com.ibm.able.beans.AbleAtom;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleSensorManager;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Generated-style LL(k) parser for the Able rule language. Parsed values pass through "work
 * registers" (save* methods) and are then written into the target AbleRuleSet (xfer* methods).
 */
public class AbleParParser extends LLkParser       implements AbleParTokenTypes {

	AbleRuleSet myRuleSet=null;
	AbleParTrace myTracer=null;
	boolean myStopOnAbleParException=false;

	////////////////////////////////////////////////////
	//
	// WORK REGISTERS FOR RULESET INFORMATION
	//
	String myRuleSetName="";
	int myInferenceMethod;

	////////////////////////////////////////////////////
	//
	// WORK REGISTERS FOR VARIABLE DEFINITIONS
	//
	String myVariableName;
	boolean myVariableBooleanValue;
	double myVariableContinuousLo;
	double myVariableContinuousHi;
	double myVariableNumericValue;
	Hashtable myVariableSymbolicValue;
	String myGoalVariableName;
	String myEffectorName;
	String mySensorName;

	////////////////////////////////////////////////////
	//
	// WORK REGISTERS FOR RULES
	//
	double myRuleAntWeight;
	Integer myRuleId;
	String myRuleLabel;
	String myRuleOp;
	String myRuleVal;
	String myRuleValType;
	String myRuleVarLhs;
	Vector myRuleParms=new Vector();
	Vector myAntClauses=new Vector();
	double myRulePriority;
	AbleConsequentClause myCnsClause=null;

	////////////////////////////////////////////////////
	//
	// OTHER WORK AREAS
	//
	int myAntOrIndex;

	////////////////////////////////////////////////////
	//
	// CORRECTNESS FLAGS
	//
	boolean mySenEffOk =  true;
	boolean myIoSpecOk =  true;
	boolean myOptionOk =  true;
	boolean myRsOk     =  true;
	boolean myRulOk    =  true;
	boolean myRulAntOk =  true;
	boolean myRulCnsOk =  true;
	boolean mySetOk    =  true;
	boolean mySetComp  = false;
	boolean myVarOk    =  true;

	////////////////////////////////////////////////////
	//
	// CLASS CONSTRUCTOR
	//
	protected AbleParParser(TokenBuffer tokenBuf, int k) {
		// The tokenNames array lets ANTLR error messages show readable token names.
		super(tokenBuf,k);
		tokenNames = _tokenNames;
	}

	public AbleParParser(TokenBuffer tokenBuf) {
		// The default lookahead is two tokens.
		this(tokenBuf,2);
	}

	////////////////////////////////////////////////////
	//
	// CLASS CONSTRUCTOR
	//
	protected AbleParParser(TokenStream lexer, int k) {
		super(lexer,k);
		tokenNames = _tokenNames;
	}

	public AbleParParser(TokenStream lexer) {
		this(lexer,2);
	}

	////////////////////////////////////////////////////
	//
	// CENTRAL EXCEPTION HANDLER
	//
	// Called whenever an Able-specific parser exception occurs.
	// The error is reported; then either an ANTLRException is thrown
	// (if the parser is set to stop) or the current token is skipped
	// and parsing continues.
	//
	private void handleException(AbleParException axxx) throws ANTLRException, IOException {
		// LT(0) is the most recently matched token, so the line and text point at where the error
		// was found.
		int lineNo = LT(0).getLine();
		String tokTxt = LT(0).getText();

		// Report the exception...
		reportException(lineNo,tokTxt,axxx);
		
		// Special processing - stop this parser ??
		if (isStopOnAbleParException()) {
		   throw new ANTLRException(formatExceptionText(true,lineNo,tokTxt,axxx));	
		} else {
			// Keep going!
			consume();
		}
	}
	
	////////////////////////////////////////////////////
	//
	//
	// Report the parser exception if possible.
	//
	private void reportException(int lineNo, String tokTxt, AbleParException axxx) {
		if (isTraceActive()) {
			logTrace(formatExceptionText(false,lineNo,tokTxt,axxx));
		} else {
			// When stopping, nothing is printed here because the thrown ANTLRException carries
			// the same text.
			if (!isStopOnAbleParException() ) {
				System.out.println("++Able PARSE: Tracing not active, logging critical error to console...");	
				System.out.println("++Able PARSE: Caught AbleParException at line <"+lineNo+"> on token <"+tokTxt+">.");
				System.out.println("   "+axxx);
			}	
		}
	}

	////////////////////////////////////////////////////
	//
	//
	// Format exception text.
	//
	private String formatExceptionText(boolean alwaysReport,int lineNo, String tokTxt, AbleParException axxx) {
		String s="";
		
		// The prefix is added only for the thrown text. logTrace already adds the same prefix to
		// traced text.
		if (alwaysReport) {
			s+=	"++Able PARSE: ";	
		}
		s+="Caught AbleParException at line <"+lineNo+"> on token <"+tokTxt+">.  ";
		s+="Full exception text: "+axxx.getFullText();
		return s;
	}

	////////////////////////////////////////////////////
	//
	//
	// Pass trace active indicator down to the tracer.
	//
	public void setTraceActive(boolean traceOnOff) {
 		// This does nothing until parseRuleSetInput has supplied a tracer.
 		if (myTracer!=null) {
			myTracer.setActive(traceOnOff);
		}
	}
	
	////////////////////////////////////////////////////
	//
	// Get trace active indicator.
	//
	public boolean isTraceActive() {
		// With no tracer, tracing counts as inactive, so every logTrace call is skipped.
		if (myTracer==null) {
			return false;	
		} else {
			return myTracer.isActive();	
		}
	}

	////////////////////////////////////////////////////
	//
	//
	// Central service for tracing messages to the log.
	//
	private void logTrace(String trace) {
		if (isTraceActive()) {	
			myTracer.logTrace("++Able PARSE: "+trace);	
		}
	}
	
	////////////////////////////////////////////////////
	//
	//
	// Set parser's trip switch... stop if AbleParException caught.
	//
	public void setStopOnAbleParException(boolean onOff) {
		myStopOnAbleParException = onOff;	
	}
	
	////////////////////////////////////////////////////
	//
	//
	// Get parser's trip switch.
	//
	public boolean isStopOnAbleParException() {
		return myStopOnAbleParException;	
	}

	////////////////////////////////////////////////////
	//
	// Called to save text into ruleSetName register.
	//
	private void saveRuleSetName(String txt) {
		myRuleSetName=txt;
		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9000,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer RuleSet Name to object.
	//
	private void xferRuleSetName() throws RemoteException {
		myRuleSet.setName(myRuleSetName);
	}

	////////////////////////////////////////////////////
	//
	// Transfer conditional rule to RuleSet.
	//
	private void xferRulCond() throws AbleParException {
		myRuleSet.makeConditionalRule(myRuleLabel, myAntClauses, myCnsClause, myRulePriority);
	}

	////////////////////////////////////////////////////
	//
	// Called to save inference method into
	// rulebase options register.
	//
	private void saveInferenceMethod(int methodVal) {
		myInferenceMethod=methodVal;

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9004,new Object[] {String.valueOf(methodVal)} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer selected inference method to ruleset.
	//
	// Exceptions: AbleParException
	//
	private void xferInferenceMethod() throws AbleParException {
		this.myRuleSet.setMode(myInferenceMethod);
	}

	////////////////////////////////////////////////////
	//
	// Called to save variable name into
	// variable name register.
	//
	private void saveVariableName(String txt) {
		myVariableName=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9005,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Called to save boolean variable value into
	// variable value register.
	//
	private void saveVariableBooleanValue(boolean booleanValue) {
		myVariableBooleanValue = booleanValue;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9006,new Object[] {String.valueOf(booleanValue)} ));
		}
	}


	////////////////////////////////////////////////////
	//
	// Transfer Boolean Variable to the ruleset variable registry.
	//
	private void xferVarBoolean() throws AbleParException {
		myRuleSet.makeBooleanVariable(myVariableName, myVariableBooleanValue);
	}

	////////////////////////////////////////////////////
	//
	// Called to save variable's continuous range low value into
	// variable value register.
	//
	private void saveVariableContinuousLo(String value) {
		// Double.valueOf throws the unchecked NumberFormatException for text it cannot parse. No
		// handler in this class catches it, so it propagates out of the parser.
		myVariableContinuousLo = Double.valueOf(value).doubleValue();

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9007,new Object[] {value} ));
		}
	}


	////////////////////////////////////////////////////
	//
	// Called to save variable's continuous range hi value into
	// variable value register.
	//
	private void saveVariableContinuousHi(String txt) {
		myVariableContinuousHi = Double.valueOf(txt).doubleValue();

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9008,new Object[] {txt} ));
		}
	}


	////////////////////////////////////////////////////
	//
	// Transfer Continuous Variable to the ruleset variable registry.
	//
	private void xferVarContinuous() throws AbleParException {
		myRuleSet.makeContinuousVariable(myVariableName, myVariableContinuousLo, myVariableContinuousHi);
	}

	////////////////////////////////////////////////////
	//
	// Called to save numeric variable value into
	// variable value register.
	//
	private void saveVariableNumericValue(String value) {
		myVariableNumericValue = Double.valueOf(value).doubleValue();

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9022,new Object[] {value} ));
		}
	}


	////////////////////////////////////////////////////
	//
	// Transfer Numeric Variable to the ruleset variable registry.
	//
	private void xferVarNumeric() throws AbleParException {
		myRuleSet.makeDiscreteVariable(myVariableName, myVariableNumericValue);
	}

	////////////////////////////////////////////////////
	//
	// Called to save a discrete symbolic value into the variable
	// value register.
	//
	private void saveVariableSymbolicValue(String value) {
		// Duplicate symbols are ignored and only traced, so each value is stored once, with itself
		// as the key. This requires myVariableSymbolicValue to be non-null, as set by resetVarInfo
		// and rVarSymb.
		if (!myVariableSymbolicValue.containsKey(value)) {
			myVariableSymbolicValue.put(value,value);

			if (isTraceActive()) {	
				logTrace(Able.NlsMsg(9023,new Object[] {value} ));
			}
		} else {
			if (isTraceActive()) {	
				logTrace(Able.NlsMsg(9024,new Object[] {value} ));
			}
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer Symbolic Variable to the ruleset variable registry.
	//
	private void xferVarSymbolic() throws AbleParException {
		myRuleSet.makeCategoricalVariable(myVariableName, myVariableSymbolicValue);
	}

	////////////////////////////////////////////////////
	//
	// Called to save goal variable name
	// in variable name register.
	//
	private void saveGoalVariableName(String txt) {
		myGoalVariableName=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9025,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer goal variable name to the ruleset registry.
	//
	private void xferGoalVariableName() throws AbleParException {
		myRuleSet.setGoalVariableName(myGoalVariableName);
	}

	////////////////////////////////////////////////////
	//
	// Called to save input variable name
	// in variable name register.
	//
	private void saveInputVariableName(String txt) {
		myVariableName=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9025,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer input variable name to the ruleset registry.
	//
	private void xferInputVariableName() throws AbleParException {
		myRuleSet.addVariableToInputSequence(myVariableName);
	}

	////////////////////////////////////////////////////
	//
	// Called to save output variable name
	// in variable name register.
	//
	private void saveOutputVariableName(String txt) {
		myVariableName=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9026,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer output variable name to the ruleset registry.
	//
	private void xferOutputVariableName() throws AbleParException {
		myRuleSet.addVariableToOutputSequence(myVariableName);
	}

	////////////////////////////////////////////////////
	//
	// Called to save Effector name
	// in effector name register.
	//
	private void saveEffectorName(String txt) {
		myEffectorName=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9033,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer effector name to RuleSet.
	//
	private void xferEffectorName() throws AbleParException {
		myRuleSet.defineEffector(myEffectorName);
	}

	////////////////////////////////////////////////////
	//
	// Called to save Sensor name
	// in sensor name register.
	//
	private void saveSensorName(String txt) {
		mySensorName=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9034,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Transfer sensor name to RuleSet.
	//
	private void xferSensorName() throws AbleParException {
		myRuleSet.defineSensor(mySensorName);
	}


	////////////////////////////////////////////////////
	//
	// Called to save Rule Label
	// in rule label register.
	//
	private void saveRuleLabel(String txt) {
		myRuleLabel=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9028,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Called to save Rule Label's Priority Value
	// in rule label register.
	//
	private void saveRulePriority(String txt) {
		myRulePriority=Double.valueOf(txt).doubleValue();

		if (isTraceActive()) {	
			logTrace("Parsed rule priority <"+txt+">.");
		}
	}

	////////////////////////////////////////////////////
	//
	// Called to save Rule Variable Lhs Symbol
	// in rule label register.
	//
	private void saveRuleVarLhs(String txt) {
		myRuleVarLhs=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9029,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Called to save Rule Operator Symbol
	// in rule operators register.
	//
	private void saveRuleOperator(String txt) {
		myRuleOp=txt;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9030,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Called to save Rhs Symbol/Value and Type
	// in rule label register.
	//
	private void saveRuleValue(String valueType, String valueName) {
		myRuleVal = valueName;
		myRuleValType = valueType;	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9031,new Object[] {valueName,valueType} ));
		}
	}
	
	////////////////////////////////////////////////////
	//
	// Called to save Rule Antecedent Weight Value
	//
	private void saveRuleAntecedentWeight(String txt) {
		myRuleAntWeight=Double.valueOf(txt).doubleValue();

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9032,new Object[] {txt} ));
		}
	}

	////////////////////////////////////////////////////
	//
	// Called to save an effector or sensor rule parameter value
	// in a vector of case-sensitive string values.
	//
	private void saveRuleParm(String txt) {
		myRuleParms.addElement(txt);	

		if (isTraceActive()) {	
			logTrace(Able.NlsMsg(9035,new Object[] {txt} ));
		}
	}
  

	////////////////////////////////////////////////////
	//
	// Transfer unconditional rule to RuleSet.
	//
	private void xferRulUncond() throws AbleParException {
		// Assertion rule: the left-hand side must already be a declared variable. The right-hand
		// side can be a variable name, a literal, or a sensor call.
		AbleAtom cnsLhs = (AbleAtom)myRuleSet.getMemoryItem(myRuleVarLhs);
		AbleAtom cnsRhs = null;

		if (cnsLhs == null) {
			throw new AbleParException("AbleParParser.xferRulUncond()", "Lhs <" + myRuleVarLhs + "> is not a known variable." );
		}

		// Both Name branches compare myRuleValType by identity with "Name". This works only
		// because the value is set from that string literal in rRuleClauseValTok, so any other
		// source of the text would not match here.
		if (myRuleValType == "Name") {
			// Lookup existing rhs variable - may not exist yet
			cnsRhs = (AbleAtom)myRuleSet.getMemoryItem(myRuleVal);
	
			// An unknown right-hand name is not an error. It becomes an atom whose name and value
			// are both the text.
			if (cnsRhs == null) {
				// Rhs is unknown - that's OK, create the default
				cnsRhs = new AbleAtom(myRuleVal, myRuleVal);
			}
	
			// Build the consequent clause.
			myCnsClause = new AbleConsequentClause(cnsLhs, cnsRhs);
		} else
		if ( (myRuleValType.equals("Boolean" )) || (myRuleValType.equals("Number")) ) {
			// No need to lookup - always a discrete assertion
			cnsRhs = new AbleAtom(myRuleVal, myRuleVal);
	
			// Build the consequent clause.
			myCnsClause = new AbleConsequentClause(cnsLhs, cnsRhs);
		} else
		if (myRuleValType.equals("CallName")) {
			// We have to call some sensor- is the name valid?
			if (myRuleSet.sensorNameIsUnused(myRuleVal)) {
				// A call in an assertion rule must name a sensor defined earlier. The grammar
				// parses the sensors section before the rules section, so every declared sensor is
				// already registered when this runs.
				throw new AbleParException("AbleParParser.xferRulUncond()", "Sensor <" + myRuleVal + "> is not a known sensor." );
			}

			// Sensor name OK, create the function call consequent
			// -- add call parms if necessary
			Object [] cnsParmList = new Object[ myRuleParms.size() ];
			// The parameters are copied into an array so the clause does not share the myRuleParms
			// vector, which later clauses clear and refill.
			for (int j = 0; j < myRuleParms.size(); j++) {
				cnsParmList[j] = myRuleParms.elementAt(j);
			}

			myCnsClause = new AbleConsequentClause(cnsLhs, (AbleSensorManager)myRuleSet, myRuleVal, cnsParmList );
		} else {
			throw new AbleParException("AbleParParser.xferRulUncond()", "Rhs: Unknown data type for consequent rhs: <"+myRuleVal+"> " );
		}

		// All consequent clauses are ready - add the rule.
		myRuleSet.makeAssertionRule(myRuleLabel, myCnsClause, myRulePriority);
	}


	////////////////////////////////////////////////////
	//
	// Transfer rule's antecedent clause to the antecedent list.
	private void xferRulAnt() throws AbleParException {
		// The operator saved by saveRuleOperator ("=", "!=", ">", ">=", "<", "<=") becomes the
		// clause condition.
		AbleAtom antLhs  = (AbleAtom)myRuleSet.getMemoryItem(myRuleVarLhs);
		AbleRuleCondition antParm = new AbleRuleCondition(myRuleOp);
		AbleAtom antRhs  = null;
		AbleClause antClause=null;

		if (antLhs == null) {
			throw new AbleParException("AbleParParser.xferRulAnt()", "Lhs <" + myRuleVarLhs + "> is not a known variable." );
		}

		if (myRuleValType == "Name") {
			// Lookup existing rhs variable - may not exist yet
			antRhs = (AbleAtom)myRuleSet.getMemoryItem(myRuleVal);

			if (antRhs == null) {
				// Rhs is unknown - that's OK, create the default
				antRhs = new AbleAtom(myRuleVal, myRuleVal);
			}

			// Add fully eval'd condition to clause.
			antClause = new AbleClause(antLhs, antParm, antRhs);
		} else
		if ( (myRuleValType.equals("Boolean" )) || (myRuleValType.equals("Number")) ) {
			// No need to lookup - always a discrete assertion
			antRhs = new AbleAtom(myRuleVal, myRuleVal);

			// Add fully eval'd Boolean or Number condition to clause.
			antClause = new AbleClause(antLhs, antParm, antRhs);
		} else {
			// We have to call some sensor.

			// Add call parm list and call condition to clause.
			Object [] antParmList = new Object[ myRuleParms.size() ];
			for (int j = 0; j < myRuleParms.size(); j++) {
				antParmList[j] = myRuleParms.elementAt(j);
			}

			antClause = new AbleClause(antLhs,antParm, myRuleSet, myRuleVal, antParmList );
		}

		// The weight defaults to 1 through resetAntInfo unless the clause ends with [weight].
		antClause.setClauseWeight(myRuleAntWeight);

		// Antecedent clause is ready - add it to the "and" clause list
		myAntClauses.addElement(antClause);

	}


	////////////////////////////////////////////////////
	//
	// Build the rule's consequent clause.
	//
	private  void xferRulCns() throws AbleParException {
		AbleAtom cnsLhs = (AbleAtom)myRuleSet.getMemoryItem(myRuleVarLhs);
		AbleAtom cnsRhs = null;

		if (cnsLhs == null) {
			throw new AbleParException("AbleParParser.xferRulCns()", "Lhs <" + myRuleVarLhs + "> is not a known variable." );
		}

		if (myRuleValType == "Name") {
			// Lookup existing rhs variable - may not exist yet
			cnsRhs = (AbleAtom)myRuleSet.getMemoryItem(myRuleVal);

			if (cnsRhs == null) {
				// Rhs is unknown - that's OK, create the default
				cnsRhs = new AbleAtom(myRuleVal, myRuleVal);
			}

			// Build the consequent clause.
			myCnsClause = new AbleConsequentClause(cnsLhs, cnsRhs);
		} else
		if ( (myRuleValType.equals("Boolean" )) || (myRuleValType.equals("Number")) ) {
			// No need to lookup - always a discrete assertion
			cnsRhs = new AbleAtom(myRuleVal, myRuleVal);

			// Build the consequent clause.
			myCnsClause = new AbleConsequentClause(cnsLhs, cnsRhs);
		} else
		if (myRuleValType.equals("CallName")) {
			// We have to call some effector- is the name valid?
			if (myRuleSet.effectorNameIsUnused(myRuleVal)) {
				// A call in a consequent must name an effector already defined in the effectors
				// section, which is parsed before the rules.
				throw new AbleParException("AbleParParser.xferRulCns()", "Effector <" + myRuleVal + "> is not a known effector." );
			}

			// Effector name OK, create the function call consequent
			// -- add consequent call parms if necessary
			Object [] cnsParmList = new Object[ myRuleParms.size() ];
			for (int j = 0; j < myRuleParms.size(); j++) {
				cnsParmList[j] = myRuleParms.elementAt(j);
			}

			myCnsClause = new AbleConsequentClause(cnsLhs, (AbleEffectorManager)myRuleSet, myRuleVal, cnsParmList );
		} else {
			throw new AbleParException("AbleParParser.xferRulCns()", "Rhs: Unknown data type for consequent rhs: <"+myRuleVal+"> " );
		}
	}

	////////////////////////////////////////////////////
	//
	// Reset the work registers before parsing a new section
	// of the ruleset.
	//
	private void resetOptInfo() {
		// Reset values for ruleset options
		myInferenceMethod = 0;
	}

	private void resetVarInfo() {
		// Reset values for parsing variable definitions
		myVariableName = "";
		myVariableBooleanValue=false;
		myVariableContinuousLo=0;
		myVariableContinuousHi=0;
		myVariableNumericValue=0;
		myVariableSymbolicValue=new Hashtable();
	}

	private void resetRulInfo() {
		// Reset values for parsing ruleset rules
		myRuleAntWeight = 1;
		myRuleLabel = "";
		myRulePriority=1.0;
		myRuleOp = "Unknown";
		myRuleVal = "";
		myRuleValType = "Unknown";
		myRuleVarLhs = "";
		myAntOrIndex = 0;
		myAntClauses.removeAllElements();
	}

	private void resetAntInfo() {
		// Reset antecedent values
		myRuleAntWeight = 1;
		myRuleOp = "Unknown";
		myRuleVal = "";
		myRuleValType = "Unknown";
		myRuleVarLhs = "";
		myAntOrIndex = 0;
		myRuleParms.removeAllElements(); 
	}

	private void resetClauseInfo() {
		// Reset generic clause parsing information
		myRuleVal = "";
		myRuleValType = "Unknown";
	}

	private void resetParmList() {
		// Reset the call parameter list to empty.
		myRuleParms.removeAllElements();
	}

	////////////////////////////////////////////////////
	//
	// GRAMMAR BODY
	//

	// Parse a complete ruleset definition into the given ruleset.
	public final void parseRuleSetInput(AbleRuleSet ruleSet, AbleParTrace tracer, boolean stopOnException) throws ANTLRException, IOException {
		myRuleSet = ruleSet;
		myTracer = tracer;
		// The target ruleset is cleared before parsing, so its previous contents are lost even if
		// parsing later fails.
		myRuleSet.clear();
		setStopOnAbleParException(stopOnException);
		resetOptInfo();

		try {
			// Top-level layout: "rulebase" or "ruleset", name, "(", inferencemethod options,
			// variables, optional goalvariable, input and output sections, optional sensors and
			// effectors, rules, ")", end of file.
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
			rRuleSetName();
			xferRuleSetName();
			match(6);
			{ // ( ... )*
				for (;;) {
					if (!(LA(1)==9)) {
						break;
					}
					rOptions();
				}
			}
			rVariables();
			// The input and output keywords (26 to 33) may follow directly, which is what makes
			// the goal variable optional.
			switch ( LA(1)) {
			case 25:
			{
				rGoalVariable();
				break;
			}
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			rInOutSpec();
			// "rules" (38) following directly means there are no sensor or effector sections.
			switch ( LA(1)) {
			case 34:
			case 35:
			case 36:
			case 37:
			{
				rSenEffSpec();
				break;
			}
			case 38:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			rRules();
			match(7);
			// Token 1 is EOF, so any trailing text after the closing parenthesis fails the parse.
			match(1);
		} catch (AbleParException axxx) {
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rRuleSetName() throws ANTLRException, IOException {
		
		Token tok = null;
		
		try {
			tok=LT(1);
			match(8);
			saveRuleSetName(tok.getText());
		} catch (ANTLRException p) {
			// A missing identifier does not stop the parse. A default name is used, and the next
			// match(6) still expects "(".
			saveRuleSetName("Parser_Generated_RuleSet_Name");
		}
	}

	private void rOptions() throws ANTLRException, IOException {
		myOptionOk = true;

		rInferenceMethod();
	}

	private void rVariables() throws ANTLRException, IOException {
		match(13);
		match(6);
		{ // ( ... )+
			// The "+" loop requires at least one variable definition, each starting with an
			// identifier.
			int _cnt4=0;
			for (;;) {
				if ((LA(1)==8)) {
					rVarDefs();
				}
				else {
					if (_cnt4 >= 1) { break; } else {throw new NoViableAltException(LT(1), getFilename());}
				}

				_cnt4++;
			}
		}
		match(7);
	}

	private void rGoalVariable() throws ANTLRException, IOException {
		try {
			match(25);
			match(6);
			rGoalVariableChk();
	
			// Set the goal variable of the ruleset if all is well.
			if ((myOptionOk) && (myRsOk)) {
				xferGoalVariableName();
			}
			match(7);
		} catch (AbleParException axxx) {
			// On error the saved goal name is cleared, which traces a null name.
			saveGoalVariableName(null);
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rInOutSpec() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 26:
		case 27:
		case 28:
		case 29:
		{
			// Input and output sections are both required and may appear in either order. Each may
			// be empty "()".
			rInputVars();
			rOutputVars();
			break;
		}
		case 30:
		case 31:
		case 32:
		case 33:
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

	private void rSenEffSpec() throws ANTLRException, IOException {
		// Sensors and effectors may appear in either order, each at most once. Both must be
		// followed by "rules".
		switch ( LA(1)) {
		case 34:
		case 35:
		{
			rSensors();
			switch ( LA(1)) {
			case 36:
			case 37:
			{
				rEffectors();
				break;
			}
			case 38:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			break;
		}
		case 36:
		case 37:
		{
			rEffectors();
			switch ( LA(1)) {
			case 34:
			case 35:
			{
				rSensors();
				break;
			}
			case 38:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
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

	private void rRules() throws ANTLRException, IOException {
		match(38);
		match(6);
		{ // ( ... )+
			// At least one rule is required, and each begins with its label identifier.
			int _cnt17=0;
			for (;;) {
				if ((LA(1)==8)) {
					rRuleList();
				}
				else {
					if (_cnt17 >= 1) { break; } else {throw new NoViableAltException(LT(1), getFilename());}
				}

				_cnt17++;
			}
		}
		match(7);
	}

	private void rInferenceMethod() throws ANTLRException, IOException {
		try {
			match(9);
			match(6);
			rInferenceMethodChk();
	
			// Add the method to the ruleset if all is well.
			if ((myOptionOk) && (myRsOk)) {
				xferInferenceMethod();
			}
			match(7);
		} catch (AbleParException axxx) {
			// On error the method register falls back to 0, the value used for "forward".
			saveInferenceMethod(0);
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rInferenceMethodChk() throws ANTLRException, IOException {
		// Inference method mapping passed to setMode: forward is 0, backward is 1, mixed is 2.
		switch ( LA(1)) {
		case 10:
		{
			match(10);
			saveInferenceMethod(0);
			break;
		}
		case 11:
		{
			match(11);
			saveInferenceMethod(1);
			break;
		}
		case 12:
		{
			match(12);
			saveInferenceMethod(2);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}

	private void rVarDefs() throws ANTLRException, IOException {
		// Nothing to see here - all is okay
		myVarOk = true;
	
		// Prep the variable definition registers.
		resetVarInfo();
	
		rVarName();
		rVarList();
	}

	private void rVarName() throws ANTLRException, IOException {
		
		Token tok = null;
		
		tok=LT(1);
		match(8);
		saveVariableName(tok.getText());
	}

	private void rVarList() throws ANTLRException, IOException {
		// The keyword picks the variable kind: boolean, continuous, discrete or numeric,
		// categorical or symbolic.
		switch ( LA(1)) {
		case 14:
		{
			rVarBool();
			break;
		}
		case 17:
		{
			rVarCont();
			break;
		}
		case 21:
		case 22:
		{
			rVarNumb();
			break;
		}
		case 23:
		case 24:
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

	private void rVarBool() throws ANTLRException, IOException {
		try {
			match(14);
			match(6);
			rVarBoolChk();
			if ((myVarOk) && (myRsOk)) {
			xferVarBoolean();
			}
			match(7);
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rVarCont() throws ANTLRException, IOException {
		try {
			match(17);
			match(6);
			rVarContDef();
			if ((myVarOk) && (myRsOk)) {
			xferVarContinuous();
			}
			match(7);
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rVarNumb() throws ANTLRException, IOException {
		try {
			switch ( LA(1)) {
			case 21:  {
				match(21);
				break;
			}
			case 22:  {
				match(22);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			match(6);
			rVarNumbChk();
			if ((myVarOk) && (myRsOk)) {
			xferVarNumeric();
			}
			match(7);
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rVarSymb() throws ANTLRException, IOException {
		try {
			switch ( LA(1)) {
			case 23:  {
				match(23);
				break;
			}
			case 24:  {
				match(24);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			// Prep new HashTable for Symbol values
			myVariableSymbolicValue=new Hashtable();
			
			match(6);
			rVarSymbList();
			if ((myVarOk) && (myRsOk)) {
			xferVarSymbolic();
			}
			match(7);
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rVarBoolChk() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 15:
		{
			match(15);
			saveVariableBooleanValue(false);
			break;
		}
		case 16:
		{
			match(16);
			saveVariableBooleanValue(true);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}

	private void rVarContDef() throws ANTLRException, IOException {
		rVarContDefLo();
		// The separator between bounds may be "to", a comma, or nothing. For example,
		// "continuous(0 to 100)" gives Lo 0 and Hi 100.
		switch ( LA(1)) {
		case 18:
		{
			match(18);
			break;
		}
		case 19:
		{
			match(19);
			break;
		}
		case 20:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		rVarContDefHi();
	}

	private void rVarContDefLo() throws ANTLRException, IOException {
		
		Token tok = null;
		tok=LT(1);
		match(20);
		saveVariableContinuousLo(tok.getText());
	}

	private void rVarContDefHi() throws ANTLRException, IOException {
		
		Token tok = null;
		tok=LT(1);
		match(20);
		saveVariableContinuousHi(tok.getText());
	}

	private void rVarNumbChk() throws ANTLRException, IOException {
		
		Token tok = null;
		tok=LT(1);
		match(20);
		saveVariableNumericValue(tok.getText());
	}

	private void rVarSymbList() throws ANTLRException, IOException {
		rVarSymbValue();
		{ // ( ... )*
			for (;;) {
				// The token set decides whether another value follows. The switch below accepts an
				// optional comma before an identifier or number.
				if (!(_tokenSet_0.member(LA(1)))) {
					break;
				}
				switch ( LA(1)) {
				case 19:
				{
					match(19);
					break;
				}
				case 8:
				case 20:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rVarSymbValue();
			}
		}
	}

	/**
	 * Symbolic values may be identifiers or numbers, and both are stored as their text.
	 */
	private void rVarSymbValue() throws ANTLRException, IOException {
		
		Token tok1 = null;
		Token tok2 = null;
		switch ( LA(1)) {
		case 8:
		{
			tok1=LT(1);
			match(8);
			saveVariableSymbolicValue(tok1.getText());
			break;
		}
		case 20:
		{
			tok2=LT(1);
			match(20);
			saveVariableSymbolicValue(tok2.getText());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}

	private void rGoalVariableChk() throws ANTLRException, IOException {
		
		Token tok = null;
		tok=LT(1);
		match(8);
		saveGoalVariableName(tok.getText());
	}

	private void rInputVars() throws ANTLRException, IOException {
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
		case 29:
		{
			match(29);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		{
			switch ( LA(1)) {
			case 8:
			{
				rInputVarList();
				break;
			}
			case 7:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		match(7);
	}

	private void rOutputVars() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 30:
		{
			match(30);
			break;
		}
		case 31:
		{
			match(31);
			break;
		}
		case 32:
		{
			match(32);
			break;
		}
		case 33:
		{
			match(33);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		{
			switch ( LA(1)) {
			case 8:
			{
				rOutputVarList();
				break;
			}
			case 7:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		match(7);
	}

	private void rInputVarList() throws ANTLRException, IOException {
		rInputVarListVal();
		{ // ( ... )*
			for (;;) {
				// Commas between list entries are optional, so "a, b c" gives three names.
				if (!((LA(1)==8)||(LA(1)==19))) {
					break;
				}
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 19:
				{
					match(19);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rInputVarListVal();
			}
		}
	}

	private void rInputVarListVal() throws ANTLRException, IOException {
		try { // for error handling
			rInputVarNameChk();
			if ((myIoSpecOk) && (myRsOk)) {
			xferInputVariableName();
			}
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rInputVarNameChk() throws ANTLRException, IOException {
		
		Token tok = null;
		// If the rule reached here correctly, all is well re the IO spec.
		myIoSpecOk = true;
		tok=LT(1);
		match(8);
		saveInputVariableName(tok.getText());
	}

	private void rOutputVarList() throws ANTLRException, IOException {
		rOutputVarListVal();
		{ // ( ... )*
			for (;;) {
				if (!((LA(1)==8)||(LA(1)==19))) {
					break;
				}
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 19:
				{
					match(19);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rOutputVarListVal();
			}
		}
	}

	private void rOutputVarListVal() throws ANTLRException, IOException {
		try { // for error handling
			rOutputVarNameChk();
			if ((myIoSpecOk) && (myRsOk)) {
			xferOutputVariableName();
			}
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rOutputVarNameChk() throws ANTLRException, IOException {
		
		Token tok = null;
		myIoSpecOk = true;
		tok=LT(1);
		match(8);
		saveOutputVariableName(tok.getText());
	}

	private void rSensors() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 34:
		{
			match(34);
			break;
		}
		case 35:
		{
			match(35);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		{
			switch ( LA(1)) {
			case 8:
			{
				rSensorList();
				break;
			}
			case 7:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		match(7);
	}

	private void rEffectors() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 36:
		{
			match(36);
			break;
		}
		case 37:
		{
			match(37);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(6);
		{
			switch ( LA(1)) {
			case 8:
			{
				rEffectorList();
				break;
			}
			case 7:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		match(7);
	}

	private void rSensorList() throws ANTLRException, IOException {
		rSensorListVal();
		{ // ( ... )*
			for (;;) {
				if (!((LA(1)==8)||(LA(1)==19))) {
					break;
				}
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 19:
				{
					match(19);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rSensorListVal();
			}
		}
	}

	private void rEffectorList() throws ANTLRException, IOException {
		rEffectorListVal();
		{ // ( ... )*
			for (;;) {
				if (!((LA(1)==8)||(LA(1)==19))) {
					break;
				}
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 19:
				{
					match(19);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rEffectorListVal();
			}
		}
	}

	private void rSensorListVal() throws ANTLRException, IOException {
		try { // for error handling
			rSensorNameChk();
			if ((mySenEffOk) && (myRsOk)) {
			xferSensorName();
			}
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rSensorNameChk() throws ANTLRException, IOException {
		
		Token tok = null;
		// If the rule reached here correctly, all is well re the sensor spec.
		mySenEffOk = true;
		tok=LT(1);
		match(8);
		saveSensorName(tok.getText());
	}

	private void rEffectorListVal() throws ANTLRException, IOException {
		try { // for error handling
			rEffectorNameChk();
			if ((mySenEffOk) && (myRsOk)) {
			xferEffectorName();
			}
		} catch (AbleParException axxx) {
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rEffectorNameChk() throws ANTLRException, IOException {
		
		Token tok = null;
		// If the rule reached here correctly, all is well re the effector spec.
		mySenEffOk = true;
		tok=LT(1);
		match(8);
		saveEffectorName(tok.getText());
	}

	private void rRuleList() throws ANTLRException, IOException {
		// Nothing to see here - all is okay
		myRulOk = true;
	
		// Reset global values for ruleset rules. This allows us to make
		// decisions about selecting identifiers between states
		resetRulInfo();
		rRuleLabel();
		rRuleType();
	}

	private void rRuleLabel() throws ANTLRException, IOException {
		rRuleLabelId();
		// An optional "[number]" between the label and the colon sets the priority. For example,
		// "R1 [2.5] :" gives priority 2.5.
		switch ( LA(1)) {
		case 39:
		{
			break;
		}
		case 40:
		{
			rRuleLabelPri();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(39);
	}

	private void rRuleType() throws ANTLRException, IOException {
		// An identifier here starts an assertion such as "x = 5". "if" starts a conditional rule.
		switch ( LA(1)) {
		case 8:
		{
			rRuleTypeUncond();
			break;
		}
		case 42:
		{
			rRuleTypeCond();
			// Add the rule to the ruleset if all is well.
			if (myRulOk) {			
			xferRulCond();
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}

	private void rRuleLabelId() throws ANTLRException, IOException {
		
		Token tok = null;
		tok=LT(1);
		match(8);
		saveRuleLabel(tok.getText());
	}

	private void rRuleLabelPri() throws ANTLRException, IOException {
		
		Token tok = null;
		match(40);
		tok=LT(1);
		match(20);
		saveRulePriority(tok.getText());
		match(41);
	}

	private void rRuleTypeCond() throws ANTLRException, IOException {
		try {
			match(42);
			rRuleAnt();
			match(43);
			rRuleCns();
			// Build the consequent clause if all is well.
			if ((myRulOk) && (myRulCnsOk)) {			
			// xferRulCns only builds myCnsClause. xferRulCond in rRuleType then adds the rule
			// using it, so this must run first.
			xferRulCns();
			}
		} catch (AbleParException axxx) {
			myRulOk = false;
			
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rRuleTypeUncond() throws ANTLRException, IOException {
		try {
			rRuleCns();
			// Add the rule to the ruleset if all is well.
			if ((myRulOk) && (myRulCnsOk)) {			
			xferRulUncond();
			}
		} catch (AbleParException axxx) {
		
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rRuleAnt() throws ANTLRException, IOException {
		rRuleAnt2();
		{ // ( ... )*
			for (;;) {
				// Antecedent clauses are separated by "and". Each one is built and added before
				// the next is parsed.
				if (!(LA(1)==44)) {
					break;
				}
				match(44);
				rRuleAnt2();
			}
		}
	}

	private void rRuleCns() throws ANTLRException, IOException {
		// Note: Consequent is being parsed.
		myRulCnsOk = true;
		
		rRuleClauseLhs();
		rRuleCnsAsgn();
	}

	private void rRuleAnt2() throws ANTLRException, IOException {
		myRulAntOk = true;
		
		// Prep antecedent information registers
		resetAntInfo();
		try { // for error handling
			rRuleClauseLhs();
			rRuleAntOp();
			
			// Add to the antecedent list if all is well.
			if ((myRulOk) && (myRulAntOk)) {			
				xferRulAnt();
			}
		} catch (AbleParException axxx) {
			// Handle exception - if possible, keep parsing.
			handleException(axxx);
		}
	}

	private void rRuleClauseLhs() throws ANTLRException, IOException {
		
		Token tok = null;
		tok=LT(1);
		match(8);
		saveRuleVarLhs(tok.getText());
	}

	private void rRuleAntOp() throws ANTLRException, IOException {
		// Within an "=" antecedent, values may be separated by "or", a comma or nothing. Each
		// value resets the clause value registers before it is read.
		myAntOrIndex=0;
		
		switch ( LA(1)) {
		case 45:
		{
			rRuleAntOpEq();
			break;
		}
		case 47:
		case 48:
		{
			rRuleAntOpNeq();
			break;
		}
		case 49:
		case 50:
		case 51:
		case 52:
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

	private void rRuleAntOpEq() throws ANTLRException, IOException {
		match(45);
		// Save conditional operator type
		saveRuleOperator("=");

		rRuleAntOpEq2();
		{
			switch ( LA(1)) {
			case 40:
			{
				rRuleAntWeight();
				break;
			}
			case 43:
			case 44:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
	}

	private void rRuleAntOpNeq() throws ANTLRException, IOException {
		// Both not-equal tokens (47 and 48) are stored as the same "!=" operator.
		switch ( LA(1)) {
		case 47:
		{
			match(47);
			break;
		}
		case 48:
		{
			match(48);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Save conditional operator type
		saveRuleOperator("!=");
		
		rRuleClauseVal();
		{
			switch ( LA(1)) {
			case 40:
			{
				rRuleAntWeight();
				break;
			}
			case 43:
			case 44:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
	}

	private void rRuleAntOpOther() throws ANTLRException, IOException {
		rRuleAntOpOtherOp();
		rRuleClauseValTok();
		{
			switch ( LA(1)) {
			case 40:
			{
				rRuleAntWeight();
				break;
			}
			case 43:
			case 44:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
	}

	private void rRuleAntOpEq2() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 8:
		case 20:
		{
			rRuleAntOpEqList();
			break;
		}
		case 15:
		case 16:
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

	private void rRuleAntWeight() throws ANTLRException, IOException {
		
		Token tok = null;
		match(40);
		tok=LT(1);
		match(20);
		saveRuleAntecedentWeight(tok.getText());
		match(41);
	}

	private void rRuleClauseValBool() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 15:
		{
			match(15);
			// Boolean literals are stored as the text "False" or "True", not as Java booleans.
			saveRuleValue("Boolean","False");
			break;
		}
		case 16:
		{
			match(16);
			saveRuleValue("Boolean","True");
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}

	private void rRuleAntOpEqList() throws ANTLRException, IOException {
		rRuleAntOpEqVal();
		
		{ // ( ... )*
			for (;;) {
				if (!(_tokenSet_1.member(LA(1)))) {
					break;
				}
				switch ( LA(1)) {
				case 46:
				{
					match(46);
					break;
				}
				case 8:
				case 20:
				{
					break;
				}
				case 19:
				{
					match(19);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rRuleAntOpEqVal();
			}
		}
	}

	private void rRuleAntOpEqVal() throws ANTLRException, IOException {
		
		resetClauseInfo();
		rRuleClauseValTok();
	}

	private void rRuleClauseValTok() throws ANTLRException, IOException {
		
		Token tok1 = null;
		Token tok2 = null;
		switch ( LA(1)) {
		case 8:
		{
			tok1=LT(1);
			match(8);
			
			saveRuleValue("Name",tok1.getText());
			
			{
				// An identifier followed by "(" is a call. The listed tokens can legally follow a
				// plain name, so any of them ends the value.
				switch ( LA(1)) {
				case 6:
				{
					rRuleCall();
					break;
				}
				case 7:
				case 8:
				case 19:
				case 20:
				case 40:
				case 43:
				case 44:
				case 46:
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
		case 20:
		{
			tok2=LT(1);
			match(20);
			saveRuleValue("Number",tok2.getText());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}

	private void rRuleClauseVal() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 8:
		case 20:
		{
			rRuleClauseValTok();
			break;
		}
		case 15:
		case 16:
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

	private void rRuleAntOpOtherOp() throws ANTLRException, IOException {
		switch ( LA(1)) {
		case 49:
		{
			match(49);
			saveRuleOperator(">");
			break;
		}
		case 50:
		{
			match(50);
			saveRuleOperator(">=");
			break;
		}
		case 51:
		{
			match(51);
			saveRuleOperator("<");
			break;
		}
		case 52:
		{
			match(52);
			saveRuleOperator("<=");
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}

	private void rRuleCnsAsgn() throws ANTLRException, IOException {
		
		// Consequents allow only "=", so the operator register is always "=" for them.
		rRuleCnsAsgnEq();
	}

	private void rRuleCnsAsgnEq() throws ANTLRException, IOException {
		match(45);
		// Save conditional operator type
		saveRuleOperator("=");
		
		rRuleClauseVal();
	}

	private void rRuleCall() throws ANTLRException, IOException {
		
		match(6);
		// This overrides the "Name" type that rRuleClauseValTok has just saved, so an identifier
		// followed by parentheses is turned into a sensor or effector call.
		myRuleValType = "CallName";
		{
			switch ( LA(1)) {
			// Empty parentheses are allowed and give an empty parameter list.
			case 7:
			{
				resetParmList();
				break;
			}
			case 8:
			{
				rRuleCallParmList();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		match(7);
	}

	private void rRuleCallParmList() throws ANTLRException, IOException {
		resetParmList();
		
		// Call parameters are identifiers only, with optional commas, and are kept as
		// case-sensitive text.
		rRuleCallParmListVal();
		{ // ( ... )*
			for (;;) {
				if (!((LA(1)==8)||(LA(1)==19))) {
					break;
				}
				switch ( LA(1)) {
				case 8:
				{
					break;
				}
				case 19:
				{
					match(19);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rRuleCallParmListVal();
			}
		}
	}

	private void rRuleCallParmListVal() throws ANTLRException, IOException {
		
		Token tok = null;
		tok=LT(1);
		match(8);
		saveRuleParm(tok.getText());
	}

	/**
	 * The index equals the token type, and these names appear in parser error messages. For
	 * example, 8 is an identifier and 20 is a number.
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
		"\"inferencemethod\"",
		"\"forward\"",
		"\"backward\"",
		"\"mixed\"",
		"\"variables\"",
		"\"boolean\"",
		"\"false\"",
		"\"true\"",
		"\"continuous\"",
		"\"to\"",
		"comma",
		"a fuzzy number",
		"\"discrete\"",
		"\"numeric\"",
		"\"categorical\"",
		"\"symbolic\"",
		"\"goalvariable\"",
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
		"left bracket",
		"right bracket",
		"\"if\"",
		"\"then\"",
		"\"and\"",
		"equal sign",
		"\"or\"",
		" not equal sign",
		" not equal sign",
		"TokGt",
		"TokGtEq",
		"TokLt",
		"TokLtEq",
		"WS",
		"SL_COMMENTJ",
		"SL_COMMENTL",
		"TokInt"
	};
	
	/**
	 * Each long packs token types as bit positions for the BitSet used by the lookahead tests.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 1573120L, 0L };
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	private static final long[] mk_tokenSet_1() {
		long[] data = { 70368745750784L, 0L };
		return data;
	}
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	
}
