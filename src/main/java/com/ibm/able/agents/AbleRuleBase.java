package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.rules.AbleRuleSet;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**

An AbleRuleBase is an AbleDefaultAgent that maintains
rule sets in an agent. Rules sets
reside within the context of a rule base.

@see AbleDefaultAgent

*/

public class AbleRuleBase extends AbleDefaultAgent implements Serializable
{
  static final long serialVersionUID = 1999100100000000001L;
  /** The Default name of the rule base */
  public static final String defaultName =  Able.NlsMsg("DFLT_NAME_RuleBase");

  /** A dictionary of rule sets, keyed by rule set name */
  public Hashtable ruleSets;


  /**
   * Constructor for the AbleRuleBase object with the default name
   *
   */
  public AbleRuleBase() throws AbleException {
    this(defaultName);
  }


  /**
   * Constructor for the AbleRuleBase object with the specified name
   *
   * @param name The name of this object
   *
   */
  public AbleRuleBase(String name) throws AbleException {
    // The name is assigned directly after the parent constructor runs, and no defaults are set as
    // the other agents do.
    this.name = name;
    ruleSets = new Hashtable();
  }


  /**
   * Reset all the rule sets in the rule base.
   *
   */
  public void reset() throws AbleException {
    // Every value in the table must be an AbleRuleSet or the cast throws ClassCastException.
    for (Enumeration e = ruleSets.elements(); e.hasMoreElements(); ) {
      ((AbleRuleSet)e.nextElement()).reset();
    }
  }



  /**
   * Return the set of rule sets maintained by this rule base
   *
   * @return A hashtable index by name of the rule sets in the rule base
   *
   */
  public Hashtable getRuleSets() {
    return ruleSets;
  }

  /**
   * Get a rule set maintained by this rule base by its name.
   *
   * @return The named rule set, or null if there is none
   *
   */
  public AbleRuleSet getRuleSet(String ruleSetName) {
    // Returns null for an unknown name. A null name makes the Hashtable lookup throw
    // NullPointerException.
    return (AbleRuleSet)ruleSets.get(ruleSetName);
  }

  /**
   * Implements the reactive process() method.
   * @exception com.ibm.able.AbleException
   */
  public void process() throws AbleException {
    // the rule base itself does no processing
  }

  private static String Copyright() { return "(C) Copyright Example Software Group 1999, 2005."; }

}
