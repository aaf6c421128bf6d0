package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

// ---------------------------
// | SHOULDER FUZZY SET CLASS |
// ---------------------------
public class AbleFuzzySetShoulder extends AbleFuzzySet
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

    static final String clsNm = "AbleFuzzySetShoulder";


    // ---------------------
    // | CLASS CONSTRUCTOR |
    // ---------------------
    public AbleFuzzySetShoulder(AbleFuzzyVariable theParentVar,
			   String theName,
			   double theAlphaCut,
			   double thePtBeg, double thePtEnd,
			   int theSetDirection) {

	super(AbleFuzzySet.SetTypeShoulder,
	      theName,
	      theParentVar,
	      theAlphaCut,
	      theParentVar.getDiscourseLo(),
	      theParentVar.getDiscourseHi());

	myPtBeg = thePtBeg;
	myPtEnd = thePtEnd;
	// The begin point, end point and direction are kept so addClone and the ARL and XML output can
	// rebuild the curve.
	mySetDir = theSetDirection;

	// Now, all we do here is construct a 4-point segmented
	// fuzzy number and send it off to segmentCurve()
        //
	int lclNumberOfValues = 4;
	// Only four points are built; segmentCurve is told to read four values.
	double[] lclScalarVector = new double[5];
	double[] lclTruthVector  = new double[5];

	// Direction 3 is fully true up to the begin point and false from
	// the end point on; any other direction is the reverse
	//

	if (theSetDirection == AbleFuzzySet.SetDirectionLeft) {
	    // The outer points sit at the domain bounds, so the curve covers the whole domain and
	    // needs no zero fill afterwards. With begin 20 and end 40, direction 3 stays at 1 up to
	    // 20, goes from 1 at 20 to 0 at 40, and stays at 0 after that.
	    lclScalarVector[0] = myDomainLo;
	    lclTruthVector[0] = 1.0;
	    lclScalarVector[1] = thePtBeg;
	    lclTruthVector[1] = 1.0;
	    lclScalarVector[2] = thePtEnd;
	    lclTruthVector[2] = 0.0;
	    lclScalarVector[3] = myDomainHi;
	    lclTruthVector[3] = 0.0;
	}
	else {
	    // This is the mirror shape: 0 up to the begin point and 1 from the end point to the
	    // domain's upper bound.
	    lclScalarVector[0] = myDomainLo;
	    lclTruthVector[0] = 0.0;
	    lclScalarVector[1] = thePtBeg;
	    lclTruthVector[1] = 0.0;
	    lclScalarVector[2] = thePtEnd;
	    lclTruthVector[2] = 1.0;
	    lclScalarVector[3] = myDomainHi;
	    lclTruthVector[3] = 1.0;
	}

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
	myParentVar.addSet(new AbleFuzzySetShoulder(myParentVar,
					      theNewName,
					      myAlphaCut,
					      myPtBeg,
					      myPtEnd,
					      mySetDir));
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
	// A complement set writes nothing; its base set writes the complement line right after its own
	// definition.
	if (myComplementFlag)
	    return (lclStr.toString());

	lclStr.append("      ");
	lclStr.append(SetTypeRl(mySetType) + " ");
	lclStr.append(mySetName + " = new ");
	lclStr.append(SetTypeRl(mySetType) + "(");
	lclStr.append(myPtBeg + ", ");
	lclStr.append(myPtEnd + ", ");
	lclStr.append(SetDirectionRl(mySetDir) + ")");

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
	lclStr +=   "beginPoint=\"" + myPtBeg  + "\" ";
	lclStr +=   "endPoint=\""   + myPtEnd  + "\" ";
	lclStr +=   "direction=\""  + SetDirectionXml(mySetDir)  + "\"";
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
