package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
Class for work fuzzy sets.<br><br>

**/

public class FsSetWork extends FsSet implements Serializable {
	// instance variables
	boolean          mySetEmpty;
	static final long serialVersionUID = 5300814716180156957L;

	/** constructor
	**/
	FsSetWork(FsVarContinuous parentVar, String setName, double alphaCut, double a, double b) {
		// Type code 10 marks a work set; a new work set starts empty.
		super(Fs.Work, setName, parentVar, alphaCut, a, b);

		mySetEmpty = true;

	}   // constructor


	public FsSetWork() {
		super();
	}  // void constructor


	/**
	 * Work sets cannot be cloned, so this does nothing.
	 */
	void addClone(String newSetName)
		 {  // disallowed for WorkFzySets

	}  // addClone


	/**
	A Fs RL representation of our model parameters.
	@return RL string representation
	**/

	public String rlString() {
		return "";

	}  /** endMethod  rlString **/


	/**
	A Fs XML representation of our model parameters.
	@return XML fragment representing this set
	**/

	public String xmlString() {
		return "";

	}  /** endMethod  xmlString **/


	public boolean isEmpty() {
		return mySetEmpty;

	}  // isEmpty


	/**
	 * The first source copied into an empty set is taken whole; each later source is combined by
	 * pointwise minimum.
	 */
	void copyOrAssertFzy(FsSet src) {
		if (mySetEmpty)
			copy(src);
		else
			assert_(src);

	}  // copyOrAssertFzy


	/**
	This method will correlate "this" with another FsSet, as part of the process of
	instantiating a rule consequent during inferencing.  The truth values of the
	given FsSet are either scaled by usePct or truncated at usePct, according to
	the "method" parameter.<br><br>
	@param   inputSet    The FsSet to correlate with
	@param   method      Correlation method, must be 1 or 2,
	1 for use percentage and 2 for truncate.
	@param   usePct  Percent of rule consequent activated: 0.0 to 1.0
	@exception  FsException thrown if the method is not supported
	**/
	void correlateWith(FsSet inputSet, int method, double usePct)
		 throws FsException {
		int i;

		// All loops cover the 256 points of the truth vector. Method 1 scales: truth 0.8 with
		// usePct 0.5 gives 0.4. Method 2 clips: the same values give 0.5.
		switch(method) {
			case Fs.Product:
				for(i = 0; i < Fs.MaxValues; i++)
					myTruthVector[i] = inputSet.getTruthValue(i) * usePct;
				break;

			case Fs.Minimise:
				for(i = 0; i < Fs.MaxValues; i++)
					if (usePct <= inputSet.getTruthValue(i))
						myTruthVector[i] = usePct;
					else
						myTruthVector[i] = inputSet.getTruthValue(i);
				break;

			default:
				throw new FsException("FsSetWork.correlateWith()", Fs.NlsMsg(3100,
						new Object [] { Fs.CorrelationMethod(method)}));
		}

	}  // correlateWith


	/**
	This method accumulates another work set into "this", so the correlation
	process must be complete before accumulating.<br><br>
	@param   consEmpty   The work set to accumulate into this one
	@param   method      Accumulation method, 1 for additive (capped at 1.0),
	2 for maximum, and 3 for combine
	@exception  FsException thrown if the method is not supported
	**/

	void implicateTo(FsSetWork consEmpty, int method)
		 throws FsException {
		int i;

		// Method 1 adds and caps at 1.0, so 0.7 plus 0.6 gives 1.0. Method 2 keeps the larger
		// value. Method 3 uses 1-(1-a)(1-b), so 0.5 and 0.5 give 0.75.
		switch(method) {
			case Fs.FuzzyAdd:
				for(i = 0; i < Fs.MaxValues; i++) {
					double maybetruthvalue = myTruthVector[i] + consEmpty.getTruthValue(i);
					if (maybetruthvalue < 1.0)
						myTruthVector[i] = maybetruthvalue;
					else
						myTruthVector[i] = 1.0;
				}
				break;

			case Fs.MinMax:
				for(i = 0; i < Fs.MaxValues; i++) {
					if (myTruthVector[i] < consEmpty.getTruthValue(i))
						myTruthVector[i] = consEmpty.getTruthValue(i);
				}
				break;

			case Fs.ProductOr:
				for(i = 0; i < Fs.MaxValues; i++) {
					myTruthVector[i] = 1.0 - ((1.0 - myTruthVector[i]) * (1.0 - consEmpty.getTruthValue(i)));
				}
				break;

			default:
				throw new FsException("FsSetWork.implicateTo()", Fs.NlsMsg(3101,
						new Object [] { Fs.InferenceMethod(method)}));
		}

	}  // implicateTo


	/**
	Marks this set empty and clears every truth value to zero.
	**/

	void reset() {
		int   i;
		// Marking the set empty makes the next copyOrAssertFzy copy rather than take the minimum.
		mySetEmpty = true;

		for(i = 0; i < Fs.MaxValues; i++)
			myTruthVector[i] = 0.0;

	}  // reset


	/**
	Takes the min between each point in two FsSets, and then
	puts the lesser result back into "this".
	@parm src FsSet to fold into this FsSet
	**/

	void assert_(FsSet src) {
		int i;
		// Pointwise minimum; this does not change the empty flag.
		for (i = 0; i < Fs.MaxValues; i++)
			if (myTruthVector[i] > src.getTruthValue(i))
				myTruthVector[i] = src.getTruthValue(i);

	}  // assert_


	/**
	Copies ordinate values from one fuzzy set into another.  Target and source should be
	defined over the same domain.
	@parm   src FsSet whose ordinate values will be copied into "this".
	**/

	void copy(FsSet src) {
		int i;

		for(i = 0; i < Fs.MaxValues; i++)
			myTruthVector[i] = src.getTruthValue(i);
		// After a copy the set is no longer empty, so later sources are combined by minimum.
		mySetEmpty = false;

	}	 // copy


	/** String version of variable.
	@return string representation of this instance.
	**/

	public String toString() {
		String indent = "" ;
		String rc     = "";
		int    i;

		for(i = 0; i < Fs.IndentLevel; i++)
			indent += " ";

		Fs.IndentLevel += 2;
		rc += indent + "FsSetWork---------------------------------" + "\n";
		rc += super.toString();
		rc += indent + "  Empty?:      	" + mySetEmpty + "\n";
		rc += indent + "--End FsSetWork---------------------------" + "\n";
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
