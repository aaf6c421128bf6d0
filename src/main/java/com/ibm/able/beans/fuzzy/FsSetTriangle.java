package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

public class FsSetTriangle extends FsSet implements Serializable {
	// Triangle specific instance variables
	private double myPtLeft   = 0.0;
	private double myPtCenter = 0.0;
	private double myPtRight  = 0.0;
	static final long serialVersionUID = -2384153503560022307L;

	/** Constructor
	**/
	FsSetTriangle(FsVarContinuous parentVar, String setName, double alphaCut, double ptLeft, double ptCenter, double ptRight) {

		// Type code 9 identifies a triangle set for the RL and XML type names.
		super(Fs.Triangle, setName, parentVar, alphaCut);

		int     i;

		// Triangle specific initialization
		myPtLeft = ptLeft;
		myPtCenter = ptCenter;
		myPtRight = ptRight;

		myDomainLo = parentVar.getDiscourseLo();
		myDomainHi = parentVar.getDiscourseHi();
		i = 0;

		// Seven slots are allocated but only five points are used; segmentCurve gets the filled
		// count.
		double[] domainpts = new double [7];
		double[] membershiptruths = new double [7];

		// Membership is 0 from the discourse low bound to ptLeft, peaks at 1 at ptCenter, and is
		// back to 0 from ptRight to the high bound. For example, left 2, center 5, right 8 gives
		// truth 1 only at 5.
		domainpts[i] = myDomainLo;
		membershiptruths[i] = 0.0;
		i++;

		domainpts[i] = ptLeft;
		membershiptruths[i] = 0.0;
		i++;

		domainpts[i] = ptCenter;
		membershiptruths[i] = 1.0;
		i++;

		domainpts[i] = ptRight;
		membershiptruths[i] = 0.0;
		i++;

		domainpts[i] = myDomainHi;
		membershiptruths[i] = 0.0;
		i++;

		// i is now the number of points filled in
		segmentCurve(i, domainpts,  membershiptruths);

	}  // constructor


	/**
	 * No-argument constructor for bean and serialization use; no curve is built.
	 */
	public FsSetTriangle() {
		super();
	}  // void constructor


	void addClone(String newSetName)
		 throws FsException
    {
		// The copy is made through the parent variable so it is registered under the new name with
		// the same parameters.
		myParentVar.addSetTriangle(newSetName, myAlphaCut, myPtLeft, myPtCenter, myPtRight);

	}  // addClone


	/**
	A Fs RL representation of our model parameters.
	@return RL string representation
	**/

	public String rlString() {
		String rlStr = "";

		// Complement sets write nothing themselves; they appear as the Complement clause of the
		// set naming them.
		if (myComplementFlag)
			return rlStr;

		rlStr += "      " + mySetName + "  " + Fs.SetTypeRl(mySetType) + "(" + myPtLeft + ", " + myPtCenter + ", "
				+ myPtRight + ")";

		if (myComplementName.trim().length() != 0)
			rlStr += "  Complement(" + myComplementName + ")";

		rlStr += "\n";
		return rlStr;

	}  /* endMethod  rlString */


	/**
	A Fs XML representation of our model parameters.
	@return XML fragment representing this set
	**/

	public String xmlString() {
		String xmlStr = "";

		if (myComplementFlag)
			return xmlStr;

		xmlStr += "        " + "<" + Fs.SetTypeXml(mySetType)
				+ " " + "setName=\"" + mySetName + "\" "
				+ "leftPoint=\"" + myPtLeft + "\" "
				+ "centerPoint=\"" + myPtCenter + "\" "
				+ "rightPoint=\"" + myPtRight + "\""
				+ ">" + "\n";

		if (myComplementName.trim().length() != 0)
			xmlStr += "          " + "<complementSet setName=\"" + myComplementName + "\"/>" + "\n";;

		xmlStr += "        " + "</" + Fs.SetTypeXml(mySetType) + ">\n";
		return xmlStr;

	}  /* endMethod  xmlString */


	///// getter methods
	public double getLeftPoint() {
		return myPtLeft;
	}

	public double getCenterPoint() {
		return myPtCenter;
	}

	public double getRightPoint() {
		return myPtRight;
	}


	/** String version of variable.
	@return string representation of this instance.
	**/

	public String toString() {
		String indent = "" ;
		String rc     = "";
		int    i;

		// Indentation follows the shared Fs.IndentLevel, raised by 2 during super.toString and
		// restored afterward.
		for(i = 0; i < Fs.IndentLevel; i++)
			indent += " ";

		Fs.IndentLevel += 2;
		rc += indent + "FsSetTriangle-----------------------------" + "\n";
		rc += super.toString();
		rc += indent + "  Left:        	" + myPtLeft + "\n";
		rc += indent + "  Center:      	" + myPtCenter + "\n";
		rc += indent + "  Right:       	" + myPtRight + "\n";
		rc += indent + "--End FsSetTriangle-----------------------" + "\n";
		Fs.IndentLevel -= 2;
		return rc;
	}  // toString


	/**
	Return copyright information.
	@return copyright information in printable form.
	**/

	public static String Copyright() {
		String c = "";

		c = "(C) Copyright Pat Example, 1998. " +
			"All rights reserved. ";
		return c;
	}  // Copyright

}
