package com.ibm.able.beans.bayes;

import com.ibm.able.AbleDataSource;
import com.ibm.able.agents.AbleAgent;
import com.ibm.able.beans.AbleField;
import com.ibm.able.beans.AbleImport;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Bean that wraps the NaiveBayes engine and is fed one record per process() call. The target value
 * must be the last element of the input buffer.
 */
public class AbleNaiveBayes
	extends com.ibm.able.AbleObject
{
	//////////////////////////////////////////////////////////////////////////
	// instance variables
	//////////////////////////////////////////////////////////////////////////

	// naive Bayes engine
	protected NaiveBayes NB;
	
	// instance set
	protected int[][] data;
	/**
	 * data and labels hold exactly one instance (ninst is 1). Each process() call overwrites row 0
	 * with the current record.
	 */
	protected int[] labels;

	// number of possible feature values, for each feature
	protected short[] nvals;

	protected int nlabels;
	protected int nfeatures;
	protected int nvalues;
	protected int ninst;

	// number of network inputs and outputs
	protected int numInputs;
	protected int numOutputs;

	// input and output buffers
	protected int[] inNum; // input feature values
	/**
	 * Has two slots: [0] holds the classified label, or -1 in train mode, and [1] holds the target
	 * value.
	 */
	protected double[] outNum; // work buffer for classifier result

	// network mode
	// TRAIN=0, TEST=1, RUN=2
	protected int netMode;

	// number of records in current input pattern set
	protected int netNumRecs;
	// record index for input patterns
	protected int netRecInx;


	//////////////////////////////////////////////////////////////////////////
	// constructor
	//////////////////////////////////////////////////////////////////////////
 
	public AbleNaiveBayes()
		throws RemoteException
	{
		super("NaiveBayes");
		NB = new NaiveBayes();
	}

	/**
	 * This constructor allocates none of the buffers, so init() must still run before process().
	 */
	public AbleNaiveBayes(int nClasses,
						  int nFeatures,
						  short[] nFValues,
						  int nInstances,
						  double[] eqSampleSize,
						  double[][][] CPT)
		throws RemoteException
	{
		NB = new NaiveBayes();
		NB.initializeNB(nClasses, nFeatures, nFValues, nInstances, eqSampleSize, CPT);
	}

	
	//////////////////////////////////////////////////////////////////////////
	// simple bean pattern accessors
	//////////////////////////////////////////////////////////////////////////

	public int getNetMode()
	{
		return netMode;
	}

	public int getNetNumRecs()
	{
		return netNumRecs;
	}

	public int getNetRecInx()
	{
		return netRecInx;
	}

	public void setNetMode(int mode)
	{
		netMode = mode;
	}

    
	// Reads the current input record: the feature values go into inNum and
	// data[0], the target value (last element of the input buffer) into labels[0].
	private void readInputs()
		throws RemoteException
	{
		// first, if available, update the number of records stored in dataSource
		if (parent != null) {
			// parent must be an AbleAgent; any other type throws ClassCastException.
			AbleDataSource ds = ((AbleAgent)parent).getDataSource();
			if (ds != null) {
				try {
					// If the count cannot be read, the previous netNumRecs is kept. netNumRecs
					// must be nonzero for the wrap below, or the modulo throws
					// ArithmeticException.
					netNumRecs = (int)ds.getNumRecords();
				} catch (RemoteException e) {}
			}
		}
		// wrap the record index around the number of records
		netRecInx %= netNumRecs;

		int i;
		// process input features
		if (inputBuffer != null) {
			for (i=0; i<numInputs; i++) {
				// The buffer holds doubles and each value is truncated to int, so features must
				// arrive as whole-numbered category indices.
				inNum[i] = (int)(((double[]) inputBuffer)[i]);
				data[0][i] = inNum[i];
			}
		}
		else {
			System.out.println("Error: AbleNaiveBayes inputBuffer is null!");
		}

		// process target value
		labels[0] = (int) (((double[]) inputBuffer)[numInputs]);
		outNum[1] = labels[0];
		// Lets getNetRecInx() report the position in the data set. The wrap above returns it to 0
		// after the last record.
		netRecInx++;

	}

	
	//////////////////////////////////////////////////////////////////////////
	// Bean/Object methods
	//////////////////////////////////////////////////////////////////////////

	public void init()
		throws RemoteException
	{

		// read data set to get initial values
		initFromImport();

		netMode = 0;
		
		// this class assumes the inputs are already normalized here.
		numInputs = nfeatures;
		numOutputs = 1;

		inNum = new int[nfeatures+1]; // add 1 because we are assuming target feature to be the last feature
		// this is assumed in initFromImport() as well
		inputBuffer = new double[nfeatures+1]; // add 1 because we are assuming target feature to be the last feature
		outNum = new double[numOutputs*2]; // raw + final
		// outputBuffer and outNum are the same array, so listeners see every write to outNum.
		outputBuffer = outNum; // raw + final

		setState(1022);
		setDataFlowEnabled(true);
	}

	public void reset()
	{
		// nothing to do here
	}

	public void process()
		throws RemoteException
	{
		int ca = -1;

		processBufferConnections();		

		// get input values
		readInputs();

		// Train mode (0) rebuilds the hypothesis from the current single record. Test and run
		// modes both classify.
		if (netMode == 0) {
			NB.buildHypothesis(data, labels, ninst, nlabels, nfeatures, nvals);
		}
		else {
			// classify
			ca = NB.classifyExample(inNum, null);
		}

		// ca is still -1 in train mode, so the output reports no class while training.
		outNum[0] = ca;
		
		try {
			// A failed notification is ignored because the record has already been consumed.
			dataChanged(outputBuffer);
		} catch (RemoteException re) { }
	}

	public void processTimerEvent()
	{
		return;
	}

	// gets essential info about the data set
	// instances | features | feature values | number of classes
	// this function should only need to be called once.
	protected void initFromImport()
	{
		try {
			if (parent != null) {
				AbleDataSource ds = ((AbleAgent)parent).getDataSource();
				if (ds != null) {
					netNumRecs = (int)ds.getNumRecords();
					Vector flist = ((AbleImport)ds).getDataSet().getFieldList();
					AbleField f;
					int i;
					int nvsiz, nvmax=-1;
					nlabels=-1;
					// Exactly one field should have usage "output". If several do, the last one's
					// size is used.
					for (i=0; i<flist.size(); i++) {
						f = (AbleField)flist.elementAt(i);
						if (f.getUsageString().equalsIgnoreCase("output")) {
							nlabels = f.getNormalizedSize();
						}
						else {
							// Every feature gets the largest normalized size among the input
							// fields. Example: input sizes 3, 5 and 2 with an output size of 4
							// give nfeatures 3, nvals {5,5,5} and nlabels 4.
							nvsiz = f.getNormalizedSize();
							if (nvsiz > nvmax) {
								nvmax = nvsiz;
							}
						}
					}
					if (nlabels == -1) {
						System.out.println("Error in Naive Bayes -- no output field specified");
					}
					// The target field is excluded here, which matches the nfeatures+1 buffers
					// built in init().
					nfeatures = flist.size() - 1; // -1 for labels
					nvalues = nvmax;
					ninst = 1; // one instance per call
					data = new int[ninst][nfeatures]; // instances, features
					labels = new int[ninst];
					nvals = new short[nfeatures];
					for (i=0; i<nfeatures; i++) {
						nvals[i] = (short)nvalues;
					}
				}
			}
		} catch (Exception e) {
			// On any failure the sizes keep their earlier values and the arrays may stay
			// unallocated.
			System.out.println("Error in NaiveBayes.initFromImport() "+e.toString());
		}


	}


	//////////////////////////////////////////////////////////////////////////
	// accessors delegating to the naive Bayes engine
	//////////////////////////////////////////////////////////////////////////
	
	public int getNClasses() {return NB.getNClasses();}

	public int getNFeatures() {return NB.getNFeatures();}
	
	public short[] getNFValues() {return NB.getNFValues();}

	public double[] getEqSampleSize() {return NB.getEqSampleSize();}

	public double[][][] getCPT() {return NB.getCPT();}

	public double[] getClassPriors() {return NB.getClassPriors();}

	/**
	 * AverageLikelihood
	 */
	public double getAvgLikelihood() {return NB.getAvgLikelihood();}

	public double getAvgLogLikelihood() {return NB.getAvgLogLikelihood();}

	public double getAccuracy() {return NB.getAccuracy();}

	/**
	 * ClassProbabilities
	 */
	public double[] getClassProb() {return NB.getClassProb();}

	public int[][] getConfusionMatrix() {return NB.getConfusionMatrix();}


	/**
	 * These setters change only the engine. nfeatures, nvals and the buffers in this bean keep the
	 * values set by init().
	 */
	public void setNClasses(int n) {NB.setNClasses(n);}

	public void setNFeatures(int n) {NB.setNFeatures(n);}
	
	public void setNFValues(short[] n) {NB.setNFValues(n);}

	public void setClassPriors(double[] pva) {NB.setClassPriors(pva);}

	
}
