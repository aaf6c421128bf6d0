package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An AbleMutExEngine is an object than can perform mutually exclusive rule inference.
 * The enabled rules of a rule block are ordered by priority into a conflict set,
 * and only the first rule of that set is selected and fired.
 * Rule blocks using this engine may not contain predicate rules.
 */
public class AbleMutExEngine extends AbleInferenceEngine implements Serializable
{
    /** Required for consistent serialization */
    static final long serialVersionUID = 2000083100000000001L;


	/** Name of this class for tracing/messaging. */
	static String clsNm = "AbleMutExEngine";

//=================================================================
//			Constructors of the AbleMutExEngine Class
//=================================================================

/**
 * Creates an AbleMutExEngine which can be used to infer within
 * an AbleRuleSet in conjunction with a working memory.
 *
 * @param pRuleSet Rule set to be evaulated
 * @param pTracer Tracer for message and trace logging
 * @param pRuleBlock Rule block of this type within the rule set
 */
  public AbleMutExEngine(AbleRuleSet pRuleSet, AbleLogger pTracer, AbleRuleBlock pRuleBlock)
  {
    super(pRuleSet, pTracer, pRuleBlock);
  } // End. AbleMutExEngine ctor
//------------------------------------------------------------------------
//=============================================================================
//	The method section of the AbleMutExEngine Class
//	isRuleBlockValid		- validate that the AbleRuleBlock has no predicate rules.
//	infer					- general method for mutually exclusive rule inference.
//	match					- determine the conflict set (list of enabled rules).
//	selectRule			- select the first rule from conflict set.
//	logConflictSet		- report the content of the conflict set.
//	setControlParameter	- will send an error if called.
//	getControlParameter	- will send an error if called.
//=============================================================================
//	
  /**
   * Returns true, if there are no predicate rules defined for the block.
   * Otherwise an exception message will be written for each bad rule encountered.
  */
  public boolean isRuleBlockValid(AbleRuleBlock pRb)
  {
	String msg;
	Object [] args;
  	boolean lRet = true;
	// Locals
	AbleRule lRl;
	String lRbNm = pRb.getName();
	
	//----------------------------------------------------------------------------
	//  Assure that this block contains no predicate rules.
	//----------------------------------------------------------------------------
	//
	//	Flag error for each predicate rule found
	//
	Vector lPr = pRb.getPredicateRules();
	// Every predicate rule is reported, not just the first, and each reason is also recorded on
	// the rule set.
	Enumeration lEr = lPr.elements();
	while (lEr.hasMoreElements())
	{
		lRl = (AbleRule)lEr.nextElement();
	  	args = new Object [] {clsNm, lRbNm, lRl.getLabel() };
	  	msg = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", args);
	  	Able.MessageLog.text(Able.MSG_ERROR,msg);
	  	myRuleSet.addIsExReason(msg);
	  	lRet = false;
	} // end predicate rule while see for any predicate rules (there should be none)
	
	return lRet;
	
  } // End. isRuleBlockValid AbstractRuleSet CRd
//------------------------------------------------------------------------
	/**
	 * The infer method is the external request to infer information using
	 * the engine. The working memory is updated as a result of inference.
	 *
	 * @exception AbleDataException An exception containing explicit error details
	 */
//-------------------------------------------------------------------
	public void infer(AbleRuleBlock pRb)
					throws AbleDataException
	{
		// The count is reset each call, so it reflects only this inference; it ends at 1 whenever
		// a rule fires.
		myRulesFiredCount = 0;
		// Get reference to working memory
		myWorkingMemory = myRuleSet.getWorkingMemory();
		if (pRb != null)
		{
			mutEx(pRb);
		} // End. if rule block not null
		
		return;
		
	} // End. infer AbleMutExEngine
	//---------------------------------------------------------------------
	/**
	 * Re-evaluates the antecedent clauses among the given clause references.
	 */
	
  public void reevaluateClausesWithChangedVariable(AbleClauseReferences pC) throws AbleDataException
  {
  	int i;
  	Object lO;
	// The references object is treated as a Vector; only antecedent clauses are re-evaluated,
	// other entries are skipped.
	for (i=0; i < ((Vector) pC).size(); i++)
	{
		lO = ((Vector) pC).elementAt(i);
		if (lO instanceof AbleAntecedentClause)
		{
			// The clause is put in the inference context first so an error during evaluation
			// reports this clause.
			myRuleSet.myInferenceContext.setClause((AbleAntecedentClause) lO);
			this.evalAntecedentClause((AbleAntecedentClause) lO);
	   	}
	} // end i forloop pC size
	return;
  }
  //---------------------------------------------------------------------
	/**
	 * Mutually exclusive conflict set inference rule execution.
	 *
	 * @param    pRuleBlock AbleRuleBlock
	 * @exception AbleDataException An exception containing explicit error details
	 */
//-------------------------------------------------------------------
	private void mutEx(AbleRuleBlock pRuleBlock)
					throws AbleDataException {

		AbleRule theRule;

		Vector newClauses = new Vector();
		
	    //------------------------------------------------------------
	    // Trace begin message for rule block if appropriate
		//------------------------------------------------------------
		if (myRuleSet.isInferenceTraceMedium())
		{
			myTracer.message( Able.TRC_MEDIUM_INFER, clsNm, "mutEx()",
							  "Tr_Rs_RuleBlockInferStarts",
							  new Object [] { pRuleBlock.getName(),
											  pRuleBlock.myEngineType } );
		}

	    //------------------------------------------------------------
		// Record the rule block in inference context
		//------------------------------------------------------------
    	myRuleSet.myInferenceContext.setRuleBlock(pRuleBlock);
		
    	//------------------------------------------------------------
		// Fire a breakpoint before processing the rule block
		// when the debug level is 3.
		//------------------------------------------------------------
		if ( myDebugLevel == 3 )  fireEngineBreakpoint();

		//------------------------------------------------------------
		// Match rules in the rule block and build conflict set.
		//------------------------------------------------------------
		Vector selectedRules = match(pRuleBlock);
		if (selectedRules.isEmpty()) return;	// no rule is eligible

		//------------------------------------------------------------
		// Use conflict resolution to select rule to fire and fire it
		//------------------------------------------------------------
        theRule = selectRule(selectedRules);
		// Order matters where classes share a base type: the first matching instanceof branch
		// decides which evaluator runs.
		if (theRule instanceof AbleAssertionRule) {
			evalAssertionRule((AbleAssertionRule)theRule);
		}
		else if (theRule instanceof AbleConditionalRule) {
			evalConditionalRule((AbleConditionalRule)theRule);
		}
		else if (theRule instanceof AbleIfThenElseRule) {
			evalIfThenElseRule((AbleIfThenElseRule)theRule);
		}
		else if (theRule instanceof AblePatternMatchRule) {
			evalPatternMatchRule((AblePatternMatchRule)theRule);
		}
		else if (theRule instanceof AbleWhileDoRule) {
			evalWhileDoRule((AbleWhileDoRule)theRule);
		}
		else if (theRule instanceof AbleDoUntilRule) {
			evalDoUntilRule((AbleDoUntilRule)theRule);
		}
		else if (theRule instanceof AbleDoWhileRule) {
			evalDoWhileRule((AbleDoWhileRule)theRule);
		}
		else
		{
			// Reached for any other rule subclass, such as a predicate rule not caught by
			// validation.
			throw new AbleDataException(
				Able.NlsMsg("Ex_RsUnexpectedRuleType",
					new Object[] { theRule.getIdLabelString(),
								   pRuleBlock.getEngineType() }));
		}
		
		++myRulesFiredCount;

		//------------------------------------------------------------
	    // Trace end message for rule block if appropriate
		//------------------------------------------------------------
		if (myRuleSet.isInferenceTraceMedium())
		{
			myTracer.message( Able.TRC_MEDIUM_INFER, clsNm, "mutEx()",
							  "Tr_Rs_RuleBlockInferEnds",
							  new Object [] { pRuleBlock.getName(),
											  pRuleBlock.myEngineType } );
		}

    	return;
    	
  } // end. mutEx AbleMutExEngine
  //---------------------------------------------------------------------
  /**
  Build the conflict set of rules enabled for potential selection.

  @param    pRuleBlock	AbleRuleBlock supplied as parameter
  @return Vector - list of qualified rule(s) detected for possible firing.
  @exception AbleDataException An exception containing explicit error details
  */
  //-------------------------------------------------------------------
  private Vector match(AbleRuleBlock pRuleBlock) throws AbleDataException {

	// Initialize the conflict set to the empty list
	Vector selectedRules = new Vector();
	
	// A conditional rule enters the conflict set only when its antecedents are all true; other
	// enabled rules always enter.
	Enumeration rulesElements = pRuleBlock.getEnabledRules().elements();
	while (rulesElements.hasMoreElements()) {
		AbleRule lRule = (AbleRule)rulesElements.nextElement();
		if (!(lRule instanceof AbleConditionalRule) || Boolean.TRUE.equals(checkRuleAntecedents((AbleConditionalRule)lRule)))
			addRuleToConflictSet(selectedRules, lRule);
	}
	
	if (myRuleSet.isInferenceTraceMedium()) {
		logConflictSet(selectedRules);
	}
	
	return (selectedRules);
  } // End. match AbleMutExEngine
  //---------------------------------------------------------------------
  /**
  Select the rule with the most antecedents from the given set.

  @param    pSet Vector
  @return AbleConditionalRule - rule in the set with the most antecedents.
  */
  //-------------------------------------------------------------------
  private AbleConditionalRule selectRuleOld(Vector pSet)
  {
	Enumeration rulesElements = pSet.elements();
	AbleConditionalRule lRl = (AbleConditionalRule)rulesElements.nextElement();
	long lMostAnts = (long) lRl.numberOfAntecedents();
	long lNumAnts = 0;
	while (rulesElements.hasMoreElements()) {
		AbleConditionalRule lRltw = 
			  (AbleConditionalRule)rulesElements.nextElement();
				lNumAnts = (long) lRltw.numberOfAntecedents();
				if (lNumAnts > lMostAnts)
				{
					 lMostAnts = lNumAnts;
				     lRl = lRltw;
				} // current rule number greater than all are lRl
	} // end while has more elements over set
	return lRl;
	
  } // End. selectRuleOld AbleMutExEngine
  //---------------------------------------------------------------------
	private AbleRule selectRule(Vector pSet) {
		AbleRule lRl = null;
		// The set is in descending priority, so element 0 is a rule of highest priority.
		lRl = (AbleRule) pSet.elementAt(0);
		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "selectRule",
					"Tr_Rs_SelectRuleToFire",
					new Object[] { lRl.getIdLabelString() });
		return lRl;
	} // End. selectRule AbleMutExEngine
  //---------------------------------------------------------------------
  public void addRuleToConflictSet(Vector pConflictSet, AbleRule pRule) throws AbleDataException
  {
	  //------------------------------------------------------------------------
	  //	Add the parameter rule to the proper position in the conflict set.  The
	  //	rules in the conflict set are kept in descending priority order.
	  //------------------------------------------------------------------------
	  double ruleP = pRule.getPriority();
	  
	  //------------------------------------------------------------------------
	  //	Locals
	  //------------------------------------------------------------------------
	  AbleRule aRlCandidate = null;
	  boolean isInserted = false;
	  int j;
	  
	  //------------------------------------------------------------------------
	  //	Insert before the first rule of lower priority.
	  //------------------------------------------------------------------------
	  for (j =0; j < pConflictSet.size(); j++)
	  {
		 aRlCandidate = (AbleRule) pConflictSet.elementAt(j);
		 double candP = aRlCandidate.getPriority();
		 // Strict comparison inserts a new rule after all rules of equal priority, so ties keep
		 // block order; priorities 5, 3 and then 3 give order 5, 3 (first), 3 (second).
		 if (ruleP > candP)
		 {
			 isInserted = true;
			 pConflictSet.insertElementAt((Object) pRule, j);
			 break;
		 } // end if
		 
	  } // end for
	  
	  //------------------------------------------------------------------------
	  //	Append to end if priority was not greater than any on list
	  //------------------------------------------------------------------------  
	  if (!isInserted)
	  {
		 pConflictSet.addElement((Object) pRule);
	  } // end if not inserted
	  
	  //------------------------------------------------------------------------
	  return;
  } // End. addRuleToConflictSet AbstractRuleSet CRd
  //---------------------------------------------------------------------
  private void checkRules(Vector pAcl) throws AbleDataException
  {
    
    Enumeration ruleElements;
    AbleConditionalRule lRl = null;
    AbleAntecedentClause lAc;
    Vector lRuleRefs;
    
    ruleElements= pAcl.elements();
    while (ruleElements.hasMoreElements())
    {
    	Object lObj = ruleElements.nextElement();
    	// Consequent and assertion clauses are skipped; anything else must be an antecedent clause
    	// or the cast throws.
    	if (lObj instanceof AbleConsequentClause)
    		continue;
    	if (lObj instanceof AbleAssertionClause)
    		continue;
		lAc = (AbleAntecedentClause)lObj;
		lRuleRefs = lAc.getRuleRefs();
		
			for (int i = 0; i < lRuleRefs.size(); i++) {
				lRl = (AbleConditionalRule) lRuleRefs.elementAt(i);
				checkRuleAntecedents(lRl);
				
			} // end for all rule refs in compiled rule references

    } // end while all clauses defined
  } // End. checkRules AbstractRuleSet CRd
  //---------------------------------------------------------------------
  private Boolean checkRuleAntecedents(AbleConditionalRule pRule) throws AbleDataException
  {
  	Vector lAnts;
    Boolean lRho = null;
    AbleAntecedentClause lAc;
    
		myRuleSet.myInferenceContext.setRule(pRule);

		//---------------------------------------------------------------------------
		// Calculate the truth of the conjunction of all antecendent clauses on rule
		//---------------------------------------------------------------------------

    lAnts = pRule.getAntecedents();
	for (int i = 0; i < lAnts.size(); i++)
    {
    	lAc = (AbleAntecedentClause)lAnts.elementAt(i);
		myRuleSet.myInferenceContext.setClause(lAc);
		lRho = this.evalAntecedentClause(lAc);
		// An unknown antecedent ends evaluation at once and the rule's truth is set to null.
		if (lRho == null)
 		{
            if (myRuleSet.isInferenceTraceMedium())
                myTracer.message(Able.TRC_MEDIUM_INFER, this,
				  "checkRuleAntecedents()",
                  "Tr_Rs_AntecedentNull",
                  new Object [] { pRule.getIdLabelString() });

			pRule.setBooleanTruth(lRho);
            return lRho;
 		} // end if null
 
	 	// Evaluation stops at the first false clause, so later clauses are not evaluated.
	 	if (!lRho.booleanValue())			// Done, return value known false
        {
            if (myRuleSet.isInferenceTraceMedium())
                myTracer.message(Able.TRC_MEDIUM_INFER, this,
				  "checkRuleAntecedents",
                  "Tr_Rs_AntecedentFalse",
                  new Object [] { pRule.getIdLabelString() });

  			pRule.setBooleanTruth(lRho);

            return lRho;
        } // end if definitely false

    } // End. for all antecedent clauses in current inference firing
    
    //======================================================================

        // All antecedent clauses evaluated true
            if (myRuleSet.isInferenceTraceMedium())
                myTracer.message(Able.TRC_MEDIUM_INFER, this, 
				   "checkRuleAntecedents",
                   "Tr_Rs_AntecedentTrue",
                   new Object [] { pRule.getIdLabelString() });
    	 	// Here lRho holds the last clause's true value, or null if the rule has no
    	 	// antecedents.
    	 	pRule.setBooleanTruth(lRho);

    //======================================================================

	return lRho;
	
  } // End. checkRuleAntecedents AbstractRuleSet CRd
  //---------------------------------------------------------------------
	/**
	 *  Logs the conflict set for debugging purposes.
	 *
	 *  @param     pConflictSet Vector of conlict set
	 */
	protected void logConflictSet(Vector pConflictSet)
	{
	    AbleRule rule = null;
	    StringBuffer rule_labels = new StringBuffer();
	    for (int j = 0; j < pConflictSet.size(); j++)
		{
			rule = (AbleRule) pConflictSet.elementAt(j);
	        if (j == 0)  rule_labels.append(rule.getIdLabelString());
	        else         rule_labels.append(", " + rule.getIdLabelString() );
		}
		myTracer.message( Able.TRC_MEDIUM_INFER, this, "logConflictSet",
		                  "Tr_Rs_ConflictSetContents",
	                      new Object [] { Integer.toString(pConflictSet.size()),
									      rule_labels.toString() } );
		return;
	} // End. logConflictSet AbleMutExEngine
	//-------------------------------------------------------------------------
	/**
	  *  Set the value for a named control parameter in the inference engine.
	  *
	  *@param pName Name of the control parameter.
	  *@param pVal The Object value to be set for the parameter.
	  *@exception throws exception because this engine currently does not support control parms.
	  */
	public void setControlParameter(String pName, Object pVal) throws AbleDataException
	{
	    // This engine accepts no control parameters; any name is rejected.
	    throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter",
		   new Object[] { myRuleBlock.getEngineType(), pName }));
	} // End. setControlParameter
	//-------------------------------------------------------------------------
	/**
	 *  Get the value for a named control parameter in the inference engine.
	 * This engine currently does not support control parms, so throw exception.
	 *  @param pName Name of the control parameter.
	 */
	public Object getControlParameter(String pName) throws AbleDataException
	{
		throw new AbleDataException(
				Able.NlsMsg("Ex_RsUnsupportedControlParameter",new Object[] {
						myRuleBlock.getEngineType(), pName }));
	} // End. getControlParameter
	public static String Copyright()
	{return "(C) Copyright Example Works 1999, 2003.";
	}
} // End. class AbleMutExEngine
