/*
 * Holds a short message label and a details text for a framework panel, and opens a
 * detailed-message dialog when a "DetailsButton" action arrives. The dialog reuses this same bean
 * as its data. Set the task manager with setUTM before that action, because actionPerformed passes
 * it to the dialog's task manager. load, save and verifyChanges do nothing.
 */
package com.ibm.able.jas.console;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

public class AhaDetailsDataBean implements DataBean, TaskActionListener
{
  private String m_sSimpleMsgLabel;
  private String m_sDetailsBox;
  private UserTaskManager m_utm = null;


  public AhaDetailsDataBean()
  {
  }

  public void setUTM(UserTaskManager utm)
  {
    m_utm = utm;
  }

  public void setSimpleMsgLabel(String sSimpleMsgLabel)
    throws IllegalUserDataException
  {
    m_sSimpleMsgLabel = sSimpleMsgLabel;
  }
  public String getSimpleMsgLabel()
  {
    return m_sSimpleMsgLabel;
  }

  public void setDetailsBox(String sDetailsBox)
    throws IllegalUserDataException
  {
    m_sDetailsBox = sDetailsBox;
  }

  public String getDetailsBox()
  {
    return m_sDetailsBox;
  }

  public Capabilities getCapabilities()
  {
    return null;
  }

  public void verifyChanges() throws IllegalUserDataException
  {
  }

  public void load()
  {
  }

  public void save()
  {
  }

  public void actionPerformed(TaskActionEvent e)
  {
    if (e.getActionCommand().equals("DetailsButton"))
    {
      try
      {
        // The dialog's only data bean is this object, so the dialog shows the same label and
        // details strings held here.
        UserTaskManager dialog_utm = new UserTaskManager ("com.ibm.able.jas.console.AhaPanels", "DetailedMessagePanel", new DataBean[] {this}, null, m_utm);
        // Commit, cancel and action events from the dialog all come back to actionPerformed. Any
        // command other than "DetailsButton" falls through and is ignored.
        dialog_utm.addCommitListener(this);
        dialog_utm.addCancelListener(this);
        dialog_utm.addTaskActionListener(this);

        dialog_utm.setCaptionText("DetailedMessagePanel", AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG"));
        dialog_utm.invoke();
      }
      catch (TaskManagerException ex) {
        AhaTrace.logError("AhaConfirmDeleteMessage.display() error: couldn't display panel.", ex);
      }
    }  // end if
  } // end actionPerformed()

}
