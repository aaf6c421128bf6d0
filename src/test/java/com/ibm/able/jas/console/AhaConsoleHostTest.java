/*
 * Starts a platform node in a separate JVM from the sample preferences, with host and port filled
 * in, then opens the console's folder tree the way a host does: connect, add the domain to the
 * user context, open the main list, then the domain list and its all-agents list. The node
 * process, the domain and the list managers are static, set up once in startNodeAndOpenDomain and
 * shared by every test, so each test that needs an agent creates its own through
 * AhaConsoleHostExample.createAgent. A few tests build their objects alone: a sorted list manager
 * stub, agent descriptions on an unresolvable host, and a connection to a port nothing listens on.
 * stopNode removes the domain and destroys the node process.
 */
package com.ibm.able.jas.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.able.platform.AbleAgentClassDescription;
import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AbleCreatedAgentEntry;
import com.ibm.able.platform.AblePlatformAgent;
import com.ibm.able.platform.AblePlatformServiceEvent;
import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameBuilder;
import com.ibm.as400.opnav.WindowsToolBarInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Scanner;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.jagent.acr.AcrAgentName;
import org.jagent.service.directory.BasicAgentDescription;
import org.jagent.service.util.RMILocator;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The console's list and actions managers, driven as the host does (AhaConsoleHostExample), against
// a platform node started in its own JVM from the sample preferences on a free port.
public class AhaConsoleHostTest {
	/**
	 * The child JVM running the node; it is destroyed in stopNode.
	 */
	private static Process node;
	private static String host, port;
	private static ObjectName domain, allAgents;
	private static AhaListManagerFactory domainList, agentList;
	private static AhaUserContext domains;

	/**
	 * Binding to port 0 lets the operating system pick an unused port, which is read and released;
	 * it is only known to be free at that moment.
	 */
	private static String freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		String free = String.valueOf(socket.getLocalPort());
		socket.close();
		return free;
	}

	@BeforeClass
	public static void startNodeAndOpenDomain() throws Exception {
		File dir = Files.createTempDirectory("console").toFile();
		// Points the file-based java.util.prefs user root at the temporary directory for the
		// console's preference reads and writes.
		System.setProperty("java.util.prefs.userRoot", new File(dir, "userprefs").getPath());
		host = InetAddress.getLocalHost().getHostName();
		port = freePort();
		InputStream in = AhaConsoleHostTest.class.getResourceAsStream("/com/ibm/able/platform/ableplatform.preferences");
		// The \A delimiter makes Scanner return the whole resource as one token, whose @HOST@ and
		// @PORT@ placeholders are then filled in.
		String prefs = new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next().replace("@HOST@", host).replace("@PORT@", port);
		in.close();
		FileOutputStream out = new FileOutputStream(new File(dir, "ableplatform.preferences"));
		out.write(prefs.getBytes("ISO-8859-1"));
		out.close();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Under Surefire the test class path comes from surefire.test.class.path; otherwise
		// java.class.path is used, so the child JVM sees the same classes.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// The node reads its preferences from able.prefdir and takes the port as its argument; its
		// output and errors both go to node.log in the temporary directory.
		node = new ProcessBuilder(java, "-Dable.prefdir=" + dir, "-cp", classPath,
			"com.ibm.able.platform.AblePlatformSupportImpl", port).redirectErrorStream(true)
			.redirectOutput(new File(dir, "node.log")).start();
		// Polls the RMI registry up to 120 times at 500 ms, about 60 seconds, until the logging
		// service is bound, which is the last thing waited on before connecting.
		for (int i = 0; i < 120 && !Arrays.asList(list()).contains("rmi://" + host + ":" + port + "/agent-logging-service"); i++)
			Thread.sleep(500);

		AhaNewABLEConnection connection = new AhaNewABLEConnection(host, Integer.parseInt(port));
		connection.connect();
		ObjectName main = new ObjectName(AhaCommon.AHA_INTELLIGENT_AGENTS_FOLDER);
		AhaListManagerFactory mainList = new AhaListManagerFactory();
		mainList.initialize(main);
		main.setListManager(mainList);
		ObjectNameBuilder builder = new ObjectNameBuilder(main);
		builder.addItem(AhaCommon.AHA_FAKENAME_KEY, AhaCommon.AHA_DOMAINLIST_KEY, 0);
		// The fake-name child added by the builder carries the AhaUserContext that holds the
		// domains.
		domains = (AhaUserContext) builder.getObjectName().getListObject();
		// The domain is added before mainList.open(), and the domain folder is then taken from the
		// main list under the name host:port.
		domains.addDomain(host, port, connection.getAPSImpl(), connection.getPlatformURL(), null);
		mainList.open();
		domain = AhaConsoleHostExample.child(main, mainList, 3, host + ":" + port);
		domainList = AhaConsoleHostExample.open(domain);
		allAgents = AhaConsoleHostExample.child(domain, domainList, 0, AhaCommon.AHA_ALLAGENTS_FOLDER);
		agentList = AhaConsoleHostExample.open(allAgents);
	}

	/**
	 * Any failure, such as no registry yet on the port, gives an empty list, so the polling loop
	 * just keeps waiting.
	 */
	private static String[] list() {
		try {
			return LocateRegistry.getRegistry(Integer.parseInt(port)).list();
		} catch (Exception e) {
			return new String[0];
		}
	}

	@AfterClass
	public static void stopNode() {
		// domain stays null when setup failed before it was found; only a found domain is removed.
		if (domain != null)
			domains.removeDomain((AhaDomainDescription) domain.getListObject());
		node.destroy();
	}

	@Test(timeout = 120000)
	public void listManagersListTheAgentsOfTheNode() throws Exception {
		// The domain list must report status 3, the same value the sorted-list stub below puts in
		// m_listStatus.
		assertEquals(3, domainList.getStatus());
		String name = AhaConsoleHostExample.createAgent(domain);
		// The new agent has to show up in the all-agents list with the localized stopped status.
		assertNotNull(AhaConsoleHostExample.waitFor(allAgents, agentList, name, AhaCommon.getString("AHA_STATUS_STOPPED")));

		// The same agent must also be listed under the agents-by-type folder, in the "Default
		// agent" type folder.
		ObjectName byType = AhaConsoleHostExample.child(domain, domainList, 0, AhaCommon.AHA_AGENTSBYTYPE_FOLDER);
		AhaListManagerFactory typeList = AhaConsoleHostExample.open(byType);
		ObjectName type = AhaConsoleHostExample.child(byType, typeList, 1, "Default agent");
		assertNotNull(AhaConsoleHostExample.waitFor(type, AhaConsoleHostExample.open(type), name, null));
	}

	@Test(timeout = 120000)
	public void startAndSuspendChangeTheAgentsStatus() throws Exception {
		String name = AhaConsoleHostExample.createAgent(domain);
		// Each act call runs the action on the named agent and expects the status for the given
		// key afterwards: started, then suspended.
		AhaConsoleHostExample.act(allAgents, agentList, name, AhaIntelligentAgentsActionsManager.ACTION_STARTAGENT, "AHA_STATUS_STARTED");
		AhaConsoleHostExample.act(allAgents, agentList, name, AhaIntelligentAgentsActionsManager.ACTION_SUSPENDAGENT, "AHA_STATUS_SUSPENDED");
	}

	@Test(timeout = 120000)
	public void actionsManagerMenuFollowsANewSelection() throws Exception {
		String name = AhaConsoleHostExample.createAgent(domain);
		// The manager is initialized twice, first with the stopped agent selected and then with
		// the started one; the menu must follow the second selection, with suspend present and
		// enabled.
		AhaIntelligentAgentsActionsManager actions = new AhaIntelligentAgentsActionsManager();
		actions.initialize(new ObjectName[] {AhaConsoleHostExample.waitFor(allAgents, agentList, name, AhaCommon.getString("AHA_STATUS_STOPPED"))}, allAgents);
		AhaConsoleHostExample.act(allAgents, agentList, name, AhaIntelligentAgentsActionsManager.ACTION_STARTAGENT, "AHA_STATUS_STARTED");
		actions.initialize(new ObjectName[] {AhaConsoleHostExample.waitFor(allAgents, agentList, name, AhaCommon.getString("AHA_STATUS_STARTED"))}, allAgents);
		ActionDescriptor[] menu = actions.queryActions(AhaConsoleHostExample.ITEM_MENU);
		boolean suspend = false;
		for (int i = 0; i < menu.length; i++)
			suspend |= menu[i].getId() == AhaIntelligentAgentsActionsManager.ACTION_SUSPENDAGENT && menu[i].isEnabled();
		assertTrue(suspend);
	}

	@Test(timeout = 10000)
	public void logIndexPastTheRequestsGivesNoReport() {
		AhaLogsProxy logs = ((AhaDomainDescription) domain.getListObject()).getLogsProxy();
		// The size of the current requests is one past the last index, so no report exists there
		// and null is expected rather than an exception.
		assertNull(logs.getLogAtIndex(logs.getCurrentRequests().size(), true));
	}

	@Test(timeout = 30000)
	public void aReportUpdatedRightAfterItIsLoggedIsListedUpdated() throws Exception {
		AhaLogsProxy logs = ((AhaDomainDescription) domain.getListObject()).getLogsProxy();
		AcrAgentName agent = new AcrAgentName("LoggedThenUpdated");
		AbleAgentSituationReport open = new AbleAgentSituationReport(null, null, null, null, agent, "", 1, host, null);
		AbleAgentSituationReport closed = new AbleAgentSituationReport(null, null, null, agent, "", 2, host, null);
		Logger trace = Logger.getLogger("com.ibm.as400.access.Trace");
		trace.setLevel(Level.FINE);
		// Sleeping 500 ms when the trace message for the logged event is published delays that
		// event's handling, so the update event can be handled while it is still pending.
		Handler slowOnLogged = new Handler() { // holds up the handling of the "logged" event for a while
			public void publish(LogRecord record) {
				if (record.getMessage().endsWith("Logging Service: " + AblePlatformServiceEvent.ALS_LOGGED_AGENT_SITUATION_REPORT))
					try { Thread.sleep(500); } catch (InterruptedException e) { }
			}
			public void flush() { }
			public void close() { }
		};
		trace.addHandler(slowOnLogged);
		logs.handleAblePlatformServiceEvent(new AblePlatformServiceEvent(this,
			AblePlatformServiceEvent.ALS_LOGGED_AGENT_SITUATION_REPORT, "", open, null));
		logs.handleAblePlatformServiceEvent(new AblePlatformServiceEvent(this,
			AblePlatformServiceEvent.ALS_UPDATED_AGENT_SITUATION_REPORT, "", open, closed));
		// Polls up to 50 times at 100 ms until a history for the agent appears.
		for (int i = 0; i < 50 && logs.getHistory(agent).isEmpty(); i++)
			Thread.sleep(100);
		trace.removeHandler(slowOnLogged);
		// A null level makes the trace logger inherit its parent's level again.
		trace.setLevel(null);
		// Despite the delay, the history must hold only the closed report and no request may stay
		// open for the agent.
		assertEquals(Arrays.asList(closed), logs.getHistory(agent));
		assertTrue(logs.getCurrentRequests(agent).isEmpty());
	}

	@Test
	public void agentOnAnUnresolvedHostIsDescribed() throws Exception {
		// A proxy that answers "Agent1" to every method call stands in for a running agent.
		AblePlatformAgent agent = (AblePlatformAgent) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {AblePlatformAgent.class}, (proxy, method, args) -> "Agent1");
		AbleAgentClassDescription type = new AbleAgentClassDescription("Agent1", "Agent1", "", "", "Default agent", "",
			0, new Vector(), new Vector(), new Vector(), new Vector());
		AhaAgentDescription desc = new AhaAgentDescription(new AbleCreatedAgentEntry(type, "pool1", "nohost.invalid",
			port, "Agent1", agent, "Agent1", false, null, null));
		// Both ways of building a description, from a created-agent entry and from a registered
		// description with an RMI locator, must give an empty system name when the host cannot be
		// resolved.
		assertEquals("", desc.getDisplayableSystemName());
		BasicAgentDescription registered = new BasicAgentDescription();
		registered.setAgentName(new AcrAgentName("Agent1"));
		registered.addLocator(new RMILocator("nohost.invalid", Integer.parseInt(port), "Agent1"));
		assertEquals("", new AhaAgentDescription(registered, (AhaDomainDescription) domain.getListObject()).getDisplayableSystemName());
	}

	@Test
	public void changedRowIsRefreshedWhereTheSortedListShowsIt() {
		AhaBaseListMgr rows = new AhaBaseListMgr() {
			{ list = new Vector(Arrays.asList("c", "a", "b")); m_listStatus = 3; }
			public void open() { }
			public ItemIdentifier itemAt(int index) { return null; }
			public String getColumnData(ItemIdentifier item, int column) { return null; }
			public WindowsToolBarInfo getWindowsToolBarInfo(ObjectName container) { return null; }
			public String getImageFile(ItemIdentifier item, int size) { return null; }
			protected Object getUnsortedColumnData(int column, int row) { return list.get(row); }
		};
		final StringBuffer refreshed = new StringBuffer();
		Logger log = Logger.getLogger("com.ibm.as400.opnav");
		log.setLevel(Level.FINE);
		Handler handler = new Handler() {
			// Collects each FINE message logged under com.ibm.as400.opnav, where the refreshed
			// rows are reported.
			public void publish(LogRecord record) { refreshed.append(record.getMessage()).append('\n'); }
			public void flush() { }
			public void close() { }
		};
		log.addHandler(handler);
		rows.sortOnColumn(1, 1); // shown as a, b, c
		// Row 0 holds "c", which the ascending sort shows at row 2, so the refresh must name the
		// displayed index 2 and not the unsorted index 0.
		rows.handleAhaServiceProxyEvent(new int[] {0}, null); // "c" changed
		log.removeHandler(handler);
		assertTrue(refreshed.toString(), refreshed.indexOf("rows [2]") >= 0);
	}

	@Test
	public void connectingWhereNoNodeRunsGivesTheBundlesMessage() throws Exception {
		// A freshly released port has no node listening, so connect fails and the message is the
		// bundle's connect error filled with the full host name and that port.
		String none = freePort();
		AhaNewABLEConnection connection = new AhaNewABLEConnection(host, Integer.parseInt(none));
		connection.connect();
		assertFalse(connection.connectedOk());
		assertEquals(AhaCommon.getString("AHA_ERRORMSG_CONNECTERROR", new Object[] {connection.getFullHostName(), none}),
			connection.getErrorMsg());
	}
}
