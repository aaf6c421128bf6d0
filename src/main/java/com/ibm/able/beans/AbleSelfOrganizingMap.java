package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateTemplateProvider;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An AbleSelfOrganizingMap is a neural network that uses a self-organizing
 * mapping algorithm to perform an unsupervised clustering task.
 * 
 */
public class AbleSelfOrganizingMap extends AbleNetwork implements
    AbleTranslateTemplateProvider, Serializable
{

  static final long serialVersionUID = 2001100100000000001L;
  /** The default name */
  public static final String defaultName = Able
      .NlsMsg("DFLT_NAME_SelfOrganizingMap");

  static final int MAXARRAYSIZE = 2147483647;

  /**
   * The identity of no category yet associated with this node.
   */
  public static final String DEFAULT_CATEGORY = "undefined";
  private static final String ClusterCategorySuffix = "-categories";
  
  int numPasses;
  int numInputs;
  int numRows;
  int numCols;
  int numOutputs;		// which is numRows * numCols
  int numUnits;			// which is numInputs + numOutputs
  int numWeights;		// which is numInputs * numOutputs

  double learnRate = 0.1;
  double changeThreshold;
  double beta;
  double conscience;
  int neighborhood;
  double initialLearnRate = 0.1;
  int maxNumEpochs = 25;
  boolean epochUpdate;
  int winner;
  double winnerAct;
  double sigma;
  int winner2;			// Second place winner 
  double winnerAct2;
  double confidence;		// Quality measure for recent cluster involving a winner

  double[] activations;		// input + output neuron outputs
  double[] winRate;
  double[] bias;
  double[] weights;
  double[] prototypeInput;	// cluster centroid of winner
  double[] prototypeInput2;	// cluster centroid of second place winner
  int[] distance;		//neighborhood distance array,[numOutputs*numOutputs]
    
  double[] weightsNum;		//updated weight sums
  double[] weightsDenom;	//updated weight sum denominators
  double[] weightsSquaredSum;	//squared sum of weights after each epoch
    
  double[] sparse_val;		// input values stored in sparse form
  int[] sparse_loc;		// location of non-zero entries
  int loc;			// location of current non-zero entry
  int non_zero_entries;		// number of non-zero entries
  int field;			// field number
  double sparseness;		// avg. density
  int use_sparse;		// represent activations sparsely
  double cumDistance;		// cumulative distance of winners in each epoch
  
  // cluster labels
  String[] clusterLabels;	

  // cluster categories
  String[] clusterCategories;
  AbleCategoricalVariable clusterCategory;
  
  /**
   * The AbleSelfOrganizingMap zero-argument constructor sets the name to the
   * default name. This constructor should only be invoked by a constructor for
   * an extension of AbleSelfOrganizingMap.
   * 
   * @exception AbleException
   *              Thrown by the super class if this object cannot be named. This
   *              is extremely unlikely.
   */
  public AbleSelfOrganizingMap() throws AbleException
  {
    this(defaultName);
  }

  /**
   * The AbleSelfOrganizingMap one-argument constructor sets the name to the
   * value passed in. This constructor should only be invoked by a constructor
   * for an extension of AbleSelfOrganizingMap.
   * 
   * @param name
   *          The name for this instance of the object.
   * @exception AbleException
   *              Thrown by the super class if this object cannot be named.
   */
  public AbleSelfOrganizingMap(String name) throws AbleException
  {
    super(name);
    Vector anyCategory;
    
    anyCategory = new Vector();
    anyCategory.add(DEFAULT_CATEGORY);
    clusterCategory = new AbleCategoricalVariable(name + ClusterCategorySuffix, anyCategory);
  }

  /**
   * The AbleSelfOrganizingMap two-argument constructor sets the name to the
   * value passed in. This constructor is meant to be used to specify the
   * architecture for the object. This constructor should only be invoked by a
   * constructor for an extension of AbleSelfOrganizingMap.
   * 
   * @param name
   *          The name for this instance of the object.
   * @param netArch
   *          the initial network architecture in the form
   *          "nInputs nRows nCols".
   * @exception AbleException
   *              Thrown by the super class if this object cannot be named.
   */
  public AbleSelfOrganizingMap(String name, String netArch) throws AbleException
  {
    super(name, netArch);
    Vector anyCategory;
    
    anyCategory = new Vector();
    anyCategory.add(DEFAULT_CATEGORY);
    clusterCategory = new AbleCategoricalVariable(name + ClusterCategorySuffix, anyCategory);
  }

  /**
   * Returns the current processed record index.
   * 
   * @return the index of the current record being processed.
   */
  public long getRecordIndex()
  {
    return netRecInx;
  }

  /**
   * Returns the number of passes made by the training algorithm.
   * 
   * @return the number of passes.
   */
  public int getNumPasses()
  {
    return numPasses;
  }

  /**
   * Returns the number of input neurons.
   * 
   * @return the number of input neurons.
   */
  public int getNumInputs()
  {
    return numInputs;
  }

  /**
   * Returns the number of rows in the grid of outputs.
   * 
   * @return the number of rows.
   */
  public int getNumRows()
  {
    return numRows;
  }

  /**
   * Returns the number of columns in the grid of outputs.
   * 
   * @return the number of columns.
   */
  public int getNumCols()
  {
    return numCols;
  }

  /**
   * Returns the number of output neurons (the grid size).
   * 
   * @return the number of output neurons (the grid size).
   */
  public int getNumOutputs()
  {
    return numOutputs;
  }

  /**
   * Returns the total number of neurons, |inputs|+|outputs|.
   * 
   * @return the total number of neurons, |inputs|+|outputs|.
   */
  public int getNumUnits()
  {
    return numUnits;
  }

  /**
   * Returns the number of weights, |inputs|*|outputs|.
   * 
   * @return the number of weights.
   */
  public int getNumWeights()
  {
    return numWeights;
  }

  /**
   * Returns whether the network should update the weights all at once at the
   * epoch, or whether they should be updated instantly after every record.
   * 
   * @return true iff the weights should be updated only at the end of an epoch
   *         (the default).
   */
  public boolean getEpochUpdate()
  {
    return epochUpdate;
  }

  /**
   * Selects whether the network should update the weights all at once at the
   * epoch, or whether they should be updated instantly after every record.
   * 
   * @param b
   *          true iff the weights should be updated only at the end of an epoch
   *          (the default), false otherwise.
   */
  public void setEpochUpdate(boolean b)
  {
    epochUpdate = b;
  }

  /**
   * Returns the index of the winner of the cluster competition.
   * 
   * @return the index of the winner of the cluster competition.
   */
  public int getWinner()
  {
    return winner;
  }

  /**
   * Returns the index of the second place winner of the cluster competition.
   * 
   * @return the index of the second place winner of the cluster competition.
   */
  public int getWinner2()
  {
    return winner2;
  }

  /**
   * Returns the distance of the record's field values to the winning cluster's
   * prototype, which is interpreted as an activation level.
   * 
   * @return the distance between the winning cluster and this record.
   */
  public double getWinnerAct()
  {
    return winnerAct;
  }

  /**
   * Returns the distance of the record's field values to the second place
   * winners prototype, which is interpreted as an activation level.
   * 
   * @return the distance between the second place winner and this record.
   */
  public double getWinnerAct2()
  {
    return winnerAct2;
  }

  /**
   * Returns the average distance of the records to the closest output
   * prototypes.
   * 
   * @return the output's confidence.
   * 
   */
  public double getConfidence()
  {
    return confidence;
  }

  /**
   * Sets the learning rate of the training algorithm.
   * 
   * @param lrnRate
   *          The new learning rate.
   */
  public void setLearnRate(double lrnRate)
  {
    double oldRate = learnRate;

    learnRate = lrnRate;
    chgSupport.firePropertyChange("learnRate", new Double(oldRate),
        new Double(lrnRate));
  }

  /**
   * Returns the learning rate of the training algorithm.
   * 
   * @return the learning rate.
   */
  public double getLearnRate()
  {
    return learnRate;
  }

  /**
   * Sets the maximum number of training epochs.
   * 
   * @param nEpochs
   *          The maximum number of training epochs.
   */
  public void setMaxNumEpochs(int nEpochs)
  {
    maxNumEpochs = nEpochs;
  }

  /**
   * Returns the maximum number of training epochs.
   * 
   * @return the maximum number of training epochs.
   */
  public int getMaxNumEpochs()
  {
    return maxNumEpochs;
  }

  /**
   * Sets the conscience factor or heuristic.
   * 
   * @param cons
   *          the clustering conscience factor or heuristic.
   */
  public void setConscience(double cons)
  {
    double oldCons = conscience;
    conscience = cons;
    chgSupport.firePropertyChange("conscience", new Double(oldCons), new Double(
        cons));
  }
  
  /**
   * 
   * Returns the conscience setting.
   * 
   * @return cons current conscience factor or heuristic value
   */
  public double getConscience()
  {
    return conscience;
  }
  
  
  /**
   * Returns the network's current activations at all inputs and outputs. Note:
   * do not alter this array as the access is direct and the array contents might
   * be altered by other Able processes such as the network itself.
   * 
   * @return an array (not a copy) of the network's current activation levels.
   */

  public double[] getActivations()
  {
    return activations;
  }

  /**
   * Returns the weights associated with the network. coded as a 1D array, these
   * are the weights for output 0, then output 1, and so forth for notation,
   * assume weightIndex = winnerIndex * numInputs + inputIndex this serves as
   * the index to the weights of the winning unit
   * 
   * @return the weights of the network as a 1D array of coded weight ranges.
   *         Note: do not alter this array as the access is direct, the array
   *         contents might be altered by other Able processes such as the
   *         network itself.
   */
  public double[] getWeights()
  {
    return weights;
  }

  /**
   * Returns the output unit win rates.
   * 
   * @return the frequency distribution of winners.
   */
  public double[] getWinRate()
  {
    return winRate;
  }

  /**
   * Returns the inputs for the class that this network constitutes.
   * 
   * @return the centroid of the winning cluster. Note: do not alter this array
   *         as the access is direct, the array contents might be altered by
   *         other Able processes such as the network itself.
   */
  public double[] getPrototypeInput()
  {
    return prototypeInput;
  }

  /**
   * Returns the inputs for the second place winner of the cluster competition.
   * 
   * @return the centroid of the second place winning cluster. Note: do not
   *         alter this array as the access is direct, the array contents might
   *         be altered by other Able processes such as the network itself.
   */
  public double[] getPrototypeInput2()
  {
    return prototypeInput2;
  }

  /**
   * Returns the current bias for each self organizing map unit.
   * 
   * @return the current bias at all outputs. do not alter this array as the
   *         access is direct, the array contents might be altered by other Able
   *         processes such as the network itself.
   */
  public double[] getBias()
  {
    return bias;
  }

  /**
   * Returns the distances from each unit to each other unit for the purpose of
   * assigning a soft influence to each neighbor unit based on distance.
   * 
   * @return the distances from each unit to each other unit.
   */
  public int[] getDistance()
  {
    return distance;
  }

  /**
   * Conscience update: winRate tracks each unit's win frequency as a moving average with step
   * beta, and bias favours units that win less than the uniform share 1/numOutputs. With 4
   * outputs, conscience 1 and winRate 0.5, bias is 1*(0.25-0.5) = -0.25.
   */
  void updatePandBias()
  {
    int i, Winnerness;

    for (i = 0; i < numOutputs; i++) {
      Winnerness = (i == winner) ? 1 : 0;
      winRate[i] = winRate[i] + beta * (Winnerness - winRate[i]);
      bias[i] = conscience * ((1.0 / numOutputs) - winRate[i]);
    }
  }

  /**
   * Fills the output section of activations with the squared Euclidean distance from the inputs to
   * each unit's weight vector; a smaller value is a closer unit.
   */
  void calcOutputs()  {
    int index, outIndx1, ndx1, ndx2;
    double squaredsum;

    index = numInputs;		// Output section of activation-vector starts here.
    outIndx1 = numUnits - 1; 	// The last element of the activations vector

    // calculate distance between weights vector and input
    // vector for all neurons in output section of activation 
    if( use_sparse == 0) {
      for (index = numInputs; index <= outIndx1; index++)  {	

	ndx1 = (index - numInputs) * numInputs;	// Weight vector corresponding to output
	// numNum'th starts here
	
	activations[index] = 0.0;		// Clear accumulator

	for (ndx2 = 0; ndx2 < numInputs; ndx2++) {
	  squaredsum = activations[ndx2] - weights[ndx1 + ndx2];
	  activations[index] += squaredsum * squaredsum;
	} // end for ndx2
      } // end for index
    }
    else {		// use sparse representation
      for (index = numInputs; index <= outIndx1; index++)  {	
	
	// Sparse form expands |x-w|^2 as |w|^2 + sum over non-zero x of x*(x-2w), so zero inputs cost
	// nothing. For w=(0.5,0.5) and x=(1,0): 0.5 + 1*(1-1) = 0.5, the same as (0.5)^2+(0.5)^2.
	ndx1 = (index - numInputs) * numInputs; // Weight vector corresponding 
	// to unit 'index' starts here

	// clear accumulator
	if(netRecInx == 1 || !epochUpdate) {  // if first record, recompute squared sum of weights
	  // The cached |w|^2 is rebuilt on the first record of an epoch (readInputs has already
	  // advanced netRecInx to 1), and on every record when the weights change per record.
	  weightsSquaredSum[index-numInputs] = 0.0;
	  for (ndx2 = 0; ndx2 < numInputs; ndx2++) {
	    weightsSquaredSum[index-numInputs] += weights[ndx1+ndx2]*weights[ndx1+ndx2];
	  }
	}
	
	activations[index] = weightsSquaredSum[index-numInputs];

	for(loc = 0; loc < non_zero_entries; loc++) {
	  // take sparse activations into account
	  field = sparse_loc[loc];
	  activations[index] += 
	    sparse_val[loc]*(sparse_val[loc]-2*weights[ndx1+field]);

	}

      }
    }
  } // calcOutputs

  /**
   * Linear scan for the nearest and second nearest unit, comparing biased distances; the raw
   * distances are stored.
   */
  void selectWinner()  {
    int i, indx;
    double  minDist=Double.MAX_VALUE, minDist2=Double.MAX_VALUE;
    double  minBias=Double.MAX_VALUE, minBias2=Double.MAX_VALUE, d;
    
    for(i = 0, indx = numInputs; i < numOutputs;  indx++, i++) {
      d = activations[indx]-bias[i];
      if( d <minBias) {
        minDist2 = minDist;
        minBias2 = minBias;
	minDist = activations[indx];
	minBias = d;
	winner2 = winner;
	winner = i;
      } // end if
      else if( d <minBias2) {
	minDist2 = activations[indx];
	minBias2 = d;
	winner2 = i;
      }
    } // end for (i)

    // Establish how closely the inputs match the winner 
    winnerAct = minDist;
    winnerAct2 = minDist2;
    // accumulate cumulated distances
    cumDistance += winnerAct;

    // With conscience at 0 (the createNetwork default), winRate and bias are never updated and
    // bias remains at its reset value of 0.
    if( conscience > 0.0) {
      updatePandBias();
    } // end if (conscience)
  } // selectWinner


  //Compute the gaussian parameters
  void computeGaussianParms() {
   
    // learning rate and sigma decay over the epochs
    final double qRate = 0.05;  // final learning rate
    // The learning rate decays geometrically from initialLearnRate to 0.05, and sigma decays from
    // numCols to 0.2 over maxNumEpochs. With rate 0.1 and epoch 12 of 24, the rate is
    // 0.1*(0.5)^0.5 ≈ 0.0707.
    final double qSigma= 0.2;   // final gaussian neighborhood 
    
    final double pRate=initialLearnRate;
    final double pSigma= (numCols);	
    
    //compute new learning rate and sigma for the epoch 
    learnRate = pRate*Math.pow((qRate/pRate),(double)this.netEpoch/(double)this.maxNumEpochs);
    sigma = pSigma*Math.pow((qSigma/pSigma),(double)this.netEpoch/(double)this.maxNumEpochs);

  }

  /**
   * Moves every unit toward the input, weighted by a Gaussian of its squared grid distance to the
   * winner. Units whose step lrate*gexp is at or below changeThreshold are skipped.
   */
  void adjustWeightsGaussian() {
    int ndx1, ndx2, ndx3, ndx4, winnerIndex;
    double lrate, thresh, gexp, gexp1;

    ndx1 = this.numInputs;

    lrate = this.learnRate;
    thresh = this.changeThreshold;

    // sigma must be non-zero here. computeGaussianParms gives numCols at epoch 0, so zero columns
    // would make this infinite.
    gexp1 = (-1.0)*1.0/(2.0*sigma*sigma);
    winnerIndex = (int)this.winner; 

    if( use_sparse == 0) {  // use usual dense representation
      for (ndx2 = 0; ndx2 < numOutputs; ndx2++)  {
	gexp = Math.exp( distance[winnerIndex * numOutputs + ndx2]* gexp1);
	ndx4 = (ndx2) * ndx1;
	if (lrate*gexp > thresh)  {
	  if( !epochUpdate) {
	    for (ndx3 = 0; ndx3 < ndx1; ndx3++) {
	      weights[ndx4 + ndx3] += lrate*gexp*
		(activations[ndx3] - weights[ndx4 + ndx3]);
	    } // end for
	  } // end if
	  else {  // just update the update buffers at this time (end of epoch)
	    // Epoch mode accumulates a weighted mean: the weights become sum(g*x)/sum(g) in endEpoch,
	    // and the current weights do not enter that mean.
	    weightsDenom[ndx2] += lrate*gexp;
	    for(ndx3 = 0; ndx3 < ndx1; ndx3++) { 
	      weightsNum[ndx4+ndx3] += lrate*gexp*
		activations[ndx3];
	    } 
	  } 
	} // end if
      } // end for (ndx2)
    } // end if (use_sparse)
    else {
      for (ndx2 = 0; ndx2 < numOutputs; ndx2++)  {
	gexp = Math.exp( distance[winnerIndex * numOutputs + ndx2]* gexp1);
	ndx4 = (ndx2) * ndx1;
	if (lrate*gexp > thresh)  {
	  // Per-record updates still read the full dense activations; only the epoch buffers use the
	  // sparse list.
	  if( !epochUpdate) {
	    for (ndx3 = 0; ndx3 < ndx1; ndx3++) {
	      weights[ndx4 + ndx3] += lrate*gexp*
		(activations[ndx3] - weights[ndx4 + ndx3]);
	    } // end for
	  } // end if
	  else {  // just update the update buffers at this time (end of epoch)
	    weightsDenom[ndx2] += lrate*gexp;
	    for(loc=0; loc<non_zero_entries; loc++){
	      field = sparse_loc[loc];
	      weightsNum[ndx4+field] += lrate*gexp*sparse_val[loc];
	    }
	  } 
	} // end if
      } // end for (ndx2)
    } // end else

  } // adjustWeightsGaussian

  /**
   * Fills a numOutputs x numOutputs table of squared grid distances. Unit i sits at row i/numCols,
   * col i%numCols. In a 3-column grid, units 0 and 4 are 1^2+1^2 = 2 apart.
   */
  void computeDistances() {

    int  i, j, a, b, ndx;
    
    for (i = 0; i < numOutputs; i++) {
     
      a = i%numCols;  // calculate matrix col number
      b = i /numCols; // calculate matrix row number
     
      for (j = 0; j < numOutputs; j++) {
	ndx = i*numOutputs + j;
	distance[ndx] = (a -(j%numCols))*(a-(j%numCols))
	  + (b-j/numCols)*(b-j/numCols);
      } // for j
    } // for i
  } // computeDistances
  

  void initWeights()  {
    int ndx1, ndx2;
    
    netEpoch = 0;
    for (ndx1 = 0; ndx1 < numOutputs; ndx1++)  {
      bias[ndx1] = 0.0;
      winRate[ndx1] = 0.0;
      ndx2 = (ndx1) * numInputs;
      for (int ndx3 = 0; ndx3 < numInputs; ndx3++)  {
        // Initial weights are uniform in [0.4, 0.6).
        weights[ndx2 + ndx3] = 0.4 + Math.random() / 5.0;
      } // end for ndx3
    } // end for ndx1
  } // initWeights

  /**
   * Resets the network configuration and input buffers to an untrained state.
   * The epoch counter is set to zero and mode to training. The learning rate is
   * set to its original value.
   * <P>
   * Tasks:<br>
   * 1. Initialize weights to random values.
   *  ...<br>
   */
  public void reset() throws AbleException
  {
    netMode = AbleNetwork.NNTRAIN;
    netEpoch = 0;
    netRecInx = 0;

    // Index 1 requires at least two outputs if winner is read before the first record is
    // processed.
    winner = 1;
    winner2 = 1;

    learnRate = initialLearnRate;
    initWeights();
    // initialize must follow initWeights because it derives sigma from netEpoch, which initWeights
    // resets to 0.
    initialize();

  }

  /**
   * Initializes the network configuration and input buffers to an untrained
   * state. However, weights are not initialized to small random numbers, as is
   * usually the case, otherwise, the normal initialization as in the reset
   * method is performed.
   */
  public void initialize() throws AbleException {
    // These buffers are reallocated on every call, so any partly accumulated epoch sums are lost.
    weightsNum = new double[numInputs*numOutputs];

    weightsDenom = new double[numOutputs];
    weightsSquaredSum = new double[numOutputs];

    sparse_val = new double[numInputs];
    sparse_loc = new int[numInputs];
    
    for (int ndx1 = 0; ndx1 < numOutputs; ndx1++)  {
      weightsDenom[ndx1] = 0.0;
      weightsSquaredSum[ndx1] = 0.0;
      int ndx2 = (ndx1) * numInputs;
      for (int ndx3 = 0; ndx3 < numInputs; ndx3++)  {
        weightsNum[ndx2 + ndx3] = 0.0;
      } // end for ndx3
    } // end for ndx1

    computeGaussianParms();
    computeDistances();

    netRecInx = 0;
    cumDistance = 0.0;

  } // initialize

  /**
   * attributes describing the epoch are calculated and the number of times the
   * network is trained is increased. When the number of epochs counter
   * maxEpochs is reached, the network automatically switches into recall mode.
   */
  public void endEpoch() {

    // Confidence is the mean winner distance over the epoch divided by sqrt(numOutputs).
    // netStepsPerEpoch of 0 gives a non-finite value.
    confidence = (cumDistance/((double)netStepsPerEpoch))/Math.sqrt((double)numOutputs);
    cumDistance = 0.0;

    if (this.netMode == AbleNetwork.NNTRAIN)  {
      netEpoch++;
      // The representation is chosen once, from the fraction of non-zero inputs seen in epoch 0. A
      // density above one half selects the dense form. createNetwork starts in sparse form, and
      // sparseness is never cleared by reset.
      if(netEpoch==1) {  // if first epoch, compute density and hence representation
	sparseness /=(double)(numInputs*netStepsPerEpoch);
	if( sparseness > 0.5) 
	  use_sparse =0; // use dense representation
	else 
	  use_sparse = 1;
      } // end if
      // Parameters are recomputed after netEpoch is incremented, so the next epoch uses its own
      // rate and sigma.
      computeGaussianParms();  // recompute gaussian parameters
      if(this.epochUpdate) {
	for (int ndx1 = 0; ndx1 < numOutputs; ndx1++)  {	// Normalize the weight vectors
	  int ndx2 = (ndx1) * numInputs;

	  // A unit that received no update would divide 0/0; it keeps its weights, and its
	  // accumulators are already 0.
	  if(weightsDenom[ndx1] == 0) 
	    continue; // no update for this one
	  for (int ndx3 = 0; ndx3 < numInputs; ndx3++)  {
	    weights[ndx2 + ndx3] = weightsNum[ndx2 + ndx3]/weightsDenom[ndx1];
	    weightsNum[ndx2 + ndx3] = 0.0;
	  } // end for ndx3
	  weightsDenom[ndx1] = 0.0;  // clear denominator
	} // end for ndx1
      } // end if
      // After the last epoch, training stops: the rate is zeroed and the network switches to
      // recall mode (1).
      if (this.netEpoch >= this.maxNumEpochs) 	{
        this.learnRate = 0.0;
        this.netMode = AbleNetwork.NNTEST;
      } // end if
    } // end if
  } // endEpoch

  /**
   * Reads the input values from the attribute inNum. Input is selected as
   * either from the dataBuffer, or the inNum directly if inNum is not null,
   * Input and Output 'reset' if not in 'Recall' mode.
   */
  public void readInputs() throws AbleException {
    int i;
    // update netStepsPerEpoch
    if (parent!=null) {
      AbleDataSource ads;
      ads = ((AbleAgent)parent).getDataSource();
      if (ads!=null)
        netStepsPerEpoch = ads.getNumRecords();
    }
    // Wraps the record index to the data source size. A netStepsPerEpoch of 0 throws
    // ArithmeticException.
    netRecInx %= netStepsPerEpoch;
    
    // put in net input if non-null
    if (inputBuffer == null) {

      logger.message(Able.MSG_ERROR, this, "readInputs()", "Ex_BeanNullInputBuffer");

      if (trace.isLogging()) {
        trace.text(Able.TRC_LOW, this, "readInputs()",
            "Error: AbleSelfOrganizingMap inputBuffer is null!");
      }
    } else {
      inNum = (double[])inputBuffer;
        
    }

    // The sparse list is built only while use_sparse is 1. In dense mode non_zero_entries is 0.
    loc =0;
    for( i = 0; i < numInputs; i++) {
      activations[i] = inNum[i];
      if(use_sparse == 1 && inNum[i] != 0.0) {
	sparse_loc[loc] = i;
	sparse_val[loc] = inNum[i];
	loc++;
      }
    }
    non_zero_entries = loc;
  
    // just count number of non-zero entries, to compute the density on the 
    // results of the first epoch only
    if( netEpoch == 0) {
      sparseness += (double)non_zero_entries;
    }
    netRecInx += 1;
  } // readInputs

  /**
   * Processes one input record: selects the winning cluster and, in training
   * mode, adapts the weights.
   */
  public void process() throws AbleException  {
   
    // Read in the inputs.
   
    processBufferConnections();
    readInputs();
    
    calcOutputs();
    selectWinner();
   
    //ADAPT THE WEIGHTS IF THE NETWORK IS IN TRAIN MODE
   
    if (this.netMode == AbleNetwork.NNTRAIN)  {
      adjustWeightsGaussian();
      // An epoch ends when the record count reaches the data source size. netRecInx is reset here,
      // and also wraps in readInputs.
      if (this.netRecInx == this.netStepsPerEpoch) 	{
        this.endEpoch();
        numPasses = (int)netEpoch;
        netRecInx = 0;
      } // end if
    } // end if
    // winner is output field
    outNum[0] = winner;
   
    // Prototypes are copied only in recall mode, so during training they keep their last recall
    // values.
    if( netMode == AbleNetwork.NNTEST) {  // if in recall mode, update prototype
      for( int i = 0; i < this.numInputs; i++) {
	prototypeInput[i] = weights[winner*numInputs + i];
	prototypeInput2[i] = weights[winner2*numInputs + i];
      }
    }

    dataChanged(outputBuffer);

  }

  /**
   * Implements the AbleTranslateTemplateProvider interface to translate a
   * digital input signal to a numeric form that best suits the inference by the
   * network.
   * 
   * @param datatemplate
   *          the 'source' of the data
   * @param netinputtemplate
   *          the template for the inputs presented to the network.
   * @param translators
   *          the translators based on the data template and the network input
   *          template.
   */
  public void generateTranslateTemplates(
      AbleFilter datatemplate,
      AbleFilter netinputtemplate, 
      Vector translators) throws AbleException
  {
    AbleFilter.generateTranslateTemplates(datatemplate,netinputtemplate, translators);
  } 

  /**
   * Modifies the network in whatever way is necessary to conform to the
   * modification of the architecture of the network using a string of paired
   * values of the form n nInputs nOutputs ...
   * 
   * @param architecture
   *          little used.
   */
  public void changeNetArchitecture(String architecture) throws AbleException
  {
    // not yet implemented 
  }

  /**
   * Constructs the AbleSelfOrganizingMap with layout rules
   */
  public void createNetwork(int numins, int rows, int cols)
      throws AbleException
  {
    // No check is made on the sizes. numInputs*numOutputs and numOutputs^2 overflow int for large
    // grids.
    numInputs = numins;
    numRows = rows;
    numCols = cols;
    numOutputs = numRows*numCols;
    numUnits = numInputs + numOutputs;
    numWeights = numInputs * numOutputs;
     
    netMode = AbleNetwork.NNTRAIN;
    numPasses = 0;

    sparseness=0.0;
    // The map starts in sparse form until the end of the first epoch decides from the measured
    // density.
    use_sparse=1;
    learnRate = 0.1;
    changeThreshold = 0.001;
    beta = 0.0001;
    conscience = 0.0;

    neighborhood = 3;
    initialLearnRate = 0.1;
    maxNumEpochs = 25;
    winner = 0;
    winnerAct = 0.0;
    sigma = 0.0;
    epochUpdate = true;
    winner2 = 0;
    winnerAct2 = 0.0;
    confidence = 0.0;

    activations = new double[numUnits];
    winRate = new double[numOutputs];
    bias = new double[numOutputs];
    weights = new double[numWeights];

    prototypeInput = new double[numInputs];
    prototypeInput2 = new double[numInputs];
    distance = new int[numOutputs*numOutputs];

    // initialize the label array
    clusterLabels = new String[numOutputs];
    for (int i=0; i<numOutputs; i++)
      clusterLabels[i] = "c" + String.valueOf(i);
    
    // initialize the category array
    clusterCategories = new String[numOutputs];
    for (int i=0; i<numOutputs; i++)
      clusterCategories[i] = DEFAULT_CATEGORY;
    
    inNum = new double[numInputs];    
    // The input and output buffers share arrays with inNum and outNum, so writes to either are
    // seen by the other.
    inputBuffer = inNum;
    outNum= new double[1];
    outputBuffer = outNum;
 

    // reset needs the arrays above to exist. It calls initWeights and initialize, which fill and
    // allocate against them.
    reset();
    init();
    setDataFlowEnabled(true);
  }
  
  /**
   * Sets the outputs, inputs and layout for the network.
   * 
   * @param architecture
   *          the initial network architecture. For a self-organizing map, this
   *          is of the form "nInputs numRows numCols". The numbers of input,
   *          output rows and columns are used to establish the number of
   *          network weights, neuron positions, etc...
   */
  public void setNetArchitecture(String architecture) throws AbleException
  {
    int numins;

    String oldArch = netArchitecture;
    netArchitecture = architecture;

    StringTokenizer st = new StringTokenizer(netArchitecture);

    // Fewer than three tokens is only traced. The nextToken calls that follow then throw
    // NoSuchElementException.
    if (st.countTokens() < 3) {
      if (trace.isLogging()) {
        trace
            .text(Able.TRC_LOW, this, "setNetArchitecture",
                  "Architecture requires at least 3 values");
      } 
    } // end if


    numins = Integer.parseInt( st.nextToken());

    numInputs = numins;
    numRows = Integer.parseInt(st.nextToken());
    numCols = Integer.parseInt(st.nextToken());
  
    createNetwork(numInputs, numRows, numCols);

    chgSupport.firePropertyChange("netArchitecture", oldArch, netArchitecture);
  }

  /**
   * Returns a vector containing the input and output counts as an integer array
   * (numInputs, numOutputs), the current data in the activations array as a
   * floating point array, and a vector containing the input-to-output weights
   * as a floating point array of dimensionality the number of inputs * the
   * number of output nodes.
   */
  public Vector getNetworkGraphicData()
  {
    Vector returnVec = new Vector();
    Vector tempVec = new Vector();
    int connectVector[] = new int[2];

    connectVector[0] = numInputs;
    connectVector[1] = numOutputs;
    tempVec.addElement(weights);

    returnVec.addElement(connectVector);
    returnVec.addElement(activations);
    returnVec.addElement(tempVec);
    return returnVec;

  }

  /**
   * Returns the network architecture as a string of the form
   * "nInputs nRows nCols".
   * 
   * @return a value of the network's architecture.
   */
  public String getNetArchitecture() throws AbleException
  {
    return (new StringBuffer()).append(numInputs).append(" ").append(numRows)
        .append(" ").append(numCols).toString();
  }
 
 /**
  * Returns a label for a cluster, a minimum length name
  */
	
  public String getClusterLabel( int clusterIndex)
  {
    return clusterLabels[clusterIndex];
  }
	
  /**
   * Sets a new label for a cluster
   */
  public void setClusterLabel( int clusterIndex,String newClusterLabel)
  {
    clusterLabels[clusterIndex] = newClusterLabel;
  }

  /**
   * Returns the labels for all clusters as an array
   */
  public String[] getClusterLabels()
  {
    return clusterLabels;
  }

  /**
   * Return nominal category for the cluster
   */
  public String getClusterCategory( int clusterIndex)
  {
    return clusterCategories[clusterIndex];
  }

  /**
   * Return nominal category for the current winner
   */
  public String getWinnerCategory()
  {
    return getClusterCategory(this.winner);
  }

  /**
   * Returns a winner label, a minimum length name
   */
  public String getWinnerLabel()
  {
    return getClusterLabel(this.winner);
  }

  /**
   * Set cluster category for the designated cluster index
   */
  public void setClusterCategory( int clusterIndex,
                                  String newClusterCategory)
    throws AbleDataException
  {
    clusterCategories[clusterIndex] = newClusterCategory;
    // Each category set is also added to the shared categorical variable, which starts with only
    // DEFAULT_CATEGORY.
    clusterCategory.addValue( newClusterCategory);
  }

  /**
   * Returns the categories for all clusters as an array
   */
  public String[] getClusterCategories()
  {
    return clusterCategories;
  }

  /**
   * Provide categories as currently understood
   */
  public Vector getClusterCategoryValues()
  {
    return clusterCategory.getValueList();
  }

  private static String Copyright(){
    return "(C) Copyright Example Software Group 1999, 2005.";
  }
}

// AbleSelfOrganizingMap
