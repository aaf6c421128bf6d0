package com.ibm.able.autotune;

import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleGui;
import com.ibm.able.AbleHelp;
import com.ibm.able.data.AbleDataException;

import java.awt.Dimension;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The AdaptorMetricPanel class is derived from the base
 * class JPanel, and contains the visual components for displaying
 * the metrics managed by the adaptor.
 * <p>  
 */
public class BaseAutotuneAdaptorMetricPanel extends JPanel
                                            implements AbleCustomizerPanel
{
  /**
   * Header text doubles as the lookup key in setColumnFormat, so each ID must equal that header's
   * position in myColumnNameVector.
   */
  static final String COL_CATEGORY = "Metric category";
  static final int    COL_CATEGORY_ID = 0;
  /**
   * A width of zero or less keeps the table's default width for this column.
   */
  static final int    COL_CATEGORY_WID = -1;

  static final String COL_NAME = "Name";
  static final int    COL_NAME_ID = 1;
  static final int    COL_NAME_WID = 75;

  static final String COL_VALUE = "Value";
  static final int    COL_VALUE_ID = 2;
  static final int    COL_VALUE_WID = 75;

  /**
   * Shared by every instance and filled once by the static block; insertion order fixes the column
   * IDs 0, 1 and 2.
   */
  private static Vector myColumnNameVector = new Vector();

  private boolean myFrameSizeAdjusted = false;
  private BaseAutotuneAdaptor myAdaptor = null;
  private BaseAutotuneAdaptorCustomizer myCustomizer = null;
  private BaseAutotuneAdaptorMetricPanel myPanel = null;

  private JTable myMetricTable = null;
  private MetricTableModel myMetricTableModel = null;
  private Vector myDataVector = null;
  
  static {
    // Put labels into vector for decentralized reference
    myColumnNameVector.addElement(COL_CATEGORY);
    myColumnNameVector.addElement(COL_NAME);
    myColumnNameVector.addElement(COL_VALUE);
  }


  //------------------------------------------------------------------
  private BaseAutotuneAdaptorMetricPanel()
  { 
    // Nothing to do 
  }


  //------------------------------------------------------------------
  /**
   * The constructor for the customizer panel that interacts with the
   * Adaptor bean for tuning.
   * <p>
   * @param parent the parent customizer for which this panel is created
   */
  public BaseAutotuneAdaptorMetricPanel(BaseAutotuneAdaptorCustomizer parent) 
  { 
    myCustomizer = parent;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    initializePanel();
    addPropertyListeners();
  }

  
  //------------------------------------------------------------------
  /**
   * Get all the data from the associated AbleBean that should be displayed
   * in the panel.
   * @param aBean The associated AbleBean
   */
  public void getDataFromBean(Object aBean) throws RemoteException
  {
    // The adaptor is taken from the first bean only; later calls ignore aBean and reload from the
    // cached adaptor.
    if (myAdaptor == null)
    {
      myAdaptor = (BaseAutotuneAdaptor)aBean;
    }
    
    // Cleared before refilling so repeated calls don't append the same rows again.
    myDataVector.removeAllElements();

    AutotuneMetricCollection aMetricCollection = myAdaptor.getMetrics();

    // Categories are appended in this order, so workload rows come first and tuning parameter rows
    // last.
    addRows(AbleGui.NlsMsg("Autotune_WorkloadMetricsLabel"),
            aMetricCollection.getWorkloadMetrics());
    addRows(AbleGui.NlsMsg("Autotune_ServiceLevelMetricsLabel"),
            aMetricCollection.getServiceLevelMetrics());
    addRows(AbleGui.NlsMsg("Autotune_ConfigurationParameterMetricsLabel"),
            aMetricCollection.getConfigurationMetrics());
    addRows(AbleGui.NlsMsg("Autotune_TuningParameterMetricsLabel"),
            aMetricCollection.getTuningControlMetrics());
    myMetricTableModel.fireTableDataChanged();
  }


  //------------------------------------------------------------------
  private void addRows(String catLabel, Vector mvector)
  {
    // An empty metric vector adds no rows for its category.
    for (int i = 0; i < mvector.size(); i++)
    {
      // Each row holds category, name and value, in the order of the three header columns.
      Vector aVector = new Vector(3);
      aVector.addElement(catLabel);
      AutotuneMetric m = (AutotuneMetric) mvector.elementAt(i);
      aVector.addElement(m.getName());

      // If the value can't be read, the row is still added with an empty value cell.
      try{
        aVector.addElement(m.getStringValue());
      }
      catch(AbleDataException ade){
        System.out.println("Exception "+ade.toString());
        aVector.addElement("");
      }
      myDataVector.addElement(aVector);
    }
  }


  //------------------------------------------------------------------
  /**
   * Set all the data from the panel into the bean
   */
  public void setDataOnBean()
  {
  }


  //------------------------------------------------------------------
  /**
   * Method that is called each time the panel is displayed and the frame bounds 
   * must be adjusted.  
   */
  public void addNotify() 
  {
    // The size is read before super.addNotify, so the insets are added to the size the panel had
    // before display.
    Dimension size = getSize();
    super.addNotify();

    // Compute the panel width and height based on the panel's 
    // inside border. Make sure to add the panel's width and 
    // height preferred dimension
    if (myFrameSizeAdjusted)
      return;
    
    // The insets are added only on the first display; later calls return early so the size doesn't
    // grow each time.
    myFrameSizeAdjusted = true;
    
    // Adjust size of frame 
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width, insets.top
                                                     + insets.bottom + size.height);
  }


  //------------------------------------------------------------------
  /**
   * Method to initialize the panel.
   */
  private void initializePanel() 
  { 
    myDataVector = new Vector();
    // The model is built on myDataVector, which getDataFromBean clears and refills.
    myMetricTableModel = new MetricTableModel(this, myDataVector, myColumnNameVector);
    myMetricTable = new JTable(myMetricTableModel);
    myMetricTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Category width -1 keeps its default width; name and value get a preferred and minimum width
    // of 75.
    setColumnFormat(COL_CATEGORY_ID, COL_CATEGORY_WID);
    setColumnFormat(COL_NAME_ID, COL_NAME_WID);
    setColumnFormat(COL_VALUE_ID, COL_VALUE_WID);

    JScrollPane scroller = new JScrollPane();
    scroller.setAutoscrolls(true);
    scroller.getViewport().add(myMetricTable);
    scroller.setPreferredSize(new Dimension(262, 175));
    add(scroller);
  }

  
  //------------------------------------------------------------------
  private void setColumnFormat(int col, int widthc)
  { String colm = (String)myColumnNameVector.elementAt(col);
    // Looks the column up by header text; JTable throws IllegalArgumentException if no column has
    // that header.
    TableColumn tabCol = myMetricTable.getColumn(colm);
    if (widthc>0)       tabCol.setPreferredWidth(widthc);
    if (widthc>0)       tabCol.setMinWidth( widthc );
    switch(col){
    case COL_NAME_ID: break; //Default renderer is fine
    default: break;
    }
  }


  //------------------------------------------------------------------
  /**
   * Method to add property listeners for this panel.
   */
  private void addPropertyListeners() 
  { }

  
  //------------------------------------------------------------------
  /**
   * The method that returns the file path to the HTML help documentation
   * associated with this panel.
   * @return helpFileName The HTML help documentation path and filename.
   */
  public String getHelpFileName() 
  { 
  String helpFileName = AbleHelp.helpFilesPath + "autotune/doc-files/BaseAutotuneAdaptorMetricHelp.html";
  return helpFileName;
  }


  //------------------------------------------------------------------
  /**
   * The method that returns a URL context associated with this panels HTML 
   * help page.
   * @return the URL object
   */
  public URL getHelpContext() 
  { 
    // Stays null when the string can't be parsed as a URL, because the exception is swallowed.
    URL aURL = null; 
    try 
    { 
      aURL = new URL("\\...\\autotune"); 
    } 
    catch (MalformedURLException e) 
    { } 
    
    return aURL;
  }


  //**************************************************
  //* INNER classes
  //**************************************************
  static class MetricTableModel extends DefaultTableModel{
    private final BaseAutotuneAdaptorMetricPanel owner;

    public MetricTableModel(BaseAutotuneAdaptorMetricPanel owner, Vector cdata, Vector cnames){
      super(cdata, cnames);
      this.owner = owner;
    }

    /**
     * Every column is read-only; this panel only displays metric values.
     */
    public boolean isCellEditable(int row, int col)
    { boolean isEditable = false;
      switch(col){
      default: isEditable = false; break;
      }
      return isEditable;
    }
  } 


  private static String Copyright()
  { 
    String copyRight = "(C) Copyright IBM Corporation 1999, 2003."; 
    return copyRight; 
  }
}
