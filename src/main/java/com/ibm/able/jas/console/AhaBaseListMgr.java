package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformServiceEvent;
import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ListManager;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.SortingListManager;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.as400.opnav.WindowsListManager;
import com.ibm.as400.opnav.WindowsToolBarInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 *
 * BaseListManager contains most of the base implementation for the able ListManagers.
 * Handles basic methods that arent overridden to provide custom functionality.
 * Provides functionality relevant for ALL list views in ABLE.
 * mostly to handle service proxy refresh events
 */
public abstract class AhaBaseListMgr 
	implements ListManager, WindowsListManager, Serializable, SortingListManager,
			AhaServiceProxyEventListener
{

	    /***************************************************************************************************
	     * *                            Member variables                                                   *
	     * *************************************************************************************************
	     */

	    /**
	     * The ObjectName of the container this list shows.
	     */
	    protected ObjectName m_containerName = null;

	    /**
	     * Keeps track of the state of the list
	     */
	    protected int m_listStatus = 4; 

	    /**
	     * Error message string handed out once by getErrorMessage()
	     */
	    protected String m_errorMessage = null;

	    /**
	     * List of indexes for rows in the list
	     */
	    protected int[] refreshIndexList = null;
	    
	    protected int [] refreshAllIndexList = new int[0];

	    /**
	     * Stores the list elements
	     */
	    protected Vector list = null;

	    /**
	     * Stores the domain description for this list manager
	     */
	    protected AhaDomainDescription   m_domainDesc;

	    /**
	     * Store the column information containing only the columns we actually display.
	     */
	    protected ColumnDescriptor[] m_columnInfo = null;
	    /*
	     * Used to hold all possible column info for the list view.
	     */
	    protected ColumnDescriptor[] m_allColumnsInfo = null;
	    /**
	     * Contains the current view attribute.
	     */
	    protected String cType = null;
	    
	    /*
	     * The name of the domain.
	     */
	    protected String domainName = null;

	    /**
	     * <h5>Maps display positions to rows of the list.</h5>
	     *
	     * This list is used to convert from the given index to the actual row in the 
	     * list that is represented.
	     * once sorted, an element might be "rmapped" to some other row.
	     *
	     * Arrays are zero based, so row 2 is located in element 1.
	     *
	     * For example to get the row in the list that corresponds to position 5 on 
	     * the screen:
	     *   list.elementAt(m_sortedIndex[5])
	     */
	    protected int[] m_sortedIndex = null;

	    /**
	     * <h5>Cached ascending sort order of the first column.</h5>
	     */
	    protected int[] m_firstColSortedIndex = null;

	    /**
	     * <h5>Cached descending sort order of the first column.</h5>
	     */
	    protected int[] m_firstColDescSortedIndex = null;

	    /**
	     * <h5>Used to remember how to display the data when the 
	     * next request for data is made.</h5>
	     *
	     * Set to 1 for ascending, anything else for descending.
	     */
	    protected int m_lastSortOrder = 1;
	    /**
	     *
	     * Set to col 1 to start with as standard view 
	     */
	    protected int m_lastSortColumnID = 1;

	    /**
	     * Used to hold our unique listmanager sorter so that we dont have to create it every time
	     */
	    protected AhaListManagerSorter m_sorter;
	    /**
	     * Cleared when the list is sorted locally instead of being fetched from the host.
	     */
	    protected boolean m_FetchFromHost = true;

	    static {
	        
	        // Point able.prefdir at the user's My Documents folder, unless it is set already
	        String homedir = System.getProperty("user.home");
	        // This builds the path with backslashes and a fixed folder name, so it assumes a
	        // Windows layout under user.home. It runs once, when the class loads.
	        String prefDir = System.getProperty("able.prefdir", homedir + "\\" + "My Documents" + "\\");
	        System.out.println("Setting able.prefdir to: " + prefDir);
	        System.setProperty("able.prefdir", prefDir );
	    }

	    /**
	     * Initialises the object immediately after the constructor is invoked.
	     * Looks up the domain description belonging to the container.
	     * 
	     * @param name The ObjectName being used to identify the list.
	     */
	    public void initialize( ObjectName name )
	    {
	        Object parentListObject = null;
	        m_containerName = name;
	        try 
	        {
		        String objectType = m_containerName.getObjectType();

		        // The main folder is not expected here; it leaves m_domainDesc null and only logs
		        // the error.
		        if ( objectType.equals("ABLEConsoleMainFolder") )
		        {
		            AhaTrace.logError("AhaBaseListMgr.initialize() error--unexpected object type.");
		        }
		        else if (objectType.startsWith("ABLEDomainContainer"))
		        {
		            m_domainDesc = (AhaDomainDescription)m_containerName.getListObject();
		        }
		        else if (objectType.equals("ABLECurrentRequestsContainer"))
		        {
		            m_domainDesc = (AhaDomainDescription)m_containerName.getParentFolder().getListObject();
		        }
		        else if (objectType.equals("ABLEAllAgentsContainer"))
		        {
		            m_domainDesc = (AhaDomainDescription)m_containerName.getParentFolder().getListObject();
		        }
		        else if (objectType.equals("ABLEAgentsByTypeContainer"))
		        {
		            m_domainDesc = (AhaDomainDescription)m_containerName.getParentFolder().getListObject();
		        }
		        else if (objectType.equals("ABLEAgentsBySystemContainer"))
		        {
		            m_domainDesc = (AhaDomainDescription)m_containerName.getParentFolder().getListObject();
		        }
		        else if (objectType.equals("ABLEAgentSystemContainer"))
		        {
		            // System and type containers sit one level deeper, under the by-system or
		            // by-type folder, so the domain is two parents up.
		            m_domainDesc = (AhaDomainDescription)m_containerName.getParentFolder().getParentFolder().getListObject();
		        }  
		        else if (objectType.equals("ABLEAgentTypeContainer"))
		        {
		            m_domainDesc = (AhaDomainDescription)m_containerName.getParentFolder().getParentFolder().getListObject();
		        }  
		        // Any other object type also leaves m_domainDesc null and logs nothing.
		        return;
	        }
	        catch (ObjectNameException oe) 
	        {
	            AhaTrace.logError("AhaBaseListMgr.initialize() error:", oe);
	        }
	    }

	    /**
	     * Opens the list; implemented by subclasses.
	     */
	    public abstract void open();
	    
	    /**
	     * Return the raw object behind the item for the given object
	     */
	    public Object getListObject(ObjectName name)
	    {
	        try 
	        {
	            // This special object type returns the list manager itself instead of a list
	            // element.
	            if (name.getObjectType().equals("\\\\AHA_LISTMANAGER_KEY\\\\"))
	            {
	                return this; 
	            }

	            int whichItem = name.getObjectIndex();
	            // The object index is a display position, so it goes through m_sortedIndex to
	            // reach the list element. This needs both list and m_sortedIndex set; a null array
	            // or an index outside it throws here and is not caught.
	            return(list.get(m_sortedIndex[whichItem]));
	        }
	        catch (ObjectNameException oe) 
	        {
	            AhaTrace.logError("AhaBaseListManager.getListObject() ", oe);
	            return(null);
	        }
	    }

	    /**
	     * ListManager Interface Method
	     * Called by OpNav to get the status of the list manager.
	     *
	     * @return int Status
	     */
	    public int getStatus()
	    {
	    	return m_listStatus;
	    }

	    /**
	     * Get the error message associated with this list.
	     * After it is called, the error message is removed, so
	     * the next call returns "" unless a new error occurs.
	     * 
	     * @return The error message.
	     */
	    public String getErrorMessage()
	    {
	        String errMsg = "";

	        // If there's something in the error message,
	        // then send back it to the caller, and empty
	        // our member variable. 
	        if (m_errorMessage != null)
	        {
	            errMsg = m_errorMessage;
	            // The message is cleared after it is read, so each error is reported only once.
	            m_errorMessage = null;
	        }

	        return(errMsg);
	    }

	    /**
	     * Get the number of items in the list.
	     */
	    public int getItemCount() 
	    {
	        // This returns 0 both before the list is loaded and when it is empty.
	        if (list == null)
	        {
	            return(0);
	        }
	        return list.size();
	    }

	    /**
	     * Get the item identifier object for the item in the specified position.
	     * @param index - Position in the list. Indexes are in the range 0-(getItemCount()-1).
	     * @return Item identifier of item at specified position.
	     */
	    public abstract ItemIdentifier itemAt ( int index );
	    
	    /**
	     * Retrieves additional details on the list item.
	     *
	     * @param identifier   The <code>ItemIdentifier</code> object of the item.
	     * @return always 0
	     */

	    public int getAttributes(ItemIdentifier identifier)
	    {
	    	return 0;
	    }

	    /**
	     * Returns the descriptors of the columns that are displayed.
	     */
	    public ColumnDescriptor[] getColumnInfo()
	    {   
	        return m_columnInfo;
	    }
	    /**
	     * Returns the Column Data for a particular item
	     *
	     * @return Value of column requested
	     */
	    public abstract String getColumnData(ItemIdentifier itemIdentifier, int columnIndex);
	    
	    /**
	     * Closes a list
	     */
	    public void close()
	    {
	        m_listStatus = 4;
	    }

	    /**
	     * Tells the list manager to close up shop because shutdown has been requested
	     */
	    public void prepareToExit()
	    {
	        m_listStatus = 4;    
	    }

	    public int getIconIndex( ItemIdentifier itemIdentifier, int p_size )
	    {
	    	return 0;
	    }

	    /**
	     * Called by OpNav to get the tool bar information for this list.
	     */
	    public abstract WindowsToolBarInfo getWindowsToolBarInfo(ObjectName containerName);

	    private static String getCopyright()
	    {
	        return "(C) Copyright Example Corp. 2002";
	    }

	    /**
	     * Called to inform this list manager that some of the list items have changed.
	     */
	    public synchronized void handleAhaServiceProxyEvent(int[] indices, AblePlatformServiceEvent evt)
	    {
	        // Events never ask for a full UI refresh; an empty index array still refreshes the
	        // whole list view.
	        refreshList(indices, false);
	    }
	    
	    /**
	     * setColumnInfo
	     * @param columns
	     */
	    public void setColumnInfo(ColumnDescriptor[] columns)
	    {
	    	m_columnInfo = columns;
	    }
	    
		public ColumnDescriptor[] getAllColumns() {
			return m_allColumnsInfo;
		}

	    /**
	     * getImageFile
	     * @param itemIdentifier
	     * @param size
	     * @return the image file for the item
	     */
	    public abstract String getImageFile(ItemIdentifier itemIdentifier, int size);


	    /**
	     * <h5> Refreshes the list view in OpNav. </h5>
	     * <br> An empty index array, or one that doesn't fit the sorted index,
	     * <br> refreshes the whole list; otherwise only the given items.
	     * @param refreshIndices the 0 based indexes of the changed items
	     * @param refreshAll also refresh everything afterwards
	     */
	    protected void refreshList(int[] refreshIndices, boolean refreshAll)
	    {
	        String containerName = null;
			AhaTrace
					.logInformation("AhaBaseListMgr:refreshList(): with this many spots "
							+ refreshIndices.length);
	        // containerName stays null, so null is always passed as that argument to
	        // refreshListHidden.
	        UIServices uiServ = new UIServices();

	        try
	        { 
	            if (refreshIndices.length == 0)
	            {
					// no specific indexes given,
	                // refresh the whole list
	            	AhaTrace.logInformation("before refreshListHidden - all");
	                // refreshAllIndexList is an empty array, so passing it asks for the whole list
	                // rather than for specific rows.
	                uiServ.refreshListHidden(null, m_containerName, containerName, refreshAllIndexList);
	            	AhaTrace.logInformation("after refreshListHidden - all");
	            }
	            else
	            {
					boolean doRefreshAll = false;
					// Update the windows list items
	                int[] sortedList = null;
	                try
					{
	                    // Mapping happens before updateListItems so that a bad index skips the
	                    // per-item update and falls back to a full refresh.
	                    sortedList = getSortedList(refreshIndices);
	                }
	                catch (ArrayIndexOutOfBoundsException e)
					{
						// Array index has gone off the end of the array
	                    doRefreshAll = true;
	                }
	                
	                if (doRefreshAll)
					{
	                	AhaTrace.logInformation("before refreshListHidden - all");
	                    uiServ.refreshListHidden(null, m_containerName, containerName, refreshAllIndexList);
	                	AhaTrace.logInformation("after refreshListHidden - all");
	                }
					else
					{
	                    // Update the set of list items referred to in the refreshIndices array.
	                    updateListItems(refreshIndices);
	                	AhaTrace.logInformation("before refreshListHidden - update");
	                    uiServ.refreshListHidden(null, m_containerName, containerName, sortedList);
	                	AhaTrace.logInformation("after refreshListHidden - update");
	                }
	            }
	            
	            // Refresh everything, not only
	            // specific items
	            if (refreshAll== true)
			{
	                AhaTrace.logInformation("before refreshAll");
	                uiServ.refreshAll(null, null);
	                AhaTrace.logInformation("after refreshAll");
	            }
	        }
	        catch (Exception re)
	        {
	            // Any failure from the UI services is only logged, and the timer text is still
	            // updated below.
	            AhaTrace.logError("ERROR UIServices.refreshList() " + re);
	        }
	        
	        // This runs on every refresh, including a failed one, and stamps the view with the
	        // current time.
	        updateTimerText();
	        
	    }

	    /** <h5> Updates the local  items from the given indexes.. </h5>
	     * <br> This call is made so that updates can be made before the local list items
	     * <br> are refreshed.
	     * @param refreshIndices the 0 based relative indexes.
	     */
	    protected void updateListItems(int[] refreshIndices)    {
	        
	    }

	    /**
	     * <h5> Returns the sorted positions for the given indexes </h5>
	     * <br> The refreshIndices must be mapped according to how the current list is sorted.
	     *  
	     * @param refreshIndices
	     * @return the mapped indexes
	     * @throws ArrayIndexOutOfBoundsException If a bad index is given.
	     */
	    private int[] getSortedList(int[] refreshIndices) throws ArrayIndexOutOfBoundsException
	    {
	        int[] wrapped = new int[refreshIndices.length];
	        int[] rowToDisplay = new int[m_sortedIndex.length];
	        for (int p=0; p<m_sortedIndex.length; p++)
	        {
	            rowToDisplay[m_sortedIndex[p]] = p;
	        }
	        for (int x=0; x<refreshIndices.length; x++)
	        {
	            // Each refresh index is a position in the list vector; the inverse of m_sortedIndex
	            // maps it to the display row OpNav refreshes. A negative index, one at or past the
	            // array length, or a null m_sortedIndex makes this throw, and refreshList then
	            // refreshes the whole list instead.
	            wrapped[x] = rowToDisplay[refreshIndices[x]];
	        }
	        return wrapped;
	    }


	    /**
	     * Tells list manager to sort contents on given column in given order.
	     * Return false if the list is not yet open or has fewer than two items.
	     */
	    public boolean sortOnColumn(int columnID, int order)
	    {
	        Object[] unsortedList = null;
	        // The requested column and order are stored even when the sort is refused, so
	        // resortList later applies the last request once the list is open.
	        this.m_lastSortOrder = order;
	        this.m_lastSortColumnID = columnID;

	        // if list is not open, deny this request.
	        if (m_listStatus != 3)
	        {
	            return(false);
	        }

	        int listSize = getItemCount();

	        // if no elements, or one element, return false.
	        if (listSize <= 1)
	        {
	            // With zero or one item the identity mapping is a single 0, so position 0 still
	            // maps to row 0. On an empty list this entry points at a row that does not exist.
	            if (null == m_sortedIndex)
	            { 
	                m_sortedIndex = new int[1];
	                m_sortedIndex[0] = 0;
	            }
	            return(false);
	        }

	        // the list is sorted in memory, not fetched from the host
	        m_FetchFromHost = false;

	        AhaListManagerSorter sorter = getSorter();
	        Object[] unsorted = new Object[listSize];
	        int[] unsortedList1 = null;

	        // The first-column order is computed first and used as the base permutation, so other
	        // columns are read in that order. Rows with equal values in the chosen column can then
	        // stay grouped by the first column, depending on the sorter.
	        unsortedList1 = getFirstColumnIndex(order);

	        // If it's not the first column, then we need to compare
	        // the column data.
	        if (columnID != 1)
	        {
	            // Loop through all the elements to put them 
	            // in an array for the sorter. 
	            // Call the abstract method to get the column data.
	            for (int i=0; i<listSize; i++)
	            {
	                // Element i of unsorted holds the data of record unsortedList1[i], so unsorted
	                // and unsortedList1 stay aligned for the sorter.
	                unsorted[i] = getUnsortedColumnData(columnID, unsortedList1[i]);
	            }
	            // Call the Sort!       
	            if (order == 1)
	            {
	                m_sortedIndex = sorter.ascending(unsorted, unsortedList1);
	            }
	            else 
	            {
	                m_sortedIndex = sorter.descending(unsorted, unsortedList1);
	            }
	        }
	        else
	        {
	            // Else, it IS for the first column,
	            // so just move over the first column order.
	            m_sortedIndex = unsortedList1; 
	            // sort is done!
	            return(true);
	        }

	        return(true);
	    }

	    /**
	     * Returns the sort order of the first column, cached per direction.
	     * 
	     * @return int[]
	     */
	    private int[] getFirstColumnIndex(int p_order)
	    {

	        // Ascending and descending first-column orders are cached apart; both stay valid until
	        // resortList clears them, so changes to the list data need resortList to take effect.
	        if (p_order == 1)
	        {
	            // See if we already have ascending sorted 
	            // So that we don't have to re-sort it.
	            if (m_firstColSortedIndex != null)
	            {
	                return(m_firstColSortedIndex);
	            }

	            int listSize = getItemCount();
	            AhaListManagerSorter sorter = getSorter();

	            Object[] unsorted = new Object[listSize];
	            int[] unsortedList1 = null;

	            // Loop through all the elements to put them 
	            // in an array for the sorter. 
	            // Call the abstract method to get the column data.
	            for (int i=0; i<listSize; i++)
	            {
	                // The record index here is the raw vector position, so the result maps display
	                // positions to vector rows.
	                unsorted[i] = getUnsortedColumnData(1, i);
	            }
	            // Call the Sort!       
	            m_firstColSortedIndex = sorter.ascending(unsorted, unsortedList1);
	            return(m_firstColSortedIndex);
	        }
	        else
	        {
	            // See if we already have descending sorted 
	            // So that we don't have to re-sort it.
	            if (m_firstColDescSortedIndex != null)
	            {
	                return(m_firstColDescSortedIndex);
	            }

	            int listSize = getItemCount();
	            AhaListManagerSorter sorter = getSorter();

	            Object[] unsorted = new Object[listSize];
	            int[] unsortedList1 = null;

	            // Loop through all the elements to put them 
	            // in an array for the sorter. 
	            // Call the abstract method to get the column data.
	            for (int i=0; i<listSize; i++)
	            {
	                unsorted[i] = getUnsortedColumnData(1, i);
	            }       
	            m_firstColDescSortedIndex = sorter.descending(unsorted, unsortedList1);
	            return(m_firstColDescSortedIndex);
	        } 
	    }   

	    /**
	     * getSorter
	     * 
	     * @return AhaListManagerSorter
	     */
	    protected AhaListManagerSorter getSorter()
	    {
	        if (m_sorter == null)
	        {
	            m_sorter = new AhaListManagerSorter();
	        }
	        return(m_sorter);
	    }
	    
	    /**
	     * <h5>Gets the data that represents a column for a given record.</h5>
	     *
	     */
	    protected abstract Object getUnsortedColumnData( int columnID, int recordIndex);

	    /**
	     * Indicates if the list supports sorting.
	     *
	     * @return True if sorting is supported, false otherwise.
	     */
	    public boolean isSortingEnabled() {
	        return true;
	    }

	    /**
	     * Indicates what columns can be sorted.
	     *
	     * @return An array of <code>ColumnDescriptor</code> objects representing columns that can be sorted.
	     */
	    public ColumnDescriptor[] getSortingColumnInfo() {
	        return new ColumnDescriptor[] { };
	    } 

	    /**
	     * Used by OpNav to perform a multiple column sort on the contents of the list.
	     * Multi-column sorting is not supported here.
	     *
	     * @param   column  ColumnDescriptor array containing columns to sort on
	     *
	     * @return false
	     */
	    public boolean sortOnColumns(ColumnDescriptor[] column){
	        return false;
	    }
	    
	    /**
	     * <h5> Resort the local list. </h5>
	     * <br>
	     */
	    protected void resortList(){
	        AhaTrace.logInformation("AhaBaseListMgr.resortList(): refreshing m_sortedIndex in base");
	        // All three caches are cleared together; leaving one of the first-column caches set
	        // would let a resort reuse an order computed from old data.
	        m_sortedIndex = null;
	        m_firstColSortedIndex = null;
	        m_firstColDescSortedIndex = null;
	        // If the list is not open or has at most one item, m_sortedIndex is not rebuilt here,
	        // except that a single-element identity is created.
	        sortOnColumn(m_lastSortColumnID, m_lastSortOrder); 
	    }
	    
	    protected void updateTimerText() {
	        GregorianCalendar viewTime = new GregorianCalendar();
	        viewTime.setTime(new Date());
	        // The timestamp is taken before the UI call; if the call fails it is logged and the
	        // view timer stays unchanged.
	        try {
	            UIServices uiServ = new UIServices();
	            AhaTrace.logInformation("before updateTimerText");
	            uiServ.updateTimerText(m_containerName, viewTime, 1);                            
	            AhaTrace.logInformation("after updateTimerText");
	        }
	        catch (UIServicesException e) {
	            AhaTrace.logError("AhaBaseListManager.updateTimerText()", e);
	        }

	    }

	    
}
