package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleGeneticObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * An ABLE Genetic Search agent. This agent uses a genetic algorithm to find 
 * the 'fittest' object. 
 */
public class AbleGeneticSearchAgent extends AbleDefaultAgent 
                                    implements java.io.Serializable {
    // Class version id--implements java.io.Serializable
    static final long serialVersionUID = 1999100100000000001L;
	
	public static final String defaultName = Able.NlsMsg("DFLT_NAME_GeneticSearchAgent");

	// names to set reproduction technique
	public static final int REPLACE_ALL  = 0; // use spawning birthing process where whole population is replaced
	/**
	 * Chosen in init: REPLACE_SOME applies whenever replacementSize is smaller than
	 * populationSize.
	 */
	public static final int REPLACE_SOME = 1; // use insertion death process where replaceSize new individuals are created

	protected String sourceFileName; // the source file name

	// genetic search stuff
	protected int reproductionTechnique = REPLACE_ALL;
	protected Class geneticObjectClass;
	protected Vector population = new Vector();
	protected Hashtable chromosomeList = new Hashtable(); // used to quickly look up objects with the same chromosome key
	protected Hashtable operatorFitness = null;
	protected int chromosomeLength = 10;  // length of chromosome
	protected String vocabulary = "01"; // alphabet from which each gene in the chromosome is assembled
    protected String geneticObjectClassName = "com.ibm.able.examples.genetic.TstGeneticFunction1";
	protected int maxNumPasses = 100; // default is 100
	protected double fitnessThreshold = 100000.0; // the default is really big
	protected int populationSize = 100;
	protected int replacementSize = 100;
    protected double crossoverRate = 0.65;
    protected double mutationRate = 0.008;
	protected boolean noDuplicatesAllowed = false;
    protected boolean useNormalizedFitness = false;
	protected boolean autoEvolve = true;
	protected double maxFitness = 0.0;
	protected double minFitness = 0.0;
	protected double avgFitness = 0.0;
    protected double totalFitness = 0.0;
    protected double totalNormalizedFitness = 0.0;
	protected double[] summedFitness;
	protected int numPasses = 0;
	protected boolean evolving = false;
	AbleAgent evaluationAgent = null;

	/**
	 * Construct an Genetic Search agent
	 */
	public AbleGeneticSearchAgent() throws AbleException {
	    this(defaultName);
	}
	
	/**
	 * Construct a GeneticSearchAgent with the specified name
	 */
	public AbleGeneticSearchAgent(String theName) throws AbleException {
	    super(theName);
	    setDefaults();
	}

	/**
	 * Resets the Genetic Search Agent to its default state
	 */
	public void reset() throws AbleException {
	    super.reset();
	    // override the base class defaults
	    setSleepTime(100L);
	    setTimerEventProcessingEnabled (false);
	    setAbleEventProcessingEnabled (0);	    
	    setDataFlowEnabled (false);
	    // use local method to reset
	    setDefaults();
	    dataChanged (this);
	}

	/** 
	 * Sets state variables to default
	 */
	private void setDefaults() throws AbleException {
	    numPasses = 0;
        maxFitness = 0.0;
        minFitness = 0.0;
        avgFitness = 0.0;
        totalFitness = 0.0;
        totalNormalizedFitness = 0.0;
        population.removeAllElements();
	}
	
	/**
	 * Initialize the genetic objects
	 */
	public void init() throws AbleException {
	    if (trace.isLogging()) {
		    trace.text(Able.TRC_HIGH, this, "init", new StringBuffer().append("Configuring Genetic Search Agent ").append(name).toString());
		}

		setDefaults();
		// There is one running-sum slot per member, plus one spare slot.
		summedFitness = new double[populationSize + 1];
		chromosomeList.clear();

		// The replacement size is clamped to between 2 and populationSize. For example, with
		// population 100, a value of 0 becomes 2 and 150 becomes 100. Only an equal size selects
		// REPLACE_ALL.
		if (replacementSize <= 0)
			replacementSize = 2;

		if (replacementSize > populationSize)
			replacementSize = populationSize;

		if (populationSize == replacementSize)
			reproductionTechnique = REPLACE_ALL;
		else
			reproductionTechnique = REPLACE_SOME;

		try {
			// Beans from an earlier init are dropped before the evaluation agent is added again.
			removeAllBeans();
			// use reflection to instantiate the genetic object
			geneticObjectClass = Class.forName(geneticObjectClassName);
			AbleGeneticObject obj = (AbleGeneticObject)geneticObjectClass.newInstance();
			// invoke users method to initialize the evaluation agent
			evaluationAgent = obj.initEvaluationAgent();
			if (evaluationAgent != null) {
				addBean(evaluationAgent);
			}
			// call the object to register the operators with the search agent
			obj.registerOperators(this);

			// take the operator mapping from the genetic object
			operatorFitness = obj.getOperatorFitness();

			chromosomeLength = obj.getChromosomeLength();
			// the vocabulary is a string of characters
			vocabulary = obj.getVocabulary();

			// randomly create population of chromosomes
			while (population.size() < populationSize) {
				AbleGeneticObject newObj = createChild(obj.getRandomChromosome());
				if (newObj != null)
					insertIntoPopulation(newObj, population);
			}
	 	}
		catch (AbleException ae) {
		    throw ae;
		} 
		catch (ClassNotFoundException ex) {
			logger.text(Able.MSG_ERROR, this, "init()", ex.getLocalizedMessage());
			if (trace.isLogging()) {
			    trace.exception(Able.TRC_LOW, this, "init()", ex);
			}
			throw new AbleException(ex.getLocalizedMessage(), ex);
		}
		catch (InstantiationException ex) {
			logger.text(Able.MSG_ERROR, this, "init()", ex.getLocalizedMessage());
			if (trace.isLogging()) {
			    trace.exception(Able.TRC_LOW, this, "init()", ex);
			}
			throw new AbleException(ex.getLocalizedMessage(), ex);
		}
		catch (IllegalAccessException ex) {
			logger.text(Able.MSG_ERROR, this, "init()", ex.getLocalizedMessage());
			if (trace.isLogging()) {
			    trace.exception(Able.TRC_LOW, this, "init()", ex);
			}
			throw new AbleException(ex.getLocalizedMessage(), ex);
		}
		// The base class is initialized last, after the population and evaluation agent are in
		// place.
		super.init();
	}

	/**
	 * The genetic search algorithm to find and return the 'fittest' object.
	 */
	public void process() throws AbleException {

		// setDefaults empties the population, so the first pass after reset triggers init lazily.
		if ((population == null) || (population.size() == 0)) {
			init();
		}

		// evaluate each members objective function
		evaluatePopulation();

		// create new generation or members and combine them into the population
		integratePopulation(createNewMembers());
		
		// The pass is counted after the new generation is merged, and processTimerEvent checks it
		// against maxNumPasses.
		numPasses++;

		// IMPORTANT: tell bean property change listeners that something changed
		dataChanged(this);
	}

	/**
	 * This gets called periodically based on a time interval
	 */
	public void processTimerEvent () throws AbleException {
		   if (evolving) {
			   process();
		       
		       // The threshold is checked before the pass limit, so a run that hits both on the
		       // same pass is reported as complete.
		       if (maxFitness >= fitnessThreshold) {
					String msg = Able.NlsMsg("INF_EVOLUTION_COMPLETE", new Object[]{name, new Double(maxFitness)});
					logger.text(Able.MSG_INFO, this, "processTimerEvent", msg);
					if (trace.isLogging()) {
					    trace.text(Able.TRC_MEDIUM, this, "processTimerEvent", msg);
					}
				    stopEvolving();
				}
				else if (numPasses >= maxNumPasses) {
					String msg = Able.NlsMsg("INF_MAX_PASSES_REACHED", new Object[]{name, new Integer(numPasses)});
					if (trace.isLogging()) {
					    trace.text(Able.TRC_MEDIUM, this, "processTimerEvent()", msg);
					}
					logger.text(Able.MSG_WARNING, this, "processTimerEvent()", msg);
				    stopEvolving();
				}
		   }
	}

    /**
     * Set the name of the source filename
     */
    public void setSourceFileName(String fileName) { 
		this.sourceFileName = fileName;
    }

    /**
     * Return the source filename
     */
    public String getSourceFileName() { 
		return this.sourceFileName;
    }

	/**
	 * Sets the name of the genetic object class
	 */
	public void setGeneticObjectClassName(String val) {
		geneticObjectClassName = val;
	}

	/** 
	 * Returns the genetic search objects name
	 */
	public String getGeneticObjectClassName() {
		return geneticObjectClassName;
	}

	/**
	 * Sets the population size
	 */
	public void setPopulationSize(int val) {
		this.populationSize = val;
	}

	/**
	 * Returns the population size
	 */
	public int getPopulationSize() {
		return populationSize;
	}

	/**
	 * Return the genetic search population
	 */
	public Vector getPopulation() {
	    if (population == null) {
	        return null;
	    }
	    else {
	        // This is a copy of the Vector, so changes the caller makes to the list do not change
	        // the agent's ordering.
	        return (Vector) population.clone();
	    }
	}

	/**
	 * Sets the replacement size
	 */
	public void setReplacementSize(int val) {
		this.replacementSize = val;
	}

	/**
	 * Returns the replacement size
	 */
	public int getReplacementSize() {
		return replacementSize;
	}

	/**
	 * Returns the vocabulary used for the genes in the chromosome
	 */
	public String getVocabulary() {
		return vocabulary;
	}

	/**
	 * Returns the number of iterations that have been made through the genetic algorithm
	 */
	public int getNumPasses() {
		return numPasses;
	}

	/**
	 * Set the maximum number of passes through the genetic search algorithm
	 */
	public void setMaxNumPasses(int value) {
		maxNumPasses = value;
	}

	/**
	 * Gets the maximum number of passes through the genetic search algorithm
	 */
	public int getMaxNumPasses() {
		return maxNumPasses;
	}

	/**
	 * Sets the value of the maximum fitness threshold
	 */
	public void setFitnessThreshold(double value) {
		fitnessThreshold = value;
	}

	/**
	 * Gets the value of the fitness threshold to stop searching
	 */
	public double getFitnessThreshold() {
		return fitnessThreshold;
	}
	
	/**
	 * Sets the crossover rate
	 */
	public void setCrossoverRate(double value) {
	    crossoverRate = value;
	}
	
	/** 
	 * Returns the crossover rate
	 */
	public double getCrossoverRate() { 
	    return crossoverRate; 
	}
	
	/**
	 * Sets the mutation rate
	 */
	public void setMutationRate(double value) {
	    mutationRate = value;
	}
	
	/** 
	 * Returns the mutation rate
	 */
	public double getMutationRate() { 
	    return mutationRate; 
	}
	
	/**
	 * Returns the average chromosome fitness for the population
	 */
	public double getAvgFitness() { 
		return avgFitness;
	}

	/**
	 * Returns the minimum chromosome fitness for the population
	 */
	public double getMinFitness() { 
		return minFitness;
	}

	/**
	 * Returns the max chromosome fitness for the population
	 */
	public double getMaxFitness() { 
		return maxFitness;
	}

	/**
	 * Returns the length of the chromosome
	 */
	public int getChromosomeLength() { 
		return chromosomeLength;
	}

	/**
	 * Sets the auto evolve flag.
	 */
	public void setAutoEvolve(boolean state) {
    	this.autoEvolve = state;
	}

	/**
	 * Returns the auto evolve flag.
	 */
	public boolean getAutoEvolve() {
    	return autoEvolve;
	}
 
	/**
	 * Set noDuplicatesAllowed to true to only allow non duplicate chromosomes in the population
	 */
	public void setNoDuplicatesAllowed(boolean noDups) {
		this.noDuplicatesAllowed = noDups;
	}

	/**
	 * Returns TRUE if no duplicates are allowed
	 */
	public boolean isNoDuplicatesAllowed() {
		return noDuplicatesAllowed;
	}	

	/**
	 * Set useNormalizedFitness to true specify that roulette wheel selection uses normalized fitness values
	 */
	public void setUseNormalizedFitness(boolean useNormFit) {
		this.useNormalizedFitness = useNormFit;
	}

	/**
	 * Returns TRUE if normalized fitness is used in roulette wheel selection
	 */
	public boolean isUseNormalizedFitness() {
		return useNormalizedFitness;
	}	

	/**
	 * Sets the user operator name and the frequency or probability that it should be used to 
	 * pick parents for reproduction
	 */
	public void setOperatorFitness(Hashtable operatorHash) {
		this.operatorFitness = operatorHash;
	}

	/**
	 * Retrieves the user operator name and the frequency or probability that it should be used to 
	 * pick parents for reproduction
	 */
	public Hashtable getOperatorFitness() {
		return operatorFitness;
	}

	/**
	 * Not used. The reproduction technique is derived from the population and replacement sizes in init.
	 */
	public void setMode(int val) {
	}

	// --------------------------------------- internal methods -------------------------------------------

	/**
	 * Return an array, as long as the passed in array, containing AbleGeneticObjects based on the
	 * passed in chromosomes. Only the first two entries are filled; an entry is null if a duplicate
	 * chromosome existed and the user has specified that duplicates are not allowed.
	 */
	public AbleGeneticObject[] createChildren(Object[] childGenes) { 
		// Only the first two chromosomes become children; any extra slots stay null.
		AbleGeneticObject[] children = new AbleGeneticObject[childGenes.length];

		// the first chromosome is always used
		children[0] = createChild(childGenes[0]);

		if (childGenes.length == 2) {
			children[1] = createChild(childGenes[1]);
		}

		return children;
	}

	/**
	 * Return an AbleGeneticObject and set it with the passed in chromosome.
	 * Returns null if the chromsome is a duplicate and the user has specified
	 * that duplicates are not allowed, or if the object could not be created.
	 */
	public AbleGeneticObject createChild(Object geneArray) { 
		AbleGeneticObject newObj = null;
		
		// Duplicates are looked up by the chromosome object's equals and hashCode, because
		// chromosomeList is a Hashtable keyed on it.
		if (noDuplicatesAllowed && chromosomeList.containsKey(geneArray)) {
			if (trace.isLogging()) {
			    trace.text(Able.TRC_MEDIUM, this, "createChild", "Found a duplicate: ignored");
			}
			return null;
		}
				
		try {
			newObj = (AbleGeneticObject) geneticObjectClass.newInstance();
			newObj.setEvaluationAgent(evaluationAgent);
			newObj.setChromosome(geneArray);
			newObj.setCrossoverRate(crossoverRate);
			newObj.setMutationRate(mutationRate);
		} catch (Exception e) {
			logger.text(Able.MSG_ERROR, this, "createChild", e.getLocalizedMessage());
			if (trace.isLogging()) {
			    trace.exception(Able.TRC_LOW, this, "createChild", e);
			}
		}

		// The chromosome is recorded so that later children with the same chromosome are rejected
		// while this one is alive.
		if (noDuplicatesAllowed)
			chromosomeList.put(geneArray, newObj);
		
		return newObj;
	}
	
	/**
	 * The first step in the genetic algorithm. Here we calculate the total fitness, average fitness,
	 * build a summed fitness array, and optionally normalize the fitness of each object in the population.
	 */
	protected void evaluatePopulation() { 
	    double fitness;

	    totalFitness = 0;

		try {
			// let the evaluation agent evaluate the population
			if (evaluationAgent != null) {
				evaluationAgent.process();
			}
		} catch (AbleException e) {
			logger.text(Able.MSG_ERROR, this, "evaluatePopulation", e.getLocalizedMessage());
			if (trace.isLogging()) {
			    trace.exception(Able.TRC_LOW, this, "evaluatePopulation", e);
			}
		}
		
		int attrPopSize = population.size();
		
		for (int ii = 0; ii < attrPopSize; ii++) {
		    // evaluate the objective function for this member
		    fitness = ((AbleGeneticObject)population.elementAt(ii)).computeFitness();

		    if (ii == 0) {
		    	summedFitness[0] = fitness;
		    }
		    else {
		    	summedFitness[ii] = fitness + summedFitness[ii - 1];
		    }

		    // minFitness and maxFitness hold extremes across all passes since init; minFitness
		    // starts from the first member's fitness of the first pass.
		    if (fitness < minFitness || (numPasses == 0 && ii == 0)) {
				minFitness = fitness;
		    }

		    if (fitness > maxFitness) {
			    maxFitness = fitness;
		    }
		    
		    totalFitness += fitness;
		}
		
		// update the population's stats
		avgFitness = totalFitness / populationSize;
		
		// normalize the fitnesses
		if (useNormalizedFitness) {
			normalizeFitness();
		}
	}

    /**
     * Update the fitness of each object in the population using a normalized fitness function based on
     * the objects fitness and the population avg and max fitness values.
     */
    protected void normalizeFitness() {

    	double normFitness = 0;
    	// The scale is 2 * avg / max. For example, with avg 4 and max 8 the factor is 1.0, so a
    	// fitness of 8 stays 8. With avg 2 and max 8 the factor is 0.5, so a fitness of 8 becomes
    	// 4.
    	double factor = (2 * avgFitness / maxFitness);
		int loopIndex = 0;
		totalNormalizedFitness = 0;

		Enumeration e = population.elements();

		while (e.hasMoreElements()) {
			AbleGeneticObject obj = (AbleGeneticObject) e.nextElement();

			normFitness = factor * obj.getFitness();
			obj.setNormalizedFitness(normFitness);
			totalNormalizedFitness += normFitness;

			if (loopIndex == 0) {
				// The running sums are rebuilt from the scaled values, replacing the raw sums made
				// in evaluatePopulation.
				summedFitness[0] = normFitness;
			} else {
				summedFitness[loopIndex] = normFitness + summedFitness[loopIndex - 1];
			}
			
			loopIndex++;
		}
    }
        
    // Create a new generation of genes by evolving from the parent genes
    protected Vector createNewMembers() {
		AbleGeneticObject[] parents;
		AbleGeneticObject[] children;
		Object childGenes[];

		Vector newPopulation = new Vector();

		// when the whole population is replaced, carry over the fittest individual
		if (reproductionTechnique == REPLACE_ALL) {
			newPopulation.addElement(population.elementAt(0));
		}		

		try {
			// The loop runs until replacementSize members exist. Children rejected as duplicates
			// add nothing, so they cost an extra round. An exception ends the loop early and
			// returns whatever was built.
			while (newPopulation.size() < replacementSize) {
				parents = selectParents();
				String operatorName = null;

				AbleGeneticObject mom = parents[0];
				AbleGeneticObject dad = parents[1];

				childGenes = null;

				// execute operator
				Object[] parentGenes = {mom.getChromosome(), dad.getChromosome()};

				// select which Operator to use
				operatorName = selectOperator();

				// The operator gets the two parent chromosomes wrapped in one Object[] argument
				// and must return an Object[] of child chromosomes.
				childGenes = (Object[]) invokeUserDefinedFunction(operatorName, new Object[]{parentGenes});

				if (childGenes != null) {
		    	    children = createChildren(childGenes);

					int size = children.length;

					if(size >= 1 && children[0] != null)
						insertIntoPopulation(children[0], newPopulation);

					if(size >= 2 && children[1] != null)
						insertIntoPopulation(children[1], newPopulation);
				}
			}
		} catch (Exception e) {
			logger.text(Able.MSG_ERROR, this, "createNewMembers", e.getLocalizedMessage());
			if (trace.isLogging()) {
			    trace.exception(Able.TRC_LOW, this, "createNewMembers", e);
			}
		}
		if (trace.isLogging()) {
		    trace.text(Able.TRC_HIGH, new StringBuffer().append("Created ").append(newPopulation.size()).append(" new members.").toString());
		}
		return newPopulation;
    }

	/**
	 * Combines the new members with the population: either the whole population is replaced,
	 * or the last n entries of the population are removed and the new members are inserted
	 * in fitness order.
	 */
	protected void integratePopulation(Vector newPopulation) throws AbleException {

		boolean doLogging = trace.isLogging();	

		if (reproductionTechnique == REPLACE_ALL) {
			// newPopulation already holds the first member; top it up from the old population in order
			int kept = 1;
			while (newPopulation.size() < populationSize && kept < population.size()) {
				insertIntoPopulation((AbleGeneticObject)population.elementAt(kept), newPopulation);
				kept++;
			}
			// release the old members that were not carried over
			removeLastNFromPopulation(population.size() - kept);
			this.population = newPopulation;
		}
		else {
			if (doLogging) {
			    trace.text(Able.TRC_HIGH, new StringBuffer().append("Integrating ").append(newPopulation.size()).append(" members.").toString());
				trace.text(Able.TRC_HIGH, new StringBuffer().append("Population has ").append(population.size()).append(" members.").toString());
			}

			// deletes the last n entries of the population vector; where n is the number of new members
			removeLastNFromPopulation(newPopulation.size());

			if (doLogging) {
				trace.text(Able.TRC_HIGH, new StringBuffer().append("Population now ").append(population.size()).append(" members.").toString());
			}

			// This reads every entry of newPopulation, which may hold fewer than replacementSize
			// members.
			for (int ii = 0; ii < newPopulation.size(); ii++) {
				insertIntoPopulation((AbleGeneticObject)newPopulation.elementAt(ii), population);
			}

			if (doLogging) {
				trace.text(Able.TRC_HIGH, new StringBuffer().append("Final Population ").append(population.size()).append(" members.").toString());
			}
		}
	}

	/**
	 * Inserts the object into the vector, keeping the vector ordered by descending fitness
	 */
	protected void insertIntoPopulation(AbleGeneticObject obj, Vector genes) {
		try {
			boolean wasInserted = false;	
		    int genesSize = genes.size();
			double fitness = obj.getFitness();
	
			if (genesSize == 0) {
				genes.addElement(obj);
			} else {
				for (int ii = 0; ii < genesSize; ++ ii) {
					// The comparison is strict, so a new member with equal fitness goes after the
					// existing ones. Ties keep their arrival order.
					if (fitness > ((AbleGeneticObject)genes.elementAt(ii)).getFitness()) {
						genes.insertElementAt(obj, ii);
						wasInserted = true;
						break;
					}
				}
		
				// least fit so far: append at the end
				if (!wasInserted) {
					genes.addElement(obj);
				}
			}
		} catch (Exception e) {
			logger.text(Able.MSG_ERROR, this, "insertIntoPopulation", e.getLocalizedMessage());
			if (trace.isLogging()) {
			    trace.exception(Able.TRC_LOW, this, "insertIntoPopulation", e);
			}
		}
	}
	
	/**
	 * Removes the last n entries from the population vector
	 */
	protected void removeLastNFromPopulation(int numEntries) throws AbleException {
		AbleGeneticObject removeObj = null;

		int i = 0;
		// The first size - n members are skipped and everything after them is removed. For
		// example, with 100 members and n=30, positions 70 to 99 are removed.
		int toPurge = population.size() - numEntries;
		Iterator iter = population.iterator();
		while (iter.hasNext() && (i < toPurge)) {
			iter.next();
			i++;
		}

		//iterate over collection, removing and deleting each remaining element
		while (iter.hasNext()) {
			removeObj = (AbleGeneticObject) iter.next();
			iter.remove();
			removeObj.removeBean();

			// The removed chromosome's key is released, so the same chromosome can be created
			// again later.
			if (noDuplicatesAllowed) {
				if (chromosomeList.containsKey(removeObj.getChromosome())) {
					chromosomeList.remove(removeObj.getChromosome());
				}
			}
		}
	}

	/**
	 * Pick two parents based on fitness.
	 * A roulette function is used to select the parents. 
	 */
	public AbleGeneticObject[] selectParents() {
		AbleGeneticObject[] mates = new AbleGeneticObject[2];

		mates[0] = rouletteWheelSelection();
		mates[1] = rouletteWheelSelection();

		return mates;
	}

	/**
	 * Returns a user operator based on the fitness of each operator
	 */
	public String selectOperator() {
	    // The spin is a point in [0, 100), and each operator owns a band as wide as its fitness.
	    // For example, with A=60 and B=40, a spin of 72 passes A (sum 60) and lands on B (sum
	    // 100). Enumeration order varies, but each operator's chance still equals its share. If
	    // the values add up to less than the spin, the result is null.
	    double total = 100.0d * Math.random();
	    double sum = 0.0d;
	    double value;
	    Enumeration e = operatorFitness.keys();
	    
	    // used to determine how each user defined method will be selected
	    // with probability equivalent to their associated fitness. The
	    // operator fitness' should add up to 100.
	    while (e.hasMoreElements()) {
	    	String op = (String)e.nextElement();
	        value = ((Double)operatorFitness.get(op)).doubleValue();
	        sum = sum + value;
	        if (sum >= total)
	            return op;
	    }
	    return null;
	}

	/**
	 * Simulates spinning a 'wheel of fortune' type of roulette wheel with slots proportional
	 * to the objects fitness. The chance of landing in a slot is directly proportional to 
     * to how fit the individual is. The spin result is mapped to the selected population variable.
	 */
	public AbleGeneticObject rouletteWheelSelection() {
		// The spin is a point in [0, total) on the running sums in summedFitness, and the first
		// member whose sum reaches it is chosen. For example, fitnesses 5, 3 and 2 give sums 5, 8
		// and 10. A spin of 6.1 picks member 1, so fitter members own wider slots.
		double rand = 0.0;

		rand = Math.random();

		// use normalized fitness values to select mates.
		if (useNormalizedFitness) {  
			rand *= totalNormalizedFitness;
		} else {
			rand *= totalFitness;
		}

		// The scan follows summedFitness positions, so population must be in the same order that
		// evaluatePopulation or normalizeFitness used to build the sums.
		for (int ii = 0; ii < summedFitness.length; ii++) { 
			if (summedFitness[ii] >= rand) {
				return (AbleGeneticObject)population.elementAt(ii);
			}
		}
		return null;
	}
	
	/**
	 * returns true if the agent is evolving
	 */
	public boolean isEvolving() throws AbleException {
	    return evolving;
	}
	
	/**
	 * Toggles evolving the population on or off.
	 */
	public void evolve() {
		if (evolving) {
		    evolving = false;
			if (trace.isLogging())
			    trace.text(Able.TRC_HIGH, this, "evolve", "Genetic search was halted");
			return;
		}
		if (trace.isLogging())
		    trace.text(Able.TRC_HIGH, this, "evolve", new StringBuffer().append("Starting genetic search ").append(name).toString());
	    evolving = true;
	}

	/**
	 * Turns on the timer and fires property change 
	 */
	public void startEvolving() throws AbleException {
	    if (trace.isLogging()) 
	        trace.text(Able.TRC_HIGH, this, "startEvolving", new StringBuffer().append("Evolution started ").append(name).toString());
        setTimerEventProcessingEnabled(true);
        startEnabledEventProcessing();
	    boolean oldValue = evolving;
		evolving = true;
	    // Listeners see evolution state under the property name "training".
	    firePropertyChange("training", new Boolean(oldValue), new Boolean(evolving));
	}	

	/**
	 * Turns off the timer and fires property change
	 */
	public void stopEvolving() throws AbleException {
	    if (trace.isLogging()) 
	        trace.text(Able.TRC_HIGH, this, "stopEvolving", new StringBuffer().append("Evolution was stopped ").append(name).toString());
        setTimerEventProcessingEnabled(false);
	    boolean oldValue = evolving;
		evolving = false;
	    firePropertyChange("training", new Boolean(oldValue), new Boolean(evolving));
	}

    /**
     * Converts old version objects (hashtables with trailing /1 on operator
     * names) to the new format (no trailing /1).
     */
    private void readObject(java.io.ObjectInputStream s) throws ClassNotFoundException, java.io.IOException {
        s.defaultReadObject();

        // nothing to convert when no operators were set
        if (operatorFitness == null) {
            return;
        }
        
        Hashtable newHash = new Hashtable();
        // On the first key without "/1", the half-built copy is dropped and the original table is
        // used as is.
        for (String key : (java.util.Set<String>) operatorFitness.keySet()) {
            if (key.endsWith("/1")) {
                newHash.put(key.substring(0, key.length()-2), operatorFitness.get(key));
            } else {
                newHash = operatorFitness;
                break;
            }
        }
        
        operatorFitness = newHash;
    }

    private static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2005.";
    }
}
