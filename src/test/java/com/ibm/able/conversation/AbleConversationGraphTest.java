/*
 * Conversation policies are read from XML into state machines, loaded into graph nets, and their
 * states and transitions compared with the net's vertices and edges. The GUI tests drive the graph
 * viewer and the conversation customizers and are skipped on a headless machine; the other tests
 * check a role panel, restoring saved views and the decision window. State names and edges are
 * compared as sets of "from -name-> to" strings, so the machine's transitions and the graph's
 * edges line up one for one.
 */
package com.ibm.able.conversation;

import static org.junit.Assert.*;

import com.ibm.able.editor.AbleInspectorContext;
import com.ibm.able.examples.conversation.AmabBuyerLogic;
import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateTransition;
import com.ibm.conversation.base.BasicCpStateMachine;
import com.ibm.conversation.base.CpXmlParser;
import com.ibm.graph.Edge;
import com.ibm.graph.Net;
import com.ibm.graph.Vertex;
import com.ibm.graph.swing.JGraphCanvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.Customizer;
import java.beans.Introspector;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.Assume;
import org.junit.Test;

/**
 * The graph views of conversation policies: a policy's graph holds its states and transitions;
 * under a display, the viewer lets a state be dragged and the conversation customizers open.
 */
public class AbleConversationGraphTest {

	/**
	 * The parser must load the document before it fills the fresh machine; the path is resolved
	 * under this package's resource folder.
	 */
	private static BasicCpStateMachine policy(String name) throws Exception {
		CpXmlParser parser = new CpXmlParser();
		parser.loadDocument(new File(AbleConversationGraphTest.class.getResource("/com/ibm/able/conversation/" + name).toURI()).getPath());
		BasicCpStateMachine machine = new BasicCpStateMachine();
		parser.initCpStateMachine(machine);
		return machine;
	}

	/** "from -name-> to" for every edge of the net. */
	private static Set arrows(Net net) {
		// A set, so parallel edges with the same name and ends count once, matching how the
		// transitions set is built from the machine.
		Set arrows = new HashSet();
		for (Iterator it = Collections.list(net.enumerateEdges()).iterator(); it.hasNext();) {
			Edge e = (Edge) it.next();
			arrows.add(e.getFromVertex().getName() + " -" + e.getName() + "-> " + e.getToVertex().getName());
		}
		return arrows;
	}

	@Test
	public void policyGraphHoldsItsStatesAndTransitions() throws Exception {
		BasicCpStateMachine machine = policy("AMAB.xml");
		Set states = new HashSet(), transitions = new HashSet();
		for (Iterator it = machine.getStates().iterator(); it.hasNext();) {
			CpState s = (CpState) it.next();
			states.add(s.getName());
			// A state without outgoing transitions returns null here and adds only its name.
			if (s.getTransitions() != null)
				for (Iterator t = s.getTransitions().iterator(); t.hasNext();) {
					CpStateTransition tr = (CpStateTransition) t.next();
					transitions.add(s.getName() + " -" + tr.getName() + "-> " + tr.getTargetName());
				}
		}
		// AMAB.xml has ten distinct state names.
		assertEquals(10, states.size());
		assertTrue(transitions.contains("ImprovedOfferPending -Selection-> NegotiationOver"));

		Net net = new Net();
		// The loader adds one vertex per state and one edge per transition to the net.
		new AbleCpGraphLoader(machine).loadGraph(net);
		Set names = new HashSet();
		Set places = new HashSet();
		for (Iterator it = Collections.list(net.enumerateVertices()).iterator(); it.hasNext();) {
			Vertex v = (Vertex) it.next();
			names.add(v.getName());
			// Set.add returns false for a location already seen, so two vertices placed at the
			// same point fail the test.
			assertTrue("laid out apart: " + v.getName(), places.add(v.getLocation()));
		}
		assertEquals(states, names);
		assertEquals(transitions, arrows(net));

		// the same through the view a Jas agent gives of its conversations
		Net net2 = new Net();
		// The same machine, seen through the handler and SimpleCPH, must give exactly the same set
		// of edges.
		new CPGraphLoader(new SimpleCPH(new AbleCpStateMachineHandler(machine, "BUYER"))).loadGraph(net2);
		assertEquals(transitions, arrows(net2));
	}

	@Test
	public void aStateIsDraggedInTheViewer() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final AbleCpGraphViewer viewer = new AbleCpGraphViewer("Chat3");
		viewer.loadGraph(new AbleCpGraphLoader(policy("Chat3.xml")));
		// The start vertex's location is read before the frame is shown and is used as the press
		// point, so the press lands on the vertex.
		final Vertex start = viewer.getCPGraphLoader().findVertex("start");
		final Point from = start.getLocation();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				viewer.loadFrame();
				// The canvas is the view inside the scroll pane that the viewer uses as its graph
				// pane.
				JGraphCanvas canvas = (JGraphCanvas) ((JScrollPane) viewer.getGraphPane()).getViewport().getView();
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, from.x, from.y, 1, false, MouseEvent.BUTTON1));
				// the viewer takes the grip on the vertex from the first drag event
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, from.x, from.y, 0, false));
				// Moving by 40 right and 30 down must move the vertex by exactly that much, as the
				// assert checks.
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, from.x + 40, from.y + 30, 0, false));
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, from.x + 40, from.y + 30, 1, false, MouseEvent.BUTTON1));
			}
		});
		try {
			assertEquals(new Point(from.x + 40, from.y + 30), start.getLocation());
		} finally {
			// The frame is disposed even when the assertion fails, so no window is left open.
			viewer.getFrame().dispose();
		}
	}

	/**
	 * Depth-first search for the first tabbed pane; on a hit inside a nested container the search
	 * of that container runs a second time to return it.
	 */
	private static JTabbedPane tabs(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (k instanceof JTabbedPane)
				return (JTabbedPane) k;
			if (k instanceof Container && tabs((Container) k) != null)
				return tabs((Container) k);
		}
		return null;
	}

	@Test
	public void theConversationCustomizersOpenOnTheirBeans() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// Each bean is paired with a tab title that its customizer must show.
		Object[][] cases = { { new AbleJasConversationAgent("jas"), "Decision" }, { new AblePlatformConversationAgent("platform"), "Starting Conversations" },
				{ new AutoConversationSetup("setup"), "Roles" }, { new AmabBuyerLogic("buyer"), "Buyer" } };
		for (int i = 0; i < cases.length; i++) {
			// The customizer class comes from the bean's bean info and is built by its no-argument
			// constructor; setObject gives it the bean before the tabs are searched, and it is a
			// Window, disposed after each case.
			Customizer c = (Customizer) Introspector.getBeanInfo(cases[i][0].getClass()).getBeanDescriptor().getCustomizerClass().newInstance();
			c.setObject(cases[i][0]);
			assertTrue(cases[i][1] + " tab", tabs((Container) c).indexOfTab((String) cases[i][1]) >= 0);
			((Window) c).dispose();
		}
	}

	/** The first component of the given class in c, depth first; with text, the one showing it. */
	private static Component find(Container c, Class type, String text) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			// When text is given, a matching component is cast to AbstractButton, so text is only
			// used to look for buttons.
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
				return k;
			Component inner = k instanceof Container ? find((Container) k, type, text) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	@Test
	public void aConversationNameWithASpaceIsSelectedAndRemovedWhole() throws Exception {
		AutoConversationSetup setup = new AutoConversationSetup("setup");
		// A conversation name containing a space, mapped to its two roles.
		setup.getRoles().put("buy now", new Vector(Arrays.asList("BUYER", "SELLER")));
		AutoConversationSetupRolePanel panel = new AutoConversationSetupRolePanel(null);
		panel.getDataFromBean(setup);
		((JList) find(panel, JList.class, null)).setSelectedIndex(0);
		assertEquals("buy now", ((JTextComponent) find(panel, JTextComponent.class, null)).getText());
		((AbstractButton) find(panel, AbstractButton.class, "Remove")).doClick();
		panel.setDataOnBean();
		assertTrue(setup.getRoles().isEmpty());
	}

	@Test
	public void aSavedViewOfAConversationNoLongerPresentIsSkipped() throws Exception {
		AbleInspectorContext context = new AbleInspectorContext();
		// The saved view names a conversation that neither bean has; the test passes if setContext
		// returns without an exception for both views.
		context.customViewData = new Vector(Collections.singleton("gone 0 10 20"));
		new AbleConversationGraphicView(new AbleConversationManager("manager")).setContext(context);
		new AbleJasConversationGraphicView(new AbleJasConversationAgent("jas")).setContext(context);
	}

	@Test
	public void theDecisionWindowStaysOpenUntilOk() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Hashtable panels = new Hashtable();
		panels.put("text", new TextMessageFormPanel(null, new TextMessageForm()));
		DecisionPanel decision = new DecisionPanel(null, null, panels, null);
		decision.display();
		try {
			// the thread waiting in DefaultDecisionMaker is woken only by OK
			decision.frame.dispatchEvent(new WindowEvent(decision.frame, WindowEvent.WINDOW_CLOSING));
			assertTrue(decision.frame.isVisible());
		} finally {
			decision.frame.dispose();
		}
	}
}
