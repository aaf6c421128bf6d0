/*
 * Shows and edits the display settings of a cluster diagram view. setPanel binds the view and
 * copies its settings into the controls, adding one table row per cluster category. apply writes
 * every control back to the view, rebuilds the category color map from the table and repaints.
 * setPanel must run before apply, because apply uses the bound view.
 */
package com.ibm.able.editor;

import com.ibm.able.beans.AbleClusterDiagramView;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

/**
 * Options tab for the cluster diagram view: node shape, how units are colored (against the mean
 * activation, against a threshold, or by the color of their cluster category), the threshold,
 * what is drawn, and the color of each category.
 */
public class AbleClusterDiagramPanel extends AbleInspectorPanel {
	// the color names the view knows
	static final String[] COLORS = {"black", "blue", "cyan", "darkGray", "gray", "green", "lightGray", "magenta",
		"orange", "pink", "red", "yellow"};

	AbleClusterDiagramView myView;
	/**
	 * The selected index is read from and written to the view as the node shape, so reordering
	 * these items changes which shape each label sets.
	 */
	JComboBox myShape = new JComboBox(new String[] {"Circles", "Squares"});
	/**
	 * The selected index is passed to the view as the color mode, so the order of these labels
	 * must match the view's mode numbers.
	 */
	JComboBox myColorMode = new JComboBox(new String[] {"Mean activation", "Threshold", "Category colors"});
	/**
	 * Starts at 0.1 and moves in steps of 0.05, with no practical bound either way, so negative
	 * thresholds are allowed.
	 */
	JSpinner myThreshold = new JSpinner(new SpinnerNumberModel(0.1, -Double.MAX_VALUE, Double.MAX_VALUE, 0.05));
	JCheckBox myShowGrid = new JCheckBox("Show grid");
	JCheckBox myShowLabels = new JCheckBox("Show labels");
	JCheckBox myShowClusterIDs = new JCheckBox("Show cluster IDs");
	JCheckBox myInvert = new JCheckBox("Invert activations");
	DefaultTableModel myColors = new DefaultTableModel(new Object[] {"Category", "Color"}, 0) {
		// Only the color column is editable; the categories come from the view.
		public boolean isCellEditable(int row, int column) {
			return column == 1;
		}
	};
	JTable myColorTable = new JTable(myColors);

	public AbleClusterDiagramPanel() {
		setLayout(new BorderLayout());
		setName("Cluster diagram");
		// Five rows of two cells: three label and control pairs, then the four check boxes two to
		// a row.
		JPanel fields = new JPanel(new GridLayout(5, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("Node shape:"));
		fields.add(myShape);
		fields.add(new JLabel("Color units by:"));
		fields.add(myColorMode);
		fields.add(new JLabel("Threshold:"));
		fields.add(myThreshold);
		fields.add(myShowGrid);
		fields.add(myShowLabels);
		fields.add(myShowClusterIDs);
		fields.add(myInvert);
		// Colors are picked from COLORS in a combo box editor rather than typed.
		myColorTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(COLORS)));
		add(fields, BorderLayout.NORTH);
		add(new JScrollPane(myColorTable), BorderLayout.CENTER);
	}

	public void setPanel(JPanel customView) {
		myView = (AbleClusterDiagramView)customView;
		myShape.setSelectedIndex(myView.getNodeShape());
		myColorMode.setSelectedIndex(myView.getColorMode());
		myThreshold.setValue(new Double(myView.getUserThreshold()));
		myShowGrid.setSelected(myView.isShowGrid());
		myShowLabels.setSelected(myView.isShowLabels());
		myShowClusterIDs.setSelected(myView.isShowClusterIDs());
		myInvert.setSelected(myView.isInvertActivations());
		Vector categories = myView.getClusterCategoryValues();
		Hashtable map = myView.getColorMap();
		// A null category list gives no rows.
		for (int i = 0; categories != null && i < categories.size(); i++) {
			Object color = (map == null) ? null : map.get(categories.elementAt(i));
			// A category with no entry in the map, or with no map at all, starts as black.
			myColors.addRow(new Object[] {categories.elementAt(i), (color == null) ? "black" : color});
		}
	}

	public void apply() {
		// Ends an open cell edit so that the color being chosen is stored in the table model
		// before the table is read below; otherwise that last choice would be lost.
		if (myColorTable.isEditing()) myColorTable.getCellEditor().stopCellEditing();
		myView.setNodeShape(myShape.getSelectedIndex());
		myView.setColorMode(myColorMode.getSelectedIndex());
		myView.setUserThreshold(((Number)myThreshold.getValue()).doubleValue());
		myView.setShowGrid(myShowGrid.isSelected());
		myView.setShowLabels(myShowLabels.isSelected());
		myView.setShowClusterIDs(myShowClusterIDs.isSelected());
		myView.setInvertActivations(myInvert.isSelected());
		Hashtable map = new Hashtable();
		// The map is built afresh from the table, keyed by category, so the view gets exactly the
		// rows shown.
		for (int i = 0; i < myColors.getRowCount(); i++) map.put(myColors.getValueAt(i, 0), myColors.getValueAt(i, 1));
		myView.setColorMap(map);
		AbleNetworkGraphicPanel.keepSettings(myView);
		myView.repaint();
	}
}
