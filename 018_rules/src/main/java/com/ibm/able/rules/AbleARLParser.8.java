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
 * Recursive-descent parser with two-token lookahead. Each rule leaves its tree in returnAST and
 * passes parsed values to the save, check and xfer calls.
 */
public class AbleARLParser extends LLkParser implements AbleARLParserTokenTypes {

	/**
	 * Used as the root of the rule tree by rUdfs, which calls addChild on it without a null check,
	 * so it must be set before that rule runs.
	 */
	AbleARLTreeNode myARLTree = null;

	/**
	 * Set only when an index expression is parsed. An empty index leaves the field unchanged.
	 */
	AbleRd myRuleArrayIndexExpression = null;

	// The bit data is qualified so that the order of the class parts does not matter
	public static final BitSet _tokenSet_10 = new BitSet(AbleARLParser._tokenSet_10_data_);
	public static final BitSet _tokenSet_12 = new BitSet(AbleARLParser._tokenSet_12_data_);
	public static final BitSet _tokenSet_13 = new BitSet(AbleARLParser._tokenSet_13_data_);

	/*
	 * rConstant
	 */
	private final void rConstant() throws RecognitionException, TokenStreamException, AbleParException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rConstant_AST = null;
		Token  myToken = null;
		AST myToken_AST = null;

		// Each token kind passes its own code to saveRuleToken. The code is always recorded before
		// xferRdObject runs for the same token.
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
			// Any other token ends the constant with an error. No default value is saved.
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

		// Needs both tokens of lookahead. Token 19 opens the declarator only when the token after
		// it is in _tokenSet_12.
		if (((LA(1)==19) && (_tokenSet_12.member(LA(2)))) ) {
			tmp38_AST = astFactory.create(LT(1));
			match(19);
			{
			// The index expression is optional. Token 20 directly after 19 means an empty index.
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
				// The index tree is converted right after parsing. currentAST.root holds only this
				// expression, because token 19 was never added as a child.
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
			// The closing token is matched but left out of the tree.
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
		// Never returns null. When token 55 follows at once, the result is an empty Vector and no
		// AST is built.
		v = new Vector();
		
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
		// Token 55 is left for the caller to match.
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

		// The low bound is read and saved before the high bound. Token 17 between them is kept in
		// the tree.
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
			// Cleared first so each set definition starts from fresh set info.
			resetSetInfo();
			// Saves the declared set type. rVarFuzzSetType2 later checks against it.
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
			// Two forms: a type with an argument list, or token 50, a type and one set name to
			// complement.
			switch ( LA(1)) {
			case 10:
			{
				rVarFuzzSetType2();
				astFactory.addASTChild(currentAST, returnAST);
				tmp50_AST = astFactory.create(LT(1));
				// Tokens 54, 55 and 13 are matched but not added to the tree.
				match(54);
				mySetArgList = rArgList();
				astFactory.addASTChild(currentAST, returnAST);
				// The argument list is stored before xferFuzzySet runs.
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
				// The complement name is saved before xferSetComplement runs.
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
		
		// The value is saved as the text returned by rTokNumber. No numeric conversion happens
		// here.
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
		// Records the type that checkDclFuzzySetType compares with later in the same definition.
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
		// Checks, rather than saves, the type named inside the set body.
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
		
		// One or more values separated by token 17. The loop stops at the first other token
		// without an error.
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
		
		// Errors are caught per item, not for the whole list. A failed item leaves its own AST
		// null.
		try {      // for error handling
			rInputVarNameChk();
			astFactory.addASTChild(currentAST, returnAST);
			// Runs only after the name was matched and saved without an exception.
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
		
		// Same shape as rInputVarList: one or more values separated by token 17.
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
		
		// Errors are caught per item, as in rInputVarListVal.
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
		// Adds a node to myARLTree right after token 60 is matched.
		myARLTree.addChild(new AbleARLTreeNode(LT(0)));
		tmp80_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp80_AST);
		match(8);
		{
		// The function list may be empty: token 9 directly after 8.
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
		// A trailing token 13 is optional and left out of the tree. Tokens 6 and 10 end the rule
		// without consuming anything.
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
		// One or more values separated by token 17.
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
		
		// Errors are caught per item, as in the variable lists.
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
		// The saved name joins both token texts with a slash. For example, name f and number 2
		// give "f/2".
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
		
		// Cleared before the type is read, so no state from the previous variable remains.
		resetVarInfo();
		myClassVarType = rIdentifier();
		astFactory.addASTChild(currentAST, returnAST);
		// The type must be saved before rClassDefVarNameChk, which saves and checks the name.
		saveInnerClassDefVarType(myClassVarType.toString());
		rClassDefVarNameChk();
		astFactory.addASTChild(currentAST, returnAST);
		tmp98_AST = astFactory.create(LT(1));
		// The terminating token is matched but not added to the tree.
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
		// The name is saved before it is checked.
		saveInnerClassDefVarName(varToken.getText());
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
	
	}
