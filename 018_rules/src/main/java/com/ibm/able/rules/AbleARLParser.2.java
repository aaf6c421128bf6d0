package com.ibm.able.rules;
import antlr.LLkParser;
import antlr.collections.AST;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleTraceMsg;
import com.ibm.able.data.AbleArrayLiteral;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleFuzzySet;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleVariable;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * The ARL parser...
 * It is built on top of an ANTLR parser...
 * The parsing done here is "Rule" oriented, as opposed to
 * "Program Flow" oriented, or "Data" oriented
 * 
**/
public class AbleARLParser extends LLkParser       implements AbleARLParserTokenTypes
 {
	
	AbleRuleSet myRuleSet = null;
	
	// The ARL tree node whose line number is recorded as the location
	// of a parsed rule.
	AbleARLTreeNode myLastARLTreeNode = null;
	
	// Let's keep track of the comment preceding a rule set, rule block, or rule.
	String myComment;

	// These variables are used to build up a rule.
	boolean myTemplateFlag;
	Vector myVarInitializer;
	String myRuleBlockName;
	AbleRuleBlock myRuleBlock;
	String myRuleBlockReturnType;
	double myRuleAntWeight;
	String myRuleHedges;
	String myRuleLabel;
	AbleRule myRule;
	Object[] myRulePreConditions;
	boolean myRuleReplacementMode;
	Stack myRuleCallStack = new Stack();
	String myRuleToken;
	int myRuleTokenType;
	Vector myRuleParms = new Vector();
	String myRuleFieldOrMethod;
	AbleRd myRuleArrayIndexExpression;
	String myRuleVarLhs; 
	AbleRd myRuleFuzzyVar;
	Vector myAntClauseList = new Vector();
	Vector myAntExpressionList = new Vector();
	AbleRd myAntExpression = null;
	AbleRd myRuleCns = null;
	AbleRd myRulePriority;

	// These variables are used to keep track of expressions.
	AbleRd myExpression = null;
	Hashtable myASTNodeRdObjects = new Hashtable();
	
	// These variables are used to store assertion and consequent clauses within a rule...
	AbleAssertionClause myAstClause= null;
	AbleConsequentClause myCnsClause = null;
	Vector myThenList = new Vector();
	Vector myElseList = new Vector();
	
	// These variables are used to keep track of selector variables for selection
	// wizards.
	String myWdSelVarName;
	String myWdSelVarType;
	boolean myWdSelPosFlag;
	AbleVariable myWdSelVariable;
	
	// These variables are used to keep track of predicates.
	AblePredicate myPredExpr = null;
	Vector myReturnArgList;

    /**
     * Method to set our parsed ruleblock's return type. 
     *
     * @return     none
     */
	private void saveRuleBlockReturnType(String myRuleBlockReturnType) throws AbleParException
	 {
		this.myRuleBlockReturnType = myRuleBlockReturnType;
        // The type is stored before it is validated. "void" is accepted without a lookup, and any
        // other type must be built-in or declared.
        if (myRuleBlockReturnType.equals("void") == true) return;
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
			// Both myRuleBlockName and myRuleBlockReturnType must be set before this point. The
			// block is read back after it is added so that later rules attach to it.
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
		// Only a single Vector element is taken as the precondition array. Any other size or
		// element type leaves myRulePreConditions unchanged.
		if (myVarInitializer.size() == 1)
		 {
			// All we should be left with is a Vector for our prerequisite array, if we have one...
			Object o = myVarInitializer.get(0);
			if (o instanceof Vector)
			 {
				Vector myRuleInitializer = (Vector) o;
				try
				 {
					// The initializer elements become an array literal, and its generic value is
					// the precondition array.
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
		// Only the final character is checked, and case does not matter.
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
		this.myRuleVarLhs = myRuleVarLhs;
		myRuleFuzzyVar = myRuleSet.getVariable(this.myRuleVarLhs);
		// Rejects both an unknown name and a variable that is not fuzzy.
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
		this.myRuleToken = myRuleToken;
		this.myRuleTokenType = myRuleTokenType;
		// String literal: strip the quotes and resolve escapes
		if (myRuleTokenType == 6)
		 {
			// Drops the first and last character, so "ab" in quotes becomes ab. Escape handling
			// runs only when a backslash remains.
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
		// A null result means the index token could not be turned into an operand.
		AbleRd myRdObject = myRuleSet.createRdObject(myRuleTokenType, myRuleToken, null, null, myRuleHedges, null, null);
		if (myRdObject == null)
			throw new AbleParException( Able.NlsMsg("Ex_RsInvalidArrayIndex", new Object[] { myRuleToken}));
		myRuleArrayIndexExpression = myRdObject;

		// The index expression is applied when the Rd object is created.
		this.myRuleToken = varName;
		// From here on the token stands for the array variable itself. The index is held
		// separately in myRuleArrayIndexExpression until xferRdObject passes it to createRdObject.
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
		this.myRuleFieldOrMethod = myRuleFieldOrMethod;
		// Marks the current token as a field access. The field name is kept separately from the
		// variable name in myRuleToken.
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
		this.myRuleFieldOrMethod = myRuleFieldOrMethod;
		this.myRuleTokenType = 8;
		// A method is stacked like a function call so that its arguments can be attached later by
		// saveRuleArgList.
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
			new String(myRuleFieldOrMethod)
		 };
		
		// The current call's name, type, placeholder argument list and field or method name are
		// pushed here so that a nested call parsed inside its arguments can overwrite those fields
		// without losing them. Each push must be matched by exactly one restoreRuleCallParms, or
		// later calls pop the wrong entry.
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
		// Only peeks, so the entry stays on the stack until restoreRuleCallParms pops it. The
		// operand list replaces the placeholder Vector in slot 2 of the innermost open call. An
		// empty stack makes java.util.Stack throw EmptyStackException.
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
		// Pops the innermost call and restores its token, type, arguments and field or method name
		// as the current state. The outer call becomes the top entry again.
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
		// Takes a decimal string such as "0.75". Text that is not a number makes Double.valueOf
		// throw NumberFormatException.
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
			AbleExpression cnsNode = (AbleExpression) myRuleCns;
			AbleRd cns1 		= cnsNode.getLhs();
			int cnsConnectorType = cnsNode.getOp();
			AbleRd cns2 		= cnsNode.getRhs();
			
			// Connector 1 is passed through unchanged, and connector 6 is recorded as 2. Any other
			// operator keeps only the right operand, with a null lhs and connector 10.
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
			
		myRule = new AbleAssertionRule(myRuleLabel, myRulePriority, myAstClause);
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
		// In replacement mode the rule set replaces a rule without reference to the current block.
		// Otherwise the rule is added to myRuleBlock.
		if (myRuleReplacementMode == true)
			myRuleSet.replaceRule(myRule);
		else
			myRuleSet.addRule(myRuleBlock, myRule);
		// The pending comment goes to this rule and is then cleared, so it cannot attach to the
		// next rule as well.
		if (myComment != null)
		 {
			myRule.setComment(myComment);
			myComment = null;
		 }
		if (myLastARLTreeNode != null)
			myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));
		myRule.setTemplate(myTemplateFlag);
		// Local variables, such as wizard selector variables, are cleared once the assertion rule
		// is complete.
		myRuleSet.clearLocalVarList();
	 }

    /**
     * Method to do a Rul Ant. 
     *
     * @return     the antecedent clause, or null for a defuzzifier placeholder
     */
	private AbleAntecedentClause makeRulAnt(AbleRd cond) throws AbleParException
	 {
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
		AbleConsequentClause retval = null;
		// First possible class...
		if (myRuleCns instanceof AbleExpression)
		 {
			AbleExpression cnsNode = (AbleExpression) myRuleCns;
			AbleRd cns1 		= cnsNode.getLhs();
			int cnsConnectorType = cnsNode.getOp();
			AbleRd cns2 		= cnsNode.getRhs();
			
			// Uses the same connector mapping as xferRulAssert: 1 stays 1, 6 becomes 2, and
			// anything else keeps only the right operand under connector 10.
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
		// Converts myAntExpression to conjunctive normal form only when no clauses have been
		// collected yet. A list that is already filled is used as it stands.
		if (myAntClauseList.size() == 0)
			myAntClauseList = AbleRuleSet.convertToConjunctiveNormalForm(
							(AbleExpression) 	myAntExpression,
							(AbleRuleSet)		myRuleSet);
							
		for (int a = 0; a < myAntExpressionList.size(); ++a)
		 {
			AbleRd antExpr = (AbleRd) myAntExpressionList.get(a);
			// Wraps every non-expression entry in place with a null lhs and operator 10, so the
			// rule receives only AbleExpression objects.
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
		// A bare operand condition is wrapped the same way as in xferRulCond, so the rule always
		// gets an AbleExpression.
		if (myAntExpression instanceof AbleExpression)
			rulConditionExpr = (AbleExpression) myAntExpression;
		else
			rulConditionExpr = new AbleExpression(null, 10, myAntExpression);
			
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
		myExpression = null;
		// Clears operands registered for an earlier expression so that a later lookup cannot
		// resolve to them.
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
		int ruleOperatorType = getRuleOperType(myExpr.getType());
		
		// For base case, look up stored one...
		if (ruleOperatorType == 0)
		 {
			// A leaf node is resolved only from the map, so xferRdObject or xferPredicateRdObject
			// must already have registered this exact AST node. An unregistered leaf raises an
			// exception instead of creating an operand.
			retval = (AbleRd) myASTNodeRdObjects.get(myExpr);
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
			opnd1 = xferExpression(myExpr.getFirstChild());
			retval = myRuleSet.findOrCreateExpression(opnd1, ruleOperatorType, null);
			if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L, "Created expression <" +retval.arlCRdString()+ ">.");
		 }

		// Binary...
        else
		 {
			// Operands are built depth-first before their operator. The first child is the left
			// operand and its next sibling is the right one. For a+b*c, b*c is built before the
			// sum.
			opnd1 = xferExpression(myExpr.getFirstChild());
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
		switch (aTokenType)
		 {
			// 20 and 19 are two of the operators that xferExpression builds with a single operand.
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
        // Any token type not listed returns 0, and xferExpression treats 0 as a stored operand.
        // Some operators have two token types, for example 29 and 30 both give 17.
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
		// Hedges collect across saveRuleHedge calls and apply only to the operand just built.
		// Clearing them here keeps them off the next operand.
		myRuleHedges = "";
		// Registers the operand under its AST node so that xferExpression can find it when it
		// reaches this leaf.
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
		// The predicate is wrapped as a literal so that xferExpression resolves it like any other
		// stored operand.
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
		// The local variable is created with whatever type is stored now, so saveWdSelVarType has
		// to run before this method.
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
}
