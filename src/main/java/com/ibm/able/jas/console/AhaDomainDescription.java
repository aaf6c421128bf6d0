package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformPreferences;
import com.ibm.able.platform.AblePlatformSupport;
import com.ibm.able.platform.AbleSecuritySupport;
import com.ibm.able.platform.VerifiableAgentName;
import com.ibm.able.platform.VerifiableAgentNamingService;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.TerminationManager;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.agent.service.Service;
import javax.agent.service.ServiceRoot;
import javax.agent.service.naming.AgentNamingService;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

/**
 * The class AhaDomainDescription has information about and provides a means to
 * manage a particular domain.
 */

  public class AhaDomainDescription
    implements ActionListener, Serializable
{

// Constants.
  static final long serialVersionUID = 2003071100000000001L;

// Member data.
  private String systemName;
  private String portNum;
  private String domainDesc;
  private String m_nodeName;
  private String domainAddress;
  private boolean isSecure;
  private String algorithm;
  private String provider;
  private boolean isConnected = false;
  private ObjectName m_objectName = null;

  private ServiceRoot domainServiceRoot = null;

  private AhaAgentDescriptionsProxy m_agentDescs = null;
  private AhaLogsProxy m_agentLogs = null;
  private String uniqueTag = null;    // A way to uniquely identify the instances of objects of this class.

  private String myPrincipal = null;
  private KeyPair myKeyPair = null;
  private VerifiableAgentName myVerifiableAgentName = null;
  private VerifiableAgentNamingService myVerifiableAgentNamingService = null;
  private Service lclAns = null;
  protected AbleSecuritySupport mySecSppt = null;

  /** Constant member used to detect window closing events */
  private static final String CLOSING_EVENT = "CANCEL";

  private int m_lastNewAgentType = 0;

  private AblePlatformSupport m_aps;
  private Hashtable m_poolNames = null;

  // Data used to save the state of listeners if we disconnect/reconnect.
  private Vector m_savedDescProxyListeners = null;
  private Vector m_savedLogsProxyListeners = null;

  private String m_loggedInPrincipal = null;

/**
 * AhaDomainDescription constructor comment.
  */
  public AhaDomainDescription()
  {
    super();
    // The tag is the creation time in milliseconds, so two instances made within the same
    // millisecond get the same tag.
    uniqueTag = System.currentTimeMillis() + "";
  } // end AhaDomainDescription()

  /**
   * Both proxies are built together; if the constructor of either throws RemoteException it is
   * only logged, which can leave one or both fields null for connect() to dereference.
   */
  private void createProxies()
  {
    synchronized (this)
    {
      try
      {
        m_agentDescs = new AhaAgentDescriptionsProxy();
        m_agentDescs.setDomainDescription(this);

        m_agentLogs = new AhaLogsProxy();
        m_agentLogs.setDomainDescription(this);
      }
      catch (RemoteException e)
      {
        AhaTrace.logError("Remote error trying to create proxy objects.", e);
      } // end catch()
    }
  } // end createProxies()

  public String getUniqueTag()
  {
    return (uniqueTag);
  }
/**
 * Gets the system name by applying associated accessor method.
 * @return
 */
  public String getSystemName()
  {
    return systemName;
  }
/**
 * Sets the system name by applying associated accessor method.
 * @param systemName
 */
  public void setSystemName(String systemName)
  {
    this.systemName = systemName;
  }
/**
 * Gets the port number by applying associated accessor method.
 * @return
 */
  public String getPortNum()
  {
    return portNum;
  }
/**
 * Sets the port number by applying associated accessor method.
  */
  public void setPortNum(String  portNum)
  {
    this.portNum = portNum;
  }
/**
 * Gets the domain address by applying associated accessor method.
 * @return
 */
  public String getDomainAddress()
  {
    return domainAddress;
  }
/**
 * Sets the domain address by applying associated accessor method.
 * @param domainAddress
 */
  public void setDomainAddress(String domainAddress)
  {
    this.domainAddress = domainAddress;
  }
/**
 * Gets the domain description by applying associated accessor method.
 * @return
 */
  public String getDesc()
  {
    return domainDesc;
  }

/**
 * Sets the domain description by applying associated accessor method.
 * @param domainDesc
 */
  public void setDesc(String domainDesc)
  {
    this.domainDesc = domainDesc;
  }

/**
 * Gets the node name by applying associated accessor method.
 * @return
 */
  public String getNodeName()
  {
    return m_nodeName;
  }

/**
 * Sets the node name by applying associated accessor method.
 * @param nodeName
 */
  public void setNodeName(String nodeName)
  {
    m_nodeName = nodeName;
  }

/**
 * Gets the domain service root by applying associated accessor method.
 * @return
 */
  public ServiceRoot getDomainServiceRoot()
  {
    return domainServiceRoot;
  }

  /**
   * Order matters: pool aliases are cached first, then proxies are created or reused, logs are
   * initialized before descriptions because the descriptions proxy takes the logs proxy, and saved
   * listeners are reattached last.
   */
  public void connect(ServiceRoot domainServRoot, AblePlatformSupport aps)
    throws Exception
  {
    m_aps = aps;

    // Cache some information.
    try
    {
      // A RemoteException here is rethrown before the service root or proxies change, so a failed
      // connect leaves the previous connection state untouched.
      Hashtable pools = m_aps.getPlatformAgentPools();

      m_poolNames = new Hashtable();

      AblePlatformPreferences.AgentPoolEntry_ entry = null;
      String key = null;
      for (Iterator iter = pools.values().iterator(); iter.hasNext();)
      {
        entry = (AblePlatformPreferences.AgentPoolEntry_) iter.next();

        try
        {
          // get the IP address
          InetAddress poolAddress = InetAddress.getByName(entry.getIpAddress());
          key = poolAddress.getHostAddress() + ":" + entry.getPort();
        }
        catch (UnknownHostException uhe)
        {
          AhaTrace.logError("AhaDomainDescription.setPlatformSupportImpl(): couldn't resolve system name.", uhe);
          // An unresolvable pool gets no entry, so getPoolName returns null for it.
          continue; // just move on; if this error occurs, there will be no alias for the pool.
        }

        m_poolNames.put(key, entry.getAgentPoolAlias());
      } // end for()
    } // end try()
    catch (RemoteException re)
    {
      AhaTrace.logError("AhaDomainDescription.setPlatformSupportImpl() remote error: ", re);
      throw re;
    }

    domainServiceRoot = domainServRoot;

    // Proxies left by disconnect() are null, so a reconnect always builds new ones; existing
    // non-null proxies are only reinitialized.
    if (m_agentLogs == null || m_agentDescs == null)
    {
      createProxies(); // do a fresh create of the proxies, or
    }
    // else do a reinitialize if we have proxies from a prior connection.

    m_agentLogs.initialize(domainServiceRoot);

    // Will throw exception if there is a problem in the AgentProxy object.
    try
    {
      m_agentDescs.initialize(domainServiceRoot, m_agentLogs);
    }
    catch (Exception e)
    {
      throw e;
    }

    // Reattach all the stored listeners from the time we were disconnected.
    if (m_savedDescProxyListeners != null)
    {
      for (Iterator iter = m_savedDescProxyListeners.iterator(); iter.hasNext();)
      {
        m_agentDescs.addAhaServiceProxyEventListener((AhaListenerSelectCriteria) iter.next());
      } // end for()
    } // end if()

    if (m_savedLogsProxyListeners != null)
    {
      for (Iterator iter = m_savedLogsProxyListeners.iterator(); iter.hasNext();)
      {
        m_agentLogs.addAhaServiceProxyEventListener((AhaListenerSelectCriteria) iter.next());
      } // end for()
    } // end if()

    TerminationManager.addTerminationListener(this);

    // Set only after every step succeeds; getAttentionState relies on this to know m_agentLogs is
    // usable.
    isConnected = true;
  } // end connect()

  private static String getCopyright()
  {
    return "(C) Copyright Example Corp. 2002";
  }  // end getCopyright()


/**
 * Gets the domain descriptions proxy by applying associated accessor method.
 * @return
 */
  public AhaAgentDescriptionsProxy getDescsProxy()
  {
    return m_agentDescs;
  }

/**
 * Gets the domain logs proxy by applying associated accessor method.
 * @return
 */
  public AhaLogsProxy getLogsProxy()
  {
    return m_agentLogs;
  }

/**
 * Sets the domain isSecure by applying associated accessor method.
 * @param boolean isSecure
 */
  public void setIsSecure(boolean isSecure)
  {
    this.isSecure = isSecure;
  }
/**
 * Gets the domain isSecure by applying associated accessor method.
 * @return boolean isSecure
 */
  public boolean getIsSecure()
  {
    return isSecure;
  }

  public void setObjectName(ObjectName newObjectName)
  {
    m_objectName = newObjectName;
  }

/**
 * Sets the algorithm that the JVM is currently configured to use.
 * @param algorithm
 */
  public void setPlatformAlgorithm(String algorithm)
  {
    this.algorithm = algorithm;
  }
/**
 * Gets the algorithm that the JVM is currently configured to use.
 * @return algorithm
 */
  public String getPlatformAlgorithm()
  {
    return algorithm;
  }

/**
 * Sets the provider that the JVM is currently configured to use.
 * @param provider
 */
  public void setPlatformProvider(String provider)
  {
    this.provider = provider;
  }
/**
 * Gets the provider that the JVM is currently configured to use.
 * @return provider
 */
  public String getPlatformProvider()
  {
    return provider;
  }

  public void setLoggedInPrincipal(String principal)
  {
    m_loggedInPrincipal = principal;
  } // end setLoggedInPrincipal()

  public String getLoggedInPrincipal()
  {
    return m_loggedInPrincipal;
  } // end getLoggedInPrincipal()


  public KeyPair getKeyPair()
  {
    return myKeyPair;
  } // end getKeyPair()

/**
 * Gets the VerifiableAgentName of this domain.
 * @return verifiableAgentName
 */
  public VerifiableAgentName getVerifiableAgentName()
  {
    return myVerifiableAgentName;
  } // end getVerifiableAgentName()

/**
 * Gets the principal of this domain.
 * @return principal
 */
  public String getPrincipal()
  {
    return myPrincipal;
  } // end getPrincipal()

/**
 * This method will close the conversation between this domain and the ANS it created a
 * VAN with.
  */
  public void disconnect()
  {
    // Proxy teardown is synchronized with createProxies so a concurrent create cannot interleave
    // with saving and clearing the listeners.
    AhaTrace.logInformation("AhaDomainDescription:cleanUp()");

    synchronized (this)
    {
      if (m_agentDescs != null)
      {
        // Save off all the listeners we have registered so we can reattach them if we
        // reconnect.
        m_savedDescProxyListeners = m_agentDescs.getAllListeners();

        // Tell the proxy to remove all the listeners.
        m_agentDescs.detachListeners();

        // Tell the proxy to clean itself up.
        m_agentDescs.cleanUp();
        m_agentDescs = null; // just to be safe
      } // end cleaning up the desc proxy.

      if (m_agentLogs != null)
      {
        // Save off all the listeners we have registered so we can reattach them if we
        // reconnect.
        m_savedLogsProxyListeners = m_agentLogs.getAllListeners();

        // Tell the proxy to remove all the listeners.
        m_agentLogs.detachListeners();

        // Tell the proxy to clean itself up.
        m_agentLogs.cleanUp();
        m_agentLogs = null; // just to be safe
      } // end cleaning up the logs proxy.
    } // end synchronized().


    // Clean up the ANS stuff, if we used the ANS.
    if (isSecure && myVerifiableAgentName != null)
    {
      try
      {
        myVerifiableAgentNamingService.closeConversation(myPrincipal, mySecSppt.generateKey());
        myVerifiableAgentNamingService.releaseAgentName(mySecSppt.generateKey());
      }
      catch (NamingException e)
      {
        AhaTrace.logError("AhaAgentDomainDescription:cleanup() Unable to release Verifiable Agent Name: " + e);
      }
    } // end if().

    isConnected = false;
  } // end disconnect()

/**
 * Call this method to request a VAN from an ANS.
 * @param principal
 * @param ans
  */
  public void requestVanFromAns(String principal, AgentNamingService ans)
  {
    // Any failure below is logged, not thrown, so callers must check getVerifiableAgentName for
    // null to know whether a name was obtained.
    this.myPrincipal = principal;
    AhaTrace.logInformation("Will be using this principal to get a VAN: " + this.myPrincipal);

    try
    {
      this.myVerifiableAgentNamingService = (VerifiableAgentNamingService)ans;

      if (this.myVerifiableAgentNamingService == null)
      {
        AhaTrace.logError("AhaAgentDomainDescription:requestVanFromAns() Error:  Unable to locate the ANS");
        return;
      }

      // The key pair uses the algorithm and provider set on this object, so setPlatformAlgorithm
      // and setPlatformProvider must be called first.
      this.myKeyPair = generateKeyPair();

      this.myVerifiableAgentName = this.myVerifiableAgentNamingService.createAgentName(myKeyPair.getPublic(), myPrincipal, null);
      if (this.myVerifiableAgentName == null)
        AhaTrace.logError("AhaAgentDomainDescription:requestVanFromAns() Unable to get a VAN from the ANS");

      this.mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName, myVerifiableAgentNamingService, null, null,
                                               algorithm, provider);

      AhaTrace.logInformation("Just received a VAN from ANS");
    }
    catch (NamingException e)
    {
      AhaTrace.logError("AhaAgentDomainDescription:requestVanFromAns() Unable to obtain Verifiable Agent Name: " + e);
    }
    catch (NamingFailure e)
    {
      AhaTrace.logError("AhaAgentDomainDescription:requestVanFromAns() Unable to obtain Verifiable Agent Name: " + e);
    }
    catch (NoSuchAlgorithmException e)
    {
      AhaTrace.logError("AhaAgentDomainDescription:requestVanFromAns() Unable to create a KeyPair: " + e);
    }
    catch (NoSuchProviderException e)
    {
      AhaTrace.logError("AhaAgentDomainDescription:requestVanFromAns() Unable to create a KeyPair: " + e);
    }
  } // end requestVanFromAns()

/**
 * Override the actionPerformed method of the ActionListener interface to look for CLOSING_EVENT.
 * @param ae an object of type ActionEvent
  */
  public void actionPerformed(ActionEvent ae)
  {
    if (CLOSING_EVENT.equals(ae.getActionCommand()))
    {
      disconnect();
    } // end if()
  } // end actionPerformed()

  /**
   * Returns the attention state of this AhaOpNavTree node: 0 when not connected,
   * 1 when there are current requests, otherwise 2.
   */
  public int getAttentionState()
  {
    // Returns 0 when disconnected, 1 when the logs proxy reports current requests, otherwise 2.
    if (!isConnected)
      return (AhaCommon.AHA_DOMSTATE_NOTCONNECTED);

    // Get the number of current requests.
    if (m_agentLogs.hasCurrentRequests())
    {
      return (AhaCommon.AHA_DOMSTATE_ATTENTION);
    }

    return (AhaCommon.AHA_DOMSTATE_CONNECTED);
  } // end getAttentionState()

  public boolean isConnected()
  {
    return isConnected;
  }

  public int getLastNewAgentType()
  {
    return m_lastNewAgentType;
  }

  public void setLastNewAgentType(int type)
  {
    m_lastNewAgentType = type;
  }

  public String getPoolName(InetAddress address, int port)
  {
    // Key format must match the one built in connect(); returns null before connect() or for an
    // unresolved pool.
    String key = address.getHostAddress() + ":" + port;

    return (String)m_poolNames.get(key);
  } // end getPoolName()

  /**
   * Any cheap remote call serves as a liveness check; the RemoteException is logged and passed on
   * to the caller.
   */
  public void pingPlatform()
    throws RemoteException
  {
    try
    {
      // Ping the platform to see if we still have a valid connection.
      m_aps.getPlatformName();
    }
    catch (RemoteException re)
    {
      AhaTrace.logError("AhaDomainDescription.pingPlatform(): lost connection to the platform.", re);
      throw re;
    }
  } // end pingPlatform()

  /**
   * Generates a KeyPair.
   * @return KeyPair
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   */
  private KeyPair generateKeyPair()
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    KeyPairGenerator kpg = null;

    // A null or blank provider falls back to the default provider lookup for the algorithm.
    if (provider == null || provider.trim().length() == 0)
    { // default
      kpg = KeyPairGenerator.getInstance(algorithm);
    }
    else
    { // any other provider, like the SUN provider
      kpg = KeyPairGenerator.getInstance(algorithm, provider);
    }

    // Generate the Private and Public Keys
    kpg.initialize(1024); // 1024 bits long.

    return (kpg.generateKeyPair());
  } // end generateKeyPair()

  public void updateTreeIcon()
  {
    UIServices services = new UIServices();

    try
    {
      services.refreshTreeItem(null, m_objectName);
    } // end try()
    catch(UIServicesException uise)
    {
      AhaTrace.logError("AhaDomainDescription.updateTreeIcon()", uise);
    } // end catch()
  } // end updateTreeIcon()

}
