/*
 * Shows a confirmation panel for deleting the stored objects and keeps the user's answer. display
 * builds a delete data bean from the object names, then opens the DeletePanel from the AHA
 * resource under the parent task manager, with the bean as its data and as its commit, cancel and
 * action listener. getAnswer reads the answer from that same bean, so it relies on display having
 * run first.
 */
package com.ibm.able.jas.console;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

/**

 * Title:        AHA Main
 * Description:  Displays the delete confirmation panel
 */

public class AhaConfirmDeleteMessage
{
  public static final int AHA_DELETE = 0;
  public static final int AHA_CANCEL = 1;

  ObjectName[] m_objNames = null;
  UserTaskManager m_parent = null;
  AhaDeleteDataBean m_dataBean = null;

  public AhaConfirmDeleteMessage(ObjectName[] objNames, UserTaskManager parent )
  {
    m_objNames = objNames;
    m_parent = parent;
  }

  public void display()  {

    UserTaskManager utm = null;
    m_dataBean = new AhaDeleteDataBean();
    m_dataBean.setObjNames(m_objNames);
    m_dataBean.load();

    try
    {
      utm = new UserTaskManager( AhaCommon.AHA_RESOURCE_NAME, "DeletePanel",
                               new DataBean[] {m_dataBean}, null, m_parent );
      utm.addCommitListener(m_dataBean);
      utm.addCancelListener(m_dataBean);
      utm.addTaskActionListener(m_dataBean);

      utm.invoke();
    }
    catch ( TaskManagerException tme )
    {
      // Errors are only logged, not thrown, so a caller of display gets no sign that the panel
      // failed to open.
      AhaTrace.logError("AhaConfirmDeleteMessage.display() error: couldn't display panel.", tme);
    }
  }

  public int getAnswer()
  {
    return m_dataBean.getAnswer();
  }

}
