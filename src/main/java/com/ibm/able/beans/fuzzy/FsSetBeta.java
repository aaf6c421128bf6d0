/*
 * Builds a bell-shaped fuzzy set whose truth at each sample point is 1/(1 + weight·((x −
 * center)/flexFactor)²). The vector is filled once at construction over the parent variable's
 * discourse. The parameters are kept so that addClone can rebuild an equal set on the parent
 * variable, and so that rlString, xmlString and the bean getters can report them. toString raises
 * the shared Fs.IndentLevel around the superclass dump so that its lines nest one level deeper.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetBeta extends FsSet implements Serializable {
static final long serialVersionUID = -7042186953317044430L;

  private double myPtCenter;
  private double myFlexFactor;
  private double myWeight;

  // ---------------------------------------------------------------------------
  // Builds the beta curve's truth vector over the variable's discourse.
  // ---------------------------------------------------------------------------

  FsSetBeta(FsVarContinuous aVar, String aName, double aAlphaCut,
    double aPtCenter, double aFlexFactor, double aWeight) {

    super(Fs.Beta, aName, aVar, aAlphaCut);

    myPtCenter   = aPtCenter;
    myFlexFactor = aFlexFactor;
    myWeight     = aWeight;

    myDomainLo = aVar.getDiscourseLo();
    myDomainHi = aVar.getDiscourseHi();
    double mySpread = myDomainHi - myDomainLo;

		for (int i = 0; i < Fs.MaxValues; i++) {
      // Index i is scaled by 255, so index 0 lands on the discourse low and index 255 on the
      // discourse high.
      double mvDomainPt =  myDomainLo + mySpread * (i / 255.0);
      double myTerm = (mvDomainPt - myPtCenter) / myFlexFactor;
      // Example: center 5, flex 2 and weight 1 at point 7 give term 1, denominator 2 and truth
      // 0.5. Truth is 1 at the center, and a weight of 0 makes it 1 everywhere.
      double myDenom = 1 + aWeight * Math.pow(myTerm, 2.0);
      myTruthVector[i] = 1.0 / myDenom;
    }

  }

  FsSetBeta(FsVarContinuous aVar, String aName, double aAlphaCut,
    double aPtCenter, double aFlexFactor) {
    // Defaults the weight to 1.0.
    this(aVar, aName, aAlphaCut, aPtCenter, aFlexFactor, 1.0);
  }

  public  FsSetBeta() {
  }

  void addClone(String aNewName) throws FsException {
    // Passes the stored parameters, weight included, so the clone is re-created from them rather
    // than from this truth vector.
    myParentVar.addSetBeta(aNewName, myAlphaCut, myPtCenter, myFlexFactor, myWeight);
  }

  public String rlString() {
    String s = "";
    if (myComplementFlag) return s; // Complements are not written out.
    s += "      " + mySetName + "  " + Fs.SetTypeRl(mySetType) +
      "(" + myPtCenter + ", " + myFlexFactor + ", " + myWeight + ")";
    if (myComplementName.trim().length() != 0) {
      s += "  Complement(" + myComplementName + ")";
    }
    s += "\n";
    return s;
  }

  public String xmlString() {
    String s =  "";
    if (myComplementFlag) return s; // Complements are not written out.
    s += "        " + "<" + Fs.SetTypeXml(mySetType) + " " +
      "setName=\"" + mySetName + "\" " +
      "centerPoint=\"" + myPtCenter + "\" " +
      "width=\"" + myFlexFactor + "\" " +
      "weight=\"" + myWeight + "\"" +
      ">" + "\n";
    if (myComplementName.trim().length() != 0) {
      s += "          " + "<complementSet setName=\"" + myComplementName + "\"/>" + "\n";
    }
    s += "        " + "</" + Fs.SetTypeXml(mySetType) + ">" + "\n";
    return s;
  }

// BeanInfo assistance methods. ------------------------------------------------

  public double getCenterPoint() {
    return myPtCenter;
  }

  public double getFlexFactor() {
    return myFlexFactor;
  }

  public double getWeight() {
    return myWeight;
  }

  // Diagnostics
  public String toString() {
    String s = "";

    String indent = "";
    for (int i = 0; i < Fs.IndentLevel; i++) indent += " ";

    // Raising the shared indent before super.toString makes the superclass lines nest under this
    // header. Lowering it afterward keeps the indent of later sibling output unchanged.
    Fs.IndentLevel += 2;

    s += indent + "FsSetBeta---------------------------------" + "\n";
    s += super.toString();
    s += indent + "  CenterPt:    \t" + myPtCenter + "\n";
    s += indent + "  FlexFactor:  \t" + myFlexFactor + "\n";
    s += indent + "  Weight:      \t" + myWeight + "\n";
    s += indent + "--End FsSetBeta---------------------------" + "\n";

    Fs.IndentLevel -= 2;

    return s;
  }

  public static String Copyright() {
    return "(C) Copyright Sam Example, 1998. All rights reserved. ";
  }

}
