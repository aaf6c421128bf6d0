package com.ibm.able.conversation;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.Test;

/**
 * Runs ChatterboxDemo in a child JVM on a free local port: platform node and two agents; agent1
 * finds agent2 in the directory, sets up a conversation and runs Chat3 to its end.
 */
public class ChatterboxDemoTest {

	@Test
	public void agentsChatToTheEnd() throws Exception {
		File dir = Files.createTempDirectory("chatter").toFile();
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// the pool must match this host's name (AblePlatformPreferences.configuredHostPort)
		String prefs = "PlatformName=test\nCryptographyAlgorithm=DSA\nCryptographyProvider=\n"
				+ "Principal.1.Alias=p1\nPrincipal.1.Principal=user@LOCAL\n"
				+ "AgentPool.1.Alias=pool1\nAgentPool.1.IpAddress=" + InetAddress.getLocalHost().getHostName()
				+ "\nAgentPool.1.Port=" + port + "\nAgentPool.1.Principal=p1\n"
				+ "Services=agent-naming-service,agent-directory-service\n"
				+ "agent-naming-service.AgentPool=pool1\nagent-naming-service.Factory=com.ibm.able.platform.RMIVerifiableNamingServiceFactory\n"
				+ "agent-directory-service.AgentPool=pool1\nagent-directory-service.Factory=com.ibm.able.platform.RMIVerifiableDirectoryServiceFactory\n";
		Files.write(new File(dir, "ableplatform.preferences").toPath(), prefs.getBytes("ISO-8859-1"));
		Files.write(new File(dir, "able.preferences").toPath(), "MessageLogConsoleSeverity=1\nTraceLogConsoleLevel=0\n".getBytes("ISO-8859-1"));
		File repository = new File(getClass().getResource("/com/ibm/able/conversation/Chat3.xml").toURI()).getParentFile();
		File out = new File(dir, "out.txt");
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true", "-Dable.prefdir=" + dir,
				"-Dcom.ibm.conversation.repositoryPath=" + repository, "com.ibm.able.examples.conversation.ChatterboxDemo", "" + port)
				.redirectErrorStream(true).redirectOutput(out).start();
		// text starts empty so the loop's first test passes, and so the asserts still have a value
		// if the child dies early.
		String text = "";
		try {
			// the demo loops for ever; stop it once the last message is heard or after 30 s
			for (int i = 0; i < 300 && !text.contains("heard: Goodbye.") && p.isAlive(); i++) {
				Thread.sleep(100);
				// The whole file is read again on each pass. The next loop test checks for the
				// last line, then gives up after 300 × 100 ms = 30 s, or once the child has
				// exited.
				text = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
			}
		} finally {
			// The demo never exits by itself, so it is always killed here.
			p.destroy();
		}
		// These checks use the last text read before the child was destroyed.
		assertTrue(text, text.contains("[agent2] Starting new conversation"));
		assertTrue(text, text.contains("[agent2] conversation 0 says: Hello! You said: Hello, partner!"));
		assertTrue(text, text.contains("[agent2] conversation 0 heard: Goodbye."));
	}
}
