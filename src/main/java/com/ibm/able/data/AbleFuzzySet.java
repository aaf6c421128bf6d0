package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
* AbleFuzzySet is an abstract Class that represents a predefined fuzzy set.
*
* It is capable of generating a fuzzy truth range vector.
*
* <P>
* This object and its clones are generally associated with an {@link
* com.ibm.able.data.AbleFuzzyVariable AbleFuzzyVariable}.
* <br>An object or clone of this type can be normalized.
* <br>The AlphaCut Method is used to apply the alpha cut value:
* <br>A compare is made using Weak, >= or Strong, >
* <br>
* <br> The complement flag is set if the complement of this set is to be interpreted.
* <br> Application of alpha cut and/or normalize does not reset the
* complement flag.
* <P>
* This object or clone provides various Get and Set methods.
* <p>
* Definition of common terms associated with fuzzification:
* <p>
* A <code>set</code> consists of a contiguous range of values or possible quantities.
* <p>
* Fuzzy sets are not manipulated in a rectangular array but in a <code>vector</code> format.
* <p>
* Each element of the vector is associated with a <code>scalar coordinate</code> value inclusive within the scalar range.
* <br>The vector has a fixed size of 256 elements.
* <p>
* A <code>vector set name</code> consists of a <code>set name</code>, optionally followed by
* a space and one or more <code>hedge</code> characters.
* <p>
*/
public abstract class AbleFuzzySet
    extends AbleLiteral
    implements Serializable {

	/**
	 * Copyright statement.
	 */
	static final String COPYRIGHT = " Licensed Materials - Property of Acme Labs, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Labs.";
    /**
     * Class Serial Version ID (to support Serializable).
     */
    static final long serialVersionUID = 2000080100000000001L;

    /**
     * Class name literal.
     */
    static final String clsNm = "AbleFuzzySet";

    /*
    	Basic set vector size
    */
    /**
     * Number of values in Truth Vector and associated Scalar Values.
     */
    public static final int MaxValues = 256;

    /*
    	Hedge characters
    */
    /**
     * Null Hedge.
     */
    public static final char HedgeNull   = '.';
    /**
     * About.
     */
    public static final char HedgeAbout   = 'A';
    /**
     * Above.
     */
    public static final char HedgeAbove   = 'O';
    /**
     * Below.
     */
    public static final char HedgeBelow   = 'B';
    /**
     * Close to.
     */
    public static final char HedgeCloseTo = 'C';
    /**
     * Extremely.
     */
    public static final char HedgeExtremely   = 'E';
    /**
     * Generally.
     */
    public static final char HedgeGenerally   = 'G';
    /**
     * In vicinity of.
     */
    public static final char HedgeInVicinityOf   = 'I';
    /**
     * Not.
     */
    public static final char HedgeNot   = 'N';
    /**
     * Positively.
     */
    public static final char HedgePositively   = 'P';
    /**
     * Slightly.
     */
    public static final char HedgeSlightly   = 'S';
    /**
     * Somewhat.
     */
    public static final char HedgeSomewhat   = 'M';
    /**
     * Very.
     */
    public static final char HedgeVery   = 'V';

    /*
    	Supported set directions
    */
    /**
     * Up direction.
     */
    public static final int SetDirectionUp   = 1;
    /**
     * Down direction.
     */
    public static final int SetDirectionDown   = 2;
    /**
     * Left direction.
     */
    public static final int SetDirectionLeft   = 3;
    /**
     * Right direction.
     */
    public static final int SetDirectionRight = 4;

    /*
    	Supported set types
    */
    /**
     * Beta group.
     */
    public static final int SetTypeBeta            = 1;
    /**
     * Gaussian group.
     */
    public static final int SetTypeGaussian        = 2;
    /**
     * Linear group.
     */
    public static final int SetTypeLinear          = 3;
    /**
     * Pi group.
     */
    public static final int SetTypePi              = 4;
    /**
     * Segments group.
     */
    public static final int SetTypeSegments        = 5;
    /**
     * Shoulder group.
     */
    public static final int SetTypeShoulder        = 6;
    /**
     * Sigmoid group.
     */
    public static final int SetTypeSigmoid         = 7;
    /**
     * Trapezoid group.
     */
    public static final int SetTypeTrapezoid       = 8;
    /**
     * Trinangle group.
     */
    public static final int SetTypeTriangle        = 9;
    /**
     * Work group.
     */
    public static final int SetTypeWork            = 10;

    /**
     * The default alphaCut is a numeric value of 0.1.
     */
    public static final double AlphaCutDefault = 0.1;
    /**
     * Strong alphaCut (entry in myTruthVector > myAlphaCut).
     */
    public static final int AlphaCutStrong  = 1;
    /**
     * Weak alphaCut (entry in myTruthVector >= myAlphaCut).
     */
    public static final int AlphaCutWeak    = 2;

    /**
     * Correlation Method Product.
     */
    public static final int CorrelationMethodProduct               = 1;
    /**
     * Correlation Method Minimize.
     */
    public static final int CorrelationMethodMinimise               = 2;


    /*
    	The default correlation type is Product.
    */
    /**
     * Default fuzzy correlation method.
     */
    public static final int CorrelationMethodDefault =
        CorrelationMethodProduct;


    /**
     * Defuzzification Method Centroid.
     */
    public static final int DefuzzifyMethodCentroid                  = 1;
    /**
     * Defuzzification Method Max Height.
     */
    public static final int DefuzzifyMethodMaxHeight                = 2;
    /**
     * Defuzzification Method Average.
     */
    public static final int DefuzzifyMethodAverageHeight           = 3;

	/*
		The default defuzzification Method is Centroid.
	 */
    /**
     * Fuzzy defuzzification method default.
     */
    public static final int DefuzzifyMethodDefault =
        DefuzzifyMethodCentroid;


    /**
     * Inference by Fuzzy Add.
     */
    public static final int FUZZY_ADD = 0;
    /**
     * Inference by MinMax.
     */
    public static final int MIN_MAX = 1;
    /**
     * Inference by ProductOr.
     */
    public static final int PRODUCT_OR = 2;

    /**
     * Default inference method.
     */
    public static final int FuzzyInferenceMethodDefault =
        FUZZY_ADD;

	/**
	 * The type of this set.
	 */
    protected int mySetType;

	/**
	 * The name of this set.
	 */
    protected String mySetName;

	/**
	 * AbleFuzzyVariable parent of this set.
	 */
    protected AbleFuzzyVariable myParentVar = null;

	/**
	 * The complement name of this set.
	 */
    protected String myComplementName;

	/**
	 * The complement flag of this set.
	 */
    protected boolean myComplementFlag;
	/**
	 * The alphaCut value.
	 */
    protected double myAlphaCut;
	/**
	 * The domainLo value.
	 */
    protected double myDomainLo;
	/**
	 * The domainHi value.
	 */
    protected double myDomainHi;


    /**
     * Array of truth values representing this set.
     */
    protected double[] myTruthVector;

	//	Parameters saved from the set definition
	/**
	 * Begin point set from function parameters PtBeg.
	 */
    protected double myPtBeg = Double.NaN;
	/**
	 * Center point set from function parameters PtCenter.
	 */
    protected double myPtCenter = Double.NaN;
	/**
	 * End point set from function parameters PtEnd.
	 */
    protected double myPtEnd = Double.NaN;
	/**
	 * Flex point set from function parameters PtFlex.
	 */
    protected double myPtFlex = Double.NaN;
	/**
	 * Left point set from function parameters PtLeft.
	 */
    protected double myPtLeft = Double.NaN;
	/**
	 * LeftCore point set from function parameters PtLeftCore.
	 */
    protected double myPtLeftCore = Double.NaN;
	/**
	 * RightCore point set from function parameters PtRightCore.
	 */
    protected double myPtRightCore = Double.NaN;
	/**
	 * Right point set from function parameters PtRight.
	 */
    protected double myPtRight = Double.NaN;
	/**
	 * Flex factor set from function parameters.
	 */
    protected double myFlexFactor = Double.NaN;
	/**
	 * This is the set direction.
	 */
    protected int mySetDir = 0;
	/**
	 * Weight factor.
	 */
    protected double myWeight = Double.NaN;
	/**
	 * Set Width factor.
	 */
    protected double myWidth = Double.NaN;

	/**
	 * This is the set number of values in the truth and scalar vectors.
	 */
    protected int myNumberOfValues;
	/**
	 * Save array of scalar values.
	 */
    protected double[] myScalarVecSav = new double[MaxValues];
	/**
	 * Save array of truth values.
	 */
    protected double[] myTruthVecSav = new double[MaxValues];

    /**
     * Convert member field to an appropriate string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String CorrelationMethod(final int theItem) {
        String lclItem = Integer.toString(theItem);
        switch (theItem) {
            case CorrelationMethodProduct:
                return lclItem + ":" + "." +
                    "CorrelationMethodProduct";
            case CorrelationMethodMinimise:
                return lclItem + ":" + "." +
                    "CorrelationMethodMinimise";
            default:
                return lclItem + ":" + "." +
                    "CorrelationMethodUnrecognized";
        }
    }

    /**
     * Convert member field to an abbreviated  string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String CorrelationMethodRl(final int theItem) {
        switch (theItem) {
            case CorrelationMethodProduct:
                return "Product  ";
            case CorrelationMethodMinimise:
                return "Minimum  ";
            default:
                return "Unrecognized";
        }
    }

    /**
     * Convert member field to an XML type string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String CorrelationMethodXml(final int theItem) {
        switch (theItem) {
            case CorrelationMethodProduct:
                return "product";
            case CorrelationMethodMinimise:
                return "minimum";
            default:
                return "unrecognized";
        }
    }

    /**
     * Convert member field to an appropriate string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String DefuzzifyMethod(final int theItem) {
        String lclItem = Integer.toString(theItem);
        switch (theItem) {
            case DefuzzifyMethodCentroid:
                return lclItem + ":" + "." +
                    "DefuzzifyMethodCentroid";
            case DefuzzifyMethodMaxHeight:
                return lclItem + ":" + "." +
                    "DefuzzifyMethodMaxHeight";
            case DefuzzifyMethodAverageHeight:
                return lclItem + ":" + "." +
                    "DefuzzifyMethodAverageHeight";
            default:
                return lclItem + ":" + "." +
                    "DefuzzifyMethodUnrecognized";
        }
    }

    /**
     * Convert member field to an abbreviated string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String DefuzzifyMethodRl(final int theItem) {
        switch (theItem) {
            case DefuzzifyMethodCentroid:
                return "Centroid ";
            case DefuzzifyMethodMaxHeight:
                return "MaxHeight";
            case DefuzzifyMethodAverageHeight:
                return "Average";
            default:
                return "Unrecognized";
        }
    }

    /**
     * Convert member field to an XML type string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String DefuzzifyMethodXml(final int theItem) {
        switch (theItem) {
            case DefuzzifyMethodCentroid:
                return "centroid";
            case DefuzzifyMethodMaxHeight:
                return "maxHeight";
            case DefuzzifyMethodAverageHeight:
                return "average";
            default:
                return "unrecognized";
        }
    }

    /**
     * Convert member field to an appropriate string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String FuzzyInferenceMethod(final int theItem) {
        String lclItem = Integer.toString(theItem);
        switch (theItem) {
            case FUZZY_ADD:
                return lclItem + ":" + clsNm + "." +
                    "InferenceMethodFuzzyAdd";
            case MIN_MAX:
                return lclItem + ":" + clsNm + "." +
                    "InferenceMethodMinMax";
            case PRODUCT_OR:
                return lclItem + ":" + clsNm + "." +
                    "InferenceMethodProductOr";
            default:
                return lclItem + ":" + clsNm + "." +
                    "FuzzyInferenceMethodIsUnrecognized";
        }
    }

    /**
     * Convert member field to an abbreviated string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String FuzzyInferenceMethodRl(final int theItem) {
        switch (theItem) {
            case FUZZY_ADD:
                return "FuzzyAdd ";
            case MIN_MAX:
                return "MinMax   ";
            case PRODUCT_OR:
                return "ProductOr";
            default:
                return "Unrecognized";
        }
    }

    /**
     * Convert member field to an XML type string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String FuzzyInferenceMethodXml(final int theItem) {
        switch (theItem) {
            case FUZZY_ADD:
                return "fuzzyAdd";
            case MIN_MAX:
                return "minMax";
            case PRODUCT_OR:
                return "productOr";
            default:
                return "unrecognized";
        }
    }

    /**
     * Convert member field to an appropriate string.
     *
     * @param theItem char
     *
     * @return String
     */
    public static final String Hedge(final char theItem) {
        String lclItem = (new Character(theItem)).toString();
        switch (theItem) {
            case HedgeNull:
                return lclItem + ":" + clsNm + "." + "HedgeNull";
            case HedgeAbout:
                return lclItem + ":" + clsNm + "." + "HedgeAbout";
            case HedgeAbove:
                return lclItem + ":" + clsNm + "." + "HedgeAbove";
            case HedgeBelow:
                return lclItem + ":" + clsNm + "." + "HedgeBelow";
            case HedgeCloseTo:
                return lclItem + ":" + clsNm + "." + "HedgeCloseTo";
            case HedgeExtremely:
                return lclItem + ":" + clsNm + "." + "HedgeExtremely";
            case HedgeGenerally:
                return lclItem + ":" + clsNm + "." + "HedgeGenerally";
            case HedgeInVicinityOf:
                return lclItem + ":" + clsNm + "." + "HedgeInVicinityOf";
            case HedgeNot:
                return lclItem + ":" + clsNm + "." + "HedgeNot";
            case HedgePositively:
                return lclItem + ":" + clsNm + "." + "HedgePositively";
            case HedgeSlightly:
                return lclItem + ":" + clsNm + "." + "HedgeSlightly";
            case HedgeSomewhat:
                return lclItem + ":" + clsNm + "." + "HedgeSomewhat";
            case HedgeVery:
                return lclItem + ":" + clsNm + "." + "HedgeVery";
            default:
                return lclItem + ":" + clsNm + "." + "HedgeUNKNOWN";
        }
    }

    /**
     * Convert member field to an abbreviated string.
     *
     * @param theItem char
     *
     * @return String
     */
    public static final String HedgeRl(final char theItem) {
        switch (theItem) {
            case HedgeNull:
                return "";
            case HedgeAbout:
                return "about";
            case HedgeAbove:
                return "above";
            case HedgeBelow:
                return "below";
            case HedgeCloseTo:
                return "closeTo";
            case HedgeExtremely:
                return "extremely";
            case HedgeGenerally:
                return "generally";
            case HedgeInVicinityOf:
                return "inVicinityOf";
            case HedgeNot:
                return "not";
            case HedgePositively:
                return "positively";
            case HedgeSlightly:
                return "slightly";
            case HedgeSomewhat:
                return "somewhat";
            case HedgeVery:
                return "very";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Convert member field to an XML type string.
     *
     * @param theItem char
     *
     * @return String
     */
    public static final String HedgeXml(final char theItem) {
        switch (theItem) {
            case HedgeNull:
                return "";
            case HedgeAbout:
                return "about";
            case HedgeAbove:
                return "above";
            case HedgeBelow:
                return "below";
            case HedgeCloseTo:
                return "closeTo";
            case HedgeExtremely:
                return "extremely";
            case HedgeGenerally:
                return "generally";
            case HedgeInVicinityOf:
                return "inVicinityOf";
            case HedgeNot:
                return "not";
            case HedgePositively:
                return "positively";
            case HedgeSlightly:
                return "slightly";
            case HedgeSomewhat:
                return "somewhat";
            case HedgeVery:
                return "very";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Convert member field to an appropriate string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String SetDirection(final int theItem) {
        String lclItem = Integer.toString(theItem);
        switch (theItem) {
            case SetDirectionUp:
                return lclItem + ":" + clsNm + "." + "SetDirectionUp";
            case SetDirectionDown:
                return lclItem + ":" + clsNm + "." + "SetDirectionDown";
            case SetDirectionLeft:
                return lclItem + ":" + clsNm + "." + "SetDirectionLeft";
            case SetDirectionRight:
                return lclItem + ":" + clsNm + "." + "SetDirectionRight";
            default:
                return lclItem + ":" + clsNm + "." + "SetDirectionUnrecognized";
        }
    }

    /**
     * Convert member field to an abbreviated string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String SetDirectionRl(final int theItem) {
        switch (theItem) {
            case SetDirectionUp:
                return "ARL.Up";
            case SetDirectionDown:
                return "ARL.Down";
            case SetDirectionLeft:
                return "ARL.Left";
            case SetDirectionRight:
                return "ARL.Right";
            default:
                return "Unrecognized";
        }
    }

    /**
     * Convert member field to an XML type string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String SetDirectionXml(final int theItem) {
        switch (theItem) {
            case SetDirectionUp:
                return "up";
            case SetDirectionDown:
                return "down";
            case SetDirectionLeft:
                return "left";
            case SetDirectionRight:
                return "right";
            default:
                return "unrecognized";
        }
    }

    /**
     * Convert member field to an appropriate string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String SetType(final int theItem) {
        String lclItem = Integer.toString(theItem);
        switch (theItem) {
            case SetTypeBeta:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeBeta";
            case SetTypeGaussian:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeGaussian";
            case SetTypeLinear:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeLinear";
            case SetTypePi:
                return lclItem + ":" + clsNm + "." +
                    "SetTypePi";
            case SetTypeSegments:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeSegments";
            case SetTypeShoulder:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeShoulder";
            case SetTypeSigmoid:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeSigmoid";
            case SetTypeTrapezoid:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeTrapezoid";
            case SetTypeTriangle:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeTriangle";
            case SetTypeWork:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeWork";
            default:
                return lclItem + ":" + clsNm + "." +
                    "SetTypeUnrecognized";
        }
    }

    /**
     * Convert member field to an abbreviated string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String SetTypeRl(final int theItem) {
        switch (theItem) {
            case SetTypeBeta:
                return "Beta     ";
            case SetTypeGaussian:
                return "Gaussian ";
            case SetTypeLinear:
                return "Linear   ";
            case SetTypePi:
                return "Pi       ";
            case SetTypeSegments:
                return "Segments ";
            case SetTypeShoulder:
                return "Shoulder ";
            case SetTypeSigmoid:
                return "Sigmoid  ";
            case SetTypeTrapezoid:
                return "Trapezoid";
            case SetTypeTriangle:
                return "Triangle ";
            case SetTypeWork:
                return "Work";
            default:
                return "Unrecognized";
        }
    }

    /**
     * Convert member field to an XML type string.
     *
     * @param theItem int
     *
     * @return String
     */
    public static final String SetTypeXml(final int theItem) {
        switch (theItem) {
            case SetTypeBeta:
                return "betaSet";
            case SetTypeGaussian:
                return "gaussianSet";
            case SetTypeLinear:
                return "linearSet";
            case SetTypePi:
                return "piSet";
            case SetTypeSegments:
                return "segmentsSet";
            case SetTypeShoulder:
                return "shoulderSet";
            case SetTypeSigmoid:
                return "sigmoidSet";
            case SetTypeTrapezoid:
                return "trapezoidSet";
            case SetTypeTriangle:
                return "triangleSet";
            case SetTypeWork:
                return "workSet";
            default:
                return "unrecognized";
        }
    }

    /**
     * Sets a complement name.
     *
     * @param theName String, complement set name
     */
    final void setComplementName(final String theName) {
        myComplementName = theName;
    }

    /**
     * Sets a complement flag.
     */
    void setComplement() {
        myComplementFlag = true;
    }

	/**
	 * Gets a pointpBeg float value.
	 *
	 * @return double, set from function parameters pointpBeg
	 */
	public final double getPtBeg() {
		return  myPtBeg;
	}

	/**
	 * Gets a pointpCenter float value.
	 *
	 * @return double, set from function parameters pointpCenter
	 */
	public final double getPtCenter() {
		return  myPtCenter;
	}

	/**
	 * Gets a pointpEnd float value.
	 *
	 * @return double, set from function parameters pointpEnd
	 */
	public final double getPtEnd() {
		return  myPtEnd;
	}

	/**
	 * Gets a pointpFlex float value.
	 *
	 * @return double, set from function parameters pointpFlex
	 */
	public final double getPtFlex() {
		return  myPtFlex;
	}

	/**
	 * Gets a pointpLeft float value.
	 *
	 * @return double, set from function parameters pointpLeft
	 */
	public final double getPtLeft() {
		return  myPtLeft;
	}

	/**
	 * Gets a pointpLeftCore float value.
	 *
	 * @return double, set from function parameters pointpLeftCore
	 */
	public final double getPtLeftCore() {
		return  myPtLeftCore;
	}

	/**
	 * Gets a pointpRightCore float value.
	 *
	 * @return double, set from function parameters pointpRightCore
	 */
	public final double getPtRightCore() {
		return  myPtRightCore;
	}

	/**
	 * Gets a pointpRight float value.
	 *
	 * @return double, set from function parameters pointpRight
	 */
	public final double getPtRight() {
		return  myPtRight;
	}

	/**
	 * Gets a flexFactor float value.
	 *
	 * @return double, set from function parameters flexFactor
	 */
	public final double getFlexFactor() {
		return  myFlexFactor;
	}

	/**
	 * Gets a setDir int value.
	 *
	 * @return int, set from function parameters setDir
	 */
	public final int getSetDir() {
		return  mySetDir;
	}

	/**
	 * Gets a weight float value.
	 *
	 * @return double, set from function parameters weight
	 */
	public final double getWeight() {
		return  myWeight;
	}

	/**
	 * Gets a width float value.
	 *
	 * @return double, set from function parameters width
	 */
	public final double getWidth() {
		return  myWidth;
	}

	/**
	 * Gets a myNumberOfValues value.
	 *
	 * @return int, number of values in truth and scalar arrays.
	 */
	public final int getNumberOfValues() {
		return  myNumberOfValues;
	}

	/**
	 * Gets the entire saved scalar array.
	 *
	 * @return array of doubles up to current number of values in
	 * set.
	 */
	public final double[] getScalarVector() {
		// Returns the internal array itself, always MaxValues long; only the first
		// myNumberOfValues entries are meaningful.
		return  myScalarVecSav;
	}

	/**
	 * Gets the entire saved truth array.
	 *
	 * @return array of doubles up to current number of values in
	 * set.
	 */
	public final double[] getTruthVector() {
		return  myTruthVecSav;
	}


    /**
     * Constructor.
     *
     * @param theSetType        int
     * @param theSetName        String
     * @param theParentVar      AbleFuzzyVariable
     * @param theAlphaCut       double
     * @param theDomainLo       double
     * @param theDomainHi       double
     */
    protected AbleFuzzySet(final int theSetType,
        final String theSetName,
        final AbleFuzzyVariable theParentVar,
        final double theAlphaCut,
        final double theDomainLo,
        final double theDomainHi) {

        mySetType = theSetType;
        mySetName = theSetName;
        myParentVar = theParentVar;
        myAlphaCut = theAlphaCut;
        myDomainLo = theDomainLo;
        myDomainHi = theDomainHi;

        // The working vector always holds MaxValues entries, independent of myNumberOfValues.
        myTruthVector = new double[MaxValues];
        for (int i = 0; i < MaxValues; i++) {
            myTruthVector[i] = 0.0;
        }

        myComplementName = "";
        myComplementFlag = false;
    }

    /**
     * Returns a boolean value.
     *
     * @return boolean, Able object as a primitive
     *
     * @exception AbleDataException
     *  Cannot convert to boolean
     */
    public boolean getBooleanValue()
        throws AbleDataException {
        // A fuzzy set has no boolean form; the message uses the parent's name, so myParentVar must
        // be set.
        throw new AbleDataException(
            Able.NlsMsg("Ex_SetCannotConvertToBoolean",
                new Object[] {myParentVar.getName(), mySetName}));
    }

    /**
     * Returns a Set object handle.
     *
     * @return AbleFuzzySet, Able object
     *
     * @exception AbleDataException
     */
    public AbleFuzzySet getFuzzyValue()
        throws AbleDataException {
        return this;
    }

    /**
     * Returns a generic Able object.
     *
     * @return Object, Able object
     *
     * @exception AbleDataException
     */
    public Object getGenericValue()
        throws AbleDataException {
        // Defuzzifying applies the alpha cut to this set's vector, so reading the value changes
        // the stored truths.
        return new Double(defuzzify(
            myParentVar.getDefuzzifyMethod()));
    }

    /**
     * Returns a numeric value.
     *
     * @return double, Able object as a primitive
     *
     * @exception AbleDataException
     */
    public double getNumericValue()
        throws AbleDataException {
        return defuzzify(
            myParentVar.getDefuzzifyMethod());
    }

    /**
     * Returns a string value.
     *
     * @return String, Able object as a String
     *
     * @exception AbleDataException
     *  Cannot convert to String
     */
    public String getStringValue()
        throws AbleDataException {
        // A fuzzy set has no string form; the message uses the parent's name, so myParentVar must
        // be set.
        throw new AbleDataException(
            Able.NlsMsg("Ex_SetCannotConvertToString",
                new Object[] {myParentVar.getName(), mySetName}));
    }

    /**
     * Returns a AbleLiteral object.
     *
     * @return AbleLiteral, this object
     *
     * @exception AbleDataException
     */
    public AbleLiteral getValue()
        throws AbleDataException {
        return this;
    }

    /**
     * Returns a reference identifier.
     * Returns the identifier of the parent variable, or 0 if there is none.
     *
     * @return int, reference identifier
     */
    public int getReferent() {
        if (myParentVar != null) {
            return myParentVar.getId();
        }
        return AbleData.VarIdNull;
    }

    /**
     * Returns a CRD string representation.
     *
     * @return String, CRD string representation of this object
     *
     */
    public String arlCRdString() {
        // A set name is the base name, optionally followed by a space and hedge characters; e.g.
        // "hot VE" renders as "very, extremely hot".
        int lclOffset = mySetName.indexOf(" ");
        if (lclOffset < 0) {
            return mySetName;
        } else {
            String lclSetName = mySetName.substring(0, lclOffset);
            String lclHedges = mySetName.substring(lclOffset + 1);
            String lclStr = "";

            // Extract all the hedges.
            lclStr += HedgeRl(lclHedges.charAt(0));
            for (int i = 1; i < lclHedges.length(); i++) {
                lclStr += ", " + HedgeRl(lclHedges.charAt(i));
            }
            lclStr += " " + lclSetName;
            return lclStr;
        }
    }

    /**
     * Returns an XML string representation.
     *
     * @return String, XML string representation of this object
     *
     */
    public String xmlCRdString() {
        String lclStr = "";
        String lclSetName = "";
        String lclHedges = "";

        int lclOffset = mySetName.indexOf(" ");
        if (lclOffset < 0) {
            lclSetName = mySetName;
        } else {
            lclSetName = mySetName.substring(0, lclOffset);
            lclHedges = mySetName.substring(lclOffset + 1);
        }

        // Each hedge becomes its own element ahead of the fuzzyValue element, in the order
        // written.
        if (lclHedges.length() != 0) {
            // Extract all the hedges.
            for (int i = 0; i < lclHedges.length(); i++) {
                lclStr += "<hedge type=\"" +
                    HedgeXml(lclHedges.charAt(i)) + "\"/> ";
            }
        }

        // Set up the set name.
        lclStr += "<fuzzyValue setRef=\"" + lclSetName + "\"/>";

        // Return the string.
        return lclStr;
    }

    /**
     * Adds a clone of this.
     *
     * @param theCloneName String, New Name of clone
     *
     * @exception AbleDataException
     */
    abstract void addClone(final String theCloneName)
        throws AbleDataException;

    /**
     * Output ARL string representation of this object.
     *
     * @return String, ARL string representation of this object
     */
    abstract String arlString();

    /**
     * Output XML string representation of this object.
     *
     * @return String, XML string representation of this object
     */
    abstract String xmlString();

    /**
     * Gets the type of this set.
     *
     * @return int
     */
    public final int getSetType() {
        return mySetType;
    }

    /**
     * Gets the name of this set.
     *
     * @return String
     */
    public final String getSetName() {
        return mySetName;
    }

    /**
     * Sets the alphaCut value.
     *
     * @param theAlphaCut double, value.
     */
    public final void setAlphaCut(final double theAlphaCut) {
        myAlphaCut = theAlphaCut;
    }

    /**
     * Gets the alphaCut value.
     *
     * @return double
     */
    public final double getAlphaCut() {
        return myAlphaCut;
    }

    /**
     * Gets the domainLo value.
     *
     * @return double
     */
    public final double getDomainLo() {
        return myDomainLo;
    }

    /**
     * Gets the domainHi value.
     *
     * @return double
     */
    public final double getDomainHi() {
        return myDomainHi;
    }

    /**
     * Gets all the truth values representing this fuzzy set.
     *
     * @return double[]
     */
	public final double[] getTruthValues() {
		// Returns the live working vector; writes through it change this set.
		return  myTruthVector;
	}

    /**
     * Gets the properties of this fuzzy set.
     *
     * @return java.util.Vector, list of properties for this fuzzy set.
     */
    public Vector getSetProperties() {

        Vector lclSetProperties = new Vector();
        int lclIndex;

        for (lclIndex = 0;
            lclIndex < MaxValues;
            lclIndex++) {
            // Copies all MaxValues truth entries as boxed values in index order.
            lclSetProperties.addElement(new Double(myTruthVector[lclIndex]));
        }

        return lclSetProperties;
    }

    /**
     * Gets the truth value representing this fuzzy set.
     *
     * @param theIndex value
     *
     * @return double
     */
    double getTruthValue(final int theIndex) {
        return myTruthVector[theIndex];
    }

    /**
     * Applies the alphaCut value and alphaCut method.
     *
     * @param theTypeOfAlphaCut (AlphaCutStrong(1)) or (AlphaCutWeak(2))
     */
     void applyAlphaCut(final int theTypeOfAlphaCut) {
        int i;

        for (i = 0;
            i < MaxValues;
            i++) {
			// Entries failing the cut become 0.0; passing entries keep their values.
			if (!aboveAlphaCut(myTruthVector[i], theTypeOfAlphaCut))  {
				myTruthVector[i] = 0.0;
			}
        }
    }

    /**
     * Complements the truth vector.
     */
    void applyComplement() {
        complement();
    }

    /**
     * Applies the Hedges representing this fuzzy set.
     * <p>
     * A string of hedge characters may be applied to transform the
     * referenced vector set name.
     * <br> Each of these hedge characters is associated with an operation.
     * <br> The hedges are applied from the last character to the first.
     *
     * @param theHedges (a string)
     *
     * @exception AbleDataException
     *  Hedge not recognized
     */
    void applyHedges(final String theHedges)
        throws AbleDataException {
        int i;
        char lclHedge;
        // Hedges run last character first, so the hedge nearest the set name is applied first;
        // e.g. "VN" applies not, then very.
        for (i = theHedges.length() - 1;
            i >= 0;
            i--) {
            lclHedge = theHedges.charAt(i);
            switch (lclHedge) {
                case HedgeNull:
                    break;
                case HedgeAbove:
                    applyHedgeAbove();
                    break;
                case HedgeAbout:
                    applyHedgeAbout();
                    break;
                case HedgeBelow:
                    applyHedgeBelow();
                    break;
                case HedgeCloseTo:
                    applyHedgeCloseTo();
                    break;
                case HedgeExtremely:
                    applyHedgeExtremely();
                    break;
                case HedgeGenerally:
                    applyHedgeGenerally();
                    break;
                case HedgeInVicinityOf:
                    applyHedgeInVicinityOf();
                    break;
                case HedgeNot:
                    applyHedgeNot();
                    break;
                case HedgePositively:
                    applyHedgePositively();
                    break;
                case HedgeSlightly:
                    applyHedgeSlightly();
                    break;
                case HedgeSomewhat:
                    applyHedgeSomewhat();
                    break;
                case HedgeVery:
                    applyHedgeVery();
                    break;
                // An unrecognized character throws after earlier hedges in the string have already
                // changed the vector.
                default:
                    throw new AbleDataException(
                        Able.NlsMsg("Ex_SetCannotApplyUnrecognizedHedge",
                            new Object[] {myParentVar.getName(), mySetName,  new Character(lclHedge)}));
            }
        }
    }

    /**
     * Applies the Hedge (A)="about"; Term approximately equal to ...
     */
    void applyHedgeAbout() {
        applyHedgeApprox(2.0);
    }

    /**
     * Applies the Hedge (O)="above".
     * <br>
     * Entries up to the peak truth value are set to zero; entries after
     * the peak are complemented.
     */
    void applyHedgeAbove() {
        int i;
        int g = 0;
        double gTv = 0.0;
        for (i = 0; i < MaxValues; i++) {
            //  Locate the peak: the first full truth value, else the last highest one
            if (myTruthVector[i] >= gTv) {
                g = i;
                gTv = myTruthVector[i];
                if (gTv == 1.0) {
					break;
				}
            }
        }
        for (i = 0; i < MaxValues; i++) {
            // Everything up to and including the peak is cleared; only the far side of the curve
            // remains, complemented.
            if (i <= g) {
				myTruthVector[i] = 0.0;
			}
            else {
				myTruthVector[i] = 1.0 - myTruthVector[i];
			}
        }
    }

    /**
     * Applies the Hedge (B)="below".
     * <br>
     * Entries from the peak truth value onward are set to zero; entries
     * before the peak are complemented.
     */
    void applyHedgeBelow() {
        int i;
        // Starts at MaxValues so an all-negative vector would zero nothing; with truths in 0..1
        // the >= test always moves it into range at index 0 or later.
        int g = MaxValues;
        double gTv = 0.0;
        for (i = 0; i < MaxValues; i++) {
            //  Locate the peak: the first full truth value, else the last highest one
            if (myTruthVector[i] >= gTv) {
                g = i;
                gTv = myTruthVector[i];
                if (gTv == 1.0) {
					break;
				}
            }
        }
        for (i = 0; i < MaxValues; i++) {
            // Everything from the peak onward is cleared; only entries before it remain,
            // complemented.
            if (i >= g) {
				myTruthVector[i] = 0.0;
			}
            else {
				myTruthVector[i] = 1.0 - myTruthVector[i];
			}
        }
    }

    /**
     * Applies the Hedge (C)="close to"; Term approximately equal to ...
     */
    void applyHedgeCloseTo() {
        applyHedgeApprox(1.2);
    }

    /**
     * Applies the Hedge (E)="extremely".
     */
    void applyHedgeExtremely() {
        applyHedgeConDil((double) 3.00);
    }

    /**
     * Applies the Hedge (G)="generally".
     */
    void applyHedgeGenerally() {
        int      i;
        double   mTv;
        double  d;
        mTv = 0.5;
        for (i = 0; i < MaxValues; i++)
		{
			// Entries at or above 0.5 take 0.8*sqrt(t); e.g. 1.0 gives 0.8 and 0.64 gives 0.64.
			// Entries below take 1 - 0.8*sqrt(1-t); e.g. 0.0 gives 0.2.
			if (myTruthVector[i] >= mTv)
			{
				d = myTruthVector[i];
				d = 0.8 * Math.pow(d, 0.5);
				myTruthVector[i] = d;
			}
			else
			{
					d = myTruthVector[i];
				d = 1.0 - (0.8 * Math.pow(((double) 1.0 - d), 0.5));
				myTruthVector[i] = d;
			}
		}
    }

    /**
     * Applies the Hedge (I)="in vicinity of"; Term approximately equal to ...
     */
    void applyHedgeInVicinityOf() {
        applyHedgeApprox((double) 4.0);
    }

    /**
     * Applies the Hedge (N)="not".
     */
    void applyHedgeNot() {
        complement();
    }

    /**
     * Applies the Hedge (P)="positively".
     */
    void applyHedgePositively() {
        int      i;
        double   mTv;
        double  d;
        mTv = 0.5;
        for (i = 0;
            i < MaxValues;
            i++)
		{
			// Entries at or above 0.5 take 2t^2 capped at 1.0; e.g. 0.6 gives 0.72. Entries below
			// take 1 - 2(1-t)^2 floored at 0.0; e.g. 0.4 gives 0.28.
			if (myTruthVector[i] >= mTv)
			{
				d = myTruthVector[i];
				d = 2.0 * Math.pow(d, (double) 2.0);
				myTruthVector[i] = d > 1.0
					? 1.0
					: d;
			}
			else
			{
					d = myTruthVector[i];
				d = 1.0 - 2.0 * Math.pow(1.0 - d, (double) 2.0);
				myTruthVector[i] = d < (double) 0.0
					? (double) 0.0
					: d;
			}
		}
    }

    /**
     * Applies the Hedge (S)="slightly".
     */
    void applyHedgeSlightly() {
        applyHedgeConDil((double) 0.30);
    }

    /**
     * Applies the Hedge (M)="somewhat".
     */
    void applyHedgeSomewhat() {
        applyHedgeConDil((double) 0.50);
    }

    /**
     * Applies the Hedge (V)="very".
     */
    void applyHedgeVery() {
        applyHedgeConDil((double) 2.0);
    }

    /**
     * Applies the Hedge parameter.
     *
     * @param theExp double, fuzzy factor
     *
     */
    void applyHedgeApprox(final double theExp) {
        int  i, j;
        // Only the first MaxValues entries are used; the extra slot is never read here.
        double[]  lclTruthVector = new double[MaxValues + 1];
        double  x, y, z;
        double  r;
        r = (double) (myDomainHi - myDomainLo);
        for (i = 0; i < MaxValues; i++) {
            lclTruthVector[i] = (double) 0.0;
        }
        for (i = 0; i < MaxValues; i++)
        {
            // Zero entries contribute nothing, so skipping them avoids the inner 256-step loop.
            if (myTruthVector[i] == (double) 0.0) {
                continue;
            }
            x = (double) (i);
            for (j = 0; j < MaxValues; j++)
			{
				// Distance from the source index scaled by the domain range over 256; e.g. range
				// 100 and a gap of 64 indexes give y = 25.
				y = (double) r * Math.abs((double) j - x) / (double) MaxValues;
				// Bell factor 1/(1+y^theExp) scaled by the source truth; at y = 0 the source value
				// is kept, and a larger exponent gives a sharper falloff beyond y = 1.
				z = 1.0 / (1.0 + Math.pow(y, theExp)) * myTruthVector[i];
				// Each target keeps the strongest contribution from any source, so the result
				// never drops below the original vector at any index.
				lclTruthVector[j] = (double) Math.max(lclTruthVector[j], z);
			}
        }
        for (i = 0; i < MaxValues; i++)
            myTruthVector[i] = lclTruthVector[i];
    }

    /**
     * Generates the truth vector (truth function) applied to the exponent.
     * If the parameter is less than 1.0, then apply dilation.
     * Otherwise, concentration.
     *
     * @param theExp double, fuzzy factor
     *
     */
    void applyHedgeConDil(final double theExp) {
        int  i;
        for (i = 0; i < MaxValues; i++) {
            // An exponent above 1 sharpens the curve (0.5 becomes 0.25 at 2.0); below 1 it widens
            // it (0.5 becomes about 0.71 at 0.5). 0.0 and 1.0 are unchanged.
            myTruthVector[i] =
                (double) Math.pow(myTruthVector[i], theExp);
        }
    }

    /**
     * De-Fuzzify the truth vector (truth function) into a set membership number.
     * It applies the alpha cut, and then the selected Defuzzy method.
     *
     * @param  theDefuzzMethod (DefuzzifyMethodCentroid(1) or
     *                          DefuzzifyMethodMaxHeight(2) or
     *                          DefuzzifyMethodAverageHeight(3))
     *
     * @return double, resultant scalar number from Defuzz operation
     *
     * @exception AbleDataException
     *  Unrecognized defuzzification method
     */
    double defuzzify(final int theDefuzzMethod)
        throws AbleDataException {

        double  lclDefuzzedNumber = 0.0;

        double  lclTv1 = 0.0;
        int     lclIndex = 0;
        int     lclIndex2 = 0;
        int     lclIndex3 = 0;
        int     lclIndex4 = 0;

        // Applies the strong cut in place, so calling defuzzify permanently zeroes entries at or
        // below myAlphaCut; repeated calls see the already cut vector.
        applyAlphaCut(AlphaCutStrong);
        // An empty set (height 0 after the cut) returns 0.0 before the method is checked, so an
        // unrecognized method is only reported for non-empty sets.
        if (getSetHeight() == 0.0)   // No points in set
        {
			lclDefuzzedNumber = 0.0;
			return lclDefuzzedNumber;
		}
        switch (theDefuzzMethod)
        {
            case DefuzzifyMethodCentroid:
                double  lclTv2;
                lclTv1 = 0.0;
                lclTv2 = 0.0;
                for (lclIndex = 0; lclIndex < MaxValues; lclIndex++){
                    lclTv1 += (double) (myTruthVector[lclIndex] * (double) lclIndex);
                    lclTv2 += (double) (myTruthVector[lclIndex]);
                }
                if (lclTv2 == 0.0) {
                    // Zero membership value results in zero scalar.
                    lclDefuzzedNumber = 0.0;
                    break;
                }

                // Truncates the truth-weighted mean index toward zero; e.g. truths 0.5 at index 10
                // and 1.0 at index 20 give (5+20)/1.5 = 16.67, so index 16 is used.
                lclIndex2 = (int)(lclTv1 / lclTv2);
                lclDefuzzedNumber = getScalar(lclIndex2);
                break;

            case DefuzzifyMethodMaxHeight:
                // Starts from entry 0, so a maximum at index 0 leaves lclIndex3 at its initial 0;
                // only strictly greater later entries move it, so the first of equal maxima wins.
                lclTv1 = myTruthVector[0];
                lclIndex2 = 0;
                for (lclIndex = 0; lclIndex < MaxValues; lclIndex++) {
                    if (myTruthVector[lclIndex] > lclTv1) {
                        lclTv1 = myTruthVector[lclIndex];
                        lclIndex3 = lclIndex;
                    }
                }
                //  Find the end of the run of entries equal to the max value.
                for (lclIndex4 = lclIndex3 + 1;
                    lclIndex4 < MaxValues && myTruthVector[lclIndex4] == lclTv1;
                    lclIndex4++) {
                }
                // Half the length of the run of equal maximum entries; e.g. a max first at index
                // 40 with equal values through 45 ends the scan at 46, giving (46-40)/2 = 3 and
                // index 43.
                lclIndex2 = (int)(((double) (lclIndex4) - (double) lclIndex3) / 2.0);
                // A run of one or two equal entries halves to zero, so the first maximum index is
                // used as it stands.
                if (lclIndex2 == 0) {
                    //  There is no range of equal similarity.
                    lclIndex2 = lclIndex3;
                }
                else {
                    //  There is a range of equal similarity.  Adjust index.
                    lclIndex2 += lclIndex3;
                }
                lclDefuzzedNumber = getScalar(lclIndex2);
                break;

            case DefuzzifyMethodAverageHeight:
                lclTv1 = (double) 0.0;
                for (lclIndex = 0; lclIndex < MaxValues; lclIndex++) {
                    lclTv1 += (double) myTruthVector[lclIndex];
                }
                // Returns the mean truth value over all 256 entries, not a scalar mapped through
                // the domain; e.g. 64 entries at 1.0 and the rest at 0.0 give 0.25.
                lclDefuzzedNumber = (double) (lclTv1 / (double) (MaxValues));
                break;

            default:
                lclDefuzzedNumber = 0.0;
                throw new AbleDataException(
                    Able.NlsMsg("Ex_SetUnrecognizedDefuzzMethod",
                        new Object[] {myParentVar.getName(), mySetName, Integer.toString(theDefuzzMethod)}));
        }
        return lclDefuzzedNumber;
    }

    /**
     * Retrieves the fuzzy function Membership Value.
     * A value from the Truth Array is computed from a supplied scalar value
     *
     * @param theScalar (A Double) scalar value
     *
     * @return Double, Membership value associated with passed theScalar
     *
     */
    double membership(final double theScalar) {
        double lclTruthValue = 0.0;

        // Values below or above the domain clamp to the first or last truth entry, so out-of-range
        // input never indexes past the array.
        if (theScalar < myDomainLo) {
            lclTruthValue = myTruthVector[0];
        }
        else if (theScalar > myDomainHi) {
            lclTruthValue = myTruthVector[MaxValues - 1];
        }
        else {
            double  s;
            s = (double) (myDomainHi - myDomainLo);
            //  This value will be in the range (0 to MaxValues-1).
            int i = (int)(((theScalar - myDomainLo) / s) * (double) (MaxValues - 1));
            lclTruthValue = myTruthVector[i];
        }
        return lclTruthValue;
    }

    /**
     * Nominates a truth value against the alphaCut value.
     *
     * @param  theTruthValue  (a double number)
     * @param  theTypeOfAlphaCut (AlphaCutStrong or AlphaCutWeak)
     *
     * @return boolean: true if truth value is above alpha cut value, else false
     *
     */
    boolean aboveAlphaCut(final double theTruthValue, final int theTypeOfAlphaCut)
    {
        boolean lclRc = false;

        // Any cut type other than strong or weak yields false, so applyAlphaCut would zero the
        // whole vector.
        switch (theTypeOfAlphaCut)
        {
            case AlphaCutStrong:
                if (theTruthValue > myAlphaCut) {
                    lclRc = true;
                }
                else {
                    lclRc = false;
                }
                break;
            case AlphaCutWeak:
                if (theTruthValue >= myAlphaCut) {
                    lclRc = true;
                }
                else {
                    lclRc = false;
                }
                break;
        }
        return lclRc;
    }

    /**
     * Performs a Complement operation.
     */
    void complement() {
        int i;
        for (i = 0;
            i < MaxValues;
            i++) {
            myTruthVector[i] = (double) (1.0 - myTruthVector[i]);
        }
    }

    /**
     * Performs a normalize operation.
     */
    void normalise() {
        double   maxTruthValue;
        int      i;

        maxTruthValue = (double) getSetHeight();
        // An empty set stays as is rather than dividing by zero.
        if (maxTruthValue == 0.0)
        {
			return;
		}
        // A set already peaking at 1.0 needs no scaling.
        if (maxTruthValue == 1.0)
        {
			return;
		} // Already normalized
        for (i = 0;
            i < MaxValues;
            i++) {
            // Scales every entry so the peak becomes 1.0; e.g. height 0.5 doubles each value.
            myTruthVector[i] = (double) myTruthVector[i] / maxTruthValue;
        }
    }

    /**
     * Retrieves a scalar value from a specified offset in the truth vector.
     *
     * @param theIndex offset in truth and vector scalar arrays
     *
     * @return Scalar value corresponding to index.
     *
     */
    double getScalar(final int theIndex) {
        double  lclRange;
        lclRange = (double) (myDomainHi - myDomainLo);
        // Step between adjacent indexes; 256 entries span 255 steps, so index 255 maps exactly to
        // myDomainHi. E.g. domain 0..255 gives width 1.0 and index 16 maps to 16.0.
        double lclWidth = (double) (lclRange / (double) (MaxValues - 1));
        double lclScalar = (double) (((double) theIndex * lclWidth) + myDomainLo);
        return lclScalar;
    }

    /**
     * Gets fuzzy set height, truth value at highest part of truth curve.
     *
     * @return double, truth value at highest part of truth curve.
     */
    double getSetHeight() {
        int i;

        // Starts at entry 0 so a vector of all equal values returns that value.
        double lclTruthValue = myTruthVector[0];
        for (i = 0;
            i < MaxValues;
            i++) {
            if (myTruthVector[i] > lclTruthValue)
                lclTruthValue = myTruthVector[i];
        }
        return lclTruthValue;
    }

    /**
     * Segment the curve based on the value passed for number of points.
     * And the two point arrays (scalar values on x axis) and specified truth values.
     * The scalar points are known to be ordered along the x axis.
     * Normalize the points for the intervals 0 to MaxValues-1
     *
     * @return The domain points begin and end numbers so that segmenting algorithm knows
     *		   the index of the first and last normalized points.
     */
    int[] segmentCurve(final int theNumberOfValues,
        final double[] theScalarVector,
        final double[] theTruthVector)

    {
        int     i;
        double  lclRange;
        boolean lclNormalSet = false;
        int lclPoint = MaxValues;
        // One slot beyond MaxValues lets vectorInterpret read index 256 as a sentinel end point;
        // it holds 0.0 since only the first 256 entries are set to -1.
        double[] lclTruthVector = new double[MaxValues + 1];
        lclRange = (double) (myDomainHi - myDomainLo);
        int[] lclSegs = new int[] {
            -1,
            MaxValues
        };
        // Init the points to undefined and normalize the input points
        for (i = 0;
            i < MaxValues;
            i++) {
            lclTruthVector[i] = (double) -1.0;
        }
        for (i = 0;
            i < theNumberOfValues;
            i++) {
            // Maps a scalar onto index 0..255; e.g. domain 0..100 and scalar 50 give (50/100)*255
            // = 127. A scalar outside the domain gives an index outside that range and an array
            // exception.
            lclPoint = (int)(((theScalarVector[i] - myDomainLo) / lclRange) * (double) (MaxValues - 1));
            lclTruthVector[lclPoint] = (double) theTruthVector[i];
            // The first input point sets the begin index; every later point overwrites lclPoint,
            // so the end index is the last input point.
            if (lclSegs[0] == -1) {
				lclSegs[0] = lclPoint;
			}
            if (theTruthVector[i] == 1) {
				lclNormalSet = true;
			}
        }
        // With zero input values lclPoint stays MaxValues, so the returned end index is 256 and
        // the begin index stays -1.
        lclSegs[1] = lclPoint;
        //  An undefined first point is anchored at zero.
        if (lclTruthVector[0] == -1.0) {
			lclTruthVector[0] = (double) 0.0;
		}
        // Fills each run of -1.0 markers by straight-line interpolation between the defined points
        // on either side.
        vectorInterpret(lclTruthVector);
        for (i = 0; i < MaxValues; i++) {
            myTruthVector[i] = lclTruthVector[i];
        }
        return lclSegs;
    }

	/**
	 * Generate a defined sigmoid truth vector set.
	 *  The scalar points are known to be ordered along the x axis.
	 *
	 *
	 * @param theBegPoint	 (The scalar starting point)
	 * @param theEndPoint	 (The scalar ending point)
	 * @param theFlexPoint	 (The scalar flex point)
	 * @param theSetDirection (SetDirectionDown complements the curve)
	 */
	void sigmoidCurve(final double theBegPoint,
			final double theEndPoint,
			final double theFlexPoint,
			final int theSetDirection)

	{
		int   i;
		double p, lclTmp;
		double lclRange, lclWidth;

		lclRange = (double) (myDomainHi - myDomainLo);
		lclWidth = (double) (theEndPoint - theBegPoint);
		for (i = 0; i < MaxValues; i++) {
			//  scalar value for this index
			p = (myDomainLo + ((i / (double) (MaxValues - 1)) * lclRange));
			if (p >= theEndPoint) {
				//   above end
				myTruthVector[i] = (double) 1.0;
			}
			else
			{
				if (p > theFlexPoint) {
					// Upper half of the S curve: 1 - 2((p-end)/width)^2, reaching 1.0 at the end
					// point and 0.5 at the midpoint when the flex point is midway.
					lclTmp = (double) (p - theEndPoint) / lclWidth;
					myTruthVector[i] = (double) 1.0 - (double) 2.0 * Math.pow(lclTmp, (double) 2.0);
				}
				else if (p > theBegPoint) {
					lclTmp = (double) (p - theBegPoint) / lclWidth;
					// Lower half: 2((p-beg)/width)^2, rising from 0.0 at the begin point.
					myTruthVector[i] = (double) 2.0 * Math.pow(lclTmp, (double) 2.0);
				}
				else {
					//   before beg
					myTruthVector[i] = (double) 0.0;
				}
			}
		}
		// A down-facing sigmoid is the complement of the up-facing curve, so it falls from 1.0 to
		// 0.0.
		if (theSetDirection == SetDirectionDown) {
			complement();
		}
	}

	/**
	 * Interpolates the vector between the defined truth values.
	 * The scalar points are known to be ordered along the x axis.
	 *
	 */
	void vectorInterpret(final double[] theTruthVector)
	{
		int lclIndex1 = 0;
		int lclIndex2 = 0;

		Top:
		while (++lclIndex2 <= MaxValues) {
			if (theTruthVector[lclIndex2] == -1.0) {
				continue Top;
			}

			int lclPoint1 = lclIndex1 + 1;
			int lclPoint2 = lclIndex2;
			for (int lclIndex3 = lclPoint1;
				lclIndex3 < lclPoint2;
				lclIndex3++)
				{
				double lclSeg1 = (double) (lclIndex3 - lclIndex1);
				double lclSeg2 = (double) (lclIndex2 - lclIndex1);
				double lclFactor = lclSeg1 / lclSeg2;
				// This should not happen.
				if (lclIndex3 > MaxValues) {
					return;
				}
				// Linear blend; e.g. 0.0 at index 0 and 1.0 at index 4 fill indexes 1..3 with
				// 0.25, 0.5 and 0.75.
				theTruthVector[lclIndex3] = theTruthVector[lclIndex1] + lclFactor *
					(theTruthVector[lclIndex2] -theTruthVector[lclIndex1]);
			}
			lclIndex1 = lclIndex2;

			// Once the anchor reaches the final slot there is nothing left to fill.
			if (lclIndex1 >= MaxValues) {
				return;
			}
		}
	}

	/**
	 * Speciify which Class is represented by this object instance is associated with.
	 *
	 * @return Class
	 */
	public Class getDataTypeClass()
	{
		// The class is looked up once and cached in a static field; concurrent first calls may
		// each look it up, with the same result.
		return (ableFuzzySetClass == null) ? ableFuzzySetClass = classForName("com.ibm.able.data.AbleFuzzySet") : ableFuzzySetClass;
	}

	/**
	 * Speciify which Class name is represented by this object instance is associated with.
	 *
	 * @return complete Class name
	 */
	public String getDataTypeClassName()
	{
		return ((ableFuzzySetClass == null) ? ableFuzzySetClass = classForName("com.ibm.able.data.AbleFuzzySet") : ableFuzzySetClass).getName();
	}

	/**
	 * Method to return the string representation of this object.
	 */
	public String toString()
	{
		return arlCRdString();
	}

	/**
	 * Get an associated trace string.
	 *
	 * @param theTraceStringFlavor integer.
	 */
	public String traceString(final int theTraceStringFlavor) {
		switch (theTraceStringFlavor)
		{
			case Able.TraceStringFlavorHigh:
				return trcString(theTraceStringFlavor);
			case Able.TraceStringFlavorMedium:
				return trcString(theTraceStringFlavor);
			case Able.TraceStringFlavorLow:
				return arlCRdString();
			case Able.TraceStringFlavorArl:
				return arlCRdString();
			case Able.TraceStringFlavorXml:
				return xmlCRdString();
			default:
				return arlCRdString();
		}
	}

	/**
	 * Get an associated trace string.
	 *
	 * @param theTraceStringFlavor integer.
	 */
	private String trcString(final int theTraceStringFlavor) {
		StringBuffer lclBuf = new StringBuffer(arlCRdString());
		try {
		// Tracing defuzzifies and so also applies the alpha cut to the vector; a failed defuzzify
		// is shown as undetermined rather than thrown.
		lclBuf.append(":<" + defuzzify(myParentVar.getDefuzzifyMethod()) + ">");
		} catch(AbleDataException theDataException) {
			lclBuf.append(":<--Undetermined-->");
		}
		return lclBuf.toString();
	}

	/**
	 * Retrieves the copyright statement for this major sub-component.
	 *
	 * @return The copyright as a String
	 */
	public static String Copyright() {
		return "(C) Copyright Acme Labs 1999, 2003.";
	}

	/**
	 * Gets the data type code of this object.
	 *
	 * @return int
	 */
	public int getDataType() {
		return AbleData.FuzzySet;
	}
	/**
	 * Loads a class by name.
	 */
	static Class classForName(final String theClassName)
	{
		try
		{
			return Class.forName(theClassName);
		} catch (ClassNotFoundException theException)
		{
			// A missing class is reported as an Error, so callers need no checked exception.
			throw new NoClassDefFoundError(theException.getMessage());
		}
	}

	static Class ableFuzzySetClass;
}
