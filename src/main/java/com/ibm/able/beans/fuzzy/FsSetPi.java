/*
 * Builds a pi-shaped fuzzy set from two sigmoid passes: a rising curve left of the center and the
 * inverse of a rising curve right of it, combined by pointwise minimum. sigmoidCurve leaves its
 * result in myTruthVector. For that reason the right-hand curve is inverted into a separate array
 * before the second call overwrites the vector. Center and width are kept for cloning, for the
 * writers and for the bean getters.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetPi extends FsSet implements Serializable {
static final long serialVersionUID = -8949553818128884189L;

  private double myPtCenter;
  private double myWidth;

  // ------------------------------------------------------------------------------
  // Builds the pi curve as the minimum of a rising and a falling sigmoid.
  // ------------------------------------------------------------------------------

  FsSetPi(FsVarContinuous aVar, String aName, double aAlphaCut, double aPtCenter, double aWidth) {
    super(Fs.Pi, aName, aVar, aAlphaCut);

    myPtCenter = aPtCenter;
    myWidth    = aWidth;

    myDomainLo = aVar.getDiscourseLo();
    myDomainHi = aVar.getDiscourseHi();

    // Example: center 10 and width 4 give outer points 6 and 14 and halfway points 8 and 12.
    double myPtBeg1 = aPtCenter - aWidth;
    double myPtEnd1 = aPtCenter + aWidth;
    double myPtBeg2 = aPtCenter - aWidth / 2.0;
    double myPtEnd2 = aPtCenter + aWidth / 2.0;

    double comps[] = new double[Fs.MaxValues];
    for (int i = 0; i < Fs.MaxValues; i++) {
      comps[i] = 0.0;
    }

    // Create complement.

    sigmoidCurve(aPtCenter, myPtEnd1, myPtEnd2, Fs.Up);
    // This must run before the second sigmoidCurve call, which replaces myTruthVector. With center
    // 10 and width 4, it captures the inverse of the curve built from 10, 14 and 12.
    for (int i = 0; i < Fs.MaxValues; i++) {
      comps[i] = 1.0 - myTruthVector[i];
    }

    // Create normal curve.

    sigmoidCurve(myPtBeg1, aPtCenter, myPtBeg2, Fs.Up);

    // Take minimum of the normal curve and the complement.

    for (int i = 0; i < Fs.MaxValues; i++) {
      // The minimum keeps the lower of the left rising curve (built from 6, 10 and 8 in the
      // example) and the inverted right curve, so no point exceeds either side.
      myTruthVector[i] = Math.min(myTruthVector[i], comps[i]);
    }

  }

  public FsSetPi() {
  }

  void addClone(String aNewName) throws FsException {
    // Re-creates the set on the parent variable from the center and width, keeping the alpha cut.
    myParentVar.addSetPi(aNewName, myAlphaCut, myPtCenter, myWidth);
  }

  public String rlString() {
    String s = "";
    if (myComplementFlag) return s; // Complements are not written out.
    s += "      " + mySetName + "  " + Fs.SetTypeRl(mySetType) +
      "(" + myPtCenter + ", " + myWidth + ")";
    if (myComplementName.trim().length() != 0) {
      s += "  Complement(" + myComplementName + ")";
    }
    s += "\n";
    return s;
  }

  public String xmlString() {
    String s = "";
    if (myComplementFlag) return s; // Complements are not written out.
    s += "        " + "<" + Fs.SetTypeXml(mySetType) + " " +
      "setName=\"" + mySetName + "\" " +
      "centerPoint=\"" + myPtCenter + "\" " +
      "width=\"" + myWidth + "\"" +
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

  public double getWidth() {
    return myWidth;
  }

  // Diagnostics
  public String toString() {
    String s = "";

    String indent = "";
    for (int i = 0; i < Fs.IndentLevel; i++) indent += " ";

    // Raised so that the superclass lines nest under this header, then lowered again to restore
    // the shared indent.
    Fs.IndentLevel += 2;

    s += indent + "FsSetPi-----------------------------------" + "\n";
    s += super.toString();
    s += indent + "  CenterPt:    \t" + myPtCenter + "\n";
    s += indent + "  Width:       \t" + myWidth + "\n";
    s += indent + "--End FsSetPi-----------------------------" + "\n";

    Fs.IndentLevel -= 2;

    return s;
  }

  public static String Copyright() {
    return "(C) Copyright Sam Example, 1998. All rights reserved. ";
  }

}
