/*
 * Runs the autotune agent with each controller against a simulated two-queue adaptor, and checks
 * failing setups and remote calls. Each test builds an agent from an adaptor bean and a controller
 * bean, calls init, and then drives process cycles. Each cycle must route once and keep manager
 * 1's share between 0 and 100. Data definitions come either from classpath samples or from files
 * written into a per-test temporary folder.
 */
package com.ibm.able.autotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleException;
import com.ibm.able.AbleRemoteAgent;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleDoubleVariable;

/** The autotune agent runs each controller against a simulated pair of queue managers. */
public class AutotuneControllersTest {

	/**
	 * The rule gives each test a fresh directory and deletes it afterwards, so files from write()
	 * never reach another test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Going through toURI decodes escaped characters such as spaces in the resource URL before
	 * File builds the path. A missing sample makes getResource return null, which fails the call.
	 */
	static String sample(String name) throws Exception {
		return new File(AutotuneControllersTest.class.getResource("/com/ibm/able/autotune/" + name).toURI()).getPath();
	}

	/**
	 * Overwrites any file of the same name in the temporary folder, using the platform default
	 * encoding.
	 */
	void write(String name, String text) throws Exception {
		FileWriter w = new FileWriter(new File(tmp.getRoot(), name));
		w.write(text);
		w.close();
	}

	/**
	 * init runs inside this helper, so the expected-exception tests fail right here, before any
	 * cycle is processed.
	 */
	static AutotuneAgent agent(TwoQueueAdaptor queues, AutotuneController controller) throws Exception {
		AutotuneAgent agent = new AutotuneAgent();
		agent.addBean(queues);
		agent.addBean((AbleBean) controller);
		agent.init();
		return agent;
	}

	/** Runs the agent's cycles; the control must stay in range and reach the adaptor each time. */
	static void run(AutotuneAgent agent, TwoQueueAdaptor queues, int cycles) throws Exception {
		for (int i = 0; i < cycles; i++) {
			// The count is read before process(), so the assertion demands exactly one routing per
			// cycle; for example, 3 before must become 4 after.
			int routings = queues.routings;
			agent.process();
			assertEquals(routings + 1, queues.routings);
			assertTrue("share " + queues.share, queues.share >= 0.0 && queues.share <= 100.0);
		}
	}

	@Test
	public void fuzzyControllerBalancesTheQueues() throws Exception {
		TwoQueueAdaptor queues = new TwoQueueAdaptor();
		Fuzzy2WayLoadBalanceController controller = new Fuzzy2WayLoadBalanceController();
		controller.setRuleSetFileName(sample("FuzzyControllerCox.arl"));
		AutotuneAgent agent = agent(queues, controller);
		run(agent, queues, 1);
		// After one cycle the error must be exactly 6.25, within 1e-9, and the force must be above
		// 1.0.
		assertEquals(6.25, controller.getError(), 1e-9);
		assertTrue("force " + controller.getForce(), controller.getForce() > 1.0);
		// Sixteen cycles in all; by then the imbalance must be under 1.5 in magnitude and the
		// share between 60 and 70.
		run(agent, queues, 15);
		assertTrue("imbalance " + queues.imbalance(), Math.abs(queues.imbalance()) < 1.5);
		assertTrue("share " + queues.share, queues.share > 60.0 && queues.share < 70.0);
	}

	/** The values the network's input filter last read. */
	static double[] filterInput(AbleNeuralPredictionAgent network) {
		// The bean is found under the localized default input-filter name, and its buffer is cast
		// to double[], the values the filter last read.
		return (double[]) ((AbleFilter) network.getBean(com.ibm.able.Able.NlsMsg("DFLT_NAME_InputFilter"))).getInputBuffer();
	}

	/**
	 * The model learns the queues from mq1model.dat; then both networks read the live metrics (not
	 * their data files), in explicit error mode, and the controller moves manager 1's share toward
	 * the even queues.
	 */
	@Test
	public void neuralControllerSetsTheLoadBalanceEachCycle() throws Exception {
		TwoQueueAdaptor queues = new TwoQueueAdaptor();
		Neural2WayLoadBalanceController controller = new Neural2WayLoadBalanceController();
		controller.setModelDataSetFileName(sample("mq1model.dfn"));
		controller.setControllerDataSetFileName(sample("mq1controller.dfn"));
		AutotuneAgent agent = agent(queues, controller);
		run(agent, queues, 6);
		// After six cycles the imbalance must be under half of the 6.25 that the fuzzy test sees
		// after its first cycle.
		assertTrue("share " + queues.share, Math.abs(queues.imbalance()) < 6.25 / 2);
		run(agent, queues, 4);
		// Zero tolerance: the controller's error must equal the adaptor's imbalance exactly.
		assertEquals(queues.imbalance(), controller.getError(), 0.0);
		assertEquals(queues.share, controller.getLoadBalanceTuningControlMetric().getNumericValue(), 0.0);
		double q1 = queues.getMetrics().getMetric("Mgr1MeanQLength").getNumericValue();
		// Index 0 of the model's input is the Mgr1MeanQLength metric and index 2 is the
		// controller's error, matching the asserts that follow.
		double[] modelInput = filterInput(controller.model);
		assertEquals(q1, modelInput[0], 0.0);
		assertEquals(controller.getError(), modelInput[2], 0.0);
		assertEquals(q1, filterInput(controller.controller)[0], 0.0);
		// The controller network is taught with the model's control error, and both networks are
		// checked to be in explicit error mode.
		assertEquals(controller.getModelControlError(), controller.controller.getNetwork().getTeach()[0], 0.0);
		assertTrue(controller.model.getNetwork().isExplicitErrorMode());
		assertTrue(controller.controller.getNetwork().isExplicitErrorMode());
	}

	/** The controller's data definition has no field named like the load balance metric (Mgr1Value). */
	@Test(expected = AbleException.class)
	public void neuralControllerWithoutTheControlFieldFailsTheAgentsInit() throws Exception {
		// This definition has no Mgr1Value field, so init must throw AbleException.
		write("controller.dfn", "continuous Mgr1MeanQLength input\ncontinuous predicted output\ncontinuous Mgr1Share input\n");
		write("controller.dat", "0.0 5.0 5.0\n8.333 0.0 0.0\n12.5 -5.0 -5.0\n");
		Neural2WayLoadBalanceController controller = new Neural2WayLoadBalanceController();
		controller.setModelDataSetFileName(sample("mq1model.dfn"));
		controller.setControllerDataSetFileName(new File(tmp.getRoot(), "controller.dfn").getPath());
		agent(new TwoQueueAdaptor(), controller);
	}

	@Test
	public void basicNeuralControllerBalancesTheQueues() throws Exception {
		// Three training rows map cur_control to predicted, for example 50 to -6.25.
		write("model.dfn", "continuous cur_control input\ncontinuous predicted output\n");
		write("model.dat", "0 -25\n50 -6.25\n100 12.5\n");
		// The controller learns from error and cur_control together, for example error 6.25 with
		// control 50 to 60.
		write("controller.dfn", "continuous error input\ncontinuous cur_control input\ncontinuous predicted output\n");
		write("controller.dat", "-12.5 100 90\n6.25 50 60\n25 0 10\n");
		final TwoQueueAdaptor queues = new TwoQueueAdaptor();
		BasicNeuralAutotuneController controller = new BasicNeuralAutotuneController();
		controller.setModelDataSetFileName(new File(tmp.getRoot(), "model.dfn").getPath());
		controller.setControllerDataSetFileName(new File(tmp.getRoot(), "controller.dfn").getPath());
		AutotuneAgent agent = agent(queues, controller);
		AutotuneMetricCollection selected = controller.getSelectedMetrics();
		selected.addMetric(queues.getMetrics().getMetric("Mgr1Value"));
		selected.addMetric(queues.getMetrics().getMetric("predicted"));
		selected.addMetric(new AutotuneWorkloadMetric("cur_control", queues.control));
		// The error metric is recomputed from the live imbalance. The checked AbleException is
		// rethrown unchecked because this computeError override declares no exceptions.
		selected.addMetric(new AutotuneServiceLevelMetric("error", new AbleDoubleVariable("error", 0.0)) {
			public void computeError() {
				try {
					setNumericValue(queues.imbalance());
				} catch (AbleException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		run(agent, queues, 19);
		// The share is saved before the twentieth cycle, so the model's first input can be shown
		// to be the control from the previous cycle.
		double control = queues.share;
		run(agent, queues, 1);
		// After twenty cycles the share must settle at 66.67, within 0.2.
		assertEquals(66.67, queues.share, 0.2);
		assertEquals(queues.imbalance(), selected.getMetric("error").getNumericValue(), 1e-9);
		// The controller's first output value must equal the share the adaptor applied.
		assertEquals(((double[]) controller.getOutputBuffer())[0], queues.share, 0.0);
		assertEquals(control, filterInput(controller.model)[0], 0.0);
		assertEquals(queues.imbalance(), filterInput(controller.controller)[0], 1e-9);
	}

	/**
	 * The test adaptor replays its feed file, one record a cycle, and takes the fuzzy controller's
	 * control through its effector: the priority reduction of batch work rises while the
	 * interactive response time is above its target.
	 */
	@Test
	public void testAdaptorFeedsTheAgentFromItsFile() throws Exception {
		TestAutotuneAdaptor feed = new TestAutotuneAdaptor();
		feed.setImportBean(new AbleImport());
		feed.setDataFileName(sample("testAdaptor.dfn"));
		AutotuneMetricCollection metrics = feed.getMetrics();
		AutotuneMetric control = metrics.getMetric("MaximumBatchProcessPriorityReduction");
		Fuzzy2WayLoadBalanceController controller = new Fuzzy2WayLoadBalanceController();
		controller.setRuleSetFileName(sample("FuzzyControllerCox.arl"));
		controller.setServiceLevelMetricA((AutotuneServiceLevelMetric) metrics.getMetric("InteractiveResponseTimeTarget"));
		controller.setServiceLevelMetricB(new AutotuneServiceLevelMetric("ResponseTime", metrics.getMetric("InteractiveResponseTime").getInitialValue()));
		controller.setLoadBalanceTuningControlMetric((AutotuneTuningControlMetric) control);
		AutotuneAgent agent = new AutotuneAgent();
		agent.addBean(feed);
		agent.addBean(controller);
		agent.init();
		// One expected CPU value per feed record, for five cycles; on each cycle the effector's
		// control must equal 10 plus the fuzzy force.
		double[] cpu = { 92.0, 90.0, 86.0, 78.0, 92.0 };
		for (int i = 0; i < cpu.length; i++) {
			agent.process();
			assertEquals(cpu[i], metrics.getMetric("PercentTotalCPUUsed").getNumericValue(), 0.0);
			assertEquals(10.0 + controller.getForce(), control.getNumericValue(), 1e-9);
		}
		// After the fifth record the error must be 3.0 minus 1.0.
		assertEquals(3.0 - 1.0, controller.getError(), 0.0);
		assertTrue("force " + controller.getForce(), controller.getForce() > 1.0);
	}

	@Test(expected = AbleException.class)
	public void missingRuleSetFailsTheAgentsInit() throws Exception {
		Fuzzy2WayLoadBalanceController controller = new Fuzzy2WayLoadBalanceController();
		// The rule set file is never created, so init must throw AbleException.
		controller.setRuleSetFileName(new File(tmp.getRoot(), "none.arl").getPath());
		agent(new TwoQueueAdaptor(), controller);
	}

	@Test
	public void agentAnswersRemoteCallsThroughItsStub() throws Exception {
		AutotuneAgent agent = new AutotuneAgent();
		try {
			// toStub works only for an exported object, so the agent is already exported once
			// constructed.
			AutotuneAgentIf remote = (AutotuneAgentIf) RemoteObject.toStub(agent);
			assertTrue(remote.getClass().getName(), remote instanceof AutotuneAgent_Stub);
			agent.setControllerRate(250);
			assertEquals(250, remote.getControllerRate());
			((AbleRemoteAgent) remote).setProperty("target", "balanced");
			// A property set through the stub must be readable on the local agent, which proves
			// the remote round trip.
			assertEquals("balanced", agent.getProperty("target"));
		} finally {
			// Forced unexport, even with calls in progress, so the RMI runtime no longer holds the
			// agent after the test.
			UnicastRemoteObject.unexportObject(agent, true);
		}
	}
}
