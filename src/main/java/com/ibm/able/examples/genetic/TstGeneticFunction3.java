package com.ibm.able.examples.genetic;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.AbleGeneticObject;
import com.ibm.able.beans.filter.AbleFilter;

import java.rmi.RemoteException;
import com.ibm.able.beans.AbleNetwork;

public class TstGeneticFunction3 extends AbleGeneticObject {

	protected static final long serialVersionUID = 2001100500100300000L;
	
	AbleNeuralPredictionAgent predAgent;

  public static final double factor = 4.768372718899898e-05;

  /**
   * Constructs a single chromosome of length 10 with the vocabulary
   * ("0", "1").  The fitness of a chromosome is computed by an
   * evaluation agent.
   */
  public TstGeneticFunction3()
  {
    // 10-bit chromosome
    chromosomeLength = 10;
    // Vocabulary 0,1
    vocabulary = "01";
    chromosomeType = String.class;
  }

	/**
	 * The evaluation is done by an external agent, a neural prediction
	 * agent that is created and trained here.
	 */
  public AbleAgent initEvaluationAgent(){
  	  	try{
  	  	predAgent = new AbleNeuralPredictionAgent("EvaluationAgent");
  	  	    predAgent.setDataFileName(System.getProperty("genetic.data", "bin10"));
    predAgent.setBufferSize(10);
    predAgent.setTolerance(0.0);
    predAgent.setNetArch("10 0 0");
    predAgent.init();
    predAgent.setMode(AbleNetwork.NNTRAIN);
      // Runs 500 process() passes in mode 0, then switches to mode 2. evaluationAgent is assigned
      // only after this whole sequence, so a RemoteException leaves it unchanged.
      for(int i = 0 ; i< 500 ; i ++){
        predAgent.process();
      }
      predAgent.setMode(AbleNetwork.NNRUN);
      evaluationAgent = predAgent;
      // Return the Agent so it can be exported as a Bean.
  	}
  	catch(RemoteException e){
  		// Ignored.
  	}
  	return predAgent;
  }
  
  /**
   * Initialize this bean with the <CODE>AbleAgent</CODE>
   * Useful when the agent is defined in a design time environment.
 	 */
 	public void initBean(com.ibm.able.AbleAgent evaluationAgent){
   	this.evaluationAgent = evaluationAgent;
 	} 
  
  /**
   * Get the fitness of this item.
   */
  public double getFitness()
  {
    return fitness;
  }

  /**
   * Compute the fitness of the chromosome by passing it through the
   * evaluation agent. The fitness is recomputed on every call.
   */ 
  public double computeFitness()
  {
    // There is no fitnessComputed check, so the agent runs on every call. evaluationAgent must
    // first be set by initEvaluationAgent or initBean.
    try {
    	// Copies the chromosome into the agent's input buffer, which run mode hands to its input
    	// filter: '0' becomes 0.0 and any other character becomes 1.0. The buffer needs at least
    	// chromosomeLength (10) entries.
    	double[]array = (double[])evaluationAgent.getInputBuffer();
    		for (int i = 0; i < chromosomeLength; i++) {
			if(((String) chromosome).charAt(i) == '0')
    			array[i] = 0.0;
    		else
    			array[i] = 1.0;
      }
      evaluationAgent.process();
      // Fitness is the first element of the output filter's output buffer.
      fitness = ((double[])(((AbleFilter)(Object) evaluationAgent.getBean(Able.NlsMsg("DFLT_NAME_OutputFilter"))).getOutputBuffer()))[0];
      fitnessComputed = true;
		}
		catch(RemoteException e){
			// Ignored; the previous fitness is returned.
		}

    return fitness;
  }

	private static String Copyright() {return "(C) Copyright IBM Corporation 1999, 2005.";}
}
