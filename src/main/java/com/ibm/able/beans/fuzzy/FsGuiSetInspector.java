package com.ibm.able.beans.fuzzy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;

/**
 * FsGuiSetInspector is a bin for displaying fuzzy variables
 */
public class FsGuiSetInspector
  extends JPanel
  implements PropertyChangeListener, Serializable
{
  static final long serialVersionUID = 2000022500000000001L;

  private JTable myTable = null;
  private TableModel myTableModel = null;
  Vector myTableData = null;
  int myMaxColumns = 2;
  private JScrollPane myScrollPane = null;
  private JPanel myChartPanel = new JPanel();
  private FsRuleSet myRuleSet = null;
  private Hashtable mySolutionSetList = new Hashtable();
  private Hashtable myWorkAreaSetList = new Hashtable();
  private Color[] myColors =
  {
    Color.red, Color.cyan, Color.white, Color.green,	Color.black
  };

  public FsGuiSetInspector()
  {
    super();
    ctorHelper();

    this.myRuleSet = null;
  }

  /**
   * The argument must be an FsRuleSet, or the cast throws ClassCastException.
   */
  public FsGuiSetInspector(Object initialValue) throws FsException
	{
    super();
    ctorHelper();

    setRuleSet((FsRuleSet)initialValue);
  }

  private void ctorHelper()
  {
    setLayout(new BorderLayout());
    this.add(this.myChartPanel, BorderLayout.CENTER);
    this.myChartPanel.setLayout(new BorderLayout());
  }


  public void propertyChange(PropertyChangeEvent evt)
	{
    FsRuleSet ruleSet   = (FsRuleSet)evt.getSource();
    String propertyName = evt.getPropertyName();
    int propertyId;
    // A name like "prop var" splits at the first space into a property id and a variable name.
    int spcPos     = propertyName.indexOf(' ');
    String varName = "";

    Object oldValue = evt.getOldValue();
    Object newValue = evt.getNewValue();

    if (spcPos == -1)
    {
      propertyId = FsProp.PropertyId(propertyName);
    }
    else
    {
      // the property's form is "propertyName varName", we wish to extract each
      //
      propertyId = FsProp.PropertyId(propertyName.substring(0, spcPos));
      varName    = propertyName.substring(spcPos+1);
    }

    switch (propertyId)
    {
      // The chart lookup by varName assumes ruleSetChanged built a chart for that variable; an
      // unknown name throws NullPointerException here.
      case FsProp.VarFuzzyValueId :
      {
        // The solution (not the work area) has been updated. Charts are
        // keyed by the rule set variable name. Refresh the chart, then
        // notify the table that its model changed.
        //
        JCChart solutionChart = (JCChart)(this.mySolutionSetList.get(varName));
        FsGuiSetChartable mdl  = (FsGuiSetChartable)solutionChart.getDataView(0).getDataSource();
        FsSet solutionSet      = mdl.getSet(0);  // just one in the list...

        // show the current solution in the chart's footer.
        //
        try
        {
          solutionChart.getFooter().setText("Solution: " + solutionSet.getNumericValue());
        }
        catch (FsException e) { }
        mdl.letEmKnow();
        this.myTable.tableChanged(new TableModelEvent(this.myTableModel));
        break;
      }

      case FsProp.VarFuzzyWorkId :
      {
        // The work area has been updated. Charts are keyed by the rule set
        // variable name. Refresh the chart, then notify the table that its
        // model changed.
        //
        JCChart workCharter   = (JCChart)(this.myWorkAreaSetList.get(varName));
        FsGuiSetChartable mdl  = (FsGuiSetChartable)workCharter.getDataView(0).getDataSource();
        FsSet thisWorkArea     = mdl.getSet(0);  // just one in the list...

        // show the current solution in the chart's footer.
        //
        try
        {
          workCharter.getFooter().setText("Solution: " + thisWorkArea.getNumericValue());
        }
        catch (FsException e) { }
        mdl.letEmKnow();
        this.myTable.tableChanged(new TableModelEvent(this.myTableModel));
        break;
      }

      default : break;
    } // end switch
  }

  public void setRuleSet(FsRuleSet aRuleSet) throws FsException
	{
    if (this.myRuleSet != null)
		{
      // remove from existing's listener's list.
      //
      this.myRuleSet.removeFuzzyChangeListener(this);
    }

    // The new rule set must not be null, because the rebuild and the listener registration both
    // dereference it.
    this.myRuleSet = aRuleSet;
    this.ruleSetChanged();

    // listen for any future changes.
    //
    this.myRuleSet.addFuzzyChangeListener(this);
  }


  // Call when the underlying rule set has changed. Rebuilds the data model
  // and panel components with the new rules.
  //
  public void ruleSetChanged() throws FsException
	{
    Vector tableData       = new Vector();
    Hashtable vars         = null;
    int maxColumns    = 2;

    // The maps are cleared so property events can only find charts for the current variables.
    this.mySolutionSetList.clear();
    this.myWorkAreaSetList.clear();

    vars = this.myRuleSet.getVariables();

    for (Enumeration e  = vars.elements();
                     e.hasMoreElements(); )
    {
      FsVar aVar = (FsVar)e.nextElement();

      // only fuzzy variables are charted
      if (aVar.getType() != Fs.ContinuousVariable)
      {
        continue;
      }

      String varName = aVar.getName();

      String chartTitle  = varName + "(" + ((FsVarContinuous)aVar).getDiscourseLo() + "," + ((FsVarContinuous)aVar).getDiscourseHi() + ")";
      FsSet valueSet   = ((FsVarContinuous)aVar).getFuzzyValue();
      FsSet workingSet = ((FsVarContinuous)aVar).getFuzzyWorkArea();

      // Both the fuzzy value and the work area charts share the same title.
      //
      String chartFooter = "Solution: " + valueSet.getNumericValue();
      Vector sets        = new Vector();
      sets.addElement(valueSet);

      String workerFooter = "Solution: " + workingSet.getNumericValue();
      Vector workSets     = new Vector();
      workSets.addElement(workingSet);


      JCChart chartable     = createChart(chartTitle, chartFooter, sets, true);
      // Each variable gets two charts: the column 0 chart shows its fuzzy value and the column 1
      // chart shows its work area.
      JCChart workareaSheet = createChart(chartTitle, workerFooter, workSets, true);

      Vector row = new Vector();
      row.addElement(chartable);
      row.addElement(workareaSheet);
      tableData.addElement(row);
      this.mySolutionSetList.put(varName, chartable);
      this.myWorkAreaSetList.put(varName, workareaSheet);
    }

    // The table and scroll pane are rebuilt from scratch, not updated in place.
    reloadPanel(tableData, maxColumns);
  }

  private JCChart createChart(String chartTitle, String chartFooter, Vector sets, boolean active)
  {
    // set color of work area, based on active param.
    //
    Color chartAreaColor = null;
    if (active)
		{
      chartAreaColor = new Color(255,231,186);
    }
    else
		{
      chartAreaColor = new Color(218,200,149);
    }

    // Each chart gets its own model, and the property handlers reach it through getDataSource.
    FsGuiSetChartable chartable = new FsGuiSetChartable(sets);

    JCChart chartObj        = new JCChart(0);
    JCAxis xAx              = chartObj.getDataView(0).getXAxis();
    xAx.setNumSpacing(256.0);
    xAx.setMaxIsDefault(true); // let the chart compute the axis maximum
    JCAxis yAx              = chartObj.getDataView(0).getYAxis();
    yAx.setGridIsShowing(true);

    try
    {
      chartObj.getDataView(0).setDataSource(chartable);

      // Keep the chart small enough to fit a table cell.
      chartObj.setPreferredSize(new Dimension(175, 135));
      chartObj.setAllowUserChanges(true);

      EventTrigger trigger;

      trigger = new EventTrigger(4, 6);
      chartObj.setTrigger(0, trigger);
      chartObj.setBackground(new Color(218,200,149));
      chartObj.setBorderType(8);
      chartObj.setBorderWidth(2);
      chartObj.getChartArea().setBackground(chartAreaColor);
      chartObj.getChartArea().setBorderType(9);
      chartObj.getChartArea().setBorderWidth(2);
      chartObj.getHeader().setText(chartTitle);
      chartObj.getHeader().setIsShowing(true);
      chartObj.getFooter().setText(chartFooter);
      chartObj.getFooter().setIsShowing(true);

      for (int i=0; i < sets.size(); i++)
			{
        // no symbol for this set.
        //
        chartObj.getDataView(0).getSeries(i).getStyle().getSymbolStyle().setShape(0);

        // Colors repeat once the number of sets exceeds the palette size.
        chartObj.getDataView(0).getSeries(i).getStyle().getLineStyle().setColor(this.myColors[(i < this.myColors.length ? i : (i % this.myColors.length))]);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
    }

    return chartObj;
  }

  private void reloadPanel(Vector tableData, int maxColumns)
  {
    // passed new data, so update our model.
    //
    this.myTableData  = tableData;
    this.myMaxColumns = maxColumns;

      // Build up the table GUI.
      //
      this.myTableModel = new AbstractTableModel()
      {
        public int getColumnCount()
        {
          return myMaxColumns;
        }

        public int getRowCount()
        {
          return myTableData.size();
        }

        public Object getValueAt(int row, int col)
        {
          Vector aRow = (Vector)myTableData.elementAt(row);
          // Short rows are padded with empty strings, which the renderer draws as plain text.
          if (col >= aRow.size())
          {
            return "";
          }
          return aRow.elementAt(col);
        }

        public boolean isCellEditable(int row, int col)
        {
          return false;
        }
      };

      this.myTable = new JTable(this.myTableModel);
      this.myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      // Single selection mode; cell, column and row selection are
      // all disabled since the table is display only.
      //
      this.myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.myTable.getSelectionModel().setSelectionInterval(0,0);
      this.myTable.setCellSelectionEnabled(false);
      this.myTable.setColumnSelectionAllowed(false);
      this.myTable.setRowSelectionAllowed(false);
      this.myTable.setShowHorizontalLines(false);
      this.myTable.setShowVerticalLines(false);
      this.myTable.setBackground(new Color(218,200,149));

      // Set the renderers and preferred column sizes.
      //
      TableColumn varCol  = this.myTable.getColumn(this.myTable.getColumnName(0));
      varCol.setCellRenderer(new FsGuiSetRenderer());
      varCol.setMinWidth(175);
      varCol.setHeaderValue("Fuzzy Variable");

      TableColumn workCol = this.myTable.getColumn(this.myTable.getColumnName(1));
      workCol.setCellRenderer(new FsGuiSetRenderer());
      workCol.setMinWidth(175);
      workCol.setHeaderValue("Work Area");
      // The row height of 135 matches the chart's preferred height.
      this.myTable.setRowHeight(135);
      this.myTable.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);

      this.myScrollPane = new JScrollPane(this.myTable,
                                          JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                          JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    this.myScrollPane.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

    // The old scroll pane is replaced, and validate then lays out the new one.
    this.myChartPanel.removeAll();
    this.myChartPanel.invalidate();
    this.myChartPanel.add(this.myScrollPane, BorderLayout.CENTER);
    this.myChartPanel.validate();
  }


	public String toString()
	{
    String ans = super.toString();

    String prefix = "";
    prefix += "FsGuiSetInspector-------------------------" + "\n";
    prefix += ans + "\n";
    prefix += "--End FsGuiSetInspector-------------------" + "\n";

    return prefix;
  }


  public static String Copyright() 
  { 
    return "(C) Copyright Example Co. 1999, 2000."; 
  }

}
