package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.agents.AbleAgent;
import com.ibm.able.data.AbleDataException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A graphical user interface component for customizing any of the ABLE import bean objects
 * which contain a <code>DataSet</code>.
 */
public class AbleDataSetPanel extends javax.swing.JPanel implements AbleEventListener, AbleCustomizerPanel
{
    /** Total number of columns in the table. */
    static final int NUM_COLS = 4;
    /** Id of column that contains the field name. */
    static final int COL_NAMEID = 0;
    private static final String COL_NAME = "Name";
    /** Id of column that contains the field data type. */
    static final int COL_TYPEID = 1;
    private static final String COL_TYPE = "Data Type";
    /** Id of column that contains the field usage. */
    static final int COL_USAGEID = 2;
    private static final String COL_USAGE = "Usage";
    /** Id of column that contains the last read value for this field. */
    static final int COL_VALUEID = 3;
    private static final String COL_VALUE = "Value";

    private AbleImport myImportObject = null;
    private AbleDataSet myDataSetObject = null;
    private AbleDataSetPanel myDataSetPanel = null;
    private AbleObjectCustomizer myCustomizer = null;

    private JTable myDataSetTable = null;
    private TableModel myDataSetTableModel = null;

  /**
   * Column names of the display table.
   */
  protected String[] columnNameList =
      {
      "Name","Data Type","Usage","Value"
      };

  /** Table data, one row per field. */
  protected Object[][] data = null;

  // Private constructor to require object when constructing panel.
  @SuppressWarnings("unused")
  private AbleDataSetPanel()
  {
    super();
  }

  /**
   * Create a new AbleDataSetPanel with the specified AbleObjectCustomizer.
   * @param myCustomizerIN the containing customizer
   */
  public AbleDataSetPanel(AbleObjectCustomizer myCustomizerIN)
  {
    super();
    myCustomizer = myCustomizerIN;
    // This null layout is replaced by BorderLayout in initializePanel.
    this.setLayout(null);
    this.setBounds(5, 25, 525, 350);
    this.setPreferredSize(new Dimension(525, 350));
    initializePanel();
    addPropertyListeners();
  }

  /**
   * Initializes the panel data from the import object.
   * @param asteriskIN object to retrieve data from (should be the import object)
   * @exception RemoteException
   */
  public void getDataFromBean(Object asteriskIN) throws java.rmi.RemoteException
  {
    if (myImportObject == null)
    {
      // The listener is registered only on the first call, so later refreshes do not add duplicate
      // registrations.
      myImportObject = (AbleImport) asteriskIN;
      //Only add when the first time
      myDataSetPanel = this;
      myImportObject.addAbleEventListener(myDataSetPanel);
    }
    myDataSetObject = myImportObject.getDataSet();
    if (myDataSetObject != null)
    {
      //populate table
      data = getTableData();
      // The table is rebuilt only when a data set exists; otherwise the placeholder row stays.
      updateTable();
    }
  }

  /**
   * No Filters or connections are incorporated into this customizer.  There is no data stored
   * other than that which has already been sent to the import bean.
   *
   * @exception RemoteException  Not thrown by this customizer.
   */
  public void setDataOnBean() throws java.rmi.RemoteException
  {
    //No filters or connections to be set.
  }

  private void initializePanel()
  {
    // set up the JTable
    setUpTheTable();

    //Add the table in a scroll pane
    JComponent newContentPane = new JScrollPane(myDataSetTable);
    newContentPane.setBackground(Color.white);
    this.setLayout(new BorderLayout());
    this.add(newContentPane, BorderLayout.CENTER);

    JPanel buttonpanel = new JPanel();
    AblePanelHelper.addButton(buttonpanel, "Next record->", new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
		AbleDataSetPanel.this.NextButton_actionPerformed(e);
      }
    }, "Read and display next record");

    AblePanelHelper.addButton(buttonpanel, "Process", new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
		AbleDataSetPanel.this.ProcessButton_actionPerformed(e);
      }
    }, "Process the data shown");

    add(buttonpanel, BorderLayout.SOUTH);
  }

  /**
   * Sets up the JTable for display panel.
   */
  public void setUpTheTable()
  {
    // create the JTable

    myDataSetTable = new javax.swing.JTable();

    // Called before the model exists, so the table starts with the single placeholder row when no
    // data set is set yet.
    data = getTableData();
    myDataSetTableModel = new AbstractTableModel()
    {
      public int getColumnCount()
      {
        return columnNameList.length;
      }

      public int getRowCount()
      {
        return data.length;
      }

      public Object getValueAt(int row, int col)
      {
        return data[row][col];
      }

      public String getColumnName(int col)
      {
        return columnNameList[col];
      }

      public Class getColumnClass(int col)
      {
        // The column class is taken from row 0, which exists because getTableData returns at least
        // the placeholder row.
        return getValueAt(0, col).getClass();
      }

      //Only the value column is editable
      public boolean isCellEditable(int row, int col)
      {
        boolean ret = false;
        switch (col)
        {
          case COL_VALUEID:
            ret = true;
            break;
          case COL_NAMEID:
          case COL_TYPEID:
          case COL_USAGEID:
            ret = false;
            break;
          default:
            ret = false;
            break;
        }
        return ret;
      }

      public void setValueAt(Object value, int row, int col)
      {
        System.out
            .println("SetValueAt: " + row + " " + col + " " + (String) value);
        String tmpstr = null;

        // The cast assumes the editor supplies a String; only the value column is stored, and
        // edits to other columns are ignored.
        tmpstr = ((String) value).trim();
        switch (col)
        {
          case COL_VALUEID:
            data[row][col] = tmpstr;
            break;
          default:
            break;
        }
      }
    };

    myDataSetTable = new javax.swing.JTable(myDataSetTableModel);

    myDataSetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    //Deal with column sizes to better represent data
    TableColumn col = myDataSetTable.getColumn(COL_NAME);
    col.setPreferredWidth(90);

    // Uses the same text as COL_USAGE; the lookup fails if this header differs from
    // columnNameList.
    col = myDataSetTable.getColumn("Usage");
    col.setPreferredWidth(60);

    col = myDataSetTable.getColumn(COL_VALUE);
    col.setPreferredWidth(60);

    //Combo box editor for the usage column
    JComboBox comboBox = new JComboBox();
    comboBox.addItem("continuous");
    comboBox.addItem("discrete");
    comboBox.addItem("ignore");
    col = myDataSetTable.getColumnModel().getColumn(COL_USAGEID);
    // This editor is never used while isCellEditable returns false for the usage column.
    col.setCellEditor(new DefaultCellEditor(comboBox));

    myDataSetTable.setCellSelectionEnabled(true);
    return;
  }

  /**
   * builds this tables data from the actual data set.
   */
  private Object[][] getTableData()
  {
    Object[][] ret = null;

    //no data set yet, show a single empty row
    if (myDataSetObject == null)
    {
      // A placeholder row keeps getColumnClass and the column setup working before any data set is
      // attached.
      ret = new Object[1][NUM_COLS];
      ret[0][0] = "";
      ret[0][1] = "";
      ret[0][2] = "";
      // The value cell holds the text "null" rather than a null reference, matching what
      // updateTableData shows after a failed read.
      ret[0][3] = "null";
      return ret;
    }
    
    Vector dataFieldVector = null;

    dataFieldVector = myDataSetObject.getFieldList();

    if (dataFieldVector == null)
    {
      dataFieldVector = new Vector();
    }
    ret = new Object[dataFieldVector.size()][NUM_COLS];
    // If getFieldList returned null, the table has no rows.
    for (int i = 0; i < dataFieldVector.size(); i++)
    {
      AbleField field = (AbleField) dataFieldVector.elementAt(i);

      try
      {
        ret[i][0] = field.getName();
        ret[i][1] = field.getDataTypeString();
        ret[i][2] = field.getUsageString();
        // If one field throws, the rest of its row is filled with placeholders and later rows are still filled in.
        ret[i][3] = field.getStringValue();
      }
      catch (AbleDataException e)
      {
        System.out.println("Exception " + e.toString());
        for (int j = 0; j < NUM_COLS; j++)
        {
          if (ret[i][j] == null)
          {
            ret[i][j] = (j == COL_VALUEID) ? "null" : "";
          }
        }
      }
    }

    return ret;
  }

  /**
   * Updates the table from the current existing data in the import.
   *
   * @exception RemoteException
   */
  private void updateTableData() throws java.rmi.RemoteException
  {
    //basic error condition checking, do nothing on error
    //its up to the import bean to throw any errors
    if (myDataSetObject == null)
    {
      return;
    }
    
    String[] dataASstringTmp = myImportObject.getOutputBufferAsStringArray();
    if (dataASstringTmp == null)
    {
      //read failed, show null values in table

      int rowcnt = myDataSetObject.getFieldsPerRec();
      for (int i = 0; i < rowcnt; i++)
      {
        data[i][COL_VALUEID] = "null";
      }
      return;
    }
    
    for (int i = 0; i < dataASstringTmp.length; i++)
    {
      // Values are matched to rows by position, so the output buffer order must match the field
      // list order.
      data[i][COL_VALUEID] = dataASstringTmp[i];
    }
    return;
  }

  /**
   * Updates the table display in this panel, refreshing the table from the import bean.
   *
   * @exception RemoteException
   */
  private void updateTable() throws java.rmi.RemoteException
  {
    updateTableData();

    TableModelEvent te = new TableModelEvent(myDataSetTableModel);
    // A whole-table change event repaints every row after the values are replaced in place.
    myDataSetTable.tableChanged(te);
    return;
  }

  private void addPropertyListeners()
  {
    // Changes to the customizer's "dataSet" property call refreshPanel reflectively by this name.
    myCustomizer.addPropertyChangeMethod("dataSet", this, "refreshPanel");
  }

  //JButton callback
  void NextButton_actionPerformed(java.awt.event.ActionEvent event)
  {
    //read to next row, display result
    try
    {
      myImportObject.process();
      updateTable();
    }
    catch (java.rmi.RemoteException re)
    {
      System.out.println("Error: " + re.toString());
    }
    return;
  }

  //JButton callback
  void ProcessButton_actionPerformed(java.awt.event.ActionEvent event)
  {
    //substitute the table values into a copy of the import's output buffer
    //and pass them on, bypassing the import object's own read

    int param_cnt = 0;
    try
    {
      param_cnt = myDataSetObject.getFieldList().size();

      Object dataAsObjectPtr = null;
      Object tmpout = myImportObject.getOutputBuffer();
      if (tmpout instanceof String[])
      {
        // The buffer is cloned so the edited values do not overwrite the array the import object
        // already handed out.
        dataAsObjectPtr = ( (String[]) tmpout).clone();
      }
      if (tmpout instanceof double[])
      {
        dataAsObjectPtr = ( (double[]) tmpout).clone();
      }
      // For any buffer type other than String[] or double[], this installs a null buffer.
      myImportObject.setOutputBuffer(dataAsObjectPtr);
      //update the output of the import bean
      for (int i = 0; i < param_cnt; i++)
      {
        myImportObject.setOutputBuffer(i, data[i][3]);
      }

      // Listeners are notified with the buffer after the table values have been copied into it.
      myImportObject.dataChanged(myImportObject.getOutputBuffer());

      //enable data flow while pushing the buffer through the destination connections
      myImportObject.setDataFlowEnabled(true);
      Vector tmp = myImportObject.getDestBufferConnections();
      for (int i = 0; i < tmp.size(); i++)
      {
        ( (AbleBufferConnection) tmp.elementAt(i)).process();
      }
      // Flow is turned off while the parent agent processes, so the import does not push a second
      // record; it is turned back on afterwards.
      myImportObject.setDataFlowEnabled(false);

      ( (AbleAgent) myImportObject.getParent()).process();
      myImportObject.setDataFlowEnabled(true);
    }
    catch (java.rmi.RemoteException re)
    {
      System.out.println("Error: " + re.toString());
    }
    return;
  }

  public void refreshPanel(PropertyChangeEvent evt)
  {
    try
    {
      // Reuses the stored import object; the cast in getDataFromBean is only needed the first
      // time.
      getDataFromBean(myImportObject);
    }
    catch (java.rmi.RemoteException re)
    {
      JOptionPane.showMessageDialog(this.myCustomizer, "Panel values changed, but were not updated.\n" + re.toString(), "AbleDataSetPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Handles received AbleEvents.
   */
  public void handleAbleEvent(AbleEvent ableEventIN) throws RemoteException
  {
    // Any import event, such as a new record being read, refreshes the value column.
    updateTable();
  }

  /**
   * Returns the filename of the help file for this panel.
   */
  public String getHelpFileName()
  {
    return AbleHelp.helpFilesPath + "beans/doc-files/AbleDataSetHelp.html";
  }

  /**
   * Returns the URL for the ABLE home page.  Help on this Bean is currently provided there.
   */
  public URL getHelpContext()
  {
    return Able.HomeUrl;
  }

  /**
   * Returns the copyright information.
   *
   * @return Copyright message
   */
  public static String Copyright()
  {
    return "(C) Copyright Sample Vendor 1999, 2000.";
  }
}
