/*
 * Tests the sample agent and beans. The first test starts the agent's own thread; on each
 * data-changed event the agent raises, it runs the connected bean and records the bean's output.
 * The second watches a temp file and counts the watcher's events before and after the file's
 * modification time moves. The last test loads the examples jar through AbleJarLoader, checks the
 * Samples palette entries, then opens each bean's customizer on the Swing event thread and edits
 * one field through it. Listeners run on the beans' threads, so results go into synchronized lists
 * that waitFor polls.
 */
package com.ibm.able.examples;

import static org.junit.Assert.*;

import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.editor.AbleDoOnBean;
import com.ibm.able.editor.AbleJarInfo;
import com.ibm.able.editor.AbleJarLoader;
import com.ibm.able.examples.ableagent.SimpleAbleAgent;
import com.ibm.able.examples.ableagent.SimpleAbleAgentCustomizer;
import com.ibm.able.examples.ablebean.AbleFileWatcher;
import com.ibm.able.examples.ablebean.SimpleAbleBean;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** The sample agent and beans: the SimpleAbleApp wiring, the file watcher, the Samples palette and customizers. */
public class AbleExamplesTest {

	/**
	 * Polls every 50 ms, at most 200 times, about ten seconds in all; it returns quietly if the
	 * list never reaches n, leaving the caller's assertion to report the shortfall.
	 */
	private static void waitFor(List<?> list, int n) throws InterruptedException {
		for (int i = 0; i < 200 && list.size() < n; i++) Thread.sleep(50);
	}

	/** As SimpleAbleApp: the agent's thread cycles colors, the connected bean copies them on each DATACHANGED. */
	@Test
	public void agentThreadDrivesConnectedBean() throws Exception {
		SimpleAbleAgent agent = new SimpleAbleAgent("agent");
		// Processing is stopped before the listener and sleep time are set; the cycle the test
		// observes starts only at startEnabledEventProcessing below.
		agent.quitAll();
		final SimpleAbleBean bean = new SimpleAbleBean("bean1");
		// The connection is made only for its effect on the two objects and is not kept.
		new AbleBufferConnection(agent, bean);
		// The listener adds from the agent's thread while the test thread reads, hence the
		// synchronized list.
		final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
		agent.addAbleEventListener(new AbleEventListener() {
			public void handleAbleEvent(AbleEvent evt) {
				// Only data-changed events drive the bean; other event ids are ignored.
				if (evt.getId() != AbleEvent.DATACHANGED) return;
				try {
					bean.process();
					seen.add((String) bean.getOutputBuffer(0));
				} catch (Exception e) {
					// An exception is stored as text, so it shows up in the failed comparison
					// instead of being lost on the agent's thread.
					seen.add(e.toString());
				}
			}
			public void processAbleEvent(AbleEvent evt) { handleAbleEvent(evt); }
		});
		agent.setSleepTime(20);
		agent.startEnabledEventProcessing();
		waitFor(seen, 3);
		agent.quitAll();
		// Copies the list before taking the first three entries, so the comparison works on a
		// fixed snapshot and ignores any later entries.
		assertEquals(Arrays.asList("red", "orange", "yellow"), new ArrayList<String>(seen).subList(0, 3));
		// Outside the thread, one direct process call copies the input buffer to the output
		// buffer.
		agent.setInputBuffer(0, "blue");
		agent.process();
		assertEquals("blue", agent.getOutputBuffer(0));
	}

	/** The watcher's timer raises its event once the watched file is modified, and not before. */
	@Test
	public void fileWatcherRaisesEventWhenFileChanges() throws Exception {
		File file = File.createTempFile("watched", ".txt");
		file.deleteOnExit();
		AbleFileWatcher watcher = new AbleFileWatcher("watcher", file.getPath());
		watcher.quitAll();
		watcher.setCondition(AbleFileWatcher.FILE_MODIFIED);
		watcher.setAction(AbleFileWatcher.ACTION_EVENT);
		final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());
		watcher.addAbleEventListener(new AbleEventListener() {
			public void handleAbleEvent(AbleEvent evt) { events.add(evt.getArgObject()); }
			public void processAbleEvent(AbleEvent evt) { handleAbleEvent(evt); }
		});
		watcher.setSleepTime(20);
		watcher.startEnabledEventProcessing();
		// With no change to the file during 200 ms, no event may have been raised.
		Thread.sleep(200);
		assertTrue(events.isEmpty());
		// Moves the modification time ten seconds forward; setLastModified returns false when it
		// cannot, which fails here.
		assertTrue(file.setLastModified(file.lastModified() + 10000));
		waitFor(events, 1);
		// Waits a further 200 ms after the first event so that a second one, if raised, would show
		// in the list.
		Thread.sleep(200);
		watcher.quitAll();
		// Exactly one event, whose argument is the watcher's name.
		assertEquals(Arrays.asList("watcher"), events);
	}

	/**
	 * Same recorder as the palette test: names and BeanInfos at matching indexes, errors kept
	 * apart.
	 */
	private static class Recorder implements AbleDoOnBean {
		List<String> beans = new ArrayList<String>();
		List<BeanInfo> infos = new ArrayList<BeanInfo>();
		List<String> errors = new ArrayList<String>();
		public void action(AbleJarInfo info, BeanInfo bi, String name) { beans.add(name); infos.add(bi); }
		public void error(String message) { errors.add(message); }
		public void error(String message, Exception e) { errors.add(message + " " + e); }
	}

	/**
	 * Depth-first search of the component tree for the first component of the type. When text is
	 * given it is compared with a button's label or, for anything else, a JTextField's tool tip,
	 * so non-null text is only meant with those two types. Returns null when nothing matches.
	 */
	private static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(child instanceof AbstractButton
					? ((AbstractButton) child).getText() : ((JTextField) child).getToolTipText())))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type, text);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** The build's ableexamples.jar lists the samples in the Samples palette; each customizer opens on its bean. */
	@Test(timeout = 60000)
	public void samplesPaletteAndCustomizers() throws Exception {
		Recorder r = new Recorder();
		AbleJarLoader.loadJarDoOnBean("target/able-home/lib/ableexamples.jar", r);
		assertEquals(r.errors.toString(), 0, r.errors.size());
		assertTrue(r.beans.toString(), r.beans.containsAll(Arrays.asList("com.ibm.able.examples.ablebean.SimpleAbleBean",
				"com.ibm.able.examples.ableagent.SimpleAbleAgent", "com.ibm.able.examples.ablebean.AbleFileWatcher")));
		// Every bean the jar lists, not only the three named, must sit in the Samples tab and have
		// a customizer.
		for (BeanInfo bi : r.infos) {
			assertEquals("Samples", bi.getBeanDescriptor().getValue("able-category"));
			assertNotNull(bi.getBeanDescriptor().getCustomizerClass());
		}
		// The assumption comes after the jar checks, so a headless run still checks the palette
		// and skips only the customizers.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final File file = File.createTempFile("watched", ".txt");
		file.deleteOnExit();
		for (int i = 0; i < r.beans.size(); i++) {
			final AbleObject bean = (AbleObject) Class.forName(r.beans.get(i)).newInstance();
			bean.quitAll();
			final Class<?> customizerClass = r.infos.get(i).getBeanDescriptor().getCustomizerClass();
			// invokeAndWait runs the block on the Swing event thread and rethrows anything it
			// throws in the test thread, wrapped in an InvocationTargetException, which fails the
			// test.
			SwingUtilities.invokeAndWait(new Runnable() { public void run() {
				try {
					// as the editor's Properties... does it
					Customizer c = (Customizer) customizerClass.newInstance();
					AbleObjectCustomizer frame;
					// A customizer that is a customizer panel is placed in a new
					// AbleObjectCustomizer frame; any other is expected to be such a frame itself,
					// or the cast throws.
					if (c instanceof JPanel && c instanceof AbleCustomizerPanel) {
						frame = new AbleObjectCustomizer();
						frame.addPanel((AbleCustomizerPanel) c);
					} else frame = (AbleObjectCustomizer) c;
					frame.setObject(bean);
					frame.setVisible(true);
					assertTrue(frame.isShowing());
					if (bean instanceof AbleFileWatcher) {
						// The text field is found by its tool tip; updateObject then copies the
						// edited field into the bean.
						find(frame, JTextField.class, "Path and name of file to watch").setText(file.getPath());
						frame.updateObject();
						assertEquals(file.getPath(), ((AbleFileWatcher) bean).getWatchFileName());
					} else if (bean instanceof SimpleAbleAgent) {
						Container panel = find(frame, SimpleAbleAgentCustomizer.SimpleAbleAgentPanel.class, null);
						// Blue is chosen in the combo box, then Reset must put the agent's color
						// back to red.
						find(panel, JComboBox.class, null).setSelectedItem("blue");
						find(panel, AbstractButton.class, "Reset").doClick();
						assertEquals("red", ((SimpleAbleAgent) bean).getSimpleBeanColor());
					}
					// Each frame is closed before the next bean's customizer opens.
					frame.dispose();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}});
		}
	}
}
