/*
 * Represents an S-shaped fuzzy set over a continuous variable's discourse, defined by a begin
 * point, an end point, a flex point and a direction. The constructor records these values and the
 * discourse bounds. It then hands the four curve parameters to the inherited sigmoidCurve, which
 * fills in the truth values. addClone, the rule and XML text, and the bean getters all work from
 * the stored parameters, not from the computed curve.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetSigmoid extends FsSet implements Serializable {

    private double myPtBeg;
    private double myPtEnd;
    private double myPtFlex;
    private int  mySetDir;
    static final long serialVersionUID = -6502154214244896169L;

    FsSetSigmoid (FsVarContinuous var,  String setName, double alphaCut, double ptBeg, double ptEnd, double ptFlex, int setDir) {
	super(Fs.Sigmoid,setName, var , alphaCut);

	this.myPtBeg = ptBeg;
	this.myPtEnd = ptEnd;
	this.myPtFlex= ptFlex;
	this.mySetDir= setDir;

	this.myDomainLo    = var.getDiscourseLo();
	this.myDomainHi    = var.getDiscourseHi();

	sigmoidCurve ( ptBeg, ptEnd, ptFlex, setDir );

    }

    void addClone(String cloneName) throws FsException {
	// The copy is rebuilt through the parent variable from the stored parameters rather than from
	// the computed truth values.
	myParentVar.addSetSigmoid (cloneName, myAlphaCut, myPtBeg, myPtEnd, myPtFlex, mySetDir);
    }

    public FsSetSigmoid() {
	super();
    }

    public String rlString() {
	String outString = "";
	String tab6 = "      ";
	String v, en;
	// Complement sets return empty text; their base set names them in its own Complement clause.
	if (myComplementFlag)  return outString;
	// Rule text lists begin, flex, end in that order, whereas the constructor takes begin, end,
	// flex; for example, begin 10, end 50 and flex 30 print as (10.0, 30.0, 50.0, direction).
	v = outString + tab6 + mySetName   +  "  " + Fs.SetTypeRl(mySetType) + "(" +
	    myPtBeg + ", " + myPtFlex + ", " + myPtEnd + ", " +  Fs.SetDirectionRl(mySetDir)  + ")";
	en = v;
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
	    "\"" + " " + "leftPoint=" + "\"" +  myPtBeg    + "\"" + " " + "flexPoint=" +
	    "\"" +  myPtFlex + "\"" + " " + "rightPoint=" + "\"" +  myPtEnd    + "\"" + " " +
	    "direction=" + "\"" +  Fs.SetDirectionXml(mySetDir)  + "\"" + ">" + "\n";

	if (myComplementName.trim().length() != 0 )  r = r + tab10 + "<complementSet setName=" +
							 "\"" + myComplementName + "\"" + "/>" +  "\n";
	return  r + tab8 + "</" + Fs.SetTypeXml(mySetType) + ">" +  "\n";
    }

    public double getLeftPoint() {
	return myPtBeg;
    }
    public double getRightPoint() {
	return myPtEnd;
    }
    public double getFlexPoint() {
	return myPtFlex;
    }

    public String getSetDirection () {
	return Fs.SetDirection(this.mySetDir);
    }

    public String toString() 	{
	String buffer = "";
	String blanks = "";
	for (int i = 0; i < Fs.IndentLevel; ++i)  {
	    blanks += " ";
	}
	// Fs.IndentLevel is shared static state; raising it by 2 before super.toString nests the base
	// class's lines, and it is restored before returning.
	Fs.IndentLevel += 2;

	buffer += blanks + "FsSetSigmoid------------------------------" + "\n";
	buffer += super.toString();
	buffer += blanks + "  BegPt:       \t" + myPtBeg + "\n";
	buffer += blanks + "  EndPt:       \t" + myPtEnd + "\n";
	buffer += blanks + "  FlexPt:      \t" + myPtFlex + "\n";
	buffer += blanks + "  SetDir:      \t" + Fs.SetDirection(mySetDir) + "\n";
	buffer += blanks + "--End FsSetSigmoid------------------------" + "\n";
	Fs.IndentLevel -= 2;
	return buffer;
    }
    public static String Copyright()  { return "(C) Copyright Jane Example, 1998. All rights reserved. "; }
}
