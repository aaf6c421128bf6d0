/*
 * Runs the rule, script and JavaScript agents on sample ARL and JS files found on the class path
 * beside this class. run feeds them a temperature and reads back the output buffer. Timer scripts
 * are checked with awaitComment, which polls the agent's comment until it starts with a prefix and
 * then stops the timers. The last test writes faulty scripts into a temporary folder and expects
 * an AbleException from process or init.
 */
package com.ibm.able.agents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.rules.AbleRuleSet;

/** The rule, script and JavaScript agents run the sample behaviour shipped beside them. */
public class AbleScriptAgentsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String sample(String name) throws Exception {
		// The resource URL is turned into a file path because the agents take file names.
		return new File(AbleScriptAgentsTest.class.getResource("/com/ibm/able/agents/" + name).toURI()).getPath();
	}

	String file(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getPath();
	}

	static Object[] run(AbleDefaultAgent agent, double temperature) throws Exception {
		// The input buffer holds a single Double, and the output buffer is cast to an Object
		// array.
		agent.setInputBuffer(new Object[] { new Double(temperature) });
		agent.process();
		return (Object[]) agent.getOutputBuffer();
	}

	/** Runs the agent's own timer until its comment starts with prefix (ten seconds at most). */
	static void awaitComment(AbleDefaultAgent agent, String prefix) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// String.valueOf guards against a null comment before startsWith; after quitAll the
		// assertion reports the last comment seen.
		while (!String.valueOf(agent.getComment()).startsWith(prefix) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		agent.quitAll();
		assertTrue(agent.getComment(), agent.getComment().startsWith(prefix));
	}

	@Test
	public void ruleAgentRunsItsBehaviourOnEachProcess() throws Exception {
		AbleRuleAgent agent = new AbleRuleAgent("thermostat");
		agent.setBehaviorRuleSetFileName(sample("Thermostat.arl"));
		agent.init();
		// Each temperature maps to an expected pair: 15 gives heat, 21 gives idle, and 30 gives
		// cool with a second element of 2.
		assertArrayEquals(new Object[] { "heat", new Integer(1) }, run(agent, 15));
		assertArrayEquals(new Object[] { "idle", new Integer(1) }, run(agent, 21));
		assertArrayEquals(new Object[] { "cool", new Integer(2) }, run(agent, 30));
		// process with an argument returns the output directly, with no input buffer set first.
		assertEquals("heat", ((Object[]) agent.process(new Object[] { new Double(5) }))[0]);
	}

	@Test
	public void scriptAgentRunsItsInitProcessAndTimerScripts() throws Exception {
		AbleScriptAgent agent = new AbleScriptAgent("script");
		agent.setInitScriptFileName(sample("ScriptAgentInit.arl"));
		agent.setProcessScriptFileName(sample("ScriptAgentProcess.arl"));
		agent.setProcessTimerScriptFileName(sample("ScriptAgentTimer.arl"));
		agent.init();
		// The init script has already run by now and has set the comment to "ready".
		assertEquals("ready", agent.getComment());
		assertArrayEquals(new Object[] { "cool" }, run(agent, 26));
		assertArrayEquals(new Object[] { "heat" }, run(agent, 12));
		agent.setSleepTime(20);
		agent.setTimerEventProcessingEnabled(true);
		// With a 20 ms timer, the comment must reach "ticks 3" within ten seconds.
		agent.startEnabledEventProcessing();
		awaitComment(agent, "ticks 3");
	}

	@Test
	public void javaScriptAgentRunsItsScriptsAgainstItsChildBeans() throws Exception {
		AbleJavaScriptAgent agent = new AbleJavaScriptAgent();
		AbleRuleSet thermostat = new AbleRuleSet("Thermostat");
		thermostat.parseFromARL(sample("Thermostat.arl"));
		// The rule set is added as a child bean for the scripts to use; here the timer is set up
		// before init instead of being started explicitly.
		agent.addBean(thermostat);
		agent.setInitScriptFileName(sample("JavaScriptAgentInit.js"));
		agent.setProcessScriptFileName(sample("JavaScriptAgentProcess.js"));
		agent.setProcessTimerScriptFileName(sample("JavaScriptAgentTimer.js"));
		agent.setSleepTime(20);
		agent.setTimerEventProcessingEnabled(true);
		agent.init();
		assertArrayEquals(new Object[] { "heat", new Integer(1) }, run(agent, 10));
		assertArrayEquals(new Object[] { "idle", new Integer(1) }, run(agent, 20));
		awaitComment(agent, "readings 2");
	}

	@Test
	public void scriptErrorsSurfaceAsAbleExceptions() throws Exception {
		AbleJavaScriptAgent js = new AbleJavaScriptAgent();
		// The script calls an undefined name, and the error message must mention that name.
		js.setProcessScriptFileName(file("bad.js", "noSuchBean.process();"));
		js.init();
		try {
			js.process();
			fail("script error not reported");
		} catch (AbleException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("noSuchBean"));
		}
		AbleScriptAgent arl = new AbleScriptAgent("bad");
		// The inputs list y, which is not declared among the variables, so init must fail while
		// reading this process script.
		arl.setProcessScriptFileName(file("bad.arl", "ruleset Bad { variables { Integer x; } inputs { y } }"));
		try {
			arl.init();
			fail("rule set error not reported");
		} catch (AbleException expected) {
		}
	}
}
