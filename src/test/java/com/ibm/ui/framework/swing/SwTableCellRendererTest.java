package com.ibm.ui.framework.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

// The framework's cell renderer draws a cell through the framework's view of the table (SwTableExample).
public class SwTableCellRendererTest {
	@Test
	public void cellIsDrawnFromItsFrameworkDescriptor() {
		JTable table = SwTableExample.agentsTable(new String[][] { { "alpha", "started", "Started" }, { "beta", "stopped", "Stopped" } });
		JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
		assertEquals("Started", cell.getText());
		assertEquals(Color.BLACK, cell.getForeground());
		cell = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
		assertEquals("Stopped", cell.getText());
		assertEquals(Color.RED, cell.getForeground());
	}
}
