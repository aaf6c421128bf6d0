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
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import com.ibm.able.data.AbleData;

/**
 * GUI-based viewer for the fuzzy variables in a rule set.
 * Each fuzzy variable gets a row showing a chart of its current solution
 * and a chart of all of its user-defined sets, followed by one row per
 * user-defined set that shows the set alone and, in further columns,
 * together with each of its hedged variants.
 *
 * @see AbleFuzzySet
 */
public class AbleGuiFuzzySetViewer extends JPanel
                                   implements java.beans.PropertyChangeListener,
                                   java.io.Serializable
{
   static final long serialVersionUID = 2000022500000000001l;

   private JTable myTable = null;
   private TableModel myTableModel = null;
   Vector myTableData = null;
   int myMaxColumns = 2;
   private JScrollPane myScrollPane = null;
   private JPanel myChartPanel = new JPanel();

   private AbleRuleSet myRuleSet = null;
   private Hashtable mySolutnSetList = new Hashtable();
   
   private Color [] myColors = new Color [] {
      Color.red, Color.cyan, Color.white, Color.green, Color.black
   };

/**
 * Instantiate a GUI component to view fuzzy sets.
 */
public AbleGuiFuzzySetViewer()
{
   super();
   this.ctorHelper();
   this.myRuleSet = null;
}

/**
 * Instantiate a GUI component to view fuzzy sets
 * and associate it with the provided rule set.
 * @param ruleSet AbleRuleSet
 * The rule set to be viewed with this component.
 *
 * @exception AbleDataException
 */
public AbleGuiFuzzySetViewer(AbleRuleSet ruleSet) throws AbleDataException
{
   super();
   this.ctorHelper();
   this.setRuleSet(ruleSet);
}

/**
 * Helper constructor method.
 */
private void ctorHelper()
{
   this.setLayout(new BorderLayout());
   this.add(this.myChartPanel, BorderLayout.CENTER);
   this.myChartPanel.setLayout(new BorderLayout());
} //ctorHelper()

/**
 * Method invoked by source when the source's property changes.
 *
 * @param evt java.beans.PropertyChangeEvent
 * The property change event to process.
 */
public void propertyChange(java.beans.PropertyChangeEvent evt)
{
   AbleRuleSet mySource = (AbleRuleSet) evt.getSource();
   evt.getOldValue();
   evt.getNewValue();
   String propName = evt.getPropertyName();

   int propertyId;
   String propertyName = "";

   // The property name may be followed by a blank and the variable name
   int spaceAt = propName.indexOf(' ');
   // A name without a blank maps straight to a property id and leaves no variable name. "name var"
   // splits at the first blank. For example "X myVar" gives id of "X" and variable "myVar".
   if (spaceAt == -1)
   {
      propertyName = propName;
      propertyId = AbleProperty.PropertyId(propertyName);
      propertyName = "";
   }
   else
   {
      propertyName = propName.substring(0, spaceAt);
      propertyId = AbleProperty.PropertyId(propertyName);
      propertyName = propName.substring(spaceAt + 1);
   }

   switch (propertyId)
   {
      // Only this property id is handled; every other change is ignored. The variable name after
      // the blank must match a key put into the solution chart map by ruleSetChanged, or the
      // lookup returns null.
      case AbleProperty.FuzzyValueId:
         // The named variable's solution changed; refresh its solution chart.
         JCChart chart = (JCChart) this.mySolutnSetList.get(propertyName);
         // The solution chart is built with a one-element list, so set 0 of its data source is the
         // variable's solution.
         AbleGuiFuzzySetChartable chartable = (AbleGuiFuzzySetChartable) chart.getDataView(0).getDataSource();
         AbleFuzzySet solution = chartable.getSet(0);
         try
         {
            chart.getFooter().setText("Solution: " + solution.getNumericValue());
         }
         catch (AbleDataException error)
         {
            // If the numeric value cannot be read, the footer keeps its previous text, but the
            // chart and table are still refreshed below.
            ;
         }
         chartable.letEmKnow();
         // The table is told its data changed so the renderer repaints the charts held in its
         // cells.
         this.myTable.tableChanged(new TableModelEvent(this.myTableModel));
         break;
      default:
         break;
   }
}

/**
 * Change the AbleGuiFuzzySetViewer's rule set property.
 * @param ruleSet AbleRuleSet
 * The new rule set to be viewed by this component.
 * @exception AbleDataException
 */
public void setRuleSet(AbleRuleSet ruleSet) throws AbleDataException
{
   // Set before ruleSetChanged, which reads it; a null rule set would fail inside that call.
   this.myRuleSet = ruleSet;
   this.ruleSetChanged();
}

/**
 * Reload the AbleGuiFuzzySetViewer's display area to reflect
 * the current contents of the rule set container.
 * @see #setRuleSet
 *
 * @exception AbleDataException
 */
public void ruleSetChanged() throws AbleDataException
{
   // Step through the variables in the rule set
   // and put them all on the display panel.
   Vector rowSets = new Vector();
   // The first two columns are always the solution chart and the user-defined sets chart. The
   // count grows only when a base set has hedges.
   int variableCount = 2;
   String variableName;
   String setName;
   int columnCount = variableCount;
   // Cleared so propertyChange cannot find charts from a previously loaded rule set.
   this.mySolutnSetList.clear();
   Enumeration rules = this.myRuleSet.getVariables().elements();
   while (rules.hasMoreElements())
   {
      AbleVariable v = (AbleVariable) rules.nextElement();
      // Type code 15 marks a fuzzy variable; all other variables are skipped and get no rows.
      if (v.getDataType() == AbleData.FuzzyVariable) // fuzzy variable
      {
         variableName = v.getName();
         // Header of the solution chart, e.g. "speed(0.0,100.0)" for a discourse from 0 to 100.
         setName = variableName + "(" + 
          ((AbleFuzzyVariable)v).getDiscourseLo() + "," + 
          ((AbleFuzzyVariable)v).getDiscourseHi() + ")";
         AbleFuzzySet solution = ((AbleFuzzyVariable)v).getFuzzyValue();
         Enumeration sets = ((AbleFuzzyVariable)v).getFuzzySets().elements();
         Hashtable myDefaultSets = new Hashtable();
         Hashtable myHedgedSets = new Hashtable();
         String myDefaultList = "";
         Vector myDefaultSetList = new Vector();
         Vector myPaintList = new Vector();
         Vector myVariableSetList = new Vector();
         String myPaintSolution = "Solution: " + solution.getNumericValue();
         Vector mySSolutnSetList = new Vector();
         mySSolutnSetList.addElement(solution);
         while (sets.hasMoreElements())
         {
            AbleFuzzySet set = (AbleFuzzySet) sets.nextElement();
            String memberName = set.getSetName();
            // A set name with no blank is a user-defined base set. "base hedges" is filed under
            // its base with the text after the first blank as the hedge key.
            int blankAt = memberName.indexOf(" ");
            if (blankAt < 0)
            {
               myDefaultSets.put(memberName, set);
               // Joins names with "+", e.g. sets "low" then "high" give the footer "low+high".
               if (myDefaultSetList.size() > 0)
                  myDefaultList = myDefaultList + "+";
               myDefaultList = myDefaultList + memberName;
               myDefaultSetList.addElement(set);
            } //if
            else
            {
               String setBase = memberName.substring(0, blankAt);
               String setHedge = memberName.substring(blankAt + 1);
               Hashtable hSets = null;
               if (myHedgedSets.containsKey(setBase))
                  hSets = (Hashtable) myHedgedSets.get(setBase);
               if (hSets != null) // Already exists?
                  hSets.put(setHedge, set);
               else
               {
                  hSets = new Hashtable();
                  hSets.put(setHedge, set);
                  myHedgedSets.put(setBase, hSets);
               }
            } //else
         } //while
         
         JCChart solutionChart = this.createChart(setName, myPaintSolution, mySSolutnSetList, true);
         myPaintList.addElement(solutionChart);
         JCChart chart = this.createChart(variableName, myDefaultList, myDefaultSetList, false);
         myPaintList.addElement(chart);
         rowSets.addElement(myPaintList);
         // Save the solution chart in the list of solution charts:
         this.mySolutnSetList.put(variableName, solutionChart);
         // One further row per user-defined set
         for (Enumeration e = myDefaultSets.keys(); e.hasMoreElements();)
          { 
            String setKey = (String) e.nextElement();
            AbleFuzzySet set = (AbleFuzzySet) myDefaultSets.get(setKey);
            Vector mySet = new Vector();
            mySet.addElement(set);
            myPaintList = new Vector();
            // An empty first cell keeps the set charts aligned under the "User-defined Sets"
            // column.
            myPaintList.addElement(new String(""));
            chart = this.createChart(variableName, setKey, mySet, true);
            myPaintList.addElement(chart);
            // Are there any hedged sets of this type?
            if (myHedgedSets.containsKey(setKey))
            {
               Hashtable hSets = (Hashtable) myHedgedSets.get(setKey);
               for (Enumeration h = hSets.keys(); h.hasMoreElements();)
               {
                  String hKey = (String) h.nextElement();
                  AbleFuzzySet hSet = (AbleFuzzySet) hSets.get(hKey);
                  // Each character of the hedge key is one hedge code. E.g. key "ab" with base
                  // "low" yields "<a> <b> low", each code expanded by HedgeRl.
                  String hSetN = "" + AbleFuzzySet.HedgeRl(hKey.charAt(0));
                  for (int c = 1; c < hKey.length(); c++)
                     { hSetN = hSetN + " " + AbleFuzzySet.HedgeRl(hKey.charAt(c));
                     }
                  hSetN = hSetN + " " + setKey;
                  mySet = new Vector();
                  // The base set goes first so it takes the first line color and the hedged set
                  // the second.
                  mySet.addElement(set);
                  mySet.addElement(hSet);
                  chart = this.createChart(variableName, hSetN, mySet, false);
                  myPaintList.addElement(chart);
               }
               // Base chart, label cell, and one column per hedge. E.g. three hedges give a count
               // of 5.
               columnCount = Math.max(columnCount, hSets.size() + 2);
            }
            rowSets.addElement(myPaintList);
         } //for
      } //if
   } //while

   this.reloadPanel(rowSets, columnCount);
}

/**
 * Helper method to create and initialize a new Chart.
 */
private JCChart createChart(String theTitle, String theFooter, Vector theElements, 
  boolean isSolution)
{
   AbleGuiFuzzySetChartable chartable = null;
   JCChart chart = null;
   Color  myBackColor = null;
   if (isSolution)
      myBackColor = new Color(255,231,186);
   else 
      myBackColor = new Color(218,200,149);
   chartable = new AbleGuiFuzzySetChartable(theElements);
   
   // Create a chart
   chart = new JCChart(0);
   JCAxis axis1 = chart.getDataView(0).getXAxis();
   // The spacing between numbered ticks on the x axis is 256.
   axis1.setNumSpacing(256.0);
   axis1.setMaxIsDefault(true);
   axis1 = chart.getDataView(0).getYAxis();
   axis1.setGridIsShowing(true);
   // The y axis is fixed at 0 to 1, the range of membership grades.
   axis1.setMin(0.0);
   axis1.setMax(1.0);
   try
   {  chart.getDataView(0).setDataSource(chartable);
      chart.setPreferredSize(new Dimension(175,135));
      chart.setAllowUserChanges(true);
      chart.setTrigger(0, new EventTrigger(4, 6));
      chart.setBackground(new Color(218,200,149));
      chart.setBorderType(8);
      chart.setBorderWidth(2);
      chart.getChartArea().setBackground(myBackColor);
      chart.getChartArea().setBorderType(9);
      chart.getChartArea().setBorderWidth(2);
      chart.getHeader().setText(theTitle);
      chart.getHeader().setIsShowing(true);
      chart.getFooter().setText(theFooter);
      chart.getFooter().setIsShowing(true);
      // Remove the symbols from the charts and color the lines:
      for (int i=0; i<theElements.size(); i++)
         {  chart.getDataView(0).getSeries(i).getStyle().getSymbolStyle().setShape(0);
            chart.getDataView(0).getSeries(i).getStyle().getLineStyle().setColor(
               this.myColors[i<this.myColors.length ? i : i%this.myColors.length]);
         }
   }
   catch (Exception e)
   {  e.printStackTrace(System.out);
   }
   return(chart);
}

/**
 * Helper method to fill all the panels for the Fuzzy Set Viewer.
 */
private void reloadPanel(Vector tableData, int columnCount)
{
   // Fill table with data...
   this.myTableData = tableData;
   this.myMaxColumns = columnCount;

   TableModel dataModel = new AbstractTableModel() {
      // The anonymous model reads the viewer's fields on each call, so it reflects later changes
      // to them.
      public int getColumnCount() { return myMaxColumns; }
      public int getRowCount() { return myTableData.size(); }
      public boolean isCellEditable(int row, int col)
     { return false; }
      public Object getValueAt(int row, int col)
      { Vector myRowData = (Vector) myTableData.elementAt(row);
        // Rows are ragged; cells past a row's end show an empty string.
        if (col >= myRowData.size())
           return("");
        else return (myRowData.elementAt(col));
      }               
   };
   this.myTableModel = dataModel;

   // A new table is built on every reload, so the table used by propertyChange is always the
   // latest.
   this.myTable = new JTable(this.myTableModel);
   this.myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Manual column widths
   this.myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   this.myTable.getSelectionModel().setSelectionInterval(0,0);
   this.myTable.setCellSelectionEnabled(false);
   this.myTable.setColumnSelectionAllowed(false);
   this.myTable.setRowSelectionAllowed(false);
   this.myTable.setShowHorizontalLines(false);
   this.myTable.setShowVerticalLines(false);
   this.myTable.setBackground(new Color(218,200,149));
   
   // Edit the table columns...
   for (int column=0; column < this.myTable.getColumnCount(); column++)
   {  TableColumn tColumn = this.myTable.getColumn(this.myTable.getColumnName(column));
      tColumn.setCellRenderer(new AbleGuiFuzzySetRenderer());
      // The width and the row height of 135 match the chart's preferred size of 175 by 135.
      tColumn.setMinWidth(175);
      if (column == 0)
         tColumn.setHeaderValue("Fuzzy Variable");
      if (column == 1)
         tColumn.setHeaderValue("User-defined Sets");
      if (column > 1)
         tColumn.setHeaderValue("Hedged Sets " + new Integer(column-1));         
   } //for all table columns
   this.myTable.setRowHeight(135);
   this.myTable.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);

   // Create the scrollpane...
   this.myScrollPane = new JScrollPane(this.myTable,
                                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                       JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
   this.myScrollPane.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.SoftBevelBorder.LOWERED));

   // Removes the old scroll pane before adding the new one; validate relays out the panel.
   this.myChartPanel.removeAll();
   this.myChartPanel.invalidate();
   this.myChartPanel.add(this.myScrollPane, BorderLayout.CENTER);
   this.myChartPanel.validate();
}

/**
 * Return a string representation of the GUI component for debugging.
 * @return String
 * The value of the component as a string.
 */
public String toString()
{
   String out = "";
   out = out + "AbleGuiFuzzySetViewer----------------------------" + Able.LS;
   out = out + super.toString() + Able.LS;
   out = out + "--End AbleGuiFuzzySetViewer----------------------" + Able.LS;
   return (out);
} //toString

private static String Copyright()
{
   return ("(C) Copyright IBM Corporation 1999, 2005.");
}

} //class
