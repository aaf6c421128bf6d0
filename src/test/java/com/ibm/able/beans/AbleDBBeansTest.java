/*
 * Tests the JDBC import and export beans against an embedded Derby database created in a temporary
 * folder for each test. setUp points Derby's log at that folder and fixes the database path.
 * exporter builds an export bean that still needs init, while importer builds and initializes an
 * import bean with a where clause. exportSample copies the sample data file into a new PLANTS
 * table, which the round-trip and update tests then read back or change.
 */
package com.ibm.able.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;

/** Jobs of the JDBC beans, run on an embedded database in a temporary folder. */
public class AbleDBBeansTest {

	/**
	 * This is Derby's autoloaded driver; the subprotocol "derby" matches the "jdbc:derby:" URLs
	 * opened directly below.
	 */
	static final String DRIVER = "org.apache.derby.iapi.jdbc.AutoloadedDriver";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String database;

	@Before
	public void setUp() throws Exception {
		// Derby reads this property, so its log goes into the temporary folder.
		System.setProperty("derby.stream.error.file", new File(tmp.getRoot(), "derby.log").getPath());
		database = new File(tmp.getRoot(), "db").getPath();
	}

	AbleDBExport exporter(String table) throws Exception {
		AbleDBExport exp = new AbleDBExport("dbexp");
		exp.setDriver(DRIVER);
		exp.setSubprotocol("derby");
		exp.setDatabase(database);
		exp.setTable(table);
		return exp;
	}

	AbleDBImport importer(String table, String where) throws Exception {
		AbleDBImport imp = new AbleDBImport("dbimp");
		imp.setDriver(DRIVER);
		imp.setSubprotocol("derby");
		imp.setDatabase(database);
		imp.setTable(table);
		imp.setSelectionWhere(where);
		imp.init();
		return imp;
	}

	/** Writes the sample data set into a new table PLANTS. */
	void exportSample() throws Exception {
		AbleImport file = new AbleImport("imp", AbleDataBeansTest.sample());
		file.init();
		AbleDBExport exp = exporter("PLANTS");
		// Both flags allow the bean to create the fresh database and the table.
		exp.setCreatableDB(true);
		exp.setCreatable(true);
		exp.init();
		for (int i = 0; i < file.getNumRecords(); i++) {
			file.process();
			// Each process call writes one row and returns 1.
			assertEquals(1, exp.process(file.getOutputBuffer()));
		}
		// The created columns are named COL_1 to COL_5, so the fifth is at index 4.
		assertEquals("COL_5", exp.getColumnNames()[4]);
		exp.close();
	}

	@Test
	public void roundTrip() throws Exception {
		exportSample();
		AbleDBImport all = importer("PLANTS", "");
		assertEquals(24, all.getNumRecords());
		assertEquals(5, all.getFieldList().size());
		all.process();
		Object[] first = (Object[]) all.getOutputBuffer();
		// Values come back as strings: the first field is "4.8" and the fifth is "small".
		assertEquals("4.8", first[0]);
		assertEquals("small", first[4]);
		all.close();
		AbleDBImport some = importer("PLANTS", "COL_5 = 'large'");
		// 8 of the 24 rows have COL_5 equal to 'large'.
		assertEquals(8, some.getNumRecords());
		some.close();
	}

	@Test
	public void schemaQualifiedTable() throws Exception {
		// create=true makes the database; the table is created directly in schema APP, so the
		// export without creatable flags uses that existing table.
		Connection con = DriverManager.getConnection("jdbc:derby:" + database + ";create=true");
		con.createStatement().execute("CREATE TABLE APP.SCHEMED (COL_1 DOUBLE, COL_2 DOUBLE)");
		AbleDBExport exp = exporter("SCHEMED");
		exp.setSchema("APP");
		exp.init();
		assertEquals(1, exp.process(new double[] { 1, 2 }));
		exp.close();
		ResultSet rows = con.createStatement().executeQuery("SELECT COUNT(*) FROM APP.SCHEMED");
		rows.next();
		assertEquals(1, rows.getInt(1));
		con.close();
		AbleDBImport imp = new AbleDBImport("dbimp");
		imp.setDriver(DRIVER);
		imp.setSubprotocol("derby");
		imp.setDatabase(database);
		imp.setSchema("APP");
		imp.setTable("SCHEMED");
		imp.init();
		assertEquals(1, imp.getNumRecords());
		imp.close();
	}

	@Test
	public void agentProcessesOpenedExport() throws Exception {
		AbleDBExport exp = exporter("PAIRS");
		exp.setCreatableDB(true);
		exp.setCreatable(true);
		AbleDefaultAgent agent = new AbleDefaultAgent("agent");
		// The final count of 2 rows shows that the agent's process wrote the first row through
		// this child bean.
		agent.addBean(exp);
		exp.init();
		agent.init();
		agent.setDataFlowEnabled(true);
		agent.setInputBuffer(new double[] { 1, 2 });
		agent.process();
		// The same bean must still write after being closed and initialized again.
		exp.close();
		exp.init();
		assertEquals(1, exp.process(new double[] { 3, 4 }));
		exp.close();
		AbleDBImport rows = importer("PAIRS", "");
		assertEquals(2, rows.getNumRecords());
		rows.close();
	}

	@Test
	public void unknownTableFails() throws Exception {
		// The empty database is created first, so both failures concern only the table.
		DriverManager.getConnection("jdbc:derby:" + database + ";create=true").close();
		try {
			importer("NO_SUCH_TABLE", "");
			fail("import of an unknown table");
		} catch (AbleException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NO_SUCH_TABLE"));
		}
		try {
			exporter("NO_SUCH_TABLE").init();
			fail("export into an unknown table without creatable");
		} catch (AbleException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NO_SUCH_TABLE"));
		}
	}

	@Test
	public void updateAndDelete() throws Exception {
		exportSample();
		Connection con = DriverManager.getConnection("jdbc:derby:" + database);
		AbleDBExport exp = exporter("PLANTS");
		exp.init(con);
		// Setting small rows to tiny updates 8 rows, deleting tiny removes 8, and deleting medium
		// removes 8, which leaves 24 - 16 = 8 rows.
		assertEquals(8, exp.update(Collections.singletonMap("COL_5", "tiny"), Collections.singletonMap("COL_5", "small")));
		assertEquals(8, exp.delete(Collections.singletonMap("COL_5", "tiny")));
		assertEquals(8, exp.delete("COL_5 = 'medium'"));
		exp.close();
		AbleDBImport rest = importer("PLANTS", "");
		assertEquals(8, rest.getNumRecords());
		rest.close();
	}
}
