/*
 * Feeds AbleInspectorData from a Gauge bean and checks the rows a chart reads from it. The
 * constructor sorts Gauge's introspected properties by name into parameters (level, label) and
 * arrays (values). seriesOf turns {name, index} pairs into series items and initialises a data
 * source over them. Each setSeriesData call takes one sample of the bean, while setArrayData
 * copies a whole array into one row. In line views row 0 holds the x values.
 */
package com.ibm.able.editor;

import static org.junit.Assert.*;

import com.ibm.able.AbleObject;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import jclass.chart.JCChart;
import org.junit.Test;

/** The inspector's data source: the rows a chart draws from a bean's properties and arrays. */
public class AbleInspectorDataTest {

	/** A bean with a numeric array, a number and a text that is no number. */
	public static class Gauge extends AbleObject {
		/**
		 * Package-visible so tests can change the bean between samples.
		 */
		double[] values = {1, 2, 3};
		double level = 5;
		Gauge() { super("gauge"); }
		public double[] getValues() { return values; }
		public double getLevel() { return level; }
		public String getLabel() { return "high"; }
	}

	private final Gauge bean = new Gauge();
	private final Hashtable parameters = new Hashtable();
	private final Hashtable arrays = new Hashtable();

	public AbleInspectorDataTest() throws Exception {
		// Properties with other names, such as the introspected "class", go into neither table.
		PropertyDescriptor[] all = Introspector.getBeanInfo(Gauge.class).getPropertyDescriptors();
		for (int i = 0; i < all.length; i++) {
			String name = all[i].getName();
			if (name.equals("values")) arrays.put(name, all[i]);
			if (name.equals("level") || name.equals("label")) parameters.put(name, all[i]);
		}
	}

	private AbleInspectorData seriesOf(String[][] items, int points) {
		Vector series = new Vector();
		// The second string is an array index, or empty for a plain property.
		for (int i = 0; i < items.length; i++) series.addElement(new AbleSeriesItem(items[i][0], items[i][1]));
		AbleInspectorData data = new AbleInspectorData(bean);
		data.setNumPoints(points);
		data.initSeriesData(series, parameters, arrays);
		return data;
	}

	@Test
	public void seriesRowsSlideOverTheBeansValues() {
		// Three points but two samples, so each row keeps 0 in its unfilled first slot: level 5
		// then 7 gives [0, 5, 7], values[2] 3 then 4 gives [0, 3, 4], and row 0 is x 0 to 2.
		AbleInspectorData data = seriesOf(new String[][] {{"level", ""}, {"values", "2"}}, 3);
		data.setSeriesData();
		bean.level = 7;
		bean.values[2] = 4;
		data.setSeriesData();
		assertEquals(3, data.getNumRows());
		assertEquals(Arrays.asList(0.0, 1.0, 2.0), data.getRow(0));
		assertEquals(Arrays.asList(0.0, 5.0, 7.0), data.getRow(1));
		assertEquals(Arrays.asList(0.0, 3.0, 4.0), data.getRow(2));
		// An array series is named with its index.
		assertEquals("values[2]", data.getSeriesName(1));
		assertEquals(0, data.getDataInterpretation());
	}

	@Test
	public void scatterViewDropsTheXRow() {
		AbleInspectorData data = seriesOf(new String[][] {{"level", ""}, {"values", "0"}}, 2);
		// In the scatter view there is no x row: the two rows are the two series, and the
		// interpretation changes from 0 to 1.
		data.setView(AbleInspector.SCATTERPLOT);
		data.setSeriesData();
		assertEquals(2, data.getNumRows());
		assertEquals(1, data.getDataInterpretation());
		assertEquals(Arrays.asList(0.0, 5.0), data.getRow(0));
		assertEquals(Arrays.asList(0.0, 1.0), data.getRow(1));
	}

	@Test
	public void textThatIsNoNumberChartsAsZero() {
		// "high" is no number and is charted as 0 at every point.
		AbleInspectorData data = seriesOf(new String[][] {{"label", ""}}, 2);
		data.setSeriesData();
		assertEquals(Arrays.asList(0.0, 0.0), data.getRow(1));
	}

	@Test
	public void arrayRowFollowsTheArraysLength() {
		AbleInspectorData data = new AbleInspectorData(bean);
		data.setNumPoints(2);
		data.initArrayData(new Object[] {"values"}, arrays);
		// The array row takes the array's length, not numPoints: three entries, then four after
		// the array is replaced, with the x row following.
		data.setArrayData();
		assertEquals(Arrays.asList(1.0, 2.0, 3.0), data.getRow(1));
		bean.values = new double[] {9, 8, 7, 6};
		data.setArrayData();
		assertEquals(Arrays.asList(0.0, 1.0, 2.0, 3.0), data.getRow(0));
		assertEquals(Arrays.asList(9.0, 8.0, 7.0, 6.0), data.getRow(1));
		// back to series of as many points as before: the x row is rebuilt
		data.setNumPoints(2);
		assertEquals(Arrays.asList(0.0, 1.0), data.getRow(0));
	}

	@Test
	public void chartOfTheContextIsSavedWithItsData() throws Exception {
		// After serialization, the chart's data source must come back with the sampled row and the
		// series list with its item.
		AbleInspectorData data = seriesOf(new String[][] {{"level", ""}}, 2);
		data.setSeriesData();
		AbleInspectorContext context = new AbleInspectorContext();
		context.chart = new JCChart(0);
		context.chart.getDataView(0).setDataSource(data);
		context.seriesData.addElement(new AbleSeriesItem("level", ""));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(context);
		AbleInspectorContext copy = (AbleInspectorContext)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		AbleInspectorData restored = (AbleInspectorData)copy.chart.getDataView(0).getDataSource();
		assertEquals(Arrays.asList(0.0, 5.0), restored.getRow(1));
		assertEquals("level", copy.seriesData.elementAt(0).toString());
	}
}
