package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Helper class for AbleGeneticSearch to encapsulate objects used in the genetic search.
 */
public class AbleGeneticObject implements Serializable {
  protected static final long serialVersionUID = 1999100100000000001L;
  protected AbleAgent searchAgent;
  protected AbleAgent evaluationAgent;
  protected Object chromosome;
  protected AbleBean member = null;
  protected String vocabulary = "01";
  protected Class chromosomeType = String.class;
  protected int chromosomeLength = 10;
  protected double fitness = 0.0;
  protected boolean fitnessComputed = false;
  protected double normalizedFitness = 0.0;
  protected double crossoverRate = 0.65; // probability of crossover operation
  protected double mutationRate = 0.008; // probability of "bit" mutation

public AbleGeneticObject() {
  super();
}
/**
 * Answer the AbleBean.
 * @see AbleBean
 */
public AbleBean getBean() {
  return member;
}
/**
 * Remove the AbleBean from the agent
 *@exception com.ibm.able.AbleException
 * @see AbleBean
 */
public void removeBean() throws com.ibm.able.AbleException {
  // Does nothing unless both an evaluation agent and a bean are present.
  if(evaluationAgent != null) {
    if(member != null)
      evaluationAgent.removeBean(member);
  }
}
/**
 * Clear the evaluation agent and answer it.
 */
public AbleAgent initEvaluationAgent() {
  evaluationAgent = null;
    return evaluationAgent;
}
/**
 * Method set evaluationAgent.
 * @param theAgent com.ibm.able.AbleAgent
 */
public void setEvaluationAgent(AbleAgent theAgent) {
  evaluationAgent = theAgent;
}
/**
 * Return fitness value.
 * @return double
 */
public double getFitness() {
    return fitness;
}
/**
 * Set normalized fitness value.
 * @param normalizedFitness double
 */
public void setNormalizedFitness(double normalizedFitness) {
    this.normalizedFitness = normalizedFitness;
}
/**
 * Return  normalized fitness value.
 * @return double
 */
public double getNormalizedFitness() {
    return normalizedFitness;
}
/**
 * Compute and answer the fitness; the base implementation answers the current value.
 */
public double computeFitness() {

  return fitness;
}
public java.lang.Object getRandomChromosome() {
  return generateRandomChromosome(this.chromosomeLength);
}
/**
 * Method to set the AbleGeneticObject chromosome value.
 */
public void setChromosome(Object chromosome) {
  // The bean must be built before fitness is computed. The return value of computeFitness is
  // ignored here, so subclasses must store the result in fitness themselves.
  this.chromosome = chromosome;
  initBean();  // create the bean from the chromosome
  computeFitness();
}
/**
 * Hook for subclasses to initialize the bean with the chromosome value.
 * This method is called when setting the value of the chromosome.
 */
public void initBean() {}
/**
 * Method to get the AbleGeneticObject chromosome value.
 */
public Object getChromosome() {
  return chromosome;
}
/**
 * Method to answer the AbleGeneticObject chromosome length value.
 */
public int getChromosomeLength() {
  return chromosomeLength;
}
/**
 * Method to answer the legal vocabulary for genes on the chromosome.
 */
public String getVocabulary() {
  return vocabulary;
}
/**
 * Method to answer the type of chromosome used to build the AbleGeneticObject.
 */
public Class getChromosomeType() {
  return chromosomeType;
}
public void setCrossoverRate(double crossoverRate) {
  this.crossoverRate = crossoverRate;
}
public double getCrossoverRate() {
  return crossoverRate;
}
public void setMutationRate(double mutationRate) {
  this.mutationRate = mutationRate;
}
public double getMutationRate() {
  return mutationRate;
}
/**
* This method creates a new random chromosome for the AbleGeneticObject.
*/
public Object generateRandomChromosome(int vectorLength) {
  int i;
  int idx;
  String vecFlat = new String(new char[vectorLength]);
  StringBuffer buffer = new StringBuffer(vecFlat);
  // An empty vocabulary gives noChar 0, idx is decremented to -1, and charAt throws.
  int noChar = vocabulary.length();
  for (i = 0; i < vectorLength; i++) {
    idx = (int)(Math.random() * (double) noChar);
    // in case, random value really == 1.0, we'll get 1 past the last char
    if (idx == noChar)
      idx--;
    buffer.setCharAt(i, vocabulary.charAt(idx));
  }
  return buffer.toString();
}
/**
 * One point crossover of the two parent chromosomes, followed by mutation of both children.
 */
public Object[] onePointCrossoverAndMutate(Object [] parmIn) {
  Object[] retVal = new Object[2];
  String c1 = (String) parmIn[0];
  String c2 = (String) parmIn[1];

  // init logging, if necessary
  boolean logging = Able.TraceLog.isLogging();
  if (logging) {
    Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossoverAndMutate", "parent1 chromosome = " + c1 + " " + c1.length());
    Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossoverAndMutate", "parent2 chromosome = " + c2 + " " + c2.length());
  }

  // see if we are going to crossover or not
  if (Math.random() < crossoverRate) {
    String c1_1 = c1;
    String c1_2 = "";
    String c2_1 = c2;
    String c2_2 = "";
    // cPoint falls in 0..chromosomeLength-1. A value of 0 skips the split, so the pair passes
    // through to mutation unchanged.
    int cPoint = (int) (Math.random() * (double) chromosomeLength);
    if ((cPoint > 0) && (cPoint <= chromosomeLength)) {
      c1_1 = c1.substring(0, cPoint);
      // Splitting uses the chromosomeLength field rather than the strings' own length, so any
      // genes past it are dropped. For example, with length 10, cPoint 3, "0000000000" and
      // "1111111111" become "0001111111" and "1110000000".
      c1_2 = c1.substring(cPoint, chromosomeLength);
      c2_1 = c2.substring(0, cPoint);
      c2_2 = c2.substring(cPoint, chromosomeLength);
    }

    // first, crossover the chromosomes
    c1 = c1_1 + c2_2;
    c2 = c2_1 + c1_2;
    if (logging) {
      Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossoverAndMutate", "c1 crossover chromosome = " + c1 + " " +c1.length());
      Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossoverAndMutate", "c2 crossover chromosome = " + c2 + " " + c2.length());
    }
  }

  // Mutation runs whether or not crossover happened, so both children can differ from their
  // parents even when the crossover test fails.
  c1 = mutateChromosome(c1);
  c2 = mutateChromosome(c2);


  // INIT THE CHILD GENETIC OBJECTS
  retVal[0] = c1;
  retVal[1] = c2;
  return retVal;
}


/**
 * Replace each gene, with probability mutationRate, by a random one from the vocabulary.
 */
public String mutateChromosome(String c) {
    int i;
    double rand;

    StringBuffer buffer = new StringBuffer(c);
    int chromosomeLength = c.length();
    int noChar = vocabulary.length();
    for (i = 0; i < chromosomeLength; i++) {
      rand = Math.random();
      int idx = 0;
      boolean logging = Able.TraceLog.isLogging();
      if (rand < mutationRate) {
        if (logging)
          Able.TraceLog.text(Able.TRC_HIGH, this, "mutateChromosome", "mutate bit position = " + i);

        idx = (int)(Math.random() * (double) noChar);
        // in case, random value really == 1.0, we'll get 1 past the last char
        if (idx == noChar)
          idx--;
        buffer.setCharAt(i, vocabulary.charAt(idx));
      }
    }
    return buffer.toString();
}

/**
 * One point crossover of the two parent chromosomes.
 */
public Object[] onePointCrossover(Object [] parmIn) {
  Object[] retVal = new Object[2];
  String c1 = (String) parmIn[0];
  String c2 = (String) parmIn[1];

  // init logging, if necessary
  boolean logging = Able.TraceLog.isLogging();
  if (logging) {
    Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossover", "parent1 chromosome = " + c1 + " " + c1.length());
    Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossover", "parent2 chromosome = " + c2 + " " + c2.length());
  }

  // see if we are going to crossover or not
  if (Math.random() < crossoverRate) {
    String c1_1 = c1;
    String c1_2 = "";
    String c2_1 = c2;
    String c2_2 = "";
    int cPoint = (int) (Math.random() * (double) chromosomeLength);
    if ((cPoint > 0) && (cPoint <= chromosomeLength)) {
      c1_1 = c1.substring(0, cPoint);
      c1_2 = c1.substring(cPoint, chromosomeLength);
      c2_1 = c2.substring(0, cPoint);
      c2_2 = c2.substring(cPoint, chromosomeLength);
    }

    // first, crossover the chromosomes
    c1 = c1_1 + c2_2;
    c2 = c2_1 + c1_2;
    if (logging) {
      Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossover(Object[])", "c1 1pt crossover = " + c1 + " " +c1.length());
      Able.TraceLog.text(Able.TRC_HIGH, this, "onePointCrossover(Object[])", "c2 1pt crossover = " + c2 + " " + c2.length());
    }
  }

  // INIT THE CHILD GENETIC OBJECTS
  retVal[0] = c1;
  retVal[1] = c2;
  return retVal;
}
/**
 * Two point crossover of the two parent chromosomes.
 */
public Object[] twoPointCrossover(Object [] parmIn) {
  Object[] retVal = new Object[2];
  String c1 = (String) parmIn[0];
  String c2 = (String) parmIn[1];

  // init logging, if necessary
  if (Able.TraceLog.isLogging()) {
    Able.TraceLog.text(Able.TRC_HIGH, this, "twoPointCrossover(Object[])", "parent1 chromosome = " + c1 + " " + c1.length());
    Able.TraceLog.text(Able.TRC_HIGH, this, "twoPointCrossover(Object[])", "parent2 chromosome = " + c2 + " " + c2.length());
  }

  // see if we are going to crossover or not
  if (Math.random() < crossoverRate) {
    String c1_1 = c1;
    String c1_2 = "";
    String c1_3 = "";
    String c2_1 = c2;
    String c2_2 = "";
    String c2_3 = "";
    // cPoint1 is drawn from the space left after cPoint2 and then swapped into order. The middle
    // segment is exchanged only when cPoint1 is above 0; otherwise the parents return unchanged.
    int cPoint2 = (int) (Math.random() * (double) chromosomeLength);
    int cPoint1 = (int) (Math.random() * (double) (chromosomeLength-cPoint2));
    if (cPoint1 > cPoint2) {
      int tmp = cPoint1; cPoint1 = cPoint2; cPoint2 = tmp; // swap
    }
    if ((cPoint1 > 0) && (cPoint2 <= chromosomeLength)) {
      c1_1 = c1.substring(0, cPoint1);
      c1_2 = c1.substring(cPoint1, cPoint2);
      c1_3 = c1.substring(cPoint2, chromosomeLength);
      c2_1 = c2.substring(0, cPoint1);
      c2_2 = c2.substring(cPoint1, cPoint2);
      c2_3 = c2.substring(cPoint2, chromosomeLength);
    }

    // first, crossover the chromosomes
    c1 = c1_1 + c2_2 + c1_3;
    c2 = c2_1 + c1_2 + c2_3;
  }

  // INIT THE CHILD GENETIC OBJECTS
  retVal[0] = c1;
  retVal[1] = c2;
  return retVal;
}
/**
 * Uniform crossover of the two parent chromosomes.
 */
public Object[] uniformCrossover(Object [] parmIn) {
  int i;
  Object[] retVal = new Object[2];
  String c1 = (String) parmIn[0];
  String c2 = (String) parmIn[1];

  // init logging, if necessary
  boolean logging = Able.TraceLog.isLogging();
  if (logging) {
    Able.TraceLog.text(Able.TRC_HIGH, this, "uniformCrossover(Object[])", "parent1 chromosome = " + c1 + " " + c1.length());
    Able.TraceLog.text(Able.TRC_HIGH, this, "uniformCrossover(Object[])", "parent2 chromosome = " + c2 + " " + c2.length());
  }

  // see if we are going to crossover or not
  if (Math.random() < crossoverRate) {
      StringBuffer buffer1 = new StringBuffer(c1);
      StringBuffer buffer2 = new StringBuffer(c2);
      int size = c1.length();
      // Length is taken from c1, so a shorter c2 throws. At each position the genes are either
      // swapped between the buffers or kept, so each child takes genes from both parents.
      for (i = 0; i < size; i++) {
        double rand = Math.random();
        int idx = (int) (rand * 2.0); // should be 0 or 1 [0..1]
        if (idx == 2) idx = 1;
        if (idx == 0) {
          char tmp = buffer1.charAt(i);
          buffer1.setCharAt(i, buffer2.charAt(i)); // swap bits between p1 and p2
          buffer2.setCharAt(i, tmp);
        }
        // otherwise each child keeps its own parent's bit
      }
      c1 = buffer1.toString();
      c2 = buffer2.toString();

    if (logging) {
      Able.TraceLog.text(Able.TRC_HIGH, this, "uniformCrossover(Object[])", "c1 uniform crossover  = " + c1 + " " + c1.length());
      Able.TraceLog.text(Able.TRC_HIGH, this, "uniformCrossover(Object[])", "c2 uniform crossover  = " + c2 + " " + c2.length());
    }
  }

  // INIT THE CHILD GENETIC OBJECTS
  retVal[0] = c1;
  retVal[1] = c2;
  return retVal;
}
/**
 * Mutate both chromosomes.
 */
public Object[] mutate(Object [] parmIn) {
  Object[] retVal = new Object[2];
  retVal[0] = mutateChromosome((String) parmIn[0]);
  retVal[1] = mutateChromosome((String) parmIn[1]);
  return retVal;
}
/**
 * Every operator is registered under its own method name with an Object[] parameter. The first
 * failure stops registration of the operators after it; the error is logged, not thrown.
 */
public void registerOperators(AbleAgent agent) {
  AbleUserDefinedFunction udf;
  searchAgent = agent;
  try {
    udf = new AbleUserDefinedFunction(
                                      "onePointCrossoverAndMutate",
                                      this,
                                      "onePointCrossoverAndMutate",
                                      new Class[] { Object[].class }
                                     );
    searchAgent.addUserDefinedFunction(udf);
    udf = new AbleUserDefinedFunction(
                                      "onePointCrossover",
                                      this,
                                      "onePointCrossover",
                                      new Class[] { Object[].class }
                                     );
    searchAgent.addUserDefinedFunction(udf);
    udf = new AbleUserDefinedFunction(
                                      "twoPointCrossover",
                                      this,
                                      "twoPointCrossover",
                                      new Class[] { Object[].class }
                                     );
    searchAgent.addUserDefinedFunction(udf);
    udf = new AbleUserDefinedFunction(
                                      "uniformCrossover",
                                      this,
                                      "uniformCrossover",
                                      new Class[] { Object[].class }
                                     );
    searchAgent.addUserDefinedFunction(udf);
    udf = new AbleUserDefinedFunction(
                                      "mutate",
                                      this,
                                      "mutate",
                                      new Class[] { Object[].class }
                                     );
    searchAgent.addUserDefinedFunction(udf);

  }
  catch (Exception e) {
    if (Able.TraceLog.isLogging()) {
      Able.TraceLog.text(Able.TRC_LOW, this, "registerOperators()",
                     "AbleGeneticObject Error: can't create UserDefinedFunction for operator " + e.getLocalizedMessage());
      Able.TraceLog.exception(Able.TRC_LOW, this, "registerOperators()", e);
    }
    Able.MessageLog.text(Able.MSG_ERROR, this, "registerOperators()", e.getLocalizedMessage());
  }
}
/**
 * Each registered function gets 100.0 or 0.0. Only the first key enumerated from the Hashtable
 * gets 100.0, and that order is not defined by Hashtable. With no search agent the table is empty.
 */
public Hashtable getOperatorFitness() throws AbleException {
  Hashtable fitness = new Hashtable();
  if (searchAgent != null) {
    searchAgent.getUserDefinedFunctions();
    Hashtable udfs = searchAgent.getUserDefinedFunctions();
    Enumeration enum1 = udfs.keys();
    Double f = new Double(100.0);
    while (enum1.hasMoreElements()) {
      AbleUserDefinedFunction udf = (AbleUserDefinedFunction) udfs.get(enum1.nextElement());
      fitness.put(udf.getName(), f);
      if (f.doubleValue() == 100.0)
        f = new Double(0.0);
    }
  }
  return fitness;
}
/**
 * Convert a string of binary digits to its integer value.
 */
public double binaryToInteger(String digits) {
  double intVal = 0.0;
  // convert from binary to integer value
  int noBits = digits.length();
  for (int j = 0; j < noBits; j++) {
    if (digits.charAt(j) == '1')
      intVal += Math.pow(2, (noBits - 1 - j));
  }
  return intVal;
}
public String toString() {
  // The chromosome is shown only for the String type; other types show fitness alone.
  if(chromosomeType == String.class)
    return new StringBuffer().append(chromosome).append(" : ").append(String.valueOf(fitness)).toString();
  else
    return String.valueOf(fitness);
}
private static String Copyright() {
  return "(C) Copyright Sample Works 1999, 2005.";
}
}
