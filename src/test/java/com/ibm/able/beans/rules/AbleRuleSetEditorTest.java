/*
 * The rule-set editor is reached through the bean info's customizer launcher, loaded with the
 * sample Animals rule text, and driven on the Swing event thread to parse, run, show parse errors
 * and close. The GUI tests are skipped on a headless machine.
 */
package com.ibm.able.beans.rules;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.able.beans.fuzzy.FsRuleSetTest;

/** The older rule-set editor: parse, run and errors on the sample rule set. */
public class AbleRuleSetEditorTest {

	@BeforeClass
	public static void preferencesInTempDir() throws Exception {
		// Reuses the preference set-up of FsRuleSetTest once, before any test in this class runs.
		FsRuleSetTest.preferencesInTempDir();
	}

	@Test
	public void beanInfoNamesTheLauncher() throws Exception {
		// The bean info of AbleRuleSet must name the launcher as the customizer, so a bean editor
		// opens this editor.
		assertEquals(AbleRuleSetEditorLauncher.class, Introspector.getBeanInfo(AbleRuleSet.class).getBeanDescriptor().getCustomizerClass());
	}

	@Test
	public void parsesAndRuns() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final String text = new String(Files.readAllBytes(AbleRuleSetTest.resource("Animals.rs").toPath()), "ISO-8859-1");
		final AbleRuleSetEditorLauncher[] launcher = new AbleRuleSetEditorLauncher[1];
		// All work on the editor's Swing components happens on the event thread; the launcher goes
		// in a one-element array because the lambda cannot assign a local variable.
		SwingUtilities.invokeAndWait(() -> {
			try {
				launcher[0] = new AbleRuleSetEditorLauncher();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			AbleRuleSetEditor ed = launcher[0].myRsEditor;
			ed.myRuleTextArea.setText(text);
			assertTrue(ed.parseRuleSet());
			// Inputs are given once space-separated and once comma-separated, and both must parse;
			// the trace box makes the run write the rules fired into the inference text area.
			ed.myInputsField.setText("True False False");
			ed.myTraceBox.setSelected(true);
			ed.runRuleSet();
			ed.myInputsField.setText("False, True, True");
			ed.runRuleSet();
		});
		AbleRuleSetEditor ed = launcher[0].myRsEditor;
		// After a successful parse and two runs, no exception window has been opened.
		assertNull(ed.myExcpnFrame);
		String out = ed.myOutputTextArea.getText();
		assertTrue(out, out.contains("  Class = Mammal\n  Animal = Dog\n") && out.contains("  Class = Bird\n  Animal = Sparrow\n"));
		String infer = ed.myInferTextArea.getText();
		assertTrue(infer, infer.contains("Firing rule R6") && infer.contains("Flies = True"));
		SwingUtilities.invokeAndWait(() -> {
			ed.myRuleTextArea.setText("RuleSet Bad (\n Variables ( X Boolean (maybe) ) )");
			assertFalse(ed.parseRuleSet());
		});
		assertTrue(ed.myExcpnTextArea.getText(), ed.myExcpnTextArea.getText().contains("line 2"));
		// Closing the launcher window must dispose it and clear the editor's exception and output
		// windows.
		SwingUtilities.invokeAndWait(() -> launcher[0].dispatchEvent(new WindowEvent(launcher[0], WindowEvent.WINDOW_CLOSING)));
		assertNull(ed.myExcpnFrame);
		assertNull(ed.myOutputFrame);
		assertFalse(launcher[0].isDisplayable());
	}
}
