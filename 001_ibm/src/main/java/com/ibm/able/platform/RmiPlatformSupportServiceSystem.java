/*
 * Runs the platform support service, which manages the agent pools listed in the platform
 * preferences. It can quiesce, recover and terminate one pool or the whole platform, and it tells
 * pools to reload their preferences from current settings, from a supplied preferences object or
 * from a file. Each public operation follows the same path: it verifies the caller's key when the
 * platform is secure, reaches the pool through its address and port (or through the agent
 * life-cycle service), and makes the remote call. It then maps failures to
 * PlatformSupportServiceException and notifies registered event listeners if there are any. When
 * the naming service's preferences turn persistence on, registered listeners are also stored in a
 * one-column table and reloaded through the refreshLocalFromPersistence callback. The shared
 * persistence helper, myPrsSppt, lives from construction until terminateService clears it.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

/**
 * Only the properties constructor sets up the persistence fields below, so an instance built with
 * the no-argument constructor never stores or reloads listeners and always passes a null store to
 * the notifier.
 */
final public class RmiPlatformSupportServiceSystem extends AbleBasicService implements RmiPlatformSupportService, AblePersistenceSupportProcessor
{
    /**
     * Copied from the naming service's persistence flag by the properties constructor and false
     * otherwise; it decides whether the listener add and remove methods write to the store.
     */
    private boolean myPersistenceFlag = false;

    /**
     * Read by the add and remove listener methods; it reports the flag captured at construction
     * and is not changed by terminateService.
     */
    private boolean persistenceIsOn() {
      return myPersistenceFlag;
    }

    /**
     * Persistence helper for the listener table. It is null when persistence is off and again
     * after terminateService, which is why every notification call checks it before asking for its
     * column names.
     */
    private AblePersistenceSupport myPrsSppt = null;
    /**
     * Becomes true once refreshLocalFromPersistence has applied rows from myPrsSppt. Nothing
     * resets it, so once it is true every later callback also sets state 2.
     */
    private boolean myPrsSpptIsDone = false;

/**
  * (ctor) Creates the service without persistence support.
  */
    public RmiPlatformSupportServiceSystem() throws Exception {
      super();
      // The no-argument form reads no persistence settings, so it goes straight to state 2 and
      // leaves myPrsSppt null.
      setState(2);
    }

/**
  * (ctor) Creates the service from the given properties, setting up
  * persistence support if it is configured, and binds it to the registry.
  */
    public RmiPlatformSupportServiceSystem(ServiceProperties props) throws Exception {
      super(props);

        // This may require persistence support.
        AblePlatformPreferences.ServiceEntry_ snEntry =
                  AblePlatform.Preferences.getServiceEntry("agent-naming-service");

        // Persistence settings come from the agent-naming-service entry, not from this service's
        // own entry, so this service stores its listeners exactly when the naming service is
        // configured to persist.
        myPersistenceFlag = snEntry.getPersistenceFlag();

        if (persistenceIsOn()) {
            // State 3 is set before the helper is built. Because this object is passed in as the
            // processor, the refreshLocalFromPersistence callback can later move the state to 2
            // once stored listeners are loaded.
            setState(3);
            String[] colnames = PlatformSupportService.COLUMN_NAMES;
            String[] coltypes = PlatformSupportService.COLUMN_TYPES;
            // The table name is the naming service's table name plus a fixed suffix; for example,
            // a table AgentNames gives AgentNamesPlatformSupportServiceEventListeners. Only the
            // first column name and type of PlatformSupportService are used, so each row holds one
            // listener. The retry setting, this processor and the security support are handed over
            // as well.
            myPrsSppt =
                new AblePersistenceSupport(snEntry.getPersistenceDatabase(),
                                           snEntry.getPersistenceTable() + "PlatformSupportServiceEventListeners",
                                           snEntry.getPersistenceSchema(),
                                           new String[] {colnames[0]},
                                           new String[] {coltypes[0]},
                                           snEntry.getPersistenceRetry(),
                                           this,
                                           mySecSppt);
        }
        else {
          // Without persistence there are no rows to load, so the state is set directly.
          setState(2);
        }

      // Bind the service to the RMI registry.
      bindServiceToRegistry();
    }

    /**
     * Returns the constant binding name of this service; every instance reports the same name.
     */
    public String getBindingName() {
        return "platform-support-service";
    }

/**
  * Registers an AblePlatformServiceEventListener with this service and,
  * if persistence is on, stores it.
  *
  * @param aListener an object implementing the AblePlatformServiceEventListener
  *        interface.
  */
  public void addAblePlatformServiceEventListener(
         AblePlatformServiceEventListener aListener)
         throws AbleException {
    // The superclass registers the listener in memory first, so a failure there leaves the store
    // untouched.
    super.addAblePlatformServiceEventListener(aListener);
    if (persistenceIsOn()) {
      // The listener is stored as a one-element row matching the single column created in the
      // constructor. With persistence on, a listener must be Serializable; the cast happens after
      // the in-memory registration above.
      myPrsSppt.insert(new Serializable[] {(Serializable) aListener});
    }
  }

/**
  * Removes an AblePlatformServiceEventListener from the current service and,
  * if persistence is on, deletes it from the store.
  *
  * @param aListener an object implementing the AblePlatformServiceEventListener
  *        interface.
  */
  public void removeAblePlatformServiceEventListener(
         AblePlatformServiceEventListener aListener)
         throws AbleException {
    // Removal mirrors addition: the in-memory list is updated first, then the store.
    super.removeAblePlatformServiceEventListener(aListener);
    if (persistenceIsOn()) {
      Map criteria = new HashMap();
      // The criteria map the table's only column, the same column insert writes, to the listener
      // object, and delete uses them to select the rows to remove.
      criteria.put(myPrsSppt.getTableColumnNames()[0],
                   aListener);
      myPrsSppt.delete(criteria);
    }
  }

/**
  * Terminate this service.
  *
  * @param anAbleSecureKey the secure key generated by the service login.
  */
  public void terminateService(AbleSecureKey anAbleSecureKey)
         throws AbleException, NamingException {

    // Identifies this method in the trust-level check below.
    String payFrame = "terminateService";

    // Termination checks the key's trust level for this method as well as its validity; the other
    // operations in this service check only validity.
    if (Able.Preferences.isSecure()) {
        mySecSppt.verifyKey(anAbleSecureKey);
        mySecSppt.verifyTrustLevel(anAbleSecureKey, payFrame);
    }

    // Persistence work is stopped before the superclass terminates the service.
    if (myPrsSppt != null)
      myPrsSppt.quitAll();

    // When secure, the superclass receives a new key generated from the caller's verified key;
    // otherwise it receives null.
    super.terminateService(Able.Preferences.isSecure() ?
                             mySecSppt.generateKey(anAbleSecureKey) :
                             (AbleSecureKey)null);

    // Clearing myPrsSppt comes last, after the superclass is done.
    terminateZapInternals();
  }

/**
  * QuiesceAgentPool marks an agent pool as unable to receive new agents.
  *
  * @param agentPoolAlias This is the same thing as a system name.
  *
  * @param anAblSecKey the secure key generated by the service login.
  *
  */
  public void quiesceAgentPool(String agentPoolAlias,
                               AbleSecureKey anAblSecKey)
                  throws RemoteException, PlatformSupportServiceException {
    // Passed to logging, to the error builders and to the notifier to identify this method.
    String payFrame = "quiesceAgentPool(String,AbleSecureKey)";

    // Both verification failure types go through unableToVerifyKey, which logs them and returns a
    // PlatformSupportServiceException that is thrown here. This stops the call before any pool is
    // touched.
    if (Able.Preferences.isSecure()) {
      try { mySecSppt.verifyKey(anAblSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anAblSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anAblSecKey,xcp);
      }
    }

    Object[] params = null;

    AgentLifeCycleService als = null;
    // The pool is quiesced through the agent life-cycle service found via the local service root,
    // not by contacting the pool directly. The caller's own key is forwarded unchanged.
    als = (AgentLifeCycleService)
        AblePlatform.getServiceRoot(null).getService("agent-life-cycle-service");

    // All three failure types are wrapped with the message key and the alias as its only
    // parameter, then thrown, so a failed quiesce sends no event.
    try { als.quiesceAgentPool(agentPoolAlias, anAblSecKey); }
    catch (AgentLifeCycleException xcp) {
      throw unableToPerformService(payFrame,xcp,
                                   "PSS_Ex_FailedToQuiesceAgentPool",
                                   new Object[] {agentPoolAlias});
    }
    catch (AgentLifeCycleFailure xcp) {
      throw unableToPerformService(payFrame,xcp,
                                   "PSS_Ex_FailedToQuiesceAgentPool",
                                   new Object[] {agentPoolAlias});
    }
    catch (NamingException xcp) {
      throw unableToPerformService(payFrame,xcp,
                                   "PSS_Ex_FailedToQuiesceAgentPool",
                                   new Object[] {agentPoolAlias});
    }

    // Listeners are notified only after success and only when at least one is registered. Event
    // code 401 carries the localized PSS_AgentPoolQuiesced text filled with the alias, and the
    // ternary avoids asking a null myPrsSppt for its column names.
    if (myServiceEventListeners.size() > 0) {
      thenNotifyAblePlatformServiceEventListeners(payFrame, 401,
                          AblePlatform.NlsMsg("PSS_AgentPoolQuiesced",
                                              new Object[] {agentPoolAlias}),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }
  }

/**
  * RecoverAgentPool marks an agent pool as available to receive new agents
  * once it has been marked as unable to receive new agents.
  *
  * @param agentPoolAlias This is the same thing as a system name.
  *
  * @param anAblSecKey the secure key generated by the service login.
  *
  */
  public void recoverAgentPool(String agentPoolAlias,
                               AbleSecureKey anAblSecKey)
                  throws RemoteException, PlatformSupportServiceException {
    // Identifies this method in logs, in the error builders and in the notification.
    String payFrame = "recoverAgentPool(String,AbleSecureKey)";

    // Key validity is checked the same way as in quiesceAgentPool; a bad key is logged and thrown
    // before the life-cycle service is contacted.
    if (Able.Preferences.isSecure()) {
      try { mySecSppt.verifyKey(anAblSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anAblSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anAblSecKey,xcp);
      }
    }

    Object[] params = null;

    AgentLifeCycleService als = null;
    // Recovery also goes through the agent life-cycle service from the local service root, with
    // the caller's key passed on unchanged.
    als = (AgentLifeCycleService)
        AblePlatform.getServiceRoot(null).getService("agent-life-cycle-service");

    // Each failure type is wrapped with the alias and thrown, so no recovery event is sent when
    // the life-cycle service fails.
    try { als.recoverAgentPool(agentPoolAlias, anAblSecKey); }
    catch (AgentLifeCycleException xcp) {
      throw unableToPerformService(payFrame,xcp,
                                   "PSS_Ex_FailedToQuiesceAgentPool",
                                   new Object[] {agentPoolAlias});
    }
    catch (AgentLifeCycleFailure xcp) {
      throw unableToPerformService(payFrame,xcp,
                                   "PSS_Ex_FailedToQuiesceAgentPool",
                                   new Object[] {agentPoolAlias});
    }
    catch (NamingException xcp) {
      throw unableToPerformService(payFrame,xcp,
                                   "PSS_Ex_FailedToQuiesceAgentPool",
                                   new Object[] {agentPoolAlias});
    }

    if (myServiceEventListeners.size() > 0) {
      // Success is reported with event code 406 and the PSS_AgentPoolRecovered text, again only
      // when listeners exist.
      thenNotifyAblePlatformServiceEventListeners(payFrame, 406,
                          AblePlatform.NlsMsg("PSS_AgentPoolRecovered",
                                              new Object[] {agentPoolAlias}),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }
  }

/**
  * TerminateAgentPool quiesces the specified agent pool and then shuts
  * it down.
  *
  * @param agentPoolAlias This is the same thing as the short name alias
  *        of the system.
  *
  * @param anAbleSecureKey the secure key generated by the service login.
  *
  */
  public void terminateAgentPool(String agentPoolAlias,
                                 AbleSecureKey anAbleSecureKey)
                             throws RemoteException,
                                    PlatformSupportServiceException {
    String payFrame = "terminateAgentPool(String,AbleSecureKey)";

    if (Able.Preferences.isSecure()) {
      // The key is verified here and again inside quiesceAgentPool, so an invalid key fails before
      // any pool is touched.
      try { mySecSppt.verifyKey(anAbleSecureKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anAbleSecureKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anAbleSecureKey,xcp);
      }
    }

    // This calls the public quiesce method, so a quiesce failure throws and stops termination. On
    // success it sends its own 401 event, so a successful call with listeners produces both a 401
    // and a 404 notification.
    quiesceAgentPool(agentPoolAlias, anAbleSecureKey);

    // The pool's proxy is found from its preferences entry. An unknown alias throws
    // PlatformSupportServiceException and a failed connection throws RemoteException, both after
    // the pool has already been quiesced.
    AblePlatformSupport aps =
                 getAgentPoolByAlias(agentPoolAlias, payFrame);

    // A RemoteException from the terminate call is swallowed so the termination event is still
    // sent; a NamingException is wrapped and thrown instead.
    try { aps.terminatePlatformSupport(anAbleSecureKey); }
    catch (NamingException xcp) {
      throw unableToPerformService(payFrame,xcp,
                                   "PSS_Ex_FailedToTerminateAgentPool",
                                   new Object[] {agentPoolAlias});
    }
    catch (RemoteException xcp) {
      // ignored
    }

    if (myServiceEventListeners.size() > 0) {
      // Event code 404 with the PSS_AgentPoolTerminated text and the alias.
      thenNotifyAblePlatformServiceEventListeners(payFrame, 404,
                          AblePlatform.NlsMsg("PSS_AgentPoolTerminated",
                                              new Object[] {agentPoolAlias}),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }
  }

/**
  * TerminatePlatform shuts down the Able agent platform: it quiesces each
  * agent pool and terminates those that contain neither the
  * AgentLifeCycleService nor the AgentNamingService. Then it terminates
  * the agent pool with the AgentLifeCycleService and, finally, the one
  * with the AgentNamingService.
  *
  * @param anAbleSecretKey the secure key generated by the service login.
  *
  */
  public void terminatePlatform(AbleSecureKey anAbleSecretKey)
                             throws RemoteException,
                                    PlatformSupportServiceException {
    String payFrame = "terminatePlatform(AbleSecureKey)";

    if (Able.Preferences.isSecure()) {
      // The key is only checked for validity here. The pools are later addressed with keys this
      // service generates through secureKeyOrNull rather than with the caller's key.
      try { mySecSppt.verifyKey(anAbleSecretKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anAbleSecretKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anAbleSecretKey,xcp);
      }
    }

    Object[] params = null;

    AblePlatformSupport aps = null;
    // The als and ans variables record the last pool seen that lists each essential service, with
    // its address, port and proxy, so that its shutdown can wait until every other pool has been
    // handled.
    boolean alsPool = false;
    String alsIpAddress = null;
    String alsPort = null;
    AblePlatformSupport cacheALSPPS = null;
    boolean ansPool = false;
    String ansIpAddress = null;
    String ansPort = null;
    AblePlatformSupport cacheANSPPS = null;

    AgentLifeCycleService als = null;
    // The life-cycle service is looked up once and used to quiesce every pool in the loop.
    als = (AgentLifeCycleService)
        AblePlatform.getServiceRoot(null).getService("agent-life-cycle-service");
 
    // Walks every agent pool entry in the platform preferences, in the order the enumeration
    // returns them.
    Enumeration agps = AblePlatform.Preferences.getAgentPools().elements();
    while (agps.hasMoreElements()) {
      AblePlatformPreferences.AgentPoolEntry_ ape =
                  (AblePlatformPreferences.AgentPoolEntry_)agps.nextElement();
      String apa = ape.getAgentPoolAlias();
      String ia = ape.getIpAddress();
      String p = ape.getPort();

      // An unreachable pool is traced and skipped entirely. It is neither quiesced nor terminated
      // and can never become the recorded life-cycle or naming pool; continue also keeps the
      // previous pool's proxy in aps from being used for it.
      try { aps = AblePlatformSupportImpl.getAblePlatformSupportOn(ia, p); }
      catch (RemoteException xcp) {
        // Cannot connect to platform; note the problem and move on.
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("Cannot connect to system <")
                          .append(ia).append("> on port <").append(p)
                          .append(">. System ignored.").toString());
        continue;
      }

      try {
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("  Quiescing agent pool <")
                          .append(apa).append(">.").toString());
        // Every reachable pool is quiesced first, each with a freshly generated key, or null when
        // not secure. Quiesce failures are only written to the message log so the shutdown carries
        // on; a key-generation failure, however, throws out of the method.
        als.quiesceAgentPool(apa, secureKeyOrNull());
      }
      catch (AgentLifeCycleException xcp) {
        myMsgLog.text(1L, this, payFrame,
                      new StringBuffer().append("Exception: ").append(xcp)
                          .toString());
      }
      catch (AgentLifeCycleFailure xcp) {
        myMsgLog.text(1L, this, payFrame,
                      new StringBuffer().append("Failure: ").append(xcp)
                          .toString());
      }
      catch (NamingException xcp) {
        myMsgLog.text(1L, this, payFrame,
                      new StringBuffer().append("Exception: ").append(xcp)
                          .toString());
      }

      // Agent pools that contain neither AgentLifeCycleService nor
      // AgentNamingService are terminated right away.
      boolean nonEssential = true;
      // configuredServices lists the service entries for this alias. An empty list means nothing
      // essential runs in the pool, so it is terminated at once.
      Vector configS = AblePlatform.Preferences.configuredServices(apa);
      if (configS.isEmpty()) {
        // no services configured: terminate
        try {
          myTrcLog.text(1048576L, this, payFrame, 
                        new StringBuffer().append(
                            "Terminating agent pool on system <")
                                .append(ia).append(">, port <").append(p)
                                .append(">. (No services.)").toString());
          // An UnmarshalException from the terminate call is ignored. Other RemoteExceptions are
          // not caught here and leave terminatePlatform early.
          aps.terminatePlatformSupport(secureKeyOrNull());
        }
        catch (UnmarshalException xcp) {
          // ignored
        }
        catch (NamingException xcp) {
          // On NamingException the failure is logged through unableToPerformService with the
          // address and port; the returned exception is not thrown, so the loop moves on to the
          // next pool.
          params = new Object[] {ia, p};
          unableToPerformService(payFrame, xcp,
                                 "PSS_ErrorTerminatingPlatformSupportImpl",
                                 params);
        }

        // continue loop
        continue;
      }

      // Service types are compared case-insensitively. A pool hosting both essential services sets
      // both records, for example a pool on host H, port P becomes both cacheALSPPS and
      // cacheANSPPS with the same address and port.
      for (int i=0; i<configS.size(); ++i) {
        AblePlatformPreferences.ServiceEntry_ se = 
            (AblePlatformPreferences.ServiceEntry_)configS.elementAt(i);
        String stype = se.getServiceType();
        if (stype.equalsIgnoreCase("agent-life-cycle-service")) {
          alsPool = true;
          nonEssential = false;
          alsIpAddress = ia;
          alsPort = p;
          cacheALSPPS = aps;
        }
        else if (stype.equalsIgnoreCase("agent-naming-service")) {
          ansPool = true;
          nonEssential = false;
          ansIpAddress = ia;
          ansPort = p;
          cacheANSPPS = aps;
        }
      }

      // Pools that list services, but neither essential type, are terminated now with the same
      // error handling as the no-services case.
      if (nonEssential) {
        try {
          myTrcLog.text(1048576L, this, payFrame, 
                        new StringBuffer().append(
                            "Terminating agent pool on system <")
                                .append(ia).append(">, port <").append(p)
                                .append(">. (No essential services.)").toString());
          aps.terminatePlatformSupport(secureKeyOrNull());
        }
        catch (UnmarshalException xcp) {
          // ignored
        }
        catch (NamingException xcp) {
          params = new Object[] {ia, p};
          unableToPerformService(payFrame, xcp,
                                 "PSS_ErrorTerminatingPlatformSupportImpl",
                                 params);
        }
      }

    }

    // Both keys are generated before either essential pool is terminated. In secure mode a
    // generation failure throws here and leaves both essential pools running.
    AbleSecureKey alsKey = secureKeyOrNull();
    AbleSecureKey ansKey = secureKeyOrNull();

    // The life-cycle pool is terminated first and the naming pool last; each step is taken only if
    // such a pool was found.
    if (alsPool) {
      try { 
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append(
                          "Terminating agent pool on system <")
                              .append(alsIpAddress).append(">, port <")
                              .append(alsPort)
                              .append(">. (Contains AgentLifecycleService.)").toString());
        cacheALSPPS.terminatePlatformSupport(alsKey);
      }
      catch (UnmarshalException xcp) {
        // ignored
      }
      catch (NamingException xcp) {
        params = new Object[] {alsIpAddress, alsPort};
        unableToPerformService(payFrame, xcp,
                               "PSS_ErrorTerminatingPlatformSupportImpl",
                               params);
      }
    }

    if (ansPool) {
      // The naming pool is skipped when its address and port match the life-cycle pool's, because
      // that pool was just terminated. If no pool held the life-cycle service, alsIpAddress is
      // null, equalsIgnoreCase(null) returns false, and the naming pool is terminated.
      if (!ansIpAddress.equalsIgnoreCase(alsIpAddress)
          || !ansPort.equalsIgnoreCase(alsPort)) {
        try {
          myTrcLog.text(1048576L, this, payFrame, 
                        new StringBuffer().append(
                            "Terminating agent pool on system <")
                                .append(ansIpAddress).append(">, port <")
                                .append(ansPort)
                                .append(">. (Contains AgentNamingService.)").toString());
          cacheANSPPS.terminatePlatformSupport(ansKey);
        }
        catch (UnmarshalException xcp) {
          // ignored
        }
        catch (NamingException xcp) {
          params = new Object[] {ansIpAddress, ansPort};
          unableToPerformService(payFrame, xcp,
                                 "PSS_ErrorTerminatingPlatformSupportImpl",
                                 params);
        }
      }
    }

    if (myServiceEventListeners.size() > 0) {
      // Event 405 with PSS_PlatformTerminated is sent whenever listeners exist, even if some pools
      // were skipped or failed along the way.
      thenNotifyAblePlatformServiceEventListeners(payFrame, 405,
                          AblePlatform.NlsMsg("PSS_PlatformTerminated"),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }

  }

/**
  * refreshAgentPoolPreferences signals the specified agent pool to
  * refresh its preferences.
  *
  * @param agentPoolAlias the alias of the agent pool.
  *
  * @param anAbleSecureKey the secure key generated by the service login.
  */
  public void refreshAgentPoolPreferences(String agentPoolAlias,
                                          AbleSecureKey anAbleSecureKey)
                                      throws RemoteException,
                                             PlatformSupportServiceException {
    String payFrame = "refreshAgentPoolPreferences(String,AbleSecureKey)";

    if (Able.Preferences.isSecure()) {
      // A failed key check is logged and thrown before the alias is looked up.
      try { mySecSppt.verifyKey(anAbleSecureKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anAbleSecureKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anAbleSecureKey,xcp);
      }
    }

    // This method refreshes only the remote preferences.
    AblePlatformSupport psi =
        getAgentPoolByAlias(agentPoolAlias, payFrame);

    // The pool reloads its preferences from its own current sources. A NamingException is wrapped
    // with the alias and thrown; a RemoteException from the call propagates unchanged.
    try { psi.refreshPreferences(anAbleSecureKey); }
    catch (NamingException xcp) {
      throw unableToPerformService(payFrame, xcp,
                                   "PSS_Ex_FailedToRefreshAgentPoolPrefs",
                                   new Object[] {agentPoolAlias});
    }

    if (myServiceEventListeners.size() > 0) {
      // Event code 402 with PSS_AgentPoolPrefsRefreshed; all four single-pool refresh methods send
      // this same code and text.
      thenNotifyAblePlatformServiceEventListeners(payFrame, 402,
                          AblePlatform.NlsMsg("PSS_AgentPoolPrefsRefreshed",
                                              new Object[] {agentPoolAlias}),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }
  }

/**
  * refreshAgentPoolPreferences signals the specified agent pool to
  * refresh its preferences from the given preferences.
  *
  * @param agentPoolAlias the alias of the agent pool.
  *
  * @param apPf the preferences to refresh from.
  *
  * @param anABlSecKey the secure key generated by the service login.
  */
  public void refreshAgentPoolPreferences(
                  String agentPoolAlias,
                  AblePlatformPreferences apPf,
                  AbleSecureKey anABlSecKey)
           throws RemoteException, PlatformSupportServiceException {
    String payFrame =
        "refreshAgentPoolPreferences(String,AblePlatformPreferences,"
          + "AbleSecureKey)";

    if (Able.Preferences.isSecure()) {
      try { mySecSppt.verifyKey(anABlSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
    }

    // The alias is resolved before any remote refresh, so an unknown alias fails with
    // PSS_Ex_FailedToGetAgentPool and nothing is sent.
    AblePlatformSupport psi =
        getAgentPoolByAlias(agentPoolAlias, payFrame);

    // The supplied preferences object is passed to the remote pool, which refreshes from it
    // instead of from its own sources.
    try { psi.refreshPreferences(apPf, anABlSecKey); }
    catch (NamingException xcp) {
      throw unableToPerformService(payFrame, xcp,
                              "PSS_Ex_FailedToRefreshAgentPoolPrefsFromPrefs",
                              new Object[] {agentPoolAlias});
    }

    if (myServiceEventListeners.size() > 0) {
      thenNotifyAblePlatformServiceEventListeners(payFrame, 402,
                          AblePlatform.NlsMsg("PSS_AgentPoolPrefsRefreshed",
                                              new Object[] {agentPoolAlias}),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }
  }

/**
  * refreshAgentPoolPreferencesFromFileLocalToAgentPool signals the
  * specified agent pool to refresh its preferences from the named file,
  * which the agent pool reads itself.
  *
  * @param agentPoolAlias is the alias of the target agent pool.
  *
  * @param apPrefsFileName the file from which the preferences will
  *        be read.
  *
  * @param anABlSecKey the secure key generated by the service login.
  *
  */
  public void refreshAgentPoolPreferencesFromFileLocalToAgentPool(
                               String agentPoolAlias,
                               String apPrefsFileName,
                               AbleSecureKey anABlSecKey)
           throws RemoteException, PlatformSupportServiceException {
    String payFrame = "refreshAgentPoolPreferencesFromFileLocalToAgentPool"
                          + "(String,String,AbleSecureKey)";

    if (Able.Preferences.isSecure()) {
      try { mySecSppt.verifyKey(anABlSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
    }

    AblePlatformSupport psi =
               getAgentPoolByAlias(agentPoolAlias, payFrame);

    // Only the file name crosses to the pool, which opens the file on its own system. The error
    // message carries both the alias and the file name.
    try { psi.refreshPreferences(apPrefsFileName, anABlSecKey); }
    catch (NamingException xcp) {
      throw unableToPerformService(payFrame, xcp,
                              "PSS_Ex_FailedToRefreshAgentPoolPrefsFromFile",
                              new Object[] {agentPoolAlias,
                                            apPrefsFileName});
    }

    if (myServiceEventListeners.size() > 0) {
      thenNotifyAblePlatformServiceEventListeners(payFrame, 402,
                          AblePlatform.NlsMsg("PSS_AgentPoolPrefsRefreshed",
                                              new Object[] {agentPoolAlias}),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }
  }

/**
  * refreshAgentPoolPreferencesFromFileLocalToService reads the preferences
  * from a file local to this service; then signals the specified agent
  * pool to refresh its preferences from them.
  *
  * @param agentPoolAlias is the alias of the target agent pool.
  *
  * @param apPrefsFileName the file from which the preferences will
  *        be read.
  *
  * @param anABlSecKey the secure key generated by the service login.
  *
  */
  public void refreshAgentPoolPreferencesFromFileLocalToService(
                               String agentPoolAlias,
                               String apPrefsFileName,
                               AbleSecureKey anABlSecKey)
           throws RemoteException, PlatformSupportServiceException {
    String payFrame = "refreshAgentPoolPreferencesFromFileLocalToService"
                          + "(String,String,AbleSecureKey)";

    if (Able.Preferences.isSecure()) {
      try { mySecSppt.verifyKey(anABlSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
    }

    AblePlatformSupport psi =
               getAgentPoolByAlias(agentPoolAlias, payFrame);

    // The file is read here, on this service's system, after the alias has been resolved, so an
    // unknown alias fails before the file is opened.
    AblePlatformPreferences apPf =
        new AblePlatformPreferences(apPrefsFileName);

    // The pool receives the already-parsed preferences, so the file never needs to exist on the
    // pool's system.
    try { psi.refreshPreferences(apPf, anABlSecKey); }
    catch (NamingException xcp) {
      throw unableToPerformService(payFrame, xcp,
                              "PSS_Ex_FailedToRefreshAgentPoolPrefsFromFile",
                              new Object[] {agentPoolAlias,
                                            apPrefsFileName});
    }

    if (myServiceEventListeners.size() > 0) {
      thenNotifyAblePlatformServiceEventListeners(payFrame, 402,
                          AblePlatform.NlsMsg("PSS_AgentPoolPrefsRefreshed",
                                              new Object[] {agentPoolAlias}),
                          null, null, myPrsSppt, myPrsSppt == null ? null:
                                     myPrsSppt.getTableColumnNames()[0]);

    }
  }

/**
  * refreshPlatformPreferences signals each known agent pool on this
  * platform to refresh its preferences. Agent pools that cannot be
  * reached or that fail are logged and skipped.
  *
  * @param anABlSecKey the secure key generated by the service login.
  */
  public void refreshPlatformPreferences(AbleSecureKey anABlSecKey)
                                     throws RemoteException,
                                            PlatformSupportServiceException {
    String payFrame = "refreshPlatformPreferences(AbleSecureKey)";

    // exxp records whether any pool failed and mb collects one section per failure. Both stay
    // local, so per-pool failures appear only in the log and are never thrown.
    boolean secu = Able.Preferences.isSecure();
    boolean exxp = false;
    StringBuffer mb = new StringBuffer();

    if (secu) {
      try { mySecSppt.verifyKey(anABlSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
    }

    AblePlatformSupport aps = null;

        Object[] params = null;
          Enumeration agps =
                  AblePlatform.Preferences.getAgentPools().elements();
    // Every configured pool is tried in turn, using the key passed in by the caller rather than a
    // generated one.
    while (agps.hasMoreElements()) {
      AblePlatformPreferences.AgentPoolEntry_ ape =
                  (AblePlatformPreferences.AgentPoolEntry_)agps.nextElement();
      String apa = ape.getAgentPoolAlias();
      String ia = ape.getIpAddress();
      String p = ape.getPort();

      // A connection failure adds a section to mb and skips the pool; continue keeps the previous
      // iteration's aps from being refreshed a second time.
      try { aps = AblePlatformSupportImpl.getAblePlatformSupportOn(ia, p); }
      catch (RemoteException xcp) {
        // Cannot connect to platform; note the problem and move on.
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("Cannot connect to agent pool <")
                          .append(apa).append("> on system <")
                          .append(ia).append(">, port <")
                          .append(p).append(">. Ignored.").toString());
        exxp = true;
        // Each section is a newline, the line Agent pool <alias>:, a newline and a tab, then the
        // exception's localized message; for a pool named east, the log shows Agent pool <east>:
        // followed by an indented message.
        mb.append(new StringBuffer().append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
        continue;
      }

      try {
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("  Refreshing preferences in agent pool <")
                          .append(apa).append(">.").toString());
        // A NamingException here is recorded in mb just like a connection failure, and the loop
        // continues.
        aps.refreshPreferences(anABlSecKey);
      }
      catch (NamingException xcp) {
        // Note the failing agent pool and continue with the next one.
        exxp = true;
        mb.append(new StringBuffer().append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
      }
    }

    // Log the errors if any agent pool failed.
    if (exxp) {
      // All collected failures are written as one message-log entry after the loop.
      myMsgLog.text(4L, this, payFrame,
                        new StringBuffer()
                               .append("Errors refreshing platform preferences:\n")
                               .append(mb.toString()).toString());
    }

    if (myServiceEventListeners.size() > 0) {
      // Event 403 with PSS_PlatformPrefsRefreshed is sent whenever listeners exist, regardless of
      // how many pools failed.
      thenNotifyAblePlatformServiceEventListeners(payFrame, 403,
                                    AblePlatform.NlsMsg("PSS_PlatformPrefsRefreshed"),
                                    null, null, myPrsSppt, myPrsSppt == null ? null:
                                               myPrsSppt.getTableColumnNames()[0]);

    }

  }

/**
  * refreshPlatformPreferences signals each known agent pool on this
  * platform to refresh its preferences from the supplied preferences.
  * Agent pools that cannot be reached or that fail are logged and skipped.
  *
  * @param apPf the preferences to refresh from.
  *
  * @param anABlSecKey the secure key generated by the service login.
  */
  public void refreshPlatformPreferences(AblePlatformPreferences apPf,
                                         AbleSecureKey anABlSecKey)
                                     throws RemoteException,
                                            PlatformSupportServiceException {

    String payFrame =
      "refreshPlatformPreferences(AblePlatformPreferences,AbleSecureKey)";

    // Same collect-and-continue structure as the no-argument platform refresh, but every pool
    // refreshes from the supplied preferences object.
    boolean secu = Able.Preferences.isSecure();
    boolean exxp = false;
    StringBuffer mb = new StringBuffer();

    if (secu) {
      try { mySecSppt.verifyKey(anABlSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
    }

    AblePlatformSupport aps = null;

        Object[] params = null;
          Enumeration agps =
                  AblePlatform.Preferences.getAgentPools().elements();
    while (agps.hasMoreElements()) {
      AblePlatformPreferences.AgentPoolEntry_ ape =
                  (AblePlatformPreferences.AgentPoolEntry_)agps.nextElement();
      String apa = ape.getAgentPoolAlias();
      String ia = ape.getIpAddress();
      String p = ape.getPort();

      // An unreachable pool adds its alias and the exception message to mb and is skipped.
      try { aps = AblePlatformSupportImpl.getAblePlatformSupportOn(ia, p); }
      catch (RemoteException xcp) {
        // Cannot connect to platform; note the problem and move on.
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("Cannot connect to agent pool <")
                          .append(apa).append("> on system <")
                          .append(ia).append(">, port <")
                          .append(p).append(">. Ignored.").toString());
        exxp = true;
        mb.append(new StringBuffer()
                      .append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
        continue;
      }

      try {
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("  Refreshing preferences in agent pool <")
                          .append(apa).append(">.").toString());
        // The same apPf object is sent to every reachable pool.
        aps.refreshPreferences(apPf, anABlSecKey);
      }
      catch (NamingException xcp) {
        // Note the failing agent pool and continue with the next one.
        exxp = true;
        mb.append(new StringBuffer().append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
      }
    }

    // Log the errors if any agent pool failed.
    if (exxp) {
      // Failures are reported once, after every pool has been tried.
      myMsgLog.text(4L, this, payFrame,
                        new StringBuffer()
                               .append("Errors refreshing platform preferences:\n")
                               .append(mb.toString()).toString());
    }

    if (myServiceEventListeners.size() > 0) {
      thenNotifyAblePlatformServiceEventListeners(payFrame, 403,
                                    AblePlatform.NlsMsg("PSS_PlatformPrefsRefreshed"),
                                    null, null, myPrsSppt, myPrsSppt == null ? null:
                                               myPrsSppt.getTableColumnNames()[0]);
    }

  }

/**
  * refreshPlatformPreferencesFromFileLocalToAgentPool signals each known
  * agent pool on this platform to refresh its preferences from the named
  * file, which each agent pool reads itself. Agent pools that cannot be
  * reached or that fail are logged and skipped.
  *
  * @param prefsFileName the file from which the preferences will
  *        be read.
  *
  * @param anABlSecKey the secure key generated by the service login.
  *
  */
  public void refreshPlatformPreferencesFromFileLocalToAgentPool(
                              String prefsFileName,
                              AbleSecureKey anABlSecKey)
                          throws RemoteException,
                                 PlatformSupportServiceException {

    String payFrame = "refreshPlatformPreferencesFromFileLocalToAgentPool"
                          + "(String,AbleSecureKey)";

    // Same collect-and-continue structure as the other platform refreshes; per-pool failures are
    // logged, not thrown.
    boolean secu = Able.Preferences.isSecure();
    boolean exxp = false;
    StringBuffer mb = new StringBuffer();

    if (secu) {
      try { mySecSppt.verifyKey(anABlSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
    }

    AblePlatformSupport aps = null;

    new AblePlatformPreferences(prefsFileName);

        Object[] params = null;
          Enumeration agps =
                  AblePlatform.Preferences.getAgentPools().elements();
    while (agps.hasMoreElements()) {
      AblePlatformPreferences.AgentPoolEntry_ ape =
                  (AblePlatformPreferences.AgentPoolEntry_)agps.nextElement();
      String apa = ape.getAgentPoolAlias();
      String ia = ape.getIpAddress();
      String p = ape.getPort();

      // An unreachable pool is recorded in mb and skipped, so no earlier proxy is reused for it.
      try { aps = AblePlatformSupportImpl.getAblePlatformSupportOn(ia, p); }
      catch (RemoteException xcp) {
        // Cannot connect to platform; note the problem and move on.
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("Cannot connect to agent pool <")
                          .append(apa).append("> on system <")
                          .append(ia).append(">, port <")
                          .append(p).append(">. Ignored.").toString());
        exxp = true;
        mb.append(new StringBuffer()
                      .append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
        continue;
      }

      try {
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("  Refreshing preferences in agent pool <")
                          .append(apa).append(">.").toString());
        // Each pool receives only the file name, so every pool reads its own copy of the file on
        // its own system.
        aps.refreshPreferences(prefsFileName, anABlSecKey);
      }
      catch (NamingException xcp) {
        // Note the failing agent pool and continue with the next one.
        exxp = true;
        mb.append(new StringBuffer().append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
      }
    }

    // Log the errors if any agent pool failed.
    if (exxp) {
      // One combined message-log entry lists every pool that could not be reached or refreshed.
      myMsgLog.text(4L, this, payFrame,
                        new StringBuffer()
                               .append("Errors refreshing platform preferences:\n")
                               .append(mb.toString()).toString());
    }

    if (myServiceEventListeners.size() > 0) {
      thenNotifyAblePlatformServiceEventListeners(payFrame, 403,
                                    AblePlatform.NlsMsg("PSS_PlatformPrefsRefreshed"),
                                    null, null, myPrsSppt, myPrsSppt == null ? null:
                                               myPrsSppt.getTableColumnNames()[0]);
    }

  }

/**
  * refreshPlatformPreferencesFromFileLocalToService reads the preferences
  * from a file local to this service; then signals each known agent pool
  * on this platform to refresh its preferences from them. Agent pools that
  * cannot be reached or that fail are logged and skipped.
  *
  * @param prefsFileName the file from which the preferences will
  *        be read.
  *
  * @param anABlSecKey the secure key generated by the service login.
  *
  */
  public void refreshPlatformPreferencesFromFileLocalToService(
                              String prefsFileName,
                              AbleSecureKey anABlSecKey)
                                 throws RemoteException,
                                        PlatformSupportServiceException {

    String payFrame = "refreshPlatformPreferencesFromFileLocalToService"
                          + "(String,AbleSecureKey)";

    // Same collect-and-continue structure, with the preferences read from a file on this service's
    // system.
    boolean secu = Able.Preferences.isSecure();
    boolean exxp = false;
    StringBuffer mb = new StringBuffer();

    if (secu) {
      try { mySecSppt.verifyKey(anABlSecKey); }
      catch (AbleException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
      catch (NamingException xcp) {
        throw unableToVerifyKey(payFrame,anABlSecKey,xcp);
      }
    }

    AblePlatformSupport aps = null;

    // The file is read once, before the loop, and the same parsed preferences are sent to every
    // reachable pool.
    AblePlatformPreferences apPf =
        new AblePlatformPreferences(prefsFileName);

        Object[] params = null;
          Enumeration agps =
                  AblePlatform.Preferences.getAgentPools().elements();
    while (agps.hasMoreElements()) {
      AblePlatformPreferences.AgentPoolEntry_ ape =
                  (AblePlatformPreferences.AgentPoolEntry_)agps.nextElement();
      String apa = ape.getAgentPoolAlias();
      String ia = ape.getIpAddress();
      String p = ape.getPort();

      // An unreachable pool is recorded in mb and skipped.
      try { aps = AblePlatformSupportImpl.getAblePlatformSupportOn(ia, p); }
      catch (RemoteException xcp) {
        // Cannot connect to platform; note the problem and move on.
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("Cannot connect to agent pool <")
                          .append(apa).append("> on system <")
                          .append(ia).append(">, port <")
                          .append(p).append(">. Ignored.").toString());
        exxp = true;
        mb.append(new StringBuffer()
                      .append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
        continue;
      }

      try {
        myTrcLog.text(1048576L, this, payFrame, 
                      new StringBuffer().append("  Refreshing preferences in agent pool <")
                          .append(apa).append(">.").toString());
        // A NamingException from one pool is recorded, and the remaining pools are still
        // refreshed.
        aps.refreshPreferences(apPf, anABlSecKey);
      }
      catch (NamingException xcp) {
        // Note the failing agent pool and continue with the next one.
        exxp = true;
        mb.append(new StringBuffer().append("\nAgent pool <")
                      .append(apa).append(">:\n\t").toString());
        mb.append(xcp.getLocalizedMessage());
      }
    }

    // Log the errors if any agent pool failed.
    if (exxp) {
      myMsgLog.text(4L, this, payFrame,
                        new StringBuffer()
                               .append("Errors refreshing platform preferences:\n")
                               .append(mb.toString()).toString());
    }

    if (myServiceEventListeners.size() > 0) {
      thenNotifyAblePlatformServiceEventListeners(payFrame, 403,
                                    AblePlatform.NlsMsg("PSS_PlatformPrefsRefreshed"),
                                    null, null, myPrsSppt, myPrsSppt == null ? null:
                                               myPrsSppt.getTableColumnNames()[0]);
    }

  }

/*
  * Returns a PlatformSupportServiceException
  */
  private PlatformSupportServiceException unableToVerifyKey(String aMethodSig,
                                                            AbleSecureKey aKey,
                                                            Exception anException) {

    // The message names the key's van and its expiration ID, or the text null for each when no key
    // was given. Callers throw the returned exception, so this method only builds and logs it.
    String str = AblePlatform.NlsMsg(
                               "SecOn_UnableToVerifyKey",
                               new Object[] {aKey == null ? "null"	: aKey.getVan().getName(),
						aKey == null ? "null" : aKey.getExpriationID() });
    myMsgLog.text(4L, this, aMethodSig, str);
    myMsgLog.text(4L, this, aMethodSig, anException.getLocalizedMessage());

    // The full exception is traced only while tracing is active; the message log always gets both
    // the built text and the exception's own message.
    if (myTrcLog.isLogging()) {
      myTrcLog.exception(262144L, this, aMethodSig, anException);
    }

    // The original exception is kept as the cause.
    return new PlatformSupportServiceException(str, anException);
  }

/*
  * Returns a PlatformSupportServiceException
  */
  private PlatformSupportServiceException unableToPerformService(
                             String aMethodSig,
	                           Exception anException,
                             String aMsgKey,
                             Object[] someMsgParams) {

    String str = null;

    // Message parameters are optional; a null array selects the parameterless NlsMsg form.
    if (someMsgParams == null)
      str = AblePlatform.NlsMsg(aMsgKey);
    else
      str = AblePlatform.NlsMsg(aMsgKey, someMsgParams);

    myMsgLog.text(4L, this, aMethodSig, str);

    // A null exception, as passed by getAgentPoolByAlias, yields an exception without a cause and
    // skips the exception logging and tracing.
    if (anException == null)
      return new PlatformSupportServiceException(str);
    else {
      myMsgLog.text(4L, this, aMethodSig, anException.getLocalizedMessage());

      if (myTrcLog.isLogging()) {
        myTrcLog.exception(262144L, this, aMethodSig, anException);
      }

      return new PlatformSupportServiceException(str, anException);
    }

  }

/*
  * Returns a key or null, as needed.
  */
  private AbleSecureKey secureKeyOrNull()
                             throws PlatformSupportServiceException {
    String payFrame = "secureKeyOrNull";
    AbleSecureKey anASK = null;
    // Each call generates a new key from this service's security support. When the platform is not
    // secure, null is returned and passed on as the key.
    if (Able.Preferences.isSecure()) {
      try { anASK = mySecSppt.generateKey(); }
      catch (NamingException xcp) {
        // xcp contains the description of the problem.
        myMsgLog.text(4L, this, payFrame, xcp.getLocalizedMessage());

        if (myTrcLog.isLogging()) {
          myTrcLog.exception(262144L, this, payFrame, xcp);
        }

        Object[] params = null;
        // A generation failure is logged, traced if tracing is active, and thrown with a fixed
        // English message instead of a localized key.
        throw new PlatformSupportServiceException(
                              "Cannot get secure key.", xcp);
      }
    }
    return anASK;
  }

  /**
   * Resolves an alias to a remote proxy using only the address and port from its preferences
   * entry.
   */
  private AblePlatformSupport getAgentPoolByAlias(String apAlias,
                                                  String aPayFrame)
                                              throws RemoteException,
                                                     PlatformSupportServiceException {

    AblePlatformPreferences.AgentPoolEntry_ ape =
           AblePlatform.Preferences.getAgentPool(apAlias);

    // An alias missing from the preferences fails with PSS_Ex_FailedToGetAgentPool, and no
    // connection is attempted.
    if (ape == null) {
      // Didn't find the pool entry: fails.
      throw unableToPerformService(aPayFrame, null,
                "PSS_Ex_FailedToGetAgentPool",
                new Object[] {apAlias});
    }

    String a = ape.getIpAddress();
    String p = ape.getPort();

    // Connection problems reach the caller as RemoteException.
    return AblePlatformSupportImpl.getAblePlatformSupportOn(a, p);

  }

  /**
   * Drops the persistence helper after termination; no other field is reset.
   */
  private void terminateZapInternals() {
    myPrsSppt = null;
  }

  /**
   * Callback from the persistence helper that the properties constructor registered this object
   * with; it receives the stored rows.
   */
  public void refreshLocalFromPersistence(AblePersistenceSupport aPersistenceSupport,
                                          Object[] anEntryArray)
                   throws Exception {

    String payFrame = "refreshLocalFromPersistence";

    // Rows are applied only when they come from this service's own helper. A call from any other
    // helper loads nothing but still reaches the state check below.
    if (aPersistenceSupport == myPrsSppt) {
      refreshServiceEventListenersFromPersistence(anEntryArray);
      myPrsSpptIsDone = true;
    }

    // Once the own helper has delivered its rows, the state moves from 3 to 2; before that, other
    // callers leave the state unchanged.
    if (myPrsSpptIsDone)
      setState(2);

    if (myTrcLog.isLogging()) {
      myTrcLog.text(262144L, this, payFrame, "Refreshed local from persistence.");
    }
  }

  private void refreshServiceEventListenersFromPersistence(Object[] anEntryArray)
                   throws Exception {

    String payFrame = "refreshServiceEventListenersFromPersistence";

    // Each entry is a row array whose first element is the listener, matching the single column
    // defined in the constructor.
    for (int i = 0; i < anEntryArray.length; i++) {
      // Loading stops as soon as the service is in state 4, leaving any remaining rows unloaded.
      if (getState() == 4)
        return;
      else {
        Object[] aRow = (Object[])anEntryArray[i];
        AblePlatformServiceEventListener listener = (AblePlatformServiceEventListener)aRow[0];
        // The contains check skips a listener that is already registered in memory, for example
        // one added through addAblePlatformServiceEventListener before the rows arrived. Each
        // newly loaded listener is logged.
        if (!myServiceEventListeners.contains(listener)) {
          myServiceEventListeners.add(listener);
          myMsgLog.text(1L, this, payFrame,
                        AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", new Object [] {"AblePlatformServiceEventListener"}));
        }
      }
    }
  } // end refreshServiceEventListenersFromPersistence

}
