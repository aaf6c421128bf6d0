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
import javax.agent.service.naming.NamingException;

/** 
 * <b>Class name:</b>        RmiAbleEServerJobServiceProxy
 * <br><b>Extends:</b>       Nothing
 * <br><b>Java Class type:</b> Public, Serializable
*/

public class RmiAbleEServerJobServiceProxy implements AbleEServerJobService, Serializable {
  /**
   * Declared explicitly so the serialized form does not depend on a computed default.
   */
  static final long serialVersionUID = 2003052100000000001L;

  // instance variables ---------------------
  // RMI implementation delegate for eServer jobs        
  private RmiAbleEServerJobService myDelegate = null;
  // Registry used to look up a new delegate
  private Registry    myRegistry = null;
  // Address of the service used for lookup
  private String      myAddress  = null;

  //------------------------------------------------------------------------------
  //
  /** Method name: ctor
    * <br>Description: constructor used by agents to initiate  this platform class 
    * @param theDelegate service object 
    * @param theRegistry registry for service 
    * @param theAddress address of service
  **/
  public RmiAbleEServerJobServiceProxy(RmiAbleEServerJobService theDelegate, 
		                                     Registry theRegistry, String theAddress)
  {
    // check for null delegate
    if (theDelegate == null)
      throw new NullPointerException(AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull",
                     new Object[] {"RmiAbleEServerJobServiceProxy"}));
    
    // set delegate
    myDelegate = theDelegate;
    // set registry
    myRegistry = theRegistry;
    // save address
    myAddress = theAddress;
  } // ctor

  /** Method name: getServiceProperties
    * <br>Description: Not used in the proxy implementation; always returns null.
  **/
  public ServiceProperties getServiceProperties() { return null; }
  
  /** Method name: setServiceProperties
   * <br>Description: Not used in the proxy implementation; does nothing.
   * @param	theServiceProperties properties for service
  */
  public void setServiceProperties(ServiceProperties theServiceProperties) {
    // does nothing
  }

  // EventListener methods ---------------------------------------------------------------
  
  /** Method name: addAblePlatformServiceEventListener
    * <br>Description: Calls delegates method.  If exception occurs try to get a new delegate
    * and redo the call. If that fails end the call.
    * @param	theListener listener to add
  **/
  public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException {
	  // Exactly one retry: refresh the delegate, repeat the call, and wrap a second
	  // RemoteException. If the service itself threw an AbleException, refreshDelegate rethrows
	  // the original, so nothing is repeated and that exception is wrapped.
	  try {
		  myDelegate.addAblePlatformServiceEventListener(theListener);
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  myDelegate.addAblePlatformServiceEventListener(theListener); 
		  } catch (RemoteException re2) {
			  throw new AbleException(
					  AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener"),
					  re2);
		  }
	  }
  } // addAblePlatformServiceEventListener
  
  /** Method name: removeAblePlatformServiceEventListener
    * <br>Description: Calls delegates method. If exception occurs try to get a new delegate
    * and redo the call. If that fails end the call.
    * @param theListener listener to remove
  **/
  public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException {
	  
	  // Same single-retry pattern as adding a listener.
	  try {
		  myDelegate.removeAblePlatformServiceEventListener(theListener);
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  myDelegate.removeAblePlatformServiceEventListener(theListener);		  
		  } catch (RemoteException re2) {
			  throw new AbleException(
					    AblePlatform.NlsMsg("PROXY_ErrorRemovingServiceEventListener"),
					    re2);
		  }
	  }
  } // removeAblePlatformServiceEventListener
  
  /** Method name: getAblePlatformServiceEventListeners
    * <br>Description: Calls delegates method. If exception occurs try to get a new delegate
    * and redo the call. If that fails end the call.
    * @return  Vector list of listeners
  **/
  public Vector getAblePlatformServiceEventListeners() throws AbleException {
	  try {
		   return myDelegate.getAblePlatformServiceEventListeners();
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  return myDelegate.getAblePlatformServiceEventListeners();			  
		  } catch (RemoteException re2) {
			  throw new AbleException(
					  AblePlatform.NlsMsg("PROXY_ErrorGettingServiceEventListener"),
					  re2);
		  }
	  }
  } // getAblePlatformServiceEventListeners -------------------------------------------------------------------
  
  // AblePlatformService Specific -------------------------------------------------
  
  
  /** Method name: terminateService
    * <br>Description: Used to shutdown the service.  Calls delegates method.
    * If exception occurs try to get a new delegate and redo the call.
    * @param theSecureKey to control termination 
  **/
  public void terminateService(AbleSecureKey theSecureKey) throws AbleException, NamingException 
  {
	  // The retry is skipped when the service reported an AbleException, since refreshDelegate
	  // rethrows it. NamingException is not caught here.
	  try {
		  myDelegate.terminateService(theSecureKey);
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  myDelegate.terminateService(theSecureKey);
		  } catch (RemoteException re2) {
			  throw new AbleException(
	          AblePlatform.NlsMsg("PROXY error terminating service."),
	          re2);		  
		  }
	  }
  } // terminateService  ------------------------------------------------------------
  
  /** Method name: getState
    * <br>Description: Used to get service state.  Calls delegates method.  If exception
    * occurs try to get a new delegate and redo the call.
  **/
  public int getState() throws AbleException 
  {
	  // A refreshed delegate is queried once more. A second failure becomes AbleException.
	  try {
		  return myDelegate.getState();
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  return myDelegate.getState();
		  } catch (RemoteException re2) {
			  throw new AbleException(
	          AblePlatform.NlsMsg("PROXY error getting state of service."),
	          re2);		  
		  }
	  }
  } // getState ---------------------------------------------------------------------  
  
  // AbleEServerJobService Specific -------------------------------------------------
  
  
  /** 
   * <br>Description: Used to register a job a given server.  Calls delegates method.
   * If exception occurs try to get a new delegate and redo the call.
   * @param theJob             job to register with server.
   * @param theRegistrationKey secure key for registering job.
  **/
  public void registerJob(AbleEServerJobIfc theJob, AbleSecureKey theRegistrationKey)
    throws AbleEServerJobException {
	  
	  // A RemoteException does not show whether the first call ran on the server, so the retry may
	  // send the registration a second time.
	  try {
		  myDelegate.registerJob(theJob,theRegistrationKey);
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  myDelegate.registerJob(theJob,theRegistrationKey);
		  } catch (RemoteException re2) {
			  throw new AbleEServerJobException(
	          AblePlatform.NlsMsg("EJOB_PROXY_ErrorRegisteringJob"),
	          re2);		  
		  }
	  }
  } // registerJob -------------------------------------------------------------------
  
  /** 
   * Used to deregister a previously registered job.
   * Calls delegates method. If exception occurs try to get a new delegate
   * and redo the call.
   * @param theJob      job to deregister.
   * @param theCancelKey secure key used to cancel / deregister job.
  **/
  public void deregisterJob(AbleEServerJobIfc theJob, AbleSecureKey theCancelKey)
  throws AbleEServerJobException {
	  // As with registration, the first call may already have taken effect before the retry.
	  try {
		  myDelegate.deregisterJob(theJob,theCancelKey);
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  myDelegate.deregisterJob(theJob,theCancelKey);
		  } catch (RemoteException re2) {
			  throw new AbleEServerJobException(
	          AblePlatform.NlsMsg("EJOB_PROXY_ErrorDeregisteringJob"),
	          re2);		  
		  }
	  }
  } // deregisterJob ----------------------------------------------------------------
  
  /** 
   * Used to retrieve a reference to the job with given id.
   * Calls delegates method. If exception occurs try to get a new delegate
   * and redo the call.
   * <p/>If a job with the given job key has not been registered
   * with this job service then <tt>null</tt> will be returned.
   * 
   * @param theJobKey  unique job identifier.
  **/
  public AbleEServerJobIfc getJobInfo(String theJobKey)
    throws AbleEServerJobException {
	  try {
		  return myDelegate.getJobInfo(theJobKey);
	  } catch (RemoteException re) {
		  try {
			  refreshDelegate(re);
			  return myDelegate.getJobInfo(theJobKey);
		  } catch (RemoteException re2) {
			  throw new AbleEServerJobException(
	          AblePlatform.NlsMsg("EJOB_PROXY_ErrorGettingJobInfo"),
	          re2);		  
		  }
	  }
  } // getJobInfo -------------------------------------------------------------------
  
  /**
   * Used to refresh the delegate reference to a "fresh" copy in the event the
   * previous reference has been marked as stale.
   * <p/>
   * A reference is marked as being stale when the call results in the proxy encountering
   * an exception.
   * 
   */
  private void refreshDelegate(RemoteException theRemoteException) throws RemoteException {
	    // Method name used in the log entries below.
	    String lclM = "refreshDelegate";
	    // A RemoteException from the lookup passes to the caller unchanged. NotBoundException and
	    // MalformedURLException are logged and turned into RemoteException, so the caller's single
	    // handler covers every failure.
	    try 
	    {
	      // analyze exception
	      Throwable lclThrowable = theRemoteException.detail;
	      // Unwraps one ServerException level so an AbleException thrown inside the service is
	      // recognised.
	      if (lclThrowable instanceof ServerException)
	      { // unwrap AbleException
	      	lclThrowable = ((ServerException)lclThrowable).detail;
	      }
	      if (lclThrowable instanceof AbleException)
	      { // an ABLE exception was thrown, so rethrow the remote exception as is
	        // An application error is not a stale reference, and a new delegate would fail the
	        // same way. The original exception therefore goes back without a lookup.
	        throw theRemoteException;
	      }
	  	  
	      // get new delegate using same tested method as done in the factory getService method
	      if (myRegistry != null)
      		myDelegate = (RmiAbleEServerJobService)myRegistry.lookup(myAddress);
		  else
	  		myDelegate = (RmiAbleEServerJobService)Naming.lookup(myAddress);
	    } 
	    catch (NotBoundException nbe) 
	    {
	      // On failure, myDelegate keeps its old value, so the next call starts from the same
	      // reference.
	      String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
	      Able.MessageLog.text(Able.MSG_ERROR,this,lclM,lclMsg);
	      Able.MessageLog.text(Able.MSG_ERROR,this,lclM,nbe.getLocalizedMessage());
	      // The trace entry is written only when trace logging is active.
	      if (Able.TraceLog.isLogging ())
	    	  Able.TraceLog.exception(Able.TRC_LOW,this,lclM,nbe);
	      throw new RemoteException(lclMsg,nbe);
	    } 
	    catch (MalformedURLException mue) 
	    {
	      // This can only come from Naming.lookup, used when no registry was given and the address
	      // is parsed as an RMI URL.
	      String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
	      Able.MessageLog.text(Able.MSG_ERROR,this,lclM,lclMsg);
	      Able.MessageLog.text(Able.MSG_ERROR,this,lclM,mue.getLocalizedMessage());
	      if (Able.TraceLog.isLogging ())
	    	  Able.TraceLog.exception(Able.TRC_LOW,this,lclM,mue);
	      throw new RemoteException(lclMsg,mue);
	    }
  } // refreshDelegate

  
  /**
   * Returns an indented description of this proxy and its delegate.
   *
   */
   public String toString() {
     String lclPrf = "";
     String lclStr = "";
     String lclCls = this.getClass().getName();
     
     // The prefix holds one space per current indent level. For example, level 4 gives four
     // spaces.
     for (int i=0; i< Able.IndentLevel; i++) {
       lclPrf+= " ";
     }
     // The shared level is raised before the delegate is printed, so a nested toString indents two
     // deeper. It is lowered again before returning.
     Able.IndentLevel +=2;
     lclStr += super.toString()+"\n";
     lclStr += lclPrf+lclCls +"------------------------------"+"\n";
     lclStr += lclPrf+"  Delegate   : \t"+myDelegate+"\n";
     lclStr += lclPrf+"--End "+lclCls +"------------------------------"+"\n";
     
     Able.IndentLevel -=2;
     
     return lclStr;
    } // toString
   
   public static String Copyright () { return "(C) Copyright Example Holdings 1999, 2003."; }

}
