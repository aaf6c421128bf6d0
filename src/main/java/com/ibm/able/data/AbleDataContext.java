/*
 * Declares what a data object can ask of its surrounding context: initial and current fact bases
 * held as bit sets, a resource bundle, inner classes looked up by name, an inference trace logger,
 * and fuzzy method settings as int codes. It also parses an ARL expression string, which may throw
 * AbleException.
 */
package com.ibm.able.data;

import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;

import java.util.BitSet;
import java.util.ResourceBundle;

public interface AbleDataContext
{
  static final String COPYRIGHT = " Licensed Materials - Property of Acme Widgets, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

  public BitSet getInitialFactBase();

  public BitSet getCurrentFactBase();

  public void setCurrentFactBase(BitSet theFactBase);

  /**
   * Takes a variable id rather than a whole bit set, so a caller can change the current fact base
   * one variable at a time.
   */
  public void updateCurrentFactBase(int theVariableId);


  public ResourceBundle getResourceBundle();

  public Class getInnerClass(String theName);

  
  
  public AbleLogger getInferTraceLogger();


  public int getCorrelationMethod();
  
  public int getDefuzzifyMethod();
  
  public int getFuzzyInferenceMethod();

  public AbleRd parseExpressionFromARL(String theExpression)
    throws AbleException;


}
