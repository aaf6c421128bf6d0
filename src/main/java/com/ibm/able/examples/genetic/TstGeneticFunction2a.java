package com.ibm.able.examples.genetic;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.beans.AbleGeneticObject;

import java.util.Enumeration;
import java.util.Hashtable;

public class TstGeneticFunction2a extends AbleGeneticObject {

	protected static final long serialVersionUID = 2001100500100300000L;

  private static final double RANGE = (100.0 - (-100.0));
  private static final double RANGE_MIN = -100.0;
  private static final double RANGE_MAX = +100.0;	

  public static final double factor = 4.768372718899898e-05;

  /**
   * Constructs a single chromosome of length 2 with the vocabulary
   * ("real").  Compute the value of this function directly.
   * <p>
   * Compute the value of this function with:
   * <p>
   *  f6 = 0.5 - [ (sin(sqrt(x1**2 + x2**2)**2 - 0.5] / [1.0 + 0.001(x1**2 + x2**2)]**2
   * <p>
   * 
   * f6 is maximum at (0,0) with value 1.0.  Its global minimum is unknown.
   */
  public TstGeneticFunction2a()
  {
    // 2 elements length
    chromosomeLength = 2;
    // Vocabulary
    vocabulary = "real";
    chromosomeType = double[].class;
  	crossoverRate = 0.25;
		mutationRate = 0.25;
  }

  /**
   * Get the fitness of this item.
   */
  public double getFitness()
  {
    return fitness;
  }

  /**
   * Returns a random chromosome. Selects random values for x1 and x2 in [-100,100].
	 * Failure to provide this method means that all the members of the population
	 * will be identical since they will be initialized with chromosomes generated
	 * by the base class.
   */
  public Object getRandomChromosome() {
		double[] rvalue = new double[chromosomeLength];
		// Math.random() is in [0,1), so each value lies in (-100, 100].
		rvalue[0] = (double) RANGE_MAX - Math.random()*RANGE;
		rvalue[1] = (double) RANGE_MAX - Math.random()*RANGE;
    return rvalue;
  }
  
  /**
   * Compute the fitness of the chromosome. If it has already been computed
   * return the previous result.
   */
  public double computeFitness()
  {
    if (fitnessComputed) 
      return fitness;
    double x1, x2;
    x1 = ((double[]) chromosome)[0];
    x2 = ((double[]) chromosome)[1];

    fitness = f6(x1, x2);
    fitnessComputed = true;

    return fitness;
  }

  /**
   * Evaluate Schaffer's f6 function.
   * @see #computeFitness
   */
  protected double f6(double x1, double x2)
  {
    double fval = 0.0, farg;

    farg = x1*x1 + x2*x2;

    fval = 0.5 - (Math.pow(Math.sin(Math.sqrt(farg)), 2.0) - 0.5) / Math.pow((1.0 + 0.001 * farg), 2.0);

    return fval;
  }

	/**
	 * The UserDefinedFunction wrapper functions do no validation, so it is tricky
	 * to write a mutateChromosome that actually works for all problems.
	 * This implementation mutates only the first value (x1), once per position
	 * selected by the mutationRate, and keeps it within [-100,100].
	 */
	public double[] mutateChromosome(double original[]) {
	  // The loop runs once per position, twice for this chromosome, but every hit changes only x1.
	  // Each step adds a tenth of a value in (-100,100], so x1 moves by at most 10 per hit.
	  int length = original.length;
		// check each "bit"
		for (int i = 0; i < length; i++) {
			// mutate based on mutationRate
			if (Math.random() < mutationRate ){
					if (Able.TraceLog.isLogging()){
			Able.TraceLog.text(Able.TRC_MEDIUM, this, "mutateChromosome", "mutate bit position = " + i);
		}
			  ((double[])original)[0] = 
									 ((double[])original)[0] +
										(1/10.0) *
										((double) RANGE_MAX - Math.random()*RANGE);
					// Clamps x1 to [-100,100]; e.g. 95 + 8 = 103 becomes 100. The array is changed
					// in place and then returned.
					if (((double[])original)[0] > RANGE_MAX)
						((double[])original)[0] = RANGE_MAX;
					else if (((double[])original)[0] < RANGE_MIN)
						((double[])original)[0] = RANGE_MIN;
					}
			}
			return original;
  }
				
	/**
	 * Crossover and Mutate.
	 * Based on the crossoverRate, interchanges the x2 values of the two
	 * parents. Then mutate the x1 values.
	 */
	public Object[] onePointCrossoverAndMutate(Object[] parents){
		Object[] children = new Object[2];
		Object parent1 = parents[0];
		Object parent2 = parents[1];


		if (Able.TraceLog.isLogging()){
			Able.TraceLog.text(Able.TRC_MEDIUM, this, "onePointCrossoverAndMutate", "parent1 chromosome = " + ((double[])parent1)[0] + ", "
			+ ((double[])parent1)[1]);
			Able.TraceLog.text(Able.TRC_MEDIUM, this, "onePointCrossoverAndMutate", "parent2 chromosome = " + ((double[])parent2)[0] + ", "
			+ ((double[])parent2)[1]);
		}
			
		// crossover occurs based on crossoverRate
		double rand = Math.random();
		// Swaps the x2 values with probability crossoverRate (0.25 from the constructor), and
		// writes the x1 values back unchanged. All four values are read before any write, so no
		// value is lost in the swap.
		if(rand < crossoverRate){
			double chrom1_x1 = ((double[])parent1)[0];
			double chrom1_x2 = ((double[])parent1)[1];
			double chrom2_x1 = ((double[])parent2)[0];
			double chrom2_x2 = ((double[])parent2)[1];
			
			((double[])parent1)[0] = chrom1_x1;
			((double[])parent1)[1] = chrom2_x2;
			((double[])parent2)[0] = chrom2_x1;
			((double[])parent2)[1] = chrom1_x2;

			if (Able.TraceLog.isLogging()){
				Able.TraceLog.text(Able.TRC_MEDIUM, this, "onePointCrossoverAndMutate", "c1 crossover chromosome = " + ((double[])parent1)[0] + ", "
					+ ((double[])parent1)[1]);
				Able.TraceLog.text(Able.TRC_MEDIUM, this, "onePointCrossoverAndMutate", "c2 crossover chromosome = " + ((double[])parent2)[0] + ", "
					+ ((double[])parent2)[1]);
			}
		}
		// The children are the parent arrays themselves, changed in place by crossover and
		// mutation.
		children[0] = mutateChromosome((double[])parent1);
		children[1] = mutateChromosome((double[])parent2);
		
	return children;	
	}
	
	/**
	 * Averages the x1 values into the first child and the x2 values
	 * into the second child.
	 * A bit odd, but this is just an example.
	 */
	public Object[] average(Object[] parents){
		Object[] children = new Object[2];
		Object parent1 = parents[0];
		Object parent2 = parents[1];


		if (Able.TraceLog.isLogging()){
			Able.TraceLog.text(Able.TRC_MEDIUM, this, "average", "parent1 chromosome = " + ((double[])parent1)[0] + ", "
			+ ((double[])parent1)[1]);
			Able.TraceLog.text(Able.TRC_MEDIUM, this, "average", "parent2 chromosome = " + ((double[])parent2)[0] + ", "
			+ ((double[])parent2)[1]);
		}
			
		// the random value is not used; averaging always occurs
		double rand = Math.random();

			double chrom1_x1 = ((double[])parent1)[0];
			double chrom1_x2 = ((double[])parent1)[1];
			double chrom2_x1 = ((double[])parent2)[0];
			double chrom2_x2 = ((double[])parent2)[1];
			
			((double[])parent1)[0] = (chrom1_x1 + chrom2_x1)/2;
			((double[])parent2)[1] = (chrom1_x2 + chrom2_x2)/2;

			if (Able.TraceLog.isLogging()){
				Able.TraceLog.text(Able.TRC_MEDIUM, this, "average", "c1 crossover chromosome = " + ((double[])parent1)[0] + ", "
					+ ((double[])parent1)[1]);
				Able.TraceLog.text(Able.TRC_MEDIUM, this, "average", "c2 crossover chromosome = " + ((double[])parent2)[0] + ", "
					+ ((double[])parent2)[1]);
			}
		
		children[0] = parent1;
		children[1] = parent2;
	return children;	
	}
	
  	/**
	 * Return a list of known operators and their fitness.
	 * Needed when multiple different operators are provided.
	 * The Hashtable provides the name of the operator (as a String) along
	 * with the fitness (a Double).
 	 */
	public Hashtable getOperatorFitness() throws AbleException{
		Hashtable operators = new Hashtable();
		if (searchAgent != null) {
searchAgent.getUserDefinedFunctions();
      Hashtable up = searchAgent.getUserDefinedFunctions();
      Enumeration e = up.keys();
      // Every registered function gets an equal share of 100, so two operators give 50.0 each.
      // With no registered functions the loop never runs and the quotient is unused. With a null
      // searchAgent the table is empty.
      Double fitness = new Double(100.0/up.size());
      while (e.hasMoreElements()) {
				operators.put(((AbleUserDefinedFunction)up.get(e.nextElement())).getNameWithArity(), fitness);
			}
		}
		return operators;
	}
	
	/**
	 * In this case two operators have been defined.
	 * These will be registered both with the Bean and with the Agent.
	 */
	public void registerOperators(AbleAgent searchAgent){
		// The agent is stored before registration, so getOperatorFitness sees it even if
		// registration fails.
		this.searchAgent = searchAgent;
		try{
			// The name and the method string must match a public method of this class. The single
			// parameter type is the class of Object[], which matches the operators' signatures.
			searchAgent.
addUserDefinedFunction(new com.ibm.able.AbleUserDefinedFunction(
					"onePointCrossoverAndMutate",
					this,
					"onePointCrossoverAndMutate",
					new Class[]{((Object[])new Object[0]).getClass()}				)
				);
				
			searchAgent.
addUserDefinedFunction(new com.ibm.able.AbleUserDefinedFunction(
					"average",
					this,
					"average",
					new Class[]{((Object[])new Object[0]).getClass()}				)
				);
		}
		catch(Exception e){
		  if (Able.TraceLog.isLogging()){
				Able.TraceLog.text(Able.TRC_LOW, this, "registerOperators()",
			"AbleGeneticObject Error: can't create UserDefinedFunction for operator " + e.getLocalizedMessage());
				Able.TraceLog.exception(Able.TRC_LOW, this, "registerOperators()", e);
		  }
			// Failures are logged rather than thrown, so the caller gets no signal that an
			// operator is missing.
			Able.MessageLog.text(Able.MSG_ERROR, this, "registerOperators()", e.getLocalizedMessage());
	}
    }
    
	 	/**
	  * Returns the chromosome values and the fitness of this member.
	  */

  public String toString() {
    // Requires a double[] chromosome with at least two entries; the result has the form "x1,x2:
    // fitness".
    return new String(
    	((double[])chromosome)[0]+","+((double[])chromosome)[1]+": "+String.valueOf(fitness));    	
  }
  
	private static String Copyright() {return "(C) Copyright IBM Corporation 1999, 2005.";}
}
