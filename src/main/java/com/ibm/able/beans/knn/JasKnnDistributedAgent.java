/*
 * Builds a k-NN classification pipeline in which a single training import feeds an input
 * translation filter, the distributed k-NN bean and an output filter. The filters' outer buffers
 * become the agent's input and output buffers. init() needs a training file name; it drops earlier
 * beans, rebuilds the chain, sizes the model from the import's fields and record count, then calls
 * process() once per record before the superclass init. k is cached on the agent and forwarded to
 * the bean whenever the bean exists, and an EOF event resets the bean before normal handling.
 * sendTo prints a debug line and then passes a message to the transport.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleField;
import com.ibm.able.platform.AblePlatformDefaultAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;

/**
 *
 * The JasKnnDistributedAgent is a quite simple agent.
 **/

public class JasKnnDistributedAgent extends AblePlatformDefaultAgent implements JasKnnDistributedAgentIF, Serializable
{
   static final long serialVersionUID = 1999100100000000001L;

   // --------------------------------------------------------
   // --  Constants (public defaults) ------------------------
   // --------------------------------------------------------
   public static final String defaultName            = "JasKnnDistributedAgent";

   // --------------------------------------------------------
   // --  Fields (private static and instance) ---------------
   // --------------------------------------------------------

   // Data file being accessed. 
   private String trainDataFileName;

   // Number of data records to buffer in memory, 0 if no buffer. 
   private int bufferSize = 0;

   // User configurable state and properties. 
   private int k = 1;
   
   // Beans.
   private AbleFilter filt1 = null, filt2 = null;
   private AbleImport imp1 = null;
   /**
    * All four beans are null until init() creates them, so their getters return null before then.
    */
   private AbleKnnDistributed knnDistributed = null;

   /**
    * Returns the same bean as getKnnBean().
    */
   public AbleKnnDistributed getDistributedKnnBean()
   {
      return knnDistributed;
   }

   // --------------------------------------------------------
   // --  Constructors ---------------------------------------
   // --------------------------------------------------------

   // Default constructor. 
   public JasKnnDistributedAgent() throws RemoteException, AbleException
   {
      this(defaultName);
   }

   // Constructor setting agent name. 
   public JasKnnDistributedAgent(String name) throws RemoteException, AbleException
   {
      super(name);
      // Runs after the superclass constructor, so k starts at 1 and the flags below take effect.
      setDefaults();
   }

   protected void setDefaults() throws AbleException
   {
	  // reset() also calls this, which sets the cached k to 1 without calling setK on the bean;
	  // getK() reports the bean's value whenever the bean exists.
	  k = 1;
      setSleepTime(10);
      setTimerEventProcessingEnabled(false);
      setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
   }
   
   /**
    * Only the training file name is required. When it is null or empty, the method just traces and
    * leaves any existing pipeline in place.
    */
   public void init() throws AbleException
   {
      if (trainDataFileName != null && !trainDataFileName.equals(""))
      {
         if (trace.isLogging())
         {
            trace.text(Able.TRC_MEDIUM, this, "init()", "Configuring k-NN Classifier Agent " + getName());
         }

         // Remove all beans previously added to this agent.
         removeBeans(this, new AbleBean[] {imp1, filt1, filt2, knnDistributed});

         // Create input data bean(s) and configure them. 
         imp1 = new AbleImport();
         addBean(imp1);
         imp1.setBufferSize(bufferSize);
         imp1.setDataFileName(trainDataFileName);
         // Initialized before its field list and record count are read below.
         imp1.init();

         // Create and configure input and output translate filters. 
         filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
         filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
         addBean(filt1);
         addBean(filt2);

         // Create and configure an k-NN Distributed Bean. 
         knnDistributed = new AbleKnnDistributed();
         addBean(knnDistributed);

         // Generate translate templates for the filters from the 
         // training import's field list.  
         knnDistributed.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());

         // One more than the input filter's unit count; for example, 6 input units give 7.
         int numAttributes = filt1.getNumInUnits() + 1;
         // Comes from the map size of the import's first output field, or 0 when there is none.
         int numClasses = calcNumClasses();
         long numRecords = imp1.getNumRecords();
         
         // Setup k-NN Bean parameters.
         knnDistributed.setK(k);
         // k is set first so the bean's init sees the agent's value; the parameters go in the
         // order records, attributes, classes.
         knnDistributed.setModelParameters(numRecords,numAttributes,numClasses);
         knnDistributed.init();

         // Connect the imports to the knn translation filters.
         new AbleBufferConnection(imp1, filt1);

         // Add the knn and output translation filter to the pipeline. 
         new AbleBufferConnection(filt1, knnDistributed);
         new AbleBufferConnection(knnDistributed, filt2);

         // Connect the Agent's I/O buffers to the filters' I/O buffers. 
         setInputBuffer(filt1.getInputBuffer());
         // Data handed to the agent enters at filt1, and results are read from filt2.
         setOutputBuffer(filt2.getOutputBuffer());

         // Set desired import data flow state and data flow state of the 
         // other pipeline components. 
         imp1.setDataFlowEnabled(true);
         filt1.setDataFlowEnabled(true);
         filt2.setDataFlowEnabled(true);
         knnDistributed.setDataFlowEnabled(true);

         // Pump data file records into the input translation filter's buffer. 
         for (int i = 0; i < numRecords; i++)
         {
            // Called once for each record the import counts; an empty file skips the loop.
            process();
         }

         // The superclass init runs only after the pipeline has been built and primed.
         super.init();
      }
      else
      {
         if (trace.isLogging())
         {
            if (trainDataFileName == null || trainDataFileName.equals(""))
            {
               trace.text(Able.TRC_MEDIUM, this, "init()", "k-NN Classifier Agent " + getName() + " not initialized due to lack of trainDataFileName.");
            }
         }
      }
   }
   
   /**
    * Same rule as in the naive Bayes agent: 0 when there is no import or no output field,
    * otherwise the entry count of the first output field's map.
    */
   private int calcNumClasses() throws AbleException
   {
      int numClasses;
      
      if (imp1 == null)
      {
         return 0;
      }
      
      Vector outputFields = imp1.getFieldList("output");
      
      if (outputFields.size() == 0) 
      {
         return 0;
      }
      
      AbleField outputField = (AbleField)outputFields.elementAt(0);
      
      numClasses = outputField.getMap().size();
      
      return numClasses;
    
   }

   /**
    * Resets each bean that exists; it does not rebuild the pipeline or clear the file name.
    */
   public void reset() throws AbleException
   {
      setDefaults();

      if (imp1 != null)
      {
         imp1.reset();
      }
      if (knnDistributed != null)
      {
         knnDistributed.reset();
      }
      if (filt1 != null)
      {
         filt1.reset();
      }
      if (filt2 != null)
      {
         filt2.reset();
      }
   }

   public void handleAbleEvent(AbleEvent event) throws AbleException
   {
	  // Event id 2 resets the k-NN bean before normal handling. The reset is skipped when init()
	  // has not created the bean.
	  if (event.getId() == AbleEvent.EOF && knnDistributed != null)
      {
         knnDistributed.reset();
      }
      // The superclass still handles every event, including the one that triggered the reset.
      super.handleAbleEvent(event);
   }

   // --------------------------------------------------------
   // --  Properties -----------------------------------------
   // --------------------------------------------------------

   public void setTrainDataFileName(String trainDataFile) throws AbleException
   {
      // Pushes the name to an existing import only when it changes, and never pushes null to an
      // import that has no name. The field is always updated, and the next init() reads it.
      if (imp1 != null)
      {
         String importFileName = imp1.getDataFileName();
         if (importFileName == null)
         {
            if (trainDataFile != null)
            {
               imp1.setDataFileName(trainDataFile);
            }
         }
         else if (!importFileName.equals(trainDataFile))
         {
            imp1.setDataFileName(trainDataFile);
         }
      }
      
      trainDataFileName = trainDataFile;
   }

   public String getTrainDataFileName()
   {
      return trainDataFileName;
   }

   public void setBufferSize(int bufferSize)
   {
      this.bufferSize = bufferSize;
   }

   public int getBufferSize()
   {
      return bufferSize;
   }
   
   public AbleKnnDistributed getKnnBean()
   {
      return knnDistributed;
   }

   public AbleImport getKnnImp1()
   {
      return imp1;
   }

   public AbleFilter getKnnFil1()
   {
      return filt1;
   }

   public AbleFilter getKnnFil2()
   {
      return filt2;
   }

   /**
    * The cached k is set first, so it keeps the new value even if the bean rejects it; that
    * failure is traced, not thrown.
    */
   public void setK(int k)
   {
      try
      {
    	 this.k = k;
         if (knnDistributed != null)
         {
            knnDistributed.setK(k);
         }
      }
      catch (AbleException ae)
      {
         if (trace.isLogging())
         {
            trace.exception(Able.TRC_LOW, this, "process", ae);
         }
      }
   }

   /**
    * Replaces the field only; the buffer connections made by init() are not touched here.
    */
   public void setFilt1(AbleFilter filt1)
   {
      this.filt1 = filt1;
   }

   public void setFilt2(AbleFilter filt2)
   {
      this.filt2 = filt2;
   }

   /**
    * Refreshes the cached k from the bean when the bean exists.
    */
   public int getK()
   {
      if (knnDistributed != null)
      {
         k = knnDistributed.getK();
      }
      return k;
   }
   
   /**
    * These counts return 0 until init() has created the bean.
    */
   public long getNumRecords()
   {
      long numRecords = 0;
      
      if (knnDistributed != null)
      {
         numRecords = knnDistributed.getNumRecords();
      }
      
      return numRecords;
   }
   
   public int getNumClasses()
   {
      int numClasses = 0;
      
      if (knnDistributed != null)
      {
         numClasses = knnDistributed.getNumClasses();
      }
      
      return numClasses;
   }
   
   public int getNumAttributes()
   {
      int numAttributes = 0;
      
      if (knnDistributed != null)
      {
         numAttributes = knnDistributed.getNumAttributes();
      }
      
      return numAttributes;
   }
   
   /*****************
    * RMI Transport Support 
    *****************/   
   
   public void sendTo(Locator destination, AgentName agentName, Object message) throws AbleException
   {
      // Prints a debug line to standard output before handing the message to the transport.
      debugTrace(getName()+": Yowza! Instructed to send a transpo' message.  Yassuh! Right away, Suh!");
      sendTransportMessage(destination, agentName, message);
   }
   
   
   /**
    * Writes to standard output with the runtime class name as prefix, whatever the trace settings
    * are; if printing fails, a second println reports the exception.
    */
   protected void debugTrace(String s)
   {
      try
      {
         System.out.println("!!- "+ this.getClass().getName() +": "+ s);
      }
      catch (Exception e)
      {
         System.out.println("!!- "+ this.getClass().getName() +": "+ "debugTrace(): Caught exception: " + e);
      }
   }

   // --------------------------------------------------------
   // --  Lesser utilities -----------------------------------
   // --------------------------------------------------------

   public static String Copyright()
   {
      return "(C) Copyright Acme Labs 1999, 2003.";
   }
}
