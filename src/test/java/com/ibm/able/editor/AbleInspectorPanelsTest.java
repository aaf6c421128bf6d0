/*
 * Drives the inspector's options dialog and trace view as the inspector itself would. open reads
 * the bean's BeanInfo to find the options panel class paired with a named custom view. It then
 * builds a modal dialog around a context holding the view's data and adds the panel as a tab. ok
 * presses the dialog's default button and gives the resulting context back to the view; it works
 * on the dialog open last stored, so a test must call open first. The two trace tests build a
 * one-rule Script rule set, put an inspector into its trace text view and look for the rule
 * block's start message after processing.
 */
package com.ibm.able.editor;

import static org.junit.Assert.*;

import com.ibm.able.Able;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleClusterDiagramView;
import com.ibm.able.beans.AbleNetworkGraphicView;
import com.ibm.able.beans.AbleSelfOrganizingMap;
import com.ibm.able.rules.AbleRuleSet;
import java.awt.GraphicsEnvironment;
import java.beans.BeanDescriptor;
import java.beans.Introspector;
import java.util.Hashtable;
import javax.swing.JPanel;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The options tabs of custom views, loaded and applied as the inspector does; the trace view. */
public class AbleInspectorPanelsTest {

	/**
	 * Set by open and read by ok; JUnit 4 makes a new test object for each test, so the dialog
	 * never carries over from one test to the next.
	 */
	private AbleInspectorOptionsDialog dialog;

	@Before
	public void needsDisplay() {
		// Skips every test here when no display is attached, since each one builds Swing windows
		// that cannot exist headless.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
	}

	/** Opens the options dialog on the view, with the tab the bean's BeanInfo names for it. */
	private AbleInspectorPanel open(Object bean, String viewName, JPanel view) throws Exception {
		// Both lookups below go through Hashtables the BeanInfo stores under fixed keys, each
		// mapping a view name to a class name: one for the view, one for its options panel.
		BeanDescriptor descriptor = Introspector.getBeanInfo(bean.getClass()).getBeanDescriptor();
		// Fails early if the name does not belong to the given view, instead of pairing the view
		// with another view's panel.
		assertEquals(view.getClass().getName(), ((Hashtable)descriptor.getValue("able-custom-inspectors")).get(viewName));
		String panelClass = (String)((Hashtable)descriptor.getValue("able-custom-inspector-panels")).get(viewName);
		// The panel class must have a public no-argument constructor and be an AbleInspectorPanel,
		// or this throws.
		AbleInspectorPanel panel = (AbleInspectorPanel)Class.forName(panelClass).newInstance();
		panel.setPanel(view);
		AbleInspectorContext context = new AbleInspectorContext();
		// The context is filled as for a custom text view: the tab is found by this name, and the
		// view's own data is what the panel starts from, so the first test expects a weight
		// threshold of 0.2 before any change.
		context.textView = AbleInspector.CUSTOM;
		context.name = viewName;
		context.customViewData = ((AbleCustomInspectorView)view).getContext();
		dialog = new AbleInspectorOptionsDialog(null, "Inspector Options", true);
		dialog.setContext(context);
		dialog.addTab(panel);
		// indexOfTab gives -1 when no tab has the name, so greater than zero also requires that
		// the panel's tab is not the first one.
		assertTrue(dialog.myTabs.indexOfTab(viewName) > 0);
		return panel;
	}

	/** Presses OK; the inspector then restores its context, whose view data was read before. */
	private void ok(JPanel view) {
		// Presses OK through the root pane's default button, the button Enter triggers in the
		// dialog.
		dialog.getRootPane().getDefaultButton().doClick();
		// Confirms the OK path ran rather than a cancel.
		assertFalse(dialog.userCancelled());
		((AbleCustomInspectorView)view).setContext(dialog.getContext());
	}

	@Test
	public void networkGraphicOptionsChangeTheView() throws Exception {
		AbleBackPropagation net = new AbleBackPropagation();
		AbleNetworkGraphicView view = new AbleNetworkGraphicView(net);
		AbleNetworkGraphicPanel panel = (AbleNetworkGraphicPanel)open(net, "Network graphic", view);
		// The panel shows the view's starting value before it is edited.
		assertEquals(0.2, ((Number)panel.myWeightThreshold.getValue()).doubleValue(), 0);
		panel.myWeightThreshold.setValue(new Double(0.5));
		panel.myOnThreshold.setValue(new Double(0.9));
		ok(view);
		assertEquals(0.5, view.getWeightThreshold(), 0);
		assertEquals(0.9, view.getActivationOnThreshold(), 0);
		// The off threshold was not touched, so it keeps its value through the round trip.
		assertEquals(0.4, view.getActivationOffThreshold(), 0);
	}

	@Test
	public void clusterDiagramOptionsChangeTheView() throws Exception {
		AbleSelfOrganizingMap som = new AbleSelfOrganizingMap();
		// Gives the map an architecture before the view is built on it.
		som.setNetArchitecture("3 4 4");
		AbleClusterDiagramView view = new AbleClusterDiagramView(som);
		AbleClusterDiagramPanel panel = (AbleClusterDiagramPanel)open(som, "Cluster diagram", view);
		// The combo boxes are set by index, so this relies on their item order matching the view's
		// constant values.
		panel.myShape.setSelectedIndex(AbleClusterDiagramView.SQUARES);
		panel.myColorMode.setSelectedIndex(AbleClusterDiagramView.USE_THRESHOLD);
		panel.myShowGrid.setSelected(false);
		ok(view);
		assertEquals(AbleClusterDiagramView.SQUARES, view.getNodeShape());
		assertEquals(AbleClusterDiagramView.USE_THRESHOLD, view.getColorMode());
		assertFalse(view.isShowGrid());
		// Labels were not touched and stay on.
		assertTrue(view.isShowLabels());
	}

	/** The trace view gives a bean that still has the global logger its own, so the bean's trace shows. */
	@Test
	public void traceViewShowsTheBeansTrace() throws Exception {
		// x is the single input and y the output; with x = 2, rule r1 makes y 3.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset T { variables { Integer x; Integer y; }"
				+ " inputs { x } outputs { y } void process() using Script { r1: y = x + 1; } }");
		AbleInspector inspector = new AbleInspector(new AbleViewObject(rs, null));
		try {
			// The menu handler is called directly with a null event; only its effect is needed.
			inspector.textTraceMenuItem_actionPerformed(null);
			rs.init();
			rs.process(new Object[] { new Integer(2) });
			// The text area's content is also the failure message, so a failing run shows what was
			// traced.
			assertTrue(inspector.myTextArea.getText(), inspector.myTextArea.getText().contains("Starting rule block process of engine type Script"));
		} finally {
			// The finally block closes the inspector and stops the bean's trace logging even when
			// the assertion fails, so neither outlasts the test.
			inspector.dispose();
			Able.stopBeanTraceLogging(rs);
		}
	}

	/** A level chosen, another view, then the trace view again: the bean's trace shows again. */
	@Test
	public void traceViewTracesAgainAfterAnotherView() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset T { variables { Integer x; Integer y; }"
				+ " inputs { x } outputs { y } void process() using Script { r1: y = x + 1; } }");
		AbleInspector inspector = new AbleInspector(new AbleViewObject(rs, null));
		try {
			// A trace level is chosen through its menu item first, then the plain text view, then
			// the trace view again; the assertion shows the trace still reaches the area after
			// this switching.
			inspector.traceHighMenuItem.doClick();
			inspector.textMenuItem_actionPerformed(null);
			inspector.textTraceMenuItem_actionPerformed(null);
			rs.init();
			rs.process(new Object[] { new Integer(2) });
			assertTrue(inspector.myTextArea.getText(), inspector.myTextArea.getText().contains("Starting rule block process of engine type Script"));
		} finally {
			inspector.dispose();
			Able.stopBeanTraceLogging(rs);
		}
	}
}
