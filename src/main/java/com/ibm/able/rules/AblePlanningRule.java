package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * A planning rule made of a list of formal parameters, a precondition
 * expression and a list of effect clauses. The rule is triggered while it
 * holds at least one set of bindings.
 */
public class AblePlanningRule extends AbleRule
    implements
    Serializable
  {
  static final long serialVersionUID = 2001011800000000001L;
  static String clsNm = "AblePlanningRule";

  protected AbleExpression myPrecondition;
  protected HashSet myBindings;
  protected Vector myEffects;
  protected Vector myParameters;

  /**
   * 
   * @param pLabel
   * @param rd
   * @param pParameters
   * @param pPrecondition
   * @param pEffects
   * @param pParentRuleSet
   */
  public AblePlanningRule(String pLabel,
                          AbleRd rd,
                          Vector pParameters,
                          AbleExpression pPrecondition,
                          Vector pEffects,
                          AbleRuleSet pParentRuleSet)
    {
    super(0, pLabel, rd, pParentRuleSet);
    // The parameter and effect vectors are shallow-copied, so later changes to the caller's
    // vectors do not alter this rule, but the contained variables and clauses are shared; a null
    // vector throws here.
    myParameters = (Vector)(pParameters.clone());
    myPrecondition = pPrecondition;
    myEffects = (Vector)(pEffects.clone());
    myBindings = new HashSet();

    // Must run after the fields are set, since it reads the precondition and effects to record
    // references.
    ctorHelperSaveReferences();
    } // end AblePlanningRule

  
  /**
   * Records the read and write references of the header, the precondition
   * and each effect clause, and links each effect clause back to this rule.
   */
  private void ctorHelperSaveReferences()
    {
    AbleConsequentClause tempClause;

    // Header references are added before the precondition and effect references; a null
    // precondition contributes none.
    addHeaderRdReferences();
    if (myPrecondition != null)
      addRdReferences(myPrecondition.getReferents());

    for (int i = 0; i < myEffects.size(); i++)
      {
      tempClause = (AbleConsequentClause)(myEffects.elementAt(i));
      // Null entries in the effect list are skipped here, though the output methods still cast and
      // call every entry.
      if (tempClause != null)
        {
        // Each effect clause gets a back reference to this rule, and its left-hand referent is
        // recorded as written by the rule.
        tempClause.addRuleRef(this);
        addRdReferences(tempClause.getReferents());
        addWrReference(tempClause.getLhsReferent());
        } // end if
      } // end for
    } // end ctorHelperSaveReferences()
  
  
  /**
   * Gets planningrule Precondition
   * 
   * @return precondition
   */
  public final AbleExpression getPrecondition()
    {
    return (myPrecondition);
    }
  
  
  /**
   * Gets planningrule effects
   * 
   * @return effects
   */
  public final Vector getEffects()
    {
    // Returns the internal copy, not a new one, so callers that change it change the rule.
    return (myEffects);
    }
  
  
  /**
   * 
   * @return Bindings

  */
  public final Collection getBindings()
    {
    // Returns the live set; adding to or removing from it does not update the triggered flag,
    // which only setBindings changes.
    return (myBindings);
    }
  

  /**
   * Removes and returns one set of bindings, or null if there are none.
   *  
   * @return bindings
   */
  public final Vector getRuleBindings()
    {
    Iterator events;
    Vector result = null;
    
    // An empty set yields null; otherwise one element in whatever order the set's iterator gives,
    // not insertion order.
    if (!myBindings.isEmpty())
      {
      events = myBindings.iterator();
      result = (Vector)(events.next());
      events.remove();
      // Re-stores the same set so the truth flag is recomputed; once the last binding is taken the
      // rule stops being triggered.
      setBindings(myBindings);
      } // end if
    
    return (result);
    } // end getRuleBindings()


  /**
   * Sets Bindings
   * 
   * @param pBindings
   */
  public void setBindings(HashSet pBindings)
    {
    // Keeps the given set itself, not a copy, and a null set throws on the size check below.
    myBindings = pBindings;

    // The truth flag mirrors whether any bindings remain: empty is false, one or more is true.
    if (myBindings.size() == 0)
      myBooleanTruth = Boolean.FALSE;
    else
      myBooleanTruth = Boolean.TRUE;
    } // end setBindings()

  
  /**
   * 
   * @param pBindings

   */
  public void setBindings(Collection pBindings)
    {
    // A HashSet is stored as is; any other collection is copied into a new HashSet, which drops
    // duplicates.
    if (pBindings instanceof HashSet)
      {
      setBindings((HashSet)(pBindings));
      }
    else
      {
      setBindings(new HashSet(pBindings));
      } // end if
    } // end setBindings()
  
  
  /**
   * Removes Bindings
   * 
   * @param bindings

   */
  public void removeBindings(Vector bindings)
    {
    } // end removeBindings()
  
  
  /**
   * Gets precondition parameters
   * 
   * @return myParameters
   */
  public Vector getParameters()
    {
    return (myParameters);
    } // end getParameters()

  
  /**
   * 
   * @return returns parameters
   */
  public Vector getVariables()
    {
    // Same vector as getParameters; the parameters are this rule's variables.
    return (myParameters);
    }
  
  
  /**
   * Checks if the planningrule is triggered or not
   * 
   * @return triggerflag
   */
  public boolean isTriggered()
    {
    // Reads the flag kept by setBindings, reset and the base class; if it is null this throws.
    return (myBooleanTruth.booleanValue());
    } // end isTriggered()
  
  
  /**
   * Resets the planningrule
   * 
   */
  public void reset()
    {
    // Clears the fired flag, the truth and the bindings together so the rule is not triggered
    // until bindings are set again.
    myFiredFlag = false;
    myBooleanTruth = Boolean.FALSE;
    // Empties the current set in place, which also empties any collection a caller got from
    // getBindings.
    myBindings.clear();
    } // end reset()

  
  /**
   * Prints the planningrule in a string
   * 
   * @return msgBuf.toString()
   */
  public String arlString()
    {
    String ruleNameStr;
    StringBuffer msgBuf = new StringBuffer("");
    AbleVariable tempVar;
    // rhsSize is computed but not used in this method.
    int i, rhsSize = myEffects.size(), lhsSize = myParameters.size();

    ruleNameStr = "    " + myLabel;

    StringBuffer indent = new StringBuffer("");
    StringBuffer rulePriority = new StringBuffer("");

    // The default priority is compared by identity and prints only the colon; any other priority
    // prints in brackets.
    if (myPriority == PriorityDefault)
      rulePriority.append(": ");
    else
      rulePriority.append("[" + myPriority.arlCRdString() + "]: ");

    indent.append("      ");

    if ((myComment.length() > 0) || (!myProperties.isEmpty()))
      msgBuf.append("    " + getArlComment() + Able.LS);

    if (isTemplate())
      {
      msgBuf.append("template ");
      }

    msgBuf.append(ruleNameStr);

    msgBuf.append(arlPreConditionsString());
    msgBuf.append(rulePriority.toString() + Able.LS);

    msgBuf.append(indent.toString() + "parameters( ");

    tempVar = null;

    // The first parameter is written without a leading comma and the rest with one, for example
    // "int a, String b".
    if (lhsSize > 0)
      {
      tempVar = (AbleVariable)(myParameters.get(0));
      msgBuf.append(tempVar.getDataTypeName() + " " + tempVar.getName());
      } // if

    for (i = 1 ; i < lhsSize ; i++)
      {
      tempVar = (AbleVariable)(myParameters.get(i));

      msgBuf.append(", " + tempVar.getDataTypeName() + " " + tempVar.getName());
      } // for

    msgBuf.append(" )" + Able.LS);

    msgBuf.append(indent.toString() + "precondition ( ");
    // Assumes a non-null precondition; a rule built with null throws here.
    msgBuf.append(myPrecondition.arlCRdString());

    msgBuf.append(Able.LS);
    msgBuf.append(indent.toString() + "    )" + Able.LS);

    // Represent the right hand side of the AbleRule, which is a
    // Vector of AbleConsequentClause instances.

    msgBuf.append(indent.toString() + "effect { ");
    msgBuf.append(arlActionBlockString(indent.toString() + "      ",myEffects));

    msgBuf.append(indent.toString() + "    }" + Able.LS);

    return (msgBuf.toString());
    } // end arlString()
  
  
  /**
   * Prints the planningrule in XML
   * 
   * @return msgBuf.toString()
   */
  public String xmlString()
    {
    StringBuffer msgBuf = new StringBuffer("");
    AbleVariable tempVar;
    int i, rhsSize = myEffects.size(), lhsSize = myParameters.size();

    // The label is written without XML escaping; only the comment is escaped.
    String loclabel = " label=\"" + myLabel + "\"";
    String loccomment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    String loctemplate = ((isTemplate()) ? " template=\"true\"" : "");
    msgBuf.append("    <rule" + loclabel + loccomment + loctemplate + ">" + Able.LS);

    msgBuf.append(xmlPreConditionsString());
    msgBuf.append(xmlPriorityString());

    msgBuf.append("      <plan>" + Able.LS);
    msgBuf.append("    <parameters>" + Able.LS);

    for (i = 0 ; i < lhsSize ; i++)
      {
      tempVar = (AbleVariable)(myParameters.get(i));

      msgBuf.append("      <formalParameter ");

      // isArray is true only when the parameter is an AbleArrayVariable.
      msgBuf.append(" type=\"" + tempVar.getDataTypeName() + "\"" +
                    " name=\""+ tempVar.getName() + "\"" +
                    " isArray=\"" + (tempVar instanceof AbleArrayVariable ? "true" : "false") + "\"");

      msgBuf.append("/>" + Able.LS);
      } // for

    msgBuf.append("    </parameters>" + Able.LS);

    msgBuf.append("    <precondition>" + Able.LS);
    msgBuf.append(myPrecondition.xmlCRdString());
    msgBuf.append("    </precondition>" + Able.LS);

    // Represent the right hand side of the AbleRule, which is a
    // Vector of AbleConsequentClause instances.

    msgBuf.append("    <effect>" + Able.LS);

    for (i = 0 ; i < rhsSize ; i++)
      {
      msgBuf.append("      <action>" + Able.LS);
      msgBuf.append(((AbleConsequentClause)(myEffects.elementAt(i)))
                      .xmlString() + Able.LS);
      msgBuf.append("      </action>" + Able.LS);
      } // end for

    msgBuf.append("    </effect>" + Able.LS);

    msgBuf.append("    </plan>" + Able.LS);

    msgBuf.append("     </rule>" + Able.LS);

    return (msgBuf.toString());
    } // end xmlString()
  
  
  /**
   * Prints the planningrule in Armlstring
   * 
   * @return msgBuf.toString()
   */
  public String armlString()
    {
    StringBuffer msgBuf = new StringBuffer("");
    AbleVariable tempVar;
    int i, rhsSize = myEffects.size(), lhsSize = myParameters.size();

    String loclabel = " label=\"" + myLabel + "\"";
    String loccomment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    String loctemplate = ((isTemplate()) ? " template=\"true\"" : "");
    // Unlike xmlString, the ARML form also writes the final flag and the properties.
    String locfinal = ((myFinalFlag) ? " final=\"true\"" : "");
    msgBuf.append("    <PlanRule" + loclabel + loccomment + loctemplate + locfinal +">" + Able.LS);

    msgBuf.append(armlPreConditionsString());
    msgBuf.append(armlPriorityString());
    msgBuf.append(armlPropertiesString());

    msgBuf.append("    <parameters>" + Able.LS);

    for (i = 0 ; i < lhsSize ; i++)
      {
      tempVar = (AbleVariable)(myParameters.get(i));

      msgBuf.append("      <formalParameter ");

      msgBuf.append(" type=\"" + tempVar.getDataTypeName() + "\"" +
                    " name=\""+ tempVar.getName() + "\"" +
                    " isArray=\"" + (tempVar instanceof AbleArrayVariable ? "true" : "false") + "\"");

      msgBuf.append("/>" + Able.LS);
      } // for

    msgBuf.append("    </parameters>" + Able.LS);

    msgBuf.append("    <precondition>" + Able.LS);
    msgBuf.append(myPrecondition.armlCRdString());
    msgBuf.append("    </precondition>" + Able.LS);

    // Represent the right hand side of the AbleRule, which is a
    // Vector of AbleConsequentClause instances.

    msgBuf.append("    <effects>" + Able.LS);
    for (i = 0 ; i < rhsSize ; i++)
      {
      msgBuf.append(((AbleConsequentClause)(myEffects.elementAt(i))).armlString() + Able.LS);
      } // end for

    msgBuf.append("    </effects>" + Able.LS);

    msgBuf.append("     </PlanRule>" + Able.LS);

    return (msgBuf.toString());
    } // end armlString

    
  /**
   * returns the TemplateString

   * @param templateArgs
   * 
   * @return templateString
   * 
   * @throws AbleDataException
   */
  public String getTemplateString(Vector templateArgs)
    throws AbleDataException
    {
    StringBuffer msgBuf = new StringBuffer();
    AbleVariable tempVar;
    int i, rhsSize = myEffects.size(), lhsSize = myParameters.size();

    StringBuffer indent = new StringBuffer("");

    msgBuf.append(getTemplateHeaderString(templateArgs));
    indent.append("      ");

    msgBuf.append(indent.toString() + "parameters( ");

    tempVar = null;

    if (lhsSize > 0)
      {
      tempVar = (AbleVariable)(myParameters.get(0));
      msgBuf.append(tempVar.getDataTypeName() + " " + tempVar.getName());
      } // if

    for (i = 1 ; i < lhsSize ; i++)
      {
      tempVar = (AbleVariable)(myParameters.get(i));

      msgBuf.append(", " + tempVar.getDataTypeName() + " " + tempVar.getName());
      } // for

    msgBuf.append(" )" + Able.LS);

    msgBuf.append(indent.toString() + "precondition ( ");
    // Template arguments are passed to the precondition and the action block so they are expanded
    // in the text.
    msgBuf.append(myPrecondition.getTemplateString(templateArgs));

    msgBuf.append(Able.LS);
    msgBuf.append(indent.toString() + "    )" + Able.LS);

    // Represent the right hand side of the AbleRule, which is a
    // Vector of AbleConsequentClause instances.

    msgBuf.append(indent.toString() + "effect  '{' ");
    msgBuf.append(
        getTemplateActionBlockString(templateArgs,
            indent.toString() + "  ", myEffects));

    msgBuf.append(
      indent.toString() + "    '}'" + Able.LS);

    return (msgBuf.toString());
    }

  
  /**
   * Returns the string representation of the rule. Method overrides the
   * default toString in the java.lang.Object class.
   */
  public String toString()
    {
    return (arlString());
    } // end toString()
  
  
  /**
   * Returns the string representation of the rule as a function of trace level
   * 
   * @return traceString 
   * 
   */
  public String traceString(int pTraceLevel)
    {
    // Levels 1 and 2 give the compact trace form, 5 gives XML, and 3, 4 and any other level give
    // the ARL text.
    switch(pTraceLevel)
      {
      case Able.TraceStringFlavorHigh:
        return (trcString(pTraceLevel));

      case Able.TraceStringFlavorMedium:
        return (trcString(pTraceLevel));

      case Able.TraceStringFlavorLow:
        return (arlString());
      case Able.TraceStringFlavorArl:
        return (arlString());

      case Able.TraceStringFlavorXml:
        return (xmlString());

    default:
        return (arlString());
    } // end switch
  } // end traceString()
  
  
  /**
   * Returns a human-readable trace string representation of this rule.
   * 
   */
  private String trcString(int tl)
    {
    String ruleNameStr;
    StringBuffer msgBuf = new StringBuffer("");
    AbleVariable tempVar;
    int i, rhsSize = myEffects.size(), lhsSize = myParameters.size();

    ruleNameStr = ("    " + myLabel);
    int ruleNameLen = myLabel.length();

    StringBuffer indent = new StringBuffer("");
    StringBuffer priStr = new StringBuffer("");

    // The indent is the label length plus the priority text length, so continuation lines line up
    // under the label.
    for (int j = 0 ; j < ruleNameLen ; j++)
      {
      indent.append(" ");
      } // for

    if (myPriority == PriorityDefault)
      priStr.append(": ");
    else
      priStr.append("[" + myPriority.traceString(tl) + "]: ");

    for (int j = 0 ; j < priStr.length() ; j++)
      {
      indent.append(" ");
      } // for

    msgBuf.append(indent.toString() + "parameters( ");

    tempVar = null;

    if (lhsSize > 0)
      {
      tempVar = (AbleVariable)(myParameters.get(0));
      msgBuf.append(tempVar.arlCRdString());
      } // if

    for (i = 1 ; i < lhsSize ; i++)
      {
      tempVar = (AbleVariable)(myParameters.get(i));

      msgBuf.append(", " + tempVar.arlCRdString());
      } // for

    msgBuf.append(" );");

    msgBuf.append(ruleNameStr + priStr.toString() + "precondition (");

    msgBuf.append(myPrecondition.traceString(tl));

    msgBuf.append(Able.LS);
    msgBuf.append(indent.toString() + "         )" + Able.LS);
    msgBuf.append(indent.toString() + "      effect {");

    // Represent the right hand side of the AbleRule, which is a
    // Vector of AbleConsequentClause instances.

    msgBuf.append(((AbleConsequentClause)(myEffects.elementAt(0))).traceString(tl));

    for (i = 1 ; i < rhsSize ; i++)
      {
      msgBuf.append(Able.LS);
      msgBuf.append(indent.toString() + "          " +
        ((AbleConsequentClause)(myEffects.elementAt(i))).traceString(tl));
      } // end for

    msgBuf.append(Able.LS);

    msgBuf.append(indent.toString() + "         }" + Able.LS);

    return (msgBuf.toString());
    } // end trcString()
  } // end class
