// Stand-in for the UI framework's message box: a message with a title and buttons; invoke returns
// the index of the button chosen. Types: 1 error, 2 information, 3 question. Without a display the
// message goes to standard error and the answer is the last button (No, Cancel or the only OK), as
// if the box were closed.
package com.ibm.ui.framework;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class TaskMessage
{
    private UserTaskManager m_owner;
    private String m_message;
    private String m_title;
    private int m_type;
    private String[] m_buttons;

    /** @param detail further detail of the panel definition's message; not shown */
    public TaskMessage(UserTaskManager owner, String message, String title, int type, String[] buttons,
        Object detail)
    {
        m_owner = owner;
        m_message = message;
        m_title = title;
        m_type = type;
        m_buttons = buttons != null ? buttons : new String[] {"OK"};
    }

    public int invoke()
    {
        if (GraphicsEnvironment.isHeadless())
        {
            System.err.println(m_title + ": " + m_message);
            return m_buttons.length - 1;
        }
        int kind = m_type == 1 ? JOptionPane.ERROR_MESSAGE : m_type == 2 ? JOptionPane.INFORMATION_MESSAGE
            : m_type == 3 ? JOptionPane.QUESTION_MESSAGE : JOptionPane.PLAIN_MESSAGE;
        int answer = JOptionPane.showOptionDialog(m_owner == null ? null : m_owner.ownerWindow(), m_message,
            m_title, JOptionPane.DEFAULT_OPTION, kind, null, m_buttons, m_buttons[0]);
        return answer < 0 ? m_buttons.length - 1 : answer;
    }
}
