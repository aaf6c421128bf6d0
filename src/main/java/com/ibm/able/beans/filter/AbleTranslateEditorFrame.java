/*
 * A Swing frame that edits the template records of an AbleFilter as a ten-column table, one row
 * per template. It can be built directly with a filter or through the Customizer setObject path.
 * Both paths run setUpTheTable and then jbInit. Edits go to the filter first: each menu action
 * changes the filter's template list, and updateTable then rebuilds the cached data array from the
 * filter and tells the JTable to repaint. Cut, copy and paste move templates as serialized byte
 * arrays through one Clipboard shared by every frame of this class. Operator parameters are
 * gathered by the open*Dialog helpers, which return a new AbleTranslateOperator or the one passed
 * in.
 */
package com.ibm.able.beans.filter;

import com.ibm.able.Able;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * As a java.beans.Customizer, the frame gets its target through setObject; the no-argument
 * constructor builds nothing until that call.
 */
public class AbleTranslateEditorFrame extends javax.swing.JFrame implements java.beans.Customizer
{
	/**
	 * The filter whose template list is shown and edited; every table refresh and status update
	 * reads from it, so it must be non-null before setUpTheTable runs.
	 */
	AbleFilter filter;	
	BorderLayout borderLayout1 = new BorderLayout();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu FileMenu = new JMenu();
	JMenuItem NewMenuItem = new JMenuItem();
	JMenuItem PropertiesMenuItem = new JMenuItem();
	JMenuItem ExitMenuItem = new JMenuItem();
	JMenu EditMenu = new JMenu();
	JMenuItem CutMenuItem = new JMenuItem();
	JMenuItem CopyMenuItem = new JMenuItem();
	JMenuItem PasteMenuItem = new JMenuItem();
	JMenuItem DeleteMenuItem = new JMenuItem();
	JMenuItem AddTemplateMenuItem = new JMenuItem();
	JMenu ViewMenu = new JMenu();
	JMenuItem TemplateViewMenuItem = new JMenuItem();
	JMenuItem BuffersViewMenuItem = new JMenuItem();
	JMenuItem SortByMenuItem = new JMenuItem();
	JMenu HelpMenu = new JMenu();
	JMenuItem HelpTopicsMenuItem = new JMenuItem();
	JMenuItem AboutMenuItem = new JMenuItem();
	JMenuItem TutorialMenuItem = new JMenuItem();
	JMenuItem ReferenceMenuItem = new JMenuItem();
	JMenuItem APIMenuItem = new JMenuItem();
	JTable jTable1 = new JTable();	
	JScrollPane jScrollPane1 = new JScrollPane();
        /**
         * Created in setUpTheTable with a reference to this frame and passed to the JTable;
         * updateTable uses it as the source of the change event.
         */
        TableModel dataModel;	
	JTextField FieldStatusTextField = new JTextField();
	JComboBox preOpComboBox = new JComboBox();
	JComboBox tableComboBox = new JComboBox();	
	JComboBox postOpComboBox = new JComboBox();
	/**
	 * When false, Add template appends a default template at once. When true, the template dialog
	 * is shown first and only a confirmed result is added.
	 */
	boolean bringUpTemplateDialog = false;
	private java.beans.PropertyChangeSupport chgSupport = new java.beans.PropertyChangeSupport(this);
  	/**
  	 * Flavor built from the template class, which is loaded once and cached in
  	 * ableTranslateTemplateClass. Here it serves only as the key under which copy stores a byte
  	 * array and getClipboardViewObject reads it back.
  	 */
  	public final static DataFlavor dataFlavor = new DataFlavor(AbleTranslateEditorFrame.ableTranslateTemplateClass == null ? (AbleTranslateEditorFrame.ableTranslateTemplateClass = classForName("com.ibm.able.beans.filter.AbleTranslateTemplate")) : AbleTranslateEditorFrame.ableTranslateTemplateClass, "AbleTranslateTemplate");
  	/**
  	 * Prefix for help page names, so "Tutorial.html" becomes
  	 * "beans/filter/doc-files/Tutorial.html" before it is handed to AbleHelp.
  	 */
  	static String helpFilesPath = "beans/filter/doc-files/";
	/**
	 * Each ID is the column's index and each name is its header. setUpTheTable looks columns up
	 * both ways, so the IDs must match the order of columnNameList.
	 */
	final static int COL_NAMEID = 0;
	final static String COL_NAME = "Name";
	final static int COL_USAGEID = 1;
	final static String COL_USAGE = "Usage";
	final static int COL_NUMREPSID = 2;
	final static String COL_NUMREPS = "Replications";
	final static int COL_PREOPID = 3;
	final static String COL_PREOP = "Pre";
	final static int COL_SOURCETYPEID = 4;
	final static String COL_SOURCETYPE = "SrcType";
	final static int COL_SOURCELENID = 5;
	final static String COL_SOURCELEN = "SrcLen";
	final static int COL_TABLEID = 6;
	final static String COL_TABLE = "Table";
	final static int COL_DESTTYPEID = 7;
	final static String COL_DESTTYPE = "DestType";
	final static int COL_DESTLENID = 8;
	final static String COL_DESTLEN = "DestLen";
	final static int COL_POSTOPID = 9;
	final static String COL_POSTOP = "Post";
	/**
	 * Header names in column order 0 to 9; each position must agree with the matching COL_*ID
	 * constant.
	 */
	String[] columnNameList = { COL_NAME, COL_USAGE, COL_NUMREPS, COL_PREOP, COL_SOURCETYPE, COL_SOURCELEN, COL_TABLE, COL_DESTTYPE, COL_DESTLEN, COL_POSTOP };
	/**
	 * One row per template and ten cells per row, rebuilt from the filter by getTableData on every
	 * refresh.
	 */
	Object data[][] = null;
	JPanel jPanel1 = new JPanel();
	JTextField InBufStatusTextField = new JTextField();
	JTextField OutBufStatusTextField = new JTextField();
	GridLayout gridLayout1 = new GridLayout();
	/**
	 * Static, so a template copied in one editor frame can be pasted into another in the same JVM;
	 * it is a private Clipboard, not the system clipboard.
	 */
	protected static Clipboard clipboard = new Clipboard("Able Filter Editor clipboard");
	/**
	 * Caches for classes loaded by name; each is filled on first use and reused after that.
	 */
	static Class ableTranslateTemplateClass;
	static Class ableFilterCustomizerClass;

	/**
         * Default constructor.
	 * The <code>filter</code> field will be set to <code>null</code>.
         */
	public AbleTranslateEditorFrame()
	{
    	}

	/**
         * Set the AbleFilter edited by this frame and build the GUI.
	 * If the given object is not an AbleFilter, a new AbleFilter is used.
	 * @param <code>o</code>				The object to be edited.
	 * @see #filter
         */
	public void setObject(java.lang.Object o)
	{
		// Any other object, including null, is replaced by a fresh AbleFilter rather than being
		// rejected.
		if (o instanceof AbleFilter)
			filter = (AbleFilter)o;
		else
		{
		   	// If the AbleFilter constructor throws RemoteException, the exception is dropped and
		   	// filter keeps whatever value it had before.
		   	try
		  	{
				filter = new AbleFilter();
		       	}
        		catch (java.rmi.RemoteException e)
			{
			}
		}
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING and
        // dispose the frame.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      		try
      		{
        		// Order matters: setUpTheTable replaces jTable1 with a table bound to the model,
        		// and jbInit then wraps that table in the scroll pane. Reversing the calls would
        		// show the empty placeholder table.
        		setUpTheTable();
     	        	jbInit();
      		}
      		catch(Exception e)
      		{
        		e.printStackTrace();
      		}
	}
	
	/**
         * Create an instance of AbleTranslateEditor with the given AbleFilter.
	 * @param <code>filter</code>				The AbleFilter associated with this editor instance.
	 * @see #filter
         */
	public AbleTranslateEditorFrame(AbleFilter filter)
	{
		// Same build sequence as setObject, but the given filter is taken as is, without an
		// instanceof check or default.
		this.filter = filter;
        	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      		try
      		{
        		setUpTheTable();
     	        	jbInit();
      		}
      		catch(Exception e)
      		{
        		e.printStackTrace();
      		}
    	}

	/** Construct the GUI */
	private void jbInit() throws Exception
	{
		// Lays out the menu bar, the table in the center and the three status fields along the
		// bottom; the table itself must already exist from setUpTheTable.
		getContentPane().setLayout(borderLayout1);
		setSize(new Dimension(700, 300));
		FileMenu.setText("File");
		NewMenuItem.setText("New...");
		NewMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					NewMenuItem_actionPerformed(e);
				}
			}
		);
		PropertiesMenuItem.setText("Properties...");
		PropertiesMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					PropertiesMenuItem_actionPerformed(e);
				}
			}
		);
		ExitMenuItem.setText("Exit");
		ExitMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					ExitMenuItem_actionPerformed(e);
				}
			}
		);
		EditMenu.setText("Edit");
		CutMenuItem.setText("Cut");
		CutMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					CutMenuItem_actionPerformed(e);
				}
			}
		);
		CopyMenuItem.setText("Copy");
		CopyMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					CopyMenuItem_actionPerformed(e);
				}
			}
		);
		PasteMenuItem.setText("Paste");
		PasteMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					PasteMenuItem_actionPerformed(e);
				}
			}
		);
		// Paste starts disabled and is enabled by copy once the clipboard holds a template;
		// clearClipboard disables it again.
		PasteMenuItem.setEnabled(false);
		DeleteMenuItem.setText("Delete");
		DeleteMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					DeleteMenuItem_actionPerformed(e);
				}
			}
		);
		AddTemplateMenuItem.setText("Add template...");
		AddTemplateMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					AddTemplateMenuItem_actionPerformed(e);
				}
			}
		);
		ViewMenu.setText("View");
		TemplateViewMenuItem.setText("Templates");
		TemplateViewMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					TemplateViewMenuItem_actionPerformed(e);
				}
			}
		);
		BuffersViewMenuItem.setText("Buffers");
		SortByMenuItem.setText("Sort by...");
		HelpMenu.setText("Help");
		HelpTopicsMenuItem.setText("Help topics...");
		HelpTopicsMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					HelpTopicsMenuItem_actionPerformed(e);
				}
			}
		);
		ReferenceMenuItem.setText("Editor Reference...");
		ReferenceMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					ReferenceMenuItem_actionPerformed(e);
				}
			}
		);
		APIMenuItem.setText("API Reference...");
		APIMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
			{
					APIMenuItem_actionPerformed(e);
				}
			}
		);
		TutorialMenuItem.setText("Tutorial...");
		TutorialMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					TutorialMenuItem_actionPerformed(e);
				}
			}
		);
		AboutMenuItem.setText("About...");
		AboutMenuItem.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					AboutMenuItem_actionPerformed(e);
				}
			}
		);
		setTitle("Able Filter Editor");
		// The icon is looked up next to this class's package on the classpath.
		ImageIcon icon = new ImageIcon(getClass().getResource("filter16.gif"));
		if (icon!=null) setIconImage(icon.getImage());
		setJMenuBar(jMenuBar1);
		jMenuBar1.add(FileMenu);
		jMenuBar1.add(EditMenu);
		jMenuBar1.add(ViewMenu);
		jMenuBar1.add(HelpMenu);
		FileMenu.add(NewMenuItem);
		FileMenu.add(PropertiesMenuItem);
		FileMenu.add(ExitMenuItem);
		EditMenu.add(AddTemplateMenuItem);
		EditMenu.add(CutMenuItem);
		EditMenu.add(CopyMenuItem);
		EditMenu.add(PasteMenuItem);
		EditMenu.add(DeleteMenuItem);
		ViewMenu.add(TemplateViewMenuItem);
		ViewMenu.add(BuffersViewMenuItem);
		ViewMenu.add(SortByMenuItem);
		// Only items added to a menu appear; a listener attached to an item that is never added
		// cannot fire.
		HelpMenu.add(ReferenceMenuItem);
		HelpMenu.add(APIMenuItem);

// Table setup
        	jScrollPane1 = new JScrollPane(jTable1);
        	jScrollPane1.setBackground(Color.white);

// Status window
		jPanel1.setLayout(gridLayout1);
		// jScrollPane1 was rebuilt just above around the current jTable1, replacing the scroll
		// pane created at field initialization.
		getContentPane().add(jScrollPane1, BorderLayout.CENTER);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);	
		// The grid's three cells hold the field, input-buffer and output-buffer status strings in
		// the order updateStatusInfo fills them.
		jPanel1.add(FieldStatusTextField, null);
		jPanel1.add(InBufStatusTextField, null);
		jPanel1.add(OutBufStatusTextField, null);
	}

	/** Overridden so the frame is disposed when the window is closing */
    	protected void processWindowEvent(WindowEvent e)
    	{
        	super.processWindowEvent(e);
        	// The superclass runs first so registered WindowListeners still see the event before
        	// the frame is disposed.
        	if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
            		dispose();
        	}
    	}

	/**
         * Create the Table to be used in the editor.
	 * @see #dataModel	
         */	
	public void setUpTheTable()
	{
		// init data before we create data model
		data = getTableData();
		// The status fields are filled here, before jbInit places them; they exist already because
		// they are field initializers.
		updateStatusInfo();

        	// The model is handed this frame; data has already been filled by the line above so
        	// the model has rows to show.
        	dataModel = new AbleTranslateEditorFrameTableModel(this);

// create the table and set the record selection mode
		jTable1 = new JTable(dataModel);
		// Only one row can be selected, so Cut, Copy, Delete and Edit each act on the single index
		// from getSelectedRow.
		jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

// Set column widths
		jTable1.getColumn(COL_NAME).setPreferredWidth(90);
		// getColumn by header name works only while the header strings equal the COL_* name
		// constants.
		jTable1.getColumn(COL_USAGE).setPreferredWidth(60);
		jTable1.getColumn(COL_NUMREPS).setPreferredWidth(30);
		jTable1.getColumn(COL_PREOP).setPreferredWidth(60);
		jTable1.getColumn(COL_SOURCETYPE).setPreferredWidth(90);
		jTable1.getColumn(COL_SOURCELEN).setPreferredWidth(30);
		jTable1.getColumn(COL_TABLE).setPreferredWidth(60);				
		jTable1.getColumn(COL_DESTTYPE).setPreferredWidth(90);
		jTable1.getColumn(COL_DESTLEN).setPreferredWidth(60);
	  
// Set up the combo box that will be used to edit data types
		JComboBox dataTypeComboBox = new JComboBox();
		// One combo box instance backs the editors of both the source-type and destination-type
		// columns.
		dataTypeComboBox.addItem("Number");
		dataTypeComboBox.addItem("Symbol");
		dataTypeComboBox.addItem("BinaryCode");
		dataTypeComboBox.addItem("OneOfNCode");
		dataTypeComboBox.addItem("ThermCode");
		dataTypeComboBox.addItem("Vector");		
		// Type columns are located by index through the column model, unlike the width settings
		// above, which go by name.
		jTable1.getColumnModel().getColumn(COL_SOURCETYPEID).setCellEditor(new DefaultCellEditor(dataTypeComboBox));
		jTable1.getColumnModel().getColumn(COL_DESTTYPEID).setCellEditor(new DefaultCellEditor(dataTypeComboBox));

// Set up the combo box that will be used to edit usage
		JComboBox usageComboBox = new JComboBox();
		// Usage cells can only be set to Input, Output or Ignore through this editor.
		usageComboBox.addItem("Input");
		usageComboBox.addItem("Output");
		usageComboBox.addItem("Ignore");
		jTable1.getColumnModel().getColumn(COL_USAGEID).setCellEditor(new DefaultCellEditor(usageComboBox));

// Set up the combo box that will be used to edit pre and post processes
		preOpComboBox.addItem("None");
		preOpComboBox.addItem("Scale");
		preOpComboBox.addItem("Translate");		
		jTable1.getColumnModel().getColumn(COL_PREOPID).setCellEditor(new DefaultCellEditor(preOpComboBox));
		tableComboBox.addItem("None");
		tableComboBox.addItem("Table");		
		jTable1.getColumnModel().getColumn(COL_TABLEID).setCellEditor(new DefaultCellEditor(tableComboBox));
		postOpComboBox.addItem("None");
		postOpComboBox.addItem("Scale");
		postOpComboBox.addItem("Translate");		
		jTable1.getColumnModel().getColumn(COL_POSTOPID).setCellEditor(new DefaultCellEditor(postOpComboBox));
	  
// Able filter table supports CELL selection
		jTable1.setCellSelectionEnabled(true);
        }

	/** Update the dialog's field text. */
	final void updateStatusInfo()
	{
		// update is called first so the status strings describe the filter's current templates,
		// not a stale state.
		filter.update();
		// Expects at least three strings: field status, input-buffer status and output-buffer
		// status, in that order.
		String[] statusInfo = filter.getStatusInfo();
		FieldStatusTextField.setText(statusInfo[0]);
		InBufStatusTextField.setText(statusInfo[1]);
		OutBufStatusTextField.setText(statusInfo[2]);
	}

	/** Dynamically set the table data and return it.*/
	private Object[][] getTableData()
	{
		// Stays null when the filter returns no template vector.
		Object tableData[][] = null;
		Vector templates = filter.getTable();
		// Each row has exactly ten cells, one per column constant.
		if (templates != null) tableData = new Object[templates.size()][10];

// Insert data into table
		for (int i=0; i < templates.size(); i++)
		{
			// Row i is built from template i, which lets menu actions use the selected row index
			// directly as the template index in the filter.
			AbleTranslateTemplate rec = (AbleTranslateTemplate)templates.elementAt(i);
			Vector templateData = rec.getEditData();
			// Reads the first ten elements of the template's edit data, so that vector needs at
			// least ten entries in column order.
			for (int j=0; j < 10; j++)
			{
				Object s;
				Object obj = templateData.elementAt(j);
				// Operators are shown by their operator string and missing values as "None". For
				// example, a template with no pre-op shows "None" in column 3, while a scale
				// operator shows its operator string.
				if (obj instanceof AbleTranslateOperator) s = ((AbleTranslateOperator)obj).getOperString();
				else if (obj == null) s = "None";
				else s = obj;				
				tableData[i][j] = s;
			}
		}
		return tableData;
	}

	/** Force table update. */
	private void updateTable()
	{
		// The status fields are refreshed together with the rows so both reflect the same filter
		// state.
		updateStatusInfo();
		data = getTableData();				
		// A TableModelEvent built from the source alone marks all rows as changed, so the JTable
		// redraws every cell from the rebuilt data array.
		TableModelEvent te = new TableModelEvent(dataModel);
		jTable1.tableChanged(te); //force table update
	}	

	void NewMenuItem_actionPerformed(ActionEvent e)
	{
		// The confirm dialog blocks until answered; the filter is cleared only after an explicit
		// Yes.
		int response = JOptionPane.showConfirmDialog(this, "This will remove all existing records.\n\nAre you sure you want to do this?", "New Filter", JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes clears the filter; No or closing the dialog keeps the records.
		if (response != JOptionPane.YES_OPTION) return;
		filter.removeAllTemplateRecs();
		updateTable();
	}
	void OpenMenuItem_actionPerformed(ActionEvent e)
	{
		try
		{
		
			// getFileDialog returns the directory at index 0 and the file name at index 1; the
			// name is null when the dialog is cancelled.
			String[] fileDialog = AblePanelHelper.getFileDialog(this, "Open Translate Filter", "Translate Filter (*.xlt)", "xlt", ".", FileDialog.LOAD);
			String fileName = fileDialog[1];
			String directory = fileDialog[0];
			if (fileName != null)
			{
	        			// The file is loaded into a separate filter, and only its templates are
	        			// copied over. The frame keeps editing the same filter object that others
	        			// may hold.
	        			AbleFilter temp = (AbleFilter)filter.restoreFromFile(directory + File.separator + fileName);
	        			// Existing templates are removed before the loaded ones are added, so the
	        			// result is a replacement, not a merge.
	        			filter.removeAllTemplateRecs();
	        			filter.addTemplateRecs(temp.getTable());
			}
		} catch (IOException ex) {
		} catch (ClassNotFoundException ex) {
		}
	        // Runs whether the load succeeded, failed or was cancelled; the IOException and
	        // ClassNotFoundException handlers above do nothing.
	        updateTable();
	}
	void SaveMenuItem_actionPerformed(ActionEvent e)
	{
		try
	      { 
	        	// Uses the no-argument save, leaving the choice of file to the filter; an
	        	// IOException is caught with no message.
	        	filter.saveToFile();
		
		} catch (IOException ex) {
		}
	}
	void SaveAsMenuItem_actionPerformed(ActionEvent e)
	{
		try
	      { 
			// The user picks a name ending in .xlt, and the filter is written to directory plus
			// separator plus name; nothing is written if the dialog is cancelled.
			String[] fileDialog = AblePanelHelper.getFileDialog(this, "Save Translate Filter", "Translate Filter (*.xlt)", "xlt", ".", FileDialog.SAVE);
			String fileName = fileDialog[1];
			String directory = fileDialog[0];
			if (fileName != null)
				filter.saveToFile(directory + File.separator + fileName);				
		
		} catch (IOException ex) {
		}
	}
	void ExitMenuItem_actionPerformed(ActionEvent e)
	{
            dispose();		
	}

	void AddTemplateMenuItem_actionPerformed(ActionEvent e)
	{           
		AbleTranslateTemplate template = new AbleTranslateTemplate();	
		// The new template is built before the choice so both branches add the same
		// default-initialized object.
		if (bringUpTemplateDialog)
		{
			AbleTranslateTemplateDialog dialog = new AbleTranslateTemplateDialog(this, "Able Template Dialog", true);
			// The dialog is seeded with the template's own edit data, so its fields start at the
			// template's defaults.
			dialog.setTemplateData(template.getEditData());
			dialog.setBounds(100, 100, 575, 275);
			dialog.setVisible(true);
			Vector templateData = dialog.getTemplateData();
			// A null result from the dialog means nothing is added; a non-null vector is applied
			// to the template before it joins the filter.
			if (templateData != null)
			{
				template.update(templateData);
				filter.addTemplateRec(template);
			}
		}
		else
			filter.addTemplateRec(template);
		updateTable();
	}
	void EditTemplateMenuItem_actionPerformed(ActionEvent e)
	{
		// Acts on the template in place: the selected row maps to the filter template with the
		// same index.
		int selectedRow = jTable1.getSelectedRow();
		AbleTranslateTemplate template = filter.getTemplateRec(selectedRow);
		Vector templateData = template.getEditData();
		AbleTranslateTemplateDialog dialog = new AbleTranslateTemplateDialog(this, "Able Template Dialog", true);
		dialog.setTemplateData(templateData);
		dialog.setBounds(100, 100, 575, 275);
		dialog.setVisible(true);
		templateData = dialog.getTemplateData();
		// Only a non-null dialog result is applied through update; otherwise the template keeps
		// its values, and the table is refreshed either way.
		if (templateData != null)
		{
			template.update(templateData);
		}
		updateTable();
	}
	void CutMenuItem_actionPerformed(ActionEvent e)
	{	
		int selectedRow = jTable1.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, and then the action does nothing.
		if (selectedRow == -1) return;
		// The template is serialized to the clipboard before it is removed from the filter, so the
		// cut record survives as a copy.
		AbleTranslateTemplate template = filter.getTemplateRec(selectedRow);
        	copy(template);
		filter.removeTemplateRec(selectedRow);
        	updateTable();
	}
	void CopyMenuItem_actionPerformed(ActionEvent e) 
	{
		// The record stays in the filter; the clipboard gets a serialized snapshot, so later edits
		// to the record do not change what is pasted.
		int selectedRow = jTable1.getSelectedRow();
		if (selectedRow == -1) return;		
        	AbleTranslateTemplate template = filter.getTemplateRec(selectedRow);
        	copy(template);
		updateTable();
    	}
	void PasteMenuItem_actionPerformed(ActionEvent e)
	{
		paste();
	}
	void PropertiesMenuItem_actionPerformed(ActionEvent e)
	{
        	try
        	{
			// The customizer class is loaded by name once, cached, and instantiated reflectively.
			// Any failure in loading, instantiation or the cast to AbleObjectCustomizer is
			// reported to standard error.
			AbleObjectCustomizer cust = (AbleObjectCustomizer)(ableFilterCustomizerClass == null ? (ableFilterCustomizerClass = classForName("com.ibm.able.beans.filter.AbleFilterCustomizer")) : ableFilterCustomizerClass).newInstance();
			cust.setObject(filter);
			cust.setVisible(true);
		}
		catch (Exception ex)
		{
			System.err.println("Couldn't instantiate customizer: " + ex);
		}	
	}
	void DeleteMenuItem_actionPerformed(ActionEvent e)
	{
		// Without a selection (-1) the filter is left untouched.
		int selectedRow = jTable1.getSelectedRow();
		if (selectedRow == -1) return;
		filter.removeTemplateRec(selectedRow);
		updateTable();
	}	
	void TemplateViewMenuItem_actionPerformed(ActionEvent e)
	{
	}

	/** bring up the translate table dialog */
	AbleTranslateOperator openTranslateTableDialog(AbleTranslateOperator op)
	{
		// Vector passed to and from the dialog: element 0 is the symbol Hashtable, element 1 the
		// default output symbol, and element 2 a Boolean case-sensitivity flag.
		Vector tableData = new Vector();		
		Hashtable dict;
		AbleTranslateTableDialog dialog = new AbleTranslateTableDialog(null, "Translate Table", true);				
		// With a null operator the dialog starts without data; otherwise it is seeded from op.
		if (op != null)
		{
			dict = op.getDict();
			// A missing dictionary is replaced by an empty Hashtable, so the dialog always
			// receives a map in element 0.
			if (dict == null) dict = new Hashtable();
			tableData.addElement(dict);
			tableData.addElement(op.getDefaultOutSymbol());
			tableData.addElement(new Boolean(op.getCaseSensitive()));
			dialog.setTableData(tableData);
		}
	        // setLocationRelativeTo(null) centers the dialog on screen, overriding the 0,0
	        // position while keeping the 400 by 350 size.
	        dialog.setBounds(0, 0, 400, 350);	
	        dialog.setLocationRelativeTo(null);		
		dialog.setVisible(true);
		// The result is read right after setVisible. A null result returns the original op, which
		// may be null.
		tableData = dialog.getTableData();
		if (tableData != null)
		{
			// A new TABLE operator is built from the three elements in the same order they were
			// supplied to the dialog.
			op = new AbleTranslateOperator(AbleFilter.TABLE, (Hashtable)tableData.elementAt(0), (String)tableData.elementAt(1), ((Boolean)tableData.elementAt(2)).booleanValue());
		}
		return op;
	}

	/** bring up the scale data dialog */
	AbleTranslateOperator openScaleDialog(AbleTranslateOperator op)
	{
		AbleScaleDialog dialog = new AbleScaleDialog(null, "Scale Data", true);
		// When an operator is given, its numeric data seeds the dialog; a null op leaves the
		// dialog at its defaults.
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 350, 300);	
	        dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		// A null array keeps the passed-in operator. Otherwise a new SCALE operator replaces it,
		// so the caller must store the returned value.
		double[] data = dialog.getData();
		if (data != null)
		{						
			op = new AbleTranslateOperator(AbleFilter.SCALE, data);
		}
		return op;
	}   

	/** bring up the add dialog */
	AbleTranslateOperator openAddDialog(AbleTranslateOperator op)
	{
		AbleTranslateOperatorDataDialog dialog = new AbleTranslateOperatorDataDialog(null, "Translate Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 300, 150);	
	        dialog.setLocationRelativeTo(null);
		// The prompt shows the form of the operation, here adding the entered value to the input.
		dialog.setPromptText("Value = Value + ");		
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			op = new AbleTranslateOperator(AbleFilter.ADD, data);
		}
		return op;
	}     

	/** bring up the integer divide dialog */
	AbleTranslateOperator openDivDialog(AbleTranslateOperator op)
	{
		AbleTranslateOperatorDataDialog dialog = new AbleTranslateOperatorDataDialog(null, "Integer Divide Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 300, 150);
	        dialog.setLocationRelativeTo(null);		
		dialog.setPromptText("Divisor = ");		
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			op = new AbleTranslateOperator(AbleFilter.DIV, data);
		}
		return op;
	}  

	/** bring up the power exponent dialog */
	AbleTranslateOperator openPowDialog(AbleTranslateOperator op)
	{
		AbleTranslateOperatorDataDialog dialog = new AbleTranslateOperatorDataDialog(null, "Power Exponent Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 300, 150);	
	        dialog.setLocationRelativeTo(null);
		dialog.setPromptText("Exponent = ");		
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			op = new AbleTranslateOperator(AbleFilter.POW, data);
		}
		return op;
	}   

	/** bring up the power mantissa dialog */
	AbleTranslateOperator openPowerNDialog(AbleTranslateOperator op)
	{
		AbleTranslateOperatorDataDialog dialog = new AbleTranslateOperatorDataDialog(null, "Power Mantissa Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 300, 150);	
	        dialog.setLocationRelativeTo(null);
		dialog.setPromptText("Mantissa = ");		
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			op = new AbleTranslateOperator(AbleFilter.POWERN, data);
		}
		return op;
	}    
	
	/** bring up the modulo dialog */
	AbleTranslateOperator openModuloDialog(AbleTranslateOperator op)
	{
		AbleTranslateOperatorDataDialog dialog = new AbleTranslateOperatorDataDialog(null, "Modulo Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 300, 150);
	        dialog.setLocationRelativeTo(null);		
		dialog.setPromptText("Divisor = ");		
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			op = new AbleTranslateOperator(AbleFilter.MODULO, data);
		}
		return op;
	} 	

	/** bring up the bit dialog */
	AbleTranslateOperator openBitDialog(AbleTranslateOperator op, int bit)
	{
		AbleTranslateOperatorDataDialog dialog = new AbleTranslateOperatorDataDialog(null, "Bit Operator Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 300, 150);	
	        dialog.setLocationRelativeTo(null);
		dialog.setPromptText("Right-hand operand = ");		
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			// Unlike the other helpers, the operator type comes from the caller through bit, so
			// this one dialog serves every bitwise operator code.
			op = new AbleTranslateOperator(bit, data);
		}
		return op;
	} 

	/** bring up the threshold dialog */
	AbleTranslateOperator openThresholdDialog(AbleTranslateOperator op)
	{
		AbleThresholdDialog dialog = new AbleThresholdDialog(null, "Threshold Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 400, 350);	
	        dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			op = new AbleTranslateOperator(AbleFilter.THRESHOLD, data);
		}
		return op;
	}  

	/** bring up the discretize dialog */
	AbleTranslateOperator openDiscretizeDialog(AbleTranslateOperator op)
	{
		AbleTranslateDiscretizeDataDialog dialog = new AbleTranslateDiscretizeDataDialog(null, "Discretize Data", true);
		if (op != null) dialog.setData(op.getOpData());		
	        dialog.setBounds(50, 50, 400, 350);	
	        dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		double[] data = dialog.getData();
		if (data != null)
		{
			op = new AbleTranslateOperator(AbleFilter.DISCRETIZE, data);
		}
		return op;
	}    	

	/** Get the associated filter and return it */
	public AbleFilter getFilter()
	{
		return filter;
	}

	/** Add a PropertyChangeListener to the listener list. */
	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
	{
		chgSupport.addPropertyChangeListener(listener);
    	}

	/** Remove the PropertyChangeListener from the listener list */
	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
	{
		chgSupport.removePropertyChangeListener(listener);
	}	

        /**
         * Single-flavor Transferable that hands back the stored object only for its own flavor,
         * and acts as its own ClipboardOwner.
         */
        static class ViewSelection implements Transferable, ClipboardOwner 
	{
        	protected Object selection;
        	protected DataFlavor flavor;

        	/**
        	 * The object is kept as given; copy passes a byte array, so each read returns those
        	 * same bytes.
        	 */
        	public ViewSelection(Object o, DataFlavor flavor) 
		{
            		selection = o;
            		this.flavor = flavor;
        	}

        	public DataFlavor[] getTransferDataFlavors() 
		{
            		return new DataFlavor[] { flavor };
        	}

        	public boolean isDataFlavorSupported(DataFlavor aFlavor) 
		{
            		return aFlavor.equals(flavor);
		} 

        	/**
        	 * Any flavor other than the one given at construction raises
        	 * UnsupportedFlavorException, which getClipboardViewObject turns into a beep.
        	 */
        	public Object getTransferData(DataFlavor aFlavor) throws UnsupportedFlavorException 
		{
            		if (aFlavor.equals(flavor))
                		return selection;
            		throw new UnsupportedFlavorException(aFlavor);
        	}

        	/**
        	 * Dropping the reference when ownership is lost lets the serialized bytes be
        	 * collected; clearClipboard also calls this directly.
        	 */
        	public void lostOwnership(Clipboard clip, Transferable trans) 
		{
            		selection = null;
        	}
    	}	

	/** copy method */
	public void copy(AbleTranslateTemplate o) 
	{
        	ByteArrayOutputStream out;
        	try
		{
			// Serializing to bytes gives the clipboard a deep snapshot of the template's object
			// graph, not a reference to the live record.
			out = new ByteArrayOutputStream();
            		ObjectOutputStream oos = new ObjectOutputStream(out);
            		oos.writeObject(o);
        	}
        	catch (IOException ioe)
		{
			Able.MessageLog.message(Able.MSG_ERROR, this, "copy()", "Error during copy: " + ioe.toString());
			return;
        	}
        	// The bytes are taken outside the try block; on a serialization failure the method has
        	// already logged the error and returned.
        	byte[] buf = out.toByteArray();
        	Object chunk = buf;
        	DataFlavor flavor = dataFlavor;
			Transferable trans = new ViewSelection(chunk, flavor);
			// The ViewSelection is both contents and owner, so a later setContents on the shared
			// clipboard calls its lostOwnership.
			clipboard.setContents(trans, (ClipboardOwner)trans);
			// Enables Paste only in this frame, even though other frames share the same clipboard.
			PasteMenuItem.setEnabled(true);    
	}

	/** check if we can paste from the clipboard */
	public boolean canPaste() 
	{
    		// Returns true only if a template can actually be deserialized, which means a full
    		// read of the clipboard on every call.
    		if (getClipboardViewObject() != null)
        		return true;
    		return false;
    	}

        /** empty clipboard */
        public void clearClipboard() 
	{
		// Returns early when nothing readable is on the clipboard, leaving the Paste item as it
		// is.
		if (getClipboardViewObject() == null)
            		return;
        	// The shared clipboard's selection is cleared in place rather than replaced with new
        	// contents.
        	Transferable trans = clipboard.getContents(this);
        	if (trans != null) 
		{
            		((ViewSelection)trans).lostOwnership(null, null);
			PasteMenuItem.setEnabled(false);
		}
    	}

    	/**
     	 * Retrieves an AbleTranslateTemplate
     	 */
    	public AbleTranslateTemplate getClipboardViewObject() 
	{
		// Returned as null on every failure path, so callers need only a null check.
		AbleTranslateTemplate aView = null;
        	Transferable trans = clipboard.getContents(this);
        	// An empty clipboard yields null without an error or beep.
        	if (trans == null)
            		return aView;
        	try
		{
                  DataFlavor flavor = dataFlavor;
			  // Reverses copy: the transfer data is cast to byte[] and read back into a new
			  // AbleTranslateTemplate.
			  byte[] buf = (byte[])trans.getTransferData(flavor);
            		ByteArrayInputStream in = new ByteArrayInputStream(buf);
            		ObjectInputStream ois = new ObjectInputStream(in);
            		// Each call deserializes a fresh object, so repeated reads never share one
            		// instance.
            		aView = (AbleTranslateTemplate)ois.readObject();
			return aView;
        	}
        	catch (IOException ioe)
		{
			// I/O failures are logged through the Able message log under the name paste().
			Able.MessageLog.message(Able.MSG_ERROR, this, "paste()", "Error during paste: " + ioe.toString());
            		return aView;
        	}
        	catch (UnsupportedFlavorException ufe)
		{
            		// A flavor mismatch is signalled with a beep only.
            		getToolkit().beep();
            		return aView;
        	}
		catch (Exception ex)
		{
			// Any other failure, such as a bad cast or an unknown class during readObject, also
			// beeps and returns null.
			getToolkit().beep();            		
            		return aView;
		}
    	}    

	/** paste method */
    	public void paste() 
	{
		// A null result means nothing pasteable is on the clipboard, and the filter is left
		// unchanged.
		AbleTranslateTemplate v = getClipboardViewObject();
  		if (v == null)
			return;
   		// The template is appended to the filter; since each read is a fresh copy, pasting twice
   		// adds two independent records.
   		filter.addTemplateRec(v);
		updateTable();
		return; 
	}
       
	void AboutMenuItem_actionPerformed(ActionEvent e)
	{
	
	}

	void HelpTopicsMenuItem_actionPerformed(ActionEvent e)
	{
		// Opens the page under helpFilesPath, the same way as the reference and tutorial handlers.
		displayHelp(this, new String("HelpTopics.html"));
	}

	void ReferenceMenuItem_actionPerformed(ActionEvent e)
	{
		displayHelp(this, new String("FilterEditor.html"));
	}    

	void APIMenuItem_actionPerformed(ActionEvent e)
	{
		URL url = null;
		try {
			// The API docs page is resolved relative to Able.HomeUrl, not helpFilesPath.
			url = new URL(Able.HomeUrl, new String("docs/index.html"));
		} catch (java.net.MalformedURLException ex)
		{
			JOptionPane.showMessageDialog(this, ex.toString(), "Editor Error: APIMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
		}
		// When the URL cannot be formed, the error dialog above has been shown and no help window
		// opens.
		if (url != null)
			AbleHelp.displayHelpURL(this, url);
	}

	void HelpIndexMenuItem_actionPerformed(ActionEvent e)
	{
		displayHelp(this, new String("FilterEditor.html"));
	}    

	void TutorialMenuItem_actionPerformed(ActionEvent e)
	{
		displayHelp(this, new String("Tutorial.html"));
	}  

	/** Display help files located in this directory */
	public static void displayHelp(Object caller, String url) 
	{
		// The relative page name is joined to the fixed doc-files prefix before it is passed to
		// AbleHelp.
		AbleHelp.displayHelp(caller, helpFilesPath + url);
	}

	private static String Copyright()
	{
		return "(C) Copyright Example Corporation 1999, 2005.";
	}

	// Returns a Class object given a fully qualified class name
	// (including any package names). Throws NoClassDefFoundError
	// if the given class can't be found or loaded.
	static Class classForName(java.lang.String className)
	{
    		try
		{
			// Used by the lazy class caches. A missing class becomes NoClassDefFoundError, an
			// unchecked error, so the static DataFlavor initializer and the cache expressions can
			// call this without handling checked exceptions.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
