package com.ibm.able.rules;

import com.ibm.able.data.AbleExpression;

import java.util.Vector;

/**
 * This Rule interface provides access to the common attributes and operations
 * which control the iteration within Do-While and Do-Until Rule classes.
 *
 * @see AbleDoWhileRule
 * @see AbleDoUntilRule
 */
public interface AbleIterationRule
{
    

//=================================================================
//                     AbleIterationRule Methods
//=================================================================
/**
 * Returns the test AbleExpression for this
 * conditional loop rule.
 */
  public AbleExpression getTestExpression();

/**
 * Returns the number of actions in the action list.
 */
  public int getNumberOfDoActions();

/**
 * Returns the action list.
 */
  public Vector getDoActions();

//=================================================================

} // End. AbleIterationRule Class
