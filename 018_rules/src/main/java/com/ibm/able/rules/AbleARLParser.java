package com.ibm.able.rules;
import antlr.LLkParser;
import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleTraceMsg;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDiscreteVariable;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Able ARL parser.
 * 
 * @see com.ibm.able.rules.AbleARLParserTokenTypes
 * @see com.ibm.able.rules.AbleARLTreeNode
 */
public class AbleARLParser extends LLkParser implements AbleARLParserTokenTypes {

	AbleRuleSet myRuleSet = null; // current ruleset being parsed
	AbleLogger myTracer = null;
	boolean myStopOnAbleParException = false; // true=stop on first parse exception, default is continue and accumulate execptions 
	AbleARLTreeNode myARLTree = null; // save root node to all ARL rule set trees
	AbleARLTreeNode myARLTreeVariables = null; // save node variable definitions sub tree
	AbleARLTreeNode myARLTreeRuleMethod = null;
	AbleARLTreeNode myLastARLTreeNode = null; // temp place to save node when creating sub trees
	ArrayList myAbleParExceptionList = null;
	boolean myFinisFlag = false; // set once finis handling has run
	
	String myRuleSetName = "";
	String myComment;
	boolean myTemplateFlag;
	double myAlphaCut;
	
	String myEngineType;
	String myImportLibName;
	String myUserTypeName;
	String myUserTypeClass;

	String myInnerClassName;
	String myClassVarName;
	String myClassVarType;
	Vector myClassVarNames;
	Vector myClassVarTypes;

	String myVariableName;
	boolean myVarIsTemporary = false;
	int myTempVariableId = 0;
	String myTempVariableName;
	Vector myVarInitializer;
	Vector myCurVarInitializer;
	double myVariableContinuousLo;
	double myVariableContinuousHi;
	Vector myVariableListValue;
	boolean myVariableStaticFlag;
	String myVariableType;
	String myDclVariableType;
	boolean myDclVariableIsArray;
	AbleVariable myDclVariable;
	
	String myGoalVariableName;
	String myUserDefinedFunctionName;

	AbleFuzzyVariable myFuzzyVariable = null; // current fuzzy variable whose sets are being parsed
	String mySetName; // currently parsed fuzzy set name
	String mySetNameComplement; // currently parsed fuzzy set complement name
	String myDclFuzzySetType; // current declared fuzzy set type
	Vector mySetArgList; // list of parameters to a set definition
	boolean isFuzzyExpr;

	String myRuleBlockName;
	AbleRuleBlock myRuleBlock; // current rule block oject being parsed
	String myRuleBlockReturnType;
	String myRuleBlockInferenceEngine; // inference engine for current rule block
	double myRuleAntWeight;
	String myRuleHedges;
	String myRuleLabel; // rule label for current rule being parsed
	AbleRule myRule; // current rule being parsed
	Object[] myRulePreConditions; // ordered array containing rule preconditions
	boolean myRuleReplacementMode;
     
	Stack myRuleCallStack = new Stack();
	String myRuleToken; // token to send to diagnistic routines
	int myRuleTokenType; // type of token to send to diagnistic routines
	
	Vector myRuleParms = new Vector();
	String myRuleFieldOrMethod;
	AbleRd myRuleArrayIndexExpression;
	String myRuleVarLhs;
	AbleRd myRuleFuzzyVar;
	AbleAntecedentClause myAntClause; // current antecedent clause being parsed
	Vector myAntClauseList = new Vector(); // list of antecedent clause objects for a rule
	Vector myAntExpressionList = new Vector(); // list of rd antecedent expressions
	AbleRd myAntExpression = null; // expression of current antecedent clause being parsed
	AbleRd myRuleCns = null;
	AbleRd myRulePriority;
	AbleRd myExpression = null;
	Vector myExpressionList;
	Hashtable myASTNodeRdObjects = new Hashtable(); // temp save of rd objects associated with CST nodes

	AbleAssertionClause myAstClause = null;
	AbleConsequentClause myCnsClause = null; // current consequent clause being parsed
	Vector myThenList = new Vector();
	Vector myElseList = new Vector();
	Vector myWdWhenList = new Vector(); // list of when clause objects for a whendo statement
	Vector myWdDoList = new Vector(); // list of do statement objects for a whendo statement
	String myWdSelVarName;
	String myWdSelVarType;
	boolean myWdSelPosFlag;
	AbleVariable myWdSelVariable;

	String myPredName = "";
	boolean myPredPosFlag = true;
	Stack myPredStack = new Stack();
	AblePredicate myPredLhs = null;
	Vector myPredClauses = new Vector();
	Hashtable myPredNames = new Hashtable();
	AblePredicate myPredExpr = null;
	AbleRd myPredAntecedent = null;
	
	Vector myDoList = new Vector();
	String myDoType;
	Vector myForInitExprList;
	AbleRd myForTestExpr;
	Vector myForIterExprList;
	AbleRd myLoopTestExpr;
	Vector myReturnArgList;
	
	boolean mySetComp = false;  
	
	/**
	 * Single exception error recovery handler.
	 * @param	e			parse exception
	 */
	private void handleException(AbleParException e) throws AbleParException{
		// Position defaults to line 1, column 1 when no token has been consumed yet; LT(0) is the
		// most recently consumed token, so errors point at the last accepted token.
		int iLine = 1;
		int iColumn = 1;
		String sToken = null;
    	try {
    		if (LT(0) != null){
    		  iLine = LT(0).getLine();
    		  iColumn = LT(0).getColumn();
    	  	  sToken = LT(0).getText();
    		}
    	} catch (TokenStreamException tse) {
    		// A failure while reading the current token cannot be recovered from, so it is
    		// reported and always thrown, even when exceptions are otherwise accumulated.
    		AbleParException pe = new AbleParException(((Throwable) tse).getLocalizedMessage(), tse, iLine, iColumn, sToken);
    		reportException(pe);
    		throw pe;
    	}
    	// Only fields left unset by the caller are filled in. Actions build exceptions with line
    	// and column 0 and a null token precisely so that this fills them in.
    	if (e.getLine() == 0) e.setLine(iLine);
    	if (e.getColumn() == 0) e.setColumn(iColumn);
    	if (e.getToken() == null) e.setToken(sToken);
    	// The rule set is marked as in error before reporting, so it reflects the failure whether
    	// the parse stops here or carries on.
    	myRuleSet.setParserInErrorState(true);
		reportException(e);
    	// In stop mode the first exception ends the parse. Otherwise it is queued for handleFinis
    	// and one token is consumed so the parser moves past the offending input instead of
    	// failing on it again.
    	if (isStopOnAbleParException()){
    		throw e;
    	} else {
    		myAbleParExceptionList.add(e);
    		consume();
    	}
	}
	
	/**
	 * Handle Finis parser state. Package exceptions.
	 */
	private void handleFinis() throws AbleParException {
		// The flag is set before the checks, so it records that finis ran even when an exception
		// is thrown below.
		myFinisFlag = true;
		// No list or an empty list means no queued errors, and the parse finishes normally.
		if (myAbleParExceptionList == null) return;
		int sizeList = myAbleParExceptionList.size();
		if (sizeList == 1){
			// A single error is rethrown unchanged, keeping its own message and position.
			throw (AbleParException)myAbleParExceptionList.get(0);
		} else if (sizeList > 1){
			String sMsg = Able.NlsMsg("Ex_Rs_ARLParser", new Object[]{((AbleObject)myRuleSet).getName(), Integer.toString(sizeList)});
			// Several errors are wrapped in one exception. The wrapper takes its line, column and
			// token from the first queued error.
			AbleParException pe = new AbleParException(sMsg, myAbleParExceptionList);
			AbleParException peTemp = (AbleParException)myAbleParExceptionList.get(0);
			pe.setLine(peTemp.getLine());
			pe.setColumn(peTemp.getColumn());
			pe.setToken(peTemp.getToken());
			throw pe;
		}
	
	}
	
	/**
	 * Report parse exception.
	 * @param	e			parse exception
	 */
	private void reportException(AbleParException e){
		// low parse tracing logs to the parse tracer, otherwise to the ruleset logger
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, e.getLocalizedMessage());
		} else {
			// If the rule set logger is unavailable or fails, the error still reaches the console
			// and is not lost.
			try {
				((AbleObject)myRuleSet).getLogger().text(4L, e.getLocalizedMessage());
			} catch (Exception e2){
				System.out.println("++Able ARL PARSER: Tracing not active, logging critical error to console...");
				System.out.println(e.toString());
			}
		}
	}
	
	private void logParseTrace(long traceLevel, String msg){
		myTracer.text(traceLevel, msg);
	}
	
	/**
	 * Sets flag which controls terminating the parse on first execption or default of accumulating exceptions 
	 * @param	flag			flag specifying stop parse on first execption
	 */
	public void setStopOnAbleParException(boolean flag){
		myStopOnAbleParException = flag;
	}
	
	/**
	 * Gets stopOnAbleParException flag, returns true if parser is to stop on first parse exception. 
	 */
	public boolean isStopOnAbleParException(){
		return myStopOnAbleParException;
	}
	
	/**
	 * Return ARL tree based on latest parse.
	 */
	public AbleARLTreeNode getARLTree(){
		return myARLTree;
	}
	
	/**
	 * Action:	Save parsed ruleset name.
	 */
	private void saveRuleSetName(String name){
		myRuleSetName = name;
		if (myRuleSet.isParseTraceHigh()){
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveRuleSetName", new Object[]{name}));
		}
	}

	private void xferRuleSetName() throws AbleParException{
		((AbleObject)myRuleSet).setName(myRuleSetName);
		// The template flag is applied together with the name, so saveTemplateFlag must already
		// have run.
		myRuleSet.setTemplate(myTemplateFlag);
	}

	private void xferRuleSetComment(String text) throws AbleParException{
		String sComment = text.substring(3,text.length()-2);
		((AbleObject)myRuleSet).setComment(sComment);
	}

	
	private void saveInferenceEngine(String name){
		myEngineType = name;
		if (myRuleSet.isParseTraceHigh()){
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveInferenceMethod", new Object[]{name}));
		}
	}
	
	private void xferInferenceEngine() throws AbleParException{
		myRuleSet.setInferenceEngine(myEngineType);
		// Rule blocks start out with the rule set's inference engine until a block sets its own.
		myRuleBlockInferenceEngine = myEngineType;
	}
	
	private void saveImportLibName(String libName){
		myImportLibName = libName;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed import library name <"+myImportLibName+">.");
		}
	}
	
	private void xferImportLibName() throws AbleParException {
		myRuleSet.declareUserDefinedFunctionLib(myImportLibName);
	}	

	private void saveUserTypeName(String name){
		myUserTypeName = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed user data type name <"+myUserTypeName+">.");
		}
	}
	
	private void saveUserTypeClass(String name){
		myUserTypeClass = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed user data type class <"+myUserTypeClass+">.");
		}
	}
	
	private void xferUserType() throws AbleParException {
		// The simple class name becomes the type name and replaces any name saved earlier. For
		// example, "java.util.Date" gives "Date"; a name with no dot is used whole.
		int idx = myUserTypeClass.lastIndexOf('.');
		if (idx < 0 ){
			myUserTypeName = new String(myUserTypeClass);
		} else {
			myUserTypeName = myUserTypeClass.substring(idx+1);
		}	
		myRuleSet.declareUserDataType(myUserTypeName, myUserTypeClass);
	}	

	private void resetInnerClassDefInfo(){
		myClassVarNames = new Vector();
		myClassVarTypes = new Vector();
	}

	private void saveInnerClassDefName(String name){
		myInnerClassName = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed inner class name <"+myInnerClassName+">.");
		}
	}

	private void saveInnerClassDefVarName(String name){
		myClassVarName = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed inner class variable name <"+myClassVarName+">.");
		}
	}

	/**
	 * The check compares myClassVarName, not the argument, which only appears in the message. It
	 * must run after saveInnerClassDefVarName and before xferInnerClassVarDef adds the name, or
	 * the name would match itself.
	 */
	private void checkInnerClassDefVarName(String name) throws AbleParException, TokenStreamException, RecognitionException {
		boolean bFound = false;
		for (int i = 0; i < myClassVarNames.size(); i++){
			if (myClassVarName.equals((String)myClassVarNames.get(i))){
				bFound = true;
				break;
			}
		}
		if (bFound){
			String sToken = name;
			String sMsg = Able.NlsMsg("Ex_RsVarInInnerClassAlreadyDefined", new Object[]{name, myInnerClassName});
			handleException(new AbleParException(sMsg, 0, 0, sToken));
		}	

	}

	private void saveInnerClassDefVarType(String name){
		myClassVarType = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed inner class variable type <"+myClassVarType+">.");
		}
	}

	private void checkInnerClassDefVarType(String name) throws AbleParException, TokenStreamException, RecognitionException {
		// A member type is accepted if it is a declared data type, a built-in data type, or one of
		// the names listed in isPrimitiveJavaType. Matching is case sensitive.
		if (!(myRuleSet.isDeclaredDataType(name) || myRuleSet.isBuiltInDataType(name) || isPrimitiveJavaType(name))){
			String sToken = name;
			String sMsg = Able.NlsMsg("Ex_RsVarInInnerClassUndefined", new Object[]{name, myInnerClassName});
			handleException(new AbleParException(sMsg, 0, 0, sToken));
		}
	}

	private void xferInnerClassVarDef(){
		myClassVarNames.add(myClassVarName);
		myClassVarTypes.add(myClassVarType);
	}
 	
	private void xferInnerClassDef() throws AbleParException {
		myRuleSet.declareInnerClass(myInnerClassName, myComment, myClassVarNames, myClassVarTypes);
		// The pending comment belongs to this declaration only. Clearing it keeps it from
		// attaching to the next one.
		if (myComment != null) myComment = null;
	}
 	
	private boolean isPrimitiveJavaType(String name){
		if (name.equals("byte")) return true;
		if (name.equals("char")) return true;
		if (name.equals("double")) return true;
		if (name.equals("float")) return true;
		if (name.equals("int")) return true;
		if (name.equals("long")) return true;
		if (name.equals("short")) return true;
		return false;
	}

	private void xferDclPredicate(String name) throws AbleParException {
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed declared predicate name <"+name+">.");
		}
		myRuleSet.declarePredicate(name);
		// Names are stored as both key and value, so the table works as a set of declared
		// predicates.
		myPredNames.put(name, name);
	}	
	
	/**
	 * Action:	Save parsed variable name.
	 */
	private void saveVariableName(String name){
		myVariableName = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, AbleTraceMsg.msg("Tr_Pr_SaveVariableName", new Object[]{name}));
		}
	}
	
	private void saveVariableStaticFlag(boolean flag){
		myVariableStaticFlag = flag;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed static value <"+flag+">.");
		}
	}
	
	private void saveTemplateFlag(boolean flag){
		myTemplateFlag = flag;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed template value <"+flag+">.");
		}
	}
	
	private String getTempVariableName(){
		// make sure temporary variable names are unique
		myTempVariableId++;
		return "tempVar_" + myTempVariableId;   
	}
	
	private void saveDclVariableType(String type){
		myDclVariableType = type;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed declared variable type <"+type+">.");
		}
	}

	private void checkDclVariableType(String name) throws AbleParException {
		// Temporary variables skip the type check. For others the comparison ignores case, so
		// "Boolean" matches "boolean".
		if (!myVarIsTemporary) {
			if (!(myDclVariableType.equalsIgnoreCase(name))) {
				String sToken = myDclVariableType;
				String sMsg = Able.NlsMsg("Ex_RsDeclaredVarTypeMismatch", new Object[]{myDclVariableType, name});
				handleException(new AbleParException(sMsg, 0, 0, sToken));
			}
		}
	}
	
	private void xferVarDef() throws AbleParException {
		if (myDclVariableIsArray){
			// Arrays are created with length 0. xferVarArrayLength sets the real length afterwards
			// and requires myDclVariable to be this array variable.
			AbleVariable v = new AbleArrayVariable(myVariableName, myVariableStaticFlag, true, myDclVariableType, 0);
			v.setTemplate(myTemplateFlag);
			myRuleSet.addVariable(v);
			myDclVariable = v;
		} else {
			myDclVariable = myRuleSet.declareGlobalVariable(myVariableName, myVariableStaticFlag, myDclVariableType);
			myDclVariable.setTemplate(myTemplateFlag);
		}
		// The pending comment is attached to this variable and then cleared so a later declaration
		// does not inherit it.
		if (myComment != null) {
			myDclVariable.setComment(myComment);
			myComment = null;
		}
	}

	private void xferVarInitializer() throws AbleParException {
		// Fuzzy variables take no initial value here; their sets define them instead.
		if (myDclVariable instanceof AbleFuzzyVariable) return;
		Vector v = myVarInitializer;
		// Only single-element initializers are applied; any other size leaves the variable
		// unchanged.
		if (myVarInitializer.size() == 1){
			Object o = v.get(0);
			if (o instanceof AbleRd){
				AbleRd initRd = (AbleRd)o;
				try {
					myDclVariable.setInitialValue(initRd);
				} catch (AbleDataException ede){
					// Data errors are rethrown as parse errors directly, so they end the parse
					// without being queued by handleException.
					throw new AbleParException(ede.getLocalizedMessage());
				}
			} else if (myDclVariable instanceof AbleCategoricalVariable || myDclVariable instanceof AbleDiscreteVariable || myDclVariable instanceof AbleArrayVariable){
				// A non-Rd element is a Vector, and its last element is the value used. This
				// applies only to categorical, discrete and array variables; other types ignore
				// it.
				AbleRd initRd = (AbleRd)((Vector)o).lastElement();
				try {
					myDclVariable.setInitialValue(initRd);
				} catch (AbleDataException ede){
					throw new AbleParException(ede.getLocalizedMessage());
				}
			}
		}
	}
	
	private void xferVarFuzzy() throws AbleParException {
		// The range must be strictly increasing. A range such as 0 to 0 is rejected, and
		// myFuzzyVariable then keeps its previous value.
		if (myVariableContinuousLo < myVariableContinuousHi){
			((AbleFuzzyVariable)myDclVariable).setAlphaCut(myAlphaCut);
			((AbleFuzzyVariable)myDclVariable).setDiscourseRange(myVariableContinuousLo, myVariableContinuousHi);
			// Later fuzzy set and complement actions apply to this variable.
			myFuzzyVariable = (AbleFuzzyVariable)myDclVariable;
		} else {
			String sMsg = Able.NlsMsg("Ex_RsContVarLoNotLessThanHi", new Object[]{myVariableName, String.valueOf(myVariableContinuousLo), String.valueOf(myVariableContinuousHi)});
			throw new AbleParException(sMsg);
		}
	}
	
	private void saveVariableContinuousLo(String name){
		// Text that is not a number throws NumberFormatException, which is not turned into a parse
		// error here.
		myVariableContinuousLo = Double.valueOf(name).doubleValue();
		if (myRuleSet.isParseTraceHigh()){
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveVariableContinuousLo", new Object[]{name}));
		}
	}
	
	private void saveVariableContinuousHi(String name){
		myVariableContinuousHi = Double.valueOf(name).doubleValue();
		if (myRuleSet.isParseTraceHigh()){
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveVariableContinuousHi", new Object[]{name}));
		}
	}
	
	private void saveVariableType(String name){
		myVariableType = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed variable type <"+name+">.");
		}
	}
	
	private void xferVarArrayLength(String name) throws AbleParException {
		// Text that is not an integer throws NumberFormatException.
		int len = Integer.parseInt(name);
		((AbleArrayVariable)myDclVariable).setLength(len);
	}
	
	private void saveDclFuzzySetType(String name){
		myDclFuzzySetType = name;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed declared fuzzy set type <"+name+">.");
		}
	}
	
	private void checkDclFuzzySetType(String name) throws AbleParException {
		if (!(myDclFuzzySetType.equals(name))) {
			String sToken = myDclFuzzySetType;
			String sMsg = Able.NlsMsg("Ex_RsDeclaredFuzzySetTypeMismatch", new Object[]{myDclFuzzySetType, name});
			handleException(new AbleParException(sMsg, 0, 0, sToken));
		}
	}

	private void xferFuzzySet() throws AbleParException {
		myRuleSet.createFuzzySet(myFuzzyVariable, mySetName, myDclFuzzySetType, mySetArgList, myAlphaCut, mySetComp);
	}	

	private void xferSetComplement() throws AbleParException {
		try {
			myFuzzyVariable.addSetComplement(mySetName, mySetNameComplement);
		} catch (AbleDataException ede2){
			throw new AbleParException(ede2.getLocalizedMessage(), ede2);
		}
	}	

	private void saveSetArgList(Vector parms){
		mySetArgList = parms;
	}	
	
	/**
	 * Action:	Save parsed fuzzy set name.
	 */
	private void saveSetName(String name){
		mySetName = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, AbleTraceMsg.msg("Tr_Pr_SaveSetName", new Object[]{name}));
		}
	}

	/**
	 * Action:	Save parsed fuzzy complement set name.
	 */
	private void saveSetNameComplement(String name){
		mySetNameComplement = name;
		// This marks the set as having a complement; xferFuzzySet passes the flag to
		// createFuzzySet.
		mySetComp = true;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, AbleTraceMsg.msg("Tr_Pr_SaveSetNameComplement", new Object[]{name}));
		}
	}

	/**
	 * Action:	Swap saved fuzzy set names (i.e., last parsed set should be the complement).
	 */
	private void saveSetNameComplement2(String name){
		// This is used when the complement is parsed first. For example, after saveSetName("A")
		// and then this with "B", mySetName is "B" and its complement is "A".
		mySetNameComplement = mySetName;
		mySetName = name;
		mySetComp = true;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, AbleTraceMsg.msg("Tr_Pr_SaveSetNameComplement", new Object[]{mySetNameComplement}));
		}
	}

	/**
	 * Action:	Save inputvariable name.
	 */
	private void saveInputVariableName(String name){
		myVariableName = name;
		if (myRuleSet.isParseTraceHigh()){
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveInputVariableName", new Object[]{name}));
		}
	}
	
	private void xferInputVariableName() throws AbleParException {
		myRuleSet.addVariableToInputSequence(myVariableName);
	}	
	
	/**
	 * Action:	Save output variable name.
	 */
	private void saveOutputVariableName(String name){
		myVariableName = name;
		if (myRuleSet.isParseTraceHigh()){
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveOutputVariableName", new Object[]{name}));
		}
	}
	
	private void xferOutputVariableName() throws AbleParException {
		myRuleSet.addVariableToOutputSequence(myVariableName);
	}	
	
	/**
	 * Action:	Save user defined function name.
	 */
	private void saveUserDefinedFunctionName(String name){
		myUserDefinedFunctionName = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, AbleTraceMsg.msg("Tr_Pr_SaveUserDefinedFunctionName", new Object[]{name}));
		}
	}
	
	private void xferUserDefinedFunctionName() throws AbleParException {
		myRuleSet.declareUserDefinedFunction(myUserDefinedFunctionName);
	}	
	
	/**
	 * Action:	Save ruleblock name.
	 */
	private void saveRuleBlockName(String name){
		myRuleBlockName = name;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed ruleblock name <"+name+">.");
		}
	}
	
	private void saveComment(String text){
		// Delimiters are stripped as in xferRuleSetComment. The text is held until the next
		// definition's transfer action consumes it.
		myComment = text.substring(3,text.length()-2);
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed comment <"+text+">.");
		}
	}
	
	
}
