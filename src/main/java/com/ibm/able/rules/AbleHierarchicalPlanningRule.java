/*
 * Holds a planning rule made of a label, typed parameters, a precondition, a list of effect
 * clauses and an ordered list of expansions, where each expansion is a Vector of
 * AbleConsequentClause actions. The constructor hands the common parts to AblePlanningRule, keeps
 * its own copy of the outer expansion list, then records the read and write references of the
 * header, precondition and effects. Every rendering method (ARL, XML, ARML, UI template and short
 * trace) walks the fields in the same order: header, parameters, precondition, effects, then each
 * expansion in stored order. traceString picks one of these renderings by trace level.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Vector;

/**
 * <i>AbleHierarchicalPlanningRule</i> represents a HierarchicalPlanning rule that contains one or more
 * expansions.  HierarchicalPlanningRule is an extension of {@link
 * com.ibm.able.rules.AblePlanningRule AblePlanningRule}.  A hierarchical_planning rule is represented by a collection
 * of one or more expansions.  Each expansion consists of an ordered sequence of actions that execute in sequence order.
 * 
 * 
 * @see com.ibm.able.rules.AbleBasicRule
 * @see com.ibm.able.rules.AblePlanningRule
 */
public class AbleHierarchicalPlanningRule extends AblePlanningRule implements Serializable {
	/**
	 * Fixed serialization id, so serialized rules stay readable as long as the class layout is
	 * kept compatible.
	 */
	final static long serialVersionUID = 2001011800000000001L;

	static String clsNm = "AbleHierarchicalPlanningRule";

	/**
	 * The expansions that are represented by this HierarchicalPlanningRule.
	 */
	protected Vector myExpansions;

    /******************************************************************************
	/**
	 * Create a new instance of AbleHierarchicalPlanningRule with the specified data.
	 * @param label java.lang.String
	 * @param rd AbleRd
	 * @param params java.util.Vector
	 * @param precond AbleExpression
	 * @param effects java.util.Vector
	 * @param expansions Vector
	 * @param ruleset AbleRuleSet
	 */
	public AbleHierarchicalPlanningRule(
		String label,
		AbleRd rd,
		Vector params,
		AbleExpression precond,
		Vector effects,
		Vector expansions,
		AbleRuleSet ruleset)	{
		// Must run first: it sets the label, parameters, precondition, effects and rule set that
		// ctorHelperSaveReferences and the rendering methods read.
		super(label, rd, params, precond, effects, ruleset);
		// Shallow copy: adding or removing expansions in the caller's Vector afterwards does not
		// change this rule, but the inner action Vectors are shared with the caller. A null
		// expansions argument makes clone throw a NullPointerException.
		myExpansions = (Vector) expansions.clone();
		// Runs after super so that myPrecondition and myEffects are already assigned when their
		// referents are registered.
		ctorHelperSaveReferences();
	}

    /******************************************************************************
	/**
	 * Save reference information for the header, preconditions, and effects.
	 * The reference information is saved in the parent Object and in each of the objects
	 * that are referenced.  This method is called from the constructor.
	 */
	private void ctorHelperSaveReferences() {
		// save header information
		addHeaderRdReferences();
		// save references in preconditions
		if (myPrecondition != null)	{
			// The precondition is optional here, so references are recorded only when one exists.
			addRdReferences(myPrecondition.getReferents());		
		}
		// save references in effects
		{
		// Each effect clause is linked back to this rule. Its right-hand referents are registered
		// as reads and its left-hand referent as a write. Null entries in the effects list are
		// skipped rather than failing.
		AbleConsequentClause ac;
			for (int i=0; i<myEffects.size(); i++)  {
				ac = (AbleConsequentClause) myEffects.elementAt(i);
				if (ac != null)  {  
					ac.addRuleRef(this);  
					addRdReferences(ac.getReferents());		
					addWrReference(ac.getLhsReferent());	
				}	
			}
		}
	}

    /******************************************************************************
	/**
	 * Returns the expansions for this plan.
	 *
	 * @return java.util.Vector
	 */
	public final Vector getExpansions() {
		// Returns the internal Vector itself, not a copy, so a caller's edits change this rule and
		// all of its rendered output.
		return myExpansions;
	}

  /******************************************************************************
	/**
	 * Returns a String representation of this hierarchical planning rule.
	 * @return java.lang.String
	 */
	public String arlString() {
		StringBuffer arl = new StringBuffer("");

		int effectsSize = myEffects.size();
		int expansionsSize = myExpansions.size();
		int vSize = myParameters.size();

		// lb is the label indented four spaces; i1 is the indent used for the optional comment
		// line.
		String LS = Able.LS,
			lb = (new StringBuffer().append("    ").append(myLabel)).toString(),
			i1 = "    ";
		StringBuffer prefix1 = new StringBuffer(""),
			prefix2 = new StringBuffer("");
		Vector v = null;

		// Identity comparison: only the PriorityDefault object itself gives a bare ": ". Any other
		// priority object, even one with an equal value, is written as "[priority]: ".
		if (myPriority == PriorityDefault)
			{  prefix2.append(": ");  }
		else
			{  prefix2.append((new StringBuffer().append("[").append(myPriority.arlCRdString()).append("]: ")).toString());  }

		// prefix1 is six spaces, the indent for every body keyword (parameters, precondition,
		// effect, expansion).
		prefix1.append("      ");

		// A comment line is written when there is comment text or when properties exist, even if
		// the comment itself is empty.
		if (myComment.length() > 0 || !myProperties.isEmpty())
			{  arl.append((new StringBuffer().append(i1).append(getArlComment()).append(LS)).toString());  }

		if (isTemplate())  {  arl.append("template ");  }
		arl.append(lb);

		arl.append(arlPreConditionsString());
		// The header line ends with the priority suffix and a line break, so the body starts on
		// the next line.
		arl.append((new StringBuffer().append(prefix2.toString()).append(LS)).toString());
		arl.append((new StringBuffer().append(prefix1.toString()).append("parameters( ")).toString());

		String space = null;
		// The first parameter is written without a separator and later ones are prefixed with ",
		// ". For example, parameters x and y give "parameters( Number x, String y )".
		if (vSize > 0) {
			AbleVariable a = (AbleVariable) myParameters.get(0);
			arl.append((new StringBuffer().append(a.getDataTypeName()).append(" ").append(a.getName())).toString());
		}
		for (int i = 1; i<vSize; i++) {
			AbleVariable a = (AbleVariable) myParameters.get(i);
			arl.append((new StringBuffer().append(", ").append(a.getDataTypeName()).append(" ").append(a.getName())).toString());
		}

		arl.append((new StringBuffer().append(" )").append(LS)).toString());
		arl.append((new StringBuffer().append(prefix1.toString()).append("precondition ( ")).toString());
		// Unlike the constructor, this step dereferences myPrecondition directly, so it must be
		// non-null here.
		arl.append(myPrecondition.arlCRdString());
		arl.append(LS);
		arl.append((new StringBuffer().append(prefix1.toString()).append("    )").append(LS)).toString());
		arl.append((new StringBuffer().append(prefix1.toString()).append("effect { ")).toString());
		// Effect actions are indented by prefix1 plus six spaces, which is twelve spaces in total.
		arl.append((arlActionBlockString((new StringBuffer().append(prefix1.toString()).append("      ")).toString(), myEffects)));
		arl.append((new StringBuffer().append(prefix1.toString()).append("    }").append(LS)).toString());

		// Each expansion becomes its own "expansion { ... }" block, in the order the Vector holds
		// them, and uses the same indentation as the effect block.
		for (int i = 0; i<expansionsSize; i++) {
			v = (Vector) myExpansions.get(i);
			arl.append((new StringBuffer().append(prefix1.toString()).append("expansion { ")).toString());
			arl.append((arlActionBlockString((new StringBuffer().append(prefix1.toString()).append("      ")).toString(), v)));
			arl.append((new StringBuffer().append(prefix1.toString()).append("    }").append(LS)).toString());
		}
		return arl.toString();
	}

    /******************************************************************************
	/**
	 * Returns an XML String that represents this hierarchical planning rule as XML.
	 * @return java.lang.String
	 */
	public String xmlString() {
		StringBuffer xml = new StringBuffer("");
		int effectsSize = myEffects.size();
		int expansionsSize = myExpansions.size();
		int vSize = myParameters.size();

		// The comment is passed through AbleData.escapeXMLString before it goes into the
		// attribute; the label is inserted as it stands.
		String labelAtt = " label=\""+myLabel+"\"", commentAtt = " comment=\""+AbleData.escapeXMLString(myComment)+"\"";
		// The template attribute is emitted only for template rules and is omitted otherwise.
		String templateAtt = (isTemplate())?" template=\"true\"":"";
		xml.append((new StringBuffer().append("    <rule").append(labelAtt).append(commentAtt).append(templateAtt).append(">").append(Able.LS)).toString());

		xml.append(xmlPreConditionsString());
		xml.append(xmlPriorityString());
		// A plan element wraps the parameters, precondition, effect and expansion sections of this
		// rule.
		xml.append((new StringBuffer().append( "      <plan>").append(Able.LS)).toString());
		xml.append((new StringBuffer().append( "    <parameters>").append(Able.LS)).toString());

		// generate the formal parameter list
		for (int i=0; i<vSize; ++i)  {
			AbleVariable a = (AbleVariable) myParameters.get(i);
			xml.append( "      <formalParameter ");
			xml.append((new StringBuffer().append(" type=\"").append(a.getDataTypeName()).append("\"")
			 .append(" name=\"").append(a.getName()).append("\"")
			 .append(" isArray=\"").append((a instanceof AbleArrayVariable)?"true":"false").append("\"")).toString());
			xml.append((new StringBuffer().append("/>").append(Able.LS)).toString());
		}	// end for

		xml.append((new StringBuffer().append( "    </parameters>").append(Able.LS)).toString());

		// generate the precondition list
		xml.append((new StringBuffer().append( "    <precondition>").append(Able.LS)).toString());
		xml.append(myPrecondition.xmlCRdString());
		xml.append((new StringBuffer().append( "    </precondition>").append(Able.LS)).toString());
		xml.append((new StringBuffer().append( "    <effect>").append(Able.LS)).toString());

		// generate the effects
		for (int i = 0; i < effectsSize; ++i) {
			xml.append((new StringBuffer().append( "      <action>").append(Able.LS)).toString());
			// Each effect clause is written through its own xmlString, wrapped in its own action
			// element.
			xml.append((new StringBuffer().append(((AbleConsequentClause)myEffects.elementAt(i)).xmlString()).append(Able.LS)).toString());
			xml.append((new StringBuffer().append( "      </action>").append(Able.LS)).toString());
		}	// end for
		xml.append((new StringBuffer().append( "    </effect>").append(Able.LS)).toString());

		// generate the expansions
		for (int i = 0; i < expansionsSize; ++i) {
			// Each expansion becomes one expansion element holding an action element per clause. A
			// blank line precedes the closing tag.
			Vector e = (Vector) myExpansions.get(i);
			xml.append((new StringBuffer().append( "    <expansion>").append(Able.LS)).toString());
			for (int j = 0; j < e.size(); ++j) {
				xml.append((new StringBuffer().append( "      <action>").append(Able.LS)).toString());
				xml.append((new StringBuffer().append(((AbleConsequentClause)e.get(j)).xmlString()).append(Able.LS)).toString());
				xml.append((new StringBuffer().append( "      </action>").append(Able.LS)).toString());
			}	// end for
			xml.append(Able.LS);
			xml.append((new StringBuffer().append( "    </expansion>").append(Able.LS)).toString());
		}	// end for
		xml.append((new StringBuffer().append( "    </plan>").append(Able.LS)).toString());
		xml.append((new StringBuffer().append( "     </rule>").append(Able.LS)).toString());

		return xml.toString();
	}

    /******************************************************************************
	/**
	 * Returns an XML String that represents this hierarchical planning rule as ARML.
	 * @return java.lang.String
	 */
	public String armlString() {
		StringBuffer arml = new StringBuffer("");
		int effectsSize = myEffects.size();
		int expansionsSize = myExpansions.size();
		int vSize = myParameters.size();
		String labelAtt = " label=\""+myLabel+"\"", commentAtt = " comment=\""+AbleData.escapeXMLString(myComment)+"\"";
		String templateAtt = (isTemplate())?" template=\"true\"":"";
		// ARML differs from xmlString: the root is PlanRule, properties are included, there is no
		// plan wrapper, the section is named effects, and clauses are written through their own
		// armlString without action wrappers.
		arml.append((new StringBuffer().append("    <PlanRule").append(labelAtt).append(commentAtt).append(templateAtt).append(">").append(Able.LS)).toString());

		arml.append(armlPreConditionsString());
		arml.append(armlPriorityString());
		arml.append(armlPropertiesString());
		arml.append((new StringBuffer().append( "    <parameters>").append(Able.LS)).toString());

		// generate the formal parameter list
		for (int i=0; i<vSize; ++i)  {
			AbleVariable a = (AbleVariable) myParameters.get(i);
			arml.append( "      <formalParameter ");
			arml.append((new StringBuffer().append(" type=\"").append(a.getDataTypeName()).append("\"")
			 .append(" name=\"").append(a.getName()).append("\"")
			 .append(" isArray=\"").append((a instanceof AbleArrayVariable)?"true":"false").append("\"")).toString());
			arml.append((new StringBuffer().append("/>").append(Able.LS)).toString());
		}	// end for

		arml.append((new StringBuffer().append( "    </parameters>").append(Able.LS)).toString());

		// generate the precondition list
		arml.append((new StringBuffer().append( "    <precondition>").append(Able.LS)).toString());
		// The precondition is rendered through armlCRdString and must be non-null.
		arml.append(myPrecondition.armlCRdString());
		arml.append((new StringBuffer().append( "    </precondition>").append(Able.LS)).toString());
		arml.append((new StringBuffer().append( "    <effects>").append(Able.LS)).toString());

		// generate the effects
		for (int i = 0; i < effectsSize; ++i) {
			arml.append((new StringBuffer().append(((AbleConsequentClause)myEffects.elementAt(i)).armlString()).append(Able.LS)).toString());
		}	// end for
		arml.append((new StringBuffer().append( "    </effects>").append(Able.LS)).toString());

		// generate the expansions
		for (int i = 0; i < expansionsSize; ++i) {
			Vector e = (Vector) myExpansions.get(i);
			arml.append((new StringBuffer().append( "    <expansion>").append(Able.LS)).toString());
			for (int j = 0; j < e.size(); ++j) {
				// Clauses of one expansion are each followed by a line break, in their stored
				// order.
				arml.append((new StringBuffer().append(((AbleConsequentClause)e.get(j)).armlString()).append(Able.LS)).toString());
			}	// end for
			arml.append(Able.LS);
			arml.append((new StringBuffer().append( "    </expansion>").append(Able.LS)).toString());
		}	// end for
		arml.append((new StringBuffer().append( "     </PlanRule>").append(Able.LS)).toString());
		return arml.toString();
	}

    /******************************************************************************
	/**
	 * Returns a String representation of this hierarchical planning rule suitable for use in a custom UI.
	 * (block braces are surrounded by single quotes)
	 * @return java.lang.String
	 */
	public String getTemplateString(Vector infoList) throws AbleDataException {

		StringBuffer arl = new StringBuffer();

		int effectsSize = myEffects.size();
		int expansionsSize = myExpansions.size();
		int vSize = myParameters.size();

		StringBuffer prefix1 = new StringBuffer("");

		prefix1.append("      ");

		// The label, comment and priority header come from getTemplateHeaderString, which receives
		// the same infoList as every later step.
		arl.append(getTemplateHeaderString(infoList));
		
		arl.append((new StringBuffer().append(prefix1.toString()).append("parameters( ")).toString());

		String space = null;
		if (vSize > 0) {
			AbleVariable a = (AbleVariable) myParameters.get(0);
			arl.append((new StringBuffer().append(a.getDataTypeName()).append(" ").append(a.getName())).toString());
		}
		for (int i = 1; i<vSize; i++) {
			AbleVariable a = (AbleVariable) myParameters.get(i);
			arl.append((new StringBuffer().append(", ").append(a.getDataTypeName()).append(" ").append(a.getName())).toString());
		}

		arl.append((new StringBuffer().append(" )").append(Able.LS)).toString());
		arl.append((new StringBuffer().append(prefix1.toString()).append("precondition ( ")).toString());
		// The template form of the precondition may throw AbleDataException, which propagates to
		// the caller.
		arl.append(myPrecondition.getTemplateString(infoList));
		arl.append(Able.LS);
		arl.append((new StringBuffer().append(prefix1.toString()).append("    )").append(Able.LS)).toString());
		// Braces are quoted as '{' and '}' for the custom UI. Action blocks are indented by
		// prefix1 plus two spaces, which is eight spaces, not the twelve used by arlString.
		arl.append((new StringBuffer().append(prefix1.toString()).append("effect  '{' ")).toString());
		arl.append((getTemplateActionBlockString(infoList, (new StringBuffer().append(prefix1.toString()).append("  ")).toString(), myEffects)));
		arl.append((new StringBuffer().append(prefix1.toString()).append("    '}'").append(Able.LS)).toString());

		for (int i = 0; i<expansionsSize; i++) {
			Vector v = (Vector) myExpansions.get(i);
			arl.append((new StringBuffer().append(prefix1.toString()).append("expansion '{' ")).toString());
			// Each expansion is rendered with the same infoList and indent as the effect block.
			arl.append((getTemplateActionBlockString(infoList, (new StringBuffer().append(prefix1.toString()).append("  ")).toString(), v)));
			arl.append((new StringBuffer().append(prefix1.toString()).append("    '}'").append(Able.LS)).toString());
		}
		return arl.toString();
	}

/******************************************************************************
	/**
	 * Returns a String used for tracing and error messages.
	 * <ul>
	 * <li>levels 1 and 2 generate a short trace string</li>
	 * <li>level 5 generates XML</li>
	 * <li>all other levels generate ARL</li>
	 * </ul>
	 *
	 * @return java.lang.String
	 * @param trace
	 */
	public String traceString(int trace) {
		// High and Medium give the compact trcString form. Low, ARL and any unlisted level give
		// full ARL. XML gives xmlString.
		switch (trace) {
			case Able.TraceStringFlavorHigh :
			case Able.TraceStringFlavorMedium :
				return trcString(trace);

			case Able.TraceStringFlavorLow :
			case Able.TraceStringFlavorArl :
				return arlString();
			case Able.TraceStringFlavorXml :
				return xmlString();
			default :
				return arlString();
		}
	}

    /******************************************************************************
	/**
	 * Returns a String representation of this hierarchical planning rule. Optimized for
	 * trace and message.
	 * @return java.lang.String
	 */
	private String trcString(int trace) {
		StringBuffer arl = new StringBuffer("");

		int effectsSize = myEffects.size();
		int vSize = myParameters.size();

		String LS = Able.LS, lb = "    " + myLabel;
		int lbLen = myLabel.length();
		StringBuffer prefix1 = new StringBuffer(""), prefix2 = new StringBuffer("");

		// prefix1 starts as many spaces as the label has characters and is then widened by the
		// priority suffix length. For label "r1" with default priority ": ", it is 2 + 2 = 4
		// spaces.
		for (int i = 0; i < lbLen; ++i)
			prefix1.append(" ");

		if (myPriority == PriorityDefault)
			prefix2.append(": ");
		else
			prefix2.append("[" + myPriority.traceString(trace) + "]: ");

		for (int i = 0; i < prefix2.length(); ++i)
			prefix1.append(" ");

		// The parameter list is written before the label, using each variable's arlCRdString.
		arl.append((new StringBuffer().append(prefix1.toString()).append("parameters( ")).toString());

		if (vSize > 0)
			arl.append(((AbleVariable) myParameters.get(0)).arlCRdString());
		for (int i = 1; i < vSize; ++i)
			arl.append((new StringBuffer().append(", ").append(((AbleVariable) myParameters.get(i)).arlCRdString())).toString());

		// No line break follows, so the label, priority suffix and precondition continue on the
		// same output line as the parameters.
		arl.append(" );");
		arl.append((new StringBuffer().append(lb).append(prefix2.toString()).append("precondition (")).toString());

		arl.append(myPrecondition.traceString(trace));
		arl.append(LS);
		arl.append((new StringBuffer().append(prefix1.toString()).append("         )").append(LS)).toString());
		arl.append((new StringBuffer().append(prefix1.toString()).append("      effect {")).toString());
		// The first effect is written right after "effect {", so this form needs at least one
		// effect: an empty list makes elementAt(0) throw ArrayIndexOutOfBoundsException.
		arl.append(((AbleConsequentClause) myEffects.elementAt(0)).traceString(trace));

		// Each later effect starts a new line, indented by prefix1 plus ten spaces.
		for (int i = 1; i < effectsSize; ++i) {
			arl.append(LS);
			arl.append((new StringBuffer().append(prefix1.toString()).append("          ").append(((AbleConsequentClause) myEffects.elementAt(i)).traceString(trace))).toString());
		}

		arl.append(LS);
		arl.append((new StringBuffer().append(prefix1.toString()).append("         }").append(LS)).toString());

		// Expansions are printed in stored order, each as its own "expansion { ... }" block.
		for (int i = 0; i < myExpansions.size(); ++i) {
			Vector v = (Vector) myExpansions.get(i);
			arl.append((new StringBuffer().append(prefix1.toString()).append("expansion { ")).toString());

			// The trace strings of one expansion's clauses are joined with no separator, so they
			// all appear on a single line.
			for (int j = 0; j < v.size(); ++j)
				arl.append(((AbleConsequentClause) v.get(j)).traceString(trace));
			arl.append(LS);

			arl.append((new StringBuffer().append(prefix1.toString()).append("    }").append(LS)).toString());
		}

		return arl.toString();
	}
}
