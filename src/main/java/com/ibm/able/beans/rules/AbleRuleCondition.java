package com.ibm.able.beans.rules;

import java.io.Serializable;

/**
 * AbleRuleCondition - Class providing the rule condition (&lt;,&gt;,&lt;=,=,&gt;=,!=)
 * for inclusion in an AbleClause.  It is not a JavaBean, but it is part of the
 * serializable class "family".
 */
public class AbleRuleCondition implements Serializable
{
	static final long serialVersionUID = 1999100100000000001L;
	protected String symbol;
	protected int index; // eq=1, gt=2, lt=3, ne=4, ge=5, le=6, unknown=-1

	/**
	 * An unrecognized symbol is still kept in symbol but gets index -1, which toString shows as
	 * "?Unknown". "<>" shares index 4 with "!=", so it prints back as "!=". A null s throws
	 * NullPointerException.
	 */
	public AbleRuleCondition(String s) {
		symbol = s;
		if (s.equals("=")) {
			index = 1;
		}
		else if (s.equals(">")) {
			index = 2;
		}
		else if (s.equals("<")) {
			index = 3;
		}
		else if (s.equals("!=")) {
			index = 4;
		}
		else if (s.equals("<>")) { // also accepts <> for not-equal
			index = 4;
		}
		else if (s.equals(">=")) {
			index = 5;
		}
		else if (s.equals("<=")) {
			index = 6;
		}
		else {
			index=-1; // unknown condition operator
		}
	}

	public String toString() {
		String tString = new String("?Unknown");
		switch (index) {
		case 1:
			tString = "=";
			break;
		case 2:
			tString = ">";
			break;
		case 3:
			tString = "<";
			break;
		case 4:
			tString = "!=";
			break;
		case 5:
			tString = ">=";
			break;
		case 6:
			tString = "<=";
			break;
		}
		return tString;
	}

}
