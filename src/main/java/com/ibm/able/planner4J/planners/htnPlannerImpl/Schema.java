/*
 * An action (it extends ActionImpl) that also holds an ordered list of action collections, each an
 * alternative way to carry it out; HTNPlanner.makeMergedActions turns each collection into one
 * merged action. toString prints the base action and then each collection numbered from 1.
 */
package com.ibm.able.planner4J.planners.htnPlannerImpl;

import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;

import java.io.Serializable;
import java.util.ArrayList;

/**
   Schema representation for this HTN planner.
*/
public class Schema extends ActionImpl implements Serializable {
    static final long serialVersionUID = 2004100100000000001L;
    ArrayList actionCollectionList = new ArrayList();

    public Schema (boolean lifted) {
    	super(lifted);
    }

    /**
     * Any object is accepted here, but getActionCollection casts, so anything other than an
     * ActionCollection throws ClassCastException when read back.
     */
    public void putActionCollection(Object actionCollection) {
        actionCollectionList.add(actionCollection);
    }

    public int numActionCollection() {
        return actionCollectionList.size();
    }

    public ActionCollection getActionCollection(int index) {
        return (ActionCollection) actionCollectionList.get(index);
    }

    public String toString() {
		String s = super.toString();
		s += new StringBuffer(":method\n").toString();
		for (int i = 0; i < numActionCollection(); i++) {
			ActionCollection obj = (ActionCollection)getActionCollection(i);
			s += new StringBuffer("\tChoice ").append(i + 1).append(" is \n").toString();
			s += new StringBuffer().append(obj).toString();
		}
		s += new StringBuffer("\n").toString();
		return s;
    }
}
