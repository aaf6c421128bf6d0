package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AblePlatformServiceEvent;
import com.ibm.able.platform.AgentLoggingException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.DateItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TableSearchDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;

/**
 * Table data for one agent's current requests. load() only sets empty values;
 * loadCurrentRequests() fills the list, applies the default sort and registers for proxy events.
 * setAgentDesc, setDomainDesc and setUTM must be called before loadCurrentRequests or any row
 * access.
 */
public class AhaAgentCurrentRequestsDataBean
   implements DataBean, TaskActionListener, AhaServiceProxyEventListener, TaskSelectionListener {

  private String m_sAgentName;
  private String m_sAgentSystem;
  /**
   * Every call to getCurrentRequestsRowAt overwrites this row and returns it, so a caller must use
   * the returned array before asking for the next row.
   */
  private ItemDescriptor[][] m_idCurrentRequests; // this is the single row across
  private ColumnDescriptor[] m_cdCurrentRequestsStructure;
  private int[] m_iCurrentRequestsSelection;
  private ColumnFilterDescriptor[] m_cfdCurrentRequests;
  private TableSearchDescriptor m_tsdCurrentRequests;
  private ColumnSortDescriptor[] m_csdCurrentRequests;
  private Frame m_owner = null; //main frame
  
  private AhaAgentDescription agentDesc = null;
  private Vector m_currentRequests = null;
  UserTaskManager m_utm = null;
  AhaDomainDescription domainDesc = null;  
  AhaLogsProxy m_logs = null;
  
public AhaAgentCurrentRequestsDataBean() {
  super();
}
public void setOwnerFrame(Frame f) {
    m_owner = f;
}
public AgentDescription getAgentDesc() { return agentDesc; }
public void setAgentDesc(AhaAgentDescription o)
  throws IllegalUserDataException {
  agentDesc = o;
}
public void setDomainDesc(AhaDomainDescription o)
{
    domainDesc = o;
    m_logs = domainDesc.getLogsProxy();
}
public void setUTM(UserTaskManager o) { m_utm = o; }
/**
 * Returns the agent name
 * 
 * @return The agent name
 */
public String getAgentName() {
  return m_sAgentName;
}
/**
 * Sets the agent name
 * 
 * @param name The agent name
 */
public void setAgentName(String name)
  throws IllegalUserDataException {
    m_sAgentName = name;
}
/**
 * Returns the agent system
 * 
 * @return The agent system name
 */
public String getAgentSystem() {
  return m_sAgentSystem;
}
/**
 * Sets the agent system
 * 
 * @param sys The agent system
 */
public void setAgentSystem(String sys)
  throws IllegalUserDataException {
  m_sAgentSystem = sys;
}
/**
 * Returns the structure for all rows of the current requests list.
 * 
 * @return All the ColumnDescriptors describing the structure of the current
 * 		requests list.
 */
public ColumnDescriptor[] getCurrentRequestsRowStructure() {
  return m_cdCurrentRequestsStructure;
}
/**
 * Returns the status for the current requests list.
 * 
 * @return The status of the current requests list.
 */
public int getCurrentRequestsRowStatus() {
  return 3;
}
/**
 * Returns the total number of rows in the current requests list.
 * 
 * @return The total number of rows in the current requests list.
 */
public int getCurrentRequestsRowCount() {
  // m_currentRequests stays null until loadCurrentRequests runs, so this must not be called before
  // then.
  return m_currentRequests.size();
}
/**
 * Returns the current request record at a specific location in the
 * 	current requests table.
 * 
 * @param index The index of the record to return.
 * @return The ItemDescriptors for the specified current request record.
 */
public ItemDescriptor[] getCurrentRequestsRowAt(int index) {
  Object o = null;
  AbleAgentSituationReport sitrep =
    (AbleAgentSituationReport)m_currentRequests.elementAt(index);
  // The date cell uses the task manager's locale, so setUTM must have been called.
  GregorianCalendar gc = new GregorianCalendar(m_utm.getLocale());
  gc.setTime(new Date(sitrep.getTimeCreated()));
  m_idCurrentRequests[0][0] = 
    new DateItemDescriptor("DateCell" + index, gc, true);
  	// set time/date
  m_idCurrentRequests[0][1] = new ItemDescriptor();
  m_idCurrentRequests[0][1].setTitle(
    AhaCommon.resolveString(sitrep.getSituation().getSeverityLevelString()));
  	// set request severity
  m_idCurrentRequests[0][2] = new ItemDescriptor();
  m_idCurrentRequests[0][2].setTitle(
    AhaCommon.resolveString(sitrep.getSituation().getSituationType()));
  	// set request type
  m_idCurrentRequests[0][3] = new ItemDescriptor();
  // The sort on "Request" builds this same "name, response" string, so sort order matches the
  // displayed text.
  m_idCurrentRequests[0][3].setTitle(
    AhaCommon.resolveString(sitrep.getSituation().getName()) +
    ", " + AhaCommon.resolveString(sitrep.getSuggestedResponse()));
  	// set request description
  return m_idCurrentRequests[0];
}
/**
 * Does nothing; the current requests list is read-only.
 * 
 * @param index The index of the record to set.
 * @param idArray The ItemDescriptor for the specified current request record.
 */
public void setCurrentRequestsRowAt(int index, ItemDescriptor[] idArray)
  throws IllegalUserDataException {
}
/**
 * Returns the selected list of items in the current requests table.
 * 
 * @return The selected list of items in the current requests table.
 */
public int[] getCurrentRequestsSelection() {
  return m_iCurrentRequestsSelection;
}
/**
 * Ignored; all rows are always available.
 * 
 * @param startingIndex Where to start getting rows.
 * @param numberOfRows How many rows to get.
 */
public void setCurrentRequestsRowsToBeRetrieved(int startingIndex, int numberOfRows) {
}
/**
 * Sets selected list of items in the current requests list.
 * 
 * @param iArray
 */
public void setCurrentRequestsSelection(int[] iArray)
  throws IllegalUserDataException {
  m_iCurrentRequestsSelection = iArray;
}
/**
 * <b>Note</b>: This method always returns zero (0); filtering is not
 * 	supported.
 * @return 0.
 */
public int getCurrentRequestsFilteredRowCount() { return 0; }
/**
 * Returns the filter criteria of the current requests list.
 * 
 * @return The filter criteria of the current requests list.
 */
public ColumnFilterDescriptor[] getCurrentRequestsFilterCriteria() {
  return m_cfdCurrentRequests;
}
/**
 * Stores the filter criteria; no filtering is applied.
 * 
 * @param filterArray An array of custom filter parameters. Each entry in the
 * 	array corresponds to a column in the table. Setting a null entry indicates
 * 	there is no filter for the specified column.
 */
public void setCurrentRequestsFilterCriteria(ColumnFilterDescriptor[] filterArray) {
  m_cfdCurrentRequests = filterArray;
}
/**
 * <b>Note</b>: This method always returns -1; searching is not supported.
 * @param selectedRow The current location of the row, to which you want to search.
 * @param forwards The direction to search.
 * @return -1.
 */
public int getCurrentRequestsNextSearchResult(int selectedRow, boolean forwards) {
  return -1;
}
/**
 * Stores the search criteria; no search is performed.
 * 
 * @param tsdInfo New TableSearchDescriptor.
 */
public void setCurrentRequestsSearchCriteria(TableSearchDescriptor tsdInfo) {
  m_tsdCurrentRequests = tsdInfo;
}
/**
 * Returns the sort criteria for the current requests list.
 * 
 * @return The sort criteria for the current requests list.
 */
public ColumnSortDescriptor[] getCurrentRequestsSortCriteria() {
  return m_csdCurrentRequests ;
}
/**
 * Sets the sort criteria for the current requests list and re-sorts it
 * 	when criteria are given.
 * 
 * @param csdInfo
 */
public void setCurrentRequestsSortCriteria(ColumnSortDescriptor[] csdInfo) {
  m_csdCurrentRequests = csdInfo;
  // sort() reads element [0], so a null or empty array only stores the criteria and leaves the
  // order as it is. Only the first descriptor is ever used.
  if (m_csdCurrentRequests != null && m_csdCurrentRequests.length > 0) {
    sort();
  }
}
/**
 * Returns null; no access rules are enforced for this DataBean.
 * 
 * @return null.
 */
public Capabilities getCapabilities() {
  return null;
}
/**
 * Does nothing; the current requests list is read-only.
 * 
 * @throws IllegalUserDataException
 */
public void verifyChanges() throws IllegalUserDataException {
}
/**
 * Does nothing; the current requests list is read-only.
 */
public void save() {
}
/**
 * Initializes the DataBean with empty values.
 * 
 * <b>Note</b>: The method loadCurrentRequests does the real data load.
 */
public void load() {
  m_sAgentName = "";
  m_sAgentSystem = "";
  m_idCurrentRequests = new ItemDescriptor[0][0];
  m_cdCurrentRequestsStructure = new ColumnDescriptor[0];
  m_iCurrentRequestsSelection = new int[0];
  m_cfdCurrentRequests =  new ColumnFilterDescriptor[0];
  m_tsdCurrentRequests = null;
}

/**
 * Each call fetches the list again and adds another listener registration to the logs proxy.
 */
public void loadCurrentRequests() throws AgentLoggingException {
  m_sAgentName = (String)agentDesc.get("javax.agent.agent-display-name");
  m_sAgentSystem = agentDesc.getDisplayableSystemName();
  m_idCurrentRequests = new ItemDescriptor[1][4]; // one row, four cols
  m_cdCurrentRequestsStructure = new ColumnDescriptor[0];
  m_currentRequests = m_logs.getCurrentRequests(agentDesc.getAgentName());
  // setup the service proxy so it refreshes the list when a service event occurs
  AhaLoggingServiceSelectionCriteria crit =
    new AhaLoggingServiceSelectionCriteria(AhaLoggingServiceSelectionCriteria.LOGS_PROXY_CURRENT_REQUESTS_OF_AGENT, 
                                           agentDesc.getAgentName());
  crit.setListener(this);
  m_logs.addAhaServiceProxyEventListener(crit);
  
  // The first row is preselected so that Respond works without a click; an empty list gets an
  // empty selection.
  if (m_currentRequests.size() > 0)
    m_iCurrentRequestsSelection = new int[] {0};
  else
    m_iCurrentRequestsSelection = new int[0];
  AhaTrace.logInformation("CurrentRequestDataBean:loadCurrentRequests(): " +
          "Attaching as a listener to the AhaLogsProxy");
  // Default order is SentColumn descending, which puts the newest request first.
  m_csdCurrentRequests = new ColumnSortDescriptor[1];
  m_csdCurrentRequests[0] =
    new ColumnSortDescriptor("SentColumn", false);
  sort();
}

public void actionPerformed(TaskActionEvent event) {
  String id = event.getActionCommand();
  // "CANCEL" is matched case-sensitively and "RespondButton" is not. Both checks run on every
  // event.
  if (id.equals("CANCEL"))
  {
    // unregister as a listener for the service proxy...no longer needed
    m_logs.removeAhaServiceProxyEventListener(this);
  }
  // Only the first selected row is used. Selection indices refer to the sorted m_currentRequests,
  // which is the same vector the table rows are read from.
  if (id.equalsIgnoreCase("RespondButton") &&
      m_iCurrentRequestsSelection.length > 0)
  {
    AbleAgentSituationReport situation =
      (AbleAgentSituationReport)m_currentRequests.get(m_iCurrentRequestsSelection[0]);
    respondToRequest(situation);
  }
}

private void refreshTable()
{
  // Sorting has to happen before the selection is reset, so that index 0 is the first row as
  // displayed. sort() runs only while m_csdCurrentRequests holds at least one descriptor.
  m_currentRequests = m_logs.getCurrentRequests(agentDesc.getAgentName());
    if (m_csdCurrentRequests != null && m_csdCurrentRequests.length > 0)
      sort();
      if (m_currentRequests.size() > 0) {
        m_iCurrentRequestsSelection = new int[] {0};
        m_utm.setEnabled("RespondButton", true);
      }
      else {
        m_iCurrentRequestsSelection = new int[0];
        m_utm.setEnabled("RespondButton", false);
      }
      // The table is redrawn only after the list, selection and button state are consistent.
      m_utm.refreshElement("CurrentRequestsTable");
}

private void respondToRequest(AbleAgentSituationReport sitrep)
{
  AhaRespondBean bean = new AhaRespondBean();
  bean.setDomainDescription(domainDesc);
  bean.setAbleAgentSituationReport(new AbleAgentSituationReport(sitrep));
  bean.setOwnerFrame(m_owner);
  bean.load();
  try
  {
    Properties props = new Properties();

    // MainPanel 6 rows and 3 cols
    props.put("@MainPanel", "ROWS:6");
    props.put("@MainPanel.Group1", "CELL:0,4");
    props.put("@MainPanel.Group2", "INSETLEFT:20;INSETTOP:20;INSETRIGHT:20;COLSPAN:3");
    props.put("@MainPanel.Image2", "INSETRIGHT:20");
    props.put("@MainPanel.requestProblem.CAPTION", "INSETLEFT:20");
    props.put("@MainPanel.requestResponse.CAPTION", "INSETLEFT:20");
    props.put("@MainPanel.requestResponses", "INSETRIGHT:20;COLSPAN:3;INSETLEFT:20;INSETBOTTOM:20");
    props.put("@MainPanel.requestProblem", "FILL:HORIZONTAL;COLSPAN:2;OPTIMUM-LENGTH:40");
    
    // The new task gets m_utm as its parent.
    UserTaskManager utm =
      new UserTaskManager("com.ibm.able.jas.console.AhaRespond", props,
                          "MainPanel", new DataBean[] {bean} , null, m_utm);
      bean.setUTM(utm);
      utm.addCommitListener(bean);
      utm.addCancelListener(bean);
      utm.addTaskActionListener(bean);
      // Set the caption of the main element for the task window.
      Object[] args = { sitrep.getAgentDescription(), sitrep.getSystemName() };
      utm.setCaptionText("MainPanel",
                         MessageFormat.format(
                         AhaCommon.getString("AHA_WINDOWCAPTION_RESPOND"), args));
    utm.invoke();
  }
  catch (TaskManagerException e)
  {
    // A failure to open the respond task is logged only. No exception reaches the caller.
    AhaTrace.logError("AhaAgentCurrentRequestDataBean.respondToRequest() ERROR: TaskManager exception." + e);
  }
}

private void sort()
{
  // The comparator handles only the column names SentColumn, LogEntrySeverity, LogEntryRequestType
  // and Request.
  Comparator comp = new Comparator() {
    public boolean equals(Object obj) {
      return super.equals(obj);
    }
    public int compare(Object o1, Object o2) {
      AbleAgentSituationReport sitrep1 = (AbleAgentSituationReport)o1;
      AbleAgentSituationReport sitrep2 = (AbleAgentSituationReport)o2;
      int result = 0;
      if (m_csdCurrentRequests[0].getColumnName().equalsIgnoreCase("SentColumn"))
      {
        long o1Time = sitrep1.getTimeCreated();
        long o2Time = sitrep2.getTimeCreated();
        // Times are compared explicitly rather than subtracted, so large long differences cannot
        // overflow or be truncated to an int.
        if (o1Time == o2Time)
          result = 0;
        else if (m_csdCurrentRequests[0].isAscending())
          result = o1Time < o2Time ? -1 : 1;
        else
          result = o2Time < o1Time ? -1 : 1;
      }
      else
      {
        String r1 = null;
        String r2 = null;
        String col = m_csdCurrentRequests[0].getColumnName();
        if (col.equalsIgnoreCase("LogEntrySeverity"))
        {
          r1 = AhaCommon.resolveString(sitrep1.getSituation().getSeverityLevelString());
          r2 = AhaCommon.resolveString(sitrep2.getSituation().getSeverityLevelString());         
        }
        else if (col.equalsIgnoreCase("LogEntryRequestType"))
        {
          r1 = AhaCommon.resolveString(sitrep1.getSituation().getSituationType());
          r2 = AhaCommon.resolveString(sitrep2.getSituation().getSituationType());         
        }
        else if (col.equalsIgnoreCase("Request"))
        {
          r1 = AhaCommon.resolveString(sitrep1.getSituation().getName()) + ", " +
               AhaCommon.resolveString(sitrep1.getSuggestedResponse());
          r2 = AhaCommon.resolveString(sitrep2.getSituation().getName()) + ", " +
               AhaCommon.resolveString(sitrep2.getSuggestedResponse());         
        }
        // Strings that differ only in case, such as "High" and "high", count as equal. Any other
        // pair is ordered by case-sensitive compareTo.
        if (r1.equalsIgnoreCase(r2))
          result = 0;
        else if (m_csdCurrentRequests[0].isAscending())
          result = r1.compareTo(r2);
        else result = r2.compareTo(r1);
      }
      return result;
    }
  };
  // The lock is taken on the old vector, and the field is then replaced by a new Vector. Code
  // holding the old reference keeps the unsorted list. Arrays.sort on objects is stable, so ties
  // keep their previous order.
  synchronized(m_currentRequests)
   {
     Object[] o = m_currentRequests.toArray();
     Arrays.sort(o,comp);
     m_currentRequests= new Vector(Arrays.asList(o));
   }
 }

public void selectionChanged(TaskSelectionEvent event)
{
  // The Respond button is enabled only while at least one row is selected.
  if (event.getElementName().equals("CurrentRequestsTable"))
  {
    this.m_iCurrentRequestsSelection =
      m_utm.getSelectedRows("CurrentRequestsTable");
    if(this.m_iCurrentRequestsSelection.length > 0) {
      m_utm.setEnabled("RespondButton",true);
    }
    else //no items selected
      m_utm.setEnabled("RespondButton",false);
  }
}

// From AhaServiceProxyEventListener
public synchronized void handleAhaServiceProxyEvent(int[] affectedRows,
                                       AblePlatformServiceEvent asev)
{
  AhaTrace.logInformation("AhaAgentCurrentRequestDataBean.handleAhaServiceProxyEvent() Received event from Logging Proxy");
  // Both branches do the same thing: the whole list is reloaded whatever affectedRows contains.
  if (affectedRows.length == 0) { 
    refreshTable();
  }
  else {
    refreshTable();
  }
}
}
