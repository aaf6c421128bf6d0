/*
 * Tests the conversation-policy XML reader. CpXmlParser.loadDocument parses a document, and
 * initCpStateMachine then fills an empty BasicCpStateMachine with the policy name, roles, initial
 * state, states, transitions and callback names. One test reads the setup policy from the
 * classpath, two write small policies to temporary files, and one writes a state with
 * BasicCpStateMachineWriter.
 */
package com.ibm.conversation.base;

import static org.junit.Assert.*;

import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateTransition;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.xml.sax.SAXException;

/** Reads the shipped setup policy into a state machine. */
public class CpXmlParserTest {

	@Test
	public void parsesSetupPolicy() throws Exception {
		CpXmlParser parser = new CpXmlParser();
		// The resource URL's string form is passed here, while the tests below pass plain file
		// paths.
		parser.loadDocument(getClass().getResource("/com/ibm/able/conversation/ConversationSetup3.xml").toString());
		CpStateMachine sm = new BasicCpStateMachine();
		parser.initCpStateMachine(sm);

		assertEquals("ConversationSetup3", sm.getPolicyName());
		assertEquals(Arrays.asList("Caller", "Responder"), sm.getRoles());
		assertEquals("start", sm.getInitialState().getName());
		assertEquals(4, sm.getNumStates());
		// the callbacks are the methods of the platform's setup logic
		assertEquals(new HashSet(Arrays.asList("start", "conversationAccepted", "conversationOver")), sm.getDecisionLogicCallbackNames("Caller"));
		assertEquals(new HashSet(Arrays.asList("conversationRequested", "conversationAccepted")), sm.getDecisionLogicCallbackNames("Responder"));
		// Transitions are looked up by source state name, then transition name.
		CpStateTransition refuse = sm.getTransition("conversationRequested", "refuse");
		assertEquals("Responder", refuse.getSenderRole());
		assertEquals("LabelledString/refuse", refuse.getMessageDescription().toString());
		assertEquals("conversationOver", refuse.getTargetName());
		assertEquals("over", sm.getState("conversationOver").getReturnCode());
	}

	// a state built without transitions can be written, and a returning state can still take one
	@Test
	public void writesAndExtendsStatesWithoutTransitions() throws Exception {
		StringWriter w = new StringWriter();
		// A fresh BasicCpState(0) has no transitions, yet writing it must succeed, and its 0
		// appears as the timeout.
		BasicCpStateMachineWriter.writeState(w, "", new BasicCpState(0), Arrays.asList("Caller"));
		assertTrue(w.toString(), w.toString().contains("timeout = 0"));
		BasicCpState done = new BasicCpState(3);
		BasicCpStateTransition t = new BasicCpStateTransition(2);
		t.setName("again");
		// done was built without transitions; addTransition still returns true, and the transition
		// is then found by name.
		assertTrue(done.addTransition(t));
		assertSame(t, done.getTransition("again"));
	}

	// a send-message transition without a Message element takes any message
	@Test
	public void transitionWithoutMessageTakesAnyMessage() throws Exception {
		File f = File.createTempFile("policy", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), ("<ConversationPolicy><Name>Open</Name><Role>A</Role><IniStateName>s</IniStateName>"
			+ "<State StateId=\"s\"><SendMessageTransition TransitionName=\"go\"><Sender>A</Sender><Target>e</Target></SendMessageTransition></State>"
			+ "<State StateId=\"e\"><Return>done</Return></State></ConversationPolicy>").getBytes("ISO-8859-1"));
		CpXmlParser parser = new CpXmlParser();
		parser.loadDocument(f.getAbsolutePath());
		CpStateMachine sm = new BasicCpStateMachine();
		parser.initCpStateMachine(sm);
		assertTrue(sm.getTransition("s", "go").getMessageDescription().matches(new BasicMessageDescription("LabelledString", "hello")));
	}

	@Test(expected = SAXException.class)
	public void rejectsUnclosedPolicy() throws Exception {
		File f = File.createTempFile("policy", ".xml");
		f.deleteOnExit();
		// The root element is never closed, so loadDocument itself fails, before any state machine
		// is filled.
		Files.write(f.toPath(), "<ConversationPolicy><Name>Broken</Name>".getBytes("ISO-8859-1"));
		new CpXmlParser().loadDocument(f.getAbsolutePath());
	}
}
