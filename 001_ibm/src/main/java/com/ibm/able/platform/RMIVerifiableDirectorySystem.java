package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.agent.service.ServiceProperties;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.NotRegisteredException;
import javax.agent.service.directory.SearchException;
import javax.agent.service.naming.NamingException;

import org.jagent.service.directory.BasicAgentDescription;
import org.jagent.service.directory.BasicDirectoryService;

/**
 * This is a class that inherits from AbleBasicService in order to get its
 * functionality. This class extends that base class in the following ways:
 * <ol>
 * <li>It keeps the registered AgentDescriptions and the service event
 * listeners in persistence, when persistence is enabled for this service.</li>
 * <li>It provides functionality to work with a directory service.</li>
 * <li>It defines an interface for a remote Directory service. The interface
 * listing includes the following: <br>
 * <br>
 * <code>
 * <pre><b>public AgentDescription createAgentDescription ()
 *          throws RemoteException;</b></pre>
 * <pre><b>public void deregister (AgentDescription adesc)
 *          throws RemoteException, NotRegisteredException;</b></pre>
 * <pre><b>public AgentDescription[] search(AgentDescription adesc)
 *          throws RemoteException, SearchException;</b></pre>
 * </code> <br>
 * <br>
 * These methods are defined in the <code>RMIVerifiableDirectoryService</code>
 * interface. See that interface description for complete information.</li>
 * </ol>
 *
 * @see AbleBasicService
 * @see com.ibm.able.platform.RMIVerifiableDirectoryService
 * @see #modify(AgentDescription, AbleSecureKey)
 */
public final class RMIVerifiableDirectorySystem extends AbleBasicService implements RMIVerifiableDirectoryService, AblePersistenceSupportProcessor {
  /**
   * Holder of the directory service.
   */
  private AgentDirectoryService directoryService;

  /**
   * Persistence support for the service.
   */
  private AblePersistenceSupport myPrstSppt1;

  /**
   * Persistence support for ServiceEventListeners, as opposed the
   * VANs/AgentDescriptions.
   */
  private AblePersistenceSupport myPrstSppt2;

  /**
   * Boolean determining whether persistence support "1" is finished loading.
   */
  private boolean isPrstSppt1Done = false;

  /**
   * Boolean determining whether persistence support "2" is finished loading.
   */
  private boolean isPrstSppt2Done = false;

  /**
   * RMIVerifiableDirectorySystem constructor. Creates the directory service
   * without binding it to the registry.
   *
   * @exception Exception
   */
  public RMIVerifiableDirectorySystem() throws Exception {
    // This constructor does not bind to the registry.
    super();
    ctorHelper();
  }

  /**
   * RMIVerifiableDirectorySystem constructor that calls
   * <code>AbleBasicService</code> constructor that takes in a
   * <code>ServiceProperties</code> object, and then binds this service to the
   * registry.
   *
   * @param propObj A <code>ServiceProperties</code> object that indicates the
   *            properties with which this object will be set-up.
   * @exception Exception
   * @see AbleBasicService#AbleBasicService(ServiceProperties)
   */
  public RMIVerifiableDirectorySystem(ServiceProperties propObj) throws Exception {
    // The directory and persistence supports must exist before the service is bound, since remote
    // calls may arrive as soon as it is.
    super(propObj);
    ctorHelper();
    bindServiceToRegistry();
  }

  /**
   * @return the name under which this service is bound
   */
  public String getBindingName() {
    // This name is also the key for this service's preferences entry in ctorHelper.
    return "agent-directory-service";
  }

  /**
   * Same functionality as the
   * <code>AblePlatformServiceImpl.addAblePlatformServiceEventListener</code>
   * method, except it also stores the listener in persistence. To keep in sync
   * with super class.
   *
   * @param evh the listener to add
   * @exception AbleException
   * @see AblePlatformServiceImpl#addAblePlatformServiceEventListener
   */
  public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener evh) throws AbleException {
    super.addAblePlatformServiceEventListener(evh);
    if (myPrstSppt2 != null) {
      // The listener must be Serializable to be stored. A non-serializable one fails the cast
      // after the superclass has already added it.
      myPrstSppt2.insert(new Serializable[]{(Serializable) evh});
    }
  }

  /**
   * Same functionality as the
   * <code>AblePlatformServiceImpl.removeAblePlatformServiceEventListener</code>
   * method, except it also removes the listener from persistence. To keep in
   * sync with super class.
   *
   * @param evh the listener to remove
   * @exception AbleException
   * @see AblePlatformServiceImpl#removeAblePlatformServiceEventListener
   */
  public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener evh) throws AbleException {
    super.removeAblePlatformServiceEventListener(evh);
    if (myPrstSppt2 != null) {
      Map implNamesNdatas = new HashMap();
      // The row is matched on the listener object in the only listener column.
      implNamesNdatas.put(myPrstSppt2.getTableColumnNames()[0], evh);
      myPrstSppt2.delete(implNamesNdatas);
    }
  }

  /**
   * Added extra functionality to terminate the persistence support objects. To
   * keep in sync with super class.
   *
   * @param key
   * @exception AbleException
   * @exception NamingException
   * @see AbleBasicService#terminateService
   */
  public void terminateService(AbleSecureKey key) throws AbleException, NamingException {
    final String mn = "terminateService";
    // The key is checked before persistence is stopped, so a rejected key leaves everything
    // running.
    if (Able.Preferences.isSecure()) {
      mySecSppt.verifyKey(key);
      mySecSppt.verifyTrustLevel(key, mn);
    }
    // Only myPrstSppt1 is tested. ctorHelper creates both supports together, so myPrstSppt2 is
    // non-null whenever myPrstSppt1 is.
    if (myPrstSppt1 != null) {
      myPrstSppt1.quitAll();
      myPrstSppt2.quitAll();
    }
    // Under security, the superclass receives a key generated from the verified one rather than
    // the caller's key.
    super.terminateService(Able.Preferences.isSecure() ? mySecSppt.generateKey(key) : null);
  }

  /**
   * Loads the records read by the given persistence support into the local
   * system: AgentDescriptions are registered in the directory, service event
   * listeners are added to the listener list.
   *
   * @param prstSppt The cooresponding AblePersistenceSupport object of the
   *            method caller.
   * @param recArray The array of database entry fields.
   * @throws Exception
   */
  public void refreshLocalFromPersistence(AblePersistenceSupport prstSppt, Object[] recArray) throws Exception {
    final String mn = "refreshLocalFromPersistence";
    // The caller's identity decides the record layout. Records from myPrstSppt1 hold descriptions
    // and records from myPrstSppt2 hold listeners. Any other caller gets a NamingException and no
    // state change.
    if (prstSppt == myPrstSppt1) {
      for (int i = 0; i < recArray.length; i++) {
        // Once the state is 4, loading stops without setting the done flag. The state is then
        // never moved to 2 from here.
        if (getState() == 4) {
          return;
        }
        // Each record is an array of fields: field 0 is the name string and field 1 the
        // description.
        Object[] fieldArray = (Object[]) recArray[i];
        if (fieldArray[0] instanceof String && fieldArray[1] instanceof AgentDescription) {
          try {
            synchronized (directoryService) {
              directoryService.register((AgentDescription) fieldArray[1]);
            }
            myMsgLog.text(1L, this, mn,
                AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", new Object[] {"AgentDescription"}));
            if (myTrcLog.isLogging()) {
              myTrcLog.text(1048576L, this, mn, fieldArray[0].toString());
            }
          } catch (AlreadyRegisteredException e) {
          }
        } else {
          myMsgLog.text(4L, this, mn, AblePlatform.NlsMsg("PPS_UnexpectedTypeFromPersistence",
              new Object[] {"javax.agent.service.directory.AgentDescription"}));
        }
      }
      // The flag is set even when recArray is empty.
      isPrstSppt1Done = true;
    } else if (prstSppt != myPrstSppt2) {
      String l_msg = AblePlatform.NlsMsg("PPSO_CallerMustMatchLocalPersistenceSupport", null);
      myMsgLog.text(4L, this, mn, l_msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_msg);
      }
      throw new NamingException(l_msg);
    } else {
      for (int i = 0; i < recArray.length; i++) {
        if (getState() == 4) {
          return;
        }
        Object[] fieldArray = (Object[]) recArray[i];
        if (fieldArray[0] instanceof AblePlatformServiceEventListener) {
          // A listener already in the list is not added twice. This also covers one added before
          // loading finished.
          if (!myServiceEventListeners.contains(fieldArray[0])) {
            myServiceEventListeners.add(fieldArray[0]);
            myMsgLog.text(1L, this, mn, AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence",
                new Object[] {"AblePlatformServiceEventListener"}));
          }
        } else {
          myMsgLog.text(4L, this, mn, AblePlatform.NlsMsg("PPS_UnexpectedTypeFromPersistence",
              new Object[] {"com.ibm.able.platform.AblePlatformServiceEventListener"}));
        }
      }
      // Either support may finish first.
      isPrstSppt2Done = true;
    }
    // State 2 is set only after both supports have delivered their records. ctorHelper leaves the
    // state at 3 until then.
    if (isPrstSppt1Done && isPrstSppt2Done) {
      setState(2);
    }
  }

  /**
   * Registers the given AgentDescription in the directory and stores it in
   * persistence.
   *
   * @param adesc The given AgentDescription object to register.
   * @param keyArg The corresponding AbleSecureKey (can be null if client is not
   *            VerifiableAgentName).
   * @exception RemoteException
   * @exception AlreadyRegisteredException
   * @exception DirectoryFailure
   * @see javax.agent.service.directory.AgentDirectoryService#register (AgentDescription)
   * @see javax.agent.service.directory.AlreadyRegisteredException
   * @see javax.agent.service.directory.DirectoryFailure
   */
  public void register(AgentDescription adesc, AbleSecureKey keyArg) throws RemoteException, AlreadyRegisteredException, DirectoryFailure {
    final String mn = "register";

    // The null check comes first because the security check and the persistence key both read the
    // agent name.
    if (adesc == null) {
      String l_Msg = "Unable to register null Agent Description";
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      throw new DirectoryFailure(l_Msg);
    }

    // Under security, every exception in this block is caught and rethrown as a DirectoryFailure
    // carrying the key-verification message, with the original exception as cause. That includes
    // the DirectoryFailure raised below for a name mismatch. Only a VerifiableAgentName must equal
    // the key's own name; any other name needs only a key that passes verifyKey.
    if (Able.Preferences.isSecure()) {
      try {
        mySecSppt.verifyKey(keyArg);
        if (adesc.getAgentName() instanceof VerifiableAgentName) {
          if (!keyArg.getVan().equals(adesc.getAgentName())) {
            String l_Msg = AblePlatform.NlsMsg("VADS_MustBeSameVANAsInVerAgentDesc", new Object[] {mn});
            myMsgLog.text(4L, this, mn, l_Msg);
            if (myTrcLog.isLogging()) {
              myTrcLog.text(262144L, this, mn, l_Msg);
            }
            throw new DirectoryFailure(l_Msg);
          }
        }
      } catch (Exception e) {
        String l_Msg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object[] {((keyArg == null) ? "null" : keyArg.getVan().getName()),
            ((keyArg == null) ? "null" : keyArg.getExpriationID())});
        myMsgLog.text(4L, this, mn, l_Msg);
        myMsgLog.text(4L, this, mn, e.getLocalizedMessage());
        if (myTrcLog.isLogging()) {
          myTrcLog.exception(262144L, this, mn, e);
        }
        throw new DirectoryFailure(l_Msg, e);
      }
    }
    // The directory is changed before persistence. If register throws, no row is inserted. If the
    // insert fails, the directory entry already exists.
    synchronized (directoryService) {
      directoryService.register(adesc);
    }
    if (myPrstSppt1 != null) {
      String vanName = adesc.getAgentName().toString();
      // The row is keyed by the agent name's string form in column 0, with the description in
      // column 1. The description must be Serializable; otherwise the cast fails after the
      // directory entry was already made.
      myPrstSppt1.insert(new Serializable[] {vanName, (Serializable) adesc});
    }

    // Event id 101 marks registration, as in the keyless register. The listener support and its
    // column are passed only when persistence is on.
    thenNotifyAblePlatformServiceEventListeners(this + ":" + mn + "(): ", 101,
        AblePlatform.NlsMsg("VADS_registeredAgentDescription"), adesc, null, myPrstSppt2,
        (myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]));
  }

  /**
   * Deregisters the AgentDescription from Directory Service.
   *
   * @param adesc The given AgentDescription object to deregister.
   * @param keyArg The corresponding AbleSecureKey (can be null if client is not
   *            VerifiableAgentName).
   * @exception RemoteException
   * @exception NotRegisteredException
   * @exception DirectoryFailure
   * @see javax.agent.service.directory.AgentDirectoryService#deregister (AgentDescription)
   * @see javax.agent.service.directory.NotRegisteredException
   * @see javax.agent.service.directory.DirectoryFailure
   */
  public void deregister(AgentDescription adesc, AbleSecureKey keyArg) throws RemoteException, NotRegisteredException, DirectoryFailure {
    final String mn = "deregister";

    if (adesc == null) {
      String l_Msg = "Unable to deregister null Agent Description";
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      throw new DirectoryFailure(l_Msg);
    }

    // Same key and name rules as in register. Any failure becomes a DirectoryFailure before the
    // directory is changed.
    if (Able.Preferences.isSecure()) {
      try {
        mySecSppt.verifyKey(keyArg);
        if (adesc.getAgentName() instanceof VerifiableAgentName) {
          if (!keyArg.getVan().equals(adesc.getAgentName())) {
            String l_Msg = AblePlatform.NlsMsg("VADS_MustBeSameVANAsInVerAgentDesc", new Object[] {mn});
            myMsgLog.text(4L, this, mn, l_Msg);
            if (myTrcLog.isLogging()) {
              myTrcLog.text(262144L, this, mn, l_Msg);
            }
            throw new DirectoryFailure(l_Msg);
          }
        }
      } catch (Exception e) {
        String l_Msg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object[] {((keyArg == null) ? "null" : keyArg.getVan().getName()),
            ((keyArg == null) ? "null" : keyArg.getExpriationID())});
        myMsgLog.text(4L, this, mn, l_Msg);
        myMsgLog.text(4L, this, mn, e.getLocalizedMessage());
        if (myTrcLog.isLogging()) {
          myTrcLog.exception(262144L, this, mn, e);
        }
        throw new DirectoryFailure(l_Msg, e);
      }
    }
    synchronized (directoryService) {
      directoryService.deregister(adesc);
    }
    if (myPrstSppt1 != null) {
      String vanName = adesc.getAgentName().toString();
      Map implNamesNdatas = new HashMap();
      // All rows whose name column equals the agent name are removed.
      implNamesNdatas.put(myPrstSppt1.getTableColumnNames()[0], vanName);
      myPrstSppt1.delete(implNamesNdatas);
    }

    // Event id 102 marks deregistration.
    thenNotifyAblePlatformServiceEventListeners(this + ":" + mn + "(): ", 102,
        AblePlatform.NlsMsg("VADS_deregisteredAgentDescription"), adesc, null, myPrstSppt2,
        (myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]));
  }

  /**
   * Modifies the AgentDescription in the directory service.
   *
   * @param adesc The given AgentDescription object to modify.
   * @param keyArg The corresponding AbleSecureKey (can be null if client is not
   *            VerifiableAgentName).
   * @exception RemoteException
   * @exception NotRegisteredException
   * @exception DirectoryFailure
   * @see javax.agent.service.directory.AgentDirectoryService#modify (AgentDescription)
   * @see javax.agent.service.directory.NotRegisteredException
   * @see javax.agent.service.directory.DirectoryFailure
   */
  public void modify(AgentDescription adesc, AbleSecureKey keyArg) throws RemoteException, NotRegisteredException, DirectoryFailure {
    final String mn = "modify";

    if (adesc == null) {
      String l_Msg = "Unable to modify null Agent Description";
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      throw new DirectoryFailure(l_Msg);
    }

    // Same key and name rules as in register.
    if (Able.Preferences.isSecure()) {
      try {
        mySecSppt.verifyKey(keyArg);
        if (adesc.getAgentName() instanceof VerifiableAgentName) {
          if (!keyArg.getVan().equals(adesc.getAgentName())) {
            String l_Msg = AblePlatform.NlsMsg("VADS_MustBeSameVANAsInVerAgentDesc", new Object[] {mn});
            myMsgLog.text(4L, this, mn, l_Msg);
            if (myTrcLog.isLogging()) {
              myTrcLog.text(262144L, this, mn, l_Msg);
            }
            throw new DirectoryFailure(l_Msg);
          }
        }
      } catch (Exception e) {
        String l_Msg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object[] {((keyArg == null) ? "null" : keyArg.getVan().getName()),
            ((keyArg == null) ? "null" : keyArg.getExpriationID())});
        myMsgLog.text(4L, this, mn, l_Msg);
        myMsgLog.text(4L, this, mn, e.getLocalizedMessage());
        if (myTrcLog.isLogging()) {
          myTrcLog.exception(262144L, this, mn, e);
        }
        throw new DirectoryFailure(l_Msg, e);
      }
    }
    /*
     * Get the object that should be in the directory.
     */
    AgentDescription agentDesc = directoryService.createAgentDescription();
    agentDesc.setAgentName(adesc.getAgentName());
    // The stored entry is looked up only when persistence is on, because it is used only to find
    // the row key for the update below. Without persistence, agentDesc stays the name-only
    // template. An empty result or a SearchException ends the call as NotRegisteredException
    // before the directory is touched.
    if (myPrstSppt1 != null) {
      try {
        AgentDescription[] adArray = null;
        synchronized (directoryService) {
          adArray = directoryService.search(agentDesc);
        }
        if (adArray.length <= 0) {
          throw new NotRegisteredException();
        }
        agentDesc = adArray[0];
      } catch (SearchException e) {
        throw new NotRegisteredException(e.getLocalizedMessage());
      }
    }

    /*
     * Save the new description in the directory
     */
    synchronized (directoryService) {
      // The directory receives the caller's description. The stored one read above is used only
      // for its name.
      directoryService.modify(adesc);
    }

    // Column 0 holds the name and column 1 the description. The row matched by the stored entry's
    // name gets both new values.
    if (myPrstSppt1 != null) {
      /*
       * New Data
       */
      String vanName = adesc.getAgentName().toString();
      Map implNamesNdatas = new HashMap();
      implNamesNdatas.put(myPrstSppt1.getTableColumnNames()[0], vanName);
      implNamesNdatas.put(myPrstSppt1.getTableColumnNames()[1], adesc);

      /*
       * Original Data
       */
      String oldVanName = agentDesc.getAgentName().toString();
      Map primKeysNcons = new HashMap();
      primKeysNcons.put(myPrstSppt1.getTableColumnNames()[0], oldVanName);
      myPrstSppt1.update(implNamesNdatas, primKeysNcons);
    }

    // Event id 103 marks modification.
    thenNotifyAblePlatformServiceEventListeners(this + ":" + mn + "(): ", 103,
        AblePlatform.NlsMsg("VADS_modifiedAgentDescription"), adesc, null, myPrstSppt2,
        (myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]));
  }

  /**
   * Registers the given AgentDescription in the directory and stores it in
   * persistence.
   *
   * @param adesc The given AgentDescription object to register.
   * @exception RemoteException
   * @exception AlreadyRegisteredException
   * @exception DirectoryFailure
   * @see javax.agent.service.directory.AgentDirectoryService#register (AgentDescription)
   * @see javax.agent.service.directory.AlreadyRegisteredException
   * @see javax.agent.service.directory.DirectoryFailure
   */
  public void register(AgentDescription adesc) throws RemoteException, AlreadyRegisteredException, DirectoryFailure {
    final String mn = "register";

    if (adesc == null) {
      String l_Msg = "Unable to register null Agent Description";
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      throw new DirectoryFailure(l_Msg);
    }
    // Without a key, a VerifiableAgentName is refused only when security is on. With security off,
    // any name is accepted here.
    if (Able.Preferences.isSecure() && adesc.getAgentName() instanceof VerifiableAgentName) {
      String l_Msg = "Unable to register Agent Description with a VerifiableAgentName without an AbleSecureKey";
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      throw new DirectoryFailure(l_Msg);
    }
    synchronized (directoryService) {
      directoryService.register(adesc);
    }
    if (myPrstSppt1 != null) {
      String vanName = adesc.getAgentName().toString();
      // Here the description must be a BasicAgentDescription, not just Serializable. Any other
      // type fails the cast after the directory entry was already made.
      myPrstSppt1.insert(new Serializable[] {vanName, (BasicAgentDescription) adesc});
    }

    thenNotifyAblePlatformServiceEventListeners(this + ":" + mn + "(): ", 101,
        AblePlatform.NlsMsg("VADS_registeredAgentDescription"), adesc, null, myPrstSppt2,
        (myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]));
  }

  /**
   * Deregisters the AgentDescription from Directory Service.
   * <p>
   * <b>IMPORTANT:</b> This method can only be called on AgentDescriptions that
   * are legacy.
   *
   * @param adesc The given AgentDescription object to deregister.
   * @exception RemoteException
   * @exception NotRegisteredException
   * @exception DirectoryFailure
   * @see javax.agent.service.directory.AgentDirectoryService#deregister (AgentDescription)
   * @see javax.agent.service.directory.NotRegisteredException
   * @see javax.agent.service.directory.DirectoryFailure
   */
  public void deregister(AgentDescription adesc) throws RemoteException, NotRegisteredException, DirectoryFailure {
    final String mn = "deregister";

    if (adesc == null) {
      String l_Msg = "Unable to deregister null Agent Description";
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      throw new DirectoryFailure(l_Msg);
    }

    // Only descriptions whose stored matches carry no VerifiableAgentName may be deregistered
    // without a key. affectsOnlyLegacy also returns true when nothing matches, so such a call
    // still reaches the directory's own deregister.
    if (affectsOnlyLegacy(adesc)) {
      synchronized (directoryService) {
        directoryService.deregister(adesc);
      }
      if (myPrstSppt1 != null) {
        String vanName = adesc.getAgentName().toString();
        Map implNamesNdatas = new HashMap();
        implNamesNdatas.put(myPrstSppt1.getTableColumnNames()[0], vanName);
        myPrstSppt1.delete(implNamesNdatas);
      }

      thenNotifyAblePlatformServiceEventListeners(this + ":" + mn + "(): ", 102,
          AblePlatform.NlsMsg("VADS_deregisteredAgentDescription"), adesc, null, myPrstSppt2,
          (myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]));
    } else {
      String l_Msg = AblePlatform.NlsMsg("VADS_legacyDeregisterOnNonLegacy");
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      // The thrown message carries this object and method name as a prefix; the logged message
      // does not.
      throw new DirectoryFailure(this + "." + mn + "(): " + AblePlatform.NlsMsg("VADS_legacyDeregisterOnNonLegacy"));
    }
  }

  /**
   * Modifies the AgentDescription in the directory service.
   * <p>
   * <b>IMPORTANT:</b> This method can only be called on AgentDescriptions that
   * are legacy.
   *
   * @param adesc The given AgentDescription object to modify.
   * @exception RemoteException
   * @exception NotRegisteredException
   * @exception DirectoryFailure
   * @see javax.agent.service.directory.AgentDirectoryService#modify (AgentDescription)
   * @see javax.agent.service.directory.NotRegisteredException
   * @see javax.agent.service.directory.DirectoryFailure
   */
  public void modify(AgentDescription adesc) throws RemoteException, NotRegisteredException, DirectoryFailure {
    final String mn = "modify";

    if (adesc == null) {
      String l_Msg = "Unable to modify null Agent Description";
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      throw new DirectoryFailure(l_Msg);
    }
    // Same rule as the keyless deregister. A failed or rejected check ends in DirectoryFailure
    // before the directory or persistence is changed.
    if (affectsOnlyLegacy(adesc)) {
      /*
       * Get the object that should be in the directory.
       */
      AgentDescription agentDesc = directoryService.createAgentDescription();
      agentDesc.setAgentName(adesc.getAgentName());
      if (myPrstSppt1 != null) {
        try {
          AgentDescription[] adArray = null;
          synchronized (directoryService) {
            adArray = directoryService.search(agentDesc);
          }
          if (adArray.length <= 0) {
            throw new NotRegisteredException();
          }
          agentDesc = adArray[0];
        } catch (SearchException e) {
          throw new NotRegisteredException(e.getLocalizedMessage());
        }
      }

      /*
       * Save the new description in the directory
       */
      synchronized (directoryService) {
        directoryService.modify(adesc);
      }

      if (myPrstSppt1 != null) {
        /*
         * New Data
         */
        String vanName = adesc.getAgentName().toString();
        Map implNamesNdatas = new HashMap();
        implNamesNdatas.put(myPrstSppt1.getTableColumnNames()[0], vanName);
        implNamesNdatas.put(myPrstSppt1.getTableColumnNames()[1], adesc);

        /*
         * Original Data
         */
        String oldVanName = agentDesc.getAgentName().toString();
        Map primKeysNcons = new HashMap();
        primKeysNcons.put(myPrstSppt1.getTableColumnNames()[0], oldVanName);
        myPrstSppt1.update(implNamesNdatas, primKeysNcons);
      }

      thenNotifyAblePlatformServiceEventListeners(this + ":" + mn + "(): ", 103,
          AblePlatform.NlsMsg("VADS_modifiedAgentDescription"), adesc, null, myPrstSppt2,
          (myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]));
    } else {
      String l_Msg = AblePlatform.NlsMsg("VADS_legacyModifyOnNonLegacy");
      myMsgLog.text(4L, this, mn, l_Msg);
      if (myTrcLog.isLogging()) {
        myTrcLog.text(262144L, this, mn, l_Msg);
      }
      // Unlike deregister, the message is thrown without a prefix.
      throw new DirectoryFailure(l_Msg);
    }
  }

  /**
   * Searches for the AgentDesciption (if found) in the directory.
   *
   * @param adesc The AgentDescription to search for.
   * @exception RemoteException
   * @exception SearchException
   * @see javax.agent.service.directory.AgentDirectoryService#search (AgentDescription)
   * @see javax.agent.service.directory.SearchException
   */
  public AgentDescription[] search(AgentDescription adesc) throws RemoteException, SearchException, DirectoryFailure {
    // Search results come straight from the directory. Nothing is filtered or logged here.
    AgentDescription[] adArray;
    synchronized (directoryService) {
      adArray = directoryService.search(adesc);
    }
    return adArray;
  }

  /**
   * Searches for the AgentDesciption (if found) in the directory.
   *
   * @param adesc the agent description to search.
   * @param maxResults the maximum number of search results, passed on to the
   *            directory service.
   * @return The AgentDescriptions found in the directory that match the given
   *         search criteria.
   * @exception RemoteException If a RemoteException occurs during marshalled
   *              communication.
   * @exception DirectoryFailure If a <tt>AgentDirectoryService</tt> failure
   *              occurs.
   * @exception SearchException If a <tt>DirectoryServiceException</tt> failure
   *              occurs.
   * @see AgentDirectoryService
   */
  public AgentDescription[] search(AgentDescription adesc, int maxResults) throws RemoteException, SearchException, DirectoryFailure {
    AgentDescription[] adArray;
    synchronized (directoryService) {
      // maxResults is passed to the directory unchanged.
      adArray = directoryService.search(adesc, maxResults);
    }
    return adArray;
  }

  /**
   * This method will create an AgentDescription object using the directory
   * service instance created. This method is being done in order to ensure the
   * <code>Directory.createAgentDescription ()</code> is called on an instance on
   * this server.
   *
   * @exception java.rmi.RemoteException
   * @see javax.agent.service.directory.AgentDirectoryService#createAgentDescription
   */
  public AgentDescription createAgentDescription() throws RemoteException {
    // Descriptions are created by this server's own directory instance, so their type matches what
    // the directory accepts.
    AgentDescription adesc;
    synchronized (directoryService) {
      adesc = directoryService.createAgentDescription();
    }
    return adesc;
  }

  // -------------------------------------------------------------------
  // Helper Methods
  // -------------------------------------------------------------------

  /**
   * The helper method for creating an RMIVerifiableDirectorySystem object.
   *
   * @exception Exception
   */
  private void ctorHelper() throws Exception {
    // A new in-memory directory is created for each instance. Every other method assumes it is
    // non-null, so this must run before the service is bound.
    directoryService = new BasicDirectoryService();
    // Persistence settings are found by the same name the service is bound under.
    AblePlatformPreferences.ServiceEntry_ se = AblePlatform.Preferences.getServiceEntry(getBindingName());
    // Both supports share database, schema and retry count, and both call back into this object.
    // For a table named "Dir", listeners go to "DirServiceEventListeners". Descriptions use
    // columns 0 and 1, and listeners use column 2.
    if (se.getPersistenceFlag()) {
      String[] defColNames = VerifiableAgentDirectoryService.COLUMN_NAMES;
      String[] defColTypes = VerifiableAgentDirectoryService.COLUMN_TYPES;
      myPrstSppt1 = new AblePersistenceSupport(se.getPersistenceDatabase(), se.getPersistenceTable(), se.getPersistenceSchema(), new String[] {
          defColNames[0], defColNames[1]}, new String[] {defColTypes[0], defColTypes[1]}, se.getPersistenceRetry(), this, mySecSppt);
      myPrstSppt2 = new AblePersistenceSupport(se.getPersistenceDatabase(), (se.getPersistenceTable() + "ServiceEventListeners"),
          se.getPersistenceSchema(), new String[] {defColNames[2]}, new String[] {defColTypes[2]}, se.getPersistenceRetry(), this, mySecSppt);
    }
    // With persistence on, the state stays 3 until refreshLocalFromPersistence has heard from both
    // supports. Without it, the service starts in state 2.
    if (se.getPersistenceFlag()) {
      setState(3);
    } else {
      setState(2);
    }
  }

  /**
   * This method will look for the AgentDescription, and if found, will ensure
   * that all the values contained within were <code>legacy</code>. If they are
   * not <code>legacy</code> values, or the search fails, then this method will
   * return false.
   *
   * @param adesc The given AgentDescription.
   * @return boolean
   */
  private boolean affectsOnlyLegacy(AgentDescription adesc) {
    // Only the stored entries found by name are checked, not the name on adesc itself. With no
    // match, the result is true even if adesc carries a VerifiableAgentName.
    try {
      AgentDescription checkAD = directoryService.createAgentDescription();
      checkAD.setAgentName(adesc.getAgentName());
      AgentDescription[] adArray = null;
      synchronized (directoryService) {
        adArray = directoryService.search(checkAD);
      }
      // A null result counts as no matches, which gives true.
      if (adArray != null) {
        for (int i = 0; i < adArray.length; i++) {
          if (adArray[i].getAgentName() instanceof VerifiableAgentName) {
            return false;
          }
        }
      }
    } catch (DirectoryFailure e) {
      return false;
    } catch (SearchException e) {
      return false;
    }
    return true;
  }
}
