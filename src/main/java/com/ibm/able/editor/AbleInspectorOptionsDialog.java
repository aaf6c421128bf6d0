/*
 * Edits an inspector's settings and returns them as a new context. setContext loads a context into
 * the controls and works on a copy of its series. The user can remove series, or pick new ones
 * with the property dialog, which needs the owner to be an inspector. OK applies each custom tab
 * and clears the cancel flag. The caller then reads getContext, which builds a fresh context from
 * the controls and takes the remaining fields from the context last loaded.
 */
package com.ibm.able.editor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

/**
 * Dialog editing a copy of an inspector's context: the view (text or chart type), the data
 * shown (series of properties or an array), the points per series, the text columns and the
 * refresh rate. Custom views add their own tabs. The edited context is read with getContext()
 * unless userCancelled().
 */
public class AbleInspectorOptionsDialog extends JDialog {
	// The views offered, as the inspector's view type and chart view.
	static final String[] VIEW_NAMES = {"Text", "Text series", "Line chart", "Scatter plot", "Time plot",
		"Bar chart", "Bar chart, stacking", "Area chart", "Area chart, stacking"};
	/**
	 * Parallel to VIEW_NAMES: entry i is the view type for name i. For example, "Scatter plot" at
	 * index 3 is CHART.
	 */
	static final int[] VIEW_TYPES = {AbleInspector.TEXT, AbleInspector.TEXTSERIES, AbleInspector.CHART, AbleInspector.CHART,
		AbleInspector.CHART, AbleInspector.CHART, AbleInspector.CHART, AbleInspector.CHART, AbleInspector.CHART};
	/**
	 * Also parallel to VIEW_NAMES: the chart view for name i, or -1 for the two text views, which
	 * have none. Index 3 gives SCATTERPLOT.
	 */
	static final int[] CHART_VIEWS = {-1, -1, AbleInspector.LINECHART, AbleInspector.SCATTERPLOT, AbleInspector.TIMEPLOT,
		AbleInspector.BARCHART, AbleInspector.BARSTACKING, AbleInspector.AREA, AbleInspector.AREASTACKING};

	/**
	 * A default context, so getContext works even if setContext was never called.
	 */
	AbleInspectorContext myContext = new AbleInspectorContext();
	/**
	 * The series as edited here, shown in mySeriesList.
	 */
	Vector mySeriesData = new Vector();
	/**
	 * Custom tabs added by addTab; each one is applied in turn on OK.
	 */
	Vector myPanels = new Vector();
	// Closing the window without OK counts as cancel.
	boolean myCancelledFlag = true;

	JTabbedPane myTabs = new JTabbedPane();
	JComboBox myView = new JComboBox();
	/**
	 * Allows at most 100000 points per series.
	 */
	JSpinner myNumPoints = new JSpinner(new SpinnerNumberModel(1, 1, 100000, 1));
	JSpinner myNumColumns = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
	JSpinner mySteps = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
	JRadioButton myParameters = new JRadioButton("Series over time");
	JRadioButton myArrays = new JRadioButton("Array (the first selected)");
	JList mySeriesList = new JList();
	JList myArrayList = new JList();
	JButton mySelectSeries = new JButton("Select...");
	JButton myRemoveSeries = new JButton("Remove");

	public AbleInspectorOptionsDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);

		JPanel view = new JPanel(new GridLayout(4, 2, 5, 5));
		view.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		view.add(new JLabel("View:"));
		view.add(myView);
		view.add(new JLabel("Points per series:"));
		view.add(myNumPoints);
		view.add(new JLabel("Columns in text views:"));
		view.add(myNumColumns);
		view.add(new JLabel("Refresh every N events:"));
		view.add(mySteps);
		JPanel viewTab = new JPanel(new BorderLayout());
		viewTab.add(view, BorderLayout.NORTH);
		myTabs.addTab("View", viewTab);

		ButtonGroup dataType = new ButtonGroup();
		dataType.add(myParameters);
		dataType.add(myArrays);
		JPanel seriesButtons = new JPanel();
		seriesButtons.add(mySelectSeries);
		seriesButtons.add(myRemoveSeries);
		// selectSeries casts the owner to AbleInspector, so the button is enabled only when the
		// owner is one.
		mySelectSeries.setEnabled(owner instanceof AbleInspector);
		mySelectSeries.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectSeries();
			}
		});
		myRemoveSeries.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int[] which = mySeriesList.getSelectedIndices();
				// Removes from the highest selected index down, because removing lower rows first
				// would shift the others. With rows 1 and 3 selected, row 3 goes before row 1.
				for (int i = which.length - 1; i >= 0; i--) mySeriesData.removeElementAt(which[i]);
				// Sets the list data again so the list shows the shortened vector.
				mySeriesList.setListData(mySeriesData);
			}
		});
		JPanel series = new JPanel(new BorderLayout());
		series.add(myParameters, BorderLayout.NORTH);
		series.add(new JScrollPane(mySeriesList), BorderLayout.CENTER);
		series.add(seriesButtons, BorderLayout.SOUTH);
		JPanel arrays = new JPanel(new BorderLayout());
		arrays.add(myArrays, BorderLayout.NORTH);
		arrays.add(new JScrollPane(myArrayList), BorderLayout.CENTER);
		JPanel dataTab = new JPanel(new GridLayout(1, 2, 10, 0));
		dataTab.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		dataTab.add(series);
		dataTab.add(arrays);
		myTabs.addTab("Data", dataTab);

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Custom tabs write their settings to their views only here; Cancel or closing the
				// window applies none of them.
				for (int i = 0; i < myPanels.size(); i++) ((AbleInspectorPanel)myPanels.elementAt(i)).apply();
				myCancelledFlag = false;
				dispose();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(myTabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		setSize(520, 360);
	}

	/**
	 * Shows the settings of the given context; the dialog edits copies of its series and arrays.
	 */
	public void setContext(AbleInspectorContext context) {
		myContext = context;
		// Clears the list first, so a "Current view" entry from an earlier load does not remain.
		myView.removeAllItems();
		for (int i = 0; i < VIEW_NAMES.length; i++) myView.addItem(VIEW_NAMES[i]);
		int selected = -1;
		// Text entries match on view type alone, while chart entries also need the chart view to
		// match. If several entries match, the last one wins.
		for (int i = 0; i < VIEW_NAMES.length; i++)
			if (VIEW_TYPES[i] == context.textView && (CHART_VIEWS[i] == -1 || CHART_VIEWS[i] == context.view)) selected = i;
		// A view not offered here (custom, trace, statistics) stays selectable as the current view.
		if (selected < 0) {
			// For a custom view, its name is appended. This entry sits at index VIEW_NAMES.length,
			// after the nine offered views.
			myView.addItem("Current view" + ((context.textView == AbleInspector.CUSTOM) ? ": " + context.name : ""));
			selected = VIEW_NAMES.length;
		}
		myView.setSelectedIndex(selected);
		// Values below 1 are raised to 1, because that is each spinner's minimum.
		myNumPoints.setValue(Integer.valueOf(Math.max(1, context.numPoints)));
		myNumColumns.setValue(Integer.valueOf(Math.max(1, context.numColumns)));
		mySteps.setValue(Integer.valueOf(Math.max(1, context.stepsPerRefresh)));
		myParameters.setSelected(context.dataType == AbleInspector.PARAMETERS);
		// Any data type other than PARAMETERS is shown as arrays.
		myArrays.setSelected(context.dataType != AbleInspector.PARAMETERS);
		// A shallow clone, so removing or replacing series here leaves the context's own vector
		// unchanged.
		mySeriesData = (context.seriesData == null) ? new Vector() : (Vector)context.seriesData.clone();
		mySeriesList.setListData(mySeriesData);
		// Array names come from the owning inspector. Without one, only the context's own selected
		// arrays can be listed.
		Object[] names = (getOwner() instanceof AbleInspector) ? ((AbleInspector)getOwner()).myArrayNames : context.selectedArrays;
		myArrayList.setListData((names == null) ? new Object[0] : names);
		// Selects each listed name that equals one of the context's selected arrays.
		for (int i = 0; context.selectedArrays != null && names != null && i < names.length; i++)
			for (int j = 0; j < context.selectedArrays.length; j++)
				if (names[i].equals(context.selectedArrays[j])) myArrayList.addSelectionInterval(i, i);
	}

	/**
	 * Returns a new context holding the settings shown; the rest is copied from the context given.
	 */
	public AbleInspectorContext getContext() {
		// Fields this dialog does not edit are copied by reference from the loaded context.
		AbleInspectorContext context = new AbleInspectorContext();
		context.beanId = myContext.beanId;
		context.size = myContext.size;
		context.location = myContext.location;
		context.chart = myContext.chart;
		context.name = myContext.name;
		context.customViewData = myContext.customViewData;
		int selected = myView.getSelectedIndex();
		// The extra "Current view" entry, at index VIEW_NAMES.length, keeps the loaded view type.
		context.textView = (selected < VIEW_NAMES.length) ? VIEW_TYPES[selected] : myContext.textView;
		// Text entries, whose chart view is -1, keep the loaded chart view, and so does the
		// "Current view" entry.
		context.view = (selected < VIEW_NAMES.length && CHART_VIEWS[selected] != -1) ? CHART_VIEWS[selected] : myContext.view;
		context.numPoints = ((Number)myNumPoints.getValue()).intValue();
		context.numColumns = ((Number)myNumColumns.getValue()).intValue();
		context.stepsPerRefresh = ((Number)mySteps.getValue()).intValue();
		context.dataType = myParameters.isSelected() ? AbleInspector.PARAMETERS : AbleInspector.ARRAYS;
		// Cloned so that further edits in this dialog do not reach the returned context.
		context.seriesData = (Vector)mySeriesData.clone();
		Object[] arrays = myArrayList.getSelectedValues();
		// When no array is selected, the loaded selection is kept.
		context.selectedArrays = (arrays.length > 0) ? arrays : myContext.selectedArrays;
		return context;
	}

	/**
	 * Adds a tab for the settings of a custom view; its apply() runs on OK.
	 */
	public void addTab(AbleInspectorPanel panel) {
		myPanels.addElement(panel);
		myTabs.addTab((panel.getName() == null) ? "Custom view" : panel.getName(), panel);
	}

	public boolean userCancelled() {
		return myCancelledFlag;
	}

	// Lets the user pick the series with the inspector's property dialog.
	void selectSeries() {
		AbleInspector inspector = (AbleInspector)getOwner();
		// The series and point count shown here are passed in, so the property dialog starts from
		// the current edits.
		AbleParametersDialog dialog = new AbleParametersDialog(inspector, "Select Properties to Inspect", true, inspector.myUnderlyingObject,
			inspector.myParameterNames, inspector.myArrayNames, inspector.myArrays, mySeriesData, ((Number)myNumPoints.getValue()).intValue());
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		// The picked series replace the list only when the property dialog was not cancelled.
		if (!dialog.userCancelled()) {
			mySeriesData = dialog.getData();
			mySeriesList.setListData(mySeriesData);
			myNumPoints.setValue(Integer.valueOf(dialog.getNumDataPoints()));
			// Picking series switches the data type to series over time.
			myParameters.setSelected(true);
		}
	}
}
