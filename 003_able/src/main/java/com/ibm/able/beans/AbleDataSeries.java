package com.ibm.able.beans;

import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * One AbleDataSeries holds one history of values (Double, Integer or String).<br>
 * AbleDataSeries maintain statistics like min, max, average and standard deviation, as well as
 * variance and sums.  The statistics are kept updated as new values are added to the history list (queue).<br>
 * AbleDataSeries can operate as a queue or a list.
 * <ul>
 * <li>If lists are being used, they grow upon demand.</li>
 * <li>If the capacity is locked, a fixed number of data points
 * are maintained in history.  As new data is added, old data
 * is discarded and statistics updated.</li>
 * </ul>
 * The setCalcOnAdd() method is used to control whether statistics are kept up-to-date
 * on each AbleDataSeries.addValue() call, or on an as needed basis.
 */
public class AbleDataSeries extends AbleObject implements Serializable {
static String clsNm = AbleDataSeries.class.getSimpleName();
   /**
    * This value is fixed so that serialized instances keep deserializing while the fields stay
    * compatible.
    */
   static final long serialVersionUID = 2002041900000000003L;
   /**
    * The header holds the type, capacity, count, add index and statistics. The array beside it is
    * a double[], int[] or String[] matching the header type, or null before any type is set.
    */
   private AbleDataSeriesHeader m_Header;
   /**
    * Until count reaches capacity, the live values occupy slots 0..count-1. After that every slot
    * is live and the add index marks the oldest one.
    */
   private Object m_objArray;
  /**
   * Returns a copyright string.
   * @return java.lang.String the copyright string
   */
   public static String Copyright() {
      return "(C) Copyright Sample Vendor 1999, 2003.";
   }
   public AbleDataSeries() {
      // There is no backing array until the first non-null value arrives. At capacity 0 that add
      // also grows the array by the growth increment, unless the series is locked.
      initDataSeries(0, null, false, "Unknown", -1);
   }
  /**
   * Initializes empty AbleDataSeries.
   * Calculations are not made on each addition.  Initializes capacity index to 0.  Sets Identity
   * to passed header value.
   * @param header AbleDataSeries header to use for new object.
   */
   public AbleDataSeries(AbleDataSeriesHeader header) {
      initDataSeries(0, null, false, header.getName(), -1);
      // Only the name and identity are taken from the passed header. Its other settings are not
      // copied.
      m_Header.setIdentity(header.getIdentity());
   }
  /**
   * Initializes AbleDataSeries with data from the passed seed array.
   * @param objInitArray Object array containing data to store in series.
   * @param header AbleDataSeries header to use for passed series.
   */
   public AbleDataSeries(AbleDataSeriesHeader header, Object objInitArray) {
      if (objInitArray == null) {
         initDataSeries(0, null, false, header.getName(), -1);
         m_Header.setIdentity(header.getIdentity());
         return;
      }

      // Any array class other than double[] or int[] is cast to String[], so an array of another
      // type makes this constructor throw ClassCastException.
      Class clsInitArray = objInitArray.getClass();
      int iCap = 0;

      // The seed 0.0 fixes the type and allocates a backing array of exactly the input length.
      // setDataSeries then overwrites it, seed included, and sets count to that length.
      if (clsInitArray == header.classDoubleArray) {
         double[] dArray = (double[])objInitArray;
         iCap = dArray.length;
         Double dTemp = (Double)0.0;
         initDataSeries(iCap, dTemp, false, header.getName(), -1);
         setDataSeries(objInitArray);
         m_Header.setIdentity(header.getIdentity());
      } else if (clsInitArray == header.classIntArray) {
         int[] iArray = (int[])objInitArray;
         iCap = iArray.length;
         Integer iTemp = (Integer)0;
         initDataSeries(iCap, iTemp, false, header.getName(), -1);
         setDataSeries(objInitArray);
         m_Header.setIdentity(header.getIdentity());
      } else { // else is StringArray
         String[] strArray = (String[])objInitArray;
         iCap = strArray.length;
         String strTemp = (String)"";
         initDataSeries(iCap, strTemp, false, header.getName(), -1);
         setDataSeries(objInitArray);
         m_Header.setIdentity(header.getIdentity());
      }
   }
  /**
   * Initializes an empty AbleDataSeries for object of type.
   * This instance does not set initial capacity and does not make
   * calculations on each addition.  Initializes capacity index to 0.
   * @param strInName Ascii name of the series.
   */
   public AbleDataSeries(String strInName) {
      initDataSeries(0, null, false, strInName, -1);
   }
  /**
   * Initializes empty AbleDataSeries.
   * This instance does not set initial capacity.  Initializes capacity index to 0.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(boolean bInCalcOnAdd) {
      initDataSeries(0, null, bInCalcOnAdd, "Unknown", -1);
   }
  /**
   * Initializes an empty AbleDataSeries.
   * This instance does not set initial capacity.  Initializes capacity index to 0.
   * @param strInName Ascii name of the series.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(String strInName, boolean bInCalcOnAdd) {
      initDataSeries(0, null, bInCalcOnAdd, strInName, -1);
   }
  /**
   * Initializes empty AbleDataSeries with empty array and start capacity.
   * Calculations are not made on each addition.  Initializes capacity index to 0.
   * @param iCap The capacity of the output array.
   */
   public AbleDataSeries(int iCap) {
      // The capacity is reserved now, but the backing array is only allocated when the first value
      // fixes the type.
      initDataSeries(iCap, null, false, "Unknown", -1);
   }
  /**
   * Initializes empty AbleDataSeries with empty array and start capacity.
   * Calculations are not made on each addition.  Initializes capacity index to 0.
   * @param strInName Ascii name of the series.
   * @param iCap The capacity of the output array.
   */
   public AbleDataSeries(String strInName, int iCap) {
      initDataSeries(iCap, null, false, strInName, -1);
   }
  /**
   * Initializes AbleDataSeries with empty array of start size parameter.
   * Initializes capacity index to 0.
   * @param iCap The capacity for the output array.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(int iCap, boolean bInCalcOnAdd) {
      initDataSeries(iCap, null, bInCalcOnAdd, "Unknown", -1);
   }
  /**
   * Initializes AbleDataSeries with empty array of start size parameter.
   * Initializes capacity index to 0.
   * @param strInName Ascii name of the series.
   * @param iCap The capacity for the output array.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(String strInName, int iCap, boolean bInCalcOnAdd) {
      initDataSeries(iCap, null, bInCalcOnAdd, strInName, -1);
   }
  /**
   * Initializes AbleDataSeries with an array of start size and type passed.
   * Calculations are not made on each addition.
   * @param iCap The capacity for the output array.
   * @param objSeedType Object of the type to store in series.  A Double, Integer or
   * String seed sets the series type and is added as the first value.
   */
   public AbleDataSeries(int iCap, Object objSeedType) {
      // A seed of any other class is ignored, leaving the series untyped and empty.
      initDataSeries(iCap, objSeedType, false, "Unknown", -1);
   }
  /**
   * Initializes AbleDataSeries with an array of start size and type passed.
   * Calculations are not made on each addition.
   * @param strInName Ascii name of the series.
   * @param iCap The capacity for the output array.
   * @param objSeedType Object of the type to store in series.  A Double, Integer or
   * String seed sets the series type and is added as the first value.
   */
   public AbleDataSeries(String strInName, int iCap, Object objSeedType) {
      initDataSeries(iCap, objSeedType, false, strInName, -1);
   }
  /**
   * Initializes AbleDataSeries with an array of start size and type passed.
   * @param iCap The capacity for the output array.
   * @param objSeedType Object of the type to store in series.  A Double, Integer or
   * String seed sets the series type and is added as the first value.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(int iCap, Object objSeedType, boolean bInCalcOnAdd) {
      initDataSeries(iCap, objSeedType, bInCalcOnAdd, "Unknown", -1);
   }
  /**
   * Initializes AbleDataSeries with an array of start size and type passed.
   * @param strInName Ascii name of the series.
   * @param iCap The capacity for the output array.
   * @param objSeedType Object of the type to store in series.  A Double, Integer or
   * String seed sets the series type and is added as the first value.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(String strInName, int iCap, Object objSeedType, boolean bInCalcOnAdd) {
      initDataSeries(iCap, objSeedType, bInCalcOnAdd, strInName, -1);
   }
  /**
   * Initializes AbleDataSeries with vector contents.
   * Calculations are not made on each addition.  Initializes capacity index to vector size.
   * @param vContents Vector containing initialization data.
   */
   public AbleDataSeries(Vector vContents) {
      if (vContents == null) {
         initDataSeries(0, null, false, "Unknown", -1);
         return;
      }

      int iSize = vContents.size();

      if (iSize > 0) {
         // Capacity equals the vector size and the first element seeds the type, so the remaining
         // adds fill the array without growing. A later element of another numeric type or a
         // String is converted as addValue describes. A null first element is not stored, and the
         // first non-null element added after it fixes the type.
         initDataSeries(iSize, vContents.elementAt(0), false, "Unknown", -1);
         for (int i=1; i<iSize; i++) {
            addValue(vContents.elementAt(i));
         }
      } else {
         initDataSeries(0, null, false, "Unknown", -1);
      }
   }
  /**
   * Initializes AbleDataSeries with vector contents.
   * Calculations are not made on each addition.  Initializes capacity index to vector size.
   * @param strInName Ascii name of the series.
   * @param vContents Vector containing initialization data.
   */
   public AbleDataSeries(String strInName, Vector vContents) {
      if (vContents == null) {
         initDataSeries(0, null, false, strInName, -1);
         return;
      }

      int iSize = vContents.size();

      if (iSize > 0) {
         initDataSeries(iSize, vContents.elementAt(0), false, strInName, -1);
         for (int i=1; i<iSize; i++) {
            addValue(vContents.elementAt(i));
         }
      } else {
         initDataSeries(0, null, false, strInName, -1);
      }
   }
  /**
   * Initializes AbleDataSeries with vector contents.  The vector may be of size
   * zero.
   * Initializes capacity index to vector size.
   * @param vContents Vector containing initialization data.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(Vector vContents, boolean bInCalcOnAdd) {
      if (vContents == null) {
         initDataSeries(0, null, bInCalcOnAdd, "Unknown", -1);
         return;
      }

      int iSize = vContents.size();

      if (iSize > 0) {
         initDataSeries(iSize, vContents.elementAt(0), bInCalcOnAdd, "Unknown", -1);

         for (int i=1; i<iSize; i++) {
            addValue(vContents.elementAt(i));
         }
      } else {
         initDataSeries(0, null, bInCalcOnAdd, "Unknown", -1);
      }
   }
  /**
   * Initializes AbleDataSeries with vector contents.  The vector may be of size
   * zero.
   * Initializes capacity index to vector size.
   * @param strInName Ascii name of the series.
   * @param vContents Vector containing initialization data.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(String strInName, Vector vContents, boolean bInCalcOnAdd) {
      if (vContents == null) {
         initDataSeries(0, null, bInCalcOnAdd, strInName, -1);
         return;
      }

      int iSize = vContents.size();

      if (iSize > 0) {
         initDataSeries(iSize, vContents.elementAt(0), bInCalcOnAdd, strInName, -1);

         for (int i=1; i<iSize; i++) {
            addValue(vContents.elementAt(i));
         }
      } else {
         initDataSeries(0, null, bInCalcOnAdd, strInName, -1);
      }
   }
  /**
   * Initializes AbleDataSeries to size of dValues array with Object of the passed array's content.
   * Calculations are not made on each addition.  Initializes capacity index to array's size.
   * @param dValues Array containing initialization data.
   */
   public AbleDataSeries(Double[] dValues) {
      if (dValues == null || dValues.length == 0) {
         initDataSeries(0, null, false, "Unknown", -1);
         return;
      }

      int iSize = dValues.length;
      // Capacity equals the array length, so with a non-null first element the remaining adds fill
      // the array exactly without growing.
      initDataSeries(iSize, dValues[0], false, "Unknown", -1);

      for (int i=1; i<iSize; i++) {
         addValue(dValues[i]);
      }
   }
  /**
   * Initializes AbleDataSeries to size of dValues array with Object of the passed array's content.
   * Calculations are not made on each addition.  Initializes capacity index to array's size.
   * @param strInName Ascii name of the series.
   * @param dValues Array containing initialization data.
   */
   public AbleDataSeries(String strInName, Double[] dValues) {
      if (dValues == null || dValues.length == 0) {
         initDataSeries(0, null, false, strInName, -1);
         return;
      }

      int iSize = dValues.length;
      initDataSeries(iSize, dValues[0], false, strInName, -1);

      for (int i=1; i<iSize; i++) {
         addValue(dValues[i]);
      }
   }
  /**
   * Initializes AbleDataSeries to size of dValues array with Object of the passed array's content.
   * Initializes capacity index to array's size.
   * @param dValues Array containing initialization data.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(Double[] dValues, boolean bInCalcOnAdd) {
      if (dValues == null || dValues.length == 0) {
         initDataSeries(0, null, bInCalcOnAdd, "Unknown", -1);
         return;
      }

      int iSize = dValues.length;
      initDataSeries(iSize, dValues[0], bInCalcOnAdd, "Unknown", -1);

      for (int i=1; i<iSize; i++) {
         addValue(dValues[i]);
      }
   }
  /**
   * Initializes AbleDataSeries to size of dValues array with Object of the passed array's content.
   * Initializes capacity index to array's size.
   * @param strInName Ascii name of the series.
   * @param dValues Array containing initialization data.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(String strInName, Double[] dValues, boolean bInCalcOnAdd) {
      if (dValues == null || dValues.length == 0) {
         initDataSeries(0, null, bInCalcOnAdd, strInName, -1);
         return;
      }

      int iSize = dValues.length;
      initDataSeries(iSize, dValues[0], bInCalcOnAdd, strInName, -1);

      for (int i=1; i<iSize; i++) {
         addValue(dValues[i]);
      }
   }
  /**
   * Initializes AbleDataSeries to size of iValues array with Object of the passed array's content.
   * Calculations are not made on each addition.  Initializes capacity index to array's size.
   * @param iValues Array containing initialization data.
   */
   public AbleDataSeries(Integer[] iValues) {
      if (iValues == null || iValues.length == 0) {
         initDataSeries(0, null, false, "Unknown", -1);
         return;
      }

      int iSize = iValues.length;
      // Capacity equals the array length, so with a non-null first element the adds fill it
      // exactly. A null first element leaves the type to be set by the next non-null value.
      initDataSeries(iSize, iValues[0], false, "Unknown", -1);

      for (int i=1; i<iSize; i++) {
         addValue(iValues[i]);
      }
   }
  /**
   * Initializes AbleDataSeries to size of iValues array with Object of the passed array's content.
   * Calculations are not made on each addition.  Initializes capacity index to array's size.
   * @param strInName Ascii name of the series.
   * @param iValues Array containing initialization data.
   */
   public AbleDataSeries(String strInName, Integer[] iValues) {
      if (iValues == null || iValues.length == 0) {
         initDataSeries(0, null, false, strInName, -1);
         return;
      }

      int iSize = iValues.length;
      initDataSeries(iSize, iValues[0], false, strInName, -1);

      for (int i=1; i<iSize; i++) {
         addValue(iValues[i]);
      }
   }
  /**
   * Initializes AbleDataSeries to size of iValues array with Object of the passed array's content.
   * Initializes capacity index to array's size.
   * @param iValues Array containing initialization data.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(Integer[] iValues, boolean bInCalcOnAdd) {
      if (iValues == null || iValues.length == 0) {
         initDataSeries(0, null, bInCalcOnAdd, "Unknown", -1);
         return;
      }

      int iSize = iValues.length;
      initDataSeries(iSize, iValues[0], bInCalcOnAdd, "Unknown", -1);

      for (int i=1; i<iSize; i++) {
         addValue(iValues[i]);
      }
   }
  /**
   * Initializes AbleDataSeries to size of iValues array with Object of the passed array's content.
   * Initializes capacity index to array's size.
   * @param strInName Ascii name of the series.
   * @param iValues Array containing initialization data.
   * @param bInCalcOnAdd Determines how statistics are calculated.
   * If true, make calculations on each addition.  Don't make calculations if false.
   */
   public AbleDataSeries(String strInName, Integer[] iValues, boolean bInCalcOnAdd) {
      if (iValues == null || iValues.length == 0) {
         initDataSeries(0, null, bInCalcOnAdd, strInName, -1);
         return;
      }

      int iSize = iValues.length;
      initDataSeries(iSize, iValues[0], bInCalcOnAdd, strInName, -1);

      for (int i=1; i<iSize; i++) {
         addValue(iValues[i]);
      }
   }
  /**
   * Changes the existing series to the absolute value.
   * Requires the series to be of Class Double or Class Integer.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean absDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble &&
          m_Header.getDataType() != m_Header.classInteger) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "absDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         if (m_Header.getDataType() == m_Header.classDouble) {
            // Element-wise transforms can walk slots 0..count-1 in storage order. A full ring uses
            // every slot, so every live value is transformed wherever the oldest one sits. The
            // same holds for the other single-series transforms below.
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((double[])m_objArray)[iIndex] = Math.abs(((double[])m_objArray)[iIndex]);
            }
         } else {
            // Math.abs of Integer.MIN_VALUE is still Integer.MIN_VALUE, because its positive
            // counterpart does not fit in an int.
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((int[])m_objArray)[iIndex] = Math.abs(((int[])m_objArray)[iIndex]);
            }
         }

         // The values changed outside addValue, so the running totals no longer match them. They
         // are marked stale here and recomputed at once in calcOnAdd mode.
         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "acosDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Changes the existing series to the arc cosine values.
   * Requires the series to be of Class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean acosDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "acosDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         // Arguments outside -1 to 1 give NaN rather than an exception, so the catch does not
         // report them, and NaN then enters the statistics.
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.acos(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "acosDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Adds the values of the passed series to this series on a per data point basis.
   * Requires the passed series to be of the same Class as this series, Double or Integer.
   * Requires that the passed series holds at least as many elements as this series.
   * @param dsAdd DataSeries, with values to add to this series.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean addDataSeries(AbleDataSeries dsAdd) {
      boolean bRC = true;

      if (dsAdd == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "addDataSeries(AbleDataSeries dsAdd)", "Received null dsAdd.");
         }
         return bRC;
      }

      try {
         Class colClass = dsAdd.getSeriesValueClass();

         // Only identical numeric element types are combined. Integer and Double series are never
         // mixed.
         if (colClass != m_Header.getDataType() || colClass == m_Header.classString) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "addDataSeries(AbleDataSeries dsAdd)",
                  "Type of dsAdd passed is not compatible with this column or function --" +
                  " class="+colClass.getName()+" want "+m_Header.getDataType().getName());
            }
            return bRC;
         }

         if (colClass == m_Header.classInteger) {
            // Both arrays are copies from getDataArray, oldest first, so elements pair by logical
            // position. If dsAdd holds fewer values, the loop throws into the catch before
            // anything is written back, so this series is left unchanged.
            int[] iAddArray = (int[])dsAdd.getDataArray();
            int[] iResultArray = (int[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               iResultArray[iIndex] += iAddArray[iIndex];
            }

            // Writing back through setDataSeries stores the result at slots 0..count-1. The oldest
            // value moves to slot 0 and the add index is reset to follow the data.
            setDataSeries(iResultArray);
         } else if (colClass == m_Header.classDouble) {
            double[] dAddArray = (double[])dsAdd.getDataArray();
            double[] dResultArray = (double[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               dResultArray[iIndex] += dAddArray[iIndex];
            }

            setDataSeries(dResultArray);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "addDataSeries(Object dsAdd)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method adds a Double object to the end of the data series.
   * The series must be of Class Double.
   * @param dValue Double containing data to add to series.
   */
   public void addValue(double dValue) {
      Double DTemp = new Double(dValue);
      addValue((Object)DTemp);
   }
  /**
   * This method adds a Double object to the end of the data series.
   * The series must be of Class Double.
   * @param dValue Double containing data to add to series.
   */
   public void addValue(Double dValue) {
      addValue((Object)dValue);
   }
  /**
   * This method adds an int value to the end of the data series.
   * The series must be of Class Integer or Double.
   * @param iValue int containing data to add to series.
   */
   public void addValue(int iValue) {
      Integer iTemp = new Integer(iValue);
      addValue((Object)iTemp);
   }
  /**
   * This method adds an Integer object to the end of the data series.
   * The series must be of Class Integer or Double.
   * @param iValue Integer containing data to add to series.
   */
   public void addValue(Integer iValue) {
      addValue((Object)iValue);
   }
  /**
   * This method adds an object to the end of the data series.
   * @param objIn Object containing object to add to series.
   */
   public synchronized void addValue(Object objIn) {
      Class objClass = m_Header.classClass;

      if (objIn != null) {
         objClass = objIn.getClass();
      } else {
         objClass = m_Header.classClass;
      }

      // The first non-null value fixes the element type and allocates a backing array of that type
      // at the current capacity. Nothing is lost because count is still 0. A null value never sets
      // the type.
      if (m_Header.getCount() == 0 && objClass != m_Header.classClass) {
         m_Header.setDataType(objClass);
         if (m_Header.getDataType() == m_Header.classDouble)
            m_objArray = new double[(m_Header.getCapacity())];
         else if (m_Header.getDataType() == m_Header.classInteger)
            m_objArray = new int[(m_Header.getCapacity())];
         else
            m_objArray = new String[(m_Header.getCapacity())];
      }

      // grow when full unless the capacity is locked
      if (m_Header.getCount() == m_Header.getCapacity() && !m_Header.getLocked())
         increaseCapacity(m_Header.getGrowthIncrement());

      int iIndex;

      try {
         // A Double added to an Integer series first promotes the whole series to double by
         // copying slots 0..count-1. A full ring keeps its slot order because every slot is copied
         // to the same position.
         if (objClass == m_Header.classDouble) {
            if (m_Header.getDataType() == m_Header.classInteger) {
               double[] newArray = new double[(m_Header.getCapacity())];
               for (iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
                  newArray[iIndex] = ((int[])m_objArray)[iIndex];
               }
               m_Header.setDataType(objClass);
               m_objArray = newArray;
            }

            // A Double added to a String series is stored as text, for example 3 as "3.0", and
            // leaves the statistics alone.
            if (m_Header.getDataType() == m_Header.classString) {
               ((String[])m_objArray)[m_Header.getArrayAddIndex()] = ((Double)objIn).toString();
               incrementArrayHead();
            } else {
               double dIn = ((Double)objIn).doubleValue();
               // Statistics are updated here only with calcOnAdd. Otherwise the flag set at the
               // end of this method defers the work to calcStats.
               if (m_Header.getCalcOnAdd()) {
                  if (m_Header.getMin() > dIn) {
                     m_Header.setMin(dIn);
                  }
                  if (m_Header.getMax() < dIn) {
                     m_Header.setMax(dIn);
                  }
                  // This branch is reached only when the growth step above left the series full,
                  // as with a locked series. The value at the add index, the oldest, is about to
                  // be overwritten, so it must leave the running totals first.
                  if (m_Header.getCount() == m_Header.getCapacity()) {
                     iIndex = m_Header.getArrayAddIndex();
                     if (iIndex >= m_Header.getCapacity()) iIndex = 0;
                     double dOld = ((double[])m_objArray)[iIndex];
                     // If the leaving value was the current minimum or maximum, that extreme is
                     // reset to its sentinel so that getMinimum or getMaximum rescans. When the
                     // new value equals the old one, the extreme is unchanged and no reset is
                     // needed.
                     if (dOld != dIn && dOld <= m_Header.getMin()) m_Header.setMin(Double.MAX_VALUE);
                     if (dOld != dIn && dOld >= m_Header.getMax()) m_Header.setMax(Double.MIN_VALUE);
                     m_Header.setSum(m_Header.getSum() - dOld);
                     m_Header.setSumSqrd(m_Header.getSumSqrd() - (dOld * dOld));
                  }
                  // sum and sumSqrd are running totals of the held values. getVariance derives the
                  // variance from them.
                  m_Header.setSum(m_Header.getSum() + dIn);
                  m_Header.setSumSqrd(m_Header.getSumSqrd() + (dIn * dIn));
               }

               ((double[])m_objArray)[m_Header.getArrayAddIndex()] = ((Double)objIn).doubleValue();
               incrementArrayHead();
            }
         } else if (objClass == m_Header.classInteger) {
            // An Integer added to a String series is stored as its decimal text and does not touch
            // the statistics.
            if (m_Header.getDataType() == m_Header.classString) {
               ((String[])m_objArray)[m_Header.getArrayAddIndex()] = ((Integer)objIn).toString();
               incrementArrayHead();
            } else {
               int iIn = ((Integer)objIn).intValue();
               if (m_Header.getCalcOnAdd()) {
                  if (m_Header.getMin() > iIn) m_Header.setMin(iIn);
                  if (m_Header.getMax() < iIn) m_Header.setMax(iIn);
                  if (m_Header.getCount() == m_Header.getCapacity()) {
                     iIndex = m_Header.getArrayAddIndex();
                     if (iIndex >= m_Header.getCapacity()) iIndex=0;
                     double dOld = 0;
                     dOld = ((int[])m_objArray)[iIndex];
                     m_Header.setSum(m_Header.getSum() - dOld);
                     m_Header.setSumSqrd(m_Header.getSumSqrd() - (dOld * dOld));
                  }
                  m_Header.setSum(m_Header.getSum() + iIn);
                  // The square is taken in double because the int product can overflow: 50000 *
                  // 50000 is 2.5e9, which is above Integer.MAX_VALUE.
                  m_Header.setSumSqrd(m_Header.getSumSqrd() + ((double)iIn * iIn));
               }

               // An Integer added to a Double series is stored as its double value, and the series
               // stays Double.
               if (m_Header.getDataType() == m_Header.classInteger) {
                  ((int[])m_objArray)[m_Header.getArrayAddIndex()] = ((Integer)objIn).intValue();
                  incrementArrayHead();
               }
               else {
                  ((double[])m_objArray)[m_Header.getArrayAddIndex()] = ((Integer)objIn).intValue();
                  incrementArrayHead();
               }
            }
         } else { // string being added
            // Adding a String to a numeric series first converts every held value to text: int 7
            // becomes "7" and double 7 becomes "7.0". The numeric statistics held in the header
            // are left as they were.
            if (m_Header.getDataType() == m_Header.classInteger) {
               String[] newArray = new String[(m_Header.getCapacity())];

               for (iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
                  newArray[iIndex] = (new Integer(((int[])m_objArray)[iIndex])).toString();
               }
               m_Header.setDataType(objClass);
               m_objArray = newArray;
            } else if (m_Header.getDataType() == m_Header.classDouble) {
               String[] newArray = new String[(m_Header.getCapacity())];

               for (iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
                  newArray[iIndex] = (new Double(((double[])m_objArray)[iIndex])).toString();
               }
               m_Header.setDataType(objClass);
               m_objArray = newArray;
            }

            if (m_Header.getCalcOnAdd()) {
               if (m_Header.getCount() == m_Header.getCapacity()) {
                  iIndex = m_Header.getArrayAddIndex()+1;
                  if (iIndex >= m_Header.getCapacity()) iIndex=0;
               }
            }

            ((String[])m_objArray)[m_Header.getArrayAddIndex()] = (String)objIn;
            incrementArrayHead();
         }

         // In deferred mode, any add makes the cached statistics stale.
         if (!m_Header.getCalcOnAdd()) m_Header.setNeedsCalc(true);
      }
      catch (Exception e) {
         // Conversion failures, such as a value of some other class reaching the String cast, are
         // only traced. The value is dropped and the caller is not told.
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "addValue(Object objValue)",
               "Can't convert "+objIn+"("+
                           objClass+
                           ")"+
                           " to data type "+
                           "("+
                           this.getClass().toString()+
                           ". Exception: "+e.getLocalizedMessage());
         }
      }
   }
  /**
   * This method adds a String object to the end of the data series.
   * @param strIn String containing string data to add to series.
   */
   public void addValue(String strIn) {
      addValue((Object)strIn);
   }
  /**
   * This method appends all values of the passed series to the end of the
   * current data series.
   * @param appendSeries AbleDataSeries containing data to append to this series.
   * @return Double The number of entries appended.
   */
   public synchronized Double append(AbleDataSeries appendSeries)
   {
      double iCount = 0;
      // getSeriesClass reports String[] for an untyped series. An untyped series therefore matches
      // another untyped series and also a String series.
      Class otherClass = appendSeries.getSeriesClass();

      if (otherClass != getSeriesClass()) {
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "append(AbleDataSeries appendSeries)",
               "Can't append different types of DataSeries ("+getSeriesClass().toString()+
                     " != "+otherClass.toString()+").");
         }
         return new Double(iCount);
      }

      int i = 0;
      // The count is read once, so values added by this loop, as when a series is appended to
      // itself, are not visited again.
      int iCountMax = appendSeries.getCount();
      try {
         for (i=0; i<iCountMax; i++) {
            addValue(appendSeries.getValue(i));
            iCount++;
         }
      } catch (Exception e) {
         // A failure stops the copy. Values already appended stay in place, and the returned count
         // says how many there were.
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "append(AbleDataSeries appendSeries)",
               "Error copying value at index "+i+". Error: "+e.getLocalizedMessage());
         }
      }
      return new Double(iCount);
   }
  /**
   * Changes this series to the asin of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean asinDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "asinDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         // Arguments outside -1 to 1 give NaN without an exception.
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.asin(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "asinDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Changes this series to the atan of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean atanDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "atanDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.atan(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "atanDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Forces the recalculation of the statistics of the series.
   */
   public synchronized void forceStatisticsCalculation() {
      // Setting needsCalc first bypasses the early return in calcStats, so min, max and the totals
      // are rebuilt from the stored values even when they are marked current.
      m_Header.setNeedsCalc(true);
      calcStats();
   }
  /**
   * This method calculates the sum, min, max of the series.  Variance
   * is self calculating.
   */
   private synchronized void calcStats()
   {
      // Nothing is recomputed while the cached statistics are current. A caller that needs a fresh
      // pass sets needsCalc first, as forceStatisticsCalculation does.
      if (!m_Header.getNeedsCalc()) return;

      // Min and max start from sentinels so that the first value replaces both. An empty or String
      // series keeps the sentinels and zero totals.
      m_Header.setMin(Double.MAX_VALUE);
      m_Header.setMax(Double.MIN_VALUE);
      m_Header.setSum(0);
      m_Header.setSumSqrd(0);
      double dValue = 0;
      int i;

      // Slots 0..count-1 hold exactly the live values whether or not the ring has wrapped, because
      // a full ring uses every slot. Order does not matter for these totals.
      for (i=0; i < m_Header.getCount(); i++) {
         if (m_Header.getDataType() == m_Header.classDouble) {
            dValue = ((double[])m_objArray)[i];
         } else if (m_Header.getDataType() == m_Header.classInteger) {
            dValue = ((int[])m_objArray)[i];
         } else { // held Strings can't be calculated, quit loop
            break;
         }

         if (m_Header.getMin() > dValue) m_Header.setMin(dValue);
         if (m_Header.getMax() < dValue) m_Header.setMax(dValue);
         m_Header.setSum(m_Header.getSum() + dValue);
         m_Header.setSumSqrd(m_Header.getSumSqrd() + (dValue * dValue));
      }

      m_Header.setNeedsCalc(false);
   }
  /**
   * This method clears the series.  Identity and capacity are maintained.
   */
   public void clear() {
      // A new header is built from the current capacity, calcOnAdd flag, name and identity. The
      // type, values, statistics and every other header setting start over.
      initDataSeries(m_Header.getCapacity(), null, m_Header.getCalcOnAdd(), this.getName(),
         this.getIdentity());
   }
  /**
   * This method returns the contents of the AbleDataSeries as a
   * comma delimited String.
   * @return String containing series contents.
   */
   public String contentsAsString() {
      return contentsAsString(0);
   }
  /**
   * This method returns the contents of the AbleDataSeries as a
   * comma delimited String.
   * @param iBreakCount Number of elements to print on a single line before a 
   * line termination is inserted. Use zero for a single comma delimited line.
   * @return String containing series contents.
   */
   public String contentsAsString(int iBreakCount) {
      StringBuffer sbOut = new StringBuffer();
      String strLineTerm = System.getProperty("line.separator");
      int i;
      int iTempIndex;
      int iCount;

      // A series that has never been typed has no backing array and prints a fixed message instead
      // of an empty string.
      if (m_objArray == null) {
         sbOut.append("Array is null.");
         return sbOut.toString();
      }

      iCount = m_Header.getCount();
      iTempIndex = 0;
      // start at the oldest entry when the series is full
      if (m_Header.getCount() == m_Header.getCapacity()) iTempIndex = m_Header.getArrayAddIndex();

      for (i=0; i<iCount; i++) {
         if (i != 0) {
            sbOut.append(",");
            if (0 < iBreakCount) {
               // With a break count of 3, seven values print as a,b,c, then a line break, d,e,f,
               // another break, then g. The comma stays at the end of the earlier line.
               if ((i % iBreakCount) == 0) {
                  sbOut.append(strLineTerm);
               }
            }
         }
         if (m_Header.getDataType() == m_Header.classDouble) {
            sbOut.append(((double[])m_objArray)[iTempIndex]);
         } else if (m_Header.getDataType() == m_Header.classInteger) {
            sbOut.append(((int[])m_objArray)[iTempIndex]);
         } else {
            // Strings are wrapped in double quotes with no escaping of quotes inside them. A null
            // entry prints as null between the quotes.
            sbOut.append("\"");
            sbOut.append(((String[])m_objArray)[iTempIndex]);
            sbOut.append("\"");
         }

         iTempIndex++;
         // The index wraps to slot 0 after the last slot, so a full ring prints in age order.
         if (iTempIndex == m_Header.getCapacity()) iTempIndex=0;
      }

      return sbOut.toString();
   }
  /**
   * Changes this series to the cos of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean cosDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "cosDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.cos(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "cosDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Changes this series to the deltas (difference) between neighbouring elements of the initial
   * series values.  The last element becomes zero.  Requires that this series is of class Integer or Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean deltaDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble &&
          m_Header.getDataType() != m_Header.classInteger) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "deltaDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      if (m_Header.getCount() < 2) { // nothing to make a difference out of
         return bRC;
      }

      try {
         if (m_Header.getDataType() == m_Header.classDouble) {
            int iEnd = m_Header.getCount()-1;
            // The deltas are computed in place from the front. Slot i reads slot i+1 before slot
            // i+1 is itself overwritten. For example, 3, 5, 9 becomes 2, 4, 0.
            for (int iIndex = 0; iIndex < iEnd; iIndex++) {
               ((double[])m_objArray)[iIndex] = (((double[])m_objArray)[iIndex+1] - 
                                                 ((double[])m_objArray)[iIndex]);
            }
            ((double[])m_objArray)[m_Header.getCount()-1] = 0;
         } else {
            int iEnd = m_Header.getCount()-1;
            for (int iIndex = 0; iIndex < iEnd; iIndex++) {
               ((int[])m_objArray)[iIndex] = (((int[])m_objArray)[iIndex+1] - 
                                              ((int[])m_objArray)[iIndex]);
            }
            ((int[])m_objArray)[m_Header.getCount()-1] = 0;
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "deltaDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method divides the values stored in the series
   * by the values of the passed series on a per data point basis.
   * This series holds the result of the division.
   * Requires that both the series to be the same object type and that
   * series are Class Double or Class Integer.
   * Elements with a zero divisor are left unchanged.
   * @param dsDivisor DataSeries, the divisor value.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean divideDataSeries(AbleDataSeries dsDivisor) {
      boolean bRC = true;

      if (dsDivisor == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "divideDataSeries(AbleDataSeries dsDivisor)", "Received null dsDivisor.");
         }
         return bRC;
      }

      try {
         Class colClass = dsDivisor.getSeriesValueClass();

         if (colClass != m_Header.getDataType() || colClass == m_Header.classString) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "divideDataSeries(AbleDataSeries dsDivisor)",
                  "Type of dsDivisor passed is not compatible with this column or function --" +
                  " class="+colClass.getName()+" want "+m_Header.getDataType().getName());
            }
            return bRC;
         }

         if (colClass == m_Header.classInteger) {
            // Elements pair by logical position, oldest first. A shorter divisor series makes the
            // loop throw into the catch before this series is changed.
            int[] iDivisorArray = (int[])dsDivisor.getDataArray();
            int[] iDividendArray = (int[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               // For example, 8, 9 divided by 2, 0 gives 4, 9.
               if (iDivisorArray[iIndex] == 0) {
               } else {
                  // Integer division truncates toward zero: 7 / 2 is 3 and -7 / 2 is -3.
                  iDividendArray[iIndex] /= iDivisorArray[iIndex];
               }
            }

            setDataSeries(iDividendArray);
         } else if (colClass == m_Header.classDouble) {
            double[] dDivisorArray = (double[])dsDivisor.getDataArray();
            double[] dDividendArray = (double[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               if (dDivisorArray[iIndex] == 0) {
               } else {
                  dDividendArray[iIndex] /= dDivisorArray[iIndex];
               }
            }

            setDataSeries(dDividendArray);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "divideDataSeries(Object dsDivisor)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method divides the values stored in the series
   * by the passed double value.
   * Requires that the series be a Class Double.
   * Will not divide by zero.
   * @param dDivisor double, the divisor value.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean divideDataSeries(double dDivisor) {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "divideDataSeries(double dDivisor)",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      Double doDivisor = new Double(dDivisor);
      // Boxing to Double routes the call to the Object overload, which repeats the type check and
      // refuses a zero divisor.
      bRC = divideDataSeries(doDivisor);
      return bRC;
   }
  /**
   * This method divides the values stored in the series
   * by the passed int value.
   * Requires that the series be a Class Integer.
   * Will not divide by zero.
   * @param iDivisor int, the divisor value.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean divideDataSeries(int iDivisor) {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classInteger) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "divideDataSeries(int iDivisor)",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      Integer ioDivisor = new Integer(iDivisor);
      // Boxing to Integer routes the call to the Object overload, which repeats the type check and
      // refuses a zero divisor.
      bRC = divideDataSeries(ioDivisor);
      return bRC;
   }
  /**
   * This method divides the values stored in the series
   * by the passed value.
   * Requires that the passed value has the object type of the series and that
   * the series is Class Double or Class Integer.
   * Will not divide by zero.
   * @param objDivisor Object, the divisor value.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean divideDataSeries(Object objDivisor) {
      boolean bRC = true;

      if (objDivisor == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "divideDataSeries(Object objDivisor)", "Received null objDivisor.");
         }
         return bRC;
      }

      try {
         Class colClass = objDivisor.getClass();

         if (colClass != m_Header.getDataType() || colClass == m_Header.classString) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "divideDataSeries(Object objDivisor)",
                  "Type of objDivisor passed is not compatible with this column or function --" +
                  " class="+colClass.getName());
            }
            return bRC;
         }

         if (colClass == m_Header.classInteger) {
            int iIncr = ((Integer) objDivisor).intValue();
            // Zero is refused before any element changes, so a failed call leaves the series
            // intact.
            if (iIncr == 0) {
               bRC = false;
               if (super.trace.isLogging()) {
                  super.trace.text(262144L, this, "divideDataSeries(Object objDivisor)",
                                "Cannot divide by zero.");
               }
               return bRC;
            }
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((int[])m_objArray)[iIndex] /= iIncr;
            }
         } else if (colClass == m_Header.classDouble) {
            double dIncr = ((Double) objDivisor).doubleValue();
            // Negative zero also compares equal to 0 and is refused as well.
            if (dIncr == 0) {
               bRC = false;
               if (super.trace.isLogging()) {
                  super.trace.text(262144L, this, "divideDataSeries(Object objDivisor)",
                                "Cannot divide by zero.");
               }
               return bRC;
            }
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((double[])m_objArray)[iIndex] /= dIncr;
            }
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "divideDataSeries(Object objDivisor)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Changes this series to the exp of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean expDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "expDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         // Large inputs overflow to Infinity without an exception. For example, exp(710) is
         // already Infinity.
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.exp(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "expDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method returns the current average of the series.
   * @return Average of data in series.
   */
   public double getAverage() {
      // An empty series returns 0 instead of dividing by a zero count.
      if (m_Header.getCount() == 0) return 0.0;

      calcStats();

      return ( m_Header.getSum() / (double)m_Header.getCount() );
   }
  /**
   * This method returns the current value of the state of
   * the calcOnAdd flag.
   * @return Indication of whether calculations are made on each addition of a value.
   */
   public boolean getCalcOnAdd() { return m_Header.getCalcOnAdd(); }
  /**
   * This method returns the current value of the series capacity.  For growable
   * serieses, the capacity will grow ahead of the utilization of the capacity.
   * @return Current value of the series capacity.
   */
   public int getCapacity() { return m_Header.getCapacity(); }
  /**
   * This method returns the current value of the series utilization count.
   * @return Current value of the series utilization .
   */
   public int getCount() { return m_Header.getCount(); }
  /**
   * This method returns an array of appropriate type, holding a copy of the invocation
   * instances data, oldest entry first.  If the Header indicates no data type,
   * an empty Class array is returned.
   * @return Object array.
   */
   synchronized public Object getDataArray() {
      // An untyped series returns a zero-length Class array, so a caller casting the result to a
      // primitive array gets a ClassCastException.
      Object objReturnedData = new Class[0];

      if (m_Header.getDataType() != null) {
         if (m_Header.getDataType() == m_Header.classDouble)
            objReturnedData = new double[(m_Header.getCount())];
         else if (m_Header.getDataType() == m_Header.classInteger)
            objReturnedData = new int[(m_Header.getCount())];
         else if (m_Header.getDataType() == m_Header.classString)
            objReturnedData = new String[(m_Header.getCount())];

         if (m_objArray != null) {
            // Below capacity the values have not wrapped, so slots 0..count-1 are already in age
            // order.
            if (m_Header.getCount() < m_Header.getCapacity()) {
               System.arraycopy(m_objArray, 0, objReturnedData, 0, m_Header.getCount());
            } else {
               // A full series is unrolled oldest first. With capacity 5 and add index 2, slots
               // 2..4 go to positions 0..2 and then slots 0..1 go to positions 3..4. With add
               // index 0 the first copy already covers the whole array.
               int iInitialCopySize = m_Header.getCapacity()-m_Header.getArrayAddIndex();
               System.arraycopy(m_objArray, m_Header.getArrayAddIndex(), objReturnedData, 0, iInitialCopySize);

               if (m_Header.getArrayAddIndex() != 0) {
                  System.arraycopy(m_objArray, 0, objReturnedData, iInitialCopySize, 
                                   m_Header.getArrayAddIndex());
               }
            }
         }
      }

      return objReturnedData;
   }
  /**
   * This method returns a copy of the current datastore in an AbleDataSeries.
   * @return AbleDataSeries the copy of the data series object.
   */
   synchronized public AbleDataSeries getDataSeries() {
      AbleDataSeries returnedSeries = null;
      // The copy gets this series' full capacity, not just its count.
      int iSize = m_Header.getCapacity();
      Object objSeed = null;

      // The value in slot 0 seeds the copy so it gets the same element type. If slot 0 cannot be
      // read, for example because there is no backing array or it has zero length, the copy starts
      // untyped.
      try {
         if (m_Header.getDataType() == m_Header.classDouble) {
            objSeed = new Double( ((double[])m_objArray)[0] );
         }
         else if (m_Header.getDataType() == m_Header.classInteger) {
            objSeed = new Integer( ((int[])m_objArray)[0] );
         }
         else if (m_Header.getDataType() == m_Header.classString) {
            objSeed = new String( ((String[])m_objArray)[0] );
         }
      } catch (Exception e) {} // this is ok -- just don't seed the array

      try {
         if (objSeed == null) {
            returnedSeries = new AbleDataSeries(iSize, m_Header.getCalcOnAdd());
         } else {
            returnedSeries = 
               new AbleDataSeries(iSize, objSeed, m_Header.getCalcOnAdd());
         }
      } catch (Exception e) {
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "getDataSeries()",
                      "Can't construct new series.  "+e.getLocalizedMessage());
         }
         return returnedSeries;
      }

      try {
         // Only the name and growth increment are carried over explicitly. Identity and the lock
         // flag are not.
         returnedSeries.setName(this.getName());
         returnedSeries.setGrowthIncrement(getGrowthIncrement());
         // Values are added in backing-slot order from slot 1 to count-1, after the slot 0 seed.
         // An exception during the copy ends it silently through the catch below.
         for (int i=1; i < m_Header.getCount(); i++) {
            if (m_Header.getDataType() == m_Header.classDouble) {
               returnedSeries.addValue( ((double[])m_objArray)[i] );
            }
            else if (m_Header.getDataType() == m_Header.classInteger) {
               returnedSeries.addValue( ((int[])m_objArray)[i] );
            }
            else if (m_Header.getDataType() == m_Header.classString) {
               returnedSeries.addValue( ((String[])m_objArray)[i] );
            }
         }
      } catch (Exception e) {}

      return returnedSeries;
   }
  /**
   * This method returns a new data series of the current object type, holding
   * a copy of the values at the requested indices.  If the index array is null,
   * null is returned.
   * @param iIndices int[] containing indices to data to return.
   * @return AbleDataSeries the new series.
   */
   synchronized public AbleDataSeries getDataSeries(int[] iIndices) {
      AbleDataSeries returnedSeries = null;
      if (iIndices == null) {
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "getDataSeries(int[] iIndices)", "Received null index array.");
         }
         return returnedSeries;
      }

      int iSize = iIndices.length;
      Object objSeed = null;

      // These indices name backing-array slots directly, without the ring offset that getValue
      // applies. An empty index array fails on iIndices[0] and yields an untyped copy with
      // capacity 0.
      try {
         if (m_Header.getDataType() == m_Header.classDouble) {
            objSeed = new Double( ((double[])m_objArray)[iIndices[0]] );
         }
         else if (m_Header.getDataType() == m_Header.classInteger) {
            objSeed = new Integer( ((int[])m_objArray)[iIndices[0]] );
         }
         else if (m_Header.getDataType() == m_Header.classString) {
            objSeed = new String( ((String[])m_objArray)[iIndices[0]] );
         }
      } catch (Exception e) {} // this is ok -- just don't seed the array

      try {
         if (objSeed == null) {
            returnedSeries = new AbleDataSeries(iSize, m_Header.getCalcOnAdd());
         } else {
            returnedSeries =
               new AbleDataSeries(iSize, objSeed, m_Header.getCalcOnAdd());
         }
      } catch (Exception e) {
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "getDataSeries(int[] iIndices)",
                      "Can't construct new series.  "+e.getLocalizedMessage());
         }
         return returnedSeries;
      }

      try {
         returnedSeries.setName(this.getName());
         // An out-of-range index stops the copy at that point. Values copied before it are kept.
         for (int i=1; i < iSize; i++) {
            if (m_Header.getDataType() == m_Header.classDouble) {
               returnedSeries.addValue( ((double[])m_objArray)[iIndices[i]] );
            }
            else if (m_Header.getDataType() == m_Header.classInteger) {
               returnedSeries.addValue( ((int[])m_objArray)[iIndices[i]] );
            }
            else if (m_Header.getDataType() == m_Header.classString) {
               returnedSeries.addValue( ((String[])m_objArray)[iIndices[i]] );
            }
         }
      } catch (Exception e) {}

      return returnedSeries;
   }
  /**
   * This method returns the current series header instance.
   * @return AbleDataSeriesHeader current instance data.
   */
   public AbleDataSeriesHeader getDataSeriesHeader() { return m_Header; }
  /**
   * This method returns the growth increment of the series capacity.
   * @return int the current values of the growth increment.
   */
   public int getGrowthIncrement() { return m_Header.getGrowthIncrement(); }
  /**
   * Returns the current value of the series identity.
   * @return int identity.
   */
   public int getIdentity() { return m_Header.getIdentity(); }
  /**
   * This method returns the current maximum of the series.
   * @return maximum value
   */
   synchronized public double getMaximum() {
      double dValue = 0.0;

      // A maximum still at its sentinel is rebuilt by scanning every capacity slot directly. That
      // happens when it was never computed, or when an evicted value held the maximum. The scan
      // does not touch the totals or needsCalc.
      if (m_Header.getMax() == Double.MIN_VALUE) { // never computed, do compute
         for (int i=0; i < m_Header.getCapacity(); i++) {
            if (m_Header.getDataType() == m_Header.classDouble) {
               dValue = ((double[])m_objArray)[i];
            } else if (m_Header.getDataType() == m_Header.classInteger) {
               dValue = ((int[])m_objArray)[i];
            } else { // held Strings can't be calculated, quit loop
               break;
            }

            if (m_Header.getMax() < dValue) m_Header.setMax(dValue);
         }
         return m_Header.getMax();
      } else {
         // Otherwise the value is refreshed through calcStats, which does nothing unless needsCalc
         // is set.
         calcStats();
         return m_Header.getMax();
      }
   }
  /**
   * This method returns the current maximum of the series cast to an integer value.
   * @return maximum value
   */
   public int getMaximumAsInt() {
      int iMax;
      double dMax;

      dMax = getMaximum();
      // The cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
      iMax = (int)dMax;

      return iMax;
   }
  /**
   * This method returns the current minimum of the series.
   * @return minimum value
   */
   synchronized public double getMinimum() {
      double dValue = 0.0;

      // A minimum still at its sentinel, after a first use or an eviction, is rebuilt by a direct
      // scan of every capacity slot without calling calcStats.
      if (m_Header.getMin() == Double.MAX_VALUE) { // never computed, do compute
         for (int i=0; i < m_Header.getCapacity(); i++) {
            if (m_Header.getDataType() == m_Header.classDouble) {
               dValue = ((double[])m_objArray)[i];
            } else if (m_Header.getDataType() == m_Header.classInteger) {
               dValue = ((int[])m_objArray)[i];
            } else { // held Strings can't be calculated, quit loop
               break;
            }

            if (m_Header.getMin() > dValue) m_Header.setMin(dValue);
         }

         return m_Header.getMin();
      } else {
         // Otherwise the value is refreshed through calcStats, which only works when needsCalc is
         // set.
         calcStats();
         return m_Header.getMin();
      }
   }
  /**
   * This method returns the current minimum of the series cast to an integer value.
   * @return minimum value
   */
   public int getMinimumAsInt() {
      int iMin;
      double dMin;

      dMin = getMinimum();
      calcStats();
      iMin = (int)dMin;

      return iMin;
   }
  /**
   * This method returns the current class of the series.
   * @return Class class indicator.
   */
   public Class getSeriesClass() {
      if (m_Header.getDataType() == m_Header.classInteger)
         return m_Header.classIntArray;
      else if (m_Header.getDataType() == m_Header.classDouble)
         return m_Header.classDoubleArray;
      else
         return m_Header.classStringArray;
   }
  /**
   * This method returns the current class of objects held in the series.
   * @return Class class indicator.
   */
   public Class getSeriesValueClass() { return m_Header.getDataType(); }
  /**
   * This method returns the current standard deviation of the series.
   * @return standard deviation value
   */
   public double getStdDeviation() {
      calcStats();

      // This is the square root of the sample variance, so a series holding one value or none
      // reports 0.
      return Math.sqrt(getVariance());
   }
  /**
   * This method returns the current sum of the series.
   * @return sum value
   * @see #getSumAsInt()
   */
   public double getSum() {
      calcStats();

      return m_Header.getSum();
   }
  /**
   * This method returns the current sum of the series as an int.
   * @return sum value
   * @see #getSum()
   */
   public int getSumAsInt() {
      calcStats();

      // Narrowing a double to int truncates toward zero and clamps at the int limits. For example,
      // 3.9 gives 3 and 1e10 gives Integer.MAX_VALUE.
      return (int)m_Header.getSum();
   }
  /**
   * This method returns the current sum squared of the series.
   * @return sum squared value
   * @see #getSumSquaredAsInt()
   */
   public double getSumSquared() {
      calcStats();

      return m_Header.getSumSqrd();
   }
  /**
   * This method returns the current sum squared of the series as an int.
   * @return sum squared value
   * @see #getSumSquared()
   */
   public int getSumSquaredAsInt() {
      calcStats();

      // This uses the same truncation and clamping as getSumAsInt, which matters because sums of
      // squares grow quickly.
      return (int)m_Header.getSumSqrd();
   }
  /**
   * This method returns a the value at the requested index location in the series as an Object.
   * @return Object value at requested location.
   */
   public Object getValue(double dIndex) {
      // The index is truncated toward zero, so 2.9 reads index 2.
      return getValue((int)dIndex);
   }
  /**
   * This method returns a the value at the requested index location in the series as an Object.
   * @return Object value at requested location.
   */
   public Object getValue(int iIndex) {
      int iTempIndex = iIndex;

      if (m_Header.getCount() == m_Header.getCapacity()) {
         // When the series is full, the caller's index is an offset from the oldest entry. With
         // capacity 5 and add index 2, index 0 reads slot 2 and index 4 reads slot (4+2)%5 = 1.
         // Below capacity the values have not wrapped, so the index is used as it is.
         iTempIndex = (iIndex + m_Header.getArrayAddIndex()) % m_Header.getCapacity();
      }

      // An index outside the array, a missing array or an untyped series lands in the catch and
      // returns null instead of throwing.
      try {
         if (m_Header.getDataType() == m_Header.classDouble) {
            return new Double(((double[])m_objArray)[iTempIndex]);
         } else if (m_Header.getDataType() == m_Header.classInteger) {
            return new Integer(((int[])m_objArray)[iTempIndex]);
         } else {
            return ((String[])m_objArray)[iTempIndex];
         }
      } catch (Exception e) {
         return null;
      }
   }
  /**
   * This method returns a the value at the requested index location in the series as a Double.
   * @return Double value at requested location.
   */
   public Double getValueAsDouble(double dIndex) {
      // The index is truncated toward zero before the ring offset is applied.
      return getValueAsDouble((int)dIndex);
   }
  /**
   * This method returns a the value at the requested index location in the series as a Double.
   * @return Double value at requested location.
   */
   public Double getValueAsDouble(int iIndex) {
      int iTempIndex = iIndex;

      if (m_Header.getCount() == m_Header.getCapacity()) {
         iTempIndex = (iIndex + m_Header.getArrayAddIndex()) % m_Header.getCapacity();
      }

      try {
         if (m_Header.getDataType() == m_Header.classDouble) {
            return new Double(((double[])m_objArray)[iTempIndex]);
         } else if (m_Header.getDataType() == m_Header.classInteger) {
            return new Double(((int[])m_objArray)[iTempIndex]);
         } else {
            // A String value is parsed as a decimal number. Text that does not parse, a null entry
            // or an index outside the array gives 0 through the catch.
            return new Double(((String[])m_objArray)[iTempIndex]);
         }
      } catch (Exception e) {
         return new Double(0);
      }
   }
  /**
   * This method returns the current variance of the series.  The calculation
   * performed is (sumOfSquares - sum * sum / numberObservations) / (numberObservations - 1).
   * @return variance value
   */
   public double getVariance() {
      calcStats();

      double dVariance = 0.0;
      //
      //  Need more than one observation to have a variance
      //
      if (m_Header.getCount() <= 1) return dVariance;

      // This is the sample variance from the running totals. For 1, 2, 3 the sum is 6 and the sum
      // of squares is 14, giving (14 - 36/3) / 2 = 1.
      dVariance = (m_Header.getSumSqrd() - ((m_Header.getSum() * m_Header.getSum())/m_Header.getCount())) / (m_Header.getCount()-1);

      return dVariance;
   }
  /**
   * This method returns the current variance of the series.  The calculation
   * performed is the sum of the squares of the difference from the average.  The denominator
   * is currently dependent upon the size of a series.
   */
   public double getVarianceOldWay() {
      calcStats();

      double dAverage = getAverage();
      double dTemp = 0.0;
      double dVariance = 0.0;
      //
      //  Need more than one observation to have a variance
      //
      if (m_Header.getCount() <= 1) return dVariance;

      // A String series matches neither branch and reports 0.
      if (m_Header.getDataType() == m_Header.classDouble) {
         for (int i=0; i < m_Header.getCount(); i++) {
            dTemp = ((double[])m_objArray)[i] - dAverage;
            dVariance += dTemp * dTemp;
         }
         //
         //  Select the number of observations if the number of observations is > 50,
         //  otherwise the number of observations - 1.
         //
         if (m_Header.getCount() > 50)
            dVariance /= m_Header.getCount();
         else
            dVariance /= (m_Header.getCount() - 1);
      } else if (m_Header.getDataType() == m_Header.classInteger) {
         for (int i=0; i < m_Header.getCount(); i++) {
            dTemp = ((int[])m_objArray)[i] - dAverage;
            dVariance += dTemp * dTemp;
         }
         //
         //  Select the number of observations if the number of observations is > 50,
         //  otherwise the number of observations - 1.
         //
         if (m_Header.getCount() > 50)
            dVariance /= m_Header.getCount();
         else
            dVariance /= (m_Header.getCount() - 1);
      }

      return dVariance;
   }
  /**
   * This method increases the available size for storage in the series.  The new capacity
   * is rounded up to a multiple of the growth increment.
   * @param iIncr int containing the positive new value to add to capacity.
   * @return What the current capacity is after the completion of this call.
   */
   synchronized public int increaseCapacity(int iIncr) {
      int iNewCap = iIncr;

      // A non-positive increment or a locked series leaves the capacity unchanged. The return
      // value shows the capacity in effect either way.
      if (iNewCap < 1) {
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "increaseCapacity(int iIncrement)",
               "Increment passed ("+iNewCap+") is not a positive number.");
         }

         return m_Header.getCapacity();
      }

      if (m_Header.getLocked()) {
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "increaseCapacity(int iIncrement)",
               "History size is locked.  No change occurred.");
         }

         return m_Header.getCapacity();
      }

      // iNewCap starts as the requested increment and from here on holds the total capacity
      // wanted.
      iNewCap += m_Header.getCapacity();

      if ((iNewCap % m_Header.getGrowthIncrement()) != 0) {
         // The new total is rounded up to the next multiple of the growth increment. For example,
         // capacity 10 plus 3 with increment 10 gives 13, which rounds to 20. The modulo and
         // division need a positive increment, and setGrowthIncrement keeps it at 1 or more.
         iNewCap = (iNewCap / m_Header.getGrowthIncrement()+1)*m_Header.getGrowthIncrement();
      }

      if (m_Header.getDataType() == m_Header.classDouble) {
         double[] newArray = new double[iNewCap];
         // getDataArray returns the values oldest first, so after this copy the data sits unrolled
         // at slots 0..count-1 of the new array.
         double[] oldArray = (double[])getDataArray();
         System.arraycopy(oldArray, 0, newArray, 0, m_Header.getCount());
         // In a full ring the add index pointed at the oldest value. After unrolling, the next
         // free slot is the old capacity: 5 values copied into a 10-slot array continue at slot 5.
         // Below capacity the add index is left as it is.
         if (m_Header.getCount() == m_Header.getCapacity()) {
            m_Header.setArrayAddIndex(m_Header.getCapacity());
         }
         m_objArray = newArray;
      } else if (m_Header.getDataType() == m_Header.classInteger) {
         int[] newArray = new int[iNewCap];
         int[] oldArray = (int[])getDataArray();
         System.arraycopy(oldArray, 0, newArray, 0, m_Header.getCount());
         if (m_Header.getCount() == m_Header.getCapacity()) {
            m_Header.setArrayAddIndex(m_Header.getCapacity());
         }
         m_objArray = newArray;
      } else {
         String[] newArray = new String[iNewCap];
         String[] oldArray = (String[])getDataArray();
         System.arraycopy(oldArray, 0, newArray, 0, m_Header.getCount());
         if (m_Header.getCount() == m_Header.getCapacity()) {
            m_Header.setArrayAddIndex(m_Header.getCapacity());
         }
         m_objArray = newArray;
      }

      m_Header.setCapacity(iNewCap);
      return m_Header.getCapacity();
   }
  /**
   * This method adjusts the circular array index and count values on an add() operation.  The count and
   * array index do not go beyond the capacity of the array.
   */
   private void incrementArrayHead() {
      // The add index always names the next slot to write. Once count reaches capacity it also
      // names the oldest entry, because the next write replaces it. For example, a locked series
      // of capacity 3 that is given a, b, c and then d holds d, b, c with add index 1, so b is the
      // oldest.
      m_Header.setArrayAddIndex(m_Header.getArrayAddIndex() + 1);
      if (m_Header.getArrayAddIndex() == m_Header.getCapacity()) {
         m_Header.setArrayAddIndex(0);
      }
      // Count stops at capacity. From then on each add replaces the oldest value and count stays
      // the same.
      if (m_Header.getCount() != m_Header.getCapacity()) // not rotating yet, increment count
         m_Header.setCount(m_Header.getCount() + 1);
   }
  /**
   * Increments the existing series by the passed increment value..
   * Requires the series to be of Class Double.
   * @param dIncrement value to add to all elements in series.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean incrementDataSeries(double dIncrement) {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "incrementDataSeries(double dIncrement)",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      Double doIncrement = new Double(dIncrement);
      bRC = incrementDataSeries(doIncrement);
      return bRC;
   }
  /**
   * Increments the existing series by the passed increment value..
   * Requires the series to be of Class Integer.
   * @param iIncrement value to add to all elements in series.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean incrementDataSeries(int iIncrement) {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classInteger) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "incrementDataSeries(int iIncrement)",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      Integer ioIncrement = new Integer(iIncrement);
      bRC = incrementDataSeries(ioIncrement);
      return bRC;
   }
  /**
   * Increments the existing series by the passed increment value..
   * Requires the series to be of Class Integer or Class Double.
   * @param objIncrement value to add to all elements in series.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean incrementDataSeries(Object objIncrement) {
      boolean bRC = true;

      if (objIncrement == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "incrementDataSeries(Object objIncrement)",
               "Received null objIncrement.");
         }
         return bRC;
      }

      try {
         // The argument must be boxed as the series' own element type. An Integer increment on a
         // Double series is refused, not converted.
         Class colClass = objIncrement.getClass();

         if (colClass != m_Header.getDataType() || colClass == m_Header.classString) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "incrementDataSeries(Object objIncrement)",
                  "Type of objIncrement passed is not compatible with this column or function --" +
                  " class="+colClass.getName());
            }
            return bRC;
         }

         if (colClass == m_Header.classInteger) {
            // int additions wrap on overflow, so Integer.MAX_VALUE + 1 becomes Integer.MIN_VALUE.
            int iIncr = ((Integer) objIncrement).intValue();
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((int[])m_objArray)[iIndex] += iIncr;
            }
         } else if (colClass == m_Header.classDouble) {
            double dIncr = ((Double) objIncrement).doubleValue();
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((double[])m_objArray)[iIndex] += dIncr;
            }
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "incrementDataSeries(Object objIncrement)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method initializes a series of iCap capacity.
   * @param iCap initial capacity of series
   * @param objSeed seed object for series type indicator
   * @param bInCalcOnAdd indicator of whether calculations will be done on each addition of data.
   * @param strInName Ascii name of the series.
   * @param iIdent Requested identity of the series instance.
   */
   private void initDataSeries(int iCap, Object objSeed, boolean bInCalcOnAdd,
                String strInName, int iIdent) {
      // The header is replaced outright, which is also how clear resets the series.
      m_Header = new AbleDataSeriesHeader(strInName, iIdent, iCap, bInCalcOnAdd);

      Class objClass;

      if (objSeed == null) {
         objClass = m_Header.classClass;
      } else {
         objClass = objSeed.getClass();
      }

      // A recognised seed allocates the backing array at iCap and is added through addValue, so
      // count is 1 afterwards. With iCap 0 that add first grows the array by the growth increment.
      // A null or unrecognised seed leaves no array and no type.
      if (objClass == m_Header.classDouble) {
         m_objArray = new double[(iCap)];
         m_Header.setDataType(objClass);
         addValue(objSeed);
      } else if (objClass == m_Header.classInteger) {
         m_objArray = new int[(iCap)];
         m_Header.setDataType(objClass);
         addValue(objSeed);
      } else if (objClass == m_Header.classString) {
         m_objArray = new String[(iCap)];
         m_Header.setDataType(objClass);
         addValue(objSeed);
      }
   }
  /**
   * This method returns true if the data array does not change size during processing.
   * If the array size can change due to operations on the data set, it returns false.
   * @return True if the data series is locked to current size, false if the data series can grow.
   */
   public boolean isLocked() { return m_Header.getLocked(); }
  /**
   * This method locks the data series capacity.  Operations that exceed the current capacity will lose
   * existing data points.  Operations that request an increase in capacity will result in no change to the data series.
   */
   public void lock() {
      // A locked full series overwrites its oldest value on each add instead of growing.
      // increaseCapacity and setCapacity then leave the capacity as it is.
      m_Header.setLocked(true);
   }
  /**
   * Changes this series to the log10 of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean log10DataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "log10DataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         // log10 is computed as ln(x) / ln(10), so results can be off in the last bit. For
         // example, 1000 gives 2.9999999999999996 rather than 3.
         double log10 = Math.log(10);

         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.log(((double[])m_objArray)[iIndex]) / log10;
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "log10DataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Changes this series to the log of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean logDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "logDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         // Zero gives negative Infinity and negative values give NaN. Neither raises an exception.
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.log(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "logDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method multiplies the values stored in the series
   * by the values of the passed series on a per data point basis.
   * This series holds the result of the multiplication.
   * Requires that both series be the same object type and that
   * series are Class Double or Class Integer.
   * @param dsMultiplier DataSeries, the multiplier value.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean multiplyDataSeries(AbleDataSeries dsMultiplier) {
      boolean bRC = true;

      if (dsMultiplier == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "multiplyDataSeries(AbleDataSeries dsMultiply)",
               "Received null dsMultiply.");
         }
         return bRC;
      }

      try {
         Class colClass = dsMultiplier.getSeriesValueClass();

         if (colClass != m_Header.getDataType() || colClass == m_Header.classString) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "multiplyDataSeries(AbleDataSeries dsMultiply)",
                  "Type of dsMultiply passed is not compatible with this column or function --" +
                  " class="+colClass.getName()+" want "+m_Header.getDataType().getName());
            }
            return bRC;
         }

         if (colClass == m_Header.classInteger) {
            // Elements pair by logical position, oldest first. A shorter multiplier series ends in
            // the catch before this series is changed.
            int[] iMultiplierArray = (int[])dsMultiplier.getDataArray();
            int[] iResultArray = (int[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               iResultArray[iIndex] *= iMultiplierArray[iIndex];
            }

            setDataSeries(iResultArray);
         } else if (colClass == m_Header.classDouble) {
            double[] dMultiplierArray = (double[])dsMultiplier.getDataArray();
            double[] dResultArray = (double[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               dResultArray[iIndex] *= dMultiplierArray[iIndex];
            }

            setDataSeries(dResultArray);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "multiplyDataSeries(Object dsMultiply)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method multiplies the values stored in the series
   * by the passed multiplier. The series must be a Class Double.
   * @param dMulitplier Multiplier value to apply to series.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean multiplyDataSeries(double dMulitplier) {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "multiplyDataSeries(double dMulitiplier)",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      Double doMultiplier = new Double(dMulitplier);
      bRC = multiplyDataSeries(doMultiplier);
      return bRC;
   }
  /**
   * This method multiplies the values stored in the series
   * by the passed multiplier. The series must be a Class Integer.
   * @param iMulitplier Multiplier value to apply to series.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean multiplyDataSeries(int iMulitplier) {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classInteger) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "multiplyDataSeries(int iMulitiplier)",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      Integer ioMultiplier = new Integer(iMulitplier);
      bRC = multiplyDataSeries(ioMultiplier);
      return bRC;
   }
  /**
   * This method multiplies the values stored in the series
   * by the passed value.
   * Requires that the passed value has the object type of the series and that
   * the series is Class Double or Class Integer.
   * @param objMulitiplier Object, the multiplier value.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean multiplyDataSeries(Object objMulitiplier) {
      boolean bRC = true;

      if (objMulitiplier == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "multiplyDataSeries(Object objMulitiplier)", "Received null objMulitiplier.");
         }
         return bRC;
      }

      try {
         Class colClass = objMulitiplier.getClass();

         if (colClass != m_Header.getDataType() || colClass == m_Header.classString) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "multiplyDataSeries(Object objMulitiplier)",
                  "Type of objMulitiplier passed is not compatible with this column or function --" +
                  " class="+colClass.getName());
            }
            return bRC;
         }

         if (colClass == m_Header.classInteger) {
            int iIncr = ((Integer) objMulitiplier).intValue();
            // int products wrap on overflow: 50000 * 50000 becomes -1794967296.
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((int[])m_objArray)[iIndex] *= iIncr;
            }
         } else if (colClass == m_Header.classDouble) {
            double dIncr = ((Double) objMulitiplier).doubleValue();
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((double[])m_objArray)[iIndex] *= dIncr;
            }
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "multiplyDataSeries(Object objMulitiplier)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method sets the indicator of whether calculations are made on a granular basis (
   * after each data addition) or on demand (the next time a statistic is requested from the
   * data series).
   * @param bFlag On addition indicator.
   */
   public synchronized void setCalcOnAdd(boolean bFlag) {
      if (bFlag == m_Header.getCalcOnAdd())
         return;

      // Turning the mode on rebuilds the totals first. Incremental updates only adjust the totals,
      // so they need a correct starting point.
      if (!m_Header.getCalcOnAdd()) { // if turning on
         m_Header.setNeedsCalc(true);
         calcStats();
         m_Header.setCalcOnAdd(true);
      } else { // was true, now false
         // The totals were maintained while the mode was on, so they are left as they are. The
         // next add or transform marks them stale.
         m_Header.setNeedsCalc(false);
         m_Header.setCalcOnAdd(false);
      }
   }
  /**
   * This method will set the new capacity to iCap if iCap is greater than the previous value.
   * @param iCap int containing the positive new value of storage capacity.  If it is less 
   * than the current value of the array, no change occurs.
   * @return What the current capacity is after the completion of this call.
   */
   synchronized public int setCapacity(int iCap) {
      // The capacity only grows. The result can exceed iCap because increaseCapacity rounds up:
      // capacity 10, increment 10 and iCap 15 give 20. A locked series stays unchanged.
      if (iCap <= m_Header.getCapacity()) return m_Header.getCapacity();

      int iIncr = iCap - m_Header.getCapacity();

      increaseCapacity(iIncr);

      return m_Header.getCapacity();
   }
  /**
   * This method will copy the passed array contents into the series
   * and will mark the series as utilized.
   * @param valueArray Object value array contents that will replace the series's contents.  This object
   * must be of object type int[], double[], or String[].
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   synchronized public boolean setDataSeries(Object valueArray) {
      boolean bRC = true;
      int iSize = 0;

      if (valueArray == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "setDataSeries(Object valueArray)", "Received null valueArray.");
         }
         return bRC;
      }

      try {
         iSize = Array.getLength(valueArray);
         // An empty array is rejected and leaves the series as it was.
         if (iSize <= 0) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "setDataSeries(Object valueArray)", "Received empty valueArray.");
            }
            return bRC;
         }

         Class colClass = valueArray.getClass();

         if (colClass == m_Header.classDoubleArray) {
            m_Header.setDataType(m_Header.classDouble);
            // An existing backing array is reused. The arraycopy below fails into the catch if
            // that array is shorter than iSize or holds a different element type.
            if (m_objArray == null) m_objArray = new double[iSize];
         } else if (colClass == m_Header.classIntArray) {
            m_Header.setDataType(m_Header.classInteger);
            if (m_objArray == null) m_objArray = new int[iSize];
         } else if (colClass == m_Header.classStringArray) {
            m_Header.setDataType(m_Header.classString);
            if (m_objArray == null) m_objArray = new String[iSize];
         } else {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "setDataSeries(Object valueArray)",
                 "Unknown type of valueArray passed -- class="+colClass.toString());
            }
            return bRC;
         }

         System.arraycopy(valueArray, 0, m_objArray, 0, iSize);

         // set params to indicate this is a filled static array
         setCapacity(iSize);
         // The copied values sit at slots 0..iSize-1, so count becomes iSize and the add index
         // points just past them. When the array is exactly full the index wraps to 0, so slot 0
         // is treated as the oldest entry by the next add, by getValue and by getDataArray.
         m_Header.setCount(iSize);
         m_Header.setArrayAddIndex(iSize);
         if (m_Header.getArrayAddIndex() == m_Header.getCapacity()) m_Header.setArrayAddIndex(0);
         m_Header.setNeedsCalc(true);

         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "setDataSeries(Object valueArray)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method sets the value of the growth increment size of the data series.  Values of less than 
   * 1 for the increment are set to the default of 10.
   * @param iGrowth int containing the new value of storage capacity growth increment.
   */
   public void setGrowthIncrement(int iGrowth) {
      // increaseCapacity divides by this increment, so values below 1 are replaced with 10 to keep
      // it positive.
      if (iGrowth < 1) {
         iGrowth = 10;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "setGrowthIncrement(int iGrowthIncrement)",
               "Must pass positive iGrowthIncrement value.  Using Default: "+iGrowth);
         }
      }
      m_Header.setGrowthIncrement(iGrowth);
   }
  /**
   * Sets the identity of the series.
   * @param iIdent requested new identity of the series instance.
   */
   public void setIdentity(int iIdent) {
      m_Header.setIdentity(iIdent);
   }
  /**
   * This method locks the data series capacity to current size when set to true.
   * When false, operations can cause the series to grow in size.
   * @param bState True if the data series is locked to current size, false if the data series can grow.
   */
   public void setLocked(boolean bState) {
      m_Header.setLocked(bState);
   }
  /**
   * Sets the underlying type of the series, converting the held values where possible.
   * Values that cannot be converted are left as zero.
   * @param classType Class type to change the series to.
   */
   public void setSeriesValueClass(Class classType) {
      if (m_Header.getDataType() == m_Header.classDouble) {
         double[] newArray = new double[m_Header.getCapacity()];
         if (classType == m_Header.classInteger) {
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               newArray[iIndex] = (double)((int[])m_objArray)[iIndex];
            }
         } else if (classType == m_Header.classString) {
            double dTemp;
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               try {
                  dTemp = (new Double(((String[])m_objArray)[iIndex])).doubleValue();
                  newArray[iIndex] = dTemp;
               } catch (Exception e1) {
                  try {
                     dTemp = (new Integer(((String[])m_objArray)[iIndex])).intValue();
                     newArray[iIndex] = (double)dTemp;
                  } catch (Exception e) {}
               }
            }
         } else if (classType == m_Header.classDouble) {
            System.arraycopy(m_objArray, 0, newArray, 0, m_Header.getCount());
         }
         m_objArray = newArray;
      } else if (m_Header.getDataType() == m_Header.classInteger) {
         int[] newArray = new int[m_Header.getCapacity()];
         if (classType == m_Header.classDouble) {
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               newArray[iIndex] = (int)((double[])m_objArray)[iIndex];
            }
         } else if (classType == m_Header.classString) {
            int iTemp;
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               try {
                  iTemp = (new Integer(((String[])m_objArray)[iIndex])).intValue();
                  newArray[iIndex] = iTemp;
               } catch (Exception e1) {
                  try {
                     iTemp = (new Double(((String[])m_objArray)[iIndex])).intValue();
                     newArray[iIndex] = iTemp;
                  } catch (Exception e) {}
               }
            }
         } else if (classType == m_Header.classInteger) {
            System.arraycopy(m_objArray, 0, newArray, 0, m_Header.getCount());
         }
         m_objArray = newArray;
      } else if (m_Header.getDataType() == m_Header.classString) {
         String[] newArray = new String[m_Header.getCapacity()];
         if (classType == m_Header.classDouble) {
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               newArray[iIndex] = (new Double(((double[])m_objArray)[iIndex])).toString();
            }
         } else if (classType == m_Header.classInteger) {
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               newArray[iIndex] = (new Integer(((int[])m_objArray)[iIndex])).toString();
            }
         } else if (classType == m_Header.classString) {
            System.arraycopy(m_objArray, 0, newArray, 0, m_Header.getCount());
         }
         m_objArray = newArray;
      }
      m_Header.setDataType(classType);
   }
  /**
   * This method sets the value at the specified index position in the series with the passed object.
   * Calculations are made based on the CalcOnAdd setting.
   * @param iIndex Index into the existing series.  Valid ranges
   * are absolute index values for lists, and zero-based offsets into the current start of a cyclic
   * array.  For example, if series starts at index three and currently has 100 active elements, the
   * valid range for the cyclic queue is [0...99].
   * @param objValue New object value to store in the series at the requested position.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   synchronized public boolean setValue(int iIndex, Object objValue) {
      boolean bRC = true;
      Class objClass = m_Header.classClass;

      if (objValue != null) {
         objClass = objValue.getClass();
      }

      int iTempIndex = iIndex;

      // At capacity the index is an offset from the oldest entry, as in getValue. Below capacity
      // it is a plain slot number, accepted from 0 to count.
      if (m_Header.getCount() < 0 || m_Header.getCount() >= m_Header.getCapacity()) {
         if (m_Header.getCount() != m_Header.getCapacity()) {
            if (super.trace.isLogging()) {
                super.trace.text(262144L, this, "setValue(int iIndex, Object objValue)",
                  "History count "+m_Header.getCount()+" exceeds history capacity"+m_Header.getCapacity());
            }
            bRC = false;
            return bRC;
         }
         // history is at capacity, so the index is an offset from the oldest entry
         iTempIndex = (iIndex + m_Header.getArrayAddIndex()) % m_Header.getCapacity();
      } else if (iIndex < 0 || iIndex > m_Header.getCount()) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "setValue(int iIndex, Object objValue)",
               "Index passed ["+iIndex+
             "] is not currently in history.  Must be between 0 and "+m_Header.getCount()+
             ", inclusive.");
         }
         return bRC;
      }

      // The first value on an empty series fixes the type and allocates the backing array, as
      // addValue does.
      if (m_Header.getCount() == 0 && objClass != m_Header.classClass) {
         m_Header.setDataType(objClass);
         if (m_Header.getDataType() == m_Header.classDouble)
            m_objArray = new double[(m_Header.getCapacity())];
         else if (m_Header.getDataType() == m_Header.classInteger)
            m_objArray = new int[(m_Header.getCapacity())];
         else
            m_objArray = new String[(m_Header.getCapacity())];
      }

      try {
         if (objClass == m_Header.classDouble) {
            double dIn = ((Double)objValue).doubleValue();
            if (m_Header.getCalcOnAdd()) {
               if (m_Header.getMin() > dIn) {
                  m_Header.setMin(dIn);
               }
               if (m_Header.getMax() < dIn) {
                  m_Header.setMax(dIn);
               }
               // The replaced value leaves the running totals and the new one enters them, so the
               // sum stays that of the held values. A replaced extreme resets its sentinel, as in
               // addValue.
               int iOffset = iTempIndex;
               double dOld = ((double[])m_objArray)[iOffset];
               if (dOld != dIn && dOld <= m_Header.getMin()) {
                  m_Header.setMin(Double.MAX_VALUE);
               }
               if (dOld != dIn && dOld >= m_Header.getMax()) {
                  m_Header.setMax(Double.MIN_VALUE);
               }
               m_Header.setSum(m_Header.getSum() - dOld);
               m_Header.setSumSqrd(m_Header.getSumSqrd() - (dOld * dOld));
               m_Header.setSum(m_Header.getSum() + dIn);
               m_Header.setSumSqrd(m_Header.getSumSqrd() + (dIn * dIn));
            }

            ((double[])m_objArray)[iTempIndex] = ((Double)objValue).doubleValue();
         } else if (objClass == m_Header.classInteger) {
            int iIn = ((Integer)objValue).intValue();
            if (m_Header.getCalcOnAdd()) {
               if (m_Header.getMin() > iIn) m_Header.setMin(iIn);
               if (m_Header.getMax() < iIn) m_Header.setMax(iIn);
                     int iOffset = iTempIndex;
                     double dOld = ((int[])m_objArray)[iOffset];
                     m_Header.setSum(m_Header.getSum() - dOld);
                     m_Header.setSumSqrd(m_Header.getSumSqrd() - (dOld * dOld));
                  m_Header.setSum(m_Header.getSum() + iIn);
                  m_Header.setSumSqrd(m_Header.getSumSqrd() + ((double)iIn * iIn));
            }

            ((int[])m_objArray)[iTempIndex] = ((Integer)objValue).intValue();
         } else { // string being set
            if (m_Header.getCalcOnAdd()) {
            }
            ((String[])m_objArray)[iTempIndex] = (String)objValue;
         }

         // Deferred mode only marks the statistics stale.
         if (!m_Header.getCalcOnAdd()) {
            m_Header.setNeedsCalc(true);
         }
      } catch (Exception e) {
         // A value whose class does not fit the backing array, such as a Double on an Integer
         // series, fails the cast and returns false. No conversion is attempted, unlike addValue.
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "setValue(int iIndex, Object objValue)",
               "Can't convert "+objValue+"("+
                           objClass+
                           ")"+
                           " to data type "+
                           "("+
                           this.getSeriesValueClass().toString()+
                           "). Exception: "+e.getLocalizedMessage());
         }
         bRC = false;
      }

      return bRC;
   }
  /**
   * Changes this series to the sin of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean sinDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "sinDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.sin(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "sinDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method squares each value stored in the series.
   * Requires that the series is Class Double or Class Integer.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean squareDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble &&
          m_Header.getDataType() != m_Header.classInteger) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "squareDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         if (m_Header.getDataType() == m_Header.classInteger) {
            // Squares of int values above 46340 overflow and wrap, because 46341 * 46341 exceeds
            // Integer.MAX_VALUE.
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((int[])m_objArray)[iIndex] *= 
                   ((int[])m_objArray)[iIndex];
            }
         } else if (m_Header.getDataType() == m_Header.classDouble) {
            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               ((double[])m_objArray)[iIndex] *= 
                   ((double[])m_objArray)[iIndex];
            }
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "squareDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Changes this series to the square root of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean squarerootDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "squarerootDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         // Negative values give NaN without an exception.
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.sqrt(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "squareDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Subtracts the values of the passed series from this series on a per data point basis.
   * Requires the passed series to be of the same Class as this series, Double or Integer.
   * Requires that the passed series holds at least as many elements as this series.
   * @param dsSubtract DataSeries, with values to subtract from this series.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean subtractDataSeries(AbleDataSeries dsSubtract) {
      boolean bRC = true;

      if (dsSubtract == null) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "subtractDataSeries(AbleDataSeries dsSubtract)", "Received null dsSubtract.");
         }
         return bRC;
      }

      try {
         Class colClass = dsSubtract.getSeriesValueClass();

         if (colClass != m_Header.getDataType() || colClass == m_Header.classString) {
            bRC = false;
            if (super.trace.isLogging()) {
               super.trace.text(262144L, this, "subtractDataSeries(AbleDataSeries dsSubtract)",
                  "Type of dsSubtract passed is not compatible with this column or function --" +
                  " class="+colClass.getName()+" want "+m_Header.getDataType().getName());
            }
            return bRC;
         }

         if (colClass == m_Header.classInteger) {
            // Elements pair by logical position, oldest first. A shorter series to subtract ends
            // in the catch before this series is changed.
            int[] iSubtractArray = (int[])dsSubtract.getDataArray();
            int[] iResultArray = (int[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               iResultArray[iIndex] -= iSubtractArray[iIndex];
            }

            setDataSeries(iResultArray);
         } else if (colClass == m_Header.classDouble) {
            double[] dSubtractArray = (double[])dsSubtract.getDataArray();
            double[] dResultArray = (double[])getDataArray();

            for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
               dResultArray[iIndex] -= dSubtractArray[iIndex];
            }

            setDataSeries(dResultArray);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "subtractDataSeries(Object dsSubtract)",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * Changes this series to the tan of the initial series values.
   * Requires that this series is of class Double.
   * @return boolean Returns success indicator. False for failure, true for success.
   */
   public synchronized boolean tanDataSeries() {
      boolean bRC = true;

      if (m_Header.getDataType() != m_Header.classDouble) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "tanDataSeries()",
                "Column type is not compatible with this function -- Column class="+
                          m_Header.getDataType().getName());
         }
         return bRC;
      }

      try {
         // Inputs near odd multiples of pi/2 give very large magnitudes rather than an exception.
         for (int iIndex = 0; iIndex < m_Header.getCount(); iIndex++) {
            ((double[])m_objArray)[iIndex] = Math.tan(((double[])m_objArray)[iIndex]);
         }

         m_Header.setNeedsCalc(true);
         if (m_Header.getCalcOnAdd()) {
            calcStats();
         }
      } catch (Exception e) {
         bRC = false;
         if (super.trace.isLogging()) {
            super.trace.text(262144L, this, "tanDataSeries()",
                      "Exception occurred: "+e.getLocalizedMessage());
         }
      }

      return bRC;
   }
  /**
   * This method unlocks the data series capacity to allow operations that can grow beyond the current size.
   */
   public void unlock() {
      m_Header.setLocked(false);
   }

  /**
   * Test main.
   * @param argList Array of parameter Strings
   */
   public static void main(String argList[]) {
      AbleDataSeries test = new AbleDataSeries();
      AbleDataSeriesHeader hdr2 = test.getDataSeriesHeader();
      System.out.println(hdr2.toString());
   
      hdr2 = new AbleDataSeriesHeader("MySeries");
      double[] realData = {1.0, 2.0, 3.0};
      test = new AbleDataSeries(hdr2, realData);
      test.setIdentity(1234);
      // setDataSeries left needsCalc set, so this pass computes min 1, max 3, sum 6 and sum of
      // squares 14 for the demo data.
      test.calcStats();
   
      System.out.println(test.getDataSeriesHeader().toString());
      System.out.println("Data: ");
      for (int i=0; i<test.getCount(); i++) {
         double[] temp = (double[])test.getDataArray();
         System.out.println(temp[i]);
      }
   }
}
