/*
 * Turns each real feature into a nominal one by splitting its training range into equal-width
 * intervals. createFixedIntervals first calls extendNominals to widen the shared Data's nominal
 * tables to noFeats columns, real feature j becoming column noNominals+j, then fills bounds,
 * labels and interval indices for training and test rows, and finally sets noNominals to noFeats.
 * discretizeOneExample maps a further example with the stored bounds, so createFixedIntervals must
 * run first.
 */
package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

/**
 * Implementation of an algorithm for discretizing the real valued features in the input data.
 * The decision tree algorithm can only be applied to nominally valued features.
 * The discretization used is fixed interval discretization; the range of each feature value
 * is divided into equal length intervals that are associated with unique nominal values.
 * @see LearningAlgorithm
 * <P>
 */
public class Discretize implements Serializable {
    static final long serialVersionUID = 2000100100000000001L;

    Data data;
    /**
     * Per real feature, the intervals+1 boundaries from the training minimum to maximum;
     * sizeIntervalsReal holds that length.
     */
    float[][] intervalsReal;
    short[] sizeIntervalsReal;

    public Discretize(Data newData) {
        data = newData;
        if (data.noReals > 0) {
            intervalsReal = new float[data.noReals][];
            sizeIntervalsReal = new short[data.noReals];
        }
    }

    public short[] discretizeOneExample(short[] valsNominal, short noNominals,
                                        float[] valsReal, short noReals) {
        short[] example = new short[data.noFeats];
        int i,k;

        for (i=0; i<noNominals; i++)
            example[i] = valsNominal[i];

        int j = noNominals;
        for (i=0; i<noReals; i++) {
            float value = valsReal[i];
            // Takes the first boundary above the value: with bounds 0,2,4,6,8,10, value 3 gives 1
            // and a value below 0 gives 0; a value of 10 or more passes every test and gets the
            // last interval, 4.
            for (k=1; k < sizeIntervalsReal[i]; k++) {
                if (value < intervalsReal[i][k]) {
                    example[j+i] = (short)(k-1);
                    break;
                }
            }
            if (k == sizeIntervalsReal[i])
                example[j+i] = (short)(k-2);
        }

        return example;
    }

    public void createFixedIntervals(short intervals) {

        float minVal;
        float maxVal;
        float realVal;
        int intNo;
        extendNominals(data, intervals);

        for (int j=0; j<data.noReals; j++) {


            intervalsReal[j] = new float[intervals+1];
            sizeIntervalsReal[j] = (short)(intervals+1);

            // range of this feature over the training examples
            minVal = Float.MAX_VALUE;
            maxVal = -Float.MAX_VALUE;
            for (int i=0; i<data.noTrainExamples; i++) {
                realVal = data.valsTrainReal[i][j];
                if (realVal < minVal)
                    minVal = realVal;
                if (realVal > maxVal)
                    maxVal = realVal;
            }


            // Minimum 0, maximum 10 and 5 intervals give width 2 and boundaries 0, 2, 4, 6, 8, 10.
            float intSize = (maxVal - minVal) / intervals;

            for (int k=0; k<intervals; k++) {
                float lowerBound = minVal + k*intSize;
                float upperBound = lowerBound + intSize;
                intervalsReal[j][k] = lowerBound;
                if (k == intervals-1)
                    intervalsReal[j][k+1] = upperBound;

                String symbol = new String("["+lowerBound+","+upperBound+"]");
                // noNominals is still the count from before the extension, so noNominals+j is the
                // column made for real feature j.
                data.namesValsNominal[data.noNominals+j][k] = new String(symbol);
            }

            for (int i=0; i<data.noTrainExamples; i++) {
                realVal = data.valsTrainReal[i][j];
                // Truncation gives the interval; the maximum, 10 above, gives 5 and moves into the
                // last interval, 4.
                intNo = (new Float((realVal - minVal)/intSize)).intValue();
                if (intNo == intervals)
                    intNo = intNo - 1;
                data.valsTrainNominal[i][data.noNominals+j] = (short)intNo;
            }

            for (int i=0; i<data.noTestExamples; i++) {
                realVal = data.valsTestReal[i][j];
                // Test values may lie outside the training range, so both ends are clamped: 12
                // gives 6 and becomes 4, and -1 gives -0.5, which truncates to 0.
                intNo = (new Float((realVal - minVal)/intSize)).intValue();
                if (intNo >= intervals)
                    intNo = intervals -1;
                if (intNo < 0)
                    intNo = 0;
                data.valsTestNominal[i][data.noNominals+j] = (short)intNo;
            }
        }
        // now, we have intervals for the real features
          // extend nominals with generated nominals
        data.noNominals = data.noFeats;
    }

    protected void extendNominals(Data data, short intervals) {

        // New tables get noFeats columns: existing nominal entries are copied, each real feature
        // gets intervals empty value names, and the added example columns start at 0.
        short [] countTemp = new short[data.noFeats];
        String [] namesTemp = new String[data.noFeats];
        String [][] namesValsTemp = new String[data.noFeats][];

        for (int i=0; i<data.noNominals; i++) {
            countTemp[i] = data.countNominal[i];
            namesTemp[i] = data.namesNominal[i];
            namesValsTemp[i] = data.namesValsNominal[i];
        }

        for (int i=0; i < data.noReals; i++) {
            countTemp[data.noNominals+i] = intervals;
            namesTemp[data.noNominals+i] = data.namesReal[i];
            namesValsTemp[data.noNominals+i] = new String[intervals];
            for (int k=0; k<intervals; k++)
                namesValsTemp[data.noNominals+i][k] = null;
        }

        data.countNominal = countTemp;
        data.namesNominal = namesTemp;
        data.namesValsNominal = namesValsTemp;

        short[][] valsTrainTemp = new short[data.noTrainExamples][data.noFeats];
        short[][] valsTestTemp = new short[data.noTestExamples][data.noFeats];

        for (int i = 0; i<data.noTrainExamples; i++)
            for (int j = 0; j<data.noNominals; j++)
                valsTrainTemp[i][j] = data.valsTrainNominal[i][j];

        for (int i=0; i<data.noTestExamples; i++)
            for (int j=0; j<data.noNominals; j++)
                valsTestTemp[i][j] = data.valsTestNominal[i][j];

        data.valsTrainNominal = valsTrainTemp;
        data.valsTestNominal = valsTestTemp;
    }

    public static String Copyright() {
        return("(C) Copyright Sample Vendor 2000.");
    }

}
