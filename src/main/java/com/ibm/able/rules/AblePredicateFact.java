package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A predicate fact is a predicate rule whose content is a single asserted
 * predicate pattern.
 *
 * @see AblePredicateRule
 */
public class AblePredicateFact extends AblePredicateRule implements Serializable 
{

  /** Use this as the serial version ID */
  static final long serialVersionUID = 2001041300000000001L;

  /**
   * Class name constant, not referenced in the code shown.
   */
  static String clsNm = "AblePredicateFact";

  /**
   * The assertion is a predicate pattern that matches a fact.
   */
  protected AblePredicate myAssertion;

  /**
   * @param myLabel the internal name given to the rule
   * @param assertion the predicate pattern of this fact
   * @param myRuleSet the rule set containing the predicate rule
   */
  public AblePredicateFact(String myLabel,AblePredicate assertion,AbleRuleSet myRuleSet)
  {  
    // An id of 0 and the default priority are used.
    this(0,myLabel, PriorityDefault, assertion,myRuleSet); 
  }

  /**
   * @param label the internal name given to the rule
   * @param rd the priority of the rule
   * @param assertion the predicate pattern of this fact
   * @param myRuleSet the rule set containing the predicate rule
   */
  public AblePredicateFact(String label, AbleRd rd, AblePredicate assertion,AbleRuleSet myRuleSet)
  {  
    this(0, label, rd, assertion,myRuleSet); 
  }
  
  /**
   * @param myId the unique ID for this rd
   * @param myLabel the internal name given to the rule
   * @param assertion the predicate pattern of this fact
   * @param myRuleSet the rule set containing the predicate rule
   */
  public AblePredicateFact(int myId, String myLabel,AblePredicate assertion,AbleRuleSet myRuleSet)
  {  
    this(myId, myLabel, PriorityDefault, assertion,myRuleSet); 
  }

  /**
   * @param myId the unique ID for this rd
   * @param label the internal name given to the rule
   * @param rd the priority of the rule
   * @param assertion the predicate pattern of this fact
   * @param myRuleSet the rule set containing the predicate rule
   */
  public AblePredicateFact(int myId, String label, AbleRd rd, AblePredicate assertion,AbleRuleSet myRuleSet)
  { 
    // The rule set passes through to AblePredicateRule. The assertion is stored as given, and may
    // be null.
    super(myId,label, rd, myRuleSet); 
    myAssertion = assertion;
  }

  /**
   * Creates a copy of this fact whose generic variables are replaced by
   * freshly named ones.
   */
  public AblePredicateRule createMatchFact()
  {
    Hashtable varMap = new Hashtable();
    AbleVariable leftVar = null;
  
    // Only generic variables get renamed. Other variable kinds are left out of the map and stay
    // shared with the original.
    for (int i=0; i < myVariables.size(); i++)
    {
      leftVar = (AbleVariable) myVariables.get(i);
      if (leftVar instanceof AbleGenericVariable)
      {
        // The new name is the old name, an underscore, and the current copyId. For example, X with
        // copyId 3 becomes X_3.
        AbleVariable newVar = new AbleGenericVariable(leftVar.getName() + "_" + copyId, null);
        varMap.put(leftVar,newVar);
      }
    }
    // Incremented once per copy, after the loop, so all variables in one copy share the same
    // suffix.
    copyId++;
    
    AblePredicate match = null;
    if ( myAssertion != null )
    {
      match = myAssertion.createMatchPredicate(varMap);
    }
    
    // Keeps the same id and appends a prime to the label, so copies of rule "f" are labelled "f'".
    // The location is copied over as well.
    AblePredicateFact newGoal = new AblePredicateFact(myId,
                                    myLabel+"'",
                                    myPriority,
                                    match,
                                    myRuleSet);
    newGoal.setLocation(myLocation);
                                    
    return newGoal;
  }
  
    
  /**
   * @return The assertion is a predicate pattern that matches a fact.
   */
  public AblePredicate getAssertion() { return myAssertion; }

  /**
   * @return the signature of the assertion predicate.
   */
  public String getSignature() { return myAssertion.getSignature(); }

  /**
   * @return the String representation of this fact written in ARL syntax.
   */
  public String arlString() 
  {
    StringBuffer buf = new StringBuffer( "" );
    String s = "    " + myLabel;
    // This width excludes the 4-space indent, unlike the policy rule trace. The padding is
    // computed here but never appended.
    int len = myLabel.length();
    StringBuffer spaces = new StringBuffer( "" );
    StringBuffer priority = new StringBuffer( "" );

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
      priority.append("["+ myPriority.arlCRdString()+"]: ");
    }

    buf.append( s + priority.toString() + myAssertion.arlString() );
    buf.append( "." );

    return( buf.toString() );
  }
  
  public String xmlString()
  {
    StringBuffer buf = new StringBuffer( "" );
    
    String lbl = " label=\"" + myLabel + "\"";
    String cmt = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    
    buf.append("    <rule" + lbl + cmt + ">" + Able.LS);
    
    buf.append( xmlPreConditionsString() );
    buf.append( xmlPriorityString() );
    
    buf.append("    <predicateRule>" + Able.LS);
    buf.append("      <predicateRuleFact>" + Able.LS);
    buf.append(myAssertion.xmlString());
    buf.append("      </predicateRuleFact>" + Able.LS);
    buf.append("    </predicateRule>" + Able.LS + Able.LS);

    buf.append("     </rule>" + Able.LS );

    return( buf.toString() );    
  }
  
  public String armlString()
  {
    StringBuffer buf = new StringBuffer( "" );
    
    String lbl = " label=\"" + myLabel + "\"";
    String cmt = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
    
    buf.append("    <PredicateFact" + lbl + cmt + ">" + Able.LS);
    buf.append( armlPreConditionsString() );
    buf.append( armlPriorityString() );
    // The predicate is written in ARL text form inside the ARML element.
    buf.append("      <predicate>"+myAssertion.arlString()+"</predicate>" + Able.LS);
    buf.append("     </PredicateFact>" + Able.LS );

    return( buf.toString() );    
  }

  /**
   * @return true if the assertion of this fact equals that of the fact specified.
   * @param that the second fact to use in the test of equivalence.
   */

  public boolean equals(AblePredicateFact that)
  {
    AblePredicate thatAssert = that.getAssertion();
    return myAssertion.equals(thatAssert);
  }

  /**
   * @return true if the assertion of this fact equals the specified predicate.
   * @param pred the predicate to use in the test of equivalence.
   */

  public boolean equals(AblePredicate pred)
  {
    return myAssertion.equals(pred);
  }

  /**
   * @return an hash code for this predicate fact.
   */
  public int hashCode()
  {
    if (myAssertion != null)
      return myAssertion.hashCode();
    return 0;
  }

  /**
   * @return the String representation of this fact at trace level 2.
   */
  public String toString()        { return traceString(Able.TraceStringFlavorMedium); }
  
  protected String trcString(int traceLevel)
 {
    StringBuffer buf = new StringBuffer( "" );
    String s = "    " + myLabel;
    int len = myLabel.length();
    StringBuffer spaces = new StringBuffer( "" );
    StringBuffer priority = new StringBuffer( "" );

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
      priority.append("["+ myPriority.traceString(traceLevel)+"]: ");
    }

    buf.append( s + priority.toString() + myAssertion.traceString(traceLevel) );

    return( buf.toString() );
  }

}
