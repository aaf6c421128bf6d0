/*
 * Trains each neural network bean on a small data set by setting its input buffer and calling
 * process repeatedly, then checks accuracy, winning units or learned values. Back propagation
 * learns OR, and the radial basis network is fed the plants sample through an import and a filter
 * inside an agent. The self-organizing map is trained on two clusters, and in run mode with preset
 * weights it is checked for nearest and second nearest units. Temporal difference learning is
 * checked against a discounted reward.
 */
package com.ibm.able.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.beans.filter.AbleFilter;

/** Each network bean learns a small sample. */
public class AbleNeuralNetsTest {

	/** OR of two inputs, coded one-of-two: inputs then targets. */
	static final double[][] OR = { { 0, 0, 1, 0 }, { 0, 1, 0, 1 }, { 1, 0, 0, 1 }, { 1, 1, 0, 1 } };

	@Test
	public void backPropagationTrainsUnderTolerance() throws Exception {
		AbleBackPropagation net = new AbleBackPropagation("bp");
		net.setNetArchitecture("2 3 0 0 2");
		// One epoch equals one pass over the four OR rows.
		net.setNetStepsPerEpoch(OR.length);
		// Stops at 100 percent correct, or at 5000 epochs so that a failing net cannot loop
		// forever.
		while (net.getNetEpoch() < 5000 && net.getPercentCorrect() < 100.0)
			for (double[] r : OR) {
				// Each row is passed as a copy, so the shared table stays the same whatever the
				// net does with its buffer.
				net.setInputBuffer(r.clone());
				net.process();
			}
		assertEquals("epochs " + net.getNetEpoch(), 100.0, net.getPercentCorrect(), 0);
		assertTrue(net.getMaxRMSError() < net.getTolerance());
	}

	@Test
	public void radialBasisFunctionNetLearnsSample() throws Exception {
		AbleImport imp = new AbleImport("imp", AbleDataBeansTest.sample());
		imp.init();
		AbleRadialBasisFunctionNet net = new AbleRadialBasisFunctionNet("rbf");
		AbleFilter in = new AbleFilter("in");
		net.generateTranslateTemplates(in, new AbleFilter("out"), imp.getFieldList());
		in.init();
		// Input and output sizes come from the filter's units, with 6 hidden units.
		net.setNetArchitecture(in.getNumInUnits() + " 6 " + in.getNumOutUnits());
		net.setAllWidths(0.2);
		AbleDefaultAgent agent = new AbleDefaultAgent("agent");
		agent.addBean(imp);
		agent.addBean(in);
		agent.addBean(net);
		new AbleBufferConnection(imp, in);
		new AbleBufferConnection(in, net);
		// 400 passes over the sample.
		for (int i = 0; i < 400 * imp.getNumRecords(); i++)
			agent.process();
		assertTrue(!net.getTrainingKMapNet());
		assertTrue("percent correct " + net.getPercentCorrect(), net.getPercentCorrect() >= 75.0);
	}

	@Test
	public void selfOrganizingMapSeparatesClusters() throws Exception {
		double[][] points = { { 0.1, 0.1 }, { 0.9, 0.9 }, { 0.15, 0.05 }, { 0.85, 0.95 } };
		AbleSelfOrganizingMap som = new AbleSelfOrganizingMap("som");
		som.setNetArchitecture("2 1 2");
		som.setNetStepsPerEpoch(points.length);
		int[] winners = new int[points.length];
		// Trains until the map leaves training mode by itself.
		while (som.getNetMode() == AbleNetwork.NNTRAIN)
			for (double[] p : points) {
				som.setInputBuffer(p.clone());
				som.process();
			}
		for (int i = 0; i < points.length; i++) {
			som.setInputBuffer(points[i].clone());
			som.process();
			winners[i] = som.getWinner();
		}
		assertEquals(winners[0], winners[2]);
		assertEquals(winners[1], winners[3]);
		assertNotEquals(winners[0], winners[1]);
	}

	@Test
	public void selfOrganizingMapFindsSecondNearestUnit() throws Exception {
		AbleSelfOrganizingMap som = new AbleSelfOrganizingMap("som");
		som.setNetArchitecture("2 1 3");
		som.setNetMode(AbleNetwork.NNRUN);
		// Units lie at (0,0), (1,1) and (0.1,0.1); for input (0,0) unit 0 wins and unit 2 is
		// second, with squared distance 0.01 + 0.01 = 0.02.
		System.arraycopy(new double[] { 0, 0, 1, 1, 0.1, 0.1 }, 0, som.getWeights(), 0, 6);
		som.setInputBuffer(new double[] { 0, 0 });
		som.process();
		assertEquals(0, som.getWinner());
		assertEquals(2, som.getWinner2());
		assertEquals(0.02, som.getWinnerAct2(), 1e-9);
	}

	@Test
	public void selfOrganizingMapComparesBiasedDistances() throws Exception {
		AbleSelfOrganizingMap som = new AbleSelfOrganizingMap("som");
		som.setNetArchitecture("2 1 2");
		som.setNetMode(AbleNetwork.NNRUN);
		// Unit 0 lies at squared distance 1.0 from the input and unit 1 at 0.5; the test expects
		// unit 0, the farther one, to win once it has bias 0.9, and its activation to be the plain
		// distance 1.0.
		System.arraycopy(new double[] { 1, 0, 0.5, 0.5 }, 0, som.getWeights(), 0, 4);
		som.getBias()[0] = 0.9;
		som.setInputBuffer(new double[] { 0, 0 });
		som.process();
		assertEquals(0, som.getWinner());
		assertEquals(1.0, som.getWinnerAct(), 1e-9);
	}

	@Test
	public void temporalDifferenceLearnsDiscountedValue() throws Exception {
		AbleTemporalDifferenceLearning td = new AbleTemporalDifferenceLearning("td");
		td.setNetArchitecture("1 0 0 0 1");
		td.setGamma(0.5);
		td.setTolerance(0.01);
		td.setNetStepsPerEpoch(1);
		// one state, reward 0.3 each step: the value approaches 0.3 / (1 - 0.5)
		for (int i = 0; i < 3000; i++) {
			// Each step feeds the state value 1.0 and the reward 0.3.
			td.setInputBuffer(new double[] { 1.0, 0.3, 0.0 });
			td.process();
		}
		// 0.3 / (1 - 0.5) = 0.6, within 0.05.
		assertEquals(0.6, ((double[]) td.getOutputBuffer())[0], 0.05);
	}
}
