package com.ibm.able.autotune;

import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Implementation class for the 'targets' panel of the agent customizer
 */
public class AutotuneAgentTargetPanel
	extends JPanel implements AbleCustomizerPanel {

	private static Vector myOperatorVector = new Vector();
	static {
		myOperatorVector.addElement("<none>");
		myOperatorVector.addElement(">");
		myOperatorVector.addElement(">=");
		myOperatorVector.addElement("<");
		myOperatorVector.addElement("<=");
		myOperatorVector.addElement("=");
		myOperatorVector.addElement("<>");
		myOperatorVector.addElement("in");
		myOperatorVector.addElement("not in");
	}

	/**
	 * Each *_ID is both the index into myColumnNameVector and the cell index in every row vector,
	 * so it must match the order the headings are added below. A width of -1 makes setColumnFormat
	 * leave the column's width alone.
	 */
	final static String COL_SERVICELEVEL = "Service level";
	final static int COL_SERVICELEVEL_ID = 0;
	final static int COL_SERVICELEVEL_WID = -1;

	final static String COL_OPERATOR = "Operator";
	final static int COL_OPERATOR_ID = 1;
	final static int COL_OPERATOR_WID = 75;

	final static String COL_TARGET_VALUE = "Target value";
	final static int COL_TARGET_VALUE_ID = 2;
	final static int COL_TARGET_VALUE_WID = 75;

	final static String COL_CURRENT_VALUE = "Current value";
	final static int COL_CURRENT_VALUE_ID = 3;
	final static int COL_CURRENT_VALUE_WID = 75;

	final static String COL_DELTA_VALUE = "Delta";
	final static int COL_DELTA_VALUE_ID = 4;
	final static int COL_DELTA_VALUE_WID = 75;

	/** static list of column headings */
	private static Vector myColumnNameVector;
	static {
		// The order of addition fixes the column order. It must stay in step with the *_ID
		// constants.
		myColumnNameVector = new Vector();
		myColumnNameVector.addElement(COL_SERVICELEVEL);
		myColumnNameVector.addElement(COL_OPERATOR);
		myColumnNameVector.addElement(COL_TARGET_VALUE);
		myColumnNameVector.addElement(COL_CURRENT_VALUE);
		myColumnNameVector.addElement(COL_DELTA_VALUE);
	}

	/**
	 * Makes addNotify grow the size only on its first call.
	 */
	private boolean myFrameSizeAdjusted = false;
	private AutotuneAgent myAgent = null;
	private AutotuneAgentCustomizer myCustomizer = null;
	private JTable myTargetTable = null;
	private TargetTableModel myTargetTableModel = null;
	private JComboBox myOperatorComboBox = null;
	/**
	 * Row storage shared with the table model. Each row is a Vector of five cells indexed by the
	 * *_ID constants.
	 */
	private Vector myDataVector = null;

	/**
	 * Blocks construction without a customizer.
	 */
	private AutotuneAgentTargetPanel() {
	}

	/**
	 * Creates a new 'targets' panel for the specified customizer.
	 *
	 * @param customizer The JPanel customizer.
	 */
	public AutotuneAgentTargetPanel(AutotuneAgentCustomizer customizer) {
		super();
		myCustomizer = customizer;
		// The layout is set before initializePanel adds the scroll pane.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		initializePanel();
		addPropertyListeners();
	}

	/**
	 * Binds the specified JavaBean to this panel and clears the table data.
	 *
	 * @param object The JavaBean object.
	 */
	public void getDataFromBean(Object object) {
		// Only the first bean is kept. Later calls leave myAgent as it is but still clear every
		// row.
		if (myAgent == null) {
			myAgent = (AutotuneAgent)object;
		}
		myDataVector.removeAllElements();
	}

	/**
	 * Nothing is copied back to the JavaBean from this panel.
	 */
	public void setDataOnBean() {
	}

	/**
	 * <em>Do not invoke directly.</em>
	 * Adjusts frame size to display all components.
	 */
	public void addNotify() {
		// The size is read before super.addNotify so the insets are added to the earlier size. For
		// example, 262x175 with 2-pixel insets on every side becomes 266x179.
		Dimension size = getSize();
		super.addNotify();

		if (myFrameSizeAdjusted) {
			return;
		}
		myFrameSizeAdjusted = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width,
			insets.top + insets.bottom + size.height);
	}

	/**
	 * Builds the GUI for this panel.
	 */
	private void initializePanel() {
		myOperatorComboBox = new JComboBox();
		myOperatorComboBox.setModel(
			new DefaultComboBoxModel(myOperatorVector));
		// This must exist before the model is built. The model wraps this vector, and setValueAt
		// reads rows back through owner.myDataVector.
		myDataVector = new Vector();
		myTargetTableModel = new TargetTableModel(this,myDataVector, myColumnNameVector);
		myTargetTable = new JTable(myTargetTableModel);
		myTargetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Runs after the table exists because setColumnFormat looks columns up in myTargetTable.
		setColumnFormat(COL_SERVICELEVEL_ID, COL_SERVICELEVEL_WID);
		setColumnFormat(COL_OPERATOR_ID, COL_OPERATOR_WID);
		setColumnFormat(COL_TARGET_VALUE_ID, COL_TARGET_VALUE_WID);
		setColumnFormat(COL_CURRENT_VALUE_ID, COL_CURRENT_VALUE_WID);
		setColumnFormat(COL_DELTA_VALUE_ID, COL_DELTA_VALUE_WID);
		JScrollPane scrollPane = new JScrollPane ();
		scrollPane.setAutoscrolls(true);
		scrollPane.getViewport().add(myTargetTable);
		scrollPane.setPreferredSize(new Dimension(262, 175));
		add(scrollPane);
	}

	/**
	 * Sets the JTableModel setting for the specified column.
	 */
	private void setColumnFormat(int colId, int colWidth) {
		// Columns are found by heading text. getColumn throws IllegalArgumentException when no
		// column has that identifier.
		String colName = (String)myColumnNameVector.elementAt(colId);
		TableColumn col = myTargetTable.getColumn(colName);
		// Only positive widths are applied, so the service level column (-1) keeps the default
		// sizing.
		if (colWidth > 0) col.setPreferredWidth(colWidth);
		if (colWidth > 0) col.setMinWidth(colWidth);
		switch (colId) {
			// Service level falls through to the operator case, so both calls install the combo
			// editor on the operator column. Only the operator call fixes a maximum width, since
			// -1 is skipped.
			case COL_SERVICELEVEL_ID :
			case COL_OPERATOR_ID :
				// the operator column is edited with the operator combo box
				myTargetTable.getColumnModel().getColumn(COL_OPERATOR_ID).setCellEditor(
					new DefaultCellEditor(myOperatorComboBox));
				if (colWidth > 0) col.setMaxWidth(colWidth);
				break;
		} // ..case
	}

	/**
	 * Hook for property change listeners on the GUI controls; none are added.
	 */
	private void addPropertyListeners() {
	}

	/**
	 * Handler for the refresh adaptor button; it does nothing.
	 *
	 * @param event Is a required parameter for all action event callbacks.
	 */
	private void RefreshAdaptorButton_actionPerformed(ActionEvent event) {
	}

	/**
	 * Returns the help file for this panel.
	 * It can be a relative or absolute path.
	 *
	 * @return The help file path name on this computer
	 */
	public String getHelpFileName() {
		// The relative help path is appended to AbleHelp.helpFilesPath with no separator added.
		return new StringBuffer().append(AbleHelp.helpFilesPath).append("autotune/doc-files/AutotuneAgentTargetHelp.html").toString();
	}

	/**
	 * Returns the URL of the on-line help for this page.
	 *
	 * @return The URL of the on-line help for this page.
	 */
	public URL getHelpContext() {
		// A MalformedURLException leaves the result null.
		URL context = null;
		try {
			context = new URL("\\...\\autotune");
		} catch (MalformedURLException e) {
		}
		return context;
	}

	/** Represents the data that will appear in the table */
	static class TargetTableModel extends DefaultTableModel {

		private final AutotuneAgentTargetPanel owner;

		/**
		 * Created lazily in setValueAt, because the model is built before the table it installs
		 * the renderer on.
		 */
		Component myDeltaCellRenderer;

		/**
		 * Create a TargetTableModel object.
		 * @param agentTargetsPanel the owning agent targets panel.
		 * @param dataVector The data set.
		 * @param colVector The column names.
		 */
		TargetTableModel(AutotuneAgentTargetPanel agentTargetsPanel, Vector dataVector, Vector colVector) {
			super(dataVector,colVector);
			owner = agentTargetsPanel;
			myDeltaCellRenderer = null;
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int row, int col) {
			// Only the operator and target value cells can be edited. Any other column index is
			// read-only as well.
			boolean editable = false;
			switch (col) {
				case COL_SERVICELEVEL_ID :
					editable = false;
					break;
				case COL_OPERATOR_ID :
					editable = true;
					break;
				case COL_TARGET_VALUE_ID :
					editable = true;
					break;
				case COL_CURRENT_VALUE_ID :
					editable = false;
					break;
				case COL_DELTA_VALUE_ID :
					editable = false;
					break;
			}
			return editable;
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#setValueAt(java.lang.Object, int, int)
		 */
		public void setValueAt(Object aValue, int row, int col) {
			boolean found = false;
			// Every row must be a Vector laid out by the *_ID indexes. An out-of-range row throws
			// ArrayIndexOutOfBoundsException.
			Vector rowVector = (Vector) owner.myDataVector.elementAt(row);
			if (myDeltaCellRenderer == null) {
				DefaultTableCellRenderer deltaRenderer = new DefaultTableCellRenderer();
				owner.myTargetTable.getColumnModel().getColumn(COL_DELTA_VALUE_ID).setCellRenderer(deltaRenderer);
				myDeltaCellRenderer = deltaRenderer;
			}
			// Text is narrowed to the most specific number: "3" becomes Integer 3, "2.75" becomes
			// a Double, and "high" stays a String. Values of any other type, null included, are
			// ignored and no event fires.
			if (aValue instanceof String) {
				// try an Integer first
				try {
					found = setValueAt(Integer.valueOf((String) aValue),rowVector,col);
				} catch (NumberFormatException e1) {
					// "2.75" is a Double
					try {
						found = setValueAt(Double.valueOf((String) aValue),rowVector,col);
					} catch (NumberFormatException e2) {
						found = setValueAt((String) aValue,rowVector,col);
					}
				}
			} else if (aValue instanceof Integer) {
				found = setValueAt((Integer) aValue,rowVector,col);
			} else if (aValue instanceof Double) {
				found = setValueAt((Double) aValue,rowVector,col);
			}
			// Only columns that a typed setter recognises fire an update.
			if (found) {
				owner.myTargetTableModel.fireTableCellUpdated(row, col);
			}
		}

		private boolean setValueAt(String aValue, Vector rowVector, int col) {
			boolean found = true;
			Object colEntry = rowVector.elementAt(col);
			Object oldValue = null;
			switch (col) {
				case COL_SERVICELEVEL_ID :
					found = true;
					rowVector.setElementAt(aValue, COL_SERVICELEVEL_ID);
					break;
				case COL_OPERATOR_ID :
					// The cell may hold the combo box itself. In that case only its selection
					// changes and the cell keeps the component.
					if (colEntry instanceof JComboBox) {
						((JComboBox) colEntry).setSelectedItem(aValue);
					} else {
						rowVector.setElementAt(
							aValue,
							COL_OPERATOR_ID);
					}
					break;
				case COL_TARGET_VALUE_ID :
					rowVector.setElementAt(
						aValue,
						COL_TARGET_VALUE_ID);
					// text values get no delta computation
					oldValue = rowVector.elementAt(COL_CURRENT_VALUE_ID);
					break;
				case COL_CURRENT_VALUE_ID :
					found = true;
					rowVector.setElementAt(
						aValue,
						COL_CURRENT_VALUE_ID);
					oldValue = rowVector.elementAt(COL_TARGET_VALUE_ID);
					break;
				case COL_DELTA_VALUE_ID :
					rowVector.setElementAt(aValue, COL_DELTA_VALUE_ID);
					int delta = 0;
					Color deltaColor = Color.white;
					// text deltas are not colorized
					oldValue = rowVector.elementAt(COL_TARGET_VALUE_ID);
					break;
				default :
					found = false;
					break;
			} // ..case
			return found;
		}

		/**
		 * Writing a target or current value recomputes the delta through a recursive call for the
		 * delta column. The other value cell must therefore already hold an Integer, and null
		 * fails on unboxing.
		 */
		private boolean setValueAt(Integer aValue, Vector rowVector, int col) {
			boolean found = true;
			Object colEntry = rowVector.elementAt(col);
			Color white = Color.white;
			switch (col) {
				case COL_SERVICELEVEL_ID :
					found = true;
					rowVector.setElementAt(aValue, COL_SERVICELEVEL_ID);
					break;
				case COL_OPERATOR_ID :
					if (colEntry instanceof JComboBox) {
						((JComboBox) colEntry).setSelectedItem(aValue);
					} else {
						rowVector.setElementAt(
							aValue,
							COL_OPERATOR_ID);
					}
					break;
				case COL_TARGET_VALUE_ID :
					rowVector.setElementAt(
						aValue,
						COL_TARGET_VALUE_ID);
					// compute delta -- vary depending on current value
					int oldValue = (Integer) rowVector.elementAt(COL_CURRENT_VALUE_ID);
					int delta = aValue - oldValue;
					setValueAt(new Integer(delta), rowVector, COL_DELTA_VALUE_ID);
					break;
				case COL_CURRENT_VALUE_ID :
					rowVector.setElementAt(
						aValue,
						COL_CURRENT_VALUE_ID);
					// compute delta -- vary depending on target value
					oldValue = (Integer) rowVector.elementAt(COL_TARGET_VALUE_ID);
					// Still target minus current. For example, target 100 with current 120 gives
					// -20.
					delta = oldValue - aValue;
					setValueAt(new Integer(delta), rowVector, COL_DELTA_VALUE_ID);
					break;
				case COL_DELTA_VALUE_ID :
					// The previous delta is read before the cell is overwritten, so its sign can
					// be compared with the new one.
					delta = (Integer) rowVector.elementAt(COL_DELTA_VALUE_ID);
					oldValue = (Integer) rowVector.elementAt(COL_TARGET_VALUE_ID);
					int difference = aValue;
					rowVector.setElementAt(aValue, COL_DELTA_VALUE_ID);
					boolean colorize = true;
					Color deltaColor = white;
					if (difference > 0 && delta > 0) {
						return true; // no change in color due to satisfactory delta sign
					}
					if (difference < 0 && delta < 0) {
						return true; // no change in color due to satisfactory delta sign
					}
					float deltaDistance = (float) difference / oldValue; // how far off are we from zero
					float deltaPercent = (float) delta / oldValue; // if 20% off or more on either side...
					if (deltaDistance < -.2 && deltaPercent < -.20) {
						return true; // no change in color due to 20% or more delta
					}
					// otherwise...
					if (deltaDistance < -.2) {
						deltaColor = Color.yellow; // yellow should be 'within service'
					} else if (difference < 0) {
						deltaColor = Color.red; // red should be 'out-of-service'
					} else {
						deltaColor = Color.green; // 20+% delta is OK!!
					}
					if (colorize) {
						owner.myTargetTable.clearSelection();
						myDeltaCellRenderer.setBackground(deltaColor);
						break;
					}
					break;
				default :
					found = false;
					break;
			}
			return found;
		}

		/**
		 * Same flow as the Integer version, but colouring compares each delta with the target
		 * value rather than with zero. The other value cell must already hold a Double.
		 */
		private boolean setValueAt(Double aValue, Vector rowVector, int col) {
			boolean found = true;
			Object colEntry = rowVector.elementAt(col);
			Color white = Color.white;
			switch (col) {
				case COL_SERVICELEVEL_ID :
					found = true;
					rowVector.setElementAt(aValue, COL_SERVICELEVEL_ID);
					break;
				case COL_OPERATOR_ID :
					if (colEntry instanceof JComboBox) {
						((JComboBox) colEntry).setSelectedItem(aValue);
					} else {
						rowVector.setElementAt(
							aValue,
							COL_OPERATOR_ID);
					}
					break;
				case COL_TARGET_VALUE_ID :
					rowVector.setElementAt(
						aValue,
						COL_TARGET_VALUE_ID);
					// compute delta -- vary depending on current value
					double oldValue = (Double) rowVector.elementAt(COL_CURRENT_VALUE_ID);
					double delta = aValue - oldValue;
					setValueAt(new Double(delta), rowVector, COL_DELTA_VALUE_ID);
					break;
				case COL_CURRENT_VALUE_ID :
					rowVector.setElementAt(
						aValue,
						COL_CURRENT_VALUE_ID);
					// compute delta -- vary depending on target value
					oldValue = (Double) rowVector.elementAt(COL_TARGET_VALUE_ID);
					delta = oldValue - aValue;
					setValueAt(new Double(delta), rowVector, COL_DELTA_VALUE_ID);
					break;
				case COL_DELTA_VALUE_ID :
					// The previous delta is read before the cell is overwritten.
					delta = (Double) rowVector.elementAt(COL_DELTA_VALUE_ID);
					oldValue = (Double) rowVector.elementAt(COL_TARGET_VALUE_ID);
					double difference = aValue;
					rowVector.setElementAt(aValue, COL_DELTA_VALUE_ID);
					boolean colorize = true;
					Color deltaColor = white;
					if (difference > oldValue && delta > oldValue) {
						return true; // no change in color due to satisfactory delta sign
					}
					// Both ratios use the same formula. With a target of 10 and no earlier return,
					// a new delta of 9 gives 0.1 and green, 11 gives -0.1 and red, and 15 gives
					// -0.5 and returns with the colour unchanged.
					double deltaDistance = (oldValue - difference) / oldValue; // how far off are we from zero
					double deltaPercent = (oldValue - difference) / oldValue; // if 20% off or more on either side...
					if (deltaDistance < -.2 && deltaPercent < -.20) {
						return true; // no change in color due to 20% or more delta
					}
					// otherwise...
					if (deltaDistance < -.2) {
						deltaColor = Color.yellow; // yellow should be 'within service'
					} else if (difference >= oldValue) {
						deltaColor = Color.red; // red should be 'out-of-service'
					} else {
						deltaColor = Color.green; // 20+% delta is OK!!
					}
					if (colorize) {
						// Only the cached renderer component is recoloured. The colour is not
						// stored in the row.
						myDeltaCellRenderer.setBackground(deltaColor);
						break;
					}
					break;
				default :
					found = false;
					break;
			}
			return found;
		}
	}

	/**
	 * Returns the copyright notice.
	 * @return String - the copyright notice.
	 */
	private static String Copyright() {
		return "(C) Copyright Example Vendor 1999, 2003.";
	}
}
