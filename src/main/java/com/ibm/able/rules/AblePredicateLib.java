package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Vector;

/**
 * The AblePredicateLib class defines a library of predicates that are
 * useful when solving predicate goal queries with regard to rule sets
 * that contain {@link AblePredicateRule}s.
 */
public class AblePredicateLib implements Serializable 
{
  /** Use this as the serial version ID */
  static final long serialVersionUID = 2000083100000000001L;
  
  /**
   * This method defines the plus operator for use with numeric data. The
   * result is called "Sum".
   * @param t1 A numeric term to add with t2.
   * @param t2 A numeric term to add with t1.
   * @return The sum of t1 and t2.
   * @exception AbleDataException thrown if an argument to the function is
   *                                             neither a Double nor an AbleDoubleLiteral.
   */
  public AbleDoubleLiteral plus(Object t1,Object t2)
  throws AbleDataException
  {
    double terms[] = verifyPredParms(t1,t2,"plus");
    AbleDoubleLiteral Sum = new AbleDoubleLiteral(terms[0] + terms[1]);
    return Sum;
  }

  /**
   * This method defines the minus operator for use with numeric data. The
   * result is called "Difference".
   * @param t1 The term to subtract from.
   * @param t2 The term which is subtracted from t1.
   * @return The difference between t1 and t2.
   * @exception AbleDataException thrown if an argument to the function is
   *                                             neither a Double nor an AbleDoubleLiteral.
   */
  public AbleDoubleLiteral minus(Object t1,Object t2)
  throws AbleDataException
  {
    double terms[] = verifyPredParms(t1,t2,"minus");
    AbleDoubleLiteral Difference = new AbleDoubleLiteral(terms[0] - terms[1]);
    return Difference;
  }
  
  /**
   * This method defines the times operator for use with numeric data. The
   * result is called "Product".
   * @param t1 A value term.
   * @param t2 A value term by which to multiply t1.
   * @return The product of t1 times t2, or null if the two terms are not of the same type.
   * @exception AbleDataException thrown if an argument to the function is
   *                                             neither a Double nor an AbleDoubleLiteral.
   */
  public AbleDoubleLiteral times(Object t1,Object t2)
  throws AbleDataException
  {
    double terms[] = verifyPredParms(t1,t2,"times");
    t1 = boundValue(t1); t2 = boundValue(t2);
    // Both terms must share the same source type. A Double mixed with an AbleDoubleLiteral returns
    // null, even though plus and minus accept that mix.
    if (t1 instanceof Double && t2 instanceof Double)
    {
      AbleDoubleLiteral Product = new AbleDoubleLiteral(terms[0] * terms[1]);
      return Product;
    }
    else if (t1 instanceof AbleDoubleLiteral && t2 instanceof AbleDoubleLiteral)
    {
      AbleDoubleLiteral Product = new AbleDoubleLiteral(terms[0] * terms[1]);
      return Product;
    }
    else
      return null;
  }
  
  /**
   * This method defines the division operator for use with numeric data. The
   * result is called "Quotient".
   * @param t1 The dividend.
   * @param t2 The divisor, which is divided into t1.
   * @return The quotient of t1 divided by t2. If division by zero, then
   *             Double.NaN is returned; null if the two terms are not of the same type.
   * @exception AbleDataException thrown if an argument to the function is
   *                                             neither a Double nor an AbleDoubleLiteral.
   */
  public AbleDoubleLiteral divideBy(Object t1,Object t2)
  throws AbleDataException
  {
    double terms[] = verifyPredParms(t1,t2,"divideBy");
    t1 = boundValue(t1); t2 = boundValue(t2);
    if (t1 instanceof Double && t2 instanceof Double)
    {
      // An exact zero divisor yields NaN rather than infinity.
      if (terms[1] == 0.0)
      {
        AbleDoubleLiteral Quotient = new AbleDoubleLiteral(Double.NaN);
        return Quotient;
      }
      else
      {
        AbleDoubleLiteral Quotient = new AbleDoubleLiteral(terms[0] / terms[1]);
        return Quotient;
      }
    }
    else if (t1 instanceof AbleDoubleLiteral && t2 instanceof AbleDoubleLiteral)
    {
      if (terms[1] == 0.0)
      {
        AbleDoubleLiteral Quotient = new AbleDoubleLiteral(Double.NaN);
        return Quotient;
      }
      else
      {
        AbleDoubleLiteral Quotient = new AbleDoubleLiteral(terms[0] / terms[1]);
        return Quotient;
      }
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Returns the value bound to a bound variable, otherwise the argument itself.
   */
  private Object boundValue(Object t)
  throws AbleDataException
  {
    if (t instanceof AbleVariable && ((AbleVariable)t).isBound())
    {
      return ((AbleVariable)t).getGenericValue();
    }
    return t;
  }

  /**
   * This is a helper function that verifies the predicate arguments of a
   * mathematical operation are either Doubles or AbleDoubleLiterals and
   * returns their numeric values.
   */
  private double [] verifyPredParms(Object t1,Object t2, String thisMethod)
  throws AbleDataException
  {
    // terms[0] comes from t1 and terms[1] from t2, with bound variables dereferenced first.
    double [] terms = new double[2];
    
    // get the value bound to the predicate parameter, otherwise,
    // use the argument itself if it is not a bound variable.
    if (t1 instanceof AbleVariable)
    {
      AbleVariable v = (AbleVariable)t1;
      if (v.isBound())
      {
        // The instanceof tests below apply to the original argument's value, and times and
        // divideBy dereference their arguments the same way before their own type checks.
        t1 = v.getGenericValue();
      }
    }
    if (t2 instanceof AbleVariable)
    {
      AbleVariable v = (AbleVariable)t2;
      if (v.isBound())
      {
        t2 = v.getGenericValue();
      }
    }
    
    if (t1 instanceof Double)
    {
      terms[0] = ((Double)t1).doubleValue();
    }
    else if (t1 instanceof AbleDoubleLiteral)
    {
      terms[0] = ((AbleDoubleLiteral)t1).getNumericValue();
    }
    else
    {
      // A null argument throws NullPointerException here, from getClass(), instead of
      // AbleDataException.
      String errMsg = Able.NlsMsg("Ex_PredicateLibMathParms", new Object []{t1.getClass().getName(),"1",thisMethod});
      // The log always names divideBy, whichever operation failed. The thisMethod argument appears
      // only in the message.
      Able.MessageLog.text( Able.MSG_ERROR, this, "divideBy()", errMsg );
      throw new AbleDataException( errMsg );
    }
    
    if (t2 instanceof Double)
    {
      terms[1] = ((Double)t2).doubleValue();
    }
    else if (t2 instanceof AbleDoubleLiteral)
    {
      terms[1] = ((AbleDoubleLiteral)t2).getNumericValue();
    }
    else
    {
      String errMsg = Able.NlsMsg("Ex_PredicateLibMathParms", new Object []{t2.getClass().getName(),"2",thisMethod});
      Able.MessageLog.text( Able.MSG_ERROR, this, "divideBy()", errMsg );
      throw new AbleDataException( errMsg );
    }
    return terms;
  }
  
  /**
   * Get a list of all the solutions (that is, all the unification bindings)
   * which satisfy this goal.
   * @return The list of solutions (that is, the queries successful bindings and
   *                 groundings).
   * @param rs The rule set used in the propagation of the goal predicate.
   * @param goal The predicate goal pattern that will be evaluated prior to
   *                             grounding the solutions.
   * @exception AbleException thrown if an error occured during the executiuon
   * of the predicate goal.
   * @see AblePredicateGoalClause
   */
  public static Vector getSolutionList(AbleRuleSet rs, String goal)
throws AbleException
{
  String newGoal = goal;
  // A goal without a trailing parenthesis gets an empty argument list. For example, "parent"
  // becomes "parent()". A null goal throws.
  if (!newGoal.trim().endsWith(")"))
  {
    // append an empty argument list when none is given
    newGoal = newGoal+"()";
  }
  AbleInferenceEngine ie = rs.getInferenceEngine(newGoal);
  if (ie instanceof AblePredicateEngine)
  {
    AblePredicateEngine pie = (AblePredicateEngine)ie;
    Vector solutions = pie.getSolutionList();
    return solutions;
  }
  else
  {
    // Any engine that is not a predicate engine is rejected. The message carries the rule set's
    // class name.
    Exception ex = new IllegalArgumentException(rs.getClass().getName());
    throw new AbleException(ex.toString());
  }
}

  /**
   * Get one of the solutions using the zero-based index of the
   * solution list returned from getSolutionList().
   * @return A solution, which is a list, which includes all of the unified
   *                 predicate pattern variables resulting from the query.
   * @param rs The rule set used in the propagation of the goal predicate.
   * @param goal the predicate goal pattern that will be evaluated prior to
   *                             grounding the solutions.
   * @param solutionIndex The zero-based index (whose valid range is 0 through
   *                                              the number of solutions, minus 1).
   * @exception AbleException thrown if an error occured during the executiuon
   * of the predicate goal.
   * @see AblePredicateGoalClause
   */

public static Vector getSolution(AbleRuleSet rs, String goal, int solutionIndex)
throws AbleException
{
  String newGoal = goal;
  if (!newGoal.trim().endsWith(")"))
  {
    // append an empty argument list when none is given
    newGoal = newGoal+"()";
  }
  AbleInferenceEngine ie = rs.getInferenceEngine(newGoal);
  if (ie instanceof AblePredicateEngine)
  {
    AblePredicateEngine pie = (AblePredicateEngine)ie;
    Vector solutions = pie.getSolutionList();
    // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
    return (Vector)solutions.get(solutionIndex);
  }
  else
  {
    Exception ex = new IllegalArgumentException(rs.getClass().getName());
    throw new AbleException(ex.toString());
  }
}
  
  /**
   * Get specific fully grounded instance of the goal query that was satisfied
   * as specified by the solution index into the solution list.
   *
   * @return a list of one or more fully grounded predicate instances of the
   * goal
   * that satisfy the goal at the indexed solution.
   * @param rs The rule set used in the propagation of the goal predicate.
   * @param goal The predicate goal pattern that will be evaluated prior to
   *                             grounding the solutions.
   * @param solutionIndex The zero-based index (whose valid range is 0 through
   *                                              the number of solutions, minus 1).
   * @exception AbleException thrown if an error occured during the executiuon
   * of the predicate goal.
   * @see AblePredicateGoalClause
   */
public static Vector getGroundSolution(AbleRuleSet rs, String goal, int solutionIndex)
throws AbleException
{
  String newGoal = goal;
  if (!newGoal.trim().endsWith(")"))
  {
    // append an empty argument list when none is given
    newGoal = newGoal+"()";
  }
  AbleInferenceEngine ie = rs.getInferenceEngine(newGoal);
  if (ie instanceof AblePredicateEngine)
  {
    AblePredicateEngine pie = (AblePredicateEngine)ie;
    Vector solutions = pie.getSolutionList();
    Vector thisSolution = (Vector)solutions.get(solutionIndex);
    for (int i = 0; i < thisSolution.size(); i++)
    {
      AblePredicate thisPred = (AblePredicate)thisSolution.get(i);
      AblePredicate thisGroundPred = thisPred.makeGround();
      // Each predicate is replaced in place inside the engine's solution vector. Later lookups of
      // the same solution therefore see the grounded forms.
      thisSolution.set(i,thisGroundPred);
    }
    return thisSolution;
  }
  else
  {
    Exception ex = new IllegalArgumentException(rs.getClass().getName());
    throw new AbleException(ex.toString());
  }
}
  
  /**
   * Get flag that indicates whether the goal was satisfied (true) or not
   * (false).
   * This method is shorthand method for calling the getSolutionList() function
   * and testing whether the returned list of solutions is empty.
   *
   * @return true if the goal was satisfied at any time, and the results are
   * in the solutionList().
   * @param rs The rule set used in the propagation of the goal predicate.
   * @exception AbleException thrown if an error occured during the executiuon
   * of the predicate goal.
   * @see AblePredicateGoalClause
   */
  
public static boolean getAnswer(AbleRuleSet rs)
throws AbleException
{
  // The engine is fetched with no goal, so this reports on whatever query the engine last ran.
  AbleInferenceEngine ie = rs.getInferenceEngine();
  boolean answer = false;
  if (ie instanceof AblePredicateEngine)
  {
    AblePredicateEngine pie = (AblePredicateEngine)ie;
    Vector solutions = pie.getSolutionList();
    // Both a null list and an empty list count as unsatisfied.
    if (solutions != null && solutions.size()>0)
    {
      answer = true;
    }
    return answer;
  }
  else
  {
    Exception ex = new IllegalArgumentException(rs.getClass().getName());
    throw new AbleException(ex.toString());
  }
}
  
  protected AbleWorkingMemory myWm = null;
  
  public void setPredicateWorkingMemory(AbleWorkingMemory wm)
  {
    myWm = wm;
  }
  
  /**
   * Always returns true. Throws NullPointerException if setPredicateWorkingMemory was not called
   * first.
   */
  public boolean assertFact(Object obj)
  {
    myWm.assertFact(obj);
    return true;
  }
  
  public boolean retractFact(Object obj)
  {
    myWm.retract(obj);
    return true;
  }
  
  /** Return the copyright statement for this software */
  private static String Copyright() { return("(C) Copyright Example Software Group 1999, 2005."); }
}
