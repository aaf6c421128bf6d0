/*
 * Exercises parts of the Swing UI framework: the cell renderer of the table SwTableExample builds,
 * JavaDataExchanger storing a date string on a bean, DataUtilities' ISO time strings, and
 * DataUtilities filling action descriptors and event tasks from a data definition. DataDefinition
 * and WhenElement are faked with dynamic proxies that answer from a map or by method name.
 */
package com.ibm.ui.framework.swing;

import static org.junit.Assert.assertEquals;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.WhenElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.ui.framework.ActionDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.DataUtilities;
import com.ibm.ui.framework.EventTask;

import java.awt.Color;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

// The framework's cell renderer draws a cell through the framework's view of the table (SwTableExample).
public class SwTableCellRendererTest {
	@Test
	public void cellIsDrawnFromItsFrameworkDescriptor() {
		JTable table = SwTableExample.agentsTable(new String[][] { { "alpha", "started", "Started" }, { "beta", "stopped", "Stopped" } });
		// prepareRenderer runs the framework renderer for that cell, so the label returned carries
		// the text and colour chosen for the row.
		JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
		assertEquals("Started", cell.getText());
		assertEquals(Color.BLACK, cell.getForeground());
		cell = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
		assertEquals("Stopped", cell.getText());
		assertEquals(Color.RED, cell.getForeground());
	}

	/**
	 * A minimal bean with one Calendar property whose name matches the Date in the DateBean#Date
	 * key; its other DataBean methods do nothing.
	 */
	public static class DateBean implements DataBean {
		Calendar date;
		public Calendar getDate() { return date; }
		public void setDate(Calendar date) { this.date = date; }
		public void load() { }
		public void save() { }
		public void verifyChanges() { }
		public Capabilities getCapabilities() { return null; }
	}

	@Test
	public void dateThatDoesNotParseIsNotWrittenToTheBean() {
		DateBean bean = new DateBean();
		JavaDataExchanger exchanger = new JavaDataExchanger(new DataBean[] { bean });
		// The first string is in yyyy-MM-dd form and is stored. The second is not, so the bean
		// must still hold the first date afterward.
		exchanger.setDateValueOnBean(bean, "DateBean#Date", "2024-05-17");
		exchanger.setDateValueOnBean(bean, "DateBean#Date", "17.05.2024");
		assertEquals("2024-05-17", new SimpleDateFormat("yyyy-MM-dd").format(bean.date.getTime()));
	}

	/**
	 * Static wrappers over the inherited ISO helpers, with every flag set to true; the asserts
	 * show that the GMT offset is then included.
	 */
	static class Iso extends DataUtilities {
		static String time(Calendar cal) { return getISOTime(cal, true); }
		static String dateTime(Calendar cal) { return getISODateTime(cal, true, true); }
	}

	// a time with its zone is written in the calendar's own offset, half hours and summer time included
	@Test
	public void isoTimeCarriesTheCalendarsOffset() {
		// Kolkata is five and a half hours ahead all year, and Berlin is on summer time in July,
		// hence +05:30 and then +02:00.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
		// clear zeroes every field, milliseconds included, so only the values set below reach the
		// string.
		cal.clear();
		cal.set(2024, Calendar.JANUARY, 15, 10, 0, 0);
		assertEquals("10:00:00 GMT+05:30", Iso.time(cal));
		cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
		cal.clear();
		cal.set(2024, Calendar.JULY, 1, 12, 0, 0);
		assertEquals("2024-07-01 12:00:00 GMT+02:00", Iso.dateTime(cal));
	}

	// a data definition that answers each call from the map, by method, element name and (for attributes) attribute
	static DataDefinition data(final Map<String, Object> answers) {
		// The key is the method name, a space and the element's name, plus a space and the second
		// argument when there is one. Every call must pass a DataElement first, and unknown keys
		// answer null.
		return (DataDefinition) Proxy.newProxyInstance(DataDefinition.class.getClassLoader(), new Class[] { DataDefinition.class },
			(proxy, method, args) -> answers.get(method.getName() + " " + ((DataElement) args[0]).getName() + (args.length > 1 ? " " + args[1] : "")));
	}

	// an action group without a selection policy is read back with its subactions, each from its own element, and a node without a caption too
	@Test
	public void actionIsUpdatedFromItsOwnElements() {
		DataElement group = new CmDataElement("g", "ACTION-GROUP", null), a = new CmDataElement("a", "ACTION", null), b = new CmDataElement("b", "ACTION", null);
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("getChildElements g", new DataElement[] { a, b });
		answers.put("getValue a", "Open");
		answers.put("getCaptionImageSource a", "open.gif");
		answers.put("getAttribute a SELECTION-POLICY", "SINGLE");
		answers.put("getValue b", "Delete");
		answers.put("getAttribute b SELECTION-POLICY", "MULTIPLE");
		// The subdescriptors match children a and b. Each takes its title from getValue, its image
		// from getCaptionImageSource and its policy from its own SELECTION-POLICY.
		ActionDescriptor[] sub = { new ActionDescriptor("a", null, null, null), new ActionDescriptor("b", null, null, null) };
		ActionDescriptor act = new ActionDescriptor("g", null, null, sub);
		DataUtilities.updateDescriptor(data(answers), group, act);
		// The group has no SELECTION-POLICY answer and reads as 1, while b's MULTIPLE reads as 2.
		assertEquals(1, act.getSelectionPolicy());
		assertEquals("Open", sub[0].getTitle());
		assertEquals("open.gif", sub[0].getImageSrc());
		assertEquals("Delete", sub[1].getTitle());
		assertEquals(2, sub[1].getSelectionPolicy());
		ActionDescriptor node = new ActionDescriptor("n", null, null, null);
		DataUtilities.updateDescriptor(data(answers), new CmDataElement("n", "NODE", null), node);
		assertEquals(null, node.getTitle());
	}

	// a WHEN element's item use is read back as the event task type that createWhenEvents wrote it from
	@Test
	public void eventTaskTypeIsReadBackFromItsItemUse() {
		// The fake WHEN element names one item, x, answers 128 for getItem and true for every
		// other method.
		WhenElement when = (WhenElement) Proxy.newProxyInstance(WhenElement.class.getClassLoader(), new Class[] { WhenElement.class },
			(proxy, method, args) -> method.getName().equals("getItemNames") ? new String[] { "x" } : method.getName().equals("getItem") ? Integer.valueOf(128) : Boolean.TRUE);
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("getWhenElements e", new WhenElement[] { when });
		// createEventTasks must turn item value 128 back into event task type 8 for element x.
		ActionDescriptor ad = (ActionDescriptor) DataUtilities.createEventTasks(data(answers), new CmDataElement("e", "STRING", null), new ActionDescriptor("e", null, null, null));
		EventTask task = ad.getEventTasks()[0];
		assertEquals(8, task.getType());
		assertEquals("x", task.getElements()[0]);
	}
}
