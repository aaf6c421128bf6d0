/*
 * Real-valued genetic test object that searches x and y in -100 to 100 for high values of f6. The
 * constructor sets a two-element double[] chromosome and crossover and mutation rates of 0.25;
 * getRandomChromosome seeds it and computeFitness scores it with f6, caching the result.
 * registerOperators exposes two operators, onePointCrossoverAndMutate and average, to an
 * evaluating agent as sensors, and getOperatorFitness gives them equal weights of 50. Both
 * operators change the parent arrays they receive and return those same arrays.
 */
package com.ibm.able.examples.genetic;

import com.ibm.able.agents.AbleAgent;
import com.ibm.able.beans.AbleGeneticObject;
import com.ibm.able.beans.AbleSensor;

import java.util.Hashtable;

/**
 * Genetic test object with a real-valued chromosome (x, y) whose
 * fitness is the f6 function of x and y.
 */


public class TstGeneticFunction2a extends 	AbleGeneticObject
{
  
	static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright =
		"(C) Copyright IBM Corporation, 1999. All rights reserved. ";

  public static final double factor = 4.768372718899898e-05;
  
  /**
   * Bounds for both x and y; RANGE is their width, 200, used to scale Math.random() and to clamp
   * mutated values.
   */
  private static final double RANGE_MIN = -100;
  private static final double RANGE_MAX = 100;

  private static final double RANGE = (RANGE_MAX-RANGE_MIN);

  /**
   * The chromosome is a real vector holding x and y.
   */
  public TstGeneticFunction2a()
  {
      super();
      
      // Real state vector: x and y
      chromosomeLength = 2;

      // accepts real values
      vocabulary="real";
          
      // The random chromosome, the operators and toString all cast the chromosome to double[].
      chromosomeType = double[].class;
      
      // (prob 0-1) of do crossover or not
      crossoverRate = (double) 0.25;
      
      // (prob 0-1) of do mutation or not on each chromosome bit.
      mutationRate = (double) 0.25;
  }

    public double getFitness()
    {
        return fitness;
    }


// -100 to 100
    public Object getRandomChromosome() {
    	double[] testValue = new double[chromosomeLength];
    	// Math.random() lies in [0, 1), so each value lies in (-100, 100]; for example 0.25 gives
    	// 100 - 0.25 * 200 = 50.
    	testValue[0] =  RANGE_MAX - Math.random() * RANGE;
    	testValue[1] =  RANGE_MAX - Math.random() * RANGE;
    	
    	return (Object) testValue;
    }


    public double computeFitness()
    {
        // While fitnessComputed is true the cached value is returned and f6 is not called again.
        if (fitnessComputed)
            return fitness;
            
      fitness = f6(((double[]) chromosome)[0], ((double[]) chromosome)[1]);

        fitnessComputed = true;
        return fitness;
    }
    

    // The objective function of f6().
    //
  protected double f6 (double x, double y) {
    // Worked value: at x = y = 0, num is 0 - 0.5 = -0.5 and denom is 1, so f6 returns 0.5 + 0.5 =
    // 1.0, its highest result; far from the origin the ratio shrinks and the result tends towards
    // 0.5.
    double squared = (x * x + y * y);
    double sumPart = 0;
    double num = Math.sin(Math.sqrt(squared));
    num = Math.pow(num, 2);
    num -= 0.5; // subtract a half.

    double denom = 1 + 0.001 * squared;
    denom = Math.pow(denom, 2);
    sumPart = num / denom;

    return 0.5 - sumPart;
  }

  
  /**
   * Each element mutates independently with probability mutationRate; the array is changed in
   * place and the same array is returned.
   */
  public double[] mutateChromosome (double chrom[]) {
  	int len = chrom.length;
  	for (int i=0; i<len; i++) {
    	double mbit = (double) Math.random();
    	if( mbit < mutationRate ) {
    		int mpos = i;
    		System.out.println("mutate bit position = "+mpos);
    		// Adds 0.1 times a value in (-100, 100], a step between -10 and 10; for example 95 + 8
    		// = 103 is then clamped to 100.
    		chrom[mpos] += 0.1 * (RANGE_MAX - Math.random() * RANGE);
    		
    		if(chrom[mpos] > RANGE_MAX)
    			chrom[mpos] = RANGE_MAX;
    		else if(chrom[mpos] < RANGE_MIN)
    			chrom[mpos] = RANGE_MIN;
    		} // end if.
    	} // end for i
    return chrom;
    }
    
	
  /**
   * Expects two double[] parents in data[0] and data[1]; other types raise ClassCastException.
   */
  public Object[] onePointCrossoverAndMutate(Object[] data) {
    Object[] cxdata = new Object[2];
    
    double[] parent1Chromosome = (double[]) data[0];
    double[] parent2Chromosome = (double[]) data[1];
    
	System.out.println("parent1 chromosome = "+parent1Chromosome[0]+", "+parent1Chromosome[1]);
	System.out.println("parent2 chromosome = "+parent2Chromosome[0]+", "+parent2Chromosome[1]);
    // crossover the child chromosomes: swap the second values
	
	double rn = Math.random();
	// With probability crossoverRate the parents keep their x values and exchange their y values,
	// so (1, 2) and (3, 4) become (1, 4) and (3, 2).
	if( rn < crossoverRate ) {
		  
		double tmpxChrome1dim1 = parent1Chromosome[0];
		double tmpxChrome1dim2 = parent1Chromosome[1];
		double tmpxChrome2dim1 = parent2Chromosome[0];
		double tmpxChrome2dim2 = parent2Chromosome[1];
			
		parent1Chromosome[0] = tmpxChrome1dim1;
  		parent1Chromosome[1] = tmpxChrome2dim2;
		parent2Chromosome[0] = tmpxChrome2dim1;
  		parent2Chromosome[1] = tmpxChrome1dim2;
		System.out.println("c1 crossover chromosome = "+parent1Chromosome[0]+", "+parent1Chromosome[1]);
		System.out.println("c2 crossover chromosome = "+parent2Chromosome[0]+", "+parent2Chromosome[1]);
	}
	// Mutation runs on both children whether or not crossover happened.
	parent1Chromosome = mutateChromosome(parent1Chromosome);
	parent2Chromosome = mutateChromosome(parent2Chromosome);
    // now save the data (note, crossover and mutate can change data!!)
    cxdata[0] = (Object) parent1Chromosome;
    cxdata[1] = (Object) parent2Chromosome;
    
    return cxdata;
}

  /**
   * Writes the mean x into the first array and the mean y into the second; for (2, 4) and (6, 8)
   * the results are (4, 4) and (6, 6).
   */
  public Object[] average(Object[] data) {
  	Object[] cxdata = new Object[2];
    
    double[] parent1Chromosome = (double[]) data[0];
    double[] parent2Chromosome = (double[]) data[1];
    
	System.out.println("parent1 chromosome = "+parent1Chromosome[0]+", "+parent1Chromosome[1]);
	System.out.println("parent2 chromosome = "+parent2Chromosome[0]+", "+parent2Chromosome[1]);
    // crossover the child chromosomes
		
	      double sitevalue = Math.random();
		  
		  double tmpxChrome1dim1 = parent1Chromosome[0];
		  double tmpxChrome1dim2 = parent1Chromosome[1];
		  double tmpxChrome2dim1 = parent2Chromosome[0];
		  double tmpxChrome2dim2 = parent2Chromosome[1];
		  
			parent1Chromosome[0] = (tmpxChrome1dim1+tmpxChrome2dim1)/2;
	  		parent2Chromosome[1] = (tmpxChrome1dim2+tmpxChrome2dim2)/2;
			System.out.println("c1 crossover chromosome = "+parent1Chromosome[0]+", "+parent1Chromosome[1]);
			System.out.println("c2 crossover chromosome = "+parent2Chromosome[0]+", "+parent2Chromosome[1]);
	
    // now save the data (note, crossover and mutate can change data!!)
    cxdata[0] = (Object) parent1Chromosome;
    cxdata[1] = (Object) parent2Chromosome;
    
    return cxdata;
}

/**
 * Both operators get the same weight of 50; the keys are the same strings as the sensor names in
 * registerOperators.
 */
public Hashtable getOperatorFitness(){
	Hashtable hash = new Hashtable();
	hash.put("onePointCrossoverAndMutate", new Double(50));
	hash.put("average", new Double(50));
    return hash;
  } // end getOperatorFitness()

  /**
   * Each sensor is added in its own try block, so a failure on the first still lets the second be
   * added; failures are only printed.
   */
  public void registerOperators(AbleAgent theEvaluator) {
        try {
        	// Register the operator as a sensor taking an Object[] argument.
        	theEvaluator.addSensor(new AbleSensor(
                                                "onePointCrossoverAndMutate",
                                                this,
                                                "onePointCrossoverAndMutate",
                                                new Class[]{Object[].class}
                                                )
                                  );

        } catch (Exception e) {
            System.out.println("GeneticObject Error: can't create Sensor for operator" + e.toString());
        }
        
        try{
        	theEvaluator.addSensor(new AbleSensor(
                                                "average",
                                                this,
                                                "average",
                                                new Class[]{Object[].class}
                                                )
                                  );
        } catch (Exception e) {
            System.out.println("AbleGeneticObject Error: can't create Sensor for operator" + e.toString());
        }
  } // end registerOperators()
   
 public String toString() {

    // Formats x, a comma, y, a colon and space, then the fitness value.
    return new String(((double[]) chromosome)[0]+","+((double[]) chromosome)[1]+": "+String.valueOf(fitness));
  }//toString()

}
