package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleBooleanLiteral;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class for the rule inference engines.
 * It stores the RuleSet and contains the common rule and clause evaluation code.
 * Subclasses implement infer(), isRuleBlockValid() and the control parameter methods.
 */
public abstract class AbleInferenceEngine implements Serializable
    {
    
    /**
     * Fixed serial version so that serialized engines stay compatible while this class changes.
     */
    static final long serialVersionUID = 2000083100000000001L;
    static String clsNm = "AbleInferenceEngine"; //$NON-NLS-1$

    // key Facts
    /** the parent Rule Set used by this rule engine */
    protected AbleRuleSet myRuleSet = null;
    
    /** the Able tracer if any */
    protected AbleLogger myTracer = null;    
    /** the rule Block (if any) we are responsible for processing */
    protected AbleRuleBlock myRuleBlock;
   
    /** the debug level for this engine.
     * If 1, then stop at enabled rule breakpoints.
     * If 3 or more, then stop at the start of each rule block.
     * If 4 or more, then also stop at each rule.
     * If 5, then also stop at each consequent clause. */
    protected int myDebugLevel = 0;
    
    /** the Working Memory (if it exists)*/
    protected AbleWorkingMemory myWorkingMemory = null;
    
    /** cycle control: counts number of rules we have fired */
    protected int myRulesFiredCount = 0;
    
    //////////////////////
    // Constructor
    //
    
    /**
     * Instantiate a base inference engine
     *
     * @param theRuleSet		The rule set to evaluate.
     * @param ableTracer        The tracer used to trace rules 
     * @param ruleBlock         The rule block to be evaluated (may be null)
     */
    public AbleInferenceEngine(AbleRuleSet theRuleSet
            , AbleLogger ableTracer
            , AbleRuleBlock ruleBlock)
        {
        // set the key Rule Set Facts
        myRuleSet = theRuleSet;
        myTracer = ableTracer;
        myRuleBlock = ruleBlock;
        }
    
    /**
     * Convenience constructors leave the rule block null; reset() and the error paths that read
     * myRuleBlock need one to be set.
     */
    public AbleInferenceEngine(AbleRuleSet theRuleSet, AbleLogger ableTracer)
        {
        this(theRuleSet,ableTracer, null);
        }
    
    public AbleInferenceEngine(AbleLogger ableTracer)
        {
        this(null,ableTracer, null);
        }
    
    /**
     * Everything starts null; a rule set and a tracer must be supplied before processRuleBlock is
     * called.
     */
    public AbleInferenceEngine()
        {
        this(null, null, null);
        }
    
    //////////////////////
    // Rule set helpers
    //
    
    /**
     * Set the rule set this engine operates on
     *
     * @param theRuleSet  the rule set this engine is assigned to
     */
    public final void setRuleSet(AbleRuleSet theRuleSet)
        {
        myRuleSet = theRuleSet;
        }

    /**
     * Returns this engine's rule set
     * @return The rule set this engine works for.
     */
    public final AbleRuleSet getRuleSet()
        {
        return myRuleSet;
        }
    
    /** reset the rule set, if there is one */
    public void resetRuleSet() throws AbleException 
        {
        // A missing rule set is a no-op, not an error.
        if (myRuleSet != null)
            myRuleSet.reset();
        }
    
    ////////////
    // Control Parameters
    //
    
    /**
     * Set the Control Parameters for this Inference Engine.
     * Each name, value pair is passed to setControlParameter().
     * 
     * @param controlParameters Hashtable containing the control parameter name, value pairs.
     * @exception AbleDataException if a data exception occurs
     */
    public void setControlParameters(Hashtable controlParameters) throws AbleDataException
        {
        // Every key must be a String, or the cast throws ClassCastException. The entries are
        // applied in hashtable order, so a subclass must not depend on one parameter being set
        // before another. If a name is rejected, the entries already applied stay set.
        Enumeration namesEnum = controlParameters.keys();
        String name;
        while (namesEnum.hasMoreElements()) 
            {
            name = (String) namesEnum.nextElement();
            setControlParameter(name, controlParameters.get(name));
            }
        }
    
    /**
     * Set a control parameter. 
     * Each Inference Engine can provide its own control parameter options.
     * 
     * @param controlParameterName The control parameter name String.
     * @param value The value of the control parameter.
     * @exception AbleDataException if invalid name is given
     */
    public abstract void setControlParameter(String controlParameterName, Object value) throws AbleDataException;
    
    /**
     * Get a control parameter. Each Inference Engine can provide its own control parameter options.
     *
     * @param controlParameterName The control parameter name String.
     */
    public abstract Object getControlParameter(String controlParameterName) throws AbleDataException;
    
    ////////////
    // Run Time Validation
    //
    
    public abstract boolean isRuleBlockValid(AbleRuleBlock theRuleBlock) throws AbleDataException;

    /**
     * Check that any Conditional rules have some antecedent and consequent clauses <BR>
     * An invalid rule is logged and a reason is added to the rule set
     *
     * @param theRuleSet  the rule set
     * @param theRuleBlock  the rule block
     * @return true if good 
     */
    protected static boolean conditionalRulesValid(AbleRuleSet theRuleSet, AbleRuleBlock theRuleBlock)
        {
        String errmsg;
        boolean rVal = true;

        // Every rule in the block is checked, not only the first bad one, so all problems are
        // logged and added to the rule set as reasons. Entries that are not AbleConditionalRule
        // are skipped.
        Vector crs = theRuleBlock.getConditionalRules();
        for (Enumeration crsEnm = crs.elements(); crsEnm.hasMoreElements(); )
            {
            AbleRule theRule = (AbleRule) crsEnm.nextElement();
            if (theRule instanceof AbleConditionalRule)
                {
                AbleConditionalRule cRule = (AbleConditionalRule) theRule;
                // A single rule can add two reasons: one for having no antecedents and one for
                // having no then clauses.
                if (cRule.numberOfAntecedents() == 0)
                    {
                    errmsg = Able.NlsMsg("Ex_RsNotExAnt", new Object[]{cRule.getIdLabelString()});  //$NON-NLS-1$
                    Able.MessageLog.text(Able.MSG_ERROR, errmsg);
                    theRuleSet.addIsExReason(errmsg);
                    rVal = false;
                    }
                
                if (cRule.numberOfThenClauses() == 0)
                    {
                    errmsg = Able.NlsMsg("Ex_RsNotExCns",new Object[]{cRule.getIdLabelString()}); //$NON-NLS-1$
                    Able.MessageLog.text(Able.MSG_ERROR, errmsg);
                    theRuleSet.addIsExReason(errmsg);
                    rVal = false;
                    }
                }
            }
        return rVal;
        }

    /////////////////////////////
    // High Level Run Time Control
    //        
        
    /**
     * The inference engine initialization method
     */
    public void init()  throws AbleException
        {
        // NOOP : clients to implement as desired
        }
    
    /**
     * Reset method.
     * Walk the current rule block and reset rules for reuse.
     */
    public void reset() 
        {
        // This uses the engine's own rule block, not a parameter, so it requires a rule block to
        // have been given at construction; otherwise it throws NullPointerException. All rules are
        // reset, disabled ones included.
        Vector ruleBuffer = myRuleBlock.getRules();
        for (int rx = 0; rx < ruleBuffer.size(); rx++)
            {
            AbleRule theRule = (AbleRule) ruleBuffer.get(rx); 
            theRule.reset();
            }
        }
    
    /**
     * Provide a engine (rule block) processing interface.
     * 
     * @param theRuleBlock the rule block to be executed
     * @throws AbleDataException if the rule block can not be processed
     */
    public abstract void infer(AbleRuleBlock theRuleBlock)  throws AbleDataException;
    
    /**
     * Process a given rule block, evaluating each enabled rule in turn.
     * 
     * @param theRuleBlock the rule block to be executed
     * @exception AbleDataException ruleset execution error
     */
    public void processRuleBlock(AbleRuleBlock theRuleBlock) throws AbleDataException
        {
        Vector rulestofire;
        
        // trace this rule block
        if (myRuleSet.isInferenceTraceMedium())
            {
            Object[] objs = new Object []{theRuleBlock.getName(), theRuleBlock.myEngineType};
            myTracer.message(Able.TRC_MEDIUM_INFER, clsNm,"processRuleBlock()", "Tr_Rs_RuleBlockInferStarts", objs);  // starting rule block {0}, of engine type {1} //$NON-NLS-1$
            }
        
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRuleBlock(theRuleBlock);
        
        // starting a fresh rule block
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 3)
            {
            fireEngineBreakpoint();
            }
        
        /////////////////////////////////////////
        // Process the Rule Block
        //
        // Get a table of all the enabled rules
        rulestofire = theRuleBlock.getEnabledRules();
        
        // evaluate each rule in the rule block
        AbleRule curRule;
        for (int i = 0; i < rulestofire.size(); i++)
            {
            curRule = (AbleRule) rulestofire.elementAt(i);
            myRuleSet.myInferenceContext.setRule(curRule);
            // Rule breakpoints are honoured only at exactly level 1. At level 4 and above the eval
            // methods stop at every rule instead.
            if (myDebugLevel == 1)
                {
                AbleRuleBreakpoint aRB = curRule.getBreakpoint();
                if ((aRB != null) && (aRB.isEnabled()))
                    {
                    fireEngineBreakpoint();
                    }
                }
                        
            // evaluate the rule
            if (curRule instanceof AbleAssertionRule)
                {
                evalAssertionRule((AbleAssertionRule) curRule);
                }
            else if (curRule instanceof AbleConditionalRule)
                {
                evalConditionalRule((AbleConditionalRule) curRule);
                }
            else if (curRule instanceof AbleIfThenElseRule)
                {
                evalIfThenElseRule((AbleIfThenElseRule) curRule);
                }
            else if (curRule instanceof AblePatternMatchRule)
                {
                evalPatternMatchRule((AblePatternMatchRule) curRule);
                }
            else if (curRule instanceof AbleWhileDoRule)
                {
                evalWhileDoRule((AbleWhileDoRule) curRule);
                }
            else if (curRule instanceof AbleDoUntilRule)
                {
                evalDoUntilRule((AbleDoUntilRule) curRule);
                }
            else if (curRule instanceof AbleDoWhileRule)
                {
                evalDoWhileRule((AbleDoWhileRule) curRule);
                }
            else if (curRule instanceof AbleForLoopRule)
                {
                evalForLoopRule((AbleForLoopRule) curRule);
                }
            else if (curRule instanceof AbleSwitchRule)
                {
                evalSwitchRule((AbleSwitchRule)curRule);
                }
            else
                {
                // Do not recognize this rule type
                String objS = Able.NlsMsg("Ex_RsUnexpectedRuleType",new Object[]{curRule.getIdLabelString(), myRuleBlock.getEngineType()}); //$NON-NLS-1$
                throw new AbleDataException(objS);
                }
            } // end for each rule
        
        /////////////////////////////////////////
        // Trace
        if (myRuleSet.isInferenceTraceMedium())
            {
            Object[] objs = new Object []{theRuleBlock.getName(), theRuleBlock.myEngineType};
            myTracer.message(Able.TRC_MEDIUM_INFER, clsNm,"processRuleBlock()", "Tr_Rs_RuleBlockInferEnds", objs); // end rule block {0} of engine type {1} //$NON-NLS-1$
            }
        }


    // ------------------------------------------------------------------
    //
    // protected process methods
    //
    
    /**
     * Process and evaluate the assertions for the given rule block
     *
     * @param theRuleBlock the rule block to process the assertions for   
     * @exception AbleDataException data exception during evaluation   
     */
    protected void processAssertions(AbleRuleBlock theRuleBlock) throws AbleDataException
        {
        // Only enabled assertion rules are processed, in the order the block returns them.
        Vector assertionRules = theRuleBlock.getEnabledAssertions();
        
        myRuleSet.myInferenceContext.setRuleBlock(theRuleBlock);
        
        if (myRuleSet.isInferenceTraceMedium())
            {
            Object[] objs = new Object[]{theRuleBlock.getName()};
            myTracer.message(Able.TRC_MEDIUM_INFER, clsNm,"processAssertions()", "Tr_Rs_RuleBlockAssertionsStarts", objs); // starting rule block assertions {0} //$NON-NLS-1$
            }
                    
        for (int i = 0; i < assertionRules.size(); i++)
            {
            evalAssertionRule((AbleAssertionRule) assertionRules.elementAt(i));
            }
        
        if (myRuleSet.isInferenceTraceMedium())
            {
            Object[] objs = new Object[]{theRuleBlock.getName()};
            myTracer.message(Able.TRC_MEDIUM_INFER, clsNm,"processAssertions()", "Tr_Rs_RuleBlockAssertionsEnds", objs); // end rule block assertions {0} //$NON-NLS-1$
            }
        }
    
    /**
     * Evaluate a Assertion Rule
     * 
     * @param theAssertionRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evalAssertionRule(AbleAssertionRule theAssertionRule) throws AbleDataException
        {
        //////////////////////////
        // Trace
        if (myRuleSet.isInferenceTraceMedium())
            {
            String traceString = theAssertionRule.traceString(Able.TraceStringFlavorMedium);
            myTracer.text(Able.TRC_MEDIUM_INFER, this, "evalAssertionRule()", //$NON-NLS-1$
                    Able.NlsMsg("Tr_Rs_ProcessAssertionStart", new Object[]{traceString})); // assertion rule={0} //$NON-NLS-1$
            }
        myRuleSet.myInferenceContext.setRule(theAssertionRule);
        
        // see if we should stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        
        /////////////////////////////////////////////////
        // Evaluate Rule
        // It's only very simple;  here is the assertion clause
        //
        AbleAssertionClause theAssertion = theAssertionRule.getAssertion();
        // A rule with no assertion clause is neither evaluated nor marked fired.
        if (theAssertion != null)
            {
            evalAssertionClause(theAssertion);
            theAssertionRule.setFired(true);
            }
        
        /////////////////////////////////////////////////
        // Trace
        if (myRuleSet.isInferenceTraceHigh())
            {
            String traceString = theAssertionRule.traceString(Able.TraceStringFlavorMedium);
            myTracer.text(Able.TRC_HIGH_INFER, this, "evalAssertionRule()", //$NON-NLS-1$
                    Able.NlsMsg("Tr_Rs_ProcessRuleEnd", new Object[]{traceString}));  //$NON-NLS-1$
            }
        }
    
    /**
     * Evaluate a Conditional Rule
     * 
     * @param theConditionalRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation  
     */
    protected void evalConditionalRule(AbleConditionalRule theConditionalRule) throws AbleDataException
        {
        boolean skipCons = false; // <true> if a ANT does not evaluate to true, <false> otherwise
        Boolean antTruth;
        AbleAntecedentClause theAntecedent;
        Vector consequents;
        int consCtr = 0;
   
        // ------------------------------------------------------------------
        // Step 1:  Evaluate ANT(s)
        // get the rules antecedents and consequents
        //
        Vector antecedents = theConditionalRule.getAntecedents();

        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theConditionalRule);
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        // ------------------------------------------------------------------
        // Step 1.1:  Evaluate ANT(s)
        // If any ANT are false then skip evaluating all the CONS
        //
        AbleConditionalRule cRule = theConditionalRule;
        for (int i = 0; i < antecedents.size(); i++)
            {
            theAntecedent = (AbleAntecedentClause) antecedents.elementAt(i);
            antTruth = evalAntecedentClause(theAntecedent);

            if (myRuleSet.isInferenceTraceMedium())
                {
                myTracer.text(Able.TRC_MEDIUM_INFER, this, "evalConditionalRule()", //$NON-NLS-1$
                        Able.NlsMsg("Tr_Rule_EvaluatedAntClause",new Object[]{Integer.toString(i), antTruth})); // ANT {0}={1} //$NON-NLS-1$
                }
            // The rule is marked fired as soon as one antecedent has been evaluated, whether or
            // not its consequents later run. A rule with no antecedents is never marked here, yet
            // its consequents still run because skipCons stays false.
            cRule.setFired(true);
            // A null truth counts as false. After the first false antecedent the loop breaks, so
            // the antecedents after it are never evaluated.
            if ((antTruth == null) || (!antTruth.booleanValue()))
                {
                // we have a single false ANT, stop executing this rule
                skipCons = true;
                break;
                }
            }
        
        if (skipCons && myRuleSet.isInferenceTraceMedium())
            {
            myTracer.text(Able.TRC_MEDIUM_INFER, this, "evalConditionalRule()", //$NON-NLS-1$
                    Able.NlsMsg("Tr_Rs_AntecedentFalse", new Object[]{theConditionalRule.getIdLabelString()}));  // Antecedent False.  Rule: {0} //$NON-NLS-1$
            }
        
        // ------------------------------------------------------------------
        // Step 2:  Evaluate CONS
        // All ANTS must evaluate true to allow the CONS to fire
        //
        consequents = theConditionalRule.getThenClauses();
        if (!skipCons)
            {  
            if (myRuleSet.isInferenceTraceLow())
                {
                myTracer.text(Able.TRC_LOW_INFER, Able.NlsMsg("Tr_Rs_EvaluatingConsequents")); // evaluating consequents //$NON-NLS-1$
                }
            for (consCtr = 0; consCtr < consequents.size(); consCtr++)
                {
                AbleConsequentClause theConsequent = (AbleConsequentClause) consequents.get(consCtr);
                if (theConsequent != null)
                    {
                    evalConsequentClause(theConsequent);
                    } 
                }  
            }
        
        // Done
        }
    
   
    /**
     * Evaluate an If-Then-Else Rule
     * 
     * @param theIfThenElseRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation    
     */
    protected void evalIfThenElseRule(AbleIfThenElseRule theIfThenElseRule) throws AbleDataException
        {
        boolean skipCons = false; // <true> if a ANT does not evaluate to true, <false> otherwise
        AbleExpression theAntecedent;
        Vector consequents;
        int consCtr = 0;

        // ------------------------------------------------------------------
        // Step 1:  Evaluate ANT(s)
        // get the rules antecedents and the then clauses and else clauses
        AbleIfThenElseRule cRule = theIfThenElseRule;
        
        theAntecedent = cRule.getAntecedent();
        
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theIfThenElseRule);
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        // ------------------------------------------------------------------
        // Step 1.1:  Evaluate ANT(s)
        //
        AbleIfThenElseRule ifRule = theIfThenElseRule;
        // The antecedent is dereferenced here, so an if-then-else rule must have one. Its value
        // decides between the then list and the else list; exactly one of the two lists runs.
        boolean bresult = theAntecedent.getValue().getBooleanValue();
        Object objects[] = new Object[]{theAntecedent, bresult + ""}; //$NON-NLS-1$
        if (myRuleSet.isInferenceTraceMedium())
            {               
            myTracer.text(Able.TRC_MEDIUM_INFER, Able.NlsMsg("Tr_Rule_EvaluatedAntClause", objects)); // Truth Value of ANT {0}={1} //$NON-NLS-1$
            }
        // As with conditional rules, fired means the antecedent was evaluated, not that the then
        // clauses ran.
        ifRule.setFired(true);
        if (!bresult)
            {
            // the antecedent is false, so the else clauses are processed
            skipCons = true;
            
            if (myRuleSet.isInferenceTraceMedium())
                myTracer.message(
                    Able.TRC_MEDIUM_INFER,
                    this,
                    "evalIfThenElseRule",
                    "Tr_Rs_AntecedentFalse",
                    new Object[]{theIfThenElseRule.getIdLabelString()});
            }
        else
            {
            if (myRuleSet.isInferenceTraceMedium())
                myTracer.message(
                    Able.TRC_MEDIUM_INFER,
                    this,
                    "evalIfThenElseRule",
                    "Tr_Rs_AntecedentTrue",
                    new Object[]{theIfThenElseRule.getIdLabelString()});
            }

        // ------------------------------------------------------------------
        // Step 2:  Evaluate CONS
        // If the antecedent evaluates true the then clauses are processed,
        // otherwise the else clauses are processed.
        //

        consequents = cRule.getThenClauses();

        if (skipCons)
            {
            if (myRuleSet.isInferenceTraceHigh())
                myTracer.message(
                    Able.TRC_HIGH_INFER,
                    this,
                    "evalIfThenElseRule()",
                    "Tr_Rs_EvaluatingElseClauses");
                
            // If an If Then Else rule has any else clauses execute them when skipcons is true
            consequents = cRule.getElseClauses();
            }
        else
            {  
            if (myRuleSet.isInferenceTraceHigh())
                myTracer.message(
                    Able.TRC_HIGH_INFER,
                    this,
                    "evalIfThenElseRule()",
                    "Tr_Rs_EvaluatingConsequents");
            }

        // process the then clause or else clause
        for (consCtr = 0; consCtr < consequents.size(); consCtr++)
            {
            AbleConsequentClause theConsequent = (AbleConsequentClause) consequents.get(consCtr);
            if (theConsequent != null)
                {
                evalConsequentClause(theConsequent);
                } 
            }
        
        // Done
        }
    
    /**
     * Evaluate a PatternMatchRule 
     * 
     * @param  theRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evalPatternMatchRule(AblePatternMatchRule theRule) throws AbleDataException
        {
        // The bindings are recomputed from the rule set's working memory on every evaluation,
        // before the debugger stop. A breakpoint therefore sees the fresh bindings.
        theRule.setBindings(theRule.getPatternMatchClause().match(myRuleSet.getWorkingMemory()));
        
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theRule);
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        if (theRule.isTriggered())
            {
            // The rule's consequents run once per binding, in the order the collection gives. Each
            // binding must hold at least as many elements as there are selector variables.
            for (Vector binding : (Collection<Vector>) theRule.getBindings())
                {
                processConsequent(theRule, binding);
                }
            }
        }
    
    /**
     * Evaluate a WhileDo Rule
     * 
     * @param  theRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evalWhileDoRule(AbleWhileDoRule theRule) throws AbleDataException
        {
        AbleExpression ant;
       
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theRule);
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        
        // Evaluate the test expression 
        ant = theRule.getTestExpression();
        // The test expression is re-evaluated before every pass, and only the do actions can
        // change its outcome. If they never make it false, this loop does not end. If it is false
        // at the start, the actions never run.
        while (ant.getBooleanValue())
            {
            evaluateDoActions(theRule);
            }
        }
    
    /**
     * Evaluate a DoWhile Rule
     * 
     * @param  theRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evalDoWhileRule(AbleDoWhileRule theRule) throws AbleDataException
        {
        AbleExpression ant; 

        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theRule);
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        
        // Evaluate the expression
        ant = theRule.getTestExpression();
        // The do actions always run at least once, before the test is evaluated for the first
        // time.
        do
            {
            evaluateDoActions(theRule);
            } while (ant.getBooleanValue());
        }
    
    /**
     * Evaluate a DoUntil Rule 
     * 
     * @param  theRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evalDoUntilRule(AbleDoUntilRule theRule) throws AbleDataException
        {
        AbleExpression ant;
 
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theRule);
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        
        // Evaluate expression
        ant = theRule.getTestExpression();
        // This loop runs until the test becomes true, which is the inverse of evalDoWhileRule. The
        // actions always run at least once.
        do {
            evaluateDoActions(theRule);
            } while (!(ant.getBooleanValue()));
        }
    
    /**
     * Evaluate the ForLoop rule.
     * 
     * @param  theRule the rule to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evalForLoopRule(AbleForLoopRule theRule) throws AbleDataException
        {
        AbleExpression ant;
  
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theRule);
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        
        // Evaluate initial expressions
        Vector exList = theRule.getInitialExpressionList();
        // The initial expressions are evaluated once, only for their side effects; their values
        // are discarded.
        for (int ex = 0; ex < exList.size(); ex++) 
            {
            AbleExpression exp = (AbleExpression) exList.get(ex);
            exp.getValue();
            }

        // Loop while the test expression holds, evaluating the iterator expressions after each pass
        Vector iteratorList = theRule.getIteratorExpressionList();
        ant = theRule.getTestExpression();
        // Order per pass: test, then the do actions, then the iterator expressions. The iterators
        // run after the actions, so the actions see the values from before the increment. For
        // example, with i=0, a test i<3 and an iterator i=i+1, the actions run with i equal to 0,
        // 1 and 2.
        while (ant.getBooleanValue()) 
            {
            evaluateDoActions(theRule);
           
            // Evaluate iterator list expression
            for (int ex = 0; ex < iteratorList.size(); ex++) 
                {
                AbleExpression exp = (AbleExpression) iteratorList.get(ex);
                exp.getValue();
                }
            }
        }
    
    
    /**
     * Evaluate the do actions of an iteration rule
     * 
     * @param ruleToSweat the rule to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evaluateDoActions(AbleRule ruleToSweat)
        throws AbleDataException
        {
        AbleConsequentClause thecons;
        // The rule must be an AbleIterationRule, or this cast throws ClassCastException. Null
        // entries in the action list are skipped.
        Vector consList = ((AbleIterationRule) ruleToSweat).getDoActions();
        for (int ctr = 0; ctr < consList.size(); ctr++)
            {
            thecons = (AbleConsequentClause) consList.elementAt(ctr);
            if (thecons != null)
                {
                evalConsequentClause(thecons);
                } 
            }
        }
    
    
    /**
     * Evaluate a SwitchRule
     * 
     * @param theRule the SwitchRule to evaluate   
     * @exception AbleDataException data exception during evaluation  
     */
    protected void evalSwitchRule(AbleSwitchRule theRule)
        throws AbleDataException
        {
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.setRule(theRule);
        
        // See if we been told to stop and check if console initiation is pending
        if (myDebugLevel >= 4)
            {
            fireEngineBreakpoint();
            }
        
        // Evaluate expression
        AbleSwitchStatement s = theRule.getSwitchStatement();
        s.evaluate();
        }
        
    
    /**
     * Evaluate a AbleAssertionClause object by setting variables and calling functions.
     * 
     * @param  theAssertion the assertion to evaluate
     * @exception AbleDataException data exception during evaluation   
     */
    protected void evalAssertionClause(AbleAssertionClause theAssertion) throws AbleDataException
        {
        AbleRd rightSide = null; // the evaluated right side
        AbleLhs leftSide = null;
  
        /////////////////////////////////////////
        // Debugging & Tracing
        myRuleSet.myInferenceContext.clause = theAssertion;
        
        /////////////////////////////////////////
        // Clause Access
        int operator = theAssertion.getOp();
        AbleRd expr = theAssertion.getRhs(); 
        
        // operator 10 has no left side
        if (operator != AbleData.Noop)
            {
            leftSide = (AbleLhs) theAssertion.getLhs();
            }
        
        // we don't want an expression object we want an AbleData
        // we automatically convert expressions
        if (expr instanceof AbleExpression)
            {
            // The right side is evaluated once, before the operator is checked. Its side effects
            // therefore happen even for operators that then throw.
            rightSide = (AbleRd) expr.getValue();
            }
        else
            {
            rightSide = expr;
            }
        
        /////////////////////////////////////////
        // Clause execution
        switch (operator)
            {
            case AbleData.AsgnEq:
                {
                // assignment
                leftSide.asgnEq(rightSide);
                break;
                }
            case AbleData.AsgnIs:
                {
                // Error messages here take their engine type from myRuleBlock, so these branches
                // need a non-null rule block to report an error.
                String objS = Able.NlsMsg("Ex_RsFuzzyIsInBoolean",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            case AbleData.CmpEq:
            case AbleData.CmpGt:
            case AbleData.CmpGtEq:
            case AbleData.CmpIs:
            case AbleData.CmpLt:
            case AbleData.CmpLtEq:
            case AbleData.CmpNeq:
                {
                // comparison operators
                String objS = Able.NlsMsg("Ex_RsComparisonInAssertion",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            case AbleData.Noop:
                {
                // evaluate the right side only
                rightSide.getValue();
                break;
                }
            case AbleData.Plus:
            case AbleData.Minus:
            case AbleData.Multiply:
            case AbleData.Divide:
            case AbleData.Modulo:
            case AbleData.BitwiseAND:
            case AbleData.BitwiseOR:
            case AbleData.BitwiseXOR:
            case AbleData.BitShiftLeft:
            case AbleData.BitShiftRight:
                {
                // math operators
                String objS = Able.NlsMsg("Ex_RsMathOperatorInAssertion",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            case AbleData.LogicalAND:
            case AbleData.LogicalOR:
            case AbleData.LogicalNOT:
                {
                // boolean operators
                String objS = Able.NlsMsg("Ex_RsBooleanOperatorInAssertion",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            default:
                {
                String objS = Able.NlsMsg("Ex_RsUnrecognizedOperator",new Object[]{Integer.toString(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            }

        }
    
    /**
     * ANTECEDENT clause 
     * Execute an ANTECEDENT clause.
     * An ANT clause should always return a boolean value. If none is
     * returned then a exception is thrown.
     * 
     * @param theAntecedent the rule Antecedent to process
     * @return returnValue  the truth of the condition using true and false<BR>
     * @exception AbleDataException data exception during ANT evaluation  
     */
    public static Boolean evalAntecedentClause(AbleAntecedentClause theAntecedent)
        throws AbleDataException
        {
        Boolean returnValue = null;
     
        // Access the Lhs and Rhs
        AbleRd lhs = theAntecedent.getLhs();
        int operator = theAntecedent.getOp();
        AbleRd rhs = theAntecedent.getRhs();
     
        // Return lhs -> value and rhs -> value
        // unwrap the AbleData
        while (lhs instanceof AbleExpression)
            {
            // Each pass replaces lhs with its value, so nested expressions are unwrapped until a
            // non-expression remains. The short-circuit tests run on every intermediate value, so
            // a false literal under operator 16 or a true literal under 17 returns at once, before
            // rhs is evaluated.
            lhs = lhs.getValue();
            if ((lhs instanceof AbleBooleanLiteral) 
             && (operator == AbleData.LogicalAND))
                {
                // if the first expression is false, the AND is false
                if (!((AbleBooleanLiteral) lhs).getBooleanValue())
                    {
                    // This early return skips setBooleanTruth at the end, so the antecedent keeps
                    // whatever truth value it held from an earlier evaluation.
                    return Boolean.FALSE;
                    }
                }
            else if ((lhs instanceof AbleBooleanLiteral)
                  && (operator == AbleData.LogicalOR))
                {
                // if the first expression is true, the OR is true
                if (((AbleBooleanLiteral) lhs).getBooleanValue())
                    {
                    return Boolean.TRUE;
                    }
                }
            }
        // The right side is unwrapped fully and with no short-circuit, so for operators 16 and 17
        // it is evaluated only when the left side did not already decide the result.
        while (rhs instanceof AbleExpression)
            {
            rhs = rhs.getValue();
            }
        
        // EVALUATE ANT
        switch (operator)
            {
            // Operators 1 and 2 are rejected here. The stored truth is cleared to null first, so a
            // stale result from an earlier run cannot be read after the exception.
            case AbleData.AsgnEq:
            case AbleData.AsgnIs:
                {
                // assignments are not allowed here
                theAntecedent.setBooleanTruth(null);
                String objS = Able.NlsMsg("Ex_RsAssignmentInAntecedant",new Object[]{AbleData.OperatorRl(operator), clsNm});
                throw new AbleDataException(objS);
                }
            case AbleData.CmpEq:
                {
                if (lhs.cmpEq(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            case AbleData.CmpGt:
                {
                if (lhs.cmpGt(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            case AbleData.CmpGtEq:
                {
                if (lhs.cmpGtEq(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            case AbleData.CmpIs:
                {
                theAntecedent.setBooleanTruth(null);
                String objS = Able.NlsMsg("Ex_RsFuzzyIsInBoolean",new Object[]{AbleData.OperatorRl(operator), clsNm});
                throw new AbleDataException(objS);
                }
                
            case AbleData.CmpLt:
                {
                if (lhs.cmpLt(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
            case AbleData.CmpLtEq:
                {
                if (lhs.cmpLtEq(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            case AbleData.CmpNeq:
                {
                if (lhs.cmpNeq(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            // Boolean operations.
            case AbleData.Noop:
                {
                // Operator 10 looks only at the right side; lhs has been unwrapped above but plays
                // no part in the result.
                if (rhs.getBooleanValue())
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            case AbleData.LogicalAND:
                {
                if (lhs.logicalAND(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            case AbleData.LogicalOR:
                {
                if (lhs.logicalOR(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            case AbleData.LogicalNOT:
                {
                if (lhs.logicalNOT(rhs))
                    returnValue = Boolean.TRUE;
                else
                    returnValue = Boolean.FALSE;
                break;
                }
                
            // math
            case AbleData.Plus:
            // The math operator codes are rejected here. Unlike the other error cases, this branch
            // leaves the stored truth value as it was.
            case AbleData.Minus:
            case AbleData.Multiply:
            case AbleData.Divide:
            case AbleData.Modulo:
            case AbleData.BitwiseAND:
            case AbleData.BitwiseOR:
            case AbleData.BitwiseXOR:
            case AbleData.BitShiftLeft:
            case AbleData.BitShiftRight:
                {
                String objS = Able.NlsMsg("Ex_RsBooleanOperatorInAntecedant",new Object[]{AbleData.OperatorRl(operator), clsNm});
                throw new AbleDataException(objS);
                }
            default:
                {
                theAntecedent.setBooleanTruth(null);
                String objS = Able.NlsMsg("Ex_RsUnrecognizedOperator",new Object[]{Integer.toString(operator), clsNm});
                throw new AbleDataException(objS);
                }
            }

        // Tuck the truth value into the antecedent before we leave
        theAntecedent.setBooleanTruth(returnValue);
        return returnValue;
        }
    
    
    /** Execute a Boolean expression. 
     * 
     * @param theExp       the expression to evaluate. can not be null
     * @return the truth of the condition
     * @exception AbleDataException if a data exception occurs
     */
    public static Boolean evalAntecedentExpression(AbleExpression theExp)
        throws AbleDataException
        {
        // The expression must not be null; this always returns TRUE or FALSE, never null.
        Boolean returnValue;
       
        // Evaluate condition
        if (theExp.getBooleanValue())
            returnValue = Boolean.TRUE;
        else
            returnValue = Boolean.FALSE;

        return returnValue;
        }
    
    /**
     * Process A Conditional Rule by evaluating its then clauses.
     * 
     * @param theRule       the rule to process
     * @exception AbleDataException for an AbleDataException during CONS clause evaluation
     */
    protected void processConsequent(AbleConditionalRule theRule) throws AbleDataException
        {
        Vector consequents;
        // - -----------------------------------------------------------------
        // Process Cons
        // - -----------------------------------------------------------------
        consequents = theRule.getThenClauses();
                    
        // The context is set before any clause runs, so a clause failure is reported against this
        // rule.
        setInferenceContext(theRule);
        
        // fire the rule
        processConsequentClauses(consequents);

        // fired this rule
        theRule.setFired(true);
        }
    
    /**
     * Process A Policy Rule by evaluating its policy decisions.
     * 
     * @param  theRule the rule to execute
     * @exception AbleDataException AbleDataException occurs during process CONS clause evaluation
     */
    protected void processConsequent(AblePolicyRule theRule) throws AbleDataException
        {
        Vector consequents;
        // - -----------------------------------------------------------------
        // Process Cons
        // - -----------------------------------------------------------------
        consequents = theRule.getPolicyDecisions();
                    
        setInferenceContext(theRule);

        // fire the rule
        processConsequentClauses(consequents);

        // fired this rule
        theRule.setFired(true);
        }   
    
    /**
     * Evaluate each consequent clause in the list
     * 
     * @param  consequents the consequent clauses
     * @exception AbleDataException data exception during evaluation   
     */
    protected void processConsequentClauses(Vector consequents) throws AbleDataException 
        {
        // Unlike the rule evaluators, this loop does not skip null entries.
        for (int i = 0; i < consequents.size(); i++)
            {
            AbleConsequentClause theConsequent = (AbleConsequentClause) consequents.elementAt(i);
            evalConsequentClause(theConsequent);
            }
        }
    
    /** Set the Inference Context for Debugging and Tracing.
     * Used to allow Debugger to show current rule block.
     */
    protected void setInferenceContext(AbleRuleBlock theRB)
        {
        myRuleSet.myInferenceContext.setRuleBlock(theRB);
        }
    /**
     * Set the Inference Context for Debugging and Tracing.
     * Used to allow Debugger to show current rule.
     */
    protected void setInferenceContext(AbleRule theRule)
        {
        myRuleSet.myInferenceContext.setRule(theRule);
        }
    /**
     * Set the Inference Context for Debugging and Tracing.
     * Used to allow Debugger to show current clause.
     */
    protected void setInferenceContext(AbleClause theClause)
        {
        myRuleSet.myInferenceContext.setClause(theClause);
        }
    
    /** 
     * Internal function used for a pattern match rule 
     * 
     *  @param theRule     the consequent to be processed
     *  @param bindings    vector of AbleData binding values to go with the consequent
     *  @exception AbleDataException data exception during evaluation  
     */
    private void processConsequent(AblePatternMatchRule theRule,Vector bindings) throws AbleDataException
        {
        Vector consequents;
        Vector selectorVariables;
   
        consequents = theRule.getDoActions();
       
        // Assign the first n variables to the values in this table, 
        // this is the binding of the selected variables
        selectorVariables = theRule.getSelectorVariables();
        
        myRuleSet.myInferenceContext.setRule(theRule);
        
        // Binding values are matched to selector variables by position: element 0 goes to variable
        // 0, and so on. Extra binding elements are ignored; a shorter binding throws
        // ArrayIndexOutOfBoundsException from elementAt.
        for (int ctr = 0; ctr < selectorVariables.size(); ctr++)
            {
            AbleVariable tempAbleVariable = 
                (AbleVariable) selectorVariables.elementAt(ctr);
            Object newValue = bindings.elementAt(ctr);
            tempAbleVariable.setGenericValue(newValue);
            }
             
        // fire the rule
        for (int i = 0; i < consequents.size(); i++)
            {
            AbleConsequentClause theConsequent = (AbleConsequentClause) consequents.elementAt(i);
            // Here, unlike the null-tolerant loops elsewhere, a null consequent is passed on as
            // is.
            evalConsequentClause(theConsequent);
            }  
                    
        if (myRuleSet.isInferenceTraceMedium())
            {
            // The trace shows every binding of the rule, not just the one that was applied.
            Object objects[] = new Object[]{theRule.getIdLabelString(),theRule.getBindings()};
            myTracer.message(Able.TRC_MEDIUM_INFER, this, "processConsequent()", "Tr_Rs_FireRuleShowBinding", objects); // fire {0} with binding= {1} //$NON-NLS-1$
            }
            
        // fired this rule
        theRule.setFired(true);
        }
    
    
    /**
     *  Universal CONSEQUENT clause executor.
     *  Assigns the right side to the left side or evaluates the right side;
     *  any other operator causes an exception.
     *
     * @param theConsequent The Rule set consequent
     * @exception AbleDataException data exception during evaluation  
     */
    public void evalConsequentClause(AbleConsequentClause theConsequent)
        throws AbleDataException
        {
        // put inference context into clause 
        myRuleSet.myInferenceContext.clause = theConsequent;

        // see if we should stop and check if console initiation is pending
        if (myDebugLevel >= 5)
            {
            fireEngineBreakpoint();
            }
        /////////////////////////////////////////
        // Clause Access
        // Access the Operator and the right side
        int operator = theConsequent.getOp(); 
        AbleRd expr = theConsequent.getRhs();                        

        // we don't want an expression object we want an AbleData
        // we automatically convert expressions
        AbleRd rightSide = expr; 
        // The right side is evaluated before the operator is validated, so an invalid consequent
        // still runs its expression before the exception.
        if (expr instanceof AbleExpression)
            {
            // evaluate the expression
            rightSide = (AbleRd) expr.getValue();
            }

        /////////////////////////////////////////
        // Execute Clause   
        AbleLhs leftSide = null;
        // operator 10 has no left side
        if (operator != AbleData.Noop)
            {
            leftSide = (AbleLhs) theConsequent.getLhs();
            }
        
        switch (operator)
            {
            case AbleData.AsgnEq:
                {
                // set the result of this expression
                leftSide.asgnEq(rightSide);
                break;
                }
            case AbleData.AsgnIs:
                {
                String objS = Able.NlsMsg("Ex_RsFuzzyIsInBoolean",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }

            case AbleData.CmpEq:
            case AbleData.CmpGt:
            case AbleData.CmpGtEq:
            case AbleData.CmpIs:
            case AbleData.CmpLt:
            case AbleData.CmpLtEq:
            case AbleData.CmpNeq:
                {
                // comparison operators
                String objS = Able.NlsMsg("Ex_RsComparisonInConsequent",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            case AbleData.Noop:
                {
                // evaluate the right side only
                rightSide.getValue();
                break;
                }
            case AbleData.LogicalAND:
            case AbleData.LogicalOR:
            case AbleData.LogicalNOT:
                {
                // boolean operators
                String objS = Able.NlsMsg("Ex_RsBooleanOperatorInConsequent",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            case AbleData.Plus:
            case AbleData.Minus:
            case AbleData.Multiply:
            case AbleData.Divide:
            case AbleData.Modulo:
            case AbleData.BitwiseAND:
            case AbleData.BitwiseOR:
            case AbleData.BitwiseXOR:
            case AbleData.BitShiftLeft:
            case AbleData.BitShiftRight:
                {
                // math operators
                String objS = Able.NlsMsg("Ex_RsMathOperatorInConsequent",new Object[]{AbleData.OperatorRl(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            default:
                {
                String objS = Able.NlsMsg("Ex_RsUnrecognizedOperator",new Object[]{Integer.toString(operator), myRuleBlock.getEngineType()});
                throw new AbleDataException(objS);
                }
            }
        
        // trace the result of the operation, if the consequent assigned the lhs
        if ((myRuleSet.isInferenceTraceHigh()) && (operator != AbleData.Noop))
            {
            Object[] objs = new Object[]{leftSide.traceString(Able.TraceStringFlavorMedium), leftSide.getStringValue()};
            myTracer.text(Able.TRC_HIGH_INFER, Able.NlsMsg("Tr_Rule_ConsequentResult", objs));  //$NON-NLS-1$
            }
        }
    
    // ------------------------------------------------------------------
    //
    // Debugger Support Methods
    //
    
    /**
     * Set the Debug Level for engine
     *
     * @param  theLevel the debug level to set
     */   
    public final void setDebugLevel(int theLevel)
        {
        myDebugLevel = theLevel;
        }
    
    /**
     * Fire a property change notification through the rule set.
     */
    protected void firePropertyChange(String propName, Object oldValue, Object newValue)
        {
        myRuleSet.firePropertyChange(propName, oldValue, newValue);
        }
    
    /**
     * Calls the Debugger to stop execution.
     * Allows step and continue.
     */
    protected void fireEngineBreakpoint() throws AbleDataException
        {
        // Only reflection failures set this flag. AbleDataException is rethrown unchanged and
        // other AbleExceptions are wrapped, so those still stop inference.
        boolean errFlag = false;
        
        // Fire off a property change
        firePropertyChange("workingMemory", "old", "new");
        
        // Callout to the UDF "engineBreakpoint" and notify the event listeners
        try
            {
            myRuleSet.invokeUserDefinedFunction("engineBreakpoint", new Object[]{myRuleSet});
            // Listeners are notified only after the breakpoint function returns without an
            // exception; a failed invocation skips this notification.
            myRuleSet.notifyAbleEventListeners(new AbleEvent(myRuleSet, myRuleSet.myInferenceContext, 5, false));
            }
        catch (AbleDataException dataE)
            {
            throw dataE;
            }
        catch (AbleException ae)
            {
            throw new AbleDataException(ae.getMessage());
            }
        catch (NoSuchMethodException methE)
            {
            errFlag = true;
            }
        catch (InvocationTargetException methE)
            {
            errFlag = true;
            }
        catch (IllegalAccessException methE)
            {
            errFlag = true;
            }
        
        if (errFlag)
            {
            // turn off breakpoints live, debug shouldn't take down the rules 
            myRuleSet.setDebugLevel(0);
            Able.MessageLog.message(Able.MSG_ERROR, this, "fireEngineBreakpoint()","Error can't invoke Debug lib, turning Debug off!");
            // myTracer must be non-null here, even though the constructors accept a null tracer.
            if (myTracer.isLogging())
                myTracer.text(Able.TRC_LOW, this, "fireEngineBreakpoint()","Error can't invoke Debug lib, turning Debug off!");
            }
        }
    
    /**
     * Initialize and starts the debugging console.
     */
    protected void startDebugConsole()
        {
        Exception startExc = null;
        try
            {
            myRuleSet.invokeUserDefinedFunction("startDebugConsole",new Object[]{myRuleSet});
            }
        // Catch all exceptions that can occur and handle them from one place
        catch (AbleException ae)
            {
            startExc = ae;
            }
        catch (NoSuchMethodException methE)
            {
            startExc = methE;
            }
        catch (InvocationTargetException methE)
            {
            startExc = methE;
            }
        catch (IllegalAccessException methE)
            {
            startExc = methE;
            }
        
        if (startExc != null)
            {
            // turn off breakpoints live debug shouldn't take down the rules 
            myRuleSet.setDebugLevel(0);
            Object msgObj = startExc.getLocalizedMessage();
            Able.MessageLog.message(Able.MSG_ERROR, this, "startDebugConsole()","Ex_RsStartDebugConsoleFailed",new Object[] {msgObj}); // Start Debug Console Failed: {0}. 
            if (myTracer.isLogging())
                {
                myTracer.text(Able.TRC_LOW, this, "startDebugConsole()","Error can't invoke Debug lib, turning Debug off!");
                myTracer.exception(Able.TRC_LOW, this, "startDebugConsole()", startExc); // exception generated 
                }
            }
        }
    
    /**
     * Notifies the debug console to stop execution.
     */
    protected void stopDebugConsole()
        {
        Exception stopExc = null;
        try
            {
            myRuleSet.invokeUserDefinedFunction("stopDebugConsole",new Object[]{myRuleSet});
            }
        // Catch all exceptions that can occur and handle them from one place
        catch (AbleException ae)
            {
            stopExc = ae;
            }
        catch (NoSuchMethodException methE)
            {
            stopExc = methE;
            }
        catch (InvocationTargetException methE)
            {
            stopExc = methE;
            }
        catch (IllegalAccessException methE)
            {
            stopExc = methE;
            }

        // Failures only switch debugging off and are logged; nothing is thrown to the caller.
        if (stopExc != null)
            {
            // turn off breakpoints live, debug shouldn't take down the rules 
            myRuleSet.setDebugLevel(0);
            if (myTracer.isLogging())
                {
                myTracer.text(Able.TRC_LOW, this, "stopDebugConsole()","Error invoking Debug lib, turning Debug off!");
                myTracer.exception(Able.TRC_LOW, this, "startDebugConsole()", stopExc);
                }
            }
        }
    
    /** Prompt user for variable and get value*/
    public void askUser (AbleVariable which)
        {
        Exception askExc = null;
        try 
            {
            // The function is looked up with its arity, "askUser/2", but it is invoked by bare
            // name with two arguments: the rule set and the variable.
            if (myRuleSet.isImportedUserDefinedFunction("askUser/2")) //$NON-NLS-1$
                {
                myRuleSet.invokeUserDefinedFunction("askUser", new Object[]{myRuleSet,which}); //$NON-NLS-1$
                }
            else if (myTracer.isLogging())
                myTracer.text(Able.TRC_LOW, this, "askUser()", "askUser/2 not defined; can't request value for variable " + which); //$NON-NLS-1$ //$NON-NLS-2$
            }
        // Catch all exceptions that can occur and handle them from one place
        catch (AbleException ae)
            {
            askExc = ae;
            }
        catch (NoSuchMethodException methE)
            {
            askExc = methE;
            }
        catch (InvocationTargetException methE)
            {
            askExc = methE;
            }
        catch (IllegalAccessException methE)
            {
            askExc = methE;
            }

        // A failure to prompt is only logged. The variable keeps its current value, and inference
        // goes on.
        if (askExc != null)
            {
            Object msgObj = askExc.getLocalizedMessage();
            Able.MessageLog.message(Able.MSG_ERROR, this, "askUser()","Ex_RsAskUserFailed",new Object[] {which, msgObj}); // Ask User: {0}. 

            if (myTracer.isLogging())
                {
                myTracer.text(Able.TRC_LOW, this, "askUser()","Error can't invoke GUI lib to prompt for variable " + which); //$NON-NLS-1$ //$NON-NLS-2$
                myTracer.exception(Able.TRC_LOW, this, "startDebugConsole()", askExc);
                }
            }
        }

    /**
     * Return the number of rules fired since we have been processing.
     * 
     * @return the current count of rules that have been fired 
     */
    public int getRulesFiredCount()
        {
        return myRulesFiredCount;
        }
    
    
    // ------------------------------------------------------------------
    //
    // set/get methods
    //
    
    /** set the inference engine working memory object */
    public void setWorkingMemory(AbleWorkingMemory wm)
        {
        myWorkingMemory = wm;
        }
    
    /** get the inference engine working memory object */
    public final AbleWorkingMemory getWorkingMemory()
        {
        return myWorkingMemory;
        }
    
    /**
     * Allocate a Working Memory .
     * If there is no WorkingMemory assigned to this engine, create a new Object WM and use that. 
     */
    public AbleWorkingMemory allocateWorkingMemory()
        {
        // Created lazily on first request, then reused; a working memory set earlier through
        // setWorkingMemory is kept.
        if (myWorkingMemory == null)
            {
            myWorkingMemory = new AbleObjectWorkingMemory(myRuleSet);
            }
        return myWorkingMemory;
        }
    
    /**
     * Return a text representation of this object
     */
    public String toString()
        {
        // Only the class name is reported, not the engine's state.
        return getClass().getName();
        }
    
    private static String Copyright()
        { return "(C) Copyright Example Corp 1999, 2005."; }
    
    }
