/*
 * Tests the fuzzy rule-set editor. Its bean info must name it as the customizer, and on a display
 * it parses the Fan sample, shows the sets, runs with input 25 and reports errors in its exception
 * frame. Swing work runs on the event thread through onEdt, and fields are read after
 * invokeAndWait returns. Preferences go to the temporary directory set up by FsRuleSetTest.
 */
package com.ibm.able.beans.fuzzy;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The fuzzy rule-set editor: parse, run, sets and errors on the sample rule set. */
public class FsRuleSetEditorTest {

	@BeforeClass
	public static void preferencesInTempDir() throws Exception {
		FsRuleSetTest.preferencesInTempDir();
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void beanInfoNamesTheEditor() throws Exception {
		assertEquals(FsRuleSetEditor.class, Introspector.getBeanInfo(FsRuleSet.class).getBeanDescriptor().getCustomizerClass());
	}

	@Test
	public void parsesRunsAndShowsSets() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final String text = new String(Files.readAllBytes(FsRuleSetTest.resource("Fan.frs").toPath()), "ISO-8859-1");
		// The one-element array lets the lambda store the editor it creates on the event thread.
		final FsRuleSetEditor[] editor = new FsRuleSetEditor[1];
		onEdt(() -> {
			try {
				editor[0] = new FsRuleSetEditor();
			} catch (Exception e) {
				// A Runnable cannot throw checked exceptions, so the exception is wrapped.
				throw new RuntimeException(e);
			}
			FsRuleSetCustomizer c = editor[0].myRsEditor;
			c.myRuleTextArea.setText(text);
			assertTrue(c.parseRuleSet());
			c.showSets();
			c.myInputsField.setText("25");
			c.myTraceBox.setSelected(true);
			c.runRuleSet();
		});
		FsRuleSetCustomizer c = editor[0].myRsEditor;
		assertNull(c.myExcpnFrame);
		assertTrue(c.mySetViewerFrame.isVisible());
		// The output must echo the inputs and a FanSpeed starting with 6, in line with the roughly
		// 65 that FsRuleSetTest expects at 25.
		assertTrue(c.myOutputTextArea.getText(), c.myOutputTextArea.getText().contains("Fan: inputs 25\n  FanSpeed = 6"));
		assertTrue(c.myBaseTextArea.getText().length() > 0);
		// A run without inputs and a parse of a faulty text are reported in the exception frame.
		onEdt(() -> {
			c.myInputsField.setText("");
			c.runRuleSet();
		});
		// A run with empty inputs must open the exception frame with a title naming the rule set.
		assertTrue(c.myExcpnFrame.getTitle(), c.myExcpnFrame.getTitle().startsWith("Run errors - Fan"));
		onEdt(() -> {
			c.myRuleTextArea.setText("RuleSet Bad (\n Variables ( X Numeric 3 ) )");
			assertFalse(c.parseRuleSet());
		});
		assertTrue(c.myExcpnTextArea.getText(), c.myExcpnTextArea.getText().contains("line 2"));
		// Closing the editor closes its frames.
		onEdt(() -> editor[0].dispatchEvent(new WindowEvent(editor[0], WindowEvent.WINDOW_CLOSING)));
		assertNull(c.myExcpnFrame);
		assertNull(c.myOutputFrame);
		assertNull(c.mySetViewerFrame);
		assertFalse(editor[0].isDisplayable());
	}
}
