/*
 * Wraps an agent life-cycle service so that callers use AgentLifeCycleService without handling
 * RemoteException themselves. Each life-cycle method calls myDelegate, and on a RemoteException it
 * calls refreshDelegate and then repeats the call once. refreshDelegate either rethrows when the
 * cause came from the service itself, or replaces myDelegate by looking up myAddress again. A
 * second RemoteException, including one rethrown by refreshDelegate, is wrapped in
 * AgentLifeCycleFailure or AbleException. The event-listener methods never retry. myDelegate is
 * the only field changed after construction, and every later call uses whichever delegate the last
 * refresh installed.
 */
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
import javax.agent.service.naming.NamingException;

public
class RmiAgentLifeCycleServiceProxy
implements AgentLifeCycleService,
           Serializable
{
	/**
	 * Pinned so deserialization does not depend on the compiler-computed default. Changing it
	 * makes previously serialized proxies unreadable.
	 */
	static final long serialVersionUID = 2376499971637283041L;

	/**
	 * Replaced by refreshDelegate after a retryable RemoteException. It is never null-checked, so
	 * a null delegate turns every call into a NullPointerException.
	 */
	private RmiAgentLifeCycleService myDelegate = null;
	/**
	 * When null, refreshDelegate uses java.rmi.Naming instead, and myAddress must then be a URL
	 * that Naming accepts, or MalformedURLException results.
	 */
	private Registry                 myRegistry = null;
	/**
	 * The name the factory looked up or bound, reused unchanged for every re-lookup.
	 */
	private String                   myAddress  = null;

	public 
	RmiAgentLifeCycleServiceProxy(RmiAgentLifeCycleService theDelegate, Registry theRegistry, String theAddress) 
	{
		myDelegate = theDelegate;
		myRegistry = theRegistry;
		myAddress  = theAddress;
	}

	/**
	 * The proxy keeps no properties of its own: this getter always gives null and the setter below
	 * discards its argument.
	 */
	public ServiceProperties getServiceProperties() {
		return null;
	}

	public void setServiceProperties(ServiceProperties theServiceProperties) {
	}

	/**
	 * Only RemoteException is caught, so checked exceptions from the delegate, such as
	 * AgentLifeCycleException, reach the caller without a retry.
	 */
	public AbleAgentClassDescription[]
	getPermittedAgents()
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure
	{
		try {
			return myDelegate.getPermittedAgents();
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				// Runs against the delegate refreshDelegate just installed; a failure here is not
				// retried again.
				return myDelegate.getPermittedAgents();
			} catch (RemoteException theRemoteException2) {
				// Also reached when refreshDelegate rethrows the first exception for a
				// service-raised error or reports an unbound name, so the cause may be the
				// original exception, not a failure of the retry.
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotGetPermittedAgents"),
					theRemoteException2
				);
			}
		}
	}

	public AblePlatformAgent
	createAgentInstance(AbleAgentClassDescription theAgentClassDescription, String theAgentPoolAlias, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Same single-retry pattern; NamingException from the delegate propagates directly.
			return myDelegate.createAgentInstance(theAgentClassDescription, theAgentPoolAlias, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				return myDelegate.createAgentInstance(theAgentClassDescription, theAgentPoolAlias, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotCreateAgent"),
					theRemoteException2
				);
			}
		}
	}

	public AblePlatformAgent
	createAgentInstanceAndInitialize(AbleAgentClassDescription theAgentClassDescription, String theAgentPoolAlias, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Overload without an init argument; it shares its failure message key with the
			// four-argument form below.
			return myDelegate.createAgentInstanceAndInitialize(theAgentClassDescription, theAgentPoolAlias, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				return myDelegate.createAgentInstanceAndInitialize(theAgentClassDescription, theAgentPoolAlias, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotCreateAndInitAgent"),
					theRemoteException2
				);
			}
		}
	}

	public AblePlatformAgent
	createAgentInstanceAndInitialize(AbleAgentClassDescription theAgentClassDescription, String theAgentPoolAlias, Object theInitArg, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// theInitArg is forwarded unchanged. When the delegate is an RMI stub it must be
			// marshallable, or the call fails with a RemoteException and the retry fails the same
			// way.
			return myDelegate.createAgentInstanceAndInitialize(theAgentClassDescription, theAgentPoolAlias, theInitArg, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				return myDelegate.createAgentInstanceAndInitialize(theAgentClassDescription, theAgentPoolAlias, theInitArg, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotCreateAndInitAgent"),
					theRemoteException2
				);
			}
		}
	}

	public void
	initializeAgent(AblePlatformAgent theAgent, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Void forms follow the same pattern: the first call or the single retry succeeds
			// silently, otherwise a failure is thrown.
			myDelegate.initializeAgent(theAgent, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.initializeAgent(theAgent, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotInitAgent"),
					theRemoteException2
				);
			}
		}
	}

	public void
	initializeAgent(AblePlatformAgent theAgent, Object theInitArg, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// As the two-argument initializeAgent, also sending theInitArg.
			myDelegate.initializeAgent(theAgent, theInitArg, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.initializeAgent(theAgent, theInitArg, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotInitAgent"),
					theRemoteException2
				);
			}
		}
	}

	public void
	reinitializeAgent(AgentDescription theAgentDescription, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// The agent is identified by its AgentDescription rather than by a live agent
			// reference.
			myDelegate.reinitializeAgent(theAgentDescription, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.reinitializeAgent(theAgentDescription, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotReinitAgent"),
					theRemoteException2
				);
			}
		}
	}

	public void
	quitAgent(AgentDescription theAgentDescription, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Single-agent form; quitAgents sends its whole array in one call, so one retry covers
			// every entry.
			myDelegate.quitAgent(theAgentDescription, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.quitAgent(theAgentDescription, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotQuitAgent"),
					theRemoteException2
				);
			}
		}
	 }

	public void
	quitAgents(AgentDescription[] theAgentDescriptionList, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// On retry the whole array is resent to the refreshed delegate.
			myDelegate.quitAgents(theAgentDescriptionList, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.quitAgents(theAgentDescriptionList, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotQuitAgents"),
					theRemoteException2
				);
			}
		}
	}

	public void
	suspendAgent(AgentDescription theAgentDescription, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Same single-retry wrapper as quitAgent, with its own failure message key.
			myDelegate.suspendAgent(theAgentDescription, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.suspendAgent(theAgentDescription, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotSuspendAgent"),
					theRemoteException2
				);
			}
		}
	}

	public void
	suspendAgents(AgentDescription[] theAgentDescriptionList, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Batch form; one remote call per attempt, whatever the array length.
			myDelegate.suspendAgents(theAgentDescriptionList, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.suspendAgents(theAgentDescriptionList, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotSuspendAgents"),
					theRemoteException2
				);
			}
		}
	}

	public void
	resumeAgent(AgentDescription theAgentDescription, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Same single-retry wrapper, with its own failure message key.
			myDelegate.resumeAgent(theAgentDescription, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.resumeAgent(theAgentDescription, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotResumeAgent"),
					theRemoteException2
				);
			}
		}
	}

	public void resumeAgents(AgentDescription[] theAgentDescriptionList, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Batch form; the retry resends the full array.
			myDelegate.resumeAgents(theAgentDescriptionList, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.resumeAgents(theAgentDescriptionList, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotResumeAgents"),
					theRemoteException2
				);
			}
		}
	}

	public void
	resetAgent(AgentDescription theAgentDescription, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Same single-retry wrapper, with its own failure message key.
			myDelegate.resetAgent(theAgentDescription, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.resetAgent(theAgentDescription, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotResetAgent"),
					theRemoteException2
				);
			}
		}
	}

	public void
	resetAgents(AgentDescription[] theAgentDescriptionList, AbleSecureKey theSecureKey)
	throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
	{
		try {
			// Batch form; the retry resends the full array.
			myDelegate.resetAgents(theAgentDescriptionList, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.resetAgents(theAgentDescriptionList, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotResetAgents"),
					theRemoteException2
				);
			}
		}
	}

    public Vector getCreatedAgents(AbleSecureKey theSecureKey)
    throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
    {
		try {
			// The Vector is returned exactly as the delegate, or the refreshed delegate, gives it.
			return myDelegate.getCreatedAgents(theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				return myDelegate.getCreatedAgents(theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotGetPermittedAgents"),
					theRemoteException2
				);
			}
		}
    }

    public void quiesceAgentPool(String theAgentPoolAlias, AbleSecureKey theSecureKey)
    throws
		AgentLifeCycleException,
		AgentLifeCycleFailure,
		NamingException
    {
		try {
			myDelegate.quiesceAgentPool(theAgentPoolAlias, theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.quiesceAgentPool(theAgentPoolAlias, theSecureKey);
			} catch (RemoteException theRemoteException2) {
				// The pool alias is passed to NlsMsg as a message argument, so the failure text
				// can name the pool.
				throw new AgentLifeCycleFailure(
					AblePlatform.NlsMsg("Ex_ALS_CannotQuiesceAgentPool", new Object[]{ theAgentPoolAlias }),
					theRemoteException2
				);
			}
		}
    }

	public void 
	terminateService(AbleSecureKey theSecureKey)
	throws
		AbleException,
		NamingException 
	{
		try {
			// Failure becomes AbleException rather than AgentLifeCycleFailure, as this method
			// declares only AbleException and NamingException.
			myDelegate.terminateService(theSecureKey);
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				myDelegate.terminateService(theSecureKey);
			} catch (RemoteException theRemoteException2) {
				throw new AbleException(
					AblePlatform.NlsMsg("PROXY Could not terminate service"),
					theRemoteException2
				);
			}
		}
	}

	public int 
	getState()
	throws
		AbleException
	{
		try {
			// The int is passed through from the delegate; this proxy gives the state codes no
			// meaning of its own.
			return myDelegate.getState();
		} catch (RemoteException theRemoteException) {
			try {
				refreshDelegate(theRemoteException);
				return myDelegate.getState();
			} catch (RemoteException theRemoteException2) {
				throw new AbleException(
					AblePlatform.NlsMsg("PROXY error getting state of service."), 
					theRemoteException2
				);
			}
		}
	}

	public void
	addAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener)
	throws
		AbleException 
	{
		try {
			// Listener changes are never retried: the first RemoteException is wrapped at once and
			// myDelegate is left as it was.
			myDelegate.addAblePlatformServiceEventListener(theListener);
		} catch (RemoteException theRemoteException) {
			throw new AbleException(
				AblePlatform.NlsMsg("Ex_CannotAddServiceEventListener"),
				theRemoteException
			);
		}
	}

	public void
	removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener)
	throws
		AbleException 
	{
		try {
			// Same no-retry handling as addAblePlatformServiceEventListener.
			myDelegate.removeAblePlatformServiceEventListener(theListener);
		} catch (RemoteException theRemoteException) {
			throw new AbleException(
				AblePlatform.NlsMsg("Ex_CannotRemoveServiceEventListener"),
				theRemoteException
			);
		}
	}

	public Vector
	getAblePlatformServiceEventListeners()
	throws
		AbleException
	{
		try {
			// Same no-retry handling; the Vector comes straight from the delegate.
			return myDelegate.getAblePlatformServiceEventListeners();
		} catch (RemoteException theRemoteException) {
			throw new AbleException(
				AblePlatform.NlsMsg("Ex_CannotObtainServiceEventListeners"),
				theRemoteException
			);
		}
	}

	/**
	 * Decides whether a failed call may be retried and, if so, rebinds myDelegate. Callers repeat
	 * the call themselves after it returns normally.
	 */
	private void
	refreshDelegate(RemoteException theRemoteException)
	throws
		RemoteException
	{
		try {
			// detail holds the cause carried by the RemoteException; one ServerException layer is
			// unwrapped so a cause raised inside the service is seen.
			Throwable lclThrowable = theRemoteException.detail;

			if ( lclThrowable instanceof ServerException) {
				lclThrowable = ((ServerException )lclThrowable).detail;
			}

			if ( lclThrowable instanceof AbleException ) {
				// Exceptions raised by the service itself are passed
				// back to the caller rather than retried.
				throw theRemoteException;
			}

			// Looking up by address picks up whatever object is currently bound under that name,
			// which may differ from the failed delegate.
			if (myRegistry != null) {
				myDelegate = (RmiAgentLifeCycleService)myRegistry.lookup(myAddress);
			} else {
				myDelegate = (RmiAgentLifeCycleService)Naming.lookup(myAddress);
			}
		} catch (NotBoundException theNotBoundException) {
			// Turned into RemoteException so the caller's second catch wraps it like any other
			// failed retry.
			throw new RemoteException("Error proxy refreshing delegate: " + theNotBoundException);
		} catch (MalformedURLException theMalformedURLException) {
			throw new RemoteException("Error proxy refreshing delegate: " + theMalformedURLException);
		}
	}

	public String
	toString()
	{
		// Able.IndentLevel is a shared static counter: it is raised by 2 while myDelegate is
		// printed, so nested toString output indents deeper, and then restored.
		final String lclSeparator = "------------------------------\n";
		String       lclPrf       = "";
		String       lclStr       = "";
		// Get the name of this class.
		String lclCls = this.getClass().getName();

		// build proper prefix for this level
		for (int i = 0; i < Able.IndentLevel; i++) {
			// One space per current level: at level 4 the prefix is four spaces, and myDelegate's
			// toString then runs at level 6.
			lclPrf += " ";
		}

		Able.IndentLevel += 2;

		// Object's toString puts the class name and identity hash code first.
		lclStr += super.toString() + "\n";   //DO NOT REMOVE THIS LINE!

		lclStr += lclPrf + lclCls + lclSeparator;
		lclStr += lclPrf + "  Delegate   : \t" + myDelegate + "\n";

		lclStr += lclPrf + "--End " + lclCls + lclSeparator;

		Able.IndentLevel -= 2;
		return lclStr;
	}

	public static String Copyright() {
		return "(C) Copyright Example Corporation 1999, 2003.";
	}
}
