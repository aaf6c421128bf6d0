package com.ibm.able.autotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.GraphicsEnvironment;

import org.junit.Assume;
import org.junit.Test;

import com.ibm.able.beans.AbleImport;

/** The autotune agent's and test adaptor's customizers show their beans and write them back. */
public class AutotuneCustomizersTest {

	@Test
	public void customizersShowAndApplyTheAgentAndItsFeed() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		TestAutotuneAdaptor feed = new TestAutotuneAdaptor();
		feed.setImportBean(new AbleImport());
		feed.setDataFileName(AutotuneControllersTest.sample("testAdaptor.dfn"));
		Fuzzy2WayLoadBalanceController controller = new Fuzzy2WayLoadBalanceController();
		controller.setRuleSetFileName(AutotuneControllersTest.sample("FuzzyControllerCox.arl"));
		controller.setServiceLevelMetricA((AutotuneServiceLevelMetric) feed.getMetrics().getMetric("InteractiveResponseTimeTarget"));
		controller.setServiceLevelMetricB(controller.getServiceLevelMetricA());
		controller.setLoadBalanceTuningControlMetric((AutotuneTuningControlMetric) feed.getMetrics().getMetric("MaximumBatchProcessPriority"));
		AutotuneAgent agent = new AutotuneAgent();
		agent.addBean(feed);
		agent.addBean(controller);
		agent.init();
		agent.setControllerRate(250);

		AutotuneAgentCustomizer agentCustomizer = new AutotuneAgentCustomizer();
		agentCustomizer.setObject(agent);
		agentCustomizer.updateObject();
		assertEquals(250, agent.getControllerRate());
		assertSame(controller, agent.getMasterController());
		agentCustomizer.dispose();

		TestAutotuneAdaptorCustomizer feedCustomizer = new TestAutotuneAdaptorCustomizer();
		feedCustomizer.setObject(feed);
		feedCustomizer.updateObject();
		assertEquals(AutotuneControllersTest.sample("testAdaptor.dfn").replace(".dfn", ""), feed.getDataFileName());
		feed.process();
		assertEquals(92.0, feed.getMetrics().getMetric("PercentTotalCPUUsed").getNumericValue(), 0.0);
		feedCustomizer.dispose();
	}
}
