/*
 * Runs com.ibm.able.Able as a child JVM, with preferences from a temporary directory and all
 * output captured in a file that the test polls. One test saves a ticking agent and expects the
 * child to start it and tick. The other passes no argument and expects the child to ask for a file
 * and exit.
 */
package com.ibm.able;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** Runs the saved-agent command (com.ibm.able.Able) in a child JVM. */
public class AbleRunnerTest {

	/** An agent that prints a line on each timer tick. */
	public static class TickingAgent extends AbleDefaultAgent {
		public TickingAgent() throws AbleException {
			super("Ticker");
		}
		public void processTimerEvent() throws AbleException {
			System.out.println("TICK " + getName());
		}
	}

	/**
	 * Starts the command with console messages on; stops it once until is printed or after 20 s.
	 * Returns its output, followed by [ended] if it ended by itself.
	 */
	private static String run(String until, String... args) throws Exception {
		File dir = Files.createTempDirectory("able").toFile();
		// The child reads this preferences file because the -Dable.prefdir property passed to it
		// names this directory.
		Files.write(new File(dir, "able.preferences").toPath(), "MessageLogConsoleSeverity=1\nTraceLogConsoleLevel=0\n".getBytes("ISO-8859-1"));
		File out = new File(dir, "out.txt");
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "-Dable.prefdir=" + dir, "com.ibm.able.Able"));
		cmd.addAll(Arrays.asList(args));
		// Stderr is merged into out.txt so that messages are captured whichever stream they go to.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		String text = "";
		// Polls every 100 ms, at most 200 times (20 s), and stops early once the marker appears or
		// the process exits.
		for (int i = 0; i < 200 && !text.contains(until) && p.isAlive(); i++) {
			Thread.sleep(100);
			text = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
		}
		// Checked before destroy, so it is true only when the child exited by itself.
		boolean ended = !p.isAlive();
		p.destroy();
		p.waitFor(5, TimeUnit.SECONDS);
		return new String(Files.readAllBytes(out.toPath()), "ISO-8859-1") + (ended ? "[ended]" : "");
	}

	@Test
	public void savedAgentStartsAndTicks() throws Exception {
		TickingAgent agent = new TickingAgent();
		agent.setSleepTime(200);
		// A 200 ms sleep time with timer events enabled lets the restored agent print its TICK
		// line within the polling window.
		agent.setTimerEventProcessingEnabled(true);
		File file = File.createTempFile("ticker", ".ser");
		file.deleteOnExit();
		agent.saveToFile(file.getPath());
		String out = run("TICK Ticker", file.getPath());
		assertTrue(out, out.contains(Able.NlsMsg("INF_STARTING_AGENT", new Object[] { "Ticker" })));
		assertTrue(out, out.contains("TICK Ticker"));
	}

	@Test
	public void noArgumentAsksForTheAgentFile() throws Exception {
		// The child never prints "[ended]", so run waits until it exits or 20 s pass; endsWith
		// then confirms that it exited by itself.
		String out = run("[ended]");
		assertTrue(out, out.contains(Able.NlsMsg("EX_SERIALIZED_FILE_REQUIRED")));
		assertTrue(out, out.endsWith("[ended]"));
	}
}
