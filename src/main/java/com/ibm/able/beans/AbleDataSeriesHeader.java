package com.ibm.able.beans;

import com.ibm.able.AbleObject;

import java.io.Serializable;
import com.ibm.able.Able;

public class AbleDataSeriesHeader
   extends AbleObject
   implements Serializable{
   static final long serialVersionUID = 2003080100000000001L;
   // Copyright
   private static String Copyright() {
      return "(C) Copyright Example Corp 1999, 2005.";
   }

   // Const definitions
   public static final Class classClass = ( new Double(0)).getClass().getClass();
   public static final Class classDouble = ( new Double(0)).getClass();
   public static final Class classDoubleArray = new double[0].getClass();
   public static final Class classIntArray = new int[0].getClass();
   public static final Class classInteger = ( new Integer(0)).getClass();
   public static final Class classString = new String().getClass();
   public static final Class classStringArray = new String[0].getClass();
   static String clsNm = "AbleDataSeriesHeader"; // To determine the Class name
   public static final boolean DEFAULT_CALC_ON_ADD = false;
   public static final int DEFAULT_GROWTH_INCREMENT = 10;
   public static final int DEFAULT_HISTORY_SIZE = 10;
   public static final int iUnknownID = -1;
   public static final int INVALID_INDEX = -1;
   public static final String strUnknown = "Unknown";

   /** Determines if the values stored in this record will be kept as statistics */
   private boolean m_bCalcOnAdd;

   /** Indicates whether the number of capacity and count should be locked */
   private boolean m_bLocked;

   /** Need to calculate the statistics */
   private boolean m_bNeedsCalc;

   /** The class type for the data */
   private Class m_clsDataType;

   /** The minimum and maximum values in the set */
   private double m_dMax;
   private double m_dMin;

   /** Sum of the data and sum of the squared data */
   private double m_dSum;
   private double m_dSumSqrd;

   /** The next object added to the data */
   private int m_iArrayAddIndex;

   /** Number of objects in the buffer */
   private int m_iCapacity;

   /** Number of objects in the series */
   private int m_iCount;

   /** Increment by which the buffer will be
       enlarged when it reaches its capacity */
   private int m_iGrowthIncrement = DEFAULT_GROWTH_INCREMENT;

   /** Unique identifier of this data series */
   private int m_iIdentity = iUnknownID;

   /**
    *  Create an empty DataSeries object with default capacity.
    */
   public AbleDataSeriesHeader() {
      initDataSeriesHeader(DEFAULT_HISTORY_SIZE, DEFAULT_CALC_ON_ADD, strUnknown,
                           iUnknownID);
   }

   /**
    *  Create an empty DataSeries object with default capacity and set identity.
    *  @param iTheId  int    Unique identifier for this object in the DataSeries array.
    */
   public AbleDataSeriesHeader(int iTheId) {
      initDataSeriesHeader(DEFAULT_HISTORY_SIZE, DEFAULT_CALC_ON_ADD, strUnknown,
                           iTheId);
   }

   /**
    *  Create an AbleDataSeries object with name and default capacity.
    *  @param strName String Name of the series.
    */
   public AbleDataSeriesHeader(String strName) {
      initDataSeriesHeader(DEFAULT_HISTORY_SIZE, DEFAULT_CALC_ON_ADD, strName,
                           iUnknownID);
   }

   /**
    *  Create a AbleDataSeries object with name and identity.
    *  @param strName String Name of the series.
    *  @param iTheId  int    Unique identifier for this object in the DataSeries array.
    */
   public AbleDataSeriesHeader(String strName, int iTheId) {
      initDataSeriesHeader(DEFAULT_HISTORY_SIZE, DEFAULT_CALC_ON_ADD, strName,
                           iTheId);
   }

   /**
    *  Create an AbleDataSeries object with name, identity and capacity.
    *  @param strName String Name of the series.
    *  @param iTheId  int    Unique identifier for this object in the DataSeries array.
    *  @param iCapacity int Initial capacity.
    */
   public AbleDataSeriesHeader(String strName, int iTheId, int iCapacity) {
      initDataSeriesHeader(iCapacity, DEFAULT_CALC_ON_ADD, strName, iTheId);
   }

   /**
    *  Create an AbleDataSeries object with capacity, calculate on addition
    *  value and name.
    *  @param iCapacity int Initial capacity for the list.
    *  @param bCalc     boolean  Calculate the mean on the fly or
    *                            determine it when it is asked for
    *  @param strName String Name of the series.
    */
   public AbleDataSeriesHeader(int iCapacity, boolean bCalc, String strName) {
      initDataSeriesHeader(iCapacity, bCalc, strName, iUnknownID);
   }

   /**
    *  Create an AbleDataSeries object with name, identity, capacity,
    *  and calculate on addition value.
    *  @param strName String Name of the series.
    *  @param iTheId  int    Unique identifier for this object in the DataSeries array.
    *  @param iCapacity int Initial capacity for the list.
    *  @param bCalc     boolean  Calculate the mean on the fly or
    *                            determine it when it is asked for
    */
   public AbleDataSeriesHeader(String strName, int iTheId, int iCapacity,
                               boolean bCalc) {
      initDataSeriesHeader(iCapacity, bCalc, strName, iTheId);
   }

   /**
    *  Get the index used to add the next item to the data series array
    *
    *  @return int index of the next position.
    */
   public int getArrayAddIndex() {
      return m_iArrayAddIndex;
   }

   /**
    *  Does this object need to calculate on the fly?
    *
    *  @return <b>true</b>    yes, we are doing the calculations
    *          <b>false</b>   don't do the calculations
    */
   public boolean getCalcOnAdd() {
      return m_bCalcOnAdd;
   }

   /**
    *  Get the current capacity.
    *
    *  @return the current capacity
    */
   public int getCapacity() {
      return m_iCapacity;
   }

   /**
    *  Get the number of entries in the object.
    *
    *  @return The number of entries
    */
   public int getCount() {
      return m_iCount;
   }

   /**
    *  Get the data type for this object instance.
    *
    *  @return the data type for this object instance.
    */
   public Class getDataType() {
      return m_clsDataType;
   }

   /**
    *  Get the growth increment to for the data series array.
    *
    *  @return int value of the growth increment.
    */
   public int getGrowthIncrement() {
      return m_iGrowthIncrement;
   }

   /**
    *  Get the series identifier.
    *
    *  @return the DataSeries ID.
    */
   public int getIdentity() {
      return m_iIdentity;
   }

   /**
    *  Check the locked state.
    *
    * @return <b>true</b>    locked
    *          <b>false</b>   not locked.
    */
   public boolean getLocked() {
      return m_bLocked;
   }

   /**
    *  Get the maximum value in the DataSeries
    *
    *  @return max value in the DataSeries
    */
   public double getMax() {
      return m_dMax;
   }

   /**
    *  Get the minimum value in the DataSeries
    *
    *  @return min value in the DataSeries
    */
   public double getMin() {
      return m_dMin;
   }

   /**
    *  Check the Need Calc state.
    *
    *  @return <b>true</b>   Calculation on hold.
    *          <b>false</b>  Calculation done.
    */
   public boolean getNeedsCalc() {
      return m_bNeedsCalc;
   }

   /**
    *  Get the sum of the DataSeries.
    *
    *  @return sum of the DataSeries.
    */
   public double getSum() {
      return m_dSum;
   }

   /**
    *  Get the sum of the squares of the DataSeries.
    *
    *  @return Sum of the squares of the values in the DataSeries.
    */
   public double getSumSqrd() {
      return m_dSumSqrd;
   }

   /**
    *  Initialize this object.
    *  Pass in a capacity of zero to set capacity to DEFAULT_HISTORY_SIZE.
    *
    *  @param iCapacity  int Initial capacity for list.
    *  @param bCalc      boolean  Set compute on the fly or lazy.
    *  @param strName    String   Name of this series.
    *  @param iTheId     int      Unique identifier for this series.
    */
   private void initDataSeriesHeader(int iCapacity, boolean bCalc,
                                     String strName, int iTheId) {
      // Set the member variables
      m_iIdentity = iTheId;
      m_bCalcOnAdd = bCalc;
      // With lazy calculation, the statistics begin marked as needing to be computed. With
      // on-the-fly calculation they begin marked as up to date.
      m_bNeedsCalc = ! (m_bCalcOnAdd);
      m_bLocked = false;
      setName(strName);

      // Statistics variables
      m_dMin = Double.MAX_VALUE;
      m_dMax = -Double.MAX_VALUE;
      m_dSum = 0.0;
      m_dSumSqrd = 0;

      // Initialize the variables
      m_iArrayAddIndex = 0;
      m_iCount = 0;
      m_iGrowthIncrement = DEFAULT_GROWTH_INCREMENT;

      // Initialize the capacity
      if (iCapacity <= 0) {
         // Zero quietly falls back to the default. Only a negative capacity is traced, and then
         // only while tracing is on.
         if ( (iCapacity != 0) && trace.isLogging()) {
            String strMsg =
               "iCapacity Size must be non-negative, using default size of " + DEFAULT_GROWTH_INCREMENT;
            trace.text(Able.TRC_LOW, this,
                       "initDataSeriesHeader(int iCapacity, boolean bCalcOnAdd, boolean bShowErrors)",
                       strMsg);
            strMsg = null;
         }
         // The fallback capacity is DEFAULT_GROWTH_INCREMENT and not DEFAULT_HISTORY_SIZE. Both
         // are 10 at the moment, so a capacity of 0 or -5 becomes 10.
         iCapacity = DEFAULT_GROWTH_INCREMENT;
      }
      m_iCapacity = iCapacity;
   }

   /**
    *  Turn on and off the on-the-fly calculations.
    *  @param bValue      Turns on or off on the fly calculations.
    */
   public void setCalcOnAdd(boolean bValue) {
      // Only the flag changes here. m_bNeedsCalc is left alone, so callers must set it to match.
      m_bCalcOnAdd = bValue;
   }

   /**
    *  Set the Locked state.
    *  When <b>true</b>, growth increment value is ignored.
    *
    *  @param lock   Lock state to set.
    */
   public void setLocked(boolean lock) {
      m_bLocked = lock;
   }

   /**
    *  Set the calculating state.
    *
    *  @param bCalc   Set the calculating state
    */
   public void setNeedsCalc(boolean bCalc) {
      m_bNeedsCalc = bCalc;
   }

   /**
    *  Set the data type for this object instance.
    *  @param clsDataType the data type for this object instance.
    */
   public void setDataType(Class clsDataType) {
      m_clsDataType = clsDataType;
   }

   /**
    *  Set the maximum value in the DataSeries.
    *
    *  @param dPutMax   the maximum value in the DataSeries.
    */
   public void setMax(double dPutMax) {
      m_dMax = dPutMax;
   }

   /**
    *  Set the minimum value in the DataSeries.
    *
    *  @param dPutMin   the minimum value in the DataSeries.
    */
   public void setMin(double dPutMin) {
      m_dMin = dPutMin;
   }

   /**
    *  Set the sum of the DataSeries.
    *
    *  @param dPutSum the sum of the DataSeries.
    */
   public void setSum(double dPutSum) {
      m_dSum = dPutSum;
   }

   /**
    *  Set the sum of the squares of the DataSeries.
    *
    *  @param dPutSumSqrd   the sum of the squares of the DataSeries.
    */
   public void setSumSqrd(double dPutSumSqrd) {
      m_dSumSqrd = dPutSumSqrd;
   }

   /**
    *  Set the index used to add the next item to the data series array
    *
    *  @param iValue    the index to set.
    */
   public void setArrayAddIndex(int iValue) {
      m_iArrayAddIndex = iValue;
   }

   /**
    *  Set the current capacity. Do not call this directly.
    *
    *  @param iValue    the capacity to set.
    */
   public void setCapacity(int iValue) {
      m_iCapacity = iValue;
   }

   /**
    *  Set the count. Do not call this directly.
    *
    *  @param iValue    the count to set.
    */
   public void setCount(int iValue) {
      m_iCount = iValue;
   }

   /**
    *  Set the growth increment to use when the list needs to be re-sized.
    *
    *  @param iValue    the size to set.
    */
   public void setGrowthIncrement(int iValue) {
      m_iGrowthIncrement = iValue;
   }

   /**
    *  Set the series identifier.
    *
    *  @param iValue    the identity to set.
    */
   public void setIdentity(int iValue) {
      m_iIdentity = iValue;
   }

   /**
    *  Set the name of the data series.
    *
    *  @param strName   Name of the data series.
    */
   public void setName(String strName) {
      // A null or empty name is stored as "Unknown", so getName() never returns an empty value set
      // through this method.
      if ( (strName == null) || (strName.length() == 0) ) {
         strName = strUnknown;
      }
      super.setName(strName);
   }

   /**
    *  Return the data series data items as a text buffer. Uses the toString of the
    *  items in the series.
    *
    *  @return the header data values as string
    */
   public String toString() {
      String strRC;
      String strNewLine = System.getProperty("line.separator");
      StringBuffer sbRC = new StringBuffer();

      // Construct the text
      sbRC.append("ID: ");
      sbRC.append(m_iIdentity);

      sbRC.append(" Name: \"");
      sbRC.append(getName());
      sbRC.append("\"");

      sbRC.append(" Class: ");
      // The data type stays null until setDataType is called, so it is printed as "null".
      if (m_clsDataType != null) {
         sbRC.append(m_clsDataType.getName());
      } else {
         sbRC.append("null");
      }
      sbRC.append(strNewLine);

      sbRC.append("Capacity: ");
      sbRC.append(m_iCapacity);
      sbRC.append(" Count: ");
      sbRC.append(m_iCount);
      sbRC.append(" GrowthIncr: ");
      sbRC.append(m_iGrowthIncrement);
      sbRC.append(" AddIndex: ");
      sbRC.append(m_iArrayAddIndex);
      sbRC.append(strNewLine);

      sbRC.append("Boolean Flags:");
      sbRC.append(strNewLine);
      sbRC.append("CalcOnAdd: ");
      sbRC.append( (m_bCalcOnAdd ? "T" : "F"));
      sbRC.append(" Locked: ");
      sbRC.append( (m_bLocked ? "T" : "F"));
      sbRC.append(" NeedsCalc: ");
      sbRC.append( (m_bNeedsCalc ? "T" : "F"));
      sbRC.append(strNewLine);

      sbRC.append("Statistics:");
      sbRC.append(strNewLine);
      sbRC.append("Min/Max/Sum/SumSqrd=");
      // The raw values are printed, so an empty series shows the starting values Double.MAX_VALUE
      // and -Double.MAX_VALUE.
      sbRC.append(getMin());
      sbRC.append("/");
      sbRC.append(getMax());
      sbRC.append("/");
      sbRC.append(getSum());
      sbRC.append("/");
      sbRC.append(getSumSqrd());
      sbRC.append(strNewLine);

      strRC = sbRC.toString();
      sbRC = null;
      return strRC;
   }
}
