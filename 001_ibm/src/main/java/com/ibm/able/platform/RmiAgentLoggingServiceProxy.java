package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.registry.Registry;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

/** 
 * This class encapsulates a delegate agent logging service and catches
 * any <code>RemoteException</code>s that occur.
 * Upon catching one, the delegate is re-acquired and the call is retried.
 * If that fails, an <code>AbleException</code> or
 * <code>AgentLoggingException</code> is thrown.
 */
public class RmiAgentLoggingServiceProxy
implements AgentLoggingService, java.io.Serializable {

/**
 * Fixed so that serialized proxies stay compatible while the class keeps the same fields.
 */
static final long serialVersionUID = 2003052100000000001L;

	// Hold our actual delegate.
	private RmiAgentLoggingService myDelegate = null;

	// If set, the delegate is looked up in this registry;
	// otherwise it is looked up through java.rmi.Naming.
	private java.rmi.registry.Registry myRegistry = null;

	// Hold our RMI address.
	private String myAddress = null;

	/**
	 * The registry may be null, in which case the address is resolved through java.rmi.Naming and
	 * must be a full RMI URL.
	 */
	public RmiAgentLoggingServiceProxy(
			RmiAgentLoggingService delegate,
			Registry registry,
			String address) {
		super();

		// Disallow null delegate.
		if(delegate == null) {
			throw (new NullPointerException(AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull", new Object[] {
					"RmiAgentLoggingServiceProxy"})));
		}

		// Save our delegate for future reference.
		myDelegate = delegate;

		// Save our registry.
		myRegistry = registry;

		// Save our address.
		myAddress = address;
	}

	/**
	 * Add an AblePlatformServiceEventListener to the delegate service.
	 * @param listener The ServiceEventListener to be added.
	 * @exception AbleException thrown if the ServiceEventListener cannot be added.
	 */
	public void addAblePlatformServiceEventListener(
			AblePlatformServiceEventListener listener)
	throws AbleException {
		try {
			myDelegate.addAblePlatformServiceEventListener(listener);
		} catch (java.rmi.RemoteException re) {

			// Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				// One retry only: if the refresh or the second call fails, the caller gets an
				// AbleException holding that second RemoteException.
				refreshDelegate(re);
				myDelegate.addAblePlatformServiceEventListener(listener);
				return;
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener"), ure);
			}
		}
	}

	/**
	 * Remove an AblePlatformServiceEventListener from this <code>AblePlatform</code>.
	 * @param listener The ServiceEventListener to be removed.
	 * @exception AbleException thrown if the ServiceEventListener cannot be removed.
	 */
	public void removeAblePlatformServiceEventListener(
			AblePlatformServiceEventListener listener)
	throws AbleException {
		try {
			myDelegate.removeAblePlatformServiceEventListener(listener);
		} catch (java.rmi.RemoteException re) {

			// Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				myDelegate.removeAblePlatformServiceEventListener(listener);
				return;
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorRemovingServiceEventListener"), ure);
			}
		}
	}

	/**
	 * Return a Vector of all the AblePlatformServiceEventListeners registered with this <code>AblePlatform</code>.
	 * @returns A Vector of the AblePlatformServiceEventListeners.
	 * @exception AbleException thrown if the ServiceEventListeners cannot be accessed.
	 */
	public Vector getAblePlatformServiceEventListeners()
	throws AbleException {
		try {
			return( myDelegate.getAblePlatformServiceEventListeners() );
		} catch (java.rmi.RemoteException re) {

			// Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				return( myDelegate.getAblePlatformServiceEventListeners() );
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorGettingServiceEventListener"), ure);
			}
		}
	}

	  /** 
   * This will allow a service to elegantly tear down itself and any related resources. 
   */
  public void terminateService(AbleSecureKey myAgentKey) 
  throws AbleException, NamingException {
    try {
    	
      // Same single-retry pattern as the other methods; a second failure becomes an AbleException.
      this.myDelegate.terminateService(myAgentKey);
      
    } catch(RemoteException re) {
    	
      // re-acquire the delegate and re-do the action.
      try {
        refreshDelegate(re);
        this.myDelegate.terminateService(myAgentKey);

        // succeeded.
        return;
        
      } catch(RemoteException ure) {
    	  
        String expMsg = AblePlatform.NlsMsg("Ex_Prxy_CannotTerminateService", new Object[] { "AgentLoggingService"});
        throw new AbleException(expMsg, ure);
      }
    }
  }

	//-------------------------
	// AblePlatformService methods
	//-------------------------
	public int getState() 
	throws AbleException {
	  try {
		  // Only RemoteException triggers a retry; an AbleException from the delegate passes
		  // straight through.
		  return(this.myDelegate.getState());
	  } catch(RemoteException re) {

		  // re-acquire the delegate and re-do the action.
		  try {
			  refreshDelegate(re);
			  return(this.myDelegate.getState());

		  } catch(RemoteException ure) {
			  String expMsg = AblePlatform.NlsMsg("Ex_Prxy_CannotGetStateOfService", new Object[] { "AgentLoggingService"});
	    	  throw new AbleException(expMsg, ure);
		  }
	  }		
	}	
	
	
	/**
	 * Store a particular record in the log.
	 * @param record An instance of AbleAgentSituationReport representing
	 *		  the runtime information reported.
	 */
	public void logAgentSituationReport(
	AbleAgentSituationReport record,
	AbleSecureKey myAgentKey)
	throws AgentLoggingException {
		try {
			// Every logging method follows one rule: a RemoteException causes one refresh and one
			// retry, and a second failure is wrapped in an AgentLoggingException with a message
			// for that method.
			this.myDelegate.logAgentSituationReport(record, myAgentKey);
		} catch (java.rmi.RemoteException re) {

			// Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				// A retry after a failure whose effect on the server is unknown can store the
				// report twice.
				this.myDelegate.logAgentSituationReport(record, myAgentKey);
				return;
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorLoggingLog"), ure);
			}
		}
	}

	/**
	 * Update a particular record in the log.
	 * @param record An instance of AbleAgentSituationReport representing
	 *		  the runtime information reported.
	 * @param orig A version such that record may
	 * be substituted for it.
	 */
	public void updateAgentSituationReport(
	AbleAgentSituationReport record,
	AbleAgentSituationReport orig,
	AbleSecureKey myAgentKey)
	throws AgentLoggingException {
		try {
			this.myDelegate.updateAgentSituationReport(record, orig, myAgentKey);
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				this.myDelegate.updateAgentSituationReport(record, orig, myAgentKey);
				return;
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorUpdatingLog"), ure);
			}
		}
	}

	/**
	 * Remove AbleAgentSituationReports from the log.
	 * @param v The records being deleted.
	 */
	public void removeAgentSituationReports(
	Vector v,
	AbleSecureKey myAgentKey)
	throws AgentLoggingException {
		try {
			this.myDelegate.removeAgentSituationReports(v, myAgentKey);
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				this.myDelegate.removeAgentSituationReports(v, myAgentKey);
				return;
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorRemovingLog"), ure);
			}
		}
	}

	/**
	 * Return a vector of objects implementing the
	 * AbleAgentSituationReport interface.
	 * @returns A vector of all AbleAgentSituationReport objects recorded in
	 * the log sorted by timestamp.
	 */
	public Vector getAllLogs()
	throws AgentLoggingException {
		try {
			return this.myDelegate.getAllLogs();
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				return this.myDelegate.getAllLogs();
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAllLogs"), ure);
			}
		}
	}

	/**
	 * Return a vector of the problem reports in the log.
	 * @returns A vector of all LevelOfMessageImportance.serious, LevelOfMessageImportance.specificProblem, LevelOfMessageImportance.general 
	 * AbleSituationReport objects recorded in
	 * the log sorted by timestamp.
	 */
	public Vector getAllProblems()
	throws AgentLoggingException {
		try {
			return this.myDelegate.getAllProblems();
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				return this.myDelegate.getAllProblems();
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAllProblems"), ure);
			}
		}
	}
	/**
	 * Return a vector of objects implementing the
	 * AbleAgentSituationReport interface that were generated by the named agent.
	 * @param agentName The name of the agent whose history is to be returned.
	 * @returns A vector of all AbleAgentSituationReport objects recorded for 
	 * the named agent sorted by timestamp.
	 */
	public Vector getAgentHistory(
	AgentName agentName)
	throws AgentLoggingException {
		try {
			return this.myDelegate.getAgentHistory(agentName);
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				return this.myDelegate.getAgentHistory(agentName);
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAgentHistory"), ure);
			}
		}
	}
	/**
	 * Return a vector of objects implementing the
	 * AbleAgentSituationReport interface that were generated by the named agent that resemble a "problem".
	 * @param agentName The name of the agent whose problems are to be returned.
	 * @returns A vector of all LevelOfMessageImportance.serious, LevelOfMessageImportance.specificProblem, LevelOfMessageImportance.general 
	 * AbleAgentSituationReport objects recorded for 
	 * the named agent sorted by timestamp.
	 */
	public Vector getAgentProblems(
	AgentName agentName)
	throws AgentLoggingException {
		try {
			return this.myDelegate.getAgentProblems(agentName);
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				return this.myDelegate.getAgentProblems(agentName);
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorGettingAgentProblems"), ure);
			}
		}
	}
	/**
	 * An agent requesting an answer to a prior log message is provided that
	 * answer in the form of an instance of the AbleAgentSituationReport class.
	 * This class should obey the following contract:
	 *
	 * (1) When a service creates a AbleAgentSituationReport and requests an answer
	 *     it places the token Integer(0) in the nextItemToRetrieveWhenAnswered
	 *     field of the request (forming a message queue) and the string "" in the
	 *     userStandardSubjectKey (so that the answer may be stored by subject if
	 *     desired).
	 * (2) When the log is asked to store itself, it first builds an empty slot
	 *     vector in the messageHistory() field.
	 * (3) The first thing a log does when it is given the record is to store
	 *     that form of the request in the log.
	 * (4) Requests are serviced in FIFO order unless this requester overrides
	 *     this by a high importance in the message request.
	 * (5) When a requester runs across an AbleAgentSituationReport with no
	 *     nextItemToRetrieveWhenAnswered field, it forms a request to the
	 *     appropriate service (perhaps based on sender name, perhaps based on
	 *     classname) and services that empty request.
	 * (6) Services discard empty requests.
	 * (7) Empty requests are always considered an answer at the service (step 5)
	 *     and always passed along to the named requester, if named.
	 * (8) Only when a requester has seen a request to completion does it replace
	 *     the counter in the queue with a reference to the request answered,
	 *     appending a string showing answered by/when in the subject message field.
	 * (9) If the requester name is empty and the requester class name exists, then
	 *     the requester consults the database of object requestors to determine
	 *     how to answer this class of request.  (i.e. is there a service which
	 *     has a default createAblePlatform method?
	 * (10) May still be a conflict of managed/managing relationship between
	 *     services vs. their hosted agents.  Is it necessary to mimic the server's
	 *     unmanage(serviceName) call here?  This can happen when Agent X is
	 *     created and managed twice, under its name, AND under a service name.
	 *     (Not nec. a bad thing).
	 * @param answer An AbleAgentSituationReport that represents the answer to a question
	 *		  that is part of another AbleAgentSituationReport.
	 */
	public void answerAgentRequest(
	AbleAgentSituationReport answer,
	AbleSecureKey myAgentKey)
	throws AbleException, AgentLoggingException {
		try {
			// This is the only method that unwraps server-side errors itself; AbleException is
			// declared, so it can be rethrown as it is.
			this.myDelegate.answerAgentRequest(answer, myAgentKey);
			return;
		} catch (AbleException ae) {
			// An AbleException thrown locally must not fall into the RemoteException handling
			// below.
			throw ae;
		} catch (java.rmi.RemoteException re) {

			//				 Had issues talking with the delegate.
		// If the exception was a ServerException AND its 'nested' exception 
		// is an AbleException, assume that the actual nested exception 
		// is what the user really wants to be re-thrown here.
		// Otherwise, re-acquire the delegate and re-do the action.
			if(re instanceof java.rmi.ServerException) {
				// A ServerException carrying an AbleException is a real failure at the service, so
				// it is rethrown unwrapped instead of being retried.
				Throwable nestedRemoteException = ((java.rmi.ServerException)re).detail;
				if(nestedRemoteException instanceof AbleException) {
					throw (AbleException)nestedRemoteException;
				}
			}
			
			// refreshDelegate repeats the AbleException test, so a retry happens only for
			// transport problems.
			try {
				refreshDelegate(re);
				this.myDelegate.answerAgentRequest(answer, myAgentKey);
				return;
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorAnsweringLog"), ure);
			}
		}
	}

	/**
	 * Same single-retry pattern as logAgentSituationReport.
	 */
	public void removeAgentLogs(
	AgentName name,
	AbleSecureKey myAgentKey)
	throws AgentLoggingException {
		try {
			this.myDelegate.removeAgentLogs(name, myAgentKey);
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				this.myDelegate.removeAgentLogs(name, myAgentKey);
				return;
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorRemovingAgentLogs"), ure);				
			}
		}
	}

	/**
	 * Same single-retry pattern; a second failure becomes an AgentLoggingException.
	 */
	public Vector search(
	AbleAgentSituationReport srMask)
	throws AgentLoggingException {
		try {
			return this.myDelegate.search(srMask);
		} catch (java.rmi.RemoteException re) {

			//			Had issues talking with the delegate.
			// Re-acquire the delegate and re-do the action.
			try {
				refreshDelegate(re);
				return this.myDelegate.search(srMask);
				
			} catch(java.rmi.RemoteException ure) {

				// Couldn't refresh the delegate.
				// Bail out.
				throw new AgentLoggingException(AblePlatform.NlsMsg("LOG_PROXY_ErrorSearchingForLogs"), ure);
			}
		}
	}
	//-------------------------
	
	//-------------------------
	// ComponentService methods
	//-------------------------
	/** 
	 * This will return any properties associated with this service.
	 * @return properties properties associated with this service.
	 * @see ServiceProperties
	 */
	public ServiceProperties getServiceProperties() {
		// The proxy keeps no properties, so this is always null and the setter below ignores its
		// argument.
		return null;
	}

	/** 
	 * This will save properties associated with this service.
	 * @param properties properties associated with this service.
	 * @see ServiceProperties
	 */
	public void setServiceProperties(ServiceProperties properties) {
	}
	//-------------------------

  //------------------------
  
  /**
   * Refresh our delegate after receiving the indicated remote exception.
   * @param re Remote exception that triggered this request.
   * @exception RemoteException thrown if an error occurred refreshing the delegate.
   */
  private void refreshDelegate(RemoteException re)
  throws RemoteException {
    // Detail may be nested one level, as a ServerException inside the RemoteException; both levels
    // are checked for an AbleException.
    Throwable remoteExceptionDetail = re.detail;

    // Perform the processing here that is common among all the methods
    // in this class.
    // First see if the detail associated with the remote exception
    // is an AbleException. If so, just throw the original 
    // remote exception back to the caller.
    // This is an indication that what went wrong was an actual
    // error and not just a 'remote issue' we can attempt to fix here.
    // If we were to attempt to fix the problem, we'd be attempting
    // to develop a relationship with a different instance of 
    // the delegate just to get the same exception...fruitless task.
    if(remoteExceptionDetail instanceof ServerException) {
      remoteExceptionDetail = ((ServerException)(remoteExceptionDetail))
      .detail;
    }
    String methodName = "refreshDelegate";
    // An AbleException means the service itself failed; a new lookup would reach the same service
    // and fail again, so the original exception is thrown.
    if(remoteExceptionDetail instanceof AbleException) {
      throw (re);
    }

    // The delegate field is replaced only when the lookup succeeds; on failure the stale delegate
    // is kept.
    try {
      // This may throw either a NotBoundException or a MalFormedURLException.
      if(this.myRegistry != null) {
        // The cast throws ClassCastException if something else is bound under the address.
        this.myDelegate = (RmiAgentLoggingService) this.myRegistry
        .lookup(this.myAddress);
      } else {
        this.myDelegate = (RmiAgentLoggingService) java.rmi.Naming
        .lookup(this.myAddress);
      }
    } catch(java.rmi.NotBoundException nbe) {

      // Couldn't refresh the delegate.
      // Bail out.
      String errMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
      // Both errors are logged before they are wrapped, so the cause shows in the message log even
      // if the caller drops it.
      Able.MessageLog.text(4L, this, methodName, errMsg);
      Able.MessageLog.text(4L, this, methodName,
          nbe.getLocalizedMessage());
      if(Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(262144L, this, methodName,
            nbe);
      }
      // Wrapping as RemoteException lets each caller's RemoteException handler report the failed
      // refresh with its own message.
      throw new RemoteException(errMsg, nbe);
    } catch(java.net.MalformedURLException mue) {

      // Couldn't refresh the delegate.
      // Bail out.
      String errMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
      Able.MessageLog.text(4L, this, methodName, errMsg);
      Able.MessageLog.text(4L, this, methodName,
          mue.getLocalizedMessage());
      if(Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(262144L, this, methodName,
            mue);
      }
      throw new RemoteException(errMsg, mue);
    }
  }

  /**
   * Stringize the contents of this instance.
   * @return string describing this instance.
   */
  public String toString() {
    String prefixspaces = "";
    String spaces = "";
    String classname = this.getClass().getName();
    // Nesting depth comes from the shared Able.IndentLevel, so proxies printed inside other
    // objects line up under them.
    for(int i = 0; i < Able.IndentLevel; i++) {
      spaces = spaces + " ";
    }
    // Raised for nested toString calls and lowered again afterward; an exception between the two
    // would leave the level raised.
    Able.IndentLevel = Able.IndentLevel + 2;
    String retval = prefixspaces + super.toString() + "\n";
    retval = retval + spaces + classname + "------------------------------\n";
    retval = retval + spaces + "  Delegate   : \t" + this.myDelegate + "\n";
    retval = retval + spaces + "--End " + classname + "------------------------------\n";
    Able.IndentLevel = Able.IndentLevel - 2;
    return (retval);
  }
  
	private static String Copyright() {
		return "(C) Copyright Sample Works 1999, 2005.";
	}
}
