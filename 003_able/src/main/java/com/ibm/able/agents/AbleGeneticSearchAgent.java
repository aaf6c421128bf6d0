package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleGeneticObject;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The Genetic Search agent implements a classic Genetic Search algorithm, based on the
 *  methods described by John Koza.  Search operators (crossover, Mutation) are based
 *  on representations of potential solutions, as are fitness functions.  Further
 *  details are maintained by the 'genetic objects'.  See AbleGeneticObject.
 *  <p>
 *  The solution space is based on a literal interpretation of the genetic objects
 *  themselves controlled by the search agent (this).  This treatment leads naturally
 *  to using agent techniques for the search functions.
 *  
 */

public class AbleGeneticSearchAgent extends AbleDefaultAgent implements Serializable {
	/**
	 * Changing this value breaks deserialization of previously stored agents.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	// class default name
	public static final String defaultName = Able.NlsMsg("DFLT_NAME_GeneticSearchAgent");
	
	// public constants
	public static final int REPLACE_ALL = 0;
	public static final int REPLACE_SOME = 1;
	
	// protected member data

	// agent fields
	protected String sourceFileName;

	// mode of integrating new members
	protected int reproductionTechnique = REPLACE_ALL; // or REPLACE_SOME;

	// the search object class name (derived from AbleGeneticObject).
	protected Class geneticObjectClass;
	
	// the containers for chromosomes (currently Vector only).
	protected Vector population = new Vector();
	
	// duplication checking table
	protected Hashtable chromosomeList = new Hashtable();  
	
	// operator fitness 'score's: search operator probabilities.
	protected Hashtable operatorFitness = null;

	// chromosome descriptor.
	protected int		chromosomeLength = 10;	// default
	protected String	vocabulary = "01";

	// configuration parameters (required)
	protected String geneticObjectClassName = "com.ibm.able.examples.genetic.TstGeneticFunction1";
	protected int maxNumPasses = 100;
	protected double fitnessThreshold = 100000.0;
	protected int populationSize = 100;
	protected int replacementSize = 100;
	protected double crossoverRate = 0.65;
	protected double mutationRate = 0.008;

	// configuration parameters (optional)
	protected boolean noDuplicatesAllowed = false;
	protected boolean useNormalizedFitness = false;
	protected boolean autoEvolve = true;

	// tracking fields
	protected double maxFitness = 0.0;
	protected double minFitness = 0.0;
	protected double avgFitness = 0.0;
	protected double totalFitness = 0.0;
	protected double totalNormalizedFitness = 0.0;
	protected double summedFitness[];
	protected int numPasses = 0;
	protected boolean evolving = false;

	// if present, the beans are activated at appropriate times by the agent
	AbleAgent evaluationAgent = null;
	
/**
 * A new instance of AbleGeneticSearchAgent.  Fill out object details by calling
 * 'setGeneticObjectClassName()' (at minimum).  Your genetic object implementation
 * should define whatever elements it needs, including selection of the evaluation bean
 * ('addBean()').
 * See AbleGeneticObject for information.
 * 
 * @exception AbleException passed through from the superclass constructor.
 */
	public AbleGeneticSearchAgent() throws AbleException {
		this(defaultName);
	}

/**
 * A new instance of AbleGeneticSearchAgent.  Fill out object details by calling
 * 'setGeneticObjectClassName()' (at minimum).  Your genetic object implementation
 * should define whatever elements it needs, including selection of the evaluation bean
 * ('addBean()').
 * See AbleGeneticObject for information.
 * 
 * @param aName - the agent name.
 * @exception AbleException passed through from the superclass constructor.
 */
	public AbleGeneticSearchAgent(String aName) throws AbleException {
		super(aName);

		setDefaults();

	}
/**
 * Reset the agent.  Sets the sleep time, disables timer, event and data flow
 * processing, and resets the search statistics and population.
 * @see AbleDefaultAgent#reset
 * @exception <code>AbleException</code> passed through from the superclass reset.
 */
	public void reset() throws AbleException {
		super.reset();

		// The sleep time sets the interval between timer-driven passes.
		setSleepTime(100L);  // milliseconds
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(0);
		setDataFlowEnabled(false);
		
		// reset() clears the statistics and population but keeps the configuration parameters.
		setDefaults();
		dataChanged(this);
	}

/**
 * Resets all critical values. Note the agent is still a valid object when this returns.
 * 
 * @exception <code>AbleException</code> passed through from lower levels.
 */
	private void setDefaults() throws AbleException {
		numPasses = 0;

		maxFitness = 0.0;
		minFitness = 0.0;
		avgFitness = 0.0;
		totalFitness = 0.0;
		totalNormalizedFitness = 0.0;

		// An empty population makes the next process() call run init() again.
		population.removeAllElements();
	}

/**
 * Initialize the Genetic search agent.  Creates new GeneticObject instances based
 * on the chromosome definition and implementation.
 * It is up to the implementation of the GeneticObject to define how to make sense of
 * the chromosomes.  An evaluation agent can be supplied by the genetic object and is
 * added to this agent.  It receives a processing request before each fitness evaluation
 * of the population.
 * @exception AbleException thrown by Able methods.
 */
	public void init() throws AbleException {

		if (trace.isLogging())
			trace.text(1048576L,this,"init",
				"Configuring Genetic Search Agent " + this.name);

			setDefaults();		// set up the beans
			// There is one slot per member plus one spare, matching the index range scanned by
			// rouletteWheelSelection.
			summedFitness = new double[populationSize + 1];
			chromosomeList.clear();

			// cleanup/tuning
			if (replacementSize <= 0)
				replacementSize = 2;

			// ensure we don't try to insert more than we can create!
			if (replacementSize > populationSize)
				replacementSize = populationSize;

			// if we're creating the entire population at once, just replace it all.
			if (populationSize == replacementSize)
				reproductionTechnique = REPLACE_ALL;
			else
				reproductionTechnique = REPLACE_SOME;

			try {
				// Earlier beans are cleared so that repeated init() calls leave at most the one
				// evaluation agent added below.
				removeAllBeans();
				
				// create a sample genetic object to configure the search agent.
				geneticObjectClass = Class.forName(geneticObjectClassName);
				// This sample instance only supplies configuration and random chromosomes; it is
				// never placed in the population.
				AbleGeneticObject dummy = (AbleGeneticObject)geneticObjectClass.newInstance();

				// only one (or none) evaluation agent for the genetic objects.
				evaluationAgent = dummy.initEvaluationAgent();
				if (evaluationAgent != null) {
					this.addBean(evaluationAgent);
				}
				
				// get our search operators
				dummy.registerOperators(this);
				operatorFitness = dummy.getOperatorFitness();
				
				// use this sample object to create the initial population.
				chromosomeLength = dummy.getChromosomeLength();
				this.vocabulary = dummy.getVocabulary();
				
				// creating genetic objects puts them into the population.
				while (population.size() < populationSize) {
					Object chromosome = dummy.getRandomChromosome();
					AbleGeneticObject newOne = createChild(chromosome);
					if (newOne != null)
						insertIntoPopulation(newOne,population);
				}
				
			} catch (AbleException rmx) {
				throw rmx;
			} catch (ClassNotFoundException e) {
				logger.text(4L,this,"init()",e.getLocalizedMessage());
				if (trace.isLogging())
					trace.exception(262144L,this,"init()",e);
				throw new AbleException(e.getLocalizedMessage(),e);
			} catch (InstantiationException e) {
				logger.text(4L,this,"init()",e.getLocalizedMessage());
				if (trace.isLogging())
					trace.exception(262144L,this,"init()",e);
				throw new AbleException(e.getLocalizedMessage(),e);
			} catch (IllegalAccessException e) {
				logger.text(	4L,
								this,
								"init()",
								e.getLocalizedMessage());
				if (trace.isLogging())
					trace.exception(262144L,this,"init()",e);
				throw new AbleException(e.getLocalizedMessage(),e);
			}
			super.init();
	}
	
	/**
	 * Process one pass through the population.  Evaluate the fitness of the existing 
	 * chromosomes.  Creates the new population from the chromosomes by performing 
	 * operations on parent chromosomes.
	 * @see AbleAgent#process
	 * @exception AbleException generally passed through from Beans
	 */
	public void process() throws AbleException {

		// An empty population means init() has not run yet, so the first process() call sets
		// everything up.
		if (population == null || population.size() == 0)
			init();						// lazy init for the push model

		// invoke any evaluation instance(s)
		evaluatePopulation();

		// produce the new population
		Vector newPopulation = createNewMembers();

		integratePopulation(newPopulation);

		// update the stats
		numPasses++;

		dataChanged(this);

	}

	/**
	 * If evolving, process and stop if criteria met.
	 * @see AbleObject#processTimerEvent
	 * @see "AbleObject#processEnabledEvents"
	 * @exception <code>AbleException</code>
	 */
	public void processTimerEvent() throws AbleException {
		if (evolving) {
			process();
			// The fitness threshold is tested before the pass limit, so reaching both in the same
			// pass reports completion.
			if (maxFitness >= fitnessThreshold) {
				String msg = Able.NlsMsg("INF_EVOLUTION_COMPLETE",
									new Object[]{name, new Double(maxFitness)} ); 
				logger.text(1L,this,"processTimerEvent",msg);
				if (trace.isLogging())
					trace.text(524288L,this,"processTimerEvent",msg);
				stopEvolving();
			}
			else if (numPasses >= maxNumPasses) { 
				String msg = Able.NlsMsg("INF_MAX_PASSES_REACHED",
													new Object[]{name,
																new Integer(numPasses)});
				if (trace.isLogging())
					trace.text(524288L,this,"processTimerEvent()",msg);
				logger.text(2L,this,"processTimerEvent()",msg);
				stopEvolving();
			}
		}
	}
	
	/**
	 * Set the source file we're attached to.
	 * @param aFileName - name in native file system format.
	 */
	public void setSourceFileName(String aFileName) {
		this.sourceFileName = aFileName;
	}

	/**
	 * Get the source/target file name for the agent.
	 * @return file name in native file system notation.
	 */
	public String getSourceFileName() {
		return sourceFileName;
	}

	/**
	 * Set the GeneticObject class name.  These objects provide the solution domain elements,
	 * such as chromosome make up, mutation algorithms, and genetic operator implementations.
	 * @param aClassName - class name of an <code>AbleGeneticObject</code> subclass.
	 * <blockquote>
	 * Example: "com.ibm.able.examples.genetic.TstGeneticFunction1"<br>
	 * Other examples are found in the 'examples.genetic' package</blockquote>
	 * @see AbleGeneticObject
	 */
	public void setGeneticObjectClassName(String aClassName) {
		this.geneticObjectClassName = aClassName;
	}

	/**
	 * Get the class name of the genetic objects used for the search space.
	 * @return <code>java.lang.String</code> - class name.
	 */
	public String getGeneticObjectClassName() {
		return this.geneticObjectClassName;
	}

	/**
	 * Set the number of chromosomes (genetic objects) in the initial generation.
	 * Default = 100
	 * @param size
	 */
	public void setPopulationSize(int size) {
		this.populationSize = size;
	}

	/**
	 * The number of chromosomes in the initial as well as subsequent generations.
	 * @return int
	 */
	public int getPopulationSize() {
		return this.populationSize;
	}

	/**
	 * Get a copy of the elements in the population.  Contains genetic objects sorted by
	 * their fitness value.
	 * @return <code>java.util.Vector</code> - list of members.
	 */
	public Vector getPopulation() {
		if (population == null)
			return null;
		// The clone is a new Vector sharing the same member objects, so reordering it leaves the
		// agent's list untouched.
		return (Vector)population.clone();
	}

	/**
	 * Sets the number of members replaced in each generation.
	 * Default = 100 (same as populationSize)
	 * @param size
	 */
	public void setReplacementSize(int size) {
		replacementSize = size;
	}

	/**
	 * Gets the number of members to replace in each pass, where one pass is one call
	 * to 'process()'.
	 * @return
	 */
	public int getReplacementSize() {
		return replacementSize;
	}

	/**
	 * Convenience method for retrieving the default 'vocabulary' for the genetic objects.
	 * String = [1-0]+
	 */
	public String getVocabulary() {
		return vocabulary;
	}
	
	/**
	 * Return the number of passes.  One pass is one call to 'process()'.
	 * @return int (starts at 0)
	 */
	public int getNumPasses() {
		return numPasses;
	}

	/**
	 * Set the maximum allowable passes.  When this number is reached, evolution stops.
	 * @see setFitnessThreshold	 
	 * 	 
	 * @param num
	 */
	public void setMaxNumPasses(int num) {
		maxNumPasses = num;
	}

	/**
	 * Return the maximum allowable number of passes.
	 * @return int
	 */
	public int getMaxNumPasses() {
		return maxNumPasses;
	}

	/**
	 * Set the threshold at which the genetic search will stop, even though the
	 * gerneration count is less than the maximum generations.
	 * @see setMaxNumPasses
	 * @param thresh
	 */
	public void setFitnessThreshold(double thresh) {
		fitnessThreshold = thresh;
	}

	/**
	 * Return the current fitness threshold.
	 * @return double (>= 0)
	 */
	public double getFitnessThreshold() {
		return fitnessThreshold;
	}

	/**
	 * Set the crossover rate used for crossover search operator in creating
	 * offspring.  Default = 0.65.
	 * @param rate 0 - 1.0
	 */
	public void setCrossoverRate(double rate) {
		crossoverRate = rate;
	}

	/**
	 * Get the crossover rate.
	 * @return <code>double</code> 0 - 1.0
	 */
	public double getCrossoverRate() {
		return crossoverRate;
	}

	/**
	 * Set the mutation rate used for the mutation search operator in creating offspring.
	 * Default = 0.008
	 * @param rate 0 - 1.0
	 */
	public void setMutationRate(double rate) {
		mutationRate = rate;
	}

	/**
	 * Return the mutation rate.
	 * @return <code>double</code> 0-1.0
	 */
	public double getMutationRate() {
		return mutationRate;
	}

	/**
	 * Return the average fitness of the current population.
	 * @return <code>double</code> value >= 0.0
	 * @see AbleGeneticObject#getFitness
	 */
	public double getAvgFitness() {
		return avgFitness;
	}

	/**
	 * The minimum fitness of any member of the population
	 * @return <code>double</code>
	 * @see AbleGeneticObject#getFitness
	 */
	public double getMinFitness() {
		return minFitness;
	}

	/**
	 * The maximum fitness of any member of the population
	 * @return <code>double</code>
	 * @see AbleGeneticObject#getFitness
	 */
	public double getMaxFitness() {
		return maxFitness;
	}

	/**
	 * The length of the chromosomes, as reported by the genetic object.
	 * @return <code>int</code> > 0
	 */
	public int getChromosomeLength() {
		return chromosomeLength;
	}

	/**
	 * Controls whether or not learning starts automatically.  Set to false if, for example,
	 * you want to separate the job creation and job starting steps.  Remember
	 * you can control evolution with timer events by calling 'startEnabledEventProcessing()'.
	 * Default == true.
	 * 
	 * @see "AbleObject#processEnabledEvents"
	 * @param state
	 */	
	public void setAutoEvolve(boolean state) {
		autoEvolve = state;
	}

	/**
	 * If 'true' (default), learning starts automatically.
	 * @see "#setAutoEvolve"
	 * @see AbleObject#processEnabledEvents
	 * @return
	 */
	public boolean getAutoEvolve() {
		return autoEvolve;
	}
	
	/**
	 * When true, children whose chromosome already occurs in the population
	 * are not created.
	 * Default == false;
	 * @param state (true/false)
	 */
	public void setNoDuplicatesAllowed(boolean state) {
		noDuplicatesAllowed = state;
	}

	public boolean isNoDuplicatesAllowed() {
		return noDuplicatesAllowed;
	}

	/**
	 * Normalizing fitness evenly distributes the search
	 * operator variation opportunity over the range of member fitness values.  The value
	 * ranges from 0 to 2 times average fitness, skewing the average to 1.0.
	 * 
	 * <code>Fitness' = 2 * fitness/maxfitness * Avg( fitness )</code><br>
	 * Default == false;
	 * @param state (true/false)
	 */
	public void setUseNormalizedFitness(boolean state) {
		useNormalizedFitness = state;
	}

	public boolean isUseNormalizedFitness() {
		return useNormalizedFitness;
	}

	/**
	 * Set the genetic operators.
	 * @param opFitness <code>java.util.Hashtable</code> of <code>String</code>,<code>Double</code> pairs.
	 */
	public void setOperatorFitness(Hashtable opFitness) {
		this.operatorFitness = opFitness;
	}

	/**
	 * Get the search operators.
	 * @return <code>java.util.Hashtable</code>
	 */
	public Hashtable getOperatorFitness() {
		return operatorFitness;
	}

	/**
	 * Currently has no function: for compatibility with setMode() of other agents.
	 * <p>
	 * @param mode no effect
	 */
	public void setMode(int mode) {
	}

/**
 * Creates genetic objects for the first one or two given chromosomes.
 * Does not add them to the population.
 *
 * @param aChromosome the chromosomes from which the children are created.
 * @return a new array of GeneticObject; entries may be null.
 * @see "#createNewMembers"
 * @see "#createChild"
 */
	public AbleGeneticObject[] createChildren(Object aChromosome[]) {
		AbleGeneticObject children[] = new AbleGeneticObject[aChromosome.length];
		AbleGeneticObject child = null;

		// create a new 'READY' genetic objects.
		child = createChild(aChromosome[0]);
		children[0] = child;
		// Only the first two chromosomes are turned into children; any further array slots stay
		// null.
		if (aChromosome.length == 2) {
			child = createChild(aChromosome[1]);
			children[1] = child;
		}
		return children;
	}
/**
 * Creates a new Child of the specified type.  Uses the chromosome to create the
 * new child.  Returns the new child WITHOUT linking it up to the flow agent.
 * @param aChromosome - allowable components.
 * @return the new child, or null if it is a duplicate.
 */
	public AbleGeneticObject createChild(Object aChromosome) {
		AbleGeneticObject child = null;

		// test for duplicates
		if (noDuplicatesAllowed && chromosomeList.containsKey(aChromosome)) {
			if (trace.isLogging())
				trace.text(524288L,this,"createChild",
								"Found a duplicate: ignored");
			return null;
		}

		try {
			// push the chromosome into the object size it up
			child = (AbleGeneticObject)geneticObjectClass.newInstance();
			// Every child shares the single evaluation agent created in init().
			child.setEvaluationAgent(this.evaluationAgent);
			child.setChromosome(aChromosome);
			child.setCrossoverRate(crossoverRate);
			child.setMutationRate(mutationRate);
		} catch (Exception e) {
			logger.text(	4L, this, "createChild",
							e.getLocalizedMessage());
			if (trace.isLogging())
				trace.exception(262144L,this,"createChild",e);
		}
		
		// The chromosome is recorded only when duplicates are disallowed, so the table stays empty
		// otherwise.
		if (noDuplicatesAllowed)
			chromosomeList.put(aChromosome, child);
		return child;
	}


	/**
	 * Update the existing population with the (new) current fitness values.
 	 * @see AbleGeneticObject#computeFitness
	 * @see "#evaluationAgent"
	 */
	protected void evaluatePopulation() {
		double rawFitness = 0;

		// clear out old values
		totalFitness = 0.0;

		// fire the evaluation agent
		try {
			if (evaluationAgent != null)
				evaluationAgent.process();
		} catch (AbleException e) {
			logger.text(	4L, this, "evaluatePopulation",
							e.getLocalizedMessage());
			if (trace.isLogging())
				trace.exception(262144L,this,"evaluatePopulation",e);
		}

		// evaluation creates fitness values for each member.
		int lclSize = population.size();
		for (int i = 0; i < lclSize; i++) {

			// computeFitness runs after the evaluation agent's process(), so the agent's results
			// are available to each member.
			rawFitness = ((AbleGeneticObject)population.elementAt(i)).computeFitness();
			
			// add this to the table
			if (i == 0)
				summedFitness[0] = rawFitness;
			else
				summedFitness[i] = rawFitness + summedFitness[i - 1];

			// minFitness and maxFitness are not cleared per pass, so they hold running extremes
			// since the last setDefaults().
			if (rawFitness < minFitness || (numPasses == 0 && i == 0))
				minFitness = rawFitness;

			if (rawFitness > maxFitness)
				maxFitness = rawFitness;

			totalFitness = totalFitness + rawFitness;

		}  // end for

		// The average divides by the configured populationSize, not by the number of members just
		// scanned.
		avgFitness = totalFitness / populationSize;

		if (useNormalizedFitness)
			normalizeFitness();

	} // end evaluate

	/**<p>
	 * Normalizing fitness evenly distributes the search
	 * operator variation opportunity over the range of member fitness values.  The value
	 * ranges from 0 to 2 times average fitness, skewing the average to 1.0.
	 * <p><pre>
	 * Fitness' = 2 * fitness/maxfitness * Avg( fitness )</pre><p>
	 */
	protected void normalizeFitness() {
		double rawFitness = 0.0;
		double normalizedFitness = 0.0;
		// The factor maps maxFitness to 2 * avgFitness and scales every member by the same ratio.
		// For example, avg 4 and max 8 give a factor of 1.0, so a raw 8 stays 8 and a raw 2 stays
		// 2; avg 3 and max 12 give 0.5, so 12 becomes 6.
		double factor = 2 * avgFitness / maxFitness;

		AbleGeneticObject member = null;
		int i = 0;
		totalNormalizedFitness = 0.0;
		// The summation table is rebuilt here from the normalized values, overwriting the raw
		// sums, so roulette selection must then draw against totalNormalizedFitness.
		for( Enumeration members = population.elements(); members.hasMoreElements(); ) {
			member = (AbleGeneticObject)members.nextElement();
			rawFitness = member.getFitness();
			normalizedFitness = factor * rawFitness;
			member.setNormalizedFitness(normalizedFitness);
			totalNormalizedFitness += normalizedFitness;

			// add this to the summation table
			if (i == 0)
				summedFitness[0] = normalizedFitness;
			else
				summedFitness[i] = normalizedFitness + summedFitness[i - 1];
			i++;
		}
	}

	/**
	 * Create the new population members by first selecting two parents based
	 * on fitness.  Apply selected search operators to those parents, yielding one or
	 * two offspring.  Note that insertion is based on highest fitness.  <p>
	 * Note the default implementation takes
	 *  its first member from the existing population.
	 * @see #insertIntoPopulation
	 */
	protected Vector createNewMembers() {
		
		// create new members in temp list, then incorporate them.
		Vector newPopulation = new Vector();
		// Members are kept in descending fitness order by insertIntoPopulation, so element 0 is
		// the fittest. In REPLACE_ALL mode it is carried over into the next generation unchanged.
		if (reproductionTechnique == REPLACE_ALL)
			newPopulation.addElement(population.elementAt(0));	// keep the best-fit
		
		try {
			// Only inserted children count toward replacementSize. Null children, such as rejected
			// duplicates, do not advance the loop.
			while (newPopulation.size() < replacementSize) {
				Object[] childChromosomes = null;

				// select parent chromosomes
				AbleGeneticObject[] parents = selectParents();
				
				// perform selected operator on parent chromosome(s)
				Object parentChromosomes[] = new Object[2];
				parentChromosomes[0] = parents[0].getChromosome();
				parentChromosomes[1] = parents[1].getChromosome();
				// The chosen name is dispatched through invokeUserDefinedFunction, so it must
				// match an operator the genetic object registered in init().
				String operatorName = selectOperator();	// hook for subclasses
				childChromosomes = (Object[])invokeUserDefinedFunction(operatorName,
																	new Object[]{parentChromosomes});

				// create genetic object for each child
				// only some search operators (crossover, for example) return 2 children.
				if (childChromosomes != null) {
					AbleGeneticObject children[] = createChildren(childChromosomes);
					int count = children.length;  // resources
					// Some operators return one chromosome and others two, so both slots are
					// checked before insertion.
					if (count >= 1 && children[0] != null)
						insertIntoPopulation(children[0],newPopulation);
					if (count >= 2 && children[1] != null)
						insertIntoPopulation(children[1],newPopulation);
				}
				
			} // end while not enough new members

		} catch (Exception e) {
			logger.text(	4L, this, "createNewMembers",
							e.getLocalizedMessage());
			if (trace.isLogging())
				trace.exception(262144L,this,"createNewMembers",e);
		}
		
		if (trace.isLogging())
			trace.text(1048576L,
						"Created "+newPopulation.size()+" new members."); 
		return newPopulation;
	}

	
/**
 * Install the new members into the population, based on fitness.  The top fitness
 * already represents the best found so far.  Due to insertion ordering duplicates
 * of the fittest of the new members can be inserted.  
 * @param newPopulation
 * @throws AbleException
 */
	protected void integratePopulation(Vector newPopulation) throws AbleException {

		if (reproductionTechnique == REPLACE_ALL) {

			// Old members, fittest first, fill any places the new generation did not reach.
			for (int i = 1; newPopulation.size() < populationSize && i < population.size(); i++)
				insertIntoPopulation((AbleGeneticObject)population.elementAt(i), newPopulation);

			// The rest of the previous generation is discarded, and its chromosomes leave the
			// duplicate table.
			for (Enumeration olds = population.elements(); olds.hasMoreElements(); ) {
				AbleGeneticObject old = (AbleGeneticObject)olds.nextElement();
				if (noDuplicatesAllowed && !newPopulation.contains(old))
					chromosomeList.remove(old.getChromosome());
			}
			population = newPopulation;
			
		} else {	// (default) reproductionTechnique == REPLACE_SOME
			if (trace.isLogging())
				trace.text(1048576L,
						"Integrating "+newPopulation.size()+" members.");  
			if (trace.isLogging())
				trace.text(	1048576L,
							"Population has "+population.size()+" members.");

			// Dropping the weakest members and then inserting the same number of new ones keeps
			// the population size constant.
			int count = Math.min(replacementSize, newPopulation.size());
			removeLastNFromPopulation(count);

			if (trace.isLogging())
				trace.text(	1048576L,
							"Population now "+population.size()+" members.");
			// insert the first (fittest) members of the new population
			for (int i = 0; i < count; i++) {
				AbleGeneticObject obj = (AbleGeneticObject)newPopulation.elementAt(i);
				insertIntoPopulation(obj,population);
			}
			if (trace.isLogging())
				trace.text(	1048576L,
							"Final Population "+population.size()+" members.");
		}
	}

	/**
	* Insert the new member into the population, such that the new member
	* is the last of the list of members of the same fitness value.
	* @param newMember the <code>AbleGeneticObject</code> to insert.
	* @param list (<code>java.util.Vector</code> of <code>AbleGeneticObject</code>) sorted by fitness.
	*/
	protected void insertIntoPopulation(	AbleGeneticObject newMember,
															Vector list) {
		try {
			boolean inserted = false;
			int size = list.size();
			double  fitness = newMember.getFitness();
			if (size == 0)
				list.addElement(newMember);
			else {
				for (int i = 0; i < size; i++) {
					AbleGeneticObject tmpMember = (AbleGeneticObject)list.elementAt(i);
					// The strict comparison places a new member after every existing member of
					// equal fitness, keeping earlier arrivals ahead and the list in descending
					// order.
					if (fitness > tmpMember.getFitness()) {
						list.insertElementAt(newMember,i);
						inserted = true;
						break;
					} 
				}
				if (!inserted)
					list.addElement(newMember);
				}
		} catch (Exception e) {
			logger.text(	4L, this, "insertIntoPopulation",
							e.getLocalizedMessage());
			if (trace.isLogging())
				trace.exception(262144L,this,"insertIntoPopulation",e);
		}

	}

	/**
	 * Remove the lowest fitness members from the current population.
	 * The default implementation removes the last N of the sorted by fitness Vector of
	 * AbleGeneticObjects.
	 * @param count - number of members to remove
	 * @throws AbleException
	 * @see AbleDefaultAgent#removeBean
	 */
	protected void removeLastNFromPopulation(int count) throws AbleException {
			
		// If count exceeds the population size, startIndex is negative, nothing is skipped and
		// every member is removed.
		int startIndex = population.size() - count;

		AbleGeneticObject member = null;
		Iterator members = population.iterator();
		for (int i = 0; members.hasNext() && i < startIndex; i++)
			members.next();

		while (members.hasNext()) {
			member = (AbleGeneticObject)members.next();
			members.remove();
			member.removeBean();
			// Removing the chromosome from the duplicate table lets that chromosome be created
			// again later.
			if (noDuplicatesAllowed && chromosomeList.containsKey(member.getChromosome()))
				chromosomeList.remove(member.getChromosome());
		}

	}

	/**
	 * Default two parents selection rule.  Uses roulette wheel (See Goldberg, Koza).
	 * 	Implementation: <code>chromosomes = new AbleGeneticObject[2];<br>
	 * chromosomes[0] = rouletteWheelSelection();<br>
	 * chromosomes[1] = rouletteWheelSelection();</code><br>
	 * The only items known at this level are the fitness values and
	 * the chromosome values, which this method passes without knowing their internal structure.
	 * @return reference to array of two parent members.
	 */
	public AbleGeneticObject[] selectParents() {
		AbleGeneticObject[] chromosomes = new AbleGeneticObject[2];  // 2 parents

		chromosomes[0] = rouletteWheelSelection();
		chromosomes[1] = rouletteWheelSelection();
		return chromosomes;
	}

	/**
	 * Choose a random search operator from the table of operators, each with its
	 * frequency as a percentage.  Returns null if no operator is reached.
	 */
	public String selectOperator() {

		// simply choose one!
		double threshold = 100.0 * Math.random();
		double sum = 0;
		String operatorName = null;
		for(Enumeration operators = operatorFitness.keys(); operators.hasMoreElements(); ) {
			operatorName = (String)operators.nextElement();
			double fitness = ((Double)operatorFitness.get(operatorName)).doubleValue();
			sum = sum + fitness;	  // sort of summed fitness
			if (sum >= threshold)
				return operatorName;
		}

		// This is reached only when the weights summed so far stay below the threshold, for
		// example when all weights add up to less than 100.
		return null;
	}

	
	/**
	 * Roulette wheel selection algorithm
	 * @see "#summedFitness"
	 * @see "#population"
	 */
	public AbleGeneticObject rouletteWheelSelection() {
		double selectionThreshold = 0;
		
		if (useNormalizedFitness)
			selectionThreshold = Math.random() * totalNormalizedFitness;
		else
			selectionThreshold = Math.random() * totalFitness;

		// summedFitness is a running total in population order, so the first slot whose sum
		// reaches the random threshold picks the member at that index. For example, fitness 5, 3
		// and 2 give sums 5, 8 and 10, and a threshold of 6.4 selects index 1. Fitter members
		// cover a wider band of the wheel and are picked more often.
		for (int i = 0; i < summedFitness.length; i++) {
			if (summedFitness[i] >= selectionThreshold) {
				AbleGeneticObject member = (AbleGeneticObject)population.elementAt(i);
				return member;
			}
		}
		
		return null;
	}
/**
 * Return true if evolution is enabled.
 * @return
 */
	public boolean isEvolving() throws AbleException {
		return evolving;
	}
	
/**
 * Toggles the evolving state ('kicks off' or halts evolution).
 * Note the same state is valid when run from timer events: see 'processTimerEvent()'.
 */
	public void evolve()
	{
		// This only flips the flag; timer processing is not started or stopped here, unlike
		// startEvolving and stopEvolving.
		if ( evolving ) 	// toggle function.
		{
			evolving = false;
			if (trace.isLogging())
				trace.text(	1048576L,this,"evolve",
							"Genetic search was halted");
			return;
		}
		if (trace.isLogging())
			trace.text(	1048576L,this,"evolve",
							"Starting genetic search "+this.name);
		evolving = true;
	}

	/**
	 * Starts evolution by turning on timer events and starting enabled event
	 * processing.  Evolution stops when the fitness threshold or the maximum number
	 * of passes is reached.  Fires a "training" property change.
	 * @see AbleObject#setTimerEventProcessingEnabled
	 * @see "#fitnessThreshold"
	 * @see "#maxNumPasses"
	 */
		public void startEvolving() throws AbleException {
			if (trace.isLogging())
				trace.text(	1048576L,this,"startEvolving",
							"Evolution started "+this.name);
			// Timer events drive processTimerEvent, which performs a pass only while evolving is
			// true.
			setTimerEventProcessingEnabled(true);
			startEnabledEventProcessing();
			boolean old = evolving;
			evolving = true;
			firePropertyChange("training", new Boolean(old), new Boolean(evolving));
		}

	/**
	 * Stops evolve processing by turning off timer event processing.
	 * Fires a "training" property change.
	 * @see AbleObject#setTimerEventProcessingEnabled
	 */
		public void stopEvolving() throws AbleException {
			if (trace.isLogging())
				trace.text(	1048576L,this,"stopEvolving",
							"Evolution was stopped "+this.name);
			// Disabling the timer stops further passes; the flag is also cleared so a stray timer
			// event does nothing.
			setTimerEventProcessingEnabled(false);
			boolean old = evolving;
			evolving = false;
			firePropertyChange("training", new Boolean(old), new Boolean(evolving));
		}

	/**
	 * Return the Able/IBM copyright string.
	 * @return String
	 */
		public static String Copyright() {
			return "(C) Copyright IBM Corporation 1999, 2003.";
		}
}
