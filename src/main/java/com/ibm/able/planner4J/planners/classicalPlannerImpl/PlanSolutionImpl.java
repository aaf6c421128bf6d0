package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.IAction;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.Options;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class stores basic information about a solution plan that is returned from planner.
 * It also provides some basic functionality like adding and retrieving actions, printing
 * solution etc. The Planner can choose to store additional information like search statistics
 * etc in the <code>Plansolution</code> as this class doesn't provide too many features. This can
 * be kept in the class for specific planner implementation.
 *
 */
public class PlanSolutionImpl implements IPlanSolution, Serializable{
    /**
     * Holds a plan as a list of steps, where each step is an ArrayList of actions given either as
     * Integer ids or IAction objects.
     */
    static final long serialVersionUID=2004100100000000001L;

	protected boolean d_solved;		// solution solved?
	protected int d_length;			// plan length
	protected int d_numActionsInPlan;
	protected int d_stateExplored;
	protected int d_stateSearched;
	protected int d_cacheHits;
	protected int d_loopChecks;
	protected ArrayList d_sol;		// array list of actions in solution plan
	protected long d_searchTime;	// search time
	
	protected ActionManager d_am;

	public PlanSolutionImpl() {
		d_am = ActionManager.getActionManager();
		
		d_solved = false;
		d_sol = new ArrayList();
		// The length starts at the undefined value and is incremented for each new step. The first
		// sequential add therefore uses d_length+1 as its step number.
		d_length = Options.getUndefinedValue();
		d_numActionsInPlan = 0;
	}

	/**
	 * Returns the first action of every plan step in external format.
	 * @return <code>ArrayList</code> of actions (<code>IAction</code>)
	 */
	public ArrayList getSequentialPlanActions() {
		IAction action=null;
		ArrayList actionList = new ArrayList();
		
		for (int i=0; i<d_sol.size(); i++) {
			ArrayList currentStep = (ArrayList)d_sol.get(i);
			// Only the first action of each step is returned. Any other parallel actions are
			// dropped, and an empty step throws an exception.
			Object o=currentStep.get(0);
			if(o instanceof Integer)
				action=d_am.getActionInExternalFormat((Integer)o);
			else
				action=(IAction)o;
			actionList.add(action);
		}
		return actionList;
	}

	/**
	 * Adds the action as a new step at the end of the plan.
	 * @param o
	 */
	public void addActionToSequentialSolution(Object o) {
		// Always passes a step past the current length, so this call always opens a new step.
		this.addActionToSolution(o,d_length+1);
	}

    /**
	 * Returns the internal list of plan steps.
	 * Each step is an <code>ArrayList</code> of actions.
	 * @return
	 */
	public ArrayList getPlanActionsInternal() {
		// Returns the live list, so changes made by the caller alter this solution.
		return d_sol;
	}
		
	/**
	 * Returns an array of parallel-actions in external format
	 * public <code>ArrayList</code>. Array list of Arraylists
	 * @return
	 */
	public ArrayList getPlanActions() {
		IAction action=null;
		ArrayList actionList = new ArrayList();
		
		for (int i = 0; i < d_sol.size(); i++) {
			ArrayList newStepActions = new ArrayList();
			ArrayList currentStep = (ArrayList)d_sol.get(i);
			for (int j = 0; j < currentStep.size(); j++) {
				Object o=currentStep.get(j);
			    if(o instanceof Integer)
			        action=d_am.getActionInExternalFormat((Integer)o);
			    else
			        action=(IAction)o;
			    newStepActions.add(action);
			}
			actionList.add(newStepActions);
		}
		return actionList;
	}

	/**
	 * This method adds an action to solution
	 * Planner must take care to invoke method setStatus(true) to indicate that the solution is valid
	 * once planning is successful
	 * @param o either IAction or Integer (depending on planner)
	 * @param step The step number
	 */
	public void addActionToSolution(Object o, int step) {
		// A step beyond d_length appends one new step, whatever the step number is. Otherwise the
		// action joins step `step`, which is used as a direct index into d_sol and must already
		// exist.
		if (d_length < step) {
			ArrayList newStep = new ArrayList();
			newStep.add(o);
			d_sol.add(newStep);
			d_length++; //increase length
		}
		else{
		    ArrayList currentstep=(ArrayList) d_sol.get(step);
		    currentstep.add(o);
		}
		d_numActionsInPlan++;
	}

	/**
	 * This method is used to indicate to the solution that the plan has been found
	 * 
	 * @param status  If true, solution is solved, else not
	 */
	public void setStatus(boolean status) {
		d_solved = status;
	}

	public boolean getStatus(){
	    return d_solved;
	}
	
	/**
	 * This method is used to determine whether the plan has been found
	 * 
	 * @return <code>boolean</code> If true, solution is solved, else not
	 */
	public boolean isSolved() {
		return d_solved;
	}
	
	public void setSolutionLength(int length) {
	    // Only prints a warning. The length is set even when it disagrees with the stored steps.
	    if(length!=d_sol.size())
	        System.out.println("WARNING: The value of plan length attempting to set is not the same as internal plan length");
		d_length = length;
	}
	
	public int getSolutionLength()
	{
		return d_length;
	}
	
	public void setNumActionsInPlan(int count) {
		d_numActionsInPlan = count;
	}
	
	public int getNumActionsInPlan()
	{
		return d_numActionsInPlan;
	}
	
	public void setLoopChecks(int count) {
		d_loopChecks = count;
	}
	
	public int getLoopChecks()
	{
		return d_loopChecks;
	}
	
	public void setCacheHits(int count) {
		d_cacheHits = count;
	}
	
	public int getCacheHits()
	{
		return d_cacheHits;
	}
	
	public void setStateExplored(int count) {
		d_stateExplored = count;
	}
	
	public int getStateExplored()
	{
		return d_stateExplored;
	}
	
	public void setStateSearched(int count) {
		d_stateSearched = count;
	}
	
	public int getStateSearched()
	{
		return d_stateSearched;
	}
	
	public void setSearchTime(long time) {
		d_searchTime = time;
	}
	
	public long getSearchTime() {
		return d_searchTime;
	}
	
	/**
	 * This method prints out the solution in concise but readable format
	 */
	public void printSolution() {

		IAction action;
		Object o;

		String s;
		if (d_solved == false) {
		    s = "\n*** No solution plan found for the problem! ***\n";
		    if (Options.getCalcClosestStateOption() == true) {
		        s += "\nClosest partial solution is:\n";
		    }
		} else {
		    s = "\nSolution is:\n";
		}

		// When the closest-state option is set, the steps of an unsolved plan are printed too.
		if (d_solved||Options.getCalcClosestStateOption()) {
			int count = d_sol.size();

			for (int i = 0; i < count; i++) {

				// print step number
				s += "\t " + i + ": ";

				ArrayList currentStep = (ArrayList) d_sol.get(i);
				for(int j = 0; j < currentStep.size(); j++) {
					if (j > 0)
					s += "\t     ";
					o=currentStep.get(j);
					// Integer entries are resolved through the ActionManager to get their names.
					if(o instanceof Integer)
						action = d_am.getAction(((Integer)o).intValue());
					else
						action=(IAction)o;
					s += action.getName() + "\n";
				}
			}
		}
		System.out.println(s);

		printStatistics();
	}

	/**
	 * This method prints out statistics of the search
	 */
	public void printStatistics() {
		String s = "\nSearch Statistics:\n";

		s += "Search time: " + d_searchTime + "\n";
		s += "States explored: " + d_stateExplored + "\n";
		s += "States searched: " + d_stateSearched + "\n";
		
		System.out.println(s);
	}

	/**
	 * This method returns a string representation of the plan
	 */
	public String toString() {

		IAction action;
		Object o;
		String s;
		if (d_solved) {
			s = "\nSolution is:\n";

			int count = d_sol.size();
			for (int i = 0; i < count; i++) {
				// return step number
				s += "\t "+i+": ";

				ArrayList currentStep = (ArrayList) d_sol.get(i);
				for(int j=0; j<currentStep.size(); j++) {
					if (j > 0)
					s += "\t     ";
					o=currentStep.get(j);
					if(o instanceof Integer)
						action = d_am.getAction(((Integer)o).intValue());
					else
						action=(IAction)o;
					s += action.getName() + "\n";
				}
			}
		}
		else {
			s = "\n*** No solution plan found for the problem! ***\n";
		}
		s += "\nSearch Statistics:\n";
		s += "Search time: " + d_searchTime + "\n";
		s += "States explored: " + d_stateExplored + "\n";
		s += "States searched: " + d_stateSearched + "\n";
		return s;
	}
}
