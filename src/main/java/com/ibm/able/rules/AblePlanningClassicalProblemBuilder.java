package com.ibm.able.rules;

import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleVariable;
import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.DomainImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ProblemImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Turns a rule set and its planning engine into a Planner4J domain and problem.
 * buildPlanningDomain must succeed before buildPlanningProblem, which needs the domain object.
 */
public class AblePlanningClassicalProblemBuilder implements Serializable {

	static String	clsNm = "AblePlanningClassicalProblemBuilder";

	static final long serialVersionUID = 8496173375932306933L;

	protected IDomain myDomainObj;
	protected IProblem myProblemObj;

	protected AblePlanningEngine myEngine;
	protected AbleRuleSet myRuleSet;
	protected AbleLogger myTracer;
	protected AbleRuleBlock myRuleBlock;
	protected boolean myDebugFlag = false;
	/**
		 * indicates whether the problem objects are specified explicitly
		 * @serial 
		 */
	protected boolean myProblemInitObjectsExplicitFlag = true;
	
	/**
	 * Contructor
	 * @param engine AblePlanningEngine
	 * @param ruleSet AbleRuleSet
	 * @param tracer AbleLogger
	 * @param ruleBlock AbleRuleBlock
	 */
	public AblePlanningClassicalProblemBuilder(AblePlanningEngine engine, AbleRuleSet ruleSet, AbleLogger tracer,
	AbleRuleBlock ruleBlock) {
		super();
		myEngine = engine;
		myRuleSet = ruleSet;
		myTracer = tracer;
		myRuleBlock = ruleBlock;
		// The engine must be non-null. Its flags are copied once here, so later changes on the
		// engine are not seen by this builder.
		myDebugFlag = myEngine.myDebugFlag;
		myProblemInitObjectsExplicitFlag = myEngine.myProblemInitObjectsExplicitFlag;

		myDomainObj = null;
		myProblemObj = null;

		System.out.println("AblePlanningClassicalProblemBuilder instance created!");

	}

	/**
	 * gets domain object
	 * @return IDomain object
	 */
	protected IDomain getDomainObj() {
		return myDomainObj;
	}
	
	/**
	 * gets problem object
	 * @return IProblem object
	 */
	protected IProblem getProblemObj() {
		return myProblemObj;
	}
	
	/**
	 * builds Planning Domain
	 */
	public void buildPlanningDomain() {

		// Creates an empty domain object
		try {

			DomainImpl domain = new DomainImpl();

			if (domain == null) {
				System.out.println("Error -- planner or domain objects could not be created!!");
				return;
			}

			if (myEngine.myDomain != null)
				domain.setName(myEngine.myDomain);

			// the requirements are taken from the engine
			String reqStr = "";
			if (myEngine.myRequirements != null) {
				for (int reqIdx = 0; reqIdx < myEngine.myRequirements.length; reqIdx++) {
					// Each requirement must be a String. Any other element throws
					// ClassCastException, which the AbleException handler below does not catch.
					reqStr = (String) myEngine.myRequirements[reqIdx];

					domain.addReq(reqStr);
				}
			}

			/*
			 * Form the predicates in the world
			 */
			String defaultType = "Object";

			Hashtable planningPredsHash = myRuleSet.getDeclaredPredicates();
			
			if (myDebugFlag)
				System.out.println("-- Now predicates --");
			if (planningPredsHash != null) {
				// The values of this table are taken as predicate names. Each predicate starts
				// with no arguments; arguments are filled in later from the first precondition or
				// effect that uses it.
				Enumeration kEnum = planningPredsHash.elements();
				if (kEnum != null) {
					while (kEnum.hasMoreElements()) {
						String predName = (String) kEnum.nextElement();
						if (myDebugFlag)
							System.out.println("\tpred: " + predName);

						PredicateImpl aPredImpl = new PredicateImpl(true);
						aPredImpl.setName(predName);

						domain.addPred(aPredImpl);

					}
				}
			}

			Hashtable planningVariablesHash = myRuleSet.getVariables();
			
			if (myDebugFlag)
				System.out.println("-- Now variables --");
			if (planningVariablesHash != null) {
				// Variables are only traced; they add nothing to the domain.
				Enumeration kEnum = planningVariablesHash.elements();
				if (kEnum != null) {
					while (kEnum.hasMoreElements()) {
						AbleVariable aVar = (AbleVariable) kEnum.nextElement();
						if (myDebugFlag)
							System.out.println("\tvar: " + aVar);
					}
				}
			}

			if (myDebugFlag)
				System.out.println("-- Now actions --");

			// create the actions from the planning rules		
			List planningRulesList = myRuleBlock.getEnabledPlanningRules();

			Iterator iterator = planningRulesList.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					AblePlanningRule plRule = (AblePlanningRule) iterator.next();
					if (myDebugFlag)
						System.out.println("\nrule " + plRule); //DEBUG
					// Hierarchical rules are printed even when debugging is off.
					if (plRule instanceof AbleHierarchicalPlanningRule == true)
						System.out.println("\nrule " + plRule); //DEBUG

					// Creates an action to be added to the domain
					ActionImpl action = new ActionImpl(true);
					String actionStr = plRule.getLabel();

					action.setName(actionStr);

					// process the lhs (the preconditions) for the rule
					if (myDebugFlag)
						System.out.println("-- Now preconditions --");
					AbleExpression planningRulePrecondExpr = plRule.getPrecondition();

					Vector preCondPreds = myEngine.convertExprToPredicateList(planningRulePrecondExpr);
					for (int preCondIdx = 0; preCondIdx < preCondPreds.size(); preCondIdx++) {
						AblePredicate preCondExprPred = (AblePredicate) preCondPreds.get(preCondIdx);
						if (myDebugFlag)
							System.out.println("\tlhs :" + preCondExprPred);

						int predIdx = 0;
						// The domain predicate is matched to the functor ignoring case. A
						// precondition with an undeclared functor is skipped, so it adds neither a
						// precondition nor parameters.
						for (predIdx = 0; predIdx < domain.getNumPred(); predIdx++) {
							PredicateImpl pImpl = domain.getPred(predIdx);
							if (pImpl.getPredicateName().equalsIgnoreCase(preCondExprPred.getFunctor()) == true) {

								// if the number of args are not the same - update
								if (pImpl.predSize() != preCondExprPred.getArity()) {
									// add the objs to this predicate
									Vector argsVect = preCondExprPred.getVariables();
									for (int argsIdx = 0; argsIdx < argsVect.size(); argsIdx++) {
										AbleVariable aVar = (AbleVariable) argsVect.get(argsIdx);

										String newObj = aVar.getName();
										String newObjType;
										if (myProblemInitObjectsExplicitFlag)
											newObjType = aVar.getDataTypeName();
										else
											newObjType = defaultType;

										if (myDebugFlag)
											System.out.println("\t\t adding var :" + newObj);

										pImpl.addObj(newObj); // adding newObj to the predicate
										pImpl.putTypeMap(newObj, newObjType);
									}
								}
								// to build a strips.. need a new predicate for this precondition
								PredicateImpl newPredPrecond = new PredicateImpl(true);
								newPredPrecond.setName(pImpl.getPredicateName());
								Vector argsVect = preCondExprPred.getVariables();
								for (int argsIdx = 0; argsIdx < argsVect.size(); argsIdx++) {
									AbleVariable aVar = (AbleVariable) argsVect.get(argsIdx);
									String newObj = aVar.getName();
									String newObjType;
									if (myProblemInitObjectsExplicitFlag)
										newObjType = aVar.getDataTypeName();
									else
										newObjType = defaultType;
									newPredPrecond.addObj(newObj); // adding newObj to the predicate
									newPredPrecond.putTypeMap(newObj, newObjType);
								}

								// Add the precondition to the action
								action.putPrecond(newPredPrecond);

								// declare any parameters for this action
								// from having the predicate as a precondition
								int argsCount = preCondExprPred.getArity();
								int argsIdx = 0;
								argsVect = preCondExprPred.getVariables();
								// getVariables must return at least getArity entries, or this loop
								// goes out of bounds.
								for (; argsIdx < argsCount; argsIdx++) {
									AbleVariable aVar = (AbleVariable) argsVect.get(argsIdx);

									String newParamName = aVar.getName();
									String newParamType;
									if (myProblemInitObjectsExplicitFlag)
										newParamType = aVar.getDataTypeName();
									else
										newParamType = defaultType;

									int paramArraySize = action.getNumParam(); // can have one declaration of a parameter per action

									// search to see if the parameter of this type has been declared
									int numArgsIdx = 0;
									// Parameter names are compared ignoring case, and the first
									// declared type wins. For example, at(x) followed by in(X)
									// yields the single parameter x.
									for (; numArgsIdx < paramArraySize; numArgsIdx++) {
										String paramName = action.getParam(numArgsIdx);
										if (newParamName.equalsIgnoreCase(paramName) == true)
											break;
									}
									if (numArgsIdx == paramArraySize) {
										action.putParam(newParamName);
										action.putParamMap(newParamName, newParamType);
									}
								}

								// Only the first domain predicate whose name matches is used.
								break;

							}
						}
					}

					// now get the effects from the rule..
					Vector planningRuleEffects = plRule.getEffects();
					if (myDebugFlag)
						System.out.println("-- Now effects --");

					int effectIdx = 0;
					for (; effectIdx < planningRuleEffects.size(); effectIdx++) {
						AbleConsequentClause plRuleEffect = (AbleConsequentClause) planningRuleEffects.get(effectIdx);
						if (myDebugFlag)
							System.out.println("\tclause: " + plRuleEffect);

						AbleRd rhs;
						AbleRd lhs;

						String string_NOT = "not";

						lhs = plRuleEffect.getLhs();

						rhs = plRuleEffect.getRhs();

						// The left side of an effect is only traced; only the right side shapes
						// the action.
						if (lhs instanceof AbleGenericLiteral) {
							AblePredicate effectPred = (AblePredicate) lhs.getGenericValue();
							if (myDebugFlag)
								System.out.println("\tlhs :" + effectPred);

						}

						if (rhs instanceof AbleGenericLiteral) {
							AblePredicate effectPred =
								(AblePredicate) rhs.getGenericValue();
							if (myDebugFlag)
								System.out.println("\trhs :" + effectPred);

							String test = effectPred.getFunctor();
							boolean notFlag = false;
							// For a 'not' functor (any case), the first argument must be the
							// AblePredicate that is deleted. Any further arguments are ignored.
							if (test.equalsIgnoreCase(string_NOT) == true) {
								// the effect is 'not'(predicate): the predicate is deleted
								Vector args = effectPred.getArguments();
								if (args.size() <= 0) {
									System.out.println("Error - a predicate cannot be 'not' with no args");
									continue;
								}
								effectPred = (AblePredicate) args.get(0);
								notFlag = true;
							}

							// add the predicate from the effect (AblePredicate) to the p4j predicate
							PredicateImpl newPredEffect = null;

							// search through predicates in domain
							int predIdx = 0;
							// An effect whose functor matches no domain predicate is dropped, with
							// no message.
							for (; predIdx < domain.getNumPred(); predIdx++) {
								PredicateImpl pImpl = domain.getPred(predIdx);
								if (pImpl.getPredicateName().equalsIgnoreCase(effectPred.getFunctor()) == true) {

									// if the number of args are not the same - update
									if (pImpl.predSize() != effectPred.getArity()) {

										Vector argsVect = effectPred.getVariables();
										for (int argsIdx = 0; argsIdx < argsVect.size(); argsIdx++) {
											AbleVariable aVar = (AbleVariable) argsVect.get(argsIdx);

											String newObj = aVar.getName();
											String newObjType;
											if (myProblemInitObjectsExplicitFlag) {
												newObjType = aVar.getDataTypeName();
											} else
												newObjType = defaultType;

											if (myDebugFlag)
												System.out.println("\t\t adding var :" + newObj);

											pImpl.addObj(newObj);
											pImpl.putTypeMap(newObj, newObjType);
										}
									}
									// to build a strips.. need a new predicate for this effect
									newPredEffect = new PredicateImpl(true);
									newPredEffect.setName(pImpl.getPredicateName());
									Vector argsVect = effectPred.getVariables();
									for (int argsIdx = 0; argsIdx < argsVect.size(); argsIdx++) {
										AbleVariable aVar = (AbleVariable) argsVect.get(argsIdx);
										String newObj = aVar.getName();
										String newObjType;
										if (myProblemInitObjectsExplicitFlag)
											newObjType = aVar.getDataTypeName();
										else
											newObjType = defaultType;
										newPredEffect.addObj(newObj); // adding newObj to the effect predicate
										newPredEffect.putTypeMap(newObj, newObjType);
									}

									// declare any parameters for this action
									// from having the predicate as the effect
									int argsCount = effectPred.getArity();
									// This reuses argsVect from the copy above, so it holds this
									// effect's variables. As with preconditions, it needs at least
									// getArity entries.
									for (int numArgsIdx = 0; numArgsIdx < argsCount; numArgsIdx++) {
										AbleVariable aVar = (AbleVariable) argsVect.get(numArgsIdx);

										String newParamName = aVar.getName();
										String newParamType;
										if (myProblemInitObjectsExplicitFlag)
											newParamType = aVar.getDataTypeName();
										else
											newParamType = defaultType; // assumes all objects same if none declared

										int paramArraySize = action.getNumParam(); // can have one MAX declaration of a parameter per action

										// search to see if the parameter of this type has been declared
										int paramIdx = 0;
										for (; paramIdx < paramArraySize; paramIdx++) {
											String paramName = action.getParam(paramIdx);
											if (newParamName.equalsIgnoreCase(paramName) == true)
												break;
										}
										if (paramIdx == paramArraySize) {
											action.putParam(newParamName);
											action.putParamMap(newParamName, newParamType);
										}
									}

									// if the predicate had a "not" as the funct then it is a DEL in strips model
									if (notFlag == true) {
										action.putDelete(newPredEffect);
									} else {
										// everything else is an ADD in the strips model
										action.putAdd(newPredEffect);
									}

									break;

								}
							}
						}
					} // end for effects

					if (myDebugFlag) {
						System.out.println("==========================================");
						System.out.println("===== Action created in p4j ===== \n" + action);
						System.out.println("==========================================");
					}
					domain.addAction(action);
				}
			}

			// The domain is stored only after every action is built. An AbleException skips this
			// line, is reported and clears myDomainObj.
			myDomainObj = domain;

            System.out.println("==========================================");
            System.out.println("===== Planner4J Domain is: ===== \n" + myDomainObj);
            System.out.println("==========================================");
			
		} catch (AbleException e) {
			myDomainObj = null;
			System.out.println("Error -- planning domain could not be built: " + e);
		}

	}

	/**
	 * builds Planning Problem
	 */
	protected void buildPlanningProblem() {

		ProblemImpl problem = new ProblemImpl();
		String defaultType = "Object";

		// Without a domain from buildPlanningDomain, no problem is built and myProblemObj stays as
		// it was.
		if (myDomainObj != null && problem != null) {
			try {
				// The problem name is fixed. An AbleException thrown anywhere below is reported
				// and clears myProblemObj.
				problem.setName("problem1");
				problem.setDomain(myDomainObj.getName());
				AbleExpression planningProblemGoalExpr = null;
				Vector preCondPreds = new Vector();

				String constStrVal = "";

				// With no object list, objects are deduced from the initial and goal predicates
				// only when myProblemInitObjectsExplicitFlag is false.
				if (myEngine.myProblemInitObjects == null) {
					System.out.println("Warning - there are no objects in the problem. Will be deducing them \n" +
					                   "    from the initial state but will assume that they are of type -- " + defaultType);

				} else {
					for (int iObjsIdx = 0; iObjsIdx < myEngine.myProblemInitObjects.length; iObjsIdx++) {
						preCondPreds.addAll(
							myEngine.convertExprToPredicateList(myEngine.myProblemInitObjects[iObjsIdx]));
					}

					// goes through all of the object predicates and records their args
					// as objects of the type named by the functor
					for (int predIdx = 0; predIdx < preCondPreds.size(); predIdx++) {
						AblePredicate preCondExprPred = (AblePredicate) preCondPreds.get(predIdx);

						// get the name of the class of this predicate, and the name
						// of the object on which it is being required
						String className = preCondExprPred.getFunctor();
						// The functor names a type and its arguments are objects of that type. For
						// example, block(a, b) declares type block with objects a and b, in both
						// the problem and the domain.
						problem.addObjectType(className);

						// modify the domain to show what objects are in the domain
						((DomainImpl) myDomainObj).addType(className);

						Vector argsVect = preCondExprPred.getArguments();
						ArrayList newArgsList = new ArrayList();
						if (argsVect != null) {
							int argsVectSize = argsVect.size();
							for (int argsIdx = 0; argsIdx < argsVectSize; argsIdx++) {
								// get the constant that is the problem object

								String newObj = "";

								Object newObjValue = argsVect.get(argsIdx);

								// an unrecognized value keeps the previous name
								if (newObjValue instanceof AbleVariable) {
									constStrVal = ((AbleVariable) newObjValue).getName();
								} else if (newObjValue instanceof String) {
									constStrVal = (String) newObjValue;
								} else if (newObjValue instanceof AbleStringLiteral) {
									AbleStringLiteral constValObj = (AbleStringLiteral) newObjValue;
									constStrVal = constValObj.getStringValue();
								}
								newObj = constStrVal;

								problem.addObject(newObj);
								newArgsList.add(newObj);
							}
							problem.putObjectMap(className, newArgsList);
						}
					}
				}

				// list of objects extracted from the initial state in order to form a default object set
				// if objects were not explicitly specified
				ArrayList iStateObjsList = new ArrayList();
				if (myEngine.myInitialState == null) {
					System.out.println("Warning - the initial state is null. Seems like an error");
				} else {

					for (int iStIdx = 0; iStIdx < myEngine.myInitialState.length; iStIdx++) {
						// The list still holds the object predicates added above. The loop below
						// starts at index 0, so those object predicates also become initial-state
						// predicates.
						preCondPreds.addAll(
							myEngine.convertExprToPredicateList(myEngine.myInitialState[iStIdx]));
					}

					for (int iStIdx = 0; iStIdx < preCondPreds.size(); iStIdx++) {
						// add an initial state predicate for the problem
						AblePredicate preCondExprPred = (AblePredicate) preCondPreds.get(iStIdx);

						PredicateImpl groundPred = myEngine.convertAblePredicateToGroundP4JPredicate(preCondExprPred);
						if (groundPred != null) {
							// Deduced objects are kept once each, compared ignoring case, and only
							// when objects are not given explicitly.
							if (myProblemInitObjectsExplicitFlag == false) {
								for (int objListIdx = 0;
									objListIdx < groundPred.predSize();
									objListIdx++) {
									String objName = groundPred.getObj(objListIdx);

									// check if on the list of objects already
									int objSubListIdx = 0;
									for (; objSubListIdx < iStateObjsList.size(); objSubListIdx++) {
										int compare =
											objName.compareToIgnoreCase(
												(String) iStateObjsList.get(objSubListIdx));
										if (compare == 0)
											break;
									}

									if (objSubListIdx == iStateObjsList.size()) // didn't find a match
										{
										iStateObjsList.add(objName); // to form later the default type of Objects
										problem.addObject(objName); // to form objects of the specified type -- Object
									}
								}
							}
							// by this point the objects forming the grounded predicates have been added
							problem.addInitPred(groundPred);
						} else
							System.out.println(
								"Error - could not convert Able predicate " + "('" + preCondExprPred + "') " + "to planner4j predicate in initial list");
					}

				}

				if (myEngine.myGoalState == null) {
					System.out.println("Warning - the Goal state is null. Seems like an error");
				} else {
					planningProblemGoalExpr = myEngine.myGoalState;

					// The list is replaced here rather than appended to, so only goal predicates
					// are turned into goals.
					preCondPreds = myEngine.convertExprToPredicateList(planningProblemGoalExpr);

					for (int gStIdx = 0; gStIdx < preCondPreds.size(); gStIdx++) {
						// add each predicate (to then become a goal element)
						AblePredicate preCondExprPred = (AblePredicate) preCondPreds.get(gStIdx);
						PredicateImpl groundPred = myEngine.convertAblePredicateToGroundP4JPredicate(preCondExprPred);

						if (groundPred != null) {
							if (myProblemInitObjectsExplicitFlag == false) {
								for (int objListIdx = 0;
									objListIdx < groundPred.predSize();
									objListIdx++) {
									String objName = groundPred.getObj(objListIdx);

									// check if on the list of objects already
									int objSubListIdx = 0;
									// The list is shared with the initial-state pass, so an object
									// already found there is not added again.
									for (; objSubListIdx < iStateObjsList.size(); objSubListIdx++) {
										int compare =
											objName.compareToIgnoreCase((String) iStateObjsList.get(objSubListIdx));
										if (compare == 0)
											break;
									}

									if (objSubListIdx == iStateObjsList.size()) // didn't find a match
										{
										iStateObjsList.add(objName); // to form later the default type of Objects
										problem.addObject(objName); // to form objects of the specified type -- Object
									}
								}
							}

							// by this point the objects forming the grounded predicates have been added
							problem.addGoalPred(groundPred);

						} else
							System.out.println(
								"Error - could not convert Able predicate " + "('" + preCondExprPred + "') " + "to planner4j predicate in goal list");
					}
				} // end else goal

				// Every deduced object is filed under the single default type.
				if (myProblemInitObjectsExplicitFlag == false) {
					// Handle the case when types are not explicitly specified -- meaning
					// they are all of the default type Object so add that as the object type
					problem.addObjectType(defaultType);
					problem.putObjectMap(defaultType, iStateObjsList);

				}

				// success
				myProblemObj = problem;
                System.out.println("==========================================");
                System.out.println("===== Planner4J Problem is: ===== \n" + myProblemObj);
                System.out.println("==========================================");

			} catch (AbleException e) {
				myProblemObj = null;
				System.out.println("Error -- planning problem could not be built: " + e);
			}
		} else
			System.out.println("Error -- planner, domain or problem objects could not be created!!");
	}
}
