package com.ibm.able.rules;

import antlr.ASTPair;
import antlr.NoViableAltException;
import antlr.Token;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;
import com.ibm.able.data.AbleRd;
import java.util.Vector;

/**
 * Parses ARL rule text into an AST while calling save* hooks that record predicates, arguments,
 * hedges and for-loop parts. The numbers in the matches and cases are token types; each one is
 * also the index of its name in _tokenNames.
 */
public class AbleARLParser extends antlr.LLkParser       implements AbleARLParserTokenTypes
 {

	/**
	 * Read by rRuleFuzzyExpr, which hands it to saveRuleFuzzyVar before the identifier after "is"
	 * is matched. It is not set in this section.
	 */
	String myRuleToken; 
	/**
	 * Each clause parsed by rPredClause overwrites this, so after rPredList it holds only the last
	 * clause.
	 */
	AbleRd myPredAntecedent = null;
	/**
	 * These three hold the converted parts of a for header. An empty part (next token ";" or ")")
	 * leaves its field untouched.
	 */
	Vector myForInitExprList;
	AbleRd myForTestExpr;
	Vector myForIterExprList;

/**
 * One or more predicate clauses separated by ampersand (36) or comma (17). Both separators are
 * kept in the tree. After an AbleParException is handled, this rule returns a null tree.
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
	 * The parsed expression is converted by xferExpression and stored in myPredAntecedent before
	 * savePredAntecedent is called.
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
	 * Arguments may be separated by vertical bar (33), by comma (17), or by nothing at all. This
	 * rule has no handler, so an AbleParException reaches the caller.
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
					// Only the bar separator raises this flag. A comma or no separator leaves it
					// as it was.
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
				// These are exactly the tokens that can start an argument, so an argument placed
				// right after another one needs no separator.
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
	
	/**
	 * An identifier is ambiguous here: it may be a plain name or the start of a nested predicate.
	 * The default branch settles this with a second token of lookahead.
	 */
	private final void rPredArg() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rPredArg_AST = null;
		
		switch ( LA(1)) {
		case 19:
		{
			rPredListPred();
			astFactory.addASTChild(currentAST, returnAST);
			
			savePredArgPredicate();
			
			rPredArg_AST = (AST)currentAST.root;
			break;
		}
		// Number, TokDouble, plus sign and minus sign all start a number, so a signed literal such
		// as -3 is read by rTokNumber as one argument.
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
			// This test runs first, so an identifier is taken as a plain name whenever the
			// following token is in _tokenSet_16.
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
			// An identifier followed by anything else is rejected here.
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = rPredArg_AST;
	}
	
	/**
	 * A bracketed list predicate. "[]" with no arguments is accepted because the right bracket
	 * (20) skips the argument list.
	 */
	private final void rPredListPred() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rPredListPred_AST = null;
		
		// Runs before any token is consumed, so the saved name and arguments below start from
		// reset state.
		resetPredInfo();
		
		try {      // for error handling
			AST tmp20_AST = null;
			tmp20_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp20_AST);
			match(19);
			
			// The list predicate is registered under the name "." and stored before its arguments
			// are parsed.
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
	 * At least one action is required. Parsing continues while the next token is in _tokenSet_3.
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
	 * An empty init part is recognized by the semicolon (13) that follows it.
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
	 * An empty test part is recognized by the semicolon (13). In that case myForTestExpr is not
	 * assigned.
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
	 * The iteration part ends at the right parenthesis (55), so an empty part is recognized by
	 * that token.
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
	 * saveDoAction runs after the consequent has been parsed. The closing semicolon is optional.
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
			// A right brace (9) or the start of another action means no semicolon follows this
			// action.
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
		
		/**
		 * Each hedge word is mapped to one letter for saveRuleHedge. For example "somewhat" (86)
		 * gives 'M', "above" (78) gives 'O' and "not" (72) gives 'N'. rRuleHedgeListVal_AST is
		 * never assigned, so this rule always returns a null tree.
		 */
		private final void rRuleHedgeListVal() throws antlr.RecognitionException, antlr.TokenStreamException, AbleParException {
			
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
		 * The arguments go to saveRuleArgList as the Vector built by rArgList. No child is added
		 * to the tree here.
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
		 * Expected order is "is" (39), then optional hedges, then an identifier. The fuzzy
		 * variable is saved before the identifier's text is passed to saveRuleToken.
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
			// With no hedge, an identifier (10) follows "is" directly.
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
		 * The index of each entry is its token type. For example, entry 13 is "semicolon" and is
		 * matched as 13. Entries must stay in the same order as the AbleARLParserTokenTypes
		 * constants.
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
		 * Each long covers 64 token types. Token type n is bit n % 64 of word n / 64; for example,
		 * type 72 is bit 8 of word 1.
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
