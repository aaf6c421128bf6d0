package com.ibm.able.agents;

import com.ibm.able.beans.AbleGeneticObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An ABLE agent that performs a GA-based search with given input, output, and fitness evaluation.
 * 
 */
public class AbleGeneticSearchAgent
    extends AbleDefaultAgent
    implements Serializable
{
  static final long serialVersionUID = 1999100100000000001L;

  // Replacement techniques
  /**
   * Replace entire population flag.
   */
  public static final int REPLACE_ALL = 0;
  /**
   * Replace some of the population flag.
   */
  public static final int REPLACE_SOME = 1;

  /* start ABLE Genetic Algorithm API bean interface */
  /**
   * The class of objects to evolve (abstract super-class)
   */
  protected Class geneticObjectClass;
  /**
   * The current population
   */
  protected Vector population;
  /**
   * Hashtable of current chromosomes
   */
  protected Hashtable chromosomeList = new Hashtable();
  /**
   * Percentage of time to execute each operator
   */
  protected Hashtable operatorFitness = null;

  /**
   * The source file name for the gene object class.
   */
  protected String sourceFileName;

  /**
   * The length of chromosomes in the population.
   */
  protected int chromosomeLength = 10;
  /**
   * the alphabet used by the genes in the chromosome.
   */
  protected java.lang.String vocabulary = "01";
  /**
   * the name of the class of objects to evolve.
   */
  protected java.lang.String geneticObjectClassName = "com.ibm.able.examples.genetic.TstGeneticFunction1";
  /**
   * the maximum number of passes to permit in the genetic search.
   */
  protected int maxNumPasses = 100;
  /**
   * When this fitness is achieved, then the evolution stops.
   */
  protected double fitnessThreshold = 100000.00;
  /**
   * the number of chromosomes in the population.
   */
  protected int populationSize = 100;
  /**
   * The number of chromosomes in the population to replace each cycle
   */
  protected int replacementSize = 100;
  /**
   * the probability that crossover will be performed each time i select parents.
   */
  protected double crossoverRate = 0.65;
  /**
   * the probability that a mutation will occur per gene replication.
   */
  protected double mutationRate = 0.008;
  /**
   * do not allow duplicates to be created (slows down evolution, so set to false in general)
   */
  protected boolean noDuplicatesAllowed = false;
  /**
   * use normalized fitness values instead of straight fitness values
   */
  protected boolean useNormalizedFitness = false;
  /**
   * set whether the agent will automatically start evolving or not
   */
  protected boolean autoEvolve = true;

  /**
   * The highest fitness in the population in the most recent pass.
   */
  protected double maxFitness = 0.0;
  /**
   * The lowest fitness in the population in the most recent pass.
   */
  protected double minFitness = 0.0;
  /**
   * The average fitness of the population in the most recent pass.
   */
  protected double avgFitness = 0.0;
  /**
   * Total fitness of all members in the population, updated in the most recent pass.
   */
  protected double totalFitness = 0.0;
  /**
   * Total normalized fitness of all members in the population, updated in the most recent pass.
   */
  protected double totalNormalizedFitness = 0.0;
  /**
   * The array containing the summed fitnesses.
   */
  protected double[] summedFitness;

  /**
   * The number of passes completed.
   */
  protected int numPasses = 0;
  /**
   * If the agent is in training mode.
   */
  protected boolean evolving = false;

  /* end Genetic Algorithm API bean interface */

  /**
   * the agent that should be used to evaluate each chromosome
   */
  AbleAgent evaluationAgent = null;

  /**
   * mode for the population replacement strategy
   */
  protected int reproductionTechnique = REPLACE_ALL;

  /**
   * the input values for computing an output value.
   */
  protected double[] inNum = null;
  /**
   * the output value.
   */
  protected double[] outNum = null;
  /**
   * the input symbols for computing an output symbol.
   */
  protected String[] inSym = null;
  /**
   * the output symbol.
   */
  protected String[] outSym = null;

  /**
   * AbleGeneticSearchAgent constructor comment.
   * @exception java.rmi.RemoteException The exception description.
   */
  public AbleGeneticSearchAgent() throws java.rmi.RemoteException
  {
    this("GeneticAgent");
  }

  /**
   * AbleGeneticSearchAgent constructor comment.
   * 
   * @exception java.rmi.RemoteException The exception description.
   */
  public AbleGeneticSearchAgent(String name) throws java.rmi.RemoteException
  {
    super(name);
    setSleepTime(100);
    setTimerEventProcessingEnabled(true);
    setAbleEventProcessingEnabled(0);
  }

  /**
   * Initialize the agent.
   * 
   * @exception java.rmi.RemoteException The exception description.
   */
  public void init() throws RemoteException
  {
    System.out.println("Configuring Genetic Search Agent " + name);

    numPasses = 0;
    maxFitness = 0.0;
    minFitness = 0.0;
    avgFitness = 0.0;
    totalFitness = 0.0;
    totalNormalizedFitness = 0.0;

    // empty the population
    population = new Vector();
    // One slot beyond populationSize; the evaluation and selection loops only fill and read
    // indices 0 to populationSize - 1.
    summedFitness = new double[populationSize + 1];
    chromosomeList.clear();

    // A non-positive replacement size falls back to 2, then is capped at populationSize, so with
    // populationSize 1 it becomes 1.
    if (replacementSize <= 0)
    {
      replacementSize = 2;
    }

    if (replacementSize > populationSize)
    {
      replacementSize = populationSize;
    }
    // Equal sizes mean the whole population is rebuilt each pass; any smaller size keeps the
    // survivors and swaps out only the worst replacementSize members.
    if (populationSize == replacementSize)
    {
      reproductionTechnique = REPLACE_ALL;
    }
    else
    {
      reproductionTechnique = REPLACE_SOME;
    }

    try
    {
      // load the class of objects to evolve
      geneticObjectClass = Class.forName(geneticObjectClassName);

      // This instance is a template used only to ask the class for its evaluation agent,
      // operators, chromosome length and vocabulary; it never joins the population.
      AbleGeneticObject geneticObject = (AbleGeneticObject) geneticObjectClass.newInstance();

      // init the evaluation agent
      evaluationAgent = geneticObject.initEvaluationAgent();

      // this is a child bean so add it to the parent frame
      if (evaluationAgent != null)
      {
        addBean(evaluationAgent);
      }

      // An operator table supplied through setOperatorFitness before init takes precedence over
      // the class default.
      if (operatorFitness == null)
      {
        operatorFitness = geneticObject.getOperatorFitness();
      }


      geneticObject.registerOperators(this);

      chromosomeLength = geneticObject.getChromosomeLength();
      vocabulary = geneticObject.getVocabulary();
      // generate all of the strings for the population

      AbleGeneticObject tempCell;
      // When duplicates are disallowed, createChild returns null for a repeated random chromosome,
      // so this loop keeps drawing until populationSize distinct members exist.
      while (population.size() < populationSize)
      {
        tempCell = createChild(geneticObject.getRandomChromosome());
        if (tempCell != null)
        {
          insertIntoPopulation(tempCell, population);
        }
      }

    } // try
    catch (ClassNotFoundException ex)
    {
      // Reflection failures are rethrown as RemoteException to fit the agent interface; the
      // message keeps the original exception text.
      throw new RemoteException(ex.toString());
    }
    catch (InstantiationException ex2)
    {
      throw new RemoteException(ex2.toString());
    }
    catch (IllegalAccessException ex3)
    {
      throw new RemoteException(ex3.toString());
    }

    startEnabledEventProcessing();

  }


  /**
   * Method from Agent interface.
   * 
   * @exception java.rmi.RemoteException The exception description.
   */
  public void process() throws RemoteException
  {
    // A first call, or a call after the population emptied, initializes lazily before evaluating.
    if (population == null || population.size() == 0)
    {
      init();
    }

    // Evaluation must come first because it fills summedFitness and totalFitness, which the
    // roulette wheel selection in createNewMembers reads.
    evaluatePopulation();
    Vector children = createNewMembers();

    // take the new bunch and put it in the population
    // remove the worst individual and insert the new guy
    integratePopulation(children);

    // tell the listeners that our state has changed
    // so we get redisplayed when this agent is a child of a GUI
    dataChanged(this);

    numPasses++;

  }

  /**
   * Method from TimerEvent interface.
   * 
   * @exception java.rmi.RemoteException The exception description.
   */
  public void processTimerEvent() throws RemoteException
  {
    if (evolving)
    {
      process();

      // check stopping criteria and stop evolving if necessary
      if ((numPasses >= maxNumPasses) || (maxFitness >= fitnessThreshold))
      {
        System.out.println("Evolution complete");
        stopEvolving();
      }
    }
  }

  /**
   * Usual set method.
   * 
   * @param newValue String
   */
  public void setSourceFileName(String newValue)
  {
    sourceFileName = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return String
   */
  public String getSourceFileName()
  {
    return sourceFileName;
  }

  /**
   * Usual set method.
   * 
   * @param newValue java.lang.String
   */
  public void setGeneticObjectClassName(java.lang.String newValue)
  {
    geneticObjectClassName = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return java.lang.String
   */
  public java.lang.String getGeneticObjectClassName()
  {
    return geneticObjectClassName;
  }

  /**
   * Usual set method.
   * 
   * @param newValue int
   */
  public void setPopulationSize(int newValue)
  {
    populationSize = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return int
   */
  public int getPopulationSize()
  {
    return populationSize;
  }

  /**
   * Usual get method.
   * 
   * @return java.util.Vector
   */
  public Vector getPopulation()
  {
    if (population == null)
    {
      return null;
    }
    else
    {
      // Returns a shallow copy, so callers can reorder the list without disturbing the agent, but
      // they share the member objects.
      return (Vector) population.clone();
    }
  }

  /**
   * Usual set method.
   * 
   * @param newValue int
   */
  public void setReplacementSize(int newValue)
  {
    replacementSize = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return int
   */
  public int getReplacementSize()
  {
    return replacementSize;
  }

  /**
   * Usual get method.
   * 
   * @return java.lang.String
   */
  public java.lang.String getVocabulary()
  {
    return vocabulary;
  }

  /**
   * Usual get method.
   * 
   * @return int
   */
  public int getNumPasses()
  {
    return numPasses;
  }

  /**
   * Usual set method.
   * 
   * @param newValue int
   */
  public void setMaxNumPasses(int newValue)
  {
    maxNumPasses = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return int
   */
  public int getMaxNumPasses()
  {
    return maxNumPasses;
  }

  /**
   * Usual set method.
   * 
   * @param newValue double
   */
  public void setFitnessThreshold(double newValue)
  {
    fitnessThreshold = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return double
   */
  public double getFitnessThreshold()
  {
    return fitnessThreshold;
  }

  /**
   * Usual set method.
   * 
   * @param newValue double
   */
  public void setCrossoverRate(double newValue)
  {
    crossoverRate = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return double
   */
  public double getCrossoverRate()
  {
    return crossoverRate;
  }

  /**
   * Usual set method.
   * 
   * @param newValue double
   */
  public void setMutationRate(double newValue)
  {
    mutationRate = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return double
   */
  public double getMutationRate()
  {
    return mutationRate;
  }

  /**
   * Usual get method.
   * 
   * @return double
   */
  public double getAvgFitness()
  {
    return avgFitness;
  }

  /**
   * Usual get method.
   * 
   * @return double
   */
  public double getMinFitness()
  {
    return minFitness;
  }

  /**
   * Usual get method.
   * 
   * @return double
   */
  public double getMaxFitness()
  {
    return maxFitness;
  }

  /**
   * Usual get method.
   * 
   * @return int
   */
  public int getChromosomeLength()
  {
    return chromosomeLength;
  }

  /**
   * Usual set method.
   * 
   * @param newValue boolean
   */
  public void setAutoEvolve(boolean newValue)
  {
    autoEvolve = newValue;
  }

  /**
   * Usual get method.
   * 
   * @return boolean
   */
  public boolean getAutoEvolve()
  {
    return autoEvolve;
  }

  /**
   * Usual set method.
   * 
   * @param newValue boolean
   */
  public void setNoDuplicatesAllowed(boolean newValue)
  {
    noDuplicatesAllowed = newValue;
  }

  /**
   * Returns the noDuplicatesAllowed state
   * 
   * @return boolean
   */
  public boolean isNoDuplicatesAllowed()
  {
    return noDuplicatesAllowed;
  }

  /**
   * Usual set method.
   * 
   * @param newValue boolean
   */
  public void setUseNormalizedFitness(boolean newValue)
  {
    useNormalizedFitness = newValue;
  }

  /**
   * Returns the useNormalizedFitness state
   * 
   * @return boolean
   */
  public boolean isUseNormalizedFitness()
  {
    return useNormalizedFitness;
  }

  /**
   * Usual set method; the mode is ignored.
   * 
   * @param newValue int
   */
  public void setMode(int newValue)
  {
  }

  /**
   * Create a set of children based on the specified parents. One or two parents may be
   * specified.
   * 
   * @param parents java.lang.Object[]
   * @return AbleGeneticObject[]
   */
  public AbleGeneticObject[] createChildren(Object[] parents)
  {
    // The array length follows the parents array; a one-element array yields a single child, and
    // only lengths 1 and 2 are filled.
    AbleGeneticObject[] children = new AbleGeneticObject[parents.length];

    children[0] = (AbleGeneticObject) createChild(parents[0]);

    if (parents.length == 2)
    {
      children[1] = (AbleGeneticObject) createChild(parents[1]);
    }

    return children;

  }

  /**
   * Create a child genetic object specified with a hereditary chromosome.
   * 
   * @param chromosome java.lang.Object
   * @return AbleGeneticObject
   */
  public AbleGeneticObject createChild(Object chromosome)
  {
    AbleGeneticObject geneticObject = null;

    // don't bother creating if already exists (and not allowed)
    if (noDuplicatesAllowed && chromosomeList.containsKey(chromosome))
    {
      System.out.println("createChild found a duplicate: ignored");
      return null;
    }

    try
    {
      geneticObject = (AbleGeneticObject) geneticObjectClass.newInstance();

      geneticObject.setEvaluationAgent(evaluationAgent);

      geneticObject.setChromosome(chromosome);

      geneticObject.setCrossoverRate(crossoverRate);
      geneticObject.setMutationRate(mutationRate);

    }
    catch (Exception e)
    {
      // On failure the partly built or null object is still returned and, with duplicates
      // disallowed, still recorded.
      System.out.println("createChild: exception " + e);
    }

    if (noDuplicatesAllowed)
    {
      // add it to the list so we can check duplicates
      chromosomeList.put(chromosome, geneticObject);
    }

    return geneticObject;
  }

  /**
   * evaluate the entire population
   */
  protected void evaluatePopulation()
  {

    AbleGeneticObject tempCell = null;
    double fitness = 0;
    totalFitness = 0.0;

    try
    {
      // let the evaluation agent process its input first
      if (evaluationAgent != null)
      {
        evaluationAgent.process();
      }
    }
    catch (RemoteException ex)
    {
      System.out.println("evaluatePopulation: " + ex.toString());
    }

    // Reads exactly populationSize elements, so the population must hold at least that many
    // members here.
    for (int i = 0; i < populationSize; i++)
    {
      tempCell = (AbleGeneticObject) population.elementAt(i);
      fitness = tempCell.computeFitness();

      if (i == 0)
      {
        summedFitness[0] = fitness;
      }
      else
      {
        // Running total for the roulette wheel: fitnesses 3, 5, 2 give 3, 8, 10.
        summedFitness[i] = fitness + summedFitness[i - 1];
      }

      // minFitness and maxFitness are not reset before this loop, so they hold extremes across all
      // passes since init, starting from 0.0.
      if (fitness < minFitness)
      {
        minFitness = fitness;
      }
      if (fitness > maxFitness)
      {
        maxFitness = fitness;
      }

      totalFitness += fitness;
    }

    avgFitness = totalFitness / populationSize;

    if (useNormalizedFitness)
    {
      normalizeFitness();
    }
  }

  /**
   * put all fitness values in a more linear range
   */
  protected void normalizeFitness()
  {
    int count = 0;
    double normFitness = 0;
    double fitness = 0;
    AbleGeneticObject geneticObject;

    // Scales every fitness by 2 * avg / max; with avg 40 and max 80 the factor is 1.0, with avg 20
    // and max 80 it is 0.5. A maxFitness of 0 gives a factor of infinity or NaN.
    double normalizeFactor = 2 * avgFitness / maxFitness;
    totalNormalizedFitness = 0.0;

    Enumeration enum_ = population.elements();
    while (enum_.hasMoreElements())
    {
      geneticObject = (AbleGeneticObject) enum_.nextElement();

      normFitness = normalizeFactor * geneticObject.getFitness();
      geneticObject.setNormalizedFitness(normFitness);
      totalNormalizedFitness += normFitness;

      if (count == 0)
      {
        // Overwrites the raw running totals from evaluatePopulation, so selection then uses the
        // normalized wheel.
        summedFitness[0] = normFitness;
      }
      else
      {
        summedFitness[count] = normFitness + summedFitness[count - 1];
      }
      count++;
    }
  }

  /**
   * create another generation of children from the current population
   * 
   * @return java.util.Vector
   */
  protected Vector createNewMembers()
  {
    Vector children = new Vector();
    AbleGeneticObject[] twins = null;

    AbleGeneticObject[] parents;
    Object[] chromosomes;

    String operatorName;

    // keep the best when replacing the whole population
    if (reproductionTechnique == REPLACE_ALL)
    {
      // Element 0 is the fittest because insertIntoPopulation keeps the population sorted by
      // descending fitness; this elitism keeps the best member in a full replacement.
      children.addElement(population.elementAt(0));
    }

    try
    {
      // Each pass may add two children, so the result can exceed replacementSize by one.
      while (children.size() < replacementSize)
      {
        parents = selectParents();

        // create the old fashioned way for now
        chromosomes = null;

        chromosomes = new Object[2];

        chromosomes[0] = parents[0].getChromosome();
        chromosomes[1] = parents[1].getChromosome();

        // execute a GA operator given the assigned probabilities
        operatorName = selectOperator();

        // now invoke the operator
        chromosomes = (Object[]) invokeSensor(operatorName, new Object[] { chromosomes });

        // A null operator result skips this round and retries with new parents.
        if (chromosomes == null)
        {
          continue;
        }

        twins = createChildren(chromosomes);

        int numKids = twins.length;

        if ((numKids >= 1) && (twins[0] != null))
        {
          insertIntoPopulation(twins[0], children);
        }

        if ((numKids >= 2) && (twins[1] != null))
        {
          insertIntoPopulation(twins[1], children);
        }


      }
    } // try
    catch (Exception ex)
    {
      System.out.println("Error: during creation of next generation " + ex);
    }

    // top up a short generation with the best survivors so the population keeps its size
    if (reproductionTechnique == REPLACE_ALL)
    {
      for (int i = 1; (children.size() < replacementSize) && (i < population.size()); i++)
      {
        insertIntoPopulation((AbleGeneticObject) population.elementAt(i), children);
      }
    }

    return children;
  }

  /**
   * replace the worst stuff in the population with the new guys and discard the rest
   */
  protected void integratePopulation(Vector children)
  {
    if (reproductionTechnique == REPLACE_ALL)
    {
      // In full replacement the population becomes the children vector outright.
      population = children;
    }
    else
    {

      // get rid of the worst guys from the population and add the new guys
      int szChildren = children.size();

      // Removes as many of the lowest-ranked members as children arrived, keeping the population
      // size constant.
      removeLastNFromPopulation(szChildren);

      for (int i = 0; i < szChildren; i++)
      {
        AbleGeneticObject geneticObject = (AbleGeneticObject) children.elementAt(i);

        insertIntoPopulation(geneticObject, population);
      }
    }
  }

  /**
   * insert a genetic object into a vector, keeping the vector sorted by descending fitness
   * 
   * @param members java.util.Vector
   */
  protected void insertIntoPopulation(AbleGeneticObject kid, Vector members)
  {
    try
    {
      int size = members.size();
      double kidFitness = kid.getFitness();

      if (size == 0)
      {
        members.addElement(kid);
      }
      else
      {
        boolean isInserted = false;
        AbleGeneticObject tempCell;
        for (int i = 0; i < size; i++)
        {
          tempCell = (AbleGeneticObject) members.elementAt(i);
          // Strict comparison places a new member after existing members of equal fitness, so
          // earlier members of the same fitness stay ahead.
          if (kidFitness > tempCell.getFitness())
          {
            members.insertElementAt(kid, i);
            isInserted = true;
            break;
          }
        }

        if (isInserted == false)
        {
          members.addElement(kid);
        }
      }
    }
    catch (Exception ex)
    {
      System.out.println("insertIntoPopulation exception " + ex.toString());
    }
  }

  /**
   * remove the worst n guys from the population.
   */
  protected void removeLastNFromPopulation(int n)
  {
    int popSize = population.size();

    // walk backwards so removals do not shift the elements still to be visited
    for (int i = popSize - 1; i >= (popSize - n); i--)
    {

      // The highest index holds the lowest fitness, so removal runs from the tail.
      AbleGeneticObject tempCell = (AbleGeneticObject) population.elementAt(i);
      // remove the cell from the agent's palette
      tempCell.removeBean();
      // remove the cell from teh chromosome list
      if (noDuplicatesAllowed && chromosomeList.containsKey(tempCell.getChromosome()))
      {
        chromosomeList.remove(tempCell.getChromosome());
      }
      population.removeElementAt(i);
    }
  }

  /*
   * use a roulette wheel method to select two elements of the population as parents for
   * crossover operators @return AbleGeneticObject[]
   */
  public AbleGeneticObject[] selectParents()
  {
    AbleGeneticObject[] parents = new AbleGeneticObject[2];

    parents[0] = rouletteWheelSelection();
    parents[1] = rouletteWheelSelection();

    return parents;
  }

  /**
   * Select an operator to execute given the operator fitness percentages, which should sum
   * to 100.
   * 
   * @return the operator to execute next, or null if none was chosen
   */
  public String selectOperator()
  {
    int numOperators = operatorFitness.size();
    // A draw in [0, 100); operator weights are summed in hashtable key order until they reach it.
    // With weights 65 and 35 each operator is chosen in proportion to its share; if the weights
    // total under 100, high draws return null.
    double indexDec = Math.random() * 100;

    String choice = null;

    double sum = 0.0;
    for (Enumeration choices = operatorFitness.keys(); choices.hasMoreElements();)
    {
      choice = (String) choices.nextElement();

      Double fitness = (Double) operatorFitness.get(choice);
      sum += fitness.doubleValue();
      if (sum >= indexDec)
      {
        return choice;
      }
    }

    return null;
  }

  /**
   * Select one parent by using a roulette wheel method on the current population.
   */
  public AbleGeneticObject rouletteWheelSelection()
  {
    double randFitness = 0.0;

    double fractFitness = 0.0;

    if (useNormalizedFitness)
    {
      fractFitness = Math.random();
      // The draw is scaled to the same total the summed array was built from, either normalized or
      // raw.
      randFitness = fractFitness * totalNormalizedFitness;
    }
    else
    {
      fractFitness = Math.random();
      randFitness = fractFitness * totalFitness;
    }

    for (int i = 0; i < populationSize; i++)
    {
      // Returns the first member whose cumulative fitness reaches the draw, so fitter members
      // cover wider slices. Negative fitness values can make it return null.
      if (summedFitness[i] >= randFitness)
      {
        return (AbleGeneticObject) population.elementAt(i);
      }
    }

    return null;
  }

  // get the evolving state of the agent
  /**
   * Get the value of the "training" property for this bean. 
   */
  public boolean isEvolving() throws RemoteException
  {
    return evolving;
  }

  // -------------------------- ABLE INTERNAL SUPPORT -----------------------------
  /**
   * Evolve/stopEvolving the agent.
   */
  public void evolve()
  {

    // toggle the training state
    if (evolving)
    {
      evolving = false;
      System.out.println("Genetic search was halted");
    }
    else
    {
      System.out.println("Starting genetic search " + name);
      evolving = true;
    }
  }

  // -------------------------- start ABLE Genetic Algorithm API methods -----------------------------
  /**
   * Start training the agent as configured. Implements the GeneticAlgorithmAPI interface.
   */
  public void startEvolving() throws java.rmi.RemoteException
  {

    System.out.println("Evolution started: " + name);

    setTimerEventProcessingEnabled(true);

    // prevent data flowing into the agent to prevent deadlock.
    setDataFlowEnabled(false);

    startEnabledEventProcessing();
    // fire a property change so that the GUI can update itself
    boolean oldValue = evolving;
    evolving = true;

    // Property name "training" is what listeners watch; both old and new values are sent so a
    // redundant start still fires an event.
    firePropertyChange("training", new Boolean(oldValue), new Boolean(evolving));
  }

  /**
   * Stop training the agent as configured. Implements the GeneticAlgorithmAPI interface.
   */
  public void stopEvolving() throws java.rmi.RemoteException
  {

    System.out.println("Evolution was stopped: " + name);
    setTimerEventProcessingEnabled(false);
    // allow data to flow into the agent again.
    setDataFlowEnabled(true);

    // fire a property change so that the GUI can update itself
    boolean oldValue = evolving;
    evolving = false;

    firePropertyChange("training", new Boolean(oldValue), new Boolean(evolving));
  }

  /**
   * Reset the agent's configuration. Implements the GeneticAlgorithmAPI interface.
   */
  public void reset() throws java.rmi.RemoteException
  {
    init();
  }

  /**
   * Set the Map of operators and their fitness for selection during GA operation.
   */
  public void setOperatorFitness(Hashtable operatorFitness)
  {
    this.operatorFitness = operatorFitness;
  }

  /**
   * Returns the Map of operators and their fitness.
   */
  public Hashtable getOperatorFitness()
  {
    return operatorFitness;
  }
  // -------------------------- end ABLE Genetic Algorithm API methods -----------------------------

  public static String Copyright()
  {
    return "(C) Copyright Sample Co. 1999, 2000.";
  }
}
