/*
 * Checks how the agent core ties its pieces together: user-defined functions are found by name and
 * argument count, both directly and through a call literal, and agents restored from a file or
 * from an in-memory serialization copy keep working. Bean renames, a failing bean's process error,
 * message container equality and the kind of a logger are each checked on fresh objects. The
 * remote and logger tests share the copy helper. The logger and trace-file tests change global
 * Able settings and reset them in finally blocks, so later tests start with the trace handlers
 * off.
 */
package com.ibm.able;

import static org.junit.Assert.*;

import com.ibm.able.data.AbleCallLiteral;
import com.ibm.able.data.AbleStringLiteral;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;
import org.junit.Test;

/** The core's wiring: user-defined functions, restored agents, process errors, message containers, loggers. */
public class AbleCoreWiringTest {

	/** Source of the user-defined function "twice". */
	public static class Twice {
		public String twice(String s) { return s + s; }
	}

	/** A bean whose processing always fails. */
	static class FailingBean extends AbleObject {
		FailingBean(String theName) { super(theName); }
		public void process() throws AbleException { throw new AbleException("boom"); }
	}

	/**
	 * Registers "twice" with one String parameter, bound to the twice method of a Twice instance;
	 * the arity tests depend on that single parameter.
	 */
	private static AbleDefaultAgent agentWithTwice() throws Exception {
		AbleDefaultAgent agent = new AbleDefaultAgent("Udf");
		agent.addUserDefinedFunction(new AbleUserDefinedFunction("twice", new Twice(), "twice", new Class[] { String.class }));
		return agent;
	}

	/**
	 * Round-trips the object through Java serialization in memory, so it goes through the same
	 * readObject path as an object restored from a file.
	 */
	private static Object copy(Object theObject) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(theObject);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void userDefinedFunctionIsFoundByItsBareName() throws Exception {
		AbleDefaultAgent agent = agentWithTwice();
		assertEquals("abab", agent.invokeUserDefinedFunction("twice", new Object[] { "ab" }));
		Vector args = new Vector();
		args.add(new AbleStringLiteral("xy"));
		// The call literal resolves "twice" on the agent and evaluates it with the literal "xy",
		// giving "xyxy".
		assertEquals("xyxy", new AbleCallLiteral(agent, "twice", args).getStringValue());
	}

	@Test(expected = AbleException.class)
	public void userDefinedFunctionOfOtherArityIsNotFound() throws Exception {
		// Two arguments do not match the one-String signature, so the lookup fails and throws
		// AbleException.
		agentWithTwice().invokeUserDefinedFunction("twice", new Object[] { "a", "b" });
	}

	@Test
	public void restoredAgentFollowsBeanRenames() throws Exception {
		AbleDefaultAgent agent = new AbleDefaultAgent("Saved");
		agent.addBean(new AbleObject("Before"));
		File file = File.createTempFile("agent", ".ser");
		file.deleteOnExit();
		agent.saveToFile(file.getPath());
		AbleDefaultAgent restored = (AbleDefaultAgent) AbleObject.restoreFromSerializedFile(file.getPath());
		AbleBean bean = restored.getBean("Before");
		// Renaming after the restore must still let the restored agent find the bean under its new
		// name, as the same object.
		bean.setName("After");
		assertSame(bean, restored.getBean("After"));
	}

	// renaming a bean to a sibling's name gives it a unique name and keeps the sibling
	@Test
	public void renameToASiblingsNameKeepsTheSibling() throws Exception {
		AbleDefaultAgent agent = new AbleDefaultAgent("Twins");
		AbleObject a = new AbleObject("A");
		AbleObject b = new AbleObject("B");
		agent.addBean(a);
		agent.addBean(b);
		b.setName("A");
		assertSame(a, agent.getBean("A"));
		// The test does not fix b's new name, so it looks b up by whatever name it ended with; the
		// count of two shows that neither bean was dropped.
		assertSame(b, agent.getBean(b.getName()));
		assertEquals(2, agent.getBeans().size());
	}

	@Test
	public void processErrorNamesTheFailingBean() throws Exception {
		AbleDefaultAgent agent = new AbleDefaultAgent("Runner");
		FailingBean bean = new FailingBean("Failing");
		// Puts the bean into the agent's data flow so that the agent's process reaches it and its
		// failure surfaces.
		bean.setDataFlowEnabled(true);
		agent.addBean(bean);
		try {
			agent.process();
			fail("no exception");
		} catch (AbleException e) {
			// The message only has to contain the formatted text naming "Failing", so wrapping
			// text around it is allowed.
			assertTrue(e.getMessage(), e.getMessage().contains(Able.NlsMsg("EX_CANT_PROCESS_BEAN", new Object[] { "Failing" })));
		}
	}

	@Test
	public void restoredRemoteAgentIsExported() throws Exception {
		AbleRemoteDefaultAgent agent = new AbleRemoteDefaultAgent("Remote");
		AbleRemoteDefaultAgent restored = (AbleRemoteDefaultAgent) copy(agent);
		try {
			// RemoteObject.toStub throws if the object is not exported, so getting a stub proves
			// that the copy exported itself.
			assertNotNull(RemoteObject.toStub(restored));
		} finally {
			// Force-unexports both the original and the copy so that neither stays exported after
			// the test.
			UnicastRemoteObject.unexportObject(agent, true);
			UnicastRemoteObject.unexportObject(restored, true);
		}
	}

	@Test
	public void equalMessageContainersHaveEqualHashCodes() {
		AbleMessageContainer a = new AbleMessageContainer("EX_KEY", new Object[] { "x" }, "Bundle");
		AbleMessageContainer b = new AbleMessageContainer("ex_key", new Object[] { "x" }, "BUNDLE");
		// Keys and bundle names differ only in case, yet the containers are equal, so their hash
		// codes must agree too.
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
	}

	@Test
	public void loggersKeepTheirKindWhenWrappedOrRestored() throws Exception {
		assertTrue(new AbleTraceLogger(new com.ibm.logging.TraceLogger("t", "t")).isTraceLogger());
		// The console handler level is raised before copying, so the restored trace logger should
		// get a console handler and the message log should not.
		Able.setTraceConsoleHandlerLevel(Able.TRC_LOW);
		try {
			AbleLogger trace = (AbleLogger) copy(new AbleTraceLogger("bean", "bean"));
			AbleLogger message = (AbleLogger) copy(Able.MessageLog);
			assertTrue(trace.isTraceLogger() && !message.isTraceLogger());
			assertNotNull(AbleTraceLogger.getHandler(trace, AbleTraceLogger.TRACE_CONSOLE_HANDLER));
			assertNull(AbleTraceLogger.getHandler(message, AbleTraceLogger.TRACE_CONSOLE_HANDLER));
		} finally {
			Able.setTraceConsoleHandlerLevel(Able.TRC_NONE);
		}
	}

	@Test
	public void traceFileLevelCreatesAFileHandler() throws Exception {
		File log = File.createTempFile("trace", ".log");
		log.deleteOnExit();
		// Points the trace file at a temporary file and puts the previous name back afterwards.
		String oldName = Able.Preferences.getTraceLogFileName();
		Able.Preferences.setTraceLogFileName(log.getPath());
		try {
			Able.setTraceFileHandlerLevel(Able.TRC_LOW);
			assertTrue(AbleTraceLogger.getHandler(Able.TraceLog, AbleTraceLogger.TRACE_FILE_HANDLER) instanceof com.ibm.logging.FileHandler);
			Able.TraceLog.text(Able.TRC_LOW, this, "test", "to the file");
			assertTrue(new String(Files.readAllBytes(log.toPath()), "ISO-8859-1").contains("to the file"));
		} finally {
			// The file handler is turned off before the old file name is restored.
			Able.setTraceFileHandlerLevel(Able.TRC_NONE);
			Able.Preferences.setTraceLogFileName(oldName);
		}
	}
}
