package com.ibm.able.examples.genetic;

import com.ibm.able.beans.AbleGeneticObject;

/**
 * An example implementation of the methods that the developer must
 * provide to run a Genetic Agent.
 */
public class TstGeneticFunction1 extends AbleGeneticObject {
  
 	protected static final long serialVersionUID = 2001100500100300000L;

  /**
   * Constructs a single chromosome of length 20 with the vocabulary
   * ("0", "1").  Compute the value of this function by counting the number
   * of ones in the chromosome string.
   */
  public TstGeneticFunction1()
  {
    chromosomeLength = 20;
    vocabulary = "01";
    chromosomeType = String.class;
  }

  /**
   * Get the fitness of this item.
   */
  public double getFitness()
  {
    return fitness;
  }

  /**
   * Compute the fitness of the chromosome. If it has already been computed
   * return the previous result.
   */
  public double computeFitness()
  {
    // Returns the cached count while fitnessComputed is set, so the loop runs only once until the
    // flag is cleared.
    if (fitnessComputed) 
      return fitness;
    double value = 0.0;
    // Fitness is the number of '1' characters, from 0 to 20; e.g. "11000000000000000001" scores 3.
    // The chromosome must hold at least chromosomeLength characters.
    for (int i = 0; i < chromosomeLength; i++)
      if (((String) chromosome).charAt(i) == '1')
	value = value + 1;
    fitness = value;
    fitnessComputed = true;
    return fitness;
  }

	private static String Copyright() {return "(C) Copyright IBM Corporation 1999, 2005.";}
}
