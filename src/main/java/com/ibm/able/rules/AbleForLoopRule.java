/*
 * Models a for-loop rule built from four parts: a list of initial expressions, a test expression,
 * a list of iterator expressions and a vector of consequent clauses for the body. The constructor
 * copies the lists and substitutes empty vectors or a default test for null arguments. It then
 * records the Rd objects read by the header and by the three loop-control parts. Getters expose
 * the stored parts directly. The rest renders those parts as ARL source, two XML dialects, a
 * template with data bindings, or a trace string chosen by traceString's flavor argument.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleBooleanLiteral;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Vector;

/** The AbleForLoopRule class represents an ABLE for loop. */
public class AbleForLoopRule extends AbleRule implements AbleIterationRule, Serializable
{

  static final long serialVersionUID = 2001011800000000001L;
  static String               clsNm            = "AbleForLoopRule";

  /**
   * Expressions written before the first test; never null after construction, possibly empty, each
   * element cast to AbleExpression when read.
   */
  protected Vector            myInitialExpressionList;
  /**
   * Never null after construction, because the constructor supplies a default.
   */
  protected AbleExpression    myTestExpression;
  /**
   * Expressions written after each pass; follows the same null and element rules as the initial
   * list.
   */
  protected Vector            myIteratorExpressionList;
  /**
   * Shallow copy of the caller's clause vector; a null argument is not accepted.
   */
  protected Vector            myConsequents;

  /** Creates an ABLE for loop rule.
   * @param theLabel The label that will be used to identify the rule.
   * @param theWm The working memory that the rule will be added to.
   * @param theInitialExpressionVector The first part of the for-loop definition -- a vector of expressions to be evaluated 
   *    before the loop starts.
   * @param theTestExpression The test expression for the for loop that defines when the loop will terminate.
   * @param theIteratorExpressionVector The third part of the for-loop definition -- a vector of expressions to be evaluated 
   *    after the end of each loop iteration.
   * @param theConsequents The action block statements to be executed when the conditions for the rule are satisfied.
  */
  public AbleForLoopRule(String theLabel, AbleRd theWm, Vector theInitialExpressionVector, AbleExpression theTestExpression,
      Vector theIteratorExpressionVector, Vector theConsequents)
  {
    // Passes 0 and null to AbleRule; the loop-control parts get defaults below so later methods
    // can use them without null checks.
    super(0, theLabel, theWm, null);
    if (theInitialExpressionVector == null)
      myInitialExpressionList = new Vector();
    else
      myInitialExpressionList = (Vector)(theInitialExpressionVector.clone());
    // A missing test is replaced by an expression of two AbleBooleanLiteral.TRUE operands with
    // operator code 3, so rendering always has a test to write.
    if (theTestExpression == null)
      myTestExpression = new AbleExpression(AbleBooleanLiteral.TRUE, 3, AbleBooleanLiteral.TRUE);
    else
      myTestExpression = theTestExpression;
    if (theIteratorExpressionVector == null)
      myIteratorExpressionList = new Vector();
    else
      myIteratorExpressionList = (Vector)(theIteratorExpressionVector.clone());
    // Unlike the two lists, the body has no null fallback: a null vector throws
    // NullPointerException from clone. The clone is shallow, sharing the clause objects.
    myConsequents = (Vector)(theConsequents.clone());
    // Must follow every assignment above, since the scan reads both lists and the test.
    ctorHelperSaveReferences();
  }

  /** Saves the references by this rule object to Rd objects
   * made in the rule header and in the initial, test and
   * iterator expressions of the loop.
  */
  private void ctorHelperSaveReferences()
  {
    // Only the header, initial, test and iterator expressions are scanned. The consequent clauses
    // are not visited here, so no write references or clause back-links are recorded, unlike the
    // do-while rule.
    addHeaderRdReferences();
    AbleExpression exp;
    for (int i = 0; i < myInitialExpressionList.size(); i++)
    {
      exp = (AbleExpression)myInitialExpressionList.get(i);
      addRdReferences(exp.getReferents());
    }
    addRdReferences(myTestExpression.getReferents());
    for (int i = 0; i < myIteratorExpressionList.size(); i++)
    {
      exp = (AbleExpression)myIteratorExpressionList.get(i);
      addRdReferences(exp.getReferents());
    }
  }

  /** Returns the for-loop initial expression list.
   * @return The vector of initial expressions, which is the first part of the loop definition.
  */
  public Vector getInitialExpressionList()
  {
    // Returns the internal vector itself; a caller that changes it changes the rendered loop but
    // not the references recorded at construction.
    return myInitialExpressionList;
  }

  /** Returns the test expression for the for loop.
   * @return The test expression, which is the second part of the loop definition.
  */
  public AbleExpression getTestExpression()
  {
    return myTestExpression;
  }

  /** Returns the for-loop iterator expression list.
   * @return The vector of iterator expressions, which is the third part of the loop definition.
  */
  public Vector getIteratorExpressionList()
  {
    // Returns the internal vector, with the same sharing as the initial list.
    return myIteratorExpressionList;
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

  public final Vector getDoActions()
  {
    return myConsequents;
  }

  public String arlString()
  {
    StringBuffer buf = new StringBuffer("");
    int numActions = myConsequents.size();
    String headerSegment = "    " + myLabel;
    StringBuffer prePadding = new StringBuffer("");
    StringBuffer priorityString = new StringBuffer("");
    // Only the shared PriorityDefault instance, compared by identity, gives the bare colon.
    if (myPriority == PriorityDefault)
    {
      priorityString.append(": ");
    }
    else
    {
      priorityString.append( "[" + myPriority.arlCRdString() + "]: ");
    }
    prePadding.append("      ");
    
    if ((myComment.length() > 0) || (!myProperties.isEmpty()))
      buf.append("    " + getArlComment() + Able.LS);
    if (isTemplate())
    {
      buf.append("template ");
    }
    buf.append(headerSegment);
    buf.append(arlPreConditionsString());
    buf.append(priorityString.toString() + Able.LS);
    buf.append(prePadding.toString() + "for (");
    AbleExpression exp;
    for (int i = 0; i < myInitialExpressionList.size(); i++)
    {
      exp = (AbleExpression)myInitialExpressionList.get(i);
      // A comma goes before every item except the first, so an empty list leaves nothing between
      // "for (" and the semicolon.
      if (i != 0)
        buf.append(",");
      buf.append(exp.arlCRdString());
    }
    buf.append("; ");
    buf.append(myTestExpression.arlCRdString() + "; ");
    for (int i = 0; i < myIteratorExpressionList.size(); i++)
    {
      exp = (AbleExpression)myIteratorExpressionList.get(i);
      if (i != 0)
        buf.append(",");
      buf.append(exp.arlCRdString());
    }
    buf.append(")  {" + Able.LS);
    buf.append(arlActionBlockString(prePadding.toString() + "  ", myConsequents));
    buf.append(prePadding.toString() + "};" + Able.LS);
    return buf.toString();
  }

  /**
   * Emits the rule/for XML form, wrapping the three loop-control parts in forInit, forTest and
   * forIter, with a line separator after each expression. An empty list yields an element with
   * only padding between its tags. The body uses the same do_ and action_ wrapping as the do-while
   * rule.
   */
  public String xmlString()
  {
    StringBuffer buf = new StringBuffer("");
    int numActions = myConsequents.size();
    String labelRdSegment = " label=\"" + myLabel + "\"";
    String commentRuleSegment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    String templateRuleSegment = "";
    if (isTemplate())
    {
      templateRuleSegment = " template=\"true\"";
    }
    buf.append(("    <rule" + labelRdSegment + commentRuleSegment + templateRuleSegment + ">" + Able.LS));
    buf.append(xmlPreConditionsString());
    buf.append(xmlPriorityString());
    buf.append("    <for>" + Able.LS);
    AbleExpression exp;
    buf.append("      <forInit>");
    for (int i = 0; i < myInitialExpressionList.size(); i++)
    {
      exp = (AbleExpression)myInitialExpressionList.get(i);
      buf.append(exp.xmlCRdString() + Able.LS);
    }
    buf.append("      </forInit>" + Able.LS);
    buf.append("      <forTest>");
    buf.append(myTestExpression.xmlCRdString() + Able.LS);
    buf.append("      </forTest>" + Able.LS);
    buf.append("      <forIter>");
    for (int i = 0; i < myIteratorExpressionList.size(); i++)
    {
      exp = (AbleExpression)myIteratorExpressionList.get(i);
      buf.append(exp.xmlCRdString() + Able.LS);
    }
    buf.append("      </forIter>" + Able.LS);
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
    buf.append("    </for>" + Able.LS);
    buf.append("     </rule>" + Able.LS);

    return buf.toString();
  }

  /**
   * ARML form: forInit, forTest and forIter sit directly under ForLoopRule with no enclosing for
   * element, and the rule adds final and properties output that xmlString omits. Clause strings
   * are appended with no wrapper or added separator.
   */
  public String armlString()
  {
    StringBuffer buf = new StringBuffer("");
    int numActions = myConsequents.size();
    String labelRdSegment = " label=\"" + myLabel + "\"";
    String commentRuleSegment = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    String templateRuleSegment = "";
    if (isTemplate())
    {
      templateRuleSegment = " template=\"true\"";
    }
    String finalRuleSegment = "";
    if (myFinalFlag)
    {
      finalRuleSegment = " final=\"true\"";
    }
    buf.append(("    <ForLoopRule" + labelRdSegment + commentRuleSegment + templateRuleSegment + finalRuleSegment + ">" + Able.LS));
    buf.append(armlPreConditionsString());
    buf.append(armlPriorityString());
    buf.append(armlPropertiesString());
    AbleExpression exp;
    buf.append("      <forInit>");
    for (int i = 0; i < myInitialExpressionList.size(); i++)
    {
      exp = (AbleExpression)myInitialExpressionList.get(i);
      buf.append(exp.armlCRdString() + Able.LS);
    }
    buf.append("      </forInit>" + Able.LS);
    buf.append("      <forTest>");
    buf.append(myTestExpression.armlCRdString() + Able.LS);
    buf.append("      </forTest>" + Able.LS);
    buf.append("      <forIter>");
    for (int i = 0; i < myIteratorExpressionList.size(); i++)
    {
      exp = (AbleExpression)myIteratorExpressionList.get(i);
      buf.append(exp.armlCRdString() + Able.LS);
    }
    buf.append("      </forIter>" + Able.LS);
    buf.append("    <do>" + Able.LS);
    AbleConsequentClause consequent;
    for (int i = 0; i < numActions; i++)
    {
      consequent = (AbleConsequentClause)myConsequents.elementAt(i);
      buf.append(consequent.armlString());
    }
    buf.append("    </do>" + Able.LS);
    buf.append("     </ForLoopRule>" + Able.LS);

    return buf.toString();
  }

  /**
   * Mirrors arlString's comma and semicolon layout but renders each expression through the data
   * bindings and writes the braces inside single quotes; AbleDataException from the binding calls
   * propagates.
   */
  public String getTemplateString(Vector dataBindings) throws AbleDataException
  {
    StringBuffer buf = new StringBuffer();
    int numActions = myConsequents.size();
    StringBuffer prePadding = new StringBuffer("");
    prePadding.append("      ");
    buf.append(getTemplateHeaderString(dataBindings));
    buf.append(prePadding.toString() + "for (");
    AbleExpression exp;
    for (int i = 0; i < myInitialExpressionList.size(); i++)
    {
      exp = (AbleExpression)myInitialExpressionList.get(i);
      if (i != 0)
        buf.append(",");
      buf.append(exp.getTemplateString(dataBindings));
    }
    buf.append("; ");
    // The test is written with the data bindings applied, the same as the init and
    // iterator expressions.
    buf.append(myTestExpression.getTemplateString(dataBindings) + "; ");
    for (int i = 0; i < myIteratorExpressionList.size(); i++)
    {
      exp = (AbleExpression)myIteratorExpressionList.get(i);
      if (i != 0)
        buf.append(",");
      buf.append(exp.getTemplateString(dataBindings));
    }
    buf.append(")  '{'" + Able.LS);
    buf.append(getTemplateActionBlockString(dataBindings, prePadding.toString() + "  ", myConsequents));
    buf.append(prePadding.toString() + "'}';" + Able.LS);
    return buf.toString();
  }

  public String toString()
  {
    return arlString();
  }

  public String traceString(int pl)
  {
    // High and Medium flavors go to trcString; Low, Arl and unknown values give ARL source, and
    // Xml gives the rule/for XML form.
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

  private String trcString(int pl)
  {

    StringBuffer buf = new StringBuffer("");

    String headerSegment = "    " + myLabel;
    int i;
    StringBuffer prePadding = new StringBuffer("");
    StringBuffer priorityString = new StringBuffer("");
    // Padding is label length plus priority segment length, e.g. label loop1 with the default
    // priority gives 5 + 2 = 7 spaces; it is used only on the closing line.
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
    buf.append(headerSegment + priorityString.toString() + "for (");
    AbleExpression exp;
    for (int j = 0; j < myInitialExpressionList.size(); j++)
    {
      exp = (AbleExpression)myInitialExpressionList.get(j);
      buf.append(exp.toString() + ";");
    }
    buf.append(myTestExpression.toString() + ";");
    for (int j = 0; j < myIteratorExpressionList.size(); j++)
    {
      exp = (AbleExpression)myIteratorExpressionList.get(j);
      buf.append(exp.toString() + ";");
    }
    buf.append(") {" + Able.LS);
    // An empty body is allowed here: the loop writes no clause lines and only the closing line
    // follows the header.
    for (int j = 0; j < myConsequents.size(); j++)
    {
      buf.append(myConsequents.get(j).toString() + Able.LS);
    }
    buf.append(prePadding.toString() + "          };" + Able.LS);

    return buf.toString();
  }

}
