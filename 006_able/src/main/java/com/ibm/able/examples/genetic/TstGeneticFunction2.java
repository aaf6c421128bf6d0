package com.ibm.able.examples.genetic;

import com.ibm.able.beans.AbleGeneticObject;

/**
 * Genetic test object whose fitness is the f6 function of x and y,
 * both decoded from a 44-bit binary chromosome.
 */


public class TstGeneticFunction2 extends 	AbleGeneticObject
{
    static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright =
		"(C) Copyright IBM Corporation, 1999. All rights reserved. ";

  /**
   * Each 22-bit value times factor spans about 0 to 200, so subtracting 100 maps it to about -100
   * to 100.
   */
  public static final double factor = 4.768372718899898e-05;

  /**
   * x and y are each encoded in 22 bits of a binary chromosome.
   */
	public TstGeneticFunction2()
    {
      super();
      chromosomeLength = 44;
      vocabulary="01";
      chromosomeType = String.class;
    }


    /**
     * @return double containing the current fitness of this genetic object.
     */
    public double getFitness()
    {
        return fitness;
    }



    public double computeFitness()
    {
        if (fitnessComputed)
            return fitness;
            
        double fit = 0;

      // The chromosome must be at least 44 characters; the first 22 bits decode to x and the next
      // 22 to y.
      String xStr = ((String) chromosome).substring(0, 22);
      String yStr = ((String) chromosome).substring(22, 44);
      // Map x and y onto the range -100 to 100.
      //
      double x = binaryToInteger(xStr) * factor - 100.0;
      double y = binaryToInteger(yStr) * factor - 100.0;

      fit = f6(x, y);


        fitness = fit;

        fitnessComputed = true;
        return fitness;
    }



    // The objective function of f6().
    //
  protected double f6 (double x, double y) {
    // With num as sin²(r) minus 0.5, the result is 0.5 minus num over (1 + 0.001·r²)²; at x = y =
    // 0 this gives 0.5 - (-0.5) = 1, the maximum.
    double squared = (x * x + y * y);
    double sumPart = 0;
    double num = Math.sin(Math.sqrt(squared));
    num *= num;   // square of the sine function.
    num -= 0.5; // subtract a half.

    double denom = 1 + 0.001 * squared;
    denom *= denom;
    sumPart = num / denom;

    return 0.5 - sumPart;
  }
}
