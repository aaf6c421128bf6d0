/*
 * Backs an add-domain dialog whose panel edits a host name and port; load defaults these to empty
 * and 5001. A VerifyConnection action test-connects and shows the outcome. verifyChanges connects
 * again, rejecting failed connections and a platform already registered under the same host and
 * port. save then registers the domain in the user context, first removing any entry found for
 * that host and port. setDomainList and setUTM must be called before verification or saving.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformSupport;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;

public class AhaNewDomainBean implements DataBean, TaskActionListener {

  	/**
  	 * int rather than String because the panel edits it with a spinner.
  	 */
  	private int m_iPortNumber; // We use int instead of String for the spinner component
    private String m_sDomainName;
    private String m_sHostName;
	private UserTaskManager m_utm;
	private AblePlatformSupport aps = null;
	String apsImplURL = null;
	AhaUserContext m_ahaUserContext;
	AhaDomainDescription m_existingDomain = null;

  	public String 	getHostName() 
	{
    	return m_sHostName;
  	}

  	public void 	setHostName(String hostName) throws IllegalUserDataException 
	{
    	m_sHostName = hostName;
  	}
  
	public Capabilities getCapabilities() 
	{
		return null;
	}

	/**
	 * Each call resets m_existingDomain so a previous run cannot cause a stale removal in save.
	 */
	public void verifyChanges() throws IllegalUserDataException 
	{
		m_existingDomain = null;

		AhaNewABLEConnection newConnection = new AhaNewABLEConnection(m_sHostName, m_iPortNumber);
		newConnection.connect();

		// In case of failure, throw an exception containing the error msg
		if (newConnection.connectedOk() == false)
		{
			throw new IllegalUserDataException(newConnection.getErrorMsg());
		}

		// Check for the case where this combination of hostname and port has been added to aha before
		// If so, throw an exception if the platform name has been previously stored
		m_existingDomain = m_ahaUserContext.getDomain(m_sHostName, Integer.toString(m_iPortNumber));
		// A stored entry whose description differs from the live platform name is kept in
		// m_existingDomain so save replaces it; an identical name is rejected.
		if (m_existingDomain != null)
		{
			String aname = newConnection.getPlatformName();
			if (aname.equals(m_existingDomain.getDesc()))
			{
				throw new IllegalUserDataException(MessageFormat.format(AhaCommon.getString("AHA_ERRORMSG_DOMAIN_EXISTS"),aname)); 
			}
		}

        // These connection results are captured for save, and the typed host name is replaced by
        // the resolved one.
        aps = newConnection.getAPSImpl();
		apsImplURL = newConnection.getPlatformURL();
        m_sHostName = newConnection.getResolvedHostName();

		return; 
	}

	public void save() 
	{
		// The old entry is removed and the navigator refreshed before the new domain is added; a
		// refresh error is only logged and does not stop the add.
		if (m_existingDomain != null)
		{
			m_ahaUserContext.removeDomain(m_existingDomain);
			UIServices uiMaster = new UIServices();
			try
			{
				uiMaster.refreshAll(null, null);
			}
			catch (UIServicesException e)
			{
				AhaTrace.logError ("AhaNewDomainBean.save(): ERROR refreshing navigator", e);
			}

		}
        m_ahaUserContext.addDomain(m_sHostName, Integer.toString(m_iPortNumber), aps, apsImplURL, m_utm);
	}

    // Verify connectivity to an ABLE instance running on the hostname and port
    // specified in the current dialog panel. If the verification is successful, 
    // store the resolved hostname.
    private void verifyConnection()
    {
		// store the two values
        try
        {
            // Pulls the panel's host and port into this bean; if either value is rejected, the
            // check returns without connecting.
            m_utm.storeElement("HostName");
            m_utm.storeElement("PortNumber");
        }
        catch(IllegalUserDataException ex)
        {
            return;
        }
		AhaNewABLEConnection newConnection = new AhaNewABLEConnection(m_sHostName, m_iPortNumber);
		newConnection.connect();

		if (newConnection.connectedOk() == true)
		{
            String sMessage = AhaCommon.getString("AHA_ERRORMSG_SUCCESSFULCONNECT");
			String [] buttonResponses = {AhaCommon.getString("AHA_MSG_OKRESPONSE")};
			(new TaskMessage (m_utm,sMessage,AhaCommon.getString("AHA_WINDOWCAPTION_SUCCESSDIALOG"),2,buttonResponses,null)).invoke();
            // The resolved host name is written back and the field refreshed so the panel shows
            // it.
            m_sHostName = newConnection.getResolvedHostName();
            m_utm.refreshElement("HostName");
		}
		else
		{
            String sMessage = AhaCommon.getString("AHA_ERRORMSG_COULDNTCONNECT");
			String [] buttonResponses = {AhaCommon.getString("AHA_MSG_OKRESPONSE")};
			(new TaskMessage (m_utm,sMessage,AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG"),1,buttonResponses,null)).invoke();
		}
   }
    
	public void setDomainList(AhaUserContext domains) {
		m_ahaUserContext = domains;
	}


	public void actionPerformed(TaskActionEvent event) {

		String actionCommand = event.getActionCommand();

		if (actionCommand.compareTo("COMPLETE") == 0) {
		}

		if (actionCommand.equals("VerifyConnection")) {
			verifyConnection();
		}
	}


  	public String 	getDomainName()
	{
    	return m_sDomainName;
  	}

  	public void 	setDomainName(String domainName) throws IllegalUserDataException
	{
    	m_sDomainName = domainName;
  	}

  	public void 	setUTM(UserTaskManager utm) 
	{
    	m_utm = utm;
  	}


	private static String getCopyright()
	{
    	return "(C) Copyright IBM Corp. 2002";
  	}

  	public int getPortNumber() 
	{ 
		return m_iPortNumber; 
	}
         
  	public void setPortNumber(int portNumber) throws IllegalUserDataException 
	{ 
		m_iPortNumber = portNumber; 
	}
       
  	public void load() 
	{
    	// Defaults shown each time the panel loads.
    	m_iPortNumber = 5001;
    	m_sDomainName = "";
    	m_sHostName = ""; 
  	}
 
}
