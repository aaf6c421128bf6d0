package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Vector;

/*========================================================================
 * ABLE: Agent Building and Learning Environment
 *
 * AblePatternMatchTestNode is a pattern-match network node that represents
 * an intra-element test -- one that compares two constants or a constant
 * to a variable.  It evaluates the test for every token coming into the
 * node on an add, and if the result is true then passes the token along
 * to all the nodes below it in the network.  Tokens that fail the test
 * are simply dropped.
 *
 *========================================================================
 */
class AblePatternMatchTestNode extends AblePatternMatchNode implements Serializable {

	static final long serialVersionUID = 2347558703283953839L;

	/**
	 * @serial expression to test
	 */
	protected AbleExpression expression;

	/**
	 * Constructor
	 * @param  nodeId
	 * @param  ruleSet
	 * @param  expr expression to test
	 * @param  v variable
	 */
	public AblePatternMatchTestNode(int nodeId, AbleRuleSet ruleSet, AbleExpression expr, AbleVariable v) {
		super(nodeId, ruleSet, v);
		expression = expr;
	}

	/**
	 * Provides an implementation of the processAddToken method.
	 * <p>
	 * The expression object is used to perform a test on every token being
	 * passed down the rete network.  If the test succeeds then the token
	 * is passed on, otherwise it is dropped.
	 * <p>
	 * This implementation overrides the AblePatternMatchNode implementation which
	 * simply passes the token on to all the AblePatternMatchLink objects
	 * associated with those nodes.
	 * @param  node INTERNAL USE ONLY.
	 * @param  token object being passed through the network
	 * @param  links AblePatternMatchLink objects where this will be sent next
	 * @exception  AbleDataException passed through
	 */
	public void processAddToken(AblePatternMatchNode node, Object token, Vector links) throws AbleDataException {
		// The selector variable must hold the token before the test runs, because the expression
		// reads the token through that variable.
		selectorVar.setGenericValue(token);
		Boolean b = AbleInferenceEngine.evalAntecedentExpression(expression);
		// A null result counts as a failed test, so a token whose test cannot be decided is
		// dropped like a false one.
		if (b != null && b.booleanValue()) {
			processAddLinks(node, token, links);
		}
	}

	/**
	 * Provides an implementation of the processRemoveToken method.
	 * <p>
	 * The expression object is not re-evaluated because the original result is
	 * used to determine whether or not to pass the token along to subsequent
	 * nodes in the network.
	 * <p>
	 * This implementation overrides the AblePatternMatchNode implementation which
	 * simply passes the token on to all the AblePatternMatchLink objects
	 * associated with those nodes.
	 * @param  node INTERNAL USE ONLY.
	 * @param  token object being passed through the network
	 * @param  links AblePatternMatchLink objects where this will be sent next
	 * @exception  AbleDataException passed through
	 */
	public void processRemoveToken(AblePatternMatchNode node, Object token, Vector links) throws AbleDataException {
		// The test is not run again, so the removal is forwarded even if the token's values
		// changed since the add. This node, not the incoming node, is passed on as the source.
		processRemoveLinks(this, token, links);
	}

	/**
	 * tests if two AblePatternMatchTestNode objects are equivalent
	 * @param  node AblePatternMatchTestNode object being compared to
	 * @return true if they are equivalent <TT>AblePatternMatchTestNode</TT>s
	 */
	public boolean equals(AblePatternMatchNode node) {
		if (node instanceof AblePatternMatchTestNode) {
			// Equivalence depends only on the test expression, not on the node id or variable;
			// this matches hashCode, which hashes the expression alone.
			return expression.equals(((AblePatternMatchTestNode) node).getExpression());
		}
		else {
			return false;
		}
	}

	/**
	 * utility for <TT>HashMap</TT>s
	 * return an int which is hashcode for HashMaps
	 */
	public int hashCode() {
		if (expression != null)
			return expression.hashCode();
		else
			return 0;
	}

	/**
	 * returns true if pattern is similar enough to this node to not need a new test node
	 * @param   expr pattern
	 * @return  true if similar enough
	 */
	protected boolean closeEnough(AbleExpression expr) {
		// The operator is compared with ==, while both sides are compared with equals.
		if (expression.getLhs().equals(expr.getLhs()) && expression.getOp() == expr.getOp() && expression.getRhs().equals(expr.getRhs())) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * gets expression
	 * @return   <TT>AbleExpression</TT>
	 */
	public AbleExpression getExpression() {
		return expression;
	}

	/**
	 * returns a String representation of the <TT>AblePatternMatchTestNode</TT>
	 * @return  String representation
	 */
	public String toString() {
		return Able.NlsMsg("Inf_RsReteTestNodeToString", new Object[]
		{
		Integer.toString(id), expression.traceString(Able.TraceStringFlavorMedium) });
	}

}
