package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.platform.AbleEServerAgent;
import com.ibm.able.platform.AblePlatformAgent;
import com.ibm.able.platform.AbleSecureKey;
import com.ibm.able.platform.AgentLifeCycleService;
import com.ibm.able.platform.AgentLoggingException;
import com.ibm.aui.UserContext;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.EventTask;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.naming.NamingException;

import org.jagent.service.DefaultServiceRoot;
import com.ibm.able.platform.AblePlatform;

//-------------------------------------------------------------------------+
// Class: AhaPropertiesDataBean
// 
// Description: Encapsulates data displayed in dialog box used to display agent properties.
//
// This class also implements event listeners for the dialog and its components.
//
// When the dialog is used to display agent properties, the CustomizeButton,
// AboutButton, HistoryButton, or ResetButton may be pressed.  These handlers
// are implemented here by showing a customizer panel, showing an "about" dialog,
// showing the agent's event log, or resetting the agent, respectively.
//
//-------------------------------------------------------------------------+
public class AhaPropertiesDataBean implements DataBean, TaskActionListener, TaskSelectionListener
{
	//-----------------------------------------------------------------------------+
	// Global constants.                                                           |
	//-----------------------------------------------------------------------------+
	public final String AHA_CAPSUMMARY_ELEMENT = "CapabilitiesSummary";
	public final String AHA_AUTOLEVEL_BUTTONS = "AutonomyLevelButtons";

	//-----------------------------------------------------------------------------+
	// Global variables used to store representation of state.                     |
	//-----------------------------------------------------------------------------+
	private int         m_iAutonomyLevel;
	private String		m_sCapabilitiesSummary;

	private String      m_sAgentName;
	private String      m_sAgentDescriptionLabel;
	private String      m_sAgentStatus;
	private String      m_sAgentSystem;
	private String      m_sAgentType;
	private String      m_sAgentSummary;
	private AhaDomainDescription    m_domainDesc;

	private ItemDescriptor[]    m_idAdvancedTable;
	private ColumnDescriptor[]  m_cdAdvancedTableStructure;
	private int[]               m_iAdvancedTableSelection;

	private Vector     			m_extendedAttributes;

	private AhaAgentDescription agentDesc = null;
	private AblePlatformAgent           m_agentRMIRef = null;

	private Map     m_hCapabilities = new HashMap();
	private HashMap m_hAgentCaps = new HashMap();

	private Map			m_hHighAutomatedPresets = new HashMap();
	private Map			m_hMediumAutomatedPresets = new HashMap();
	private Map			m_hLowAutomatedPresets = new HashMap();
	private Map			m_hCustomPresets = new HashMap();

	private Vector		m_vCapOrder = new Vector();
	
	private int 		originalAutonomyLevel;
	private Map 		originalCapabilitySettings = new HashMap();
	
	private UserContext				m_uc;
	private UserTaskManager			m_utm;

	public void	setUTM( UserTaskManager utm )
	{
		m_utm = utm;
	}
	/**
	 * * Sets domain description  
	 * * @param domainDesc  
	 */     
		    
	public void setDomainDescription( AhaDomainDescription domainDesc )
	{
		m_domainDesc = domainDesc; 
	}

	// -------------------------------------------------------------------------+
	// getCapabilitiesSummary - Gets the Capabilities summary
	// 
	// Parameters: (none)
	// 
	// Return Type:  String
	// -------------------------------------------------------------------------+
	public String getCapabilitiesSummary( )
	{
		return m_sCapabilitiesSummary;
	}

	// -------------------------------------------------------------------------+
	// setCapabilitiesSummary - Sets the Capabilities summary
	// 
	// Parameters: 
	// sCapabilitiesSummary
	// String value to which the capabilities summary will be set.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setCapabilitiesSummary(java.lang.String sCapabilitiesSummary) throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sCapabilitiesSummary = sCapabilitiesSummary;
    }

	// -------------------------------------------------------------------------+
	// getAgentName - Gets the agent name
	// 
	// Parameters: (none)
	// 
	// Return Type:  String
	// -------------------------------------------------------------------------+
	public String getAgentName( )
	{
		return m_sAgentName;
	}

	// -------------------------------------------------------------------------+
	// setAgentName - Sets the agent name
	// 
	// Parameters: 
	// sAgentName
	// String value to which the agent name will be set.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAgentName(String sAgentName) throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sAgentName = sAgentName;
    }

    public AgentDescription getAgentDesc() {
        return agentDesc;
    }
    
    public void setAgentDesc( AhaAgentDescription aDesc ) throws com.ibm.ui.framework.IllegalUserDataException
    {
        agentDesc = aDesc;
    }
 
	// -------------------------------------------------------------------------+
	// getAgentStatus - Gets the agent status
	// 
	// Parameters: (none)
	// 
	// Return Type: String
	// -------------------------------------------------------------------------+
	public String getAgentStatus()
	{
		return m_sAgentStatus;
	}

	// -------------------------------------------------------------------------+
	// setAgentStatus - Sets the agent status
	// 
	// Parameters: 
	// sAgentStatus
	// String value to which the agent status will be set.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAgentStatus(java.lang.String sAgentStatus) throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sAgentStatus = sAgentStatus;
    }

	// -------------------------------------------------------------------------+
	// getAgentSystem - Gets the system agent is running on
	// 
	// Parameters: (none)
	// 
	// Return Type: String
	// -------------------------------------------------------------------------+
	public String getAgentSystem()
	{
		return m_sAgentSystem;
	}

	// -------------------------------------------------------------------------+
	// setAgentSystem - Sets the system agent is running on
	// 
	// Parameters: 
	// sAgentSystem
	// String value to whcih the agent's system will be set.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAgentSystem(java.lang.String sAgentSystem) throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sAgentSystem = sAgentSystem;
    }

	// -------------------------------------------------------------------------+
	// getAgentType - Gets the agent type
	// 
	// Parameters: (none)
	// 
	// Return Type:  String
	// -------------------------------------------------------------------------+
	public String getAgentType( )
	{
		return m_sAgentType;
	}

	// -------------------------------------------------------------------------+
	// setAgentType - Sets the agent type
	// 
	// Parameters: 
	// sAgentType
	// String value to which agent type will be set.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAgentType(java.lang.String sAgentType) throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sAgentType = sAgentType;
    }

	// -------------------------------------------------------------------------+
	// getAgentSummary - Gets agent summary
	// 
	// Parameters: (none)
	// 
	// Return Type: String
	// -------------------------------------------------------------------------+
	public String getAgentSummary( )
	{
		return m_sAgentSummary;
	}

	// -------------------------------------------------------------------------+
	// setAgentSummary - Sets the agent summary
	// 
	// Parameters: 
	// sAgentSummary
	// String value to which agent summary will be set.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAgentSummary(java.lang.String sAgentSummary) throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sAgentSummary = sAgentSummary;
    }

	// -------------------------------------------------------------------------+
	// get_UC - Gets user context.
	// 
	// Parameters:  (none)
	// 
	// Return Type:  UserContext
	// -------------------------------------------------------------------------+
	public UserContext get_UC( )
	{
		return m_uc;
	}

	// -------------------------------------------------------------------------+
	// set_UC - Sets userContext.
	// 
	// Parameters: 
	// userContext
	// The UserContext
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void set_UC(com.ibm.aui.UserContext userContext) throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_uc = userContext;
    }

	// -------------------------------------------------------------------------+
	// getAutonomyLevelSelection - Gets which radio button representing
	// autonomy level is selected.
	// 
	// Parameters:  (none)
	// 
	// Return Type:  String[]
	// -------------------------------------------------------------------------+
	public String[] getAutonomyLevelSelection()
	{
		// Create our array
		String selectedElement[] = new String[1];

		// Level numbers map to radio button ids as 0 custom, 1 high, 2 medium and 3 low. Any other
		// value shows the custom button, so an unexpected level from the agent still selects a
		// button.
		switch(m_iAutonomyLevel)
		{
			case AblePlatform.CustomAutonomy:
			{
				selectedElement[0] = "AutonomyLevel.CustomAutomationButton";
				break;
			}
			
			case AblePlatform.HighAutonomy:
			{
				selectedElement[0] = "AutonomyLevel.HighAutomationButton";
				break;
			}
	
			case AblePlatform.MediumAutonomy:
			{
				selectedElement[0] = "AutonomyLevel.MediumAutomationButton";
				break;
			}
	
			case AblePlatform.LowAutonomy:
			{
				selectedElement[0] = "AutonomyLevel.LowAutomationButton";
				break;
			}
			
			default:
			{
				selectedElement[0] = "AutonomyLevel.CustomAutomationButton";
				break;
			}
		}

		return selectedElement;
	}

	// -------------------------------------------------------------------------+
	// setAutonomyLevelSelection - Set which radio button representing
	// autonomy level should be selected.
	// 
	// Parameters: 
	// selected
	// Which radio button should be selected.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAutonomyLevelSelection( String selected[] ) throws com.ibm.ui.framework.IllegalUserDataException
	{
		// Only the first element of the selection array is read. An unknown button id throws and
		// leaves m_iAutonomyLevel unchanged, so the stored level always stays within 0 to 3.
		int newAutonomyLevel;
		
		// Update the element
		if(selected[0].equals("AutonomyLevel.HighAutomationButton"))
		{
			newAutonomyLevel = AblePlatform.HighAutonomy;
		}
		else
		if(selected[0].equals("AutonomyLevel.MediumAutomationButton"))
		{
			newAutonomyLevel = AblePlatform.MediumAutonomy;
		}
		else
		if(selected[0].equals("AutonomyLevel.LowAutomationButton"))
		{
			newAutonomyLevel = AblePlatform.LowAutonomy;
		}
		else
		if(selected[0].equals("AutonomyLevel.CustomAutomationButton"))
		{
			// This numbering must match getAutonomyLevelSelection and the order of the presets
			// loaded in loadAutonomyLevel.
			newAutonomyLevel = AblePlatform.CustomAutonomy;
		}
		else
		{
			throw new com.ibm.ui.framework.IllegalUserDataException();
		}
		
		m_iAutonomyLevel = newAutonomyLevel;
	}

	/*
	 *  	Gets a bundle of attributes which control how the panel can be used.
	 */
	public com.ibm.ui.framework.Capabilities getCapabilities()
	{
		// Returning null means no restrictions. This is the result only when a stub of the running
		// agent class is present.
		Capabilities capabilities = null;
		
		String NC_autonomyLevel[] = { "AutonomyLevel", "GeneralProps.CustomizeButton", "GeneralProps.HistoryButton" };
		String NC_autonomyLevel2[] = { "AutonomyLevel", "GeneralProps.CustomizeButton", "GeneralProps.HistoryButton", "GeneralProps.ResetButton" };
	
		// If we cannot talk to our agent, disable as much of the UI as we can
		if (m_agentRMIRef == null) {
			Capabilities cap = new com.ibm.ui.framework.Capabilities();
			EventTask[]	cap_tasksNC = null;
			cap_tasksNC = new EventTask[1];
			cap_tasksNC[0] = new EventTask(5, NC_autonomyLevel2);
			cap.setNotCapable( "AutonomyLevel", cap_tasksNC);

			return cap;
		}
		
		// if this is a stopped agent, then disable customize and history buttons
		if (!m_agentRMIRef.getClass().getName().equals("com.ibm.able.platform.AbleEServerDefaultAgent_Stub")) {
			Capabilities cap = new com.ibm.ui.framework.Capabilities();
			EventTask[]	cap_tasksNC = null;
			cap_tasksNC = new EventTask[1];
			cap_tasksNC[0] = new EventTask(5, NC_autonomyLevel);
			cap.setNotCapable( "AutonomyLevel", cap_tasksNC);

			return cap;
		}
			
		// We have a live agent: no restrictions

		return capabilities;
	}
	
	/*
	 *  Verify all the changes made by the other form properties
	 */
	public void verifyChanges() throws com.ibm.ui.framework.IllegalUserDataException
	{
	}
	
	/*
	 *  Saves the changes this form makes.
	 */
	public void save()
	{
		// The key stays null unless the domain is secure, so remote calls on an insecure domain
		// receive a null key.
		AbleSecureKey key = null;
		boolean changesWereMade = false;
		
		String errorMessage = null;

		// With no remote reference, or a reference that is not the running agent stub, save does
		// nothing and shows no message.
		if ( m_agentRMIRef == null )
		{
			// no agent/one of our own, do nothing
			return;
		}				
		else if ( m_agentRMIRef.getClass().getName().equals("com.ibm.able.platform.AbleEServerDefaultAgent_Stub") )
		{
			try
			{
				//call to the API to set autonomy level
				if( m_iAutonomyLevel == AblePlatform.CustomAutonomy) {
					//Need to check if anything changed
					Integer curCapVal;
					// Only keys present in the snapshot taken by loadAutonomyLevel are compared.
					// The loop stops at the first differing value. With an empty snapshot nothing
					// counts as changed and nothing is sent.
					for (Iterator it = originalCapabilitySettings.keySet().iterator();it.hasNext();) {
						curCapVal = (Integer)it.next();
						if(((Integer)originalCapabilitySettings.get(curCapVal)).intValue() != ((Integer)m_hAgentCaps.get(curCapVal)).intValue() ) {
						   //This is a customized set - it is different from loaded value
						   changesWereMade = true;
						   break;
						}
					}
					// An unchanged custom set returns without contacting the agent again, so no
					// key is generated.
					if (!changesWereMade)
					{
					   //No changes, nothing to do
					   return;
					}
					
					else if (m_domainDesc.getIsSecure() ) {
						key = m_domainDesc.mySecSppt.generateKey();
					}
					((AbleEServerAgent)m_agentRMIRef).setCapabilitySettings( m_hAgentCaps, key );
				}
				else
				{
					//Need to check if anything changed
					if ( originalAutonomyLevel == m_iAutonomyLevel )
					{
						return;
					}
					
					else if (m_domainDesc.getIsSecure() ) {
						key = m_domainDesc.mySecSppt.generateKey();
					}					
					((AbleEServerAgent)m_agentRMIRef).setAgentAutonomyLevel( m_iAutonomyLevel, key );
				}
				
			}
			catch (NamingException eN)
			{	errorMessage =  eN.getLocalizedMessage();
			}
			catch (RemoteException eR) {
				// A ServerException wraps the exception thrown on the agent side. An AbleException
				// found there gives the user its resolved message container, or its localized
				// message when it has no container.
				if (eR instanceof ServerException)
				{
					java.lang.Throwable serverEx = ((java.rmi.ServerException)eR).detail;
					if (serverEx instanceof com.ibm.able.AbleException)
					{
						AbleException ablee = (AbleException)serverEx;
						errorMessage = ablee.hasMessageContainer() ? AhaCommon.resolveString(ablee.getMessageContainer()) : ablee.getLocalizedMessage();
					}
					else {
						errorMessage = eR.getLocalizedMessage();
					}
				}
				else {
					errorMessage = eR.getLocalizedMessage();
				}
			}
			// Each failure path sets errorMessage, so a non-null value here means the remote call
			// failed. The dialog names the agent and its system.
			if (errorMessage != null)
			{
				AhaTrace.logError("AhaAgentCapDataBean.save() ERROR: calling remote agent, error : " + errorMessage );
				String errorSysName = agentDesc.getDisplayableSystemName();
				String errorAgentName = (String) agentDesc.get("javax.agent.agent-display-name");
				
				// The message pattern gets the agent display name as {0} and the system name as
				// {1}.
				String errorString =	MessageFormat.format(
						AhaCommon.getString("AHA_ERRORMSG_CHANGEAGENT"),
						new Object[] {errorAgentName, errorSysName } );
				AhaDetailedMessage detailedWindow =
					new AhaDetailedMessage(
							m_utm, errorString,
							errorMessage );
				detailedWindow.invoke();
			}
		}
		return;
	}

	public String getAgentDescriptionLabel() {
		return m_sAgentDescriptionLabel;
	}
	public void setAgentDescriptionLabel(String m_sAgentDescriptionLabel) throws com.ibm.ui.framework.IllegalUserDataException {
		this.m_sAgentDescriptionLabel = m_sAgentDescriptionLabel;
	}
	/**
		Pop up a subpanel with agent capabilities.
	*/
	
	public void showAgentCapabilitiesPanel() {

		AhaAgentCapDataBean capDataBean = null;
		UserTaskManager utm = null;

		// Save current contents
		m_utm.storeElement( "AutonomyLevel." + AHA_AUTOLEVEL_BUTTONS);
		capDataBean = new AhaAgentCapDataBean();
		capDataBean.setAgentDesc(agentDesc);
		capDataBean.setDomainDesc(m_domainDesc);
		// The cast assumes the reference is an AbleEServerAgent.
		capDataBean.setAgentRef( (AbleEServerAgent)m_agentRMIRef );
		// Get caption for Capabilities panel:
		// m_sAgentName + RESOURCE(AHA_WINDOWCAPTION_CAPABILITIES) + '-' + m_sSystemName

		String agent_caption = (String)agentDesc.get( "javax.agent.agent-display-name")
			+ ' ' + AhaCommon.getString("AHA_WINDOWCAPTION_CAPABILITIES") + " - " + 
			agentDesc.getDisplayableSystemName();

		// Capabilities and Capability settings
		capDataBean.setAutLevelAndCaps(m_iAutonomyLevel, m_hCapabilities, m_hAgentCaps, m_hHighAutomatedPresets, 
			m_hMediumAutomatedPresets, m_hLowAutomatedPresets, m_hCustomPresets, m_vCapOrder);
		capDataBean.setCapSummary(m_sCapabilitiesSummary);
		// The back reference lets the subpanel return its results through setAutLevelAndCaps.
		capDataBean.setMainPropBeanRef(this);

		// The subpanel bean is loaded before its task manager is built, so its data is in place
		// when the panel first displays.
		capDataBean.load();

		try {
			Properties props = new Properties();

		    // Layout hints are keyed by element name under the AHA_AGENTCAPS_MAINPANEL panel, and
		    // the values list the insets and widths.
		    props.put("@AHA_AGENTCAPS_MAINPANEL.AHA_CAPPANEL_INFOLABEL", "INSETRIGHT:10;INSETLEFT:10;INSETBOTTOM:20;INSETTOP:20");
			props.put("@AHA_AGENTCAPS_MAINPANEL.AutomationLevel.CAPTION", "INSETLEFT:10");
		    props.put("@AHA_AGENTCAPS_MAINPANEL.Group2", "INSETLEFT:10;INSETRIGHT:10");
		    props.put("@AHA_AGENTCAPS_MAINPANEL.Table1", "INSETLEFT:10;INSETRIGHT:10");
		    props.put("@AHA_AGENTCAPS_MAINPANEL.Table1.CAPTION", "INSETLEFT:10");
		    props.put("@AHA_AGENTCAPS_MAINPANEL.CapabilityColumn", "DEFAULTWIDTH:30");
			
			// The current task manager is passed as the parent, so the subpanel is tied to this
			// dialog.
			utm = new UserTaskManager("com.ibm.able.jas.console.AhaCapabilities", props,"AHA_AGENTCAPS_MAINPANEL",new DataBean[] {capDataBean}, null, m_utm);
			capDataBean.setUTM(utm);

			utm.addCommitListener(capDataBean);
			utm.addCancelListener(capDataBean);
			utm.addTaskActionListener(capDataBean);
			
			utm.setCaptionText("AHA_AGENTCAPS_MAINPANEL", agent_caption);
		 	utm.invoke();				
		} catch (TaskManagerException ex) {
		// If the panel cannot be built, the failure is only logged and the user sees no message.
		AhaTrace.logInformation("AhaPropertiesDataBean.showAgentCapabilitiesPanel() error - " + ex.getMessage());				
		}		
	}	

	/**
	 * If user pressed the History button, then launch the panel that shows the agent's events log.
	 */
    public void showAgentHistoryPanel() {
		// The history is loaded before any panel is built. On a logging failure the user gets an
		// error dialog and no history panel opens.
		AhaAgentHistoryDataBean historyBean = new AhaAgentHistoryDataBean();
		historyBean.setAgentDesc( agentDesc );
		historyBean.setDomainDescription( m_domainDesc );

		try
		{
			historyBean.loadHistory();
		}
		catch (AgentLoggingException ee)
		{
			AhaTrace.logError("AhaPropertiesDataBean.showAgentHistoryPanel() ERROR: error getting agent history: " + ee.getMessage() );
			AhaDetailedMessage detailedWindow =
				new AhaDetailedMessage(m_utm,
                                AhaCommon.getString("AHA_ERRORMSG_GETHISTORY"),
                                ee.getLocalizedMessage()  );
			detailedWindow.invoke();
			return;
		}

		// Get caption for Events Log panel:
		// m_sAgentName + RESOURCE(AHA_WINDOWCAPTION_HISTORY) + '-' + m_sSystemName

		String agent_name = (String)agentDesc.get( "javax.agent.agent-display-name");
		String system_name = agentDesc.getDisplayableSystemName();
		Object args[] = {agent_name, system_name};
		// The caption pattern gets the agent name as {0} and the system name as {1}.
		String caption = MessageFormat.format(AhaCommon.getString("AHA_WINDOWCAPTION_HISTORY"), args );

		try
		{
		    Properties props = new Properties();

		    // Only the log table is marked as a large data set. The column width hints apply to
		    // its columns.
		    props.put("@HistoryPanel.HistoryLogTable", "LARGE-DATASET:TRUE;OPTIMUM-LENGTH:160;INSETLEFT:10;INSETRIGHT:10");
		    props.put("@HistoryPanel.LogEntryAction", "DEFAULTWIDTH:40");
		    props.put("@HistoryPanel.LogEntryDescription", "DEFAULTWIDTH:40");
		    props.put("@HistoryPanel.SummaryColumn", "DEFAULTWIDTH:40");

		    props.put("@HistoryPanel.HistoryLogTable.CAPTION", "INSETLEFT:10");

			props.put("@HistoryPanel.String1", "INSETTOP:10;INSETRIGHT:10");
			props.put("@HistoryPanel.String1.CAPTION", "INSETLEFT:10;INSETTOP:10");

			props.put("@HistoryPanel.String2", "INSETRIGHT:10;INSETBOTTOM:20");
			props.put("@HistoryPanel.String2.CAPTION", "INSETLEFT:10;INSETBOTTOM:20");
			
			UserTaskManager utm = new UserTaskManager("com.ibm.able.jas.console.AhaHistory", props, "HistoryPanel",
                                                                                                new DataBean[] {historyBean}, null, m_utm);
			utm.setCaptionText("HistoryPanel", caption);
			historyBean.setUTM( utm );

			utm.addCommitListener(historyBean);
			utm.addCancelListener(historyBean);
			utm.addTaskActionListener(historyBean);
			// Selection events are delivered to the history bean for the HistoryLogTable element
			// only.
			utm.addTaskSelectionListener(historyBean, "HistoryLogTable");
			
			utm.invoke();
		}
		catch( TaskManagerException tme )
		{
			AhaTrace.logError("AhaPropertiesDataBean.showAgentHistoryPanel() ERROR: couldn't display panel." + tme.toString() );
		}
	}


    /**
        actionPerformed event handler for the Advanced Propertes buttons.
    */
	public void actionPerformed(com.ibm.ui.framework.TaskActionEvent taskActionEvent)
	{
		// Each command is tested independently. A command that matches none of them is ignored.
		String action = taskActionEvent.getActionCommand();
		// Both the general tab and the autonomy tab have a Capabilities button, and both open the
		// same subpanel.
		if ( action.equals("GeneralProps.CapabilitiesButton")
			|| action.equals("AutonomyLevel.CapabilitiesButton") )
		{
			showAgentCapabilitiesPanel();
		}
		if ( action.equals("GeneralProps.HistoryButton") )
		{
			showAgentHistoryPanel();
		}
		if ( action.equals("GeneralProps.ResetButton") )
		{
			resetAgent();
		}
		if ( action.equals("GeneralProps.CustomizeButton") )
		{
			showCustomizePanel();
		}
		if ( action.equals("GeneralProps.AboutButton") )
		{
			showAboutPanel();
		}
		// else ignore
	}

	/**
	 * Resets an agent.
	 */
	private void resetAgent()
	{
		// The lifecycle service is looked up by name on the domain service root, and the root is
		// cast to DefaultServiceRoot.
		DefaultServiceRoot root = (DefaultServiceRoot) m_domainDesc.getDomainServiceRoot();
		AgentLifeCycleService alcServ = (AgentLifeCycleService) root.getService( "agent-life-cycle-service" );
		// description type 1: stopped agent
		if (agentDesc.getDescType() == AhaAgentDescription.DESCTYPE_LCS )
		{
			AhaTrace.logError("AhaPropertiesDataBean.resetAgent() ERROR--can only reset agents that are running or suspended.");
			String Action = MessageFormat.format( AhaCommon.getString("AHA_ERRORMSG_AGENTCONNECT"),
												  new Object[] { agentDesc.getPoolName() } );

			// formattedMessage is built here, but the dialog below shows only the title.
			String formattedMessage = Action + "\n";

			String title   = AhaCommon.getString("AHA_ERRORMSG_RESETSTOPPEDAGENT");
			String caption = AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG");
			String[] btnText = { AhaCommon.getString("AHA_MSG_OKRESPONSE") };
			TaskMessage errorMsg =
				new TaskMessage(m_utm, title, caption, 1, btnText, null);
			errorMsg.invoke();
			return;
		}
		try
		{
			AbleSecureKey key = null;
			if (m_domainDesc.getIsSecure() ) {
				key = m_domainDesc.mySecSppt.generateKey();
			}
			// The reset goes through the domain lifecycle service, not through the agent
			// reference, so it runs for any description type other than 1.
			alcServ.resetAgent( agentDesc.getADSAgentDescription() , key );
		}
		catch (Exception ee)
		{
			AhaTrace.logError("AhaPropertiesDataBean.resetAgent() ERROR.", ee );
			String detailMessage = ee.getLocalizedMessage();
			// Exceptions without a localized message fall back to a generic connection error that
			// names the agent's pool.
			if (detailMessage != null)
			{
				String title = AhaCommon.getString("AHA_ERRORMSG_RESETAGENT");
				AhaDetailedMessage errorMsg = new AhaDetailedMessage(m_utm, title, detailMessage);
				errorMsg.invoke();
			}
			else
			{
				String formattedMessage = MessageFormat.format( AhaCommon.getString("AHA_ERRORMSG_AGENTCONNECT"),
												  new Object[] { agentDesc.getPoolName() } );

				String caption = AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG");
				String[] btnText = { AhaCommon.getString("AHA_MSG_OKRESPONSE") };
				TaskMessage errorMsg =
						new TaskMessage(m_utm, formattedMessage, caption, 1, btnText, null);
				errorMsg.invoke();
			}
		}
	}
	
    private void showCustomizePanel()
    {
    	// The launcher is created with the agent reference cast to AbleEServerAgent.
    	AhaRemotePanelLauncher panelLauncher = new AhaRemotePanelLauncher( (AbleEServerAgent) m_agentRMIRef, m_domainDesc );
    	try
		{
        	// The catch order matters: the two specific failures must come before RemoteException,
        	// and RemoteException before the general Exception handler.
        	panelLauncher.loadDataBean();
		}
		catch( AhaNoRemotePanelException ee ) {
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: agent doesn't have a customizer.", ee );
			String title = AhaCommon.getString("AHA_ERRORMSG_NOCUSTOMIZER");
			String[] btnText = { AhaCommon.getString("AHA_MSG_OKRESPONSE") };
			TaskMessage errorMsg =
				new TaskMessage(m_utm, title,
					AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG"),
					1, btnText, null);
			errorMsg.invoke();
			return;
		}
		catch( ClassCastException ee ) {
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() error from server: customizer panel data bean doesn't implement Serializable.", ee );
			String title = AhaCommon.getString("AHA_ERRORMSG_NONSERIALDATABEAN");
			String details = AhaCommon.getString("AHA_ERRORMSG_NONSERIALDATABEAN_DETAILS");
			AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, title, details );
			errorMessage.invoke();
			return;
		}
		catch( RemoteException ee ) {
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't load panel.", ee );
			java.lang.String problem = AhaCommon.getString("AHA_ERRORMSG_LOADREMOTEDATABEAN");
			java.lang.String action  = null;
			//unwrap the AbleException from the ServerException's detail property for details
			if (ee instanceof ServerException)
			{
				java.lang.Throwable serverEx = ((java.rmi.ServerException)ee).detail;
				if (serverEx instanceof AbleException)
				{
					AbleException ablee = (AbleException)serverEx;
					action = ablee.hasMessageContainer() ? AhaCommon.resolveString(ablee.getMessageContainer()) : ablee.getLocalizedMessage();
				}
				else action = ee.getLocalizedMessage();
			}
			else action = ee.getLocalizedMessage();
	  		AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, problem, action );
    		errorMessage.invoke();
			return;
		}
		catch (Exception ee) {
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't load panel.", ee );
			java.lang.String problem = AhaCommon.getString("AHA_ERRORMSG_LOADREMOTEDATABEAN");
			String[] btnText = { AhaCommon.getString("AHA_MSG_OKRESPONSE") };
			TaskMessage errorMsg =
				new TaskMessage(m_utm, problem,
					AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG"),
					1, btnText, null );
			errorMsg.invoke();
			return;
		}

    	// The panel is shown only after the data bean loaded. A display failure shows a message
    	// with no details.
    	try
		{
        	panelLauncher.displayPanel( m_utm );
		}
		catch (Exception ee)
		{
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't display panel.", ee );
			String problem = AhaCommon.getString("AHA_ERRORMSG_DISPLAYCUSTOMPANEL");

			AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, problem, null );
		   	errorMessage.invoke();
			return;
		}

		DataBean customizerPanelBean = panelLauncher.getDataBean();
		// Changes go back to the agent only when the user did not cancel. The edited bean is sent
		// whole, together with a key generated only for a secure domain.
		if (!panelLauncher.wasCanceled() )
		{
		    try {
		        AbleSecureKey key = null;
		        if (m_domainDesc.getIsSecure() ) {
		        	key = m_domainDesc.mySecSppt.generateKey();
		        }
				((AbleEServerAgent) m_agentRMIRef).setCustomizerDataBean( customizerPanelBean, key );
		    }
		    catch (RemoteException ee)
			{
				AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't set customizer data bean.", ee );
				java.lang.String problem = AhaCommon.getString("AHA_ERRORMSG_SETCUSTOMDATA");
				java.lang.String action = null;
				//unwrap the AbleException from the ServerException's detail property for details
				if (ee instanceof ServerException)
				{
					java.lang.Throwable serverEx = ((java.rmi.ServerException)ee).detail;
					if (serverEx instanceof AbleException)
					{
						AbleException ablee = (AbleException)serverEx;
						action = ablee.hasMessageContainer() ? AhaCommon.resolveString(ablee.getMessageContainer()) : ablee.getLocalizedMessage();
					}
					else action = ee.getLocalizedMessage();
				}
				else action = ee.getLocalizedMessage();
				AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, problem, action );
				errorMessage.invoke();
				return;
			}
			catch( Exception ee )
			{
				AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't set customizer data bean.", ee );
				java.lang.String problem = AhaCommon.getString("AHA_ERRORMSG_SETCUSTOMDATA");

				AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, problem, null );
				errorMessage.invoke();
		    	return;
		    }
		}
    }


    //-----------------------------------------------------------------------------+
    // Method: showAboutPanel
    // Desc: Loads and displays the "About" panel of the agent being described.
    //-----------------------------------------------------------------------------+
    private void showAboutPanel()
    {
    	// This follows the same load, display and error handling as showCustomizePanel, but
    	// nothing is sent back to the agent afterwards.
    	AhaAboutPanelLauncher panelLauncher = new AhaAboutPanelLauncher( (AbleEServerAgent) m_agentRMIRef, m_domainDesc );
    	try
		{
        	panelLauncher.loadDataBean();
		}
		catch( AhaNoRemotePanelException ee ) {
			// The log and message text here reuse the customizer wording.
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: agent doesn't have a customizer.", ee );
			String title = AhaCommon.getString("AHA_ERRORMSG_NOCUSTOMIZER");
			String[] btnText = { AhaCommon.getString("AHA_MSG_OKRESPONSE") };
			TaskMessage errorMsg =
				new TaskMessage(m_utm, title,
					AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG"),
					1, btnText, null);
			errorMsg.invoke();
			return;
		}
		catch( ClassCastException ee ) {
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() error from server: customizer panel data bean doesn't implement Serializable.", ee );
			String title = AhaCommon.getString("AHA_ERRORMSG_NONSERIALDATABEAN");
			String details = AhaCommon.getString("AHA_ERRORMSG_NONSERIALDATABEAN_DETAILS");
			AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, title, details );
			errorMessage.invoke();
			return;
		}
		catch( RemoteException ee ) {
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't load panel.", ee );
			java.lang.String problem = AhaCommon.getString("AHA_ERRORMSG_LOADREMOTEDATABEAN");
			java.lang.String action  = null;
			//unwrap the AbleException from the ServerException's detail property for details
			if (ee instanceof ServerException)
			{
				java.lang.Throwable serverEx = ((java.rmi.ServerException)ee).detail;
				if (serverEx instanceof AbleException)
				{
					AbleException ablee = (AbleException)serverEx;
					action = ablee.hasMessageContainer() ? AhaCommon.resolveString(ablee.getMessageContainer()) : ablee.getLocalizedMessage();
				}
				else action = ee.getLocalizedMessage();
			}
			else action = ee.getLocalizedMessage();
	  		AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, problem, action );
    		errorMessage.invoke();
			return;
		}
		catch (Exception ee) {
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't load panel.", ee );
			java.lang.String problem = AhaCommon.getString("AHA_ERRORMSG_LOADREMOTEDATABEAN");
			String[] btnText = { AhaCommon.getString("AHA_MSG_OKRESPONSE") };
			TaskMessage errorMsg =
				new TaskMessage(m_utm, problem,
					AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG"),
					1, btnText, null );
			errorMsg.invoke();
			return;
		}
		try
		{
        	panelLauncher.displayPanel( m_utm );
		}
		catch (Exception ee)
		{
			AhaTrace.logError("AhaPropertiesDataBean.showCustomizePanel() ERROR: couldn't display panel.", ee );
			String problem = AhaCommon.getString("AHA_ERRORMSG_DISPLAYCUSTOMPANEL");

			AhaDetailedMessage errorMessage = new AhaDetailedMessage( m_utm, problem, null );
		   	errorMessage.invoke();
			return;
		}
	}
	
    private static String getCopyright() {
		return "(C) Copyright IBM Corp. 2002";
    }

	// -------------------------------------------------------------------------+
	// getAdvancedTableRowStatus - returns dynamic status for table.
	// Parameter: (none)
	// Return Type: int
	// -------------------------------------------------------------------------+
	public int getAdvancedTableRowStatus( )
	{
		// A constant row status is reported for every row of the table.
		return 3;
	}

	// -------------------------------------------------------------------------+
	// getAdvancedTableRowCount - Gets number of additional attributes to
	// be displayed for this agent.
	// Parameters: (none)
	// Return Type: int
	// -------------------------------------------------------------------------+
	public int getAdvancedTableRowCount( )
	{
		// This is valid only after load has created the attribute list. Before that the list is
		// null.
		return m_extendedAttributes.size();
	}
	
	// -------------------------------------------------------------------------+
	// getAdvancedTableRowAt - Gets an additional attribute for this agent for display.
	// Parameter: 
	// iRow
	// Row number for which the properties need to be retrieved.
	// 
	// Return Type: ItemDescriptor[]
	// -------------------------------------------------------------------------+
	public ItemDescriptor[] getAdvancedTableRowAt( int iRow )
	{
	    //return only two elements from the model
	    //element 0 holds the "Title"
	    //element 1 holds the "Value"
		String title   = (String)m_extendedAttributes.elementAt(iRow);

		// The same two-element array is refilled on every call, so a caller must use a row before
		// asking for the next one.
		m_idAdvancedTable[0] = new ItemDescriptor();
		m_idAdvancedTable[0].setTitle(title );

		m_idAdvancedTable[1] = new ItemDescriptor();
		// The value cell is looked up in the agent description using the title as the key. load
		// only lists keys whose value is a String.
		m_idAdvancedTable[1].setTitle( (String) agentDesc.get( title ) );

		return m_idAdvancedTable;
	}

	// -------------------------------------------------------------------------+
	// setAdvancedTableRowAt - Saves changes about an additional attribute.
	// Currently not in use since we make no changes to additional attributes.
	// Parameters:
	// iRow
	// Row number that needs to be associated with the capability.
	// 
	// ItemDescriptor[]
	// Which capability should be set for the row.
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAdvancedTableRowAt(int iRow, ItemDescriptor[] elmDesc) throws com.ibm.ui.framework.IllegalUserDataException
	{
		return;
	}

	// -------------------------------------------------------------------------+
	// getAdvancedTableSelection - Selection is not tracked; always null.
	// Parameter: (none)
	// Return Type: int[]
	// -------------------------------------------------------------------------+
	public int[] getAdvancedTableSelection( )
	{
		return null;
	}

	// -------------------------------------------------------------------------+
	// setAdvancedTableSelection - Ignored; selection is not tracked.
	// Parameters: iSelectedRows - Array containing rows selected. 
	// 
	// Return Type: void
	// -------------------------------------------------------------------------+
	public void setAdvancedTableSelection(int[] iSelectedRows) throws com.ibm.ui.framework.IllegalUserDataException
	{
		return;
	}

	// -------------------------------------------------------------------------+
	// Load Data
	// This method is needed by the DataBean interface.
	// -------------------------------------------------------------------------+
	public void load()
	{
		// load must run after setAgentDesc, because every field here is read from the agent
		// description.
		m_sAgentName = (String)agentDesc.get( "javax.agent.agent-display-name");
		m_sAgentDescriptionLabel = (String)agentDesc.get( "com.ibm.able.platform.agent-description");
		m_sAgentStatus = AhaCommon.getAgentConsoleStatus( agentDesc );
		m_sAgentSystem = agentDesc.getDisplayableSystemName();
		m_sAgentType = (String)agentDesc.get( "com.ibm.able.platform.agent-type");
		m_sAgentSummary = AhaCommon.resolveString( (AbleMessageContainer) agentDesc.get( "com.ibm.able.platform.agent-summary"));

		m_idAdvancedTable = new ItemDescriptor[2];
		m_cdAdvancedTableStructure = new ColumnDescriptor[0];
		m_iAdvancedTableSelection = new int[0];
		m_extendedAttributes = new Vector();
		// Add to our list strings that we should display as "extended attributes"
		for( Enumeration e = agentDesc.keys(); e.hasMoreElements() ; )
		{
			String key = (String) e.nextElement();
			// These keys are shown elsewhere in the dialog or not at all, so they are left out of
			// the extended attributes table.
			if( !key.equals( "javax.agent.agent-display-name" ) &&
				!key.equals( "com.ibm.able.platform.agent-description" ) &&
				!key.equals( "com.ibm.able.platform.agent-status" ) && 
				!key.equals( "com.ibm.able.platform.agent-rmi-host" ) &&
				!key.equals( "com.ibm.able.platform.agent-type" ) &&
				!key.equals( "com.ibm.able.platform.agent-summary" ) )
			{
				// Make sure key is a string
				if( agentDesc.get( key ).getClass().getName().equals("java.lang.String") )
					m_extendedAttributes.add( key );
			}
		}

		// The remote reference is resolved last. Every later remote call and the capability checks
		// in getCapabilities depend on it.
		m_agentRMIRef = AhaCommon.getAgentRMIReference(agentDesc);
		return;
	}

	/**
	 * setAutLevelAndCaps - Takes over the values chosen on the capabilities panel.
	 * Parameter: 
	 * iAutonomyLevel 
	 * Agent's autonomy level
	 * hCapabilities
	 * Agent's capability settings
	 * capabilitiesSummary
	 * Summary text of the capability settings
	 * hCustomPresets 
	 * Values of custom presets
	 * 
	 * Return Type: void
	 */
	 public void setAutLevelAndCaps(int iAutonomyLevel, Map hCapabilities, 
	 	String capabilitiesSummary, Map hCustomPresets)
	 {
		// Custom level 0 always takes the new settings, because capability values can change while
		// the level stays at 0. For other levels the capabilities are merged only when the level
		// actually changed.
		if(m_iAutonomyLevel != iAutonomyLevel || iAutonomyLevel == AblePlatform.CustomAutonomy) {

			m_iAutonomyLevel = iAutonomyLevel;
			// putAll merges the new values into the existing settings. Keys missing from
			// hCapabilities keep their old values.
			m_hAgentCaps.putAll(hCapabilities);
			
		 	m_utm.refreshElement( "AutonomyLevel." + AHA_AUTOLEVEL_BUTTONS);
		}
	 	// Custom presets and the summary are always taken over, whatever the level.
	 	m_hCustomPresets.putAll(hCustomPresets);
		
		m_sCapabilitiesSummary=capabilitiesSummary;
	 	m_utm.refreshElement( "AutonomyLevel." + AHA_CAPSUMMARY_ELEMENT );
	 }

		
	/**
	 * This should run after load, which sets the remote reference it checks.
	 */
	public void loadAutonomyLevel() throws RemoteException {
		
		// If we cannot talk to our agent, leave the current values
		if (m_agentRMIRef == null) {		
			
		} else if (m_agentRMIRef.getClass().getName().equals("com.ibm.able.platform.AbleEServerDefaultAgent_Stub")) {
			m_iAutonomyLevel = ((AbleEServerAgent)m_agentRMIRef).getAutonomyLevel();
			// The snapshot of the original level and settings is what save compares against to
			// decide whether anything needs to be sent.
			originalAutonomyLevel = m_iAutonomyLevel;
			
			// putAll merges into the existing maps, so calling this method more than once
			// accumulates keys from earlier loads.
			m_hCapabilities.putAll(((AbleEServerAgent)m_agentRMIRef).getCapabilities());
			m_hAgentCaps.putAll(((AbleEServerAgent)m_agentRMIRef).getCapabilitySettings());
			originalCapabilitySettings.putAll(m_hAgentCaps);
			m_sCapabilitiesSummary = AhaCommon.resolveString(((AbleEServerAgent)m_agentRMIRef).getCapabilitySettingsSummary(m_hAgentCaps));
			// The preset array is read by index: 0 high, 1 medium, 2 low, 3 custom. This matches
			// the level numbers 1, 2, 3 and 0.
			HashMap[] presets = ((AbleEServerAgent)m_agentRMIRef).getCapabilityPresets();
			m_hHighAutomatedPresets.putAll(presets[0]);
			m_hMediumAutomatedPresets.putAll(presets[1]);
			m_hLowAutomatedPresets.putAll(presets[2]);
			m_hCustomPresets.putAll(presets[3]);
			m_vCapOrder = ((AbleEServerAgent)m_agentRMIRef).getCapabilityOrder();
		}
		else {				// not a running agent
			// A reference that is not the running agent stub falls back to the custom level, so
			// the custom button is shown.
			m_iAutonomyLevel=AblePlatform.CustomAutonomy;
		}
	}
	/**
	 * Action to perform when the state of a selectable object managed by the
	 * user task manager has changed.
	 */
	public void selectionChanged(com.ibm.ui.framework.TaskSelectionEvent taskSelectionEvent)
	{
		int origAutonomyLevel = m_iAutonomyLevel;
		
		// Update the element
		m_utm.storeElement( "AutonomyLevel." + AHA_AUTOLEVEL_BUTTONS );

		if( origAutonomyLevel != m_iAutonomyLevel )
		{
			try
			{
				// The summary is fetched from the agent only when the level actually changed. This
				// call assumes a running agent reference.
				m_sCapabilitiesSummary = AhaCommon.resolveString( ((AbleEServerAgent)m_agentRMIRef).getCapabilitySettingsSummary( m_iAutonomyLevel ));
				m_utm.refreshElement( "AutonomyLevel." + AHA_CAPSUMMARY_ELEMENT );
			}
			catch(RemoteException ee)
			{
				// A failed summary fetch is only logged. The old summary text stays on screen.
				AhaTrace.logError("Error getting Capabilities Summary in setAutonomyLevelSelection", ee);
			}
		}
	}	
}
