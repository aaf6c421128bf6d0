package com.ibm.able.rules;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;
import java.util.Vector;

public class AbleARLParser extends LLkParser implements AbleARLParserTokenTypes
 {
  /**
   * Weight of the antecedent being parsed; rRuleAntWeightExpr resets it to 1 for each one.
   */
  double myRuleAntWeight;
  AbleAntecedentClause myAntClause;
  Vector myAntClauseList = new Vector();

  /**
   * One entry per antecedent in source order, including those for which makeRulAnt gave no clause.
   */
  Vector myAntExpressionList = new Vector();
  /**
   * Last antecedent parsed; each antecedent rule overwrites it.
   */
  AbleRd myAntExpression=null;
  AbleRd myRuleCns=null;

  Vector myExpressionList;
  /**
   * Condition of the most recent while, do or until loop; each loop rule overwrites it.
   */
  AbleRd myLoopTestExpr;
  Vector myReturnArgList;
  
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
		// and that null is what is passed on.
		myLoopTestExpr = xferExpression(returnAST);
		// The node is built but never added, so this delimiter is matched yet left out of the
		// tree.
		astFactory.create(LT(1));
		match(55);
		{
			switch ( LA(1)) {
			case 8:
			{
				break;
			}
			// The 69 token between the condition and the body is optional; it is kept in the tree,
			// while the 8 and 9 delimiters are not.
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
			// An optional trailing 13 is consumed here; every other token in this list may follow
			// the loop and is left for the caller.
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
				// The loop kind is saved before the condition is parsed, so a failure in the
				// condition leaves the kind already recorded.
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
		// The condition is parsed after the action list, so myLoopTestExpr is set last and
		// overwrites any value left by the body.
		myLoopTestExpr = xferExpression(returnAST);
		astFactory.create(LT(1));
		match(55);
		astFactory.create(LT(1));
		match(13);
		returnAST = currentAST.root;
	}

private final void rRuleTypeForLoop() throws RecognitionException, TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST tmp27_AST = null;
		tmp27_AST = astFactory.create(LT(1));
		// Here the first token becomes the root, with init, condition, iteration and body as its
		// children; the other loop rules add the first token as a sibling instead.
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
		// Reads the list that rExpressionList leaves in myExpressionList, so it must stay right
		// after that call.
		myReturnArgList = myExpressionList;
		astFactory.create(LT(1));
		match(55);
		astFactory.create(LT(1));
		match(13);
		returnAST = currentAST.root;
	}

private final void rRuleAntExprList() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rRuleAntWeightExpr();
	astFactory.addASTChild(currentAST, returnAST);
	// The expression is always added, but the clause only when makeRulAnt returns non-null, so the
	// two lists can differ in length and cannot be matched by index.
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

private final void rThenCns() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rThenCns_AST = null;
	
	
	// Only AbleParException is handled here; RecognitionException and TokenStreamException still
	// leave the rule.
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
	
	// At least one consequent is required; further ones are parsed while the next token is in
	// _tokenSet_3.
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

private final void rRuleAntExpr() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rRuleAntExpr_AST = null;
	
	// Hedge state is cleared before each expression so it does not carry over from the previous
	// antecedent.
	resetHedgeInfo();
	rLogicalOrExpression();
	astFactory.addASTChild(currentAST, returnAST);
	// Converted from the tree built so far, which holds only this rule's expression.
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
			// The weight is applied only when the antecedent is an AbleExpression; any other
			// AbleRd keeps no weight even when a weight was written.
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
	// The weight is saved before the closing 20 is matched, so a missing closing token fails after
	// the weight has already been recorded.
	saveRuleAntecedentWeight(tokNumber);
	tmp44_AST = astFactory.create(LT(1));
	astFactory.addASTChild(currentAST, tmp44_AST);
	match(20);
	rRuleAntWeight_AST = (AST)currentAST.root;
	returnAST = rRuleAntWeight_AST;
}

private final void rRuleCns() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rExpression();
	astFactory.addASTChild(currentAST, returnAST);
	// Converted before the terminating 13 is matched; that token is left out of the tree.
	myRuleCns = xferExpression(returnAST);
	astFactory.create(LT(1));
	match(13);
	returnAST = currentAST.root;
}

private final void rRuleSelList() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	
	rSelector();
	astFactory.addASTChild(currentAST, returnAST);
	{
		_loop70:
		do {
			// Selectors may be separated by an optional 36; a 10 starts the next selector with no
			// separator.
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
		// Cleared first so that a selector with empty parentheses reaches saveWdSelector with a
		// null antecedent rather than one left from an earlier rule.
		myAntExpression = null;
		selType = LT(1);
		selType_AST = astFactory.create(selType);
		astFactory.addASTChild(currentAST, selType_AST);
		match(10);
		// The first 10 token gives the variable type and the second gives the variable name, in
		// that order.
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
	// Stays null when handleException ran, because the node is taken only after every step
	// succeeds; the caller then adds a null child and goes on parsing.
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
	saveWdSelPosFlag(false);
	rSelPosFlag_AST = (AST)currentAST.root;
	returnAST = rSelPosFlag_AST;
}

private final void rDoAction() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rDoAction_AST = null;
	
	
	try {      // for error handling
		rRuleCns();
		astFactory.addASTChild(currentAST, returnAST);
		saveWdDoAction();
		{
			// rRuleCns has already consumed one 13, so this second 13 is optional; the tokens
			// listed below may start the next action or end the list with 9.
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

private final void rRuleTypePredRule() throws RecognitionException, TokenStreamException, AbleParException {
	
	returnAST = null;
	ASTPair currentAST = new ASTPair();
	AST rRuleTypePredRule_AST = null;
	
	{
		// Either 70 or 71 introduces the predicate list; both are kept in the tree.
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
    * Lookahead set that lets the consequent and action loops go on; a token outside it ends the
    * list.
    */
   public static final BitSet _tokenSet_3 = new BitSet(_tokenSet_3_data_);
}
