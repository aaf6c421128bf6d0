/*
 * Represents the action part of a rule: assert_ sets a rule variable from a constant atom, another
 * variable, a sensor result or an effector result, or just calls an effector when there is no left
 * side. The constructors choose the form by which fields they fill, and assert_, rlString and
 * toString branch on those same fields in a fixed order. Sensor and effector arguments are
 * resolved through the parent rule's rule set, so addRuleRef must have been called before such a
 * clause is asserted.
 */
package com.ibm.able.beans.rules;

import com.ibm.able.beans.AbleAtom;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleSensorManager;

import java.io.Serializable;
import java.util.Vector;

/**
 * An AbleConsequentClause corresponds to an action statement in a rule,
 *  of the form "&lt;LHS&gt; &lt;Relation&gt; &lt;RHS&gt;"
 * <P>
 *  LHS is an AbleAtom containing the variable to be set to the value specified by RHS, or
 *   to the return value of the Effector.
 */
public class AbleConsequentClause implements Serializable {
   /** Class serial version UID. */
   static final long serialVersionUID = 1999100100000000001L;
/**
 * Rules that hold this clause; getRule treats the first one as the parent.
 */
protected Vector ruleRefs = new Vector();
protected AbleAtom lhs = null;
protected AbleAtom rhs = null;
protected AbleEffectorManager effectorManager = null;
protected String effectorName = "";
protected AbleSensorManager sensorManager = null;
protected String sensorName = "";
/**
 * Argument list for whichever of the sensor or the effector is set; the two forms share this
 * field.
 */
protected Object[] args = null;

public AbleConsequentClause (AbleAtom v1, AbleAtom v2) {
   lhs = v1; rhs = v2;
   // Registering with the variable lets a backward chain start from a goal variable and find the
   // consequent clauses that can set it.
   if (lhs instanceof AbleRuleVariable) ((AbleRuleVariable)lhs).addClauseRef(this);
   if (rhs instanceof AbleRuleVariable) ((AbleRuleVariable)rhs).addClauseRef(this);
   }

public AbleConsequentClause (AbleAtom v1, String v2) {
   // The constant is wrapped in an atom whose name and value are both the given string, so
   // rlString prints it and assert_ assigns it.
   lhs = v1; rhs = new AbleAtom(v2, v2);
   if (lhs instanceof AbleRuleVariable) ((AbleRuleVariable)lhs).addClauseRef(this);
   }
   
public AbleConsequentClause (AbleEffectorManager eManager, String eName, Object[] eArgs) {
   lhs = null; rhs = null;
   effectorManager = eManager; effectorName = eName; args = eArgs;
   }

public AbleConsequentClause (AbleAtom v1, AbleEffectorManager eManager, String eName, Object[] eArgs) {
   lhs = v1; rhs = null;
   effectorManager = eManager; effectorName = eName;
   sensorManager = null; sensorName = "";
   args = eArgs;
   }

public AbleConsequentClause (AbleAtom v1, AbleSensorManager sManager, String sName, Object[] sArgs) {
   lhs = v1; rhs = null;
   effectorManager = null; effectorName = "";
   sensorManager = sManager; sensorName = sName;
   args = sArgs;
   }

public void addRuleRef (AbleRule r) { ruleRefs.addElement(r); }

/**
 * A consequent clause has no truth of its own, so check always yields null.
 */
public Boolean check() {return null;}

public boolean isConsequent() {return true;}

public void assert_() {
   // With no left side only an effector can act; if its call throws, the error is printed and
   // control then also reaches the nothing-to-do message.
   if (lhs == null) {
      if (effectorManager != null) {
         try {effectorManager.invokeEffector(effectorName, resolveArgs()); return;}
         catch (Exception e) {System.out.println("Error during effector "+effectorName+" invocation: "+e);}
         }
      System.out.println("AbleConsequentClause.assert(): No LHS and no effector name; nothing to do!");
      }
   else if (lhs instanceof AbleRuleVariable) {
      // Precedence is the right-side atom first, then the sensor, then the effector; a failed
      // sensor or effector call is printed and leaves the variable's value unchanged.
      if (rhs != null) ((AbleRuleVariable)lhs).setValue(rhs.getValue());
      else if (sensorManager != null) {
         try {((AbleRuleVariable)lhs).setValue(sensorManager.invokeSensor(sensorName, resolveArgs()));}
         catch (Exception e) {System.out.println("Error during sensor <"+sensorName+"> invocation: "+e);}
         }
      else if (effectorManager != null) {
         try {((AbleRuleVariable)lhs).setValue(effectorManager.invokeEffector(effectorName, resolveArgs()));}
         catch (Exception e) {System.out.println("Error during effector <"+effectorName+"> invocation: "+e);}
         }
      else System.out.println("AbleConsequentClause.assert(): unknown form.");
      }
   else System.out.println("AbleConsequentClause.assert(): LHS not a variable!");
   }

/**
 * getRule -- return the parent AbleRule for this clause.
 */
public AbleRule getRule() {
   // Throws NoSuchElementException from the Vector if no rule was ever added.
   return (AbleRule)ruleRefs.firstElement();
   }

public String toString() {
   // The effector and sensor forms have a null side, so they are rendered through rlString
   // instead.
   if (lhs == null || rhs == null) return rlString();
   return lhs.getName()+"="+rhs.getName();
   }

//----------------------------------------------------------------------------
//tag:RESOLVE -- resolve VAR arguments to their current values, return array-
//----------------------------------------------------------------------------
  private Object[] resolveArgs () throws AbleParException {
   return this.getRule().getRuleSet().resolveArgs(args);
   }

/**
 * Builds the rule-language text: variable x set from sensor temp with args {"a", 3} gives "x =
 * temp( a 3 )", and an effector-only clause log with null args gives "log( )".
 */
public String rlString () {
   String rval ="";
   if (lhs == null) {
      if (effectorManager != null) {
         rval += effectorName+"( ";
         if (args != null) {
            for (int i=0; i < args.length; i++) {
               rval +=  args[i]+" ";
               }
            }
         rval += ")";
         return rval;
         }
      else return "; **Error! AbleConsequentClause with no LHS or EFFECTOR";
      }
   else rval += lhs.getName();
   rval += " "+"="+" ";
   if (rhs != null) { rval += rhs.getName(); }
   else if (sensorManager != null) {
      rval += sensorName+"( ";
      if (args != null) {
         for (int i=0; i < args.length; i++) {
            rval +=  args[i]+" ";
            }
         }
      rval += ")";
      }
   else if (effectorManager != null) {
      rval += effectorName+"( ";
      if (args != null) {
         for (int i=0; i < args.length; i++) {
            rval +=  args[i]+" ";
            }
         }
      rval += ")";
      }
   else return "; **Error! AbleConsequentClause of unknown form";
   return rval;
   }

public String xmlString () {
   String rval ="";
   rval += "*Fix* AbleConsequentClause.xmlString() to be completed!";
   return rval;
   }
//----------------------------------------------------------------------------
}
