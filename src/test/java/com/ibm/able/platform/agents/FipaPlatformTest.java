/*
 * Starts the FIPA platform in this JVM and checks its agents end to end. useFreePort points the
 * communication port preference at a port that was free a moment earlier, and restorePort puts the
 * saved setting back after the class. The first test boots the platform, looks up the AMS agent by
 * name, runs the example program, and checks registration, the DF lookup and the delivered
 * message. The second asks the platform for a class that does not exist.
 */
package com.ibm.able.platform.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.rmi.Naming;
import java.util.Hashtable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.platform.Platform;

/**
 * The FIPA platform in one JVM on localhost, its agents bound in a registry on a free port.
 */
public class FipaPlatformTest {

	private static String savedCommPort;

	@BeforeClass
	public static void useFreePort() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed at once so the platform
		// can bind it.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		savedCommPort = Able.Preferences.getCommPort();
		Able.Preferences.setCommPort(":" + port);
	}

	@AfterClass
	public static void restorePort() {
		Able.Preferences.setCommPort(savedCommPort);
	}

	@Test(timeout = 60000)
	public void agentsRegisterFindEachOtherInTheDfAndTalkThroughTheAcc() throws Exception {
		new FipaBootstrap().fireEmUp();
		FipaAmsAgent ams = (FipaAmsAgent) Naming.lookup(Able.AgentName(Fipa.AmsAgentName, "localhost"));

		// The test reads the program's results right after construction, so the constructor runs
		// the whole exchange.
		FipaExampleProgram program = new FipaExampleProgram();

		Hashtable registered = ams.getRegisteredAgents();
		assertTrue(registered.containsKey(program.receiver.getAgentName()));
		assertTrue(registered.containsKey(program.sender.getAgentName()));
		assertTrue(registered.containsKey(Able.AgentName(Fipa.DfAgentName, ams.getAgentHost())));
		assertTrue(registered.containsKey(Able.AgentName(Fipa.AccAgentName, ams.getAgentHost())));
		assertEquals(program.receiver.getAgentName(), program.found.getAgentName());
		assertEquals("Hello from FipaExampleSender", program.received);
	}

	@Test(timeout = 60000)
	public void aMisnamedClassIsNotPlaced() throws Exception {
		try {
			// Placing a class that cannot be found must raise an AbleException whose message names
			// the class.
			Platform.getObjectOn("localhost", "com.ibm.able.platform.agents.NoSuchProgram", null);
			fail("no exception");
		} catch (AbleException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NoSuchProgram"));
		}
	}
}
