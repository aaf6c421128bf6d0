package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**  Implements a forward chaining rules inference engine.
 */
public class AbleForwardChainInferenceEngine extends AbleInferenceEngine
implements Serializable
{	
	static final long serialVersionUID = 2000083100000000001L;
	
	static String clsNm = "AbleForwardChainInferenceEngine";

	/** Control the number of rules that are "fired". */
	public static final int FIRE_ALL_RULES = 0;

	/** Control the number of rules that are "fired". */
	public static final int FIRE_ONE_RULE = 1;

	/** Control the number of rules that are "fired". */
	public static final int FIRE_N_RULES = 2;

	/** Reference to the fact base during the most recent inference. */
	private BitSet myFactBase = new BitSet(); 

	/** Control strategy. */
	protected int myControlStrategy = FIRE_ALL_RULES;

	/** Used with <code>FIRE_N_RULES</code> control strategy. */
	protected int myNumberOfRulesToFire = 0;
	
 	/** Main constructor.
 	 *   @param ruleSet Rule set for which an inference engine is desired.
 	 *   @param tracer Trace logger.
 	 */
	public AbleForwardChainInferenceEngine(AbleRuleSet ruleSet, AbleLogger tracer)
	{
		super(ruleSet, tracer);
	}

 	/** Main constructor.
 	 *   @param ruleSet Rule set for which an inference engine is desired.
 	 *   @param tracer Trace logger.
 	 *   @param ruleBlock Rule block to be used for inference.
 	 */
	public AbleForwardChainInferenceEngine(AbleRuleSet ruleSet, AbleLogger tracer, AbleRuleBlock ruleBlock)
	{
		super(ruleSet, tracer, ruleBlock);
	} 

	/** Determines if the contents of this rule block are valid for this inference engine.
	 *   @return <TT>true</TT> if the contents of this rule block are valid; otherwise <TT>false</TT>.
	 */
	public boolean isRuleBlockValid(AbleRuleBlock ruleBlock)
	{
		boolean valid = true;
		Vector rules = null; //<AbleRule>
		AbleRule rule;
		String ruleBlockName = ruleBlock.getName(); 
		String engineType = ruleBlock.getEngineType();
		String msg;
		// Ensure that the conditional rules are set up correctly for this engine type.
		if (!conditionalRulesValid(myRuleSet, ruleBlock))
			valid = false;
		// no pattern matching rules allowed
		rules = ruleBlock.getPatternMatchRules();
		for (int i=0; i < rules.size(); i++)
		{
			rule = (AbleRule)rules.get(i);
			msg = Able.NlsMsg("Ex_IeNoPatternMatchRulesAllowed", new Object [] {engineType, ruleBlockName, rule.getIdLabelString() }); 
			Able.MessageLog.text(Able.MSG_ERROR, msg);  // add text to log 
			myRuleSet.addIsExReason(msg);
			valid = false; 
						
		}
		// no predicate rules allowed
		rules = ruleBlock.getPredicateRules();
		for (int i=0; i < rules.size(); i++)
		{
			rule = (AbleRule)rules.get(i);
			msg = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object [] {engineType, ruleBlockName, rule.getIdLabelString() }); 
			Able.MessageLog.text(Able.MSG_ERROR, msg);  // add text to log 
			myRuleSet.addIsExReason(msg);
			valid = false; 
						
		}
		// no iteration rules allowed
		rules = ruleBlock.getIterationRules();
		for (int i=0; i < rules.size(); i++)
		{
			rule = (AbleRule)rules.get(i);
			msg = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object [] {engineType, ruleBlockName, rule.getIdLabelString() }); 
			Able.MessageLog.text(Able.MSG_ERROR, msg);  // add text to log 
			myRuleSet.addIsExReason(msg);
			valid = false; 
						
		}
		// no If Then Else rules allowed
		rules = ruleBlock.getIfThenElseRules();
		for (int i=0; i < rules.size(); i++)
		{
			rule = (AbleRule)rules.get(i);
			msg = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed", new Object[] {engineType, ruleBlockName, rule.getIdLabelString() }); 
			Able.MessageLog.text(Able.MSG_ERROR, msg);  // add text to log 
			myRuleSet.addIsExReason(msg);
			valid = false; 
						
		}
		return valid;
	}
 
	/** Runs the inference engine. Objective is to reach all consequents
 	 *   of the rules with <TT>true</TT> antecedents.
 	 *   @param ruleBlock	Rules to be used for inference.
 	 *	 @throws AbleDataException Propagated from called routines.
 	 */
	public void infer(AbleRuleBlock ruleBlock) throws AbleDataException
	{
		// ruleBlock is dereferenced here before the null checks below, so a null block fails at
		// this point.
		ruleBlock.reset();
		myRulesFiredCount = 0;
		myWorkingMemory = myRuleSet.getWorkingMemory();
		// always process any top-level assertions first
		if (ruleBlock != null)
			processAssertions(ruleBlock);
 
		if (ruleBlock != null)
		{
			// Any other strategy value fires nothing and raises no error.
			switch (myControlStrategy)
			{
			case FIRE_ALL_RULES:
				// process until no more rules to fire
				forwardChain(ruleBlock);
				break;

			case FIRE_ONE_RULE:
				// fire one rule
				fireNTriggeredRules(ruleBlock, 1);
				break;

			case FIRE_N_RULES:
				// fire N rules
				fireNTriggeredRules(ruleBlock, myNumberOfRulesToFire);
				break;

			}
		}
	}
 
 	/** Re-evaluates the antecedent clauses that refer to variables whose values
 	 *   changed since the previous update.
 	 *	 @exception AbleDataException Propagated from clause evaluation.
	 */
	private void updateClauses() throws AbleDataException
	{
		int i;
 
		// The rule set's current fact base is XORed in place next, so the bits left set are
		// exactly the variables whose presence differs from the previous update; that relies on
		// the returned BitSet not being the same object held as myFactBase.
		BitSet currFactBase = myRuleSet.getCurrentFactBase();

		// get only those variables that have changed
		currFactBase.xor(myFactBase);

		// retrieve the changed variables
		Vector changedVars = myRuleSet.getVariables(currFactBase);

		for (i=0;i<changedVars.size();i++)
		{
			reevaluateClausesWithChangedVariable((AbleClauseReferences)((AbleVariable)changedVars.get(i)).getReferences());
		}

		// remember the current fact base
		myFactBase = myRuleSet.getCurrentFactBase();
	}
 
 	/** Re-evaluates each antecedent clause in the given references.
 	 *	 @exception AbleDataException Propagated from clause evaluation.
	 */ 
	protected void reevaluateClausesWithChangedVariable(AbleClauseReferences clauseRefs) throws AbleDataException
	{
		int i;
		Object anObject;

		for (i=0;i<clauseRefs.size();i++)
		{
			anObject = clauseRefs.elementAt(i);
			if (anObject instanceof AbleAntecedentClause)
			{
				myRuleSet.myInferenceContext.setClause((AbleAntecedentClause)anObject);
				evalAntecedentClause((AbleAntecedentClause)anObject);
			}
		}
	}
 
	/**
	 * Repeats match, fire and update until no enabled rule is true and unfired.
	 */
	private void forwardChain(AbleRuleBlock ruleBlk) throws AbleDataException
	{
		AbleConditionalRule rule;
		Vector conflictSet = new Vector();

		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "forwardChain()", "Tr_Rs_RuleBlockInferStarts", new Object [] {ruleBlk.getName(), ruleBlk.myEngineType } );

		myRuleSet.myInferenceContext.setRuleBlock(ruleBlk);
 
		if (myDebugLevel == 3)
			fireEngineBreakpoint();
 
		// The first pass evaluates the antecedents of every rule.
		conflictSet = match(ruleBlk, true);
 
		while(conflictSet.size() > 0)
		{
  			// Conflict Resolution.
			rule = selectRule(conflictSet);
			myRuleSet.myInferenceContext.rule = rule;
			
			if (myDebugLevel == 4)
				fireEngineBreakpoint();

			if (myDebugLevel == 1)
			{
				AbleRuleBreakpoint breakpoint = rule.getBreakpoint();
				if (breakpoint != null && breakpoint.isEnabled())
					fireEngineBreakpoint();
 			}

			// Process Consequent Clause(s).
			processConsequent(rule);
			myRulesFiredCount++;

			// Clauses must be re-evaluated before the next match, since match is called with
			// checkAntec false and reads only the cached truth values.
			updateClauses();
			 		
			// Re-check the rules whose antecedents refer to variables set by the consequent.
			Vector aclauses = rule.getThenClauses();
			// Only consequents whose left side is a variable can change an antecedent, so other
			// left sides are skipped; every rule that refers to such a variable gets its whole
			// antecedent rechecked.
			for (int j=0;j<aclauses.size();j++)
			{
				AbleRd aclause = ((AbleConsequentClause)aclauses.get(j)).getLhs();
				if (aclause instanceof AbleVariable)
					checkRules(((AbleVariable)aclause).getReferences());
			}

			// Conflict Resolution.
			conflictSet = match(ruleBlk, false);
		}     

		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "forwardChain()", "Tr_Rs_RuleBlockInferEnds", new Object [] {ruleBlk.getName(), ruleBlk.myEngineType } );
	}
 
	private Vector match(AbleRuleBlock ruleBlk, boolean checkAntec) throws AbleDataException
	{
		//  Collect the enabled rules that are true and have not fired yet.
		Enumeration rules;
		AbleConditionalRule rule;
		Vector conflictSet = new Vector();
		    
		rules = ruleBlk.getEnabledConditionalRules().elements();
		for (rule = null; rules.hasMoreElements(); )
		{
 			rule = (AbleConditionalRule)rules.nextElement();
 
			if (checkAntec)
				checkRuleAntecedents(rule);
 
			Boolean b = rule.getBooleanTruth();
			if (b != null)
			{
				if (b.booleanValue() && !rule.isFired())
 				{
					// Resolve Conflicts
			 		addRuleToConflictSet(conflictSet, rule);
				}
			}
		}
 
		if (myRuleSet.isInferenceTraceMedium())
			logConflictSet(conflictSet);
 
		return conflictSet;
	}
 
	private void fireNTriggeredRules(AbleRuleBlock ruleBlk, int numberRulesToFire) throws AbleDataException
	{
		//  Fire the first N rules found
	
		AbleConditionalRule rule;
		Vector conflictSet = new Vector();

		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "fireNTriggeredRules()", "Tr_Rs_FireNTriggeredRules", new Object [] {ruleBlk.getName(), ruleBlk.myEngineType, Integer.toString(numberRulesToFire) } );

		myRuleSet.myInferenceContext.ruleBlock = ruleBlk;
 
		if (myDebugLevel == 3)
			fireEngineBreakpoint();
 
		// Collect at most the requested number of true rules.
		conflictSet = matchFirstN(ruleBlk, numberRulesToFire);
 
		for (int i=0; i<conflictSet.size(); i++)
		{
			// Conflict Resolution in firstN sequential mode.
			rule = (AbleConditionalRule)conflictSet.get(i);
			myRuleSet.myInferenceContext.setRule(rule);
			
			if (myDebugLevel == 4)
				fireEngineBreakpoint();

			// Process Consequent Clause(s).
			processConsequent(rule);		 		

			myRulesFiredCount++;
		}     

		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "forwardChain()", "Tr_Rs_RuleBlockInferEnds", new Object [] {ruleBlk.getName(), ruleBlk.myEngineType } );
	}

	private Vector matchFirstN(AbleRuleBlock ruleBlk, int numberRequested) throws AbleDataException
	{
		//  Collect the first enabled rules that are true and have not fired yet.
		Enumeration rules;
		AbleConditionalRule rule;
		Vector conflictSet = new Vector();
		    
		rules = ruleBlk.getEnabledConditionalRules().elements();
		for (rule = null; rules.hasMoreElements(); )
		{
 			rule = (AbleConditionalRule)rules.nextElement();
			// Always check the antecedent clauses.
			checkRuleAntecedents(rule);
 
			Boolean b = rule.getBooleanTruth();
			if (b != null)
			{
				if (b.booleanValue() && !rule.isFired())
 				{
					// Conflict Resolution -- first N will do.
					conflictSet.addElement(rule); // just add the first N
					// A request of zero or less still keeps the first true rule, because the size
					// check runs only after an add.
					if (conflictSet.size() >= numberRequested)
						break;
				}
			}
		}
 
		if (myRuleSet.isInferenceTraceMedium())
			logConflictSet(conflictSet);
 
		return conflictSet;
	}

	private AbleConditionalRule selectRule(Vector conflictSet)
	{
		//  Use the first rule in the list
		AbleConditionalRule rule = (AbleConditionalRule)conflictSet.elementAt(0);
 
		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "selectRule", "Tr_Rs_SelectRuleToFire", new Object[] { rule.getIdLabelString() });
		
		return (rule);
	}
 
	/** Add rule to list sorted by priority and then number of antecedents. */
	public void addRuleToConflictSet(Vector aConflictSet, AbleRule aRule) throws AbleDataException
	{
		boolean ruleAdded2ConflictSet = false;
		AbleRule conflictSetRule;
		double Priority = aRule.getPriority(); 
		long numberOfAnts = ((AbleConditionalRule)aRule).numberOfAntecedents();
 
		for (int i=0; i < aConflictSet.size(); i++)
		{
			conflictSetRule = (AbleConditionalRule)aConflictSet.elementAt(i);
			if (Priority > conflictSetRule.getPriority()) 
			{
				aConflictSet.insertElementAt(aRule, i);
				ruleAdded2ConflictSet = true;
				break;
			}
			if (Priority == conflictSetRule.getPriority())
			{
				if (numberOfAnts > ((AbleConditionalRule)conflictSetRule).numberOfAntecedents()) 
				{
					aConflictSet.insertElementAt(aRule, i);
					ruleAdded2ConflictSet = true;
					break;
				}
			}
		}
 
		if (!ruleAdded2ConflictSet)
			aConflictSet.addElement(aRule);
	}
 
	private void checkRules(Vector clauses) throws AbleDataException
	{
		for (Enumeration referringClauses = clauses.elements(); referringClauses.hasMoreElements(); )
		{
			AbleAntecedentClause antecedent = null;
			   	
			Object anObject = referringClauses.nextElement();
			if (anObject instanceof AbleAntecedentClause)
			{
  				antecedent = (AbleAntecedentClause)anObject;
					
				Vector refRules = antecedent.getRuleRefs();
				for (int i=0;i<refRules.size();i++)
				{
					checkRuleAntecedents((AbleConditionalRule)refRules.elementAt(i));
				}
			}
		}
	}
 
	//   Checks the truth value of a rule's antecedent clauses.
	private Boolean checkRuleAntecedents(AbleConditionalRule rule) throws AbleDataException
	{
		Boolean truth = null;
		int i;

		myRuleSet.myInferenceContext.setRule(rule);

		// Look at each antecedent clause.
		Vector antecedents = rule.getAntecedents();
		for (i = 0; i < antecedents.size() ; i++)
		{
			AbleAntecedentClause clause = (AbleAntecedentClause)antecedents.elementAt(i);
			myRuleSet.myInferenceContext.setClause(clause);

			truth = evalAntecedentClause(clause);
			if (truth == null)
			{
				if (myRuleSet.isInferenceTraceMedium())
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "checkRuleAntecedents()", "Tr_Rs_AntecedentNull", new Object[] { rule.getIdLabelString() });
				rule.setBooleanTruth(truth);
				return(truth);
			}

			if (!truth.booleanValue())
			{
				if (myRuleSet.isInferenceTraceMedium())
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "checkRuleAntecedents", "Tr_Rs_AntecedentFalse", new Object[] { rule.getIdLabelString() });
				rule.setBooleanTruth(truth);
				return(truth);
			}
		}   // end of loop on antecedent clauses

		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "checkRuleAntecedents", "Tr_Rs_AntecedentTrue", new Object[] { rule.getIdLabelString() });

		// Rule is TRUE
		rule.setBooleanTruth(truth);
		return truth;
	}

	/**
	 * Rule labels are joined with the line separator so each appears on its own trace line.
	 */
	protected void logConflictSet(Vector aConflictSet)
	{
		AbleRule rule = null;
		StringBuffer rtnStringBuffer = new StringBuffer("");
		for (int i=0; i < aConflictSet.size(); i++)
		{
			rule = (AbleRule)aConflictSet.elementAt(i);
			if (i == 0)
				rtnStringBuffer.append(rule.getIdLabelString());
			else
				rtnStringBuffer.append(Able.LS + rule.getIdLabelString());
		}			
		myTracer.message(Able.TRC_MEDIUM_INFER, this, "logConflictSet", "Tr_Rs_ConflictSetContents", new Object[] { Integer.toString(aConflictSet.size()), rtnStringBuffer.toString() });
	}
	
	/** Set AbleForwardChainInferenceEngine specific parameters in the ControlParameter list. 
 	 *   @param key identifier for the control parameter in hashtable.
 	 *   @param value new control parameter value.
 	 *   @throws AbleDataException thrown for unsupported control parameter. 
 	 */
	public void setControlParameter(String key, Object value) throws AbleDataException
	{
		if (key.equals("ControlStrategy"))
			myControlStrategy = ((Integer)value).intValue();
		else
		if (key.equals("NumberOfRulesToFire"))
			myNumberOfRulesToFire = ((Integer)value).intValue();
		else
			throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] {myRuleBlock.getEngineType(), key}));
	}

	/** Get AbleForwardChainInferenceEngine specific parameters from the ControlParameter list. 
 	 *   @param key identifier for the control parameter in hashtable.
 	 *   @return value for specified key. 
 	 *   @throws AbleDataException thrown for unsupported control parameter. 
 	 */
	public Object getControlParameter(String key) throws AbleDataException
	{
		if (key.equals("ControlStrategy"))
			return new Integer(myControlStrategy);
		else
		if (key.equals("NumberOfRulesToFire"))
			return new Integer(myNumberOfRulesToFire);
		else
			throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] {myRuleBlock.getEngineType(), key}));
	}

	private static String Copyright()
	{
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}
}
