package com.ibm.able.beans.fuzzy;

/**
 * <b>FuzzySystems FsWr interface.</b><p>
 * This interface defines the methods for writing the value of a variable.
 *
 * @see FsVar
 */
public interface FsWr {

	/**
	 * This method sets the current value of a Numeric Variable.
	 *
	 * @param pValueIn double value
	 * @exception FsException Fuzzy Exception
	 */
	public abstract void setNumericValue(double pValueIn) throws FsException;

	/**
	 * This method sets the current value of a Symbolic Variable.
	 *
	 * @param pValueIn String value
	 * @exception FsException Fuzzy Exception
	 */
	public abstract void setSymbolicValue(String pValueIn) throws FsException;

	/**
	 * This method sets the current value of a Boolean Variable.
	 *
	 * @param pValueIn boolean value
	 * @exception FsException Fuzzy Exception
	 */
	public abstract void setBooleanValue(boolean pValueIn) throws FsException;

	/**
	 * This method sets the current value of a Fuzzy Variable.
	 *
	 * @param pValueIn FsSet value
	 * @exception FsException Fuzzy Exception
	 */
	public abstract void setFuzzyValue(FsSet pValueIn) throws FsException;

	/**
	 * This method sets the current value of the variable
	 *
	 * @param pValueIn FsLit value
	 * @exception FsException Fuzzy Exception
	 */
	public abstract void setValue(FsLit pValueIn) throws FsException;

  /**
   * This method returns an xml reference string for the written variable.
   */
  public String xmlCWrString();
}
