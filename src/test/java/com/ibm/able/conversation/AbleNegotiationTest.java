/*
 * Starts AmabDemo in a separate JVM with its own preferences folder and checks what it prints.
 * runDemo reserves a free port and writes platform and logging preferences into a temp folder. It
 * points the child at the repository holding AMAB.xml and appends any extra arguments after the
 * port. It waits up to 90 seconds for the child to exit and returns all of its output. Two tests
 * read a deal or a breakdown from that text, and the third drives AmabOfferMessageForm directly in
 * this JVM.
 */
package com.ibm.able.conversation;

import static org.junit.Assert.*;

import com.ibm.able.examples.conversation.AmabOfferMessageForm;
import com.ibm.bilateral.Offer;
import com.ibm.bilateral.OfferSet;
import com.ibm.conversation.base.BasicMessageDescription;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.Test;

/**
 * Runs AmabDemo in a child JVM on a free local port: a buyer and a seller agent negotiate over the
 * AMAB policy with the Amab logic until the negotiation ends in a deal or in none.
 */
public class AbleNegotiationTest {

	private String runDemo(String... args) throws Exception {
		File dir = Files.createTempDirectory("amab").toFile();
		int port;
		// Binding port 0 makes the system pick a free port; the socket is closed again so the
		// child can bind it.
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
		// Both files must exist before the start, as the child is told by able.prefdir to read its
		// preferences from this folder.
		Files.write(new File(dir, "ableplatform.preferences").toPath(), prefs.getBytes("ISO-8859-1"));
		Files.write(new File(dir, "able.preferences").toPath(), "MessageLogConsoleSeverity=1\nTraceLogConsoleLevel=0\n".getBytes("ISO-8859-1"));
		File repository = new File(getClass().getResource("/com/ibm/able/conversation/AMAB.xml").toURI()).getParentFile();
		File out = new File(dir, "out.txt");
		// The child uses this JVM's java executable and class path, runs headless and gets the
		// port as its first program argument.
		String[] command = { System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
				System.getProperty("java.class.path"), "-Djava.awt.headless=true", "-Dable.prefdir=" + dir,
				"-Dcom.ibm.conversation.repositoryPath=" + repository, "com.ibm.able.examples.conversation.AmabDemo", "" + port };
		// Extra arguments follow the port, e.g. runDemo("5", "1") ends the command with AmabDemo,
		// the port, 5, 1.
		String[] all = new String[command.length + args.length];
		System.arraycopy(command, 0, all, 0, command.length);
		System.arraycopy(args, 0, all, command.length, args.length);
		// Standard error is merged into out.txt, so exceptions from the child show up in the
		// assertion messages.
		Process p = new ProcessBuilder(all).redirectErrorStream(true).redirectOutput(out).start();
		try {
			// the demo ends by itself once the negotiation is over
			assertTrue("demo did not end", p.waitFor(90, java.util.concurrent.TimeUnit.SECONDS));
		} finally {
			// Destroying in finally kills a child that outlived the wait; after a normal exit it
			// has no effect.
			p.destroy();
		}
		// Read only after the child has ended, so the file is complete.
		return new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
	}

	@Test
	public void buyerAndSellerStrikeADeal() throws Exception {
		String text = runDemo();
		// The whole output is the failure message, so a failing run shows what the demo printed.
		assertTrue(text, text.contains("[seller] conversation 0 Start: Offer [[widget at 100.0, gadget at 150.0]]"));
		assertTrue(text, text.contains("[seller] conversation 0 NegotiationOver: Offer [[widget at 55.0]]"));
		assertTrue(text, text.contains("BuyerLogic DealConfirmed decision handler"));
		assertTrue(text, text.contains("SellerLogic DealConfirmed decision handler"));
		assertFalse(text, text.contains("NoDeal"));
	}

	@Test
	public void aSellerThatNeverLowersItsPriceMakesNoDeal() throws Exception {
		// With these two extra arguments the run must end with the buyer quitting from
		// ImprovedOfferPending and no deal.
		String text = runDemo("5", "1");
		assertTrue(text, text.contains("[buyer] conversation 0 ImprovedOfferPending: Quit [Quit]"));
		assertTrue(text, text.contains("BuyerLogic NoDeal decision handler"));
		assertTrue(text, text.contains("SellerLogic NoDeal decision handler"));
		assertFalse(text, text.contains("DealConfirmed"));
	}

	@Test
	public void aFormCarriesOnlyItsOwnDataAndLabel() {
		// The factory table is keyed by content type, so descriptions with content type
		// "AmabOfferMessageForm" build this class; the schema "Offer" or "Quit" selects the label.
		MessageFormFactory.addLocalTableEntry("AmabOfferMessageForm", AmabOfferMessageForm.class);
		MessageForm offer = MessageFormFactory.createMessageForm(new BasicMessageDescription("AmabOfferMessageForm", "Offer"));
		// An Integer is no OfferSet, so forming fails; a set with one offer of 55 forms.
		offer.setDecisionArgs(new Object[] { new Integer(1) });
		assertFalse(offer.formAndValidate());
		OfferSet set = new OfferSet(1);
		set.addOffer(new Offer("widget", 55));
		offer.setDecisionArgs(new Object[] { set });
		assertTrue(offer.formAndValidate());
		// The quit form gets the offer's message and must refuse it, as its label differs.
		MessageForm quit = MessageFormFactory.createMessageForm(new BasicMessageDescription("AmabOfferMessageForm", "Quit"));
		quit.setMessage(offer.getMessage());
		assertFalse("an offer is no quit", quit.parseAndValidate());
		// A description of another content type is not accepted.
		assertFalse(new AmabOfferMessageForm().configureFor(new BasicMessageDescription("TextMessageForm", "Offer")));
	}
}
