package com.ibm.able.platform;

import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;

import javax.agent.AgentName;

/**
 * Snapshot of an agent's report on a situation: capability, situation and suggested response for
 * open problems, and response taken and results summary for closed ones.
 */
public final class AbleAgentSituationReport implements Serializable {
  private final Serializable             identifier;
  private final AbleEServerCapability    capability;
  private final AbleEServerSituation     situation;
  private final AbleMessageContainer     suggestedResponse;
  /**
   * Only responseTaken, resultsSummary and problemState can change after construction.
   */
  private AbleMessageContainer           responseTaken = null;
  private AbleMessageContainer           resultsSummary = null; 
  private boolean                        problemState;
  private final AgentName                agentName;
  private final String                   agentDescription;
  private final long                     timeCreated;               
  private final String                   systemName;
  private final Integer                  automationLevel;
  static final long                      serialVersionUID = 2003052100000000001L;

  /**
   * AbleAgentSituationReport constructor.
   * 
   * @param theIdentifier externally-defined identifier of this report.
   * @param theCapability what the agent can do. May be null.
   * @param theSituation the current situation. May be null.
   * @param theSuggestedResponse the agent's suggested remedial action.
   * @param theResponseTaken the agent's specific remedial action.
   * @param theResultsSummary the agent's results summary.
   * @param theState whether the Situation problem is still open (true) or not (false).
   * @param theAgentName the name of the agent that created this AbleAgentSituationReport.
   * @param theAgentDescription the description of the agent that created this AbleAgentSituationReport.
   * @param theTimeCreated the time the AbleAgentSituationReport object was created.
   * @param theSystemName the name of the system where the agent that created this AbleAgentSituationReport is running.
   * @param nextAutomationLevel the automation level.
   */  
  public AbleAgentSituationReport(Serializable theIdentifier,
                                  AbleEServerCapability theCapability,
                                  AbleEServerSituation theSituation,
                                  AbleMessageContainer theSuggestedResponse,
                                  AbleMessageContainer theResponseTaken,
                                  AbleMessageContainer theResultsSummary,
                                  boolean theState,
                                  AgentName theAgentName,
                                  String theAgentDescription,
                                  long theTimeCreated,
                                  String theSystemName,
                                  Integer nextAutomationLevel) {
    identifier = theIdentifier;
    // Capability and situation are copied through their copy constructors so later changes to the
    // caller's objects don't reach the report. The message containers are kept by reference.
    capability = (theCapability == null ? null : new AbleEServerCapability(theCapability));
    situation = (theSituation == null ? null : new AbleEServerSituation(theSituation));
    suggestedResponse = theSuggestedResponse;
    // In the constructors below that don't set them, these fields keep their null initializers.
    responseTaken = theResponseTaken;
    resultsSummary = theResultsSummary;
    problemState = theState;
    agentName = theAgentName;
    agentDescription = theAgentDescription;
    timeCreated = theTimeCreated;
    systemName = theSystemName;
    automationLevel = nextAutomationLevel;
  }

  /**
   * AbleAgentSituationReport constructor for an open problem.
   * 
   * @param theIdentifier externally-defined identifier of this report.
   * @param theCapability what the agent can do. May be null.
   * @param theSituation the current situation. May be null.
   * @param theSuggestedResponse the agent's suggested remedial action.
   * @param theAgentName the name of the agent that created this AbleAgentSituationReport.
   * @param theAgentDescription the description of the agent that created this AbleAgentSituationReport.
   * @param theTimeCreated the time the AbleAgentSituationReport object was created.
   * @param theSystemName the name of the system where the agent that created this AbleAgentSituationReport is running.
   * @param nextAutomationLevel the automation level.
   */  
  public AbleAgentSituationReport(Serializable theIdentifier,
                                  AbleEServerCapability theCapability,
                                  AbleEServerSituation theSituation,
                                  AbleMessageContainer theSuggestedResponse, 
                                  AgentName theAgentName,
                                  String theAgentDescription,
                                  long theTimeCreated,
                                  String theSystemName,
                                  Integer nextAutomationLevel) {
    identifier = theIdentifier;
    capability = (theCapability == null ? null : new AbleEServerCapability(theCapability));
    situation = (theSituation == null ? null : new AbleEServerSituation(theSituation));
    suggestedResponse = theSuggestedResponse;
    // This constructor always marks the problem as open; responseTaken and resultsSummary stay
    // null.
    problemState = true;
    agentName = theAgentName;
    agentDescription = theAgentDescription;
    timeCreated = theTimeCreated;
    systemName = theSystemName;
    automationLevel = nextAutomationLevel;
  }

  /**
   * AbleAgentSituationReport constructor for a problem that is no longer open.
   * 
   * @param theSituation the current situation. May be null.
   * @param theResponseTaken the agent's specific remedial action.
   * @param theResultsSummary the agent's results summary.
   * @param theAgentName the name of the agent that created this AbleAgentSituationReport.
   * @param theAgentDescription the description of the agent that created this AbleAgentSituationReport.
   * @param theTimeCreated the time the AbleAgentSituationReport object was created.
   * @param theSystemName the name of the system where the agent that created this AbleAgentSituationReport is running.
   * @param nextAutonomyLevel the automation level.
   */  
  public AbleAgentSituationReport(AbleEServerSituation theSituation,
                                  AbleMessageContainer theResponseTaken,
                                  AbleMessageContainer theResultsSummary,
                                  AgentName theAgentName,
                                  String theAgentDescription,
                                  long theTimeCreated,
                                  String theSystemName,
                                  Integer nextAutonomyLevel) {
    // Closed-problem form: the identifier, capability and suggested response are always null and
    // the state is false.
    identifier = null;
    capability = null;
    situation = (theSituation == null ? null : new AbleEServerSituation(theSituation));
    suggestedResponse = null;
    responseTaken = theResponseTaken;
    resultsSummary = theResultsSummary;
    problemState = false;
    agentName = theAgentName;
    agentDescription = theAgentDescription;
    timeCreated = theTimeCreated;
    systemName = theSystemName;
    automationLevel = nextAutonomyLevel;
  }
  
  /*
   * This is a Copy Constructor
   */
  public AbleAgentSituationReport(AbleAgentSituationReport theAbleAgentSituationReport) {
    // Copies capability and situation deeply. The identifier, message containers and agent name
    // are shared with the source report.
    this.identifier      = theAbleAgentSituationReport.getIdentifier();
    this.capability      = (theAbleAgentSituationReport.getCapability() == null ? null : new AbleEServerCapability(theAbleAgentSituationReport.getCapability()));
    this.situation       = (theAbleAgentSituationReport.getSituation()  == null ? null : new AbleEServerSituation (theAbleAgentSituationReport.getSituation() ));
    this.suggestedResponse = theAbleAgentSituationReport.getSuggestedResponse();
    this.responseTaken   = theAbleAgentSituationReport.getResponseTaken();
    this.resultsSummary   = theAbleAgentSituationReport.getResultsSummary();
    this.problemState    = theAbleAgentSituationReport.getProblemState();
    this.agentName       = theAbleAgentSituationReport.getAgentName();
    this.agentDescription = theAbleAgentSituationReport.getAgentDescription();
    this.timeCreated     = theAbleAgentSituationReport.getTimeCreated();
    this.systemName      = theAbleAgentSituationReport.getSystemName();
    this.automationLevel      = theAbleAgentSituationReport.getAutomationLevel();
  }

  public Serializable getIdentifier() {
    return identifier;
  }

  /**
   * Sets the response taken.
   */
  public void setResponseTaken(AbleMessageContainer theResponseTaken) {
    responseTaken = theResponseTaken;
  }

  public AbleMessageContainer getResponseTaken() {
    return responseTaken;
  }

  /**
   * Sets the results summary.
   */
  public void setResultsSummary(AbleMessageContainer theResultsSummary) {
    resultsSummary = theResultsSummary;
  }

  public AbleMessageContainer getResultsSummary() {
    return resultsSummary;
  }

  public AbleMessageContainer getSuggestedResponse() {
    return suggestedResponse;
  }

  public AbleEServerCapability getCapability() {
    return capability;
  }

  public AbleEServerSituation getSituation() {
    return situation;
  }
  
  public void setProblemState(boolean theProblemState) {
    problemState = theProblemState;
  }

  public boolean getProblemState() {
    return problemState;
  }

  public AgentName getAgentName() {
    return agentName;
  }

  public String getAgentDescription() {
    return agentDescription;
  }

  public String getSystemName() {
    return systemName;
  }

  public long getTimeCreated() {
    return timeCreated;
  }

  public Integer getAutomationLevel() {
    return automationLevel;
  }

  /**
   * Each line is a localized message from AblePlatform.NlsMsg. A null part is passed as a null
   * argument rather than skipped. automationLevel and the identifier are not included.
   */
  public String debugString() {
    StringBuffer ret = new StringBuffer("");

    ret.append(AblePlatform.NlsMsg("ASR_Capability", new Object[] {(capability == null ? null : capability.debugString())})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_Situation", new Object[] {(situation == null ? null : situation.debugString())})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_SuggestedResponse", new Object[] {(suggestedResponse == null ? null : suggestedResponse.debugString())})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_ResponseTaken", new Object[] {(responseTaken == null ? null : responseTaken.debugString())})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_ResultsSummary", new Object[] {(resultsSummary == null ? null : resultsSummary.debugString())})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_ProblemState",new Object[] {new Boolean(problemState)})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_AgentName",new Object[] {agentName})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_AgentDescription",new Object[] {agentDescription})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_TimeCreated",new Object[] {new Long(timeCreated)})).append("\n");
    ret.append(AblePlatform.NlsMsg("ASR_SystemName",new Object[] {systemName})).append("\n");
    return ret.toString();
  }

  /**
   * Copyright notice.
   *
   * @return Copyright notice.
   */
  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2003.";
  }

  /**
   * Override Object.equals()
   *
   * @param o is the object we wish to compare to this object
   * @return true if the object we wish to compare is equal to this object.
   */
  public boolean equals(Object o) {
    AbleAgentSituationReport asr = null;
    if (o instanceof AbleAgentSituationReport) {
      asr = (AbleAgentSituationReport)o;
    } else {
      return false;
    }

    if (asr != null) {
      // Agent description and system name compare without regard to case; all other fields compare
      // exactly. automationLevel is left out of equality.
      if (((capability == null) ? (asr.getCapability() == null) : capability.equals(asr.getCapability())) && 
          ((situation == null) ? (asr.getSituation() == null) : situation.equals(asr.getSituation())) && 
          ((suggestedResponse == null) ? (asr.getSuggestedResponse() == null) : suggestedResponse.equals(asr.getSuggestedResponse())) && 
          ((responseTaken == null) ? (asr.getResponseTaken() == null) : responseTaken.equals(asr.getResponseTaken())) && 
          ((resultsSummary == null) ? (asr.getResultsSummary() == null) : resultsSummary.equals(asr.getResultsSummary())) && 
          (problemState == asr.getProblemState()) && 
          ((agentName == null) ? (asr.getAgentName() == null) : agentName.equals(asr.getAgentName())) && 
          ((agentDescription == null) ? (asr.getAgentDescription() == null) : agentDescription.equalsIgnoreCase(asr.getAgentDescription())) && 
          (timeCreated == asr.getTimeCreated()) && 
          ((systemName == null) ? (asr.getSystemName() == null) : systemName.equalsIgnoreCase(asr.getSystemName())) && 
          ((identifier == null) ? (asr.getIdentifier() == null) : identifier.equals(asr.getIdentifier()))) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    int sum = 0;
    if (capability != null) {
      sum += capability.hashCode();
    }
    if (situation != null) {
      sum += situation.hashCode();
    }
    if (suggestedResponse != null) {
      sum += suggestedResponse.hashCode();
    }
    if (responseTaken != null) {
      sum += responseTaken.hashCode();
    }
    if (resultsSummary != null) {
      sum += resultsSummary.hashCode();
    }
    // The description and system name are hashed case-sensitively, but equals ignores case. So two
    // reports that differ only in case are equal yet can have different hash codes.
    sum += (new Boolean(problemState)).hashCode();
    if (agentName != null) {
      sum += agentName.hashCode();
    }
    if (agentDescription != null) {
      sum += agentDescription.hashCode();
    }
    // timeCreated is a long that is narrowed to int by the compound assignment, so its high 32
    // bits are dropped. Sums can overflow and wrap, which is harmless for hashing.
    sum += timeCreated;
    if (systemName != null) {
      sum += systemName.hashCode();
    }
    if (identifier != null) {
      sum += identifier.hashCode();
    }
    return sum;
  }

  public String toString() {
    // Short form that shows only capability and situation; use debugString for every field.
    return "AbleAgentSituationReport: Capability = " + capability + " Situation = " + situation;
  }
}
