package com.ibm.able.beans.fuzzy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jclass.base.TransientComponent;
import jclass.chart.ChartRegion;
import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;

/**
* Panel that charts the user-defined and hedged fuzzy sets of each
* continuous variable in a rule set.
*/
public class FsGuiSetViewer extends JPanel
	implements PropertyChangeListener, Serializable {

	static final long serialVersionUID = 2000022500000000001L;

	private JTable myTable = null;
	private TableModel myTableModel = null;
	Vector myTableData = null;
	int myMaxColumns = 2;
	private JScrollPane myScrollPane = null;
	private JPanel myChartPanel = new JPanel();

	/**
	 * The rule set whose variables are charted.
	 */
	private FsRuleSet myRuleSet = null;
	
	/**
	 * Needed to tie an event back to a specific JCChart
	 */
	private Hashtable mySolutnSetList = new Hashtable();

	private Color[] myColors = { 
		java.awt.Color.red, 
		java.awt.Color.cyan,
		java.awt.Color.white, 
		java.awt.Color.green, 
		java.awt.Color.black
	};

	public FsGuiSetViewer() {
		ctorHelper();
		myRuleSet = null;
	}

	public FsGuiSetViewer(FsRuleSet r) throws FsException {
		ctorHelper();
		setRuleSet(r);
	}

	/**
	* Initialize display elements
	*/
	private void ctorHelper() {
		setLayout(new BorderLayout());
		add(myChartPanel, BorderLayout.CENTER);
		myChartPanel.setLayout(new BorderLayout());
	}

	/**
	 * Property change listener event entry.  Updates the solution chart of a
	 * continuous variable whose fuzzy value changed.
	 * @param evt java.beans.PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		FsRuleSet r = (FsRuleSet)evt.getSource();
		String prop = evt.getPropertyName();
		int iFirstSpace = prop.indexOf(' ');
		evt.getOldValue();
		evt.getNewValue();

		int propId;
		String objectKey = "";

		if (iFirstSpace == -1) {
			propId = FsProp.PropertyId(prop);
		} else {
			// A property name such as "X name" yields the id for "X" and the key "name"; a name
			// with no space leaves the key empty.
			propId = FsProp.PropertyId(prop.substring(0, iFirstSpace)); //discard rest of string
			objectKey = prop.substring(iFirstSpace + 1); // pick up rest of the string here
		}

		switch (propId) {
			case FsProp.VarFuzzyValueId :
				// fuzzy value changed: update the appropriate chart
				JCChart chart = (JCChart)mySolutnSetList.get(objectKey);
				// Series 0 of a solution chart is the variable's combined fuzzy value, because
				// ruleSetChanged builds that chart from a one-element vector.
				FsGuiSetChartable tbl = 
					(FsGuiSetChartable)chart.getDataView(0).getDataSource();
					FsSet s = tbl.getSet(0);
				try {
					chart.getFooter().setText("Solution: " + s.getNumericValue());
				} catch (FsException fsex) {
					// nothin' to do at present
				}
				// The chartable is notified first so the chart redraws from the new data, then the
				// table is told to repaint its cells.
				tbl.letEmKnow();
				myTable.tableChanged(new TableModelEvent(myTableModel));
				break;

			default :
				break;
		}

	}
	/**
	 * Used to assign a RuleSet to this object.
	 * @param r FsRuleSet
	 */
	public void setRuleSet(FsRuleSet r) throws FsException {
		myRuleSet = r;
		ruleSetChanged();
	}
	/**
	 * Called whenever the ruleset is replaced.
	 * Show all of the user-defined sets and all of the hedged sets
	 * for each continuous fuzzy variable.
	 */
	public void ruleSetChanged() throws FsException {
		
		Vector rows = new Vector();
		int maxColumns = 2;

		// Cleared before rebuilding so stale charts from a previous rule set cannot receive
		// events.
		mySolutnSetList.clear();
		
		// for each var
		Enumeration vars = myRuleSet.getVariables().elements();
		while (vars.hasMoreElements()) {
			FsVar v = (FsVar)vars.nextElement();
			
			// Only continuous variables are graphed
			if (v.getType() != Fs.ContinuousVariable) {
				continue;
			}
			
			// Always add a new row
			// The row will contain a fuzzy variable name, then all of the
			// user-defined sets, and then some hedged sets
			
			// First, tie the row to the fuzzy variable
			String fuzzyVarName = v.getName();
			String fuzzyVarDesc = fuzzyVarName + "(" + ((FsVarContinuous)v).getDiscourseLo() +
				(("," + ((FsVarContinuous)v).getDiscourseHi()) + ")");

			// Init row data here
			FsSet combinedSet = ((FsVarContinuous)v).getFuzzyValue();
			Enumeration fuzzySets = ((FsVarContinuous)v).getFuzzySets().elements();
			Hashtable hash = new Hashtable();
			Hashtable hashedSets = new Hashtable();
			String legendName = "";
			Vector legendSets = new Vector();
			Vector currentRow = new Vector();
			Vector tempVector = new Vector();
			String solutionDesc = "Solution: " + combinedSet.getNumericValue();
			Vector s = new Vector();
			s.addElement(combinedSet);
			
			// for each fuzzy set of this var
			while (fuzzySets.hasMoreElements()) {
				// extract the current set
				FsSet set = (FsSet)fuzzySets.nextElement();
				
				// Put the current set into a table lookup based on the 
				// setname.  Each setname is expected to have an optional
				// (and single) space in it.  If it does have a space in
				// it, then we assume it is hedged and has one or more
				// hedge letters at the end.
				
				// If no space, then this is a base level set
				// The name of the table entry will be the key.
				// 	
				String setName = set.getSetName();
				int i = setName.indexOf(" ");
				// A set name with no space is a base set, e.g. "hot"; "hot vs" is a hedged set
				// with base "hot" and hedge letters "vs".
				if (i < 0) {
					hash.put(setName, set);
					// keep track to make a legend later on
					if (legendSets.size() > 0) {
						// Builds a legend like "cold+warm+hot" in enumeration order, with no
						// leading plus.
						legendName += "+";
					}
					legendName += setName;
					legendSets.addElement(set);
					continue;
				} 
				
				// If a space, then this is a hedged set
				// Use a nested Hashtable.  The master key  
				// is based on the first part of the setname, and the 
				// slave hashtable's key is based on the last part of the setname.
				String key1 = setName.substring(0, i);
				String key2 = setName.substring(i + 1);
				Hashtable h;
				// Hedged sets are grouped by base name, then by hedge letters; a second set with
				// the same pair replaces the first.
				if (hashedSets.containsKey(key1)) {
					h = (Hashtable)hashedSets.get(key1);
				} else {
					h = null;
				}
				
				// First time in, this key1-based hash will be empty,
				// so make a new one. 
				if (h == null) {
					h = new Hashtable();
					h.put(key2,set);
					hashedSets.put(key1, h);
				} else {
					// subsequent calls, just add to the existing hash
					h.put(key2, set);
				}	
			}	
			
			// FIRST column of the row is the base-level overall solution chart
			JCChart solutionChart = createChart(fuzzyVarDesc, solutionDesc, s, true);
			currentRow.addElement(solutionChart);
			
			// SECOND column of the row is a chart which shows only the user-defined sets
			// This is shown for all rows, regardless if there are hedged sets of not
			JCChart legendChart = createChart(fuzzyVarName, legendName, legendSets, false);
			currentRow.addElement(legendChart);
			
			// ... now add the row to our tabular collection
			rows.addElement(currentRow);
		
			// keep track of each solution chart so the chart can be matched up with a
			// incoming property change event
			mySolutnSetList.put(fuzzyVarName, solutionChart);
			
			// for each base-level key in the hash
			Enumeration keys = hash.keys();
			// Hashtable order is unspecified, so base-set rows may appear in any order between
			// rebuilds.
			while (keys.hasMoreElements()) {
				// get the next setname from the hash
				String key = (String)keys.nextElement();
				
				// get the base-level set
				FsSet baseSet = (FsSet)hash.get(key);

				// add a new row
				currentRow = new Vector();
						
				// FIRST column of the row is left empty, SECOND is the base-level set chart
				tempVector = new Vector();
				tempVector.addElement(baseSet);
				// An empty string keeps column 0 blank for base-set rows; the renderer gets a
				// String rather than a chart there.
				currentRow.addElement(new String(""));
				JCChart baseChart = createChart(fuzzyVarName, key, tempVector, true);
				currentRow.addElement(baseChart);
				
				// for this base-level name, see if there are any hashed set names
				if (hashedSets.containsKey(key)) {
					
					// if the there is an associated hashtable for this base level name,
					// extract the table and enumerate each of the keys to build a
					// chart for each one.
					Hashtable h = (Hashtable)hashedSets.get(key);
					Enumeration subKeys = h.keys();
					
					// keep track of the number of hedged sets so later on we
					// know how many columns to use
					maxColumns = Math.max(maxColumns, h.size() + 2);
					
					// for each subkey in the hashtable
					while (subKeys.hasMoreElements()) {
						String subKey = (String)subKeys.nextElement();
						FsSet subKeySet = (FsSet)h.get(subKey);
						
						// Need to know what FUZZY desc the hedge text should be
						String descrip = ""+Fs.HedgeRl(subKey.charAt(0));
						for (int i = 1; i < subKey.length(); i++) {
							descrip += (" " + Fs.HedgeRl(subKey.charAt(i)));
						}
						descrip += (" " + key);
						
						// The set collection for the chart will be a single base-level set
						// and a single hedged set from above
						tempVector = new Vector();
						tempVector.addElement(baseSet);
						tempVector.addElement(subKeySet);

						JCChart subChart = createChart(fuzzyVarName, descrip, tempVector, false);
						currentRow.addElement(subChart);
					}
				}
	
				// add the new row
				rows.addElement(currentRow);
			}
			
			// Done processing the set-based charts for this one variable
		}		
		
		// Redraw the chart container
		reloadPanel(rows, maxColumns);

	}
	/**
	 * Build a chart showing the given sets.
	 * @param xTitle String header text
	 * @param setName String footer text
	 * @param sets Vector of the sets to chart
	 * @param isSolution boolean=TRUE to use the lighter inner background
	 */
	private JCChart createChart(
		String xTitle, 
		String setName, 
		Vector sets, 
		boolean isSolution) {

		JCChart chart = null;
		
		// Solution and base-set charts get the lighter inner colour; legend and hedge charts get
		// the darker one, matching the outer background.
		Color innerBg = isSolution?
			new Color(255,231,186):
			new Color(218,200,149);

		FsGuiSetChartable stc = new FsGuiSetChartable(sets);
		
		// Build and initialize the set chart
		chart = new JCChart(0);
		JCAxis axis = chart.getDataView(0).getXAxis();
		axis.setNumSpacing(256);
		axis.setMaxIsDefault(true);

		chart.getDataView(0).getYAxis().setGridIsShowing(true);

		try {
			chart.getDataView(0).setDataSource(stc);

			((TransientComponent)chart).setPreferredSize(new Dimension(175,135));
			
			chart.setAllowUserChanges(true);
			chart.setTrigger(0, new EventTrigger(4, 6));
			
			chart.setBackground(new Color(218,200,149));
			chart.setBorderType(8);
			chart.setBorderWidth(2);
			
			((ChartRegion)chart.getChartArea()).setBackground(innerBg);
			((ChartRegion)chart.getChartArea()).setBorderType(9);
			((ChartRegion)chart.getChartArea()).setBorderWidth(2);

			chart.getHeader().setText(xTitle);
			((ChartRegion)chart.getHeader()).setIsShowing(true);

			chart.getFooter().setText(setName);
			((ChartRegion)chart.getFooter()).setIsShowing(true);
			
			// Colours cycle after five series, so series 5 reuses red.
			for (int i = 0; i < sets.size(); i++) {
				// Ensure each series uses a minimum symbol, and that it has
				// a different color than the previous one
				chart.getDataView(0).getSeries(i).
					getStyle().getSymbolStyle().setShape(0);
				chart.getDataView(0).getSeries(i).getStyle().getLineStyle().
					setColor(myColors[
						(i < myColors.length)? i : i % myColors.length ]);
			}
			
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}

		return chart;

	}
	/**
	 * Present the panel
	 */
	private void reloadPanel(Vector v, int maxColumns) {
		
		myTableData = v;
		myMaxColumns = maxColumns;
		
		// The model reads the fields rather than the parameters, so later assignments to
		// myTableData or myMaxColumns change what it reports.
		myTableModel = new AbstractTableModel() {
			public int getColumnCount() {
				return myMaxColumns;
			}
			public int getRowCount() {
				return myTableData.size();
			}
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}
			public Object getValueAt(int rowIndex, int columnIndex) {
					Vector currentSets = (Vector)myTableData.elementAt(rowIndex);
					// Rows are ragged: rows with fewer hedges than myMaxColumns show empty strings
					// in the trailing cells.
					if (columnIndex >= currentSets.size()) {
						return "";
					}
					return (Object)currentSets.elementAt(columnIndex);
				}
		};
		
		
		myTable = new JTable(myTableModel);
		myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Select just a single row
		myTable.getSelectionModel().setSelectionInterval(0, 0);
		myTable.setCellSelectionEnabled(false);
		myTable.setColumnSelectionAllowed(false);
		myTable.setRowSelectionAllowed(false);
		myTable.setShowHorizontalLines(false);
		myTable.setShowVerticalLines(false);
		myTable.setBackground(new Color(218,200,149));
		

		for (int i = 0; i < myTable.getColumnCount(); i++) {
			TableColumn column = myTable.getColumn(myTable.getColumnName(i));
			column.setCellRenderer(new FsGuiSetRenderer());
			column.setMinWidth(175);
			if (i == 0) {
				column.setHeaderValue("Fuzzy Variable");
			}
			if (i == 1) {
				column.setHeaderValue("User-defined Sets");
			}
			if (i > 1) {
				// Columns from index 2 are numbered from 1, e.g. column 3 is "Hedged Sets 2".
				column.setHeaderValue("Hedged Sets " + new Integer(i-1));
			}
		}

		myTable.setRowHeight(135);

		myTable.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);
		
		myScrollPane = new JScrollPane(myTable,
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		myScrollPane.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

		// The old scroll pane is replaced wholesale each reload; validate lays out the new table.
		myChartPanel.removeAll();
		myChartPanel.invalidate();
		myChartPanel.add(myScrollPane, BorderLayout.CENTER);
		myChartPanel.validate();
		
	}
	public java.lang.String toString() {
		String s = "";
		s += "FsGuiSetViewer----------------------------";
		s += "\n";
		s += super.toString();
		s += "\n";
		s += "--End FsGuiSetViewer----------------------";
		s += "\n";
		return s;
	}
	/**
	 * Show legal stuff
	 */
	public static String Copyright() {
		return "(C) Copyright Example Corporation 1999, 2000.";
	}
}
