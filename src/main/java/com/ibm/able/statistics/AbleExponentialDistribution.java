package com.ibm.able.statistics;

import java.io.Serializable;

/**
 * Extends {@link AbleProbabilityDistribution} to provide exponentially
 * distributed random numbers. This provides {@link #next()} numbers that are
 * exponentially distributed around the mean provided by the constructor. The
 * random number generator is based on the {@link java.util.Random} class. If
 * the seed value given to the constructor is non-zero the
 * {@link java.util.Random#setSeed} method is invoked.<br/>
 * 
 * @see AbleProbabilityDistribution
 * @see AbleGaussianDistribution
 * @see AbleUniformDistribution
 * 
 */
public class AbleExponentialDistribution extends AbleProbabilityDistribution implements Serializable
{
	static final long serialVersionUID = -1310461563639667387L;

	/**
	 * The mean value size of the generated set.
	 */
	private double meanVal;

	/**
	 * mu value for exponential generator = 1/mean.
	 */
	private double mu; 

	/**
	 * Constructs an uninitialized exponential distribution generator. Call
	 * changeRate before attempting next
	 * 
	 * @see #changeRate(double)
	 * @see #next()
	 */
	public AbleExponentialDistribution()
	{
		super();
	}

	/**
	 * Constructs an exponential distribution generator.
	 * 
	 * @param rv the generated set mean value
	 * @see #next()
	 */
	public AbleExponentialDistribution(double rv)
	{
		super();
		this.meanVal = rv;
		// mu is kept as the reciprocal of the mean and is only used by variance; a mean of 0 makes
		// it infinite.
		this.mu = 1.0d / rv;
	}

	/**
	 * Constructs an {@link AbleExponentialDistribution} with the given mean and
	 * sets the random seed. If a non-zero value is provided for seed, the random
	 * class used to generate values is {@link java.util.Random#setSeed(long) seeded}
	 * with that value. Using the same seed will result in the same stream of
	 * values generated.
	 * 
	 * @param rv mean value for the distribution
	 * @param seed value for Random class initialization
	 */
	public AbleExponentialDistribution(double rv, long seed)
	{
		super();
		this.meanVal = rv;
		this.mu = 1.0d / rv;
		// A seed of 0 is treated as "no seed", leaving the default time-based Random, so 0 can
		// never be used to get a repeatable stream.
		if (seed != 0)
			this.random.setSeed(seed);
	}

	/**
	 * Changes the rate value for the random number generator to the new mean
	 * value provided. All subsequent next calls will be for the new rate.
	 * 
	 * @param rv new mean value provided
	 */
	public void changeRate(double rv)
	{
		this.meanVal = rv;
		// The mean and mu are updated together so that next, mean and variance stay consistent.
		this.mu = 1.0d / rv;
	}

	/**
	 * Implements abstract method from
	 * {@link com.ibm.able.statistics.AbleProbabilityDistribution Distribution}
	 * base class to generate the next exponentially-distributed random number.
	 * 
	 * {@inheritDoc}
	 * 
	 * @see AbleProbabilityDistribution#next()
	 */
	public double next()
	{
		// Inverse transform sampling: with u uniform in [0,1), -mean*ln(u) is exponential with
		// that mean; for mean 2 and u 0.5 this gives about 1.386. If u is exactly 0 the result is
		// positive infinity.
		return -meanVal * Math.log(random.nextDouble());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see AbleProbabilityDistribution#mean()
	 */
	public double mean()
	{
		return meanVal;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see AbleProbabilityDistribution#variance()
	 */
	public double variance()
	{
		// This equals mean squared, e.g. mean 2 gives variance 4. The no-argument constructor
		// leaves mu at 0, so the result is infinite until changeRate is called.
		return 1.0d / (mu * mu);
	}

	private static String Copyright()
	{
		return
			"(C) Copyright Sample Vendor 1999, 2005.";
	}
}
