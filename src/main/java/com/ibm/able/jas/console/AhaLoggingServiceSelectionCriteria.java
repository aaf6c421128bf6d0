package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentSituationReport;

import javax.agent.AgentName;

//------------------------------------------------------------------------------------------------
// Select criteria for "Logs" service.
//------------------------------------------------------------------------------------------------

/**
* Description: Adds specific listener criteria for the different Log events that can exist.
* 
*/
public class AhaLoggingServiceSelectionCriteria implements
        AhaListenerSelectCriteria
{

    //--------------------------------------------------------------------------------------------
    // Data members
    //--------------------------------------------------------------------------------------------

    // Objects
    private AhaServiceProxyEventListener listener = null;

    // Notification type
    private int notificationType = 0;

    // Agent name - used for messages directed to a particular agent
    //	(null if all agents in domain)
    private AgentName agentName = null;

    //	-------------------------------------------------------------------------------------------
    // Constants
    //	-------------------------------------------------------------------------------------------

    // Criteria types
    public static final int LOGS_PROXY_ALL_CURRENT_REQUESTS = 1;
    public static final int LOGS_PROXY_HISTORY_OF_AGENT = 2;
    public static final int LOGS_PROXY_CURRENT_REQUESTS_OF_AGENT = 3;
    public static final int LOGS_PROXY_CURRENTREQ_CHANGES_OF_AGENT = 4;

    //--------------------------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------------------------

    /** 
      New AHA select-criteria object.  
     */
    public AhaLoggingServiceSelectionCriteria(
            AhaServiceProxyEventListener listenerObj, int notifType,
            AgentName agent)
    {
        listener = listenerObj;
        notificationType = notifType;
        agentName = agent;
    }
    /**
     * Leaves the listener null until setListener is called.
     */
    public AhaLoggingServiceSelectionCriteria(int notifType, AgentName agent)
    {
        notificationType = notifType;
        agentName = agent;
    }

    /** 
      Copy constructor.  
     */
    public AhaLoggingServiceSelectionCriteria(
            AhaLoggingServiceSelectionCriteria desc)
    {
        // Shares the same listener and agent name references rather than copying them.
        listener = desc.listener;
        notificationType = desc.notificationType;
        agentName = desc.agentName;
    }

    //--------------------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------------------

    public AhaServiceProxyEventListener getListener()
    {
        return listener;
    }

    public void setListener(AhaServiceProxyEventListener listenerObj)
    {
        listener = listenerObj;
    }

    public int getNotificationType()
    {
        return notificationType;
    }

    public AgentName getAgentName()
    {
        return agentName;
    }

    public boolean doesLogMatch(AbleAgentSituationReport log)
    {

        // Types 2 and 3 need a non-null agent name in the log, and a null agentName never matches
        // them. Type 1 ignores the agent, and type 4 matches every log.
        switch (notificationType)
        {
        // Notify if this is an unresolved request
        case LOGS_PROXY_ALL_CURRENT_REQUESTS:
            // A case that does not match breaks out and returns false.
            if (log.getProblemState() == true)
                return true;
            else
                break;

        // Notify if this is a history log with matching agent name
        case LOGS_PROXY_HISTORY_OF_AGENT:
            if (log.getProblemState() == false
                    && ((Object) log.getAgentName()).equals(agentName))
                return true;
            else
                break;

        // Notify if this is an unresolved request for the agent
        case LOGS_PROXY_CURRENT_REQUESTS_OF_AGENT:
            if (log.getProblemState() == true
                    && ((Object) log.getAgentName()).equals(agentName))
                return true;
            else
                break;

        // Always notify
        case LOGS_PROXY_CURRENTREQ_CHANGES_OF_AGENT:
            return true;

        // error default
        default:
            // An unknown type is logged on every call and never matches.
            AhaTrace
                    .logError("AhaLoggingServiceSelectionCriteria.doesLogMatch(): Invalid notification type: "
                            + notificationType);
            break;
        }
        return false;
    }

}
