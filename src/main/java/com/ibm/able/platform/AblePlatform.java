package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.agent.JasBean;
import javax.agent.Locator;
import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceRoot;
import javax.agent.service.directory.AgentDescription;

import org.jagent.service.DefaultServiceRoot;
import org.jagent.service.ServicePropertiesImpl;
import org.jagent.service.spi.ServiceManager;

/**
 * The AblePlatform class provides static platform support: attribute
 * names, preferences, key-pair generation, service lookup and localized
 * platform messages.
 */
public final class AblePlatform implements Serializable {

  // Returns serial version UID (long integer) for object serialization.

static final long serialVersionUID = 2002110800000000001L;

  // Define the name of this, the Able platform, class.

private final static String lclC = "com.ibm.able.platform.AblePlatform";

  // Platform support name and preferences file settings.

public static final String PlatformSupportName =
    "AblePlatformSupport";
static final String PropertiesFileHeader =
    "IBM ABLE Platform Preferences File";
static final String PropertiesFileName =
    "ableplatform.preferences";

  /**
   * String representation of the name of the class that
   * provides the AblePlatform object with localized messages.
   */

public static final String PlatformMessageBundle =
    "com.ibm.able.platform.AblePlatformMessageBundle";

  // Define the key-names for the agent attributes.

public static final String AbleAgentAutonomyLevel =
    "com.ibm.able.platform.agent-autonomy-level";
public static final String AbleAgentDescription =
    "com.ibm.able.platform.agent-description";
public static final String AbleAgentLastUpdate =
    "com.ibm.able.platform.agent-last-update";
public static final String AbleAgentMovable =
    "com.ibm.able.platform.agent-movable";
public static final String AbleAgentRmiAddress =
    "com.ibm.able.platform.agent-rmi-address";
public static final String AbleAgentRmiHost =
    "com.ibm.able.platform.agent-rmi-host";
public static final String AbleAgentRmiName =
    "com.ibm.able.platform.agent-rmi-name";
public static final String AbleAgentStatus =
    "com.ibm.able.platform.agent-status";
public static final String AbleAgentSummary =
    "com.ibm.able.platform.agent-summary";
public static final String AbleAgentType =
    "com.ibm.able.platform.agent-type";
public static final String AbleAgentVendor =
    "com.ibm.able.platform.agent-vendor";
public static final String AbleAgentVersion =
    "com.ibm.able.platform.agent-version";
  /**
   * The Able locator object used to provide direct point-to-point delivery
   * of Able work units.
   */
public static final String AbleDirectLocatorType =
    "com.ibm.able.platform.able-direct-locator";
  /**
   * The Java Object associated with the Able directly addressed locator
   * of an agent.
   */
public static final String AbleDirectLocatorObject =
    "com.ibm.able.platform.able-direct-object";
  /**
   * The Agent Description property that holds the display-name for an
   * Able envelope address entry.
   */
public static final String AbleEnvelopeDisplayName =
    "com.ibm.able.platform.able-envelope-displayName";
  /**
   * The Agent Description property that holds the nested-name for an
   * Able envelope address entry.
   */
public static final String AbleEnvelopeNestedName =
    "com.ibm.able.platform.able-envelope-nestedName";
  /**
   * The locator protocol-name property used to identify an Able directly
   * addressed agent locator.
   */
public static final String AbleLocatorProtocol =
    "com.ibm.able.platform.able-locator-protocol";

  // Values which support agent autonomy levels.

public static final int CustomAutonomy = 0;
/**
 * These values must stay distinct and agree with the cases in AutonomyLevel. Any value outside 0
 * to 3 is reported as unrecognised.
 */
public static final int HighAutonomy = 1;
public static final int MediumAutonomy = 2;
public static final int LowAutonomy = 3;

  /** Default name for the platform. */

public final static String DefaultPlatformName = "ABLE default platform";

  // Work field used while creating the key generator.

private static KeyPairGenerator wrkKeyGenerator;

  // Define the object in which localized messages are stored.

static ListResourceBundle NlsMsgs;

  // Define various structures used within the platform.

  /**
   * The agent platform preferences.
   */

public static final AblePlatformPreferences Preferences;

  // Define the single incarnation of an encryption key generator, used to
  // create public/private keys.

public static final KeyPairGenerator KeyGenerator;

  // Initialize the static elements.

static
{
   // The method name is used only to tag the log messages written by the key-generator setup.
   final String lclM = "static initializer";

     // Initialize the localized message bundle

   String lclLocale;
   if ((Locale.getDefault()
       .getLanguage())
       .equals("ja"))
    lclLocale =
     ("Ja"
     + "_"
     + (Locale.getDefault()
       .getCountry()));
   else
    lclLocale =
     (Locale.getDefault()
      .getLanguage())
      + "_"
      + (Locale.getDefault()
         .getCountry());
   try
   {
     // If the bundle cannot be found, NlsMsgs stays null and the class still loads. Every NlsMsg
     // call then falls into its catch block and returns the built-in "Unknown message key" text
     // instead of a localized message.
     NlsMsgs = (AblePlatformMessageBundle)
       ResourceBundle.getBundle(AblePlatform.PlatformMessageBundle);
   }
   catch (MissingResourceException theMissingResourceException)
   {
       // A missing bundle is written to both the trace log and the message log. Loading continues
       // so that preferences and the key generator are still set up.
       Able.TraceLog.exception(Able.TRC_LOW, lclC, "STATIC",
           theMissingResourceException);
       Able.MessageLog.exception(Able.MSG_ERROR, lclC, "STATIC",
           theMissingResourceException);
   }

     // Initialize the agent platform preferences.

   Preferences =
     new AblePlatformPreferences();

     // Initialize the KeyGenerator.  Create a key-pair generator using the
     // cryptography algorithm and (if specified) provider from the
     // preferences settings.

   String lclCryptographyAlgorithm =
       AblePlatform.Preferences.getCryptographyAlgorithm();
   // A provider that is empty or all blanks selects the default provider lookup for the algorithm.
   String lclCryptographyProvider =
       AblePlatform.Preferences.getCryptographyProvider();
   try
   {

      // Create the key-generator.

     if ((lclCryptographyProvider.trim()).length() == 0)
       wrkKeyGenerator =
         KeyPairGenerator.getInstance(lclCryptographyAlgorithm);
     else
       wrkKeyGenerator =
         KeyPairGenerator.getInstance(lclCryptographyAlgorithm,
           lclCryptographyProvider);

      // Initialize the key-generator to produce keys of length 1024 bits.

     wrkKeyGenerator.initialize(1024);
   }
   catch (NoSuchAlgorithmException theNoSuchAlgorithmException)
   {
     // The algorithm name is included in the message so that a misconfigured preference can be
     // seen in the log.
     Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
       "Could not create key-pair generator using specified algorithm "
       + "<"
       + lclCryptographyAlgorithm
       + ">.");
     Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
         theNoSuchAlgorithmException.getLocalizedMessage());
     Able.TraceLog.exception(Able.TRC_LOW, lclC, lclM,
       theNoSuchAlgorithmException);
     // A null generator is not fatal at load time. generateKeyPair checks for it on every call.
     wrkKeyGenerator = null;
   }
   catch (NoSuchProviderException theNoSuchProviderException)
   {
     Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
       "Could not create key-pair generator using specified provider "
       + "<"
       + lclCryptographyProvider
       + ">.");
     Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
         theNoSuchProviderException.getLocalizedMessage());
     Able.TraceLog.exception(Able.TRC_LOW, lclC, lclM,
       theNoSuchProviderException);
     // An unknown provider is handled the same way as an unknown algorithm, and the class still
     // loads without a key generator.
     wrkKeyGenerator = null;
   }
   // The final field is assigned once, here, from a work field, because Java does not allow a
   // blank final to be assigned in both the try block and its catch blocks. After this line
   // KeyGenerator is either a generator initialized for 1024-bit keys or null for the life of the
   // class.
   KeyGenerator = wrkKeyGenerator;
}

/**
 * Creates AbleMessageContainer's for specified autonomy levels.
 * @return The corresponding AbleMessageContainer.
 * @param theAutonomyLevel An agent autonomy level, as specified
 *	by the integer-valued class constants above.
 */
public static final AbleMessageContainer AutonomyLevel(int theAutonomyLevel) {

  final String lclMsgBundle = PlatformMessageBundle;

  // The case labels are the autonomy constants, so a change to their values changes which message
  // is chosen.
  switch (theAutonomyLevel)
  {
    case (CustomAutonomy):
      return new AbleMessageContainer(
	"AutonomyLevel_Custom", lclMsgBundle);
    case (HighAutonomy):
      return new AbleMessageContainer(
	"AutonomyLevel_High", lclMsgBundle);
    case (MediumAutonomy):
      return new AbleMessageContainer(
	"AutonomyLevel_Medium", lclMsgBundle);
    case (LowAutonomy):
      return new AbleMessageContainer(
	"AutonomyLevel_Low", lclMsgBundle);
    default:
      // Any other value gets the "Unrecognised" message with the number as its insert; for
      // example, 7 produces the insert "7".
      return new AbleMessageContainer(
	"AutonomyLevel_Unrecognised",
	new Object[] { Integer.toString(theAutonomyLevel) }, lclMsgBundle);
  }

} // AutonomyLevel

/**
 * Generates a key-pair.
 *
 * <p>Returns a newly generated key-pair, created using the key generator
 * 	established in preferences.
 *
 * @return A newly generated key-pair.
 */
public static final KeyPair generateKeyPair() {

     // Name the method.

   final String lclM = "generateKeyPair";

     // If no key generator was available at initialization, return a null.
     // Otherwise, return a newly generated key-pair.

   if (KeyGenerator != null)
     return KeyGenerator.generateKeyPair();
   else
   {
     // Callers must be ready for null. It is returned whenever the generator could not be built at
     // class load, and it will stay null until the class is loaded again.
     Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
         NlsMsg("Do_not_have_access_to_a_KeyPairGenerator"));
     return null;
   }
}

  /**
   * Returns the cryptography algorithm currently being used by the system.
   *
   * <p>The cryptography algorithm as determined from the preferences settings.
   *
   * @return	The cryptography algorithm as determined from the preferences
   *		settings.
   *
   */

  public static String getPlatformCryptographyAlgorithm()  {
    // This reads the preferences on every call. It can therefore differ from the algorithm the key
    // generator was built with at class load.
    return
      AblePlatform.Preferences
      .getCryptographyAlgorithm();
  }

  /**
   * Returns the cryptography provider currently being used by the system.
   *
   * <p>The cryptography provider (if explicit) currently being used by the
   * system as determined from the preferences settings.
   *
   * @return	The cryptography provider (if explicit) currently being used by
   *		the system as determined from the preferences settings.
   *
   */

  public static String getPlatformCryptographyProvider()  {
    // As with the algorithm, this is the current preference value. It is not necessarily the
    // provider that KeyGenerator was created with.
    return
      AblePlatform.Preferences
      .getCryptographyProvider();
  }

  /**
   * Returns the agent platform name.
   * <p>
   * The agent platform name is determined from the preferences settings.
   *
   * @return String
   *	The name that identifies the agent platform.
   *
   */

  public static String getPlatformName()  {
    // The name comes from the platform preferences on each call, not from DefaultPlatformName.
    return
      AblePlatform.Preferences
      .getPlatformName();
  }

  /**
   * Returns the agent platform security setting value.
   * <p>
   * The current agent platform security setting value is returned as
   * determined from the Able preferences settings.
   *
   * @return A boolean value indicating the current agent platform
   *	security setting value.
   *
   */

  public static boolean getPlatformSecurity()  {
    // The security setting comes from the general Able preferences, not from the platform
    // preferences used by the other getters.
    return
      Able.Preferences.getSecurity();
  }

  /**
   * Gets the service-root for the platform.
   *
   * <p>Identifies all services which are currently available to the agent
   * platform using the configured preferences settings, and constructs a
   * service-root object that references these services.
   *
   * @return The service-root for the platform.
   *
   * @see getServiceRoot
   */

  public static ServiceRoot getPlatformServiceRoot(String theRequestorsPort) {

      // Get the service-root.

    return AblePlatform.getServiceRoot(theRequestorsPort);

  }

  /**
   * Gets the service-root.
   *
   * <p>Identifies all services which are currently available to the agent
   * platform using the configured preferences settings, and registers them
   * with the service-root.  Services which could not be located are
   * removed from the service-root.
   *
   * @param theRequestorsPort The port on which the requestor can be reached.
   * @return The service-root.
   *
   */

  public static ServiceRoot getServiceRoot(String theRequestorsPort) {

       // Name the method.

     final String lclM = "getServiceRoot";

       // Obtain the service-root.

     DefaultServiceRoot lclServiceRoot =
       (DefaultServiceRoot)
       DefaultServiceRoot.getInstance();

       // Identify the configured services (if any).  If there are none,
       // return the service-root as is.

     Vector lclConfiguredServices =
       AblePlatform.Preferences
       .configuredServices();
     // When no services are configured, the root is returned as it is, without any lookups, and
     // the fact is logged at level 2.
     if (! lclConfiguredServices.isEmpty())
     {

         // Enter a loop which attempts to locate each configured service in
         // turn.

       for (int i = 0; i < lclConfiguredServices.size(); i++)
       {

           // Instantiate the service.

         Service lclService =
           null;

           // Declare fields used from the platform preferences files.

         AblePlatformPreferences.ServiceEntry_
           lclServiceEntry =
             null;
         String lclServiceAlias =
           null;
         String lclServiceFactoryClassName =
           null;

         AblePlatformPreferences.AgentPoolEntry_
           lclAgentPoolEntry =
             null;
         String lclConfiguredIpName =
           null;
         String lclConfiguredPort =
           null;
         String lclPrincipal =
           null;

           //  Declare a map-object used to hold platform services entries.

         Map lclPrefServiceProperties =
           null;

           // Construct properties ser values for the service to be
           // located, and use these to locate the service.

         lclServiceEntry =
           (AblePlatformPreferences.ServiceEntry_)
           lclConfiguredServices.elementAt(i);
         lclServiceAlias =
           lclServiceEntry.getServiceAlias();
         lclServiceFactoryClassName =
           lclServiceEntry.getFactoryClassName();
         lclPrefServiceProperties = // add any optional
           lclServiceEntry.getServiceProperties();

         lclAgentPoolEntry =
           lclServiceEntry.getAgentPoolInfo();
         // Every configured service entry must carry agent-pool information. A null entry would
         // throw outside the try block and end the whole loop.
         lclConfiguredIpName =
           lclAgentPoolEntry.getIpAddress();
         lclConfiguredPort =
           lclAgentPoolEntry.getPort();
         lclPrincipal =
           lclAgentPoolEntry.getPrincipal();

         ServicePropertiesImpl lclServiceProperties =
           new ServicePropertiesImpl();
         lclServiceProperties
           .set("javax.agent.service.service-factory",
             lclServiceFactoryClassName);
         lclServiceProperties
           .set("javax.agent.service.ip.service-port",
             lclConfiguredPort);
         lclServiceProperties
           .set("javax.agent.service.ip.service-host",
             lclConfiguredIpName);
         lclServiceProperties
           .set("com.ibm.able.platform.principal-of-local-host",
             lclPrincipal);

         // A single properties object is built for each service, so values set for one service
         // never carry over to the next.
         lclServiceProperties // local requestor's address
                    // (host:port) is passed to the services
           .set(
             "com.ibm.able.platform.requestors-port",
             theRequestorsPort);

         // The platform socket factory is passed only when one is set, so services see the
         // property as absent rather than null.
         if (Able.GetSocketFactory() != null)
             lclServiceProperties.set("platform-socket-factory",
                 Able.GetSocketFactory());

         // Properties from the preferences file are set after the standard entries. For a name
         // that matches a standard entry, the preference value is the last one set.
         if (lclPrefServiceProperties != null) {
           Set lclEntrySet = lclPrefServiceProperties.entrySet();
           Iterator j = lclEntrySet.iterator();

           while (j.hasNext()) {
             Map.Entry lclMapEntry =
               (Map.Entry) j.next();
             String lclServicePropertyName =
               (String) lclMapEntry.getKey();
             String lclServicePropertyValue =
               (String) lclMapEntry.getValue();
             lclServiceProperties
               .set(lclServicePropertyName,
                 lclServicePropertyValue);
           }
         }

         // Each service is located inside its own try block. One service that cannot be located is
         // logged and removed, and the loop goes on to the next configured service.
         try  {

           Able.MessageLog.text(Able.MSG_INFO, lclC, lclM,
             NlsMsg("Locating_service",
               new Object[]
               { lclServiceAlias, lclServiceFactoryClassName } ));
           // A ServiceException from this lookup skips the setService call. The service is then
           // removed in the catch block below.
           lclService =
             ServiceManager.getService(lclServiceProperties);
           // Aliases are stored in lowercase. Two configured aliases that differ only in case
           // share one slot, and the later entry in the list wins.
           lclServiceRoot
             .setService(lclServiceAlias.toLowerCase(), lclService);
           Able.MessageLog.text(Able.MSG_INFO, lclC, lclM,
             NlsMsg("Service_located_on",
               new Object[] { lclConfiguredIpName, lclConfiguredPort } ));
         }

         catch (ServiceException theServiceException)  {

           Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
             NlsMsg("Could_not_locate_service",
               new Object[]
               { lclServiceAlias, lclServiceFactoryClassName } ));
           Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
               theServiceException.getLocalizedMessage());
           if (Able.TraceLog.isLogging()) {
             Able.TraceLog.exception(Able.TRC_LOW, lclC, lclM,
               theServiceException);
           }
           // Removal uses the same lowercase key as setService, so a service that fails now is not
           // left in the root under that alias from an earlier successful call.
           lclServiceRoot.removeService(lclServiceAlias.toLowerCase());
         }
       }

     }

       // No known services.

     else
     {
         String lclMsg = NlsMsg("No_services_configured");
         Able.MessageLog.text(Able.MSG_WARNING, lclC, lclM, lclMsg);
     }
     return lclServiceRoot;

  } // getServiceRoot

  /**
   * Gets a service with a given service name/alias.
   *
   * Searches the list of configured services for the service whose alias
   * matches that supplied as the input parameter (ignoring case).  Attempts
   * to locate and return a handle to the specified service.
   *
   * @param theRequestorsPort The local port address, used with service initialization
   * @param theServiceAlias The name of the service to look for.
   * @return The service.
   * @throws AbleException if no services are configured, the service is not
   * configured, or the service can't be located.
   */

  public static Service getService(String theRequestorsPort,
      String theServiceAlias)
      throws AbleException {

       // Name the method.

     final String lclM = "getService(String,String)";

       // Identify the configured services (if any).  If there are none,
       // throw an exception.

     Vector lclConfiguredServices;

     lclConfiguredServices =
       AblePlatform.Preferences
       .configuredServices();
     if (! lclConfiguredServices.isEmpty())
     {

         // Enter a loop which searches the configured services for the
         // requested alias.

       for (int i = 0; i < lclConfiguredServices.size(); i++)
       {

           // Instantiate the service.

         Service lclService;
         lclService =
           null;

           // Declare fields used from the platform preferences files.

         String lclServiceAlias;
         lclServiceAlias = null;

         AblePlatformPreferences.ServiceEntry_
           lclServiceEntry =
             null;

         AblePlatformPreferences.AgentPoolEntry_
           lclAgentPoolEntry =
             null;

           // Construct properties ser values for the service to be
           // located, and use these to locate the service.

         lclServiceEntry =
           (AblePlatformPreferences.ServiceEntry_)
             lclConfiguredServices.elementAt(i);
         lclServiceAlias = lclServiceEntry
           .getServiceAlias();
         // The match ignores case, and the first configured entry with a matching alias is the
         // only one tried.
         if (lclServiceAlias
           .equalsIgnoreCase(theServiceAlias))  {

             String lclServiceFactoryClassName =
               lclServiceEntry.getFactoryClassName();

             lclAgentPoolEntry =
               lclServiceEntry.getAgentPoolInfo();

             String lclConfiguredIpName =
               lclAgentPoolEntry.getIpAddress();
             String lclConfiguredPort =
               lclAgentPoolEntry.getPort();
             String lclPrincipal =
               lclAgentPoolEntry.getPrincipal();

             // Only the fixed properties are set here. Unlike getServiceRoot, no socket factory
             // and no preference-file service properties are added.
             ServicePropertiesImpl lclServiceProperties =
               new ServicePropertiesImpl();
             lclServiceProperties
               .set("javax.agent.service.service-factory",
                 lclServiceFactoryClassName);
             lclServiceProperties
               .set("javax.agent.service.ip.service-port",
                 lclConfiguredPort);
             lclServiceProperties
               .set("javax.agent.service.ip.service-host",
                 lclConfiguredIpName);
             lclServiceProperties
               .set("com.ibm.able.platform.principal-of-local-host",
                 lclPrincipal);

             // Local requestor's address is passed to the service.

             lclServiceProperties
               .set("com.ibm.able.platform.requestors-port",
                 theRequestorsPort);

             try  {

               Able.MessageLog.text(Able.MSG_INFO, lclC, lclM,
                 NlsMsg("Locating_service",
                   new Object[]
                   { lclServiceAlias, lclServiceFactoryClassName } ));
               lclService =
                 ServiceManager.getService(lclServiceProperties);
               Able.MessageLog.text(Able.MSG_INFO, lclC, lclM,
                   NlsMsg("Service_located_on",
                       new Object[] { lclConfiguredIpName, lclConfiguredPort } ));

               // The method returns on the first successful lookup and never looks at the
               // remaining entries.
               return lclService;
             }

             catch (ServiceException
                 theServiceException)  {

               Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
                 NlsMsg("Could_not_locate_service",
                   new Object[]
                   { lclServiceAlias, lclServiceFactoryClassName } ));
               Able.MessageLog.text(Able.MSG_ERROR, lclC, lclM,
                   theServiceException.getLocalizedMessage());
               if (Able.TraceLog.isLogging())
                 Able.TraceLog.exception(Able.TRC_LOW,
                   lclC, lclM, theServiceException);

               // When the matching entry fails to locate, the failure is thrown as an
               // AbleException right away. Later entries with the same alias are never tried.
               throw new AbleException(theServiceException.getLocalizedMessage());
             }

         }

       }

         // This point is reached only when the list is non-empty and no alias matched. The message
         // carries both the requested alias and the requestor's port.
         throw new AbleException(NlsMsg("SpecifiedServiceNotLocated",
             new Object[] {
                 theServiceAlias, theRequestorsPort } ));
     }

       // No known services.

     else
     {
         String lclMsg;
         lclMsg = NlsMsg("No_services_configured");
         Able.MessageLog.text(Able.MSG_WARNING, lclC, lclM, lclMsg);
         // An empty service list is an error here, whereas getServiceRoot only logs it.
         throw new AbleException(lclMsg);
     }

  }

  /**
   * Gets the Locator object from an Agent Description, that represents the
   * desired Locator Type name.
   *
   * <p>
   * Processes a supplied Agent Description, for the first Locator object whose
   * Type matches a given name (ignoring case).
   *
   * @param theAgentDescription A JAS Agent Description object.
   * @param theDesiredType The Locator Type name used to locate the
   * Locator within the Agent Description's Locators collection.
   * @return The desired, Type-matching Locator object.  If none was
   * found, the value is null.
   */

  public static Locator getLocatorForType
    (AgentDescription theAgentDescription,
    String theDesiredType) {

       // Initialize the desired-locator value.  Retrieve the agent-description's
       // locators and loop through them, looking for the desired type name.

     Locator lclDesiredLocator =
       null;
     Locator[] lclLocators =
       theAgentDescription.getLocators();
     // The loop stops at the first match, so with duplicate types the order of the description's
     // locators decides which one is returned.
     for (int i = 0; i < lclLocators.length; i++)
     {
         // Only the first locator whose type matches, ignoring case, is returned. If no locator
         // matches, or the array is empty, the result is null.
         if (lclLocators[i].getType()
           .equalsIgnoreCase(theDesiredType))
         {
             lclDesiredLocator = lclLocators[i];
             break;
         }
     }

       // Return the desired-locator value (whatever it is).

     return lclDesiredLocator;

  } // getLocatorForType

  /**
   * Determines which Locator object, from an Agent Description, represents the
   * desired Inbox name.
   *
   * <p>
   * Processes a supplied Agent Description, for the first Locator object whose
   * locator-protocol property matches a given name.
   *
   * @param theAgentDescription A JAS Agent Description object.
   * @param theInboxName The value of the locator-protocol property for the
   * desired Locator.
   * @return The desired, protocol-matching Locator object.  If none was found,
   * the value is null.
   */

  public static Locator getLocatorForInbox
    (AgentDescription theAgentDescription,
    String theInboxName) {

       // Initialize the desired-locator value.  Retrieve the agent-description's
       // locators.  Loop through the locators, looking for the protocol name we
       // want.

     Locator lclInboxLocator =
       null;
     Locator[] lclLocators =
       theAgentDescription.getLocators();
     for (int i = 0; i < lclLocators.length; i++)
     {
         String lclPropertyName =
           AbleLocatorProtocol;
         // The locator-protocol property is read through the JasBean interface, so every locator
         // in the description must implement JasBean.
         Object lclPropertyValue =
           (((JasBean)lclLocators[i]).get(lclPropertyName));
         // Calling equals on the requested name makes a locator that has no protocol property
         // simply fail to match. Unlike getLocatorForType, this comparison is case-sensitive.
         if (theInboxName.equals(lclPropertyValue))
         {
             lclInboxLocator = lclLocators[i];
             break;
         }
     }

       // Return the desired-locator value (whatever it is).

     return lclInboxLocator;

  } // getLocatorForInbox

  /**
   * Gets a message from the Able Platform-component message bundle.
   *
   * @param theMsgKey The message lookup-key, also recognized as a "key"
   * string which has been entered as part of the platform message bundle.
   * @return The selected message.
   */

  static public String NlsMsg(String theMsgKey) {

     // Retrieve the selected message.  Use exception processing if a message
     // could not be retrieved; in this case, a message is formulated containing
     // the unknown key.

     try
     {
         // The broad catch handles both a key missing from the bundle and a null NlsMsgs. For a
         // key "Foo" the result is "ABLE Platform: Unknown message key <Foo>."
         return NlsMsgs.getString(theMsgKey);
     }
     catch (Exception theException)
     {
         return new String("ABLE Platform: "
           + "Unknown message key "
           + '<'
           + theMsgKey
           + '>'
           + '.');
     }

  } // NlsMsg -- single inbound parameter

  /**
   * Gets a message from the Able Platform-component message bundle and
   * fills in its tokens with the supplied values.
   *
   * @param theMsgKey The message lookup string, also recognized as a "key"
   * which has been entered as part of the platform message bundle.
   * @param theInserts The Object array containing values used to fill in
   * tokens in the message.
   * @return The selected message
   */

  static public String NlsMsg(String theMsgKey,
    Object[] theInserts)  {

     // Retrieve the selected message.  Use exception processing if a message
     // could not be retrieved; in this case, a message is formulated containing
     // the unknown key and the inserts.

    String lclWorkMsg;
    String lclReturnMsg;

    try
     {
       // A formatting failure, such as a pattern that MessageFormat rejects, is caught the same
       // way as a missing key and produces the fallback text.
       lclWorkMsg = NlsMsgs.getString(theMsgKey);
       lclReturnMsg =
          MessageFormat.format(lclWorkMsg, theInserts);

       return lclReturnMsg;
     }
     catch (Exception theException)
     {

       // This is printed to standard output only when the bundle failed to load. It is not printed
       // when just one key is missing.
       if (NlsMsgs == null) {
         System.out.println("\n++ NlsMsgs is NULL ++\n");
         theException.printStackTrace();
       }

         // Construct a work object which will receive the default message.

       StringBuffer lclErrorMsg =
           new StringBuffer(
               "ABLE Platform: "
                   + "Unknown message key "
                   + '<' + theMsgKey + '>' + '.'
                   + "  "
                   + "Inserts:"
                   + " ");

         // Append a placeholder for each insert to the work object.

       if (theInserts != null)
       {
         // One numbered placeholder is added per insert so that the values still show up in the
         // fallback. With two inserts the pattern ends "Inserts: <{0}>  <{1}>  ", and the format
         // call below fills in both values.
         for (int i = 0; i < theInserts.length; i++)
           lclErrorMsg.append(
               new StringBuffer()
               .append("<{")
               .append(i)
               .append("}>")
               .append("  ")
               .toString());
       }

         // Fill the placeholders with the inserts.

       return MessageFormat.format(
           lclErrorMsg.toString(), theInserts);
     }

  } // NlsMsg -- outer method


  // Make it impossible to instantiate an AblePlatform object.

private AblePlatform() { ; }



// return the Copyright String
public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2003.";
}

}
