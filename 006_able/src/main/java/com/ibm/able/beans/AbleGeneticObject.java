package com.ibm.able.beans;

import com.ibm.able.AbleBean;
import com.ibm.able.agents.AbleAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * A pattern processing object; that is, an individual solution in a population.
 * This class is used as an interface between the genetic algorithm and the
 * evaluation of the individual solutions.
 */
public class AbleGeneticObject implements Serializable {

  static final long serialVersionUID = 1999100100000000001L;
  static final String Copyright =
      "(C) Copyright IBM Corporation, 1999. All rights reserved. ";

  protected AbleBean member = null;

  /**
   * Each chromosome position holds one character of this string, so the default "01" gives binary
   * chromosomes.
   */
  protected String vocabulary = "01";

  protected Class chromosomeType = null;
  protected int chromosomeLength = 10;
  protected Object chromosome; // genotype
  protected double fitness = 0.0;
  protected boolean fitnessComputed = false;
  protected double normalizedFitness = 0.0;
  protected double crossoverRate = 0.65;
  protected double mutationRate = 0.008;

  protected AbleAgent searchAgent; // agent the operators are registered with
  protected AbleAgent evaluationAgent;

  /**
   * Creates a new genetic object with a null inner AbleBean.
   */
  public AbleGeneticObject() {
    // String chromosomes are the default, matching the vocabulary-based generator and operators
    // below.
    this.chromosomeType = String.class;
  }

  /**
   * Returns this object's AbleBean.
   */
  public AbleBean getBean() {
    return member;
  }

  /**
   * Called when a GeneticObject can be removed from the evaluation agent.
   */
  public void removeBean() {
    // Does nothing when there is no evaluation agent or no bean. A RemoteException from the agent
    // is ignored, and member keeps its reference.
    if (evaluationAgent != null) {
      if (member != null) {
        try {
          evaluationAgent.removeBean(member);
        } catch (RemoteException e) {
        }
      }
    }
  }

  /**
   * An agent node used to evaluate the fitness value of a chromosome. By
   * default, no agent is constructed or used, and the fitness value is computed
   * directly in this object. Subclasses may override this method to provide an
   * appropriate agent to evaluate the chromosome. Similarly, subclasses may
   * also override {@link #computeFitness computeFitness} method.
   */
  public AbleAgent initEvaluationAgent() {
    // Clears any agent given through setEvaluationAgent and returns null, leaving fitness to be
    // computed in this object.
    return evaluationAgent = null;
  }

  /**
   * Change the evaluation agent.
   * 
   * @param a
   *          the new evaluation agent.
   */
  public void setEvaluationAgent(AbleAgent a) {
    this.evaluationAgent = a;
  }

  /**
   * Return the fitness value for the agent.
   */
  public double getFitness() {
    return fitness;
  }

  /**
   * @param normalizedFitness
   *          The normalizedFitness to set.
   */
  public void setNormalizedFitness(double normalizedFitness) {
    this.normalizedFitness = normalizedFitness;
  }

  /**
   * @return Returns the normalizedFitness.
   */
  public double getNormalizedFitness() {
    return normalizedFitness;
  }

  /**
   * Returns the stored fitness unchanged. Subclasses override this to evaluate the chromosome.
   */
  public double computeFitness() {
    return fitness;
  }

  /**
   * Generates a random chromosome using the vocabulary. The length of
   * the chromosome is controlled by the chromosomeLength.
   */
  public Object getRandomChromosome() {
    return generateRandomChromosome(chromosomeLength);
  }

  /**
   * Copies the given chromosome into this object and computes the associated
   * fitness.
   * 
   * @param chromosome
   *          A chromosome to install into this object.
   */
  public void setChromosome(Object chromosome) {
    this.chromosome = chromosome;
    // The bean is set up before fitness is computed, so a subclass's computeFitness can evaluate
    // through it. The value computeFitness returns is discarded here, so an override must store
    // its result in fitness for getFitness to report it.
    initBean();
    computeFitness();
  }

  /**
   * Sets up a runnable bean for this genetic object.
   */
  public void initBean() {
  }

  /**
   * Returns this object's chromosome.
   */
  public Object getChromosome() {
    return chromosome;
  }

  /**
   * Returns the chromosome's length, which for binary encoded chromosomes is
   * the number of bits.
   * @return   int of the length of the chromosome.
   */
  public int getChromosomeLength() {
    return chromosomeLength;
  }

  /**
   * Returns the vocabulary string needed to represent this chromosome.
   */
  public String getVocabulary() {
    return vocabulary;
  }

  /**
   * Returns the type of chromosome that this object uses.
   * @return   Class which is a String class.
   */
  public Class getChromosomeType() {
    return chromosomeType;
  }

  /**
   * Changes the crossover rate to the value given.
   */
  public void setCrossoverRate(double crossRate) {
    crossoverRate = crossRate;
  }

  /**
   * Returns the crossover rate.
   */
  public double getCrossoverRate() {
    return crossoverRate;
  }

  /**
   * Changes the mutation rate to the value given.
   */
  public void setMutationRate(double mutateRate) {
    mutationRate = mutateRate;
  }

  /**
   * Returns the mutation rate.
   */
  public double getMutationRate() {
    return mutationRate;
  }

  /**
   * Returns a random vocabulary-based chromosome as a String.
   */
  public Object generateRandomChromosome(int length) {
    // The buffer starts as length NUL characters, and each is overwritten below. A negative length
    // throws NegativeArraySizeException, and a length of 0 returns an empty string.
    String base = new String(new char[length]);
    StringBuffer newString = new StringBuffer(base);

    int len = length;
    int vocabLen = vocabulary.length();
    for (int i = 0; i < len; i++) {
      // Math.random() is below 1.0, so randX lies in 0..vocabLen-1; with vocabulary "01" it is 0
      // or 1. An empty vocabulary makes charAt throw whenever length is above 0.
      int randX = (int) (Math.random() * vocabLen);
      if (randX == vocabLen)
        randX--;
      newString.setCharAt(i, vocabulary.charAt(randX));
    }
    return newString.toString();
  }

  /**
   * Performs one-point crossover with the given parents, and random mutation.
   * 
   * @param parents
   *          An array of objects representing the each parent chromosome.
   * @return Returns an array of objects representing the generated offspring.
   */
  public Object[] onePointCrossoverAndMutate(Object[] parents) {
    Object[] offspring = new Object[2];

    String parent1Chromosome = (String) parents[0];
    String parent2Chromosome = (String) parents[1];
    System.out.println("parent1 chromosome = " + parent1Chromosome + " "
        + parent1Chromosome.length());
    System.out.println("parent2 chromosome = " + parent2Chromosome + " "
        + parent2Chromosome.length());

    String c1Chromosome = parent1Chromosome;
    String c2Chromosome = parent2Chromosome;

    // Crossover happens with probability crossoverRate. Otherwise the children are the parents
    // unchanged, but the mutation below still applies to them.
    if (Math.random() < crossoverRate) {
      String c1Chromosome1stPart = parent1Chromosome;
      String c1Chromosome2ndPart = "";
      String c2Chromosome1stPart = parent2Chromosome;
      String c2Chromosome2ndPart = "";
      // point falls in 0..chromosomeLength-1. A point of 0 fails the guard below, so the children
      // are then copies of their parents. Take chromosomeLength 10 and point 4: child 1 is
      // parent1[0,4) + parent2[4,10).
      int point = (int) (Math.random() * chromosomeLength);
      if (point > 0 && point <= chromosomeLength) {
        // Both parents must be at least chromosomeLength characters long or substring throws.
        // Characters past chromosomeLength are left out of the children.
        c1Chromosome1stPart = parent1Chromosome.substring(0, point);
        c1Chromosome2ndPart =
            parent1Chromosome.substring(point, chromosomeLength);
        c2Chromosome1stPart = parent2Chromosome.substring(0, point);
        c2Chromosome2ndPart =
            parent2Chromosome.substring(point, chromosomeLength);
      }
      c1Chromosome = c1Chromosome1stPart + c2Chromosome2ndPart;
      c2Chromosome = c2Chromosome1stPart + c1Chromosome2ndPart;

      System.out.println("c1 crossover chromosome = " + c1Chromosome + " "
          + c1Chromosome.length());
      System.out.println("c2 crossover chromosome = " + c2Chromosome + " "
          + c2Chromosome.length());
    }
    c1Chromosome = mutateChromosome(c1Chromosome);
    c2Chromosome = mutateChromosome(c2Chromosome);

    offspring[0] = c1Chromosome;
    offspring[1] = c2Chromosome;
    return offspring;
  }

  public String mutateChromosome(String chromosomeString) {
    StringBuffer newString = new StringBuffer(chromosomeString);
    int len = chromosomeString.length();
    int vocabLen = vocabulary.length();
    for (int i = 0; i < len; i++) {
      double rand = Math.random();
      // Each position is replaced independently with probability mutationRate, and the replacement
      // may equal the old character. With vocabulary "01" and the default rate 0.008, a position
      // actually changes with probability about 0.004.
      if (rand < mutationRate) {
        System.out.println("mutate bit position = " + i);
        int randX = (int) (Math.random() * vocabLen);
        if (randX == vocabLen)
          randX--;
        newString.setCharAt(i, vocabulary.charAt(randX));
      }
    }
    return newString.toString();
  }

  /**
   * Performs one-point crossover with the given parents.
   * 
   * @param parents
   *          An array of objects representing the each parent chromosome.
   * @return Returns an array of objects representing the generated offspring.
   */
  public Object[] onePointCrossover(Object[] parents) {
    Object[] offspring = new Object[2];

    String parent1Chromosome = (String) parents[0];
    String parent2Chromosome = (String) parents[1];
    System.out.println("parent1 chromosome = " + parent1Chromosome + " "
        + parent1Chromosome.length());
    System.out.println("parent2 chromosome = " + parent2Chromosome + " "
        + parent2Chromosome.length());

    String c1Chromosome = parent1Chromosome;
    String c2Chromosome = parent2Chromosome;

    if (Math.random() < crossoverRate) {
      String c1Chromosome1stPart = parent1Chromosome;
      String c1Chromosome2ndPart = "";
      String c2Chromosome1stPart = parent2Chromosome;
      String c2Chromosome2ndPart = "";
      int point = (int) (Math.random() * chromosomeLength);
      if (point > 0 && point <= chromosomeLength) {
        c1Chromosome1stPart = parent1Chromosome.substring(0, point);
        c1Chromosome2ndPart =
            parent1Chromosome.substring(point, chromosomeLength);
        c2Chromosome1stPart = parent2Chromosome.substring(0, point);
        c2Chromosome2ndPart =
            parent2Chromosome.substring(point, chromosomeLength);
      }
      c1Chromosome = c1Chromosome1stPart + c2Chromosome2ndPart;
      c2Chromosome = c2Chromosome1stPart + c1Chromosome2ndPart;

      System.out.println("c1 1pt crossover = " + c1Chromosome + " "
          + c1Chromosome.length());
      System.out.println("c2 1pt crossover = " + c2Chromosome + " "
          + c2Chromosome.length());
    }

    offspring[0] = c1Chromosome;
    offspring[1] = c2Chromosome;
    return offspring;
  }

  /**
   * Performs two-point crossover with the given parents.
   * 
   * @param parents
   *          An array of objects representing the each parent chromosome.
   * @return Returns an array of objects representing the generated offspring.
   */
  public Object[] twoPointCrossover(Object[] parents) {
    Object[] offspring = new Object[2];

    String parent1Chromosome = (String) parents[0];
    String parent2Chromosome = (String) parents[1];
    System.out.println("parent1 chromosome = " + parent1Chromosome + " "
        + parent1Chromosome.length());
    System.out.println("parent2 chromosome = " + parent2Chromosome + " "
        + parent2Chromosome.length());

    String c1Chromosome = parent1Chromosome;
    String c2Chromosome = parent2Chromosome;

    if (Math.random() < crossoverRate) {
      String c1Chromosome1stPart = parent1Chromosome;
      String c1Chromosome2ndPart = "";
      String c1Chromosome3rdPart = "";

      String c2Chromosome1stPart = parent2Chromosome;
      String c2Chromosome2ndPart = "";
      String c2Chromosome3rdPart = "";

      int point1 = (int) (Math.random() * chromosomeLength);
      // point1 falls in 0..chromosomeLength-1 and point2 in 0..chromosomeLength-point1-1. After
      // the swap below, point2 is never above point1, so point2 starts the exchanged middle
      // segment and point1 ends it.
      int point2 = (int) (Math.random() * (chromosomeLength - point1));
      int temp;
      if (point2 > point1) {
        temp = point2;
        point2 = point1;
        point1 = temp;
      }

      // Take chromosomeLength 10, point2 3 and point1 5: child 1 is parent1[0,3) + parent2[3,5) +
      // parent1[5,10). When point2 is 0, both children keep their parents whole. When the two
      // points are equal, the middle segment is empty.
      if (point2 > 0 && point1 <= chromosomeLength) {
        c1Chromosome1stPart = parent1Chromosome.substring(0, point2);
        c1Chromosome2ndPart =
            parent1Chromosome.substring(point2, point1);
        c1Chromosome3rdPart = parent1Chromosome.substring(point1, chromosomeLength);

        c2Chromosome1stPart = parent2Chromosome.substring(0, point2);
        c2Chromosome2ndPart = parent2Chromosome.substring(point2, point1);
        c2Chromosome3rdPart = parent2Chromosome.substring(point1, chromosomeLength);
      }
      c1Chromosome = c1Chromosome1stPart + c2Chromosome2ndPart
              + c1Chromosome3rdPart;
      c2Chromosome =
              c2Chromosome1stPart + c1Chromosome2ndPart
                      + c2Chromosome3rdPart;
    }

    offspring[0] = c1Chromosome;
    offspring[1] = c2Chromosome;
    return offspring;
  }

  /**
    * Performs uniform crossover with the given parents.
    * 
    * @param parents
    *          An array of objects representing the each parent chromosome.
    * @return Returns an array of objects representing the generated offspring.
    */
  public Object[] uniformCrossover(Object[] parents) {
    Object[] offspring = new Object[2];

    String parent1Chromosome = (String) parents[0];
    String parent2Chromosome = (String) parents[1];
    System.out.println("parent1 chromosome = " + parent1Chromosome + " "
        + parent1Chromosome.length());
    System.out.println("parent2 chromosome = " + parent2Chromosome + " "
        + parent2Chromosome.length());

    // With probability 1 - crossoverRate the parents are returned as the offspring unchanged.
    if (Math.random() < crossoverRate) {
      StringBuffer newC1parent = new StringBuffer(parent1Chromosome);
      StringBuffer newC2parent = new StringBuffer(parent2Chromosome);

      int chromo = 0;
      // The length comes from parent1, so parent2 must be at least as long. Any characters of
      // parent2 beyond that length are kept unchanged.
      int count = parent1Chromosome.length();

      for (int i = 0; i < count; i++) {
        // Yields 0 or 1 with about even odds, choosing for each position whether the two buffers
        // exchange their characters.
        chromo = (int) (Math.random() * 2);
        if (chromo == 2)
          chromo = 1;

        if (chromo == 0) {
          newC2parent.setCharAt(i, (parent1Chromosome.charAt(i)));
          newC1parent.setCharAt(i, (parent2Chromosome.charAt(i)));
        }
      }

      parent1Chromosome = newC1parent.toString();
      parent2Chromosome = newC2parent.toString();
      System.out.println("c1 uniform crossover  = " + parent1Chromosome + " "
          + parent1Chromosome.length());
      System.out.println("c2 uniform crossover  = " + parent2Chromosome + " "
          + parent2Chromosome.length());
    }

    offspring[0] = parent1Chromosome;
    offspring[1] = parent2Chromosome;
    return offspring;
  }

  /**
   * Performs mutation with given parents.
   * 
   * @param parents
   *          An array of objects representing the each parent chromosome.
   * @return Returns an array of objects representing the generated offspring.
   */
  public Object[] mutate(Object[] parents) {
    Object[] offspring = new Object[2];

    String parent1Chromosome = (String) parents[0];
    String parent2Chromosome = (String) parents[1];
    offspring[0] = mutateChromosome(parent1Chromosome);
    offspring[1] = mutateChromosome(parent2Chromosome);

    return offspring;

  }

  /**
   * Register the various available operator evaluation functions with the given
   * AbleAgent.
   * 
   * @see com.ibm.able.agents.AbleAgent
   */
  public void registerOperators(AbleAgent a) {
    searchAgent = a;
    try {
      // Each operator is registered as a sensor under its method name, taking one Object[]
      // argument; these names are the keys used by getOperatorFitness. The Object[] class is
      // looked up once by its binary name and kept in objectArrayClass. One try covers all five
      // registrations, so a failure skips the ones after it and is only printed.
      a.addSensor(new AbleSensor("onePointCrossoverAndMutate", this,
          "onePointCrossoverAndMutate", new Class[] {(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass)}));

      a.addSensor(new AbleSensor("onePointCrossover", this, "onePointCrossover",
          new Class[] {(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass)}));

      a.addSensor(new AbleSensor("twoPointCrossover", this, "twoPointCrossover",
          new Class[] {(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass)}));

      a.addSensor(new AbleSensor("uniformCrossover", this, "uniformCrossover",
          new Class[] {(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass)}));

      a.addSensor(new AbleSensor("mutate", this, "mutate",
          new Class[] {(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass)}));
    } catch (Exception e) {
      System.out
          .println("AbleGeneticObject Error: can't create Sensor for operator"
              + e.toString());
    }
  }

  /**
   * Returns the fitness of each operator. At this level, only
   * onePointCrossoverAndMutate has a nonzero fitness. Subclasses may override
   * this method to use other operators.
   * 
   * @return a Hashtable containing the fitness of each operator.
   */
  public Hashtable getOperatorFitness() {
    // A new table is built on each call, and its keys must match the sensor names used in
    // registerOperators. onePointCrossoverAndMutate holds all the weight, and the other operators
    // get 0.
    Hashtable fit = new Hashtable();

    fit.put("onePointCrossoverAndMutate", new Double(100.0));
    fit.put("onePointCrossover", new Double(0.0));
    fit.put("twoPointCrossover", new Double(0.0));
    fit.put("uniformCrossover", new Double(0.0));
    fit.put("mutate", new Double(0.0));

    return fit;
  }

  /**
   * Reports each chromosome and its fitness value (for debugging).
   */
  public String toString() {
    // Only String chromosomes are printed; other types show the fitness alone.
    if (chromosomeType == String.class) {
      return chromosome + " : " + String.valueOf(fitness);
    }
    return String.valueOf(fitness);
  }

 /**
   * Converts a binary string into an integer value
   * 
   * @param binString
   *          Binary string
   * @return Returns the integer value for a given binary string.
   */
  public double binaryToInteger(String binString) {
    double value = 0;
    int len = binString.length();
    int exp = 0;

    // Reads the most significant bit first, and any character other than '1' counts as 0. For
    // example, "1011" gives 8 + 2 + 1 = 11.0. An empty string gives 0.
    for (int i = 0; i < len; i++) {
      if (binString.charAt(i) == '1') {
        exp = len - 1 - i;
        value += Math.pow(2, exp);
      }
    }
    return value;
  }
  
  /**
  *  A cover method for "Class.forName(...);" that re-throws any exceptions thrown by
  *  Class.forName(...)  encapsulated in a NoClassDefFoundError; otherwise, the value of this
  *  method is the same as the value of the cover-able call.
  */
  static Class classForName(String className) {
      // Turns the checked ClassNotFoundException into an error, so the lookup can sit inside an
      // expression.
      try {
          return Class.forName(className);
      }
      catch (ClassNotFoundException split) {
          throw new NoClassDefFoundError(split.getMessage());
      }
  }
  
  
  /**
   * Filled on first use in registerOperators and reused afterwards.
   */
  static Class objectArrayClass;
}
