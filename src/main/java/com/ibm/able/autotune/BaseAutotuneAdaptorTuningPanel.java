package com.ibm.able.autotune;

import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleGui;
import com.ibm.able.AbleHelp;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The AdaptorTuningPanel class is derived from the base
 * class JPanel, and contains the visual components for setting
 * the tuning controls held inside the adaptor.
 * <p>  
 */
public class BaseAutotuneAdaptorTuningPanel extends JPanel
                                            implements AbleCustomizerPanel
{
  /**
   * Header text doubles as the lookup key in setColumnFormat; the IDs follow the order of the
   * static block.
   */
  static final String COL_NAME = "Tuning parameter";
  static final int    COL_NAME_ID = 0;
  static final int    COL_NAME_WID = 75;

  static final String COL_VALUE = "Value";
  static final int    COL_VALUE_ID = 1;
  static final int    COL_VALUE_WID = 75;

  /**
   * Shared by all instances; insertion order gives the name column ID 0 and the value column ID 1.
   */
  private static Vector myColumnNameVector = new Vector();

  private boolean myFrameSizeAdjusted = false;
  private BaseAutotuneAdaptor myAdaptor = null;
  private BaseAutotuneAdaptorCustomizer myCustomizer = null;
  private BaseAutotuneAdaptorTuningPanel myPanel = null;

  private JTable myMetricTable = null;
  private MetricTableModel myMetricTableModel = null;
  private Vector myDataVector = null;
  
  static {
    // Put labels into vector for decentralized reference
    myColumnNameVector.addElement(COL_NAME);
    myColumnNameVector.addElement(COL_VALUE);
  }


  //------------------------------------------------------------------
  private BaseAutotuneAdaptorTuningPanel()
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
  public BaseAutotuneAdaptorTuningPanel(BaseAutotuneAdaptorCustomizer parent) 
  { 
    myCustomizer = parent;
    setLayout(new GridBagLayout());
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
    // The adaptor is cached from the first call; later aBean arguments are ignored, and Refresh
    // passes the cached adaptor back in.
    if (myAdaptor == null)
    {
      myAdaptor = (BaseAutotuneAdaptor)aBean;
    }
    
    // Rows are cleared first so Refresh and Set don't duplicate entries.
    myDataVector.removeAllElements();

    AutotuneMetricCollection aMetricCollection = myAdaptor.getMetrics();

    // Only tuning-control metrics are listed; each element must be an AutotuneTuningControlMetric
    // or the cast in addRows fails.
    addRows(AbleGui.NlsMsg("Autotune_TuningParameterMetricsLabel"),
            aMetricCollection.getTuningControlMetrics());
    myMetricTableModel.fireTableDataChanged();
  }


  //------------------------------------------------------------------
  private void addRows(String catLabel, Vector mvector)
  {
    for (int i = 0; i < mvector.size(); i++)
    {
      // Row layout is name then value, matching COL_NAME_ID and COL_VALUE_ID, which setDataOnBean
      // reads back.
      Vector aVector = new Vector(2);
      AutotuneTuningControlMetric m=(AutotuneTuningControlMetric)mvector.elementAt(i);
      aVector.addElement(m.getName());

      // If the value can't be read, the row is still added with an empty value.
      try{
        aVector.addElement(m.getStringValue());
      }
      catch(AbleDataException ade){
        System.out.println("Exception "+ade.toString());
        aVector.addElement(null);
      }
      myDataVector.addElement(aVector);
    }
  }


  //------------------------------------------------------------------
  /**
   * Set all the data from the panel into the bean
   */
  public void setDataOnBean() throws RemoteException
  {   boolean didChange = false;
      // Values are parsed from the table text: "12.5" becomes 12.5, while "abc" raises
      // NumberFormatException, rethrown as RemoteException.
      try {
        AutotuneMetricCollection metrics = myAdaptor.getMetrics();
        int n = myDataVector.size();
        Vector row = new Vector(2);
        for(int i=0; i<n; i++){
          // Rows are matched to metrics by name; a name not found in the collection is skipped.
          row = (Vector) myDataVector.elementAt(i);
          String mname = (String) row.elementAt(0);
          double mval = Double.valueOf((String) row.elementAt(1)).doubleValue();
          AutotuneMetric afm = metrics.getMetric(mname);
          if (afm != null)
          {
            // Only values that differ are written, so unchanged rows don't trigger a notification
            // (a control never set reads NaN on both sides).
            if (Double.compare(afm.getNumericValue(), mval) != 0)
            {
              afm.setNumericValue(mval);
              didChange = true;
            }
          }
        }
        // dataChanged fires once, after all rows, with the service-level metrics. A parse failure
        // ends the loop; rows already set stay applied and dataChanged is not called.
        if (didChange) myAdaptor.dataChanged(myAdaptor.getMetrics().getServiceLevelMetrics());
      }
      catch(NumberFormatException exc){
        throw new RemoteException("Non-numeric input provided on Base Autotune Adaptor Tuning panel.\n"+exc.toString());
      }
      catch(NullPointerException exc){
        throw new RemoteException("Blank input provided on Base Autotune Adaptor Tuning panel.\n"+exc.toString());
      }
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
    // grow.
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
  { int nxt=0;
    myDataVector = new Vector();
    myMetricTableModel = new MetricTableModel(this, myDataVector, myColumnNameVector);
    myMetricTable = new JTable(myMetricTableModel);
    myMetricTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Cell selection lets a single value cell be picked for editing.
    myMetricTable.setCellSelectionEnabled(true);
    setColumnFormat(COL_NAME_ID, COL_NAME_WID);
    setColumnFormat(COL_VALUE_ID, COL_VALUE_WID);

    JScrollPane scroller = new JScrollPane();
    scroller.setAutoscrolls(true);
    scroller.getViewport().add(myMetricTable);
    scroller.setPreferredSize(new Dimension(262, 270));
    add(scroller);
    // The scroller spans three grid columns in row 0 and takes all extra space; the buttons sit in
    // columns 0 and 2 of row 1.
    add(scroller, new AbleGridBagConstraints(0, nxt, 3, 1, 0.5, 0.5, GridBagConstraints.NORTH,
          GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    nxt++;

    JButton refreshButton = new JButton();
    refreshButton.setText("Refresh parameters");
    refreshButton.setToolTipText("Refresh the adaptor's tuning parameters");
    refreshButton.addActionListener(new ActionListener() 
    { public void actionPerformed(ActionEvent e) 
      { RefreshButton_actionPerformed(e); } 
    } );
    add(refreshButton, new AbleGridBagConstraints(0, nxt, 1, 1, 0.5, 0.0, GridBagConstraints.NORTH,
          GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 20), 0, 0));

    JButton setButton = new JButton();
    setButton.setText("Set parameters");
    setButton.setToolTipText("Update the adaptor's tuning parameters with values shown");
    setButton.addActionListener(new ActionListener() 
    { public void actionPerformed(ActionEvent e) 
      { SetButton_actionPerformed(e); } 
    } );
    add(setButton, new AbleGridBagConstraints(2, nxt, 1, 1, 0.5, 0.0, GridBagConstraints.NORTH,
          GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 20), 0, 0));
  }

  
  //------------------------------------------------------------------
  private void setColumnFormat(int col, int widthc)
  { String colm = (String)myColumnNameVector.elementAt(col);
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
  private void RefreshButton_actionPerformed(ActionEvent event)
  { try{
      // Reloads the rows from the cached adaptor, dropping any edits not yet set.
      getDataFromBean(myAdaptor);
    }
    catch( RemoteException exc ){
      JOptionPane.showMessageDialog(null, exc.toString(),
                  "BaseAutotuneAdaptorTuningPanel()",
                  JOptionPane.ERROR_MESSAGE);
    }
  }
  
  
  //------------------------------------------------------------------
  private void SetButton_actionPerformed(ActionEvent event)
  { try{
      // Writes first, then reloads so the table shows what the adaptor now holds; if the write
      // fails, the reload is skipped and an error dialog is shown.
      setDataOnBean();
      getDataFromBean(myAdaptor);
    }
    catch( Exception exc ){
      JOptionPane.showMessageDialog(null, exc.toString(),
                  "BaseAutotuneAdaptorTuningPanel()",
                  JOptionPane.ERROR_MESSAGE);
    }
  }
  
  
  //------------------------------------------------------------------
  /**
   * The method that returns the file path to the HTML help documentation
   * associated with this panel.
   * @return helpFileName The HTML help documentation path and filename.
   */
  public String getHelpFileName() 
  { 
  String helpFileName = AbleHelp.helpFilesPath + "autotune/doc-files/BaseAutotuneAdaptorTuningHelp.html";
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
    private final BaseAutotuneAdaptorTuningPanel owner;

    public MetricTableModel(BaseAutotuneAdaptorTuningPanel owner, Vector cdata, Vector cnames){
      super(cdata, cnames);
      this.owner = owner;
    }

    /**
     * Only the value column is editable; names stay fixed because setDataOnBean uses them as
     * lookup keys.
     */
    public boolean isCellEditable(int row, int col)
    { boolean isEditable = false;
      switch(col){
      case COL_VALUE_ID: isEditable = true; break;        
      default:           isEditable = false; break;
      }
      return isEditable;
    }
	  
    /**
     * Reads straight from the owner's row vectors, the same rows getDataFromBean fills.
     */
    public Object getValueAt(int row, int col)
    { return ((Vector)owner.myDataVector.elementAt(row)).elementAt(col);
    }
    
    /**
     * Only the value column is written; edits to any other column are dropped.
     */
    public void setValueAt(Object value, int row, int col)
    { ((String)value).trim();
      switch(col){
      case COL_VALUE_ID: 
        ((Vector)owner.myDataVector.elementAt(row)).setElementAt(value, col);
        break;        
      default: break;
      }
    }
  }


  private static String Copyright()
  { String copyRight = "(C) Copyright IBM Corporation 1999, 2003."; 
    return copyRight;
  }
}
