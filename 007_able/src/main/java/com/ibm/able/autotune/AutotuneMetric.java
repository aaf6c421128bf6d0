package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMethodAdaptor;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

/**
 * A named value with an optional sensor that refreshes it, and a reference count that marks
 * whether it is in use.
 */
public class AutotuneMetric
  implements Serializable  
{
  public AutotuneMetric()
  {
  }

  /**
   * Leaves myValue null, so the value getters, setters and reset() fail. toString() then returns
   * only the name.
   */
  public AutotuneMetric(String name)
  {
    this.name = name;
  }

  public AutotuneMetric(String name, AbleVariable initialValue)
  {
    this.name = name;
    this.myInitialValue = initialValue;
    // The current and initial values are the same object, so the setters also change what
    // getInitialValue() returns.
    myValue = initialValue;
  }

  public AutotuneMetric(String name, 
                        AbleVariable initialValue, 
                        AbleUserDefinedFunction sensor, 
                        Object[] sensorArgs)
  {
    this.name = name;
    this.myInitialValue = initialValue;
    myValue = initialValue;
    this.sensor = sensor;
    this.sensorArgs = sensorArgs;
  }

  /**
   * sensorArgs keeps its empty-array default, so the sensor is invoked with no arguments.
   */
  public AutotuneMetric(String name, 
                        AbleVariable initialValue, 
                        AbleUserDefinedFunction sensor)
  {
    this.name = name;
    this.myInitialValue = initialValue;
    myValue = initialValue;
    this.sensor = sensor;
  }

  public String getName()
  {
    return name;
  }
  
  /**
   * Any failure is logged and the previous value is kept; no exception reaches the caller. For an
   * InvocationTargetException, the message logged is the one from the underlying cause.
   */
  public void refreshValue() 
  {
    if (sensor != null)
    {
      try
      {
        ((AbleLhs)myValue).setValue(new AbleGenericLiteral(((AbleMethodAdaptor)sensor).invoke(sensorArgs)));
      }
      catch(AbleException e)
      {
        Able.MessageLog.text(4L, this, "refreshValue", 
                             e.getLocalizedMessage());
      }
      catch(java.lang.NoSuchMethodException e)
      {
        Able.MessageLog.text(4L, this, "refreshValue", 
                             e.getLocalizedMessage());
      }
      catch (InvocationTargetException e)
      {
        Able.MessageLog.text(4L, this, "refreshValue", 
                             e.getTargetException().getLocalizedMessage());
      }
      catch (IllegalAccessException e)
      {
        Able.MessageLog.text(4L, this, "refreshValue", 
                             e.getLocalizedMessage());
      }  
    }
  }

  public AbleVariable getInitialValue()
  {
    return myInitialValue;
  }

  public String toString()
  {
    if (myValue == null)
      return name;
    else
      return (name + "=" + myValue.toString());
  }

  public void addReference()
  {
    referenceCount++;
  }
  
  /**
   * The count is clamped at zero, and an extra remove only logs a trace error. For example, count
   * 0, remove gives 0, and a following add gives 1, which is active again.
   */
  public void removeReference()
  {
    referenceCount--;
    if (referenceCount < 0)
    {
      referenceCount = 0;
      if (Able.TraceLog.isLogging()) Able.TraceLog.text(1048576L, this, "removeReference", "Error: '" + name + "' metric reference count is negative");
    }
  }
  
  /**
   * True while at least one reference is held. After two adds and one remove the count is 1, so
   * the metric is still active.
   */
  public boolean isActive()
  {
    return referenceCount > 0;
  }
  
  /**
    * Get the current value of this AutotuneMetric as a boolean.
    *
    * @return The current value of this AutotuneMetric as a boolean.
    */
  public boolean getBooleanValue()
      throws AbleDataException
  {
    return ((AbleLhs)myValue).getBooleanValue();
  }
  
  /**
    * Get the current value of this AutotuneMetric as a fuzzy value.
    *
    * @return The current value of this AutotuneMetric as a fuzzy value.
    */
  public AbleLiteral getFuzzyValue()
      throws AbleDataException
  {
    return ((AbleLhs)myValue).getFuzzyValue();
  }
  
  /**
   * Get the current value of this AutotuneMetric as a generic
   * object.
   *
   * @return The current value of this AutotuneMetric as an object.
   */
  public Object getGenericValue()
      throws AbleDataException
  {
    return ((AbleLhs)myValue).getGenericValue();
  }
  
  /**
    * Get the current value of this AutotuneMetric as a double.
    *
    * @return The current value of this AutotuneMetric as a double.
    */
  public double getNumericValue()
      throws AbleDataException
  {
    return ((AbleLhs)myValue).getNumericValue();
  }
  
  /**
    * Get the current value of this AutotuneMetric as a String.
    *
    * @return The current value of this AutotuneMetric as a String.
    */
  public String getStringValue()
      throws AbleDataException
  {
    return ((AbleLhs)myValue).getStringValue();
  }
  
  /**
    * Get the current value of this AutotuneMetric as an AbleLiteral.
    *
    * @return The current value of this AutotuneMetric as an AbleLiteral.
    */
  public AbleLiteral getValue()
      throws AbleDataException
  {
    return ((AbleLhs)myValue).getValue();
  }
  
  /**
    * Set the current value of this AutotuneMetric as a boolean.
    *
    * @param bool The new value as a boolean.
    */
  public void setBooleanValue(boolean bool)
      throws AbleDataException
  {
    ((AbleLhs)myValue).setBooleanValue(bool);
  }
  
  /**
    * Set the current value of this AutotuneMetric as an object.
    *
    * @param value The new value as an object.
    */
  public void setGenericValue(Object value)
      throws AbleDataException
  {
    ((AbleLhs)myValue).setGenericValue(value);
  }
  
  /**
    * Set the current value of this AutotuneMetric as a double.
    *
    * @param num The new value as a double.
    */
  public void setNumericValue(double num)
      throws AbleDataException
  {
    ((AbleLhs)myValue).setNumericValue(num);
  }
  
  /**
    * Set the current value of this AutotuneMetric as a String.
    *
    * @param str The new value as a String.
    */
  public void setStringValue(String str)
      throws AbleDataException
  {
    ((AbleLhs)myValue).setStringValue(str);
  }
  
  /**
    * Set the current value of this AutotuneMetric.
    *
    * @param value  The new value.
    */
  public void setValue(AbleLiteral value)
      throws AbleDataException
  {
    ((AbleLhs)myValue).setValue(value);
  }
  
  public String xmlDclString()
  {
    return "";
  }
  
  public String xmlCWrString()
  {
    return "";
  }

  /**
    * Reset the current value of this AutotuneMetric to the initial value.
    */
  public void reset()
      throws AbleDataException
  {
    // Because myValue is the initial-value object, this resets that shared object in place.
    myValue.reset();
  }

  public static String Copyright()
  {
    return "(C) Copyright Example Vendor 1999, 2003.";
  }

  /**
   * Counts current users; only addReference() and removeReference() change it.
   */
  protected int referenceCount = 0; //cheap garbage collection!
  protected String name;
  protected AbleVariable myInitialValue; 
  protected AbleVariable myValue; 
  protected AbleUserDefinedFunction sensor = null;
  /**
   * Empty unless the four-argument constructor supplies arguments.
   */
  protected Object[] sensorArgs = new Object[0];
}
