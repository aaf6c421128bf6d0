package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
This class represents a set whose membership function is a trapezoid.

**/

public class FsSetTrapezoid extends FsSet implements Serializable {
	// Trapezoid specific instance variables
	private double myPtLeft         = 0.0;
	private double myPtLeftCore     = 0.0;
	private double myPtRightCore    = 0.0;
	private double myPtRight        = 0.0;
	static final long serialVersionUID = -8154421564222062507L;


	/** constructor
	**/
	FsSetTrapezoid(FsVarContinuous parentVar,
		String setName, double alphaCut, double ptLeft, double ptLeftCore, double ptRightCore, double ptRight) {

		// Type code 8 identifies a trapezoid set and is passed to Fs.SetTypeRl and Fs.SetTypeXml
		// when the set is written out.
		super(Fs.Trapezoid, setName, parentVar, alphaCut);

		int     i;

		myPtLeft = ptLeft;
		myPtLeftCore = ptLeftCore;
		myPtRightCore = ptRightCore;
		myPtRight = ptRight;

		myDomainLo = parentVar.getDiscourseLo();
		myDomainHi = parentVar.getDiscourseHi();
		i = 0;

		// Seven slots are allocated but only six points are filled; segmentCurve is given the
		// filled count, so the last slot is unused.
		double[] domainpts = new double [7];
		double[] membershiptruths = new double [7];

		// The curve runs from the discourse low bound at truth 0, rises from ptLeft to 1 at
		// ptLeftCore, stays at 1 through ptRightCore, and falls back to 0 at ptRight. For example,
		// 0, 2, 4, 6, 8, 10 gives full membership between 4 and 6.
		domainpts[i] = myDomainLo;
		membershiptruths[i] = 0.0;
		i++;

		domainpts[i] = ptLeft;
		membershiptruths[i] = 0.0;
		i++;

		domainpts[i] = ptLeftCore;
		membershiptruths[i] = 1.0;
		i++;

		domainpts[i] = ptRightCore;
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
	 * No-argument constructor for bean and serialization use; the shape points stay at 0.0 and no
	 * curve is built.
	 */
	public FsSetTrapezoid() {
		super();
	}  // void constructor


	void addClone(String newSetName)
		 throws FsException
    {
		// The clone is rebuilt through the parent variable from the stored parameters, so it gets
		// its own name and a freshly computed curve.
		myParentVar.addSetTrapezoid(newSetName, myAlphaCut, myPtLeft, myPtLeftCore, myPtRightCore, myPtRight);

	}  // addClone


	/**
	A Fs RL representation of our model parameters.
	@return RL string representation
	**/

	public String rlString() {
		String rlStr = "";

		// A set flagged as a complement writes nothing; it shows up only as the Complement clause
		// on the set that names it.
		if (myComplementFlag)
			return rlStr;

		rlStr += "      " + mySetName + "  " + Fs.SetTypeRl(mySetType) + "(" + myPtLeft + ", " + myPtLeftCore + ", "
					+ myPtRightCore + ", " + myPtRight + ")";

		// The complement clause is added only when a non-blank complement name is set.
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
				+ "leftCorePoint=\"" + myPtLeftCore + "\" "
				+ "rightCorePoint=\"" + myPtRightCore + "\" "
				+ "rightPoint=\"" + myPtRight + "\""
				+ ">" + "\n";

		if (myComplementName.trim().length() != 0)
			xmlStr += "          " + "<complementSet setName=\"" + myComplementName + "\"/>" + "\n";;

		xmlStr += "        " + "</" + Fs.SetTypeXml(mySetType) + ">\n";
		return xmlStr;

	}  /* endMethod  xmlString */


	public double getLeftPoint() {
		return myPtLeft;
	}

	public double getLeftCorePoint() {
		return myPtLeftCore;
	}

	public double getRightCorePoint() {
		return myPtRightCore;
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

		// The indent is taken from the shared Fs.IndentLevel, which is raised while super.toString
		// runs so nested output is indented further, then lowered again.
		for(i = 0; i < Fs.IndentLevel; i++)
			indent += " ";

		Fs.IndentLevel += 2;
		rc += indent + "FsSetTrapezoid----------------------------" + "\n";
		rc += super.toString();
		rc += indent + "  Left:        	" + myPtLeft + "\n";
		rc += indent + "  LeftCore:    	" + myPtLeftCore + "\n";
		rc += indent + "  RightCore:   	" + myPtRightCore + "\n";
		rc += indent + "  Right:       	" + myPtRight + "\n";
		rc += indent + "--End FsSetTrapezoid----------------------" + "\n";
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
