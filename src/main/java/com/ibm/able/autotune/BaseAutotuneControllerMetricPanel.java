package com.ibm.able.autotune;

import com.ibm.able.AbleCheckBoxTreeCellRenderer;
import com.ibm.able.AbleCheckBoxTreeNode;
import com.ibm.able.AbleException;
import com.ibm.able.AbleGui;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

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
 ** This class is used to customize the metrics that a controller bean manages.
 **
 ** It also provides the capability to log data to a file.
 */

public class BaseAutotuneControllerMetricPanel 
    extends javax.swing.JPanel
    implements com.ibm.able.AbleCustomizerPanel
    {

    /** 
     * the copy right notice
     */
    private static String Copyright()
        {
        return( "(C) Copyright Sample Vendor 1999, 2003." );
        }
    private boolean myFrameSizeAdjusted = false;
    private BaseAutotuneController myController = null;
    private AbleObjectCustomizer myCustomizer = null;
    private Hashtable myLoggingMetricsHashtable = null;
    private AutotuneMetricCollection myLoggingMetrics = null;
    // controls for metrics tree panel
    private JTree myMetricsTree = null;
    private DefaultTreeModel myMetricsTreeModel = null;
    private AbleCheckBoxTreeNode myRootTreeNode = null;
    // controls for data logging panel
    private JTextField myLogDataFileNameTextField = null;
    private JCheckBox myLogDataCheckBox = null;
    /**
     * default constructor; builds nothing.
     */
    private BaseAutotuneControllerMetricPanel()
        {
        }
    
    /**
     * constructor that associates this panel with a customizer.
     *
     * @param customizer used to gather changes to the manager
     */
    public BaseAutotuneControllerMetricPanel( AbleObjectCustomizer customizer )
        {
        this.myCustomizer = customizer;
        this.setLayout( new GridBagLayout() );
        this.setBounds( 5, 25, 525, 350 );
        
        // make our guis
        this.initializePanel();
    
        // listen to metric manager changes
        this.addPropertyListeners();
        } // constructor
    
    /**
     ** Refresh data and GUI components
     ** @param o an AutotuneController
     */
    public void getDataFromBean( Object o )
        
        {
        // The controller is bound only on the first call; later calls, including refreshPanel,
        // reuse it and ignore the argument.
        if ( myController == null )
            {
            myController = (BaseAutotuneController)o;
            }
        // This is the controller's selected collection; setDataOnBean clears and refills it, so
        // the tree edits write straight into the controller's selection.
        myLoggingMetrics = myController.getSelectedMetrics();
        // The tree lists the parent agent's metrics as well as the selected ones, so a metric
        // unchecked once can be checked again.
        AutotuneMetricCollection metricManager = new AutotuneMetricCollection();
        this.addMetrics( metricManager, this.getAgentMetrics() );
        this.addMetrics( metricManager, myLoggingMetrics );

        // refresh metrics menu
        myLoggingMetricsHashtable = myLoggingMetrics.getMetrics();
        // The root and the category nodes are built with allowsChildren true; setDataOnBean relies
        // on that to tell categories from metric leaves.
        AbleCheckBoxTreeNode treeNode = new AbleCheckBoxTreeNode( "Loggable metrics", true, false );
        // add metric categories
        this.addToNode( treeNode, AbleGui.NlsMsg("Autotune_WorkloadMetricsLabel"), 
                        metricManager.getWorkloadMetrics() );
        this.addToNode( treeNode, AbleGui.NlsMsg("Autotune_ServiceLevelMetricsLabel"), 
                        metricManager.getServiceLevelMetrics() );
        this.addToNode( treeNode, AbleGui.NlsMsg("Autotune_ConfigurationParameterMetricsLabel"),
                        metricManager.getConfigurationMetrics() );
        this.addToNode( treeNode, AbleGui.NlsMsg("Autotune_TuningParameterMetricsLabel"), 
                        metricManager.getTuningControlMetrics() );
        // update metrics tree
        this.myMetricsTree.setModel( new DefaultTreeModel( treeNode ) );
        // A row height of zero makes the JTree ask the renderer for each row's height, so the
        // checkbox rows are not clipped.
        this.myMetricsTree.setRowHeight( 0 );  // let renderer decide row height
            
        this.myLogDataCheckBox.setSelected( this.myController.isLogData() );
        // A null log file name from the controller would throw on equals before the text field is
        // set.
        String logFileName = this.myController.getLogDataFileName();
        String firstToken = null;
        // firstToken is always null here, so this branch never runs and the name from the
        // controller is shown unchanged.
        if ( logFileName.equals( "autotune.log" ) && firstToken != null )
            {
            
            logFileName = firstToken + logFileName;
            } // end if (default log file name)
        this.myLogDataFileNameTextField.setText( logFileName );     

        }  // method getDataFromBean
    

    /**
     * method that adds a given node (name) for each category to given parent node 
     * and then adds a child node for each metric in given vector.
     */
    private void addToNode( AbleCheckBoxTreeNode node, String name, Vector categoryVector )
        {
        // Each category node is a selectable checkbox node that is not checked initially; its
        // state is fixed once its children have been counted.
        AbleCheckBoxTreeNode categoryNode = new AbleCheckBoxTreeNode( name, true, false );
        // make category node be able to have child metrics
        categoryNode.setAllowsChildren( true );
        // An empty vector still yields a category node, but it stays unchecked because the check
        // below needs at least one metric.
        int vectorSize = categoryVector.size();
        int loggedMetricsCount = 0;
        AutotuneMetric metric;
        // add each metric as child node of category
        for ( int i = 0; i < vectorSize; i++ )
            {
            metric = (AutotuneMetric)categoryVector.elementAt( i );
            boolean isSelected = 
                this.myLoggingMetricsHashtable.containsKey(metric.getName());
            if ( isSelected )
                {
                loggedMetricsCount++;
                }
            categoryNode.add( new AbleCheckBoxTreeNode( metric, false, isSelected ) );
            } // for loop
        // optional code: render category node's checkbox selected when all its metrics 
        // are selected.  Otherwise, if none or some are selected, then unselect the node.
        categoryNode.setSelected( ( vectorSize == loggedMetricsCount ) && ( vectorSize > 0 ) );
        node.add( categoryNode );
        } // addToNode method
    

    /**
     * the parent agent's collection of all metrics, or null when the controller has no
     * AutotuneAgent parent.
     */
    private AutotuneMetricCollection getAgentMetrics()
        {
        try
            {
            return ( myController.getParent() instanceof AutotuneAgent ) ?
                ( (AutotuneAgent)myController.getParent() ).getMetrics() : null;
            }
        catch ( AbleException exception )
            {
            return null;
            }
        }


    /**
     * method that adds each metric of a collection, category by category, to another one.
     */
    private void addMetrics( AutotuneMetricCollection to, AutotuneMetricCollection from )
        {
        if ( from == null )
            return;
        Vector[] categories = { from.getWorkloadMetrics(), from.getServiceLevelMetrics(),
                                from.getConfigurationMetrics(), from.getTuningControlMetrics() };
        for ( int c = 0; c < categories.length; c++ )
            for ( int i = 0; i < categories[c].size(); i++ )
                to.addMetric( (AutotuneMetric)categories[c].elementAt( i ) );
        }
    

    /**
     ** Set any changes to bean - OK button will use this method
     */
    public void setDataOnBean()
        {
        // A controller that took its parent agent's collection of all metrics as its selection
        // gets one of its own, so unchecked metrics are not removed from the agent.
        if ( this.myLoggingMetrics == this.getAgentMetrics() )
            {
            this.myLoggingMetrics = new AutotuneMetricCollection();
            this.myController.setSelectedMetrics( this.myLoggingMetrics );
            }
        // rebuild metric manager
        this.myLoggingMetrics.removeAll();
        // add all selected nodes
        Enumeration treeNodes = 
            ( (AbleCheckBoxTreeNode)this.myMetricsTree.getModel().getRoot() ).
            depthFirstEnumeration();
        // A depth-first walk visits every node, including the root and the categories, so the
        // allowsChildren test below filters them out.
        AbleCheckBoxTreeNode treeNode;
        while ( treeNodes.hasMoreElements() )
            {
            treeNode = (AbleCheckBoxTreeNode)treeNodes.nextElement();
            // if node allows children then it represents a category and is not a metric
            if ( ! treeNode.getAllowsChildren() ) 
                {
                if ( treeNode.isSelected() )
                    {
                    // Only leaves carry an AutotuneMetric as their user object; casting a
                    // category's String label would fail.
                    myLoggingMetrics.addMetric( (AutotuneMetric)treeNode.getUserObject() ); 
                    }
                }
            } // while loop
            
        // set data logging properties
        this.myController.setLogData( this.myLogDataCheckBox.isSelected() );
        // The name is trimmed, so surrounding blanks typed into the field are never passed to the
        // controller.
        String logFileName = this.myLogDataFileNameTextField.getText().trim();
        this.myController.setLogDataFileName( logFileName );
        } // method setDataOnBean 
    

    /**
     * This method adjusts the size of the panel when it is added 
     * to the frame.
     */
    public void addNotify()
        {
        // The size is read before super.addNotify so the insets added below grow the original size
        // instead of the peer's.
        Dimension size = getSize();
        super.addNotify();
        // The flag limits the insets adjustment to the first addNotify; re-adding the panel would
        // otherwise enlarge it again.
        if ( this.myFrameSizeAdjusted )
            return;
        this.myFrameSizeAdjusted = true;
        Insets insets = getInsets();
        setSize( insets.left + insets.right + size.width, insets.top + insets.bottom + size.height );
        } // method addNotify()
    

    /**
     * initialize panel with customizer tab panel contents
     */
    private void initializePanel()
        {
        // make panel of tree to display metrics
        this.myMetricsTree = new JTree();
        this.myMetricsTree.setRootVisible( true );
        // Single selection keeps each click mapped to one node, which the toggle handler assumes.
        this.myMetricsTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
        this.myMetricsTree.setCellRenderer( new AbleCheckBoxTreeCellRenderer() );
        // here we have the tree listen to mouse clicks
        this.myMetricsTree.addMouseListener( new MouseAdapter() 
            {
            public void mouseClicked( MouseEvent event )
                {
                // Any click, single or double, toggles the node under the pointer; there is no
                // separate checkbox hit test.
                MouseClick_actionPerformed( event );
                }
            } 
            ); 
        JScrollPane metricsTreeScrollPane = new JScrollPane( this.myMetricsTree );
        metricsTreeScrollPane.setAutoscrolls( true );
        metricsTreeScrollPane.setPreferredSize( new Dimension( 200, 100 ) );
        metricsTreeScrollPane.setBorder( javax.swing.BorderFactory.createEtchedBorder() );
        // Row 0 with both weights 0.5 and BOTH fill lets the tree take the spare space; the
        // logging panel below fills horizontally only.
        this.add( metricsTreeScrollPane, new AbleGridBagConstraints( 0, 0, 1, 1, 0.5, 0.5, GridBagConstraints.WEST, 
        GridBagConstraints.BOTH, new Insets( 5, 2, 2, 2 ), 0, 0 ) );

        // added panel to handle saving data to file
        JPanel loggingOptionsPanel = new javax.swing.JPanel();
        loggingOptionsPanel.setBorder( javax.swing.BorderFactory.createTitledBorder( "Metric logging options" ) );
        loggingOptionsPanel.setLayout( new java.awt.GridBagLayout() );
        loggingOptionsPanel.setBounds( 5, 25, 525, 116 );
        this.add(loggingOptionsPanel, new AbleGridBagConstraints( 0, 1, 1, 1, 0.0, 0.5, GridBagConstraints.WEST, 
        GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        // put write log checkbox on first row
        int currentRow = 0;  // layout parameter
        String lineLabel = "Write data to";
        myLogDataCheckBox = new JCheckBox( lineLabel );
        loggingOptionsPanel.add( this.myLogDataCheckBox, 
                new AbleGridBagConstraints( 0, currentRow, 1, 1, 0.0, 0.0,
                                            GridBagConstraints.WEST, 
				                    GridBagConstraints.NONE, new Insets( 10, 10, 10, 0 ), 0, 0 ) );

        // add log file choice and file browser button
        this.myLogDataFileNameTextField = new JTextField();
        this.myLogDataFileNameTextField.setToolTipText( "A file used to store metrics obtained by an adaptor" );
        // The text field spans grid columns 1 to 3, lining up over the three file buttons on the
        // next row.
        loggingOptionsPanel.add( this.myLogDataFileNameTextField, 
                new AbleGridBagConstraints( 1, currentRow, 3, 1, 0.5, 0.0, 
                                            GridBagConstraints.WEST, 
				                    GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 10, 10 ), 0, 0 ) );
        JButton browseLogButton = new javax.swing.JButton( "Browse..." );
        browseLogButton.setToolTipText("Choose data file");
        browseLogButton.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed( java.awt.event.ActionEvent event )
                {
                BrowseLogButton_actionPerformed( event );
                }
            } 
            );
        loggingOptionsPanel.add( browseLogButton, 
                new AbleGridBagConstraints( 4, currentRow, 1, 1, 0.5, 0.0, 
                                            GridBagConstraints.WEST, 
				                    GridBagConstraints.NONE, new Insets( 10, 10, 10, 10 ), 0, 0 ) );
        ++currentRow;

        // add open, close, and clear log buttons
        javax.swing.JButton fileOpenButton = new javax.swing.JButton( "Open" );
        fileOpenButton.setToolTipText("Open file");
        fileOpenButton.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed( java.awt.event.ActionEvent event )
                {
                OpenLogButton_actionPerformed( event );
                }
            } 
            );
        loggingOptionsPanel.add( fileOpenButton, 
                new AbleGridBagConstraints( 1, currentRow, 1, 1, 0.0, 0.0, 
                                            GridBagConstraints.WEST, 
				                    GridBagConstraints.NONE, new Insets( 0, 10, 10, 10 ), 0, 0 ) );
        
        javax.swing.JButton fileCloseButton = new javax.swing.JButton( "Close" );
        fileCloseButton.setToolTipText("Close file");
        fileCloseButton.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed( java.awt.event.ActionEvent event )
                {
                CloseLogButton_actionPerformed( event );
                }
            } 
            );
        loggingOptionsPanel.add( fileCloseButton, 
                new AbleGridBagConstraints( 2, currentRow, 1, 1, 0.0, 0.0, 
                                            GridBagConstraints.WEST, 
				                    GridBagConstraints.NONE, new Insets( 0, 10, 10, 10 ), 0, 0 ) );
        
        javax.swing.JButton fileEraseButton = new javax.swing.JButton( "Erase" );
        fileEraseButton.setToolTipText("Erase all file entries");
        fileEraseButton.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed( java.awt.event.ActionEvent event )
                {
                EraseLogButton_actionPerformed( event );
                }
            }  
            );
        loggingOptionsPanel.add( fileEraseButton, 
                new AbleGridBagConstraints( 3, currentRow, 1, 1, 0.0, 0.0, 
                                            GridBagConstraints.WEST, 
				                    GridBagConstraints.NONE, new Insets( 0, 10, 10, 10 ), 0, 0 ) );

        } // method initializePanel
    

    /**
     * listener methods
     */
    private void addPropertyListeners()
        {
        // The customizer calls refreshPanel by name when the metricManager property changes, so
        // renaming that method breaks the refresh.
        this.myCustomizer.addPropertyChangeMethod( "metricManager", this, "refreshPanel" );
        
        } // method addPropertyListeners
    

    // controller panel method for check box selection processing
    final void MouseClick_actionPerformed( MouseEvent event )
        {
        // get the node of the click
        int row = myMetricsTree.getRowForLocation( event.getX(), event.getY() );
        TreePath selectedTreePath = myMetricsTree.getPathForRow( row );
        if ( selectedTreePath != null )
            {
            AbleCheckBoxTreeNode selectedNode = 
            (AbleCheckBoxTreeNode)selectedTreePath.getLastPathComponent();
        
            // update node by toggling its selected state
            selectedNode.setSelected( ! selectedNode.isSelected() );
            // notify the model that the node has changed
            ( (DefaultTreeModel)myMetricsTree.getModel() ).nodeChanged( selectedNode ); 

            // Row 0 is the visible root; toggling it gets a full revalidate and repaint as well.
            if ( row == 0 )
                {
                myMetricsTree.revalidate();
                myMetricsTree.repaint(); 
                }
                
            }
        } // end of method MouseClick_actionPerformed
    

    /**
     * Brings up dialog to browse and select a log file
     */
    private void BrowseLogButton_actionPerformed( ActionEvent event )
        {
        try
            {
            // The chosen path is written only into the text field; the controller receives it when
            // setDataOnBean runs.
            AblePanelHelper.setTextFieldFromFileDialog( this.myLogDataFileNameTextField, "Log File (*.log)", "log", "" );
            }  // try
        catch ( Exception exception )
            {
            JOptionPane.showMessageDialog( this, exception.toString(), "BaseAutotuneControllerPanel Error: BrowseLog()"
            , JOptionPane.ERROR_MESSAGE );
            }
        } // method BrowseLogButton_actionPerformed
    

    /**
     * Opens the data logging file that the user has selected through GUI
     */
    private void OpenLogButton_actionPerformed( java.awt.event.ActionEvent event )
        {
        try
            {
            // Open, Close and Erase act on the logging collection at once, without waiting for OK.
            this.myLoggingMetrics.openLogDataFile();
            }
        catch ( Exception exception )
            {
            JOptionPane.showMessageDialog( this, exception.toString(), "BaseAutotuneControllerPanel Error: OpenLog()", 
            JOptionPane.ERROR_MESSAGE );
            }
        } // method openLogButton_actionPerformed
    

    /**
     * Closes the current data logging file
     */
    private void CloseLogButton_actionPerformed( java.awt.event.ActionEvent event )
        {
        try
            {
            // The wait cursor is restored in the finally block, so it is reset even when closing
            // throws.
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            this.myLoggingMetrics.closeLogDataFile();
            }
        catch ( Exception exception )
            {
            JOptionPane.showMessageDialog( this, exception.toString(), "BaseAutotuneControllerPanel Error: CloseLog()", 
            JOptionPane.ERROR_MESSAGE );
            }
        finally
            {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
            }
        } // method CloseLogButton_actionPerformed
    

    /**
     * Erases all entries of the current data logging file.
     */
    private void EraseLogButton_actionPerformed( java.awt.event.ActionEvent event )
        {
        try
            {
            this.myLoggingMetrics.eraseLogDataFile();
            }
        catch ( Exception exception )
            {
            JOptionPane.showMessageDialog( this, exception.toString(), "BaseAutotuneControllerPanel Error: ClearLog()", 
            JOptionPane.ERROR_MESSAGE );
            }
        }
    
    /**
     * re-Get the information into the GUI
     */
    public void refreshPanel( PropertyChangeEvent event )
        {
        // Passing myController is harmless since getDataFromBean keeps the first controller it was
        // given.
        this.getDataFromBean( myController );
        } // Method refreshPanel
    
    /**
     * added to support helps
     */
    public String getHelpFileName()
        {
        return ( AbleHelp.helpFilesPath + "autotune/doc-files/BaseAutotuneControllerMetricHelp.html" );
        }
    public URL getHelpContext()
        {
        URL url = null;
        try
            {
            // If the URL cannot be built the exception is swallowed and null is returned.
            url = new URL( "\\...\\autotune" );
            }
        catch( java.net.MalformedURLException exception )
            {
            }
         return( url );
         }

    } // class BaseAutotuneControllerMetricPanel
