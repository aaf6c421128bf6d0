package com.ibm.able.beans.fuzzy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * FsRule is used represent a cause and effect relation.
 */
public class FsRule implements Serializable {
	static final long serialVersionUID = 174515233017807340L;
	private int myId; // User supplied rule id or serial number for identification.
	private String myLabel; // User supplied rule string for identification.
	private BitSet myRdRefs; // Referring read and write vars (0-th based var index) to determine effected rule from change.
	private BitSet myWrRefs; // Referring read and write vars (0-th based var index) to determine effected rule from change.
	private boolean myFiredFlag; // Indicates whether the rule has fired in an inference or not.
	private Vector myAntecedents; // Ordered collection of rule antecedent clauses.
	private FsClsCns myConsequent; // The rule consequent clause.
	private FsTrace myTracer; // A reference to the log file object for tracing rule firings.

	/**
	 * Builds a rule with an optional consequent. When one is given, its left side is recorded as
	 * written and its right side as read, so the reference sets match what addConsequentClause and
	 * addAntecedentClause would record.
	 */
	FsRule(int pId, String pLabel, FsTrace pTracer, FsClsCns pConsequent) {
		super();
		myId          = pId;
		myLabel       = pLabel;
		myRdRefs      = new BitSet();
		myWrRefs      = new BitSet();
		myFiredFlag   = false;
		myAntecedents = new Vector();
		myConsequent  = pConsequent;
		myTracer      = pTracer;

		// Setup initial references for reference graph.
		if (pConsequent != null) {
			addWrReference(pConsequent.getLhsReferent()); // Set side-effect referent.
			addRdReference(pConsequent.getRhsReferent()); // Set right hand side read referent.
		}
	}

	FsRule(int pId, String pLabel, FsTrace pTracer) 
		{ this(pId, pLabel, pTracer, null); }

	FsRule(int pId, String pLabel) 
		{ this(pId, pLabel, null, null); }

	/**
	 * No-argument form for bean and serialization use. Every field stays null or zero, so fire,
	 * rlString, xmlString and toString fail until the rule is filled in.
	 */
	public FsRule()
		{ }

	// Miscellanous Public Methods
	public int getId() { return myId; }
	public String getLabel() { return myLabel; }

	// Methods to Manage Variable References for Reference Graph
	void addRdReference(int pRdRef) 
		{ myRdRefs.set(pRdRef); }
	/**
	 * Returns a copy so callers can combine sets without altering this rule's references.
	 */
	public BitSet getRdReferences() { 
		return (BitSet) myRdRefs.clone(); 
	}
	void addWrReference(int pWrRef) 
		{ myWrRefs.set(pWrRef); }
	public BitSet getWrReferences() 
		{ return (BitSet) myWrRefs.clone(); }

	// Operational Methods
	public boolean isFired() { return myFiredFlag; }
	/**
	 * Clears only the fired flag. The antecedents, consequent and reference sets are kept for the
	 * next inference.
	 */
	void reset() { myFiredFlag = false; }

	// Methods to Manage Antecedents
	void addAntecedentClause(FsClsAnt pAntClause) throws FsException {
		
		// Do not add if already a member.
		if (! myAntecedents.contains(pAntClause)) {
			myAntecedents.addElement(pAntClause);

			// Set left and right hand side read referents.
			addRdReference(pAntClause.getLhsReferent());
			addRdReference(pAntClause.getRhsReferent());
		}
		else // Antecedent already exists.
			throw new FsException("FsRule.addAntecedentClause()", 
											Fs.NlsMsg(3007, 
														 new Object[] { Integer.toString(myId), myLabel }));
	}

	// Method to Manage Consequents
	void addConsequentClause(FsClsCns pConsequent) throws FsException {
		// A rule holds at most one consequent. A second call throws, using the same message text
		// as a duplicate antecedent.
		if (myConsequent == null) {
			myConsequent = pConsequent;
			addWrReference(pConsequent.getLhsReferent()); // Set side-effect referent.
			// Only a variable on the right is read; a set's referent is the written variable itself.
			if (pConsequent.getRhs() instanceof FsVar)
				addRdReference(pConsequent.getRhsReferent()); // Set right hand side read referent.
		}
		else // Consequent already exists.
			throw new FsException("FsRule.addAntecedentClause()", 
											Fs.NlsMsg(3007, 
														 new Object[] { Integer.toString(myId), myLabel }));
	}

	// Read-Only Accessors
	public Vector getAntecedents() { return myAntecedents; }
	public FsClsCns getConsequent() { return myConsequent; }

	// Rule Fire Method
	// Fire the rule and impact the fact base.
	void fire(double pAlphaCut, BitSet pWrVarSet) throws FsException {
		double ccDegree; // Correlation degree.
		double weakestLink = 1.0; // Minimum antecedent degree.
		boolean caCutoff = false; // Cutoff indicator for rule if antecedent alpha-cut reached.

		// A rule with no antecedents is an unconditional fact: the consequent is evaluated without
		// a degree, and the fired flag is left unchanged.
		if (myAntecedents.isEmpty()) {
			if (myConsequent == null) // Neither antecedents nor consequent.
				throw new FsException("FsRule.fire()", Fs.NlsMsg(3008, new Object[] { Integer.toString(myId), myLabel }));
			myConsequent.eval();
			pWrVarSet.or(myWrRefs);
			if (isTraceActive())
				logTrace(Fs.NlsMsg(6000));
		}
		else {
			for (int i = 0; i < myAntecedents.size(); i++) {
				ccDegree = ((FsClsAnt) myAntecedents.elementAt(i)).eval();
				// Set once the first antecedent is evaluated, so a rule cut off by the alpha-cut
				// still counts as fired.
				myFiredFlag = true;
				if (isTraceActive())
					logTrace(Fs.NlsMsg(6001, new Object[] { Integer.toString(i), Double.toString(ccDegree) }));
				// The comparison is inclusive, so a degree exactly equal to the cut also stops the
				// rule.
				if (ccDegree <= pAlphaCut) {
					caCutoff = true;
					if (isTraceActive())
						logTrace(Fs.NlsMsg(6002, new Object[] { Integer.toString(i), Double.toString(ccDegree), Double.toString(pAlphaCut) }));
					break;
				}
				if (ccDegree < weakestLink)
					weakestLink = ccDegree;
			}
			// With antecedents but no consequent, the rule evaluates its conditions and writes
			// nothing.
			if ( ! caCutoff && (myConsequent != null) ) {
				myConsequent.eval(weakestLink);
				pWrVarSet.or(myWrRefs);
				if (isTraceActive())
					logTrace(Fs.NlsMsg(6003));
			}
		}
	}

	// Private methods for Tracing
	private boolean isTraceActive() {
		if (myTracer == null)
			return false;
		else
			return myTracer.isActive();
	}
	private void logTrace(String pMsg) {
		if (isTraceActive())
			myTracer.logTrace("++Fs: INFR: Rule " + myId + "(" + myLabel + "): " + pMsg);
	}

	/**
	 * Produces the if/and/then text form. The consequent is dereferenced in both branches, so it
	 * must be set. Continuation lines are padded to the width of the label plus four spaces.
	 */
	public String rlString() {
		String preRule = "";
		int maxAnt = myAntecedents.size();
		String ruleId = "    " + myLabel; // Label.
		int indentSize = ruleId.length(); // Get indent length.
		String spacePad = "";
		for (int i = 0; i < indentSize; i++) // Make paddding.
			spacePad += " ";
		if (maxAnt != 0) {
			// Add Conditions (Antecedents).
			preRule += ruleId + ": if\n";
			preRule += spacePad + "    " + ((FsClsAnt) myAntecedents.elementAt(0)).rlString();
			for (int i = 1; i < maxAnt; i++) // Indent subsequent conditions.
				preRule += "  and\n" +
								spacePad + "    " + ((FsClsAnt) myAntecedents.elementAt(i)).rlString();
			preRule += "\n"; // Goto next line.
			// Add Actions (Consequent).
			preRule += spacePad + "  then\n" +
							spacePad + "    " + myConsequent.rlString() + "\n";
		}
		else { // No antecedents means no conditions.  Thus, do
			// consequent-only processing.
			preRule += ruleId + ": " + myConsequent.rlString() + "\n";
		}

		return preRule;
	}

	/**
	 * Emits an if/then block, or an assert block when there are no antecedents. The label
	 * attribute is omitted when the label is empty, and the label text is inserted unescaped.
	 */
	public String xmlString() { // Return XML string representation of rule.
		String xmlOutput = "";
		int maxAnt = myAntecedents.size();
		String ruleLabel = "";
		if (myLabel.length() != 0)
			ruleLabel = " label=\"" + myLabel + "\"";
		if (maxAnt != 0) {
			// Add Conditions (Antecedents).
			xmlOutput += "    " + "<if" + ruleLabel + ">" + "\n";
			for (int i = 0; i < maxAnt; i++) {
				xmlOutput += "      " + "<antecedent>" + "\n";
				xmlOutput += ((FsClsAnt) myAntecedents.elementAt(i)).xmlString();
				xmlOutput += "      " + "</antecedent>" + "\n";
			}
			xmlOutput += "    " + "</if>" + "\n";
			// Add Actions (Consequent).
			xmlOutput += "    " + "<then>" + "\n";
			xmlOutput += "      " + "<consequent>" + "\n";
			xmlOutput += myConsequent.xmlString();
			xmlOutput += "      " + "</consequent>" + "\n";
			xmlOutput += "    " + "</then>" + "\n";
		}
		else { // No antecedents means no conditions.  Thus, a fact.
			xmlOutput += "    " + "<assert" + ruleLabel + ">" + "\n";
			xmlOutput += myConsequent.xmlString();
			xmlOutput += "    " + "</assert>" + "\n" + "\n";
		}

		return xmlOutput;
	}

	/**
	 * Dump rule contents.
	 */
	public String toString() {
		String pad = "";
		for (int i = 0; i < Fs.IndentLevel; i++)
			pad += " ";
		String txt = "";
		Fs.IndentLevel += 2;
		txt += pad + "FsRule------------------------------------" + "\n";
		txt += pad + "  Super:        \t" + super.toString() + "\n";
		txt += pad + "  Id:           \t" + myId + "\n";
		txt += pad + "  Label:        \t" + myLabel + "\n";
		txt += pad + "  References:   \t" + myRdRefs + "\n";
		txt += pad + "  Sets:         \t" + myWrRefs + "\n";
		txt += pad + "  Fired:        \t" + myFiredFlag + "\n";
		txt += pad + "  Antecedents:    ";
		Fs.IndentLevel += 2;
		Enumeration anteList = myAntecedents.elements();
		while (anteList.hasMoreElements()) {
			txt += pad + "\n";
			txt += ((FsClsAnt) anteList.nextElement()).toString();
			txt += pad + "\n";
		}
		txt += pad + "\n" + pad + "  Consequent:   \n";
		txt += myConsequent;
		txt += "\n";
		txt += pad + "--End FsRule------------------------------" + "\n";
		Fs.IndentLevel -= 2;
		Fs.IndentLevel -= 2;

		return txt;
	}

	public static String Copyright() {
		return "(C) Copyright Jane Example, 1998. All rights reserved. ";
	}
}
