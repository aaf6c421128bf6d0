package com.ibm.able.beans.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Runs JasKnnCentralAgent as the README does: a platform node in one child JVM (sample preferences,
 * free port), the central agent with its two distributed agents in another; they classify the
 * animal test set together and the central agent prints its error rate.
 */
public class JasKnnDistributedTest {
	/**
	 * A line holding nothing but a decimal number, with an optional exponent, as in "0.0" or
	 * "1.5E-3". (?m) makes ^ and $ match at every line, so this finds the printed error rate among
	 * other output.
	 */
	private static final Pattern ERROR = Pattern.compile("(?m)^(-?\\d+\\.\\d+(E-?\\d+)?)$");

	@Test
	public void agentsClassifyTheTestSetTogether() throws Exception {
		// The port is only known to be free at this moment.
		int port = freePort();
		File dir = prefs(port);
		Process node = start(dir, "node.txt", "com.ibm.able.platform.AblePlatformSupportImpl", "" + port);
		Process central = null;
		try {
			// The central agent is started only once the node's output names its agent directory
			// service.
			String started = read(dir, "node.txt", node, "agent-directory-service");
			assertTrue(started, started.contains("agent-directory-service"));
			central = start(dir, "central.txt", "com.ibm.able.beans.knn.JasKnnCentralAgent", null);
			String text = read(dir, "central.txt", central, null);
			Matcher error = ERROR.matcher(text);
			assertTrue(text, error.find());
			// Delta 0: every test record must be classified correctly.
			assertEquals(0.0, Double.parseDouble(error.group(1)), 0.0);
			assertTrue(text, text.contains("fooFram: Yowza") && text.contains("barBaz: Yowza"));
		} finally {
			// The child JVMs keep running after the test unless they are destroyed here.
			node.destroy();
			if (central != null)
				central.destroy();
		}
	}

	@Test
	public void withoutANodeNothingIsClassified() throws Exception {
		File dir = prefs(freePort());
		Process central = start(dir, "central.txt", "com.ibm.able.beans.knn.JasKnnCentralAgent", null);
		String text;
		try {
			// With no node listening on the port, the central agent prints an exception. read
			// returns as soon as that text appears.
			text = read(dir, "central.txt", central, "Caught exception");
		} finally {
			central.destroy();
		}
		assertTrue(text, text.contains("Caught exception"));
		// Nothing may get as far as printing an error rate.
		assertFalse(text, ERROR.matcher(text).find());
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system pick a free port. Closing the socket releases it for the node.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	// The sample preferences filled with this host and the port, in a new prefdir.
	private static File prefs(int port) throws Exception {
		InputStream in = JasKnnDistributedTest.class.getResourceAsStream("/com/ibm/able/platform/ableplatform.preferences");
		String prefs = new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next();
		in.close();
		// The sample file holds @HOST@ and @PORT@ placeholders.
		prefs = prefs.replace("@HOST@", InetAddress.getLocalHost().getHostName()).replace("@PORT@", "" + port);
		File dir = Files.createTempDirectory("jasknn").toFile();
		Files.write(new File(dir, "ableplatform.preferences").toPath(), prefs.getBytes("ISO-8859-1"));
		return dir;
	}

	private static Process start(File dir, String out, String main, String arg) throws Exception {
		String data = new File(JasKnnDistributedTest.class.getResource("/com/ibm/able/beans/knn/data/animal.dfn").toURI()).getParent();
		// The child uses this JVM and classpath and runs headless. It finds the preferences
		// through able.prefdir and the data files through knn.train and knn.test.
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true", "-Dable.prefdir=" + dir,
				"-Dknn.train=" + data + File.separator + "animal.dfn", "-Dknn.test=" + data + File.separator + "animalTest.dfn", main);
		if (arg != null)
			builder.command().add(arg);
		// stderr goes into the same file, so exception text is searched as well.
		return builder.redirectErrorStream(true).redirectOutput(new File(dir, out)).start();
	}

	// The output so far, once it holds the awaited text (or, with none, the printed error rate), or after 60 s.
	private static String read(File dir, String out, Process p, String awaited) throws Exception {
		// 600 polls of 100 ms each is the 60 s limit. The loop stops early if the process exits,
		// and the last read then returns whatever was written.
		for (int i = 0; i < 600 && p.isAlive(); i++) {
			String text = new String(Files.readAllBytes(new File(dir, out).toPath()), "ISO-8859-1");
			if (awaited == null ? ERROR.matcher(text).find() : text.contains(awaited))
				return text;
			Thread.sleep(100);
		}
		return new String(Files.readAllBytes(new File(dir, out).toPath()), "ISO-8859-1");
	}
}
