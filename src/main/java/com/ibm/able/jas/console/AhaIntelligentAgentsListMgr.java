package com.ibm.able.jas.console;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.IconDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.OpNavUserTaskManager;
import com.ibm.as400.opnav.TBButtonDescriptor;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.as400.opnav.WindowsIconDescriptor;
import com.ibm.as400.opnav.WindowsToolBarInfo;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;

/**
* Description: List manager that generates a list of all the domains defined under the console.
* 
*/
public class AhaIntelligentAgentsListMgr extends AhaBaseListMgr
{
    /**
     * Shared by every instance: created once by the first initialize and then reused, so all
     * main-folder lists show the same domain data.
     */
    static AhaUserContext m_globalAhaUserContext = null;

    /** True until the first open; the new domain panel is only offered then */
    private boolean firstTime = true;

    /**
     * Create a folder list manager.
     */
    public AhaIntelligentAgentsListMgr(boolean firstTime)
    {
        // The factory passes true only for the first main folder it initializes, so the new domain
        // panel can appear at most once per factory.
        this.firstTime = firstTime;
    }

    //==========================================================  
    //=
    //= ListManager class validation methods
    //=
    //==========================================================  

    public void initialize(ObjectName containerName)
    {
        AhaTrace.logInformation("AhaIntelligentAgentsListMgr.initialize() ");
        m_containerName = containerName;
        if (m_globalAhaUserContext == null)
        {
            m_globalAhaUserContext = new AhaUserContext();
        }
    }

    /** Open method of interface.  
        Counts the domains and, on the first open with no domains, shows the new domain panel.
    */
    public void open()
    {
        int domainCount = 0;
        // When m_FetchFromHost is false, this open skips the host and only reports status 3. The
        // flag is set back to true at the end, so only one open is skipped.
        if (m_FetchFromHost)
        {
            try
            {
                domainCount = m_globalAhaUserContext.getDomainCount();
                AhaTrace.logInformation("AhaIntelligentAgentsListMgr.open(): " + domainCount + " domains found.");
                if (domainCount == 0 && firstTime)
                {
                    // Pop up new domain window
                    Frame topWindow = m_containerName.getFrame();
                    showNewDomainPanel(topWindow);
                }
                // Status 3 is set only after the count succeeds; any exception sets 1 instead.
                m_listStatus = 3;
            }
            catch (Exception e)
            {
                AhaTrace.logError("AhaIntelligentAgentsListMgr.open(): caught exception " + e.getMessage());
                m_listStatus = 1;
            }
            // Cleared even when the count failed, so a later open never offers the panel.
            firstTime = false;
            resortList();
            updateTimerText();
        }
        else
        {
            m_listStatus = 3;
        }
        m_FetchFromHost = true;
    }

    public void showNewDomainPanel(Frame topFrame)
    {
        AhaNewDomainBean adBean = new AhaNewDomainBean();
        OpNavUserTaskManager newUTM = null;
        // With no owner frame newUTM stays null; the task manager is then created without one and
        // the wait loop below runs.
        if (topFrame != null)
        {
            newUTM = new OpNavUserTaskManager(topFrame);
        }
        adBean.load();
        try
        {
            UserTaskManager iafWin = new UserTaskManager(
                    "com.ibm.able.jas.console.AhaNewDomain", // package name
                    "MainPanel", // task name (JPanel file)
                    new DataBean[] { adBean }, null, newUTM);
            adBean.setUTM(iafWin);
            adBean.setDomainList(m_globalAhaUserContext);
            // Listeners are registered before invoke so the bean receives commit, cancel and
            // action events from the panel.
            iafWin.addCommitListener(adBean);
            iafWin.addCancelListener(adBean);
            iafWin.addTaskActionListener(adBean);
            iafWin.setCaptionImageSrc("MainPanel",
                    "com/ibm/able/jas/console/images/AhaBulb32.gif");
            iafWin.invoke();
            if (newUTM == null)
            {
                // Without an owner frame, wait until the panel is closed
                while (iafWin.isInvoked())
                {
                    try
                    {
                        // Polls once a second; an interrupt is ignored and polling continues until
                        // the panel is no longer invoked.
                        Thread.sleep(1000L);
                    }
                    catch (InterruptedException e1)
                    {}
                }
            }
            // Refresh the tree so that the new domain is shown
            UIServices aUI = new UIServices();
            // Refreshes the folder this list manager was initialized with, so the tree rereads the
            // domain list.
            aUI.refreshTreeItem(null, m_containerName);
            AhaTrace.logInformation("Refeshing tree with just objectName on add new domain when all is empty");
        }
        catch (TaskManagerException e)
        {
            AhaTrace.logError("AhaIntelligentAgentsActionsManager.addDomain() ERROR: TaskManager exception.");
        }
        catch (UIServicesException e)
        {
            AhaTrace.logError("AhaUserContext.addDomain(): error refreshing window after adding domain");
        }
    }

    // end showNewDomainPanel()
    //==========================================================  
    //=
    //= ListManager class implementation methods
    //=
    //==========================================================  

    /** Returns the error message for the list generator, if any.  Used by framework when status is OPEN_FAILED
        @return The error message for the list generator. */
    public String getErrorMessage()
    {
        // Returns the message only once: it is cleared after being read. An empty string, never
        // null, is returned when there is none.
        String errorMsg = "";
        if (m_errorMessage != null)
        {
            errorMsg = m_errorMessage;
            m_errorMessage = null;
        }
        return errorMsg;
    }

    /** Returns the current number of entries in the list.
        @return How many entries are in the list. */
    public int getItemCount()
    {
        return m_globalAhaUserContext.getDomainCount();
    }

    /** Returns the ItemIdentifier specified by a particular index.
        @param index Specifies a list entry (0-n). 
        @return The object for the item specified in the list. */
    public ItemIdentifier itemAt(int index)
    {
        // Create item identifier for this index.
        ItemIdentifier id = new ItemIdentifier(index);

        // Retrieve domain descriptor.
        AhaDomainDescription desc = m_globalAhaUserContext
                .getDomainAt(m_sortedIndex[index]);

        // Fill in name and type and return completed descriptor.
        id.setName(desc.getDesc());
        // Associate unique tag with domain
        id.setType("ABLEDomainContainer" + desc.getUniqueTag());
        // The index is a display position, mapped through m_sortedIndex to the domain's stored
        // position. The unique tag gives each domain its own type, which is why the factory and
        // icon manager match domain types by prefix.
        return id;
    }

    /** This method returns the attributes of the item identifier.
        @param obj The itentifier for the item.
        @return The attributes of the itentifier. */
    public int getAttributes(ItemIdentifier obj)
    {
        return -1610612608;
    }

    /** This method returns the image file name and path for the image in the list.
        @param obj The item identifier for the item. 
        @param imageType The type of image to show.
        @return The path and file name to the image. */
    public String getImageFile(ItemIdentifier obj, int imageType)
    {
        return "com/ibm/able/jas/console/images/AhaAgentDomain.gif";
    }

    /** Returns the description for the columns in the list
        @return The descriptions for the columns in the list */
    public ColumnDescriptor[] getColumnInfo()
    {
        // The third argument of each column (1 to 3) is the column locator that
        // getUnsortedColumnData switches on.
        ColumnDescriptor[] colList = new ColumnDescriptor[3];
        colList[0] = new ColumnDescriptor(AhaCommon
                .getString("AHA_COLNAME_IAFOLDER_DOMAIN"),
                20, 1);
        colList[1] = new ColumnDescriptor(AhaCommon
                .getString("AHA_COLNAME_IAFOLDER_STATUS"),
                25, 2);
        colList[2] = new ColumnDescriptor(AhaCommon
                .getString("AHA_COLNAME_IAFOLDER_LOCATION"),
                25, 3);

        return colList;
    }

    /** Returns the data for the item based on the column locator.
        @param obj The item identifier of the item to get data for.
        @param columnLocator The column to get data for.
        @return The data for the item based on the column locator. */
    public String getColumnData(ItemIdentifier obj, int columnLocator)
    {
        String value = null;
        int indx = obj.getIndex();
        try
        {
            // Maps the display index to the stored position before reading; if the data is not a
            // String, null is returned after logging.
            value = (String) getUnsortedColumnData(columnLocator, m_sortedIndex[indx]);
        }
        catch (ClassCastException e)
        {
            AhaTrace
                    .logError("AhaIntelligentAgentsListMgr.getColumnData() ERROR : Got non-string data.");
        }
        return value;
    }

    /** Get the object associated with the name: the user context for the domain list key,
        otherwise the domain description at the object's index.
        @param name A name identifying the domain object
        @return The list object, or null if the name has no index. */
    public Object getListObject(ObjectName name)
    {
        // Check if main folder line is being expanded
        String objType = null;
        try
        {
            objType = name.getObjectType();
        }
        catch (ObjectNameException e)
        {}
        // The domain list key returns the whole shared context instead of a single domain; the
        // comparison includes the backslashes on both sides of the key.
        if (objType != null
                && objType.equals("\\\\AHA_DOMAINLIST_KEY\\\\"))
        {
            return m_globalAhaUserContext;
        }
        int index;
        try
        {
            // Any other name must carry an index, which is treated as a display position and
            // mapped through m_sortedIndex.
            index = name.getObjectIndex();
        }
        catch (ObjectNameException e)
        {
            AhaTrace
                    .logError("AhaIntelligentAgentsListMgr.getListObject() ERROR: object name exception.");
            return null;
        }
        return m_globalAhaUserContext
                .getDomainAt(m_sortedIndex[index]);
    }

    /** Returns the data for the item based on the column locator.
        @param columnLocator The column to get data for.
        @param indx The index of the item.
        @return The data for the item based on the column locator. */
    protected Object getUnsortedColumnData(int columnLocator, int indx)
    {
        // Retrieve domain descriptor
        String desc = null;
        // indx here is already a stored position, not a display position.
        AhaDomainDescription domDesc = m_globalAhaUserContext
                .getDomainAt(indx);

        switch (columnLocator)
        {
        case 1:
            desc = domDesc.getDesc();
            break;
        //Get status for ListMgr
        case 2:
            int domainStatus = domDesc.getAttentionState();
            // Only states 0 to 2 have text; any other state leaves the column null.
            switch (domainStatus)
            {
            case AhaCommon.AHA_DOMSTATE_NOTCONNECTED:
                desc = AhaCommon
                        .getString("AHA_DOMAINSTATUS_NOTCONNECTED");
                break;
            case AhaCommon.AHA_DOMSTATE_ATTENTION:
                desc = AhaCommon.getString("AHA_DOMAINSTATUS_ATTENTION");
                break;
            case AhaCommon.AHA_DOMSTATE_CONNECTED:
                desc = AhaCommon.getString("AHA_DOMAINSTATUS_CONNECTED");
                break;
            }//switch
            break;

        case 3:
            // Location is the system name and port joined by a colon; for example, sysA and 8080
            // give sysA:8080.
            desc = domDesc.getSystemName() + ":" + domDesc.getPortNum();
            break;
        default:
            desc = "Invalid column ID: " + columnLocator;
            break;
        }
        return desc;
    }

    private static String getCopyright()
    {
        return "(C) Copyright Example Corp. 2002";
    }

    // Return the tool bar we should be using
    public WindowsToolBarInfo getWindowsToolBarInfo(ObjectName objectName)
    {
        // Eight slots: slots 1 and 4 use the no-argument descriptor, and the real buttons are
        // numbered 0 to 5 in order, skipping those two.
        TBButtonDescriptor[] buttonDescriptors = new TBButtonDescriptor[8];
        buttonDescriptors[0] = new TBButtonDescriptor(
                AhaCommon.AHA_INTAGENTSTB_ADDDOMAIN,
                AhaCommon.AHA_IDS_TB_ADDDOMAIN,
                (byte) 4,
                "VERB_ADDDOMAIN");
        buttonDescriptors[1] = new TBButtonDescriptor();
        buttonDescriptors[2] = new TBButtonDescriptor(
                AhaCommon.AHA_INTAGENTSTB_DELETE,
                4751,
                (byte) 4,
                "DELETE");
        buttonDescriptors[3] = new TBButtonDescriptor(
                AhaCommon.AHA_INTAGENTSTB_PROPERTIES,
                4752,
                (byte) 4,
                "PROPERTIES");
        buttonDescriptors[4] = new TBButtonDescriptor();
        buttonDescriptors[5] = new TBButtonDescriptor(
                AhaCommon.AHA_INTAGENTSTB_PRINT,
                57607,
                (byte) 4,
                "PRINT");
        buttonDescriptors[6] = new TBButtonDescriptor(
                AhaCommon.AHA_INTAGENTSTB_REFRESH,
                4748,
                (byte) 4,
                "REFRESH");
        buttonDescriptors[7] = new TBButtonDescriptor(
                AhaCommon.AHA_INTAGENTSTB_CANCEL,
                4754,
                (byte) 4,
                "CANCEL");

        return new WindowsToolBarInfo(1002,
                buttonDescriptors);
    }

    /** Returns the index into the image list for an icon for the item identifier given.
        @param obj The identifier to montior for an image update.
        @param imageType The type of image.
        @return Index of icon in image list. */
    public int getIconIndex(ItemIdentifier obj, int imageType)
    {
        return 1;
    }

    /** Return the icon that the list view should be using.
        @param objectName The name of the item to get an icon for.
        @param imageType The type of icon state that the image should be initially in.
        @return The icon that the list view should be using. */
    public IconDescriptor getIconDescriptor(ObjectName objectName, int imageType)
    {
        AhaTrace.logError("XXXXXXXXXXXXXXX getIconDescriptor");
        IconDescriptor iconDesc = null;

        //----------------------------------------------------------
        // If the domain has an attention state, show the
        // attention icon for the domain.
        //----------------------------------------------------------

        int index;
        try
        {
            index = objectName.getObjectIndex();
        }
        catch (ObjectNameException e)
        {
            AhaTrace
                    .logError("AhaIntelligentAgentsListMgr.getListObject() ERROR: object name exception.");
            return null;
        }
        // Uses the same display-to-stored mapping as itemAt. Attention state 1 selects icon 14 and
        // anything else icon 1, both with enabled false.
        AhaDomainDescription domDesc = m_globalAhaUserContext
                .getDomainAt(m_sortedIndex[index]);
        if (domDesc.getAttentionState() == AhaCommon.AHA_DOMSTATE_ATTENTION)
            iconDesc = new WindowsIconDescriptor(false, 14); //-- attention icon
        else
            iconDesc = new WindowsIconDescriptor(false, 1); //-- base icon

        return iconDesc;
    }

}
