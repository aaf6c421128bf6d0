package com.ibm.able.beans;

import com.ibm.able.AbleDataSource;
import com.ibm.able.agents.AbleAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * AbleSelfOrganizingMap Bean
 *
 * A single-layer unsupervised feed-forward neural network.
 *
 */
public class AbleSelfOrganizingMap extends AbleNetwork implements Serializable{
  static final long serialVersionUID  = 1999100100000000001L;
 
    static final int  MAXARRAYSIZE = Integer.MAX_VALUE;
    int        numPasses;
    int        numInputs;         // Number of input units
    int        numRows;           // Number of rows
    int        numCols;           // Number of columns
    int        numOutputs;        // Number of output units
    int        numUnits;          // Total number of units
    int        numWeights;        // Total number of trainable weights
    double learnRate        = 0.1;  // Learning rate
    double changeThreshold;            // Change threshold
    double beta;                       // For computing P's
    double conscience;                 // Conscience factor
    int    neighborhood;               // Initial neighborhood size
    double initialLearnRate = 0.1;     // Initial learning rate
    int    maxNumEpochs     = 25;      // Max. number of epochs

    int        winner;          // Index of winning unit
    double     winnerAct;       // Winning unit's activation
    double     sigma;
    int        winner2;         // Index of second place unit
    double     winnerAct2;      // Second place's activation

    boolean    epochUpdate;          // If true, change weights only at end of each epoch.
   
    double             confidence;      // How well does this input fit the current input weights?

    double[]           activations;     // Activations of network units

    double[]           winRate;         // Running average win rate for each unit
    double[]           bias;            // Conscience

    double[]           weights;         // Weights (indexed by weights[row*inputs + inp])
    double[]           protoInput;      // "Prototype" learned input

    int[]              distance;
    double[]           weightsNum;
    double[]           weightsDenom;
    double[]           weightsSquaredSum;
    double[]           sparse_val;
    int[]              sparse_loc;
    int                loc;             // Index into the sparse buffers
    int                non_zero_entries;
    int                field;
    double             sparseness;
    int                use_sparse;

    double             cumDistance;

    /**
     * AbleSelfOrganizingMap()
     */
    public AbleSelfOrganizingMap() throws java.rmi.RemoteException{
	super("SelfOrganizingMap");
    }
 
    /**
     * AbleSelfOrganizingMap()
     */
    public AbleSelfOrganizingMap(String name) throws java.rmi.RemoteException{
	super(name);
    }

    /**
     * AbleSelfOrganizingMap()
     */
    public AbleSelfOrganizingMap(String name, String host) throws java.rmi.RemoteException{
	super(name,host);
    }

    public long getRecordIndex(){return (netRecInx);}
    public int  getNumPasses(){return (numPasses);}
    public int  getNumInputs(){return (numInputs);}
    public int  getNumRows(){return (numRows);}
    public int  getNumCols(){return (numCols);}
    public int  getNumOutputs(){return (numOutputs);}
    public int  getNumUnits(){return (numUnits);}
    public int  getNumWeights(){return (numWeights);}
    public boolean getEpochUpdate(){return (epochUpdate);}
    public void setEpochUpdate(boolean obj){epochUpdate = obj;}
    public int    getWinner() {return (winner);}
    public int    getWinner2() {return (winner2);}
    public double getWinnerAct() {return (winnerAct);}
    public double getWinnerAct2() {return (winnerAct2);}
    public double getConfidence() {return (confidence);}

    /**
     * setLearnRate()
     *
     */
    public void setLearnRate(double obj){
	double tmpLearnRate = learnRate;
	learnRate = obj;
	chgSupport.firePropertyChange("learnRate",
                                      new Double(tmpLearnRate),
                                      new Double(learnRate));
    }

    /**
     * getLearnRate()
     *
     */
    public double getLearnRate() {return (learnRate);}

    /**
     * setMaxNumEpochs()
     *
     */
    public void setMaxNumEpochs(int maxNumEpochs) {this.maxNumEpochs = maxNumEpochs;}

    /**
     * getMaxNumEpochs()
     *
     */
    public int getMaxNumEpochs() {return (maxNumEpochs);}
 
    /**
     * setConscience()
     *
     */
    public void setConscience(double obj) {
	double tmpConscience = conscience;
	conscience = obj;
	chgSupport.firePropertyChange("conscience",
                                      new Double(tmpConscience),
                                      new Double(conscience));
    }

    /**
     * getConscience()
     *
     */
    public double getConscience() {return (conscience);}

    /**
     * getActivations()
     *
     */
    public double[] getActivations(){return (activations);}

    /**
     * getWeights()
     *
     */
    public double[] getWeights(){return (weights);}

    /**
     * getWinRate()
     *
     */
    public double[] getWinRate(){return (winRate);}

    /**
     * getProtoInput()
     *
     */
    public double[] getProtoInput(){return (protoInput);}

    /**
     * getBias()
     *
     */
    public double[] getBias(){return (bias);}

    /**
     * getDistance()
     *
     */
    public int[] getDistance(){return (distance);}

    /**
     * UpdatePandBias()
     *
     */
    void updatePandBias(){
	int i,c;
	for (i=0; i<numOutputs; i++){
	    if (i == winner)
		c = 1; 
	    else 
		c = 0;
	    // winRate is a moving average of wins with rate beta. A unit winning more than its
	    // 1/numOutputs share gets a negative bias, which raises its adjusted distance. E.g. with 4
	    // outputs, winRate 0.5 and conscience 10, bias is -2.5.
	    winRate[i] += beta*(c - winRate[i]);
	    bias[i] = conscience*((1/(double)numOutputs)-winRate[i]);
	}
    }

    /**
     * calcOutputs()
     *
     */
    void calcOutputs() {
	int u,i,weightsStart;
	int startUnit = numInputs;
	int endUnit   = numUnits-1;
	int inputs    = numInputs;
	int weights_per_unit = inputs;

	if(use_sparse == 0) {
	    // Each output unit's activation is the squared Euclidean distance between the input and
	    // that unit's weight row. Inputs occupy activations[0..numInputs-1] and the output units
	    // follow them.
	    for (u=startUnit; u<=endUnit; u++) {
		weightsStart = (u-startUnit)*weights_per_unit;
		activations[u] = 0.0;
		for (i=0; i<inputs; i++) {       
		    double tmp;
		    tmp = activations[i] - weights[weightsStart+i];
		    activations[u] += (tmp*tmp);
		}
	    }
	}
        else {
	    for (u=startUnit; u<=endUnit; u++) {
		weightsStart = (u-startUnit)*weights_per_unit;
		// squared weight norms are computed on the first record of a pass, or on every record when weights change per record
		if(netRecInx == 1L || !epochUpdate) {
		  // netRecInx is 1 only on the first record, because readInputs wraps it and then
		  // increments it. In batch mode later records of the pass reuse these norms.
		  weightsSquaredSum[u-startUnit] = 0;
		  for(i = 0;i<inputs;i++)
		    weightsSquaredSum[u-startUnit] += (weights[weightsStart+i]*weights[weightsStart+i]);
 		}
 		// The squared distance is expanded as |w|^2 plus, over nonzero inputs only, x*(x - 2w), so
 		// zero inputs cost nothing. E.g. w=(1,2), x=(0,3): 5 + 3*(3-4) = 2, the same as 1 + 1.
 		activations[u] = weightsSquaredSum[u-startUnit];
 		for(loc = 0; loc < non_zero_entries; loc++) {
 		  field = sparse_loc[loc];
 		  activations[u] += sparse_val[loc]*(sparse_val[loc]-2.0*weights[weightsStart+field]);
 		}
	    }
	}
    }

    /**
     * selectWinner()
     *
     */
    void selectWinner() {
	int i;
	int startUnit     = numInputs;
	int endUnit       = numUnits-1;

	double d;
	double minAdj   = Double.MAX_VALUE;
	double minAdj2  = Double.MAX_VALUE;
	double minDist  = Double.MAX_VALUE;
	double minDist2 = 10000.;
	for (i=0;i<numOutputs;i++) {
	    // The comparison uses the bias-adjusted distance, but the raw activation is what gets
	    // recorded.
	    d = activations[i+startUnit]-bias[i];
	    if (d < minAdj) {
		minAdj2    = minAdj;
		minAdj     = d;
		minDist2   = minDist;
		minDist    = activations[i+startUnit];
		winner2    = winner;
		winner     = i;
	    }
	    else if (d < minAdj2) {
		minAdj2    = d;
		minDist2   = activations[i+startUnit];
		winner2    = i;
	    }
	}
	winnerAct  = minDist;
	winnerAct2 = minDist2;

	cumDistance += winnerAct;

	// With conscience 0, bias keeps its last values, which are zero after initWeights.
	if (conscience > 0) updatePandBias();
    }

    /**
     * computeGaussianParms()
     *
     */
    void computeGaussianParms() {
	// Use decaying for both
	double eta   = 0.05;
	double s     = 0.2;

	double eta_i = initialLearnRate;
	double s_i   = (double)numCols;

	// Both values decay geometrically to fixed end values over maxNumEpochs. Halfway, a rate of
	// 0.1 becomes 0.1*sqrt(0.5) = 0.0707, and numCols 10 gives sigma 10*sqrt(0.02) = 1.41. A
	// maxNumEpochs of 0 makes the exponent NaN at epoch 0.
	learnRate = eta_i * Math.pow(eta/eta_i,(double)netEpoch/(double)maxNumEpochs);
	sigma = s_i   * Math.pow(s/s_i,  (double)netEpoch/(double)maxNumEpochs);
    }

    /**
     * adjustWeightsGaussian()
     *
     */
    void adjustWeightsGaussian() {
	int outp,i,ostart;

	int inputs    = numInputs;
	int outputs   = numOutputs;

	double alpha  = learnRate;
	double t      = changeThreshold;
	// Neighborhood factor g = exp(-d2 / (2 sigma^2)), where d2 is the squared grid distance to the
	// winner. E.g. sigma 1 and d2 4 give g = 0.135, so delta = 0.0135 at learnRate 0.1.
	double den    = (2.0 * sigma * sigma);
	double a;

	double g;
 	
	// Start of the winner's row in the numOutputs by numOutputs distance table.
	int winnerStart = winner*outputs;
	double delta;

	if(use_sparse == 0)     	
	    for (outp=0; outp<outputs; outp++) {
		a =  distance[winnerStart + outp];
		g = Math.exp(-1.0*a/den);

		ostart = outp*inputs;
		delta = alpha*g;
		// Updates below changeThreshold are skipped, which leaves distant units untouched.
		if (delta > t) {
		    // In batch mode this only accumulates, and weights change in endEpoch. Otherwise each
		    // weight moves a fraction delta of the way toward the input.
		    if (epochUpdate) {
			weightsDenom[outp] += delta;
			for (i=0; i<inputs; i++) 
			    weightsNum[ostart+i] += delta*activations[i];
		    }
		    else {
			for (i=0; i<inputs; i++) 
			    weights[ostart+i] += delta*(activations[i] - weights[ostart+i]);
		    }
		}
	    }

        else {
 	     for (outp=0; outp<outputs; outp++) {
		a =  distance[winnerStart + outp];
		g = Math.exp(-1.0*a/den);

		ostart = outp*inputs;
		delta = alpha*g;
		if (delta > t) {
		    if (epochUpdate) {
			weightsDenom[outp] += delta;
 			// Zero inputs add nothing to the numerators, so only the stored nonzero fields are
 			// accumulated.
 			loc = 0;
			for (i=0;i< non_zero_entries; i++) {
 			    field = sparse_loc[loc];
			    weightsNum[ostart+field] += delta*sparse_val[loc];
 			    loc++;
			}
		    }
		    else {
			for (i=0; i<inputs; i++) 
			    weights[ostart+i] += delta*(activations[i] - weights[ostart+i]);
		    }
		}
	    }
	}
    }

    /**
     * computeDistances()
     *
     */
    void computeDistances() {
	int outp1,outp2,x1,x2,y1,y2,d;
	int outputs = numOutputs;

	for (outp1=0; outp1<outputs; outp1++) {
	    // Units are laid out row by row, so the column is index % numCols and the row is index /
	    // numCols. E.g. with 3 columns, unit 1 at (1,0) and unit 5 at (2,1) are 2 apart.
	    x1 = outp1%numCols;
	    y1 = outp1/numCols;
	    for (outp2=0; outp2<numOutputs; outp2++) {
		x2 = outp2%numCols;
		y2 = outp2/numCols;
		d = (x1-x2)*(x1-x2) + (y1-y2)*(y1-y2);
		distance[outp1*outputs+outp2] = d;
	    }
	}
    }

    /**
     * initWeights()
     *
     * Set weights to small random values.
     * Set bias to zero. This corresponds to a uniform prior.
     * Set win rate to zero.
     *
     */
    void initWeights(){
	int i,j;
	netEpoch  = 0L;

	for(j=0;j<numOutputs;j++){
	    bias[j] = 0.0;
	    winRate[j] = 0.0;
	    i = j*numInputs;
	    for(int k=0;k<numInputs;k++)
		weights[i+k] = Math.random()/5. + 0.4;
	}
    }

    /**
     * reset()
     *
     * Clean up objects and reset network for another run.
     */
    public void reset()  throws java.rmi.RemoteException{
	netMode   = 0;
	netEpoch  = 0L;
	netRecInx = 0L;
	winner    = 1;
	winner2   = 1; 
	learnRate = initialLearnRate;
	// initialize calls computeGaussianParms with netEpoch 0, which resets learnRate to
	// initialLearnRate and sigma to numCols.
	initWeights();
	initialize();
    }

    /**
     * initialize()
     */
    public void initialize() throws java.rmi.RemoteException{
	int i;
	
	// These are sized from the current numInputs and numOutputs, so they must be rebuilt after the
	// architecture changes.
	weightsNum = new double[numInputs*numOutputs];
	weightsDenom = new double[numOutputs];
	weightsSquaredSum = new double[numOutputs];

	sparse_val = new double[numInputs];
	sparse_loc = new int[numInputs];

	for(i=0;i<numOutputs;i++){
	    weightsDenom[i] = 0.0;
	    weightsSquaredSum[i]  = 0.0;

	    int s = i*numInputs;
	    for(int j=0;j<numInputs;j++){
		weightsNum[s+j] = 0.0;
	    }
	}

	computeGaussianParms();
	computeDistances();

	netRecInx = 0L;

	cumDistance = 0;
    }

    /**
     * endEpoch()
     *
     */
    public void endEpoch(){
	// Mean winning distance per record, divided by the square root of the map size. E.g.
	// cumDistance 20 over 10 records with 4 outputs gives 1.0.
	confidence = (cumDistance / netStepsPerEpoch) / Math.sqrt(numOutputs);
	cumDistance = 0.0;

	if (netMode == 0) {
	    netEpoch++;
	    if (netEpoch == 1) {
		// Turns the summed count into the fraction of inputs that are nonzero. E.g. 12 nonzeros
		// over 4 inputs and 10 records gives 0.3, so the sparse path stays on.
		sparseness = sparseness / (double)(numInputs * netStepsPerEpoch);
		if(sparseness > 0.5)
		    use_sparse = 0;
		else
		    use_sparse = 1;
	    }
	    computeGaussianParms();
	    if (epochUpdate) {
		for (int i=0; i<numOutputs; i++) {
		    int f = i*numInputs;
		    // A unit with no update this epoch keeps its weights; its accumulators are already 0.
		    if(weightsDenom[i] == 0.) {
			continue;
		    }
		    for (int j=0; j<numInputs; j++) {
			// Each weight becomes the delta-weighted mean of the inputs gathered this epoch. The
			// accumulators are then cleared for the next epoch.
			weights[f+j] = weightsNum[f+j]/weightsDenom[i];
			weightsNum[f+j] = 0;
		    }
		    weightsDenom[i] = 0.0;
		}
	    }
	    // After maxNumEpochs, netMode 1 makes process skip weight updates and fill protoInput
	    // instead.
	    if (netEpoch >= maxNumEpochs){
		learnRate = 0.0;
		netMode = 1;
	    }
	}
    }

    /**
     * readInputs()
     *
     */
    public void readInputs() throws java.rmi.RemoteException{
	int i;
	
	if(parent != null) {
	  AbleDataSource ads = ((AbleAgent) parent).getDataSource();
	  if(ads != null) 
	    netStepsPerEpoch = ads.getNumRecords();
	}

	// Wraps the record index at the epoch size. A netStepsPerEpoch of zero makes this long
	// remainder throw ArithmeticException.
	netRecInx %= netStepsPerEpoch;

	if(inputBuffer == null) {
	  System.out.println("Error: AbleSelfOrganizingMap inputBuffer is null!");
	}
	else {
	  inNum = (double [])inputBuffer;
	}
	// The sparse buffers are filled only while use_sparse is 1; otherwise non_zero_entries ends as
	// 0.
	loc = 0;
	for(i=0;i<numInputs;i++){
	    activations[i] = inNum[i];
	    if ((use_sparse == 1) && (inNum[i] != 0.0)){
		sparse_loc[loc] = i;
		sparse_val[loc] = inNum[i];
		loc++;
	    }
	}
	non_zero_entries = loc;
	// Nonzero counts are summed only during the first epoch, for the density test in endEpoch.
	if(netEpoch == 0) {
	  sparseness += non_zero_entries;
	}
	netRecInx++;
    }

    /**
     * process()
     *
     */
    public void process() throws java.rmi.RemoteException{
	processBufferConnections();

	// Read input pattern
	readInputs();

	// Build up network's activation levels
	calcOutputs();

	// Select winning unit
	selectWinner();

	// Adjust weights (if desired)
	if (netMode == 0) {
	    adjustWeightsGaussian();
	    // This equality holds after the last record because readInputs increments netRecInx after
	    // wrapping it.
	    if (netRecInx == netStepsPerEpoch) {
		endEpoch();
		numPasses = (int)netEpoch;
		netRecInx = 0L;
	    }
	}

	// Set output buffer
	outNum[0] = winner; // convert int to double

	if(netMode == 1) {
	    for(int i = 0; i < numInputs; i++)
		protoInput[i] = weights[(winner * numInputs) + i];
	}

	dataChanged(this);
    }

    /**
     * changeNetArchitecture()
     *
     * Don't change architecture
     *
     * @param String netArchitecture, a string representing the network architecture
     */
    public void changeNetArchitecture(String netArchitecture) throws java.rmi.RemoteException{}

    /**
     * createNetwork()
     *
     * @param int newNI, new number of input units
     * @param int newNR, new number of rows
     * @param int newNC, new number of columns
     *
     */
    public void createNetwork(int newNI, int newNR, int newNC)  throws java.rmi.RemoteException{
	numInputs        = newNI;
	numRows          = newNR;
	numCols          = newNC;
	numOutputs       = numRows * numCols;
	numUnits         = numInputs + numOutputs;
	numWeights       = numInputs * numOutputs;

	// Set initial values
	netMode          = 0;
	numPasses        = 0;
	sparseness	 = 0.;
	// The sparse path must be on during the first epoch, because readInputs counts nonzeros only
	// through the sparse buffers. endEpoch may then switch it off.
	use_sparse       = 1;
	learnRate        = 0.1;
	changeThreshold  = 0.001;
	beta             = 0.0001;
	conscience       = 0.0;
	neighborhood     = 3;
	initialLearnRate = 0.1;
	maxNumEpochs     = 25;
	winner           = 0;
	winnerAct        = 0.0;
	sigma            = 0.0;


	epochUpdate      = true;

	winner2          = 0;
	winnerAct2       = 0.0;

	confidence       = 0.0;

	// allocate memory
	activations   = new double[numUnits];
	// Allocation must come before reset, because initWeights writes into weights, bias and
	// winRate.
	winRate       = new double[numOutputs];
	bias          = new double[numOutputs];
	weights       = new double[numWeights];
	protoInput    = new double[numInputs];
	distance      = new int[numOutputs*numOutputs];

	inNum         = new double[numInputs];
	inputBuffer   = inNum;
	outNum        = new double[1];
	outputBuffer  = outNum;

	reset();
	init();

	setDataFlowEnabled(true);
    }

    /**
     * setNetArchitecture()
     *
     * @param String netArchitecture, a string representing the network architecture
     */
    public void setNetArchitecture(String obj) throws java.rmi.RemoteException{
	String tmpNetArchitecture = netArchitecture;
	// Expects three whitespace-separated integers. Fewer tokens throw NoSuchElementException and
	// non-numbers throw NumberFormatException, after netArchitecture has already been replaced.
	netArchitecture = obj; // e.g. "2 10 20" (inputs rows columns)
	StringTokenizer st = new StringTokenizer(netArchitecture);
	numInputs = Integer.parseInt(st.nextToken());
	numRows   = Integer.parseInt(st.nextToken());
	numCols   = Integer.parseInt(st.nextToken());
	createNetwork(numInputs, numRows, numCols);
	chgSupport.firePropertyChange("netArchitecture",
                                      tmpNetArchitecture,
                                      netArchitecture);
    }

    /**
     * getNetworkGraphicData()
     *
     * Packages network graphic data for display into three objects and returns 
     * them in a Vector.  Objects in vector:
     *	     - dimensions of net
     *       - current activations of units
     *       - current weights in network
     *
     * @return Vector data structure for graphics objects
     */
    public Vector getNetworkGraphicData(){
	Vector v = new Vector();
	Vector w = new Vector();
	int dim[] = new int[2];

	dim[0] = numInputs;
	dim[1] = numOutputs;
	
	// The arrays themselves go into the Vector, so the display sees later updates.
	w.addElement(weights);

	v.addElement(dim);
	v.addElement(activations);
	v.addElement(w);

	return (v);
    }

    /**
     * getNetArchitecture()
     *
     *
     */
    public String getNetArchitecture() throws java.rmi.RemoteException{
	String netArchitecture = ""+
	    (numInputs)+ " "+
	    (numRows)  + " "+
	    (numCols);
	return (netArchitecture);
    }
    
    public static String Copyright() {return ("(C) Copyright Sample Works 1999, 2000.");}
}
