package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.editor.AbleEditor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * User interface panel for the AbleDBImport class; a data import tool.
 */
public class AbleDBImportPanel extends JPanel implements AbleCustomizerPanel {

	// Reference to the bean
	private AbleDBImport myImportObject = null;

	// Reference to the object customizer
	private AbleObjectCustomizer myCustomizer = null;

	// Input parameters
	private JComboBox myDriverComboBox = null;
	private JComboBox myProtocolComboBox = null;
	private JComboBox mySubprotocolComboBox = null;
	private JComboBox myDatabaseComboBox = null;
	private JTextField myOptionsTextField = null;
	private JTextField myUseridTextField = null;
	private JPasswordField myPasswordField = null;
	private JTextField mySchemaTextField = null;
	private JTextField myTableTextField = null;
	private JTextField mySelectionColumnsTextField = null;
	private JTextField mySelectionWhereTextField = null;
	private JComboBox myBufferSizeComboBox = null;
	private JTextField myCycleSizeTextField = null;
	private JCheckBox myCycleModeCheckBox = null;
	private JCheckBox myRandomizeCheckBox = null;
	private JCheckBox myComputeStatisticsCheckBox = null;

	// Buttons
	private JButton myOpenButton = null;
	private JButton myGenerateButton = null;

	// Listener that updates the button states
	private TextListener myTextListener = null;

	/**
	 * Constructor declared private so that a reference to the object customizer
	 * will always be provided
	 */
	private AbleDBImportPanel() {
	}

	/**
	 * Constructs the panel with the provided reference to the object customizer
	 * 
	 * @param ac
	 *            Reference to the customizer
	 */
	public AbleDBImportPanel(AbleObjectCustomizer ac) {
		myCustomizer = ac;
		// With a null layout every child is placed by absolute bounds, so the panel fixes its own
		// size; the 525x350 preferred size must cover the lowest row of buttons.
		setLayout(null);
		setBounds(5, 25, 525, 350);
		setPreferredSize(new Dimension(525, 350));

		// The fields must exist before getDataFromBean is called, because that method writes into
		// every one of them.
		initializePanel();
	}

	/**
	 * Sets up the gui display based on the data collected from the provided
	 * AbleDBImport object
	 * 
	 * @param o
	 *            Import to gather data from
	 * @exception RemoteException
	 *                Exception on error
	 */
	public void getDataFromBean(Object o) throws RemoteException {
		// The object must be an AbleDBImport; any other type throws ClassCastException here.
		myImportObject = (AbleDBImport) o;

		// Each combo box gets the stored preference choices plus the bean's current value, which
		// becomes the selected item.
		setupComboBox(myDriverComboBox, getDrivers(), myImportObject.getDriver());
		setupComboBox(myProtocolComboBox, AbleEditor.Preferences.getDatabaseProtocols(), myImportObject
				.getProtocol());
		setupComboBox(mySubprotocolComboBox, AbleEditor.Preferences.getDatabaseSubprotocols(), myImportObject
				.getSubprotocol());
		setupComboBox(myDatabaseComboBox, AbleEditor.Preferences.getDatabaseDatabases(), myImportObject
				.getDatabase());
		myOptionsTextField.setText(myImportObject.getConnectionOptions());
		myUseridTextField.setText(myImportObject.getUserid());
		mySchemaTextField.setText(myImportObject.getSchema());
		myTableTextField.setText(myImportObject.getTable());
		mySelectionColumnsTextField.setText(myImportObject.getSelectionColumns());
		mySelectionWhereTextField.setText(myImportObject.getSelectionWhere());
		// The record cache list offers only "All" plus the bean's current count; other counts can
		// still be typed because the combo box is editable.
		TreeSet cacheOptions = new TreeSet();
		cacheOptions.add("All");
		int count = myImportObject.getBufferSize();
		// A buffer size of 0 is shown as "All", matching setDataOnBean, which turns "All" back
		// into 0.
		if (count == 0) {
			setupComboBox(myBufferSizeComboBox, cacheOptions, "All");
		} else {
			setupComboBox(myBufferSizeComboBox, cacheOptions, new Integer(count).toString());
		}
		myCycleSizeTextField.setText(myImportObject.getCycleSizeAsString());
		myCycleModeCheckBox.setSelected(myImportObject.isCycleRelative());
		myRandomizeCheckBox.setSelected(myImportObject.isRandomizeData());
		// Statistics are shown as selected whenever the bean has no fields yet, even if the bean's
		// own flag is off, so a table that has not been opened defaults to scanning its fields.
		myComputeStatisticsCheckBox.setSelected(myImportObject.getComputeStatistics()
				|| 0 == myImportObject.getFieldList().size());

		setButtonStates();
	}

	/**
	 * Loads and returns the list of database drivers registered with the Java
	 * DriverManager and available in the preferences
	 * 
	 * @return Set of database driver names
	 */
	private TreeSet getDrivers() {
		// Driver names from the preferences are merged with the class names of drivers registered
		// in DriverManager; the TreeSet drops duplicates and keeps the names sorted.
		TreeSet drivers = AbleEditor.Preferences.getDatabaseDrivers();
		Enumeration e = DriverManager.getDrivers();
		while (e.hasMoreElements()) {
			drivers.add(((Driver) e.nextElement()).getClass().getName());
		}
		return drivers;
	}

	/**
	 * Loads an initial default value, if any, into the provided combo box, and
	 * adds any of the other values in the list
	 */
	private void setupComboBox(JComboBox comboBox, TreeSet listItems, String defaultValue) {
		// A null default becomes "", so the combo box always has a selectable item matching the
		// shown value.
		String d = defaultValue;
		if (d == null)
			d = "";
		// The default is added to the set before the model is built, so setSelectedItem always
		// finds it in the list.
		listItems.add(d);
		comboBox.setModel(new DefaultComboBoxModel(listItems.toArray()));
		comboBox.setSelectedItem(d);
	}

	/**
	 * Sets the data from the edited fields to the AbleDBImport object
	 * 
	 * @exception RemoteException
	 *                Exception on error
	 */
	public void setDataOnBean() throws RemoteException {
		// Each combo box value is written to the bean, and its list is saved back to the
		// preferences so typed entries are offered next time.
		try {
			myImportObject.setDriver(((String) myDriverComboBox.getSelectedItem()).trim());
			AbleEditor.Preferences
					.setDatabaseDrivers(getComboBoxContents(myDriverComboBox));
			myImportObject.setProtocol(((String) myProtocolComboBox.getSelectedItem()).trim());
			AbleEditor.Preferences
					.setDatabaseProtocols(getComboBoxContents(myProtocolComboBox));
			myImportObject.setSubprotocol(((String) mySubprotocolComboBox.getSelectedItem()).trim());
			AbleEditor.Preferences
					.setDatabaseSubprotocols(getComboBoxContents(mySubprotocolComboBox));
			myImportObject.setDatabase(((String) myDatabaseComboBox.getSelectedItem()).trim());
			AbleEditor.Preferences
					.setDatabaseDatabases(getComboBoxContents(myDatabaseComboBox));
			myImportObject.setConnectionOptions(myOptionsTextField.getText().trim());
			myImportObject.setUserid(myUseridTextField.getText().trim());
			// The password is not trimmed, unlike the other fields, so leading or trailing spaces
			// are kept.
			myImportObject.setPassword(new String(myPasswordField.getPassword()));
			myImportObject.setSchema(mySchemaTextField.getText().trim());
			myImportObject.setTable(myTableTextField.getText().trim());
			myImportObject.setSelectionColumns(mySelectionColumnsTextField.getText().trim());
			myImportObject.setSelectionWhere(mySelectionWhereTextField.getText().trim());
			// "All" in any letter case means buffer size 0; any other text must parse as an int,
			// for example "500" becomes 500.
			String s = ((String) myBufferSizeComboBox.getSelectedItem()).trim();
			if (s.equalsIgnoreCase("ALL")) {
				myImportObject.setBufferSize(0);
			} else {
				myImportObject.setBufferSize(Integer.parseInt(s));
			}
			myImportObject.setRandomizeData(myRandomizeCheckBox.isSelected());
			String cycleSize = myCycleSizeTextField.getText().trim();
			// The cycle size is parsed as a double and paired with the relative flag, so 0.5 with
			// the flag set means half the table size, and 0.5 without it is an absolute count.
			myImportObject.setCycleSize(Double.parseDouble(cycleSize), myCycleModeCheckBox
					.isSelected());

			myImportObject.setComputeStatistics(myComputeStatisticsCheckBox.isSelected());

		} catch (NumberFormatException nfe) {
			throw new RemoteException("Non-numeric input provided on Import panel.\n"
					+ nfe.toString());
		} catch (NullPointerException npe) {
			throw new RemoteException(
					"Blank input or invalid definition file provided on Import panel.\n"
							+ npe.toString());
		}
	}

	// Return the selected item and the non-empty items of the combobox, trimmed and sorted
	private TreeSet getComboBoxContents(JComboBox comboBox) {
		TreeSet values = new TreeSet();
		ComboBoxModel model = comboBox.getModel();
		// The selected item is added even when it is empty, while list entries are kept only if
		// non-empty; a null selection throws NullPointerException.
		values.add(((String) comboBox.getSelectedItem()).trim());
		int count = model.getSize();
		String shown = null;
		for (int i = 0; i < count; i++) {
			shown = ((String) model.getElementAt(i)).trim();
			if (shown.length() > 0) {
				values.add(shown);
			}
		}
		return values;
	}

	/**
	 * Initializes the panel and sets up the display.
	 */
	private void initializePanel() {
		// Rows are 30 pixels apart starting at y=20, so the button row after ten steps sits at
		// y=320, inside the 350-pixel height.
		int y = 20;
		int row = 30;
		int pair1x = 20;
		int pair2x = 270;
		int left = 90;
		int right = 200;
		int label = 150;
		int field = 230;
		int button = 180;

		// Driver row
		AblePanelHelper.addLabel(this, pair1x, y, label, "Driver name:");
		myDriverComboBox = AblePanelHelper.addComboBox(this, 170, y, field);
		myDriverComboBox.setToolTipText("Provide the path and name of the driver to load");
		myDriverComboBox.setEditable(true);
		// This starting model holds only the preference drivers; getDataFromBean replaces it with
		// the merged driver list.
		myDriverComboBox.setModel(new DefaultComboBoxModel(new Vector(AbleEditor.Preferences
				.getDatabaseDrivers())));

		// Protocol row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, left, "Protocol:");
		myProtocolComboBox = AblePanelHelper.addComboBox(this, 110, y, 150);
		myProtocolComboBox.setToolTipText("Protocol");
		myProtocolComboBox.setEditable(true);
		AblePanelHelper.addLabel(this, pair2x, y, left, "Subprotocol:");
		mySubprotocolComboBox = AblePanelHelper.addComboBox(this, 360, y, 150);
		mySubprotocolComboBox.setToolTipText("Subprotocol");
		mySubprotocolComboBox.setEditable(true);

		// Database row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, left, "Database:");
		myDatabaseComboBox = AblePanelHelper.addComboBox(this, 110, y, 150);
		myDatabaseComboBox.setEditable(true);
		myDatabaseComboBox.setToolTipText("Database");
		AblePanelHelper.addLabel(this, pair2x, y, left, "Options:");
		myOptionsTextField = AblePanelHelper.addTextField(this, 360, y, 150);
		myOptionsTextField.setToolTipText("Connection options; omit separator ';'");

		// Userid row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, left, "Userid:");
		myUseridTextField = AblePanelHelper.addTextField(this, 110, y, 150);
		myUseridTextField.setToolTipText("Userid");
		AblePanelHelper.addLabel(this, pair2x, y, left, "Password:");
		myPasswordField = AblePanelHelper.addPasswordField(this, 360, y, 150);
		myPasswordField.setToolTipText("Password");

		// Schema row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, left, "Schema:");
		mySchemaTextField = AblePanelHelper.addTextField(this, 110, y, 150);
		mySchemaTextField.setToolTipText("Schema");
		AblePanelHelper.addLabel(this, pair2x, y, left, "Table:");
		myTableTextField = AblePanelHelper.addTextField(this, 360, y, 150);
		myTableTextField.setToolTipText("Table");

		// Column selection row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, label, "Column selection:");
		mySelectionColumnsTextField = AblePanelHelper.addTextField(this, 170, y, field);
		mySelectionColumnsTextField.setToolTipText("Column names separated by comma ','");

		// Where selection row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, label, "Row selection:");
		mySelectionWhereTextField = AblePanelHelper.addTextField(this, 170, y, field);
		mySelectionWhereTextField.setToolTipText("SQL statements following 'where'");

		// Record cache row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, label, "Record cache count:");
		myBufferSizeComboBox = AblePanelHelper.addComboBox(this, 170, y, 100);
		myBufferSizeComboBox.setToolTipText("Number of data records to keep in memory");
		myBufferSizeComboBox.setEditable(true);
		myRandomizeCheckBox = AblePanelHelper.addCheckBox(this, pair2x + 20, y, right,
				"Randomize data");
		myRandomizeCheckBox.setToolTipText("Randomize the order of data records");

		// Cycle count row
		y += row;
		AblePanelHelper.addLabel(this, pair1x, y, label, "Steps per cycle:");
		myCycleSizeTextField = AblePanelHelper.addTextField(this, 170, y, 100);
		myCycleSizeTextField.setToolTipText("Number of data records to process in a cycle");
		myCycleModeCheckBox = AblePanelHelper.addCheckBox(this, pair2x + 20, y, right,
				"Relative to table size");
		myCycleModeCheckBox.setToolTipText("Multiply by table size or absolute");

		// Input table stats row
		y += row;
		myComputeStatisticsCheckBox = AblePanelHelper.addCheckBox(this, pair1x + 70, y, right,
				"Compute field statistics");
		myComputeStatisticsCheckBox
				.setToolTipText("Scan each field for min/max/mean or members");

		// Buttons
		y += row;
		// Both buttons are wired here; the handlers use myImportObject, which is set only by
		// getDataFromBean.
		myOpenButton = AblePanelHelper.addButton(this, pair1x + 50, y, button, "Open Table",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						OpenButton_actionPerformed(e);
					}
				}, "Open the definition and data files for this import bean");
		myGenerateButton = AblePanelHelper.addButton(this, pair2x + 10, y, button,
				"Generate Filters", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						GenerateButton_actionPerformed(e);
					}
				}, "Generate filter templates to use with this Import bean");
	}

	/**
	 * Updates the button states; there is currently nothing to update.
	 */
	private void setButtonStates() {
	}

	/**
	 * Reads the password field; the value is not stored.
	 */
	private void SavePasswordButton_actionPerformed(ActionEvent e) {
		myPasswordField.getPassword().toString().trim();
	}

	/**
	 * Handler for browsing schemas; does nothing.
	 */
	private void BrowseSchemaButton_actionPerformed(ActionEvent e) {
	}

	/**
	 * Handler for browsing tables; does nothing.
	 */
	private void BrowseTableButton_actionPerformed(ActionEvent e) {
	}

	/**
	 * Generates an input filter and an output filter in accordance with the
	 * fields specified for the table.
	 */
	private void GenerateButton_actionPerformed(ActionEvent e) {
		try {
			// Panel values are pushed to the bean and the bean is initialised only when it is not
			// ready yet, so its field list exists before templates are generated.
			if (!myImportObject.isReady()) {
				setDataOnBean();
				myImportObject.init();
			}

			// Generate the input and output filters
			AbleFilter inputFilter = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
			AbleFilter outputFilter = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));

			// Generate the template text for both filters including the
			// translate between them
			AbleFilter.generateTranslateTemplates(inputFilter, outputFilter, myImportObject
					.getFieldList());

			// Get the container this bean is a part of and add these filters to
			// it
			myImportObject.getParent().addBean(inputFilter);
			// Only the input filter is connected to the import bean; the output filter is added
			// without a connection.
			new AbleBufferConnection(myImportObject, inputFilter);
			myImportObject.getParent().addBean(outputFilter);

			// Update the panel
			getDataFromBean(myImportObject);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this,
					"An error occurred while generating the filter template\n" + ex.toString(),
					"AbleDBImportPanel Error: generateButton()", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Attempts to open the definition and data files.
	 */
	private void OpenButton_actionPerformed(ActionEvent e) {
		try {

			// First update the bean with current data
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			try {
				myCustomizer.updateProperties();

				// THEN open the import source
				myImportObject.init();
			} finally {
				// Events are re-enabled, even when the open fails, before setObject so the
				// customizer reloads the panel from the now-opened bean.
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			myCustomizer.setObject(myImportObject);

			// Check if the open was successful
			if (myImportObject.isReady()) {
				// true on successful open
			} else {
				// false on unsuccessful open
				JOptionPane.showMessageDialog(this, "An error occurred while opening the file\n",
						"AbleDBImportPanel Error: openButton()", JOptionPane.WARNING_MESSAGE);
			}

		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this,
					"An error occurred while opening the definition file\n" + ex.toString(),
					"AbleDBImportPanel Error: openButton()", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Gets the file name for help on the panel
	 * 
	 * @return The name of the file for help on the panel
	 */
	public String getHelpFileName() {
		// The help file path is relative to AbleHelp.helpFilesPath.
		return AbleHelp.helpFilesPath + "beans/doc-files/AbleDBImportHelp.html";
	}

	/**
	 * Gets the url for help on the panel
	 * 
	 * @return Url for help on the panel
	 */
	public URL getHelpContext() {
		return Able.HomeUrl;
	}

	/**
	 * Implement an fields state monitor
	 */
	class TextListener implements DocumentListener {

		public void changedUpdate(DocumentEvent event) {
			// Every document change calls setButtonStates so button states follow the text fields.
			setButtonStates();
		}

		public void insertUpdate(DocumentEvent event) {
			setButtonStates();
		}

		public void removeUpdate(DocumentEvent event) {
			setButtonStates();
		}
	}

	/**
	 * Copyright statement.
	 * 
	 * @return Embedded copyright string
	 */
	@SuppressWarnings("unused")
	private static String Copyright() {
		return "(C) Copyright Example Corporation 1999, 2005.";
	}
}
