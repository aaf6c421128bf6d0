package com.ibm.able.jas.console;

import com.ibm.aui.shared.CmUser;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

/**
 * Shows the main panel of the TaskMessageHelper task using a
 * TaskMessageHelperBean as its data bean.
 */
public class TaskMessagePanel {

	private UserTaskManager lcl_utm = null;
	
	
	/**
	 * Builds and shows the TaskMessageHelper main panel at once from the constructor.
	 */
	public TaskMessagePanel(){
		TaskMessageHelperBean aham_tph42 = new TaskMessageHelperBean();
		CmUser lcl_cm_user = new CmUser();
		
		//add a bit of data 
		aham_tph42.load();
				
		try {
			lcl_utm = new UserTaskManager("com.ibm.able.jas.console.TaskMessageHelper","MainPanel",new DataBean[]{aham_tph42},null,lcl_cm_user);

			// The same bean serves as commit, cancel and task action listener, and all three do
			// nothing.
			lcl_utm.addCommitListener(aham_tph42);
			lcl_utm.addCancelListener(aham_tph42);
			lcl_utm.addTaskActionListener(aham_tph42);
			
			lcl_utm.invoke();
			
			

		} catch (TaskManagerException tme) {
			// On failure the manager may stay null, so getUTM can return null.
			AhaTrace.logError("TaskManagerPanel.... error... TaskManager exception.");
		
		} 
	}
	
	public UserTaskManager getUTM(){
		return (lcl_utm);
	}	

	
}
