package com.ibm.able.statistics;

import java.io.Serializable;

/**
 * Extends AbleProbabilityDistribution to provide uniformly distributed random
 * numbers between lowerLimit and upperLimit. The random number generator is
 * based on the Random class and can be seeded via method setSeed.
 * 
 * @see AbleProbabilityDistribution
 * @see AbleGaussianDistribution
 * @see AbleExponentialDistribution
 * 
 */
public class AbleUniformDistribution extends AbleProbabilityDistribution implements Serializable
{
	static final long serialVersionUID = -983300829691262017L;
	/**
	 * The lower limit for the distribution range.
	 */
	double lowerLimit;

	/**
	 * The upper limit for the distribution range.
	 */
	double upperLimit;

	/**
	 * Constructs a Uniform distribution generator with an undefined range.
	 */
	public AbleUniformDistribution()
	{
	}

	/**
	 * Constructs a Uniform distribution generator.
	 * 
	 * @param ll the lower limit of value for the range.
	 * @param ul the upper limit of value for the range.
	 * @see #next()
	 */
	public AbleUniformDistribution(double ll, double ul)
	{
		this.lowerLimit = ll;
		this.upperLimit = ul;
	}

	/**
	 * Constructs an {@link AbleUniformDistribution Uniform Distribution
	 * generator} with the given upper and lower limits and sets the random
	 * seed. The random class used to generate values is
	 * {@link java.util.Random#setSeed(long) seeded}
	 * with that value. Using the same seed will result in the same stream of
	 * values generated.
	 * 
	 * @param ll the lower limit of value for the range.
	 * @param ul the upper limit of value for the range.
	 * @param seed value for Random class initialization
	 */
	public AbleUniformDistribution(double ll, double ul, long seed)
	{
		this.lowerLimit = ll;
		this.upperLimit = ul;
		// Unlike the exponential constructor, a seed of 0 here is applied as a real seed.
		this.random.setSeed(seed);
	}

	/**
	 * Implements abstract method from
	 * {@link com.ibm.able.statistics.AbleProbabilityDistribution Distribution}
	 * base class to generate the next uniformly-distributed random number.
	 * 
	 * {@inheritDoc}
	 * @see AbleProbabilityDistribution#next()
	 */
	public double next()
	{
		// nextDouble is in [0,1), so results lie in [lowerLimit, upperLimit); e.g. limits 2 and 6
		// with draw 0.25 give 3. If the limits are swapped, values lie in (upperLimit, lowerLimit]
		// instead.
		return lowerLimit + (upperLimit - lowerLimit) * random.nextDouble();
	}

	/**
	 * {@inheritDoc}
	 * @see AbleProbabilityDistribution#mean()
	 */
	public double mean()
	{
		// The no-argument constructor leaves both limits at 0, so every value, the mean and the
		// variance are all 0 until the limits are set.
		return (upperLimit + lowerLimit) / 2;
	}

	/**
	 * {@inheritDoc}
	 * @see AbleProbabilityDistribution#variance()
	 */
	public double variance()
	{
		// This is the variance of a continuous uniform distribution, width squared over 12; e.g.
		// limits 2 and 6 give 16/12, about 1.333.
		return (upperLimit - lowerLimit) * (upperLimit - lowerLimit) / 12;
	}

	private static String Copyright()
	{
		return
			"(C) Copyright Sample Vendor 1999, 2005.";
	}
}
