package com.ibm.able.beans.fuzzy;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import antlr.ANTLRException;

/** The older fuzzy rule set: rule text, XML, inference and the programs that use them. */
public class FsRuleSetTest {

	private static File prefs;

	@BeforeClass
	public static void preferencesInTempDir() throws Exception {
		// A new folder per test class; the property is set only when unset, so a folder given on
		// the command line wins, but runMain still passes this one to the child.
		prefs = Files.createTempDirectory("fuzzy").toFile();
		if (System.getProperty("able.prefdir") == null)
			System.setProperty("able.prefdir", prefs.getPath());
	}

	static FsRuleSet ruleSet() throws Exception {
		FsTrace base = new FsTrace(), infr = new FsTrace();
		// Inactive traces keep parsing and inference from printing.
		base.setActive(false);
		infr.setActive(false);
		return new FsRuleSet(base, infr);
	}

	static FsTrace quiet() {
		FsTrace t = new FsTrace();
		t.setActive(false);
		return t;
	}

	static FsRuleSet parse(String text, boolean stop) throws Exception {
		FsRuleSet rs = ruleSet();
		// The text is encoded as ISO-8859-1 bytes, and the stop flag is passed through unchanged.
		rs.instantiateFrom(new DataInputStream(new ByteArrayInputStream(text.getBytes("ISO-8859-1"))), quiet(), stop);
		return rs;
	}

	static File resource(String name) throws Exception {
		return new File(FsRuleSetTest.class.getResource(name).toURI());
	}

	static double fanSpeed(FsRuleSet rs, double temperature) throws Exception {
		Hashtable in = new Hashtable(), out = new Hashtable();
		// Inputs and outputs are keyed by variable name and hold Double values.
		in.put("Temperature", new Double(temperature));
		rs.process(in, out);
		return ((Double) out.get("FanSpeed")).doubleValue();
	}

	/** Lines of rule text, sorted: the writers list variables, sets and rules in hash order. */
	static List<String> lines(String text) {
		List<String> l = new ArrayList<String>(Arrays.asList(text.split("\n")));
		java.util.Collections.sort(l);
		return l;
	}

	@Test
	public void parsesRuleTextAndInfers() throws Exception {
		FsRuleSet rs = ruleSet();
		rs.instantiateFrom(resource("Fan.frs").getPath(), quiet(), false);
		// Only Warm holds at 20, so the speed is the centre of Medium; at 25 Warm and Hot hold
		// half each, so it is halfway between the centres of Medium (50) and Fast (80).
		assertEquals(50, fanSpeed(rs, 20), 1);
		assertEquals(65, fanSpeed(rs, 25), 1.5);
		// The buffer path takes and returns values as strings.
		rs.setInputBuffer(new String[] { "35" });
		rs.setOutputBuffer(new String[1]);
		rs.process();
		assertEquals(80, Double.parseDouble(((String[]) rs.getOutputBuffer())[0]), 1);
		// The written text reads back to the same rule set.
		String text = "RuleSet Hedged (\n Variables ( T Continuous (0 to 40) SetDefs ( Cold Shoulder (10, 20, Left) Complement(NotCold)"
				+ " Seg Segments(0 0, 10 1, 40 0) ) S Continuous (0, 10) SetDefs ( Rising Linear (0, 10, Up) ) )\n"
				+ " InputVars (T) OutputVars (S)\n Rules ( R1: if T is very, somewhat NotCold then S is extremely Rising ) )";
		FsRuleSet hedged = parse(text, true);
		// A second parse of the written text must write the same lines.
		assertEquals(lines(hedged.rlString()), lines(parse(hedged.rlString(), true).rlString()));
	}

	@Test
	public void readsXmlRuleSet() throws Exception {
		FsRuleSet rs = ruleSet();
		rs.instantiateFromXml(resource("Fan.xml"), quiet(), true);
		assertEquals(65, fanSpeed(rs, 25), 1.5);
		FsRuleSet fromText = ruleSet();
		fromText.instantiateFrom(resource("Fan.frs").getPath(), quiet(), false);
		// The XML and the rule text describe the same rule set.
		assertEquals(lines(fromText.rlString()), lines(rs.rlString()));
		// xmlString() reads back too, its DOCTYPE naming a DTD that is not there.
		FsRuleSet again = ruleSet();
		again.instantiateFromXml(new ByteArrayInputStream(rs.xmlString().getBytes("UTF-8")), quiet(), true);
		assertEquals(lines(rs.rlString()), lines(again.rlString()));
	}

	// The alpha cut also clears the domain's first element: a faint tail there must not pull the
	// centroid of a spike at the top of the range down.
	@Test
	public void alphaCutClearsFirstElement() throws Exception {
		FsRuleSet rs = parse("RuleSet Cut ( AlphaCut (0.1) Variables ( X Continuous (0 to 10) SetDefinitions ( On Shoulder (0, 1, Right) )"
				+ " Y Continuous (0 to 100) SetDefinitions ( Spike Segments (0 0.05, 1 0, 99 0, 100 1) ) )"
				+ " InputVariables (X) OutputVariables (Y) Rules ( R1: if X is On then Y is Spike ) )", true);
		Hashtable in = new Hashtable(), out = new Hashtable();
		in.put("X", new Double(10));
		rs.process(in, out);
		assertEquals(99.7, ((Double) out.get("Y")).doubleValue(), 0.5);
	}

	@Test
	public void reportsParseErrors() throws Exception {
		try {
			parse("RuleSet Bad (\n Variables ( X Numeric 3 ) )", false);
			fail();
		} catch (ANTLRException e) {
			assertTrue(e.toString(), e.toString().contains("line 2"));
		}
		// Two sets named Lo in one variable: the second is refused.
		String dup = "RuleSet Dup ( Variables ( X Continuous (0 to 10) SetDefs ( Lo Triangle(0, 2, 5) Lo Triangle(5, 7, 10) ) )"
				+ " InputVars (X) OutputVars () Rules ( : X = 3 ) )";
		try {
			parse(dup, true);
			fail();
		} catch (ANTLRException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("<Lo> already exists"));
		}
	}

	/** Runs a program's main in a child JVM and returns what it printed. */
	public static String runMain(String ableHome, String mainClass, String... args) throws Exception {
		// The child uses this JVM and class path; prefs must already be set by
		// preferencesInTempDir, or the property reads "null".
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "-Dable.prefdir=" + prefs, "-Dable.home=" + ableHome, mainClass));
		cmd.addAll(Arrays.asList(args));
		File out = new File(prefs, "out.txt");
		// Standard error is merged into one file in the preferences folder, overwritten on each
		// call.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		// Fails if the child has not ended within 60 seconds; a nonzero exit shows the output as
		// the message.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		String text = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
		assertEquals(text, 0, p.exitValue());
		return text;
	}

	@Test
	public void programsRun() throws Exception {
		String out = runMain("", "com.ibm.able.beans.fuzzy.FsXmlParser", resource("Fan.xml").getPath());
		assertTrue(out, out.contains("RuleSet Fan (") && out.contains("FanSpeed is Medium") && out.contains("<FsRuleSet name=\"Fan\">"));
		// The example reads <able.home>/examples/fuzzy/SampleSensorEffector.frs.
		String home = resource("/com/ibm/able/examples/fuzzy/SampleSensorEffector.frs").getParentFile().getParentFile().getParent();
		out = runMain(home, "com.ibm.able.examples.fuzzy.SampleSensorEffector");
		assertTrue(out, out.contains("!! In SENSOR. Object is: java.lang.Double: <88.88>"));
		assertTrue(out, out.contains("!! In EFFECTOR. Object is: java.lang.Double: <9.9>"));
		assertTrue(out, out.contains("!! Output element[1]: <1.0>") && out.contains("!! Output element[2]: <9.9>"));
		// Only the start of element 0 is checked.
		assertTrue(out, out.contains("!! Output element[0]: <7"));
	}
}
