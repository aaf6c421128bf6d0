package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
 * Antecedent clause: compares lhs with rhs and yields a truth degree.
 */
public class FsClsAnt extends FsCls implements Serializable {
    static final long serialVersionUID = 5057685670814340296L;

    protected FsClsAnt (FsLhs lhs, int op, FsRd rhs, double weight) {
	super(lhs,op,rhs,weight);
    }

    public FsClsAnt () {
    }

    // ----------------------------
    // Protected Section
    // ----------------------------
    //
    // Evaluate this FsCls object and return the result
    //
    protected double eval () throws FsException {
	// Crisp comparisons yield myWeight when true and 0.0 when false; fuzzy "is" returns FsOp's
	// degree and ignores the weight.
	double result = 0.0;
	switch (myOp) {
	case FsOp.CmpEq: // equal
	    if (FsOp.cmpEq(myLhs,myRhs)) {
		result = myWeight;
	    }
	    break;
	case FsOp.CmpGt: // greater than
	    if (FsOp.cmpGt(myLhs,myRhs)) {
		result = myWeight;
	    }
	    break;
	case FsOp.CmpGtEq: // greater than or equal
	    if (FsOp.cmpGtEq(myLhs,myRhs)) {
		result = myWeight;
	    }
	    break;
	case FsOp.CmpIs: // fuzzy "is"
	    result = FsOp.cmpIs(myLhs,myRhs);
	    break;
	case FsOp.CmpLt: // less than
	    if (FsOp.cmpLt(myLhs,myRhs)) {
		result = myWeight;
	    }
	    break;
	case FsOp.CmpLtEq: // less than or equal
	    if (FsOp.cmpLtEq(myLhs,myRhs)) {
		result = myWeight;
	    }
	    break;
	case FsOp.CmpNeq: // not equal
	    if (FsOp.cmpNeq(myLhs,myRhs)) {
		result = myWeight;
	    }
	    break;
	default:
	    String msg = Fs.NlsMsg(3000,new Object[] {Integer.toString(myOp)});
	    // Assignment and effector codes 1, 2 and 10 are not valid here and land in this branch.
	    throw new FsException("FsClsAnt.eval()", msg);
	}
	return result;
    }	

    // ----------------------------
    // Public Section
    // ----------------------------
    //
    // Returns the RuleLanguage representation of this node
    //
    public String rlString () {
	String rs = "";

	rs = rs + myLhs.rlCString();
	rs = rs + " " +
	         FsOp.OperatorRl(myOp) + " ";
	rs = rs + myRhs.rlCString();
	// Exact comparison with 1.0; any other weight, including 0, is written as " [w]".
	if (myWeight != Fs.WeightDefault) {
	    rs = rs + " [" + myWeight + "]";
	}
	
	return rs;
    }

    //
    // Returns the Xml representation of this node
    //
    public String xmlString () {
	String rs = "";
	String indent1 = "        ";

	rs = rs + indent1 + myLhs.xmlCWrString() + "\n";
	rs = rs + indent1 +
	         "<" +
	         FsOp.OperatorXml(myOp) +
	         "/>" + "\n";
	rs = rs + indent1 + myRhs.xmlCRdString() + "\n";
	if (myWeight != Fs.WeightDefault) {
	    rs = rs + indent1 + "<weight value=" + "\"" + myWeight + "\"" + "/>" + "\n";
	}
	
	return rs;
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
	Fs.IndentLevel = pad + 2;
	rs = rs + padding + "FsClsAnt----------------------------------" + "\n";
	rs = rs + super.toString();
	rs = rs + padding + "--End FsClsAnt----------------------------" + "\n";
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
