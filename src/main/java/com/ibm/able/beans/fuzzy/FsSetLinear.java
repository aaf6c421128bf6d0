/*
 * Builds a ramp fuzzy set: truth rises linearly from 0 at the begin point to 1 at the end point
 * and stays 1 beyond it. A down direction complements the finished ramp. Begin, end and direction
 * are kept so that addClone can re-create the set, and so that the writers and bean getters can
 * report them. Direction is reported by name through the Fs.SetDirection helpers.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetLinear extends FsSet implements Serializable {
static final long serialVersionUID = -574548654708295277L;

  private double myPtBeg;
  private double myPtEnd;
  private int mySetDir;
  
// ------------------------------------------------------------------------------
// Builds a linear ramp from the begin point to the end point; direction 2
// takes the complement so the ramp falls instead of rises.
// ------------------------------------------------------------------------------

  FsSetLinear(FsVarContinuous aVar, String aName, double aAlphaCut, double aPtBeg, double aPtEnd, int aSetDir) {
  
    super(Fs.Linear, aName, aVar, aAlphaCut);
          
    myPtBeg = aPtBeg;
    myPtEnd = aPtEnd;
    mySetDir = aSetDir;

    double myDelta;

    myDomainLo = aVar.getDiscourseLo();
    myDomainHi = aVar.getDiscourseHi();
    double mySpread = myDomainHi - myDomainLo;
    
    myDelta = aPtEnd - aPtBeg;

		for (int i = 0; i < Fs.MaxValues; i++) {
      // Here the index is divided by 256, not by 255 as in the beta and Gaussian sets, so index i
      // sits at lo + spread·i/256.
      double mvDomainPt =  myDomainLo + mySpread * (i / 256.0);
				
      // Points at or below the begin point are never assigned and keep whatever the truth vector
      // held after the superclass constructor. If begin equals end, the middle branch cannot be
      // reached, so the ramp becomes a step with no division by zero.
      if (mvDomainPt > aPtEnd)   
				myTruthVector[i] = 1.0;
      else if (mvDomainPt > aPtBeg)
				myTruthVector[i] = (mvDomainPt - aPtBeg) / myDelta;
    }

    // Runs only after the whole ramp is filled, so a down set is derived from the finished up
    // ramp.
    if (aSetDir == Fs.Down) complement();
          
  }
  
  public  FsSetLinear() {
  }

  void addClone(String aNewName) throws FsException {
    // Passes the direction too, so a clone of a down set is complemented as well.
    myParentVar.addSetLinear(aNewName, myAlphaCut, myPtBeg, myPtEnd, mySetDir);
  }

  public String rlString() {
    String s = "";
    if (myComplementFlag) return s; // Complements are not written out.
    s += "      " + mySetName + "  " + Fs.SetTypeRl(mySetType) +
      "(" + myPtBeg + ", " + myPtEnd + ", " + Fs.SetDirectionRl(mySetDir) + ")";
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
      "beginPoint=\"" + myPtBeg + "\" " +
      "endPoint=\"" + myPtEnd + "\" " +
      "direction=\"" + Fs.SetDirectionXml(mySetDir) + "\"" + 
      ">" + "\n";
    if (myComplementName.trim().length() != 0) {
      s += "          " + "<complementSet setName=\"" + myComplementName + "\"/>" + "\n";
    }
    s += "        " + "</" + Fs.SetTypeXml(mySetType) + ">" + "\n";
    return s;
  }

// BeanInfo assistance methods. ------------------------------------------------

  public double getLeftPoint() {
    return myPtBeg;
  }
  
  public double getRightPoint() {
    return myPtEnd;
  }
  
  public String getSetDirection() {
    return Fs.SetDirection(mySetDir);
  }
  
  // Diagnostics
  public String toString() {
    String s = "";
    
    String indent = "";
    for (int i = 0; i < Fs.IndentLevel; i++) indent += " ";
    
    Fs.IndentLevel += 2;
    
    s += indent + "FsSetLinear-------------------------------" + "\n";
    s += super.toString();
    s += indent + "  BegPt:       \t" + myPtBeg + "\n";
    s += indent + "  EndPt:       \t" + myPtEnd + "\n";
    s += indent + "  SetDir:      \t" + Fs.SetDirection(mySetDir) + "\n";
    s += indent + "--End FsSetLinear-------------------------" + "\n";

    Fs.IndentLevel -= 2;

    return s;
  }

  public static String Copyright() {
    return "(C) Copyright Sam Example, 1998. All rights reserved. ";
  }
  
}
