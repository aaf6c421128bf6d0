/*
 * Shows an agent's available metrics as a checkbox tree in four groups, where the user picks which
 * ones to log, and holds a log-data flag and file name. getDataFromBean reads the metrics, the
 * current logging set and the file settings from the agent into the tree and fields. setDataOnBean
 * writes the checked leaf metrics and the field values back. The first getDataFromBean call fixes
 * the agent, so refreshPanel, setDataOnBean and the file buttons need it to have run first. Open,
 * Close and Erase act on the logging collection at once, not through setDataOnBean.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleCheckBoxTreeCellRenderer;
import com.ibm.able.AbleCheckBoxTreeNode;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleGui;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This is the metrics panel.
 */

public class AutotuneAgentMetricPanel extends javax.swing.JPanel implements AbleCustomizerPanel {
    /**
     * Set after the first addNotify so the insets are added to the size only once.
     */
    private boolean myFrameSizeAdjusted = false;
    /**
     * Taken from the first bean passed to getDataFromBean and kept; later beans are ignored.
     */
    private AutotuneAgentIf myAgent = null;
    private com.ibm.able.AbleObjectCustomizer myCustomizer = null;
    /**
     * Keys are metric names; addToNode checks a metric's box when its name is a key here.
     */
    private java.util.Hashtable myLoggingMetricsHashtable = null;
    /**
     * The agent's logging collection; setDataOnBean clears it and refills it from the tree.
     */
    private AutotuneMetricCollection myLoggingMetrics = null;

    private JTree myMetricsTree = null;
    private DefaultTreeModel myMetricsTreeModel = null;
    private AbleCheckBoxTreeNode myRootTreeNode = null;
    private JTextField myLogDataFileNameTextField = null;
    private JCheckBox myLogDataCheckBox = null;

    private AutotuneAgentMetricPanel() {
        super();
    }

    /**
     * AutotuneAgentMetricPanel class constructor.
     * 
     * @param itsCustomizer the customizer which embeds this panel.
     */
    public AutotuneAgentMetricPanel(AbleObjectCustomizer itsCustomizer) {
        super();

        // Used only as the parent of the warning dialog in refreshPanel.
        myCustomizer =  itsCustomizer;
        // The layout must be set before initializePanel adds children with grid-bag constraints.
        setLayout(new GridBagLayout());
        setBounds(5, 25, 525, 350);
        initializePanel();
        addPropertyListeners();
    }

    public void getDataFromBean(Object bean) throws java.rmi.RemoteException {

        // Only the first call casts and stores the bean; refreshPanel passes the stored agent back
        // in.
        if (myAgent == null) {
            myAgent = (AutotuneAgentIf) bean;
        }
        AutotuneMetricCollection metricCollection = myAgent.getMetrics();
        myLoggingMetrics = myAgent.getLoggingMetrics();

        // Get the preselected metrics.  If a metric name is contained in
        // the hashtable, a check is drawn in front of that metric name in the
        // metrics list.
        myLoggingMetricsHashtable = myLoggingMetrics.getMetrics();

        // Add all of the available metrics into a tree.
        AbleCheckBoxTreeNode root = new AbleCheckBoxTreeNode("Loggable metrics", true, false);

        // addToNode reads myLoggingMetricsHashtable, so the hashtable must be loaded before these
        // calls. The calls add the groups in the order workload, service level, configuration,
        // tuning.
        addToNode(root, AbleGui.NlsMsg("Autotune_WorkloadMetricsLabel"), 
                        metricCollection.getWorkloadMetrics());        
        addToNode(root, AbleGui.NlsMsg("Autotune_ServiceLevelMetricsLabel"), 
                        metricCollection.getServiceLevelMetrics());        
        addToNode(root, AbleGui.NlsMsg("Autotune_ConfigurationParameterMetricsLabel"),
                        metricCollection.getConfigurationMetrics());        
        addToNode(root, AbleGui.NlsMsg("Autotune_TuningParameterMetricsLabel"), 
                        metricCollection.getTuningControlMetrics());

        // A new model replaces the old one on each call, so unsaved checkbox changes in the tree
        // are lost on refresh.
        myMetricsTree.setModel(new DefaultTreeModel(root));    
        // A row height of zero or less makes JTree ask the renderer for each row's height, so the
        // checkbox rows size themselves.
        myMetricsTree.setRowHeight(0);

        // Set the checkbox and the text field with the data repository file name.
        myLogDataCheckBox.setSelected( myAgent.isLogData() );

        String logDataFileName = myAgent.getLogDataFileName();
        String dataRepositoryPath = myAgent.getDataRepositoryPath();
        // The repository path is prepended only to the name "autotune.log", with no separator
        // added: "/data/" gives "/data/autotune.log", but "/data" gives "/dataautotune.log".
        if(logDataFileName.equals("autotune.log") && (null != dataRepositoryPath)) {
            StringBuffer filePath = new StringBuffer();
            filePath.append(dataRepositoryPath);
            filePath.append(logDataFileName);
            logDataFileName = filePath.toString();
        }
        myLogDataFileNameTextField.setText(logDataFileName);
    }

    // Add a group of metrics which are of the same metric type.
    private void addToNode(AbleCheckBoxTreeNode node, String typeText, Vector metricsVector){

        // Add group title.
        AbleCheckBoxTreeNode typeNode = new AbleCheckBoxTreeNode(typeText, true, false);
        // Group nodes allow children, which is how setDataOnBean tells them apart from metric
        // leaves.
        typeNode.setAllowsChildren(true);

        int size = metricsVector.size();
        // Counts the metrics already being logged. The group box is checked only when every metric
        // is enabled and the group is not empty: 3 of 3 checks it, 2 of 3 or 0 of 0 leaves it
        // clear.
        int enableCount = 0;

        AutotuneMetric metric = null;
        AbleCheckBoxTreeNode metricNode = null;
        String indent = "";
        int groupLevel = 0;
        boolean enabled = false;
        Object nextObject = null;

        // Add the metrics.
        for( int i=0; i<size; i++){
            metric = (AutotuneMetric) metricsVector.elementAt(i);

            enabled = myLoggingMetricsHashtable.containsKey(metric.getName());

            if(enabled) {
                enableCount++;
            }
            // The leaf holds the metric object itself, which setDataOnBean reads back as the user
            // object.
            metricNode = new AbleCheckBoxTreeNode(metric, false, enabled);
            typeNode.add(metricNode);
        }
  
        // Draw selected box in front of group title, if all metrics in group are selected.

        typeNode.setSelected((size == enableCount) && size > 0 );

        // Add metric group to tree.
        node.add(typeNode);

    }

   /**
    * getDataFromBean must have run first: it sets myLoggingMetrics and installs the tree model
    * whose root is cast here.
    */
   public void setDataOnBean() throws java.rmi.RemoteException {

        // Send logging information back to backend.
        myLoggingMetrics.removeAll();
        // Depth-first order visits every node, but only leaves that do not allow children are
        // read. So a group's own checkbox adds nothing, and only each metric's own state decides
        // what is logged.
        Enumeration enumeration = ((AbleCheckBoxTreeNode) (myMetricsTree.getModel().getRoot())).depthFirstEnumeration();
        AbleCheckBoxTreeNode node;
        while(enumeration.hasMoreElements()){
            node = (AbleCheckBoxTreeNode) enumeration.nextElement();
            if( !node.getAllowsChildren()){
                if( node.isSelected()){
                    AutotuneMetric metric = (AutotuneMetric) (node.getUserObject());
                    myLoggingMetrics.addMetric(metric);
                }
            }
        }

        myAgent.setLogData( myLogDataCheckBox.isSelected() );
        // The file name is trimmed, so leading or trailing spaces typed in the field are not
        // stored.
        myAgent.setLogDataFileName(myLogDataFileNameTextField.getText().trim() );
    }

    /**
     * The size is read before super.addNotify and then grown by the insets once. For example, 525
     * by 350 with insets of 5 on each side becomes 535 by 360.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        java.awt.Dimension size = getSize();
        super.addNotify();

        if (myFrameSizeAdjusted) return;
        myFrameSizeAdjusted = true;
        // Adjust size of frame according to the insets.
        java.awt.Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    }

    private void initializePanel() {
        myMetricsTree = new JTree();
        myMetricsTree.setRootVisible( true );
        // Single selection keeps the highlight on one row. The click listener, not the selection,
        // toggles the checkboxes.
        myMetricsTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        myMetricsTree.setCellRenderer( new AbleCheckBoxTreeCellRenderer() );
        myMetricsTree.addMouseListener( new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    MouseClick_actionPerformed(e);
                }
        } );

        JScrollPane treePane = new JScrollPane(myMetricsTree);
        treePane.setAutoscrolls(true);
        treePane.setPreferredSize(new java.awt.Dimension(200, 100));
        treePane.setBorder(BorderFactory.createEtchedBorder());
        // The tree sits in grid cell (0,0) and fills both ways. The logging panel below it in
        // (0,1) stretches only horizontally.
        add(treePane, new AbleGridBagConstraints(0, 0, 1, 1, 0.5, 0.5
          ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 2, 2, 2), 0, 0));

        // Add metric data logging information.
        JPanel loggingPanel = new JPanel();
        loggingPanel.setBorder(BorderFactory.createTitledBorder("Metric logging options"));
        loggingPanel.setLayout(new GridBagLayout());
        loggingPanel.setBounds(5, 25, 525, 116);
        add(loggingPanel, new AbleGridBagConstraints(0, 1, 1, 1, 0.0, 0.5
          ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // Row 0 holds the checkbox (column 0), the text field (columns 1 to 3) and Browse (column
        // 4). The row++ in Browse's constraint moves Open, Close and Erase to row 1 at columns 1,
        // 2 and 3.
        int row = 0;

        // Add data log checkbox to panel.
        myLogDataCheckBox = new JCheckBox( "Write data to" );

        loggingPanel.add(myLogDataCheckBox    
                        , new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0
                        ,AbleGridBagConstraints.WEST, AbleGridBagConstraints.NONE
                        ,new Insets(10, 10, 10, 0), 0, 0) );

        // Data repository file text field
        myLogDataFileNameTextField = new JTextField();
        myLogDataFileNameTextField.setToolTipText("A file used to store metrics obtained by an adaptor");
        loggingPanel.add(myLogDataFileNameTextField
                        , new AbleGridBagConstraints(1, row, 3, 1, 0.5, 0.0
                        ,AbleGridBagConstraints.WEST, AbleGridBagConstraints.HORIZONTAL
                        ,new Insets(10, 10, 10, 10), 0, 0) );

        // Add browse button for dialog with which to chose file.
        JButton logBrowseButton = new JButton();
        logBrowseButton.setToolTipText( "Choose data file" );
        logBrowseButton.setText( "Browse..." );
        logBrowseButton.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                BrowseLogButton_actionPerformed(e);
            }
        } );
        loggingPanel.add(logBrowseButton 
                        , new AbleGridBagConstraints(4, row++, 1, 1, 0.5, 0.0
                        ,AbleGridBagConstraints.WEST, AbleGridBagConstraints.NONE
                        ,new Insets(10, 10, 10, 10), 0, 0) );

        // Add file control buttons. (Open, Close, Erase)
        JButton logOpenButton = new JButton();
        logOpenButton.setToolTipText( "Open file" );
        logOpenButton.setText( "Open" );
        logOpenButton.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                OpenLogButton_actionPerformed(e);
            }
        } );

         loggingPanel.add(logOpenButton    
                        , new AbleGridBagConstraints(1, row, 1, 1, 0.0, 0.0
                        ,AbleGridBagConstraints.WEST, AbleGridBagConstraints.NONE
                        ,new Insets(0, 10, 10, 10), 0, 0) );

        JButton logCloseButton = new JButton();
        logCloseButton.setToolTipText( "Close file" );
        logCloseButton.setText( "Close" );
        logCloseButton.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                CloseLogButton_actionPerformed(e);
            }
        } );

         loggingPanel.add(logCloseButton    
                        , new AbleGridBagConstraints(2, row, 1, 1, 0.0, 0.0
                        ,AbleGridBagConstraints.WEST, AbleGridBagConstraints.NONE
                        ,new Insets(0, 10, 10, 10), 0, 0) );

        JButton logEraseButton = new JButton();
        logEraseButton.setToolTipText( "Erase all file entries" );
        logEraseButton.setText( "Erase" );
        logEraseButton.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                EraseLogButton_actionPerformed(e);
            }
        } );

        loggingPanel.add(logEraseButton    
                        , new AbleGridBagConstraints(3, row, 1, 1, 0.0, 0.0
                        ,AbleGridBagConstraints.WEST, AbleGridBagConstraints.NONE
                        ,new Insets(0, 10, 10, 10), 0, 0) );

    }

    private void addPropertyListeners() {
     }

     /**
      * getRowForLocation returns -1 off any row, and getPathForRow(-1) returns null, so clicks on
      * empty space do nothing.
      */
     final void MouseClick_actionPerformed(java.awt.event.MouseEvent event){
        // Toggle the selection of the clicked tree node.
        int row = myMetricsTree.getRowForLocation( event.getX(), event.getY() );
        TreePath path = myMetricsTree.getPathForRow(row);

        if(path != null){
            AbleCheckBoxTreeNode node = (AbleCheckBoxTreeNode) path.getLastPathComponent();
            node.setSelected( !node.isSelected() );
            ((DefaultTreeModel) myMetricsTree.getModel() ).nodeChanged(node);
            // A click on the root row also revalidates and repaints the whole tree, not only the
            // one node.
            if( row == 0 ){
                myMetricsTree.revalidate();
                myMetricsTree.repaint();
            }
        }
    }

    private void BrowseLogButton_actionPerformed(java.awt.event.ActionEvent event) {
        try {
            // The helper fills the text field from a file dialog filtered to .log files, starting
            // in the agent's data repository path.
            String filePath = AblePanelHelper.setTextFieldFromFileDialog(myLogDataFileNameTextField
                            , "Log File (*.log)", "log", myAgent.getDataRepositoryPath() );
        }
        catch (Exception e) {
            // Any failure, including one from the remote agent call, is shown in an error dialog
            // instead of propagating.
            JOptionPane.showMessageDialog(this, e.toString(), "AutotuneAgentPanel Error: BrowseLog()",
                JOptionPane.ERROR_MESSAGE);
        }
        finally {
        }

    }

    private void OpenLogButton_actionPerformed(java.awt.event.ActionEvent event) {
        try {
            // The file is opened on the logging collection at once, independent of the checkbox
            // and of setDataOnBean.
            myLoggingMetrics.openLogDataFile();
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AutotuneAgentPanel Error: OpenLog()",
                JOptionPane.ERROR_MESSAGE);
        }
        finally {
        }

    }

    private void CloseLogButton_actionPerformed(java.awt.event.ActionEvent event) {
        try {
            // The wait cursor shows while closing; the finally block restores the default cursor
            // even if the close fails.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            myLoggingMetrics.closeLogDataFile();
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AutotuneAgentPanel Error: CloseLog()",
                JOptionPane.ERROR_MESSAGE);
        }
        finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }

    private void EraseLogButton_actionPerformed(java.awt.event.ActionEvent event) {
        try {
            // Erases the file's entries at once; nothing in the panel asks for confirmation.
            myLoggingMetrics.eraseLogDataFile();
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AutotuneAgentPanel Error: ClearLog()",
                JOptionPane.ERROR_MESSAGE);
        }
        finally {
        }

    }

    public void refreshPanel(PropertyChangeEvent evt) {
        try {
            // Reloads from the stored agent, so getDataFromBean must have set it already. Only
            // RemoteException is caught here.
            getDataFromBean(myAgent);
           }
        catch (RemoteException e) {
            // The warning dialog is parented on the customizer, not on this panel.
            JOptionPane.showMessageDialog(myCustomizer,
                "Panel values for training changed, but were not updated.\n" +  e.toString(),
                "AutotuneAgentMetricPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
        }
    }

    public String getHelpFileName() {
          // Built by appending the panel's help page to the shared help-files path.
          return AbleHelp.helpFilesPath + "autotune/doc-files/AutotuneAgentMetricHelp.html";
      }

    public java.net.URL getHelpContext() {
          java.net.URL url = null;
          try {
              // A MalformedURLException is swallowed, so null is returned whenever this string
              // does not parse as a URL.
              url = new java.net.URL("\\...\\autotune");
          }
          catch (java.net.MalformedURLException e) {}
          return url;
      }

    /**
     * Returns a constant notice string.
     */
    private static String Copyright() {
         return "(C) Copyright IBM Corporation 1999, 2003.";
     }
}
