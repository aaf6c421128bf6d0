/*
 * Adapts a list of fuzzy sets to the JClass Chartable data model, so that each set draws as one
 * series over x values 0 to 255. Row 0 holds the x values and row i+1 holds the properties of set
 * i. Single points come from each set's truth-value array. letEmKnow notifies observers, so that a
 * chart redraws after the shared sets change.
 */
package com.ibm.able.rules;

import com.ibm.able.data.AbleFuzzySet;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

public class AbleGuiFuzzySetChartable extends Observable implements Chartable, java.io.Serializable  { 

   static final long serialVersionUID = 2000022500000000001L;
   
   // Defs
   private Vector myFuzzySetList = null;
   private Vector myXValues = new Vector();
   private int    myRows = 0;
   private String myName = "";

   // Public
    public AbleGuiFuzzySetChartable(Vector aFuzzySetList) {

      // A null or empty list leaves myFuzzySetList null, myRows 0 and the name empty, so the chart
      // reports no rows.
      if (aFuzzySetList == null || aFuzzySetList.isEmpty())
         return;

      // Vector.clone is shallow. Later changes to the caller's vector don't change the series, but
      // the sets themselves are shared, which is what lets letEmKnow show new values.
      myFuzzySetList = (Vector)aFuzzySetList.clone(); // use a copy

      int size = aFuzzySetList.size();
      // Example: two sets give 3 rows, the x-value row plus one row per set.
      myRows = 1 + size;
      
      for (int i = 0; i < size; i++) {
         // Example: sets named Low and High give the chart name Low+High.
         myName = myName + ((AbleFuzzySet)aFuzzySetList.elementAt(i)).getSetName();
         if (i < size - 1)
            myName = myName + "+";
      }

      // x axis values
      for (int i = 0; i < 256; i++)
         myXValues.addElement(new Double(i));

   }

   public Object getDataItem(int series, int point) {
      // Series numbers are shifted by one because series 0 is the x row, so series 1 reads set 0,
      // and point indexes that set's truth values.
      return new Double(((AbleFuzzySet)myFuzzySetList.elementAt(series-1)).getTruthValues()[point]);
   }
   
   public int getNumRows() {
      return myRows;
   }

   public Vector getRow(int row) {

      if (row == 0)
         return myXValues;
      else
         return ((AbleFuzzySet)myFuzzySetList.elementAt(row-1)).getSetProperties();
   }

   public String getName() {
      return myName;
   }
   
   public int getDataInterpretation() {
      return 0;
   }

   public String[] getPointLabels() {
      return null;
   }

   public String getSeriesName(int series) {
      return null;
   }

   public String getSeriesLabel(int series) {
      return null;
   }

   public void letEmKnow() {
      setChanged();
      // setChanged must come first, because Observable.notifyObservers does nothing for an object
      // that is not marked changed.
      notifyObservers(new ChartDataModelUpdate(14, 0, 0));
   }
   
   // utility methods
   public AbleFuzzySet getSet(int index) { return (AbleFuzzySet)myFuzzySetList.elementAt(index); }
   private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }

}
