/*
 * Turns each real-valued feature into a nominal one by equal-width binning over the training
 * examples. createFixedIntervals widens the shared Data's nominal arrays, then fills in the bin
 * boundaries, value names and bin indices for training and test examples. discretizeOneExample
 * reuses those stored boundaries for one new example, so createFixedIntervals must have run first.
 */
package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

public class Discretize implements Serializable {

    // serial UID
    static final long serialVersionUID = 2000100100000000001L;

    Data data;
    float[][] intervalsReal;
    short[] sizeIntervalsReal;

    public Discretize(final Data data) {

	this.data= data;
	if (this.data.noReals > 0) {
	    intervalsReal= new float[this.data.noReals][];
	    sizeIntervalsReal= new short[this.data.noReals];
	}
    }

    public short[] discretizeOneExample(final short[] nominalVals, final short noNominalVals, final float[] realVals, final short noRealVals) 
    {
	int i, j, k;
	short[] retArray = new short[data.noFeats];

	// copy nominal values
	for (i=0; i<noNominalVals; i++)
	    retArray[i] = nominalVals[i];
	// discretize real values
	j=noNominalVals;
	// Real feature i goes to slot noNominalVals+i and gets the index of the first boundary above
	// it, minus one. The scan starts at the second boundary, so values below the minimum land in
	// interval 0. With boundaries 0,2,4,6,8,10, x=3 stops at k=2 and gives 1; x=15 finds no
	// boundary, leaves k at 6 and gives 4, the last interval.
	for (i=0; i<noRealVals; i++) {
	    float x = realVals[i];
	    for (k=1; k< sizeIntervalsReal[i]; k++) 
		if (x < intervalsReal[i][k]) {
		    retArray[j+i]= (short)(k-1);
		    break;
		}
	    if (k==sizeIntervalsReal[i])
		retArray[j+i]= (short)(k-2);
	}
	return retArray;
    }
    
    public void createFixedIntervals(final short noIntervals) {
	float min, max, length;
	
	// This must run while noNominals still holds the original count, because extendNominals uses
	// that count as the offset where the real features start.
	extendNominals( data, noIntervals);
	for (int i=0; i<data.noReals; i++) {
	    // range of this real feature over the training examples
	    min=Float.MAX_VALUE;
	    max=-Float.MAX_VALUE;
	    intervalsReal[i]= new float[noIntervals+1];
	    sizeIntervalsReal[i]= (short)(noIntervals+1);
	    for (int j=0; j<data.noTrainExamples; j++) {
		float x = data.valsTrainReal[j][i];
		if (x < min) min=x;
		if (x > max) max=x;
	    }
	    length=(max-min)/noIntervals;
	    for (int j=0; j<noIntervals; j++) {
		float x= min + length*j;
		float y= x + length;
		intervalsReal[i][j]= x;
		if (j == noIntervals-1)
		    intervalsReal[i][j+1]= y;
		String s= new String("["+x+","+y+"]");
		data.namesValsNominal[data.noNominals+i][j]= new String(s);
	    }
	    for (int j=0; j<data.noTrainExamples; j++) {
		float x = data.valsTrainReal[j][i];
		Float tmpF = new Float((x-min)/length);
		int tmpInt = tmpF.intValue();
		// The training maximum maps to exactly noIntervals, so it is moved into the last interval:
		// min 0 and length 2 send 10 to 5, which becomes 4.
		if (tmpInt == noIntervals)
		    tmpInt--;
		data.valsTrainNominal[j][data.noNominals+i]= (short)tmpInt;
	    }
	    // Test values may lie outside the training range, so they are clamped at both ends: 12
	    // gives 6, clamped to 4, and -3 gives -1, clamped to 0.
	    for (int j=0; j<data.noTestExamples; j++) {
		float x = data.valsTestReal[j][i];
		Float tmpF = new Float((x-min)/length);
		int tmpInt = tmpF.intValue();
		if (tmpInt >= noIntervals)
		    tmpInt = noIntervals-1;
		if (tmpInt < 0)
		    tmpInt = 0;
		data.valsTestNominal[j][data.noNominals+i]= (short)tmpInt;
	    }
	}	
	data.noNominals = data.noFeats;
    }

    /** Make space for Reals in Nominal arrays */
    protected void extendNominals(final Data data, final short noIntervals) 
    {
	short[] tmpCountNominal;
	String[] tmpNamesNominal;
	String[][] tmpNamesValsNominal;

	tmpCountNominal= new short[data.noFeats];
	tmpNamesNominal= new String[data.noFeats];
	tmpNamesValsNominal= new String[data.noFeats][];

	/* extend Nominals */
	for (int i=0; i<data.noNominals; i++) {
	    tmpCountNominal[i]= data.countNominal[i];
	    tmpNamesNominal[i]= data.namesNominal[i];
	    tmpNamesValsNominal[i]= data.namesValsNominal[i];
	}
	// Each real feature takes the slot after the nominals, with noIntervals values whose names
	// stay null until createFixedIntervals writes them.
	for (int i=0; i<data.noReals; i++) {
	    tmpCountNominal[data.noNominals+i]= noIntervals;
	    tmpNamesNominal[data.noNominals+i]= data.namesReal[i];
	    tmpNamesValsNominal[data.noNominals+i]= new String[noIntervals];
	    for (int j=0; j<noIntervals; j++)
		tmpNamesValsNominal[data.noNominals+i][j]= null;
	}
	data.countNominal= tmpCountNominal; 
	data.namesNominal= tmpNamesNominal; 
	data.namesValsNominal= tmpNamesValsNominal;

	/* extend Nominal values for Train/Test examples */
	short[][] tmpNominalTrain;
	short[][] tmpNominalTest;

	// The example rows are widened to noFeats columns; only the nominal columns are copied, and
	// the real columns stay 0 until they are binned.
	tmpNominalTrain= new short[data.noTrainExamples][data.noFeats];
	tmpNominalTest= new short[data.noTestExamples][data.noFeats];

	for (int i=0; i<data.noTrainExamples; i++) 
	    for (int j=0; j<data.noNominals; j++)
		tmpNominalTrain[i][j]= data.valsTrainNominal[i][j];
	for (int i=0; i<data.noTestExamples; i++) 
	    for (int j=0; j<data.noNominals; j++)
		tmpNominalTest[i][j]= data.valsTestNominal[i][j];
	
	data.valsTrainNominal= tmpNominalTrain;
	data.valsTestNominal= tmpNominalTest;	
    }

    private static String Copyright() { return "(C) Copyright Sample Works 2000."; }

}
