package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.state.IState;
import com.ibm.able.planner4J.state.StripsStateImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Grounds STRIPS action templates into numbered actions and facts held by the shared ActionManager
 * and PredicateManager, then filters them by backward relevance from the goal and forward
 * reachability from the initial state.
 */
public class HelperUtil implements Serializable{
    static final long serialVersionUID=2004100100000000001L;
	protected DomainImpl		d_domain;	    // problem domain
	ProblemImpl     d_problem;
	protected StripsStateImpl	d_init;		// initial state
	protected StripsStateImpl	d_goal;		// goal state
	
	ArrayList d_dynamicPredicates;	// dynamic predicates determined from domain description
		
	protected ArrayList d_groundActions;
	protected ArrayList d_classicalActions=new ArrayList();
	
	// tags to indicate unknown and willknow predicates and actions
	public static final String UNKNOWN_MARKER="unknown";
	public static final String WILLKNOW_MARKER="willknow";
	
	protected StripsStateImpl d_relevantfacts; // facts found relevant by getGroundRelevantActions2
    //
	// ------- Bookkeeping and other variables ---------
	//
	protected ArrayList d_commonArrayList;	// variables for temporary use
	protected ActionManager d_am;		// action manager
	protected PredicateManager d_pm;	// predicate manager

	public HelperUtil(IDomain dom, IProblem prob, IState init, IState goal) {
		d_am = ActionManager.getActionManager();
		d_pm = PredicateManager.getPredicateManager();

		d_domain = (DomainImpl)dom;
		d_problem = (ProblemImpl)prob;
		d_init = (StripsStateImpl)init;
		d_goal = (StripsStateImpl)goal;

		d_commonArrayList = new ArrayList();
		d_dynamicPredicates = new ArrayList();
	}

	/**
	 * Returns the id of the ground fact made by binding the template's variables through objMap,
	 * recording a new fact only when its full name is not yet known. Returns the undefined value
	 * when the template name is unknown or a variable has no binding.
	 */
	protected int groundPredicate(Hashtable objMap, PredicateImpl template) {
		int id;
		PredicateImpl instance = new PredicateImpl(false);

		// generate predicate name
		instance.setName(template.getPredicateName());

		// find predicate template id
		id = d_pm.getIdFromFactName(template.getPredicateName());
		if (id == Options.getUndefinedValue()) {
			System.out.println("Error while finding predicate template for '"+
					template.getPredicateName()+"' during "+
					"grounding predicate");
			return Options.getUndefinedValue();
		}

		// set predicate template id
		instance.setTemplateId(id);

		// get object instances for predicate
		Object temp;
		for (int i = 0; i < template.predSize(); i++) {
			temp = objMap.get(template.getObj(i));
			// A template argument with no binding means this grounding cannot be built, so the
			// caller drops the whole action instance.
			if (temp == null) {
				return Options.getUndefinedValue();
			}
			instance.addObj(temp);
		}

		// generate full predicate name
		instance.setFullName();
		// Reusing an existing id keeps one id per distinct ground fact, so states can compare
		// facts by id.
		id = d_pm.getIdFromFactName(instance.getFullName());
		if (id != Options.getUndefinedValue()) {
			return id;
		}

		// record predicate in predicate manager
		id = d_pm.recordFact(instance);
		
		return id;
	}

	/**
	 * Recursively builds the cross product of object instances, one type per parameter position.
	 * Each complete combination is copied into d_commonArrayList. For example, types [A,B] with 2
	 * and 3 objects give 6 lists.
	 */
	protected void getObjSet(ArrayList types, ArrayList ins, int index) {
		if (types.isEmpty())
			return;
		
		String type=(String)types.get(index);
		ArrayList objIns = d_problem.getObjectMap(type);
		// An unknown type ends this branch, so no combinations are produced through it.
		if (objIns == null) {
			System.out.println("Error while finding object instances"+
					" of type = '"+type+"'. Check problem encoding.");
			return;
		}

		if (Options.getDebugOption()) {
			System.out.println("\ttype = " + type);
			System.out.println("\t#objects = " + objIns.size());
		}

		// for all the instances in a type
		for (int i = 0; i < objIns.size(); i++) {
			// The same buffer is reused along the recursion. A position is appended on the first
			// visit and overwritten afterwards, so the buffer never holds more than types.size()
			// entries.
			if (index >= ins.size()) {
				ins.add(objIns.get(i));
			} else {
				ins.set(index, objIns.get(i));
			}
			if (index == types.size() - 1) {
				// A copy is required because ins keeps changing after this point.
				d_commonArrayList.add(new ArrayList(ins));
			} else {
				getObjSet(types, ins, index + 1);
			}
		}
	}

	/**
	 * True when any object occurs twice, for example [a,b,a]. Groundings that bind two parameters
	 * to the same object are skipped.
	 */
	protected boolean checkDuplicateParameter(ArrayList paraList) {
		Object s;
		for (int i = 0; i < paraList.size(); i++) {
			s=paraList.get(i);
			if (paraList.indexOf(s) != paraList.lastIndexOf(s))
				return true;
		}
		return false;
	}
		
	/**
	 * A predicate counts as dynamic if any action adds or deletes it. All others are static, and
	 * their truth is fixed by the initial state.
	 */
	protected void calculateDynamicPredicates() {
		ActionImpl act;
		String s;
		int j;
		for (int i = 0; i < d_domain.getNumAction(); i++) {
			act = (ActionImpl)d_domain.getAction(i);			
			for (j = 0; j < act.getNumAdd(); j++) {
				s = ((PredicateImpl)act.getAdd(j)).getPredicateName();
				if (!d_dynamicPredicates.contains(s))
					d_dynamicPredicates.add(s);
			}
			for (j = 0; j < act.getNumDelete(); j++) {
				s = ((PredicateImpl)act.getDelete(j)).getPredicateName();
				if (!d_dynamicPredicates.contains(s))
					d_dynamicPredicates.add(s);
			}
		}
	}
		
	/**
	 * True when a precondition on a static predicate is false in the initial state, meaning the
	 * instance can never fire. An unknown fact id ends the check with false.
	 */
	protected boolean checkViolateStaticPrecond(ActionImpl aAction) {
		PredicateImpl pred;
		Integer id;

		for (int i = 0; i < aAction.getNumPrecond(); i++) {
			id = (Integer)aAction.getPrecond(i);
			pred = d_pm.getFact(id.intValue());
			if (pred == null)
				return false;
			
			if (!d_dynamicPredicates.contains(pred.getPredicateName())) {
				// check against initial state
				if (!d_init.isTrue(id.intValue()))
					return true;
			}
		}
		return false;
	}
		
	/**
	 * Must run before the relevance methods because it sets d_groundActions, which they read.
	 * Calling it again appends to d_dynamicPredicates, but no duplicates are added.
	 */
	public ArrayList getGroundActions() {
		ArrayList groundActions = new ArrayList();
		ActionImpl template;
		ArrayList objList = new ArrayList();
		Object obj;

		// calculate dynamic predicates
		calculateDynamicPredicates();
				
		for (int i = 0; i < d_domain.getNumAction(); i++) {
			template = (ActionImpl)d_domain.getAction(i);

			objList.clear();
			for (int j = 0; j < template.getNumParam(); j++) {
				obj = template.getParam(j);
				objList.add(template.getParamType(obj));
			}
			
			if (Options.getDebugOption()) {
				System.out.println("Grounding action = "+template.getActionName());
				System.out.println("\t#parameters = " + objList.size());
			}

			// d_commonArrayList is shared scratch space, so it must be cleared for each template.
			// A template with no parameters gets one empty binding so that it still yields one
			// instance.
			d_commonArrayList.clear();
			if (template.getNumParam() == 0) {
				d_commonArrayList.add(new ArrayList());
			} else {
				getObjSet(objList, new ArrayList(), 0);
			}
						
			if (Options.getDebugOption()) {
				System.out.println("Instance sets = "+d_commonArrayList.size());
			}
			
			for (int j = 0; j < d_commonArrayList.size(); j++) {
				Hashtable objMap = new Hashtable();
				ArrayList gIns=(ArrayList)d_commonArrayList.get(j);
				
				// check duplicate parameter
				if (checkDuplicateParameter(gIns))
						continue;

				//fill the hashtable
				for (int k = 0; k < gIns.size(); k++) {
					objMap.put(template.getParam(k),gIns.get(k));
				}

				// create new action instance
				ActionImpl instance = new ActionImpl(false);
				int id;

				// set action instance name
				instance.setName(template.getActionName());

				// find action template id
				id = d_am.getIdFromActionName(template.getActionName());
				if (id == Options.getUndefinedValue()) {
					System.out.println("Error while finding action template for '"+template.getActionName()+"' during "+"grounding action");
					// Returns null, not a partial list, if a template is not registered.
					return null;
				}

				// set action template id
				instance.setTemplateId(id);
				
				// add values for parameters
				for (int k = 0; k < gIns.size(); k++) {
					instance.putParam(gIns.get(k));
				}

				// generate full action name
				instance.setFullName();
				// This id is overwritten below. recordAction assigns the stored one.
				id = d_am.getIdFromActionName(instance.getFullName());

				// now add grounded predicates for precondition,
				// add and delete lists
				
				// precondition
				PredicateImpl pred;
				int k;
				for (k = 0;k < template.getNumPrecond(); k++) {
					pred = (PredicateImpl)template.getPrecond(k);
					id = groundPredicate(objMap, pred);
					if (id == Options.getUndefinedValue())
						break;
					instance.putPrecond( new Integer(id));
				}
				// An early break means a fact could not be grounded, so the instance is discarded.
				// The add and delete checks below work the same way.
				if (k < template.getNumPrecond())
					continue;
				
				// delete and add lists
				for (k = 0; k < template.getNumAdd(); k++) {
					pred = (PredicateImpl)template.getAdd(k);
					id = groundPredicate(objMap, pred);
					if (id == Options.getUndefinedValue())
						break;
					instance.putAdd( new Integer(id));
				}
				if (k < template.getNumAdd())
					continue;
				for (k = 0; k < template.getNumDelete(); k++) {
					pred = (PredicateImpl)template.getDelete(k);
					id = groundPredicate(objMap, pred);
					if (id == Options.getUndefinedValue())
						break;
					instance.putDelete( new Integer(id));
				}
				if (k < template.getNumDelete())
					continue;

				// check for violation of static precondition
				if (checkViolateStaticPrecond(instance)) {
					continue;
				}
							
				// record action in action manager
				id = d_am.recordAction(instance);
				
				// add action id to grounded action list
				groundActions.add( new Integer(id));
			}
		}
		// A copy is stored, so later changes to the returned list do not affect the relevance
		// computations.
		d_groundActions=new ArrayList(groundActions);
		return groundActions;
	}
	
	public ArrayList getClassicalActions(){
	    return d_classicalActions;
	}
	
    /**
	 * method retrieves all ground relevant actions.
	 * @return list of Integer ids of the relevant actions
	 */
	public ArrayList getGroundRelevantActions() {
		ArrayList groundActions = d_groundActions;
		ArrayList relevantActions = new ArrayList();
		HashSet relevantActionsSet= new HashSet();
		StripsStateImpl currentState = new StripsStateImpl(d_goal);		 
		StripsStateImpl lastState = new StripsStateImpl();		
		StripsStateImpl tmpState=null;
				
		int opcount = groundActions.size();
		if (Options.getDebugOption())
			System.out.println("#Ground actions = "+opcount);
		int id;
		boolean opadded = true;

		// Stops when a full pass adds nothing or the last state is contained in the current one.
		// Each successful backward application replaces currentState.
		while (opadded && !lastState.isSubset(currentState)) { //keep applying till no new action is obtained
			if (Options.getDebugOption()) {
			    System.out.println("Inside helper::");
			    System.out.println("last = "+lastState+"current = "+currentState);
			}
			opadded = false;
			//go though all the ground actions
			for (int i = 0; i < opcount; i++) {
				id = ((Integer) groundActions.get(i)).intValue();
				tmpState=currentState.applyActionBackward(id); //apply them backwards
				if(tmpState!=null) { //valid state 
				    opadded = true;
				    relevantActionsSet.add(new Integer(id));
				    lastState=currentState;
				    currentState=tmpState;
				}
		    }//for all planOperators
		}// while relevant
		
		Iterator iter = relevantActionsSet.iterator();
		while(iter.hasNext()) {
		    relevantActions.add(iter.next());	
		}
		return relevantActions;
	} // getGroundRelevantActions
	
	/**
	 * method retrieves all ground relevant actions and records the relevant facts.
	 * @return list of Integer ids of the relevant actions
	 */
	public ArrayList getGroundRelevantActions2() {
		ArrayList groundActions = d_groundActions;
		ArrayList relevantActions = new ArrayList();
		HashSet relevantActionsSet= new HashSet();
		StripsStateImpl currentState = new StripsStateImpl(d_goal);		 
		StripsStateImpl lastState = new StripsStateImpl();		
		StripsStateImpl tmpState=null;
				
		int opcount = groundActions.size();
		if (Options.getDebugOption())
		    System.out.println("#Ground actions = "+opcount);
		int id;
		boolean opadded = true;

		while (opadded) { //keep applying till no new action is obtained
			if (Options.getDebugOption()) {
			    System.out.println("Inside helper::");
			    System.out.println("last = "+lastState+"current = "+currentState);
			}
			opadded = false;
			//go though all the ground actions
			for (int i = 0; i < opcount; i++) {
				Integer idInteger= (Integer) groundActions.get(i);
				id = idInteger.intValue();
				tmpState=updateActionBackward(id,currentState); //apply them backwards
				if(tmpState!=null) { //valid state - so check if we got new state and the operator was not already used
				    // An action counts as progress if the state grew or the action had not been
				    // seen before. Without this test the loop would never end, because
				    // updateActionBackward succeeds on every pass once an action is relevant.
				    if(!currentState.isSubset(tmpState)||(!relevantActionsSet.contains(idInteger))) {
					lastState=currentState;
					currentState=tmpState;
					relevantActionsSet.add(idInteger);
					opadded = true;
				    }
				}
		    }//for all planOperators
		}// while relevant
		
		d_relevantfacts=currentState;
		Iterator iter = relevantActionsSet.iterator();
		while(iter.hasNext()) {
		    relevantActions.add(iter.next());	
		}
		return relevantActions;
	} // getGroundRelevantActions2
	
	// facts collected by the last call to getGroundRelevantActions2, or null
	public Collection getRelevantFacts() {
	    if(d_relevantfacts!=null)
		return d_relevantfacts.getFactsInternal();
	    return null;
	}
	/**
	 * This method applies an action backwards on a state.
	 * 
	 * Regresses state on the action so that: succ state means
	 * the precond plus state now holds - further actions have
	 * to add a good resource precond plus state if we want to 
	 * make the regressed state true
	 * 
	 * This is how we work:
	 * 1. if action has no add effect on the state => invalid action/state
	 * => return null
	 * 2. if op has add effect, update state
	 * 3. return regressed state
	 * 
	 * @param actionId
	 * @param start
	 * @return
	 *  */
	public StripsStateImpl updateActionBackward(int actionId, StripsStateImpl start) {

		int i;
		if(start==null)return null;
		Integer id;
		ActionImpl action = d_am.getAction(actionId);
		if(action==null)return null;
		
		for (i = 0; i < action.getNumAdd(); i++) {
				id = (Integer) action.getAdd(i);
				if(start.isTrue(id))
				    break;
		}
		
		if (i>=action.getNumAdd()) //not a applicable action
			return null;
		
		StripsStateImpl newState = new StripsStateImpl(start);
		
		for (i = 0; i < action.getNumPrecond(); i++) {
		    id = (Integer)action.getPrecond(i);
		    newState.addFact(id);
		}
		return newState;
	}
		
	
	/**
	 * This method applies an action backwards on a state.
	 * 
	 * This is how we work:
	 * 1. remove the add effects of the action from the state
	 * 2. add the preconditions of the action to the state
	 * 3. return regressed state
	 * 
	 * @param actionId
	 * @param start
	 * @return
	 *  */
	public StripsStateImpl regressActionBackward(int actionId, StripsStateImpl start) {

		int i;
		if(start==null)return null;
		StripsStateImpl newState = new StripsStateImpl(start);
		Integer id;
		ActionImpl action = d_am.getAction(actionId);
		if(action==null)return null;
		
		for (i = 0; i < action.getNumAdd(); i++) {
		    id = (Integer) action.getAdd(i);
		    newState.delFact(id); //remove the add
		}
		for (i = 0; i < action.getNumPrecond(); i++) {
		    id = (Integer)action.getPrecond(i);
		    newState.addFact(id);
		}
		return newState;
	}
		
    /**
	 * Heuristic for computing a relaxed plan
	 * @param actions
	 * @return
     */
    public StripsStateImpl getReachablePredicates(ArrayList actions) {
	StripsStateImpl currentState = new StripsStateImpl(d_init);	
	StripsStateImpl tmpState=new StripsStateImpl();
	StripsStateImpl finalState=new StripsStateImpl();
	ArrayList operadded=new ArrayList(); //keep track of operadded to avoid execution of same action
	int opadded;

	do{
	    opadded=0;
	    Iterator iter= actions.iterator(); 
		while(iter.hasNext()){
		    Integer tmpInteger=(Integer)iter.next();
		    tmpState=currentState.applyActionForward(tmpInteger.intValue()); //apply them forward
		    if(tmpState!=null && !operadded.contains(tmpInteger))
		    {
			opadded++;
			operadded.add(tmpInteger);//add to the list of operadded so that we do not again add the same operator
			finalState=addReachablePredicates(finalState,tmpInteger);
			// Merging the accumulated facts into currentState lets later actions in the same pass
			// see them.
			currentState=currentState.createUnion(finalState); //keep updating the current state
		    }
		}//for all planOperators
	}while(opadded!=0);
	return finalState;
    }
    
    /**
     * Adds the action's preconditions and add effects to currentState and returns the same object.
     * A willknow fact also adds both the inner fact and its "not-" form.
     */
    public StripsStateImpl addReachablePredicates(StripsStateImpl currentState, Integer tmpInteger){
	int id;
	ActionImpl a = d_am.getAction(tmpInteger);
	String tmpStr="";
	String tmpStr1="";
	for (int i = 0; i < a.getNumPrecond(); i++) {
	    currentState.addFact(((Integer) a.getPrecond(i)).intValue());
	}
	for (int i = 0; i < a.getNumAdd(); i++) {
	    id = ((Integer) a.getAdd(i)).intValue();
	    currentState.addFact(id);
	    //handle the will know predicates
	    
	    //get the actual string value of the fact which is a ground predicate
	    tmpStr=d_pm.getFact(id).toString();
	    if(tmpStr.indexOf(WILLKNOW_MARKER)!=-1) {
		// Removes the "(" and the marker plus one more character (length + 2), and drops the final
		// character. The inner fact name is assumed to follow the marker after a separator.
		tmpStr1=tmpStr.substring(tmpStr.indexOf("(")+WILLKNOW_MARKER.length()+2,tmpStr.length()-1).trim();
		currentState.addFact(d_pm.getIdFromFactName(tmpStr1)); 
		currentState.addFact(d_pm.getIdFromFactName("not-"+tmpStr1));
	    }
	}
	return currentState;
    }
}
