/*
 * Defines a Gaussian fuzzy set over its parent variable's discourse range. The curve is sampled
 * once, at construction, into the inherited truth vector. The center and width are kept so that
 * addClone can rebuild the set. They also let arlString and xmlString write the set back out as
 * ARL and XML declarations.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

public class AbleFuzzySetGaussian
  extends AbleFuzzySet
  implements Serializable
{
  static final String COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  static final long serialVersionUID = 2000080100000000001L;
  static final String clsNm = "AbleFuzzySetGaussian";
  
  /**
   * Larger width values narrow the curve. With width 1, a point one unit from the center gets
   * e^-1, about 0.368; with width 4, it gets e^-4, about 0.018. The peak of 1 is stored only where
   * a sample lands exactly on the center.
   */
  public AbleFuzzySetGaussian(AbleFuzzyVariable theParentVar, String theSetName, double theAlphaCut, double thePtCenter, double theWidth)
  {
    super(AbleFuzzySet.SetTypeGaussian, theSetName, theParentVar, theAlphaCut, theParentVar.getDiscourseLo(), theParentVar.getDiscourseHi());
    
    this.myPtCenter = thePtCenter;
    this.myWidth = theWidth;
    
    // Sample e^(-width * (center - x)^2) at 256 points across the domain
    double lclWidthDomain = this.myDomainHi - this.myDomainLo;
    for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
    {
      // Index 0 maps to the domain's low end and index 255 to its high end.
      double lclPoint = this.myDomainLo + lclIndex / 255.0D * lclWidthDomain;
      double lclPtGauss = -theWidth * Math.pow(thePtCenter - lclPoint, 2.0D);
      this.myTruthVector[lclIndex] = Math.pow(2.718281828459045D, lclPtGauss);
    }
  }
  
  /**
   * Rebuilds from center and width rather than copying the vector, so the clone is resampled over
   * the parent's current discourse range.
   */
  void addClone(String theNewName)
    throws AbleDataException
  {
    this.myParentVar.addSet(new AbleFuzzySetGaussian(this.myParentVar, theNewName, this.myAlphaCut, this.myPtCenter, this.myWidth));
  }
  
  /**
   * Writes the center and width as constructor arguments. A set flagged as a complement writes
   * nothing; its declaration comes from the set naming it in myComplementName.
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
    lclStr.append(new StringBuffer().append(this.myWidth).append(")").toString());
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
   * The width goes out as the widthFactor attribute, unlike the beta set's width attribute; a
   * named complement becomes a nested complementSet element.
   */
  public String xmlString()
  {
    String lclStr = "";
    if (this.myComplementFlag) {
      return lclStr;
    }
    lclStr = new StringBuffer().append(lclStr).append("        ").append("<").append(AbleFuzzySet.SetTypeXml(this.mySetType)).append(" ").append("setName=\"").append(this.mySetName).append("\" ").append("centerPoint=\"").append(this.myPtCenter).append("\" ").append("widthFactor=\"").append(this.myWidth).append("\"").append(">").append(Able.LS).toString();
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
