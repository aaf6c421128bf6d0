/*
 * Extends the classical action with a merged flag and a list of the actions a merged action was
 * built from. It can also drop one matching add or delete effect, comparing effects by their text
 * forms and ignoring case.
 */
package com.ibm.able.planner4J.planners.htnPlannerImpl;

import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;

import java.io.Serializable;
import java.util.ArrayList;

public class HTNActionImpl extends ActionImpl implements Serializable
{
  static final long serialVersionUID = 2004100100000000001L;

  boolean d_isMerged = false; // Indicates whether action has been merged

  ArrayList d_actionsInSchema = new ArrayList(); // List of actions used to
  // create a merged action

  public HTNActionImpl(boolean lifted)
  {
    super(lifted);
  }

  public void setIsMerged(boolean t)
  {
    d_isMerged = t;
  }

  public boolean getIsMerged()
  {
    return d_isMerged;
  }

  public void addActionsInSchema(Object o)
  {
    d_actionsInSchema.add(o);
  }

  public int numActionsInSchema()
  {
    return d_actionsInSchema.size();
  }

  public String getActionsInSchema(int index)
  {
    // Elements must be Strings, because addActionsInSchema accepts any Object and this cast throws
    // ClassCastException otherwise.
    return (String) d_actionsInSchema.get(index);
  }

  /**
   * Only the first add effect whose text matches, ignoring case, is removed; if none matches, the
   * list is left unchanged.
   */
  public void removeAddIfPresent(Object a)
  {
    String s1 = a.toString();

    for (int i = 0; i < getNumAdd(); i++)
    {

      Object obj = getAdd(i);
      String s2 = obj.toString();
      if (s1.equalsIgnoreCase(s2))
      {
        // Returning right after the removal means the loop never has to step past the element that
        // shifts into slot i.
        d_addList.remove(i);
        return;
      }
    }
  }

  /**
   * Uses the same first-match, case-insensitive removal as removeAddIfPresent, applied to delete
   * effects.
   */
  public void removeDeleteIfPresent(Object a)
  {
    String s1 = a.toString();

    for (int i = 0; i < getNumDelete(); i++)
    {

      Object obj = getDelete(i);
      String s2 = obj.toString();
      if (s1.equalsIgnoreCase(s2))
      {
        d_deleteList.remove(i);
        return;
      }
    }
  }

  // Text form of the contents of the HTN action

  public String toString()
  {

    String s = super.toString();

    s += "Merged action = " + d_isMerged;

    return s;
  }
}
