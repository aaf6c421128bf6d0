/*
 * Wraps a persistence-service RMI stub so callers use PlatformPersistenceService without handling
 * RemoteException. Each forwarding method calls the current stub, and on a RemoteException calls
 * refreshDelegate, which looks the stub up again by its stored address, then retries the call
 * exactly once. A second failure is wrapped in AbleException for the service-management methods or
 * PlatformPersistenceException for the data methods. The stub, registry and address are the only
 * state; refreshDelegate overwrites the stub field, so every later call goes to the refreshed
 * stub.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.registry.Registry;
import java.util.Vector;

import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

/**
 * A proxy form of the RmiPlatformPersistenceService interface.  A call that fails with a
 * RemoteException is retried once after the delegate has been looked up again.
 */
public class RmiPlatformPersistenceServiceProxy implements PlatformPersistenceService, java.io.Serializable {
    /**
     * Fixed so that the serialized form of the proxy keeps the same class identity across
     * recompiles.
     */
    static final long serialVersionUID = 2376499971637283041L;
    /**
     * The stub every call goes through; non-null after construction and replaced in place by
     * refreshDelegate when a lookup succeeds.
     */
    private RmiPlatformPersistenceService myDelegate = null;
    /**
     * Registry used to look the stub up again; when null, refreshDelegate falls back to
     * java.rmi.Naming, so myAddress must then be a URL that Naming accepts.
     */
    private Registry myRegistry = null;
    /**
     * Name under which the stub is bound; the factory passes the address it built from the
     * registration host, port and service name.
     */
    private String myAddress = null;

    public RmiPlatformPersistenceServiceProxy(RmiPlatformPersistenceService theDelegate, Registry theRegistry, String theAddress) {
        // Only the delegate is checked; a null registry is allowed and changes how refreshDelegate
        // looks the stub up, and the address is not checked.
        if (theDelegate == null) {
            //Throw Null Pointer Now just to make sure
            throw new NullPointerException(AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull", new Object[] { "RmiPlatformPersistenceServiceProxy" }));
        }
        myDelegate = theDelegate;
        myRegistry = theRegistry;
        myAddress = theAddress;
    }

    /**
     * Always returns null.
     */
    public ServiceProperties getServiceProperties() {
        // Properties are not carried through the proxy, so callers always get null here.
        return null;
    }

    /**
     * Sets the service's properties.  This call has no effect.
     */
    public void setServiceProperties(ServiceProperties theServiceProperties) {}

    /**
     * Add a PlatformServiceEventListener to remotely listen for PlatformPersistenceServiceEvents
     * @param theListener AblePlatformServiceEventListener the interested listener to add
     * @exception AbleException thrown when an error occurs
     * <B>Access Level</B>: PUBLIC
     */
    public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException {
        // Call, refresh, retry once: the first RemoteException triggers a lookup of a fresh stub.
        // re2 may be a lookup failure or the original exception rethrown by refreshDelegate, not
        // only a failure of the retry.
        try {
            myDelegate.addAblePlatformServiceEventListener(theListener);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.addAblePlatformServiceEventListener(theListener);
            }
            catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener"), re2);
            }
        }
    }

    /**
     * Remove the specifed PlatformServiceEventListener
     * @param theListener AblePlatformServiceEventListener the interested listener to remove
     * @exception AbleException thrown when an error occurs
     * <B>Access Level</B>: PUBLIC
     */
    public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException {
        // Same single-retry pattern as adding a listener, with its own error message key.
        try {
            myDelegate.removeAblePlatformServiceEventListener(theListener);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.removeAblePlatformServiceEventListener(theListener);
            }
            catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorRemovingServiceEventListener"), re2);
            }
        }
    }

    /**
     * Get all registered PlatformServiceEventListeners
     * @return Vector containing all interested listeners
     */
    public Vector getAblePlatformServiceEventListeners() throws AbleException {
        // The Vector is whatever the delegate returns; the proxy neither copies nor filters it.
        try {
            return myDelegate.getAblePlatformServiceEventListeners();
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                return myDelegate.getAblePlatformServiceEventListeners();
            }
            catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorGettingServiceEventListener"), re2);
            }
        }
    }

    /**
     * Allows the caller to terminate the service.
     *
     * @param theSecureKey AbleSecureKey the secure access key for accessing the service
     * @exception com.ibm.able.AbleException thrown when an error occurs
     * <B>Access Level</B>: PUBLIC
     */
    public void terminateService(AbleSecureKey theSecureKey) throws AbleException, NamingException {
        // Only RemoteException gets the retry; a NamingException from the delegate passes straight
        // to the caller.
        try {
            myDelegate.terminateService(theSecureKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.terminateService(theSecureKey);
            }
            catch (RemoteException re2) {
                // This message text is passed as the lookup key just as it stands.
                throw new AbleException(AblePlatform.NlsMsg("PROXY error terminating service."), re2);
            }
        }
    }

    /**
     * Retrieves the current ABLE Platform Service state value.
     *
     * @return the service state
     * @exception AbleException thrown when an error occurs
     * <B>Access Level</B>: PUBLIC
     */
    public int getState() throws AbleException {
        // A state read is retried like every other call, so a transient connection failure is
        // hidden from the caller when the re-lookup and second read succeed.
        try {
            return myDelegate.getState();
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                return myDelegate.getState();

            }
            catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY error getting state of service."), re2);
            }
        }
    }

    /**
     * The data operations report failure as PlatformPersistenceException instead of AbleException,
     * but use the same refresh-and-retry step.
     */
    public void createTableConnection(String theDatabaseName, String theTableName, String theSchema,  String [] theColumnNames, java.lang.String [] theColumnTypes, AbleSecureKey theKey) throws PlatformPersistenceException {
        try {
            myDelegate.createTableConnection(theDatabaseName, theTableName, theSchema, theColumnNames, theColumnTypes, theKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.createTableConnection(theDatabaseName, theTableName, theSchema, theColumnNames, theColumnTypes, theKey);
            } catch (RemoteException theRemoteException) {
                throw new PlatformPersistenceException(AblePlatform.NlsMsg("PPS_PROXY_ErrorCreatingConnection"), theRemoteException);
            }
        }
    }

    /**
     * A failed first insert is sent again after the refresh, so if the first call reached the
     * server before the connection failed, the row can be inserted twice.
     */
    public void insert(String theDatabaseName, String theTableName, java.io.Serializable [] theInsertData, AbleSecureKey theKey) throws PlatformPersistenceException {
        try {
            myDelegate.insert(theDatabaseName, theTableName, theInsertData, theKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.insert(theDatabaseName, theTableName, theInsertData, theKey);
            } catch (RemoteException theRemoteException) {
                throw new PlatformPersistenceException(AblePlatform.NlsMsg("PPS_PROXY_ErrorInserting"), theRemoteException);
            }
        }
    }

    public void update(String theDatabaseName, String theTableName, java.util.Map theUpdateMap, java.util.Map theWhereMap, AbleSecureKey theKey) throws PlatformPersistenceException {
        try {
            myDelegate.update(theDatabaseName, theTableName, theUpdateMap, theWhereMap, theKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.update(theDatabaseName, theTableName, theUpdateMap, theWhereMap, theKey);
            } catch (RemoteException theRemoteException) {
                throw new PlatformPersistenceException(AblePlatform.NlsMsg("PPS_PROXY_ErrorUpdating"), theRemoteException);
            }
        }
    }

    /**
     * Deletes rows matched by a condition string; the overload below takes a map of column
     * conditions instead. Both share one error key.
     */
    public void delete(String theDatabaseName, String theTableName, String theDeleteString, AbleSecureKey theKey) throws PlatformPersistenceException {
        try {
            myDelegate.delete(theDatabaseName, theTableName, theDeleteString, theKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.delete(theDatabaseName, theTableName, theDeleteString, theKey);
            } catch (RemoteException theRemoteException) {
                throw new PlatformPersistenceException(AblePlatform.NlsMsg("PPS_PROXY_ErrorDeleting"), theRemoteException);
            }
        }
    }

    public void delete(String theDatabaseName, String theTableName, java.util.Map theWhereMap, AbleSecureKey theKey) throws PlatformPersistenceException {
        try {
            myDelegate.delete(theDatabaseName, theTableName, theWhereMap, theKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.delete(theDatabaseName, theTableName, theWhereMap, theKey);
            } catch (RemoteException theRemoteException) {
                throw new PlatformPersistenceException(AblePlatform.NlsMsg("PPS_PROXY_ErrorDeleting"), theRemoteException);
            }
        }
    }

    public void close(String theDatabaseName, String theTableName, AbleSecureKey theKey) throws PlatformPersistenceException {
        try {
            myDelegate.close(theDatabaseName, theTableName, theKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.close(theDatabaseName, theTableName, theKey);
            } catch (RemoteException theRemoteException) {
                throw new PlatformPersistenceException(AblePlatform.NlsMsg("PPS_PROXY_ErrorClosing"), theRemoteException);
            }
        }
    }

    /**
     * The result array comes back from the delegate unchanged, from whichever attempt succeeded.
     */
    public Object [] select(String theDatabaseName, String theTableName, String theColumnNames, String theSelectString, AbleSecureKey theKey) throws PlatformPersistenceException {
        try {
            return myDelegate.select(theDatabaseName, theTableName, theColumnNames, theSelectString, theKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                return myDelegate.select(theDatabaseName, theTableName, theColumnNames, theSelectString, theKey);
            } catch (RemoteException theRemoteException) {
                throw new PlatformPersistenceException(AblePlatform.NlsMsg("PPS_PROXY_ErrorSelecting"), theRemoteException);
            }
        }
    }

    /**
     * Replaces myDelegate with a freshly looked-up stub, or throws a RemoteException that the
     * calling method wraps. It never retries the failed call itself.
     */
    private void refreshDelegate(java.rmi.RemoteException re) throws java.rmi.RemoteException {
        final String lclM = "refreshDelegate";

        try {
            // detail is the cause RMI attached; it may be null, and then both instanceof tests
            // fail and the lookup goes ahead.
            Throwable t = re.detail;
            // Unwrap a ServerException to reach the underlying cause
            if (t instanceof ServerException)
                t = ((ServerException)t).detail;

            // An AbleException from the remote side is an application error, not a broken
            // connection, so the original exception is rethrown and the caller wraps it without a
            // retry.
            if (t instanceof AbleException ) {
                throw re;
            }

            // A stored registry is preferred; without one, the address is resolved as an RMI URL
            // through java.rmi.Naming.
            if(myRegistry != null)
                myDelegate = (RmiPlatformPersistenceService)myRegistry.lookup(myAddress);
            else
                myDelegate = (RmiPlatformPersistenceService)java.rmi.Naming.lookup(myAddress);
            return;
        } catch(NotBoundException nbe) {
            Able.MessageLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate")); //$NON-NLS-1$
            Able.MessageLog.text(Able.MSG_ERROR, this, lclM, nbe.getLocalizedMessage()); //$NON-NLS-1$
            if(Able.TraceLog.isLogging()) { Able.TraceLog.exception(Able.TRC_LOW, this, lclM, nbe); }
            throw new RemoteException (AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate"), nbe); //$NON-NLS-1$
        } catch(MalformedURLException mue) {
            Able.MessageLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate")); //$NON-NLS-1$
            Able.MessageLog.text(Able.MSG_ERROR, this, lclM, mue.getLocalizedMessage()); //$NON-NLS-1$
            if(Able.TraceLog.isLogging()) { Able.TraceLog.exception(Able.TRC_LOW, this, lclM, mue); }
            throw new RemoteException (AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate"), mue); //$NON-NLS-1$
        }
    }

    public java.lang.String toString() {
        String lclPrf = ""; //$NON-NLS-1$
        String lclStr = ""; //$NON-NLS-1$
        String lclCls = this.getClass().getName(); //$NON-NLS-1$

        // The prefix width comes from the shared static Able.IndentLevel; for example, a level of
        // 4 gives four spaces.
        for (int i = 0; i < Able.IndentLevel; i++) {lclPrf += " ";} //$NON-NLS-1$

        // Raising the level by 2 before the delegate is printed makes any nested toString that
        // reads Able.IndentLevel indent two spaces deeper; the level is lowered again at the end.
        Able.IndentLevel += 2;

        // The default Object form, class name and hash, heads the output and is printed without
        // the prefix.
        lclStr += super.toString() + "\n"; //$NON-NLS-1$
        lclStr += lclPrf + lclCls + "------------------------------\n"; //$NON-NLS-1$

        // The delegate's own toString is inlined here, so its text appears at the deeper indent.
        lclStr += lclPrf + "  Delegate   : \t" + myDelegate + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

        lclStr += lclPrf + "--End " + lclCls + "------------------------------\n"; //$NON-NLS-1$ //$NON-NLS-2$
        // Restores the shared level, so sibling objects printed afterwards line up with this one.
        Able.IndentLevel -= 2;

        return lclStr;
    }

    /**
     * Returns a fixed notice string; no instance state is involved.
     */
    public static java.lang.String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2003."; //$NON-NLS-1$
    }
}
