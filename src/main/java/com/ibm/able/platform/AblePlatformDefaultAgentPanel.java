/*
 * Displays and edits one AblePlatformDefaultAgent inside its customizer. getDataFromBean copies
 * the agent's properties into text fields, check boxes, labels and two nested table models.
 * setDataOnBean writes edited values back, and the table models rewrite the agent's JAS attributes
 * and its inboxes. Each table model keeps two parallel Vectors, names and values, that end in a
 * "<New>" placeholder row; the placeholder turns into a real entry once it is named. The
 * Initialize and Reset buttons push edits through the customizer before calling the agent, and a
 * property listener registered with the customizer reloads the panel.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

/**
 * The panel used for an AblePlatformDefaultAgent bean.
 **/
public class AblePlatformDefaultAgentPanel extends JPanel implements AbleCustomizerPanel 
{
	/**
	 * Set on the first getDataFromBean call and kept from then on. setDataOnBean, the button
	 * handlers and refreshPanel all use it, so getDataFromBean must run before any of them.
	 */
	private AblePlatformDefaultAgent myAgent = null;
	private AblePlatformDefaultAgentCustomizer myCustomizer = null;
	private javax.swing.JTextField myAgentTypeTextField = null;
	private javax.swing.JTextField myAgentVersionTextField = null;
	private javax.swing.JTextField myAgentVendorTextField = null;
	private javax.swing.JCheckBox myAgentToBindToRmiCheckBox = null;
	private javax.swing.JCheckBox myAgentMovableCheckBox = null;       
	private javax.swing.JCheckBox myAgentToAutoRegisterCheckBox = null;       
	private javax.swing.JComboBox myAgentHostComboBox = null;
    private javax.swing.JTextField myAgentPoolTextField = null;
	private InboxTableModel myInboxTableModel = null;
	private AttributesTableModel myAttributesTableModel = null;
	private javax.swing.JLabel myAgentNameLabel = null;
	private javax.swing.JLabel myAgentJasNameLabel = null;
    private javax.swing.JLabel myAgentHostLabel = null;
    private javax.swing.JLabel myAgentAutonomyLevelLabel = null;
    private javax.swing.JLabel myAgentAddressLabel = null;
    private javax.swing.JLabel myAgentStatusLabel = null;
	private javax.swing.JLabel myAgentLastUpdateLabel = null;
	private javax.swing.JLabel myAgentSummaryLabel = null;
	
// Constructors
	
	private AblePlatformDefaultAgentPanel()
	{
		super();
	}
			
	/**
	 * The controls must exist before refreshPanel can be called, because it writes into them, so
	 * initializePanel runs before addPropertyListeners.
	 */
	public AblePlatformDefaultAgentPanel(AblePlatformDefaultAgentCustomizer mCust)
	{
		super();
		myCustomizer = mCust;
		initializePanel();
        addPropertyListeners();
	}

	/**
	 * The bean argument is read only while no agent is held; later calls ignore it and reread the
	 * agent already stored.
	 */
	public void getDataFromBean(Object bean) throws RemoteException
	{
		if (myAgent == null) {
			myAgent = (AblePlatformDefaultAgent)bean;
		}
		myAgentTypeTextField.setText(myAgent.getAgentType());
		myAgentVersionTextField.setText(myAgent.getAgentVersion());
		myAgentVendorTextField.setText(myAgent.getAgentVendor());
		myAgentToBindToRmiCheckBox.setSelected(myAgent.isAgentToBindToRmi());
		myAgentMovableCheckBox.setSelected(myAgent.isAgentMovable());
		myAgentToAutoRegisterCheckBox.setSelected(myAgent.isAgentToAutoRegister());
		myAgentNameLabel.setText(myAgent.getAgentName());
		// A non-editable JComboBox changes its selection only when the value equals one of its
		// items, and "localhost" is the only item added.
		myAgentHostComboBox.setSelectedItem(myAgent.getAgentHost());
		myInboxTableModel.setData(myAgent);
        myAttributesTableModel.setData(myAgent.getJasAgentAttributes());
		String jasAgentName = myAgent.getJasAgentName();
		if (jasAgentName != null) {
			myAgentJasNameLabel.setText(jasAgentName);
	        myAgentJasNameLabel.setToolTipText(jasAgentName);
		}
		// Builds the text from the level, then ". ", then the message ID returned by
		// AblePlatform.AutonomyLevel for that level; level 3, for example, shows "3. " followed by
		// that ID.
		myAgentAutonomyLevelLabel.setText(new StringBuffer(String.valueOf(myAgent.getAgentAutonomyLevel())).append(". ").append(AblePlatform.AutonomyLevel(myAgent.getAgentAutonomyLevel()).getMessageID()).toString());
		myAgentHostLabel.setText(myAgent.getAgentHost());
		myAgentAddressLabel.setText(myAgent.getAgentAddr());
		myAgentStatusLabel.setText(myAgent.getAgentStatus());
		// The last-update and summary values are dereferenced through toString, so they must not
		// be null; the JAS name is the only value checked for null.
		String lastUpdate = myAgent.getAgentLastUpdate().toString();
		myAgentLastUpdateLabel.setText(new StringBuffer("Last update: ").append(lastUpdate).toString());
		myAgentLastUpdateLabel.setToolTipText(lastUpdate);
		myAgentSummaryLabel.setText(myAgent.getAgentSummary().toString());

	}

 	/**
 	 * Only the editable controls are written back, because the labels are display only. The pool
 	 * field goes to the platform preferences rather than to the agent, and getDataFromBean never
 	 * loads it, so it keeps whatever text was typed into it.
 	 */
 	public void setDataOnBean() throws RemoteException
 	{
		myAgent.setAgentType(myAgentTypeTextField.getText());
		myAgent.setAgentVersion(myAgentVersionTextField.getText());
		myAgent.setAgentVendor(myAgentVendorTextField.getText());
        AblePlatform.Preferences.setLocalAgentPool(myAgentPoolTextField.getText());
		myAgent.setAgentToBindToRmi(myAgentToBindToRmiCheckBox.isSelected());
		myAgent.setAgentMovable(myAgentMovableCheckBox.isSelected());
		myAgent.setAgentToAutoRegister(myAgentToAutoRegisterCheckBox.isSelected());
		// The inbox model removes every inbox and rebuilds them, while the attributes model merges
		// its rows into the agent's existing attribute table.
		myInboxTableModel.setDataOnBean(myAgent);
		myAttributesTableModel.setDataOnBean(myAgent);
	}
    
	private void initializePanel() 
	{
		// Uses a four-column grid in which `line` is the current row and is increased after each
		// row is filled. The fields in columns 1 and 3 each get weightx 0.5, so they share the
		// extra width equally.
		setLayout(new GridBagLayout());
		int line = 0;

		this.add(new JLabel("Type:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(10,10,0,0), 0, 0));
		myAgentTypeTextField = new JTextField();
		this.add(myAgentTypeTextField, 
			new AbleGridBagConstraints(1, line, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(10,10,0,10), 0, 0));
		this.add(new JLabel("Version:"),
			new AbleGridBagConstraints(2, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(10,10,0,0), 0, 0));
		myAgentVersionTextField = new JTextField();
		this.add(myAgentVersionTextField, 
			new AbleGridBagConstraints(3, line, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(10,10,0,10), 0, 0));
		line++;
		
		this.add(new JLabel("Vendor:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(10,10,0,0), 0, 0));
		myAgentVendorTextField = new JTextField();
		this.add(myAgentVendorTextField, 
			new AbleGridBagConstraints(1, line, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(10,10,0,10), 0, 0));
		line++;
		
		this.add(new JLabel("Host:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(10,10,0,0), 0, 0));
		myAgentHostComboBox = new JComboBox();
		myAgentHostComboBox.addItem("localhost");
		this.add(myAgentHostComboBox,
			new AbleGridBagConstraints(1, line, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(10,10,0,10), 0, 0));
        
        this.add(new JLabel("Local pool:"),
            new AbleGridBagConstraints(2, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10,10,0,0), 0, 0));
        myAgentPoolTextField = new JTextField();
        this.add(myAgentPoolTextField,
            new AbleGridBagConstraints(3, line, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(10,10,0,10), 0, 0));

		line++;

		// The check boxes sit in a nested panel that spans all four columns, so the widths of the
		// columns above do not affect how the three boxes are spaced.
		JPanel checkBoxPanel = new JPanel();
		checkBoxPanel.setLayout(new GridBagLayout());
		this.add(checkBoxPanel,
			new AbleGridBagConstraints(0, line, 4, 1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0), 0, 0));
		myAgentToBindToRmiCheckBox = new JCheckBox("Bind to RMI");
		checkBoxPanel.add(myAgentToBindToRmiCheckBox,
			new AbleGridBagConstraints(0, 0, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5,10,0,0), 0, 0));
		myAgentMovableCheckBox = new JCheckBox("Movable");
		checkBoxPanel.add(myAgentMovableCheckBox,
			new AbleGridBagConstraints(1, 0, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5,10,0,0), 0, 0));
		myAgentToAutoRegisterCheckBox = new JCheckBox("AutoRegister");
		checkBoxPanel.add(myAgentToAutoRegisterCheckBox,
			new AbleGridBagConstraints(2, 0, 1,1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5,10,0,10), 0, 0));
		line++;

		// Attribute and inbox tables
		this.add(new JLabel("Agent attributes"), 
			new AbleGridBagConstraints(0, line, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
			new Insets(5, 10, 0, 0), 0, 0));
		this.add(new JLabel("Message inboxes"),
			new AbleGridBagConstraints(2, line, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
			new Insets(5, 10, 0, 10), 0, 0));
		line++;
		// Both tables get weighty 0.5, so they take the extra height when the panel is resized.
		// The attributes table fills the left two columns and the inbox table fills the right two.
		myAttributesTableModel = new AttributesTableModel(this);
		this.add(new JScrollPane(myAttributesTableModel.getTable()),
			new AbleGridBagConstraints(0, line, 2, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH,
			new Insets(5,10,0,0), 0, 0));
		myInboxTableModel = new InboxTableModel(this);
		this.add(new JScrollPane(myInboxTableModel.getTable()),
			new AbleGridBagConstraints(2, line, 2, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH,
			new Insets(5, 10, 0, 10), 0, 0));
		line++;

		JButton InitializeButton = new JButton("Initialize");
		InitializeButton.setToolTipText("Initialize the agent");
		InitializeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { InitializeButton_actionPerformed(e); }
		});
		// An anchor value of 10 is GridBagConstraints.CENTER, and the internal x padding of 100
		// widens the button beyond its text.
		this.add(InitializeButton,
			new AbleGridBagConstraints(0, line, 2, 1, 0, 0, 10, GridBagConstraints.NONE,
			new Insets(10,50,10,50), 100, 0));
		JButton ResetButton = new JButton("Reset");
		ResetButton.setToolTipText("Reset the agent");
		ResetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { ResetButton_actionPerformed(e); }
		});
		this.add(ResetButton,
			new AbleGridBagConstraints(2, line, 2, 1, 0, 0, 10, GridBagConstraints.NONE,
			new Insets(10,50,10,50), 100, 0));
		line++;
		
		this.add(new JLabel("Agent name:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,0), 0, 0));
		myAgentNameLabel = new JLabel();
		this.add(myAgentNameLabel,
			new AbleGridBagConstraints(1, line, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,10), 0, 0));
		line++;
		
		this.add(new JLabel("JAS name:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,0), 0, 0));
		myAgentJasNameLabel = new JLabel();
		this.add(myAgentJasNameLabel,
			new AbleGridBagConstraints(1, line, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,10), 0, 0));
		line++;

		this.add(new JLabel("Autonomy level:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,0), 0, 0));
		myAgentAutonomyLevelLabel = new JLabel();
		this.add(myAgentAutonomyLevelLabel,
			new AbleGridBagConstraints(1, line, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,10), 0, 0));

		myAgentHostLabel = new JLabel();
		myAgentAddressLabel = new JLabel();
		line++;
	
		this.add(new JLabel("Status:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,0), 0, 0));
		myAgentStatusLabel = new JLabel();
		this.add(myAgentStatusLabel,
			new AbleGridBagConstraints(1, line, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,0,10), 0, 0));
		myAgentLastUpdateLabel = new JLabel();
		this.add(myAgentLastUpdateLabel,
			new AbleGridBagConstraints(2, line, 2, 1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5,10,0,10), 0, 0));
		line++;
		
		this.add(new JLabel("Summary:"),
			new AbleGridBagConstraints(0, line, 1,1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(5,10,10,0), 0, 0));
		myAgentSummaryLabel = new JLabel();
		this.add(myAgentSummaryLabel,
			new AbleGridBagConstraints(1, line, 3, 1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5,10,10,10), 0, 0));
		}
	/**
	 * Refreshes the panel whenever the event processing property changes.
	 */
	private void addPropertyListeners()
	{
		// The refresh method is named here by a string, so renaming refreshPanel also requires
		// changing this string.
		myCustomizer.addPropertyChangeMethod("ableEventProcessingEnabled", this, "refreshPanel");

	}

	/**
	 * Property changes are ignored while the customizer pushes the edited values into the agent
	 * and the agent initializes, so those writes do not trigger refreshes partway through. The
	 * finally block restores listening even when init throws. setObject then reloads the panel
	 * from the initialized agent, and any exception is shown in an error dialog.
	 */
	private void InitializeButton_actionPerformed(ActionEvent event) 
	{
		try {
			// update bean properties before initializing
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			try {
				myCustomizer.updateProperties();
				// initialize agent
				myAgent.init();
			} finally {
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			myCustomizer.setObject(myAgent);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, 
								e.getLocalizedMessage(), 
								"AblePlatformDefaultAgentPanel Error: InitializeButton()",
								JOptionPane.ERROR_MESSAGE);
		}
	}
	 	
	/**
	 * Follows the same push, call and reload sequence as Initialize, but leaves property-change
	 * handling switched on throughout.
	 */
	private void ResetButton_actionPerformed(ActionEvent event) 
	{
		try {
			// update bean properties before resetting
			myCustomizer.updateProperties();
			// reset the agent
			myAgent.reset();
			myCustomizer.setObject(myAgent);
				
		} 
		catch (Exception e) {
			JOptionPane.showMessageDialog(this, 
								e.getLocalizedMessage(), 
								"AblePlatformDefaultAgentPanel Error: ResetButton()",
								JOptionPane.ERROR_MESSAGE);
		}

	}
	 
	/**
	 * Reloads from the agent already held, whatever the event carries. A RemoteException becomes a
	 * warning dialog parented to the customizer, and the controls keep their old values.
	 */
	public void refreshPanel(PropertyChangeEvent pce)
	{
		try {
			getDataFromBean(myAgent);
		} 
		catch (RemoteException re) {
			JOptionPane.showMessageDialog(myCustomizer, 
								new StringBuffer("Panel values for training changed, but were not updated.").append(Able.LS).append(re.toString()).toString(),
								"AblePlatformDefaultAgentPanel Warning: refreshPanel()",
								JOptionPane.WARNING_MESSAGE);
		}
				
	}
	 
	public String getHelpFileName() 
	{
		// Appends the fixed relative page path to AbleHelp.helpFilesPath.
		return new StringBuffer(AbleHelp.helpFilesPath).append("jas/doc-files/AblePlatformDefaultAgentHelp.html").toString();
	}
	
	public URL getHelpContext()
	{
		return Able.HomeUrl;
	}

	private static String Copyright() { return "(C) Copyright Example Corp 1999, 2005."; }
	
	/**
	 * Shows the agent's JAS attributes as editable name/value rows. attributes and values are
	 * parallel, so the same index gives one row, and every add or remove touches both to keep
	 * their lengths equal. After setData, the last row is the "<New>" placeholder with an empty
	 * value.
	 */
	static class AttributesTableModel extends AbstractTableModel implements ActionListener
	{
		private JTable table;
		private Vector attributes;
		private Vector values;
		Vector[] data;
		private final String[] columnNames ={"Attribute","Value"};
		private final String NewAtt = "<New>";
		private final String NewVal = "";
		private AblePlatformDefaultAgentPanel agentPanel;

		// Constructors
			
		/**
		 * Constructor that takes an AblePlatformDefaultAgentPanel.
		 */
		public AttributesTableModel(AblePlatformDefaultAgentPanel panel)
		{
			super();
			agentPanel = panel;
			table = null;
			attributes = new Vector();
			values = new Vector();
			// data[0] holds the names and data[1] holds the values, so getValueAt picks the Vector
			// by column index and the element by row.
			data = new Vector[] {attributes, values};
			table = new JTable();
			table.setModel(this);
			table.setCellSelectionEnabled(true);
            addKeyListeners();
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}
		
		public int getRowCount()
		{
			return attributes.size();
		}
		
		public Object getValueAt(int row, int col)
		{
			return data[col].elementAt(row);
		}
			
		public String getColumnName(int column)
		{
			return columnNames[column];
		}
			
		public Class getColumnClass(int column)
		{
			// assumes at least one row in table...big deal if not
			return getValueAt(0, column).getClass();
		}

		public JTable getTable()
		{
			return table;
		}

		public Vector[] getData()
		{
			return data;
		}
		
		/**
		 * Clears both Vectors, copies each key/value pair in the Hashtable's enumeration order,
		 * and then appends the placeholder row. An empty Hashtable therefore yields one row, which
		 * is also what lets getColumnClass read row 0.
		 */
		public void setData(Hashtable atts)
		{
			attributes.removeAllElements();
			values.removeAllElements();
			Enumeration cons = atts.keys();
			while (cons.hasMoreElements()) {
				Object attr = cons.nextElement();
				attributes.add(attr);
				Object val = atts.get(attr);
				values.add(val);
			}
			attributes.addElement(NewAtt);
			values.addElement(NewVal);
			fireTableRowsInserted(0,attributes.size());
		}

		/**
		 * Merges the table into the agent's attributes. For example, if the agent holds a and b
		 * and the table rows are a, c and <New>, toRemove starts as [a, c]. a is found, so its
		 * table value is written and it is dropped from the list. b is absent from the table, so
		 * it is removed from the agent. c is left over and is added afterwards with its table
		 * value.
		 */
		public void setDataOnBean(AblePlatformDefaultAgent myAgent) throws RemoteException
		{
			Hashtable atts = myAgent.getJasAgentAttributes();
			// Works on a copy so that dropping entries from it never alters the table's own rows.
			Vector toRemove = (Vector)attributes.clone();
			toRemove.remove(NewAtt);
			// update existing entries and remove stale ones
			Enumeration cons = atts.keys();
			while (cons.hasMoreElements()) {
				String attr = (String)cons.nextElement();
				if (!toRemove.contains(attr)) {
					myAgent.removeJasAgentAttribute(attr);
				} else {
					int attrInt = attributes.indexOf(attr);
					myAgent.addJasAgentAttribute(attr,values.elementAt(attrInt));
					toRemove.remove(attr);
				}
			}
			// copy additional attributes
			Iterator stales = toRemove.iterator();
			while (stales.hasNext()) {
				String attr = (String)stales.next();
				int attrInt = attributes.indexOf(attr);
				myAgent.addJasAgentAttribute(attr,values.elementAt(attrInt));
			}
		}
		
		/**
		 * Only the placeholder row's name cell is editable, so an existing name cannot be renamed,
		 * only deleted and added again. Value cells are always editable.
		 */
		public boolean isCellEditable(int row, int col)
		{
			boolean inputValue;

			switch(col) {
				case 0:
					inputValue = getValueAt(row,col).equals(NewAtt);
					break;
				case 1:
					inputValue = true;
					break;
				default:
					inputValue = false;
					break;
			}
			return inputValue;
		}
		
		/**
		 * A rejected name, either "<New>" itself or one already in use, shows a dialog and leaves
		 * the row unchanged.
		 */
		public void setValueAt(Object value, int row, int col)
		{
			switch(col) {
				case 0:
					if (value.equals(NewAtt)) {
						JOptionPane.showMessageDialog(table,
							"Attribute \'" + value + "\' not allowed; provide another name.",
							"Invalid attribute name",
							JOptionPane.ERROR_MESSAGE);
						break;
					}
					if (attributes.contains(value)) {
						JOptionPane.showMessageDialog(table,
							"Attribute not allowed; \'" + value + "\' is already in use.",
							"Duplicate attribute name",
							JOptionPane.ERROR_MESSAGE);
						break;
					}
					attributes.setElementAt(value,row);
					// Because only the placeholder row accepts a name, naming it removes the only
					// "<New>", so a fresh placeholder is appended. For example, rows a and <New>
					// become a, b and <New> after typing b, and b's value stays "".
					if (!attributes.contains(NewAtt)) {
						attributes.add(NewAtt);
						values.add(NewVal);
						fireTableRowsInserted(attributes.size()-1,attributes.size()-1);
					}
					break;
				case 1:
					values.setElementAt(value,row);
					break;
				default:
					break;
			}
		}
			
		private void addKeyListeners()
		{
			// Binds the Delete key while the table has focus, with this model handling the
			// resulting action.
			KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0);
			table.registerKeyboardAction(this,"Delete",ks,JComponent.WHEN_FOCUSED);
		}
		
		/**
		 * Deletes a row only when the selected cell is in the name column and the row is not the
		 * placeholder. getSelectedRow returns -1 when no row is selected, which the range check
		 * skips. Removing from both Vectors keeps them aligned.
		 */
		public void actionPerformed(ActionEvent event)
		{
			if (event.getActionCommand().compareTo("Delete")==0) {
				if (table.getSelectedColumn()==0) {
					int activeRow = table.getSelectedRow();
					if (activeRow >= 0 && !attributes.elementAt(activeRow).equals(NewAtt)) {
						attributes.removeElementAt(activeRow);
						values.removeElementAt(activeRow);
						fireTableRowsDeleted(activeRow,activeRow);
					}
				}
			}
		}

	}

	/**
	 * Shows the agent's inboxes as rows that map an inbox name to the name of an agent method. The
	 * method column is edited through a combo box that lists the methods found by setInboxMethods.
	 * This model uses the same parallel Vectors, placeholder row and Delete handling as
	 * AttributesTableModel.
	 */
	static class InboxTableModel extends AbstractTableModel implements ActionListener
	{
		private JTable table;
		private Vector attributes;
		private Vector values;
		Vector[] data;
		private final String[] columnNames = {"Name","Method"};
		private final String NewAtt = "<New>";
		private final String NewVal = "";
		private JComboBox methodComboBox = null;
		private Hashtable inboxMethods = null;
		private Vector inboxMethodNames = null;
		private AblePlatformDefaultAgentPanel agentPanel;

		// Constructors
			
		/**
		 * Constructor that takes an AblePlatformDefaultAgentPanel.
		 */
		public InboxTableModel(AblePlatformDefaultAgentPanel panel)
		{
			super();
			agentPanel = panel;
			table = null;
			attributes = new Vector();
			values = new Vector();
			data = new Vector[] {attributes, values};
			table = new JTable();
			table.setModel(this);
			methodComboBox = new JComboBox();
			// Column 1 is edited through methodComboBox, whose model setInboxMethods replaces each
			// time setData runs.
			table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(methodComboBox));
			table.setCellSelectionEnabled(true);
			addKeyListeners();
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}
		
		public int getRowCount()
		{
			return attributes.size();
		}
		
		public Object getValueAt(int row, int col)
		{
			return data[col].elementAt(row);
		}
		
		public String getColumnName(int column)
		{
			return columnNames[column];
		}
		
		public Class getColumnClass(int column)
		{
			// assumes at least one row in table...big deal if not
			return getValueAt(0, column).getClass();
		}

		public JTable getTable()
		{
			return table;
		}

		public Vector[] getData()
		{
			return data;
		}

		/**
		 * Uses Java reflection to discover appropriate methods
		 * on the owning AblePlatformDefaultAgent for
		 * inboxing purposes.
		 */
		private void setInboxMethods(AblePlatformDefaultAgent ag)
		{	
			inboxMethodNames = new Vector();
			inboxMethods = new Hashtable();
			// getMethods returns public methods, inherited ones included. A method qualifies only
			// when its single parameter type equals javax.agent.TransportMessage exactly, and
			// subtypes do not match.
			Method[] meths = ag.getClass().getMethods();
			try {
				// The class is looked up by name at runtime. If it cannot be loaded, the message
				// and stack trace are printed, both collections stay empty, the combo box offers
				// no choices and setDataOnBean adds no inboxes.
				Class tMsgC = Class.forName("javax.agent.TransportMessage");
				for (int i = 0; i < meths.length; i++) {
					Class[] params = meths[i].getParameterTypes();
					if (params.length == 1 && 
						params[0].equals(tMsgC)) {
						String nm = meths[i].getName();
						inboxMethodNames.addElement(nm);
						// Keyed by method name, because the name is what the table's method column
						// stores and what setDataOnBean resolves.
						inboxMethods.put(nm,meths[i]);
					}
				}
			} catch (ClassNotFoundException cnfe) {
				System.out.println(cnfe.getLocalizedMessage());
				cnfe.printStackTrace();
			}
			methodComboBox.setModel(new DefaultComboBoxModel(inboxMethodNames));
		}

		/**
		 * setInboxMethods runs first because setDataOnBean resolves the names through
		 * inboxMethods, which stays null until setData has run. Each inbox is an Object[] holding
		 * the name at index 0 and an AbleUserDefinedFunction at index 1, and only that function's
		 * method name is shown.
		 */
		public void setData(AblePlatformDefaultAgent agent)
		{
			attributes.removeAllElements();
			values.removeAllElements();
			setInboxMethods(agent);
			Iterator inboxes = ((Vector)agent.getAgentInboxes()).iterator();
			while (inboxes.hasNext()) {
				Object[] inbox = (Object[])inboxes.next();
				attributes.add(inbox[0]);
				values.add(((AbleUserDefinedFunction)inbox[1]).getMethodName());
			}
			attributes.addElement(NewAtt);
			values.addElement(NewVal);
			fireTableRowsInserted(0,attributes.size());
		}

		public void setDataOnBean(AblePlatformDefaultAgent myAgent)
		{
			// Inboxes are rebuilt from scratch: all are removed, then one is added per
			// non-placeholder row with a method, in table order.
			myAgent.removeAgentInboxes();
			for (int i = 0; i < attributes.size(); i++) {
				if (!attributes.elementAt(i).equals(NewAtt) && inboxMethods.get(values.elementAt(i)) != null) {
					Object[] inbox = new Object[2];
					inbox[0] = attributes.elementAt(i);
					// The method column holds a method name chosen from the combo box; it is
					// resolved to the Method found by setInboxMethods. A row whose method was
					// never chosen keeps the empty string, finds no Method and adds no inbox.
					Method meth = (Method)inboxMethods.get(values.elementAt(i));
					inbox[1] = new AbleUserDefinedFunction(meth.getName(),myAgent,meth);
					myAgent.addAgentInbox(inbox);
				}
			}
		}
		
		/**
		 * Uses the same rule as the attributes table: only the placeholder row's name cell is
		 * editable, and the method cells are always editable.
		 */
		public boolean isCellEditable(int row, int col)
		{
			boolean inputValue;

			switch(col) {
				case 0:
					inputValue = getValueAt(row,col).equals(NewAtt);
					break;
				case 1:
					inputValue = true;
					break;
				default:
					inputValue = false;
					break;
			}
			return inputValue;
		}

		/**
		 * Only "<New>" is rejected as a name, with no check for duplicates, so two inbox rows may
		 * share a name. Naming the placeholder appends a new placeholder, just as in the
		 * attributes table.
		 */
		public void setValueAt(Object value, int row, int col)
		{
			switch(col) {
				case 0:
					if (value.equals(NewAtt)) {
						JOptionPane.showMessageDialog(table,
							"Conversation name not allowed; provide another name.",
							"Invalid name",
							JOptionPane.ERROR_MESSAGE);
						break;
					}
					attributes.setElementAt(value,row);
					if (!attributes.contains(NewAtt)) {
						attributes.add(NewAtt);
						values.add(NewVal);
						fireTableRowsInserted(attributes.size()-1,attributes.size()-1);
					}
					break;
				case 1:		
					values.setElementAt(value,row);
					break;
				default:
					break;
			}
		}

		private void addKeyListeners()
		{
			KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0);
			table.registerKeyboardAction(this,"Delete",ks,JComponent.WHEN_FOCUSED);
		}

		/**
		 * Deletes the selected row only when the selection is in the name column and the row is
		 * not the placeholder, removing it from both Vectors together.
		 */
		public void actionPerformed(ActionEvent event)
		{
			if (event.getActionCommand().compareTo("Delete")==0) {
				if (table.getSelectedColumn()==0) {
					int activeRow = table.getSelectedRow();
					if (activeRow >= 0 && !attributes.elementAt(activeRow).equals(NewAtt)) {
						attributes.removeElementAt(activeRow);
						values.removeElementAt(activeRow);
						fireTableRowsDeleted(activeRow,activeRow);
					}
				}
			}
		}

	}

	
}
