package com.ibm.able.beans.rules;

import com.ibm.able.beans.AbleAtom;
import com.ibm.able.beans.AbleSensorManager;

import java.io.Serializable;
import java.util.Vector;

/**
 * An AbleClause corresponds to a condition statement in a rule,
 *  of the form "&lt;LHS&gt; &lt;Relation&gt; &lt;RHS&gt;"
 * <P>
 *  LHS is an AbleAtom containing the variable whose value is tested, RHS
 *   contains either the String value against which the LHS is to be compared,
 *   or is null to indicate that the LHS is to be compared to the result of
 *   invoking the Sensor whose name is sensorName.
 */
public class AbleClause implements Serializable {
   /** Class serial version UID. */
   static final long serialVersionUID = 1999100100000000001L;
/**
 * Rules that hold this clause. The first rule added is taken as the parent by getRule, so
 * addRuleRef must run before check can resolve sensor arguments.
 */
protected Vector ruleRefs = new Vector();
protected AbleAtom lhs;
protected AbleRuleCondition cond;
/**
 * A null rhs means the value to compare against comes from the sensor named by sensorName.
 */
protected AbleAtom rhs;
/**
 * Holds three states: true, false, or null for unknown. Null is not the same as false.
 */
protected Boolean truth;
protected AbleSensorManager sensorManager = null;
protected String sensorName = "";
protected Object[] sensorArgs = null; // list of arguments (constants and/or var names) to pass to the sensor
protected double clauseWeight = 1;  /* weight to give this clause in determining the rule truth (defaults to 1)*/

public AbleClause() {lhs = null; cond = null; rhs = null; truth = null;}

public AbleClause (AbleAtom v1, AbleRuleCondition relat, AbleAtom v2) {
   lhs = v1;
   cond = relat;
   rhs = v2;
   truth = null;
   // Registering lets a variable list every clause that mentions it. backwardChain walks that
   // list.
   if (lhs instanceof AbleRuleVariable) ((AbleRuleVariable)lhs).addClauseRef(this);
   if (rhs instanceof AbleRuleVariable) ((AbleRuleVariable)rhs).addClauseRef(this);
   }

public AbleClause (AbleAtom v1, AbleRuleCondition relat, String atomName) { 
   lhs = v1;
   cond = relat;
   // A literal is wrapped as an atom whose name and value are both the string. rlString prints the
   // name and check compares the value.
   rhs = new AbleAtom(atomName, atomName);
   truth = null;
   if (lhs instanceof AbleRuleVariable) ((AbleRuleVariable)lhs).addClauseRef(this);
   }

public AbleClause (AbleAtom v1, AbleRuleCondition relat, AbleSensorManager sManager, String sName, Object[] sArgs) {
   lhs = v1;
   cond = relat;
   rhs = null;
   truth = null;
   sensorManager = sManager;
   sensorName = sName;
   sensorArgs = sArgs;
   if (lhs instanceof AbleRuleVariable) ((AbleRuleVariable)lhs).addClauseRef(this);
   }

public void addRuleRef (AbleRule r) { ruleRefs.addElement(r); }

// check -- retrieves values of LHS and RHS, compares them, and sets truth value as appropriate
public Boolean check() {
   // Values are expected to be Strings. Any other value type throws ClassCastException here.
   String var1 = (String) lhs.getValue();
   String var2 = null;
   if (var1 == null) {truth = null; return null;}  // can't resolve result since LHS is currently unresolved.
   else {
      String toPrint = "";
      if (rhs != null) {
         if (rhs.getValue() == null) {truth = null; return null;}  // can't resolve result since RHS is currently unresolved.
         else {toPrint = (String)rhs.getValue(); var2 = toPrint;}
         }
      else if (sensorManager != null) {
         try {
            toPrint = (String)sensorManager.invokeSensor(sensorName, resolveArgs());}
         catch (Exception e) {
            System.out.println("AbleClause.check(): Error during sensor <"+sensorName+"> invocation: "+e);
            // A failing sensor is reported, and the clause becomes unknown rather than false.
            truth=null; return null;
            }
         var2 = toPrint;
         }
      else {truth=null; return null;}

      // The index picks the test: 1 is =, 2 is >, 3 is <, 4 is !=, 5 is >=, 6 is <=. Any other
      // index leaves truth unknown. The comparison is lexical, so "10" > "9" is false.
      switch (cond.index) {
         case 1: truth = new Boolean(compareString(var1, var2) == 0); break;
         case 2: truth = new Boolean(compareString(var1, var2) > 0); break;
         case 3: truth = new Boolean(compareString(var1, var2) < 0); break;
         case 4: truth = new Boolean(compareString(var1, var2) != 0); break;
         case 5: truth = new Boolean(compareString(var1, var2) >= 0); break;
         case 6: truth = new Boolean(compareString(var1, var2) <= 0); break;
         default: truth = null;
         }
      System.out.println(" Tested clause: "+lhs.toString()+" "+cond.toString()+" "+toPrint+".  Result is <"+truth+">.");
      return truth;
      }
   }

public boolean isConsequent() {return false;}

public Boolean getTruth() {return truth;}

public String toString() {return lhs.getName()+cond.toString()+rhs.getName();}

// compareString - compares strings, can be overriden for other types.  Return 0 if equal.
protected int compareString(String s1, String s2) {
   return s1.compareTo(s2);
   }

/**
 * getRule -- return the parent AbleRule for this clause.
 */
public AbleRule getRule() {
   // Vector.firstElement throws NoSuchElementException if no rule has been added.
   return (AbleRule)ruleRefs.firstElement();
   }


//----------------------------------------------------------------------------
//tag:RESOLVE -- resolve VAR arguments to their current values, return array-
//----------------------------------------------------------------------------
 private Object[] resolveArgs () throws AbleParException {
   return this.getRule().getRuleSet().resolveArgs(sensorArgs);
   }

public String rlString () {
   String rval ="";
   rval += lhs.getName();
   rval += " "+cond+" ";
   if (rhs != null) { rval += rhs.getName(); }
   else if (sensorManager != null) {
      rval += sensorName+"( ";
      if (sensorArgs != null) {
         for (int i=0; i < sensorArgs.length; i++) {
            rval +=  sensorArgs[i]+" ";
            }
         }
      rval += ")";
      }
   // Weight 1 is the default and is left out of the rule text. A weight of 0.5 appends " [0.5]".
   if (clauseWeight != 1)
      rval += " ["+clauseWeight+"]"; // append clause weight if not "1"
   return rval;
   }

public String xmlString () {
   String rval ="";
   rval += "*Fix* AbleClause.xmlString() to be completed!";
   return rval;
   }

/**
 * setClauseWeight -- assigns a weight to be given to this clause
 *  in the overall determination of the rule truth.
 */
public void setClauseWeight (double w) {clauseWeight = w;}

/**
 * getClauseWeight -- retrieve the weight to give this clause in
 *   determining rule truth.
 */
public double getClauseWeight () {return clauseWeight;}
//----------------------------------------------------------------------------

}
