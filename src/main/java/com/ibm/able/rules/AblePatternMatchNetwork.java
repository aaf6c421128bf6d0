package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleClearable;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleBooleanLiteral;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p>Creates a RETE network of patterns and tests from a <code>AbleRuleBlock</code> 
 * and implements the <code>AbleWorkingMemory</code> interface.</p>
 * <p>This object decorates a <code>AbleWorkingMemory</code> by 
 * propagating Working memory element (WME) adds and retracts through a RETE network of 
 * pattern match selectors.</p>
 * <p>It extends the object working memory only to stand where one is expected: rules bind the
 * methods of the class "wm" held when they were parsed, and those calls reach the overrides
 * here; the inherited storage is not used.</p>
 */
public class AblePatternMatchNetwork extends AbleObjectWorkingMemory implements AbleWorkingMemory,
		AbleClearable, Serializable {

	/** The serial version UID */
	static final long serialVersionUID = 9211522727174405683L;

	/** Root nodes of the network by data type class. */
	protected Hashtable rootNodeHash = new Hashtable();

	/** the working memory */
	protected AbleWorkingMemory workingMemory = null;

	/** The index number to put into the node for tracing */
	protected int index = 0;

	/** Selector variables; cleared each time the network is compiled. */
	protected Hashtable selectorVarHash = new Hashtable();

	/** if true then do not create duplicate interior nodes in network */
	protected boolean noDuplicates = true;

	/**
	 * The last node generated for each data type class, selector and rule.
	 */
	protected Hashtable terminalNodes = new Hashtable();

	/**  All of the terminal nodes. */
	protected HashSet allTerminalNodes = new HashSet();

	/** All of the join nodes created by the network of match nodes. */
	protected Hashtable joinNodes = new Hashtable();

	/** The tracer */
	protected AbleLogger myTracer = null;

	/** The pointer to the rule set */
	protected AbleRuleSet myRuleSet = null;

	/** A no op test for insertion of join between traversals. */
	protected final static AbleExpression myTrueExpression = new AbleExpression(
			null, 10, AbleBooleanLiteral.TRUE);

	/**
	 * Create the rete network for the given <code>AbleRuleBlock</code>.
	 * @param ruleSet the rule set.
	 * @param ruleBlock the rule block with all the rules to process.
	 * @param tracer the tracer to use in debugging the rete network.
	 * @param memory the working memory for propagating add and retract WME
	 * events to.
	 * @exception com.ibm.able.AbleException if data type errors occur.
	 */
	public AblePatternMatchNetwork(AbleRuleSet ruleSet,
			AbleRuleBlock ruleBlock, AbleLogger tracer, AbleWorkingMemory memory)
			throws AbleException {
		super(ruleSet);
		myRuleSet = ruleSet;
		workingMemory = memory;
		myTracer = tracer;
		compileNetwork(ruleBlock);
	}

	/**
	 * Compile network.
	 * @param ruleBlock the rule block to process.
	 * @exception com.ibm.able.AbleException if data type errors occur.
	 */
	protected void compileNetwork(AbleRuleBlock ruleBlock)
			throws AbleException {
		// The index counter restarts at zero for every compile, so node ids are unique only within
		// one compiled network; each generate method advances it only when a new node is actually
		// linked in.
		index = 0;

		// Start with clean test variables(local) hash
		selectorVarHash.clear();

		java.util.Enumeration rules = ruleBlock.getPatternMatchRules()
				.elements();
		while (rules.hasMoreElements()) {
			AblePatternMatchRule patternRule = (AblePatternMatchRule) rules
					.nextElement();
			generateRuleNodes(patternRule);
		}
		myRuleSet.clearLocalVarList();
	}

	/**
	 * Generate the network fragment for the pattern selectors of a rule.
	 * 
	 * A <code>AblePatternMatchRootNode</code> is created once for each data
	 * type class of the selector variables and serves as the first terminal
	 * node for that type. Positive selectors generate test, terminal and join
	 * nodes; negative selectors generate negated join nodes. The last node
	 * generated is linked to a <code>AblePatternMatchRuleTerminalNode</code>
	 * for the rule.
	 * 
	 * @param rule the rule to add to the network fragment
	 * @exception com.ibm.able.AbleException if data type errors occur.
	 */
	protected void generateRuleNodes(AblePatternMatchRule rule)
			throws AbleException {
		AblePatternMatchNode mainJoinNode = null;
		AblePatternMatchNode testNode = null;

		Vector selectors = rule.getSelectors();
		Vector selectorVariables = rule.getSelectorVariables(); // local
		AbleSelector priorSelector = null;

		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.text(Able.TRC_HIGH_INFER, this,
					"generateRuleNodes()", Able.LS + rule.getLabel() + "= ");
		}
		// For each of the selectors of the rule
		for (int i = 0; i < selectors.size(); i++) {
			AbleSelector withSelector = (AbleSelector) selectors.elementAt(i);
			AbleVariable pcwItem = withSelector.getSelectorVariable();
			Class pcwClass = pcwItem.getDataTypeClass();

			AblePatternMatchRootNode rootNode = null;
			AblePatternMatchTerminalNode terminalNode = null;
			// Root nodes and their terminal entries are keyed by data type class, so every
			// selector of the same class, across all rules, shares one root node and one chain
			// start.
			if (rootNodeHash.containsKey(pcwClass)) {
				// traverse to end of sequence
				// to append node
				rootNode = (AblePatternMatchRootNode) rootNodeHash
						.get(pcwClass);
				terminalNode = (AblePatternMatchTerminalNode) terminalNodes
						.get(pcwClass);

			} else {
				// generate the fragment
				rootNode = null;

				// only one rootNode per type in working memory.
				AbleVariable localVariable = null;
				// The root node receives a fresh rule set local variable named after the first
				// selector variable seen for this class plus a trailing underscore; later
				// selectors of the same class reuse it through the root node.
				localVariable = myRuleSet.addLocalVariable(pcwItem.getName()
						+ "_", pcwItem.getDataTypeName());

				rootNode = new AblePatternMatchRootNode(index++, myRuleSet,
						localVariable);
				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.message(
							Able.TRC_HIGH_INFER,
							this,
							"generateNodes()",
							"Tr_RsReteNetWorkRootNode",
							new Object[] { Integer.toString(rootNode.getId()),
									pcwItem.getDataTypeClassName() });
				}
				rootNodeHash.put(pcwClass, rootNode);

				// A newly created root node doubles as the first terminal node for its class, so
				// positive selector tests hang directly off the root.
				terminalNode = rootNode;
				terminalNodes.put(pcwClass, terminalNode);
				// The root goes into allTerminalNodes so that clear() also empties its memory.
				allTerminalNodes.add(rootNode);
			}

			if (withSelector.isPositive()) {
				testNode = generatePositiveSelectorNodes(rootNode,
						terminalNode, priorSelector, withSelector,
						selectorVariables);
			} else {
				testNode = generateNegativeSelectorNodes(rootNode,
						terminalNode, priorSelector, withSelector,
						selectorVariables);
			}

			// The prior selector is the key into terminalNodes for the node the next selector must
			// join against; the first selector has none, so it gets no join.
			priorSelector = withSelector; // go around again
			// mainJoinNode ends up as the node returned for the last selector, and the rule
			// terminal node is linked below it.
			mainJoinNode = testNode;
		}
		// now use the test node to generate a rule Node
		testNode = generateRuleTerminalNode(mainJoinNode, rule);
		// terminalNodes is keyed by class, by selector and by rule object alike, so all three
		// kinds of key share one table.
		terminalNodes.put(rule, testNode);
	}

	/**
	 * Generate the nodes for a positive selector.
	 * @param rootNode the root node for the working memory type.
	 * @param currentNode the prior node to link to.
	 * @param priorSelector the prior selector already processed.
	 * @param currentSelector the current selector to process.
	 * @param selectorVariables the prior selectors already processed.
	 * @return the current test node.
	 * @exception com.ibm.able.data.AbleDataException.
	 */
	protected AblePatternMatchNode generatePositiveSelectorNodes(
			AblePatternMatchRootNode rootNode, AblePatternMatchNode currentNode,
			AbleSelector priorSelector, AbleSelector currentSelector,
			Vector selectorVariables) throws AbleDataException {
		AblePatternMatchNode newCurrentNode = currentNode;

		AblePatternMatchNode testNode = null;
		AbleVariable innerVariable = currentSelector.getSelectorVariable();
		AbleVariable outerVariable = rootNode.getSelectorVariable();
		AbleExpression componentExpr = currentSelector
				.getConstraintExpression();
		// The constraint is split into conjunctive normal form so each clause becomes its own test
		// or join term; for example, a AND (b OR c) gives the two clauses a and (b OR c).
		Vector tests = componentExpr.convertToConjunctiveNormalForm();

		// Generate the tests that refer to at most one of
		// the selector variables.
		Hashtable variableMap = new Hashtable();
		// During the single variable tests the selector's own variable is rewritten to the root
		// node's shared variable, so equal tests from different rules compare equal and can be
		// shared.
		variableMap.put(innerVariable, outerVariable);

		int numVar = 0;
		for (int i = 0; i < tests.size(); i++) {
			AbleExpression oneTest = (AbleExpression) tests.get(i);

			// The count covers only references found in selectorVariables and is capped at 2, so
			// clauses on zero or one such variable become test nodes and those on two or more
			// become join terms.
			numVar = getNumInputs(oneTest, selectorVariables);
			// Clauses on zero and one selector variable are handled the same way; both become
			// chained test nodes below the current node.
			if (numVar == 0) {
				AbleExpression newTest = oneTest
						.createMatchExpression(variableMap);
				testNode = generateTestNode(newCurrentNode, newTest,
						outerVariable);
				newCurrentNode = testNode;
			} else if (numVar == 1) {
				AbleExpression newTest = oneTest
						.createMatchExpression(variableMap);
				testNode = generateTestNode(newCurrentNode, newTest,
						outerVariable);
				newCurrentNode = testNode;
			}

		}

		// Terminal node that will be shared.
		if (newCurrentNode instanceof AblePatternMatchTestNode) {
			newCurrentNode = generateTerminalNode(newCurrentNode, outerVariable);
		}

		// Generate joins with other variables.
		Vector otherVariables = new Vector();
		variableMap.clear();
		// Resetting the replacement variables before mapping means each selector gets replacement
		// variables numbered from the start again, so joins from different rules use the same
		// names and can be shared.
		setReplacementVars(selectorVariables, variableMap, otherVariables);
		// repVar is the replacement that stands for this selector's own variable in the join; it
		// is null when the selector variable's class has no root node in rootNodeHash.
		AbleVariable repVar = (AbleVariable) variableMap.get(innerVariable);
		boolean genFilterJoin = true;

		// Combine the tests on two selector variables into one join expression.
		AbleExpression filterTest = null;
		AblePatternMatchNode filterParent = null;
		for (int i = 0; i < tests.size(); i++) {
			AbleExpression oneTest = (AbleExpression) tests.get(i);
			int varCount = getNumInputs(oneTest, selectorVariables);
			// Clauses on two or more selector variables are ANDed into one join expression with
			// operator 16, in clause order; for clauses p and q the filter becomes (p 16 q).
			if (varCount == 2) {
				AbleExpression newTest = oneTest
						.createMatchExpression(variableMap);
				if (filterTest == null) {
					filterTest = newTest;
				} else {
					filterTest = new AbleExpression(filterTest,
							16, newTest);
				}
			}
		}

		AblePatternMatchNode thisJoinNode = null;
		if (filterTest != null) {
			// If this is the first selector, priorSelector is null and the lookup with a null key
			// is made on a Hashtable.
			AblePatternMatchNode prevNode = (AblePatternMatchNode) terminalNodes
					.get(priorSelector);
			thisJoinNode = generateJoinNode(prevNode, newCurrentNode,
					filterTest, repVar, otherVariables);
			filterParent = newCurrentNode;
			// Once a filter join exists, the always true join below is skipped, so a selector gets
			// at most one join node.
			genFilterJoin = false;
		}

		// Without a join expression, link to the prior selector with an
		// always true join.
		if (priorSelector != null && genFilterJoin) {
			AblePatternMatchNode prevNode = (AblePatternMatchNode) terminalNodes
					.get(priorSelector);

			thisJoinNode = generateAndJoinNode(prevNode, newCurrentNode,
					myTrueExpression, repVar, otherVariables);

		}
		if (thisJoinNode != null) {
			newCurrentNode = thisJoinNode;

		}
		// add to the hashtable for the selector of the match nodes
		terminalNodes.put(currentSelector, newCurrentNode);

		// finally
		return newCurrentNode;
	}

	/**
	 * Get the number of inputs that are defined for this expression.
	 * @param testExpr the expression to count the inputs for.
	 * @param otherVariables the prior variables that have previously been
	 * processed. 
	 * @return the number of input variables referred to in the input list,
	 * at most 2.
	 */
	protected int getNumInputs(AbleExpression testExpr, Vector otherVariables) {
		int numVars = 0;
		for (Object nxtVar : testExpr.getVariableReferences()) {
			if (otherVariables.contains(nxtVar))
				numVars++;
		}
		// The cap at 2 keeps callers to three cases: no inputs, one input, and a join across two
		// or more.
		if (numVars > 2)
			numVars = 2;
		return numVars;

	}

	/**
	 * Reset the replacement variables of all root nodes in rootNodeHash
	 * and map each selector variable whose type has a root node to the
	 * next replacement variable of that root node.
	 * 
	 * @param otherVariables the selector variables to find replacements for.
	 * @param variableMap the list of variables and their replacement 
	 *   variables for the <code>AbleExpression</code> to process.
	 * @param replacementVars the list of replacement variables used 
	 *   in the <code>AbleVariable</code> definitions.
	 */
	protected void setReplacementVars(Vector otherVariables,
			Hashtable variableMap, Vector replacementVars) {
		AblePatternMatchRootNode rootNode;
		java.util.Enumeration nodes = rootNodeHash.elements();
		while (nodes.hasMoreElements()) {
			rootNode = (AblePatternMatchRootNode) nodes.nextElement();
			// Resetting every root first makes the numbering of replacement variables start over
			// for each selector, whatever earlier selectors requested.
			rootNode.resetReplacementVars();
		}
		for (int i = 0; i < otherVariables.size(); i++) {
			AbleVariable nextVar = (AbleVariable) otherVariables.get(i);
			rootNode = null;
			Class nextClass = nextVar.getDataTypeClass();
			// Variables whose type class has no root node get no replacement and stay out of both
			// variableMap and replacementVars.
			if (rootNodeHash.containsKey(nextClass)) {
				rootNode = (AblePatternMatchRootNode) rootNodeHash
						.get(nextClass);
				// Every call advances the root node's counter, so two selector variables of the
				// same class get distinct replacement variables in list order.
				nextVar = rootNode.getNextReplacementVar();

				replacementVars.add(nextVar);
				variableMap.put(otherVariables.get(i), nextVar);
			}
		}
	}

	/**
	 * Generate the nodes for a negated selector.
	 * @param rootNode the root node for the working memory type.
	 * @param currentNode the prior node to link to.
	 * @param priorSelector the prior selector already processed.
	 * @param currentSelector the current selector to process.
	 * @param selectorVariables the prior selectors already processed.
	 * @return the current test node.
	 * @exception com.ibm.able.data.AbleDataException.
	 */
	protected AblePatternMatchNode generateNegativeSelectorNodes(
			AblePatternMatchRootNode rootNode, AblePatternMatchNode currentNode,
			AbleSelector priorSelector, AbleSelector currentSelector,
			Vector selectorVariables) throws AbleDataException {
		AblePatternMatchNode newCurrentNode = currentNode;

		AbleVariable innerVariable = null; // the variable of the selector
		innerVariable = currentSelector.getSelectorVariable();
		AbleExpression componentExpr = currentSelector
				.getConstraintExpression();

		// Tests are applied as a whole to the initial inner variable
		AbleExpression negTestExpr = null;

		// Generate joins with other variables.
		Vector otherVariables = new Vector();
		Hashtable variableMap = new Hashtable();
		variableMap.clear();
		setReplacementVars(selectorVariables, variableMap, otherVariables);
		AbleVariable moveVar = (AbleVariable) variableMap.get(innerVariable);
		// The whole constraint is rewritten at once and not split into clauses, because a negated
		// match must test the entire condition against one fact.
		negTestExpr = componentExpr.createMatchExpression(variableMap);

		// The whole constraint of the negated selector becomes one negated join.
		AblePatternMatchNode joinNode = null;

		// For a negated first selector priorSelector is null, so the lookup is made with a null
		// key.
		AblePatternMatchNode prevNode = (AblePatternMatchNode) terminalNodes
				.get(priorSelector);

		// The negated join takes the prior selector's node and the current chain as inputs, which
		// here is the root or class terminal node since no tests are generated for negated
		// selectors.
		joinNode = generateNegJoinNode(prevNode, newCurrentNode, negTestExpr,
				moveVar, otherVariables);

		if (joinNode != null) {
			newCurrentNode = joinNode;
		}

		// The negated join becomes this selector's node, so the next selector joins after it.
		terminalNodes.put(currentSelector, newCurrentNode);

		// finally
		return newCurrentNode;
	}

	/**
	 * Walk the Boolean expression tree generating tests.
	 * @param previousNode the previous node to link the tests to.
	 * @param testExpr the expression to generate tests for.
	 * @param localVar the local variable to generate tests on.
	 * @return the final test node in the chain of tests.
	 */
	protected AblePatternMatchNode generateTestNodes(
			AblePatternMatchNode previousNode, AbleExpression testExpr,
			AbleVariable localVar) {
		AblePatternMatchNode prevNode = previousNode;
		// Each clause of the normal form becomes one test node chained after the previous one, so
		// a fact must pass every clause to reach the last node.
		Vector tests = testExpr.convertToConjunctiveNormalForm();
		for (int i = 0; i < tests.size(); i++) {
			AbleExpression newTest = (AbleExpression) tests.get(i);
			prevNode = generateTestNode(prevNode, newTest, localVar);
		}
		return prevNode;
	}

	/**
	 * Generate a single test node.
	 * @param parentNode the parent node.
	 * @param testExpr the expression that defines the test.
	 * @param localVariable the local variable that the test acts on.
	 * @return the generated or shared test node.
	 */
	protected AblePatternMatchNode generateTestNode(
			AblePatternMatchNode parentNode, AbleExpression testExpr,
			AbleVariable localVariable) {
		AblePatternMatchNode newTestNode = null;
		// The candidate node gets the current index but the counter is advanced only if it is
		// actually linked; a shared duplicate leaves the index unused.
		newTestNode = new AblePatternMatchTestNode(index, myRuleSet, testExpr,
				localVariable);
		AblePatternMatchNode retNode;

		if (noDuplicates) {
			// check for duplicate and increment id
			retNode = parentNode.addLinkWithNoDuplicates(newTestNode);
			if (retNode == newTestNode) {

				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(Able.TRC_HIGH_INFER, this,
							"generateTestNode()",
							"+1 "
									+ Able.NlsMsg("Tr_RsReteNetWorkTestNode",
											new Object[] {
													Integer.toString(newTestNode
															.getId()),
													Integer
															.toString(parentNode
																	.getId()) }));
				}
				index++;
			} else {
				// An existing equal test node is reused so rules with the same test share one node
				// and its memory.
				newTestNode = retNode;
				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(Able.TRC_HIGH_INFER, this,
							"generateTestNode()", "=1");
				}
			}
		} else {
			parentNode.addLink(newTestNode);
			// log it
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.text(
						Able.TRC_HIGH_INFER,
						this,
						"generateTestNode()",
						"+1 "
								+ Able.NlsMsg("Tr_RsReteNetWorkTestNode",
										new Object[] {
												Integer
														.toString(newTestNode
																.getId()),
												Integer
														.toString(parentNode
																.getId()) }));
			}
			index++;
		}
		return newTestNode;
	}

	/**
	 * Generate a dummy join node.
	 * @param parentNode the previous node to patch
	 * @param testExpr the expression for the join (the True expression).
	 * @param localVariable the local variable that the join node receives.
	 * @param selectorVariables  the list of variables that the join node supports.
	 * @return the generated join node.
	 */
	protected AblePatternMatchNode generateDummyJoinNode(
			AblePatternMatchNode parentNode, AbleExpression testExpr,
			AbleVariable localVariable, Vector selectorVariables) {
		// The dummy join always links to its parent and never checks for duplicates.
		AblePatternMatchNode newNode = new AblePatternMatchDummyJoinNode(index,
				myRuleSet, parentNode, testExpr, localVariable);
		newNode.setSelectorVariables(selectorVariables);

		// log it
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer.text(
					Able.TRC_HIGH_INFER,
					this,
					"generateJoinNode()",
					"+2 "
							+ Able.NlsMsg("Tr_RsReteNetWorkJoinNode",
									new Object[] {
											Integer.toString(newNode.getId()),
											Integer
													.toString(-1),
											Integer
													.toString(parentNode.getId()) }));
		}
		parentNode.addLink(newNode);
		index++;

		return newNode;
	}

	/**
	 * Generate a join for two nodes.
	 * @param prevNode the first input.
	 * @param nextNode the second input.
	 * @param joinExpr the expression that defines the join.
	 * @param localVariable the local output variable of the join expression.
	 * @param selectorVariables the list of variables that the join can handle.
	 * @return the generated node.
	 */
	protected AblePatternMatchNode generateAndJoinNode(
			AblePatternMatchNode prevNode, AblePatternMatchNode nextNode,
			AbleExpression joinExpr, AbleVariable localVariable,
			Vector selectorVariables) {
		AblePatternMatchNode retNode;
		AblePatternMatchNode newNode = null;

		newNode = new AblePatternMatchAndJoinNode(index, myRuleSet, prevNode,
				nextNode, joinExpr, localVariable);
		newNode.setSelectorVariables(selectorVariables);

		if (noDuplicates) {
			// check for duplicate and increment id
			prevNode.addLinkWithNoDuplicates(newNode);
			retNode = nextNode.addLinkWithNoDuplicates(newNode);
			if (retNode == newNode) {

				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(
							Able.TRC_HIGH_INFER,
							this,
							"generateAndJoinNode()",
							"+2 "
									+ Able.NlsMsg("Tr_RsReteNetWorkJoinNode",
											new Object[] {
													Integer
															.toString(newNode
																	.getId()),
													Integer
															.toString(prevNode
																	.getId()),
													Integer
															.toString(nextNode
																	.getId()) }));
				}
				index++;
			} else {
				newNode = retNode;
				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(Able.TRC_HIGH_INFER, this,
							"generateAndJoinNode()", "=2");
				}

			}
		} else {
			// log it
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.text(
						Able.TRC_HIGH_INFER,
						this,
						"generateAndJoinNode()",
						"+2 "
								+ Able.NlsMsg("Tr_RsReteNetWorkJoinNode",
										new Object[] {
												Integer.toString(newNode
														.getId()),
												Integer.toString(prevNode
														.getId()),
												Integer.toString(nextNode
														.getId()) }));
			}
			prevNode.addLink(newNode);
			nextNode.addLink(newNode);
			index++;
		}
		// Each join is its own key and value, so a shared join returned again is stored only once
		// and clear() visits it once.
		joinNodes.put(newNode, newNode);
		return newNode;
	}

	/**
	 * Generate a join for two nodes.
	 * @param prevNode the first input.
	 * @param nextNode the second input.
	 * @param joinExpr the expression that defines the join.
	 * @param localVariable the local output variable of the join expression.
	 * @param selectorVariables the list of variables that the join can handle.
	 * @return the generated node.
	 */
	protected AblePatternMatchNode generateJoinNode(
			AblePatternMatchNode prevNode, AblePatternMatchNode nextNode,
			AbleExpression joinExpr, AbleVariable localVariable,
			Vector selectorVariables) {
		AblePatternMatchNode retNode;
		AblePatternMatchNode newNode = null;

		newNode = new AblePatternMatchJoinNode(index, myRuleSet, prevNode,
				nextNode, joinExpr, localVariable);
		newNode.setSelectorVariables(selectorVariables);

		if (noDuplicates) {
			// check for duplicate and increment id
			prevNode.addLinkWithNoDuplicates(newNode);
			retNode = nextNode.addLinkWithNoDuplicates(newNode);
			if (retNode == newNode) {

				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(
							Able.TRC_HIGH_INFER,
							this,
							"generateJoinNode()",
							"+2 "
									+ Able.NlsMsg("Tr_RsReteNetWorkJoinNode",
											new Object[] {
													Integer
															.toString(newNode
																	.getId()),
													Integer
															.toString(prevNode
																	.getId()),
													Integer
															.toString(nextNode
																	.getId()) }));
				}
				index++;
			} else {
				newNode = retNode;
				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(Able.TRC_HIGH_INFER, this,
							"generateJoinNode()", "=2");
				}
			}
		} else {
			// log it
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.text(
						Able.TRC_HIGH_INFER,
						this,
						"generateJoinNode()",
						"+2 "
								+ Able.NlsMsg("Tr_RsReteNetWorkJoinNode",
										new Object[] {
												Integer.toString(
														newNode.getId()),
												Integer.toString(prevNode
														.getId()),
												Integer.toString(nextNode
														.getId()) }));
			}
			prevNode.addLink(newNode);
			nextNode.addLink(newNode);
			index++;
		}
		// Every join kind is recorded in joinNodes so clear() can empty its memory.
		joinNodes.put(newNode, newNode);

		return newNode;
	}

	/**
	 * Generate a negated join for two nodes.
	 * @param prevNode the first input.
	 * @param nextNode the second input.
	 * @param joinExpr the expression that defines the join.
	 * @param localVariable the local output variable of the join expression.
	 * @param selectorVariables the list of variables that the join can handle.
	 * @return the generated node.
	 */
	protected AblePatternMatchNode generateNegJoinNode(
			AblePatternMatchNode prevNode, AblePatternMatchNode nextNode,
			AbleExpression joinExpr, AbleVariable localVariable,
			Vector selectorVariables) {
		AblePatternMatchNode retNode;
		AblePatternMatchNode newNode = null;

		newNode = new AblePatternMatchNegJoinNode(index, myRuleSet, prevNode,
				nextNode, joinExpr, localVariable);
		newNode.setSelectorVariables(selectorVariables);

		if (noDuplicates) {
			// check for duplicate and increment id
			prevNode.addLinkWithNoDuplicates(newNode);
			retNode = nextNode.addLinkWithNoDuplicates(newNode);
			if (retNode == newNode) {

				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(
							Able.TRC_HIGH_INFER,
							this,
							"generateNegJoinNode()",
							"+2 "
									+ Able.NlsMsg(
											"Tr_RsReteNetWorkNegJoinNode",
											new Object[] {
													Integer
															.toString(newNode
																	.getId()),
													Integer
															.toString(prevNode
																	.getId()),
													Integer
															.toString(nextNode
																	.getId()) }));
				}
				index++;
			} else {
				newNode = retNode;
				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(Able.TRC_HIGH_INFER, this,
							"generateNegJoinNode()", "=2");
				}
			}
		} else {
			// log it
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.text(
						Able.TRC_HIGH_INFER,
						this,
						"generateNegJoinNode()",
						"+2 "
								+ Able.NlsMsg("Tr_RsReteNetWorkNegJoinNode",
										new Object[] {
												Integer.toString(
														newNode.getId()),
												Integer.toString(prevNode
														.getId()),
												Integer.toString(nextNode
														.getId()) }));
			}

			prevNode.addLink(newNode);
			nextNode.addLink(newNode);
			index++;
		}
		joinNodes.put(newNode, newNode);
		return newNode;
	}

	/**
	 * Generate a terminal node for the input node.
	 * @param prevNode the node to link the terminal to.
	 * @param localVariable the local variable that flows into the terminal.
	 * @return the generated node or other existing node.
	 */
	protected AblePatternMatchNode generateTerminalNode(
			AblePatternMatchNode prevNode, AbleVariable localVariable) {
		AblePatternMatchNode retNode;
		AblePatternMatchNode newTestNode = null;

		newTestNode = new AblePatternMatchTerminalNode(index, myRuleSet,
				localVariable);

		if (noDuplicates) {
			// check for duplicate and increment id
			retNode = prevNode.addLinkWithNoDuplicates(newTestNode);
			if (retNode == newTestNode) {

				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(
							Able.TRC_HIGH_INFER,
							this,
							"generateTerminalNode()",
							"+t "
									+ Able.NlsMsg("Tr_RsReteNetWorkTermNode",
											new Object[] {
													Integer
															.toString(newTestNode
																	.getId()),
													Integer
															.toString(prevNode
																	.getId()) }));
				}
				index++;
			} else {
				// The cast assumes any equal node found under the parent is a terminal node.
				newTestNode = (AblePatternMatchTerminalNode) retNode;
				// log it
				if (myRuleSet.isInferenceTraceHigh()) {
					myTracer.text(Able.TRC_HIGH_INFER, this,
							"generateTerminalNode()", "=t");
				}
			}
		} else {
			prevNode.addLink(newTestNode);

			// log it
			if (myRuleSet.isInferenceTraceHigh()) {
				myTracer.text(
						Able.TRC_HIGH_INFER,
						this,
						"generateTerminalNode()",
						"+t "
								+ Able.NlsMsg("Tr_RsReteNetWorkTermNode",
										new Object[] {
												Integer.toString(
														newTestNode.getId()),
												Integer.toString(prevNode
														.getId()) }));
			}
			index++;
		}
		// Adding a shared terminal node again is harmless because allTerminalNodes is a set.
		allTerminalNodes.add(newTestNode);
		return newTestNode;
	}

	/**
	 * Generate a rule terminal node for the input node that points to the
	 * rule to evaluate.
	 * @param prevNode the node to link the terminal to.
	 * @param rule the rule that this test ends on.
	 * @return the generated node.
	 */
	protected AblePatternMatchNode generateRuleTerminalNode(
			AblePatternMatchNode prevNode, AblePatternMatchRule rule) {
		AblePatternMatchRuleTerminalNode newTestNode = null;

		// Rule terminal nodes are never shared; each rule gets its own node, and the rule keeps a
		// reference to it.
		newTestNode = new AblePatternMatchRuleTerminalNode(index++, myRuleSet,
				rule);
		rule.setTerminalNode(newTestNode);
		// log it
		if (myRuleSet.isInferenceTraceHigh()) {
			myTracer
					.text(
							Able.TRC_HIGH_INFER,
							this,
							"generateTerminalNode()",
							"+r "
									+ Able.NlsMsg(
											"Tr_RsReteNetWorkTermNode",
											new Object[] {
													Integer.toString(newTestNode
															.getId()),
													Integer.toString(prevNode
															.getId()) }));
		}
		prevNode.addLink(newTestNode);

		allTerminalNodes.add(newTestNode);

		return newTestNode;

	}

	// Working memory operations
	/**
	 * Assert a fact (represented by a direct Java Object) into the working
	 * memory.
	 * @param object the object.
	 * @return false if there was a failure.
	 */
	public boolean assertFact(Object object) {
		// Add the fact to working memory
		if (workingMemory.assertFact(object) == false) {
			return false;
		}
		try {
			// A propagation error is only logged; the fact stays in working memory and true is
			// still returned.
			processAddToken(object);
		} catch (AbleDataException e) {
			Able.MessageLog.text(Able.MSG_ERROR, this, "assert()",
					e.getLocalizedMessage());
		}
		return true;
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#asserta(Object)
	 * @param wme the object.
	 * @return false if there was a failure.
	 */
	public boolean asserta(Object wme) {
		return assertFact(wme);
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#assertz(Object)
	 * @param wme the object.
	 * @return false if there was a failure.
	 */
	public boolean assertz(Object wme) {
		return assertFact(wme);
	}

	/**
	 * Assert all the facts in the working memory.
	 * @param objects the list of objects to assert.
	 */
	public void assertAll(List objects) {
		for (int i = 0; i < objects.size(); i++) {
			assertFact(objects.get(i));
		}
	}

	/**
	 * Retract the fact represented by a Java object from the working memory.
	 * @param object the object to retract.
	 */
	public void retractFact(Object object) {
		retract(object);
	}

	/**
	 * Retract the object from the working memory and the network.
	 * @see AbleWorkingMemory#retract(Object)
	 * @param object the object to retract.
	 */
	public void retract(Object object) {
		// Removal from the decorated memory comes first and its result is not checked; the network
		// removal runs in any case.
		workingMemory.retract(object);
		try {
			processRemoveToken(object);
		} catch (AbleDataException e) {
			Able.MessageLog.text(Able.MSG_ERROR, this, "retract()",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Retract all the facts represented by the list of java objects held in the
	 * collection.
	 * @param objects the collection of objects to retract.
	 */
	public void retractAll(List objects) {
		for (int i = 0; i < objects.size(); i++) {
			retract(objects.get(i));
		}
	}

	/**
	 * Modify a fact (represented by a Java Object) within the working memory.
	 * @param object the object to modify.
	 */
	public void modifyFact(Object object) {
		modify(object);
	}

	/**
	 * Modify the object in the working memory and propagate it again through
	 * the network.
	 * @see AbleWorkingMemory#modify(Object)
	 * @param object the object to modify.
	 */
	public void modify(Object object) {
		// A modify propagates as a removal followed by an addition, so node memories drop old
		// matches before new ones are computed from the changed object.
		workingMemory.modify(object);
		try {
			// Retract old tokens
			processRemoveToken(object);
			// Add new tokens
			processAddToken(object);
		} catch (AbleDataException e) {
			Able.MessageLog.message(Able.MSG_ERROR, this, "modify()",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#exists(Object)
	 * @param token the object to check.
	 * @return true if the fact exists in working memory.
	 */
	public boolean exists(Object token) {
		return workingMemory.exists(token);
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#find(AbleSelector)
	 * @param pattern the pattern to match.
	 * @return the found object or null.
	 * @throws AbleDataException if an error occurs in one of the expressions.
	 */
	public Object find(AbleSelector pattern) throws AbleDataException {
		return workingMemory.find(pattern);
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#findAll(AbleSelector)
	 * @param pattern the pattern to match.
	 * @return the found objects.
	 * @throws AbleDataException if an error occurs in one of the expressions.
	 */
	public AbstractCollection findAll(AbleSelector pattern)
			throws AbleDataException {
		return workingMemory.findAll(pattern);
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#findAllInstances(String)
	 * @param className the name of the class to match instances for.
         * @return the collection of instances in working memory.
	*/
	public AbstractCollection findAllInstances(String className) {
		return workingMemory.findAllInstances(className);
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#getClasses()
         * @return the enumeration over all the classes in working memory.
	 */
	public Enumeration getClasses() {
		return workingMemory.getClasses();
	}

	/** 
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#clear()
	 */
	public void clear() {
		// Clear the decorated working memory
		workingMemory.clear();
		// Now clear the terminal nodes
		Iterator termIter = allTerminalNodes.iterator();
		while (termIter.hasNext()) {
			AblePatternMatchTerminalNode aTerm = (AblePatternMatchTerminalNode) termIter
					.next();
			// Terminal nodes, including roots, hold the per node memories that clearing the
			// decorated memory does not touch.
			aTerm.clear();
		}
		// Clear memories in joinNodes
		java.util.Enumeration joins = joinNodes.elements();
		while (joins.hasMoreElements()) {
			Object joinObject = joins.nextElement();
			// Only AbleClearable entries are cleared; anything else is reported at level 4 and
			// skipped.
			if (joinObject instanceof AbleClearable) {
				((AbleClearable) joinObject).clear();
			} else {
				myTracer.text(4L, this, "clear",
						"joinNodes hashtable contains unexpected object of type"
						+ joinObject.getClass().getName());
			}
		}
		if (myRuleSet.isInferenceTraceMedium()) {
			myTracer.text(Able.TRC_MEDIUM_INFER, this, "clear()",
					"Cleared all memories in nodes");
		}

	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#isEmpty()
         * @return true if the working memory of Java objects is empty.
	 */
	public boolean isEmpty() {
		return workingMemory.isEmpty();
	}

	// Token step processing

	/**
	 * Propagate an added token through the network; invoked by the assert
	 * and modify methods.
	 * 
	 * @param token the <code>java.lang.Object</code> that was just added to working memory as a token.
	 * @exception com.ibm.able.data.AbleDataException when objects in the tree fail.
	 */
	private void processAddToken(Object token) throws AbleDataException {
		AblePatternMatchRootNode rootNode;
		// Lookup uses the exact runtime class, so an instance of a subclass of a selector type
		// finds no root node and is only logged.
		Class tokenClass = token.getClass();
		rootNode = (AblePatternMatchRootNode) rootNodeHash.get(tokenClass);
		if (rootNode == null) {
			Able.MessageLog.message(Able.MSG_ERROR, this, "processToken()",
					"Ex_RsReteProcessToken", new Object[] { token, tokenClass });
			return;
		}
		// The token vector starts with only the asserted object; joins extend it as the token
		// passes through the network.
		Vector tokenVector = new Vector();
		tokenVector.add(token);
		rootNode.processAddToken(rootNode, token, tokenVector);
	}

	/**
	 * Propagate a removed token through the network; invoked by the retract
	 * and modify methods.
	 * 
	 * @param token the <code>java.lang.Object</code> that was just removed from working memory as a token.
	 * @exception com.ibm.able.data.AbleDataException
	 *                when objects in the tree fail.
	 */
	private void processRemoveToken(Object token) throws AbleDataException {
		AblePatternMatchRootNode rootNode;

		Class tokenClass = token.getClass();
		rootNode = (AblePatternMatchRootNode) rootNodeHash.get(tokenClass);
		if (rootNode == null) {
			Able.MessageLog.message(Able.MSG_ERROR, this, "processToken()",
					"Ex_RsReteProcessToken", new Object[] { token, tokenClass });
			return;
		}
		Vector tokenVector = new Vector();
		tokenVector.add(token);
		rootNode.processRemoveToken(rootNode, token, tokenVector);
	}

	/** Dump the network to the tracer to show generated network. */
	public void dumpNetwork() {
		myTracer.message(Able.TRC_HIGH_INFER, this,
				"dumpNetwork()", "Tr_RsReteNetWorkDumpTitle");
		java.util.Enumeration nodes = rootNodeHash.elements();
		while (nodes.hasMoreElements()) {
			AblePatternMatchNode rootNode = (AblePatternMatchNode) nodes
					.nextElement();
			dumpNode(rootNode);
		}
	}

	/**
	 * Recursive dump of the network nodes to the tracer.
	 * @param node the node to dump.
	 */
	protected void dumpNode(AblePatternMatchNode node) {
		myTracer.text(Able.TRC_HIGH_INFER, this, "dumpNode()",
				node.toString());
		// The recursion follows every link, so a node shared by several parents is printed once
		// under each of them.
		Vector nextNodes = node.getLinks();
		for (int i = 0; i < nextNodes.size(); i++) {
			AblePatternMatchNode nextNode = (AblePatternMatchNode) nextNodes
					.elementAt(i);
			dumpNode(nextNode);
		}
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 *@see AbleWorkingMemory#toString()
	 *@return the working memory as a string.
	 */
	public String toString() {
		return workingMemory.toString();
	}

	/**
	 * Implement the <code>AbleWorkingMemory</code> interface.
	 * @see AbleWorkingMemory#toArray()
	 * @return the working memory as an array of Object.
	 * @throws AbleDataException if an error occurs in one of the expressions.
	 */
	public Object[] toArray() throws AbleDataException {
		return workingMemory.toArray();
	}

}
