/*
 * Builds a fixed-layout Swing form that edits a database export bean's connection settings and
 * target table, and offers Open, Drop and Delete actions on that table. The owning customizer
 * hands over the bean through getDataFromBean. That method fills the form from the bean and from
 * the editor preferences' remembered value lists. setDataOnBean copies the form back into the bean
 * and saves each combo box's entries to those preferences. The button handlers push the form's
 * values into the bean, call its init, erase or delete, and report the outcome or any exception in
 * a message dialog.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel for customizing the AbleDBExport object.
 */
public class AbleDBExportPanel extends javax.swing.JPanel implements AbleCustomizerPanel {
	/**
	 * Bean being edited; it is set only by getDataFromBean, so setDataOnBean and the button
	 * handlers expect that call to have happened first.
	 */
	private AbleDBExport myExportObject = null;
	private AbleObjectCustomizer myCustomizer = null;
	private JComboBox myDriverComboBox = null;
	private JComboBox myProtocolComboBox = null;
	private JComboBox mySubprotocolComboBox = null;
	private JComboBox myDatabaseComboBox = null;
	private JTextField myOptionsTextField = null;
	private JTextField myUseridTextField = null;
	private JPasswordField myPasswordField = null;
	private JTextField mySchemaTextField = null;
	private JTextField myTableTextField = null;
	private JCheckBox myCreateableCheckBox = null;
	private JTextField myDeleteWhereTextField = null;

	private JButton myOpenButton = null;
	private JButton myDeleteButton = null;
	private JButton myDropButton = null;

	private TextListener myTextListener = null;

private static String Copyright() {
return "(C) Copyright Sample Software Group 1999, 2005.";
}

/**
 * AbleDBExportPanel default constructor
 */
private AbleDBExportPanel() {
	super();
	return;
}

/**
 * AbleDBExportPanel constructor.
 * Constructor method used to create this object and set dimension.
 * @param inDialog the customizer that owns this panel
 */

public AbleDBExportPanel(AbleObjectCustomizer inDialog) {
	super();
	myCustomizer = inDialog;
	// With a null layout, components keep the exact bounds that initializePanel gives them.
	setLayout(null);
	setBounds(5, 25, 525, 350);
	// Preferred size matches the bounds so an enclosing container reserves the full 525x350 area
	// the eight 40-pixel rows need.
	setPreferredSize(new Dimension(525, 350));
	// Components must exist before getDataFromBean runs, because it writes into them directly.
	initializePanel();
	return;

}

/**
* Retrieves object properties and sets values into table panel.
*
*@param  object a AbleDBExport object
*/
	public void getDataFromBean(Object object) throws RemoteException {
		// The cast throws ClassCastException for any other bean type.
		myExportObject = (AbleDBExport) object;
		TreeSet driverList = getDrivers();
		// Each setupComboBox call also inserts the bean's current value into the list, so it can
		// be selected even if the preferences never held it.
		setupComboBox(myDriverComboBox, driverList, myExportObject.getDriver());
		setupComboBox(myProtocolComboBox, AbleEditor.Preferences.getDatabaseProtocols(), myExportObject.getProtocol());
		setupComboBox(mySubprotocolComboBox, AbleEditor.Preferences.getDatabaseSubprotocols(), myExportObject.getSubprotocol());
		setupComboBox(myDatabaseComboBox, AbleEditor.Preferences.getDatabaseDatabases(), myExportObject.getDatabase());

		myOptionsTextField.setText(myExportObject.getConnectionOptions());
       
		myUseridTextField.setText(myExportObject.getUserid());
		mySchemaTextField.setText(myExportObject.getSchema());
		myTableTextField.setText(myExportObject.getTable());
		myCreateableCheckBox.setSelected(myExportObject.isCreatable());
		setButtonStates();
		return;
	}
	/**
	 * Returns the preferences' driver set with the class name of each driver visible through
	 * DriverManager added. Being a TreeSet, it keeps names sorted and unique: remembered {a.B}
	 * plus loaded c.D gives [a.B, c.D].
	 */
	private TreeSet getDrivers() {
		TreeSet driverList = AbleEditor.Preferences.getDatabaseDrivers();
		Driver dd = null;
		for (Enumeration drivers = DriverManager.getDrivers(); drivers.hasMoreElements();) {
			dd = (Driver) (drivers.nextElement());
			driverList.add(dd.getClass().getName());
		}
		return driverList;
	}
	/**
	 * Loads cb with the sorted entries of elementList plus defString and selects defString. A null
	 * default becomes the empty string, which is also added as an entry, so an unset bean value
	 * shows as a blank selection. The set is added to in place before its contents are copied into
	 * a new model.
	 */
	private void setupComboBox(JComboBox cb, TreeSet elementList, String defString) {
		String currentDefault = defString;
		if (defString == null) {
			currentDefault = "";
		} //endif
		elementList.add(currentDefault);
		cb.setModel(new javax.swing.DefaultComboBoxModel(elementList.toArray()));
		cb.setSelectedItem(currentDefault);
		return;
	}
	/**
	* Retrieves data from panel and sets values into object property.
		*/
	public void setDataOnBean() throws RemoteException {
		// Combo selections are trimmed before being set; items must be Strings, as they are for
		// entries built by setupComboBox and text typed into these editable boxes.
		myExportObject.setDriver(((String) myDriverComboBox.getSelectedItem()).trim());
		// Saving the full contents, selection included, keeps newly typed values in the preference
		// history for the next time the panel is filled.
		AbleEditor.Preferences.setDatabaseDrivers(getComboBoxContents(myDriverComboBox));

		myExportObject.setProtocol(((String) myProtocolComboBox.getSelectedItem()).trim());
		AbleEditor.Preferences.setDatabaseProtocols(getComboBoxContents(myProtocolComboBox));

		myExportObject.setSubprotocol(((String) mySubprotocolComboBox.getSelectedItem()).trim());
		AbleEditor.Preferences.setDatabaseSubprotocols(getComboBoxContents(mySubprotocolComboBox));

		myExportObject.setDatabase(((String) myDatabaseComboBox.getSelectedItem()).trim());
		AbleEditor.Preferences.setDatabaseDatabases(getComboBoxContents(myDatabaseComboBox));

		myExportObject.setConnectionOptions(myOptionsTextField.getText().trim());

		myExportObject.setUserid(myUseridTextField.getText().trim());
		// The password is stored as typed, without the trimming applied to the other text fields.
		myExportObject.setPassword(new String(myPasswordField.getPassword()));
		myExportObject.setSchema(mySchemaTextField.getText().trim());
		myExportObject.setTable(myTableTextField.getText().trim());
		myExportObject.setCreatable(myCreateableCheckBox.isSelected());
		return;
	}
	/**
	 * Collects the trimmed selection and every non-empty trimmed model entry into a sorted set.
	 * Example: selection " c " with entries {"", "a", "b "} yields {"a", "b", "c"}. The selection
	 * skips the empty check, so a blank selection contributes "".
	 */
	private TreeSet getComboBoxContents(JComboBox cb) {
		TreeSet newSet = new TreeSet();
		ComboBoxModel model = cb.getModel();
		newSet.add(((String) cb.getSelectedItem()).trim());
		int count = model.getSize();
		String element = null;
		for (int i = 0; i < count; i++) {
			element = ((String) model.getElementAt(i)).trim();
			if (element.length() > 0) {
				newSet.add(element);
			}
		}
		return newSet;
	}

	/**
	 * Places every component at absolute coordinates. Rows start at y=15 and step by 40. Left
	 * fields start 90 to the right of x=20, and the right-hand column starts 250 further over, so
	 * its 150-wide fields at 360 end at 510, inside the 525-wide panel. Only the driver box gets a
	 * model here; the others are filled by getDataFromBean.
	 */
	private void initializePanel() {
		int x = 20;
		int y = 15;
		int ySpacing = 40;
		int xSpacing = 250;
		int dxLabel = 150;
		int dxShortLabel = 90;
		int dx = 150;
		int dxWide = 230;
		int dxButton = 180;

		AblePanelHelper.addLabel(this, x, y, dxLabel, "Driver name:");
		myDriverComboBox = AblePanelHelper.addComboBox(this, x + 150, y, dxWide);
		myDriverComboBox.setToolTipText("Provide the path and name of the driver to load");
		myDriverComboBox.setEditable(true);
		myDriverComboBox.setModel(new DefaultComboBoxModel(new Vector(AbleEditor.Preferences.getDatabaseDrivers())));

		//label -  protocol
		y += ySpacing;
		AblePanelHelper.addLabel(this, x , y, dxShortLabel, "Protocol:");
		myProtocolComboBox = AblePanelHelper.addComboBox(this, x+ 90, y, dx);
		myProtocolComboBox.setToolTipText("Protocol");
		myProtocolComboBox.setEditable(true);
		AblePanelHelper.addLabel(this, x + xSpacing, y, dxShortLabel, "Subprotocol:");
		mySubprotocolComboBox = AblePanelHelper.addComboBox(this, x + xSpacing + 90, y, dx);
		mySubprotocolComboBox.setToolTipText("Subprotocol");
		mySubprotocolComboBox.setEditable(true);

		//label -  database
		y += ySpacing;
		AblePanelHelper.addLabel(this, x, y, dxShortLabel, "Database:");
		myDatabaseComboBox = AblePanelHelper.addComboBox(this, x + 90, y, dx);
		myDatabaseComboBox.setEditable(true);
		myDatabaseComboBox.setToolTipText("Database");

		AblePanelHelper.addLabel(this, x + xSpacing, y, dxShortLabel, "Options:");
		myOptionsTextField = AblePanelHelper.addTextField(this, x + xSpacing + 90, y, dx);
		myOptionsTextField.setToolTipText("Connection options; omit separator ';'");

		//label -  userid
		y += ySpacing;
		AblePanelHelper.addLabel(this, x, y, dxShortLabel, "Userid:");
		myUseridTextField = AblePanelHelper.addTextField(this, x + 90, y, dx);
		myUseridTextField.setToolTipText("Userid");
		AblePanelHelper.addLabel(this, x + xSpacing, y, dxShortLabel, "Password:");
		myPasswordField = AblePanelHelper.addPasswordField(this, x + xSpacing + 90, y, dx);
		myPasswordField.setToolTipText("Password");

		//label -  schema
		y += ySpacing;
		AblePanelHelper.addLabel(this, x, y, dxShortLabel, "Schema:");
		mySchemaTextField = AblePanelHelper.addTextField(this, x + 90, y, dx);
		mySchemaTextField.setToolTipText("Schema");
		AblePanelHelper.addLabel(this, x + xSpacing, y, dxShortLabel, "Table:");
		myTableTextField = AblePanelHelper.addTextField(this, x + xSpacing + 90, y, dx);
		myTableTextField.setToolTipText("Table");
		//label -  create table

		y += ySpacing;
		myCreateableCheckBox = AblePanelHelper.addCheckBox(this, x + 90, y, 200, "Create from input if necessary");
		myCreateableCheckBox.setToolTipText("Create table if needed");

		y += ySpacing;
		// Each button forwards to a private handler through an anonymous ActionListener.
		myOpenButton = AblePanelHelper.addButton(this, x + 50, y, dxButton, "Open Table", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OpenButton_actionPerformed(e);
			}
		}, "Connect to the database");
		myDropButton = AblePanelHelper.addButton(this, x + xSpacing + 10, y, dxButton, "Drop Table", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DropButton_actionPerformed(e);
			}
		}, "Drop the table from the database");

		//label -  delete
		y += ySpacing;
		AblePanelHelper.addLabel(this, x , y, dxLabel, "Row selection:");
		// The where text stays in this field only; setDataOnBean does not copy it, and
		// DeleteButton_actionPerformed reads it directly.
		myDeleteWhereTextField = AblePanelHelper.addTextField(this, x + 150, y, dxWide);
		myDeleteWhereTextField.setToolTipText("SQL statements following 'where'");
		myDeleteButton = AblePanelHelper.addButton(this, x + 400, y, 80, "Delete", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DeleteButton_actionPerformed(e);
			}
		}, "Delete all rows matching selection (blank for all)");

	}

	private void setButtonStates() {
	}

	private void SavePasswordButton_actionPerformed(java.awt.event.ActionEvent e) {
		myPasswordField.getPassword().toString().trim();

	}

	private void BrowseSchemaButton_actionPerformed(ActionEvent ae) {
	}

	private void BrowseTableButton_actionPerformed(ActionEvent ae) {
	}

	/**
	 * Drops the table. If the bean has no ready connection, the form is first copied into the bean
	 * and init is called, then erase runs. Success and any exception are both reported in a dialog
	 * using the name from getSchemaTable.
	 */
	private void DropButton_actionPerformed(ActionEvent ae) {
		try {
			if (!myExportObject.isReady()) {
				setDataOnBean();
				myExportObject.init();
			}
			myExportObject.erase();
			JOptionPane.showMessageDialog(this, myExportObject.getSchemaTable() + " dropped from database.", "AbleDBExportPanel Error: dropButton()", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "An error occurred while dropping " + myExportObject.getSchemaTable() + "\n" + e.toString(), "AbleDBExportPanel Error: dropButton()", JOptionPane.WARNING_MESSAGE);
		}
		return;
	}

	/**
	 * Opens the table by pushing the form's values through the customizer and initializing the
	 * bean, then hands the bean back to the customizer with setObject.
	 */
	private void OpenButton_actionPerformed(ActionEvent ae) {
		try {
			// Property change handling is suspended while updateProperties writes values. The
			// finally block restores it even when init throws.
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			try {
				myCustomizer.updateProperties();
				myExportObject.init();
			} finally {
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			// Reached only when both updateProperties and init succeed.
			myCustomizer.setObject(myExportObject);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "An error occurred while connecting to the database\n" + e.toString(), "AbleDBExportPanel Error: openButton()", JOptionPane.WARNING_MESSAGE);
		}
		return;
	}

	/**
	 * Deletes the rows matching the trimmed where text, so blank input is passed as an empty
	 * string. It requires an open connection: without isReady it warns and returns before touching
	 * the bean or the customizer.
	 */
	private void DeleteButton_actionPerformed(ActionEvent ae) {
		try {

			if (!myExportObject.isReady()) {
				JOptionPane.showMessageDialog(this, "Connection does not exist;  table must be opened\n", "AbleDBExportPanel Error: deleteButton()", JOptionPane.WARNING_MESSAGE);
				return;
			}
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			myCustomizer.updateProperties();
			int count = myExportObject.delete(myDeleteWhereTextField.getText().trim());

			myCustomizer.setIgnoreAnyPropertyChanges(false);
			myCustomizer.setObject(myExportObject);
			JOptionPane.showMessageDialog(this, count + " records deleted from table.", "AbleDBExportPanel Error: deleteButton()", JOptionPane.INFORMATION_MESSAGE);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "An error occurred while deleting records\n" + e.toString(), "AbleDBExportPanel Error: deleteButton()", JOptionPane.WARNING_MESSAGE);
		}
		return;
	}

	/**
	 * Calls setButtonStates on every insert, removal or attribute change in any document it is
	 * registered on.
	 */
	class TextListener implements DocumentListener {
		/* (non-Javadoc)
		* @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
		*/
		public void changedUpdate(DocumentEvent e) {
			setButtonStates();
		}
		/* (non-Javadoc)
		* @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
		*/
		public void insertUpdate(DocumentEvent e) {
			setButtonStates();
		}
		/* (non-Javadoc)
		* @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
		*/
		public void removeUpdate(DocumentEvent e) {
			setButtonStates();
		}
	}

	/*
	 * @see com.ibm.able.AbleCustomizerPanel#getHelpFileName()
	 */
	public String getHelpFileName() {
		// The path is resolved under the help root held in AbleHelp.helpFilesPath.
		return AbleHelp.helpFilesPath + "beans/doc-files/AbleDBExportHelp.html";
	}

	/*
	 * @see com.ibm.able.AbleCustomizerPanel#getHelpContext()
	 */
	public URL getHelpContext() {
		return Able.HomeUrl;
	}
}
