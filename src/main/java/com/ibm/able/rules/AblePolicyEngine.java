package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * The Policy Engine is an inference engine that selects and fires a single
 * Policy Rule: among the enabled policy rules whose preconditions hold, the
 * one with the highest priority is fired.
 */
public class AblePolicyEngine extends AbleInferenceEngine
    implements Serializable
  {
  static final long serialVersionUID = 2003111200000000001L;
  static String clsNm = "AblePolicyEngine";

  /**
   * myFactBase is not read or written by any method in this class.
   */
  private BitSet myFactBase = new BitSet();


  /**
   * 
   * Creates a AblePolicyEngine instance
   * 
   * @param pRuleSet
   * @param pAgent

   */
  public AblePolicyEngine(AbleRuleSet pRuleSet, AbleLogger pAgent)
    {
    super(pRuleSet,
          pAgent);
    } // end AblePolicyEngine
 
 
  /**
   * 
   * 
   * @param pRuleSet
   * @param pAgent
   * @param pRuleBlock

   */
  public AblePolicyEngine(AbleRuleSet pRuleSet,
                                AbleLogger pAgent,
                                AbleRuleBlock pRuleBlock)
    {
    super(pRuleSet,
          pAgent,
          pRuleBlock);
    } // end AblePolicyEngine
 
 
  /**
   * 
   * 
   * @param pName
   * @param pValue
   * 
   * @throws AbleDataException
   */
  public void setControlParameter(String pName, Object pValue)
    throws AbleDataException
    {
    // This engine has no control parameters, so every name is rejected.
    throw new AbleDataException(
      Able.NlsMsg("Ex_RsUnsupportedControlParameter",
                  new Object[] {myRuleBlock.getEngineType(), pName}));
    } // end setControlParameter()
 
 
  /**
   * 
   * 
   * @param pName

   * 
   * @throws AbleDataException
   */
  public Object getControlParameter(String pName)
    throws AbleDataException
    {
    throw new AbleDataException(
      Able.NlsMsg("Ex_RsUnsupportedControlParameter",
                  new Object[] {myRuleBlock.getEngineType(), pName}));
    } // end getControlParameter()
 
 
  /**
   * 
   * @param pRuleBlock
   * 
   * @return valid


   */
  public boolean isRuleBlockValid(AbleRuleBlock pRuleBlock)
    {
    // Every disallowed rule is reported, not just the first, so the rule set gathers all reasons
    // before the block is marked invalid.
    boolean valid = true;
    String engineType = null;
    String ruleBlockName = null;
    String msgString = null;
    AbleRuleBlock ruleBlock = pRuleBlock;
    AbleRule rule = null;
    ruleBlockName = ruleBlock.getName();
    engineType = ruleBlock.getEngineType();
    Iterator ruleIter = null;
    Vector rules = null;
    
     // User-defined pattern match rules are not allowed
    rules = ruleBlock.getPatternMatchRules();
    ruleIter = rules.iterator();
    while ( ruleIter.hasNext())
      {
      rule = (AbleRule) ruleIter.next();
      msgString =
        Able.NlsMsg(
          "Ex_IeNoPatternMatchRulesAllowed",
          new Object[] { engineType, ruleBlockName, rule.getIdLabelString()});
      Able.MessageLog.text( Able.MSG_ERROR, msgString);
      myRuleSet.addIsExReason( msgString);
      valid = false;
      }
    
    // User-defined predicate rules are not allowed
    rules = ruleBlock.getPredicateRules();
    ruleIter = rules.iterator();
    while ( ruleIter.hasNext())
      {
      rule = (AbleRule) ruleIter.next();
      msgString =
        Able.NlsMsg(
          "Ex_IeNoPredicateRulesAllowed",
          new Object[] { engineType, ruleBlockName, rule.getIdLabelString()});
      Able.MessageLog.text( Able.MSG_ERROR, msgString);
      myRuleSet.addIsExReason( msgString);
      valid = false;
      }

    // Iteration rules are not allowed

    rules = ruleBlock.getIterationRules();
    ruleIter = rules.iterator();
    while ( ruleIter.hasNext())
      {
      rule = (AbleRule) ruleIter.next();
      msgString =
        Able.NlsMsg(
          "Ex_IeNoIterationRulesAllowed",
          new Object[] { engineType, ruleBlockName, rule.getIdLabelString()});
      Able.MessageLog.text( Able.MSG_ERROR, msgString);
      myRuleSet.addIsExReason( msgString);
      valid = false;
      }
    
    // If-then-else rules are not allowed
    rules = ruleBlock.getIfThenElseRules();
    ruleIter = rules.iterator();
    while ( ruleIter.hasNext())
      {
      rule = (AbleRule) ruleIter.next();
      msgString =
        Able.NlsMsg(
          "Ex_IeNoIfThenElseRulesAllowed",
          new Object[] { engineType, ruleBlockName, rule.getIdLabelString()});
      Able.MessageLog.text( Able.MSG_ERROR, msgString);
      myRuleSet.addIsExReason( msgString);
      valid = false;
      }

    return (valid);
    }

  /**
   * 
   * 
   * @param pRuleBlock
   * 
   * @throws AbleDataException
   */
  public void infer(AbleRuleBlock pRuleBlock)
    throws AbleDataException
    {
    AbleRuleBlock ruleBlock = pRuleBlock;
    // The block is reset and dereferenced before the null checks below, so a null block throws
    // here.
    ruleBlock.reset();
    myRulesFiredCount = 0;

    if (ruleBlock != null)
      processAssertions(ruleBlock);
    if (ruleBlock != null)
      fireFirstEligibleRule(ruleBlock);
    } // end infer()
 
 
  /**
   * 
   * @param pRuleBlock
   * 
   * @throws AbleDataException
   */
  private void fireFirstEligibleRule(AbleRuleBlock pRuleBlock)
    throws AbleDataException
    {
    String methodName = "fireFirstEligibleRule()";

    AblePolicyRule rule = null;
    Vector eligibleRules = new Vector();
    AbleRuleBreakpoint breakpoint = null;

    // If medium tracing is enabled, we will report in a low-overhead way that
    // a rule block execution it beginning.

    if (myRuleSet.isInferenceTraceMedium())
      {
      myTracer.message(Able.TRC_MEDIUM_INFER,
                        clsNm,
                        methodName,
                        "Tr_Rs_RuleBlockInferStarts",
                        new Object[] { pRuleBlock.getName(),
                                       pRuleBlock.myEngineType });
      }
                       
    // Set up the inference context. The active rule block and rule
    // need to be stored in the context manager.

    setInferenceContext(pRuleBlock);
    // Check for and handle any active rule block breakpoints once the
    // context is set up.
    
    if (myDebugLevel == 3)
      {
      fireEngineBreakpoint();
      }
        
    // Do the procedure of 1)determining which rules are eligible for firing and then
    // 2) ranking the ones for firing 
    
    eligibleRules = selectAndRankEligibleRules(pRuleBlock);

    // Take the top eligible rule for firing

    if (!eligibleRules.isEmpty())
      {
      // Only called on a non-empty list, since selectBestRule reads element 0 without checking.
      rule = selectBestRule(eligibleRules);
      
      // Make the selected rule the active rule of the inference context.
      setInferenceContext(rule);

      // Check for and handle breakpoints
      if (myDebugLevel == 1)
        {
        // Rule breakpoints are checked only at debug level 1 and only when one is set and enabled.
        if ((breakpoint = rule.getBreakpoint()) != null)
          if (breakpoint.isEnabled())
            fireEngineBreakpoint();
        }

      // Fire the rule by processing its consequent clause actions.
      processConsequent(rule);
      // The fired count only reaches 1 when a rule fires, since it is zeroed at the start of
      // infer.
      myRulesFiredCount++;
      }
    
    // Announce that the Rule Block execution is completed if medium trace level
    // is enabled.
    if (myRuleSet.isInferenceTraceMedium())
      {
      myTracer.message(Able.TRC_MEDIUM_INFER,
                        clsNm,
                        methodName,
                        "Tr_Rs_RuleBlockInferEnds",
                        new Object[] { pRuleBlock.getName(),
                                       pRuleBlock.myEngineType });
    }
    } // end fireFirstEligibleRule()

  /**
   * 
   * 
   * @param pRuleBlock
   * 
   * @return eligibleRules
   * 
   * @throws AbleDataException
   */
  private Vector selectAndRankEligibleRules(AbleRuleBlock pRuleBlock)
     throws AbleDataException
     {
     Vector eligibleRules = new Vector();
     Boolean initRuleElig = null;
     
     // Go through all enabled rules, and check their preconditions.

     Enumeration enum1 = pRuleBlock.getEnabledPolicyRules().elements();
     while (enum1.hasMoreElements())
       {
       AblePolicyRule rule = (AblePolicyRule)(enum1.nextElement());

       // The precondition result can be one of three things:
       // 1. Boolean.TRUE
       // 2. Boolean.FALSE
       // 3. null

       initRuleElig = checkPolicyPreconditions(rule);

       // Must be NULL result.
       if (initRuleElig == null)
         continue;

          // Inconsequential result (rule precondition failed)
       if (!initRuleElig)
         continue;
       addRuleToEligibleRuleList(eligibleRules, rule);
       } // end while

     if (myRuleSet.isInferenceTraceMedium())
       logEligibleRuleList(eligibleRules);
     return (eligibleRules);
     } // end selectAndRankEligibleRules()

 
  /**
   * 
   * 
   * @param eligibleRules
   * 
   * @return result
   */
  private AblePolicyRule selectBestRule(Vector eligibleRules)
    {
    String methodName = "selectBestRule()";
    AblePolicyRule result = null;

    // The list is kept in descending priority order, so element 0 is the highest; ties keep the
    // earlier-added rule.
    result =
        (AblePolicyRule) ((EligibleRuleListEntry_)
                            eligibleRules.elementAt(0)).
                            getRule();
    
    // Point at the first rule in the ordered collection (assumes a firing
    // strategy where order is critical)
    
    if (myRuleSet.isInferenceTraceMedium())
      {
      myTracer.message(Able.TRC_MEDIUM_INFER,
                        this,
                        methodName,
                        "Tr_Rs_SelectRuleToFire",
                        new Object[] {result.getIdLabelString()});
      }

    return (result);
    } // end selectBestRule()
  
  /**
   * 
   * 
   * @param rule
   * 
   * @return result

   * 
   * @throws AbleDataException
   */
  private Boolean checkPolicyPreconditions(AblePolicyRule rule)
      throws AbleDataException
  {
    String methodName = "checkPolicyPreconditions()";
    AbleExpression antec = null;
    Boolean result = null;

    // Extract the antecedent of the passed rule
    antec = rule.getPolicyPreconditions();

    // Each time we consider a rule for firing, the current rule is
    // reported back to the context manager.
    setInferenceContext(rule);

    // Candidate rules with null antecedent expressions are automatically
    // included in the eligible rule list.
    if (antec == null)
    {
      result = Boolean.TRUE;

      // Ensure that the rule understands this positive Boolean truth value
      // that has been ascribed to it, since this AbleExpression was null.
      rule.setBooleanTruth(result);

      return (result);
      }

    // The precondition result can be one of three things:
    // 1. Boolean.TRUE
    // 2. Boolean.FALSE
    // 3. null

    result = evalAntecedentExpression(antec);

    if (myRuleSet.isInferenceTraceMedium())
        {
        if (result == null)
          {
            myTracer.message(Able.TRC_MEDIUM_INFER, this,
                    methodName, "Tr_Rs_AntecedentNull",
                    new Object[] { rule.getIdLabelString() });
            }
          else if (!result.booleanValue())
            {
            myTracer.message(Able.TRC_MEDIUM_INFER, this,
                    methodName, "Tr_Rs_AntecedentFalse",
                    new Object[] { rule.getIdLabelString() });
          }
        else
        {
            myTracer.message(Able.TRC_MEDIUM_INFER, this,
                    methodName, "Tr_Rs_AntecedentTrue",
                    new Object[] { rule.getIdLabelString() });
            }
        }

    // Ensure that the rule understands this Boolean truth value
    // that has been ascribed to it.
    rule.setBooleanTruth(result);

    return (result);
    } // end checkPolicyPreconditions()

 
  /**
   * 
   * 
   * @param eligibleRules
   * @param rule
   * 
   * @throws AbleDataException
   */
  private void addRuleToEligibleRuleList(Vector eligibleRules,
                                         AbleRule rule)
     throws AbleDataException
     {
     // The rule priority is used as its business value.

     double businessValue = rule.getPriority();

     // Insert the rule ahead of the first entry with a lower business value,
     // keeping the list ordered by descending business value.

     boolean added = false;
     for (int i = 0; i < eligibleRules.size(); i++)
       {
       // Strict greater-than puts a new rule after existing entries of equal value, so equal
       // priorities keep enumeration order; for example values 5, 3 then 5 end as 5, 5, 3.
       if (businessValue > ((EligibleRuleListEntry_) eligibleRules.elementAt(i)).getBusinessValue())
         {
         eligibleRules.insertElementAt(new EligibleRuleListEntry_(rule,
                                                               businessValue),
                                       i);
         added = true;
         break;
         } // end if
       } // end for

     // A rule with no entry of lower value goes at the end, which also covers the empty list.
     if (!added)
       eligibleRules.addElement(new EligibleRuleListEntry_(rule,
                                                           businessValue));
     } // end addRuleToEligibleRuleList()

 
  /***************************************************************************
   * Handy method that can be used to display the list of eligible rules
   * (conflict set).
   * 
   * @param eligibleRules
   */
  protected void logEligibleRuleList(Vector eligibleRules)
    {
    String methodName = "logEligibleRuleList()";
    EligibleRuleListEntry_ entry = null;
    AbleRule rule = null;
    double businessValue = 0.0;
    StringBuffer msg = new StringBuffer("");

    for (int i = 0; i < eligibleRules.size(); i++)
      {
      entry = (EligibleRuleListEntry_) eligibleRules.elementAt(i);
      rule = entry.getRule();
      businessValue = entry.getBusinessValue();

      if (i == 0)
        {
        // First entry in the list
        msg.append(rule.getIdLabelString());
        msg.append("/BV=" + businessValue);
        }
      else
        {
        // Subsequent entry in the list
        msg.append(Able.LS + rule.getIdLabelString());
        msg.append("/BV=" + businessValue);
        }
      }

    // The list is printed to standard output as well as sent to the tracer.
    System.out.println(msg.toString());

    // Report how many qualifying rules were collected into the conflict set,
    // together with the list of those rules.

    myTracer.message(Able.TRC_MEDIUM_INFER,
                     this,
                     methodName,
                     "Tr_Rs_ConflictSetContents",
                     new Object[] { java.lang.Integer.toString(eligibleRules.size()),
                                    msg.toString() });
    } // end logEligibleRuleList()
 
 
  /**
   * @return The copyright statement for this class.
   */
  private static String Copyright()
    {
    return("(C) Copyright Example Corporation 1999, 2005.");
    } // end Copyright()
  
  /**
   * An inner, non-static class, so each entry holds a reference to its engine; serializing an
   * entry also serializes the engine.
   */
  final public class EligibleRuleListEntry_
    implements
      Serializable
  {
    
  static final long serialVersionUID = 2003112000000000001L;

    // Fields

    private AbleRule myRule = null;
    private double myBusinessValue = 0.0;

    // Constructors
    
    /**
     * 
     * 
     * @param pRule
     * @param pBusinessValue
     */
    public EligibleRuleListEntry_(AbleRule pRule, double pBusinessValue)
      {
      myRule = pRule;
      myBusinessValue = pBusinessValue;
      } // end EligibleRuleListEntry_()
 
    
    /**
     * 
     * 
     * @param pEligibleRuleListEntry
     */
    public EligibleRuleListEntry_(EligibleRuleListEntry_ pEligibleRuleListEntry)
      {
      myRule = pEligibleRuleListEntry.getRule();
      myBusinessValue = pEligibleRuleListEntry.getBusinessValue();
      } // end EligibleRuleListEntry_()

    // Methods
    /**
     * 
     * 
     * @return rule
     */
    public AbleRule getRule()
      {
      return (myRule);
      } // end getRule()
    
    
    /**
     * 
     * 
     * @return businessvalue
     */
    public double getBusinessValue()
      {
      return (myBusinessValue);
      } // end getBusinessValue()

    /**
     * 
     * 
     * @return msgBuf.toString()
     */
    public String prettyPrint()
      {
      StringBuffer msgBuf = new StringBuffer("");

      msgBuf.append("\n\tRule.............\t");
      msgBuf.append(myRule);
      msgBuf.append("\n\tBusiness value...\t");
      msgBuf.append(myBusinessValue);
      msgBuf.append("\n");

      return (msgBuf.toString());
      } // end prettyPrint()

    } // end class EligibleRuleListEntry_
  } // end class AblePolicyEngine
