package com.ibm.able.beans.bayes;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleField;

import java.util.Vector;
import com.ibm.able.AbleState;

/**
 * Class representing an ABLE bean to classify examples using a naive Bayes classifier.
 *
 */
public class AbleNaiveBayes extends AbleObject {
	  // naive Bayes engine
	  protected NaiveBayes NB;
	  
	  /**
	   * Holds a single row of training features, because initFromImport sizes it to one instance;
	   * each process() call overwrites row 0 with the current record.
	   */
	  protected int[][] data; // a matrix of training observations
	  protected int labels[]; // class labels 
	  /**
	   * Per-feature value counts, each set to the largest normalized size found among the
	   * non-class fields.
	   */
	  protected int nvals[]; 	
	  
	  protected int nlabels;	// number of labels
	  protected int nfeatures;
	  protected int nvalues;
	  protected int ninst;
	  
	  protected int numInputs;
	  protected int numOutputs;
	  protected int inNum[];
	  protected double outNum[];
	  

	  protected int netMode;
	  protected int netNumRecs;
	  /**
	   * Index of the next record, wrapped by netNumRecs so that a value of 0 marks the start of a
	   * new pass through the data source.
	   */
	  protected int netRecInx;

	/**
	 * Constructs an ABLE naive Bayes object using the default name.
	 * @throws AbleException An error occurred constructing the object.
	 */
	public AbleNaiveBayes() throws AbleException {
		// Delegates so that the engine is always created whichever constructor is used.
		this(Able.NlsMsg("DFLT_NAME_NaiveBayes"));
	}
	
	/**
	 * Constructs an ABLE naive Bayes object using the specified name.
	 * @param name The name to use as the naive Bayes object.
	 * @throws AbleException An error occurred constructing the object.
	 */
	public AbleNaiveBayes(String name) throws AbleException {
		super(name);
		NB = new NaiveBayes();
	}
	
	/**
	 * Constructs an ABLE naive Bayes object using the specified parameters.
	 * <pre>
	 * This naive Bayes classifier supports discrete features, and the data are
	 * assumed to be integer:
	 * 
	 *		The order of constructor parameters is:
	 *
	 * 			nClasses - the number of possible class labels.  Class labels are indexed 
	 *						from 0 to nClasses-1
	 *
	 *			nFeatures - the number of features describing an instance.  The features 
	 * 						are indexed from 0 to nFeatures-1
	 *		
	 *			nFValues - the number of possible values for each 
	 *						(consequently a feature must take on these values), nFValues is 
	 *						nFeatures long and is 0-indexed.  nFValues(i) determines the 
	 *						number of values that feature i can 
	 *						take on.  nFValues(i) - 1 gives us the 0-indexed maximum possible 
	 *						value for feature i.
	 *
	 *			nInstances - the number of training examples (rows in the data matrix)
	 *
	 *			classPriors - the prior probabilities for the class labels as a 
	 *							vector nClasses long (either given by the user or normalized) 
	 *
	 *			CondProbTables - Conditional probability tables of nFeatures*(nValues*nClasses)
	 * </pre>
	 * @param nClasses Number of possible class labels.  Class labels are indexed 
	 * 					from 0 to nClasses-1
	 * @param nFeatures Number of features describing an instance.  The features 
	 * 					are indexed from 0 to nFeatures-1
	 * @param nValues Number of possible values for each 
	 * 					(consequently a feature must take on these values), nFValues is 
	 * 					nFeatures long and is 0-indexed.  nFValues(i) determines the 
	 * 					number of values that feature i can 
	 * 					take on.  nFValues(i) - 1 gives us the 0-indexed maximum possible 
	 * 					value for feature i.
	 * @param ninst Number of training examples (rows in the data matrix)
	 * @param classPriors Prior probabilities for the class labels as a 
	 * 					vector nClasses long (either given by the user or normalized) 
	 * @param CondProbTables Conditional probability tables of nFeatures*(nValues*nClasses)
	 * @throws AbleException if there was a problem creating the object
	 */
	public AbleNaiveBayes(int nClasses, int nFeatures, int[] nValues, int ninst, 
			double[] classPriors, double[][][] CondProbTables) throws AbleException {
		// This constructor does not call a named super constructor, so the engine is configured
		// directly from the given tables instead of from a data source.
		NB = new NaiveBayes();
		NB.initializeNB(nClasses, nFeatures, nValues, ninst, classPriors, 
				CondProbTables);
	}

    public int getNetMode() {
      return netMode;
    }

    public int getNetNumRecs() {
      return netNumRecs;
    }

    public int getNetRecInx() {
      return netRecInx;
    }

    public void setNetMode(int newMode) {
      netMode = newMode;
    }

    /**
     * Copies the current input buffer into the training row and the classification input. The
     * buffer is expected to hold nfeatures values followed by the class label.
     */
    private void readInputs() throws AbleException {   	
      
      int i;

      if (parent != null) {
        AbleDataSource dataSrc = ((AbleAgent) parent).getDataSource();
        if (dataSrc != null) {
        	// The record count is refreshed on every read, so a data source that grows or shrinks
        	// changes where the index wraps.
        	netNumRecs = (int)dataSrc.getNumRecords();
        }
      }
      // If netNumRecs is still 0, this modulo throws ArithmeticException, so a parent with records
      // is needed before the first read.
      netRecInx %= netNumRecs;

      i = 0;
      
      if (inputBuffer == null) {
        logger.message(Able.MSG_ERROR, this, "readInputs()", "EX_VARIABLE_IS_NULL", 
          new Object[]{"inputBuffer", name});
        throw new AbleException("EX_VARIABLE_IS_NULL", 
                                new Object[]{"inputBuffer", name});
      }
      
      // The cast requires inputBuffer to be a double array; init() allocates it with nfeatures+1
      // entries.
      double[] dInputs = (double[])inputBuffer;
      for (i = 0; i < numInputs; i++) {
        // Feature values are truncated toward zero. For example, 2.9 becomes 2, so upstream values
        // must already be whole category indices.
        inNum[i] = (int) dInputs[i];
        data[0][i] = inNum[i];
      }
      // the last buffer entry holds the class label
      inNum[numInputs] = (int) dInputs[dInputs.length-1];
      // This reads the label from position numInputs, while inNum takes it from the last element;
      // both refer to the same slot only while the buffer length is numInputs+1.
      labels[0] = (int) ((double[])inputBuffer)[numInputs];
      // The output buffer holds the predicted class in slot 0 and the true label in slot 1, so the
      // two can be compared downstream.
      outNum[1] = inNum[numInputs];
      
      netRecInx++;
    }

    /**
     * Field counts must come from the data source before any array is sized, so initFromImport
     * runs first and init() fails without a parent agent and data source.
     */
    public void init() throws AbleException {
      initFromImport();
      netMode = 0;
      numInputs = nfeatures;
      numOutputs = 1;
      inNum = new int[nfeatures+1];
      // One extra slot for the class label after the features.
      inputBuffer = new double[nfeatures+1];
      outNum = new double[numOutputs*2];
      outputBuffer = outNum;
      // Marks the bean with state 1022 before data flow is enabled.
      setState(AbleState.Initiated);
      setDataFlowEnabled(true);
    }
    
    public void reset() {
    }

    public void process() throws AbleException {  
      // Stays -1 in train mode, so a consumer of slot 0 sees -1 for records used only for
      // training.
      int i = -1;

      // pull the latest data from the connected buffers
      processBufferConnections();

      readInputs();

      // train mode (0) builds the hypothesis, any other mode classifies
      if (netMode == 0) {
    	// Each call rebuilds the hypothesis from the single current row (ninst is 1), not from all
    	// records seen so far.
    	NB.buildHypothesis(data, labels, ninst, nlabels, nfeatures, nvals);
      }
      else {
    	int tmp;
    	// The full inNum array is passed, so the class label at the last index travels with the
    	// features.
    	tmp = NB.classifyExample(inNum , null);
    	i=tmp;
      }

      outNum[0] = i;
      
      // Notifies listeners after both output slots are written, so they never see a half-updated
      // pair.
      dataChanged(outputBuffer);
    }
  
    /**
     * Receives timer-based events for this bean.  Does nothing.
     */
    public void processTimerEvent() {
    }

	/**
	 * Initializes the naive Bayes object using the fields of the data source
	 * of the parent agent.  Exactly one field must be a classifier field; the
	 * remaining fields are used as features.
	 * @throws AbleException if there was a problem initializing the object.
	 */
    protected void initFromImport() throws AbleException {
      // Scans the data source fields to find the single class field and the largest value count
      // among the feature fields.
      int i, kCnt;
      Vector v;
      int maxVals;
      int tmpVal;
      AbleField field;
      AbleDataSource dataSrc;

      // Count the classifier fields and find the largest value count
      // among the other fields
      kCnt = 0;
      // -1 sentinels stay only when no field of the matching kind exists; a missing class field is
      // rejected below.
      maxVals = -1;
      nlabels = -1;
      
      // Retrieve the data source associated with the agent of which this bean
      // is a part.
      if (parent == null) {
        String exMsg = Able.NlsMsg("Ex_BeanNBWithoutParent");
        logger.text(Able.MSG_ERROR, this, "initFromImport()", exMsg);
        throw new AbleException(exMsg);
      }
      dataSrc = ((AbleAgent) parent).getDataSource();
      if (dataSrc == null) {
        String exMsg = Able.NlsMsg("Ex_BeanNBWithoutDataSource");
        logger.text(Able.MSG_ERROR, this, "initFromImport()", exMsg);
        throw new AbleException(exMsg);
      }
      v = dataSrc.getFieldList();
      netNumRecs = (int)dataSrc.getNumRecords();

      for (i = 0; i < v.size(); i++) {
        field = ((AbleField) v.elementAt(i));
        if (field.getUsageString().equalsIgnoreCase(
          AbleData.UsageTypeString(1))) {
          kCnt++;
          // The label count is the class field's normalized size; with several class fields the
          // last one wins, but that case is rejected below.
          nlabels = field.getNormalizedSize();
        } else {
            tmpVal = field.getNormalizedSize();
            if (tmpVal > maxVals) maxVals = tmpVal;
        }
      }

      if (kCnt == 0) {
        String exMsg = Able.NlsMsg("Ex_BeanNBNoClassField",
                                   new Object[]{dataSrc.getName()});
        logger.text(Able.MSG_ERROR, this, "initFromImport()", exMsg);
        throw new AbleException(exMsg);
      } else if (kCnt > 1) {
        String exMsg = Able.NlsMsg("Ex_BeanNBOnlyOneClassField",
                                   new Object[]{Integer.toString(nlabels)});
        logger.text(Able.MSG_ERROR, this, "initFromImport()", exMsg);
        throw new AbleException(exMsg);
      }

      // Every field except the one class field counts as a feature, which relies on kCnt being
      // exactly 1 here.
      nfeatures = v.size() - 1;
      nvalues = maxVals;
      ninst = 1;
      data = new int[ninst][nfeatures];
      labels = new int[ninst];
      nvals = new int[nfeatures];
      
      for (i = 0; i < nfeatures; i++) {
        // All features share the widest value range. For example, fields with sizes 3 and 5 give
        // both features 5 possible values.
        nvals[i] = nvalues;
      }
    }
    
   
    /**
     * Gets the number of possible class labels.  Class names are indexed
     * from 0 to the returned value minus 1.
     * @return number of possible class labels
     */
    public int getNClasses() {
    	return NB.getNClasses();
    }
    
    /**
     * Gets the number of features to describe each class.  Features
     * are indexed starting from 0.
     * @return number of features to describe each class
     */
    public int getNFeatures() {
    	return NB.getNFeatures();
    }
    
    /**
     * Gets a vector containing the number of possible values associated 
     * with each feature.  The array is 0-indexed, starting with feature 0.
     * An entry in the array determines the number of values associated with 
     * the corresponding feature.
     * @return vector indicating the number of possible values for each feature
     */
    public int[] getNFValues() {
    	return NB.getNFValues();
    }

    /**
     * Gets the equivalent sample size (m) of the naive Bayes classifier.
     * @return value of m
     */
    public double[] getEqSampleSize() {
    	return NB.getEqSampleSize();
    }	

    /**
     * Returns the conditional probability tables of the naive
     * Bayes classifier.
     * @return Conditional probability tables
     */
    public double[][][] getCPT() {
    	return NB.getCPT();
    }

    /**
     * Returns the prior class probabilities of the naive Bayes classifier.
     * @return Prior class probabilities
     */
    public double[] getClassPriors() {
    	return NB.getClassPriors();
    }
    
    /**
	 * Returns the average likelihood of the testing instances.
	 * @return average (un-normalized) likelihood
	 */
	public double getAvgLikelihood() {
		return NB.getAvgLikelihood();
	}
	
	/**
	 * Returns the accuracy of the test set.
	 * @return accuracy of the test set
	 */
	public double getAccuracy() {
		return NB.getAccuracy();
	}
	
	/**
	 * Returns the average log likelihood of the testing instances.
	 * @return average log likelihood
	 */
	public double getAvgLogLikelihood() {
		return NB.getAvgLogLikelihood();
	}
	
	/**
	 * Returns the class probability of the test instances after classification.
	 * @return class probability
	 */
	public double[] getClassProb() {
		return NB.getClassProb();
	}
	
	/**
	 * Returns the confusion matrix after classification.
	 * @return confusion matrix after classification
	 */
	public int[][] getConfusionMatrix() {
		return NB.getConfusionMatrix();
	}
	
	/**
	 * Sets the number of class labels from which to select for the
	 * naive Bayes classifier.
	 * @param nClasses number of possible class labels
	 */
	public void setNClasses(int nClasses) {
		NB.setNClasses(nClasses);
	}

	/**
	 * Sets the number of features describing 
	 * each example, and the number of possible values associated with each 
	 * feature.
	 * @param nFeatures number of features used for input
	 * @param nFValues number of possible values associated with each feature
	 */
	public void setNFeatures(int nFeatures, int[] nFValues) {
		NB.setNFeatures(nFeatures, nFValues);
	}
	
	/**
	 * Sets the initial class probabilities.
	 * @param cp class priors
	 */
	public void setClassPriors(double[] cp) {
		NB.setClassPriors(cp);
	}
}
