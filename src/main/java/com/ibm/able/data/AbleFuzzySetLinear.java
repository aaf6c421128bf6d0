/*
 * Defines a linear ramp fuzzy set over its parent variable's discourse range. It samples a rising
 * ramp from the begin point to the end point into the inherited truth vector, then complements it
 * for a falling set. The begin point, end point and direction are kept so that addClone can
 * rebuild the set. They also let arlString and xmlString write the set back out as ARL and XML
 * declarations.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

public class AbleFuzzySetLinear
  extends AbleFuzzySet
  implements Serializable
{
  static final String COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  static final long serialVersionUID = 2000080100000000001L;
  static final String clsNm = "AbleFuzzySetLinear";
  
  /**
   * The loop never writes points at or below the begin point, so those keep whatever the inherited
   * truth vector already holds.
   */
  public AbleFuzzySetLinear(AbleFuzzyVariable theParentVar, String theSetName, double theAlphaCut, double thePtBeg, double thePtEnd, int theSetDirection)
  {
    super(AbleFuzzySet.SetTypeLinear, theSetName, theParentVar, theAlphaCut, theParentVar.getDiscourseLo(), theParentVar.getDiscourseHi());
    
    this.myPtBeg = thePtBeg;
    this.myPtEnd = thePtEnd;
    this.mySetDir = theSetDirection;
    
    double lclWidthDomain = this.myDomainHi - this.myDomainLo;
    double lclWidthSet = thePtEnd - thePtBeg;
    // This is the sample index at or just below the end point, found by truncation. For a 0..10
    // domain with begin 2 and end 5, it is int(127.5) = 127. That sample's point, 4.98, would get
    // (4.98 - 2) / 3 = 0.993, but it is forced to 1.0 so the ramp reaches full truth.
    int lclEndIndex = (int)((thePtEnd - this.myDomainLo) / lclWidthDomain * 255.0D);
    // Rising ramp between begin and end point, full truth beyond the end point
    for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
    {
      // Index 0 maps to the domain's low end and index 255 to its high end.
      double lclPoint = this.myDomainLo + lclIndex / 255.0D * lclWidthDomain;
      if (lclPoint > thePtEnd) {
        this.myTruthVector[lclIndex] = 1.0D;
      } else if (lclPoint > thePtBeg) {
        if (lclIndex != lclEndIndex) {
          this.myTruthVector[lclIndex] = ((lclPoint - thePtBeg) / lclWidthSet);
        } else {
          this.myTruthVector[lclIndex] = 1.0D;
        }
      }
    }
    // Direction 2 is the falling ramp
    if (theSetDirection == AbleFuzzySet.SetDirectionDown) {
      complement();
    }
  }
  
  /**
   * Rebuilds from begin, end and direction, so a clone of a falling set repeats the complement
   * step.
   */
  void addClone(String theNewName)
    throws AbleDataException
  {
    this.myParentVar.addSet(new AbleFuzzySetLinear(this.myParentVar, theNewName, this.myAlphaCut, this.myPtBeg, this.myPtEnd, this.mySetDir));
  }
  
  /**
   * Writes the begin point, end point and direction keyword as constructor arguments. A set
   * flagged as a complement writes nothing; its declaration comes from the set naming it in
   * myComplementName.
   */
  public String arlString()
  {
    StringBuffer lclStr = new StringBuffer("");
    if (this.myComplementFlag) {
      return lclStr.toString();
    }
    lclStr.append("      ");
    lclStr.append(new StringBuffer().append(AbleFuzzySet.SetTypeRl(this.mySetType)).append(" ").toString());
    lclStr.append(new StringBuffer().append(this.mySetName).append(" = new ").toString());
    lclStr.append(new StringBuffer().append(AbleFuzzySet.SetTypeRl(this.mySetType)).append("(").toString());
    
    lclStr.append(new StringBuffer().append(this.myPtBeg).append(", ").toString());
    lclStr.append(new StringBuffer().append(this.myPtEnd).append(", ").toString());
    lclStr.append(new StringBuffer().append(AbleFuzzySet.SetDirectionRl(this.mySetDir)).append(")").toString());
    if (this.myComplementName.trim().length() != 0)
    {
      lclStr.append(new StringBuffer().append(";").append(Able.LS).append("      ").toString());
      lclStr.append(new StringBuffer().append(AbleFuzzySet.SetTypeRl(this.mySetType)).append("  ").toString());
      lclStr.append(new StringBuffer().append(this.myComplementName).append(" = new ").toString());
      lclStr.append(new StringBuffer().append(AbleFuzzySet.SetTypeRl(this.mySetType)).append("(").toString());
      lclStr.append(new StringBuffer().append(this.mySetName).append(");").append(Able.LS).toString());
    }
    else
    {
      lclStr.append(new StringBuffer().append(";").append(Able.LS).toString());
    }
    return lclStr.toString();
  }
  
  /**
   * The direction goes out through SetDirectionXml as the direction attribute; a named complement
   * becomes a nested complementSet element.
   */
  public String xmlString()
  {
    String lclStr = "";
    if (this.myComplementFlag) {
      return lclStr;
    }
    lclStr = new StringBuffer().append(lclStr).append("        ").append("<").append(AbleFuzzySet.SetTypeXml(this.mySetType)).append(" ").append("setName=\"").append(this.mySetName).append("\" ").append("beginPoint=\"").append(this.myPtBeg).append("\" ").append("endPoint=\"").append(this.myPtEnd).append("\" ").append("direction=\"").append(AbleFuzzySet.SetDirectionXml(this.mySetDir)).append("\"").append(">").append(Able.LS).toString();
    if (this.myComplementName.trim().length() != 0) {
      lclStr = new StringBuffer().append(lclStr).append("          ").append("<complementSet setName=\"").append(this.myComplementName).append("\"/>").append(Able.LS).toString();
    }
    lclStr = new StringBuffer().append(lclStr).append("        ").append("</").append(AbleFuzzySet.SetTypeXml(this.mySetType)).append(">").append(Able.LS).toString();
    
    return lclStr;
  }
  
  public String toString()
  {
    return arlString();
  }
}
