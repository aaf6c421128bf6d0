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
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.KeyPair;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceRoot;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

import org.jagent.service.ServicePropertiesImpl;
import org.jagent.service.spi.ServiceManager;

/**
  * This class is the RMI implementation of the
  * <tt>AblePlatformSupport</tt> interface. It is
  * the object that the AblePlatform class invokes to
  * manage AblePlatformSupport objects on agent
  * pool hosts.<p>
  *
  * The factory method
  * <tt>getAblePlatformSupportOn(theHostName, thePort)</tt>
  * is used to obtain a reference to an <tt>AblePlatformSupportImpl</tt>
  * on the named Host and RMI port.
  * This factory method is used by the AblePlatform
  * class instances that invoke methods in the
  * <tt>AblePlatformSupportImpl</tt> on remote
  * hosts via RMI. Only one reference to an
  * <tt>AblePlatformSupport</tt> object is kept per
  * host and port.<br>
  * The <tt>getObjectOn(theHostName, thePort, theObjectName, theConstructorArgs, theSecureKey)</tt> is
  * a convenience routine that uses <tt>getAblePlatformSupportOn</tt>
  * to obtain a reference to a AblePlatformSupportImpl that can
  * be used to construct an object.<p>
  *
  * The <tt>AblePlatformSupportImpl</tt> object must be
  * explicitly started through its <tt>main</tt> method on a
  * listening host to receive communications from a requesting
  * host. Once started it can be used to load classes and
  * instantiate objects on a listening platform.<p>
  *
  * This class supports both the secured and non-secured mode of
  * operation. In non-secured mode methods can be invoked without requiring
  * caller authentication. In secured mode however, a caller must first
  * be authenticated and have requisite operation authority. Authentication
  * and authorization are performed by a Verifiable Agent Name Naming Service
  * (ANS). ANS must be running and reachable whenever security
  * is enabled.<p>
  *
  * <b>Trust Level Checking</b><br>
  * Prior to executing each operation a Trust Level check is performed.
  * No trust level checking is performed when security is disabled. When
  * security is enabled, the Trust Level of the caller's VAN is compared
  * against the Trust Level associated with the operation being requested.
  * Requestors who are NOT sufficiently trusted at the operation's Trust
  * Level are not allowed to perform that operation.
  *
  * @see com.ibm.able.platform.AblePlatform
  * @see com.ibm.able.platform.AblePlatformSupport
  *
  */
// ---------------------------------------------------------------------------------------------------------------
public final class AblePlatformSupportImpl extends UnicastRemoteObject implements AblePlatformSupport,
                                                                                 Serializable
{
   /**
    * Changing this value makes serialized forms written with the old value fail to deserialize.
    */
   static final long serialVersionUID = 2002020800000000001L;

   // This is a constant that identifies this class in trace and message
   // logs.
   //
   private static String lclC = "com.ibm.able.platform.AblePlatformSupportImpl";

   // -----------------------------------------------------------------------------------
   // This section of static properties is what makes an
   // AblePlatformSupportImpl object a factory for remote
   // AblePlatformSupportImpl objects. The AblePlatform
   // class uses the factory method getAblePlatformSupportOn()
   // to obtain a reference to a remote AblePlatformSupportImpl
   // for a named host.
   // -----------------------------------------------------------------------------------
   //
   private static Hashtable myKnownAblePlatformSupports = new Hashtable();
   /**
    * These security statics are assigned only in initialize() when security is on and otherwise
    * keep their initial values. They are shared by every instance in this VM.
    */
   private static VerifiableAgentName myVerifiableAgentName = null;
   private static String myTrustLevel = "";
   private static KeyPair myKeyPair = null;
   private static VerifiableAgentNamingService myVerifiableAgentNamingService = null;
   private static AbleSecuritySupport mySecSppt = null;

   // Loggers.
   //
   private static AbleLogger myMsgLog = Able.MessageLog;
   private static AbleLogger myTrcLog = Able.TraceLog;

   // -----------------------------------------------------------------------------------
   /**
     * Provides a reference to an AblePlatformSupportImpl object
     * on a named host. This factory method keeps at most one reference
     * per Host/port combination. If the host and port have already
     * been looked up, the remembered reference is returned.<p>
     *
     * Be aware that using a logical name instead of an IP address can result
     * in your Agents not running on the intended host. Domain servers will
     * map names to several hosts which can result in the eventual
     * binding of any host participating in the domain, not just
     * the one that you intended. Thus it is recommended that
     * when possible, IP addresses, or host names resolvable through
     * a local "hosts" file be used.<p>
     *
     * @param theHostName       Name or IP address of the host.
     * @param thePort           RMI port number at which to contact the <tt>rmiregistry</tt> on the host.
     * @return                  A reference to the AblePlatformSupportImpl for <tt>theHostName</tt>.
     * @exception RemoteException       Thrown if the AblePlatformSupport on <tt>theHostName</tt> cannot be obtained.
     */
   // ---------------------------------------------------
   public static AblePlatformSupport getAblePlatformSupportOn(String theHostName, String thePort) throws RemoteException
   {
      // The cache key is the host string exactly as given, so a name and an IP address for the
      // same machine occupy separate entries. For example, "hostA" with port "1099" is stored
      // under "hostA:1099".
      String lclM = "getAblePlatformSupportOn";

      // We will always index a AblePlatformSupportImpl
      // object into the Hashtable by  a joined
      // IP address/name and port number string.
      //
      String lclHostAndPort = new StringBuffer().append(theHostName).append(":").append(thePort).toString();

      // Only successful lookups are stored, so a failed host and port is tried again on the next
      // call. A stored reference is kept for the life of the VM, since nothing here removes it.
      // The containsKey check and the put are separate Hashtable calls, so two concurrent first
      // requests can both do the lookup, and the later put replaces the earlier one.
      AblePlatformSupport lclAblePlatformSupport = null;

      // If we already know the AblePlatformSupportImpl for this host and port...
      //
      if ( myKnownAblePlatformSupports.containsKey(lclHostAndPort) )
      {
         // Then the object is already a known one...
         //
         lclAblePlatformSupport = (AblePlatformSupport)myKnownAblePlatformSupports.get(lclHostAndPort);
      }

      // Otherwise go get one.
      //
      else
      {
         try
         {
            // Create the string that Registry.lookup() will
            // use to locate the AblePlatformSupport
            // object at the named host.
            //
            String lclKey = new StringBuffer().append("rmi://").append(lclHostAndPort).append("/").append("AblePlatformSupport").toString();

            if (myTrcLog.isLogging())
            {
               myTrcLog.text(Able.TRC_HIGH, lclC, lclM, new StringBuffer().append("\nLooking for <").append(lclKey).append(">\n").toString());
            }

            // Figure out what RMI Port to look for the
            // AblePlatformSupport on...
            //
            int lclPort = Integer.parseInt(thePort);

            if (myTrcLog.isLogging())
            {
               myTrcLog.text(Able.TRC_HIGH, lclC, lclM, new StringBuffer().append("\nLooking for port <").append(lclPort).append(">\n").toString());
            }

            // Hook into the RMI registry.
            //
            Registry lclRegistry = null;
            // When a factory is configured, the registry connection uses it, matching the registry
            // that initialize() creates with the same factory.
            RMIClientSocketFactory lclSocketFactory = Able.GetSocketFactory();

            // If no socket factory is configured, use the default sockets.
            //
            if ( lclSocketFactory == null )
            {
                lclRegistry = LocateRegistry.getRegistry(theHostName, lclPort);
            }
            // Otherwise, look up the registry passing along the existing
            // socket factory.
            //
            else
            {
                lclRegistry = LocateRegistry.getRegistry(theHostName, lclPort, lclSocketFactory);
            }

            if (myTrcLog.isLogging())
            {
               myTrcLog.text(Able.TRC_HIGH, lclC, lclM, new StringBuffer().append("\nRegistry is <").append(lclRegistry).append(">\n").toString());
            }

            if (myTrcLog.isLogging())
            {
               // list() is a remote call made only for tracing, yet a failure here aborts the
               // lookup through the catch below like any other error.
               String[] lclList = lclRegistry.list();

               for ( int i = 0; i < lclList.length; i++ )
               {
                  myTrcLog.text(Able.TRC_HIGH, lclC, lclM, new StringBuffer().append("Reg entry <").append(i).append("> is <").append(lclList[i]).append(">.").toString());
               }
            }

            // Obtain the AblePlatformSupport object.
            //
            lclAblePlatformSupport = (AblePlatformSupport)lclRegistry.lookup(lclKey);

            // Remember that this was done on behalf of the named host and port, so
            // that getAblePlatformSupportOn() recognizes it on the next request.
            //
            myKnownAblePlatformSupports.put(lclHostAndPort, lclAblePlatformSupport);
         }

         // If anything went wrong...
         //
         catch (Exception theException)
         {
            // Every failure, including NotBoundException, a bad port or a ClassCastException,
            // leaves as a RemoteException that carries only the original's toString() text; the
            // original is not attached as the cause.
            myMsgLog.text(Able.MSG_ERROR, lclC, lclM, theException.getLocalizedMessage());

            if (myTrcLog.isLogging())
            {
               myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theException);
            }

            // Pitch up the this exception.
            //
            throw new RemoteException(theException.toString());
         }
      }

      return lclAblePlatformSupport;
   }

   // -----------------------------------------------------------------------------------
   /**
     * Provides a reference to an object instantiated on a named host.
     * This method provides a convenient way to obtain a reference to
     * an object of class of <tt>theObjectName</tt> on a named host
     * with optional constructor arguments.<p>
     *
     * Be aware that using a logical name instead of an IP address can result
     * in your Agents not running on the intended host. Domain servers will
     * map names to several hosts which can result in the eventual
     * binding of any host participating in the domain, not just
     * the one that you intended. Thus it is recommended that
     * when possible, IP addresses, or host names resolvable through
     * a local "hosts" file be used.<p>
     *
     * @param theHostName       Name or IP address of the host.
     * @param thePort           RMI port number at which to contact the <tt>rmiregistry</tt> on the host.
     * @param theObjectName     Name of the class for which to create an object.
     * @param theConstructorArgs Arguments to pass to the constructor or null.
     * @param theSecureKey      Securekey of the agent making the request
     * @return                  A reference to the instantiated object.
     * @exception RemoteException       Thrown if <tt>theHostName</tt> cannot be found.
     * @exception NamingException       Thrown if a naming service error occurs.
     */
   // ------------------------------------------------------
   public static Object getObjectOn(String theHostName, String thePort, String theObjectName, Object[] theConstructorArgs, AbleSecureKey theSecureKey) throws RemoteException, NamingException
   {
      String lclM = "getObjectOn";

      Object lclReturnObject = null;

      AblePlatformSupport lclAblePlatformSupport = getAblePlatformSupportOn(theHostName, thePort);

      // getPlatformSecurity runs on the remote host and reports that host's preference, so the
      // target's setting picks the variant. Both variants apply the same checks there when
      // security is on.
      if ( lclAblePlatformSupport.getPlatformSecurity() )
      {
         // The new object travels back by RMI, so its class must be Serializable or an exported
         // remote object, or the reply fails to marshal.
         lclReturnObject = lclAblePlatformSupport.getNewObject(theHostName, thePort, theObjectName, theConstructorArgs, theSecureKey);
      }

      else
      {
         lclReturnObject = lclAblePlatformSupport.getNewObject(theObjectName, theConstructorArgs, theSecureKey);
      }

      return lclReturnObject;
   }


   // -----------------------------------------------------------------------------------
   // This section of non-static properties is what makes an
   // AblePlatformSupportImpl object act as a  "helper" object
   // on a particular Platform. A helper object is responsible for
   // loading classes and instantiating objects on behalf
   // of the AblePlatform instances.
   // -----------------------------------------------------------------------------------
   //

   Registry myRegistry = null;          // RMI Registry the AblePlatformSupportImpl is bound in.
   String mySupportObjectName = null;   // RMI Name the AblePlatformSupport is bound as.
   String myAgentPoolAlias = null;      // Logical name of the agent pool
   String myIpName = null;              // IP of the AblePlatformSupport
   String myPort = null;                // RMI port of the AblePlatformSupport

   // -----------------------------------------------------------------------------------
   /**
     * Constructs a AblePlatformSupportImpl that listens
     * on a port. Each time the AblePlatformSupportImpl is loaded
     * it resides on the local host and listens for requests
     * on <tt>thePort</tt>.<br>
     * @param theRegistry       RMI registry where object is bound.
     * @param theSupportObjectName RMI name that we bound in the registry.
     * @param theAgentPoolAlias Agent pool alias where we are installed
     * @param theIpName         IP Name where we are installed.
     * @param thePort           RMI port on which we listen.
     * @exception RemoteException      Cannot construct the object
     */
   // ---------------------------------------------------------
   private AblePlatformSupportImpl(  Registry theRegistry,
                                     String theSupportObjectName,
                                     String theAgentPoolAlias,
                                     String theIpName,
                                     String thePort            ) throws RemoteException
   {
      // The no-argument super() exports on an anonymous port with default sockets. It is used only
      // when no socket factory is configured.
      super();

      ctorHelper(theRegistry, theSupportObjectName, theAgentPoolAlias, theIpName, thePort);

   }

   // -----------------------------------------------------------------------------------
   /**
     * Constructs a AblePlatformSupportImpl that listens
     * on a port. Each time the AblePlatformSupportImpl is loaded
     * it resides on the local host and listens for requests
     * on <tt>thePort</tt>.<br>
     * @param theRegistry       RMI registry where object bound.
     * @param theSupportObjectName RMI name that we bound in the registry.
     * @param theAgentPoolAlias Agent pool alias where we are installed
     * @param theIpName         IP Name where we are installed.
     * @param thePort           RMI port on which we listen.
     * @param theClientSocketFactory RMI client socket factory.
     * @param theServerSocketFactory RMI server socket factory.
     * @exception RemoteException      Cannot construct the object
     */
   // ---------------------------------------------------------
   private AblePlatformSupportImpl(  Registry theRegistry,
                                     String theSupportObjectName,
                                     String theAgentPoolAlias,
                                     String theIpName,
                                     String thePort,
                                     RMISocketFactory theClientSocketFactory,
                                     RMISocketFactory theServerSocketFactory ) throws RemoteException
   {
      // Port 0 exports this remote object on a port the system picks, so only the registry sits at
      // the configured RMI port. The same factory object serves as both the client and the server
      // socket factory, matching the registry that initialize() creates.
      super((int)0, theClientSocketFactory, theServerSocketFactory);

      ctorHelper(theRegistry, theSupportObjectName, theAgentPoolAlias, theIpName, thePort);

   }

   /**
    * Both constructors use this helper, so the fields are set the same way whichever export path
    * was taken.
    */
   private void ctorHelper(Registry theRegistry,
                           String theSupportObjectName,
                           String theAgentPoolAlias,
                           String theIpName,
                           String thePort            )
   {
      String lclM = "AblePlatformSupportImpl";

      myRegistry = theRegistry;
      mySupportObjectName = theSupportObjectName;
      myAgentPoolAlias = theAgentPoolAlias;
      myIpName = theIpName;
      myPort = thePort;
   }

   // -----------------------------------------------------------------------------------
   /**
     * Constructs and returns a reference to an object of the
     * requested class. An invocation is made to the constructor
     * of the named class with no arguments.
     * @param theClassName       String that identifies the object's class.
     * @param theSecureKey       Identity and security properties of the caller
     * @return Object            A reference to the object.
     * @exception RemoteException       thrown by our helper routine.
     * @exception NamingException       thrown by our helper routine.
     */
      // -----------------------------------------------
   public Object getNewObject(String theClassName, AbleSecureKey theSecureKey) throws RemoteException, NamingException
   {
      String lclM = "getNewObject(String,AbleSecureKey)";

      // If we are running in secure mode...
      //
      if ( getPlatformSecurity() )
      {
         // mySecSppt is assigned only in initialize() when Able.Preferences.isSecure() holds, and
         // these calls rely on that having run. lclM is handed to the trust check as the operation
         // being requested, so editing the string changes what the check is asked about.
         mySecSppt.verifyKey(theSecureKey);
         mySecSppt.verifyTrustLevel(theSecureKey, lclM);
      }

      // The cast passes null as the argument array, which selects the no-argument constructor in
      // loadAndInstantiateClass.
      return loadAndInstantiateClass(theClassName, (Object[])null, theSecureKey);
   }

// -----------------------------------------------------------------------------------
  /**
    * Constructs and returns a reference to an object of the
    * requested class. An invocation is made to the constructor
    * of the named class that has a signature matching the classes
    * of the arguments in <tt>theConstructorArgs</tt>.
    * @param theClassName       String that identifies the requested Object's class.
    * @param theConstructorArgs Arguments to pass to the constructor of <tt>theClassName</tt>, or null.
    * @param theSecureKey       Identity and security properties of the caller
    * @return Object            A reference to the object.
    * @exception RemoteException       thrown by our helper routine.
    * @exception NamingException       thrown by our helper routine.
    */
   // ---------------------------------------------------
   public Object getNewObject(String theClassName, Object[] theConstructorArgs, AbleSecureKey theSecureKey) throws RemoteException, NamingException
   {
     String lclM = "getNewObject(String,Object[],AbleSecureKey)";

      if (getPlatformSecurity())
      {
         mySecSppt.verifyKey(theSecureKey);
         mySecSppt.verifyTrustLevel(theSecureKey, lclM);
      }

      // A null theConstructorArgs selects the no-argument constructor. An empty array instead asks
      // getConstructor for a public constructor with no parameters.
      return loadAndInstantiateClass(theClassName, theConstructorArgs, theSecureKey);
   }

   // -----------------------------------------------------------------------------------
   /**
     * Loads a class and instantiates an object of that class on this host.
     * A invocation is made the constructor of the named class
     * that has a signature matching the classes of the arguments in <tt>theConstructorArgs</tt>.
     * The host name and port are not used to load the class.
     *
     * @param theHostName        Name or IP address of the host.
     * @param thePort            RMI port number at which to contact the <tt>rmiregistry</tt> on the host.
     * @param theClassName       String that identifies the object's class.
     * @param theConstructorArgs Arguments to pass to the constructor or null.
     * @param theSecureKey       Identity and security properties of the caller
     * @return Object            A reference to the object.
     * @exception RemoteException       thrown by our helper routine.
     * @exception NamingException       thrown by our helper routine.
     */
   // ------------------------------------------------------
   public Object getNewObject(String theHostName, String thePort, String theClassName, Object[] theConstructorArgs, AbleSecureKey theSecureKey) throws RemoteException, NamingException
   {
      String lclM = "getNewObject(String,String,String,Object[],AbleSecureKey)";

      if (getPlatformSecurity())
      {
         mySecSppt.verifyKey(theSecureKey);
         mySecSppt.verifyTrustLevel(theSecureKey, lclM);
      }

      // theHostName and thePort are ignored, so the object is always created in this VM.
      // getObjectOn uses this variant when security is enabled on the target.
      return loadAndInstantiateClass(theClassName, theConstructorArgs, theSecureKey);
   }


   // -----------------------------------------------------------------
   /**
     * Returns the Cryptographic Algorithm in use by the Platform.
     * @return The Cryptographic Algorithm name
     * @exception RemoteException       thrown by method in AblePlatform
     */
   // ---------------------------------------------------
   public String getPlatformCryptographyAlgorithm() throws RemoteException
   {
      return AblePlatform.getPlatformCryptographyAlgorithm();
   }

   // -----------------------------------------------------------------
   /**
     * Returns the Cryptographic Key Provider in use by the Platform.
     * @return The Cryptographic Key Provider
     * @exception RemoteException       thrown by method in AblePlatform
     */
   // ---------------------------------------------------
   public String getPlatformCryptographyProvider() throws RemoteException
   {
      return AblePlatform.getPlatformCryptographyProvider();
   }
   // -----------------------------------------------------------------------------------
   /**
     * Returns the Name of the Platform.
     * @return The Platform Name
     * @exception RemoteException       thrown by method in AblePlatform
     */
   // ---------------------------------------------------
   public String getPlatformName() throws RemoteException
   {
      return AblePlatform.getPlatformName();
   }

   // -----------------------------------------------------------------------------------
   /**
     * Returns the Boolean indicating whether or not security is enabled on the Platform.
     * @return The Boolean indicating whether or not security is enabled on the Platform.
     * @exception RemoteException       thrown by method in AblePlatform
     */
   // ---------------------------------------------------
   public boolean getPlatformSecurity() throws RemoteException
   {
      // Every secured method asks this, while initialize() decides whether to set up mySecSppt by
      // Able.Preferences.isSecure(). The secured paths assume both report the same.
      return Able.Preferences.getSecurity();
   }

   // -----------------------------------------------------------------------------------
   /**
     * Returns a reference to the named platform service.
     * @param theRequestorsPort RMI port of the requestor.
     * @param theServiceAlias Alias of the service we are seeking.
     * @exception RemoteException       thrown by method in AblePlatform
     */
   // --------------------------------------------------------------------------------
   public Service getPlatformService(String theRequestorsPort, String theServiceAlias) throws RemoteException
   {
      return AblePlatform.getService(theRequestorsPort, theServiceAlias);
   }

   // -----------------------------------------------------------------------------------
   /**
     * Returns the reference to the Platform's Service Root.
     * @param theRequestorsPort RMI port of the requestor.
     * @exception RemoteException       thrown by method in AblePlatform
     */
   // --------------------------------------------------------------------------------
   public ServiceRoot getPlatformServiceRoot(String theRequestorsPort) throws RemoteException
   {
      return AblePlatform.getServiceRoot(theRequestorsPort);
   }


   // -----------------------------------------------------------------------------------
   /**
     * Returns a copy of the platform's agent pool configuration data to the caller, so
     * that remote agent platforms can make agent migration decisions.
     * @exception RemoteException       thrown by method in AblePlatform
     */
   // --------------------------------------------------------------------------------
   public Hashtable getPlatformAgentPools() throws RemoteException
   {
      // Hashtable.clone is shallow: the table is new, but its keys and values are the same objects
      // the preferences hold until they are serialized for a remote caller.
      return (Hashtable)AblePlatform.Preferences.getAgentPools().clone();
   }


   // -----------------------------------------------------------------------------------
   /**
     * Terminate the Platform Support object running on this host's agent pool.
     * The configured services of the agent pool are terminated, the object is
     * removed from the local RMI Registry and the VM is exited.<br>
     * @param theSecureKey       Identity and security properties of the caller
     * @exception RemoteException       thrown if we have problems unbinding.
     * @exception NamingException       thrown if a VAN cannot be constructed.
     */
   // -------------------------------------------------------------------------
   public void terminatePlatformSupport(AbleSecureKey theSecureKey) throws RemoteException, NamingException
   {
      String lclM = "terminatePlatformSupport";

      // Remember whether an error occurred while exiting.
      //
      boolean lclError = false;

      if ( myTrcLog.isLogging() )
      {
         myTrcLog.text(Able.TRC_LOW, this, lclM, "Terminating PlatformSupport object.");
      }

      if (getPlatformSecurity())
      {
         // The key is verified before the trust level is checked. When lowerTrustLevelLogged
         // reports too low a level, the method returns quietly: nothing is stopped, no exception
         // reaches the caller and the VM keeps running.
         mySecSppt.verifyKey(theSecureKey);

         // If the Trust Level is too low...
         //
         // AblePlatformSupport is the platform component at the core of all of the
         // machinery on an agent pool. The services it supports are crucial to the
         // function of agent platforms.
         //
         if ( mySecSppt.lowerTrustLevelLogged(theSecureKey, lclM) )
         {
            // Then just eject from this method.
            //
            return;
         }
      }

      // Acquire any explicitly configured services in the
      // platform's agent pool.
      //
      AblePlatformService lclAlsService = null;
      AblePlatformService lclAnsService = null;
      // Shutdown order is fixed: nonessential services in configured order inside the loop, then
      // ALS, then ANS last, so ANS is still running while everything else stops. If several
      // entries share the ALS or ANS type, only the last one found is cached and terminated.
      Vector lclServices = AblePlatform.Preferences.configuredServices(myAgentPoolAlias);

      if ( myTrcLog.isLogging() )
      {
         myTrcLog.text(Able.TRC_LOW, this, lclM, new StringBuffer().append("There are <").append(lclServices.size()).append("> services in this agent pool.").toString());

      }

      for ( int i = 0; i < lclServices.size(); i++ )
      {
         AblePlatformPreferences.ServiceEntry_ lclServiceEntry = (AblePlatformPreferences.ServiceEntry_)lclServices.elementAt(i);
         String lclServiceType = lclServiceEntry.getServiceType();

         // Get a reference to the service for clean Service shutdown below.
         //
         Service lclBasicService = AblePlatform.getService(myPort, lclServiceType);

         // If this is ALS...
         //
         if ( lclServiceType.equalsIgnoreCase("agent-life-cycle-service") )
         {
            // ALS and ANS are cast without the instanceof check used for other services, so both
            // must implement AblePlatformService or a ClassCastException is thrown here.
            if ( myTrcLog.isLogging() )
            {
               myTrcLog.text(Able.TRC_LOW, this, lclM, new StringBuffer().append("Caching ").append(lclServiceType).append(" service reference <").append(lclBasicService).append(">.").toString());
            }

            // Remember that we found ALS so we shut it down after
            // all nonessential services.
            //
            lclAlsService = (AblePlatformService)lclBasicService;
         }

         // Or if this is ANS...
         //
         else if ( lclServiceType.equalsIgnoreCase("agent-naming-service") )
         {
            if ( myTrcLog.isLogging() )
            {
               myTrcLog.text(Able.TRC_LOW, this, lclM, new StringBuffer().append("Caching ").append(lclServiceType).append(" service reference <").append(lclBasicService).append(">.").toString());
            }

            // Remember that we found ANS so we shut it down dead last.
            //
            lclAnsService = (AblePlatformService)lclBasicService;
         }

         // Otherwise, it must be a nonessential service.
         //
         else if ( lclBasicService instanceof AblePlatformService )
         {
            // In secure mode each terminateService call gets its own key generated from the
            // caller's key; otherwise a null key is passed.
            if ( myTrcLog.isLogging() )
            {
               myTrcLog.text(Able.TRC_LOW, this, lclM, new StringBuffer().append("Terminating nonessential service <").append(lclServiceType).append(">; reference <").append(lclBasicService).append(">.").toString());
            }

            ((AblePlatformService)lclBasicService).terminateService(getPlatformSecurity() ? mySecSppt.generateKey(theSecureKey) : (AbleSecureKey)null);
         }

         // If this is some other service that does not
         // support the AblePlatform Service interface,
         // we can't tell it we are shutting down...
         //
         else
         {
            if ( myTrcLog.isLogging() )
            {
               myTrcLog.text(Able.TRC_LOW, this, lclM, new StringBuffer().append("Would shutdown nonessential service <").append(lclServiceType).append(">; reference <").append(lclBasicService).append(">, but JAS gives no way to do it!").toString());
            }
         }

      }

      // If we have a ALS service ...
      //
      if ( lclAlsService != null )
      {
         if ( myTrcLog.isLogging() )
         {
            myTrcLog.text(Able.TRC_LOW, this, lclM, new StringBuffer().append("Terminating ALS service <").append(lclAlsService).append(">.").toString());
         }

         lclAlsService.terminateService(getPlatformSecurity() ? mySecSppt.generateKey(theSecureKey) : (AbleSecureKey)null);
      }

      // If we have a ANS service ...
      //
      if ( lclAnsService != null )
      {
         if ( myTrcLog.isLogging() )
         {
            myTrcLog.text(Able.TRC_LOW, this, lclM, new StringBuffer().append("Terminating ANS service <").append(lclAnsService).append(">.").toString());
         }

         lclAnsService.terminateService(getPlatformSecurity() ? mySecSppt.generateKey(theSecureKey) : (AbleSecureKey)null);
      }


      // Time to die.
      //
      try
      {
         if ( myTrcLog.isLogging() )
         {
            myTrcLog.text(Able.TRC_LOW, this, lclM, "Unbinding from RMI.");
         }

         // Unbind from the RMI Registry.
         //
         myRegistry.unbind(mySupportObjectName);

         myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PlatSupport_UnboundFromRmi", new Object[] { mySupportObjectName }));

      }

      catch (AccessException theAccessException)
      {
         // AccessException is a subclass of RemoteException, so this catch has to stay ahead of
         // the RemoteException catch below or the code no longer compiles.
         lclError = true;

         myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PlatSupport_CannotUnbind"));
         myMsgLog.text(Able.MSG_INFO, this, lclM, theAccessException.getLocalizedMessage());

         if ( myTrcLog.isLogging() )
         {
            myTrcLog.exception(Able.TRC_LOW, this, lclM, theAccessException);
         }

      }

      // ... oops, destined to remain in the list.
      //
      catch (RemoteException theRemoteException)
      {
         lclError = true;

         myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PlatSupport_CannotUnbind"));
         myMsgLog.text(Able.MSG_INFO, this, lclM, theRemoteException.getLocalizedMessage());

         if ( myTrcLog.isLogging() )
         {
            myTrcLog.exception(Able.TRC_LOW, this, lclM, theRemoteException);
         }

      }

      // ... not bound at all.
      //
      catch (NotBoundException theNotBoundException)
      {
         lclError = true;

         myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PlatSupport_CannotUnbind"));
         myMsgLog.text(Able.MSG_INFO, this, lclM, theNotBoundException.getLocalizedMessage());

         if ( myTrcLog.isLogging() )
         {
            myTrcLog.exception(Able.TRC_LOW, this, lclM, theNotBoundException);
         }

      }

      // The VM exits before this method can return, so a remote caller should expect the call
      // itself to fail rather than get a normal reply. Exit code 255 means only that unbinding
      // failed; the services above were terminated either way.
      if ( myTrcLog.isLogging() )
      {
         myTrcLog.text(Able.TRC_LOW, this, lclM, "Exiting the VM.");
      }

      // If we encountered an error...
      //
      if ( lclError )
      {
         // The exit code of the VM is un-natural.
         //
         System.exit(255);
      }

      // Otherwise exit normally.
      //
      else
      {
         System.exit(0);
      }

   }

   // -----------------------------------------------------------------------------------
   /**
     * A helper routine that does the real work to obtain a reference to
     * an object of <tt>theClassName</tt>. This routine is called from
     * the <tt>getNewObject</tt> methods of this class. Exceptions are
     * thrown when problems occur with loading or invoking
     * the constructor of <tt>theClassName</tt>.
     *
     * @param theClassName       String that identifies the class.
     * @param theConstructorArgs Arguments to pass to the constructor of <tt>theClassName</tt>.
     * @param theSecureKey       Identity and security properties of the caller
     * @exception RemoteException       Thrown by our class loader.
     * @exception NamingException       Thrown by our class loader.
     */
   // --------------------------------------------------------------------------------
   private Object loadAndInstantiateClass(String theClassName, Object[] theConstructorArgs, AbleSecureKey theSecureKey) throws RemoteException, NamingException
   {
      String lclM = "loadAndInstantiateClass";

      // ----------------------------------------------------
      // Get a class object (and thus a class loader) for the
      // class that we have been told to load.
      // ----------------------------------------------------
      //
      Class lclClass = null;

      // ------------------------------------------
      // Also allocate a variable to hold the object
      // that we will return if the process works.
      // Note that our error strategy ensures that
      // the object will not be returned if errors
      // occur during creation.
      // ------------------------------------------
      //
      Object lclClassInstance = null;

      // ---------------------------------------
      // And we might need to reach out for this
      // below.
      // ---------------------------------------
      //
      Constructor lclConstructor = null;


      // If we are tracing...
      //
      if ( myTrcLog.isLogging() )
      {
         // Log that we are going to try to construct a new object
         // of the named class.
         //
         logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateEnter", new Object[] { theClassName }));

      }

      // --------------------------------------------------------
      // Ask the system to load the named class and obtain a
      // Class object for it along with a compatible class loader.
      // --------------------------------------------------------
      //
      try
      {
         // Class.forName(String) loads through this class's loader and runs the class's static
         // initializers, so the class must be reachable from this VM. The host and port given to
         // the five-argument getNewObject play no part here.
         lclClass = Class.forName(theClassName);
      }

      // ---------------------------------------------------
      // If we can't load the class we will throw back a new
      // RemoteException that explains the problem. The client
      // class that attempted the remote loadAndInstance can
      // figure out what happened from the text.
      // ---------------------------------------------------
      //
      catch (ClassNotFoundException theException)
      {
         // Each failure is logged and rethrown as a RemoteException with a localized message and
         // the original exception as its cause, so no half-built object is ever returned.
         logException(lclM, theException);

         // Debug this for grins.
         //
         logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError", new Object[] { "ClassNotFoundException", theClassName }));

         throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassNotFound", new Object[] { theClassName }), theException);

      }

      // -------------------------------------------------------
      // If the caller wants us to construct and object, it might
      // have also wanted us to pass some arguments to the
      // constructor.
      // -------------------------------------------------------
      //
      if (theConstructorArgs != null)
      {
         // ---------------------------------------------------------
         // Time to constuct a signature to match to one of our local
         // constuctors. We do this so that we can use the newInstance
         // method. Build an array of classes for the contructor
         // arguments. We use the array of classes below in
         // getConstuctor.
         // ---------------------------------------------------------
         //
         Class[] lclParameterTypes;
         lclParameterTypes = new Class[theConstructorArgs.length];

         // --------------------------------------------------------
         // Build the parameter signature. We initialize each entry
         // in the array of Class objects for each argument passed in
         // theConstructorArgs. There is one entry per argument in theConstructorArgs.
         // --------------------------------------------------------
         //
         for ( int i = 0; i < theConstructorArgs.length; i++)
         {
            // The exact runtime class of each argument becomes the signature, and a null element
            // throws NullPointerException, which none of the catches below handle. For example, an
            // Integer argument finds a public constructor declared (Integer), but not one declared
            // (int), (Number) or (Object).
            lclParameterTypes[i] = theConstructorArgs[i].getClass();
         }

         // --------------------------------------------
         // Get a Constuctor object for lclClass that
         // has a parameter list that matches the array of
         // Class objects in lclParameterTypes.
         // --------------------------------------------
         //
         try
         {
            // getConstructor only sees public constructors, so a matching non-public constructor
            // still ends in NoSuchMethodException.
            lclConstructor = lclClass.getConstructor(lclParameterTypes);
         }

         // --------------------------------------------------------------
         // If the contructor passed by the caller can't be found we bomb!
         // --------------------------------------------------------------
         //
         catch (NoSuchMethodException theException)
         {
            logException(lclM, theException);

            // Debug this for grins.
            //
            logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError", new Object[] { "NoSuchMethodException", theClassName }));

            throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassConstructorNotFound", new Object[] { theClassName }), theException);
         }

         // ---------------------------------------------------------
         // This is where we actually use the construtor to attempt to
         // construct an object.
         // ---------------------------------------------------------
         //
         try
         {
            // In secure mode an AblePlatformDefaultAgent gets a request key from the no-argument
            // generateKey() and the principal that getKerbPrincipal returns for the initiating
            // VAN. theSecureKey is dereferenced here, so it must be non-null in secure mode.
            lclClassInstance = lclConstructor.newInstance(theConstructorArgs);

            // If we are running secure and this is an AblePlatform Agent .
            //
            if (getPlatformSecurity() && lclClassInstance instanceof AblePlatformDefaultAgent)
            {
               // Look up the principal of this agent pool.
                  //
                  AblePlatform.Preferences.principalOfLocalAgentPool();

                  // Obtain the VAN of the agent.
                  //
                  VerifiableAgentName lclInitiatorVan = theSecureKey.getVan().getVanOfInitiator();

                  // Generate a request key for the agent.
                  //
                  ((AblePlatformDefaultAgent)lclClassInstance).setRequestKey(mySecSppt.generateKey());

                  // Set the Principal of the agent.
                  //
               ((AblePlatformDefaultAgent)lclClassInstance).setPrincipal(lclInitiatorVan.getKerbPrincipal());

            }

         }

         // --------------------------------------------------------
         // A variety of other exceptions can be thrown when
         // attempting to get the constructor's work done. Deal with
         // each one
         // --------------------------------------------------------
         //
         catch (InstantiationException theException)
         {
            logException(lclM, theException);

            // Debug this for grins.
            //
            logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError", new Object[] { "InstantiationException", theClassName }));

            throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassNotInstantiated", new Object[] { theClassName }), theException);

         }

         catch (IllegalAccessException theException)
         {
            logException(lclM, theException);

            // Debug this for grins.
            //
            logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError", new Object[] { "IllegalAccessException", theClassName }));

            throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassIllegalAccess", new Object[] { theClassName }), theException);

         }

         catch (InvocationTargetException theException)
         {
            logException(lclM, theException);

            // Debug this for grins.
            //
            logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError", new Object[] { "InvocationTargetException", theClassName }));

            throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassInvocationTarget", new Object[] { theClassName }), theException);

         }

      }

      // ------------------------------------------
      // If the caller just wants the no-argument
      // constructor...
      // ------------------------------------------
      //
      else
      {
         // This is the same secure-mode setup as on the argument path above, and the two blocks
         // must be kept in step.
         try
         {
            // Create the agent.
            //
            lclClassInstance = lclClass.newInstance();

            // If we are running secure and this is an AblePlatform Agent .
            //
            if (getPlatformSecurity() && lclClassInstance instanceof AblePlatformDefaultAgent)
            {
               // Look up the principal of this agent pool.
                  //
                  AblePlatform.Preferences.principalOfLocalAgentPool();

                  // Obtain the VAN of the agent.
                  //
                  VerifiableAgentName lclInitiatorVan = theSecureKey.getVan().getVanOfInitiator();

                  // Generate a request key for the agent.
                  //
                  ((AblePlatformDefaultAgent)lclClassInstance).setRequestKey(mySecSppt.generateKey());

                  // Set the Principal of the agent.
                  //
               ((AblePlatformDefaultAgent)lclClassInstance).setPrincipal(lclInitiatorVan.getKerbPrincipal());

            }

         }

        // --------------------------------------------------------
        // A variety of other exceptions can be thrown when
        // attempting to get the constructor's work done. Deal with
        // each one
        // --------------------------------------------------------
        //
        catch (InstantiationException theException)
        {
           logException(lclM, theException);

           // Debug this for grins.
           //
           logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError", new Object[] { "InstantiationException", theClassName }));

           throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassNotInstantiated", new Object[] { theClassName }), theException);

        }

        catch (IllegalAccessException theException)
        {
           logException(lclM, theException);

           // Debug this for grins.
           //
           logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitError", new Object[] { "IllegalAccessException", theClassName }));

           throw new RemoteException(AblePlatform.NlsMsg("Ex_ClassIllegalAccess", new Object[] { theClassName }), theException);

        }

     } // and construct an object.

      // ---------------------------------------
      // If we made it this far we need to simply
      // return to the caller the object that it
      // asked us for.
      // ---------------------------------------
      //
      if ( myTrcLog.isLogging() )
      {
         // Log that we're going to return the new object
         // to the caller.
         //
         logTrace(AblePlatform.NlsMsg("Tr_LoadAndInstantiateExitNormal", new Object[] { theClassName }));

      }

      return lclClassInstance;

   }

   // -----------------------------------------------------------------
   /**
     * Helper to log exceptions. All exceptions thrown in methods are
     * basically treated the same - provide a printable message to
     * the MessageLog and a stack trace to the TraceLog.
     * @param theMethodName     String containing the name of the method that caught the exception.
     * @param theException      The exception that was caught.
     */
   // -------------------------------------------------------------------------
   private void logException(String theMethodName, Exception theException)
   {
      // This writes to the trace log without checking isLogging, unlike most trace calls in this
      // class.
      myMsgLog.text(Able.MSG_ERROR, this, theMethodName, theException.getLocalizedMessage());
      myTrcLog.exception(Able.TRC_LOW, this, theMethodName, theException);
   }

   // -----------------------------------------------------------------
   /**
     * Log a trace message on behalf of <tt>loadAndInstantiateClass</tt>.
     * @param theMessage        Localized string to log to the trace
     */
   // -------------------------------------------------------------------------
   private void logTrace(String theMessage)
   {
      // The method name is fixed as loadAndInstantiateClass, so this helper only suits that
      // method's messages.
      myTrcLog.text(Able.TRC_LOW, this, "loadAndInstantiateClass", theMessage);
   }

   // -----------------------------------------------------------------------------------
   /**
     * The <i>main()</i> method is the entry point that is called to start the
     * AblePlatformSupport object on a platform. This class <b>must</b>
     * be running on every host that wants to provide agents on an
     * RMI agent pool. Throughout the <i>main()</i> method we create, registry
     * and bind an AblePlatformSupportImpl object. We also prime the
     * agent pool with the other configured platform services.
     *
     * @param theArgs    The first argument is the RMI port to use.
     */
   // --------------------------------------------------------------------------------
   public static void main(String[] theArgs)
   {
      String lclM = "main";

      // Make sure logging on.
      //
      Able.startMessageAndTraceLogging();

      String lclTmpArg = "";
      // This default is used only when the first argument is null or blank, since an empty
      // argument list exits below. For example, a single argument of "  " starts on port 1099,
      // while " 2001 " is trimmed to "2001".
      String lclPort = "1099";

      // ------------------------------
      // Obtain a string that identifies
      // the RMI port to use.
      // ------------------------------
      //
      if (theArgs.length == 0)
      {
         // With no arguments the VM exits with 255 before any port is read.
         myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_NoPortSpecified"));

         // Exit.
         //
         System.exit(255);

      }  // <-- no port specified

      // If at least one argument is specified,
      // get a string that identifies the port.
      //
      if (theArgs.length >= 1)
      {
         lclTmpArg = theArgs[0];

         if (lclTmpArg != null && lclTmpArg.trim().length() != 0)
         {
            lclPort = lclTmpArg.trim();
         }

      } // <-- port specified


      // Try to activate the object.
      //
      if (initialize(lclPort))
      {
         myMsgLog.text(Able.MSG_INFO, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_ActivationOk", new Object[] { lclPort }));
      }

      // Otherwise activation failed.
      //
      else
      {
         // A false result from initialize() exits the VM with 255, taking down any registry or
         // exported object created before the failure.
         myMsgLog.text(Able.MSG_INFO, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_ActivationFailed", new Object[] { lclPort }));

         System.exit(255);
      }

   } // main()

   // Creates or locates the RMI registry, binds the platform support object
   // and starts the services configured for this host's agent pool.
   //
   private static boolean initialize(String thePort)
   {
      String lclM = "initialize";

      // ----------------------------------------
      // Parse the string into an integer so that
      // we can make use of it.
      // ----------------------------------------
      //
      int lclPort = 0;
      InetAddress lclInetAddress;
      String lclHostAddress;
      String lclHostName;

      // Defend against number format errors.
      //
      try
      {
        // Only the numeric form is checked here. The original string thePort is what gets matched
        // against the configuration and handed to services.
        lclPort = Integer.parseInt(thePort);

        // The host details are filled in below.
        //
        lclInetAddress = null;
        lclHostAddress = null;
        lclHostName = null;

      }

      // ------------------------------------------------
      // If we get a number format exception that means we
      // were not supplied a valid port number.
      // ------------------------------------------------
      //
      catch (NumberFormatException theNumberFormatException)
      {
         myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_InvalidPortNumber", new Object[] { thePort }));

         if (myTrcLog.isLogging())
         {
            myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theNumberFormatException);
         }

         return false;

      }

      try
      {
         // Get the local host identity. If we get
         // stopped here we have an IP configuration
         // problem.
         //
         lclInetAddress = InetAddress.getLocalHost();

      }

      // Any exception here means that the local
      // host's IP configuration is not usable.
      //
      catch (UnknownHostException theUnknownHostException)
      {
         myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_CannotObtainIPAddress"));
         myMsgLog.text(Able.MSG_ERROR, lclC, lclM, theUnknownHostException.getLocalizedMessage());

         if (myTrcLog.isLogging())
         {
            myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theUnknownHostException);
         }

         return false;

      } // <-- get host

        // Obtain the local host's IP address.
      lclHostAddress = lclInetAddress.getHostAddress();

      // Obtain the local host's name.
      lclHostName = lclInetAddress.getHostName();

      // Get the AgentPoolEntry_ for the local host and port.
      //
      AblePlatformPreferences.AgentPoolEntry_ lclConfiguredHostPort = AblePlatform.Preferences.configuredHostPort(lclHostName, lclHostAddress, thePort);

      // Log what we've figured out so far.
      //
      if ( myTrcLog.isLogging() )
      {
         myTrcLog.text(Able.TRC_HIGH, "AblePlatformSupportImpl", lclM, new StringBuffer().append("lclHostName...... <").append(lclHostName).append(">.").toString());
         myTrcLog.text(Able.TRC_HIGH, "AblePlatformSupportImpl", lclM, new StringBuffer().append("lclHostAddress... <").append(lclHostAddress).append(">.").toString());
         myTrcLog.text(Able.TRC_HIGH, "AblePlatformSupportImpl", lclM, new StringBuffer().append("thePort.......... <").append(thePort).append(">.").toString());
         myTrcLog.text(Able.TRC_HIGH, "AblePlatformSupportImpl", lclM, new StringBuffer().append("AgentPoolEntry_.. <").append(lclConfiguredHostPort).append(">.").toString());
      }

      // Allocate some variables to remember what we need from the
      // preference file object.
      //
      String lclConfiguredAlias = null;
      String lclConfiguredIpName = null;
      String lclConfiguredPort = null;
      String lclConfiguredPrincipal = null;

      // If this host and port are configured...
      //
      if ( lclConfiguredHostPort != null )
      {
         // Save the local AgentPoolEntry_ for future use.
         //
         AblePlatform.Preferences.setLocalAgentPool(lclConfiguredHostPort);

         // Remember the configured data.
         //
         lclConfiguredAlias = lclConfiguredHostPort.getAgentPoolAlias();
         // The local agent pool was recorded just above, before the registry exists, so it stays
         // set even if a later step returns false.
         lclConfiguredIpName = lclConfiguredHostPort.getIpAddress();
         lclConfiguredPort = lclConfiguredHostPort.getPort();
         lclConfiguredPrincipal = lclConfiguredHostPort.getPrincipal();

         // Create the Registry. We don't know if one
         // exists yet or not. Allocate a Registry
         //
         Registry lclRegistry = null;

         try
         {
             if ( Able.GetSocketFactory() == null )
             {
                 // The registry is created at the port given on the command line, while the bound
                 // name below uses the configured IP name and port strings.
                 lclRegistry = LocateRegistry.createRegistry(lclPort);
             }
             else
             {
                 lclRegistry = LocateRegistry.createRegistry(lclPort, Able.GetSocketFactory(), Able.GetSocketFactory());
             }

         }

         // If the registry already exists...
         //
         catch (RemoteException theRemoteException)
         {
            // Trace and log this marvel.
            //
            myMsgLog.text(Able.MSG_INFO, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_CannotCreateRmiRegistry", new Object[] { thePort }));
            myMsgLog.text(Able.MSG_INFO, lclC, lclM, theRemoteException.getLocalizedMessage());

            if ( myTrcLog.isLogging() )
            {
               myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theRemoteException);
            }

            // Any RemoteException from createRegistry is taken to mean that a registry already
            // holds the port, possibly one in another VM on this host, and the code falls back to
            // that registry.
            try
            {
               RMIClientSocketFactory lclSocketFactory = Able.GetSocketFactory();

               // If we don't have a factory...
               //
               if ( lclSocketFactory == null )
               {
                   // LocateRegistry.getRegistry only builds a stub and does not contact the
                   // registry, so a missing registry usually shows up at the rebind below rather
                   // than here. Without a factory the local host is assumed; with one, the
                   // configured IP name is used.
                   lclRegistry = LocateRegistry.getRegistry(lclPort);
               }
               else
               {
                   lclRegistry = LocateRegistry.getRegistry(lclConfiguredIpName, lclPort, lclSocketFactory);
               }

            }

            // If we can't locate it, log this marvel.
            //
            catch (RemoteException theRemoteException2)
            {
               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_CannotLocateRmiRegistry", new Object[] { thePort }));
               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, theRemoteException2.getLocalizedMessage());

               if (myTrcLog.isLogging())
               {
                  myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theRemoteException2);
               }

               return false;

            } // <-- find registry

         } // <-- registry already created

         // -----------------------------------------------------
         // Construct the string that specifies the name that
         // makes us available from the RMI Registry.
         // -----------------------------------------------------
         //
         String lclSupportObjectName = new StringBuffer().append("rmi://").append(lclConfiguredIpName).append(":").append(lclConfiguredPort).append("/").append("AblePlatformSupport").toString();

         // Define a variable to receive the platform support
         // impl once we instantiate it.
         //
         AblePlatformSupportImpl lclAblePlatformSupportImpl = null;

         // getAblePlatformSupportOn builds this same string from the host and port it is given, so
         // callers must use the configured IP name and port exactly as they are written in the
         // preferences.
         try
         {
            if ( Able.GetSocketFactory() == null )
            {
               lclAblePlatformSupportImpl = new AblePlatformSupportImpl(lclRegistry, lclSupportObjectName, lclConfiguredAlias, lclConfiguredIpName, lclConfiguredPort);
            }
            else
            {
               lclAblePlatformSupportImpl = new AblePlatformSupportImpl(lclRegistry, lclSupportObjectName, lclConfiguredAlias, lclConfiguredIpName, lclConfiguredPort, Able.GetSocketFactory(), Able.GetSocketFactory());
            }

         }

         // --------------------------------
         // If we cannot create it, log this
         // marvel and bomb out.
         // --------------------------------
         //
         catch (RemoteException theRemoteException)
         {
            myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_CannotCreatePlatformSupport"));
            myMsgLog.text(Able.MSG_ERROR, lclC, lclM, theRemoteException.getLocalizedMessage());

            if (myTrcLog.isLogging())
            {
               myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theRemoteException);
            }

            return false;

         } // <-- unable to create AblePlatformSupport

         // Bind the AblePlatformSupportImpl object into the
         // RMI registry.
         //
         try
         {
            // rebind replaces any existing binding under the same name, for example one left by an
            // earlier run that exited without unbinding. The constructor above has already
            // exported the object, so it stays exported even if binding fails.
            lclRegistry.rebind(lclSupportObjectName, lclAblePlatformSupportImpl);

            myMsgLog.text(Able.MSG_INFO, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_PlatformSupportBound", new Object[] { lclSupportObjectName }));

         }

         // Otherwise, log what went wrong and return false.
         //
         catch ( RemoteException theRemoteException )
         {
            // Log this marvel.
            //
            myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_PlatformSupportBindFailed"));
            myMsgLog.text(Able.MSG_ERROR, lclC, lclM, theRemoteException.getLocalizedMessage());

            if ( myTrcLog.isLogging() )
            {
               myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theRemoteException);
            }

            return false;

         }

          // -----------------------------------------------------
          // Get config info on the agent naming service. We try
          // to start it up while we are here.
          // -----------------------------------------------------
          //
          // The first element tells whether this agent pool hosts
         // ANS, the second one is the ANS service entry.
         //
         Vector lclBooleanServiceEntry = AblePlatform.Preferences.configuredForAns(lclConfiguredAlias);
         // The service entry in the second element is dereferenced below even when ANS is not
         // needed. configuredForAns must therefore always return a two-element Vector with a
         // Boolean first and a non-null entry second.
         boolean lclHostConfiguredForAns = ((Boolean)lclBooleanServiceEntry.elementAt(0)).booleanValue();
         AblePlatformPreferences.ServiceEntry_ lclServiceEntryForAns = (AblePlatformPreferences.ServiceEntry_)lclBooleanServiceEntry.elementAt(1);

         // name the ANS host alias.
         AblePlatformPreferences.AgentPoolEntry_ lclAnsHostInfo = lclServiceEntryForAns.getAgentPoolInfo();
         // The port, IP and principal used for ANS come from the agent pool that hosts ANS, which
         // need not be this one.
         String lclAnsHostAlias = lclAnsHostInfo.getAgentPoolAlias();

         // name port we locate ANS on.
         String lclAnsPort = lclAnsHostInfo.getPort();

         // IP name of the host that we think has ANS.
         String lclAnsIpAddress = lclAnsHostInfo.getIpAddress();

         // ANS principal.
         String lclAnsPrincipal = lclAnsHostInfo.getPrincipal();

         // Receives the reference to ANS, which may run on a
         // different port from the platform.
         //
         Service lclAns = null;

         // If we configured ANS host or security is on then ANS must exist.
         //
         if ( lclHostConfiguredForAns || Able.Preferences.isSecure() )
         {
            // ANS is required when this pool hosts it or when security is on, because the VAN
            // below has to be obtained from it.
            if ( myTrcLog.isLogging() )
            {
               myTrcLog.text(Able.TRC_HIGH, lclC, lclM, new StringBuffer().append("Creating or locating ANS on <").append(lclAnsHostAlias).append(">.").toString());
            }

            // name the ANS service.
                  //
            String lclAnsServiceAlias = lclServiceEntryForAns.getServiceAlias();

            // name the factory class for this ANS service.
            //
            String lclAnsServiceFactoryClassName = lclServiceEntryForAns.getFactoryClassName();

            // name the service properties that are defined in the preference file.
            //
            Map lclPrefServiceProperties = lclServiceEntryForAns.getServiceProperties();

            // Now we build the service instance. To this end we require that
            // a JAS ServiceProperties object be populated with the properties
            // of the service.
            //
            ServicePropertiesImpl lclAnsServiceProperties = new ServicePropertiesImpl();

            // Publish in the Service properties the factory class name for the
            // service. The jagent Service Manager knows that this name must be
            // enshrined in this string.
            //
            lclAnsServiceProperties.set("javax.agent.service.service-factory", lclAnsServiceFactoryClassName);

            // name the RMI port the ANS listens on.
            //
            lclAnsServiceProperties.set("javax.agent.service.ip.service-port", lclAnsPort);

            // Set the IP name of the host where ANS runs.
            //
            lclAnsServiceProperties.set("javax.agent.service.ip.service-host", lclAnsIpAddress);

            // Platform-specific property named principal of the ANS Host.
            //
            lclAnsServiceProperties.set("com.ibm.able.platform.principal-of-ans-host", lclAnsPrincipal);

            // Platform-specific property that contains the name of the principal
            // on the local platform's host.
            //
            lclAnsServiceProperties.set("com.ibm.able.platform.principal-of-local-host", lclConfiguredPrincipal);

            // Platform-specific property that contains the string
            // identifying the RMI port that our requestor
            // is running on.
            //
            lclAnsServiceProperties.set("com.ibm.able.platform.requestors-port", thePort);

            // Our extra socket factory
            //
            if ( Able.GetSocketFactory() != null )
            {
                 // Unlike the other values, this one is the factory object itself, not a String.
                 lclAnsServiceProperties.set("platform-socket-factory", Able.GetSocketFactory());
            }

            // Import any service properties keys defined in the preferences.
            // These extra properties are used  to pass ANS the
            // name of the ANS database and other "service specific" data
            // required to configure the service when and if it needs to
            // be instantiated locally.
            //
            if ( lclPrefServiceProperties != null )
            {
               // Now we have to obtain an iterator to step through
               // the keys and elements in the preferences file Properties
               // object that contains the ANS-specific Properties that
               // were defined in the preferences file.
               //
               Set lclEntrySet = lclPrefServiceProperties.entrySet();
               Iterator lclEntryIterator = lclEntrySet.iterator();

               // Copy the preferences file's ANS properties over into the
               // servproperties object being used by ServiceManager.
               //
               while ( lclEntryIterator.hasNext() )
               {
                  // Preference keys and values must both be Strings, or these casts throw
                  // ClassCastException. They are set after the standard keys above, so a
                  // preference entry with the same key is set last.
                  Map.Entry lclMapEntry = (Map.Entry)lclEntryIterator.next();
                  String lclServicePropertyName = (String)lclMapEntry.getKey();
                  String lclServicePropertyValue = (String)lclMapEntry.getValue();

                  // Now we can set the property in the ServiceProperties
                  // object that we are using to instantiate the service.
                  //
                  lclAnsServiceProperties.set(lclServicePropertyName, lclServicePropertyValue);

               }

            } // <-- service configuration properties defined

            // Now we can actually ask the service manager to provide us with
            // a reference to the service. This service might be running
            // locally or might be running on another host. In either case
            // we must find it.
            //
            try
            {
               // Get the service.
               if ( lclHostConfiguredForAns )
               {
                  // Only the log wording depends on whether this pool hosts ANS; the same
                  // getService call serves both cases.
                  myMsgLog.text( Able.MSG_INFO, lclC, lclM, AblePlatform.NlsMsg("Creating_service", new Object[] { lclAnsServiceAlias, lclAnsServiceFactoryClassName }) );
               }

               else
               {
                  myMsgLog.text( Able.MSG_INFO, lclC, lclM, AblePlatform.NlsMsg("Locating_service", new Object[] { lclAnsServiceAlias, lclAnsServiceFactoryClassName }) );
               }

               // A failure here returns false before any VAN is obtained or other service started,
               // while the platform support object stays bound in the registry.
               lclAns = ServiceManager.getService(lclAnsServiceProperties);

            }

            // Log any problems getting ANS.
            //
            catch (ServiceException theServiceException)
            {
               // Log this marvel.
               //
               if ( lclHostConfiguredForAns )
               {
                  myMsgLog.text( Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("Could_not_create_service", new Object[] { lclAnsServiceAlias, lclAnsServiceFactoryClassName }) );
               }

               else
               {
                  myMsgLog.text( Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("Could_not_locate_service", new Object[] { lclAnsServiceAlias, lclAnsServiceFactoryClassName }) );
               }

               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, theServiceException.getLocalizedMessage());

               if (myTrcLog.isLogging())
               {
                  myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theServiceException);
               }

               return false;

            } // <-- couldn't get ANS.

         } // <-- ANS configured locally.

         // Otherwise ANS is not needed here.
         //
         else
         {
            if ( myTrcLog.isLogging() )
            {
               myTrcLog.text(Able.TRC_HIGH, lclC, lclM, "Don't need to create or locate ANS.");
            }
         }

         // Force this host to obtain a VerifiableAgentName
         // if security is on.
         //
         if ( Able.Preferences.isSecure() )
         {
            // Both principals must be non-null Strings, since trim() is called on them directly. A
            // blank principal stops initialization before any VAN is requested.
            if ( lclConfiguredPrincipal.trim().length() == 0 )
            {
               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("SecOn_NoPrincipalForHost", new Object[] { lclConfiguredAlias }));

               return false;
            }

            if ( lclAnsPrincipal.trim().length() == 0 )
            {
               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("SecOn_NoPrincipalForAns"));

               return false;
            }

            try
            {
               // Get a VAN, its Trust Level, and some bundled security support methods.
               //
               myKeyPair = AblePlatform.generateKeyPair();

               // Get an access handle to the remote Verifiable Agent Naming Service.
               //
               myVerifiableAgentNamingService = (VerifiableAgentNamingService)lclAns;

               // Get a VAN from ANS now that ANS is running.
               //
               myVerifiableAgentName = myVerifiableAgentNamingService.createAgentName(myKeyPair.getPublic(),
                                                                                      lclConfiguredPrincipal,
                                                                                      null);

               // myTrustLevel and mySecSppt are assigned only on this path. The support object has
               // been bound since the rebind above, and the secured methods use mySecSppt, so they
               // depend on this point having been reached.
               myTrustLevel = myVerifiableAgentName.getLevel();

               // Get a fresh support object that contains security procedures that will
               // help to perform all of the platform's secured activities. From this
               // instant forward in the AblePlatformSupport object we can request
               // security operations by invoking a method from the security support
               // object.
               //
               mySecSppt = new AbleSecuritySupport(  myKeyPair,
                                                     myVerifiableAgentName,
                                                     myVerifiableAgentNamingService,
                                                     myMsgLog,
                                                     myTrcLog                         );

            } // <-- VAN acquired

            // Log any problems...
            //
            catch (NamingException theNamingException)
            {
               // Log and explain this marvel.
               //
               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("UnableToObtainVan"));

               // Make a full stack trace in the trace log.
               //
               if (myTrcLog.isLogging())
               {
                  myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theNamingException);
               }

               return false;

            }

            // Log any problems...
            //
            catch (NamingFailure theNamingFailure)
            {
               // Log and explain this marvel.
               //
               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("UnableToObtainVan"));
               myMsgLog.text(Able.MSG_ERROR, lclC, lclM, theNamingFailure.getLocalizedMessage());

               // Make a full stack trace in the trace log.
               //
               if (myTrcLog.isLogging())
               {
                  myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theNamingFailure);
               }

               return false;

            }

         } // <-- acquire a VAN.

         // -----------------------------------------------------
         // We now know everything about this host's platform. We
         // now need to check to see if we should start any other
         // services on this platform. Services are configured in
         // the XML preference file. This section enumerates each
         // configured service for the local platform and actually
         // creates the service instances using the jagent
         // ServiceManager service broker.
         // -----------------------------------------------------
         //
         Vector lclConfiguredServices = AblePlatform.Preferences.configuredServices(lclConfiguredAlias);

         // Iterate through and start each configured service.
         //
         if ( ! lclConfiguredServices.isEmpty() )
         {
            // Iterate and start each service entry.
            //
            for ( int i = 0; i < lclConfiguredServices.size(); i++ )
            {
               // Name the configured service.
               //
               AblePlatformPreferences.ServiceEntry_ lclServiceEntry = (AblePlatformPreferences.ServiceEntry_)lclConfiguredServices.elementAt(i);
               // Services start in configured order. The first failure returns false at once;
               // services started before it are left running and later ones are not attempted. ANS
               // is recognised here by its alias, while terminatePlatformSupport recognises it by
               // service type.
               String lclServiceAlias = lclServiceEntry.getServiceAlias();

               // name the factory class for this service.
               //
               String lclServiceFactoryClassName = lclServiceEntry.getFactoryClassName();

               // name the service properties that are defined in the preference file.
               //
               Map lclPrefServiceProperties = lclServiceEntry.getServiceProperties();

               // ANS was already created or located above, so it is skipped here.
               //
               if ( ! lclServiceAlias.equalsIgnoreCase("agent-naming-service") )
               {
                  // Define a variable to receive the service.
                  //
                  Service lclService = null;

                  // Now we have to build some properties that we want associated
                  // with the service that we are going to start. to this end
                  // define a jagent ServiceProperties object.
                  //
                  ServicePropertiesImpl lclServiceProperties = new ServicePropertiesImpl();

                  // Publish in the Service properties the factory class name for the
                  // service. The jagent Service Manager knows that this name must be
                  // enshrined in this string.
                  //
                  lclServiceProperties.set("javax.agent.service.service-factory", lclServiceFactoryClassName);

                  // name the RMI port this service listens on.
                  //
                  lclServiceProperties.set( "javax.agent.service.ip.service-port", lclConfiguredPort );

                  // Set the IP name of the host where this service
                  // runs.
                  //
                  lclServiceProperties.set( "javax.agent.service.ip.service-host", lclConfiguredIpName );

                  // Platform-specific property named principal of the local Platform's host
                  // on which the service is going to run.
                  //
                  lclServiceProperties.set( "com.ibm.able.platform.principal-of-local-host", lclConfiguredPrincipal );

                  // Platform-specific property named principal of the ANS Host.
                  //
                  lclServiceProperties.set( "com.ibm.able.platform.principal-of-ans-host", lclAnsPrincipal );

                     // Platform-specific property that contains the string
                     // identifying the RMI port that our requestor
                     // is running on.
                     //
                     lclServiceProperties.set( "com.ibm.able.platform.requestors-port", thePort );

                     // Our extra socket factory
                     //
                     if ( Able.GetSocketFactory() != null )
                     {
                        lclServiceProperties.set("platform-socket-factory", Able.GetSocketFactory());
                     }

                     // Import any service properties keys defined in the preferences.
                     // These extra properties pass "service specific" data
                     // required to configure the service when and if it needs to
                     // be instantiated locally.
                     //
                     if ( lclPrefServiceProperties != null )
                     {
                        // Now we have to obtain an iterator to step through
                        // the keys and elements in the preferences file Properties
                        // object that contains the service-specific Properties that
                        // were defined in the preferences file.
                        //
                        Set lclEntrySet = lclPrefServiceProperties.entrySet();
                        Iterator lclEntryIterator = lclEntrySet.iterator();

                        // Copy the preferences file's service properties over into the
                        // servproperties object being used by ServiceManager.
                        //
                        while ( lclEntryIterator.hasNext() )
                        {
                           // The same String-only rule and ordering apply as for the ANS
                           // properties: preference entries are set after the standard keys.
                           Map.Entry lclMapEntry = (Map.Entry)lclEntryIterator.next();
                           String lclServicePropertyName = (String)lclMapEntry.getKey();
                           String lclServicePropertyValue = (String)lclMapEntry.getValue();

                           // Now we can set the property in the ServiceProperties
                           // object that we are using to instantiate the service.
                           //
                           lclServiceProperties.set(lclServicePropertyName, lclServicePropertyValue);

                        }

                     } // <-- service configuration properties defined

                     // Now we can actually ask the service manager to provide us with
                     // a reference to the service.
                     //
                     try
                     {
                        // Get the service.
                        //
                        myMsgLog.text( Able.MSG_INFO, lclC, lclM, AblePlatform.NlsMsg("Creating_service", new Object[] { lclServiceAlias, lclServiceFactoryClassName }) );

                        lclService = ServiceManager.getService( lclServiceProperties );
                     }

                     // Log any problems getting the service.
                     //
                     catch ( ServiceException theServiceException )
                     {
                        // Log this marvel.
                        //
                        myMsgLog.text( Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("Could_not_create_service", new Object[] { lclServiceAlias, lclServiceFactoryClassName }) );
                        myMsgLog.text( Able.MSG_ERROR, lclC, lclM, theServiceException.getLocalizedMessage() );

                        if (myTrcLog.isLogging())
                        {
                           myTrcLog.exception(Able.TRC_LOW, lclC, lclM, theServiceException);
                        }

                        return( false );
                     }

                  } // <-- configuration entry for non-ANS service exists

               } // <-- for each service

            // Dump the registry entries to the console.
            //
            try
            {
               // The registry dump runs only when at least one service is configured, and a
               // failing list() still reports success.
               String[] lclList = lclRegistry.list();

               for ( int i = 0; i < lclList.length; i++ )
               {
                  System.out.println(new StringBuffer().append("Reg entry <").append(i).append("> is <").append(lclList[i]).append(">.").toString());
               }

               System.out.println("\n");

               return( true );
            }

            catch (RemoteException theRemoteException)
            {
               return( true );
            }

         } // <-- if other services configured

         // This is reached only when no services are configured.
         return( true );

      } // <-- if valid host/ip name/port.

      // Otherwise, this host is not configured for this agent pool. There is very little that
      // we can do except bark in the logs.
      //
      else
      {
         // No entry matches this host's name or address with the given port, and nothing has been
         // created or recorded yet.
         myMsgLog.text(Able.MSG_ERROR, lclC, lclM, AblePlatform.NlsMsg("PlatSupport_HostNotConfigured"));

         return false;

      }

   } // <-- initialize()

   /**
    * Returns the copyright notice.
    * @return copyright notice.
    */
   // ---------------------------------------------------
   public static String Copyright()
   {
      return "(C) Copyright Example Corp 1999, 2003.";
   }

} // <-- AblePlatformSupportImpl
