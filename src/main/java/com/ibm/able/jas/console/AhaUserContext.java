package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformSupport;
import com.ibm.as400.opnav.ApplicationRegistryConstants;
import com.ibm.as400.registry.ApplicationRegistry;
import com.ibm.as400.registry.NodeNotFoundException;
import com.ibm.as400.registry.Registry;
import com.ibm.as400.registry.RegistryException;
import com.ibm.as400.registry.RegistryNode;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Keeps track of the context the user establishes
 */
public class AhaUserContext {
	
	public static final String AHA_CONSOLE_NODE = "ABLE-administrative-console";
	public static final String AHA_CONSOLE_DOMAINS_NODE = "ABLE-domain-info";
	public static final String AHA_DOMAIN_NODE = "domain-desc";
	public static final String AHA_DOMAIN_SYS_NAME_ATTR = "System-name";
	public static final String AHA_DOMAIN_PORT_NUM_ATTR = "Port-number";
	public static final String AHA_DOMAIN_DESC_ATTR = "Domain-description";
	public static final String AHA_DOMAIN_ADDRESS = "Domain-address";

	private UserTaskManager lcl_utm = null;
	private Vector m_domainDescVector = null;
	
	private RegistryNode domainRegistryNode = null;
		
	private Vector m_displayNames = null;

    /**
     * Loads every domain saved under the user's registry node into the local cache when the
     * context is created.
     */
    public AhaUserContext(){
		int i = 0;
		
		// Initialize local vars
		m_displayNames = new Vector();	
		m_domainDescVector = new Vector();
		
		// Returns null if the registry cannot be opened, and then the getChildren call below
		// fails.
		domainRegistryNode = getDomainNodeRef();						
		
		// Populate domain descriptor vector from registry
		RegistryNode children[] = domainRegistryNode.getChildren(); 
		for (i = 0; i < children.length; i++) {
			AhaTrace.logInformation("Aham_domainDescVector.CTOR: found domain node " + children[i].getName());
			AhaTrace.logInformation("Aham_domainDescVector.CTOR: Domain descriptive name: " + children[i].getValue(AHA_DOMAIN_DESC_ATTR));
			AhaDomainDescription tempDesc = new AhaDomainDescription();
			tempDesc.setNodeName(children[i].getName());
			
			tempDesc.setSystemName(children[i].getValue(AHA_DOMAIN_SYS_NAME_ATTR));
			tempDesc.setPortNum(children[i].getValue(AHA_DOMAIN_PORT_NUM_ATTR));
			tempDesc.setDesc(children[i].getValue(AHA_DOMAIN_DESC_ATTR));
			tempDesc.setDomainAddress(children[i].getValue(AHA_DOMAIN_ADDRESS));
			m_domainDescVector.add(tempDesc);
		}					
    }    

    /**
     * Returns a RegistryNode representing the ABLE-domain-info registry node.
     * This method will create the node if it does not already exist.
     */
    private RegistryNode getDomainNodeRef()
    {
		RegistryNode retNode = null;
		RegistryNode opNavUserNode = null;
		try {
			ApplicationRegistry appReg = (ApplicationRegistry)Registry.getInstance(2);
			appReg.setApplicationName("OpNav.Java");
			opNavUserNode = appReg.getRoot("User");

			// Path is the console node under the OpNav user area, then the domain-info node below
			// it.
			String domainInfoPath = ApplicationRegistryConstants.OPNAV_USER + AHA_CONSOLE_NODE + "/" + AHA_CONSOLE_DOMAINS_NODE;
			try
			{
				retNode = opNavUserNode.getNode(domainInfoPath);
			}
			// If this node doesn't exist then we should create it
			catch (NodeNotFoundException e)
			{
				try
				{
					retNode = opNavUserNode.createNode(domainInfoPath);
					// A new node is flushed at once so it persists even if no domain is ever
					// added.
					retNode.flush();
				}
				catch (Throwable t)
				{
					AhaTrace.logError("Aham_domainDescVector.getDomainRef(): caught exception " + t.getMessage());
				}							
			}
		} catch(RegistryException re) {
			AhaTrace.logError("Aham_domainDescVector.getDomainRef(): caught RegistryException: " + re.getMessage());
		}		
		return retNode;
    }
    
    /**
     * Adds a new domain
     */
    public void addDomain(String sysName, String portNum, AblePlatformSupport platSup, String domainAddress, UserTaskManager lcl_utm)
    {
    	String uniqueNodeName = null;
    	String platName = null;
    	AhaDomainDescription tempDesc = null;
    	String msg = null;

        try
        {
        	// Retrieve the descriptive name of the domain
       	    platName = platSup.getPlatformName();
        }
        catch(RemoteException re)
        {
		    AhaTrace.logError("AhaUserContext.addDomain(): caught RemoteException:");
		    msg = "Error connecting to domain at " + sysName + ":" + portNum;
		    TaskMessage message = new TaskMessage
                (lcl_utm, msg,
                 "Domain Connection Error",
                 1, null, null);
		    message.invoke(); 
            return;
        }

		// The platform name is fetched before the duplicate check, so an unreachable duplicate
		// domain still shows the error message.
		if (getDomain(sysName, portNum) != null)
			return;

        // Get a unique node name for the new domain
        uniqueNodeName = this.getUniqueNodeName();
        // Add to local cached vector
    	tempDesc = new AhaDomainDescription();
    	tempDesc.setNodeName(uniqueNodeName);
    	tempDesc.setSystemName(sysName);
    	tempDesc.setPortNum(portNum);
    	tempDesc.setDesc(platName);
    	tempDesc.setDomainAddress(domainAddress);
    	m_domainDescVector.add(tempDesc);
    	// Write to permanent storage
    	try
    	{
    		RegistryNode newNode = domainRegistryNode.createNode(uniqueNodeName);
    		newNode.putValue(AHA_DOMAIN_SYS_NAME_ATTR, sysName);
    		// Only the registry copy of the port is trimmed; the cache keeps portNum exactly as
    		// given, and getDomain compares it exactly.
    		newNode.putValue(AHA_DOMAIN_PORT_NUM_ATTR, portNum.trim());
    		newNode.putValue (AHA_DOMAIN_DESC_ATTR, platName);
    		newNode.putValue(AHA_DOMAIN_ADDRESS, domainAddress);
    		newNode.flush();
    	} catch(RegistryException re) {
    		AhaTrace.logError("Aham_domainDescVector.addDomain(): caught Registry exception: " + re.getMessage());
    	}
    }

    /**
     * This method returns the unique node name for the domain to add.  
     * The primary use is to allow the creation of ABLE-domain-info/domain#/
     * because domain names can be duplicated.  This allows unique primary
     * keys.
     */
    private String getUniqueNodeName()
    {
		// Probes domain-desc0, domain-desc1 and so on; with 0 and 1 in use the result is
		// domain-desc2.
		int i = 0;
		String tempNodeName = null;
    	boolean foundUniqueName = false;
    	String candidateNodeName = null;
    	
        // Try domain-desc0, domain-desc1, ... until one is not found
    	tempNodeName = AHA_DOMAIN_NODE + i;
    	while (foundUniqueName == false)
    	{
    		try
    		{
    			domainRegistryNode.getNode(tempNodeName);
    		}
			catch(RegistryException re)
			{
        		// A RegistryException moves on to the next candidate instead of ending the search.
        		AhaTrace.logError("Aham_domainDescVector.getUniqueNodeName(): caught Registry exception: " + re.getMessage());
			} catch(NodeNotFoundException ne) {
    			// This node name was unique
    			foundUniqueName = true;
    			continue;
    		}

    		// check the next potential name
    		i++;
    		tempNodeName = AHA_DOMAIN_NODE + i;
    	}
    	// If we got this far then we're guaranteed to have a truly unique name
    	candidateNodeName = tempNodeName;
    	return candidateNodeName;
    } 

    /**
     * Removes the domain with the given descriptive name, disconnects it
     * and deletes its registry node.
     */
	public void removeDomain2(String domainDescToRemove){
		Iterator iterate = m_domainDescVector.iterator();				
			while (iterate.hasNext()){				
				AhaDomainDescription ahaDomainDesc = (AhaDomainDescription)iterate.next();					
				if (ahaDomainDesc.getDesc().equals(domainDescToRemove)){
					// try to close up the proxies
					ahaDomainDesc.disconnect();
					// Then remove the domain from the vector
					iterate.remove();
					// Remove it from the permanent storage
					String nodeName = ahaDomainDesc.getNodeName();
					// The entry leaves the cache and the registry before the flush, so a failed
					// flush leaves the two out of step.
					domainRegistryNode.removeNode(nodeName);
					
					// Now tell the container to commit the removal
					try
					{	
						domainRegistryNode.flush();
					}
					catch(RegistryException re)
					{
						AhaTrace.logError("Aham_domainDescVector.removeDomain(): caught error writing to registry: " + re.getMessage());
					}
					return;
				}
			}				
	}

    /**
     * Retrieves a saved domain description instance given its index
     * @param index for the domain description.
     * @return the AhaDomainDescription instance for the desired index
     */
    public AhaDomainDescription getDomainAt(int index)
    {    	
    	return (AhaDomainDescription) this.m_domainDescVector.elementAt(index);
    }

    /**
     * returns the number of domains located in the container's registry
     * tree
     * @return the number of domains located in the container's registry
     */
    public int getDomainCount()
    {
    	return this.m_domainDescVector.size();
    }

    /**
     * Retrieves a saved domain description instance given its descriptive name
     * @param desc the descriptive name of the domain.
     * @return the matching AhaDomainDescription instance, or null if none matches
     */
    public  AhaDomainDescription getDomainDescByName(String desc)
    {
    	AhaDomainDescription retAhaDomainDesc = null;
		Enumeration e = null;  
		AhaDomainDescription tempAhaDescription = null;

    	e = m_domainDescVector.elements();
		while (e.hasMoreElements()) {
				tempAhaDescription = (AhaDomainDescription)e.nextElement();				
				if (tempAhaDescription.getDesc().equals(desc)) {
					return tempAhaDescription;
				}
		}        

    	// Null when no description matches.
    	return retAhaDomainDesc;
    }

    private static String getCopyright(){
			return "(C) Copyright Example Vendor 2002";
	}

    public void addAgentDisplayName(String displayName)
    {
    	this.m_displayNames.add(displayName);
    }

    public Vector getAgentDisplayNames()
    {
    	// Returns the live vector, so callers' changes alter this context.
    	return this.m_displayNames;
    }

    /**
     * Checks the context to see if we already know about this domain.
     * If we do, returns the appropriate AhaDomainDescription.  Otherwise it
     * returns null.
     */
	public AhaDomainDescription getDomain(String sysName, String portNum)
	{
		AhaDomainDescription tempDesc = null;
		AhaDomainDescription domainDesc = null;
		Enumeration e  = null;
		
		e = m_domainDescVector.elements();
		while (e.hasMoreElements()) {
			tempDesc = (AhaDomainDescription)e.nextElement();				
			// The system name match ignores case, but the port must match exactly.
			if (tempDesc.getSystemName().equalsIgnoreCase(sysName) && 
				tempDesc.getPortNum().equals(portNum)) {
					domainDesc = tempDesc;
					break;
			}
		}
		return domainDesc;
	}
    
    /**
     *  Method to remove a domain.
     */
    public void removeDomain(AhaDomainDescription domainDescToRemove)
    {
		Iterator iterate = m_domainDescVector.iterator();
        
		while (iterate.hasNext()){
            
			AhaDomainDescription ahaDomainDesc = (AhaDomainDescription)iterate.next();
			if (domainDescToRemove.equals(ahaDomainDesc)) {
                
				// try to close up the proxies
				ahaDomainDesc.disconnect();
                
				// Then remove the domain from the vector
				iterate.remove();

				// Remove it from the permanent storage;
				String nodeName = ahaDomainDesc.getNodeName();
				domainRegistryNode.removeNode(nodeName);
				// Now tell the container to commit the removal
				try
				{	
					domainRegistryNode.flush();
				}
				catch(RegistryException re)
				{
					AhaTrace.logError("Aham_domainDescVector.removeDomain(): caught error writing to registry: " + re.getMessage());
				}
                
				return;
			}
            
		}
    }

}
