/*
 * Lists the agents of one system in a console list view. initialize() reads the system name from
 * the list object, registers with the domain's description proxy through selection criteria for
 * that system, and builds the column descriptors. open() fetches that system's agent descriptions
 * and re-sorts them. The item, column and icon methods then read the inherited list through
 * m_sortedIndex, so a sorted position is translated to a list index. updateListItems overwrites
 * changed entries in place from a fresh fetch, and detachListeners unregisters from the proxy.
 */
package com.ibm.able.jas.console;

import com.ibm.able.AbleMessageContainer;
import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.IconDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.WindowsIconDescriptor;
import com.ibm.as400.opnav.WindowsToolBarInfo;

import java.util.Date;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;

public class AhaSystemListMgr extends AhaBaseListMgr
{

	/**
	 * System name taken from the list object. It selects which agents the proxy registration and
	 * every fetch cover.
	 */
	private String m_sSysName = null;

	public void initialize(ObjectName list)
	{
		super.initialize(list);

		AhaTrace.logInformation("AhaAgentsBySystemListMgr.initialize()");
		//get the system name out of the objectName passed in and save it

		try
		{
			// If reading the list object fails, the error is logged and m_sSysName stays null. The
			// criteria and later fetches then use null.
			m_sSysName = (String) list.getListObject();
		}
		catch (com.ibm.as400.opnav.ObjectNameException e)
		{
			AhaTrace.logError("AhaAgentsBySystemListMgr.initialize() ERROR", e);
		}

		m_errorMessage = null;
		
		AhaAgentDescriptionsProxy adp = m_domainDesc.getDescsProxy();

		//create selection criteria for this list.
		AhaDescProxySelectionCriteria nsc = new AhaDescProxySelectionCriteria(
				AhaDescProxySelectionCriteria.AHA_SYSTEM_LISTMGR,
				null,
				m_sSysName,
				this
				);
		
		nsc.setListener(this);
		adp.addAhaServiceProxyEventListener(nsc); 


		


		// The third argument runs 1 through 10 in the same order as the cases of
		// getUnsortedColumnData, from agent name through version.
		m_allColumnsInfo = new ColumnDescriptor[10];
		m_allColumnsInfo[0] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_AGENT"), 20, 1);
		m_allColumnsInfo[1] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_STATUS"), 20, 2);
		m_allColumnsInfo[2] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_TYPE"), 20, 3);
		m_allColumnsInfo[3] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_POOL"), 20, 4);
		m_allColumnsInfo[4] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_SUMMARY"), 30, 5);
		m_allColumnsInfo[5] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_AUTOLEVEL"), 20, 6);
		m_allColumnsInfo[6] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_LASTUPDATED"), 20, 7);
		m_allColumnsInfo[7] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_DESCRIPTION"), 30, 8);
		m_allColumnsInfo[8] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_VENDOR"), 20, 9);
		m_allColumnsInfo[9] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_VERSION"), 20, 10);

		// m_columnInfo keeps the first eight columns, agent through description. Vendor and
		// version stay only in m_allColumnsInfo.
		m_columnInfo = new ColumnDescriptor[8];
		for (int i = 0; i < 8; i++)
			m_columnInfo[i] = m_allColumnsInfo[i];
	}

	public void open()
	{
		m_listStatus = 3;	
		// The fetch runs only while m_FetchFromHost is true, and the flag is set back to true
		// afterwards. So clearing it skips exactly one fetch.
		if (m_FetchFromHost)
		{
			//obtain starting list of AbleAgentDescriptions from AhaDescriptionProxy
			list = m_domainDesc.getDescsProxy().getAgentsBySystem(m_sSysName);
			
			// The list is re-sorted after each fetch because the item and column methods index
			// through m_sortedIndex.
			resortList();
			
			//get status text
			updateTimerText();
		}
		m_FetchFromHost = true;

	}


	public ItemIdentifier itemAt(int itemNumber)
	{
		// itemNumber is a sorted position. The description comes from list at
		// m_sortedIndex[itemNumber], and its object type later selects the icon in getIconIndex.
		ItemIdentifier oiObjectId = new ItemIdentifier(itemNumber);
		AgentDescription nTmp = 
		  (AgentDescription) list.get(m_sortedIndex[itemNumber]); 

		// getting name
		oiObjectId.setName((String)
		  nTmp.get("javax.agent.agent-display-name"));

            String sType = 
	     AhaCommon.getAgentObjType((AhaAgentDescription)nTmp);
	

		oiObjectId.setType(sType);

		return oiObjectId;
	}

	public int getAttributes(ItemIdentifier itemIdentifier)
	{
		return 128;
	}
	public String getImageFile(ItemIdentifier itemIdentifier, int iconType)
	{
		String imageName = null;


		// Every item gets the same default icon, whatever its type or icon size.
		imageName = "com/ibm/able/jas/console/images/AhaDefaultIcon.gif";

		return imageName;
	}

	/**
	  * This converts the column list items sent in to strings.
	  *
	  * @param sItem The item for which the column
	  * data was requested.
	  * @param index int The column number that is being queried for.
	  * @return String The String presentation of the column data.
	  */
	public String getColumnData(ItemIdentifier sItem, int index)
	{
		Object value = null;
		String strOut = null;
		int theIndex = sItem.getIndex();

		// The row's sorted position is mapped to its list index, and index is passed unchanged as
		// the 1-based column number.
		value = getUnsortedColumnData(index, m_sortedIndex[theIndex]);

		try // keep this from really messing us up.
		{

			// Column 6 holds an Integer autonomy level turned into text, and column 7 a Date
			// formatted with the shared format; every other column is cast to String. A value of
			// another type makes a cast throw, and the catch returns "<invalid data>".
			if (index == 6)
			{
				strOut = AhaCommon.getAutLvl((Integer) value);
			}
			else if (index == 7)
			{
				strOut = AhaCommon.m_dateFmt.format((Date) value);
			}
			else
				strOut = (String) value;
		}
		catch (Throwable t)
		{ //anything really goes wrong here, recover
			strOut = "<invalid data>";
		}

		return strOut;
	}

	public WindowsToolBarInfo getWindowsToolBarInfo(ObjectName objName)
	{
		// Every object in this list shares the agent toolbar.
		return AhaCommon.m_agentToolbar;
	}


	/**
	  *
	  * @return String the copyright message for this class
	  */
	private static String getCopyright()
	{
		return ("(C) Copyright Example Corp. 2002");
	}

	/**
	 * index is the 1-based column number; item_number indexes list directly, not through
	 * m_sortedIndex. An unknown index is logged and yields null.
	 */
	protected Object getUnsortedColumnData(int index, int item_number)
	{
		Object value = null;
		switch (index)
		{
			case 1 : // agent name
				value = ((AgentDescription) list.elementAt(item_number))
						.get("javax.agent.agent-display-name");
				break;

			case 2 : // agent status
				value = AhaCommon.getAgentConsoleStatus((AhaAgentDescription) list.elementAt(item_number));

				break;

			case 3 : // agent type
				value = ((AgentDescription) list.elementAt(item_number))
						.get("com.ibm.able.platform.agent-type");
				break;

			case 4 : // Pool Name
				value = ((AhaAgentDescription) list.elementAt(item_number)).getPoolName();
				break;

			case 5 : // summary
				// The summary is stored as a message container and is resolved to display text
				// here.
				value = AhaCommon.resolveString((AbleMessageContainer)
								((AgentDescription) list.elementAt(item_number))
										.get("com.ibm.able.platform.agent-summary"));

				break;

			case 6 : // autonomy level
				value = ((AgentDescription) list.elementAt(item_number))
						.get("com.ibm.able.platform.agent-autonomy-level");
				break;

			case 7 : // last update date/time
				value = ((AgentDescription) list.elementAt(item_number))
						.get("com.ibm.able.platform.agent-last-update");
				break;

			case 8 : // description
				value = ((AgentDescription) list.elementAt(item_number))
						.get("com.ibm.able.platform.agent-description");
				break;

			case 9 : // vendor
				value = ((AgentDescription) list.elementAt(item_number))
						.get("com.ibm.able.platform.agent-vendor");
				break;
			case 10 : // version
				value = ((AgentDescription) list.elementAt(item_number))
						.get("com.ibm.able.platform.agent-version");
				break;


			default :
				AhaTrace.logError("AhaAllAgentsListMgr.getUnsortedColumnData(): ERROR : Bad item index.");
				break;

		}

		return value;
	}

	public void detachListeners()
	{
		// Unregisters this manager from the domain's description proxy.
		m_domainDesc.getDescsProxy().removeAhaServiceProxyEventListener(this);
	}
        public int getIconIndex(ItemIdentifier item, int view)
        {
		String sType = item.getType();

                // Maps the item type to an icon index. Unknown types get 10, the same as started
                // agents.
                if (sType.equals("ABLEAgentObjStarted"))	
                        return 10;
                else if (sType.equals("ABLEAgentObjStopped"))	
                        return 9;
                else if (sType.equals("ABLEAgentObjSuspended"))	
                        return 11;
                else if (sType.equals("ABLEAgentObjAttention"))	
                        return 12;
                else
                        return 10;
        }

	


	protected void updateListItems(int[] indexesNeedingUpdate)
	{
		// Refetches the system's agents and copies the entry at each requested index into list at
		// that same index. A null or empty fetch changes nothing. An index beyond the fetch, a
		// null entry, or an index beyond list stops the update and keeps the entries already
		// copied. For example, with indexes {0, 5} and three fetched agents, entry 0 is replaced
		// and index 5 then ends the method.
		AhaAgentDescription curAD = null;
		Vector tmpVector = null;

		try{
			//obtain AgentDescriptions vector
			tmpVector = m_domainDesc.getDescsProxy().getAgentsBySystem(m_sSysName);
				
			if((tmpVector != null) && (tmpVector.size() !=  0))
			{
				//update all AgentDescriptions marked for update
				for(int currentItem = 0; currentItem < indexesNeedingUpdate.length; currentItem++)
				{
					//obtain current AgentDescription to be updated
					try{
						curAD = (AhaAgentDescription)tmpVector.elementAt(indexesNeedingUpdate[currentItem]);
					}catch (ArrayIndexOutOfBoundsException e){
						return;
					}
					if(curAD == null)
					{
						//founding null means we asked for too much, break out of loop
						return;
					}

					//insert AgentDescription into list
					list.setElementAt(curAD, indexesNeedingUpdate[currentItem]); 
				}

			}
		}catch (ArrayIndexOutOfBoundsException e){
			return;
		}
	}

	/**
	 * Maps the object type to a Windows icon descriptor. Attention maps to 2 here, and unknown
	 * types get 10.
	 */
	public IconDescriptor getIconDescriptor(ObjectName objName, int iconType)
	{


		String sTmp = null;
		try
		{
			sTmp = objName.getObjectType();
		}
		catch (ObjectNameException e)
		{
			// A failure to read the object type is only logged.
			AhaTrace.logError("AhaSystemListMgr--", e);
		}
		if(sTmp.equals("ABLEAgentObjStarted"))	
			return new WindowsIconDescriptor (false, 10);
		else if (sTmp.equals("ABLEAgentObjStopped"))
			return new WindowsIconDescriptor (false, 9);
		else if (sTmp.equals("ABLEAgentObjSuspended"))
			return new WindowsIconDescriptor (false, 11);
		else if (sTmp.equals("ABLEAgentObjAttention"))
			return new WindowsIconDescriptor (false, 2);
		else                 
			return new WindowsIconDescriptor (false, 10);

	}

}
