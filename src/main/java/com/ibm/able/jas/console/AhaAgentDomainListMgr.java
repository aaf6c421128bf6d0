package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformSupport;
import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.IconDescriptor;
import com.ibm.as400.opnav.IconManager;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.OpNavUserTaskManager;
import com.ibm.as400.opnav.TBButtonDescriptor;
import com.ibm.as400.opnav.WindowsIconDescriptor;
import com.ibm.as400.opnav.WindowsToolBarInfo;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;

import javax.agent.service.ServiceRoot;

/**
 * Manager class for ABLE Agents domain 1) Displays current requests, all agents, by type and by
 * system 2) AhaDomainDescription manages the Service Root reference for the domain
 */
public class AhaAgentDomainListMgr extends AhaBaseListMgr implements IconManager {
	
	/** m_itemType */
	String m_itemType = null;
	
	TBButtonDescriptor [] m_tbArray = new TBButtonDescriptor[6];
	TBButtonDescriptor m_tbButton;
	
	/** principal */
	String principal = null;

	private String VAN = null;
	private int skipsFromRefresh = 0;
	private int SKIPS_FROM_EXPANDED_DOMAIN = 3;
	private final int SKIPS_FROM_SELECTED_DOMAIN = -1;
	private boolean domainWasSelected = false;

	/**
	 * Initialize.
	 * 
	 * @param on the on
	 */
	public void initialize(ObjectName on) {
		super.initialize(on);

		// m_domainDesc is used right after super.initialize(on), so it must already exist by the
		// time that call returns.
		m_domainDesc.setObjectName(on);

		// The first constructor argument runs 0 to 4 while the array slots run 0 to 5, because the
		// empty descriptor in slot 3 takes a slot but carries no argument.
		m_tbButton = new TBButtonDescriptor(0, 4749, (byte) 4, "COPY");
		m_tbArray[0] = m_tbButton;
		m_tbButton = new TBButtonDescriptor(1, 4753, (byte) 4, "CUT");
		m_tbArray[1] = m_tbButton;
		m_tbButton = new TBButtonDescriptor(2, 4750, (byte) 4, "PASTE");
		m_tbArray[2] = m_tbButton;
		m_tbButton = new TBButtonDescriptor();
		m_tbArray[3] = m_tbButton;
		m_tbButton = new TBButtonDescriptor(3, 4751, (byte) 4, "DELETE");
		m_tbArray[4] = m_tbButton;
		m_tbButton = new TBButtonDescriptor(4, 4748, (byte) 4, "REFRESH");
		m_tbArray[5] = m_tbButton;		

		AhaTrace.logInformation("AhaAgentDomainListMgr.initialize()");
	}

	/**
	 * Login.
	 * 
	 * @return the user ID that logged in, or null if the login dialog could not be shown
	 */
	private String login() {
		UserTaskManager utm = null;
		AhaLoginBean loginBean = new AhaLoginBean();
		loginBean.load();
		OpNavUserTaskManager optMgr = null;

		// The frame may be null; in that case the dialog gets no OpNavUserTaskManager and is
		// polled below instead.
		Frame frame = m_containerName.getFrame();
		if (frame != null) {
			optMgr = new OpNavUserTaskManager(frame);
		}

		try {

			utm =
				new UserTaskManager(
					"com.ibm.able.jas.console.AhaLogin",
					"MainPanel",
					new DataBean[] { loginBean },
					null,
					optMgr);

			utm.addCommitListener(loginBean);
			utm.addCancelListener(loginBean);
			utm.addTaskActionListener(loginBean);
			utm.setCaptionImageSrc("MainPanel", "com/ibm/able/jas/console/images/AhaBulb32.gif");
			utm.invoke();
			// With no owner frame, this thread polls once a second until the dialog is no longer
			// invoked, so the user ID is read only after the dialog ends. Interrupts are
			// swallowed, so the loop exits only when the dialog does.
			if (optMgr == null) {
				while (utm.isInvoked()) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ie) {
					}
				}
			}

			// Check the AhaLoginBean to make sure it was committed
			// AhaLoginBean information

			String userid = loginBean.getuserID();

			// Only a non-empty user ID is stored as the logged-in principal. Null or empty is
			// still returned, and open() treats either one as a failed login.
			if (userid != null && userid.length() > 0) {
				AhaTrace.logInformation(loginBean.getuserID() + " Has logging in successfully");
				
				m_domainDesc.setLoggedInPrincipal(loginBean.getuserID());
			}
			return userid;
			
		} catch (TaskManagerException e) {
			// Returning null here makes open() report a failed login rather than a task manager
			// error.
			AhaTrace.logError(
				"AhaIntelligentAgentsActionsManager.addDomain() ERROR: TaskManager exception.");
			return null;
	
		}
		
	}

	/**
	 * 
	 * Called list manager is ready to display and be interacted with.
	 * 
	 * <p>
	 * Intercepts the request to open so that we can connect to the platform of the domain.
	 * 
	 * <p>
	 * Part of the list manager life cycle.
	 * 
	 * @see com.ibm.as400.opnav.ListManager#open()
	 * @see com.ibm.as400.opnav.ListManager#initialize()
	 * @see com.ibm.as400.opnav.ListManager#close()
	 * @see com.ibm.as400.opnav.ListManager#getStatus()
	 */
	public void open() {
		
		AhaTrace.logInformation(
			"AhaAgentDomainListManager:open()"
				+ this
				+ " root null = "
				+ (m_domainDesc.getDomainServiceRoot() == null));

		// Both paths end the same way. Any failure sets m_errorMessage and m_listStatus = 1 and
		// returns, so m_listStatus = 3 is reached only on success.
		if (!m_domainDesc.isConnected()) {

			AblePlatformSupport platformServiceImpl = null;

			// Try to connect to the platform
			AhaNewABLEConnection test =
				new AhaNewABLEConnection(
					m_domainDesc.getSystemName(),
					Integer.parseInt(m_domainDesc.getPortNum()));

			test.connect();
			// A failed connection reports the connection's own message, not a resource string.
			if (!test.connectedOk()) {
				m_errorMessage = test.getErrorMsg();
				m_listStatus = 1;
				return;
			}

			// Get the platform service root
			try {

				// Get a reference to the platform service implementation
				// Hand it to the Domain Description object where it will be stored
				platformServiceImpl = test.getAPSImpl();
				ServiceRoot platServRoot = platformServiceImpl.getPlatformServiceRoot(null);

				// Security must be stored before the login check below, because that check reads
				// getIsSecure().
				m_domainDesc.setIsSecure(platformServiceImpl.getPlatformSecurity());

				// Get the cryptography algorithm and the provider
				m_domainDesc.setPlatformAlgorithm(
					platformServiceImpl.getPlatformCryptographyAlgorithm());
				m_domainDesc.setPlatformProvider(
					platformServiceImpl.getPlatformCryptographyProvider());
				
				// If the platform is secure then we have to log in
				if (m_domainDesc.getIsSecure() && m_domainDesc.getLoggedInPrincipal() == null) {

					// Launch dialog asking user ID and password
					// If this returns null or an empty user ID, the login
					// did not succeed so the open should be failed.
					String success = login();

					if (success == null || success.length() <= 0) {
						m_errorMessage = AhaCommon.getString("AHA_ERRORMSG_LOGIN_FAILED");
						m_listStatus = 1;
						return;
					}
				}

				// On a secure platform a VAN is requested on every fresh connect, whether login
				// just happened or a principal was already set. The request must come before
				// connect().
				if(m_domainDesc.getIsSecure())
				{
				
					m_domainDesc.requestVanFromAns(m_domainDesc.getLoggedInPrincipal(), platServRoot.getAgentNamingService());							
				}

				// Connect now with exception handler
				try {
					m_domainDesc.connect(
						platServRoot,
						platformServiceImpl);
				} catch (Exception e) {
					// UnmarshalException is a RemoteException, so it is tested first and reported
					// as an incompatible platform version. Every other exception from connect() is
					// caught here and never reaches the outer RemoteException handler.
					if (e instanceof UnmarshalException) {
						m_errorMessage =
							AhaCommon.getString("AHA_ERRORMSG_INCOMPATIBLEPLATFORMVERSION");
						m_listStatus = 1;
						return;
					} else {
						m_errorMessage = AhaCommon.getString("AHA_ERRORMSG_DOMAINCONNECTERROR");
						m_listStatus = 1;
						return;
					}
				}
			} catch (RemoteException e) {
				// This catch covers RemoteExceptions from the platform queries above, before
				// connect() is reached.
				AhaTrace.logError(
					"AhaAgentDomainListMgr() Error getting info from platform.",
					e);
				m_errorMessage = AhaCommon.getString("AHA_ERRORMSG_DOMAINCONNECTERROR");
				m_listStatus = 1;
				return;
			}
		} else {
			
			// We were connected already so we will check
			// the connection to make sure it still works
			try {
				m_domainDesc.pingPlatform();
			} catch (RemoteException e) {
				AhaTrace.logError(
					"AhaDomainDescription.pingPlatform(): "
						+ "lost connection to the platform.",
					e);
				// The stale connection is dropped before the failure is reported.
				m_domainDesc.disconnect();
				m_errorMessage = AhaCommon.getString("AHA_ERRORMSG_DOMAINCONNECTERROR");
				m_listStatus = 1;
				return;
			}
		}

		m_listStatus = 3;
	}

	/**
	 * Gets the error message.
	 * 
	 * @return the error message
	 * 
	 * @see com.ibm.as400.opnav.ListManager#getErrorMessage()
	 */
	public String getErrorMessage() {
		// Callers get an empty string, never null, when no error is pending.
		String msg = "";

		if (m_errorMessage != null) {
			msg = m_errorMessage;
			m_errorMessage = null; // do not report errors more than once
		}

		return msg;
	}

	/**
	 * Returns the status of this list manager.
	 * 
	 * <p>
	 * Part of the list manager life cycle.
	 * 
	 * @see com.ibm.as400.opnav.ListManager#open()
	 * @see com.ibm.as400.opnav.ListManager#initialize()
	 * @see com.ibm.as400.opnav.ListManager#close()
	 * @see com.ibm.as400.opnav.ListManager#getStatus()
	 * 
	 * @return the status
	 */
	public int getStatus() {
		return m_listStatus;
	}

	/**
	 * Gets the item count.
	 * 
	 * No items are shown until the domain service root is available.
	 * 
	 * @return the item count
	 */
	public int getItemCount() {
		// The four fixed folders match cases 0 to 3 in itemAt and getColumnData.
		if (m_domainDesc.getDomainServiceRoot() == null) {
			return 0;
		} else {
			return 4;
		}
	}

	/**
	 * Returns an item identifier at the specified index.
	 * 
	 * Identifies each pre-defined default folder in the agents domain.
	 * 
	 * @param v_index the index of the item being requested.
	 * 
	 * @return item identifier at the specified index.
	 */
	public ItemIdentifier itemAt(int v_index) {

		// An index outside 0 to 3 gives an identifier with no name and no type set.
		ItemIdentifier ii = new ItemIdentifier(v_index);

		switch (v_index) {
			case 0 :
				ii.setName(AhaCommon.getString("AHA_DISPLAYNAME_CURRENTREQUESTS"));
				ii.setType("ABLECurrentRequestsContainer");
				break;

			case 1 :
				ii.setName(AhaCommon.getString("AHA_DISPLAYNAME_ALLAGENTS"));				
				ii.setType("ABLEAllAgentsContainer");
				break;
				
			case 2 :
				ii.setName(AhaCommon.getString("AHA_DISPLAYNAME_AGENTSBYTYPE"));
				ii.setType("ABLEAgentsByTypeContainer");
				break;
			case 3 :
				ii.setName(AhaCommon.getString("AHA_DISPLAYNAME_AGENTSBYSYSTEM"));				
				ii.setType("ABLEAgentsBySystemContainer");
				break;
				
			default :
				break;
		}

		return ii;
	}

	/**
	 * Returns the attributes of this specified item.
	 * 
	 * The By System and By Type containers get different attributes from the other folders.
	 * 
	 * @param identifier the item identifier.
	 * 
	 * @return the attributes.
	 */
	public int getAttributes(ItemIdentifier identifier) {
		// identifier.getType() must be non-null, or equals() throws. The m_itemType field is
		// overwritten on every call.
		m_itemType = identifier.getType();

		if (m_itemType.equals("ABLEAgentsByTypeContainer")
			|| (m_itemType.equals("ABLEAgentsBySystemContainer"))) {

			// By Type and By System share one attribute value. Current Requests gets its own
			// value, and every other type falls through to the last return.
			return -1610612736;
		} else {

			if (m_itemType.equals("ABLECurrentRequestsContainer")) {
				return 536871938;
			}
		}

		return 536871936;
	}

	/**
	 * Returns column info for child items It is table style - max 8 columns.
	 * 
	 * @return the column info
	 */
	public ColumnDescriptor[] getColumnInfo() {
		
		// Mark the domain as selected when no refresh skips are pending
		if (skipsFromRefresh == 0) {
			domainWasSelected = true;
		}

		// Column IDs 1 and 2 must match the cases in getColumnData; widths are 20 and 75.
		ColumnDescriptor[] ci = new ColumnDescriptor[2];
		ci[0] =
			new ColumnDescriptor(
				AhaCommon.getString("AHA_COLNAME_NAME"),
				20,
				1);
		ci[1] =
			new ColumnDescriptor(
				AhaCommon.getString("AHA_COLNAME_DESCRIPTION"),
				75,
				2);

		return ci;
	}

	/**
	 * Returns the row data for a column ID for the specified item identifier.
	 * 
	 * For each row, this method can get called for each column in the table.
	 * 
	 * @param identifier the item identifier.
	 * @param columnId the column ID.
	 * 
	 * @return the row data.
	 */
	public String getColumnData(ItemIdentifier identifier, int columnId) {
		
		String rowData = "";
		// The index comes from itemAt, so the description for index N must describe the folder
		// itemAt gives at N.
		int index = identifier.getIndex();
		switch (columnId) {
			case 1 :
				rowData = identifier.getName();
				break;

			case 2 :
				switch (index) {
					case 0 :
						rowData = AhaCommon.getString("AHA_FOLDERDESC_CURRENTREQUESTS");
						break;
					case 1 :
						rowData = AhaCommon.getString("AHA_FOLDERDESC_ALLAGENTS");
						break;
					case 2 :
						rowData = AhaCommon.getString("AHA_FOLDERDESC_AGENTSBYTYPE");
						break;
					case 3 :
						rowData = AhaCommon.getString("AHA_FOLDERDESC_AGENTSBYSYSTEM");
						break;
					default :
						break;
				}
				break;
			default :
				// An unknown column ID yields a visible text string instead of an exception.
				rowData = "Invalid column ID: " + columnId;
				break;
		}
		return rowData;
	}

	
	protected Object getUnsortedColumnData(int arg0, int arg1) {
		return null;
	}


	/**
	 * Returns the object specified by the specified object name.
	 * 
	 * The list manager is currently not focused on this container, so this method is unimplemented.
	 * 
	 * @param on the object to return.
	 * 
	 * @return null, since this method is unimplemented.
	 */
	public Object getListObject(ObjectName on) {
		return null;
	}

	/**
	 * Closes the list.
	 * 
	 * Does not close the list - simply allows the actions manager to be called.
	 */
	public void close() {
		
		m_listStatus = 4;

		// Reset this here so that we can again collect all agents on initial expand
		domainWasSelected = false;
	}

	/**
	 * Returns whether sorting is enabled.
	 * 
	 * Sorting is disabled - always returns false.
	 * 
	 * @return false.
	 */
	public boolean isSortingEnabled() {
		return false;
	}

	
	/**
	 * Returns the name of the image file associated with the specified Item and ColumnID.
	 * 
	 * @param identifier the item identifying the row.
	 * @param columnID the column ID.
	 * 
	 * @return the name of the image file.
	 */
	public String getImageFile(ItemIdentifier identifier, int columnID) {

		String imageFile = null;
		String itemType;

		itemType = identifier.getType();

		// Type names are matched ignoring case; an unknown type gives null.
		if(itemType.equalsIgnoreCase("ABLEAllAgentsContainer"))
			imageFile = "com/ibm/able/jas/console/images/AllAgentsFolder.gif";
		else if(itemType.equalsIgnoreCase("ABLEAgentsByTypeContainer"))
			imageFile ="com/ibm/able/jas/console/images/AgentsByTypeFolder.gif";
		else if(itemType.equalsIgnoreCase("ABLECurrentRequestsContainer"))
			imageFile ="com/ibm/able/jas/console/images/CurrentRequestsFolder.gif";
		else if(itemType.equalsIgnoreCase("ABLEAgentsBySystemContainer"))
			imageFile ="com/ibm/able/jas/console/images/AgentsBySystemFolder.gif";
	
		return imageFile;

	}

	/**
	 * Gets the copyright.
	 * 
	 * @return the copyright
	 */
	private static String getCopyright() {
		return "(C) Copyright IBM Corp. 2002";
	}

	/**
	 * Icon index derived from the item's position.
	 */
	public int getIconIndex(ItemIdentifier identifier, int columnID){
		// Example: Current Requests at index 0 gets icon 2, and Agents By System at index 3 gets
		// icon 5.
		return 2 + identifier.getIndex();		
	}

	/**
	 * Define the tool bar contents for the container
	 * 	 
	 */
	public WindowsToolBarInfo getWindowsToolBarInfo(ObjectName on){

		// This array is built fresh on each call and is separate from m_tbArray. The empty
		// descriptors in slots 3 and 6 carry no argument, so the first arguments run 0 to 7.
		TBButtonDescriptor tbArray[] = new TBButtonDescriptor[10];
		tbArray[0] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_CUT, 4753, (byte)4, "CUT");
	    tbArray[1] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_COPY, 4749, (byte)4, "COPY");
	    tbArray[2] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_PASTE, 4750, (byte)4, "PASTE");
	    tbArray[3] = new TBButtonDescriptor();
	    tbArray[4] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_REMOVE, AhaCommon.AHA_IDS_TB_REMOVEDOMAIN, (byte)4, "DELETE");
	    tbArray[5] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_PROPERTIES, 4752, (byte)4, "PROPERTIES");
	    tbArray[6] = new TBButtonDescriptor();
	    tbArray[7] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_PRINT, 57607, (byte)4, "PRINT");
	    tbArray[8] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_REFRESH, 4748, (byte)4, "REFRESH");
	    tbArray[9] = new TBButtonDescriptor(AhaCommon.AHA_DOMAINTB_CANCEL, 4754, (byte)4, "CANCEL");
	   
		WindowsToolBarInfo toolbarInfo =
			new WindowsToolBarInfo(
				1003,
				tbArray);
		
		return toolbarInfo;
	}

	public IconDescriptor getIconDescriptor(ObjectName on, int columnNum) {
		// Both arguments are ignored; every object and column gets the same descriptor.
		return new WindowsIconDescriptor(false, 2);
	}

}
