package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleTraceMsg;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleFuzzySet;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * The Fuzzy Inference Engine processes Rules in a RuleSet.
 */
public class AbleFuzzyInferenceEngine extends AbleInferenceEngine
	implements Serializable {

	static final long serialVersionUID = 2000083100000000001L;

    static String clsNm = "AbleFuzzyInferenceEngine";

	private BitSet myFactBase = new BitSet();
	protected int myFuzzyInferenceMethod = AbleFuzzySet.FUZZY_ADD;
	protected double myAlphaCut = 0.1;
	protected int myCorrelationMethod = AbleFuzzySet.CorrelationMethodProduct;
	protected int myDefuzzifyMethod = AbleFuzzySet.DefuzzifyMethodCentroid;

    public AbleFuzzyInferenceEngine(AbleRuleSet ruleSet, AbleLogger logger,
        AbleRuleBlock ruleBlock) {
        super(ruleSet, logger, ruleBlock);
    }

    /**
     * Every disallowed rule is logged and recorded as a reason, rather than stopping at the first
     * one, so a single check reports all problems in the block.
     */
    public boolean isRuleBlockValid(AbleRuleBlock ruleBlock) {

		boolean returnValue = true;

		String msg = null;
		AbleRule rule = null;

		AbleRuleBlock ruleBlk = ruleBlock;

		String ruleBlkNm = ruleBlk.getName();
		String engType = ruleBlk.getEngineType();

		// No pattern match rules allowed
		Vector pmRules = ruleBlk.getPatternMatchRules();
		for (Enumeration ruleEnum = pmRules.elements(); ruleEnum.hasMoreElements(); ) {
			rule = (AbleRule) ruleEnum.nextElement();
			msg = Able.NlsMsg("Ex_IeNoPatternMatchRulesAllowed",
				new Object[] {engType, ruleBlkNm, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, msg);
			myRuleSet.addIsExReason(msg);
			returnValue = false;
		}

		// Conditional rules must be of right types.
		if (!conditionalRulesValid(myRuleSet, ruleBlk)) {
			returnValue = false;
		}

		// No predicate rules allowed
		Vector pRules = ruleBlk.getPredicateRules();
		for (Enumeration ruleEnum = pRules.elements(); ruleEnum.hasMoreElements(); ) {
			rule = (AbleRule) ruleEnum.nextElement();
			msg = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed",
				new Object[] {engType, ruleBlkNm, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, msg);
			myRuleSet.addIsExReason(msg);
			returnValue = false;
		}

		// No iteration rules allowed
		Vector iRules = ruleBlk.getIterationRules();
		for (Enumeration ruleEnum = iRules.elements(); ruleEnum.hasMoreElements(); ) {
			rule = (AbleRule) ruleEnum.nextElement();
			msg = Able.NlsMsg("Ex_IeNoIterationRulesAllowed",
				new Object[] {engType, ruleBlkNm, rule.getLabel()});
			Able.MessageLog.text(Able.MSG_ERROR, msg);
			myRuleSet.addIsExReason(msg);
			returnValue = false;
		}

		// No IF-THEN-ELSE rules allowed
		Vector ifRules = ruleBlk.getIfThenElseRules();
        for (Enumeration ifRuleEnum = ifRules.elements();
            ifRuleEnum.hasMoreElements();) {
            rule = (AbleRule) ifRuleEnum.nextElement();
            msg = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed",
                new Object[] {engType, ruleBlkNm, rule.getLabel()});
            Able.MessageLog.text(Able.MSG_ERROR, msg);
            myRuleSet.addIsExReason(msg);

            returnValue = false;
        }

        return returnValue;
    }

	/**
	 * Fuzzy Inference Engine.  This method attempts to "fire" Rules in the RuleSet.
    *
    * @param ruleBlock Rule block containing the rules to be inferenced.
    *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing.
	 *
	 */
	public void infer(AbleRuleBlock ruleBlock)
		throws AbleDataException {

		myFactBase = myRuleSet.getCurrentFactBase();
        // Bit 0 always stands for the value 'true', so rules that read only that value are ready
        // from the start.
        myFactBase.set(0); // bit for position 0 of base R/D refers to 'true'.

        AbleRuleBlock ruleBlk = ruleBlock;

		// The block is reset before inference so that fired flags from an earlier run do not hide
		// rules now.
		ruleBlk.reset(); // resets the rule block before the inference

		myRulesFiredCount = 0;

		// Pass the control parameters on to the fuzzy variables.

		BitSet written = new BitSet();
		for (Enumeration r = ruleBlk.getEnabledRules().elements(); r.hasMoreElements();)
			written.or(((AbleRule) r.nextElement()).getWrReferences());
		Enumeration e = myRuleSet.getVariables().elements();
		while (e.hasMoreElements()) {
			AbleVariable v = (AbleVariable) e.nextElement();

			// The alpha cut and defuzzify method are pushed to every fuzzy variable on each run,
			// so variables added after the last setter call still get the engine's settings.
			if (v instanceof AbleFuzzyVariable) {
				// A fuzzy variable the rules write starts from an empty set, not from the last run's.
				if (written.get(v.getId()))
					v.reset();
				((AbleFuzzyVariable)v).setAlphaCut(myAlphaCut);
				((AbleFuzzyVariable)v).setDefuzzifyMethod(myDefuzzifyMethod);
			}
		}

		// Process rules.

        if (ruleBlk != null) {
            // Assertions run first so that the facts they write are in the fact base before
            // conditional rules are tested for readiness.
            processAssertions(ruleBlk, myFactBase);
        }

        if (ruleBlk != null) {
            processConditionalRules(ruleBlk, myFactBase);
        }

	} // end infer()

	/**
	 * Processes the enabled rules of a rule block against the current fact base.
    *
    * @param ruleBlk Rule block containing the rules to be processed.
    *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing, or if the block holds a rule of an unexpected type.
	 *
	 */
	public void processRuleBlock(AbleRuleBlock ruleBlk)
		throws AbleDataException {
		// This uses the fact base taken by the last call to infer. Before any infer it is the
		// empty set the engine was created with.
		processRuleBlock(ruleBlk, myFactBase);
	} // end processRuleBlock()

	/**
	 * Process assertion rules that have no IF-THEN clauses (implicitly TRUE)
	 *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing, for instance an invocation of a record's
    * method resulted in an exception.
	 */
	private void processAssertions(AbleRuleBlock ruleBlk,
		BitSet refDependencies ) throws AbleDataException {

		Vector rules = ruleBlk.getAssertions();

		myRuleSet.myInferenceContext.setRuleBlock(ruleBlk);
		if (myDebugLevel == 3) {
			fireEngineBreakpoint(); // hit the stop point
		}

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "processAssertions()",
				"Tr_Rs_RuleBlockAssertionsStarts", new Object[] {ruleBlk.getName()} );
		}

		for (int ruleNdx = 0; ruleNdx < rules.size(); ruleNdx++) {
			evalAssertionRule((AbleAssertionRule) rules.elementAt(ruleNdx), refDependencies);
		}

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "processAssertions()",
				"Tr_Rs_RuleBlockAssertionsEnds", new Object[] {ruleBlk.getName()} );
		}
	} // end processAssertions


	/*******************************************************************************
	 * This method controls the processing of conditional rules.
    *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing, for instance an invocation of a record's
    * method resulted in an exception.
	 */
	private void processConditionalRules(AbleRuleBlock rb,
		BitSet refDependencies ) throws AbleDataException {

		AbleRule r;
		Enumeration ruleEnum;
		boolean reprocessSet = true;  // outer loop executes once or until there are no more rules left to process
		Vector currentRuleSet = new Vector();  // vector of rules that are ready to fire

		myRuleSet.myInferenceContext.setRuleBlock(rb);

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferStarts",
				new Object[] {rb.getName(), rb.myEngineType} );
		}

		// Each pass collects the ready, unfired rules and then fires them. The loop ends when a
		// pass finds none. Facts written during a pass only affect readiness in the next pass.
		while (reprocessSet) {  // will only be true the first time and when there are more rules to process
			// Obtain conditional rules in 'Enabled' state
			ruleEnum = rb.getEnabledConditionalRules().elements();

			if (myRuleSet.isInferenceTraceMedium()) {
				myTracer.message(Able.TRC_MEDIUM_INFER, this,"processConditionalRules","Tr_Rs_CreateRuleSet");
			}

			// Looping through the RuleSet checking pattern match criteria
			while (ruleEnum.hasMoreElements()) {
				r = (AbleRule) ruleEnum.nextElement();

				// A rule that has already fired is never collected again, so within one inference
				// each conditional rule fires at most once after it has been marked.
				if (!r.isFired()) {  // skip rules that already fired
					BitSet ruleDependencies = r.getRdReferences();

					// The rule's read set is masked by the current fact base to test whether the
					// read set is a subset of the known facts.
					BitSet antMask = r.getRdReferences();
					antMask.and(refDependencies);

					if (myRuleSet.isInferenceTraceHigh()) {
						myTracer.message(Able.TRC_HIGH_INFER, this,"processConditionalRules","Tr_Rs_RuleFacts",
							new Object[] { ruleDependencies, refDependencies, antMask} );
					}

					// A rule is ready only when every bit it reads is already in the fact base, so
					// the masked set must equal the full set. A rule that reads nothing is always
					// ready.
					if (antMask.equals(ruleDependencies)) {
						currentRuleSet.addElement(r);

						if (myRuleSet.isInferenceTraceHigh()) {
							myTracer.message(Able.TRC_HIGH_INFER, this, "processConditionalRules",
								"Tr_Rs_RuleSetAdd", new Object[] {Integer.toString(r.getId()), r.getLabel()} );
							myTracer.message(Able.TRC_HIGH_INFER, this, "processConditionalRules", "Tr_Rs_RuleFacts",
								new Object[] { ruleDependencies, refDependencies, antMask} );
						}
					}
					else {
						if (myRuleSet.isInferenceTraceHigh()) {
							myTracer.message(Able.TRC_HIGH_INFER, this, "processConditionalRules",
								"Tr_Rs_RuleSkippedAntecedentsUnknown", new Object[] { r.getIdLabelString(), refDependencies, ruleDependencies} );
						}
					}
				}
				else {
					if (myRuleSet.isInferenceTraceHigh()) {
						myTracer.message(Able.TRC_HIGH_INFER, this, "processConditionalRules",
							"Tr_Rs_RuleSkippedAlreadyFired", new Object[] { r.getIdLabelString() } );
					}
				}
			}

			if (!currentRuleSet.isEmpty()) { //rules have been added, so set to process
				reprocessSet = true;

				if (myDebugLevel == 2) {
					fireEngineBreakpoint(); // hit the stop point
				}

				// Rules in pattern rule set will have its RHS processed.
				for (int idx = 0; idx < currentRuleSet.size(); idx++) {
					r = (AbleRule) currentRuleSet.elementAt(idx);

					if (myRuleSet.isInferenceTraceMedium()) {
						myTracer.message(Able.TRC_MEDIUM_INFER, this,"processConditionalRules",
							"Tr_Rs_ProcessConditionalStart", new Object[] { r.getIdLabelString() });
					}

					if (r instanceof AbleConditionalRule) {
						evalConditionalRule((AbleConditionalRule) r, refDependencies);
					}

					if (myRuleSet.isInferenceTraceHigh()) {
						myTracer.message(Able.TRC_HIGH_INFER, this, "processConditionalRules",
							"Tr_Rs_ProcessRuleEnd", new Object[] { r.getIdLabelString() });
						myTracer.message(Able.TRC_HIGH_INFER, this, "processConditionalRules",
							"Tr_Rs_CurrentFactBase", new Object[] {refDependencies} );
					}
				} // end for

				// Clearing the list makes the next pass collect only rules that became ready from
				// the newly written facts.
				currentRuleSet.removeAllElements(); // All have been processed.
			}
			else {  // nothing left to fire, stop the outer loop
				reprocessSet = false;
				if (myRuleSet.isInferenceTraceLow()) {
					myTracer.message(Able.TRC_LOW_INFER, this,"processConditionalRules","Tr_Rs_RuleSetEmpty");
				}
			}
		} // end while loop

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferEnds",
				new Object[] {rb.getName(), rb.myEngineType} );
		}
	} // end processConditionalRules

	/**
	 * This runs every enabled rule once, in block order, with no readiness check and no repeat
	 * passes, unlike processConditionalRules.
	 */
	private void processRuleBlock(AbleRuleBlock rb,
		BitSet refDependencies ) throws AbleDataException {

		AbleRule r;

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "processRuleBlock()", "Tr_Rs_RuleBlockInferStarts",
				new Object[] {rb.getName(), rb.myEngineType} );
		}

		myRuleSet.myInferenceContext.setRuleBlock(rb);
		if (myDebugLevel == 3) {
			fireEngineBreakpoint(); // hit the stop point
		}

		// Obtain rules in 'Enabled' state
		Vector enabledRules = rb.getEnabledRules();

		// Evaluate each enabled rule once, in order
		for (int ruleNdx = 0; ruleNdx < enabledRules.size(); ruleNdx++) {
			r = (AbleRule) enabledRules.elementAt(ruleNdx);

			if (r instanceof AbleAssertionRule) {
				evalAssertionRule((AbleAssertionRule) r, refDependencies);
			}
			else if (r instanceof AbleConditionalRule) {
				evalConditionalRule((AbleConditionalRule) r, refDependencies);
			}
			else {
				// Any rule type other than assertion or conditional stops the block. Rules earlier
				// in the list have already written their results.
				throw new AbleDataException(Able.NlsMsg("Ex_IeUnexpectedRuleType",
					new Object[] { myRuleBlock.getEngineType(), r.getIdLabelString() }) );
			}
		} // end for

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "processRuleBlock()", "Tr_Rs_RuleBlockInferEnds",
				new Object[] {rb.getName(), rb.myEngineType} );
		}
	} // end processRuleBlock

	/*******************************************************************************
	 * This method processes an Assertion Rule by evaluating its assertion clause
	 * and adding the facts it writes to the fact base.
    *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing, for instance an invocation of a record's
    * method resulted in an exception.
	 */
	private void evalAssertionRule(AbleAssertionRule assertionRule, BitSet refDependencies)
		throws AbleDataException {

		myRuleSet.myInferenceContext.setRule(assertionRule);
		if (myDebugLevel == 4) {
			fireEngineBreakpoint(); // hit the stop point
		}

		BitSet wrSet = assertionRule.getWrReferences();

		String irLbl = assertionRule.getIdLabelString();

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this,"evalAssertionRule","Tr_Rs_ProcessAssertionStart",
				new Object[] {irLbl} );
		}

		AbleAssertionClause pa = assertionRule.getAssertion();
		if (pa != null) {
			evalAssertionClause(pa);

			// Facts are added and the rule is marked fired only when an assertion clause exists. A
			// rule without one leaves the fact base unchanged and stays unfired.
			refDependencies.or(wrSet);
			assertionRule.setFired(true);
		}

		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this,"evalAssertionRule","Tr_Rs_ProcessRuleEnd",
				new Object[] {irLbl} );
			myTracer.message(Able.TRC_HIGH_INFER, this,"evalAssertionRule","Tr_Rs_CurrentFactBase",
				new Object[] {refDependencies} );
		}
	} // end evalAssertionRule


	/*******************************************************************************
	 * This method processes a fuzzy conditional rule. For faster processing,
	 * the consequent clauses are evaluated only if every antecedent clause
	 * is above the alphacut. In that case the firelevel contains the MIN of the
	 * antecedent values, and is applied to all consequent clauses as they are
	 * evaluated.
    *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing, for instance an invocation of a record's
    * method resulted in an exception.
	 */
	private void evalConditionalRule(AbleConditionalRule conditionalRule, BitSet refDependencies)
		throws AbleDataException {

		Vector antecedentsVector = conditionalRule.getAntecedents();
		BitSet wrSet = conditionalRule.getWrReferences();

		myRuleSet.myInferenceContext.setRule(conditionalRule);
		if (myDebugLevel == 4) {
			fireEngineBreakpoint(); // hit the stop point
		}

		// evaluate each antecedent clause
		double fLevel = 1.0;
		// True means some clause fell to or below the alpha cut. It does not mean the rule passed.
		boolean alphacutMet = false;

		for (int idx1 = 0; idx1 < antecedentsVector.size(); idx1++) {
			AbleAntecedentClause antClause = (AbleAntecedentClause) antecedentsVector.elementAt(idx1);

			double clauseFireLevel = evalFuzzyAntecedentClause(antClause);

			if (myRuleSet.isInferenceTraceMedium()) {
				myTracer.message(Able.TRC_MEDIUM_INFER, this, "evalConditionalRule", "Tr_Rule_EvaluatedAntClause",
					new Object[] { Integer.toString(idx1), Double.toString(clauseFireLevel) } );
			}

			// The rule counts as fired once an antecedent clause has been evaluated,
			// whether or not it satisfies the alpha cut.
			conditionalRule.setFired(true);
			// A clause at or below the alpha cut ends the rule: the remaining antecedents are not
			// evaluated and no consequent runs. With a cut of 0.1, levels 0.8 then 0.05 stop here,
			// while levels 0.8 then 0.4 carry on and give a fire level of 0.4.
			if (clauseFireLevel <= myAlphaCut) {
				alphacutMet = true;
				if (myRuleSet.isInferenceTraceMedium()) {
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "evalConditionalRule", "Tr_Rule_EvaluatedAntStop",
						new Object[] { Integer.toString(idx1), Double.toString(clauseFireLevel), Double.toString(myAlphaCut) } );
				}

				break; // no point evaluating other clauses...
			}

			// If not below alphacut already, use the level to minimize the fire level.
			if (clauseFireLevel < fLevel) {
				fLevel = clauseFireLevel;
			}
		} // end for

		// Above alpha cut...so evaluate consequent clause and apply the fLevel
		// to the consequent clause evaluation. If a rule is above an alpha cut,
		// it will contain a fLevel between 0 and 1.

		if (!alphacutMet) {

			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.message(Able.TRC_HIGH_INFER, this, "evalConditionalRule", "Tr_Rs_EvaluatingConsequents");
			}

			Vector thenClauses = conditionalRule.getThenClauses();
			for (int idx2 = 0; idx2 < thenClauses.size(); idx2++) {
				evalConsequentClause((AbleConsequentClause) thenClauses.elementAt(idx2), fLevel);

				// Every fact this rule writes is added after each consequent runs. The added bits
				// can make more rules ready in the next pass. A rule with no THEN clauses adds
				// nothing.
				refDependencies.or(wrSet);
			} // end for
		}
	} // end evalConditionalRule


	/**
	 * Evaluates the DO actions of an iteration rule with the given fire level.
	 *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing.
	 */
	protected void evaluateDoActions(AbleRule rule, BitSet refDependencies, double fireLevel) throws AbleDataException {

		// The rule must be an AbleIterationRule, or the cast below fails. Null actions are
		// skipped, and they write no facts.
		BitSet wrSet = rule.getWrReferences();

		Vector doActions = ((AbleIterationRule) rule).getDoActions();
		for (int i=0; i < doActions.size();i++) {
			AbleConsequentClause clause = (AbleConsequentClause) doActions.elementAt(i);

			if (clause != null) {
				evalConsequentClause(clause, fireLevel);
				refDependencies.or(wrSet);
			}
		}
	} // end evaluateDoActions

	/*******************************************************************************
	 * This method processes an assertion clause. This clause is used in
	 * an assertion rule.
    *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing, for instance an invocation of a record's
    * method resulted in an exception.
	 */
	protected void evalAssertionClause(AbleAssertionClause assertionClause)
		throws AbleDataException {

		int operator;
		AbleLhs lhs = null;
		AbleRd rhs;

		myRuleSet.myInferenceContext.setClause(assertionClause);
		if (myDebugLevel >= 5) {
			fireEngineBreakpoint(); // hit the stop point
		}

		operator = assertionClause.getOp();
		rhs = assertionClause.getRhs();

		// Operator 10 is a bare expression with no left side, so lhs stays null and cases 1 and 2
		// are never reached for it.
		if (operator != AbleData.Noop) {
			lhs = (AbleLhs) assertionClause.getLhs();
		}

		// An assertion resolves one level of expression. Antecedent clauses loop instead, so
		// nested expressions reduce to a plain value there.
		if (rhs instanceof AbleExpression) {
			rhs = ((AbleExpression)rhs).getValue();
		}

		// Comparison operators 3 to 9 are rejected here because an assertion must write a value or
		// evaluate an expression.
		switch (operator) {
			case AbleData.AsgnEq: // assign by reference
				lhs.asgnEq(rhs);
				break;
			case AbleData.AsgnIs: // assign by value
				lhs.asgnIs(rhs);
				break;

			case AbleData.CmpEq: // comparisons are disallowed
			case AbleData.CmpGt:
			case AbleData.CmpGtEq:
			case AbleData.CmpIs:
			case AbleData.CmpLt:
			case AbleData.CmpLtEq:
			case AbleData.CmpNeq:
				throw new AbleDataException(Able.NlsMsg("Ex_RsInvalidOperatorForAssertion",
						new Object[] { AbleData.OperatorRl(operator), myRuleBlock.getEngineType() }));


			case AbleData.Noop: {
				// this is an expression so just get the value
				rhs.getValue();
				break;
			}
			default: //unknown operator
				throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedOperator",
					new Object[] {Integer.toString(operator), myRuleBlock.getEngineType()} ));
		} // end switch
	} // end evalAssertionClause

	/*******************************************************************************
	 * This method processes an fuzzy antecedent clause.
    *
    * @exception AbleDataException if an exception condition occurred
    * during inferencing, for instance an invocation of a record's
    * method resulted in an exception.
	 */
	private double evalFuzzyAntecedentClause(AbleAntecedentClause antecedentClause)
		throws AbleDataException {

		AbleRd lhs;
		AbleRd rhs;
		double clauseWeight;

		double clauseFireLvl = 0.0;

		myRuleSet.myInferenceContext.setClause(antecedentClause);
		if (myDebugLevel >= 5) {
			fireEngineBreakpoint(); // hit the stop point
		}

		lhs = antecedentClause.getLhs();
		int operator = antecedentClause.getOp();
		rhs = antecedentClause.getRhs();
		clauseWeight = antecedentClause.getClauseWeight();

		// Handle values of any expressions within; a nested and/or is a fuzzy clause of its own.
		while (lhs instanceof AbleExpression) {
			lhs = evalFuzzyOperand((AbleExpression)lhs);
		}
        while (rhs instanceof AbleExpression) {
            rhs = evalFuzzyOperand((AbleExpression) rhs);
        }

        switch (operator) {
            // Crisp comparisons give either the clause weight or 0.0. A false comparison therefore
            // always falls at or below any valid alpha cut.
            case AbleData.CmpEq:

                if (lhs.cmpEq(rhs)) {
                    clauseFireLvl = clauseWeight;
                }
                break;
            case AbleData.CmpGt:
                if (lhs.cmpGt(rhs)) {
                    clauseFireLvl = clauseWeight;

                }
                break;
            case AbleData.CmpGtEq:
                if (lhs.cmpGtEq(rhs)) {
                    clauseFireLvl = clauseWeight;
                }
                break;
            case AbleData.CmpIs: {
                // A fuzzy 'is' test returns a graded membership value straight from cmpIs, and the
                // clause weight is not applied to it.
                clauseFireLvl = lhs.cmpIs(rhs);
                break;
            }
            case AbleData.CmpLt:
                if (lhs.cmpLt(rhs)) {
                    clauseFireLvl = clauseWeight;
                }
                break;
            case AbleData.CmpLtEq:
                if (lhs.cmpLtEq(rhs)) {
                    clauseFireLvl = clauseWeight;
                }
                break;
            case AbleData.CmpNeq:
                if (lhs.cmpNeq(rhs)) {
                    clauseFireLvl = clauseWeight;
                }
                break;
            case AbleData.Noop: {
                // this must be an expression...extract the numeric value of it
                clauseFireLvl = rhs.getNumericValue();
                break;
            }
            case AbleData.LogicalAND: { // logical AND: the lesser of the two membership grades
                clauseFireLvl = Math.min(lhs.getNumericValue(), rhs.getNumericValue());
                break;
            }
            case AbleData.LogicalOR: { // logical OR: the greater of the two membership grades
                clauseFireLvl = Math.max(lhs.getNumericValue(), rhs.getNumericValue());
                break;
            }
            // Assignments inside an antecedent are rejected, because an antecedent only measures a
            // fire level.
            case AbleData.AsgnEq: // assignments are disallowed
            case AbleData.AsgnIs:
                throw new AbleDataException(Able.NlsMsg("Ex_RsAssignmentInAntecedant",
                    new Object[] {AbleData.OperatorRl(operator), myRuleBlock.getEngineType()} ));
            default:
                throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedOperator",
                    new Object[] {Integer.toString(operator), myRuleBlock.getEngineType()} ));
        }

		return clauseFireLvl;
	} // end evalFuzzyAntecedentClause

	/** An and/or expression is reduced to its grade by min/max; any other expression to its value. */
	private AbleRd evalFuzzyOperand(AbleExpression expr) throws AbleDataException {
		if (expr.getOp() == AbleData.LogicalAND || expr.getOp() == AbleData.LogicalOR) {
			return new AbleDoubleLiteral(evalFuzzyAntecedentClause(new AbleAntecedentClause(expr)));
		}
		return expr.getValue();
	}

    /*******************************************************************************
     * This method processes a consequent clause, applying the given fire level
     * to value assignments.
     *
     * @exception AbleDataException if an exception condition occurred
     * during inferencing, for instance an invocation of a record's
     * method resulted in an exception.
     */
    private void evalConsequentClause(AbleConsequentClause consequentClause,
        double fLevel)
        throws AbleDataException {

        AbleLhs lhs;
        AbleRd rhs;
        int operator;

        myRuleSet.myInferenceContext.setClause(consequentClause);
        if (myDebugLevel >= 5) {
			fireEngineBreakpoint(); // hit the stop point
		}

		operator = consequentClause.getOp();
		rhs = consequentClause.getRhs();

		// If there is an expression being assigned, get its value.
		if (rhs instanceof AbleExpression) {
			rhs = ((AbleExpression)rhs).getValue();
		}

		lhs = null;
		// Operator 10 has no left side, so lhs is fetched only for the assignment cases.
		if (operator != AbleData.Noop) {
			lhs = (AbleLhs) consequentClause.getLhs();
		}

		switch (operator) {
            case AbleData.AsgnEq: // assign by reference
                lhs.asgnEq(rhs);
                break;
            case AbleData.AsgnIs: // assign by value
                // Only assign-by-value scales the result by the rule's fire level.
                // Assign-by-reference at case 1 ignores it.
                lhs.asgnIs(rhs, fLevel);
                break;

            case AbleData.CmpEq:
            case AbleData.CmpGt:
            case AbleData.CmpGtEq:
            case AbleData.CmpIs:
            case AbleData.CmpLt:
            case AbleData.CmpLtEq:
            case AbleData.CmpNeq:

                throw new AbleDataException(Able.NlsMsg("Ex_RsComparisonInConsequent",
                    new Object[] { AbleData.OperatorRl(operator), myRuleBlock.getEngineType() }));

            case AbleData.Noop: {
                // this is an expression so just get the value
                rhs.getValue();
                break;
            }
            default: // perhaps a programming error
                throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedOperator",
                    new Object[] { Integer.toString(operator), myRuleBlock.getEngineType() }));
        } // end switch

        if (myRuleSet.isInferenceTraceHigh()) {
			// The result is traced only when an assignment was made, because lhs is null for
			// operator 10.
			if (operator != AbleData.Noop) {
				myTracer.message(Able.TRC_HIGH_INFER, this, "evalConsequentClause",
					"Tr_Rule_ConsequentResult", new Object[] { lhs.traceString(Able.TraceStringFlavorMedium), lhs.getStringValue() });
			}
		}
	} // end evalConsequentClause

    public void setControlParameter(String parmName, Object value)
        throws AbleDataException {

        // Parameter names match without regard to case. An unknown name throws rather than being
        // ignored.
        if (parmName.equalsIgnoreCase("InferenceMethod")) {
			int method = 0;

			if (value instanceof Integer) {
				method = ((Integer)value).intValue();
				setFuzzyInferenceMethod(method);

			}
			else if (value instanceof Double) {
				// A Double is truncated toward zero, so 2.9 selects method 2.
				method = (int)(((Double)value).doubleValue());
			}
			setFuzzyInferenceMethod(method);
		}
		else if (parmName.equalsIgnoreCase("AlphaCut")) {
			if (value instanceof Integer) {
				setAlphaCut(((Integer)value).intValue());
			}
			if (value instanceof Double) {
				setAlphaCut(((Double)value).doubleValue());
			}
		}
		else if (parmName.equalsIgnoreCase("CorrelationMethod")) {
			if (value instanceof Integer) {
				setCorrelationMethod(((Integer)value).intValue());
			}
			if (value instanceof Double) {
				// Double values are truncated the same way here, and the setter then checks the
				// range.
				setCorrelationMethod((int)(((Double)value).doubleValue()));
			}
		}
		else if (parmName.equalsIgnoreCase("DefuzzifyMethod")) {
			if (value instanceof Integer) {
				setDefuzzifyMethod(((Integer)value).intValue());
			}
			if (value instanceof Double) {
				setDefuzzifyMethod((int)(((Double)value).doubleValue()));
			}
		}
		else {
			throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter",
				new Object[] {clsNm, parmName}));
		}
	} // end setControlParameter

	/**
	 * This returns a new wrapper for the current field, so changing the returned object does not
	 * change the engine.
	 */
	public Object getControlParameter(String parmName)
		throws AbleDataException {

		if (parmName.equalsIgnoreCase("InferenceMethod")) {
			return new Integer(myFuzzyInferenceMethod);
		}
		else if (parmName.equalsIgnoreCase("AlphaCut")) {
			return new Double(myAlphaCut);
		}
		else if (parmName.equalsIgnoreCase("CorrelationMethod")) {
			return new Integer(myCorrelationMethod);
		}
		else if (parmName.equalsIgnoreCase("DefuzzifyMethod")) {
			return new Integer(myDefuzzifyMethod);
		}
		else {
			throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter",
				new Object[] {clsNm, parmName}));
		}
	} // end getControlParameter

	public final double getAlphaCut() {
		return myAlphaCut;
	}

	/**
	 * Sets the level for an alpha cut test.
    *
    * @exception AbleDataException if the value is not strictly between 0 and 1.
	 */
	public void setAlphaCut(double alphaCut)
		throws AbleDataException {

		double oldAlphaCut = myAlphaCut;
		// The cut must lie strictly inside (0, 1), so 0.0, 1.0 and NaN are all rejected. An
		// Integer passed through setControlParameter can never pass this test.
		if (!(alphaCut > 0.0 && alphaCut < 1.0)) {
			throw new AbleDataException(Able.NlsMsg("Ex_OutOfRangeAlphaCut", new Object[] {Double.toString(alphaCut)
			}));
		}
		else {
			this.myAlphaCut = alphaCut;
			// Notify all fuzzy variables.
			Vector fuzzyVars = myRuleSet.getFuzzyVariables();
			for (int i=0;i<fuzzyVars.size();i++) {
				AbleFuzzyVariable fv = (AbleFuzzyVariable) fuzzyVars.get(i);
				fv.setAlphaCut(this.myAlphaCut);
			}

			// Listeners get the old and new value only after the field and all variables have been
			// updated.
			myRuleSet.myChgSupport.firePropertyChange("AlphaCut",
				new Double(oldAlphaCut), new Double(alphaCut));

			if (myRuleSet.isBaseTraceHigh()) {
				myTracer.text(Able.TRC_HIGH, AbleTraceMsg.msg("Tr_Rs_SetAlphaCut",
					new Object[] {Double.toString(alphaCut)}) );
			}
		}
	}

	public final int getCorrelationMethod() {
		return myCorrelationMethod;
	}

	/**
	 * Sets the correlation method for measuring a fire level.
	 * @param correlationMethod int
    *
    * @exception AbleDataException if the method is not recognized.
	 */
	public void setCorrelationMethod(int correlationMethod)
		throws AbleDataException {

		int oldCorrelationMethod = myCorrelationMethod;

		// Only methods 1 and 2 are accepted. Any other value throws and leaves the current method
		// in place.
		switch (correlationMethod) {
			case AbleFuzzySet.CorrelationMethodProduct:
			case AbleFuzzySet.CorrelationMethodMinimise:
				this.myCorrelationMethod = correlationMethod;
				myRuleSet.myChgSupport.firePropertyChange("CorrelationMethod",
					new Integer(oldCorrelationMethod), new Integer(correlationMethod));

				if (myRuleSet.isBaseTraceHigh()) {
					myTracer.text(Able.TRC_HIGH, AbleTraceMsg.msg("Tr_Rs_SetCorrMethod",
						new Object[] {AbleFuzzySet.CorrelationMethod(correlationMethod)}) );
				}
				break;

			default:
				throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedCorrMethod",
					new Object[] {AbleFuzzySet.CorrelationMethod(correlationMethod)}));
		}
	}
	public final int getDefuzzifyMethod() {
		return myDefuzzifyMethod;
	}

	/**
	 * Sets the defuzzification method.
	 * @param defuzzifyMethod int
    *
    * @exception AbleDataException if the method is not recognized.
	 */
	public void setDefuzzifyMethod(int defuzzifyMethod)
		throws AbleDataException {

		int oldDefuzzifyMethod = myDefuzzifyMethod;

		// Only methods 1 to 3 are accepted. Any other value throws, and no change event is fired.
		switch (defuzzifyMethod) {
			case AbleFuzzySet.DefuzzifyMethodCentroid:
			case AbleFuzzySet.DefuzzifyMethodMaxHeight:
			case AbleFuzzySet.DefuzzifyMethodAverageHeight:
				this.myDefuzzifyMethod = defuzzifyMethod;
				myRuleSet.myChgSupport.firePropertyChange("DefuzzifyMethod",
					new Integer(oldDefuzzifyMethod), new Integer(defuzzifyMethod));

				if (myRuleSet.isBaseTraceHigh()) {
					myTracer.text(Able.TRC_HIGH, AbleTraceMsg.msg("Tr_Rs_SetDefuzzMethod",
						new Object[] {AbleFuzzySet.DefuzzifyMethod(defuzzifyMethod)}) );
				}
				break;

			default:
				throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedDefuzzMethod",
					new Object[] {AbleFuzzySet.DefuzzifyMethod(defuzzifyMethod)}));
		}
	}

	public void setFuzzyInferenceMethod(int inferenceMethod)
		throws AbleDataException {

		// Only methods 0 to 2 are accepted. Unlike the other setters, this one fires no property
		// change.
		switch (inferenceMethod) {
			case AbleFuzzySet.FUZZY_ADD:
			case AbleFuzzySet.MIN_MAX:
			case AbleFuzzySet.PRODUCT_OR:
				myFuzzyInferenceMethod = inferenceMethod;
				break;
			default:
				throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedInferMethod",
					new Object[] {AbleFuzzySet.FuzzyInferenceMethod(inferenceMethod)}));
		}
	}

	public final int getFuzzyInferenceMethod() {
		return myFuzzyInferenceMethod;
	}

	/**
	 * Returns the copyright string.
	 */
	private static String Copyright() {
		return "(C) Copyright Sample Vendor 1999, 2005.";
	}

} // end AbleFuzzyInferenceEngine
