package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

//-------------------------------------------------------------------------
// Consequent clause: performs assignments and effector calls
//
public class FsClsCns extends FsCls implements Serializable {
    /**
     * Consequent clause; always returns 0.0 so it adds no truth degree to a rule.
     */
    static final long serialVersionUID = 4411070817899422113L;

    protected FsClsCns (FsLhs lhs, int op, FsRd rhs, double weight) {
	super(lhs,op,rhs,weight);
    }

    protected FsClsCns (FsLhs lhs, int op, FsRd rhs) {
	super(lhs,op,rhs,Fs.WeightDefault);
    }

    public FsClsCns () {
    }

    // ----------------------------
    // Protected Section
    // ----------------------------
    //
    // Evaluate this FsClsCns object and return the result
    //
    protected double eval () throws FsException {
	// Never return anything but zero
	// to indicate no degree of truth
	switch (myOp) {
	// Only assignment codes 1 and 2 and effector code 10 are accepted; comparison codes are
	// rejected.
	case FsOp.AsgnEq: // assign "="
	    FsOp.asgnEq(myLhs,myRhs);
	    break;
	case FsOp.AsgnIs: // assign "is"
	    FsOp.asgnIs(myLhs,myRhs);
	    break;
	case FsOp.Call: // fire effector
	    // The rhs is unused for effector calls; only the lhs call is fired.
	    FsOp.callEffector(myLhs);
	    break;
	default:
	    String msg = Fs.NlsMsg(3000,new Object[] {Integer.toString(myOp)});
	    throw new FsException("FsClsCns.eval()", msg);
	}
	return 0.0;
    }	

    //
    // Evaluate this FsClsCns object and return the result
    //
    protected double eval (double degree) throws FsException {
	// Never return anything but zero
	// to indicate no degree of truth
	switch (myOp) {
	case FsOp.AsgnEq: // assign "="
	    FsOp.asgnEq(myLhs,myRhs);
	    break;
	case FsOp.AsgnIs: // assign "is"
	    // Only fuzzy "is" assignment uses the degree; "=" assigns crisply and the effector fires
	    // regardless of it.
	    FsOp.asgnIs(myLhs,myRhs,degree);
	    break;
	case FsOp.Call: // fire effector
	    FsOp.callEffector(myLhs);
	    break;
	default:
	    String msg = Fs.NlsMsg(3000,new Object[] {Integer.toString(myOp)});
	    throw new FsException("FsClsCns.eval(double)", msg);
	}
	return 0.0;
    }	

    // ----------------------------
    // Public Section
    // ----------------------------
    //
    // Returns the RuleLanguage representation of this node
    //
    public String rlString () {
	String rs = "";

	// No weight is written for consequents, even when one was passed to the constructor.
	rs = rs + myLhs.rlCString();
	rs = rs + " " +
	         FsOp.OperatorRl(myOp) + " ";
	rs = rs + myRhs.rlCString();
	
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
	rs = rs + padding + "FsClsCns----------------------------------" + "\n";
	rs = rs + super.toString();
	rs = rs + padding + "--End FsClsCns----------------------------" + "\n";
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
