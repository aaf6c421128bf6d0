/*
 * Shows a scrollable table with one row per fuzzy variable of a rule set. Each row holds two
 * charts, one for the variable's fuzzy value and one for its fuzzy work area. setRuleSet moves the
 * listener registration and calls ruleSetChanged, which builds both charts for each fuzzy
 * variable, records them by variable name and puts a new table in the panel. Later FuzzyValue and
 * FuzzyWorkArea property events carry a variable name after a space; propertyChange finds that
 * chart, refreshes its footer and redraws the chart and the table.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleProperty;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleFuzzySet;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AbleVariable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import com.ibm.able.data.AbleData;

public class AbleGuiFuzzySetInspector extends JPanel implements PropertyChangeListener, java.io.Serializable {
   static final long serialVersionUID = 2000022500000000001L;

   // Defs
   private JTable myTable = null;
   private TableModel myTableModel = null;
   /**
    * Current rows. Each element is a Vector holding the value chart and then the work-area chart,
    * and the anonymous table model reads it through the outer instance.
    */
   Vector myTableData = null;
   /**
    * Column count reported by the table model; ruleSetChanged always passes 2.
    */
   int myMaxColumns = 2;

   private JScrollPane myScrollPane = null;
   private JPanel myChartPanel = new JPanel();

   private AbleRuleSet myRuleSet = null;
   /**
    * Fuzzy-value charts keyed by variable name. ruleSetChanged fills this map and propertyChange
    * reads it.
    */
   private Hashtable mySolutionSetList = new Hashtable();
   /**
    * Work-area charts keyed by variable name, kept in step with mySolutionSetList.
    */
   private Hashtable myWorkAreaSetList = new Hashtable();

   /**
    * Line colors for series, picked by series index modulo the array length in createChart.
    */
   private Color[] myColors = {Color.red, Color.cyan, Color.white, Color.green, Color.black};

   // Ctor
   public AbleGuiFuzzySetInspector() {
   super();
   ctorHelper();
      myRuleSet = null;
   }

   /**
    * The argument is cast to AbleRuleSet, so any other object throws ClassCastException after the
    * layout is set up and before any listener is registered.
    */
   public AbleGuiFuzzySetInspector(Object anOldInspector) throws RemoteException {
   super();       
   ctorHelper();
      setRuleSet((AbleRuleSet)anOldInspector);
   }

   /**
    * Places the chart panel in the center; reloadPanel later swaps its scroll pane into it.
    */
   private void ctorHelper() {
      setLayout(new BorderLayout());
      add(myChartPanel, BorderLayout.CENTER);
      myChartPanel.setLayout(new BorderLayout());
   }

   // Public
   public void propertyChange(PropertyChangeEvent anEvent) {

       // Called by the rule set for each change it reports to this listener.
       AbleRuleSet _ruleSet = (AbleRuleSet)anEvent.getSource();

       String propertyName = anEvent.getPropertyName();
       // The name is split at the first space. Example: for a property name "X Temp", X is looked
       // up as the property id and Temp is the variable name. A name with no space gives an empty
       // variable name.
       int index = propertyName.indexOf(' ');

       Object oldObj = anEvent.getOldValue();
       Object newObj = anEvent.getNewValue();

       int property;
       String name = "";

       if(index == -1){
      property = AbleProperty.PropertyId(propertyName);
      name = "";

    }else{
      property = AbleProperty.PropertyId(propertyName.substring(0, index));
      name = propertyName.substring(index + 1);
       }

      switch(property){

    case AbleProperty.FuzzyValueId: {

            // The chart is found by the variable name from the event; a name that ruleSetChanged
            // did not record gives null here.
            JCChart tempChart4 = (JCChart)mySolutionSetList.get(name);
       AbleGuiFuzzySetChartable model = (AbleGuiFuzzySetChartable)tempChart4.getDataView(0).getDataSource();
       // Each model was built from a one-element vector, so set 0 is the variable's fuzzy value as
       // captured when the chart was made.
       AbleFuzzySet _fuzzySet = model.getSet(0);
            try {
               // If the numeric value can't be computed, the old footer stays, but the chart and
               // table are still redrawn.
               tempChart4.getFooter().setText("Solution: " + _fuzzySet.getNumericValue());
            } catch (AbleDataException e) {}
            model.letEmKnow();
            // Makes the table repaint from the current model so the changed chart cell is drawn
            // again.
            myTable.tableChanged(new TableModelEvent(myTableModel));
       }
       break;

    case AbleProperty.FuzzyWorkAreaId: {

            // Same steps as above, for the work-area chart.
            JCChart tempChart4 = (JCChart)myWorkAreaSetList.get(name);
       AbleGuiFuzzySetChartable model = (AbleGuiFuzzySetChartable)tempChart4.getDataView(0).getDataSource();
       AbleFuzzySet _fuzzySet = model.getSet(0);
            try {
               tempChart4.getFooter().setText("Solution: " + _fuzzySet.getNumericValue());
            } catch (AbleDataException e) {}
            model.letEmKnow();
            myTable.tableChanged(new TableModelEvent(myTableModel));
       }
       break;

       default:
      // unknown property
       }
   }

   /**
    * Deregisters from the previous rule set so it no longer updates these charts. The new rule set
    * is registered only after ruleSetChanged has built the table. A null argument is not accepted,
    * since ruleSetChanged reads its variables.
    */
   public void setRuleSet(AbleRuleSet anAbleRuleSet) throws RemoteException {

      if (myRuleSet != null)
         myRuleSet.removeRuleSetChangeListener(this);
      
      myRuleSet = anAbleRuleSet;
      
      ruleSetChanged();

      myRuleSet.addRuleSetChangeListener(this);
   }

   /**
    * Rebuilds everything on each call. The maps are cleared and a new table replaces the old one,
    * so charts for removed variables go away. Variables of other data types are skipped.
    */
   public void ruleSetChanged() throws AbleDataException {

      Vector tempTableData = new Vector();
      int tempMaxColumns = 2;

      mySolutionSetList.clear();
      myWorkAreaSetList.clear();

      Enumeration enumeration = myRuleSet.getVariables().elements();

      while(enumeration.hasMoreElements()){

     AbleVariable _variable = (AbleVariable)enumeration.nextElement();
         
     // data type 15 marks a fuzzy variable
     if ( _variable.getDataType() == AbleData.FuzzyVariable ) {

            String varName = _variable.getName();          
        // The header label has the form name(lo,hi), built from the variable's discourse bounds.
        String varLabel = varName + "(" + ((AbleFuzzyVariable)_variable).getDiscourseLo() + "," + ((AbleFuzzyVariable)_variable).getDiscourseHi() + ")";
                     
        AbleFuzzySet solution = ((AbleFuzzyVariable)_variable).getFuzzyValue(); 
        AbleFuzzySet solutionWA = ((AbleFuzzyVariable)_variable).getFuzzyWorkArea(); 

        // An AbleDataException from either numeric value goes to the caller before reloadPanel
        // runs, and by then both maps have already been cleared.
        String footer = "Solution: " + solution.getNumericValue();
        Vector sols = new Vector();
        // One set per chart, which propertyChange relies on when it reads set 0.
        sols.addElement(solution);

        String footerWA = "Solution: " + solutionWA.getNumericValue();
        Vector solsWA = new Vector();
        solsWA.addElement(solutionWA);

            // make charts
            JCChart solutionChart = createChart(varLabel, footer, sols, true);
            JCChart solutionWAChart = createChart(varLabel, footerWA, solsWA, true); 

            Vector newRow = new Vector();               
            newRow.addElement(solutionChart);
            newRow.addElement(solutionWAChart);
            tempTableData.addElement(newRow);

            // Keyed by name so that property events carrying that name find these charts; if two
            // variables share a name, only the last pair is kept.
            mySolutionSetList.put(varName, solutionChart);
            myWorkAreaSetList.put(varName, solutionWAChart);

    }

      }

      // The table is replaced only once, after every variable has been processed.
      reloadPanel(tempTableData, tempMaxColumns);
   }

   // Private
   // view methods
   private JCChart createChart(String label, String footer, Vector sets, boolean visible) {

      // Builds one chart over the given sets with one series per set. The visible flag only picks
      // the plot-area background. If configuring throws, the trace is printed and the partly
      // configured chart is still returned.
      JCChart aChart = null;
      JCAxis xAxis = null;
      JCAxis yAxis = null;
      // Create and configure the chart itself
      Color tempColor = null;

      if(visible == true){
         tempColor = new Color(255,231,186);
     }else{
      tempColor = new Color(218,200,149);
       }


      AbleGuiFuzzySetChartable model = new AbleGuiFuzzySetChartable( sets );
      aChart = new JCChart(0);

      xAxis = aChart.getDataView(0).getXAxis();

      xAxis.setNumSpacing(256);

      xAxis.setMaxIsDefault(true);

      yAxis = aChart.getDataView(0).getYAxis();

      yAxis.setGridIsShowing(true);

      // The y range is fixed at 0 to 1, the range of fuzzy truth values, rather than fitted to the
      // data.
      yAxis.setMin(0.0f);
      yAxis.setMax(1.0f);


      try{

         aChart.getDataView(0).setDataSource(model);
         aChart.setPreferredSize( new Dimension(175,135) );    
         aChart.setAllowUserChanges( true );
         aChart.setTrigger(0, new EventTrigger(4, 6) );
         aChart.setBackground(new Color(218,200,149));
         aChart.setBorderType(8);
         aChart.setBorderWidth(2);
         aChart.getChartArea().setBackground(tempColor);
         aChart.getChartArea().setBorderType(9);
         aChart.getChartArea().setBorderWidth(2);

         aChart.getHeader().setText(label);
         aChart.getHeader().setIsShowing(true);

         aChart.getFooter().setText(footer);
         aChart.getFooter().setIsShowing(true);

         for(int i=0; i < sets.size(); i++){

            aChart.getDataView(0).getSeries(i).getStyle().getSymbolStyle().setShape(0);
       // Example: with five colors, series 6 uses index 6 % 5 = 1, cyan.
       aChart.getDataView(0).getSeries(i).getStyle().getLineStyle().setColor(myColors[(i<myColors.length)?i:(i%myColors.length)]);

         }

         } catch (Exception e) {
        e.printStackTrace(System.out);
      }

      return aChart;

   }

   // view methods
   private void reloadPanel(Vector rowData, int maxColumns) {

      // Builds a new model, table and scroll pane on each call. The anonymous model reads these
      // two fields through the outer instance, so they are set first.
      myTableData = rowData;
      myMaxColumns = maxColumns;

      myTableModel = (new AbstractTableModel()
      {
                    
         // Model methods
    public int getColumnCount() { return myMaxColumns; }
    public int getRowCount() { return AbleGuiFuzzySetInspector.this.myTableData.size(); } 
    public boolean isCellEditable(int row, int column) { return false;}
    
    public Object getValueAt(int row, int column) { 
                                     
       Vector _sets = (Vector)AbleGuiFuzzySetInspector.this.myTableData.elementAt(row);
 
             // A row shorter than the column count shows an empty string there, which the renderer
             // draws as plain text.
             if (column >= _sets.size())
           return "";
             else                                 
           return _sets.elementAt(column);
                                
    }

      });

      myTable = new JTable(myTableModel);

      myTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
      myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
      myTable.getSelectionModel().setSelectionInterval(0, 0);
      myTable.setCellSelectionEnabled(false);
      myTable.setColumnSelectionAllowed( false );
      myTable.setRowSelectionAllowed( false );
      myTable.setShowHorizontalLines( false );
      myTable.setShowVerticalLines( false );
      myTable.setBackground(new Color(218,200,149));

      // Both columns get the chart renderer; this matches the two charts that ruleSetChanged puts
      // in each row.
      TableColumn aColumn = myTable.getColumn(myTable.getColumnName(0));
      TableCellRenderer myCellRenderer = new AbleGuiFuzzySetRenderer();
      aColumn.setCellRenderer(myCellRenderer);
      aColumn.setMinWidth(175); 
      aColumn.setHeaderValue("Fuzzy Variable");

      aColumn = myTable.getColumn(myTable.getColumnName(1));
      myCellRenderer = new AbleGuiFuzzySetRenderer();
      aColumn.setCellRenderer(myCellRenderer);
      aColumn.setMinWidth(175);
      aColumn.setHeaderValue("Work Area");

      // Row height and minimum column width match the 175x135 preferred chart size set in
      // createChart.
      myTable.setRowHeight(135); 
      myTable.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);

      myScrollPane = new JScrollPane(myTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      myScrollPane.setBorder(new SoftBevelBorder(1)); 

      // Removes the old scroll pane and lays the panel out again so the new table takes its place.
      myChartPanel.removeAll();
      myChartPanel.invalidate();             
      myChartPanel.add(myScrollPane, BorderLayout.CENTER);
      myChartPanel.validate();

   }

   // The usual
    public String toString() {

      // Wraps the panel's own description between start and end marker lines, each ended by
      // Able.LS.
      String s = "";

      s += "AbleGuiFuzzySetInspector-------------------------" + Able.LS;
      s += super.toString() + Able.LS;
      s += "--End AbleGuiFuzzySetInspector-------------------" + Able.LS;

      return s;

   }

   private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }

}
