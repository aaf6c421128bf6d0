package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * Backward-chaining engine: starting from the goal variable, tries each conditional rule whose
 * consequent sets it, chaining first into any unbound variables in that rule's antecedents and
 * asking the user when chaining leaves them unbound.
 */
public class AbleBackwardChainInferenceEngine extends AbleInferenceEngine implements Serializable {

    static final long serialVersionUID = 2000083100000000001L;

    static String clsNm = "AbleBackwardChainInferenceEngine";

    //
    // ATTRIBUTES
    //

    protected Stack myGoalClauseStack = new Stack();

    // Goal is specified by calling setControlParameter() with parameterName of "goal".

    /**
     * The goal variable.
     */
    protected AbleVariable myGoalVariable = null;

    //
    // METHODS
    //

    /**
	 * AbleBackwardChainInferenceEngine constructor
	 * @param theRuleSet generalized rule set
	 * @param theMessageLog message log for reporting messages
	 * @param theRuleBlock rule block to be executed
	 */
    public AbleBackwardChainInferenceEngine(
        AbleRuleSet theRuleSet,
        AbleLogger theMessageLog,
        AbleRuleBlock theRuleBlock) {

            super(theRuleSet, theMessageLog, theRuleBlock);
    }

    /**
     * Checks that the rule block holds only rules this engine can process.
     */
    public boolean isRuleBlockValid(AbleRuleBlock ruleBlock) {

        // Every offending rule is logged and recorded on the rule set instead of stopping at the
        // first one, so all reasons are reported together; the result is true only when no check
        // failed.
        boolean areValid = true;
        String ruleName = null;
        String ruleBlockName = null;
        String exceptionMessageText = null;

        // Get the rule block name.
        ruleBlockName = ruleBlock.getName();

        // check for pattern match rules
        Vector patternMatchRules = ruleBlock.getPatternMatchRules();
        for (Enumeration e = patternMatchRules.elements(); e.hasMoreElements();) {
            AbleRule testRule = (AbleRule) e.nextElement();
            ruleName = testRule.getIdLabelString();
            exceptionMessageText = Able.NlsMsg("Ex_IeNoPatternMatchRulesAllowed", new Object[]{clsNm, ruleBlockName, ruleName});
            Able.MessageLog.text(Able.MSG_ERROR, exceptionMessageText);
            myRuleSet.addIsExReason(exceptionMessageText);
            areValid = false;
        }

        // check for predicate rules
        Vector predicateRules = ruleBlock.getPredicateRules();
        for (Enumeration e = predicateRules.elements(); e.hasMoreElements();) {
            AbleRule testRule = (AbleRule) e.nextElement();
            ruleName = testRule.getIdLabelString();
            exceptionMessageText = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object[]{clsNm, ruleBlockName, ruleName});
            Able.MessageLog.text(Able.MSG_ERROR, exceptionMessageText);
            myRuleSet.addIsExReason(exceptionMessageText);
            areValid = false;
        }

        // check for iteration rules
        Vector iterationRules = ruleBlock.getIterationRules();
        for (Enumeration e = iterationRules.elements(); e.hasMoreElements();) {
            AbleRule testRule = (AbleRule) e.nextElement();
            ruleName = testRule.getIdLabelString();
            exceptionMessageText = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object[]{clsNm, ruleBlockName, ruleName});
            Able.MessageLog.text(Able.MSG_ERROR, exceptionMessageText);
            myRuleSet.addIsExReason(exceptionMessageText);
            areValid = false;
        }

        // check for IfThenElse rules
        Vector ifThenElseRules = ruleBlock.getIfThenElseRules();
        for (Enumeration e = ifThenElseRules.elements(); e.hasMoreElements();) {
            AbleRule testRule = (AbleRule) e.nextElement();
            ruleName = testRule.getIdLabelString();
            exceptionMessageText = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed", new Object[]{clsNm, ruleBlockName, ruleName});
            Able.MessageLog.text(Able.MSG_ERROR, exceptionMessageText);
            myRuleSet.addIsExReason(exceptionMessageText);
            areValid = false;
        }

        // check for valid ConditionalRules
        if (!conditionalRulesValid(myRuleSet, ruleBlock)) {
            areValid = false;
        }

        // check for multiple then clauses for any backwards-chaining conditional rules
        Vector conditionalRules = ruleBlock.getConditionalRules();
        // A rule with more than one then clause is rejected because chaining assigns the goal from
        // a single consequent's right-hand side.
        for (Enumeration e = conditionalRules.elements(); e.hasMoreElements();) {
            AbleConditionalRule ruleToTest = (AbleConditionalRule) e.nextElement();
            if (ruleToTest.numberOfThenClauses() > 1) {
                ruleName = ruleToTest.getLabel();
                exceptionMessageText = Able.NlsMsg("Ex_IeMultipleThenClausesNotAllowed", new Object[]{clsNm, ruleBlockName, ruleName});
                Able.MessageLog.text(Able.MSG_ERROR, exceptionMessageText);
                myRuleSet.addIsExReason(exceptionMessageText);
                areValid = false;
            }
        }

        return areValid;
    }

    /**
     * Runs backward chaining on the goal variable for the given rule block.
     */
    public void infer(AbleRuleBlock ruleBlock) throws AbleDataException {

        // Reset rule block
        ruleBlock.reset();
        // The reset call above dereferences the block before the null checks below, so a null
        // block fails there and never reaches them.
        myRulesFiredCount = 0;

        // Process any assertions in the rule block.
        if (ruleBlock != null) {
            processAssertions(ruleBlock);
        }

        // The goal must be set through setControlParameter("Goal", ...) before inferring; without
        // it the engine throws rather than running with nothing to solve.
        if (myGoalVariable == null) {
            String exceptionText = Able.NlsMsg("Ex_IeNoBackChainGoalVariable", new Object[] { clsNm });
            Able.MessageLog.text(Able.MSG_ERROR, exceptionText);
            myTracer.text(Able.TRC_LOW_INFER, this, "infer", exceptionText);
            throw new AbleDataException(exceptionText);
        }

        // Reset goal stack
        myGoalClauseStack.clear();

        if (ruleBlock != null) {
            if (myRuleSet.isInferenceTraceMedium()) {
                myTracer.message(
                    Able.TRC_MEDIUM_INFER,
                    clsNm,
                    "infer()",
                    "Tr_Rs_RuleBlockInferStarts",
                    new Object[] {
                        ruleBlock.getName(),
                        ruleBlock.myEngineType });
            }
            // The inference context is set before chaining so breakpoints and evaluations see the
            // current block.
            myRuleSet.myInferenceContext.setRuleBlock(ruleBlock);
            if (myDebugLevel == 3) {
                fireEngineBreakpoint();
            }
            backwardChain(myGoalVariable);
            if (myRuleSet.isInferenceTraceMedium()) {
                myTracer.message(
                    Able.TRC_MEDIUM_INFER,
                    clsNm,
                    "infer()",
                    "Tr_Rs_RuleBlockInferEnds",
                    new Object[] {
                        ruleBlock.getName(),
                        ruleBlock.myEngineType });
            }
        }

        return;
    }

    /**
	 * Re-evaluates the antecedent clauses among the given clause references.
	 */
    protected void reevaluateClausesWithChangedVariable(AbleClauseReferences clauseReferences) throws AbleDataException {

        for (int i = 0; i < clauseReferences.size(); i++) {
            Object reference = clauseReferences.elementAt(i);
            // if clause is an antecendent clause then re-evaluate it.
            if (reference instanceof AbleAntecedentClause) {
                myRuleSet.myInferenceContext.setClause((AbleAntecedentClause) reference);
                evalAntecedentClause((AbleAntecedentClause) reference);
            }
        }
        return;
    }

    //
    // Backward chaining working methods
    //
    private void backwardChain(Object goal) throws AbleDataException {

        // Recursive entry point: the goal may be any variable met in an antecedent, not only the
        // top-level goal, so the goal stack depth tracks the nesting of subgoals.
        AbleVariable theGoalData = (AbleVariable) goal;
        String goalDataName = theGoalData.getName();

        // The references are ordered, so the consequent clauses are tried in the
        // order in which they were added.
        Vector clauseReferences = (Vector) theGoalData.getReferences();

        // Only rules in this list can fire; a rule that refers to the goal but is disabled in the
        // block is skipped.
        Vector enabledConditionalRules = myRuleBlock.getEnabledConditionalRules();

        if (myRuleSet.isInferenceTraceMedium()) {
            myTracer.message(
                Able.TRC_MEDIUM_INFER,
                this,
                "backwardChain",
                "Tr_Rs_BackChainGoal",
                new Object[] {
                    theGoalData.traceString(Able.TraceStringFlavorMedium) });
        }

        for (int i = 0; i < clauseReferences.size(); i++) {
            Object clauseReference = clauseReferences.elementAt(i);
            if (myDebugLevel == 2) {
                fireEngineBreakpoint();
            }
            if (clauseReference instanceof AbleConsequentClause) {
                AbleConsequentClause consClause = (AbleConsequentClause) clauseReference;
                // The consequent is pushed while its rules are tried and popped once they succeed
                // or are exhausted, so an empty stack after a pop means the outermost goal is
                // settled.
                myGoalClauseStack.push(consClause);
                // trace
                if (myRuleSet.isInferenceTraceMedium()) {
                    myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain", "Tr_Rs_GoalStack", new Object[] { myGoalClauseStack.toString()});
                }

                // The list is cloned because entries are removed one by one below; removing from
                // the rule's own list would lose its references.
                Vector ruleReferences = (Vector) consClause.getRuleRefs().clone();

                // sometimes an object may have many rules that can infer into it, but
                // only one true inference is necessary
                Boolean firstTrueRuleFound = Boolean.FALSE;
                AbleRule rule;

                do {
                    // The do/while removes before testing the size, so a consequent with no rule
                    // references throws here instead of skipping.
                    rule = (AbleRule) ruleReferences.remove(0);
                    // if the rule is active and in the enabled rules vector.  Can only chain on
                    // conditional rules.
                    if (rule.isEnabled() && enabledConditionalRules.contains(rule)) {
                        String ruleId = rule.getIdLabelString();
                        // Null means the rule's truth could not be decided; it is only traced and
                        // the next rule is tried.
                        firstTrueRuleFound = backChain((AbleConditionalRule) rule);
                        // A null left here by the last rule would fail at the booleanValue check
                        // after the loop.
                        if (firstTrueRuleFound == null) {
                            // trace
                            if (myRuleSet.isInferenceTraceLow()) {
                                myTracer.message(Able.TRC_LOW_INFER, this, "backwardChain", "Tr_Rs_RuleTruthNull", new Object[]{ruleId});
                            }
                        } else if (firstTrueRuleFound.booleanValue()) {
                            // Set the goal to the value of the consequent clause.
                            theGoalData.setValue(consClause.getRhs().getValue());

                            // Re-evaluate antecedent clauses linking to the one that changed.
                            AbleClauseReferences changedClauseReferences =
                                    (AbleClauseReferences)theGoalData.getReferences();
                            reevaluateClausesWithChangedVariable(changedClauseReferences);

                            myGoalClauseStack.pop();

                            if (myRuleSet.isInferenceTraceMedium()) {
                                myTracer.message(
                                    Able.TRC_MEDIUM_INFER,
                                    this,
                                    "backwardChain",
                                    "Tr_Rs_BackChainRuleTrue",
                                    new Object[] {
                                        ruleId,
                                        goalDataName,
                                        theGoalData.getValue()});
                            }

                            // If the goal stack is now empty
                            if (myGoalClauseStack.empty()) {
                                // Goal is solved
                                if (myRuleSet.isInferenceTraceLow()) {
                                    myTracer.message(
                                        Able.TRC_LOW_INFER,
                                        this,
                                        "backwardChain",
                                        "Tr_Rs_BackChainGoalSolved",
                                        new Object[] {
                                            goalDataName,
                                            theGoalData.getValue()});
                                }
                            }
                            // The consequent's clause is popped, so its remaining rules are not
                            // tried, for the outermost goal and for nested subgoals alike.
                            break;
                        } else {
                            if (myRuleSet.isInferenceTraceMedium()) {
                                myTracer.message(
                                    Able.TRC_MEDIUM_INFER,
                                    this,
                                    "backwardChain",
                                    "Tr_Rs_BackChainRuleFalse",
                                    new Object[]{ruleId, goalDataName});
                            }
                        }
                    } // end if rule is enabled and conditional
                } while (ruleReferences.size() > 0);

                if (firstTrueRuleFound.booleanValue()) {
                    // One true rule is enough for this consequent; later consequent clauses for
                    // the same goal are not tried.
                    break;
                }
                myGoalClauseStack.pop();
            }
        }

        // A goal left with no value is only traced, not reported as an error.
        if ((theGoalData.getValue() == null) && (myRuleSet.isInferenceTraceLow())) {
            myTracer.message(Able.TRC_LOW_INFER, this, "backwardChain", "Tr_Rs_BackChainGoalNotSolved", new Object[]{goalDataName});
        }

        return;
    }

    /**
     * Returns TRUE when every antecedent holds and FALSE at the first that is false or whose
     * variable stays unvalued after asking the user; clauses whose truth is already known are not
     * re-evaluated.
     */
    private Boolean backChain(AbleConditionalRule theRule) throws AbleDataException {

        Vector antecedents = theRule.getAntecedents();

        myRuleSet.myInferenceContext.setRule(theRule);
        // Debug levels 4 and above stop on every rule; level 1 stops only on rules with an enabled
        // breakpoint.
        if (myDebugLevel >= 4) {
            fireEngineBreakpoint();
        }
        if (myDebugLevel == 1) {
            AbleRuleBreakpoint rb = theRule.getBreakpoint();
            if ((rb != null) && rb.isEnabled()) {
                fireEngineBreakpoint();
            }
        }
        for (int i = 0; i < antecedents.size(); i++) {
            AbleAntecedentClause ae = (AbleAntecedentClause) antecedents.elementAt(i);
            myRuleSet.myInferenceContext.setClause(ae);
            // evaluate the clause if it's already been evaluated don't do it again
            if (ae.getBooleanTruth() == null) {
                // get data's value so if it's a variable and it's not bound do a
                // backward chain on it
                AbleRd lhsData = ae.getLhs();

                // if lhs is a variable try to chain on it
                if (lhsData instanceof AbleVariable) {
                    // Only unbound variables are chained on; a bound one is used as it stands.
                    if (!((AbleVariable) lhsData).isBound()) {
                        backwardChain((AbleVariable) lhsData);

                        // if we were unsuccessful in chaining on it ask the user.
                        if ((ae.getBooleanTruth() == null) && 
                          (lhsData instanceof AbleVariable)) {
                              AbleVariable theVar = ((AbleVariable) lhsData);
                              if (!(theVar.isBound())) { 
                                askUser((AbleVariable) lhsData);
                                if (myRuleSet.isInferenceTraceMedium()) {
                                    myTracer.message(
                                        Able.TRC_MEDIUM_INFER,
                                        this,
                                        "backChain()",
                                        "Tr_Rs_AskUser",
                                        new Object[] {
                                            theVar.getName(),
                                            theVar.getStringValue()});
                                }
                                // A null value after asking the user means no answer was given, so
                                // the rule fails without evaluating the remaining clauses.
                                if (theVar.getValue() == null) {
                                    return Boolean.FALSE;
                                }
                              }
                        }
                    }
                }
                // get Rule Data's value so if it's a variable and it's not bound do a
                // backward chain on it
                AbleRd rhsData = ae.getRhs();
                // if rhs is a variable try to chain on it
                if (rhsData instanceof AbleVariable) {
                    if (!((AbleVariable) rhsData).isBound()) {
                        backwardChain((AbleVariable) rhsData);
                        // if we were unsuccessful in chaining on it ask the user.
                        if ((ae.getBooleanTruth() == null) && 
                          (rhsData instanceof AbleVariable)) {
                              AbleVariable theVar = ((AbleVariable) rhsData);
                              if (!(theVar.isBound())) { 
                                askUser((AbleVariable) rhsData);
                                if (myRuleSet.isInferenceTraceMedium()) {
                                    myTracer.message(
                                        Able.TRC_MEDIUM_INFER,
                                        this,
                                        "backChain()",
                                        "Tr_Rs_AskUser",
                                        new Object[] {
                                            theVar.getName(),
                                            theVar.getStringValue()});
                                }
                                if (theVar.getValue() == null) {
                                    return Boolean.FALSE;
                                }
                              }
                        }
                    }
                }

                //now try to eval the clause because either BC couldn't set either lhs or
                // rhs, or because they were already bound but we still don't have a bool val
                evalAntecedentClause(ae);

                if (myRuleSet.isInferenceTraceHigh()) {
                    myTracer.message(
                        Able.TRC_HIGH_INFER,
                        this,
                        "backChain()",
                        "Tr_Rs_EvaluatedAntecedent",
                        new Object[] {
                            ae.toString(),
                            ae.getBooleanTruth()});
                }
            }
            // This assumes evaluation always yields a truth value; a null here would throw.
            if (!(ae.getBooleanTruth()).booleanValue()) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    // end Backward chaining working methods.

    public void setControlParameter(String name, Object value) throws AbleDataException {

        // Only "Goal", case-insensitive, is handled; other names are silently ignored, while
        // getControlParameter throws for them.
        if (name.equalsIgnoreCase("Goal")) {
            if (value instanceof String) {
                // A name not known to the rule set leaves the goal as whatever the lookup returns,
                // and infer then reports the missing goal.
                myGoalVariable = myRuleSet.getVariable((String)value);

            } else if (value instanceof AbleVariable) {
                myGoalVariable = (AbleVariable)value;

            } else {
                // A null value reaches this branch and throws from the getClass call rather than
                // building the message.
                throw new AbleDataException(
                    Able.NlsMsg(
                        "Ex_RsSetControlParameter",
                        new Object[] { name, value, value.getClass().getName(), myRuleBlock.getEngineType()}));
            }
        }

        return;
    }

    public Object getControlParameter(String name) throws AbleDataException {

        if (name.equalsIgnoreCase("Goal")) {
            return myGoalVariable;
        } else {
            throw new AbleDataException(Able.NlsMsg("Ex_RsGetControlParameter", new Object[] {name, myRuleBlock.getEngineType()}));
        }
    }

    public AbleVariable getGoalVariable() {
        return myGoalVariable;
    }

    private static String Copyright() {
        return "(C) Copyright Sample Works 1999, 2005.";
    }

}
