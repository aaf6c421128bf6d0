package com.ibm.able.editor;

import static org.junit.Assert.*;

import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleClusterDiagramView;
import com.ibm.able.beans.AbleNetworkGraphicView;
import com.ibm.able.beans.AbleSelfOrganizingMap;
import java.awt.GraphicsEnvironment;
import java.beans.BeanDescriptor;
import java.beans.Introspector;
import java.util.Hashtable;
import javax.swing.JPanel;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The options tabs of custom views, loaded and applied as the inspector does. */
public class AbleInspectorPanelsTest {

	private AbleInspectorOptionsDialog dialog;

	@Before
	public void needsDisplay() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
	}

	/** Opens the options dialog on the view, with the tab the bean's BeanInfo names for it. */
	private AbleInspectorPanel open(Object bean, String viewName, JPanel view) throws Exception {
		BeanDescriptor descriptor = Introspector.getBeanInfo(bean.getClass()).getBeanDescriptor();
		assertEquals(view.getClass().getName(), ((Hashtable)descriptor.getValue("able-custom-inspectors")).get(viewName));
		String panelClass = (String)((Hashtable)descriptor.getValue("able-custom-inspector-panels")).get(viewName);
		AbleInspectorPanel panel = (AbleInspectorPanel)Class.forName(panelClass).newInstance();
		panel.setPanel(view);
		AbleInspectorContext context = new AbleInspectorContext();
		context.textView = AbleInspector.CUSTOM;
		context.name = viewName;
		context.customViewData = ((AbleCustomInspectorView)view).getContext();
		dialog = new AbleInspectorOptionsDialog(null, "Inspector Options", true);
		dialog.setContext(context);
		dialog.addTab(panel);
		assertTrue(dialog.myTabs.indexOfTab(viewName) > 0);
		return panel;
	}

	/** Presses OK; the inspector then restores its context, whose view data was read before. */
	private void ok(JPanel view) {
		dialog.getRootPane().getDefaultButton().doClick();
		assertFalse(dialog.userCancelled());
		((AbleCustomInspectorView)view).setContext(dialog.getContext());
	}

	@Test
	public void networkGraphicOptionsChangeTheView() throws Exception {
		AbleBackPropagation net = new AbleBackPropagation();
		AbleNetworkGraphicView view = new AbleNetworkGraphicView(net);
		AbleNetworkGraphicPanel panel = (AbleNetworkGraphicPanel)open(net, "Network graphic", view);
		assertEquals(0.2, ((Number)panel.myWeightThreshold.getValue()).doubleValue(), 0);
		panel.myWeightThreshold.setValue(new Double(0.5));
		panel.myOnThreshold.setValue(new Double(0.9));
		ok(view);
		assertEquals(0.5, view.getWeightThreshold(), 0);
		assertEquals(0.9, view.getActivationOnThreshold(), 0);
		assertEquals(0.4, view.getActivationOffThreshold(), 0);
	}

	@Test
	public void clusterDiagramOptionsChangeTheView() throws Exception {
		AbleSelfOrganizingMap som = new AbleSelfOrganizingMap();
		som.setNetArchitecture("3 4 4");
		AbleClusterDiagramView view = new AbleClusterDiagramView(som);
		AbleClusterDiagramPanel panel = (AbleClusterDiagramPanel)open(som, "Cluster diagram", view);
		panel.myShape.setSelectedIndex(AbleClusterDiagramView.SQUARES);
		panel.myColorMode.setSelectedIndex(AbleClusterDiagramView.USE_THRESHOLD);
		panel.myShowGrid.setSelected(false);
		ok(view);
		assertEquals(AbleClusterDiagramView.SQUARES, view.getNodeShape());
		assertEquals(AbleClusterDiagramView.USE_THRESHOLD, view.getColorMode());
		assertFalse(view.isShowGrid());
		assertTrue(view.isShowLabels());
	}
}
