package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

/**************************************************************************************************
 * An Able Conditional Rule 
 * consists of a label identifying the rule, an antecedent part, and a consequent part.
 * <br>
 * The antecedent part is kept both as a list of expressions and as a list of antecedent
 * clauses; the consequent part is a list of consequent clauses.
 */
public class AbleConditionalRule extends AbleRule  implements Serializable
{
	
	static final long serialVersionUID = 2001011800000000001L;
	
	static String clsNm = "AbleConditionalRule";
	
/**	IF vector of Antecedent clauses  
 */
protected Vector	myAntecedents ;

/**	IF vector of Expressions
 */
protected Vector	myAntExpressionList ;

/**	THEN vector of consequent clauses  
 */
protected Vector	myThenList = new Vector() ;

/**
 * Create an AbleConditionalRule object.
 * @param label java.lang.String
 * @param wso AbleRd
 * @param antExpressions 	a vector of AbleExpressions
 * @param antecedents 		a vector of AbleAntecedentClauses
 * @param thenClauses 		a vector of AbleConsequentClauses
 */
public AbleConditionalRule(String label, AbleRd wso,
	Vector antExpressions, Vector antecedents, Vector thenClauses)
{
	
	//Initialize the Able rule 
	super(0,  label, wso, null) ;
	
  	//Clone the antecedent vector
  	myAntExpressionList = (Vector) antExpressions.clone() ;
	// The rule keeps its own copies of the vectors, so later changes to the caller's vectors do
	// not alter this rule; the clause objects inside are shared, not copied.
	myAntecedents = (Vector) antecedents.clone() ;
  
	//Clone the THEN consequent vector
	myThenList = (Vector) thenClauses.clone() ;	
  	
  	// Must run after all three vectors are assigned, because it walks myAntecedents and myThenList
  	// and registers this rule with every clause.
  	ctorHelperSaveReferences() ;
				
  }

//=========================================================================================
//    Accessor methods
//=========================================================================================

	/**
	 * Private Helper Save references
	 */
	private void ctorHelperSaveReferences()
	{
		//Collect the rule header's references as references for this rule.
		addHeaderRdReferences() ;

		//Collect the rule's references
		if (!myAntecedents.isEmpty() )
		{
			for (int i = 0; i < myAntecedents.size(); i++ )
			{
				// Every element must be an AbleAntecedentClause; any other type fails here with a
				// ClassCastException during construction.
				AbleAntecedentClause temp = (AbleAntecedentClause)myAntecedents.elementAt(i) ;
				temp.addRuleRef(this) ;
				// Antecedent referents become read references, which are what the rule depends on
				// when deciding whether it can fire.
				addRdReferences(temp.getReferents() ) ;
			}
		}

    	//Collect the THEN consequent's references as write references for this rule.
		if (!myThenList.isEmpty() )
		{
			for (int i = 0; i < myThenList.size(); i++ )
			{
				AbleConsequentClause temp = (AbleConsequentClause)myThenList.elementAt(i) ;
				temp.addRuleRef(this) ;
				// Only the left-hand side of each consequent is recorded, as a write reference;
				// referents on the right-hand side are not collected here.
				addWrReference(temp.getLhsReferent())  ;
			}
		}
	}//ctorHelperSaveReferences

/**
 * Return the rule's antecedent components.
 * @return java.util.Vector  rule antecedent part as AbleAntecedentClauses 
 */
public final Vector getAntecedents() { return myAntecedents ;} 

/**
 * Return the number of antecedent clauses, or 0 if there are none.
 */
public long numberOfAntecedents()
{
	long ct = 0;
	// A null vector counts as zero clauses here, unlike reset and the string methods, which assume
	// the vector is present.
	if (myAntecedents != null)
		ct = myAntecedents.size();
	return ct;
} 

/**
 * Return the rule's consequent components.
 * @return java.util.Vector  rule consequent part as AbleConsequentClauses 
 */
public final Vector getThenClauses() { return myThenList ;} 

/**
 * Return the number of consequent clauses, or 0 if there are none.
 */
public long numberOfThenClauses()
{
	long ct = 0;
	if (myThenList != null)
		ct = myThenList.size();
	return ct;
} 

	/**
	 * set the truth value of all antecedents to null
	 */
	public void reset() 
	{
		myFiredFlag = false ;
		// Clears both the fired flag and every antecedent's truth value, so the next evaluation
		// starts with the truth of each antecedent unknown.
		for (int i = 0; i < myAntecedents.size(); i++)
		{
			((AbleAntecedentClause)myAntecedents.get(i)).setBooleanTruth(null);
		}
	} 
	
//=========================================================================================
//    AbleRule String presentation methods
//=========================================================================================


/**
 * Report the contents of this AbleConditionalRule, rendered in ARL rule syntax.
 * @return	rule description at user level
 */
public String arlString()
	{	
	 StringBuffer buf = new StringBuffer("") ;
	 StringBuffer stringFormat, stringEC ;
	 int i;

     // The ARL form is built from the expression list, not the antecedent clauses; the two lists
     // are expected to describe the same conditions.
     int numExprs = myAntExpressionList.size() ;

	String rlStr = "    "+myLabel ;	
	 stringFormat = new StringBuffer("")  ;
	 stringEC = new StringBuffer("")  ;
	 
	 //Report any priority header section...
	if (myPriority == PriorityDefault)
		stringFormat.append(": ")  ;		//No specification must be just :
	else
		stringFormat.append("["+ myPriority.arlCRdString() +"]: ")  ;//With priority value
		 
    	stringEC.append("      ") ;
    	
   		//** First line with rule name, priority, and label
    	if ((myComment.length() > 0) || (!myProperties.isEmpty()))
    		buf.append("    "+getArlComment()+Able.LS) ;
		if (isTemplate())
		{			
			buf.append("template ");
		}
		buf.append(rlStr) ;
		//Display the Rule preconditions string
		buf.append(arlPreConditionsString());
   	buf.append(stringFormat.toString()+Able.LS) ;
    buf.append(stringEC.toString()+"if (") ;
    
    //Write the first antecedent to the IF
    buf.append( ((AbleExpression)myAntExpressionList.get(0)).arlCRdString() );
    
    //Write any subsequent antecedents with commas separate to the IF
    
	for (i = 1; i < numExprs; i++)
	   {
		 // Expressions are joined by a comma and a line break, for example "if (a > 1  ,\n      b
		 // < 2)".
		 buf.append("  ,"+Able.LS) ;
		 buf.append(stringEC.toString()+"    "+
			((AbleExpression)myAntExpressionList.get(i) ).arlCRdString())  ;
		}
		
    buf.append(")"+Able.LS) ;	
    // A single consequent is written inline after "then"; none or several produce a braced block,
    // closed further down under the same size test.
    if ( myThenList.size() == 1) 
    {
     buf.append(stringEC.toString()+"then ");
     buf.append(" " + ((AbleConsequentClause)myThenList.elementAt(0)).arlString()+";"+Able.LS) ;
   	}  
   else
   	{
     buf.append(stringEC.toString()+"then { "+Able.LS) ;
     for (i = 0; i < myThenList.size(); i++)
       { 
        buf.append(stringEC.toString()+"    "+
        								((AbleConsequentClause)myThenList.elementAt(i)).arlString()
        								+";"+Able.LS) ;
       }
   	}
   	
   // The same test as the block above, so braces are always balanced; with zero consequents an
   // empty "then { }" block is written.
   if (myThenList.size() > 1)
    {
     buf.append(stringEC.toString()+"}") ;
    }

   return(buf.toString());
}//arlString

/**
 * Report the contents of this Conditional Rule, rendered as an XML string<br>
 * @return java.lang.String
 */
public String xmlString()
	{	
	 StringBuffer buf = new StringBuffer("") ;
	 int i;

     int numExprs = myAntExpressionList.size() ;

	String ruleLabel =	" label=\"" + myLabel +"\"" ;	
	// The comment goes through escapeXMLString but the label is inserted as it stands, so a label
	// holding quotes or angle brackets yields malformed XML.
	String comment =	" comment=\"" + AbleData.escapeXMLString(myComment) +"\"" ;	
	
	//Write identifying template tag if this is a template rule
	String template = isTemplate() ? " template=\"true\"": "";
	
   		//** First line with rule name, comment, and template tag
   	buf.append("    <rule" + ruleLabel + comment + template +">"+Able.LS) ;
	buf.append(xmlPreConditionsString()) ;	 			//Report rule preconditions
	buf.append(xmlPriorityString()) ;					//Report rule priority 
    buf.append("      <if>"+Able.LS) ; 
	for (i = 0; i < numExprs; i++) 
	    { buf.append("      <antecedent>"+Able.LS) ;
	      buf.append(((AbleExpression)myAntExpressionList.get(i)).xmlCRdString());
	      buf.append("      </antecedent>"+Able.LS) ;}
		
    buf.append("    </if>"+Able.LS) ;	
      buf.append("    <then>"+Able.LS) ;
      for (i = 0; i < myThenList.size(); i++)
      { buf.append("      <consequent>"+Able.LS) ;
        buf.append(((AbleConsequentClause)myThenList.elementAt(i)).xmlString()) ;
        buf.append("      </consequent>"+Able.LS) ;}
    buf.append("    </then>"+Able.LS) ;
    
      //Write the always-present else tag
      buf.append("    <else conditionalRule=\"true\" >"+Able.LS) ;
      buf.append("    </else>"+Able.LS) ;
      
    buf.append("    </rule>"+Able.LS) ;

   return buf.toString();
}//xmlString


/**
 * Report the contents of this Conditional Rule, rendered as an ARML IfThenRule string<br>
 * @return java.lang.String
 */
public String armlString()
	{	
	 StringBuffer buf = new StringBuffer("") ;
	 int i;

     int numExprs = myAntExpressionList.size() ;

	String ruleLabel =	" label=\"" + myLabel+"\"" ;	
	String comment =	" comment=\"" + AbleData.escapeXMLString(myComment) + "\"" ;	
	
	//Write identifying template tag if this is a template rule
	String template = isTemplate() ? " template=\"true\"": "";
	// The final flag is written only in ARML; the XML form leaves it out.
	String finalTag = myFinalFlag  ? " final=\"true\"": "";
	
   		//** First line with rule name, comment, template and final tags
   	buf.append("    <IfThenRule" + ruleLabel + comment + template + finalTag +">"+Able.LS) ;
	buf.append(armlPreConditionsString()) ;	 			//Report rule preconditions
	buf.append(armlPriorityString()) ;					//Report rule priority 
   	buf.append(armlPropertiesString()) ; 		//Report properties 
    buf.append("    <if>"+Able.LS) ;
	for (i = 0; i < numExprs; i++) 
	      buf.append(((AbleExpression)myAntExpressionList.get(i)).armlCRdString());
  
    buf.append("    </if>"+Able.LS) ;	
    buf.append("    <then>"+Able.LS) ;
    for (i = 0; i < myThenList.size(); i++)
      { buf.append(((AbleConsequentClause)myThenList.elementAt(i)).armlString()) ;}
    buf.append("    </then>"+Able.LS) ;
    
    buf.append("    </IfThenRule>"+Able.LS) ;

   return buf.toString();
}//armlString


/**
 * Construct a Vector of the template variables referenced by this rule.
 * @param RuleS the ruleset that resolves the referenced variables
 * @return a Vector of template variables
 * @exception AbleDataException
 */
public Vector getTemplateVars(AbleRuleSet RuleS) throws AbleDataException
{
	
	Vector AntResult = null;
	
	//Save the read references; the consequents' references are added temporarily
	BitSet mySaveRdRefs = myRdRefs ;
	

	if (!myThenList.isEmpty() )
	{
		for (int i = 0; i < myThenList.size(); i++ )
		{
			AbleConsequentClause temp = (AbleConsequentClause)myThenList.elementAt(i) ;
			// Consequent referents are treated as reads for now so that template variables on the
			// right-hand side are found as well.
			addRdReferences(temp.getReferents() ) ;
		}
	}
	
	//Collect the read and write references and look up their template variables
	BitSet wmRefs = new BitSet() ;
	// The union of reads and writes covers every variable the rule touches, on both sides.
	wmRefs.or(myRdRefs) ;
	wmRefs.or(myWrRefs) ;
	AntResult = RuleS.getTemplateVariables(wmRefs) ;
	
	//Restore the read references
	myRdRefs = mySaveRdRefs ;

	return AntResult;
}//getTemplateVars

/**
 * Report the contents of this AbleConditionalRule, rendered as a template string,
 * with variables shown as placeholders from the template vector.
 * @return			rule description with variables as placeholders
 */
public String getTemplateString(Vector TemplateVars) throws AbleDataException
	{	
	 StringBuffer buf = new StringBuffer("") ;
	 int i;

     // The template form walks the antecedent clauses joined by "and", while arlString uses the
     // expression list and commas.
     int numClauses = myAntecedents.size();

	//Write identifying template tag and the header section
	buf.append(getTemplateHeaderString(TemplateVars)) ;

	//Write the antecedent section of the rule
	buf.append("if (") ;

	//Write the first antecedent clause, treat specially
    buf.append(((AbleAntecedentClause)myAntecedents.elementAt(0)).getTemplateString(TemplateVars));
    
    //Write any subsequent antecedent clauses with "and" separators
	for (i = 1; i < numClauses; i++)
	   {	 
	    buf.append("  and"+Able.LS) ;
		buf.append("    "+
			((AbleAntecedentClause)myAntecedents.elementAt(i)).getTemplateString(TemplateVars) ) ;
		}
	    
		//Write the rule trailer characters
	    buf.append(")"+Able.LS) ;

	//Write the THEN Updates section of the rule
    if ( myThenList.size() == 1) 
    {
     buf.append("then ");
     buf.append(" " + 
     			((AbleConsequentClause)myThenList.elementAt(0)).getTemplateString(TemplateVars)+
     			";"+Able.LS) ;
   	}
   else
   	{
     // The braces are quoted, presumably so the template text is not read as a placeholder; single
     // consequents get no braces.
     buf.append("then '{' "+Able.LS) ;
     for (i = 0; i < myThenList.size(); i++)
       { 
        buf.append("    "+
        			((AbleConsequentClause)myThenList.elementAt(i)).getTemplateString(TemplateVars)+
        			";"+Able.LS) ;
       }
   }
   	
   if (myThenList.size() > 1)
    {
     buf.append("'}'") ;
    }
   
   

   return buf.toString();
  
}//getTemplateString

public String toString()
	{
	return arlString();	
	}



	/**
	 * Report the contents of this Rule at the requested trace level to a String
	* @param trcLvl	defines detail needed for trace
	* @return trace detail
	*/
	public String traceString(int trcLvl)
	{
	 switch (trcLvl)
	  {
	   case Able.TraceStringFlavorHigh 	:  return trcString(trcLvl);
	   case Able.TraceStringFlavorMedium	:  return trcString(trcLvl);
	   case Able.TraceStringFlavorLow	:  return arlString();
	   case Able.TraceStringFlavorArl	:  return arlString();
	   case Able.TraceStringFlavorXml	:  return xmlString();
	   default	:  return arlString();
	  }

	}

private String trcString(int trcLvl)
	{	
	 StringBuffer buf = new StringBuffer("") ;
	 StringBuffer stringFormat, stringEC ;
	 int i;

     // Indent width equals the label length plus the header width, so continuation lines line up
     // under the label; e.g. label "r1" with no priority gives 2 + 2 = 4 spaces.
     int numClauses = myAntecedents.size() ;   //Number of clauses

	String rlStr = "    "+myLabel ;	
	 int labelLength = myLabel.length() ;
	 stringFormat = new StringBuffer("")  ;
	 stringEC = new StringBuffer("")  ;
	 
	 //Indent by the label length, then report any priority header section...
	 for (i=0; i < labelLength; i++)
	     {  stringEC.append(" ") ;  }
	 if (myPriority == PriorityDefault)
		stringFormat.append(": ")  ;		//No specification must be just :
	 else
		stringFormat.append("["+ myPriority.traceString(trcLvl) +"]: ")  ;//With priority value
		  
	 for (i=0; i < stringFormat.length(); i++)
	     {  stringEC.append(" ") ;  }
	
		buf.append(rlStr+stringFormat.toString()+"if\n") ;
    	// Assumes at least one antecedent clause, the same as the ARL and template forms.
    	buf.append(stringEC.toString()+"    "+
    				((AbleAntecedentClause)myAntecedents.elementAt(0) ).traceString(trcLvl)
    				 ) ;
	    
	   for (i = 1; i < numClauses; i++)
			     {
			       buf.append("  and\n") ;
			     buf.append(stringEC.toString()+"    "+
			     ((AbleAntecedentClause)myAntecedents.elementAt(i) ).traceString(trcLvl) )  ;
			     }
		
        buf.append(Able.LS) ;
        buf.append(stringEC.toString()+"  then\n") ;
	     for (i = 0; i < myThenList.size(); i++)
	       { 
	        buf.append(stringEC.toString()+"    "+
	        			((AbleConsequentClause)myThenList.elementAt(i) ).traceString(trcLvl)
   						+Able.LS) ;
		}

   return(buf.toString());
	}

}	//AbleConditionalRule;
