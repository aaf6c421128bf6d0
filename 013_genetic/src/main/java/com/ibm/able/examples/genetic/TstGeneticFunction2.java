package com.ibm.able.examples.genetic;

import com.ibm.able.beans.AbleGeneticObject;

/**
 * This class illustrates a problem specific AbleGeneticObject that overrides default
 * integer based algorithms.  
 * @see com.ibm.able.beans.AbleGeneticObject
 */

public class TstGeneticFunction2 extends AbleGeneticObject 
{
	static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright = "(C) Copyright Example Org, 1999. All rights reserved. ";

	// scales a 22 bit integer onto a range of width 200
	public static final double factor = 4.768372718899898e-05;

	/**
	 * This TstGeneticFunction must specialize the following variables:
	 *		 chromosomeLength - the length of the bit string 
	 */
	public TstGeneticFunction2() 
	{
		super();
		// Two 22-bit fields: x in characters 0-21 and y in 22-43, so the chromosome string must be
		// at least 44 characters long.
		chromosomeLength = 44;
		vocabulary = "01";
		chromosomeType = String.class;	
	}

	/** 
	 * Return the fitness of this chromosome
	 */
	public double getFitness() 
	{
		return fitness;
	}

	/** 
	 * Compute the fitness of this chromosome.  The fitness is based on the equation:
	 *   f(x,y) = 0.5 - ((Math.pow(Math.sin(Math.sqrt(x*x + y*y)), 2) - 0.5)/Math.pow((1 + 0.001*(x*x + y*y)),2));
	 * where:
	 *   x and y range from -100 to 100
	 *   x is the first 22 bits of the chromsome bit string
	 *   y is the second 22 bits of the chromsome bit string
	 */
	public double computeFitness() 
	{	
		if (fitnessComputed) 
		{
			return fitness;
		} 
		
		// get the first 22 characters of the chromsome bit string
		String xstring = ((String) chromosome).substring(0,22);
		// get the second 22 characters of the chromsome bit string
		String ystring = ((String) chromosome).substring(22,44);

		// use binaryToInteger(...) to translate the bit strings to integers and then to a double
		double xnumber = ((double)binaryToInteger(xstring))* factor - 100.0;
		// Both fields use the same mapping: 0 gives -100.0 and 4194303 (22 ones) gives 4194303 *
		// factor = 100.0, so x and y stay within [-100, 100].
		double ynumber = ((double)binaryToInteger(ystring))* factor - 100.0;
		
		// base fitness on the value of the function f6 for the scaled doubles x and y
        fitness = f6(xnumber, ynumber);
        
		fitnessComputed = true;
		return fitness;
	}

	/** 
	 * Helper method for computing the value of the function f6.
	 */
	protected double f6(double x, double y) 
	{
		double sumOfSquares = 0.0;

		sumOfSquares = x*x + y*y;
		// The sine term minus 0.5 lies in [-0.5, 0.5] and the divisor is at least 1, so the result
		// stays in [0, 1], with the peak 1.0 at x = y = 0.
		return (0.5 - (Math.pow(Math.sin(Math.sqrt(sumOfSquares)), 2) - 0.5)/ Math.pow((1 + 0.001*sumOfSquares),2));
	}
}
