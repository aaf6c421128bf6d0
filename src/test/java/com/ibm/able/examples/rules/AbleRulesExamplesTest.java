/*
 * Runs the rules example programs in child JVMs and checks what they print. setUp makes a
 * temporary preferences folder and finds able.home from where the Animal.arl resource lies.
 * runMain starts a program with the test's own class path and these two folders as system
 * properties, captures its merged output to a file in the preferences folder and requires exit
 * code 0. The PolicyDemo test instead builds the rule set in this JVM and binds its functions
 * itself.
 */
package com.ibm.able.examples.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.able.AbleEvent;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.rules.AbleRuleSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules example programs, run as their README lines start them, on the shipped .arl files. */
public class AbleRulesExamplesTest {

	/**
	 * Serves as able.prefdir for the child programs and also holds their output files and the
	 * malformed rule set.
	 */
	private static File prefs;
	/** The able.home the programs are given: the folder holding examples/rules/*.arl. */
	private static File home;

	@BeforeClass
	public static void setUp() throws Exception {
		prefs = Files.createTempDirectory("rules").toFile();
		// The resource sits in examples/rules, so three getParentFile calls go from the file to
		// rules, to examples, to the folder above it; new File(home, "examples/rules/Animal.arl")
		// then names the same file again.
		home = new File(AbleRulesExamplesTest.class.getResource("Animal.arl").toURI()).getParentFile().getParentFile().getParentFile();
	}

	/** Runs a program's main in a child JVM and returns what it printed. */
	private static String runMain(String theClass, String... theArgs) throws Exception {
		// The child uses the same Java installation and class path as the test.
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Dable.prefdir=" + prefs, "-Dable.home=" + home,
				"com.ibm.able.examples.rules." + theClass));
		cmd.addAll(Arrays.asList(theArgs));
		File out = new File(prefs, theClass + ".txt");
		// Error output is merged into the output file, one file per program name; a second run of
		// the same program writes over the first.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		// ISO-8859-1 maps every byte to a character, so decoding cannot fail whatever the child
		// printed.
		String text = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
		// The captured text is the message, so a failed exit shows what the program printed.
		assertEquals(text, 0, p.exitValue());
		return text;
	}

	@Test
	public void ruleSetFromApiRunsAndPrintsItsArlAndArml() throws Exception {
		String out = runMain("AbleRuleSetFromAPI");
		assertTrue(out, out.contains("This is a test") && out.contains("in postProcessArml"));
		assertTrue(out, out.contains("is 79.53") && out.contains("ruleset ruleset1 {") && out.contains("<RuleSet name=\"ruleset1\""));
		assertTrue(out, out.contains("the output was peaches") && out.contains("OutputBuffer[0] = peaches"));
	}

	@Test
	public void animalProgramsNameTheAnimal() throws Exception {
		String result = "Output result: animal=panther size=medium habitat=land";
		String out = runMain("AnimalRuleSetApp");
		assertTrue(out, out.contains(result));
		// The same answer must come from the generic runner when it is given the shipped file's
		// path.
		out = runMain("AppRuleSet", new File(home, "examples/rules/Animal.arl").getPath());
		assertTrue(out, out.contains(result));
	}

	@Test
	public void appRuleSetReportsARuleSetThatFailsToParse() throws Exception {
		File bad = new File(prefs, "Bad.arl");
		// The two newlines put the malformed rule on the third line, which the parse error must
		// name.
		Files.write(bad.toPath(), "ruleset Bad {\n variables { Integer x; }\n void process() { : x = ; } }".getBytes("ISO-8859-1"));
		String out = runMain("AppRuleSet", bad.getPath());
		assertTrue(out, out.contains("AbleParException") && out.contains("line 3"));
	}

	@Test
	public void sampleSensorEffectorCallsItsFunctions() throws Exception {
		String out = runMain("SampleSensorEffector");
		assertTrue(out, out.contains("!! In SENSOR. Object is: java.lang.Double: <88.88>"));
		assertTrue(out, out.contains("!! In SENSOR. Object is: java.lang.Boolean: <true>"));
		assertTrue(out, out.contains("!! In EFFECTOR. Object is: java.lang.Double: <9.9>"));
		assertTrue(out, out.contains("!! In EFFECTOR. Object is: java.lang.String: <Ghi>"));
	}

	/** PolicyDemo's own run takes 30 seconds; this joins its functions to PolicyDemo.arl as runDemo does. */
	@Test
	public void policyDemoDecidesSensesAndActs() throws Exception {
		PolicyDemo demo = new PolicyDemo();
		AbleRuleSet rs = new AbleRuleSet();
		rs.parseFromARL(new File(home, "examples/rules/PolicyDemo.arl").getPath());
		// Each function is bound by name to a method of the same demo object; the names must be
		// spelled exactly as the .arl file calls them.
		rs.addUserDefinedFunction(new AbleUserDefinedFunction("realTimeNumberOfServers", demo, PolicyDemo.class.getMethod("realTimeNumberOfServersMethod")));
		rs.addUserDefinedFunction(new AbleUserDefinedFunction("realTimeNumberOfActiveConnections", demo, PolicyDemo.class.getMethod("realTimeNumberOfActiveConnectionsMethod")));
		rs.addUserDefinedFunction(new AbleUserDefinedFunction("realTimeCpuUtiliztion", demo, PolicyDemo.class.getMethod("realTimeCpuUtiliztionMethod")));
		rs.addUserDefinedFunction(new AbleUserDefinedFunction("immediatelyAddServers", demo, PolicyDemo.class.getMethod("immediatelyAddServersMethod", Integer.class)));
		rs.init();
		// Input order and output slot follow the rule set's declared inputs and outputs; the two
		// input sets give 3 and 0.
		assertEquals(new Integer(3), ((Object[]) rs.process(new Object[] { new Integer(0), new Integer(26), new Integer(76) }))[0]);
		assertEquals(new Integer(0), ((Object[]) rs.process(new Object[] { new Integer(4), new Integer(10), new Integer(12) }))[0]);
		// System.out is swapped for a buffer to catch what the timer and event handling print, and
		// is restored in finally even if either throws.
		PrintStream lclOut = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			rs.processTimerEvent();
			rs.processAbleEvent(new AbleEvent(demo, new Object[] { new Integer(0), new Integer(5), new Integer(90) }));
		} finally {
			System.setOut(lclOut);
		}
		String out = printed.toString();
		assertTrue(out, out.contains("** Sensor determining current CPU utilization") && out.contains("BVC: Calculated business value"));
		assertEquals(new Integer(3), ((Object[]) rs.getOutputBuffer())[0]);
	}
}
