package com.ibm.able.jas.console;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

/**
 * Data bean for the agent delete confirmation panel.
 */
public class AhaDeleteDataBean implements DataBean, TaskActionListener {
	
	private String[] m_sAgentColumn;
	private ItemDescriptor[] m_idAgentColumn;
	private String[] m_sStatusColumn;
	private ItemDescriptor[] m_idStatusColumn;
	private int m_answer;
	private ObjectName[] m_objNames;

	// setAgentColumnSelection
	//
	// @return void
	// @param agentColumn String[]
	// @exception com.ibm.ui.framework.IllegalUserDataException
	
	public void setAgentColumnSelection(String[] agentColumn) throws IllegalUserDataException {
	    m_sAgentColumn = agentColumn;
	}

	// Return the list of selected items in the Agent column of delete
	// list.
	//
	// @return java.lang.String[]
	
	public String[] getAgentColumnSelection() {
		return m_sAgentColumn; 
	}
	
	// setAgentColumnList 
	//
	// @return void
	// @param theList com.ibm.ui.framework.ItemDescriptor[]
	// @exception com.ibm.ui.framework.IllegalUserDataException
	
	public void setAgentColumnList(ItemDescriptor[] theList) throws IllegalUserDataException {
	}

	// getAgentColumnList 
	//
	// @return com.ibm.ui.framework.ItemDescriptor[]
	
	public ItemDescriptor[] getAgentColumnList() {
		return m_idAgentColumn; 
	}
	
	// setStatusColumnSelection 
	//
	// @return void
	// @param statusColumn String[]
	// @exception com.ibm.ui.framework.IllegalUserDataException
	
	public void setStatusColumnSelection(String[] statusColumn) throws IllegalUserDataException {
	}

	// getStatusColumnSelection 
	//
	// @return java.lang.String[]
	
	public String[] getStatusColumnSelection() {
		return m_sStatusColumn; 
	}
	
	// setStatusColumnList 
	//
	// @return void
	// @param statusColumnList com.ibm.ui.framework.ItemDescriptor[]
	// @exception com.ibm.ui.framework.IllegalUserDataException
	
	public void setStatusColumnList(ItemDescriptor[] statusColumnList) throws IllegalUserDataException {
	}

	// getStatusColumnList 
	//
	// @return com.ibm.ui.framework.ItemDescriptor[]
	
	public ItemDescriptor[] getStatusColumnList() {
	return m_idStatusColumn; 
	}

	// getCapabilities 
	//
	// @return com.ibm.ui.framework.Capabilities
	
	public Capabilities getCapabilities() {
	 		return null; 
	}

	// verifyChanges 
	//
	// @return void
	// @exception com.ibm.ui.framework.IllegalUserDataException
	
	public void verifyChanges() throws IllegalUserDataException {
	}

	// load method. Primary method for loading data displayed on panel
	//
	// @return void
	
	public void load() {
		// Both selections start empty, so nothing is preselected on the panel; the descriptor
		// arrays get one row per object name.
		AhaAgentDescription desc = null;
		m_sAgentColumn = new String[0];
		m_sStatusColumn = new String[0];
		// setObjNames must be called before load, or m_objNames is null here.
		m_idAgentColumn = new ItemDescriptor[m_objNames.length];
		m_idStatusColumn = new ItemDescriptor[m_objNames.length];
	
		for (int i = 0; i < m_objNames.length; i++) {
			// If getListObject throws, the load stops with that error instead of showing
			// data from another row.
			try { desc = (AhaAgentDescription)m_objNames[i].getListObject(); } catch (ObjectNameException e) { throw new IllegalStateException(e.toString()); }
			// Keys such as "Agent0" and "Status0" pair the two columns row by row through the
			// shared index.
			m_idAgentColumn[i] = new ItemDescriptor("Agent" + i,(String)desc.get("javax.agent.agent-display-name"));
			m_idStatusColumn[i] = new ItemDescriptor("Status" + i,AhaCommon.getAgentConsoleStatus(desc));
			
		}
	}

	// save method. Nothing to save for this panel
	//
	// @return void
	
	public void save() {
	}

	// actionPerformed 
	//
	// @return void
	// @param ev com.ibm.ui.framework.TaskActionEvent
	
	public void actionPerformed(com.ibm.ui.framework.TaskActionEvent ev) {
	 	// Sets m_answer to 0 for COMPLETE and 1 for CANCEL, ignoring case; any other command
	 	// leaves the previous answer in place.
	 	String action = ev.getActionCommand();
		if (action.equalsIgnoreCase("COMPLETE")) {
				m_answer = AhaConfirmDeleteMessage.AHA_DELETE;
				return;		
		}
		if (action.equalsIgnoreCase("CANCEL")) {
				m_answer = AhaConfirmDeleteMessage.AHA_CANCEL;
				return;		
		}
	}

	public void setObjNames(ObjectName[] objNames) {
	 m_objNames = objNames;	
	}

	/**
	 * Returns 0 if no action has been handled yet, which reads the same as COMPLETE.
	 */
	public int getAnswer() {
		return m_answer;	
	}
}
