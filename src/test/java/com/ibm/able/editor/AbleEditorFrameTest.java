/*
 * Exercises the editor in three ways. It loads palette jars through AbleJarLoader, including a
 * missing jar and a manifest naming an unknown class. It makes one round through the main window:
 * new agent, two palette beans, a connection and an inspector, save, then open through the file
 * dialog. It also copies and pastes a rule set. Swing work goes through onEdt, and the window
 * tests are skipped on a headless JVM.
 */
package com.ibm.able.editor;

import static org.junit.Assert.*;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.rules.AbleRuleSet;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.BeanInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** The editor's main window: palette jar, new agent, add beans, save and open again. */
public class AbleEditorFrameTest {

	/** Writes a bean jar whose manifest names the given classes as beans. */
	private static File beanJar(File dir, String... classes) throws Exception {
		// The manifest needs its main section first, then one blank-line-separated entry per bean;
		// for example "a.b.C" becomes "Name: a/b/C.class" with "Java-Bean: True".
		StringBuilder text = new StringBuilder("Manifest-Version: 1.0\n\n");
		for (String c : classes) text.append("Name: ").append(c.replace('.', '/')).append(".class\nJava-Bean: True\n\n");
		File jar = new File(dir, "beans.jar");
		// The jar is written with only this manifest and no entries.
		new JarOutputStream(new FileOutputStream(jar), new Manifest(new java.io.ByteArrayInputStream(text.toString().getBytes("ISO-8859-1")))).close();
		return jar;
	}

	/**
	 * Collects bean names and error messages in call order, so the test can pick out an error by
	 * its position.
	 */
	private static class Recorder implements AbleDoOnBean {
		List<String> beans = new ArrayList<String>();
		List<String> errors = new ArrayList<String>();
		public void action(AbleJarInfo info, BeanInfo bi, String name) { beans.add(name); }
		public void error(String message) { errors.add(message); }
		public void error(String message, Exception e) { errors.add(message); }
	}

	@Test
	public void jarLoaderReportsMissingJarAndClass() throws Exception {
		File dir = Files.createTempDirectory("jars").toFile();
		Recorder r = new Recorder();
		// A jar that does not exist must give exactly one error.
		AbleJarLoader.loadJarDoOnBean(new File(dir, "none.jar").getPath(), r);
		assertEquals(1, r.errors.size());
		AbleJarLoader.loadJarDoOnBean(beanJar(dir, "com.ibm.able.AbleDefaultAgent", "no.such.Bean").getPath(), r);
		assertEquals("[com.ibm.able.AbleDefaultAgent]", r.beans.toString());
		// Index 1 is the second error overall, as the first came from the missing jar.
		assertTrue(r.errors.toString(), r.errors.get(1).contains("no.such.Bean"));
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Depth-first search through nested containers; returns the first component of the type, or
	 * null if there is none.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container)child, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void newAgentAddBeansSaveAndOpen() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final File dir = Files.createTempDirectory("editor").toFile();
		final File jar = beanJar(dir, "com.ibm.able.AbleDefaultAgent");
		// A one-element array lets the anonymous Runnable hand the frame out, because captured
		// locals must be final.
		final AbleEditorFrame[] f = new AbleEditorFrame[1];
		onEdt(new Runnable() { public void run() {
			f[0] = new AbleEditorFrame();
			// The agent is created first, so the loaded palette and the added beans have an agent
			// to work on.
			f[0].NewMenu_actionPerformed(new ActionEvent(f[0], 0, "AbleDefaultAgent"));
			f[0].loadJars(jar.getPath());
		}});
		final AbleEditorFrame frame = f[0];
		try {
			// two beans from the palette, a buffer connection and an inspector on the first
			onEdt(new Runnable() { public void run() {
				// The first button of the "Agents" palette toolbar must be the bean from the jar;
				// each click adds one bean.
				JButton button = find((JToolBar)frame.ToolBarPaletteHash.get("Agents"), JButton.class);
				assertEquals("com.ibm.able.AbleDefaultAgent", button.getActionCommand());
				button.doClick();
				button.doClick();
				assertEquals(2, frame.rootNode.getChildCount());
				// The two added beans are taken from canvas indices 1 and 2.
				AbleViewObject a = (AbleViewObject)frame.mainCanvas.getComponent(1);
				AbleViewObject b = (AbleViewObject)frame.mainCanvas.getComponent(2);
				AbleEditorFrame.createConnection(a, b);
				assertEquals(1, b.getBufferConnections().size());
				frame.createInspectorWindow(a, a.getName());
				assertEquals(1, frame.environment.getInspectors().size());
				// Both names point Save at dir; the asserts after it check that agent.ser and
				// agent.ser.env were written there.
				frame.agent.setFileName(new File(dir, "agent.ser").getPath());
				frame.workingFileName = "agent.ser";
				frame.SaveMenuItem_actionPerformed(null);
			}});
			assertTrue(new File(dir, "agent.ser").isFile());
			assertTrue(new File(dir, "agent.ser.env").isFile());

			// File > Open through its file dialog
			SwingUtilities.invokeLater(new Runnable() { public void run() {
				frame.OpenMenuItem_actionPerformed(null);
			}});
			// Open was queued with invokeLater because its file dialog would block an
			// invokeAndWait; the test thread polls for up to 10 seconds for a showing window that
			// holds a JFileChooser.
			JFileChooser chooser = null;
			for (int i = 0; i < 100 && chooser == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof Container) chooser = find((Container)w, JFileChooser.class);
			}
			assertNotNull(chooser);
			final JFileChooser ch = chooser;
			// Choosing the saved file and approving closes the dialog, so Open can go on reading
			// it.
			onEdt(new Runnable() { public void run() {
				ch.setSelectedFile(new File(dir, "agent.ser"));
				ch.approveSelection();
			}});
			// Runs as a later event on the event thread; no showing window may hold a JOptionPane,
			// so the open raised no message box.
			onEdt(new Runnable() { public void run() {
				for (Window w : Window.getWindows())
					assertFalse("no message box", w.isShowing() && find((Container)w, JOptionPane.class) != null);
				assertEquals(2, frame.rootNode.getChildCount());
				assertEquals(2, ((AbleDefaultAgent)frame.agent).getBeans().size());
				// the inspector saved in agent.ser.env is open again
				assertEquals(1, frame.environment.getInspectors().size());
			}});
		} finally {
			// Closing all open windows in finally also removes the inspector windows, so none
			// outlive a failed test.
			frame.closeAllOpenWindows();
			frame.dispose();
		}
	}

	/** A copied rule set whose inner-class variable holds an instance pastes with that instance. */
	@Test
	public void copiedRuleSetWithInnerClassInstancePastes() throws Exception {
		// Pt is a class declared inside the rule set; running process once stores a Pt instance in
		// p before the copy.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset I { class Pt { int px; } variables { Pt p; Integer n; }"
				+ " outputs { n } void process() using Script { : p = new Pt(); : n = 1; } }");
		rs.init();
		rs.process(new Object[0]);
		final AbleEditorFrame[] f = new AbleEditorFrame[1];
		onEdt(new Runnable() { public void run() {
			f[0] = new AbleEditorFrame();
		}});
		final Object[] pasted = new Object[1];
		try {
			f[0].copy(rs);
			// a failed paste shows a message box on the pasting thread, so it is not the test's own
			Thread paste = new Thread() { public void run() { pasted[0] = f[0].getClipboardViewObject(); } };
			paste.setDaemon(true);
			paste.start();
			// The join waits at most 10 seconds; if the paste is still blocked then, pasted stays
			// null and the next assert fails.
			paste.join(10000);
			assertNotNull("pasted", pasted[0]);
			// The class name "Pt" shows that the pasted rule set holds an instance of its own
			// inner class.
			assertEquals("Pt", ((AbleRuleSet)pasted[0]).getVariable("p").getGenericValue().getClass().getName());
		} finally {
			f[0].dispose();
		}
	}
}
