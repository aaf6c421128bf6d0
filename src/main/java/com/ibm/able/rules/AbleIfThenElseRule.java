/*
 * Models a rule with one antecedent expression and two ordered lists of consequent clauses, one
 * for when the antecedent holds and one for when it does not. The constructor copies both lists
 * and then walks the antecedent and every clause, registering what the rule reads and writes and
 * linking each clause back to this rule. The remaining methods mostly render the same three parts
 * as text: ARL, XML, ARML, template and trace forms. Each rendering chooses its layout from the
 * size of each action list. Reference registration happens only in the constructor, not when
 * actions are added or replaced later.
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
 * AbleIfThenElseRule is an IfThenElseRule that consists of
 * a single antecedent, a list of then actions and a list of else actions.
 */
 
public class  AbleIfThenElseRule extends AbleRule
                                 implements Serializable
{
  /**
   * Fixed serialization version; serialized forms stay compatible only while this value is
   * unchanged.
   */
  static final long serialVersionUID = 2001011800000000001L;
  /**
   * holds My Class Name for Tracing.
   */
  static String clsNm = "AbleIfThenElseRule";

  /**
   * holds the antecendent expression. "..if this is true..".
   */
  protected AbleExpression myAntecedent;

  /**
   * holds the consequent actions for the then and else branches.
   */
  protected Vector         myThenList     = new Vector();
  /**
   * May be empty; ARL, template and trace output then omit the else part entirely, while XML and
   * ARML still write an empty else element.
   */
  protected Vector         myElseList     = new Vector();

  /**
   * Both vectors are cloned, so later edits to the caller's vectors do not reach this rule.
   * Vector.clone is shallow, though, so the clause objects are shared with the caller. A null list
   * or antecedent fails here or in the helper with a NullPointerException.
   */
  public AbleIfThenElseRule( String label, AbleRd rd, AbleExpression antecedent, Vector theThenList, Vector theElseList )
  {
    super( 0, label, rd, null );
   
    myAntecedent  = antecedent;
    myThenList    = (Vector)theThenList.clone();
    myElseList    = (Vector)theElseList.clone();
    // Must run after the fields are assigned, because the helper reads myAntecedent and the two
    // copied lists rather than the parameters.
    ctorHelperSaveReferences();
  }
  
  
  /**
   * Records antecedent referents as reads, then each then-clause followed by each else-clause. For
   * every clause it adds a back-link to this rule, records its referents as reads and records its
   * left-hand-side referent as a write.
   */
  private void ctorHelperSaveReferences()
  {
    AbleConsequentClause consAction = null;
    addRdReferences(myAntecedent.getReferents());
    if(!myThenList.isEmpty())
    {
      for(int i=0; i<myThenList.size() ; i++ )
      {
        consAction = (AbleConsequentClause)myThenList.elementAt(i);
        consAction.addRuleRef(this);
        addRdReferences(consAction.getReferents());    
        addWrReference(consAction.getLhsReferent());
      }
    }
    if(!myElseList.isEmpty())
    {
      for(int i=0; i<myElseList.size() ; i++ )
      {
        consAction = (AbleConsequentClause)myElseList.elementAt(i);
        consAction.addRuleRef(this);
        addRdReferences(consAction.getReferents());    
        addWrReference(consAction.getLhsReferent());
      }
    }
    // Called last, after all references from the antecedent and action clauses have been recorded.
    addHeaderRdReferences();
  }

  /**
   * Add another consequent to the consequent list.
   */
  public void addThenAction(AbleConsequentClause theAction)
  {
    // Only appends; the new clause gets no back-link to this rule, and its referents are not added
    // to the rule's read or write references.
    myThenList.add(theAction);
  }
  
  public void setThenActions( Vector newList )
  {
    // Stores the caller's vector itself rather than a clone, so later changes the caller makes to
    // it show up in this rule. No references are registered for the new clauses.
    myThenList = newList;
  }

  /**
   * Add another consequent to the consequent list.
   */
  public void addElseAction(AbleConsequentClause theAction)
  {
    myElseList.add(theAction);
  }

  /**
   * Get the antecedent expression.
   */
  public final AbleExpression getAntecedent() { return myAntecedent; }

  /**
   * Always 1, because the rule holds exactly one antecedent expression.
   */
  public long numberOfAntecedents() {return 1;}
  /**
   * Get the consequent list.
   */
  public final Vector getThenClauses() { return myThenList; }

  /**
   * Return the number of consequents.
   * 
   * @return The number of consequents.
   */
  public long numberOfThenClauses() {
    // A null list counts as zero clauses instead of throwing.
    long n = 0;
    if (myThenList != null) {
      n = myThenList.size();
    }
    return n;
  }


  /**
   * Get the consequent list.
   */
  public final Vector getElseClauses() { return myElseList; }

  /**
   * Return the number of consequents.
   * 
   * @return The number of consequents.
   */
  public long numberOfElseClauses() {
    long n = 0;
    if (myElseList != null) {
      n = myElseList.size();
    }
    return n;
  }


  /**
   * Reset this rule for re-processing.
   */
  public void reset() {
    // Clears only the fired flag; the antecedent and both action lists are left as they are.
    myFiredFlag   = false;
  }

  /**
   * This method returns a string containing an external
   * representation of this object using the ARL.
   * 
   * @return An ARL representation of this object.
   */
  public String arlString() {
    // Builds the ARL text in this order: an optional comment line, an optional template keyword,
    // the label, preconditions, priority, then "if (...)" and the action blocks. A single action
    // goes inline after "then ". With three actions, the output is "then { ", then each action
    // indented ten spaces, then a closing "}" at six spaces.
    StringBuffer s       = new StringBuffer("");
    String       labelS  = new StringBuffer("    ").append(myLabel).toString();
    StringBuffer space   = new StringBuffer("");
    StringBuffer prioS   = new StringBuffer(""); // Priority string
    // Identity comparison: only the shared default priority object gives a plain ": ". Any other
    // priority is shown in brackets, for example "[5]: ".
    if(myPriority == PriorityDefault)  {
      prioS.append(": ");
    }
    else {
      prioS.append(new StringBuffer("[").append(myPriority.arlCRdString()).append("]: ").toString());
    }
    space.append("      ");

    // The comment line is written when there is comment text or when any property is set, so
    // properties alone are enough to produce it.
    if( (myComment.length()>0) || !myProperties.isEmpty() ) {
      s.append(new StringBuffer("    ").append(getArlComment()).append(Able.LS).toString());
    }
    if( isTemplate() )                   s.append("template ");
    s.append( labelS );
    s.append(arlPreConditionsString());
    s.append(new StringBuffer().append(prioS.toString()).append(Able.LS).toString());
    s.append(new StringBuffer().append(space.toString()).append("if (").toString());
    s.append(myAntecedent.arlCRdString());
    s.append(new StringBuffer().append(")").append(Able.LS).toString());
    // Then Block
    if( myThenList.size() == 1 )
    {
      s.append(new StringBuffer().append(space.toString()).append("then ").toString());
      s.append( arlActionBlockString(" ",myThenList) );
    }else {
      s.append(new StringBuffer().append(space.toString()).append("then { ").append(Able.LS).toString());
      s.append( arlActionBlockString(new StringBuffer().append(space.toString()).append("    ").toString(),myThenList) );
    }
    // The closing brace is written only for the braced form, that is, when there is more than one
    // then-action.
    if( myThenList.size() > 1 )
    {
      s.append(new StringBuffer().append(space.toString()).append("}").toString());
    }
    // Else Block
    if( !myElseList.isEmpty() )
    {
      // Same single-versus-braced layout as the then block, but the whole block is skipped when
      // there are no else-actions.
      if( myElseList.size() == 1 )
      {
        s.append(new StringBuffer().append(space.toString()).append("else ").toString());
        s.append( arlActionBlockString(" ",myElseList) );
      }else {
        s.append(new StringBuffer().append(space.toString()).append("else {").append(Able.LS).toString());
        s.append( arlActionBlockString(new StringBuffer().append(space.toString()).append("    ").toString(),myElseList) );
      }
      if( myElseList.size() > 1 )
      {
        s.append(new StringBuffer().append(space.toString()).append("}").toString());
      }
    }
    return s.toString();
  }

  /**
   * This method returns a string containing an external
   * representation of this object using the XML Rules format.
   * 
   * @return An XML representation of this object.
   */
  public String xmlString() {
    // XML form with label, escaped comment and an optional template attribute. Unlike ARML, it
    // writes neither the final flag nor the properties.
    StringBuffer s = new StringBuffer("");
    String       labelS = new StringBuffer(" label=\"").append(myLabel).append("\"").toString();
    String       commentS = new StringBuffer(" comment=\"").append(AbleData.escapeXMLString(myComment)).append("\"").toString();
    String       template = "";
    if( isTemplate() )  template = " template=\"true\"";
    s.append(new StringBuffer().append("    <rule").append(labelS).append(commentS).append(template).append(">").append(Able.LS).toString());
    s.append(xmlPreConditionsString());
    s.append(xmlPriorityString());
    
    s.append(new StringBuffer().append("      <if>").append(Able.LS).toString());
    s.append(new StringBuffer().append("      <antecedent>").append(Able.LS).toString());
    // The antecedent is wrapped in an antecedent element, and each clause below in a consequent
    // element. ARML does not use these wrappers.
    s.append(myAntecedent.xmlCRdString());
    s.append(new StringBuffer().append("      </antecedent>").append(Able.LS).toString());
    s.append(new StringBuffer().append("    </if>").append(Able.LS).toString());

    s.append(new StringBuffer().append("    <then>").append(Able.LS).toString());
    for(int i=0; i<myThenList.size(); i++)
    {
      s.append(new StringBuffer().append("      <consequent>").append(Able.LS).toString());
      s.append(((AbleConsequentClause)myThenList.elementAt(i)).xmlString());
      s.append(new StringBuffer().append("      </consequent>").append(Able.LS).toString());
    }
    s.append(new StringBuffer().append("    </then>").append(Able.LS).toString());

    // Written even when the else list is empty, which gives an empty else element.
    s.append(new StringBuffer().append("    <else>").append(Able.LS).toString());
    for(int i=0; i<myElseList.size(); i++)
    {
      s.append(new StringBuffer().append("      <consequent>").append(Able.LS).toString());
      s.append(((AbleConsequentClause)myElseList.elementAt(i)).xmlString());
      s.append(new StringBuffer().append("      </consequent>").append(Able.LS).toString());
    }
    s.append(new StringBuffer().append("    </else>").append(Able.LS).toString());

    s.append(new StringBuffer().append("     </rule>").append(Able.LS).toString());
    return s.toString();
  }

  /**
   * This method returns a string containing an external
   * representation of this object using the Abstracted Rule Markup Language format.
   * 
   * @return An Abstracted Rule Markup Language representation of this object.
   */
  public String armlString() {
    // ARML form; compared with XML, it adds the final attribute and the properties, and it writes
    // each clause's own ARML without a consequent wrapper.
    StringBuffer s = new StringBuffer("");
    String       labelS = new StringBuffer(" label=\"").append(myLabel).append("\"").toString();
    String       commentS = new StringBuffer(" comment=\"").append(AbleData.escapeXMLString(myComment)).append("\"").toString();
    String       template = "";
    if( isTemplate() )  template = " template=\"true\"";
    String       final2 = "";
    // The attribute appears only when the final flag is set; otherwise it is omitted, not written
    // as false.
    if( myFinalFlag )  final2 = " final=\"true\"";
    s.append(new StringBuffer().append("    <IfThenElseRule").append(labelS).append(commentS).append(template).append(final2).append(">").append(Able.LS).toString());
    s.append(armlPreConditionsString());
    s.append(armlPriorityString());
    s.append(armlPropertiesString());
    
    s.append(new StringBuffer().append("      <if>").append(Able.LS).toString());
    s.append(myAntecedent.armlCRdString());
    s.append(new StringBuffer().append("    </if>").append(Able.LS).toString());

    s.append(new StringBuffer().append("    <then>").append(Able.LS).toString());
    for(int i=0; i<myThenList.size(); i++)
    {
      s.append(((AbleConsequentClause)myThenList.elementAt(i)).armlString());
    }
    s.append(new StringBuffer().append("    </then>").append(Able.LS).toString());

    s.append(new StringBuffer().append("    <else>").append(Able.LS).toString());
    for(int i=0; i<myElseList.size(); i++)
    {
      s.append(((AbleConsequentClause)myElseList.elementAt(i)).armlString());
    }
    s.append(new StringBuffer().append("    </else>").append(Able.LS).toString());

    s.append(new StringBuffer().append("     </IfThenElseRule>").append(Able.LS).toString());
    return s.toString();
  }
    
    

  /**
   * Get the string representation of the template for this rule.
   * @param aProps	the Vector of template properties.
   * @return		the string representation of this template.
   */
  public String getTemplateString(Vector aProps)	throws AbleDataException {
    // Follows the ARL layout, but starts from the template header and renders the antecedent and
    // actions with the template properties. Braces are written quoted, as '{' and '}', rather than
    // bare.
    StringBuffer s      = new StringBuffer();
    StringBuffer space  = new StringBuffer("");
    s.append(getTemplateHeaderString(aProps));
    space.append("      ");
    s.append("if (");
    s.append(myAntecedent.getTemplateString(aProps));
    s.append(new StringBuffer().append(")").append(Able.LS).toString());
    if( myThenList.size() == 1 ){
      s.append(new StringBuffer().append(space.toString()).append("then ").toString());
      s.append(getTemplateActionBlockString( aProps," ",myThenList));
    }else {
      s.append(new StringBuffer().append(space.toString()).append("then '{' ").append(Able.LS).toString());
      s.append(getTemplateActionBlockString( aProps,new StringBuffer().append(space.toString()).append("    ").toString(),myThenList));
    }
    if( myThenList.size() > 1 ){
      s.append(new StringBuffer().append(space.toString()).append("'}'").toString());
    }
    // The else part is dropped entirely when the list is empty, matching arlString.
    if( !myElseList.isEmpty() )
    {
      if( myElseList.size() == 1 ){
        s.append(new StringBuffer().append(space.toString()).append("else ").toString());
        s.append(getTemplateActionBlockString( aProps," ",myElseList));
      }
      else {
        s.append(new StringBuffer().append(space.toString()).append("else '{'").append(Able.LS).toString());
        s.append(getTemplateActionBlockString( aProps,new StringBuffer().append(space.toString()).append("    ").toString(),myElseList));
      }
      if( myElseList.size() > 1 ){
        s.append(new StringBuffer().append(space.toString()).append("'}'").toString());
      }
    }
    return(s.toString());
  }

  /**
   * Uses the ARL text, so printing a rule shows it in rule-language syntax.
   */
  public String toString() { return arlString(); }

  /**
   * High and Medium use the compact trace layout; Xml uses xmlString. Low, Arl and any
   * unrecognised value fall back to ARL. No trace type produces ARML.
   */
  public String traceString(int traceType)
  {
    String s = "";
    switch (traceType)
	{
      case Able.TraceStringFlavorHigh: s = trcString(traceType);
              break;
	  case Able.TraceStringFlavorMedium: s = trcString(traceType);
              break;
      case Able.TraceStringFlavorLow: s = arlString();
              break;
      case Able.TraceStringFlavorArl: s = arlString();
              break;
      case Able.TraceStringFlavorXml: s = xmlString();
              break;
	  default:
              s = arlString();
              break;
	}
    return s;
  }

  /**
   * Aligns the body under the rule header. The indent is one space per label character plus one
   * per priority-string character. Example: label "r1" with default priority ": " gives a 4-space
   * indentArea. The header line is "    r1: if", and the antecedent line gets indentArea plus four
   * more spaces, so it starts at column 8, just after "    r1: ".
   */
  private String trcString(int traceType)
  {
    StringBuffer s = new StringBuffer("");
    String       labelS = new StringBuffer("    ").append(myLabel).toString();
    int          prefixSz = myLabel.length(); 
    StringBuffer indentArea = new StringBuffer(""); // Area to compute indention for all lines
    StringBuffer prioS = new StringBuffer(""); // Priority string
    for( int i = 0; i < prefixSz; i++)  {
      indentArea.append(" ");
    }
    if(myPriority == PriorityDefault)  {
      prioS.append(": ");
    }
    else {
      prioS.append(new StringBuffer("[").append(myPriority.traceString(traceType)).append("]: ").toString());
    }
    // The bracketed priority text is counted as well, so a non-default priority widens the indent
    // of every following line.
    for( int i = 0; i < prioS.length(); i++)  {
      indentArea.append(" ");
    }
    s.append(new StringBuffer().append(labelS).append(prioS.toString()).append("if\n").toString());
    s.append(indentArea.toString()).append("    ").append(myAntecedent.traceString( traceType ));
    s.append(Able.LS);
    s.append(indentArea.toString()).append("  then\n");
    for(int i=0; i<myThenList.size(); i++)  {
      s.append(new StringBuffer().append(indentArea.toString()).append("    ").append(((AbleConsequentClause)myThenList.elementAt( i )).traceString(traceType)).append(Able.LS).toString());
    }
    // The else heading and its actions appear only when there is at least one else-action.
    if( !myElseList.isEmpty() ) {
      s.append(indentArea.toString()).append("  else\n");
      for(int i=0; i<myElseList.size(); i++)
        s.append(new StringBuffer().append(indentArea.toString()).append("    ").append(((AbleConsequentClause)myElseList.elementAt( i )).traceString(traceType)).append(Able.LS).toString());
    }
    return s.toString();
  }

}
