/*
 * Runs the genetic search agent on example genetic objects in two ways: through its own timer with
 * evolve, or by calling process directly for a fixed number of passes. Each test sets the object
 * class, threshold and pass limit before init, and any replacement operator table after init. One
 * test checks that init fills that table with the object's own two operators. Further tests check
 * that the population stays consistent with chromosomeList, that uniform crossover splits both
 * parents, and that fitness scored from a neural data set rises.
 */
package com.ibm.able.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.ibm.able.beans.AbleGeneticObject;

/** The genetic search agent evolves the example genetic objects. */
public class AbleGeneticSearchAgentTest {

	/**
	 * A sleep time of 1 keeps timer passes fast. The loop polls every 20 ms for at most 60000 ms,
	 * and quitAll stops the timer before the assertion, so a run that only timed out fails there.
	 */
	static void evolve(AbleGeneticSearchAgent agent) throws Exception {
		agent.setSleepTime(1);
		agent.startEvolving();
		long end = System.currentTimeMillis() + 60000;
		while (agent.isEvolving() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		agent.quitAll();
		assertFalse(agent.isEvolving());
	}

	@Test
	public void evolvesCountOfOnesToItsMaximum() throws Exception {
		AbleGeneticSearchAgent agent = new AbleGeneticSearchAgent("ones");
		agent.setGeneticObjectClassName("com.ibm.able.examples.genetic.TstGeneticFunction1");
		// The assertions below expect the run to reach a best fitness of exactly 20 with a
		// chromosome of twenty ones.
		agent.setFitnessThreshold(20.0);
		agent.setMaxNumPasses(1000);
		agent.init();
		Hashtable operators = new Hashtable();
		// A single operator with weight 100 replaces the table init built, so every pass uses it.
		operators.put("onePointCrossoverAndMutate", Double.valueOf(100.0));
		agent.setOperatorFitness(operators);
		evolve(agent);
		assertEquals(20.0, agent.getMaxFitness(), 0);
		assertEquals("11111111111111111111", ((AbleGeneticObject) agent.getPopulation().elementAt(0)).getChromosome());
	}

	@Test
	public void evolvesWithItsOwnOperators() throws Exception {
		AbleGeneticSearchAgent agent = new AbleGeneticSearchAgent("f6");
		agent.setGeneticObjectClassName("com.ibm.able.examples.genetic.TstGeneticFunction2a");
		agent.setFitnessThreshold(0.8);
		agent.setMaxNumPasses(5000);
		agent.init();
		// init must have filled the table with two operators, one of them "average/1".
		assertEquals(2, agent.getOperatorFitness().size());
		assertTrue(agent.getOperatorFitness().containsKey("average/1"));
		evolve(agent);
		assertTrue("best " + agent.getMaxFitness(), agent.getMaxFitness() >= 0.8);
		// Here the chromosome is a double array, unlike the String chromosome of the first test.
		assertTrue(((AbleGeneticObject) agent.getPopulation().elementAt(0)).getChromosome() instanceof double[]);
	}

	@Test
	public void passesKeepOneChromosomeEntryPerMember() throws Exception {
		AbleGeneticSearchAgent agent = new AbleGeneticSearchAgent("ones");
		agent.setGeneticObjectClassName("com.ibm.able.examples.genetic.TstGeneticFunction1");
		// Population and replacement size are both 20, so each pass replaces a full generation's
		// worth of members.
		agent.setPopulationSize(20);
		agent.setReplacementSize(20);
		agent.setNoDuplicatesAllowed(true);
		agent.setUseNormalizedFitness(true);
		agent.init();
		Hashtable operators = new Hashtable();
		operators.put("onePointCrossoverAndMutate", Double.valueOf(100.0));
		agent.setOperatorFitness(operators);
		for (int i = 0; i < 5; i++)
			agent.process();
		// the carried-over best member and pairs of children may pass the size by one
		int size = agent.getPopulation().size();
		assertTrue("population " + size, size == 20 || size == 21);
		// chromosomeList must hold exactly one entry per member, even when the population is 21.
		assertEquals(size, agent.chromosomeList.size());
		assertTrue("min " + agent.getMinFitness(), agent.getMinFitness() > 0);
		// roulette selection on normalized fitness spreads over the members
		agent.evaluatePopulation();
		// Fifty spins pass as long as at least one pick is not the first member.
		boolean other = false;
		for (int i = 0; i < 50; i++)
			other |= agent.rouletteWheelSelection() != agent.getPopulation().elementAt(0);
		assertTrue(other);
	}

	@Test
	public void uniformCrossoverMixesBothParents() throws Exception {
		AbleGeneticObject obj = new com.ibm.able.examples.genetic.TstGeneticFunction1();
		// A rate of 1.0 makes crossover happen every time; with all-zero and all-one parents,
		// every position must then differ between the two children.
		obj.setCrossoverRate(1.0);
		Object[] children = obj.uniformCrossover(new Object[] { "00000000000000000000", "11111111111111111111" });
		for (int i = 0; i < 20; i++)
			assertTrue(((String) children[0]).charAt(i) != ((String) children[1]).charAt(i));
	}

	/** Sum of the fitness the evaluation agent gives each member now, checking it scores each the same twice. */
	static double totalFitness(Vector population) {
		double total = 0;
		for (Object member : population) {
			double fitness = ((AbleGeneticObject) member).computeFitness();
			assertEquals(fitness, ((AbleGeneticObject) member).computeFitness(), 0);
			total += fitness;
		}
		return total;
	}

	@Test
	public void evolvesChromosomesScoredByANeuralAgent() throws Exception {
		String dfn = new File(getClass().getResource("/com/ibm/able/examples/genetic/bin10.dfn").toURI()).getPath();
		// The property holds the path of bin10.dfn without its four-character ".dfn" extension,
		// and the finally block clears it so it cannot reach other tests.
		System.setProperty("genetic.data", dfn.substring(0, dfn.length() - 4));
		try {
			AbleGeneticSearchAgent agent = new AbleGeneticSearchAgent("bin10");
			agent.setGeneticObjectClassName("com.ibm.able.examples.genetic.TstGeneticFunction3");
			agent.init();
			// Total fitness before 30 passes is the baseline that the final total must exceed.
			double before = totalFitness(agent.getPopulation());
			for (int i = 0; i < 30; i++)
				agent.process();
			assertTrue(before + " " + totalFitness(agent.getPopulation()), totalFitness(agent.getPopulation()) > before);
		} finally {
			System.clearProperty("genetic.data");
		}
	}
}
