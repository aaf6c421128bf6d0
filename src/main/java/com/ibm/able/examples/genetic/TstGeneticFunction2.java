package com.ibm.able.examples.genetic;

import com.ibm.able.beans.AbleGeneticObject;

/**
 * An example implementation of the methods that the developer must
 * provide to run a Genetic Agent.
 */
public class TstGeneticFunction2 extends AbleGeneticObject {

 	protected static final long serialVersionUID = 2001100500100300000L;

  // Scales a 22-bit integer onto the interval [0,200]
  public static final double factor = 4.768372718899898e-05;

  /**
   * Constructs a single chromosome of length 44 with the vocabulary
   * ("0", "1").  Compute the value of this function by translating the
   * 22 bits in chromosomal bits [0,22) into a real x1 in [-100,100] and then
   * translating the bits in [22,44) into a real x2 in [-100, 100].
   * <p>
   * Note: the interval [-100,100] is chosen in a binary search space of size
   * 2^44.
   * <p>
   * Compute the value of this function with:
   * <p>
   *  factor = 200/(2^22 - 1)
   * <p>
   *  f6 = 0.5 - [ (sin(sqrt(x1**2 + x2**2)**2 - 0.5] / [1.0 + 0.001(x1**2 + x2**2)]**2
   * <p>
   * 
   * f6 is maximum at (0,0) with value 1.0.  Its global minimum is unknown.
   */
  public TstGeneticFunction2()
  {
    // 44 bit chromosome
    chromosomeLength = 44;
    // Vocabulary 0,1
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
    if (fitnessComputed) 
      return fitness;
    double x1, x2;
    String c1, c2;
    // Bits [0,22) encode x1 and bits [22,44) encode x2, so the chromosome must have at least 44
    // characters.
    c1 = ((String) chromosome).substring(0, 22);
    c2 = ((String) chromosome).substring(22, 44);
    // An integer n maps to n*factor - 100, so 0 gives -100.0 and 4194303 (2^22 - 1) gives 100.0.
    x1 = (double) binaryToInteger(c1) * factor - 100.0;
    x2 = (double) binaryToInteger(c2) * factor - 100.0;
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

    // The denominator is at least 1.0, so this never divides by zero. At (0,0) farg is 0 and the
    // result is 0.5 - (0 - 0.5) / 1 = 1.0.
    fval = 0.5 - (Math.pow(Math.sin(Math.sqrt(farg)), 2.0) - 0.5) / Math.pow((1.0 + 0.001 * farg), 2.0);

    return fval;
  }

	private static String Copyright() {return "(C) Copyright IBM Corporation 1999, 2005.";}
}
