package com.ibm.able.autotune;

import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleDoubleVariable;
import com.ibm.able.data.AbleVariable;

/**
 * A managed system for the load balance controllers: two queue managers share 100 messages a
 * second; manager 1 serves 80 a second, manager 2 serves 40. Mgr1Value is the percentage of the
 * messages routed to manager 1; each mean queue length grows with its manager's utilization, so
 * the queues are even when 2/3 of the messages go to manager 1. "predicted" holds the last routing
 * the effector received (the neural controllers' data definitions name it).
 */
public class TwoQueueAdaptor extends BaseAutotuneAdaptor {
	static final long serialVersionUID = 1L;

	/** The percentage routed to manager 1, as last set through the Mgr1Value effector. */
	double share = 50.0;
	/** How often the effector was called. */
	int routings = 0;
	AbleDoubleVariable control;

	public TwoQueueAdaptor() throws AbleException {
		super("TwoQueues");
	}

	public void defineMetrics() throws AbleException {
		// The control starts at the current share, which is 50 before any routing.
		control = new AbleDoubleVariable("Mgr1Value", share);
		try {
			metrics.addMetric(new AutotuneServiceLevelMetric("Mgr1MeanQLength", new AbleDoubleVariable("Mgr1MeanQLength", 0.0)));
			metrics.addMetric(new AutotuneServiceLevelMetric("Mgr2MeanQLength", new AbleDoubleVariable("Mgr2MeanQLength", 0.0)));
			metrics.addMetric(new AutotuneWorkloadMetric("predicted", new AbleDoubleVariable("predicted", share)));
			// route is found by name and signature, (AbleVariable); renaming it or changing its
			// signature makes defineMetrics fail with NoSuchMethodException.
			metrics.addMetric(new AutotuneTuningControlMetric("Mgr1Value", control,
					new AbleUserDefinedFunction("route", this, "route", new Class[] { AbleVariable.class })));
		} catch (NoSuchMethodException e) {
			throw new AbleException(e.getLocalizedMessage(), e);
		}
	}

	/** The Mgr1Value effector. */
	public void route(AbleVariable value) throws AbleException {
		share = value.getNumericValue();
		// "predicted" mirrors every routing the effector receives.
		metrics.getMetric("predicted").setNumericValue(share);
		routings++;
	}

	/** Measures both queues under the current routing. */
	public void process() throws AbleException {
		// Queue length is 10 times utilization: at a share of 50, manager 1 has 6.25 and manager 2
		// has 12.5; at 66.67 both have 8.33.
		metrics.getMetric("Mgr1MeanQLength").setNumericValue(10.0 * share / 80.0);
		metrics.getMetric("Mgr2MeanQLength").setNumericValue(10.0 * (100.0 - share) / 40.0);
	}

	/** Mgr2MeanQLength - Mgr1MeanQLength, the error the controllers drive to zero. */
	double imbalance() throws AbleException {
		// Positive while manager 2 is the more loaded.
		return metrics.getMetric("Mgr2MeanQLength").getNumericValue() - metrics.getMetric("Mgr1MeanQLength").getNumericValue();
	}
}
