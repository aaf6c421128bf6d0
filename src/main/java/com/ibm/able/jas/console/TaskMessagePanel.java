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
		TaskMessageHelperBean lcl_helper_bean = new TaskMessageHelperBean();
		CmUser lcl_cm_user = new CmUser();
		
		//add a bit of data 
		lcl_helper_bean.load();
				
		try {
			lcl_utm = new UserTaskManager("com.ibm.able.jas.console.TaskMessageHelper","MainPanel",new DataBean[]{lcl_helper_bean},null,lcl_cm_user);

			// The same bean serves as commit, cancel and task action listener, and all three do
			// nothing.
			lcl_utm.addCommitListener(lcl_helper_bean);
			lcl_utm.addCancelListener(lcl_helper_bean);
			lcl_utm.addTaskActionListener(lcl_helper_bean);
			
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
