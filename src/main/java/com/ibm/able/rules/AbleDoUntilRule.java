/*
 * Models a do-until iteration rule as a test expression plus an ordered list of action clauses,
 * and renders it as ARL text, XML, ARML, template text and trace text. The constructor copies the
 * action list and then registers read and write references, so both fields must be set before that
 * registration runs. Every rendering method reads the same label, priority, comment, test
 * expression and action list. toString and traceString choose among these formats, and a trace at
 * high or medium level goes to a padded layout of its own.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Vector;

public class AbleDoUntilRule extends AbleRule implements AbleIterationRule, Serializable
{

  static final long serialVersionUID = 2001011800000000001L;

  //  Class name string, for messages.
  //  ================================
  static String clsNm = "AbleDoUntilRule";

  //  Fields...
  //  =========
  protected AbleExpression myTestExpression;

  /**
   * Holds the rule's own shallow clone of the caller's vector, so adding or removing entries in
   * the caller's vector later does not change this rule, though both lists share the clause
   * objects.
   */
  protected Vector myConsequents;

  //  Constructor.
  //  ============
  public AbleDoUntilRule(String rLabel, AbleRd rRd, AbleExpression rTestExpression, Vector rConsequents)
  {
    super(0, rLabel, rRd, null);

    myTestExpression = rTestExpression;

    // rConsequents must not be null, since clone is called on it directly.
    myConsequents = (Vector) rConsequents.clone();

    // Must follow both field assignments, because the helper reads myTestExpression and
    // myConsequents.
    ctorHelperSaveReferences();

  }

  private void ctorHelperSaveReferences()
  {
    addHeaderRdReferences();

    // Everything the test expression reads is recorded as a read reference of this rule.
    addRdReferences(myTestExpression.getReferents());

    if (!myConsequents.isEmpty())
    {
      for (int i = 0; i < myConsequents.size(); i++)
      {
        // Each action clause gets a back reference to this rule; its referents are recorded as
        // reads and its left-hand-side variable as the one write, so a clause such as x = y + 1
        // adds y as read and x as written.
        AbleConsequentClause ableConsequentClause = (AbleConsequentClause) myConsequents.elementAt(i);
        ableConsequentClause.addRuleRef(this);
        addRdReferences(ableConsequentClause.getReferents());
        addWrReference(ableConsequentClause.getLhsReferent());
      }
    }

  }

  //  Rd getters
  //  ==========
  public final AbleExpression getTestExpression()
  {
    return myTestExpression;
  }

  /**
   * Returns 0 when the action list is null, but a rule built by the constructor always has a
   * non-null list.
   */
  public int getNumberOfDoActions()
  {
    int n = 0;
    if (myConsequents != null)
      n = myConsequents.size();
    return n;
  }

  //  Rd getters
  //  ==========
  public final Vector getDoActions()
  {
    // Returns the rule's own vector rather than a copy, so callers that edit it change the rule's
    // actions.
    return myConsequents;
  }

  //  String-producing methods...
  //  ===========================
  public String arlString()
  {
    StringBuffer sb1 = new StringBuffer("");

    int ccc = myConsequents.size();
    String lline;
    lline = new StringBuffer().append("    ").append(this.myLabel).toString();
    StringBuffer sb = new StringBuffer("");
    StringBuffer sb2 = new StringBuffer("");

    // A default priority yields just ": " after the label; any other priority is written in
    // brackets as "[<priority>]: ".
    if (this.myPriority == PriorityDefault)
    {
      sb2.append(": ");
    }
    else
    {
      sb2.append(new StringBuffer().append("[").append(this.myPriority.arlCRdString()).append("]: ").toString());
    }
    sb.append("      ");
    // A comment line is emitted when the comment is non-empty or when any property is set, so
    // properties alone still produce it.
    if ((myComment.length() > 0) || (!myProperties.isEmpty()))
    {
      sb1.append(new StringBuffer().append("    ").append(getArlComment()).append(Able.LS).toString());
    }
    if (isTemplate()) sb1.append("template ");
    sb1.append(lline);
    sb1.append(arlPreConditionsString());
    sb1.append(new StringBuffer().append(sb2.toString()).append(Able.LS).toString());
    // Actions are indented two spaces deeper than the six-space "do {" line, and the test
    // expression follows "} until ( " on the same line; the six-space pad is appended again before
    // ");", so spaces sit between the expression and the closing parenthesis.
    sb1.append(new StringBuffer().append(sb.toString()).append("do {").append(Able.LS).toString());
    sb1.append(arlActionBlockString(new StringBuffer().append(sb.toString()).append("  ").toString(), myConsequents));
    sb1.append(new StringBuffer().append(sb.toString()).append("} until ( ").toString());
    sb1.append(myTestExpression.arlCRdString());
    sb1.append(new StringBuffer().append(sb.toString()).append(");").append(Able.LS).toString());
    return sb1.toString();
  }

  public String xmlString()
  {
    StringBuffer sb = new StringBuffer("");

    int ccc = myConsequents.size();
    String s1 = new StringBuffer().append(" label=\"").append(this.myLabel).append("\"").toString();
    String s2 = new StringBuffer().append(" comment=\"").append(AbleData.escapeXMLString(this.myComment)).append("\"").toString();
    String s3;
    if (this.isTemplate())
    {
      s3 = " template=\"true\"";
    }
    else
    {
      s3 = "";
    }
    // Element order is rule, preconditions, priority, then doUntil holding antecedentExpr before
    // do_, with each action wrapped in its own action_ element.
    sb.append(new StringBuffer().append("    <rule").append(s1).append(s2).append(s3).append(">").append(Able.LS).toString());
    sb.append(xmlPreConditionsString());
    sb.append(xmlPriorityString());
    sb.append(new StringBuffer().append("    <doUntil>").append(Able.LS).toString());
    sb.append(new StringBuffer().append("      <antecedentExpr>").append(Able.LS).toString());
    sb.append(new StringBuffer().append(this.myTestExpression.xmlCRdString()).append(Able.LS).toString());
    sb.append(new StringBuffer().append("      </antecedentExpr>").append(Able.LS).toString());
    sb.append(new StringBuffer().append("    <do_>").append(Able.LS).toString());
    for (int i = 0; i < ccc; ++i)
    {
      sb.append(new StringBuffer().append("      <action_>").append(Able.LS).toString());
      AbleConsequentClause lcc = (AbleConsequentClause) myConsequents.elementAt(i);
      sb.append(new StringBuffer().append(lcc.xmlString()).append(Able.LS).toString());
      sb.append(new StringBuffer().append("      </action_>").append(Able.LS).toString());
    }
    sb.append(new StringBuffer().append("    </do_>").append(Able.LS).toString());
    sb.append(new StringBuffer().append("    </doUntil>").append(Able.LS).toString());
    sb.append(new StringBuffer().append("     </rule>").append(Able.LS).toString());
    return sb.toString();
  }

  public String armlString()
  {
    StringBuffer sb = new StringBuffer("");

    int ccc = myConsequents.size();
    String s1 = new StringBuffer().append(" label=\"").append(this.myLabel).append("\"").toString();
    String s2 = new StringBuffer().append(" comment=\"").append(AbleData.escapeXMLString(this.myComment)).append("\"").toString();
    String s3 = isTemplate() ? " template=\"true\"" : "";
    // ARML differs from the XML form by adding a final attribute and a properties block, and by
    // naming the elements until and do.
    String s4 = myFinalFlag ? " final=\"true\"" : "";
    sb.append(new StringBuffer().append("    <DoUntilRule").append(s1).append(s2).append(s3).append(s4).append(">").append(Able.LS).toString());
    sb.append(armlPreConditionsString());
    sb.append(armlPriorityString());
    sb.append(armlPropertiesString());

    sb.append(new StringBuffer().append("    <until>").append(Able.LS).toString());
    sb.append(new StringBuffer().append(this.myTestExpression.armlCRdString()).append(Able.LS).toString());
    sb.append(new StringBuffer().append("    </until>").append(Able.LS).toString());
    sb.append(new StringBuffer().append("    <do>").append(Able.LS).toString());

    for (int i = 0; i < ccc; ++i)
    {
      AbleConsequentClause lcc = (AbleConsequentClause) myConsequents.elementAt(i);
      sb.append(lcc.armlString());
    }
    sb.append(new StringBuffer().append("    </do>").append(Able.LS).toString());
    sb.append(new StringBuffer().append("    </DoUntilRule>").append(Able.LS).toString());
    return sb.toString();
  }

  public String getTemplateString(Vector ruleSetVariables) throws AbleDataException
  {
    StringBuffer sb = new StringBuffer();

    int ccc = myConsequents.size();
    StringBuffer sb2 = new StringBuffer("");

    sb.append(this.getTemplateHeaderString(ruleSetVariables));
    sb2.append("      ");
    // Braces are written inside single quotes here, unlike the bare braces in arlString, so
    // template text and ARL text differ at these two spots.
    sb.append(new StringBuffer().append(sb2.toString()).append("do '{'").append(Able.LS).toString());
    sb.append(this.getTemplateActionBlockString(ruleSetVariables, new StringBuffer().append(sb2.toString()).append("  ").toString(), myConsequents));
    sb.append(new StringBuffer().append(sb2.toString()).append("'}' until ( ").toString());
    sb.append(myTestExpression.getTemplateString(ruleSetVariables));
    sb.append(new StringBuffer().append(sb2.toString()).append(");").append(Able.LS).toString());
    return sb.toString();
  }

  public String toString()
  {
    return arlString();
  }

  //  Print the rule in any format.
  //  =============================
  public String traceString(int v)
  {
    // High and medium flavors use the aligned trace layout; low, ARL and any unknown flavor give
    // ARL text; only the XML flavor gives XML, and ARML is never produced here.
    switch (v)
    {
    case Able.TraceStringFlavorHigh:
      return trcString(v);
    case Able.TraceStringFlavorMedium:
      return trcString(v);
    case Able.TraceStringFlavorLow:
      return arlString();
    case Able.TraceStringFlavorArl:
      return arlString();
    case Able.TraceStringFlavorXml:
      return xmlString();
    default:
      return arlString();
    }
  }

  private String trcString(int v)
  {
    StringBuffer sb1 = new StringBuffer("");
    int ccc = myConsequents.size();
    String lline;
    lline = new StringBuffer().append("    ").append(this.myLabel).toString();
    int loff = myLabel.length();

    StringBuffer sb = new StringBuffer("");
    StringBuffer sb2 = new StringBuffer("");
    // The padding starts as one space per label character, then grows by the width of the priority
    // prefix, so later lines line up under the first action. For label R1 with default priority ":
    // ", the pad is 2 + 2 = 4 spaces.
    for (int ic = 0; ic < loff; ++ic)
    {
      sb.append(" ");
    }

    if (this.myPriority == PriorityDefault)
    {
      sb2.append(": ");
    }
    else
    {
      sb2.append(new StringBuffer().append("[").append(this.myPriority.traceString(v)).append("]: ").toString());
    }
    for (int i = 0; i < sb2.length(); ++i)
    {
      sb.append(" ");
    }

    // The label line holds label, preconditions, a space and the priority prefix, followed
    // directly by the padded "do {".
    sb1.append(new StringBuffer().append(lline).append(arlPreConditionsString()).append(" ").append(sb2.toString()).toString());
    sb1.append(new StringBuffer().append(sb.toString()).append("       do {").toString());
    // Do the first one on the label line.
    AbleConsequentClause lcc = (AbleConsequentClause) this.myConsequents.elementAt(0);
    // The first action sits on the label line and was fetched at index 0, so this layout needs at
    // least one action; an empty list makes elementAt throw.
    sb1.append(lcc.traceString(v));
    for (int i = 1; i < ccc; ++i)
    {
      sb1.append(Able.LS);
      // Each later action starts a new line indented by the pad plus eleven spaces.
      sb1.append(new StringBuffer().append(sb.toString()).append("           ").toString());
      lcc = (AbleConsequentClause) this.myConsequents.elementAt(i);
      sb1.append(lcc.traceString(v));
    }
    sb1.append(Able.LS);

    // The until keyword, the test expression and the closing parenthesis each get the pad but
    // share one line, with a line break written only after the parenthesis.
    sb1.append(new StringBuffer().append(sb.toString()).append("          } until (").toString());
    sb1.append(new StringBuffer().append(sb.toString()).append("           ").append(this.myTestExpression.traceString(v)).toString());
    sb1.append(new StringBuffer().append(sb.toString()).append("          )").append(Able.LS).toString());

    return sb1.toString();
  }

}
