package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.util.BitSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains a simple, binary expression literal.  
 *   All expressions are represented by binary expressions, where 
 *   the members represent the operands and operator.  
 *   A tree of expressions can be formed by nesting expressions
 *   as operands.
 * </P>
 */
public class AbleExpression extends AbleLiteral {
    
	static final String COPYRIGHT =
		" Licensed Materials - Property of Acme Systems, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	// Serialized version id
	static final long serialVersionUID = 2000083100000000001L;

	// Our class name...
	static final String clsNm = "AbleExpression";
	
	/**
	 * This class contains a literal which represents the expression.
	 *   This literal will be either a constant or a left-hand side.
	 * </P>
	 */
	protected AbleRd myLhs;
	
	/**
	 * This class contains an integer that represents the operator to apply
	 *   between the literals or literal representations of the 
	 *   left-hand and right-hand sides of a AbleExpression.
	 * </P>
	 */
	protected int myOp;
	
	/**
	 * This class contains a literal which represents the expression.
	 *   This literal will be either a constant or a right-hand side.
	 * </P>
	 */
	protected AbleRd myRhs;
	
	/**
	 * This class contains a literal which represents this expression.
	 *   This literal starts out null and holds the result of the most
	 *   recent call to getValue().
	 * </P>
	 */
	protected transient AbleRd myValue;
	

	/**
	 * This class contains the default weight of the AbleExpression.
	 * </P>
	 */
	public static final double DefaultWeight = 1.0;

	/**
	 * This class contains the weight of the AbleExpression locked behind an
	 *   accessor.
	 * </P>
	 */
	protected double myWeight = DefaultWeight; 
	
	// Used to keep track of whether this AbleExpression is a constant
	private boolean myExprIsConstant = false;

	/**
	 * This class is cached after the first lookup
	 * </P>
	 */
	static Class exprClass;

	/**
	 * AbleExpression constructor method. This creates and instantiates
	 *   a AbleExpression instance based on the input parameters,
	 *   and returns the instance.
	 * </P>
	 * @param theLhs The left hand side of the AbleExpression
	 * @param theOp The operator you would like to use
	 * @param theRhs The right hand side of the AbleExpression
	 */
	public AbleExpression(AbleRd theLhs, int theOp, AbleRd theRhs) {
		super();
		this.myLhs = theLhs;
		this.myOp = theOp;
		this.myRhs = theRhs;
		//
		// Register this expression with any variable operands
		this.checkVariableToClauseReference (myLhs);
		this.checkVariableToClauseReference (myRhs);
		//
		// Check if this whole expression is a constant expression
		this.checkIfExpressionIsConstant();
	}
	
	/**
	 * AbleExpression constructor method. This creates and instantiates
	 *   a AbleExpression instance based on a ARL string.
	 * </P>
	 * @param theRuleSet The AbleDataContext to use for parsing and to resolve variables in the expression with
	 * @param theExprString The ARL expression string to parse.
	 * @throws AbleException if there's a critical exception parsing, evaluating, disambiguating, or otherwise determining 
	 * the value returned from the AbleExpression instance.
	 */
	public AbleExpression(AbleDataContext theRuleSet, String theExprString) throws AbleException {
		// Only the parts of the parsed expression are copied. The parsed AbleExpression object
		// itself is dropped, and the registration below re-registers this instance with its
		// variables.
		AbleRd lclRd = theRuleSet.parseExpressionFromARL(theExprString);
		if(lclRd instanceof AbleExpression)
		{
			AbleExpression lclExpr = (AbleExpression)lclRd;
			this.myLhs = lclExpr.myLhs;
			this.myOp = lclExpr.myOp;
			this.myRhs = lclExpr.myRhs;
		}
		else
		{
			// A single literal: no lhs, the literal is the rhs
			this.myLhs = null;
			// Op 10 marks a single-literal expression: getValue returns the rhs value, and
			// getTemplateString prints only the rhs.
			this.myOp = AbleData.Noop;
			this.myRhs = lclRd;
		}
		//
		// Register this expression with any variable operands
		this.checkVariableToClauseReference (myLhs);
		this.checkVariableToClauseReference (myRhs);
		//
		// Check if this whole expression is a constant expression
		this.checkIfExpressionIsConstant();
	}
	
	//
	// Create a copy ready for use in matching (rather than resolution)
	public AbleExpression createMatchExpression(Hashtable replacementVars) {
		AbleRd newLhs = null;
		AbleRd newRhs = null;
		// Builds a structural copy in which every non-global variable is swapped for its entry in
		// replacementVars. A variable not yet mapped is logged, given a new generic variable named
		// with a trailing apostrophe, and added to the map, so later uses of the same variable in
		// this tree share that replacement. Other operand kinds are shared, not copied.
		if(myLhs instanceof AbleExpression)
		{
			newLhs = ((AbleExpression)myLhs).createMatchExpression(replacementVars);
		}
		else if(myLhs instanceof AbleVariable)
		{
			AbleVariable thisVar = (AbleVariable)myLhs;
			AbleVariable replacementVar = thisVar;
			if(thisVar.isGlobal())
				replacementVar = thisVar;
			else if(replacementVars.containsKey(thisVar))
				replacementVar = (AbleVariable)replacementVars.get(thisVar);
			else
			{
				// RS: $1: No such variable $2 in ruleset.
				Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
				replacementVar = new AbleGenericVariable(thisVar.getName() + "'", null);
				replacementVars.put(thisVar, replacementVar);
			}
			newLhs = replacementVar;
		}
		else if(myLhs instanceof AbleTypedVariableMethodLiteral)
		{
			Vector oldCallArgs = ((AbleTypedVariableMethodLiteral)myLhs).getArgs();
			Vector newCallArgs = new Vector();
			for(int i = 0; i < oldCallArgs.size(); i++)
			{
				Object arg = oldCallArgs.get(i); 
				if(arg instanceof AbleVariable)
				{
					AbleVariable thisVar = (AbleVariable)arg;
					AbleVariable replacementVar = thisVar;
					if(thisVar.isGlobal())
						replacementVar = thisVar;
					else if(replacementVars.containsKey(thisVar))
						replacementVar = (AbleVariable)replacementVars.get(thisVar);
					else
					{
						// RS: $1: No such variable $2 in ruleset.
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
						replacementVar = new AbleGenericVariable(thisVar.getName() + "'", null);
						replacementVars.put(thisVar, replacementVar);
					}
					newCallArgs.add(replacementVar);
				}
				else
					newCallArgs.add(arg);
			}
			try
			{
				// A typed variable missing from the map keeps the original, and no fresh one is
				// made. Any failure while building the new literal is swallowed and leaves newLhs
				// null.
				AbleTypedVariable thisVar = ((AbleTypedVariableMethodLiteral)myLhs).getTypedVariable();
				AbleTypedVariable replacementVar = thisVar;
				if(thisVar.isGlobal())
					replacementVar = thisVar;
				else if(replacementVars.containsKey(thisVar))
					replacementVar = (AbleTypedVariable)replacementVars.get(thisVar);
				AbleTypedVariableMethodLiteral newCallLiteral = new AbleTypedVariableMethodLiteral((AbleTypedVariableMethodLiteral)myLhs, replacementVar, newCallArgs);
				newLhs = newCallLiteral;
			}
			catch (Exception e)
			{
				
			}
		}
		else if(myLhs instanceof AbleTypedVariableField)
		{
			// Typed fields are replaced only when already mapped. Globals are not exempt here, and
			// an unmapped field is logged but leaves newLhs null.
			AbleTypedVariable thisVar = ((AbleTypedVariableField)myLhs).getTypedVariable();
			AbleTypedVariable replacementVar = thisVar;
			if(replacementVars.containsKey(thisVar))
			{
				replacementVar = (AbleTypedVariable)replacementVars.get(thisVar);
				try
				{
					AbleTypedVariableField newField = new AbleTypedVariableField(replacementVar, (AbleTypedVariableField)myLhs);
					newLhs = newField;
				}
				catch(Exception e)
				{
					
				}
					
			}
			else
			{
				// RS: $1: No such variable $2 in ruleset.
				Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
			}
		}
		else if(myLhs instanceof AbleCallLiteral)
		{
			Vector oldCallArgs = ((AbleCallLiteral)myLhs).getArgs();
			Vector newCallArgs = new Vector();
			for(int i = 0; i < oldCallArgs.size(); i++)
			{
				Object arg = oldCallArgs.get(i); 
				if(arg instanceof AbleVariable)
				{
					AbleVariable thisVar = (AbleVariable)arg;
					AbleVariable replacementVar = thisVar;
					if(thisVar.isGlobal())
						replacementVar = thisVar;
					else if(replacementVars.containsKey(thisVar))
						replacementVar = (AbleVariable)replacementVars.get(thisVar);
					else
					{
						// RS: $1: No such variable $2 in ruleset.
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
						replacementVar = new AbleGenericVariable(thisVar.getName() + "'", null);
						replacementVars.put(thisVar, replacementVar);
					}
					newCallArgs.add(replacementVar);
				}
				else
					newCallArgs.add(arg);
			}
			AbleCallLiteral newCallLiteral = new AbleCallLiteral((AbleCallLiteral)myLhs, newCallArgs);
			newLhs = newCallLiteral;
		}
		else
		{
			newLhs = myLhs;
		}
		
		if(myRhs instanceof AbleExpression)
		{
			newRhs = ((AbleExpression)myRhs).createMatchExpression(replacementVars);
		}
		else if(myRhs instanceof AbleVariable)
		{
			AbleVariable thisVar = (AbleVariable)myRhs;
			AbleVariable replacementVar = thisVar;
			if(thisVar.isGlobal())
				replacementVar = thisVar;
			else if(replacementVars.containsKey(thisVar))
				replacementVar = (AbleVariable)replacementVars.get(thisVar);
			else
			{
				// RS: $1: No such variable $2 in ruleset.
				Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
				replacementVar = new AbleGenericVariable(thisVar.getName() + "'", null);
				replacementVars.put(thisVar, replacementVar);
			}
			newRhs = replacementVar;
		}
		else if(myRhs instanceof AbleTypedVariableMethodLiteral)
		{
			Vector oldCallArgs = ((AbleTypedVariableMethodLiteral)myRhs).getArgs();
			Vector newCallArgs = new Vector();
			for(int i = 0; i < oldCallArgs.size(); i++)
			{
				Object arg = oldCallArgs.get(i); 
				if(arg instanceof AbleVariable)
				{
					AbleVariable thisVar = (AbleVariable)arg;
					AbleVariable replacementVar = thisVar;
					if(thisVar.isGlobal())
						replacementVar = thisVar;
					else if(replacementVars.containsKey(thisVar))
						replacementVar = (AbleVariable)replacementVars.get(thisVar);
					else
					{
						// RS: $1: No such variable $2 in ruleset.
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
						replacementVar = new AbleGenericVariable(thisVar.getName() + "'", null);
						replacementVars.put(thisVar, replacementVar);
					}
					newCallArgs.add(replacementVar);
				}
				else
					newCallArgs.add(arg);
			}
			try
			{
				AbleTypedVariable thisVar = ((AbleTypedVariableMethodLiteral)myRhs).getTypedVariable();
				// On the rhs, as on the lhs, a typed variable that is neither global nor mapped
				// keeps the original variable.
				AbleTypedVariable replacementVar = thisVar;
				if(thisVar.isGlobal())
					replacementVar = thisVar;
				else if(replacementVars.containsKey(thisVar))
					replacementVar = (AbleTypedVariable)replacementVars.get(thisVar);
				AbleTypedVariableMethodLiteral newCallLiteral = new AbleTypedVariableMethodLiteral((AbleTypedVariableMethodLiteral)myRhs, replacementVar, newCallArgs);
				newRhs = newCallLiteral;
			}
			catch(Exception e)
			{
				
			}
		}
		else if(myRhs instanceof AbleTypedVariableField)
		{
			AbleTypedVariable thisVar = ((AbleTypedVariableField)myRhs).getTypedVariable();
			AbleTypedVariable replacementVar = thisVar;
			if(replacementVars.containsKey(thisVar))
			{
				replacementVar = (AbleTypedVariable)replacementVars.get(thisVar);
				try
				{
					AbleTypedVariableField newField = new AbleTypedVariableField(replacementVar, (AbleTypedVariableField)myRhs);
					newRhs = newField;
				}
				catch(Exception e)
				{
					
				}
			}
			else
			{
				// RS: $1: No such variable $2 in ruleset.
				Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
			}
		}
		else if(myRhs instanceof AbleCallLiteral)
		{
			Vector oldCallArgs = ((AbleCallLiteral)myRhs).getArgs();
			Vector newCallArgs = new Vector();
			for(int i = 0; i < oldCallArgs.size(); i++)
			{
				Object arg = oldCallArgs.get(i); 
				if(arg instanceof AbleVariable)
				{
					AbleVariable thisVar = (AbleVariable)arg;
					AbleVariable replacementVar = thisVar;
					if(thisVar.isGlobal())
						replacementVar = thisVar;
					else if(replacementVars.containsKey(thisVar))
						replacementVar = (AbleVariable)replacementVars.get(thisVar);
					else
					{
						// RS: $1: No such variable $2 in ruleset.
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchExpression()", "Ex_RsNoSuchVariable", new Object[] {thisVar.getName()}); 
						replacementVar = new AbleGenericVariable(thisVar.getName() + "'", null);
						replacementVars.put(thisVar, replacementVar);
					}
					newCallArgs.add(replacementVar);
				}
				else
					newCallArgs.add(arg);
			}
			AbleCallLiteral newCallLiteral = new AbleCallLiteral((AbleCallLiteral)myRhs, newCallArgs);
			newRhs = newCallLiteral;
		}
		else
		{
			newRhs = myRhs;
		}
		
		// The copy goes through the normal constructor, so it registers itself with its variables
		// and recomputes constancy.
		return new AbleExpression(newLhs, myOp, newRhs);
	}
	/**
	 * This method checks whether this whole expression is a constant.
	 * </P>
	 */
	private void checkIfExpressionIsConstant() {
		// Cleared first so a rerun never leaves a stale true. A null side counts as constant, so a
		// bare literal is constant when its rhs is. For example, 3 + 4 is constant, but x + 4 is
		// not when x reports non-constant.
		myExprIsConstant = false;
		if(myLhs != null && !myLhs.isConstant())
			return;
		if(myRhs != null && !myRhs.isConstant())
			return;
		myExprIsConstant = true;
	}

	/**
	 * This method returns the left hand side expression.
	 * </P>
	 * @return The left hand side expression.
	 */
	public final AbleRd getLhs() {
		return myLhs;
	}

	/**
	 * This method returns the operator as an integer ID.
	 * </P>
	 * @return The operator ID.
	 */
	public final int getOp() {
		return myOp;
	}


	/**
	 * This method returns the operator as a string.
	 * </P>
	 * @return The operator.
	 */
	public String getOpAsString() {
		return AbleData.Operator(myOp);
	}

	/**
	 * This method returns the right hand side expression.
	 * </P>
	 * @return The right hand side expression.
	 */
	public final AbleRd getRhs() {
		return myRhs;
	}

	/**
	 * getReferents: This method returns a BitSet combining the
	 *   referents of the Lhs and the Rhs.
	 * </P>
	 * @return BitSet containing the combined referents of the Lhs and Rhs.
	 */
	public BitSet getReferents() {
		BitSet lclBitSet = new BitSet();
		if (myLhs != null) {
			lclBitSet.or(myLhs.getReferents());
		}
		if (myRhs != null) {
			lclBitSet.or(myRhs.getReferents());
		}
		return (lclBitSet);
	}

	/** 
	 * This method checks to see if the specified thePossibleVariable 
	 * is indeed a variable. If it is, the method adds the reference 
	 * clause (the expression instance) to that variable's list of 
	 * references.
	 * </P> 
	 * @param thePossibleVariable The variable to be checked, and whose 
	 * references will be updated
	 */
	private void checkVariableToClauseReference(AbleRd thePossibleVariable) {
		if (thePossibleVariable instanceof AbleVariable) {
			AbleReferences lclReferences = ((AbleVariable) thePossibleVariable).getReferences();
			if (lclReferences != null) {
				lclReferences.addElement(this);
			}
		}
	}

	/**
 	 * This method returns a String representing the instance.
	 *   It always returns the ARL form.
	 * </P>
 	 * @param 	theTraceStringFlavor Ignored
 	 * @return String representing the instance of this class
  	 */
	public String traceString(int theTraceStringFlavor) {
		return(arlCRdString());
	}

	/**
	 * This method returns the value of the AbleExpression as a String.
	 *   It is used to generate xml to be written to files.
	 * </P>
	 * @return The value of the expression as a String, converted to xml.
	 */
	public String xmlCRdString() {
		StringBuffer lclBuf = new StringBuffer("");
		lclBuf.append(Able.LS);
		//
		// Weight?
		if (this.myWeight == 1.0) {
			// Weight 1.0 (the default) is left out, so the XML stays minimal. An AbleLhs on the
			// left is written in its write form.
			lclBuf.append("        <expression>" + Able.LS);
		} else {
			lclBuf.append("        <expression weight=\"" + this.myWeight + "\">" + Able.LS);
		}
		lclBuf.append("  ");
		//
		// Lhs?
		if (this.myLhs == null) {
			lclBuf.append("          <null/>" + Able.LS);
		} else if (this.myLhs instanceof AbleLhs) {
			lclBuf.append("        " + ((AbleLhs) this.myLhs).xmlCWrString() + Able.LS);
		} else {
			lclBuf.append("          " + this.myLhs.xmlCRdString() + Able.LS);
		}
		//
		// Operator
		lclBuf.append("            <" + AbleData.OperatorXml(myOp) + "/>" + Able.LS);
		//
		// Rhs?
		lclBuf.append("  ");
		if (this.myRhs == null) {
			lclBuf.append("          <null/>" + Able.LS);
		} else {
			lclBuf.append("          " + this.myRhs.xmlCRdString() + Able.LS);
		}
		lclBuf.append("        </expression>" + Able.LS);

		return (lclBuf.toString());
	}

	/**
	 * This method returns the value of the AbleExpression as a String.
 	 *   It is used to generate ARL to be written to files.
	 * </P>
	 * @return The value of the expression as a String, converted to ARL.
	 */
	public String arlCRdString() {
		StringBuffer lclBuf = new StringBuffer();
		// Unary operators print the operator before the lhs and ignore the rhs. Nested expressions
		// are parenthesized so that reparsing keeps the tree shape. A weight other than the
		// default is appended in brackets.
		if (this.isUnary(this.myOp)) {
			lclBuf.append(" " + AbleData.OperatorRl(myOp));
			if (myLhs != null) {
				if(myLhs instanceof AbleExpression)
					lclBuf.append("(" + myLhs.arlCRdString() + ")");
				else
					lclBuf.append(myLhs.arlCRdString());
			}
		} else {
			if (myLhs != null) {
				if(myLhs instanceof AbleExpression)
					lclBuf.append("(" + myLhs.arlCRdString() + ")");
				else
					lclBuf.append(myLhs.arlCRdString());
			}
			lclBuf.append(" " + AbleData.OperatorRl(myOp) + " ");
			if (myRhs != null) {
				if(myRhs instanceof AbleExpression)
					lclBuf.append("(" + myRhs.arlCRdString() + ")");
				else
					lclBuf.append(myRhs.arlCRdString());
			}
		}
		if (myWeight != DefaultWeight) {
			lclBuf.append(" [" + myWeight + "]");
		}
		return (lclBuf.toString());
	}
	/**
	 * This method returns the expression as an ARML expression element holding its ARL text.
	 * </P>
	 * @return The value of the expression as a String, converted to ARML.
	 */
	public String armlCRdString() {
		return "        <expression>" + AbleData.escapeXMLString(arlCRdString()) + "</expression>" + Able.LS;
	}
	private boolean isUnary (int op) {
		if (op == AbleData.UnaryMinus) {
			// unary minus
			return true;
		} else if (op == AbleData.UnaryPlus) {
			return true;
		} else if (op == AbleData.LogicalNOT) {
			// logical NOT
			return true;
		} else if (op == AbleData.BitwiseNOT) {
			// bitwise NOT
			return true;
		} else {
			return false;
		}
	}

	/** 
	 * This method is used to convert an expression to conjunctive 
	 * normal form.  If the expression is a simple expression (i.e.,
	 * not compound), the expression itself will be the only element of
	 * the resulting Vector.  If the expression is a compound 
	 * expression, the resulting Vector will be a series of expressions,
	 * which when anded together, would be equivalent to the exp-
	 * ression.
	 * <P> 
	 * @return A Vector containing the expanded expression.
	 */
	public Vector convertToConjunctiveNormalForm() {
		Vector lclExprList = new Vector();
		AbleExpression lclExpr = this;
		if (!lclExpr.isCompoundExpression()) {
			lclExprList.add(this);
			return (lclExprList);
		}
		// 16 is logical AND
		while (lclExpr.isCompoundExpression() && lclExpr.getOp() == AbleData.LogicalAND) {
			lclExprList.addAll(((AbleExpression) lclExpr.getLhs()).convertToConjunctiveNormalForm());
			lclExpr = (AbleExpression) lclExpr.getRhs(); // Continue with next expression.
		}

		// Add the last clause.
		lclExprList.add(lclExpr);
		return (lclExprList);
	}

	/** 
	 * This method is used to convert an expression to disjunctive 
	 * normal form.  If the expression is a simple expression (i.e.,
	 * not compound), the expression itself will be the only element of
	 * the resulting Vector.  If the expression is a compound 
	 * expression, the resulting Vector will be a series of expressions,
	 * which when ored together, would be equivalent to the exp-
	 * ression.
	 * <P> 
	 * @return A Vector containing the expanded expression.
	 */
	public Vector convertToDisjunctiveNormalForm() {
		Vector lclExprList = new Vector();
		AbleExpression lclExpr = this;
		if (!lclExpr.isCompoundExpression()) {
			lclExprList.add(this);
			return (lclExprList);
		}
		// 17 is logical OR
		while (lclExpr.isCompoundExpression() && lclExpr.getOp() == AbleData.LogicalOR) {
			lclExprList.addAll(((AbleExpression) lclExpr.getLhs()).convertToDisjunctiveNormalForm());
			lclExpr = (AbleExpression) lclExpr.getRhs(); // Continue with next expression.
		}

		// Add the last clause.
		lclExprList.add(lclExpr);
		return (lclExprList);
	}

	/**
	 * This method returns the String value of the template representing 
	 * the AbleExpression.
	 * </P>
	 * @param theTemplateVars The template variables.
	 * @return The template String.
	 */
	public String getTemplateString(Vector theTemplateVars) {
		StringBuffer lclBuf = new StringBuffer("");
		if (this.isUnary(this.myOp)) {
			lclBuf.append(" " + AbleData.OperatorRl(myOp));
			if (myLhs != null) {
				lclBuf.append(myLhs.getTemplateString(theTemplateVars));
			}
		} else if (this.myOp == AbleData.Noop) {
			// Single literal
			lclBuf.append(myRhs.getTemplateString(theTemplateVars));
		} else {
			lclBuf.append(myLhs.getTemplateString(theTemplateVars));
			lclBuf.append(" " + AbleData.OperatorRl(myOp) + " ");
			lclBuf.append(myRhs.getTemplateString(theTemplateVars));
		}
		return (lclBuf.toString());
	}

	/**
	 * This method returns the value of the AbleExpression.
	 * </P>
	 * @return The value of the AbleExpression.
	 * @throws AbleDataException if there's a critical exception parsing, evaluating, disambiguating, or otherwise determining 
	 * the value returned from the AbleExpression instance.
	 */
	public AbleLiteral getValue() throws AbleDataException {
		//
		// Check for cached return value
		if (myExprIsConstant && myValue != null) {
			// This is the computed result from an earlier evaluation pass,
			//   and is usable here...
			return (AbleLiteral) myValue;
		}
		//
		// Get these reference values.
		AbleRd lclLhs = myLhs;
		// getValue evaluates on every call unless myExprIsConstant is set and an earlier result
		// exists. Only constant expressions reuse myValue, so a variable operand is re-read each
		// time.
		int lclOp = myOp;
		AbleRd lclRhs = myRhs;
		//
		// Check for lhs short circuit instance
		while (lclLhs instanceof AbleExpression) {
			// At this point, have to evaluate at least the lhs to find out if any
			//   short-circuiting will take place (false AND ...) or 
			//   (true OR ...).  If so, we won't even evaluate the rhs.
			//
			lclLhs = lclLhs.getValue();
			// Short-circuit check. Each pass replaces lclLhs with its own value, so nested
			// expressions collapse one level at a time until a non-expression remains. A false lhs
			// under op 16, or a true lhs under op 17, returns at once and the rhs is never
			// evaluated, so side effects in the rhs, such as assignments or calls, do not happen.
			if (lclLhs instanceof AbleBooleanLiteral) {
				//
				// If the left hand side is false, an AND is false.
				if (lclOp == AbleData.LogicalAND) {
					if (!((AbleBooleanLiteral) lclLhs).getBooleanValue()) {
						// An early return leaves myValue unchanged, so it still holds an older
						// result.
						return (AbleLiteral) lclLhs;
					}
				} else if (lclOp == AbleData.LogicalOR) {
					//
					// If the left hand side is true, an OR is true.
					if (((AbleBooleanLiteral) lclLhs).getBooleanValue()) {
						return (AbleLiteral) lclLhs;
					}
				}
			}
		}
		//
		// Check for rhs evaluation instance
		while (true) {
			// The rhs is reduced to a non-expression value before the operator is applied. For ops
			// 16 and 17 this runs only after the lhs failed to short-circuit.
			if (!(lclRhs instanceof AbleExpression)) {
				break;
			}
			lclRhs = lclRhs.getValue();
		}
		//
		// Apply the operator
		switch (lclOp) {
			// Op 1 is assignment: the lhs must be an AbleLhs or the cast throws
			// ClassCastException. myValue becomes the lhs value read back after the assignment,
			// not the rhs.
			case AbleData.AsgnEq :
				((AbleLhs) lclLhs).asgnEq(lclRhs);
				this.myValue = lclLhs.getValue();
				break;
			// Op 2 requires the lhs to be an AbleFuzzyVariable. It is the fuzzy "is" assignment.
			case AbleData.AsgnIs :
				((AbleFuzzyVariable) lclLhs).asgnIs(lclRhs);
				this.myValue = lclLhs.getValue();
				break;
			case AbleData.CmpEq :
				if (lclLhs.cmpEq(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			case AbleData.CmpGt :
				if (lclLhs.cmpGt(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			case AbleData.CmpGtEq :
				if (lclLhs.cmpGtEq(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			// Op 6 yields a double (the cmpIs degree), not a boolean, unlike the other
			// comparisons.
			case AbleData.CmpIs :
				this.myValue = new AbleDoubleLiteral(lclLhs.cmpIs(lclRhs));
				break;
			case AbleData.CmpLt :
				if (lclLhs.cmpLt(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			case AbleData.CmpLtEq :
				if (lclLhs.cmpLtEq(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			case AbleData.CmpNeq :
				if (lclLhs.cmpNeq(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			// Op 10 is the single-literal form made by the string constructor; only the rhs is
			// used and the lhs may be null.
			case AbleData.Noop :
				this.myValue = lclRhs.getValue();
				break;
			case AbleData.Plus :
				this.myValue = lclLhs.compPlus(lclRhs);
				break;
			case AbleData.Minus :
				this.myValue = lclLhs.compMinus(lclRhs);
				break;
			case AbleData.Multiply :
				this.myValue = lclLhs.compMultiply(lclRhs);
				break;
			case AbleData.Divide :
				this.myValue = lclLhs.compDivide(lclRhs);
				break;
			case AbleData.Modulo :
				this.myValue = lclLhs.compModulo(lclRhs);
				break;
			case AbleData.LogicalAND :
				if (lclLhs.logicalAND(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			case AbleData.LogicalOR :
				if (lclLhs.logicalOR(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			// Unary ops 18, 20 and 24 still pass lclRhs to the lhs method. For a unary expression
			// the rhs is normally null.
			case AbleData.LogicalNOT :
				if (lclLhs.logicalNOT(lclRhs)) {
					this.myValue = AbleBooleanLiteral.TRUE;
				} else {
					this.myValue = AbleBooleanLiteral.FALSE;
				}
				break;
			// Op 19 is unary and returns the lhs value unchanged.
			case AbleData.UnaryPlus :
				this.myValue = lclLhs;
				break;
			case AbleData.UnaryMinus :
				this.myValue = lclLhs.compUnaryMinus(lclRhs);
				break;
			case AbleData.BitwiseAND :
				this.myValue = lclLhs.bitwiseAND(lclRhs);
				break;
			case AbleData.BitwiseOR :
				this.myValue = lclLhs.bitwiseOR(lclRhs);
				break;
			case AbleData.BitwiseXOR :
				this.myValue = lclLhs.bitwiseXOR(lclRhs);
				break;
			case AbleData.BitwiseNOT :
				this.myValue = lclLhs.bitwiseNOT(lclRhs);
				break;
			case AbleData.BitShiftLeft :
				this.myValue = lclLhs.bitwiseShiftLeft(lclRhs);
				break;
			case AbleData.BitShiftRight :
				this.myValue = lclLhs.bitwiseShiftRight(lclRhs);
				break;
			case AbleData.BitShiftRightZeroFill :
				this.myValue = lclLhs.bitwiseShiftRightZeroFill(lclRhs);
				break;
			// An unknown operator code fails here at evaluation time, not at construction.
			default :
				throw new AbleDataException(Able.NlsMsg("Ex_DataUnrecognizedOperatorInExpression", new Object[] { Integer.toString(lclOp) }));
		}
		return (AbleLiteral) this.myValue;
	}

	/**
	 * This method returns the String representation of the evaluated expression,
	 *   obtained through a call of getValue().getStringValue().
	 * </P>
	 * @return The String representation of the expression
	 * @throws AbleDataException if there's a critical exception parsing, evaluating, disambiguating, or otherwise determining 
	 * the value returned from the AbleExpression instance.
	 */
	public String getStringValue() throws AbleDataException {
		return (this.getValue().getStringValue());
	}

	/**
	 * This method returns the number representation of the evaluated 
	 * expression, obtained through a call of getValue().getNumericValue().
	 * </P>
	 * @return The value associated with this expression.
	 * @throws AbleDataException if there's a critical exception parsing, evaluating, disambiguating, or otherwise determining 
	 * the value returned from the AbleExpression instance.
	 */
	public double getNumericValue() throws AbleDataException {
		return (this.getValue().getNumericValue());
	}

	/**
	 * This method returns the generic value of the evaluated expression,
	 *   obtained through a call of getValue().getGenericValue().
	 * </P>
	 * @return The value associated with this expression.
	 * @throws AbleDataException if there's a critical exception parsing, evaluating, disambiguating, or otherwise determining 
	 * the value returned from the AbleExpression instance.
	 */
	public Object getGenericValue() throws AbleDataException {
		return (this.getValue().getGenericValue());
	}

	/**
	 * An expression has no fuzzy value; this method always returns null.
	 * </P>
	 * @return null.
	 * @throws AbleDataException never thrown here.
	 */
	public AbleFuzzySet getFuzzyValue() throws AbleDataException {
		return (null);
	}

	/**
	 * This method returns the boolean value of the AbleExpression.
	 * </P>
	 * @return The boolean value of the expression.
	 * @throws AbleDataException if there's a critical exception parsing, evaluating, disambiguating, or otherwise determining 
	 * the value returned from the AbleExpression instance.
	 */
	public boolean getBooleanValue() throws AbleDataException {
		return (this.getValue().getBooleanValue());
	}

	/**
	 * This method returns the class type of the AbleExpression.
	 * @return the class type of the AbleExpression.
	 */
	public Class getDataTypeClass() {
		Class lclClass = null;
		try {
			// Evaluates the expression to learn the result type, which may have side effects such
			// as assignments. Evaluation errors are ignored, and the fallback to the expression
			// class is used instead.
			if (myValue == null) {
				this.getValue();
			}
		} catch (AbleDataException e) {
		}
		if (myValue == null) {
			// This can happen during parsing; fall back to the expression class.
			lclClass = exprClass != null ? exprClass : (exprClass = classForName("com.ibm.able.data.AbleExpression")); //$NON-NLS-1$
		} else {
			lclClass = myValue.getDataTypeClass();
		}
		return (lclClass);
	}

	/*
	 * This method returns the class name of the type of the AbleExpression.
	 */
	public String getDataTypeClassName() {
		String lclClassNm = null;
		try {
			if (myValue == null) {
				this.getValue();
			}
		} catch (AbleDataException e) {
		}
		if (myValue == null) {
			// This can happen during parsing; fall back to the expression class.
			Class lclClass = exprClass != null ? exprClass : (exprClass = classForName("com.ibm.able.data.AbleExpression")); //$NON-NLS-1$
			lclClassNm = lclClass.getName();
		} else {
			lclClassNm = myValue.getDataTypeClass().getName();
		}
		return (lclClassNm);
	}

	/**
	 * This method sets the weight of this clause (or AbleExpression). 
	 * </P>
	 * @param theWeight The weight of this clause (or AbleExpression).
	 */
	public final void setWeight(double theWeight) {
		myWeight = theWeight;
	}

	/**
	 * This returns the weight for the AbleExpression (or clause).
	 * </P>
	 * @return The weight of this clause (or AbleExpression).
	 */
	public final double getWeight() {
		return (myWeight);
	}


	// These used for dependency maintenance:
	/**
	 * This method retrieves a HashSet containing the variables 
	 *   referenced by this expression.
	 * </P>
	 * @return HashSet contains the variables referenced by this expression.
	 */
	public HashSet getVariableReferences() {
		HashSet lclVarRefs = new HashSet();

		if (myLhs instanceof AbleExpression) {
			lclVarRefs.addAll(((AbleExpression) myLhs).getVariableReferences());
		} else if (myLhs instanceof AbleVariable) {
			lclVarRefs.add(myLhs);
		} else if (myLhs instanceof AbleTypedVariableMethodLiteral) {
			lclVarRefs.addAll(((AbleTypedVariableMethodLiteral)myLhs).getVariableReferences());
		} else if (myLhs instanceof AbleTypedVariableField) {
			lclVarRefs.add(((AbleTypedVariableField)myLhs).getTypedVariable());
		} else if (myLhs instanceof AbleCallLiteral) {
			lclVarRefs.addAll(((AbleCallLiteral) myLhs).getVariableReferences());
		} else if (myLhs instanceof AbleNewObjectLiteral) {
			lclVarRefs.addAll(((AbleNewObjectLiteral) myLhs).getVariableReferences());
		}
		if (myRhs instanceof AbleExpression) {
			lclVarRefs.addAll(((AbleExpression) myRhs).getVariableReferences());
		} else if (myRhs instanceof AbleVariable) {
			lclVarRefs.add(myRhs);
		} else if (myRhs instanceof AbleTypedVariableMethodLiteral) {
			lclVarRefs.addAll(((AbleTypedVariableMethodLiteral)myRhs).getVariableReferences());
		} else if (myRhs instanceof AbleTypedVariableField) {
			lclVarRefs.add(((AbleTypedVariableField)myRhs).getTypedVariable());
		} else if (myRhs instanceof AbleCallLiteral) {
			lclVarRefs.addAll(((AbleCallLiteral) myRhs).getVariableReferences());
		} else if (myRhs instanceof AbleNewObjectLiteral) {
			lclVarRefs.addAll(((AbleNewObjectLiteral) myRhs).getVariableReferences());
		}
		return (lclVarRefs);
	}
	
	/**
	 * This method compares (for equality) two Able expressions. The rule
	 * association is not checked.
	 * </P>
	 * @param theExpr Expression to compare
	 * @return true if the two expressions are equal
	 */
	public boolean equals(AbleExpression theExpr){
		// Weight is part of equality, so two otherwise equal expressions with different weights
		// are not equal. Operands are compared with their own equals. hashCode is not overridden
		// alongside this.
		if ((this.myOp != theExpr.getOp()) || (this.myWeight != theExpr.getWeight())) return false;
		if ((myLhs == null) && (theExpr.getLhs() != null)) return false;
		else if ((myLhs != null) && (!myLhs.equals(theExpr.getLhs()))) return false;
		if ((myRhs == null) && (theExpr.getRhs() != null)) return false;
		else if ((myRhs != null) && (!myRhs.equals(theExpr.getRhs()))) return false;
		return true;
	}

	/**
	 * This method compares (for equality) two Able expressions. The rule
	 * association is not checked.
	 * </P>
	 * @param theExpr Expression to compare
	 * @return true if the two expressions are equal
	 */
	public boolean equals(Object theExpr){
		if (theExpr instanceof AbleExpression) return equals((AbleExpression) theExpr);
		else return false;
	}
	/**
	 * This method determines whether the AbleExpression is a 
	 * simple expression (as opposed to a complex expression).
	 * <P>
	 * @return True if this AbleExpression is simple.
	 */
	public boolean isSimpleExpression() {
		return !isComplexExpression();
	}

	/**
	 * This method determines whether the AbleExpression is a 
	 * complex expression (as opposed to a simple expression).
	 * <P>
	 * @return True if this AbleExpression is complex.
	 */
	public boolean isComplexExpression() {
		// Complex means at least one side is an expression. Compound, below, needs both sides to
		// be expressions, which the normal-form flattening relies on for its lhs casts.
		return ((myLhs instanceof AbleExpression) || (myRhs instanceof AbleExpression));
	}

	/**
	 * This method determines whether the AbleExpression is a 
	 * compound expression (as opposed to a simple expression).
	 * <P>
	 * @return True if this AbleExpression is compound.
	 */
	public boolean isCompoundExpression() {
		return ((this.myLhs instanceof AbleExpression) && (this.myRhs instanceof AbleExpression));
	}

	/**
	 * This method determines whether the AbleExpression is a
	 *   constant expression, i.e. all of its operands are constant.
	 * </P>
	 * @return True if this AbleExpression is a constant expression.
	 */
	public boolean isConstant() {
		return (myExprIsConstant);
	}


	/**
	 * This method returns the data type code for an expression.
	 * </P>
	 * @return The defined type of this AbleExpression.
	 */
	public int getDataType() {
		// 26 is the data type code reported for expressions.
		return (AbleData.Expression);
	}
	
	/**
	 *  This method is a simple wrapper to avoid the need to catch
	 *  an exception at a higher level in the program...
	 *  <P> 
	 *  @param className Name of class to retrieve
	 *  @return Instance of Class specified by input parameter.
	 *  @exception NoClassDefFoundError An exception which usually indicates
	 *             some programmer error in Able's class structure.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch(java.lang.ClassNotFoundException exc) {
			// Turns the checked exception into an Error, so callers need no catch. A missing class
			// here means the class path is broken.
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}

}
