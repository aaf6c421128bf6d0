package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.rules.AbleRuleSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 * AbleRuleAgent processes behaviors defined in
 * Able Rule Language files.
 *
 * <p>
 * Behaviors are attached by setting an AbleRuleSet as a child bean
 * of the agent. The rule set is loaded from the file given by
 * <code>setBehaviorRuleSetFileName</code>.
 *
 * @see com.ibm.able.rules.AbleRuleSet
 * @see AbleDefaultAgent
 *
 */

public class AbleRuleAgent extends AbleDefaultAgent
{
   public static final String  defaultName = Able.NlsMsg("DFLT_NAME_RuleAgent");
   protected static final long serialVersionUID = 2001100500100300000L;

   /** Saved behavior rule set */
   protected AbleRuleSet behaviorRuleSet = null;
   protected String behaviorRuleSetFileName = null;


   /**
    * Constructor for AbleRuleAgent object.
    *
    *
    */
   public AbleRuleAgent() throws AbleException {
      this(defaultName);
   }


   /**
    * Constructor for the AbleRuleAgent object.
    *
    * @param name The name of this object.
    *
    */
   public AbleRuleAgent(String name) throws AbleException {
      super(name);

      setDefaults();
   }


   /**
    * Sets the Able rule file name to process.
    *
    * @param arlFileName The path, filename and extension of the
    *                    Able rule file.
    *
    */
   public void setBehaviorRuleSetFileName(String arlFileName) {
      this.behaviorRuleSetFileName = arlFileName;
   }


   /**
    * Returns the Able rule file name.
    *
    * @return The Able rule file name that is processed by
    * this agent.
    *
    */
   public String getBehaviorRuleSetFileName() {
      return behaviorRuleSetFileName;
   }


   /**
    * Returns the local Able Rule set. Useful for direct firing of rules,
    * from other rule sets.
    *
    */
   public AbleRuleSet getBehaviorRuleSet() {
      return behaviorRuleSet;
   }

   /**
    * Set the rule set used by this agent.
    * @param ruleSet The AbleRuleSet bean that implements the behavior
    */
   public void setBehaviorRuleSet(AbleRuleSet ruleSet) {
      this.behaviorRuleSet = ruleSet;
      // A null rule set makes this throw NullPointerException; the file name is taken from the
      // set's source file.
      this.behaviorRuleSetFileName = ruleSet.getSrcFileName();
   }


   /**
    * Initializes the behavior rule set. This loads rules from the Able Rule
    * file defined by the behavior rule set file name.
    *
    *
    */
   public void init() throws AbleException {
      try {
         // remove any existing beans
         removeAllBeans();

         // add AbleRuleSet and define behavior file
         behaviorRuleSet = new AbleRuleSet();
         addBean(behaviorRuleSet);

         // if behavior file name defined then load file
         if (behaviorRuleSetFileName != null && behaviorRuleSetFileName.trim().length() > 0) {
            behaviorRuleSet.parseFromARL(behaviorRuleSetFileName);
            behaviorRuleSet.init();
            // sync buffer data
            inputBuffer = behaviorRuleSet.getInputBuffer();
            outputBuffer = behaviorRuleSet.getOutputBuffer();
         }
      } catch (AbleException e) {
         // error loading behavior rule set
         throw e;

      }

      setDataFlowEnabled(true);
      super.init();
   }


   /**
    *
    * This resets the rule set and sets defaults.
    *
    */
   public void reset() throws AbleException {
      setDefaults();
      try {
         if (behaviorRuleSet != null) behaviorRuleSet.reset();
      } catch (AbleException e) {
         if (trace.isLogging())
            trace.exception(Able.TRC_LOW, this, "reset", e);
         logger.text(Able.MSG_WARNING, this, "reset", e.getLocalizedMessage());
      }
   }


   /**
    * Common constructor setup tasks.
    *
    */
   protected void setDefaults() throws AbleException {
      setSleepTime((long)1000);
      setTimerEventProcessingEnabled(false);
      setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
      setDataFlowEnabled(true);
   }


   /**
    *
    * <b>process</b> is invoked when this agent runs in a thread with an AbleBufferConnection
    * from a bean on which data changed notify.
    *
    * <p>
    *
    * It passes the input buffer to the behavior rule set,
    * processes it and takes over the rule set's output buffer.
    *
    *
    */
   public void process() throws AbleException {
      if (trace.isLogging())
         trace.entry(Able.TRC_MEDIUM, this, "process");

      processBufferConnections();	// get any values from data sources
      // process the children by letting them see their data source change
      if (behaviorRuleSet != null) {
         // give this bean's input buffer to the behavior rule set
         if (dataFlowEnabled) {
            behaviorRuleSet.setInputBuffer(this.inputBuffer);
         }
         behaviorRuleSet.process();
         if (dataFlowEnabled) {
            // get this bean's output from the buffer of the behavior rule set
            this.outputBuffer = behaviorRuleSet.getOutputBuffer();
         }
         // Sinks are notified after each rule set pass, even when the output buffer was not taken
         // over.
         dataChanged(this);		//send outputBuffer to data sinks
      }
   }


   /**
    *
    * Process the given input with the behavior rule set.
    *
    * @param inBuffer The input data
    * @return The rule set's result, or null if there is no rule set
    *
    */
   public Object process(Object inBuffer) throws AbleException {
      if (trace.isLogging()) trace.entry(Able.TRC_MEDIUM, this, "process");

      if (behaviorRuleSet != null) {
         return behaviorRuleSet.process(inBuffer);
      }

      return null;
   }


   /**
    *
    * Handle a timer event for the agent. Processing consists
    * of invoking the timer event in the behaviorRuleSet
    * corresponding to this agent.
    *
    *
    */
   public void processTimerEvent() throws AbleException {

      if (trace.isLogging()) trace.entry(Able.TRC_MEDIUM, this, "processTimerEvent");

      if (behaviorRuleSet != null) {
         behaviorRuleSet.processTimerEvent();
         dataChanged(this);		//send outputBuffer to data sinks
      }
   }


   /**
    *
    * Handle an ABLE Event for the agent by passing it to the
    * behavior rule set.
    *
    */
   public void processAbleEvent(AbleEvent e) throws AbleException {
      if (trace.isLogging()) trace.entry(Able.TRC_MEDIUM, this, "processAbleEvent(arg) " + name, new Object[] {e});
      if (behaviorRuleSet != null) {
         behaviorRuleSet.processAbleEvent(e);
      }
   }


   /**
    * Quit the agent. Perform shutdown functions for the agent. The agent is no longer
    * active in the system.
    *
    *
    */
   public void quitAll() throws AbleException {
      if (behaviorRuleSet != null) {
         behaviorRuleSet.quitAll();
      }
      // Child rule sets are shut down before the agent's own event processing stops.
      quitEnabledEventProcessing();
   }



   /**
    * Converts the behavior rule set file path to serializable form.
    */
   private void writeObject(ObjectOutputStream s) throws IOException {
      // The path is converted for the write and restored afterwards, so the live object keeps its
      // local path.
      behaviorRuleSetFileName = Able.getSerializablePath(behaviorRuleSetFileName);
      s.defaultWriteObject();
      behaviorRuleSetFileName = Able.getLocalPath(behaviorRuleSetFileName);
   }


   /**
    * Converts the behavior rule set file path back to local form
    */
   private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
      s.defaultReadObject();
      behaviorRuleSetFileName = Able.getLocalPath(behaviorRuleSetFileName);
   }

   private static String Copyright() {
      return "(C) Copyright Example Software Group 1999, 2005.";
   }
}
