package com.ibm.ui.framework.swing;

import com.ibm.aui.swing.SrItemDescriptorSw;
import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table of agents whose status column is drawn through the framework's cell renderer. The cells
 * hold the Swing renderer's descriptors, made from the framework's with SwUtilities.
 * SwTableCellRenderer finds the table by name through the panel manager, which gives the
 * framework's view of it (SwUtilities wraps it), and hands each cell's framework descriptor to
 * StatusRenderer. Shows the table in a window, or prints the drawn cells without a display.
 */
public class SwTableExample
{
    /** Draws a status: its title, in red for a stopped agent. */
    public static class StatusRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
        {
            // This is the framework descriptor that SwTableCellRenderer hands over, not the Swing
            // descriptor stored in the cell.
            AbstractDescriptor status = (AbstractDescriptor) value;
            super.getTableCellRendererComponent(table, status.getTitle(), isSelected, hasFocus, row, column);
            // Chosen by name, not title, and set on every call, so a selected row is black too.
            setForeground("stopped".equals(status.getName()) ? Color.RED : Color.BLACK);
            return this;
        }
    }

    /** A table "Agents" of names and statuses {name, status, status text}, in a rendered panel. */
    static JTable agentsTable(String[][] agents)
    {
        Object[][] cells = new Object[agents.length][];
        for (int i = 0; i < agents.length; i++)
        {
            AbstractDescriptor status = SwUtilities.getItemDescriptorFromValueDescriptor(
                new ValueDescriptor(agents[i][1], agents[i][2]));
            // Each row needs name, status and status text.
            cells[i] = new Object[] {agents[i][0],
                SwUtilities.updateSrDescriptor(new SrItemDescriptorSw(null, null), status)};
        }
        JTable table = new JTable(cells, new String[] {"Agent", "Status"});
        // SwTableCellRenderer finds the table through the panel manager by this name.
        table.setName("Agents");
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table));
        SrSwingRenderer renderer = new SrSwingRenderer(panel, null);
        PanelManager manager = new PanelManager("AgentsPanel", renderer, null);
        // Uses the same panel name as the manager.
        renderer.addRendererDataListener(new RendererListenerFW(manager, "AgentsPanel", new DataBean[0]));
        table.getColumnModel().getColumn(1).setCellRenderer(
            new SwTableCellRenderer(StatusRenderer.class.getName(), renderer));
        return table;
    }

    public static void main(String[] args)
    {
        JTable table = agentsTable(new String[][] {{"alpha", "started", "Started"},
            {"beta", "stopped", "Stopped"}, {"gamma", "suspended", "Suspended"}});
        // A JFrame cannot be made without a display.
        if (GraphicsEnvironment.isHeadless())
        {
            for (int row = 0; row < table.getRowCount(); row++)
            {
                // prepareRenderer takes the same path as painting, so the text and colour printed
                // are what would be drawn.
                JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(row, 1), row, 1);
                System.out.println(table.getValueAt(row, 0) + ": " + cell.getText()
                    + (Color.RED.equals(cell.getForeground()) ? " (red)" : ""));
            }
            return;
        }
        JFrame frame = new JFrame("Agents");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The table's parents are a viewport and then the scroll pane, so the first JPanel above
        // it is the panel built in agentsTable.
        frame.setContentPane((JPanel) SwingUtilities.getAncestorOfClass(JPanel.class, table));
        frame.pack();
        frame.setVisible(true);
    }
}
