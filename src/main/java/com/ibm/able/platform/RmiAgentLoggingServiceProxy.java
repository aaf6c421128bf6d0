package com.ibm.able.platform;

import com.ibm.able.AbleException;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.registry.Registry;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;
import com.ibm.able.Able;

/**
 *
 * <code>RmiAgentLoggingServiceProxy</code> is a proxy for
 * an RMI based agent logging service.
 *
 *  It takes care of getting you access to the service, and doing
 * a re-lookup if there are any problems. It also ensures that
 * that your request is re-tried once if the flow fails.
 * 
 
 * @see com.ibm.able.platform.AgentLoggingService
 * @see com.ibm.able.platform.RmiAgentLoggingSystem
 */

public class RmiAgentLoggingServiceProxy implements AgentLoggingService, Serializable {
    /**
     * Fixed so serialized proxies stay readable after recompilation, as long as the fields stay
     * compatible.
     */
    static final long serialVersionUID = 2003052100000000001L;

  /**
   * RmiAgentLoggingService delegate, that does all the actual work.
   */
  private RmiAgentLoggingService myDelegate =  null;


  /**
   * If the service was looked up, remember the registry for re-lookup purposes.
   */
  private Registry myRegistry = null;

  /**
   * String representation of the URI, suitable for usage in Naming.lookup
   */
  private String myAddress = null;


  /**
   * Constructor sets the delegate. New instances of this class
   * can only be made by passing in the delegate, and it just
   * sets the value in the private variable.
   */
  public RmiAgentLoggingServiceProxy(RmiAgentLoggingService theDelegate,
                             Registry theRegistry,
                             String theAddress) {

    // Only the delegate is required. A null registry makes re-lookup fall back to Naming.lookup on
    // the address.
    if (theDelegate == null) {
      throw new NullPointerException(AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull",new Object[]{"RmiAgentLoggingServiceProxy"}));
    }

    myDelegate = theDelegate;
    myRegistry = theRegistry;
    myAddress = theAddress;
  }




  /**
   *
   * @param observer com.ibm.able.platform.AblePlatformServiceEventListener
   * @exception AbleException         */
  public void addAblePlatformServiceEventListener(  AblePlatformServiceEventListener observer) throws com.ibm.able.AbleException  {
    // Every delegating method follows this pattern. On a RemoteException the delegate is refreshed
    // once and the call is retried once. A second RemoteException is wrapped in the method's own
    // exception type, and so is one thrown by refreshDelegate itself.
    try {
      myDelegate.addAblePlatformServiceEventListener(observer);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.addAblePlatformServiceEventListener(observer);
      } catch (RemoteException re2) {
        throw new com.ibm.able.AbleException(AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener"),re2);
      }
    }
  }
  /**
   *
   * @param observer com.ibm.able.platform.AblePlatformServiceEventListener
   * @exception AbleException         */
  public void removeAblePlatformServiceEventListener(  AblePlatformServiceEventListener observer) throws com.ibm.able.AbleException  {
    try {
      myDelegate.removeAblePlatformServiceEventListener(observer);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.removeAblePlatformServiceEventListener(observer);
      } catch (RemoteException re2) {
        throw new com.ibm.able.AbleException(AblePlatform.NlsMsg("PROXY_ErrorRemovingServiceEventListener"), re2);
      }
    }
  }
  /**
   * @return java.util.Vector
   * @exception AbleException         */
  public java.util.Vector getAblePlatformServiceEventListeners() throws com.ibm.able.AbleException  {
    try {
      return myDelegate.getAblePlatformServiceEventListeners();
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getAblePlatformServiceEventListeners();
      } catch (RemoteException re2) {
        throw new com.ibm.able.AbleException(AblePlatform.NlsMsg("PROXY_ErrorGettingServiceEventListener"), re2);
      }
    }
  }

  /**
   * @param theSecureKey a non-null secure key
   * @exception AbleException         */
  public void terminateService(  AbleSecureKey theSecureKey) throws AbleException, NamingException {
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

  /**
   * @exception AbleException         */
  public int getState() throws com.ibm.able.AbleException  {
    try {
      return myDelegate.getState();
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getState();
      } catch (RemoteException re2) {
        throw new com.ibm.able.AbleException(AblePlatform.NlsMsg("PROXY error getting state of service."), re2);
      }
    }
  }
  /**
   * @param asr com.ibm.able.platform.AbleAgentSituationReport
   * @exception AgentLoggingException         */
  public void logAgentSituationReport(  com.ibm.able.platform.AbleAgentSituationReport asr, AbleSecureKey key) throws com.ibm.able.platform.AgentLoggingException  {
    try {
      myDelegate.logAgentSituationReport(asr, key);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.logAgentSituationReport(asr, key);
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorLoggingLog"),re2);
      }
    }
  }
  /**
   * @param old com.ibm.able.platform.AbleAgentSituationReport
   * @param replacement com.ibm.able.platform.AbleAgentSituationReport
   * @exception AgentLoggingException         */
  public void updateAgentSituationReport(  com.ibm.able.platform.AbleAgentSituationReport old
       ,  com.ibm.able.platform.AbleAgentSituationReport replacement, AbleSecureKey key) throws com.ibm.able.platform.AgentLoggingException  {
    try {
      myDelegate.updateAgentSituationReport(old,replacement,key);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.updateAgentSituationReport(old,replacement,key);
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorUpdatingLog"),re2);
      }
    }
  }
  /**
   * @param v java.util.Vector
   * @exception AgentLoggingException         */
  public void removeAgentSituationReports(java.util.Vector v, AbleSecureKey key) throws com.ibm.able.platform.AgentLoggingException  {
    try {
      myDelegate.removeAgentSituationReports(v, key);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.removeAgentSituationReports(v, key);
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorRemovingLog"),re2);
      }
    }
  }
  /**
   * @return java.util.Vector
   * @exception AgentLoggingException         */
  public java.util.Vector getAllLogs() throws com.ibm.able.platform.AgentLoggingException  {
    try {
      return myDelegate.getAllLogs();
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getAllLogs();
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAllLogs"),re2);
      }
    }
  }
  /**
   * @return java.util.Vector
   * @exception AgentLoggingException         */
  public java.util.Vector getAllProblems() throws com.ibm.able.platform.AgentLoggingException  {
    try {
      return myDelegate.getAllProblems();
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getAllProblems();
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAllProblems"),re2);
      }
    }
  }
  /**
   * @param agentName javax.agent.AgentName
   * @return java.util.Vector
   * @exception AgentLoggingException         */
  public java.util.Vector getAgentHistory(  AgentName agentName) throws com.ibm.able.platform.AgentLoggingException  {
    try {
      return myDelegate.getAgentHistory(agentName);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getAgentHistory(agentName);
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAgentHistory"),re2);
      }
    }
  }
  /**
   * @param agentName javax.agent.AgentName
   * @return java.util.Vector
   * @exception AgentLoggingException         */
  public java.util.Vector getAgentProblems(  AgentName agentName) throws com.ibm.able.platform.AgentLoggingException  {
    try {
      return myDelegate.getAgentProblems(agentName);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.getAgentProblems(agentName);
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAgentProblems"),re2);
      }
    }
  }
  /**
   * 
   * @param asr com.ibm.able.platform.AbleAgentSituationReport
   * @param key com.ibm.able.platform.AbleSecureKey
   * @exception AbleException         * @exception AgentLoggingException
   */
  public void answerAgentRequest(com.ibm.able.platform.AbleAgentSituationReport asr, AbleSecureKey key) throws AbleException, AgentLoggingException {
    // A declared AbleException passes through unchanged and is not retried. It is caught before
    // RemoteException, so it is never wrapped in an AgentLoggingException.
    try {
      myDelegate.answerAgentRequest(asr,key);
    } catch (AbleException ae) {
        throw ae;
    } catch (RemoteException re) {
      // An AbleException raised inside the service arrives wrapped in a ServerException. It is
      // unwrapped and rethrown directly, without a refresh. Other server-side causes still fall
      // through to the refresh and retry.
      if (re instanceof ServerException) {
          if (re.detail instanceof AbleException){
              throw (AbleException) re.detail;
      }      }
      try {
        refreshDelegate(re);
        myDelegate.answerAgentRequest(asr,key);
      } catch (RemoteException re2) {
        throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorAnsweringLog"),re2);
      }
    }
  }

  /**
   * Remove all the logs for a given agent.
   *
   */
  public void removeAgentLogs(AgentName agentName, AbleSecureKey key) throws com.ibm.able.platform.AgentLoggingException {
    try {
      myDelegate.removeAgentLogs(agentName, key);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        myDelegate.removeAgentLogs(agentName, key);
      } catch (RemoteException re2) {
        throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorRemovingAgentLogs"), re2);
    }
    }
  }

  /**
   * Search for any ASRs that match the given template.
   *
   * @param asr an AbleAgentSituationReport
   * @return a Vector of any ASRs that matched the template
   */
  public java.util.Vector search(com.ibm.able.platform.AbleAgentSituationReport asr) throws com.ibm.able.platform.AgentLoggingException {
    try {
      return myDelegate.search(asr);
    } catch (RemoteException re) {
      try {
        refreshDelegate(re);
        return myDelegate.search(asr);
      } catch (RemoteException re2) {
        throw new com.ibm.able.platform.AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorSearchingForLogs"),re2);
    }
    }
  }


    /**
    * Not supported by this proxy; always returns null.
    */
 public ServiceProperties getServiceProperties() { return null; }

 /**
  * Not supported by this proxy; does nothing.
  */
 public void setServiceProperties(ServiceProperties theServiceProperties) {}



	/**
   * If we return a RemoteException because the delegate is invalid, we can
   * re-lookup the service and OVERRIDE the delegate field. This will only
   * succeed if the delegate is really invalid.
   * This method tries to re-lookup the delegate.
   * If it gets an exception, then there is nothing we can do about it!
   */
  private void refreshDelegate(RemoteException theRemoteException) throws RemoteException {

    String lclM = "refreshDelegate";
    try {
      // IF THE DETAIL IS AN RMI SERVER EXCEPTION, GET ITS DETAIL
      Throwable lclThrowable = theRemoteException.detail;
      // The detail of theRemoteException is checked first. If that detail is itself a
      // ServerException, its own detail is used instead. Only this one extra level is examined.
      if (lclThrowable instanceof ServerException) {
        lclThrowable = ((ServerException)lclThrowable).detail;
      }

      // IF AN ABLE EXCEPTION CAUSED THE PROBLEM, THEN THERE IS NO USE RE-SOLVING
      if (lclThrowable instanceof AbleException) {
        // An application-level failure would happen again against a fresh delegate. So the
        // original exception is rethrown, and the caller's retry call never runs; the caller wraps
        // it instead.
        throw theRemoteException;
      }

      // Prefers the registry the proxy was built with. Otherwise myAddress must be a URL that
      // Naming.lookup accepts, or MalformedURLException is reported below. A RemoteException from
      // either lookup propagates as it is, and myDelegate keeps its old value on any failure.
      if (myRegistry != null) {
        myDelegate = (RmiAgentLoggingService)myRegistry.lookup(myAddress);
      } else {
        myDelegate = (RmiAgentLoggingService)Naming.lookup(myAddress);
      }
    } catch (NotBoundException nbe) {
      // Both lookup failures are logged and turned into a RemoteException. The caller's single
      // retry catch then handles them the same way as transport errors.
      String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
        com.ibm.able.Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        com.ibm.able.Able.MessageLog.text(Able.MSG_ERROR, this, lclM, nbe.getLocalizedMessage());
      if (com.ibm.able.Able.TraceLog.isLogging()) {
        com.ibm.able.Able.TraceLog.exception(Able.TRC_LOW, this, lclM, nbe);
      }
      throw new RemoteException(lclMsg, nbe);
    } catch (MalformedURLException mue) {
      String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
        com.ibm.able.Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        com.ibm.able.Able.MessageLog.text(Able.MSG_ERROR, this, lclM, mue.getLocalizedMessage());
      if (com.ibm.able.Able.TraceLog.isLogging()) {
        com.ibm.able.Able.TraceLog.exception(Able.TRC_LOW, this, lclM, mue);
      }
      throw new RemoteException(lclMsg, mue);
    }
  }


  public String toString() {
    String lclPrf = "";
    String lclStr = "";
    String lclCls = this.getClass().getName();

    // Indentation comes from the shared Able.IndentLevel. It is raised by 2 while this object's
    // text is built, so a delegate that prints through the same scheme nests one step deeper. It
    // is lowered again before returning.
    for (int i=0; i<com.ibm.able.Able.IndentLevel; i++) {
      lclPrf = lclPrf + " ";
    }
    com.ibm.able.Able.IndentLevel += 2;

    // Starts with the Object identity string, then a header line that uses the class name.
    lclStr += super.toString() + "\n";
    lclStr += lclPrf + lclCls + "------------------------------\n";

    lclStr += lclPrf + "  Delegate   : \t" + myDelegate + "\n";
    lclStr += lclPrf + "--End " + lclCls + "------------------------------\n";

    com.ibm.able.Able.IndentLevel -= 2;
    return lclStr;
  }
  
    public static String Copyright(){ return "(C) Copyright Example Vendor 1999, 2003.";}
}
