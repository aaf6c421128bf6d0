package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Forward-chaining engine for PatternMatchLite rule blocks. It rebuilds the conflict set from
 * working memory after every firing and keeps firing until no rule has a binding it has not yet
 * fired with.
 */
public class AblePatternMatchLiteEngine extends AbleInferenceEngine implements Serializable {
	static final long	serialVersionUID	= 2000083100000000001L;

	static String clsNm = "AblePatternMatchLiteEngine";

	/**
	 * Maps each rule to the set of binding vectors it has already fired with. This is what stops
	 * the loop in forwardChain from refiring the same rule on the same facts. It is cleared at the
	 * start of every infer call.
	 */
	protected Hashtable firedRuleBindingPairs = new Hashtable();
	
	/**
	 * AblePatternMatchLiteEngine constructor.
	 * 
	 * @param rs
	 *            com.ibm.able.rules.AbleRuleSet
	 * @param tracer
	 *            com.ibm.able.AbleLogger
	 * @param ruleBlock
	 *            com.ibm.able.rules.AbleRuleBlock
	 */

	public AblePatternMatchLiteEngine(AbleRuleSet rs, AbleLogger tracer, AbleRuleBlock ruleBlock) {
		super(rs, tracer, ruleBlock);
	}	
	
	/**
	 * <p>Checks whether the PatternMatchLite rule block specified by <tt>rb</tt> is valid
	 * for the inference engine type of this inference engine. 
	 *  
     * <p>This method assumes that the rules in the rule block have all been compiled 
     * successfully. Therefore by checking the types of the rules contained in the rule
     * block, this method is able to check the validity of the rule block. 
	 * 
	 * <p>
	 * For the PatternMatchLite rule block to be valid it must not contain any iteration rules, 
	 * predicate rules, conditional rules, or if-then-else rules. 
	 * <br>Return value is true if rulesBlockType is OK,
	 * false otherwise.
	 * 
	 * <p>
	 * If false, messages are written to the message log and added to the rule set's
	 * IsEx reasons.
	 * 
	 * @param rb the AbleRuleBlock to check
     *
     * @return true if rule block rb can be executed by this inference engine.
     *         
	 */
	
	    public boolean isRuleBlockValid(AbleRuleBlock rb)
	     {
	         // Every offending rule is reported, not just the first, so the scan never stops
	         // early. Any one hit makes the result false.
	         boolean result = true;

	         /*  ---------------------------
	             Declarations & Definitions
	             --------------------------- */
	          Vector rules = null;
	          AbleRule currentRule = null;
	          AbleRuleBlock ruleBlock = null;
	          String ruleBlockName = null;

	         ruleBlock = rb;
	         ruleBlockName = ruleBlock.getName();

	         /*  ---------------------------------------------------------------------------------- 
	             Check for iteration rules on the rule block.  If this rule block has any,
	             it cannot be processed by this inference engine.  Log a message and add it
	             to the rule set's IsEx reasons to let the user know about it.   
	             ---------------------------------------------------------------------------------- */
	         rules = ruleBlock.getIterationRules();
	    	 Iterator iter = rules.iterator();
	         while (iter.hasNext()) 
	         {
	             currentRule = (AbleRule) iter.next();

	             String msg = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object[]{clsNm, ruleBlockName, currentRule.getLabel()});
	             Able.MessageLog.text(Able.MSG_ERROR, msg);
	             myRuleSet.addIsExReason(msg); 
	             
	             result = false;
	         }

	         /*  ---------------------------------------------------------------------------------- 
	             Check for predicate rules on the rule block.  If this rule block has any,
	             it cannot be processed by this inference engine.  Log a message and add it
	             to the rule set's IsEx reasons to let the user know about it.   
	             ---------------------------------------------------------------------------------- */
	         rules = ruleBlock.getPredicateRules();
	    	 iter = rules.iterator();
	         while (iter.hasNext()) 
	         {
	             currentRule = (AbleRule) iter.next();

	             String msg = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object[]{clsNm, ruleBlockName, currentRule.getLabel()});
	             Able.MessageLog.text(Able.MSG_ERROR, msg);
	             myRuleSet.addIsExReason(msg); 
	             
	             result = false;
	         }

	         /*  ---------------------------------------------------------------------------------- 
	             Check for conditional rules on the rule block.  If this rule block has any,
	             it cannot be processed by this inference engine.  Log a message and add it
	             to the rule set's IsEx reasons to let the user know about it.   
	             ---------------------------------------------------------------------------------- */
	         rules = ruleBlock.getConditionalRules();
	    	 iter = rules.iterator();
	         while (iter.hasNext()) 
	         {
	             currentRule = (AbleRule) iter.next();

	             String msg = Able.NlsMsg("Ex_IeNoConditionalRulesAllowed", new Object[]{clsNm, ruleBlockName, currentRule.getLabel()});
	             Able.MessageLog.text(Able.MSG_ERROR, msg);
	             myRuleSet.addIsExReason(msg); 
	             
	             result = false;
	         }

	         /*  ---------------------------------------------------------------------------------- 
	             Check for if-then-else rules on the rule block.  If this rule block has any,
	             it cannot be processed by this inference engine.  Log a message and add it
	             to the rule set's IsEx reasons to let the user know about it.   
	             ---------------------------------------------------------------------------------- */
	         rules = ruleBlock.getIfThenElseRules();
	    	 iter = rules.iterator();
	         while (iter.hasNext()) 
	         {
	             currentRule = (AbleRule) iter.next();

	             String msg = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed", new Object[]{clsNm, ruleBlockName, currentRule.getLabel()});
	             Able.MessageLog.text(Able.MSG_ERROR, msg);
	             myRuleSet.addIsExReason(msg); 
	             
	             result = false;
	         }

	         return result;
	     }

	/**
	 * This causes AbleRuleSet to execute infer using the indicated PatternMatchLite
	 * AbleRuleBlock.
	 * <p>
	 * Items being processed:
	 * <li>Assertions
	 * <li>Rule Blocks
	 * <li>Pattern Match Rules
	 * 
	 */
	public void infer(AbleRuleBlock rb) throws AbleDataException {

		myRulesFiredCount = 0;
		// Clearing here means the same binding can fire again in a later infer call, but only once
		// within this call.
		firedRuleBindingPairs.clear();

		/*
		 * ----------------------------- Process any assertions found on the rule block being executed.
		 * -----------------------------
		 */
		if (rb != null) {
			processAssertions(rb);
		}

		/*
		 * ------------------------------------- If there is a current rule block, execute it.
		 * -------------------------------------
		 */
		if (rb != null) {
			// Assertions are processed before chaining, so facts they add are visible to the first
			// match.
			forwardChain(rb);
		}
	}

	/**
	 * The private forward chaining method.
	 */
	private void forwardChain(AbleRuleBlock rb) throws AbleDataException {

		// This initial vector is replaced by the first match result and is never used itself.
		Vector	conflictSet = new Vector();

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "forwardChain()", "Tr_Rs_RuleBlockInferStarts",
					new Object[] { rb.getName(), rb.myEngineType });
		}

		/*
		 * ------------------------------------------------------------------------ If the current debug mode is set
		 * to 3, fire the engine breakpoint.
		 * ------------------------------------------------------------------------
		 */
		if (myDebugLevel == 3) {
			fireEngineBreakpoint();
		}

		/*
		 * Compile the initial conflict set, and select the first rule that will fire.
		 */
		conflictSet = match(rb);

		/*
		 * ----------------------------- Repeat the rule firing loop while ------------------------------- the conflict
		 * set has rules. -----------------------------
		 */
		while (conflictSet.size() > 0) {
			/*
			 * Select the rule and fire it.
			 */
			AblePatternMatchRule ruleToFire = selectRule(conflictSet);
			// The consequent may change working memory, which is why match is rerun after every
			// firing instead of reusing the old conflict set.
			processConsequent(ruleToFire);
			myRulesFiredCount++;

			/*
			 * Recompile the conflict set after the rule has fired.
			 */
			conflictSet = match(rb);
			
			if (myRuleSet.isInferenceTraceHigh()) {
				logWorkingMemory();
			}
		}

		/*
		 * ----------------------------------- If inference trace is set to medium or high, log the end of the rule block
		 */
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "forwardChain()", "Tr_Rs_RuleBlockInferEnds", new Object[] {
					rb.getName(), rb.myEngineType });
		}
	}

	/**
	 * Compile the conflict set for the selection rule block.
	 *  
	 * @param rb selection rule block
	 * @return conflictSet
	 * @exception AbleDataException
	 */
	private Vector match(AbleRuleBlock rb) throws AbleDataException {

		Enumeration enumer = null;
		Vector conflictSet = new Vector();
		AblePatternMatchRule rule = null;

		/*
		 * ------------------------------------------------- Create a vector enumeration for the pattern rule vector,
		 * then using the enumeration, get the pattern rule ------------------------------------------------
		 */
		enumer = rb.getEnabledPatternMatchRules().elements();

		/*
		 * Initialize the InferenceContext to work with the rule block we are evaluating.
		 */
		myRuleSet.myInferenceContext.setRuleBlock(rb);

		while (enumer.hasMoreElements()) {
			rule = (AblePatternMatchRule) enumer.nextElement();

			// Bindings are recomputed from current working memory for every enabled rule on every
			// pass.
			setPatternMatchRuleBindings(rule);
			if (rule.isTriggered()) {
				// The conflict set holds rules, not bindings. A rule enters at most once per
				// match, however many unfired bindings it has.
				addRuleToConflictSet(conflictSet, rule);
			}
		}

		/*
		 * ------------------------------------------------- Log the conflict set when the trace level is medium
		 * or higher ------------------------------------------------
		 */
		if (myRuleSet.isInferenceTraceMedium()) {
			logConflictSet(conflictSet);
		}

		return conflictSet;
	}

	/**
	 * Select a rule from the conflict set.
	 * 
	 * @param conflictSet java.util.Vector
	 * @return rule ablePatternRule
	 */
	private AblePatternMatchRule selectRule(Vector conflictSet) {
		/*
		 * ----------------------------------------------------------- Log which rule was selected with
		 * message level medium -----------------------------------------------------------
		 */
		AblePatternMatchRule rule = (AblePatternMatchRule) conflictSet.elementAt(0);

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "selectRule", "Tr_Rs_SelectRuleToFire",
					new Object[] { rule.getIdLabelString() });
		}

		return rule;
	}

	/**
	 * The test pattern set method. This method takes the pattern match clause of the rule, matches it against the
	 * WorkingMemory for the system and stores the resulting bindings on the rule.
	 * 
	 * @param rule java.com.ibm.able.rules.AblePatternMatchRule
	 * @exception AbleDataException
	 */
	protected void setPatternMatchRuleBindings(AblePatternMatchRule rule) throws AbleDataException {
		
		AblePatternMatchClause mc = rule.getPatternMatchClause();

		myRuleSet.myInferenceContext.setRule(rule);
		// The matched bindings are stored on the rule. addRuleToConflictSet later prunes this
		// collection in place, and processConsequent reads it through getRuleBindings.
		rule.setBindings(mc.match(myRuleSet.getWorkingMemory()));
	}

	/**
	 * Log all of the items in the working memory tagged for tracing.
	 */
	protected void logWorkingMemory() {

		String className;
		AbleWorkingMemory workingMemory = myRuleSet.getWorkingMemory();
		HashSet hs = null;
		Iterator enumer = null;
		Enumeration classEnums = workingMemory.getClasses();
		Object objectInWorkingMemory = null;

		myTracer.message(Able.TRC_HIGH_INFER, this, "logWorkingMemory", "Tr_Rs_WmLogTitle", new Object[] { myRuleBlock.myName });

		while (classEnums.hasMoreElements()) {
			className = (String) classEnums.nextElement();
			// This cast assumes findAllInstances returns a HashSet.
			hs = (HashSet) workingMemory.findAllInstances(className);

			myTracer.message(Able.TRC_HIGH_INFER, this, "logWorkingMemory", "Tr_Rs_WmLogClass", new Object[] { className,
					Integer.toString(hs.size()) });

			enumer = hs.iterator();
			while (enumer.hasNext()) {
				objectInWorkingMemory = enumer.next();
				myTracer.message(Able.TRC_HIGH_INFER, this, "logWorkingMemory", "Tr_Rs_WmLogItem", new Object[] { objectInWorkingMemory.toString() });
			}
		}
	}

	/**
	 * Log all of the rules triggered (on the conflict set).
	 * 
	 * @param conflictSet
	 *            java.util.Vector
	 */
	protected void logConflictSet(Vector conflictSet) {

		AblePatternMatchRule rule = null;
		StringBuffer conflictList = new StringBuffer();

		for (int i = 0; i < conflictSet.size(); i++) {
			rule = (AblePatternMatchRule) (conflictSet.elementAt(i));

			// Produces a comma-separated list, for example "r1, r2, r3", with no leading
			// separator.
			if (i == 0) {
				conflictList.append(rule.getIdLabelString());
			} else {
				conflictList.append(", " + rule.getIdLabelString());
			}
		}

		myTracer.message(Able.TRC_MEDIUM_INFER, this, "logConflictSet", "Tr_Rs_WmLogConflictSet", new Object[] {
				myRuleBlock.myName, Integer.toString(conflictSet.size()), conflictList.toString() });
	}

	/**
	 * Process the vector of do clauses of the rule.
	 * 
	 * @param rule
	 *            com.ibm.able.rules.AblePatternMatchRule
	 * @exception com.ibm.able.rules.AbleDataException
	 */
	private void processConsequent(AblePatternMatchRule rule) throws AbleDataException {
		AbleConsequentClause clause = null;
		Vector actions = null;
		Vector ruleBindings = null;
		Vector selectorVars = null;

		AbleRuleBreakpoint ruleBp = null;

		// The context's current rule is set before breakpoints and actions run, so they see the
		// rule being fired.
		myRuleSet.myInferenceContext.setRule(rule);

		/*
		 * ------------------------------------------------------------ If the current debug mode is set to 4 (step
		 * through execution), then fire the engine breakpoint.
		 * ------------------------------------------------------------
		 */
		if (myDebugLevel == 4) {
			fireEngineBreakpoint();
		}

		/*
		 * ------------------------------------------------- If the rule's breakpoint is enabled, then fire a rule
		 * breakpoint prior to processing this rule's do clause actions. -------------------------------------------------
		 */
		if (myDebugLevel == 1) // break on rule start (stop before firing rule).
		{
			ruleBp = rule.getBreakpoint();

			if (ruleBp != null && ruleBp.isEnabled()) {
				fireEngineBreakpoint();
			}
		}

		actions = rule.getDoActions();
		ruleBindings = rule.getRuleBindings();
		selectorVars = rule.getSelectorVariables();

		/*
		 * ------------------------------------------------------------------------ Record this rule firing with the
		 * set of bindings. ------------------------------------------------------------------------
		 */
		recordRuleFiring(rule, ruleBindings);

		/*
		 * ------------------------------------------------------------------------ Bind each of the fact instances to
		 * their corresponding variables. ------------------------------------------------------------------------
		 */
		for (int i = 0; i < selectorVars.size(); i++) {
			((AbleVariable) selectorVars.elementAt(i)).setGenericValue(ruleBindings.elementAt(i));
		}

		/*
		 * -------------------------------------------------------- If the current tracing level is high then log a
		 * message -------------------------------------------------------- about processing this rule.
		 */
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this, "processConsequent()", "Tr_Rs_ProcessRule",
					new Object[] { rule.traceString(Able.TraceStringFlavorMedium) });
		}

		/*
		 * ---------------------------------- Loop for all do clauses, ---------------------------------- and execute
		 * them.
		 */
		for (int j = 0; j < actions.size(); j++) {
			clause = (AbleConsequentClause) actions.elementAt(j);

			evalConsequentClause(clause);

		}

		/*
		 * ---------------------------------- Log a message that the rule has fired.
		 */
		if (myRuleSet.isInferenceTraceMedium()) {

		    myTracer.message(Able.TRC_MEDIUM_INFER, this, "processConsequent()",
		            "Tr_Rs_FireRuleShowCountBinding", new Object[] { Integer.toString(myRulesFiredCount), rule.getIdLabelString(), ruleBindings });
		}

		/*
		 * ------------------------------------------------------------------------ Set the rule's fired flag.
		 * ------------------------------------------------------------------------
		 */
		rule.setFired(true);
	}

	/**
	 * Prunes bindings the rule has already fired with, then inserts the rule into the ordered
	 * conflict set if any bindings remain. Ordering is by priority, higher first. On equal
	 * priority, more selectors come first. On full ties, the rule goes after existing entries, so
	 * insertion order is kept. For example, with existing priorities [5, 3] and a new rule at 3,
	 * the result is [5, 3, new].
	 */
	protected void addRuleToConflictSet(Vector conflictSet, AblePatternMatchRule rule) throws AbleDataException {
		
		double	priority = rule.getPriority();
		long	numSel = rule.numberOfSelectors();
		boolean	inConflictSet = false;
		Vector	match = null;
		Collection	bindings = rule.getBindings();
		Iterator iter = bindings.iterator();
		
		// Drop bindings this rule has already fired with.
	    while (iter.hasNext())
	    {
			match = (Vector)iter.next();
			
	        if(isDuplicateFiring(rule, match))
	        {
	        	// iter.remove changes the rule's own binding collection, so later readers see only
	        	// the unfired bindings.
	        	iter.remove();
	        }
	    }
		

		// A rule whose only matches have all fired is left out, which is what lets forwardChain
		// stop.
		if(bindings.size() == 0)
			return;
		
		// Order by descending priority, then by descending number of selectors.
		for(int i = 0; i < conflictSet.size(); i++)
		{
			AblePatternMatchRule inSetRule = (AblePatternMatchRule)conflictSet.elementAt(i);
			
			if((priority > inSetRule.getPriority()))
			{
				conflictSet.insertElementAt(rule, i);
				inConflictSet = true;
				break;
			}
			else if(priority == inSetRule.getPriority() &&
					numSel > inSetRule.numberOfSelectors())
			{
				conflictSet.insertElementAt(rule, i);
				inConflictSet = true;
				break;
			}
				
		}
		
		if(!inConflictSet)
		{
			conflictSet.addElement(rule);
		}
	}


	
	/**
	 * Set the control parameter value for key.
	 * 
	 * @param key
	 * @param value
	 * @exception AbleDataException
	 */
	public void setControlParameter(String key, Object value) throws AbleDataException {

		// This engine accepts no control parameters. Every key is rejected with an exception.
		String pattern = myRuleBlock.getEngineType();
		throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] { pattern, key }));
	}

	/**
	 * Get the control parameter value for key.
	 * 
	 * @param key
	 * @return Object value
	 * @exception AbleDataException
	 */
	public Object getControlParameter(String key) throws AbleDataException {

		String pattern = myRuleBlock.getEngineType();
		throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] { pattern, key }));
	}

	/**
	 * Record that the rule has fired with the given set of bindings.
	 */
	protected void recordRuleFiring(AbleRule rule, Vector bindings) {
		HashSet firedBindings = (HashSet) firedRuleBindingPairs.get(rule);
		if (firedBindings == null) {
			firedBindings = new HashSet();
			firedRuleBindingPairs.put(rule, firedBindings);
		}
		// HashSet lookup relies on Vector equality, which compares elements in order. The same
		// facts in a different order count as a different firing.
		firedBindings.add(bindings);
	}

	/**
	 * Check whether the rule has already fired with the given set of bindings.
	 */
	protected boolean isDuplicateFiring(AbleRule rule, Vector bindings) {
		HashSet firedBindings = (HashSet) firedRuleBindingPairs.get(rule);
		if (firedBindings != null && firedBindings.contains(bindings)) {
			return true;
		}
		return false;
	}

	private static String Copyright() {
		return "(C) Copyright Sample Vendor 1999, 2005.";
	}
}
