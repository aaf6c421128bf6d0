package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The pattern match inference engine.
 */
public class AblePatternMatchEngine extends AbleInferenceEngine implements Serializable {
  
  /** serial version UID for serializable class */
  static final long serialVersionUID = 2000083100000000001L;
  
  static final String clsNm = "AblePatternMatchEngine";

  protected AblePatternMatchNetwork myPatternMatchNet = null;

  /**
   * Transient fields are not serialized; readObject recreates them empty.
   */
  protected transient Hashtable firedRuleBindingPairs = new Hashtable();

  protected static class patternMatchRuleComparator implements Comparator, Serializable {
    /** serial version UID for serializable class */
    static final long serialVersionUID = 2000083100000000001L;
    /**
     * Orders by priority, then by rule number. A zero result makes the TreeSet treat two rules as
     * one element, so only the same rule, equal numbers or a failed priority read give 0.
     */
    public int compare(Object o1, Object o2) {
      try {
        if (o1 == o2) return 0;
        double u = ((AblePatternMatchRule) o1).getPriority();
        double v = ((AblePatternMatchRule) o2).getPriority();
        if (u > v) return 1;
        if (u < v) return -1;
        if (((AblePatternMatchRule) o1).myRuleNumber > ((AblePatternMatchRule) o2).myRuleNumber) {
          return 1;
        } else if (((AblePatternMatchRule) o1).myRuleNumber < ((AblePatternMatchRule) o2).myRuleNumber) {
          return -1;
        }
        return 0;
      } catch (AbleDataException x) {
        return 0;
      }
    }
  }

  /** 
   * Conflict set rules ordered by priority, then by rule number; the last rule is the next one to fire.
   */
  protected transient TreeSet conflictSet = new TreeSet(new patternMatchRuleComparator());

  public AblePatternMatchEngine(AbleRuleSet ruleSet, AbleLogger logger, AbleRuleBlock ruleBlock) {
    super(ruleSet, logger, ruleBlock);
    // Builds the pattern match network as soon as the engine is created.
    allocateWorkingMemory();
  }

  /**
   * Answer whether rule block is valid for this inference engine. If rule block is not valid for this engine then 
   * addIsExReason messages should be logged.
   * @param ruleBlock - rule block to check.
   * @return whether rule block is valid for this engine.
   * @see AbleRuleSet#addIsExReason
   */
  public boolean isRuleBlockValid(AbleRuleBlock ruleBlock) {

    // Every disallowed rule is logged and recorded; checking does not stop at the first one. Only
    // pattern match rules pass.
    boolean retn = true;
    
    String name = null;
    AbleRule rule = null;
    AbleRuleBlock rb = ruleBlock;
    String reason;
    
    /* Rule block is Guaranteed to be not null by the caller */

    name = rb.getName();
    
    Enumeration enumVar = rb.getIterationRules().elements();
    while (enumVar.hasMoreElements()) {
      rule = (AbleRule) enumVar.nextElement();
      reason = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object[] { clsNm, name, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, reason);
      myRuleSet.addIsExReason(reason);
      retn = false;
    }

    enumVar = rb.getPredicateRules().elements();
    while (enumVar.hasMoreElements()) {
      rule = (AbleRule) enumVar.nextElement();
      reason = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object[] { clsNm, name, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, reason);
      myRuleSet.addIsExReason(reason);
      retn = false;
    }

    enumVar = rb.getConditionalRules().elements();
    while (enumVar.hasMoreElements()) {
      rule = (AbleRule) enumVar.nextElement();
      reason = Able.NlsMsg("Ex_IeNoConditionalRulesAllowed", new Object[] { clsNm, name, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, reason);
      myRuleSet.addIsExReason(reason);
      retn = false;
    }
    
    enumVar = rb.getIfThenElseRules().elements();
    while (enumVar.hasMoreElements()) {
      rule = (AbleRule) enumVar.nextElement();
      reason = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed", new Object[] { clsNm, name, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, reason);
      myRuleSet.addIsExReason(reason);
      retn = false;
    }

    return retn;
  }

  /**
   * Perform inference.    
   */
  public void infer(AbleRuleBlock ruleBlock) throws AbleDataException {

    AbleRuleBlock rb = ruleBlock;
    // Per-inference state is reset even when the rule block is null, in which case no inference
    // runs.
    myRulesFiredCount = 0;
    firedRuleBindingPairs.clear();
    if (rb != null) {
      processAssertions(rb);
    }
    if (rb != null) {
      forwardChain(rb);
    }
  }
  
  /** @param ruleBlock The rule block to process rules for its entire inference. */
  private void forwardChain(AbleRuleBlock ruleBlock) throws AbleDataException {
    AbleRuleBlock rb = ruleBlock;
    
    // The context is set before tracing and matching so that expressions see the current block.
    myRuleSet.myInferenceContext.setRuleBlock(ruleBlock);

    /* rule block inference beginning    */
    if (myRuleSet.isInferenceTraceMedium()) {
      myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "forwardChain()", "Tr_Rs_RuleBlockInferStarts", new Object[] { ruleBlock.getName(), ruleBlock.myEngineType });
      logWorkingMemory();
    }

    // Debug level 3 breaks once per block, level 4 before every firing, and level 1 only for rules
    // with an enabled breakpoint.
    if (myDebugLevel == 3) {
      fireEngineBreakpoint();
    }

    // Only traces here. The conflict set itself is maintained through addRuleToConflictSet and
    // removeRuleFromConflictSet.
    match(rb);

    // Fire rules from the conflict set until it is empty.
    while (conflictSet.size() > 0) {      
      // The last element of the set is fired. selectRule does not remove it, so this loop ends
      // only when the conflict set has been emptied through removeRuleFromConflictSet.
      processConsequent(selectRule());
      myRulesFiredCount += 1;

      match(rb);
      
      if (myRuleSet.isInferenceTraceHigh()) {
        logWorkingMemory();
      }
    }

    /* rule block inference ending    */
    if (myRuleSet.isInferenceTraceMedium()) {
      myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "forwardChain()", "Tr_Rs_RuleBlockInferEnds", new Object[] { ruleBlock.getName(), ruleBlock.myEngineType });
    }
  }
  
  /** Trace the conflict set and return it. */
  private SortedSet match(AbleRuleBlock ruleBlock) throws AbleDataException {
    if (myRuleSet.isInferenceTraceMedium()) {
      logConflictSet(conflictSet);
    }
    
    return conflictSet;
  }
  
  /** Resolve conflict, select rules to fire from match set. */
  private AblePatternMatchRule selectRule() {
    // TreeSet sorts ascending, so last() is the highest priority, and among equal priorities the
    // highest rule number. For example, rules 3 and 7, both at priority 5, fire rule 7 first.
    AblePatternMatchRule matchRule = (AblePatternMatchRule) conflictSet.last();
    if (myRuleSet.isInferenceTraceMedium()) {
      myTracer.message(Able.TRC_MEDIUM_INFER, this, "selectRule", "Tr_Rs_SelectRuleToFire", new Object[] { matchRule.getIdLabelString() });
    }
    myRuleSet.myInferenceContext.setRule(matchRule);
    return matchRule;
  }
  
  protected void evalPatternMatchRule(AblePatternMatchRule pmRule) throws AbleDataException {
    myRuleSet.myInferenceContext.setRule(pmRule);
    // The rule is set in the context before matching, so clause evaluation runs against this rule.
    pmRule.setBindings(pmRule.getPatternMatchClause().match(myRuleSet.getWorkingMemory()));
  }

  protected void logWorkingMemory() {
    
    AbleWorkingMemory wm = myRuleSet.getWorkingMemory();
    Object objVect[] = null;
    Enumeration enumVar = wm.getClasses();
    
    myTracer.message(Able.TRC_HIGH_INFER, this, "logWorkingMemory", "Tr_Rs_WmLogTitle", new Object[] { myRuleBlock.myName });
    while (enumVar.hasMoreElements()) {
      String className = (String)enumVar.nextElement();
      HashSet objInst = (HashSet)wm.findAllInstances(className);
      
      myTracer.message(Able.TRC_HIGH_INFER, this, "logWorkingMemory", "Tr_Rs_WmLogClass", new Object[] { className, Integer.toString(objInst.size())});
      Iterator iterVar = objInst.iterator();
      while(iterVar.hasNext()) {
        Object obj = iterVar.next();
        myTracer.message(Able.TRC_HIGH_INFER, this, "logWorkingMemory", "Tr_Rs_WmLogItem", new Object[] { obj.toString() });
      }
    }
  }

  protected void logConflictSet(SortedSet cs) {
    
    Object objVect[] = null;
    AblePatternMatchRule pmRule = null;

    StringBuffer strBuff = new StringBuffer();
    int i = 0;
    Iterator iterVar = cs.iterator();
    while(iterVar.hasNext()) {
      pmRule = (AblePatternMatchRule)iterVar.next();
      if (i == 0) {
        // Each entry shows a rule label with its binding count. Entries are listed in ascending
        // order, so the last entry listed fires next.
        strBuff.append(pmRule.getIdLabelString()+"["+pmRule.getBindings().size()+"]");
      } else {
        strBuff.append(", "+pmRule.getIdLabelString()+"["+pmRule.getBindings().size()+"]");
      }
      i++;
    }
    
    myTracer.message(Able.TRC_MEDIUM_INFER, this, "logConflictSet", "Tr_Rs_WmLogConflictSet", 
      new Object[] { myRuleBlock.myName, 
      Integer.toString(cs.size()), 
      strBuff.toString()});
  }

  /**
   * Process pattern match rule consequent.
   * @param pmRule pattern match rule
   */
  private void processConsequent(AblePatternMatchRule pmRule) throws AbleDataException {
    myRuleSet.myInferenceContext.setRule(pmRule);
    
    if (myDebugLevel == 4) fireEngineBreakpoint();   
    if (myDebugLevel == 1) {
      AbleRuleBreakpoint breakpoint = pmRule.getBreakpoint();
      if ((breakpoint != null) && breakpoint.isEnabled()) {
        fireEngineBreakpoint();
      }
    }
    
    Vector actions = pmRule.getDoActions();
    
    Vector binding = pmRule.getRuleBindings();
    Vector selectorVariables = pmRule.getSelectorVariables();
    
    // Update the value of each selector variable from the rule's binding.
    for (int i = 0; i < selectorVariables.size(); i++) {
      ((AbleVariable)selectorVariables.get(i)).setGenericValue(binding.get(i));
    }
    
    if (myRuleSet.isInferenceTraceHigh()) {
      myTracer.message(Able.TRC_HIGH_INFER, this, "processConsequent()", "Tr_Rs_ProcessRule", new Object[] { pmRule.traceString(Able.TraceStringFlavorMedium) });
    }
    for (int i = 0; i < actions.size(); i++) {
      evalConsequentClause((AbleConsequentClause)actions.elementAt(i));
    }
    if (myRuleSet.isInferenceTraceMedium()) {
      myTracer.message(Able.TRC_MEDIUM_INFER, this, "processConsequent()", "Tr_Rs_FireRuleShowCountBinding", new Object[] { Integer.toString(myRulesFiredCount), pmRule.getIdLabelString(), binding });
    }
    // The binding is removed only after the actions ran and the firing was traced, so the trace
    // still shows it.
    pmRule.removeBindings(binding);
    pmRule.setFired(true);
  }

  /* Utility Methods for adding and removing rules from the conflict set. */
  public boolean addRuleToConflictSet(AblePatternMatchRule pmRule) {
    // Returns false when the comparator finds an equal rule already in the set.
    return conflictSet.add(pmRule);
  }
  public boolean removeRuleFromConflictSet(AblePatternMatchRule pmRule) {
    return conflictSet.remove(pmRule);
  }

  /**
   * Set inference engine control parameter. Not supported by this engine; always throws.
   * @param name of control parameter.
   * @param value of control parameter.
   */
  public void setControlParameter(String name, Object value) throws AbleDataException {
    // No control parameters exist for this engine, so every name is rejected.
    throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] { myRuleBlock.getEngineType(), name }));
  }

  /**
   * Get inference engine control parameter. Not supported by this engine; always throws.
   * @param name of control parameter.
   * @return value of control parameter.
   */
  public Object getControlParameter(String name) throws AbleDataException {
    throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] { myRuleBlock.getEngineType(), name }));
  }

  private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }
  
  /* Working memory methods */

  public AbleWorkingMemory allocateWorkingMemory() {
    // Built only once. The pattern match network wraps the rule set's working memory and takes its
    // place, so facts asserted through "wm" reach the network; the network of an earlier init of
    // this block is dropped rather than wrapped again.
    if (myWorkingMemory == null) {
      AbleWorkingMemory lclMemory = myRuleSet.getWorkingMemory();
      AbleInferenceEngine lclOld = myRuleBlock.getInferenceEngine();
      if (lclOld instanceof AblePatternMatchEngine && lclOld.getWorkingMemory() == lclMemory) {
        lclMemory = ((AblePatternMatchEngine) lclOld).myPatternMatchNet.workingMemory;
      }
      try {
        myPatternMatchNet = new AblePatternMatchNetwork(myRuleSet, myRuleBlock, myTracer, lclMemory);
        myRuleSet.setWorkingMemory(myPatternMatchNet);
      } catch (AbleException axX) {
        String reason = Able.NlsMsg("Ex_RsReteCompileError", new Object[] { axX.getLocalizedMessage() });
        if (myRuleSet.isInferenceTraceMedium()) {
          myTracer.text(Able.TRC_LOW_INFER, this, clsNm, reason);
        }
        Able.MessageLog.text(Able.MSG_ERROR, this, clsNm, reason);
      }
      myWorkingMemory = myPatternMatchNet;
    }
    return myWorkingMemory;
  }

  // serialization methods

  private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
    // Restores the transient state. A deserialized engine starts with an empty conflict set and no
    // fired-pair history.
    s.defaultReadObject();
    firedRuleBindingPairs = new Hashtable();
    conflictSet = new TreeSet(new patternMatchRuleComparator());
  }
  
}
