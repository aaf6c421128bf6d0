/*
 * Models a do-while loop rule made of a test expression and a copied vector of consequent clauses
 * that form the loop body. Construction stores both parts and then records, for dependent-rule
 * detection, several things: the Rd objects read by the header, the test and each clause; the Rd
 * each clause writes; and a link from each clause back to this rule. The other methods render the
 * same two parts as text: ARL source, two XML dialects, a template with data bindings, or a trace
 * string picked by traceString's flavor argument.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Vector;

/**
 * The DoWhileRule class represents an ABLE do-while loop.
 */
public class AbleDoWhileRule extends AbleRule implements AbleIterationRule, Serializable
{

  /**
   * Declared explicitly so Java serialization checks this fixed value rather than one computed
   * from the class shape; AbleForLoopRule carries the same number.
   */
  static final long serialVersionUID = 2001011800000000001L;
  static String               clsNm            = "AbleDoWhileRule";

  /** The test expression of the loop. */
  protected AbleExpression    myTestExpression;
  /** The vector of consequent clauses in the action block of the loop. */
  protected Vector            myConsequents;

  /** Creates a new DoWhileRule object.
   * @param theLabel The label of the rule.
   * @param theWm    The working memory that the rule will be added to.
   * @param theTestExpression The test expression that is evaluated to determine if the loop should be exited.
   * @param theConsequentClauses The action block of the loop, represented as consequent clauses.
  */
  public AbleDoWhileRule(String theLabel, AbleRd theWm, AbleExpression theTestExpression, Vector theConsequentClauses)
  {
    // Passes 0 and null to the AbleRule constructor; the test and body are assigned afterwards.
    super(0, theLabel, theWm, null);
    myTestExpression = theTestExpression;
    // Vector.clone is shallow: later adds or removes on the caller's vector leave the body
    // unchanged, but the clause objects are shared. A null vector throws NullPointerException
    // here.
    myConsequents = (Vector)(theConsequentClauses.clone());
    // Must run after both fields are assigned, since the scan dereferences the test and every
    // clause.
    ctorHelperSaveReferences();
  }

  /** Saves the references by this rule object to Rd objects.
   * It also records the references by the consequent clauses
   * to writable Rd objects (those appear on the left-hand side
   * of assignment statements). These information are used in the
   * dependent rule detection routines.
  */
  private void ctorHelperSaveReferences()
  {
    addHeaderRdReferences();
    // The test contributes read references only; write references come solely from clause
    // left-hand sides below.
    addRdReferences(myTestExpression.getReferents());
    AbleConsequentClause consequent;
    if (!myConsequents.isEmpty())
    {
      for (int i=0; i < myConsequents.size(); i++)
      {
        consequent = (AbleConsequentClause)(myConsequents.elementAt(i));
        // Gives each clause a link back to the rule whose body contains it.
        consequent.addRuleRef(this);
        addRdReferences(consequent.getReferents());
        // The clause's left-hand-side referent is recorded as a write reference, apart from the
        // read references just added.
        addWrReference(consequent.getLhsReferent());
      }
    }
  }

  public final AbleExpression getTestExpression()
  {
    return myTestExpression;
  }

  public int getNumberOfDoActions()
  {
    int result = 0;
    if (myConsequents != null)
    {
      result = myConsequents.size();
    }
    return result;
  }

  /**
   * Returns the internal vector, not a copy; edits by a caller change what the serializers emit
   * but do not redo the references recorded at construction.
   */
  public final Vector getDoActions()
  {
    return myConsequents;
  }

  /**
   * Builds ARL source in this order: an optional comment line, an optional template keyword, the
   * label with preconditions and priority, then do { body } while ( test ). Body lines get eight
   * spaces, two more than the six spaces before do and while.
   */
  public String arlString()
  {
    StringBuffer buf = new StringBuffer("");
    int numActions = myConsequents.size();
    String headerSegment = "    " + myLabel;
    StringBuffer prePadding = new StringBuffer("");
    StringBuffer priorityString = new StringBuffer("");
    // Identity comparison: only the shared PriorityDefault object yields the bare colon, and any
    // other priority object is bracketed, e.g. one rendering as 5 gives "[5]: ".
    if (myPriority == PriorityDefault)
    {
      priorityString.append(": ");
    }
    else
    {
      priorityString.append( "[" + myPriority.arlCRdString() + "]: ");
    }
    prePadding.append("      ");
    
    // The comment line appears when either the comment text or the property map is non-empty.
    if ((myComment.length() > 0) || (!myProperties.isEmpty()))
      buf.append("    " + getArlComment() + Able.LS);
    if (isTemplate())
    {
      buf.append("template ");
    }
    buf.append(headerSegment);
    buf.append(arlPreConditionsString());
    buf.append(priorityString.toString() + Able.LS);
    buf.append(prePadding.toString() + "do {" + Able.LS);
    buf.append(arlActionBlockString(prePadding.toString() + "  ", myConsequents));
    buf.append(prePadding.toString() + "} while ( ");
    buf.append(myTestExpression.arlCRdString());
    buf.append(prePadding.toString() + ");" + Able.LS);
    return buf.toString();
  }

  /**
   * Renders the rule/doWhile XML form, with the test inside antecedentExpr and each clause in its
   * own action_ element inside do_. Only the comment attribute goes through escapeXMLString, and
   * this form carries no final flag or properties.
   */
  public String xmlString()
  {
    StringBuffer buf = new StringBuffer("");
    int numActions = myConsequents.size();
    String labelRdSegment = " label=\"" + myLabel + "\"";
    String templateRuleSegment = "";
    if (isTemplate())
    {
      templateRuleSegment = " template=\"true\"";
    }
    String commentRuleSegment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    buf.append(("    <rule" + labelRdSegment + commentRuleSegment + templateRuleSegment + ">" + Able.LS));
    buf.append(xmlPreConditionsString());
    buf.append(xmlPriorityString());
    buf.append("    <doWhile>" + Able.LS);
    buf.append("      <antecedentExpr>" + Able.LS);
    buf.append(myTestExpression.xmlCRdString() + Able.LS);
    buf.append("      </antecedentExpr>" + Able.LS);
    buf.append("    <do_>" + Able.LS);
    AbleConsequentClause consequent;
    for (int i = 0; i < numActions; i++)
    {
      buf.append("      <action_>" + Able.LS);
      consequent = (AbleConsequentClause)myConsequents.elementAt(i);
      buf.append(consequent.xmlString() + Able.LS);
      buf.append("      </action_>" + Able.LS);
    }
    buf.append("    </do_>" + Able.LS);
    buf.append("    </doWhile>" + Able.LS);
    buf.append("     </rule>" + Able.LS);

    return buf.toString();
  }

  /**
   * Renders the DoWhileRule form. Unlike xmlString, it adds a final attribute when myFinalFlag is
   * set, writes a properties section and places the test under while. It also appends each
   * clause's armlString with no wrapper element or added line separator.
   */
  public String armlString()
  {
    StringBuffer buf = new StringBuffer("");
    int numActions = myConsequents.size();
    String labelRdSegment = " label=\"" + myLabel + "\"";
    String templateRuleSegment = "";
    if (isTemplate())
    {
      templateRuleSegment = " template=\"true\"";
    }
    String commentRuleSegment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    String finalRuleSegment = "";
    if (myFinalFlag)
    {
      finalRuleSegment = " final=\"true\"";
    }
    buf.append(("    <DoWhileRule" + labelRdSegment + commentRuleSegment + templateRuleSegment + finalRuleSegment + ">" + Able.LS));
    buf.append(armlPreConditionsString());
    buf.append(armlPriorityString());
    buf.append(armlPropertiesString());
    buf.append("    <while>" + Able.LS);
    buf.append(myTestExpression.armlCRdString() + Able.LS);
    buf.append("    </while>" + Able.LS);
    
    buf.append("    <do>" + Able.LS);
    AbleConsequentClause consequent;
    for (int i = 0; i < numActions; i++)
    {
      consequent = (AbleConsequentClause)myConsequents.elementAt(i);
      buf.append(consequent.armlString());
    }
    buf.append("    </do>" + Able.LS);
    buf.append("     </DoWhileRule>" + Able.LS);

    return buf.toString();
  }

  /**
   * Same layout as arlString, but headed by getTemplateHeaderString and with every part rendered
   * through the data bindings; the braces are written inside single quotes.
   */
  public String getTemplateString(Vector dataBindings) throws AbleDataException
  {
    StringBuffer buf = new StringBuffer();
    int numActions = myConsequents.size();
    StringBuffer prePadding = new StringBuffer("");
    prePadding.append("      ");
    buf.append(getTemplateHeaderString(dataBindings));
    buf.append(prePadding.toString() + "do '{'" + Able.LS);
    buf.append(getTemplateActionBlockString(dataBindings, prePadding.toString() + "  ", myConsequents));
    buf.append(prePadding.toString() + "'}' while ( ");
    buf.append(myTestExpression.getTemplateString(dataBindings));
    buf.append(prePadding.toString() + ");" + Able.LS);
    return buf.toString();
  }

  public String toString()
  {
    return arlString();
  }

  /** Returns a string describing the rule for a trace message.
   * @param pl The parameter controlling the form of the trace message.
   * @return The string representation of the rule for the trace message.
  */
  public String traceString(int pl)
  {
    // High and Medium flavors use the compact trcString layout; Low, Arl and any unrecognized
    // value give ARL source, and Xml gives the rule/doWhile XML form.
    switch (pl)
    {
      case Able.TraceStringFlavorHigh :
        return trcString(pl);
      case Able.TraceStringFlavorMedium :
        return trcString(pl);
      case Able.TraceStringFlavorLow :
        return arlString();
      case Able.TraceStringFlavorArl :
        return arlString();
      case Able.TraceStringFlavorXml :
        return xmlString();
      default :
        return arlString();
    }
  }

  /**
   * Continuation lines are padded by the label length plus the priority segment length so they
   * line up after the header. Example: label r1 with the default priority gives 2 + 2 = 4 spaces;
   * a priority tracing as 5 gives 2 + 5 = 7.
   */
  private String trcString(int pl)
  {
  
    StringBuffer buf = new StringBuffer("");
    int numActions = myConsequents.size();
  
    String headerSegment = "    " + myLabel;
    int i;
    StringBuffer prePadding = new StringBuffer("");
    StringBuffer priorityString = new StringBuffer("");
    for (i = 0; i < myLabel.length(); i++)
      prePadding.append(" ");
    if (myPriority == PriorityDefault)
    {
      priorityString.append(": ");
    }
    else
    {
      priorityString.append( "[" + myPriority.traceString(pl) + "]: ");
    }
    for (i = 0; i < priorityString.length(); i++)
      prePadding.append(" ");
    buf.append(headerSegment + priorityString.toString() + "while {");
    buf.append(prePadding.toString() + "       do {");
    // The first clause is read unconditionally, so this form needs at least one clause; on an
    // empty body elementAt(0) throws ArrayIndexOutOfBoundsException.
    buf.append(((AbleConsequentClause)myConsequents.elementAt(0)).traceString(pl));
    // Each remaining clause starts on a new line, indented by the padding plus eleven spaces.
    for (i = 1; i < numActions; i++)
    {
      buf.append(Able.LS);
      buf.append(prePadding.toString() + "           " + ((AbleConsequentClause)myConsequents.elementAt(i)).traceString(pl));
    }
    buf.append(Able.LS);
    buf.append(prePadding.toString() + "          } while (");
    buf.append(prePadding.toString() + "           " + myTestExpression.traceString(pl));
    buf.append(prePadding.toString() + "          )" + Able.LS);
    return buf.toString();
  
  }

}
