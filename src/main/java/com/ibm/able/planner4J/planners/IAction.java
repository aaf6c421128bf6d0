package com.ibm.able.planner4J.planners;

import java.util.Collection;

/**
 * the interface for planning problem actions used by planners
 */
public interface IAction {
  //--------------------------------------------------------------------------
  //-------------------------------------------------   public methods inspectors
  //--------------------------------------------------------------------------

  /**
   * Returns the action name
   * 
   * @return the action name
   */
  String getActionName();

  /**
   * Returns the action name
   * 
   * @return the action name
   */
  String getName();

  /**
   * Returns the number of preconditions in action
   * 
   * @return the number of preconditions
   */
  int getNumPrecond();

  /**
   * Returns the preconditions
   * 
   * @return the preconditions
   */
  Collection getPreconditions();

  /**
   * Returns the number of add effects of action
   * 
   * @return the number of add effects
   */
  int getNumAdd();

  /**
   * Returns the add effects
   * 
   * @return the add effects
   */
  Collection getAdds();

  /**
   * Returns the number of delete effects of action
   * 
   * @return the number of delete effects
   */
  int getNumDelete();

  /**
   * Returns the delete effects
   * 
   * @return the delete effects
   */
  Collection getDeletes();

}
