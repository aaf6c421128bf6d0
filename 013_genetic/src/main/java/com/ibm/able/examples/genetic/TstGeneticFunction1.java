package com.ibm.able.examples.genetic;

import com.ibm.able.beans.AbleGeneticObject;

/**
 * This example class illustrates how to implement a problem specific AbleGeneticObject.  
 * The fitness of this objects chromosome equals the number of ones in the chromosome bit string.
 * The problem specific class need to implement the following methods: <br>
 * <ul>
 *		<li><em>getFitness</em>
 *		<li><em>computeFitness</em>
 *		<li><em>getOperatorFitness</em>
 *		<li><em>initBean</em>
 *		<li><em>initEvaluationAgent</em>
 *		<li><em>registerOperators</em>
 *</ul>
 *@see com.ibm.able.beans.AbleGeneticObject
 */

public class TstGeneticFunction1 extends AbleGeneticObject 
{
	static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright = "(C) Copyright Example Org, 1999. All rights reserved. ";

	/**
	 * This TstGeneticFunction must specialize the following variables:
	 *		 chromosomeLength - the length of the bit string 
	 */
	public TstGeneticFunction1() 
	{
		super();
		// The fitness ranges from 0 to 20, one point for each '1' among these 20 characters.
		chromosomeLength = 20;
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
	 * Compute the fitness of this chromosome.  The fitness represents the number of
	 * ones in the chromosome bit string.
	 */
	public double computeFitness() 
	{	
		double fitnessAccumulator = 0.0;
		
		// The cached value is returned while fitnessComputed is set, so whoever replaces the
		// chromosome must clear it or the old count comes back.
		if (fitnessComputed) 
		{
			return fitness;
		} 
		int len = chromosomeLength;
		// Reads exactly chromosomeLength characters, so a shorter string throws
		// StringIndexOutOfBoundsException and extra characters are ignored.
		for (int i = 0;i < len;i++) 
		{
			if (((String) chromosome).charAt(i) == '1') 
			{
				// add 1 to the fitness for each 1 in the chromsome bit string
				fitnessAccumulator++;			
			}	
		}

        fitness = fitnessAccumulator;
		fitnessComputed = true;
		return fitness;
	}
}
