package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleVariable;
import com.ibm.able.rules.AbleConsequentClause;
import com.ibm.able.rules.AbleIfThenElseRule;
import com.ibm.able.rules.AbleInferenceEngine;
import com.ibm.able.statistics.AbleExponentialDistribution;

import java.io.Serializable;
import java.util.Random;
import java.util.Vector;

/**
 * A transition in a Petri net, which moves tokens from its input arcs to its output arcs when fired.
 */
public class AblePetriTransition extends AblePetriNode implements Serializable {

	static final long serialVersionUID = 2005020100000000001L;

	protected AbleExpression myExpression;
	protected boolean myEnabledFlag;
	protected double myFiringProbability = 1.0;
	private String myExpressionText = "";
	private String myGuardClause = "";
	protected double myMeanDelay = 0.0; // In milliseconds
	protected AbleExponentialDistribution myDelayDistribution;
    protected Random myRandom = new Random();
	protected AblePetriNet myPetriNet = null;

    public AblePetriTransition() throws AbleException {
        super("Transition");
    }

    public AblePetriTransition(String pName) throws AbleException {
        super(pName);
    }

    public boolean getEnabled() {
        return myEnabledFlag;
    }

    /**
     * A zero delay keeps any distribution built earlier, so going from nonzero back to 0 still
     * delays firing.
     */
    public void setMeanDelay(double delay) {
    	myMeanDelay = delay;
    	if (myMeanDelay != 0.0) {
    		myDelayDistribution = new AbleExponentialDistribution(myMeanDelay);
    	}
    }

    public double getMeanDelay() {
    	return myMeanDelay;
    }

    public void setFiringProbability(double probability) {
    	myFiringProbability = probability;
    }

    public double getFiringProbability() {
    	return myFiringProbability;
    }
	public void init() throws AbleException {

		Object parent = this.parent;
		if (parent instanceof AblePetriNet) {
			myPetriNet = (AblePetriNet)parent;
		}
	}

    /**
     * Checks are made in order: the rule's antecedent, missing input arcs, firing probability,
     * then the arcs. With probability 0.3, a randomValue of 0.5 disables and 0.2 passes. Exactly
     * 1.0 skips the random check. The result is also cached for getEnabled.
     */
    public boolean isEnabled(double randomValue) throws AbleException {

		AbleIfThenElseRule ifThenElse = (AbleIfThenElseRule)(Object)myPetriNet.getRule(this.name);
		if (ifThenElse != null) {
			if (ifThenElse.getAntecedent().getBooleanValue() == false) {
				myEnabledFlag = false;
				return (myEnabledFlag);
			}
		}

        // A transition with no input arcs is always enabled once its rule allows it, before the
        // probability test.
        if (myInputArcs == null) {
        	myEnabledFlag = true;
            return (true);
        }

        // If firing probability is less than 1.0, compare it with the given random value to see if you're enabled
        if ((myFiringProbability != 1.0) && (randomValue > myFiringProbability)) {
        	myEnabledFlag = false;
			return false;
        }

		// Every normal input arc must be enabled and no inhibitory input arc may be
        int i;
        for (i = 0; i < myInputArcs.size(); i++) {
            AblePetriArc inArc = (AblePetriArc)myInputArcs.get(i);
			boolean hasTokens = inArc.isEnabled();
			// An inhibitory arc that has tokens blocks firing. A normal arc must have tokens.
			if (inArc.isInhibitory()) {
				if (hasTokens)
				{
					myEnabledFlag = false;
		            return (myEnabledFlag);
				}
			}
			else {
		    	if (!hasTokens)
		    	{
		    		myEnabledFlag = false;
		            return (myEnabledFlag);
		    	}
			}
        }
    	myEnabledFlag = true;
		return true;
    }

    /**
     * Order matters: input tokens are taken first so rules can read 'tokens' and 'token', then the
     * delay runs, then the rule fires, then outputs are filled.
     */
    @SuppressWarnings("deprecation")
	public void process() throws AbleException {

		Vector tokens = new Vector();
		System.out.println("*** Firing " + this.getName());

		// Collect the tokens from the non-inhibitory input arcs
        if (myInputArcs != null) {
            for (int i = 0; i < myInputArcs.size(); i++) {
                AblePetriArc inArc = (AblePetriArc)myInputArcs.get(i);
				if (!inArc.isInhibitory()) {
	                tokens.addAll(inArc.removeTokens());
				}
            }
        }

        // Set 'tokens' variable for Able rules to access
        AbleVariable toksVar = myPetriNet.getVariable("tokens");
        if (toksVar != null) {
        	toksVar.setValue(new AbleGenericLiteral(tokens));
        }

		// Set 'token' variable for Able rules to access - Set 'token' to the first element in 'tokens'
		AbleVariable tokVar = myPetriNet.getVariable("token");
		// 'token' keeps its previous value when no tokens were collected.
		if (tokVar != null && tokens.size() > 0) {
			tokVar.setValue(new AbleGenericLiteral(tokens.get(0)));
		}

		// If there is a non-zero mean delay, specify the holding time with an exponential distribution
		if (myDelayDistribution != null) {
			double delayInMillis = myDelayDistribution.next();
			try {
				// Blocks the calling thread for the sampled delay; the fractional milliseconds are
				// truncated.
				Thread.sleep((long)delayInMillis);
			} catch (Exception ex) {}
		}

		// If there is a rule on this transition, execute it
		AbleIfThenElseRule ifThenElse = (AbleIfThenElseRule)(Object)myPetriNet.getRule(this.name);
		if (ifThenElse != null) {
			fireRule(ifThenElse);
		}

        // Copy markers to the output arcs
        if (myOutputArcs != null) {

	        // Each output arc gets its own copy of the collected tokens, topped up with new tokens
	        // to the arc's multiplicity.
	        for (int i = 0; i < myOutputArcs.size(); i++) {
	            AblePetriArc outArc = (AblePetriArc)myOutputArcs.get(i);
	            Vector outTokens = new Vector(tokens);
	            while (outTokens.size() < outArc.getMultiplicity()) {
	                outTokens.add(new AblePetriToken());
	            }
	            outArc.addTokens(outTokens);
	        }
        }
    }
	/**
	 * Evaluates only the then-clauses; enabling already tested the antecedent in isEnabled.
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

    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append(this.name + " Transition is enabled? " + this.myEnabledFlag + Able.LS);
        return str.toString();
    }

	public com.ibm.able.data.AbleExpression getExpression() {
		return myExpression;
	}

	public String getExpressionText() {

		return myExpressionText;
	}

	public void setExpressionText(String text) {
		myExpressionText = text;
	}

	public String getGuardClauseText() {

		return myGuardClause;
	}

	public void setGuardClauseText(String text) {
		myGuardClause = text;
	}
}
