package com.ibm.able.jas.console;

import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

/**
 * AhaDetailedMessages show the user an error message
 * together with its details.  Use of this class is similar to AhaConfirmDeleteMessage.
 *
*/
public class AhaDetailedMessage
{
	UserTaskManager m_parent = null;
	String m_msg = null;
	String m_details = null;
	
	
	public AhaDetailedMessage(UserTaskManager parent, String msg, String details)
	{
		m_parent = parent;
		m_msg = msg;
		// The network details text is always added; any given details come before it.
		if( details != null )
			m_details = details + AhaCommon.getString("AHA_ERRORMSG_NETWORK_DETAILS");
		else
			m_details = AhaCommon.getString("AHA_ERRORMSG_NETWORK_DETAILS");
	}
	
	public AhaDetailedMessage(UserTaskManager parent, String msg)
	{
		m_parent = parent;
		m_msg = msg;
		m_details = AhaCommon.getString("AHA_ERRORMSG_NETWORK_DETAILS");
	}
	
	//
	// invoke - displays the message panel
	//
	// @return void
		
	public void invoke() {
		// The databean acts as commit, cancel and task-action listener, and gets the task manager
		// so it can close the panel itself.
		UserTaskManager utm = null;
		AhaDetailsDataBean db = new AhaDetailsDataBean();
		db.setSimpleMsgLabel(m_msg);
		db.setDetailsBox(m_details);
		DataBean[] dataBean = { db };
		try {
				// Create the UserTaskManager first		
				utm = new UserTaskManager("com.ibm.able.jas.console.AhaPanels", "SimpleMessagePanel", dataBean, null, m_parent);
				// Add the listeners	 
				utm.addCommitListener(db);
				utm.addCancelListener(db);
				utm.addTaskActionListener(db);		
				db.setUTM(utm);
				utm.setCaptionText("SimpleMessagePanel", AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG"));
				// Run the panel
				utm.invoke();
		} catch (TaskManagerException e) {
			// Log the failure
			AhaTrace.logError("AhaConfirmDeleteMessage.display() error: couldn't display panel.",e);
			// A failure to show the panel is only logged; the caller gets no indication.
			return;
		}
	}
	
	
}
