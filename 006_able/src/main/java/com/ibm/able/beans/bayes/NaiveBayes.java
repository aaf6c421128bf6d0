package com.ibm.able.beans.bayes;

import java.io.Serializable;

/**
 * This class implements a Naive Bayes classifier with discrete features, 
 * discrete class labels and a fixed number of class labels. 
 */

public class NaiveBayes implements Serializable
{
    private int nClasses;             // number of distinct class labels 
    private int nFeatures;            // number of features
    private short[] nFValues;         // number of values of each feature

    /**
     * Each entry is totalEQSS scaled by the class prior. The entries grow by the class counts
     * after each training batch.
     */
    private double eqSampleSize[];    // equivalent sample size for each class:
                                      // eqSampleSize[c] corresponds to class c
    private double totalEQSS;         // total equivalent sample size 

    /**
     * Holds smoothed probabilities of a feature value given a class. For each class and feature
     * the values over v sum to 1.
     */
    private double CPT[][][];         // feature's likelihood conditioned by class label                                    
                                      // CPT[c][f][v] corresponds to c-th class, f-th feature, v-th value in instance with class label c
   
    private double classPriors[];     // priors of class labels: 
                                      // classPriors[c] is the prior of class label c 

    // performance characteristics
    double avgL;                      // average likelihood
    double avgLL;                     // average log-likelihood
    double accuracy;                  // accuracy
    int    confusionMatrix[][];       // confusion matrix
                                      // confusionMatrix[k][c] is the number of class k examples recognized as c 

    // work arrays
    private double classProb[];       // probability of class label


/**
 * Creates an empty Naive Bayes classifier; it is initialized later by <code>initializeNB</code>
 * or by the first call of <code>buildHypothesis</code>.
 */
public NaiveBayes () {
          nFeatures = 0;
          nClasses  = 0;
          nFValues  = null;
          eqSampleSize = null;
          totalEQSS = 0; 
          CPT       = null;
          classPriors = null;
          classProb = null;

          avgL = 0;
          avgLL = 0;
          accuracy = 0;
          confusionMatrix = null;
}


/**
 * A Constructor for a Naive Bayes classifier. 
 * This constructor parses input parameters and sets initial values. Abnormal input parameters 
 * are reported and leave the classifier uninitialized.
 * <p>If the values of the CPT are not supplied, each feature takes a uniform distribution of its values.
 * <p>If the priors are not supplied, then each class gets the prior 1/cl.
 *
 * @param cl       the number of class labels
 * @param nf       the number of features
 * @param nfv      the array of the numbers of the feature values
 * @param eqss     the total equivalent sample size; values below 1 are raised to 1
 * @param classPr  the probability priors of class hypotheses
 * @param cpt      the prior distribution of the likelihoods of the feature values for each of the class hypotheses 
 *
 */
public NaiveBayes (int cl, int nf, short[] nfv, double eqss, double classPr[], double cpt[][][])
{
   initializeNB (cl, nf, nfv, eqss, classPr, cpt);  
}


/**
 * A method to initialize/re-initialize a NaiveBayes object. Has the exact same functionality as the constructor, 
 * but can be called at a later time.
 *
 * @param cl       the number of class labels cl
 * @param nf       the number of features
 * @param nfv      the array of the numbers of the feature values
 * @param eqss     the total equivalent sample size; values below 1 are raised to 1
 * @param classPr  the probability priors of class hypotheses
 * @param cpt      the prior probabilities CPT of class labels for the given hypotheses 
 * @see NaiveBayes(int, int, short[], double, double[], double[][][])
 */
public void initializeNB (int cl, int nf, short[] nfv, double eqss, double classPr[], double cpt[][][])
{
  try {

       // Every exception thrown below is passed on to the caller as an IllegalArgumentException.
       if (cl <= 0)           throw new Exception ("illegal number of class labels");
       if (nf <= 0)           throw new Exception ("illegal number of features");
       // If nfv is null this throws NullPointerException, which the same catch block passes on.
       if (nfv.length < nf)   throw new Exception ("nval dimensionality is too low");

       nClasses   = cl;
       nFeatures  = nf;
       // nFeatures has to be set before this call, because the value check loops over nFeatures
       // entries.
       setNFValues (nfv);

       avgL = 0;
       avgLL = 0;
       accuracy = 0;
       confusionMatrix = new int[nClasses][nClasses];

       // The CPT has to come after setNFValues, since its row lengths are taken from nFValues.
       setCPT (cpt);
       setClassPriors (classPr);
       // classProb starts as a copy of the priors and is later reused as a work array by
       // findClassProbability.
       classProb = (double[])classPriors.clone();
       eqSampleSize = new double [nClasses];
       totalEQSS    = eqss;
       if (eqss < 1) 
           totalEQSS = 1;  // at least one example is required
       for (int c=0; c<cl; ++c)
           eqSampleSize[c] = totalEQSS*classPriors[c];

  } catch (Exception e) {
            throw new IllegalArgumentException (e.toString(), e);
  }
} 


/**
 * A method to get the number of categories from the network.
 *
 * @return the number of categories in the network
 */
public int getNClasses ()
{
   return nClasses;
}


/**
 * A method to get the number of features from the network.
 *
 * @return the number of features in the network
 */
public int getNFeatures ()
{
   return nFeatures;
}


/**
 * A method to get the number of values for each feature. 
 *
 * @return the value feature vector nfv
 */
public short[] getNFValues ()
{
   return nFValues;
}


/**
 * A method to get class label equivalent sample sizes for each class.
 *
 * @return class label equivalent sample sizes sampleSize[k]
 */
public double[] getEqSampleSize ()
{
   return eqSampleSize;
}


/**
 * A method to get the CPT array, the table of conditional probabilities of feature values given classification.
 *
 * @return the CPT array
 */
public double[][][] getCPT ()
{
   return CPT;
}


/**
 * A method to get the probability priors of class labels.
 *
 * @return the class prior vector classPriors
 */
public double[] getClassPriors ()
{
   return classPriors;
}


/**
 * A method to get average likelihood of the recognized instances.
 *
 * @return average likelihood
 */
public double getAvgLikelihood ()
{
   return avgL;
}


/**
 * A method to get average log-likelihood of the recognized instances.
 *
 * @return average log-likelhood
 */
public double getAvgLogLikelihood ()
{
   return avgLL;
}


/**
 * A method to get accuracy of the lastly done classification.
 *
 * @return classification accuracy for the most recent recognition
 */
public double getAccuracy ()
{
   return accuracy;
}


/**
 * A method to get working array of class probabilities for the lastly recognized instance.
 *
 * @return array of probabilities of the classes for the recently recognized instance
 */
public double[] getClassProb ()
{
   return classProb;
}


/**
 * A method to get confusion matrix.
 *
 * @return confusion matrix of the lastly made classification
 */
public int[][] getConfusionMatrix ()
{
   return confusionMatrix;
}


/**
 * A setter method to set the number of class labels in the network.
 *
 * @param cl   the number of categories
 */
public void setNClasses (int cl)
{
  try {
       if (cl <= 0)  throw new Exception ("illegal number of class labels");
       nClasses = cl;
  } catch (Exception e) {
           System.out.println ("NaiveBayes.setNClasses() exception:"+e.toString()); 
  }
}


/**
 * A setter method to set the number of features in the network.
 *
 * @param nf   the number of features
 */
public void setNFeatures (int nf)
{
  try {
       if (nf <= 0)   throw new Exception ("illegal number of features");
       nFeatures = nf;
  } catch (Exception e) {
           System.out.println ("NaiveBayes.setNFeatures() exception:"+e.toString()); 
  }
}


/**
 * A setter method to set the arrays of the values or width for every feature.
 *
 * @param nfv   the values or, in general, widths of the features
 */
public void setNFValues (short[] nfv)
{
  try {
       for (int f=0; f<nFeatures; ++f)
          if (nfv[f] <= 0) throw new Exception ("incorrect number of values nfv["+f+"]="+nfv[f]);

       // The array is copied, so later changes to the caller's array do not affect this object.
       nFValues = (short[])nfv.clone();
  } catch (Exception e) {
           throw new IllegalArgumentException (e.toString(), e);
  }
}


/**
 * A setter method to set zero hypothesis CPT values, the conditional probabilities for each class and feature value. 
 * <p>The CPT table values have to be non-negative real numbers. 
 * <p>For every feature f and each class label k the supplied values are normalized to sum up to 1:
 * <i>sum<sub>i over feature values</sub></i> CPT[k][f][i] = 1.
 * <p>If the array of CPT values is not supplied, the CPT table takes a uniform distribution.
 *
 * @param cpt  conditional probabilities for each feature value [k][f][v] for every category k
 */
public void setCPT (double[][][] cpt)
{
  try {
       if (nClasses < 1 || nFeatures < 1)
          throw new Exception ("nClasses="+nClasses+", nFeatures="+nFeatures);

       CPT = new double [nClasses][nFeatures][];

       for (int k=0; k<nClasses; ++k)
           for (int f=0; f<nFeatures; ++f) {

                // This check runs only when nFValues is not null; if nFValues is null, the access
                // throws NullPointerException and the catch below passes it on.
                if (nFValues[f] < 1) throw new Exception ("nFValues["+f+"]="+nFValues);
                CPT[k][f] = new double [nFValues[f]];

                if (cpt == null) {
                    // Example: a feature with 4 values gets 0.25 for each value.
                    double cp = 1/(double)nFValues[f];
                    for (int v=0; v<nFValues[f]; ++v) CPT[k][f][v] = cp; 

                } else {
                    double suma=0;
                    int v;

                 // scaling factor
                    for (v=0; v<nFValues[f]; ++v) suma += cpt[k][f][v]; 

                 // normalizing and copying CPT array    
                    for (v=0; v<nFValues[f]; ++v) {
                         CPT[k][f][v] = cpt[k][f][v];
                         // Example: the inputs {2, 2} sum to 4 and become {0.5, 0.5}. An all-zero
                         // row divides by zero and gives NaN.
                         if (suma != 1) CPT[k][f][v] = CPT[k][f][v]/suma;
                    }
                }
           }
  } catch (Exception e) {
           throw new IllegalArgumentException (e.toString(), e);
  }
}


/**
 * A setter method to set class label prior probabilities. 
 * <p>The class prior values are expected to be non-negative real numbers; they are normalized to sum up to 1. 
 * <p>If the array of class prior values is not supplied this function creates an array and initializes
 * it with the classPriors[k] = 1/nClasses.
 *
 * @param classPr  probability priors for each class label k
 */
public void setClassPriors (double[] classPr)
{
  try {
       classPriors = new double[nClasses];

       if (classPr == null) {
           // Example: with 4 classes, each class gets a prior of 0.25.
           double cp = 1/(double)nClasses;
           for (int k=0; k<nClasses; ++k) classPriors[k] = cp;
           return;
       }

       double suma=0;
       int k;

    // scaling factor
       for (k=0; k<nClasses; ++k) suma += classPr[k]; 

    // normalizing and copying class priors
       for (k=0; k<nClasses; ++k) {
            classPriors[k] = classPr[k];
            // Example: the inputs {1, 3} are normalized to {0.25, 0.75}.
            if (suma != 1) classPriors[k] = classPriors[k]/suma;
       }
  } catch (Exception e) {
           throw new IllegalArgumentException (e.toString(), e);
  }
}


/**
 * A method to build a Naive Bayes classifier using training data.
 *
 * @param dataF     feature values
 * @param classLbls class labels
 * @param ninst     the number of examples
 * @param cl        the number of class labels
 * @param nf        the number of features
 * @param nfv       the number of features values for each feature
 */
public void buildHypothesis (int[][] dataF, int[] classLbls, int ninst, int cl, int nf, short[] nfv) 
{
  try {
       int c, f, v;

       if (dataF.length < ninst) throw new Exception ("ninst parameter exceeds the data array size");
  
       // Initialization happens only on the first batch. Later batches keep the existing
       // dimensions, and cl, nf and nfv are ignored.
       if (nClasses == 0)   // NaiveBayes object has not been initialized (first batch); ninst corresponds to batch size
           initializeNB (cl, nf, nfv, 1, null, null);  // supplied: number of classes, number of features, table of values

    // temporary arrays of Contingency and class counts
       int classCount [] = new int[nClasses];
       for (c=0; c<nClasses; ++c) classCount[c] = 0;

       int cptTable[][][] = new int[nClasses][nFeatures][];
       for (c=0; c<nClasses; ++c)
           for (f=0; f<nFeatures; ++f) {
                cptTable[c][f] = new int [nFValues[f]];
                for (v=0; v<nFValues[f]; ++v) cptTable[c][f][v] = 0;
           }

    // go through the data set, to gather counts
       for (int i=0; i<ninst; ++i) {
            int k = classLbls[i];
            // An invalid label aborts the whole batch. The priors and CPT are left unchanged,
            // because the updates only run after counting finishes.
            if (k <0 || k >= nClasses) throw new Exception ("Incorrect class label"+k+" of instance "+i);
            classCount[k]++; 
            for (f=0; f<nFeatures; ++f) {
                v = dataF[i][f];
                if (v<0 || v >= nFValues[f])  throw new Exception ("Incorrect value v="+v+" of feature "+f+" in instance "+i);
                cptTable[k][f][v]++;
            }
       }

    // Update class priors
       double sumClassPriors = 0;
       int suma = 0;
       for (c=0; c<nClasses; ++c) {
            // A Bayesian update that treats the old prior as totalEQSS pseudo-counts. Example: a
            // prior of 0.5, totalEQSS=1, 3 of 4 instances: (3+0.5)/5 = 0.7.
            classPriors[c] = classCount[c] + totalEQSS*classPriors[c];
            classPriors[c] /= (double)(ninst+totalEQSS);
            sumClassPriors += classPriors[c];
            suma += classCount[c];
       }

    // Update the CPT table according to expanded class counts
       for (c=0; c<nClasses; ++c)
            for (f=0; f<nFeatures; ++f)
                 for (v=0; v<nFValues[f]; ++v) {
                      // Same pseudo-count update for each class: (count + eqSS*oldP)/(classCount +
                      // eqSS). The sizes must not be extended until after this.
                      CPT[c][f][v] = cptTable[c][f][v] + eqSampleSize[c]*CPT[c][f][v]; 
                      CPT[c][f][v] = CPT[c][f][v]/(double)(classCount[c]+eqSampleSize[c]);
                 }

    // extend total and class equivalent sample sizes
       totalEQSS += ninst;
       for (c=0; c<nClasses; ++c) eqSampleSize[c] += classCount[c];

  } catch (ArrayIndexOutOfBoundsException e) {
           throw new IllegalArgumentException (e.toString(), e);
  } catch (Exception e) {
           throw new IllegalArgumentException (e.toString(), e);
  }

 // Free memory and try to garbage collect
  Runtime incrdb = Runtime.getRuntime ();
  // These calls are only a hint to the JVM, and the returned free-memory values are ignored.
  incrdb.freeMemory (); incrdb.gc (); incrdb.freeMemory ();
}


/**
 * A method to classify values of the data according to the Naive Bayes hypothesis. 
 * It determines the class with maximal conditional probability given feature values.
 * <p>The mask is a boolean array which is associated with every feature of an instance
 * and is expected to be true for the features to be used and false otherwise; a null mask uses all features.
 *
 * @param data    the feature vectors of the data set
 * @param clabels the class labels of the example data set for the computation of classification accuracy
 * @param ninst   the number of examples to be classified in the data set
 * @param mask    the array of boolean indicator values
 *
 * @return the accuracy of the classification
 */
public double classify (int[][] data, int[] clabels, int ninst, boolean[] mask) 
{
   int    i, j, k;

   // initialize the values to be calculated
   avgL = 0;
   avgLL = 0;
   accuracy = 0;
   for (k=0; k<nClasses; ++k)
        for (j=0; j<nClasses; ++j)
             confusionMatrix[k][j] = 0;

   // iterate through all the examples in the data set and count recognitions
   int recognCount = 0;
   for (i=0; i<ninst; ++i) {

        // find the class label for the next instance
        int classLabel = classifyExample (data[i], mask);

        // for recognized classes, update the accuracy and confusion matrix counters
        if (classLabel == clabels[i]) recognCount++;

        // The rows are the true labels and the columns the predictions. A prediction of -1 is
        // not counted; a label outside the range throws ArrayIndexOutOfBoundsException, which
        // nothing here catches.
        if (classLabel >= 0) confusionMatrix[clabels[i]][classLabel]++;
        // An instance no class was found for has no likelihood to add, as in the confusion matrix.
        if (classLabel < 0) continue;
        avgL += likelihood (data[i], classLabel);
        // A likelihood of zero adds negative infinity to the average log-likelihood.
        avgLL += Math.log (likelihood (data[i], classLabel));
   }

   // If ninst is 0, all three averages become NaN.
   accuracy = (double)recognCount/(double)ninst;
   avgL  /= (double)ninst;
   avgLL /= (double)ninst;

   return (accuracy);
}


/**
 * A method to classify an example and return the class label determined to be the most likely.
 * The mask is a boolean array which is associated with every feature of an instance
 * and is expected to be true for the features to be used and false otherwise; a null mask uses all features.
 *
 * @param feat  input vector of feature values for the data classification
 * @param mask  the array of boolean indicator values
 *
 * @return the class label, or -1 if no class has a non-zero probability
 */
public int classifyExample (int[] feat, boolean mask[]) 
{
  // given a vector of features determines the likelihood for every class
     findClassProbability (feat, mask);

  // find maximum likelyhood, and declare the instance in class iMax
     int iMax = -1; double dMax = 0;
     for (int k=0; k<nClasses; ++k) {
          // The strict greater-than keeps the lowest index when classes tie. If every probability
          // is 0 or NaN, iMax stays -1.
          if (classProb[k] > dMax) { dMax = classProb[k]; iMax=k; }
     }

     if (iMax < 0) System.out.println ("NaiveBayes.classify: error finding non-zero probability class \n");

     return iMax;
}


/**
 * A method to find the probability of class given a vector of feature values.
 * The mask is a boolean array which is associated with every feature of an instance
 * and is expected to be true for the features to be used and false otherwise; a null mask uses all features.
 *
 * @param inst  input vector of feature values
 * @param mask  the array of boolean indicator values
 *
 * @return vector of probabilities of the classes for the supplied instance
 */
public double[] findClassProbability (int inst[], boolean[] mask) 
{
  try {
       double suma = 0.0;

       for (int k=0; k<nClasses; ++k) {
 
         // multiply class prior probability by the probabilities of each feature
            classProb[k] = classPriors[k];

            for (int f=0; f<nFeatures; ++f) {
                 // Skip features whose mask value is false
                    if (mask == null || mask[f] ) {
                        // Masked-out features are not range-checked, so their values can be
                        // anything.
                        if (inst[f] < 0 || inst[f] >= nFValues[f]) 
                           throw new Exception("incorrect value of feature "+f);
                        // A single zero CPT entry makes the whole class product zero.
                        classProb[k] *= CPT[k][f][inst[f]];
                    }
            }
       }

    // Normalize likelihoods to probabilities
       suma = 0.0;
       for (int k=0; k<nClasses; ++k) suma = suma + classProb[k];

       // If every product is zero, suma is 0 and every entry becomes NaN.
       for (int k=0; k<nClasses; ++k) classProb[k]= classProb[k]/suma;

       return classProb;

  } catch (Exception e) {
           throw new IllegalArgumentException (e.toString(), e);
  }
}


/**
 * A method to determine the likelihood of a class given a vector of feature values. This method assumes there are no values missing in the instance.
 *
 * @param inst the feature values 
 * @param k  the class index
 *
 * @return  the likelihood of the feature values given class k
 */
public double likelihood (int inst[], int k) 
{
   double result = 1.0;

   try {
        if (k < 0 || k >= nClasses) throw new Exception ("incorrect class label");
        for (int f=0; f<nFeatures; ++f) {
             if (inst[f] < 0 || inst[f] >= nFValues[f])
                throw new Exception("incorrect value "+inst[f]+" of feature "+f);
             // The mask is not used here, so every feature is part of the product.
             result *= CPT[k][f][inst[f]];
        }
        return result; 

   } catch (Exception e) {
            throw new IllegalArgumentException (e.toString(), e);
   }
}

}     //  end of class
