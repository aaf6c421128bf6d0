/*
 * Defines a bell-shaped fuzzy set over its parent variable's discourse range. The membership curve
 * is computed once, at construction, into the inherited truth vector. The center, flex factor and
 * weight are kept so that addClone can rebuild the set. They also let arlString and xmlString
 * write the set back out as ARL and XML declarations.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

public class AbleFuzzySetBeta
  extends AbleFuzzySet
  implements Serializable
{
  static final String COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  static final long serialVersionUID = 2000080100000000001L;
  static final String clsNm = "AbleFuzzySetBeta";
  
  /**
   * Membership is 1 / (1 + weight * ((x - center) / flex)^2). It peaks at 1 at the center, and
   * with weight 1 it is 0.5 at the center plus or minus the flex factor. The flex factor must be
   * nonzero for the ratio to stay finite.
   */
  public AbleFuzzySetBeta(AbleFuzzyVariable theParentVar, String theSetName, double theAlphaCut, double thePtCenter, double theFlexFactor, double theWeight)
  {
    super(AbleFuzzySet.SetTypeBeta, theSetName, theParentVar, theAlphaCut, theParentVar.getDiscourseLo(), theParentVar.getDiscourseHi());
    
    this.myPtCenter = thePtCenter;
    this.myFlexFactor = theFlexFactor;
    this.myWeight = theWeight;
    
    // Sample the bell-shaped membership curve at 256 points across the domain
    double lclWidthDomain = this.myDomainHi - this.myDomainLo;
    for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
    {
      // Index 0 maps to the domain's low end and index 255 to its high end; on a 0..10 domain,
      // index 51 maps to 2.0.
      double lclPoint = this.myDomainLo + lclIndex / 255.0D * lclWidthDomain;
      double lclPtBeta = (lclPoint - thePtCenter) / theFlexFactor;
      this.myTruthVector[lclIndex] = (1.0D / (1.0D + theWeight * Math.pow(lclPtBeta, 2.0D)));
    }
  }
  
  /**
   * Uses a weight of 1.
   */
  public AbleFuzzySetBeta(AbleFuzzyVariable theParentVar, String theSetName, double theAlphaCut, double thePtCenter, double theFlexFactor)
  {
    this(theParentVar, theSetName, theAlphaCut, thePtCenter, theFlexFactor, 1.0D);
  }
  
  /**
   * Builds a fresh set from the stored parameters rather than copying the vector, so the clone is
   * resampled over the parent's current discourse range.
   */
  void addClone(String theNewName)
    throws AbleDataException
  {
    this.myParentVar.addSet(new AbleFuzzySetBeta(this.myParentVar, theNewName, this.myAlphaCut, this.myPtCenter, this.myFlexFactor, this.myWeight));
  }
  
  /**
   * A set flagged as a complement writes nothing here. The set that names it in myComplementName
   * writes the complement's declaration right after its own, as a constructor call that takes the
   * source set's name.
   */
  public String arlString()
  {
    StringBuffer lclStr = new StringBuffer("");
    if (this.myComplementFlag) {
      return lclStr.toString();
    }
    lclStr.append("      ");
    lclStr.append(new StringBuffer().append(AbleFuzzySet.SetTypeRl(this.mySetType)).append("  ").toString());
    lclStr.append(new StringBuffer().append(this.mySetName).append(" = new ").toString());
    lclStr.append(new StringBuffer().append(AbleFuzzySet.SetTypeRl(this.mySetType)).append("(").toString());
    
    lclStr.append(new StringBuffer().append(this.myPtCenter).append(", ").toString());
    lclStr.append(new StringBuffer().append(this.myFlexFactor).append(", ").toString());
    lclStr.append(new StringBuffer().append(this.myWeight).append(")").toString());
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
   * Uses the same complement rule as arlString. The flex factor is written as the width attribute,
   * and a named complement becomes a nested complementSet element.
   */
  public String xmlString()
  {
    String lclStr = "";
    if (this.myComplementFlag) {
      return lclStr;
    }
    lclStr = new StringBuffer().append(lclStr).append("        ").append("<").append(AbleFuzzySet.SetTypeXml(this.mySetType)).append(" ").append("setName=\"").append(this.mySetName).append("\" ").append("centerPoint=\"").append(this.myPtCenter).append("\" ").append("width=\"").append(this.myFlexFactor).append("\" ").append("weight=\"").append(this.myWeight).append("\"").append(">").append(Able.LS).toString();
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
