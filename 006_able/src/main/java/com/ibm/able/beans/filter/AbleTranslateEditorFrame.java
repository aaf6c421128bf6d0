/*
 * Shows an editable table of a filter's translate templates, one row per template, with menus to
 * create, open, save and edit that filter. The filter is set first by setObject or a constructor.
 * setUpTheTable then copies each template into the data array behind an AbstractTableModel, and
 * jbInit builds the menus and puts the table in a scroll pane. Most menu actions change the filter
 * and then call updateTable, which refreshes the status fields and rebuilds data from the filter.
 * Cut and copy serialize a template to bytes on a static clipboard that every frame shares, and
 * paste reads back a fresh copy.
 */
package com.ibm.able.beans.filter;

import com.ibm.able.Able;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Acts as a bean Customizer. setObject is its entry point, and the no-argument constructor leaves
 * the frame without a table or menus until setObject runs.
 */
public class AbleTranslateEditorFrame extends JFrame implements Customizer {

  /**
   * Filter that all edits are written to. New and Open replace it, and the table is then rebuilt
   * from the replacement.
   */
  AbleFilter filter;

  BorderLayout borderLayout1 = new BorderLayout();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu FileMenu = new JMenu();
  JMenuItem NewMenuItem = new JMenuItem();
  JMenuItem OpenMenuItem = new JMenuItem();
  JMenuItem SaveMenuItem = new JMenuItem();
  JMenuItem SaveAsMenuItem = new JMenuItem();
  JMenuItem PrintMenuItem = new JMenuItem();
  JMenuItem PropertiesMenuItem = new JMenuItem();
  JMenuItem ExitMenuItem = new JMenuItem();

  JMenu EditMenu = new JMenu();
  JMenuItem CutMenuItem = new JMenuItem();
  JMenuItem CopyMenuItem = new JMenuItem();
  JMenuItem PasteMenuItem = new JMenuItem();
  JMenuItem DeleteMenuItem = new JMenuItem();
  JMenuItem AddTemplateMenuItem = new JMenuItem();
  JMenuItem EditTemplateMenuItem = new JMenuItem();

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

  /**
   * Replaced by setUpTheTable. jbInit must run after it so that the scroll pane wraps the table
   * that uses dataModel.
   */
  JTable jTable1 = new JTable();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Anonymous model over the data field. Its row count is data.length, so data must be set before
   * the table asks for rows.
   */
  TableModel dataModel;
  JTextField FieldStatusTextField = new JTextField();
  JComboBox preOpComboBox = new JComboBox();
  JComboBox tableComboBox = new JComboBox();
  JComboBox postOpComboBox = new JComboBox();

  /**
   * Stays false in the shown code, so Add template appends a default template without opening the
   * dialog.
   */
  boolean bringUpTemplateDialog = false;

  private PropertyChangeSupport chgSupport = new PropertyChangeSupport(this);

  /**
   * Flavor that tags clipboard contents. The payload under it is the serialized byte array built
   * by copy, not a template object.
   */
  public static final DataFlavor dataFlavor = new DataFlavor(com.ibm.able.beans.filter.AbleTranslateTemplate.class, "AbleTranslateTemplate");

  /**
   * Column ids are indexes both into each data row and into the vector from a template's
   * getEditData. They must match the order of columnNameList.
   */
  static final int COL_NAMEID = 0;
  static final String COL_NAME = "Name";
  static final int COL_USAGEID = 1;
  static final String COL_USAGE = "Usage";
  static final int COL_NUMREPSID = 2;
  static final String COL_NUMREPS = "Replications";
  static final int COL_PREOPID = 3;
  static final String COL_PREOP = "Pre";
  static final int COL_SOURCETYPEID = 4;
  static final String COL_SOURCETYPE = "SrcType";
  static final int COL_SOURCELENID = 5;
  static final String COL_SOURCELEN = "SrcLen";
  static final int COL_TABLEID = 6;
  static final String COL_TABLE = "Table";
  static final int COL_DESTTYPEID = 7;
  static final String COL_DESTTYPE = "DestType";
  static final int COL_DESTLENID = 8;
  static final String COL_DESTLEN = "DestLen";
  static final int COL_POSTOPID = 9;
  static final String COL_POSTOP = "Post";

  /**
   * Header names follow the column ids in order. setUpTheTable looks columns up by these strings,
   * so each name must be unique.
   */
  String[] columnNameList = { COL_NAME, COL_USAGE, COL_NUMREPS, COL_PREOP, COL_SOURCETYPE,
      COL_SOURCELEN, COL_TABLE, COL_DESTTYPE, COL_DESTLEN, COL_POSTOP };
  /**
   * Null until setUpTheTable runs, then one row of 10 cells per template in the filter's order.
   */
  Object[][] data = null;

  JPanel jPanel1 = new JPanel();
  JTextField InBufStatusTextField = new JTextField();
  JTextField OutBufStatusTextField = new JTextField();
  GridLayout gridLayout1 = new GridLayout();
  /**
   * Private to the application rather than the system clipboard, and static, so every editor frame
   * in the JVM sees the same contents.
   */
  protected static Clipboard clipboard = new Clipboard("Able Filter Editor clipboard");

  /**
   * Any bean that is not an AbleFilter, null included, gets a new empty filter instead. If
   * building that filter throws RemoteException, filter keeps its earlier value.
   */
  public void setObject(Object bean) {
    if (bean instanceof AbleFilter) {
      filter = (AbleFilter) bean;
    } else {
      try {
        filter = new AbleFilter();
      } catch (java.rmi.RemoteException ex) {
      }
    }
    // Enables window events so processWindowEvent receives the close request even when no listener
    // is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {

      // Must come before jbInit, because jbInit wraps jTable1 and setUpTheTable replaces that
      // table.
      setUpTheTable();

     
      this.jbInit();


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the same frame as setObject but takes the filter as given, with no type check and no
   * fallback.
   */
  public AbleTranslateEditorFrame(AbleFilter bean) {
    filter = bean;

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      setUpTheTable();

      this.jbInit();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds no UI; setObject has to be called before the frame is shown.
   */
  public AbleTranslateEditorFrame() {
  }

  /** Construct the frame */
  private void jbInit() throws Exception {

    // Adds only layout and menus. The table and its data are already built by setUpTheTable.
    // Print, Buffers and Sort by get no listener, so choosing them does nothing.
    this.getContentPane().setLayout( borderLayout1 );
    this.setSize(new Dimension(700, 300));
    FileMenu.setText( "File" );
    NewMenuItem.setText( "New" );
    NewMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        NewMenuItem_actionPerformed(e);
      }

    });
    OpenMenuItem.setText( "Open..." );
    OpenMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        OpenMenuItem_actionPerformed(e);
      }
    });
    SaveMenuItem.setText( "Save" );
    SaveMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SaveMenuItem_actionPerformed(e);
      }
    });
    SaveAsMenuItem.setText( "Save as..." );
    SaveAsMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SaveAsMenuItem_actionPerformed(e);
      }
    });
    PrintMenuItem.setText( "Print" );
    PropertiesMenuItem.setText( "Properties..." );
    PropertiesMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PropertiesMenuItem_actionPerformed(e);
      }
    });
    ExitMenuItem.setText( "Exit" );
    ExitMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ExitMenuItem_actionPerformed(e);
      }
    });
    EditMenu.setText( "Edit" );
    CutMenuItem.setText( "Cut" );
    CutMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CutMenuItem_actionPerformed(e);
      }
    });
    CopyMenuItem.setText( "Copy" );
    CopyMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CopyMenuItem_actionPerformed(e);
      }
    });
    PasteMenuItem.setText( "Paste" );
    PasteMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PasteMenuItem_actionPerformed(e);
      }
    });
    // Paste stays disabled until copy puts a template on the clipboard. clearClipboard disables it
    // again.
    PasteMenuItem.setEnabled(false);

    DeleteMenuItem.setText( "Delete" );
    DeleteMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        DeleteMenuItem_actionPerformed(e);
      }
    });
    AddTemplateMenuItem.setText( "Add template..." );
    AddTemplateMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AddTemplateMenuItem_actionPerformed(e);
      }
    });
    EditTemplateMenuItem.setText( "Edit template..." );
    EditTemplateMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        EditTemplateMenuItem_actionPerformed(e);
      }
    });
    ViewMenu.setText( "View" );
    TemplateViewMenuItem.setText( "Templates" );
    TemplateViewMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TemplateViewMenuItem_actionPerformed(e);
      }
    });
    BuffersViewMenuItem.setText( "Buffers" );
    SortByMenuItem.setText( "Sort by..." );
    HelpMenu.setText( "Help" );
    HelpTopicsMenuItem.setText( "Help topics..." );
    HelpTopicsMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        HelpTopicsMenuItem_actionPerformed(e);
      }
    });
    ReferenceMenuItem.setText( "Editor Reference..." );
    ReferenceMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ReferenceMenuItem_actionPerformed(e);
      }
    });

    APIMenuItem.setText( "API Reference..." );
    APIMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        APIMenuItem_actionPerformed(e);
      }
    });
    TutorialMenuItem.setText( "Tutorial..." );
    TutorialMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TutorialMenuItem_actionPerformed(e);
      }
    });

    AboutMenuItem.setText( "About..." );
    AboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AboutMenuItem_actionPerformed(e);
      }
    });
    this.setTitle( "Able Filter Editor" );
    this.setJMenuBar( jMenuBar1 );
    jMenuBar1.add( FileMenu );
    jMenuBar1.add( EditMenu );
    jMenuBar1.add( ViewMenu );
    jMenuBar1.add( HelpMenu );
    FileMenu.add( NewMenuItem );
    FileMenu.add( OpenMenuItem );
    FileMenu.add( SaveMenuItem );
    FileMenu.add( SaveAsMenuItem );
    FileMenu.add( PrintMenuItem );
    FileMenu.add( PropertiesMenuItem );
    FileMenu.add( ExitMenuItem );

    EditMenu.add( AddTemplateMenuItem );
    EditMenu.add( EditTemplateMenuItem );
    EditMenu.addSeparator();
    EditMenu.add( CutMenuItem );
    EditMenu.add( CopyMenuItem );
    EditMenu.add( PasteMenuItem );
    EditMenu.add( DeleteMenuItem );

    ViewMenu.add( TemplateViewMenuItem );
    ViewMenu.add( BuffersViewMenuItem );
    ViewMenu.add( SortByMenuItem );

    HelpMenu.add( ReferenceMenuItem );
    HelpMenu.add( APIMenuItem );
    // Wraps the table built by setUpTheTable. The scroll pane created when the field was declared
    // is dropped.
    this.jScrollPane1 = new JScrollPane( jTable1 );
    jScrollPane1.setBackground( Color.white );
    jPanel1.setLayout( gridLayout1 );
    this.getContentPane().add( jScrollPane1, BorderLayout.CENTER );
    this.getContentPane().add( jPanel1, BorderLayout.SOUTH );
    // The three status fields take, in order, the three strings that updateStatusInfo reads from
    // the filter.
    jPanel1.add( FieldStatusTextField, null );
    jPanel1.add( InBufStatusTextField, null );
    jPanel1.add( OutBufStatusTextField, null );
  }

  /** Overridden so the frame is disposed when the window is closed */
  protected void processWindowEvent(WindowEvent e) {
    // Lets the superclass deliver the event to listeners first, then frees the frame on close.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }

  /**
   * Loads data, shows the status, creates the model and table, and fits combo box editors to the
   * editable columns. The pre, table and post combo boxes are fields and gain their items here.
   */
  public void setUpTheTable() {
    // Data must exist before the model does, because getRowCount reads data.length.
    data = getTableData();
    updateStatusInfo();

    dataModel = new AbstractTableModel() {
      public String getColumnName(int col) {
        return columnNameList[col];
      }

      public int getColumnCount() {
        return columnNameList.length;
      }

      public int getRowCount() {
        return data.length;
      }

      public Object getValueAt(int row, int col) {
        return data[row][col];
      }

      // Only usage, the two types and the two operators can be edited. Name, replications, lengths
      // and the table column are read-only, even though the table column has an editor set.
      public boolean isCellEditable(int row, int col) {
        //Note that the data/cell address is constant,
        //no matter where the cell appears onscreen.
        if ((col == COL_SOURCETYPEID) || (col == COL_DESTTYPEID) || (col == COL_USAGEID)
            || (col == COL_PREOPID) || (col == COL_POSTOPID)) {
          return true;
        } else {
          return false;
        }
      }

      public void setValueAt(Object value, int row, int col) {
        // Each edit is also written to the template at the same row, so the next updateTable,
        // which rebuilds data from the filter, keeps it. Scale and Translate open their dialogs; on
        // cancel the template keeps its operator. The cell then shows the operator the template
        // holds, as getTableData does.
        AbleTranslateTemplate rec = filter.getTemplateRec(row);
        if (col == COL_USAGEID) {
          rec.setUsage((String) value);
        } else if (col == COL_SOURCETYPEID) {
          rec.setInType((String) value);
        } else if (col == COL_DESTTYPEID) {
          rec.setOutType((String) value);
        } else if ((col == COL_PREOPID) || (col == COL_POSTOPID)) {
          AbleTranslateOperator op = (col == COL_PREOPID) ? rec.getPreOperator()
              : rec.getPostOperator();
          if (value.equals("Scale")) {
            op = openScaleDialog(op);
          } else if (value.equals("Translate")) {
            op = openTranslateTableDialog(op);
          } else {
            // Any other choice, which from the combo box is "None", clears the operator on that
            // side.
            op = null;
          }
          if (col == COL_PREOPID) {
            rec.setPreOperator(op);
          } else {
            rec.setPostOperator(op);
          }
          value = (op == null) ? "None" : op.getOperString();
        }
        // Updates the cached cell in place so the view matches without rebuilding all rows.
        // updateStatusInfo then recomputes the filter's status after the change.
        data[row][col] = value;
        fireTableCellUpdated(row, col);
        updateStatusInfo();
      }
    };
    jTable1 = new JTable(dataModel);
    jTable1.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    jTable1.getColumn(COL_NAME).setPreferredWidth(90);
    jTable1.getColumn(COL_USAGE).setPreferredWidth(60);
    jTable1.getColumn(COL_NUMREPS).setPreferredWidth(30);
    jTable1.getColumn(COL_PREOP).setPreferredWidth(60);
    jTable1.getColumn(COL_SOURCETYPE).setPreferredWidth(90);
    jTable1.getColumn(COL_SOURCELEN).setPreferredWidth(30);
    jTable1.getColumn(COL_TABLE).setPreferredWidth(60);
    jTable1.getColumn(COL_DESTTYPE).setPreferredWidth(90);
    jTable1.getColumn(COL_DESTLEN).setPreferredWidth(60);

    // One combo box serves as the editor for both source and destination type. Each gets its own
    // DefaultCellEditor, and the chosen string goes to setInType or setOutType.
    JComboBox typeComboBox = new JComboBox();
    typeComboBox.addItem("Number");
    typeComboBox.addItem("Symbol");
    typeComboBox.addItem("BinaryCode");
    typeComboBox.addItem("OneOfNCode");
    typeComboBox.addItem("ThermCode");
    typeComboBox.addItem("Vector");
    jTable1.getColumnModel().getColumn(COL_SOURCETYPEID).setCellEditor(
        new DefaultCellEditor(typeComboBox));
    jTable1.getColumnModel().getColumn(COL_DESTTYPEID).setCellEditor(
        new DefaultCellEditor(typeComboBox));
    JComboBox usageComboBox = new JComboBox();
    usageComboBox.addItem("Input");
    usageComboBox.addItem("Output");
    usageComboBox.addItem("Ignore");
    jTable1.getColumnModel().getColumn(COL_USAGEID).setCellEditor(
        new DefaultCellEditor(usageComboBox));
    preOpComboBox.addItem("None");
    preOpComboBox.addItem("Scale");
    preOpComboBox.addItem("Translate");
    jTable1.getColumnModel().getColumn(COL_PREOPID).setCellEditor(
        new DefaultCellEditor(preOpComboBox));
    // The Table column is not editable according to isCellEditable, so this editor is never
    // started from the table.
    tableComboBox.addItem("None");
    tableComboBox.addItem("Table");
    jTable1.getColumnModel().getColumn(COL_TABLEID).setCellEditor(
        new DefaultCellEditor(tableComboBox));
    postOpComboBox.addItem("None");
    postOpComboBox.addItem("Scale");
    postOpComboBox.addItem("Translate");
    jTable1.getColumnModel().getColumn(COL_POSTOPID).setCellEditor(
        new DefaultCellEditor(postOpComboBox));

    // Cell selection is on, but the single-selection mode still yields one row for getSelectedRow
    // in the Edit menu actions.
    jTable1.setCellSelectionEnabled(true);

  }

  /**
   * Calls filter.update first so the status reflects the current templates. It expects at least
   * three status strings.
   */
  final void updateStatusInfo() {
    filter.update();
    String[] statusStrings = filter.getStatusInfo();
    FieldStatusTextField.setText(statusStrings[0]);
    InBufStatusTextField.setText(statusStrings[1]);
    OutBufStatusTextField.setText(statusStrings[2]);
  }

  /**
   * Builds one row from the first 10 entries of each template's edit data. Operators become their
   * getOperString text and nulls become "None". For example, a template with no pre-operator shows
   * "None" in column 3.
   */
  private Object[][] getTableData() {
    Object[][] tabledata = null;
    Vector t = filter.getTable();
    if (t != null) {
      // 10 is the column count and matches the length of columnNameList.
      tabledata = new Object[t.size()][10];
    }
    for (int i = 0; i < t.size(); ++i) {
      AbleTranslateTemplate template = (AbleTranslateTemplate) t.elementAt(i);
      Vector templatedata = template.getEditData();
      for (int j = 0; j < 10; ++j) {
        Object o = templatedata.elementAt(j);
        if (o instanceof AbleTranslateOperator) {
          o = ((AbleTranslateOperator) o).getOperString();
        } else if (o == null) {
          o = "None";
        }
        tabledata[i][j] = o;
      }
    }
    return tabledata;
  }

  /**
   * Refreshes status, rebuilds data from the filter, then sends a whole-model event straight to
   * jTable1, so added or removed rows are redrawn.
   */
  private void updateTable() {
    updateStatusInfo();
    data = getTableData();
    TableModelEvent e = new TableModelEvent(dataModel);
    jTable1.tableChanged(e);
  }

  //menu items

  //File
  void NewMenuItem_actionPerformed(ActionEvent e) {
    try {
      // Replaces the filter and drops its templates without asking. If the constructor throws, the
      // old filter stays.
      filter = new AbleFilter();
    } catch (java.rmi.RemoteException ex) {
    }
    updateTable();
  }

  void OpenMenuItem_actionPerformed(ActionEvent e) {
    //  Do file open dialog to get path.
    final String XLT_FILTER_FEATURE = "Translate Filter (*.xlt)";
    final String XLT_FILTER = "xlt";
    final String DEFAULT_DIR = ".";
    // Returns the directory at index 0 and the file name at index 1. A null name leaves the filter
    // unchanged.
    String[] returnStrings = AblePanelHelper.getFileDialog(this, "Open Translate Filter",
        XLT_FILTER_FEATURE, XLT_FILTER, DEFAULT_DIR, 0);
    String thefile = returnStrings[1];
    String directory = returnStrings[0];
    if (thefile != null) {
      try {
        // The restored object becomes the filter. On IOException or ClassNotFoundException the old
        // filter stays, and the table is just refreshed.
        filter = (AbleFilter)filter.restoreFromFile(directory
          + File.separator + thefile); 
      } catch (IOException ex) {
      } catch (ClassNotFoundException cex) {
      }
    }
    updateTable();
  }

  void SaveMenuItem_actionPerformed(ActionEvent e) {
    try {
      // An IOException is reported in a dialog.
      filter.saveToFile();
    } catch (java.io.IOException ex) {
      JOptionPane.showMessageDialog(this, ex.toString(),
          "Editor Error: SaveMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  void SaveAsMenuItem_actionPerformed(ActionEvent e) {
    //  Do file save dialog to get path.
    final String XLT_FILTER_FEATURE = "Translate Filter (*.xlt)";
    final String XLT_FILTER = "xlt";
    final String DEFAULT_DIR = ".";
    String[] returnStrings = AblePanelHelper.getFileDialog(this, "Save Translate Filter",
        XLT_FILTER_FEATURE, XLT_FILTER, DEFAULT_DIR, 1);
    String thefile = returnStrings[1];
    String directory = returnStrings[0];
    if (thefile != null) {
      try {
        // Joins directory and name with the platform separator. The table is not refreshed, since
        // the filter itself does not change.
        filter.saveToFile(directory + File.separator + thefile);
      } catch (java.io.IOException ex) {
        JOptionPane.showMessageDialog(this, ex.toString(),
            "Editor Error: SaveAsMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  void ExitMenuItem_actionPerformed(ActionEvent e) {
    dispose();
  }

  //Edit
  void AddTemplateMenuItem_actionPerformed(ActionEvent e) {
    // With the dialog, the new template is added only if the dialog returns data (OK). Without it,
    // the default template is added as is.
    AbleTranslateTemplate t = new AbleTranslateTemplate();
    if (bringUpTemplateDialog) {
      AbleTranslateTemplateDialog dlg = new AbleTranslateTemplateDialog(this,
          "Able Template Dialog", true);
      dlg.setTemplateData(t.getEditData());
      dlg.setBounds(100, 100, 575, 275);

      dlg.setVisible(true); // this is modal

      Vector templateData = dlg.getTemplateData();
      if (templateData != null) {
        t.update(templateData);
        filter.addTemplateRec(t);
      }
    } else {
      filter.addTemplateRec(t);
    }
    updateTable();
  }

  /**
   * The selected row index is used as the template index, which holds because rows are built in
   * the filter's order and never sorted. With no selection nothing happens.
   */
  void EditTemplateMenuItem_actionPerformed(ActionEvent e) {
    int row = jTable1.getSelectedRow();
    if (row == -1) {
      return;
    }
    AbleTranslateTemplate template = filter.getTemplateRec(row);
    Vector templateData = template.getEditData();
    AbleTranslateTemplateDialog dlg = new AbleTranslateTemplateDialog(this,
        "Able Template Dialog", true);
    dlg.setTemplateData(templateData);
    dlg.setBounds(100, 100, 575, 275);

    dlg.setVisible(true); // this is modal

    Vector newData = dlg.getTemplateData();
    if (newData != null) {
      // A null result (cancel) leaves the template unchanged, but the table is refreshed either
      // way.
      template.update(newData);
    }
    updateTable();
  }

  /**
   * Copies before removing, because removal shifts indexes and row would then name the next
   * template.
   */
  void CutMenuItem_actionPerformed(ActionEvent e) {
    int row = jTable1.getSelectedRow();
    if (row == -1) {
      return;
    }
    copy(filter.getTemplateRec(row));
    filter.removeTemplateRec(row);
    updateTable();
  }

  void CopyMenuItem_actionPerformed(ActionEvent e) {
    int row = jTable1.getSelectedRow();
    if (row == -1) {
      return;
    }
    copy(filter.getTemplateRec(row));
    updateTable();
  }

  void PasteMenuItem_actionPerformed(ActionEvent e) {
    paste();
  }

  /**
   * Loads the customizer class by name and gives it the same filter object. The table is not
   * refreshed here, and any failure is only printed to stderr.
   */
  void PropertiesMenuItem_actionPerformed(ActionEvent e) {
    try {
      AbleObjectCustomizer c = (AbleObjectCustomizer) Class.forName(
          "com.ibm.able.beans.filter.AbleFilterCustomizer").newInstance();
      c.setObject(filter);
      c.setVisible(true);
    } catch (Exception ex) {
      System.err.println("Couldn't instantiate customizer: " + ex);
    }
  }

  void DeleteMenuItem_actionPerformed(ActionEvent e) {
    int row = jTable1.getSelectedRow();
    if (row == -1) {
      return;
    }
    // Later templates shift up one index, and updateTable rebuilds the rows to match.
    filter.removeTemplateRec(row);
    updateTable();
  }

  //View
  void TemplateViewMenuItem_actionPerformed(ActionEvent e) {

  }

  /**
   * Passes the dialog a vector of dictionary, default symbol and case flag, and reads the same
   * order back. On OK it returns a new operator with code 30. On cancel it returns op unchanged,
   * which may be null.
   */
  AbleTranslateOperator openTranslateTableDialog(AbleTranslateOperator op) {
    Vector initialTableData = new Vector();
    // The dialog is modal with no owner. With no operator, or one without a dictionary, it starts
    // empty.
    AbleTranslateTableDialog t = new AbleTranslateTableDialog(null, "Translate Table", true);
    if ((op != null) && (op.getDict() != null)) {
      initialTableData.addElement(op.getDict());
      initialTableData.addElement(op.getDefaultOutSymbol());
      initialTableData.addElement(new Boolean(op.getCaseSensitive()));
      t.setTableData(initialTableData);
    }
    t.setBounds(0, 0, 400, 350);
    t.setVisible(true);
    Vector tableData = t.getTableData();
    if (tableData != null) { // user hit OK
      return new AbleTranslateOperator(30, ((Hashtable) tableData
          .elementAt(0)), ((String) tableData.elementAt(1)), ((Boolean) tableData
          .elementAt(2)).booleanValue());
    } else {
      return op;
    }
  }

  /**
   * On OK returns a new operator with code 25 built from the dialog's values. On cancel returns op
   * unchanged, so the template keeps whatever it had.
   */
  AbleTranslateOperator openScaleDialog(AbleTranslateOperator op) {
    AbleScaleDialog t = new AbleScaleDialog(null, "Scale Data", true);
    // Only a scale operator seeds the dialog. Another operator has no scale data to show.
    if ((op != null) && (op.getOperCode() == 25)) {
      t.setData(op.getOpData());
    }
    t.setBounds(50, 50, 350, 300);
    t.setVisible(true);
    double[] vals = t.getData();
    if (vals != null) {
      return new AbleTranslateOperator(25, vals);
    } else {
      return op;
    }
  }

  /**
   * Seeds the dialog from any given operator's data, with no check of its code as openScaleDialog
   * makes. On OK it returns a code-37 operator, otherwise op.
   */
  AbleTranslateOperator openAddDialog(AbleTranslateOperator op) {
    AbleTranslateOperatorDataDialog t = new AbleTranslateOperatorDataDialog(null,
        "Add Data", true);
    if (op != null) {
      t.setData(op.getOpData());
    }
    t.setBounds(50, 50, 300, 150);
    t.setPromptText("Value = Value + ");
    t.setVisible(true);
    double[] vals = t.getData();
    if (vals != null) {
      return new AbleTranslateOperator(37, vals);
    } else {
      return op;
    }
  }

  /**
   * Same pattern as openAddDialog, with a threshold dialog and operator code 33.
   */
  AbleTranslateOperator openThresholdDialog(AbleTranslateOperator op) {
    AbleThresholdDialog t = new AbleThresholdDialog(null, "Threshold Data", true);
    if (op != null) {
      t.setData(op.getOpData());
    }
    t.setBounds(50, 50, 400, 350);
    t.setVisible(true);
    double[] vals = t.getData();
    if (vals != null) {
      return new AbleTranslateOperator(33, vals);
    } else {
      return op;
    }
  }

  /**
   * Same pattern as openAddDialog, with a discretize dialog and operator code 38.
   */
  AbleTranslateOperator openDiscretizeDialog(AbleTranslateOperator op) {
    AbleTranslateDiscretizeDataDialog t = new AbleTranslateDiscretizeDataDialog(null,
        "Discretize Data", true);
    if (op != null) {
      t.setData(op.getOpData());
    }
    t.setBounds(50, 50, 400, 350);
    t.setVisible(true);
    double[] vals = t.getData();
    if (vals != null) {
      return new AbleTranslateOperator(38, vals);
    } else {
      return op;
    }
  }

  // return the filter associated with this frame

  public AbleFilter getFilter() {
    // May be a different object from the one the frame was given, after New or Open.
    return filter;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Listeners are kept in chgSupport, which is created with this frame as the event source.
    chgSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    chgSupport.removePropertyChangeListener(listener);
  }

  /**
   * <code>ViewSelection</code> is used to build Transferable
   * <code>Objects</code>
   * for the Clipboard.  Implements the Transferable interface and links the contents
   * with the data flavor in the Clipboard.
   */
  static class ViewSelection implements Transferable, ClipboardOwner {
    /**
     * Object associated with the <code>ViewSelection</code>.
     */
    protected Object selection;

    /**
     *  A Transferable interface supports this data flavor.
     */
    protected DataFlavor flavor;

    /**
     * Set the content and data flavor for the Transferable object.
     *
     * @param selection - The object associated with the ViewSelection.
     * @param flavor - The DataFlavor for the ViewSelection object.
     */
    public ViewSelection(Object selection, DataFlavor flavor) {
      this.selection = selection;
      this.flavor = flavor;
    }

    /**
     * <code>getTransferDataFlavors</code> is a Transferable required method, returning the supported
     * flavor for this Clipboard.
     *
     * @return DataFlavor[]
     */
    public DataFlavor[] getTransferDataFlavors() {
      // Offers exactly one flavor, the one given at construction.
      return new DataFlavor[] { flavor };
    }

    /**
     * <code>isDataFlavorSupported</code> returns true if the Datatype flavor passed in matches the Clipboard's
     * data flavor.
     *
     * @param flavor - The DataFlavor for the ViewSelection object.
     * @return boolean - true if supported, false if not supported.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
      return flavor.equals(this.flavor);
    }

    /**
     * <code>getTransferData</code> returns the Object associated with the DataFlavor.
     *
     * @param flavor The DataFlavor for the ViewSelection object.
     * @return Object - The object associated with the Transferable data flavor.
     * @exception UnsupportedFlavorException - Occurs when the DataFlavor does not match the Data in this Clipboard.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
      if (flavor.equals(this.flavor)) {
        // Returns the stored selection, the byte array from copy, or null after lostOwnership.
        return selection;
      }
      throw new UnsupportedFlavorException(flavor);
    }

    /**
     * Signifies the data is no longer available
     *
     * @param clipboard <code>Clipboard</code> that is no longer valid
     * @param contents <code>Transferable</code> that is no longer available
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
      // Drops the payload. getClipboardViewObject can then no longer read a template, so it
      // returns null and nothing can be pasted.
      selection = null;
    }
  }

  /**
   * Copies the supplied <code>AbleTranslateTemplate</code> object to the Clipboard.
   *
   * @param temp - The AbleTranslateTemplate the user wants to copy to the Clipboard.
   */
  public void copy(AbleTranslateTemplate temp) {
    // Stores a serialized snapshot, not the template itself. Later edits to the template do not
    // reach the clipboard, and each paste builds a new independent template, so pasting twice adds
    // two distinct objects.
    Object copy = null;

    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(temp);
      byte[] buf = bos.toByteArray();
      copy = buf;
    } catch (IOException e) {
      System.out.println("Error during copy: " + e.toString());
      // On a write failure the clipboard and the Paste item are left as they were.
      return;
    }
    ViewSelection tr = new ViewSelection(copy, dataFlavor);
    // The ViewSelection is both contents and owner. Replacing contents tells the previous owner it
    // lost ownership, which clears its payload.
    clipboard.setContents(tr, tr);
    PasteMenuItem.setEnabled(true);
  }

  /**
   * <code>canPaste</code> - Tells whether the Clipboard holds a template that can be pasted.
   *
   * @return boolean true if something to paste, false there is nothing to paste.
   */
  public boolean canPaste() {
    // Fully deserializes the clipboard template just to test whether one can be read.
    AbleTranslateTemplate aView = getClipboardViewObject();
    if (aView != null) {
      return true;
    }
    return false;
  }

  /**
   * <code>clearClipboard</code> Calls the <code>lostOwnership</code> method, which disposes of all data
   * objects from the Clipboard.
   */
  public void clearClipboard() {
    // Runs only when a template can actually be read. It then clears the payload inside the
    // ViewSelection, which itself stays on the clipboard.
    AbleTranslateTemplate aView = getClipboardViewObject();
    if (aView == null) {
      return;
    }
    Transferable t = clipboard.getContents(this);
    if (t != null) {
      ((ViewSelection) t).lostOwnership(null, null);
      PasteMenuItem.setEnabled(false);
    }
  }

  /**
   * <code>getClipboardViewObject()</code> - Retrieves the data object from the Clipboard.  Data is returned as
   * an <code>AbleTranslateTemplate</code> Object.
   * @return Object - The Able Template associated with the Clipboard Data.  Returns null if there is nothing to paste.
   */
  public AbleTranslateTemplate getClipboardViewObject() {
    AbleTranslateTemplate read = null;

    Transferable t = clipboard.getContents(this);

    if (t == null) {
      return read;
    }
    try {
      // Expects the byte array written by copy. Every failure is logged and returns null; a flavor
      // mismatch or any other exception also beeps.
      byte[] buf = (byte[]) t.getTransferData(dataFlavor);
      ByteArrayInputStream bis = new ByteArrayInputStream(buf);
      ObjectInputStream in = new ObjectInputStream(bis);
      read = (AbleTranslateTemplate) in.readObject();
    } catch (IOException e) {
      System.out.println("Error during paste: " + e.toString());
      return read;
    } catch (UnsupportedFlavorException ufe) {
      getToolkit().beep();
      System.out.println("Error -- unsupported data flavor ");
      return read;
    } catch (Exception ex) {
      getToolkit().beep();
      System.out.println("Error during paste: " + ex.toString());
      return read;
    }
    return read;
  }

  /**
   * The <code>paste</code> method is called when the user clicks paste from the Edit menu.
   */
  public void paste() {
    // Adds a new deserialized copy each time. The clipboard keeps its bytes, so paste can be
    // repeated.
    AbleTranslateTemplate inTemp = getClipboardViewObject();
    if (inTemp == null) {
      return;
    }
    filter.addTemplateRec(inTemp);
    updateTable();
  }

  //Help
  void AboutMenuItem_actionPerformed(ActionEvent e) {

  }

  void HelpTopicsMenuItem_actionPerformed(ActionEvent e) {
    // File names are passed to AbleHelp, which resolves them; this one and the Reference path are
    // relative.
    displayHelp(this, "HelpTopics.html");

  }

  void ReferenceMenuItem_actionPerformed(ActionEvent e) {
    displayHelp(this, "../../../doc-files/index.html");
  }

  void APIMenuItem_actionPerformed(ActionEvent e) {
    URL url = null;
    try {
      // Resolves the docs path against Able.HomeUrl. A malformed URL is reported in a dialog, and
      // then no help is opened.
      url = new URL(Able.HomeUrl, "docs/index.html");
    } catch (MalformedURLException ex) {
      JOptionPane.showMessageDialog(this, ex.toString(),
          "Editor Error: APIMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
    if (url != null) {
      com.ibm.able.AbleHelp.displayHelpURL(this, url);
    }

  }

  void HelpIndexMenuItem_actionPerformed(ActionEvent e) {
    displayHelp(this, "FilterEditor.html");
  }

  void TutorialMenuItem_actionPerformed(ActionEvent e) {
    displayHelp(this, "Tutorial.html");
  }

  public static void displayHelp(Object _this, String fileName) {
    // Static pass-through so the frame or another caller can be given as the owner of the help
    // display.
    com.ibm.able.AbleHelp.displayHelp(_this, fileName);
  }

}
