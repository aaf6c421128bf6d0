package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AblePlatformServiceEvent;
import com.ibm.able.platform.AbleSecureKey;
import com.ibm.able.platform.AgentLoggingException;
import com.ibm.able.platform.AgentLoggingService;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.DateItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.naming.NamingException;

import org.jagent.service.DefaultServiceRoot;

/**
 * Data bean for the history log of situation reports of an agent.
 * 
 */
public class AhaAgentHistoryDataBean
	implements
		DataBean,
		TaskActionListener,
		AhaServiceProxyEventListener,
		TaskSelectionListener {

	/** The m_s agent name. */
	private String m_sAgentName;

	/** The m_s agent system. */
	private String m_sAgentSystem;

	/** Item descriptors for the History Logs tables */
	private ItemDescriptor[] m_idHistoryLog;

	/** The m_cd history log structure. */
	private ColumnDescriptor[] m_cdHistoryLogStructure;

	/** The m_i history log selection. */
	private int[] m_iHistoryLogSelection;

	/** The m_csd history log. */
	private ColumnSortDescriptor[] m_csdHistoryLog;

	/** The agent description. */
	private AgentDescription agentDesc = null;

	/**
	 * This is set in loadHistory and used only by the Clear button to remove reports.
	 */
	private AgentLoggingService loggingService = null;

	/**
	 * The history of situation reports, this table must be kept consistent with the same table
	 * displayed by the user interface
	 */
	private Vector m_history = null;

	/** The m_utm. */
	UserTaskManager m_utm = null;

	private AhaDomainDescription domainDesc;

	AhaLogsProxy m_logs = null;

	/**
	 * Sets the domain description.
	 * 
	 * @param beanDD the new domain description
	 */
	public void setDomainDescription(AhaDomainDescription beanDD) {
		// This must run before loadHistory, which reads both domainDesc and m_logs.
		domainDesc = beanDD;
		m_logs = domainDesc.getLogsProxy();
	}

	/**
	 * Gets the agent name.
	 * 
	 * @return the agent name
	 */
	public String getAgentName() {
		return m_sAgentName;
	}

	public void setAgentName(String agentName) throws IllegalUserDataException {
		m_sAgentName = agentName;		
	}


	/**
	 * Sets the user task manager for the bean
	 */
	public void setUTM(UserTaskManager uTM) {
		m_utm = uTM;
	}

	/**
	 * Gets the agent system.
	 * 
	 * @return the agent system
	 */
	public String getAgentSystem() {
		return m_sAgentSystem;
	}

	public void setAgentSystem(String agentSystem) throws IllegalUserDataException {
		m_sAgentSystem = agentSystem;
		
	}

	/**
	 * Gets the agent description.
	 * 
	 * @return the AgentDescription
	 */
	public AgentDescription getAgentDesc() {
		return agentDesc;
	}

	public void setAgentDesc(AgentDescription agentDesc) throws IllegalUserDataException {
		this.agentDesc = agentDesc;		
	}

	/**
	 * Gets the history log sort criteria.
	 * 
	 * @return the history log sort criteria
	 */
	public ColumnSortDescriptor[] getHistoryLogSortCriteria() {
		return m_csdHistoryLog;
	}

	public void setHistoryLogSortCriteria(ColumnSortDescriptor sortCriteria[]) {
		m_csdHistoryLog = sortCriteria;
		
		// Null or empty criteria are stored without sorting. sort() reads only element 0.
		if (m_csdHistoryLog != null && m_csdHistoryLog.length > 0) {
			sort();
		}
	}

	/**
	 * Gets the history log row status.
	 * 
	 * @return the history log row status
	 */
	public int getHistoryLogRowStatus() {
		return 3;
	}

	/**
	 * Gets the history log row count.
	 * 
	 * @return the history log row count
	 */
	public int getHistoryLogRowCount() {
		// m_history is null until loadHistory runs, so this is valid only after it.
		return m_history.size();
	}

	/**
	 * Get History Log Row At.
	 * 
	 * This method gets the specified row data from the History Log Table. It does this by reading
	 * the m_history vector -- the same one displayed in the table.
	 * 
	 * @param index the index
	 * 
	 * @return the history log row at
	 */
	public ItemDescriptor[] getHistoryLogRowAt(int index) {

		AbleAgentSituationReport situationReport = null;

		// Row indexes follow the order left by the latest sort(); index must be below
		// getHistoryLogRowCount().
		situationReport = (AbleAgentSituationReport) m_history.elementAt(index);

		// Set the date cell using the date the agent logged the entry
		Calendar date = new GregorianCalendar(m_utm.getLocale());
		date.setTime(new Date(situationReport.getTimeCreated()));
		// The same four-element array is refilled on each call, so the caller must use a row
		// before asking for the next. "DateCell" + index gives each row's date cell a distinct
		// name.
		m_idHistoryLog[0] = new DateItemDescriptor(
			"DateCell" + index,
			date,
			"com/ibm/able/jas/console/images/AhaHistoryIcon.gif",
			true);

		// Set the situation's name
		m_idHistoryLog[1] = new ItemDescriptor();
		m_idHistoryLog[1].setTitle(
			AhaCommon.resolveString(situationReport.getSituation().getName()));

		// Set the action taken
		m_idHistoryLog[2] = new ItemDescriptor();
		m_idHistoryLog[2].setTitle(AhaCommon.resolveString(situationReport.getResponseTaken()));

		// Set the results summary
		m_idHistoryLog[3] = new ItemDescriptor();
		m_idHistoryLog[3].setTitle(AhaCommon.resolveString(situationReport.getResultsSummary()));

		return m_idHistoryLog;
	}

	/**
	 * Sets the history log row at.
	 * 
	 * @param index the index
	 * @param cdsd the cdsd
	 * 
	 * @throws IllegalUserDataException the illegal user data exception
	 */
	public void setHistoryLogRowAt(int index, ItemDescriptor[] cdsd) throws IllegalUserDataException {
	}

	/**
	 * Gets the history log selection.
	 * 
	 * @return the history log selection
	 */
	public int[] getHistoryLogSelection() {
		return m_iHistoryLogSelection;
	}

	/**
	 * Sets the history log rows to be retrieved.
	 * 
	 * @param start the first row
	 * @param end the last row
	 */
	public void setHistoryLogRowsToBeRetrieved(int start, int end) {
	}

	/**
	 * Sets the history log selection.
	 * 
	 * @param selection the new history log selection
	 * 
	 * @throws IllegalUserDataException the illegal user data exception
	 */
	public void setHistoryLogSelection(int[] selection) throws IllegalUserDataException {
		m_iHistoryLogSelection = selection;
	}

	/**
	 * Gets the capabilities.
	 * 
	 * @return the capabilities
	 * 
	 * @see com.ibm.ui.framework.DataBean#getCapabilities()
	 */
	public Capabilities getCapabilities() {
		return null;
	}

	/**
	 * Verify changes.
	 * 
	 * @throws IllegalUserDataException the illegal user data exception
	 * 
	 * @see com.ibm.ui.framework.DataBean#verifyChanges()
	 */
	public void verifyChanges() throws IllegalUserDataException {
	}

	/**
	 * Save.
	 * 
	 * @see com.ibm.ui.framework.DataBean#save()
	 */
	public void save() {
	}

	/**
	 * Load History.
	 * 
	 * @throws AgentLoggingException
	 */
	public void loadHistory() throws AgentLoggingException {

		// Get anything we need from the AgentDescription
		m_sAgentName = (java.lang.String) agentDesc.get("javax.agent.agent-display-name");
		
		AhaAgentDescription tempAgentDesc =
			new AhaAgentDescription(agentDesc, this.domainDesc);
		m_sAgentSystem = tempAgentDesc.getDisplayableSystemName();

		// Initialize the tables
		m_idHistoryLog = new ItemDescriptor[4];
		// An empty column structure is returned by getHistoryLogRowStructure.
		m_cdHistoryLogStructure = new ColumnDescriptor[0];
		m_iHistoryLogSelection = new int[0];

		// Get the LoggingService through the platform
		loggingService = (AgentLoggingService) ((DefaultServiceRoot) 
			domainDesc.getDomainServiceRoot()).getService("agent-logging-service");

		// Only this agent's reports are kept. The same name is used as the event filter below, so
		// the table and its updates cover the same agent.
		m_history = m_logs.getHistory(agentDesc.getAgentName());

		// Need to register to receive update events from the logs proxy
		AhaLoggingServiceSelectionCriteria criteria =
			new AhaLoggingServiceSelectionCriteria(
				AhaLoggingServiceSelectionCriteria.LOGS_PROXY_HISTORY_OF_AGENT,
				agentDesc.getAgentName());
		criteria.setListener(this);
		// From here on, proxy events matching the criteria call handleAhaServiceProxyEvent, which
		// reloads m_history.
		m_logs.addAhaServiceProxyEventListener(criteria);
		AhaTrace.logInformation(
			"AhaAgentHistoryDataBean.loadHistory() Attaching as a listener to AahLogsProxy");

		// Sort based on the date column, descending
		m_csdHistoryLog = new ColumnSortDescriptor[1];
		// "LogDate" with ascending false puts the newest report first. The name must match the one
		// tested in sort().
		m_csdHistoryLog[0] = new ColumnSortDescriptor("LogDate", false);
		sort();

	}

	/**
	 * Does nothing; the history is loaded by loadHistory().
	 * 
	 * @see com.ibm.ui.framework.DataBean#load()
	 */
	public void load() {
	}

	/**
	 * Action performed on this dataBean.
	 * 
	 * Removes this bean as a listener on Cancel and clears the selected reports on Clear.
	 * 
	 * @param tae event
	 * 
	 * @see com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework.TaskActionEvent)
	 */
	public void actionPerformed(TaskActionEvent tae) {

		String error = null;

		// Removing the listener on Cancel stops later proxy events from calling refreshTable on
		// this bean.
		if (tae.getActionCommand().equals("CANCEL")) {
			m_logs.removeAhaServiceProxyEventListener(this);
		}

		// Clear History Button Logic
		try {
			if (tae.getActionCommand().equalsIgnoreCase("ClearButton")) {
				
				// Selected rows index into m_history in its current sorted order, which is why
				// m_history must match the table on display.
				int [] rows = m_utm.getSelectedRows("HistoryLogTable");
				
				if (rows.length > 0) {
			
					// Create a vector of reports to be cleared
					// from the logging service
					Vector list = new Vector();
					for (int i = 0; i < rows.length; ++i) {
						list.add(m_history.get(rows[i]));
					}
			
					// Create a secure key if necessary
					AbleSecureKey secureKey = null;
					// A key is generated only for a secure domain; otherwise null is passed.
					if (domainDesc.getIsSecure()) {
						secureKey = domainDesc.mySecSppt.generateKey();
					}
			
					// Clear the selected situation reports
					loggingService.removeAgentSituationReports(list, secureKey);
			
					// Clean up the table
					refreshTable();
				}
			}
		} catch (AgentLoggingException loggingEx) {
			AhaTrace.logError("AhaAgentHistoryDataBean:actionPerformed(): Error Clearing Agent Situation Reports", loggingEx);
			error = loggingEx.getLocalizedMessage();
		} catch (NamingException nameEx) {
			AhaTrace.logError("AhaAgentHistoryDataBean:actionPerformed(): Error Creating Secure Key While Clearing Agent Situation Reports", nameEx);
			error = nameEx.getLocalizedMessage();
		}
		
		
		// The short text names the agent by its display name; the detail is the exception's
		// localized message.
		if (error != null) {
			String shortText =
				MessageFormat.format(
					AhaCommon.getString("AHA_ERRORMSG_CLEARHISTORY"),
					(String)agentDesc.get("javax.agent.agent-display-name"));
			AhaDetailedMessage clearingDetailedMessage =
				new AhaDetailedMessage(m_utm, shortText, error);			
			clearingDetailedMessage.invoke();
		
		}
	}

	/**
	 * 
	 * Refresh the local log table for this agent.
	 * 
	 */
	private void refreshTable() {

		// Re-fill the vector in the local data bean since it is a copy
		m_history = m_logs.getHistory(agentDesc.getAgentName());

		// Sort based on the current history log sort column, when one is set
		if (m_csdHistoryLog != null && m_csdHistoryLog.length > 0)
			sort();
		// The old selected indexes no longer match the reloaded rows, so the selection is cleared.
		setHistoryLogSelection(new int[0]);
		m_utm.refreshElement("HistoryLogTable");
	}

	private static String getCopyright() {
		return "(C) Copyright IBM Corp. 2002";
	}

	/*
	 * Sorting mechanism which uses a Comparator object to compare 2 elements in the array...
	 */

	/**
	 * Sort.
	 */
	private void sort() {

		Comparator comparator = new Comparator() {

			public int compare(Object a, Object b) {

				long firstDate = 0;
				long nextDate = 0;
				String first = null;
				String next = null;
				// Only m_csdHistoryLog[0] is used, because column stays 0.
				int column = 0;
				int comp = 0;

				// The data we will be sorting
				AbleAgentSituationReport situationReportA = (AbleAgentSituationReport) a;
				AbleAgentSituationReport situationReportB = (AbleAgentSituationReport) b;

				// Should we sort by date?
				if (m_csdHistoryLog[column].getColumnName().equalsIgnoreCase("LogDate")) {
					// Yes, get sorting date
					firstDate = situationReportA.getTimeCreated();
					nextDate = situationReportB.getTimeCreated();

					// Check if any sorting is even required
					if (firstDate == nextDate) {
						comp = 0;
						// Are we sorting forward?
					} else if (m_csdHistoryLog[column].isAscending() ? firstDate < nextDate :
							nextDate < firstDate) {
						comp = -1;
					} else {
						comp = 1;
					}
					// No - we sort by some other column
				} else {

					// Get the column name
					String sortColumn = m_csdHistoryLog[column].getColumnName();

					// Depending on the the column name we want to do some special
					// processing to get the text to be displayed...
					if (sortColumn.equalsIgnoreCase("LogEntryDescription")) {
						// Get the message that the user will see
						first =
							AhaCommon.resolveString(situationReportA.getSituation().getName());
						next = AhaCommon.resolveString(situationReportB.getSituation().getName());

					} else if (sortColumn.equalsIgnoreCase("LogEntryAction")) {
						// Get the message that the user will see
						first = AhaCommon.resolveString(situationReportA.getResponseTaken());
						next = AhaCommon.resolveString(situationReportB.getResponseTaken());
					} else if (sortColumn.equalsIgnoreCase("SummaryColumn")) {
						// Get the message that the user will see
						first = AhaCommon.resolveString(situationReportA.getResultsSummary());
						next = AhaCommon.resolveString(situationReportB.getResultsSummary());
					}

					// Now compare the messages
					if (first.equalsIgnoreCase(next)) {
						comp = 0;
					} else {
						// Are we sorting forward?
						if (m_csdHistoryLog[column].isAscending()) {
							comp = first.compareTo(next);
							// Nope, backwards
						} else {
							comp = next.compareTo(first);
						}
					}
				}

				return comp;
			}

			public boolean equals(Object other) {
				return super.equals(other);
			}
		};

		// The array is sorted and then wrapped in a new Vector. A reference to the old vector
		// keeps its old order.
		synchronized (m_history) {
			Object[] temp = m_history.toArray();
			Arrays.sort(temp, comparator);
			m_history = new Vector(Arrays.asList(temp));
		}

	}

	/**
	 * Get History Log Row Structure This method returns the column structure for the history log
	 * table.
	 * 
	 * @return the history log row structure
	 */
	public ColumnDescriptor[] getHistoryLogRowStructure() {
		return m_cdHistoryLogStructure;
	}

	/**
	 * Selection changed -- enable buttons.
	 * 
	 * @param e the e
	 * 
	 * @see com.ibm.ui.framework.TaskSelectionListener#selectionChanged(com.ibm.ui.framework.TaskSelectionEvent)
	 */
	public void selectionChanged(TaskSelectionEvent e) {
		
		if(e.getElementName().equals("HistoryLogTable")) {
			int [] rows = m_utm.getSelectedRows("HistoryLogTable");		
			
			// Clear is enabled only while at least one row is selected.
			if (rows.length > 0) {
				m_utm.setEnabled("ClearButton", true);
			} else {
				m_utm.setEnabled("ClearButton", false);
			}
		}	
	}

	/**
	 * Handle events sent to the ServiceProxyEventListener.
	 * 
	 * The table is refreshed for every event.
	 */
	public synchronized void handleAhaServiceProxyEvent(
		int[] rows,
		AblePlatformServiceEvent e) {

		AhaTrace.logInformation(
			"AhaAgentHistoryDataBean.handleAhaServiceProxyEvent() Received event from Logging Proxy");
		// Both branches reload the whole table; the rows argument does not affect the result.
		if (rows.length == 0) {
			// Refresh table will set the vector equal to whatever is in the Logging Service
			// Proxy
			refreshTable();
		} else {
			refreshTable();

		}
	}
}
