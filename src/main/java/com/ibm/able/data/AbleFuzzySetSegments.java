package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

// -------------------------
// | SEGMENTS FUZZY SET CLASS |
// -------------------------
public class AbleFuzzySetSegments extends AbleFuzzySet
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

    static final String clsNm = "AbleFuzzySetSegments";


    // ---------------------
    // | CLASS CONSTRUCTOR |
    // ---------------------
    public AbleFuzzySetSegments(AbleFuzzyVariable theParentVar,
			     String theSetName,
			     double theAlphaCut,
			     int theNumberOfValues, 
			     double[] theScalarVector,
			     double[] theTruthVector) {

	super(AbleFuzzySet.SetTypeSegments,
	      theSetName,
	      theParentVar,
	      theAlphaCut,
	      theParentVar.getDiscourseLo(),
	      theParentVar.getDiscourseHi());

	// theScalarVector and theTruthVector must each hold at least theNumberOfValues entries.
	myNumberOfValues = theNumberOfValues;

	int lclIndex;
	for (lclIndex = 0; lclIndex < theNumberOfValues; lclIndex++) {
            // The raw points are kept apart from the sampled truth vector, so cloning, ARL and XML
            // output reproduce exactly the points that were given.
            myScalarVecSav[lclIndex] = theScalarVector[lclIndex];
	    myTruthVecSav[lclIndex]  = theTruthVector[lclIndex];
	}

	// Parse the segments on the way into the truth vector
	//
	int[] lclSegs = segmentCurve(theNumberOfValues,
				     theScalarVector,
				     theTruthVector);

	// Fill in the area outside the segments with zero
	//
	if (lclSegs[0] > 0) {
	    // segmentCurve returns the first and last sample index it filled. Samples outside that
	    // range are set to 0, so the set is false beyond its outer points.
	    for (lclIndex = 0; lclIndex < lclSegs[0]; lclIndex++) {
		myTruthVector[lclIndex] = 0.0;
	    }
	}
	if (lclSegs[1] < AbleFuzzySet.MaxValues) {
	    // When the last segment index is 255 this loop starts at 256 and does nothing.
	    for (lclIndex = lclSegs[1] + 1; 
			lclIndex < AbleFuzzySet.MaxValues; lclIndex++) {
		myTruthVector[lclIndex] = 0.0;
	    }	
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
	// The saved point arrays are passed to the new set, which copies them into its own saved
	// arrays.
	myParentVar.addSet(new AbleFuzzySetSegments(myParentVar,
					      theNewName,
					      myAlphaCut,
					      myNumberOfValues,
					      myScalarVecSav,
					      myTruthVecSav));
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
	if (myComplementFlag)
	    return (lclStr.toString());

	lclStr.append("      ");
	lclStr.append(SetTypeRl(mySetType) + "  ");
	lclStr.append(mySetName + " = new ");
	lclStr.append(SetTypeRl(mySetType) +"(");

	// Create actual vector of values and truth values, using
	// the original ones, so as to round trip the file validly
	//
	lclStr.append(myScalarVecSav[0] + ", ");
	lclStr.append(myTruthVecSav[0]);
	// Points are written as flat scalar, truth pairs. For example, (0, 0) and (5, 1) come out as
	// "0.0, 0.0,  5.0, 1.0".
	for (int i = 1; i < myNumberOfValues; i++) {
	    lclStr.append(", " + " ");
	    lclStr.append(myScalarVecSav[i] + ", ");
	    lclStr.append(myTruthVecSav[i]);
	}

	lclStr.append(")");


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
	// A complement set writes nothing; its base set writes the complementSet element.
	if (myComplementFlag)
	    return (lclStr);

	lclStr +=    "        ";
	lclStr += "<" + SetTypeXml(mySetType) + " ";
	lclStr +=   "setName=\"" + mySetName + "\"";
	lclStr +=  ">" + Able.LS;

	// Create actual vector of values and truth values, using
	// the original ones, so as to round trip the file validly
	//
	for (int i = 0; i < myNumberOfValues; i++) {
	    lclStr += "          " +
		"<membership " +
		"point=\"" + myScalarVecSav[i] + "\" " +
		"truthValue=\"" + myTruthVecSav[i] + "\"" +
		"/>"  + Able.LS;
	}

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


    // ------------------------------
    // | INSTANCE MEMBER: REREAD CTOR-LIKE |
    // ------------------------------
    public void replaceSegments (double[] theTruthVector) {
	// The number of points and their scalar positions stay as they were; only the truth values
	// change. theTruthVector needs at least myNumberOfValues entries.
	for (int i = 0; i < myNumberOfValues; i++) {
	    myTruthVecSav[i] = theTruthVector[i];
	}
	int[] lclSegs = segmentCurve(myNumberOfValues,
				     myScalarVecSav,
				     theTruthVector);

	// Fill in the area outside the segments with zero
	//
	if (lclSegs[0] > 0) {
	    // Same zero fill as the constructor, so samples filled earlier outside the new segment
	    // range are cleared.
	    for (int lclIndex = 0; lclIndex < lclSegs[0]; lclIndex++) {
		myTruthVector[lclIndex] = 0.0;
	    }
	}
	if (lclSegs[1] < AbleFuzzySet.MaxValues) {
	    for (int lclIndex = lclSegs[1] + 1; 
			lclIndex < AbleFuzzySet.MaxValues; lclIndex++) {
		myTruthVector[lclIndex] = 0.0;
	    }
	}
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
