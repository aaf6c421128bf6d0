package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMethodAdaptor;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.AbleUserDefinedFunctionManager;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Abstract base framework for arbitrary configuration of Genetic Agents. This
 * framework is intended to be used inside custom Objects that extend AbleGeneticObject.
 * 
 *
 * @stereotype component
 **/
public class AbleGeneticObject implements Serializable {

  // Serialization revision id
  protected static final long serialVersionUID = 1999100100000000001l;

  /**
   * Handle to the Agent that uses this AbleGeneticObject to
   * perform optimization.
   */
  protected AbleAgent searchAgent;

  /**
   * Handle to the Agent that evaluates the populations.<p>
   */
  protected AbleAgent evaluationAgent;

  /**
   * Unique chromosome that describes this member.<p>
   */
  protected Object chromosome;

  /**
   * Handle to the active Bean that models this member.<p>
   */
  protected AbleBean member = null;

  /**
   * Set of genes comprising a chromosome.<p>
   */
  protected String vocabulary = "01";

  /**
   * Type of genes.<p>
   */
  protected Class chromosomeType = (stringClass==null) ? stringClass = classForName("java.lang.String") : stringClass;

  /**
   * Number of genes in this chromosome.<p>
   */
  protected int chromosomeLength = 10;

  /**
   * Fitness value of the member for this chromosome.<p>
   */
  protected double fitness = 0.0;

  /**
   * Fitness has been computed previously flag.<p>
   */
  protected boolean fitnessComputed = false;

  /**
  * Normalized fitness between (0 - 1) for this member.
  */
  protected double normalizedFitness = 0.0;

  /**
   * Crossover rate during reproduction with other members.<p>
   */
  protected double crossoverRate = 0.65;

  /**
   * Mutation rate during reproduction with other members.<p>
   */
  protected double mutationRate = 0.008;

  /**
   * Create a new AbleGeneticObject.
   *
   */
  public AbleGeneticObject() {
   // No state is set here; the field initializers supply a binary "01" vocabulary, String genes, a
   // length of 10 and rates of 0.65 and 0.008.
   super();
  }

  /**
   * Return the Bean that models this member.
   *
   * @return handle to the ABLE Bean
   */
  public AbleBean getBean() {
    return member;
  }

  /**
   * Remove the member when it is no longer in the population.<p>
   *
   * @exception AbleException
   */
  public void removeBean() throws AbleException {
    // Both handles must be set, since the member is removed from the evaluation agent, which owns
    // it. This requires that agent to also be an AbleBeanContainer, or the cast fails.
    if (  (evaluationAgent!=null) && (member!=null)) {
      AbleBeanContainer bc = (AbleBeanContainer)evaluationAgent;
      bc.removeBean(member) ;
    }
  }

  /**
  * Initialize the evaluation Agent.<p>
  * Override this method
  *
  * @return AbleAgent, The Control Agent used to evolve these members.
  */
  public AbleAgent initEvaluationAgent() {
    // The base class has no evaluation agent and returns null. Subclasses that override this
    // method must assign evaluationAgent themselves so that removeBean can find the member.
    evaluationAgent = null;
    return evaluationAgent;
  }

  /**
   * Set the Agent that evaluates the population, that is the Control Agent used to evolve these members.
   * @param evalAgent AbleAgent handle for the control Agent.<p>
   *
   */
  public void setEvaluationAgent(AbleAgent evalAgent) {
    evaluationAgent = evalAgent;
  }

  /**
  * Get Fitness value of this member.<p>
  * @return fitness of this member.<p>
  */
  public double getFitness() {
    return fitness;
  }

  /**
  * Set normalized fitness for this member of the population.
  * @param value A value, 0 <= value <= 1.<p>
  */
  public void setNormalizedFitness(double value) {
     normalizedFitness = value;
  }

  /**
  * Get normalized fitness value of this member.<p>
  * @return normalized fitness of this member.<p>
  */
  public double getNormalizedFitness() {
    return this.normalizedFitness;
  }

  /**
  * Recompute the Fitness value of this member.<p>
  * @return fitness of this member.<p>
  * By default the current fitness is returned unchanged.
  */
  public double computeFitness() {
     // The cached value is returned unchanged. setChromosome relies on subclasses overriding this
     // method to store a new fitness, because its return value is ignored there.
     return fitness;
  }

  /**
   * Generates a random chromosome code.<p>
   *
   * @return Object A random chromosome code.<p>
   */
  public Object getRandomChromosome() {
    // The length is taken from chromosomeLength, not from any current chromosome, so a subclass
    // that changes the length only needs to update that field.
    return this.generateRandomChromosome(this.chromosomeLength) ;
  }

  /**
   * Sets the chromosome for this Object.
   * Getting the Bean into the appropriate state is handled in initBean
   * @param s a Chromosome for this member
   */
  public void setChromosome(Object s) {
    // The order matters: the Bean must be configured from the new chromosome before fitness is
    // computed against it.
    chromosome = s;
    initBean();

    // The returned fitness is discarded, so an override must store its result in the fitness field
    // for getFitness to see it.
    computeFitness();
  }

  /**
   * Subclass use this method to initialize the Bean
   */
  public void initBean() {
  }

  /**
   * Returns the chromosome for this Object
   * @return the Chromosome of this Object
   */
  public Object getChromosome() {
    return chromosome;
  }

  /**
   * Retrieves the length of the chromosome for this Object.
   * @return length of chromosome in number of "genes".
   */
  public int getChromosomeLength() {
    return chromosomeLength;
  }

  /**
   * Retrieves the genetic vocabulary for this Object.
   * @return String, alphabet of the genetic vocabulary.
   */
  public String getVocabulary() {
    return vocabulary;
  }

  /**
   * Return the type of objects being used in the chromosome.
   * @return Class, the type of objects being used in the chromosome.
   */
  public Class getChromosomeType() {
    return chromosomeType;
  }

  /**
   * Sets the rate of crossover activity for this Object.
   * @param rate the crossover rate for this Object.<p>
   */
  public void setCrossoverRate(double rate) {
    crossoverRate = rate;
  }

  /**
   * Gets the rate of crossover activity for this Object.
   * @return crossover rate for this Object
   */
  public double getCrossoverRate() {
    return crossoverRate;
  }

  /**
   * Sets the rate of mutation activity for this Object.
   * @param rate the mutation rate for this Object.<p>
   */
  public void setMutationRate(double rate) {
    mutationRate = rate;
  }

  /**
   * Gets the rate of mutation activity for this Object.
   * @return mutation rate for this Object
   */
  public double getMutationRate() {
    return mutationRate;
  }

  /*
  ========================================================================
    The Following are the Genetic Operators that can be used with generations
  ========================================================================
  */

  /**
  * Generates a random chromosome code.<p>
  *
  * @param chromosomeLen Length of the chromosome code in terms of the vocabulary used.<p>
  * @return Object A random chromosome code.<p>
  */
  public Object generateRandomChromosome(int chromosomeLen) {
    // This builds a placeholder string of chromosomeLen characters so that setCharAt can fill each
    // position by index. A length of zero yields an empty chromosome.
    String chromosome = new String(new char[chromosomeLen]);
    StringBuffer buf = new StringBuffer(chromosome);

    int size = chromosomeLen;
    int vocabSize = vocabulary.length();
    char newValue;

    for (int i = 0; i < size; i++) {
      double rand =  Math.random();

      // Math.random is in [0, 1), so this scales to an index from 0 to vocabSize - 1. With
      // vocabulary "01", a draw of 0.7 gives index 1, which is '1'.
      int bitPos = (int) (rand * vocabSize);
      // This clamp keeps charAt in range even if the product rounds up to vocabSize. An empty
      // vocabulary still fails at charAt.
      if (bitPos == vocabSize) {
         bitPos--;
      }
      newValue = vocabulary.charAt(bitPos);
      buf.setCharAt(i, newValue);
    }
    return buf.toString();
  }
  /**
  *  Does 1-Pt Crossover and Mutation of the chromosome parents.<p>
  *
  *  @param parents array of parent objects.
  *  @return Object[] array of sibling Objects containing new chromosome code from Crossover and Mutation.<p>
  */
  public Object [] onePointCrossoverAndMutate(Object [] parents) {
      // Create the kids
      Object [] children = new Object[2];

      // Extract chromosome code.
      String c1Chromosome = (String) parents[0];
      // Both parents must be Strings, and the array must hold at least two entries. Entries beyond
      // the second are ignored.
      String c2Chromosome = (String) parents[1];
      boolean traceOn = Able.TraceLog.isLogging();
      if (traceOn) {
          Able.TraceLog.text(1048576L, this, "onePointCrossoverAndMutate", "parent1 chromosome = " + c1Chromosome + " " + c1Chromosome.length() );
          Able.TraceLog.text(1048576L, this, "onePointCrossoverAndMutate", "parent2 chromosome = " + c2Chromosome + " " + c2Chromosome.length() );
      }

      //decide if crossover for all bits
      double rand = Math.random();
      // One draw decides crossover for the whole pair. With a rate of 0.65, about 65% of pairs
      // exchange tails.
      if (rand < crossoverRate) {
        // Crossover if rand is below crossover rate threshold.
        String p1Left = c1Chromosome;
        String p1Right = "";
        String p2Left = c2Chromosome;
        String p2Right = "";

        // The cut lies in 0 to chromosomeLength - 1. A cut of 0 leaves the defaults in place, so
        // the children start as unchanged copies of the parents.
        int bitPosition = (int) (Math.random() * chromosomeLength);

        if ( (bitPosition > 0) && (bitPosition <= chromosomeLength)) {
          p1Left = c1Chromosome.substring(0, bitPosition);
          // Substrings end at chromosomeLength, so each parent must be at least that long.
          // Characters past that length are dropped from the children.
          p1Right = c1Chromosome.substring(bitPosition, chromosomeLength);
          p2Left = c2Chromosome.substring(0, bitPosition);
          p2Right = c2Chromosome.substring(bitPosition, chromosomeLength);
        }
        // With a cut of 3, parents "aaaaa" and "bbbbb" become "aaabb" and "bbbaa".
        c1Chromosome = p1Left + p2Right;
        c2Chromosome = p2Left + p1Right;

        if (traceOn) {
          Able.TraceLog.text(1048576L, this, "onePointCrossoverAndMutate", "c1 crossover chromosome = " + c1Chromosome + " " + c1Chromosome.length() );
          Able.TraceLog.text(1048576L, this, "onePointCrossoverAndMutate", "c2 crossover chromosome = " + c2Chromosome + " " + c2Chromosome.length() );
        }

      }

      // Always perform mutation after crossover for each child chromosome
      c1Chromosome = this.mutateChromosome(c1Chromosome);
      // Mutation runs even when no crossover happened, so each child can differ from its parent
      // either way.
      c2Chromosome = this.mutateChromosome(c2Chromosome);

      children [0] = c1Chromosome;
      children [1] = c2Chromosome;
      return children;
  }

  /**
  *  Performs Mutation on this chromosome code.<p>
  *
  *  @param chromosome the chromosome code for this Object.
  *  @return String the new chromosome code for this Object.<p>
  */
  public String mutateChromosome(String chromosome) {
    StringBuffer buf = new StringBuffer(chromosome);
    // Every position gets an independent mutation draw. At a rate of 0.008 on 10 genes, about 0.08
    // genes change per call.
    int size = chromosome.length();
    int vocabSize = vocabulary.length();

    char newValue;

    for (int i = 0; i < size; i++) {
      double rand = Math.random();
      int bitPos = 0;
      boolean traceOn = Able.TraceLog.isLogging();

      if (rand < mutationRate) {
        if (traceOn) {
          Able.TraceLog.text(1048576L, this, "mutateChromosome", "mutate bit position = " + i );
        }
        double rand2 = Math.random();

        // A mutated gene is drawn uniformly from the whole vocabulary, so it may come out equal to
        // the old gene and leave the chromosome unchanged.
        bitPos = (int) (rand2 * vocabSize);
        if (bitPos == vocabSize) {
          bitPos--;
        }

        newValue = vocabulary.charAt(bitPos);
        buf.setCharAt(i, newValue);
      }
    }
    return buf.toString();
  }

  /**
  *  Performs 1-Pt Crossover of the chromosome parents with no mutation.<p>
  *
  *  @param parents array of parent objects.
  *  @return Object[] array of sibling Objects containing new chromosome code from Crossover.<p>
  */
  public Object [] onePointCrossover(Object [] parents) {
    // Create the kids
    Object [] children = new Object[2];

    // Extract chromosome code.
    String c1Chromosome = (String) parents[0];
    // The cast and length rules are the same as in onePointCrossoverAndMutate, but this method
    // never mutates.
    String c2Chromosome = (String) parents[1];
    boolean traceOn = Able.TraceLog.isLogging();

    if (traceOn) {
     Able.TraceLog.text(1048576L, this, "onePointCrossover", "parent1 chromosome = " + c1Chromosome + " " + c1Chromosome.length() );
     Able.TraceLog.text(1048576L, this, "onePointCrossover", "parent2 chromosome = " + c2Chromosome + " " + c2Chromosome.length() );
    }

    //decide if crossover for all bits
    double rand = Math.random();
    if (rand < crossoverRate) {
        // Crossover if rand is below crossover rate threshold.
        String p1Left = c1Chromosome;
        String p1Right = "";
        String p2Left = c2Chromosome;
        String p2Right = "";

        // A cut of 0 means no exchange takes place, so the children equal the parents even though
        // the crossover draw passed.
        int bitPosition = (int) (Math.random() * chromosomeLength);

        if ( (bitPosition > 0) && (bitPosition <= chromosomeLength)) {
          p1Left = c1Chromosome.substring(0, bitPosition);
          p1Right = c1Chromosome.substring(bitPosition, chromosomeLength);
          p2Left = c2Chromosome.substring(0, bitPosition);
          p2Right = c2Chromosome.substring(bitPosition, chromosomeLength);
        }
        c1Chromosome = p1Left + p2Right;
        c2Chromosome = p2Left + p1Right;

        if (traceOn) {
           Able.TraceLog.text(1048576L, this, "onePointCrossover(Object[])", "c1 1pt crossover = " + c1Chromosome + " " + c1Chromosome.length() );
           Able.TraceLog.text(1048576L, this, "onePointCrossover(Object[])", "c2 1pt crossover = " + c2Chromosome + " " + c2Chromosome.length() );
        }

    }
    children [0] = c1Chromosome;
    children [1] = c2Chromosome;
    return children;
  }


  /**
  *  Performs 2-pt Crossover of the chromosome parents with no mutation.<p>
  *
  *  @param parents array of parent objects.
  *  @return Object[] array of sibling Objects containing new chromosome code from Crossover.<p>
  */
  public Object [] twoPointCrossover(Object [] parents) {
    // Create the kids
    Object [] children = new Object[2];

    // Extract chromosome code.
    String c1Chromosome = (String) parents[0];
    String c2Chromosome = (String) parents[1];
    boolean traceOn = Able.TraceLog.isLogging();

    if (traceOn) {
      Able.TraceLog.text(1048576L, this, "twoPointCrossover(Object[])", "parent1 chromosome = " + c1Chromosome + " " + c1Chromosome.length() );
      Able.TraceLog.text(1048576L, this, "twoPointCrossover(Object[])", "parent2 chromosome = " + c2Chromosome + " " + c2Chromosome.length() );
    }

    //decide if crossover for all bits
    double rand = Math.random();
    if (rand < crossoverRate) {
        // Crossover if rand is below crossover rate threshold.

      String p1Left = c1Chromosome;
      String p1Mid = "";
      String p1Right = "";
      String p2Left = c2Chromosome;
      String p2Mid = "";
      String p2Right = "";

      // right falls in 0 to chromosomeLength - 1, and left falls below chromosomeLength - right.
      // For a length of 10 and right = 6, left is below 4.
      int right = (int) (Math.random() * chromosomeLength);
      int left = (int) (Math.random() * (chromosomeLength-right));
      // After the swap, left <= right, so substring(left, right) cannot receive a reversed range.
      if (left > right) {  // swap values.
         int temp = left;
         left = right;
         right = temp;
      }

      // When left is 0, no exchange happens and the children stay copies of the parents.
      if ( (left > 0) && (right <= chromosomeLength)) {
        String chromosome;

        chromosome = c1Chromosome;
        p1Left = chromosome.substring(0, left);
        p1Mid = chromosome.substring(left,right);
        p1Right = chromosome.substring(right, chromosomeLength);

        chromosome = c2Chromosome;
        p2Left = chromosome.substring(0, left);
        p2Mid = chromosome.substring(left,right);
        p2Right = chromosome.substring(right, chromosomeLength);
      }
      // Only the middle segment is swapped. With left = 2 and right = 4, "aaaaa" and "bbbbb"
      // become "aabba" and "bbaab".
      c1Chromosome = p1Left + p2Mid + p1Right;
      c2Chromosome = p2Left + p1Mid + p2Right;
    }
    children [0] = c1Chromosome;
    children [1] = c2Chromosome;

    return children;
  }

  /**
  *  Performs Uniform Crossover of the chromosome parents with no mutation.<p>
  *
  *  @param parents array of parent objects.
  *  @return Object[] array of sibling Objects containing new chromosome code from Crossover.<p>
  */
  public Object [] uniformCrossover(Object [] parents) {
    // Create the kids
    Object [] children = new Object[2];

    // Extract chromosome code.
    String c1Chromosome = (String) parents[0];
    String c2Chromosome = (String) parents[1];
    boolean traceOn = Able.TraceLog.isLogging();

    if (traceOn) {
      Able.TraceLog.text(1048576L, this, "uniformCrossover(Object[])", "parent1 chromosome = " + c1Chromosome + " " + c1Chromosome.length() );
      Able.TraceLog.text(1048576L, this, "uniformCrossover(Object[])", "parent2 chromosome = " + c2Chromosome + " " + c2Chromosome.length() );
    }

    //decide if crossover for all bits
    double rand = Math.random();
    if (rand < crossoverRate) {
        // Crossover if rand is below crossover rate threshold.

        StringBuffer c1Buf = new StringBuffer(c1Chromosome);
        StringBuffer c2Buf = new StringBuffer(c2Chromosome);
        // The loop length comes from the first parent, so the second parent must be at least as
        // long, or setCharAt and charAt fail.
        int size = c1Chromosome.length();

        for (int i=0; i < size; i++) {
            double rand2 = Math.random();
            // This is a fair coin for each gene. The clamp keeps the value at 0 or 1.
            int whichParent = (int) (rand2 * 2);
            if (whichParent == 2) {
                whichParent = 1;
            }
            if (whichParent == 0) {
                // Each child keeps its own parent's gene at this position.
            }
            else {
                // The two children exchange their genes at this position.
                char gene = c1Buf.charAt(i);
                c1Buf.setCharAt(i, c2Buf.charAt(i));
                c2Buf.setCharAt(i, gene);
            }
        }
        c1Chromosome = c1Buf.toString();
        c2Chromosome = c2Buf.toString();

        if (traceOn) {
            Able.TraceLog.text(1048576L, this, "uniformCrossover(Object[])", "c1 uniform crossover  = " + c1Chromosome + " " + c1Chromosome.length() );
            Able.TraceLog.text(1048576L, this, "uniformCrossover(Object[])", "c2 uniform crossover  = " + c2Chromosome + " " + c2Chromosome.length() );
        }
    }
    children [0] = c1Chromosome;
    children [1] = c2Chromosome;

    return children;
  }

  /**
  *  Performs Mutation on both chromosome parents with no crossover.<p>
  *
  *  @param parents array of parent objects.
  *  @return Object[] array of sibling Objects containing new chromosome code from Mutation.<p>
  */
  public Object [] mutate(Object [] parents) {
    // Create the kids
    Object [] children = new Object[2];

    // Extract chromosome code.
    String c1Chromosome = (String) parents[0];
    String c2Chromosome = (String) parents[1];

    // There is no crossover draw here; each parent is mutated independently at mutationRate.
    children[0] = this.mutateChromosome(c1Chromosome);
    children[1] = this.mutateChromosome(c2Chromosome);

    return children;
  }


  /**
   * Cached Class objects for String and Object[].
   */
   static Class stringClass ;
   /**
    * This cache is filled lazily through classForName and shared by all instances.
    */
   static Class objectArrayClass ;

  /**
  *  Register the available Crossover and Mutation Operators.
  */
  public void registerOperators(AbleAgent agent) {
     // The agent is remembered so that getOperatorFitness can enumerate the functions registered
     // here.
     searchAgent = agent;

    AbleUserDefinedFunction udf;
    // The agent must implement AbleUserDefinedFunctionManager. Any failure stops the remaining
    // registrations, and those that were already added stay in place.
    try {

      // Create a User Defined Function to do CrossoverAndMutation method
      udf = new AbleUserDefinedFunction("onePointCrossoverAndMutate", this, "onePointCrossoverAndMutate", new Class[] { objectArrayClass==null?objectArrayClass = classForName("[Ljava.lang.Object;"):objectArrayClass });
      ((AbleUserDefinedFunctionManager) agent).addUserDefinedFunction(udf);

      // Create a User Defined Function for Crossover with no Mutation.
      udf = new AbleUserDefinedFunction("onePointCrossover", this, "onePointCrossover", new Class[] { objectArrayClass==null?objectArrayClass = classForName("[Ljava.lang.Object;"):objectArrayClass });
      ((AbleUserDefinedFunctionManager) agent).addUserDefinedFunction(udf);

      // Create a User Defined Function for Crossover with no Mutation.
      udf = new AbleUserDefinedFunction("twoPointCrossover", this, "twoPointCrossover", new Class[] { objectArrayClass==null?objectArrayClass = classForName("[Ljava.lang.Object;"):objectArrayClass });
      ((AbleUserDefinedFunctionManager) agent).addUserDefinedFunction(udf);

      // Create a User Defined Function for Crossover with no Mutation.
      udf = new AbleUserDefinedFunction("uniformCrossover", this, "uniformCrossover", new Class[] { objectArrayClass==null?objectArrayClass = classForName("[Ljava.lang.Object;"):objectArrayClass });
      ((AbleUserDefinedFunctionManager) agent).addUserDefinedFunction(udf);

      // Create a User Defined Function to do Mutation with no Crossover.
      udf = new AbleUserDefinedFunction("mutate", this, "mutate", new Class[] { objectArrayClass==null?objectArrayClass = classForName("[Ljava.lang.Object;"):objectArrayClass });
      ((AbleUserDefinedFunctionManager) agent).addUserDefinedFunction(udf);

    }
    catch (Exception e) {
      if (Able.TraceLog.isLogging()) {
        Able.TraceLog.text(262144L, this, "registerOperators()", "AbleGeneticObject Error: can't create UserDefinedFunction for operator " + e.getLocalizedMessage());
        Able.TraceLog.exception(262144L, this, "registerOperators()", e);
      }


      // The error is always written to the message log, whether or not tracing is on.
      Able.MessageLog.text(4, this, "registerOperators()", e.getLocalizedMessage());
    }


  }

  /**
  *  Obtain the fitness values for all the Operators.
  *
  *  @return fitness values (between 0 - 100) of all the known operators.
  */
  public Hashtable getOperatorFitness() throws
    AbleException {
      Hashtable operatorFitness = new Hashtable();
      // With no search agent, which means registerOperators was never called, the result is an
      // empty table.
      if (searchAgent != null) {
           Hashtable udfs = ((AbleUserDefinedFunctionManager)searchAgent).getUserDefinedFunctions();
           ((AbleUserDefinedFunctionManager)searchAgent).getUserDefinedFunctions();
           Enumeration e = udfs.keys();
           // Only the first function returned by the enumeration gets 100. Every later one gets 0,
           // and Hashtable order decides which function comes first.
           Double v = new Double(100.0);
           while (e.hasMoreElements())
           {
             Object key = e.nextElement();
             AbleUserDefinedFunction udf = (AbleUserDefinedFunction)udfs.get(key);
             // Keys are the name-with-arity form, not the key of the function table.
             operatorFitness.put(((AbleMethodAdaptor)udf).getNameWithArity(),v);
             if (v.doubleValue() == 100.0)
               v = new Double(0.0);
           }

      }
      return operatorFitness;
    }

  /**
  *  Returns the integer value of this unsigned binary number.
  *
  *  @param binCode unsigned binary number represented in a string.
  *  @return integer value of the binary number.
  */
  public double binaryToInteger(String binCode) {
    // The result is a double, so strings longer than 31 bits do not wrap. For example, "101" gives
    // 4 + 1 = 5.
    double value = 0;
    char bit;

    int inLength = binCode.length();

    // Accumlate bits values to obtain the numeric value of binCode.
    for (int i = 0; i < inLength; i++) {
      bit = binCode.charAt(i);
      // Any character other than '1' counts as 0, including characters outside the vocabulary.
      if (bit == '1') {
        value += Math.pow(2, inLength - 1 - i); // base 2 exponent
      }
    }
    return value;
  }
  /**
   *  Dump the Genetic object.
   */
  public String toString() {
    // The chromosome is printed only when the gene type is String. Otherwise, only the fitness is
    // printed.
    if (chromosomeType == (stringClass==null?stringClass = classForName("java.lang.String"):stringClass)) {
      return chromosome + " : " + String.valueOf(fitness);
    }
    else {
      return String.valueOf(fitness);
    }
  }

 /**
 * Answer the copyright notice for this class.
 * @return java.lang.String
 */
public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2003.";
}
static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // The checked exception becomes an Error, which lets field initializers and expressions
	    // call this method without a try block.
	    throw new NoClassDefFoundError(e.getMessage());
	}
 }
}
