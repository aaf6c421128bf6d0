package com.ibm.able.beans.decisiontree;

import com.ibm.able.AbleException;
import com.ibm.able.data.AbleDataException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Holds the attribute schema and the train/test example values read from text files. Call
 * allocateSpace before readInfo, and readInfo before readExamples, because each step fills arrays
 * that the next one indexes.
 */
public class Data implements Serializable {

    private static String Copyright() { return "(C) Copyright Sample Works 2000."; }
    
    // Serial UID.
    static final long serialVersionUID = 2000100100000000001L;
    
    /** Max No. of classes */
    static final short MAX_CLASSES = 100;
    
    /** Max No. of features */
    static final short MAX_FEATURES = 200;
    
    /** Max No. of values for Nominal attributes */
    static final short MAX_FEATVALS = 50;
    
    /** Array of feature type: c:continuous, d:nominal, o:output/class */
    char[] typeFeat; 
    
    /** No. of training examples */
    int noTrainExamples;
    
    /** No. of test examples */
    int noTestExamples;
    
    /** No. of classes */
    short noClasses=0;
    
    /** No. of all features (continuous+nominal) */
    short noFeats=0;
    
    /** No. of Nominal (discrete) features */
    short noNominals;
    
    /** No. of continuous features */
    short noReals = 0;
    
    /** Class names */
    String[] namesClass;
    
    /** Nominal names */
    String[] namesNominal;
    
    /** Continuous names */
    String[] namesReal;
    
    /** Count of values for each Nominal feature */
    short[] countNominal;
    
    /** Names of values for each Nominal feature -- these names
        are collected while the examples are read */
    String[][] namesValsNominal;
        
    /** Values for each training example -- classes */
    short[] valsTrainClass; 
    
    /** Values for each training example -- Nominals */
    short[][] valsTrainNominal;
    
    /** Values for each training example -- Reals */
    float[][] valsTrainReal;
    
    /** Values for each test example -- classes */
    short[] valsTestClass;
    
    /** Values for each test example -- Nominals */
    short[][] valsTestNominal;
    
    /** Values for each test example -- Reals */
    float[][] valsTestReal;
       
    /** Constructor */
    public Data() {
	noNominals=0;
	noTrainExamples= 0;
	noTestExamples= 0;
    }
    
    /** Allocate space for arrays */
    public void allocateSpace() {
	// The sizes are fixed caps and nothing checks them: a 101st class name or a 201st feature
	// throws ArrayIndexOutOfBoundsException while readInfo runs.
	typeFeat = new char[MAX_FEATURES];
	namesClass = new String[MAX_CLASSES];
	namesNominal = new String[MAX_FEATURES];
	namesReal = new String[MAX_FEATURES];
	// This is indexed by nominal feature number.
	countNominal = new short[MAX_FEATURES];
    }

    /** Set Type of Features */
    public void setTypeFeat(char[] valsFeat) {
	typeFeat = valsFeat;
    }

    /** Set No. of training examples */
    public void setNoTrainExamples(int noExamples) {
	noTrainExamples= noExamples;
    }

    /** Set No. of test examples */
    public void setNoTestExamples(int noExamples) {
	noTestExamples= noExamples;
    }

    /** Set No. of Classes */
    public void setNoClasses(short noClasses) {
	this.noClasses = noClasses;
    }

    /** Set No. of All Features */
    public void setNoFeats(short noFeats) {
	this.noFeats = noFeats;
    }

    /** Set No. of Nominal Features */
    public void setNoNominals(short noNominals) {
	this.noNominals = noNominals;
    }

    /** Set No. of Real (continuous) Features */
    public void setNoReals(short noReals) {
	this.noReals = noReals;
    }

    /** Get No. of Reals */
    public short getNoReals() {
	return noReals;
    }

    /** Set Names of Classes */
    public void setNamesClass(String[] namesClass) {
	this.namesClass = namesClass;
    }

    /** Set Names of Nominal Features */
    public void setNamesNominal(String[] namesNominal) {
	this.namesNominal = namesNominal;
    }

    /** Set Names of Real Features */
    public void setNamesReal(String[] namesReal) {
	this.namesReal = namesReal;
    }

    /** Set No. of values for Nominal Features */
    public void setCountNominal(short[] countNominal) {
	this.countNominal = countNominal;
    }

    /** Set Names of values for Nominal Features */
    public void setNamesValsNominal(String[][] namesValsNominal) {
	this.namesValsNominal = namesValsNominal;
    }

    /** Set Values of training examples for classes */
    public void setValsTrainClass(short[] valsClass) {
	this.valsTrainClass = valsClass;
    }

    /** Set Values of training examples for Nominal Features */
    public void setValsTrainNominal(short[][] valsNominal) {
	this.valsTrainNominal = valsNominal;
    }

    /** Set Values of training examples for Real Features */
    public void setValsTrainReal(float[][] valsReal) {
	this.valsTrainReal = valsReal;
    }

    /** Set Values of test examples for classes */
    public void setValsTestClass(short[] valsClass) {
	this.valsTestClass = valsClass;
    }

    /** Set Values of test examples for Nominal Features */
    public void setValsTestNominal(short[][] valsNominal) {
	this.valsTestNominal = valsNominal;
    }

    /** Set Values of test examples for Real Features */
    public void setValsTestReal(float[][] valsReal) {
	this.valsTestReal = valsReal;
    }

    /** Read Info on training data */ 
    public void readInfo(final String fileName) throws AbleException {
	InputStream is;
	ByteArrayInputStream ds;
	byte[] ba;

	try {
	    is = new FileInputStream(fileName);
	    // available() on a FileInputStream gives the bytes still readable, and a single read()
	    // fills the buffer only as far as that call returns. The whole file is then parsed from
	    // memory.
	    ba = new byte[is.available()];
	    is.read(ba);
	    ds = new ByteArrayInputStream(ba);
	    // Class names come first in the file, so this call must come before readFeatNames.
	    readClassNames(ds);
	    readFeatNames(ds);
	    is.close();
	}
	catch(Exception e) {
	    // A missing file and the AbleDataException from a bad count in readFeatNames both reach
	    // the caller.
	    throw new AbleException(e.getLocalizedMessage(), e);
	}
    }
    
    /** Read names for class */
    protected void readClassNames(final ByteArrayInputStream ds) {
	String retValue;
	FunctionsOnStream workclass = new FunctionsOnStream();
	
	retValue = workclass.readNextSymbol(ds);
	// Reads names separated by "," up to a terminating ".". Each name bumps noClasses, so calling
	// this twice adds to the earlier names instead of replacing them.
	while (!retValue.equals("END")) {
	    namesClass[noClasses++]= new String(retValue);
	    retValue = workclass.readNextSymbol(ds);
	    /* retValue is either comma or dot */
	    if (retValue.equals("."))
		break;
	    else
		if (!retValue.equals(",")) {
		    /* otherwise, error (not reported) */
		}
	    retValue = workclass.readNextSymbol(ds);
	}
	/* reached the end without a terminating dot: error (not reported) */
	if (retValue.equals("END")) {
	}
	/* no classes found: error (not reported) */
	if (noClasses==0) {
	}
    }

    /** Read names for feature */
    protected void readFeatNames(final ByteArrayInputStream ds) throws AbleDataException {
	String retValue;
	String featName;
	int countRetVal;

	FunctionsOnStream workclass = new FunctionsOnStream();

	// loop
	retValue = workclass.readNextSymbol(ds);
	// Each entry has the form "name : continuous|discrete N|output ." and parsing goes on to end
	// of stream. Only discrete features read the extra count symbol.
	while (!retValue.equals("END")) {
	    /* first symbol HAS to be the feature name */
	    featName = retValue;
	    retValue = workclass.readNextSymbol(ds);
	    if (!retValue.equals(":")) {
		// error (not reported)
	    }
	    /* get the semantics of the feature */
	    retValue = workclass.readNextSymbol(ds);
	    // test for the semantics
	    if (retValue.equals("continuous")) {
		typeFeat[noFeats++]= 'c';
		namesReal[noReals++]= new String(featName);
	    } else {
		if (retValue.equals("discrete")) {
		    typeFeat[noFeats++]= 'd';
		    // noNominals is bumped only after the count parses, so a NumberFormatException leaves
		    // this name stored without a matching count.
		    namesNominal[noNominals]= new String(featName);
		    // read the count of values for this Nominal feature
		    retValue = workclass.readNextSymbol(ds);
		    try {
			countRetVal = Integer.parseInt(retValue);
		    }
		    catch(NumberFormatException e) {
			throw new AbleDataException(e.getLocalizedMessage(), e);
		    }
		    countNominal[noNominals] = (short)countRetVal;
		    noNominals++;
		}
		else {
		    if (retValue.equals("output")) {
			// The output feature takes a typeFeat slot and bumps noFeats but gets no name. So
			// noFeats here counts the class column as well, and continuous and discrete types take
			// slots before it in file order.
			typeFeat[noFeats++]= 'o';
		    }
		} 
	    } 
	    retValue = workclass.readNextSymbol(ds);
	    if (!retValue.equals(".")) {
		// error (not reported)
	    }
	    retValue = workclass.readNextSymbol(ds);
	} // loop
	
    }
    
    /** Read training/testing examples from a data file */
    public void readExamples(final String fileName, String trainOrTest) throws AbleException {
	InputStream is;
	ByteArrayInputStream ds;
	byte[] ba;
	
	FunctionsOnStream workclass = new FunctionsOnStream();

	try {
	    is = new FileInputStream(fileName);
	    ba = new byte[is.available()];
	    is.read(ba);
	    ds = new ByteArrayInputStream(ba);
	    if (trainOrTest.equals("train")) {
		// The example count is the number of '\n' characters, plus one for a last line with no
		// newline. countNoLines resets the stream so readVectors starts at byte 0.
		noTrainExamples = workclass.countNoLines(ds);
		if (hasUnterminatedLastRow(ba))
		    noTrainExamples++;
		if (noReals > 0)
		    valsTrainReal= new float[noTrainExamples][noReals];
		if (noNominals > 0)
		    valsTrainNominal= new short[noTrainExamples][noNominals];
		valsTrainClass= new short[noTrainExamples];
		// Value names are rebuilt only for "train". Test data reuses the indices that training
		// assigned, so training must be read first.
		namesValsNominal= new String[noNominals][];
		for (int i=0; i<noNominals; i++) {
		    namesValsNominal[i]= new String[countNominal[i]];
		    for (int j=0; j<countNominal[i]; j++) {
			namesValsNominal[i][j]= null;
		    }
		}
		readVectors(ds, valsTrainReal, valsTrainNominal, valsTrainClass);
	    }
	    else {
		if (trainOrTest.equals("test")) {
		    noTestExamples = workclass.countNoLines(ds);
		    if (hasUnterminatedLastRow(ba))
			noTestExamples++;
		    if (noReals > 0)
			valsTestReal= new float[noTestExamples][noReals];
		    if (noNominals > 0)
			valsTestNominal= new short[noTestExamples][noNominals];
		    valsTestClass= new short[noTestExamples];
		    readVectors(ds, valsTestReal, valsTestNominal, valsTestClass);
		}
	    }
	    is.close();
	}
	catch(Exception e) {
	    throw new AbleException(e.getLocalizedMessage(), e);
	}
    }

    /** True if text follows the last newline of the buffer */
    private static boolean hasUnterminatedLastRow(final byte[] buffer) {
	for (int i = buffer.length - 1; i >= 0; i--) {
	    if (buffer[i] == '\n')
		return false;
	    if (!Character.isWhitespace((char) buffer[i]))
		return true;
	}
	return false;
    }
    
    /** Read Vectors from the input stream */
    protected void readVectors(final ByteArrayInputStream ds,
			       final float[][] valsReal, final short[][] valsNominal, final short[] valsClass) {
	// classFeat is the example (row) index. It moves on only when a class value matches, so an
	// unknown class makes the next line overwrite this row.
	int realFeat=0, nominalFeat=0, classFeat=0, noEquals;
	String retValue;
	FunctionsOnStream workclass = new FunctionsOnStream();
	
	// Dots must stay inside tokens so real values such as "3.5" read as one symbol.
	workclass.delimDot= false;
	retValue = workclass.readNextSymbol(ds);
	while (!retValue.equals("END")) {
	    realFeat=0; nominalFeat=0;
	    // This runs over noFeats+1 type slots. The last slot falls outside what readInfo filled
	    // and stays '\0', which the default case skips.
	    for (int j=0; j<noFeats+1; j++) {
		switch (typeFeat[j]) {
		case 'c':
		    // Float parsing throws NumberFormatException on a non-numeric token; readExamples
		    // wraps it in AbleException.
		    valsReal[classFeat][realFeat]= (new Float(retValue)).floatValue();
		    realFeat++;
		    break;
		case 'd':
		    // check if it is already on the list
		    // if not, put it there
		    for (noEquals=0; noEquals<countNominal[nominalFeat]; noEquals++) {
			if (namesValsNominal[nominalFeat][noEquals] == null) {
			    namesValsNominal[nominalFeat][noEquals] = new String(retValue);
			    break;
			}
			else {
			    if (namesValsNominal[nominalFeat][noEquals].equals(retValue)) {
				break;
			    }
			}
		    } 
		    if (noEquals == countNominal[nominalFeat]) {
			/* too many values: error (not reported) */
		    }
		    valsNominal[classFeat][nominalFeat]= (short)noEquals;
		    nominalFeat++;
		    break;
		case 'o':
		    // find this class 
		    for (noEquals=0; noEquals<noClasses; noEquals++) 
			if (namesClass[noEquals].equals(retValue)) {
			    valsClass[classFeat++]= (short)noEquals;
			    break;
			}
		    if (noEquals==noClasses) {
			/* unknown class: error (not reported) */
		    }
		    break;
		default:
		    break;
		}
		if (j < noFeats-1) {
		    retValue = workclass.readNextSymbol(ds);
		    if (!retValue.equals(",")) {
			/* missing separator: error (not reported) */
		    }
		    retValue = workclass.readNextSymbol(ds);
		    if (retValue.equals("END")) {
			/* unexpected end: error (not reported) */
		    }
		}
	    }
	    retValue = workclass.readNextSymbol(ds);
	} 
    }
    
    /**
     * Dumps the schema and every example value to standard output for inspection. Test rows print
     * only when noTestExamples is non-zero.
     */
    public void print() {
	
	for (int j=0; j<noClasses; j++)
	    System.out.println("Class["+j+"]: "+namesClass[j]);
	for (int j=0; j<noFeats; j++)
	    System.out.println("typeFeat["+j+"]: "+typeFeat[j]);
	for (int j=0; j<noNominals; j++)
	    System.out.println("namesNominal["+j+"]: "+namesNominal[j]);
	for (int j=0; j<noNominals; j++)
	    System.out.println("countNominal["+j+"]: "+countNominal[j]);
	for (int j=0; j<noNominals; j++)
	    for (int k=0; k<countNominal[j]; k++)
		System.out.println("namesValsNominal["+j+"]["+k+"]: "+
				   namesValsNominal[j][k]);
	for (int j=0; j<noReals; j++)
	    System.out.println("namesReal["+j+"]: "+namesReal[j]);
	for (int j=0; j<noTrainExamples; j++)
	    for (int k=0; k<noNominals; k++)
		System.out.println("NominalTrain["+j+"]["+k+"]: "+valsTrainNominal[j][k]);
	for (int j=0; j<noTrainExamples; j++)
	    for (int k=0; k<noReals; k++)
		System.out.println("RealTrain["+j+"]["+k+"]: "+valsTrainReal[j][k]);
	for (int j=0; j<noTrainExamples; j++)
	    System.out.println("ClassesTrain["+j+"]: "+valsTrainClass[j]);

	for (int j=0; j<noTestExamples; j++)
	    for (int k=0; k<noNominals; k++)
		System.out.println("NominalTest["+j+"]["+k+"]: "+valsTestNominal[j][k]);
	for (int j=0; j<noTestExamples; j++)
	    for (int k=0; k<noReals; k++)
		System.out.println("RealTest["+j+"]["+k+"]: "+valsTestReal[j][k]);
	for (int j=0; j<noTestExamples; j++)
	    System.out.println("ClassesTest["+j+"]: "+valsTestClass[j]);

    }
 
}
