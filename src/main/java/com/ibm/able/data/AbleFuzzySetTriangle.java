package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * This is a custom version of a fuzzy-set.  It is used for defining its
 * shape with a triangular shaped membership function.
 * <br>
 */

public class AbleFuzzySetTriangle extends AbleFuzzySet implements Serializable
{
	/**
	 * Copyright notice for this class.
	 */
	static final String COPYRIGHT =
			" Licensed Materials - Property of IBM, 5722-SS1" + " (C) COPYRIGHT 1999, 2003" + " All Rights Reserved." + " US Government Users restricted Rights - Use, Duplication or Disclosure" + " restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Serial version UID so that this class may be serialized.
	 */
	static final long serialVersionUID = 2000080100000000001L;

	/**
	 * Class name for trace and error messages.
	 */
	static final String clsNm = "AbleFuzzySetTriangle";

	/**
	 * AbleFuzzySetTriangle constructor.
	 * 
	 *  theParentVar: AbleFuzzyVariable
	 *            The parent fuzzy-variable.
	 *  theName: String
	 *            The fuzzy-set name.
	 *  theAlphaCut: double
	 *            The alpha-cut value for the set.
	 *  thePtLeft: double
	 *            The triangular shape parameter on its left.
	 *  thePtCenter: double
	 *            The triangular shape parameter at its center.
	 *  thePtRight: double
	 *            The triangular shape parameter on its right.
	 */
	public AbleFuzzySetTriangle(AbleFuzzyVariable theParentVar, String theName, double theAlphaCut, double thePtLeft, double thePtCenter, double thePtRight) {
		// Passes the parent's discourse range as this set's domain, so the parent variable must
		// already have its range set and must not be null.
		super(AbleFuzzySet.SetTypeTriangle, theName, theParentVar, theAlphaCut, theParentVar.getDiscourseLo(), theParentVar.getDiscourseHi());

		myPtLeft = thePtLeft;
		myPtCenter = thePtCenter;
		myPtRight = thePtRight;

		final int lclNumberOfValues = 5;
		// Sized two beyond the five points used, so segmentCurve receives spare slots past the
		// count it is told.
		final double[] lclScalarVector = new double[lclNumberOfValues + 2]; // Include domain
		final double[] lclTruthVector = new double[lclNumberOfValues + 2]; // Include domain

		// The curve is pinned at zero truth from the domain's low edge up to the left point, peaks
		// at 1.0 on the center and falls back to zero from the right point to the high edge; for
		// example left 2, center 5, right 8 on a 0..10 domain gives truth 0.5 at 3.5.
		lclScalarVector[0] = myDomainLo;
		lclTruthVector[0] = 0.0;

		lclScalarVector[1] = thePtLeft;
		lclTruthVector[1] = 0.0;

		lclScalarVector[2] = thePtCenter;
		lclTruthVector[2] = 1.0;

		lclScalarVector[3] = thePtRight;
		lclTruthVector[3] = 0.0;

		lclScalarVector[4] = myDomainHi;
		lclTruthVector[4] = 0.0;

		// The points are passed unchecked, so callers must supply left <= center <= right, all
		// inside the domain, for the curve to be a triangle.
		segmentCurve(lclNumberOfValues, lclScalarVector, lclTruthVector);
	}// End AbleFuzzySetTriangle constructor.

	/**
	 * Add a clone (copy) of this fuzzy-set to the parent fuzzy-variable.
	 *  theNewName: String
	 *            The name of the new clone.
	 */
	void addClone(String theNewName) throws AbleDataException {
		// Builds the clone from the stored shape points, so it is independent of this set's truth
		// vector and keeps the same alpha-cut.
		myParentVar.addSet(new AbleFuzzySetTriangle(myParentVar, theNewName, myAlphaCut, myPtLeft, myPtCenter, myPtRight));
	}

	/**
	 * Returns an ARL string representing this fuzzy-set.
	 */
	public String arlString() {
		final StringBuffer lclStr = new StringBuffer("");
		// A set flagged as a complement is written out by its base set's declaration, so it emits
		// nothing itself.
		if (myComplementFlag)
			return lclStr.toString();

		lclStr.append("      ");

		lclStr.append(AbleFuzzySet.SetTypeRl(mySetType) + "  ");

		lclStr.append(mySetName + " = new ");
		lclStr.append(AbleFuzzySet.SetTypeRl(mySetType) + "(");
		lclStr.append(myPtLeft + ", ");
		lclStr.append(myPtCenter + ", ");
		lclStr.append(myPtRight + ")");
		// A non-blank complement name adds a second declaration that builds the complement from
		// this set's name, so the base set must be declared first.
		if (myComplementName.trim().length() != 0) {
			lclStr.append(";" + Able.LS + "      ");

			lclStr.append(AbleFuzzySet.SetTypeRl(mySetType) + "  ");
			lclStr.append(myComplementName + " = new ");
			lclStr.append(AbleFuzzySet.SetTypeRl(mySetType) + "(");
			lclStr.append(mySetName + ");" + Able.LS);
		}
		else
			lclStr.append(";" + Able.LS);
		return lclStr.toString();
	}// End arlString.

	/**
	 * Returns an XML string representing this fuzzy-set.
	 */
	public String xmlString() {
		String lclStr = "";
		// Complement sets return empty here for the same reason as in arlString; the base set
		// writes them as a nested complementSet element.
		if (myComplementFlag)
			return lclStr;

		lclStr =
			lclStr
				+ "        "
				+ "<"
				+ AbleFuzzySet.SetTypeXml(mySetType)
				+ " "
				+ "setName=\""
				+ mySetName
				+ "\" "
				+ "leftPoint=\""
				+ myPtLeft
				+ "\" "
				+ "centerPoint=\""
				+ myPtCenter
				+ "\" "
				+ "rightPoint=\""
				+ myPtRight
				+ "\""
				+ ">"
				+ Able.LS;
		// The set name and complement name are inserted without XML escaping, so names holding
		// quotes or angle brackets produce malformed output.
		if (myComplementName.trim().length() != 0)
			lclStr = lclStr + "          " + "<complementSet setName=\"" + myComplementName + "\"/>" + Able.LS;
		lclStr = lclStr + "        " + "</" + AbleFuzzySet.SetTypeXml(mySetType) + ">" + Able.LS;
		return lclStr;
	}// End xmlString.

	/**
	 * Returns a string for this fuzzy-set, for error messages and tracing.
	 * This is the ARL string of the fuzzy-set.
	 */
	public String toString() {
		// For complement sets this is an empty string.
		return arlString();
	}// End toString.
}// End AbleFuzzySetTriangle class.
