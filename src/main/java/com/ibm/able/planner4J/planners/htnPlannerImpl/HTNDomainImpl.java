/*
 * Extends the classical domain with a list of method schemas and checks that each action a schema
 * refers to exists in the domain. checkSchema goes through each schema, then each action
 * collection, then each action reference, and scans the domain's actions for one with the same
 * name (ignoring case) and the same parameter count. The first reference with no match is printed
 * and makes the check return false. The text form adds the schemas in a :methods block after the
 * domain's own text.
 */
package com.ibm.able.planner4J.planners.htnPlannerImpl;

import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.DomainImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;

import java.io.Serializable;
import java.util.ArrayList;

public class HTNDomainImpl extends DomainImpl implements Serializable
{
  static final long serialVersionUID = 2004100100000000001L;

  ArrayList schemas = new ArrayList();

  public HTNDomainImpl()
  {
  }

  public void addSchema(Object o)
  {
    schemas.add(o);
  }

  public int numSchema()
  {
    return schemas.size();
  }

  public Schema getSchema(int index)
  {
    // Elements must be Schema objects, since addSchema accepts any Object and this cast throws
    // otherwise.
    return (Schema) schemas.get(index);
  }

  public boolean checkSchema()
  {
    for (int i = 0; i < numSchema(); i++)
    {
      Schema sch = getSchema(i);
      for (int j = 0; j < sch.numActionCollection(); j++)
      {
        ActionCollection ac = sch.getActionCollection(j);
        for (int k = 0; k < ac.numAction(); k++)
        {
          PredicateImpl p = (PredicateImpl) ac.getAction(k);
          int m;
          for (m = 0; m < this.getNumAction(); m++)
          {
            ActionImpl a = (ActionImpl) this.getAction(m);
            if (p.getPredicateName().equalsIgnoreCase(a.getActionName())
                    && p.predSize() == a.getNumParam())
            {
              break;
            }
          }
          // m reaches getNumAction only when the scan ended without a break. For example, a
          // reference move with 2 arguments fails if the domain has move only with 3 parameters.
          if (m >= this.getNumAction())
          {
            System.out.println("Error in schema specification of " + sch.getActionName());
            System.out.println("No matching action (name and #params) in domain for " + p.getPredicateName());
            return false;
          }
        }
      }
    }
    return true;
  }

  public String toString()
  {
    String s = super.toString();

    s += "(:methods\n";

    for (int i = 0; i < numSchema(); i++)
    {
      s += "\t" + getSchema(i) + "\n";
    }
    s += ")\n";

    return s;
  }

}
