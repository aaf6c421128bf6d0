package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.registry.Registry;
import java.util.Vector;

import javax.agent.service.ServiceProperties;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.NotRegisteredException;
import javax.agent.service.directory.SearchException;
import javax.agent.service.naming.NamingException;

/**
 * Part of the communication logic with a remote RMIVerifiableDirectory service. The
 * proxy keeps a handle on the remote service and hides all communication
 * mechanism details. <p>
 */
public class RMIVerifiableDirectoryProxy implements VerifiableAgentDirectoryService,
                                                    Serializable {
  
  
  
  /**
   * Replaced by refreshDelegate after a remote failure. The constructor guarantees it starts
   * non-null, and a refresh only assigns an object returned by a lookup.
   */
  private RMIVerifiableDirectoryService myDelegate;
  
  static final long serialVersionUID = 2003052100000000001L;

  /**
   * When null, refreshDelegate looks the service up through Naming, so myAddress must then be a
   * full RMI URL.
   */
  private Registry myRegistry = null;
  
  /** holds the address string to lkup the RMIVerifiableDirectoryService
   */
  private String myAddress = null;
  
  
  /** Constructs an RMIProxy to the specified delegate.
   * @param theDelegate the service to be represented by the newly created proxy.
   * 
   * @param theRegistry Registry that service is stored
   * 
   * @param theAddress String to lookup the delegate
   */
  public RMIVerifiableDirectoryProxy(RMIVerifiableDirectoryService theDelegate,
    Registry theRegistry, String theAddress) {
    // A null delegate is rejected at once, because every delegating method calls it without a null
    // check.
    if (theDelegate == null) {
      throw new NullPointerException(AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull", new Object[] {"RMIVerifiableDirectoryProxy"}));
    }
    
    myDelegate = theDelegate;
    // Registry and address may be null here; they are read only when a refresh is needed.
    myRegistry = theRegistry;
    myAddress = theAddress;
  }
  
  /**
   * Delegates the register calls to the encapsulated service.
   * @param desc the agent description to be registered.
   * @param key the AbleSecureKey contained the identity of the agent that sent
   *            this request, plus the Able signature of this agent used to further
   *            validate.
   * @throws AlreadyRegisteredException if the given AgentDescrition has already
   *  been registered.
   * @throws DirectoryFailure if a problem, other than the one indicated by the
   *  previous exception, is encountered during registration.
   */
  public void register(AgentDescription desc, AbleSecureKey key)
    throws AlreadyRegisteredException,
           DirectoryFailure {
    // Every delegating method follows this pattern. One RemoteException triggers a refresh and a
    // single retry, so the call reaches the service at most twice. A RemoteException from the
    // retry or from refreshDelegate becomes a DirectoryFailure. Directory exceptions such as
    // AlreadyRegisteredException are not caught and pass through from either attempt.
    try {
      myDelegate.register(desc,key);
    } catch (RemoteException re) {
      try {
        // If refreshDelegate rethrows the original exception, the retry is skipped and the catch
        // below reports it.
        refreshDelegate(re);
        myDelegate.register(desc,key);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorRegisteringAgentDesc"), re2);
      }
    }
  }
  
  /**
   * Delegates the deregister calls to the encapsulated service.
   * @param desc the agent description to be deregistered.
   * @param key the AbleSecureKey contained the identity of the agent that sent
   *            this request, plus the Able signature of this agent used to further
   *            validate.
   * @throws NotRegisteredException is the given AgentDescription has not been
   *  previously register
   * @throws DirectoryFailure if a problem, other than the one indicated by the
   *  previous exception, is encountered during deregistration.
   */
  public void deregister(AgentDescription desc, AbleSecureKey key)
    throws NotRegisteredException,
           DirectoryFailure {
    try {
      myDelegate.deregister(desc,key);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.deregister(desc,key);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorDeregisteringAgentDesc"), re2);
      }
    }
  }
  
  /**
   * Delegates the modify calls to the encapsulated service.
   * @param desc the agent description to be modify.
   * @param key the AbleSecureKey contained the identity of the agent that sent
   *            this request, plus the Able signature of this agent used to further
   *            validate.
   * @throws NotRegisteredException is the given AgentDescription has not been
   *  previously register
   * @throws DirectoryFailure if a problem, other than the one indicated by the
   *  previous exception, is encountered during modification.
   */
  public void modify (AgentDescription desc, AbleSecureKey key)
    throws NotRegisteredException,
           DirectoryFailure {
    try {
      myDelegate.modify(desc,key);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.modify(desc,key);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorModifyingAgentDesc"), re2);
      }
    }
  }

  /**
   * Delegates the register calls to the encapsulated service.
   * @param desc the agent description to be registered.
   * @throws AlreadyRegisteredException if the given AgentDescrition has already
   *  been registered.
   * @throws DirectoryFailure if a problem, other than the one indicated by the
   *  previous exception, is encountered during registration.
   */
  public void register(AgentDescription desc)
    throws AlreadyRegisteredException,
           DirectoryFailure {
    try {
      myDelegate.register(desc);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.register(desc);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorRegisteringAgentDesc"), re2);
      }
    }
  }
  /**
   * Delegates the deregister calls to the encapsulated service.
   * @param desc the agent description to be deregistered.
   * @throws NotRegisteredException is the given AgentDescription has not been
   *  previously register
   * @throws DirectoryFailure if a problem, other than the one indicated by the
   *  previous exception, is encountered during deregistration.
   */
  public void deregister(AgentDescription desc)
    throws NotRegisteredException,
           DirectoryFailure {
    try {
      myDelegate.deregister(desc);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.deregister(desc);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorDeregisteringAgentDesc"), re2);
      }
    }
  }
  
  /**
   * Delegates the modify calls to the encapsulated service.
   * @param desc the agent description to be modify.
   * @throws NotRegisteredException is the given AgentDescription has not been
   *  previously register
   * @throws DirectoryFailure if a problem, other than the one indicated by the
   *  previous exception, is encountered during modification.
   */
  public void modify (AgentDescription desc)
    throws NotRegisteredException,
           DirectoryFailure {
    try {
      myDelegate.modify(desc);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.modify(desc);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorModifyingAgentDesc"), re2);
      }
    }
  }
      
  /** Delegates the call to the corresponding method
   * of the encapsulated service.
   * @param desc an AgentDescription containing the characteristics to be searched
   *  for.
   * @return an array containing the found descriptions.
   * @throws SearchException if an error occurs during the search.
   * @throws DirectoryFailure if the remote service cannot be reached.
   */
  public AgentDescription[] search(AgentDescription desc)
    throws SearchException,
           DirectoryFailure {
    try {
      return myDelegate.search(desc);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.search(desc);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorSearchingForAgentDescs"), re2);
      }
    }
  }
  
  /** Delegates the call to the corresponding method of the encapsulated service.
   * @param desc an AgentDescription containing the characteristics to be searched
   *  for.
   * @param maxResults the maximm number of descriptions sought.
   * @return an array of up to maxResults agent descrions which match.
   * @throws SearchException if an error occurs during the search.
   * @throws DirectoryFailure if the remote service cannot be reached.
   */
  public AgentDescription[] search(AgentDescription desc, int maxResults)
    throws SearchException,
           DirectoryFailure {
    try {
      return myDelegate.search(desc, maxResults);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.search(desc, maxResults);
      } catch (RemoteException re2) {
        throw new DirectoryFailure(AblePlatform.NlsMsg("VADS_PROXY_ErrorSearchingForAgentDesc"), re2);
      }
    }
  }

  /** Delegates the call to the corresponding method
   * of the encapsulated service.
   * @return an AgentDescription object appropriate for this implementation,
   * or null if the remote service cannot be reached.
   */
  public AgentDescription createAgentDescription() {
    // Unlike the other delegating methods this never throws a remote failure. After the retry
    // fails it returns null, so callers must check for null.
    try {
      return myDelegate.createAgentDescription();
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.createAgentDescription();
      } catch (RemoteException re2) {
        return null;
      }
    }
  }

  /** Delegates the call to the corresponding method
   * of the encapsulated service.
   * @param theSecureKey Agent trying to terminate the service.
   */
  public void terminateService(AbleSecureKey theSecureKey)
    throws AbleException, NamingException {
    // Failures after the retry surface as AbleException rather than DirectoryFailure.
    // NamingException from the service passes through unchanged.
    try {
      myDelegate.terminateService(theSecureKey);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.terminateService(theSecureKey);
      } catch (RemoteException re2) {
        throw new AbleException(AblePlatform.NlsMsg("PROXY error terminating service."), re2);
      }
    }
  }
  
  /** Delegates the call to the corresponding method
   * of the encapsulated service.
   * @return the state of this service.
   */
  public int getState() throws AbleException {
    try {
      return myDelegate.getState();
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getState();
      } catch (RemoteException re2) {
        throw new AbleException(AblePlatform.NlsMsg("PROXY error getting state of service."), re2);
      }
    }
  }
  
  /**
   * Delegates the call to the corresponding method
   * of the encapsulated service.
   * @param observer AblePlatformServiceEventListener that if to be notified about
   *		ableServiceEvents concerning this service.
   */
  public void addAblePlatformServiceEventListener(
    AblePlatformServiceEventListener observer) throws AbleException {
    try {
      myDelegate.addAblePlatformServiceEventListener(observer);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.addAblePlatformServiceEventListener(observer);
      } catch (RemoteException re2) {
        throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener"), re2);
      }
    }
  }
  
  /**
   * Delegates the call to the corresponding method
   * of the encapsulated service.
   * @param observer AblePlatformServiceEventListener that if to be notified about
   *		ableServiceEvents concerning this service to be removed.
   */
  public void removeAblePlatformServiceEventListener(
    AblePlatformServiceEventListener observer) throws AbleException {
    try {
      myDelegate.removeAblePlatformServiceEventListener(observer);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.removeAblePlatformServiceEventListener(observer);
      } catch (RemoteException re2) {
        throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorRemovingServiceEventListener"), re2);
      }
    }
  }
  
  
  /**
   * Delegates the call to the corresponding method
   * of the encapsulated service.
   * @return the vector of AblePlatformServiceEventListeners that concerns this
   * service.
   */
  public Vector getAblePlatformServiceEventListeners() throws AbleException {
    try {
      return myDelegate.getAblePlatformServiceEventListeners();
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getAblePlatformServiceEventListeners();
      } catch (RemoteException re2) {
        throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorGettingServiceEventListener"), re2);
      }
    }
  }

  
  
  /* --------------------------------
   * Methods for jagent.Service
   * -------------------------------- */
   
  /**
   * Legacy method for compatability with Agent Systems.
   * @return null.
   */
  public ServiceProperties getServiceProperties() {
    // Always null, whatever was passed to setServiceProperties, which stores nothing.
    return null;
  }
  
  /**
   * Legacy method for compatability with Agent Systems; does nothing.
   */
  public void setServiceProperties(ServiceProperties theServiceProperties) {
  }
  
  
  
  //-------------------------------------------------
  // delegate handling methods
  //-------------------------------------------------
  
  /**
   * Attempts to refresh a reference to the delegate by looking it up again,
   * in the held registry if there is one, otherwise through Naming.
   * If the remote exception was caused by an AbleException on the server
   * side, it is rethrown without a new lookup.
   * @param theRemoteException RemoteException caught.
   * @throws RemoteException if all attempts fail.
   */
  private void refreshDelegate(RemoteException theRemoteException) throws RemoteException {
    // Method name passed to the message and trace logs.
    String lclM = "refreshDelegate";
    
    try {
      // remote exceptions caused by Able exceptions come from a reachable
      // server, so there is no point in looking the service up again
      Throwable lclThrowable = theRemoteException.detail;
      // The server-side cause may sit one level deeper, inside a nested ServerException's own
      // detail. If the caught exception is itself a ServerException, detail already holds that
      // cause, so both shapes reach the check below.
      if (lclThrowable instanceof  ServerException) {
        lclThrowable = ((ServerException)lclThrowable).detail;
      }
      if (lclThrowable instanceof AbleException) {
        // the server is there, but the service is not available for some reason,
        // this should not succeed if we try a new lookup
        // re-thrown the exception
        throw theRemoteException;
      }
      
      // The registry held from the factory is preferred, and its lookup uses the same address
      // string the factory looked up. A RemoteException from either lookup propagates to the
      // caller unchanged.
      if (myRegistry != null) {
        // If another type is bound under the address, the ClassCastException is not converted to
        // RemoteException.
        myDelegate = (RMIVerifiableDirectoryService)myRegistry.lookup(myAddress);
      } else {
        // Only this path parses the address as a URL, so MalformedURLException can only arise
        // here.
        myDelegate = (RMIVerifiableDirectoryService)Naming.lookup(myAddress);
      }
    } catch (NotBoundException nbe) {
      // Both lookup failures are logged and rethrown as RemoteException. The calling method's
      // retry catch then turns them into its own failure type.
      String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
      Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      Able.MessageLog.text(Able.MSG_ERROR, this, lclM, nbe.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, lclM, nbe);
      }
      throw new RemoteException(lclMsg, nbe);
    } catch (MalformedURLException mue) {
      String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
      Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      Able.MessageLog.text(Able.MSG_ERROR, this, lclM, mue.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, lclM, mue);
      }
      throw new RemoteException(lclMsg, mue);
    }
  }
    
  //-------------------------------------------------
  // debug formatting methods
  //-------------------------------------------------
  public String toString() {

    // Able.IndentLevel is a shared counter. Raising it by 2 before the text is built indents the
    // delegate's own toString output when it nests inside this one.
    String lclPrf = "";    // prefix (account for indentation)
    String lclStr = "";    // string to return

    String lclCls = this.getClass().getName();

    // indentation spacer
    for (int i=0;
         i<Able.IndentLevel;
         i++)
      lclPrf += " ";

    // Account for the prefix spaces:
    Able.IndentLevel += 2;

    // The superclass is Object, so this adds the class-name-and-hash form, not any field of this
    // proxy.
    lclStr += super.toString() + "\n";


    lclStr += lclPrf + lclCls + "------------------------------\n";
    // When the delegate is a remote reference, this shows the reference's string form rather than
    // the service's own.
    lclStr += lclPrf + "  Delegate   : \t" + myDelegate + "\n";
    lclStr += lclPrf + "--End " + lclCls + "------------------------------\n";


    // Remove the prefix spaces:
    Able.IndentLevel -= 2;

    return lclStr;
  }

  /** Returns the copyright message.
   */
  public static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2003."; }

}
