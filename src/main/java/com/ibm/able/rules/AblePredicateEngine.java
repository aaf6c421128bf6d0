package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleCharacterLiteral;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleVariable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Backward chaining rule engine for predicates with backtracking for all
 * solutions for all predicate rules/facts in the rule block.
 */
public class AblePredicateEngine extends AbleInferenceEngine implements Serializable {
	static final long serialVersionUID = 2001041300000000001L;

	static String clsNm = "AblePredicateEngine";

	protected AblePredicateQuery myGoal;

	/**
	 * Holds one vector of predicate copies for each proof found.
	 */
	protected Vector solutionList = new Vector();

	protected boolean findAllSolutions = true;

	protected Vector myGoalList = new Vector();

	/**
	 * This is the stack of clause vectors, one per active level, that cuts clear.
	 */
	protected Vector globalClauseLists = new Vector();

	/**
	 * Each cut predicate is mapped to the clause vector of the level that tried the rule
	 * containing it.
	 */
	protected Hashtable cutTable = new Hashtable(); // keyed by AblePredicate

	// value is the clause vector

	/**
	 * Build a rule engine that processes predicate rules in a backward
	 * chaining manner.
	 * 
	 * @param ruleSet
	 *            this rule set
	 * @param logger
	 *            the tracer
	 * @param ruleBlock
	 *            the rule block
	 */
	public AblePredicateEngine(AbleRuleSet ruleSet, AbleLogger logger, AbleRuleBlock ruleBlock) {
		super(ruleSet, logger);
		myRuleBlock = ruleBlock;
	}

	/**
	 * Test a rule block for errors. A rule block for this engine has no errors
	 * if it has no iteration, conditional, if-then-else or pattern match
	 * rules.
	 * 
	 * @param ruleBlock
	 *            the rule block to test
	 * @return true if the rule block is valid
	 */
	public boolean isRuleBlockValid(AbleRuleBlock ruleBlock) {
		// All four rule kinds are checked, so every offending rule is reported rather than only
		// the first one.
		boolean valid = true;
		AbleRule rule = null;
		String rbnm = null;
		String reason = null;
		rbnm = ruleBlock.getName();
		Vector rules = null;

		rules = ruleBlock.getIterationRules();
		for (int i = 0; i < rules.size(); i++) {
			rule = (AbleRule) rules.get(i);
			reason = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object[] { clsNm, rbnm, rule.getLabel() });
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			valid = false;
		}

		rules = ruleBlock.getConditionalRules();
		for (int i = 0; i < rules.size(); i++) {
			rule = (AbleRule) rules.get(i);
			reason = Able.NlsMsg("Ex_IeNoConditionalRulesAllowed", new Object[] { clsNm, rbnm, rule.getLabel() });
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			valid = false;
		}

		rules = ruleBlock.getIfThenElseRules();
		for (int i = 0; i < rules.size(); i++) {
			rule = (AbleRule) rules.get(i);
			reason = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed", new Object[] { clsNm, rbnm, rule.getLabel() });
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			valid = false;
		}

		rules = ruleBlock.getPatternMatchRules();
		for (int i = 0; i < rules.size(); i++) {
			rule = (AbleRule) rules.get(i);
			reason = Able.NlsMsg("Ex_IeNoPatternMatchRulesAllowed", new Object[] { clsNm, rbnm, rule.getLabel() });
			Able.MessageLog.text(Able.MSG_ERROR, reason);
			myRuleSet.addIsExReason(reason);
			valid = false;
		}
		return valid;
	}

	/**
	 * Allocate the working memory and assert the enabled predicate rules of
	 * the rule block into it.
	 * 
	 * @throws AbleException
	 */
	public void init() throws AbleException {
		// Only enabled predicate rules are loaded, and they are loaded in rule block order, which
		// becomes the order in which clauses are tried.
		Vector predicateRules = myRuleBlock.getEnabledPredicateRules();
		// initialize the rule block working memory
		myWorkingMemory = allocateWorkingMemory();
		// load the predicate rules into working memory as facts
		for (int i = 0; i < predicateRules.size(); i++) {
			AblePredicateRule predicateRule = (AblePredicateRule) predicateRules.get(i);
			myWorkingMemory.assertFact(predicateRule);
		}
	}

	/**
	 * Backward chaining engine. Runs a depth first search over the rule block
	 * for the goal query and collects the solutions in the solution list.
	 * 
	 * @param ruleBlock
	 *            the rule block to run
	 * @throws AbleDataException
	 *             if no goal has been set
	 */
	public void infer(AbleRuleBlock ruleBlock) throws AbleDataException {
		// The count is reset each run, before any assertions are processed.
		myRulesFiredCount = 0;
		if (ruleBlock != null) {
			processAssertions(ruleBlock);
		}

		// Goals, solutions, clause lists and cuts are reset on every run, so nothing from an
		// earlier query carries over.
		myGoalList.clear();
		solutionList.clear();
		globalClauseLists.clear();
		cutTable.clear();

		// A query must be set through setControlParameter("Goal", ...) before running. Without
		// one, the run ends with an exception.
		if (myGoal == null) {
			String message = Able.NlsMsg("Ex_IeNoGoalPredicateVariable", new Object[] { getClass().getName() });
			Able.MessageLog.text(Able.MSG_ERROR, message);
			if (myRuleSet.isInferenceTraceLow()) {
				myTracer.text(Able.TRC_LOW_INFER, this, "infer", message);
			}
			throw new AbleDataException(message);
		}

		if (ruleBlock != null) {
			myRuleSet.myInferenceContext.setRuleBlock(ruleBlock);
			// The search starts from the query's own predicates, and their bindings show up in
			// each solution.
			myGoalList.addAll(myGoal.getPredicates());
			if (myRuleSet.isInferenceTraceMedium()) {
				myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferStarts", new Object[] { ruleBlock.getName(), ruleBlock.myEngineType });
			}
			if (myDebugLevel == 3) {
				fireEngineBreakpoint();
			}
			// run a backward chaining solution for all goals in the goal vector
			backwardChain(myGoalList, new Vector(), 0); // no match bindings yet
			// The summary lists every solution found, with the count and whether any was found.
			if (myRuleSet.isInferenceTraceLow()) {
				myTracer.message(Able.TRC_LOW_INFER, this, "infer()", "Tr_RsPredicateSolution", new Object[] { myGoalList, "" + (solutionList.size() > 0), Integer.toString(solutionList.size()),
						formatSolutions(solutionList) });
				myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferEnds", new Object[] { ruleBlock.getName(), ruleBlock.myEngineType });
			}
		}
	}

	/**
	 * Match two list predicates element by element.
	 * 
	 * @param p1
	 * @param p2
	 * @param trail
	 *            receives each variable bound by the match and its value
	 * @param deferredPairs
	 *            receives pairs of variables that were both unbound
	 * @return true if matched
	 * @throws AbleDataException
	 */
	protected boolean matchLists(AblePredicate p1, AblePredicate p2, Vector trail, Vector deferredPairs) throws AbleDataException {
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this, "matchLists", "Tr_RsPredicateMatchLists", new Object[] { p1, p2 });
		}
		// test for complete list match
		if (p1.isEmptyList() && p2.isEmptyList()) {
			return true;
		}

		// An empty list never matches a non-empty one.
		if (p1.isEmptyList() || p2.isEmptyList()) {
			return false;
		}

		AblePredicate pp1 = null;
		AblePredicate pp2 = null;
		Object tmpp1 = null;
		Object tmpp2 = null;
		pp1 = p1;
		pp2 = p2;

		do {
			// The heads are matched pairwise, and any bindings they make stay in place while the
			// tails are compared.
			if (!match(pp1.getHead(), pp2.getHead(), trail, deferredPairs)) {
				return false;
			}

			tmpp1 = pp1.getTail();
			tmpp2 = pp2.getTail();
			pp1 = null;
			pp2 = null;
			if (tmpp1 instanceof AblePredicate) {
				pp1 = (AblePredicate) tmpp1;
			}

			if (tmpp2 instanceof AblePredicate) {
				pp2 = (AblePredicate) tmpp2;
			}

			// When either tail is not a list predicate, for example a variable standing for the
			// rest of the list, the two tails are matched as terms and that match decides the
			// result.
			if (pp1 == null || pp2 == null) {
				// match the two tails that are lists or
				// variables
				return match(tmpp1, tmpp2, trail, deferredPairs);
			}
		} while (!pp1.isEmptyList() && !pp2.isEmptyList());

		// test for complete list match
		if (pp1.isEmptyList() && pp2.isEmptyList()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Match two terms, typically a goal and a rule consequent.
	 * 
	 * @param o1
	 *            goal
	 * @param o2
	 *            consequent
	 * @param trail
	 *            receives each variable bound by the match and its value
	 * @param deferredPairs
	 *            receives pairs of variables that were both unbound
	 * @return true if matched
	 * @throws AbleDataException
	 */
	protected boolean match(Object o1, Object o2, Vector trail, Vector deferredPairs) throws AbleDataException {
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this, "match", "Tr_RsPredicateMatchTerms", new Object[] { o1.toString(), o2.toString() });
		}
		// process a test goal first
		if (o1 instanceof String) {
			if (o2 instanceof String) {
				// assumes o1 is the goal and can only use an equals test
				if (o1.equals(o2)) {
					return true;
				} else {
					return false;
				}
			} else if (o2 instanceof AbleLiteral) {
				// A literal is compared by its string value against the string.
				if (o1.equals(((AbleLiteral) o2).getStringValue())) {
					return true;
				} else {
					return false;
				}
			} else if (o2 instanceof AblePredicate) {
				return false; // test goal should be primitive
			} else if (o2 instanceof AbleVariable) { // test both
				// directions
				AbleVariable av = (AbleVariable) o2;
				if (!(av.isBound())) {
					// An unbound variable takes the string, and the pair is recorded on the trail
					// as the variable followed by its value.
					trail.add(av);
					trail.add(o1);
					av.setGenericValue(o1);
					return true;
				} else {
					// A bound variable is compared by its string value.
					if (o1.equals(av.getStringValue())) {
						return true;
					}
				}
			}
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.message(Able.TRC_HIGH_INFER, this, "match(Object,Object,Vector,Vector)", "Tr_RsPredicateMatchTermsFailed", new Object[] { o1.getClass().getName(),
						o2.getClass().getName() });
			}
			return false;
		} else if (o1 instanceof AbleLiteral) {
			String s1 = ((AbleLiteral) o1).getStringValue();
			if (o2 instanceof String) {
				// Literals compare by string value, so the types of the two literals do not matter
				// as long as their text is equal.
				return s1.equals(o2);
			} else if (o2 instanceof AbleLiteral) {
				return s1.equals(((AbleLiteral) o2).getStringValue());
			} else if (o2 instanceof AblePredicate) {
				return false; // test goal should be primitive
			} else if (o2 instanceof AbleVariable) { // test both
				// directions
				AbleVariable av = (AbleVariable) o2;
				if (av.isBound()) {
					return s1.equals(av.getStringValue());
				} else {
					trail.add(av);
					trail.add(o1);
					av.setGenericValue(o1);
					return true;
				}
			}
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.message(Able.TRC_HIGH_INFER, this, "match(Object,Object,Vector,Vector)", "Tr_RsPredicateMatchTermsFailed", new Object[] { o1.getClass().getName(),
						o2.getClass().getName() });
			}
			return false;
		} else if (o1 instanceof AblePredicate) {
			if (o2 instanceof AblePredicate) {
				AblePredicate ap1 = (AblePredicate) o1;
				AblePredicate ap2 = (AblePredicate) o2;
				// A list matches only another list, and an empty list matches only an empty list.
				if (ap1.isList()) {
					if (!(ap2.isList())) {
						return false;
					}

					// okay both are lists
					if (ap1.isEmptyList()) {
						if (ap2.isEmptyList()) {
							return true;
						} else {
							return false;
						}
					}

					// okay the first list is non-empty
					return matchLists(ap1, ap2, trail, deferredPairs);
				} else {
					// a non-list predicate.
					// an identical predicate signature
					if (!(ap1.getSignature().equals(ap2.getSignature()))) {
						return false;
					}
					// match arguments
					Vector args1 = ap1.getArguments();
					Vector args2 = ap2.getArguments();
					for (int i = 0; i < args1.size(); i++) {
						if (!match(args1.get(i), args2.get(i), trail, deferredPairs)) {
							return false;
						}
					}
					return true;
				}
			} else if (o2 instanceof AbleVariable) { // test both
				// directions
				AbleVariable av = (AbleVariable) o2;
				if (av.isBound()) {
					// A bound variable is followed to its value, and only a predicate value can
					// match a predicate.
					Object ago2 = av.getGenericValue();
					if (ago2 instanceof AblePredicate) {
						if (match(o1, ago2, trail, deferredPairs)) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					trail.add(av);
					trail.add(o1);
					av.setGenericValue(o1);
					return true;
				}
			}
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.message(Able.TRC_HIGH_INFER, this, "match(Object,Object,Vector,Vector)", "Tr_RsPredicateMatchTermsFailed", new Object[] { o1.getClass().getName(),
						o2.getClass().getName() });
			}
			return false;
		} else if (o1 instanceof AbleVariable) {
			// match a bound var against a term or var
			// OR
			// match an unbound var against a bound var or term
			// OR
			// defer two unbound vars
			AbleVariable av1 = (AbleVariable) o1;
			if (av1.isBound()) { // a bound var
				// A bound variable on the goal side is compared through its value. Strings and
				// literals compare by text, and predicates and variables recurse.
				Object ago1 = ((AbleVariable) o1).getGenericValue();
				if (o2 instanceof String) {
					if (ago1 instanceof String) {
						if (ago1.equals(o2)) {
							return true;
						} else {
							return false;
						}
					} else if (ago1 instanceof AbleLiteral) {
						if (((AbleLiteral) ago1).getStringValue().equals(o2)) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else if (o2 instanceof AbleLiteral) {
					String s1 = ((AbleLiteral) o2).getStringValue();
					if (ago1 instanceof String) {
						if (ago1.equals(s1)) {
							return true;
						} else {
							return false;
						}
					} else if (ago1 instanceof AbleLiteral) {
						if (((AbleLiteral) ago1).getStringValue().equals(s1)) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}

				} else if (o2 instanceof AblePredicate) {
					if (ago1 instanceof AblePredicate) {
						if (match(ago1, o2, trail, deferredPairs)) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}

				} else if (o2 instanceof AbleVariable) {
					if (match(ago1, o2, trail, deferredPairs)) {
						return true;
					} else {
						return false;
					}
				}
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.message(Able.TRC_HIGH_INFER, this, "match(Object,Object,Vector,Vector)", "Tr_RsPredicateMatchTermsFailed", new Object[] { o1.getClass().getName(),
							o2.getClass().getName() });
				}
				return false;
			} else {
				// two unbound vars are deferred; they could become
				// bound later
				AbleVariable av2 = null;
				// Two unbound variables cannot be decided yet. They are recorded in deferredPairs
				// as the first variable followed by the second, in the order that
				// applyGoalBindings reads them.
				if (o2 instanceof AbleVariable) {
					av2 = (AbleVariable) o2;
					if (av2.isBound()) {
						// The other variable is bound, so this variable takes its value directly.
						trail.add(av1);
						trail.add(av2.getGenericValue());
						av1.setGenericValue(av2.getGenericValue());
					} else {
						deferredPairs.add(av1);
						deferredPairs.add(av2);
					}
				} else {
					// Any non-variable term is bound to the unbound goal variable.
					trail.add(av1);
					trail.add(o2);
					av1.setGenericValue(o2);
				}
				return true;
			}
		}
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this, "match(Object,Object,Vector,Vector)", "Tr_RsPredicateMatchTermsFailed", new Object[] { o1.getClass().getName(),
					o2.getClass().getName() });
		}
		return false;
	}

	/**
	 * The method recursively iterates through the possible solutions exploring
	 * the inference tree one branch at a time. Arguments pass the remaining
	 * goals. Each depth is one level deeper in the tree. Built-in predicates
	 * are handled by their own methods; other goal predicates are matched
	 * against the rules and facts in working memory, whose antecedents are
	 * then added to the remaining goals.
	 * 
	 * The goals must not be modified in this method or the recursive calls.
	 * Use clones for goals or trail modifications.
	 * 
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the goals were proved
	 * @throws AbleDataException
	 */
	protected boolean backwardChain(Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this, "backwardChain()", "Tr_RsPredicateBcEntry", new Object[] { Integer.toString(depth), goals });
		}
		// Deferred variable pairs from the previous level are applied on entry, so this level sees
		// their values before it matches its first goal.
		if (trail.size() > 0) {
			applyGoalBindings(trail);
		}

		// no goals remain: put the solution into solutionList and return
		if (goals.size() == 0) {
			Vector sols = myGoal.getPredicates();
			// A solution is a copy of the query predicates taken at this moment. The bindings it
			// reads are undone as the search backs out.
			solutionList.add(formatSolution(sols));
			if (myRuleSet.isInferenceTraceMedium()) {
				myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcSolution", new Object[] { Integer.toString(depth), formatSolution(sols) });
			}
			return true;
		}

		if (myDebugLevel > 1) {
			fireEngineBreakpoint();
		}

		// seed the immutable subgoals, AblePredicate objects
		Vector remainingGoals = (Vector) goals.clone();
		// The goals are cloned before the first one is taken, so the caller's vector keeps all its
		// goals. Sibling clauses at the caller's level can then restart from the same list.
		Object goal = remainingGoals.remove(0);

		boolean newGoalResult = false;

		Vector clauses = new Vector();
		Vector goalUnboundVars = null;
		AblePredicate goalPredicate = null;

		if (goal instanceof AblePredicate) {
			goalPredicate = (AblePredicate) goal;
		} else {
			// not a predicate; processed as a clause
			clauses.add(goal);
		}
		if (goalPredicate != null) {
			String sign = goalPredicate.getSignature();
			myRuleSet.myInferenceContext.setPredicate(goalPredicate);
			if (myDebugLevel >= 5) {
				fireEngineBreakpoint();
			}
			// ==================================================================
			if (goalPredicate.isFail()) {
				if (myRuleSet.isInferenceTraceMedium()) {
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "fail" });
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcExit", new Object[] { Integer.toString(depth), goal.toString(),
							newGoalResult + "" });
				}
				return false;
			} else if (goalPredicate.isCut()) {
				if (myRuleSet.isInferenceTraceMedium()) {
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "cut" });
				}

				// The cut predicate object itself is the key. It was stored when the rule holding
				// it was copied, so only that copy of the cut finds the clause vector of the level
				// that tried the rule.
				Vector cutClauses = (Vector) cutTable.get(goalPredicate);
				// process from the end; delete to the cut or all
				for (int i = globalClauseLists.size() - 1; i >= 0; i--) {
					Vector av = (Vector) globalClauseLists.get(i);
					av.clear();
					if (av == cutClauses) {
						break; // exit the loop
					}
				}

				newGoalResult = backwardChain((Vector) remainingGoals.clone(), (Vector) trail.clone(), depth + 1);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("isList/1")) {
				newGoalResult = isList_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("call/1")) {
				newGoalResult = call_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("atom_chars/2")) {
				newGoalResult = atom_chars_2(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("atom_concat/3")) {
				newGoalResult = atom_concat_3(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("sub_atom/5")) {
				newGoalResult = sub_atom_5(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("atom_number/2")) {
				newGoalResult = atom_number_2(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("atom_length/2")) {
				newGoalResult = atom_length_2(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("functor/3")) {
				newGoalResult = functor_3(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("unify/2")) {
				newGoalResult = unify_2(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("consult/1")) {
				newGoalResult = consult_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("assert/1")) {
				newGoalResult = assert_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("asserta/1")) {
				newGoalResult = asserta_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("assertz/1")) {
				newGoalResult = assertz_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("retract/1")) {
				newGoalResult = retract_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("retractall/1")) {
				newGoalResult = retractall_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("member/2")) {
				newGoalResult = member_2(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("var/1")) {
				newGoalResult = var_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("nonvar/1")) {
				newGoalResult = nonvar_1(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			}
			// ==================================================================
			else if (sign.equals("univ/2")) {
				newGoalResult = univ_2(goalPredicate, remainingGoals, trail, depth);
				return newGoalResult;
			} else {
				// proceed with the normal processing
				goalUnboundVars = goalPredicate.getUnboundVariables();
				clauses = new Vector(myWorkingMemory.findAllInstances(goalPredicate.getSignature()));
			}
		}

		// a global list maintains order of the clauses and facts but
		// can be deleted at a cut against the local list
		globalClauseLists.add(clauses);

		Object clause = null;
		while (!newGoalResult && clauses.size() > 0) {

			AblePredicateRule rule = null;
			AblePredicateRule ruleMatchFact = null;

			AblePredicate consequent = null; // the rule's consequent

			// the rule evaluations may set bindings; seed its trail
			Vector ruleBindings = new Vector();
			Vector antecedents = null;
			Vector cutPredicates = null;

			boolean match = false;
			clause = clauses.remove(0);

			// ==================================================================
			if (clause instanceof AblePredicateRule) {
				rule = (AblePredicateRule) clause;
				if (clause instanceof AblePredicateFact) {
					if (myRuleSet.isInferenceTraceMedium()) {
						myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessFact", new Object[] { Integer.toString(depth),
								((AblePredicateFact) clause).traceString(Able.TraceStringFlavorMedium) });
					}
					// A fresh copy of the fact is matched each time, so bindings made during this
					// attempt do not stay on the stored fact.
					ruleMatchFact = ((AblePredicateFact) rule).createMatchFact();
					consequent = ((AblePredicateFact) ruleMatchFact).getAssertion();
					antecedents = ruleMatchFact.getAntecedents();
					cutPredicates = ruleMatchFact.getCuts();
				} else {
					// ==================================================================
					// must then be an AblePredicateRule
					if (myRuleSet.isInferenceTraceMedium()) {
						myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessRule", new Object[] { Integer.toString(depth), rule.traceString(Able.TraceStringFlavorMedium) });
					}

					// create unique copies of the antecedent consequent lists
					ruleMatchFact = rule.createMatchRule();
					// Consequent, antecedents and cuts come from the same copy, so a variable
					// shared between head and body stays shared only within this attempt.
					consequent = ruleMatchFact.getConsequent();
					antecedents = ruleMatchFact.getAntecedents();
					cutPredicates = ruleMatchFact.getCuts();
				}

				// updates cutTable: AblePredicate key, vector break
				// location (clauses)
				if (cutPredicates != null) {
					for (int cut = 0; cut < cutPredicates.size(); cut++) {
						// The cut maps to this level's clause vector, which holds the alternatives
						// the cut discards once it is reached in the rule body.
						cutTable.put(cutPredicates.get(cut), clauses);
					}
				}

				myRuleSet.myInferenceContext.setRule(ruleMatchFact);
				if (myDebugLevel >= 4) {
					fireEngineBreakpoint();
				}
				if (myDebugLevel == 1) {
					AbleRuleBreakpoint bkpt = ruleMatchFact.getBreakpoint();
					if (bkpt != null && bkpt.isEnabled()) {
						fireEngineBreakpoint();
					}
				}

				// unify the current goal with the rule consequent
				match = match(goal, consequent, new Vector(), ruleBindings);
				// The match binds variables directly and records them in a vector that is
				// discarded. Only the pairs of two unbound variables are kept in ruleBindings, and
				// they are passed down to be applied later.
				if (match) {
					Vector newGoals = (Vector) remainingGoals.clone();
					// prepend the rule antecedents
					if (antecedents != null) {
						// Antecedents go in front of the remaining goals, so the rule body is
						// proved before the sibling goals and the search stays depth first. For
						// example, goals [g2, g3] and body [a1, a2] give [a1, a2, g2, g3].
						newGoals.addAll(0, antecedents);
					}
					// clone new trail to send to the recursive call
					Vector newTrail = (Vector) trail.clone();
					if (ruleBindings.size() > 0) { // deferred var pairs
						// Deferred pairs go in front of the inherited trail, so applyGoalBindings
						// handles them first at the next level.
						newTrail.addAll(0, ruleBindings);
					}
					newGoalResult = backwardChain(newGoals, newTrail, depth + 1);
				}
			} else if (clause instanceof AbleAntecedentClause) {
				if (myRuleSet.isInferenceTraceMedium()) {
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessAntClause", new Object[] { Integer.toString(depth),
							((AbleAntecedentClause) clause).traceString(Able.TraceStringFlavorMedium) });
				}
				AbleAntecedentClause antc = (AbleAntecedentClause) clause;
				myRuleSet.myInferenceContext.setClause(antc);
				newGoalResult = evalAntecedentClause(antc);
				if (myRuleSet.isInferenceTraceMedium()) {
					if (newGoalResult) {
						myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcAntecedentClauseTrue", new Object[] { ((AbleAntecedentClause) clause)
								.traceString(Able.TraceStringFlavorMedium) });
					} else {
						myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcAntecedentClauseFalse", new Object[] { ((AbleAntecedentClause) clause)
								.traceString(Able.TraceStringFlavorMedium) });
					}
				}

				// continue with the remaining goals if the clause is true
				if (newGoalResult) {
					newGoalResult = backwardChain((Vector) remainingGoals.clone(), (Vector) trail.clone(), depth + 1);
				}
			} else if (clause instanceof AbleConsequentClause) {
				if (myRuleSet.isInferenceTraceMedium()) {
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessConClause", new Object[] { Integer.toString(depth),
							((AbleConsequentClause) clause).traceString(Able.TraceStringFlavorMedium) });
				}
				myRuleSet.myInferenceContext.setClause((AbleConsequentClause) clause);
				evalConsequentClause((AbleConsequentClause) clause);
				newGoalResult = backwardChain((Vector) remainingGoals.clone(), (Vector) trail.clone(), depth + 1);
			} else if (clause instanceof AbleVariable) {
				// a variable whose value is a predicate goal
				if (myRuleSet.isInferenceTraceMedium()) {
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessVariable", new Object[] { Integer.toString(depth),
							((AbleVariable) clause).traceString(Able.TraceStringFlavorMedium) });
				}
				AblePredicate subgoal = (AblePredicate) ((AbleVariable) clause).getGenericValue();
				// put the AblePredicate into the new remaining goals
				Vector newGoals = (Vector) remainingGoals.clone();
				newGoals.add(0, subgoal);
				newGoalResult = backwardChain(newGoals, (Vector) trail.clone(), depth + 1);
			}
			// ==================================================================

			// test for all solutions
			if (findAllSolutions) {
				// With findAllSolutions set, a success is discarded while other clauses remain.
				// The loop then keeps trying alternatives, and each complete proof adds its own
				// entry to solutionList. The value returned reflects only the last clause tried.
				if (clauses.size() > 0) {
					newGoalResult = false;
				}
			}

			// clear the goal's bindings before trying the next clause
			if (!newGoalResult) {
				if (goalPredicate != null && goalUnboundVars != null) {
					// Bindings that this clause gave to the goal's initially unbound variables are
					// undone before the next clause is tried. Otherwise the next match would see
					// values from a branch that has already been left.
					goalPredicate.clearBindings(goalUnboundVars);
				}
			}

			if (!newGoalResult) {
				if (clauses.size() > 0) { // we will try to continue
					if (myRuleSet.isInferenceTraceMedium()) {
						myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcContinueGoal", new Object[] { Integer.toString(depth), goal.toString() });
					}
					if (myRuleSet.isInferenceTraceHigh()) {
						myTracer.message(Able.TRC_HIGH_INFER, this, "backwardChain()", "Tr_RsPredicateBcContinueClause", new Object[] { Integer.toString(depth), clauses });
					}

				}
			}
		}

		// remove goal's bindings before continuing
		if (goalPredicate != null && goalUnboundVars != null) {
			// The goal's variables are unbound again before returning, so the caller can try its
			// next clause against the goal as it was when this level started.
			goalPredicate.clearBindings(goalUnboundVars);
		}

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcExitGoal", new Object[] { Integer.toString(depth), goal.toString() });
		}
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this, "backwardChain()", "Tr_RsPredicateBcExitClause", new Object[] { Integer.toString(depth), clauses });
		}
		return newGoalResult;
	}

	/**
	 * Apply the variable pairs in the trail: the first variable of each pair
	 * gets the value of the second. Pairs whose second variable has a value
	 * are removed from the trail.
	 * 
	 * @param trail
	 * @throws AbleDataException
	 */
	protected void applyGoalBindings(Vector trail) throws AbleDataException {
		// The trail is read as pairs: a variable, then the variable it takes its value from. A
		// trail of 4 entries holds 2 pairs, and an odd last entry is ignored.
		int numbindings = trail.size() / 2;
		int[] removePositions = new int[trail.size()];
		int removeIdx = 0;
		AbleVariable av1 = null;
		AbleVariable av2 = null;
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.message(Able.TRC_HIGH_INFER, this, "applyGoalBindings()", "Tr_RsPredicateApplyGoalBindings");
		}
		for (int i = 0, tnum = 0; tnum < numbindings; tnum++) {
			av1 = (AbleVariable) trail.get(i++);
			av2 = (AbleVariable) trail.get(i++);
			Object av2value = av2.getGenericValue();
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.message(Able.TRC_HIGH_INFER, this, "applyGoalBindings()", "Tr_RsPredicateApplyGoalVarBindings", new Object[] { av1.getName(), av1.getStringValue(),
						av2.getName(), av2.getStringValue() });
			}
			// The first variable takes the second one's current value, even when that value is
			// still null.
			av1.setGenericValue(av2value);
			// a pair whose second variable has a value is done
			if (av2 != null && av2value != null) {
				// The positions of a pair whose source already has a value are recorded. For
				// example, the second pair uses indices 2 and 3.
				removePositions[removeIdx * 2] = i - 2;
				removePositions[removeIdx * 2 + 1] = i - 1;
				removeIdx++;
			}
		} // next binding
		// Entries are removed from the highest recorded index down, so the lower recorded
		// positions stay valid while removing.
		for (int i = removeIdx * 2 - 1; i >= 0; i--) {
			trail.remove(removePositions[i]);
		}
	}

	/**
	 * The output solution list is set in {@link #infer}.
	 * 
	 * @return the solution list
	 */
	public final Vector getSolutionList() {
		return solutionList;
	}

	/**
	 * Copy the solution predicates.
	 * 
	 * @param sols
	 * @return copies of the predicates
	 */
	private Vector formatSolution(Vector sols) {
		Vector slist = new Vector();
		for (int i = 0; i < sols.size(); i++) {
			AblePredicate ap = (AblePredicate) sols.get(i);
			// Each predicate is copied, so the stored solution keeps the values it had when it was
			// found.
			ap = new AblePredicate(ap);
			slist.add(ap);
		}
		return slist;
	}

	/**
	 * Format the solutions as predicate strings (old way).
	 * 
	 * @param sols
	 * @return the formatted solution
	 */
	private String formatSolutionOld(Vector sols) {
		StringBuffer buf = new StringBuffer();
		AblePredicate ap = null;
		for (int i = 0; i < sols.size(); i++) {
			ap = (AblePredicate) sols.get(i);
			ap = ap.makeGround();
			buf.append(ap.traceString(Able.TraceStringFlavorHigh));
		}
		return buf.toString();
	}

	/**
	 * Format the trace for all solutions for the rule block so its easy to
	 * read.
	 * 
	 * @param solutionList
	 * @return the formatted solutions
	 */
	private String formatSolutions(Vector solutionList) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < solutionList.size(); i++) {
			// Each solution is printed on its own numbered line, for example " 0: p(a), q(b)".
			buf.append(" " + i + ": ");
			Vector s = (Vector) solutionList.get(i);
			for (int k = 0; k < s.size(); k++) {
				if (k > 0) {
					buf.append(", ");
				}
				buf.append(((AblePredicate) s.get(k)).traceString(Able.TraceStringFlavorHigh));
			}
			buf.append(Able.LS);
		}
		return buf.toString();
	}

	/**
	 * Set an engine-specific control parameter. Control parameter names
	 * currently supported:
	 * <ul>
	 * <li><em>Goal</em> - AblePredicate | Vector of AblePredicate</li>
	 * <li><em>FindAllSolutions</em> - "true" | "false" | Boolean</li>
	 * </ul>
	 * 
	 * @param parameterName
	 *            <em>Goal</em> or <em>FindAllSolutions</em> (in any
	 *            combination of uppercase and lowercase).
	 * @param parameterValue
	 *            If the parameterName is <em>Goal</em>, an AblePredicate or a
	 *            Vector of AblePredicate objects used to build an
	 *            {@link AblePredicateQuery}. If <em>FindAllSolutions</em>, a
	 *            String (in any combination of uppercase and lower case) or a
	 *            Boolean value, specifying whether all solutions should be
	 *            found.
	 * @throws AbleDataException
	 */
	public void setControlParameter(String parameterName, Object parameterValue) throws AbleDataException {

		if (parameterName.equalsIgnoreCase("Goal")) {
			if (parameterValue instanceof AblePredicate) {
				// A single predicate or a vector of predicates both become one query, whose
				// predicates all have to be proved.
				myGoal = new AblePredicateQuery((AblePredicate) parameterValue);
			} else if (parameterValue instanceof Vector) {
				myGoal = new AblePredicateQuery((Vector) parameterValue);
			} else {
				throw new AbleDataException(Able.NlsMsg("Ex_RsSetControlParameter", new Object[] { parameterName, parameterValue, parameterValue.getClass().getName(), myRuleBlock.getEngineType() }));
			}

		} else if (parameterName.equalsIgnoreCase("FindAllSolutions")) {
			if (parameterValue instanceof String) {
				if (((String) parameterValue).equalsIgnoreCase("true")) {
					findAllSolutions = true;
				} else if (((String) parameterValue).equalsIgnoreCase("false")) {
					findAllSolutions = false;
				} else {
					throw new AbleDataException(Able.NlsMsg("Ex_RsSetControlParameter", new Object[] { parameterName, parameterValue, parameterValue.getClass().getName(), myRuleBlock.getEngineType() }));
				}
			} else if (parameterValue instanceof Boolean) {
				// For FindAllSolutions, a value that is neither a String nor a Boolean leaves the
				// setting unchanged.
				findAllSolutions = ((Boolean) parameterValue).booleanValue();
			}
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_RsSetControlParameter", new Object[] { parameterName, parameterValue, parameterValue.getClass().getName(), myRuleBlock.getEngineType() }));
		}
	}

	/**
	 * Get an engine specific control parameter.
	 * 
	 * @param parameterName
	 *            Goal or FindAllSolutions
	 * @return the goal predicate query or Boolean is retrieved
	 * @throws AbleDataException
	 *             if the named control parameter cannot be found
	 */
	public Object getControlParameter(String parameterName) throws AbleDataException {
		if (parameterName.equalsIgnoreCase("Goal")) {
			return myGoal;
		} else if (parameterName.equalsIgnoreCase("FindAllSolutions")) {
			if (findAllSolutions) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_RsGetControlParameter", new Object[] { parameterName, myRuleBlock.getEngineType() }));
		}
	}

	/**
	 * Get the AblePredicateQuery object of this engine.
	 * 
	 * @return The Predicate Goal.
	 */
	public AblePredicateQuery getPredicateQuery() {
		return myGoal;
	}

	/**
	 * Handle core predicate isList/1: Is X a list ?
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean isList_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "isList/1" });
		}

		Vector args = goal.getArguments();
		Object arg0 = args.get(0);
		AblePredicate arg0p = null;
		if (arg0 instanceof AblePredicate) {
			arg0p = (AblePredicate) arg0;
			if (arg0p.isList()) {
				// Only a predicate that is a list passes. A variable or any other term fails.
				return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
			}
		}
		return false;
	}

	/**
	 * Handle core predicate call/1
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the called goal and the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean call_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		boolean newGoalResult = false;
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "call/1" });
		}

		Object arg0 = goal.getArgument(0);
		AblePredicate arg0Pred = null;
		if (arg0 instanceof AblePredicate) {
			arg0Pred = (AblePredicate) arg0;
		} else if (arg0 instanceof AbleVariable) {
			// A variable argument is called through its value, which has to be a predicate.
			arg0Pred = (AblePredicate) ((AbleVariable) arg0).getGenericValue();
		}

		// put the predicate in front of the remaining goals and recurse
		Vector newGoals = (Vector) goals.clone();
		// The called predicate goes in front of the remaining goals, so it is proved first.
		newGoals.add(0, arg0Pred);
		newGoalResult = backwardChain(newGoals, (Vector) trail.clone(), depth + 1);

		return newGoalResult;
	}

	/**
	 * Handle core predicate atom_chars/2
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean atom_chars_2(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "atom_chars/2" });
		}

		boolean pass = true;

		// atom_chars( ?Atom, ?List)
		Object arg0 = goal.getArgument(0);
		Object arg1 = goal.getArgument(1);

		String s = null;

		// 1. Atom is a var
		if (arg0 instanceof AbleVariable) {
			AbleVariable av0 = (AbleVariable) arg0;
			if (av0.isBound()) {
				if (arg1 instanceof AbleVariable || arg1 instanceof AblePredicate) {
					AbleVariable av1 = (arg1 instanceof AbleVariable) ? (AbleVariable) arg1 : null;
					if (av1 != null && av1.isBound() == false) {
						// create a list AblePredicate
						s = av0.getStringValue();
						Vector charvs = new Vector();
						for (int i = 0; i < s.length(); i++) {
							charvs.add(new AbleCharacterLiteral((s.charAt(i))));
						}
						// The list is built as the characters followed by the empty list, as
						// arguments of a "." predicate. For example, "ab" gives the arguments a,
						// b, [].
						charvs.add(AblePredicate.EmptyListPredicate);
						av1.setGenericValue(new AblePredicate(".", charvs));
					} else {
						// already bound
						// test the av0.string to an arg1 pred ground value
						s = av0.getStringValue();
						AbleVariable derivedAv = null;
						if (arg1 instanceof AbleVariable) {
							derivedAv = (AbleVariable) arg1;
							if (derivedAv.isBound()) {
								// a list
								pass = sameChars(s, ((AblePredicate) derivedAv.getGenericValue()).getListArguments());
							}
						} else {
							pass = sameChars(s, ((AblePredicate) arg1).getListArguments());
						}
					}
				}
			} else { // av0 is free and the second arg is a list
				AblePredicate ap = (AblePredicate) arg1;
				Vector chars = ap.getListArguments();
				// build the atom from the characters
				char[] charsv = new char[chars.size()];
				for (int i = 0; i < charsv.length; i++) {
					charsv[i] = ((Character) ((AbleCharacterLiteral) chars.get(i)).getGenericValue()).charValue();
				}
				av0.setGenericValue(myRuleSet.findOrCreateStringLiteral(new String(charsv)));
			}
		} else { // 2. Atom is given
			s = null;
			if (arg0 instanceof String) {
				s = (String) arg0;
			} else if (arg0 instanceof AbleStringLiteral) { // can only
				// hold two types
				s = ((AbleStringLiteral) arg0).getStringValue();
			}

			if (arg1 instanceof AbleVariable) {
				AbleVariable av1 = (AbleVariable) arg1;
				if (av1.isBound()) {
					// a list
					pass = sameChars(s, ((AblePredicate) av1.getGenericValue()).getListArguments());
				} else {
					// create a list
					Vector charvs = new Vector();
					for (int i = 0; i < s.length(); i++) {
						charvs.add(new AbleCharacterLiteral((s.charAt(i))));
					}
					charvs.add(AblePredicate.EmptyListPredicate);
					av1.setGenericValue(new AblePredicate(".", charvs));
				}
			} else if (arg1 instanceof AblePredicate) {
				pass = sameChars(s, ((AblePredicate) arg1).getListArguments());
			}
		}
		if (pass) {
			return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
		} else {
			return false;
		}
	}

	/**
	 * Compares the characters of a list with the atom: the same length, and each list character
	 * the same as the character at the same position of the atom.
	 */
	private static boolean sameChars(String s, Vector chars) throws AbleDataException {
		if (chars.size() != s.length()) {
			return false;
		}
		for (int i = 0; i < chars.size(); i++) {
			if (s.charAt(i) != ((Character) ((AbleCharacterLiteral) chars.get(i)).getGenericValue()).charValue()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Handle core predicate atom_concat(Atom1, Atom2, Atom3)
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean atom_concat_3(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {

		boolean newGoalResult = true;
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "atom_concat/3" });
		}

		boolean pass = true;

		// atom_concat(?Atom1, ?Atom2, ?Atom3)

		Object t1 = goal.getArgument(0); // could be a var or a string
		Object t2 = goal.getArgument(1); // could be a var or a string
		Object t3 = goal.getArgument(2); // could be a var or a string

		if (t1 instanceof AbleVariable) {
			AbleVariable t1av = (AbleVariable) t1;
			if (t1av.isBound()) {
				t1 = t1av.getGenericValue();
			}
		}

		if (t2 instanceof AbleVariable) {
			AbleVariable t2av = (AbleVariable) t2;
			if (t2av.isBound()) {
				t2 = t2av.getGenericValue();
			}
		}

		if (t3 instanceof AbleVariable) {
			AbleVariable t3av = (AbleVariable) t3;
			if (t3av.isBound()) {
				t3 = t3av.getGenericValue();
			}
		}

		// only t3 is given: try every split of t3
		if (t1 instanceof AbleVariable && t2 instanceof AbleVariable && (t3 instanceof AbleStringLiteral || t3 instanceof String)) {
			String t3s = null;
			if (t3 instanceof String) {
				t3s = (String) t3;
			} else if (t3 instanceof AbleStringLiteral) {
				t3s = ((AbleStringLiteral) t3).getStringValue();
			}
			AbleVariable av1 = (AbleVariable) t1;
			AbleVariable av2 = (AbleVariable) t2;
			String a1 = null;
			String a2 = null;
			// Every split of t3 is tried, from an empty prefix to the whole string, giving length
			// + 1 attempts. For example, "ab" gives ("", "ab"), ("a", "b") and ("ab", ""). The
			// result is that of the last split.
			for (int i = 0, num = t3s.length() + 1; i < num; i++) {
				a1 = t3s.substring(0, i);
				a2 = t3s.substring(i, t3s.length());
				av1.setGenericValue(myRuleSet.findOrCreateStringLiteral(a1));
				av2.setGenericValue(myRuleSet.findOrCreateStringLiteral(a2));
				newGoalResult = backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
			}
			return newGoalResult;
		}
		// ----------------------------
		else if (t1 instanceof AbleVariable && (t2 instanceof AbleStringLiteral || t2 instanceof String) && t3 instanceof AbleVariable) {
			String t2s = null;
			if (t2 instanceof String) {
				t2s = (String) t2;
			} else if (t2 instanceof AbleStringLiteral) {
				t2s = ((AbleStringLiteral) t2).getStringValue();
			}
			AbleVariable av1 = (AbleVariable) t1;
			AbleVariable av3 = (AbleVariable) t3;
			// The t1 variable here is one that was unbound when its value was resolved, so this
			// branch returns false.
			if (av1.isBound()) {
				// successful if contents match
				String a1 = av1.getStringValue();
				String tmpString = a1 + t2s;
				if (av3.isBound()) {
					if (tmpString.equals(av3.getStringValue())) {
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				} else {
					av3.setGenericValue(myRuleSet.findOrCreateStringLiteral(tmpString));
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
			} else {
				// 1st one fails
				return false;
			}
		}
		// ----------------------------
		// t2 and t3 given: t1 is t3 without the t2 suffix
		else if (t1 instanceof AbleVariable && (t2 instanceof AbleStringLiteral || t2 instanceof String) && (t3 instanceof AbleStringLiteral || t3 instanceof String)) {
			String t2s = null;
			String t3s = null;
			if (t2 instanceof String) {
				t2s = (String) t2;
			} else if (t2 instanceof AbleStringLiteral) {
				t2s = ((AbleStringLiteral) t2).getStringValue();
			}
			if (t3 instanceof String) {
				t3s = (String) t3;
			} else if (t3 instanceof AbleStringLiteral) {
				t3s = ((AbleStringLiteral) t3).getStringValue();
			}

			AbleVariable av1 = (AbleVariable) t1;
			if (t3s.endsWith(t2s)) {
				// the first one is the length diff
				String a1 = t3s.substring(0, t3s.length() - t2s.length());
				av1.setGenericValue(myRuleSet.findOrCreateStringLiteral(a1));
				return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
			} else {
				return false;
			}
		}
		// ----------------------------
		else if (!(t1 instanceof AbleStringLiteral || t1 instanceof String) || !(t2 instanceof AbleVariable) || !(t3 instanceof AbleVariable)) {

			// all three are variables: finish the 3rd given the 1st and 2nd
			if (t1 instanceof AbleVariable && t2 instanceof AbleVariable && t3 instanceof AbleVariable) {
				AbleVariable av1 = (AbleVariable) t1;
				AbleVariable av2 = (AbleVariable) t2;
				AbleVariable av3 = (AbleVariable) t3;
				String a1 = null;
				String a2 = null;
				if (av1.isBound()) {
					a1 = av1.getStringValue();
				} else {
					return false;
				}
				if (av2.isBound()) {
					a2 = av2.getStringValue();
				} else {
					return false;
				}

				// Both inputs must already be bound. For example, "ab" and "cd" give "abcd", which
				// is then checked against t3 or bound to it.
				String a3 = a1 + a2;
				if (av3.isBound()) {
					if (a3.equals(av3.getStringValue())) {
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				} else {
					av3.setGenericValue(myRuleSet.findOrCreateStringLiteral(a3));
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
			}
			// all strings: string1 concat w/ string2 must equal string3;
			// the other combinations succeed
			else {
				if ((t1 instanceof String || t1 instanceof AbleStringLiteral) && (t2 instanceof String || t2 instanceof AbleStringLiteral)
						&& (t3 instanceof String || t3 instanceof AbleStringLiteral)) {
					String a1 = null;
					String a2 = null;
					String a3 = null;
					if (t1 instanceof String) {
						a1 = (String) t1;
					}
					if (t1 instanceof AbleStringLiteral) {
						a1 = ((AbleStringLiteral) t1).getStringValue();
					}

					if (t2 instanceof String) {
						a2 = (String) t2;
					}
					if (t2 instanceof AbleStringLiteral) {
						a2 = ((AbleStringLiteral) t2).getStringValue();
					}

					if (t3 instanceof String) {
						a3 = (String) t3;
					}
					if (t3 instanceof AbleStringLiteral) {
						a3 = ((AbleStringLiteral) t3).getStringValue();
					}

					// All three terms are given, so this is only a test that t1 followed by t2
					// equals t3.
					if (!((a1 + a2).equals(a3))) {
						pass = false;
					}
				} else if ((t1 instanceof String || t1 instanceof AbleStringLiteral) && (t2 instanceof String || t2 instanceof AbleStringLiteral)
						&& t3 instanceof AbleVariable && !((AbleVariable) t3).isBound()) {
					// t1 and t2 given: bind t3 to their concatenation
					String a1 = null;
					if (t1 instanceof String) {
						a1 = (String) t1;
					}
					if (t1 instanceof AbleStringLiteral) {
						a1 = ((AbleStringLiteral) t1).getStringValue();
					}
					String a2 = null;
					if (t2 instanceof String) {
						a2 = (String) t2;
					}
					if (t2 instanceof AbleStringLiteral) {
						a2 = ((AbleStringLiteral) t2).getStringValue();
					}
					((AbleVariable) t3).setGenericValue(myRuleSet.findOrCreateStringLiteral(a1 + a2));
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else if ((t1 instanceof String || t1 instanceof AbleStringLiteral) && t2 instanceof AbleVariable
						&& (t3 instanceof String || t3 instanceof AbleStringLiteral)) {
					// t1 and t3 given: bind t2 to the rest of t3 after t1
					String a1 = (t1 instanceof String) ? (String) t1 : ((AbleStringLiteral) t1).getStringValue();
					String a3 = (t3 instanceof String) ? (String) t3 : ((AbleStringLiteral) t3).getStringValue();
					if (!a3.startsWith(a1)) {
						return false;
					}
					((AbleVariable) t2).setGenericValue(myRuleSet.findOrCreateStringLiteral(a3.substring(a1.length())));
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
				if (pass) {
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					return false;
				}
			}
		} else {
			String a1 = null;
			if (t1 instanceof String) {
				a1 = (String) t1;
			} else if (t1 instanceof AbleStringLiteral) {
				a1 = ((AbleStringLiteral) t1).getStringValue();
			}
			AbleVariable av2 = (AbleVariable) t2;
			AbleVariable av3 = (AbleVariable) t3;
			if (av2.isBound()) {
				// t1 is a string and t2 is bound, so t3 must equal their concatenation or take it
				// as its value.
				String check = a1 + av2.getStringValue();
				if (av3.isBound()) {
					if (check.equals(av3.getStringValue())) {
						// return if values are equal
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				} else {
					av3.setGenericValue(myRuleSet.findOrCreateStringLiteral(check));
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Handle core predicate sub_atom/5
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean sub_atom_5(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		boolean newGoalResult = false;
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "sub_atom/5" });
		}

		// sub_atom(@Atom, ?Before, ?Length, ?After, ?SubAtom)
		Object t1 = goal.getArgument(0); // Atom
		Object t2 = goal.getArgument(1); // Before
		Object t3 = goal.getArgument(2); // Length
		Object t4 = goal.getArgument(3); // After
		Object t5 = goal.getArgument(4); // SubAtom

		// Without an atom to search there is nothing to enumerate, so the goal fails rather than
		// raising an error.
		if (t1 instanceof AbleVariable && !(((AbleVariable) t1).isBound())) {
			// not an error condition; requires t1 to be bound
			return false;
		}

		if (t1 instanceof AbleVariable) {
			AbleVariable t1av = (AbleVariable) t1;
			if (t1av.isBound()) {
				t1 = t1av.getGenericValue();
			}
		}

		if (t2 instanceof AbleVariable) {
			AbleVariable t2av = (AbleVariable) t2;
			if (t2av.isBound()) {
				t2 = t2av.getGenericValue();
			}
		}

		if (t3 instanceof AbleVariable) {
			AbleVariable t3av = (AbleVariable) t3;
			if (t3av.isBound()) {
				t3 = t3av.getGenericValue();
			}
		}

		if (t4 instanceof AbleVariable) {
			AbleVariable t4av = (AbleVariable) t4;
			if (t4av.isBound()) {
				t4 = t4av.getGenericValue();
			}
		}

		if (t5 instanceof AbleVariable) {
			AbleVariable t5av = (AbleVariable) t5;
			if (t5av.isBound()) {
				t5 = t5av.getGenericValue();
			}
		}

		String t1Str = null;
		if (t1 instanceof String) {
			t1Str = ((String) t1);
		}

		if (t1 instanceof AbleStringLiteral) {
			t1Str = ((AbleStringLiteral) t1).getStringValue();
		}

		String t5Str = null;
		if (t5 instanceof String) {
			t5Str = ((String) t5);
		}
		if (t5 instanceof AbleStringLiteral) {
			t5Str = ((AbleStringLiteral) t5).getStringValue();
		}

		// 1. Before, Length and After given; SubAtom is a variable
		if (t2 instanceof AbleLiteral && t3 instanceof AbleLiteral && t4 instanceof AbleLiteral && t5 instanceof AbleVariable) {
			int bf = (int) ((AbleLiteral) t2).getNumericValue();
			int numChar = (int) ((AbleLiteral) t3).getNumericValue();
			int after = (int) ((AbleLiteral) t4).getNumericValue();
			AbleVariable av5 = (AbleVariable) t5;
			if (av5.isBound()) {
				// The range is checked before calling substring, which would throw on an index
				// outside the atom.
				if (bf < 0 || numChar < 0 || after < 0 || (bf + numChar) > t1Str.length()) {
					return false;
				}
				// Before, Length and After must add up to the atom length. For example, "hello"
				// accepts 1, 3, 1.
				if ((bf + numChar + after) != t1Str.length()) {
					return false;
				} else {
					if (t1Str.substring(bf, bf + numChar).equals(t1Str)) {
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				}
			} else {
				// test and create instances
				if (bf < 0 || numChar < 0 || after < 0 || (bf + numChar) > t1Str.length()) {
					return false;
				}
				if ((bf + numChar + after) != t1Str.length()) {
					return false;
				} else {
					String sub = t1Str.substring(bf, bf + numChar);
					av5.setGenericValue(myRuleSet.findOrCreateStringLiteral(sub));
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
			}
		}
		// ---------------------------
		// 2. Before, Length, After and SubAtom given
		else if (t2 instanceof AbleLiteral && t3 instanceof AbleLiteral && t4 instanceof AbleLiteral && t5 instanceof AbleLiteral) {
			int bf = (int) ((AbleLiteral) t2).getNumericValue();
			int numChar = (int) ((AbleLiteral) t3).getNumericValue();
			int after = (int) ((AbleLiteral) t4).getNumericValue();
			if (bf < 0 || numChar < 0 || after < 0 || (bf + numChar) > t1Str.length()) {
				return false;
			}
			if ((bf + numChar + after) != t1Str.length()) {
				return false;
			} else {
				// The substring at Before with Length characters must equal the given SubAtom.
				if (t1Str.substring(bf, bf + numChar).equals(t5Str)) {
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					return false;
				}
			}
		}
		// -------------------------------------
		// 3. Before, Length and SubAtom given; After is a variable
		else if (t2 instanceof AbleLiteral && t3 instanceof AbleLiteral && t4 instanceof AbleVariable && t5 instanceof AbleLiteral) {
			int bf = (int) ((AbleLiteral) t2).getNumericValue();
			int numChar = (int) ((AbleLiteral) t3).getNumericValue();
			// A negative length fails here, before any variable is bound.
			if (numChar < 0) {
				return false;
			}
			AbleVariable av4 = (AbleVariable) t4;
			av4.setGenericValue(new AbleDoubleLiteral((double) (t1Str.length() - (bf + numChar))));
			if (bf < 0 || bf > bf + numChar || bf + numChar > t1Str.length()) {
				return false;
			} else {
				if (t1Str.substring(bf, bf + numChar).equals(t5Str)) {
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					return false;
				}
			}
		}
		// ---------------------------
		// 4. only Length given
		else if (t2 instanceof AbleVariable && t3 instanceof AbleLiteral && t4 instanceof AbleVariable && t5 instanceof AbleVariable) {

			AbleVariable av2 = (AbleVariable) t2; // Before
			int nC = (int) ((AbleLiteral) t3).getNumericValue(); // Length
			AbleVariable av4 = (AbleVariable) t4; // After
			AbleVariable av5 = (AbleVariable) t5; // SubAtom

			if (av5.isBound()) {

				int endIdx = t1Str.length();
				int a = 0;
				// There are length - Length + 1 windows. For example, "hello" with Length 2 gives
				// 4 windows, with Before 0 to 3 and After 3 down to 0.
				for (int i = 0, num = endIdx - nC + 1; i < num; i++) {

					int b = i;
					a = (endIdx - (nC + i));
					if (b < 0 || b > b + nC || b + nC > t1Str.length()) {
						return false;
					}
					String sub = t1Str.substring(b, b + nC);
					av2.setGenericValue(new AbleDoubleLiteral((double) b));
					av4.setGenericValue(new AbleDoubleLiteral((double) a));
					if (t1Str.equals(sub)) {
						newGoalResult = backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						newGoalResult = false;
					}
				}
				return newGoalResult;
			} else {
				int endIdx = t1Str.length();
				int a = 0;
				// Each window binds SubAtom, Before and After, then proves the rest. The value
				// returned is that of the last window.
				for (int i = 0, num = endIdx - nC + 1; i < num; i++) {

					int b = i;
					a = (endIdx - (nC + i));
					String sub = t1Str.substring(b, b + nC);
					av5.setGenericValue(myRuleSet.findOrCreateStringLiteral(sub));

					av2.setGenericValue(new AbleDoubleLiteral((double) b));
					av4.setGenericValue(new AbleDoubleLiteral((double) a));
					newGoalResult = backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
				return newGoalResult;
			}
		}
		// ---------------------------
		// 5. only SubAtom given
		else if (t2 instanceof AbleVariable && t3 instanceof AbleVariable && t4 instanceof AbleVariable && (t5 instanceof String || t5 instanceof AbleLiteral)) {

			AbleVariable av2 = (AbleVariable) t2; // Before
			AbleVariable av3 = (AbleVariable) t3; // Length
			AbleVariable av4 = (AbleVariable) t4; // After

			String t5s = null;
			if (t5 instanceof String) {
				t5s = (String) t5;
			}
			if (t5 instanceof AbleStringLiteral) {
				t5s = ((AbleStringLiteral) t5).getStringValue();
			}

			int endIdx = t1Str.length();
			int a = 0;
			String sub = null;
			// The windows have the length of SubAtom and only those equal to it continue the
			// proof. For example, "abab" with "ab" continues at Before 0 and Before 2.
			for (int i = 0, len = t5s.length(), num = endIdx - len + 1; i < num; i++) {
				int b = i;
				a = (endIdx - (len + i));
				sub = t1Str.substring(b, b + len);
				av2.setGenericValue(new AbleDoubleLiteral((double) b));
				av4.setGenericValue(new AbleDoubleLiteral((double) a));
				av3.setGenericValue(new AbleDoubleLiteral((double) len));
				if (t5s.equals(sub)) {
					newGoalResult = backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					newGoalResult = false;
				}
			}
			return newGoalResult;
		}
		// ---------------------------
		// 6. Length and SubAtom given
		else if (t2 instanceof AbleVariable && t3 instanceof AbleLiteral && t4 instanceof AbleVariable && (t5 instanceof String || t5 instanceof AbleLiteral)) {

			AbleVariable av2 = (AbleVariable) t2; // Before
			AbleVariable av4 = (AbleVariable) t4; // After

			String t5s = null;
			if (t5 instanceof String) {
				t5s = (String) t5;
			}
			if (t5 instanceof AbleStringLiteral) {
				t5s = ((AbleStringLiteral) t5).getStringValue();
			}

			int endIdx = t1Str.length();
			int a = 0;

			int len = (int) ((AbleLiteral) t3).getNumericValue();

			// A given Length that differs from the SubAtom length can never match, so the goal
			// fails before scanning.
			if (len != t5s.length()) {
				return false;
			}

			for (int i = 0, num = endIdx - len + 1; i < num; i++) {
				int b = i;
				a = (endIdx - (len + i));

				String sub = t1Str.substring(b, b + len);

				av2.setGenericValue(new AbleDoubleLiteral((double) b));
				av4.setGenericValue(new AbleDoubleLiteral((double) a));
				if (t5s.equals(sub)) {
					newGoalResult = backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					newGoalResult = false;
				}
			}
			return newGoalResult;
		}
		// ---------------------------
		// 7. Before and Length given
		else if (t2 instanceof AbleLiteral && t3 instanceof AbleLiteral && t4 instanceof AbleVariable && t5 instanceof AbleVariable) {

			double bf = ((AbleLiteral) t2).getNumericValue();
			double numChar = ((AbleLiteral) t3).getNumericValue();
			AbleVariable av4 = (AbleVariable) t4;
			AbleVariable av5 = (AbleVariable) t5;

			double af;
			double lenTotal;
			String subString;
			lenTotal = t1Str.length();
			af = lenTotal - bf - numChar;
			// Before and Length must stay inside the atom. For example, "hello" with 1 and 3 binds
			// SubAtom to "ell".
			if (bf < 0 || numChar < 0 || (bf + numChar) > lenTotal) {
				return false;
			}
			subString = t1Str.substring((int) bf, (int) (bf + numChar));
			av4.setGenericValue(new AbleDoubleLiteral(af));
			av5.setGenericValue(myRuleSet.findOrCreateStringLiteral(subString));
			return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
		}
		return false;
	}

	/**
	 * Handle core predicate atom_number(Atom, Number)
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean atom_number_2(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "atom_number/2" });
		}

		// atom_number(Atom, Number)
		Object t1 = goal.getArgument(0);
		Object t2 = goal.getArgument(1);
		double value = 0;

		if (t1 instanceof AbleVariable) {
			AbleVariable av1 = (AbleVariable) t1;
			if (av1.isBound()) {
				// av1 will drive this so make the atom a number
				try {
					value = Double.valueOf(av1.getStringValue()).doubleValue();
				} catch (NumberFormatException e) {
					return false;
				}
				if (t2 instanceof AbleVariable) {
					AbleVariable av2 = (AbleVariable) t2;
					if (av2.isBound()) { // see if its equal
						double d = Double.valueOf(av2.getStringValue()).doubleValue();
						if (value == d) { // values are the same
							return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
						} else {
							return false;
						}
					} else {
						// av2 is free; bind it
						av2.setGenericValue(new AbleDoubleLiteral(value));
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					}
				} else {
					double d = Double.valueOf(((AbleLiteral) t2).getStringValue());
					if (value == d) {
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				}
			} else {
				if (t2 instanceof AbleVariable) {
					AbleVariable av2 = (AbleVariable) t2;
					if (av2.isBound()) { // set the firsts value
						// The free atom variable takes the number's value object as it is.
						av1.setGenericValue(av2.getGenericValue());
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				} else { // t2 is an AbleLiteral
					String s = ((AbleLiteral) t2).getStringValue();
					av1.setGenericValue(myRuleSet.findOrCreateStringLiteral(s)); // make it a string
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
			}
		} else {
			// t1 is an atom; t2 is either var or num
			if (t1 instanceof String || t1 instanceof AbleStringLiteral) {
				// An atom that does not parse as a number makes the goal fail instead of throwing.
				try {
					if (t1 instanceof String) {
						value = Double.valueOf((String) t1).doubleValue();
					}
					if (t1 instanceof AbleStringLiteral) {
						value = Double.valueOf(((AbleStringLiteral) t1).getStringValue()).doubleValue();
					}
				} catch (Exception e) {
					return false;
				}
				if (t2 instanceof AbleVariable) {
					AbleVariable av2 = (AbleVariable) t2;
					if (av2.isBound()) { // see if its equal
						double d = Double.valueOf(av2.getStringValue()).doubleValue();
						if (value == d) { // values are the same
							return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
						} else {
							return false;
						}
					} else {
						// av2 is free; bind it
						av2.setGenericValue(new AbleDoubleLiteral(value));
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					}
				} else {
					double d = Double.valueOf(((AbleLiteral) t2).getStringValue());
					if (value == d) {
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Handle core predicate atom_length(Atom, Length)
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean atom_length_2(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "atom_length/2" });
		}

		// atom_length( ?Atom, ?Length)
		Object t1 = goal.getArgument(0); // atom
		Object t2 = goal.getArgument(1);

		if (t1 instanceof AbleVariable) {
			AbleVariable av1 = (AbleVariable) t1;
			if (av1.isBound()) {
				t1 = av1.getGenericValue();
			}
		}

		if (t2 instanceof AbleVariable) {
			AbleVariable av2 = (AbleVariable) t2;
			if (av2.isBound()) {
				t2 = av2.getGenericValue();
			}
		}

		String s = null;
		if ((t1 instanceof String) || (t1 instanceof AbleStringLiteral)) {
			if (t1 instanceof String) {
				s = (String) t1;
			}
			if (t1 instanceof AbleStringLiteral) {
				s = ((AbleStringLiteral) t1).getStringValue();
			}

			if (t2 instanceof AbleVariable) {
				AbleVariable av2 = (AbleVariable) t2;
				// The length is bound as a double literal. For example, "abc" binds 3.0.
				av2.setGenericValue(new AbleDoubleLiteral(s.length()));
				return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
			} else if (t2 instanceof AbleLiteral) {
				// The length literal is truncated to an int before comparing, so 3.7 is compared
				// as 3.
				if ((int) ((AbleLiteral) t2).getNumericValue() == s.length()) {
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Handle core predicate functor(Term, Name, Arity).
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean functor_3(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "functor/3" });
		}

		// functor( ?Term, ?Name, ?Arity)
		Object arg0 = goal.getArgument(0);
		Object arg1 = goal.getArgument(1);
		Object arg2 = goal.getArgument(2);

		if (arg0 instanceof AbleVariable) {
			AbleVariable av1 = (AbleVariable) arg0;
			if (av1.isBound()) {
				arg0 = av1.getGenericValue();
			}
		}

		if (arg0 instanceof AblePredicate) {
			AblePredicate ap = (AblePredicate) arg0;
			// The functor name and arity are read from the term and then checked against, or bound
			// to, the other two arguments.
			String predStr = ap.getFunctor();
			int arity = ap.getArity();
			if ((arg1 instanceof String) || (arg1 instanceof AbleStringLiteral)) {
				String s = null;
				if (arg1 instanceof String) {
					s = (String) arg1;
				}
				if (arg1 instanceof AbleStringLiteral) {
					s = ((AbleStringLiteral) arg1).getStringValue();
				}

				if (predStr.equals(s)) {
					if (arg2 instanceof AbleLiteral) {
						if (arity == (int) ((AbleLiteral) arg2).getNumericValue()) {
							return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
						} else {// not the same arity to match with arg 2
							return false;
						}
					} else if (arg2 instanceof AbleVariable) {
						AbleVariable av2 = (AbleVariable) arg2;
						if (av2.isBound()) {
							if (arity == (int) av2.getNumericValue()) {
								return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
							} else {// not the same arity to match with arg 2
								return false;
							}
						} else {// must be created
							av2.setGenericValue(new AbleDoubleLiteral(arity));
							return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
						}
					}
				} else {
					return false;
				}
			} else if (arg1 instanceof AbleVariable) {
				AbleVariable av1 = (AbleVariable) arg1;
				if (av1.isBound()) {
					if (predStr.equals(av1.getStringValue())) { // match the functor term
						if (arg2 instanceof AbleLiteral) {
							if (arity == (int) ((AbleLiteral) arg2).getNumericValue()) {
								return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
							} else {// not the same arity to match with arg 2
								return false;
							}
						} else if (arg2 instanceof AbleVariable) {
							AbleVariable av2 = (AbleVariable) arg2;
							if (av2.isBound()) {
								if (arity == (int) av2.getNumericValue()) {
									return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
								} else {// not the same arity to match with arg 2
									return false;
								}
							} else {// must be created
								av2.setGenericValue(new AbleDoubleLiteral(arity));
								return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
							}
						}
					} else {
						return false;
					}
				} else { // av1 is unbound; set it
					// An unbound Name takes the functor as a string literal before the arity is
					// checked. It keeps that value even if the arity check then fails.
					av1.setGenericValue(myRuleSet.findOrCreateStringLiteral(predStr));
					if (arg2 instanceof AbleLiteral) {
						if (arity == (int) ((AbleLiteral) arg2).getNumericValue()) {
							return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
						} else {// not the same arity to match with arg 2
							return false;
						}
					} else if (arg2 instanceof AbleVariable) {
						AbleVariable av2 = (AbleVariable) arg2;
						if (av2.isBound()) {
							if (arity == (int) av2.getNumericValue()) {
								return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
							} else {// not the same arity to match with arg 2
								return false;
							}
						} else {// must be created
							av2.setGenericValue(new AbleDoubleLiteral(arity));
							return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
						}
					}
				}
			}
		} else if (arg0 instanceof AbleVariable) {
			// an unbound term is not handled
		}
		return false;
	}

	/**
	 * Handle core predicate unify(X, Y) where X and Y are any Able predicate
	 * objects.
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the terms matched and the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean unify_2(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "unify/2" });
		}

		Object arg0 = goal.getArgument(0);
		Object arg1 = goal.getArgument(1);

		// deferred variable pairs from the match are added to the trail
		Vector subBinding = new Vector();
		// The terms are matched directly, and only pairs of unbound variables are collected, to be
		// applied at the next level.
		boolean match = match(arg0, arg1, new Vector(), subBinding);
		if (match) {
			Vector newGoals = (Vector) goals.clone();
			// clone new trail to send to the recursive call
			Vector newTrail = (Vector) trail.clone();
			if (subBinding.size() > 0) {
				newTrail.addAll(0, subBinding);
			}
			return backwardChain(newGoals, newTrail, depth + 1);
		} else {
			return false;
		}
	}

	/**
	 * Handle core predicate consult(File). Reads the ARL rules in the named
	 * file, moves them into this rule block and asserts them at the end of
	 * working memory.
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean consult_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {

		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "consult/1" });
		}

		// consult( ?File)
		Object arg0 = goal.getArgument(0);
		String sval = null;
		if (arg0 instanceof AbleStringLiteral) {
			sval = ((AbleStringLiteral) arg0).getStringValue();
		} else if (arg0 instanceof AbleVariable) {
			AbleVariable av1 = (AbleVariable) arg0;
			if (av1.isBound()) {
				sval = av1.getStringValue();
			} else {
				return false; // strings only
			}
		}

		StringBuffer arlbuf = new StringBuffer();

		// The argument is used as a file path. The whole file is read line by line, with each line
		// ending in the platform line separator.
		try (BufferedReader bufReader = new BufferedReader(new FileReader(sval))) {
			String nextline = null;
			do {
				nextline = bufReader.readLine();
				arlbuf.append(nextline + Able.LS);
			} while (bufReader.ready());
		} catch (IOException e) {
			throw new AbleDataException(e.getLocalizedMessage(), e);
		}

		String arl = arlbuf.toString();

		// consult the rule block in the file
		try {
			AbleRuleBlock rb = myRuleSet.parseConsultRuleBlockFromARL(arl);
			// The rule list is copied, so moving rules between blocks does not affect the loop.
			Vector rules = (Vector) rb.getRules().clone();
			for (int r = 0; r < rules.size(); r++) {
				AbleRule rule = (AbleRule) rules.get(r);
				// A rule is taken off its temporary block before it is added to this one, so it
				// belongs to a single block.
				myRuleSet.removeRule(rule);
				// this rule now belongs to this rule block
				myRuleSet.addRule(myRuleBlock, rule);
				// Consulted rules go to the end of working memory, after the clauses already
				// there.
				myWorkingMemory.assertz(rule); // assert the rules
				// at the end
			}
			// The temporary block is removed once all of its rules have been moved.
			myRuleSet.removeRuleBlock(rb.getRuleBlockKey()); // remove the
			// temporary rule block
		} catch (AbleParException e) {
			throw new AbleDataException(e.getMessage(), e);
		}
		return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
	}

	/**
	 * Handle core predicate assert(Term).
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean assert_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "assert/1" });
		}

		Object arg0 = goal.getArgument(0);
		if (arg0 instanceof AbleVariable) {
			AbleVariable av = (AbleVariable) arg0;
			if (av.isBound()) {
				arg0 = av.getGenericValue();
			}
		}
		if (arg0 instanceof AblePredicate) {
			AblePredicate ap = (AblePredicate) arg0;
			// A bound predicate is stored as a ground copy, so undoing bindings on backtracking
			// leaves the asserted fact unchanged.
			if (ap.isBound()) {
				arg0 = ap.makeGround();
			}
			// The predicate is wrapped as a fact with an empty label, because working memory holds
			// facts rather than bare predicates.
			arg0 = new AblePredicateFact("", (AblePredicate) arg0, myRuleSet);
		}

		myWorkingMemory.assertFact(arg0);
		return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
	}

	/**
	 * Handle core predicate asserta(Term).
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean asserta_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "asserta/1" });
		}

		Object arg0 = goal.getArgument(0);
		if (arg0 instanceof AbleVariable) {
			AbleVariable av = (AbleVariable) arg0;
			if (av.isBound()) {
				arg0 = av.getGenericValue();
			}
		}
		if (arg0 instanceof AblePredicate) {
			AblePredicate ap = (AblePredicate) arg0;
			if (ap.isBound()) {
				arg0 = ap.makeGround();
			}
			arg0 = new AblePredicateFact("", (AblePredicate) arg0, myRuleSet);
		}
		// asserta adds the fact at the front of working memory and assertz at the end, which sets
		// the order in which clauses are tried.
		myWorkingMemory.asserta(arg0);
		return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
	}

	/**
	 * Handle core predicate assertz(Term).
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean assertz_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "assertz/1" });
		}

		Object arg0 = goal.getArgument(0);
		if (arg0 instanceof AbleVariable) {
			AbleVariable av = (AbleVariable) arg0;
			if (av.isBound()) {
				arg0 = av.getGenericValue();
			}
		}
		if (arg0 instanceof AblePredicate) {
			AblePredicate ap = (AblePredicate) arg0;
			if (ap.isBound()) {
				arg0 = ap.makeGround();
			}
			arg0 = new AblePredicateFact("", (AblePredicate) arg0, myRuleSet);
		}
		myWorkingMemory.assertz(arg0);

		return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
	}

	/**
	 * Handle core predicate retract(Term).
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean retract_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "retract/1" });
		}

		Object arg0 = goal.getArgument(0);
		if (arg0 instanceof AbleVariable) {
			AbleVariable av = (AbleVariable) arg0;
			if (av.isBound()) {
				arg0 = av.getGenericValue();
			}
		}
		if (arg0 instanceof AblePredicate) {
			AblePredicate ap = (AblePredicate) arg0;
			if (ap.isBound()) {
				arg0 = ap.makeGround();
			}
			// wrap the predicate in a fact object
			arg0 = new AblePredicateFact("", (AblePredicate) arg0, myRuleSet);
		}
		myWorkingMemory.retract(arg0);

		return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
	}

	/**
	 * Handle core predicate retractall(Term), where Term is any Able predicate
	 * object. Retracts the matching fact while it exists in working memory.
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean retractall_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "retractall/1" });
		}

		Object arg0 = goal.getArgument(0);
		if (arg0 instanceof AbleVariable) {
			AbleVariable av = (AbleVariable) arg0;
			if (av.isBound()) {
				arg0 = av.getGenericValue();
			}
		}
		if (arg0 instanceof AblePredicate) {
			AblePredicate ap = (AblePredicate) arg0;
			if (ap.isBound()) {
				arg0 = ap.makeGround();
			}
			// wrap the predicate in a fact object
			arg0 = new AblePredicateFact("", (AblePredicate) arg0, myRuleSet);
		} else {
			// retractall accepts only a predicate term.
			return false;
		}

		// Each retract removes one matching fact, so the loop repeats until none remains. A term
		// with no match removes nothing and still succeeds.
		while (myWorkingMemory.exists((AblePredicateFact) arg0)) {
			myWorkingMemory.retract((AblePredicateFact) arg0);
		}

		return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
	}

	/**
	 * Handle core predicate member(Element, List). Element is any Able
	 * predicate object and List is a list of any Able predicate objects.
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean member_2(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		boolean pass = true;
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "member/2" });
		}

		Object arg0 = goal.getArgument(0);
		Object arg1 = goal.getArgument(1);

		if (arg0 instanceof AbleVariable) {
			AbleVariable av = (AbleVariable) arg0;
			if (av.isBound()) {
				arg0 = av.getGenericValue();
			}
		}
		if (arg1 instanceof AbleVariable) {
			AbleVariable av = (AbleVariable) arg1;
			if (av.isBound()) {
				arg1 = av.getGenericValue();
			}
		}
		// an unbound element is bound to each list item in turn
		if (arg0 instanceof AbleVariable) {
			AbleVariable tavar = (AbleVariable) arg0;
			if (arg1 instanceof AblePredicate) {
				AblePredicate list = (AblePredicate) arg1;
				// An empty list has no members, so the goal fails.
				if (list.isEmptyList()) {
					return false;
				} else {
					// try to match each item.
					boolean pos = false;
					AblePredicate ap = list;
					Object tmpap = null;
					do {
						// The element is bound to each list item in turn, and the remaining goals
						// are proved for each one. The result is that of the last item tried.
						tavar.setGenericValue(ap.getHead());
						pos = backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
						tmpap = ap.getTail();
						ap = null;

						if (tmpap instanceof AblePredicate) {
							ap = (AblePredicate) tmpap;
						}
					} while (ap != null && !(ap.isEmptyList()));
					return pos;
				}
			}
		} else {
			// the element is given; test it against the list
			if (arg1 instanceof AblePredicate && ((AblePredicate) arg1).isList()) {
				if (((AblePredicate) arg1).isMember(arg0)) {
					pass = true;
				} else {
					pass = false;
				}
				if (pass) {
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Handle core predicate var(Term) where term is any Able predicate object.
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean var_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "var/1" });
		}

		Object pv = goal.getArgument(0);
		// Only the argument's class is checked. A variable object passes here whether it is bound
		// or not.
		if (pv instanceof AbleVariable) {
			return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
		}
		return false;
	}

	/**
	 * Handle core predicate nonvar(Term) where Term is any Able predicate
	 * object.
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean nonvar_1(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "nonvar/1" });
		}

		Object pv = goal.getArgument(0);
		// Any variable object fails here, including one that is bound.
		if (pv instanceof AbleVariable) {
			return false;
		} else {
			return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
		}
	}

	/**
	 * <pre>
	 * Handle core predicate univ(Term, List).
	 * 1. var / list -&gt; build the term
	 * 2. term / var -&gt; build the list
	 * 3. term / list -&gt; match the functor and arguments
	 * </pre>
	 * 
	 * @param goal
	 *            the built-in goal predicate
	 * @param goals
	 *            the remaining goals
	 * @param trail
	 *            the pending variable bindings
	 * @param depth
	 *            the inference depth
	 * @return true if the remaining goals were proved
	 * @throws AbleDataException
	 */
	protected boolean univ_2(AblePredicate goal, Vector goals, Vector trail, int depth) throws AbleDataException {
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "backwardChain()", "Tr_RsPredicateBcProcessed", new Object[] { Integer.toString(depth), "univ/2" });
		}

		// univ(?Term, ?List)
		// Term =.. List
		Object t1 = goal.getArgument(0);
		Object t2 = goal.getArgument(1);

		if (t1 instanceof AbleVariable) {
			AbleVariable t1av = (AbleVariable) t1;
			if (t1av.isBound()) {
				t1 = t1av.getGenericValue();
			}
		}

		if (t2 instanceof AbleVariable) {
			AbleVariable t2av = (AbleVariable) t2;
			if (t2av.isBound()) {
				t2 = t2av.getGenericValue();
			}
		}

		// 1. a list and a var: build the term
		if (t1 instanceof AbleVariable && t2 instanceof AblePredicate && ((AblePredicate) t2).isList()) {
			AblePredicate list = (AblePredicate) t2;
			Vector vs = list.getListArguments();
			String s = null;
			// The first list element names the functor.
			Object hd = vs.get(0);
			if (hd instanceof String) {
				s = (String) hd;
			} else if (hd instanceof AbleStringLiteral) {
				s = ((AbleStringLiteral) hd).getStringValue();
			} else if (hd instanceof AbleVariable) {
				AbleVariable av = (AbleVariable) hd;
				s = av.getStringValue();
				// A quoted variable value is unquoted. For example, "\"foo\"" becomes foo.
				if (s.startsWith("\"")) {
					s = s.substring(1, s.length() - 1);
				}
			}
			// The remaining elements become the arguments of the term.
			vs.removeElementAt(0);
			// A single remaining variable that holds a list supplies that list's elements as the
			// arguments.
			if (vs.size() == 1) {
				Object tmpvs = vs.get(0);
				if (tmpvs instanceof AbleVariable) {
					AbleVariable axv = (AbleVariable) tmpvs;
					tmpvs = axv.getGenericValue();
					if (tmpvs instanceof AblePredicate && ((AblePredicate) tmpvs).isList()) {
						vs = ((AblePredicate) tmpvs).getListArguments();
					}
				}
			}

			AblePredicate ap = new AblePredicate(s, vs);

			AbleVariable t1av = (AbleVariable) t1;
			t1av.setGenericValue(ap);
			return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
		}
		// 2. a term and a var: build the list
		else if (t1 instanceof AblePredicate && t2 instanceof AbleVariable) {
			AblePredicate ap = (AblePredicate) t1;
			AbleVariable av = (AbleVariable) t2;
			Vector vs = ap.getArguments();
			String s = ap.getFunctor();
			// The functor goes in front of the arguments, and the empty list is appended as the
			// end of the list. For example, foo(a, b) gives [foo, a, b].
			vs.add(0, myRuleSet.findOrCreateStringLiteral(s));
			vs.add(AblePredicate.EmptyListPredicate);
			AblePredicate a = new AblePredicate(".", vs);
			if (av.isBound()) {
				Vector bindingsc = new Vector();
				if (match(a, av.getGenericValue(), bindingsc, trail) == true) {
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					return false;
				}
			} else {
				Object tmpAp = a;
				av.setGenericValue(tmpAp);
				return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
			}
		} else if (t1 instanceof AblePredicate && t2 instanceof AblePredicate) {
			AblePredicate ap1 = (AblePredicate) t1;
			AblePredicate ap2 = (AblePredicate) t2;
			Vector vsp = null;
			vsp = ap1.getArguments();
			String s1 = ap1.getFunctor();
			vsp.add(AblePredicate.EmptyListPredicate);
			AblePredicate apn = new AblePredicate(".", vsp);

			// The second argument must be a list, with the functor as its head and the arguments
			// as its tail.
			if (ap2.isList() == false) {
				return false;
			}
			Object h2 = ap2.getHead();
			Object t2t = ap2.getTail();
			if (h2 instanceof AbleVariable) {
				AbleVariable av1 = (AbleVariable) h2;
				if (av1.isBound()) {
					if (s1.equals(av1.getStringValue())) { // noop
					} else {
						return false;
					}
				} else {
					// An unbound head takes the term's functor as a plain string.
					av1.setGenericValue(s1);
				}
			}

			if (t2t instanceof AbleVariable) {
				AbleVariable av1 = (AbleVariable) t2t;
				if (av1.isBound()) {
					Vector trail1 = new Vector();
					if (match(apn, av1.getGenericValue(), trail1, trail) == true) {
						return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
					} else {
						return false;
					}
				} else {
					Object tmpav = apn;
					av1.setGenericValue(tmpav);
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				}
			} else if (t2t instanceof AblePredicate) {
				Vector trail1 = new Vector();
				if ((h2 instanceof AbleVariable || match(s1, h2, trail1, trail)) && match(apn, t2t, trail1, trail)) {
					return backwardChain((Vector) goals.clone(), (Vector) trail.clone(), depth + 1);
				} else {
					return false;
				}
			}
		}
		return false;
	}

	private static String Copyright() {
		return "(C) Copyright Example Holdings 1999, 2005.";
	}

	public AbleWorkingMemory allocateWorkingMemory() {

		// create the predicate working memory on first use
		if (myWorkingMemory == null) {
			myWorkingMemory = new AblePredicateWorkingMemory(myRuleSet);
		}

		return myWorkingMemory;

	}
}
