/*
 * Mirrors the agents of a remote directory service and life-cycle service into a local
 * AhaDescriptionsCache and tells console list managers which of their entries changed.
 * setDomainDescription has to run before initialize, because initialize reads the domain's
 * security setting whenever a life-cycle service is present, and new descriptions are built with
 * it. initialize exports this object over RMI, registers it as a listener on both services and on
 * the logs proxy, then seeds the cache from a full directory search, the created-agent list and
 * the current log requests. Later platform events reach handleAblePlatformServiceEvent and log
 * events reach handleAhaServiceProxyEvent; both update the cache. When an update yields an
 * AhaDescProxyEvent, notifyAhaServiceProxyEventListeners passes it to registered listeners
 * filtered by their selection criteria, while cleanUp drops all references and unexports the
 * object.
 */
package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.AbleSocketFactory;
import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AbleCreatedAgentEntry;
import com.ibm.able.platform.AblePlatformAgent;
import com.ibm.able.platform.AblePlatformServiceEvent;
import com.ibm.able.platform.AblePlatformServiceEventGenerator;
import com.ibm.able.platform.AblePlatformServiceEventListener;
import com.ibm.able.platform.AbleSecureKey;
import com.ibm.able.platform.AgentLifeCycleException;
import com.ibm.able.platform.AgentLifeCycleFailure;
import com.ibm.able.platform.AgentLifeCycleService;
import com.ibm.able.platform.VerifiableAgentDirectoryService;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.agent.service.ServiceRoot;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.SearchException;
import javax.agent.service.naming.NamingException;

import org.jagent.service.directory.BasicAgentDescription;

/**
 * Extends RemoteObject rather than UnicastRemoteObject, so nothing is exported at construction;
 * initialize exports it explicitly so the remote services can call back into
 * handleAblePlatformServiceEvent.
 */
public class AhaAgentDescriptionsProxy extends RemoteObject implements AblePlatformServiceEventListener, AhaServiceProxyEventGenerator, AhaServiceProxyEventListener {

    /**
     * Set by initialize and used to find the services; a non-null value tells a later initialize
     * call that listeners must be detached first.
     */
    private ServiceRoot m_serviceRoot = null;

    /**
     * Services this proxy listens to; detachListeners and cleanUp reset both to null, and m_LCS
     * stays null when the domain has no life-cycle service.
     */
    private VerifiableAgentDirectoryService m_ADS = null;
    private AgentLifeCycleService m_LCS  = null;

    /**
     * Supplied through setDomainDescription and handed to every AhaAgentDescription built from a
     * directory entry and to the cache.
     */
    private AhaDomainDescription m_domainDesc = null; 

    /**
     * Source of the current requests used to seed the cache; this proxy registers itself with it
     * for request-change events.
     */
    private AhaLogsProxy m_logsProxy = null;
    
    /**
     * Single store of descriptions shared by initialize, the event threads and every getter, and
     * emptied by cleanUp.
     */
    private AhaDescriptionsCache m_cache = new AhaDescriptionsCache();

    // Vector of AhaListenerSelectCriteria, one per registered listener.
    private Vector selectionCriteria = null;

    protected int[] refreshAllIndexList = {};

    /**
     * Only builds the listener list; the object is not reachable remotely until initialize exports
     * it.
     */
    public AhaAgentDescriptionsProxy()  throws RemoteException 
    {
        super();
        selectionCriteria = new Vector();
    }

    /**
     * Order matters: directory listener and search, then the life-cycle listener and created
     * agents, then the log listener and current requests, and last the cache seed. Every checked
     * failure is logged and rethrown, so the cache is seeded only when all steps succeed.
     */
    public void initialize(ServiceRoot serviceRoot, AhaLogsProxy proxy) 
            throws NamingException, AgentLifeCycleException, AgentLifeCycleFailure, RemoteException, RemoteException, SearchException, DirectoryFailure 
    {
        BasicAgentDescription          filterDesc = null;
        AgentDescription[]          newDescList = null;
        Vector             createdAgents = null;
        Vector             logEntries = null;

        
        // Remove any previously attached listeners. Find the agent and
        // directory services again just to make sure.
        if (m_serviceRoot!=null) {
            // Re-initializing removes this listener from the old services before the new root
            // replaces them, so a service that stays the same does not end up holding it twice.
            detachListeners();
        }
        m_serviceRoot = serviceRoot;

        // Assumes the root's directory service is the verifiable kind; any other implementation
        // fails here with a ClassCastException.
        m_ADS = (VerifiableAgentDirectoryService) 
            m_serviceRoot.getAgentDirectoryService();
        try {
            // Export using the Able socket factory
            AbleSocketFactory sockFacto  = new  AbleSocketFactory();
            try {
                // Port 0 lets RMI pick a free port, and the same factory makes both client and
                // server sockets. An ExportException is ignored so that a second initialize call
                // on an already exported proxy carries on.
                UnicastRemoteObject.exportObject(this, 0, sockFacto, sockFacto);
            } catch (ExportException e) {
                //If the descriptions proxy has already been exported, ignore
            }
            
            ((AblePlatformServiceEventGenerator)m_ADS).addAblePlatformServiceEventListener(this);
            AhaTrace.logInformation("AhaAgentDescriptionsProxy.setServiceRoot(): attaching as a listener to ADS");

            // An empty description matches every registered agent
            filterDesc = new BasicAgentDescription();
            // Runs after the listener is attached, so registrations made after the search still
            // arrive as events.
            newDescList = m_ADS.search(filterDesc);
        }
        catch (RemoteException e) {
            AhaTrace.logError("AhaAgentDescriptionsProxy.setServiceRoot(): ERROR attaching remote listener" + e);
            throw e;
        }
        catch (SearchException e) {
            AhaTrace.logError("AhaAgentDescriptionsProxy.setServiceRoot(): ERROR Searching Directory: " + e);
            throw e;
        }
        catch (DirectoryFailure e) {
            AhaTrace.logError("AhaAgentDescriptionsProxy.setServiceRoot(): ERROR Searching Directory: " + e);
            throw e;
        }

        // Looked up by service name; when absent, createdAgents stays null and goes to the cache
        // that way.
        m_LCS = (AgentLifeCycleService) m_serviceRoot.getService("agent-life-cycle-service");
        if (m_LCS==null) {
            AhaTrace.logInformation("AhaAgentDescriptionsProxy.setServiceRoot(): the domain doesn't contain a Life Cycle Service.  Your ability to work with agents will be severely limited.");
        } else {
            try {
                ((AblePlatformServiceEventGenerator)m_LCS).addAblePlatformServiceEventListener(this);
                AhaTrace.logInformation("AhaAgentDescriptionsProxy.setServiceRoot(): attaching as a listener to LCS");

                AbleSecureKey key = null;
                // A key is generated only for a secure domain; otherwise getCreatedAgents gets
                // null. m_domainDesc must already be set or this line throws.
                if(m_domainDesc.getIsSecure()) {
                    key = m_domainDesc.mySecSppt.generateKey();
                }
                createdAgents = m_LCS.getCreatedAgents(key);
            }
            catch (NamingException e) {
                AhaTrace.logError("AhaAgentDescriptionsProxy.setServiceRoot(): ERROR getting agent list from LCS: " + e);
                throw e;
            }
            catch (AgentLifeCycleException e) {
                AhaTrace.logError("AhaAgentDescriptionsProxy.setServiceRoot(): ERROR getting agent list from LCS: " + e);
                throw e;
            }
            catch (AgentLifeCycleFailure e) {
                AhaTrace.logError("AhaAgentDescriptionsProxy.setServiceRoot(): ERROR getting agent list from LCS: " + e);
                throw e;
            }
            catch (RemoteException e) {
                AhaTrace.logError("AhaAgentDescriptionsProxy.setServiceRoot(): ERROR getting info from new agent:" + e);
                throw e;
            }
        }
        
        m_logsProxy = proxy;
        
        //we listen for log writes (listener type 4)
        AhaListenerSelectCriteria selCriteria = new AhaLoggingServiceSelectionCriteria(AhaLoggingServiceSelectionCriteria.LOGS_PROXY_CURRENTREQ_CHANGES_OF_AGENT, null);
        selCriteria.setListener(this);
        m_logsProxy.addAhaServiceProxyEventListener(selCriteria);
        logEntries = m_logsProxy.getCurrentRequests();
        
        try {
            // Seeds the cache with all four sources; createdAgents is null when no life-cycle
            // service exists.
            m_cache.initialize(newDescList, m_domainDesc, createdAgents, logEntries);
        }
        catch(RemoteException rex) {
            throw rex;
        }
    }

    /**
     * Called by the logs proxy; the indices argument is ignored. The event carries the new
     * situation report as object 1 and the old one, possibly null, as object 2.
     */
    public void handleAhaServiceProxyEvent(int[] indicies, AblePlatformServiceEvent theEvent) {
        AhaDescProxyEvent event = null;
        
        //examine the aha domain for that agent, if none, forget it
        String uniqueName = ((AbleAgentSituationReport)theEvent.getEventObject1()).getAgentName().toString();
        // Reports for agents the cache does not know are dropped without any count change or
        // notification.
        if(m_cache.containsUniqueName(uniqueName) ==  false) {
            return; //don't really care
        }

        boolean curStat = false;
        boolean lastStat = false;
        AbleAgentSituationReport  newASR = (AbleAgentSituationReport)theEvent.getEventObject1();
        AbleAgentSituationReport  oldASR = (AbleAgentSituationReport)theEvent.getEventObject2();
        
        curStat = newASR.getProblemState();
        // With no previous report, the previous problem state counts as false.
        if (oldASR !=null) {
            lastStat = oldASR.getProblemState();
        }
        
        // Only these three log events touch the request count, and each depends on the problem
        // state of the reports; every other event id is ignored.
        switch (theEvent.getEventId()) {
            case AblePlatformServiceEvent.ALS_LOGGED_AGENT_SITUATION_REPORT: // current request added
                {
                    if(curStat) {
                        event = m_cache.incAgentRequestCount(uniqueName);
                    }
                }
                break;
            case AblePlatformServiceEvent.ALS_REMOVED_AGENT_SITUATION_REPORT: // current request removed
                {
                    if(curStat) {
                        event = m_cache.decAgentRequestCount(uniqueName);
                    }
                }
                break;
            case AblePlatformServiceEvent.ALS_UPDATED_AGENT_SITUATION_REPORT: // current request updated
                {
                    if(curStat && !lastStat) {
                        event = m_cache.decAgentRequestCount(uniqueName);
                    }
                    if(!curStat && lastStat) {
                        event = m_cache.incAgentRequestCount(uniqueName);
                    }
                }
                break;
            default:
                break; //these events do not need to be handled
        }

        // A null event means no count changed, so listeners are not notified.
        if(event != null) {
            notifyAhaServiceProxyEventListeners(null, null, event);
        }
    }
    
    /**
     * These getters all read straight from the cache and work only with what initialize and the
     * events have put there.
     */
    public Vector getAgentDescriptions() {
        return m_cache.getAgentDescriptions();
    }
    
    public AhaAgentDescription getAgentDescription(int index) {
        return m_cache.getAgentDescription(index);
    }

    
    /**
     * Remote entry point invoked through the skeleton. Each event runs on a new thread so the
     * remote caller returns at once; events can therefore be handled concurrently and in a
     * different order than they were sent.
     */
    public void handleAblePlatformServiceEvent(final AblePlatformServiceEvent theEvent) throws RemoteException {
        new Thread() {
            public void run() {
                handleAblePlatformServiceEvent_(theEvent);
            }
        }.start();
    }

    /**
     * Turns one directory or life-cycle event into a cache change and, when the cache returns an
     * event, notifies listeners.
     */
    private void handleAblePlatformServiceEvent_(AblePlatformServiceEvent theEvent) {
        AgentDescription desc;
        AhaAgentDescription ahaDesc;
        AbleCreatedAgentEntry entry = null;
        AblePlatformAgent agentEntry = null;
        AhaDescProxyEvent event = null;

        // Catches every Throwable, so a failure in one event is only logged and the worker thread
        // ends quietly.
        try{
            
        AhaTrace.logInformation("****************Agent Descriptions Proxy got event: " + theEvent.getEventId());

        switch (theEvent.getEventId()) {
            // A registration updates a matching cached description if one exists and adds a new
            // one otherwise; a failed add returns without notifying anyone.
            case AblePlatformServiceEvent.ADS_REGISTERED_AGENT_DESCRIPTION: // agent registered
                AhaTrace.logInformation("**************Registering agent ");
                desc = (AgentDescription) theEvent.getEventObject1();
                ahaDesc = new AhaAgentDescription(desc, m_domainDesc);
                try {
                    event = m_cache.updateDescription(ahaDesc);
                }
                catch(AhaNoMatchingDescriptionException adException) {
                    // No existing description, add a new one
                    try {
                        event = m_cache.addDescription(ahaDesc);
                    } catch (RemoteException e) {
                        // if such a situation happens
                        // just ignore
                        AhaTrace.logError("AhaAgentDescriptionsProxy.handleAblePlatformServiceEvent(), " +
                                "tried to add an agent description with a bad RMI ref, just ignoring.");
                        return;
                    }
                }
                break;
            // Deregistration only logs; entries are removed from the cache when the life-cycle
            // service reports that an agent quit.
            case AblePlatformServiceEvent.ADS_DEREGISTERED_AGENT_DESCRIPTION: // agent deregistered
                AhaTrace.logInformation("**************deRegistering agent ");
                break;
            // A modification for an agent the cache does not hold is logged and leaves event null,
            // so nothing is sent.
            case AblePlatformServiceEvent.ADS_MODIFIED_AGENT_DESCRIPTION: // agent modified
                AhaTrace.logInformation("**************modifying agent ");
                desc = (AgentDescription) theEvent.getEventObject1();
                ahaDesc = new AhaAgentDescription(desc, m_domainDesc);
                try {
                    event = m_cache.updateDescription(ahaDesc);
                }
                catch(AhaNoMatchingDescriptionException adException) {
                    AhaTrace.logError("AhaAgentDescriptionsProxy.handleAblePlatformServiceEvent error, " +
                    "couldn't find matching agent description to refresh");
                }
                break;
            // The description is built from the remote created-agent entry; if that remote call
            // fails, the agent is not cached at all.
            case AblePlatformServiceEvent.ALCS_CREATED_AGENT_INSTANCE: // agent created
                AhaTrace.logInformation("**************lcs create agent ");
                entry = (AbleCreatedAgentEntry) theEvent.getEventObject1();
                ahaDesc = null;
                try {
                    ahaDesc = new AhaAgentDescription(entry);
                } catch (RemoteException ex) {
                    // if this failed, we just have give up on the agent description
                    // b/c we'll have nothing to put into our cache
                    AhaTrace.logError("AhaAgentDescriptionsProxy: " +
                            "error getting info from remote agent.", ex);
                    break;
                }
                // now add it to the cache
                event = m_cache.addDescription(ahaDesc);
                break;
            // Initialization and resume both set status to started, and suspension sets suspended;
            // a remote failure or a missing description is logged and leaves event null.
            case AblePlatformServiceEvent.ALCS_INITIALIZED_AGENT_INSTANCE: // agent initialized
                AhaTrace.logInformation("**************lcs init agent ");
                agentEntry = (AblePlatformAgent) theEvent.getEventObject1();
                try {
                    event = m_cache.updateDescriptionStatus(agentEntry, AhaCommon.AHA_STATUS_STARTED);
                }
                catch(RemoteException rexception) {
                    //if remote exception occurred, it's dead...don't put in list
                    AhaTrace.logError("AhaAgentDescriptionProxy.handleAblePlatformServiceEvent: " +
                            "got a remote exception trying to get the agent's UID.", rexception);
                }
                catch(AhaNoMatchingDescriptionException adException) {
                    AhaTrace.logError("AhaAgentDescriptionProxy.handleAblePlatformServiceEvent: " +
                            "Got event from LCS saying agent suspended, but didn't have an agent description that matched it.", adException);
                }
                break;
            // Quitting removes the description; if no match exists, this is logged and no event is
            // sent.
            case AblePlatformServiceEvent.ALCS_QUIT_AGENT_INSTANCE: // agent quit
                AhaTrace.logInformation("**************lcs quit agent ");
                agentEntry = (AblePlatformAgent) theEvent.getEventObject1();
                try {
                    event = m_cache.removeDescription(agentEntry);
                }
                catch(AhaNoMatchingDescriptionException adException) {
                    AhaTrace.logError("AhaAgentDescriptionsProxy.handleAblePlatformServiceEvent()", adException);
                }
                break;
            // Reset only logs and changes nothing in the cache.
            case AblePlatformServiceEvent.ALCS_RESET_AGENT_INSTANCE: // agent reset
                AhaTrace.logInformation("**************lcs reset agent ");
                break;
            case AblePlatformServiceEvent.ALCS_SUSPENDED_AGENT_INSTANCE: // agent suspended
                AhaTrace.logInformation("**************lcs suspend agent ");
                agentEntry = (AblePlatformAgent) theEvent.getEventObject1();
                try {
                    event = m_cache.updateDescriptionStatus(agentEntry, AhaCommon.AHA_STATUS_SUSPENDED);
                }
                catch(RemoteException rexception) {
                    //if remote exception occurred, it's dead...don't put in list
                    AhaTrace.logError("AhaAgentDescriptionProxy.handleAblePlatformServiceEvent: " +
                            "got a remote exception trying to get the agent's UID.", rexception);
                }
                catch(AhaNoMatchingDescriptionException adException) {
                    AhaTrace.logError("AhaAgentDescriptionProxy.handleAblePlatformServiceEvent: " +
                            "Got event from LCS saying agent suspended, but didn't have an agent description that matched it.", adException);
                }
                break;
            case AblePlatformServiceEvent.ALCS_RESUMED_AGENT_INSTANCE: // agent resumed
                AhaTrace.logInformation("**************lcs resume agent ");
                agentEntry = (AblePlatformAgent) theEvent.getEventObject1();
                try {
                    event = m_cache.updateDescriptionStatus(agentEntry, AhaCommon.AHA_STATUS_STARTED);
                }
                catch(RemoteException rexception) {
                    //if remote exception occurred, it's dead...don't put in list
                    AhaTrace.logError("AhaAgentDescriptionProxy.handleAblePlatformServiceEvent: " +
                            "got a remote exception trying to get the agent's UID.", rexception);
                }
                catch(AhaNoMatchingDescriptionException adException) {
                    AhaTrace.logError("AhaAgentDescriptionProxy.handleAblePlatformServiceEvent: " +
                            "Got event from LCS saying agent resumed, but didn't have an agent description that matched it.", adException);
                }
                break;
            default:
                // Any other event id is logged and ignored.
                AhaTrace.logError("AhaBaseListMgr.update(): Invalid LoggingService event type: ");
                break;
        }
        
        if(event != null) {
            notifyAhaServiceProxyEventListeners(null, null, event);
        }
        
        } catch(Throwable t) {
            AhaTrace.logError("AhaAgentDescriptionsProxy.handleAblePlatformServiceEvent -- ", t);
        }
    }

    
    /**
     * Removes this listener from each service that accepts listener removal and then clears both
     * references whatever the result. m_serviceRoot is kept, and initialize must be called again
     * to receive events.
     */
    public void detachListeners() {
        AhaTrace.logInformation("Detaching listeners in AhaAgentDescriptionProxy");
        if (m_ADS!=null) {
            try {
                if (m_ADS instanceof AblePlatformServiceEventGenerator) {
                    ((AblePlatformServiceEventGenerator)m_ADS).removeAblePlatformServiceEventListener(this);
                }
            }
            catch (AbleException e) {
                AhaTrace.logError("AhaAgentDescriptionsProxy.detachListeners(): ERROR removing remote listener" + e);
            }
            m_ADS = null;
        }
        if (m_LCS!=null) {
            try {
                if (m_LCS instanceof AblePlatformServiceEventGenerator) {
                    ((AblePlatformServiceEventGenerator)m_LCS).removeAblePlatformServiceEventListener(this);
                }
            }
            catch (AbleException e) {
                AhaTrace.logError("AhaAgentDescriptionsProxy.detachListeners(): ERROR removing remote listener" + e);
            }
            m_LCS = null;
        }
    }


    /**
     * Each criteria object holds its own listener; adding the same one twice results in two
     * notifications per event.
     */
    public void addAhaServiceProxyEventListener(AhaListenerSelectCriteria selectionCriteria) {
        this.selectionCriteria.add(selectionCriteria);
    }

    /**
     * Removes every entry whose listener is the same object. The i-- keeps the loop from skipping
     * the element shifted into the freed slot; for listeners [A, A, B], removing A checks index 0
     * twice and leaves [B].
     */
    public void removeAhaServiceProxyEventListener(AhaServiceProxyEventListener listener) {
        for (int i = 0; i < selectionCriteria.size(); i++) {
            AhaListenerSelectCriteria selCriteria = (AhaListenerSelectCriteria) selectionCriteria.get(i);

            if (listener == selCriteria.getListener()) {
                selectionCriteria.remove(i);
                i--;
            }
        }
    }

    /**
     * Returns the internal vector itself, so changes made by the caller change who gets notified.
     */
    public Vector getAllListeners() {
        return selectionCriteria;
    }

    /**
     * The first two parameters are unused; only the AhaDescProxyEvent is read. Every registered
     * criteria must be an AhaDescProxySelectionCriteria or the cast throws. An index of -1 tells
     * the listener to refresh its whole list, and any other value names the single changed entry.
     */
    public void notifyAhaServiceProxyEventListeners(AblePlatformServiceEvent evt, int[] a, AhaDescProxyEvent event) {
        // Notify all the current lists which match the selection criteria of
        // the event.
        for (int i = 0; i < selectionCriteria.size(); i++) {
            int index = -1;  // if it stays -1 all items changed
            
            AhaDescProxySelectionCriteria criteria = (AhaDescProxySelectionCriteria) selectionCriteria.elementAt(i);
            
            switch(criteria.listenerType) {
                // The all-agents table gets only the changed row for an update, for example
                // {event.location}, and a full refresh for an add or a removal.
                case AhaDescProxySelectionCriteria.AHA_ALLAGENTS_LISTMGR: // table
                    if(event.isUpdate) {
                        index = event.location;
                    }
                    break;
                // The lists of types and of systems are notified only when the cache reports that
                // the list itself changed; continue skips the listener.
                case AhaDescProxySelectionCriteria.AHA_AGENTSBYTYPE_LISTMGR: // type list
                    if(!event.typeListChanged) {
                        continue; //don't need to shoot an event b/c we know its list didn't change
                    }
                    break;
                case AhaDescProxySelectionCriteria.AHA_AGENTSBYSYSTEM_LISTMGR: // system list
                    if(!event.systemListChanged) {
                        continue; //don't need to shoot an event b/c we know its list didn't change
                    }
                    break;
                // For a per-type list, a type change touching this type gives a full refresh and
                // one that does not touch it is skipped. A property-only update sends just
                // event.typeLocation, and an add or removal reaches only the list of the same
                // type.
                case AhaDescProxySelectionCriteria.AHA_TYPE_LISTMGR: // agents by type
                    if(event.isUpdate) {
                        if(event.typeChanged) {
                            if(event.type.equals(criteria.type) ||
                               event.oldType.equals(criteria.type)) {
                                break; //update all!!!!!
                            }
                            else {
                            	continue; //neither the old or new type are relevant to users of this type
                            }
                        }
                        else {
                            index = event.typeLocation; //if we have only had an update i.e. property
                            //change we don't need to refresh all, just the one
                            break;
                        }
                    }
                    else if(event.type.equals(criteria.type)) {
                        break;  //its still relevant to the list
                    }
                    else {
                    	continue; //irrelevant to this list
                    }
                // Same rules keyed on system; the property-only path has no break because it is
                // the last case and falls out of the switch. A listenerType that matches no case
                // keeps index -1 and gets a full refresh.
                case AhaDescProxySelectionCriteria.AHA_SYSTEM_LISTMGR: // agents by system
                    if(event.isUpdate) {
                        if(event.systemChanged) {
                            if(event.system.equals(criteria.system) ||
                               event.oldSystem.equals(criteria.system)) {
                                break; //update all!!!!!
                            }
                            else {
                            	continue; //neither the old or new system are relevant to users of this type
                            }
                        }
                        else {
                            index = event.systemLocation; //if we have only had an update i.e. property
                            //change we don't need to refresh all, just the one
                        }
                    }
                    else if(event.system.equals(criteria.system)) {
                        break;  //its still relevant to the list
                    }
                    else {
                    	continue; //irrelevant to this list
                    }
            }
            int[] theList =  null;
            // For example, index 5 gives {5} and index -1 gives an empty array; the listener
            // always receives null in place of a platform event.
            if(index ==  -1) { //everything in the list has changed
                theList = new int[0];
            }
            else { //index points to the single entry that changed
                theList = new int[1];
                theList[0] = index;
            }
            
            (criteria.getListener()).handleAhaServiceProxyEvent(
                    theList, null);
        }
    }

    
    /**
     * Each attribute named in the criteria must equal the description's value, ignoring case, so
     * an empty criteria matches everything. An attribute missing from the description gives a null
     * descVal and a NullPointerException.
     */
    private boolean doesAgentDescriptionMatchSelectionCriteria(AgentDescription description, AgentDescription criteria) {
        Enumeration e = criteria.keys();
        while (e.hasMoreElements()) {
            String attName = (String) e.nextElement();
            String descVal = (String) description.get(attName);
            if (descVal.equalsIgnoreCase((String) criteria.get(attName)) == false) {
                // Agent description not match selection criteria
                return false;
            }
        }
        return true;
    }
    
    public boolean isDisplayNameUsed(String type, String displayName) {
        // Display names are held in the cache as "type:displayName".
        String fullDispName = type + ":" + displayName;
        return m_cache.containsDisplayName(fullDispName);
    }

    /**
     * Returns 0 when "type:displayName" is free. Otherwise it counts up until a name is free,
     * placing the formatted number after the type: with type "Rule", name "A" and a formatter
     * printing 1 as "1", a taken "Rule:A" with "Rule1:A" free returns 1.
     */
    public int getNameUniqifier(NumberFormat formatter, String type, String displayName) {
        String prefix = type + ":" + displayName;
        int nameUniqifier = 0;
        String fullDispName = prefix;
        while(m_cache.containsDisplayName(fullDispName)) {
            nameUniqifier++;
            fullDispName = type + formatter.format(nameUniqifier) + ":" + displayName;
        }
        
        return nameUniqifier;
    }

    /**
     * Must be called before initialize and before any registration or modification event, since
     * both read this description.
     */
    public void setDomainDescription(AhaDomainDescription desc) {
        m_domainDesc = desc;
    } 
    
    public Vector getAgentSystems() {
        return m_cache.getAgentSystems();
    }

    public Vector getAgentTypes() {
        return m_cache.getAgentTypes();
    }

    public Vector getAgentsBySystem(String system) {
        return m_cache.getAgentsBySystem(system);
    }

    public Vector getAgentsByType(String type) {
        return m_cache.getAgentsByType(type);
    }
    
    public void cleanUp() {
        //we do not lay claim to these, just removing them here
        m_serviceRoot = null;
        m_ADS = null;
        m_LCS = null;
        m_domainDesc = null;
        m_logsProxy = null;
        
        // Also drops every registered listener by swapping in a new vector; this proxy is not
        // removed from the remote services, whose references are only cleared.
        m_cache.clear(0);
        selectionCriteria = new Vector();
        try {
            // Passing true unexports even while calls are in progress; a proxy that was never
            // exported throws NoSuchObjectException, which is ignored.
            UnicastRemoteObject.unexportObject(this, true);
        } catch (NoSuchObjectException e) {
            // not exported, nothing to do
        }
    }
    
    /**
     * Looks up the cached description by the report's agent name and throws rather than returning
     * null when there is none.
     */
    public AhaAgentDescription getDescriptionFromASR(AbleAgentSituationReport asr) throws AhaNoMatchingDescriptionException {
        String uid = asr.getAgentName().toString();
      
        AhaAgentDescription result = m_cache.getAgentDescriptionByName(uid);

        if(result == null) {
            throw new AhaNoMatchingDescriptionException();
        }
        
        return result;
    }
}
