/*
 * Agent that keeps rule sets in a table keyed by name. reset passes the reset on to every stored
 * set, the getters return the table or one set, and process does nothing.
 */
package com.ibm.able.agents;

import com.ibm.able.beans.rules.AbleRuleSet;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

public class AbleRuleBase extends AbleDefaultAgent implements Serializable {
 
  /** serialized object version number. */
  final static long serialVersionUID = 1999100100000000001L;

  final static String Copyright = "(C) Copyright Sample Systems, 1999. All rights reserved. ";
  
  /**
   * Every value must be an AbleRuleSet, because reset and getRuleSet cast each one and any other
   * type fails there with a ClassCastException.
   */
  public Hashtable ruleSets = new Hashtable();
  
  public AbleRuleBase() throws RemoteException {
    super();
  }
  
  public void reset() throws RemoteException{
    Enumeration e = ruleSets.elements();
    while (e.hasMoreElements()) {
      ((AbleRuleSet)e.nextElement()).reset();
    }
  }
  
  /**
   * Returns the live table itself, so changes made by callers show up in reset and getRuleSet.
   */
  public Hashtable getRuleSets() {
    return ruleSets;
  }

  /**
   * Gives null when no set is stored under the name.
   */
  public AbleRuleSet getRuleSet(String name) {
    return (AbleRuleSet)ruleSets.get(name);
  }
  
  public void process() throws RemoteException{
  }
  
}
