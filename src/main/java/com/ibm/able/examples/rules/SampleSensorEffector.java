package com.ibm.able.examples.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.rules.AbleRuleSet;

import java.io.File;
import java.lang.reflect.Method;

//
//	Sample AbleObject that provides a string of messages to the
//	console for each sensor/effector operation that is invoked.
//
public class SampleSensorEffector extends AbleObject {

    /**
     * Serialization version tag; changing it makes previously serialized instances of this class
     * unreadable.
     */
    static final long serialVersionUID = 2001100500100300000L;

    //----------------------------------------------------------------
    //	MAIN INTERFACE METHODS
    //----------------------------------------------------------------
    public SampleSensorEffector() throws AbleException {
	this("SampleSensorEffector");
    }
    public SampleSensorEffector(String name) throws AbleException {
	super(name);
	// Runs after the superclass constructor, so the name is already set when default
	// initialization happens.
	init();	// default initialization
    }

    //	Perform a single step of processing: provide some
    //	console output to make it a sensor/effector example.
    public void process() throws AbleException {
	// Each process step rebuilds, reparses and reruns the whole rule set, so no rule state carries
	// over between steps.
	runSample();
    }

    //----------------------------------------------------------------
    //	SENSOR/EFFECTOR FUNCTIONS
    //----------------------------------------------------------------
    //	This is a runnable sample. We also need to define the set of
    //	external functions that we "execute": these are interpreted as
    //	sensors or effectors according to the rule-based system that
    //	is loaded by this sample.
    public void runSample() {
	try {

	    Able.startMessageAndTraceLogging();

	    //	Create a rule-based system in which we'll "plug" our UDFs:
	    AbleRuleSet rbs = new AbleRuleSet();
	    //	Parse the ARL from the associated file (which has to be in
	    //	the <examples>/rules sub-directory):
	    String ablePrefix = Able.ProductDirectory + "examples" +
		File.separator + "rules" + File.separator;
	    // The file path is fixed to the product directory, so a missing or unparsable file ends up
	    // in the catch block below and no rules run.
	    rbs.parseFromARL(ablePrefix + "SampleSensorEffector.arl");

	    // 	Both sensor and effector methods take a single Object
	    Class argClass = Object.class;

	    //	define the two methods, or "functions", that can be
	    //	invoked by the rule-based system to gather or set
	    //	some value in the external environment. Whether the
	    //	method actually accesses or programs the external
	    //	environment is irrelevant. What is important is that
	    //	the method return whatever "gathered" value is needed
	    //	or that the method provide a value indicating whether
	    //	or not the set/effector successfully programmed the
	    //	external system. Its up to the rule-based logic to
	    //	properly utilize what the function returns.
	    Method tstLock = getClass()
		.getMethod("tstLockMethod", new Class[] { argClass });
	    // getMethod finds only public methods with exactly one Object parameter, which is why both
	    // sensor and effector take Object.
	    Method setLock = getClass()
		.getMethod("setLockMethod", new Class[] { argClass });

	    // 	Define user-defined functions for these two methods:
	    AbleUserDefinedFunction tstMethod = new AbleUserDefinedFunction("tstLock", this, tstLock);
	    // The first argument is the function name the parsed rules refer to; it must match the
	    // name used in the rule file.
	    AbleUserDefinedFunction setMethod = new AbleUserDefinedFunction("setLock", this, setLock);

	    // 	Add them to the RBS
	    rbs.addUserDefinedFunction(tstMethod);
	    // Functions are registered after parsing and before init, so they are in place before the
	    // rules start running.
	    rbs.addUserDefinedFunction(setMethod);

	    //-----------------------------------------------------------------
	    // 	Initialize the rule system so that we can start
	    //	feeding it its inputs
	    rbs.init();

	    // The buffer is written in place; the rule set must declare at least four input variables
	    // or the assignments below throw.
	    Object inputBuffer[]
		= (Object[])rbs.getInputBuffer();
	    // Input order matters: positions 0 to 3 are expected to hold a Boolean, a Double, a String
	    // and a Double.
	    inputBuffer[0] = new Boolean(true);
	    inputBuffer[1] = new Double(9.9);
	    inputBuffer[2] = "Ghi";
	    inputBuffer[3] = new Double(88.88);

	    //	"Execute" the rules that have been constructed: 
	    //	this will do our sensor/effector type work
	    rbs.process();

	    Object[] result
		= (Object[])rbs.getOutputBuffer();
	    // Output is only reported through the trace log, so nothing appears when tracing is off.
	    for (int kk = 0; kk < result.length; kk++)
		if (trace.isLogging()) {
		    trace.text(Able.TRC_HIGH, this,
			   "runSample",
			   "!! Output element["+kk+"]: <"+result[kk]+">");
		}

	} catch (Exception ex) {	// 	Catch the bad exceptions
	    // Every failure, including parse and reflection errors, is swallowed here, so callers
	    // never see an exception.
	    if (trace.isLogging()) {
		trace.text(Able.TRC_LOW, this,
			   "runSample",
			   "!! Caught nasty exception: "+ex.getLocalizedMessage());
		trace.exception(Able.TRC_LOW, this, "runSample", ex);
	    }
	}
    }

    //	the sensor/effector "function(s)":
    //	a) take a single called-argument
    //	b) use the value to gather (via sensor) or set (via effector)
    //	   the value to be "collected" in the called-argument
    //	c) return some status information about whether the function
    //	   was successful
    public Object tstLockMethod(Object arg) {
	// A null argument throws a NullPointerException here, before the common logic runs.
	System.out.println("!! In SENSOR. Object is: "+
			   arg.getClass().getName()+": <"+arg.toString()+">");

	//	simulate a sensor "grabbing" of some value(s), then
	//	perform the same piece of logic that performs the
	//	"sensor" type of work
	return performSensorEffector(arg);
    }

    public Object setLockMethod(Object arg) {
	// Same contract as the sensor: the argument must be non-null because its class is printed.
	System.out.println("!! In EFFECTOR. Object is: "+
			   arg.getClass().getName()+": <"+arg.toString()+">");

	//	as we did for the "tstLock", we simulate some work
	//	by "doing" something with the passed-in object, then
	//	we call the "sensor/effector" logic as if it were
	//	a virtual subroutine
	return performSensorEffector(arg);
    }

    //	A "stub" for our example: converts the argument object
    //	to a new object of the same type and returns that to be
    //	assigned to some internal RBS vector element.
    private Object performSensorEffector(Object arg) {
	// Known types come back as a new object holding the same value, so the rules never get the
	// caller's instance back.
	if (arg instanceof Boolean) {
	    return new Boolean(((Boolean)arg).booleanValue());
	} else if (arg instanceof Double) {
	    return new Double(((Double)arg).doubleValue());
	} else if (arg instanceof String) {
	    return new String((String)arg);
	} else {
	    // Any other type, such as Integer, yields the fixed value 12.34, not a copy of the
	    // argument.
	    return new Double(12.34);
	}
    }

    //------------------------------------------------------
    //	ENTRY POINTS
    //------------------------------------------------------
    // 	Entry point for command-line invocation.
    public static void main(String args[]) {
        try {
	    SampleSensorEffector sse = new SampleSensorEffector();
	    sse.runSample();
	    // Exits with status 0 even when runSample hit an error, because runSample handles its own
	    // exceptions.
	    System.exit(0);
        	
        } catch (Throwable t) {
	    if (Able.TraceLog.isLogging()) {
		Able.TraceLog.exception(Able.TRC_HIGH,
					     "com.ibm.able.examples.rules.SampleSensorEffector",
					     "main", t);
	    }
        }
    }
}
