package com.ibm.ui.framework.swing;

import static org.junit.Assert.assertEquals;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.DataUtilities;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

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
		exchanger.setDateValueOnBean(bean, "DateBean#Date", "2024-05-17");
		exchanger.setDateValueOnBean(bean, "DateBean#Date", "17.05.2024");
		assertEquals("2024-05-17", new SimpleDateFormat("yyyy-MM-dd").format(bean.date.getTime()));
	}

	static class Iso extends DataUtilities {
		static String time(Calendar cal) { return getISOTime(cal, true); }
		static String dateTime(Calendar cal) { return getISODateTime(cal, true, true); }
	}

	// a time with its zone is written in the calendar's own offset, half hours and summer time included
	@Test
	public void isoTimeCarriesTheCalendarsOffset() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
		cal.clear();
		cal.set(2024, Calendar.JANUARY, 15, 10, 0, 0);
		assertEquals("10:00:00 GMT+05:30", Iso.time(cal));
		cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
		cal.clear();
		cal.set(2024, Calendar.JULY, 1, 12, 0, 0);
		assertEquals("2024-07-01 12:00:00 GMT+02:00", Iso.dateTime(cal));
	}
}
