/*
 * Builds a small elevator planning task entirely in code, with no PDDL text, and runs the
 * classical planner on it. main calls three builders in turn: buildArgs for search settings,
 * buildPlanningDomain for types, predicates and actions, and buildPlanningProblem for objects,
 * initial facts and the goal. All three results go to ClassicalPlanner.createPlanner, and
 * generatePlan produces the printed result. The problem is built after the domain because it takes
 * the domain object and records that domain's name.
 */
package com.ibm.able.planner4J.test;

import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ClassicalPlanner;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.DomainImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ProblemImpl;

import java.util.ArrayList;
import java.util.HashMap;

public class TestPlanningProblemAPIs {

	/**
	 * Order matters here: the problem builder reads the domain's name, so the domain must exist
	 * first. The planner is then given the domain, the problem and the parameter map together.
	 */
	public static void main(String[] args) {

		//Build the params object
		HashMap paramObj = buildArgs();

		//Build a domain model
		DomainImpl domainObj = buildPlanningDomain();

		//Build a planning problem
		ProblemImpl problemObj = buildPlanningProblem(domainObj);

		//Get a planner and run
		IPlanner myPlanner = new ClassicalPlanner().createPlanner(domainObj, problemObj, paramObj);
		// The solution object is only printed through string concatenation, so what appears
		// depends on its toString.
		IPlanSolution result = myPlanner.generatePlan();

		System.out.println("Invocation result = " + result);
		System.out.println("  --- All Done --- "); 


	}


	/**
	 * Defines four actions over two types and eight predicate templates. Domain-side predicates
	 * are built with PredicateImpl(true) and carry a type for every variable, unlike the bare
	 * facts in the problem builder.
	 */
	public static DomainImpl buildPlanningDomain() {

		//Define the domain
		DomainImpl lclDomainObj = new DomainImpl();
		lclDomainObj.setName("miconic");

		//Requirements
		String tmpStr = ":strips";
		// ":strips" is the only requirement declared, and the domain stays within it: each action
		// has only positive preconditions and add and delete lists.
		lclDomainObj.addReq(tmpStr);

		//Types 
		String defaultRootType = "Object";
		ArrayList childTypes = new ArrayList();
		childTypes.add("passenger");
		childTypes.add("floor");
		// Both "passenger" and "floor" are registered as children of the root type "Object", and
		// every typed variable below uses one of these two names.
		lclDomainObj.setTypeMap(childTypes, defaultRootType);

		//Predicates
		PredicateImpl p = null;
		// Each predicate follows the same steps: name, setType(true), then one addObj plus
		// putTypeMap per argument. The order of the addObj calls fixes argument positions, so
		// origin is (person, floor).
		p = new PredicateImpl(true); 
		p.setName("origin"); 
		p.setType(true);
		String objName =  "?person";
		String objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		objName = "?floor";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		p = new PredicateImpl(true); 
		p.setName("destin"); 
		p.setType(true);
		objName =  "?person";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		objName = "?floor";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		p = new PredicateImpl(true); 
		p.setName("above"); 
		p.setType(true);
		objName =  "?floor1";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		objName =  "?floor2";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		p = new PredicateImpl(true); 
		p.setName("boarded"); 
		p.setType(true);
		objName =  "?person";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		p = new PredicateImpl(true); 
		p.setName("not-boarded"); 
		p.setType(true);
		objName =  "?person";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		p = new PredicateImpl(true); 
		p.setName("served"); 
		p.setType(true);
		objName =  "?person";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		p = new PredicateImpl(true); 
		p.setName("not-served"); 
		p.setType(true);
		objName =  "?person";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		p = new PredicateImpl(true); 
		p.setName("lift-at"); 
		p.setType(true);
		objName =  "?floor";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		lclDomainObj.addPred(p);
		
		//Actions
		ActionImpl a = null;

		// Parameters are declared with putParam for order and putParamMap for type. The variable
		// names here, "?f" and "?p", must match the names used inside the precondition and effect
		// predicates below.
		a = new ActionImpl(true);
		a.setName("board");
		a.setType(true);
		String paramName = "?f";
		String paramType = "floor";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		paramName = "?p";
		paramType = "passenger";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		//Pre-conditions
		p = new PredicateImpl(true); 
		p.setName("lift-at"); 
		p.setType(true);
		objName =  "?f";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putPrecond(p);
		p = new PredicateImpl(true); 
		p.setName("origin"); 
		p.setType(true);
		objName =  "?p";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		objName = "?f";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putPrecond(p);
		
		//Post-conditions
		p = new PredicateImpl(true);
		p.setName("boarded"); 
		p.setType(true);
		objName =  "?p";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putAdd(p);
		// board only adds boarded; it deletes nothing, so origin and not-boarded stay true after
		// boarding.
		lclDomainObj.addAction(a);

		a = new ActionImpl(true);
		a.setName("depart");
		a.setType(true);
		paramName = "?f";
		paramType = "floor";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		paramName = "?p";
		paramType = "passenger";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		
		//Pre-conditions
		p = new PredicateImpl(true); 
		p.setName("lift-at"); 
		p.setType(true);
		objName =  "?f";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);	
		a.putPrecond(p);
		p = new PredicateImpl(true);	
		p.setName("destin"); 
		p.setType(true);
		objName =  "?p";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		objName = "?f";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);	
		a.putPrecond(p);
		p = new PredicateImpl(true);	
		p.setName("boarded"); 
		p.setType(true);
		objName =  "?p";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);	
		// This same boarded object is next passed to putDelete before p is rebound, so one
		// instance serves as both precondition and delete effect. Moving the reassignment earlier
		// would delete the wrong predicate.
		a.putPrecond(p);
		
		//Post-conditions
		a.putDelete(p);
		p = new PredicateImpl(true);	
		p.setName("served"); 
		p.setType(true);
		objName =  "?p";
		objType = "passenger";
		p.addObj(objName);
		p.putTypeMap(objName, objType);	
		a.putAdd(p);
		lclDomainObj.addAction(a);

		a = new ActionImpl(true);
		a.setName("up");
		a.setType(true);
		paramName = "?f1";
		paramType = "floor";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		paramName = "?f2";
		paramType = "floor";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		
		//Pre-conditions
		p = new PredicateImpl(true);	
		// For up the arguments are (?f1, ?f2): the move from ?f1 to ?f2 needs above(?f1, ?f2).
		// With the fact above(f0, f1), up can take the lift from f0 to f1.
		p.setName("above"); 
		p.setType(true);
		objName =  "?f1";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		objName = "?f2";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putPrecond(p);
		p = new PredicateImpl(true);	
		p.setName("lift-at"); 
		p.setType(true);
		objName =  "?f1";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		// As in depart, the lift-at ?f1 precondition object is reused as the delete effect, and
		// lift-at ?f2 is added in its place.
		a.putPrecond(p);

		//Post-conditions
		a.putDelete(p);
		p = new PredicateImpl(true);	
		p.setName("lift-at"); 
		p.setType(true);
		objName =  "?f2";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putAdd(p);
		lclDomainObj.addAction(a);
		
		a = new ActionImpl(true);
		a.setName("down");
		a.setType(true);
		paramName = "?f1";
		paramType = "floor";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		paramName = "?f2";
		paramType = "floor";
		a.putParam(paramName);
		a.putParamMap(paramName, paramType);
		
		//Pre-conditions
		p = new PredicateImpl(true);	
		// down swaps the argument order to above(?f2, ?f1). So the same fact above(f0, f1) lets
		// down move the lift from f1 back to f0.
		p.setName("above"); 
		p.setType(true);
		objName =  "?f2";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		objName = "?f1";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putPrecond(p);
		p = new PredicateImpl(true);	
		p.setName("lift-at"); 
		p.setType(true);
		objName =  "?f1";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putPrecond(p);

		//Post-conditions
		a.putDelete(p);
		p = new PredicateImpl(true);	
		p.setName("lift-at"); 
		p.setType(true);
		objName =  "?f2";
		objType = "floor";
		p.addObj(objName);
		p.putTypeMap(objName, objType);
		a.putAdd(p);
		lclDomainObj.addAction(a);
		
		System.out.println("==========================================");
		// The domain is printed through its toString before it is returned, so its contents show
		// up ahead of the planner's output.
		System.out.println("===== Planner4J Domain is: ===== \n" + lclDomainObj);
		System.out.println("==========================================");

		return lclDomainObj;

	}



	/**
	 * Builds one passenger and two floors, four initial facts and one goal. These facts are built
	 * with PredicateImpl(false) and hold concrete object names with no type map.
	 */
	protected static ProblemImpl buildPlanningProblem(IDomain domainObj) {

		// Define Problem
		ProblemImpl lclProblemObj = new ProblemImpl();
		lclProblemObj.setName("mixed-f2-p1-u0-v0-g0-a0-n0-A0-B0-N0-F0-r0");
		// The problem refers to its domain by name only, using whatever name the given domain
		// object reports.
		lclProblemObj.setDomain(domainObj.getName());

		// Declare objects
		ArrayList lclObjectList= null;
		lclObjectList = new ArrayList();
		String objName = "p0";
		lclObjectList.add(objName);
		String objType = "passenger";
		lclProblemObj.addObjectType(objType);
		// Objects are registered per type. Each type is added with addObjectType and then mapped
		// to a fresh list, because reusing one list would merge passengers and floors.
		lclProblemObj.putObjectMap(objType, lclObjectList);

		
		lclObjectList = new ArrayList();
		objName = "f0";
		lclObjectList.add(objName);
		objName = "f1";
		lclObjectList.add(objName);
		objType = "floor";
		lclProblemObj.addObjectType(objType);
		lclProblemObj.putObjectMap(objType, lclObjectList);

		// Initial State
		PredicateImpl p = null;
		// Argument order follows the domain templates. Here above(f0, f1) fills (?floor1,
		// ?floor2), and origin(p0, f1) below means p0 starts on floor f1.
		p = new PredicateImpl(false);	
		p.setName("above"); 
		p.setType(false);
		objName =  "f0";
		p.addObj(objName);
		objName = "f1";
		p.addObj(objName);
		lclProblemObj.addInitPred(p);
		
		p = new PredicateImpl(false);	
		p.setName("origin"); 
		p.setType(false);
		objName =  "p0";
		p.addObj(objName);
		objName = "f1";
		p.addObj(objName);
		lclProblemObj.addInitPred(p);
		
		p = new PredicateImpl(false);	
		p.setName("destin"); 
		p.setType(false);
		objName =  "p0";
		p.addObj(objName);
		objName = "f0";
		p.addObj(objName);
		lclProblemObj.addInitPred(p);
		
		p = new PredicateImpl(false);	
		p.setName("lift-at"); 
		p.setType(false);
		objName =  "f0";
		p.addObj(objName);
		lclProblemObj.addInitPred(p);
		
		//Goal-state 
		p = new PredicateImpl(false);	
		// The goal is served(p0). Under the actions above, one four-step sequence reaches it:
		// up(f0, f1), board(f1, p0), down(f1, f0), depart(f0, p0).
		p.setName("served"); 
		p.setType(false);
		objName =  "p0";
		p.addObj(objName);
		lclProblemObj.addGoalPred(p);


		System.out.println("==========================================");
		System.out.println("===== Planner4J Problem is: ===== \n" + lclProblemObj);
		System.out.println("==========================================");
		
		return lclProblemObj;


	}





	/**
	 * Returns the search settings as a raw HashMap whose values are all strings, including the
	 * numbers. The keys set here are direction, searchLimit and heuristicWeight.
	 */
	public static HashMap buildArgs() {

		//Build the params object
		HashMap params = new HashMap();
		String paramName = "direction";
		String paramValue = "backward";
		params.put(paramName,  paramValue);
		paramName = "searchLimit";
		// The limit is passed as the text "100000", not a number, so it is left to the planner to
		// parse.
		paramValue = "100000";
		params.put(paramName,  paramValue);

		paramName = "heuristicWeight";
		paramValue = "5";
		params.put(paramName,  paramValue);
		
		return params;
		
	}



}
