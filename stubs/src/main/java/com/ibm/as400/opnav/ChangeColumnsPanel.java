// Stand-in for the operations-navigator host's column chooser: one check box per column, the shown
// ones checked. Returns the checked columns, or null when cancelled or without a display.
package com.ibm.as400.opnav;

import com.ibm.ui.framework.UserTaskManager;

import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ChangeColumnsPanel
{
    private String m_title;

    public ChangeColumnsPanel(String title)
    {
        m_title = title;
    }

    public ColumnDescriptor[] changeColumns(ColumnDescriptor[] all, ColumnDescriptor[] shown,
        UserTaskManager parent)
    {
        if (GraphicsEnvironment.isHeadless())
            return null;
        List current = Arrays.asList(shown);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        JCheckBox[] boxes = new JCheckBox[all.length];
        for (int i = 0; i < all.length; i++)
            panel.add(boxes[i] = new JCheckBox(all[i].getName(), current.contains(all[i])));
        if (JOptionPane.showConfirmDialog(null, panel, m_title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return null;
        Vector chosen = new Vector();
        for (int i = 0; i < all.length; i++)
            if (boxes[i].isSelected())
                chosen.add(all[i]);
        return (ColumnDescriptor[]) chosen.toArray(new ColumnDescriptor[chosen.size()]);
    }
}
