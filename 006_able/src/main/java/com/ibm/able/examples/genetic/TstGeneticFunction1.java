/*
 * Binary genetic test object whose fitness counts ones: the constructor fixes a 20-character
 * chromosome over the vocabulary "01", and computeFitness scores it and caches the score in
 * fitness with fitnessComputed.
 */
package com.ibm.able.examples.genetic;

import com.ibm.able.beans.AbleGeneticObject;

public class TstGeneticFunction1 extends 	AbleGeneticObject
                    {
    static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright =
		"(C) Copyright IBM Corporation, 1999. All rights reserved. ";

	public TstGeneticFunction1() {
      super();
      chromosomeLength = 20;
      vocabulary="01";
      chromosomeType = String.class;
  }



  public double getFitness() {
    return fitness;
  }



  /**
   * Adds 1.0 for each '1' character, so "1010" followed by sixteen zeros scores 2.0; scores range
   * from 0.0 to 20.0.
   */
  public double computeFitness(){
    if (fitnessComputed == true) {
      return fitness;
    }
    int len = chromosomeLength;
    double fit = 0.0;

    for (int i = 0; i < len; i++) {
      if (((String) chromosome).charAt(i) == '1') {
        fit += 1.0;
      } // end if
    } // end for loop
    fitness = fit;
    fitnessComputed = true;
    return fitness;
  } // end computeFitness
}
