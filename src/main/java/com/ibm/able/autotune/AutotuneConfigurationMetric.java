package com.ibm.able.autotune;

import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleVariable;

/**
 * An Autotune metric describing configuration state.
 * 
 */

public class AutotuneConfigurationMetric extends AutotuneMetric {

	//constructors

	/**
	 * Construct an Autotune configuration metric with a default name.
	 */
	public AutotuneConfigurationMetric() {
		// The name is the metric's key; the type only makes AutotuneMetricCollection file it among
		// configuration metrics, which are logged first.
		super("configuration metric");
	}

	/**
	 * Construct an Autotune configuration metric.
	 * @param name
	 */
	public AutotuneConfigurationMetric(String name) {
		super(name);
	}

	public AutotuneConfigurationMetric(String name, AbleVariable initialValue) {
		super(name, initialValue);
	}

	public AutotuneConfigurationMetric(String name, AbleVariable initialValue, AbleUserDefinedFunction sensor) {
		super(name, initialValue, sensor);
	}

	private static String Copyright() {
		return ("(C) Copyright Sample Vendor 1999, 2003."); //$NON-NLS-1$
	}

}
