package com.ibm.able.examples.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.rules.AbleRuleSet;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * Drives PolicyDemo.arl: registers sensor and effector methods as user-defined functions, then
 * runs direct, timer-driven and event-driven decisions.
 */
public class PolicyDemo extends AbleObject {
  static final long serialVersionUID = 2003111400100100000L;

  private Random myRandom;
  private AbleRuleSet myRuleSet;
  
  public PolicyDemo() throws AbleException { this("PolicyDemo"); } // PolicyDemo
  
  public PolicyDemo(String name) throws AbleException {
    super(name);

  	myRandom = new Random();
    myRuleSet = null;
    
    // The rule set is created in runDemo(), not here, so process() creates a new one on every
    // call.
    init();
  } // PolicyDemo
  
  public void process() throws AbleException {
    runDemo();
  } // process
  
  public void runDemo() {
    String mName = "runDemo";
    try {
      // Start Message and Trace logging.
      Able.startMessageAndTraceLogging();
      
      // create the rule set
      myRuleSet = new AbleRuleSet();
      
      // load Policy Demo file
      String aDir = Able.ProductDirectory + "examples" + File.separator + "rules" + File.separator;
      myRuleSet.parseFromARL(aDir + "PolicyDemo.arl");
      
      // Add user defined functions to be used by rule set for server provisioning.
      final Class thisClass = this.getClass();
      Method udfMethod;
      AbleUserDefinedFunction udf;

      // getMethod needs these methods to be public, with exactly these names and parameter types;
      // if they do not match, NoSuchMethodException is thrown and caught below.
      udfMethod = thisClass.getMethod("realTimeNumberOfServersMethod");
      udf = new AbleUserDefinedFunction("realTimeNumberOfServers", this, udfMethod);
      myRuleSet.addUserDefinedFunction(udf);
      
      udfMethod = thisClass.getMethod("realTimeNumberOfActiveConnectionsMethod");
      udf = new AbleUserDefinedFunction("realTimeNumberOfActiveConnections", this, udfMethod);
      myRuleSet.addUserDefinedFunction(udf);

      // The misspelled "Utiliztion" has to match both the method name and the name used in the ARL
      // file.
      udfMethod = thisClass.getMethod("realTimeCpuUtiliztionMethod");
      udf = new AbleUserDefinedFunction("realTimeCpuUtiliztion", this, udfMethod);
      myRuleSet.addUserDefinedFunction(udf);
      
      udfMethod = thisClass.getMethod("immediatelyAddServersMethod", Integer.class);
      udf = new AbleUserDefinedFunction("immediatelyAddServers", this, udfMethod);
      myRuleSet.addUserDefinedFunction(udf);

      // Initialize the rule set.
      myRuleSet.init();
      
      //-----------------------------------------------------------------
      // [1] Make a decision based on an initial set of raw input values.
      //-----------------------------------------------------------------
      
      getAndActOnProvisioningDecision(randomInt(), 10, 12);
      
      //-----------------------------------------------------------------------
      // [2] Perform ongoing, time-driven analysis of changing environment data.
      //-----------------------------------------------------------------------

      setUpAndRunPeriodicChecks();

      //-----------------------------------------------------------------------
      // [3] Make a decision on an updated set of input values.
      //-----------------------------------------------------------------------

      getAndActOnProvisioningDecision(0, 26, 76);
      
      //-----------------------------------------------------------------------
      // [4] Perform ongoing, event-driven analysis of changing environment data.
      //-----------------------------------------------------------------------

      routeProvisioningDecisionEventsToPolicyDoc();
    }
    //-----------------------------------------------------------------------
    // [5] Capture any exceptions so we do not fall out of the demo process.
    //     May want to "really" do something with the exception here, instead
    //     of just logging it as shown.
    //-----------------------------------------------------------------------
    catch (Exception e) {
      System.out.println("runDemo exception: " + e);
      
      if (trace.isLogging()) {
        trace.text(Able.TRC_LOW, this, mName, "!! Caught nasty exception: " + e.getLocalizedMessage());
        trace.exception(Able.TRC_LOW, this, mName, e);
      }
    }
    //-----------------------------------------------------------------------
    // [6] Quit...
    //-----------------------------------------------------------------------
    
    System.out.println("DRVR: done.");
  } // runDemo
  
  private void getAndActOnProvisioningDecision(int currentServers, int totalRequests, int avgCpuUtilization) throws AbleException {
    //-----------------------------------------------------------------------
    // [1] First, set the input values.
    //-----------------------------------------------------------------------
    
    Integer numberToAdd = new Integer(0);
    // Input slots 0 to 2 must follow the rule set's input order: servers, requests, CPU.
    Object[] input = (Object[])myRuleSet.getInputBuffer();
    input[0] = new Integer(currentServers);
    input[1] = new Integer(totalRequests);
    input[2] = new Integer(avgCpuUtilization);

    //-----------------------------------------------------------------------
    // [2] Then, process the rule set.
    //-----------------------------------------------------------------------
    
    myRuleSet.process();
    
    //-----------------------------------------------------------------------
    // [3] Retrieve decision from output of rule set.
    //-----------------------------------------------------------------------

    Object[] output = (Object[])myRuleSet.getOutputBuffer();
    // The cast assumes the rule set writes an Integer into output slot 0; a null there makes
    // intValue() below throw.
    numberToAdd = (Integer)output[0];
    System.out.println("DRVR: Provisioning Policy indicates <" + numberToAdd + "> servers need to be added.");
    
    //-----------------------------------------------------------------------
    // [4] Act on the decision received.
    //-----------------------------------------------------------------------

    if (numberToAdd.intValue() > 0) {
      Integer errors = immediatelyAddServersMethod(numberToAdd);
      if (errors.intValue() > 0)
        System.out.println("DRVR: Alert! <" + errors.intValue() + "> not added.");
    }
  } // getAndActOnProvisioningDecision
  
  private void setUpAndRunPeriodicChecks() {
    //-----------------------------------------------------------------------
    // [1] Set the sleep time (milliseconds).
    //-----------------------------------------------------------------------
    
    myRuleSet.setSleepTime(5000);
    
    //-----------------------------------------------------------------------
    // [2] The AbleRuleSet already has a timer-driven analysis mechanism.
    //     All we need to do is turn it on.
    //-----------------------------------------------------------------------
    
    myRuleSet.setTimerEventProcessingEnabled(true);
    
    //-----------------------------------------------------------------------
    // [3] Enable processing of Able events.
    //-----------------------------------------------------------------------
    
    myRuleSet.setAbleEventProcessingEnabled(Able.ProcessingEnabled_PostingEnabled);
    
    //-----------------------------------------------------------------------
    // [4] Start event processing on its own thread.
    //-----------------------------------------------------------------------
    
    myRuleSet.startEnabledEventProcessing();
    // Lets the 5000 ms timer fire about six times before event processing is suspended.
    try { Thread.sleep(30000); } catch (InterruptedException e) {}

    //-----------------------------------------------------------------------
    // [5] Stop event processing once we get here...
    //-----------------------------------------------------------------------
    
    myRuleSet.suspendEnabledEventProcessing();
    // Timer processing is switched off so that only the events submitted later drive the rules.
    myRuleSet.setTimerEventProcessingEnabled(false);
  } // setUpAndRunPeriodicChecks
  
  private void routeProvisioningDecisionEventsToPolicyDoc() throws AbleException {
    //-----------------------------------------------------------------------
    // [1] Resume event processing.
    //-----------------------------------------------------------------------

    myRuleSet.resumeEnabledEventProcessing();
    
    //-----------------------------------------------------------------------
    // [2] Submit random data to the AbleRuleSet as events.
    //-----------------------------------------------------------------------

    Object eventData[] = new Object[] {new Integer(randomInt()), new Integer(randomInt()), new Integer(randomInt())};
    myRuleSet.handleAbleEvent(new AbleEvent(this, eventData));
    
    eventData = new Object[] {new Integer(randomInt()), new Integer(randomInt()), new Integer(randomInt())};
    myRuleSet.handleAbleEvent(new AbleEvent(this, eventData));
    
    eventData = new Object[] {new Integer(randomInt()), new Integer(randomInt()), new Integer(randomInt())};
    myRuleSet.handleAbleEvent(new AbleEvent(this, eventData));
    
    // The events are queued: let the event thread take them all, else quitting discards them.
    while (myRuleSet.getAbleEventQueueSize() > 0)
      try { Thread.sleep(100); } catch (InterruptedException e) {}

    // Ends the event-processing thread; after this the rule set accepts no more events.
    myRuleSet.quitEnabledEventProcessing();
  } // routeProvisioningDecisionEventsToPolicyDoc
  
  /*
  * These methods simulate sensors and effectors.
  */
  
  public Integer realTimeNumberOfServersMethod() {
    System.out.println("** Sensor Determining current number of servers...");
    int realTimeNumberOfServers = randomInt();
    System.out.println("**   Current number of active servers is <" + realTimeNumberOfServers + ">.");
    return new Integer(realTimeNumberOfServers);
  } // realTimeNumberOfServersMethod
  
  public Integer realTimeNumberOfActiveConnectionsMethod() {
    System.out.println("** Sensor determining current number of active connections...");
    int realTimeNumberOfActiveConnections = randomInt();
    System.out.println("**   Current number of active connections is <" + realTimeNumberOfActiveConnections + ">.");
    return new Integer(realTimeNumberOfActiveConnections);
  } // realTimeNumberOfActiveConnectionsMethod
  
  public Integer realTimeCpuUtiliztionMethod() {
    System.out.println("** Sensor determining current CPU utilization...");
    int realTimeAvgCpuUtilization = randomInt();
    System.out.println("**   Current CPU utilization is <" + realTimeAvgCpuUtilization + ">.");
    return new Integer(realTimeAvgCpuUtilization);
  } // realTimeCpuUtiliztionMethod
  
  public Integer immediatelyAddServersMethod(Integer numToAdd) {
    int currentNumToAdd = numToAdd.intValue();
    System.out.println("** Effector adding <" + numToAdd + "> servers to current server pool.");
    // Adds between 0 and numToAdd servers at random, simulating a partial failure.
    int actuallyAdded = randomInt(currentNumToAdd + 1);
    System.out.println("**   <" + actuallyAdded + "> Servers added successfully.");
    // Returns how many servers were not added: 0 on full success, otherwise the shortfall.
    // Example: asked 5, added 3, returns 2.
    return currentNumToAdd == actuallyAdded ? new Integer(0) : new Integer(currentNumToAdd-actuallyAdded);
  } // immediatelyAddServersMethod
  
  private int randomInt() {
    // The bound is exclusive, so the value falls in 0 to 100 inclusive.
    return myRandom.nextInt(101);
  } // randomInt
  
  private int randomInt(int bound) {
    // bound must be positive, or nextInt throws IllegalArgumentException.
    return myRandom.nextInt(bound);
  } // randomInt

  public static void main(String[] args) {
    try {
      PolicyDemo demo = new PolicyDemo();
      demo.runDemo();
      System.exit(0);
    }
    catch (Throwable t) {
      // Errors are recorded only when trace logging is active; otherwise the exception is silently
      // dropped and there is no exit(0).
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception(Able.TRC_HIGH,"com.ibm.able.examples.rules.PolicyDemo", "main", t);
    }
  } // main
}
