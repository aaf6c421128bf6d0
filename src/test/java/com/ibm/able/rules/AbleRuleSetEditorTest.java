/*
 * Exercises the rule-set GUI on a real display, and each test is skipped when the environment is
 * headless. The editor is reached the way a builder tool finds it, through the rule set's BeanInfo
 * customizer. Its widgets are driven on the event dispatch thread with invokeAndWait. Results that
 * arrive later, such as run output or a prompting dialog, are polled for up to about ten seconds.
 * Each test closes the windows it opened in a finally block.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.Introspector;

import javax.swing.SwingUtilities;

import com.ibm.able.Able;
import org.junit.Assume;
import org.junit.Test;

/** The rule-set editor (the rule set's customizer) and the variable dialog, on a display. */
public class AbleRuleSetEditorTest {

	/**
	 * x starts at 2 and is not an input; the editor test changes that initializer to 7 so r1 fires
	 * and postProcess prints the resulting size.
	 */
	private static final String SIZE_RULES = "ruleset Size { variables { Integer x = 2; String size; }"
			+ " outputs { size }"
			+ " void process() using Forward { r1: if (x > 3) then size = \"big\"; r2: if (x <= 3) then size = \"small\"; }"
			+ " void postProcess() { p1: println(\"size is \" + size); } }";

	/**
	 * answer has no initial value and no rule concludes it, so chaining back from the goal result
	 * reaches it without a value, and that is when the variable dialog appears.
	 */
	private static final String ASK_RULES = "ruleset Ask { variables { String answer; String result; }"
			+ " outputs { result }"
			+ " void init() { i1: setControlParameter(\"process\", \"Goal\", \"result\"); }"
			+ " void process() using Backward { r1: if (answer == \"yes\") then result = \"agreed\";"
			+ " r2: if (answer == \"no\") then result = \"refused\"; } }";

	/**
	 * Each variable has only two sets, so a temperature of 35, past hot's top at 30, is fully hot
	 * and not cold at all.
	 */
	private static final String FAN_RULES = "ruleset Fan { variables {"
			+ " fuzzy temp = new fuzzy(0, 40) { Shoulder cold = new Shoulder(10, 20, ARL.Left); Shoulder hot = new Shoulder(20, 30, ARL.Right); };"
			+ " fuzzy fan = new fuzzy(0, 100) { Shoulder slow = new Shoulder(0, 50, ARL.Left); Shoulder fast = new Shoulder(50, 100, ARL.Right); }; }"
			+ " inputs { temp } outputs { fan }"
			+ " void process() using Fuzzy { r1: if (temp is cold) then fan is slow; r2: if (temp is hot) then fan is fast; } }";

	/** The rule set's customizer, as a builder tool finds it. */
	private static AbleRuleSetEditorLauncher launcher() throws Exception {
		// The customizer class is instantiated reflectively, so this cast fails if the BeanInfo
		// names some other customizer.
		return (AbleRuleSetEditorLauncher)Introspector.getBeanInfo(AbleRuleSet.class).getBeanDescriptor().getCustomizerClass().newInstance();
	}

	private static void onEdt(Runnable r) throws Exception {
		// invokeAndWait blocks until the runnable finishes on the event thread and rethrows its
		// failure wrapped, so an assertion failing inside it also fails the test.
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void customizerParsesAndRunsEditedRules() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(SIZE_RULES);
		final AbleRuleSetEditorLauncher launcher = launcher();
		final AbleRuleSetEditor editor = launcher.myRsEditor;
		try {
			onEdt(new Runnable() { public void run() {
				launcher.setObject(rs);
				launcher.setVisible(true);
				// a parse error goes to the exception frame and keeps the rule set
				editor.myArlTextArea.setText("ruleset Bad { variables { Integer x } }");
				editor.myParseButton.doClick();
				assertTrue(editor.myExcpnFrame.isVisible());
				assertTrue(editor.myExcpnTextArea.getText(), editor.myExcpnTextArea.getText().contains("line 1"));
				// A failed parse leaves the editor holding the same rule set object.
				assertSame(rs, editor.myRuleSet);
				editor.myArlTextArea.setText(SIZE_RULES.replace("x = 2", "x = 7"));
				editor.myParseButton.doClick();
				// A successful parse also keeps the same object, so the rule set passed to
				// setObject is updated in place.
				assertSame(rs, editor.myRuleSet);
				// Output from the run is not checked here; it is picked up by the polling below.
				editor.myRunButton.doClick();
			}});
			String output = "";
			// Up to 100 waits of 100 ms each. The empty invokeAndWait lets events queued before it
			// run, so the text read afterwards is current.
			for (int i = 0; i < 100 && !output.contains("Outputs:"); i++) {
				Thread.sleep(100);
				onEdt(new Runnable() { public void run() {} });
				output = editor.myOutputTextArea.getText();
			}
			// x = 7 is over 3, so r1 sets "big"; postProcess prints it and the editor lists the
			// outputs.
			assertTrue(output, output.contains("size is big") && output.contains("Outputs: size=big"));
		} finally {
			onEdt(new Runnable() { public void run() {
				// WINDOW_CLOSING goes through the launcher's own close handling, rather than just
				// hiding the window.
				launcher.dispatchEvent(new WindowEvent(launcher, WindowEvent.WINDOW_CLOSING));
			}});
		}
	}

	@Test
	public void variableDialogValueReachesRule() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(ASK_RULES);
		rs.init();
		final Exception[] failure = new Exception[1];
		// process blocks while the dialog waits for an answer, so it runs on its own thread. The
		// one-slot array carries any exception back out, because the anonymous class can capture
		// only final locals.
		Thread run = new Thread() { public void run() {
			try {
				rs.process();
			} catch (Exception e) {
				failure[0] = e;
			}
		}};
		run.start();
		AbleRuleVarDialog dialog = null;
		// Polls every 100 ms, for up to about ten seconds, for a showing AbleRuleVarDialog among
		// all windows.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof AbleRuleVarDialog && w.isShowing()) dialog = (AbleRuleVarDialog)w;
		}
		assertNotNull("the rule asks for answer", dialog);
		// The label names the rule set, the variable and its type.
		assertEquals(" Ask.answer (String):", dialog.myLabel.getText());
		final AbleRuleVarDialog d = dialog;
		onEdt(new Runnable() { public void run() {
			// "no" matches r2, so the goal result becomes "refused".
			d.myField.setText("no");
			d.myOkButton.doClick();
		}});
		// Waits at most ten seconds; a captured exception is rethrown before the outputs are
		// checked.
		run.join(10000);
		if (failure[0] != null) throw failure[0];
		assertArrayEquals(new Object[] { "refused" }, (Object[])rs.getOutputBuffer());
	}

	/** Trace None in the debug console stops the rule set's trace going to the console. */
	@Test
	public void debugConsoleTraceNoneStopsTheTrace() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(SIZE_RULES);
		AbleRuleSetDebugConsole console = new AbleRuleSetDebugConsole(rs);
		try {
			// Trace None is selected and the area cleared before the run, so any text that still
			// appears comes from this cycle.
			console.traceNoneRadioButtonMenuItem.doClick();
			console.traceTextArea.setText("");
			rs.init();
			rs.process();
			assertEquals("", console.traceTextArea.getText());
		} finally {
			console.dispose();
			// Ends trace logging for rs so it does not carry into other tests.
			Able.stopBeanTraceLogging(rs);
		}
	}

	/** The fuzzy set viewer listens to the rule set, so its solution charts follow each run. */
	@Test
	public void fuzzySetViewerFollowsTheRuns() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(FAN_RULES);
		final AbleRuleSetEditorLauncher launcher = launcher();
		final AbleRuleSetEditor editor = launcher.myRsEditor;
		try {
			onEdt(new Runnable() { public void run() {
				launcher.setObject(rs);
				editor.showFuzzySets();
			}});
			// Showing the fuzzy sets registers the viewer panel as a property-change listener on
			// the rule set, which is how each run reaches its charts.
			assertTrue(java.util.Arrays.asList(rs.myChgSupport.getPropertyChangeListeners()).contains(editor.mySetViewerPanel));
			rs.init();
			// 35 is fully hot and not cold, so only r2 fires and the fan comes out in the fast
			// range, above 50.
			rs.process(new Object[] { new Double(35) });
			assertTrue(((Object[])rs.getOutputBuffer())[0].toString(), ((Number)((Object[])rs.getOutputBuffer())[0]).doubleValue() > 50);
		} finally {
			onEdt(new Runnable() { public void run() {
				// The set viewer has its own frame, so it is disposed separately from the
				// launcher.
				editor.mySetViewerFrame.dispose();
				launcher.dispatchEvent(new WindowEvent(launcher, WindowEvent.WINDOW_CLOSING));
			}});
		}
	}
}
