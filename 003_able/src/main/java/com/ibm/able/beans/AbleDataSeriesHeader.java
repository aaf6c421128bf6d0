package com.ibm.able.beans;

import com.ibm.able.AbleObject;

import java.io.Serializable;

/**
 * This class represents the header of a Data Series Object.
 */
public class AbleDataSeriesHeader
	extends AbleObject
	implements Serializable {

	/**
	 * Object Serialization
	 */
	static final long serialVersionUID = 2003080100000000001L;

	/**
	 * For use in to save and retrieve unknown iIndex or iIdentity values.
	 */
	public static final int iUnknownID = -1;

	/**
	 * Applies to array indexes as well.
	 */
	public static final int INVALID_INDEX = -1;

	/**
	 * The default growth amount when a Data Series increases in size.
	 */
	public static final int DEFAULT_GROWTH_INCREMENT = 10;

	/**
	 * The default capacity of a Data Series.
	 */
	public static final int DEFAULT_HISTORY_SIZE = DEFAULT_GROWTH_INCREMENT;

	/**
	 * Defaults to boolean value of false.
	 */
	public static final boolean DEFAULT_CALC_ON_ADD = false;

	/**
	 * Used to mark unknown variable names.
	 */
	public final static String strUnknown = "Unknown";

	/**
	 * Integer Array Class Object.
	 */
	public static final Class classIntArray = new int[0].getClass();

	/**
	 * Integer Class Object.
	 */
	public static final Class classInteger = (new Integer(0)).getClass();

	/**
	 * String Class Object.
	 */
	public static final Class classString = (new String()).getClass();

	/**
	 * String Array Class Object.
	 */
	public static final Class classStringArray = new String[0].getClass();

	/**
	 * Double Precision Array Class Object.
	 */
	public static final Class classDoubleArray = new double[0].getClass();

	/**
	 * Double Precision Class Object.
	 */
	public static final Class classDouble = (new Double(0.0)).getClass();

	/**
	 * Class for classes Object.
	 */
	public static final Class classClass = classDouble.getClass();

	/**
	 * Debug name.
	 */
	static String clsNm = "AbleDataSeriesHeader";

	/**
	 * Holds the bookkeeping for a data series: capacity, growth, count, add position, flags and
	 * running statistics. Most setters store their value unchecked.
	 */
	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}

	/**
	 * The stored values are kept only in step by callers through the setters; nothing here
	 * recomputes them.
	 */
	private boolean m_bCalcOnAdd;
	private boolean m_bLocked;
	private boolean m_bNeedsCalc;
	private Class m_clsDataType;
	private double m_dMax;
	private double m_dMin;
	private double m_dSum;
	private double m_dSumSqrd;
	private int m_iArrayAddIndex;
	private int m_iCapacity;
	private int m_iCount;
	private int m_iGrowthIncrement = DEFAULT_GROWTH_INCREMENT;
	private int m_iIdentity = iUnknownID;

	public AbleDataSeriesHeader() {
		super();
		initDataSeriesHeader(
			DEFAULT_HISTORY_SIZE,
			DEFAULT_CALC_ON_ADD,
			strUnknown,
			iUnknownID);
	}

	public AbleDataSeriesHeader(int iIdentity) {
		super();
		initDataSeriesHeader(
			DEFAULT_HISTORY_SIZE,
			DEFAULT_CALC_ON_ADD,
			strUnknown,
			iIdentity);
	}

	public AbleDataSeriesHeader(String strName) {
		super();
		initDataSeriesHeader(
			DEFAULT_HISTORY_SIZE,
			DEFAULT_CALC_ON_ADD,
			strName,
			iUnknownID);
	}

	public AbleDataSeriesHeader(String strName, int iIdentity) {
		super();
		initDataSeriesHeader(
			DEFAULT_HISTORY_SIZE,
			DEFAULT_CALC_ON_ADD,
			strName,
			iIdentity);
	}

	public AbleDataSeriesHeader(
		String strName,
		int iIdentity,
		int iCapacity) {
		super();
		initDataSeriesHeader(
			iCapacity,
			DEFAULT_CALC_ON_ADD,
			strName,
			iIdentity);
	}

	public AbleDataSeriesHeader(
		int iCapacity,
		boolean bCalcOnAdd,
		String strName) {
		super();
		initDataSeriesHeader(
			iCapacity,
			bCalcOnAdd,
			strName,
			iUnknownID);
	}

	public AbleDataSeriesHeader(
		String strName,
		int iIdentity,
		int iCapacity,
		boolean bCalcOnAdd) {
		super();
		initDataSeriesHeader(
			iCapacity,
			bCalcOnAdd,
			strName,
			iIdentity);
	}

	public int getArrayAddIndex() {
		return m_iArrayAddIndex;
	}

	public boolean getCalcOnAdd() {
		return m_bCalcOnAdd;
	}

	public int getCapacity() {
		return m_iCapacity;
	}

	/**
	 * Returns the stored count of the non-null elements in a data series.
	 */
	public int getCount() {
		return m_iCount;
	}

	public Class getDataType() {
		return m_clsDataType;
	}

	public int getGrowthIncrement() {
		return m_iGrowthIncrement;
	}

	public int getIdentity() {
		return m_iIdentity;
	}

	public boolean getLocked() {
		return m_bLocked;
	}

	public double getMax() {
		return m_dMax;
	}

	public double getMin() {
		return m_dMin;
	}

	public boolean getNeedsCalc() {
		return m_bNeedsCalc;
	}

	public double getSum() {
		return m_dSum;
	}

	public double getSumSqrd() {
		return m_dSumSqrd;
	}

	/**
	 * Initializes the base data series header used by this class.
	 */
	private void initDataSeriesHeader(
		int iCapacity,
		boolean bCalcOnAdd,
		String strName,
		int iIdentity) {

		m_iIdentity = iIdentity;
		m_bCalcOnAdd = bCalcOnAdd;
		// When statistics are not kept up to date on each add, the series starts out marked as
		// needing a recalculation.
		m_bNeedsCalc = !bCalcOnAdd;
		m_bLocked = false;
		setName(strName);

		// Min starts at the largest double so the first value replaces it. Double.MIN_VALUE is the
		// smallest positive double, not the most negative one, so max starts just above zero.
		m_dMin = Double.MAX_VALUE;
		m_dMax = Double.MIN_VALUE;
		m_dSum = 0;
		m_dSumSqrd = 0;
		m_iArrayAddIndex = 0;
		m_iCount = 0;

		// Growth is reset to the default on every initialization, whatever was set before.
		m_iGrowthIncrement = DEFAULT_GROWTH_INCREMENT;

		// A capacity of zero or less falls back to DEFAULT_HISTORY_SIZE (10). Only a negative
		// value is traced; zero is replaced silently.
		if (iCapacity <= 0) { /* test for 0 not allowed, must be at least 1 element array. */
			if ((iCapacity != 0) && super.trace.isLogging())
				super.trace.text(
					262144L,
					this,
					"initDataSeriesHeader(int iCapacity, boolean bCalcOnAdd, boolean bShowErrors)",
					"iCapacity Size must be non-negative, using default size of "
						+ DEFAULT_HISTORY_SIZE);
			iCapacity = DEFAULT_HISTORY_SIZE;
		}
		m_iCapacity = iCapacity;
	}

	public void setCalcOnAdd(boolean bIn) {
		m_bCalcOnAdd = bIn;
	}

	public void setLocked(boolean bIn) {
		m_bLocked = bIn;
	}

	public void setNeedsCalc(boolean bIn) {
		m_bNeedsCalc = bIn;
	}

	public void setDataType(Class clsIn) {
		m_clsDataType = clsIn;
	}

	public void setMax(double dIn) {
		m_dMax = dIn;
	}

	public void setMin(double dIn) {
		m_dMin = dIn;
	}

	public void setSum(double dIn) {
		m_dSum = dIn;
	}

	public void setSumSqrd(double dIn) {
		m_dSumSqrd = dIn;
	}

	public void setArrayAddIndex(int iIn) {
		m_iArrayAddIndex = iIn;
	}

	/**
	 * Unlike initialization, this setter accepts zero or negative capacities without checking.
	 */
	public void setCapacity(int iIn) {
		m_iCapacity = iIn;
	}

	public void setCount(int iIn) {
		m_iCount = iIn;
	}

	public void setGrowthIncrement(int iIn) {
		m_iGrowthIncrement = iIn;
	}

	public void setIdentity(int iIn) {
		m_iIdentity = iIn;
	}

	/**
	 * Sets the name of this data series.  The identity value is not modified.
	 */
	public void setName(String strName) {
		// A null or empty name is stored as strUnknown, so getName never returns either of them.
		if ((strName == null) || "".equals(strName))
			super.setName(strUnknown);
		else
			super.setName(strName);
	}

	/**
	 * Returns the string representation of this object.
	 */
	public String toString() {
		String lineend = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();

		sb.append("ID: ");
		sb.append(m_iIdentity);
		sb.append(" Name: \"");
		sb.append(this.getName());
		sb.append("\"");

		sb.append(" Class: ");
		if (m_clsDataType != null)
			sb.append(m_clsDataType.getName());
		else
			sb.append("null");

		sb.append(lineend);

		sb.append("Capacity: ");
		sb.append(m_iCapacity);
		sb.append(" Count: ");
		sb.append(m_iCount);
		sb.append(" GrowthIncr: ");
		sb.append(m_iGrowthIncrement);
		sb.append(" AddIndex: ");
		sb.append(m_iArrayAddIndex);

		sb.append(lineend);

		sb.append("Boolean Flags:");
		sb.append(lineend);

		sb.append("CalcOnAdd: ");
		sb.append(m_bCalcOnAdd ? "T" : "F");
		sb.append(" Locked: ");
		sb.append(m_bLocked ? "T" : "F");
		sb.append(" NeedsCalc: ");
		sb.append(m_bNeedsCalc ? "T" : "F");

		sb.append(lineend);

		sb.append("Statistics:");
		sb.append(lineend);
		sb.append("Min/Max/Sum/SumSqrd=");
		sb.append(getMin());
		sb.append("/");
		sb.append(getMax());
		sb.append("/");
		sb.append(getSum());
		sb.append("/");
		sb.append(getSumSqrd());

		sb.append(lineend);
		return sb.toString();
	}

}
