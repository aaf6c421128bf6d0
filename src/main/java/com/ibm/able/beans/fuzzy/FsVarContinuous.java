package com.ibm.able.beans.fuzzy;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <b>FuzzySystems FsVarContinuous Class.</b><p>
 * This class represents a continuous (fuzzy) variable of a rule set: a universe of discourse,
 * the fuzzy sets defined over it, a fuzzy solution set that rules write into and the crisp value
 * defuzzified from that solution set.
 *
 * @see FsVar
 * @see FsSet
 * @see FsRuleSet
 */
public class FsVarContinuous extends FsVar implements Serializable {
    static final long serialVersionUID = 4412803916650215370L;

    /**
     * Both bounds are inclusive; every set point and every crisp value passed to setRawValue must
     * lie between them.
     */
    double myDiscourseLo;
    double myDiscourseHi;
    double myValue;
    /**
     * The sets by name; a hedged set is stored under "base HEDGES" and is not written out.
     */
    Hashtable mySetList = new Hashtable();
    /**
     * The solution set that rule consequents implicate into, and the work set each consequent is
     * correlated in first.
     */
    FsSetWork myValFzy;
    FsSetWork myValFzyTmp;

    /**
     * This method constructs a Continuous Variable object
     * with a name, ID and universe of discourse (NonPublic Constructor).
     */
    FsVarContinuous(FsRuleSet pRuleSet, PropertyChangeSupport pChgSupport, int pId,
        String pNameIn, double pLo, double pHi) {
        super(Fs.ContinuousVariable, pRuleSet, pChgSupport, pId, pNameIn);
        myDiscourseLo = pLo;
        myDiscourseHi = pHi;
        // Built over the whole discourse with the rule set's alpha cut. They are never put in
        // mySetList, so getSet cannot find them.
        myValFzy = new FsSetWork(this, pNameIn + " Fuzzy Solution Space", pRuleSet.getAlphaCut(), pLo, pHi);
        myValFzyTmp = new FsSetWork(this, pNameIn + " Fuzzy Work Space", pRuleSet.getAlphaCut(), pLo, pHi);
    }

    /**
     * Public no-argument constructor for bean tools and serialization.
     */
    public FsVarContinuous() {
    }

    public double getDiscourseLo() {
        return myDiscourseLo;
    }

    public double getDiscourseHi() {
        return myDiscourseHi;
    }

    public boolean withinUniverseOfDiscourse(double pValue) {
        return myDiscourseLo <= pValue && pValue <= myDiscourseHi;
    }

    /** Any nonzero crisp value is true. */
    public boolean getBooleanValue() throws FsException {
        return myValue != 0.0;
    }

    /** Returns the fuzzy solution set. */
    public FsSet getFuzzyValue() throws FsException {
        return myValFzy;
    }

    public double getNumericValue() throws FsException {
        return myValue;
    }

    public String getSymbolicValue() throws FsException {
        // For example 2.5 gives "2.5". setSymbolicValue always throws, so this text can only be
        // read back through setValueString.
        return Double.toString(myValue);
    }

    public FsLit getValue() throws FsException {
        return new FsLitNumeric(myValue);
    }

    public void setBooleanValue(boolean pValueIn) throws FsException {
        throw new FsException("FsVarContinuous.setBooleanValue()",
            Fs.NlsMsg(3028, new Object[] { Integer.toString(myId), myName }));
    }

    /**
     * Folds the set into the solution set (copied when empty, else pointwise minimum) and
     * defuzzifies the result into the crisp value.
     */
    public void setFuzzyValue(FsSet pValueIn) throws FsException {
        // Captured before the change so the FuzzyValue event carries the old and new properties.
        Object lOld = myValFzy.getSetProperties();
        myValFzy.copyOrAssertFzy(pValueIn);
        fire("FuzzyValue ", lOld, myValFzy.getSetProperties());
        // A defuzzified value outside the discourse throws here, after the solution set has
        // already been changed.
        setRawValue(myValFzy.defuzzify(myRs.getDefuzzifyMethod()));
    }

    /**
     * Rule consequent with a truth degree: correlates the set into the work set, implicates the
     * work set into the solution set and defuzzifies the result into the crisp value, each with
     * the rule set's method.
     */
    void setFuzzyValue(FsSet pValueIn, double pTruth) throws FsException {
        Object lOld = myValFzy.getSetProperties();
        // The work set must be correlated before implicateTo reads it.
        myValFzyTmp.correlateWith(pValueIn, myRs.getCorrelationMethod(), pTruth);
        // With null old and new values PropertyChangeSupport always delivers the event.
        fire("FuzzyWorkArea ", null, null);
        myValFzy.implicateTo(myValFzyTmp, myRs.getInferenceMethod());
        fire("FuzzyValue ", lOld, myValFzy.getSetProperties());
        setRawValue(myValFzy.defuzzify(myRs.getDefuzzifyMethod()));
    }

    public void setNumericValue(double pValueIn) throws FsException {
        setRawValue(pValueIn);
    }

    public void setSymbolicValue(String pValueIn) throws FsException {
        throw new FsException("FsVarContinuous.setSymbolicValue()",
            Fs.NlsMsg(3029, new Object[] { Integer.toString(myId), myName }));
    }

    public void setValue(FsLit pValueIn) throws FsException {
        switch (pValueIn.getType()) {
        case Fs.BooleanLiteral:
            setBooleanValue(pValueIn.getBooleanValue());
            break;
        case Fs.FuzzySet:
            setFuzzyValue(pValueIn.getFuzzyValue());
            break;
        case Fs.NumericLiteral:
            setNumericValue(pValueIn.getNumericValue());
            break;
        case Fs.SymbolicLiteral:
            setSymbolicValue(pValueIn.getSymbolicValue());
            break;
        default:
            throw new FsException("FsVarContinuous.setValue()",
                Fs.NlsMsg(3016, new Object[] {
                        Integer.toString(myId), myName, Integer.toString(pValueIn.getType()) }));
        }
    }

    public String xmlCWrString() {
        return "<continuousVar varRef=\"" + myName + "\"/>";
    }

    void setValueString(String pValueIn) throws FsException {
        try {
            // Double.valueOf trims whitespace, so " 3.5 " sets 3.5; other text goes to
            // setSymbolicValue, which always throws. A null string throws NullPointerException,
            // which is not caught.
            setRawValue(Double.valueOf(pValueIn).doubleValue());
        } catch (NumberFormatException e) {
            setSymbolicValue(pValueIn);
        }
    }

    String getValueString() {
        return Double.toString(myValue);
    }

    /**
     * Sets the crisp value back to 0 and empties the solution and work sets.
     */
    void reset() {
        // Assigned directly, so there is no range check and no CrispValue event.
        myValue = 0.0;
        myValFzy.reset();
        fire("FuzzyValue ", null, null);
        myValFzyTmp.reset();
        fire("FuzzyWorkArea ", null, null);
    }

    String rlString() {
        String lStr = "    " + myName + "  Continuous (" + myDiscourseLo + " to " + myDiscourseHi + ")\n";
        lStr += "      SetDefinitions (\n";
        // Hashtable gives no defined order, so sets may be written in any order. Names with a
        // space, such as hedged sets from getOrAddHedgedSet, are skipped.
        for (Enumeration e = mySetList.elements(); e.hasMoreElements();) {
            FsSet lSet = (FsSet) e.nextElement();
            if (lSet.getSetName().indexOf(' ') < 0)
                lStr += lSet.rlString();
        }
        return lStr + Fs.NlsMsg(8022);
    }

    String xmlString() {
        String lStr = "    <declareContinuousVar varName=\"" + myName + "\" from=\"" + myDiscourseLo
            + "\" to=\"" + myDiscourseHi + "\">\n";
        for (Enumeration e = mySetList.elements(); e.hasMoreElements();) {
            FsSet lSet = (FsSet) e.nextElement();
            if (lSet.getSetName().indexOf(' ') < 0)
                lStr += lSet.xmlString();
        }
        return lStr + "    </declareContinuousVar>\n";
    }

    /** Returns a copy of the table of sets keyed by name. */
    public Hashtable getFuzzySets() {
        // A shallow copy: adding or removing entries does not touch this variable, but the sets
        // themselves are shared.
        return (Hashtable) mySetList.clone();
    }

    public FsSet getFuzzyWorkArea() {
        return myValFzyTmp;
    }

    public boolean setExist(String pSetName) {
        return mySetList.containsKey(pSetName);
    }

    public FsSet getSet(String pSetName) {
        return (FsSet) mySetList.get(pSetName);
    }

    /**
     * Returns the set named "pSetName pHedges", first making it as a clone of the named set with
     * the hedges applied.
     */
    public FsSet getOrAddHedgedSet(String pSetName, String pHedges) throws FsException {
        // For example "Hot" with hedges "very" is stored as "Hot very"; once made, the same set is
        // returned on later calls.
        String lName = pSetName + " " + pHedges;
        if (!setExist(pSetName))
            throw error(3031, new Object[] { pSetName });
        if (!setExist(lName)) {
            // addClone must run first, since getSet(lName) returns null until the clone is
            // registered.
            getSet(pSetName).addClone(lName);
            getSet(lName).applyHedges(pHedges);
        }
        return getSet(lName);
    }

    // ** Set builders: each takes the alpha cut first, then the shape parameters **

    void addSetBeta(String pName, double pAlphaCut, double pCenter, double pFlex, double pWeight) throws FsException {
        checkSet(pName, pAlphaCut, new double[] { pCenter });
        // Weight must be in (0, 1]: 1.0 is accepted and 0 is rejected.
        if (!(pWeight > 0.0 && pWeight <= 1.0))
            throw error(3034, new Object[] { Double.toString(pWeight) });
        mySetList.put(pName, new FsSetBeta(this, pName, pAlphaCut, pCenter, pFlex, pWeight));
    }

    void addSetGaussian(String pName, double pAlphaCut, double pCenter, double pWidth) throws FsException {
        checkSet(pName, pAlphaCut, new double[] { pCenter });
        if (!(pWidth > 0.0))
            throw error(3035, new Object[] { Double.toString(pWidth) });
        mySetList.put(pName, new FsSetGaussian(this, pName, pAlphaCut, pCenter, pWidth));
    }

    void addSetLinear(String pName, double pAlphaCut, double pBeg, double pEnd, int pDir) throws FsException {
        checkSet(pName, pAlphaCut, new double[] { pBeg, pEnd });
        checkDir(pDir, Fs.Up, Fs.Down, 3040);
        mySetList.put(pName, new FsSetLinear(this, pName, pAlphaCut, pBeg, pEnd, pDir));
    }

    void addSetPi(String pName, double pAlphaCut, double pCenter, double pWidth) throws FsException {
        checkSet(pName, pAlphaCut, new double[] { pCenter });
        if (!(pWidth >= 0.0))
            throw error(3036, new Object[] { Double.toString(pWidth) });
        mySetList.put(pName, new FsSetPi(this, pName, pAlphaCut, pCenter, pWidth));
    }

    void addSetSegments(String pName, double pAlphaCut, int pCount, double[] pX, double[] pY) throws FsException {
        checkSet(pName, pAlphaCut, new double[0]);
        // pCount may not exceed Fs.MaxValues, and pX and pY must each hold at least pCount entries
        // or the loop throws ArrayIndexOutOfBoundsException.
        if (!(pCount > 0 && pCount <= Fs.MaxValues))
            throw error(3042, new Object[] { Integer.toString(pCount) });
        for (int i = 0; i < pCount; i++) {
            checkRange(pX[i]);
            if (!(pY[i] >= 0.0 && pY[i] <= 1.0))
                throw error(3043, new Object[] { Double.toString(pY[i]) });
            // x values must strictly increase: 1, 2, 2 is rejected.
            if (i > 0 && !(pX[i - 1] < pX[i]))
                throw error(3044, new Object[0]);
        }
        mySetList.put(pName, new FsSetSegments(this, pName, pAlphaCut, pCount, pX, pY));
    }

    void addSetShoulder(String pName, double pAlphaCut, double pBeg, double pEnd, int pDir) throws FsException {
        checkSet(pName, pAlphaCut, new double[] { pBeg, pEnd });
        checkDir(pDir, Fs.Left, Fs.Right, 3041);
        mySetList.put(pName, new FsSetShoulder(this, pName, pAlphaCut, pBeg, pEnd, pDir));
    }

    void addSetSigmoid(String pName, double pAlphaCut, double pBeg, double pEnd, double pFlex, int pDir) throws FsException {
        // Passing flex between beg and end makes checkSet require beg < flex < end, for example 0,
        // 5, 10.
        checkSet(pName, pAlphaCut, new double[] { pBeg, pFlex, pEnd });
        checkDir(pDir, Fs.Up, Fs.Down, 3040);
        mySetList.put(pName, new FsSetSigmoid(this, pName, pAlphaCut, pBeg, pEnd, pFlex, pDir));
    }

    void addSetTrapezoid(String pName, double pAlphaCut, double pLeft, double pLeftCore, double pRightCore, double pRight) throws FsException {
        // Strict order means the core cannot shrink to one point; the left core must be below the
        // right core.
        checkSet(pName, pAlphaCut, new double[] { pLeft, pLeftCore, pRightCore, pRight });
        mySetList.put(pName, new FsSetTrapezoid(this, pName, pAlphaCut, pLeft, pLeftCore, pRightCore, pRight));
    }

    void addSetTriangle(String pName, double pAlphaCut, double pLeft, double pCenter, double pRight) throws FsException {
        checkSet(pName, pAlphaCut, new double[] { pLeft, pCenter, pRight });
        mySetList.put(pName, new FsSetTriangle(this, pName, pAlphaCut, pLeft, pCenter, pRight));
    }

    /**
     * Adds pCompName as the complement of the existing set pSetName: a clone of it with its truth
     * values complemented. The original records the complement's name, so it writes it out.
     */
    void addSetComplement(String pSetName, String pCompName) throws FsException {
        if (!setExist(pSetName))
            throw error(3031, new Object[] { pSetName });
        if (setExist(pCompName))
            throw error(3032, new Object[] { pCompName });
        // addClone must run before applyComplement, since getSet(pCompName) is null until the
        // clone exists.
        getSet(pSetName).addClone(pCompName);
        getSet(pSetName).setComplementName(pCompName);
        getSet(pCompName).applyComplement();
        getSet(pCompName).setComplement();
    }

    // ** Private Package Methods **

    /**
     * Checks a new set's name and alpha cut, then that its points lie in the universe of
     * discourse and (two to four of them) strictly increase.
     */
    private void checkSet(String pName, double pAlphaCut, double[] pPts) throws FsException {
        if (setExist(pName))
            throw error(3032, new Object[] { pName });
        // Both ends are excluded, so alpha cuts of 0 and 1 are rejected.
        if (!(pAlphaCut > 0.0 && pAlphaCut < 1.0))
            throw error(3033, new Object[] { Double.toString(pAlphaCut) });
        Object[] lPts = new Object[pPts.length];
        boolean lInOrder = true;
        for (int i = 0; i < pPts.length; i++) {
            checkRange(pPts[i]);
            lPts[i] = Double.toString(pPts[i]);
            lInOrder = lInOrder && (i == 0 || pPts[i - 1] < pPts[i]);
        }
        if (!lInOrder)
            throw error(3035 + pPts.length, lPts);
    }

    private void checkRange(double pValue) throws FsException {
        if (!withinUniverseOfDiscourse(pValue))
            throw error(3030, new Object[] { Double.toString(pValue),
                Double.toString(myDiscourseLo), Double.toString(myDiscourseHi) });
    }

    private void checkDir(int pDir, int pOne, int pOther, int pMsg) throws FsException {
        if (pDir != pOne && pDir != pOther)
            throw error(pMsg, new Object[] { Integer.toString(pDir) });
    }

    /**
     * Builds the exception for message pMsg, whose inserts start with this variable's id and
     * name.
     */
    private FsException error(int pMsg, Object[] pInserts) {
        // The variable's id and name fill the first two inserts, so the caller's inserts start at
        // the third.
        Object[] lInserts = new Object[pInserts.length + 2];
        lInserts[0] = Integer.toString(myId);
        lInserts[1] = myName;
        System.arraycopy(pInserts, 0, lInserts, 2, pInserts.length);
        return new FsException("FsVarContinuous", Fs.NlsMsg(pMsg, lInserts));
    }

    /**
     * Sets the crisp value, which must lie in the universe of discourse.
     */
    void setRawValue(double pValueIn) throws FsException {
        // Checked before assigning, so a rejected value leaves myValue unchanged and fires no
        // event.
        checkRange(pValueIn);
        double lOld = myValue;
        myValue = pValueIn;
        fire("CrispValue ", new Double(lOld), new Double(pValueIn));
    }

    private void fire(String pProperty, Object pOld, Object pNew) {
        // The property name is the prefix followed by the variable name, for example "CrispValue
        // Speed"; with no change support nothing is fired.
        if (myChgSupport != null)
            myChgSupport.firePropertyChange(pProperty + myName, pOld, pNew);
    }
}
