package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

/**
 * Autotune metric.
 * A named value, optionally refreshed from a sensor function.
 */

public class AutotuneMetric implements Serializable {

	private static String Copyright() {
		return "(C) Copyright Sample Vendor 1999, 2003."; //$NON-NLS-1$
	}

	//The <code>name</code> attribute of the Autotune metric. This is the ID of the metric.
	protected java.lang.String name;
	//myInitialValue is the intital value of the metric.
	protected AbleVariable myInitialValue;
	//myValue is the current value of the metric.
	protected AbleVariable myValue;
	//The reference count for this Autotune metric.
	protected int referenceCount = 0;

	/**
	 * <p>
	 * Pointer to a user-defined metric sensor function.
	 *               Invoking the sensor returns the value of the metric.
	 * </p>
	 */
	protected AbleUserDefinedFunction sensor = null;
	/**
	 * Arguments that are passed to the sensor method.
	 */
	protected Object[] sensorArgs = new java.lang.Object[0];

	/**
	 * Autotune metric constructor.
	 */
	public AutotuneMetric() {
		// Leaves the value null: value accessors and reset() then throw NullPointerException,
		// while toString() returns just the name.
		super();
	}

	/**
	 * Construct an Autotune metric.
	 * @param name Autotune metric name
	 */
	public AutotuneMetric(String name) {
		super();
		this.name = name;
	}

	/**
	 * Construct an Autotune metric.
	 * @param name Autotune metric name.
	 * @param initialValue the initial value, also used as the current value.
	 */
	public AutotuneMetric(String name, AbleVariable initialValue) {
		super();
		this.name = name;
		this.myInitialValue = initialValue;
		// Both fields hold the same AbleVariable, so any later setValue() or refreshValue() also
		// changes what getInitialValue() returns.
		this.myValue = initialValue;
	}

	/**
	 * <p>Construct an Autotune metric with a sensor.</p>
	 * @param name Autotune metric name.
	 * @param initialValue the initial value, also used as the current value.
	 * @param sensor The sensor function for this metric.
	 * @param sensorArgs The arguments passed to the sensor.
	 */
	public AutotuneMetric(String name, AbleVariable initialValue, AbleUserDefinedFunction sensor, java.lang.Object[] sensorArgs) {
		super();
		this.name = name;
		this.myInitialValue = initialValue;
		this.myValue = initialValue;
		this.sensor = sensor;
		// The array is kept, not copied; it is passed to every sensor call.
		this.sensorArgs = sensorArgs;
	}

	/**
	 * <p>Construct an Autotune metric with a sensor that takes no arguments.</p>
	 * @param name Autotune metric name.
	 * @param initialValue the initial value, also used as the current value.
	 * @param sensor The sensor function for this metric.
	 */
	public AutotuneMetric(String name, AbleVariable initialValue, AbleUserDefinedFunction sensor) {
		super();
		this.name = name;
		this.myInitialValue = initialValue;
		this.myValue = initialValue;
		// sensorArgs stays the empty array, so the sensor is invoked with no arguments.
		this.sensor = sensor;
	}


	/**
	 * Return the name of the metric.
	 * @return java.lang.String name of the metric
	 */
	public String getName() {
		return name;
	}

	/**
	 * Retrieve the current sensor value for the metric.
     * If the sensor is non-<code>null</code>,
     * it is invoked with the sensor arguments
     * and the metric's value is set to the result.
	 * Errors are written to the message log.
	 */
	public void refreshValue() {
		// Without a sensor the value is left as it is. Failures are logged, not thrown, and also
		// leave the previous value in place.
		if (sensor != null) {
			try {
                // the metric value is set to the return value of the sensor
				myValue.setValue((AbleLiteral) (new AbleGenericLiteral(sensor.invoke(sensorArgs))));
			} catch (AbleException e) {
				Able.MessageLog.text(Able.MSG_ERROR, this, "refreshValue", e.getLocalizedMessage()); //$NON-NLS-1$
			} catch (java.lang.NoSuchMethodException e) {
				Able.MessageLog.text(Able.MSG_ERROR, this, "refreshValue", e.getLocalizedMessage()); //$NON-NLS-1$
			} catch (InvocationTargetException e) {
				// Logs the message of the exception thrown inside the sensor, not that of the
				// reflective wrapper.
				Able.MessageLog.text(Able.MSG_ERROR, this, "refreshValue", e.getTargetException().getLocalizedMessage()); //$NON-NLS-1$
			} catch (java.lang.IllegalAccessException e) {
				Able.MessageLog.text(Able.MSG_ERROR, this, "refreshValue", e.getLocalizedMessage()); //$NON-NLS-1$
			}

		}
	}

	/**
	 * Return the initial value of the metric.
	 * @return AbleVariable the initial value for this metric
	 */
	public AbleVariable getInitialValue() {
		return myInitialValue;
	}

	/**
	 * Returns a string representation of the metric.
	 * @return java.lang.String a string representation of this metric
	 */
	public String toString() {
		if (myValue == null) {
			return name;
		} else {
			return name + '=' + myValue.toString();
		}
	}

	/**
	 * Increment our reference count for this metric.
	 */
	public void addReference() {
		referenceCount++;
	}

	/**
	 * Decrement our reference count for this metric.
	 */
	public void removeReference() {
		// Extra removals are clamped at zero and traced, so the count never goes negative and
		// isActive() stays false.
		referenceCount--;
		if (referenceCount < 0) {
			referenceCount = 0;
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(Able.TRC_HIGH, this, "removeReference", "Error: '" + name + "' metric reference count is negative"); //$NON-NLS-1$ $NON-NLS-2$
			}
		}
	}

	/**
	 * Is this metric currently active?
	 * @return boolean returns <code>true</code> if the reference count is greater than zero.
	 */
	public boolean isActive() {
		// Active means at least one addReference() not yet matched by removeReference().
		return (referenceCount > 0);
	}

	/**
	 * Returns the boolean value of the metric.
	 * @return boolean
	 * @throws AbleDataException If the value cannot be read as a boolean.
	 */
	public boolean getBooleanValue() throws AbleDataException {
		return myValue.getBooleanValue();
	}

	public AbleLiteral getFuzzyValue() throws com.ibm.able.data.AbleDataException {
		return myValue.getFuzzyValue();
	}

	public Object getGenericValue() throws com.ibm.able.data.AbleDataException {
		return myValue.getGenericValue();

	}

	public double getNumericValue() throws com.ibm.able.data.AbleDataException {
		return myValue.getNumericValue();
	}

	public String getStringValue() throws com.ibm.able.data.AbleDataException {
		return myValue.getStringValue();
	}

	public AbleLiteral getValue() throws com.ibm.able.data.AbleDataException {
		return myValue.getValue();
	}

	public void setBooleanValue(boolean input) throws com.ibm.able.data.AbleDataException {
		myValue.setBooleanValue(input);
	}

	public void setGenericValue(java.lang.Object input) throws com.ibm.able.data.AbleDataException {
		myValue.setGenericValue(input);
	}

	public void setNumericValue(double input) throws com.ibm.able.data.AbleDataException {
		myValue.setNumericValue(input);
	}

	public void setStringValue(java.lang.String input) throws com.ibm.able.data.AbleDataException {
		myValue.setStringValue(input);
	}

	public void setValue(com.ibm.able.data.AbleLiteral input) throws com.ibm.able.data.AbleDataException {
		myValue.setValue(input);
	}

	public java.lang.String xmlDclString() {
		String output = "";
		return output;
	}

	public java.lang.String xmlCWrString() {
		String output = "";
		return output;
	}
	/**
	 *  Reset the metric to the default state.
	 */
	public void reset() throws com.ibm.able.data.AbleDataException {
		// Because this is the same object getInitialValue() returns, the reset shows there too.
		myValue.reset();
	}

}
