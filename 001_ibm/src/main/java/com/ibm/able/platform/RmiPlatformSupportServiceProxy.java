/*
 * Forwards every platform support operation to an RMI delegate and keeps RemoteException from
 * reaching callers. Most operations call the delegate once. On RemoteException they call
 * refreshDelegate, which looks the delegate up again by its stored URI, and then retry once. A
 * second failure becomes a PlatformSupportServiceException or an AbleException with a localized
 * message. terminateAgentPool and terminatePlatform drop that second failure silently, and the
 * three listener methods never retry. myDelegate is the only field that changes after
 * construction; each successful refresh replaces it in place.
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
import javax.agent.service.naming.NamingException;

/**
 * A proxy wrapping a delegate Platform Support Service implementation.  The delegate could be either local or remote.
 */
public class RmiPlatformSupportServiceProxy implements PlatformSupportService, Serializable {
    /**
     * Fixed serialization version. Changing it makes proxies serialized earlier fail to
     * deserialize.
     */
    static final long serialVersionUID = 2376499971637283041L;
    /**
     * The delegate that receives every call. refreshDelegate replaces it after a failed call, so
     * it is not final.
     */
    private RmiPlatformSupportService myDelegate = null;
    /**
     * Registry used for the refresh lookup. When it is null, refreshDelegate falls back to
     * java.rmi.Naming with myAddress as the URL. The factory always supplies a registry.
     */
    private Registry myRegistry = null;
    /**
     * Name under which the delegate is bound. It is used unchanged as the lookup key in either the
     * registry or Naming.
     */
    private String myAddress = null;

    /**
     * No argument is checked. A null delegate only shows up as a NullPointerException on the first
     * call, and that is not caught, since it is not a RemoteException.
     */
    public RmiPlatformSupportServiceProxy(RmiPlatformSupportService delegate, Registry registry, String address) {
        myDelegate = delegate;
        myRegistry = registry;
        myAddress = address;
    }
    
    /**
     * @return Null.
     */
    public ServiceProperties getServiceProperties() {
        return null;
    }

    /**
     * Does nothing and returns.
     */
    public void setServiceProperties(ServiceProperties prefs) {
    }

    public void quiesceAgentPool(String agentPoolName, AbleSecureKey secureKey) throws PlatformSupportServiceException {
        try {
            // The RemoteException from the first call is never reported. Only a failure after one
            // refresh and retry reaches the caller, with the pool name in the message.
            myDelegate.quiesceAgentPool(agentPoolName, secureKey);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                // The retry runs against whatever delegate refreshDelegate installed. If
                // refreshDelegate itself throws, the retry is skipped and that exception is
                // wrapped instead.
                myDelegate.quiesceAgentPool(agentPoolName, secureKey);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotQuiesceAgentPool", new Object[] { agentPoolName }), e2);
            }
        }
    }

    public void recoverAgentPool(String agentPoolName, AbleSecureKey secureKey) throws PlatformSupportServiceException {
        try {
            myDelegate.recoverAgentPool(agentPoolName, secureKey);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.recoverAgentPool(agentPoolName, secureKey);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRecoverAgentPool", new Object[] { agentPoolName }), e2);
            }
        }
    }

    public void terminateAgentPool(String poolName, AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            // Unlike quiesce and recover, a failure after the retry is swallowed, so this method
            // returns normally even when the delegate could not be reached twice.
            myDelegate.terminateAgentPool(poolName, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.terminateAgentPool(poolName, key);
            } catch (RemoteException e2) {
                // failure after refreshing the delegate is ignored
            }
        }
    }

    public void terminatePlatform(AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            // Uses the same single-retry pattern as terminateAgentPool, and a second failure is
            // likewise dropped with no report.
            myDelegate.terminatePlatform(key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.terminatePlatform(key);
            } catch (RemoteException e2) {
                // failure after refreshing the delegate is ignored
            }
        }
    }

    public void refreshAgentPoolPreferences(String agentPoolName, AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            // The refresh methods differ only in which preferences source the delegate reads and
            // in the message key. Each one retries once after a refresh.
            myDelegate.refreshAgentPoolPreferences(agentPoolName, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshAgentPoolPreferences(agentPoolName, key);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshAgentPoolPrefs", new Object[] { agentPoolName }), e2);
            }
        }
    }

    public void refreshAgentPoolPreferences(String agentPoolName, AblePlatformPreferences prefs, AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            myDelegate.refreshAgentPoolPreferences(agentPoolName, prefs, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshAgentPoolPreferences(agentPoolName, prefs, key);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshAgentPoolPrefsFromPrefs", new Object[] { agentPoolName }), e2);
            }
        }
    }

    public void refreshAgentPoolPreferencesFromFileLocalToAgentPool(String agentPoolName, String fileNameAndPath, AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            // The file path is passed through as given. Where the file is read is up to the
            // delegate, and the path appears in the failure message.
            myDelegate.refreshAgentPoolPreferencesFromFileLocalToAgentPool(agentPoolName, fileNameAndPath, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshAgentPoolPreferencesFromFileLocalToAgentPool(agentPoolName, fileNameAndPath, key);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshAgentPoolPrefsFromFile", new Object[] { agentPoolName, fileNameAndPath }), e2);
            }
        }
    }

    public void refreshAgentPoolPreferencesFromFileLocalToService(String agentPoolName, String fileNameAndPath, AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            myDelegate.refreshAgentPoolPreferencesFromFileLocalToService(agentPoolName, fileNameAndPath, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshAgentPoolPreferencesFromFileLocalToService(agentPoolName, fileNameAndPath, key);
            } catch (RemoteException e2) {
                // Reuses the message key of the agent-pool-local variant, so failures from the two
                // methods read the same.
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshAgentPoolPrefsFromFile", new Object[] { agentPoolName, fileNameAndPath }), e2);
            }
        }
    }

    public void refreshPlatformPreferences(AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            myDelegate.refreshPlatformPreferences(key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshPlatformPreferences(key);
            } catch (RemoteException e2) {
                // This message takes no arguments, because platform-wide refreshes name no pool.
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshPlatformPrefs"), e2);
            }
        }
    }

    public void refreshPlatformPreferences(AblePlatformPreferences prefs, AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            myDelegate.refreshPlatformPreferences(prefs, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshPlatformPreferences(prefs, key);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshPlatformPrefsFromPrefs"), e2);
            }
        }
    }

    public void refreshPlatformPreferencesFromFileLocalToAgentPool(String fileNameAndPath, AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            myDelegate.refreshPlatformPreferencesFromFileLocalToAgentPool(fileNameAndPath, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshPlatformPreferencesFromFileLocalToAgentPool(fileNameAndPath, key);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshPlatformPrefsFromFile", new Object[] { fileNameAndPath }), e2);
            }
        }
    }

    public void refreshPlatformPreferencesFromFileLocalToService(String fileNameAndPath,AbleSecureKey key) throws PlatformSupportServiceException {
        try {
            myDelegate.refreshPlatformPreferencesFromFileLocalToService(fileNameAndPath, key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.refreshPlatformPreferencesFromFileLocalToService(fileNameAndPath, key);
            } catch (RemoteException e2) {
                throw new PlatformSupportServiceException(AblePlatform.NlsMsg("PSS_Ex_Prxy_CannotRefreshPlatformPrefsFromFile", new Object[] { fileNameAndPath }), e2);
            }
        }
    }

    public void terminateService(AbleSecureKey key) throws AbleException, NamingException {
        try {
            myDelegate.terminateService(key);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.terminateService(key);
            } catch (RemoteException e2) {
                // Reported as an AbleException rather than a PlatformSupportServiceException,
                // because terminateService is declared to throw AbleException and NamingException.
                throw new AbleException(AblePlatform.NlsMsg("Ex_Prxy_CannotTerminateService", new Object[] { "PlatformSupportService" }), e2);
            }
        }
    }

    public int getState() throws AbleException {
        try {
            // The retry path returns the refreshed delegate's state, so a caller cannot tell
            // whether a refresh happened.
            return myDelegate.getState();
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.getState();
            } catch (RemoteException e2) {
                throw new AbleException(AblePlatform.NlsMsg("Ex_Prxy_CannotGetStateOfService", new Object[] { "PlatformSupportService" }), e2);
            }
        }
    }

   
    public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener listener) throws AbleException {
        try {
            // Listener calls get no refresh or retry: the first RemoteException is wrapped and
            // thrown directly.
            myDelegate.addAblePlatformServiceEventListener(listener);
        } catch (RemoteException e) {
            throw new AbleException(AblePlatform.NlsMsg("Ex_CannotAddServiceEventListener"), e);
        }
    }

    public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener listener) throws AbleException {
        try {
            myDelegate.removeAblePlatformServiceEventListener(listener);
        } catch (RemoteException e) {
            throw new AbleException(AblePlatform.NlsMsg("Ex_CannotRemoveServiceEventListener"), e);
        }
    }

    public Vector getAblePlatformServiceEventListeners() throws AbleException {
        try {
            return myDelegate.getAblePlatformServiceEventListeners();
        } catch (RemoteException e) {
            throw new AbleException(AblePlatform.NlsMsg("Ex_CannotObtainServiceEventListeners"), e);
        }
    }

    /**
     * Separates errors raised by the service itself from other remote failures. It unwraps the
     * RemoteException's detail, and one level further when that detail is a ServerException. If
     * the result is an AbleException, the original exception is rethrown, and the caller wraps it
     * without looking up a new delegate. Otherwise the delegate is looked up again and stored.
     * Lookup errors are turned into RemoteException, so callers only need to catch one type.
     */
    private void refreshDelegate(RemoteException e) throws RemoteException {
        Throwable rme = e;
        try {
            rme = e.detail;
            if (e.detail instanceof ServerException) {
                rme = ((ServerException) e.detail).detail;
            }
            // Example: a service call that throws AbleException arrives as a ServerException
            // wrapping it. rme becomes that AbleException, so no new lookup is made and the
            // caller's second catch reports the failure.
            if (rme instanceof AbleException) {
                throw e;
            } else {
                if (myRegistry != null) {
                    // A RemoteException thrown by the registry lookup itself passes through
                    // unchanged to the caller's second catch.
                    myDelegate = (RmiPlatformSupportService) myRegistry.lookup(myAddress);
                } else {
                    myDelegate = (RmiPlatformSupportService) Naming.lookup(myAddress);
                }
            }
        } catch (NotBoundException nbe) {
            // Only the exception's text is kept; the exception is not attached as a cause.
            throw new RemoteException("Error proxy refreshing delegate: " + nbe);
        } catch (MalformedURLException mue) {
            throw new RemoteException("Error proxy refreshing delegate: " + mue);
        }
    }

    public String toString() {
        String trace = "";
        String indentString = "";
        String myName = getClass().getName();

        // Able.IndentLevel is shared static state. The indent width here reflects how deeply this
        // toString is nested inside other toString calls.
        for (int i = 0; i < Able.IndentLevel; i++) {
            indentString = indentString + " ";
        }

        // The level is raised before the delegate is appended, so a delegate whose toString reads
        // Able.IndentLevel indents two spaces deeper. With IndentLevel 0, this proxy's lines have
        // no indent and the delegate sees 2.
        Able.IndentLevel += 2;

        trace = trace + super.toString() + "\n";
        trace = trace + indentString + myName + "------------------------------" + "\n";
        trace = trace + indentString + "  Delegate   : \t" + myDelegate + "\n";
        trace = trace + indentString + "--End " + myName + "------------------------------" + "\n";

        // The level is restored afterwards, so objects printed later at the same depth keep the
        // caller's indent.
        Able.IndentLevel -= 2;

        return trace;
    }

    private static String Copyright() { return "(C) Copyright Example Vendor 1999, 2005."; }
}
