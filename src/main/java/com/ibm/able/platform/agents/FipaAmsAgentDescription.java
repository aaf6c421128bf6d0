package com.ibm.able.platform.agents;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * The <i>AMS Agent Description</i> for ABLE.
 * 
 **/

public class FipaAmsAgentDescription implements Serializable {

  /**
   * This fixed identifier keeps serialized descriptions readable while the fields remain
   * compatible.
   */
  static final long serialVersionUID = 1999020800000000001L;


  // Basic Agent Description
  // ===========================
  private String myAgentName         = "";      // agent-name (string) (***)
  private String myAddress           = "";      // address (string)
  /**
   * The default must be one of the states setApState accepts, so that toString formats a valid
   * state.
   */
  private int    myApState           = Fipa.ApStateUnknownId;    // ap-state (symbol) ((active,initiated,suspended,...)) (***)
  private String myDelegateAgentName = "";      // delegate-agent-name (string)
  private String myOwnership         = "";      // ownership (string)
  private String mySignature         = "";      // signature (string)

  // Implementation Mapping for Basic Agent Description
  // ===========================

  private String myClassName         = "";      // Class of agent we will create.
  private String myHostName          = "";      // Host on which to create agent.

  /**
   * This field is serialized with the description, so the referenced object must be serializable
   * when the description is written. The AMS casts it to AbleRemoteAgent.
   */
  private Object myReference         = null;    // Instance of agent. Before this reference is set,
                                                //   the field is null.

  /*
   * Creates an <i>AmsAgentDescription</i> with some defaults.
   * 
   */

  public FipaAmsAgentDescription() {
    super();
  }  // Constructor




  /*
   * Creates an <i>AmsAgentDescription</i> with some defaults.
   * 
   * @param agentName [IN] 
   * @param address   [IN] 
   * 
   */

  public FipaAmsAgentDescription(String agentName, String address) {
    super();
    // Both values go through the setters without checks, so null is stored as given and is left
    // out of toString.
    setAgentName(agentName);
    setAddress(address);
  }  // Constructor




  /**
   * Gets the agentName.
   * 
   * @return The agentName.
   * 
   */

  public String getAgentName() {
    return myAgentName;
  }  // getAgentName




  /**
   * Sets the agentName.
   * 
   * @param agentName  The agentName to set.
   * 
   */

  public void setAgentName(String agentName) {
    // No check is made here. The name is the AMS table key, so a null name fails at registration.
    this.myAgentName = agentName;
  }  // setAgentName




  /**
   * Gets the address.
   * 
   * @return The address.
   * 
   */

  public String getAddress() {
    return myAddress;
  }  // getAddress




  /**
   * Sets the address.
   * 
   * @param address  The address to set.
   * 
   */

  public void setAddress(String address) {
    this.myAddress = address;
  }  // setAddress




  /**
   * Gets the apState.
   * 
   * @return The apState.
   * 
   */

  public int getApState() {
    return myApState;
  }  // getApState




  /**
   * Sets the apState.
   * 
   * @param apState  The apState to set.
   * @exception IllegalArgumentException - The state must be valid.
   * 
   */

  public void setApState(int apState) throws IllegalArgumentException { 
    // Only the seven listed states are accepted. Any other value throws and leaves the current
    // state unchanged.
    switch (apState) {
      case Fipa.ApStateUnknownId : 
      case Fipa.ApStateActiveId : 
      case Fipa.ApStateInitiatedId : 
      case Fipa.ApStateSuspendedId : 
      case Fipa.ApStateTransitId : 
      case Fipa.ApStateWaitingId : 
      case Fipa.ApStateUninitiatedId : this.myApState = apState; break;
      default   : 
        // The message is message number 1001, with the rejected value as its single argument.
        throw new IllegalArgumentException(Able.NlsMsg(1001, new Object[]{new Integer(apState)}));

    }
  }  // setApState




  /**
   * Gets the delegateAgentName.
   * 
   * @return The delegateAgentName.
   * 
   */

  public String getDelegateAgentName() {
    return myDelegateAgentName;
  }  // getDelegateAgentName




  /**
   * Sets the delegateAgentName.
   * 
   * @param delegateAgentName The delegateAgentName to set.
   * 
   */

  public void setDelegateAgentName(String delegateAgentName) {
    this.myDelegateAgentName = delegateAgentName;
  }  // setDelegateAgentName




  /**
   * Gets the ownership.
   * 
   * @return The ownership.
   * 
   */

  public String getOwnership() {
    return myOwnership;
  }  // getOwnership




  /**
   * Sets the ownership.
   * 
   * @param ownership The ownership to set.
   * 
   */

  public void setOwnership(String ownership) {
    this.myOwnership = ownership;
  }  // setOwnership




  /**
   * Gets the signature.
   * 
   * @return The signature.
   * 
   */

  public String getSignature() {
    return mySignature;
  }  // getSignature




  /**
   * Sets the signature.
   * 
   * @param signature The signature to set.
   * 
   */

  public void setSignature(String signature) {
    this.mySignature = signature;
  }  // setSignature




  /**
   * Gets the className.
   * 
   * @return The className.
   * 
   */

  public String getClassName() {
    return myClassName;
  }  // getClassName




  /**
   * Sets the className.
   * 
   * @param className The className to set.
   * 
   */

  public void setClassName(String className) {
    this.myClassName = className;
  }  // setClassName




  /**
   * Gets the hostName.
   * 
   * @return The hostName.
   * 
   */

  public String getHostName() {
    return myHostName;
  }  // getHostName




  /**
   * Sets the hostName.
   * 
   * @param hostName The hostName to set.
   * 
   */

  public void setHostName(String hostName) {
    this.myHostName = hostName;
  }  // setHostName




  /**
   * Gets the reference.
   * 
   * @return The reference.
   * 
   */

  public Object getReference() {
    return myReference;
  }  // getReference




  /**
   * Sets the reference.
   * 
   * @param reference The reference to set.
   * 
   */

  public void setReference(Object reference) {
    this.myReference = reference;
  }  // setReference




  /*
   * Converts the <i>FipaAmsAgentDescription</i> to a string
   * representation.
   * 
   */

  public String toString() {
    String str = "";

    str += "(:ams-agent-description ";
    
    // Null or blank strings are omitted, while ap-state is always written. Class name, host name
    // and reference never appear in this text.
    if (myAgentName != null && myAgentName.trim().length() != 0) {
      str += "(:agent-name " + myAgentName + ") ";
    }

    if (myAddress != null && myAddress.trim().length() != 0) {
      str += "(:address " + myAddress + ") ";
    }

    if (mySignature != null && mySignature.trim().length() != 0) {
      str += "(:signature " + mySignature + ") ";
    }

    str += "(:ap-state " + Fipa.ApState(myApState) + ") ";

    if (myDelegateAgentName != null && myDelegateAgentName.trim().length() != 0) {
      str += "(:delegate-agent-name " + myDelegateAgentName + ") ";
    }

    if (myOwnership != null && myOwnership.trim().length() != 0) {
      str += "(:ownership " + myOwnership + ") ";
    }

    // This closes "(:ams-agent-description ". Each entry ends with a space, so the text ends in ")
    // ) ".
    str += ") ";

    return str;
  }  // toString




  /**
   * Returns the copyright statement.
   * 
   */

  public static String Copyright() {
    return "(C) Copyright Acme Widgets 1999, 2000.";
  }  // Copyright

}  // class FipaAmsAgentDescription
