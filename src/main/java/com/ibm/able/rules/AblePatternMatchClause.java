package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Vector;

/**
 * Builds a tuple of fact bindings that match all selectors in the pattern match clause.  
 * <p>
 * During inference, as new fact bindings are added or removed, it is determined whether pattern
 * matches based on the series of selectors (with their filters) and negative selectors do or do
 * not exist. A tuple of facts that match all the selectors and (do not match negative selectors) is returned.
 * <p>
 * 
 */
public class AblePatternMatchClause implements Serializable {
  /**
   * Constructor for a pattern match clause.
   *
   * @param sels the selectors of the clause, in match order.
   */
  public AblePatternMatchClause(Vector sels) {
    selectors = sels;
    // One variable per selector, in the same order as the selectors.
    selectorVars = new AbleVariable[selectors.size()];
    numSelectors = selectorVars.length;
    for (int i=0; i<numSelectors; i++) {
      AbleSelector sel = (AbleSelector)selectors.get(i);
      selectorVars[i] = sel.getSelectorVariable();
    }
    // Takes the rule set from the first selector; an empty selector vector throws here.
    myRuleSet = (AbleRuleSet)selectorVars[0].getContext();  // they are all in the same rule set
    myTracer = myRuleSet.getInferTraceLogger();
  }

  /**
   * Matches all selectors against the working memory.  
   *
   * @param wm the working memory to match against.
   * @return the tuples of selector values that match all selectors.
   * @exception AbleDataException an exception thrown during the operation
   */
  public Vector match(AbleWorkingMemory wm) throws AbleDataException {
    workingMemory = wm;
    // A new result vector per call, so results from earlier matches are not changed.
    resultSet = new Vector();
    matchRest(resultSet, 0);
    return resultSet;
  }

  /**
   * Depth first over selectors: binds each matching fact of selector selectorNumZero, then
   * recurses on the next, so results come in nested order.
   */
  private void matchRest(Vector results, int selectorNumZero) {
    AbleSelector sel = (AbleSelector)selectors.get(selectorNumZero);
    AbleVariable selectorVar = sel.getSelectorVariable();
    try {
      Vector relevantFacts = sel.match(workingMemory);
      // A negative selector with any match cuts off this whole branch.
      if ((sel.isNegative()) && (relevantFacts.size() > 0)) {
        return;
      }
      // At the last selector one tuple is built per fact, reading the current value of every
      // selector.
      if (selectorNumZero == (numSelectors - 1)) {
        if ((sel.isNegative()) && (relevantFacts.size() == 0)) {
          // A negative last selector with no match still yields one tuple, holding the variable's
          // reset value.
          selectorVar.reset();
          relevantFacts.add(selectorVar.getGenericValue()); // matches any
        }
        for (int i=0; i<relevantFacts.size(); i++) {
          selectorVar.setGenericValue(relevantFacts.elementAt(i));
          Vector tuple = new Vector();
          for (int j=0; j<numSelectors; j++) {
            tuple.add(((AbleSelector)selectors.get(j)).getSelectorValue());
          }
          results.add(tuple);
        }
      } else {
        // A negative selector with no match binds nothing and goes straight on to the next
        // selector.
        if ((sel.isNegative()) && (relevantFacts.size() == 0)) {
          matchRest(results, selectorNumZero + 1);
        } else {
          for (int i=0; i<relevantFacts.size(); i++) {
            selectorVar.setGenericValue(relevantFacts.elementAt(i));
            matchRest(results, selectorNumZero + 1);
          }
        }
      }
    } catch (AbleDataException ej) {
      // Data errors end only this branch; they are logged and tuples found so far are kept.
      if (myRuleSet.isInferenceTraceLow()) {
        myTracer.text(Able.TRC_LOW_INFER, this, "matchRest", ej.getLocalizedMessage());
      }
      Able.MessageLog.text(Able.MSG_ERROR, this, "matchRest", ej.getLocalizedMessage());
    }
  }
  /**
   * The selector set.  The selector pattern builds up from left to right.
   * <p>
   * @link aggregation
   * @directed 
   * @label selector
   */
  protected Vector selectors;
  /**
   * The working memory associated with a rule set.
   * <p>
   */
  protected AbleWorkingMemory workingMemory;
  /**
   * The trace logger.
   * <p>
   */
  protected AbleLogger myTracer = null;
  /**
   * The rule set.
   * <p>
   */
  protected AbleRuleSet myRuleSet = null;
  
  /**
   * The result list for this clause.
   * <p>
   */
  protected Vector resultSet;
  /**
   * The selector variables.
   * <p>
   */
  protected AbleVariable[] selectorVars;
  /**
   * The number selector variables.
   * <p>
   */
  protected int numSelectors = 0;
  
  /** FOR SERIALIZATION, DON'T REMOVE (AND SET VALUE APPROPRIATELY IF ADDING/REMOVING FIELDS)! */
  static final long serialVersionUID = 2001022300000000001L;
  
  private static String Copyright() { return  "(C) Copyright Sample Co. 1999, 2005."; } //$NON-NLS-1$

}
