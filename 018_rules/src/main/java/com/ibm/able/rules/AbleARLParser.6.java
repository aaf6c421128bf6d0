package com.ibm.able.rules;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;
import com.ibm.able.data.AbleRd;
import java.util.Vector;

/**
 * Recursive-descent parser whose rule methods leave the tree they build in returnAST; some rules
 * also collect converted expressions and hedge state in the fields below.
 */
public class AbleARLParser extends antlr.LLkParser
	implements AbleARLParserTokenTypes
{
	/**
	 * One vector per array initializer, appended in the order the opening tokens (8) are met; an
	 * empty initializer still adds an empty vector.
	 */
	Vector myVarInitializer;
	/**
	 * Receives each converted expression from rInitializer; it must already be set before a plain
	 * expression initializer is parsed.
	 */
	Vector myCurVarInitializer;
	/**
	 * Set true when operator 39 is parsed; nothing shown here resets it.
	 */
	boolean isFuzzyExpr;
	String myRuleToken;
	AbleRd myExpression = null;

	// The data arrays are declared elsewhere in the class; the qualified names avoid illegal forward references.
	public static final BitSet _tokenSet_2 = new BitSet(AbleARLParser._tokenSet_2_data_);
	public static final BitSet _tokenSet_3 = new BitSet(AbleARLParser._tokenSet_3_data_);
	public static final BitSet _tokenSet_4 = new BitSet(AbleARLParser._tokenSet_4_data_);
	public static final BitSet _tokenSet_5 = new BitSet(AbleARLParser._tokenSet_5_data_);
	public static final BitSet _tokenSet_6 = new BitSet(AbleARLParser._tokenSet_6_data_);
	public static final BitSet _tokenSet_7 = new BitSet(AbleARLParser._tokenSet_7_data_);

	private final String  rTokNumber(  ) throws antlr.RecognitionException, antlr.TokenStreamException
	{
		// Every alternative below either assigns this or throws, so the initial value is never
		// returned.
		String actTokStr = new String();
		
		// Each rule clears returnAST first, so a caller never picks up a tree left by an earlier
		// rule.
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
				// The char is concatenated with the String, so number text "3.5" after token 27
				// returns "+3.5".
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
			// The sign and the number are added as siblings, not sign-as-root, so the tree for a
			// signed number is two flat nodes.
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
				// For example, token 28 followed by "2" returns "-2".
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
			// currentAST is fresh here, so its root is exactly the expression's tree.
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
	
	private final void rArrayInitializer(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST arrayInitializer_AST = null;
		
		// Replacing the current vector before any element is parsed means every element of this
		// initializer lands in the new vector.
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
				// Checking the second token separates a comma followed by another element from a
				// trailing comma before token 9; without it the loop would try to parse token 9 as
				// an element.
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
			// Allows one trailing separator, so "{1, 2,}" is accepted as two elements.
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
		// Empty braces are accepted and leave no element in the current vector.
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
	
	private final void rAssignmentExpression(  ) throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST assignmentExpression_AST = null;
		
		// Operators are tried from loosest to tightest binding: 29/30, then 31/32, 33, 34/35, 36,
		// 37-39, 40-43, 44-46, then the additive rule.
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
			// Recursing on the right makes assignment right-associative: a = b = c becomes a = (b
			// = c).
			rAssignmentExpression();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		// Only these tokens may end an expression without an assignment; anything else is a parse
		// error.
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
	 * Returns one converted expression per comma-separated item, in source order, and always at
	 * least one.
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
		// returnAST holds only the expression just parsed; currentAST.root would still be the
		// first item's tree once siblings are added.
		myExpression = xferExpression(returnAST);
		exprLst.add( myExpression);
		{
		_loop18:
		do {
			if ((LA(1)==17)) {
				AST tmp38_AST = null;
				tmp38_AST = astFactory.create(LT(1));
				// Unlike array initializers, commas here are kept in the tree between the items.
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
					// makeASTRoot makes the operator the parent of everything parsed so far, so
					// the loop is left-associative: a op b op c becomes (a op b) op c.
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
			// Token 36 also ends an assignment expression, so it is taken as an operator only when
			// an operand can follow it.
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
					// This runs before the right operand is parsed, so it records myRuleToken as
					// it stands after the left operand and any hedges.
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
		
		// Hedge state is cleared at the start of each list, so values from an earlier comparison
		// don't carry over.
		resetHedgeInfo();
		rRuleHedgeListVal();
		{
		_loop100:
		do {
			// The loop continues only while the next two tokens can still start another hedge
			// value; a separator (17) between values is optional.
			if ((_tokenSet_7.member(LA(1))) && (_tokenSet_5.member(LA(2)))) {
				{
				switch ( LA(1)) {
				case 17:
				{
					astFactory.create(LT(1));
					match(17);
					break;
				}
				// A hedge value that follows directly, without a separator.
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
		// Always null, so the caller's addASTChild adds no nodes for the hedges.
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
			// Tokens 44-46 bind tighter than the relational operators and looser than the additive
			// rule.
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
	
}
