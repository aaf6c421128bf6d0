/*
 * Builds a shoulder-shaped fuzzy set over a continuous variable's discourse. Membership stays flat
 * at one level from the low end to the begin point, changes between the begin and end points, and
 * stays flat at the other level up to the high end. The constructor turns the two points and the
 * direction into a four-point curve for the inherited segmentCurve. It keeps the parameters so
 * addClone can rebuild the set and rlString and xmlString can write it out.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetShoulder extends FsSet implements Serializable {

    private double myPtBeg;
    private double myPtEnd;
    private int mySetDir;
    static final long serialVersionUID = 4312775860128430902L;

    FsSetShoulder (FsVarContinuous var,  String setName, double alphaCut, double ptBeg, double ptEnd, int setDir) {
	super(Fs.Shoulder, setName, var , alphaCut);

	this.myPtBeg = ptBeg;
	this.myPtEnd = ptEnd;
	this.mySetDir= setDir;

	this.myDomainLo    = var.getDiscourseLo();
	this.myDomainHi    = var.getDiscourseHi();

	// Four points describe the shape; the arrays have one spare slot that segmentCurve is never
	// told to read.
	int 	nvalues = 4;
	double[] s = new double[nvalues+1];
	double[] t = new double[nvalues+1];

	// Example: on a discourse of 0 to 100 with begin 20 and end 40, Left gives
	// (0,1),(20,1),(40,0),(100,0); any other direction gives (0,0),(20,0),(40,1),(100,1).
	if (setDir == Fs.Left) { // high on the left, falling to the right
	    s[0] = myDomainLo;  t[0] = 1.0D;
	    s[1] = ptBeg;  t[1] = 1.0D;
	    s[2] = ptEnd;  t[2] = 0.0D;
	    s[3] = myDomainHi;  t[3] = 0.0D;
	}
	else  {
	    s[0] = myDomainLo;  t[0] = 0.0D;
	    s[1] = ptBeg;  t[1] = 0.0D;
	    s[2] = ptEnd;  t[2] = 1.0D;
	    s[3] = myDomainHi;  t[3] = 1.0D;
	}


	// Unlike the segments set, the start and end indices returned here are ignored, so nothing is
	// zeroed afterward.
	segmentCurve ( nvalues, s,t );

    }


    void addClone(String cloneName) throws FsException {
	myParentVar.addSetShoulder (cloneName, myAlphaCut, this.myPtBeg, this.myPtEnd, this.mySetDir);
    }

    public FsSetShoulder() {
	 super();
    }

    public String rlString() {
	String outString = "";
	String tab6 = "      ";
	String v, en;
	if (myComplementFlag)  return outString;
	v = outString + tab6 + mySetName   +  "  " + Fs.SetTypeRl(mySetType) + "(" +
	    myPtBeg + ", " + myPtEnd + ", " +  Fs.SetDirectionRl(mySetDir)  + ")";
	en = v ;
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
	    "\"" + " " + "beginPoint=" + "\"" +  myPtBeg + "\"" + " " + "endPoint=" + "\"" +  myPtEnd +
	    "\"" + " "  + "direction=" + "\"" +  Fs.SetDirectionXml(mySetDir)  + "\"" + ">" + "\n";

	if (myComplementName.trim().length() != 0 )  r = r  + tab10 + "<complementSet setName=" + "\"" + myComplementName + "\"" + "/>" +  "\n";
	return  r + tab8 + "</" + Fs.SetTypeXml(mySetType) + ">" +  "\n";
    }

    public double getLeftPoint() {
	return myPtBeg;
    }

    public double getRightPoint() {
	return myPtEnd;
    }

    public String getSetDirection () {
	// Returns the text form produced by Fs.SetDirection, not the stored int.
	return Fs.SetDirection(this.mySetDir);
    }

    public String toString() 	{
	String buffer = "";
	String blanks = "";
	for (int i = 0; i < Fs.IndentLevel; ++i)  {
	    blanks += " ";
	}
	Fs.IndentLevel += 2;

	buffer += blanks + "FsSetShoulder-----------------------------" + "\n";
	buffer += super.toString();
	buffer += blanks + "  BegPt:       \t" + myPtBeg + "\n";
	buffer += blanks + "  EndPt:       \t" + myPtEnd + "\n";
	buffer += blanks + "  SetDir:      \t" + Fs.SetDirection(mySetDir) + "\n";
	buffer += blanks + "--End FsSetShoulder-----------------------" + "\n";

	Fs.IndentLevel -= 2;
	return buffer;
    }

    public static String Copyright()  { return "(C) Copyright Jane Example, 1998. All rights reserved. "; }
}
