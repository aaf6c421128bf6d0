/*
 * Builds a Gaussian fuzzy set whose truth at each sample point is e^(−width·(center − x)²),
 * computed once at construction across the parent variable's discourse. The center and width are
 * kept for cloning through the parent variable, for the rule-language and XML writers, and for the
 * bean getters.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetGaussian extends FsSet implements Serializable {
static final long serialVersionUID = 8529996253286950285L;

  private double myPtCenter;
  private double myWidth;

  // -----------------------------------------------------------------------------
  // Builds the gaussian curve's truth vector over the variable's discourse.
  // -----------------------------------------------------------------------------

  FsSetGaussian(FsVarContinuous aVar, String aName, double aAlphaCut, double aPtCenter, double aWidth) {

    super(Fs.Gaussian, aName, aVar, aAlphaCut);

    myPtCenter = aPtCenter;
    myWidth    = aWidth;

    myDomainLo = aVar.getDiscourseLo();
    myDomainHi = aVar.getDiscourseHi();
    double mySpread = myDomainHi - myDomainLo;

		for (int i = 0; i < Fs.MaxValues; i++) {
      // The index is scaled by 255, so index 255 lands on the discourse high.
      double mvDomainPt =  myDomainLo + mySpread * (i / 255.0);
			// Width acts as a sharpness factor, and larger values narrow the bell. Example: center
			// 0 and width 1 at point 1 give e^−1 ≈ 0.368, while width 2 gives e^−2 ≈ 0.135. Truth
			// is always 1 at the center.
			myTruthVector[i] = Math.pow(Math.E, -aWidth * Math.pow((aPtCenter - mvDomainPt), 2.0));
    }

  }

  public  FsSetGaussian() {
  }

  void addClone(String aNewName) throws FsException {
    // Re-creates the set on the same parent variable from the center and width under the new name,
    // keeping the alpha cut.
    myParentVar.addSetGaussian(aNewName, myAlphaCut, myPtCenter, myWidth);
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
    String s =  "";
    if (myComplementFlag) return s; // Complements are not written out.
    s += "        " + "<" + Fs.SetTypeXml(mySetType) + " " +
      "setName=\"" + mySetName + "\" " +
      "centerPoint=\"" + myPtCenter + "\" " +
      "widthFactor=\"" + myWidth + "\"" +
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

    // The indent is shared through the static Fs.IndentLevel. It is raised around super.toString
    // so those lines nest one level deeper, then restored.
    Fs.IndentLevel += 2;

    s += indent + "FsSetGaussian-----------------------------" + "\n";
    s += super.toString();
    s += indent + "  CenterPt:    \t" + myPtCenter + "\n";
    s += indent + "  Width:       \t" + myWidth + "\n";
    s += indent + "--End FsSetGaussian-----------------------" + "\n";

    Fs.IndentLevel -= 2;

    return s;
  }

  public static String Copyright() {
    return "(C) Copyright Sam Example, 1998. All rights reserved. ";
  }

}
