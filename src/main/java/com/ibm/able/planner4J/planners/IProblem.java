package com.ibm.able.planner4J.planners;

import com.ibm.able.planner4J.state.IState;

/**
 * the interface for planning problems used by planners
 */
public interface IProblem {
  //--------------------------------------------------------------------------
  //-------------------------------------------------   public methods inspectors
  //--------------------------------------------------------------------------

  /**
   * Returns the name, which is the filename of the file in which the problem is specified
   * 
   * @return the name
   */
  String getName();

  /**
   * Returns the domain
   * 
   * @return the domain name
   */
  String getDomain();

  /**
   * Returns an IState object containing the initial state of this problem
   * 
   * @return the initial state
   */
  IState getInitialState();

  /**
   * Returns an IState object containing the goal state of this problem
   * 
   * @return the goal state
   */
  IState getGoalState();

}
