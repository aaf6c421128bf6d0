package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.security.KeyPairGenerator;
import java.util.Iterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.agent.Locator;
import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceRoot;
import javax.agent.service.directory.AgentDescription;

import org.jagent.service.DefaultServiceRoot;
import org.jagent.service.ServicePropertiesImpl;
import org.jagent.service.spi.ServiceManager;

/**
 * The AblePlatform class contains static variables and methods that represent
 * the global state of the ABLE platform.  The class locates the services
 * specified in the platform preferences.
 * @see AblePlatformService
 * @see AblePlatformAgent
 * @see com.ibm.able.AbleMessageContainer
 */
public final class AblePlatform implements Serializable {
  /**
   * The constructor is private and every member is static, so this class never has instances.
   */
  static final long serialVersionUID = 2002110800000000001L;
  private static final String lclC = "com.ibm.able.platform.AblePlatform";

  //+========================================================================
  //| Externalizable Constants
  //+========================================================================
  /**
   * Name associated with the platform support file that is stored with the
   * agents and services when they register with the SAS.  This property is
   * known only to the ABLE platform.
   */
  public static final String PlatformSupportName = "AblePlatformSupport";

  /**
   * Header written to the ABLE platform file where the platform-specific
   * preferences are stored.
   */
  static final String PropertiesFileHeader = "Example ABLE Platform Preferences File";

  /**
   * Default name of the ABLE platform file where the platform-specific
   * preferences are stored.
   */
  static final String PropertiesFileName = "ableplatform.preferences";

  /**
   * Name of the properties resource bundle containing the language-specific
   * messages
   */
  public static final String PlatformMessageBundle = "com.ibm.able.platform.AblePlatformMessageBundle";

  /**
   * Agent property used in the JAS database to indicate the level of autonomy
   * the agent has for making decisions on the type of assistance it can provide.
   * The data type is AblePlatform.CustomAutonomy, AblePlatform.High[Medium,Low]Autonomy.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   * @see AblePlatform#CustomAutonomy
   * @see AblePlatform#HighAutonomy
   * @see AblePlatform#MediumAutonomy
   * @see AblePlatform#LowAutonomy
   */
  public final static String AbleAgentAutonomyLevel="com.ibm.able.platform.agent-autonomy-level";

  /**
   * A natural language description of the agent that is accessible by end users.
   * The data type is String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentDescription="com.ibm.able.platform.agent-description";

  /**
   * The date the agent's autonomy record was last updated. The data type
   * is java.util.Date.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentLastUpdate="com.ibm.able.platform.agent-last-update";

  /**
   * Property used to indicate a whether the agent should be allowed to move
   * from one ABLE environment to another.  If true, the agent can move.  The
   * data type is Boolean.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentMovable="com.ibm.able.platform.agent-movable";

  /**
   * Property used by the platform to indicate the 'address' where the agent is
   * accessible through RMI. If the agent does not currently have an RMI address
   * this value will be null. This value is derived from the Locators and should
   * only be present in the properties retrieved from the SAS.  The data type
   * is String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentRmiAddress="com.ibm.able.platform.agent-rmi-address";

  /**
   * Property used by the platform to indicate the RMI host name where the SAS
   * can contact the agent.  If the agent does not currently have an RMI
   * address this value will be null.  This value is derived from the Locators
   * and should only be present in the properties retrieved from the SAS.  The
   * data type is String.
   * See <code>AbleAgentRmiAddress</code> for returning the active address
   * for a currently running agent.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentRmiHost="com.ibm.able.platform.agent-rmi-host";

  /**
   * Property used by the platform to indicate the RMI name where the agent
   * is accessible through RMI.  If the agent does not currently have an RMI
   * address this value will be null.  This value is derived from the Locators
   * and should only be present in the properties retrieved from the SAS.  The
   * data type is String.
   * See <code>AbleAgentRmiAddress</code> for returning the active address
   * for a currently running agent.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentRmiName="com.ibm.able.platform.agent-rmi-name";

  /**
   * Readable text describing the current status of the agent.  The data type
   * is String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentStatus="com.ibm.able.platform.agent-status";

  /**
   * Summary description of the agent.  The value is an ABLE message container
   * that can be deserialized and resolved to retrieve the language-specific
   * string.  The data type is com.ibm.able.AbleMessageContainer.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   * @see com.ibm.able.AbleMessageContainer
   */
  public final static String AbleAgentSummary="com.ibm.able.platform.agent-summary";

  /**
   * The short, generic name of the agent's type.  The data type is
   * String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentType="com.ibm.able.platform.agent-type";

  /**
   * The name of the vendor that created the agent. The data type is String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentVendor="com.ibm.able.platform.agent-vendor";

  /**
   * The vendor-specific version identifier for the agent. The data type is
   * String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentVersion="com.ibm.able.platform.agent-version";

  /**
   * Property used to store a name that indicates the logical agent pool with
   * which the agent is associated.  All agents associated with the specific
   * JavaAgentServer instance will share this value.  This will always have
   * the value previously returned by the
   * platform. The data type is String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentAgentPool="com.ibm.able.platform.agent-agent-pool";

  /**
   * Property used to store a name that indicates the JVM where the agent is
   * running. The data type is String.
   * @see javax.agent.service.directory.AgentDescription
   * @see javax.agent.service.naming.LookupName
   */
  public final static String AbleAgentPoolSystem="com.ibm.able.platform.agent-pool-system";

  /**
   * Property used to indicate the class name of the agent's locator for the
   * direct communication protocol.
   * @see javax.agent.Locator#getType
   */
  public final static String AbleDirectLocatorType="com.ibm.able.platform.able-direct-locator";

  /**
   * Property used to indicate the name to post to the JAS for the direct
   * locator of the agent.
   * @see javax.agent.Locator#getType
   */
  public final static String AbleDirectLocatorObject="com.ibm.able.platform.able-direct-object";

  /**
   * Prefix for properties used to hold the user-friendly property of the name
   * associated with the agent. The data type is String.
   * @see javax.agent.Locator#get
   */
  public final static String AbleEnvelopeDisplayName="com.ibm.able.platform.able-envelope-displayName";

  /**
   * Prefix for properties used to hold a name that is used to identify the
   * nesting information, if any, associated with the agent.
   * @see javax.agent.Locator#get
   */
  public final static String AbleEnvelopeNestedName="com.ibm.able.platform.able-envelope-nestedName";

  /**
   * Property used to indicate that the envelope belongs to an agent on this
   * platform.
   * @see javax.agent.Locator#get
   */
  public final static String AbleLocatorProtocol="com.ibm.able.platform.able-locator-protocol";

  /**
   * The AbleAgentAutonomyLevel property value indicating that the agent is
   * operating under a custom level of autonomy.
   * @see #AbleAgentAutonomyLevel
   * @see #HighAutonomy
   * @see #MediumAutonomy
   * @see #LowAutonomy
   */
  public final static int CustomAutonomy=0;

  /**
   * The AbleAgentAutonomyLevel property value indicating that the agent is
   * operating under a high level of autonomy.
   * @see #AbleAgentAutonomyLevel
   * @see #CustomAutonomy
   * @see #MediumAutonomy
   * @see #LowAutonomy
   */
  public final static int HighAutonomy=1;

  /**
   * The AbleAgentAutonomyLevel property value indicating that the agent is
   * operating under a medium level of autonomy.
   * @see #AbleAgentAutonomyLevel
   * @see #CustomAutonomy
   * @see #HighAutonomy
   * @see #LowAutonomy
   */
  public final static int MediumAutonomy=2;

  /**
   * The AbleAgentAutonomyLevel property value indicating that the agent is
   * operating under a low level of autonomy.
   * @see #AbleAgentAutonomyLevel
   * @see #CustomAutonomy
   * @see #HighAutonomy
   * @see #MediumAutonomy
   */
  public final static int LowAutonomy=3;

  /**
   * Default name associated with the ABLE platform in the JAS database.
   */
  public final static String DefaultPlatformName = "ABLE default platform";


  //+========================================================================
  //| Variables
  //+========================================================================
  private static KeyPairGenerator wrkKeyGenerator;

  /**
   * Stays null if the message bundle cannot be found. NlsMsg relies on its own catch blocks to
   * cope with that, so that case must keep working.
   */
  static ListResourceBundle NlsMsgs;

  //+========================================================================
  //| Public constants
  //+========================================================================
  public static final AblePlatformPreferences Preferences;

  /**
   * Null when the configured algorithm or provider was not available. Callers should go through
   * generateKeyPair, which checks for null.
   */
  public static final KeyPairGenerator KeyGenerator;

  //+========================================================================
  //| Static initializer
  //| Load the message bundle, the platform preferences and the key-pair
  //| generator.
  //+========================================================================
  static {
    String lclM = "static initializer";
    String nlsLocale;
    if (Locale.getDefault().getLanguage().equals("ja")) {
      nlsLocale = "Ja_" + java.util.Locale.getDefault().getCountry();
    }
    else {
      nlsLocale = java.util.Locale.getDefault().getLanguage()
          + "_" + java.util.Locale.getDefault().getCountry();
    }
    try {
      // The bundle is cast to AblePlatformMessageBundle, so a bundle of any other class fails here
      // with a ClassCastException, which this catch does not handle. A missing bundle is only
      // logged. Class loading still finishes and messages fall back to the unknown-key text.
      NlsMsgs = (AblePlatformMessageBundle)ResourceBundle.getBundle(PlatformMessageBundle);
    }
    catch (MissingResourceException e) {
      Able.TraceLog.exception(
          262144L, lclC, "STATIC", e);
      Able.MessageLog.exception(
          4L, lclC, "STATIC", e);
    }

    // Preferences is a static final field and must be assigned exactly once. The algorithm and
    // provider used to build the key generator are read from it, so it has to be created before
    // the lines below.
    Preferences = new AblePlatformPreferences();
    String algorithm = Preferences.getCryptographyAlgorithm();
    String provider = Preferences.getCryptographyProvider();
    try {
      // A blank provider selects the first installed provider that supports the algorithm. A null
      // provider would throw here and abort class initialisation, so the preferences must return a
      // non-null string.
      if (provider.trim().length() == 0)
        wrkKeyGenerator = KeyPairGenerator.getInstance(algorithm);
      else
        wrkKeyGenerator = KeyPairGenerator.getInstance(algorithm,provider);
      // Every key pair from this generator uses a 1024-bit key size. An algorithm that rejects
      // that size throws an unchecked exception, which these catch blocks do not handle.
      wrkKeyGenerator.initialize(1024);
    }
    catch (java.security.NoSuchAlgorithmException e) {
      Able.MessageLog.text(4L,
          lclC, lclM, "Could not create key-pair generator using specified algorithm <"
          + algorithm + ">.");
      Able.MessageLog.text(4L,
          lclC, lclM, e.getLocalizedMessage());
      Able.TraceLog.exception(
          262144L, lclC, lclM, e);
      // Leaving the generator null is the marker for "no key pairs available". generateKeyPair
      // checks for it instead of failing.
      wrkKeyGenerator = null;
    }
    catch (java.security.NoSuchProviderException e) {
      Able.MessageLog.text(4L,
          lclC, lclM, "Could not create key-pair generator using specified provider <"
          + provider + ">.");
      Able.MessageLog.text(4L,
          lclC, lclM, e.getLocalizedMessage());
      Able.TraceLog.exception(
          262144L, lclC, lclM, e);
      wrkKeyGenerator = null;
    }
    // KeyGenerator is final, so it is assigned once here from the working variable. Assigning it
    // inside the try and the catch blocks would break the single-assignment rule for a final
    // field.
    KeyGenerator = wrkKeyGenerator;
  }

  //+========================================================================
  //| Generate the appropriate message container for the autonomy level.
  //+========================================================================
  public static final AbleMessageContainer AutonomyLevel(int levelValue) {
    // This string equals PlatformMessageBundle. Keep the two the same if the bundle is renamed.
    String bundleName = "com.ibm.able.platform.AblePlatformMessageBundle";
    AbleMessageContainer cont;
    switch (levelValue) {
      case AblePlatform.CustomAutonomy:
        cont = new AbleMessageContainer("AutonomyLevel_Custom", bundleName);
        break;

      case AblePlatform.HighAutonomy:
        cont = new AbleMessageContainer("AutonomyLevel_High", bundleName);
        break;

      case AblePlatform.MediumAutonomy:
        cont = new AbleMessageContainer("AutonomyLevel_Medium", bundleName);
        break;

      case AblePlatform.LowAutonomy:
        cont = new AbleMessageContainer("AutonomyLevel_Low", bundleName);
        break;

      // Any value outside 0..3 still yields a container, with the number passed as a text insert.
      // For example, 7 gives key AutonomyLevel_Unrecognised with insert "7".
      default:
        cont = new AbleMessageContainer("AutonomyLevel_Unrecognised",
            new Object[] { Integer.toString(levelValue) }, bundleName);
    }
    return cont;
  }

  //+========================================================================
  //| Allow other classes to generate a key-pair.
  //+========================================================================
  public final static java.security.KeyPair generateKeyPair() {
    // Returns null rather than throwing when no generator could be built at start-up. Callers must
    // test the result.
    java.security.KeyPair key = null;
    String lclM = "generateKeyPair";
    if (KeyGenerator != null) {
      key = KeyGenerator.generateKeyPair();
    }
    else {
      Able.MessageLog.text(4L,
        lclC, lclM, NlsMsg("Do_not_have_access_to_a_KeyPairGenerator"));
    }

    return key;
  }

  //+========================================================================
  //| Get the name of the cryptography algorithm to be used in association
  //| with encrypted information for agents running in this platform.
  //+========================================================================
  public static String getPlatformCryptographyAlgorithm() {
    return Preferences.getCryptographyAlgorithm();
  }

  //+========================================================================
  //| Get the name of the cryptography provider to be used in association
  //| with encrypted information for agents running in this platform.
  //+========================================================================
  public static String getPlatformCryptographyProvider() {
    return Preferences.getCryptographyProvider();
  }

  //+========================================================================
  //| Get the name of this ABLE platform
  //+========================================================================
  public static String getPlatformName() {
    return Preferences.getPlatformName();
  }

  //+========================================================================
  //| Get the setting that determines whether the platform expects secure
  //| communications or accepts insecure communications.
  //+========================================================================
  public static boolean getPlatformSecurity() {
    // This setting comes from the general Able preferences, not from the platform Preferences
    // object used by the other getters.
    return Able.Preferences.getSecurity();
  }

  //+========================================================================
  //| Get the root service reference for this ABLE platform.
  //|
  //| The supplied requestors's port is required for the security management
  //| functions.
  //+========================================================================
  public static ServiceRoot getPlatformServiceRoot(String requestorsPort) {
    // Identical to getServiceRoot. Every configured service is located again and registered on the
    // shared root on each call.
    return getServiceRoot(requestorsPort);
  }

  //+========================================================================
  //| Get the root service reference for this ABLE platform.
  //|
  //| The supplied requestors's port is required for the security management
  //| functions.
  //+========================================================================
  public static ServiceRoot getServiceRoot(String requestorsPort) {
    String lclM = "getServiceRoot";
    // The root is a shared singleton, so services registered here are visible to every caller of
    // getInstance. Repeated calls overwrite entries by alias.
    DefaultServiceRoot baseRoot =
        (DefaultServiceRoot)DefaultServiceRoot.getInstance();
    Vector services = Preferences.configuredServices();
    // With no configured services, the root is returned as it is, with only a warning logged.
    if (!services.isEmpty()) {
      for (int ix=0; ix<services.size(); ix++) {
        String serviceAlias = null;
        String factoryClass = null;
        String ipAddress = null;
        String port = null;
        String principal = null;
        Map svcProps = null;
        AblePlatformPreferences.ServiceEntry_ entry =
            (AblePlatformPreferences.ServiceEntry_) services.elementAt(ix);
        serviceAlias =  entry.getServiceAlias();
        factoryClass = entry.getFactoryClassName();
        AblePlatformPreferences.AgentPoolEntry_ poolInfo = entry.getAgentPoolInfo();
        svcProps = entry.getServiceProperties();
        // Each service entry is expected to carry agent-pool information. A null pool entry would
        // throw here and stop the remaining services from being located.
        ipAddress = poolInfo.getIpAddress();
        port = poolInfo.getPort();
        principal = poolInfo.getPrincipal();

        //+------------------------------------------------------------------
        //| Prepare the properties to use for the service.
        //+------------------------------------------------------------------
        ServicePropertiesImpl lookupProps = new ServicePropertiesImpl();
        lookupProps.set("javax.agent.service.service-factory", factoryClass);
        lookupProps.set("javax.agent.service.ip.service-port", port);
        lookupProps.set("javax.agent.service.ip.service-host", ipAddress);
        lookupProps.set("com.ibm.able.platform.principal-of-local-host", principal);
        lookupProps.set("com.ibm.able.platform.requestors-port", requestorsPort);
        // The socket factory is only added when one is present, so lookups without one see no such
        // property at all.
        if (Able.GetSocketFactory() != null)
          lookupProps.set(
              "platform-socket-factory",
              Able.GetSocketFactory());
        // The per-service properties are applied after the standard ones, so a configured key with
        // the same name overrides the factory, host, port, principal or requestor's port. Keys and
        // values must be Strings, or the casts below throw.
        if (svcProps != null) {
          for (Iterator ix2 = svcProps.entrySet().iterator(); ix2.hasNext();) {
            Map.Entry thisProp = (Map.Entry)ix2.next();
            lookupProps.set((String)thisProp.getKey(),(String)thisProp.getValue());
          }
        }

        //+------------------------------------------------------------------
        //| Locate the service
        //+------------------------------------------------------------------
        try {
          Able.MessageLog.text(1L,
              lclC, lclM, NlsMsg("Locating_service", new Object[]{serviceAlias, factoryClass}));
          Service thisService = ServiceManager.getService(lookupProps);
          // Aliases are stored in lower case, so lookups on the root must use the lower-case
          // alias.
          baseRoot.setService(serviceAlias.toLowerCase(), thisService);
          Able.MessageLog.text(1L,
              lclC, lclM, NlsMsg("Service_located_on", new Object[]{ipAddress, port}));
        }
        catch (ServiceException exc) {
          Able.MessageLog.text(4L,
              lclC, lclM, NlsMsg("Could_not_locate_service", new Object[]{serviceAlias, factoryClass}));
          Able.MessageLog.text(4L,
              lclC, lclM, exc.getLocalizedMessage());
          if (Able.TraceLog.isLogging())
            Able.TraceLog.exception(
                262144L, lclC, lclM, exc);
          // On failure, any service previously registered under this alias is removed. The root
          // then never keeps a stale reference for a service that could not be located this time.
          // The loop then goes on with the next entry.
          baseRoot.removeService(serviceAlias.toLowerCase());
        }
      }
    }
    else {
      Able.MessageLog.text(2L, lclC, lclM, NlsMsg("No_services_configured"));
    }
    // The root is returned even if some or all lookups failed. Missing services are absent from
    // it, not reported by an exception.
    return baseRoot;
  }

  //+========================================================================
  //| Get the specified service reference for this ABLE platform.
  //|
  //| The supplied requestors's port is required for the security management
  //| functions.
  //+========================================================================
  public static javax.agent.service.Service getService(
      String requestorsPort, String serviceName) throws AbleException {
    String lclM = "getService(String,String)";
    Vector services = Preferences.configuredServices();
    if (!services.isEmpty()) {
      for (int ix=0; ix<services.size(); ix++) {
        String serviceAlias = null;
        String factoryClass = null;
        String ipAddress = null;
        String port = null;
        String principal = null;

        //+------------------------------------------------------------------
        //| Break apart the information about the requested service
        //+------------------------------------------------------------------
        AblePlatformPreferences.ServiceEntry_ entry =
            (AblePlatformPreferences.ServiceEntry_) services.elementAt(ix);
        serviceAlias =  entry.getServiceAlias();
        //+------------------------------------------------------------------
        //| Only the entry whose alias matches the requested service is used.
        //+------------------------------------------------------------------
        if (serviceAlias.equalsIgnoreCase(serviceName)) {
          factoryClass = entry.getFactoryClassName();
          AblePlatformPreferences.AgentPoolEntry_ poolInfo = entry.getAgentPoolInfo();
          ipAddress = poolInfo.getIpAddress();
          port = poolInfo.getPort();
          principal = poolInfo.getPrincipal();

          //+----------------------------------------------------------------
          //| Prepare the properties to use for the service.
          //+----------------------------------------------------------------
          ServicePropertiesImpl lookupProps = new ServicePropertiesImpl();
          lookupProps.set("javax.agent.service.service-factory", factoryClass);
          lookupProps.set("javax.agent.service.ip.service-port", port);
          lookupProps.set("javax.agent.service.ip.service-host", ipAddress);
          lookupProps.set("com.ibm.able.platform.principal-of-local-host", principal);
          lookupProps.set("com.ibm.able.platform.requestors-port", requestorsPort);
          if (Able.GetSocketFactory() != null)
            lookupProps.set(
                "platform-socket-factory",
                Able.GetSocketFactory());
          Map svcProps = entry.getServiceProperties();
          if (svcProps != null) {
            for (Iterator ix2 = svcProps.entrySet().iterator(); ix2.hasNext();) {
              Map.Entry thisProp = (Map.Entry)ix2.next();
              lookupProps.set((String)thisProp.getKey(),(String)thisProp.getValue());
            }
          }

          //+----------------------------------------------------------------
          //| Locate the service
          //+----------------------------------------------------------------
          try {
            Able.MessageLog.text(1L,
                lclC, lclM, NlsMsg("Locating_service", new Object[]{serviceAlias, factoryClass}));
            Service thisService = ServiceManager.getService(lookupProps);
            Able.MessageLog.text(1L,
                lclC, lclM, NlsMsg("Service_located_on", new Object[]{ipAddress, port}));
            return thisService;
          }
          catch (ServiceException exc) {
            Able.MessageLog.text(4L,
                lclC, lclM, NlsMsg("Could_not_locate_service", new Object[]{serviceAlias, factoryClass}));
            Able.MessageLog.text(4L,
                lclC, lclM, exc.getLocalizedMessage());
            if (Able.TraceLog.isLogging())
              Able.TraceLog.exception(
                  262144L, lclC, lclM, exc);
            // A failed lookup is not retried with later entries of the same alias. The first match
            // decides.
            throw (new AbleException(exc.getLocalizedMessage()));
          }
        }
      }
      // Reached only when services are configured but none has the requested alias. Both the name
      // and the requestor's port are passed into the message.
      throw (new AbleException(NlsMsg("SpecifiedServiceNotLocated", new Object[] { serviceName, requestorsPort })));
    }
    else {
      String warningMsg = NlsMsg("No_services_configured");
      Able.MessageLog.text(2L, lclC, lclM, warningMsg);
      throw (new AbleException(warningMsg));
    }
  }

  //+========================================================================
  //| Get the locator corresponding to a specified type from the locators
  //| associated with this agent.
  //+========================================================================
  public static Locator getLocatorForType(AgentDescription agtDesc, String type ) {
    Locator loc = null;
    // Returns the first locator whose type matches, ignoring case, or null if none does. A locator
    // with a null type would throw here.
    Locator[] locators = agtDesc.getLocators();
    for (int i=0; i<locators.length; i++) {
      if (locators[i].getType().equalsIgnoreCase(type)) {
        loc = locators[ i];
        break;
      }
    }
    return loc;
  }

  //+========================================================================
  //| Get the locator corresponding to a specified inbox from the locators
  //| associated with this agent.
  //+========================================================================
  public static Locator getLocatorForInbox(AgentDescription agtDesc, String inbox ) {
    Locator loc = null;
    Locator[] locators = agtDesc.getLocators();
    for (int i = 0; i < locators.length; i++) {
      // Calling equals on the inbox avoids a failure for locators that lack the protocol property.
      // The inbox argument itself must not be null. The first match wins.
      if (inbox.equals(locators[i]
          .get(AblePlatform.AbleLocatorProtocol))) {
        loc = locators[ i];
        break;
      }
    }
    return loc;
  }

  //+========================================================================
  //| Return the language-specific version of an ABLE message.
  //+========================================================================
  public static String NlsMsg(String methodMsgKey) {
    try {
      // Any failure, including a null bundle when it was not loaded, gives back a readable
      // fallback text instead of an exception.
      return NlsMsgs.getString(methodMsgKey);
    }
    catch (Exception exc) {
      return new String("ABLE Platform: Unknown message key <" + methodMsgKey + ">.");
    }
  }

  public static String NlsMsg(String methodMsgKey, Object[] inserts) {
    try {
      String msgFormat = NlsMsgs.getString(methodMsgKey);
      return java.text.MessageFormat.format(msgFormat, inserts);
    }
    catch (Exception exc) {
      // A null bundle is reported on standard output with the stack trace, so a missing bundle
      // shows up even though the message is still returned.
      if (NlsMsgs == null) {
        System.out.println("\n++ NlsMsgs is NULL ++\n");
        exc.printStackTrace();
      }
      // The fallback still shows every insert by building one placeholder per insert. For example,
      // key "X" with two inserts "a" and "b" gives "ABLE Platform: Unknown message key <X>.
      // Inserts: <a>  <b>  ". A null inserts array throws from inside this catch.
      StringBuffer buf = new StringBuffer(
          "ABLE Platform: Unknown message key <" + methodMsgKey + ">.  Inserts: ");
      for (int ix = 0; ix < inserts.length; ix++)
        buf.append("<{").append(ix).append("}>  ");
      return java.text.MessageFormat.format(buf.toString(), inserts);
    }
  }

  private static String Copyright() {
    return "(C) Copyright Example Corporation 1999, 2005.";
  }

  //+========================================================================
  //| Constructor
  //+========================================================================
  private AblePlatform() {
  }

  //+========================================================================
  //| Get the agent object held by the direct locator of the agent, if any.
  //+========================================================================
  public static AblePlatformAgent getAgentReference(AgentDescription agtDesc) {
  	 // Returns null for a null description, for no direct locator, or when the stored object is
  	 // not an AblePlatformAgent.
  	 AblePlatformAgent ablePlatformAgent = null;
  	 
  	 if(agtDesc == null) {
  	 	return null;
  	 }
  	 Locator loc = AblePlatform.getLocatorForType(agtDesc, AblePlatform.AbleDirectLocatorType);
  	 if (loc != null) {
  	 	Object agentReference = loc.get(AblePlatform.AbleDirectLocatorObject);
  	 	// The instanceof test already rejects null, so any other object stored under this property
  	 	// is ignored rather than cast.
  	 	if (agentReference != null && (agentReference instanceof AblePlatformAgent)) {
  	 		ablePlatformAgent = (AblePlatformAgent)agentReference;
  	 	}
  	 }
  	 return ablePlatformAgent;
  }

}
