package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
 * The FsCls object models a general FlexiSyn grammatical clause (logical expression). <br>
 * It is the abstract superclass of the clauses, each made of a left hand side, <br>
 * an operator, a right hand side and a weight. <br>
 * <br>
 * @see FsClsAnt
 * @see FsClsCns
 */
abstract class FsCls implements Serializable {
    /**
     * Every clause has lhs, op, rhs and weight; subclasses decide how the operator is evaluated.
     */
    static final long serialVersionUID = 8407739068748350744L;

    FsLhs myLhs;
    int		myOp;
    FsRd       myRhs;
    /**
     * Weight is the truth degree an antecedent returns on a crisp match; 1.0 is treated as the
     * default and omitted from output.
     */
    double     myWeight;
    
    /**
     * Create an FsCls object given an lhs, an op, an rhs and an optional weight.
     * 
     * @param lhs the left hand side of the FlexiSyn Assignment/Assertion
     * @param op the operator
     * @param rhs the right hand side of the FlexiSyn Assignment/Assertion
     * @param weight the weight of this Assignment/Assertion as a double
     */
    protected FsCls (FsLhs lhs, int op, FsRd rhs, double weight) {
	myLhs = lhs;
	myOp = op;
	myRhs = rhs;
	myWeight = weight;
    }

    /**
     * Create an FsCls object given an lhs, an op and an rhs.  Weight defaults to 1.0.
     * 
     * @param lhs the left hand side of the FlexiSyn Assignment/Assertion
     * @param op the operator
     * @param rhs the right hand side of the FlexiSyn Assignment/Assertion
     */
    protected FsCls (FsLhs lhs, int op, FsRd rhs) {
	// Defaults the weight to 1.0, which the rl and xml writers then leave out.
	this(lhs,op,rhs,Fs.WeightDefault);
    }

    /**
     * Leaves all fields null; getReferent and toString dereference them and need them set first.
     */
    public FsCls () {
    }

    /**
     * Evaluate this FsCls object and return the result
     *
     * @returns the evaluated result of the Assignment/Assertion
     */
    protected abstract double eval() throws FsException;
    
    /**
     * Returns the RuleLanguage representation of this node
     *
     *  @return String the RL version of this node
     */
    protected abstract String rlString();

    /**
     * Returns the Xml representation of this node
     *
     *  @return String the Xml version of this node
     */
    protected abstract String xmlString();
    
    /**
     * Returns the lhs of this node
     *
     *  @return FsLhs  the lhs of this node
     */
    public FsLhs getLhs () {
	return myLhs;
    }
    
    /**
     * Returns the op of this node
     *
     *  @return int the op of this node
     */
    public int getOp () {
	return myOp;
    }
    
    /**
     * Returns the String representation of the operator of this node
     *
     * @return String the operator of this node
     */
    public String getOpAsString () {
	// Fuzzy operator code mapping is done by FsOp, so codes here must match its table.
	return FsOp.Operator(myOp);
    }
    
    /**
     * Returns the rhs of this node
     *
     *  @return FsRd the rhs of this node
     */
    public FsRd getRhs () {
	return myRhs;
    }
    
    /**
     * Returns the weight of this node
     *
     *  @return double the weight of this node
     */
    public double getWeight () {
	return myWeight;
    }
    
    /**
     * Returns the referent of this object, taken from the rhs
     *
     *  @return int the referent of the rhs of this node
     */
    protected int getReferent () {
	// Same as getRhsReferent; the clause is identified by its right hand side.
	return myRhs.getReferent();
    }
    
    /**
     * Returns the referent of the lhs of this node
     *
     *  @return int the referent of the lhs of this node
     */
    protected int getLhsReferent () {
	return myLhs.getReferent();
    }
    
    /**
     * Returns the referent of the rhs of this node
     *
     *  @return int the referent of the rhs of this node
     */
    protected int getRhsReferent () {
	return myRhs.getReferent();
    }
    
    /**
     * Returns the FlexiSyn string representation of this node
     *
     *  @return String the FlexiSyn string version of this node
     */
    public String toString () {
	String padding = "";
	String rs = "";
	int pad = Fs.IndentLevel;
	for (int i = 0; i < pad; i++) {
	    padding = padding + " ";
	}
	// Nested toString calls read the raised level; it must be reset before returning or later
	// output drifts.
	Fs.IndentLevel = pad + 2;
	rs = rs + padding + "FsCls-------------------------------------" + "\n";
	//Super class summary first
	rs = rs + padding + "  Super: \t" + super.toString() + "\n";
	rs = rs + padding + "  Lhs:   \t" + "Id: " + myLhs.getReferent() + " Type: " +
	    Fs.DataType(myLhs.getType()) + "\n";
	rs = rs + padding + "  Op:    \t" + FsOp.Operator(myOp) + "\n";
	rs = rs + padding + "  Rhs:   \t" + "Id: " + myRhs.getReferent() + " Type: " +
	    Fs.DataType(myRhs.getType()) + "\n";
	rs = rs + padding + "  Weight:\t" + myWeight + "\n";
	rs = rs + padding + "--End FsCls-------------------------------" + "\n";
	Fs.IndentLevel = pad;
	return rs;
    }	
    
    /**
     * Return the copyright string
     *
     */
    public static String Copyright() {
	return "(C) Copyright Pat Sample, 1998. All rights reserved. ";
    }
}
