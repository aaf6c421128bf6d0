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
 * Recursive-descent rules over the ARL token stream. Each rule leaves its tree in returnAST, and
 * the caller must attach it before calling the next rule, because every rule starts by clearing
 * returnAST.
 */
public class AbleARLParser extends LLkParser implements AbleARLParserTokenTypes {

	/**
	 * Parent for the per-rule nodes added in rRuleLabelId and rRuleHeader. It must be set before
	 * rRuleHeader runs, or those addChild calls throw.
	 */
	AbleARLTreeNode myARLTreeRuleMethod = null;
	/**
	 * Tells rRuleHeader whether a label already added a node for the current rule.
	 */
	AbleARLTreeNode myLastARLTreeNode = null;
	Vector myVarInitializer;
	Vector myCurVarInitializer;
	public static final BitSet _tokenSet_3 = new BitSet(AbleARLParser._tokenSet_3_data_);
	public static final BitSet _tokenSet_14 = new BitSet(AbleARLParser._tokenSet_14_data_);

   /**
    * Parses the engine choice after token 62. Token 21 selects "Fuzzy", and an identifier selects
    * that name.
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
		
		
		saveTemplateFlag(true);
		rRuleBlockModifier_AST = currentAST.root;
		
		returnAST = rRuleBlockModifier_AST;
		
	}	
	
	
	
	/**
	 * Header parts are optional but fixed in order: comment, modifier (11), label (10),
	 * initializer (8), priority (19), then the required 63. Each switch's empty case list is the
	 * set of tokens that may still follow, so the lists shrink as parts are consumed. Reordering
	 * the parts means changing every later list.
	 */
	private final void rRuleHeader() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleHeader_AST = null;
		// Per-header state is reset here, so values from the previous rule never carry over.
		myLastARLTreeNode = null;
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
			
			// Must run after rArrayInitializer has filled myCurVarInitializer.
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
		
		// An unlabeled rule still gets exactly one node under myARLTreeRuleMethod. A labeled rule
		// already added its node in rRuleLabelId.
		if (myLastARLTreeNode == null)
		{
		myARLTreeRuleMethod.addChild((myLastARLTreeNode = new AbleARLTreeNode(LT(0))));
		}
		rRuleHeader_AST = currentAST.root;
		
		returnAST = rRuleHeader_AST;
		
	}	
	
	/**
	 * On a semantic error the exception is handled here and the rule returns a null tree instead
	 * of propagating.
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
			// Branch order matters. 65 followed by 54 starts both a plain conditional and an
			// if/then/else, and isScriptBlock alone decides which. A call or variable name is
			// checked before the predicate form, because an identifier (10) followed by 54 fits
			// both.
			default:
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
					// Unlike the other branches, no xferRul call follows here; rRuleTypeUncond
					// does its own.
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
	
	
	/**
	 * Same body as rRuleBlockModifier. Both set the template flag on token 11.
	 */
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
		
		saveRuleLabel(myRuleLabelToken.getText());
		// Setting myLastARLTreeNode stops rRuleHeader from adding a second node for this rule.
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
		// returnAST still holds the priority expression here. Any later rule call would replace it
		// before it is saved.
		saveRulePriority(xferExpression(returnAST));
		
		AST tmp17_AST = null;
		tmp17_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp17_AST);
		match(20);
		rRuleLabelPri_AST = currentAST.root;
		
		returnAST = rRuleLabelPri_AST;
		
	}	
	
	/**
	 * The parentheses (54, 55), braces (8, 9) and trailing 13 are matched but never added to the
	 * tree. Only the keywords and clause trees are kept.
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
			// Then/else state is cleared after the antecedents and before the consequent, so
			// antecedent parsing never sees stale consequent data.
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
			// 13 is an optional terminator. Token 1 is ANTLR's end-of-file type, so a rule may end
			// the input without it.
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
	 * Takes a single antecedent through rRuleAntExpr, where the conditional form takes a list.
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
			// The else part is optional. When 67 is absent, the follow set here also admits 13,
			// which the next switch consumes.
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
	 * Unlike the conditional forms, the parentheses and braces here are added to the tree as
	 * children.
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
		// When-state is reset right after the keyword and before the selector list. Do-state is
		// reset the same way before the do list.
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
	 * Predicate state is reset before the head is parsed and saved right after it, before any body
	 * (70 or 71) is read. The closing 15 is required and is not kept in the tree.
	 */
	private final void rRuleTypePredicate() throws RecognitionException, TokenStreamException, AbleParException
	{
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRuleTypePredicate_AST = null;
		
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
		
	}
