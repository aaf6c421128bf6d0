/*
 * Models a policy rule as an optional precondition expression plus a list of consequent clauses,
 * and renders it as ARL, XML, ARML, template or trace text. The constructor copies the decisions
 * and then registers the variables that the precondition and the decisions read or write. Each
 * renderer walks the same two parts in the same order: the precondition block first, which is
 * written even when empty, then one entry per decision.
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
 * A policy rule is a kind of business rule within the ABLE rules platform.
 * Policy rules consist of an optional precondition expression and a list of
 * decisions (consequent clauses).
 */
public class AblePolicyRule extends AbleRule implements Serializable 
{
  /** Use this as the serial version ID */
  static final long serialVersionUID = 2003111200000000001L;
  
  /**
   * Null means the rule has no precondition, so numberOfPolicyPreconditions returns 0 and every
   * renderer writes an empty preconditions block.
   */
  protected AbleExpression myPolicyPreconditions = null;
  /**
   * Every element must be an AbleConsequentClause, because the reference registration and all
   * renderers cast each element to that type.
   */
  protected Vector myPolicyDecisions = new Vector();

  public AblePolicyRule(String label, AbleRd policyRhs, AbleExpression policyLhs, Vector consequents)
  {
    // The superclass gets id 0 and the priority, and this class keeps the precondition and
    // decisions itself.
    super(0, label, policyRhs, null);
    myPolicyPreconditions = policyLhs;
    // Cloning the vector means later changes to the caller's vector do not alter this rule, but
    // the clause objects themselves are shared with the caller; a null consequents argument throws
    // NullPointerException here.
    myPolicyDecisions = (Vector)consequents.clone();
    // This must run after both fields are assigned, because it reads them to collect references.
    ctorHelperSaveReferences();
  }

  private void ctorHelperSaveReferences()
  {
    if ( myPolicyPreconditions != null )
    {
      addRdReferences( myPolicyPreconditions.getReferents() );
    }
    if ( !myPolicyDecisions.isEmpty() )
    {
      for(int i = 0; i < myPolicyDecisions.size(); i++)
      {
        // For each decision, the clause gets a back-reference to this rule, its read variables are
        // recorded, and the variable on its left-hand side is recorded as written.
        AbleConsequentClause consequent = (AbleConsequentClause)myPolicyDecisions.elementAt(i);
        consequent.addRuleRef( this );
        addRdReferences( consequent.getReferents() );
        addWrReference( consequent.getLhsReferent() );
      }
    }
    // Header references are added after the body references.
    addHeaderRdReferences();
  }

  public final AbleExpression getPolicyPreconditions()
  {
    return myPolicyPreconditions;
  }

  public long numberOfPolicyPreconditions()
  {
    // The count is only ever 0 or 1, since a policy holds at most one precondition expression.
    long size = 1L;
    if ( myPolicyPreconditions == null )
    {
      size = 0L;
    }
    return( size );
  }
  
  public final Vector getPolicyDecisions()
  {
    return( myPolicyDecisions );
  }
  public long numberOfPolicyDecisions()
  {
    long size = 0L;
    // Returns 0 when the field is null; the constructor itself always stores a non-null clone.
    if ( myPolicyDecisions != null ) 
    {
      size = myPolicyDecisions.size();
    }
    return size;
  }
  
  public void reset()
  {
    // Only the fired flag is cleared; the preconditions and decisions are unchanged.
    myFiredFlag = false;
  }  

  public String arlString()
  {
    StringBuffer buf = new StringBuffer( "" );
    String s = "    " + myLabel;
    StringBuffer priority = new StringBuffer( "" );

    // This is an identity comparison with the shared default priority object. The default renders
    // as ": ", and any other priority renders as "[p]: ".
    if(myPriority == PriorityDefault)
    {
      priority.append(": ");
    }
    else
    {
      priority.append("["+ myPriority.arlCRdString()+"]: ");
    }
    
    StringBuffer prepadding = new StringBuffer( "      " );
    
    // A comment line is written above the rule when it has either a comment or properties.
    if ( (myComment.length() > 0) || (!myProperties.isEmpty()) )
    {
      buf.append( "    " + getArlComment() + Able.LS );
    }

    if ( isTemplate() )
    {
      buf.append( "template ");
    }
    
    buf.append( s );
    buf.append( arlPreConditionsString() );

    buf.append(priority.toString() + Able.LS);
    // The parentheses are written even when there is no precondition, so the output keeps the same
    // shape in both cases.
    buf.append(prepadding.toString()+"preconditions (" + Able.LS);
    if ( myPolicyPreconditions != null)
    {
      buf.append(prepadding.toString() + "  "+ myPolicyPreconditions.arlCRdString() + Able.LS);
    }
    buf.append(prepadding.toString()+")" + Able.LS);
    
    buf.append(prepadding.toString()+"decisions { " + Able.LS);
    // Each decision is written two spaces deeper than the "decisions" keyword.
    buf.append(arlActionBlockString(prepadding.toString()+"  ",myPolicyDecisions));
    
    buf.append(prepadding.toString()+"}");

    return( buf.toString() );
  }
  
  public String xmlString()
  {
    StringBuffer buf = new StringBuffer( "" );
    
    String lbl = " label=\"" + myLabel + "\"";
    String cmt = " comment=\"" + AbleData.escapeXMLString( myComment ) + "\"";
    String tmpl = isTemplate() ? " template=\"true\"" : "";
    
    buf.append("    <rule" + lbl + cmt + tmpl + ">" + Able.LS);
    
    buf.append( xmlPreConditionsString() );
    buf.append( xmlPriorityString() );
    
    buf.append("      <policy>" + Able.LS);    

    buf.append("      <policyPrecondition>" + Able.LS);
    if ( myPolicyPreconditions != null)
    {
      buf.append(myPolicyPreconditions.xmlCRdString());
    }
    buf.append("      </policyPrecondition>" + Able.LS);
    
    buf.append("      <policyDecisions>" + Able.LS);
    for(int i=0; i < myPolicyDecisions.size(); i++)
    {
       buf.append("        <consequent>" + Able.LS);
       buf.append(((AbleConsequentClause)myPolicyDecisions.elementAt(i)).xmlString());
       buf.append("        </consequent>" + Able.LS);
    }
    buf.append("      </policyDecisions>" + Able.LS);    

    buf.append("      </policy>" + Able.LS);
    buf.append("    </rule>" + Able.LS);

    return( buf.toString() );
  }
  
  public String armlString()   
  {
    StringBuffer buf = new StringBuffer( "" );
    
    String lbl = " label=\"" + myLabel + "\"";
    String cmt = " comment=\"" + AbleData.escapeXMLString( myComment ) + "\"";
    String tmpl = isTemplate() ? " template=\"true\"" : "";
    // This differs from xmlString only by the optional final attribute and the properties block.
    String fact = myFinalFlag ? " final=\"true\"" : "";
    
    buf.append("    <rule" + lbl + cmt + tmpl + fact + ">" + Able.LS);
    
    buf.append( armlPreConditionsString() );
    buf.append( armlPriorityString() );
    buf.append( armlPropertiesString() );
    
    buf.append("      <policy>" + Able.LS);    

    buf.append("      <policyPrecondition>" + Able.LS);
    if ( myPolicyPreconditions != null)
    {
      buf.append( myPolicyPreconditions.xmlCRdString() );
    }
    buf.append("      </policyPrecondition>" + Able.LS);
    
    buf.append("      <policyDecisions>" + Able.LS);
    for(int i=0; i < myPolicyDecisions.size(); i++)
    {
       buf.append("        <consequent>" + Able.LS);
       buf.append(((AbleConsequentClause)myPolicyDecisions.elementAt(i)).xmlString());
       buf.append("        </consequent>" + Able.LS);
    }
    buf.append("      </policyDecisions>" + Able.LS);    

    buf.append("      </policy>" + Able.LS);
    buf.append("    </rule>" + Able.LS);

    return( buf.toString() );
  }
 
  public String getTemplateString(Vector instBlocks) throws AbleDataException
  {
    StringBuffer buf = new StringBuffer();
    
    buf.append(getTemplateHeaderString(instBlocks));
    
    buf.append( "preconditions (" );
    if ( myPolicyPreconditions != null)
    {
      buf.append(myPolicyPreconditions.getTemplateString(instBlocks));
    }
    buf.append( ")" + Able.LS );
    
    buf.append( "decisions '{' " + Able.LS );
    
    buf.append(getTemplateActionBlockString(instBlocks, "        ", myPolicyDecisions));
    
    buf.append("}");
    
    // Unlike arlString, the template text ends with a semicolon after the closing brace.
    buf.append( ";" );
    
    return( buf.toString() );
  }

  public String toString() 
  { 
    return( arlString() ); 
  }

  public String traceString(int cnt) 
  {
    // High and medium flavors use the compact trcString. Low, ARL and any unknown value give the
    // ARL form, and the XML flavor gives xmlString.
    switch(cnt)
    {
      case Able.TraceStringFlavorHigh: // short display
      {
        return(trcString(cnt));
      }
      case Able.TraceStringFlavorMedium: // medium display
      {
        return(trcString(cnt));
      }
      case Able.TraceStringFlavorLow: // long display
      {
        return(arlString());
      }
      case Able.TraceStringFlavorArl: // long display
      {
        return(arlString());
      }
      case Able.TraceStringFlavorXml: // XML display
      {
        return(xmlString());
      }
      default:
      {
        return(arlString());
      }
    }
  }

  private String trcString(int cnt)
  {
    StringBuffer buf = new StringBuffer( "" );
    String s = "    " + myLabel;
    int len = s.length();
    StringBuffer spaces = new StringBuffer( "" );
    StringBuffer priority = new StringBuffer( "" );

    // The padding equals the prefixed label plus the priority text, so continuation lines line up
    // under "preconditions". For example, label "r1" gives "    r1" (6 characters) plus ": " (2
    // characters), which is 8 spaces.
    for (int i=0; i<len; i++)
    {
      spaces.append(" ");
    }
    if(myPriority == PriorityDefault)
    {
      priority.append(": ");
    }
    else
    {
      priority.append("["+ myPriority.traceString(cnt) +"]: ");
    }
    for(int i=0; i<priority.length(); i++)
    {
      spaces.append(" ");
    }
    
    buf.append( s + priority.toString() + "preconditions (" + Able.LS);
    if ( myPolicyPreconditions != null)
    {
      buf.append(spaces.toString() + "  "+ myPolicyPreconditions.traceString(cnt) + Able.LS);
    }
    buf.append(spaces.toString()+")" + Able.LS);
    buf.append(spaces.toString()+"decisions {" + Able.LS);
    // Each decision is shown using its own trace text at the same level, one per line.
    for (int i=0; i < myPolicyDecisions.size(); i++)
    {
      buf.append(spaces.toString() + "  "
					+ ((AbleConsequentClause)myPolicyDecisions.elementAt(i)).traceString(cnt) + Able.LS);
    }
    buf.append(spaces.toString()+"}");

    return( buf.toString() );
  }

}
