/*
 * Shows the fields of an import bean as a four-column table (name, data type, usage, value) inside
 * a customizer, with buttons to move between records and to push the shown values into the parent
 * agent. getDataFromBean loads the bean's field list into the shared data array, which
 * AbleDataSetTableModel reads and edits directly. Usage edits are written back to the fields
 * before each navigation step and by setDataOnBean. Navigation moves the bean's record index and
 * calls process(), then refreshes the value column from the bean's output buffer. AbleEvents from
 * the bean and dataSource property changes also refresh the table.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleException;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Container for abstract import bean data.
 */
public class AbleDataSetPanel extends JPanel implements AbleEventListener, AbleCustomizerPanel {

    /**
     * Width of every row in data; it must match columnNameList and the four column index constants
     * below.
     */
    static final int NUM_COLS = 4;

    /**
     * Each *ID constant indexes a column in a data row, and each string is that column's header
     * text, which setUpTheTable also uses to look up the column.
     */
    static final int COL_NAMEID = 0;
    private static final String COL_NAME = "Name";
    static final int COL_TYPEID = 1;
    private static final String COL_TYPE = "Data Type";
    static final int COL_USAGEID = 2;
    private static final String COL_USAGE = "Usage";
    static final int COL_VALUEID = 3;
    private static final String COL_VALUE = "Value";

    /**
     * Shared by all panels and uses the default locale; Process uses it to turn Value cells into
     * doubles when the output buffer is a double array.
     */
    private static NumberFormat numberFormatter = NumberFormat.getInstance();

    /**
     * Bound on the first getDataFromBean call and never replaced, so later calls reload from this
     * same bean whatever object they are given.
     */
    private AbleAbstractImport myImportObject = null;
    /**
     * Row i of data describes element i of this list, and setFieldUsage relies on that order.
     */
    private Vector myFieldList = null;
    private AbleDataSetPanel myDataSetPanel = null;

    private AbleObjectCustomizer myCustomizer = null;
    private JTable myDataSetTable = null;
    private TableModel myDataSetTableModel = null;

    private JComboBox myUsageComboBox = null;

    private JButton myFirstButton = null;
    private JButton myLastButton = null;
    private JButton myPreviousButton = null;

    protected String[] columnNameList = {
        COL_NAME, COL_TYPE, COL_USAGE, COL_VALUE
    };
    /**
     * The table rows, read and edited in place by AbleDataSetTableModel; rebuilt from myFieldList
     * by getDataFromBean.
     */
    protected Object[][] data = null;

    /**
     * Set by the table model when a Usage cell is edited, and cleared once the usages have been
     * copied back to the fields.
     */
    boolean usageChanged = false;

    private AbleDataSetPanel() {
    }


    /**
     * The null layout and bounds are set first, but initializePanel then switches the panel to a
     * BorderLayout.
     */
    public AbleDataSetPanel(AbleObjectCustomizer customizer) {
        super();

        myCustomizer = customizer;
        this.setLayout(null);
        this.setBounds(5, 25, 525, 350);
        this.setPreferredSize(new Dimension(525, 350));

        initializePanel();
        addPropertyListeners();
    }


    /**
     * On the first call this casts the argument, keeps it and registers this panel for its
     * AbleEvents. A null field list leaves the table and buttons as they are.
     */
    public void getDataFromBean(Object objFromBean) throws AbleException {
        if (myImportObject == null) {
            myImportObject = (AbleAbstractImport) objFromBean;
            myDataSetPanel = this;
            myImportObject.addAbleEventListener(myDataSetPanel);
        }
        myFieldList = myImportObject.getFieldList();

        if (myFieldList != null) {
            // Rows are rebuilt before updateTable copies the current output buffer into the value
            // column.
            data = getTableData();

            updateTable();
            setButtonStates(); // tests record index...
        }
    }


    public void setDataOnBean() throws AbleException {
        setFieldUsage();
    }


    /**
     * Copies the Usage column back only after a usage edit, pairing row i with field i. For
     * example, with three fields and row 1 changed to output, all three fields get their row's
     * usage string again.
     */
    private void setFieldUsage() throws AbleException {
        if (myFieldList != null && usageChanged) {
            int numFields = myFieldList.size();
            for (int i = 0; i < numFields; i++) {
                ((AbleField) myFieldList.elementAt(i)).setUsage((String)data[i][COL_USAGEID]);
            }
            usageChanged = false;
        }
    }


    /**
     * The table is built before the scroll pane because the scroll pane wraps myDataSetTable.
     */
    private void initializePanel() {
        // set up table data model & table here
        setUpTheTable();
        JScrollPane dataPane = new JScrollPane(myDataSetTable);
        dataPane.setBackground(Color.white);

        // Layout & Place components on panel
        this.setLayout(new BorderLayout());
        this.add(dataPane, BorderLayout.CENTER);

        JPanel dataSetPanel = new JPanel();
        // First, Previous and Last are kept in fields so setButtonStates can enable or disable
        // them. Process and Next are never disabled.
        myFirstButton = AblePanelHelper.addButton(dataSetPanel, "First", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FirstButton_actionPerformed(e);
            }
        }, "Read and display first record");

        myPreviousButton = AblePanelHelper.addButton(dataSetPanel, "<-Previous", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PreviousButton_actionPerformed(e);
            }
        }, "Read and display previous record");

        AblePanelHelper.addButton(dataSetPanel, "Process", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ProcessButton_actionPerformed(e);
            }
        }, "Process the data shown");

        AblePanelHelper.addButton(dataSetPanel, "Next->", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                NextButton_actionPerformed(e);
            }
        }, "Read and display next record");
        myLastButton = AblePanelHelper.addButton(dataSetPanel, "Last", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LastButton_actionPerformed(e);
            }
        }, "Read and display last record");

        this.add(dataSetPanel, BorderLayout.SOUTH);
    }


    private void setButtonStates() {
        // set state of first, previous & last buttons depending on
        // buffered I/O and the current record index.
        if (myImportObject == null) return;

        // A non-zero buffer size means buffered I/O, where moving back or jumping to the end is
        // not offered.
        if (myImportObject.getBufferSize() != 0) {
            // buffered I/O, all buttons disabled
            myFirstButton.setEnabled(false);
            myLastButton.setEnabled(false);
            myPreviousButton.setEnabled(false);
        } else {
            // For example, with 10 records at index 9, First and Previous are enabled and Last is
            // disabled because 9 < 9 is false. At index 0, First and Previous are disabled.
            long curi = myImportObject.getRecordIndex();

            // allow first button unless we're at the first (0) index...
            myFirstButton.setEnabled(curi != 0);
            myPreviousButton.setEnabled(curi > 0);
            myLastButton.setEnabled(curi < (myImportObject.getNumRecords() - 1));
        }
    }


    public void setUpTheTable() {
        myDataSetTable = new JTable();

        // data must be filled before the model is built, because the model reads it for row count
        // and column classes. With no field list, getTableData gives one placeholder row, so
        // getColumnClass(0, c) still has a row to read.
        data = getTableData();
        myDataSetTableModel = new AbleDataSetTableModel(this);
        myDataSetTable = new JTable(myDataSetTableModel);
        myDataSetTable
                .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // widen columns 0, 2 & 3 just a tad...
        myDataSetTable.getColumn(COL_NAME).setPreferredWidth(90); // name
        myDataSetTable.getColumn(COL_USAGE).setPreferredWidth(60); // usage
        myDataSetTable.getColumn(COL_VALUE).setPreferredWidth(60); // value

        // make a comboBox to edit the table usage column
        myUsageComboBox = new JComboBox();
        // The editor offers exactly the three usage strings from AbleData (input, output, ignore).
        myUsageComboBox.addItem(AbleData
                .UsageTypeString(AbleData.InputUsage));
        myUsageComboBox.addItem(AbleData
                .UsageTypeString(AbleData.OutputUsage));
        myUsageComboBox.addItem(AbleData
                .UsageTypeString(AbleData.IgnoreUsage));
        // tell this JTable to use the comboBox editor...
        myDataSetTable.getColumnModel().getColumn(COL_USAGEID)
                .setCellEditor(new DefaultCellEditor(myUsageComboBox));

        myDataSetTable.setCellSelectionEnabled(true);
    }


    /**
     * With no field list this returns one row of empty strings plus the string "null" as the
     * value. Otherwise it returns one row per field. If a field throws, its error is printed, and
     * that row keeps null in the columns not yet filled.
     */
    private Object[][] getTableData() {
        Object[][] rowData = null;

        if (myFieldList == null) {
            rowData = new Object[1][NUM_COLS];
            rowData[0][COL_NAMEID] = "";
            rowData[0][COL_TYPEID] = "";
            rowData[0][COL_USAGEID] = "";
            rowData[0][COL_VALUEID] = "null";
        } else {
            int numFields = myFieldList.size();
            rowData = new Object[numFields][NUM_COLS];

            for (int i = 0; i < numFields; i++) {
                AbleField thisField = (AbleField) myFieldList.elementAt(i);
                try {
                    rowData[i][COL_NAMEID] = thisField.getName();
                    rowData[i][COL_TYPEID] = thisField.getDataTypeString();
                    rowData[i][COL_USAGEID] = thisField.getUsageString();
                    rowData[i][COL_VALUEID] = thisField.getStringValue();
                } catch (AbleDataException dex) {
                    System.out.println("Exception " + dex.toString());
                }
            }
        }
        return rowData;
    }


    /**
     * Refreshes only the Value column from the bean's output buffer. A null buffer shows "null" in
     * every row. Otherwise buffer entry i goes to row i.
     */
    private void updateTableData() throws AbleException {
        if (myFieldList != null && data.length != 0) {
            String[] stringList = myImportObject.getOutputBufferAsStringArray();

            if (stringList == null) {
                int numFields = myFieldList.size();
                for (int i = 0; i < numFields; i++) {
                    data[i][COL_VALUEID] = "null";
                }
            } else {
                for (int i = 0; i < stringList.length; i++) {
                    data[i][COL_VALUEID] = stringList[i];
                }
            }
        }
    }


    private void updateTable() throws AbleException {
        updateTableData();

        // The event covers the whole table, so the JTable repaints every row from data.
        TableModelEvent changedTableEvent = new TableModelEvent(myDataSetTableModel);
        myDataSetTable.tableChanged(changedTableEvent);
    }


    /**
     * Registers refreshPanel by name with the customizer so that a change to the bean's dataSource
     * property reloads the table.
     */
    private void addPropertyListeners() {
        // add listener for dataSource property change...
        myCustomizer.addPropertyChangeMethod("dataSource", this,
            "refreshPanel");
    }


    void FirstButton_actionPerformed(ActionEvent event) {
        try {
            // At index 0 this defers to Previous, which only shows the "Already at first record."
            // message.
            if (myImportObject.getRecordIndex() == 0) {
                PreviousButton_actionPerformed(event);
            } else {
                setFieldUsage(); // preserve current data
                // An index of -1 makes the following process() read record 0, because process
                // reads the record after the current index.
                myImportObject.setRecordIndex(-1);
                myImportObject.process();
                setButtonStates();
            }
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
            JOptionPane.showMessageDialog(this,
                "An error occurred while retrieving the first record.\n"
                        + ex.getMessage(),
                "AbleDataSetPanel Error: FirstButton()",
                JOptionPane.ERROR_MESSAGE);
        }
    }

    // process() reads the record after the current index, so the index
    // is set one before the record that should be shown.
    void LastButton_actionPerformed(ActionEvent event) {
        try {
            setFieldUsage(); // preserve current data
            // For example, with 10 records the index is set to 8, so process() reads record 9, the
            // last one.
            myImportObject.setRecordIndex((int) myImportObject.numRecords - 2);

            myImportObject.process();
            updateTable();
            setButtonStates();
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
            JOptionPane.showMessageDialog(this,
                "An error occurred while retrieving the last record.\n"
                        + ex.getMessage(),
                "AbleDataSetPanel Error: LastButton()",
                JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * process() advances to the record after the current index, and the table then shows the new
     * output buffer.
     */
    void NextButton_actionPerformed(ActionEvent event) {
        try {
            setFieldUsage(); // preserve current data
            myImportObject.process();
            updateTable();
            setButtonStates();
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
            JOptionPane.showMessageDialog(this,
                "An error occurred while retrieving the next record.\n"
                        + ex.getMessage(),
                "AbleDataSetPanel Error: NextButton()",
                JOptionPane.ERROR_MESSAGE);
        }
    }


    void PreviousButton_actionPerformed(ActionEvent event) {
        try {
            setFieldUsage(); // preserve current data
            long idx = myImportObject.getRecordIndex();
            if (idx == 0) {
                JOptionPane.showMessageDialog(myCustomizer,
                    "Already at first record.",
                    "AbleDataSetPanel Information",
                    JOptionPane.INFORMATION_MESSAGE);
            } else {
                // Stepping back two makes process() read the record just before the current one.
                // For example, from index 5 the index is set to 3, and index 4 is then read.
                myImportObject.setRecordIndex(idx - 2);
                myImportObject.process();

                updateTable();
                setButtonStates();
            }
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
            JOptionPane.showMessageDialog(this,
                "An error occurred while retrieving the previous record.\n"
                        + ex.getMessage(),
                "AbleDataSetPanel Error: PreviousButton()",
                JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Loads the edited Value column into a copy of the bean's output buffer, sends it to the
     * parent agent as input, and runs the agent once. The agent's data flow, and the bean's own
     * flow, are restored in the finally block.
     */
    void ProcessButton_actionPerformed(ActionEvent event) {
        AbleAgent caller = null;
        boolean agentFlowEnabled = false;
        boolean neededToEnableAbleDataSetFlow = false;

        try {
            setFieldUsage(); // preserve current data
            int numDataElements = myFieldList.size();

            // If data flow is disabled, it is necessary to enable it
            // to simulate the beans being used in a ABLE application.
            // Then process on the caller and set data flow back to its
            // original condition.
            Object objectList = null;
            Object rawObject = myImportObject.getOutputBuffer();

            // The buffer is cloned and installed before the cells are written in, so the edits go
            // into a fresh array of the same type.
            if (rawObject instanceof String[]) {
                objectList = ((String[]) rawObject).clone();
                myImportObject.setOutputBuffer(objectList);

                for (int i = 0; i < numDataElements; i++) {
                    myImportObject.setOutputBuffer(i, data[i][COL_VALUEID]);
                }
            } else if (rawObject instanceof double[]) {
                objectList = ((double[]) rawObject).clone();
                myImportObject.setOutputBuffer(objectList);

                for (int i = 0; i < numDataElements; i++) {
                    // A cell that is not a number under the default locale throws ParseException.
                    // That is caught below and reported as a number format error.
                    Number tempNum = numberFormatter.parse((String)data[i][COL_VALUEID]);
                    myImportObject.setOutputBuffer(i, new Double(tempNum.doubleValue()));
                }
            } else {
                // Only String[] and double[] buffers are supported. A null buffer throws
                // NullPointerException here, which the general catch reports.
                throw new AbleException("Unsupported outputBuffer type <" + rawObject.getClass().getName() + ">");
            }

            // The bean's parent must be an AbleAgent, or the cast fails and is reported by the
            // general catch.
            caller = (AbleAgent) myImportObject.getParent();
            agentFlowEnabled = caller.isDataFlowEnabled();
            // The agent's flow is switched on only for this call. agentFlowEnabled remembers
            // whether the finally block must switch it off again.
            if (!agentFlowEnabled) {
                caller.setDataFlowEnabled(true);
            }
            myImportObject.dataChanged(myImportObject.getOutputBuffer());

            // Despite its name, this flag holds whether the bean's flow was already enabled. The
            // bean's flow is always switched off before the agent runs, and it is switched back on
            // in finally only when the flag is true.
            neededToEnableAbleDataSetFlow = myImportObject.isDataFlowEnabled();
            if (!neededToEnableAbleDataSetFlow) {
                myImportObject.setDataFlowEnabled(true);
            }
            myImportObject.setDataFlowEnabled(false);
            caller.setInputBuffer(myImportObject.getOutputBuffer());
            caller.process();
        } catch (ParseException pe) {
            System.out.println("Error: " + pe.toString());
            JOptionPane.showMessageDialog(this,
                "Number format error parsing " + pe.getLocalizedMessage(),
                "AbleDataSetPanel Error: ProcessButton()",
                JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
            JOptionPane.showMessageDialog(this,
                "An error occurred while processing the record.\n"
                        + ex.getLocalizedMessage(),
                "AbleDataSetPanel Error: ProcessButton()",
                JOptionPane.ERROR_MESSAGE);
        } finally {
            if (neededToEnableAbleDataSetFlow) {
                myImportObject.setDataFlowEnabled(true);
            }
            // caller is null when the failure happened before the parent was fetched, and then
            // there is no agent flow to restore.
            if (!agentFlowEnabled && caller != null) {
                caller.setDataFlowEnabled(false);
            }
        }
    }


    /**
     * Reloads from the bean already held. The event argument is not used.
     */
    public void refreshPanel(PropertyChangeEvent prce) {
        try {
            getDataFromBean(myImportObject);
        } catch (AbleException ae) {
            JOptionPane.showMessageDialog(
                myCustomizer,
                "Panel values changed, but were not updated.\n"
                        + ae.toString(),
                "AbleDataSetPanel Warning: refreshPanel()",
                JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
     * Ignores events while data is empty.
     */
    public void handleAbleEvent(AbleEvent event) throws AbleException {
        Object argument = event.getArgObject();
        if (data.length != 0) {
            // An Object[] argument whose length equals the row width (four) only refreshes the
            // value column. Any other argument rebuilds all the rows from the bean.
            if (argument instanceof Object[]
                    && ((Object[]) argument).length == data[0].length
                    && data.length > 0) {
                updateTable();
            } else {
                // maybe dataSource changed, so reload the whole table
                getDataFromBean(myImportObject);
            }
        }
    }


    /**
     * Path of this panel's help page, relative to the shared help files location.
     */
    public String getHelpFileName() {
        return AbleHelp.helpFilesPath
                + "beans/doc-files/AbleDataSetHelp.html";
    }


    public java.net.URL getHelpContext() {
        return Able.HomeUrl;
    }


    private static String Copyright() {
        return "(C) Copyright Example Corp 1999, 2005.";
    }

}
