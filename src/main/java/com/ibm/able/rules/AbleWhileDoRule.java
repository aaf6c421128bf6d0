/*
 * Models a while-do rule as a test expression plus an ordered list of consequent clauses, and
 * renders that rule as ARL text, plain XML, ARML, template text or trace text. The constructor
 * copies the clause list and then registers the rule's referents with the base class. It records
 * the header references, the variables read by the test and the clauses, and each clause's
 * assigned variable as a write reference. The output methods only read the test expression, the
 * clause list and the inherited label, comment, priority and flags, so they can be called in any
 * order.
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
 * The AbleWhileDo rule.
 *
 */
public class AbleWhileDoRule extends AbleRule
       implements AbleIterationRule, Serializable
  {
  static final long serialVersionUID = 2001011800000000001L;
  static String clsNm = "AbleWhileDoRule";

  protected AbleExpression myTestExpression;
  /**
   * Holds AbleConsequentClause elements in execution order; every renderer casts each element to
   * that type.
   */
  protected Vector myConsequents;


  public AbleWhileDoRule( String label,
                          AbleRd pre,
                          AbleExpression testExpression,
                          Vector consequents )
    {
    super(0, label, pre, null);
    myTestExpression = testExpression;
    // Cloning the Vector means later adds or removes on the caller's list do not change this rule,
    // though the clause objects themselves are shared; a null list throws NullPointerException
    // here.
    myConsequents = (Vector)consequents.clone();
    // Must run after both fields are set, because it reads the test expression and the copied
    // clause list.
    ctorHelperSaveReferences();
    }


  //------------------------------------------------------

  private void ctorHelperSaveReferences()
    {
    addHeaderRdReferences();

    // save test expression variables
    addRdReferences( myTestExpression.getReferents() );

    // process consequent expressions.
    if( !myConsequents.isEmpty() )
      for( int i = 0; i < myConsequents.size(); i++ )
        {
        AbleConsequentClause ce = (AbleConsequentClause)myConsequents.elementAt( i );
        // Gives each clause a back-reference to this rule before its referents are collected.
        ce.addRuleRef(this);
        addRdReferences( ce.getReferents() );

        // save the assigned referent
        addWrReference( ce.getLhsReferent() );
        }
    }


  //------------------------------------------------------

  /* returns the rule's main pattern expression to test for iterations */
  public final AbleExpression getTestExpression()
    { return myTestExpression; }

  //------------------------------------------------------

  /* returns the number of consequents */
  public int getNumberOfDoActions()
    {
    int c = 0;
    // Returns 0 rather than failing when no list is held.
    if( myConsequents != null )
      { c = myConsequents.size(); }
    return c;
    }

  //------------------------------------------------------

  /* returns the Vector of consequents */
  public final Vector getDoActions()
    {
    return myConsequents;
    }


  //------------------------------------------------------
  // diagnostics
  //------------------------------------------------------

  /* returns an arl format string */
  public String arlString()
    {
    StringBuffer s = new StringBuffer("");
    int ebound = myConsequents.size();
    String dnm = "    " + myLabel;
    StringBuffer ind = new StringBuffer("");
    StringBuffer indEnd = new StringBuffer("");
    // A default priority yields just ": " after the preconditions; any other priority is written
    // in its ARL form inside brackets before the colon.
    if( myPriority == PriorityDefault )
      indEnd.append(": ");
    else
      indEnd.append("[" + myPriority.arlCRdString() + "]: ");
    // The while line is indented six spaces, and the action block gets two more, so eight in all.
    int offs = 6;
    for( int i = 0; i < offs; i++ )
      ind.append(" ");

    // A comment line is written only when the rule has a non-empty comment or at least one
    // property.
    if( !myComment.equals("") || !myProperties.isEmpty() )
      s.append( "    " + getArlComment() + Able.LS );

    if( isTemplate() )
      s.append("template ");
    s.append(dnm);
    s.append( arlPreConditionsString() );
    s.append( indEnd.toString() + Able.LS );

    // Produces the shape "while (test) {", then the indented actions, then a closing brace on its
    // own line.
    s.append( ind.toString() + "while (" );
    s.append( myTestExpression.arlCRdString() );
    s.append( ") {" + Able.LS );
    s.append( arlActionBlockString( ind.toString() + "  ", myConsequents ) );
    s.append( ind.toString() + "}" + Able.LS );
    return s.toString();
    }


  //------------------------------------------------------

  /* returns Plain XML format string (.axml) */
  public String xmlString()
    {
    StringBuffer s = new StringBuffer("");

    int ebound = myConsequents.size();
    // Label and comment go into the attributes with quotes, ampersands and angle brackets
    // escaped.
    String nmAtt = " label=" + "\"" + AbleData.escapeXMLString(myLabel) + "\"";
    String commentAtt = " comment=" + "\"" + AbleData.escapeXMLString(myComment) + "\"";
    String templateAtt = isTemplate() ? " template=" + "\"" + "true" + "\"" : "";

    // Rule [label]
    s.append( "    <rule" + nmAtt + commentAtt + templateAtt + ">" + Able.LS );

    s.append( xmlPreConditionsString() );
    s.append( xmlPriorityString() );

    // Each clause's XML is wrapped in its own action_ element inside do_; unlike armlString, no
    // final attribute or properties are emitted here.
    s.append( "    <whileDo>" + Able.LS );
      s.append( "      <antecedentExpr>" + Able.LS );
        s.append( myTestExpression.xmlCRdString() + Able.LS );
      s.append( "      </antecedentExpr>" + Able.LS );
    s.append( "    <do_>" + Able.LS );
    for( int i = 0; i < ebound; i++ )
      {
      s.append( "      <action_>" + Able.LS );
        s.append( ((AbleConsequentClause)myConsequents.elementAt(i)).xmlString() + Able.LS );
      s.append( "      </action_>" + Able.LS );
      }

    s.append( "    </do_>" + Able.LS );
    s.append( "    </whileDo>" + Able.LS );
    s.append( "     </rule>" + Able.LS );
    return s.toString();
    }

  //------------------------------------------------------

  /* returns Plain ARML format string (.arml) */
  public String armlString()
    {
    StringBuffer s = new StringBuffer("");

    int ebound = myConsequents.size();
    String nmAtt = " label=" + "\"" + AbleData.escapeXMLString(myLabel) + "\"";
    String commentAtt = " comment=" + "\"" + AbleData.escapeXMLString(myComment) + "\"";
    String templateAtt = isTemplate() ? " template=" + "\"" + "true" + "\"" : "";
    // The final attribute appears only when the flag is set, so a non-final rule carries no final
    // attribute at all.
    String finalAtt = myFinalFlag ? " final=\"true\"" :"" ;

    // WhileDorule [label]
    s.append( "    <WhileDoRule" + nmAtt + commentAtt + templateAtt + finalAtt + ">" + Able.LS );

    s.append( armlPreConditionsString() );
    s.append( armlPriorityString() );
    s.append(  armlPropertiesString() );

    s.append( "    <while>" + Able.LS );
    s.append( myTestExpression.armlCRdString() + Able.LS );
    s.append( "    </while>" + Able.LS );

    s.append( "    <do>" + Able.LS );
    for( int i = 0; i < ebound; i++ )
      {
      // Each clause writes its complete ARML element itself, so no per-action wrapper is added
      // around it.
      s.append(((AbleConsequentClause)myConsequents.elementAt(i)).armlString());

      }
    s.append( "    </do>" + Able.LS );
    s.append( "    </WhileDoRule>" + Able.LS );
    return s.toString();
    }


  //------------------------------------------------------

  /* returns the template definition string */
  public String getTemplateString( Vector pres )
    throws AbleDataException
    {
    StringBuffer s = new StringBuffer();
    StringBuffer ind1 = new StringBuffer("");
    int ebound = myConsequents.size();

    int offs = 6;
    for( int i = 0; i < offs; i++ )
      ind1.append(" ");

    s.append( getTemplateHeaderString(pres) );
    s.append( "while (" );
    s.append( myTestExpression.getTemplateString(pres) );
    // Braces are written inside single quotes here, unlike the bare braces in arlString.
    s.append( ") '{'" + Able.LS );
    s.append( getTemplateActionBlockString(pres, ind1.toString() + "  ", myConsequents) );
    s.append( ind1.toString() + "'}'" + Able.LS );
    return s.toString();
    }


  //------------------------------------------------------

  public String toString()
    { return arlString(); }

  //------------------------------------------------------

  public String traceString( int tlvl )
    {
    // High and Medium give trace format, Low and Arl give ARL text, and Xml gives XML; any other
    // level falls through to ARL text.
    switch( tlvl )
      {
      case Able.TraceStringFlavorHigh  : return trcString( tlvl ); // trace format
      case Able.TraceStringFlavorMedium  : return trcString( tlvl ); // trace format
      case Able.TraceStringFlavorLow  : return arlString(); // rule in plain text
      case Able.TraceStringFlavorArl  : return arlString(); // rule in plain text
      case Able.TraceStringFlavorXml  : return xmlString(); // rule in xml

      }
    return arlString(); // rule in plain text
    }


  //------------------------------------------------------

  private String trcString( int tlvl )
    {
    StringBuffer s = new StringBuffer("");
    int ebound = myConsequents.size();

    String dnm = "    " + myLabel;
    int dnmSiz = myLabel.length();
    StringBuffer ind1 = new StringBuffer("");
    StringBuffer ind2 = new StringBuffer("");
    // The padding starts as one space per label character and then grows by the length of the
    // priority suffix, so continuation lines line up past the label; for label "r1" with default
    // priority the padding is 2 + 2 = 4 spaces.
    for( int i = 0; i < dnmSiz; i++ )
      ind1.append(" ");

    if( myPriority == PriorityDefault )
      ind2.append(": ");
    else
      ind2.append("[" + myPriority.traceString(tlvl) + "]: ");

    for( int i = 0; i < ind2.length(); i++ )
      ind1.append(" ");

    s.append( dnm + ind2.toString() + "while (" );
    s.append( ind1.toString() + "           " + myTestExpression.traceString(tlvl) );
    s.append( ind1.toString() + "          )" + Able.LS );

    s.append( ind1.toString() + "       do {");
    // Reads element 0 without checking, so at least one consequent is required; an empty list
    // throws ArrayIndexOutOfBoundsException here.
    s.append( ((AbleConsequentClause)myConsequents.elementAt(0)).traceString(tlvl) );
    // Remaining clauses start at index 1, each on a new line behind the same padding as the first.
    for( int i = 1; i < ebound; i++ )
      {
      s.append( Able.LS );
      s.append( ind1.toString() + "           " + ((AbleConsequentClause)myConsequents.elementAt(i)).traceString(tlvl) );
      }
    s.append( Able.LS );
    s.append( ind1.toString() + "          };" + Able.LS );
    return s.toString();
    }


  } // AbleWhileDoRule
