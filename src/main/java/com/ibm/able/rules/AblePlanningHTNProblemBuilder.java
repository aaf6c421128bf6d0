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
import com.ibm.able.planner4J.planners.htnPlannerImpl.ActionCollection;
import com.ibm.able.planner4J.planners.htnPlannerImpl.HTNDomainImpl;
import com.ibm.able.planner4J.planners.htnPlannerImpl.Schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds the Planner4J domain and problem from the engine, rule set and rule block given at
 * construction. buildPlanningDomain must run before buildPlanningProblem, because the problem
 * needs myDomainObj to be non-null and casts it to DomainImpl.
 */
public class AblePlanningHTNProblemBuilder implements Serializable
{
	static String clsNm = "AblePlanningHTNProblemBuilder";
	static final long serialVersionUID = 8496173375932306933L;

   protected IDomain myDomainObj;
   protected IProblem myProblemObj;
   
   protected AblePlanningEngine myEngine;
   protected AbleRuleSet myRuleSet;
   protected AbleLogger myTracer;
   protected AbleRuleBlock myRuleBlock;
   protected boolean myDebugFlag=false;
   protected boolean myHTNProblemFlag=false;
   // flag indicating whether init objects are explicitly provided or not
   protected boolean myProblemInitObjectsExplicitFlag=true; 
   
   public AblePlanningHTNProblemBuilder(AblePlanningEngine engineInst, AbleRuleSet ruleSetInst, AbleLogger tracer, AbleRuleBlock ruleBlock)
   {
       // Init the instance variables needed
       myEngine=engineInst;
       myRuleSet=ruleSetInst;
       myTracer=tracer;
       myRuleBlock=ruleBlock;
       
       // retrieve the debug flag from AbleplanningEngine instance
       myDebugFlag=myEngine.myDebugFlag;
       // This flag decides every type string written below. When true, each variable's
       // getDataTypeName() is used. When false, every variable and object is typed as the default
       // "Object".
       myProblemInitObjectsExplicitFlag=myEngine.myProblemInitObjectsExplicitFlag;
	   
	   // init internal variables needed
       myDomainObj=null;
       myProblemObj=null;
       // Printed whether or not the debug flag is set.
       System.out.println("AblePlanningHTNProblemBuilder instance created!");
    
   }

   /**
    * Both getters return null until the matching build method has completed without an
    * AbleException.
    */
   protected IDomain getDomainObj() { return myDomainObj;}
   protected IProblem getProblemObj() {return myProblemObj;}
   

   /**
    * The buildPlanningDomain method reads pre-defined pieces of information like
    * predicates, variables, domain name and creates a P4J IDomain instance
    *
    */
   public void buildPlanningDomain()
   {
	   // myDomainObj is assigned only at the end of this block. An AbleException anywhere inside
	   // leaves it at its earlier value, which is null on a fresh builder, so buildPlanningProblem
	   // then reports an error.
	   try
	   {
	    // Create the domain object
	    HTNDomainImpl IDomainObject=new HTNDomainImpl();
	
	    if ((IDomainObject == null) )
	    {
	    	System.out.println("Error -- planner or domain objects could not be created!!");
	    	return; 
	    }
	    
	    // Dump the domain name first
	    if(myEngine.myDomain != null) { IDomainObject.setName(myEngine.myDomain);}
	    
	    // Dump the requirements
	    String emptyStr="";
	    if(myEngine.myRequirements!= null) 
	    	{
		    	for(int i=0;i<myEngine.myRequirements.length;i++)
		    	{
		    		// Each requirement entry is cast to String, so non-string entries throw
		    		// ClassCastException.
		    		IDomainObject.addReq((String) myEngine.myRequirements[i]);
		    	}
	    	} // end-if requirements != null
	    
	    // Default type used when the init objects are not given explicitly
	    String typeStr="Object";
	    
	    // Dump the predicates in the scenario
	    Hashtable declaredPredicates=myRuleSet.getDeclaredPredicates();
	    if(myDebugFlag) System.out.println("-- Now predicates --");
	    if(declaredPredicates!= null)
	    {
	    	Enumeration listOfPreds=declaredPredicates.elements();
	    	if(listOfPreds != null)
	    	{
	    		while(listOfPreds.hasMoreElements())
	    		{
	    			// The declared-predicate table holds predicate names as String values.
	    			// Hashtable enumeration order is unspecified, so the order of predicates in
	    			// the domain is not fixed. Each predicate starts with no arguments; its
	    			// arguments are filled in from the first rule that uses it.
	    			String pred=(String) listOfPreds.nextElement();
	    			if(myDebugFlag) System.out.println("\tpred: " + pred);
	    			PredicateImpl lclAbleP4JPredObj=new PredicateImpl(true);
	    			lclAbleP4JPredObj.setName(pred);
	    			IDomainObject.addPred(lclAbleP4JPredObj);
	    		} // end-while
	    	} // end-if
	    } // end-if-predicates != null
	
	    // Variables are only listed in debug output; none of them is added to the domain.
	    Hashtable variables=myRuleSet.getVariables();
	    if(myDebugFlag) System.out.println("-- Now variables --");
	    if(variables!= null)
	    {
	    	Enumeration listOfVars=variables.elements();
	    	if(listOfVars != null)
	    	{
	    		while(listOfVars.hasMoreElements())
	    		{
	    			AbleVariable lclAblePredObj=(AbleVariable) listOfVars.nextElement();
	    			if(myDebugFlag) System.out.println("\tvar: " + lclAblePredObj);
	    			
	    		} // end-while
	    	} // end-if
	    } // end-if-variables != null
		
	    // Dump the actions in the scenario
	    if(myDebugFlag) System.out.println("-- Now actions --");
	    // Only enabled planning rules are converted. Each one becomes exactly one Schema or one
	    // ActionImpl, never both.
	    Iterator ruleItr=myRuleBlock.getEnabledPlanningRules().iterator();
	    if(ruleItr != null)
	    {
	    	while(ruleItr.hasNext())
	    	{
	    		AblePlanningRule lclAblePlanningRule=(AblePlanningRule) ruleItr.next();
	    		Schema lclAbleP4JSchemaObj=null;
	    		ActionImpl lclAbleP4JActionObj = null;
	    		AbleHierarchicalPlanningRule lclAbleHTNPlanningRule=null; 
	    		if(lclAblePlanningRule instanceof com.ibm.able.rules.AbleHierarchicalPlanningRule)
	    		{
	    			if(myDebugFlag) System.out.println("\n hierarchical rule " + lclAblePlanningRule);
	    			lclAbleHTNPlanningRule=(AbleHierarchicalPlanningRule) lclAblePlanningRule;
	    			// A hierarchical rule with a null or empty expansion list is treated as a
	    			// plain action. myHTNProblemFlag is set by the first schema and is never
	    			// cleared here.
	    			if(lclAbleHTNPlanningRule.getExpansions() != null && lclAbleHTNPlanningRule.getExpansions().size() > 0)
	    			{
	    				lclAbleP4JSchemaObj= new Schema(true);
	    				myHTNProblemFlag=true;    				
	    			}
	    		}
	    		if(lclAbleP4JSchemaObj == null) // is not of type HTN but a regular Action rule
	    		{
	    			if(myDebugFlag) System.out.println("\nrule " + lclAblePlanningRule);
	    			lclAbleP4JActionObj = new ActionImpl(true);
	    		}
	    		if(lclAbleP4JSchemaObj != null)
	    		{
	    			lclAbleP4JSchemaObj.setName(lclAblePlanningRule.getLabel());
	    		}
	    		else
	    		{
	    			lclAbleP4JActionObj.setName(lclAblePlanningRule.getLabel());
	    		}
	    		if(myDebugFlag) System.out.println("-- Now preconditions --");
	    		
	    		AbleExpression lclExpr=lclAblePlanningRule.getPrecondition();
	    		// The list returned for the precondition is indexed without a null check.
	    		Vector lclAblePredList=myEngine.convertExprToPredicateList(lclExpr);
	    		for(int plCtr=0; plCtr < lclAblePredList.size(); plCtr++)
	    		{
	    			AblePredicate lclAblePredObj=(AblePredicate) lclAblePredList.get(plCtr);
	    			if(myDebugFlag) System.out.println("\tlhs :" + lclAblePredObj);
	
	    			// Dump the predicates
	        	    PredicateImpl eachPredObj=null;
	        	    // Each precondition is matched to a declared predicate by case-insensitive
	        	    // name, and the break at the end of the match stops at the first hit. A
	        	    // precondition whose functor matches no declared predicate is dropped without
	        	    // any message.
	        	    for(int predCtr=0;predCtr < IDomainObject.getNumPred();predCtr++)
	        	    {
	        	    	eachPredObj=IDomainObject.getPred(predCtr);
	        	    	if(eachPredObj.getPredicateName().equalsIgnoreCase(lclAblePredObj.getFunctor()))
	        	    	{
	        	    		// A declared predicate starts with size 0, so its first usage fixes
	        	    		// its argument names and types. For example, (at ?v ?l) adds ?v and
	        	    		// ?l. Once the size equals the usage's arity, later usages leave the
	        	    		// declared predicate unchanged.
	        	    		if(eachPredObj.predSize() != lclAblePredObj.getArity()) {
	        	    			// Add the missing variables
	        	    			Vector ablePredVars=lclAblePredObj.getVariables();
	        	    			for(int k=0;k<ablePredVars.size();k++)
	        	    			{
	        	    				AbleVariable lclAbleVarObj=(AbleVariable) ablePredVars.get(k);
	        	    				String localVarName=lclAbleVarObj.getName();
	        	    				String localVarType=typeStr;
	        	    				if(myProblemInitObjectsExplicitFlag) localVarType=lclAbleVarObj.getDataTypeName();
	        	    				if(myDebugFlag) System.out.println("\t\t adding var :" + localVarName);
	        	    				eachPredObj.addObj(localVarName);
	        	    				// Now add the variable type map for later use
	        	    				eachPredObj.putTypeMap(localVarName,localVarType);
	        	    			}
	        	    		} // end=if
	        	    		// A fresh predicate is built for each usage, so the condition carries
	        	    		// this rule's own variable names rather than those stored on the
	        	    		// declared predicate.
	        	    		PredicateImpl localPredObj= new PredicateImpl(true); localPredObj.setName(eachPredObj.getPredicateName());
	        	    		// Every object in the P4J predicate maps to an Able variable and not to an Able object
	        	    		Vector ablePredVars=lclAblePredObj.getVariables();
	        	    		for(int k=0;k<ablePredVars.size();k++)
	        	    		{
	        	    			AbleVariable lclAbleVarObj=(AbleVariable) ablePredVars.get(k);
	        	    			String localVarName=lclAbleVarObj.getName();
	        	    			String localVarType=typeStr; // default type
	        	    			if(myProblemInitObjectsExplicitFlag) localVarType=lclAbleVarObj.getDataTypeName();
	        	    			localPredObj.addObj(localVarName);
	        	    			// Now add the variable type mapping info to later use
	        	    			localPredObj.putTypeMap(localVarName, localVarType);
	        	    		} // end - for
	        	    		if(lclAbleP4JSchemaObj != null) lclAbleP4JSchemaObj.putPrecond(localPredObj);
	        	    		else lclAbleP4JActionObj.putPrecond(localPredObj);
	        	       	    // The variables in the predicate should also be recorded as parameters
	        	    		int arity=lclAblePredObj.getArity();
	        	    		int varType=0;
	        	    		Vector paramList=lclAblePredObj.getVariables();
	        	    		// This loop runs to getArity() but reads from getVariables(), so it
	        	    		// relies on that vector having at least arity entries.
	        	    		for(int p=0;p<arity;p++)
	        	    		{
	        	    			AbleVariable lclVarObj=(AbleVariable) paramList.get(p);
	        	    			String refLclVarName=lclVarObj.getName();
	        	    			String refLclVarType=typeStr;
	        	    			if(myProblemInitObjectsExplicitFlag) refLclVarType=lclVarObj.getDataTypeName();
	        	    			// Check to see if the local variable is already there in the list of parameters. If not, add it
	        	    			int prmLstIdx=0;
	        	    			int lclParamListSize=0;
	        	    			if(lclAbleP4JSchemaObj != null) lclParamListSize=lclAbleP4JSchemaObj.getNumParam();
	        	    			else lclParamListSize=lclAbleP4JActionObj.getNumParam();
	        	    			// Parameter names are kept unique by a case-insensitive linear
	        	    			// search, and the first type seen for a name is the one kept. For
	        	    			// example, (road ?from ?to) followed by (vehicle-at ?v ?from)
	        	    			// gives the parameters ?from, ?to, ?v.
	        	    			while(prmLstIdx < lclParamListSize)
	        	    			{
	        	    				String lclVarName="";
	        	    				if(lclAbleP4JSchemaObj != null) lclVarName=lclAbleP4JSchemaObj.getParam(prmLstIdx);
	        	    				else  lclVarName=lclAbleP4JActionObj.getParam(prmLstIdx);
	        	    				// Within the same action, you can have objects of the same type in a boolean and effects
	        	    				// statement. A good example of this is the driving action. Here you have (= ?from ?to) in
	        	    				// a boolean specification and (road ?from ?to) in the precondition
	        		                /*
	        		            	 (:action drive
	        		            	  :parameters
	        		            	     (?v - vehicle ?from - location ?to - location)
	        		            	  :precondition
	        		            		  (and (vehicle-at ?v ?from)(road ?from ?to)(= ?from ?to)(driving-age ?d ?from)(not (female ?d)))
	        		            	  :effect
	        		            		  (and (vehicle-at ?v ?to)))
	        	    			     */
	        	    				if(refLclVarName.equalsIgnoreCase(lclVarName)) break;
	        	    				else prmLstIdx++;
	        	    			} // end-while
	        	    			// The index reaches the list size only when the search loop
	        	    			// finished without a break, meaning the name is new.
	        	    			if(prmLstIdx == lclParamListSize) // which means it something to be added to the parameter list
	        	    			{
	        	    				if(lclAbleP4JSchemaObj != null) {
	        	    					lclAbleP4JSchemaObj.putParam(refLclVarName);
	        	    					lclAbleP4JSchemaObj.putParamMap(refLclVarName, refLclVarType);
	        	    				}
	        	    				else {
	        	    					lclAbleP4JActionObj.putParam(refLclVarName);
	        	    					lclAbleP4JActionObj.putParamMap(refLclVarName, refLclVarType);	        		    					
	        	    				} // end-else
	        	    			} // end-if
	        	    		}
	        	
								// Stops the scan over declared predicates once the matching one
								// has been handled.
								break;	    		    		
	        	    	} // end-if
	        	
						}
	    		} // end for each precondition
	
	    		Vector effectsList=lclAblePlanningRule.getEffects();
	    		if(myDebugFlag) System.out.println("-- Now effects --");
	    		for(int conseCtr=0; conseCtr < effectsList.size(); conseCtr++)
	    		{
	    			// Every entry in the effects vector must be an AbleConsequentClause, otherwise
	    			// the cast throws.
	    			AbleConsequentClause lclAbleConsequentClause=(AbleConsequentClause) effectsList.get(conseCtr);
	    			if(myDebugFlag) System.out.println("\tclause: " + lclAbleConsequentClause);
	    			AbleRd lhs=lclAbleConsequentClause.getLhs();
	    			AbleRd rhs=lclAbleConsequentClause.getRhs();
	    			String negKeyword="not";
	    			AblePredicate lclAblePredObj=null;
	    			// If both sides are generic literals, the rhs value replaces the lhs one. Only
	    			// a clause whose rhs is a generic literal adds anything to the add or delete
	    			// lists; a clause with only a generic lhs is printed and then ignored.
	    			if(lhs instanceof AbleGenericLiteral)
	    			{
	    				Object genericObj=lhs.getGenericValue();
	    				lclAblePredObj=(AblePredicate) genericObj;
	    				if(myDebugFlag) System.out.println("\tlhs :" + lclAblePredObj);
	    			}
	    			if(rhs instanceof AbleGenericLiteral)
	    			{
	    				Object genericObj=rhs.getGenericValue();
	    				lclAblePredObj=(AblePredicate) genericObj;
	    				if(myDebugFlag) System.out.println("\trhs :" + lclAblePredObj);
	    	    		
	    	    		// Check to see if the 'not' keyword is present or not and set a flag.
	    	    		// The condition is that if 'not' is there then the predicate should be added to the 
	    	    		// Delete list. If just a predicate is present then the predicate should be added to the Add 
	    	    		// list. The parse tree generated by Able is somewhat general and needs self-resolution as regards to where
	    	    		// a given list should go
	    	    		String functorStr=lclAblePredObj.getFunctor();
	    	    		int negFlag=0;
	    	    		AblePredicate ablePredObj=null;
	    	    		// The "not" keyword is matched case-insensitively. Only the first argument
	    	    		// is kept as the negated predicate, and it must be an AblePredicate.
	    	    		if(functorStr.equalsIgnoreCase(negKeyword))
	    	    		{
	    	    			// Get the negated predicate from the first argument and keep that. Also, the property 
	    	    			// that the 'not' is present is now propagated
	    	    			Vector predParams=lclAblePredObj.getArguments();
	    	    			// A "not" with no arguments is reported, and the continue skips the
	    	    			// whole clause.
	    	    			if(predParams.size() > 0) { ablePredObj=(AblePredicate) predParams.get(0); negFlag=1;}
	    	    			else {  System.out.println("Error - a predicate cannot be 'not' with no args"); continue;}
	    	    		} else ablePredObj=lclAblePredObj;
	    	    		
	    	    		// As with preconditions, an effect whose functor matches no declared
	    	    		// predicate is dropped.
	    	    		PredicateImpl eachPredObj=null;
	    	    		for(int predCtr=0;predCtr < IDomainObject.getNumPred();predCtr++)
	    	    		{
	    	    			eachPredObj=IDomainObject.getPred(predCtr);
	    	    			if(eachPredObj.getPredicateName().equalsIgnoreCase(ablePredObj.getFunctor()))
	    	    			{
	    	    				// Same first-usage filling of the declared predicate's arguments
	    	    				// as for preconditions. Effects therefore also fix argument names
	    	    				// for predicates that no precondition has used yet.
	    	    				if(eachPredObj.predSize() != ablePredObj.getArity()) {
	    	    					// Add the missing variables
	    	    					Vector ablePredVars=ablePredObj.getVariables();
	    	    					for(int k=0;k<ablePredVars.size();k++)
	    	    					{
	    	    						AbleVariable lclAbleVarObj=(AbleVariable) ablePredVars.get(k);
	    	    						String localVarName=lclAbleVarObj.getName();
	    	    						String localVarType=typeStr;	
	    	    						if(myProblemInitObjectsExplicitFlag) localVarType=lclAbleVarObj.getDataTypeName();
	    	    						if(myDebugFlag) System.out.println("\t\t adding var :" + localVarName);
	    	    						eachPredObj.addObj(localVarName);
	    	    						// Also add the variable type map for later use
	    	    						eachPredObj.putTypeMap(localVarName, localVarType);
	    	    					} // end-for-addVars
	    	    				} // end if
	    	    				// The variables in the predicate should also be recorded as parameters
	    	    				int arity=ablePredObj.getArity();
	    	    				// Variables that appear only in effects still become action
	    	    				// parameters, so the parameter list is the union of precondition
	    	    				// and effect variables, in order of first appearance.
	    	    				int varType=0;
	    	    				Vector paramList=ablePredObj.getVariables();
	    	    				for(int p=0;p<arity;p++)
	    	    				{
	    	    					AbleVariable lclVarObj=(AbleVariable) paramList.get(p);
	    	    					String refLclVarName=lclVarObj.getName();
	    	    					String refLclVarType=typeStr;
	    	    					if(myProblemInitObjectsExplicitFlag) refLclVarType=lclVarObj.getDataTypeName();
	    	    					// Check to see if the local variable is already there in the list of parameters. If not, add it
	    	    					int prmLstIdx=0;
	    	    					int lclParamListSize=0;
	    	    					if(lclAbleP4JSchemaObj != null) lclParamListSize=lclAbleP4JSchemaObj.getNumParam();
	    	    					else lclParamListSize=lclAbleP4JActionObj.getNumParam();
	    	    					while(prmLstIdx < lclParamListSize)
	    	    					{
	    	    						String lclVarName="";
	    	    						if(lclAbleP4JSchemaObj != null) lclVarName=lclAbleP4JSchemaObj.getParam(prmLstIdx);
	    	    						else lclVarName=lclAbleP4JActionObj.getParam(prmLstIdx);
	    	    						// Within the same action, you can have objects of the same type in a boolean and effects
	    	    						// statement. A good example of this is the driving action. Here you have (= ?from ?to) in
	    	    						// a boolean specification and (road ?from ?to) in the precondition
	    	    						/*
	    	    						(:action drive
	    	    							  :parameters
	    	    							     (?v - vehicle ?from - location ?to - location)
	    	    							  :precondition
	    	    								  (and (vehicle-at ?v ?from)(road ?from ?to)(= ?from ?to)(driving-age ?d ?from)(not (female ?d)))
	    	    							  :effect
	    	    								  (and (vehicle-at ?v ?to)))
	    	    						 */
	    	    						if(refLclVarName.equalsIgnoreCase(lclVarName)) break;
	    	    						else prmLstIdx++;
	    	    					} // end-while
	    	    					if(prmLstIdx == lclParamListSize) // which means it something to be added to the parameter list
	    	    					{
	    	    						if(lclAbleP4JSchemaObj != null)
	    	    						{
	    	    							lclAbleP4JSchemaObj.putParam(refLclVarName);
	    	    							lclAbleP4JSchemaObj.putParamMap(refLclVarName, refLclVarType);
	    	    						} // end-if
	    	    						else
	    	    						{
	    	    							lclAbleP4JActionObj.putParam(refLclVarName);
	    	    							lclAbleP4JActionObj.putParamMap(refLclVarName, refLclVarType);
	    	    						} // end-else
	    	    					} // end-if
	    	    				} // end-for-forEachPred
	    	    		
	    	    				// Set the predicate structure within which we have the expression that is on the RHS
	    	    				PredicateImpl localPredObj= new PredicateImpl(true); localPredObj.setName(eachPredObj.getPredicateName());
	    	    				Vector ablePredVars=ablePredObj.getVariables();
	    	    				for(int k=0;k<ablePredVars.size();k++)
	    	    				{
	    	    					AbleVariable lclAbleVarObj=(AbleVariable) ablePredVars.get(k);
	    	    					String localVarName=lclAbleVarObj.getName();
	    	    					String localVarType=typeStr;
	    	    					if(myProblemInitObjectsExplicitFlag) localVarType=lclAbleVarObj.getDataTypeName();
	    	    					localPredObj.addObj(localVarName);
	    	    					// Also add the variables to the variable type map for later use
	    	    					localPredObj.putTypeMap(localVarName, localVarType);
	    	    				} // end-for
	    	    				// The 'negFlag' flag indicates whether we should be adding the localPredObj to an ActionImpl/Schema's
	    	    				// delete list or the Add list. If negFlag == 1 then the 'not' was present and predicate has to go into the
	    	    				// delete list, else it should go into the Add List
	    	    				if(negFlag == 1) { 
	    	    					// The break after the if/else runs in both the schema and the
	    	    					// action case, so at most one delete entry is added per
	    	    					// clause.
	    	    					if(lclAbleP4JSchemaObj != null) lclAbleP4JSchemaObj.putDelete(localPredObj);
	    	    					else lclAbleP4JActionObj.putDelete(localPredObj); break;
	    	    				} // end-if
	    	    				else {if(lclAbleP4JSchemaObj != null) lclAbleP4JSchemaObj.putAdd(localPredObj);
	    	    					else lclAbleP4JActionObj.putAdd(localPredObj);
	    	    					// At most one add entry is added per clause.
	    	    					break;
	    	    				}
	    	    			} // end-if Get the predicate name from the local predicate specification
	    	    		} // end-for
	    	    		
	    			}
	    		}  //end for each postconditions
	    		
	    		// Only schemas have expansions. Plain actions skip this section.
	    		if(myDebugFlag) System.out.println("-- Now expansions --");
	    		if(lclAbleP4JSchemaObj != null) 
	    		{
	    			// Schema/HTN planning rules will have expansions associated with them that represent the set of
	    			// sub-actions available which may lead to a solution
	    			Vector expansionsList=lclAbleHTNPlanningRule.getExpansions();
	    			// Collection of sub-actions for the current expansion of the rule
	    			ActionCollection lclAbleP4JActionCollObj=null;
	    			for(int expansionCtr=0; expansionCtr < expansionsList.size(); expansionCtr++)
	    			{
	    				lclAbleP4JActionCollObj=new ActionCollection();
	    				// Each expansion is a Vector of AbleConsequentClause entries. A sub-action
	    				// is taken only from a clause's rhs, and it is kept only if its functor
	    				// names a declared predicate.
	    				Vector clausesListPerExpansion=(Vector) expansionsList.get(expansionCtr);
	    				for(int clausesListCtr=0; clausesListCtr < clausesListPerExpansion.size(); clausesListCtr++)
	    				{
	    					AbleConsequentClause lclAbleConsequentClause=(AbleConsequentClause) clausesListPerExpansion.get(clausesListCtr);
	    					if(myDebugFlag) System.out.println("\tclause: " + lclAbleConsequentClause);
	    					AbleRd lhs=lclAbleConsequentClause.getLhs();
	    	    			AbleRd rhs=lclAbleConsequentClause.getRhs();
	    	    			AblePredicate lclAblePredObj=null;
	    	    			if(lhs instanceof AbleGenericLiteral)
	    	    			{
	    	    				Object genericObj=lhs.getGenericValue();
	    	    				lclAblePredObj=(AblePredicate) genericObj;
	    	    				if(myDebugFlag) System.out.println("\tlhs :" + lclAblePredObj);
	    	    			}
	    	    			if(rhs instanceof AbleGenericLiteral)
	    	    			{
	    	    				Object genericObj=rhs.getGenericValue();
	    	    				lclAblePredObj=(AblePredicate) genericObj;
	    	    				if(myDebugFlag) System.out.println("\trhs :" + lclAblePredObj);
	    	    	    		
	    	    	    		PredicateImpl eachPredObj=null;
	    	    	    		for(int predCtr=0;predCtr < IDomainObject.getNumPred();predCtr++)
	    	    	    		{
	    	    	    			eachPredObj=IDomainObject.getPred(predCtr);
	    	    	    			if(eachPredObj.getPredicateName().equalsIgnoreCase(lclAblePredObj.getFunctor()))
	    	    	    			{
	    	    	    				// Expansion sub-actions can also fix the argument names of
	    	    	    				// a declared predicate, and their variables are added to
	    	    	    				// the schema's parameters.
	    	    	    				if(eachPredObj.predSize() != lclAblePredObj.getArity()) {
	    	    	    					// Add the missing variables
	    	    	    					Vector ablePredVars=lclAblePredObj.getVariables();
	    	    	    					for(int k=0;k<ablePredVars.size();k++)
	    	    	    					{
	    	    	    						AbleVariable lclAbleVarObj=(AbleVariable) ablePredVars.get(k);
	    	    	    						String localVarName=lclAbleVarObj.getName();
	    	    	    						String localVarType=typeStr;	
	    	    	    						if(myProblemInitObjectsExplicitFlag) localVarType=lclAbleVarObj.getDataTypeName();
	    	    	    						if(myDebugFlag) System.out.println("\t\t adding var :" + localVarName);
	    	    	    						eachPredObj.addObj(localVarName);
	    	    	    						// add the variable to the vartype name map
	    	    	    						eachPredObj.putTypeMap(localVarName, localVarType);
	    	    	    					} // end-for-addVars
	    	    	    				} // end if
	    	    	    				// The variables in the predicate should also be recorded as parameters
	    	    	    				int arity=lclAblePredObj.getArity();
	    	    	    				int varType=0;
	    	    	    				Vector paramList=lclAblePredObj.getVariables();
	    	    	    				for(int p=0;p<arity;p++)
	    	    	    				{
	    	    	    					AbleVariable lclVarObj=(AbleVariable) paramList.get(p);
	    	    	    					String refLclVarName=lclVarObj.getName();
	    	    	    					String refLclVarType=typeStr;
	    	    	    					if(myProblemInitObjectsExplicitFlag) refLclVarType=lclVarObj.getDataTypeName();
	    	    	    					// Check to see if the local variable is already there in the list of parameters. If not, add it
	    	    	    					int prmLstIdx=0;
	    	    	    					int lclParamListSize=0;
	    	    	    					if(lclAbleP4JSchemaObj != null) lclParamListSize=lclAbleP4JSchemaObj.getNumParam();
	    	    	    					else lclParamListSize=lclAbleP4JActionObj.getNumParam();
	    	    	    					while(prmLstIdx < lclParamListSize)
	    	    	    					{
			    	    						String lclVarName="";
		    	    	    					if(lclAbleP4JSchemaObj != null) lclVarName=lclAbleP4JSchemaObj.getParam(prmLstIdx);
		    	    	    					else lclVarName=lclAbleP4JActionObj.getParam(prmLstIdx);
			    	    	    				// Within the same action, you can have objects of the same type in a boolean and effects
			    	    	    				// statement. A good example of this is the driving action. Here you have (= ?from ?to) in
			    	    	    				// a boolean specification and (road ?from ?to) in the precondition
			    	    	    				/*
			    	    	    				(:action drive
			    	    	    					  :parameters
			    	    	    					     (?v - vehicle ?from - location ?to - location)
			    	    	    					  :precondition
			    	    	    						  (and (vehicle-at ?v ?from)(road ?from ?to)(= ?from ?to)(driving-age ?d ?from)(not (female ?d)))
			    	    	    					  :effect
			    	    	    						  (and (vehicle-at ?v ?to)))
			    	    	    				 */
	    	    	    						if(refLclVarName.equalsIgnoreCase(lclVarName)) break;
	    	    	    						else prmLstIdx++;
	    	    	    					} // end-while
	    	    	    					if(prmLstIdx == lclParamListSize) // which means it something to be added to the parameter list
	    	    	    					{
	    	    	    						if(lclAbleP4JSchemaObj != null)
	    	    	    						{
	    	    	    							lclAbleP4JSchemaObj.putParam(refLclVarName);
	    	    	    							lclAbleP4JSchemaObj.putParamMap(refLclVarName, refLclVarType);
	    	    	    						} // end-if
	    	    	    						else
	    	    	    						{
	    	    	    							lclAbleP4JActionObj.putParam(refLclVarName);
	    	    	    							lclAbleP4JActionObj.putParamMap(refLclVarName, refLclVarType);
	    	    	    						} // end-else
	    	    	    					} // end-if
	    	    	    				} // end-for-forEachPred
	    	    	    		
	    	    	    				// Set the predicate structure within which we have the expression that is on the RHS
	    	    	    				PredicateImpl localPredObj= new PredicateImpl(true); localPredObj.setName(eachPredObj.getPredicateName());
	    	    	    				Vector ablePredVars=lclAblePredObj.getVariables();
	    	    	    				for(int k=0;k<ablePredVars.size();k++)
	    	    	    				{
	    	    	    					AbleVariable lclAbleVarObj=(AbleVariable) ablePredVars.get(k);
	    	    	    					String localVarName=lclAbleVarObj.getName();
	    	    	    					String localVarType=typeStr;
	    	    	    					if(myProblemInitObjectsExplicitFlag) localVarType=lclAbleVarObj.getDataTypeName();
	    	    	    					localPredObj.addObj(localVarName);
	    	    	    					// associate the variable name with its data type (as a string)
	    	    	    					localPredObj.putTypeMap(localVarName, localVarType);
	    	    	    				} // en-for

		    	    	    			// Add the sub-action to the action collection
	    	    		    			lclAbleP4JActionCollObj.putAction(localPredObj);
	       		    					// The first declared predicate with a matching name wins;
	       		    					// later matches are not checked.
	       		    					break;
	    	    	    			} // end-if Get the predicate name from the local predicate specification
	    	    	    		} // end-for
	    	    			}
	    	    		} // end-for clauses per expansion
	    				// Called once per expansion, each time with that expansion's own
	    				// collection of sub-actions.
	    				lclAbleP4JSchemaObj.putActionCollection(lclAbleP4JActionCollObj);
	    			} // end-for expansions
	    		} // end-if
	    		
	    		if(myDebugFlag)
	    		{
	    			System.out.println("==========================================");
	                if(lclAbleP4JSchemaObj != null) System.out.println("===== Schema created in p4j ===== \n" + lclAbleP4JSchemaObj);
	    			else System.out.println("===== Action created in p4j ===== \n" + lclAbleP4JActionObj);
	                System.out.println("==========================================");
	    		} // end-if record debug
	    		
	    		// Schemas and actions are kept in separate lists of the domain.
	    		if(lclAbleP4JSchemaObj != null) IDomainObject.addSchema(lclAbleP4JSchemaObj);
	    		else 
	    			{
	    				if(lclAbleP4JActionObj != null) IDomainObject.addAction(lclAbleP4JActionObj);
	    			} // end-else
	    	} // end-while Dump actions
	    } // end-if-actions
	
	    // Set the domain to the right value
	    myDomainObj=IDomainObject;  
	    // The finished domain is printed whether or not debugging is on.
	    System.out.println("==========================================");
	 	System.out.println("===== Planner4J Domain is: ===== \n" + myDomainObj);
	 	System.out.println("==========================================");
	   } catch(AbleException ex) { System.out.println("Error -- the planning domain could not be built: " + ex); }
	   }
	
	   /*
	    * This method creates the P4J Problem object that gets passed to the Planner4J solver. It 
	    * does the following:
	    *
	    *  1. Retrieves the problem objects and the initial facts
	    *  2. Additionally it retrieves the name part of the fact specification.
	    *  3. Set the problem name
	    *  4. Set the problem objects. Objects do not have values attached to them like variables
	    *  5. Set the problem facts
	    * 
	    */
	   protected void buildPlanningProblem()
	   {
	    // Create the problem object
	    ProblemImpl lclAbleP4JProblemObj = new ProblemImpl();
	    String typeStr="Object";
	    // The problem is built only if the domain was built first. Otherwise an error is printed
	    // and myProblemObj is left unchanged.
	    if((myDomainObj != null) && (lclAbleP4JProblemObj != null) )
	    {
    	try
    	{
	    // Set the problem name
	    lclAbleP4JProblemObj.setName("problem1");
	    
	    // Set the problem's domain --
	    lclAbleP4JProblemObj.setDomain(myDomainObj.getName());
	    
	    // Dump the problem objects . Get the list inside the RuleSet
	    Object lclAblePredObjList=null;
	    Object lclObjName=null;
	    
	    // Holds the init object predicates and, afterwards, the initial state predicates
	    Vector problemInitPredList=new Vector();
	    
		String lclVarName="";
	    String initObjTypeName=typeStr;
	    // When no init objects are given, objects are deduced from the facts only if
	    // myProblemInitObjectsExplicitFlag is false.
	    if(myEngine.myProblemInitObjects == null) 
	    {
	    	System.out.println("Warning - there are no objects in the problem. Will be deducing them \n " +
	    			"   from the initial state but will assume that they are of type -- " + typeStr);
	    }
		else
		{
			for(int probObjCtr=0;probObjCtr < myEngine.myProblemInitObjects.length;probObjCtr++)
			{
				AbleExpression lclExpr=myEngine.myProblemInitObjects[probObjCtr];
				Vector lclPredList=myEngine.convertExprToPredicateList(lclExpr);
				problemInitPredList.addAll(lclPredList);
			}
			
			// Each init-object predicate reads as type(objects...). For example, (truck t1 t2)
			// registers the type truck in both the problem and the domain, adds t1 and t2 as
			// objects, and maps truck to [t1, t2].
			for(int vlistCtr=0;vlistCtr < problemInitPredList.size();vlistCtr++)
			{
				AblePredicate lclAblePredObj=(AblePredicate) problemInitPredList.get(vlistCtr);
				String varName=lclAblePredObj.getFunctor();
				lclAbleP4JProblemObj.addObjectType(varName);
				((DomainImpl) myDomainObj).addType(varName);
				Vector varList=lclAblePredObj.getArguments();
				ArrayList lclValList=new ArrayList();
				if(varList !=null)
				{
					for(int argCtr=0;argCtr < varList.size();argCtr++)
					{
						// convert variable object name into a type. This is really of no consequence
						// in the realm of the "new" rule engine but has meaning in the Planner4J domain
						// world where objects are very contextual
						Object lclElementObject=(Object) varList.get(argCtr);
						// An argument may be an AbleVariable (its name is used), a String, or an
						// AbleStringLiteral (its string value is used).
						if(lclElementObject instanceof AbleVariable) lclVarName=((AbleVariable)lclElementObject).getName();
						else if(lclElementObject instanceof String) lclVarName=(String) lclElementObject;
						else if(lclElementObject instanceof AbleStringLiteral) lclVarName=((AbleStringLiteral)lclElementObject).getStringValue();
						lclAbleP4JProblemObj.addObject(lclVarName);
						lclValList.add(lclVarName);
					} // end for loop
				// A type's object map is written only when its argument vector is non-null.
				lclAbleP4JProblemObj.putObjectMap(varName, lclValList);
				} // end if
			}
		} // end if null
	
	    // Dump the problem facts
		ArrayList lclValList=new ArrayList();
	    // A null initial state only produces a warning; the problem is still built, with no
	    // initial facts from this list.
	    if(myEngine.myInitialState == null) System.out.println("Warning - the initial state is null. Seems like an error");
	    else 
	    {
	    	for(int i=0;i<myEngine.myInitialState.length;i++)
			{
				AbleExpression lclExpr=myEngine.myInitialState[i];
				Vector lclPredList=myEngine.convertExprToPredicateList(lclExpr);
				problemInitPredList.addAll(lclPredList);
			}
			
			// This loop walks problemInitPredList, which already holds the init-object predicates
			// added above. Those predicates are therefore also converted and added as initial
			// facts, ahead of the initial-state ones.
			for(int vlistCtr=0;vlistCtr < problemInitPredList.size();vlistCtr++)
			{
				AblePredicate lclAblePredObj=(AblePredicate) problemInitPredList.get(vlistCtr);			
				// An AblePredicate may be nested while P4J predicates are not, so it is
				// converted to a ground predicate
				PredicateImpl p4jPredObj=myEngine.convertAblePredicateToGroundP4JPredicate(lclAblePredObj);
				// A predicate that cannot be converted is reported and left out of the initial
				// facts.
				if(p4jPredObj != null)
				{
					// When objects are not declared explicitly, collect them from the fact arguments,
					// skipping duplicates
					if(!myProblemInitObjectsExplicitFlag)
					{
						// The implicit object list is shared by the initial facts and the goals.
						// Duplicates are found by case-insensitive comparison, so "A" and "a"
						// count as one object, and the first spelling seen is kept.
						for(int predVarCtr=0;predVarCtr < p4jPredObj.predSize();predVarCtr++)
						{
							lclVarName=p4jPredObj.getObj(predVarCtr);
							
							// if a variable is already there in the objectMap, do not add it
							int objCtr=0;
							for(objCtr=0;objCtr < lclValList.size();objCtr++)
							{
								String lclVal=(String)lclValList.get(objCtr);
								if(lclVarName.equalsIgnoreCase(lclVal)) { break; } // end-if
								else continue;
							} // end-for forEachObject
							
							// The loop ran through the whole list without a break only when the
							// name is new.
							if(objCtr == lclValList.size()) // if its not already in the list, add it
							{
								lclAbleP4JProblemObj.addObject(lclVarName);
								lclValList.add(lclVarName);
							} // end-else
						} // end-for-objImplicitlyDeclared
					} // end-if-ptojInitObjImplicitFlag
				lclAbleP4JProblemObj.addInitPred(p4jPredObj);
				}
				else // put an error message
				{
					System.out.println("Error - could not convert Able predicate ('" + lclAblePredObj + "') to planner4j predicate in initial list");
				}
			}
	    } // end-else
	    
	    // Dump the goal facts -- it is possible that the user has only given us a single 
	    // fact for the goals. hence., create a list
	    
	    if(myEngine.myGoalState == null) System.out.println("Warning - the Goal state is null. Seems like an error");
	    else 
	    {
    	// The goal state is one expression, which is flattened into a list so that a single fact
    	// and a conjunction are handled the same way.
    	Vector goalsList=myEngine.convertExprToPredicateList(myEngine.myGoalState);
		for(int goalsCtr=0;goalsCtr < goalsList.size();goalsCtr++)
		{
			AblePredicate lclAblePredObj=(AblePredicate) goalsList.get(goalsCtr);	
			// The nested AblePredicate is flattened into a ground P4J predicate
			PredicateImpl p4jPredObj=myEngine.convertAblePredicateToGroundP4JPredicate(lclAblePredObj);
			// A goal that cannot be converted is reported and left out. The problem is still
			// stored without it.
			if(p4jPredObj != null)
			{
				// Objects that appear only in goals are added here too, so the implicit object set
				// covers both facts and goals.
				if(!myProblemInitObjectsExplicitFlag)
				{
					for(int predVarCtr=0;predVarCtr < p4jPredObj.predSize();predVarCtr++)
					{
						lclVarName=p4jPredObj.getObj(predVarCtr);
						
						int objCtr=0;
						for(objCtr=0;objCtr < lclValList.size();objCtr++)
						{
							String lclVal=(String)lclValList.get(objCtr);
							if(lclVarName.equalsIgnoreCase(lclVal)) { break; } // end-if
							else continue;
						} // end-for forEachObject
						
						if(objCtr == lclValList.size()) // if its not already in the list, add it
						{
							lclAbleP4JProblemObj.addObject(lclVarName);
							lclValList.add(lclVarName);
						} // end-else
					} // end-for-objImplicitlyDeclared
				} // end-if
				lclAbleP4JProblemObj.addGoalPred(p4jPredObj);
			}
			else // you have some problem
			{
				System.out.println("Error - could not convert Able predicate ('" + lclAblePredObj + "') to planner4j predicate in goal list");
			} // end-else
		}
    
	    } // end-else if goalList is defined after all
	    
	    // When the user has not explicitly told us about objects and their types, all the objects
	    // collected from the facts are registered under the type Object
	    if(!myProblemInitObjectsExplicitFlag)
	    {
			// Only in implicit mode are all collected objects registered under the single type
			// "Object". In explicit mode lclValList stays empty and is not written.
			lclAbleP4JProblemObj.addObjectType(typeStr);
			lclAbleP4JProblemObj.putObjectMap(typeStr, lclValList);
	    } // end-if
	    
	    // Store the computed problem so that it can be retrieved later
	    myProblemObj=lclAbleP4JProblemObj;  
	    // The finished problem is printed whether or not debugging is on.
	    System.out.println("==========================================");
	    System.out.println("===== Planner4J Problem is: ===== \n" + myProblemObj);
	    System.out.println("==========================================");
    	}catch(AbleException abEx) { System.out.println("Error -- the planning problem could not be built: " + abEx); };	  
	    } // end if myDomainObj != null && lclAbleP4JProblemObj != null
	    else
	    {
	    	System.out.println("Error -- planner, domain or problem objects could not be created!!");
	    	return; 
	    }
	   } // end of buildPlanningProblem

	
} // end of class
