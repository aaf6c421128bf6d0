/*
 * Trains the classifier, clustering and prediction neural agents on their own timers and checks
 * that each meets its target. Data comes from the bundled plants set or from a .dfn definition and
 * a .dat file written into a temporary folder under one base path. Agents are given that base path
 * without its extension. Each test configures the agent, calls init, sets sleep time 1, starts
 * training and waits in await, which stops the timers with quitAll before asserting that training
 * has ended.
 */
package com.ibm.able.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.able.AbleDefaultAgent;

/** The neural agents train on their own timers until they meet their targets. */
public class AbleNeuralAgentsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String plants() throws Exception {
		String dfn = new File(AbleNeuralAgentsTest.class.getResource("/com/ibm/able/beans/plants.dfn").toURI()).getPath();
		// Drops the four-character ".dfn" extension because the agents take the base name.
		return dfn.substring(0, dfn.length() - 4);
	}

	/** Writes base.dfn and base.dat in the temporary folder and returns base. */
	String dataSet(String name, String dfn, String dat) throws Exception {
		File base = new File(tmp.getRoot(), name);
		write(new File(base.getPath() + ".dfn"), dfn);
		write(new File(base.getPath() + ".dat"), dat);
		return base.getPath();
	}

	static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	/** Runs the agent's timer until busy turns false (one minute at most). */
	static void await(AbleDefaultAgent agent, Callable<Boolean> busy) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		// busy is polled every 20 ms for at most 60 s; the assertion after quitAll fails if
		// training is still marked as running.
		while (busy.call() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		agent.quitAll();
		assertFalse("still busy", busy.call());
	}

	@Test
	public void classifierReachesDesiredPercentCorrect() throws Exception {
		final AbleNeuralClassifierAgent agent = new AbleNeuralClassifierAgent("classifier");
		agent.setDataFileName(plants());
		agent.setTestDataFileName(plants());
		agent.setNetArch("6 0 0");
		// The target is 90 percent; the pass count must stay under the 2000 limit, showing the
		// target and not the limit ended training.
		agent.setDesiredPercentCorrect(90);
		agent.setTrainToTestRatio(5);
		agent.setMaxNumPasses(2000);
		agent.init();
		agent.getNetwork().setLearnRate(0.8);
		agent.setSleepTime(1);
		agent.startTraining();
		await(agent, () -> agent.isTraining());
		assertTrue("passes " + agent.getNumPasses(), agent.getNumPasses() < 2000);
		assertTrue(agent.getNetwork().getPercentCorrect() >= 90);
	}

	@Test
	public void clusteringAgentTrainsItsMap() throws Exception {
		StringBuilder dat = new StringBuilder();
		// Ten points run from (0.1, 0.2) to (0.19, 0.11) and ten from (0.8, 0.9) to (0.89, 0.81),
		// giving two well-separated groups.
		for (int i = 0; i < 10; i++)
			dat.append(0.1 + i * 0.01).append(' ').append(0.2 - i * 0.01).append('\n')
				.append(0.8 + i * 0.01).append(' ').append(0.9 - i * 0.01).append('\n');
		final AbleNeuralClusteringAgent agent = new AbleNeuralClusteringAgent("clusters");
		agent.setDataFileName(dataSet("points", "continuous a input\ncontinuous b input\n", dat.toString()));
		agent.setMaxNumPasses(40);
		agent.init();
		agent.setSleepTime(1);
		agent.startTraining();
		await(agent, () -> agent.isTraining());
		// Training is expected to end at exactly the 40-pass limit.
		assertEquals(40, agent.getNumPasses());
		assertTrue(agent.getConfidence() > 0);
		agent.setMode(2);
		// Points taken from the two groups must map to different winners.
		agent.process(new double[] {0.15, 0.15});
		double low = agent.getWinner();
		agent.process(new double[] {0.85, 0.85});
		assertTrue(low + " " + agent.getWinner(), low != agent.getWinner());
	}

	@Test
	public void predictionAgentLearnsNextValue() throws Exception {
		StringBuilder dat = new StringBuilder();
		// Each row pairs a sine value at t with the value at t+1, kept within 0.1 to 0.9; for
		// example t=0 gives 0.5 and about 0.726.
		for (int t = 0; t < 40; t++)
			dat.append(0.5 + 0.4 * Math.sin(t * 0.6)).append(' ').append(0.5 + 0.4 * Math.sin((t + 1) * 0.6)).append('\n');
		String wave = dataSet("wave", "continuous x input\ncontinuous next output\n", dat.toString());
		final AbleNeuralPredictionAgent agent = new AbleNeuralPredictionAgent("prediction");
		agent.setDataFileName(wave);
		agent.setTestDataFileName(wave);
		agent.setNetArch("4 0 0");
		agent.setWindowSize(3);
		agent.setMaxRMSError(0.1);
		agent.setTrainToTestRatio(5);
		agent.setMaxNumPasses(2000);
		agent.init();
		agent.setSleepTime(1);
		agent.startTraining();
		await(agent, () -> agent.isTraining());
		// Success means the average RMS error is no more than the 0.1 set as the maximum.
		assertTrue("error " + agent.getAvgRMSError(), agent.getAvgRMSError() <= 0.1);
	}
}
