package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

// -------------------------
// | SIGMOID FUZZY SET CLASS |
// -------------------------
public class AbleFuzzySetSigmoid extends AbleFuzzySet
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

    static final String clsNm = "AbleFuzzySetSigmoid";


    // ---------------------
    // | CLASS CONSTRUCTOR |
    // ---------------------
    public AbleFuzzySetSigmoid(AbleFuzzyVariable theParentVar,
			   String theName,
			   double theAlphaCut,
			   double thePtBeg, double thePtEnd, double thePtFlex,
			   int theSetDirection) {

	super(AbleFuzzySet.SetTypeSigmoid,
	      theName,
	      theParentVar,
	      theAlphaCut,
	      theParentVar.getDiscourseLo(),
	      theParentVar.getDiscourseHi());

	myPtBeg = thePtBeg;
	myPtEnd = thePtEnd;
	myPtFlex = thePtFlex;
	// The three points and the direction are kept so addClone and the ARL and XML output can
	// rebuild the curve.
	mySetDir = theSetDirection;

	// The direction value is passed through unchanged; sigmoidCurve decides which way the curve
	// runs.
	sigmoidCurve(thePtBeg, thePtEnd, thePtFlex, theSetDirection);
    }


    // -------------------------
    // | INSTANCE MEMBER: ADDS |
    // -------------------------
    //
    // Add a clone of this set in the corresponding domain/variable;
    // this actually means throw a ctor at the owner to do the work
    //
    void addClone(String theNewName) throws AbleDataException {
	// Arguments follow the constructor order: begin, end, flex.
	myParentVar.addSet(new AbleFuzzySetSigmoid(myParentVar,
					      theNewName,
					      myAlphaCut,
					      myPtBeg,
					      myPtEnd,
					      myPtFlex,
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
	// A complement set writes nothing; its base set writes the complement line after its own
	// definition.
	if (myComplementFlag)
	    return (lclStr.toString());

	lclStr.append("      ");
	lclStr.append(SetTypeRl(mySetType) + "  ");
	lclStr.append(mySetName + " = new ");
	lclStr.append(SetTypeRl(mySetType) + "(");
	// ARL writes the points as begin, flex, end, which differs from the constructor's begin, end,
	// flex. Any reader of this text must map them back in that order.
	lclStr.append(myPtBeg + ", ");
	lclStr.append(myPtFlex + ", ");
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
	if (myComplementFlag)
	    return (lclStr);

	lclStr +=    "        ";
	lclStr += "<" + SetTypeXml(mySetType) + " ";
	lclStr +=   "setName=\"" + mySetName + "\" ";
	// The XML attributes name each point, so their order in the element carries no meaning.
	lclStr +=   "leftPoint=\"" + myPtBeg  + "\" ";
	lclStr +=   "flexPoint=\"" + myPtFlex  + "\" ";
	lclStr +=   "rightPoint=\"" + myPtEnd  + "\" ";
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
