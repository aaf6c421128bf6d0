package com.ibm.able.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import com.ibm.able.beans.AbleGeneticObject;

/** The genetic search agent evolves the example genetic objects. */
public class AbleGeneticSearchAgentTest {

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
		agent.setFitnessThreshold(20.0);
		agent.setMaxNumPasses(1000);
		agent.init();
		Hashtable operators = new Hashtable();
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
		assertEquals(2, agent.getOperatorFitness().size());
		assertTrue(agent.getOperatorFitness().containsKey("average/1"));
		evolve(agent);
		assertTrue("best " + agent.getMaxFitness(), agent.getMaxFitness() >= 0.8);
		assertTrue(((AbleGeneticObject) agent.getPopulation().elementAt(0)).getChromosome() instanceof double[]);
	}
}
