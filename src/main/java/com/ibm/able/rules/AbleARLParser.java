/*
 * Parses ARL rule-language text with two tokens of lookahead and builds objects in the AbleRuleSet
 * given to a public parse method as each construct is recognized: variables, fuzzy sets, inner
 * classes, predicates, rule blocks and rules. The r-prefixed methods follow the grammar. They call
 * save methods, which park values in fields, and xfer methods, which hand those values to the rule
 * set, so each save must run before its matching xfer. While parsing, xferRdObject keys each
 * leaf's Rd object by its AST node, and xferExpression later folds the tree bottom-up into AbleRd
 * expressions. Errors go through handleException and are thrown at once or together by
 * handleFinis.
 */
package com.ibm.able.rules;
import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleTraceMsg;
import com.ibm.able.data.AbleArrayLiteral;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleBooleanLiteral;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDiscreteVariable;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleFuzzySet;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleStringLiteral;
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
	/**
	 * Trace logger of the rule set being parsed. Every public parse method fetches it before any
	 * token is read, and logParseTrace writes to it.
	 */
	AbleLogger myTracer = null;
	boolean myStopOnAbleParException = false; // true=stop on first parse exception, default is continue and accumulate execptions 
	AbleARLTreeNode myARLTree = null; // save root node to all ARL rule set trees
	AbleARLTreeNode myARLTreeVariables = null; // save node variable definitions sub tree
	/**
	 * Node that rule headers and labels are attached to. For a block it is the block's "()" node;
	 * for the rule, block and expression entry points it starts as the root itself.
	 */
	AbleARLTreeNode myARLTreeRuleMethod = null;
	AbleARLTreeNode myLastARLTreeNode = null; // temp place to save node when creating sub trees
	/**
	 * Errors collected while parsing in accumulate mode. Each public parse method starts a new
	 * list, and handleFinis turns its contents into the exception that is finally thrown.
	 */
	ArrayList myAbleParExceptionList = null;
	boolean myFinisFlag = false; // set once finis handling has run
	
	/**
	 * Name read by rRuleSetName. xferRuleSetName copies it to the rule set, and the outline root
	 * shows it after " - ".
	 */
	String myRuleSetName = "";
	/**
	 * Text of the last documentation comment, without its delimiters. Each xfer that attaches it
	 * to a variable, class, block or rule sets it back to null, so a comment attaches only once.
	 */
	String myComment;
	/**
	 * Raised by a template keyword and copied to the rule set, variable or rule being finished.
	 * The reset methods clear it, so it does not carry over to the next declaration.
	 */
	boolean myTemplateFlag;
	/**
	 * Alpha cut handed to fuzzy variables and fuzzy sets. resetOptInfo sets it to 0.1, and no
	 * other method in this class assigns it.
	 */
	double myAlphaCut;
	
	/**
	 * Engine name saved by saveInferenceEngine. xferInferenceEngine copies it to the rule set and
	 * to the current block's engine field.
	 */
	String myEngineType;
	String myImportLibName;
	String myUserTypeName;
	String myUserTypeClass;

	String myInnerClassName;
	String myClassVarName;
	String myClassVarType;
	/**
	 * Member names and member types of the inner class being parsed, kept at matching indexes.
	 * resetInnerClassDefInfo replaces both lists at the start of each class.
	 */
	Vector myClassVarNames;
	Vector myClassVarTypes;

	String myVariableName;
	/**
	 * Raised when the variables section closes. From then on checkDclVariableType skips its type
	 * comparison.
	 */
	boolean myVarIsTemporary = false;
	/**
	 * Counter behind getTempVariableName. It only increases, so each name it hands out differs
	 * from the earlier ones of this parser instance.
	 */
	int myTempVariableId = 0;
	String myTempVariableName;
	/**
	 * Top-level list of initializer values. A plain expression lands here directly, and each brace
	 * list adds a nested Vector. It is replaced for every variable, every rule and every
	 * expression entry point.
	 */
	Vector myVarInitializer;
	/**
	 * List that rInitializer appends to: either myVarInitializer itself or the brace list opened
	 * most recently.
	 */
	Vector myCurVarInitializer;
	double myVariableContinuousLo;
	double myVariableContinuousHi;
	Vector myVariableListValue;
	boolean myVariableStaticFlag;
	String myVariableType;
	/**
	 * Last type name read by rDataTypeSpec. Variable declarations, rule block return types and new
	 * expressions all read it, so each must use it before the next type name is parsed.
	 */
	String myDclVariableType;
	boolean myDclVariableIsArray;
	/**
	 * Variable created by xferVarDef. The initializer and fuzzy range steps that follow configure
	 * this object.
	 */
	AbleVariable myDclVariable;
	
	String myGoalVariableName;
	String myUserDefinedFunctionName;

	AbleFuzzyVariable myFuzzyVariable = null; // current fuzzy variable whose sets are being parsed
	String mySetName; // currently parsed fuzzy set name
	String mySetNameComplement; // currently parsed fuzzy set complement name
	String myDclFuzzySetType; // current declared fuzzy set type
	Vector mySetArgList; // list of parameters to a set definition
	/**
	 * Raised at an is operator so the next identifier primary is saved with type 4 instead of type
	 * 2. It is cleared as soon as that identifier is read.
	 */
	boolean isFuzzyExpr;

	String myRuleBlockName;
	AbleRuleBlock myRuleBlock; // current rule block oject being parsed
	String myRuleBlockReturnType;
	String myRuleBlockInferenceEngine; // inference engine for current rule block
	/**
	 * Weight of the current antecedent. Each antecedent starts at 1, and a bracketed number after
	 * it changes the weight.
	 */
	double myRuleAntWeight;
	/**
	 * Hedge letters gathered for the next fuzzy leaf, one letter per hedge in source order.
	 * xferRdObject clears it after creating each leaf.
	 */
	String myRuleHedges;
	String myRuleLabel; // rule label for current rule being parsed
	AbleRule myRule; // current rule being parsed
	Object[] myRulePreConditions; // ordered array containing rule preconditions
	/**
	 * True only while parseRuleInput runs with replacement requested. The finished rule then goes
	 * through replaceRule instead of being added to the block.
	 */
	boolean myRuleReplacementMode;
     
	/**
	 * Frames of calls whose arguments are still being parsed, innermost on top. Each frame is
	 * {token text, Integer token type, argument Vector, member name}.
	 */
	Stack myRuleCallStack = new Stack();
	String myRuleToken; // token to send to diagnistic routines
	int myRuleTokenType; // type of token to send to diagnistic routines
	
	/**
	 * Arguments of the call being built. restoreRuleCallParms fills it from the popped frame, and
	 * xferRdObject passes it to createRdObject.
	 */
	Vector myRuleParms = new Vector();
	/**
	 * Field or method name after a dot. The variable that owns the member stays in myRuleToken.
	 */
	String myRuleFieldOrMethod;
	String myRuleVarLhs;
	/**
	 * Fuzzy variable on the left of the current is comparison. saveRuleFuzzyVar looks it up, and
	 * it is passed with each following leaf to createRdObject.
	 */
	AbleRd myRuleFuzzyVar;
	AbleAntecedentClause myAntClause; // current antecedent clause being parsed
	Vector myAntClauseList = new Vector(); // list of antecedent clause objects for a rule
	Vector myAntExpressionList = new Vector(); // list of rd antecedent expressions
	AbleRd myAntExpression = null; // expression of current antecedent clause being parsed
	/**
	 * Converted expression of the last consequent read by rRuleCns. makeRulCns and xferRulAssert
	 * read it.
	 */
	AbleRd myRuleCns = null;
	AbleRd myRulePriority;
	/**
	 * Most recent expression converted by rInitializer or rExpressionList.
	 */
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
	/**
	 * Predicates under construction, innermost on top. Each frame is {Boolean positive flag, name,
	 * argument Vector, Boolean tail flag}. Nested predicates and list terms push their own frame,
	 * so arguments go to the innermost one.
	 */
	Stack myPredStack = new Stack();
	AblePredicate myPredLhs = null;
	Vector myPredClauses = new Vector();
	/**
	 * Names declared in the predicates section, each stored as both key and value.
	 */
	Hashtable myPredNames = new Hashtable();
	AblePredicate myPredExpr = null;
	/**
	 * Converted body clause that savePredAntecedent sorts into myPredClauses.
	 */
	AbleRd myPredAntecedent = null;
	
	Vector myDoList = new Vector();
	/**
	 * "while" or "until", read by xferRulDo to choose the loop class.
	 */
	String myDoType;
	Vector myForInitExprList;
	AbleRd myForTestExpr;
	Vector myForIterExprList;
	/**
	 * Converted test of a while-do or do loop. It is null when the parentheses were empty.
	 */
	AbleRd myLoopTestExpr;
	Vector myReturnArgList;
	
	/**
	 * Complement flag passed to createFuzzySet. resetSetInfo clears it at the start of every set
	 * definition.
	 */
	boolean mySetComp = false;  
	
	/**
	 * Single exception error recovery handler.
	 * @param	e			parse exception
	 */
	private void handleException(AbleParException e) throws AbleParException{
		// Position defaults to line 1, column 1 when no token has been consumed yet; LT(0) is the
		// most recently consumed token, where an action's error lies, while a syntax error lies at
		// the next token, LT(1), the one the parser could not accept.
		int iLine = 1;
		int iColumn = 1;
		String sToken = null;
		// A cause of type RecognitionException selects LT(1). The public parse methods wrap the
		// non-parse exceptions they catch, including ANTLR mismatches, in this way. Errors raised
		// by the action methods carry no such cause and are placed at LT(0); for example, a
		// duplicate class member is reported at its name token.
		int iAt = (e.getCause() instanceof RecognitionException) ? 1 : 0;
    	try {
    		if (LT(iAt) != null){
    		  iLine = LT(iAt).getLine();
    		  iColumn = LT(iAt).getColumn();
    	  	  sToken = LT(iAt).getText();
    		}
    	} catch (TokenStreamException tse) {
    		// When reading the token itself fails, that failure is reported and thrown instead,
    		// whatever the stop flag says.
    		AbleParException pe = new AbleParException(((Throwable) tse).getLocalizedMessage(), tse, iLine, iColumn, sToken);
    		reportException(pe);
    		throw pe;
    	}
    	// Only missing positions are filled, so an exception that already carries a line and
    	// column keeps them.
    	if (e.getLine() == 0) e.setLine(iLine);
    	if (e.getColumn() == 0) e.setColumn(iColumn);
    	if (e.getToken() == null) e.setToken(sToken);
    	// The rule set is marked as failed even when errors are only being collected, so its owner
    	// can tell the parse did not succeed.
    	myRuleSet.setParserInErrorState(true);
		reportException(e);
    	if (isStopOnAbleParException()){
    		throw e;
    	} else {
    		myAbleParExceptionList.add(e);
    		// Skips one token, so the next match in the calling rule method starts after the token
    		// that caused the error, and parsing goes on from there.
    		inputState.getInput().consume();
    	}
	}
	
	/**
	 * Handle Finis parser state. Package exceptions.
	 */
	private void handleFinis() throws AbleParException {
		myFinisFlag = true;
		// Without a list, or with an empty one, the parse ends normally.
		if (myAbleParExceptionList == null) return;
		int sizeList = myAbleParExceptionList.size();
		// A single error is rethrown unchanged. Two or more are wrapped into one exception holding
		// the whole list: for three errors the message gets the rule set name and "3", and the
		// exception takes the line, column and token of the first error.
		if (sizeList == 1){
			throw (AbleParException)myAbleParExceptionList.get(0);
		} else if (sizeList > 1){
			String sMsg = Able.NlsMsg("Ex_Rs_ARLParser", new Object[]{((AbleObject)myRuleSet).getName(), Integer.toString(sizeList)});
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
			// Without low parse tracing, the rule set's own logger is tried. If logging there
			// fails, the message goes to standard output.
			try {
				((AbleObject)myRuleSet).getLogger().text(4L, e.getLocalizedMessage());
			} catch (Exception e2){
				System.out.println("++Able ARL PARSER: Tracing not active, logging critical error to console...");
				System.out.println(e.toString());
			}
		}
	}
	
	/**
	 * Callers test the rule set's trace level before building the message, so text is only
	 * composed when it will be written.
	 */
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
		// The tree is replaced at the start of every public parse method, so it describes only the
		// latest parse.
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

	/**
	 * Runs after the name is parsed. By then, a template keyword before ruleset has already set
	 * myTemplateFlag.
	 */
	private void xferRuleSetName() throws AbleParException{
		((AbleObject)myRuleSet).setName(myRuleSetName);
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
	
	/**
	 * Sets the engine on the rule set and remembers it for the current block. isScriptBlock then
	 * reads the block's copy to decide how if rules are parsed.
	 */
	private void xferInferenceEngine() throws AbleParException{
		myRuleSet.setInferenceEngine(myEngineType);
		myRuleBlockInferenceEngine = myEngineType;
	}
	
	private void saveImportLibName(String libName){
		myImportLibName = libName;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed import library name <"+myImportLibName+">.");
		}
	}
	
	/**
	 * Called only after the closing semicolon of the library statement has been matched.
	 */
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
	
	/**
	 * The saved name is replaced by the short name derived from the class: "java.util.Date" gives
	 * "Date", and a class name without a dot is used whole.
	 */
	private void xferUserType() throws AbleParException {
		int idx = myUserTypeClass.lastIndexOf('.');
		if (idx < 0 ){
			myUserTypeName = new String(myUserTypeClass);
		} else {
			myUserTypeName = myUserTypeClass.substring(idx+1);
		}	
		myRuleSet.declareUserDataType(myUserTypeName, myUserTypeClass);
	}	

	/**
	 * Each class gets fresh lists, so members of an earlier class never appear in the next
	 * declaration.
	 */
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
	 * Compares the name saved just before by saveInnerClassDefVarName with the members already
	 * collected. The parameter only supplies the token and message text.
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
			// The exception has position 0, so handleException fills it in from the last consumed
			// token. In accumulate mode the error is recorded and one token is skipped.
			handleException(new AbleParException(sMsg, 0, 0, sToken));
		}	

	}

	private void saveInnerClassDefVarType(String name){
		myClassVarType = name;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed inner class variable type <"+myClassVarType+">.");
		}
	}

	/**
	 * Accepts a type declared in the rule set, a built-in type, or one of the names accepted by
	 * isPrimitiveJavaType; any other name is reported against the class being defined.
	 */
	private void checkInnerClassDefVarType(String name) throws AbleParException, TokenStreamException, RecognitionException {
		if (!(myRuleSet.isDeclaredDataType(name) || myRuleSet.isBuiltInDataType(name) || isPrimitiveJavaType(name))){
			String sToken = name;
			String sMsg = Able.NlsMsg("Ex_RsVarInInnerClassUndefined", new Object[]{name, myInnerClassName});
			handleException(new AbleParException(sMsg, 0, 0, sToken));
		}
	}

	/**
	 * Name and type are appended together, so both lists keep equal lengths and matching indexes.
	 */
	private void xferInnerClassVarDef(){
		myClassVarNames.add(myClassVarName);
		myClassVarTypes.add(myClassVarType);
	}
 	
	/**
	 * Hands over the whole member list once the closing brace is matched, then clears the pending
	 * comment so it cannot attach to a later declaration.
	 */
	private void xferInnerClassDef() throws AbleParException {
		myRuleSet.declareInnerClass(myInnerClassName, myComment, myClassVarNames, myClassVarTypes);
		if (myComment != null) myComment = null;
	}
 	
	/**
	 * Matching is exact and case-sensitive, so "int" returns true and "Int" returns false.
	 */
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

	/**
	 * The predicate is declared in the rule set and also recorded locally in myPredNames.
	 */
	private void xferDclPredicate(String name) throws AbleParException {
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, "Parsed declared predicate name <"+name+">.");
		}
		myRuleSet.declarePredicate(name);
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
	
	/**
	 * The counter is incremented before use, so the first name handed out is "tempVar_1" and the
	 * second "tempVar_2".
	 */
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

	/**
	 * Case-insensitive: a declared type "string" matches "String". Once the variables section has
	 * closed, no comparison is made.
	 */
	private void checkDclVariableType(String name) throws AbleParException {
		if (!myVarIsTemporary) {
			if (!(myDclVariableType.equalsIgnoreCase(name))) {
				String sToken = myDclVariableType;
				String sMsg = Able.NlsMsg("Ex_RsDeclaredVarTypeMismatch", new Object[]{myDclVariableType, name});
				handleException(new AbleParException(sMsg, 0, 0, sToken));
			}
		}
	}
	
	/**
	 * An array declaration builds an AbleArrayVariable of length 0 and adds it directly; any other
	 * type is created by declareGlobalVariable from the type name. Either way the result is kept
	 * in myDclVariable for the initializer step.
	 */
	private void xferVarDef() throws AbleParException {
		if (myDclVariableIsArray){
			AbleVariable v = new AbleArrayVariable(myVariableName, myVariableStaticFlag, true, myDclVariableType, 0);
			v.setTemplate(myTemplateFlag);
			myRuleSet.addVariable(v);
			myDclVariable = v;
		} else {
			myDclVariable = myRuleSet.declareGlobalVariable(myVariableName, myVariableStaticFlag, myDclVariableType);
			myDclVariable.setTemplate(myTemplateFlag);
		}
		// A pending documentation comment goes to this variable and is cleared.
		if (myComment != null) {
			myDclVariable.setComment(myComment);
			myComment = null;
		}
	}

	private void xferVarInitializer() throws AbleParException {
		// Fuzzy variables get their values from a range and set definitions instead, so nothing is
		// done for them.
		if (myDclVariable instanceof AbleFuzzyVariable) return;
		Vector v = myVarInitializer;
		// Acts only when exactly one value was collected. `int n = 5;` leaves one AbleRd in the
		// list; `{1, 2, 3}` leaves one Vector.
		if (myVarInitializer.size() == 1){
			Object o = v.get(0);
			if (o instanceof AbleRd){
				AbleRd initRd = (AbleRd)o;
				try {
					myDclVariable.setInitialValue(initRd);
				} catch (AbleDataException ede){
					throw new AbleParException(ede.getLocalizedMessage());
				}
			} else if (myDclVariable instanceof AbleCategoricalVariable || myDclVariable instanceof AbleDiscreteVariable || myDclVariable instanceof AbleArrayVariable){
				AbleRd initRd = (AbleRd)((Vector)o).lastElement();
				try {
					myDclVariable.setInitialValue(initRd);
				} catch (AbleDataException ede){
					throw new AbleParException(ede.getLocalizedMessage());
				}
			}
		}
	}
	
	/**
	 * The range must be strictly increasing: (0, 100) is accepted, while (5, 5) and (10, 0) throw.
	 * On success, myFuzzyVariable points at this variable, so the set definitions that follow
	 * attach to it.
	 */
	private void xferVarFuzzy() throws AbleParException {
		if (myVariableContinuousLo < myVariableContinuousHi){
			((AbleFuzzyVariable)myDclVariable).setAlphaCut(myAlphaCut);
			((AbleFuzzyVariable)myDclVariable).setDiscourseRange(myVariableContinuousLo, myVariableContinuousHi);
			myFuzzyVariable = (AbleFuzzyVariable)myDclVariable;
		} else {
			String sMsg = Able.NlsMsg("Ex_RsContVarLoNotLessThanHi", new Object[]{myVariableName, String.valueOf(myVariableContinuousLo), String.valueOf(myVariableContinuousHi)});
			throw new AbleParException(sMsg);
		}
	}
	
	private void saveVariableContinuousLo(String name){
		// rTokNumber may put a sign into the text, and Double.valueOf accepts it: "-40" becomes
		// -40.0 and "+5" becomes 5.0.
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
	
	/**
	 * Parses base-10 int text. Text that is not an int throws NumberFormatException, not
	 * AbleParException.
	 */
	private void xferVarArrayLength(String name) throws AbleParException {
		int len = Integer.parseInt(name);
		((AbleArrayVariable)myDclVariable).setLength(len);
	}
	
	private void saveDclFuzzySetType(String name){
		myDclFuzzySetType = name;
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed declared fuzzy set type <"+name+">.");
		}
	}
	
	/**
	 * The set type written before the set name must equal the type after new, compared
	 * case-sensitively: `Triangle low = new Triangle(...)` passes, while `Triangle low = new
	 * Trapezoid(...)` is reported.
	 */
	private void checkDclFuzzySetType(String name) throws AbleParException {
		if (!(myDclFuzzySetType.equals(name))) {
			String sToken = myDclFuzzySetType;
			String sMsg = Able.NlsMsg("Ex_RsDeclaredFuzzySetTypeMismatch", new Object[]{myDclFuzzySetType, name});
			handleException(new AbleParException(sMsg, 0, 0, sToken));
		}
	}

	/**
	 * Uses the set name, declared type and argument list saved during rVarFuzzSetDefs. mySetComp
	 * is false on this path, because resetSetInfo cleared it and only the complement form sets it.
	 */
	private void xferFuzzySet() throws AbleParException {
		myRuleSet.createFuzzySet(myFuzzyVariable, mySetName, myDclFuzzySetType, mySetArgList, myAlphaCut, mySetComp);
	}	

	/**
	 * The AbleDataException from the variable is rewrapped, so the rule method's catch reports it
	 * through handleException.
	 */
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
		mySetComp = true;
		if (myRuleSet.isParseTraceLow()){
			logParseTrace(68719476736L, AbleTraceMsg.msg("Tr_Pr_SaveSetNameComplement", new Object[]{name}));
		}
	}

	/**
	 * Action:	Swap saved fuzzy set names (i.e., last parsed set should be the complement).
	 */
	private void saveSetNameComplement2(String name){
		// Runs after the argument of the complement form is read, while mySetName still holds the
		// name of the new set. `Trapezoid notHigh = new ~Trapezoid(high);` leaves mySetName "high"
		// and mySetNameComplement "notHigh", the order xferSetComplement passes on.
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
		myComment = text.substring(3,text.length()-2);
		if (myRuleSet.isParseTraceMedium()){
			logParseTrace(137438953472L, "Parsed comment <"+text+">.");
		}
	}

/*
 * The ARL parser...
 * It is built on top of an ANTLR parser...
 * The parsing done here is "Rule" oriented, as opposed to
 * "Program Flow" oriented, or "Data" oriented
 * 
**/

    /**
     * Method to set our parsed ruleblock's return type. 
     *
     * @return     none
     */
	private void saveRuleBlockReturnType(String myRuleBlockReturnType) throws AbleParException
	 {
		// Assigns the field, since the parameter hides it. "void" needs no type check and returns
		// before tracing.
		this.myRuleBlockReturnType = myRuleBlockReturnType;
        if (myRuleBlockReturnType.equals("void") == true) return;
		// Any other return type must be built in or declared in the rule set. Otherwise an
		// exception is thrown, rRuleBlockDef's catch reports it, and the block is not created.
		if (myRuleSet.isBuiltInDataType(myRuleBlockReturnType)  == false &&
		    myRuleSet.isDeclaredDataType(myRuleBlockReturnType) == false)  {
			throw new AbleParException( Able.NlsMsg("Ex_RsRuleBlockReturnTypeIsUndeclared", new Object[] { myRuleBlockName, myRuleBlockReturnType }));
		 }
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Parsed ruleblock return type <" +myRuleBlockReturnType+ ">.");
	 }

    /**
     * Method to set our parsed ruleblock. 
     *
     * @return     none
     */
	private void xferRuleBlockName() throws AbleParException
	 {
		try
		 {
			// The block is added and then fetched back by name, so later rules are added to the
			// rule set's own object.
			myRuleSet.addRuleBlock(myRuleBlockName, myRuleBlockReturnType);
			myRuleBlock = myRuleSet.getRuleBlock(myRuleBlockName);
			if (myComment != null)
			 {
				myRuleBlock.setComment(myComment);
				myComment = null;
			 }
		 }
		catch (AbleException ex)
		 {
			throw new AbleParException(ex.getMessage());
		 }
	 }
	 
    /**
     * Method to set our parsed rule's hedge. 
     *
     * @return     none
     */
	private void saveRuleHedge(char myRuleHedge)
	 {
		// Letters accumulate in source order: `is very somewhat high` yields "VM", since very maps
		// to 'V' and somewhat to 'M'.
		myRuleHedges += myRuleHedge;
		if (myRuleSet.isParseTraceHigh())
		 {
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveRuleHedge", new Object[] { AbleFuzzySet.Hedge(myRuleHedge) } ));
		 }
	 }

    /**
     * Method to set our parsed rule's label. 
     *
     * @return     none
     */
	private void saveRuleLabel(String myRuleLabel)
	 {
		this.myRuleLabel = myRuleLabel;
		if (myRuleSet.isParseTraceHigh())
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveRuleLabel", new Object[] { myRuleLabel } ));
	 }

    /**
     * Method to set our parsed rule's priority. 
     *
     * @return     none
     */
	private void saveRulePriority(AbleRd myRulePriority)
	 {
		this.myRulePriority = myRulePriority;
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, AbleTraceMsg.msg("Tr_Pr_SaveRulePriority", new Object[] { myRulePriority.arlCRdString() } ));
	 }

    /**
     * Method to set our parsed rule's preconditions. 
     *
     * @return     none
     */
	private void xferRuleInitializer() throws AbleParException
	 {
		Vector myVarInitializer = this.myVarInitializer;
		if (myVarInitializer.size() == 1)
		 {
			// All we should be left with is a Vector for our prerequisite array, if we have one...
			Object o = myVarInitializer.get(0);
			if (o instanceof Vector)
			 {
				Vector myRuleInitializer = (Vector) o;
				try
				 {
					// The collected Rd list goes through AbleArrayLiteral to become the Object[]
					// that xferRulAssert hands to setPreConditions.
					myRulePreConditions = (Object[]) new AbleArrayLiteral(myRuleInitializer.toArray()).getGenericValue();
				 }
				catch (AbleDataException adex)
				 {
					throw new AbleParException(adex.getLocalizedMessage());
				 }
			 }
		 }
	 }

    /**
     * Method to distinguish between long, float, and double
     *
     * @return     integer of type of constant
     */
	private int checkForFloatOrLong (int constantType, String constantString)
	 {
		// Decided by the last character of the token text: "2.5f" gives 12, "10L" gives 13, and
		// "2.5" keeps the type passed in.
		if (constantString.endsWith("f") == true || constantString.endsWith("F") == true)
			return (12);
		if (constantString.endsWith("l") == true || constantString.endsWith("L") == true)
			return (13);
		return (constantType);
	 }

    /**
     * Method to save the rule's lhs variable name. 
     *
     * @return     none
     */
	private void saveRuleVarLhs(String myRuleVarLhs)
	 {
		this.myRuleVarLhs = myRuleVarLhs;
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, AbleTraceMsg.msg("Tr_Pr_SaveRuleVarLhs", new Object[] { myRuleVarLhs } ));
	 }

    /**
     * Method to make sure the lhs is a fuzzy variable. 
     *
     * @return     none
     */
	private void saveRuleFuzzyVar(String myRuleVarLhs) throws AbleParException
	 {
		// Runs when an is operator is reached. The left side must name an existing fuzzy variable;
		// otherwise the comparison is rejected before its right side is parsed.
		this.myRuleVarLhs = myRuleVarLhs;
		myRuleFuzzyVar = myRuleSet.getVariable(this.myRuleVarLhs);
		if (myRuleFuzzyVar == null || (myRuleFuzzyVar instanceof AbleFuzzyVariable == false))
			throw new AbleParException(Able.NlsMsg("Ex_RsVarIsNotAFuzzyVariable", new Object[] { this.myRuleVarLhs } ));
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, AbleTraceMsg.msg("Tr_Pr_SaveRuleVarLhs", new Object[] { myRuleVarLhs } ));
	 }
	 
    /**
     * Method to save variables and literals used in rules. 
     *
     * @return     none
     */
	private void saveRuleToken(int myRuleTokenType, String myRuleToken) throws AbleParException
	 {
		// Keeps the raw text and the type for the next xferRdObject. The trace below logs the raw
		// token next to the adjusted type.
		this.myRuleToken = myRuleToken;
		this.myRuleTokenType = myRuleTokenType;
		// String literal: strip the quotes and resolve escapes
		if (myRuleTokenType == 6)
		 {
			// Drops the surrounding quotes, so the token "total" with its quotes becomes total.
			this.myRuleToken = myRuleToken.substring(1, myRuleToken.length() - 1);
			if (this.myRuleToken.indexOf("\\") != -1)
				this.myRuleToken = AbleStringLiteral.valueOf(this.myRuleToken);
		 }
        else
		 if (myRuleTokenType == 10 || myRuleTokenType == 3)
         	this.myRuleTokenType = checkForFloatOrLong(myRuleTokenType, myRuleToken);
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, AbleTraceMsg.msg("Tr_Pr_SaveRuleValue", new Object[] { myRuleToken, AbleRuleSet.TokenType(this.myRuleTokenType) } ));
	 }

    /**
     * Method to deal with array variable indices. 
     *
     * @return     none
     */
	private void saveRuleArrayIndex( String varName, int myRuleTokenType, String myRuleToken)
	 throws AbleParException
	 {
		// The index Rd is built from the index token alone; hedges are passed, but no arguments,
		// fuzzy variable, member name or nested index.
		AbleRd myRdObject = myRuleSet.createRdObject(myRuleTokenType, myRuleToken, null, null, myRuleHedges, null, null);
		if (myRdObject == null)
			throw new AbleParException( Able.NlsMsg("Ex_RsInvalidArrayIndex", new Object[] { myRuleToken}));
		// Left in place for the next xferRdObject, which attaches it to the element reference.
		// Only resetVarInfo and resetRulInfo clear it.
		myRuleArrayIndexExpression = myRdObject;

		// The index expression is applied when the Rd object is created.
		this.myRuleToken = varName;
		// For `scores[i]` the token becomes "scores" with type 9, so the leaf built next refers to
		// the array element and not to i.
		this.myRuleTokenType = 9;
		if (myRuleSet.isParseTraceHigh())
			logParseTrace(274877906944L, "Parsed right-hand side array index <" +this.myRuleToken+ "["+myRuleToken+"]>.");
	 }

    /**
     * Method to save field name and convert type to field. 
     *
     * @return     none
     */
	private void saveRuleField(String myRuleFieldOrMethod)
	 {
		// The owner variable's name stays in myRuleToken: for `order.total` the token is "order",
		// the field is "total" and the type is 7.
		this.myRuleFieldOrMethod = myRuleFieldOrMethod;
		this.myRuleTokenType = 7;
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Parsed field or method name <" +myRuleFieldOrMethod+ "> for variable <" +myRuleToken+ ">.");
	 }

    /**
     * Method to save field name and convert type to method. 
     * This turns out to be very similar code to saveRuleCall.
     *
     * @return     none
     */
	private void saveRuleMethod(String myRuleFieldOrMethod) throws AbleParException
	 {
		// Switching to type 8 before saving the frame means the frame restored after the argument
		// list still describes a method call.
		this.myRuleFieldOrMethod = myRuleFieldOrMethod;
		this.myRuleTokenType = 8;
		saveRuleCallToStack();
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Parsed field or method name <" +myRuleFieldOrMethod+ "> for variable <" +myRuleToken+ ">.");
	 }

    /**
     * Method to set our variable token to a function. 
     *
     * @return     none
     */
	private void saveRuleCall() throws AbleParException
	 {
		// Type 5 marks a plain function call. The function name is already in myRuleToken from
		// rPrimaryExpression.
		this.myRuleTokenType = 5;
		saveRuleCallToStack();
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Parsed function name <" +myRuleToken+ ">.");
	 }
	 
    /**
     * Method to save our rhs from being overwritten by an embedded call. 
     *
     * @return     none
     */
	private void saveRuleCallToStack() throws AbleParException
	 {
		// Parameter list stuff below is a place holder, real list is filled in later by saveRuleArgList() method.
		Object[] callArray =
		 { 
			new String(myRuleToken),
			new Integer(myRuleTokenType),
			new Vector(),
			myRuleFieldOrMethod
		 };
		
		// For `f(g(1))` the frame for f is pushed, then the frame for g. The frame for g is popped
		// first, when its closing parenthesis is matched, so f's name and type survive the parsing
		// of g.
		myRuleCallStack.push(callArray);
		if (myRuleSet.isParseTraceHigh())
			logParseTrace(274877906944L, "Placed partial Rhs call <" +myRuleToken+ "> on stack.");
	 }
	 
    /**
     * Method to save an argument list. 
     *
     * @return     none
     */
	private void saveRuleArgList(Vector myRuleOperands)
	 {
		// Only the argument slot, index 2, of the innermost frame is replaced, so the arguments go
		// to the call whose parentheses are being closed.
		Object[] callArray = (Object[]) myRuleCallStack.peek();
		String temp0 		= (String) callArray[0];
		Integer temp1 		= (Integer) callArray[1];
		Vector myRuleParms 	= (Vector) callArray[2];
		String temp3 		= (String) callArray[3];
		callArray[2] = myRuleOperands;
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Saved arg list with " +myRuleOperands.size()+ " args.");
	 }
	 
	 /**
     * Method to restore our rhs. 
     *
     * @return     none
     */
	private void restoreRuleCallParms() throws AbleParException
	 {
		// Pops the innermost frame back into the fields, so the xferRdObject that follows builds
		// the call with its own name, type, arguments and member name.
		Object[] callArray = (Object[]) myRuleCallStack.pop();
		this.myRuleToken 				= (String) callArray[0];
		this.myRuleTokenType 			= (Integer) callArray[1];
		this.myRuleParms 				= (Vector) callArray[2];
		this.myRuleFieldOrMethod 		= (String) callArray[3];
	 }

    /**
     * Method to set antecedent weight for tokenized rule under-construction. 
     *
     * @return     none
     */
	private void saveRuleAntecedentWeight(String myRuleAntWeightStr)
	 {
		// The text comes from rTokNumber, so "0.8" gives 0.8 and a signed "-0.5" gives -0.5.
		myRuleAntWeight = Double.valueOf(myRuleAntWeightStr).doubleValue();
		if (myRuleSet.isParseTraceHigh())
			logParseTrace(274877906944L, AbleTraceMsg.msg("Tr_Pr_SaveRuleAntecedentWeight", new Object[] { myRuleAntWeightStr } ));
	 }
	 
    /**
     * Method to xferAssertRul. 
     *
     * @return     none
     */
	private void xferRulAssert() throws AbleParException
	 {
		// First possible class...
		if (myRuleCns instanceof AbleExpression)
		 {
			// An assignment (code 1) keeps its left side and operator. An is comparison (code 6)
			// is stored with connector 2 and keeps its left side. Any other top operator gives a
			// connector-10 clause built from its right operand only, and a consequent that is not
			// an AbleExpression is stored whole with connector 10.
			AbleExpression cnsNode = (AbleExpression) myRuleCns;
			AbleRd cns1 		= cnsNode.getLhs();
			int cnsConnectorType = cnsNode.getOp();
			AbleRd cns2 		= cnsNode.getRhs();
			
			if (cnsConnectorType == 1)
				myAstClause = myRuleSet.findOrCreateAssertion((AbleLhs)cns1, cnsConnectorType, cns2);
			else
			if (cnsConnectorType == 6)
				myAstClause = myRuleSet.findOrCreateAssertion((AbleLhs)cns1, 2, cns2);
			else
				myAstClause = myRuleSet.findOrCreateAssertion(null, 10, cns2);
		 }

		// Second and last possible class...
		else
			myAstClause = myRuleSet.findOrCreateAssertion(null, 10, myRuleCns);
			
		// Label and priority are "" and AbleRule.PriorityDefault, set by resetRulInfo, when the
		// header omits them.
		myRule = new AbleAssertionRule(myRuleLabel, myRulePriority, myAstClause);
		// Preconditions exist only when the header had a brace list. Of the rule forms built in
		// this class, only the unconditional rule receives them.
		if (myRulePreConditions != null)
		 {
			try
			 {
				myRule.setPreConditions(myRulePreConditions);
			 }
			catch (AbleDataException adex)
			 {
				throw new AbleParException(adex.getLocalizedMessage());
			 }
		 }
		// Replacement mode comes from parseRuleInput. In a ruleset or block parse it is false, and
		// the rule joins the current block.
		if (myRuleReplacementMode == true)
			myRuleSet.replaceRule(myRule);
		else
			myRuleSet.addRule(myRuleBlock, myRule);
		if (myComment != null)
		 {
			myRule.setComment(myComment);
			myComment = null;
		 }
		// Line of the label token, or of the colon when the header had no label, as recorded by
		// rRuleHeader.
		if (myLastARLTreeNode != null)
			myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));
		myRule.setTemplate(myTemplateFlag);
		// Local variables belong to one rule, so the rule set forgets them once the rule is
		// stored.
		myRuleSet.clearLocalVarList();
	 }

    /**
     * Method to do a Rul Ant. 
     *
     * @return     the antecedent clause, or null for a defuzzifier placeholder
     */
	private AbleAntecedentClause makeRulAnt(AbleRd cond) throws AbleParException
	 {
		// A top-level conjunction, code 16, which getRuleOperType gives to && and to and, returns
		// null and adds no clause. When no antecedent of a rule produced a clause, xferRulCond
		// builds the clauses by converting the condition to conjunctive normal form.
		AbleAntecedentClause retval = null;
		// First possible class...
		if (cond instanceof AbleExpression)
		 {
			// If it's a defuzzifier placeholder, make no clause...
			if ( ((AbleExpression)cond).getOp() == 16)
			 	return null;
			AbleAntecedentClause rulAntClause;
			try
			 {
				// The constructor reads the expression's parts. Its AbleDataException is rewrapped
				// as a parse error so the rule method reports it.
				rulAntClause = new AbleAntecedentClause( (AbleExpression)cond);
			 }
			catch (AbleDataException adex)
			 {
				throw new AbleParException(adex.getLocalizedMessage());
			 }
			retval = myRuleSet.findOrCreateAntecedent(rulAntClause);
		 }

		// Second and last possible class...
		else
			retval = myRuleSet.findOrCreateAntecedent(null, 10, cond, myRuleAntWeight);
			
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Added antecedent clause <" +retval+ "> to  rule clause list.");
		return retval;
	 }

    /**
     * Method to do a Rul Cns. 
     *
     * @return     the consequent clause
     */
	private AbleConsequentClause makeRulCns() throws AbleParException
	 {
		// Same operator split as xferRulAssert: an assignment keeps code 1, an is comparison
		// becomes connector 2, and anything else becomes connector 10 on the right operand, or on
		// the whole value when it is not an AbleExpression.
		AbleConsequentClause retval = null;
		// First possible class...
		if (myRuleCns instanceof AbleExpression)
		 {
			AbleExpression cnsNode = (AbleExpression) myRuleCns;
			AbleRd cns1 		= cnsNode.getLhs();
			int cnsConnectorType = cnsNode.getOp();
			AbleRd cns2 		= cnsNode.getRhs();
			
			if (cnsConnectorType == 1)
				retval = myRuleSet.findOrCreateConsequent((AbleLhs)cns1, cnsConnectorType, cns2);
			else
			if (cnsConnectorType == 6)
				retval = myRuleSet.findOrCreateConsequent((AbleLhs)cns1, 2, cns2);
			else
				retval = myRuleSet.findOrCreateConsequent(null, 10, cns2);
		 }

		// Second and last possible class...
		else
			retval = myRuleSet.findOrCreateConsequent(null, 10, myRuleCns);
			
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Added consequent clause <" +retval+ "> to  rule clause list.");
		return retval;
	 }

    /**
     * Method to do a Rul Cns. 
     *
     * @return     none
     */
	private void xferRulCns() throws AbleParException
	 {
		myCnsClause = makeRulCns();
		if (myRuleSet.isParseTraceHigh())
			logParseTrace(274877906944L, "Parsed consequent.");
	 }

    /**
     * Method to save a "then" consequent.
     *
     * @return     none
     */
	private void saveThenCns() throws AbleParException
	 {
		// resetThenInfo empties the list before each rule's consequents are read, so it holds only
		// this rule's actions, in source order.
		myThenList.addElement(makeRulCns());
		if (myRuleSet.isParseTraceHigh())
			logParseTrace(274877906944L, "Parsed \"then\" consequent.");
	 }

    /**
     * Method to save an "else" consequent.
     *
     * @return     none
     */
	private void saveElseCns() throws AbleParException
	 {
		myElseList.addElement(makeRulCns());
		if (myRuleSet.isParseTraceHigh())
			logParseTrace(274877906944L, "Parsed \"else\" consequent.");
	 }

    /**
     * Method to do a Rul Cond. 
     *
     * @return     none
     */
	private void xferRulCond() throws AbleParException
	 {
		// When every antecedent was a conjunction and produced no clause, the last antecedent's
		// expression is converted to conjunctive normal form to supply them. For `if (a && b)` the
		// clause list is empty after parsing and is filled by this conversion.
		if (myAntClauseList.size() == 0)
			myAntClauseList = AbleRuleSet.convertToConjunctiveNormalForm(
							(AbleExpression) 	myAntExpression,
							myRuleSet);
							
		// Antecedents that are bare values are wrapped in place as connector-10 expressions, so
		// the rule receives only AbleExpression objects.
		for (int a = 0; a < myAntExpressionList.size(); ++a)
		 {
			AbleRd antExpr = (AbleRd) myAntExpressionList.get(a);
			if ( (antExpr instanceof AbleExpression) == false)
			 {
				AbleExpression theExpr =
					new AbleExpression(
						null,
						10,
						antExpr);
						
				myAntExpressionList.set(a,theExpr);
			 }
		 }
	 
		// A conditional rule takes only the then list; its syntax has no else part.
		myRule = new AbleConditionalRule(
					myRuleLabel,
					myRulePriority,
                    myAntExpressionList,
					myAntClauseList,
					myThenList);
		if (myRuleReplacementMode == true)
			myRuleSet.replaceRule(myRule);
		else
			myRuleSet.addRule(myRuleBlock, myRule);
		if (myComment != null)
		 {
			myRule.setComment(myComment);
			myComment = null;
		 }
		if (myLastARLTreeNode != null)
			myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));
		myRule.setTemplate(myTemplateFlag);
	 }

    /**
     * Method to xferRulIfThenElse. 
     *
     * @return     none
     */
	private void xferRulIfThenElse() throws AbleParException
	 {
		AbleExpression rulConditionExpr;
		// A bare condition value is wrapped as a connector-10 expression, in the same way as in
		// xferRulCond.
		if (myAntExpression instanceof AbleExpression)
			rulConditionExpr = (AbleExpression) myAntExpression;
		else
			rulConditionExpr = new AbleExpression(null, 10, myAntExpression);
			
		// The else list is empty when the source had no else branch, because resetElseInfo ran
		// before the then part.
		myRule = new AbleIfThenElseRule(
					myRuleLabel,
					myRulePriority,
					rulConditionExpr,
					myThenList,
					myElseList);
							
		if (myRuleReplacementMode == true)
			myRuleSet.replaceRule(myRule);
		else
			myRuleSet.addRule(myRuleBlock, myRule);
		if (myComment != null)
		 {
			myRule.setComment(myComment);
			myComment = null;
		 }
		if (myLastARLTreeNode != null)
			myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));
		myRule.setTemplate(myTemplateFlag);
	 }

    /**
     * Method to xferRulReturn. 
     *
     * @return     none
     */
	private void xferRulReturn() throws AbleParException
	 {
		Vector myReturnArgList = this.myReturnArgList;
	 }

    /**
     * Method to reset some expression info. 
     *
     * @return     none
     */
	private void resetExpressionInfo()
	 {
		// Forgets the Rd objects keyed by AST nodes. reset calls this, so no lookup reaches a node
		// from an older parse.
		myExpression = null;
		myASTNodeRdObjects.clear();
	 }

    /**
     * Method to xferExpression. 
     *
     * @return     AbleRd object
     */
	private AbleRd xferExpression(AST myExpr)
	 throws AbleParException
	 {
		AbleRd retval = null;
		AbleRd opnd1 = null;
		AbleRd opnd2 = null;
		String currentTokenValue = myExpr.getText();
		String opndsText = myExpr.getText();
		Vector opnds = new Vector();
		// Converts bottom-up. Leaves, code 0, are looked up among the objects stored by
		// xferRdObject; unary nodes convert their first child, and binary nodes their first two
		// children. For `a + 2 * b`, the '+' node (code 11) converts a, then the '*' node (code
		// 13) converts 2 and b, and findOrCreateExpression combines each pair.
		int ruleOperatorType = getRuleOperType(myExpr.getType());
		
		// For base case, look up stored one...
		if (ruleOperatorType == 0)
		 {
			retval = (AbleRd) myASTNodeRdObjects.get(myExpr);
			// A leaf without a stored object means no action created one for this node. The node's
			// text goes into the message.
			if (retval == null)
				throw new AbleParException( Able.NlsMsg("Ex_RsExprCannotFindRhsRdObject", new Object[] { opndsText }));
		 }

		// Unary ops with 1 parm...
        else
		if (ruleOperatorType == 18
		 || ruleOperatorType == 24
		 || ruleOperatorType == 19
         || ruleOperatorType == 20)
		 {
			// The one-operand codes come from '!', from '~' and from the retyped unary plus and
			// minus tokens. Their right side is null.
			opnd1 = xferExpression(myExpr.getFirstChild());
			retval = myRuleSet.findOrCreateExpression(opnd1, ruleOperatorType, null);
			if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L, "Created expression <" +retval.arlCRdString()+ ">.");
		 }

		// Binary...
        else
		 {
			opnd1 = xferExpression(myExpr.getFirstChild());
			// The second operand is the first child's sibling. Parentheses add no nodes, so the
			// children are the operand subtrees themselves.
			opnd2 = xferExpression(myExpr.getFirstChild().getNextSibling());
			retval = myRuleSet.findOrCreateExpression(opnd1, ruleOperatorType, opnd2);
			if (myRuleSet.isParseTraceHigh())
				logParseTrace(274877906944L, "Created expression <" +retval.arlCRdString()+ ">.");
		 }
		
		return retval;
	 }

    /**
     * Method to cross-reference token with AbleExpression operator.
     *
     * @return     int, 0 when the token is a plain operand
     */
	private int getRuleOperType(int aTokenType)
	 {
		// Maps token types, the indexes of _tokenNames, to operator codes. For example, assign
		// (22) gives 1, compare equal (38) gives 3 and the is keyword (39) gives 6. The two
		// spellings of or, of and, and of xor each share one code.
		switch (aTokenType)
		 {
			case 4	: return 20;
			case 5	: return 19;
			case 22	: return 1;
			case 27	: return 11;
			case 28	: return 12;
			case 29	: return 17;
			case 30	: return 17;
			case 31	: return 16;
			case 32	: return 16;
			case 33	: return 22;
			case 34	: return 23;
			case 35	: return 23;
			case 36	: return 21;
			case 37	: return 9;
			case 38	: return 3;
			case 39	: return 6;
			case 40	: return 7;
			case 41	: return 4;
			case 42	: return 8;
			case 43	: return 5;
			case 44	: return 25;
			case 45	: return 26;
			case 46	: return 27;
			case 47	: return 13;
			case 48	: return 14;
			case 49	: return 15;
			case 50	: return 24;
			case 51	: return 18;
		 }
        // Any other type, including identifiers, constants, true, false, new and predicate roots,
        // counts as a leaf for xferExpression.
        return 0;
    }

    /**
     * Method to xferRdObject. 
     *
     * @return     none
     */
	private void xferRdObject(AST myExpr)
	 throws AbleParException
	 {
		// Builds a leaf from all of the current token state at once: type and text, call
		// arguments, fuzzy variable, hedges, member name and array index. Every save for this leaf
		// must therefore have run before this call.
		AbleRd ablerd = null;

		// Build up the intermediate Rd object as a tree node...
		ablerd =
			myRuleSet.createRdObject(
				myRuleTokenType,
				myRuleToken,
				myRuleParms,
				myRuleFuzzyVar,
				myRuleHedges,
				myRuleFieldOrMethod,
				myRuleArrayIndexExpression);
		if (ablerd == null)
			throw new AbleParException( Able.NlsMsg("Ex_RsInvalidRdObject", new Object[] { myRuleToken } ));
		// Hedges belong to one leaf only; without this reset, the hedges read for one set name
		// would also apply to the next leaf.
		myRuleHedges = "";
		// Keyed by the node object itself, so xferExpression finds the Rd when its walk reaches
		// this node.
		myASTNodeRdObjects.put(myExpr, ablerd);
	 }

    /**
     * Method to Predicate Rd Object. 
     *
     * @return     none
     */
	private void xferPredicateRdObject(AST myExpr)
	 throws AbleParException
	 {
		// Wraps the predicate built by savePredExpr, so a predicate can stand in an expression
		// tree as a literal leaf keyed by its root node.
		AbleRd myRdObject = new AbleGenericLiteral(myPredExpr);
		myASTNodeRdObjects.put(myExpr, myRdObject);
	 }
	 
    /**
     * Wizard method to deal with wizard selector variable.
     * 
     *
     * @return     none
	 */
	private void saveWdSelVarName(String varName) throws AbleParException
	 {
		myWdSelVarName = varName;
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Parsed selector variable name <" +varName+ ">.");
		// The type must already be saved, which rSelector ensures by reading the type before the
		// name. The selector variable is a rule-local variable, forgotten once the rule is stored.
		myWdSelVariable = myRuleSet.addLocalVariable(myWdSelVarName, myWdSelVarType);
	 }

    /**
     * Wizard method to deal with wizard selector variable.
     * 
     *
     * @return     none
	 */
	private void saveWdSelVarType(String varType) throws AbleParException
	 {
		myWdSelVarType = varType;
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Parsed selector variable type <" +varType+ ">.");
	 }

    /**
     * Wizard method to deal with wizard selector variable.
     * 
     *
     * @return     none
	 */
	private void saveWdSelPosFlag(boolean posFlag)
	 {
		myWdSelPosFlag = posFlag;
		if (myRuleSet.isParseTraceMedium())
			logParseTrace(137438953472L, "Parsed selector negation operator <" +posFlag+ ">.");
	 }


    //
    // Methods for parsing selectors
    //

    private void saveWdSelector()
    {
        Object selVal = null;
        AbleExpression antExpression;

        // An expression is used as it is, and any other value is wrapped as connector 10. Empty
        // parentheses leave myAntExpression null, which becomes the literal true.
        if (myAntExpression instanceof AbleExpression) {
            antExpression = (AbleExpression) myAntExpression;
        } else {
            if (myAntExpression == null) {
                myAntExpression = new AbleBooleanLiteral(true);
            }

            antExpression = new AbleExpression(null, 10, myAntExpression);
        }

        // Positive unless '~' or '!' came before the selector's parentheses.
        AbleSelector selector = 
            new AbleSelector(myWdSelVariable, antExpression, myWdSelPosFlag);
        myWdWhenList.addElement(selector);

        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L, 
                          "Parsed complete selector for variable <" +
                          myWdSelVarName + ">.");
        }
    }

    private void saveWdDoAction()
    throws AbleParException {
        // A do action becomes a consequent clause in the same way a then action does.
        myWdDoList.addElement(makeRulCns());

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, "Parsed do action.");
    }

    private void xferRulWhenDo()
    throws AbleParException
                {

        // The pattern-match rule receives the rule set and the block as well as its when and do
        // lists.
        myRule =
            new AblePatternMatchRule(myRuleLabel,
                                     myRulePriority, myWdWhenList, myWdDoList,
                                     myRuleSet, myRuleBlock);

        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L, "Parsed pattern match rule <" +
                                          myRuleLabel + ">.");
        }

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
        }
    }

    //
    // Methods for parsing predicate declarations
    //

    private void savePredPosFlag(boolean flag) {
        // Stored for the next frame that savePredToStack pushes.
        myPredPosFlag = flag;

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Parsed predicate negation operator <" +
                          flag + ">."); //$NON-NLS-1$
        }
    }

    private void savePredName(String name)
    {
        myPredName = name;

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Parsed possible predicate name <" +
                          name + ">."); //$NON-NLS-1$
        }
    }

    private void savePredExpr() {
        // Pops the frame pushed by savePredToStack, so it must run after rPredicate has matched
        // the closing parenthesis.
        Object[] predData = (Object[]) myPredStack.pop();
        Boolean predPosFlag = (Boolean) predData[0];
        String negFlag = predPosFlag.booleanValue() ? "" : "~";
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        // A list term `[1, 2]` has the name "." and gets EmptyListPredicate appended as its final
        // tail, giving ".(1, 2, [])". `[H | T]` set the tail flag and keeps T as its tail, and
        // `[]` has no arguments, so neither of them changes.
        if (predName.equals(".")
            && predArgs.size() != 0
            && !predTailFlag.booleanValue()) {
            predArgs.addElement(AblePredicate.EmptyListPredicate);

            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Added EmptyListPredicate to predicate arg list. (1)");
        }

        // The finished predicate is kept in myPredExpr for xferPredicateRdObject.
        myPredExpr = new AblePredicate(predName, predArgs);

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Created predicate fact/head <" +
                          myPredExpr + ">."); //$NON-NLS-1$
        }
    }

    private void savePredLhs() {
        // Same conversion as savePredExpr, but the result becomes the head of the predicate rule
        // or fact.
        Object[] predData = (Object[]) myPredStack.pop();
        Boolean predPosFlag = (Boolean) predData[0];
        String negFlag = predPosFlag.booleanValue() ? "" : "~";
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        if (predName.equals(".")
            && predArgs.size() != 0
            && !predTailFlag.booleanValue()) {
            predArgs.addElement(AblePredicate.EmptyListPredicate);

            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Added EmptyListPredicate to predicate arg list. (1)");
        }

        myPredLhs = new AblePredicate(predName, predArgs);

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Created predicate fact/head <" +
                          myPredLhs + ">."); //$NON-NLS-1$
        }
    }

    private void savePredAntecedent()
    throws AbleParException {

        if (myPredAntecedent instanceof AbleGenericLiteral) {
            //
            // The "antecedent" is a literal.
            //
            // If the literal is a predicate expression, add it to the list of
            // predicate clauses.  Any other literal is ignored.
            //

            AblePredicate antPred = null;

            try {
                // getGenericValue can throw AbleDataException, which is rewrapped below as a parse
                // error.
                Object value = myPredAntecedent.getGenericValue();
                if (value instanceof AblePredicate) {
                    antPred = (AblePredicate) value;
                    myPredClauses.addElement(antPred);

                    if (myRuleSet.isParseTraceMedium()) {
                        logParseTrace(137438953472L,
                                      "Added predicate <" + myPredAntecedent + 
                                      "> to predicate rule clause list.");
                    }
                }
            } catch (AbleDataException eEx) {
                throw new AbleParException(
                    ((AbleException) eEx).getLocalizedMessage());
            }
        } else {
            //
            // The antecedent is *not* a literal, so it is either a single,
            // un-compared variable or an expression.
            //
            // If the former, add the variable to the list of predicate
            // clauses.  If the latter, add an assignment or comparison
            // clause.
            //

            AbleAntecedentClause antAntecedent = null;
            AbleRd lhs = null;
            AbleRd rhs = null;
            AbleVariable antVariable = null;
            AbleConsequentClause antConsequent = null;
            int op;

            // An expression is split into its parts; any other value is treated as connector 10
            // with the value on the right.
            if (myPredAntecedent instanceof AbleExpression) {
                lhs = ((AbleExpression) myPredAntecedent).getLhs();
                op = ((AbleExpression) myPredAntecedent).getOp();
                rhs = ((AbleExpression) myPredAntecedent).getRhs();
            } else {
                op = 10;
                rhs = myPredAntecedent;
            }

            // A lone variable goes into the body as the variable itself, not as a clause.
            if ((op == 10) && rhs instanceof AbleVariable) {
                antVariable = (AbleVariable) rhs;
                myPredClauses.addElement(antVariable);

                if (myRuleSet.isParseTraceMedium()) {
                    logParseTrace(137438953472L,
                                  "Added variable <" + rhs +
                                  "> to predicate rule clause list.");
                }
            } else if ((op == 1) || (op == 10)) {
                // Assignments (code 1) and other connector-10 values become consequent clauses, so
                // a body item can act as well as test.
                antConsequent =
                    myRuleSet.findOrCreateConsequent((AbleLhs) lhs, 
                                               op, rhs);
                myPredClauses.addElement(antConsequent);

                if (myRuleSet.isParseTraceMedium()) {
                    logParseTrace(137438953472L,
                                  "Added assignment clause <" +
                                  antConsequent +
                                  "> to predicate rule clause list.");
                }
            } else {
                // Every other operator is a comparison, stored as an antecedent with weight 1.0.
                antAntecedent =
                        myRuleSet.findOrCreateAntecedent(lhs, op, rhs, 1.0);
                myPredClauses.addElement(antAntecedent);

                if (myRuleSet.isParseTraceMedium()) {
                    logParseTrace(137438953472L,
                                  "Added comparison clause <" +
                                  antAntecedent +
                                  "> to predicate rule clause list.");
                }
            }
        }
    }

    private void savePredToStack()
    throws AbleParException {

        // Every predicate name, including the "." used for list terms, must have been declared;
        // otherwise the predicate is rejected before its arguments are read.
        if (!myRuleSet.isDeclaredPredicateName(myPredName)) {
            throw new AbleParException(Able.NlsMsg("Ex_RsInvalidPredicateName",
                                            new Object[]{myPredName}));
        }

        // The tail flag starts false; savePredBarFlag sets it when '|' appears among the
        // arguments.
        Object[] newPredData =
        {new Boolean(myPredPosFlag), new String(myPredName),
         new Vector(), Boolean.FALSE}; // 'false' = 'tail' not parsed yet
        myPredStack.push(newPredData);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Placed partial predicate <" + myPredName +
                          "> on stack.");
    }

    private void savePredBarFlag(boolean pred) {
        // Only the tail slot of the innermost frame changes; the other values it reads only feed
        // the trace message.
        Object[] predData = (Object[]) myPredStack.peek();
        Boolean predPosFlag = (Boolean) predData[0];
        boolean negFlag = predPosFlag.booleanValue() ? false : true;
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        predData[3] = new Boolean(pred);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Encountered tail (bar) character for list predicate <" +
                          ((negFlag) ? "~" : "") + predName + "()>.");
    }

    private void savePredArg(Object arg) {
        Object[] predData = (Object[]) myPredStack.peek();
        Boolean predPosFlag = (Boolean) predData[0];
        boolean negFlag = predPosFlag.booleanValue() ? false : true;
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];

        // Arguments always go to the innermost open predicate, the frame on top of the stack.
        predArgs.addElement(arg);

        if (myRuleSet.isParseTraceHigh()) {
            String argStr = arg.toString();

            if (arg instanceof AbleVariable)
                argStr = ((AbleVariable) arg).getName();

            logParseTrace(274877906944L,
                          "Added argument <" + argStr +
                          "> to arg list for predicate <" +
                          ((negFlag) ? "~" : "") + predName + "()>.");
        }
    }

    private void savePredArgBoolean(boolean value) {
        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L,
                          "Parsed (boolean) predicate argument <" + value + ">.");
        }

        // The shared True and False constants are passed instead of new literals.
        savePredArg((value) ? AbleData.True : AbleData.False);
    }

    private void savePredArgIdStr(String str) {
        // An uppercase first letter makes a local predicate variable, so `X` becomes a variable
        // and `tom` becomes a symbol.
        if (Character.isUpperCase(str.charAt(0))) {
            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Parsed (uppercase variable) predicate argument <" +
                              str + ">.");

            savePredArg(myRuleSet.findOrCreateLocalPredicateVariable(str));
        } else {
            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Parsed (symbol) predicate argument <" +
                              str + ">.");

            savePredArg(myRuleSet.findOrCreatePredicateSymbol(str));
        }
    }

    private void savePredArgNumber(String str)
    throws AbleParException {
        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (number) predicate argument <" + str + ">.");

        // The number text from rTokNumber may carry a sign.
        savePredArg(myRuleSet.findOrCreateDoubleLit(str));
    }

    private void savePredArgString(String str) {
        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (string) predicate argument <" + str + ">.");

        // Quotes are stripped and escapes resolved, as in saveRuleToken.
        str = str.substring(1, (str.length() - 1));

        if (str.indexOf("\\") != -1)
            str = AbleStringLiteral.valueOf(str);

        savePredArg(myRuleSet.findOrCreateStringLit(str));
    }

    private void savePredArgChar(String str)
    throws AbleParException {
        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (char) predicate argument <" + str + ">.");

        // Type 15 is the same type rConstant passes for char tokens.
        savePredArg(myRuleSet.createLiteral(15, str));
    }

    private void savePredArgDontCare(String str) {
        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L,
                          "Parsed (don't care) predicate argument <" + str + ">.");
        }

        // Each don't-care symbol creates a new variable named "_", so two of them in one predicate
        // are separate objects.
        savePredArg(new AbleGenericVariable("_", false, false, null));
    }

    private void savePredArgPredicate() {
        // Used for a predicate or a list nested as an argument: its frame is popped, and the
        // finished predicate is added to the enclosing frame, which is now on top.
        Object[] predData = (Object[]) myPredStack.pop();
        Boolean predPosFlag = (Boolean) predData[0];
        String negFlag = predPosFlag.booleanValue() ? "" : "~";
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        if (predName.equals(".")
            && predArgs.size() != 0
            && !predTailFlag.booleanValue()) {
            predArgs.addElement(AblePredicate.EmptyListPredicate);

            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Added EmptyListPredicate to predicate arg list. (3)");
        }

        AblePredicate predExpr = new AblePredicate(predName, predArgs);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (predicate) predicate argument <" + predExpr +
                          ">.");

        savePredArg(predExpr);
    }

    private void xferRulPred()
    throws AbleParException {
        // A head without a body becomes a fact; a body of one or more clauses makes a rule.
        if (myPredClauses.isEmpty()) {
            myRule =
                new AblePredicateFact(myRuleLabel, myRulePriority, myPredLhs,
                                      myRuleSet);
        } else {
            myRule =
                new AblePredicateRule(myRuleLabel, myRulePriority, myPredClauses,
                                      myPredLhs, myRuleSet);
        }

        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }
        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, 
                          "Completed predicate rule <" + myRule + ">.");

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for parsing do action clauses
    //

    private void saveDoAction()
    throws AbleParException {
        // Actions of while, do and for loops are collected here in source order; resetRulInfo
        // empties the list before each rule.
        myDoList.addElement(makeRulCns());

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, "Parsed do action.");
    }

    //
    // Methods for parsing do-while or do-until rules
    //

    private void saveDoType(String doType)
    throws AbleParException {
        myDoType = doType;

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, "Parsed " + doType);
    }

    //
    // Methods for parsing while-do rules
    // 

    private void xferRulWhileDo()
    throws AbleParException {

        // A bare test value is wrapped as a connector-10 expression. A test left null by empty
        // parentheses is wrapped as well.
        if (!(myLoopTestExpr instanceof AbleExpression)) {
            myLoopTestExpr = new AbleExpression(null, 10, myLoopTestExpr);
        }

        myRule =
            new AbleWhileDoRule(myRuleLabel, myRulePriority,
                                (AbleExpression) myLoopTestExpr, myDoList);

        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Parsed while-do rule <" + myRuleLabel + ">.");

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for parsing do-while or do-until rules
    //

    private void xferRulDo()
    throws AbleParException {

        if (!(myLoopTestExpr instanceof AbleExpression)) {
            myLoopTestExpr = new AbleExpression(null, 10, myLoopTestExpr);
        }

        // Only "while" selects a do-while rule; the other value saveDoType stores, "until",
        // selects a do-until rule.
        if (myDoType.equals("while")) {
            myRule =
                    new AbleDoWhileRule(myRuleLabel, myRulePriority,
                                        (AbleExpression) myLoopTestExpr,
                                        myDoList);

            if (myRuleReplacementMode) {
                myRuleSet.replaceRule(myRule);
            } else {
                myRuleSet.addRule(myRuleBlock, myRule);
            }

            if (myRuleSet.isParseTraceMedium())
                logParseTrace(137438953472L, 
                              "Parsed do-while rule <" + myRuleLabel + ">.");
        } else // do-until
        {
            myRule =
                    new AbleDoUntilRule(myRuleLabel, myRulePriority,
                                        (AbleExpression) myLoopTestExpr,
                                        myDoList);

            if (myRuleReplacementMode) {
                myRuleSet.replaceRule(myRule);
            } else {
                myRuleSet.addRule(myRuleBlock, myRule);
            }

            if (myRuleSet.isParseTraceMedium())
                logParseTrace(137438953472L, 
                              "Parsed do-until rule <" + myRuleLabel + ">.");
        }

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for parsing for loop rules
    //

    private void xferRulForLoop()
    throws AbleParException {

        // The init and iteration lists stay null when those parts are empty; only the test is
        // wrapped.
        if (!(myForTestExpr instanceof AbleExpression)) {
            myForTestExpr = new AbleExpression(null, 10, myForTestExpr);
        }

        myRule =
            new AbleForLoopRule(myRuleLabel, myRulePriority, myForInitExprList,
                                (AbleExpression) myForTestExpr,
                                myForIterExprList, myDoList);

        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Parsed for-loop rule <" + myRuleLabel + ">.");

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for identifying ambiguous Id/Id() predicate/variables
    //

    private boolean isCallOrVarName(String name)
    {
        // An identifier counts as a call or variable only when it is not a declared predicate.
        // rPrimaryExpression and rRuleType use this to tell a function call `name(...)` from a
        // predicate.
        if (myRuleSet.isDeclaredPredicateName(name)) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isPredicateName(String name)
    {
        // Hashtable.contains searches values; since xferDclPredicate stores each name as both key
        // and value, this acts as a lookup by name.
        if (myPredNames.contains(name)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isScriptBlock() // for script block detection
    {
        // Decides how `if (...)` is read: Script blocks use if-then-else, and any other engine
        // uses conditional rules with comma-separated antecedents. The field must be set first,
        // which rRuleBlockDef and parseRuleInput do.
        if (myRuleBlockInferenceEngine.equals("Script")) {
            return true;
        } else {
            return false;
        }
    }

    //
    // Methods for resetting info structures AFTER completing the
    // parsing of a declaration (where more than one piece of info
    // is collected).
    //

    private void resetOptInfo() {
        // Defaults for a whole ruleset parse: alpha cut 0.1, the Script engine, no template, and
        // rules added rather than replaced.
        myAlphaCut = 0.1;
        myEngineType = "Script";
        myTemplateFlag = false;
        myRuleReplacementMode = false;
    }

    /**
     * Runs before each variable and each inner class member, so no value of the previous
     * declaration carries over; the static and array flags and the index expression are cleared as
     * well.
     */
    private void resetVarInfo() {
        myVariableName = "";
        myVariableContinuousLo = 0.0;
        myVariableContinuousHi = 0.0;
        myVariableListValue = new Vector();
        myVariableStaticFlag = false;
        myVariableType = "";
        myFuzzyVariable = null;
        myDclVariableIsArray = false;
        myRuleArrayIndexExpression = null;
        myVarInitializer = new Vector();
        myCurVarInitializer = null;
        myRuleParms.removeAllElements();
        myTemplateFlag = false;
    }

    /**
     * Clears the names and the complement flag left by the previous fuzzy set.
     */
    private void resetSetInfo() {
        mySetComp = false;
        mySetName = "";
        mySetNameComplement = "";
    }

    private void resetHedgeInfo() {
        myRuleHedges = "";
    }

    private void resetRuleBlockInfo() {
        myRuleBlockName = "";
        myTemplateFlag = false;
    }

    /**
     * Runs at the start of every rule, so nothing from the previous rule carries over. The then,
     * else, when and do-action lists for specific forms are emptied by their own reset methods
     * later.
     */
    private void resetRulInfo() {
        myRule = null;
        myRulePreConditions = null;
        myRuleAntWeight = 1.0;
        myRuleHedges = "";
        myRuleLabel = "";
        myRuleParms.removeAllElements();
        myRulePriority = AbleRule.PriorityDefault;
        myRuleToken = "";
        myRuleTokenType = 0;
        myRuleFieldOrMethod = "";
        myRuleVarLhs = "";
        myAntClauseList.removeAllElements();
        myAntExpressionList.removeAllElements();
        myDoList.removeAllElements();
        myForInitExprList = null;
        myForTestExpr = null;
        myForIterExprList = null;
        myRuleArrayIndexExpression = null;
        myVarInitializer = new Vector();
        myCurVarInitializer = null;
        myTemplateFlag = false;
    }
	
	/**
	 * Clears the per-antecedent state: weight back to 1.0, and no hedges, token or member.
	 */
	private void resetAntInfo()
	{
		myRuleAntWeight = 1.0;
		myRuleHedges = "";
		myRuleToken = "";
		myRuleTokenType = 0;
		myRuleFieldOrMethod = "";
		myRuleVarLhs = "";
		myRuleParms.removeAllElements();
	}
	
	/**
	 * Clears the token state and any open call frames.
	 */
	private void resetClauseInfo()
	{
		myRuleToken = "";
		myRuleTokenType = 0;
		myRuleFieldOrMethod = "";
		myRuleCallStack.removeAllElements();
	}
	
	/**
	 * Clears the argument list before a call is parsed. The real arguments arrive in the call
	 * frame and are restored by restoreRuleCallParms.
	 */
	private void resetParmList()
	{
		myRuleParms.removeAllElements();
		if (myRuleSet.isParseTraceMedium())
		{
			logParseTrace(137438953472L, "Reset call parm list.");
		}
	}
	
	private void resetThenInfo()
	{
		myThenList.removeAllElements();

	}
	
	private void resetElseInfo()
	{
		myElseList.removeAllElements();

	}
	
	private void resetWdWhenInfo()
	{
		myWdWhenList.removeAllElements();

	}
	
	private void resetWdDoInfo()
	{
		myWdDoList.removeAllElements();

	}
	private void resetWdSelectorInfo()
	{
		myWdSelVarName = "";
		myWdSelVarType = "";
		myWdSelPosFlag = true;
		myWdSelVariable = null;
	}
	

/**
 * Prepares for a new predicate rule: head, open frames and body clauses are emptied.
 */
private void resetPredRule()
{
	myPredLhs = null;
	myPredStack.removeAllElements();
	myPredClauses.removeAllElements();
	if (myRuleSet.isParseTraceMedium())
	{
		logParseTrace(137438953472L, "Reset predicate rule elements.");
	}
}

/**
 * Resets the name and sign before each predicate or list term.
 */
private void resetPredInfo()
{
	myPredName = "";
	myPredPosFlag = true;
	if (myRuleSet.isParseTraceMedium())
	{
		logParseTrace(137438953472L, "Reset base predicate elements.");
	}
}

/**
 * k is the number of lookahead tokens. The public constructors fix it at 2, which the LA(2) tests
 * throughout this class rely on.
 */
protected AbleARLParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  // Readable token names for ANTLR's error messages.
  tokenNames = _tokenNames;
}

public AbleARLParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

protected AbleARLParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
  // Of the constructors here, only this one creates an AST factory.
  astFactory = new ASTFactory();
}

public AbleARLParser(TokenStream lexer) {
  this(lexer,2);
}

public AbleARLParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
}

	/**
	 * Points this parser at a new token stream, so that one instance can parse several texts, and
	 * clears the rule and expression state the previous parse left behind.
	 */
	public void reset(TokenStream lexer) {
		setTokenBuffer(new TokenBuffer(lexer));
		returnAST = null;
		resetRulInfo();
		resetExpressionInfo();
	}

	/**
	 * Entry point for a complete ruleset: an optional documentation comment, an optional template,
	 * then `ruleset Name { ... }` and the end of input. Errors are thrown or collected according
	 * to stopOnAbleParException, and handleFinis throws whatever was collected.
	 */
	public final void parseRuleSetInput(AbleRuleSet inputRuleSet, boolean stopOnAbleParException)
						throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseRuleSetInput_AST = null;
		AST tmp1_AST = null;
		AST tmp2_AST = null;
		AST tmp3_AST = null;
		AST tmp4_AST = null;
		
		// Per-parse state is set up before any token is read, because the actions and the error
		// handling use the rule set, its tracer and the error list.
		myRuleSet = inputRuleSet;
		myTracer = myRuleSet.getTraceLogger();
		myFinisFlag = false;
		myAbleParExceptionList = new ArrayList();
		setStopOnAbleParException(stopOnAbleParException);
		resetOptInfo();
		Token firstSymbolStartPos = null;
		
		try {      // for error handling
			
			{
			
			switch ( LA(1)) {
			case 6:
			{
				// A leading documentation comment becomes the rule set's own comment.
				firstSymbolStartPos = LT(1);
				tmp1_AST = (AST)astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp1_AST);
				match(6);
				xferRuleSetComment(firstSymbolStartPos.getText());

				break;
			}
			case 7:
			case 11:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			 }
			switch ( LA(1)) {
			case 11:
			{
				// template before ruleset marks the whole rule set as a template.
				rRuleSetModifier();
				astFactory.addASTChild(currentAST, returnAST);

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
			firstSymbolStartPos = LT(1);
			tmp2_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp2_AST);
			match(7);
			rRuleSetName();
			astFactory.addASTChild(currentAST, returnAST);
			// Name and template flag reach the rule set before any rule block is parsed.
			xferRuleSetName();
			
			// Root of the outline tree, labelled with the ruleset token and the name.
			myARLTree = new AbleARLTreeNode(firstSymbolStartPos, " - " + myRuleSetName);
			
			
			tmp3_AST = null;
			tmp3_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp3_AST);
			match(8);
			rRsRules();
			astFactory.addASTChild(currentAST, returnAST);
			tmp4_AST = null;
			tmp4_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp4_AST);
			match(9);
			tmp4_AST = null;
			tmp4_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp4_AST);
			// Nothing may follow the closing brace of the ruleset.
			match(Token.EOF_TYPE);
			
			// Reached only when the whole input matched; collected errors are thrown here.
			handleFinis();
			
			parseRuleSetInput_AST = currentAST.root;
			}
		} catch (Exception ex) {
			// Action errors were already reported and pass straight through. Other failures, such
			// as ANTLR mismatches, are reported and collected, and handleFinis then throws the
			// collection.
			if (ex instanceof AbleParException)
			{
				throw ((AbleParException)ex);
			}
			else
			{
				handleException(
						new AbleParException(ex.getLocalizedMessage(), ex));
				handleFinis();
			}
		}
		returnAST = parseRuleSetInput_AST;
	}
	
	private final void rRuleSetModifier() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleSetModifier_AST = null;
		AST tmp5_AST = null;
		
		tmp5_AST = (AST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp5_AST);
		match(11);
		
			saveTemplateFlag(true);
		
		rRuleSetModifier_AST = currentAST.root;
		returnAST = rRuleSetModifier_AST;
	}
	
	private final void rRuleSetName() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleSetName_AST = null;
		Token  nameToken = null;
		AST nameToken_AST = null;
		
		try {      // for error handling
			
			nameToken = LT(1);
			nameToken_AST = (AST)astFactory.create(nameToken);
			astFactory.addASTChild(currentAST, nameToken_AST);
			match(10);
			saveRuleSetName(nameToken.getText());
		}
		catch (RecognitionException e) {
			// A missing name does not stop the parse; a fixed generated name is used instead.
			saveRuleSetName("Parser_Generated_RuleSet_Name");
		}
		rRuleSetName_AST = currentAST.root;
		returnAST = rRuleSetName_AST;
	}
	
	
	/**
	 * Sections must come in this order: imports, libraries, inner classes, predicates, variables,
	 * inputs, outputs, functions, then at least one rule block. Each switch accepts only the
	 * tokens that can start a later section, so a section out of order fails with
	 * NoViableAltException.
	 */
	private final void rRsRules() throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRsRules_AST = null;
		
		try {      // for error handling
			{
			_loop44:
			do {
				if ((LA(1)==14)) {
					rImportUserTypes();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop44;
				}
				
			} while (true);
			}
			{
			_loop46:
			do {
				if ((LA(1)==12)) {
					rLoadUdfLibs();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop46;
				}
				
			} while (true);
			}
			{
			_loop48:
			do {
				if ((LA(1)==6||LA(1)==61)&&(LA(2)==10||LA(2)==61)) {
					rInnerClassDef();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop48;
				}
				
			} while (true);
			}
			{
			switch ( LA(1)) {
			case 16:
			{
				rDclPred();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 6:
			case 10:
			case 18:
			case 58:
			case 59:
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
			{
			switch ( LA(1)) {
			case 18:
			{
				rVariables();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 6:
			case 10:
			case 58:
			case 59:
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
			{
			switch ( LA(1)) {
			case 58:
			{
				rInputVars();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 6:
			case 10:
			case 59:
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
			{
			switch ( LA(1)) {
			case 59:
			{
				rOutputVars();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 6:
			case 10:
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
			{
			switch ( LA(1)) {
			case 60:
			{
				rUdfSpec();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 6:
			case 10:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			// At least one rule block is required; when the counter is still 0, the missing block
			// fails the parse.
			int _cnt59=0;
			_loop59:
			do {
				if ((LA(1)==6||LA(1)==10)) {
					rRuleBlockDef();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					if ( _cnt59>=1 ) { break _loop59; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt59++;
			} while (true);
			}
			rRsRules_AST = currentAST.root;
		}
		catch(AbleParException ae)
		{
			handleException(ae);
		}
		
		returnAST = rRsRules_AST;
	}
	
	/**
	 * Parses one rule block into an existing rule set and returns it, or null when the block could
	 * not be created.
	 */
	public final AbleRuleBlock parseRuleBlockInput(AbleRuleSet inputRuleSet, boolean stopOnAbleParException)
						throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseRuleBlockInput_AST = null;
		
		myRuleSet = inputRuleSet;
		myTracer = myRuleSet.getTraceLogger();
		AbleRuleBlock myRuleBlock = null;
		myFinisFlag = false;
		myAbleParExceptionList = new ArrayList();
		setStopOnAbleParException(stopOnAbleParException);
		
		// myARLTreeRuleMethod starts at this root and moves to the block's node once rRuleBlockDef
		// adds it.
		myARLTree = new AbleARLTreeNode(new Token(27), "rule API");
                myARLTreeRuleMethod = myARLTree;
		
		try {      // for error handling
			rRuleBlockDef();
			astFactory.addASTChild(currentAST, returnAST);
			// Copies the block created by xferRuleBlockName into the local variable, which hides
			// the field.
			myRuleBlock = this.myRuleBlock;
			handleFinis();				
			
			parseRuleBlockInput_AST = currentAST.root;
		} catch (Exception ex) {
			if (ex instanceof AbleParException)
			{
				throw ((AbleParException)ex);
			}
			else
			{
				handleException(
						new AbleParException(ex.getLocalizedMessage(), ex));
				handleFinis();
			}
		}
		returnAST = parseRuleBlockInput_AST;
		return myRuleBlock;
	}
	
	/**
	 * Grammar: an optional comment, the return type, the name, empty parentheses, an optional
	 * using clause, then braces around one or more rules and an optional semicolon.
	 */
	private final void rRuleBlockDef() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleBlockDef_AST = null;
		AST tmp9_AST = null;
		AST tmp12_AST = null;
		AST tmp13_AST = null;
		
		resetRuleBlockInfo();
		// Every block starts as Script; a using clause can change this before the rules are read,
		// which decides how if rules are parsed.
		myRuleBlockInferenceEngine = "Script";
		try {      // for error handling
			{
			switch ( LA(1)) {
			case 6:
			{
				rComment();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 10:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			rDataTypeSpec();
			astFactory.addASTChild(currentAST, returnAST);
			// rDataTypeSpec left the type in myDclVariableType. An unknown type makes this throw,
			// the catch below reports it, and the block is not created.
			saveRuleBlockReturnType(myDclVariableType);
			rRuleBlockName();
			astFactory.addASTChild(currentAST, returnAST);

			// LT(0) is the name token just consumed; rule nodes are then added under this "()"
			// node.
			myARLTree.addChild(myARLTreeRuleMethod = new AbleARLTreeNode(LT(0), "()"));

			// The block is created before its rules, so each rule can be added to it.
			xferRuleBlockName();
			// The parentheses are matched but not kept in the AST.
			tmp9_AST = null;
			tmp9_AST = (AST)astFactory.create(LT(1));
			match(54);
			tmp13_AST = null;
			tmp13_AST = (AST)astFactory.create(LT(1));
			match(55);
			{
			switch ( LA(1)) {
			case 62:
			{
				rUsingEngine();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 8:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			tmp12_AST = null;
			tmp12_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp12_AST);
			match(8);
			{
			int _cnt66=0;
			_loop66:
			do {
				// Each pass parses one rule; the counter requires at least one.
				if ((_tokenSet_0.member(LA(1)))) {
					rRuleList();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					if ( _cnt66>=1 ) { break _loop66; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt66++;
			} while (true);
			}
			tmp13_AST = null;
			tmp13_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp13_AST);
			match(9);
			{
			switch ( LA(1)) {
			case 1:
			case 6:
			case 9:
			case 10:
			{
				break;
			}
			case 13:
			{
				AST tmp14_AST = null;
				tmp14_AST = (AST)astFactory.create(LT(1));
				match(13);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			rRuleBlockDef_AST = currentAST.root;
		}
		catch(AbleParException ae)
		{
			handleException(ae);
		}
		returnAST = rRuleBlockDef_AST;
	}
	
	/**
	 * Like parseRuleBlockInput, but a predicates declaration may come before the block.
	 */
	public final AbleRuleBlock parseConsultRuleBlockInput(AbleRuleSet inputRuleSet, boolean stopOnAbleParException)
						throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseConsultRuleBlockInput_AST = null;

		myRuleSet = inputRuleSet;
		myTracer = myRuleSet.getTraceLogger();
		AbleRuleBlock myRuleBlock = null;
		myFinisFlag = false;
		myAbleParExceptionList = new ArrayList();
		setStopOnAbleParException(stopOnAbleParException);

		myARLTree = new AbleARLTreeNode(new Token(27), "rule API");
		myARLTreeRuleMethod = myARLTree;

		try {      // for error handling
			{
			switch ( LA(1)) {
			case 6:
			case 10:
			{
				break;
			}
			case 16:
			{
				rDclPred();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			rRuleBlockDef();
			astFactory.addASTChild(currentAST, returnAST);
			myRuleBlock = this.myRuleBlock;
			handleFinis();

			parseConsultRuleBlockInput_AST = currentAST.root;
		} catch (Exception ex) {
			if (ex instanceof AbleParException)
			{
				throw ((AbleParException)ex);
			}
			else
			{
				handleException(
						new AbleParException(ex.getLocalizedMessage(), ex));
				handleFinis();
			}
		}
		returnAST = parseConsultRuleBlockInput_AST;
		return myRuleBlock;
	}
	
	/**
	 * `predicates { a, b }` with an optional semicolon after it; the list may be empty.
	 */
	private final void rDclPred() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rDclPred_AST = null;
		AST tmp18_AST = null;
		AST tmp21_AST = null;
		AST tmp23_AST = null;
		
		try {      // for error handling
			tmp18_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp18_AST);
			match(16);
			// Outline node for the section, labelled with the predicates token.
			myARLTree.addChild(new AbleARLTreeNode(LT(0)));
			tmp21_AST = null;
			tmp21_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp21_AST);
			match(8);
			{
			switch ( LA(1)) {
			case 9:
			{
				break;
			}
			case 10:
			{
				rDclPredList();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			tmp23_AST = null;
			tmp23_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp23_AST);
			match(9);
			{
			switch ( LA(1)) {
			case 6:
			case 10:
			case 18:
			case 58:
			case 59:
			case 60:
			{
				break;
			}
			case 13:
			{
				AST tmp24_AST = null;
				tmp24_AST = (AST)astFactory.create(LT(1));
				match(13);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			rDclPred_AST = currentAST.root;
		}
		catch(AbleParException ae)
		{
			handleException(ae);
		}
		returnAST = rDclPred_AST;
	}
	
	/**
	 * Parses one rule into an existing block found by name. With ruleReplacementMode set, the rule
	 * is passed to replaceRule instead of being added.
	 */
	public final AbleRule parseRuleInput(AbleRuleSet inputRuleSet, String myRuleBlockName, boolean stopOnAbleParException, boolean ruleReplacementMode)
						throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseRuleInput_AST = null;
		
		myRuleSet = inputRuleSet;
		myTracer = myRuleSet.getTraceLogger();
		myRuleReplacementMode = ruleReplacementMode;
		myRuleBlock = myRuleSet.getRuleBlock(myRuleBlockName);
		
		// The block's engine decides whether an if rule is read as conditional or as if-then-else,
		// so it is copied before the rule is parsed.
		myRuleBlockInferenceEngine = myRuleBlock.getEngineType();

		AbleRule myRule = null;
		myFinisFlag = false;
		myAbleParExceptionList = new ArrayList();
		setStopOnAbleParException(stopOnAbleParException);
		
		// No block node is created here, so the rule's node hangs directly from this root.
		myARLTree = new AbleARLTreeNode(new Token(27), "rule API");
                myARLTreeRuleMethod = myARLTree;
		
		try {      // for error handling
			rRuleList();
			astFactory.addASTChild(currentAST, returnAST);
			myRule = this.myRule;
			// Replacement applies only to this call.
			myRuleReplacementMode = false;
			
			handleFinis();
			
			parseRuleInput_AST = currentAST.root;
		} catch (Exception ex) {
			if (ex instanceof AbleParException)
			{
				throw ((AbleParException)ex);
			}
			else
			{
				handleException(
						new AbleParException(ex.getLocalizedMessage(), ex));
				handleFinis();
			}
		}
		returnAST = parseRuleInput_AST;
		return myRule;
	}
	
	private final void rRuleList() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleList_AST = null;
		
			// Each rule starts from cleared rule state, so header values of the previous rule
			// cannot leak in.
			resetRulInfo();
		
		rRuleHeader();
		astFactory.addASTChild(currentAST, returnAST);
		rRuleType();
		astFactory.addASTChild(currentAST, returnAST);
		rRuleList_AST = currentAST.root;
		returnAST = rRuleList_AST;
	}
	
	/*
	 *  Parses a standalone expression and returns it in its transferred form.
	 */
	
	public final AbleRd parseExpressionInput(AbleRuleSet inputRuleSet, boolean stopOnAbleParException)
						throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseExpressionInput_AST = null;
		
		myRuleSet = inputRuleSet;
		myTracer = myRuleSet.getTraceLogger();
		AbleRd myExpression = null;
		myFinisFlag = false;
		myAbleParExceptionList = new ArrayList();
		// A fresh initializer list is needed, because new expressions and brace lists read and
		// append to it.
		myVarInitializer = new Vector();
		setStopOnAbleParException(stopOnAbleParException);
		
		myARLTree = new AbleARLTreeNode(new Token(27), "Expression API");
                myARLTreeRuleMethod = myARLTree;
		
		try {      // for error handling
			rExpression();
			astFactory.addASTChild(currentAST, returnAST);
			// Converts the parsed tree in one pass; its leaves were stored while the expression
			// was parsed.
			myExpression = xferExpression (currentAST.root);
			
			handleFinis();				
			
			parseExpressionInput_AST = currentAST.root;
		} catch (Exception ex) {
			if (ex instanceof AbleParException)
			{
				throw ((AbleParException)ex);
			}
			else
			{
				handleException(
						new AbleParException(ex.getLocalizedMessage(), ex));
				handleFinis();
			}
		}
		returnAST = parseExpressionInput_AST;
		return myExpression;
	}
	
	/*
	 *  Parses one rule action, an expression optionally closed by a semicolon, and returns it in
	 *  its transferred form.
	 */
	
	public final AbleRd parseActionInput(AbleRuleSet inputRuleSet, boolean stopOnAbleParException)
						throws RecognitionException, TokenStreamException,AbleParException {
		// State is set up as in parseExpressionInput; here the expression may be followed by a
		// semicolon.
		myRuleSet = inputRuleSet;
		myTracer = myRuleSet.getTraceLogger();
		AbleRd myAction = null;
		myFinisFlag = false;
		myAbleParExceptionList = new ArrayList();
		myVarInitializer = new Vector();
		setStopOnAbleParException(stopOnAbleParException);
		
		myARLTree = new AbleARLTreeNode(new Token(27), "Action API");
		myARLTreeRuleMethod = myARLTree;
		
		try {      // for error handling
			rExpression();
			// returnAST still holds the tree from rExpression, since nothing in between resets it.
			myAction = xferExpression(returnAST);
			if (LA(1)==13) {
				match(13);
			}
			handleFinis();
		} catch (Exception ex) {
			if (ex instanceof AbleParException)
			{
				throw ((AbleParException)ex);
			}
			else
			{
				handleException(
						new AbleParException(ex.getLocalizedMessage(), ex));
				handleFinis();
			}
		}
		return myAction;
	}
	
	private final void rExpression() throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rExpression_AST = null;
		
		// An expression is an assignment expression, the lowest precedence level.
		rAssignmentExpression();
		astFactory.addASTChild(currentAST, returnAST);
		rExpression_AST = currentAST.root;
		returnAST = rExpression_AST;
	}

    

	/**
	 * `import a.b.C;` registers C as a user data type for the class a.b.C.
	 */
	private final void rImportUserTypes() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rImportUserTypes_AST = null;
		AST tmp160_AST = null;
		StringBuffer id  = null;
		
		try {
			{
			tmp160_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp160_AST);
			match(14);
			// LT(0) is the import keyword just matched; the dotted name is appended to that node's
			// text.
			myARLTree.addChild(myLastARLTreeNode = new AbleARLTreeNode(LT(0)));
			id =rIdentifier();
			astFactory.addASTChild(currentAST, returnAST);
			saveUserTypeClass(id.toString());
			myLastARLTreeNode.addText(" "+id.toString());
			AST tmp161_AST = null;
			tmp161_AST = astFactory.create(LT(1));
			match(13);
			xferUserType();
			}
			rImportUserTypes_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rImportUserTypes_AST;
	}
	
	/**
	 * `library name;` declares a user-defined function library by its dotted name.
	 */
	private final void rLoadUdfLibs() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rLoadUdfLibs_AST = null;
		AST tmp162_AST = null;
		StringBuffer id  = null;
		
		try {
			{
			tmp162_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp162_AST);
			match(12);
			myARLTree.addChild(myLastARLTreeNode = new AbleARLTreeNode(LT(0)));
			id =rIdentifier();
			astFactory.addASTChild(currentAST, returnAST);
			saveImportLibName(id.toString());
			myLastARLTreeNode.addText(" "+id.toString());
			AST tmp163_AST = null;
			tmp163_AST = astFactory.create(LT(1));
			match(13);
			xferImportLibName();
			}
			rLoadUdfLibs_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rLoadUdfLibs_AST;
	}
	
	/**
	 * `class Name { Type member; ... }`: a comment may come first, at least one member is
	 * required, and a semicolon may follow.
	 */
	private final void rInnerClassDef() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rInnerClassDef_AST = null;
		
		 resetInnerClassDefInfo();
		
		{
		switch ( LA(1)) {
		case 6:
		{
			rComment();
			astFactory.addASTChild(currentAST, returnAST);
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
		}
		AST tmp164_AST = null;
		tmp164_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp164_AST);
		match(61);
		myARLTree.addChild(new AbleARLTreeNode(LT(0)));
		rClassDefNameChk();
		astFactory.addASTChild(currentAST, returnAST);
		AST tmp165_AST = null;
		tmp165_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp165_AST);
		match(8);
		{
		int _cnt103=0;
		_loop103:
		do {
			if ((LA(1)==10)) {
				rClassDefVarDef();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				if ( _cnt103>=1 ) { break _loop103; } else {throw new NoViableAltException(LT(1), getFilename());}
			}
			
			_cnt103++;
		} while (true);
		}
		AST tmp166_AST = null;
		tmp166_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp166_AST);
		match(9);
		// Declared once the closing brace is matched, with all of its members collected.
		xferInnerClassDef();
		{
		switch ( LA(1)) {
		case 13:
		{
			AST tmp167_AST = null;
			tmp167_AST = astFactory.create(LT(1));
			match(13);
			break;
		}
		case 6:
		case 10:
		case 16:
		case 18:
		case 58:
		case 59:
		case 60:
		case 61:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		rInnerClassDef_AST = (AST)currentAST.root;
		returnAST = rInnerClassDef_AST;
	}
	
	/**
	 * `variables { ... }` with zero or more definitions. After the closing brace, myVarIsTemporary
	 * is raised.
	 */
	private final void rVariables() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVariables_AST = null;
		AST tmp168_AST = null;
		
		tmp168_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp168_AST);
		match(18);
		// Every variable definition adds its node under this one.
		myARLTree.addChild(
		myARLTreeVariables = new AbleARLTreeNode(LT(0)));
		AST tmp169_AST = null;
		tmp169_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp169_AST);
		match(8);
		{
		_loop31:
		do {
			if ((_tokenSet_1.member(LA(1)))) {
				rVarDefs();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop31;
			}
			
		} while (true);
		}
		AST tmp170_AST = null;
		tmp170_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp170_AST);
		match(9);
			myVarIsTemporary = true;
		rVariables_AST = (AST)currentAST.root;
		returnAST = rVariables_AST;
	}
	
	/**
	 * `inputs { a, b }`, which may be empty and may be followed by a semicolon. Each name is
	 * appended, in order, to the rule set's input sequence.
	 */
	private final void rInputVars() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rInputVars_AST = null;
		AST tmp171_AST = null;
		
		tmp171_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp171_AST);
		match(58);
		myARLTree.addChild(
		new AbleARLTreeNode(LT(0)));
		AST tmp172_AST = null;
		tmp172_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp172_AST);
		match(8);
		{
		switch ( LA(1)) {
		case 9:
		{
			break;
		}
		case 10:
		{
			rInputVarList();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		AST tmp173_AST = null;
		tmp173_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp173_AST);
		match(9);
		{
		switch ( LA(1)) {
		case 13:
		{
			AST tmp174_AST = null;
			tmp174_AST = astFactory.create(LT(1));
			match(13);
			break;
		}
		case 6:
		case 10:
		case 59:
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
		rInputVars_AST = (AST)currentAST.root;
		returnAST = rInputVars_AST;
	}
	
	/**
	 * `outputs { a, b }`, handled like inputs but appended to the output sequence.
	 */
	private final void rOutputVars() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rOutputVars_AST = null;
		AST tmp175_AST = null;
		
		tmp175_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp175_AST);
		match(59);
		myARLTree.addChild(
		new AbleARLTreeNode(LT(0)));
		AST tmp176_AST = null;
		tmp176_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp176_AST);
		match(8);
		{
		switch ( LA(1)) {
		case 9:
		{
			break;
		}
		case 10:
		{
			rOutputVarList();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		AST tmp177_AST = null;
		tmp177_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp177_AST);
		match(9);
		{
		switch ( LA(1)) {
		case 13:
		{
			AST tmp178_AST = null;
			tmp178_AST = astFactory.create(LT(1));
			match(13);
			break;
		}
		case 6:
		case 10:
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
		rOutputVars_AST = (AST)currentAST.root;
		returnAST = rOutputVars_AST;
	}
	
	private final void rUdfSpec() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rUdfSpec_AST = null;
		
		rUdfs();
		astFactory.addASTChild(currentAST, returnAST);
		rUdfSpec_AST = (AST)currentAST.root;
		returnAST = rUdfSpec_AST;
	}
	
	/**
	 * Matches a documentation comment and keeps its text for the next declaration that takes one.
	 */
	private final void rComment() throws RecognitionException, TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rComment_AST = null;
		
		    Token  t = null;
		
		AST tmp179_AST = null;
		t = LT(1);
		tmp179_AST = astFactory.create(t);
		astFactory.addASTChild(currentAST, tmp179_AST);
		match(6);
		saveComment(t.getText());
		rComment_AST = (AST)currentAST.root;
		returnAST = rComment_AST;
	}
	
	/**
	 * Joins a dotted name such as `java.util.Date`. A dot is taken only when an identifier follows
	 * it, so a trailing dot is left for the caller.
	 */
	private final StringBuffer  rIdentifier() throws RecognitionException, TokenStreamException {
		StringBuffer identString;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rIdentifier_AST = null;
			Token  i1 = null;
			Token  i3 = null;
		AST tmp180_AST = null;
		AST tmp181_AST = null;
		AST tmp182_AST = null;
		
		identString = new StringBuffer();
		
		
		i1 = LT(1);
		tmp180_AST = astFactory.create(i1);
		astFactory.addASTChild(currentAST, tmp180_AST);
		match(10);
		identString.append(i1.getText()) ;
		{
		_loop16:
		do {
			if (((LA(1)==15) && (LA(2)==10))) {
				tmp181_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp181_AST);
				match(15);
				i3 = LT(1);
				tmp182_AST = astFactory.create(i3);
				astFactory.addASTChild(currentAST, tmp182_AST);
				match(10);
				identString.append(".") ;
				identString.append(i3.getText()) ;
			}
			else {
				break _loop16;
			}
			
		} while (true);
		}
		rIdentifier_AST = (AST)currentAST.root;
		returnAST = rIdentifier_AST;
		return identString;
	}
	
	/**
	 * Comma-separated predicate names. An error in one name is reported here, so the remaining
	 * names can still be read.
	 */
	private final void rDclPredList() throws RecognitionException, TokenStreamException,AbleParException  {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rDclPredList_AST = null;
		
		try {      // for error handling
			rDclPredicate();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop27:
			do {
				if ((LA(1)==17)) {
					AST tmp183_AST = null;
					tmp183_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp183_AST);
					match(17);
					rDclPredicate();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop27;
				}
				
			} while (true);
			}
			rDclPredList_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rDclPredList_AST;
	}
	
	private final void rDclPredicate() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rDclPredicate_AST = null;
		AST tmp184_AST = null;
		
		try {      // for error handling
			Token  obj = null;
			obj = LT(1);
			tmp184_AST = astFactory.create(obj);
			astFactory.addASTChild(currentAST, tmp184_AST);
			match(10);
			xferDclPredicate(obj.getText());
			rDclPredicate_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rDclPredicate_AST;
	}
	
	/**
	 * One definition: an optional comment, one optional template or static keyword, a regular or
	 * fuzzy definition, then a semicolon.
	 */
	private final void rVarDefs() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarDefs_AST = null;
		
		
		resetVarInfo();
		
		{
		switch ( LA(1)) {
		case 6:
		{
			rComment();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 10:
		case 11:
		case 21:
		case 24:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case 10:
		case 21:
		{
			break;
		}
		case 11:
		case 24:
		{
			rVarModifier();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case 10:
		{
			rRegularVarDef();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 21:
		{
			rFuzzyVarDef();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		AST tmp185_AST = null;
		tmp185_AST = astFactory.create(LT(1));
		match(13);
		rVarDefs_AST = (AST)currentAST.root;
		returnAST = rVarDefs_AST;
	}
	
	private final void rVarModifier() throws RecognitionException, TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarModifier_AST = null;
		
		// Only one modifier is read per definition, so template and static cannot both be given.
		switch ( LA(1)) {
		case 11:
		{
			AST tmp186_AST = null;
			tmp186_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp186_AST);
			match(11);
			saveTemplateFlag(true);
			break;
		}
		case 24:
		{
			AST tmp187_AST = null;
			tmp187_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp187_AST);
			match(24);
			saveVariableStaticFlag(true);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		rVarModifier_AST = (AST)currentAST.root;
		returnAST = rVarModifier_AST;
	}
	
	/**
	 * `fuzzy name = new fuzzy(lo, hi) { sets }`. The variable is created before its range and sets
	 * are parsed, because both configure it.
	 */
	private final void rFuzzyVarDef() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rFuzzyVarDef_AST = null;
		AST tmp188_AST = null;
		
		tmp188_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp188_AST);
		match(21);
		// Fixed type text for the declaration; no type name is read for a fuzzy variable.
		saveDclVariableType("Fuzzy");
		rVarName();
		astFactory.addASTChild(currentAST, returnAST);
		myARLTreeVariables.addChild(
		new AbleARLTreeNode(LT(0)," - "+myDclVariableType));
		xferVarDef();
		AST tmp189_AST = null;
		tmp189_AST = astFactory.create(LT(1));
		// The equals sign is matched but kept out of the tree.
		match(22);
		AST tmp190_AST = null;
		tmp190_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp190_AST);
		match(23);
		rVarFuzzyInitializer();
		astFactory.addASTChild(currentAST, returnAST);
		rFuzzyVarDef_AST = (AST)currentAST.root;
		returnAST = rFuzzyVarDef_AST;
	}
	
	/**
	 * `Type name`, or `Type[] name` for an array, either one with an optional initializer.
	 */
	private final void rRegularVarDef() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRegularVarDef_AST = null;
		
		rDataTypeSpec();
		astFactory.addASTChild(currentAST, returnAST);
		{
		switch ( LA(1)) {
		case 19:
		{
			AST tmp191_AST = null;
			tmp191_AST = astFactory.create(LT(1));
			match(19);
			AST tmp192_AST = null;
			tmp192_AST = astFactory.create(LT(1));
			match(20);
			// `[]` after the type makes xferVarDef create an array variable.
			myDclVariableIsArray = true;
			break;
		}
		case 10:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		rVarName();
		astFactory.addASTChild(currentAST, returnAST);
		myARLTreeVariables.addChild(
		new AbleARLTreeNode(LT(0)," - "+myDclVariableType));
		xferVarDef();
		rVarInitializer();
		astFactory.addASTChild(currentAST, returnAST);
		rRegularVarDef_AST = (AST)currentAST.root;
		returnAST = rRegularVarDef_AST;
	}
	
	private final void rDataTypeSpec() throws RecognitionException, TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rDataTypeSpec_AST = null;
			StringBuffer type;
		
		
		type = rIdentifier();
		astFactory.addASTChild(currentAST, returnAST);
		saveDclVariableType(type.toString());
		rDataTypeSpec_AST = (AST)currentAST.root;
		returnAST = rDataTypeSpec_AST;
	}
	
	private final void rVarName() throws RecognitionException, TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarName_AST = null;
			Token  id = null;
		AST tmp193_AST = null;
		
		
		id = LT(1);
		tmp193_AST = astFactory.create(id);
		astFactory.addASTChild(currentAST, tmp193_AST);
		match(10);
		saveVariableName(id.getText());
		rVarName_AST = (AST)currentAST.root;
		returnAST = rVarName_AST;
	}
	
	/**
	 * `= value` is optional. The value is converted while it is parsed and then handed to the
	 * variable by xferVarInitializer.
	 */
	private final void rVarInitializer() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarInitializer_AST = null;
		
		// Plain expressions are collected straight into myVarInitializer.
		myCurVarInitializer = myVarInitializer;
		
		{
		switch ( LA(1)) {
		case 13:
		{
			break;
		}
		case 22:
		{
			AST tmp194_AST = null;
			tmp194_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp194_AST);
			match(22);
			rInitializer();
			astFactory.addASTChild(currentAST, returnAST);
			xferVarInitializer();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		rVarInitializer_AST = (AST)currentAST.root;
		returnAST = rVarInitializer_AST;
	}
	
	/**
	 * `fuzzy(lo, hi) { set; ... }`; at least one set is required.
	 */
	private final void rVarFuzzyInitializer() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarFuzzyInitializer_AST = null;
		
		try {      // for error handling
			AST tmp195_AST = null;
			tmp195_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp195_AST);
			match(21);
			AST tmp196_AST = null;
			tmp196_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp196_AST);
			match(54);
			rVarContDef();
			astFactory.addASTChild(currentAST, returnAST);
			// The range is applied before the sets, so each set is created on a variable that
			// already has its range.
			xferVarFuzzy();
			AST tmp197_AST = null;
			tmp197_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp197_AST);
			match(55);
			AST tmp198_AST = null;
			tmp198_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp198_AST);
			match(8);
			{
			int _cnt91=0;
			_loop91:
			do {
				if ((LA(1)==10)) {
					rVarFuzzSetDefs();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					if ( _cnt91>=1 ) { break _loop91; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt91++;
			} while (true);
			}
			AST tmp199_AST = null;
			tmp199_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp199_AST);
			match(9);
			rVarFuzzyInitializer_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rVarFuzzyInitializer_AST;
	}


	/**
	 * Returns the number text with any sign written into it: `- 40` yields "-40" and `+ 5` yields
	 * "+5", ready for Double.valueOf.
	 */
	private final String  rTokNumber(  ) throws antlr.RecognitionException, antlr.TokenStreamException
	{
		String actTokStr = new String();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST tokNumber_AST = null;
		
		switch ( LA(1)) {
		case 25:
		{
			Token numTok = LT(1);
			AST tmp23_AST = null;
			tmp23_AST = astFactory.create(numTok);
			astFactory.addASTChild(currentAST, tmp23_AST);
			match(25);
			actTokStr = numTok.getText();
			tokNumber_AST = (AST)currentAST.root;
			break;
		}
		case 26:
		{
			Token numTok = LT(1);
			AST tmp24_AST = null;
			tmp24_AST = astFactory.create(numTok);
			astFactory.addASTChild(currentAST, tmp24_AST);
			match(26);
			actTokStr = numTok.getText();
			tokNumber_AST = (AST)currentAST.root;
			break;
		}
		case 27:
		{
			// a leading sign is prepended to the returned number text
			AST tmp25_AST = null;
			tmp25_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp25_AST);
			match(27);
			switch ( LA(1)) {
			case 25:
			{
				Token numTok = LT(1);
				AST tmp26_AST = null;
				tmp26_AST = astFactory.create(numTok);
				astFactory.addASTChild(currentAST, tmp26_AST);
				match(25);
				actTokStr = '+' + numTok.getText();
				break;
			}
			case 26:
			{
				Token numTok = LT(1);
				AST tmp27_AST = null;
				tmp27_AST = astFactory.create(numTok);
				astFactory.addASTChild(currentAST, tmp27_AST);
				match(26);
				actTokStr = '+' + numTok.getText();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			tokNumber_AST = (AST)currentAST.root;
			break;
		}
		case 28:
		{
			AST tmp28_AST = null;
			tmp28_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp28_AST);
			match(28);
			switch ( LA(1)) {
			case 25:
			{
				Token numTok = LT(1);
				AST tmp29_AST = null;
				tmp29_AST = astFactory.create(numTok);
				astFactory.addASTChild(currentAST, tmp29_AST);
				match(25);
				actTokStr = '-' + numTok.getText();
				break;
			}
			case 26:
			{
				Token numTok = LT(1);
				AST tmp30_AST = null;
				tmp30_AST = astFactory.create(numTok);
				astFactory.addASTChild(currentAST, tmp30_AST);
				match(26);
				actTokStr = '-' + numTok.getText();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			tokNumber_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = tokNumber_AST;
		return actTokStr;
	}
	
	/**
	 * A value in a variable or rule-header initializer: either an expression, converted at once
	 * and appended to the current list, or a nested brace list.
	 */
	private final void rInitializer(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST initializer_AST = null;
		
		switch ( LA(1)) {
		case 10:
		case 23:
		case 25:
		case 26:
		case 27:
		case 28:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 56:
		case 57:
		case 72:
		{
			rExpression();
			astFactory.addASTChild(currentAST, returnAST);
			myExpression = xferExpression(currentAST.root);
			myCurVarInitializer.add( myExpression);
			initializer_AST = (AST)currentAST.root;
			break;
		}
		case 8:
		{
			rArrayInitializer();
			astFactory.addASTChild(currentAST, returnAST);
			initializer_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = initializer_AST;
	}
	
	/**
	 * `{ a, b, }`, where the trailing comma is optional.
	 */
	private final void rArrayInitializer(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST arrayInitializer_AST = null;
		
		// The new list is appended to myVarInitializer, not to an enclosing list, and stays
		// current after its closing brace.
		myVarInitializer.add( myCurVarInitializer = new Vector());
		// braces and commas are matched but kept out of the tree
		astFactory.create(LT(1));
		match(8);
		{
		switch ( LA(1)) {
		case 8:
		case 10:
		case 23:
		case 25:
		case 26:
		case 27:
		case 28:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 56:
		case 57:
		case 72:
		{
			rInitializer();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop13:
			do {
				// A comma continues the list only when the token after it can start a value;
				// otherwise it is taken as the optional trailing comma.
				if ((LA(1)==17) && (_tokenSet_2.member(LA(2)))) {
					astFactory.create(LT(1));
					match(17);
					rInitializer();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop13;
				}
				
			} while (true);
			}
			{
			switch ( LA(1)) {
			case 17:
			{
				astFactory.create(LT(1));
				match(17);
				break;
			}
			case 9:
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
		case 9:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		astFactory.create(LT(1));
		match(9);
		arrayInitializer_AST = (AST)currentAST.root;
		returnAST = arrayInitializer_AST;
	}
	
	/**
	 * Right-associative: `a = b = c` makes the first '=' the root, with `b = c` as its right
	 * subtree.
	 */
	private final void rAssignmentExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST assignmentExpression_AST = null;
		
		rLogicalOrExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		switch ( LA(1)) {
		case 22:
		{
			AST tmp37_AST = null;
			tmp37_AST = astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp37_AST);
			match(22);
			rAssignmentExpression();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		// Tokens that may end an expression here: end of input, closing brace, semicolon, dot,
		// comma, closing bracket, ampersand and closing parenthesis.
		case 1:
		case 9:
		case 13:
		case 15:
		case 17:
		case 20:
		case 36:
		case 55:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		assignmentExpression_AST = (AST)currentAST.root;
		returnAST = assignmentExpression_AST;
	}
	
	/**
	 * Converts each comma-separated expression right after it is parsed and returns the values in
	 * order: for `f(a, b + 1)` the list holds the Rd for a and the expression for b + 1.
	 */
	private final Vector rExpressionList(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		Vector exprLst;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expressionList_AST = null;
		
		exprLst = new Vector();
		rExpression();
		astFactory.addASTChild(currentAST, returnAST);
		myExpression = xferExpression(returnAST);
		exprLst.add( myExpression);
		{
		_loop18:
		do {
			if ((LA(1)==17)) {
				AST tmp38_AST = null;
				tmp38_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp38_AST);
				match(17);
				rExpression();
				astFactory.addASTChild(currentAST, returnAST);
				myExpression = xferExpression(returnAST);
				exprLst.add( myExpression);
			}
			else {
				break _loop18;
			}
			
		} while (true);
		}
		expressionList_AST = (AST)currentAST.root;
		returnAST = expressionList_AST;
		return exprLst;
	}
	
	/**
	 * Precedence rises from here: || and or, then && and and, '|', the xor forms, '&', equality,
	 * relational, shift, additive, multiplicative and unary. Each level loops, making every
	 * operator the root over what came before, so `a or b or c` groups as (a or b) or c.
	 */
	private final void rLogicalOrExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST logicalOrExpression_AST = null;
		
		rLogicalAndExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop23:
		do {
			if ((LA(1)==29||LA(1)==30)) {
				{
				switch ( LA(1)) {
				case 29:
				{
					AST tmp39_AST = null;
					tmp39_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp39_AST);
					match(29);
					break;
				}
				case 30:
				{
					AST tmp40_AST = null;
					tmp40_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp40_AST);
					match(30);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				rLogicalAndExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop23;
			}
			
		} while (true);
		}
		logicalOrExpression_AST = (AST)currentAST.root;
		returnAST = logicalOrExpression_AST;
	}
	
	private final void rLogicalAndExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST logicalAndExpression_AST = null;
		
		rInclusiveOrExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop26:
		do {
			if ((LA(1)==31||LA(1)==32)) {
				{
				switch ( LA(1)) {
				case 31:
				{
					AST tmp41_AST = null;
					tmp41_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp41_AST);
					match(31);
					break;
				}
				case 32:
				{
					AST tmp42_AST = null;
					tmp42_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp42_AST);
					match(32);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				rInclusiveOrExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop26;
			}
			
		} while (true);
		}
		logicalAndExpression_AST = (AST)currentAST.root;
		returnAST = logicalAndExpression_AST;
	}
	
	private final void rInclusiveOrExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST inclusiveOrExpression_AST = null;
		
		rExclusiveOrExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop29:
		do {
			if ((LA(1)==33)) {
				AST tmp43_AST = null;
				tmp43_AST = astFactory.create(LT(1));
				astFactory.makeASTRoot(currentAST, tmp43_AST);
				match(33);
				rExclusiveOrExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop29;
			}
			
		} while (true);
		}
		inclusiveOrExpression_AST = (AST)currentAST.root;
		returnAST = inclusiveOrExpression_AST;
	}
	
	private final void rExclusiveOrExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST exclusiveOrExpression_AST = null;
		
		rAndExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop32:
		do {
			if ((LA(1)==34||LA(1)==35)) {
				{
				switch ( LA(1)) {
				case 34:
				{
					AST tmp44_AST = null;
					tmp44_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp44_AST);
					match(34);
					break;
				}
				case 35:
				{
					AST tmp45_AST = null;
					tmp45_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp45_AST);
					match(35);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				rAndExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop32;
			}
			
		} while (true);
		}
		exclusiveOrExpression_AST = (AST)currentAST.root;
		returnAST = exclusiveOrExpression_AST;
	}
	
	private final void rAndExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST andExpression_AST = null;
		
		rEqualityExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop35:
		do {
			// The second-token test decides whether '&' continues the expression or is left to the
			// caller, where it separates selectors or predicate clauses.
			if ((LA(1)==36) && (_tokenSet_3.member(LA(2)))) {
				AST tmp46_AST = null;
				tmp46_AST = astFactory.create(LT(1));
				astFactory.makeASTRoot(currentAST, tmp46_AST);
				match(36);
				rEqualityExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop35;
			}
			
		} while (true);
		}
		andExpression_AST = (AST)currentAST.root;
		returnAST = andExpression_AST;
	}
	
	private final void rEqualityExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST equalityExpression_AST = null;
		
		rRelationalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop38:
		do {
			if (((LA(1) >= 37 && LA(1) <= 39))) {
				{
				switch ( LA(1)) {
				case 37:
				{
					AST tmp47_AST = null;
					tmp47_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp47_AST);
					match(37);
					break;
				}
				case 38:
				{
					AST tmp48_AST = null;
					tmp48_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp48_AST);
					match(38);
					break;
				}
				case 39:
				{
					AST tmp49_AST = null;
					tmp49_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp49_AST);
					match(39);
					{
					// an optional hedge list may follow the fuzzy comparison
					if ((_tokenSet_4.member(LA(1))) && (_tokenSet_5.member(LA(2)))) {
						rRuleHedgeList();
						astFactory.addASTChild(currentAST, returnAST);
					}
					else if ((_tokenSet_3.member(LA(1))) && (_tokenSet_6.member(LA(2)))) {
					}
					else {
						throw new NoViableAltException(LT(1), getFilename());
					}
					
					}
					// At is, the left primary's name is still in myRuleToken and must name a fuzzy
					// variable. For `temp is very high`, temp is checked, the hedges give "V", and
					// high becomes a type-4 leaf that carries the variable and the hedge.
					saveRuleFuzzyVar(myRuleToken);
					isFuzzyExpr = true;
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				rRelationalExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop38;
			}
			
		} while (true);
		}
		equalityExpression_AST = (AST)currentAST.root;
		returnAST = equalityExpression_AST;
	}
	
	private final void rRelationalExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST relationalExpression_AST = null;
		
		rShiftExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop41:
		do {
			if (((LA(1) >= 40 && LA(1) <= 43))) {
				{
				switch ( LA(1)) {
				case 40:
				{
					AST tmp51_AST = null;
					tmp51_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp51_AST);
					match(40);
					break;
				}
				case 41:
				{
					AST tmp52_AST = null;
					tmp52_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp52_AST);
					match(41);
					break;
				}
				case 42:
				{
					AST tmp53_AST = null;
					tmp53_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp53_AST);
					match(42);
					break;
				}
				case 43:
				{
					AST tmp54_AST = null;
					tmp54_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp54_AST);
					match(43);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				rShiftExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop41;
			}
			
		} while (true);
		}
		relationalExpression_AST = (AST)currentAST.root;
		returnAST = relationalExpression_AST;
	}
	
	private final void rRuleHedgeList(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		// hedges are recorded as parser state; no tree is built for them
		AST ruleHedgeList_AST = null;
		
		// Hedges restart for each comparison. A comma between hedges is allowed, so `is very,
		// somewhat high` and `is very somewhat high` both give "VM".
		resetHedgeInfo();
		rRuleHedgeListVal();
		{
		_loop100:
		do {
			if ((_tokenSet_7.member(LA(1))) && (_tokenSet_5.member(LA(2)))) {
				{
				switch ( LA(1)) {
				case 17:
				{
					astFactory.create(LT(1));
					match(17);
					break;
				}
				case 72:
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
				}
				rRuleHedgeListVal();
			}
			else {
				break _loop100;
			}
			
		} while (true);
		}
		returnAST = ruleHedgeList_AST;
	}
	
	private final void rShiftExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST shiftExpression_AST = null;
		
		rAdditiveExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop45:
		do {
			if (((LA(1) >= 44 && LA(1) <= 46))) {
				{
				switch ( LA(1)) {
				case 44:
				{
					AST tmp56_AST = null;
					tmp56_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp56_AST);
					match(44);
					break;
				}
				case 45:
				{
					AST tmp57_AST = null;
					tmp57_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp57_AST);
					match(45);
					break;
				}
				case 46:
				{
					AST tmp58_AST = null;
					tmp58_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp58_AST);
					match(46);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				rAdditiveExpression();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop45;
			}
			
		} while (true);
		}
		shiftExpression_AST = (AST)currentAST.root;
		returnAST = shiftExpression_AST;
	}



/**
 * Binary plus and minus only; signs in front of an operand are handled one level down, in
 * rUnaryExpression.
 */
private final void rAdditiveExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST additiveExpression_AST = null;
		
		rMultiplicativeExpression();
		astFactory.addASTChild(currentAST, this.returnAST);
		{
		_loop203:
		do {
			if ((LA(1)==27||LA(1)==28)) {
				switch ( LA(1)) {
				case 27:
				{
					AST tmp200_AST = null;
					tmp200_AST = (AST)astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp200_AST);
					match(27);
					break;
				}
				case 28:
				{
					AST tmp201_AST = null;
					tmp201_AST = (AST)astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp201_AST);
					match(28);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rMultiplicativeExpression();
				astFactory.addASTChild(currentAST, this.returnAST);
			}
			else {
				break _loop203;
			}
			
		} while (true);
		}
		this.returnAST = currentAST.root;
	}

	/**
	 * '*', '/' and '%', left-associative like the other levels.
	 */
	private final void rMultiplicativeExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST multiplicativeExpression_AST = null;
		
		rUnaryExpression();
		astFactory.addASTChild(currentAST, this.returnAST);
		{
		_loop208:
		do {
			if (((LA(1) >= 47 && LA(1) <= 49))) {
				switch ( LA(1)) {
				case 47:
				{
					AST tmp204_AST = null;
					tmp204_AST = (AST)astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp204_AST);
					match(47);
					break;
				}
				case 48:
				{
					AST tmp205_AST = null;
					tmp205_AST = (AST)astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp205_AST);
					match(48);
					break;
				}
				case 49:
				{
					AST tmp206_AST = null;
					tmp206_AST = (AST)astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp206_AST);
					match(49);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				rUnaryExpression();
				astFactory.addASTChild(currentAST, this.returnAST);
			}
			else {
				break _loop208;
			}
			
		} while (true);
		}
		this.returnAST = currentAST.root;
	}

	private final void rUnaryExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST unaryExpression_AST = null;
		
		switch ( LA(1)) {
		case 10:
		case 23:
		case 25:
		case 26:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 56:
		case 57:
		case 72:
		{
			rUnaryExpressionNotPlusMinus();
			astFactory.addASTChild(currentAST, this.returnAST);
			unaryExpression_AST = currentAST.root;
			break;
		}
		case 27:
		{
			AST tmp207_AST = null;
			tmp207_AST = (AST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp207_AST);
			match(27);
			// Retyped to the unary plus type, so getRuleOperType gives a one-operand code instead
			// of the binary addition code.
			tmp207_AST.setType(5);
			rUnaryExpression();
			astFactory.addASTChild(currentAST, this.returnAST);
			unaryExpression_AST = currentAST.root;
			break;
		}
		case 28:
		{
			AST tmp208_AST = null;
			tmp208_AST = (AST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp208_AST);
			match(28);
			// Retyped to the unary minus type, so `-x` is not read as a subtraction.
			tmp208_AST.setType(4);
			rUnaryExpression();
			astFactory.addASTChild(currentAST, this.returnAST);
			unaryExpression_AST = currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		this.returnAST = unaryExpression_AST;
	}

	private final void rUnaryExpressionNotPlusMinus() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST unaryExpressionNotPlusMinus_AST = null;
		
		switch ( LA(1)) {
		case 10:
		case 23:
		case 25:
		case 26:
		case 52:
		case 53:
		case 54:
		case 56:
		case 57:
		case 72:
		{
			rPostfixExpression();
			astFactory.addASTChild(currentAST, this.returnAST);
			unaryExpressionNotPlusMinus_AST = currentAST.root;
			break;
		}
		// '~' and '!' apply to the unary expression that follows them.
		case 50:
		{
			AST tmp209_AST = null;
			tmp209_AST = (AST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp209_AST);
			match(50);
			rUnaryExpression();
			astFactory.addASTChild(currentAST, this.returnAST);
			unaryExpressionNotPlusMinus_AST = currentAST.root;
			break;
		}
		case 51:
		{
			AST tmp210_AST = null;
			tmp210_AST = (AST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp210_AST);
			match(51);
			rUnaryExpression();
			astFactory.addASTChild(currentAST, this.returnAST);
			unaryExpressionNotPlusMinus_AST = currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		this.returnAST = unaryExpressionNotPlusMinus_AST;
	}

	private final void rPostfixExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST postfixExpression_AST = null;
		
		rPrimaryExpression();
		astFactory.addASTChild(currentAST, this.returnAST);
		postfixExpression_AST = currentAST.root;
		this.returnAST = postfixExpression_AST;
	}

	/**
	 * Each leaf stores its Rd through xferRdObject as soon as it is matched. Parentheses add no
	 * node, so the inner expression's tree stands in for the group.
	 */
	private final void rPrimaryExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST primaryExpression_AST = null;
		AST scname1_AST = null;
		AST scname2_AST = null;
		AST scname3_AST = null;
		AST ruletoken_AST = null;
		AST rulefieldname_AST = null;
		AST rulecall_AST = null;
		AST ruleai_AST = null;
		
		switch ( LA(1)) {
		case 25:
		case 26:
		case 56:
		case 57:
		{
			rConstant();
			astFactory.addASTChild(currentAST, this.returnAST);
			primaryExpression_AST = currentAST.root;
			break;
		}
		case 54:
		{
			AST tmp223_AST = null;
			tmp223_AST = (AST)astFactory.create(LT(1));
			match(54);
			rAssignmentExpression();
			astFactory.addASTChild(currentAST, this.returnAST);
			AST tmp224_AST = null;
			tmp224_AST = (AST)astFactory.create(LT(1));
			match(55);
			primaryExpression_AST = currentAST.root;
			break;
		}
		case 52:
		{
			scname1_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, scname1_AST);
			match(52);
			// The boolean keywords are saved with type 1 and their own text.
			saveRuleToken(1,"true");
			xferRdObject(scname1_AST);
			primaryExpression_AST = currentAST.root;
			break;
		}
		case 53:
		{
			scname2_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, scname2_AST);
			match(53);
			saveRuleToken(1,"false");
			xferRdObject(scname2_AST);
			primaryExpression_AST = currentAST.root;
			break;
		}
		case 23:
		{
			rNewExpression();
			astFactory.addASTChild(currentAST, this.returnAST);
			primaryExpression_AST = currentAST.root;
			break;
		}
		default:
			// Identifier leaf: accepted when the following token fits and the name is not a
			// declared predicate.
			if ((LA(1)==10) && (_tokenSet_8.member(LA(2))) && (isCallOrVarName(LT(1).getText()))) {
				Token scname3 = LT(1);
				scname3_AST = (AST)astFactory.create(scname3);
				astFactory.addASTChild(currentAST, scname3_AST);
				match(10);
				if (isFuzzyExpr)
					saveRuleToken(4,scname3.getText());
				else
					saveRuleToken(2,scname3.getText());
				// The fuzzy flag covers only the identifier just read.
				isFuzzyExpr = false;
				{
				if ((LA(1)==54)) {
					rRuleCall();
					astFactory.addASTChild(currentAST, this.returnAST);
				}
				else if ((LA(1)==15) && (LA(2)==10)) {
					rRuleFieldOrMethod();
					astFactory.addASTChild(currentAST, this.returnAST);
				}
				else if ((LA(1)==19) && (LA(2)==10||LA(2)==25)) {
					rRuleArrayIndexExpr();
					astFactory.addASTChild(currentAST, this.returnAST);
				}
				else if ((_tokenSet_9.member(LA(1))) && (_tokenSet_10.member(LA(2)))) {
				}
				else {
					throw new NoViableAltException(LT(1), getFilename());
				}
				
				}
				// Built after any call, member or index suffix has updated the token state, and
				// keyed by the identifier's node.
				xferRdObject(scname3_AST);
				primaryExpression_AST = currentAST.root;
			}
			else if ((LA(1)==10||LA(1)==72) && (LA(2)==54)) {
				rPredicate();
				ruletoken_AST = (AST)returnAST;
				astFactory.addASTChild(currentAST, this.returnAST);
				savePredExpr();
				xferPredicateRdObject(ruletoken_AST);
				primaryExpression_AST = currentAST.root;
			}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		this.returnAST = primaryExpression_AST;
	}

	/**
	 * Parses `(args)` after a name. It adds no tree nodes, and the frame pushed by saveRuleCall
	 * keeps the name safe while the arguments are parsed.
	 */
	private final void rRuleCall() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST ruleCall_AST = null;
		
						            resetParmList();
			
		
		
		AST tmp227_AST = null;
		tmp227_AST = (AST)astFactory.create(LT(1));
		match(54);
		saveRuleCall();
		{
		if ((_tokenSet_11.member(LA(1))) && (_tokenSet_6.member(LA(2)))) {
			rRuleCallParmList();
		}
		else if ((LA(1)==55) && (_tokenSet_9.member(LA(2)))) {
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		AST tmp228_AST = null;
		tmp228_AST = (AST)astFactory.create(LT(1));
		match(55);
		
					            restoreRuleCallParms();
					     
		returnAST = ruleCall_AST;
	}

	/**
	 * `.name` after an identifier, or `.name(args)` for a method call. The member name is not
	 * added to the tree.
	 */
	private final void rRuleFieldOrMethod() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST ruleFieldOrMethod_AST = null;
		Token  rype = null;
		AST rype_AST = null;
		
		
		AST tmp229_AST = null;
		tmp229_AST = (AST)astFactory.create(LT(1));
		match(15);
		rype = LT(1);
		rype_AST = (AST)astFactory.create(rype);
		match(10);
		saveRuleField(rype.getText());
		{
		switch ( LA(1)) {
		case 54:
		{
			AST tmp231_AST = null;
			tmp231_AST = (AST)astFactory.create(LT(1));
			match(54);
			saveRuleMethod(rype.getText());
			{
			if ((_tokenSet_11.member(LA(1))) && (_tokenSet_6.member(LA(2)))) {
				rRuleCallParmList();
			}
			else if ((LA(1)==55) && (_tokenSet_9.member(LA(2)))) {
			}
			else {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			AST tmp233_AST = null;
			tmp233_AST = (AST)astFactory.create(LT(1));
			match(55);
			
					            restoreRuleCallParms();
					     
			break;
		}
		case 1:
		case 9:
		case 13:
		case 15:
		case 17:
		case 19:
		case 20:
		case 22:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 55:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		returnAST = ruleFieldOrMethod_AST;
	}

	/**
	 * The index must be a single identifier or integer token, as in `a[i]` or `a[3]`.
	 */
	private final void rRuleArrayIndexExpr() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST ruleArrayIndexExpr_AST = null;
		Token  ruletoken = null;
		AST ruletoken_AST = null;
		
		AST tmp234_AST = null;
		tmp234_AST = (AST)astFactory.create(LT(1));
		match(19);
		// The array's name is still in myRuleToken from rPrimaryExpression and is passed on
		// explicitly.
		String ruleToken = myRuleToken;
		{
		switch ( LA(1)) {
		case 10:
		{
			ruletoken = LT(1);
			ruletoken_AST = (AST)astFactory.create(ruletoken);
			match(10);
			saveRuleArrayIndex(ruleToken,2,ruletoken.getText());
			break;
		}
		case 25:
		{
			ruletoken = LT(1);
			ruletoken_AST = (AST)astFactory.create(ruletoken);
			match(25);
			saveRuleArrayIndex(ruleToken,10,ruletoken.getText());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		AST tmp236_AST = null;
		tmp236_AST = (AST)astFactory.create(LT(1));
		match(20);
		returnAST = ruleArrayIndexExpr_AST;
	}

	/**
	 * `name(args)` or `not(args)`. The name becomes the root node, and the frame pushed after '('
	 * collects the arguments until savePredExpr, savePredLhs or savePredArgPredicate pops it.
	 */
	private final void rPredicate() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST predicate_AST = null;
		Token  predname = null;
		AST predname_AST = null;
				
		
		resetPredInfo();
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case 10:
			{
				predname = LT(1);
				predname_AST = (AST)astFactory.create(predname);
				astFactory.makeASTRoot(currentAST, predname_AST);
				match(10);
				savePredName(predname.getText());
				break;
			}
			case 72:
			{
				AST tmp237_AST = null;
				tmp237_AST = (AST)astFactory.create(LT(1));
				astFactory.makeASTRoot(currentAST, tmp237_AST);
				match(72);
				savePredName("not");
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			AST tmp238_AST = null;
			tmp238_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp238_AST);
			match(54);
			savePredToStack();
			{
			switch ( LA(1)) {
			case 10:
			case 19:
			case 25:
			case 26:
			case 27:
			case 28:
			case 52:
			case 53:
			case 56:
			case 57:
			case 72:
			case 73:
			{
				rPredArgList();
				astFactory.addASTChild(currentAST, this.returnAST);
				break;
			}
			case 55:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			AST tmp239_AST = null;
			tmp239_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp239_AST);
			match(55);
			predicate_AST = (AST)currentAST.root;
		}
		catch (AbleParException pex) {
			handleException(pex);
		}
		returnAST = predicate_AST;
	}

	/**
	 * `new Type[n]`, `new Type[] {...}` or `new Type(args)`; each form creates one type-14 leaf
	 * keyed by the new node.
	 */
	private final void rNewExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST newExpression_AST = null;
		
		myCurVarInitializer = myVarInitializer;
		
		try {      // for error handling
			AST tmp240_AST = null;
			tmp240_AST = (AST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp240_AST);
			match(23);
			rDataTypeSpec();
			astFactory.addASTChild(currentAST, this.returnAST);
			// The type name comes from rDataTypeSpec through myDclVariableType.
			myRuleToken = myDclVariableType;
			myRuleFieldOrMethod = "";
			{
			switch ( LA(1)) {
			case 1:
			case 8:
			case 9:
			case 13:
			case 15:
			case 17:
			case 19:
			case 20:
			case 22:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 55:
			{
				rNewArrayDeclarator();
				astFactory.addASTChild(currentAST, this.returnAST);
				{
				switch ( LA(1)) {
				case 8:
				{
					rArrayInitializer();
					astFactory.addASTChild(currentAST, this.returnAST);
					break;
				}
				case 1:
				case 9:
				case 13:
				case 15:
				case 17:
				case 19:
				case 20:
				case 22:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
				case 55:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				myRuleTokenType = 14;
				// The first collected brace list supplies the element values: for `new int[] {1,
				// 2}` it is the list of Rds for 1 and 2.
				if (myVarInitializer.size() > 0)
				   myRuleParms = (Vector)myVarInitializer.elementAt(0);
				// The array form appends "[]", so `new int[3]` gives "int[]", with the size held
				// in myRuleArrayIndexExpression.
				myRuleToken = myDclVariableType + "[]";
				xferRdObject(currentAST.root);
				break;
			}
			case 54:
			{
				rRuleCall();
				astFactory.addASTChild(currentAST, this.returnAST);
				myRuleTokenType = 14;
				xferRdObject(currentAST.root);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			newExpression_AST = (AST)currentAST.root;
		}
		catch (AbleParException pex) {
			handleException(pex);
		}
		returnAST = newExpression_AST;
	}


	/**
	 * Index or array size for the next leaf, set by saveRuleArrayIndex or rNewArrayDeclarator and
	 * read by xferRdObject.
	 */
	AbleRd myRuleArrayIndexExpression = null;

	/*
	 * rConstant
	 */
	private final void rConstant() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rConstant_AST = null;
		Token  myToken = null;
		AST myToken_AST = null;

		// A number token is saved as type 10, TokDouble as 3, TokChar as 15 and TokStr as 6;
		// saveRuleToken strips the string's quotes.
		switch ( LA(1)) {
		case 25:
		{
			myToken = LT(1);
			myToken_AST = astFactory.create(myToken);
			astFactory.addASTChild(currentAST, myToken_AST);
			match(25);
			saveRuleToken(10,myToken.getText());
			xferRdObject(myToken_AST);
			rConstant_AST = (AST)currentAST.root;
			break;
		}
		case 26:
		{
			myToken = LT(1);
			myToken_AST = astFactory.create(myToken);
			astFactory.addASTChild(currentAST, myToken_AST);
			match(26);
			saveRuleToken(3,myToken.getText());
			xferRdObject(myToken_AST);
			rConstant_AST = (AST)currentAST.root;
			break;
		}
		case 56:
		{
			myToken = LT(1);
			myToken_AST = astFactory.create(myToken);
			astFactory.addASTChild(currentAST, myToken_AST);
			match(56);
			saveRuleToken(15,myToken.getText());
			xferRdObject(myToken_AST);
			rConstant_AST = (AST)currentAST.root;
			break;
		}
		case 57:
		{
			myToken = LT(1);
			myToken_AST = astFactory.create(myToken);
			astFactory.addASTChild(currentAST, myToken_AST);
			match(57);
			saveRuleToken(6,myToken.getText());
			xferRdObject(myToken_AST);
			rConstant_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = rConstant_AST;
	}


	/*
	 * rNewArrayDeclarator
	 */
	private final void rNewArrayDeclarator() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rNewArrayDeclarator_AST = null;
		AST tmp38_AST = null;
		AST tmp39_AST = null;

		// `[size]` or `[]` after the type, or nothing at all. A size expression is converted and
		// stored in myRuleArrayIndexExpression.
		if (((LA(1)==19) && (_tokenSet_12.member(LA(2)))) ) {
			tmp38_AST = astFactory.create(LT(1));
			match(19);
			{
			switch ( LA(1)) {
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				rExpression();
				astFactory.addASTChild(currentAST, returnAST);
				myRuleArrayIndexExpression = xferExpression(currentAST.root);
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
			}
			tmp39_AST = astFactory.create(LT(1));
			match(20);
			rNewArrayDeclarator_AST = (AST)currentAST.root;
		}
		else if ((_tokenSet_13.member(LA(1))) && (_tokenSet_10.member(LA(2)))) {
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}

		returnAST = rNewArrayDeclarator_AST;
	}


	/*
	 * rArgList
	 */
	private final Vector  rArgList() throws RecognitionException, TokenStreamException, AbleParException {
		Vector v;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rArgList_AST = null;
		v = new Vector();
		
		// An empty argument list returns an empty Vector rather than null.
		switch ( LA(1)) {
		case 10:
		case 23:
		case 25:
		case 26:
		case 27:
		case 28:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 56:
		case 57:
		case 72:
		{
			v = rExpressionList();
			astFactory.addASTChild(currentAST, returnAST);
			rArgList_AST = (AST)currentAST.root;
			break;
		}
		case 55:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = rArgList_AST;
		return v;
	}

	/*
	 * rVarContDef
	 */
	private final void rVarContDef() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarContDef_AST = null;
		AST tmp41_AST = null;

		// Low and high bounds of the fuzzy range, separated by a comma.
		rVarContDefLo();
		astFactory.addASTChild(currentAST, returnAST);
		tmp41_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp41_AST);
		match(17);
		rVarContDefHi();
		astFactory.addASTChild(currentAST, returnAST);
		rVarContDef_AST = (AST)currentAST.root;
		returnAST = rVarContDef_AST;
	}

	/*
	 * rVarFuzzSetDefs
	 */
	private final void rVarFuzzSetDefs() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarFuzzSetDefs_AST = null;
		AST tmp48_AST = null;
		AST tmp49_AST = null;
		AST tmp50_AST = null;
		AST tmp51_AST = null;
		AST tmp52_AST = null;
		AST tmp53_AST = null;
		Token  complementToken = null;
		AST complementToken_AST = null;
		AST tmp55_AST = null;
		AST tmp56_AST = null;
		Vector mySetArgList;
		
		try {      // for error handling
			// Clears the names and the complement flag left by the previous set.
			resetSetInfo();
			rVarFuzzSetType();
			astFactory.addASTChild(currentAST, returnAST);
			rVarFuzzSetName();
			astFactory.addASTChild(currentAST, returnAST);
			tmp48_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp48_AST);
			match(22);
			tmp49_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp49_AST);
			match(23);
			{
			// `Type name = new Type(args);` creates a set. `Type name = new ~Type(other);` defines
			// name as the complement of an existing set.
			switch ( LA(1)) {
			case 10:
			{
				rVarFuzzSetType2();
				astFactory.addASTChild(currentAST, returnAST);
				tmp50_AST = astFactory.create(LT(1));
				match(54);
				mySetArgList = rArgList();
				astFactory.addASTChild(currentAST, returnAST);
				saveSetArgList(mySetArgList);
				xferFuzzySet();
				tmp51_AST = astFactory.create(LT(1));
				match(55);
				break;
			}
			case 50:
			{
				tmp52_AST = astFactory.create(LT(1));
				match(50);
				rVarFuzzSetType2();
				astFactory.addASTChild(currentAST, returnAST);
				tmp53_AST = astFactory.create(LT(1));
				match(54);
				complementToken = LT(1);
				complementToken_AST = astFactory.create(complementToken);
				astFactory.addASTChild(currentAST, complementToken_AST);
				match(10);
				saveSetNameComplement2(complementToken.getText());
				xferSetComplement();
				tmp55_AST = astFactory.create(LT(1));
				match(55);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			tmp56_AST = astFactory.create(LT(1));
			match(13);
			rVarFuzzSetDefs_AST = (AST)currentAST.root;
		}
		catch ( AbleParException ex ) {
			handleException(ex);
		}
		returnAST = rVarFuzzSetDefs_AST;
	}

	/*
	 * rVarContDefLo
	 */
	private final void rVarContDefLo() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarContDefLo_AST = null;
		String lowValue;
		
		lowValue = rTokNumber();
		astFactory.addASTChild(currentAST, returnAST);
		saveVariableContinuousLo(lowValue);
		rVarContDefLo_AST = (AST)currentAST.root;
		returnAST = rVarContDefLo_AST;
	}

	/*
	 * rVarContDefHi
	 */
	private final void rVarContDefHi() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarContDefHi_AST = null;
		String hiValue;
		
		hiValue = rTokNumber();
		astFactory.addASTChild(currentAST, returnAST);
		saveVariableContinuousHi(hiValue);
		rVarContDefHi_AST = (AST)currentAST.root;
		returnAST = rVarContDefHi_AST;
	}

	/*
	 * rVarFuzzSetType
	 */
	private final void rVarFuzzSetType() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarFuzzSetType_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		saveDclFuzzySetType(varToken.getText());
		rVarFuzzSetType_AST = (AST)currentAST.root;
		returnAST = rVarFuzzSetType_AST;
	}

	/*
	 * rVarFuzzSetName
	 */
	private final void rVarFuzzSetName() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarFuzzSetName_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		saveSetName(varToken.getText());
		rVarFuzzSetName_AST = (AST)currentAST.root;
		returnAST = rVarFuzzSetName_AST;
	}

	/*
	 * rVarFuzzSetType2
	 */
	private final void rVarFuzzSetType2() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarFuzzSetType2_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		checkDclFuzzySetType(varToken.getText());
		rVarFuzzSetType2_AST = (AST)currentAST.root;
		returnAST = rVarFuzzSetType2_AST;
	}

	/*
	 * rInputVarList
	 */
	private final void rInputVarList() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rInputVarList_AST = null;
		AST tmp69_AST = null;
		
		rInputVarListVal();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop45:
		do {
			if ((LA(1)==17)) {
				tmp69_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp69_AST);
				match(17);
				rInputVarListVal();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop45;
			}
			
		} while (true);
		}
		rInputVarList_AST = (AST)currentAST.root;
		returnAST = rInputVarList_AST;
	}

	/*
	 * rInputVarListVal
	 */
	private final void rInputVarListVal() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rInputVarListVal_AST = null;
		
		try {      // for error handling
			rInputVarNameChk();
			astFactory.addASTChild(currentAST, returnAST);
			xferInputVariableName();
			rInputVarListVal_AST = (AST)currentAST.root;
		}
		catch ( AbleParException ex ) {
			handleException(ex);
		}
		returnAST = rInputVarListVal_AST;
	}

	/*
	 * rInputVarNameChk
	 */
	private final void rInputVarNameChk() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rInputVarNameChk_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		saveInputVariableName(varToken.getText());
		rInputVarNameChk_AST = (AST)currentAST.root;
		returnAST = rInputVarNameChk_AST;
	}

	/*
	 * rOutputVarList
	 */
	private final void rOutputVarList() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rOutputVarList_AST = null;
		AST tmp74_AST = null;
		
		rOutputVarListVal();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop50:
		do {
			if ((LA(1)==17)) {
				tmp74_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp74_AST);
				match(17);
				rOutputVarListVal();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop50;
			}
			
		} while (true);
		}
		rOutputVarList_AST = (AST)currentAST.root;
		returnAST = rOutputVarList_AST;
	}

	/*
	 * rOutputVarListVal
	 */
	private final void rOutputVarListVal() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rOutputVarListVal_AST = null;
		
		try {      // for error handling
			rOutputVarNameChk();
			astFactory.addASTChild(currentAST, returnAST);
			xferOutputVariableName();
			rOutputVarListVal_AST = (AST)currentAST.root;
		}
		catch ( AbleParException ex ) {
			handleException(ex);
		}
		returnAST = rOutputVarListVal_AST;
	}

	/*
	 * rOutputVarNameChk
	 */
	private final void rOutputVarNameChk() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rOutputVarNameChk_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		saveOutputVariableName(varToken.getText());
		rOutputVarNameChk_AST = (AST)currentAST.root;
		returnAST = rOutputVarNameChk_AST;
	}

	/*
	 * rUdfs
	 */
	private final void rUdfs() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rUdfs_AST = null;
		AST tmp79_AST = null;
		AST tmp80_AST = null;
		AST tmp82_AST = null;
		AST tmp84_AST = null;
		
		tmp79_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp79_AST);
		match(60);
		myARLTree.addChild(new AbleARLTreeNode(LT(0)));
		tmp80_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp80_AST);
		match(8);
		{
		switch ( LA(1)) {
		case 10:
		{
			rUdfList();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 9:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		tmp82_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp82_AST);
		match(9);
		{
		switch ( LA(1)) {
		case 6:
		case 10:
		{
			break;
		}
		case 13:
		{
			tmp84_AST = astFactory.create(LT(1));
			match(13);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		rUdfs_AST = (AST)currentAST.root;
		returnAST = rUdfs_AST;
	}

	/*
	 * rUdfList
	 */
	private final void rUdfList() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rUdfList_AST = null;
		AST tmp86_AST = null;
		
		rUdfListVal();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop67:
		do {
			if ((LA(1)==17)) {
				tmp86_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp86_AST);
				match(17);
				rUdfListVal();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop67;
			}
			
		} while (true);
		}
		rUdfList_AST = (AST)currentAST.root;
		returnAST = rUdfList_AST;
	}

	/*
	 * rUdfListVal
	 */
	private final void rUdfListVal() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rUdfListVal_AST = null;
		
		try {      // for error handling
			rUdfNameChk();
			astFactory.addASTChild(currentAST, returnAST);
			xferUserDefinedFunctionName();
			rUdfListVal_AST = (AST)currentAST.root;
		}
		catch ( AbleParException ex ) {
			handleException(ex);
		}
		returnAST = rUdfListVal_AST;
	}

	/*
	 * rUdfNameChk
	 */
	private final void rUdfNameChk() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rUdfNameChk_AST = null;
		AST tmp93_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		Token  numToken = null;
		AST numToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		tmp93_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp93_AST);
		match(48);
		numToken = LT(1);
		numToken_AST = astFactory.create(numToken);
		astFactory.addASTChild(currentAST, numToken_AST);
		match(25);
		// `name / arity` is stored as one string: `max / 2` becomes "max/2".
		saveUserDefinedFunctionName(varToken.getText()+"/"+numToken.getText());
		rUdfNameChk_AST = (AST)currentAST.root;
		returnAST = rUdfNameChk_AST;
	}

	/*
	 * rClassDefNameChk
	 */
	private final void rClassDefNameChk() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rClassDefNameChk_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		saveInnerClassDefName(varToken.getText());
		rClassDefNameChk_AST = (AST)currentAST.root;
		returnAST = rClassDefNameChk_AST;
	}

	/*
	 * rClassDefVarDef
	 */
	private final void rClassDefVarDef() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rClassDefVarDef_AST = null;
		
		try {      // for error handling
			rClassDefVarDefChk();
			astFactory.addASTChild(currentAST, returnAST);
			xferInnerClassVarDef();
			rClassDefVarDef_AST = (AST)currentAST.root;
		}
		catch ( AbleParException ex ) {
			handleException(ex);
		}
		returnAST = rClassDefVarDef_AST;
	}

	/*
	 * rClassDefVarDefChk
	 */
	private final void rClassDefVarDefChk() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rClassDefVarDefChk_AST = null;
		AST tmp98_AST = null;
		StringBuffer  myClassVarType;
		
		// Reuses the variable reset. The member's type is read as a dotted name.
		resetVarInfo();
		myClassVarType = rIdentifier();
		astFactory.addASTChild(currentAST, returnAST);
		saveInnerClassDefVarType(myClassVarType.toString());
		rClassDefVarNameChk();
		astFactory.addASTChild(currentAST, returnAST);
		tmp98_AST = astFactory.create(LT(1));
		match(13);
		rClassDefVarDefChk_AST = (AST)currentAST.root;
		returnAST = rClassDefVarDefChk_AST;
	}

	/*
	 * rClassDefVarNameChk
	 */
	private final void rClassDefVarNameChk() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rClassDefVarNameChk_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		saveInnerClassDefVarName(varToken.getText());
		// Checked after the name is saved, because the check compares the saved name.
		checkInnerClassDefVarName(varToken.getText());
		rClassDefVarNameChk_AST = (AST)currentAST.root;
		returnAST = rClassDefVarNameChk_AST;
	}

	/*
	 * rRuleBlockName
	 */
	private final void rRuleBlockName() throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleBlockName_AST = null;
		Token  varToken = null;
		AST varToken_AST = null;
		
		varToken = LT(1);
		varToken_AST = astFactory.create(varToken);
		astFactory.addASTChild(currentAST, varToken_AST);
		match(10);
		saveRuleBlockName(varToken.getText());
		rRuleBlockName_AST = (AST)currentAST.root;
		returnAST = rRuleBlockName_AST;
	}


   /**
    * `using fuzzy` selects the Fuzzy engine; `using Name` selects any other engine by its dotted
    * name.
    */
   private final void rUsingEngine() throws RecognitionException, TokenStreamException, AbleParException
      {returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST rUsingEngine_AST = null;
	
		try {
		AST tmp1_AST = null;
		tmp1_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp1_AST);
		match(62);
		
        
			switch ( LA(1)) {
			case 21:
			{
				AST tmp2_AST = null;
				tmp2_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp2_AST);
				match(21);
				saveInferenceEngine("Fuzzy");
				xferInferenceEngine();
				break;
			}
			case 10:
			{
				StringBuffer id = this.rIdentifier();
				astFactory.addASTChild(currentAST, returnAST);
				saveInferenceEngine(id.toString());
				xferInferenceEngine();	
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			rUsingEngine_AST = currentAST.root;
		}
			catch (AbleParException excp) {
		       	// On failure the saved engine name falls back to Script before the error is
		       	// handled.
		       	saveInferenceEngine("Script");
		       	handleException(excp);
			}
		returnAST = rUsingEngine_AST;
		
		
	}
	
	
	private final void rRuleBlockModifier() throws RecognitionException, TokenStreamException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleBlockModifier_AST = null;
		
		AST tmp9_AST = null;
		tmp9_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp9_AST);
		match(11);
		
		
		// The template keyword only sets the flag; no other state changes.
		saveTemplateFlag(true);
		rRuleBlockModifier_AST = currentAST.root;
		
		returnAST = rRuleBlockModifier_AST;
		
	}	
	
	
	
	/**
	 * Header before the colon: an optional comment, an optional template, an optional label, an
	 * optional precondition list in braces, and an optional priority in brackets.
	 */
	private final void rRuleHeader() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleHeader_AST = null;
		// Cleared so the check after the colon knows whether the label already added a node.
		myLastARLTreeNode = null;
		// A fresh list collects the header's brace list of preconditions.
		myVarInitializer = new Vector();
		myCurVarInitializer = myVarInitializer;
		
		
		switch ( LA(1)) {
		case 6:
		{
			rComment();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 8:
		case 10:
		case 11:
		case 19:
		case 63:
		{
			break;
		}
		default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
		 }
		switch ( LA(1)) {
		case 8:
		case 10:
		case 19:
		case 63:
		{
			break;
		}
		case 11:
		{
			rRuleModifier();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
		 }
		switch ( LA(1)) {
		case 8:
		case 19:
		case 63:
		{
			break;
		}
		case 10:
		{
			rRuleLabelId();
			astFactory.addASTChild(currentAST, returnAST);
			
			break;
		}
		default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
		 }
		switch ( LA(1)) {
		case 19:
		case 63:
		{
			break;
		}
		case 8:
		{
			this.rArrayInitializer();
			astFactory.addASTChild(currentAST, returnAST);
			
			// `{a, b}` after the label becomes the rule's precondition array.
			xferRuleInitializer();
			break;
		}
		default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
		 }
		switch ( LA(1)) {
		case 63:
		{
			break;
		}
		case 19:
		{
			rRuleLabelPri();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
		 }
		AST tmp10_AST = null;
		tmp10_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp10_AST);
		match(63);
		
		// An unlabelled rule gets its outline node, and so its location line, from the colon
		// token.
		if (myLastARLTreeNode == null)
		{
		myARLTreeRuleMethod.addChild((myLastARLTreeNode = new AbleARLTreeNode(LT(0))));
		}
		rRuleHeader_AST = currentAST.root;
		
		returnAST = rRuleHeader_AST;
		
	}	
	
	/**
	 * Chooses the rule form from the first token and, for if, from the block's engine.
	 * isCallOrVarName keeps declared predicate names out of the unconditional branch, leaving them
	 * for the predicate branch when '(' follows.
	 */
	private final void rRuleType() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleType_AST = null;
			
		try {
			switch ( LA(1)) {
			case 64:
			{
				rRuleTypeReturn();
				astFactory.addASTChild(currentAST, returnAST);
				xferRulReturn();
				rRuleType_AST = currentAST.root;
				break;
			}
			case 68:
			{
				rRuleTypeWhenDo();
				astFactory.addASTChild(currentAST, returnAST);
				xferRulWhenDo();
				rRuleType_AST = currentAST.root;
				break;
			}
			case 69:
			{
				rRuleTypeDo();
				astFactory.addASTChild(currentAST, returnAST);
				xferRulDo();
				rRuleType_AST = currentAST.root;
				break;
			}
			case 74:
			{
				rRuleTypeWhileDo();
				astFactory.addASTChild(currentAST, returnAST);
				xferRulWhileDo();
				rRuleType_AST = currentAST.root;
				break;
			}
			case 76:
			{
				rRuleTypeForLoop();
				astFactory.addASTChild(currentAST, returnAST);
				xferRulForLoop();
				rRuleType_AST = currentAST.root;
				break;
			}
			default:
				// Non-Script engines read if as a conditional rule with comma-separated
				// antecedents; Script blocks read it as if-then-else.
				if ((LA(1) == 65) && (LA(2) == 54) && (!isScriptBlock())) {
					rRuleTypeCond();
					astFactory.addASTChild(currentAST, returnAST);
					xferRulCond();
					rRuleType_AST = currentAST.root;
				}
				else if ((LA(1) == 65) && (LA(2) == 54)) {
					rRuleTypeIfThenElse();
					astFactory.addASTChild(currentAST, returnAST);
				    xferRulIfThenElse();
					rRuleType_AST = currentAST.root;
				}
				else if ((_tokenSet_3.member(LA(1))) && (_tokenSet_14.member(LA(2))) && (isCallOrVarName(LT(1).getText())))  {
					rRuleTypeUncond();
					astFactory.addASTChild(currentAST, returnAST);
					rRuleType_AST = currentAST.root;
				}
				else if (((LA(1) == 10) || (LA(1) == 72)) && (LA(2) == 54)) {
				    rRuleTypePredicate();
				    astFactory.addASTChild(currentAST, returnAST);
				    xferRulPred();
			    	rRuleType_AST = currentAST.root;
				}
				else {
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
		}
		catch (AbleParException excp) {
		       	handleException(excp);
			}
		returnAST = rRuleType_AST;
		
		
	}
	
	
	private final void rRuleModifier() throws RecognitionException, TokenStreamException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleModifier_AST = null;
		
		AST tmp11_AST = null;
		tmp11_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp11_AST);
		match(11);
		
		
		saveTemplateFlag(true);
		rRuleModifier_AST = currentAST.root;
		
		returnAST = rRuleModifier_AST;
		
	}	
	
	
	private final void rRuleLabelId() throws RecognitionException, TokenStreamException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleLabelId_AST = null;
		Token  myRuleLabelToken = null;
		
		myRuleLabelToken = LT(1);
		AST tmp12_AST = null;
		tmp12_AST = astFactory.create(myRuleLabelToken);
		astFactory.addASTChild(currentAST, tmp12_AST);
		match(10);
		
		// The label token's node records the rule's line for setLocation.
		saveRuleLabel(myRuleLabelToken.getText());
		myARLTreeRuleMethod.addChild((myLastARLTreeNode = new AbleARLTreeNode(LT(0))));
		rRuleLabelId_AST = currentAST.root;
		
		returnAST = rRuleLabelId_AST;
		
	}	
	
	private final void rRuleLabelPri() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleLabelPri_AST = null;
		
		AST tmp16_AST = null;
		tmp16_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp16_AST);
		match(19);
		
		rExpression();
		astFactory.addASTChild(currentAST, returnAST);
		// `[expr]` priority is converted straight away; for `[5]` the priority is the literal 5.
		saveRulePriority(xferExpression(returnAST));
		
		AST tmp17_AST = null;
		tmp17_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp17_AST);
		match(20);
		rRuleLabelPri_AST = currentAST.root;
		
		returnAST = rRuleLabelPri_AST;
		
	}	
	
	/**
	 * `if (a, b [0.5]) then c;`: comma-separated antecedents with optional weights, an optional
	 * then, and one consequent or a braced list. There is no else.
	 */
	private final void rRuleTypeCond() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleTypeCond_AST = null;
		
		AST tmp18_AST = null;
		tmp18_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp18_AST);
		match(65);
		
		AST tmp19_AST = null;
		tmp19_AST = astFactory.create(LT(1));
		match(54);
		
		rRuleAntExprList();
		astFactory.addASTChild(currentAST, returnAST);
		AST tmp20_AST = null;
		tmp20_AST = astFactory.create(LT(1));
		match(55);
		
			switch ( LA(1)) {
			case 66:
			{
				AST tmp21_AST = null;
				tmp21_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp21_AST);
				match(66);
				break;
			}
			case 8:
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			// Then and else lists are emptied after the antecedents, just before the consequents
			// are collected.
			resetThenInfo();
			resetElseInfo();
			
			switch ( LA(1)) {
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				rThenCns();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 8:
			{
				AST tmp22_AST = null;
				tmp22_AST = astFactory.create(LT(1));
				match(8);
				rRuleThenCns();
				astFactory.addASTChild(currentAST, returnAST);
				AST tmp23_AST = null;
				tmp23_AST = astFactory.create(LT(1));
				match(9);
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			switch ( LA(1)) {
			case 1:
			case 6:
			case 8:
			case 9:
			case 10:
			case 11:
			case 19:
			case 63:
			{
				break;
			}
			case 13:
			{
				AST tmp24_AST = null;
				tmp24_AST = astFactory.create(LT(1));
				match(13);
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			rRuleTypeCond_AST = currentAST.root;
			
			returnAST = rRuleTypeCond_AST;
			
		}	
		
	/**
	 * `if (cond) then ... else ...` for Script blocks: one condition, a then part and an optional
	 * else part, each a single consequent or a braced list.
	 */
	private final void rRuleTypeIfThenElse() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleTypeIfThenElse_AST = null;
		
		AST tmp25_AST = null;
		tmp25_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp25_AST);
		match(65);
		
		AST tmp26_AST = null;
		tmp26_AST = astFactory.create(LT(1));
		match(54);
		rRuleAntExpr();
		astFactory.addASTChild(currentAST, returnAST);
		AST tmp27_AST = null;
		tmp27_AST = astFactory.create(LT(1));
		match(55);
		
			switch ( LA(1)) {
			case 66:
			{
				AST tmp28_AST = null;
				tmp28_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp28_AST);
				match(66);
				break;
			}
			case 8:
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			resetThenInfo();
			resetElseInfo();
			
			switch ( LA(1)) {
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				rThenCns();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 8:
			{
				AST tmp29_AST = null;
				tmp29_AST = astFactory.create(LT(1));
				match(8);
				rRuleThenCns();
				astFactory.addASTChild(currentAST, returnAST);
				AST tmp30_AST = null;
				tmp30_AST = astFactory.create(LT(1));
				match(9);
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			switch ( LA(1)) {
			case 67:
			{
				AST tmp31_AST = null;
				tmp31_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp31_AST);
				match(67);
				
					switch ( LA(1)) {
					case 10:
					case 23:
					case 25:
					case 26:
					case 27:
					case 28:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 56:
					case 57:
					case 72:
					{
						rElseCns();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case 8:
					{
						AST tmp32_AST = null;
						tmp32_AST = astFactory.create(LT(1));
						match(8);
						rRuleElseCns();
						astFactory.addASTChild(currentAST, returnAST);
						AST tmp33_AST = null;
						tmp33_AST = astFactory.create(LT(1));
						match(9);
						break;
					}
					default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
					 }
					break;
				}
				case 1:
				case 6:
				case 8:
				case 9:
				case 10:
				case 11:
				case 13:
				case 19:
				case 63:
				{
					break;
				}
				default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
				 }
				switch ( LA(1)) {
				case 1:
				case 6:
				case 8:
				case 9:
				case 10:
				case 11:
				case 19:
				case 63:
				{
					break;
				}
				case 13:
				{
					AST tmp34_AST = null;
					tmp34_AST = astFactory.create(LT(1));
					match(13);
					break;
				}
				default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
				 }
				rRuleTypeIfThenElse_AST = currentAST.root;
				
				returnAST = rRuleTypeIfThenElse_AST;
				
			}	
			
	private final void rRuleTypeUncond() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleTypeUncond_AST = null;
		
		// A lone statement such as `x = 1;` becomes an assertion rule.
		try {
			rRuleCns();
			astFactory.addASTChild(currentAST, returnAST);
			xferRulAssert();
			rRuleTypeUncond_AST = currentAST.root;
		}
				catch (AbleParException excp) {
			       	
			       	handleException(excp);
				}
			returnAST = rRuleTypeUncond_AST;
			
			
	}
	
	
	/**
	 * `when (selectors) do { actions }`, with an optional semicolon after the closing brace.
	 */
	private final void rRuleTypeWhenDo() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleTypeWhenDo_AST = null;
		
		AST tmp36_AST = null;
		tmp36_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp36_AST);
		match(68);
		resetWdWhenInfo();
		
		AST tmp37_AST = null;
		tmp37_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp37_AST);
		match(54);
		rRuleSelList();
		astFactory.addASTChild(currentAST, returnAST);
		AST tmp38_AST = null;
		tmp38_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp38_AST);
		match(55);
		
		AST tmp39_AST = null;
		tmp39_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp39_AST);
		match(69);
		resetWdDoInfo();
		
		AST tmp40_AST = null;
		tmp40_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp40_AST);
		match(8);
		rRuleDoList();
		astFactory.addASTChild(currentAST, returnAST);
		AST tmp41_AST = null;
		tmp41_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp41_AST);
		match(9);
		
			switch ( LA(1)) {
			case 1:
			case 6:
			case 8:
			case 9:
			case 10:
			case 11:
			case 19:
			case 63:
			{
				break;
			}
			case 13:
			{
				AST tmp42_AST = null;
				tmp42_AST = astFactory.create(LT(1));
				match(13);
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			rRuleTypeWhenDo_AST = currentAST.root;
			
			returnAST = rRuleTypeWhenDo_AST;
			
	}
	
	
	/**
	 * `head.` is a fact; `head :- body.` or `head -> body.` is a rule. The final dot ends the
	 * rule.
	 */
	private final void rRuleTypePredicate() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleTypePredicate_AST = null;
		
		// Clears head, frames and body before the head predicate is parsed.
		resetPredRule();
		rPredicate();
		astFactory.addASTChild(currentAST, returnAST);
		savePredLhs();
		
			switch ( LA(1)) {
			case 70:
			case 71:
			{
				rRuleTypePredRule();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 15:
			{
				break;
			}
			default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
			 }
			AST tmp35_AST = null;
			tmp35_AST = astFactory.create(LT(1));
			match(15);
			rRuleTypePredicate_AST = currentAST.root;
			
			returnAST = rRuleTypePredicate_AST;
			
		}	
  
/**
 * `while (test) [do] { actions }` with an optional semicolon after it.
 */
private final void rRuleTypeWhileDo() throws RecognitionException, TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST tmp14_AST = null;
		tmp14_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp14_AST);
		match(74);
		astFactory.create(LT(1));
		match(54);
		{
			switch ( LA(1)) {
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				rExpression();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 55:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			 }
		}
		// With empty parentheses no subrule has run, so returnAST is still the null set at entry
		// and the loop test is left null.
		myLoopTestExpr = (returnAST == null) ? null : xferExpression(returnAST);
		astFactory.create(LT(1));
		match(55);
		{
			switch ( LA(1)) {
			case 8:
			{
				break;
			}
			case 69:
			{
				AST tmp17_AST = null;
				tmp17_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp17_AST);
				match(69);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		astFactory.create(LT(1));
		match(8);
		rRuleActionList();
		astFactory.addASTChild(currentAST, returnAST);
		astFactory.create(LT(1));
		match(9);
		{
			switch ( LA(1)) {
			case 1:
			case 6:
			case 8:
			case 9:
			case 10:
			case 11:
			case 19:
			case 63:
			{
				break;
			}
			case 13:
			{
				astFactory.create(LT(1));
				match(13);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		returnAST = currentAST.root;
	}

/**
 * `do { actions } while (test);` or `do { actions } until (test);`. The semicolon is required.
 */
private final void rRuleTypeDo() throws RecognitionException, TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST tmp19_AST = null;
		tmp19_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp19_AST);
		match(69);
		astFactory.create(LT(1));
		match(8);
		rRuleActionList();
		astFactory.addASTChild(currentAST, returnAST);
		astFactory.create(LT(1));
		match(9);
		{
			switch ( LA(1)) {
			case 74:
			{
				AST tmp21_AST1 = null;
				tmp21_AST1 = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp21_AST1);
				match(74);
				saveDoType("while");
				break;
			}
			case 75:
			{
				AST tmp22_AST = null;
				tmp22_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp22_AST);
				match(75);
				saveDoType("until");
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		astFactory.create(LT(1));
		match(54);
		// Drops the action list's tree from returnAST, so empty parentheses leave the loop test
		// null instead of converting the action list.
		returnAST = null;
		{
			switch ( LA(1)) {
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				rExpression();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 55:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			 }
		}
		myLoopTestExpr = (returnAST == null) ? null : xferExpression(returnAST);
		astFactory.create(LT(1));
		match(55);
		astFactory.create(LT(1));
		match(13);
		returnAST = currentAST.root;
	}

/**
 * `for (init; test; iter) { actions }`. Each of the three parts may be empty, which leaves its
 * field null from resetRulInfo.
 */
private final void rRuleTypeForLoop() throws RecognitionException, TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST tmp27_AST = null;
		tmp27_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp27_AST);
		match(76);
		astFactory.create(LT(1));
		match(54);
		rRuleForInit();
		astFactory.addASTChild(currentAST, returnAST);
		astFactory.create(LT(1));
		match(13);
		rRuleForCond();
		astFactory.addASTChild(currentAST, returnAST);
		astFactory.create(LT(1));
		match(13);
		rRuleForIter();
		astFactory.addASTChild(currentAST, returnAST);
		astFactory.create(LT(1));
		match(55);
		astFactory.create(LT(1));
		match(8);
		rRuleActionList();
		astFactory.addASTChild(currentAST, returnAST);
		astFactory.create(LT(1));
		match(9);
		{
			switch ( LA(1)) {
			case 1:
			case 6:
			case 8:
			case 9:
			case 10:
			case 11:
			case 19:
			case 63:
			{
				break;
			}
			case 13:
			{
				astFactory.create(LT(1));
				match(13);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		returnAST = currentAST.root;
	}

/**
 * `return (a, b);`: one or more expressions in parentheses, followed by a semicolon.
 */
private final void rRuleTypeReturn() throws RecognitionException, TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST tmp34_AST = null;
		tmp34_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp34_AST);
		match(64);
		astFactory.create(LT(1));
		match(54);
		rExpressionList();
		astFactory.addASTChild(currentAST, returnAST);
		myReturnArgList = myExpressionList;
		astFactory.create(LT(1));
		match(55);
		astFactory.create(LT(1));
		match(13);
		returnAST = currentAST.root;
	}

/**
 * Each antecedent's expression is kept in order, and its clause is added whenever makeRulAnt
 * produces one.
 */
private final void rRuleAntExprList() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rRuleAntWeightExpr();
	astFactory.addASTChild(currentAST, returnAST);
	myAntExpressionList.addElement(myAntExpression);
	myAntClause = makeRulAnt(myAntExpression);
	if (myAntClause != null)
		myAntClauseList.addElement(myAntClause);
	
	AST tmp37_AST = null;
	while (LA(1) == 17) {
		tmp37_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp37_AST);
		match(17);
		rRuleAntWeightExpr();
		astFactory.addASTChild(currentAST, returnAST);
		myAntExpressionList.addElement(myAntExpression);
		myAntClause = makeRulAnt(myAntExpression);
		if (myAntClause != null)
			myAntClauseList.addElement(myAntClause);
	}
	returnAST = currentAST.root;
}

/**
 * An action error in one consequent is reported here, so parsing can go on with the next.
 */
private final void rThenCns() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rThenCns_AST = null;
	
	
	try {      // for error handling
		rRuleCns();
		astFactory.addASTChild(currentAST, returnAST);
		saveThenCns();
		rThenCns_AST = (AST)currentAST.root;
	}
	catch (AbleParException e) {
		handleException(e);
	}
	returnAST = rThenCns_AST;
}

private final void rRuleThenCns() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rThenCns();
	astFactory.addASTChild(currentAST, returnAST);
	{
		_loop37:
		do {
			if ((_tokenSet_3.member(LA(1)))) {
				rThenCns();
				astFactory.addASTChild(currentAST, returnAST);
			} else {
				break _loop37;
			}
			
		} while (true);
	}
	returnAST = currentAST.root;
}

/**
 * A single condition converted right after parsing; if-then-else rules and selectors use it.
 */
private final void rRuleAntExpr() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rRuleAntExpr_AST = null;
	
	resetHedgeInfo();
	rLogicalOrExpression();
	astFactory.addASTChild(currentAST, returnAST);
	myAntExpression = xferExpression(currentAST.root);
	rRuleAntExpr_AST = (AST)currentAST.root;
	returnAST = rRuleAntExpr_AST;
}

private final void rElseCns() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rElseCns_AST = null;
	
	
	try {      // for error handling
		rRuleCns();
		astFactory.addASTChild(currentAST, returnAST);
		saveElseCns();
		rElseCns_AST = (AST)currentAST.root;
	}
	catch (AbleParException e) {
		handleException(e);
	}
	returnAST = rElseCns_AST;
}

private final void rRuleElseCns() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rElseCns();
	astFactory.addASTChild(currentAST, returnAST);
	{
		_loop43:
		do {
			if ((_tokenSet_3.member(LA(1)))) {
				rElseCns();
				astFactory.addASTChild(currentAST, returnAST);
			} else {
				break _loop43;
			}
			
		} while (true);
	}
	returnAST = currentAST.root;
}

private final void rRuleAntWeightExpr() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rRuleAntWeightExpr_AST = null;
	
	
	/* the weight may be set within the rRuleAntWeight subrule */
	myRuleAntWeight = 1;
	
	resetHedgeInfo();
	rLogicalOrExpression();
	astFactory.addASTChild(currentAST, returnAST);
	myAntExpression = xferExpression(currentAST.root);
	{
		switch ( LA(1)) {
		case 19:
		{
			rRuleAntWeight();
			astFactory.addASTChild(currentAST, returnAST);
			// Only an AbleExpression carries the weight itself; a bare value gets it later through
			// makeRulAnt, which reads myRuleAntWeight.
			if (myAntExpression instanceof AbleExpression)
				((AbleExpression)myAntExpression).setWeight(myRuleAntWeight);
			break;
		}
		case 17:
		case 55:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	rRuleAntWeightExpr_AST = (AST)currentAST.root;
	returnAST = rRuleAntWeightExpr_AST;
}

/**
 * `[0.8]` after an antecedent; the number may be signed.
 */
private final void rRuleAntWeight() throws RecognitionException, TokenStreamException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rRuleAntWeight_AST = null;
	AST tmp42_AST = null;
	AST tmp44_AST = null;
	String  tokNumber = null;
	
	tmp42_AST = astFactory.create(LT(1));
	astFactory.addASTChild(currentAST, tmp42_AST);
	match(19);
	tokNumber = rTokNumber();
	astFactory.addASTChild(currentAST, returnAST);
	saveRuleAntecedentWeight(tokNumber);
	tmp44_AST = astFactory.create(LT(1));
	astFactory.addASTChild(currentAST, tmp44_AST);
	match(20);
	rRuleAntWeight_AST = (AST)currentAST.root;
	returnAST = rRuleAntWeight_AST;
}

/**
 * One consequent: an expression and a required semicolon, converted into myRuleCns.
 */
private final void rRuleCns() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rExpression();
	astFactory.addASTChild(currentAST, returnAST);
	myRuleCns = xferExpression(returnAST);
	astFactory.create(LT(1));
	match(13);
	returnAST = currentAST.root;
}

/**
 * Selectors follow one another directly or are joined by '&'.
 */
private final void rRuleSelList() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rSelector();
	astFactory.addASTChild(currentAST, returnAST);
	{
		_loop70:
		do {
			if ((LA(1)==10||LA(1)==36)) {
				{
					switch ( LA(1)) {
					case 10:
					{
						break;
					}
					case 36:
					{
						AST tmp47_AST = null;
						tmp47_AST = astFactory.create(LT(1));
						astFactory.addASTChild(currentAST, tmp47_AST);
						match(36);
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
				}
				{
					rSelector();
					astFactory.addASTChild(currentAST, returnAST);
				}
			} else {
				break _loop70;
			}
			
		} while (true);
	}
	returnAST = currentAST.root;
}

private final void rRuleDoList() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rDoAction();
	astFactory.addASTChild(currentAST, returnAST);
	{
		_loop75:
		do {
			if ((_tokenSet_3.member(LA(1)))) {
				rDoAction();
				astFactory.addASTChild(currentAST, returnAST);
			} else {
				break _loop75;
			}
			
		} while (true);
	}
	returnAST = currentAST.root;
}

/**
 * `Type name [~ or !] ( [condition] )`. The type comes before the name, so saveWdSelVarName can
 * declare the local variable.
 */
private final void rSelector() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rSelector_AST = null;
	Token  selType = null;
	AST selType_AST = null;
	Token  selName = null;
	AST selName_AST = null;
	AST tmp51_AST = null;
	AST tmp52_AST = null;
	
	try {      // for error handling
		resetWdSelectorInfo();
		// Cleared so empty parentheses leave no earlier condition behind.
		myAntExpression = null;
		selType = LT(1);
		selType_AST = astFactory.create(selType);
		astFactory.addASTChild(currentAST, selType_AST);
		match(10);
		saveWdSelVarType(selType.getText());
		selName = LT(1);
		selName_AST = astFactory.create(selName);
		astFactory.addASTChild(currentAST, selName_AST);
		match(10);
		saveWdSelVarName(selName.getText());
		{
			switch ( LA(1)) {
			case 50:
			case 51:
			{
				rSelPosFlag();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 54:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		tmp51_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp51_AST);
		match(54);
		{
			switch ( LA(1)) {
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				rRuleAntExpr();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 55:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			 }
		}
		tmp52_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp52_AST);
		match(55);
		saveWdSelector();
		rSelector_AST = (AST)currentAST.root;
	}
	catch (AbleParException e) {
		handleException(e);
	}
	returnAST = rSelector_AST;
}

private final void rSelPosFlag() throws RecognitionException, TokenStreamException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rSelPosFlag_AST = null;
	
	{
		switch ( LA(1)) {
		case 50:
		{
			AST tmp53_AST = null;
			tmp53_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp53_AST);
			match(50);
			break;
		}
		case 51:
		{
			AST tmp54_AST = null;
			tmp54_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp54_AST);
			match(51);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	// Either sign marks the selector as negated.
	saveWdSelPosFlag(false);
	rSelPosFlag_AST = (AST)currentAST.root;
	returnAST = rSelPosFlag_AST;
}

/**
 * One do action; a second semicolon after the one rRuleCns matched is also accepted.
 */
private final void rDoAction() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rDoAction_AST = null;
	
	
	try {      // for error handling
		rRuleCns();
		astFactory.addASTChild(currentAST, returnAST);
		saveWdDoAction();
		{
			switch ( LA(1)) {
			case 13:
			{
				astFactory.create(LT(1));
				match(13);
				break;
			}
			case 9:
			case 10:
			case 23:
			case 25:
			case 26:
			case 27:
			case 28:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 72:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		rDoAction_AST = (AST)currentAST.root;
	}
	catch (AbleParException e) {
		handleException(e);
	}
	returnAST = rDoAction_AST;
}

/**
 * Either an arrow or a colon-hyphen introduces the body.
 */
private final void rRuleTypePredRule() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rRuleTypePredRule_AST = null;
	
	{
		switch ( LA(1)) {
		case 70:
		{
			AST tmp56_AST = null;
			tmp56_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp56_AST);
			match(70);
			break;
		}
		case 71:
		{
			AST tmp57_AST = null;
			tmp57_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp57_AST);
			match(71);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	rPredList();
	astFactory.addASTChild(currentAST, returnAST);
	rRuleTypePredRule_AST = (AST)currentAST.root;
	returnAST = rRuleTypePredRule_AST;
}


/**
 * Body clauses separated by '&' or ','.
 */
private final void rPredList() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rPredList_AST = null;
		
		try {      // for error handling
			
			rPredClause();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop8:
			do {
				if ((LA(1)==36||LA(1)==17)) {
					{
					switch ( LA(1)) {
					case 36:
					{
						AST tmp9_AST = null;
						tmp9_AST = astFactory.create(LT(1));
						astFactory.addASTChild(currentAST, tmp9_AST);
						match(36);
						break;
					}
					case 17:
					{
						AST tmp10_AST = null;
						tmp10_AST = astFactory.create(LT(1));
						astFactory.addASTChild(currentAST, tmp10_AST);
						match(17);
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					 }
					}
					rPredClause();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop8;
				}
				
			} while (true);
			}
			rPredList_AST = (AST)currentAST.root;
		}
		catch (AbleParException e) {
			handleException(e);
		}
		returnAST = rPredList_AST;
	}
	
	/**
	 * Each clause is parsed as an ordinary expression, converted, and then sorted into the body by
	 * savePredAntecedent.
	 */
	private final void rPredClause() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rPredClause_AST = null;
		
		try {      // for error handling
			rExpression();
			astFactory.addASTChild(currentAST, returnAST);
			myPredAntecedent = xferExpression(returnAST);
			savePredAntecedent();
			rPredClause_AST = (AST)currentAST.root;
		}
		catch (AbleParException e) {
			handleException(e);
		}
		returnAST = rPredClause_AST;
	}
	
	/**
	 * Arguments may be separated by ',', by '|' before a list tail, or by nothing.
	 */
	private final void rPredArgList() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rPredArgList_AST = null;
		
		rPredArg();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop37:
		do {
			if ((_tokenSet_15.member(LA(1)))) {
				{
				switch ( LA(1)) {
				case 33:
				{
					AST tmp11_AST = null;
					tmp11_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp11_AST);
					match(33);
					savePredBarFlag(true);
					break;
				}
				case 17:
				{
					AST tmp12_AST = null;
					tmp12_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp12_AST);
					match(17);
					break;
				}
				case 72:
				case 73:
				case 10:
				case 52:
				case 53:
				case 19:
				case 25:
				case 26:
				case 27:
				case 28:
				case 56:
				case 57:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				 }
				}
				rPredArg();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop37;
			}
			
		} while (true);
		}
		rPredArgList_AST = (AST)currentAST.root;
		returnAST = rPredArgList_AST;
	}
	
	private final void rPredArg() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rPredArg_AST = null;
		
		// A list, number, boolean, char, string or don't-care symbol; an identifier is a plain
		// term unless '(' follows it, in which case it is a nested predicate.
		switch ( LA(1)) {
		case 19:
		{
			rPredListPred();
			astFactory.addASTChild(currentAST, returnAST);
			
			savePredArgPredicate();
			
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		case 25:
		case 26:
		case 27:
		case 28:
		{
			{
			String tmpStr = rTokNumber();
			astFactory.addASTChild(currentAST, returnAST);
			
			savePredArgNumber(tmpStr);
			
			}
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		case 52:
		{
			{
			AST tmp17_AST = null;
			tmp17_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp17_AST);
			match(52);
			
			savePredArgBoolean(true);
			
			}
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		case 53:
		{
			{
			AST tmp18_AST = null;
			tmp18_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp18_AST);
			match(53);
			
			savePredArgBoolean(false);
			
			}
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		case 56:
		{
			{
			Token tmpTok = LT(1);
			AST tmp14_AST = null;
			tmp14_AST = astFactory.create(tmpTok);
			astFactory.addASTChild(currentAST, tmp14_AST);
			match(56);
			
			savePredArgChar(tmpTok.getText());
			
			}
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		case 57:
		{
			{
			Token tmpTok = LT(1);
			AST tmp15_AST = null;
			tmp15_AST = astFactory.create(tmpTok);
			astFactory.addASTChild(currentAST, tmp15_AST);
			match(57);
			
			savePredArgString(tmpTok.getText());
			
			}
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		case 73:
		{
			{
			Token tmpTok = LT(1);
			AST tmp16_AST = null;
			tmp16_AST = astFactory.create(tmpTok);
			astFactory.addASTChild(currentAST, tmp16_AST);
			match(73);
			
			savePredArgDontCare(tmpTok.getText());
			
			}
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		default:
			if ((LA(1)==10) && (_tokenSet_16.member(LA(2)))) {
				{
				Token tmpTok = LT(1);
				AST tmp19_AST = null;
				tmp19_AST = astFactory.create(tmpTok);
				astFactory.addASTChild(currentAST, tmp19_AST);
				match(10);
				
				savePredArgIdStr(tmpTok.getText());
				
				}
				rPredArg_AST = (AST)currentAST.root;
			}
			else if ((LA(1)==10||LA(1)==72) && (LA(2)==54)) {
				rPredicate();
				astFactory.addASTChild(currentAST, returnAST);
				
				savePredArgPredicate();
				
				rPredArg_AST = (AST)currentAST.root;
			}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = rPredArg_AST;
	}
	
	/**
	 * `[args]` becomes a predicate named "." with its own frame.
	 */
	private final void rPredListPred() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rPredListPred_AST = null;
		
		resetPredInfo();
		
		try {      // for error handling
			AST tmp20_AST = null;
			tmp20_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp20_AST);
			match(19);
			
			savePredName(".");
			savePredToStack();
			
			{
			switch ( LA(1)) {
			case 72:
			case 73:
			case 10:
			case 52:
			case 53:
			case 19:
			case 25:
			case 26:
			case 27:
			case 28:
			case 56:
			case 57:
			{
				rPredArgList();
				astFactory.addASTChild(currentAST, returnAST);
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
			}
			AST tmp21_AST = null;
			tmp21_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp21_AST);
			match(20);
			rPredListPred_AST = (AST)currentAST.root;
		}
		catch (AbleParException e) {
			handleException(e);
		}
		returnAST = rPredListPred_AST;
	}
	
	/**
	 * One or more actions, each collected by saveDoAction.
	 */
	private final void rRuleActionList() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleActionList_AST = null;
		
		rRuleAction();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop22:
		do {
			if ((_tokenSet_3.member(LA(1)))) {
				rRuleAction();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop22;
			}
			
		} while (true);
		}
		rRuleActionList_AST = (AST)currentAST.root;
		returnAST = rRuleActionList_AST;
	}
	
	/**
	 * Optional comma-separated initializers, skipped when ';' follows directly.
	 */
	private final void rRuleForInit() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleForInit_AST = null;
		
		{
		switch ( LA(1)) {
		case 10:
		case 50:
		case 72:
		case 56:
		case 57:
		case 23:
		case 52:
		case 53:
		case 25:
		case 26:
		case 27:
		case 28:
		case 54:
		case 51:
		{
			myForInitExprList=rExpressionList();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 13:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		 }
		}
		rRuleForInit_AST = (AST)currentAST.root;
		returnAST = rRuleForInit_AST;
	}
	
	/**
	 * Optional test, converted straight into myForTestExpr.
	 */
	private final void rRuleForCond() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleForCond_AST = null;
		
		{
		switch ( LA(1)) {
		case 10:
		case 50:
		case 72:
		case 56:
		case 57:
		case 23:
		case 52:
		case 53:
		case 25:
		case 26:
		case 27:
		case 28:
		case 54:
		case 51:
		{
			rExpression();
			astFactory.addASTChild(currentAST, returnAST);
			myForTestExpr=xferExpression(returnAST);
			break;
		}
		case 13:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		 }
		}
		rRuleForCond_AST = (AST)currentAST.root;
		returnAST = rRuleForCond_AST;
	}
	
	/**
	 * Optional comma-separated iteration expressions, skipped when ')' follows directly.
	 */
	private final void rRuleForIter() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleForIter_AST = null;
		
		{
		switch ( LA(1)) {
		case 10:
		case 50:
		case 72:
		case 56:
		case 57:
		case 23:
		case 52:
		case 53:
		case 25:
		case 26:
		case 27:
		case 28:
		case 54:
		case 51:
		{
			myForIterExprList=rExpressionList();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 55:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		 }
		}
		rRuleForIter_AST = (AST)currentAST.root;
		returnAST = rRuleForIter_AST;
	}
	
	/**
	 * One loop action; an extra semicolon after it is accepted and kept out of the tree.
	 */
	private final void rRuleAction() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleAction_AST = null;
		
		try {      // for error handling
			rRuleCns();
			astFactory.addASTChild(currentAST, returnAST);
			saveDoAction();
			{
			switch ( LA(1)) {
			case 9:
			case 10:
			case 50:
			case 72:
			case 56:
			case 57:
			case 23:
			case 52:
			case 53:
			case 25:
			case 26:
			case 27:
			case 28:
			case 54:
			case 51:
			{
				break;
			}
			case 13:
			{
				// the semicolon is matched but kept out of the tree
				AST tmp24_AST = null;
				tmp24_AST = astFactory.create(LT(1));
				match(13);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			rRuleAction_AST = (AST)currentAST.root;
		}
		catch (AbleParException e) {
			handleException(e);
		}
		returnAST = rRuleAction_AST;
	}
		
		private final void rRuleHedgeListVal() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
			
			// Maps one hedge keyword to the letter that saveRuleHedge appends; for example very
			// gives 'V' and not gives 'N'.
			returnAST = null;
			ASTPair currentAST = new ASTPair();
			AST rRuleHedgeListVal_AST = null;
			
			// hedge tokens are matched but kept out of the tree
			switch ( LA(1)) {
			case 77:
			{
				{
				AST tmp25_AST = null;
				tmp25_AST = astFactory.create(LT(1));
				match(77);
				
				saveRuleHedge('A');
				
				}
				break;
			}
			case 86:
			{
				{
				AST tmp26_AST = null;
				tmp26_AST = astFactory.create(LT(1));
				match(86);
				
				saveRuleHedge('M');
				
				}
				break;
			}
			case 81:
			{
				{
				AST tmp27_AST = null;
				tmp27_AST = astFactory.create(LT(1));
				match(81);
				
				saveRuleHedge('E');
				
				}
				break;
			}
			case 80:
			{
				{
				AST tmp28_AST = null;
				tmp28_AST = astFactory.create(LT(1));
				match(80);
				
				saveRuleHedge('C');
				
				}
				break;
			}
			case 87:
			{
				{
				AST tmp29_AST = null;
				tmp29_AST = astFactory.create(LT(1));
				match(87);
				
				saveRuleHedge('V');
				
				}
				break;
			}
			case 79:
			{
				{
				AST tmp30_AST = null;
				tmp30_AST = astFactory.create(LT(1));
				match(79);
				
				saveRuleHedge('B');
				
				}
				break;
			}
			case 78:
			{
				{
				AST tmp31_AST = null;
				tmp31_AST = astFactory.create(LT(1));
				match(78);
				
				saveRuleHedge('O');
				
				}
				break;
			}
			case 82:
			{
				{
				AST tmp32_AST = null;
				tmp32_AST = astFactory.create(LT(1));
				match(82);
				
				saveRuleHedge('G');
				
				}
				break;
			}
			case 72:
			{
				{
				AST tmp33_AST = null;
				tmp33_AST = astFactory.create(LT(1));
				match(72);
				
				saveRuleHedge('N');
				
				}
				break;
			}
			case 83:
			{
				{
				AST tmp34_AST = null;
				tmp34_AST = astFactory.create(LT(1));
				match(83);
				
				saveRuleHedge('I');
				
				}
				break;
			}
			case 85:
			{
				{
				AST tmp35_AST = null;
				tmp35_AST = astFactory.create(LT(1));
				match(85);
				
				saveRuleHedge('S');
				
				}
				break;
			}
			case 84:
			{
				{
				AST tmp36_AST = null;
				tmp36_AST = astFactory.create(LT(1));
				match(84);
				
				saveRuleHedge('P');
				
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			returnAST = rRuleHedgeListVal_AST;
		}
		
		/**
		 * Arguments are converted by rArgList and stored in the innermost call frame; no tree
		 * nodes are kept.
		 */
		private final void rRuleCallParmList() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
			
			returnAST = null;
			ASTPair currentAST = new ASTPair();
			AST rRuleCallParmList_AST = null;
			
			Vector tmpVec;
			
			tmpVec=rArgList();
			rRuleCallParmList_AST = (AST)currentAST.root;
			
			saveRuleArgList(tmpVec);
			
			returnAST = rRuleCallParmList_AST;
		}
		
		/**
		 * `is [hedges] set` on its own: checks the fuzzy variable first, then saves the set name
		 * as a type-4 token.
		 */
		private final void rRuleFuzzyExpr() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
			
			returnAST = null;
			ASTPair currentAST = new ASTPair();
			AST rRuleFuzzyExpr_AST = null;
			
			{
			AST tmp37_AST = null;
			tmp37_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp37_AST);
			match(39);
			{
			switch ( LA(1)) {
			case 72:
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
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 10:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			 }
			}
			
			saveRuleFuzzyVar(myRuleToken);
			
			{
			Token tmpTok = LT(1);
			AST tmp38_AST = null;
			tmp38_AST = astFactory.create(tmpTok);
			astFactory.addASTChild(currentAST, tmp38_AST);
			match(10);
			
			saveRuleToken(4, tmpTok.getText());
			
			}
			}
			rRuleFuzzyExpr_AST = (AST)currentAST.root;
			returnAST = rRuleFuzzyExpr_AST;
		}
		
		
		/**
		 * Display names indexed by token type: the string at index 13 is "semicolon" and the one
		 * at index 54 "left parenthesis". Every token number matched in this class indexes into
		 * this table.
		 */
		public static final String[] _tokenNames = {
			"<0>",
			"EOF",
			"<2>",
			"NULL_TREE_LOOKAHEAD",
			"UNARY_MINUS",
			"UNARY_PLUS",
			"JAVADOC_COMMENT",
			"\"ruleset\"",
			"left brace",
			"right brace",
			" an identifier name",
			"\"template\"",
			"\"library\"",
			"semicolon",
			"\"import\"",
			"dot",
			"\"predicates\"",
			"comma",
			"\"variables\"",
			"left bracket",
			"right bracket",
			"\"fuzzy\"",
			"assign equal",
			"\"new\"",
			"\"static\"",
			"a number",
			"TokDouble",
			" plus sign",
			" minus sign",
			" double vertical bar",
			"\"or\"",
			" double ampersand",
			"\"and\"",
			"vertical bar",
			" bitwise xor",
			"\"xor\"",
			" ampersand",
			" not equal sign",
			"compare equal",
			"\"is\"",
			" less than sign",
			" greater than sign",
			" less than or equal sign",
			" greater than or equal sign",
			" bitwise shift left",
			" bitwise shift right",
			"TokBitBSR",
			" multiply operator",
			" divide operator",
			" modulo sign",
			" tilde ",
			" exclamation point",
			"\"true\"",
			"\"false\"",
			"left parenthesis",
			"right parenthesis",
			"TokChar",
			"TokStr",
			"\"inputs\"",
			"\"outputs\"",
			"\"functions\"",
			"\"class\"",
			"\"using\"",
			"colon",
			"\"return\"",
			"\"if\"",
			"\"then\"",
			"\"else\"",
			"\"when\"",
			"\"do\"",
			" arrow ",
			" colon hyphen",
			"\"not\"",
			"don't care symbol",
			"\"while\"",
			"\"until\"",
			"\"for\"",
			"\"about\"",
			"\"above\"",
			"\"below\"",
			"\"closeto\"",
			"\"extremely\"",
			"\"generally\"",
			"\"invicinityof\"",
			"\"positively\"",
			"\"slightly\"",
			"\"somewhat\"",
			"\"very\"",
			"WS",
			"SL_COMMENT",
			"ML_COMMENT",
			"ESC",
			"HEX_DIGIT",
			"EXPONENT",
			"FLOAT_SUFFIX"
		};
		
		/**
		 * Lookahead sets as ANTLR BitSets: bit n of the long array marks token type n as a member,
		 * and member tests these sets against LA(1) or LA(2).
		 */
		private static final long[] _tokenSet_0_data_ = { -9223372036854248128L, 0L};
		public static final BitSet _tokenSet_0 = new BitSet(_tokenSet_0_data_);
		private static final long[] _tokenSet_1_data_ = { 18877504L, 0L};
		public static final BitSet _tokenSet_1 = new BitSet(_tokenSet_1_data_);
		private static final long[] _tokenSet_2_data_ = { 251075679737611520L, 256L, 0L, 0L};
		public static final BitSet _tokenSet_2 = new BitSet(_tokenSet_2_data_);
		private static final long[] _tokenSet_3_data_ = { 251075679737611264L, 256L, 0L, 0L};
		public static final BitSet _tokenSet_3 = new BitSet(_tokenSet_3_data_);
		private static final long[] _tokenSet_4_data_ = { 0L, 16769280L, 0L, 0L};
		public static final BitSet _tokenSet_4 = new BitSet(_tokenSet_4_data_);
		private static final long[] _tokenSet_5_data_ = { 251075679737742336L, 16769280L, 0L, 0L};
		public static final BitSet _tokenSet_5 = new BitSet(_tokenSet_5_data_);
		private static final long[] _tokenSet_6_data_ = { 288230376132486658L, 256L, 0L, 0L};
		public static final BitSet _tokenSet_6 = new BitSet(_tokenSet_6_data_);
		private static final long[] _tokenSet_7_data_ = { 131072L, 16769280L, 0L, 0L};
		public static final BitSet _tokenSet_7 = new BitSet(_tokenSet_7_data_);
		private static final long[] _tokenSet_8_data_ = { 55169095307010562L, 0L};
		public static final BitSet _tokenSet_8 = new BitSet(_tokenSet_8_data_);
		private static final long[] _tokenSet_9_data_ = { 37154696797528578L, 0L};
		public static final BitSet _tokenSet_9 = new BitSet(_tokenSet_9_data_);
		private static final long[] _tokenSet_10_data_ = { -8935141660703412414L, 16769324L, 0L, 0L};
		public static final BitSet _tokenSet_10 = new BitSet(_tokenSet_10_data_);
		private static final long[] _tokenSet_11_data_ = { 287104476756575232L, 256L, 0L, 0L};
		public static final BitSet _tokenSet_11 = new BitSet(_tokenSet_11_data_);
		private static final long[] _tokenSet_12_data_ = { 251075679738659840L, 256L, 0L, 0L};
		public static final BitSet _tokenSet_12 = new BitSet(_tokenSet_12_data_);
		private static final long[] _tokenSet_13_data_ = { 37154696797528834L, 0L};
		public static final BitSet _tokenSet_13 = new BitSet(_tokenSet_13_data_);
		private static final long[] _tokenSet_14_data_ = { 252201579112342528L, 256L, 0L, 0L};
		public static final BitSet _tokenSet_14 = new BitSet(_tokenSet_14_data_);
		private static final long[] _tokenSet_15_data_ = { 229683590089802752L, 768L, 0L, 0L};
		public static final BitSet _tokenSet_15 = new BitSet(_tokenSet_15_data_);
		private static final long[] _tokenSet_16_data_ = { 265712387109815296L, 768L, 0L, 0L};
		public static final BitSet _tokenSet_16 = new BitSet(_tokenSet_16_data_);
	
	
}
