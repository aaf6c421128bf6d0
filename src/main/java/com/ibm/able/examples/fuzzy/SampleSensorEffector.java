package com.ibm.able.examples.fuzzy;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleSensor;
import com.ibm.able.beans.fuzzy.FsListener;
import com.ibm.able.beans.fuzzy.FsRuleSet;
import com.ibm.able.beans.fuzzy.FsTrace;

import java.io.File;
import java.lang.reflect.Method;

/**
 * This is a simple fuzzy Sensor/Effector example.  A sensor and an effector
 * are added to a fuzzy rule set, each of which calls a method of this object.
 * <p>
 * You can run this example like this:
 * <pre>
 *      java com.ibm.able.examples.fuzzy.SampleSensorEffector
 * </pre>
 * It instantiates the rule set from the file <b>examples/fuzzy/SampleSensorEffector.frs</b>
 * in the product directory.
 * <p>
 *
 * @see SampleSensorEffectorBeanInfo the BeanInfo for the example
 * @see SampleSensorEffectorCustomizer the Customizer for the example
 */
public class SampleSensorEffector extends AbleObject
{

  public SampleSensorEffector() throws AbleException
  {
    // Delegates with a fixed default name, so init runs in both constructors.
    this("SampleSensorEffector");
  }

  public SampleSensorEffector(String nm) throws AbleException
  {
    super(nm);
    init();
  }

  /**
   * Implementation of the Able interface process(). Simply calls runSample().
   */
  public void process() throws AbleException
  {
    runSample();
  }
	
  /**
   * Demonstrates invoking a rule set based on a rule set file.
   */
  public void runSample()
  {
    try
    {
      // We're going to instantiate a rule set and run an inference on it.

      FsTrace tr1 = new FsTrace();
      FsTrace tr2 = new FsTrace();
      FsTrace tr3 = new FsTrace();
      // Only tr1 and tr2 go to the rule set; tr3 is used for instantiateFrom below.
      FsRuleSet rs =
        new FsRuleSet(tr1, tr2);

      // Make it real quiet.
      tr1.setActive(false);
      tr1.setBatch(true);

      tr2.setActive(false);
      tr2.setBatch(true);

      tr3.setActive(false);
      tr3.setBatch(true);

      // Register a simple fuzzy change listener:

      rs.addFuzzyChangeListener
        (
          new FsListener()
         );
         

      // Notice we hard code the .frs file name.  This is the only reference
      // the code has about the .frs file:
      String exampleDirectory =
      					Able.ProductDirectory + "examples" + File.separator + "fuzzy" + File.separator;
      // The rule file has to load before the buffer, sensor and effector are set up; the path is
      // built from the product directory.
      rs.instantiateFrom
        (
          exampleDirectory + "SampleSensorEffector.frs",
          tr3,
          false /* These rules are not from designer mode */
         );

      // If we want, we can just pre-load the sensors into the rule set.
      rs.setInputBuffer(new String[] {"true", "9.9", "Ghi", "88.88"});
      
      // Look up the sensor and effector methods
      Method mLock = getClass().getMethod
          ("tstLockMethod", 
           new Class[] { classForName("java.lang.Object") });
      
      // Both methods are looked up with exactly one Object parameter, which must match their
      // declared signatures, or getMethod throws NoSuchMethodException.
      Method mSetLock = getClass().getMethod
          ("setLockMethod", 
           new Class[] { classForName("java.lang.Object") });
      
      // Sensor with one argument matching the one argument of the method
      AbleSensor tKeySens = new AbleSensor("tstLock", this, mLock);
      
      // Effector with one argument matching the one argument of the method
      AbleEffector tKeyEff = new AbleEffector("setLock", this, mSetLock);
      // The sensor and effector are registered before process so the rules can call them during
      // inference.
      rs.addSensor(tKeySens);
      rs.addEffector(tKeyEff);
      
      rs.process();

      // Print out the output
      String[] outputArray = (String [])rs.getOutputBuffer();
      // The cast assumes the rule set's output buffer is a String array; any other type ends in
      // the catch block below.
      for (int i=0; i < outputArray.length; i++)
        System.out.println ("!! Output element["+i+"]: <" + outputArray[i] + ">");
    }

    catch(Exception e)
    {
      System.out.println ("!! Caught nasty exception: " + e);
    }
  }
/**
 * Sensor method: prints the value and returns a copy of it.
 * @param aValue the value passed by the rule set
 * @return a copy of the value
 */
public Object tstLockMethod(Object aValue) {
  // A null value makes aValue.getClass() throw a NullPointerException.
  System.out.println("!! In SENSOR. Object is: " + aValue.getClass().getName()+ ": <"+aValue.toString()+">");
  return performSensorEffector(aValue);
  
}
/**
 * Effector method: prints the value and returns a copy of it.
 * @param aValue the value passed by the rule set
 * @return a copy of the value
 */
public Object setLockMethod(Object aValue)  {
 System.out.println("!! In EFFECTOR. Object is: " + aValue.getClass().getName()+ ": <"+aValue.toString()+">");
 return performSensorEffector(aValue);
  
}

/**
 * Returns a new object of the same type for Boolean, Double and String; any other type yields the
 * Double 12.34, for example an Integer 5 becomes 12.34.
 */
private Object performSensorEffector(Object aValue) {
	// Copy Boolean, Double and String values; anything else yields 12.34
	if( aValue instanceof Boolean ) {
		return new Boolean(((Boolean)aValue).booleanValue() );
	}
	if( aValue instanceof Double ) {
		return new Double(((Double)aValue).doubleValue() );
	}
	if( aValue instanceof String ) {
		return new String((String)aValue);
	}
	return new Double(12.34);
}

	/**
	 * Entry point that runs the Sample.  Simply calls runSample and exits.
	 */
	public static void main(String[] args)
	{
		try
		{
			new SampleSensorEffector().runSample();
			// Exits only on the normal path; the thrown case falls through after printing the
			// stack trace.
			System.exit(0);
		}
		catch(Throwable e)
		{
			System.out.println ("!! Main: caught exception: " + e);
			e.printStackTrace();
		} 
	}

  public static String Copyright() {
  	return "(C) Copyright IBM Corporation 1999, 2000.";
  }

  static Class classForName(String name) {
  	try {
  		return Class.forName(name);
  	} catch (ClassNotFoundException x) {
  		// Turns the checked exception into an Error so the caller needs no try block.
  		throw new NoClassDefFoundError(x.getMessage());
  	}
  }
}
