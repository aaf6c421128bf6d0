package com.ibm.able.beans.fuzzy;

import java.io.Serializable;
import java.util.Vector;

/**
 * A Fuzzy Membership Function defining some Fuzzy Set. <p>
 *
 * The FsSet is characterized by:<br>
 * <br>
 *  --Set type, which specifies the underlying membership curve used <br>
 *  --Set name <br>
 *  --Alpha Cut level <br>
 *  --A Domain Interval <p>  
 *<p>
 * The membership curve is held as a vector of 256 truth values spread
 * evenly across the domain of the Set.
 ***/
abstract public class FsSet extends FsLit implements Serializable {

	static final long serialVersionUID = -8149928285258834067L;

	protected int mySetType;
	protected String mySetName;
	protected double myAlphaCut;
	protected double myDomainLo;
	protected double myDomainHi;
	protected double[] myTruthVector;
	protected FsVarContinuous myParentVar;

	protected String myComplementName;
	protected boolean myComplementFlag;

	void setComplementName(String str) {
		myComplementName = str;
	}

	void setComplement() {
		myComplementFlag = true;
	}

	/**
	 * Constructor for a Fuzzy Set with a Domain.
	 *
	 * @param  setType     The constant type that sets the Membership Curve
	 *                     used by the Set
	 * @param  setName     The name of the Set
	 * @param  parentVar   The FsVarContinuous instance to which this
	 *                     FsSet is attached
	 * @param  aCut        The Alpha Cut value that sets the lower truth
	 *                     limit inherently defined by this Set
	 * @param  domainLo    The lower value defining the lower bound of the
	 *                     Domain over which the Set has meaning
	 * @param  domainHi    The upper value defining the upper bound of the
	 *                     Domain over which the Set has meaning
	 */
	protected FsSet(
		int setType,
		String setName,
		FsVarContinuous parentVar,
		double aCut,
		double domainLo,
		double domainHi) {
		// Call the constructor for an RL Literal of the fuzzy value type.
		super(Fs.FuzzySet);

		mySetType = setType;
		mySetName = setName;
		myParentVar = parentVar;
		myAlphaCut = aCut;
		myDomainLo = domainLo;
		myDomainHi = domainHi;
		// The curve is always 256 samples; every loop and index below assumes elements 0 to 255.
		myTruthVector = new double[Fs.MaxValues];

		// Initialize the 'array' Truth Values all to 0.0.
		for (int i = 0; i < Fs.MaxValues; i++) {
			myTruthVector[i] = 0.0;
		}

		// Initialize myComplementName and myComplementFlag
		myComplementName = "";
		myComplementFlag = false;

	} // End FsSet Constructor (Double Domain)
	/**
	 * Constructor for a Fsset with no Domain Interval set. Calls the basic
	 * constructor with a 0.0 for the Domain Lower and Upper Bounds. 
	 *
	 * @param  setType     The constant type that sets the Membership Curve
	 *                     used by the Set.
	 * @param  setName     The name of the Set.
	 * @param  parentVar   The FsVarContinuous instance to which this
	 *                     FsSet is attached.
	 * @param  aCut        The Alpha Cut value that sets the lower truth
	 *                     limit inherently defined by this Set.
	 */
	protected FsSet(
		int setType,
		String setName,
		FsVarContinuous parentVar,
		double aCut) {

		// With both bounds at 0.0 the domain width is zero, so membership() and segmentCurve()
		// divide by zero until real bounds are set.
		this(setType, setName, parentVar, aCut, 0.0, 0.0);
	} // End FsSet Constructor (Single Domain)
	/**
	 * Constructor for a Fsset with no args.
	 */
	public FsSet() {
		
	}

	/**
	 *NOT IMPLEMENTED. Overrides the FsLit method and reports an error to the user.
	 */
	public boolean getBooleanValue() throws FsException {
		throw new FsException(
			"FsSet.getBooleanValue()",
			Fs.NlsMsg(3009, new Object[] { myParentVar.getName(), mySetName }));
	} // End getBooleanValue
	/**
	 *Overrides the FsLit method and returns the Fuzzy Value.
	 */
	public FsSet getFuzzyValue() throws FsException {
		return this;
	} // End getFuzzyValue
	/**
	 *Returns the defuzzified Fuzzy Value, using the RuleSet's defuzzification method.
	 */
	public double getNumericValue() throws FsException {
		// Defuzzify the Fuzzy Set using the RS-wide defuzzification method.
		return defuzzify(myParentVar.getRs().getDefuzzifyMethod());
	} // End getNumericValue
	/**
	 *NOT IMPLEMENTED. Overrides the FsLit method and reports an error to the user.
	 */
	public String getSymbolicValue() throws FsException {
		throw new FsException(
			"FsSet.getSymbolicValue()",
			Fs.NlsMsg(3010, new Object[] { myParentVar.getName(), mySetName }));
	} // End getSymbolicValue

	/**
	 *Overrides the FsLit abstract method and returns a reference not to
	 * the Term, but to the attached Variable's Id.
	 */
	public int getReferent() {
		return myParentVar.getId();
	} // End getReferent
	/**
	 *Overrides the FsLit method and returns this Literal.
	 */
	public FsLit getValue() throws FsException {
		return this;
	} // End getValue
	/**
	 *Returns a string representation of the Fuzzy Set in the form of a Hedge of a Lingual Term.
	 */
	public String rlCString() {

		// Parse the Set Name to find if it is of the form "LingualValue Hedges".

		String hedgeStr;
		String baseVar;
		// A set name with a space is read as a base term followed by one hedge character per
		// position, e.g. "warm VE".
		int space = mySetName.indexOf(" ");

		// If there is no Space in the Set Name, the Set is not hedged, so return the Set Name unaltered.
		if (space < 0) {
			return mySetName;
		}

		baseVar = mySetName.substring(0, space);
		hedgeStr = mySetName.substring(space + 1);

		// Start with a the first hedge.

		String outStr = "" + Fs.HedgeRl(hedgeStr.charAt(0));
		for (int i = 1; i < hedgeStr.length(); i++) {
			// Insert a comma delimiter for each additional hedge.
			outStr = outStr + ", " + Fs.HedgeRl(hedgeStr.charAt(i));
		}

		return outStr + " " + baseVar;
	} // End rlCString
	/**
	 *Returns a string representation of the Fuzzy Set in the form of a Hedge of a Lingual Term in Xml format.
	 */
	public String xmlCRdString() {

		// Parse the Set Name to find if it is of the form "LingualValue Hedges".

		String baseVar = "";
		String hedgeStr = "";
		String outStr = "";
		int space = mySetName.indexOf(" ");

		// If there is no Space in the Set Name, the Set is not hedged, so the Set Name is used unaltered.
		if (space < 0) {
			baseVar = mySetName;
		} else {
			baseVar = mySetName.substring(0, space);
			hedgeStr = mySetName.substring(space + 1);
		}

		// Emit one hedge element per hedge character.
		if (hedgeStr.length() != 0) {
			for (int i = 0; i < hedgeStr.length(); i++) {
				// Each hedge character becomes its own element, emitted in stored order before the
				// fuzzyValue element.
				outStr = outStr + "<hedge type=\"" + Fs.HedgeXml(hedgeStr.charAt(i)) + "\"/> ";
			}
		}

		return outStr + "<fuzzyValue setRef=\"" + baseVar + "\"/>";
	} // End xmlCRdString

	abstract void addClone(String setName) throws FsException;

	/**
	 * Returns a string representation of the Fuzzy Set in RL format.
	 */
	abstract String rlString();

	/**
	 * Returns a string representation of the XML form of this FsSet.
	 */
	abstract String xmlString();

	/**
	 *Returns a string representation of the FsSet for debugging purposes.
	 */
	public String toString() {
		String indent, outStr;

		// This is the extra spaces added for each subpart of a compound FS Item.
		indent = "";
		for (int ii = 0; ii < Fs.IndentLevel; ii++) {
			indent += " ";
		}

		// IndentLevel is shared and static; it is raised for the nested super.toString() and must
		// be lowered again before returning.
		Fs.IndentLevel += 2;

		outStr = indent + "FsSet-------------------------------------\n";
		outStr += super.toString();
		outStr += indent + "  Set Type:    \t" + Fs.SetType(mySetType) + "\n";
		outStr += indent + "  Set Name:    \t" + mySetName + "\n";
		outStr += indent + "  ParentVar:   \t" + myParentVar.getName() + "\n";
		outStr += indent + "  AlphaCut:    \t" + myAlphaCut + "\n";
		outStr += indent + "  DomainLo:    \t" + myDomainLo + "\n";
		outStr += indent + "  DomainHi:    \t" + myDomainHi + "\n";
		// This prints the array reference, not the truth values.
		outStr += indent + "  TruthVector: \t" + myTruthVector + "\n";

		outStr += indent + "--End FsSet-------------------------------\n";

		Fs.IndentLevel -= 2;
		return outStr;
	} // End toString

	/**
	 *Returns the copyright string.
	 */
	public static String Copyright() {
		return "(C) Copyright Alex Sample, 1998. All rights reserved. ";
	} // End Copyright

	/**
	 * Returns the integer constant defining the Fs Set Type of this Set.
	 *@return int Fs Set Type const. value
	 */
	public int getSetType() {
		return mySetType;
	} // End getSetType
	/**
	 * Returns the name of the Fs Set, used for hedged and unhedged Terms.
	 *@return String Fs Set Name
	 */
	public String getSetName() {
		return mySetName;
	} // End getSetName
	/**
	 *Returns the Fs Alpha Cut for this Set. 
	 */
	public double getAlphaCut() {
		return myAlphaCut;
	} // End getAlphaCut
	/**
	 *Returns the Fs Lower Domain Boundary for this Set. 
	 */
	public double getDomainLo() {
		return myDomainLo;
	} // End getDomainLo
	/**
	 *Returns the Fs Upper Domain Boundary for this Set. 
	 */
	public double getDomainHi() {
		return myDomainHi;
	} // End getDomainHi
	/**
	 *Returns the Fs Truth Value Array for this Set. 
	 */
	public double[] getTruthValues() {
		return myTruthVector;
	} // End getTruthValues

	/**
	 * Returns the values of the properties of the Fuzzy Set.
	 *@return Vector Properties of this FsSet
	 */
	public Vector getSetProperties() {
		Vector properties = new Vector();

		// The truth values are put in the Vector as Double values.
		for (int ii = 0; ii < Fs.MaxValues; ii++) {
			// Each call boxes all 256 values into a fresh Vector, so changes to it do not reach
			// the set.
			properties.addElement(new Double(myTruthVector[ii]));
		}

		return properties;
	};

	/**
	 *Returns the truth value at the given element of the truth vector.
	 */
	double getTruthValue(int nativeValue) {
		// nativeValue must be in 0..255 or an ArrayIndexOutOfBoundsException is thrown.
		return myTruthVector[nativeValue];
	} // End getTruthValue

	/**
	 * Applies an Alpha Cut to a (modified) Fuzzy Set: every truth value that
	 * does not pass the Alpha Cut is set to zero.
	 *
	 * @param  theOp int The relational operator used to compare against the Alpha Cut
	 */
	void applyAlphaCut(int theOp) {
		// Every element, including element zero, is tested.
		for (int ii = 0; ii < Fs.MaxValues; ii++) {
			if (!aboveAlphaCut(myTruthVector[ii], theOp)) {
				myTruthVector[ii] = 0.0;
			}
		}
	} // End applyAlphaCut
	
	void applyComplement() {
		complement();
	} // End applyComplement

	/**
	 *Applies Fuzzy Hedges to the Set by altering its TruthValues.
	 *
	 * @param  hedge The string containing the Fuzzy Hedges to apply.
	 */
	void applyHedges(String hedge) throws FsException {
		int hLen = hedge.length();

		// The hedges are applied back to front (the innermost hedge will be applied first).
		for (int hedgeNum = hLen - 1; hedgeNum >= 0; hedgeNum--) {
			switch (hedge.charAt(hedgeNum)) {
				case 'A' :
					applyHedgeAbout();
					break;
				case 'O' :
					applyHedgeAbove();
					break;
				case 'B' :
					applyHedgeBelow();
					break;
				case 'C' :
					applyHedgeCloseTo();
					break;
				case 'E' :
					applyHedgeExtremely();
					break;
				case 'G' :
					applyHedgeGenerally();
					break;
				case 'I' :
					applyHedgeInVicinityOf();
					break;
				case 'N' :
					applyHedgeNot();
					break;
				case 'P' :
					applyHedgePositively();
					break;
				case 'S' :
					applyHedgeSlightly();
					break;
				case 'M' :
					applyHedgeSomewhat();
					break;
				case 'V' :
					applyHedgeVery();
					break;
				// '.' is accepted as a no-op hedge; any other unknown character throws.
				case '.' :
					break;
				default :
					throw new FsException(
						"FsSet.applyHedges()",
						Fs.NlsMsg(
							3011,
							new Object[] { myParentVar.getName(), mySetName, new Character(hedge.charAt(hedgeNum))}));
			}
		}
	} // End applyHedges

	void applyHedgeAbout() {
		applyHedgeApprox(2.0);
	} // End applyHedgeAbout
	void applyHedgeAbove() {
		// Find the left-most point of max truth.
		// This is where we will start the nulling-out of low truth values.
		double maxTruth = 0.0;
		int maxTruthElt = 0;
		// With >= a later equal value moves the peak right, but the search stops at the first
		// element equal to 1.0.
		for (int i = 0; i < Fs.MaxValues; i++) {
			if (myTruthVector[i] >= maxTruth) {
				maxTruth = myTruthVector[i];
				maxTruthElt = i;
				// Its not going to get higher than "1.0," so no point looking at the rest of the curve.
				if (maxTruth == 1.0) {
					break;
				}
			}
		}

		//  Null out all Truth Values up to and including the point where
		// we found the max value. Invert all Truth Values after that point.
		for (int i = 0; i < Fs.MaxValues; i++) {
			if (i <= maxTruthElt) {
				myTruthVector[i] = 0.0;
			} else {
				myTruthVector[i] = 1.0 - myTruthVector[i];
			}
		}
	} // End applyHedgeAbove
	void applyHedgeBelow() {
		// Find the left-most point of max truth.
		// This is where we will start the nulling-out of low truth values.
		double maxTruth = 0.0;
		// Starts at 256 so an all-zero curve still ends with the last zero index; below,
		// everything before the peak is inverted and the rest nulled.
		int maxTruthElt = Fs.MaxValues;
		for (int i = 0; i < Fs.MaxValues; i++) {
			if (myTruthVector[i] >= maxTruth) {
				maxTruth = myTruthVector[i];
				maxTruthElt = i;
				if (maxTruth == 1.0) {
					break;
				}
			}
		}

		//  Null out all Truth Values from the point where we found the max value
		// onwards. Invert all Truth Values before that point.
		for (int i = 0; i < Fs.MaxValues; i++) {
			if (i >= maxTruthElt) {
				myTruthVector[i] = 0.0;
			} else {
				myTruthVector[i] = 1.0 - myTruthVector[i];
			}
		}
	} // End applyHedgeBelow
	void applyHedgeCloseTo() {
		applyHedgeApprox(1.2);
	} // End applyHedgeCloseTo
	void applyHedgeExtremely() {
		applyHedgeConDil(3.0);
	} // End applyHedgeExtremely
	void applyHedgeGenerally() {
		// If this elt's truth is at or above the median value, take a scaled square root,
		// otherwise apply the same transform to the inverted truth.

		double halfLoPoint = 0.5;

		for (int i = 0; i < Fs.MaxValues; i++) {
			if (myTruthVector[i] >= halfLoPoint) {
				// Values at or above 0.5 map to 0.8*sqrt(t); e.g. 1.0 becomes 0.8 and 0.5 becomes
				// about 0.566.
				double val = 0.8 * Math.pow(myTruthVector[i], 0.5);
				myTruthVector[i] = (val);
			} else {
				double inverseHi = 1.0 - myTruthVector[i];
				double val = 1.0 - (0.8 * Math.pow(inverseHi, 0.5));
				myTruthVector[i] = (val);
			}
		}
	} // End applyHedgeGenerally
	void applyHedgeInVicinityOf() {
		applyHedgeApprox(4.0);
	} // End applyHedgeInVicinityOf
	void applyHedgeNot() {
		complement();
	} // End applyHedgeNot
	void applyHedgePositively() {
		// If this elt's truth is at or above the median value, square and double it,
		// otherwise apply the same transform to the inverted truth.

		double halfLoPoint = 0.5;

		for (int i = 0; i < Fs.MaxValues; i++) {
			if (myTruthVector[i] >= halfLoPoint) {
				// e.g. 0.6 becomes 0.72, and 0.8 becomes 1.28, clamped to 1.0.
				double val = 2.0 * Math.pow(myTruthVector[i], 2.0);

				// Clamp to the maximum truth.
				if (val > 1.0)
					val = 1.0;

				myTruthVector[i] = (val);
			} else {
				double inverseHi = 1.0 - myTruthVector[i];
				// e.g. 0.3 gives 1 - 2*0.49 = 0.02; 0.1 goes negative and is clamped to 0.0.
				double val = 1.0 - (2.0 * Math.pow(inverseHi, 2.0));

				// Clamp to the minimum truth.
				if (val < 0.0)
					val = 0.0;

				myTruthVector[i] = (val);
			}
		}
	} // End applyHedgePositively
	void applyHedgeSlightly() {
		applyHedgeConDil(0.3);
	} // End applyHedgeSlightly
	void applyHedgeSomewhat() {
		applyHedgeConDil(0.5);
	} // End applyHedgeSomewhat
	void applyHedgeVery() {
		applyHedgeConDil(2.0);
	} // End applyHedgeVery

	/**
	 *Returns a Numeric Representation of this Fuzzy Set.
	 *@param  method The Defuzzification method to be used (1 = center of gravity, 2 = mean of maximum). 
	 */
	double defuzzify(int method) throws FsException {
		double result = 0.0;
		double denominator = 0.0, numerator, max;
		int ii;

		// Apply Alpha Cut for this Fuzzy Set.
		applyAlphaCut(Fs.AcStrong);

		// An empty set, or one fully removed by the cut, defuzzifies to 0.0 and the method is
		// never checked.
		if (getSetHeight() == 0.0) {
			return result;
		}

		switch (method) {

			case Fs.Centroid :
				// Center of Gravity method.
				numerator = 0;
				denominator = 0;
				for (ii = 0; ii < Fs.MaxValues; ii++) {
					numerator += (myTruthVector[ii] * ii);
					denominator += myTruthVector[ii];
				}
				if (denominator == 0.0) {
					result = 0.0;
				} else {
					// The centroid index is truncated to an int before scaling, e.g. 130.7 becomes
					// element 130.
					result = getScalar((int) (numerator / denominator));
				}
				break;

			case Fs.MaxHeight :
				// Mean of maximum: if several elements share the maximum membership,
				// the middle of that run of elements is used.

				// Find the left-most, highest maximum membership.
				int maxLeftElt = 0;
				max = myTruthVector[0];
				for (ii = 0; ii < Fs.MaxValues; ii++) {
					if (myTruthVector[ii] > max) {
						max = myTruthVector[ii];
						maxLeftElt = ii;
					}
				}

				// Now find the right-most maximum membership.
				for (ii = maxLeftElt + 1; (ii < Fs.MaxValues) && (myTruthVector[ii] == max); ii++)
					;

				// Result is the middle of the run of maximum memberships.
				int midElt = maxLeftElt + (int) ((double) (ii - maxLeftElt) / 2.0);

				// If there was only one maximum membership point, the result becomes the left-most.
				if (midElt == 0) {
					midElt = maxLeftElt;
				}

				result = getScalar(midElt);
				break;

			default :

				throw new FsException(
					"FsSet.defuzzify()",
					Fs.NlsMsg(3012,
						new Object[] { myParentVar.getName(), mySetName, Integer.toString(method)}));

		} // End switch
		return result;
	} // End defuzzify

	/**
	 * Returns the Truth Value of the passed value, for the FsSet instance
	 * on which the method is called.
	 *
	 * @param  value The numeric value, represented in scalar space, to test relative to the set.
	 * @return       Truth Value of the evaluated membership function.
	 */
	double membership(double value) {
		double result = 0.0;

		// Fuzzify out of range cases.
		if (value < myDomainLo) {
			result = myTruthVector[0];
		} else if (value > myDomainHi) {
			result = myTruthVector[255];
		} else {
			double totRange = (myDomainHi - myDomainLo);
			// Scaled by 255 so value == myDomainHi maps to element 255; a zero-width domain gives
			// NaN here.
			int eltNum = (int) (((double) (value - myDomainLo) / totRange) * 255.0);
			result = myTruthVector[eltNum];
		}
		return result;
	} // End membership

	/**
	 * Helper method for AlphaCut processing. Checks to see if a given
	 * truth value passes the given Alpha Cut value.
	 *@param  testtval The numeric value to test.
	 *@param  op The relational operator to compare the value to the alpha cut (1 = greater than, 2 = greater or equal)
	 *@return Whether the test passed (true) or not.
	 */
	boolean aboveAlphaCut(double testtval, int op) {
		boolean abo = false;

		switch (op) {
			// Any op other than 1 or 2 returns false, so applyAlphaCut would zero every element
			// but the first.
			case Fs.AcStrong :
				if (testtval > myAlphaCut)
					abo = true;
				else
					abo = false;
				break;
			case Fs.AcWeak :
				if (testtval >= myAlphaCut)
					abo = true;
				else
					abo = false;
				break;
		}

		return abo;
	}
	void applyHedgeApprox(double pow) {
		/*********************************************************************************
		 *applyHedgeApprox() := For each element x in value space (0-255) and each
		 *                      element vp with non-zero truth take:
		 *                       Max(NewElt.truth, 1/(1+[range*|x-vp|/256]**pow)*vp.truth)
		 *********************************************************************************/
		double[] tempTvec = new double[257]; // to hold calculated new set mem's.
		double interval = (myDomainHi - myDomainLo);

		// Clear out the temporary array.
		for (int ii = 0; ii < Fs.MaxValues; ii++) {
			tempTvec[ii] = 0.0;
		}

		// We walk the array LEFT to RIGHT. At each element above zero truth, we calculate the new 
		// value of each and every elt of the array. When the walk is complete, we copy the new array over to the old.
		for (int i = 0; i < Fs.MaxValues; i++) {
			if (myTruthVector[i] != 0.0) // Only process elts above Null truth.
				{
				// This is the Central Value for the transform.
				double vp = i;

				for (int ii = 0; ii < Fs.MaxValues; ii++) {
					// Peak falloff grows with the domain width; a larger pow gives a narrower
					// peak, e.g. pow 4.0 drops off more sharply than 1.2.
					double newTemp = (1 / (1 + Math.pow(Math.abs(ii - vp) * interval / 256.0, pow)))
						* myTruthVector[i];
					// Taking the max over all peaks keeps the strongest contribution at each
					// element.
					tempTvec[ii] = Math.max(tempTvec[ii], newTemp);
				}
			} // end if
		} // for i

		// OK, now iterate over the whole domain and copy the temp values.
		for (int i = 0; i < Fs.MaxValues; i++) {
			myTruthVector[i] = tempTvec[i];
		}
	} // End applyHedgeApprox

	void applyHedgeConDil(double pow) {
		// Concentration/dilation: raise every truth value to the given power.
		// Powers above 1 concentrate the set, powers below 1 dilate it.
		for (int i = 0; i < Fs.MaxValues; i++) {
			// e.g. with power 2.0, 0.5 becomes 0.25; with 0.5, 0.25 becomes 0.5.
			myTruthVector[i] = (Math.pow(myTruthVector[i], pow));
		}
	} // End applyHedgeConDil

	/**
	 *Complements the Truth Values of the Set.
	 *
	 *@see #applyHedgeNot
	 */
	void complement() {

		for (int i = 0; i < Fs.MaxValues; i++) {
			// New Truth = 1 - Old Truth. 
			myTruthVector[i] = 1.0 - myTruthVector[i];
		}
	} // End complement
	
	/**
	 *Normalises the Set so that its height becomes 1, unless the height is 0 or already 1.
	 */
	void normalise() {
		double height = getSetHeight();

		// Skipping a height of 0.0 avoids dividing every element by zero.
		if (height == 0.0)
			return;
		else if (height == 1.0)
			return;

		for (int ii = 0; ii < Fs.MaxValues; ii++) {
			myTruthVector[ii] = (myTruthVector[ii] / height);
		}
	}

	/**
	 *Converts a Fs Set Truth Array/Vector element to its Scalar equivalent.
	 *
	 *@param 	elt 	The array element to convert.
	 *@return 		The equivalent scalar value.
	 */
	double getScalar(int elt) {
		double scalar = 0.0;

		// Scalar value must be scaled to fit in the Set's domain.
		scalar = elt * ((myDomainHi - myDomainLo) / 256.0) + (myDomainLo);

		return scalar;
	} // End getScalar

	/**
	 *Returns the maximum truth value of the Fuzzy Set, or the height of the Curve.
	 *@return double the height of the curve.
	 */
	double getSetHeight() {
		double height = myTruthVector[0];

		for (int ii = 0; ii < Fs.MaxValues; ii++) {
			if (myTruthVector[ii] > height)
				height = myTruthVector[ii];
		}

		return height;
	}

	/**
	 * Builds the truth vector from a set of defined points by placing them in the
	 * vector and interpolating between them.
	 *
	 * @return the elements of the first and the last defined point.
	 */

	int[] segmentCurve(int numPoints, double xVals[], double yVals[]) {

		int lo = 0;
		int hi = Fs.MaxValues;

		// Create the new truth array to hold interpolated points before they are copied to myTruthVector[].
		double newMems[] = new double[257];

		double totRange = (myDomainHi - myDomainLo);

		// Slot 0 keeps the element of the first defined point, slot 1 the last; the -1 marks "not
		// yet set".
		int loHiRange[] = { -1, Fs.MaxValues };

		// Clear the array.
		for (int i = 0; i < Fs.MaxValues; i++) {
			// -1.0 marks an element vectorInterpret() must fill in; element 256 is left at 0.0.
			newMems[i] = -1.0;
		}

		// Assign the defined truth value points in the array.
		for (int i = 0; i < numPoints; i++) {
			// A point at myDomainHi maps to element 256, the spare slot of the 257-long array.
			hi = (int) (((double) (xVals[i] - myDomainLo) / totRange) * 256.0);
			newMems[hi] = yVals[i];
			if (loHiRange[lo] == -1) {
				loHiRange[lo] = hi;
			}
		}
		loHiRange[1] = hi;

		// Set an undefined element 0 to zero
		if (newMems[0] == -1.0)
			newMems[0] = 0.0;

		// Interpolate the curve.
		vectorInterpret(newMems);

		// Copy the interpolated values into the primary truth array.
		for (int i = 0; i < Fs.MaxValues; i++) {
			myTruthVector[i] = newMems[i];
		}

		return loHiRange;

	} // End segmentCurve

	void sigmoidCurve(double Lo, double Hi, double Cen, int comp) {
		double rangeUnit, curveRange;

		curveRange = Hi - Lo;
		rangeUnit = myDomainHi - myDomainLo;

		for (int ii = 0; ii < Fs.MaxValues; ii++) {

			// Elements in Curve Space are scaled to fit over the Range.
			double xx = myDomainLo
				+ (((double) ii / 255.0) * (rangeUnit));

			if (xx >= Hi) {
				myTruthVector[ii] = 1.0;
			} else if (xx > Cen) {
				// Upper half of the S-curve; with Lo 0, Hi 10, Cen 5, x = 7.5 gives 1 - 2*0.0625 =
				// 0.875.
				myTruthVector[ii] =
					1.0 - (2 * (Math.pow(((xx - Hi) / curveRange), 2)));
			} else if (xx > Lo) {
				myTruthVector[ii] = (2 * (Math.pow(((xx - Lo) / curveRange), 2)));
			} else {
				myTruthVector[ii] = 0.0;
			}
		}

		// comp == 2 turns the rising curve into a falling one.
		if (comp == Fs.Down)
			complement();

	} // End sigmoidCurve

	/**
	 * Interpolates a piecewise curve that has sparse, defined points. Undefined
	 * elements are marked with -1.0.
	 *
	 *@param  values double[] An array containing membership data that needs to be interpolated.
	 */
	void vectorInterpret(double values[]) {

		// Store the last element that had a set value.
		int lastElt = 0;

		for (int ii = 0; ii < Fs.MaxValues;) {
			// Pre-increment makes the first element checked index 1; element 0 is the starting
			// anchor, and the last index read is 256.
			if (values[++ii] == -1.0)
				continue;

			// We have hit another defined value.
			// Interpolate within the range of the last elt with a value and this elt with a defined value.
			for (int iii = lastElt + 1; iii < ii + 1; iii++) {
				// Linear share of the gap, e.g. between elements 0 and 4, element 1 gets a quarter
				// of the change.
				double portion = ((double) (iii - lastElt) / (ii - lastElt));
				if (iii > Fs.MaxValues) {
					return;
				}
				double value = values[lastElt] + (portion * (values[ii] - values[lastElt]));
				values[iii] = value;
			}
			lastElt = ii;
			if (lastElt >= Fs.MaxValues) {
				return;
			}
		}
	} // End Interpret
}
