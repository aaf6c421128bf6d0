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
 * Parses rule-language source into an ANTLR AST and builds a parallel AbleARLTreeNode tree under
 * myARLTree. Each rule resets returnAST to null first and sets it to its own subtree on exit.
 */
public class AbleARLParser extends LLkParser implements AbleARLParserTokenTypes
 {


	AbleARLTreeNode	myARLTree				= null;
	AbleARLTreeNode	myARLTreeVariables		= null;
  	AbleARLTreeNode myLastARLTreeNode       = null;
  	boolean        myVarIsTemporary       = false;
 	Vector         myVarInitializer;
  	Vector         myCurVarInitializer;

    String         myDclVariableType;
     boolean        myDclVariableIsArray;
    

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
			// The node is kept in myLastARLTreeNode so the identifier parsed next can be appended
			// to its text.
			myARLTree.addChild(myLastARLTreeNode = new AbleARLTreeNode(LT(0)));
			id =rIdentifier();
			astFactory.addASTChild(currentAST, returnAST);
			saveUserTypeClass(id.toString());
			myLastARLTreeNode.addText(" "+id.toString());
			AST tmp161_AST = null;
			// Token 13 is consumed but never added to the AST.
			tmp161_AST = astFactory.create(LT(1));
			match(13);
			// The type is transferred only after the terminating token 13 matches. If rIdentifier
			// or the match fails, the saved name is never transferred.
			xferUserType();
			}
			rImportUserTypes_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rImportUserTypes_AST;
	}
	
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
			// As in rImportUserTypes, the library name is saved first and transferred only once
			// the statement is fully matched.
			xferImportLibName();
			}
			rLoadUdfLibs_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rLoadUdfLibs_AST;
	}
	
	private final void rInnerClassDef() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rInnerClassDef_AST = null;
		
		 // Reset before any token is read, so fields from a previous inner class definition do not
		 // carry into this one.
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
		// At least one variable definition starting with token 10 is required; an empty class body
		// throws NoViableAltException.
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
		// The transfer happens only after the closing token 9 is matched, so it sees every
		// variable definition parsed in the loop.
		xferInnerClassDef();
		{
		// The trailing token 13 is optional. The other cases are the tokens allowed to follow a
		// class definition; any other token is an error.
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
	
	private final void rVariables() throws RecognitionException, TokenStreamException,AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVariables_AST = null;
		AST tmp168_AST = null;
		
		tmp168_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp168_AST);
		match(18);
		// myARLTreeVariables is assigned only here. rFuzzyVarDef and rRegularVarDef add children
		// to it, so they must run after a variables block has been entered.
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
			// This is set only after the closing token 9 is matched, so the declarations inside
			// this block never see the new value.
			myVarIsTemporary = true;
		rVariables_AST = (AST)currentAST.root;
		returnAST = rVariables_AST;
	}
	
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
		// The list may be empty: token 9 right away closes the block with nothing added.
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
		// These are the tokens allowed to follow the input block. Token 58 is not among them, so a
		// second input block is rejected here.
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
		// Token 59 is missing from this follow set, so an input block cannot come after an output
		// block.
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
		// The comment text is saved as it is when each comment token is matched.
		saveComment(t.getText());
		rComment_AST = (AST)currentAST.root;
		returnAST = rComment_AST;
	}
	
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
			// A separator is taken only when another identifier follows it, so a trailing token 15
			// stays in the stream for the caller. Tokens a 15 b 15 c give "a.b.c". The joiner is
			// always ".", whatever the text of token 15.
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
				// Predicates are separated by token 17. There must be at least one predicate, and
				// a trailing 17 is an error.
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
			// The raw token text is passed on, without dotted-name joining.
			xferDclPredicate(obj.getText());
			rDclPredicate_AST = (AST)currentAST.root;
		}
		catch (AbleParException pe) {
			handleException(pe);
		}
		returnAST = rDclPredicate_AST;
	}
	
	private final void rVarDefs() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarDefs_AST = null;
		
		
		// Reset first so a modifier flag or type from the previous declaration does not leak into
		// this one.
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
		// At most one modifier is accepted; rVarModifier consumes exactly one token.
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
		// The terminating token 13 is consumed here and left out of the tree. rVarInitializer
		// leaves it in the stream when there is no initializer.
		match(13);
		rVarDefs_AST = (AST)currentAST.root;
		returnAST = rVarDefs_AST;
	}
	
	private final void rVarModifier() throws RecognitionException, TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarModifier_AST = null;
		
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
	
	private final void rFuzzyVarDef() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rFuzzyVarDef_AST = null;
		AST tmp188_AST = null;
		
		tmp188_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp188_AST);
		match(21);
		// The type is saved before rVarName so it is in place when the node label and xferVarDef
		// run.
		saveDclVariableType("Fuzzy");
		rVarName();
		astFactory.addASTChild(currentAST, returnAST);
		// The label reads myDclVariableType as it stands at this point.
		myARLTreeVariables.addChild(
		new AbleARLTreeNode(LT(0)," - "+myDclVariableType));
		xferVarDef();
		AST tmp189_AST = null;
		tmp189_AST = astFactory.create(LT(1));
		// Token 22 is matched but kept out of the AST.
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
	
	private final void rRegularVarDef() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rRegularVarDef_AST = null;
		
		rDataTypeSpec();
		astFactory.addASTChild(currentAST, returnAST);
		{
		switch ( LA(1)) {
		// The token pair 19 20 must come between the type and the name. It is the only place that
		// sets myDclVariableIsArray.
		case 19:
		{
			AST tmp191_AST = null;
			tmp191_AST = astFactory.create(LT(1));
			match(19);
			AST tmp192_AST = null;
			tmp192_AST = astFactory.create(LT(1));
			match(20);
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
		// The declaration is transferred before its initializer is parsed.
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
	
	private final void rVarInitializer() throws RecognitionException, TokenStreamException, AbleParException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rVarInitializer_AST = null;
		
		// This is the same Vector reference, not a copy, so anything added through
		// myCurVarInitializer lands in myVarInitializer.
		myCurVarInitializer = myVarInitializer;
		
		{
		switch ( LA(1)) {
		// No initializer: token 13 is left for rVarDefs to match, and xferVarInitializer is not
		// called.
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
			// Called after the range definition and before token 55, so it sees what rVarContDef
			// parsed.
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
			// At least one fuzzy set definition starting with token 10 is required inside the
			// braces.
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
	 * rVariables keeps calling rVarDefs while LA(1) is in this set. It has to cover every token
	 * rVarDefs can start with; otherwise that declaration ends the loop early and the match of
	 * token 9 fails.
	 */
	public static final BitSet _tokenSet_1 = new BitSet(_tokenSet_1_data_);
	
	}
