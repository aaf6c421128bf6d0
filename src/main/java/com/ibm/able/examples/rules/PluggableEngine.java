package com.ibm.able.examples.rules;

import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.rules.AbleClauseReferences;
import com.ibm.able.rules.AbleInferenceEngine;
import com.ibm.able.rules.AbleRuleBlock;
import com.ibm.able.rules.AbleRuleSet;

/**
 * A minimal inference engine: it runs the given rule block once with no chaining and no
 * re-evaluation of clauses.
 */
public class PluggableEngine extends AbleInferenceEngine
{
	static final long serialVersionUID = 2000083100000000001L;

	public PluggableEngine(AbleRuleSet ruleSet, AbleLogger logger, AbleRuleBlock aRuleBlock) {
		super(ruleSet, logger, aRuleBlock);

		System.out.println("CustomEngine instance created!");
	}
	
    public boolean isRuleBlockValid(AbleRuleBlock block)
    {
    	// Accepts any rule block, so the rule set can assign this engine to any block.
    	return true;
    } 


    public void infer(AbleRuleBlock block) throws AbleDataException {   
    	
    	AbleRuleBlock startingRuleBlock = block;
    	// Working memory is fetched again on each inference, so it tracks the rule set's current
    	// working memory.
    	myWorkingMemory = myRuleSet.getWorkingMemory();

    	// A null block is a no-op rather than an error.
    	if (startingRuleBlock != null) // may not have specified a ruleBlock
		{
    		processRuleBlock(startingRuleBlock);
    	    		
    	}
    }
    //------------------------------------------------------------
    // reevaluateClausesWithChangedVariable - not used by this engine.
    //------------------------------------------------------------
    public void reevaluateClausesWithChangedVariable(AbleClauseReferences cr) throws AbleDataException 
    {
    }
    
    
    //------------------------------------------------------------
    // setControlParameter - there are no control parameters but this method
    // is required to exist.
    //------------------------------------------------------------
    public void setControlParameter(String name, Object value) throws AbleDataException
    {
    }
    
    //------------------------------------------------------------
    // getControlParameter - there are no control parameters but this method
    // is required to exist
    //------------------------------------------------------------
    public Object getControlParameter(String name) throws AbleDataException
    {
    	return null;
    }


    // Copyright method
	private static String Copyright() {
	  	  return "(C) Copyright IBM Corporation 1999, 2005.";
	  	}
}
