/*
 * Serves as the data bean and task action listener for a framework panel, holding one string
 * property. load resets that property to an empty string. verifyChanges, save and actionPerformed
 * do nothing, and getCapabilities returns null.
 */
package com.ibm.able.jas.console;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

public class TaskMessageHelperBean implements DataBean, TaskActionListener
{
    private String m_snothing;

    public String getnothing() { return m_snothing; }

    public void setnothing(String s)
       throws IllegalUserDataException
    { m_snothing = s; }

    public Capabilities getCapabilities()
    { 
        return null; 
    }

    public void verifyChanges()
        throws IllegalUserDataException
    {
    }

    public void save()
    {
     
    }

    public void load()
    {
        m_snothing ="";
    }

    public void actionPerformed(TaskActionEvent taskactionevent)
    {

    }

}
