package com.ibm.able.rules;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;
import java.util.Vector;

/**
 * LL(k) parser for the rule expression grammar. Each r-method leaves its tree in returnAST for the
 * caller to attach, and several also record the parsed token through the save methods, which is
 * where rule calls, fields and array indexes are kept, since those methods return no tree.
 */
public class AbleARLParser extends LLkParser
       implements AbleARLParserTokenTypes
 {

	Vector				myVarInitializer;
	Vector				myCurVarInitializer;
	String				myDclVariableType;
	boolean				isFuzzyExpr;
	String				myRuleToken;
	int					myRuleTokenType;
	Vector				myRuleParms = new Vector();
	String				myRuleFieldOrMethod;

	public static final BitSet _tokenSet_6 = new BitSet(AbleARLParser._tokenSet_6_data_);
	public static final BitSet _tokenSet_8 = new BitSet(AbleARLParser._tokenSet_8_data_);
	public static final BitSet _tokenSet_9 = new BitSet(AbleARLParser._tokenSet_9_data_);
	public static final BitSet _tokenSet_10 = new BitSet(AbleARLParser._tokenSet_10_data_);
	public static final BitSet _tokenSet_11 = new BitSet(AbleARLParser._tokenSet_11_data_);


private final void rAdditiveExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST additiveExpression_AST = null;
		
		rMultiplicativeExpression();
		astFactory.addASTChild(currentAST, this.returnAST);
		{
		// Each pass makes the operator the new root over everything parsed so far, so the chain is
		// left-associative: a 27 b 28 c gives (28 (27 a b) c).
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

	private final void rMultiplicativeExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST multiplicativeExpression_AST = null;
		
		rUnaryExpression();
		astFactory.addASTChild(currentAST, this.returnAST);
		{
		_loop208:
		do {
			// Tokens 47 to 49 bind tighter than 27 and 28 because this method is the operand of
			// rAdditiveExpression. Trees are left-associative in the same way.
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
			// Retyping the prefix node keeps its type apart from token 27, which
			// rAdditiveExpression uses as a binary root. The recursive call allows repeated
			// prefixes.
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
			// Same as above: prefix 28 is retyped so its node differs from the binary 28 node.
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
		case 50:
		{
			AST tmp209_AST = null;
			tmp209_AST = (AST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp209_AST);
			match(50);
			// Recursing into rUnaryExpression rather than this method lets a 27 or 28 prefix
			// follow tokens 50 or 51.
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
			// The 54 and 55 tokens are matched but never added to the tree, so the result is the
			// inner expression's tree alone.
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
			// The literal is recorded as token type 1 before xferRdObject attaches it to the node,
			// so the order must stay.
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
			// A name accepted by isCallOrVarName is taken here before the predicate branch below
			// is tried. Only names it rejects can become predicates.
			if ((LA(1)==10) && (_tokenSet_8.member(LA(2))) && (isCallOrVarName(LT(1).getText()))) {
				Token scname3 = LT(1);
				scname3_AST = (AST)astFactory.create(scname3);
				astFactory.addASTChild(currentAST, scname3_AST);
				match(10);
				if (isFuzzyExpr)
					saveRuleToken(4,scname3.getText());
				else
					saveRuleToken(2,scname3.getText());
				// The fuzzy flag chooses type 4 over type 2 for this one name only. It is cleared
				// at once so later names revert to type 2.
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
				xferRdObject(scname3_AST);
				primaryExpression_AST = currentAST.root;
			}
			else if ((LA(1)==10||LA(1)==72) && (LA(2)==54)) {
				rPredicate();
				ruletoken_AST = (AST)returnAST;
				astFactory.addASTChild(currentAST, this.returnAST);
				// savePredExpr runs only after the full argument list is parsed, and before the
				// node is linked to its data.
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

	private final void rRuleCall() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST ruleCall_AST = null;
		
						            // The parameter list is reset before the open token so
						            // arguments from an earlier call are not carried into this
						            // one.
						            resetParmList();
			
		
		
		AST tmp227_AST = null;
		tmp227_AST = (AST)astFactory.create(LT(1));
		match(54);
		// The call is recorded as soon as its open token is seen, before any argument is parsed.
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
		
					            // Parameters are restored only after the closing token matches.
					            // This method returns a null tree, so callers attach nothing for
					            // the call itself.
					            restoreRuleCallParms();
					     
		returnAST = ruleCall_AST;
	}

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
		// The name is saved as a field first and is saved again as a method only if token 54
		// follows.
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
		// These tokens may follow a plain field access, which ends here with no further tokens
		// consumed.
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

	private final void rRuleArrayIndexExpr() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST ruleArrayIndexExpr_AST = null;
		Token  ruletoken = null;
		AST ruletoken_AST = null;
		
		AST tmp234_AST = null;
		tmp234_AST = (AST)astFactory.create(LT(1));
		match(19);
		// The array name saved by the caller through saveRuleToken is read before the index token
		// is matched.
		String ruleToken = myRuleToken;
		{
		switch ( LA(1)) {
		case 10:
		{
			ruletoken = LT(1);
			ruletoken_AST = (AST)astFactory.create(ruletoken);
			match(10);
			// A name index is saved as type 2, the same code rPrimaryExpression uses for a plain
			// name. A token 25 index is saved as type 10.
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

	private final void rPredicate() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST predicate_AST = null;
		Token  predname = null;
		AST predname_AST = null;
				
		
		// Predicate state is cleared before the name is read, so each predicate starts fresh.
		resetPredInfo();
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case 10:
			{
				predname = LT(1);
				predname_AST = (AST)astFactory.create(predname);
				astFactory.addASTChild(currentAST, predname_AST);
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
				// For token 72 the node becomes the root and the predicate is saved under the name
				// "not".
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
			// The predicate is pushed after the open token and before its arguments, which may
			// themselves start with 10 or 72.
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

	private final void rNewExpression() throws RecognitionException, TokenStreamException, AbleParException {
		
		this.returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST newExpression_AST = null;
		
		// This copies the reference only, so both fields then point to the same Vector.
		myCurVarInitializer = myVarInitializer;
		
		try {      // for error handling
			AST tmp240_AST = null;
			tmp240_AST = (AST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp240_AST);
			match(23);
			rDataTypeSpec();
			astFactory.addASTChild(currentAST, this.returnAST);
			// rDataTypeSpec has just run, and the declared type name recorded in myDclVariableType
			// becomes the rule token here.
			myRuleToken = myDclVariableType;
			myRuleFieldOrMethod = "";
			{
			switch ( LA(1)) {
			// Token 8 starts an initializer. The remaining tokens may follow a declarator with no
			// initializer.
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
				// When initializers exist, the first one becomes the rule parameters. Otherwise
				// myRuleParms keeps its earlier value.
				if (myVarInitializer.size() > 0)
				   myRuleParms = (Vector)myVarInitializer.elementAt(0);
				// The array form is recorded as the element type plus "[]" with type 14, e.g. a
				// declared type T gives "T[]".
				myRuleToken = myDclVariableType + "[]";
				xferRdObject(currentAST.root);
				break;
			}
			case 54:
			{
				// The constructor form reuses rRuleCall, which resets and restores the parameter
				// list and then records type 14.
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
	}
