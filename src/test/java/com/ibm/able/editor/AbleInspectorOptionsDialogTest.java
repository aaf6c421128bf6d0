/*
 * Hands a prepared AbleInspectorContext to AbleInspectorOptionsDialog, drives its widgets in code
 * and reads back what getContext returns. needsDisplay skips each test on a headless JVM and
 * builds a fresh context every time, so edits in one test do not reach another. The tests cover an
 * unchanged round trip and edits that land only in the returned context. They also cover a view
 * the dialog does not list, and the selection between the lists of AbleParametersDialog.
 */
package com.ibm.able.editor;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.util.Hashtable;
import java.util.Vector;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The inspector options dialog: the context it is given comes back, with the user's changes. */
public class AbleInspectorOptionsDialogTest {

	/**
	 * Rebuilt before each test by needsDisplay.
	 */
	private AbleInspectorContext context;

	@Before
	public void needsDisplay() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		context = new AbleInspectorContext();
		context.beanId = "agent.net";
		context.textView = AbleInspector.CHART;
		context.view = AbleInspector.LINECHART;
		context.dataType = AbleInspector.PARAMETERS;
		context.numPoints = 20;
		context.numColumns = 3;
		context.stepsPerRefresh = 4;
		context.selectedArrays = new Object[] {"inputBuffer"};
		context.seriesData.addElement(new AbleSeriesItem("inputBuffer", "0"));
		context.seriesData.addElement(new AbleSeriesItem("error", ""));
	}

	@Test
	public void contextComesBackUnchanged() {
		AbleInspectorOptionsDialog dialog = new AbleInspectorOptionsDialog(null, "Inspector Options", true);
		dialog.setContext(context);
		AbleInspectorContext back = dialog.getContext();
		dialog.dispose();
		assertEquals("agent.net", back.beanId);
		assertEquals(AbleInspector.CHART, back.textView);
		assertEquals(AbleInspector.LINECHART, back.view);
		assertEquals(AbleInspector.PARAMETERS, back.dataType);
		assertEquals(20, back.numPoints);
		assertEquals(3, back.numColumns);
		assertEquals(4, back.stepsPerRefresh);
		assertEquals("inputBuffer", back.selectedArrays[0]);
		assertEquals(context.seriesData.toString(), back.seriesData.toString());
		// Nothing confirmed the dialog, so it reports itself cancelled.
		assertTrue(dialog.userCancelled());
	}

	@Test
	public void changesGoToTheNewContextOnly() {
		AbleInspectorOptionsDialog dialog = new AbleInspectorOptionsDialog(null, "Inspector Options", true);
		dialog.setContext(context);
		// Changes the view to stacked bars, removes the first series (inputBuffer), switches to
		// array data and sets 50 points.
		dialog.myView.setSelectedItem("Bar chart, stacking");
		dialog.mySeriesList.setSelectedIndex(0);
		dialog.myRemoveSeries.doClick();
		dialog.myArrays.setSelected(true);
		dialog.myNumPoints.setValue(Integer.valueOf(50));
		AbleInspectorContext back = dialog.getContext();
		dialog.dispose();
		assertEquals(AbleInspector.CHART, back.textView);
		assertEquals(AbleInspector.BARSTACKING, back.view);
		assertEquals(AbleInspector.ARRAYS, back.dataType);
		assertEquals(50, back.numPoints);
		assertEquals("[error]", back.seriesData.toString());
		// The context handed in still holds both series, so the changes went only to the returned
		// context.
		assertEquals(2, context.seriesData.size());
	}

	@Test
	public void viewNotOfferedIsKept() {
		// A CUSTOM view with a name is shown as "Current view: <name>" and stays CUSTOM until the
		// user picks another view.
		context.textView = AbleInspector.CUSTOM;
		context.name = "Network graphic";
		AbleInspectorOptionsDialog dialog = new AbleInspectorOptionsDialog(null, "Inspector Options", true);
		dialog.setContext(context);
		assertEquals("Current view: Network graphic", dialog.myView.getSelectedItem());
		assertEquals(AbleInspector.CUSTOM, dialog.getContext().textView);
		dialog.myView.setSelectedItem("Text");
		assertEquals(AbleInspector.TEXT, dialog.getContext().textView);
		dialog.dispose();
	}

	/** The parameters dialog: one click in either list of properties moves the selection there. */
	@Test
	public void parametersSelectionMovesBetweenLists() {
		// One parameter and one array, so index 0 is valid in both lists.
		AbleParametersDialog dialog = new AbleParametersDialog(null, "", false, null,
				new Object[] {"error"}, new Object[] {"inputBuffer"}, new Hashtable(), new Vector(), 1);
		dialog.xLst_Parms.setSelectedIndex(0);
		dialog.xLst_Arrays.setSelectedIndex(0);
		assertEquals(0, dialog.xLst_Arrays.getSelectedIndex());
		assertTrue(dialog.xLst_Parms.isSelectionEmpty());
		dialog.xLst_Parms.setSelectedIndex(0);
		assertEquals(0, dialog.xLst_Parms.getSelectedIndex());
		assertTrue(dialog.xLst_Arrays.isSelectionEmpty());
		dialog.dispose();
	}
}
