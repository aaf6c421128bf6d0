/*
 * Exercises the Swing customizers of the autotune agent, the test adaptor, the fuzzy load-balance
 * controller and the base adaptor. Each test sets an object on a customizer, reads or changes its
 * components, and writes back with updateObject. Each test is skipped when no display is
 * available. The table and metricNode helpers walk a container's component tree depth first. table
 * returns the first JTable with a given column count, and metricNode returns the first check-box
 * tree node whose user object is the named metric.
 */
package com.ibm.able.autotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.Assume;
import org.junit.Test;

import com.ibm.able.AbleCheckBoxTreeNode;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.data.AbleArrayVariable;

/** The autotune agent's and test adaptor's customizers show their beans and write them back. */
public class AutotuneCustomizersTest {

	@Test
	public void customizersShowAndApplyTheAgentAndItsFeed() throws Exception {
		// Assume marks the test skipped, not failed, when there is no display.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		TestAutotuneAdaptor feed = new TestAutotuneAdaptor();
		feed.setImportBean(new AbleImport());
		feed.setDataFileName(AutotuneControllersTest.sample("testAdaptor.dfn"));
		Fuzzy2WayLoadBalanceController controller = new Fuzzy2WayLoadBalanceController();
		controller.setRuleSetFileName(AutotuneControllersTest.sample("FuzzyControllerCox.arl"));
		// Service-level metrics A and B are set to the same metric, and batch priority becomes the
		// tuning control.
		controller.setServiceLevelMetricA((AutotuneServiceLevelMetric) feed.getMetrics().getMetric("InteractiveResponseTimeTarget"));
		controller.setServiceLevelMetricB(controller.getServiceLevelMetricA());
		controller.setLoadBalanceTuningControlMetric((AutotuneTuningControlMetric) feed.getMetrics().getMetric("MaximumBatchProcessPriority"));
		AutotuneAgent agent = new AutotuneAgent();
		agent.addBean(feed);
		agent.addBean(controller);
		agent.init();
		// The rate is set after init; an updateObject with no edits must keep 250 and leave the
		// controller as master.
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
		// The data file name is expected back without its ".dfn" extension.
		assertEquals(AutotuneControllersTest.sample("testAdaptor.dfn").replace(".dfn", ""), feed.getDataFileName());
		feed.process();
		// After process, the CPU metric must hold 92, read from the sample data.
		assertEquals(92.0, feed.getMetrics().getMetric("PercentTotalCPUUsed").getNumericValue(), 0.0);
		feedCustomizer.dispose();
	}

	@Test
	public void controllerMetricUncheckedStaysListedAndCanBeCheckedAgain() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		TestAutotuneAdaptor feed = new TestAutotuneAdaptor();
		feed.setImportBean(new AbleImport());
		feed.setDataFileName(AutotuneControllersTest.sample("testAdaptor.dfn"));
		Fuzzy2WayLoadBalanceController controller = new Fuzzy2WayLoadBalanceController();
		controller.setRuleSetFileName(AutotuneControllersTest.sample("FuzzyControllerCox.arl"));
		AutotuneAgent agent = new AutotuneAgent();
		agent.addBean(feed);
		agent.addBean(controller);
		agent.init();

		Fuzzy2WayLoadBalanceControllerCustomizer customizer = new Fuzzy2WayLoadBalanceControllerCustomizer();
		customizer.setObject(controller);
		// Unchecking, applying and then reloading the controller must still list the metric, now
		// unchecked.
		metricNode(customizer, "PercentTotalCPUUsed").setSelected(false);
		customizer.updateObject();
		customizer.setObject(controller);
		AbleCheckBoxTreeNode node = metricNode(customizer, "PercentTotalCPUUsed");
		assertNotNull(node);
		assertFalse(node.isSelected());
		node.setSelected(true);
		customizer.updateObject();
		// Checking it again and applying must put it back among the controller's selected metrics.
		assertNotNull(controller.getSelectedMetrics().getMetric("PercentTotalCPUUsed"));
		customizer.dispose();
	}

	@Test
	public void adaptorMetricsWhoseValueIsNoTextShowEmptyValues() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		TwoQueueAdaptor queues = new TwoQueueAdaptor();
		queues.defineMetrics();
		// Array variables of size 3 and 2 become the last rows of the two tables read below.
		queues.getMetrics().addMetric(new AutotuneWorkloadMetric("Samples", new AbleArrayVariable("Samples", "Double", 3)));
		queues.getMetrics().addMetric(new AutotuneTuningControlMetric("Weights", new AbleArrayVariable("Weights", "Double", 2)));
		BaseAutotuneAdaptorCustomizer customizer = new BaseAutotuneAdaptorCustomizer();
		customizer.setObject(queues);
		JTable metrics = table(customizer, 3);
		JTable tuning = table(customizer, 2);
		// The empty array metric shows "" in the three-column metrics table but null in the
		// two-column tuning table.
		assertEquals("", metrics.getValueAt(metrics.getRowCount() - 1, 2));
		assertEquals(null, tuning.getValueAt(tuning.getRowCount() - 1, 1));
		customizer.dispose();
	}

	/** The table under c with the given number of columns. */
	static JTable table(Container c, int columns) {
		for (Component child : c.getComponents()) {
			// A JTable is matched as it stands; any other container is searched recursively, and
			// its first match is returned.
			JTable table = child instanceof JTable ? (JTable) child : child instanceof Container ? table((Container) child, columns) : null;
			// A table found with the wrong column count is passed over, and the search continues
			// with the next sibling.
			if (table != null && table.getColumnCount() == columns) {
				return table;
			}
		}
		return null;
	}

	/** The node of the named metric in a metric tree under c, or null when none lists it. */
	static AbleCheckBoxTreeNode metricNode(Container c, String name) {
		for (Component child : c.getComponents()) {
			// Only a JTree whose root is a check-box node is scanned; any other component,
			// including other trees, is searched recursively.
			if (child instanceof JTree && ((JTree) child).getModel().getRoot() instanceof AbleCheckBoxTreeNode) {
				// The depth-first enumeration visits every node, and nodes whose user object is
				// not an AutotuneMetric are skipped.
				Enumeration nodes = ((AbleCheckBoxTreeNode) ((JTree) child).getModel().getRoot()).depthFirstEnumeration();
				while (nodes.hasMoreElements()) {
					AbleCheckBoxTreeNode node = (AbleCheckBoxTreeNode) nodes.nextElement();
					if (node.getUserObject() instanceof AutotuneMetric && name.equals(((AutotuneMetric) node.getUserObject()).getName())) {
						return node;
					}
				}
			} else if (child instanceof Container) {
				AbleCheckBoxTreeNode node = metricNode((Container) child, name);
				if (node != null) {
					return node;
				}
			}
		}
		return null;
	}
}
