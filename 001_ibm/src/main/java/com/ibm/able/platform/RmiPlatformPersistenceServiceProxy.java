/*
 * Forwards calls to a remote persistence service held in myDelegate and returns their results;
 * getServiceProperties and setServiceProperties are the two methods that do not reach it. When a
 * forwarded call throws RemoteException, the method calls refreshDelegate, which looks the service
 * up again and replaces myDelegate, and then repeats the call once. If the refresh or the repeated
 * call also fails, the RemoteException is wrapped. Basic service methods wrap it in AbleException
 * and table methods in PlatformPersistenceException. myRegistry and myAddress, fixed at
 * construction, decide how the re-lookup is done.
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
import java.util.Map;
import java.util.Vector;

import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

public class RmiPlatformPersistenceServiceProxy implements
		PlatformPersistenceService, Serializable {
	static final long serialVersionUID = 2376499971637283041L;

	/**
	 * Remote stub that every forwarding method calls; set by the constructor and overwritten by
	 * refreshDelegate after a successful lookup, so later calls go to the new stub.
	 */
	private RmiPlatformPersistenceService myDelegate = null;

	/**
	 * When non-null, refreshDelegate looks up myAddress as a bound name in this registry; when
	 * null, myAddress is passed to Naming.lookup as an RMI URL instead.
	 */
	private Registry myRegistry = null;

	/**
	 * Read only by refreshDelegate, so a wrong value goes unnoticed until the first remote failure
	 * triggers a lookup.
	 */
	private String myAddress = null;

	public RmiPlatformPersistenceServiceProxy(
			RmiPlatformPersistenceService delegate, Registry registry,
			String address) {

		// Only the delegate is checked because every forwarding method dereferences it at once,
		// whereas registry and address are read only during a refresh.
		if (delegate == null) {
			throw new NullPointerException(AblePlatform.NlsMsg(
					"PROXY_DelegateInConstructorIsNull", 
					new Object[] {"RmiPlatformPersistenceServiceProxy"}));
		}

		myDelegate = delegate;
		myRegistry = registry;
		myAddress = address;
	}

	/*
	 * PlatformPersistenceService interface methods.
	 */
	public ServiceProperties getServiceProperties() {
		// The proxy keeps no service properties and does not ask the delegate, so this getter
		// always yields null and the setter below discards its argument.
		return null;
	}

	public void setServiceProperties(ServiceProperties sp) {
		return;
	}

	public void addAblePlatformServiceEventListener(
			AblePlatformServiceEventListener listener) throws AbleException {
		try {
			myDelegate.addAblePlatformServiceEventListener(listener);
		} catch (RemoteException e) {
			// Single retry: the first RemoteException leads to one refresh and one repeated call.
			// A RemoteException from either step lands in the inner catch and becomes the cause of
			// the wrapped exception. The other forwarding methods follow the same pattern.
			try {
				refreshDelegate(e);
				myDelegate.addAblePlatformServiceEventListener(listener);
			} catch (RemoteException re) {
				throw new AbleException(AblePlatform
						.NlsMsg("PROXY_ErrorAddingServiceEventListener"), re);
			}
		}
	}

	public void removeAblePlatformServiceEventListener(
			AblePlatformServiceEventListener listener) throws AbleException {
		try {
			myDelegate.removeAblePlatformServiceEventListener(listener);
		} catch (RemoteException e) {
			try {
				refreshDelegate(e);
				myDelegate.removeAblePlatformServiceEventListener(listener);
			} catch (RemoteException re) {
				throw new AbleException(AblePlatform
						.NlsMsg("PROXY_ErrorRemovingServiceEventListener"), re);
			}
		}
	}

	public Vector getAblePlatformServiceEventListeners() throws AbleException {
		try {
			return myDelegate.getAblePlatformServiceEventListeners();
		} catch (RemoteException e) {
			try {
				refreshDelegate(e);
				return myDelegate.getAblePlatformServiceEventListeners();
			} catch (RemoteException re) {
				throw new AbleException(AblePlatform
						.NlsMsg("PROXY_ErrorGettingServiceEventListener"), re);
			}
		}
	}

	public void terminateService(AbleSecureKey key) throws AbleException,
			NamingException {
		try {
			myDelegate.terminateService(key);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				myDelegate.terminateService(key);
			} catch (RemoteException e) {
				throw new AbleException(AblePlatform.NlsMsg("Ex_Prxy_CannotTerminateService",
						new Object[] {"PlatformPersistenceService"}), e);
			}
		}
	}

	public int getState() throws AbleException {
		try {
			return myDelegate.getState();
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				return myDelegate.getState();
			} catch (RemoteException e) {
				throw new AbleException(AblePlatform.NlsMsg("Ex_Prxy_CannotGetStateOfService",
						new Object[] {"PlatformPersistenceService"}), e);
			}
		}
	}

	/*
	 * PlatformPersistenceService interface methods.
	 */
	public void createTableConnection(String connectionName, String tableName,
			String datasourceName, String[] cols, String[] keys,
			AbleSecureKey key, boolean overwrite)
			throws PlatformPersistenceException {
		// Table operations report failure as PlatformPersistenceException rather than
		// AbleException, but refresh and retry work the same way.
		try {
			myDelegate.createTableConnection(connectionName, tableName,
					datasourceName, cols, keys, key, overwrite);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				myDelegate.createTableConnection(connectionName, tableName,
						datasourceName, cols, keys, key, overwrite);
			} catch (RemoteException e) {
				throw new PlatformPersistenceException(AblePlatform
						.NlsMsg("PPS_PROXY_ErrorCreatingConnection"), e);
			}
		}
	}

	public void insert(String connectionName, String tableName,
			Serializable[] vals, AbleSecureKey key)
			throws PlatformPersistenceException {
		try {
			myDelegate.insert(connectionName, tableName, vals, key);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				myDelegate.insert(connectionName, tableName, vals, key);
			} catch (RemoteException e) {
				throw new PlatformPersistenceException(
						AblePlatform.NlsMsg("PPS_PROXY_ErrorInserting"), e);
			}
		}
	}

	public void update(String connectionName, String tableName, Map oldValues,
			Map newValues, AbleSecureKey key)
			throws PlatformPersistenceException {
		try {
			myDelegate.update(connectionName, tableName, oldValues, newValues,
					key);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				myDelegate.update(connectionName, tableName, oldValues,
						newValues, key);
			} catch (RemoteException e) {
				throw new PlatformPersistenceException(AblePlatform
						.NlsMsg("PPS_PROXY_ErrorUpdating"), e);
			}
		}
	}

	public void delete(String connectionName, String tableName,
			String instanceId, AbleSecureKey key)
			throws PlatformPersistenceException {
		try {
			myDelegate.delete(connectionName, tableName, instanceId, key);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				myDelegate.delete(connectionName, tableName, instanceId, key);
			} catch (RemoteException e) {
				throw new PlatformPersistenceException(
						AblePlatform.NlsMsg("PPS_PROXY_ErrorDeleting"), e);
			}
		}
	}

	public void delete(String connectionName, String tableName,
			Map primaryKeys, AbleSecureKey key)
			throws PlatformPersistenceException {
		try {
			myDelegate.delete(connectionName, tableName, primaryKeys, key);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				myDelegate.delete(connectionName, tableName, primaryKeys, key);
			} catch (RemoteException e) {
				throw new PlatformPersistenceException(
						AblePlatform.NlsMsg("PPS_PROXY_ErrorDeleting"), e);
			}
		}
	}

	public void close(String connectionName, String tableName,
			AbleSecureKey key) throws PlatformPersistenceException {
		try {
			myDelegate.close(connectionName, tableName, key);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				myDelegate.close(connectionName, tableName, key);
			} catch (RemoteException e) {
				throw new PlatformPersistenceException(AblePlatform
						.NlsMsg("PPS_PROXY_ErrorClosing"), e);
			}
		}
	}

	public Object[] select(String connectionName, String tableName,
			String cols, String other, AbleSecureKey key)
			throws PlatformPersistenceException {
		try {
			return (Object[]) myDelegate.select(connectionName, tableName,
					cols, other, key);
		} catch (RemoteException re) {
			try {
				refreshDelegate(re);
				return myDelegate.select(connectionName, tableName, cols, other,
						key);
			} catch (RemoteException e) {
				throw new PlatformPersistenceException(AblePlatform
						.NlsMsg("PPS_PROXY_ErrorSelecting"), e);
			}
		}
	}

	/*
	 * Private methods.
	 */
	private void refreshDelegate(RemoteException e) throws RemoteException {
		String methodName = "refreshDelegate";

		try {
			// detail carries the cause of the RemoteException; if that cause is itself a
			// ServerException, one more level is unwrapped to reach the exception raised on the
			// server side.
			Throwable internalException = e.detail;
			if (internalException instanceof ServerException)
				internalException = ((ServerException) e.detail).detail;

			// An AbleException cause is treated as a failed operation rather than a lost
			// connection. No lookup is done, and rethrowing e sends the caller straight to its
			// inner catch, so the retry is skipped.
			if (internalException instanceof
					com.ibm.able.AbleException) {
				throw e;
			}

			// myDelegate changes only when the lookup returns; a RemoteException thrown by either
			// lookup is not caught here and passes directly to the caller.
			if (myRegistry != null)
				myDelegate = (RmiPlatformPersistenceService) myRegistry
						.lookup(myAddress);
			else
				myDelegate = (RmiPlatformPersistenceService) Naming
						.lookup(myAddress);
		} catch (MalformedURLException mfue) {
			// Only Naming.lookup throws MalformedURLException, when myAddress is not a valid RMI
			// URL. The failure is logged at level 4 and traced when tracing is on. It is then
			// rethrown as RemoteException, so callers handle it in the same inner catch as a
			// failed retry.
			Able.MessageLog.text(4L, this, methodName, AblePlatform
					.NlsMsg("PROXY_ErrorRefreshingDelegate"));
			Able.MessageLog.text(4L, this, methodName, mfue
					.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(262144L, this, methodName,
						mfue);

			RemoteException re = new RemoteException(AblePlatform
					.NlsMsg("PROXY_ErrorRefreshingDelegate"), mfue);
			throw re;
		} catch (NotBoundException nbe) {
			// Nothing is bound under myAddress at lookup time; logged and converted to
			// RemoteException the same way.
			Able.MessageLog.text(4L, this, methodName, AblePlatform
					.NlsMsg("PROXY_ErrorRefreshingDelegate"));
			Able.MessageLog.text(4L, this, methodName, nbe
					.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(262144L, this, methodName, nbe);

			RemoteException re = new RemoteException(AblePlatform
					.NlsMsg("PROXY_ErrorRefreshingDelegate"), nbe);
			throw re;
		}

		return;
	}

	/**
	 * Indents each line by Able.IndentLevel spaces and raises the level by two while the delegate
	 * is appended, so any nested toString reading the level indents further. For example, at level
	 * 4 the frame lines get four spaces and the delegate is printed at level 6. The level is
	 * lowered again before returning.
	 */
	public String toString() {
		String indentStr = "";
		String add2str = "";
		String myName = this.getClass().getName();

		for (int i = 0; i < Able.IndentLevel; i++)
			indentStr += " ";

		// increase indent
		Able.IndentLevel += 2;

		String str = add2str;

		// super is Object here, so this prefixes the default class-name-and-hash text before the
		// framed block.
		str += super.toString() + "\n";
		str += indentStr + myName + "------------------------------\n";
		str += indentStr + "  Delegate   : \t" + myDelegate + "\n";
		str += indentStr + "--End " + myName + "------------------------------\n";

		// decrease indent
		Able.IndentLevel -= 2;

		return str;
	}

	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}

}
