package com.ibm.able.beans.rules;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * AbleRule - a serializable JavaBean that implements a production rule containing
 * 	antecedents (a '&lsquo;if&rsquo;' part) and a consequent (a '&lsquo;then'&rsquo; part
 * containing an action and a conclusion).  This class allows the rule
 * to be constructed, checked, fired, or output in text or xml format.
 */
public class AbleRule implements Serializable
{
	static final long serialVersionUID = 1999100100000000001L;
	public String name;
	/**
	 * Sized once in setBaseRuleParts, so its length is the antecedent count; it is empty for a
	 * rule built with no antecedents.
	 */
	AbleClause antecedents[];
	AbleConsequentClause consequent;
	Boolean truth; // true means all antecedents held or the rule fired;
	                   // false means an antecedent did not hold;
	                   // null means the rule was not checked or fired
	boolean fired = false;
	/**
	 * Set through setRuleSet; backChain dereferences it, so it must be set before backChain runs.
	 */
	AbleRuleSet rs;
	double rulePriority = 1.0D;

	/**
	 * Every constructor registers this rule with each clause it holds, so that checkRules can
	 * reach the rule through the clause's ruleRefs.
	 */
	public AbleRule(String theName, AbleClause antecedent, AbleConsequentClause consequent) {
	setBaseRuleParts(theName, 1, consequent);
	antecedents[0] = antecedent;
	antecedent.addRuleRef(this);
	}

	public AbleRule(String theName, AbleClause antecedent1, AbleClause antecedent2, AbleConsequentClause consequent) {
	setBaseRuleParts(theName, 2, consequent);
	antecedents[0] = antecedent1;
	antecedent1.addRuleRef(this);
	antecedents[1] = antecedent2;
	antecedent2.addRuleRef(this);
	}

	public AbleRule(String theName, AbleClause antecedent1, AbleClause antecedent2, AbleClause antecedent3, AbleConsequentClause consequent) {
	setBaseRuleParts(theName, 3, consequent);
	antecedents[0] = antecedent1;
	antecedent1.addRuleRef(this);
	antecedents[1] = antecedent2;
	antecedent2.addRuleRef(this);
	antecedents[2] = antecedent3;
	antecedent3.addRuleRef(this);
	}

	public AbleRule(String theName, AbleClause antecedent1, AbleClause antecedent2, AbleClause antecedent3, AbleClause antecedent4, AbleConsequentClause consequent) {
	setBaseRuleParts(theName, 4, consequent);
	antecedents[0] = antecedent1;
	antecedent1.addRuleRef(this);
	antecedents[1] = antecedent2;
	antecedent2.addRuleRef(this);
	antecedents[2] = antecedent3;
	antecedent3.addRuleRef(this);
	antecedents[3] = antecedent4;
	antecedent4.addRuleRef(this);
	}

	public AbleRule(String theName, Vector<AbleClause> allAntecedents, AbleConsequentClause consequent) {
		int j;
		int n = allAntecedents.size();
		setBaseRuleParts(theName, n, consequent);
		for (j=0; j<n; j++) {
			AbleClause ac = allAntecedents.elementAt(j);
			antecedents[j] = ac;
			ac.addRuleRef(this);
		}
	}

	public AbleRule(String theName, AbleConsequentClause consequent) {
		setBaseRuleParts(theName, 0, consequent);
	}

	/**
	 * Runs first in every constructor: it allocates the array the constructor then fills and
	 * registers the rule with its consequent. A null consequent throws NullPointerException here.
	 */
	private void setBaseRuleParts(String theName, int numberAntecedents, AbleConsequentClause consequent) {
		name = theName;
		antecedents = new AbleClause[numberAntecedents];
		this.consequent = consequent;
		consequent.addRuleRef(this);
		consequent.isConsequent();
		truth = null;
	}

	public long numAntecedents() {
		return antecedents.length;
	}

	public AbleConsequentClause getConsequent() {
		return consequent;
	}

	public String getName() {
		return name;
	}

	public static void checkRules(Vector<AbleClause> clauseReferences) { // re-checks every rule that refers to the given clauses

		Enumeration<AbleClause> e;
		Object jo;
		AbleClause ac;
		Enumeration<AbleRule> ar;
		e = clauseReferences.elements();
		while (e.hasMoreElements()) {
			jo = e.nextElement();
			if (!(jo instanceof AbleConsequentClause)) {   // consequent clauses are skipped
				ac = (AbleClause)jo;
				// Every rule registered on the clause is re-checked; check only updates truth and
				// never fires the rule.
				for (ar = ac.ruleRefs.elements(); ar.hasMoreElements();) {
					AbleRule r = (AbleRule)ar.nextElement();
					r.check();
				}
			}
		}
	}

	/**
	 * Antecedents are tested in order, stopping at the first one whose check is null or false. A
	 * null check returns null and leaves truth unchanged. With no antecedents the result is true.
	 */
	public Boolean check() { // returns true, false or null
		System.out.println("\nTesting rule "+name);
		for (int i = 0; i < antecedents.length; i++) {
			if (antecedents[i].check()==null) {
				System.out.println(" =  false");
				return null;
			} else if (!antecedents[i].getTruth()) {
				System.out.println(" =  false");
				return truth=new Boolean(false);
			}
		}
		System.out.println("= true");
		return truth=new Boolean(true);
	}

	public void fire() { // assert consequent
		System.out.println("\nFiring rule "+name);
		truth=new Boolean(true);
		fired=true;
		// The rules are re-checked only after the assert, so they see the newly asserted value,
		// and only when the left side is an AbleRuleVariable.
		consequent.assert_();
		if (consequent.lhs instanceof AbleRuleVariable) {
	    checkRules(((AbleRuleVariable)consequent.lhs).clauseRefs);
		}
	}

	/**
	 * Resolves each unchecked antecedent in order, first by backward chaining through the rule set
	 * and then by asking the user. It returns false at the first false antecedent and true when
	 * there are none.
	 */
	public Boolean backChain() {
		for (int i = 0; i < antecedents.length; i++) {
			if (antecedents[i].truth==null) {
				// The antecedent is unchecked (null), so try backward-chaining
				//  on its variable to find a rule that could set it.
				rs.backwardChain(antecedents[i].lhs.getName());
			}
			if (antecedents[i].truth==null) {
				//didn't find a rule that would set the variable, so ask the user
				((AbleRuleVariable)antecedents[i].lhs).askUser();
				// truth briefly holds this antecedent's result; the return below overwrites it.
				truth=antecedents[i].check();
			}
			if (!antecedents[i].truth) {
				return truth=new Boolean(false);
			}
		}
		return truth=new Boolean(true);
	}

	public String toString() {
		StringBuffer s = new StringBuffer("");

		s.append(name+": IF ");
		for (int i = 0; i < antecedents.length; i++) {
			s.append(antecedents[i].toString());
			if (i+1 < antecedents.length) {
				s.append("\n     AND ");
			}
		}
		s.append("\n     THEN ");
		s.append(consequent.toString()+"\n");

		return s.toString();
	}

	public void reset() { // fired=false, truth=null
		fired=false;
		truth=null;
	}

	public void setRuleSet(AbleRuleSet rs) { // set rule set reference
		this.rs = rs;
	}

	public AbleRuleSet getRuleSet() { // get rule set reference
		return rs;
	}

	public void setRulePriority(double newRulePriority) {
		rulePriority = newRulePriority;
	};

	public double getRulePriority() {
		return rulePriority;
	};

	public String rlString() {
		String s = "";
		int nants = antecedents.length;
		String header = "    " + name;
		// The blank run is as long as the name, so continuation lines align after it: for name
		// "r1" the header is "    r1" (6 chars) and each antecedent line starts after 2+4 = 6
		// blanks.
		int hLen = name.length();
		String blanks = "";
		String priorityNote = ": ";
		int i;

		for(i=0; i<hLen; i++) {
			blanks = blanks + " ";
		}
		// The priority is shown only when it differs from 1.0; 2.5 gives "    r1[2.5]: if".
		if (rulePriority != 1.0D) priorityNote = "[" + Double.toString(rulePriority) + "]: ";

		// A rule with no antecedents is written as its consequent alone on the header line.
		if (nants != 0) {
			s = s + header + priorityNote + "if" + "\n";
			s = s + blanks + "    " + antecedents[0].rlString();
			for(i=1; i<nants; i++) {
				s = s + "  and" + "\n";
				s = s + blanks + "    " + antecedents[i].rlString();
			}
			s = s + "\n";
			s = s + blanks + "  then" + "\n";
			s = s + blanks + "    " + consequent.rlString() + "\n";
		}
		else {
			s = s + header + priorityNote + consequent.rlString() + "\n";
		}
		return s;
	}

	public String xmlString() {
		String s    = "";
		String q    = "\"";
		int nants   = antecedents.length;
		String cyl  = ">";
		String pbln = "\n";
		String name2   = " label="   + q + name                          + q;
		String priority2 = "";
		String if0  = "<if";
		String th0  = "<then";
		String av0  = "<assert";
		String a0   = "<antecedent>";
		String c0   = "<consequent>";
		String if9  = "</if>";
		String th9  = "</then>";
		String av9  = "</assert>";
		String a9   = "</antecedent>";
		String c9   = "</consequent>";
		String i    = "      ";      // second-level indent
		String j    = "    ";        // first-level indent

		// The priority attribute is left out at the 1.0 default, as in rlString.
		if (rulePriority != 1.0D) priority2 = " priority=" + q + Double.toString(rulePriority) + q;

		// Rules with antecedents become an if/then pair; rules without become a single assert
		// element.
		if (nants != 0) {
			s = s + j + if0 + name2 + priority2 + cyl + pbln;
			for(int t=0; t<nants; t++) { // ...antecedent loop
				s = s + i + a0 + pbln;
				s = s + antecedents[t].xmlString() + pbln;
				s = s + i + a9 + pbln;
			}  // ...antecedent loop
			s = s + j + if9 + pbln; // "</if>"
			s = s + j + th0 + cyl + pbln; // "<then>"
			s = s + i+c0+pbln; // "<consequent>"
			s = s + consequent.xmlString() + pbln;
			s = s + i+c9+pbln; // "</consequent>"
			s = s + j + th9 + pbln; // "</then>"
		}
		else {
			s = s + j+av0 + name2 + priority2 + cyl + pbln;   // <assert label="rule">
			s = s + consequent.xmlString() + pbln;
			s = s + j+av9+pbln+pbln;         // </assert>
		}
		return s;
	}
}
