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

import javax.agent.service.directory.AgentDescription;

/**
 * This class is a list manager for the list of all agents.
 */
public class AhaAllAgentsListMgr extends AhaBaseListMgr
{
   /**
    * Invoked to initialize the object.
    */
   @Override
   public void initialize(ObjectName objName)
   {
      super.initialize(objName);

      // Set the listener for all events.
      AhaDescProxySelectionCriteria criteria = new AhaDescProxySelectionCriteria(AhaDescProxySelectionCriteria.AHA_ALLAGENTS_LISTMGR, null, null, this);
      criteria.setListener(this);
      m_domainDesc.getDescsProxy().addAhaServiceProxyEventListener(criteria);

      // Now set up the allColumnInfo array.
      m_allColumnsInfo = new ColumnDescriptor[11];

      // Each column ID must match a case in getUnsortedColumnData, and the IDs run 1 to 11 against
      // array slots 0 to 10.
      m_allColumnsInfo[0]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_AGENT"), 20, 1);
      m_allColumnsInfo[1]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_STATUS"), 20, 2);
      m_allColumnsInfo[2]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_TYPE"), 20, 3);
      m_allColumnsInfo[3]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_SYSTEM"), 20, 4);
      m_allColumnsInfo[4]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_POOL"), 20, 5);
      m_allColumnsInfo[5]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_SUMMARY"), 30, 6);
      m_allColumnsInfo[6]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_AUTOLEVEL"), 20, 7);
      m_allColumnsInfo[7]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_LASTUPDATED"), 20, 8);
      m_allColumnsInfo[8]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_DESCRIPTION"), 30, 9);
      m_allColumnsInfo[9]  = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_VENDOR"), 20, 10);
      m_allColumnsInfo[10] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_VERSION"), 20, 11);

      // Finally, set up the column info array.
      m_columnInfo = new ColumnDescriptor[9];
      for(int i=0; i<9; i++)
         m_columnInfo[i] = m_allColumnsInfo[i];

      // Default sort list by Agent name.
      m_lastSortColumnID = 1;
      m_lastSortOrder = 1;
   }

   /**
    * Invoked just prior to initial display.
    */
   @Override
   public void open()
   {
      m_listStatus = 3;

      if (m_FetchFromHost)
      {
         // The resort has to follow the new list so that m_sortedIndex covers every row.
         list = m_domainDesc.getDescsProxy().getAgentDescriptions();
         resortList();
         updateTimerText();
      }
      m_FetchFromHost = true;
   }

   /**
    * This method gets called when the service proxy indicates that an event occurred
    * that requires the list contents to be updated. This method overrides the one in
    * the base class and retrieves each changed description one by one from the descs proxy.
    *
    * @param indices The indices in the service proxy that changed and/or need to be retrieved.
    */
   @Override
   protected void updateListItems(int[] indices)
   {
      Object newObj = null;

      try
      {
         // Go through the list looking for indices to be updated.
         int len = indices.length;
         for (int i = 0; i < len; i++)
         {
            // Update the item at the specified index.
            newObj = m_domainDesc.getDescsProxy().getAgentDescription(indices[i]);
            // A null description stops the update there, so later indices keep their old data.
            if (newObj == null)
               return;
            // Each index is taken as a position in both the proxy and this list, so the two must
            // stay in the same order.
            list.setElementAt(newObj, indices[i]);
         }
      }
      catch (ArrayIndexOutOfBoundsException AIOOBE)
      {
         // An index outside the list ends the update quietly, keeping the changes already made.
         return;
      }
   }

   /**
    * Returns the count of items in the list.
    */
   @Override
   public int getItemCount()
   {
      // Returns zero before the first open has loaded a list.
      if (list != null)
         return list.size();
      else
         return 0;
   }

   /**
    * Returns an ItemIdentifier to represent the item at the specified logical index.
    *
    * @param index - the index of the item to be returned
    */
   @Override
   public ItemIdentifier itemAt(int index)
   {
      ItemIdentifier itemID = new ItemIdentifier(index);
      // Every element is cast to AhaAgentDescription, so the proxy list must hold only that type.
      AhaAgentDescription agentDesc = (AhaAgentDescription)list.elementAt(m_sortedIndex[index]);
      itemID.setName((String)agentDesc.get("javax.agent.agent-display-name"));
      // The object type set here is the string that getIconIndex and getIconDescriptor match to
      // choose an icon.
      itemID.setType(AhaCommon.getAgentObjType(agentDesc));
      return itemID;
   }

   /**
    * Returns the item attributes.
    */
   @Override
   public int getAttributes(ItemIdentifier item)
   {
      // Agents return a different attribute value from the container lists.
      return 128;
   }

   /**
    * Returns the iconImage file associated with the object.
    */
   @Override
   public String getImageFile(ItemIdentifier item, int iconSize)
   {
      return ("com/ibm/able/jas/console/images/AhaDefaultIcon.gif");
   }

   /**
    * Returns column data items to the display manager.
    */
   @Override
   public String getColumnData(ItemIdentifier item, int colNum)
   {
      String retData = null;
      Object retDataObj = null;
      Date objDate = null;

      // Get logical (unsorted) index.
      int index = item.getIndex();

      // Get data to be returned.
      retDataObj = getUnsortedColumnData(colNum, m_sortedIndex[index]);

      // Perform any conversions necessary
      switch (colNum)
      {
         // Autonomy level.
       case 7:
         // Column 7 holds an Integer, which is turned into level text here.
         Integer autMtLvl = (Integer)retDataObj;
         retData = AhaCommon.getAutLvl(autMtLvl);
         break;
         // Last Updated.
        case 8:
          // Column 8 holds a Date, which is formatted with the shared date format.
          objDate = (Date)retDataObj;
          retData = AhaCommon.m_dateFmt.format(objDate);
          break;

        default:
          try
          {
             // Any other column is expected to be a string; if it is not, the error is logged and
             // null is returned.
             retData = (String)retDataObj;
          }
          catch (Throwable ex)
          {
            AhaTrace.logError("AhaAllAgentsListMgr.getColumnData() error", ex);
          }
          break;
      }

      return retData;
   }

   /**
    * Method invoked when the list is about to be closed.
    */
   @Override
   public void close()
   {
      // Status 4 marks the list as closed, as opposed to 3, which open sets.
      m_listStatus = 4;
   }

   /**
    * Returns the toolbar info corresponding to the specified object name.
    */
   @Override
   public WindowsToolBarInfo getWindowsToolBarInfo(ObjectName objectName)
   {
      return AhaCommon.m_agentToolbar;
   }

   /**
    * Returns the data object for the specified column and row.
    *
    * @param column Column.
    * @param row Row.
    *
    * @return Data object for the specified column and row.
    */
   @Override
   protected Object getUnsortedColumnData(int column, int row)
   {
      Object retVal = null;
      AgentDescription agentDesc = null;

      agentDesc = (AgentDescription)list.elementAt(row);

      switch (column)
      {
        // Name is column 1.
         case 1:
           retVal = agentDesc.get("javax.agent.agent-display-name");
           break;

         // Status is column 2.
         case 2:
           // This column and columns 4 and 5 cast to AhaAgentDescription, while the others work
           // with any AgentDescription.
           retVal = AhaCommon.getAgentConsoleStatus((AhaAgentDescription)agentDesc);
           break;

         // Agent type is column 3
         case 3:
           retVal = agentDesc.get("com.ibm.able.platform.agent-type");
           break;

         // System is column 4.
         case 4:
           retVal = ((AhaAgentDescription)agentDesc).getDisplayableSystemName();
           break;

         // Pool is column 5.
         case 5:
           retVal = ((AhaAgentDescription)agentDesc).getPoolName();
           break;

         // Summary column is column 6.
         case 6:
           // The summary is stored as a message container and turned into a string here.
           retVal = AhaCommon.resolveString((AbleMessageContainer)agentDesc.get("com.ibm.able.platform.agent-summary"));
           break;

         // Autonomy level column is column 7.
         case 7:
           retVal = agentDesc.get("com.ibm.able.platform.agent-autonomy-level");
           break;

         // Last updated is column 8.
         case 8:
           retVal = agentDesc.get("com.ibm.able.platform.agent-last-update");
           break;

         // Description column is column 9.
         case 9:
           retVal = agentDesc.get("com.ibm.able.platform.agent-description");
           break;

         // Vendor is column 10.
         case 10:
           retVal = agentDesc.get("com.ibm.able.platform.agent-vendor");
           break;

         // Version is column 11.
         case 11:
           retVal = agentDesc.get("com.ibm.able.platform.agent-version");
           break;

         // Invalid index.
         default:
           AhaTrace.logError("AhaAllAgentsListMgr.getUnsortedColumnData(): ERROR : Bad item index.");
           break;
      }

      // Return the specified data.
      return retVal;
   }

   /**
    * This method returns a String containing a copyright statement.
    */
   private static String getCopyright()
   {
      return ("(C) Copyright Example Corp. 2002");
   }

   /**
    * Performs cleanup. Removes the listener for events from the service proxy.
    */
   public void detachListeners()
   {
      AhaTrace.logInformation("all agents listmanager, removing as listener");
      m_domainDesc.getDescsProxy().removeAhaServiceProxyEventListener(this);
   }

   /**
    * Returns an integer value for the icon index. The index represents the zero based position of
    * an icon in the image list associated with the tree view control or in the imagestrip file.
    */
   @Override
   public int getIconIndex(ItemIdentifier item, int iconSize)
   {
      // Select proper icon.
      String objType = item.getType();
      // The icon indexes 10, 9, 11 and 2 must match the ones in getIconDescriptor.
      if (objType.equals("ABLEAgentObjStarted"))
         return 10;
      if (objType.equals("ABLEAgentObjStopped"))
         return 9;
      if (objType.equals("ABLEAgentObjSuspended"))
         return 11;
      if (objType.equals("ABLEAgentObjAttention"))
         return 2;

      // Unknown type; use started icon.
      return 10;
   }

   /**
    * Returns the IconDescriptor used to display the icon.
    */
   public IconDescriptor getIconDescriptor(ObjectName objectName, int iconSize)
   {
      String objType = null;
      try
      {
         // If the type cannot be read, objType stays null, and the null-safe equals calls below
         // fall through to the started icon.
         objType = objectName.getObjectType();
      }
      catch (ObjectNameException ONX)
      {
         AhaTrace.logError("all agents listmanager", ONX);
      }

      // Select proper icon.
      if ("ABLEAgentObjStarted".equals(objType))
         return new WindowsIconDescriptor(false, 10);
      if ("ABLEAgentObjStopped".equals(objType))
         return new WindowsIconDescriptor(false, 9);
      if ("ABLEAgentObjSuspended".equals(objType))
         return new WindowsIconDescriptor(false, 11);
      if ("ABLEAgentObjAttention".equals(objType))
         return new WindowsIconDescriptor(false, 2);

      // Unknown type; use started icon.
      return new WindowsIconDescriptor(false, 10);

   }
}
