/*
 * Models a fuzzy-logic variable whose crisp double value must stay inside a discourse range,
 * together with a table of named fuzzy sets and two working fuzzy sets: a solution space and a
 * scratch work space. Fuzzy assignments are merged into the solution space, which is then
 * defuzzified, and the result is stored through setRawValue(double). That method enforces the
 * range, tells an AbleDataContext which fact changed and fires property-change events. Named sets
 * enter through shape-specific addSet overloads that check points against the range and against
 * each other; hedged and complemented sets are clones stored under derived names. The ARL, XML and
 * ARML writers skip any set name that contains a space, which is how hedged clones are kept out of
 * declarations.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Numeric reads, comparisons and arithmetic all use myValCrisp rather than a value held by the
 * superclass, so a fuzzy assignment is visible to numeric callers only after it has been
 * defuzzified.
 */
public class AbleFuzzyVariable extends AbleContinuousVariable implements
		Serializable {
	static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	static final long serialVersionUID = 2000080100000000001L;
	static String clsNm="AbleFuzzyVariable";
	/**
	 * Keyed by set name. Holds the declared sets plus any hedged or complement clones; hedged
	 * clones are keyed as "name hedges", with one space between the two parts.
	 */
	protected Hashtable mySetList;
	/**
	 * The crisp value. Every write goes through setRawValue(double), so while it is set it lies
	 * within the discourse range; it is 0 after construction and after reset.
	 */
	protected double myValCrisp;
	/**
	 * Solution space. Fuzzy assignments are copied or implicated into it and then defuzzified into
	 * myValCrisp; it is rebuilt whenever the discourse range changes.
	 */
	protected AbleFuzzySetWork myValFzy;
	protected boolean myValKnown;
	/**
	 * Scratch set. setFuzzyValue(set, truth) correlates the incoming set into it before
	 * implicating it into myValFzy.
	 */
	protected AbleFuzzySetWork myValFzyTmp;
	/**
	 * Kept so that setDiscourseRange can rebuild both work areas with the same alpha cut.
	 */
	protected double myAlphaCut;
	/**
	 * Used only by setRawValue(AbleFuzzySet); the truth-valued assignment path uses the context's
	 * defuzzify method instead.
	 */
	protected int myDefuzzifyMethod = 1;

	/**
	 * Both work areas span the same discourse range and alpha cut as the variable, and the crisp
	 * value starts at 0 and is marked unknown.
	 */
	public AbleFuzzyVariable(String theName, double theDiscourseLo, double theDiscourseHi, double theAlphaCut) {
		super(theName, theDiscourseLo, theDiscourseHi);
		myDataType = AbleData.FuzzyVariable;
		mySetList = new Hashtable();
		myValKnown = false;
		myValCrisp = 0;
		myAlphaCut = theAlphaCut;
		myValFzy = new AbleFuzzySetWork(this, theName + " Fuzzy Solution Space", theAlphaCut, theDiscourseLo, theDiscourseHi);
		myValFzyTmp = new AbleFuzzySetWork(this, theName + " Fuzzy Work Space", theAlphaCut, theDiscourseLo, theDiscourseHi);
	}

	/**
	 * Same setup as the four-argument constructor, but the static and global flags are passed to
	 * the superclass.
	 */
	public AbleFuzzyVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, double theDiscourseLo, double theDiscourseHi, double theAlphaCut) {
		super(theName, theStaticFlag, theGlobalFlag, theDiscourseLo, theDiscourseHi);
		this.myDataType = AbleData.FuzzyVariable;
		this.mySetList = new Hashtable();
		this.myValKnown = false;
		this.myValCrisp = 0;
		this.myAlphaCut = theAlphaCut;
		myValFzy = new AbleFuzzySetWork(this, theName + " Fuzzy Solution Space", theAlphaCut, theDiscourseLo, theDiscourseHi);
		myValFzyTmp = new AbleFuzzySetWork(this, theName + " Fuzzy Work Space", theAlphaCut, theDiscourseLo, theDiscourseHi);
	}

	/**
	 * Any non-zero crisp value, NaN included, reads as true; 0.0 and -0.0 both compare equal to 0
	 * and give false.
	 */
	public boolean getBooleanValue() throws AbleDataException {
		if (myValCrisp == 0)
			return false;
		return true;
	}

	/**
	 * Returns the solution-space object itself, so changes a caller makes to it alter this
	 * variable's fuzzy state.
	 */
	public AbleFuzzySet getFuzzyValue() throws AbleDataException {
		return myValFzy;
	}

	public Object getGenericValue() throws AbleDataException {
		return new Double(getRawValue());
	}

	public double getNumericValue() throws AbleDataException {
		return getRawValue();
	}

	public String getStringValue() throws AbleDataException {
		return Double.toString(getRawValue());
	}

	public AbleLiteral getValue() throws AbleDataException {
		return new AbleDoubleLiteral(getRawValue());
	}

	/**
	 * Yields the degree to which this variable's crisp value belongs to the right-hand side's
	 * fuzzy set, not a boolean.
	 */
	public double cmpIs(AbleRd theRhs) throws AbleDataException {
		return theRhs.getFuzzyValue().membership(getNumericValue());
	}

	/**
	 * Always throws, because a crisp fuzzy value cannot be set from a boolean.
	 */
	public void setBooleanValue(boolean theNewValue) throws AbleDataException {
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean", new Object[] {Integer.toString(this.myId), myName, clsNm }) );
	}

	public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException {
		setRawValue(theNewValue);
	}

	/**
	 * Types are tested in this order. A Boolean goes to setBooleanValue and therefore always
	 * throws; any other Number is narrowed to double and range-checked.
	 */
	public void setGenericValue(Object theNewValue) throws AbleDataException {
		if (theNewValue instanceof Boolean)
			setBooleanValue(((Boolean) theNewValue).booleanValue());
		else
			if (theNewValue instanceof Number)
				setNumericValue(((Number) theNewValue).doubleValue());
			else
				if (theNewValue instanceof String)
					setStringValue((String) theNewValue);
				else
					if (theNewValue instanceof AbleLiteral)
						setValue((AbleLiteral) theNewValue);
					else
						throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
								 new Object[] {Integer.toString(this.myId), myName, clsNm } ));
	}

	public void setNumericValue(double theNewValue) throws AbleDataException {
		setRawValue(theNewValue);
	}

	public void setStringValue(String theNewValue) throws AbleDataException {
		setValueString(theNewValue);
	}

	/**
	 * A fuzzy-set literal takes the fuzzy path (copied into the solution space, then defuzzified).
	 * Every other literal type is read as a number and range-checked.
	 */
	public void setValue(AbleLiteral theNewValue) throws AbleDataException {
		switch (theNewValue.getDataType()) {
			case AbleData.FuzzySet :
				setFuzzyValue(theNewValue.getFuzzyValue());
				break;
			default :
				setNumericValue(theNewValue.getNumericValue());
				break;
		}
	}

	/**
	 * Sets are written in Hashtable enumeration order, which is not fixed, so the order of the
	 * sets can differ from run to run.
	 */
	public String arlDclString() {
		Enumeration lclList = mySetList.elements();
		StringBuffer lclBuf = new StringBuffer();

		// A comment line is emitted only when the comment is non-empty.
		if (this.myComment.length() > 0)
			{
			lclBuf.append("    " + this.getArlComment() + Able.LS);
			}
		lclBuf.append(isTemplate() ? "    template " : "    ");
		lclBuf.append(isStatic() ? "    static " : "    ");
		lclBuf.append("fuzzy " + myName + " = new fuzzy(" + myDiscourseLo + " , " + myDiscourseHi + ")  { " + Able.LS);
		while (lclList.hasMoreElements()) {
			AbleFuzzySet lclSet = (AbleFuzzySet) lclList.nextElement();
			String lclName = lclSet.getSetName();
			// A space in the name marks a hedged clone (for example "fast very"); such sets are
			// derived, so they are left out of the declaration.
			int lclPos = lclName.indexOf(" ");
			if (lclPos < 0)
				lclBuf.append(lclSet.arlString()); 
		}
		lclBuf.append("     };" + Able.LS);
		return lclBuf.toString();
	}

	/**
	 * Builds the XML declaration with the same skip rule for names that contain a space; the
	 * discourse bounds go into the from and to attributes.
	 */
	public String xmlDclString() {
		Enumeration lclList = mySetList.elements();
		String lclStr = "";
		lclStr += "    " + "<declareVar varName=\"" + myName + "\"" + " comment=\"" + AbleData.escapeXMLString(myComment) + "\"" + " dataType=\"" + "Fuzzy"
				+ "\"" + (isStatic() ? " static=\"true\"" : "") + " from=\"" + myDiscourseLo + "\" to="
				+ "\"" + myDiscourseHi + "\">" + Able.LS;

		// The setDefinitions wrapper is written whenever the table has any entry, so a table
		// holding only hedged clones yields an empty wrapper.
		if (lclList.hasMoreElements()) {
			lclStr += "      " + "<setDefinitions>" + Able.LS;

			while (lclList.hasMoreElements()) {
				AbleFuzzySet lclSet = (AbleFuzzySet) lclList.nextElement();
				String lclName = lclSet.getSetName();
				int lclPos = lclName.indexOf(" ");
				if (lclPos < 0)
					lclStr += lclSet.xmlString() + Able.LS;
			}
			lclStr += "      " + "</setDefinitions>" + Able.LS;

		}
		lclStr += "    " + "</declareVar>" + Able.LS;
		return lclStr;
	}

	/** The ARML declaration: a FuzzyVariable element with each set's ARL definition, as the ARML reader reads it. */
	public String armlDclString() {
		// Each kept set's ARL text is trimmed and XML-escaped, so the declaration keeps no
		// indentation and no markup characters from it.
		Enumeration lclList = mySetList.elements();
		StringBuffer lclBuf = new StringBuffer("    <FuzzyVariable varName=\"" + myName + "\" comment=\"" + AbleData.escapeXMLString(myComment)
				+ "\" dataType=\"Fuzzy\"" + (isStatic() ? " static=\"true\"" : "") + " from=\"" + myDiscourseLo + "\" to=\"" + myDiscourseHi + "\">" + Able.LS);
		while (lclList.hasMoreElements()) {
			AbleFuzzySet lclSet = (AbleFuzzySet) lclList.nextElement();
			if (lclSet.getSetName().indexOf(" ") < 0)
				lclBuf.append("      <setDefinition>" + AbleData.escapeXMLString(lclSet.arlString().trim()) + "</setDefinition>" + Able.LS);
		}
		return lclBuf.append("    </FuzzyVariable>" + Able.LS).toString();
	}

	/**
	 * Writes only a reference to the variable by name, with no value or sets.
	 */
	public String xmlCWrString() {
		String lclStr = "";
		lclStr += "<fuzzyVar varRef=\"" + myName + "\"/>";
		return lclStr;
	}

	/**
	 * Replaces the fuzzy solution outright with the right-hand side's set, then defuzzifies it
	 * using this variable's own method.
	 */
	public void asgnIs(AbleRd theRhs) throws AbleDataException {
		setFuzzyValue(theRhs.getFuzzyValue());
	}

	/**
	 * Weights the right-hand side's set by the truth value and merges it into the existing
	 * solution, using the context's methods.
	 */
	public void asgnIs(AbleRd theRhs, double theTruthValue) throws AbleDataException {
		setFuzzyValue(theRhs.getFuzzyValue(), theTruthValue);
	}

	/**
	 * Exact double comparison with the crisp value. If the right side is NaN, every comparison
	 * here is false except cmpNeq.
	 */
	public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
		return myValCrisp == theRhs.getNumericValue();
	}

	public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
		return myValCrisp > theRhs.getNumericValue();
	}

	public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
		return myValCrisp >= theRhs.getNumericValue();
	}

	public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
		return myValCrisp < theRhs.getNumericValue();
	}

	public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
		return myValCrisp <= theRhs.getNumericValue();
	}

	public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
		return myValCrisp != theRhs.getNumericValue();
	}

	/**
	 * The result is a new literal that is not range-checked; only storing it back into a variable
	 * applies the discourse check.
	 */
	public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException {
		return new AbleDoubleLiteral(myValCrisp + theRhs.getNumericValue());
	}

	public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException {
		return new AbleDoubleLiteral(myValCrisp - theRhs.getNumericValue());
	}

	public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException {
		return new AbleDoubleLiteral(myValCrisp * theRhs.getNumericValue());
	}

	/**
	 * Follows IEEE rules, so dividing by a right side of 0 gives an infinity or NaN instead of
	 * throwing.
	 */
	public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException {
		return new AbleDoubleLiteral(myValCrisp / theRhs.getNumericValue());
	}

	/**
	 * Negates the crisp value; theRhs is not read.
	 */
	public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException {
		return new AbleDoubleLiteral(0 - myValCrisp);
	}

	/**
	 * Accepts any text Double.valueOf parses, such as "2.5" or "1e3". A parsable value outside the
	 * discourse range still throws, from setRawValue.
	 */
	public void setValueString(String theNewValue) throws AbleDataException {
		try {
			Double lclValue = Double.valueOf(theNewValue);
			setRawValue(lclValue.doubleValue());
		} catch (NumberFormatException lclExcpn) {
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidNumericString", 
					new Object[] {Integer.toString(this.myId ), myName, theNewValue}));
		}
	}

	public String getValueString() {
		return Double.toString(myValCrisp);
	}

	/**
	 * Static variables keep all of their state. For other variables, the superclass value goes
	 * back to its initial value or to NaN, and the bound flag follows from that.
	 */
	public void reset() throws AbleDataException {
		if (notStatic()) {
			if (myValueInitial == null) {
				this.myValue = Double.NaN;
				this.myBoundFlag = false;
			}
			else {
				this.myValue = myInitialValue;
				this.myBoundFlag = true;
			}
			this.myValKnown = false;
			// The crisp value is cleared directly here, not through setRawValue, so no CrispValue
			// event fires and the fact base is not told.
			myValCrisp = 0;

			myValFzy.reset();
			if (myChgSupport != null) {
				// Old and new are both null; PropertyChangeSupport still notifies listeners in
				// that case, because it only suppresses events whose old and new values are equal
				// and non-null.
				myChgSupport.firePropertyChange("FuzzyValue " + myName, null, null);
			}

			myValFzyTmp.reset();
			if (myChgSupport != null) {
				myChgSupport.firePropertyChange("FuzzyWorkArea " + myName, null, null);
			}
		}
	}

	/**
	 * Resolved on first use by either getter and cached afterward; both getters share this one
	 * field.
	 */
	static Class ableFuzzySetWorkClass;
	public Class getDataTypeClass() {
		return ableFuzzySetWorkClass == null ? ableFuzzySetWorkClass = classForName("com.ibm.able.data.AbleFuzzySetWork") : ableFuzzySetWorkClass;
	}

	public String getDataTypeClassName() {
		return (ableFuzzySetWorkClass == null ? ableFuzzySetWorkClass = classForName("com.ibm.able.data.AbleFuzzySetWork") : ableFuzzySetWorkClass)
				.getName();
	}

	public String getDataTypeName() {
		return "Fuzzy";
	}

	/**
	 * Range check first. If the value is out of range, for example 150 with a range of 0 to 100,
	 * it throws and leaves the crisp value and listeners untouched.
	 */
	void setRawValue(double theNewValue) throws AbleDataException {
		if (withinUniverseOfDiscourse(theNewValue)) {
			double lclOldValue = myValCrisp;
			myValCrisp = theNewValue;
			// The fact base is told about the change before listeners hear of it; it is skipped
			// when there is no context or the context is another type.
			if (myContext != null && myContext instanceof AbleDataContext) {
				((AbleDataContext) myContext).updateCurrentFactBase(this.myId);
			}

			if (myChgSupport != null) {
				// The old value is captured before the assignment so the event carries both the
				// prior value and the new one.
				myChgSupport.firePropertyChange("CrispValue " + myName, new Double(lclOldValue), new Double(theNewValue));
			}
		} else {
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse",
					new Object[] {Integer.toString(this.myId ), myName, Double.toString(theNewValue), Double.toString(this.myDiscourseLo),
							Double.toString(this.myDiscourseHi)}));
		}
	}

	double getRawValue() {
		return myValCrisp;
	}

	/**
	 * The fact-base update, the fuzzy copy and the FuzzyValue event all happen before the
	 * defuzzified value is range-checked. If that check throws, the solution space already holds
	 * the new set.
	 */
	void setRawValue(AbleFuzzySet theNewSet) throws AbleDataException {
		if (myContext != null && myContext instanceof AbleDataContext) {
			((AbleDataContext) myContext).updateCurrentFactBase(this.myId);
		}
		// Property snapshots are taken before and after the copy so listeners receive both states.
		Vector lclOldValue = myValFzy.getSetProperties();
		myValFzy.copyOrAssertFzy(theNewSet);
		Vector lclNewValue = myValFzy.getSetProperties();

		if (myChgSupport != null) {
			myChgSupport.firePropertyChange("FuzzyValue " + myName, lclOldValue, lclNewValue);
		}

		// Uses this variable's own defuzzify method, unlike the truth-valued overload.
		setRawValue(myValFzy.defuzzify(myDefuzzifyMethod));
	}

	/**
	 * Requires myContext to be an AbleDataContext, since it is cast without a check and supplies
	 * the correlation, inference and defuzzify methods.
	 */
	void setFuzzyValue(AbleFuzzySet theNewSet, double theTruthValue) throws AbleDataException {
		AbleDataContext lclContext = (AbleDataContext) myContext;

		Vector lclOldValue = myValFzy.getSetProperties();

		// The work space must be correlated before implicateTo reads it; reversing these steps
		// would merge a stale work set into the solution.
		myValFzyTmp.correlateWith(theNewSet, lclContext.getCorrelationMethod(), theTruthValue);
		if (myChgSupport != null) {
			myChgSupport.firePropertyChange("FuzzyWorkArea " + myName, null, null);
		}

		myValFzy.implicateTo(myValFzyTmp, lclContext.getFuzzyInferenceMethod());
		Vector lclNewValue = myValFzy.getSetProperties();

		if (myChgSupport != null) {
			myChgSupport.firePropertyChange("FuzzyValue " + myName, lclOldValue, lclNewValue);
		}

		// Defuzzifies with the context's method, so setDefuzzifyMethod on this variable has no
		// effect on this path.
		setRawValue(myValFzy.defuzzify(lclContext.getDefuzzifyMethod()));
	}

	public Hashtable getFuzzySets() {
		// Hashtable.clone is shallow: callers may add or remove keys freely, but the set objects
		// are shared with this variable.
		return (Hashtable) mySetList.clone();
	}

	/**
	 * Returns the live scratch set, which holds the last correlated input.
	 */
	public AbleFuzzySet getFuzzyWorkArea() {
		return myValFzyTmp;
	}

	public boolean setExist(String theSetName) {
		return mySetList.containsKey(theSetName);
	}

	/**
	 * Returns null for an unknown name rather than throwing.
	 */
	public AbleFuzzySet getSet(String theSetName) {
		if (setExist(theSetName)) {
			return (AbleFuzzySet) mySetList.get(theSetName);
		} else {
			return null;
		}
	}

	/**
	 * For base "fast" and hedges "very", the clone key is "fast very". An existing clone is
	 * returned unchanged; otherwise one is made and hedged. Unknown base names throw.
	 */
	public AbleFuzzySet getOrAddHedgedSet(String theSetName, String theHedges) throws AbleDataException {
		String lclHedgeName = theSetName + " " + theHedges;

		// validate
		if (!setExist(theSetName))
			throw new AbleDataException(Able.NlsMsg("Ex_VarUnknownNamedSet", new Object[] {
					Integer.toString(myId), myName, theSetName}));

		if (setExist(lclHedgeName))
			return getSet(lclHedgeName);

		((AbleFuzzySet) mySetList.get(theSetName)).addClone(lclHedgeName);
		((AbleFuzzySet) mySetList.get(lclHedgeName)).applyHedges(theHedges);
		return getSet(lclHedgeName);
	}

	/**
	 * Complements the named set in place, so every later use of that name sees the complemented
	 * shape.
	 */
	synchronized void setApplyComplement(String theSetName) throws AbleDataException {
		if (!setExist(theSetName))
			throw new AbleDataException(Able.NlsMsg("Ex_VarUnknownNamedSet", new Object[] {
					Integer.toString(myId), myName, theSetName }));

		((AbleFuzzySet) mySetList.get(theSetName)).applyComplement();
		return;
	}

	/**
	 * Same naming as getOrAddHedgedSet, but an existing hedged clone is an error instead of being
	 * reused.
	 */
	synchronized void setAddHedges(String theSetName, String theHedges) throws AbleDataException {
		String lclHedgeName = theSetName + " " + theHedges;

		// validate
		if (!setExist(theSetName))
			throw new AbleDataException(Able.NlsMsg("Ex_VarUnknownNamedSet", new Object[] {
					Integer.toString(myId), myName, theSetName }));

		if (setExist(lclHedgeName))
			throw new AbleDataException(Able.NlsMsg("Ex_VarNamedSetExists", new Object[] {
					Integer.toString(myId), myName, theSetName }));

		((AbleFuzzySet) mySetList.get(theSetName)).addClone(lclHedgeName);
		((AbleFuzzySet) mySetList.get(lclHedgeName)).applyHedges(theHedges);
		return;
	}

	/**
	 * Every addSet overload follows the same order: common checks (unique name, alpha cut), then
	 * shape checks, then the put. A set that fails any check is never stored.
	 */
	public void addSet(AbleFuzzySetBeta theSet) throws AbleDataException {
		double lclPtCenter = theSet.getPtCenter();
		double lclWeight = theSet.getWeight();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate center point
		if (chkRange(lclPtCenter))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtCenter),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));

		// validate weight
		if (chkWeight(lclWeight))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeWeight", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclWeight) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);
	}

	/**
	 * The center must lie within the discourse range, and the width must be strictly positive.
	 */
	public void addSet(AbleFuzzySetGaussian theSet) throws AbleDataException {
		double lclPtCenter = theSet.getPtCenter();
		double lclWidth = theSet.getWidth();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate center point
		if (chkRange(lclPtCenter))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtCenter),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));

		// validate width
		if (chkWidthG(lclWidth))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeWidthG", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclWidth) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);
	}

	/**
	 * The begin point must be strictly less than the end point; 10 and 10 are rejected. The
	 * direction must be up or down.
	 */
	public void addSet(AbleFuzzySetLinear theSet) throws AbleDataException {
		double lclPtBeg = theSet.getPtBeg();
		double lclPtEnd = theSet.getPtEnd();
		int lclSetDir = theSet.getSetDir();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate
		if (chkRange(lclPtBeg))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtBeg),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtEnd))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtEnd),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkSeq(lclPtBeg, lclPtEnd))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidPtSequence2", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtBeg), Double.toString(lclPtEnd) }));
		if (chkSetDirUp(lclSetDir))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidSetDirUp", new Object[] {
					Integer.toString(myId), myName, Integer.toString(lclSetDir) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);
	}

	/**
	 * Same checks as the Gaussian overload, but the width test is written inline with its own
	 * message key.
	 */
	public void addSet(AbleFuzzySetPi theSet) throws AbleDataException {
		double lclPtCenter = theSet.getPtCenter();
		double lclWidth = theSet.getWidth();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate center point
		if (chkRange(lclPtCenter))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtCenter),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));

		// validate width
		if (lclWidth <= 0)
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeWidthP", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclWidth) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);
	}

	/**
	 * The count must be between 1 and AbleFuzzySet.MaxValues. Only the first count entries of each
	 * array are checked.
	 */
	public void addSet(AbleFuzzySetSegments theSet) throws AbleDataException {
		int lclNumberOfValues = theSet.getNumberOfValues();
		double[] lclScalarVector = theSet.getScalarVector();
		double[] lclTruthVector = theSet.getTruthVector();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate number of points
		if (chkIndex(lclNumberOfValues))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidNumberOfPoints", new Object[] {
					Integer.toString(myId), myName, Integer.toString(lclNumberOfValues),
					Integer.toString(256) }));

		for (int lclIndex = 0; lclIndex < lclNumberOfValues; lclIndex++) {
			// validate scalar value
			if (chkRange(lclScalarVector[lclIndex]))
				throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
						Integer.toString(myId), myName, Double.toString(lclScalarVector[lclIndex]),
						Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));

			// validate truth value
			if (chkTv(lclTruthVector[lclIndex]))
				throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidTruthValue", new Object[] {
						Integer.toString(myId), myName, Double.toString(lclTruthVector[lclIndex]) }));

			// validate scalar point sequence
			if (lclIndex > 0 && !(lclScalarVector[lclIndex - 1] < lclScalarVector[lclIndex]))
				throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidPtSequenceSeg", new Object[] {
						Integer.toString(myId), myName }));
		}

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);
	}

	/**
	 * The same point checks as the linear overload, but the direction must be left or right.
	 */
	public void addSet(AbleFuzzySetShoulder theSet)
			throws AbleDataException {
		double lclPtBeg = theSet.getPtBeg();
		double lclPtEnd = theSet.getPtEnd();
		int lclSetDir = theSet.getSetDir();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate
		if (chkRange(lclPtBeg))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtBeg),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtEnd))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtEnd),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkSeq(lclPtBeg, lclPtEnd))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidPtSequence2", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtBeg), Double.toString(lclPtEnd) }));
		if (chkSetDirLe(lclSetDir))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidSetDirLeft", new Object[] {
					Integer.toString(myId), myName, Integer.toString(lclSetDir) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);
	}

	/**
	 * Requires begin < flex < end with all three points in range; for example 0, 50, 100 passes
	 * and 0, 0, 100 fails.
	 */
	public void addSet(AbleFuzzySetSigmoid theSet)
			throws AbleDataException {
		double lclPtBeg = theSet.getPtBeg();
		double lclPtEnd = theSet.getPtEnd();
		double lclPtFlex = theSet.getPtFlex();
		int lclSetDir = theSet.getSetDir();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate
		if (chkRange(lclPtBeg))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtBeg),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtEnd))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtEnd),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtFlex))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtFlex),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkSeq(lclPtBeg, lclPtFlex, lclPtEnd))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidPtSequence3", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtBeg), Double.toString(lclPtFlex), Double.toString(lclPtEnd) }));
		if (chkSetDirUp(lclSetDir))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidSetDirUp", new Object[] {
					Integer.toString(myId), myName, Integer.toString(lclSetDir) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);
	}

	/**
	 * The four points must rise strictly, so 0, 10, 20, 30 passes, while 0, 10, 10, 30 (a
	 * zero-width core) is rejected.
	 */
	public void addSet(AbleFuzzySetTrapezoid theSet)
			throws AbleDataException {
		double lclPtLeft = theSet.getPtLeft();
		double lclPtLeftCore = theSet.getPtLeftCore();
		double lclPtRightCore = theSet.getPtRightCore();
		double lclPtRight = theSet.getPtRight();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate range
		if (chkRange(lclPtLeft))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtLeft),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtLeftCore))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtLeftCore),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtRightCore))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtRightCore),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtRight))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtRight),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));

		// validate point sequence
		if (chkSeq(lclPtLeft, lclPtLeftCore, lclPtRightCore, lclPtRight))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidPtSequence4", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtLeft),
					Double.toString(lclPtLeftCore), Double.toString(lclPtRightCore),
					Double.toString(lclPtRight) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);

	}

	/**
	 * Requires left < center < right, so a triangle with a vertical side such as 0, 0, 10 is
	 * rejected.
	 */
	public void addSet(AbleFuzzySetTriangle theSet)
			throws AbleDataException {
		double lclPtLeft = theSet.getPtLeft();
		double lclPtCenter = theSet.getPtCenter();
		double lclPtRight = theSet.getPtRight();

		// validate common attributes
		validateSetBasics((AbleFuzzySet) theSet);

		// validate range
		if (chkRange(lclPtLeft))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtLeft),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtCenter))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtCenter),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));
		if (chkRange(lclPtRight))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeDiscourse", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtRight),
					Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) }));

		// validate point sequence
		if (chkSeq(lclPtLeft, lclPtCenter, lclPtRight))
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidPtSequence3", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclPtLeft),
					Double.toString(lclPtCenter), Double.toString(lclPtRight) }));

		// add set to list
		mySetList.put(theSet.getSetName(), theSet);

	}

	/**
	 * Shared by every addSet overload. Duplicate names are refused rather than overwritten, and
	 * the alpha cut must lie strictly inside (0, 1), so 0 and 1 both fail.
	 */
	protected void validateSetBasics(AbleFuzzySet theSet)
			throws AbleDataException {
		String lclSetName = theSet.getSetName();
		double lclAlphaCut = theSet.getAlphaCut();

		if (setExist(lclSetName))
			throw new AbleDataException(Able.NlsMsg("Ex_VarNamedSetExists", new Object[] {
					Integer.toString(myId), myName, lclSetName }));
		if (chkAlphaCut(lclAlphaCut))
			throw new AbleDataException(Able.NlsMsg("Ex_VarOutOfRangeAlphaCut", new Object[] {
					Integer.toString(myId), myName, Double.toString(lclAlphaCut) }));
	}

	/**
	 * The complement is a clone of the original, stored under theCompName, then complemented and
	 * flagged. The original records the complement's name and keeps its own shape.
	 */
	public void addSetComplement(String theSetName, String theCompName) throws AbleDataException {
		// validate
		if (!setExist(theSetName))
			throw new AbleDataException(Able.NlsMsg("Ex_VarUnknownNamedSet", new Object[] {
					Integer.toString(myId), myName, theSetName }));

		if (setExist(theCompName))
			throw new AbleDataException(Able.NlsMsg("Ex_VarNamedSetExists", new Object[] {
					Integer.toString(myId), myName, theCompName }));

		// add new set
		((AbleFuzzySet) mySetList.get(theSetName)).addClone(theCompName);

		// record the complement name on the original set
		((AbleFuzzySet) mySetList.get(theSetName)).setComplementName(theCompName);

		((AbleFuzzySet) mySetList.get(theCompName)).applyComplement();
		((AbleFuzzySet) mySetList.get(theCompName)).setComplement();
	}

	/**
	 * Pushes the cut into every stored set, clones included, and into both work areas. Unlike
	 * validateSetBasics, it does no range check.
	 */
	public void setAlphaCut(double theAlphaCut) {
		// setting will affect each fuzzy set and fuzzy work areas. Update
		// myAlphaCut.

		myAlphaCut = theAlphaCut;

		Enumeration enumeration = mySetList.elements();
		while (enumeration.hasMoreElements()) {
			AbleFuzzySet lclSet = (AbleFuzzySet) enumeration.nextElement();
			lclSet.setAlphaCut(theAlphaCut);
		}
		if (myValFzy != null)
			myValFzy.setAlphaCut(theAlphaCut);
		if (myValFzyTmp != null)
			myValFzyTmp.setAlphaCut(theAlphaCut);
	}

	public final int getDefuzzifyMethod() {
		return myDefuzzifyMethod;
	}

	/**
	 * Only the centroid, max-height and average-height constants are accepted; anything else
	 * throws and leaves the previous method in place.
	 */
	public void setDefuzzifyMethod(int theDefuzzifyMethod) throws AbleDataException {
		switch (theDefuzzifyMethod) {
			case AbleFuzzySet.DefuzzifyMethodCentroid :
			case AbleFuzzySet.DefuzzifyMethodMaxHeight :
			case AbleFuzzySet.DefuzzifyMethodAverageHeight :
				myDefuzzifyMethod = theDefuzzifyMethod;
				break;
			default :
				throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedDefuzzMethod", new Object[] {
						AbleFuzzySet.DefuzzifyMethod(theDefuzzifyMethod) }));
		}
	}

	/**
	 * Replaces both work areas, which discards any current fuzzy solution. Stored sets and the
	 * crisp value are left as they are.
	 */
	public void setDiscourseRange(double theValueLo, double theValueHi) {
		myDiscourseLo = theValueLo;
		myDiscourseHi = theValueHi;
		// recreate the work areas with the new range

		myValFzy = new AbleFuzzySetWork(this, myName + " Fuzzy Solution Space", myAlphaCut, myDiscourseLo, myDiscourseHi);
		myValFzyTmp = new AbleFuzzySetWork(this, myName + " Fuzzy Work Space", myAlphaCut, myDiscourseLo, myDiscourseHi);

	}

	/**
	 * Replaces truth values only; the scalar points stay as they were. The new array must match
	 * the old count exactly.
	 */
	public void replaceSetSegments(String theFuzzySetName, double[] theTruthVector) throws AbleDataException {
		AbleFuzzySet lclSet = null;

		lclSet = (AbleFuzzySet) mySetList.get(theFuzzySetName);

		if (lclSet == null)
			throw new AbleDataException(Able.NlsMsg("Ex_RsNoFuzzySet", new Object[] {theFuzzySetName, myName }));

		int lclSetType = lclSet.getSetType();
		if (lclSetType != AbleFuzzySet.SetTypeSegments)
			throw new AbleDataException(Able.NlsMsg("Ex_RsFuzzySetNotSegments", new Object[] {theFuzzySetName, myName } ));

		int lclOldNumberOfValues = ((AbleFuzzySetSegments) lclSet).getNumberOfValues();
		int lclNewNumberOfValues = theTruthVector.length;

		if (lclNewNumberOfValues != lclOldNumberOfValues)
			throw new AbleDataException(Able.NlsMsg("Ex_RsFuzzyInvalidTruthValueCount", new Object[] {
					Integer.toString(lclNewNumberOfValues), theFuzzySetName, Integer.toString(lclOldNumberOfValues) }));

		// Every value is checked before replaceSegments runs, so one bad entry leaves the set
		// untouched.
		for (int lclIndex = 0; lclIndex < lclOldNumberOfValues; lclIndex++) {
			// validate truth value
			if (chkTv(theTruthVector[lclIndex]))
				throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidTruthValue", new Object[] {
						Integer.toString(myId), myName, Double.toString(theTruthVector[lclIndex]) }));
		}

		((AbleFuzzySetSegments) lclSet).replaceSegments(theTruthVector);
		return;
	}

	/**
	 * Each chk helper returns true when the value is invalid, so callers throw on true. Here 0.5
	 * gives false, and 0 or 1 gives true.
	 */
	private boolean chkAlphaCut(double theAlphaCut) {
		if ((theAlphaCut > 0) && (theAlphaCut < 1))
			return false;
		else
			return true;
	}

	/**
	 * Valid counts run from 1 to MaxValues inclusive; 0 is rejected.
	 */
	private boolean chkIndex(int theIndex) {
		if ((0 < theIndex) && (theIndex <= AbleFuzzySet.MaxValues))
			return false;
		else
			return true;
	}

	/**
	 * Strict ordering: equal points count as out of sequence.
	 */
	private boolean chkSeq(double theNumber1, double theNumber2) {
		if (theNumber1 < theNumber2)
			return false;
		else
			return true;
	}

	private boolean chkSeq(double theNumber1, double theNumber2, double theNumber3) {
		if ((theNumber1 < theNumber2) && (theNumber2 < theNumber3))
			return false;
		else
			return true;
	}

	private boolean chkSeq(double theNumber1, double theNumber2, double theNumber3, double theNumber4) {
		if ((theNumber1 < theNumber2) && (theNumber2 < theNumber3) && (theNumber3 < theNumber4))
			return false;
		else
			return true;
	}

	/**
	 * Accepts only the left and right directions, the ones used by shoulder sets.
	 */
	private boolean chkSetDirLe(int theSetDirection) {
		if ((theSetDirection == AbleFuzzySet.SetDirectionLeft) || (theSetDirection == AbleFuzzySet.SetDirectionRight))
			return false;
		else
			return true;
	}

	/**
	 * Accepts only the up and down directions, the ones used by linear and sigmoid sets.
	 */
	private boolean chkSetDirUp(int theSetDirection) {
		if ((theSetDirection == AbleFuzzySet.SetDirectionUp)
				|| (theSetDirection == AbleFuzzySet.SetDirectionDown))
			return false;
		else
			return true;
	}

	/**
	 * Both ends are inclusive, so truth values of 0.0 and 1.0 are valid.
	 */
	private boolean chkTv(double theTruthValue) {
		if ((0.0 <= theTruthValue) && (theTruthValue <= 1.0))
			return false;
		else
			return true;
	}

	/**
	 * The lower bound is open and the upper bound closed: 1 passes, 0 fails.
	 */
	private boolean chkWeight(double theWeight) {
		if ((theWeight > 0) && (theWeight <= 1))
			return false;
		else
			return true;
	}

	/**
	 * Only strictly positive widths pass.
	 */
	private boolean chkWidthG(double theWidth) {
		if (theWidth > 0)
			return false;
		else
			return true;
	}

	public String toString() {
		return arlDclString();
	}

	/**
	 * High and medium flavors give a short "name:<value>" form; the XML flavor gives the XML
	 * declaration; every other flavor, unknown ones included, gives the ARL declaration.
	 */
	public String traceString(int theTraceStringFlavor) {
		switch (theTraceStringFlavor) {
		case Able.TraceStringFlavorHigh:
		case Able.TraceStringFlavorMedium:
			return trcString(theTraceStringFlavor);
		case Able.TraceStringFlavorLow:
			return arlDclString();
		case Able.TraceStringFlavorArl:
			return arlDclString();
		case Able.TraceStringFlavorXml:
			return xmlDclString();
		default:
			return arlDclString();
		}
	}

	/**
	 * Returns text such as "speed:<42.0>", built from the crisp value.
	 */
	private String trcString(int theTraceStringFlavor) {
		StringBuffer lclBuf = new StringBuffer(new StringBuffer().append(myName)
				 .append(":<").append(getValueString()).append(">").toString());

		return  lclBuf.toString();
	}
	public static String Copyright() {
		return "(C) Copyright Example Corporation 1999, 2003.";
	}
	/**
	 * Turns the checked lookup failure into an unchecked error, so the type getters need no throws
	 * clause.
	 */
	static  Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
