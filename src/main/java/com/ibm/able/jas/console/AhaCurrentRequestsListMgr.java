package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AbleEServerSituation;
import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.IconDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.TBButtonDescriptor;
import com.ibm.as400.opnav.WindowsIconDescriptor;
import com.ibm.as400.opnav.WindowsToolBarInfo;

import java.util.Date;

/*
 * AhaCurrentRequestsListManager -
 * This is the list manager which provides the current request list.
 * We use the AbleLogsProxy to retrieve the list and the information within.
 *
 */

public class AhaCurrentRequestsListMgr
    extends AhaBaseListMgr
{

  /*
   * initialize
   *
   * This method is executed from the base class when this
   * list manager class is first created. We override here simply to change the
   * sort order and column titles. We also register as a listener with the
   * AhaAbleLogProxy, so that our list is automatically updated.
   *
   * REMEMBER: The method will be called AFTER the contruction of this class
   * and after the initialize method in the base class
   */

  public void initialize(ObjectName parentName)
  {
    super.initialize(parentName);

    // Add ourselves as a listener to the AhaAbleLogProxy
    AhaListenerSelectCriteria abl = new AhaLoggingServiceSelectionCriteria(AhaLoggingServiceSelectionCriteria.LOGS_PROXY_ALL_CURRENT_REQUESTS,null);
    abl.setListener(this);
    // The listener is registered through a selection-criteria wrapper, but detachListeners removes
    // this object directly.
    m_domainDesc.getLogsProxy().addAhaServiceProxyEventListener(abl);
    AhaTrace.logInformation("AhaCurrentRequestListManager:initialize() Added as a listener to AhaLogsProxy");

    // Set up the column headers that are specific to the current requests list
    m_columnInfo = new ColumnDescriptor[6];
    // The third argument is the column ID that getUnsortedColumnData switches on (1 to 6); the
    // second is the display width.
    m_columnInfo[0] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_CR_FROM"), 25, 1);
    m_columnInfo[1] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_CR_SENT"), 25, 2);
    m_columnInfo[2] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_CR_SYSTEM"), 15, 3);
    m_columnInfo[3] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_CR_SEVERITY"), 12, 4);
    m_columnInfo[4] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_CR_REQUEST_TYPE"),15, 5) ;
    m_columnInfo[5] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_CR_REQUEST"), 35, 6);

    m_allColumnsInfo = m_columnInfo;

    // Set the sort to the time sent column
    m_lastSortColumnID = 2;
    // Sorts on column 2, the time the request was sent.
    m_lastSortOrder = 2;
  }

    /**
     * open is called when a current request list
     * is about to be created.  update the time stamp
     * and resorts the list.
     *
     */
    public void open()
    {
      AhaTrace.logInformation("AhaCurrentRequestListManager:open()");
      // A false m_FetchFromHost skips the reload for this one call only, because the flag is set
      // back to true right after.
      if (m_FetchFromHost == true)
      {
        list = m_domainDesc.getLogsProxy().getCurrentRequests();
        m_listStatus = 3;
        resortList();
        updateTimerText();  // Update if timer has an updateThreshold
      }
      m_FetchFromHost=true;
    }

  public ItemIdentifier itemAt(int index)
  {
    ItemIdentifier iid = new ItemIdentifier(index);
    // Row index goes through m_sortedIndex to reach the list position, so the list and the index
    // have to stay in step.
    iid.setName( ((AbleAgentSituationReport)list.get(m_sortedIndex[index])).getAgentDescription().toString());
    // Set the item type from the severity level of the request

    AbleAgentSituationReport report = (AbleAgentSituationReport) list.get(m_sortedIndex[index]);
    int i;
    String data;

    i = report.getSituation().getSeverityLevel();

    // Severity 0, 1 and 2 map to low, medium and high. Any other value gives an empty type, and
    // getImageFile then returns null.
    switch(i)  {
      case 0:
        data = AhaCommon.AHA_CURRENTREQUESTSLOW;
        break;
      case 1:
        data = AhaCommon.AHA_CURRENTREQUESTSMEDIUM;
        break;
      case 2:
        data = AhaCommon.AHA_CURRENTREQUESTSHIGH;
        break;
      default:
        data = "";
        AhaTrace.logError("AhaCurrentRequestsListMgr.itemAt(): bad severity level");
        break;

      }
      iid.setType(data);
    return iid;
  }


  /* getColumnData()
   *
   * This method translate an integer column ID into the associated data object,
   * which then converted into a String for display on the main taskpad.
   *
   */
  public String getColumnData(ItemIdentifier iid, int columnID){
    String retStr = "";
    Object columnData = null;
    int row = iid.getIndex();

    columnData = getUnsortedColumnData(columnID, m_sortedIndex[row]);

    try
    {
      // Column 2 holds epoch milliseconds as a Long, from getUnsortedColumnData, and is shown with
      // the shared date format.
      if (columnID == 2) // Time Sent
      {
        Date date = new Date(((Long)columnData).longValue());
        retStr = AhaCommon.m_dateFmt.format(date);
      }
      else
        retStr = columnData.toString();


      // Capitalizes the system name in column 3, for example "abc" becomes "Abc". An empty string
      // is left as it is.
      if ((columnID == 3) && (retStr.length() > 0))
      {
        retStr = retStr.substring(0,1).toUpperCase().concat(retStr.substring(1));
      }
    }
    catch (Throwable t)      // Just in case
    {
      AhaTrace.logError("AhaCurrentRequestsListMgr.getColumnData(): error converting data to a string", t);
    }

    return retStr;
  }


  /* getWindowsToolBarInfo()
   *
   * Override this method to put in menu items for the current request listing
   *
   */
  public WindowsToolBarInfo getWindowsToolBarInfo(ObjectName paramObjName) {

    // Eight slots: six buttons and two separators. The ids follow the AHA_CURREQTB order, 0 to 5.
    TBButtonDescriptor[] tbArray = new TBButtonDescriptor[8];
    int i=0;
    tbArray[i++] = new TBButtonDescriptor(AhaCommon.AHA_CURREQTB_RESPOND, AhaCommon.AHA_IDS_TB_RESPOND, (byte) 4, AhaCommon.AHA_VERB_CURREQ_RESPOND);
    tbArray[i++] = new TBButtonDescriptor();
    tbArray[i++] = new TBButtonDescriptor(AhaCommon.AHA_CURREQTB_DELETE, 4751, (byte) 4, "DELETE");
    tbArray[i++] = new TBButtonDescriptor(AhaCommon.AHA_CURREQTB_PROPERTIES, 4752, (byte) 4, "PROPERTIES");
    tbArray[i++] = new TBButtonDescriptor();
    tbArray[i++] = new TBButtonDescriptor(AhaCommon.AHA_CURREQTB_PRINT, 57607,(byte) 4, "PRINT");
    tbArray[i++] = new TBButtonDescriptor(AhaCommon.AHA_CURREQTB_REFRESH, 4748, (byte) 4, "REFRESH");
    tbArray[i++] = new TBButtonDescriptor(AhaCommon.AHA_CURREQTB_CANCEL, 4754, (byte) 4, "CANCEL");
    WindowsToolBarInfo winToolbar = new WindowsToolBarInfo(1000, tbArray);
    return winToolbar;

  }



  public void detachListeners()
  {
    // Remove ourselves as a listener to AhaAbleLogProxy
    AhaTrace.logInformation("AhaCurrentRequestListManager:detachListeners()  Removed as a listener to AhaLogsProxy");
    m_domainDesc.getLogsProxy().removeAhaServiceProxyEventListener(this);
  }


  /**
   * getUnsortedColumnData()
   *
   * Gets the column data object from the log with which this object is associated.
   * This returned Object is eventually converted to a string for display.
   *
   * This method will be called by the getColumnData() and the focusChanged() methods
   *
   * This method does not know what row it is working on.
   * But the index will get translated back to a row in the
   * getColumnData method.
   */
  protected Object getUnsortedColumnData(int colID, int dataIndex)
  {
    Object retObj = null;
    AbleAgentSituationReport rep=(AbleAgentSituationReport)list.get(dataIndex);
    AbleEServerSituation sit=rep.getSituation();

    switch(colID)
    {
      case 1:
      {
        retObj = (rep.getAgentDescription());//send
        break;
      }
      case 2:
      { // sent time
        // Boxed so that getColumnData can cast it back to Long for date formatting.
        Long tm = new Long(rep.getTimeCreated());
        retObj = tm;
        break;
      }
      case 3:
      {
        retObj = rep.getSystemName();
        break;
      }
      case 4:
      {
        retObj = AhaCommon.resolveString(rep.getSituation().getSeverityLevelString());//severity
        break;
      }
      case 5:
      {
        retObj = AhaCommon.resolveString(rep.getSituation().getSituationType());//request type
        break;
      }
      case 6:
      {
        // Column 6 joins the situation name and the suggested response with a comma and a space.
        retObj = AhaCommon.resolveString(sit.getName())+", "+AhaCommon.resolveString(rep.getSuggestedResponse());
        break;
      }
      default:
      {
        // Unknown column IDs produce a text placeholder instead of an exception.
        retObj = "Invalid column ID: " + colID;
        break;
      }
    } // switch
    return(retObj);
  }

   /*
    * The overriden methods getImageFile, getAttributes, and getIconIndex
    * define the icons which are used for our rows in the
    * current requests folder.
    */

  public String getImageFile(ItemIdentifier iid, int colID)
  {
    String imageFile = null;
    String data;
    data = iid.getType();
    if (data.equalsIgnoreCase(AhaCommon.AHA_CURRENTREQUESTSHIGH))
    {
      imageFile = "com/ibm/able/jas/console/images/CurrentRequestsHigh.gif";
    }
    else if (data.equalsIgnoreCase(AhaCommon.AHA_CURRENTREQUESTSMEDIUM))
    {
      imageFile = "com/ibm/able/jas/console/images/CurrentRequestsMedium.gif";
    }
    else if (data.equalsIgnoreCase(AhaCommon.AHA_CURRENTREQUESTSLOW))
    {
      imageFile = "com/ibm/able/jas/console/images/CurrentRequestsLow.gif";
    }
    return imageFile;
  } // getImageFile


  public int getAttributes(ItemIdentifier iid)
  {
    return 128;
  }


  /**
   *  getIconIndex - returns the index for the icon for this request
   */
  public int getIconIndex(ItemIdentifier iid, int colID)
  {
    int index = 2;
    return index;
  }// getIconIndex

  /**
   * getIconDescriptor - Returns an IconDescriptor object for detail item on the tape right-panel
   */
  public IconDescriptor getIconDescriptor(ObjectName objectName, int colID)  {
    int index = 2;
    WindowsIconDescriptor retIcon = new WindowsIconDescriptor(false, index);
    return (IconDescriptor) retIcon;

  }

  /**
   * Refreshes the given list slots from the logs proxy. The whole batch stops at the first null
   * record, so later indices in that call are not updated.
   */
  @Override
  protected void updateListItems(int[] list_idx)
  {
    AbleAgentSituationReport logRec = null;
    try
    {
      for (int i=0; i < list_idx.length; i++)
      {
         logRec=m_domainDesc.getLogsProxy().getLogAtIndex(list_idx[i], true);

         if ( logRec==null )
         {
           return;
         }

         // Replace at least the log record reference with the new log record reference
         list.setElementAt(logRec, list_idx[i]);
      }
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // Some entry have been added / removed / length rolled to new array while we were updating
      // We'll just ignore this set and recalculate from scratch next time
      return;
    }
  }

}
