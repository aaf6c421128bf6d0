/*
 * Builds and runs a naive Bayes classification pipeline from two data files: a training import and
 * a test import both feed an input translation filter, which feeds the naive Bayes bean and then
 * an output filter. The agent's own input and output buffers are the outer ends of those two
 * filters. init() requires both file names; it drops any earlier beans, rebuilds the chain, sizes
 * the model from the training import's fields and record count, then runs one training pass before
 * adopting the bean's mode. setMode() chooses which source feeds the chain (training import, test
 * import or the agent's buffers) by switching data flow on and off. Property setters cache their
 * values and forward them to the live beans once init() has created them.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class AbleNaiveBayesClassifierAgent extends AbleDefaultAgent implements Serializable
{
   static final long serialVersionUID = 1999100100000000001L;

   // --------------------------------------------------------
   // --  Constants (public defaults) ------------------------
   // --------------------------------------------------------
   public static final String defaultName            = Able.NlsMsg("DFLT_NAME_NaiveBayesAgent");

   // --------------------------------------------------------
   // --  Fields (private static and instance) ---------------
   // --------------------------------------------------------

   // Data file being accessed. 
   private String trainDataFileName, testDataFileName;

   // Number of data records to buffer in memory, 0 if no buffer. 
   private int bufferSize = 0;

   // User configurable state and properties. 
   private AbleImport imp1, imp2;
   private AbleFilter filt1, filt2;
   private AbleNaiveBayes naiveBayes;
   /**
    * Cached m value, passed to the bean by init() and setM(); getM() refreshes it from the bean
    * once the bean exists.
    */
   private int m = 0;
   /**
    * Discretization setting, default 10, handled the same way as m.
    */
   private int discretization = 10;

   // --------------------------------------------------------
   // --  Constructors ---------------------------------------
   // --------------------------------------------------------

   // Default constructor. 
   public AbleNaiveBayesClassifierAgent() throws AbleException
   {
      this(defaultName);
   }

   // Constructor setting agent name. 
   public AbleNaiveBayesClassifierAgent(String name) throws AbleException
   {
      super(name);
      // Runs after the superclass constructor, so these settings replace whatever that constructor
      // set.
      setDefaults();
   }
   
   // --------------------------------------------------------
   // --  Logic ----------------------------------------------
   // --------------------------------------------------------

   protected void setDefaults() throws AbleException
   {
      // reset() also calls this, so a reset restores a sleep time of 10, turns timer events off
      // and sets event processing back to 0.
      setSleepTime(10);
      setTimerEventProcessingEnabled(false);
      setAbleEventProcessingEnabled(0);
   }
   
   /**
    * Only traces when either file name is null or empty, so one blank name blocks the whole
    * pipeline even if the other is set. Each successful call rebuilds every bean from scratch.
    */
   public void init() throws AbleException
   {
      if ((trainDataFileName != null && !trainDataFileName.equals("")) && (testDataFileName != null && !testDataFileName.equals("")))
      {
         if (trace.isLogging())
         {
            trace.text(524288L, this, "init()", "Configuring Naive Bayes Classifier Agent " + name);
         }

         // Remove all beans previously added to this agent.
         removeBeans(this, new AbleBean[] {imp1, imp2, filt1, filt2, naiveBayes});

         // Create input data bean(s) and configure them. 
         imp1 = new AbleImport();
         addBean(imp1);
         imp1.setBufferSize(bufferSize);
         imp1.setDataFileName(trainDataFileName);
         // Initialized here because the field list and record count read further down come from
         // this import.
         imp1.init();

         imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
         addBean(imp2);
         imp2.setBufferSize(bufferSize);
         imp2.setDataFileName(testDataFileName);
         // Statistics are turned off for the test import only; the training import keeps its
         // default.
         imp2.setComputeStatistics(false);
         imp2.init();

         // Create and configure input and output translate filters. 
         filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
         filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
         addBean(filt1);
         addBean(filt2);

         // Create and configure the naive bayes bean. 
         naiveBayes = new AbleNaiveBayes();
         addBean(naiveBayes);

         // Generate translate templates for the filters from the 
         // training import's field list.  
         naiveBayes.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());

         // One more than the input filter's unit count; for example, a filter with 4 input units
         // gives 5 attributes.
         int numAttributes = filt1.getNumInUnits() + 1;
         int numClasses = calcNumClasses();
         long numRecords = imp1.getNumRecords();
         
         // m and discretization go to the bean before setNaiveBayesParameters and init, so the
         // bean starts with the agent's cached values.
         naiveBayes.setM(this.m);
         naiveBayes.setDiscretization(this.discretization);
         naiveBayes.setNaiveBayesParameters(numAttributes,numClasses,numRecords);
         naiveBayes.init();

         // Connect the imports to the naive bayes translation filters.
         new AbleBufferConnection(imp1, filt1);
         // Both imports share filt1, so whichever import has data flow enabled decides whether
         // training or test records reach the classifier.
         new AbleBufferConnection(imp2, filt1);

         // Add the naive bayes and output translation filter to the pipeline. 
         new AbleBufferConnection(filt1, naiveBayes);
         new AbleBufferConnection(naiveBayes, filt2);

         // Connect the Agent's I/O buffers to the filters' I/O buffers. 
         inputBuffer = filt1.getInputBuffer();
         // Data handed to the agent enters at filt1, and results are read from filt2.
         outputBuffer = filt2.getOutputBuffer();

         // Set desired import data flow state and data flow state of the 
         // other pipeline components. 
         imp1.setDataFlowEnabled(true);
         // Only the training import flows at first, matching the training pass below.
         imp2.setDataFlowEnabled(false);
         filt1.setDataFlowEnabled(true);
         filt2.setDataFlowEnabled(true);
         naiveBayes.setDataFlowEnabled(true);

         // Pump data file records into the input translation filter's buffer. 
         for (int i = 0; i < numRecords; i++)
         {
            // Called once for each record the training import counts; an empty file skips the loop
            // entirely.
            process();
         }

         // After training, the agent switches to whatever mode the bean reports, unless the
         // current state makes setMode return early.
         setMode(naiveBayes.getNaiveBayesMode());
         
         // The superclass init runs last, after the pipeline has been built and trained.
         super.init();
      }
      else
      {
         if (trace.isLogging())
         {
            // Each missing name is traced separately, so both messages appear when both names are
            // blank.
            if (trainDataFileName == null || trainDataFileName.equals(""))
            {
               trace.text(524288L, this, "init()", "Naive Bayes Classifier Agent " + name + " not initialized due to lack of trainDataFileName.");
            }
            if (testDataFileName == null || testDataFileName.equals(""))
            {
               trace.text(524288L, this, "init()", "Naive Bayes Classifier Agent " + name + " not initialized due to lack of testDataFileName.");
            }
         }
      }
   }
   
   /**
    * Counts classes as the entry count of the map on the first field the training import lists as
    * output. It returns 0 when there is no import yet or no output field. For example, an output
    * field whose map has three entries gives 3.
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
    * Restores the agent defaults and resets each bean that init() has created. It leaves m,
    * discretization and the file names as they are and does not rebuild the pipeline.
    */
   public void reset() throws AbleException
   {
      setDefaults();

      if (imp1 != null)
      {
         imp1.reset();
      }
      if (imp2 != null)
      {
         imp2.reset();
      }
      if (naiveBayes != null)
      {
         naiveBayes.reset();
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

   /**
    * Adds no handling of its own; every event goes to the superclass.
    */
   public void handleAbleEvent(AbleEvent event) throws AbleException
   {
      super.handleAbleEvent(event);
   }

   // --------------------------------------------------------
   // --  Properties -----------------------------------------
   // --------------------------------------------------------

   public void setTrainDataFileName(String fileName) throws AbleException
   {
      // Pushes the name to an existing training import only when it differs from what the import
      // holds, and never pushes null to an import that has no name. The field is always updated,
      // and the next init() reads it.
      if (imp1 != null)
      {
         String importFileName = imp1.getDataFileName();
         if (importFileName == null)
         {
            if (fileName != null)
            {
               imp1.setDataFileName(fileName);
            }
         }
         else if (!importFileName.equals(fileName))
         {
            imp1.setDataFileName(fileName);
         }
      }
      
      this.trainDataFileName = fileName;
   }

   public String getTrainDataFileName()
   {
      return trainDataFileName;
   }
   
   public void setTestDataFileName(String fileName) throws AbleException
   {
      // Same rules as the training setter, applied to the test import.
      if (imp2 != null)
      {
         String importFileName = imp2.getDataFileName();
         if (importFileName == null)
         {
            if (fileName != null)
            {
               imp2.setDataFileName(fileName);
            }
         }
         else if (!importFileName.equals(fileName))
         {
            imp2.setDataFileName(fileName);
         }
      }
      
      this.testDataFileName = fileName;
   }

   public String getTestDataFileName()
   {
      return testDataFileName;
   }

   /**
    * Read only by init(), so a new size takes effect at the next init().
    */
   public void setBufferSize(int bufferSize)
   {
      this.bufferSize = bufferSize;
   }

   public int getBufferSize()
   {
      return bufferSize;
   }
   
   /**
    * These bean getters return null until init() has built the pipeline.
    */
   public AbleNaiveBayes getNaiveBayesBean()
   {
      return naiveBayes;
   }

   public AbleImport getNaiveBayesImp1()
   {
      return imp1;
   }
   
   public AbleImport getNaiveBayesImp2()
   {
      return imp2;
   }

   public AbleFilter getNaiveBayesFil1()
   {
      return filt1;
   }

   public AbleFilter getNaiveBayesFil2()
   {
      return filt2;
   }
   
   /**
    * The cached m is set first, so it keeps the new value even if the bean rejects it; that
    * failure is traced, not thrown.
    */
   public void setM(int m)
   {
      try
      {
         this.m = m;
         if (naiveBayes != null)
         {
            naiveBayes.setM(m);
         }
      }
      catch (AbleException ae)
      {
         if (trace.isLogging())
         {
            trace.exception(262144L, this, "process", ae);
         }
      }
   }

   /**
    * Once the bean exists, it is the source of truth and the cached value is refreshed from it.
    */
   public int getM()
   {
      if (naiveBayes != null)
      {
         m = naiveBayes.getM();
      }
      return m;
   }
   
   /**
    * Same caching and error handling as setM.
    */
   public void setDiscretization(int discretization)
   {
      try
      {
         this.discretization = discretization;
         if (naiveBayes != null)
         {
            naiveBayes.setDiscretization(discretization);
         }
      }
      catch (AbleException ae)
      {
         if (trace.isLogging())
         {
            trace.exception(262144L, this, "process", ae);
         }
      }
   }
   
   public int getDiscretization()
   {
      if (naiveBayes != null)
      {
         discretization = naiveBayes.getDiscretization();
      }
      return discretization;
   }
   
   /**
    * These counts return 0 until init() has created the bean.
    */
   public long getNumRecords()
   {
      long numRecords = 0;
      
      if (naiveBayes != null)
      {
         numRecords = naiveBayes.getNumRecords();
      }
      
      return numRecords;
   }
   
   public int getNumClasses()
   {
      int numClasses = 0;
      
      if (naiveBayes != null)
      {
         numClasses = naiveBayes.getNumClasses();
      }
      
      return numClasses;
   }
   
   public int getNumAttributes()
   {
      int numAttributes = 0;
      
      if (naiveBayes != null)
      {
         numAttributes = naiveBayes.getNumAttributes();
      }
      
      return numAttributes;
   }
   
   /**
    * Must be called only after init() has created both imports and the bean, which every branch
    * uses directly. Mode ids other than 0, 1 and 2 change nothing.
    */
   public void setMode(int modeId) throws AbleException
   {
      // Mode changes are ignored while the agent is in state 1026 or 1020. 
      int currentState = getState();
      if (currentState == 1026 || currentState == 1020)
      {
         return;
      }

      // Modes: 0 = train, 1 = test, 2 = run.
      if (modeId == 0)
      {
         imp1.setDataFlowEnabled(true);
         imp2.setDataFlowEnabled(false);
         // In train mode the agent's own data flow is off, so records come only from the training
         // import.
         setDataFlowEnabled(false);
         naiveBayes.setNaiveBayesMode(0);
         if (trace.isLogging())
         {
            trace.text(524288L, this, "setMode()", "Naive Bayes classifier agent using TRAIN mode");
         }
      }
      else if (modeId == 1)
      {
         // When the test import is in state 1026, the data flow settings stay as they are and only
         // the bean's mode changes.
         if (imp2.getState() != 1026)
         {
            imp1.setDataFlowEnabled(false);
            imp2.setDataFlowEnabled(true);
            setDataFlowEnabled(false);
         }
         naiveBayes.setNaiveBayesMode(1);
         if (trace.isLogging())
         {
            trace.text(524288L, this, "setMode()", "Naive Bayes classifier agent using TEST mode");
         }
      }
      else if (modeId == 2)
      {
         imp1.setDataFlowEnabled(false);
         imp2.setDataFlowEnabled(false);
         // Run mode turns both imports off and lets data in through the agent's own buffers
         // instead.
         setDataFlowEnabled(true);
         naiveBayes.setNaiveBayesMode(2);
         if (trace.isLogging())
         {
            trace.text(524288L, this, "setMode()", "Naive Bayes classifier agent using RUN mode");
         }
      }
   }
  
   /**
    * Returns 0 before init() has created the bean, the same value train mode uses.
    */
   public int getMode() throws AbleException
   {
      int mode = 0;
      
      if (naiveBayes != null)
      {
         mode = naiveBayes.getNaiveBayesMode();
      }
      
      return mode;
   }

   // --------------------------------------------------------
   // --  Serialization (private instance) -------------------
   // --------------------------------------------------------

   // Serialization support. 
   private void writeObject(ObjectOutputStream out) throws IOException
   {
      // Convert dynamic file and path property names to relative paths understood by any platform. 
      trainDataFileName = Able.getSerializablePath(trainDataFileName);
      testDataFileName = Able.getSerializablePath(testDataFileName);

      // The live object uses these same fields, so they must be converted back to local form after
      // writing.
      out.defaultWriteObject();

      // Revert dynamic file and path property names back to local paths. 
      trainDataFileName = Able.getLocalPath(trainDataFileName);
      testDataFileName = Able.getLocalPath(testDataFileName);
   }

   // Serialization support. 
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
   {
      in.defaultReadObject();

      // Revert dynamic file and path property names to local paths. 
      trainDataFileName = Able.getLocalPath(trainDataFileName);
      testDataFileName = Able.getLocalPath(testDataFileName);
   }

   // --------------------------------------------------------
   // --  Lesser utilities -----------------------------------
   // --------------------------------------------------------

   public static String Copyright()
   {
      return "(C) Copyright Acme Labs 1999, 2003.";
   }


  /**
   * Uses one file for both training and test. init() already runs one training pass; the loop
   * below then enables the agent's data flow and calls process() once per record the bean reports.
   * It prints the bean's error, prints any exception, and exits with status 0 in every case.
   */
  public static void main(String [] args)
   {
      int i;

      try
      {
         AbleNaiveBayesClassifierAgent agent = new AbleNaiveBayesClassifierAgent();
         agent.setTrainDataFileName("C:/ableWS/able/com/ibm/able/beans/knn/data/animal.dfn");
         agent.setTestDataFileName("C:/ableWS/able/com/ibm/able/beans/knn/data/animal.dfn");
         
         agent.init(); 
         agent.setDataFlowEnabled(true);
         // getNumRecords() reads from the bean, so the count is 0 and the loop is skipped when
         // init() built nothing.
         for (i = 0; i < agent.getNumRecords(); i++)
         {
            agent.process();
         }
         
        
         System.out.println("error = " + agent.naiveBayes.getError());
      }
      catch (Exception e)
      {
         System.out.println(e);
         e.printStackTrace();
      }

      System.exit(0);
   }
}
