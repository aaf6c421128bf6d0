package com.ibm.able.beans.rules;

import com.ibm.able.beans.AbleAtom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A rule variable: a named atom whose varType ("boolean", "continuous", "discrete", "categorical"
 * or "unknown") decides which of the var* fields hold meaning and how rlString() and xmlString()
 * render it. Every setValue() re-checks the antecedent clauses that reference it.
 */
public class AbleRuleVariable

	extends AbleAtom

	implements Serializable

{
	static final long serialVersionUID = 1999100100000000001L;

	/**
	 * Holds both AbleClause and AbleConsequentClause entries; updateClauses() re-checks only the
	 * AbleClause ones.
	 */
	protected Vector clauseRefs = new Vector();

	Vector labels;              // goes along with the String token holding symbols of categorical variabale
	String promptText;
	String varInitValue = null;
	double varLo = 0.0, varHi = 0.0;           // range bounds of a continuous variable
	boolean varBool = false;
	double varDisc = 0.0;
	String varSymbols = "";
	String varType = "unknown";
	String ruleName;

	// One reader shared by every prompt, so lines it reads ahead stay available for later prompts
	private static final BufferedReader stdinReader = new BufferedReader
		(new InputStreamReader (System.in));

	// The following set of constructors simply sets up default prompt texts
	//   for the user. The actual value of the "AbleRuleVariable" must always
	//   be assigned via "setValue()".

	public AbleRuleVariable(String vrbl)											// constructor for unknown variable
	{
		super(vrbl);

		this.labels = null;                                         // not categorical
		promptText = "Enter a value for generic variable <" + vrbl + ">: ";
		ruleName = "";
	}

	public AbleRuleVariable(String vrbl, boolean fromTrue)	// constructor for boolean variable
	{
		// Chaining first sets the generic prompt and the null labels, which the typed constructors
		// then overwrite.
		this(vrbl);

		// setValue() below runs after varInitValue is set, so reset() later restores this same
		// value; clauseRefs is still empty here, so no clause is checked yet.
		varBool = fromTrue;
		varInitValue = varBool ? "True" : "False";
		promptText = "Enter a value of either <true> or <false> for variable <" + vrbl + ">: ";
		varType = "boolean";

		// Fill in the initial value
		setValue(varInitValue);
	}

	/**
	 * No initial value is stored, so varInitValue stays null and reset() sets the value to null.
	 */
	public AbleRuleVariable(String vrbl, double fromNo, double toNo)	// constructor for continuous numeric variable
	{
		this(vrbl);

		varLo = fromNo;
		varHi = toNo;
		promptText = "Enter a value between <" + fromNo + "> and <" + toNo +
			"> inclusive for variable <" + vrbl + ">: ";
		varType = "continuous";
	}

	public AbleRuleVariable(String vrbl, double discValue)		// constructor for discrete numeric variable
	{
		this(vrbl);

		varDisc = discValue;
		varInitValue = Double.toString(varDisc);
		promptText = "Enter a discrete numeric value for variable <" +
				vrbl + ">: ";
		varType = "discrete";

		// Fill in the initial value
		setValue(varInitValue);
	}

	public AbleRuleVariable(String vrbl, String labels)	// constructor for categorical variable
	{
		this(vrbl);

		// Must run before the prompt is built, since the prompt prints the labels Vector (e.g.
		// "red green" shows as <[red, green]>); the parameter shadows the field, hence
		// this.labels.
		setLabels(labels);
		varSymbols = labels;
		promptText = "Enter one of <" + this.labels + "> as a value for variable <" +
						vrbl + ">: ";
		varType = "categorical";
	}


	// Following is a set of basic set/get methods

	public void setValue(Object newValue) 		// sets value to arbitrary object
	{
		this.value = newValue;
		updateClauses();
	}
	public Object getValue() {return value;}	// retrieves value

	/**
	 * Throws ClassCastException if setValue() was given a non-String; the constructors and
	 * askUser() store Strings only.
	 */
	public String getStringValue() {return (String)value;}

	// Following are methods dealing with treatment of strings
	//   for categorical variables...

	public void setLabels(String labelString)
	{
		labels = new Vector();
		String token;
		// Splits on spaces only; runs of spaces give no empty labels, tabs stay inside a label,
		// and duplicate labels are kept.
		StringTokenizer st = new StringTokenizer(labelString, " ");

		while (st.hasMoreTokens())
		{
			token = new String(st.nextToken());
			labels.addElement(token);
		}
	}

	/**
	 * Only for categorical variables, since labels is null otherwise; each label is followed by a
	 * space, so "a b" comes back as "a b ".
	 */
	public String getLabels()
	{
		String retVal = new String();

		for (Enumeration e = labels.elements(); e.hasMoreElements(); )
			retVal = retVal + e.nextElement() + " ";

		return retVal;
	}

	public String getLabel(int i) {return (String)labels.elementAt(i);}

	/**
	 * Returns the position of the first equal label (the first of any duplicates), or -1 if none
	 * matches; s must not be null.
	 */
	public int getIndex(String s)												// return numeric index
	{
		int n = 0, retVal = -1;

		for (Enumeration e = labels.elements(); e.hasMoreElements(); n++)
		{
			if (s.equals(e.nextElement()))
			{
				retVal = n;
				break;
			}
		}

		return retVal;
	}

	public boolean isCategorical()
	{
		if (labels != null)                         // labels is null unless categorical
			return true;
		else
			return false;
	}

	// This method allows us to keep track of those rules that reference us, and
	//   AUTOMATICALLY update them when our value is changed.

	public void addClauseRef(AbleClause ref)
	{
		clauseRefs.addElement((Object)ref);
	}

	// Consequent clauses that reference this variable are tracked as well

	public void addClauseRef(AbleConsequentClause ref)
	{
		clauseRefs.addElement((Object)ref);
	}

	public Vector getClauseRefs()
	{
		return clauseRefs;
	}

	/**
	 * setValue() assigns the value before calling this, so each re-checked clause sees the new
	 * value.
	 */
	public void updateClauses()
	{
		for (Enumeration e = clauseRefs.elements(); e.hasMoreElements(); )
		{
			Object o = e.nextElement();

			// Only antecedent clauses are re-checked

			if (o instanceof AbleClause)
				((AbleClause)o).check();
		}
	}

	public void setRuleName(String ruleName)
	{
		this.ruleName = ruleName;
	}

	public void setPromptText(String promptText)
	{
		this.promptText = promptText;
	}

	public String toString() {return name + ":" + value;}	// overriding AbleAtom's

	// This routine has all the basic tools for soliciting a variable value from the user

	public void askUser()
	{
		System.out.println(promptText);

		BufferedReader userInput = stdinReader;
		String inputLine = null;

		try
		{
			inputLine = userInput.readLine();
		}
		catch(IOException e) {}

		if (inputLine != null)
			setValue(inputLine);				            // with interactive system, pass input line to the Variable
	}

	// Returns the variable to its initial value

	public void reset()
	{
		setValue(varInitValue);
	}

	// Generates the rule language (RL) representation
	//
	public String rlString()
	{
		String rlstring = "";

		if (varType.equals("boolean"))
			rlstring += "    " + name + "  Boolean(" + varInitValue + ")\n";
		else if (varType.equals("continuous"))
			rlstring += "    " + name + "  Continuous(" + varLo + " to " + varHi + ")\n";
		else if (varType.equals("discrete"))
			rlstring += "    " + name + "  Discrete(" + varInitValue + ")\n";
		else if (varType.equals("categorical"))
		{
        	// The labels are gathered first and then wrapped, so the next line replaces rlstring
        	// rather than appending, e.g. "    color  Categorical(red green )".
        	for (Enumeration e = labels.elements(); e.hasMoreElements(); )
        		rlstring += ((String)(e.nextElement())).toString() + " ";

			rlstring = "    " + name + "  Categorical(" + rlstring + ")\n";
		}
		else
			rlstring += "    " + name + "  Object()\n";

		return (rlstring);
	}


	//////////////////////////////////////////////////////////////////////////////
	// Returns an xml rule-language string
	//////////////////////////////////////////////////////////////////////////////

	public String xmlString()
	{
		String rlstring = "";
		String indentstring = "";

		if (varType.equals("boolean"))
			rlstring += indentstring + "    " + "<declareBooleanVar varName=\"" + name + "\" initialValue=\"" + varInitValue.toLowerCase() + "\"/>" + "\n";
		else if (varType.equals("continuous"))
			rlstring += indentstring + "    " + "<declareContinuousVar varName=\"" + name + "\" from=\"" + varLo + "\" to=\"" + varHi + "\"/>" + "\n";
		else if (varType.equals("discrete"))
			rlstring += indentstring + "    " + "<declareDiscreteVar varName=\"" + name + "\" initialValue=\"" + varInitValue + "\"/>" + "\n";
		else if (varType.equals("categorical"))
		{
        	for (Enumeration e = labels.elements(); e.hasMoreElements(); )
        		rlstring += "      <categoricalItem value=\"" + ((String)(e.nextElement())).toString() + "\"/> " + "\n";

			rlstring = indentstring + "    " + "<declareCategoricalVar varName=\"" + name + "\">" + "\n" + rlstring + indentstring+ "    " + "</declareCategoricalVar>" + "\n";
		} else
			rlstring += indentstring + "    " + "<declareUnknownVar varName=\"" + name + "\"/>" + "\n";

		return (rlstring);
	}
}
