/*
 * Common base for platform services reached over RMI: it sets up logging and, in secure mode, a
 * key pair and a verifiable agent name, keeps a service state, and manages event listeners. In
 * ctorHelper a service that is itself the naming service wraps itself in a proxy, while any other
 * service looks up the naming service and requests a name. terminateService checks the caller's
 * key, releases the name, marks the service Terminated, unregisters it and clears its fields.
 * Listener notification works on a snapshot, drops listeners that throw and reports all failures
 * together.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;

import java.util.HashMap;
import java.util.Vector;

import javax.agent.service.ServiceException;
import javax.agent.service.ServiceFailure;
import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

import org.jagent.service.DefaultServiceRoot;
import org.jagent.service.util.RMIBasicService;

// The abstract base class extended by platform services that support
// RMI method invocations.
public abstract class AbleBasicService
  extends RMIBasicService
  implements RmiAblePlatformService
  {

    /**
     * Keys read by the property-taking constructor to obtain the naming-service and local
     * principals.
     */
    public static final String ANS_PRINCIPAL   = "com.ibm.able.platform.principal-of-ans-host";
    public static final String LOCAL_PRINCIPAL = "com.ibm.able.platform.principal-of-local-host";
    public static final String REQUESTORS_PORT = "com.ibm.able.platform.requestors-port";

    public static final String SOCKET_FACTORY = "platform-socket-factory";

    // Service states
    public static final int Unknown       = 1;
    /**
     * State codes. setState accepts only these four values.
     */
    public static final int Running       = 2;
    public static final int Refreshing    = 3;
    public static final int Terminated    = 4;

    /**
     * A Vector, so single adds and removals synchronize on the vector itself. Notification
     * iterates over a clone of it.
     */
    protected final java.util.Vector myServiceEventListeners = new java.util.Vector();
    /**
     * Starts as Unknown and is changed only through setState.
     */
    private int myState = Unknown;

    /**
     * Created only when running secure. Its public key is sent when a name is requested.
     */
    protected java.security.KeyPair myKeyPair = null;

    protected VerifiableAgentName myVerifiableAgentName = null;
    protected String myTrustLevel  = "";

    protected VerifiableAgentNamingService myVerifiableNamingService = null;

    protected String myPrincipal    = null;
    protected String myAnsPrincipal = null;

    protected ServiceProperties myServiceProperties = null;

    /**
     * Built only in the secure, non-naming-service branch of ctorHelper. terminateService uses it
     * to check keys.
     */
    protected AbleSecuritySupport mySecSppt = null;

    protected AbleLogger myMsgLog = null;
    protected AbleLogger myTrcLog = null;

    private static final String lclC = "com.ibm.able.platform.AbleBasicService";


    /**
     * This form calls the superclass's no-argument constructor and takes both principals from
     * platform preferences.
     */
    public AbleBasicService()
      throws Exception
      {
        // The no-argument form takes its principals from preferences and gives
        // myServiceProperties no properties, and ctorHelper reads that field when looking up the
        // naming service.
        myPrincipal    = AblePlatform.Preferences.principalOfLocalAgentPool();
        myAnsPrincipal = AblePlatform.Preferences.principalOfService("agent-naming-service");
        myServiceProperties = new org.jagent.service.ServicePropertiesImpl();

        ctorHelper();
      }


    public AbleBasicService(ServiceProperties serviceProperties)
      throws Exception
      {
        // The superclass receives the same properties this class keeps in myServiceProperties.
        super(serviceProperties);
        myServiceProperties = serviceProperties;

        // The casts throw ClassCastException if a stored value is not a String.
        myPrincipal    = (String) myServiceProperties.get(LOCAL_PRINCIPAL);
        myAnsPrincipal = (String) myServiceProperties.get(ANS_PRINCIPAL);



        // Must run after the principals and properties are set, because ctorHelper reads them.
        ctorHelper();
      }


    private void ctorHelper()
      throws Exception
      {
        // Everything except logger setup happens only in secure mode. Otherwise the naming
        // service, agent name and security support stay null.
        final String mName = "ctorHelper";

        myMsgLog = Able.MessageLog;
        myTrcLog = Able.TraceLog;

        // Generate a KeyPair only when running secure
        if (Able.Preferences.isSecure())
          {
            // Generated before either branch, because the agent branch needs the public key.
            myKeyPair = AblePlatform.generateKeyPair();


        // If I am the ANS then I have to give myself a VAN.
        if (this instanceof RMIVerifiableNamingService)
          {
            // The naming service needs no remote lookup: it wraps itself. This branch creates no
            // agent name and no security support.
            myVerifiableNamingService = new RMIVerifiableNamingProxy((RMIVerifiableNamingService)this,
                                                                     myAnsPrincipal,
                                                                     null,
                                                                     null);
          }

        // If I am an agent then I have to request a VAN.
        else
          {
            // Locates the naming service using the service-port property, then casts it to the
            // verifiable interface.
            myVerifiableNamingService = (VerifiableAgentNamingService)
              AblePlatform.getService(
                                      (String) myServiceProperties.get("javax.agent.service.ip.service-port"),
                                      "agent-naming-service");

            // Requests a name bound to this key pair's public key, the local principal and this
            // service's binding name.
            myVerifiableAgentName = myVerifiableNamingService.createAgentName(myKeyPair.getPublic(),
                                                                              myPrincipal,
                                                                              getBindingName());
            // The trust level comes from the granted name. The security support combines the key
            // pair, name, naming service and loggers.
            myTrustLevel = myVerifiableAgentName.getLevel();
            mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName,myVerifiableNamingService,myMsgLog,myTrcLog);
            myMsgLog.text(1L, this, mName,AblePlatform.NlsMsg("SuccessfullyReceivedVAN",new Object[]{myPrincipal}));
          }
    }

      }


    /**
     * Checks the caller's key, releases the naming resources, marks the service Terminated, then
     * unregisters it and shuts it down.
     */
    public void terminateService(AbleSecureKey secKey)
      throws AbleException, NamingException
      {
        final String mName = "terminateService";
        if (Able.Preferences.isSecure())
          {
            // Key and trust checks come first. The conversation close and the name release each
            // use a freshly generated key.
            mySecSppt.verifyKey(secKey);
            mySecSppt.verifyTrustLevel(secKey,mName);

            myVerifiableNamingService.closeConversation(myPrincipal, mySecSppt.generateKey());
            // Release my vAN
            myVerifiableNamingService.releaseAgentName(mySecSppt.generateKey());
          }
        // The state is set once the key checks above have passed, and setState will refuse any
        // later change.
        setState(Terminated);
            // Unregisters the binding from the service root before shutting down.
            try
              {
                // Remove myself from the ServiceRoot
                ((DefaultServiceRoot) DefaultServiceRoot.getInstance()).removeService(getBindingName());
                shutdown();
              }
            catch (Exception exc)
              {
                // The thrown AbleException carries only the localized text. The underlying
                // exception goes to the logs.
                String errMsg = AblePlatform.NlsMsg("ABS_ErrorTerminatingService");


                myMsgLog.text(4L, this, mName, errMsg);
                myMsgLog.text(4L, this, mName, exc.getLocalizedMessage());
                myTrcLog.exception(262144L, this, mName, exc);
                // Fields are cleared on both the failure and success paths, before the exception
                // is rethrown.
                terminateZapInternals();
                throw new AbleException(errMsg);
              }
            terminateZapInternals();
      }


    /**
     * Drops every reference the service holds so they can be collected after termination.
     */
    private void terminateZapInternals()
      {
        // Clear out the Vector of listeners because myServiceEventListeners is final.
        myServiceEventListeners.removeAllElements();

        myKeyPair = null;

        myVerifiableAgentName = null;
        myTrustLevel  = null;

        myVerifiableNamingService = null;

        myPrincipal    = null;
        myAnsPrincipal = null;

        myServiceProperties = null;

        mySecSppt = null;

        myMsgLog = null;
        myTrcLog = null;
      }


    public int getState()
      throws
        AbleException
      {
        return myState;
      }


    /**
     * Duplicates are allowed, so a listener added twice is notified twice. A null listener is
     * logged and rejected with AbleException.
     */
    public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener toAdd)
      throws
        AbleException
    {
      final String mName="addAblePlatformServiceEventListener";
      if (toAdd != null)
          myServiceEventListeners.addElement(toAdd);
      else
        {
          String errMsg = "Unable to add null service event listener";
          myMsgLog.text(4L, this, mName, errMsg);
          myTrcLog.text(262144L, this, mName, errMsg);
          throw new AbleException(errMsg);
       }
    }

    /**
     * Removes only the first matching entry. Removing an absent listener has no effect.
     */
    public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener toRemove)
      throws
        AbleException
    {
      final String mName = "removeAblePlatformServiceEventListener";
      if (toRemove != null)
        myServiceEventListeners.removeElement(toRemove);
      else
        {
          String errMsg = "Unable to remove null service event listener";
          myMsgLog.text(4L, this, mName, errMsg);
          myTrcLog.text(262144L, this, mName, errMsg);
          throw new AbleException(errMsg);
       }
    }

    /**
     * Returns a shallow copy, so callers can change the returned list without affecting the
     * registered listeners.
     */
    public java.util.Vector getAblePlatformServiceEventListeners()
      throws
        AbleException
    {
      final String mName = "getAblePlatformServiceEventListeners";
      return (java.util.Vector)myServiceEventListeners.clone();
    }

    /**
     * Builds an event with this service as source and notifies listeners. ServiceException and
     * ServiceFailure are logged and swallowed, so the caller never sees them.
     */
    protected void thenNotifyAblePlatformServiceEventListeners(String mName,
                                                               int   itsCause,
                                                               String         itsSourceName,
                                                               Object         itsOldVal,
                                                               Object         itsNewVal,
                                                               final AblePersistenceSupport listenerPersistenceService,
                                                               final String listenerPersistenceKey)
    {
      try
        {
          notifyAblePlatformServiceEventListeners(new AblePlatformServiceEvent(this,
                                                                               itsCause,
                                                                               itsSourceName,
                                                                               itsOldVal,
                                                                               itsNewVal),
                                                  listenerPersistenceService,
                                                  listenerPersistenceKey);
        } // end try

      catch (ServiceException se)
        {
          myMsgLog.text(4L, this, mName,se.getLocalizedMessage());
          myTrcLog.exception(262144L,  this, mName, se);
        } // end catch ServiceException se

      catch (ServiceFailure sf)
        {
          myMsgLog.text(4L, this, mName,sf.getLocalizedMessage());
          myTrcLog.exception(262144L, this, mName, sf);
        } // end catch ServiceFailure sf

    } // End thenNotifyAblePlatformServiceEventListeners method.

    /**
     * Notifies every listener, removes any that throw (and its persisted entry when a persistence
     * service is given), and then throws one ServiceException that lists all the failures.
     */
    protected void notifyAblePlatformServiceEventListeners(AblePlatformServiceEvent e,
                                                           final AblePersistenceSupport persistenceService,
                                                           final String persistenceKey)
      throws
        ServiceException,
        ServiceFailure
    {
      // Notify a copy of the listener list, so failing listeners can be
      // removed from the original while notifying.
      final String mName = "notifyAblePlatformServiceEventListeners";
      StringBuffer exceptionsMsgs     = null;
      Vector       someServiceErrors = null;
      Vector       theListeners = null;
      synchronized(this)
      {
        // The snapshot is taken under the lock on this service. Removals during the loop change
        // only the live list, so the loop index stays valid.
        theListeners = (Vector)myServiceEventListeners.clone();
      }
      for (int i = 0; i < theListeners.size(); i++)
        {
          AblePlatformServiceEventListener theListener = (AblePlatformServiceEventListener) theListeners.elementAt(i);
          try
            {
              theListener.handleAblePlatformServiceEvent(e);
            }
          catch (Exception ex)
            {
              // Remove this listener so that it doesn't cause the problem again
              myServiceEventListeners.removeElement(theListener);

              // Also delete the persisted listener, if persistence is used.
              if (persistenceService != null)
                {
                  // The persisted entry is identified by a one-entry map from the given key to the
                  // failing listener.
                  HashMap theObjectsPersistenceKey = new HashMap();
                  theObjectsPersistenceKey.put(persistenceKey,theListener);
                  persistenceService.delete(theObjectsPersistenceKey);
                }

              // Bean listeners are named by their bean name, other listeners by their class name.
              String objectName = theListener.getClass().getName();
              if (theListener instanceof AbleBean)
                objectName = ((AbleBean)theListener).getName();
              String excpMsg = Able.NlsMsg("EX_CANT_NOTIFY_LISTENER",new Object[]{objectName})
                               + Able.LS + Able.NlsMsg("EX_MESSAGE_CONTENT",new Object[]{ex.getLocalizedMessage()});

              // Collect the messages so that all listeners are notified before one exception is thrown.
              if (exceptionsMsgs == null)
                exceptionsMsgs = new StringBuffer(excpMsg);
              else
                exceptionsMsgs.append(Able.LS + excpMsg);
              if (someServiceErrors == null)
                someServiceErrors = new Vector();
              someServiceErrors.add(new ServiceException(excpMsg,ex));

              myMsgLog.text(4L, this, mName, excpMsg);
              myTrcLog.exception(262144L,  this, mName, ex);
            }
        }

      // Thrown only after every listener has had its turn. For example, with three listeners where
      // the second throws, the first and third are still notified, the second is removed, and one
      // exception carries one message.
      if (exceptionsMsgs != null)
        throw new ServiceException(exceptionsMsgs.toString());
    }



    // Provided for subclasses to use to modify the state of the service
    // internally (does not cause notifications).
    protected void setState(int serviceState)
      {
        // Changes the state without notifying listeners.
        final String mName = "setState";

        // Once Terminated, every later call, including setState(Terminated), is logged and leaves
        // the state unchanged.
        if (myState != Terminated)
          {
            switch (serviceState)
              {
                case Unknown:
                case Running:
                case Refreshing:
                case Terminated:
                  {
                    myState = serviceState;
                    break;
                    }
            // Codes outside 1 to 4, such as 5, are ignored silently.
            default:
                break;
              }
    } // End a case where this specific service isn't terminated.
        else
          {
            String sMsg = "The state of a service may not be set to " +
                          serviceState +
                          " once it is set to AbleBasicService.Terminated";
            myMsgLog.text(4L, this, mName, sMsg);
            myTrcLog.text(262144L,  this, mName, sMsg);
          }
      }

  }
