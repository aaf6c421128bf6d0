package com.ibm.able.rules;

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
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

public class AbleARLParser extends LLkParser       implements AbleARLParserTokenTypes
 {

	// An variable used to hold a reference to the object
	// instance of the current rule set that is being parsed.
	AbleRuleSet myRuleSet = null;
	
	// An variable used to hold a reference to the tracer
	// for this object instance.
	AbleLogger myTracer = null;

	// The root of the ARL tree built while parsing.
	AbleARLTreeNode myARLTree = null;

	// The ARL tree node of the rule block method currently being parsed.
	AbleARLTreeNode myARLTreeRuleMethod = null;
	
	// A list of exceptions that occurred during parsing of the input.
	ArrayList myAbleParExceptionList = null;
	
	/**
	 * Reset to false at the start of every parse entry point.
	 */
	boolean myFinisFlag = false;

	String myRuleSetName = "";

	/**
	 * Set while parsing a data type and read right after rDataTypeSpec as the rule block's return
	 * type.
	 */
	String myDclVariableType;

	// An local variable used to hold a reference to the object
	// instance of the current rule block that is being parsed.
	AbleRuleBlock myRuleBlock;
	
	// The value saved as the inference engine type.
	String myRuleBlockInferenceEngine;
	// The value saved as the rule antecedent weightage factor.
	double myRuleAntWeight;

	String myRuleHedges;
	
	// An local variable used to hold a reference to the object
	// instance of the current rule that is being parsed.
	AbleRule myRule;

	// An indicator to denote that rule replacement is being attempted.
	boolean myRuleReplacementMode;

	// A stack used to hold the call state of the rule being parsed.
	Stack myRuleCallStack = new Stack() ;

	String myRuleToken;
	int    myRuleTokenType;
	// A Vector used to hold a reference to the list of parameters
	// for a rule call using internal methods.
	Vector myRuleParms = new Vector() ;

	String myRuleFieldOrMethod;
	String myRuleVarLhs;

	// A Vector used to hold a reference to the current set of Then variable references.
	Vector myThenList = new Vector() ;
	// A Vector used to hold a reference to the current set of Else variable references.
	Vector myElseList = new Vector() ;
	
	// A Vector used to hold a reference to the current set of Weighted When variable references.
	Vector myWdWhenList = new Vector() ;
	// A Vector used to hold a reference to the current set of Weighted Do variable references.
	Vector myWdDoList = new Vector() ;
	// To hold the weighted distributed selector variable and type
	String myWdSelVarName;
	String myWdSelVarType;
	boolean myWdSelPosFlag;
	AbleVariable myWdSelVariable;

	// The name of the predicate currently being parsed.
	String myPredName = "" ;
	// An indicator to denote the predicate currently being parsed is positive.
	boolean myPredPosFlag = true;

	// A stack used while parsing the predicate rule.
	Stack myPredStack = new Stack();

	// A predicate term used to hold the current predicate term being parsed.
	AblePredicate myPredLhs = null;
	// A Vector used to hold a reference to the predicate clauses
	// for the predicate rule that is being parsed.
	Vector myPredClauses = new Vector();

	public static final BitSet _tokenSet_0 = new BitSet(AbleARLParser._tokenSet_0_data_);
	
	/**
	 * Called per antecedent. This resets the weight to 1.0 and clears the hedges and call
	 * parameters, but it leaves the call stack untouched.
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
	 * Called per clause. This clears the call stack, but unlike resetAntInfo it keeps the
	 * parameter list and the weight.
	 */
	private void resetClauseInfo()
	{
		myRuleToken = "";
		myRuleTokenType = 0;
		myRuleFieldOrMethod = "";
		myRuleCallStack.removeAllElements();
	}
	
	/**
	 * This relies on myRuleSet already being assigned by an entry point, because the trace check
	 * dereferences it.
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
		// A selector is positive until parsing says otherwise.
		myWdSelPosFlag = true;
		myWdSelVariable = null;
	}
	

/**
 * This clears the left-hand term and clauses of a predicate rule but keeps the predicate name and
 * sign, which resetPredInfo resets separately.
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
 * The protected constructors let the lookahead depth be chosen. The public ones fix it at 2, which
 * the grammar's two-token checks require.
 */
protected AbleARLParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

public AbleARLParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

protected AbleARLParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public AbleARLParser(TokenStream lexer) {
  this(lexer,2);
}

public AbleARLParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
}

	/**
	 * Every parse entry point reassigns myRuleSet, the tracer, the finis flag and the exception
	 * list, so one parser instance starts each parse with a fresh error list. Unlike the other
	 * entry points, this one also calls resetOptInfo.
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
			// The position is taken again at token 7, so the tree root sits at that token even
			// when a leading comment was matched.
			firstSymbolStartPos = LT(1);
			tmp2_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp2_AST);
			match(7);
			rRuleSetName();
			astFactory.addASTChild(currentAST, returnAST);
			xferRuleSetName();
			
			// This node is built only after the name is parsed and transferred, because its label
			// uses myRuleSetName. For example, a name of X gives the label " - X".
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
			match(Token.EOF_TYPE);
			
			handleFinis();
			
			parseRuleSetInput_AST = currentAST.root;
			}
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
		
			// The modifier only ever sets the template flag to true. When the modifier is absent,
			// nothing here clears the flag.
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
			// A missing or malformed name does not stop the parse. A fixed generated name is saved
			// and parsing continues.
			saveRuleSetName("Parser_Generated_RuleSet_Name");
		}
		rRuleSetName_AST = currentAST.root;
		returnAST = rRuleSetName_AST;
	}
	
	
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
				// Two-token lookahead is needed here, so the parser must be built with k of at
				// least 2, which the public constructors default to.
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
			int _cnt59=0;
			_loop59:
			do {
				if ((LA(1)==6||LA(1)==10)) {
					rRuleBlockDef();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					// At least one rule block is required. With zero blocks, the first miss throws
					// instead of breaking out of the loop.
					if ( _cnt59>=1 ) { break _loop59; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt59++;
			} while (true);
			}
			rRsRules_AST = currentAST.root;
		}
		catch(AbleParException ae)
		{
			// After a handled AbleParException, rRsRules_AST may still be null, and returnAST is
			// then null.
			handleException(ae);
		}
		
		returnAST = rRsRules_AST;
	}
	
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
		
		// The root is a synthetic token-27 node, and the rule method node points at that root, so
		// it is non-null even though no rule set header is parsed.
		myARLTree = new AbleARLTreeNode(new Token(27), "rule API");
                myARLTreeRuleMethod = myARLTree;
		
		try {      // for error handling
			rRuleBlockDef();
			astFactory.addASTChild(currentAST, returnAST);
			// The local myRuleBlock shadows the field. It is copied from the field only after a
			// successful rRuleBlockDef, so a wrapped failure returns null.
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
	
	private final void rRuleBlockDef() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleBlockDef_AST = null;
		AST tmp9_AST = null;
		AST tmp12_AST = null;
		AST tmp13_AST = null;
		
		resetRuleBlockInfo();
		// This is the default engine. It stays in effect when no engine clause precedes the
		// opening token 8.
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
			// The return type must be saved before rRuleBlockName parses the next token, which
			// would otherwise replace myDclVariableType.
			rDataTypeSpec();
			astFactory.addASTChild(currentAST, returnAST);
			saveRuleBlockReturnType(myDclVariableType);
			rRuleBlockName();
			astFactory.addASTChild(currentAST, returnAST);

			// The rule method node is replaced for each block, so later nodes attach under the
			// block currently being parsed.
			myARLTree.addChild(myARLTreeRuleMethod = new AbleARLTreeNode(LT(0), "()"));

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
				if ((_tokenSet_0.member(LA(1)))) {
					rRuleList();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					// A block must contain at least one rule. _tokenSet_0 is the set of tokens
					// that can start one.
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
			// Token 1 is the end of input, so a block may end the input, be followed by another
			// block or comment, or be followed by the rule set's closing token 9.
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
				// An optional trailing token 13 is consumed but not added to the AST.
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
			// Unlike parseRuleBlockInput, this entry point accepts an optional predicate
			// declaration before the single rule block.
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
			// The predicate node is added under the root as soon as token 16 is matched, before
			// its list is parsed.
			myARLTree.addChild(new AbleARLTreeNode(LT(0)));
			tmp21_AST = null;
			tmp21_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp21_AST);
			match(8);
			{
			switch ( LA(1)) {
			// An empty predicate list is allowed, where the closing token follows the opening one
			// directly.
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
				// As after a rule block, an optional token 13 is consumed but not kept.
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
	
	public final AbleRule parseRuleInput(AbleRuleSet inputRuleSet, String myRuleBlockName, boolean stopOnAbleParException, boolean ruleReplacementMode)
						throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseRuleInput_AST = null;
		
		myRuleSet = inputRuleSet;
		myTracer = myRuleSet.getTraceLogger();
		myRuleReplacementMode = ruleReplacementMode;
		// The block lookup and engine query run outside the try, so exceptions from them propagate
		// directly and never reach handleException.
		myRuleBlock = myRuleSet.getRuleBlock(myRuleBlockName);
		
		myRuleBlockInferenceEngine = myRuleBlock.getEngineType();

		// This local shadows the field. It is set from the field only after rRuleList succeeds.
		AbleRule myRule = null;
		myFinisFlag = false;
		myAbleParExceptionList = new ArrayList();
		setStopOnAbleParException(stopOnAbleParException);
		
		myARLTree = new AbleARLTreeNode(new Token(27), "rule API");
                myARLTreeRuleMethod = myARLTree;
		
		try {      // for error handling
			rRuleList();
			astFactory.addASTChild(currentAST, returnAST);
			myRule = this.myRule;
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
		
			// Per-rule state is cleared before the header is parsed, so nothing carries over from
			// the previous rule.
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
		setStopOnAbleParException(stopOnAbleParException);
		
		myARLTree = new AbleARLTreeNode(new Token(27), "Expression API");
                myARLTreeRuleMethod = myARLTree;
		
		try {      // for error handling
			rExpression();
			astFactory.addASTChild(currentAST, returnAST);
			// The expression is transferred from the AST built by rExpression. If a wrapped
			// failure occurs first, null is returned.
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
	
	private final void rExpression() throws RecognitionException, TokenStreamException,AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rExpression_AST = null;
		
		rAssignmentExpression();
		astFactory.addASTChild(currentAST, returnAST);
		rExpression_AST = currentAST.root;
		returnAST = rExpression_AST;
	}
	
}
