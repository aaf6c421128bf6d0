/*
 * Runs the Chat3 policy between two conversation managers in one JVM, then checks the messages
 * exchanged and that both conversations complete. manager() builds each side. It points the policy
 * repository at the folder holding Chat3.xml and registers LabelledTransform for "LabelledString"
 * descriptions. It binds every decision callback of the role to one AbleChat3Logic and installs a
 * Wire as message system. The test cross-links the two Wires after both conversations exist, so a
 * send on one side is processed at once by the other. It then alternates process() calls until
 * neither manager reports a conversation.
 */
package com.ibm.able.conversation;

import static org.junit.Assert.*;

import com.ibm.able.AbleRemoteDefaultAgent;
import com.ibm.able.examples.conversation.AbleChat3Logic;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationException;
import com.ibm.conversation.MessageDescription;
import com.ibm.conversation.MessageHandle;
import com.ibm.conversation.MessageSystemAdapter;
import com.ibm.conversation.MessageTransform;
import com.ibm.conversation.base.BasicConversationMetaData;
import com.ibm.conversation.base.BasicDecisionDataHandle;
import com.ibm.conversation.base.BasicMessageDescription;
import com.ibm.conversation.base.BasicMessageHandle;

import java.io.File;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

/**
 * Two conversation managers run the shipped Chat3 policy to its end: decisions go through the
 * UDF adapter to AbleChat3Logic, messages through a direct wire between the two conversations.
 */
public class AbleConversationTest {

	/** Labelled string as {label, text}; the label is the schema of the message description. */
	public static class LabelledTransform implements MessageTransform {
		/**
		 * label comes from the description's schema in configureFor, and text is the single
		 * decision argument; configureFor must run before parseAndValidate, which calls
		 * label.equals.
		 */
		String label, text;
		Object message;
		public Class getMessageType() { return String[].class; }
		public Object getMessage() { return message; }
		public void setMessage(Object m) { message = m; }
		public String[] getDecisionArgNames() { return new String[] { "Text" }; }
		public Class[] getDecisionArgTypes() { return new Class[] { String.class }; }
		public Object[] getDecisionArgs() { return new Object[] { text }; }
		public void setDecisionArgs(Object[] args) { text = (String) args[0]; }
		/**
		 * Accepts only descriptions whose content type is "LabelledString", but keeps the schema
		 * as label even when it answers false.
		 */
		public boolean configureFor(MessageDescription md) {
			label = md.getSchema();
			return "LabelledString".equals(md.getContentType());
		}
		public boolean formAndValidate() {
			// For example, label "hello" and text "Hello, partner!" form {"hello", "Hello,
			// partner!"}, which Wire logs as "hello: Hello, partner!".
			message = new String[] { label, text };
			return true;
		}
		public boolean parseAndValidate() {
			// Refuses anything that is not a String[] or whose first entry is not this form's
			// label, so a message sent under one schema does not parse under another; a matching
			// array is read at index 1 and must have two entries.
			if (!(message instanceof String[]) || !label.equals(((String[]) message)[0]))
				return false;
			text = ((String[]) message)[1];
			return true;
		}
	}

	/** Hands each message to the partner conversation and notes "label: text". */
	static class Wire implements MessageSystemAdapter {
		/**
		 * Stays null until the test links it once both conversations exist, so nothing may be sent
		 * before that.
		 */
		Conversation partner;
		List sent;
		Wire(List sent) { this.sent = sent; }
		public MessageHandle createMessage() { return new BasicMessageHandle(); }
		/**
		 * Logging comes before delivery, so a reply the partner sends back during processMessage
		 * is recorded after the message that caused it; both Wires share one list.
		 */
		public void sendMessage(Conversation c, MessageHandle mh) {
			String[] m = (String[]) mh.getMessage();
			sent.add(m[0] + ": " + m[1]);
			try {
				partner.processMessage(mh);
			} catch (ConversationException ex) {
				// sendMessage declares no checked exception here, so the ConversationException is
				// wrapped unchecked and surfaces in the test.
				throw new IllegalStateException(ex);
			}
		}
	}

	private static AbleConversationManager manager(AbleRemoteDefaultAgent agent, String role, Wire wire) throws Exception {
		AbleConversationManager m = new AbleConversationManager(agent.getName() + ".conversationManager");
		// The repository is the directory that holds Chat3.xml on the test class path; converting
		// the resource URI to a File needs it to sit in a directory, not inside a jar.
		File repository = new File(AbleConversationTest.class.getResource("/com/ibm/able/conversation/Chat3.xml").toURI()).getParentFile();
		m.setConversationPolicyRepositoryPath(repository.getPath());
		m.setInitialPolicy("Chat3", "Role1", "Role2");
		((AbleMessageTransformFactory) m.getMessageTransformFactory()).addTransform(new BasicMessageDescription("LabelledString", "any"), LabelledTransform.class);
		// as AblePlatformConversationAgent.installTargetForCp does
		AbleRemoteUdfDecisionLogicAdapter logic = new AbleRemoteUdfDecisionLogicAdapter(agent, agent);
		AbleChat3Logic target = new AbleChat3Logic(agent);
		// Every callback name the Chat3 policy lists for this role gets the same AbleChat3Logic
		// target, so whichever decision the policy raises reaches that one object.
		for (Iterator it = m.getConversationPolicyHandlerFactory().getPolicyHandler("Chat3", role).getDecisionLogicCallbackNames(role).iterator(); it.hasNext();)
			logic.createTarget("Chat3", (String) it.next(), target);
		// The adapters go in after all targets are registered, so the manager never sees a logic
		// adapter missing a callback.
		m.setDecisionLogicAdapter(logic);
		m.setMessageSystemAdapter(wire);
		return m;
	}

	@Test
	public void runsChat3ToItsEnd() throws Exception {
		List sent = new ArrayList();
		Wire wireA = new Wire(sent), wireB = new Wire(sent);
		AbleRemoteDefaultAgent agentA = new AbleRemoteDefaultAgent("A"), agentB = new AbleRemoteDefaultAgent("B");
		try {
			AbleConversationManager a = manager(agentA, "Role1", wireA), b = manager(agentB, "Role2", wireB);
			// The repository folder must hold exactly these three policies.
			assertEquals(new HashSet(Arrays.asList("AMAB", "Chat3", "ConversationSetup3")), a.getConversationPolicyHandlerFactory().getPolicyNames());
			Conversation ca = a.newConversation(new BasicConversationMetaData(), true);
			Conversation cb = b.newConversation(new BasicConversationMetaData(), false);
			// Linking happens before start(), since a conversation may already send during start.
			wireA.partner = cb;
			wireB.partner = ca;
			ca.start();
			cb.start();
			// sayGoodbye from state start must be refused with a ConversationException; catching
			// it empty is the passing case.
			assertEquals("start", ca.getContext().getActiveStateName());
			try {
				ca.processDecision(new BasicDecisionDataHandle("sayGoodbye", new Object[] { "too early" }));
				fail("no such transition in state start");
			} catch (ConversationException expected) {
			}

			// Stops once both managers report no conversations; ten rounds bound the loop so a
			// stuck conversation fails the asserts below instead of hanging.
			for (int i = 0; i < 10 && a.getNumConversations() + b.getNumConversations() > 0; i++) {
				a.process();
				b.process();
			}
			// Order across both directions: A's hello, B's reply echoing it, then A's goodbye.
			assertEquals(Arrays.asList("hello: Hello, partner!", "reply: Hello! You said: Hello, partner!", "goodbye: Goodbye."), sent);
			assertTrue(a.isConversationCompleted(ca.getConversationId()));
			assertTrue(b.isConversationCompleted(cb.getConversationId()));
		} finally {
			// Force-unexporting both agents in finally keeps their RMI export from outliving the
			// test, even when an assert fails.
			UnicastRemoteObject.unexportObject(agentA, true);
			UnicastRemoteObject.unexportObject(agentB, true);
		}
	}
}
