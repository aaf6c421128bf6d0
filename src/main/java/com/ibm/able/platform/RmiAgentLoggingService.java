/*
 * Declares the remote operations for recording, changing, removing, answering and querying agent
 * situation reports and their logs. Every method declares RemoteException. Each method that adds,
 * changes, removes or answers takes an AbleSecureKey, while the queries (the get methods and
 * search) take none and return a raw Vector.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.agent.AgentName;

public abstract interface RmiAgentLoggingService
        extends Remote, RmiAblePlatformService {
    public abstract void logAgentSituationReport(AbleAgentSituationReport report, AbleSecureKey key)
            throws RemoteException, AgentLoggingException;

    public abstract void updateAgentSituationReport(AbleAgentSituationReport oldReport, AbleAgentSituationReport newReport,
            AbleSecureKey key)
            throws RemoteException, AgentLoggingException;

    /**
     * The reports to remove arrive as an untyped Vector, so the compiler does not check the
     * element types.
     */
    public abstract void removeAgentSituationReports(Vector reports, AbleSecureKey key)
            throws RemoteException, AgentLoggingException;

    public abstract Vector getAllLogs()
            throws RemoteException;

    public abstract Vector getAllProblems()
            throws RemoteException;

    public abstract Vector getAgentHistory(AgentName agentName)
            throws RemoteException;

    public abstract Vector getAgentProblems(AgentName agentName)
            throws RemoteException;

    public abstract void answerAgentRequest(AbleAgentSituationReport report, AbleSecureKey key)
            throws RemoteException, AbleException, AgentLoggingException;

    public abstract void removeAgentLogs(AgentName agentName, AbleSecureKey key)
            throws RemoteException, AgentLoggingException;

    public abstract Vector search(AbleAgentSituationReport report)
            throws RemoteException, AgentLoggingException;
}
