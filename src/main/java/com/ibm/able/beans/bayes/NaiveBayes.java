package com.ibm.able.beans.bayes;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;

/**
 * This class implements the "Naive Bayes" classification algorithm.
 * It implements incremental learning (incremental accumulation
 * of CPT tables).
 */
public class NaiveBayes implements Serializable
{
	/**
	 * Keeps streams written by earlier builds of this class readable.
	 */
	protected static final long serialVersionUID = 9068131746004741757L;

	private int nClasses;				// Number of classes .
	private int nFeatures;				// Number of features .
	private int [] nFValues;			// Possible values of each feature

	/** Number of instances in the previously analyzed cases. */
	private double[] eqSampleSize;	// Size of an equivalent sample (number of previously analyzed cases)for each class
	private double totalEQSS;			// total equivalent sample size, updated in buildHypothesis

	private double [][][] CPT;		// Conditional Probability Tables (which accumulate all previous statistics)
	private double [] classPriors;	// Probabilities of class labels P(C) - assume uniform distribution by default

	// Performance measures
	double avgL;
	double avgLL;
	double accuracy;
	int [][] confusionMatrix;

	// Buffer for probabilities of class labels
	private double [] classProb;

	public NaiveBayes ()
	{
		nFeatures = 0;					// Number of features
		nClasses = 0;					// Number of classes
		nFValues = null;				// Possible values of each feature
		eqSampleSize = null;			// Size of an equivalent sample (number of previously analyzed cases) for each class
		totalEQSS = 0;					// total equivalent sample size
		CPT = null;						// Conditional Probability Tables 
		classPriors = null;				// Probabilities of class labels P(C) - assume uniform distribution by default
		classProb = null;				// Buffer for probabilities of class labels
		avgL = 0.0;
		avgLL = 0.0;
		accuracy = 0.0;
		confusionMatrix = null;
	}

	/** 
	 	Class constructor initializes data structures.
		@param numClasses number of classes (labels)
		@param numFeatures number of features
		@param featureValues number of possible values for each feature
		@param totalEQSS Initial size of equivalent sample (values below 1 are raised to 1).
		@param classPriors Probabilities of class labels P(C) (uniform by default).
		@param cpt table P(F|C) (uniform by default).
		@exception AbleException data initialization error
	*/
	public NaiveBayes( int numClasses,
						 int numFeatures,
						 int [] featureValues, 
						 double totalEQSS, 
						 double [] classPriors, 
						 double [][][] cpt) throws AbleException
						 
 {
 	initializeNB( numClasses,
 				  numFeatures,
			      featureValues, 
			      totalEQSS, 
			      classPriors, 
			      cpt);
  }



	/** 
	 	Initialize arrays needed to classify and build hypothesis
		@param numClasses number of classes (labels)
		@param numFeatures number of features
		@param featureValues number of possible values for each feature
		@param totalEQSS Initial size of equivalent sample (values below 1 are raised to 1).
		@param classPriors Probabilities of class labels P(C) (uniform if null).
		@param cpt table P(F|C) (uniform if null).
		@exception AbleException data initialization error
	*/
	public void initializeNB(int numClasses,
						 	 int numFeatures,
						 	 int [] featureValues, 
						 	 double totalEQSS, 
						 	 double [] classPriors, 
						 	 double [][][] cpt) throws AbleException
	{
	 try
	 {
		setNClasses( numClasses);				// Number of classes

	// 	Number of features and number of values of each feature
		setNFeatures(  numFeatures, featureValues);

		// new performance measures
		avgL = 0.0;
		avgLL = 0.0;
		accuracy = 0.0;
		confusionMatrix = new int[nClasses][nClasses];

		setCPT(cpt );



		// Probabilities of class labels
		setClassPriors(classPriors);
		// Cloned so the buffer has nClasses entries without sharing storage with classPriors.
		classProb =  (double [] )this.classPriors.clone();
	
	// 	Assume there already are some data previously analyzed to build the hypothesis  
		eqSampleSize = new double[nClasses];

		this.totalEQSS =  totalEQSS;
		// A floor of 1 keeps the prior weight positive, so nInstances + totalEQSS is never 0, even
		// when a batch has no instances.
		if (totalEQSS  < 1)
		{
			this.totalEQSS = 1;
		}

		for (int c = 0; c < numClasses; c++)
	    {
		 	// Example: totalEQSS 10 with priors {0.25, 0.75} gives equivalent sizes {2.5, 7.5}.
		 	eqSampleSize[c] = this.totalEQSS * this.classPriors[c];
		}    
	 }
		catch (Throwable tt)
		{
			// rethrow never returns; the throw only tells the compiler this path ends, so checked
			// exceptions leave initializeNB as themselves.
			throw rethrow(tt);
		}

	} // intitializeNB



	/**
	 * These getters return the internal arrays themselves, so writes through them change the
	 * model.
	 */
	public int getNClasses(){	return nClasses;}
	public int getNFeatures(){ return nFeatures;}
	public int [] getNFValues(){ return nFValues;}
	public double [] getEqSampleSize(){ return eqSampleSize;}
	public double [][][] getCPT(){ return CPT;}
	public double [] getClassPriors(){ return classPriors;}
	public double getAvgLikelihood(){ return avgL;}
	public double getAvgLogLikelihood(){ return avgLL;}
	public double getAccuracy(){ return accuracy;}
	public double [] getClassProb(){ return classProb;}
	public int [][] getConfusionMatrix(){ return confusionMatrix;}



	/* Set number of classes
		@param nClasses Number of class (label) values.
		@exception IllegalArgumentException if number of classes is 0 or less
	*/
	public void setNClasses( int nClasses) throws IllegalArgumentException
	{
		if (nClasses <= 0)
		{
			throw new IllegalArgumentException(Able.NlsMsg("Ex_BeanNBIllegalClassLabelCount",new Object[]{Integer.toString(nClasses)}));
		}
		this.nClasses = nClasses;
	}


	/* Set number of features and their possible values
		@param nFeatures Number of features.
		@param nFValues Array of values of each feature.
		@exception IllegalArgumentException throws exception if incorrect argument(s) passed
	*/
	public void setNFeatures(int nFeatures, int[] nFValues) throws IllegalArgumentException
	{
	 try
	 {
		if (nFeatures <= 0)
		{
			throw new IllegalArgumentException(Able.NlsMsg("Ex_BeanNBIllegalFeatureCount",new Object[]{Integer.toString(nFeatures)}));
		}
		if (nFValues.length != nFeatures)
		{
			throw new IllegalArgumentException(Able.NlsMsg("Ex_BeanNBFeatureValuesMismatch",
																new Object[]{Integer.toString(nFeatures),
																			 Integer.toString(nFValues.length)}));
		}
	
		this.nFeatures = nFeatures;
		// The clone keeps later changes to the caller's array out of the model. A null array fails
		// on length and is rethrown.
		this.nFValues = (int[])nFValues.clone();

	 }
		catch (Throwable tt)
		{
			throw rethrow(tt);
		}
	
	}

	/* setCPT - allocate space then initialize
	*/
	
	public void setCPT (double[][][] cpt) throws AbleException
	{
	 try{
	
		if (nClasses <= 0)
		{
			throw new AbleException(Able.NlsMsg("Ex_BeanNBIllegalClassLabelCount",new Object[]{Integer.toString(nClasses)}));
		}
		if (nFeatures <= 0)
		{
			throw new AbleException(Able.NlsMsg("Ex_BeanNBIllegalFeatureCount",new Object[]{Integer.toString(nFeatures)}));
		}

		// nClasses, nFeatures and nFValues must already be set, so this runs after setNClasses and
		// setNFeatures.
		CPT = new double[nClasses][nFeatures][];
		double f_sum_cpt;
	


		// For each class label	
		for ( int c = 0; c < nClasses; c++ ) 
		{
		// Foreach of class label compute CPT table (table of probabilities 
			for ( int q = 0; q < nFeatures; q++ )
			{
			// Allocate the table for a single feature
				if (nFValues[q] < 1)
				{
					throw new AbleException(Able.NlsMsg("Ex_BeanNBIllegalFeatureValueCount",
				 																new Object[]{Integer.toString(nFValues[q]),
																				 Integer.toString(q)}));
				}
				CPT[c][q] = new double[nFValues[q]];

				if (cpt == null) // initliaze to uniform
				{
					// Uniform start: 4 possible values give 0.25 each.
					double f_cpt = (double)1 / (double)nFValues[q];
					for ( int v = 0; v < nFValues[q]; v++ ) 
					{
						CPT[c][q][v] = f_cpt;
					}
				}
				else
				{
					f_sum_cpt = 0;
					for (int v = 0; v < nFValues[q] ; ++v )
					{
						f_sum_cpt += (double)cpt[c][q][v];
					}

			// initialize conditional probabilities - normalize based on sum over all probabilities
					for (int v = 0; v < nFValues[q] ; ++v )
					{
						CPT[c][q][v] = cpt[c][q][v];
	
						// Input is rescaled only when its sum is not exactly 1.0. Example: {1, 3}
						// becomes {0.25, 0.75}. A zero sum yields NaN entries.
						if (f_sum_cpt != 1.0)
						{
							CPT[c][q][v] /= f_sum_cpt;
						}
					}
				}
			}
		}
	

	}	
	
	 catch (Exception e1)
	 {
		// Passed on unchanged, so initializeNB stops instead of going on with a partly built CPT.
		throw rethrow(e1);
	 }
	}

	
	/** Set class priors
		@param classPriors class priors
	*/
	public void setClassPriors( double [] classPriors	)
	{
	 try
	 {
		// Probabilities of class labels P(C)
		this.classPriors = new double[this.nClasses];
	
		// Sized by this.nClasses, so setNClasses must run first. A non-null input needs at least
		// nClasses entries.
		if (classPriors == null) // uniform distribution
		{
			double f_priorEachClass = (double)1/this.nClasses;
			for ( int c = 0; c < this.nClasses; c++)
			{
				this.classPriors[c] = f_priorEachClass;
			}
		}
		else
		{	
			double f_sum_pri = 0;
			for (int c = 0; c < this.nClasses ; ++c )
			{
				f_sum_pri += (double)classPriors[c];
			}

			for ( int c = 0; c < this.nClasses; c++)
			{
				this.classPriors[c] = classPriors[c];
			
				// Same rule as for the CPT: {2, 6} becomes {0.25, 0.75}.
				if (f_sum_pri != 1.0) // not normalized input
				{
					this.classPriors[c] /= f_sum_pri;
				}
			}
		}
	 }
	 catch (Exception e1)
	 {
		throw rethrow(e1);
	 }
	}


	/** <b>Learning</b> method updates the CPT tables and class priors with the given instances.
		@param instances array of training instances
		@param classLabels array of expected classifications of these instances
		@param nInstances number of instances
		@param numClasses number of classes, used if not yet initialized
		@param numFeatures number of features, used if not yet initialized
		@param featureValues number of possible values for each feature, used if not yet initialized
	*/
	public void buildHypothesis(	  int [][] instances
								, int [] classLabels
								, int nInstances
						 		, int numClasses
  					 	 		, int numFeatures
	  			 				, int [] featureValues)
	{
	 	try
		{
			if (instances.length < nInstances)
			{
				throw new IllegalArgumentException(Able.NlsMsg("Ex_BeanNBIllegalInstanceCount",
							   														new Object[]{Integer.toString(instances.length),
																				 Integer.toString(nInstances)}));
			}

			// Lazy initialization happens only while nClasses is still 0, meaning the default
			// constructor was used. Later calls ignore numClasses, numFeatures and featureValues.
			if (nClasses == 0)	// if not initialized -set default cpt etc here
			{
			  	initializeNB(numClasses, numFeatures, featureValues,
						1.0,null,null);// uniform initial priors and cpts
			}

		//	Calculate number of occurrences of each class label 
			int [] instancesEachLabel = new int [nClasses];
            for (int c = 0 ; c < nClasses ; ++c)
            {
				   		instancesEachLabel[c] = 0;
			}
			int [][][] newCPT = new int [nClasses][nFeatures][];

			for ( int c = 0; c < nClasses; c++ ) 
			{
			// Calculate number of occurrences of each feature value (for each class label
				for ( int f = 0; f < nFeatures; f++ ) 
				{
					newCPT[c][f] = new int[nFValues[f]];
					for ( int v = 0 ; v < nFValues[f] ; ++v )
					{
						newCPT[c][f][v] = 0;
					}
				}
			}

		// Foreach instance obtain class label and feature values
			for ( int i = 0; i < nInstances; ++i)
			{
				// Every label and feature value is checked while counting, before any model field
				// changes. A bad instance therefore leaves priors and CPT untouched, apart from
				// any initialization done above.
				int currClass = (int)classLabels[i];

				if (currClass >= nClasses || currClass < 0)	   
				{
					throw new IllegalArgumentException("Incorrect class label" + currClass + " of instance " + i);
				}

			// Update class frequency
				++instancesEachLabel[currClass];	
		
			// For each feature update appropriate cell: [currClass][feature index][feature value]
				for ( int f = 0; f < nFeatures; ++f )
				{
					int currFValue = (int)instances[i][f]; 
					if (currFValue >= nFValues[f] || currFValue < 0)	   
					{
						throw new IllegalArgumentException("Incorrect value v=" + currFValue + " of feature " + f + " in instance " + i);
					}

					// Update the count table
					newCPT[currClass][f][currFValue] += 1;
					
				}	// foreach feature
			}	// foreach instance

		// Blend the new counts with previous estimates weighted by the equivalent sample size

			// calculate new priors
			double f_sum_cpt = 0;
			int n_sumFreq = 0;

			// Priors must be blended before totalEQSS grows by nInstances below, since the old
			// totalEQSS is the weight of the old priors. Example: totalEQSS 1, prior 0.5, 3 of 4
			// instances in class 0 gives (3 + 0.5) / (4 + 1) = 0.7.
			for (int c = 0; c < nClasses ; ++c )
			{
				classPriors[c] = (instancesEachLabel[c] + totalEQSS * classPriors[c])/(nInstances + totalEQSS);
				f_sum_cpt += classPriors[c];
				n_sumFreq += instancesEachLabel[c];
			}

			for ( int c = 0; c < nClasses; c++ ) 
			{
				for ( int q = 0; q < nFeatures; q++ )
				{
					for ( int v = 0; v < nFValues[q]; v++ ) 
					{
						// Uses eqSampleSize[c] before it is increased below. Example: eqSampleSize
						// 0.5, old CPT 0.5, value seen in 2 of 3 class instances gives (2 + 0.25)
						// / (3 + 0.5), about 0.643. A class with zero prior and no new instances
						// divides 0 by 0 and gets NaN.
						CPT[c][q][v] = (newCPT[c][q][v] + eqSampleSize[c] * CPT[c][q][v]) / 
									 (instancesEachLabel[c] + eqSampleSize[c]);
					}
				}
			}	// Foreach class label


			// update values of attributes for next learning step
			totalEQSS +=  nInstances;
			for ( int c = 0; c < nClasses; c++) 
		    {
				eqSampleSize[c] += instancesEachLabel[c];
			}


		}	// try
		catch ( ArrayIndexOutOfBoundsException e )
	    {
			// Passed on unchanged, so the caller knows the batch was not learned.
			throw rethrow(e);
    	}
	    catch (Exception e )
	    {
			throw rethrow(e);
    	}

		// request garbage collection
		Runtime rt = Runtime.getRuntime ();
		// Only requests collection; the JVM may ignore it.
		rt.gc ();

	} // Build Hypothesis


	/*	Classification method
		@param instances array of instances to be classified
		@param classLabels array of expected classifications of these instances
		@param nInstances number of instances
		@param features_active bitmask of features to use (all if null)
		@return Overall accuracy rate.
	*/

	public double classify(int [][] instances, int[] classLabels, int nInstances,boolean [] features_active)
	{
		int nErrors = 0;
		avgL = 0.0;
		avgLL = 0.0;
		accuracy = 0.0;
		for ( int c1 = 0; c1 < nClasses; c1++)		
			for ( int c2 = 0; c2 < nClasses; c2++)
				confusionMatrix[c1][c2]= 0;


		// Classify each example and compare it with the real class label
		for (int i = 0; i < nInstances; ++i)
		{
			int classFound = classifyExample(instances[i],features_active);
	
			if (classFound != classLabels[i]	) 	// incorrect clasification		
			{
				++nErrors;
			}
			if (classFound >= 0) confusionMatrix[classLabels[i]][classFound]++;
			// An instance no class was found for has no likelihood to add, as in the confusion matrix.
			if (classFound < 0) continue;

			avgL += likelihood(instances[i],classFound);
			// A zero CPT entry makes the likelihood 0, and its log becomes negative infinity in
			// the average.
			avgLL += Math.log(likelihood(instances[i],classFound));

		}

		// With nInstances 0 these divisions give NaN.
		accuracy = (nInstances - nErrors)/((double)nInstances);
		avgL /=  (double) nInstances;
		avgLL /=  nInstances;

		return accuracy;
	}

	/*	Classification method uses features_active array for obtaining ignored features
		@param instance instance to be classified
		@param features_active bitmask of features - condition 
		@return index of the most probable class label, or -1 if none has non-zero probability.
	*/

	public int classifyExample(int [] instance,boolean [] features_active)
	{
			findClassProbability(instance,features_active);
			double fFound = 0;
			int classFound = -1;

			// Strict > starting from 0 means ties go to the lowest class index, and a class with
			// probability 0 is never chosen.
			for ( int c = 0; c < nClasses; c++)
			{
				if (classProb[c] > fFound)
				{
					fFound = classProb[c];
					classFound = c; 
				}
			}

			if (classFound < 0)
			{
				System.out.println("NaiveBayes.classify: error finding non-zero probability class \n");
			}
		
		return classFound;
	}


	/*	Classification method which returns probabilities rather than class label
		@param instance instance to be classified
		@param features_active bitmask of features to use (all if null)
		@return vector of class propbabilities for an instance.
	*/
	public double [] findClassProbability(int [] instance, boolean[] features_active)
	{
		try
		{
			for ( int c = 0; c < nClasses; c++ ) 
			{
				// classProb is one shared buffer. Each call overwrites it, and the returned array
				// is that same buffer, so a caller that keeps results must copy them.
				classProb[c] = classPriors[c];
				for ( int q = 0; q < nFeatures; q++ )
				{
					// Inactive features are skipped here. likelihood always multiplies over every
					// feature.
					if (features_active == null || features_active[q] == true)
					{
			 			if (instance[q] >= nFValues[q] || instance[q] < 0)
			 			{
			  				throw new IllegalArgumentException("incorrect value of feature " + q);
			 			}

			// Update probability of instance belonging to class c
						classProb[c] *= CPT[c][q][instance[q]];
					}
				}
			} // foreach class label	

			// normalize class probability
			double f_probSum = 0;
			// If every class product is 0, the sum is 0 and each entry becomes NaN.
			// classifyExample then finds no entry above 0 and returns -1.
			for ( int c = 0; c < nClasses; c++ ) 
			{
				f_probSum += classProb[c];
			}
			for ( int c = 0; c < nClasses; c++ ) 
			{
				classProb[c] /= f_probSum;
			}

		}
		catch (Exception e1)
		{
			// Passed on, so no half-computed buffer is taken for a classification.
			throw rethrow(e1);
		}
		return classProb;

	} // findClassProbability


	/**
		Compute likelihood of a test instance
	*/
	public double likelihood(int [] instance, int nClassLabel) throws IllegalArgumentException
	{
		double result = 1.0;
		try{

			if (nClassLabel < 0 || nClassLabel >= nClasses)
			{
				throw new IllegalArgumentException(Able.NlsMsg("Ex_BeanNBIllegalClassLabel",
						   							new Object[]{Integer.toString(nClassLabel),
																	Integer.toString(nClasses)}));
			}
			for (int q = 0; q < nFeatures; ++q)
			{
				if (instance[q] >= nFValues[q] || instance[q] < 0)
				{
					throw new IllegalArgumentException(Able.NlsMsg("Ex_BeanNBIllegalInstanceLikelihood",
																		new Object[]{Integer.toString(instance[q]), Integer.toString(nFValues[q])}));
				}
				result *= CPT[nClassLabel][q][instance[q]];
			}
			
		} // try

		catch (Exception e1)
		{
			// Passed on, so a bad class label or feature value is not taken for a likelihood.
			throw rethrow(e1);
		}

		return result;
	}


	// rethrows any throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow( Throwable tt)
			throws T
	{
		// Throws the original throwable unchanged, checked ones included, without wrapping. The
		// unchecked cast is erased, so the compiler accepts it even though the method declares no
		// checked exception.
		throw (T) tt;
	}
} // CLass NaiveBayes
