/*
 * Represents a fuzzy set whose membership is given as a list of scalar/truth pairs. The
 * constructor keeps a copy of the pairs and passes them to the inherited segmentCurve to build the
 * truth vector. It then zeroes the vector outside the start and end indices that segmentCurve
 * returns. addClone, rlString, xmlString and the bean getters all work from the saved pairs, so
 * the set can be rebuilt or written out exactly as it was first specified.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetSegments extends FsSet implements Serializable	{

    /**
     * Sized Fs.MaxValues; only the first myNumberOfValues entries are meaningful.
     */
    private double[] myScalarVecSav = new double[Fs.MaxValues]; // scalar points as given at construction
    private double[] myTruthVecSav  = new double[Fs.MaxValues]; // truth values as given at construction
    private int  myNumberOfValues;

    FsSetSegments(FsVarContinuous var, String setName, double alphaCut, int numberOfValues, 
		  double[] scalarVec, double[] truthVec) {
	super(Fs.Segments,setName, var, alphaCut);
	myNumberOfValues = numberOfValues;
	// A numberOfValues above Fs.MaxValues overruns the saved arrays and throws.
	for (int i=0; i<numberOfValues; i++)   {
	    myScalarVecSav[i] = scalarVec[i];
	    myTruthVecSav[i] = truthVec[i];
	}
	this.myDomainLo    = var.getDiscourseLo();
	this.myDomainHi    = var.getDiscourseHi();

	int[] info = segmentCurve (numberOfValues, scalarVec,truthVec);

	// Example: if info is {3, 10}, entries 0 to 2 and entries 11 onward become 0.0, while entries
	// 3 to 10 keep their computed truth.
	if (info[0] >  0) { // 0th element contains index of starting point for segment curve
	    // truth vals less than index -> segLo should be zeroed
	    for(int i=0; i<info[0]; i++) {
		this.myTruthVector[i] = 0.0D;
	    }
	}

	if (info[1] < Fs.MaxValues) { // 1st element contains index of ending point for segment curve
	    // truth vals greater the the index -> segHi should be zeroed
	    for (int i=info[1]+1; i<Fs.MaxValues; i++) { // +1 -- 'ending point' is still above the zero crossing point
		this.myTruthVector[i] = 0.0D;
	    }
	}
    }

    void addClone(String  cloneName) throws FsException {
	// Rebuilds the copy through the parent variable from the saved pairs rather than from the
	// computed vector, so the copy goes through the same construction and clipping.
	myParentVar.addSetSegments (cloneName, myAlphaCut,
				    myNumberOfValues,
				    myScalarVecSav, myTruthVecSav);
    }

    /**
     * Records no points; myNumberOfValues stays 0.
     */
    public FsSetSegments () {
	super();
    }

    public String rlString() {
	String outString = "";
	String tab6 = "      ";
	String v, en;
	// A complement set writes nothing itself; its base set names it through the Complement(...)
	// clause below.
	if (myComplementFlag)  return outString;
	v = outString + tab6 + mySetName   +  "  " + Fs.SetTypeRl(mySetType) + "(";
	en = v + myScalarVecSav[0] + " " + myTruthVecSav[0];
	for (int i=1; i<myNumberOfValues; i++) {
	    en += ",  "  + myScalarVecSav[i] + " " + myTruthVecSav[i];
	}
	en += ")";
	if (myComplementName.trim().length() != 0 )  en = en + "  Complement(" +  myComplementName + ")";
	return en + "\n";
    }

    public String xmlString() {
	String outString = "";
	String tab8 = "        ";
	String tab10 = "          ";
	String r;
	if (myComplementFlag)  return outString;
	r = outString + tab8 +  "<" + Fs.SetTypeXml(mySetType) + " " + "setName=" + "\"" + mySetName  +
	    "\"" +   ">" + "\n";
	for (int i=0; i<myNumberOfValues; i++) {
	    r +=  tab10 + "<membership point=\"" + myScalarVecSav[i] + "\" truthValue=" + 
		"\"" +  myTruthVecSav[i] + "\"" + "/>" +  "\n";
	}
	if (myComplementName.trim().length() != 0 )  r = r + tab10 + "<complementSet setName=" + "\"" + myComplementName + "\"" + "/>" +  "\n";
	return  r + tab8 + "</" + Fs.SetTypeXml(mySetType) + ">" +  "\n";
    }

    public int getNumberOfValues() {
        return this.myNumberOfValues;
    }

    public double[] getInitialPoints() {
        // Returns the internal array, not a copy, and its length is Fs.MaxValues; writing to it
        // changes later clones and output.
        return this.myScalarVecSav;
    }
    public double[] getInitialTVs() {
        return this.myTruthVecSav;
    }

    public String toString() 	{
	String buffer = "";
	String blanks = "";
	for (int i = 0; i < Fs.IndentLevel; ++i)  {
	    blanks += " ";
	}
	// Raises the shared indent before super.toString so the base class's lines nest under this
	// header, then lowers it again before returning.
	Fs.IndentLevel += 2;

	buffer += blanks + "FsSetSegments-----------------------------" + "\n";
	buffer += super.toString();
	buffer += blanks + "  NumbValues: \t" + myNumberOfValues + "\n";
	for (int i = 0; i < myNumberOfValues; i++)	{
	    buffer += blanks + "    Scalar: " + myScalarVecSav[i] + " \t";
	    buffer += "TV: " + myTruthVecSav [i] + "\n";
	}

	buffer += blanks + "--End FsSetSegments-----------------------" + "\n";
	Fs.IndentLevel -= 2;
	return buffer;
    }
    static final long serialVersionUID = 1199003206882022155L;
    
    public static String Copyright()  { return "(C) Copyright Jane Example, 1998. All rights reserved. "; }  

}
