package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * An <tt>AbleFuzzySetWork</tt> is a fuzzy-set that serves as a <i>working
 * set</i>.  This class is used to form implication inferences or correlations, and
 * can also be used as a copy of the contents of an defined fuzzy-set.
 * <br>
 */

public class AbleFuzzySetWork extends AbleFuzzySet implements Serializable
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
	 * Indication if this fuzzy-set is empty.
	 */
	boolean mySetEmpty = true;

	/**
	 * Class name for trace and error messages.
	 */
	static final String clsNm = "AbleFuzzySetWork";

	/**
	 * AbleFuzzySetWork constructor.
	 * 
	 *  theParentVar: AbleFuzzyVariable
	 *            The parent fuzzy-variable.
	 *  theSetName: String
	 *            The fuzzy-set name.
	 *  theAlphaCut: double
	 *            The alpha-cut value for the set.
	 *  theDomainLo: double
	 *            The lower discourse domain value.
	 *  theDomainHi: double
	 *            The upper discourse domain value.
	 */
	AbleFuzzySetWork(AbleFuzzyVariable theParentVar, String theSetName, double theAlphaCut, double theDomainLo, double theDomainHi) {
		// Type code 10 marks a working set; the domain comes from the caller rather than the
		// parent variable.
		super(AbleFuzzySet.SetTypeWork, theSetName, theParentVar, theAlphaCut, theDomainLo, theDomainHi);
	}

	/**
	 * Does nothing; working sets are not cloned.
	 */
	void addClone(String theCloneName) {
	}

	/**
	 * Returns an empty string; working sets have no ARL representation.
	 */
	public String arlString() {
		return "";
	}

	/**
	 * Returns an empty string; working sets have no XML representation.
	 */
	public String xmlString() {
		return "";
	} // End xmlString.

	/**
	 * Returns boolean indicating if <tt>AbleFuzzySetWork</tt> is empty.
	 */
	public boolean isEmpty() {
		return mySetEmpty; 
	}	// End isEmpty.

	/**
	 * Copies the input fuzzy-set if this fuzzy-set is empty, otherwise asserts it into this fuzzy-set.
	 * @param theInputSet       the source fuzzy-set
	 */
	void copyOrAssertFzy(AbleFuzzySet theInputSet) {
		// The first set merged into an empty working set is copied, since intersecting with the
		// all-zero reset vector would always give zero; later sets are intersected.
		if (mySetEmpty)
			copy(theInputSet);
		else
			assert_(theInputSet);
	} // End copyOrAssertFzy.

	/**
	 * Correlates and <tt>AbleFuzzySetWork</tt> to another fuzzy-set.
	 *  theInputSet: AbleFuzzySet
	 *            The fuzzy-set that this <tt>AbleFuzzySetWork</tt> correlates to.
	 *  theCorrMethod: int
	 *            Correlation method.
	 *  theTruthValue: double
	 *            The truth value of the assignment to the variable.
	 */
	void correlateWith(AbleFuzzySet theInputSet, int theCorrMethod, double theTruthValue) throws AbleDataException {
		// Method 2 clips the input set at the truth value, giving the minimum at each point;
		// method 1 scales the input set by the truth value, so input 0.8 with truth 0.5 gives 0.4
		// under both.
		switch (theCorrMethod) {
			case AbleFuzzySet.CorrelationMethodMinimise :
				// All loops here assume both truth vectors hold 256 points.
				for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
					myTruthVector[lclIndex] = ((theTruthValue <= theInputSet.getTruthValue(lclIndex)) ? theTruthValue : theInputSet.getTruthValue(lclIndex));
				break;
			case AbleFuzzySet.CorrelationMethodProduct :
				for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
					myTruthVector[lclIndex] = theInputSet.getTruthValue(lclIndex) * theTruthValue;
				break;
			default :
				throw new AbleDataException(Able.NlsMsg("Ex_SetUnrecognisedCorrMethod", new Object[] { AbleFuzzySet.CorrelationMethod(theCorrMethod)}));
		}
	} // End correlateWith.

	/**
	 * Implicate method between this fuzzy-set and the input fuzzy-set.
	 * 
	 * @param theInputSet       the input fuzzy-set
	 * @param theInferMethod    the inference method
	 */
	void implicateTo(AbleFuzzySetWork theInputSet, int theInferMethod) throws AbleDataException {
		// Method 0 is a bounded sum capped at 1.0, method 1 keeps the maximum, and method 2 is the
		// probabilistic sum; for 0.6 and 0.5 they give 1.0, 0.6 and 0.8.
		switch (theInferMethod) {
			case AbleFuzzySet.FUZZY_ADD :
				for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++) {
					double lclSum = myTruthVector[lclIndex] + theInputSet.getTruthValue(lclIndex);
					if (lclSum < 1.0)
						myTruthVector[lclIndex] = lclSum;
					else
						myTruthVector[lclIndex] = 1.0;
				}
				break;
			case AbleFuzzySet.MIN_MAX :
				for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
					if (myTruthVector[lclIndex] < theInputSet.getTruthValue(lclIndex))
						myTruthVector[lclIndex] = theInputSet.getTruthValue(lclIndex);
				break;
			case AbleFuzzySet.PRODUCT_OR :
				for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
					myTruthVector[lclIndex] = 1.0 - (1.0 - myTruthVector[lclIndex]) * (1.0 - theInputSet.getTruthValue(lclIndex));
				break;
			default :
				throw new AbleDataException(Able.NlsMsg("Ex_SetUnrecognisedInferMethod", new Object[] { new Integer(theInferMethod)}));
		}
	} // End implicateTo.

	/**
	 * Re-initialize <tt>AbleFuzzySetWork</tt> to empty and a reset truth vector.
	 */
	void reset() {
		// Clearing the flag makes the next copyOrAssertFzy copy rather than intersect.
		mySetEmpty = true;

		for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
			myTruthVector[lclIndex] = 0.0;
	} // End reset.

	/**
	 * Intersects the input fuzzy-set into this fuzzy-set, keeping the lower
	 * truth value at each point.
	 *  theInputSet: AbleFuzzySet
	 *            The input fuzzy-set.
	 */
	void assert_(AbleFuzzySet theInputSet) {
		for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++) {		
			if (myTruthVector[lclIndex] > theInputSet.getTruthValue(lclIndex))
				myTruthVector[lclIndex] = theInputSet.getTruthValue(lclIndex);
		}
	} // End assert_.

	/**
	 * Copies the input fuzzy-set to the <tt>AbleFuzzySetWork</tt>.
	 *  theInputSet: AbleFuzzySet
	 *            The input fuzzy-set.
	 */
	void copy(AbleFuzzySet theInputSet) {
		for (int lclIndex = 0; lclIndex < AbleFuzzySet.MaxValues; lclIndex++)
			myTruthVector[lclIndex] = theInputSet.getTruthValue(lclIndex);

		// The flag is cleared only by copy; assert_, correlateWith and implicateTo change the
		// vector without touching it.
		mySetEmpty = false;
	} // End copy.

	/**
	 * Returns a string for this <tt>AbleFuzzySetWork</tt>, for error messages and tracing.
	 */
	public String toString() {
		return arlString();
	} // End toString.
} // End AbleFuzzySetWork class.
