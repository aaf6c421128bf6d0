/*
 * Validates and runs rule blocks for correlation inferencing, in which rules react to an event
 * object held by the engine. isRuleBlockValid rejects any block that holds one of five other rule
 * kinds, and it records a reason on the rule set for each offending rule. A caller must pass the
 * event through setControlParameter under the name "Event" before calling infer, which otherwise
 * throws. infer applies time-period preconditions and assertions to the block, then makes it the
 * current block of the rule set's inference context. evaluateActions runs a correlation rule's
 * consequent clauses in order.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

public class AbleCorrelationEngine extends AbleInferenceEngine {


/**
 * The event being correlated; it stays null until setControlParameter stores one, and infer
 * refuses to go on while it is null.
 */
protected AbleCorrelationEvent myEvent ;


	public AbleCorrelationEngine(AbleRuleSet ruleSet, AbleLogger log, AbleRuleBlock initialRuleBlock) {

		super(ruleSet, log, initialRuleBlock);
	
	}
	
	
	
	/**
	 * Every offending rule is reported instead of stopping at the first, so one call lists all
	 * problems, and the result is true only when all five rule lists are empty. For example, a
	 * block with two iteration rules and one pattern match rule adds three reasons and returns
	 * false.
	 */
	public boolean isRuleBlockValid(AbleRuleBlock ruleBlock) {

		boolean isExObj = true;

		String rbName = null;
		Iterator rbIter = null;
		Vector vRules = null;
        String reason = null;
        
       
        rbName = ruleBlock.getName();
        
        
        // Validation
        // Check that there aren't any Iteration Rules.
        vRules = ruleBlock.getIterationRules();
        rbIter = vRules.iterator();
		while ( rbIter.hasNext() ) {
			AbleRule rule = (AbleRule)rbIter.next();
			reason = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object[] {clsNm, rbName, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			isExObj = false;
		}
  
		// Check that there aren't any Predicate  Rules.
		vRules = ruleBlock.getPredicateRules();
		rbIter = vRules.iterator();
		while ( rbIter.hasNext() ) {
			AbleRule rule = (AbleRule)rbIter.next();
			reason = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object[] {clsNm, rbName, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			isExObj = false;
		}
  
		// Check that there aren't any Conditional Rules.
		vRules = ruleBlock.getConditionalRules();
		rbIter = vRules.iterator();
		while ( rbIter.hasNext() ) {
			AbleRule rule = (AbleRule)rbIter.next();
			reason = Able.NlsMsg("Ex_IeNoConditionalRulesAllowed", new Object[] {clsNm, rbName, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			isExObj = false;
		}
  
		// Check that there aren't any If Then Else Rules.
		vRules = ruleBlock.getIfThenElseRules();
		rbIter = vRules.iterator();
		while ( rbIter.hasNext() ) {
			AbleRule rule = (AbleRule)rbIter.next();
			reason = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed", new Object[] {clsNm, rbName, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			isExObj = false;
		}
  
		// Check that there aren't any Pattern Match Rules.
		vRules = ruleBlock.getPatternMatchRules();
		rbIter = vRules.iterator();
		while ( rbIter.hasNext() ) {
			AbleRule rule = (AbleRule)rbIter.next();
			reason = Able.NlsMsg("Ex_IeNoPatternMatchRulesAllowed", new Object[] {clsNm, rbName, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			isExObj = false;
		}
  
     
        
        
        
		return isExObj;


	}


	public void infer(AbleRuleBlock rb ) throws AbleDataException {
		 	    
 		// A rule whose time period preconditions miss the current time is disabled for this event.
 		if (rb != null)  rb.checkTimePeriodPreConditions( Calendar.getInstance() );
 		// A null rb skips preconditions, assertions and block setup alike, leaving only the event
 		// check.
 		if (rb != null)  processAssertions( rb );

 		// This check follows the preconditions and assertions, so they have already been applied
 		// to the block when the call fails for lack of an event.
 		if ( myEvent == null ) { // an event must be set before inferencing
             String exReason =  Able.NlsMsg("Ex_IeNoBackChainGoalVariable", new Object[] {clsNm});
             Able.MessageLog.text(Able.MSG_ERROR, exReason);
             myTracer.text(Able.TRC_LOW_INFER, this, "infer", exReason);

             throw new AbleDataException(exReason);
 		}

 		if (rb != null) {
 			if (myRuleSet.isInferenceTraceMedium()) myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferStarts", 
 					new Object[]{rb.getName(), rb.myEngineType});
            //start a rule block:
            myRuleSet.myInferenceContext.setRuleBlock( rb );
 			// Debug level 3 pauses at an engine breakpoint only after the block is installed in
 			// the inference context.
 			if (myDebugLevel == 3 ) fireEngineBreakpoint();

 			if (myRuleSet.isInferenceTraceMedium())	myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferEnds", 
 					new Object[]{rb.getName(), rb.myEngineType});
 		}

 	}

 	
 	
 	/**
 	 * Only the name "Event" is accepted, matched without regard to case. The object is cast to
 	 * AbleCorrelationEvent, so an object of another type fails with a ClassCastException. Any
 	 * other name raises an AbleDataException that names the engine type.
 	 */
 	public void	setControlParameter(String argString, Object anObjReference) throws AbleDataException {

 		if ( argString.equalsIgnoreCase("Event" ) ) {
 			myEvent = (AbleCorrelationEvent) anObjReference;
 		} else {
 			throw new AbleDataException(Able.NlsMsg("Ex_RsSetControlParameter", new Object[] {argString, anObjReference, anObjReference.getClass().getName(), myRuleBlock.getEngineType()}));
 		}

 	}

 	
 	
 	/**
 	 * Mirrors setControlParameter: "Event" in any case returns the stored event, which may be
 	 * null, and every other name throws.
 	 */
 	public Object getControlParameter(String argString) throws AbleDataException {
 		Object retVal = null;

 		if ( argString.equalsIgnoreCase("Event" ) ) {
 			retVal = myEvent;
 		} else {
 			throw new AbleDataException(Able.NlsMsg("Ex_RsGetControlParameter", new Object[] {argString,myRuleBlock.getEngineType()}));
 		}
 		return retVal;
 	}

 	
 	
 	/**
 	 * Evaluates the rule's consequent clauses in list order and skips null entries; nothing is
 	 * caught, so an AbleDataException from one clause stops the later clauses from running.
 	 */
 	public void evaluateActions ( 
 		  AbleCorrelationRule rule
 		) throws AbleDataException {

 		    AbleConsequentClause oneAction;
 		    Vector oneActionVec = rule.getActions();

			for(int j = 0; j < oneActionVec.size(); j++) {
				oneAction = (AbleConsequentClause)oneActionVec.get(j);

				if (null != oneAction) {
 	        		evalConsequentClause ( oneAction );
				}
			}

 	}

	
}
