package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;

import java.security.KeyPair;
import java.util.HashMap;
import java.util.Vector;

import javax.agent.service.ServiceException;
import javax.agent.service.ServiceFailure;
import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

import org.jagent.service.DefaultServiceRoot;
import org.jagent.service.util.RMIBasicService;

/**
 * Abstract class for use by services accessing the Able Platform.
 */
public abstract class AbleBasicService extends RMIBasicService implements RmiAblePlatformService
{
   /**
    * Local command property name for a principal.
    */

   public static final String          ANS_PRINCIPAL             = "com.ibm.able.platform.principal-of-ans-host";

   /**
    * Local command property name for a principal.
    */

   public static final String          LOCAL_PRINCIPAL           = "com.ibm.able.platform.principal-of-local-host";

   /**
    * Local command property name for a port.
    */

   public static final String          REQUESTORS_PORT           = "com.ibm.able.platform.requestors-port";

   /**
    * Local command property name for a socket factory.
    */

   public static final String          SOCKET_FACTORY            = "platform-socket-factory";

   /**
    * Able Platform Service state flag.
    */

   public static final int             Unknown               = 1;
   /**
    * Only these four values are accepted by setState. Any other int is ignored there, with no
    * change and no log.
    */
   public static final int             Running               = 2;
   public static final int             Refreshing            = 3;
   public static final int             Terminated            = 4;

   /**
    * Local class name (for messages and traces).
    */

   private static final String              lclC        = "com.ibm.able.platform.AbleBasicService";


   /**
    * Collection of service event listeners.
    */

   protected final Vector              myServiceEventListeners   = new Vector();

   /**
    * Starts as Unknown. Once it becomes Terminated, setState refuses every later change, including
    * a second Terminated.
    */
   private int                         myState         = Unknown;


   /**
    * The agent key-pair.
    */

   protected KeyPair                   myKeyPair           = null;


   /**
    * The verifiable agent name.
    */

   protected VerifiableAgentName       myVerifiableAgentName     = null;

   /**
    * The agent's current trust level.
    */

   protected String                    myTrustLevel            = "";


   /**
    * Proxy for access to Agent Naming Service.
    */

   protected VerifiableAgentNamingService  myVerifiableNamingService = null;

   /**
    * Principal must come in from command LOCAL_PRINCIPAL property.
    */

   protected String                    myPrincipal         = null;

   /**
    * Principal must come in from command ANS_PRINCIPAL property.
    */

   protected String                    myAnsPrincipal        = null;


   /**
    * Constructor command properties.
    */

   protected ServiceProperties         myServiceProperties     = null;


   /**
    * Security support object.
    */

   protected AbleSecuritySupport       mySecSppt         = null;

   /**
    * The Able Platform Message Log.
    */

   protected AbleLogger               myMsgLog                = null;

   /**
    * The Able Platform Trace Log.
    */

   protected AbleLogger               myTrcLog                = null;




   /**
    * Constructor with no command properties.
    */
   public AbleBasicService() throws Exception
   {
      /* Call the superclass */

      super();

      /* Supply default properties. */

      this.myPrincipal      = AblePlatform.Preferences.principalOfLocalAgentPool();
      // This constructor takes both principals from platform preferences rather than from command
      // properties, and myServiceProperties holds no properties.
      this.myAnsPrincipal   = AblePlatform.Preferences.principalOfService("agent-naming-service");
      this.myServiceProperties = new org.jagent.service.ServicePropertiesImpl();

      /* Initialize proxy settings. */

      this.ctorHelper();
   }




   /**
    * Constructor with command properties.
    */
   public AbleBasicService(ServiceProperties theServiceProperties) throws Exception
   {
      /* Call the superclass. */

      super(theServiceProperties);


      /* Save the ServiceProperties */

      this.myServiceProperties = theServiceProperties;


      /* Extract the Principal. */

      this.myPrincipal = (String)theServiceProperties.get(LOCAL_PRINCIPAL);


      /* Extract the AgentNamingService Principal. */

      this.myAnsPrincipal = (String)theServiceProperties.get(ANS_PRINCIPAL);


      /* Create the Proxy Settings. */

      this.ctorHelper();
   }




   /**
    * Constructor common actions.
    */
   private void ctorHelper() throws Exception
   {
      final String      lclM        = "ctorHelper";

      // The global Able logs are copied into instance fields, so later log calls in this class,
      // except in setState and in a failed termination, go through these two references.
      this.myMsgLog   = Able.MessageLog;
      this.myTrcLog   = Able.TraceLog;


      /* Generate the keys. */

      if (Able.Preferences.isSecure())
      {
         // Everything from here runs only in secure mode. Otherwise the key pair, naming proxy,
         // agent name and security support all stay null. The key pair comes first because the
         // non-naming branch registers its public key with the naming service. A naming service
         // instance wraps itself in a proxy and gets no agent name or security support of its own.
         this.myKeyPair = AblePlatform.generateKeyPair();


         /* There are two cases for the AblePlatformService's object. */

         if (this instanceof RMIVerifiableNamingService)
         {
            /* own ANS is self-bootstrapping. */

            this.myVerifiableNamingService = new RMIVerifiableNamingProxy((RMIVerifiableNamingService)this, this.myAnsPrincipal, null, null);
         }
         else
         {
            /* Get the interface to the VAN serice. */

            this.myVerifiableNamingService
                              = (VerifiableAgentNamingService)
                                 AblePlatform.getService((String)this.myServiceProperties.get("javax.agent.service.ip.service-port"),
                                                         "agent-naming-service");


            /* Create the verifiable name object. */

            this.myVerifiableAgentName = this.myVerifiableNamingService.createAgentName(this.myKeyPair.getPublic(),
                                                                                        this.myPrincipal,
                                                                                        this.getBindingName());

            /* Save important parameters. */

            this.myTrustLevel = this.myVerifiableAgentName.getLevel();


            /* Create the security support object. */

            this.mySecSppt       = new AbleSecuritySupport(this.myKeyPair,
                                                           this.myVerifiableAgentName,
                                                           this.myVerifiableNamingService,
                                                           this.myMsgLog,
                                                           this.myTrcLog);


            /* Log the VAN. */

            this.myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("SuccessfullyReceivedVAN", new Object[] {this.myPrincipal}));

         }    /* end else for specialized ANS. */
      }    /* end secure if. */
   }    /* end ctorHelper() */





   /**
    * End the service.
    */
   public void terminateService(AbleSecureKey theSecureKey) throws AbleException, NamingException
   {
      // The method name also serves as the operation name for the trust-level check below.
      final String      lclM     = "terminateService";

      if (Able.Preferences.isSecure())
      {
         this.mySecSppt.verifyKey(theSecureKey);               /* Check the incoming key before doing anything, for security reasons. */
         this.mySecSppt.verifyTrustLevel(theSecureKey, lclM);  /* Check the trust level of the agent to see if it can release services. */

         // Each naming call gets its own freshly generated key rather than reusing the caller's
         // key.
         this.myVerifiableNamingService.closeConversation(myPrincipal, mySecSppt.generateKey());
         this.myVerifiableNamingService.releaseAgentName(mySecSppt.generateKey());
      }

      // The state is set once the caller has passed the key checks. From this point setState
      // accepts no other state, whatever happens in the steps below.
      setState(Terminated);


      /* Terminate any RMI in force. */

      try
      {
         // Remove from Root Naming. This is where the Object that is bound is actually unbound.
         DefaultServiceRoot lclServiceRoot = (DefaultServiceRoot) DefaultServiceRoot.getInstance();
         // Removing the binding from the service root is what actually unbinds the object.
         // shutdown() runs only if this removal did not throw.
         lclServiceRoot.removeService(getBindingName());

         // Shut down the RMI service.
         shutdown();
       }

      catch (Exception theException)
      {
         // The global logs are used, because a second termination finds myMsgLog and myTrcLog
         // already nulled by terminateZapInternals.
         final String lclMsg = AblePlatform.NlsMsg("ABS_ErrorTerminatingService");

         Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
         Able.MessageLog.text(Able.MSG_ERROR, this, lclM, theException.getLocalizedMessage());
         Able.TraceLog.exception(Able.TRC_LOW, this, lclM, theException);


         this.terminateZapInternals();     // Zap internal references.
         throw new AbleException(lclMsg);
      }


      // Success and failure both end by dropping internal references, so a failed termination
      // leaves the service in the same cleared state.
      this.terminateZapInternals();        // Zap internal references.
   }     // end terminateService()



   /**
    *  Zap middleware information.
    */

   private void terminateZapInternals()
   {
      /* Zap middleware information. */

      this.myServiceEventListeners.removeAllElements();

      // Every reference the service holds is dropped, loggers included. Nothing after this point
      // can log through the instance fields.
      this.myKeyPair                = null;
      this.myVerifiableAgentName    = null;
      this.myTrustLevel             = null;

      this.myVerifiableNamingService   = null;
      this.myPrincipal                 = null;
      this.myAnsPrincipal              = null;

      this.myServiceProperties      = null;
      this.mySecSppt                = null;

      this.myMsgLog                 = null;
      this.myTrcLog                 = null;

      return;
   }     // end terminateZapInternals()




   /**
    * Get the state of the service.
    */
   public int getState() throws AbleException
   {
      return(this.myState);
   }




   /**
    * Add an AblePlatformServiceEventListener.
    */
   public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException
   {
      final String lclM = "addAblePlatformServiceEventListener";

      // Null is rejected up front, so the notify loop never calls through a null element.
      if (theListener == null)
      {
         final String lclMsg = "Unable to add null service event listener";
         this.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
         this.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
         throw new AbleException(lclMsg);
      }

      // Duplicates are not checked. A listener added twice is called twice per event.
      this.myServiceEventListeners.addElement(theListener);

      return;
   }



   /**
    * Remove an AblePlatformServiceEventListener.
    */
   public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException
   {
      final String lclM = "removeAblePlatformServiceEventListener";

      if (theListener == null)
      {
         final String lclMsg = "Unable to remove null service event listener";
         this.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
         this.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
         throw new AbleException(lclMsg);
      }

      // Vector.removeElement removes only the first matching occurrence. Removing a listener that
      // is not registered does nothing.
      this.myServiceEventListeners.removeElement(theListener);
      return;
   }




   /**
    * Get all AblePlatformServiceEventListeners.
    */
   public Vector getAblePlatformServiceEventListeners() throws AbleException
   {
      final String lclM = "getAblePlatformServiceEventListeners";

      // Returns a shallow copy, so adding to or removing from the result does not change the
      // registered listeners.
      return((Vector)this.myServiceEventListeners.clone());
   }




   /**
    * Notify listeners, logging any notification errors instead of throwing them.
    */
   protected void thenNotifyAblePlatformServiceEventListeners(String theCallingMethod,
                                                              int theEventId,
                                                              String theEventDescription,
                                                              Object theEventObject1,
                                                              Object theEventObject2,
                                                              AblePersistenceSupport thePrstSppt,
                                                              String theListenerColumnName)
   {
      // Messages are logged under the caller's method name, so each entry points at the code that
      // raised the event.
      final String lclM = theCallingMethod;

      // ServiceException and ServiceFailure are logged and swallowed, so a failing listener never
      // interrupts the caller.
      try
      {
         notifyAblePlatformServiceEventListeners(new AblePlatformServiceEvent(this,
                                                                              theEventId,
                                                                              theEventDescription,
                                                                              theEventObject1,
                                                                              theEventObject2),
                                                 thePrstSppt,
                                                 theListenerColumnName);
      }

      catch (ServiceException theException)
      {
         this.myMsgLog.text(Able.MSG_ERROR, this, lclM, theException.getLocalizedMessage());
         this.myTrcLog.exception(Able.TRC_LOW, this, lclM, theException);
      }

      catch (ServiceFailure theFailure)
      {
         this.myMsgLog.text(Able.MSG_ERROR, this, lclM, theFailure.getLocalizedMessage());
         this.myTrcLog.exception(Able.TRC_LOW, this, lclM, theFailure);
      }

      return;
   }    /* end thenNotifyAblePlatformServiceEventListeners() */



   /**
    * Notify all AblePlatformServiceEventListeners.
    */
   protected void notifyAblePlatformServiceEventListeners(AblePlatformServiceEvent theEvent,
                                                          AblePersistenceSupport thePrstSppt,
                                                          String theListenerColumnName) throws ServiceException, ServiceFailure
   {
      final String              lclM        = "notifyAblePlatformServiceEventListeners";

      StringBuffer              lclErrorString      = null;
      Vector                    lclErrata        = null;
      Vector                    lclServiceEventListeners;
      AblePlatformServiceEventListener lclServiceEventListener;
      HashMap                   deleteMap;


      /* Clone the vector of listeners so we can process it. */

      synchronized (this)
      {
         // The loop works on a snapshot taken under the lock. Failed listeners can then be removed
         // from the live vector without shifting the indices being iterated.
         lclServiceEventListeners = (Vector)this.myServiceEventListeners.clone();
      }


      /* Trap notification errors so we can invoke as many as possible. */

      for (int i=0; i < lclServiceEventListeners.size(); i++)
      {
         lclServiceEventListener = (AblePlatformServiceEventListener)lclServiceEventListeners.elementAt(i);


         // A listener that throws any Exception is dropped, along with its persisted record when
         // persistence support is given. The remaining listeners are still called.
         try
         {
            /* Call the listener. */

            lclServiceEventListener.handleAblePlatformServiceEvent(theEvent);
         }

         catch (Exception theException)
         {
            /* Remove the listener. */

            this.myServiceEventListeners.removeElement(lclServiceEventListener);


            /* Remove any persistence support. */

            if (thePrstSppt != null)
            {
               deleteMap = new HashMap();
               // The persisted row is matched by the listener column holding the listener object
               // itself.
               deleteMap.put(theListenerColumnName, lclServiceEventListener);
               thePrstSppt.delete(deleteMap);
            }


            /* Obtain the listener's name; Able beans supply their own name. */

            String lclListenerName = lclServiceEventListener.getClass().getName();

            // Able beans are reported by their bean name instead of their class name.
            if (lclServiceEventListener instanceof AbleBean)
            {
               lclListenerName = ((AbleBean)lclServiceEventListener).getName();
            }


            /* Log removal of the listener. */

            String lclMsg = Able.NlsMsg("EX_CANT_NOTIFY_LISTENER", new Object[] {lclListenerName}) + Able.LS
                            + Able.NlsMsg("EX_MESSAGE_CONTENT", new Object[] {theException.getLocalizedMessage()});

            // Messages from several failed listeners are joined with Able.LS into one text.
            if (lclErrorString == null)
            {
               lclErrorString = new StringBuffer(lclMsg);
            }
            else
            {
               lclErrorString.append(Able.LS + lclMsg);
            }

            if (lclErrata == null)
            {
               lclErrata = new Vector();
            }

            lclErrata.add(new ServiceException(lclMsg, theException));


            /* Log the errors. */

            this.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
            this.myTrcLog.exception(Able.TRC_LOW, this, lclM, theException);
         }
      }


      /* Finally throw the errors encountered, if any, as one exception. */

      if (lclErrorString != null)
      {
         // Example: with three listeners where the second throws, the first and third still get
         // the event, the second is removed, and a single ServiceException carrying one message is
         // thrown.
         throw new ServiceException(lclErrorString.toString());
      }

      return;
   }    /* end notifyAblePlatformServiceEventListeners() */




   /**
    * Sets the current state of the service. Do not allow state transitions out
    *    of terminated.
    *
    * @param theState The service state.
    */
   protected void setState(int theState)
   {
      final String   lclM  = "setState";

      String         lclMsg;

      // Once Terminated, every request is refused and logged instead of applied.
      if (this.myState != Terminated)
      {
         // Values outside Unknown through Terminated match no case and leave the state unchanged.
         switch(theState)
         {
            case Unknown:
            case Running:
            case Refreshing:
            case Terminated:
               this.myState = theState;
               break;
         }
      }
      else
      {
         lclMsg = "The state of a service may not be set to " + theState + " once it is set to AbleBasicService.Terminated";

         Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
         Able.TraceLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }

      return;
   }     // end setState(int)

}     // end class AbleBasicService
