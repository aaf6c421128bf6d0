package com.ibm.able.beans.decisiontree;

/**
 * Scores features for a tree split. Only gain ratio is computed; every other metric number returns
 * the constant 1.
 */
public class EvaluationMetric {

    private static String Copyright() { return "(C) Copyright Sample Works 2000."; }

    /** Metric selection:

	0: Gain Ratio (based on C4; entropy)

	Not implemented yet (return a constant):
	--------------------

	1: Chi Square
	2: Laplace
	3: Gini's
	4: Relief
	5: Context Information (CI)
	6: Intra- and Interclass Distances

    */

    static final short METRIC= 0;
    Data data;
    
    EvaluationMetric(final Data data) {
	this.data= data;
    }

    /** Select the best feature fulfilling a criterion; features flagged in usedFeat are skipped */
    public int selectBestFeat(final int begin, final int end, final boolean[] usedFeat) {

	// best starts at 0, so only a strictly positive score can be picked. Ties keep the lower
	// feature index.
	float gain=0, best=0; 
	int noEx=end-begin, bestFeat=0;
	int[] nClass;
	int[][] nValFeatClass;

	// calculate the Prob/Freq. of each Class
	nClass= new int[data.noClasses];
	for (int j=0; j<data.noClasses; j++) nClass[j]=0;
	for (int j= begin; j<end; j++)
	    nClass[data.valsTrainClass[j]]++;

	// for each Feature
	for (int j=0; j< data.noFeats; j++) {
	    if (usedFeat[j]) continue;
	    // for each Value of the Feature
	    nValFeatClass= new int[data.countNominal[j]][];
	    for(int k=0; k<data.countNominal[j]; k++) {
		nValFeatClass[k] = new int[data.noClasses];
		// for each Class
		for (int l=0; l<data.noClasses; l++) 
		    nValFeatClass[k][l]=0;
	    }
	    // calculate the Prob/Freq. of each Value/Class combination
	    for (int k=begin; k<end; k++) 
		nValFeatClass[data.valsTrainNominal[k][j]][data.valsTrainClass[k]]++;

	    // calculate the requested metric
	    switch(METRIC) {
	    case 1:
		gain = chiSquare();
		break;
	    case 2:
		gain = laplace();
		break;
	    case 3:
		gain = gini();
		break;
	    case 4:
		gain = relief();
		break;
	    case 5:
		gain = contextInfo();
		break;
	    case 6:
		gain = intraInterDist();
		break;
	    default:
		// Gain Ratio (based on entropy) 
		gain= gainRatio(j,noEx, nClass, nValFeatClass);
	    }
	    if (gain > best) {
		best = gain;
		bestFeat= j;
	    }
	} // for each Feature
	    // A result of -1 means no unused feature has a positive score, for example when the range
	    // holds a single class.
	    if (best==0)                  // no feature was found
		return -1;                // that improves the measure
	    return bestFeat;
	}
    
    /** Calculate Gain Ratio -- as defined in C4.5 */
    public float gainRatio(final int j, final int noEx, final int[] nClass, final int[][] nValFeatClass) {

	float classInfo=0, valFeatClassInfo=0, attrInfoK, attrInfo=0, tmpSum=0, gainRatio;
	int nValFeatClassSum;

	// Calculate the Class Entropy
	
	for (int k=0; k<data.noClasses; k++)
	    classInfo -= nClass[k]/(float)noEx*log2(nClass[k]/(float)noEx);
	
	// Calculate the Value/Class Entropy

	for (int k=0; k<data.countNominal[j]; k++) {
	    tmpSum= 0;
	    for (int l=0; l<data.noClasses; l++) 
		tmpSum += nValFeatClass[k][l];
	    if (tmpSum == 0) continue;
	    attrInfoK = 0;
	    for (int l=0; l<data.noClasses; l++) 
		attrInfoK -= nValFeatClass[k][l]/tmpSum*log2(nValFeatClass[k][l]/tmpSum);
	    valFeatClassInfo += tmpSum /(float)noEx * attrInfoK;
	}
	
	// Calculate the Attribute Information

	for (int k=0; k<data.countNominal[j]; k++) {
	    nValFeatClassSum=0;
	    for (int l=0; l<data.noClasses; l++) 
		nValFeatClassSum += nValFeatClass[k][l];
	    attrInfo -= nValFeatClassSum /(float)noEx*log2(nValFeatClassSum /(float)noEx);
	}

	// Calculate the Gain Ratio
	
	gainRatio= (classInfo - valFeatClassInfo)/attrInfo;

	return gainRatio;

    }
    

    public float chiSquare() {
	return 1;
    }
    
    public float gini() {
	return 1;
    }

    public float laplace() {
	return 1;
    }

    public float relief() {
	return 1;
    }

    public float contextInfo() {
	return 1;
    }

    public float intraInterDist() {
	return 1;
    }
    
    public float log2(double x) {

	if (x ==0.0)
	    return 0;
	return (float)(Math.log(x)/Math.log(2));

    }

}
