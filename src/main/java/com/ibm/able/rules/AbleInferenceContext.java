/*
 * Records where the rule engine currently is (rule set, rule block, rule, clause or predicate, and
 * the last error message) so that messages and traces can report a position. The setters form a
 * hierarchy: setting a level clears the levels below it, and setClause and setPredicate each clear
 * the other, so a newly set rule does not keep a stale clause. toString formats whichever parts
 * are set into a localized report, and getStackFrame gives a one-line frame. getLocation and
 * getLine read positions from the clause or rule.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AblePredicate;

import java.io.Serializable;

/***************************************************************************************************
 * AbleInferenceContext ...
 *      A wrapper class which holds the current state of the inference engine.
 *
 **************************************************************************************************/
public class AbleInferenceContext implements Serializable
{
    // Needed by Java Serializable interface...
	static final long serialVersionUID = -4354122492440329943L;
	/*--Fields--------------------------------------------------------------*/
    public AbleRuleSet ruleSet = null;
    /**
     * Fields are public and are also written directly elsewhere, which skips the clearing the
     * setters perform.
     */
    public AbleRuleBlock ruleBlock = null;
    public AbleRule rule = null;
    public AbleClause clause = null;
    public AblePredicate predicate = null;
    public String errorMsg = null;          // Last EX message...
    /**
     * getLocation derives its result from clause or rule each time instead of reading this field,
     * and reset and the setters leave this field unchanged.
     */
    public AbleLocation location = null;
	
	/*--Constructors------------------------------------------------------------------------------*/
	public AbleInferenceContext(AbleRuleSet pRuleset)
	{
	    ruleSet = pRuleset;
	}

	/*--Methods-----------------------------------------------------------------------------------*/
    public String toString()
    {
        // Each part is appended only when non-null; the rule part also carries its line number,
        // which is 0 when the rule has no location.
        StringBuffer outBuffer = new StringBuffer(Able.NlsMsg("Inf_RsContextTitle"));
        try 
        {
	        if (ruleSet != null) {
	            outBuffer.append(Able.NlsMsg("Inf_RsContextRuleSet", new Object[]{ruleSet.getName()}));}
	        if (ruleBlock != null) {
	            outBuffer.append(Able.NlsMsg("Inf_RsContextRuleBlock", new Object[]{ruleBlock.getName()}));}
	        if (rule != null) {
	            outBuffer.append("Line: " + getLine() + Able.LS);
	            outBuffer.append(Able.NlsMsg("Inf_RsContextRule", new Object[]{rule.getIdLabelString(), rule.traceString(Able.TraceStringFlavorMedium)}));}
	        if (clause != null) {
	            outBuffer.append(Able.NlsMsg("Inf_RsContextClause", new Object[]{clause.traceString(Able.TraceStringFlavorMedium)}));}
	        if (predicate != null) {
	            outBuffer.append(Able.NlsMsg("Inf_RsContextPredicate", new Object[]{predicate.traceString(Able.TraceStringFlavorMedium)}));}
	        if (errorMsg != null) {
	            outBuffer.append(Able.NlsMsg("Inf_RsContextErrorMsg", new Object[]{errorMsg}));}
        }
	    catch(Exception pEx)
	    {
            // An exception raised while formatting the parts is logged rather than propagated, and
            // the text built so far is still returned.
            Able.MessageLog.text(Able.MSG_ERROR, this, "toString()", pEx.getLocalizedMessage());
	    }
	    outBuffer.append(Able.LS);        
	    
	    return(outBuffer.toString());
    }
    
    public String getStackFrame()
    {
        StringBuffer outBuffer = new StringBuffer("");
        
        outBuffer.append("  at ").append(ruleSet.getName()).append(".").append(ruleBlock.getName()).append(".'").append(rule.getLabel()).append("':").append(getLine()).append(Able.LS);
        
        return(outBuffer.toString());
    }
	
    /***********************************************************************************************
     * reset() ...
     * Clear all misc. Rule Engine state in the inference context...
     **********************************************************************************************/
    public void reset()
    {
        // ruleSet is kept, so the context stays tied to its rule set across resets.
        ruleBlock = null;
        rule = null;
        clause = null;
        predicate = null;
        errorMsg = null;
    }

    /***********************************************************************************************
     * setRuleBlock() ...
     * Set the rule block and clear all misc. Rule Engine state in the inference context...
     **********************************************************************************************/
    public void setRuleBlock(AbleRuleBlock pRuleBlock)
    {
        ruleBlock = pRuleBlock;
        rule = null;
        clause = null;
        predicate = null;
        errorMsg = null;
    }

    public void setRule(AbleRule pRule)
    {
        rule = pRule;
        clause = null;
        predicate = null;
        errorMsg = null;
    }

    public void setClause(AbleClause pClause)
    {
        clause = pClause;
        predicate = null;
        errorMsg = null;
    }

    public void setPredicate(AblePredicate pPredicate)
    {
        predicate = pPredicate;
        // setClause and setPredicate each clear the other, so after either call only one of the
        // two is set.
        clause = null;
        errorMsg = null;
    }

    public AbleLocation getLocation() {
    	// A clause's location is preferred over its rule's; the result is null when neither is set
    	// or when the chosen one has no location.
    	if(clause != null) {
    		return clause.getLocation();
    	}
    	else if(rule != null) {
    		return rule.getLocation();
    	}
    	
    	return null;
    }
	
    public int getLine() {
    	// Returns 0 both when no rule is set and when the rule has no location.
    	if(rule != null) {
    		AbleLocation loc = rule.getLocation();
    		if(loc != null) {
    			return loc.getLine();
    		}
    	}
    	return 0;
    }
}	// end AbleInferenceContext
