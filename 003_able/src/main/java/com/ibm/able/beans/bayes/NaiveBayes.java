package com.ibm.able.beans.bayes;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;

/**
 * Naive Bayes (NB) is a simple bayesian classifier  
 * over discrete feature values.  Can build hypotheses in stages,
 * updating the parameters after each step.  
 */
public class NaiveBayes implements Serializable {

	/**
	 * Keep this fixed so previously serialized models still deserialize.
	 */
	protected static final long serialVersionUID = 9068131746004741757L;
	
	private int nClasses;					// set in setNClasses 
	private int nFeatures;            	  	// set in setNFeatures
	private int[] nFValues;       		 	// number of possible values of each feature; set in setNFeatures 
	private double[] eqSampleSize;       	// equivalent sample size  
	private double totalEQSS;             	// total ess
	/**
	 * Each CPT[c][f] row sums to 1 after setCPT normalization, and buildHypothesis keeps that
	 * true.
	 */
	private double[][][] CPT;          	 	// conditional probability table p(f=k|C=c) = cpt[c][f][k]
	private double[] classPriors;     		// p(C=c) = classPriors[c]
   
	// parameters used in test
	double avgL;       					 	// average instance likelihood on test set
	double avgLL;      					 	// average instance log-likelihood on test set
	double accuracy;   					 	// classification accuracy on test set
	int[][] confusionMatrix;      		 	// confusion matrix on test set
   
	// internal variables used in classification of unlabeled instances
	private double[] classProb;

	
	/**
	 * naive bayes no parameter constructor
	 */
	public NaiveBayes() {
		
		nFeatures = 0;
		nClasses = 0;
		nFValues = null;
		eqSampleSize = null;
		totalEQSS = 0.0;
		CPT = null;
		classPriors = null;
		classProb = null;
		avgL = 0.0;
		avgLL = 0.0;
		accuracy = 0.0;
		confusionMatrix = null;
		
	}

	/**
	 * naive bayes constructor 
	 * initialize the classifier to start with specified values
	 * @param ncls Number of classes
	 * @param nftr Number of features
	 * @param nval Number of feature values
	 * @param equivalentSampleSize  Equivalent sample size 
	 * @param cpriors Class priors
	 * @param ppriors Probability prior
	 * @throws AbleException
	 */
	public NaiveBayes( int ncls, int nftr, int[] nval, 
			double equivalentSampleSize, double[] cpriors, double[][][] ppriors )
		throws AbleException {
		
		// using initializeNB to initialize values
		initializeNB(ncls,nftr,nval,equivalentSampleSize,cpriors,ppriors);
		
	}
	
	/**
	 * used in constructor
	 * specify all parameters of the naive Bayes classifier; it overwrites classifier parameters
	 * if it already exists
	 * @param ncls Number of classes
	 * @param nftr Number of features
	 * @param nval Number of feature values
	 * @param equivalentSampleSize Equivalent sample size
	 * @param cpriors Class priors
	 * @param ppriors probability prior
	 * @throws AbleException
	 */
	public void initializeNB( int ncls, int nftr, int[] nval, 
			double equivalentSampleSize, double[] cpriors, double[][][] ppriors )
		throws AbleException {
		
		setNClasses( ncls );                  // number of classes
		setNFeatures( nftr, nval );           // number of features
      
		//initilize accuracy fields
		avgL = 0.0;
		avgLL = 0.0;
		accuracy = 0.0;
		// The default constructor leaves this null, so classify needs initializeNB to have run
		// first.
		confusionMatrix = new int[nClasses][nClasses];
      
		setCPT( ppriors );                    // use the given priors as CPT
		setClassPriors( cpriors );            // also used as class prior
		// This is a separate buffer from classPriors, because findClassProbability overwrites
		// classProb in place on every call.
		classProb = (double[]) classPriors.clone();
      
		// initialize equivalent sample size in proportion to given prior
		eqSampleSize = new double[nClasses];
		totalEQSS = equivalentSampleSize;
		// Values below 1 are raised to 1. Because priors are normalized, the per-class sizes below
		// sum to totalEQSS.
		if( equivalentSampleSize < 1.0 ) totalEQSS = 1.0; // minimun value
		for( int i = 0; i < ncls; i++ )
			eqSampleSize[i] = totalEQSS*classPriors[i];
		
		return;
	}

	//
	// set/get functions 
	//
    
	/**
	 * get number of classes
	 * @return
	 */
	public int getNClasses() {
		return nClasses;
	}

	/**
	 * get number of features
	 * @return
	 */
	public int getNFeatures() {
		return nFeatures;
	} 

	/**
	 * get number feature values 
	 * @return
	 */
	public int[] getNFValues() {
		
		// Getters return the internal arrays, so changes made by callers alter the model.
		return nFValues;
	}

	/**
	 * get equivalent sample size
	 * @return
	 */
	public double[] getEqSampleSize() {
		return eqSampleSize;
	} 
    
	/**
	 * get the conditional probability table
	 * @return
	 */
	public double[][][] getCPT() {
		return CPT;
	}
    
	/**
	 * get class priors p(C)
	 * @return
	 */
	public double[] getClassPriors() { return classPriors; } 

	/** 
	 * get average ("classification") likelihood on test data
	 * @return
	 */
	public double getAvgLikelihood() {
		return avgL;
	}
	
   
	/**
	 * get average log-likelihood
	 * @return
	 */
	public double getAvgLogLikelihood() {
		return avgLL;
	}
   
	
	/** 
	 * get classification accuracy
	 * @return
	 */
	public double getAccuracy() {
		return accuracy;
	}
   
	/**
	 * get class probability for latest classified instance
	 * @return
	 */
	public double[] getClassProb() {
		return classProb;
	}
   
    /**
     * get confusion matrix
     * @return
     */
    public int[][] getConfusionMatrix() {
    	return confusionMatrix;
    }
   
    /**
     * set number of classes
     * @param ncls
     */
	public void setNClasses( int ncls ) throws IllegalArgumentException {
		
		if( ncls <= 0 )
			throw new IllegalArgumentException( Able.NlsMsg( "Ex_BeanNBIllegalClassLabelCount", new Object[] { Integer.toString( ncls ) } ) );
                               
		// Only the count changes. The arrays keep their old sizes until initializeNB reallocates
		// them.
		nClasses = ncls;
    
		return;
    }
    
    /**
     * set number of features and values
	 * @param nftr
	 * @param nfv
     */
	public void setNFeatures( int nftr, int[] nfv ) throws IllegalArgumentException {
		
		try {
	
	        if( nftr <= 0 )
	        	throw new IllegalArgumentException( Able.NlsMsg( "Ex_BeanNBIllegalFeatureCount", new Object[] { Integer.toString( nftr ) } ) );
	         
	        if( nfv.length != nftr )
	        	throw new IllegalArgumentException( Able.NlsMsg( "Ex_BeanNBFeatureValuesMismatch", new Object[] { Integer.toString( nftr ), Integer.toString( nfv.length ) } ) );
	       	 
	        nFeatures = nftr;
	        // The array is cloned so later changes to the caller's array do not resize features.
	        nFValues = (int[]) nfv.clone();
		}
		catch( Throwable t ) {
			throw t;
		}
    
        return;
    }
      
	/**
	 * set the conditional probability table from the given priors,
	 * or to uniform probabilities when none are given
	 * @param cptpriors
	 */
    public void setCPT( double[][][] cptpriors )
    	throws AbleException {
		
		try {
		
			// check if number of classes and features are all initialized
			if( nClasses <= 0 )
				throw new AbleException( Able.NlsMsg( "Ex_BeanNBIllegalClassLabelCount", new Object[] { Integer.toString( nClasses ) } ) );
		
			if( nFeatures <= 0 )
				throw new AbleException( Able.NlsMsg( "Ex_BeanNBIllegalFeatureCount", new Object[] { Integer.toString( nFeatures ) } ) );
		
			// allocate space		
	        CPT = new double[nClasses][nFeatures][];
	        
	        // allocate space and fill the table
	        // cptpriors[c][f] is feature f's conditional pdf given class c: P(F_f=k|C=c)=cptpriors[c][f][k]
	        for( int i = 0; i < nClasses; i++ ) {
	        	for( int j = 0; j < nFeatures; j++ ) {
	        		
	        		// Per-feature value counts are checked here, not in setNFeatures. CPT rows are
	        		// allocated one at a time, so an error here leaves later rows null.
	        		if( nFValues[j] < 1 )
	        			throw new AbleException( Able.NlsMsg( "Ex_BeanNBIllegalFeatureValueCount", new Object[] { Integer.toString( nFValues[j] ), Integer.toString( j ) } ) );
	       
	        		// create columns in the array
	        		CPT[i][j] = new double[nFValues[j]];
	        		
	        		if( cptpriors == null ) {
	        			
	        			// assign uniform probabilities
	        			double prob = 1.0/nFValues[j];
	        			for( int k = 0; k < nFValues[j]; k++ )
	        				CPT[i][j][k] = prob; 
	        		}
	        		else {
	        			
	        			// assign cptpriors to CPT
	        			double temp = 0;
	        			for( int k = 0; k < nFValues[j]; k++ ) {
	        				temp = temp + cptpriors[i][j][k];
	        			}

	        			for( int k = 0; k < nFValues[j]; k++ ) {
	        				CPT[i][j][k] = cptpriors[i][j][k];
	        				// normalize if necessary
	        				if( temp != 1.0 ) {
	        					CPT[i][j][k] = CPT[i][j][k]/temp;
	        				}
	        			}
	        		}
	        	}
	        }
		}
		catch( Exception e ) {
			// Errors are passed on, so initializeNB stops instead of going on with a partly built CPT.
			throw e;
	   	}
	    return;
	}
	    
    /**
     * set the class priors from the given values,
     * or to uniform probabilities when none are given
     * @param cpriors
     */
	public void setClassPriors( double[] cpriors ) {
    
        try {
	        classPriors = new double[nClasses];
	        
	        // initialize class prior probabilities to given values
	        if( cpriors == null ) {
	        	// assign uniform probabilities
	        	double prob = 1.0/nClasses;
	        	for( int i = 0; i < nClasses; i++ )
	        		classPriors[i] = prob; 
	        }
	        else {
	        	
	        	double temp = 0.0;
	        	for( int i = 0; i < nClasses; i++ ) {
	        		temp = temp + cpriors[i];
	        	}

	        	for( int i = 0; i < nClasses; i++ ) {
	        		classPriors[i] = cpriors[i];
	        		// normalize if necessary
	        		if( temp != 1.0 ) {
	        			classPriors[i] = classPriors[i]/temp;
	        		}
	        	}
	        }
        }
        catch( Exception e ) {
        	throw e;
	   	}
	    return;
	}

	/** 
	 * compute the Bayesian probabilities,given all available data, by incremental training
	 * @param data
	 * @param labels
	 * @param ninst
	 * @param ncls
	 * @param nftr
	 * @param nval
	 */   
	public void buildHypothesis( int[][] /*_const_*/ data, int /*_const_*/ [] labels, int ninst, int ncls, int nftr, int /*_const_*/ [] nval )
		throws AbleException {
	
		try {
			
			if( data.length < ninst )
		 		throw new IllegalArgumentException( Able.NlsMsg( "Ex_BeanNBIllegalInstanceCount", new Object[] { Integer.toString( data.length ), Integer.toString( ninst ) } ) );
			
			// if classifier parameters has not initialized then do it now
			if( nClasses == 0 ){
				// Runs only on an untrained model, with equivalent sample size 1 and uniform
				// priors. Once initialized, the ncls, nftr and nval arguments are ignored.
				initializeNB( ncls, nftr, nval, 1.0, null, null );
			}
				
			// single step training and updating parameters  
			// extract sufficient statistics: count the number of instances
			// of each class [N_c]; and the number of instances of feature values
			// per class [n_ijk]
			int class_label;
			int v;
			int[] N = new int[nClasses];
			for( int i = 0; i < nClasses; i++ ) N[i] = 0;
			int[][][] n = new int[nClasses][nFeatures][];
			for( int i = 0; i < nClasses; i++ ) {
				for( int j = 0; j < nFeatures; j++ ) {
					n[i][j] = new int[nFValues[j]];
					for( int k = 0; k < nFValues[j]; k++ ) 
						n[i][j][k] = 0;
				}
			}
			// All labels and values are checked while counting, before any parameter changes. A
			// bad instance aborts the whole batch and leaves the model as it was.
			for( int i = 0; i < ninst; i++ ) {
				// extract class label
				class_label = labels[i];
	    
				if( class_label < 0 || class_label >= nClasses )
					throw new IllegalArgumentException( "Incorrect class label" + class_label + " of instance " + i );
	    
				// count instances of each class
				N[class_label]++;
	    
				// count instances of each feature value given the class
				for( int j = 0; j < nFeatures; j++ ) {
					v = data[i][j];
					if( v < 0 || v >= nFValues[j] )
						throw new IllegalArgumentException( "Incorrect value v=" + v + " of feature " + j + " in instance " + i );
					n[class_label][j][v]++;
				}
			}
			// now do the updaing
			// classPriors[c]: (N[c]+totalEQSS*classPriors[c])/(ninst+totalEQSS)
			// CPT[c][i][v]:   (n[c][i][v]+eqSampleSize[c]*CPT[c][i][v])/(N[c]+eqSampleSize[c])
			double sum = 0;
			int sN = 0;
			for( int i = 0; i < nClasses; i++ ) {
				// The prior is updated as a weighted average of the batch frequency and the old
				// prior, with the old prior worth totalEQSS samples. For example, with
				// totalEQSS=1, priors [0.5,0.5], ninst=4 and N=[3,1]: (3+0.5)/5=0.7 and
				// (1+0.5)/5=0.3.
				classPriors[i] = ( N[i] + totalEQSS*classPriors[i] )/( ninst + totalEQSS );
				sum = sum + classPriors[i];
				sN = sN + N[i];
			}
			for( int i = 0; i < nClasses; i++ ) {
				for( int j = 0; j < nFeatures; j++ ) {
					for( int k = 0; k < nFValues[j]; k++ ) {
						// Same update per class, using eqSampleSize[i] before it grows below. For
						// example, with eqSampleSize=0.5, CPT row [0.5,0.5], N=3 and counts [2,1]:
						// (2+0.25)/3.5≈0.643 and (1+0.25)/3.5≈0.357.
						CPT[i][j][k] = ( n[i][j][k]+eqSampleSize[i]*CPT[i][j][k] )/( N[i]+eqSampleSize[i] );
					}
				}
			}
			// Growing the weights after the update makes the next batch see everything trained so
			// far as prior evidence. In the example, totalEQSS becomes 5 and eqSampleSize becomes
			// [3.5,1.5].
			totalEQSS += ninst;
			for( int i = 0; i < nClasses; i++ ) {
				eqSampleSize[i] = eqSampleSize[i] + N[i];
			}
		}
		catch( ArrayIndexOutOfBoundsException e )
		{
			// Passed on, so the caller knows the batch was not learned.
			throw e;
		}
		catch( Exception e )
		{
			throw e;
		}
        
		Runtime rt = Runtime.getRuntime();
		long mem = rt.freeMemory();
		rt.gc();
		mem = rt.freeMemory();
	}
    
   /**
    * does a prediction for a batch of unlabeled instances.
	* computes the average log-likelihood, average likelihood and accuracy on a set of
	* test instances
	* @param testData a 2D int array of test instances, could be null when testCount==0
	* @param testLabels int array of class labels of all the test instances, could be null when testCount==0. 
	* @param testCount number of test instances
	* @param selectedFeatures which features to use in classifying instances, or null for use all features in classification
	*/
    public double classify( int[][] testData, int[] testLabels, int testCount, boolean[] selectedFeatures ) {
      
    	avgL = 0.0;
    	avgLL = 0.0;
    	accuracy = 0.0;
       
    	// initialize confusion matrix
    	for( int i = 0; i < nClasses; i++ )
    		for( int j = 0; j < nClasses; j++ )
    			confusionMatrix[i][j] = 0;

    	// compute the loss on the test set
    	int noCorrect = 0;
    	for( int i = 0; i < testCount; i++ ) {
    		
    		// do the classification
    		int predictedClass = classifyExample( testData[i], selectedFeatures );

    		if( predictedClass == testLabels[i] )
    			noCorrect++;
    		if( predictedClass < 0 )
    			continue;

    		// Rows are true labels and columns are predicted classes.
    		confusionMatrix[testLabels[i]][predictedClass]++;
    		// This uses p(x|predicted class) without the class prior, over all features, whatever
    		// the selection mask.
    		avgL = avgL + likelihood( testData[i], predictedClass );
    		avgLL = avgLL + Math.log( likelihood( testData[i], predictedClass ) );
    	}

    	// When testCount is 0, these double divisions give NaN.
    	accuracy = ( double ) noCorrect/testCount;
    	avgL = avgL/testCount;
		avgLL = avgLL/testCount;
     
    	return accuracy;

    }
 	
    /**
     * 
     * @param instance
     * @param selectedFeatures which features to use in classifying instances, or null for use all features in classification
     * @return
     */
	public int classifyExample( int[] /*_const_*/ instance, boolean[] selectedFeatures ) {
    	
		int maxc = -1;
    	double maxp = 0.0;
		
    	// classify
    	// compute the likelihood p(Ci)=classPriors[Ci]*p{instance|Ci} for all classes
    	findClassProbability( instance, selectedFeatures );
     
    	// find most likely class
    	for( int i = 0; i < nClasses; i++ ) {
    		// The comparison is strict and maxp starts at 0, so ties go to the lowest index. -1 is
    		// returned when no class has a probability above 0.
    		if( classProb[i] > maxp ){
    			maxp = classProb[i];
    			maxc = i;
    		}
    	}
		
    	if( maxc < 0 ) 
    		System.out.println( "NaiveBayes.classify: error finding non-zero probability class \n" );

    	return maxc;
    }
   
	/**
	 * 
	 * @param instance instance to classify
	 * @param selectedFeatures which features to use in classifying instances, or null for use all features in classification
	 * @return probability for each class
	 */
	public double[] findClassProbability( int[] /*_const_*/ instance, boolean[] selectedFeatures ){

		try {
	        
			// classify
			// compute the likelihood p(Ci)=classPriors[Ci]*p{instance|Ci} for all classes
			for( int i = 0; i < nClasses; i++ ) {
				classProb[i] = classPriors[i];
				for( int j = 0; j < nFeatures; j++ ) {
					// Features that are not selected are left out of the product entirely. A null
					// mask uses every feature.
					if( selectedFeatures == null || selectedFeatures[j] ) {
						if( instance[j] < 0 || instance[j] >= nFValues[j] ) 
							throw new IllegalArgumentException( "incorrect value of feature " + j );
						// The product of many small probabilities can underflow to 0 for every
						// class, which makes tot 0 below.
						classProb[i] = classProb[i]*CPT[i][j][instance[j]];
					}
				}
			}
	     
			// normalize them to produce probabilties
			double tot = 0;
			for( int i = 0; i < nClasses; i++ ) 
				tot = tot + classProb[i];
			for( int i = 0; i < nClasses; i++ ) 
				classProb[i] = classProb[i]/tot;
		}
		catch( Exception e ) {
			// Passed on, so no partly computed probabilities are taken for a classification.
			throw e;
		}
	
		// The internal buffer is returned, and the next classification overwrites it.
		return classProb;
	}
    	
	/**
	 * computes the likelihood p(x|C)=prod_i=1..NF { P(x)F_i=k|C) }, k = value of feature F_i in x
	 * @param instance The instance data
	 * @param classlabel the class label
	 * @return likelihood of instance x given class label is classlabel
	 */
	public double likelihood( int[]/*_const_*/ instance, int classlabel )
		throws IllegalArgumentException {
    
        double lk = 1.0;
        try {
        	if( classlabel >= 0 && classlabel < nClasses ) {
        		// Every feature is used here. There is no selection mask.
        		for( int i = 0; i < nFeatures; i++ ) {
        			if( instance[i] < 0 || instance[i] >= nFValues[i] ) 
        				throw new IllegalArgumentException( Able.NlsMsg( "Ex_BeanNBIllegalInstanceLikelihood",
        						new Object[] { Integer.toString( instance[i]), Integer.toString( nFValues[i] ) } ) );
	            
        			lk = lk*CPT[classlabel][i][instance[i]];
        		}
        	}
        	else {
        		throw new IllegalArgumentException( Able.NlsMsg( "Ex_BeanNBIllegalClassLabel",
        				new Object[] { Integer.toString( classlabel ), Integer.toString( nClasses ) } ) );
        	}
		}
		catch( Exception e ) {
			// Passed on, so a bad class label or feature value is not taken for a likelihood.
			throw e;
    	}
		
		return lk;
	}
	
   
}
