package com.ibm.able.data;

import java.util.BitSet;
import java.util.Vector;

/**
 *  The <code>AbleRd</code> interface defines the fundamental read-only
 *  operations for typed data objects from the ABLE architecture such as rule
 *  constants, rule variables, or operation objects. Operations are provided to
 *  get the current values of an Able data object and to evaluate logical
 *  expressions for the data object.
 *  <p>
 *  Implementations of this interface support read access, but not modification,
 *  of the data object on which they operate.
 *  
 */
public
interface
    AbleRd
{
    String      COPYRIGHT = " Licensed Materials - Property of Examplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * The getters convert the object's value to the requested form, and they throw
     * AbleDataException when that conversion is not supported, such as a long converted to a fuzzy
     * set.
     */
    boolean getBooleanValue () throws AbleDataException;
    AbleFuzzySet getFuzzyValue () throws AbleDataException;
    Object getGenericValue () throws AbleDataException;
    double getNumericValue () throws AbleDataException;
    String getStringValue () throws AbleDataException;
    AbleLiteral getValue () throws AbleDataException;
    int getReferent ();
    BitSet getReferents ();
    int getDataType ();
    Class getDataTypeClass ();
    String getDataTypeClassName ();
    default String getDataTypeAsString () { return AbleData.DataType(getDataType()); }
    String arlCRdString ();
    String getTemplateString (Vector theTemplateVector);
    String xmlCRdString ();
    String traceString (int theTraceStringFlavor);

    /**
     * The theRhs argument is the right operand of a binary operation, and the receiver is the left
     * operand.
     */
    boolean cmpEq (AbleRd theRhs) throws AbleDataException;
    boolean cmpGt (AbleRd theRhs) throws AbleDataException;
    boolean cmpGtEq (AbleRd theRhs) throws AbleDataException;
    double cmpIs (AbleRd theRhs) throws AbleDataException;
    boolean cmpLt (AbleRd theRhs) throws AbleDataException;
    boolean cmpLtEq (AbleRd theRhs) throws AbleDataException;
    boolean cmpNeq (AbleRd theRhs) throws AbleDataException;
    /**
     * The arithmetic methods return a new literal whose type depends on both operand types, and
     * they do not modify either operand.
     */
    AbleLiteral compPlus (AbleRd theRhs) throws AbleDataException;
    AbleLiteral compMinus (AbleRd theRhs) throws AbleDataException;
    AbleLiteral compMultiply (AbleRd theRhs) throws AbleDataException;
    AbleLiteral compDivide (AbleRd theRhs) throws AbleDataException;
    AbleLiteral compModulo (AbleRd theRhs) throws AbleDataException;
    /**
     * The unary operations take a theRhs argument for a uniform signature, and the implementations
     * shown here ignore it.
     */
    AbleLiteral compUnaryMinus (AbleRd theRhs) throws AbleDataException;
    boolean logicalAND (AbleRd theRhs) throws AbleDataException;
    boolean logicalOR (AbleRd theRhs) throws AbleDataException;
    boolean logicalNOT (AbleRd theRhs) throws AbleDataException;
    AbleLiteral bitwiseAND (AbleRd theRhs) throws AbleDataException;
    AbleLiteral bitwiseOR (AbleRd theRhs) throws AbleDataException;
    AbleLiteral bitwiseXOR (AbleRd theRhs) throws AbleDataException;
    AbleLiteral bitwiseNOT (AbleRd theRhs) throws AbleDataException;
    AbleLiteral bitwiseShiftLeft (AbleRd theRhs) throws AbleDataException;
    AbleLiteral bitwiseShiftRight (AbleRd theRhs) throws AbleDataException;

    AbleLiteral bitwiseShiftRightZeroFill (AbleRd theRhs)
        throws AbleDataException;
    boolean isConstant();
    }
