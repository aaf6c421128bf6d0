package com.ibm.able.jas.console;

/**
 * Container for selection criteria for listeners to the AhaDescriptionsProxy change services
 */
public class AhaDescProxySelectionCriteria implements AhaListenerSelectCriteria
{
    // These are the selection criteria specific to the AhaDescriptionsProxy Event Listeners
    public final static int AHA_ALLAGENTS_LISTMGR = 0;         // listener for update actions all to AgentsDesc proxy
    /**
     * The listenerType value picks which of type and system a listener uses; which one applies
     * depends on the constant.
     */
    public final static int AHA_AGENTSBYTYPE_LISTMGR = 1;      // listener for update actions relating to a specific 
                                                               // agent type.
    public final static int AHA_AGENTSBYSYSTEM_LISTMGR = 2;    // " ...." a specific system.
    public final static int AHA_TYPE_LISTMGR = 3;              // listener for table of agent types
    public final static int AHA_SYSTEM_LISTMGR = 4;            // " ...." the table of systems

    /**
     * Defaults to the all-agents listener, so the no-argument constructor builds criteria with
     * type and system left null.
     */
    public int listenerType = AHA_ALLAGENTS_LISTMGR;
    public String type = null;
    public String system = null;

    AhaServiceProxyEventListener m_listener = null;


    public AhaDescProxySelectionCriteria()
    {
    }

    /**
     * criteria1 is stored as the agent type and criteria2 as the system name.
     */
    public AhaDescProxySelectionCriteria(int listenerType, String criteria1, String criteria2,
                                         AhaServiceProxyEventListener listener)
    {
        this.listenerType = listenerType;
        this.type = criteria1;
        this.system = criteria2;
        this.m_listener = listener;
    }

    public void setListener(AhaServiceProxyEventListener listener)
    {
        this.m_listener = listener;
    }


    public AhaServiceProxyEventListener getListener()
    {
        return this.m_listener;
    }

}
