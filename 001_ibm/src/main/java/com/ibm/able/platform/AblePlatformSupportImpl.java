package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.AccessException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.KeyPair;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceRoot;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

import org.jagent.service.ServicePropertiesImpl;
import org.jagent.service.spi.ServiceManager;

/**
 *  The Able Platform environment is set up on a per-virtual machine basis --
 *  not per agent pool basis.
 *  During the set-up process the RMI registry for
 *  this VM's agent pool is created or located, and this platform support
 *  object is bound into it.  With this mechanism other platforms
 *  may query this one by looking up
 *  "rmi://host:port/AblePlatformSupport" in that registry.
 *  If security is on, secure credentials must be passed to support
 *  the protected requests.
 */

final public class AblePlatformSupportImpl extends UnicastRemoteObject
implements AblePlatformSupport, Serializable {
  static final long serialVersionUID = 2002020800000000001L;
  
  private static String lclC = "com.ibm.able.platform.AblePlatformSupportImpl";

  // Cache of remote platform support objects, keyed by "host:port".
  private static Hashtable myKnownAblePlatformSupports = new Hashtable();
  /**
   * These statics are shared by the whole VM and are set only by initialize when security is on.
   * Until then the trust level stays "" and the rest stay null.
   */
  private static VerifiableAgentName myVerifiableAgentName = null;
  private static String myTrustLevel = "";
  private static KeyPair myKeyPair = null;
  private static VerifiableAgentNamingService myVerifiableAgentNamingService = null;
  // There needs to be only one security support object.
  // It is created when the local platform is initialized with security on.
  private static AbleSecuritySupport mySecSppt = null;
  
  private static AbleLogger myMsgLog = Able.MessageLog;
  private static AbleLogger myTrcLog = Able.TraceLog;

  /**
   * This static method is how an agent can find Platform Support Services.
   * To find the services hosted on an ABLE node, call this method,
   * then use the AblePlatformSupport methods on this method's return value.
   * 
   * @param hostName  The human-friendly host name or machine IP address
   * where the platform resides.
   * The Host name must not be null.
   * @param portNumber  The port that the ABLE registry is listening on.
   * 
   * @return A reference to the remote AblePlatformSupport object.
   * 
   * @exception java.rmi.RemoteException
   * If a non-ABLE exception is generated, it is encapsulated in a RemoteException.
   */
  public static AblePlatformSupport getAblePlatformSupportOn(String hostName, String portNumber)
  throws RemoteException {
    String mthd = "getAblePlatformSupportOn";
    String platformID = hostName + ":" + portNumber;
    AblePlatformSupport ablePlatform = null;

    // A cached reference may point at a platform that has since gone away. One cheap remote call
    // checks it before it is returned, and a failure falls through to a fresh lookup.
    if (myKnownAblePlatformSupports.containsKey(platformID))
    {
      ablePlatform = (AblePlatformSupport)myKnownAblePlatformSupports.get(platformID);
      try {
        ablePlatform.getPlatformName();  // Will throw exception if platform is dead.
        return ablePlatform;  // Success!  Remote Platform Support is alive.  No sense
                              //  in looking up a new one.
      }
      catch (RemoteException ex) {
        // The object reference was bad.  Try looking up a new one.
      }
    }

    // At this point, we may or may not be referencing a good object;
    // we want to obtain one.
    try {
      String objectURL = "rmi://" + platformID + "/" + "AblePlatformSupport";

      if (myTrcLog.isLogging()) myTrcLog.text(1048576L, lclC, mthd, "\n" + "Looking for <" + objectURL + ">" + "\n");
      int portNum = Integer.parseInt(portNumber);
      if (myTrcLog.isLogging()) myTrcLog.text(1048576L, lclC, mthd, "\n" + "Looking for port <" + portNum + ">" + "\n");
      // When creating a remote reference to the RMI registry,
      // use the LocateRegistry methods instead of Naming.lookup(...).
      Registry reg = LocateRegistry.getRegistry(hostName, portNum);
      if (myTrcLog.isLogging()) myTrcLog.text(1048576L, lclC, mthd, "\n" + "Registry is <" + reg + ">" + "\n");
      // Listing the registry is an extra remote call made only while tracing. If it fails, the
      // lookup is aborted through the catch below.
      if (myTrcLog.isLogging()) {
        String list[] = reg.list();
        for (int i = 0; i < list.length; i++) {
          myTrcLog.text(1048576L, lclC, mthd, "Reg entry <" + i + "> is <" + list[i] + ">.");
        }
      }
      ablePlatform = (AblePlatformSupport)reg.lookup(objectURL);
      // A fresh lookup overwrites any stale cache entry for the same "host:port" key. Two threads
      // missing at once each look up, and the last put wins.
      myKnownAblePlatformSupports.put(platformID, ablePlatform);
    }
    // I/O, number format, or NotBound exception.
    catch (Exception e) {
      // Every failure ends up here, including a bad port string, an unbound name and I/O errors.
      // It is rethrown as a RemoteException that carries only the original exception's toString
      // text.
      myMsgLog.text(4L, lclC, mthd, e.getLocalizedMessage());
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L, lclC, mthd, e);
      throw new RemoteException(e.toString());
    }
    return ablePlatform;
  }
  
  /**
   * This static method provides a means for an agent to obtain a reference to
   * an object from any ABLE platform.
   * The object is instantiated by the platform support object of the
   * specified platform.
   * 
   * @param hostName  The human-friendly host name or machine IP address
   * where the platform resides.
   * The Host name must not be null.
   * @param portNumber  The port that the ABLE registry is listening on.
   * @param classToLoad  The class to be instantiated by this request.
   * @param constructorArgs  The arguments and their dataTypes to be used for
   * the constructor.
   * @param handbackReqKey  The key that the caller will use to try to get
   * back its remote object.
   * 
   * @return Object  A reference to the desired object.
   * 
   * @exception java.rmi.RemoteException
   * If a non-ABLE exception is generated, it is encapsulated in a
   * RemoteException.
   * @exception javax.agent.service.naming.NamingException
   * If any other ABLE exception is generated, it is rethrown.
   */
  public static Object getObjectOn(String hostName, String portNumber,
                                   String classToLoad,
                                   Object constructorArgs[],
                                   AbleSecureKey handbackReqKey)
  throws RemoteException, NamingException {
    Object result = null;
    AblePlatformSupport obj = getAblePlatformSupportOn(hostName, portNumber);
    
    // The remote platform's own security setting chooses the overload. The secured form also
    // passes the host and port the caller addressed.
    if (obj.getPlatformSecurity()) {
      result = obj.getNewObject(hostName, portNumber,
                                classToLoad, constructorArgs, handbackReqKey);
    }
    else {  // Security is not on.
      result = obj.getNewObject(classToLoad, constructorArgs, handbackReqKey);
    }
    return result;
  }

  // Handles to stuff that's necessary to allow the platform to shut itself
  // down.
  Registry myRegistry = null;
  /**
   * This is the full URL string under which initialize bound the object, and it is needed again to
   * unbind.
   */
  String mySupportObjectName = null;

  // Identity of the agent pool served by this object.
  String myAgentPoolAlias = null;
  /**
   * These hold the configured address and port of the local agent pool, not values found from the
   * host.
   */
  String myIpName = null;
  String myPort = null;

  
  /**
   * Constructor takes the following REQUIRED parameters:
   * @param registry  This is a handle to the Registry object that will contain
   * references to remotely accessible objects.
   * 
   * @param objectName  This is the name under which this object is bound
   * in the registry.
   * 
   * @param agentPoolAlias  The name by which references will reference the
   * agent pool in default agents and elsewhere.
   * 
   * @param ipName  Host name.
   * 
   * @param port  Port of the RMI registry to which this platform is bound.
   * 
   * @throws RemoteException
   * 
   */
  private AblePlatformSupportImpl(Registry registry,
                                  String objectName, String agentPoolAlias,
                                  String ipName, String port)
  throws RemoteException {
    // This exports the object on an RMI-chosen port with the default socket factories.
    super();
    ctorHelper(registry, objectName, agentPoolAlias, ipName, port);
  }

  /**
   * Constructor takes the following REQUIRED parameters:
   * @param registry  This is a handle to the Registry object that will contain
   * references to remotely accessible objects.
   * 
   * @param objectName  See ctor w/o socket factory params.
   * 
   * @param agentPoolAlias  See ctor w/o socket factory params.
   * 
   * @param ipName  See ctor w/o socket factory params.
   * 
   * @param port  See ctor w/o socket factory params.
   * 
   * @param cf - client socket factory
   * 
   * @param sf - server socket factory
   * 
   * @throws RemoteException
   */
  private AblePlatformSupportImpl(Registry registry,
                                  String objectName, String agentPoolAlias,
                                  String ipName, String port,
                                  RMISocketFactory cf,
                                  RMISocketFactory sf)
    throws RemoteException {
    // Port 0 lets RMI choose any free port for this object. The same factory serves both the
    // client and server side.
    super(0, cf, sf);
    ctorHelper(registry, objectName, agentPoolAlias, ipName, port);
  }

  private void ctorHelper(Registry registry,
                          String objectName, String agentPoolAlias,
                          String ipName, String port) {
    String mthd = "AblePlatformSupportImpl";

    myRegistry = registry;
    mySupportObjectName = objectName;

    myAgentPoolAlias = agentPoolAlias;
    myIpName = ipName;
    myPort = port;
  }  // End of ctorHelper(...);
  
  /**
   * Returns an instance of the specified class.
   * The class is loaded and instantiated on this platform.
   * 
   * @param classToLoad  The class to be instantiated by this request.  In
   * this form, the class is expected to exist (in scope for a classloader)
   * on the platform.
   * 
   * @param handbackReqKey  The key that the caller will use to try to get
   * back its remote object.
   * 
   * @returns Object - The requested class's object reference
   */
  public Object getNewObject(String classToLoad,
                             AbleSecureKey handbackReqKey)
  throws RemoteException, NamingException {
    String mthd = "getNewObject(String,AbleSecureKey)";
    // Is security on?
    if (getPlatformSecurity()) {
      // Neither result is tested here, so a rejected key stops the request only by throwing. Both
      // checks run before any class is loaded.
      mySecSppt.verifyKey(handbackReqKey);
      mySecSppt.verifyTrustLevel(handbackReqKey, mthd);
    }

    return loadAndInstantiateClass(classToLoad, null, handbackReqKey);
  }

  /**
   * Returns an instance of the specified class.
   * The class is loaded and instantiated on this platform.
   * 
   * @param classToLoad  The class to be instantiated by this request.
   * In this form, the class is expected to exist (in scope for a classloader)
   * on the platform.
   * 
   * @param constructorArgs  The arguments and their dataTypes to be used for
   * the constructor.
   * 
   * @param handbackReqKey  The key that the caller will use to try to get
   * back its remote object.
   * 
   * @return Object - The requested class's object reference.
   */
  public Object getNewObject(String classToLoad,
                             Object[] constructorArgs,
                             AbleSecureKey handbackReqKey)
  throws RemoteException, NamingException {
    String mthd = "getNewObject(String,Object[],AbleSecureKey)";
    // Is security on?
    if (getPlatformSecurity()) {
      mySecSppt.verifyKey(handbackReqKey);
      mySecSppt.verifyTrustLevel(handbackReqKey, mthd);
    }

    Object res = loadAndInstantiateClass(classToLoad, constructorArgs,
                                         handbackReqKey);
    
    return res;
  }  // End of second getNewObject(...) method.

  /**
   * Returns an instance of the specified class.
   * The class is loaded and instantiated on this platform; the host name
   * and port number identify the platform that was addressed by the caller.
   * 
   * @param hostname - Name or IP address of the remote platform.
   * 
   * @param portNumber - Port number for the remote RMI registry.
   * 
   * @param classToLoad  The class to be loaded by this request, and
   * instantiated.
   * 
   * @param constructorArgs  The arguments and their dataTypes to be used for
   * the constructor.
   * 
   * @param handbackReqKey  The key that the caller will use to try to get
   * back its remote object.
   * 
   * @return Object - The requested class's object reference.
   */
  public Object getNewObject(String hostName, String portNumber,
                             String classToLoad,
                             Object[] constructorArgs,
                             AbleSecureKey handbackReqKey)
  throws RemoteException, NamingException {
    String mthd = "getNewObject(String,String,String,Object[],AbleSecureKey)";
    // Is security on?
    if (getPlatformSecurity()) {
      mySecSppt.verifyKey(handbackReqKey);
      mySecSppt.verifyTrustLevel(handbackReqKey, mthd);
    }

    Object res = loadAndInstantiateClass(classToLoad,
                                         constructorArgs,
                                         handbackReqKey);

    return res;
  }  // End of third getNewObject(...) method.

  /**
   * Returns the platform's cryptographic algorithm.
   * 
   * @return String -- The algorithm that this platform wishes to use for
   * encryption and decryption services.
   * 
   * @throws RemoteException
   */
  public String getPlatformCryptographyAlgorithm() throws RemoteException {
    return AblePlatform.getPlatformCryptographyAlgorithm();
  }

  /**
   * Returns the platform's cryptography provider.
   * 
   * @return String -- The provider that this platform wishes to use for
   * encryption and decryption services.
   * 
   * @throws RemoteException
   */
  public String getPlatformCryptographyProvider() throws RemoteException {
    return AblePlatform.getPlatformCryptographyProvider();
  }

  /**
   * Obtain the name/host name of this platform or host.
   * 
   * @return String -- This platforms name/host name.
   * 
   * @throws RemoteException
   */
  public String getPlatformName() throws RemoteException {
    return AblePlatform.getPlatformName();
  }

  /**
   * For remote agents.
   * 
   * @return boolean -- True if security is on at the platform, false otherwise.
   */
  public boolean getPlatformSecurity() throws RemoteException {
    return Able.Preferences.getSecurity();
  }

  /**
   * Call getService on the AblePlatform.  Same functionality,
   * but the name is modified to
   * emphasize the fact that this method operates on an AblePlatformSupport
   * object, rather than an AblePlatform object.
   *  
   * @param hostName  The human-friendly host name or machine IP address
   * where the platform resides.
   * The Host name must not be null.
   * @param serviceType  The type of the requested service.
   * 
   * @return The Service instance specific to the "type"
   * specification.
   * 
   * @throws java.rmi.RemoteException
   */
  public Service getPlatformService(String hostName, String serviceType)
  throws RemoteException {
    return AblePlatform.getService(hostName, serviceType);
  }

  /**
   * For a remote request.
   * Obtain a handle to the ServiceRoot, and if successful, you will have
   * a handle to the platform's services.
   * 
   * @param hostName  The host name or host IP address (if known) of the
   * platform that you are talking to.
   * 
   * @return javax.agent.service.ServiceRoot -- A handle to the service root.
   * 
   * @throws java.rmi.RemoteException
   */
  public ServiceRoot getPlatformServiceRoot(String hostName)
  throws RemoteException {
    return AblePlatform.getServiceRoot(hostName);
  }
  
  /**
   * This gets the agent pools from a remote platform's preferences.
   * 
   * @return A copy of the agent pools from the platform's preferences.
   * 
   * @throws RemoteException
   */
  public java.util.Hashtable getPlatformAgentPools()
  throws RemoteException {
    // Hashtable.clone copies the table but not its keys and values, so the entries are shared with
    // the platform's preferences.
    return (java.util.Hashtable)AblePlatform.Preferences.getAgentPools().clone();
  }
  
  /**
   * This terminates the platform that is managing this agent pool.
   * The configured services are terminated, nonessential ones first,
   * this object is unbound from the RMI registry and the VM exits.
   * No state is saved.
   * 
   * @throws RemoteException
   * @throws NamingException
   */
  public void terminatePlatformSupport(AbleSecureKey req)
                                  throws RemoteException, NamingException {
    String mthd = "terminatePlatformSupport";
    boolean errFlag = false;
    if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                            this, mthd,
                                            "Terminating PlatformSupport object.");
    
    // Is security on?
    if (getPlatformSecurity()) {
      mySecSppt.verifyKey(req);
      // When this returns true, the request ends without effect and without an exception. The
      // caller cannot tell it was refused.
      if (mySecSppt.lowerTrustLevelLogged(req, mthd)) return;
    }

    //  Terminate the Service in a specific order.  Reference the two main
    //  services....
    AblePlatformService lCLS = null;
    AblePlatformService lNS = null;
    //  Get the list of preconfigured services for this agent pool.
    //  This is a vector of ServiceEntry_ instances.
    Vector preconfiguredServices = null;

    preconfiguredServices = AblePlatform.Preferences.configuredServices(myAgentPoolAlias);
    if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                            this, mthd,
                                        "There are <" + preconfiguredServices.size() + "> services in this agent pool.");
    // Ordinary services are terminated in configuration order. The life-cycle and naming services
    // are only remembered here and are terminated after the loop, life-cycle first and naming
    // last.
    for (int i = 0; i < preconfiguredServices.size(); ++i) {
      AblePlatformPreferences.ServiceEntry_ se = 
                (AblePlatformPreferences.ServiceEntry_)preconfiguredServices.elementAt(i);
      String serviceType = se.getServiceType();  // JAS spec.
      Service s = AblePlatform.getService(myPort, serviceType);
      if (serviceType.equalsIgnoreCase("agent-life-cycle-service")) {
        // Cache the Able Life Cycle Service and shut down at the end of this method.
        if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                                this, mthd,
                          "Caching " + serviceType + " service reference <" + s +">.");
        // If more than one entry has this type, only the last one found is kept and terminated.
        lCLS = (AblePlatformService)s;
      }
      else if (serviceType.equalsIgnoreCase("agent-naming-service")) {
        // Cache the Agent Naming Service and shut down at the end of this method.
        if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                                this, mthd,
                          "Caching " + serviceType + " service reference <" + s +">.");
        lNS = (AblePlatformService)s;
      }
      else {
        // Not the ALS or ANS.
        if (s instanceof AblePlatformService) {
          if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                                  this, mthd,
                                          "Terminating nonessential service <" + serviceType +
                                          ">; reference <" + s +">.");
          ((AblePlatformService)s).terminateService( getPlatformSecurity() 
                                                     ? mySecSppt.generateKey(req)
                                                     : null);
        }
        else {
          if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                                  this, mthd,
                                          "Would shutdown nonessential service <" + serviceType +
                                          ">; reference <" + s +">, but JAS gives no way to do it!");
        }
      }
    }

    // Now that we tidied up all of the non-essential services, let's do the
    // same for the two core services.
    if (lCLS != null) {
      if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                              this, mthd,
                                              "Terminating ALS service <" + lCLS + ">.");
      lCLS.terminateService( getPlatformSecurity()
                             ? mySecSppt.generateKey(req)
                             : null);
    }
    if (lNS != null) {
      if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                              this, mthd,
                                              "Terminating ANS service <" + lNS + ">.");
      lNS.terminateService( getPlatformSecurity()
                            ? mySecSppt.generateKey(req)
                            : null);
    }

    // Finally, disconnect from the RMI registry.
    try {
      if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                              this, mthd,
                                              "Unbinding from RMI.");
      // mySupportObjectName is the full URL string that initialize bound, so this removes exactly
      // that entry.
      myRegistry.unbind(mySupportObjectName);
      myMsgLog.text(1L, this, mthd,
                    AblePlatform.NlsMsg("PlatSupport_UnboundFromRmi",
                                         new Object[] { mySupportObjectName }));
    }
    // Access:  unbinding is not permitted.
    catch (AccessException e) { 
      errFlag = true;
      myMsgLog.text(1L, this, mthd,
                    AblePlatform.NlsMsg("PlatSupport_CannotUnbind"));
      myMsgLog.text(1L, this, mthd,
                    e.getLocalizedMessage());
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                   this, mthd, e);
    }
    catch (RemoteException e) { 
      errFlag = true;
      myMsgLog.text(1L, this, mthd,
                    AblePlatform.NlsMsg("PlatSupport_CannotUnbind"));
      myMsgLog.text(1L, this, mthd,
                    e.getLocalizedMessage());
    if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                 this, mthd, e);
    }
    catch (NotBoundException e) { 
      errFlag = true;
      myMsgLog.text(1L, this, mthd,
                    AblePlatform.NlsMsg("PlatSupport_CannotUnbind"));
      myMsgLog.text(1L, this, mthd,
                    e.getLocalizedMessage());
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                   this, mthd, e);
    }
    if (myTrcLog.isLogging()) {
      myTrcLog.text(262144L, this, mthd,
                    "Exiting the VM.");
    }
    // Exit with a non-zero rc if unbinding failed, otherwise with a zero.
    if (errFlag) System.exit(255);
    else {
      System.exit(0);
    }
  }  // End of terminatePlatformSupport.

  /**
   *  Refresh Preferences by re-reading the preferences file.
   * 
   * @throws RemoteException
   * @throws NamingException
   */
  public void refreshPreferences(AbleSecureKey req)
                                  throws RemoteException, NamingException {
    String mthd = "refreshPreferences()";
    if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                            this, mthd,
                                            "Refreshing platform preferences in agent pool.");
    // Is security on?
    if (getPlatformSecurity()) {
      mySecSppt.verifyKey(req);
      if (mySecSppt.lowerTrustLevelLogged(req, mthd)) return;
    }

    AblePlatform.Preferences.readPropertiesFile();
  }

  /**
   *  Refresh Preferences from the given preferences object.
   * 
   * @param prefs - AblePlatformPreferences
   * @param req - AbleSecureKey
   * @throws RemoteException
   * @throws NamingException
   */
  public void refreshPreferences(AblePlatformPreferences prefs,
                                 AbleSecureKey req)
                                  throws RemoteException, NamingException {
    String mthd = "refreshPreferences(AblePlatformPreferences)";
    if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                            this, mthd,
                                            "Refreshing platform preferences in agent pool.");
    // Is security on?
    if (getPlatformSecurity()) {
      mySecSppt.verifyKey(req);
      if (mySecSppt.lowerTrustLevelLogged(req, mthd)) return;
    }

    AblePlatform.Preferences.updatePreferenceVariables(prefs);
  }

  /**
   *  Refresh Preferences from the given string.
   * 
   * @param prefs - String
   * @param req - AbleSecureKey
   * @throws RemoteException
   * @throws NamingException
   */
  public void refreshPreferences(String prefs,
                                 AbleSecureKey req)
                                  throws RemoteException, NamingException {
    String mthd = "refreshPreferences(String)";
    if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                            this, mthd,
                                            "Refreshing platform preferences in agent pool.");
    // Is security on?
    if (getPlatformSecurity()) {
      mySecSppt.verifyKey(req);
      if (mySecSppt.lowerTrustLevelLogged(req, mthd)) return;
    }

    // Build a preferences instance from the parameter.
    AblePlatformPreferences myPP = new AblePlatformPreferences(prefs);

    AblePlatform.Preferences.updatePreferenceVariables(myPP);
  }

  /** 
   * Get this platform's preferences as an AblePlatformPreferences object.
   * 
   * @return The AblePlatform Preferences embedded in this Platform, or
   * null if the request is not permitted.
   * 
   * @throws RemoteException
   */
  public AblePlatformPreferences getPlatformPreferences(AbleSecureKey req)
                                                   throws RemoteException {
    String mthd = "getPlatformPreferences()";
    if (myTrcLog.isLogging()) myTrcLog.text(262144L,
                                            this, mthd,
                                            "Returning platform preferences.");
    // Is security on?
    if (getPlatformSecurity()) {
      try {
        mySecSppt.verifyKey(req);
        // This method reports a refused or failed check as a null return rather than an exception.
        // Callers must test for null.
        if (mySecSppt.lowerTrustLevelLogged(req, mthd)) return null;
      }
      catch (NamingException e) {
        return null;
      }
    }

    return AblePlatform.Preferences;
  }
  
  /**
   * Return an object given the name of its class and arguments to pass
   * to the class' constructor.
   * Call the default constructor if no arguments are given.
   * 
   * @param classToLoad  The class to be instantiated by this request.
   * In this form, the class is expected to exist (in scope for a classloader)
   * on the platform.
   * 
   * @param constArgs  The arguments and their dataTypes to be used for
   * the constructor.
   * 
   * @param handbackReqKey  The key that the caller will use to try to get
   * back its remote object.
   * 
   * @return Object -- A reference to the requested object.
   * 
   * @exception java.rmi.RemoteException
   * If the class could not be found or constructed.
  */
  private Object loadAndInstantiateClass(String classToLoad,
                                         Object[] constArgs,
                                         AbleSecureKey handbackReqKey)
  throws RemoteException, NamingException {
    String mthd = "loadAndInstantiateClass";
    // Return variable.
    Object res = null;
    Class cl = null;
    
    if (myTrcLog.isLogging()) {
      logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateEnter",
                                   new Object[] { classToLoad }));
    }
    
    // Load the class that is specified by a full name.
    try {
      // The class must be visible to the class loader of this class.
      cl = Class.forName(classToLoad);
    }
    // In this case, if we can't find the class, then we just give up.
    catch (ClassNotFoundException e) {
      logException(mthd, e);
      logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError",
                                   new Object[] { "ClassNotFoundException",
                                                  classToLoad }));
      throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassNotFound",
                                                    new Object[] { classToLoad }),
                                e);
    }

    // Now get an instance of the class.
    if (constArgs == null)  {  // Try to instantiate a default instance
      try {
        // This needs an accessible no-argument constructor. Only the checked reflection exceptions
        // are wrapped, and runtime exceptions from the constructor propagate as they are.
        res = cl.newInstance();

        // After an agent instance is created, we need to assign the appropriate
        // request key and principal, if security is on.
        if (getPlatformSecurity() && res instanceof AblePlatformDefaultAgent) {
          AblePlatform.Preferences.principalOfLocalAgentPool();
          // When security is on and the result is an agent, handbackReqKey must be non-null and
          // carry a verifiable name. The new agent takes the principal of the request's initiator
          // but gets a key generated by this platform.
          VerifiableAgentName vAgName = handbackReqKey.getVan().getVanOfInitiator();
          
          // The agent gets the principal of the request's initiator.
          ((AblePlatformDefaultAgent)res).setRequestKey(mySecSppt.generateKey());
          ((AblePlatformDefaultAgent)res).setPrincipal(vAgName.getKerbPrincipal());
        }
      }
      catch (InstantiationException e) {
        logException(mthd, e);
        logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError",
                                     new Object[] { "InstantiationException",
                                                    classToLoad }));
        throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassNotInstantiated",
                                                      new Object[] { classToLoad }),
                                  e);
      }
      catch (IllegalAccessException e) {
        logException(mthd, e);
        logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError",
                                     new Object[] { "IllegalAccessException",
                                                    classToLoad }));
        throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassIllegalAccess",
                                                      new Object[] { classToLoad }),
                                  e);
      }
    }  // End of constructor w/ a null parameter list
    else {   // An array of Objects to use in the constructor
      // call was provided.
      Class[] dataTypes = new Class[constArgs.length];
      // For each constructor argument, list its class.
      for (int i = 0; i < constArgs.length; i++)
        dataTypes[i] = constArgs[i].getClass();
        
      // Now get the constructor that corresponds to the arguments passed in.
      Constructor ctr;
      try {
        ctr = cl.getConstructor(dataTypes);
      }
      catch (NoSuchMethodException e) {
        logException(mthd, e);
        logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError",
                                     new Object[] { "NoSuchMethodException",
                                                    classToLoad }));
        throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassConstructorNotFound",
                                                      new Object[] { classToLoad }),
                                  e);
      }

      // Use the passed-in list of arguments along with the constructor
      // identified above to create a new instance of the
      // passed-in class.
      try {
        // A constructor that throws is reported as InvocationTargetException, which is wrapped
        // below with the thrown exception as its cause.
        res = ctr.newInstance(constArgs);
        // After an agent instance is created, we need to assign the appropriate
        // request key and principal, if security is on.
        if (getPlatformSecurity() && res instanceof AblePlatformDefaultAgent) {
          AblePlatform.Preferences.principalOfLocalAgentPool();
          VerifiableAgentName vAgName = handbackReqKey.getVan().getVanOfInitiator();
          ((AblePlatformDefaultAgent)res).setRequestKey(mySecSppt.generateKey());
          ((AblePlatformDefaultAgent)res).setPrincipal(vAgName.getKerbPrincipal());
        }
      }
      catch (InstantiationException e) {
        logException(mthd, e);
        logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError",
                                     new Object[] { "InstantiationException",
                                                    classToLoad }));
        throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassNotInstantiated",
                                                      new Object[] { classToLoad }),
                                  e);
      }
      catch (IllegalAccessException e) {
        logException(mthd, e);
        logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError",
                                     new Object[] { "IllegalAccessException",
                                                    classToLoad }));
        throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassIllegalAccess",
                                                      new Object[] { classToLoad }),
                                  e);
      }
      catch (InvocationTargetException e) {
        logException(mthd, e);
        logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError",
                                     new Object[] { "InvocationTargetException",
                                                    classToLoad }));
        throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassInvocationTarget",
                                                      new Object[] { classToLoad }),
                                  e);
      }
    }  // End of constructor with a Non-Null parameter list

    if (myTrcLog.isLogging()) {
      logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitNormal",
                                   new Object[] { classToLoad }));
    }
    return res;
  }  // End of loadAndInstantiateClass
  
  // Translate exception trace in this method to message log entry and
  // trace log entry.
  private void logException(String mthd, Exception e) {
    myMsgLog.text(4L, this, mthd, e.getLocalizedMessage());
    myTrcLog.exception(262144L, this, mthd, e);
  }

  // Take a string and put it into a trace log entry for the
  // loadAndInstantiateClass method.
  private void logTrace(String txt) {
    myTrcLog.text(262144L, this,
                  "loadAndInstantiateClass", txt);
  }

  /**
   * Main is the platform's start-up method.  It establishes an RMI registry,
   * and registers the Platform support object into that registry.
   *
   * @param args  The values passed on the command line.  The first value
   * is required; it is taken to be the port of the local binding of the
   * RMI registry.  If it is blank, 1099 is used.
   */
  public static void main(String[] args) {
    String mthd = "main";
    
    // ensure logging is turned on
    Able.startMessageAndTraceLogging();

    // 1099 is used only when the first argument is present but blank. With no arguments at all,
    // the VM exits with 255.
    String portNum = "1099";
    // The first argument is required, it is the port for this RMI registry.
    if (args.length == 0) {
      myMsgLog.text(4L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_NoPortSpecified"));
      System.exit(255);
    }

    if (args.length >= 1) {
      String tmp = args[0];
      // Surrounding whitespace is dropped, so " 2001 " becomes "2001".
      if (tmp != null) if (tmp.trim().length() != 0) portNum = tmp.trim();
    }

    // Cleanly separate initialization logic from main logic.
    if (initialize(portNum)) {
      myMsgLog.text(1L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_ActivationOk",
                                        new Object[] { portNum }));
    }
    else {
      myMsgLog.text(1L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_ActivationFailed",
                                        new Object[] { portNum }));
      System.exit(255);
    }
  }  // End of main(String[]);

  /**
   * Finishes some initialization, returns true if it is successful, otherwise
   * returns false.
   * 
   * @param portNumber
   * 
   * @return boolean
   */
  private static boolean initialize(String portNumber) {
    // The steps run in a fixed order: parse the port, find the local pool entry, get the registry,
    // bind this object, handle the naming service, set up security, then build the other services.
    // Any failure returns false, and earlier steps are not undone.
    String mthd = "initialize";

    int portNum = 0;
    try {
      // A non-numeric port is rejected here, before any network work.
      portNum = Integer.parseInt(portNumber);
    }
    catch (NumberFormatException e) {
      myMsgLog.text(4L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_InvalidPortNumber",
                                        new Object[] { portNumber }));
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                   lclC, mthd, e);
      return false;
    }

    // Determine the address of the local host, so that we can check
    // whether it is configured into the platform.

    // Local declarations.
    String lclHostAddress = null;
    String lclHostName = null;

    try {
      InetAddress localInetAddress;
      localInetAddress = InetAddress.getLocalHost();

      lclHostAddress = localInetAddress.getHostAddress();
      lclHostName = localInetAddress.getHostName();
    }
    // The UnknownHostException is thrown if the IP address of the host could
    // not be determined.
    catch (UnknownHostException e) {
      myMsgLog.text(4L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_CannotObtainIPAddress"));
      myMsgLog.text(4L, lclC, mthd,
                    e.getLocalizedMessage());
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                   lclC, mthd, e);
      return false;
    }

    AblePlatformPreferences.AgentPoolEntry_ ape_ = 
      AblePlatform.Preferences.configuredHostPort(lclHostName, lclHostAddress, portNumber);
    if (myTrcLog.isLogging()) {
      myTrcLog.text(1048576L, "AblePlatformSupportImpl", mthd,
                    "lclHostName...... <" + lclHostName + ">.");
      myTrcLog.text(1048576L, "AblePlatformSupportImpl", mthd,
                    "lclHostAddress... <" + lclHostAddress + ">.");
      myTrcLog.text(1048576L, "AblePlatformSupportImpl", mthd,
                    "thePort.......... <" + portNumber + ">.");
      myTrcLog.text(1048576L, "AblePlatformSupportImpl", mthd,
                    "AgentPoolEntry_.. <" + ape_ + ">.");
    }

    // Settings of the configured local agent pool.
    String agentPoolAlias = null;
    String lclIpAddress = null;
    String lclHostAddrPort = null;
    String lclPort = null;
    String lclPrincipal = null;
    
    if (ape_ != null) {
      AblePlatform.Preferences.setLocalAgentPool(ape_);

      agentPoolAlias = ape_.getAgentPoolAlias();
      lclIpAddress = ape_.getIpAddress();
      lclPort = ape_.getPort();
      lclPrincipal = ape_.getPrincipal();
      // The bound name is built from the configured address and port, not from the local host
      // lookup above. Remote callers must therefore use the configured values.
      lclHostAddrPort = lclIpAddress + ":" + lclPort;
    }
    else {
      myMsgLog.text(4L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_HostNotConfigured"));
      return false;
    }
  
    // Create or obtain a handle to the local RMI registry.
    // Instantiate this end of the "platform support" object connection.
    Registry registry = null;
    String objURL = null;
    AblePlatformSupportImpl aps = null;
    try {
      if (Able.GetSocketFactory() == null) {
        // If the requested registry has already been created, this call
        // fails, and therefore we must use getRegistry in that case.
        registry = LocateRegistry.createRegistry(portNum);
      }
      else {
        registry = LocateRegistry.createRegistry(portNum,
                                                 Able.GetSocketFactory(),
                                                 Able.GetSocketFactory());
      }
    }
    catch (RemoteException e) {
      myMsgLog.text(1L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_CannotCreateRmiRegistry",
                                        new Object[] { portNumber }));
      myMsgLog.text(1L, lclC, mthd,
                    e.getLocalizedMessage());
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                   lclC, mthd, e);
      // Okay, then locate the existing registry on that port.
      try {
        RMISocketFactory csf = Able.GetSocketFactory();
        if (csf == null) {
          // getRegistry does not contact the registry. If nothing is listening, the failure shows
          // up only at rebind below.
          registry = LocateRegistry.getRegistry(portNum);
        }
        else {
          // With a socket factory the registry is reached through the configured IP address.
          // Without one, the plain form above uses the local host.
          registry = LocateRegistry.getRegistry(lclIpAddress,
                                                portNum, csf);
        }
      }
      // If this fails, the host/rmi pair are pretty much beaned.
      catch (RemoteException re) {
        myMsgLog.text(4L, lclC, mthd,
                      AblePlatform.NlsMsg("PlatSupport_CannotLocateRmiRegistry",
                                          new Object[] { portNumber }));
        myMsgLog.text(4L, lclC, mthd,
                      re.getLocalizedMessage());
        if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                     lclC, mthd, re);
        return false;
      }
    }

    objURL = "rmi://" + lclHostAddrPort + "/" + "AblePlatformSupport";

    try {
      if (Able.GetSocketFactory() == null) {
        // Creating the object also exports it, so it can accept calls before it is bound.
        aps = new AblePlatformSupportImpl(registry, objURL,
                                          agentPoolAlias, lclIpAddress, lclPort);
      }
      else {
        aps = new AblePlatformSupportImpl(registry, objURL,
                                          agentPoolAlias, lclIpAddress, lclPort,
                                          Able.GetSocketFactory(),
                                          Able.GetSocketFactory());
      }
    }
    catch (RemoteException e) {
      myMsgLog.text(4L, lclC, mthd,
                    AblePlatform.NlsMsg("PlatSupport_CannotCreatePlatformSupport"));
      myMsgLog.text(4L, lclC, mthd,
                    e.getLocalizedMessage());
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                   lclC, mthd, e);
      return false;
    }
    // Bind the platform support object into the registry.
    try {
      // If an object is already bound under this name, it is replaced.
      registry.rebind(objURL, aps);
      myMsgLog.text(1L, lclC, mthd,
              AblePlatform.NlsMsg("PlatSupport_PlatformSupportBound",
                                  new Object[] { objURL }));
    }
    catch (RemoteException e) {
      myMsgLog.text(4L, lclC, mthd,
              AblePlatform.NlsMsg("PlatSupport_PlatformSupportBindFailed"));
      myMsgLog.text(4L, lclC, mthd,
                    e.getLocalizedMessage());
      if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                   lclC, mthd, e);
      return false;
    }
    
    // Determine whether this host is configured to host the ANS for
    // the agent pool where this platform resides.
    Vector ansHostConf = AblePlatform.Preferences.configuredForAns(agentPoolAlias);
    // Element 0 is expected to be a Boolean telling whether this host hosts the naming service.
    // Element 1 is that service's configuration entry, and a different shape fails with
    // ClassCastException.
    boolean startAns = ((Boolean)ansHostConf.elementAt(0)).booleanValue();

    AblePlatformPreferences.ServiceEntry_ ans =
                        ((AblePlatformPreferences.ServiceEntry_)ansHostConf.elementAt(1));
    AblePlatformPreferences.AgentPoolEntry_ ansApp_ = ans.getAgentPoolInfo();
    String ansAp = ansApp_.getAgentPoolAlias();
    String ansPrt = ansApp_.getPort();
    String ansHst = ansApp_.getIpAddress();
    String ansPpl = ansApp_.getPrincipal();

    // If the platform is not secure, and this host does not host the ANS,
    // don't bother trying to find an ANS.
    Service svc = null;
    // A secure platform needs the naming service even when another host runs it, because the
    // security block below creates this platform's verifiable name through it.
    if (startAns || (Able.Preferences.isSecure())) {
      if (myTrcLog.isLogging()) myTrcLog.text(1048576L, lclC, mthd,
        "Creating or locating ANS on <" + ansAp + ">.");
       
      String svcAlias = ans.getServiceAlias();
      String svcClassName = ans.getFactoryClassName();
      Map svcProperties = ans.getServiceProperties();

      ServicePropertiesImpl ansPrProps = new ServicePropertiesImpl();

      // 1.  The service factory class name.
      ansPrProps.set("javax.agent.service.service-factory",
                     svcClassName);

      // 2.  Port number of RMI registry where the ANS resides.
      ansPrProps.set("javax.agent.service.ip.service-port",
                     ansPrt);

      // 3.  Host IP or name of  host where the RMI registry resides.
      ansPrProps.set("javax.agent.service.ip.service-host",
                     ansHst);

      // 4.  Principal of the ANS host.
      ansPrProps.set("com.ibm.able.platform.principal-of-ans-host",
                     ansPpl);

      // 5.  Principal of the local host.
      ansPrProps.set("com.ibm.able.platform.principal-of-local-host",
                     lclPrincipal);

      // 6.  Requesting platform's port.
      ansPrProps.set("com.ibm.able.platform.requestors-port",
                     portNumber);

      // The platform socket factory...
      if (Able.GetSocketFactory() != null) {
        ansPrProps.set("platform-socket-factory", Able.GetSocketFactory());
      }
      
      // 7.  A bunch of additional key/value pairs...
      if (svcProperties != null) {
        // Extra properties are applied after the fixed ones. Keys and values must be Strings,
        // otherwise the cast throws ClassCastException.
        Iterator iter = svcProperties.entrySet().iterator();
        while (iter.hasNext()) {
          Map.Entry pair = (Map.Entry)iter.next();
          ansPrProps.set((String)pair.getKey(), (String)pair.getValue() );
        }
      }
      
      // This will create or locate the service.
      try {
        if (startAns) {
          myMsgLog.text(1L, lclC, mthd,
                        AblePlatform.NlsMsg("Creating_service", new Object[] { svcAlias, svcClassName }));
        }
        else {
          myMsgLog.text(1L, lclC, mthd,
                        AblePlatform.NlsMsg("Locating_service", new Object[] { svcAlias, svcClassName }));
        }
        // Depending on startAns, this call creates the service here or locates the one on the
        // naming service's host.
        svc = ServiceManager.getService(ansPrProps);
      }
      catch (ServiceException e) {
        if (startAns) {
          myMsgLog.text(4L, lclC, mthd,
                        AblePlatform.NlsMsg("Could_not_create_service", new Object[] { svcAlias, svcClassName }));
        }
        else {
          myMsgLog.text(4L, lclC, mthd,
                        AblePlatform.NlsMsg("Could_not_locate_service", new Object[] { svcAlias, svcClassName }));
        }
        myMsgLog.text(4L, lclC, mthd,
                      e.getLocalizedMessage());
        if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                     lclC, mthd, e);
        return false;
      }
    }
    else {
      if (myTrcLog.isLogging()) myTrcLog.text(1048576L, lclC, mthd,
        "Don't need to create or locate ANS.");
    }

    if (Able.Preferences.isSecure()) {
      // Securing a platform requires principals for the local host and
      // the ANS host.
      if (lclPrincipal.trim().length() == 0) {
        myMsgLog.text(4L, lclC, mthd,
                AblePlatform.NlsMsg("SecOn_NoPrincipalForHost",
                                    new Object[] { agentPoolAlias }));
        return false;
      }
      if (ansPpl.trim().length() == 0) {
        myMsgLog.text(4L, lclC, mthd,
                AblePlatform.NlsMsg("SecOn_NoPrincipalForAns"));
        return false;
      }
    
      // This block must execute prior to activation of any services.
      try {
        // mySecSppt is assigned only in this block. Every secured request method relies on this
        // block having succeeded before the platform serves requests.
        myKeyPair = AblePlatform.generateKeyPair();
        // The ANS obtained above is expected to be a verifiable agent
        // naming service.
        myVerifiableAgentNamingService =
                          (VerifiableAgentNamingService)(svc);
        myVerifiableAgentName =
               myVerifiableAgentNamingService.createAgentName(myKeyPair.getPublic(),
                                                              lclPrincipal,
                                                              null);  // Platform service.
        myTrustLevel = myVerifiableAgentName.getLevel();
        mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName,
                                            myVerifiableAgentNamingService,
                                            myMsgLog, myTrcLog );
      }
      catch (NamingException e) {
        myMsgLog.text(4L, lclC, mthd,
                      AblePlatform.NlsMsg("UnableToObtainVan"));
        if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                     lclC, mthd, e);
        return false;
      }
      catch (NamingFailure e) {
        myMsgLog.text(4L, lclC, mthd,
                      AblePlatform.NlsMsg("UnableToObtainVan"));
        myMsgLog.text(4L, lclC, mthd,
                      e.getLocalizedMessage());
        if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                     lclC, mthd, e);
        return false;
      }
    }
    
    // Now build the remaining configured services of this agent pool.
    Vector preconfiguredServices = AblePlatform.Preferences.configuredServices(agentPoolAlias);
    // An empty service list also skips the registry listing below.
    if (!preconfiguredServices.isEmpty()) {
      for (int i=0; i<preconfiguredServices.size(); i++) {
        AblePlatformPreferences.ServiceEntry_ spe =
                    (AblePlatformPreferences.ServiceEntry_)preconfiguredServices.elementAt(i);

        // Always get certain settings out...
        String svcAlias = spe.getServiceAlias();
        String svcClassName = spe.getFactoryClassName();

        Map svcProperties = spe.getServiceProperties();
        // Skip the ANS; it was handled above.
        if (spe.getServiceType().equalsIgnoreCase("agent-naming-service"))
          continue;  // to next iteration of FOR statement.
          
        Service nuService = null;

        // Set up the parameters for instantiating a service, using a map.
        ServicePropertiesImpl props = new ServicePropertiesImpl();

        // 1.  The service factory class name.
        props.set("javax.agent.service.service-factory",
                  svcClassName);

        // 2.  Port of the registry where this service resides.
        props.set("javax.agent.service.ip.service-port",
                  (lclPort));

        // 3.  Host address of  host where this service resides.
        props.set("javax.agent.service.ip.service-host",
                  lclIpAddress);

        // 4.  Principal of the local host.
        props.set("com.ibm.able.platform.principal-of-local-host",
                  lclPrincipal);

        // 5.  Principal of the ANS host.
        props.set("com.ibm.able.platform.principal-of-ans-host",
                  ansPpl);

        // 6.  Requesting platform's port.
        props.set("com.ibm.able.platform.requestors-port",
                  portNumber);

        // The platform socket factory...
        if (Able.GetSocketFactory() != null) {
          props.set("platform-socket-factory", Able.GetSocketFactory());
        }

        // 7.  A bunch of additional key/value pairs...
        if (svcProperties != null) {
          Iterator iter = svcProperties.entrySet().iterator();
          while (iter.hasNext()) {
            Map.Entry pair = (Map.Entry)iter.next();
            props.set((String)pair.getKey(), (String)pair.getValue());
          }
        }
      
        // This will create the service.
        try {
          myMsgLog.text(1L, lclC, mthd,
                        AblePlatform.NlsMsg("Creating_service", new Object[] { svcAlias, svcClassName }));
          nuService = ServiceManager.getService(props);
        }
        catch (ServiceException e) {
          myMsgLog.text(4L, lclC, mthd,
                        AblePlatform.NlsMsg("Could_not_create_service", new Object[] { svcAlias, svcClassName }));
          myMsgLog.text(4L, lclC, mthd,
                        e.getLocalizedMessage());
          if (myTrcLog.isLogging()) myTrcLog.exception(262144L,
                                                       lclC, mthd, e);
          // A failing service aborts initialization. Services already created, the registry and
          // the bound object are left in place.
          return false;
        }
      }

      // List the entries that are in the registry.
      if (myTrcLog.isLogging()) {
        try {
          String list[] = registry.list();
          for (int i = 0; i < list.length; i++) {
            myTrcLog.text(262144L, "AblePlatformSupportImpl", mthd,
                          "Reg entry <" + i + "> is <" + list[i] + ">.");
          }
        }
        catch (RemoteException e) {
        }
      }
    }

    return true;
  }  // End of initialize(String).

  private static String Copyright() {
    return "(C) Copyright Acme Labs 1999, 2005.";
  }

}  // End of AblePlatformSupportImpl class.
