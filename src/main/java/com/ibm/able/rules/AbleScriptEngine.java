package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;

/**
 * <p>This engine processes inference rules 
 * by processing serially through the rules.</p>
 * 
 * <p><b>Note:</b>AbleScriptEngine does not accept conditional or predicate rules.</p>
 */
public class AbleScriptEngine extends AbleInferenceEngine {
	
	static final long serialVersionUID = 2000083100000000001L;

	@SuppressWarnings("unused")
    private static String Copyright() {return "(C) Copyright Sample Works 1999, 2005.";}

	static String clsNm = "AbleScriptEngine";
	
	
	/**
	 * Creates a new AbleScriptEngine instance.
	 * 
	 * @param ableRuleSet AbleRuleSet this AbleScriptEngine will process rules for
	 * @param aMessageLogListener AbleLogger that will receive messages
	 *                  from AbleScriptEngine
	 * @param aRuleBlock rule block with rules to process
	 */
	public AbleScriptEngine(AbleRuleSet ableRuleSet, AbleLogger aMessageLogListener,
            AbleRuleBlock aRuleBlock) {
		super(ableRuleSet, aMessageLogListener, aRuleBlock);
	}
	
	/**
	 * Checks that the <parameter>aRuleBlock</parameter> can be executed by this engine.
	 * <parameter>aRuleBlock</parameter> is invalid if it has no rules or if it
	 * contains conditional or predicate rules. Reasons for validity check failures
	 * are added to the rule set.
	 * 
	 * @param aRuleBlock AbleRuleBlock with rules to check
	 */
	public boolean isRuleBlockValid(AbleRuleBlock aRuleBlock) {
		boolean valid = true;
		String ruleBlockName = aRuleBlock.getName();
		String message;
		
		// An empty block fails at once and skips the rule-type checks, so it gives exactly one
		// reason.
		if ( aRuleBlock.getRules().isEmpty() ) {
			message = Able.NlsMsg("Ex_RsNotExRules");	
			
		    message = "Rule block <" + ruleBlockName + ">:" + message;
			Able.MessageLog.text(Able.MSG_ERROR, message);	
			myRuleSet.addIsExReason(message);
			return false;
		}

		// report every rule whose type is not allowed in this engine
		Object [] tempRules;
	    
		tempRules = aRuleBlock.getConditionalRules().toArray(); // get the conditional rules
		for ( int i = 0; i < tempRules.length; ++i ) {
			message = Able.NlsMsg("Ex_IeNoConditionalRulesAllowed",
						   new Object[] { clsNm, ruleBlockName,
						                  ((AbleRule)tempRules[i]).getLabel() });
			Able.MessageLog.text(Able.MSG_ERROR, message);
			myRuleSet.addIsExReason(message);
			valid = false;
		}
		tempRules = aRuleBlock.getPredicateRules().toArray(); // get the predicate rules
		for ( int i = 0; i < tempRules.length; ++i ) {
			message = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object[] { clsNm, ruleBlockName, ((AbleRule)tempRules[i]).getLabel() });
			Able.MessageLog.text(Able.MSG_ERROR, message);
			myRuleSet.addIsExReason(message);
			valid = false;
		}
	    
		return valid;	

	}  
	
	public void infer(AbleRuleBlock rb) throws AbleDataException {
		AbleRuleBlock ruleBlock = rb;
		// Working memory is refreshed from the rule set on every call, so it follows any
		// replacement made between inferences.
		myWorkingMemory = myRuleSet.getWorkingMemory();
		// A null block is ignored silently, but working memory has still been updated.
		if(ruleBlock != null)
			processRuleBlock(ruleBlock);
	}
	
	/**
	 * Input parameter <parameter>name</parameter> for a control or data parameter
	 * to which the required value (<parameter>value</parameter> is set. This method is 
	 * not supported by the <code>AbleScriptEngine</code> class. If this method
	 * is called, an exception is thrown.
	 * 
	 * @param name the name of the control or data parameter
	 * @param value the Object value assigned to the parameter.
	 * @throws AbleDataException always
	 */	
	public void setControlParameter(String name, Object value)
			throws AbleDataException
	{
		// Every call throws. This engine accepts no control parameters, whatever the name or
		// value.
		throw new AbleDataException(
				Able.NlsMsg("Ex_RsUnsupportedControlParameter",
						new Object[] { myRuleBlock.getEngineType(), name}));
	}
	
	/**
	 * Returns the value of the input parameter <parameter>name</parameter> for
	 * a control or data parameter. This method is not supported by the <code>AbleScriptEngine</code>
	 * class. If this method is called, an exception is thrown.
	 * 
	 * @param name the name of the control or data parameter
	 * @return never returns normally
	 * @throws AbleDataException always
	 */
	public Object getControlParameter(String name) throws AbleDataException
	{
		// Also throws on every call, so there is no parameter to read.
		throw new AbleDataException(
				Able.NlsMsg("Ex_RsUnsupportedControlParameter",
						new Object[] { myRuleBlock.getEngineType(), name}));
	}
}
