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
 * <p>
 * A proxy is used to allow foreign objects use of local methods.
 * 
 * <p>
 * <b>Description: </b>
 * 
 * <p>
 * The RMIVerifiableDirectoryProxy forwards calls to a remote
 * RMIVerifiableDirectoryService and reconnects to it when a call fails.
 * 
 * <p>
 * <b>Restrictions: </b>None
 */
public class RMIVerifiableDirectoryProxy implements VerifiableAgentDirectoryService, Serializable {
  static final long serialVersionUID = 2003052100000000001L;

  /**
   * Not final: refreshDelegate replaces this stub with a fresh lookup result after a failed remote
   * call.
   */
  private RMIVerifiableDirectoryService myDelegate;
  /**
   * When null, refreshDelegate looks up myAddress through Naming instead, so myAddress must then
   * be a full RMI URL.
   */
  private Registry myRegistry = null;
  private String myAddress = null;

  /**
   *  Creates a RMIVerifiableDirectoryService proxy for a 
   *  RMIVerifiableDirectoryService.
   *
   */
  public RMIVerifiableDirectoryProxy(RMIVerifiableDirectoryService delegate, 
			  Registry registry, String address) {
    // Every call dereferences the delegate without a check, so a null delegate is rejected here
    // rather than on first use.
    if (delegate==null) {
      throw new NullPointerException(
        AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull", 
        new Object[]{"RMIVerifiableDirectoryProxy"}));
    }
    myDelegate = delegate;
	myRegistry = registry;
	myAddress = address;
  }
  
  /**
   *  Registers an agent's AgentDescription with the directory service,
   *  using the agent's secure key.
   *
   */
  public void register(AgentDescription agentDesc, AbleSecureKey secureKey)
    throws AlreadyRegisteredException, DirectoryFailure {
    // Each forwarding method follows the same pattern: one attempt, one reconnect, one retry. A
    // second RemoteException becomes a DirectoryFailure. Non-remote exceptions such as
    // AlreadyRegisteredException pass through unwrapped.
    try {
      myDelegate.register(agentDesc, secureKey);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.register(agentDesc, secureKey);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "VADS_PROXY_ErrorRegisteringAgentDesc");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }

  /**
   *  Deregisters an agent's AgentDescription with the directory service,
   *  using the agent's secure key.
   *
   */
  public void deregister(AgentDescription agentDesc, AbleSecureKey secureKey)
    throws NotRegisteredException, DirectoryFailure {
    try {
      myDelegate.deregister(agentDesc, secureKey);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.deregister(agentDesc, secureKey);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "VADS_PROXY_ErrorDeregisteringAgentDesc");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }
  
  /**
   *  Modifies an agent's AgentDescription with the directory service,
   *  using the agent's secure key.
   *
   */
  public void modify(AgentDescription agentDesc, AbleSecureKey secureKey)
    throws NotRegisteredException, DirectoryFailure {
    try {
      myDelegate.modify(agentDesc, secureKey);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.modify(agentDesc, secureKey);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "VADS_PROXY_ErrorModifyingAgentDesc");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }

  /**
   *  Registers an agent's AgentDescription with the directory service.
   *
   */
  public void register(AgentDescription agentDesc) throws 
    AlreadyRegisteredException, DirectoryFailure {
    try {
      myDelegate.register(agentDesc);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.register(agentDesc);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "VADS_PROXY_ErrorRegisteringAgentDesc");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }

  /**
   *  Deregisters an agent's AgentDescription with the directory service.
   *
   */
  public void deregister(AgentDescription agentDesc) 
    throws NotRegisteredException, DirectoryFailure {
    try {
      myDelegate.deregister(agentDesc);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.deregister(agentDesc);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "VADS_PROXY_ErrorDeregisteringAgentDesc");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }

  /**
   *  Modifies an agent's AgentDescription with the directory service.
   *
   */
  public void modify(AgentDescription agentDesc) 
    throws NotRegisteredException, DirectoryFailure {
    try {
      myDelegate.modify(agentDesc);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.modify(agentDesc);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "VADS_PROXY_ErrorModifyingAgentDesc");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }

  /**
   *  Searches the AgentDirectoryService for registrations that match the
   *  specified <b>AgentDescription</b> pattern.
   *
   */
  public AgentDescription[] search(AgentDescription agentDescPattern)
      throws SearchException, DirectoryFailure {
    try {
      return myDelegate.search(agentDescPattern);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        return myDelegate.search(agentDescPattern);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "VADS_PROXY_ErrorSearchingForAgentDescs");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }

  /**
   *  Searches the AgentDirectoryService for registrations that match the
   *  specified <b>AgentDescription</b> pattern.
   *
   */
  public AgentDescription[] search(
           AgentDescription agentDescPattern, int searchLimit)
      throws SearchException, DirectoryFailure {
    try {
      return myDelegate.search(agentDescPattern, searchLimit);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        return myDelegate.search(agentDescPattern, searchLimit);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg("VADS_PROXY_ErrorSearchingForAgentDesc");
        throw new DirectoryFailure(nls, e2);
      }
    }
  }


  /**
   *  Creates a wild-card, empty <b>AgentDescription</b>.
   *
   */
  public AgentDescription createAgentDescription() {
    try {
      return myDelegate.createAgentDescription();
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        return myDelegate.createAgentDescription();
      }
      catch (RemoteException e2) {
        // Unlike the other methods, a failed retry here returns null instead of throwing, so
        // callers must check the result.
        return null;
      }
    }
  }
  
  
  /**
   *  Terminate this Service
   */
  public void terminateService(AbleSecureKey secureKey) 
    throws AbleException, NamingException {
    // A RemoteException from the retry is reported as AbleException. NamingException from the
    // delegate passes straight through.
    try {
      myDelegate.terminateService(secureKey);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.terminateService(secureKey);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "Ex_Prxy_CannotTerminateService",
           new Object[]{"VerifiableDirectoryService"}); 
        throw new AbleException(nls, e2);
      }
    }
  }
  
  
  /**
   *  Get Service state.
   */  
  public int getState() throws AbleException {
    try {
      return myDelegate.getState();
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        return myDelegate.getState();
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "Ex_Prxy_CannotGetStateOfService",
           new Object[]{"VerifiableDirectoryService"}); 
        throw new AbleException(nls, e2);
      }
    }
  }
  
  
  /**
   * Adds a service event listener to the delegate.
   */
  public void addAblePlatformServiceEventListener(
    AblePlatformServiceEventListener lsnr) throws AbleException {
    try {
      myDelegate.addAblePlatformServiceEventListener(lsnr);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.addAblePlatformServiceEventListener(lsnr);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener");
        throw new AbleException(nls, e2);
      }
    }
  }


  /**
   * Removes a service event listener from the delegate.
   */
  public void removeAblePlatformServiceEventListener(
    AblePlatformServiceEventListener lsnr) throws AbleException {
    try {
      myDelegate.removeAblePlatformServiceEventListener(lsnr);
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        myDelegate.removeAblePlatformServiceEventListener(lsnr);
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "PROXY_ErrorRemovingServiceEventListener");
        throw new AbleException(nls, e2);
      }
    }
  }
  
  
  /**
   * Returns the service event listeners of the delegate.
   * 
   * @return The listeners.
   * @exception AbleException if an error occurs getting the listeners.
   */
  public Vector getAblePlatformServiceEventListeners()
                           throws AbleException {
    try {
      return myDelegate.getAblePlatformServiceEventListeners();
    }
    catch (RemoteException e) {
      try {
        refreshDelegate(e);
        return myDelegate.getAblePlatformServiceEventListeners();
      }
      catch (RemoteException e2) {
        String nls = AblePlatform.NlsMsg(
           "PROXY_ErrorGettingServiceEventListener");
        throw new AbleException(nls, e2);
      }
    }
  }
  
  
  /**
   * Get service properties.
   */
  public ServiceProperties getServiceProperties() {
    return null;
  }
  

  /**
   * Set service properties.
   */
  public void setServiceProperties(ServiceProperties properties) {
  }
  
  
  /**
   * When a RemoteException occurs, it may be a problem with the remote object. Reconnect
   * to the remote object with the information for "myRegistry" and "myAddress".
   */
  private void refreshDelegate(RemoteException remExc) throws RemoteException {
    String thisMethod = "refreshDelegate";
	
    // The stub is not rebuilt when the server itself reported an AbleException. The original
    // exception is rethrown instead, and the caller's inner catch wraps it without a retry.
    // Application errors are therefore never repeated.
    try {
      // Unwrap any nested remote exceptions.
      Throwable t = remExc.detail;
      // A ServerException means the server threw a RemoteException of its own. Only one level is
      // unwrapped, so an AbleException nested any deeper still causes a reconnect.
      if (t instanceof ServerException) {
        t = ((ServerException)t).detail;
      }
	  // Filter out any Able exceptions.
	  if ( t instanceof AbleException)
		throw remExc;
	  
      // The registry is looked up by the full address string. That is the same string the factory
      // uses when looking up the service.
      if (myRegistry!=null) {
		myDelegate = (RMIVerifiableDirectoryService) myRegistry.lookup(myAddress);
      }
	  else {
		myDelegate = (RMIVerifiableDirectoryService) Naming.lookup(myAddress);
	  }
    }
	catch (NotBoundException e) {
	  String nls = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
      Able.MessageLog.text(4L, this, thisMethod, nls);
      Able.MessageLog.text(4L, this, thisMethod, e.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception(262144L, this, thisMethod, e);
      throw new RemoteException(nls, e);
	}
	catch (MalformedURLException e) {
	  String nls = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
      Able.MessageLog.text(4L, this, thisMethod, nls);
      Able.MessageLog.text(4L, this, thisMethod, e.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception(262144L, this, thisMethod, e);
      throw new RemoteException(nls, e);
	}
  }
  

  /**
   * Returns a string representation of this object.
   * 
   * @return THe String representation.
   */
  public String toString() {
    // Able.IndentLevel is shared static state. It is raised before the fields are rendered and
    // lowered afterwards, so the delegate's own toString nests two spaces deeper.
    String superstring = "";
    String nls = "";
    String thisClassName = getClass().getName();
    String sContinuation = "";

    // The prefix is one space per indent level; a level of 4 gives four spaces.
    for(int i=0;i<Able.IndentLevel;i++)
      sContinuation += " ";

    Able.IndentLevel += 2;
    /** Place character strings */
    nls = superstring+super.toString();

    /** Place fields */
    nls += "\n"+sContinuation+thisClassName+
      "------------------------------\n";
    nls += sContinuation+"  Delegate   : "+"\t"+myDelegate+"\n";
    nls += sContinuation+"--End "+thisClassName+
      "------------------------------\n";

    // This must mirror the increment above, or every later toString would be indented further.
    Able.IndentLevel -= 2;

    return nls;
  }


  /**
   * Get the copyright notice of this class.
   *
   * @return The copyright notice of this class.
   */
  private static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2005."; 
  }
}
