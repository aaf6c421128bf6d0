package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Rule block engine that runs the decision trees of the block's tree rules and otherwise fires at
 * most one triggered conditional rule per inference cycle.
 */
public class AbleDecisionTreeEngine extends AbleInferenceEngine implements Serializable
{

  static final long serialVersionUID = 2003083100000000001L;

  //  Class name string, for messages.
  //  ================================
  static String clsNm = "AbleDecisionTreeEngine";

  //  Constructors pass the rule set and logger on to the base engine.
  //  ==================================================================
  public AbleDecisionTreeEngine(AbleRuleSet rs, AbleLogger dtlt)
  {
    super(rs, dtlt);
  }

  public AbleDecisionTreeEngine(AbleRuleSet rs, AbleLogger dtlt, AbleRuleBlock rb)
  {
    super(rs, dtlt, rb);
  }

  //  Pattern match, predicate and iteration rules are not allowed to exist
  //  on a decision tree engine rule block.
  //  ==========================================
  public boolean isRuleBlockValid(AbleRuleBlock rb)
  {
    AbleRuleBlock lrb = null;
    boolean passVal = true;

    lrb = rb;
    String lrbName = lrb.getName();
    String lrbEngType = lrb.getEngineType();

    // Each check below runs even after an earlier one fails, so every offending rule is logged and
    // added as a reason, not just the first.
    if (!conditionalRulesValid(myRuleSet, lrb))
    {
      passVal = false;
    }

    Vector ruls = lrb.getPatternMatchRules();
    for (Enumeration e = ruls.elements(); e.hasMoreElements();)
    {
      AbleRule lrl = (AbleRule) e.nextElement();
      String ms = Able.NlsMsg("Ex_IeNoPatternMatchRulesAllowed", new Object[] { lrbEngType, lrbName,
          lrl.getIdLabelString() });
      Able.MessageLog.text(Able.MSG_ERROR, ms);
      this.myRuleSet.addIsExReason(ms);
      passVal = false;
    }

    ruls = lrb.getPredicateRules();
    for (Enumeration e = ruls.elements(); e.hasMoreElements();)
    {
      AbleRule lrl = (AbleRule) e.nextElement();
      String ms = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object[] { lrbEngType, lrbName,
          lrl.getIdLabelString() });
      Able.MessageLog.text(Able.MSG_ERROR, ms);
      this.myRuleSet.addIsExReason(ms);
      passVal = false;
    }

    ruls = lrb.getIterationRules();
    for (Enumeration e = ruls.elements(); e.hasMoreElements();)
    {
      AbleRule lrl = (AbleRule) e.nextElement();
      String ms = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object[] { lrbEngType, lrbName,
          lrl.getIdLabelString() });
      Able.MessageLog.text(Able.MSG_ERROR, ms);
      this.myRuleSet.addIsExReason(ms);
      passVal = false;
    }
    return passVal;
  }

  //  infer calls processAssertions to process the pending fact assertions.
  //  If there are enabled tree rules they are evaluated; otherwise
  //  fireTriggeredRule attempts to fire one rule triggered in the rule block.
  //  ====================================================================
  public void infer(AbleRuleBlock ltrb) throws AbleDataException
  {
    // The count is reset on every call, so it reflects only this cycle; after a cycle that ran
    // trees it stays zero. The rules are reset too, so no clause truth of an earlier cycle stays.
    reset();
    myRulesFiredCount = 0;

    if (ltrb != null)
    {
      processAssertions(ltrb);
    }

    // If there are any Tree rules in the rule block, process them.
    //  --------------------------------------------------------
    Vector treeRules = myRuleBlock.getEnabledTreeRules();
    // Tree rules take precedence: once any enabled tree rule exists, the conditional rules are not
    // considered in this cycle at all.
    if (treeRules.size() > 0)
    {
      // Trees are evaluated against myRuleBlock, not the passed block, and even when ltrb is null.
      fireTreeRules(treeRules);
      return;
    }

    // Process the conditional rules, if any.
    //  --------------------------------------
    if (null != ltrb)
    {
      fireTriggeredRule(ltrb);
    }

    return;
  }

  //  Fire the first triggered rule we come to.
  //  =========================================
  private void fireTriggeredRule(AbleRuleBlock ltrb) throws AbleDataException
  {
    if (myRuleSet.inferTraceMedium)
    {
      myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "fireTriggeredRule()", "Tr_Rs_FireTriggeredRule",
          new Object[] { ltrb.getName(), ltrb.myEngineType, Integer.toString(1) });
    }

    myRuleSet.myInferenceContext.setRuleBlock(ltrb);

    if (this.myDebugLevel == 3)
    {
      fireEngineBreakpoint();
    }

    Vector condRules = ltrb.getConditionalRules();
    Enumeration e = condRules.elements();
    AbleConditionalRule lrl = null;

    // Rules are tried in vector order and the loop stops at the first one whose antecedents are
    // all true, so at most one consequent runs and later true rules are skipped.
    while (e.hasMoreElements())
    {
      lrl = (AbleConditionalRule) e.nextElement();
      checkRuleAntecedents(lrl);
      Boolean ltb = lrl.getBooleanTruth();
      // A null truth means the antecedents were undecided; such a rule is treated as not
      // triggered.
      if ((ltb != null) && (ltb.booleanValue()))
      {
        processConsequent(lrl);
        myRulesFiredCount++;
        break;
      }

    }

    if (myRuleSet.inferTraceMedium)
    {
      myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "fireTriggeredRule()", "Tr_Rs_RuleBlockInferEnds",
          new Object[] { ltrb.getName(), ltrb.myEngineType });
    }

    return;
  }

  //  Check the rule antecedents to see if the triggered rule can be fired.
  //  =====================================================================
  private Boolean checkRuleAntecedents(AbleConditionalRule alr) throws AbleDataException
  {
    // Stays null for a rule with no antecedents, so such a rule is stored as undecided and never
    // fires here.
    Boolean rsb = null;
    myRuleSet.myInferenceContext.setRule(alr);
    Vector ac = alr.getAntecedents();
    for (int i = 0; i < ac.size(); i++)
    {
      AbleAntecedentClause lac = (AbleAntecedentClause) ac.elementAt(i);
      // A clause truth already set is reused instead of being evaluated again.
      rsb = lac.getBooleanTruth();
      if (rsb == null)
      {
        myRuleSet.myInferenceContext.setClause(lac);
        rsb = evalAntecedentClause(lac);
      }
      // Unknown or false ends the check at once: the clauses after it are not evaluated, and that
      // value becomes the rule's truth.
      if (rsb == null)
      {
        alr.setBooleanTruth(rsb);
        return rsb;
      }
      if (rsb.booleanValue() == false)
      {
        alr.setBooleanTruth(rsb);
        return rsb;
      }
    }

    // Reached only when every clause was true, so rsb holds the last clause's true value.
    alr.setBooleanTruth(rsb);
    return rsb;
  }

  //  Evaluate the decision tree of every enabled tree rule.
  //  =========================================
  private void fireTreeRules(Vector treeRules) throws AbleDataException
  {
    if (myRuleSet.inferTraceMedium)
    {
      myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "fireTriggeredRule()", "Tr_Rs_FireTriggeredRule",
          new Object[] { myRuleBlock.getName(), myRuleBlock.myEngineType, Integer.toString(1) });
    }

    myRuleSet.myInferenceContext.setRuleBlock(myRuleBlock);

    if (this.myDebugLevel == 3)
    {
      fireEngineBreakpoint();
    }

    AbleTreeNode rootNode;
    // Every enabled tree is evaluated, and each is marked fired whether or not any of its paths
    // reached an action.
    for (Enumeration enumTree = treeRules.elements(); enumTree.hasMoreElements();)
    {
      AbleTreeRule treeRule = (AbleTreeRule) enumTree.nextElement();
      rootNode = treeRule.getDecisionTree().getRootNode();
      evalTree(rootNode);
      treeRule.setFired(true);
    }

    if (myRuleSet.inferTraceMedium)
    {
      myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "fireTriggeredRule()", "Tr_Rs_RuleBlockInferEnds",
          new Object[] { myRuleBlock.getName(), myRuleBlock.myEngineType });
    }

    return;
  }

  /**
   * Depth-first walk of one tree. Returns true once an action node runs; a condition node tries
   * its edges in order, and the first whose expression is true and whose subtree runs an action
   * stops the search. A node of neither kind, or a condition with no such edge, yields false.
   */
  public boolean evalTree(AbleTreeNode node) throws AbleDataException
  {
    boolean result = false;
    if (node instanceof AbleTreeConditionNode)
    {
      ((AbleTreeConditionNode) node).getTerm().toString();
      Vector treeEdges = ((AbleTreeConditionNode) node).getEdges();
      for (int i = 0; i < treeEdges.size(); i++)
      {
        AbleTreeEdge edge = (AbleTreeEdge) treeEdges.get(i);
        if (edge.getAbleExpression().getBooleanValue())
        {
          result = evalTree(edge.getChildNode());
        }
        // A true edge whose subtree ran no action falls through to the next edge, so sibling edges
        // act as fallbacks.
        if (result) return result;
      }
    }
    else if (node instanceof AbleTreeActionNode)
    {
      processConsequentClauses(((AbleTreeActionNode) node).getAbleActions());
      result = true;
    }
    return result;
  }

  /**
   * This engine takes no control parameters; every name is refused.
   */
  public void setControlParameter(String parameterName, Object parameterValue) throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] {
        myRuleBlock.getEngineType(), parameterName }));
  }

  public Object getControlParameter(String parameterName) throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] {
        myRuleBlock.getEngineType(), parameterName }));
  }

  //  Return the copyright notice string.
  //  =============================================
  private static String Copyright()
  {
    return "(C) Copyright Sample Vendor 1999, 2005.";
  }

}
