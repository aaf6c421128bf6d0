/*
 * Represents a when/do rule that the pattern-match network evaluates. The constructor copies the
 * selector and consequent vectors, records the variables they read and write, and numbers the rule
 * from a class-wide counter. The createNetworkSelectors methods derive renamed copies of the
 * selectors for the network. At run time an AblePatternMatchRuleTerminalNode hands its activation
 * set to setBindings, which keeps the truth flag and conflict-set membership in step with whether
 * any binding remains. getRuleBindings then takes bindings out one at a time, and the remaining
 * methods render the rule as ARL, XML, ARML, template or trace text.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AblePatternMatchRule extends AbleRule implements Serializable
{
static final long serialVersionUID = 2001011800000000001L;

	static String clsNm = "AblePatternMatchRule";

	protected Vector mySelectors;	
	protected Vector myNetworkSelectors;
	protected AblePatternMatchClause myPatternMatchClause;

	/**
	 * Holds the current activations, each a Vector of matched facts. After setBindings this is the
	 * very set object that was passed in, so when a terminal node supplies it, it is that node's
	 * activation list.
	 */
	protected HashSet myBindings;
	protected Vector myConsequents;

	protected AblePatternMatchRuleTerminalNode myTerminalNode;

	/**
	 * Set once the rule block and engine lookup has run, so the conflict-set methods search only
	 * until it is set; setTerminalNode clears it.
	 */
	protected boolean checkForPatternMatchEngine = false;
	protected AblePatternMatchEngine myPatternMatchEngine = null;

	/**
	 * Class-wide counter: each constructor call takes its current value as myRuleNumber and then
	 * advances it, so rules are numbered 0, 1, 2 in creation order.
	 */
	protected static int RuleNumber = 0;
	protected int myRuleNumber = 0;

	public AblePatternMatchRule(
			String label,
			AbleRd rd,
			Vector selectors,
			Vector consequents,
			AbleRuleSet ruleSet,
			AbleRuleBlock myRuleBlock) {
		super(0, label, rd, ruleSet);
	
		// Vector.clone is shallow, so later changes to the caller's vectors leave this rule's
		// lists alone, but the selector and consequent objects are shared.
		mySelectors = (Vector)selectors.clone();
		myPatternMatchClause = new AblePatternMatchClause(mySelectors);

		myConsequents = (Vector)consequents.clone();
		myBindings = new HashSet();

		ctorHelperSaveReferences();

		this.myRuleBlock = myRuleBlock; 

		myRuleNumber = RuleNumber++;

	}

	/**
	 * Records the variables read by the header, by each selector's constraint expression and by
	 * each consequent, and the variable each consequent writes. It also links each consequent back
	 * to this rule and skips null consequents.
	 */
	private void ctorHelperSaveReferences() {
		int ii;

		addHeaderRdReferences();

		if (!mySelectors.isEmpty()) {
			for (ii = 0; ii < mySelectors.size(); ii++) {
				AbleSelector aSelector = (AbleSelector) mySelectors.elementAt(ii);
				addRdReferences(aSelector.getConstraintExpression().getReferents());
			}
		}

		AbleConsequentClause doAction;
		for (ii = 0; ii < myConsequents.size(); ii++) {
			doAction = (AbleConsequentClause) myConsequents.elementAt(ii);
			if (doAction != null) {
				doAction.addRuleRef(this);

				addRdReferences(doAction.getReferents());
				addWrReference(doAction.getLhsReferent());
			}
		}
	}

	// Builds the network selectors, renaming local selector variables with a trailing "_".
	public void createNetworkSelectors(AbleRuleSet ruleSet) throws AbleParException{
		Hashtable newSelVarsMap = new Hashtable();
		myNetworkSelectors  = new Vector();
		if (mySelectors == null) return;

		// newSelVarsMap accumulates across iterations. For local selectors x then y, y's
		// constraint expression is rewritten with a map holding both x→x_ and y→y_. A non-local
		// selector variable gets no copy, so its network selector is built with a null variable.
		for (int ii = 0; ii < mySelectors.size(); ii++){
			AbleSelector selector = (AbleSelector) mySelectors.get(ii);
			AbleVariable newLocalVar = null;
			AbleVariable origVar = selector.getSelectorVariable();
			if (origVar.isLocal()) {
					newLocalVar = ruleSet.addLocalVariable(origVar.getName()+"_",
														origVar.getDataTypeName());
					newSelVarsMap.put(origVar,newLocalVar);
			}
			AbleExpression newAblExpr = selector.getConstraintExpression().createMatchExpression(newSelVarsMap);
			AbleSelector newSelector = new AbleSelector(newLocalVar,newAblExpr,selector.isPositive());
			myNetworkSelectors.add(newSelector);
		}  // end for
	}

	// Builds the network selectors from each selector's constraint clauses.
	public void createNetworkSelectors2(AbleRuleSet ruleSet) throws AbleParException{
		Hashtable newSelVarsMap = new Hashtable();
		myNetworkSelectors  = new Vector();
		if (mySelectors == null) return;
		AbleSelector selector = null;

		for (int ii = 0; ii < mySelectors.size(); ii++){
			Vector netPredicates = new Vector();
			selector = (AbleSelector) mySelectors.get(ii);
			AbleVariable newLocalVar = null;
			AbleVariable origVar = selector.getSelectorVariable();
			if (origVar.isLocal()) {
					newLocalVar = ruleSet.addLocalVariable(origVar.getName()+"_",
														origVar.getDataTypeName());
					newSelVarsMap.put(origVar,newLocalVar);
			}
			// The constraints read next come from this conversion of the selector's expression.
			// Each constraint of a known kind is rewritten against the rename map, and any other
			// kind is left out of the network selector.
			selector.convertExpressionToClauses(ruleSet);
			Vector newConstraints = selector.getConstraints();

			for (int ii2 = 0; ii2 < newConstraints.size(); ii2++){
				Object tmpConst_pic = newConstraints.get(ii2);
				if (tmpConst_pic instanceof AblePredicate) {
					AblePredicate tmpPred = ((AblePredicate)tmpConst_pic);
					netPredicates.add(tmpPred.createMatchPredicate(newSelVarsMap));
				}
				else if (tmpConst_pic instanceof AbleVariable) {
					AbleVariable tmpCpicClsNew = null;
					AbleVariable tmpCpicClsOrig = (AbleVariable)tmpConst_pic;
					// Global variables pass through unchanged, while a local one is swapped for
					// the renamed copy made for this or an earlier selector.
					if (tmpCpicClsOrig.isGlobal())
						tmpCpicClsNew = tmpCpicClsOrig;
					else if (newSelVarsMap.containsKey(tmpCpicClsOrig)) {
						tmpCpicClsNew = (AbleVariable)newSelVarsMap.get(tmpCpicClsOrig);
					}
					netPredicates.add(tmpCpicClsNew);
				}

				// If A fact constraint
				else if (tmpConst_pic instanceof AbleAntecedentClause)
					netPredicates.add(((AbleAntecedentClause)tmpConst_pic).createMatchClause(newSelVarsMap));
				else if (tmpConst_pic instanceof AbleConsequentClause) {
					netPredicates.add(((AbleConsequentClause)tmpConst_pic).createMatchClause(newSelVarsMap));
				}
			}  // end for selector.getConstraints()

			selector = new AbleSelector(newLocalVar,netPredicates,selector.isPositive());
			myNetworkSelectors.add(selector);
		}  // end for mySelectors
	}

	public Vector getNetworkSelectors(){
		return myNetworkSelectors;
	}

	/**
	 * myNetworkSelectors stays null until a createNetworkSelectors method has run, so that call
	 * must come first.
	 */
	public Vector getNetworkSelectorVariables(){
		Vector variables = new Vector();
		for (int ii = 0; ii < myNetworkSelectors.size(); ii++)
			variables.add(((AbleSelector)myNetworkSelectors.elementAt(ii)).getSelectorVariable());
		return variables;
	}

	public final Vector getSelectors() { return mySelectors; }
	public final Vector getDoActions() { return myConsequents; }

	public long numberOfSelectors() {
		long numSel = 0;
		if (mySelectors != null)
			numSel = mySelectors.size();
		return numSel;
	}

	public final AblePatternMatchClause getPatternMatchClause() {
		return myPatternMatchClause;
	}

	public final Collection getBindings() {
		return myBindings;
	}

	/**
	 * Takes one binding out of the set and returns it; which one is unspecified, because HashSet
	 * has no order. Re-running setBindings on the smaller set clears the truth flag and leaves the
	 * conflict set once the last binding is gone. Returns null when the set is already empty.
	 */
	public final Vector getRuleBindings() {
		if (!myBindings.isEmpty()) {
			Iterator iter = myBindings.iterator();
			Vector binding = (Vector) iter.next();
			iter.remove();
			setBindings(myBindings);
			return binding;
		}
		return null;
	}


	/**
	 * Keeps the given set itself, not a copy, and derives state from its size: empty means false
	 * and removed from the conflict set, non-empty means true and added.
	 */
	public void setBindings(HashSet bindings) {
		myBindings = bindings;
		if (myBindings.size() == 0){
			removeFromConflictSet();
			myBooleanTruth = Boolean.FALSE;
		}
		else {
			addToConflictSet();
			myBooleanTruth = Boolean.TRUE;
		}

	}


	/**
	 * A HashSet is passed through and stays shared; any other collection is copied into a new
	 * HashSet, which drops duplicates.
	 */
	public void setBindings(Collection bindings) {
		if (bindings instanceof HashSet) {
			setBindings((HashSet) bindings);
		} else {
			setBindings(new HashSet(bindings));
		}
	}

	/**
	 * On the first call, when no block is set, this scans the rule set's blocks for one whose
	 * rules contain this rule; the labelled break stops at the first match. It then caches the
	 * engine only if it is a pattern-match engine. Later calls use the cache and return false when
	 * there is no such engine.
	 */
	protected boolean removeFromConflictSet() {
		if (!checkForPatternMatchEngine) {
			message: {
			if (myRuleBlock == null) {
				// locate the rule block that holds this rule
				Enumeration blocks = myRuleSet.getRuleBlocks().elements();
				while (blocks.hasMoreElements()) {
					AbleRuleBlock rBlock = (AbleRuleBlock)blocks.nextElement();
					Vector rules = rBlock.getRules();
					if (rules.contains(this)) {
						myRuleBlock = rBlock;
						break message;
					}
				}
			}
			}
			checkForPatternMatchEngine = true;
			if (myRuleBlock.getInferenceEngine() instanceof AblePatternMatchEngine) {
				myPatternMatchEngine = (AblePatternMatchEngine) myRuleBlock.getInferenceEngine();
			}
		}
		if (myPatternMatchEngine != null) {
			return myPatternMatchEngine.removeRuleFromConflictSet(this);
		}

		return false;
	}

	protected boolean addToConflictSet() {
		if (!checkForPatternMatchEngine) {
			// Like removeFromConflictSet, this searches for the rule block when none is set; the
			// lookup is retried on a later call if no block holds this rule yet.
			if (myRuleBlock == null) {
				Enumeration blocks = myRuleSet.getRuleBlocks().elements();
				while (myRuleBlock == null && blocks.hasMoreElements()) {
					AbleRuleBlock rBlock = (AbleRuleBlock)blocks.nextElement();
					if (rBlock.getRules().contains(this)) myRuleBlock = rBlock;
				}
				if (myRuleBlock == null) return false;
			}
			checkForPatternMatchEngine = true;
			if (myRuleBlock.getInferenceEngine() instanceof AblePatternMatchEngine) {
				myPatternMatchEngine = (AblePatternMatchEngine) myRuleBlock.getInferenceEngine();
			}
		}
		if (myPatternMatchEngine != null) {
			return myPatternMatchEngine.addRuleToConflictSet(this);
		}
		return false;
	}


	/**
	 * The terminal node drops the binding from its activation list, and feeding the returned list
	 * back through setBindings updates truth and conflict-set membership. Without a terminal node
	 * nothing changes.
	 */
	public void removeBindings(Vector binding) {
		if (myTerminalNode!= null){
			setBindings(myTerminalNode.removeBindings(binding));
		}

	}

	public void setTerminalNode(AblePatternMatchRuleTerminalNode myTerminalNode) {
		this.myTerminalNode = myTerminalNode;
		// A new network belongs to a new engine, which is looked up again on next use.
		checkForPatternMatchEngine = false;
	}

	public Vector getSelectorVariables() {
		Vector variables = new Vector();
		for (int ii = 0; ii < mySelectors.size(); ii++)
			variables.add(((AbleSelector)mySelectors.elementAt(ii)).getSelectorVariable());
		return variables;
	}

	public boolean isTriggered(){
		return myBooleanTruth;
	}

	/**
	 * When the bindings set is shared with a terminal node, clearing it here empties that node's
	 * activation list too.
	 */
	public void reset() {
		myFiredFlag = false;
		myBooleanTruth = Boolean.FALSE;
		myBindings.clear();
		removeFromConflictSet();
	}

	/**
	 * Needs at least one selector: the first follows "when( " and each later one goes on its own
	 * line after "  &". The bracketed priority is written only when myPriority is not the
	 * PriorityDefault instance, compared by identity.
	 */
	public String arlString() {
		StringBuffer sb = new StringBuffer("");
		int selSize = mySelectors.size();
		int itemsize = myConsequents.size();
		String label = "    "+myLabel;
		StringBuffer pc = new StringBuffer("");
		StringBuffer prio = new StringBuffer("");
		if (myPriority == PriorityDefault) {
			prio.append(": ");
		} else {
			prio.append("[" + myPriority.arlCRdString() + "]: ");
		}
		pc.append("      ");
		if (myComment.length() > 0 || !myProperties.isEmpty()) sb.append("    " + getArlComment() + Able.LS);
		if (isTemplate()) sb.append("template ");
		sb.append(label);
		sb.append(arlPreConditionsString());
		sb.append(prio.toString() + Able.LS);
		sb.append(pc.toString() + "when( ");
		sb.append(((AbleSelector)mySelectors.elementAt(0)).arlString());
		for (int i = 1; i < selSize; i++) {
			sb.append("  &" + Able.LS);
			sb.append(pc.toString() + "      ");
			sb.append(((AbleSelector)mySelectors.elementAt(i)).arlString());
		}
		sb.append(Able.LS);
		sb.append(pc.toString() + "    )" + Able.LS);
		sb.append(pc.toString() + "do  { ");
		sb.append(arlActionBlockString(pc.toString()+"  ",myConsequents));
		sb.append(pc.toString() + "    }" + Able.LS);
		return sb.toString();
	}


	/**
	 * The <do> element is opened and closed before </when>, so the actions sit inside <when>, each
	 * wrapped in an <action> element.
	 */
	public String xmlString() {
		StringBuffer sb = new StringBuffer("");
		int selSize = mySelectors.size();
		int itemsize = myConsequents.size();
		String label = " label=\"" + myLabel + "\"";
		String comment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
		String template = " template=\"true\"";
		if (!isTemplate()) template = "";
		sb.append("    <rule" + label + comment + template + ">" + Able.LS);
		sb.append(xmlPreConditionsString());
		sb.append(xmlPriorityString());

		sb.append("      <when>" + Able.LS);
		for (int i = 0; i < selSize; i++) {
			sb.append(((AbleSelector)mySelectors.elementAt(i)).xmlString());
		}
		sb.append("    <do>" + Able.LS);
		for (int i = 0; i < itemsize; i++) {
			sb.append("      <action>" + Able.LS);
			sb.append (((AbleConsequentClause)myConsequents.elementAt(i)).xmlString()+ Able.LS);
			sb.append("      </action>" + Able.LS);
		}
		sb.append("    </do>" + Able.LS);
		sb.append("    </when>" + Able.LS);
		sb.append("     </rule>" + Able.LS);

	return sb.toString();
	}

	/**
	 * Unlike xmlString, <when> closes before <do>, so the two are siblings, and final="true" is
	 * added for final rules.
	 */
	public String armlString() {
		StringBuffer sb = new StringBuffer("");
		int selSize = mySelectors.size();
		int itemsize = myConsequents.size();
		String label = " label=\"" + myLabel + "\"";
		String comment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
		String template = " template=\"true\"";
		if (!isTemplate()) template = "";
		String finalForm = "";
		if (myFinalFlag) finalForm = " final=\"true\"";
		sb.append("    <WhenDoRule" + label + comment + template + finalForm + ">" + Able.LS);
		sb.append(armlPreConditionsString());
		sb.append(armlPriorityString());
		sb.append(armlPropertiesString());

		sb.append("    <when>" + Able.LS);
		for (int i = 0; i < selSize; i++) {
			sb.append(((AbleSelector)mySelectors.elementAt(i)).armlString());
		}
		sb.append("    </when>" + Able.LS);
		sb.append("    <do>" + Able.LS);
		for (int i = 0; i < itemsize; i++) {
			sb.append (((AbleConsequentClause)myConsequents.elementAt(i)).armlString());
		}
		sb.append("    </do>" + Able.LS);
		sb.append("   </WhenDoRule>" + Able.LS);

		return sb.toString();

	}

	/**
	 * Uses the arlString layout with the template header and the template forms of selectors and
	 * actions, and writes the braces quoted as '{' and '}'. Needs at least one selector.
	 */
	public String getTemplateString(Vector lhsEnums) throws AbleDataException {
		StringBuffer sb = new StringBuffer();
		int selSize = mySelectors.size();
		int itemsize = myConsequents.size();
		StringBuffer pc = new StringBuffer("");
		sb.append(getTemplateHeaderString(lhsEnums));
		pc.append("      ");
		sb.append(pc.toString() + "when( ");
		sb.append(((AbleSelector)mySelectors.elementAt(0)).getTemplateString(lhsEnums));
		for (int i = 1; i < selSize; i++) {
			sb.append("  &" + Able.LS);
			sb.append(pc.toString() + "      ");
			sb.append(((AbleSelector)mySelectors.elementAt(i)).getTemplateString(lhsEnums));
		}
		sb.append(Able.LS);
		sb.append(pc.toString() + "    )" + Able.LS);
		sb.append(pc.toString() + "do  '{' ");
		sb.append(getTemplateActionBlockString(lhsEnums,pc.toString()+"  ",myConsequents));
		sb.append(pc.toString() + "    '}'" + Able.LS);
		return sb.toString();
	}

	public String toString() {
	return arlString();
	}




	/**
	 * The High and Medium flavors give the aligned trace layout, Low and ARL give the rule source,
	 * and XML gives xmlString; any other value falls back to ARL.
	 */
	public String traceString(int language) {
		switch(language) {
			case Able.TraceStringFlavorHigh:
			case Able.TraceStringFlavorMedium:
				return trcString(language);
			case Able.TraceStringFlavorLow:
			case Able.TraceStringFlavorArl:
				return arlString();
			case Able.TraceStringFlavorXml:
				return xmlString();	}
		return (arlString());
	}

	/**
	 * The indent is one space per label character plus one per priority-text character, so later
	 * lines align with the first selector. With label "R1" and ": ", "    R1: when (" puts the
	 * first selector at column 14, and each later line has 4 plus 10 spaces, also 14. Needs at
	 * least one selector and one consequent.
	 */
	private String trcString(int language) {
		StringBuffer sb = new StringBuffer("");
		int selSize = mySelectors.size();
		int itemsize = myConsequents.size();
		String label = "    "+myLabel;
		int llen = myLabel.length();
		StringBuffer indent = new StringBuffer("");
		StringBuffer prio = new StringBuffer("");
		for (int i = 0; i < llen; i++) {
			indent.append(" ");
		}
		if (myPriority == PriorityDefault) {
			prio.append(": ");
		} else {
			prio.append("[" + myPriority.traceString(language) + "]: ");
		}
		for (int i = 0; i < prio.length(); i++) {
			indent.append(" ");
		}
		sb.append(label + prio.toString() + "when (");
		sb.append(((AbleSelector)mySelectors.elementAt(0)).traceString(language));
		for (int i = 1; i < selSize; i++) {
			sb.append("  &" + Able.LS);
			sb.append(indent.toString() + "          "); // fixed indent
			sb.append(((AbleSelector)mySelectors.elementAt(i)).traceString(language));
		}
		sb.append(Able.LS);
		sb.append(indent.toString() + "         )" + Able.LS);
		sb.append(indent.toString() + "      do (");
		sb.append (((AbleConsequentClause)myConsequents.elementAt(0)).traceString(language));
		for(int i = 1; i < itemsize; i++) {
			sb.append(Able.LS);
			sb.append(indent.toString() + "          "); // fixed indent
			sb.append (((AbleConsequentClause)myConsequents.elementAt(i)).traceString(language));
		}
		sb.append(Able.LS);
		sb.append(indent.toString() + "         )" + Able.LS);
		return sb.toString();
	}

}
