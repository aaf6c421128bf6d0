package com.ibm.able.beans.bayes;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleField;

import java.util.Vector;

public class AbleNaiveBayes extends AbleObject
{
	protected NaiveBayes NB;

	protected int[][] data;
	protected int[] labels;
	protected int[] nvals;
	protected int nlabels, nfeatures, nvalues, ninst;

	protected int numInputs;
	protected int numOutputs;

	protected int[] inNum;
	protected double[] outNum;

	protected int netMode; // TRAIN, TEST, RUN
	protected int netNumRecs; // number of records in the dataset
	protected int netRecInx; // record index currently being accessed

	/**
	 * Get the mode of the NBC (train/test/run)
	 *
	 * @return    Current mode
	 */
	public int getNetMode() {
		return netMode;
	}

	/**
	 * Get number of records in the original dataset
	 *
	 * @return    Number of records in the original dataset
	 */
	public int getNetNumRecs() {
		return netNumRecs;
	}

	/**
	 * Get index of the record currently in use
	 *
	 * @return    Index of the record currently in use
	 */
	public int getNetRecInx() {
		return netRecInx;
	}

	/**
	 * Set the mode of the NBC (train/test/run)
	 *
	 * @param mode  mode (train/test/run)
	 */
	public void setNetMode(int mode) {
		netMode = mode;
	}

	/**
	 * The readInputs method gets the current data record from the
	 * input buffer. A complete data record containing input values
	 * and the associated class index is read.
	 */
	private void readInputs() throws AbleException {
		// Refreshes the record count from the data source each call, so a changed source size is
		// picked up before the index is wrapped.
		if (super.parent!=null) {
			final AbleDataSource ds = ((AbleAgent) super.parent).getDataSource();
			if (ds!=null) {
				netNumRecs = (int)ds.getNumRecords();
			}
		}
		// Wraps the index back to zero after the last record; a record count of zero throws
		// ArithmeticException here.
		netRecInx = netRecInx % netNumRecs;

		// read the current record
		int inx=0;

		if (super.inputBuffer==null) {
			super.logger.message(4L, this, "readInputs()", "EX_VARIABLE_IS_NULL", new Object[] { "inputBuffer", super.name }); //$NON-NLS-2$
			throw new AbleException("EX_VARIABLE_IS_NULL", new Object[] { "inputBuffer", super.name }); //$NON-NLS-2$
		} else {
			for (inx=0; inx<numInputs; inx++) {
				// Each double input is truncated to int, so feature values are expected to be
				// whole, zero-based category numbers.
				inNum[inx] = (int) ((double[])super.inputBuffer)[inx];
				data[0][inx] = inNum[inx];
			}
			// The buffer holds nfeatures inputs followed by the class index, which is why init
			// sizes it nfeatures + 1.
			labels[0] = (int)((double[])super.inputBuffer)[numInputs]; // class index is last element
			// Slot 1 reports the class index read from the record.
			outNum[1] = labels[0];
		}

		// Counts the record just read; the modulo above keeps the index in range on the next call.
		netRecInx++;
	}

	/**
	 * Initialize the NaiveBayes object.
	 * None of the parameters are set at this point.  This init assumes there is only one
	 * hypothesis function.
	 *
	 * Fields with usage
	 * set to Target are treated as the class to be learned.  It is assumed that
	 * this is an unsigned integer field.
	 *
	 */
	public void init() throws AbleException {
		// Must run first: it sets nfeatures, which sizes every buffer below.
		initFromImport();

		// set parameters dealing with Net (train mode)
		netMode = 0;

		numInputs = nfeatures;
		numOutputs = 1; // assume there is only one output (target) datafield)

		// One extra slot beyond the features, matching the input layout of features then class
		// index.
		inNum = new int[nfeatures + 1];
		super.inputBuffer = new double[nfeatures + 1];
		// Two slots per output; slot 0 receives the predicted class index in process().
		outNum = new double[numOutputs * 2]; // x2 refers to prob & value parts
		super.outputBuffer = outNum;

		this.setState(1022);
		this.setDataFlowEnabled(true);
	}

	public void reset() {}

	/**
	 * The process gets input and returns its computed class index (predicted value)
	 */
	public void process() throws AbleException {
		// Stays -1 in train mode, so the output reports -1 when no classification was made.
		int classIndex=-1;

		this.processBufferConnections();

		// get the input data
		this.readInputs();

		if (netMode == 0) {
			// Mode 0 rebuilds the hypothesis from the single current record, since data and labels
			// hold one instance.
			NB.buildHypothesis(data, labels, ninst, nlabels, nfeatures, nvals);
		}
		else {
			// Any mode other than 0 classifies the current features with the existing hypothesis.
			classIndex = NB.classifyExample(inNum, null);
		}
		outNum[0]=classIndex;
		dataChanged(outputBuffer);
	}

	public void processTimerEvent() {}

	/**
	 * Get attributes from Import - called from init()
	 * Attributes with usage Target are treated as the class to be learned.  It is assumed that
	 * this is an unsigned integer field.
	 */
	protected void initFromImport() throws AbleException {
		final String mthNm = "initFromImport()";

		int classFieldCount=0;

		// Starts at -1 so that any feature's normalized size replaces it; with no feature fields
		// nvalues stays -1.
		int max = -1;
		nlabels = -1;  // must be set from import

		if (super.parent==null) {
			String lclMsg = Able.NlsMsg("Ex_BeanNBWithoutParent");
			super.logger.text(4L, this, mthNm, lclMsg);
			throw new AbleException(lclMsg);
		} else {
			final AbleDataSource ds = ((AbleAgent) super.parent).getDataSource();
			if (ds==null) {
				String lclMsg = Able.NlsMsg("Ex_BeanNBWithoutDataSource");
				super.logger.text(4L, this, mthNm, lclMsg);
				throw new AbleException(lclMsg);
			}
			// get the attribute list
			final Vector fList = ds.getFieldList();

			netNumRecs = (int)ds.getNumRecords();

			// Exactly one field must carry the Target usage; it supplies the class count, and
			// every other field counts as a feature.
			for (int i=0;i<fList.size();i++) {
				final AbleField fld = (AbleField)fList.elementAt(i);
				// since we assume one class field, the following is valid
				if (fld.getUsageString().equalsIgnoreCase(AbleData.UsageTypeString(1))) {
					classFieldCount++;
					nlabels = fld.getNormalizedSize();
				} else {
					// assume that all norm sizes are the same as nvalues
					// we compute max below for safety
					final int numValues = fld.getNormalizedSize();
					if (numValues>max)
						max = numValues;
				}
			}

			// Rejects a source with no class field or several, since nfeatures below assumes
			// exactly one field is the class.
			if (classFieldCount==0) {
				String lclMsg =	Able.NlsMsg( "Ex_BeanNBNoClassField",
								new Object[] { ((AbleBean) ds).getName() });
				super.logger.text(4L, this, mthNm, lclMsg);
				throw new AbleException(lclMsg);
			} else if (classFieldCount>1) {
				String lclMsg =	Able.NlsMsg( "Ex_BeanNBOnlyOneClassField",
								new Object[] { Integer.toString(nlabels) });
				super.logger.text(4L, this, mthNm, lclMsg);
				throw new AbleException(lclMsg);
			}

			// Every field except the single class field is a feature.
			nfeatures = fList.size()-1;

			// assume that all feature values are normalized to the same norm size
			// this is done above when computing max
			nvalues = max;

			// because one record at a time is processed,
			// the size of data and labels array = number of records (currRec)
			// Important assumption:  nvalues includes the zero value - ie: datum values are zero subscripted.
			ninst = 1;
			data = new int[ninst][nfeatures];
			labels = new int[ninst];
			nvals = new int[nfeatures];
			for (int i = 0; i < nfeatures; i++)
				nvals[i] = nvalues;
		}
	}

	// for inspecting
	public int getNClasses() {
		return NB.getNClasses();
	}

	public int getNFeatures() {
		return NB.getNFeatures();
	}

	public int[] getNFValues() {
		return NB.getNFValues();
	}

	public double[] getEqSampleSize() {
		return NB.getEqSampleSize();
	}

	public double[][][] getCPT() {
		return NB.getCPT();
	}

	public double[] getClassPriors() {
		return NB.getClassPriors();
	}

	public double getAvgLikelihood() {
		return NB.getAvgLikelihood();
	}

	public double getAvgLogLikelihood() {
		return NB.getAvgLogLikelihood();
	}

	public double getAccuracy() {
		return NB.getAccuracy();
	}

	public double[] getClassProb() {
		return NB.getClassProb();
	}

	public int[][] getConfusionMatrix() {
		return NB.getConfusionMatrix();
	}

	// for altering defaults
	public void setNClasses(int ncls) {
		NB.setNClasses(ncls);
	}

	public void setNFeatures(int nftr, int[] nfv) {
		NB.setNFeatures(nftr, nfv);
	}

	public void setClassPriors(double[] cpriors) {
		NB.setClassPriors(cpriors);
	}

	// constructor to specify parameters
	public AbleNaiveBayes(int ncls, int nftr, int[] nval, int m, double[] cpriors, double[][][] ppriors) throws AbleException {
		// instantiate an NB object
		NB = new NaiveBayes();
		NB.initializeNB(ncls, nftr, nval, m, cpriors, ppriors);
	}

	// default constructor
	public AbleNaiveBayes() throws AbleException {
		super(Able.NlsMsg("DFLT_NAME_NaiveBayes"));
		// instantiate an NB object
		NB = new NaiveBayes();
	}

	// named value constructor
	public AbleNaiveBayes( String name ) throws AbleException
	{
		super( name );
		// instantiate an NB object
		NB = new NaiveBayes();
	}
}
