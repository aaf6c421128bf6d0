/*
 * Holds a Petri net place's tokens and announces changes through dataChanged and a numtokens
 * property event. init must run before the place is used: it binds the place to its parent
 * AblePetriNet and clears the tokens. If the net has a rule named after this place, init runs that
 * rule's then clauses and takes the net's tokens variable as the initial marking.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleVariable;
import com.ibm.able.rules.AbleConsequentClause;
import com.ibm.able.rules.AbleIfThenElseRule;
import com.ibm.able.rules.AbleInferenceEngine;

import java.io.Serializable;
import java.util.Vector;

/**
 * A place in a Petri net is a state in our process model.
 */
public class AblePetriPlace extends AblePetriNode implements Serializable {

	static final long serialVersionUID = 2005020100000000001L;

	/**
	 * Marking, color sets, expression text and initialization expression are only stored and
	 * returned here; myTokens starts empty and is the list every token method works on.
	 */
	protected Vector myCurrentMarking;
	protected Vector myColorSets;
	protected String myExpressionText = "";
	protected AbleExpression myInitializationExpr;
	protected Vector myTokens = new Vector();
	protected AblePetriNet myPetriNet = null;

	public AblePetriPlace() throws AbleException {
		super("Place");
	}

	public AblePetriPlace(String pName) throws AbleException {
		super(pName);

	}

	public void setCurrentMarking(Vector pCurrentMarking) {
		this.myCurrentMarking = pCurrentMarking;
	}

	public Vector getCurrentMarking() {
		return this.myCurrentMarking;
	}

	public void setInitializationExpression(AbleExpression pInitializationExpr) {
		this.myInitializationExpr = pInitializationExpr;
	}

	public AbleExpression getInitializationExpression() {
		return this.myInitializationExpr;
	}

	public void setColorSets(Vector pColorSets) {
		this.myColorSets = pColorSets;
	}

	public Vector getColorSets() {
		return this.myColorSets;
	}

	public void setTokens(Vector pTokens) {
		this.myTokens = pTokens;
	}

	public Vector getTokens() {
		return this.myTokens;
	}

	public synchronized int getNumTokens() {

		return myTokens.size();
	}

	/**
	 * Notification is best effort: an AbleException from dataChanged is swallowed, and the
	 * property event is then skipped too.
	 */
	public synchronized void addToken(Object token) {
		myTokens.add(token);
		try {
			dataChanged(this);
			chgSupport.firePropertyChange("numtokens", null, myTokens);
		} catch (AbleException ex) {
		}
	}

	/**
	 * Only the property event fires here; dataChanged is not called.
	 */
	public synchronized void addTokens(Vector tokens) {
		myTokens.addAll(tokens);
		chgSupport.firePropertyChange("numtokens", null, myTokens);
	}

	public synchronized void removeToken(Object token) {
		myTokens.remove(token);
		try {
			dataChanged(this);
			chgSupport.firePropertyChange("numtokens", null, myTokens);
		} catch (AbleException ex) {
		}
	}

	/**
	 * Tokens leave from the front in order, and n must not exceed getNumTokens(), or
	 * Vector.remove(0) throws ArrayIndexOutOfBoundsException part way through. With tokens [a, b,
	 * c] and n = 2, [a, b] is returned, [c] stays and two events fire.
	 */
	public synchronized Vector removeNTokens(int n) {

		Vector removed = new Vector();
		for (int i = 0; i < n; i++) {
			removed.add(myTokens.remove(0));
			try {
				dataChanged(this);
				chgSupport.firePropertyChange("numtokens", null, myTokens);
			} catch (AbleException ex) {
			}
		}
		return removed;
	}
	public void init() throws AbleException {

		// Clears the current tokens and runs this place's rule to set the initial marking.

		Vector toks = new Vector();
		// If the parent is not an AblePetriNet, myPetriNet keeps its old value, and a null net
		// makes the next lookups throw NullPointerException.
		Object parent = this.parent;
		if (parent instanceof AblePetriNet) {
			myPetriNet = (AblePetriNet)parent;
		}

		// Set the 'tokens' variable to an empty collection
		myTokens.clear();
		// The rule sees a new empty collection through the net's tokens variable and can fill it.
		AbleVariable toksVar = myPetriNet.getVariable("tokens");
		if (toksVar != null) {
			toksVar.setValue(new AbleGenericLiteral(toks));
		}

		// If there is a rule on this place, execute it
		AbleIfThenElseRule ifThenElse = (AbleIfThenElseRule)(Object)myPetriNet.getRule(this.name);
		// The rule is looked up by this place's name; with no rule the place starts with no
		// tokens.
		if (ifThenElse != null) {
			fireRule(ifThenElse);
			if (toksVar != null) {
				// The place adopts whatever collection the variable now holds, replacing the
				// cleared list.
				myTokens = (Vector)toksVar.getGenericValue();
			}
			System.out.println("Initialize marking for Place " + this.getName() + " with " + myTokens.size() + "tokens.");
		}

		try {
			dataChanged(this);
			chgSupport.firePropertyChange("numtokens", null, myTokens);
		} catch (AbleException ex) {
		}
	}
	/**
	 * Evaluates each non-null then clause in order with the net's inference engine; the antecedent
	 * and else clauses are never checked, so the actions run unconditionally.
	 */
	private void fireRule(AbleIfThenElseRule rule) throws AbleException {

		Vector thenClauses = rule.getThenClauses();
		AbleInferenceEngine inferenceEngine = myPetriNet.getInferenceEngine();
		for (int j = 0; j < thenClauses.size(); j++) {
			AbleConsequentClause conseq = (AbleConsequentClause)thenClauses.get(j);
			if (conseq != null) {
				inferenceEngine.evalConsequentClause(conseq);
			}
		}
	}

	public String getExpressionText() {

		return myExpressionText;
	}

	public void setExpressionText(String text) {
		myExpressionText = text;
	}

    /**
     * Reports the name and current token count, followed by Able.LS.
     */
    public String toString() {

        StringBuffer str = new StringBuffer();

        str.append(this.name + " Place contains " + this.myTokens.size() + " tokens." + Able.LS);
        return str.toString();
    }
}
