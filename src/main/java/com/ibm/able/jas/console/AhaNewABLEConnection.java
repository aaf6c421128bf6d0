package com.ibm.able.jas.console;

import com.ibm.able.AbleSocketFactory;
import com.ibm.able.platform.AblePlatformSupport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.text.MessageFormat;

/**
 * Make a connection to the ABLE platform.
 */
public class AhaNewABLEConnection {
	private String m_host = null;
	private String m_fullHost = null;
	private int m_port = 0;
	private AblePlatformSupport m_aps = null;
	private String m_apsURL = null;
	private String m_platformDescName = null;
	private String m_errorMessage = null;
	/**
	 * Contructor, this takes in host and port info to create link
	 * with the ABLE service
	 * 
	 * @param host host name
	 * @param port port number
	 */
	public AhaNewABLEConnection(String host, int port) {
		m_host = host;
		m_port = port;
	}
	/**
	 * connect method which tries to connect to the ABLE service
	 * this set the necessary information so that we can verify the
	 * information later
	 */
	public void connect() {
		//determine the fully qualified domain name of the host,
		// using the local host for "localhost" and "127.0.0.1"
		try {
			// Both loopback forms are replaced by the local machine's name. A reverse lookup of
			// the address then gives the name used in the URLs below.
			if (m_host.equalsIgnoreCase("localhost") || m_host.equalsIgnoreCase("127.0.0.1")) {
				InetAddress inetAddr = InetAddress.getLocalHost();
				m_fullHost = InetAddress.getByName(inetAddr.getHostAddress()).getHostName();
			}
			else {
				InetAddress inetAddr = InetAddress.getByName(m_host);
				m_fullHost = InetAddress.getByName(inetAddr.getHostAddress()).getHostName();
			}
		} catch (UnknownHostException hostEx) {
			m_errorMessage = AhaCommon.getString("AHA_ERRORMSG_BADHOSTNAME");
			// m_fullHost stays null, and no registry lookup is attempted.
			return;
		}

		// Use ABLE Sockets
		final AbleSocketFactory factory = new AbleSocketFactory();

		Registry registry = null;
		try {
			// This only builds the registry reference; the first remote contact happens in
			// lookupAPS.
			registry = LocateRegistry.getRegistry(m_fullHost, m_port, factory);
			// Find and connect
			m_apsURL = "rmi://"+m_fullHost+":"+m_port+"/AblePlatformSupport";
			// Up to three URL forms are tried in order: the fully qualified name, the name as
			// given, then the short name.
			if (!lookupAPS(registry, m_apsURL)) {
				m_apsURL = "rmi://"+m_host+":"+m_port+"/AblePlatformSupport";
				if (!lookupAPS(registry, m_apsURL)) {
					// For "a.b.c" the short name is "a". A name with no dot, or one starting with
					// a dot, is used whole.
					int dot = m_fullHost.indexOf(".");
					String shortHost = dot > 0 ? m_fullHost.substring(0, dot) : m_fullHost;
					m_apsURL = "rmi://"+shortHost+":"+m_port+"/AblePlatformSupport";
					if (!lookupAPS(registry, m_apsURL)) {
						m_errorMessage = AhaCommon.getString("AHA_ERRORMSG_CONNECTERROR", new Object [] {m_fullHost, Integer.toString(m_port)});
						return;
					}
				}

			}
		} catch (RemoteException re) {
			AhaTrace.logError("AhaNewABLEConnection.save(): ERROR RemoteException", re);
			m_errorMessage = MessageFormat.format(
					AhaCommon.getString("AHA_ERRORMSG_GENERICCONNECTERROR"),
					m_fullHost,
					Integer.toString(m_port));
			return;

		}

		// This is reached only after a successful lookup. A platform still carrying the default
		// name is treated as a failed connection.
		if (m_platformDescName == null || m_platformDescName.equalsIgnoreCase("ABLE default platform")) {
			// field must be filled in!
			m_errorMessage = AhaCommon.getString("AHA_ERRORMSG_PLATFORM_NONAME");
			return;
		}
	}

	/**
	 * attempts to lookup APS, returns true if successful
	 */
	private boolean lookupAPS(Registry registry, String url) {
		// A successful lookup stores both the platform reference and its name. Lookup failures
		// return false so the next URL form is tried.
		try {
			AhaTrace.logInformation("AhaNewABLEConnection.save() using loc: "+ m_apsURL);
			m_aps = (AblePlatformSupport)registry.lookup(
					url);
			m_platformDescName = m_aps.getPlatformName();
			return true;
		} catch (RemoteException e) {
			AhaTrace.logInformation("AhaNewABLEConnection.save(): INFO RemoteException");
			return false;

		} catch (NotBoundException ne) {
			AhaTrace.logInformation("AhaNewABLEConnection.save(): INFO NotBoundException");
			return false;
		}
	}

	/**
	 * Returns the platform URL address
	 * 
	 * @return platform URL
	 */
	public String getPlatformURL() {
		return m_apsURL;
	}

	/**
	 * Returns the platform name
	 * 
	 * @return platform name
	 */
	public String getPlatformName() {
		return m_platformDescName;
	}

	/**
	 * Returns the APS (AblePlatformSupport) that we connected to
	 * 
	 * @return APS object
	 */
	public AblePlatformSupport getAPSImpl() {
		return m_aps;
	}

	/**
	 * Returns the fully qualified host name 
	 * 
	 * @return fully qualified host name
	 */
	public String getFullHostName() {
		return m_fullHost;
	}

	/**
	 * Returns the resolved host name, the fully qualified name for the local host
	 * 
	 * @return host name
	 */
	public String getResolvedHostName() {
		if (m_host.equalsIgnoreCase("localhost") || m_host.equals("127.0.0.1")) {
			return m_fullHost;
		}
		else {
			return m_host;
		}
	}

	/**
	 * Returns boolean indicating if we have a connection to the ABLE platform
	 * 
	 * @return boolean, true if we have a connection
	 */
	public boolean connectedOk() {
		// This is also true before connect() has run, since only failures set the message.
		if (m_errorMessage == null) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns error message associated with connection to ABLE platform
	 * 
	 * @return String of error message
	 */
	public String getErrorMsg() {
		return m_errorMessage;
	}
}
