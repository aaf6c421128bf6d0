package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

// ----------------------
// | PI FUZZY SET CLASS |
// ----------------------
public class AbleFuzzySetPi extends AbleFuzzySet
				     implements Serializable {

    // Class/object fields
    //
    static final String COPYRIGHT =
	" Licensed Materials - Property of Acme Systems, 5722-SS1 (C) COPYRIGHT 1999," +
	" 2003 All Rights Reserved. US Government Users restricted Rights -" +
	" Use, Duplication or Disclosure restricted by GSA ADP Schedule" +
	" Contract with Acme Systems Corp.";

    static final long serialVersionUID = 2000080100000000001L;

    static final String clsNm = "AbleFuzzySetPi";


    // ---------------------
    // | CLASS CONSTRUCTOR |
    // ---------------------
    public AbleFuzzySetPi(AbleFuzzyVariable theParentVar, String theName,
			  double theAlphaCut, double thePtCenter,
			  double theWidth) {

	// Serialized instances written with this value can only be read back while it stays unchanged.
	super(AbleFuzzySet.SetTypePi,
	      theName,
	      theParentVar,
	      theAlphaCut,
	      theParentVar.getDiscourseLo(),
	      theParentVar.getDiscourseHi());

	// Only the center and width are kept; addClone and the ARL and XML output rebuild the curve
	// from these two values.
	myPtCenter = thePtCenter;
	myWidth    = theWidth;

	// Store endpoints for convenience in code below
	//
	double lclPtBeg = thePtCenter - theWidth;
	// With center 50 and width 20 the set spans 30 to 70, with flex points at 40 and 60.
	double lclPtEnd = thePtCenter + theWidth;

	// Locate the startpoints of the flex region
	//
	double lclPtFlxL = thePtCenter - theWidth/2.0;
	double lclPtFlxR = thePtCenter + theWidth/2.0;

	// Initialize truth vector
	//
	int lclPtIndex;
	// A local buffer is needed because each sigmoidCurve call overwrites myTruthVector.
	double lclTruthVector[] = new double[AbleFuzzySet.MaxValues];
	for (lclPtIndex = 0;
	     lclPtIndex < AbleFuzzySet.MaxValues; lclPtIndex++) {
	    lclTruthVector[lclPtIndex] = 0.0;
	}

	// Let's use the sigmoid points to construct the first half of our set
	// But reverse the function
	//
	sigmoidCurve(thePtCenter, lclPtEnd, lclPtFlxR,
		     AbleFuzzySet.SetDirectionUp);

	// Store results from above
	//
	for (lclPtIndex = 0;
	     lclPtIndex < AbleFuzzySet.MaxValues; lclPtIndex++) {
	    // The falling half is copied out here, before the second sigmoidCurve call overwrites
	    // myTruthVector.
	    lclTruthVector[lclPtIndex] = 1.0 - myTruthVector[lclPtIndex];
	}

	// Compute 2nd part of our set using sigmoid curve
	//
	sigmoidCurve(lclPtBeg, thePtCenter, lclPtFlxL,
		     AbleFuzzySet.SetDirectionUp);

	// Combine results with 1st part using a min operator
	//
	for (lclPtIndex = 0;
	     lclPtIndex < AbleFuzzySet.MaxValues; lclPtIndex++) {
	    // Taking the minimum of the rising curve and the falling curve gives a bell that reaches 1
	    // only at the center and falls away on both sides.
	    myTruthVector[lclPtIndex] =
		Math.min(myTruthVector[lclPtIndex], lclTruthVector[lclPtIndex]);
	}
    }

   
    // -------------------------
    // | INSTANCE MEMBER: ADDS |
    // -------------------------
    //
    // Add a clone of this set in the corresponding domain/variable;
    // this actually means throw a ctor at the owner to do the work
    //
    void addClone(String theNewName) throws AbleDataException {
	// The copy is built again from the stored parameters, so its truth vector is computed fresh.
	myParentVar.addSet(new AbleFuzzySetPi(myParentVar,
					      theNewName,
					      myAlphaCut,
					      myPtCenter,
					      myWidth));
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
	// A complement set writes nothing of its own; its base set emits the complement line after its
	// own definition, so the complement always follows the set it names.
	if (myComplementFlag)
	    return (lclStr.toString());

	lclStr.append("      ");
	lclStr.append(SetTypeRl(mySetType) + " ");
	lclStr.append(mySetName + " = new ");
	lclStr.append(SetTypeRl(mySetType) +"(");
	lclStr.append(myPtCenter + ", ");
	lclStr.append(myWidth + ")");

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
	lclStr +=  "setName=\"" + mySetName + "\" ";
	lclStr +=    "centerPoint=\"" + myPtCenter + "\" ";
	lclStr +=    "width=\"" + myWidth + "\"";
	lclStr +=  ">" + Able.LS;

	// Define complement also?
	//
	if (myComplementName.trim().length() != 0) {
	    lclStr += "          " +
		"<complementSet setName=\"" + myComplementName + "\"/>" + Able.LS;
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
