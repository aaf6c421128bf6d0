package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateTemplateProvider;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
    Agent Building and Learning Environment Java Neural Networks.

    Self Organizing Map Neural Network Agent (supervised and unsupervised).

    The SOM Agent model used is based on an algorithm developed for self-
    organizing features maps by Teuvo Kohonen. The goal is to map a high 
    dimensional feature space onto a two dimensional grid. Nodes associated 
    with the two dimensional map cluster together based on similarities of 
    inputs in the high dimensional space. This algorithm is categorized 
    as 'unsupervised' because the algorithm does not need output values.
    However, unit labels can be associated with clusters after they form to 
    enable supervised learning.

    An input may easily be dimensionally reduced by mapping the reduced space 
    back to the actual high dimensional space - in other words each prototype
    on the two dimensional feature map can be associated with an exemplar
    in the high dimensional input space. 

  User Parameters are:

    <li> Input and output vector dimensions
    <li> Number of epochs (batches of input patterns) to be processed before
      learning is completed
    <li> Learning rate
    <li> Conscience (learning bias)
 */

public class AbleSelfOrganizingMap
    extends AbleNetwork implements AbleTranslateTemplateProvider, Serializable  {
    static final long serialVersionUID = 2001100100000000001L;

    /**
      Default name for the agent (used if none is supplied in the constructor)
    */
    final public static String defaultName = Able.NlsMsg("DFLT_NAME_SelfOrganizingMap");

    // Maximum Array Size
    static final int MAXARRAYSIZE = Integer.MAX_VALUE;

    //
    // ------------------------------------------
    //            SOM Parameters
    // ------------------------------------------
/*
    Processing the input patterns and updating the weights are fundamentally 
    different operations. 

    Global updating uses a gaussian distribution to weight the amount of
    update in relation to how far a given node is from the winning node.

    Basic sequence of steps:

      Set Parameters
        Select distance measure and neighborhood distribution function
        Set up neighborhood function scaling parameters
      Randomize Weights
      Repeat
        For Each Input Pattern
          Compute distance measure between input pattern and weights
          Select Winner (smallest distance)
          If learning
            Update Weights
      Until number of maximum epochs reached

    The distance metric is Euclidean and the neighborhood function is
    Gaussian; sigma and the learn rate decay exponentially with the epoch.

 */

    //
    // ----- Network User Parameters -----
    //   (set via property dialog)
    //

    // number of epochs completed over the training data
    int numPasses;
    // number of units in the input layer
    int numInputs;
    // number rows output in the feature map
    int numRows;
    // number cols output in the feature map
    int numCols;
    // number of units on the output layer
    int numOutputs;
    // number of input + output units
    int numUnits;
    // total number of weights in the network
    int numWeights;
    // Winning unit learn rate
    double learnRate = 0.1;
    // threshold used in determining whether the weights have converged
    double changeThreshold;
    // rate at which to decay activity averages (1E-4 nominal)
    double beta;
    // defines the degree to which a learning bias is imposed on nodes that have already learned (0.0 nominal)
    double conscience;
    // unit neighborhood width when doing epochal learning (used in Kohonen training only)
    int neighborhood;
    // starting value for learn rate
    double initialLearnRate = 0.1;
    // max number of epochs to learn the input data
    int maxNumEpochs = 25;
    // True to implement learning at the epoch level using weightsNum and weightsDenom
    boolean epochUpdate;

    // winning unit
    int winner;
    // distance from winner node (best match)
    double winnerAct;
    // width of the gaussian neighborhood of winning node
    double sigma;


    //
    // ----- Network Calculated Parameters -----
    //
    // 2nd winning unit 
    int winner2;
    // distance from 2nd winner node (second best match)
    double winnerAct2;
    // recognition confidence 
    double confidence;

    // array of outputs from input and output layers
    double activations[];
    // relative frequency of winning over all epochs used by the conscience option
    double winRate[];
    // bias values used by the conscience option (prevents nodes from always winning in the early iterations)
    double bias[];
    // neural net weights 
    double weights[];
    // portion of a pattern the network reacts to (dot-products the cluster weights will train to)
    double prototypeInput[];
    // portion of a pattern the network reacts to with the 2nd-winning node for that input.
    double prototypeInput2[];
    // Distance to be weighted by the neighborhood. Uses a lookup table based on the architecture of the network.
    int distance[];

    // Accumulative updates to the weights when updating at endOfEpoch
    double weightsNum[];
    // Accumulative updates to the  weight averages
    double weightsDenom[];
    // sum of squared weights for each output unit
    double weightsSquaredSum[];

    // Index Store for Sparse Input Vectors
    double sparse_val[];
    int sparse_loc[];
    int loc;
    int non_zero_entries;
    int field;
    double sparseness;

    // Flag for selecting sparse vs. non-sparse multiplication methods
    int use_sparse;

    // Cumulative distance from input to weight vector
    double cumDistance;

  //
  // ----- SOM Specific Methods -----
  //

    /**
     * Constructor
     */
    public AbleSelfOrganizingMap()
        throws AbleException {
        this(defaultName);
    }

    /**
     * Constructor
     */
    public AbleSelfOrganizingMap (String aName)
        throws AbleException {
        super(aName);

        // dummy sentinal for initializing the category variable
        Vector tmpList = new Vector();
        tmpList.add(DEFAULT_CATEGORY);

        // create the category variable to hold categories when using this agent
        // in supervised mode.
        clusterCategory = new AbleCategoricalVariable(aName+ClusterCategorySuffix,
            tmpList);
    }

    /**
     * Constructor
     */
    public AbleSelfOrganizingMap (String aName, String args)
        throws AbleException {
        super(aName, args);

        // dummy sentinal for initializing the category variable
        Vector tmpList = new Vector();
        tmpList.add(DEFAULT_CATEGORY);

        // create the category variable to hold categories when using this agent
        // in supervised mode.
        clusterCategory = new AbleCategoricalVariable(aName+ClusterCategorySuffix,
            tmpList);
    }

    // get current record number
    public long getRecordIndex () { return super.netRecInx; }
    public int getNumPasses () { return(numPasses); }
    public int getNumInputs () { return(numInputs); }
    public int getNumRows () { return(numRows); }
    public int getNumCols () { return(numCols); }
    public int getNumOutputs () { return(numOutputs); }
    public int getNumUnits () { return(numUnits); }
    public int getNumWeights () { return(numWeights); }
    public boolean getEpochUpdate () { return(epochUpdate); }
    public void setEpochUpdate (boolean state) { epochUpdate = state; }
    public int getWinner () { return(winner); }
    public int getWinner2 () { return(winner2); }
    public double getWinnerAct () { return (winnerAct); }
    public double getWinnerAct2 () { return (winnerAct2); }
    public double getConfidence () { return (confidence); }

    // winning unit learn rate
    public void setLearnRate (double newVal) {
        double oldVal = this.learnRate;
        this.learnRate = newVal;
        chgSupport.firePropertyChange("learnRate",
            new Double(oldVal), new Double(newVal));
    }
    public double getLearnRate () { return (learnRate); }

    /**
      Sets the maximum number of epochs to be processed
      @param num   an int representing the maximum number of epochs.
    */
    public void setMaxNumEpochs(int num) { maxNumEpochs = num; }

    /**
      Gets the maximum number of epochs to be processed
      @return int representing the maximum number of epochs.
    */
    public int getMaxNumEpochs() { return(maxNumEpochs); }

    // defines the degree to which a learning bias is imposed on nodes that have already learned (0.0 nominal)
    public void setConscience (double newVal) {
        double oldVal = this.conscience;
        this.conscience = newVal;
        chgSupport.firePropertyChange("conscience",
            new Double(oldVal), new Double(newVal));
    }
    public double getConscience () { return (conscience); }
    /** retrieve the activation values of the SOM */
    public double[] getActivations () { return (activations); }
    /** retrieve the weight values */
    public double[] getWeights () { return (weights); }
    /** get the output activation rate (measured across the training)  */
    public double[] getWinRate () { return (winRate); }
    /** retrieve the portion of a pattern the network reacts to (dot-products the cluster weights */
    public double[] getPrototypeInput () { return (prototypeInput); }
    /** retrieve the portion of a pattern the network reacts to with the 2nd-winning node for that input. */
    public double[] getPrototypeInput2 () { return (prototypeInput2); }

    /** retrieve the bias values used by the conscience option */
    public double[] getBias () { return (bias); }
    public int[] getDistance () { return (distance); }

    /**
     *   Update the winning frequency and conscience bias of each output
     *   after a winner has been selected.
     */
    void updatePandBias () {
        int act;
        // update frequency and bias values
        for (int i = 0; i < numOutputs; i++) {
            if (i == winner) {
                act = 1;
            } else {
                act = 0;
            }
            // Exponential moving average of winning: the winner moves toward 1 and the others
            // toward 0 by a fraction beta. With beta 0.0001 and a rate of 0, one win gives 0.0001.
            winRate[i] = winRate[i] + beta * (act - winRate[i]);
            // A unit that wins more often than its fair share 1/numOutputs gets a negative bias,
            // and a unit that wins less gets a positive one. With 4 outputs and a rate of 0.5 the
            // bias is conscience * (0.25 - 0.5).
            bias[i] = conscience * ((1.0 / numOutputs) - winRate[i]);
        }
    }

    /**
      Function for processing an input vector to get output.
      Calculates the activation level for each unit and stores in a float array.
      Used as a method called from process() but also may be called independently
      by an outside thread
    */
    void calcOutputs () {
        int FirstOutput = numInputs;
        int LastOutput = numUnits - 1;
        int fields = numInputs;
        double dist;
        int weightBase;

        if (use_sparse == 0) {
            // calculate input level to each output
            // as the sum of squared differences
            // i is the ith output unit, j is the jth weight into that unit
            for (int i = FirstOutput; i <= LastOutput; i++) {
                // Weights are laid out output-major, numInputs per output, so output unit i starts
                // at (i - numInputs) * numInputs.
                weightBase = (i - FirstOutput) * fields;
                activations[i] = 0;
                for (int j = 0; j < fields; j++) {
                    // compute square difference of vectors
                    // sum them to get the distance between the vectors
                    dist = activations[j] - weights[weightBase + j];
                    activations[i] = activations[i] + dist * dist;
                }
            }
        } else {
            // sparse version for calculating distance measure
            // first term is precomputed, second and third are terms
            // are non-zero entries in SparseVector, so just calculate
            // activations for non-zero entries.

            for (int i = FirstOutput; i <= LastOutput; i++) {
                weightBase = (i - FirstOutput) * fields;
            
                // The squared weight sums are rebuilt when netRecInx is 1, the first record of an
                // epoch, and for every record when epochUpdate is off, since the weights then
                // change after each record.
                if (super.netRecInx == 1 || !epochUpdate) {
                    weightsSquaredSum[i - FirstOutput] = 0.0;
                    for (int j = 0; j < fields; j++) {
                        weightsSquaredSum[i - FirstOutput] = weightsSquaredSum[i - FirstOutput] + weights[weightBase + j] * weights[weightBase + j];
                    }
                }

                // Expands |x - w|^2 as |w|^2 + sum over non-zero x of x*(x - 2w). Zero inputs add
                // nothing, so only the non-zero entries are visited.
                activations[i] = weightsSquaredSum[i - FirstOutput];

                for (loc = 0; loc < non_zero_entries; loc++) {
                    field = sparse_loc[loc];
                    activations[i] = activations[i] + sparse_val[loc] *
                        (sparse_val[loc] - 2 * weights[weightBase + (field)]);
                }
            }
        }
    }

    /**
      Function for finding the output units with the smallest distance (most similar) 
      after each input pattern presentation.
     */
    void selectWinner () {
        int FirstOutput = numInputs;
        double min = Double.MAX_VALUE;
        double min2 = Double.MAX_VALUE;
        double minB = Double.MAX_VALUE;
        double min2B = Double.MAX_VALUE;
        double d;

        for (int i = 0; i < numOutputs; i++) {
            // modulate distance metric with a learning bias built up over iterations
            d = (activations[i + FirstOutput]) - bias[i];
            if (d < minB) {

                // keep track of second best fit
                min2 = min;
                min2B = minB;
                min = activations[i + FirstOutput];
                minB = d;
                winner2 = winner;
                winner = i;
            } else if (d < min2B) {
                min2 = activations[i + FirstOutput];
                min2B = d;
                winner2 = i;
            }
        }

        // keep track of distances
        winnerAct = min;
        winnerAct2 = min2;
        cumDistance = cumDistance + winnerAct;

        // Win rates and biases are updated only when conscience is positive. At 0 every bias stays
        // at the 0 set by initWeights.
        if (conscience > 0) {
            updatePandBias();
        }
    }

  // calculate sigma (neighborhood width) and epsilon (learning rate)
  // in weight update equation w(t+1) = w(t) + epsilon*e^((-d^2)/sigma^2)*(x - w(t))

  void computeGaussianParms () {

    // Sigma and Epsilon decay exponentially from their initial to their
    // final values over maxNumEpochs epochs.

    double epsilon_i = initialLearnRate;
    double epsilon_f = 0.05;
    // The neighborhood starts as wide as the map has columns and shrinks toward 0.2.
    double sigma_i = numCols;
    double sigma_f = 0.2;

    // learning rate
    learnRate
        = epsilon_i*Math.pow((epsilon_f/epsilon_i), (double)super.netEpoch/(double)maxNumEpochs);

    // neighborhood width
    sigma
        = sigma_i*Math.pow((sigma_f/sigma_i),(double)super.netEpoch/(double)maxNumEpochs);
  }

  // adjustWeights and update using global gaussian method.
  // The global updating method uses a Gaussian to weight the
  // amount of update made to each non-winning node relative to
  // the winning node.
  void adjustWeightsGaussian() {

    int fields = numInputs;
    int nodes = numOutputs;
    double epsilon = learnRate;
    double epsthresh = changeThreshold;

    // compute this outside of the loop to improve execution spped
    double inv_two_sigma_sq = 1 / (2 * sigma * sigma);
    int winnernode = winner;

    if (use_sparse == 0) {
      for (int fe = 0; fe < nodes; fe++) {
        // Update the weights, using the distance computed in the distance lookup table
        double scope = Math.exp((double)distance[winnernode * nodes + fe] * -1 * inv_two_sigma_sq);
        int base = fe*fields;
        double epscope = epsilon * scope;

        // If scope is big enough
        if (epscope > epsthresh) {
          // adjust the weights for the current distance from the winner
          if (epochUpdate == false) {
            for (int i = 0; i < fields; i++) {
              weights[base + i] = weights[base + i] + epscope*(activations[i] - weights[base + i]);
            }
          } else {
            // In epoch mode each unit gathers a weighted sum of inputs (weightsNum) and the total
            // weight (weightsDenom). endEpoch later sets the weights to their ratio, which is a
            // weighted mean of the inputs.
            weightsDenom[fe] = weightsDenom[fe] + epscope;
	    for (int i = 0; i < fields; i++) {
	      weightsNum[base + i] = weightsNum[base + i] + epscope*activations[i];
	    }
	  }
	}
      }
    } else {
	  
      // sparse version
      for (int fe = 0; fe < nodes; fe++) {
        // Update the weights, using the distance computed in the distance lookup table
        double scope = Math.exp((double)distance[winnernode * nodes + fe] * -1 * inv_two_sigma_sq);
        int base = fe*fields;
        double epscope = epsilon * scope;
	    
        // If scope is big enough
        if (epscope > epsthresh) {
          // adjust the weights for the current distance from the winner
          if (epochUpdate == false) {
	    for (int i = 0; i < fields; i++) {
	      weights[base + i] = weights[base + i] +
	        epscope*(activations[i] - weights[base + i]);
	    }
          } else {
	    weightsDenom[fe] = weightsDenom[fe] + epscope;
	    // Only non-zero inputs add to the numerator, because zero entries would add zero.
	    for (loc = 0; loc < non_zero_entries; loc++) {
	      field = sparse_loc[loc];
	      weightsNum[base + (field)] = weightsNum[base + (field)] +
		epscope*sparse_val[loc];
	    }
          }
        }
      }
    }
  }

  void computeDistances () {
    // calculate the distances between output nodes for use in adjusting
    // the weights for a lattice neighborhooding algorithm
    int NumOutputs = numOutputs;
    int xi, yi, xj, yj;
    for (int i = 0; i < NumOutputs; i++) {
      // Units are numbered row-major on the grid: column = i % numCols, row = i / numCols.
      xi = (int)(i % numCols);
      yi = i / numCols;  

      for (int j = 0; j < numOutputs; j++) {
        xj = (int)(j % numCols);
        yj = j / numCols;

        // Squared Euclidean grid distance. For example, with 3 columns, units 0 and 4 are at (0,0)
        // and (1,1), giving 2.
        distance[i*NumOutputs + j] = (xi - xj)*(xi - xj) + (yi - yj)*(yi - yj);
      }
    }
  }

  /**
     Initialize the weights
     Not to be called externally:
  */
  void initWeights () {

    int inx2;
    super.netEpoch = 0;

    // initialize biases and weights
    for (int inx = 0; inx < numOutputs; inx++) {
      bias[inx] = 0;
      winRate[inx] = 0;

      // starting magnatude of each weight vector should be the same for each unit, so
      // they don't win because they started off longer
      inx2 = inx * numInputs;
      for (int i = 0; i < numInputs; i++) {
        // Uniform in [0.4, 0.6), so no unit starts with a much longer weight vector than the
        // others.
        weights[inx2 + i] = (Math.random() / 5) + 0.4;
      }
    }
  }

  /**
     This resets the network to a known state
  */
  public void reset() throws AbleException {

    super.netMode      = 0; // training
    super.netEpoch     = 0;
    super.netRecInx    = 0;
    winner        = 1;
    winner2        = 1;

    learnRate     = initialLearnRate; // reset the learning rate back to a default value

    // initWeights must run before initialize, because initialize reads netEpoch (reset to 0 here)
    // through computeGaussianParms.
    initWeights();
    initialize();
  }

  /**
   * The initialize method should be called after changing the network architecture,
   * a "reset" also performs this function.
   */
  public void initialize() throws AbleException {

    int inx2;

    // The accumulator and sparse arrays are sized from the current architecture. The numInputs and
    // numOutputs must therefore already be set, which createNetwork does first.
    weightsNum = new double[numInputs * numOutputs];
    weightsDenom = new double[numOutputs];
    weightsSquaredSum = new double[numOutputs];
    sparse_val = new double[numInputs];
    sparse_loc = new int[numInputs];

    // initialize the weight update accumulators
    for (int inx = 0; inx < numOutputs; inx++) {
      weightsDenom[inx] = 0;
      weightsSquaredSum[inx] = 0;

      inx2 = inx * numInputs;
      for (int i = 0; i < numInputs; i++) {
        weightsNum[inx2 + i] = 0;
      }
    }

    computeGaussianParms();
    computeDistances();

    super.netRecInx = 0;
    cumDistance = 0;
  }

  /**
   *  The endEpoch method effects processing when the end of the training field is reached.
   */
  public void endEpoch  () {

    // Compute the recognition confidence
    confidence = cumDistance/(double)super.netStepsPerEpoch/Math.sqrt(numOutputs);
    cumDistance = 0;

    //
    // check the network mode (training or testing).
    // If training then update the weights
    //
    if (super.netMode == 0) {

      super.netEpoch++;

      // At the end of the first training epoch, sparseness turns from a count of non-zeros into
      // the fraction of non-zero inputs. For example, 200 non-zeros over 100 inputs and 10 records
      // gives 0.2, which selects the sparse path.
      if (super.netEpoch == 1) {
	sparseness /= (double)(numInputs*super.netStepsPerEpoch);
	if (sparseness > .5) {
	  use_sparse = 0;
	} else {
	  use_sparse = 1;
	}
      }

      // Update learning rate, sigma and epsilon
      computeGaussianParms();

      // Update the weights by averaging the numerator and denominator
      // updates and clearing the numerator and denominator arrays
      if (epochUpdate == true) {
        for (int fe = 0; fe < numOutputs; fe++) {
          int base = fe*numInputs;

          // A unit that collected no updates would divide by zero. It keeps its current weights,
          // and its accumulators are already 0.
          if (weightsDenom[fe] == 0) {
            continue;
          }

	  for (int i = 0; i < numInputs; i++) {
            weights[base + i] = weightsNum[base + i]/weightsDenom[fe];
	    weightsNum[base + i] = 0;
	  }
	  weightsDenom[fe] = 0;
        }
      }

      // if at the max number of iterations set the learning rate to zero so no more learning
      // can take place.
      if (super.netEpoch >= maxNumEpochs) {
	learnRate = 0.0;
        super.netMode = 1; // testing: from now on lock weights and just read data
      }
    }
  }

  /**
     Reads the input vector from inputBuffer into the input activations and,
     when sparse processing is active, builds the list of non-zero entries.
    */
    public void readInputs()
        throws AbleException {

        if (parent != null) {
            AbleDataSource dataSource = ((AbleAgent)parent).getDataSource();
            if (dataSource != null) {
                // The epoch length follows the data source's record count when one is attached.
                super.netStepsPerEpoch = dataSource.getNumRecords();
            }
        }

        // wrap the record index within the epoch
        super.netRecInx = super.netRecInx % super.netStepsPerEpoch;

      // set the local values
      if (inputBuffer == null) {
          logger.message(4L, this, "readInputs()", "Ex_BeanNullInputBuffer");
          if (trace.isLogging()) {
              trace.text(262144L, this, "readInputs()", "Error: AbleSelfOrganizingMap inputBuffer is null!");
          }
      } else {
          // inNum is replaced only when a buffer exists. Otherwise the previous inNum is read
          // again below.
          inNum = (double[])inputBuffer;
      }

      // Build the sparse input vector list of the non-zero entries
      // and their positions.
      //
      // A more efficient implementation should skip the copy step between the rectangular
      // input vector and what will be the sparse input Vector.

      loc = 0;
      for (int i = 0; i < numInputs; i++) {
        activations[i] = inNum[i];

        // Sparse entries are gathered only when the sparse path is active. Otherwise
        // non_zero_entries ends at 0.
        if(use_sparse == 1) {
	  if (inNum[i] != 0.0) {
	    sparse_loc[loc] = i;
	    sparse_val[loc] = inNum[i];
	    loc++;
	  }
        }
      }
      non_zero_entries = loc;
      // measure the sparseness of the data during the first epoch only
      if (super.netEpoch == 0) {
        sparseness = sparseness + non_zero_entries;
      }

      // increment the pattern index counter
      super.netRecInx = super.netRecInx + 1;
    }

    /**
        This is the main processing operation of the agent.  Here, we read inputs,
        make one step in the mapping process.  If we have reached the end of
        the input normalization process (determined by netRecInx) we process an endEpoch,
        and then write the output results.

    */
    public void process () throws AbleException {

      // The order matters: read inputs, compute distances, then pick the winner.
      // adjustWeightsGaussian relies on the winner chosen for this record.
      processBufferConnections();
      readInputs();
      calcOutputs();	// calculate the outputs

      selectWinner();

      // ---------------------------------------
      //     adjust weights based on update mode
      // ---------------------------------------

      // Training
      if (super.netMode == 0) {
          adjustWeightsGaussian();

          // netRecInx was incremented in readInputs, so it equals netStepsPerEpoch only after the
          // last record of the epoch.
          if( super.netRecInx == super.netStepsPerEpoch) {
              endEpoch();
              numPasses = (int)super.netEpoch;

              // start the next epoch
              super.netRecInx = 0;
          }
      }

      // Testing / Running / Classifying
      outNum[0] = winner;

      // load the portion of the pattern that nets reacts to in
      // classification meta-language
      if (super.netMode == 1) {
        for (int i = 0; i < numInputs; i++) {
          prototypeInput[i] = weights[winner*numInputs + i];
          prototypeInput2[i] = weights[winner2*numInputs + i];
        }
      }

      dataChanged(outputBuffer);
    }

    /**
        Method to perform variable transformation from
        a network dependant Translate object.
     */
    public void generateTranslateTemplates (AbleFilter filt, AbleFilter outFilt, Vector fields)
        throws AbleException {
        AbleFilter.generateTranslateTemplates (filt, outFilt, fields);
    }

    /**
        Method to modify the architecture of the non-input
        layers.  This network does nothing here.
     */
    public void changeNetArchitecture(String parms)
        throws AbleException {
    }

    /**
        Method to check state of network and set up up arrays
     */
    public void createNetwork (int NumIn, int NumRows, int NumCols)
        throws AbleException {

      // architecture parameters
      numInputs = NumIn;
      numRows = NumRows;
      numCols = NumCols;
      numOutputs = numRows * numCols;

      numUnits = numInputs + numOutputs;
      numWeights = numInputs * numOutputs;

      // network parameters
      super.netMode = 0; // training

      numPasses = 0;

      // sparse or continuous (default) getInput?
      sparseness = 0;
      // The first epoch always runs on the sparse path. endEpoch then chooses the path from the
      // measured fraction of non-zeros.
      use_sparse = 1;
      
      learnRate   = 0.1;
      changeThreshold = 0.001;
      beta  = 0.0001;
      conscience  =  0.0;
      neighborhood = 3;
      initialLearnRate = 0.1;
      maxNumEpochs = 25;

      winner = 0;
      winnerAct = 0.0;
      sigma = 0;
      epochUpdate = true;

      winner2 = 0;
      winnerAct2 = 0;
      confidence = 0;
	  
      activations = new double[numUnits];
      winRate = new double[numOutputs];
      bias = new double[numOutputs];
      weights = new double[numWeights];

      prototypeInput = new double[numInputs];
      prototypeInput2 = new double[numInputs];

      distance = new int[numOutputs * numOutputs];

      clusterLabels = new String[numOutputs];
      for (int i = 0; i < numOutputs; i++) {
	clusterLabels[i] = "c" + String.valueOf(i);
      }

      clusterCategories = new String[numOutputs];
      for (int i = 0; i < numOutputs; i++) {
        clusterCategories[i] = DEFAULT_CATEGORY;
      }

      inNum = new double[numInputs];
      inputBuffer = inNum;

      outNum = new double[1];
      outputBuffer = outNum;

      // reset needs the arrays allocated above, since initWeights and initialize write into them.
      reset();
      init();

      setDataFlowEnabled(true);
    }

    /**
     *
     *  Sets the network architecture from a string of three values:
     *  the number of inputs, rows and columns.
     */
    public void setNetArchitecture(String parms)
        throws AbleException {
        String oldNetArch = this.netArchitecture;
        this.netArchitecture = parms;

        StringTokenizer tok = new StringTokenizer (parms);
        // Fewer than three tokens is only traced. nextToken below then throws
        // NoSuchElementException.
        if (tok.countTokens() < 3 && trace.isLogging()) {
            trace.text(262144L, this,
                "setNetArchitecture", "Architecture requires at least 3 values");
        }

        // architecture parameters
        numInputs    = Integer.parseInt(tok.nextToken());
        numRows      = Integer.parseInt(tok.nextToken());
        numCols      = Integer.parseInt(tok.nextToken());

        // create the network
        createNetwork (numInputs, numRows, numCols);
        chgSupport.firePropertyChange("netArchitecture", oldNetArch, this.netArchitecture);
    }

    /**
        Return a vector containing an integer array with the architecture information, an 
        array representing the activation values, and a vector of weight values.
    */
    public Vector getNetworkGraphicData() {
        Vector graphData = new Vector();
        Vector allWeights = new Vector();

        int netArchParms[] = new int[2];
        // input layer
        netArchParms[0] = this.numInputs;
        // output layer
        netArchParms[1] = this.numOutputs;

        allWeights.addElement(this.weights);

        graphData.addElement(netArchParms);
        graphData.addElement(this.activations);
        graphData.addElement(allWeights);

        return graphData;
    }

    /**
     * methods for retreiving and setting the architecture parameters
     */
    public String getNetArchitecture () throws AbleException{
        return("" + numInputs + " " + numRows + " " + numCols);
    }

    public String getClusterLabel(int clusterIndex) { return(clusterLabels[clusterIndex]); }
    public void setClusterLabel(int clusterIndex, String label) { clusterLabels[clusterIndex] = label; }
    public String[] getClusterLabels () { return(clusterLabels); }

    public String getClusterCategory(int clusterIndex) { return(clusterCategories[clusterIndex]); }
    public String getWinnerCategory() { return(getClusterCategory(winner)); }
    public String getWinnerLabel() { return(getClusterLabel(winner)); }
    public void setClusterCategory(int clusterIndex, String category) throws AbleDataException {
	clusterCategories[clusterIndex] = category;
        clusterCategory.addValue(category);
    }
    public String[] getClusterCategories () { return(clusterCategories); }
    public Vector getClusterCategoryValues() { return(clusterCategory.getValueList()); }

    public static String Copyright () { return("(C) Copyright Example Software Corp. 1999, 2003."); }

  /** name for default category for SOMs */
  public static final String DEFAULT_CATEGORY = "undefined";

  // suffix for the name of the clusterCategory
  private static final String ClusterCategorySuffix="-categories";
  // category map associated with the clusters (if supervised)
  String[] clusterCategories;
  // variable to keep cluster categories if mapped
  AbleCategoricalVariable clusterCategory;
  // description arrray for the clusters
  String[] clusterLabels;
}
