package com.ibm.able.platform;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * AbleAgentClassDescription holds information about a class of agents. <P>
 */

public final class AbleAgentClassDescription implements Serializable {

  // ---------------------------------------------------------------------------------------------
  // Constants.
  static final long        serialVersionUID   = 2002073000000000001L;

  // ---------------------------------------------------------------------------------------------
  // Class attributes.
  private static int       nextHandle         = 0;

  // ---------------------------------------------------------------------------------------------
  // Instance attributes.
  private final String     myAgentAlias;
  /**
   * Alias, class name and vendor are final and have no setters, so they stay fixed after
   * construction.
   */
  private final String     myClassName;
  private final String     myVendor;
  private String           myVersion;
  private String           myType;
  private String           myLastChangedDate;
  private int              myAutonomyLevel;
  /**
   * The argument vectors are replaced whole under the object lock and never changed in place, so
   * getters can clone them safely.
   */
  private Vector           myConstructorArgs;
  private Vector           myInitArgs;
  private final Vector     myEligibleAgentPools;
  private final Vector     myEligiblePrincipals;
  /**
   * Unique per instance within one JVM; assigned from nextHandle at construction.
   */
  private final int        myHandle;

  // ---------------------------------------------------------------------------------------------
  /**
   * Constructor.
   *
   * @param theAgentAlias user-assigned name.
   * @param theClassName  fully qualified class name.
   * @param theVendor vendor name.
   * @param theVersion version of the class description.
   * @param theType class type.
   * @param theLastChangedDate the date of the last change.
   * @param theAutonomyLevel how autonomous an agent is.
   * @param theConstructorArgs arguments to be passed to the constructor in order.
   * @param theInitArgs the init arguments.
   * @param theEligibleAgentPools List of agent pools that are eligible
   *        to create this agent.
   * @param theEligiblePrincipals List of principals 
   *        that are eligible to create this agent.
   */
  public AbleAgentClassDescription(String theAgentAlias,
                                   String theClassName,
                                   String theVendor,
                                   String theVersion,
                                   String theType,
                                   String theLastChangedDate,
                                   int theAutonomyLevel,
                                   Vector theConstructorArgs,
                                   Vector theInitArgs,
                                   Vector theEligibleAgentPools,
                                   Vector theEligiblePrincipals) {
    myAgentAlias         = theAgentAlias;
    myClassName          = theClassName;
    myVendor             = theVendor;
    myVersion            = theVersion;
    myType               = theType;
    myLastChangedDate    = theLastChangedDate;
    myAutonomyLevel      = theAutonomyLevel;
    // Each vector is cloned so later changes to the caller's vectors don't reach this object. A
    // null argument throws NullPointerException.
    myConstructorArgs    = (Vector)theConstructorArgs.clone();
    myInitArgs           = (Vector)theInitArgs.clone();
    myEligibleAgentPools = (Vector)theEligibleAgentPools.clone();
    myEligiblePrincipals = (Vector)theEligiblePrincipals.clone();
    // nextHandle++ isn't synchronized, so two threads constructing at once may get the same
    // handle. Handles also start again from 0 in each JVM.
    myHandle             = nextHandle++;
  }

  // ---------------------------------------------------------------------------------------------
  /**
   * Check for equality.
   *
   * @param theAgentClassDescription the class description being considered
   * @return whether the handle is same as this class description's handle.
   */
  boolean equals(AbleAgentClassDescription theAgentClassDescription) {
    // Identity is by handle only, so descriptions with the same field values but made by separate
    // constructor calls are not equal. This overloads equals rather than overriding it, so
    // collections still use Object.equals.
    if (myHandle == theAgentClassDescription.myHandle) {
      return true;
    } else {
      return false;
    }
  }

  // ---------------------------------------------------------------------------------------------
  /**
   * @return alias user-assigned name.
   */
  public String getAgentAlias() {
    return myAgentAlias;
  }

  // ---------------------------------------------------------------------------------------------
  // Autonomy Level -setter/getter methods.
  /**
   * Sets the agent autonomy level.
   *
   * @param theAutonomyLevel the autonomy level to set.
   */
  public void setAutonomyLevel(int theAutonomyLevel) {
    myAutonomyLevel = theAutonomyLevel;
  }
  
  /**
   * Gets the agent autonomy level.
   *
   * @return the autonomy level.
   */
  public int getAutonomyLevel() {
    return myAutonomyLevel;
  }
  

  // ---------------------------------------------------------------------------------------------
  /**
   * @return name of class.
   */
  public String getClassName() {
    return myClassName;
  }

  // ---------------------------------------------------------------------------------------------
  // Constructor Args -setter/getter methods.
  /**
   * Sets the constructor arguments.
   *
   * @param theConstructorArgs the new constructor arguments for this agent type.
   */
  public void setConstructorArgs(Vector theConstructorArgs) {
    synchronized (this) {
      // The shallow clone copies the vector, but the argument objects inside it are shared.
      myConstructorArgs = (Vector)theConstructorArgs.clone();
    }
  }
  
  /**
   * Gets the constructor arguments.
   *
   * @return the constructor arguments for this agent type.
   */
  public Vector getConstructorArgs() {
    synchronized (this) {
      // Returns a copy so callers can't change the stored arguments without the lock.
      return (Vector)myConstructorArgs.clone();
    }
  }

  // ---------------------------------------------------------------------------------------------
  /**
   * Gets the pools that are eligible to create this agent.
   *
   * @return desired pools.
   */
  public Vector getEligibleAgentPools() {
    synchronized (this) {
      // The pools vector has no setter, so this clone is the only way it leaves the object.
      return (Vector)myEligibleAgentPools.clone();
    }
  }
  
  // ---------------------------------------------------------------------------------------------
  /**
   * Gets the principals authorized to create this agent.
   *
   * @return principals in a vector.
   */
  public Vector getEligiblePrincipals() {
    synchronized (this) {
      return (Vector)myEligiblePrincipals.clone();
    }
  }
  
  // ---------------------------------------------------------------------------------------------
  // Init Args -setter/getter methods.
  /**
   * Sets the init args.
   *
   * @param theInitArgs the new init arguments for this agent class.
   */
  public void setInitArgs(Vector theInitArgs) {
    synchronized (this) {
      myInitArgs = (Vector)theInitArgs.clone();
    }
  }

  /**
   * Returns the init args.
   *
   * @return the init arguments for this agent class.
   */
  public Vector getInitArgs() {
    synchronized (this) {
      return (Vector)myInitArgs.clone();
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Last Changed Date -setter/getter methods.
  /**
   * Sets the last changed date.
   *
   * @param theLastChangedDate the date to set.
   */
  public void setLastChangedDate(String theLastChangedDate) {
    myLastChangedDate = theLastChangedDate;
  }

  /**
   * Gets the last changed date.
   *
   * @return the date.
   */
  public String getLastChangedDate() {
    return myLastChangedDate;
  }

  // ---------------------------------------------------------------------------------------------
  // Type -setter/getter methods.
  /**
   * Sets the type.
   *
   * @param theType the new type.
   */
  public void setType(String theType) {
    myType = theType;
  }
  
  /**
   * Gets the type.
   *
   * @return the type.
   */
  public String getType() {
    return myType;
  }
  
  // ---------------------------------------------------------------------------------------------
  /**
   * Get Vendor.
   *
   * @return vendor of the class.
   */
  public String getVendor() {
    return myVendor;
  }

  // ---------------------------------------------------------------------------------------------
  // Version -setter/getter methods.
  /**
   * Set Version.
   *
   * @param theVersion the new version to set.
   */
  public void setVersion(String theVersion) {
    myVersion = theVersion;
  }
  
  /**
   * Get Version.
   *
   * @return the version.
   */
  public String getVersion() {
    return myVersion;
  }

  // ---------------------------------------------------------------------------------------------
  /**
   * Provide all the information about the class in a string.
   *
   * @return instance's string representation.
   */
  public String toString() {
    // The string is built with prefix padding equal to the shared Able.IndentLevel, so nested
    // toString calls indent further. For example, a level of 2 gives a two-space prefix.
    String lclPrf = "";
    String lclStr = "";
    String lclCls = getClass().getName();

    for (int i = 0; i < Able.IndentLevel; i++) {
      lclPrf = lclPrf + " ";
    }
    // Increased before the fields are printed so any nested descriptions print two spaces deeper,
    // and restored before returning. An exception in between would leave the level raised.
    Able.IndentLevel += 2;

    // super.toString() gives the class name and identity hash, not this object's fields.
    lclStr += super.toString() + "\n";
    lclStr += lclPrf + lclCls + "---------------------------------\n";
    lclStr += lclPrf + "  AgentAlias         : \t" + myAgentAlias        + "\n";
    lclStr += lclPrf + "  ClassName          : \t" + myClassName         + "\n";
    lclStr += lclPrf + "  Vendor             : \t" + myVendor            + "\n";
    lclStr += lclPrf + "  Version            : \t" + myVersion           + "\n";
    lclStr += lclPrf + "  Type               : \t" + myType              + "\n";
    lclStr += lclPrf + "  Last Changed       : \t" + myLastChangedDate   + "\n";
    lclStr += lclPrf + "  Autonomy Level     : \t" + myAutonomyLevel     + "\n";
    lclStr += lclPrf + "  Constructor Args   : \t" + myConstructorArgs   + "\n";
    lclStr += lclPrf + "  Init Args          : \t" + myInitArgs          + "\n";
    lclStr += lclPrf + "  Eligible AgentPools: \t" + myEligibleAgentPools + "\n";
    lclStr += lclPrf + "  Eligible Principals: \t" + myEligiblePrincipals + "\n";
    lclStr += lclPrf + "--End " + lclCls + "---------------------------------\n";

    Able.IndentLevel -= 2;
    return lclStr;
  }

  // ---------------------------------------------------------------------------------------------
  /**
   * Copyright notice.
   *
   * @return Copyright notice.
   */
  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2003.";
  }
  // ---------------------------------------------------------------------------------------------
}
