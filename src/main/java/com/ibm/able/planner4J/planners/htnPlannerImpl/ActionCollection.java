/*
 * Holds an ordered, growable list of actions stored as plain objects and read back by zero-based
 * index; its text form lists them one per line, numbered from 1.
 */
package com.ibm.able.planner4J.planners.htnPlannerImpl;

import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionCollection implements Serializable
{
  static final long serialVersionUID = 2004100100000000001L;

  int numActions = 0;

  ArrayList actionList = new ArrayList();

  public ActionCollection()
  {
  }

  public void putAction(Object a)
  {
    actionList.add(a);
  }

  public int numAction()
  {
    return actionList.size();
  }

  public Object getAction(int index)
  {
    return actionList.get(index);
  }

  public String toString()
  {
    String s = new String();

    for (int i = 0; i < numAction(); i++)
    {
      Object obj = getAction(i);
      // Each element must be a PredicateImpl, or this cast throws ClassCastException.
      s = s + "\t\tAction " + (i + 1) + ": " + (PredicateImpl) obj + "\n";
    }
    return s;
  }

}
