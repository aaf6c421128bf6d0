/*
 * Loads the platform settings from a Java properties file into in-memory tables, answers lookups
 * against them, and writes them back to the same file. Reading goes through
 * movePropertiesToPreferenceVariables, which loads principals, trust levels and agent pools before
 * services and permitted agents, because service and agent entries resolve agent-pool and
 * principal aliases against the tables already loaded. Writing runs the cvt* converters the other
 * way through movePreferenceVariablesToProperties. Each numbered family (Principal.N,
 * TrustLevel.N, AgentPool.N, Agent.N) is held as a Hashtable keyed by alias plus a Vector keeping
 * the file order, and each *FromProperties parser replaces that order Vector as a side effect. The
 * entry types are inner classes, so their principal lookups go through the owning instance's
 * tables, while the local agent pool is static and shared by every instance.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * AblePlatformPreferences is the class used by ABLE for the persistent
 * storage of information about the ABLE platform. At creation time it will
 * try to read the persistent storage to create variables of the class
 * for internal use and easy access to platform information. This class
 * uses the file called "ableplatform.preferences" in the directory named
 * by the "able.prefdir" system property, or in the user's home directory
 * if that property is not set. This class is
 * not synchronized and is not thread safe.
 */
public final class AblePlatformPreferences implements Serializable
{
	static final long serialVersionUID = 2002080100000000001L;

	/**
	 * Full path of the preferences file, built by the constructor; readPropertiesFile and
	 * writePropertiesFile both open this path.
	 */
	private String myPropertiesFile = "";
	/**
	 * Holds the last loaded or written key/value set. writePropertiesFile reuses this object
	 * rather than a fresh one, so any key it already holds that
	 * movePreferenceVariablesToProperties does not overwrite is written back unchanged.
	 */
	Properties myProperties = null;

	/**
	 * myLocalAgentPool is the host information for the default port
	 * of the local instance of ABLE (a Host-Port combination that
	 * will be known to its other instances).
	 */
	private static AgentPoolEntry_ myLocalAgentPool = null;
  
	/**
	 * setLocalAgentPool is used to set the localagent pool.
	 * @param theAgentPoolEntry value to set as the local agent pool.
	 */
	final void setLocalAgentPool(AgentPoolEntry_ theAgentPoolEntry)
	{
		String lclM = "setLocalAgentPool(AgentPoolEntry_)";
		
		// On a secure platform the static local pool can be set only once; a later call is logged
		// at level 4 and leaves the first value in place. On a non-secure platform every call
		// replaces it.
		if (Able.Preferences.isSecure())
		{
			if (myLocalAgentPool == null)
			{
				// Set the JVM host information.
				myLocalAgentPool = theAgentPoolEntry;
				// After storing the entry, the method sets the system property
				// javax.security.auth.useSubjectCredsOnly to false; being a JVM-wide property, it
				// affects all code in the process, not only this instance.
				Able.MessageLog.text (2L, this, 
					lclM, AblePlatform.NlsMsg ("PlatSetup_JvmHostInfoSetTo", 
					new Object[] { theAgentPoolEntry.prettyPrint() }));

				// Allow credentials to be obtained outside the current Subject.
				System.setProperty ("javax.security.auth.useSubjectCredsOnly", "false");
				Able.MessageLog.text (2L, this, 
					lclM, AblePlatform.NlsMsg ("PlatSetup_CredsOnlySetTo"));
			}
			else
			{
				Able.MessageLog.text (4L, this, 
					lclM, AblePlatform.NlsMsg ("PlatSetup_JvmHostInfoResetIgnored"));
			}
		}
		else
		{
			// Set the JVM host information.
			myLocalAgentPool = theAgentPoolEntry;
			// Non-secure path: the static value is overwritten on each call, and the change is
			// seen by every instance of this class.
			Able.MessageLog.text (2L, this, 
				lclM, AblePlatform.NlsMsg ("PlatSetup_JvmHostInfoSetTo", 
				new Object[] { theAgentPoolEntry.prettyPrint() }));

			// Allow credentials to be obtained outside the current Subject.
			System.setProperty ("javax.security.auth.useSubjectCredsOnly", "false");
			Able.MessageLog.text (2L, this, 
				lclM, AblePlatform.NlsMsg ("PlatSetup_CredsOnlySetTo"));
		}
	}
  
	/**
	 * setLocalAgentPool is used to set the localagent pool.
	 * The alias is checked and return value is either set or discarded.
	 * @param theAgentPoolAlias value to set as the local agent pool.
	 */
	public final void setLocalAgentPool(String theAgentPoolAlias)
	{
		String lclM = "setLocalAgentPool(String)";
		
		// Test that the alias has been defined.
		AgentPoolEntry_ lclAgentPoolEntry = (AgentPoolEntry_)myAgentPools.get(theAgentPoolAlias);
		
		// The lookup above is an exact, case-sensitive Hashtable key match, unlike the
		// case-insensitive alias searches elsewhere in this class; an unknown alias is logged as
		// an error and the local pool stays as it was.
		if (lclAgentPoolEntry != null)
		{
			setLocalAgentPool(lclAgentPoolEntry);
		}
		else
		{
			// This means we CANNOT set the local host information.
			Able.MessageLog.text (Able.MSG_ERROR, this, 
				lclM, AblePlatform.NlsMsg ("PlatSetup_JvmHostInfoSetIgnored"));
		}
	}

	/**
	 * The get/cvt/set groups below share one pattern: get* is the public view, cvt* gives the form
	 * written to the properties, and the private set* overloads take either the in-memory value or
	 * the raw Properties to parse.
	 */
	public final String getPlatformName ()
		{ return (myPlatformName); }
	private final String cvtPlatformName ()
		{ return (myPlatformName); }
	private final void setPlatformName (String theValue)
		{ myPlatformName = theValue; }
	/**
	 * Default kept until a PlatformName key is read; a file without that key leaves it in place.
	 */
	private String myPlatformName = "ABLE default platform";
  
	public final String getCryptographyAlgorithm ()
		{ return (myCryptographyAlgorithm); }
	private final String cvtCryptographyAlgorithm ()
		{ return (myCryptographyAlgorithm); }
	private final void setCryptographyAlgorithm (String theValue)
		{ myCryptographyAlgorithm = theValue; }
	/**
	 * Default algorithm name, kept when the file has no CryptographyAlgorithm key.
	 */
	private String myCryptographyAlgorithm = "DSA";
  
	public final String getCryptographyProvider ()
		{ return (myCryptographyProvider); }
	private final String cvtCryptographyProvider ()
		{ return (myCryptographyProvider); }
	private final void setCryptographyProvider (String theValue)
		{ myCryptographyProvider = theValue; }
	/**
	 * Empty by default; a file without CryptographyProvider leaves it empty.
	 */
	private String myCryptographyProvider = "";
  
	/**
	 * Returns the live table, not a copy, so a caller's changes alter what writePropertiesFile
	 * later saves.
	 */
	public final Hashtable getPrincipals ()
		{ return (myPrincipals); }
	private final void cvtPrincipals (Properties theProperties)
		{ principalsToProperties (theProperties, myPrincipalOrder, myPrincipals); }
	private final void setPrincipals (Hashtable theValue)
		{ myPrincipals = theValue; }
	/**
	 * principalsFromProperties also replaces myPrincipalOrder, so the table and its order change
	 * together.
	 */
	private final void setPrincipals (Properties theProperties)
		{ myPrincipals = principalsFromProperties (theProperties); }
	/**
	 * Principal entries keyed by alias exactly as read; myPrincipalOrder keeps the aliases in
	 * Principal.N order so writing reproduces the same numbering.
	 */
	private Hashtable myPrincipals = new Hashtable ();
	private Vector myPrincipalOrder = new Vector ();
  
	public final Hashtable getTrustLevels ()
		{ return (myTrustLevels); }
	private final void cvtTrustLevels (Properties theProperties)
		{ trustLevelsToProperties (theProperties, myTrustLevelOrder, myTrustLevels); }
	private final void setTrustLevels (Hashtable theValue)
		{ myTrustLevels = theValue; }
	private final void setTrustLevels (Properties theProperties)
		{ myTrustLevels = trustLevelsFromProperties (theProperties); }
	/**
	 * Trust level entries keyed by alias. The rank inside each entry is its 1-based position in
	 * the file, which compareTrustLevel uses for ordering, so myTrustLevelOrder also decides ranks
	 * on the next read.
	 */
	private Hashtable myTrustLevels = new Hashtable ();
	private Vector myTrustLevelOrder = new Vector ();
  
	public final Hashtable getAgentPools ()
		{ return (myAgentPools); }
	private final void cvtAgentPools (Properties theProperties)
		{ agentPoolsToProperties (theProperties, myAgentPoolOrder, myAgentPools); }
	private final void setAgentPools (Hashtable theValue)
		{ myAgentPools = theValue; }
	private final void setAgentPools (Properties theProperties)
		{ myAgentPools = agentPoolsFromProperties (theProperties); }
	/**
	 * Agent pool entries keyed by alias, with myAgentPoolOrder giving AgentPool.N order;
	 * configuredHostPort and principalOfAgentPool walk that order, so the first matching pool in
	 * the file wins.
	 */
	private Hashtable myAgentPools = new Hashtable ();
	private Vector myAgentPoolOrder = new Vector ();
  
	/**
	 * Service aliases in the order of the comma-separated Services key; this Vector also serves as
	 * the key order for myServiceList when writing.
	 */
	public final Vector getServices ()
		{ return (myServices); }
	private final String cvtServices ()
		{ return (servicesToString (myServices)); }
	private final void setServices (Vector theValue)
		{ myServices = theValue; }
	/**
	 * Splits on commas and trims each alias, e.g. "a, b" becomes [a, b].
	 */
	private final void setServices (String theValue)
		{ myServices = servicesFromString (theValue); }
	private Vector myServices = new Vector ();
  
	public final Hashtable getServiceList ()
		{ return (myServiceList); }
	private final void cvtServiceList (Properties theProperties)
		{ serviceListToProperties (theProperties, myServices, myServiceList); }
	private final void setServiceList (Hashtable theValue)
		{ myServiceList = theValue; }
	/**
	 * Reads only aliases already in myServices, so setServices must run first; each ServiceEntry_
	 * also resolves its agent pool while being built, so myAgentPools must be loaded too.
	 */
	private final void setServiceList (Properties theProperties)
		{ myServiceList = serviceListFromProperties (theProperties, myServices); }
	/**
	 * Service entries keyed by the alias exactly as spelled in Services.
	 */
	private Hashtable myServiceList = new Hashtable ();
  
	public final Hashtable getPermittedAgents ()
		{ return (myPermittedAgents); }
	private final void cvtPermittedAgents (Properties theProperties)
		{ permittedAgentsToProperties (theProperties, myPermittedAgentOrder, myPermittedAgents); }
	private final void setPermittedAgents (Hashtable theValue)
		{ myPermittedAgents = theValue; }
	/**
	 * Eligible principal and pool aliases are resolved against myPrincipals and myAgentPools, so
	 * both must be loaded beforehand.
	 */
	private final void setPermittedAgents (Properties theProperties)
		{ myPermittedAgents = permittedAgentsFromProperties (theProperties); }
	/**
	 * Entries are AbleAgentClassDescription objects keyed by agent alias; myPermittedAgentOrder
	 * keeps the Agent.N order for writing.
	 */
	private Hashtable myPermittedAgents = new Hashtable ();
	private Vector myPermittedAgentOrder = new Vector ();
  
	/**
	 * AblePlatformPreferences is the constructor. Note that the constructor
	 * will attempt to copy any existing preferences from persistent storage by reading
	 * the properties file "ableplatform.preferences". If there are any errors, the
	 * preferences variables will be set to the defaults shown with their declaration.
	 */
	public AblePlatformPreferences ()
	{
		// A blank or whitespace-only able.prefdir falls back to user.home; e.g. with able.prefdir
		// unset and user.home D, the file is D, the platform separator, then
		// ableplatform.preferences.
		String lclPropDir = System.getProperty ("able.prefdir", "");
		String lclUserHome = System.getProperty ("user.home");
		
		if (lclPropDir.trim().length() == 0)
		{
			myPropertiesFile = lclUserHome + File.separator + "ableplatform.preferences";
		}
		else
		{
			myPropertiesFile = lclPropDir + File.separator + "ableplatform.preferences";
		}
		
		// Load the persistent platform preferences into the preference variables.
		readPropertiesFile ();
	}
  
	/**
	 * readPropertiesFile is used to read the user's preferences from persistent
	 * storage (i.e., it reads the preference file) and load all of the preferences
	 * into variables of this class for easy access. If the file cannot be read,
	 * the current preference values are written out as the new preference file.
	 */
	public void readPropertiesFile ()
	{
		// Allocate space for the properties.
		myProperties = new Properties ();
		
		// Any exception while opening or loading the file lands in the catch below. Errors while
		// parsing the loaded keys are caught inside movePropertiesToPreferenceVariables and never
		// reach it.
		try
		{
			// Get the preferences from persistent storage.
			myProperties.load (new BufferedInputStream (new FileInputStream (myPropertiesFile)));
			movePropertiesToPreferenceVariables (myProperties);
		}
		catch (Exception theException)
		{
			// Set default values.
			movePreferenceVariablesToProperties (myProperties);
			// A missing or unreadable file is replaced by one holding the current field values,
			// which on a fresh object are the declared defaults.
			writePropertiesFile ();
		}
	}
  
	/**
	 * writePropertiesFile is used to write the preferences in the preference
	 * variables of this class to the preference properties file. Errors while
	 * writing are ignored.
	 */
	public void writePropertiesFile ()
	{
		// Allocate space for the properties.
		if (myProperties == null) myProperties = new Properties ();
		
		try
		{
			// Store the preferences to persistent storage.
			movePreferenceVariablesToProperties (myProperties);
			// Properties.store writes the text as a header comment and then every key held in
			// myProperties; any failure is swallowed by the empty catch.
			myProperties.store (new FileOutputStream (myPropertiesFile), "Example Corp ABLE Platform Preferences File");
		}
		catch (Exception theException)
		{
		}
	}
  
	/**
	 * updatePreferenceVariablesAndWritePropertiesFile is used to copy the
	 * platform preferences of theNewPreferences into this object and then
	 * rewrite the preferences file. Nothing is done on a secured platform.
	 * @param theNewPreferences the  new preference values to set.
	 */
	public void updatePreferenceVariablesAndWritePropertiesFile (AblePlatformPreferences theNewPreferences)
	{
		if (Able.Preferences.isSecure())
		{
			// Returns before any field changes, so on a secure platform both the in-memory values
			// and the file stay as loaded.
			return;
		}
		
		// Change only the working preferences to reflect the new platform preferences.
		setPlatformName (theNewPreferences.getPlatformName ());
		setCryptographyAlgorithm (theNewPreferences.getCryptographyAlgorithm ());
		setCryptographyProvider (theNewPreferences.getCryptographyProvider ());
		// Tables and order Vectors are taken by reference, not copied, so this object and
		// theNewPreferences share them afterwards; entries created by theNewPreferences keep
		// resolving principals through its own myPrincipals.
		setPrincipals (theNewPreferences.getPrincipals ());
		// Each order Vector is replaced along with its table because the cvt* writers walk the
		// order Vector and fetch each alias from the table.
		myPrincipalOrder = theNewPreferences.myPrincipalOrder;
		setTrustLevels (theNewPreferences.getTrustLevels ());
		myTrustLevelOrder = theNewPreferences.myTrustLevelOrder;
		setAgentPools (theNewPreferences.getAgentPools ());
		myAgentPoolOrder = theNewPreferences.myAgentPoolOrder;
		// Services and the service list are replaced together since the list's writer walks the
		// Services Vector for its keys.
		setServices (theNewPreferences.getServices ());
		setServiceList (theNewPreferences.getServiceList ());
		setPermittedAgents (theNewPreferences.getPermittedAgents ());
		myPermittedAgentOrder = theNewPreferences.myPermittedAgentOrder;
		
		// Now write the file.
		writePropertiesFile ();
	} // end of updatePreferenceVariablesAndWritePropertiesFile ()
	
	/**
	 * movePropertiesToPreferenceVariables is used to move the preferences
	 * from the preference properties file (in the "theProperties" Properties object)
	 * to the preference variables of this class.
	 * @param theProperties used to set the preference variables of this class.
	 */
	private void movePropertiesToPreferenceVariables (Properties theProperties)
	{
		String lclProperty = "";
		
		// Call order matters: principals and agent pools must be loaded before setServiceList and
		// setPermittedAgents, which resolve aliases against them, and setServices must precede
		// setServiceList.
		try
		{
			// Move all properties into preferences.
			lclProperty = theProperties.getProperty ("PlatformName");
			// A missing key keeps the current value instead of clearing it.
			if (lclProperty != null) setPlatformName (lclProperty);

			lclProperty = theProperties.getProperty ("CryptographyAlgorithm");
			if (lclProperty != null) setCryptographyAlgorithm (lclProperty);

			lclProperty = theProperties.getProperty ("CryptographyProvider");
			if (lclProperty != null) setCryptographyProvider (lclProperty);

			setPrincipals (theProperties);
			setTrustLevels (theProperties);
			setAgentPools (theProperties);

			lclProperty = theProperties.getProperty ("Services");
			if (lclProperty != null) setServices (lclProperty);

			setServiceList (theProperties);
			setPermittedAgents (theProperties);
		}
		catch (Exception theException)
		{
			// An exception stops loading at that point, leaving earlier fields updated and later
			// ones unchanged; it is reported on System.err and, when tracing is active, in the
			// trace log.
			debugTrace ("Cannot load preferences. Exception is "+theException.getLocalizedMessage());
			if ((Able.TraceLog != null) && (Able.TraceLog.isLogging())) Able.TraceLog.exception (Able.TRC_LOW, this, "movePropertiesToPreferenceVariables()", theException);
		}
	}
  
	/**
	 * movePreferenceVariablesToProperties is used to move the preference variable values
	 * of this class to the "theProperties" Properties object (i.e., for writing out to the
	 * preference file).
	 * @param theProperties used to hold the preference variables of this class.
	 */
	private void movePreferenceVariablesToProperties (Properties theProperties)
		{
		// Only keys for the current entries are set; theProperties is not cleared first, so any
		// other keys it already holds remain.
		theProperties.setProperty ("PlatformName", cvtPlatformName ());
		theProperties.setProperty ("CryptographyAlgorithm", cvtCryptographyAlgorithm ());
		theProperties.setProperty ("CryptographyProvider", cvtCryptographyProvider ());
		cvtPrincipals (theProperties);
		cvtTrustLevels (theProperties);
		cvtAgentPools (theProperties);
		theProperties.setProperty ("Services", cvtServices ());
		cvtServiceList (theProperties);
		cvtPermittedAgents (theProperties);
		}
  
	// Return an indication as to whether we are configured for a name service.
	// The indication is a Vector:
	//    element 0:  Boolean True if the name service runs in theAgentPoolAlias.
	//    element 1:  ServiceEntry_ of the name service if configured, else null.
	public final Vector configuredForAns (String theAgentPoolAlias)
	{
		// Initialize our return information.
		Vector lclReturnInfo = new Vector ();
		boolean lclReturnFlag = false;
		ServiceEntry_ lclReturnServiceEntry = null;
		
		String lclServiceAlias = null;
		// The search ignores case, so a Services entry spelled Agent-Naming-Service also matches;
		// the first such alias wins.
		for (int i = 0; i < myServices.size(); ++i)
		{
			String lclTestServiceAlias = (String)myServices.elementAt(i);
			if (lclTestServiceAlias.equalsIgnoreCase("agent-naming-service"))
			{
				lclServiceAlias = lclTestServiceAlias;
				break;
			}
		}
		if (lclServiceAlias != null)
		{
			// The entry is fetched with the alias as spelled in Services, which is also its key in
			// myServiceList.
			ServiceEntry_ lclServiceEntry = (ServiceEntry_)myServiceList.get(lclServiceAlias);
			String lclAgentPoolAlias = lclServiceEntry.getAgentPoolAlias();
			// The pool comparison ignores case; e.g. a service on pool "Main" reports true for
			// "main".
			if (theAgentPoolAlias.equalsIgnoreCase(lclAgentPoolAlias))
			{
				lclReturnFlag = true;
			}
			
			// Note that the service entry is returned once the service is found,
			// even if "lclReturnFlag" is false. Therefore, even if the way we access
			// the service is not what we wanted, the fact that it exists
			// is returned (in lclReturnServiceEntry).
			lclReturnServiceEntry = new ServiceEntry_ (lclServiceEntry);
		}
		// The result always has two elements: element 0 a Boolean and element 1 a copied
		// ServiceEntry_ or null, so callers can read both without a size check.
		lclReturnInfo.addElement (new Boolean (lclReturnFlag));
		lclReturnInfo.addElement (lclReturnServiceEntry);
		
		return (lclReturnInfo);
	} // end of configuredForAns (String)
	
	/**
	 * configuredHostPort returns a copy of the AgentPoolEntry_ with the specified
	 * hostname/port, or returns null if no such agent pool entry exists. Because of
	 * potential discrepancies in the way hosts can be encoded, the AgentPoolEntry_ is
	 * retrieved in the following manner:
	 *   iterate over all AgentPoolEntry_'s, skipping those whose port differs from
	 *   "thePort";
	 *   if theHostName and AgentPoolEntry_ hostname match, return the AgentPoolEntry_;
	 *   if theIpAddress matches the resolved AgentPoolEntry_ address, return the AgentPoolEntry_;
	 *   (else, keep enumerating).
	 * @param theHostName the local hostname corresponding to the AgentPoolEntry_ port.
	 * @param theIpAddress the local IP address corresponding to the AgentPoolEntry_ port.
	 * @param thePort the AgentPoolEntry_ port to use for searching for an AgentPoolEntry_.
	 * @return the AgentPoolEntry_ corresponding to thePort or null if there is no entry.
	 */
	public final AgentPoolEntry_ configuredHostPort (String theHostName, String theIpAddress, String thePort)
	{
		String lclM = "configuredHostPort";
		
		AgentPoolEntry_ lclReturnAgentPoolEntry = null;
		
		// Pools are tried in AgentPool.N order and the loop stops at the first hit, so with two
		// pools on the same host and port the one listed first wins.
		for (int i = 0; i < myAgentPoolOrder.size(); ++i)
		{
			// Retrieve the AgentPoolEntry_ information we will test.
			String lclAgentPoolAlias = (String)myAgentPoolOrder.elementAt(i);
			AgentPoolEntry_ lclAgentPoolEntry = (AgentPoolEntry_)myAgentPools.get(lclAgentPoolAlias);
			// The port comparison below is textual and ignores case, so "080" and "80" count as
			// different ports.
			String lclConfiguredPort = lclAgentPoolEntry.getPort();
			String lclConfiguredIpName = lclAgentPoolEntry.getIpAddress();
			
			// Test across all records until the port matches.
			if (thePort.equalsIgnoreCase(lclConfiguredPort))
			{
				if (Able.TraceLog.isLogging()) Able.TraceLog.text (Able.TRC_HIGH, this, lclM, "Ports match.");
				// Test if the hostnames match.
				if (theHostName.equalsIgnoreCase(lclConfiguredIpName))
				{
					// Same hostname, same port; we match.
					if (Able.TraceLog.isLogging()) Able.TraceLog.text (Able.TRC_HIGH, this, lclM, "Host names match.");
					// A copy is returned; its fields are private with getters only, so the stored
					// entry cannot be altered through it.
					lclReturnAgentPoolEntry = new AgentPoolEntry_ (lclAgentPoolEntry);
					break;
				}
				else
				{
					// Different hostnames; try to resolve each host name.
					if (Able.TraceLog.isLogging()) Able.TraceLog.text (Able.TRC_HIGH, this, lclM, "Host names do not match: <" + theHostName + ">, <" + lclConfiguredIpName + ">.");
					
					InetAddress lclTstInetAddress = null;
					String lclTstIpAddress = null;
					
					try
					{
						// The configured value may be a host name or an address; getByName accepts
						// either, and getHostAddress gives the textual address compared with
						// theIpAddress.
						lclTstInetAddress = InetAddress.getByName(lclConfiguredIpName);
						lclTstIpAddress = lclTstInetAddress.getHostAddress();
					}
					catch (UnknownHostException theUnknownHostException)
					{
						// If we can't resolve the address, we can't do anything about it here.
						continue;
					}
					
					// Textual comparison: theIpAddress must be in the same form getHostAddress
					// produces for the match to succeed.
					if (theIpAddress.equalsIgnoreCase(lclTstIpAddress))
					{
						// Same IP address, same port; we match.
						if (Able.TraceLog.isLogging()) Able.TraceLog.text (Able.TRC_HIGH, this, lclM, "IP addresses match.");
						lclReturnAgentPoolEntry = new AgentPoolEntry_ (lclAgentPoolEntry);
						break;
					}
					else
					{
						if (Able.TraceLog.isLogging()) Able.TraceLog.text (Able.TRC_HIGH, this, lclM, "IP addresses do not match: <" + theIpAddress + ">, <" + lclTstIpAddress + ">.");
					}
				}
			}
			else
			{
				if (Able.TraceLog.isLogging()) Able.TraceLog.text (Able.TRC_HIGH, this, lclM, "Ports do not match: <" + thePort + ">, <" + lclConfiguredPort + ">.");
			}
		}
		
		return (lclReturnAgentPoolEntry);
	} // end of configuredHostPort (String,String,String)
  
	/**
	 * Returns copies of each configured service in Services order; the list entries are looked up
	 * by the same Services aliases that serviceListFromProperties used to build them.
	 */
	public final Vector configuredServices ()
	{
		// Initialize our return information.
		Vector lclReturnServices = new Vector ();
		
		String lclServiceAlias = null;
		ServiceEntry_ lclServiceEntry = null;
		for (int i = 0; i < myServices.size(); ++i)
		{
			// Get the service entry.
			lclServiceAlias = (String)myServices.elementAt(i);
			lclServiceEntry = (ServiceEntry_)myServiceList.get(lclServiceAlias);
			lclReturnServices.addElement (new ServiceEntry_ (lclServiceEntry));
		}
		
		return (lclReturnServices);
	} // end of configuredServices ()
	
	/**
	 * Same walk as configuredServices(), kept only for services whose agent-pool alias equals
	 * theAgentPoolAlias, ignoring case.
	 */
	public final Vector configuredServices (String theAgentPoolAlias)
	{
		// Initialize our return information.
		Vector lclReturnServices = new Vector ();
		
		String lclServiceAlias = null;
		ServiceEntry_ lclServiceEntry = null;
		for (int i = 0; i < myServices.size(); ++i)
		{
			// Get the service entry.
			lclServiceAlias = (String)myServices.elementAt(i);
			lclServiceEntry = (ServiceEntry_)myServiceList.get(lclServiceAlias);
			String lclAgentPoolAlias = lclServiceEntry.getAgentPoolAlias();
			lclServiceEntry.getFactoryClassName();

			if (theAgentPoolAlias.equalsIgnoreCase(lclAgentPoolAlias))
			{
				lclReturnServices.addElement (new ServiceEntry_ (lclServiceEntry));
			}
		}
		
		return (lclReturnServices);
	} // end of configuredServices (String)
  
	// Return the principal associated with an agent pool.
	public final String principalOfAgentPool (String theAgentPoolAlias)
	{
		String lclReturnPrincipal = "";
		
		// Locate the agent pool entry.
		String lclTestAgentPoolAlias = null;
		// The alias search ignores case, but the table lookup then uses the stored spelling, so
		// "MAIN" finds the pool stored as "Main".
		for (int i = 0; i < myAgentPoolOrder.size(); ++i)
		{
			String lclAgentPoolAlias = (String)myAgentPoolOrder.elementAt(i);
			if (lclAgentPoolAlias.equalsIgnoreCase(theAgentPoolAlias))
			{
				lclTestAgentPoolAlias = lclAgentPoolAlias;
				break;
			}
		}
		
		// An unknown alias returns the empty string, not null.
		if (lclTestAgentPoolAlias != null) // The alias was found.
		{
			// Extract the apropriate information.
			AgentPoolEntry_ lclAgentPoolEntry = (AgentPoolEntry_)myAgentPools.get(lclTestAgentPoolAlias);
			// getPrincipal maps the pool's principal alias to the principal value through
			// myPrincipals.
			lclReturnPrincipal = lclAgentPoolEntry.getPrincipal ();
		}
		
		return (lclReturnPrincipal);
	}
	
	// Returns the principal associated with the local agent pool.
	public final String principalOfLocalAgentPool ()
	{
		// Test that the local agent pool was set.
		if (myLocalAgentPool != null)
		{
			// Extract the apropriate information.
			return (myLocalAgentPool.getPrincipal ());
		}
		else
		{
			// The local agent pool was not set.
			return "";
		}
	}

	// Returns the port name associated with the local agent pool.
	public final String portOfLocalAgentPool ()
	{
	   // Reads the static pool, so every instance reports the same port; the empty string means no
	   // local pool has been set yet.
	   if (myLocalAgentPool != null)
		{
			return (myLocalAgentPool.getPort ());
		}
		else
		{// The local agent pool was not set.
			return "";
		}
	}
  
	// Return the principal used with a service.
	public final String principalOfService (String theServiceAlias)
	{
		String lclReturnPrincipal = "";
		
		// Locate the service entry.
		String lclTestServiceAlias = null;
		// Case-insensitive search in Services order; the matched spelling is then used as the
		// exact key into myServiceList.
		for (int i = 0; i < myServices.size(); ++i)
		{
			String lclServiceAlias = (String)myServices.elementAt(i);
			if (lclServiceAlias.equalsIgnoreCase(theServiceAlias))
			{
				lclTestServiceAlias = lclServiceAlias;
				break;
			}
		}
		
		if (lclTestServiceAlias != null) // The alias was found.
		{
			// Extract the appropriate information.
			ServiceEntry_ lclServiceEntry = (ServiceEntry_)myServiceList.get(lclTestServiceAlias);
			// getAgentPoolInfo returns the pool entry captured when the service entry was built,
			// not a fresh lookup in myAgentPools.
			AgentPoolEntry_ lclAgentPoolEntry = lclServiceEntry.getAgentPoolInfo();
			lclReturnPrincipal = lclAgentPoolEntry.getPrincipal();
		}
		
		return (lclReturnPrincipal);
	}

	// Returns the factory class used for a service.
	public final String getServiceFactoryClassName (String theServiceAlias)
	{
		// getServiceEntry scans the service keys ignoring case and returns null for an unknown
		// alias.
		ServiceEntry_ lclServiceEntry = getServiceEntry (theServiceAlias);
		return (lclServiceEntry.getFactoryClassName ());
	}

	// Returns the IP address used for a service.
	public final String getServiceIpAddress (String theServiceAlias)
	{
		// Unlike principalOfService, this resolves the pool afresh from myAgentPools through the
		// service's pool alias.
		AgentPoolEntry_ lclAgentPoolEntry = getAgentPoolForService (theServiceAlias);
		return (lclAgentPoolEntry.getIpAddress ());
	}
	
	// Returns the port name used for a service.
	public final String getServicePort (String theServiceAlias)
	{
		AgentPoolEntry_ lclAgentPoolEntry = getAgentPoolForService (theServiceAlias);
		return (lclAgentPoolEntry.getPort ());
	}
	
	// Returns the trust level of the specified principal. If there is no matching
	// principal/truslevel, null is returned.
	public final String trustLevelOfPrincipal (String thePrincipal)
	{
		String levelString = "";
		
		// Trust levels are tried in file order and, within each, principal aliases in listed
		// order; the first principal value equal to thePrincipal, ignoring case, decides. E.g. if
		// TrustLevel.1 and TrustLevel.2 both list aliases for principal X, TrustLevel.1's alias is
		// returned.
		for (int i = 0; i < myTrustLevelOrder.size(); ++i)
		{
			// Get this trust level alias's entry.
			TrustLevelEntry_ lclTrustLevelEntry = (TrustLevelEntry_)myTrustLevels.get ((String)myTrustLevelOrder.get (i));
			
			// For each principal alias for this trustlevel...
			for (int j = 0; j < lclTrustLevelEntry.myPrincipalAliases.size(); ++j)
			{
				// Get the principal for the principal alias.
				PrincipalEntry_ lclPrincipalEntry = (PrincipalEntry_)myPrincipals.get (lclTrustLevelEntry.myPrincipalAliases.get (j));
				// The principal alias is resolved by exact key in myPrincipals before its value is
				// compared.
				String lclPrincipal = lclPrincipalEntry.getPrincipal ();
				
				// If the principal matches, this is its trust level.
				if (lclPrincipal.equalsIgnoreCase (thePrincipal))
				{
					return (lclTrustLevelEntry.myTrustLevelAlias);
				}
			}
		}
		
		// Returns null, not the empty string, when no trust level names the principal.
		return (null);
	}
	
	// Returns true if theTrustLevel1 "Oper" theTrustLevel2 is true;
	// else it returns false if there is a mismatch or if an error occurs.
	// Oper:
	//   TRUSTLEVEL_EQUAL_TO                  1
	//   TRUSTLEVEL_LESS_THAN                 2
	//   TRUSTLEVEL_LESS_THAN_OR_EQUAL_TO     3
	//   TRUSTLEVEL_GREATER_THAN              4
	//   TRUSTLEVEL_GREATER_THAN_OR_EQUAL_TO  5
	//   TRUSTLEVEL_NOT_EQUAL_TO              6
	public static final int TRUSTLEVEL_EQUAL_TO = 1;
	public static final int TRUSTLEVEL_LESS_THAN = 2;
	public static final int TRUSTLEVEL_LESS_THAN_OR_EQUAL_TO = 3;
	public static final int TRUSTLEVEL_GREATER_THAN = 4;
	public static final int TRUSTLEVEL_GREATER_THAN_OR_EQUAL_TO = 5;
	public static final int TRUSTLEVEL_NOT_EQUAL_TO = 6;
	/**
	 * Ranks are 1-based file positions and a larger rank counts as lower trust: with A at
	 * TrustLevel.1 (rank 1) and B at TrustLevel.2 (rank 2), compareTrustLevel(B,
	 * TRUSTLEVEL_LESS_THAN, A) is true because 2 > 1.
	 */
	public final boolean compareTrustLevel (String theTrustLevelAlias1, int theComparison, String theTrustLevelAlias2)
	{
		String lclM = "compareTrustLevel(String,int,String)";
		boolean lclError = false;
		TrustLevelEntry_ lclTrustLevelEntry1 = null;
		TrustLevelEntry_ lclTrustLevelEntry2 = null;
		
		// Both aliases are looked up by exact key. Each undefined one is logged separately before
		// the combined failure message, and the result is then false for every operator,
		// NOT_EQUAL_TO included.
		lclTrustLevelEntry1 = (TrustLevelEntry_)myTrustLevels.get (theTrustLevelAlias1);
		lclTrustLevelEntry2 = (TrustLevelEntry_)myTrustLevels.get (theTrustLevelAlias2);
		
		// If the trust levels are not defined, we cannot compare them.
		if (lclTrustLevelEntry1 == null)
		{
			lclError = true;
			Able.MessageLog.text (2L, this, lclM, AblePlatform.NlsMsg ("TrustLvl_Compare_AliasNotDefined", new Object[] { theTrustLevelAlias1 } ));
		}
		if (lclTrustLevelEntry2 == null)
		{
			lclError = true;
			Able.MessageLog.text (2L, this, lclM, AblePlatform.NlsMsg ("TrustLvl_Compare_AliasNotDefined", new Object[] { theTrustLevelAlias2 }));
		}
		if (lclError)
		{
			Able.MessageLog.text (2L, this, lclM, AblePlatform.NlsMsg ("TrustLvl_Compare_Failed"));
			return false;
		}
		
		int lclTrustLevelRank1 = lclTrustLevelEntry1.getTrustLevelRank();
		int lclTrustLevelRank2 = lclTrustLevelEntry2.getTrustLevelRank();
		
		// Handle the operator.
		switch (theComparison)
		{
			// Boxing into Integer and unboxing gives back the same int, so each case is a plain
			// comparison of the two ranks.
			case TRUSTLEVEL_EQUAL_TO :
				if (new Integer(lclTrustLevelRank1).intValue() == new Integer(lclTrustLevelRank2).intValue())
				{
					return (true);
				}
				break;
			// On the numbers this reads reversed: LESS_THAN holds when rank1 is the larger number,
			// i.e. alias1 appears later in the file.
			case TRUSTLEVEL_LESS_THAN :
				if (new Integer(lclTrustLevelRank1).intValue() > new Integer(lclTrustLevelRank2).intValue())
				{
					return (true);
				}
				break;
			case TRUSTLEVEL_LESS_THAN_OR_EQUAL_TO :
				if (new Integer(lclTrustLevelRank1).intValue() >= new Integer(lclTrustLevelRank2).intValue())
				{
					return (true);
				}
				break;
			// GREATER_THAN holds when rank1 is the smaller number, i.e. alias1 appears earlier in
			// the file.
			case TRUSTLEVEL_GREATER_THAN :
				if (new Integer(lclTrustLevelRank1).intValue() < new Integer(lclTrustLevelRank2).intValue())
				{
					return (true);
				}
				break;
			case TRUSTLEVEL_GREATER_THAN_OR_EQUAL_TO :
				if (new Integer(lclTrustLevelRank1).intValue() <= new Integer(lclTrustLevelRank2).intValue())
				{
					return (true);
				}
				break;
			case TRUSTLEVEL_NOT_EQUAL_TO :
				if (new Integer(lclTrustLevelRank1).intValue() != new Integer(lclTrustLevelRank2).intValue())
				{
					return (true);
				}
				break;
			// An operator outside 1 to 6 is logged and yields false.
			default:
				Able.MessageLog.text (2L, this, lclM, AblePlatform.NlsMsg ("TrustLvl_Compare_InvalidOperator", new Object[] { new Integer (theComparison) } ));
				return false;
		}
		// Reached when a valid operator's comparison does not hold.
		return false;
	} // end of compareTrustLevel (String,int,String)

  /**
   * Pairs a principal alias with its principal value; as an inner class, each instance is tied to
   * the AblePlatformPreferences that created it.
   */
  public final class PrincipalEntry_ implements Serializable
  {
	 static final long serialVersionUID = 2002080100000000001L;
	 private String myPrincipalAlias = "";
	 private String myPrincipal = "";

	 public PrincipalEntry_ (String thePrincipalAlias, String thePrincipal)
		{
		myPrincipalAlias = thePrincipalAlias;
		myPrincipal = thePrincipal;
		}
	 public PrincipalEntry_ (PrincipalEntry_ thePrincipalEntry)
		{
		myPrincipalAlias = thePrincipalEntry.getPrincipalAlias ();
		myPrincipal = thePrincipalEntry.getPrincipal ();
		}
	 public String getPrincipalAlias () { return (myPrincipalAlias); }
	 public String getPrincipal () { return (myPrincipal); }
	 /**
	  * Builds tab-indented lines, one per field, for use in log messages.
	  */
	 public String prettyPrint ()
		{
		StringBuffer lclStr = new StringBuffer ("");
		lclStr.append ("\n\tPrincipal alias...\t");    lclStr.append (myPrincipalAlias);
		lclStr.append ("\n\tPrincipal.........\t");    lclStr.append (myPrincipal);
		lclStr.append ("\n");
		return (lclStr.toString ());
		}
	}

  /**
   * Holds a trust level's alias, its rank and the aliases of the principals it covers.
   */
  public final class TrustLevelEntry_ implements Serializable
  {
	 static final long serialVersionUID = 2002080100000000001L;
	 private String	 myTrustLevelAlias = "";
	 private int		 myTrustLevelRank = -1;
	 private Vector myPrincipalAliases = new Vector ();

	 public TrustLevelEntry_ (String
										theTrustLevelAlias,
										int theTrustLevelRank,
										Vector thePrincipalAliases)
		{
		myTrustLevelAlias = theTrustLevelAlias;
		myTrustLevelRank = theTrustLevelRank;
		myPrincipalAliases = thePrincipalAliases;
		}
	 /**
	  * The copy shares the source's principal-alias Vector, since getPrincipalAliases hands back
	  * the field itself.
	  */
	 public TrustLevelEntry_ (TrustLevelEntry_ theTrustLevelEntry)
		{
		myTrustLevelAlias = theTrustLevelEntry.getTrustLevelAlias ();
		myTrustLevelRank = theTrustLevelEntry.getTrustLevelRank();
		myPrincipalAliases = theTrustLevelEntry.getPrincipalAliases ();
		}
	 public String getTrustLevelAlias () { return (myTrustLevelAlias); }
	 public int getTrustLevelRank() { return (myTrustLevelRank); }
	 public Vector getPrincipalAliases () { return (myPrincipalAliases); }
	 /**
	  * Resolves the alias by exact key in the enclosing instance's myPrincipals.
	  */
	 public String getPrincipal (String thePrincipalAlias)
		{
		PrincipalEntry_ lclEntry = (PrincipalEntry_)(myPrincipals.get (thePrincipalAlias));
		return (lclEntry.getPrincipal ());
		}
	 public String prettyPrint ()
		{
		StringBuffer lclStr = new StringBuffer ("");
		lclStr.append ("\n\tTrustLevel alias.......\t");    lclStr.append (myTrustLevelAlias);
		lclStr.append ("\n\tTrustLevel rank........\t");    lclStr.append (myTrustLevelRank);
		// Appending the Vector uses its toString, which gives a bracketed, comma-separated list.
		lclStr.append ("\n\tPrincipal aliases......\t");    lclStr.append (myPrincipalAliases);
		lclStr.append ("\n");
		return (lclStr.toString ());
		}
	}

  /**
   * Holds a pool's alias, host (name or address), port and principal alias; the principal value
   * itself is resolved only when asked for.
   */
  public final class AgentPoolEntry_ implements Serializable 
  {
	 static final long serialVersionUID = 2002080100000000001L;
	  
	 private String myAgentPoolAlias = "";
	 private String myIpAddress = "";
	 private String myPort = "";
	 private String myPrincipalAlias = "";
	 
	 public AgentPoolEntry_ (String theAgentPoolAlias, String theIpAddress, String thePort, String thePrincipalAlias)
	 {
		 myAgentPoolAlias = theAgentPoolAlias;
		 myIpAddress = theIpAddress;
		 myPort = thePort;
		 myPrincipalAlias = thePrincipalAlias;
	 }
	 
	 public AgentPoolEntry_ (AgentPoolEntry_ theAgentPoolEntry)
	 {
		 myAgentPoolAlias = theAgentPoolEntry.getAgentPoolAlias();
		 myIpAddress = theAgentPoolEntry.getIpAddress();
		 myPort = theAgentPoolEntry.getPort();
		 myPrincipalAlias = theAgentPoolEntry.getPrincipalAlias();
	 }
	 
	 public String getAgentPoolAlias() { return (myAgentPoolAlias); }
	 public String getIpAddress() { return (myIpAddress); }
	 public String getPort() { return (myPort); }
	 public String getPrincipalAlias() { return (myPrincipalAlias); }
	 /**
	  * Looked up on each call in the enclosing instance's myPrincipals, so a later change to that
	  * table shows through here.
	  */
	 public String getPrincipal() { return (((PrincipalEntry_)(myPrincipals.get(myPrincipalAlias))).getPrincipal()); }
	 
	 public String prettyPrint()
	 {
		 StringBuffer lclStr = new StringBuffer("");
		 
		 lclStr.append("\n\tAgentPool alias...\t");
		 lclStr.append(myAgentPoolAlias);
		 lclStr.append("\n\tIpAddress.........\t");
		 lclStr.append(myIpAddress);
		 lclStr.append("\n\tPort..............\t");
		 lclStr.append(myPort);
		 lclStr.append("\n\tPrincipalAlias....\t");
		 lclStr.append(myPrincipalAlias);
		 lclStr.append("\n\tPrincipal.........\t");
		 // Uses the same on-demand principal lookup as getPrincipal.
		 lclStr.append(((PrincipalEntry_)(myPrincipals.get(myPrincipalAlias))).getPrincipal());
		 lclStr.append("\n");
		 
   	  return (lclStr.toString ());
	 }
  }

  /**
   * Describes one service: its factory class, its agent pool, persistence settings and free-form
   * name/value properties.
   */
  public final class ServiceEntry_ implements Serializable
  {
	 static final long serialVersionUID = 2002080100000000001L;
	  
	  private String myServiceAlias = "";
	  private String myServiceType = "";
	  private String myFactoryClassName = "";
	  private String myAgentPoolAlias = "";
	  private AgentPoolEntry_ myAgentPoolEntry = null;
	  private boolean myPersistenceFlag = false;
	  private String myPersistenceDatabase = "";
	  private String myPersistenceTable = "";
	  private String myPersistenceSchema = "";
	  /**
	   * Same value that serviceListFromProperties passes (60 * 1000) when the retry key is absent
	   * or not numeric.
	   */
	  private long myPersistenceRetry = 60000;
	  private HashMap myServiceProperties = null;

	  public ServiceEntry_ (String theServiceAlias,
									String theAgentPoolAlias,
									String theFactoryClassName,
									boolean thePersistenceFlag,
									String thePersistenceDatabase,
									String thePersistenceTable,
									String thePersistenceSchema,
									long thePersistenceRetry,
									HashMap theServiceProperties)
		{
		myServiceAlias = theServiceAlias;
		// The service type is set to the alias; no separate type key is read.
		myServiceType = theServiceAlias;
		myFactoryClassName = theFactoryClassName;
		myAgentPoolAlias =theAgentPoolAlias;
		// Resolves the pool now from the enclosing instance's myAgentPools, so pools must be
		// loaded before services are parsed; an unknown alias stores null.
		myAgentPoolEntry = getAgentPool (theAgentPoolAlias);
		myPersistenceFlag = thePersistenceFlag;
		myPersistenceDatabase = thePersistenceDatabase;
		myPersistenceTable = thePersistenceTable;
		myPersistenceSchema = thePersistenceSchema;
		myPersistenceRetry = thePersistenceRetry;
		myServiceProperties = theServiceProperties;
	  }
	 
	  public ServiceEntry_ (ServiceEntry_ theServiceEntry)
		{
		myServiceAlias = theServiceEntry.getServiceAlias ();
		myServiceType = theServiceEntry.getServiceType ();
		myFactoryClassName = theServiceEntry.getFactoryClassName ();
		myAgentPoolAlias = theServiceEntry.getAgentPoolAlias ();
		// The copy re-resolves the pool by alias from this instance's myAgentPools and wraps it in
		// a new AgentPoolEntry_, rather than copying the source's captured entry.
		myAgentPoolEntry = new AgentPoolEntry_ (getAgentPool (myAgentPoolAlias));
		myPersistenceFlag = theServiceEntry.getPersistenceFlag ();
		myPersistenceDatabase = theServiceEntry.getPersistenceDatabase ();
		myPersistenceTable = theServiceEntry.getPersistenceTable ();
		myPersistenceSchema = theServiceEntry.getPersistenceSchema ();
		myPersistenceRetry = theServiceEntry.getPersistenceRetry ();
		// The properties map is shared with the source, not copied.
		myServiceProperties = theServiceEntry.getServiceProperties ();
		}
	 
	  public String getServiceAlias() { return (myServiceAlias); }
	  public String getServiceType() { return (myServiceType); }
	  public String getFactoryClassName() { return (myFactoryClassName); }
	  public String getAgentPoolAlias() { return (myAgentPoolAlias); }
	  public AgentPoolEntry_ getAgentPoolInfo() { return (myAgentPoolEntry); }
	  public boolean getPersistenceFlag() { return (myPersistenceFlag); }
	  public String getPersistenceDatabase() { return (myPersistenceDatabase); }
	  public String getPersistenceTable() { return (myPersistenceTable); }
	  public String getPersistenceSchema() { return (myPersistenceSchema); }
	  public long getPersistenceRetry() { return (myPersistenceRetry); }
	  public HashMap getServiceProperties() { return (myServiceProperties); }
  }
  
	/**
 	* getServiceEntry is used to return the ServiceEntry_ information for the 
 	* specified theServiceAlias.
 	* @return ServiceEntry_ the service entry representing theServiceAlias.
 	*/
	ServiceEntry_ getServiceEntry (String theServiceAlias)
	{
		ServiceEntry_ lclServiceEntry = null;
		
   	// Keys are scanned because a Hashtable lookup is case-sensitive; if two keys differ only in
   	// case, which one is found depends on the Hashtable's enumeration order.
   	Enumeration lclKeyList = myServiceList.keys();
		while (lclKeyList.hasMoreElements())
			{
			String lclServiceAlias = (String)lclKeyList.nextElement();
			if (lclServiceAlias.equalsIgnoreCase (theServiceAlias))
				{
				lclServiceEntry = (ServiceEntry_)myServiceList.get (lclServiceAlias);
				break;
				}
			}
	 	// Null when no key matches, ignoring case.
	 	return (lclServiceEntry);
	}


  /**
 	* getAgentPoolForService is used to return the AgentPoolEntry_ information 
 	* for the specified theServiceAlias.
 	* @return AgentPoolEntry_ the agent pool information for theServiceAlias.
 	*/
	private AgentPoolEntry_ getAgentPoolForService (String theServiceAlias)
	{
		// Goes from service alias to pool alias to pool entry, the last step being an exact-key
		// lookup in myAgentPools.
		ServiceEntry_ lclServiceEntry = getServiceEntry (theServiceAlias);
		String lclAgentPoolAlias = lclServiceEntry.getAgentPoolAlias ();
		AgentPoolEntry_ lclAgentPoolEntry = (AgentPoolEntry_)myAgentPools.get (lclAgentPoolAlias);
		return (lclAgentPoolEntry);
	}


  /**
 	* getAgentPool is used to return the AgentPoolEntry_ information
 	* corresponding to theAgentPoolAlias.
 	* @param theAgentPoolAlias is used to retrieve the corresponding AgentPoolEntry_ information.
 	* @return AgentPoolEntry_ the entry for theAgentPoolAlias.
 	*/
	private AgentPoolEntry_ getAgentPool (String theAgentPoolAlias)
	{
		// Exact-key lookup; an unknown alias gives null.
		return ((AgentPoolEntry_)myAgentPools.get (theAgentPoolAlias));
	}


  /**
 	* getPrincipalEntry is used to return the PrincipalEntry_ information for
 	* thePrincipalAlias.
 	* @return PrincipalEntry_ the principal's information
 	*/
	private PrincipalEntry_ getPrincipalEntry (String thePrincipalAlias)
	{
	 	// Exact-key lookup; an unknown alias gives null.
	 	return ((PrincipalEntry_)(myPrincipals.get (thePrincipalAlias)));
	}


	/* Principals:
		 Principal.1.Alias
		 Principal.1.Principal			*/
  private void principalsToProperties (Properties theProperties, Vector theListOrder, Hashtable theList)
	{
	// Writes Principal.1.*, Principal.2.* and so on, with each number the 1-based position in
	// theListOrder.
	String lclProp = "Principal.";
	for (int i = 0; i < theListOrder.size(); ++i)
		{
		String lclFamily = lclProp+String.valueOf (i+1);
		String lclAlias = (String)(theListOrder.elementAt (i));
		PrincipalEntry_ lclEntry = (PrincipalEntry_)(theList.get (lclAlias));
		theProperties.setProperty (lclFamily+".Alias",             lclEntry.getPrincipalAlias ());
		theProperties.setProperty (lclFamily+".Principal",         lclEntry.getPrincipal ());
		}
	}
  private Hashtable principalsFromProperties (Properties theProperties)
	{
	String lclM = "principalsFromProperties(Properties)";
	String lclProp = "Principal.";
	Vector lclOrder = new Vector ();
	Hashtable lclList = new Hashtable ();
	int i = 1;
	String lclFamily = lclProp+String.valueOf (i);
	String lclProperty = lclFamily+".Alias";
	String lclPropertyValue = theProperties.getProperty (lclProperty);
	// Reading stops at the first N with no Alias key, so Principal.1 and Principal.3 without
	// Principal.2 loads only Principal.1.
	while (lclPropertyValue != null)
		{
		String lclAlias = lclPropertyValue.trim ();
		String lclPrincipal = "";

		lclProperty = lclFamily+".Principal";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		// A missing Principal key is logged as a warning and the alias is kept with an empty
		// principal.
		if (lclPropertyValue != null)
			lclPrincipal = lclPropertyValue.trim ();
		else
			{
			Able.MessageLog.text (Able.MSG_WARNING, this, 
				lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
				new Object[] { lclProperty }));
			}

		// A repeated alias is added to the order twice but the table keeps only the later entry.
		lclOrder.addElement (lclAlias);
		lclList.put (lclAlias, new PrincipalEntry_ (lclAlias, lclPrincipal));

		i++;
		lclFamily = lclProp+String.valueOf (i);
		lclProperty = lclFamily+".Alias";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		}
	// Replaces the order field directly, while the returned table is assigned to myPrincipals by
	// the caller.
	myPrincipalOrder = lclOrder;
	return (lclList);
	}


  /**
   * Writes the pool's principal alias, not the resolved principal, under the .Principal key, which
   * is what agentPoolsFromProperties reads back.
   */
  private void agentPoolsToProperties (Properties theProperties, Vector theListOrder, Hashtable theList)
	{
	String lclProp = "AgentPool.";
	for (int i = 0; i < theListOrder.size(); ++i)
		{
		String lclFamily = lclProp+String.valueOf (i+1);
		String lclAlias = (String)(theListOrder.elementAt (i));
		AgentPoolEntry_ lclEntry = (AgentPoolEntry_)(theList.get (lclAlias));
		theProperties.setProperty (lclFamily+".Alias",             lclEntry.getAgentPoolAlias ());
		theProperties.setProperty (lclFamily+".IpAddress",         lclEntry.getIpAddress ());
		theProperties.setProperty (lclFamily+".Port",              lclEntry.getPort ());
		theProperties.setProperty (lclFamily+".Principal",         lclEntry.getPrincipalAlias ());
		}
	}
  private Hashtable agentPoolsFromProperties (Properties theProperties)
	{
	String lclM = "agentPoolsFromProperties(Properties)";
	String lclProp = "AgentPool.";
	Vector lclOrder = new Vector ();
	Hashtable lclList = new Hashtable ();
	int i = 1;
	String lclFamily = lclProp+String.valueOf (i);
	String lclProperty = lclFamily+".Alias";
	String lclPropertyValue = theProperties.getProperty (lclProperty);
	// Same stop rule as for principals: the first AgentPool.N without an Alias key ends the list.
	while (lclPropertyValue != null)
		{
		String lclAlias = lclPropertyValue.trim ();
		String lclIpAddress = "";
		String lclPort = "";
		// Missing IpAddress, Port or Principal keys are logged as warnings and stored as empty
		// strings.
		String lclPrincipal = "";

		lclProperty = lclFamily+".IpAddress";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		if (lclPropertyValue != null)
			lclIpAddress = lclPropertyValue.trim ();
		else
			{
			Able.MessageLog.text (Able.MSG_WARNING, this, 
				lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
				new Object[] { lclProperty }));
			}
		lclProperty = lclFamily+".Port";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		if (lclPropertyValue != null)
			lclPort = lclPropertyValue.trim ();
		else
			{
			Able.MessageLog.text (Able.MSG_WARNING, this, 
				lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
				new Object[] { lclProperty }));
			}
		lclProperty = lclFamily+".Principal";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		if (lclPropertyValue != null)
			lclPrincipal = lclPropertyValue.trim ();
		else
			{
			Able.MessageLog.text (Able.MSG_WARNING, this, 
				lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
				new Object[] { lclProperty }));
			}

		lclOrder.addElement (lclAlias);
		lclList.put (lclAlias, new AgentPoolEntry_ (lclAlias, lclIpAddress, lclPort, lclPrincipal));

		i++;
		lclFamily = lclProp+String.valueOf (i);
		lclProperty = lclFamily+".Alias";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		}
	// Replaces myAgentPoolOrder as a side effect, matching the returned table.
	myAgentPoolOrder = lclOrder;
	return (lclList);
	}
	
	/* TrustLevels:
		 TrustLevel.1.Alias
		 TrustLevel.1.Principals (List of principal aliases)	*/
  private void trustLevelsToProperties (Properties theProperties, Vector theListOrder, Hashtable theList)
	{
	// Ranks are not written; they are rebuilt from the TrustLevel.N position on reading, so
	// reordering theListOrder changes the ranks after the next load.
	String lclProp = "TrustLevel.";
	for (int i = 0; i < theListOrder.size(); ++i)
		{
		String lclFamily = lclProp+String.valueOf (i+1);
		String lclAlias = (String)(theListOrder.elementAt (i));
		TrustLevelEntry_ lclEntry = (TrustLevelEntry_)(theList.get (lclAlias));
		theProperties.setProperty (lclFamily+".Alias",             lclEntry.getTrustLevelAlias ());
		// Principal aliases are joined with commas, e.g. [p1, p2] becomes "p1,p2".
		theProperties.setProperty (lclFamily+".Principals",        propertyEntriesToString (lclEntry.getPrincipalAliases ()));
		}
	}
  private Hashtable trustLevelsFromProperties (Properties theProperties)
	{
	String lclM = "trustLevelsFromProperties(Properties)";
	String lclProp = "TrustLevel.";
	Vector lclOrder = new Vector ();
	Hashtable lclList = new Hashtable ();
	int i = 1;
	String lclFamily = lclProp+String.valueOf (i);
	String lclProperty = lclFamily+".Alias";
	String lclPropertyValue = theProperties.getProperty (lclProperty);
	while (lclPropertyValue != null)
		{
		String lclAlias = lclPropertyValue.trim ();
		Vector lclPrincipals = new Vector ();

		lclProperty = lclFamily+".Principals";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		if (lclPropertyValue != null)
			lclPrincipals = propertyEntriesFromString (lclPropertyValue.trim ());
		else
			{
			// A missing Principals key is logged at level 2 and the trust level is kept with no
			// principals.
			Able.MessageLog.text (2L, this, 
				lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
				new Object[] { lclProperty }));
			}

		lclOrder.addElement (lclAlias);
		// The loop counter becomes the rank: TrustLevel.1 gets rank 1, TrustLevel.2 rank 2.
		lclList.put (lclAlias, new TrustLevelEntry_ (lclAlias, i, lclPrincipals));

		i++;
		lclFamily = lclProp+String.valueOf (i);
		lclProperty = lclFamily+".Alias";
		lclPropertyValue = theProperties.getProperty (lclProperty);
		}
	// Replaces myTrustLevelOrder as a side effect, matching the returned table.
	myTrustLevelOrder = lclOrder;
	return (lclList);
	}
	
	private String servicesToString (Vector theServices)
		{ return (propertyEntriesToString (theServices)); }
	private Vector servicesFromString (String theServices)
		{ return (propertyEntriesFromString (theServices)); }
	
	/**
	 * Service keys are prefixed with the alias itself, not a number, e.g. alias svc produces
	 * svc.AgentPool, svc.Factory and so on.
	 */
	private void serviceListToProperties (Properties theProperties, Vector theListOrder, Hashtable theList)
		{
		for (int i = 0; i < theListOrder.size(); ++i)
			{
			String lclFamily = (String)(theListOrder.elementAt (i));
			ServiceEntry_ lclEntry = (ServiceEntry_)(theList.get (lclFamily));
			theProperties.setProperty (lclFamily+".AgentPool", lclEntry.getAgentPoolAlias ());
			theProperties.setProperty (lclFamily+".Factory", lclEntry.getFactoryClassName ());
			// Persistence is written as on or off, the form serviceListFromProperties reads back.
			theProperties.setProperty (lclFamily+".Persistence", lclEntry.getPersistenceFlag() ? "on" : "off");
			theProperties.setProperty (lclFamily+".PersistenceDatabase", lclEntry.getPersistenceDatabase ());
			theProperties.setProperty (lclFamily+".PersistenceTable", lclEntry.getPersistenceTable ());
			theProperties.setProperty (lclFamily+".PersistenceSchema", lclEntry.getPersistenceSchema ());
			theProperties.setProperty (lclFamily+".PersistenceRetry", Long.toString (lclEntry.getPersistenceRetry ()));
			Map lclServiceProperties = lclEntry.getServiceProperties ();
			// No Properties key is written when the entry has no map.
			if (lclServiceProperties != null)
				{
				StringBuffer lclOutProperties = new StringBuffer ();
				Set lclEntrySet = lclServiceProperties.entrySet ();
				Iterator j = lclEntrySet.iterator ();
				while (j.hasNext ())
					{
					Map.Entry lclMapEntry = (Map.Entry)j.next ();
					// Pairs are written as key:value with a comma after each but the last, e.g.
					// {a=1, b=2} gives "a:1,b:2" in the map's iteration order.
					String lclServiceProperty = lclMapEntry.getKey () + ":" + lclMapEntry.getValue () + (j.hasNext () ? "," : "");
					lclOutProperties.append (lclServiceProperty);
					}
				theProperties.setProperty (lclFamily+".Properties", lclOutProperties.toString ());
				}
			}
		}
	private Hashtable serviceListFromProperties (Properties theProperties, Vector theServices)
		{
		String lclM = "serviceListFromProperties(Properties)";

		Hashtable lclList = new Hashtable ();
		// One entry is built per alias in theServices whether or not its keys exist; missing keys
		// leave the defaults set just below.
		for (int i = 0; i < theServices.size(); ++i)
			{
			String lclAlias = (String)(theServices.elementAt (i));
			String lclPropAgentPool = "";
			String lclPropFactory = "";
			boolean lclPropPersistence = false;
			String lclPropPersistenceDatabase = "";
			String lclPropPersistenceTable = "";
			String lclPropPersistenceSchema = "";
			// 60 * 1000 is 60000, the same default ServiceEntry_ declares.
			long lclPropPersistenceRetry = 60 * 1000;
			HashMap lclPropProperties = null;
	
			String lclProperty = lclAlias+".AgentPool";
			String lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropAgentPool = lclPropertyValue.trim ();
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclAlias+".Factory";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropFactory = lclPropertyValue.trim ();
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclAlias+".Persistence";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			// Any value other than on, ignoring case and surrounding spaces, means off; e.g. "yes"
			// gives false.
			if (lclPropertyValue != null)
				lclPropPersistence = lclPropertyValue.trim ().equalsIgnoreCase ("on");
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclAlias+".PersistenceDatabase";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			// Missing database, table, schema and retry keys produce a warning only when
			// persistence is on.
			if (lclPropertyValue != null)
				lclPropPersistenceDatabase = lclPropertyValue.trim ();
			else if (lclPropPersistence)
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclAlias+".PersistenceTable";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropPersistenceTable = lclPropertyValue.trim ();
			else if (lclPropPersistence)
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclAlias+".PersistenceSchema";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropPersistenceSchema = lclPropertyValue.trim ();
			else if (lclPropPersistence)
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclAlias+".PersistenceRetry";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				{
				// A non-numeric retry value falls back to 60000 and is warned about only when
				// persistence is on.
				try
					{ lclPropPersistenceRetry = Long.parseLong (lclPropertyValue.trim ()); }
				catch (NumberFormatException theNumberFormatException)
					{
					lclPropPersistenceRetry = 60 * 1000;
					if (lclPropPersistence) Able.MessageLog.text (Able.MSG_WARNING, this, 
						lclM, AblePlatform.NlsMsg ("Pref_PropertyNotANumber", 
						new Object[] { lclPropertyValue.trim(), lclProperty }));
					}
				}
			else if (lclPropPersistence)
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclAlias+".Properties";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				{
				// Each comma token is split at its first colon, e.g. "timeout:30, mode:fast"
				// yields {timeout=30, mode=fast}; a token with no colon is skipped, and the map
				// stays null if no token has one.
				StringTokenizer lclTokens  = new StringTokenizer (lclPropertyValue.trim (), ",");
				String lclNameValue = "";
				while (lclTokens.hasMoreTokens())
					{
					lclNameValue = lclTokens.nextToken ().trim ();
					int idx = lclNameValue.indexOf (':');
					if (idx < 0) continue;
					String lclPropName = lclNameValue.substring (0, idx).trim ();
					String lclPropValue = lclNameValue.substring (idx+1).trim ();
					if (lclPropProperties == null) lclPropProperties = new HashMap ();
					lclPropProperties.put (lclPropName, lclPropValue);
					}
				}
	
			// The ServiceEntry_ constructor resolves lclPropAgentPool against myAgentPools at this
			// point.
			lclList.put (lclAlias, new ServiceEntry_ (lclAlias,
				lclPropAgentPool,
				lclPropFactory,
				lclPropPersistence,
				lclPropPersistenceDatabase,
				lclPropPersistenceTable,
				lclPropPersistenceSchema,
				lclPropPersistenceRetry,
				lclPropProperties));
	
			}

		return (lclList);
		}
		
	/* PermittedAgents:
		 Agent.1.Alias
		 Agent.1.AutonomyLevel
		 Agent.1.ClassName
		 Agent.1.ConstructorArgs
		 Agent.1.EligiblePrincipals
		 Agent.1.EligibleAgentPools
		 Agent.1.InitArgs
		 Agent.1.LastChangedDate
		 Agent.1.Type
		 Agent.1.Vendor
		 Agent.1.Version		
		 */
	  private void permittedAgentsToProperties (Properties theProperties, Vector theListOrder, Hashtable theList)
		{
		// Agent.N is the 1-based position in theListOrder; argument lists, eligible principals and
		// eligible pools are each flattened to comma-separated strings by the helpers further
		// down.
		String lclProp = "Agent.";
		for (int i = 0; i < theListOrder.size(); ++i)
			{
			String lclFamily = lclProp+String.valueOf (i+1);
			String lclAlias = (String)(theListOrder.elementAt (i));
			AbleAgentClassDescription lclEntry = (AbleAgentClassDescription)(theList.get (lclAlias));
			theProperties.setProperty (lclFamily+".Alias",               lclEntry.getAgentAlias ());
			// Autonomy values not in the switch are written as Low.
			theProperties.setProperty (lclFamily+".AutonomyLevel",       autonomyLevelToPrefKywd (lclEntry.getAutonomyLevel ()));
			theProperties.setProperty (lclFamily+".ClassName",           lclEntry.getClassName ());
			// Arguments are written as Type:value so extractArg can rebuild them, e.g. an Integer
			// 5 followed by the string x becomes "Integer:5,String:x".
			theProperties.setProperty (lclFamily+".ConstructorArgs",     argEntriesToString (lclEntry.getConstructorArgs ()));
			// Only aliases are written; on reading they are resolved again against the loaded
			// principals and pools.
			theProperties.setProperty (lclFamily+".EligiblePrincipals",  propertyPrincipalsToString (lclEntry.getEligiblePrincipals ()));
			theProperties.setProperty (lclFamily+".EligibleAgentPools",  propertyAgentPoolsToString (lclEntry.getEligibleAgentPools ()));
			theProperties.setProperty (lclFamily+".InitArgs",            argEntriesToString (lclEntry.getInitArgs ()));
			theProperties.setProperty (lclFamily+".LastChangedDate",     lclEntry.getLastChangedDate ());
			theProperties.setProperty (lclFamily+".Type",                lclEntry.getType ());
			theProperties.setProperty (lclFamily+".Vendor",              lclEntry.getVendor ());
			theProperties.setProperty (lclFamily+".Version",             lclEntry.getVersion ());
			}
		}
		
	  // Autonomy levels: 0 = Custom, 1 = High, 2 = Medium, 3 = Low.
	  private int autonomyLevelFromPrefKywd (String theAutonomyLevel)
		{
		// Matching ignores case, and any unrecognised keyword maps to LowAutonomy, the same
		// fallback autonomyLevelToPrefKywd uses in the other direction.
		if (theAutonomyLevel.equalsIgnoreCase ("Custom"))
			return (AblePlatform.CustomAutonomy);
		else if (theAutonomyLevel.equalsIgnoreCase ("High"))
			return (AblePlatform.HighAutonomy);
		else if (theAutonomyLevel.equalsIgnoreCase ("Medium"))
			return (AblePlatform.MediumAutonomy);
		else if (theAutonomyLevel.equalsIgnoreCase ("Low"))
			return (AblePlatform.LowAutonomy);
		else
			return (AblePlatform.LowAutonomy);
		}
	  private String autonomyLevelToPrefKywd (int theItem)
		{
		switch (theItem)
			{
			case AblePlatform.CustomAutonomy :
				return ("Custom");
			case AblePlatform.HighAutonomy :
				return ("High");
			case AblePlatform.MediumAutonomy :
				return ("Medium");
			case AblePlatform.LowAutonomy :
				return ("Low");
			default :
				return ("Low");
			}
		}
	  private Hashtable permittedAgentsFromProperties (Properties theProperties)
		{
		String lclM = "permittedAgentsFromProperties(Properties)";
		String lclProp = "Agent.";
		Vector lclOrder = new Vector ();
		Hashtable lclList = new Hashtable ();
		int i = 1;
		String lclFamily = lclProp+String.valueOf (i);
		String lclProperty = lclFamily+".Alias";
		String lclPropertyValue = theProperties.getProperty (lclProperty);
		// The first Agent.N without an Alias key ends the list, as in the other numbered families.
		while (lclPropertyValue != null)
			{
			String lclAlias = lclPropertyValue.trim ();
			// Defaults used when a key is missing: LowAutonomy, empty strings, and "-Unspecified-"
			// for the descriptive fields.
			int lclPropAutonomyLevel = AblePlatform.LowAutonomy;
			String lclPropClassName = "";
			String lclPropConstructorArgs = "";
			String lclPropEligiblePrincipals = "";
			String lclPropEligibleAgentPools = "";
			String lclPropInitArgs = "";
			String lclPropLastChangedDate = "-Unspecified-";
			String lclPropType = "-Unspecified-";
			String lclPropVendor = "-Unspecified-";
			String lclPropVersion = "-Unspecified-";
			Vector lclConstructorArgs = new Vector ();
			Vector lclEligiblePrincipals = new Vector ();
			Vector lclEligibleAgentPools = new Vector ();
			Vector lclInitArgs = new Vector ();
		
			lclProperty = lclFamily+".AutonomyLevel";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropAutonomyLevel = autonomyLevelFromPrefKywd (lclPropertyValue.trim ());
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".ClassName";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropClassName = lclPropertyValue.trim ();
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".ConstructorArgs";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				{
				// Parse the comma-separated "Type:value" arguments.
				lclPropConstructorArgs = lclPropertyValue.trim ();
				// StringTokenizer skips empty tokens, so "a,,b" yields two arguments; each token
				// is converted by extractArg.
				StringTokenizer lclTokens  = new StringTokenizer (lclPropConstructorArgs, ",");
				String lclConstructorArg = "";
				while (lclTokens.hasMoreTokens())
					{
					lclConstructorArg = lclTokens.nextToken ().trim ();
					lclConstructorArgs.add (extractArg (lclConstructorArg));
					}
				}
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".EligiblePrincipals";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				{
				lclPropEligiblePrincipals = lclPropertyValue.trim ();
				StringTokenizer lclTokens  = new StringTokenizer (lclPropEligiblePrincipals, ",");
				String lclEligiblePrincipal = "";
				while (lclTokens.hasMoreTokens())
					{
					lclEligiblePrincipal = lclTokens.nextToken ().trim ();
					PrincipalEntry_ lclPrincipalEntry = getPrincipalEntry (lclEligiblePrincipal);
					// Eligible principal aliases not found in myPrincipals are dropped without a
					// warning, and matches are stored as copies.
					if (lclPrincipalEntry != null)
						{
						PrincipalEntry_ retPrincipalEntry = new PrincipalEntry_(lclPrincipalEntry);
						lclEligiblePrincipals.add (retPrincipalEntry);
						}
					}
				}
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".EligibleAgentPools";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				{
				lclPropEligibleAgentPools = lclPropertyValue.trim ();
				StringTokenizer lclTokens  = new StringTokenizer (lclPropEligibleAgentPools, ",");
				String lclEligibleAgentPool = "";
				while (lclTokens.hasMoreTokens())
					{
					lclEligibleAgentPool = lclTokens.nextToken ().trim ();
					// Eligible pool aliases not found in myAgentPools are dropped without a
					// warning, and matches are stored as copies.
					AgentPoolEntry_ lclAgentPoolEntry = getAgentPool (lclEligibleAgentPool);
					if (lclAgentPoolEntry != null)
						{
						AgentPoolEntry_ retAgentPoolEntry = new AgentPoolEntry_(lclAgentPoolEntry);
						lclEligibleAgentPools.add (retAgentPoolEntry);
						}
					}
				}
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".InitArgs";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				{
				// Parse the comma-separated "Type:value" arguments.
				lclPropInitArgs = lclPropertyValue.trim ();
				StringTokenizer lclTokens  = new StringTokenizer (lclPropInitArgs, ",");
				String lclInitArg = "";
				while (lclTokens.hasMoreTokens())
					{
					lclInitArg = lclTokens.nextToken ().trim ();
					lclInitArgs.add (extractArg (lclInitArg));
					}
				}
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".LastChangedDate";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropLastChangedDate = lclPropertyValue.trim ();
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".Type";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropType = lclPropertyValue.trim ();
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".Vendor";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropVendor = lclPropertyValue.trim ();
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
			lclProperty = lclFamily+".Version";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			if (lclPropertyValue != null)
				lclPropVersion = lclPropertyValue.trim ();
			else
				{
				Able.MessageLog.text (Able.MSG_WARNING, this, 
					lclM, AblePlatform.NlsMsg ("Pref_PropertyEmpty", 
					new Object[] { lclProperty }));
				}
		
			// A repeated agent alias appears twice in the order but the table keeps only the later
			// description.
			lclOrder.addElement (lclAlias);
			lclList.put (lclAlias, new AbleAgentClassDescription (lclAlias, 
												lclPropClassName, 
												lclPropVendor, lclPropVersion, lclPropType, lclPropLastChangedDate, 
												lclPropAutonomyLevel, 
												lclConstructorArgs, lclInitArgs,
												lclEligibleAgentPools, lclEligiblePrincipals));
		
			i++;
			lclFamily = lclProp+String.valueOf (i);
			lclProperty = lclFamily+".Alias";
			lclPropertyValue = theProperties.getProperty (lclProperty);
			}
		// Replaces myPermittedAgentOrder as a side effect, matching the returned table.
		myPermittedAgentOrder = lclOrder;
		return (lclList);
		}

	/**
	 * Rebuilds one argument from Type:value text. Splitting is at the first colon, so "String:a:b"
	 * gives type String and value "a:b"; the type name is matched ignoring case, and an
	 * unrecognised type returns null.
	 */
	private  Object extractArg (String theArg)
	{
		String lclM = "extractArg";
		Object lclReturnObject = null;
		
		int idx = theArg.indexOf (':');
		String lclArgType = theArg.substring (0, idx).trim ();
		String lclArgValue = theArg.substring (idx+1).trim ();
		
		// Boolean gives true only for "true", ignoring case, and false for anything else;
		// Character keeps only the first character of the value.
		if (lclArgType.equalsIgnoreCase ("String"))
			lclReturnObject = new String (lclArgValue);
		else if (lclArgType.equalsIgnoreCase ("Boolean"))
			lclReturnObject = new Boolean (lclArgValue);
		else if (lclArgType.equalsIgnoreCase ("Byte"))
			{
			// Unparseable numbers are logged and replaced by zero of the same type, or NaN for
			// Double and Float; e.g. "Integer:abc" yields 0.
			try
				{ lclReturnObject = new Byte (lclArgValue); }
			catch (NumberFormatException theNumberFormatException)
				{
				if ((Able.TraceLog != null) && (Able.TraceLog.isLogging())) Able.TraceLog.exception (Able.TRC_LOW, this, lclM, theNumberFormatException);
				Able.MessageLog.text (Able.MSG_ERROR, this, lclM, theNumberFormatException.getLocalizedMessage ());
				lclReturnObject = new Byte ((byte)0x00);
				}
			}
		else if (lclArgType.equalsIgnoreCase ("Character"))
			lclReturnObject = new Character (lclArgValue.charAt (0));
		else if (lclArgType.equalsIgnoreCase ("Double"))
			{
			try
				{ lclReturnObject = new Double (lclArgValue); }
			catch (NumberFormatException theNumberFormatException)
				{
				if ((Able.TraceLog != null) && (Able.TraceLog.isLogging())) Able.TraceLog.exception (Able.TRC_LOW, this, lclM, theNumberFormatException);
				Able.MessageLog.text (Able.MSG_ERROR, this, lclM, theNumberFormatException.getLocalizedMessage ());
				lclReturnObject = new Double (Double.NaN);
				}
			}
		else if (lclArgType.equalsIgnoreCase ("Float"))
			{
			try
				{ lclReturnObject = new Float (lclArgValue); }
			catch (NumberFormatException theNumberFormatException)
				{
				if ((Able.TraceLog != null) && (Able.TraceLog.isLogging())) Able.TraceLog.exception (Able.TRC_LOW, this, lclM, theNumberFormatException);
				Able.MessageLog.text (Able.MSG_ERROR, this, lclM, theNumberFormatException.getLocalizedMessage ());
				lclReturnObject = new Float (Float.NaN);
				}
			}
		else if (lclArgType.equalsIgnoreCase ("Integer"))
			{
			try
				{ lclReturnObject = new Integer (lclArgValue); }
			catch (NumberFormatException theNumberFormatException)
				{
				if ((Able.TraceLog != null) && (Able.TraceLog.isLogging())) Able.TraceLog.exception (Able.TRC_LOW, this, lclM, theNumberFormatException);
				Able.MessageLog.text (Able.MSG_ERROR, this, lclM, theNumberFormatException.getLocalizedMessage ());
				lclReturnObject = new Integer (0);
				}
			}
		else if (lclArgType.equalsIgnoreCase ("Long"))
			{
			try
				{ lclReturnObject = new Long (lclArgValue); }
			catch (NumberFormatException theNumberFormatException)
				{
				if ((Able.TraceLog != null) && (Able.TraceLog.isLogging())) Able.TraceLog.exception (Able.TRC_LOW, this, lclM, theNumberFormatException);
				Able.MessageLog.text (Able.MSG_ERROR, this, lclM, theNumberFormatException.getLocalizedMessage ());
				lclReturnObject = new Long (0);
				}
			}
		else if (lclArgType.equalsIgnoreCase ("Short"))
			{
			try
				{ lclReturnObject = new Short (lclArgValue); }
			catch (NumberFormatException theNumberFormatException)
				{
				if ((Able.TraceLog != null) && (Able.TraceLog.isLogging())) Able.TraceLog.exception (Able.TRC_LOW, this, lclM, theNumberFormatException);
				Able.MessageLog.text (Able.MSG_ERROR, this, lclM, theNumberFormatException.getLocalizedMessage ());
				lclReturnObject = new Short ((short)0);
				}
			}
		
		return (lclReturnObject);
	}
	
	/**
	 * Inverse of extractArg: each element gets a Type: prefix chosen by instanceof, and an element
	 * of any other type gets no prefix and is written as its toString alone.
	 */
	private String argEntriesToString (Vector theArgEntries)
	{
		StringBuffer lclPropertyString = new StringBuffer ("");
		
		int lclLength = theArgEntries.size ();
		for (int i = 0; i < lclLength; ++i)
		{
			Object lclObject = theArgEntries.elementAt (i);
			if (lclObject instanceof String)
				lclPropertyString.append ("String:");
			else if (lclObject instanceof Boolean)
				lclPropertyString.append ("Boolean:");
			else if (lclObject instanceof Byte)
				lclPropertyString.append ("Byte:");
			else if (lclObject instanceof Character)
				lclPropertyString.append ("Character:");
			else if (lclObject instanceof Double)
				lclPropertyString.append ("Double:");
			else if (lclObject instanceof Float)
				lclPropertyString.append ("Float:");
			else if (lclObject instanceof Integer)
				lclPropertyString.append ("Integer:");
			else if (lclObject instanceof Long)
				lclPropertyString.append ("Long:");
			else if (lclObject instanceof Short)
				lclPropertyString.append ("Short:");
			lclPropertyString.append (lclObject.toString ());
			
			// A comma follows every element except the last, so a single element gives no comma
			// and an empty Vector gives "".
			if (i < (lclLength - 1))
			{
				lclPropertyString.append (",");
			}
		}
		
		return (lclPropertyString.toString ());
	}
	
	/**
	 * Writes each PrincipalEntry_'s alias, comma-separated, for the EligiblePrincipals key.
	 */
	private  String propertyPrincipalsToString (Vector theEntries)
	{
		StringBuffer lclPropertyString = new StringBuffer ("");
		
		int lclLength = theEntries.size ();
		for (int i = 0; i < lclLength; ++i)
		{
			PrincipalEntry_	lclEntry = (PrincipalEntry_)(theEntries.elementAt (i));
			lclPropertyString.append (lclEntry.getPrincipalAlias ());
			
			if (i < (lclLength - 1))
			{
				lclPropertyString.append (",");
			}
		}
		
		return (lclPropertyString.toString ());
	}
	
	/**
	 * Writes each AgentPoolEntry_'s alias, comma-separated, for the EligibleAgentPools key.
	 */
	private  String propertyAgentPoolsToString (Vector theEntries)
	{
		StringBuffer lclPropertyString = new StringBuffer ("");
		
		int lclLength = theEntries.size ();
		for (int i = 0; i < lclLength; ++i)
		{
			AgentPoolEntry_	lclEntry = (AgentPoolEntry_)(theEntries.elementAt (i));
			lclPropertyString.append (lclEntry.getAgentPoolAlias ());
			
			if (i < (lclLength - 1))
			{
				lclPropertyString.append (",");
			}
		}
		
		return (lclPropertyString.toString ());
	}
	
	/**
	 * Generic comma join using each element's toString; an empty Vector gives the empty string.
	 */
	private String propertyEntriesToString (Vector thePropertyEntries)
	{
		StringBuffer lclPropertyString = new StringBuffer ("");
		
		int lclLength = thePropertyEntries.size ();
		for (int i = 0; i < lclLength; ++i)
		{
			lclPropertyString.append (thePropertyEntries.elementAt (i));
			
			if (i < (lclLength - 1))
			{
				lclPropertyString.append (",");
			}
		}
		
		return (lclPropertyString.toString ());
	}
	
	/**
	 * Splits on commas and trims each token; an empty string gives an empty Vector and "a, b"
	 * gives [a, b].
	 */
	private Vector propertyEntriesFromString (String thePropertyString)
	{
		Vector lclPropertyEntries = new Vector();
		
		// StringTokenizer drops empty tokens between adjacent commas, but a token of only spaces
		// trims to an empty entry that is still added.
		StringTokenizer lclTokens  = new StringTokenizer(thePropertyString, ",");
		String lclProperty = "";
		
		while (lclTokens.hasMoreTokens())
		{
			lclProperty = lclTokens.nextToken().trim();
			lclPropertyEntries.add (lclProperty);
		}
		
		return (lclPropertyEntries);
	}
	
	/**
	 * Writes to System.err with a "++" and class-name prefix and ignores any failure while doing
	 * so.
	 */
	private void debugTrace (String theMessage)
	{
		try
		{
			System.err.println ("++"+this.getClass().getName()+": "+theMessage);
		}
		catch (Exception theException)
		{}
	} // end of debugTrace (String)
	
	public static String Copyright () { return ("(C) Copyright Example Corp 1999, 2003."); }

} // end of AblePlatformPreferences
