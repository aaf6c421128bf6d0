/*
 * Terminal node of one selector branch in the network: it keeps each fact's variable map and
 * passes tokens on to its links. Adding happens in two steps: processAddToken stores the fact and
 * registers this node with its parent, which must be an AblePatternMatchRootNode, and only
 * flushAddToken forwards the token. Removals are forwarded at once.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

class AblePatternMatchTerminalNode extends AblePatternMatchNode implements Serializable
{
static final long serialVersionUID = -7843355661567370340L;

	/**
	 * Maps each fact to its variable map; adding the same fact again replaces the earlier map.
	 */
	protected Hashtable patternMatchList = new Hashtable();

	public AblePatternMatchTerminalNode(int id, AbleRuleSet ruleSet, AbleVariable ruleSelectorVar) {
		super(id,ruleSet,ruleSelectorVar);
	}

	public void processAddToken(
			AblePatternMatchNode parentNode,
			Object fact,
			Vector varMap) throws AbleDataException {
		patternMatchList.put(fact,varMap);
		((AblePatternMatchRootNode)parentNode).addAlphaTerminalNode(this);
	}

	public void processRemoveToken(
			AblePatternMatchNode parentNode,
			Object fact,
			Vector varMap) throws AbleDataException {
		// first remove fact from this node
		patternMatchList.remove(fact);
		// then pass the removal on to the links of this node
		processRemoveLinks(this,fact,varMap);
	}

	public void flushAddToken(
			Object fact,
			Vector varMap) throws AbleDataException {
		// Pass the values to the links of this node
		processAddLinks(this,fact,varMap);
	}


	/**
	 * Two such nodes count as equal when they share the same selector variable object, and
	 * hashCode follows the same rule.
	 */
	public boolean equals(AblePatternMatchNode node) {
		if (node instanceof AblePatternMatchTerminalNode)
			return selectorVar == ((AblePatternMatchTerminalNode)node).selectorVar;
		return false;
	}

	public int hashCode() {
		if (selectorVar != null) {
			return selectorVar.hashCode();
		}
		return 0;
	}

	public void clear() {
		patternMatchList.clear();
	}


	public String toString() {
		return Able.NlsMsg("Inf_RsReteTermNodeToString",new Object[] {Integer.toString(id), patternMatchList.toString()});
	}

	public Collection getPatternMatchList() {
		return patternMatchList.values();
	}

	/**
	 * Returns the stored variable map for the fact, or null when none is stored.
	 */
	public Collection getFactBindings(Object fact) {
		return (Collection)patternMatchList.get(fact);
	}

	public void setSelectorValue(Object val) throws AbleDataException {
		selectorVar.setGenericValue(val);
	}

}
