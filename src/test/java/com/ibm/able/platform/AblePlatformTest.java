/*
 * Starts a platform node inside this JVM by writing the sample preferences, with host and port
 * filled in, to a temporary directory, pointing able.prefdir at it and calling
 * AblePlatformSupportImpl.main, then creates the agents alice and bob that the tests share. Tests
 * reach the directory, life-cycle, logging and persistence services through the node's port, and
 * send chat messages between agents, while others check agent descriptions, services and the agent
 * panel's inbox model on their own. stopAgents quits both shared agents at the end.
 */
package com.ibm.able.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.agent.JasBean;
import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.directory.NotRegisteredException;

import org.jagent.acr.AcrAgentName;
import org.jagent.service.ServicePropertiesImpl;
import org.jagent.service.directory.BasicAgentDescription;
import org.jagent.service.util.RMILocator;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleState;
import com.ibm.able.AbleUserDefinedFunction;

// A platform node (from the sample preferences, on a free port) and its agents, all in this JVM.
public class AblePlatformTest {
	private static String port;
	private static File dir;
	private static TestAgent alice, bob;

	// An agent with a "chat" inbox that answers "ping" with "pong" and keeps every other content.
	public static class TestAgent extends AbleEServerDefaultAgent {
		/**
		 * Every chat content except "ping" is kept here, so alice can wait for bob's "pong".
		 */
		final BlockingQueue received = new LinkedBlockingQueue();

		public TestAgent(String name) throws Exception {
			super(name);
			// An inbox row is the inbox name followed by a function that calls onChat with the
			// TransportMessage.
			addAgentInbox(new Object[] { "chat", new AbleUserDefinedFunction("onChat", this, "onChat", new Class[] { TransportMessage.class }) });
		}

		public void onChat(TransportMessage message) throws AbleException {
			Object content = getTransportMessageContent(message);
			// The reply always goes to alice, whoever sent the ping.
			if ("ping".equals(content))
				send(findAgent("alice"), "pong");
			else
				received.add(content);
		}

		AgentDescription findAgent(String name) throws AbleException {
			// Agents are looked up by display name, and exactly one match is required.
			AgentDescription[] found = lookUpAgent("javax.agent.agent-display-name", name);
			assertEquals(1, found.length);
			return found[0];
		}

		void send(AgentDescription to, Object content) throws AbleException {
			// The message goes to the recipient's locator for its "chat" inbox.
			sendTransportMessage(AblePlatform.getLocatorForInbox(to, "chat"), to.getAgentName(), content);
		}
	}

	@BeforeClass
	public static void startNodeAndAgents() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		port = String.valueOf(socket.getLocalPort());
		socket.close();
		InputStream in = AblePlatformTest.class.getResourceAsStream("ableplatform.preferences");
		String prefs = new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next();
		in.close();
		prefs = prefs.replace("@HOST@", InetAddress.getLocalHost().getHostName()).replace("@PORT@", port);
		dir = Files.createTempDirectory("ableplatform").toFile();
		FileOutputStream out = new FileOutputStream(new File(dir, "ableplatform.preferences"));
		out.write(prefs.getBytes("ISO-8859-1"));
		out.close();
		// able.prefdir must be set before main runs so the node reads the written preferences;
		// Derby's log is moved into the same directory.
		System.setProperty("able.prefdir", dir.getPath());
		System.setProperty("derby.stream.error.file", new File(dir, "derby.log").getPath());

		AblePlatformSupportImpl.main(new String[] { port });
		alice = new TestAgent("alice");
		alice.init();
		bob = new TestAgent("bob");
		bob.setTimerEventProcessingEnabled(true);
		bob.init();
	}

	@AfterClass
	public static void stopAgents() throws Exception {
		alice.quitAll();
		bob.quitAll();
	}

	@Test
	public void agentDescriptionKeepsItsLocators() {
		AgentDescription description = new BasicAgentDescription();
		description.setAgentName(new AcrAgentName("agent-1"));
		Locator chat = new RMILocator("localhost", 1099, "chat");
		((JasBean) chat).set("com.ibm.able.platform.able-locator-protocol", "chat");
		Locator direct = new RMILocator("localhost", 1099, "direct");
		direct.setType("com.ibm.able.platform.able-direct-locator");
		description.addLocator(chat);
		description.addLocator(direct);

		assertEquals(new AcrAgentName("agent-1"), description.getAgentName());
		assertEquals(2, description.getLocators().length);
		assertSame(chat, AblePlatform.getLocatorForInbox(description, "chat"));
		assertSame(direct, AblePlatform.getLocatorForType(description, "com.ibm.able.platform.able-direct-locator"));
		assertEquals("rmi://localhost:1099/chat", chat.getAddress());
	}

	@Test
	public void agentsFindEachOtherAndExchangeMessages() throws Exception {
		AgentDescription found = alice.findAgent("bob");
		assertEquals(bob.getPlatformAgentName(), found.getAgentName());
		// A registered agent carries at least two locators.
		assertTrue(found.getLocators().length >= 2);

		// alice pings bob, bob's onChat answers "pong" to alice, and alice's onChat queues it; the
		// poll waits up to 10 seconds.
		alice.send(found, "ping");
		assertEquals("pong", alice.received.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void lifeCycleServiceCreatesSuspendsResumesAndQuitsAgents() throws Exception {
		AgentLifeCycleService lifeCycle = (AgentLifeCycleService) AblePlatform.getService(port, "agent-life-cycle-service");
		AbleAgentClassDescription[] permitted = lifeCycle.getPermittedAgents();
		// The first permitted agent class is the platform's default agent.
		assertEquals("com.ibm.able.platform.AblePlatformDefaultAgent", permitted[0].getClassName());
		AblePlatformAgent created = lifeCycle.createAgentInstanceAndInitialize(permitted[0], "pool1", null);
		AgentDescription template = directory().createAgentDescription();
		template.setAgentName(created.getPlatformAgentName());
		AgentDescription[] found = directory().search(template);
		assertEquals(1, found.length);
		// The agent just created is the only one the life-cycle service lists.
		assertEquals(1, lifeCycle.getCreatedAgents(null).size());

		AgentDescription running = alice.findAgent("bob");
		lifeCycle.suspendAgent(running, null);
		// Suspension is checked at once, but resuming is polled up to 100 times at 50 ms before
		// bob must no longer be suspended.
		assertEquals(AbleState.State(AbleState.Suspended), bob.getAgentStatus());
		lifeCycle.resumeAgent(running, null);
		for (int i = 0; i < 100 && bob.getAgentStatus().equals(AbleState.State(AbleState.Suspended)); i++)
			Thread.sleep(50);
		assertNotEquals(AbleState.State(AbleState.Suspended), bob.getAgentStatus());

		// Quitting removes the agent from the directory as well as from the created-agents list.
		lifeCycle.quitAgent(found[0], null);
		assertEquals(0, directory().search(template).length);
		assertEquals(0, lifeCycle.getCreatedAgents(null).size());
	}

	@Test
	public void loggingServiceKeepsAnAgentsHistory() throws Exception {
		AgentLoggingService logging = (AgentLoggingService) AblePlatform.getService(port, "agent-logging-service");
		// One logHistory call must give one situation report whose results summary is the third
		// container, "greeted".
		alice.logHistory(new AbleMessageContainer("said hello"), new AbleMessageContainer(""), new AbleMessageContainer("greeted"));
		Vector history = logging.getAgentHistory(alice.getPlatformAgentName());
		assertEquals(1, history.size());
		assertEquals("greeted", ((AbleAgentSituationReport) history.elementAt(0)).getResultsSummary().toString());
	}

	@Test
	public void directoryRefusesAnAgentNameThatIsNotRegistered() throws Exception {
		AgentDescription stranger = directory().createAgentDescription();
		stranger.setAgentName(new AcrAgentName("not-registered"));
		try {
			// Deregistering a name never registered must throw NotRegisteredException carrying a
			// message.
			directory().deregister(stranger);
			fail("deregistered an unknown agent");
		} catch (NotRegisteredException expected) {
			assertNotNull(expected.getMessage());
		}
	}

	@Test
	public void persistenceServiceGivesBackTheAgentDescriptionsItKeeps() throws Exception {
		// As the directory keeps its entries and reads them back when its node restarts (Derby, embedded).
		ServicePropertiesImpl properties = new ServicePropertiesImpl();
		// The service is found through the node's port and uses embedded Derby through its
		// autoloading JDBC driver.
		properties.set("javax.agent.service.ip.service-port", port);
		properties.set("persistence-driver", "org.apache.derby.iapi.jdbc.AutoloadedDriver");
		properties.set("persistence-protocol", "jdbc");
		properties.set("persistence-subProtocol", "derby");
		PlatformPersistenceService persistence = (PlatformPersistenceService) new RmiPlatformPersistenceServiceFactory().getService(properties);
		String db = new File(dir, "db").getPath();
		persistence.createTableConnection(db, "ADS", "", new String[] { "AgentName", "AgentDescription" }, new String[] { "VARCHAR(60)", "blob-type" }, null);
		AgentDescription kept = alice.findAgent("alice");
		persistence.insert(db, "ADS", new Serializable[] { kept.getAgentName().toString(), (Serializable) kept }, null);
		Object[] rows = {};
		// The select is repeated up to 100 times at 50 ms until the inserted row is visible.
		for (int i = 0; i < 100 && rows.length == 0; i++, Thread.sleep(50))
			rows = persistence.select(db, "ADS", "*", "", null);
		assertEquals(kept.getAgentName(), ((AgentDescription) ((Object[]) rows[0])[1]).getAgentName());

		// A Clob column is neither Blob, byte[] nor Serializable: the message names the table first.
		persistence.createTableConnection(db, "NOTES", "", new String[] { "Note" }, new String[] { "CLOB" }, null);
		persistence.insert(db, "NOTES", new Serializable[] { "a note" }, null);
		try {
			// The select is repeated until it throws; if 100 selects all succeed the test fails.
			for (int i = 0; i < 100; i++, Thread.sleep(50))
				persistence.select(db, "NOTES", "*", "", null);
			fail("selected a Clob");
		} catch (PlatformPersistenceException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("The data selected from table NOTES of database " + db));
		}
	}

	@Test
	public void directoryShowsTheStateAnAgentIsInAfterInitAndResume() throws Exception {
		TestAgent carol = new TestAgent("carol");
		carol.setTimerEventProcessingEnabled(true);
		carol.init();
		// The agent's directory status must be Active or Waiting both after init and after a
		// suspend and resume.
		assertRunning(carol);
		carol.suspendAll();
		carol.resumeAll();
		assertRunning(carol);
		carol.quitAll();
	}

	@Test
	public void aServiceTerminatedTwiceReportsTheFailureAndStaysTerminated() throws Exception {
		AbleBasicService service = new AbleBasicService() {
			public String getBindingName() {
				return "test-service";
			}
		};
		// A second terminate must throw AbleException and leave the state Terminated.
		service.terminateService(null);
		try {
			service.terminateService(null);
			fail("terminated twice");
		} catch (AbleException expected) {
			assertEquals(AbleBasicService.Terminated, service.getState());
		}
	}

	@Test
	public void aServiceBuiltWithoutPropertiesRuns() throws Exception {
		RmiPlatformPersistenceSystem service = new RmiPlatformPersistenceSystem();
		// The no-argument constructor must leave the service Running; it is terminated afterwards.
		assertEquals(AbleBasicService.Running, service.getState());
		service.terminateService(null);
	}

	@Test
	public void anInboxRowWithoutAMethodLeavesTheAgentsInboxes() throws Exception {
		TestAgent dave = new TestAgent("dave");
		AblePlatformDefaultAgentPanel.InboxTableModel inboxes = new AblePlatformDefaultAgentPanel.InboxTableModel(null);
		inboxes.setData(dave);
		// Row 1 gets the inbox name "talk" but no method, so writing the rows back must keep only
		// the "chat" inbox.
		inboxes.setValueAt("talk", 1, 0);
		inboxes.setDataOnBean(dave);
		assertEquals(1, dave.getAgentInboxes().size());
		assertEquals("chat", ((Object[]) dave.getAgentInboxes().elementAt(0))[0]);
	}

	private static void assertRunning(TestAgent agent) throws Exception {
		// Reads the agent-status property from the agent's own directory description.
		Object status = ((JasBean) agent.findAgent(agent.getName())).get("com.ibm.able.platform.agent-status");
		assertTrue(String.valueOf(status), status.equals("Active") || status.equals("Waiting"));
	}

	private static AgentDirectoryService directory() {
		return AblePlatform.getServiceRoot(port).getAgentDirectoryService();
	}
}
