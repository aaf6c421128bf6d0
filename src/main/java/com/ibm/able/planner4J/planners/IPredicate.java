package com.ibm.able.planner4J.planners;

/**
 * the interface for planning problem predicates used by planners
 */
public interface IPredicate {
  //--------------------------------------------------------------------------
  //-------------------------------------------------   public methods inspectors
  //--------------------------------------------------------------------------

  /**
   * Returns the name of the predicate
   * 
   * @return the Name
   */
  String getPredicateName();

  /**
   * Returns the name of the predicate
   * 
   * @return the Name
   */
  String getName();

}
