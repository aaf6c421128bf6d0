/*
 * Runs a rule set either backward from a goal variable or forward until no rule is left to fire.
 * backwardChain walks the consequent clauses that reference the goal, asks each parent rule to
 * back-chain, and copies a true rule's right-side value into the goal, using goalClauseStack to
 * tell the outermost goal from inner ones. forwardChain repeatedly collects true, unfired rules
 * with match and fires the one selectRule picks. setRuleSet must be called before either chaining
 * method, since both read rs.
 */
package com.ibm.able.beans.rules;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class AbleInferenceEngine implements Serializable {
   /** Class serial version UID. */
   static final long serialVersionUID = 1999100100000000001L;
   final static String Copyright = "(C) Copyright IBM Corporation, 1999. All rights reserved. ";
//----------------------------------------------------------------------------
    protected AbleRuleSet rs = null;
    public Vector ruleList;
    public Hashtable variableList;
    Vector factList;
    AbleClause [] clauseVarList;
    Vector conclusionVarList;
    AbleRule rulePtr;
    AbleClause clausePtr;
    Stack goalClauseStack = new Stack();

    public void setRuleSet (AbleRuleSet r){rs = r;}

    public AbleRuleSet getRuleSet() { return rs; }

    public void resetRuleSet() throws RemoteException {
       rs.reset();
       }

    public void backwardChain (String goalvar) {
       AbleRuleVariable findGoalVar = (AbleRuleVariable)rs.getMemoryItem(goalvar);
       Enumeration enumeration = findGoalVar.getClauseRefs().elements();
       while (enumeration.hasMoreElements()){
          Object x = enumeration.nextElement();
          // Condition clauses also reference the variable but cannot set it, so only consequent
          // clauses are followed.
          if (x instanceof AbleClause) continue;
          AbleConsequentClause clauseRef = (AbleConsequentClause)x;
          goalClauseStack.push(clauseRef);
          trace( "\nGoal Stack = " + goalClauseStack.toString() );
          AbleRule rule = clauseRef.getRule();
          java.lang.Boolean x2 = rule.backChain();
          if (x2==null) {
              goalClauseStack.pop();
              trace( "\nRule "+rule.name+" is null, can't determine truth value.");
              continue;
              }
          if (!x2.booleanValue()) {
              goalClauseStack.pop();
              trace( "\nRule "+rule.name+" is false, can't set "+findGoalVar.getName());
              continue;
              }
          findGoalVar.setValue(clauseRef.rhs.getValue());
          findGoalVar.setRuleName(rule.name);
          goalClauseStack.pop();
          trace( "\nRule "+rule.name+" is true, setting "+findGoalVar.getName()+": = " + findGoalVar.getValue());
          // The stack is empty after the pop only when no other goal clause is pending, so the
          // search stops at the first success for the outermost goal but goes on to later clauses
          // otherwise.
          if (goalClauseStack.empty()==true) {
              trace( "\n +++ Found Solution for goal: " + findGoalVar.getName() );
              break;
              }
       }
       // Only a null value is reported, so a goal that already held a value before the call prints
       // nothing here even if no rule succeeded.
       if (findGoalVar.getValue() == null) {
          trace( "\n +++ Could Not Find Solution for goal: " + findGoalVar.getName() );
          }
   }

    public void forwardChain(){
       Vector conflicList = new Vector();
       // Only this first match rechecks rule conditions; later rounds rely on the truth and fired
       // flags as the fired rules leave them.
       Vector matchset = match(true);
       while (matchset.size()>0){
          AbleRule ruleToFire = selectRule(matchset);
          ruleToFire.fire();
          matchset = match(false);
       }
    }

    public Vector match (boolean reset){
      Vector conflictList = new Vector();
      Enumeration enumeration = rs.getRules().elements();
      while (enumeration.hasMoreElements()) {
         AbleRule rule = (AbleRule)enumeration.nextElement();
         if (reset) rule.check();
         // Excluding fired rules keeps a rule from being selected again in the same chain.
         if ( (rule.truth!=null) && rule.truth.booleanValue()  && rule.fired == false){ // don't add the rule if it has been fired previously
            conflictList.addElement(rule);
            }
         } // end of while
      return conflictList;
      }// end of match method


    /**
     * Precondition: conflictList is non-empty, otherwise the first nextElement throws. Ties keep
     * the earlier rule because the comparison is strict: antecedent counts 2, 3, 3 select the
     * second rule.
     */
    public AbleRule selectRule (Vector conflictList) {
       // selects rule with max # of antes
       Enumeration e = conflictList.elements();
       AbleRule rule = (AbleRule)e.nextElement();
       long maxsize = rule.numAntecedents();
       long assize = 0;
       while (e.hasMoreElements()) {
          AbleRule r2 = (AbleRule)e.nextElement();
          if ((assize = r2.numAntecedents()) > maxsize) {
             maxsize = assize;
             rule = r2;
             }
          }
       return rule; //rule to be returned
    }

protected void trace(String str) {System.out.println(str);}
}
