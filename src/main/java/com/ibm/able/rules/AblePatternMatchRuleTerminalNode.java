/*
 * Final node of the network for one rule. Each new binding (a Vector of matched facts) is added to
 * an activation set, filed under every non-null fact it holds, and the whole set is handed to the
 * rule's setBindings. Removing a fact uses that index to drop every binding that used the fact,
 * then hands the set over again. The rule keeps this same set object, so bindings it takes or
 * clears vanish here too.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

class AblePatternMatchRuleTerminalNode extends AblePatternMatchTerminalNode implements Serializable
{
static final long serialVersionUID = 5001318426939040590L;

	protected HashSet activationList = new HashSet();
	protected AblePatternMatchRule rule =null;
	/**
	 * Maps each fact to the set of bindings that contain it, so processRemoveToken finds the
	 * affected bindings without a scan.
	 */
	protected Hashtable factToBindingsMap = new Hashtable();

	protected HashSet usedBindingsList = new HashSet();

	public AblePatternMatchRuleTerminalNode(int id, AbleRuleSet ruleSet, AblePatternMatchRule rule) {
		super(id,ruleSet,null);  // a rule terminal node has no selector variable
		this.rule = rule;
	}

	public void processAddToken(
			AblePatternMatchNode parentNode,
			Object fact,
			Vector varMap)
			throws AbleDataException {
		// add returns false for a binding equal to one already held, since Vectors compare element
		// by element, so a duplicate updates neither the index nor the rule.
		if (activationList.add(varMap)) {
			updateFactToBindingsMap(varMap);
			rule.setBindings(activationList);
		};
	}


	public void processRemoveToken(
			AblePatternMatchNode parentNode,
			Object fact,
			Vector varMap)
			throws AbleDataException {
		HashSet bindings = (HashSet) factToBindingsMap.remove(fact);
		if (bindings == null) return; // fact not in bindings
		Iterator iter = bindings.iterator();
		while (iter.hasNext()) {
			Vector binding = (Vector) iter.next();
			activationList.remove(binding);
			// The binding is also taken out of the other facts' entries.
			removeFromOtherFacts(factToBindingsMap, binding);
		}
		rule.setBindings(activationList);
	}

	/**
	 * A binding the rule has used leaves the activation list but stays in the fact index, and it
	 * is recorded in usedBindingsList.
	 */
	public Collection removeBindings(Vector binding) {
		activationList.remove(binding);
		usedBindingsList.add(binding);
		return activationList;

	}

	public AblePatternMatchRule getRule() {
		return rule;
	}

	public boolean equals(AblePatternMatchNode node) {
		if (node instanceof AblePatternMatchRuleTerminalNode)
			return rule == ((AblePatternMatchRuleTerminalNode)node).getRule();
		return false;
	}

	public int hashCode() {
		if (rule != null) {
			return rule.hashCode();
		}
		return 0;
	}

	public void clear() {
		activationList.clear();
		factToBindingsMap.clear();
		usedBindingsList.clear();
	}


	public String toString() {
		return Able.NlsMsg("Inf_RsReteRuleTermNodeToString",new Object[] {Integer.toString(id), activationList.toString()});
	}

	/**
	 * For example, binding [f1, null, f2] is filed under f1 and f2, and null positions are
	 * skipped.
	 */
	protected void updateFactToBindingsMap(Vector varMap) {
		for (int i = 0; i < varMap.size(); i++) {
			Object fact = varMap.get(i);
			if (fact != null) {
				HashSet bindings = (HashSet)factToBindingsMap.get(fact);
				if (bindings == null) {
					bindings = new HashSet();
					bindings.add(varMap);
					factToBindingsMap.put(fact,bindings);
				}
				else {
					bindings.add(varMap);
				}
			}
		}
	}

}
