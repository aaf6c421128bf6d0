/*
 * Declares remote operations to quiesce, recover and terminate a named agent pool, to terminate
 * the platform, and to refresh agent pool or platform preferences. The refresh variants take no
 * source, an AblePlatformPreferences object, or an XML file path. Every method takes an
 * AbleSecureKey as its last parameter and may fail with RemoteException or
 * PlatformSupportServiceException.
 */
package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiPlatformSupportService extends Remote,
		RmiAblePlatformService {
	public void quiesceAgentPool(String name, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void recoverAgentPool(String name, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void terminateAgentPool(String name, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void terminatePlatform(AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void refreshAgentPoolPreferences(String name, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	/**
	 * Shares its name with the method above; RMI tells overloads apart by full signature, so
	 * changing a parameter list breaks callers built against the old one.
	 */
	public void refreshAgentPoolPreferences(String name,
			AblePlatformPreferences pref_info, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void refreshAgentPoolPreferencesFromFileLocalToAgentPool(
			String name, String pref_xml_file, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void refreshAgentPoolPreferencesFromFileLocalToService(
			String name, String pref_xml_file, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void refreshPlatformPreferences(AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void refreshPlatformPreferences(AblePlatformPreferences pref_info,
			AbleSecureKey k) throws RemoteException, PlatformSupportServiceException;

	public void refreshPlatformPreferencesFromFileLocalToAgentPool(
			String pref_xml_file, AbleSecureKey k) throws RemoteException,
			PlatformSupportServiceException;

	public void refreshPlatformPreferencesFromFileLocalToService(String pref_xml_file,
			AbleSecureKey k) throws RemoteException, PlatformSupportServiceException;

}
