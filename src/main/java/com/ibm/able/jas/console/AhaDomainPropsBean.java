package com.ibm.able.jas.console;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

public class AhaDomainPropsBean implements DataBean, TaskActionListener {
  private String m_sDomainName;
  private String m_sHostName;
  private String m_sOldHostName;
  private int m_dPortNumber;
  private int m_dOldPortNumber;

  private UserTaskManager m_utm;

  private ObjectName m_mainAgentContainer = null;

  private AhaUserContext m_userContext = null;

  private AhaDomainDescription m_domainDesc = null;

  public void setAgentContainer(ObjectName parentContainerName)
  {
    m_mainAgentContainer = parentContainerName;
  }

  public void setAhaUserContext(AhaUserContext context)
  {
    m_userContext = context;
  }

/**
 * Gets the hostName property (String) value.
 * @return The hostName property value.
 * @see #setHostName
 */
  public String getHostName() {
    return m_sHostName;
  }

/**
 * Sets the hostName property (String) value.
 * @see #getHostName
 * @param hostName The new hostName value.
 * @exception IllegalUserDataException When the data is not of proper format
 */
  public void setHostName(final String hostName)
          throws IllegalUserDataException {
    m_sHostName = hostName;
  }

  public int getPortNumber() {
    return m_dPortNumber;
  }

  /**
   * Sets the portNumber property (int) value.
   * @param portNumber The new portNumber value.
   * @see #getPortNumber
   */
  public void setPortNumber(int portNumber)
          throws IllegalUserDataException {
    m_dPortNumber = portNumber;
  }

  public Capabilities getCapabilities() {
    // Unsupported method.
    return null;
  }

/**
 * Check the validity of the changes.
 *
 * @exception IllegalUserDataException When a change is invalid.
 */
  public void verifyChanges()
          throws IllegalUserDataException {
    // Unsupported method.
  }

  /**
   * Saves only when host or port differ from the values captured in load(); a change replaces the
   * domain by removing the old one and adding a new one at the new address.
   */
  public void save() {
    // Nothing to do if the connection data wasn't changed.
    if (m_sHostName.equals(m_sOldHostName) && m_dPortNumber == m_dOldPortNumber)
      return;

    // The new connection is tried before the old domain is removed, so a failed attempt leaves the
    // existing domain in place.
    AhaNewABLEConnection connection = new AhaNewABLEConnection (m_sHostName, m_dPortNumber);
    connection.connect ();

    if (!connection.connectedOk ())
    {
      // Error
      String msgText = AhaCommon.getString ("AHA_ERRORMSG_COULDNTCONNECT");
      String[] buttonNames = { AhaCommon.getString ("AHA_MSG_OKRESPONSE") };
      TaskMessage msg = new TaskMessage (m_utm, msgText,  AhaCommon.getString ("AHA_WINDOWCAPTION_ERRORDIALOG"), 1, buttonNames, null);
      msg.invoke();
    } //end if()
    else
    {
      // Remove the old domain.
      m_userContext.removeDomain(m_domainDesc);

      // Add the new domain at the new connection info.
      m_userContext.addDomain(connection.getResolvedHostName(), Integer.toString(m_dPortNumber), connection.getAPSImpl(), connection.getPlatformURL(), m_utm);

      // Do a global refresh.
      UIServices services = new UIServices();
      try
      {
        services.refreshAll(m_mainAgentContainer.getFrame(), "Refreshing,");
      } // end try()
      catch (UIServicesException e)
      {
        AhaTrace.logError("AhaDomainPropsBean.save(): ERROR refreshing navigator", e);
      } // end catch()
    } // end else()
  }

  public void setDomainDesc(AhaDomainDescription domainDesc)
  {
    m_domainDesc = domainDesc;
  }

  public void actionPerformed(TaskActionEvent e) {
    String actionCommand = e.getActionCommand();

    if (actionCommand.equals("COMPLETE")) {
    }

    if (actionCommand.equals("GeneralDomainProps.VerifyConnection"))
    {
      verifyConnection();
    } // end if()
  } // end actionPerformed()

  /**
   * Values typed in the panel are stored into this bean first, otherwise the connection would use
   * stale host and port values.
   */
  private void verifyConnection()
  {
    // Make sure data in the text fields gets stored.
    m_utm.storeElement("GeneralDomainProps.HostName");
    m_utm.storeElement("GeneralDomainProps.Port");

    // Connect
    AhaNewABLEConnection connection = new AhaNewABLEConnection (m_sHostName, m_dPortNumber);
    connection.connect ();

    if (connection.connectedOk ())
    {
      // Success
      String msgText = AhaCommon.getString ("AHA_ERRORMSG_SUCCESSFULCONNECT");
      String[] buttonNames = { AhaCommon.getString ("AHA_MSG_OKRESPONSE") };
      TaskMessage msg = new TaskMessage (m_utm, msgText,  AhaCommon.getString ("AHA_WINDOWCAPTION_SUCCESSDIALOG"), 2, buttonNames, null);
      msg.invoke();

      // Change the display to the Resolved Name
      m_sHostName = connection.getResolvedHostName ();
      m_utm.refreshElement("GeneralDomainProps.HostName");
    } // end if()
    else
    {
      // Error
      String msgText = AhaCommon.getString ("AHA_ERRORMSG_COULDNTCONNECT");
      String[] buttonNames = { AhaCommon.getString ("AHA_MSG_OKRESPONSE") };
      TaskMessage msg = new TaskMessage (m_utm, msgText,  AhaCommon.getString ("AHA_WINDOWCAPTION_ERRORDIALOG"), 1, buttonNames, null);
      msg.invoke();
    } // end else()
  } // end verifyConnection

  public String getDomainName() {
    return m_sDomainName;
  }

/**
 * Sets the domainName property (String) value.
 * @see #getDomainName
 * @param domainName The new domainName value.
 * @exception IllegalUserDataException When the data is not of proper format
 */
  public void setDomainName(final String domainName)
          throws IllegalUserDataException {
    m_sDomainName = domainName;
  }

  /**
   * Requires setDomainDesc first; the port string must parse as an int or NumberFormatException is
   * thrown.
   */
  public void load() {
    // Set the member data from the given AhaDomainDescription.
    m_sDomainName = m_domainDesc.getDesc();
    m_sHostName = m_domainDesc.getSystemName();
    m_dPortNumber = Integer.parseInt(m_domainDesc.getPortNum());

    // The old values are the baseline save() uses to detect a changed connection.
    m_sOldHostName = m_sHostName;
    m_dOldPortNumber = m_dPortNumber;
  }

  public void setUTM(UserTaskManager utm)
  {
    m_utm = utm;
  }

  private static String getCopyright()
  {
    return "(C) Copyright Example Corp. 2002";
  }  // end getCopyright()
}
