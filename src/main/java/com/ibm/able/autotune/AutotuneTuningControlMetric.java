package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMethodAdaptor;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AbleVariable;

import java.lang.reflect.InvocationTargetException;

/* ************************************************************************
*
*  Package:     com.ibm.able.autotune
*  Java source: AutotuneTuningControlMetric.java
*
*/


/**
*  A representation of a tuning control metric. Its value is pushed to
*  the application through an optional effector function.
*/

public class AutotuneTuningControlMetric extends AutotuneMetric {
  
  protected AbleUserDefinedFunction effector;
  /**
   * Captured during field initialization from the inherited myValue, so it keeps referring to that
   * object even if myValue is later reassigned.
   */
  protected Object[] effectorArgs = {(Object) myValue};
  
// -------------------------------------------------------------
// Constructors for Autotune tuning control metrics.

  public AutotuneTuningControlMetric() {
   super(AutotuneTuningControlMetric.class.getName());
  }



// -------------------------------------------------------------
/** 
*  Construct an Autotune tuning control metric.
*/

public AutotuneTuningControlMetric(String name) {
  super(name);
}


// --------------------------------------------------------------
/** 
*  Construct an Autotune tuning control metric.
*/

public AutotuneTuningControlMetric(String name, AbleVariable myValue) {
  super(name, myValue);
}


// --------------------------------------------------------------
/** 
*  Construct an Autotune tuning control metric.
*/

public AutotuneTuningControlMetric(String name, AbleVariable myValue, 
                                   AbleUserDefinedFunction effector) 
{
  // No sensor is passed on here, unlike the three-argument constructor of the service level
  // metric.
  super(name, myValue);
  this.effector = effector;
}


// --------------------------------------------------------------
/** 
*  Construct an Autotune tuning control metric.
*/

public AutotuneTuningControlMetric(String name, 
                                   AbleVariable myValue, 
                                   AbleUserDefinedFunction sensor,
                                   AbleUserDefinedFunction effector) 
{
  super(name, myValue);
  this.sensor = sensor;
  this.effector = effector;
}



// ---------------------------------------------------------------------------
/**
*  Update the tuning control with a new value.
*
*  @param newValue An AbleLiteral containing a new value.
*
*/

public void setTuningControl(AbleLiteral newValue) 
   throws AbleException {
  
  ((AbleLhs) myValue).setValue(newValue);
  // The value must be stored before the effector runs so the effector sees the new value.
  setTuningControl();
  
} // setTuningControl


// ---------------------------------------------------------------------------
/**
*  The tuning control has a new value. Update it in the application
*  through the effector, if any.
*
*/

public void setTuningControl() 
  throws AbleException {
  
  // With no effector the new value is only stored locally and not pushed to the application.
  if (effector != null) {
    try {
      ((AbleMethodAdaptor) effector).invoke(effectorArgs);
    }
    catch (NoSuchMethodException nsme) {
      if (Able.TraceLog.isLogging()) 
        Able.TraceLog.text(Able.TRC_LOW, this, "setTuningControl", 
          "Error: can't set tuning control <" + name + 
          nsme.getLocalizedMessage());
      // Each reflection failure is wrapped in an AbleException that keeps the original as its
      // cause.
      throw ((AbleException) 
        new AbleException(nsme.getLocalizedMessage(), nsme));
    }
    catch (IllegalAccessException iae) {
      if (Able.TraceLog.isLogging()) 
        Able.TraceLog.text(Able.TRC_LOW, this, "setTuningControl", 
          "Error: can't set tuning control <" + name + 
          iae.getLocalizedMessage());
      throw ((AbleException) 
        new AbleException(iae.getLocalizedMessage(), iae));
    }
    catch (InvocationTargetException ite) {
      if (Able.TraceLog.isLogging()) 
        Able.TraceLog.text(Able.TRC_LOW, this, "setTuningControl", 
          "Error: can't set tuning control <" + name + 
          ite.getLocalizedMessage());
      throw ((AbleException) 
        new AbleException(ite.getLocalizedMessage(), ite));
    }
  }
  
} // setTuningControl


// ---------------------------------------------------------------------------

public static String Copyright() {
  return
  "(C) Copyright IBM Corporation 1999, 2003.";
}



}  // class AutotuneTuningControlMetric
