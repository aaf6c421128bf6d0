package com.ibm.able.planner4J.planners;

import java.util.ArrayList;

/**
 * the interface for planning problem domains used by planners
 */
public interface IDomain {
  //--------------------------------------------------------------------------
  //-------------------------------------------------   public methods inspectors
  //--------------------------------------------------------------------------

  /**
   * Returns the name, which is the filename of the file in which the domain is specified
   * 
   * @return the name
   */
  String getName();

  /**
   * Returns the number of requirements of the domain
   * 
   * @return the Number
   */
  int getNumReq();

  /**
   * Returns the number of types of the domain
   * 
   * @return the Number
   */
  int getNumType();

  /**
   * Returns the number of constants of the domain
   * 
   * @return the Number
   */
  int getNumConst();

  /**
   * Returns the number of functions of the domain
   * 
   * @return the Number
   */
  int getNumFunction();

  /**
   * Returns the number of resources of the domain
   * 
   * @return the Number
   */
  int getNumResource();

  /**
   * Returns the number of predicates of the domain
   * 
   * @return the Number
   */
  int getNumPred();

  /**
   * Returns the number of actions of the domain
   * 
   * @return the Number
   */
  int getNumAction();

  /**
   * Returns an ArrayList of all actions for this domain
   * 
   * @return ArrayList of Actions
   */
  ArrayList getActions();

}
