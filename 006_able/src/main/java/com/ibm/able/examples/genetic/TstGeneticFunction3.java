/*
 * Binary genetic test object scored by a neural prediction agent instead of a formula.
 * initEvaluationAgent builds and trains that agent, or initBean accepts one from outside; one of
 * them must run before computeFitness, which feeds the 10 chromosome bits to the agent and reads
 * its first output back as fitness.
 */
package com.ibm.able.examples.genetic;

import com.ibm.able.agents.AbleAgent;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.AbleGeneticObject;
import com.ibm.able.beans.filter.AbleFilter;

import java.rmi.RemoteException;

public class TstGeneticFunction3 extends 	AbleGeneticObject
                    {
    static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright =
		"(C) Copyright IBM Corporation, 1999. All rights reserved. ";
	AbleNeuralPredictionAgent predAgent;

  public static final double factor = 4.768372718899898e-05;

	public TstGeneticFunction3() {
      chromosomeLength = 10;
      vocabulary="01";
      chromosomeType = String.class;
	}
	
	public AbleAgent initEvaluationAgent() {
	  try {
		predAgent = new AbleNeuralPredictionAgent(
						 "EvaluationAgent");
  	// The buffer size and the first number of the net architecture are both 10, the chromosome
  	// length.
  	predAgent.setDataFileName("d:\\jbuilder2\\myprojects\\able\\test\\bin10");
  	predAgent.setBufferSize(10);
  	predAgent.setTolerance(0.0);
  	predAgent.setNetArch("10 0 0");
  	predAgent.init();
  	// Run 500 passes in mode 0, then switch to mode 1.
  	predAgent.setMode(0);
	// The agent is processed 500 times in mode 0 before mode 1 is set; a RemoteException anywhere
	// is swallowed, so the result may be null or an agent that never reached mode 1.
	for (int i=0; i<500; i++) {
    	predAgent.process();
    }
    predAgent.setMode(1);
    evaluationAgent = predAgent;
	  } catch (RemoteException e) {
	  }
	return predAgent;
	}
	public void initBean(AbleAgent agent){
		evaluationAgent = agent;
	}

	public double getFitness() {
    return fitness;
  }

  /**
   * fitnessComputed is not checked first, so each call runs the agent again; a '0' bit becomes 0.0
   * and any other character 1.0, and on RemoteException the previous fitness is returned.
   */
  public double computeFitness(){
    try {
    	AbleFilter inputFilter = 
    		(AbleFilter)evaluationAgent.getBean("GenInFilter");
    	double[] inputValues = (double[])inputFilter.getInputBuffer();
    	for (int i = 0; i < chromosomeLength; i++) {
      	if (((String) chromosome).charAt(i) == '0') {
      		inputValues[i] = 0.0;
      	} else {
      		inputValues[i] = 1.0;
      	} // end if
    	} // end for loop
    	evaluationAgent.process();
    	
    	AbleFilter outFilter = 
    		(AbleFilter)evaluationAgent.getBean("GenOutFilter");
    	double [] outputValue = (double [])outFilter.getOutputBuffer();
    	fitness = outputValue[0];
    	fitnessComputed = true;
    } catch (RemoteException e) {
    }
    return fitness;
  }
}
