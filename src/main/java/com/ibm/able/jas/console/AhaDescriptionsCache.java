package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AbleCreatedAgentEntry;
import com.ibm.able.platform.AblePlatformAgent;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;

/**
 * This object maintains a cache of the
 * agent descriptions and reflects changes made to them.
 *
 * NOTE: The gui/panel lists of the description data ARE NOT synchronized by this class.
 * Those components need to add their own synchronization mechanisms
 */
public class AhaDescriptionsCache
{
    /**
     * vector of unique agent descriptions
     */
    private Vector m_aAgentDescriptions = null;
    
    /**
     * tracking of combined agent display and pool names
     */
    private java.util.HashSet m_agentDisplayNames = null;
    // Maps each unique agent name to its AgentDescription
    private HashMap m_agentUniqueNames = null;
    
    /**
     * vectors of all agent descriptions by system hash: m_hSystems[systemName] = AhaAgentDescription(s)
     */
    private HashMap m_hSystems = null;
    /**
     * vectors of all agent descriptions by type hash: m_hTypes[agentType] = AhaAgentDescription(s)
     */
    private HashMap m_hTypes = null;
    
    
    // This is the domain description passed in at initialization
    private AhaDomainDescription m_domainDesc = null;


    /**
     * Returns null without side effects when the UID is already cached, so a duplicate addition
     * raises no event.
     */
    public synchronized AhaDescProxyEvent addDescription(AhaAgentDescription agentDesc) throws RemoteException
    {
        if ( containsUniqueName(agentDesc.getJASAgentUID()) ) {
          return null;
        }
        AhaDescProxyEvent event = new AhaDescProxyEvent();
        // The refresh happens before any collection is touched, so a RemoteException leaves the
        // cache unchanged.
        agentDesc.refreshState(); // Remote call
        m_aAgentDescriptions.add(agentDesc);
        m_agentUniqueNames.put(agentDesc.getJASAgentUID(), agentDesc);
        m_agentDisplayNames.add(agentDesc.getCombinedDisplayAndPoolName());
        String type = (String)agentDesc.get("com.ibm.able.platform.agent-type");
        String system = agentDesc.getDisplayableSystemName();
        
        event.type = type;
        event.system = system;

        // The type and system helpers set typeListChanged or systemListChanged when the addition
        // creates a new group.
        addDescToAgentsByType(agentDesc, type, event);
        addDescToAgentsBySystem(agentDesc, system, event);


        return event;
    }

    
    /**
     * Looks up the entry by UID; throws if the UID is not cached. The old description is replaced
     * in every collection, and status and request count are carried over to the new one.
     */
    public synchronized AhaDescProxyEvent updateDescription(AhaAgentDescription newDesc)
                                                                throws AhaNoMatchingDescriptionException
    {
        int loc = -1;
        String uid = newDesc.getJASAgentUID();
        
        AhaAgentDescription oldDesc = (AhaAgentDescription)m_agentUniqueNames.get(uid);
        if ( oldDesc == null ) 
            throw new AhaNoMatchingDescriptionException();
        
        String oldType = (String)oldDesc.get("com.ibm.able.platform.agent-type");
        String oldSys = oldDesc.getDisplayableSystemName();
        
        String newType = (String)newDesc.get("com.ibm.able.platform.agent-type");
        String newSys = newDesc.getDisplayableSystemName();

        AhaDescProxyEvent event = new AhaDescProxyEvent();
        event.isUpdate = true;
        event.type = newType;
        event.system = newSys;
        event.oldType = oldType;
        event.oldSystem = oldSys;
        // The old description is found by equality and its position is reused, so listeners can
        // replace that row of the all-agents list in place.
        loc = m_aAgentDescriptions.indexOf(oldDesc);
        event.location = loc;

        // update the items in each collection holding the AgentDescription
        m_agentDisplayNames.remove(oldDesc.getCombinedDisplayAndPoolName());
        
        // Display names are keyed by the combined display and pool name, so the old one is removed
        // before the new one is added, in case they differ.
        m_agentUniqueNames.put(uid, newDesc); // will overwrite old description
        
        m_aAgentDescriptions.set(loc,newDesc);

        m_agentDisplayNames.add(newDesc.getCombinedDisplayAndPoolName());

        // agent type unchanged, so replace the description in place
        if ( oldType.equals(newType) ) {
            Vector agents = (Vector)m_hTypes.get(newType);
            // Same type means the old entry is in this vector; replacing it at the same index
            // keeps the order of the listing.
            loc = agents.indexOf(oldDesc);
            agents.setElementAt(newDesc, loc);
            event.typeLocation = loc;
        }
        else {
            // Removing first may drop an emptied type group and set typeListChanged; the add may
            // then set it again for the new type.
            removeDescFromAgentsByType(oldDesc, oldType, event);
            addDescToAgentsByType(newDesc, newType, event);
            event.typeChanged = true;
        }
        
            

        // agent system unchanged, so replace the description in place
        if ( oldSys.equals(newSys) ) {
            Vector agents = (Vector)m_hSystems.get(newSys);
            loc = agents.indexOf(oldDesc);
            agents.setElementAt(newDesc, loc);
            event.systemLocation = loc;
        }
        else {
            removeDescFromAgentsBySystem(oldDesc, oldSys, event);
            addDescToAgentsBySystem(newDesc, newSys, event);
            event.systemChanged = true;
        }
        
        event.isUpdate = true;

        // Carry over the status and request count for this agent
        newDesc.setAhaStatus(oldDesc.getAhaStatus());
        newDesc.setRequestCount(oldDesc.getRequestCount());

        return event;
    }
    
    
    /**
     * This method adds an agent description of the corresponding type into the
     * lookup hashtable of agent descriptions indexed by type name
     * @param desc
     * @param type
     * @param eventParms  -- this gets flags set which tell listener how to handle addition.
     */
    private void addDescToAgentsByType(AhaAgentDescription desc, String type, AhaDescProxyEvent eventParms)
    {

        // Add agentdescription to the collection of descriptions of that agent type.
        Vector agents = (Vector)m_hTypes.get(type);
        // The first description of a type creates its group; listeners use typeListChanged to
        // rebuild the table of types.
        if ( agents == null ) {
            agents = new Vector(); // vector only contains this agent desc, for now.
            m_hTypes.put(type, agents);
            // a new agent type was created
            eventParms.typeListChanged = true;
        }
        
        agents.add(desc);
    }

    
    /**
     * This method adds an agent description of the corresponding system into the
     * lookup hashtable of agent descriptions indexed by system name
     * @param desc
     * @param system
     * @param eventParms - to inform listeners of flag status
     */
    private void addDescToAgentsBySystem(AhaAgentDescription desc, String system, AhaDescProxyEvent eventParms)
    {
        // Add agentdescription to the collection of descriptions of that agent system.
        Vector agents = (Vector)m_hSystems.get(system);
        if (agents == null) {
            agents = new Vector(); // vector only contains this agent desc, for now.
            m_hSystems.put(system, agents);
            eventParms.systemListChanged = true;
        }

        agents.add(desc);
    }

    
    /**
     * 
     * This method removes an agent description of the corresponding type from the
     * lookup hashtable of agent descriptions indexed by type name
     * @param desc
     * @param type
     * @param eventParms
     */
    private void removeDescFromAgentsByType(AhaAgentDescription desc, String type, AhaDescProxyEvent eventParms)
    {
        Vector agents = (Vector)m_hTypes.get(type);
        agents.remove(desc);
        // An empty group is dropped so getAgentTypes never lists a type with no agents.
        if ( agents.size() == 0 ) {
            m_hTypes.remove(type);
            eventParms.typeListChanged = true;
        }
    }


    private void removeDescFromAgentsBySystem(AhaAgentDescription desc, String system, AhaDescProxyEvent eventParms)
    {
        Vector agents = (Vector)m_hSystems.get(system);
        agents.remove(desc);
        // Same rule as for types: an empty system group is removed and reported through
        // systemListChanged.
        if ( agents.size() == 0 ) {
            m_hSystems.remove(system);
            eventParms.systemListChanged = true;
        }
    }


  

    /**
     * Throws AhaNoMatchingDescriptionException if the UID is unknown, so callers can tell a
     * missing agent from a removal.
     */
    public synchronized AhaDescProxyEvent removeDescription(String uid)
                                                            throws AhaNoMatchingDescriptionException
    {
        AhaAgentDescription desc = (AhaAgentDescription)m_agentUniqueNames.get(uid);
        if ( desc == null ) {
            throw new AhaNoMatchingDescriptionException();
        }
        
        return removeDescriptionInternal(desc);
    }
    
    /**
     * removeDescriptionInternal
     * 
     * Removes given description from the cache.
     *  
     * @param desc
     */
    private AhaDescProxyEvent removeDescriptionInternal(AhaAgentDescription desc)
    {
        
        String displayName = desc.getCombinedDisplayAndPoolName();
        String uid = desc.getJASAgentUID();
        
        int loc = m_aAgentDescriptions.indexOf(desc);
        m_aAgentDescriptions.remove(loc);
    
        m_agentDisplayNames.remove(displayName);
    
        m_agentUniqueNames.remove(uid);
    
        String type = (String)desc.get("com.ibm.able.platform.agent-type");
        String sysName = desc.getDisplayableSystemName();
        
        AhaDescProxyEvent event = new AhaDescProxyEvent();
        event.type = type;
        event.system = sysName;
        
        removeDescFromAgentsByType(desc, type, event);
        removeDescFromAgentsBySystem(desc, sysName, event);
        
        
        return event;
    }
    
    /**
     * Linear search by RMI reference; only the first match is removed.
     */
    public synchronized AhaDescProxyEvent removeDescription(AblePlatformAgent remoteAgent)
                                                        throws AhaNoMatchingDescriptionException
    {
        AhaAgentDescription desc = null;
        
        for ( int i = 0; i < m_aAgentDescriptions.size(); i++ ) {
            desc = (AhaAgentDescription)m_aAgentDescriptions.elementAt(i);
            if ( remoteAgent.equals(desc.getAgentRMIRef()) ) {
                return removeDescriptionInternal(desc);
            }
        }
        
        throw new AhaNoMatchingDescriptionException();
    }
    
    
    /**
     * Rebuilds the cache from scratch. The by-system and by-type maps are built only at the end,
     * so they always match the final vector.
     */
    public synchronized void initialize(AgentDescription[] allDescriptions, 
                            AhaDomainDescription domDesc, Vector proxies, Vector sitReps)
                            throws RemoteException
    {
        m_domainDesc = domDesc;
        // The argument sizes the HashSet and HashMap only when they are first created; later calls
        // just clear them.
        clear(allDescriptions.length);

        // first, insert the agent description data in the list.
        for (int i = 0; i < allDescriptions.length; i++) {
            AhaAgentDescription desc = new AhaAgentDescription(allDescriptions[i], m_domainDesc);
            try
            {
                // Plain descriptions that fail to refresh are skipped, but a failure among created
                // agents below resets the whole cache and is rethrown.
                desc.refreshState();
            }
            catch(RemoteException e)
            {
                // the agent may have gone down in the meantime; skip its description
                continue;
            }
            m_aAgentDescriptions.add(desc);
            m_agentUniqueNames.put(desc.getJASAgentUID(), desc);
            m_agentDisplayNames.add(desc.getCombinedDisplayAndPoolName());
        }

        // next, insert descriptions for created agents
        for (int i = 0; i < proxies.size(); i++) {
            AbleCreatedAgentEntry created = (AbleCreatedAgentEntry)proxies.elementAt(i);
            AblePlatformAgent remote = (AblePlatformAgent)created.getAblePlatformAgent();
            AhaAgentDescription desc = null;
            
            String agentUniqueName = null;
            try
            {
                agentUniqueName = remote.getJasAgentName();
            }
            catch(RemoteException e)
            {
                // remote agent not reachable; reset the cache and pass the error on
                this.clear(0);
                initializeAgentsBySystem();
                initializeAgentsByType();
                throw e; 
            }
            
            // skip agents already known by their unique name
            if (m_agentUniqueNames.containsKey(agentUniqueName)) {
                continue;
            }

            // add a description for this agent and refresh its state
            try
            {
                desc = new AhaAgentDescription(created);
                desc.refreshState();
            }
            catch(RemoteException e)
            {
                // remote agent not reachable; reset the cache and pass the error on
                this.clear(0);
                initializeAgentsBySystem();
                initializeAgentsByType();
                throw e;
            }
            m_aAgentDescriptions.add(desc);
            m_agentUniqueNames.put(desc.getJASAgentUID(), desc);
            m_agentDisplayNames.add(desc.getCombinedDisplayAndPoolName());
        }
        
        // next, count the ongoing requests reported in the situation reports
        for (int i = 0; i < sitReps.size(); i++) {
            AbleAgentSituationReport sitRep = (AbleAgentSituationReport)sitReps.elementAt(i);
            String agentName = sitRep.getAgentName().toString();
            AhaAgentDescription desc = (AhaAgentDescription)m_agentUniqueNames.get(agentName);
            if ( desc != null ) desc.incRequestCount();

        }
        
        // build the hashtables of
        // 1) each agent's description by system and    2) each agent's description by type
        initializeAgentsBySystem();
        initializeAgentsByType();
    }
    
    /**
     * Does not touch the type or system maps; the initialize helpers rebuild those.
     */
    public synchronized void clear(int size)
    {
        if (m_agentDisplayNames == null) {
            m_agentDisplayNames = new java.util.HashSet(size);
        }
        else {
            m_agentDisplayNames.clear();
        }
        
        if (m_agentUniqueNames == null) {
            // hashmap to store unique agent name/descriptions
            m_agentUniqueNames = new HashMap(size);
        }
        else {
            m_agentUniqueNames.clear();
        }
            
        if (m_aAgentDescriptions == null) {
            m_aAgentDescriptions = new Vector();
        }
        else {
            m_aAgentDescriptions.clear();
        }
    }
    
    public synchronized boolean containsUniqueName(String uid)
    {
        return m_agentUniqueNames.containsKey(uid);
    }

    /**
     * Returns an event only on the 0 to 1 transition, so listeners see an agent become busy once,
     * not on every request.
     */
    public synchronized AhaDescProxyEvent incAgentRequestCount(String uid)
    {
        AhaAgentDescription desc = (AhaAgentDescription)m_agentUniqueNames.get(uid);
        int requestCount = 0;
        
        if ( desc != null ) {
            if ( desc.incRequestCount() == 1) {
                AhaDescProxyEvent event = new AhaDescProxyEvent();

                String sysName = desc.getDisplayableSystemName();
                String type = (String)desc.get("com.ibm.able.platform.agent-type");
                event.type = type;
                event.system = sysName;
                
                return event;
            }
        }
        
        return null;
    }
    
    public synchronized AhaDescProxyEvent decAgentRequestCount(String uid)
    {
        AhaAgentDescription desc = (AhaAgentDescription)m_agentUniqueNames.get(uid);
        int requestCount = 0;
        
        if ( desc != null ) {
            // Returns an event only when the count drops to 0, mirroring incAgentRequestCount.
            if ( desc.decRequestCount() == 0 ) {
                AhaDescProxyEvent event = new AhaDescProxyEvent();

                String sysName = desc.getDisplayableSystemName();
                String type = (String)desc.get("com.ibm.able.platform.agent-type");
                event.type = type;
                event.system = sysName;
                return event;
            }
        }
            
        return null;
    }

    
    /**
     * Returns a shallow copy, so callers can iterate without holding the cache lock; the
     * descriptions themselves are shared.
     */
    public synchronized Vector getAgentDescriptions()
    {
        return (Vector)m_aAgentDescriptions.clone();
    }
    
    public synchronized AhaAgentDescription getAgentDescription(int idx)
    {
        return (AhaAgentDescription)m_aAgentDescriptions.elementAt(idx);
    }
    
    private void initializeAgentsBySystem()
    {
        int size = 0;
        AhaAgentDescription desc = null;
        String system = null;
        Vector agents = null;
        
        if (m_hSystems == null) {
            m_hSystems = new HashMap();
        }
        else {
            m_hSystems.clear();
        }
        for (int i=0; i<m_aAgentDescriptions.size(); i++) {
                desc = (AhaAgentDescription)m_aAgentDescriptions.elementAt(i);
            system = desc.getDisplayableSystemName();
        
            agents = (Vector)m_hSystems.get(system);
            if (agents == null) {
                agents = new Vector();
                m_hSystems.put(system, agents);
            }
            agents.add(desc);
        }
    }
    
    /**
     * Returns null rather than an empty Vector when no types are cached; the order follows the
     * HashMap keys.
     */
    public synchronized Vector getAgentTypes() {
        if (m_hTypes.size() > 0) {
            Vector agentTypes = new Vector(m_hTypes.keySet());
            return agentTypes;
        }
        else {
            return null;
        }
    }
    
    public synchronized Vector getAgentSystems()
    {
        if (m_hSystems.size() > 0) {
            Vector systems = new Vector(m_hSystems.keySet());
            return systems;
        }
        else {
            return null;
        }
    }
    
    /**
     * Returns null for an unknown type; otherwise a copy of the group vector.
     */
    public synchronized Vector getAgentsByType(String type)
    {
        Vector vData = (Vector)m_hTypes.get(type);
        

        if (vData == null) {
            return null;
        
        }
        return (Vector)vData.clone();
    }
    
    public synchronized Vector getAgentsBySystem(String system)
    {
        Vector vData = (Vector)m_hSystems.get(system);
        

        if (vData == null) {
            return null;
        
        }
        return (Vector)vData.clone();
    }
    
    private void initializeAgentsByType()
    {
        int size = 0;
        AgentDescription desc = null;
        String type = null;
        Vector agents = null;
        
        if (m_hTypes == null) {
            m_hTypes = new HashMap();
        }
        else {
            m_hTypes.clear();
        }
        for (int i=0; i < m_aAgentDescriptions.size(); i++) {
            desc = (AgentDescription)m_aAgentDescriptions.elementAt(i);
            type = (String)desc.get("com.ibm.able.platform.agent-type");
            
            agents = (Vector)m_hTypes.get(type);
            if (agents == null) {
                agents = new Vector();
                m_hTypes.put(type, agents);
            }
            agents.add(desc);
        }
    }

    
    /**
     * checks for duplicate entries in display name strings
     * @param agentName
     * @return true if the display name is already known
     */
    public synchronized boolean containsDisplayName(String agentName)
    {
        return m_agentDisplayNames.contains(agentName);
    }
    
    /**
     * updateDescriptionStatus
     * 
     * Update an existing agent's status description and fire an update event.
     *
     * @param remoteAgent An AblePlatformAgent object.
     * @param newStatus The new status of the agent.
     * @return An AhaDescProxyEvent object describing the change in status in this proxy, or null if no 
     *         status change was actually discovered.
     */
    public synchronized AhaDescProxyEvent updateDescriptionStatus(AblePlatformAgent remoteAgent, int newStatus)
				    throws RemoteException, AhaNoMatchingDescriptionException
    {
    	// the desc object in our collection whose status we need to update
        AhaAgentDescription desc = null;
        // the AblePlatformAgent's unique agent name
    	String uid = remoteAgent.getJasAgentName();

    	desc = (AhaAgentDescription)m_agentUniqueNames.get(uid);
    	
    	if ( desc == null ) throw new AhaNoMatchingDescriptionException();
    	
    	// Update status in the description
    	if ( desc.getAhaStatus() == newStatus)
    	    return null;
    	
    	desc.setAhaStatus(newStatus);
    	
    	// Every field is set to its default so listeners treat this as a status refresh of one
    	// agent, not a structural change.
    	AhaDescProxyEvent event = new AhaDescProxyEvent();
    	event.typeListChanged = false;
    	event.systemListChanged = false;
    	event.isUpdate = false;
    	event.typeChanged = false;
    	event.systemChanged = false;
    	event.type = (String)desc.get("com.ibm.able.platform.agent-type");
    	event.system = desc.getDisplayableSystemName();
    	event.oldType = null;
    	event.oldSystem = null;
    	event.location = -1;
    	event.typeLocation = -1;
    	event.systemLocation = -1;
    	
    	return event;   	
    }
    
    
    /**
     * Currently does nothing and always returns null.
     *
     * @param remoteAgent An AblePlatformAgent object.
     * @return null
     */
    public  AhaDescProxyEvent updateDescriptionSResumed(AblePlatformAgent remoteAgent)
    {
        AhaDescProxyEvent event = null;

    	return event;   	
    }
    
    /**
     * Get an individual agent's description by using the agent's unique name
     * 
     * @param uniqueAgentName unique agent name
     *
     * @return AhaAgentDescription or null if agent wasn't found in cache
     */
    public synchronized AhaAgentDescription getAgentDescriptionByName(String uniqueAgentName)
    {
        return (AhaAgentDescription)m_agentUniqueNames.get(uniqueAgentName);
    }
    
}
