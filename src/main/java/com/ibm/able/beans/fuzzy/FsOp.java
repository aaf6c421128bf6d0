/*
 * Defines integer codes for assignment, comparison and call operators, and turns each code into
 * three text forms: a numbered debug label, a rule-language symbol and an XML word. It also holds
 * package-level routines that carry out each operator on a left operand FsLhs and a readable right
 * operand FsRd. Each routine switches on the type code from lhs.getType(), matched against Fs
 * constants. It then assigns or compares through the matching getters and setters of the two
 * operands. Any other left type raises FsException with message 3006, which names that type code.
 * Only the left operand's type is checked; the right operand just supplies whichever value kind
 * the chosen case asks for.
 */
package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
 * FsOp
 * FuzzyBeans' assignment, comparison and call operators.
 */
public class FsOp implements Serializable
{
  static final long serialVersionUID = 1160872714417908154L;

  /**
   * Unknown is 0, the default of an int field, so an operator code that was never set reads as
   * Unknown.
   */
  public static final int Unknown   =  0;
                                       
  /**
   * Codes 1 and 2 are assignments, 3 to 9 comparisons and 10 a call. Each of the three text
   * mappers below keeps one case per code, so a new code needs a case in all three or it maps to
   * the Unrecognized text.
   */
  public static final int AsgnEq    =  1;
  public static final int AsgnIs    =  2;
                                       
  public static final int CmpEq     =  3;
  public static final int CmpGt     =  4;
  public static final int CmpGtEq   =  5;
  public static final int CmpIs     =  6;
  public static final int CmpLt     =  7;
  public static final int CmpLtEq   =  8;
  public static final int CmpNeq    =  9;
                                       
  public static final int Call      = 10;

  /**
   * Private so no instance can be made; every member is static.
   */
  private FsOp()
  {
  }

  /**
   * Builds the label as the decimal code, a colon, then the qualified constant name. For example,
   * Operator(4) gives "4:FsOp.CmpGt", and an unlisted code such as 42 or -1 gives
   * "42:FsOp.Unrecognized" or "-1:FsOp.Unrecognized".
   */
  public static final String Operator(int  n)
  {
    String s  = Integer.toString(n);
    String op = null;

    switch (n)
    {
      case (Unknown):
        op = s + ":FsOp.Unknown";
        break;

      case (AsgnEq):
        op = s + ":FsOp.AsgnEq";
        break;

      case (AsgnIs):
        op = s + ":FsOp.AsgnIs";
        break;

      case (CmpEq):
        op = s + ":FsOp.CmpEq";
        break;

      case (CmpGt):
        op = s + ":FsOp.CmpGt";
        break;

      case (CmpGtEq):
        op = s + ":FsOp.CmpGtEq";
        break;

      case (CmpIs):
        op = s + ":FsOp.CmpIs";
        break;

      case (CmpLt):
        op = s + ":FsOp.CmpLt";
        break;

      case (CmpLtEq):
        op = s + ":FsOp.CmpLtEq";
        break;

      case (CmpNeq):
        op = s + ":FsOp.CmpNeq";
        break;

      case (Call):
        op = s + ":FsOp.Call";
        break;

      default:
        op = s + ":FsOp.Unrecognized";
    }

    return(op);
  }

  /**
   * Returns the symbol used in rule text. AsgnEq and CmpEq both give "=", and AsgnIs and CmpIs
   * both give "is", so the symbol alone does not tell an assignment from a comparison; the place
   * it appears in a rule must.
   */
  public static final String OperatorRl(int  n)
  {
    switch (n)
    {
      case (Unknown):
        return "Unknown";

      case (AsgnEq):
        return "=";

      case (AsgnIs):
        return "is";

      case (CmpEq):
        return "=";

      case (CmpGt):
        return ">";

      case (CmpGtEq):
        return ">=";

      case (CmpIs):
        return "is";

      case (CmpLt):
        return "<";

      case (CmpLtEq):
        return "<=";

      case (CmpNeq):
        return "<>";

      case (Call):
        return "Call";

      default:
        return "Unrecognized";
    }
  }

  /**
   * Returns the XML word for a code. Unlike OperatorRl it spells Unknown and Unrecognized in lower
   * case, yet it keeps "Call" capitalised. AsgnIs and CmpIs again share "is".
   */
  public static final String OperatorXml(int  n)
  {
    switch (n)
    {
      case (Unknown):
        return "unknown";

      case (AsgnEq):
        return "equals";

      case (AsgnIs):
        return "is";

      case (CmpEq):
        return "isEqualTo";

      case (CmpGt):
        return "isGreaterThan";

      case (CmpGtEq):
        return "isGreaterThanOrEqualTo";

      case (CmpIs):
        return "is";

      case (CmpLt):
        return "isLessThan";

      case (CmpLtEq):
        return "isLessThanOrEqualTo";

      case (CmpNeq):
        return "isNotEqualTo";

      case (Call):
        return "Call";

      default:
        return "unrecognized";
    }
  }

  /**
   * Crisp assignment: copies the right operand's whole literal from rd.getValue() into
   * lhs.setValue(). Only the four variable kinds are accepted, so a literal, sensor or effector on
   * the left throws 3006.
   */
  static void asgnEq
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int      lhsTy                  = lhs.getType();

    switch (lhsTy)
    {
      case Fs.BooleanVariable:
      case Fs.ContinuousVariable:
      case Fs.NumericVariable:
      case Fs.SymbolicVariable:
        lhs.setValue (rd.getValue());
        break;

      default:
        throw new FsException 
                    ("FsOp.asgnEq()",
                     Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }

    return;
  }

  /**
   * Fuzzy assignment: only a continuous variable can hold a fuzzy set, which it takes from
   * rd.getFuzzyValue(). Every other left type throws, and the message is tagged "FsOp.asgnIs(2)"
   * to tell it apart from the three-argument form.
   */
  static void asgnIs
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int      lhsTy                  = lhs.getType();

    switch (lhsTy)
    {
      case Fs.ContinuousVariable:
        lhs.setFuzzyValue (rd.getFuzzyValue());
       return;

      default:
        throw new FsException 
                     ("FsOp.asgnIs(2)",
                      Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Same as the two-argument form but passes alfa on to FsVarContinuous.setFuzzyValue. The cast
   * relies on any lhs that reports ContinuousVariable being an FsVarContinuous; otherwise a
   * ClassCastException is thrown.
   */
  static void asgnIs
    (FsLhs  lhs,
     FsRd   rd,
     double alfa)
      throws FsException
  {
    int      lhsTy                  = lhs.getType();

    switch (lhsTy)
    {
      case Fs.ContinuousVariable:
        ((FsVarContinuous)lhs).setFuzzyValue (rd.getFuzzyValue(), alfa);
        return;

      default:
        throw new FsException 
                     ("FsOp.asgnIs(3)",
                      Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Checks only that the left side is an Effector and then returns without acting on it; any other
   * type throws 3006 tagged "FsOp.call()".
   */
  static void callEffector
    (FsLhs        lhs)
      throws FsException
  {
    int           lhsTy        = lhs.getType();

    switch (lhs.getType())
    {
      case Fs.Effector:
        return;

      default:
        throw new FsException 
                     ("FsOp.call()", 
                      Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Symbolic kinds compare with String.equals, which is case-sensitive and throws
   * NullPointerException if the left symbol is null. Numeric and continuous kinds compare doubles
   * with ==, so NaN is never equal and 0.1+0.2 does not equal 0.3. Boolean kinds compare with ==.
   */
  static boolean cmpEq
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int   lhsTy       = lhs.getType();

    switch (lhsTy)
    {
      case Fs.SymbolicVariable:
      case Fs.SymbolicLiteral:
      case Fs.SymbolicSensor:
        return (lhs.getSymbolicValue().equals(rd.getSymbolicValue()));

      case Fs.ContinuousVariable:
      case Fs.NumericVariable:
      case Fs.NumericLiteral:
      case Fs.NumericSensor:
        return (lhs.getNumericValue() == rd.getNumericValue());

      case Fs.BooleanVariable:
      case Fs.BooleanLiteral:
      case Fs.BooleanSensor:
        return (lhs.getBooleanValue() == rd.getBooleanValue());

      default:
        throw new FsException 
                    ("FsOp.cmpEq()", 
                    Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Ordering comparisons accept only numeric kinds plus continuous variables, read through
   * getNumericValue(); symbolic and boolean operands throw 3006.
   */
  static boolean cmpGt
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int   lhsTy       = lhs.getType();

    switch (lhsTy)
    {
      case Fs.ContinuousVariable:
      case Fs.NumericVariable:
      case Fs.NumericLiteral:
      case Fs.NumericSensor:
        return (lhs.getNumericValue() > rd.getNumericValue());

      default:
        throw new FsException 
                     ("FsOp.cmpGt()", 
                      Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Same accepted types as cmpGt; for 5.0 against 5.0 this returns true where cmpGt returns false.
   */
  static boolean cmpGtEq
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int   lhsTy       = lhs.getType();

    switch (lhsTy)
    {
      case Fs.ContinuousVariable:
      case Fs.NumericVariable:
      case Fs.NumericLiteral:
      case Fs.NumericSensor:
        return (lhs.getNumericValue() >= rd.getNumericValue());

      default:
        throw new FsException 
                      ("FsOp.cmpGtEq()", 
                       Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Unlike the other comparisons this returns a degree rather than a boolean. It is the membership
   * of the left variable's numeric value in the right operand's fuzzy set, as computed by
   * FsSet.membership. Only continuous variables are accepted on the left.
   */
  static double cmpIs
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int   lhsTy       = lhs.getType();

    switch (lhsTy)
    {
      case Fs.ContinuousVariable:
        FsSet fz   = rd.getFuzzyValue();
        return    fz.membership(lhs.getNumericValue());

      default:
        throw new FsException 
                     ("FsOp.cmpIs()", 
                      Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Strict less-than on getNumericValue(); the accepted types match cmpGt.
   */
  static boolean cmpLt
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int   lhsTy       = lhs.getType();

    switch (lhsTy)
    {
      case Fs.ContinuousVariable:
      case Fs.NumericVariable:
      case Fs.NumericLiteral:
      case Fs.NumericSensor:
        return (lhs.getNumericValue() < rd.getNumericValue());

      default:
        throw new FsException 
                      ("FsOp.cmpLt()", 
                       Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Less-than-or-equal on getNumericValue(); the accepted types match cmpGt.
   */
  static boolean cmpLtEq
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int   lhsTy       = lhs.getType();

    switch (lhsTy)
    {
      case Fs.ContinuousVariable:
      case Fs.NumericVariable:
      case Fs.NumericLiteral:
      case Fs.NumericSensor:
        return (lhs.getNumericValue() <= rd.getNumericValue());

      default:
        throw new FsException
                      ("FsOp.cmpLtEq()", 
                       Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Negation of cmpEq over the same type groups. NaN against NaN gives true here because != holds
   * for NaN, and a null left symbol still throws NullPointerException.
   */
  static boolean cmpNeq
    (FsLhs  lhs,
     FsRd   rd)
      throws FsException
  {
    int   lhsTy       = lhs.getType();

    switch (lhsTy)
    {
      case Fs.SymbolicVariable:
      case Fs.SymbolicLiteral:
      case Fs.SymbolicSensor:
        return (! lhs.getSymbolicValue().equals(rd.getSymbolicValue()));

      case Fs.ContinuousVariable:
      case Fs.NumericVariable:
      case Fs.NumericLiteral:
      case Fs.NumericSensor:
        return (lhs.getNumericValue() != rd.getNumericValue());

      case Fs.BooleanVariable:
      case Fs.BooleanLiteral:
      case Fs.BooleanSensor:
        return (lhs.getBooleanValue() != rd.getBooleanValue());

      default:
        throw new FsException 
                      ("FsOp.cmpNeq()", 
                       Fs.NlsMsg(3006, new Object [] {Integer.toString(lhsTy)}));
    }
  }

  /**
   * Returns a fixed notice string and takes no part in operator handling.
   */
  public static String Copyright()
  {
      return("(C) Copyright Jane Sample, 1998. All rights reserved. ");
  }
}
