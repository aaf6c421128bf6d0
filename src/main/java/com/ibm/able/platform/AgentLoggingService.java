package com.ibm.able.platform;

import com.ibm.able.AbleException;

import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.service.Service;

/**
 * Collects agent situation reports and processes agent inquiries.
 * 
 * The agent logging service facilitates the logging of agent situation
 * reports and facilitates answering inquiries regarding past conditions,
 * the current state of agents and their relations.
 * <p>
 * This service implements the <code>agent-logging-service</code> service.
 */
public interface AgentLoggingService extends Service, AblePlatformService {
  String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The service type string this interface is known by. It must match the name given in the type
   * comment above.
   */
  String SERVICE_TYPE = "agent-logging-service";
  /* HISTORY_LOG_MAX name of the property controlling the history log maximum */
  String HISTORY_LOG_MAX = "history-log-max";
  /*
   * Persistence table details. 
   */

  String[] COLUMN_NAMES = { "LOG_OR_LISTENER" };
  /**
   * Parallel to COLUMN_NAMES. A single serialized column, so each row holds one object. blob-type
   * is the same text as PlatformPersistenceService.BLOB_TYPE.
   */
  String[] COLUMN_TYPES = { "blob-type" };

  /**
   * Remote call to log an event.
   *
   * @param theReport the report to log.
   * @param theSecureKey Security credentials retrieved from caller of this method for grant and lift purposes
   * @throws AgentLoggingException
   *
   */
  void logAgentSituationReport(AbleAgentSituationReport theReport, 
                               AbleSecureKey theSecureKey) throws AgentLoggingException;

  /**
   * Remote call to replace an existing report.
   *
   * @param theOldReport the report that is being updated.
   * @param theNewReport the updated report 
   * @param theSecureKey Security credentials retrieved from caller of this method for grant and lift purposes
   * @throws AgentLoggingException
   */
  void updateAgentSituationReport(AbleAgentSituationReport theOldReport, 
                                  AbleAgentSituationReport theNewReport,
                                  AbleSecureKey theSecureKey)
    throws AgentLoggingException;

  /**
   * Remote call to remove reports from the log.
   *
   * @param theReports  the reports to remove.
   * @param theSecureKey Security credentials retrieved from caller of this method for grant and lift purposes
   * @throws AgentLoggingException
   */
  void removeAgentSituationReports(Vector theReports, 
                                   AbleSecureKey theSecureKey)
    throws AgentLoggingException;

  /**
   * Remote call to get a copy of all the logs and events for this agent platform.
   *
   * @return the logs and events
   * @throws AgentLoggingException
   */
  Vector getAllLogs() throws AgentLoggingException;

  /**
   * Remote call to get a copy of the problems that have been 
   * reported at this agent platform.
   *
   * @return the reported problems
   * @throws AgentLoggingException
   */
  Vector getAllProblems() throws AgentLoggingException;

  /**
   * Remote call to provide a copy of the log and events of a given agent at this platform.
   *
   * @param theAgent name of the agent that the log and events are about.
   * @return the log and events.
   * @throws AgentLoggingException
   */
  Vector getAgentHistory(AgentName theAgent) throws AgentLoggingException;

  /**
   * Remote call to provide a copy of the events and problems of the given agent at this platform.
   *
   * @param theAgent name of the agent the problems are about.
   * @return events and problems of the agent
   * @throws AgentLoggingException
   */
  Vector getAgentProblems(AgentName theAgent) throws AgentLoggingException;

  /**
   * Remote call to send the AbleAgentSituationReport back to the calling agent.
   *
   * @param theReport the report to send back.
   * @param theSecureKey Security credentials retrieved from caller of this method for grant and lift purposes
   * @throws AbleException
   * @throws AgentLoggingException
   */
  void answerAgentRequest(AbleAgentSituationReport theReport, 
                          AbleSecureKey theSecureKey)
    throws AbleException, AgentLoggingException;

  /**
   * Remote call to remove logs and problems about the agent at this platform.
   *
   * @param theAgent the name of the agent whose logs are removed.
   * @param theSecureKey Security credentials retrieved from caller of this method for grant and lift purposes
   * @throws AgentLoggingException
   */
  void removeAgentLogs(AgentName theAgent, 
                       AbleSecureKey theSecureKey) throws AgentLoggingException;

  /**
   * Remote call to figure out what the agent logger has on the agent that the template Agent situation report
   * is asking about.
   *
   * @param theTemplate AbleAgentSituationReport containing fields that need to match in order for a report to show up
   * in the search results.
   * @return Vector of <code>AbleAgentSituationReport</code> meeting the criteria.
   * @throws AgentLoggingException
   */
  Vector search(AbleAgentSituationReport theTemplate) throws AgentLoggingException;
   
}
