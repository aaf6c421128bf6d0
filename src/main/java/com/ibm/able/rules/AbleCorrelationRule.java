/*
 * Models a correlation rule made of event selectors, condition arguments, cloneable arguments and
 * consequent actions, each kept in a vector copied at construction. The constructor then registers
 * the variables the rule reads and writes and links each action back to the rule. The rule renders
 * itself as ARL text, as XML, as ARML (XML plus a final flag) or as template text against supplied
 * arguments, and traceString picks one of these renderings by trace flavor.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Vector;

public class AbleCorrelationRule extends AbleRule implements Serializable {

	protected AbleLifespan myLifeSpan;

	protected Vector myConditionArgs;
	protected Vector myCloneableArgs;
	protected Vector myConsequents;

	protected Vector myEventSelectors;

	protected HashSet myBindings;

	/**
	 * Cloning copies each list but shares its elements, so a caller that later adds to or removes
	 * from its own vectors leaves the rule's lists unchanged. Reference registration runs last
	 * because it reads the cloned selector and consequent vectors.
	 */
	public AbleCorrelationRule(
			String label, AbleRd lhsrd, Vector conditionArgs, Vector cloneableArgs, Vector selectors, Vector consequents, AbleRuleSet ruleSet) {

		super( 0, label, lhsrd, ruleSet);

		myConditionArgs = (Vector) conditionArgs.clone();
		myCloneableArgs = (Vector) cloneableArgs.clone();
		myEventSelectors = (Vector) selectors.clone();
		myConsequents  = (Vector) consequents.clone();
	 
		myBindings = new HashSet();

		ctorHelperSaveReferences();

	}

	/**
	 * Records read references from the rule header, from each selector's constraint expression and
	 * from each consequent's referents, and a write reference for each consequent's left-hand
	 * referent. Each non-null consequent also gets a reference back to this rule; null consequents
	 * are skipped.
	 */
	private void ctorHelperSaveReferences() {
		AbleConsequentClause oneC;

		addHeaderRdReferences();
 
		if ( !myEventSelectors.isEmpty() ) 
			for ( int i = 0; i < myEventSelectors.size(); i++) 
				addRdReferences( ((AbleSelector) myEventSelectors.elementAt(i)).getConstraintExpression().getReferents() );
			

		for ( int i = 0; i < myConsequents.size(); i++) {
			oneC = (AbleConsequentClause)myConsequents.elementAt(i);

			if (oneC != null) {
				oneC.addRuleRef( this ); // bi-directional reference
				addRdReferences( oneC.getReferents() );
				addWrReference( oneC.getLhsReferent() );
			}
		}

	}


	/**
	 * These getters return the rule's own vectors, not copies, so a caller that changes one
	 * changes the rule.
	 */
	public final Vector getSelectors() {
		return myEventSelectors;
	}
	public final Vector getConditionArgs() {
		return myConditionArgs;
	}
	public final Vector getCloneableArgs() {
		return myCloneableArgs;
	}
	
	public final Vector getActions() {
		return myConsequents;
	}


	/**
	 * Gives 0 when the selector vector is null, otherwise its size.
	 */
	public int getNumberOfSelectors() {
		int count = 0;
		if (myEventSelectors != null) count = myEventSelectors.size();
		return(count);
	}



	public Vector getEventTypes() {
		return new Vector();
	}




	/**
	 * Renders the rule as ARL text. There must be at least one selector, one condition argument
	 * and one consequent, or elementAt(0) or get(0) throws. The condition loop writes every
	 * condition argument.
	 */
	public String arlString()  {

		StringBuffer temp = new StringBuffer("");
		// Selector and action counts are read once, before any text is built.
		int numberOfSelectors = myEventSelectors.size();
		int numberOfActions = myConsequents.size();
        String lbl = (new StringBuffer("    ").append(myLabel)).toString();
		StringBuffer myindent = new StringBuffer("");
		StringBuffer priCRd = new StringBuffer("");

		// The priority is compared by reference with PriorityDefault. A default priority prints ":
		// ", and any other priority prints its ARL form in brackets, as "[" + text + "]: ".
		if (myPriority == PriorityDefault) {
			priCRd.append(": ");
		} else {
			priCRd.append((new StringBuffer("[").append(myPriority.arlCRdString()).append("]: ")).toString());
		}
		
		myindent.append("      "); 	//6 spaces for indents
		
		// A comment line, indented four spaces, is written when the rule has either a comment or
		// properties.
		if (myComment.length() > 0 || !myProperties.isEmpty()) {
			temp.append((new StringBuffer("    ").append(getArlComment())).append(Able.LS).toString());
		}

		if (isTemplate()) temp.append("template ");

		temp.append(lbl);
		temp.append(arlPreConditionsString());
		// The priority suffix ends the header line, so the event clause starts on the next line.
		temp.append((new StringBuffer(((new StringBuffer(priCRd.toString())).append(Able.LS)).toString())).toString());
		temp.append((new StringBuffer(myindent.toString())).append("event( ").toString());
		temp.append(((AbleSelector)myEventSelectors.elementAt(0)).arlString());
		
		// Selectors after the first each follow "  &" and a line break and are indented twelve
		// spaces. With two selectors the clause reads "      event( " + first + "  &" + LS +
		// twelve spaces + second + LS + "          )" + LS, which puts the closing parenthesis
		// after ten spaces.
		for(int j = 1; j < numberOfSelectors; j++) {
			temp.append((new StringBuffer("  &")).append(Able.LS).toString());
			temp.append((new StringBuffer(myindent.toString())).append("      ").append(((AbleSelector)myEventSelectors.elementAt(j)).arlString()).toString());
		}
		temp.append(Able.LS);
		temp.append((new StringBuffer(myindent.toString())).append("    )").append(Able.LS).toString());
		
		// condition( customer.age < 37 )

		temp.append((new StringBuffer(myindent.toString())).append("condition( ").toString());
		// Condition arguments use each AbleRd's arlCRdString and are joined the same way as
		// selectors, with "  &", a line break and a twelve-space indent.
		temp.append(((AbleRd)myConditionArgs.get(0)).arlCRdString());
		
		for(int j = 1; j < myConditionArgs.size(); j++) {
			temp.append((new StringBuffer("  &")).append(Able.LS).toString());
			temp.append((new StringBuffer(myindent.toString())).append("      ").append(((AbleRd)myConditionArgs.get(j)).arlCRdString()).toString());
		}
		temp.append(Able.LS);
		temp.append((new StringBuffer(myindent.toString())).append("    )").append(Able.LS).toString());

		// action { customer.InsuranceClass = “High”; } 
		
		temp.append((new StringBuffer(myindent.toString())).append("action  { ").toString());
		// Each action ends with ";", and actions after the first start new lines at twelve spaces.
		// Two actions therefore print as "      action  { " + a1 + ";" + LS + twelve spaces + a2 +
		// ";" + LS + ten spaces + "}".
		temp.append((new StringBuffer(((AbleConsequentClause)myConsequents.elementAt(0)).arlString()).append(";")).toString());
		for(int j = 1; j < numberOfActions; j++) {
			temp.append(Able.LS);
			temp.append((new StringBuffer(myindent.toString())).append("      ").append(((AbleConsequentClause)myConsequents.elementAt(j)).arlString()).append(";").toString());
		}
		temp.append(Able.LS);
		temp.append((new StringBuffer(myindent.toString())).append("    }").append(Able.LS).toString());
		return temp.toString();
	}

	
 	/**
 	 * Renders the rule as XML. The condition loop writes every condition argument.
 	 */
 	public String xmlString() 
	{
		StringBuffer temp = new StringBuffer("");
		int numberOfSelectors = myEventSelectors.size();
		int numberOfActions = myConsequents.size();
		String templateFlagString, lblString, CmtString;

	
		lblString = (new StringBuffer(" label=\"").append(myLabel).append("\"")).toString();  
		// The comment passes through AbleData.escapeXMLString before it goes into its attribute;
		// the template attribute is added only for template rules.
		CmtString = (new StringBuffer(" comment=\"").append( AbleData.escapeXMLString(myComment)).append("\"")).toString();
		if ( isTemplate() ) templateFlagString = " template=\"true\"" ; else templateFlagString = "";
		
		temp.append((new StringBuffer("    <rule")).append(lblString).append(CmtString).append(templateFlagString).append(">").append(Able.LS).toString());
		temp.append(xmlPreConditionsString());		
		temp.append(xmlPriorityString());
		temp.append((new StringBuffer("      <event>")).append(Able.LS).toString());

		// Each selector writes its own XML inside the event element. After the selectors, each
		// condition argument is wrapped in an arg element and each action in an action element,
		// and all of these stay inside the event element until it closes after the actions.
		for(int i = 0; i < numberOfSelectors; i++) {
			temp.append(((AbleSelector)myEventSelectors.elementAt(i)).xmlString());
		}

		temp.append((new StringBuffer("    <condition>")).append(Able.LS).toString());
		for(int i = 0; i < myConditionArgs.size(); i++) {
			temp.append((new StringBuffer("      <arg>")).append(Able.LS).toString());
			temp.append((new StringBuffer(((AbleRd)myConditionArgs.get(i)).xmlCRdString()).append(Able.LS)).toString());
			temp.append((new StringBuffer("      </arg>")).append(Able.LS).toString());
		}
		
		temp.append((new StringBuffer("    </condition>")).append(Able.LS).toString());

		temp.append((new StringBuffer("    <actions>")).append(Able.LS).toString());
		for(int i = 0; i < numberOfActions; i++) {
			temp.append((new StringBuffer("      <action>")).append(Able.LS).toString());
			temp.append((new StringBuffer(((AbleConsequentClause)myConsequents.elementAt(i)).xmlString()).append(Able.LS)).toString());
			temp.append((new StringBuffer("      </action>")).append(Able.LS).toString());
		}
		temp.append((new StringBuffer("    </actions>")).append(Able.LS).toString());
		temp.append((new StringBuffer("    </event>")).append(Able.LS).toString());
		temp.append((new StringBuffer("     </rule>")).append(Able.LS).toString());
		return temp.toString();
	}
	

 	/**
 	 * Writes the same XML as xmlString, and adds final="true" to the rule element when myFinalFlag
 	 * is set.
 	 */
 	public String armlString() 
	{
		StringBuffer temp = new StringBuffer("");
		int numberOfSelectors = myEventSelectors.size();
		int numberOfActions = myConsequents.size();
		String templateFlagString, lblString, CmtString, FinalFlagString;

	
		lblString = (new StringBuffer(" label=\"").append(myLabel).append("\"")).toString();  
		CmtString = (new StringBuffer(" comment=\"").append( AbleData.escapeXMLString(myComment)).append("\"")).toString();
		if ( isTemplate() ) templateFlagString = " template=\"true\"" ; else templateFlagString = "";
		if (myFinalFlag) FinalFlagString = " final=\"true\"" ; else FinalFlagString = "";
		
		temp.append((new StringBuffer("    <rule")).append(lblString).append(CmtString).append(templateFlagString).append(FinalFlagString).append(">").append(Able.LS).toString());
		temp.append(xmlPreConditionsString());		
		temp.append(xmlPriorityString());
		temp.append((new StringBuffer("      <event>")).append(Able.LS).toString());

		for(int i = 0; i < numberOfSelectors; i++) {
			temp.append(((AbleSelector)myEventSelectors.elementAt(i)).xmlString());
		}

		temp.append((new StringBuffer("    <condition>")).append(Able.LS).toString());
		for(int i = 0; i < myConditionArgs.size(); i++) {
			temp.append((new StringBuffer("      <arg>")).append(Able.LS).toString());
			temp.append((new StringBuffer(((AbleRd)myConditionArgs.get(i)).xmlCRdString()).append(Able.LS)).toString());
			temp.append((new StringBuffer("      </arg>")).append(Able.LS).toString());
		}
		
		temp.append((new StringBuffer("    </condition>")).append(Able.LS).toString());

		temp.append((new StringBuffer("    <actions>")).append(Able.LS).toString());
		for(int i = 0; i < numberOfActions; i++) {
			temp.append((new StringBuffer("      <action>")).append(Able.LS).toString());
			temp.append((new StringBuffer(((AbleConsequentClause)myConsequents.elementAt(i)).xmlString()).append(Able.LS)).toString());
			temp.append((new StringBuffer("      </action>")).append(Able.LS).toString());
		}
		temp.append((new StringBuffer("    </actions>")).append(Able.LS).toString());
		temp.append((new StringBuffer("    </event>")).append(Able.LS).toString());
		temp.append((new StringBuffer("     </rule>")).append(Able.LS).toString());
		return temp.toString();
	}

	


	/**
	 * This is the template form of arlString, with the same non-empty preconditions.
	 * Each part is rendered against templateArgs.
	 */
	public String getTemplateString( Vector templateArgs ) throws AbleDataException

	{
		StringBuffer temp = new StringBuffer();
		int numberOfSelectors = myEventSelectors.size();
		int numberOfActions = myConsequents.size();
		StringBuffer myindent = new StringBuffer("");

		// The header text comes from getTemplateHeaderString with the same arguments. The clauses
		// below follow arlString's layout, with each part's getTemplateString in place of its ARL
		// form.
		temp.append(getTemplateHeaderString( templateArgs ));
		
		myindent.append("      "); 	//6 spaces for indents
		
		
		// event( rd relation rd
		temp.append((new StringBuffer(myindent.toString())).append("event( ").toString());

		// Nothing here is caught, so an AbleDataException from any part's getTemplateString
		// propagates and no partial text is returned.
		temp.append(((AbleSelector)myEventSelectors.elementAt(0)).getTemplateString( templateArgs ));
		for(int j = 1; j < numberOfSelectors; j++) {
			temp.append((new StringBuffer("  &")).append(Able.LS).toString());
			temp.append((new StringBuffer(myindent.toString())).append("      ").append(((AbleSelector)myEventSelectors.elementAt(j)).getTemplateString( templateArgs  )).toString());
		}

		temp.append(Able.LS);
		temp.append((new StringBuffer(myindent.toString())).append("    )").append(Able.LS).toString());

		// condition( cond expr ...
		
		temp.append((new StringBuffer(myindent.toString())).append("condition( ").toString());
		temp.append(((AbleRd)myConditionArgs.get(0)).getTemplateString( templateArgs ));
		for(int j = 1; j < myConditionArgs.size(); j++) {
			temp.append((new StringBuffer("  &")).append(Able.LS).toString());
			temp.append((new StringBuffer(myindent.toString())).append("      ").append(((AbleRd)myConditionArgs.get(j)).getTemplateString( templateArgs )).toString());
		}
		temp.append(Able.LS);
		temp.append((new StringBuffer(myindent.toString())).append("    )").append(Able.LS).toString());


		// action { 
		
		temp.append((new StringBuffer(myindent.toString())).append("action  { ").toString());
		temp.append((new StringBuffer(((AbleConsequentClause)myConsequents.elementAt(0)).getTemplateString( templateArgs )).append(";")).toString());
		for(int j = 1; j < numberOfActions; j++) {
			temp.append(Able.LS);
			temp.append((new StringBuffer(myindent.toString())).append("      ").append(((AbleConsequentClause)myConsequents.elementAt(j)).getTemplateString( templateArgs )).append(";").toString());
		}
		temp.append(Able.LS);
		temp.append((new StringBuffer(myindent.toString())).append("    }").append(Able.LS).toString());


		return temp.toString();
	}



	/**
	 * Returns the ARL rendering, so printing a rule shows the same text that arlString builds.
	 */
	public String toString() {

		return arlString();
		
	}



 

	/**
	 * Picks a rendering by flavor: high and medium give the short label-and-priority form from
	 * trcString, XML gives xmlString, and low, ARL or any unknown flavor gives arlString.
	 */
	public String traceString(int traceStringType) {

		String retVal = "";

		switch (traceStringType) {
            case Able.TraceStringFlavorHigh:
            case Able.TraceStringFlavorMedium:
                retVal = trcString(traceStringType);
                break;
            case Able.TraceStringFlavorLow:
            case Able.TraceStringFlavorArl:
                retVal = arlString();
                break;
            case Able.TraceStringFlavorXml:
                retVal = xmlString();
                break;
            default:
                retVal = arlString();
		}

		return retVal;

	}

	/**
	 * Builds only the label, indented four spaces, and the priority suffix. For a label r1 at
	 * default priority the result is "    r1: ", while any other priority appears in its trace
	 * form inside brackets.
	 */
	private String trcString(int traceStringType) {

		StringBuffer temp = new StringBuffer("");
        String lbl = (new StringBuffer("    ").append(myLabel)).toString();
        String priInfo = "";
		if (myPriority == PriorityDefault) {
			priInfo = ": ";
		} else {
			priInfo = (new StringBuffer("[").append(myPriority.traceString(traceStringType)).append("]: ")).toString();
		}


		temp.append(lbl);
		temp.append(priInfo);


		return temp.toString();
	}

}
