package com.ibm.able.examples.genetic;

import com.ibm.able.agents.AbleAgent;
import com.ibm.able.beans.AbleGeneticObject;
import com.ibm.able.beans.AbleSensor;
import com.ibm.able.beans.AbleSensorManager;

import java.util.Hashtable;

/**
 * This class illustrates a problem specific AbleGeneticObject that 
 * overrides default real based algorithms.  
 */

public class TstGeneticFunction2a extends AbleGeneticObject {
	static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright = "(C) Copyright Example Org, 1999. All rights reserved. ";
	private static final double RANGE = 200.0;
	private static final double RANGE_MIN = -100.0;
	private static final double RANGE_MAX = 100.0;

	// scales a 22 bit integer onto a range of width 200
	public static final double factor = 4.768372718899898e-05;

	/**
	 * This TstGeneticFunction2a must specialize the following variables: chromosomeLength - the length of the double array
	 */
	public TstGeneticFunction2a() 
	{
		super();
		// Every method here reads only indices 0 and 1, so chromosomeLength must be at least 2.
		chromosomeLength = 2;
		vocabulary = "real";
		chromosomeType = double[].class; // use the primitive class for double arrays
		// Each operator call swaps with probability 0.25, and then each element is mutated
		// independently with probability 0.25.
		this.crossoverRate = 0.25;
		this.mutationRate = 0.25;
	}

	/** 
	 * Return the fitness of this chromosome
	 */
	public double getFitness() {
		return fitness;
	}

	/**
	 * Math.random() is in [0, 1), so each value falls in (-100, 100]; for example, 0.0 gives 100.0
	 * and 0.75 gives -50.0.
	 */
	public Object getRandomChromosome() {
		double[] r = new double[chromosomeLength];
		r[0] = RANGE_MAX - (Math.random() * RANGE);
		r[1] = RANGE_MAX - (Math.random() * RANGE);
		return r;
	}

	/** 
	 * Compute the fitness of this chromosome.  The fitness is based on the equation:
	 *   f(x,y) = 0.5 - ((Math.pow(Math.sin(Math.sqrt(x*x + y*y)), 2) - 0.5)/Math.pow((1 + 0.001*(x*x + y*y)),2));
	 * where:
	 *   x and y range from -100 to 100
	 *   x is the first element of the chromosome array
	 *   y is the second element of the chromosome array
	 */
	public double computeFitness() {
		if (fitnessComputed) {
			return fitness;
		}
		// base fitness on the value of the function f6 for the doubles x and y
		fitness = f6(((double[]) chromosome)[0], ((double[]) chromosome)[1]);
		fitnessComputed = true;
		return fitness;
	}

	/** 
	 * Helper method for computing the value of the function f6.
	 */
	protected double f6(double x, double y) {
		double sumOfSquares = 0.0;

		sumOfSquares = x * x + y * y;
		return (0.5 - (Math.pow(Math.sin(Math.sqrt(sumOfSquares)), 2) - 0.5) / Math.pow((1 + 0.001 * sumOfSquares), 2));
	}

	/** 
	 * mutate the double array by adding a random value of up to a tenth of RANGE,
	 * keeping the result between RANGE_MIN and RANGE_MAX
	 */
	public double[] mutateChromosome(double[] c) {
		// The array is changed in place and the same array is returned.
		int len = c.length;
		for (int i = 0; i < len; i++) {
			double d = Math.random();
			if (d < mutationRate) {
				// perform a mutation of this double in the array
				System.out.println("mutate bit position = " + i);
				// delta lies in (-10, 10]; the clamps below keep the result within [RANGE_MIN,
				// RANGE_MAX], so 95 + 8 becomes 100.
				double delta = 0.1 * (RANGE_MAX - (Math.random() * RANGE));
				double mutant = c[i];
				mutant = mutant + delta;
				if (mutant > RANGE_MAX) {
					mutant = RANGE_MAX;
				}
				if (mutant < RANGE_MIN) {
					mutant = RANGE_MIN;
				}
				c[i] = mutant;
			}
		}
		return c;
	}

	/** 
	 * Example operator method.  Perform one point crossover on the real parameters.
	 */
	public Object[] onePointCrossoverAndMutate(Object[] mates) {
		Object[] children = new Object[2];
		double[] parent1 = (double[]) mates[0];
		double[] parent2 = (double[]) mates[1];

		System.out.println("parent1 chromosome = " + parent1[0] + ", " + parent1[1]);
		System.out.println("parent2 chromosome = " + parent2[0] + ", " + parent2[1]);

		// Swaps the second elements, so (1, 2) and (3, 4) become (1, 4) and (3, 2). The parent
		// arrays themselves are modified and become the children.
		if (Math.random() < crossoverRate) {
			double p1First = parent1[0];
			double p1Second = parent1[1];
			double p2First = parent2[0];
			double p2Second = parent2[1];

			parent1[0] = p1First;
			parent1[1] = p2Second;

			parent2[0] = p2First;
			parent2[1] = p1Second;
			System.out.println("c1 crossover chromosome = " + parent1[0] + ", " + parent1[1]);
			System.out.println("c2 crossover chromosome = " + parent2[0] + ", " + parent2[1]);
		}
		// mutate the two new chromosomes
		double[] c1 = this.mutateChromosome(parent1);
		double[] c2 = this.mutateChromosome(parent2);

		children[0] = c1;
		children[1] = c2;
		return children;
	}

	/** 
	 * Example operator method.  Perform average on the real parameters.
	 */
	public Object[] average(Object[] mates) {
		Object[] children = new Object[2];
		double[] parent1 = (double[]) mates[0];
		double[] parent2 = (double[]) mates[1];

		System.out.println("parent1 chromosome = " + parent1[0] + ", " + parent1[1]);
		System.out.println("parent2 chromosome = " + parent2[0] + ", " + parent2[1]);

		Math.random();
		double p1First = parent1[0];
		double p1Second = parent1[1];
		double p2First = parent2[0];
		double p2Second = parent2[1];

		// parent1 takes the mean of the first elements and parent2 the mean of the second, and the
		// other elements keep their values, so (10, 20) and (30, 40) give (20, 20) and (30, 30).
		// The children are the parent arrays, changed in place.
		parent1[0] = (p1First + p2First) / 2;
		parent2[1] = (p1Second + p2Second) / 2;

		System.out.println("c1 crossover chromosome = " + parent1[0] + ", " + parent1[1]);
		System.out.println("c2 crossover chromosome = " + parent2[0] + ", " + parent2[1]);

		children[0] = parent1;
		children[1] = parent2;
		return children;
	}

	/**
	 * Each of these registered bean methods are associated with an initial fitness value.
	 * The fitness values for these operator methods are 50.0.
	 */
	public Hashtable getOperatorFitness() {
		// Keys must match the sensor names used in registerOperators so each operator gets its
		// starting fitness.
		Hashtable ht = new Hashtable();
		ht.put("onePointCrossoverAndMutate", new Double(50));
		ht.put("average", new Double(50));
		return ht;
	}

	/**
	 * Register the operator methods with the AbleAgent as sensors
	 * using the AbleSensorManager.addSensor method.
	 */
	public void registerOperators(AbleAgent evaluationAgent) {
		// first add the crossover method as a sensor
		try {
			AbleSensor s = new AbleSensor("onePointCrossoverAndMutate", this, "onePointCrossoverAndMutate", new Class[] {Object[].class });
			((AbleSensorManager) evaluationAgent).addSensor(s);
		} catch (Exception ex) {
			System.out.println("GeneticObject Error: can't create Sensor for operator" + ex.toString());
		}

		// Separate try blocks let one operator register even if the other fails, including a
		// ClassCastException when evaluationAgent is not an AbleSensorManager.
		try {
			AbleSensor s = new AbleSensor("average", this, "average", new Class[] {Object[].class });
			((AbleSensorManager) evaluationAgent).addSensor(s);
		} catch (Exception ex) {
			System.out.println("AbleGeneticObject Error: can't create Sensor for operator" + ex.toString());
		}
	}

	/**
	 * Expects a double[] chromosome with at least two elements.
	 */
	public String toString() {

		return new String(((double[]) chromosome)[0] + "," + ((double[]) chromosome)[1] + ": " + String.valueOf(fitness));
	}
}
