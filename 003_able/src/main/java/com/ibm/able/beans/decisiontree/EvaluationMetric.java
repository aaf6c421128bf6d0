package com.ibm.able.beans.decisiontree;

/**
 * Implementation of an algorithm for selection of features to split the node the DecisionTree
 * algorithm is currently handling. The splitting feature is the feature that maximizes
 * the value of the evaluation metric. Various different metrices can be used.
 * Currently implemented is:
 * 1. GainRatio, an information gain measure
 * TODO: Measures under construction:
 * 2. Chi-Square
 * 3. Gini, a diversity measure
 * 4. Laplace, an accuracy estimate
 *<P>
 * @see LearningAlgorithm
 * <P>
 */
public class EvaluationMetric {

    // currently enabled from 0 to 6
    static final short METRIC = 0;

    Data data;

    EvaluationMetric(Data newData) {
        data = newData;
    }


    /**
     * Scores training rows first..last-1. Features marked in testedFeats are skipped. Ties keep
     * the lower feature index because the comparison is strict. Returns -1 when no feature scores
     * above 0, for example when all rows share one class.
     */
    public int selectBestFeat(int first, int last, boolean[] testedFeats) {
        float valFeature = 0;
        float bestValFeature = 0;
        int sampleSize = last-first;
        // distribution of classes in the examples sample
        int[] countClass = new int[data.noClasses];

        int i,j,k;

        for (i=0; i<data.noClasses; i++)
          countClass[i] = 0;
        // Class values are used directly as indexes, so each must be below noClasses.
        for (i=first; i<last; i++)
          countClass[data.valsTrainClass[i]]++;

        int bestFeature = 0;

        for (i=0; i<data.noFeats; i++) {

            if (testedFeats[i]) continue;

            int[][] countClassFeat = new int[data.countNominal[i]][];
            for (j=0; j<data.countNominal[i]; j++) {
                countClassFeat[j] = new int[data.noClasses];
                for (k=0; k<data.noClasses; k++) {
                    countClassFeat[j][k]=0;
                }
            }

            for (j=first; j<last; j++) {
                // Each nominal value must be below countNominal[i] for its feature.
                countClassFeat[data.valsTrainNominal[j][i]][data.valsTrainClass[j]]++;
            }

            switch(METRIC) {
            case 0 :
                    valFeature=gainRatio(i, sampleSize, countClass, countClassFeat);
                    break;
            case 1 :
                    valFeature=chiSquare();
                    break;
            case 2 :
                    valFeature=laplace();
                    break;
            case 3 :
                    valFeature=gini();
                    break;
            case 4 :
                    valFeature=relief();
                    break;
            case 5 :
                    valFeature=contextInfo();
                    break;
            case 6 :
                    valFeature=intraInterDist();
                    break;
            }

            if (valFeature > bestValFeature) {
                bestValFeature = valFeature;
                bestFeature = i;
            }
        }

        if (bestValFeature == 0)
            return -1; // no feature gave a positive value

        return bestFeature;
    }


    /**
     * Returns (H(class) - H(class | feature)) / H(feature). Example: 4 rows, two per class, and a
     * feature whose two values split them perfectly: (1 - 0) / 1 = 1. A feature with a single
     * observed value gives 0/0 = NaN, which never wins in selectBestFeat.
     */
    public float gainRatio(int feat, int sampleSize, int[] countClass, int[][] countClassF) {

        float valFeat;
        float classEntropy = 0;
        int i,j;

        // calculate entropy of given distribution of classes
        for (i=0; i<data.noClasses; i++)
            classEntropy -= ((float) countClass[i] / (float)sampleSize) *
                            log2((float) countClass[i] / (float) sampleSize);

        float countFeatVal;
        float featClassEntropy = 0;
        float featValEntropy;

        // calculate entropy of partition induced by the feature's values

        for (i=0; i<data.countNominal[feat]; i++) {
            countFeatVal = 0;
            for (j=0; j<data.noClasses; j++)
                countFeatVal += countClassF[i][j];
            if (countFeatVal != 0) {
                featValEntropy = 0;
                for (j=0; j<data.noClasses; j++)
                    featValEntropy -= (countClassF[i][j] / countFeatVal) *
                                      log2(countClassF[i][j] / countFeatVal);

                featClassEntropy += (countFeatVal / (float) sampleSize) * featValEntropy;
            }
        }

        float featEntropy = 0;
        //distribution of feature values
        for (i=0; i<data.countNominal[feat]; i++) {
            countFeatVal = 0;
            for (j=0; j<data.noClasses; j++)
                countFeatVal += countClassF[i][j];

            // Values that never occur give 0 * log2(0), which is 0 because log2 maps 0 to 0.
            featEntropy -= (countFeatVal / sampleSize) * log2(countFeatVal / sampleSize);
        }

        valFeat = (classEntropy - featClassEntropy) / featEntropy;
        return valFeat;
    }

    public float chiSquare() {
        return (1.0f);
    }

    public float gini() {
        return (1.0f);
    }

    public float laplace() {
        return (1.0f);
    }

    public float relief() {
        return (1.0f);
    }

    public float contextInfo() {
        return (1.0f);
    }

    public float intraInterDist() {
        return (1.0f);
    }

    /**
     * Mapping 0 to 0 keeps zero-count terms from producing NaN.
     */
    public float log2(double n){
        if (n==0) return 0;
        return (float)(Math.log(n) / Math.log(2));
    }

    public static String Copyright() {
        return("(C) Copyright Sample Vendor 2000.");
    }
}
