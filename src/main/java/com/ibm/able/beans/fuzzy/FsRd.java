package com.ibm.able.beans.fuzzy;

/**
 * FsRd
 * FuzzyBeans' readable literal. Provides access to the current
 * value - boolean, fuzzy, numeric, or symbolic.
 */
public interface FsRd
{
  /**
   * Each getter throws FsException when the value has no form of the requested kind.
   */
  boolean getBooleanValue()
    throws FsException;

  FsSet getFuzzyValue()
    throws FsException;

  double getNumericValue()
    throws FsException;

  String getSymbolicValue()
    throws FsException;

  FsLit getValue()
    throws FsException;

  /**
   * Operator code from FsOp, used to choose among these getters.
   */
  int getReferent();

  int getType();

  String rlCString();

  String xmlCRdString();
}
