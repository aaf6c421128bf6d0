package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

// --------------------------
// | TRAPEZOID FUZZY SET CLASS |
// --------------------------
public class AbleFuzzySetTrapezoid extends AbleFuzzySet
				     implements Serializable {

    // Class/object fields
    //
    static final String COPYRIGHT =
	" Licensed Materials - Property of Acme Systems, 5722-SS1 (C) COPYRIGHT 1999," +
	" 2003 All Rights Reserved. US Government Users restricted Rights -" +
	" Use, Duplication or Disclosure restricted by GSA ADP Schedule" +
	" Contract with Acme Systems Corp.";

    /**
     * Serialized instances written with this value can only be read back while it stays unchanged.
     */
    static final long serialVersionUID = 2000080100000000001L;

    static final String clsNm = "AbleFuzzySetTrapezoid";


    // ---------------------
    // | CLASS CONSTRUCTOR |
    // ---------------------
    public AbleFuzzySetTrapezoid (AbleFuzzyVariable theParentVar,
		       String theName,
		       double theAlphaCut,
		       double thePtLeft, double thePtLeftCore,
		       double thePtRightCore, double thePtRight) {

	super(AbleFuzzySet.SetTypeTrapezoid,
	      theName,
	      theParentVar,
	      theAlphaCut,
	      theParentVar.getDiscourseLo(),
	      theParentVar.getDiscourseHi());

	myPtLeft       = thePtLeft;
	myPtLeftCore   = thePtLeftCore;
	myPtRightCore  = thePtRightCore;
	// The four corner points are kept so addClone and the ARL and XML output can rebuild the
	// curve.
	myPtRight      = thePtRight;

	// Now, all we do here is construct a 6-point segmented
	// fuzzy number and send it off to segmentCurve()
        //
	int lclNumberOfValues = 6;
	// Only six points are built; segmentCurve is told to read six values.
	double[] lclScalarVector = new double[7];
	double[] lclTruthVector = new double[7];

	    // The outer points sit at the domain bounds with truth 0, so everything outside left and
	    // right is false. For example, with 10, 20, 30 and 40 the curve is 0 up to 10, goes from 0
	    // to 1 between 10 and 20, stays at 1 from 20 to 30, and returns to 0 at 40. The points are
	    // placed from left to right in this order.
	    lclScalarVector[0] = myDomainLo;
	    lclTruthVector[0] = 0.0;
	    lclScalarVector[1] = thePtLeft;
	    lclTruthVector[1] = 0.0;
	    lclScalarVector[2] = thePtLeftCore;
	    lclTruthVector[2] = 1.0;
	    lclScalarVector[3] = thePtRightCore;
	    lclTruthVector[3] = 1.0;
	    lclScalarVector[4] = thePtRight;
	    lclTruthVector[4] = 0.0;
	    lclScalarVector[5] = myDomainHi;
	    lclTruthVector[5] = 0.0;

	// Now, send it to segmentCurve()
	//
	segmentCurve(lclNumberOfValues, lclScalarVector, lclTruthVector);
    }


    // -------------------------
    // | INSTANCE MEMBER: ADDS |
    // -------------------------
    //
    // Add a clone of this set in the corresponding domain/variable;
    // this actually means throw a ctor at the owner to do the work
    //
    void addClone(String theNewName) throws AbleDataException {
	// The copy is built again from the four stored points, so its truth vector is computed fresh.
	myParentVar.addSet(new AbleFuzzySetTrapezoid(myParentVar,
					      theNewName,
					      myAlphaCut,
					      myPtLeft,
					      myPtLeftCore,
					      myPtRightCore,
					      myPtRight));
	return;
    }


    // -------------------------
    // | INSTANCE MEMBER: CODE |
    // -------------------------
    //
    // Produce an external definition of this object as ARL creation code
    //
    public String arlString() {
	StringBuffer lclStr = new StringBuffer("");
	// A complement set writes nothing; its base set writes the complement line after its own
	// definition.
	if (myComplementFlag)
	    return (lclStr.toString());

	lclStr.append("      ");
	lclStr.append(SetTypeRl(mySetType) + "  ");
	lclStr.append(mySetName + " = new ");
	lclStr.append(SetTypeRl(mySetType) + "(");
	lclStr.append(myPtLeft + ", ");
	lclStr.append(myPtLeftCore + ", ");
	lclStr.append(myPtRightCore + ", ");
	lclStr.append(myPtRight + ")");

	// Define complement also?
	//
	if (myComplementName.trim().length() != 0) {
	    lclStr.append(";" + Able.LS + "      ");
	    lclStr.append(SetTypeRl(mySetType) + "  ");
	    lclStr.append(myComplementName + " = new ");
	    lclStr.append(SetTypeRl(mySetType) +"(");
	    lclStr.append(mySetName + ");" + Able.LS);
	}

	// Or not?
	//
	else
	    lclStr.append(";" + Able.LS);

	return (lclStr.toString());
    }


    // ------------------------
    // | INSTANCE MEMBER: XML |
    // ------------------------
    //
    // Produce an external definition of this object in XML format
    //
    public String xmlString() {
	String lclStr = "";
	// Complement sets are left out here as well; the base set writes their complementSet element.
	if (myComplementFlag)
	    return (lclStr);

	lclStr +=    "        ";
	lclStr += "<" + SetTypeXml(mySetType) + " ";
	lclStr +=   "setName=\"" + mySetName + "\" ";
	lclStr +=   "leftPoint=\"" + myPtLeft  + "\" ";
	lclStr +=   "leftCorePoint=\"" + myPtLeftCore  + "\" ";
	lclStr +=   "rightCorePoint=\"" + myPtRightCore  + "\" ";
	lclStr +=   "rightPoint=\"" + myPtRight  + "\"";
	lclStr +=  ">" + Able.LS;

	// Define complement also?
	//
	if (myComplementName.trim().length() != 0) {
	    lclStr += "          " +
		      "<complementSet setName=\"" + myComplementName + "\"/>" +
		      Able.LS;
	}

	// Close out entry
	//
	lclStr +=    "        " + "</" + SetTypeXml(mySetType)  + ">" + Able.LS;

	return (lclStr);
    }


    // ------------------------------------------------
    // | INSTANCE MEMBER: TO STRING OVERRIDE FOR DEBUG |
    // ------------------------------------------------
    //
    // Same as arlString()
    //
    public String toString() {
	return arlString();
    }

}
