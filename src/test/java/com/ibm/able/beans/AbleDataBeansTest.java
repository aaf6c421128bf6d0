/*
 * Exercises the data beans directly, without a display, using the plants sample that ships beside
 * the test classes and files written to a fresh JUnit temporary folder. One test chains import,
 * filter and export with buffer connections inside a default agent and calls process once per
 * record. The others read field statistics, slide a time-series window, serialize and restore an
 * agent, and check data series, table rows and columns, and definition files. sample and write are
 * package-level helpers, and sample is also used by the customizer and network tests.
 */
package com.ibm.able.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleCategoricalField;
import com.ibm.able.data.AbleContinuousField;

/** Jobs of the data beans: import, filter, export, statistics, time-series windows. */
public class AbleDataBeansTest {

	/**
	 * Each test gets a new folder, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Base name (no extension) of the sample data set shipped with the beans. */
	static String sample() throws Exception {
		// The resource URL is converted to a file path so that it works wherever the classes are.
		String dfn = new File(AbleDataBeansTest.class.getResource("/com/ibm/able/beans/plants.dfn").toURI()).getPath();
		// Drops the four characters of ".dfn", so "/x/plants.dfn" becomes "/x/plants".
		return dfn.substring(0, dfn.length() - 4);
	}

	@Test
	public void agentImportsFiltersAndExports() throws Exception {
		AbleImport imp = new AbleImport("imp", sample());
		// init loads the fields and their statistics, which the templates below are generated
		// from.
		imp.init();
		AbleFilter filter = new AbleFilter("filter");
		// Fills the filter with translate templates built from the import's fields; the second
		// filter is passed only as the output target.
		AbleFilter.generateTranslateTemplates(filter, new AbleFilter("out"), imp.getFieldList());
		File outFile = tmp.newFile("filtered.txt");
		AbleExport exp = new AbleExport("exp", outFile.getPath());
		AbleDefaultAgent agent = new AbleDefaultAgent("agent");
		agent.addBean(imp);
		agent.addBean(filter);
		agent.addBean(exp);
		// The connection constructors link the beans' buffers; the objects themselves are not
		// kept.
		new AbleBufferConnection(imp, filter);
		new AbleBufferConnection(filter, exp);
		// Each bean is initialized before the agent.
		filter.init();
		exp.init();
		agent.init();
		// One process call per record is exactly one pass over the 24 records, which is why the
		// file has 24 lines and the import counts one epoch.
		for (int i = 0; i < imp.getNumRecords(); i++)
			agent.process();
		exp.close();
		List<String> lines = Files.readAllLines(outFile.toPath());
		assertEquals(24, lines.size());
		// four scaled inputs plus the class coded one-of-three
		String[] first = lines.get(0).split(" ");
		assertEquals(7, first.length);
		for (String v : first)
			assertTrue(v, Double.parseDouble(v) >= 0.0 && Double.parseDouble(v) <= 1.0);
		assertEquals(1, imp.getNumEpochs());
	}

	@Test
	public void fieldListCarriesStatistics() throws Exception {
		AbleImport imp = new AbleImport("imp", sample());
		imp.init();
		Vector fields = imp.getFieldList();
		// Four input fields plus the class field at index 4.
		assertEquals(5, fields.size());
		assertEquals(24, imp.getNumRecords());
		AbleContinuousField petal = (AbleContinuousField) fields.elementAt(2);
		assertTrue(petal.getMin() <= 1.6);
		assertEquals(5.8, petal.getMax(), 1e-9);
		assertEquals(3.7583, petal.getMean(), 1e-4);
		// Three values of the categorical class field, matching the one-of-three coding seen in
		// the export.
		assertEquals(3, ((AbleCategoricalField) fields.elementAt(4)).getNormalizedSize());
		assertEquals(4, imp.getFieldList("input").size());
	}

	@Test
	public void timeSeriesFilterSlidesItsWindow() throws Exception {
		AbleTimeSeriesFilter ts = new AbleTimeSeriesFilter("ts");
		// Window of three records with one input and one output unit, so each buffer {i, 10i}
		// holds an input then an output.
		ts.setWindowSize(3);
		ts.setNumInUnits(1);
		ts.setNumOutUnits(1);
		ts.init();
		for (int i = 1; i <= 4; i++) {
			ts.setInputBuffer(new double[] { i, 10 * i });
			ts.process();
			// The window counts as loaded only from the third record on.
			assertEquals(i >= 3, ts.isLoaded());
		}
		// After records 1 to 4 the window holds the inputs 2, 3 and 4 followed by the latest
		// output 40.
		double[] out = (double[]) ts.getOutputBuffer();
		assertEquals(2.0, out[0], 0);
		assertEquals(3.0, out[1], 0);
		assertEquals(4.0, out[2], 0);
		assertEquals(40.0, out[3], 0);
	}

	@Test
	public void dataSeriesMainPrintsStatistics() {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Standard output is captured and restored in the finally block even if main throws.
		System.setOut(new PrintStream(buf));
		try {
			AbleDataSeries.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String text = buf.toString();
		assertTrue(text, text.contains("MySeries"));
		assertTrue(text, text.contains("1.0/3.0/6.0/14.0"));
	}

	@Test
	public void restoredAgentExportsAgain() throws Exception {
		File outFile = tmp.newFile("out.txt");
		AbleDefaultAgent agent = new AbleDefaultAgent("agent");
		AbleExport exp = new AbleExport("exp", outFile.getPath());
		agent.addBean(exp);
		exp.init();
		agent.init();
		// Data flow is switched on before saving, so the restored agent passes its input straight
		// to the export.
		agent.setDataFlowEnabled(true);
		String saved = new File(tmp.getRoot(), "agent.ser").getPath();
		agent.saveToFile(saved);
		AbleDefaultAgent restored = (AbleDefaultAgent) AbleObject.restoreFromSerializedFile(saved);
		restored.setInputBuffer(new String[] { "a", "b" });
		restored.process();
		// The restored export still writes to the original file, and the two strings are joined by
		// a space.
		assertEquals(Collections.singletonList("a b"), Files.readAllLines(outFile.toPath()));
	}

	@Test
	public void dataSeriesMinimumAndMaximumOfHeldValues() {
		AbleDataSeries series = new AbleDataSeries();
		series.addValue(0.5);
		series.addValue(0.25);
		assertEquals(0.25, series.getMinimum(), 0);
		assertEquals(0.5, series.getMaximum(), 0);
		AbleDataSeries negative = new AbleDataSeries();
		negative.addValue(-2.0);
		negative.addValue(-3.0);
		// With only negative values, the maximum must be -2.0 and not zero.
		assertEquals(-2.0, negative.getMaximum(), 0);
		// Locked at capacity 3, only the last three values count: 1, 9, 2, 3, 4 leaves 2, 3, 4, so
		// the minimum is 2.
		assertEquals(2.0, lockedSeries(1.0, 9.0, 2.0, 3.0, 4.0).getMinimum(), 0);
		// 9, 1, 2, 3, 2.5 leaves 2, 3, 2.5, so the maximum is 3 even though 9 was added earlier.
		assertEquals(3.0, lockedSeries(9.0, 1.0, 2.0, 3.0, 2.5).getMaximum(), 0);
		// The same window rule for int values: 1, 9, 2, 3, 4 leaves a minimum of 2 and a maximum
		// of 4.
		AbleDataSeries ints = new AbleDataSeries(3, true);
		ints.setLocked(true);
		for (int v : new int[] { 1, 9, 2, 3, 4 }) {
			ints.addValue(v);
		}
		assertEquals(2.0, ints.getMinimum(), 0);
		assertEquals(4.0, ints.getMaximum(), 0);
	}

	/** A calcOnAdd series locked at capacity 3 that took the values in order. */
	static AbleDataSeries lockedSeries(double... values) {
		// Capacity 3 with calculation on add.
		AbleDataSeries series = new AbleDataSeries(3, true);
		series.setLocked(true);
		for (double v : values) {
			series.addValue(v);
		}
		return series;
	}

	@Test
	public void missingDataFileFails() throws Exception {
		File dfn = tmp.newFile("lonely.dfn");
		// A definition with no matching .dat file beside it.
		write(dfn, "continuous x input\n");
		try {
			new AbleImport("imp", dfn.getPath()).init();
			fail("no .dat file");
		} catch (AbleException e) {
			// The error must name the data file derived from the definition name.
			assertTrue(e.getMessage(), e.getMessage().contains("lonely.dat"));
		}
	}

	@Test
	public void badFieldTypeFails() throws Exception {
		File dfn = tmp.newFile("bad.dfn");
		// The first line is valid, so the failure can only come from the type "whatever".
		write(dfn, "continuous x input\nwhatever y input\n");
		// The data file exists, so the missing file cannot be the cause.
		write(tmp.newFile("bad.dat"), "1 2\n");
		try {
			new AbleImport("imp", dfn.getPath()).init();
			fail("bad type");
		} catch (AbleException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("whatever"));
		}
	}

	@Test
	public void savedDefinitionLoadsAgain() throws Exception {
		String base = new File(tmp.getRoot(), "copy").getPath();
		AbleDataSetDefinition def = new AbleDataSetDefinition();
		def.setFileName(sample());
		def.load();
		// Pointing the definition at a new base name makes save write a copy into the temporary
		// folder.
		def.setFileName(base);
		def.save();
		AbleDataSetDefinition again = new AbleDataSetDefinition();
		again.setFileName(base);
		again.load();
		assertEquals(5, again.getFieldDefinitionList().size());
		com.ibm.able.data.AbleFieldDefinition kind = (com.ibm.able.data.AbleFieldDefinition) again.getFieldDefinitionList().elementAt(4);
		assertEquals("kind", kind.getName());
		// The fifth field of the copy must keep its name and categorical type.
		assertEquals("categorical", kind.getDataTypeString());
	}

	@Test
	public void exportWritesNumbersAfterStrings() throws Exception {
		File outFile = tmp.newFile("mixed.txt");
		AbleExport exp = new AbleExport("exp", outFile.getPath());
		exp.init();
		exp.setInputBuffer(new String[] { "a", "b" });
		exp.process();
		// The number row follows a string row and is printed with Java's double formatting.
		exp.setInputBuffer(new double[] { 1, 2 });
		exp.process();
		exp.close();
		assertEquals(java.util.Arrays.asList("a b", "1.0 2.0"), Files.readAllLines(outFile.toPath()));
	}

	@Test
	public void exportKeepsColumnsAfterLeadingNull() throws Exception {
		File outFile = tmp.newFile("nulls.txt");
		AbleExport exp = new AbleExport("exp", outFile.getPath());
		exp.setDelimiter(",");
		exp.init();
		// A leading null becomes an empty column instead of shifting the others left.
		exp.setInputBuffer(new String[] { null, "b", "c" });
		exp.process();
		exp.close();
		assertEquals(Collections.singletonList(",b,c"), Files.readAllLines(outFile.toPath()));
	}

	@Test
	public void tableRowWithUnsupportedValueAddsNothing() {
		AbleDataTable table = new AbleDataTable(2);
		table.addRow(new Object[] { 1, 2 });
		// A Long is refused: addRow returns false and adds nothing, so the next row stays aligned.
		assertEquals(false, table.addRow(new Object[] { 3, Long.valueOf(4) }));
		table.addRow(new Object[] { 5, 6 });
		assertEquals(2, table.getRowCount());
		assertEquals(java.util.Arrays.asList(1, 5), table.getColumn(0));
		assertEquals(java.util.Arrays.asList(2, 6), table.getColumn(1));
	}

	/** A table takes a column of its own height and appends another table whole, or not at all. */
	@Test
	public void tableAppendKeepsColumnsInStep() {
		AbleDataTable table = new AbleDataTable(1);
		table.addRow(new Object[] { 1 });
		AbleDataSeries column = new AbleDataSeries("C");
		column.addValue(2);
		// A column of one value fits a table of one row and becomes column 1.
		assertTrue(table.addColumn(column));
		AbleDataTable more = new AbleDataTable(1);
		more.addRow(new Object[] { 3 });
		AbleDataSeries moreColumn = new AbleDataSeries("C");
		moreColumn.addValue(4);
		more.addColumn(moreColumn);
		// Appending takes both columns of the other table, giving two rows.
		table.append(more);
		assertEquals(2, table.getRowCount());
		assertEquals(java.util.Arrays.asList(1, 3), table.getColumn(0));
		assertEquals(java.util.Arrays.asList(2, 4), table.getColumn(1));
		// Locked, column C keeps its own capacity of one value while the table holds two rows.
		more.lock();
		// The locked table now has two rows while its column C holds one value.
		more.addRow(new Object[] { 5, 6 });
		// The append returns 0.0 and adds nothing, so the row count and column 1 stay as they
		// were.
		assertEquals(0.0, table.append(more), 0.0);
		assertEquals(2, table.getRowCount());
		assertEquals(java.util.Arrays.asList(2, 4), table.getColumn(1));
	}

	@Test
	public void doubleSeriesConvertsToInteger() {
		AbleDataSeries series = new AbleDataSeries();
		series.addValue(1.5);
		series.addValue(2.0);
		// Converting to Integer changes the data array to int[], and 2.0 becomes 2.
		series.setSeriesValueClass(Integer.class);
		assertEquals(Integer.class, series.getSeriesValueClass());
		assertEquals(2, ((int[]) series.getDataArray())[1]);
	}

	static void write(File f, String text) throws Exception {
		// The writer uses the platform's default charset.
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	@Test
	public void definitionLoadsFromItsOwnFileName() throws Exception {
		File dfn = tmp.newFile("other.dfn");
		write(dfn, "continuous x input\n");
		AbleDataSetDefinition def = new AbleDataSetDefinition();
		def.setFileName(sample());
		// A separate definition file name takes precedence over the one derived from the base
		// name, so one field is loaded instead of five.
		def.setDataSetDefinitionFileName(dfn.getPath());
		def.load();
		assertEquals(1, def.getFieldDefinitionList().size());
	}
}
