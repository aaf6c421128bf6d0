/*
 * Wraps a directory agent description and adds the console's own per-agent state: request count,
 * status, a displayable host name, pool name and JAS agent name. The AgentDescription and JasBean
 * methods all forward to the wrapped description, so tags set here show up in the object returned
 * by getADSAgentDescription. Each of the three constructors fills the wrapper differently: one
 * parses host and port from the first locator and looks up the pool, one builds a full default
 * description for a created agent, and one builds a minimal one for a platform agent. refreshState
 * maps the agent's reported status string onto the console status codes.
 */
package com.ibm.able.jas.console;

import com.ibm.able.AbleMessageContainer;
import com.ibm.able.platform.AbleAgentClassDescription;
import com.ibm.able.platform.AbleCreatedAgentEntry;
import com.ibm.able.platform.AblePlatformAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;

import javax.agent.AgentName;
import javax.agent.JasBean;
import javax.agent.JasBeanVisitor;
import javax.agent.Locator;
import javax.agent.service.directory.AgentDescription;

import org.jagent.service.directory.BasicAgentDescription;
import org.jagent.service.util.RMILocator;

/**
* Wraps an agent description together with the console's request count
* and status for that agent.
*/
public class AhaAgentDescription implements AgentDescription {

  /**
   * Type codes reported by getDescType: ADS for the constructor taking a directory description,
   * LCS for the two constructors taking agent objects.
   */
  public static final int DESCTYPE_ADS = 0;
  public static final int DESCTYPE_LCS = 1;

  //AgentDescription interface
  AgentDescription m_desc = null;
  private int m_type = DESCTYPE_ADS;
  private int m_requestCount = 0; // DEFAULT VALUE 0
  private int m_status = AhaCommon.AHA_STATUS_STOPPED;
  						// 0 Uninitiated
  						// 1 Active, waiting, transit
  						// 2 Suspended
  						// 3 Unknown
  private String  m_jasAgentName = "";

  /**
   * Stays null when there are no locators or the host lookup fails; m_sSystem then stays "" and
   * m_iPort stays 0.
   */
  private InetAddress m_system = null;
  private String      m_sSystem = "";
  private String      m_poolName = "";
  private int         m_iPort;

  public AhaAgentDescription(AgentDescription desc, AhaDomainDescription domainDesc) {
  m_desc = desc;
  m_type = DESCTYPE_ADS;
  parseSystemName(desc);
  // The pool is looked up only when the host resolved; otherwise m_poolName keeps its "" default.
  if (m_system != null) m_poolName = domainDesc.getPoolName(m_system, m_iPort);
  m_jasAgentName = m_desc.getAgentName().toString();
  }
  
  
  private void parseSystemName(AgentDescription m_desc)
  {
    Locator[] locs = m_desc.getLocators();
    InetAddress systemAddr = null;
    // With no locators nothing is parsed, so the host stays unresolved and the pool lookup in the
    // constructor is skipped.
    if (locs.length == 0) return;
    
    String machineName = locs[0].getAddress();
    machineName = machineName.substring(machineName.indexOf("//") + 2);
    machineName = machineName.substring(0,machineName.indexOf(":"));
    String portNum = locs[0].getAddress();
    portNum = portNum.substring(portNum.indexOf(":") + 1);
    portNum = portNum.substring(portNum.indexOf(":") + 1);
    portNum = portNum.substring(0,portNum.indexOf("/"));
    // The port is parsed before the host lookup, so a non-numeric port throws
    // NumberFormatException out of the constructor even when the host name is valid.
    int port = Integer.parseInt(portNum);
    try
    {
      m_system = systemAddr = InetAddress.getByName(machineName);
      setDisplayableHostName(m_system);
    }
    catch (UnknownHostException e)
    {

    }
    // The port is kept even when the host could not be resolved.
    m_iPort = port;
  }

  /**
   * Upper-cases only the first character of the host name, e.g. "server1" becomes "Server1". It
   * reads m_system rather than its argument; both callers pass m_system.
   */
  private void setDisplayableHostName(InetAddress sysName)
  {
    String systemName = m_system.getHostName();
    systemName = systemName.substring(0,1).toUpperCase() +
                 systemName.substring(1);
    m_sSystem = systemName;
  }

  public AhaAgentDescription(AbleCreatedAgentEntry agent)
      throws RemoteException
  {
    m_desc = new BasicAgentDescription();
    m_type = DESCTYPE_LCS;
    m_status = AhaCommon.AHA_STATUS_STOPPED;
    AblePlatformAgent m_agent = (AblePlatformAgent)agent.getAblePlatformAgent();
    AbleAgentClassDescription desc = agent.getAgentClassDescription();
    String name = m_agent.getName();
    m_desc.set("javax.agent.agent-display-name", name);
    try
    {
      // The host comes from the pool's IP name here, not from a locator; a failed lookup leaves
      // the displayable name "".
      m_system = InetAddress.getByName(agent.getAgentPoolIpName());
      setDisplayableHostName(m_system);
    }
    catch (UnknownHostException e)
    {
    }
    m_poolName = agent.getSelectedAgentPoolAlias();
    m_desc.set("com.ibm.able.platform.agent-type",desc.getType());
    // Defaults for a created agent: autonomy level -1, empty summary, description, vendor and
    // version, and the current time as last update.
    Integer autonomyLevel = new Integer(-1);
    m_desc.set("com.ibm.able.platform.agent-autonomy-level", autonomyLevel);
    m_desc.set("com.ibm.able.platform.agent-summary",
               new AbleMessageContainer(""));
    m_desc.set("com.ibm.able.platform.agent-last-update", new Date());
    m_desc.set("com.ibm.able.platform.agent-description", "");
    m_desc.set("com.ibm.able.platform.agent-vendor", "");
    m_desc.set("com.ibm.able.platform.agent-version", "");
    // placeholder locator that carries the agent object directly
    RMILocator tag = new RMILocator("fakehost",0,"fakedesc");
    tag.setType("com.ibm.able.platform.able-direct-locator");
    // The locator holds the agent object itself under the direct-object tag, rather than a usable
    // host and port.
    tag.set("com.ibm.able.platform.able-direct-object", m_agent);
    m_desc.addLocator(tag);
    m_jasAgentName = m_agent.getJasAgentName();
  }

  public AhaAgentDescription(AblePlatformAgent agent)
      throws RemoteException
  {
    // Only the display name and an autonomy level of 0 are set; there are no locators, host or
    // pool, so the displayable system name and pool name stay "".
    m_desc = new BasicAgentDescription();
    m_type = DESCTYPE_LCS;
    m_status = AhaCommon.AHA_STATUS_STOPPED;
    String name = agent.getName();
    m_desc.set("javax.agent.agent-display-name", name);
    m_desc.set("com.ibm.able.platform.agent-autonomy-level",
      new Integer(0));
    m_jasAgentName = agent.getJasAgentName();
  }

  public int getDescType() {
  	return m_type;
  }

  public String getDisplayableSystemName() {
    return m_sSystem;
  }

  public AgentDescription getADSAgentDescription() {
  	return m_desc;
  }

  public AblePlatformAgent getAgentRMIRef() {
  	return AhaCommon.getAgentRMIReference(m_desc);
  }

  // May throw a RemoteException if the agent is unavailable.
  // Sets m_status to indicate the current state of the agent.
  public void refreshState() throws RemoteException {
  	AblePlatformAgent m_agent = getAgentRMIRef();
  	String state = null;
    try {
      state = m_agent.getAgentStatus();
    }
    catch (RemoteException e) {
      /* catch exception to peek at it then rethrow it */
      m_status = AhaCommon.AHA_STATUS_UNKNOWN;
      // The status is set to unknown before rethrowing, so callers that catch the exception still
      // see an updated status.
      throw e;
    }
    // Initiated, Active, Waiting and Transit all count as started; a status string not listed here
    // leaves m_status unchanged.
    if (state.equals("Uninitiated")) {
      m_status = AhaCommon.AHA_STATUS_STOPPED;
    } else if (state.equals("Initiated")) {
      m_status = AhaCommon.AHA_STATUS_STARTED;
    } else if (state.equals("Active")) {
      m_status = AhaCommon.AHA_STATUS_STARTED;
    } else if (state.equals("Waiting")) {
      m_status = AhaCommon.AHA_STATUS_STARTED;
    } else if (state.equals("Suspended")) {
      m_status = AhaCommon.AHA_STATUS_SUSPENDED;
    } else if (state.equals("Transit")) {
      m_status = AhaCommon.AHA_STATUS_STARTED;
    } else if (state.equals("Unknown")) {
      m_status = AhaCommon.AHA_STATUS_UNKNOWN;
    }
    
  }

  public String getJASAgentUID() {
    return m_jasAgentName;
  }

  public Object getPoolName() {
    return m_poolName;
  }

  public String getCombinedDisplayAndPoolName() {
	// Gives "display:pool", for example "Agent1:PoolA"; when no pool was found the result ends
	// with ":".
	return (m_desc.get("javax.agent.agent-display-name") + ":" + getPoolName());
  }

  public int incRequestCount() {
  	m_requestCount++;
  	return m_requestCount;
  }
  /**
   * The count may go below zero: that case is only logged, and the negative value is still stored
   * and returned.
   */
  public int decRequestCount() {
  	m_requestCount--;
  	if (m_requestCount < 0) {
    	AhaTrace.logError("AhaAgentDescription.decRequestCount() error: negative # of requests.");
  	}
  	return m_requestCount;
  }
  public int getRequestCount() {
  	return m_requestCount;
  }
  public void setRequestCount(int x) {
  	m_requestCount = x;
  }

  public int getAhaStatus() {
  	return m_status;
  }
  public void setAhaStatus(int x) {
  	m_status = x;
  }

  //AgentDescription interface

  public void setAgentName(AgentName o) { m_desc.setAgentName(o); }
  public AgentName getAgentName() { return m_desc.getAgentName(); }
  public void addLocator(Locator l) { m_desc.addLocator(l); }
  public Locator[] getLocators() { return m_desc.getLocators(); }
  
  //JasBean interface
  public int hashCode(){return m_desc.hashCode();}
  /**
   * The tag methods read and write the wrapped description directly, so the constructors' defaults
   * can be overwritten through set.
   */
  public Object get(String tag) { return m_desc.get(tag); }
  public void set(String tag, Object value) { m_desc.set(tag,value);}
  public void setAll(JasBean b) { m_desc.setAll(b);}
  public boolean containsKey(String tag) { return m_desc.containsKey(tag);}
  public Enumeration keys() { return m_desc.keys(); }
  public Object remove(String tag) { return m_desc.remove(tag); }
  public void removeAll() { m_desc.removeAll(); }
  public void acceptVisitor(JasBeanVisitor v) { m_desc.acceptVisitor(v); }
}
