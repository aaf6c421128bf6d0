package com.ibm.able.statistics;

import java.io.Serializable;
import java.util.Random;

/**
 * Specifies general method for generating a probability distribution.
 */
public abstract class AbleProbabilityDistribution implements Serializable
{
	static final long serialVersionUID = 6098176064112644117L;
	
	/**
	 * Reference to Java random number generator.
	 */
	protected Random random = new Random();

	/**
	 * Sets the random number generator seed.
	 */
	public void setSeed(long val)
	{
		random.setSeed(val);
	}

	/**
	 * Generate next random value.
	 */
	public abstract double next();

	/**
	 * Returns the mean value of the set of random values.
	 */
	public abstract double mean();

	/**
	 * @return the array of random number distribution values of the length
	 *         specified
	 * @param set size of array
	 */
	public double[] getDistribution(int set)
	{
		// A negative size makes the array allocation throw NegativeArraySizeException; a size of 0
		// gives an empty array.
		double [] rv = new double[set];
		for (int i = 0; i < set; i++)
			rv[i] = next();
		return rv;
	}

	/**
	 * Returns the variance of the set of random values.
	 */
	public abstract double variance();

	private static String Copyright()
	{
		return
			"(C) Copyright Sample Vendor 1999, 2005.";
	}
}
