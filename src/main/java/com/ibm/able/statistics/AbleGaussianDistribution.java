package com.ibm.able.statistics;

import java.io.Serializable;

/**
 * Extends {@link AbleProbabilityDistribution} to provide Gaussian-distributed
 * random numbers. This provides {@link #next()} numbers that are normally
 * distributed with mean 0 and variance 1. The random number generator is
 * based on the {@link java.util.Random} class and can be seeded via method
 * setSeed.
 * 
 * @see AbleProbabilityDistribution
 * @see AbleExponentialDistribution
 * @see AbleUniformDistribution
 * 
 */
public class AbleGaussianDistribution extends AbleProbabilityDistribution implements Serializable
{
	static final long serialVersionUID = 5740076786611874576L;

	/**
	 * Constructs a Gaussian distribution generator.
	 */
	public AbleGaussianDistribution()
	{
		super();
	}

	/**
	 * Implements abstract method from
	 * {@link com.ibm.able.statistics.AbleProbabilityDistribution Distribution}
	 * base class.
	 * 
	 * The mean value is 0.
	 * 
	 * @see AbleProbabilityDistribution#mean()
	 */
	public double mean()
	{
		// This must match what next produces; scaling or shifting next would require changing both
		// mean and variance.
		return 0.0d;
	}

	/**
	 * Implements abstract method from
	 * {@link com.ibm.able.statistics.AbleProbabilityDistribution Distribution}
	 * base class.
	 * 
	 * The variance is 1.
	 * 
	 * @see AbleProbabilityDistribution#variance()
	 */
	public double variance()
	{
		return 1.0d;
	}

	/**
	 * Implements abstract method from
	 * {@link com.ibm.able.statistics.AbleProbabilityDistribution Distribution}
	 * base class.
	 * 
	 * @see AbleProbabilityDistribution#next()
	 */
	public double next()
	{
		// Random.nextGaussian always gives a standard normal value, so mean and variance are fixed
		// at 0 and 1 and no parameters are stored.
		return random.nextGaussian();
	}

	private static String Copyright()
	{
		return
			"(C) Copyright Sample Vendor 1999, 2005.";
	}
}
