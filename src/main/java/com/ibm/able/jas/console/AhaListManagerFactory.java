package com.ibm.able.jas.console;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ListManager;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.SortingListManager;
import com.ibm.as400.opnav.TBButtonDescriptor;
import com.ibm.as400.opnav.WindowsListManager;
import com.ibm.as400.opnav.WindowsToolBarInfo;

/**
 Purpose: Creates the ListManager for the requested folder and passes
  all list calls on to it, logging any error that occurs.
  
  * @see WindowsListManager
*/

public class AhaListManagerFactory implements WindowsListManager, SortingListManager
{
    /**	Obtain a reference to the real ListManager */
    ListManager m_delegate;
    TBButtonDescriptor[] tbArray = new TBButtonDescriptor[6];
    TBButtonDescriptor tbButton;
    /**
     * Per factory instance: only the first main-folder initialize passes true to its list manager.
     */
    private boolean firstTime = true;
    AhaIntelligentAgentsListMgr m_mainListMgr = null;

    /**
     * Multi-column sorting is not offered; only single-column sorts are passed on to the delegate.
     */
    public boolean sortOnColumns(ColumnDescriptor[] columns)
    {
        return false;
    }

    public ColumnDescriptor[] getSortingColumnInfo()
    {
        return null;
    }

    /**
     Create the real ListManager for the folder named and initialize it.
     
     @param objectName The name of the folder that a list is required for.
    */

    public void initialize(ObjectName objectName)
    {
        // Every failure, including an unknown folder type, is logged here rather than thrown;
        // m_delegate then keeps its earlier value, which is null on first use.
        try
        {
            String objType = null;
            try
            {
                // If the type cannot be read it stays null, and the first equals call below throws
                // into the outer catch.
                objType = objectName.getObjectType();
            }
            catch (ObjectNameException e)
            {
                AhaTrace.logError("AhaListManagerFactory.initialize()", e);
            }
            AhaTrace.logInformation("AhaListManagerFactory.initialize(): "
                    + objType + " requested.");

            //-----------------------------------------------------
            // Main folder
            //-----------------------------------------------------
            if (objType.equals("ABLEConsoleMainFolder"))
            {
                // Show agent domain login window if the user doesn't have any domains
                m_delegate = new AhaIntelligentAgentsListMgr(firstTime);
                // Cleared after the first main folder, so later main-folder lists never offer the
                // new domain panel.
                firstTime = false;
            }
            //-----------------------------------------------------
            // Server domain (1 per domain)
            //-----------------------------------------------------
            else if (objType.startsWith("ABLEDomainContainer"))
            {
                // Show agent domain
                m_delegate = new AhaAgentDomainListMgr();
            }
            //-----------------------------------------------------
            // Current Requests folder
            //-----------------------------------------------------
            else if (objType.equals("ABLECurrentRequestsContainer"))
            {
                // Show current requests
                m_delegate = new AhaCurrentRequestsListMgr();
            }
            //-----------------------------------------------------
            // All Agents folder
            //-----------------------------------------------------
            else if (objType.equals("ABLEAllAgentsContainer"))
            {
                // Show all agents
                m_delegate = new AhaAllAgentsListMgr();
            }
            //-----------------------------------------------------
            // Agents By Type folder
            //-----------------------------------------------------
            else if (objType.equals("ABLEAgentsByTypeContainer"))
            {
                // Show agents by type
                m_delegate = new AhaAgentsByTypeListMgr();
            }
            //-----------------------------------------------------
            // Agents By System folder
            //-----------------------------------------------------
            else if (objType.equals("ABLEAgentsBySystemContainer"))
            {
                // Show agents by system
                m_delegate = new AhaAgentsBySystemListMgr();
            }
            //-----------------------------------------------------
            // One folder per system
            //-----------------------------------------------------
            else if (objType.equals("ABLEAgentSystemContainer"))
            {
                // Show agents filtered by system
                m_delegate = new AhaSystemListMgr();
            }
            //-----------------------------------------------------
            // One folder per agent type (agent group)
            //-----------------------------------------------------
            else if (objType.equals("ABLEAgentTypeContainer"))
            {
                // Show agents filtered by type
                m_delegate = new AhaTypeListMgr();
            }
            //-----------------------------------------------------
            // Unknown folder: log the error
            //-----------------------------------------------------
            else
            {
                // Leaves m_delegate unset; the outer catch logs this, and each later call falls
                // back to its default result.
                throw new IllegalArgumentException(objectName.toString());
            }

            if (m_delegate != null)
                m_delegate.initialize(objectName);
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.initialize() -", e);
        }
    }

    /**
     Method to cause the real ListManager to be opened.
    */

    public void open()
    {
        try
        {
            // Every delegating method catches Throwable, so a null or failing delegate gives a
            // fallback value instead of an exception.
            m_delegate.open();
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.open() -", e);
        }
    }
    public String getErrorMessage()
    {
        AhaTrace.logInformation("AhaListManagerFactory.getErrorMessage()");
        try
        {
            // Null on error, unlike the main list manager, which returns an empty string when it
            // has no message.
            return m_delegate.getErrorMessage();
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getErrorMessage() -", e);
        }
        return null;
    }

    public int getStatus()
    {
        try
        {
            return m_delegate.getStatus();
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getErrorMessage() -", e);
        }
        // Falls back to status 1, the same value the main list manager sets when its open fails.
        return 1;
    }

    /**
     Method to get the count of the number of entries in the list.
     
     @return The number of entries in the list.
    */

    public int getItemCount()
    {
        AhaTrace.logInformation("AhaListManagerFactory.getItemCount()");
        try
        {
            return m_delegate.getItemCount();
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getItemCount() -", e);
        }
        // On error the list shows as empty.
        return 0;
    }

    /**
     Method to return the object for the specified item in the list.
     
     @param index The index into the list of menu items.
     @return	The identifier for that entry.
    */


    public ItemIdentifier itemAt(int index)
    {
        try
        {
            // Null on error, including an index outside the delegate's range.
            return m_delegate.itemAt(index);
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.itemAt() -", e);
        }
        return null;
    }

    /**
     Method to return the attributes of a menu item, as given by the real ListManager.
     
     @param obj The identifier for the item object.
     @return The attributes associated with the item.
    */


    public int getAttributes(ItemIdentifier obj)
    {
        try
        {
            return m_delegate.getAttributes(obj);
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getAttributes() -", e);
        }
        // Falls back to no attribute flags.
        return 0;
    }

    /**
     Method to get the locator for the icon file to use to represent this object.
     
     @param obj The item object.
     @param imageType The type of image for the item.
     @return	The icon file for an item.
      */


    public String getImageFile(ItemIdentifier obj, int imageType)
    {
        // obj must be non-null: this log line reads its name outside the try.
        AhaTrace.logInformation("AhaListManagerFactory.getImageFile("
                + obj.getName() + " , " + imageType + ")");
        try
        {
            return m_delegate.getImageFile(obj, imageType);
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getImageFile() -", e);
        }
        return null;
    }

    /**	Method to get the index of the icon for an item.
     
     @param obj The item object.
     @param imageType The type of image for the item.
     @return	The icon index, or 0 on error.
      */


    public int getIconIndex(ItemIdentifier obj, int imageType)
    {
        // As above, obj is read before the try. A delegate that is not a WindowsListManager fails
        // the cast and yields 0.
        AhaTrace.logInformation("AhaListManagerFactory.getIconIndex("
                + obj.getName() + " , " + imageType + ")");
        try
        {
            return ((WindowsListManager) m_delegate).getIconIndex(obj,
                    imageType);
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getIconIndex() -", e);
        }
        return 0;
    }


    /**	Method to get the description of the columns used in the list.
     
     @return	The columns to display.
      */

    public ColumnDescriptor[] getColumnInfo()
    {
        AhaTrace.logInformation("AhaListManagerFactory.getColumnInfo()");
        try
        {
            return m_delegate.getColumnInfo();
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getColumnInfo() -", e);
        }
        return null;
    }

    /**
     Method to get text for column given by column number.
     @param obj The item identifier.
     @param columnNumber The column to get the value for.
     @return	A string version of the column value for the specified item.
      */


    public String getColumnData(ItemIdentifier obj, int columnNumber)
    {
        try
        {
            return m_delegate.getColumnData(obj, columnNumber);
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getColumnData() -", e);
        }
        return null;
    }


    /** Method to get the list object associated with a name. 
      
     @param name A name identifying the object that a list object is required for.
     @return	The list object for the specified name.
      */

    public Object getListObject(ObjectName name)
    {
        try
        {
            return m_delegate.getListObject(name);
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.getListObject() -", e);
        }
        return null;
    }


    /**
     Close method; lets the real ListManager clean up.
      */

    public void close()
    {
        AhaTrace.logInformation("AhaListManagerFactory.close()");
        try
        {
            // Close and prepareToExit failures are only logged, so shutdown continues.
            m_delegate.close();
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.close() -", e);
        }
    }

    public void prepareToExit()
    {
        try
        {
            m_delegate.prepareToExit();
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.prepareToExit() -", e);
        }
    }


    /**
     Method to determine if sorting is enabled for this list.
     @return true if the real ListManager supports sorting, otherwise false.
      */

    public boolean isSortingEnabled()
    {
        try
        {
            // Delegates that do not sort report false instead of failing.
            if (m_delegate instanceof SortingListManager)
            {
                return ((SortingListManager) m_delegate).isSortingEnabled();
            }
            else
            {
                return false;
            }
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.isSortingEnabled() -", e);
        }
        return false;
    }

    /**
     Method to sort on column given by column number.
     @param columnNumber The column to sort on.
     @param ordering a flag in ColumnDescriptor for ascending or descending order
     @return true if sort succeeded
     */


    public boolean sortOnColumn(int columnNumber, int ordering)
    {
        try
        {
            // A delegate without sorting support is never asked to sort, and false is reported.
            if (m_delegate instanceof SortingListManager)
            {
                return ((SortingListManager) m_delegate)
                        .sortOnColumn(columnNumber, ordering);
            }
            else
            {
                return false;
            }
        }
        catch (Throwable e)
        {
            AhaTrace.logError("AhaListManagerFactory.sortOnColumn() -", e);
        }
        return false;
    }


    public WindowsToolBarInfo getWindowsToolBarInfo(ObjectName objectName)
    {
        try
        {
            // A delegate that is not a WindowsListManager fails the cast and gets no tool bar
            // (null).
            return ((WindowsListManager) m_delegate)
                    .getWindowsToolBarInfo(objectName);
        }
        catch (Throwable e)
        {
            AhaTrace
                    .logError("AhaListManagerFactory.getWindowsToolBarInfo() -",
                            e);
        }
        return null;
    }
}
