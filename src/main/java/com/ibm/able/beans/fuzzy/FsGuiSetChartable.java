package com.ibm.able.beans.fuzzy;

import java.io.Serializable;
import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

/**
 * FsGuiSetChartable is a model class for plotting fuzzy variables on a chart.
 */
public class FsGuiSetChartable extends Observable implements	Chartable,	Serializable
{
  static final long serialVersionUID = 2000022500000000001L; 

  private Vector myFuzzySetList = null, myXValues = new Vector();
  private int myRows = 0;
  private String myName = "";

  public FsGuiSetChartable(Vector fuzzySetList)
  {
    int numFuzzySets;

    // With no sets, the list stays null and the row count stays 0, so getDataItem, getRow and
    // getSet would throw.
    if (fuzzySetList == null || fuzzySetList.isEmpty())
    {
      return;
    }

    // Make a clone so that the list can't be changed once the chart
    // model is created.
    //
    this.myFuzzySetList = (Vector)fuzzySetList.clone();
    numFuzzySets        = this.myFuzzySetList.size();
    // Row 0 holds the shared X values, and rows 1..n hold one row per set.
    myRows              = 1 + numFuzzySets;

    for (int i=0;  i<numFuzzySets;  i++)
    {
      // The name joins the set names with "+", for example "low+high".
      this.myName = this.myName + ((FsSet)fuzzySetList.elementAt(i)).getSetName();

      if (i<(numFuzzySets-1) )
      {
        this.myName = this.myName + "+";
      }
    }

    // The X values are the same for all sets.
    //
    int numPoints = Fs.MaxValues;

    // The X values are 0..255, one per truth value index.
    for (int i=0; i < numPoints; i++)
    {
      // Evenly distributed points.
      //
      myXValues.addElement(new Double((double)i));
    }
  }


  public Object getDataItem(int row, int col)
  {
    // The row is shifted by one because row 0 is the X axis.
    return new Double(((FsSet)this.myFuzzySetList.elementAt((row-1))).getTruthValues()[col]);
  }

	public int getNumRows()
	{
    return this.myRows;
  }

  // Return the row of data for the series. Throws ArrayIndexOutOfBoundsException
  // if the index is out of range.
  //
  public Vector getRow(int row)
  {
    return ((row == 0) ? this.myXValues :
                         ((FsSet)this.myFuzzySetList.elementAt((row-1))).getSetProperties());
  }

	public String getName()
	{
    return this.myName;
  }

	public int getDataInterpretation()
	{
    return 0;
  }

	public String[] getPointLabels()
	{
    return null;
  }

	public String getSeriesName(int series)	{ return null; }

	public String getSeriesLabel(int series) { return null; }

  public void letEmKnow()
  {
    setChanged();
    // This tells observing charts to reload the data; the numeric codes are passed straight to the
    // chart library.
    notifyObservers(new ChartDataModelUpdate(14,
																								0,
																								0));
  }

  public FsSet getSet(int index)
  {
    return (FsSet)this.myFuzzySetList.elementAt(index);
  }

  public static String Copyright() 
  {
    return "(C) Copyright Example Co. 1999, 2000.";
  }

}
