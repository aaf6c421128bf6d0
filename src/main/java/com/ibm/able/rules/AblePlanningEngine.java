package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleTypedVariable;
import com.ibm.able.data.AbleTypedVariableMethodLiteral;
import com.ibm.able.data.AbleVariable;
import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ClassicalPlanner;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;
import com.ibm.able.planner4J.planners.htnPlannerImpl.HTNPlanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import com.ibm.able.data.AbleData;

/**
 * Integrated Planning Engine into ABLE - planning domains, problems and
 * inference rule blocks.
 * 
 */
public class AblePlanningEngine extends AbleInferenceEngine implements Serializable {
  // define class name
  static String clsNm = "AblePlanningEngine";

  static final long serialVersionUID = 8496173375932306933L;

  // external planner info
  protected IDomain myDomainObj = null;

  protected IProblem myProblemObj = null;

  /**
   * Replaced on every infer call, either by the builder's planner or by a file-based one.
   */
  protected IPlanner myPlanner = null;

  protected IPlanSolution myResult = null;

  protected boolean myDebugFlag = false; // debug actions of planner

  protected boolean myHTNProblemFlag = false; // HTN planning problem?

  protected boolean myProblemInitObjectsExplicitFlag = true;

  protected AbleExpression[] myProblemInitObjects = null;

  protected AbleExpression[] myInitialState = null;

  protected AbleExpression myGoalState = null;

  protected String myDomain = null;

  protected String myDomainFile = null;

  protected String myProblemFile = null;

  protected Object[] myRequirements = null;

  protected HashMap myParams = null;

  protected Class myDomainActionsClass = null;

  /**
   * This list is never reassigned, only cleared and refilled, so references obtained through
   * getPlan or the "Plan" parameter see each new plan.
   */
  protected ArrayList myExecutablePlan = new ArrayList();

  /**
   * Constructor for the inference engine.
   * 
   * @param ruleSet create containing context for this inference engine
   * @param tracer trace for this inference engine
   * @param ruleBlock that contains the class type of this inference engine
   */
  public AblePlanningEngine(AbleRuleSet ruleSet, AbleLogger tracer, AbleRuleBlock ruleBlock) {
    super(ruleSet, tracer, ruleBlock);
    System.out.println("AblePlanningEngine instance created!");
  }

  /**
   * Determine if a rule block is valid and can function within this inference engine context. 
   * PlanningEngine rule blocks must not contain iteration, predicate, conditional, if-then-else
   * or pattern match rules.
   * 
   * @param ruleBlock is the block to be inspected
   * @return false if the rule block cannot function within this inference engine, true otherwise.
   * @throws AbleDataException rule execptions
   */
  public boolean isRuleBlockValid(AbleRuleBlock ruleBlock) throws AbleDataException {
    // Every offending rule is reported and added to the rule set's reasons. The loops do not stop
    // at the first failure.
    boolean retVal = true;
    AbleRule rule = null;
    String errorMessage = null;
    String ruleName = null;
    Vector ruleVector = null;

    // gather characteristics of rule block
    ruleName = ruleBlock.getName();

    ruleVector = ruleBlock.getIterationRules();
    for (int i = 0; i < ruleVector.size(); i++) {
      rule = (AbleRule) ruleVector.get(i);
      errorMessage = Able.NlsMsg("Ex_IeNoIterationRulesAllowed", new Object[] {
          clsNm, ruleName, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, errorMessage);
      myRuleSet.addIsExReason(errorMessage);
      retVal = false;
    }

    ruleVector = ruleBlock.getPredicateRules();
    for (int i = 0; i < ruleVector.size(); i++) {
      rule = (AbleRule) ruleVector.get(i);
      errorMessage = Able.NlsMsg("Ex_IeNoPredicateRulesAllowed", new Object[] {
          clsNm, ruleName, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, errorMessage);
      myRuleSet.addIsExReason(errorMessage);
      retVal = false;
    }

    ruleVector = ruleBlock.getConditionalRules();
    for (int i = 0; i < ruleVector.size(); i++) {
      rule = (AbleRule) ruleVector.get(i);
      errorMessage = Able.NlsMsg("Ex_IeNoConditionalRulesAllowed", new Object[] {
          clsNm, ruleName, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, errorMessage);
      myRuleSet.addIsExReason(errorMessage);
      retVal = false;
    }

    ruleVector = ruleBlock.getIfThenElseRules();
    for (int i = 0; i < ruleVector.size(); i++) {
      rule = (AbleRule) ruleVector.get(i);
      errorMessage = Able.NlsMsg("Ex_IeNoIfThenElseRulesAllowed", new Object[] {
          clsNm, ruleName, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, errorMessage);
      myRuleSet.addIsExReason(errorMessage);
      retVal = false;
    }

    ruleVector = ruleBlock.getPatternMatchRules();
    for (int i = 0; i < ruleVector.size(); i++) {
      rule = (AbleRule) ruleVector.get(i);
      errorMessage = Able.NlsMsg("Ex_IeNoPatternMatchRulesAllowed", new Object[] {
          clsNm, ruleName, rule.getLabel() });
      Able.MessageLog.text(Able.MSG_ERROR, errorMessage);
      myRuleSet.addIsExReason(errorMessage);
      retVal = false;
    }

    return retVal;
  }

  /**
   * sets the planning domain and problem parameters in ABLE as the planner domain and problem
   * objects and invokes the planner to generate the solution
   * 
   * @param rb rule block whose assertions are processed and which is traced; planning only runs
   *          when it is not null
   * @throws AbleDataException rule execeptions
   */
  public void infer(AbleRuleBlock rb) throws AbleDataException {
    // With a null rule block, assertions are skipped and no plan is generated. The problem
    // builders still run and default parameters are still installed.
    AbleRuleBlock startingRuleBlock = rb;
    AblePlanningHTNProblemBuilder htnProblemBuilder = null;
    AblePlanningClassicalProblemBuilder classicalProblemBuilder = null;

    // Working memory is refreshed on every call, before assertions are processed.
    myWorkingMemory = myRuleSet.getWorkingMemory();
    if (startingRuleBlock != null) {
      processAssertions(startingRuleBlock);
    }
    // Without explicit objects, the problem is marked as having implicit objects. This flag is
    // never set back to true here.
    if(myProblemInitObjects==null){
    	myProblemInitObjectsExplicitFlag =false;
    }
    // get the htn flag
  	String reqName = "";
    // Requirements must be set before infer runs, because this loop reads myRequirements.length
    // directly. The match on ":htn" ignores case, and any other tag has no effect here.
    for (int i = 0; i<myRequirements.length; i++){
    	reqName = (String)myRequirements[i];
    	 if(reqName.equalsIgnoreCase(":htn")){
    		 // This flag is only ever set to true, never cleared. Once a ":htn" requirement has
    		 // been seen, later calls on this engine keep choosing the HTN builder.
    		 myHTNProblemFlag= true;
    	 }
    }
     
    // HTN or Classical problem?
    if (!myHTNProblemFlag) {
      classicalProblemBuilder = new AblePlanningClassicalProblemBuilder(this, myRuleSet,
          myTracer, myRuleBlock);
      if (classicalProblemBuilder != null) {
    	  classicalProblemBuilder.buildPlanningDomain();
    	  classicalProblemBuilder.buildPlanningProblem();
    	  myDomainObj = classicalProblemBuilder.getDomainObj();
   	  myProblemObj = classicalProblemBuilder.getProblemObj();
   	  myPlanner = new ClassicalPlanner().createPlanner();   
      }
    } else {
      htnProblemBuilder = new AblePlanningHTNProblemBuilder(this, myRuleSet, myTracer,
          myRuleBlock);
      if (htnProblemBuilder != null) {
    	  htnProblemBuilder.buildPlanningDomain();
    	  htnProblemBuilder.buildPlanningProblem();
    	  myDomainObj = htnProblemBuilder.getDomainObj();
   	  myProblemObj = htnProblemBuilder.getProblemObj();
   	  myPlanner = new HTNPlanner().createPlanner();
      }
    }
    // Defaults apply only when no parameters were supplied. A caller-supplied map is used as it
    // stands and is not merged with these values. All values are strings.
    if(myParams==null){
    	HashMap params = new HashMap();
        params.put("debug", "false");
        params.put("searchLimit", "100000"); // limit the number of search steps up to 100000 steps
        params.put("heuristicWeight", "5");
        myParams = params;
    }
    
    if (startingRuleBlock != null) {
      // For rule block trace
      if (myRuleSet.isInferenceTraceMedium()) {
    	  myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferStarts",
            new Object[] {
                startingRuleBlock.getName(), startingRuleBlock.myEngineType });
      }

       myRuleSet.myInferenceContext.setRuleBlock(startingRuleBlock);

      if (myDebugLevel == 3) {
        fireEngineBreakpoint();
      }

      // Domain and problem files take precedence over the objects built above. This path always
      // uses a ClassicalPlanner, even when the HTN flag is set, and the planner from the builder
      // is discarded.
      if (myDomainFile != null && myProblemFile != null) {
        String domainFileName = myDomainFile;
        String problemFileName = myProblemFile;
        myPlanner = null;
        myResult = null;
        myExecutablePlan.clear();
        myPlanner = new ClassicalPlanner().createPlanner(domainFileName, problemFileName, myParams);
        myResult = myPlanner.generatePlan();
      } else if (myDomainObj != null && myProblemObj != null) {
        myResult = null;
        myExecutablePlan.clear();
        // The planner created by the builder is reused here and handed fresh domain, problem and
        // parameter objects, so a previous result cannot leak into this run.
        myPlanner.setDomain(myDomainObj);
        myPlanner.setProblem(myProblemObj);
        myPlanner.setParameterMap(myParams);
        myResult = myPlanner.generatePlan();
      } else {
        System.out.println("Error -- no domain or problem object could be created !!");
      }
      System.out.println("Invocation result = " + myResult);
      // A missing or unsolved result empties the plan, so getPlan never returns steps left over
      // from an earlier run.
      if (myResult == null || !myResult.isSolved()) {
    		myExecutablePlan.clear();
      } else {
		  // The presence of a domain actions class decides the element type of the plan:
		  // consequent clauses when it is set, strings otherwise.
		  if (myDomainActionsClass != null) {
			  // convert logic based plan to executable form
			  convertPlanToExecutableForm();
		  } else {
			  // just add the action/params as strings
			  convertPlanToStringForm();
		  }
      }
      System.out.println("** planner call completed!");

      // For rule block trace
      if (myRuleSet.isInferenceTraceMedium()) {
    	  myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "infer()", "Tr_Rs_RuleBlockInferEnds",
            new Object[] {
                startingRuleBlock.getName(), startingRuleBlock.myEngineType });
      }
    }
  }

  /**
   * converts from P4J planner format of the plan into ABLE form - a list of
   * AbleConsequentClause objects wrapping AbleTypedVariableMethodLiteral objects containing the
   * action name and parameters which are string literals (as for a predicate)
   * @throws AbleDataException rule exceptions
   */
  public void convertPlanToExecutableForm() throws AbleDataException {
	String actionName = "";
	String methodClassName = "";
	String actionClassName = "";
	Package pakage = null;
	String pkgName = "";
	ActionImpl pa = null;
		ArrayList portableActions = myResult.getSequentialPlanActions();
		int actionsLen = portableActions.size();
		methodClassName = myDomainActionsClass.getName();
		pakage = myDomainActionsClass.getPackage();
		if(pakage!=null){
			pkgName = pakage.getName();
		}else{
			pkgName = "";
		}
		// strip the package prefix, if any
		actionClassName = pkgName.length() == 0 ? methodClassName : methodClassName.substring(pkgName.length()+1);
		// The rule set must hold a typed variable with exactly this simple name. The trace call
		// below dereferences it for every step.
		AbleTypedVariable var = (AbleTypedVariable) myRuleSet.getVariable(actionClassName);
		AbleTypedVariableMethodLiteral vmethod = null;
		myExecutablePlan.clear();  //clear the plan
		for (int i = 0; i < actionsLen; i++) {
			pa = (ActionImpl) portableActions.get(i);
			actionName = pa.getActionName();
			int numArgs = pa.getNumParam();
			// store action info
	        Vector vMethodArgs = new Vector();
	        for (int pm = 0; pm < numArgs; pm++) {
	        	// Every planner parameter becomes a string literal, so each method argument is a
	        	// string, whatever the planning object stands for.
	        	vMethodArgs.addElement(myRuleSet.findOrCreateStringLiteral(pa.getParam(pm)));
	        }
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "convertPlanToExecutableForm()", "Creating methodLit with: var<" + var.traceString(Able.TraceStringFlavorHigh) + ">; method<" + actionName + ">; args<" + vMethodArgs + ">.");
			vmethod = new AbleTypedVariableMethodLiteral(var,
					   actionName, vMethodArgs);
			myTracer.message(Able.TRC_MEDIUM_INFER, clsNm, "convertPlanToExecutableForm()", "methodLit is " + vmethod);
			AbleConsequentClause cc = new AbleConsequentClause(null, AbleData.Noop, vmethod);
			myExecutablePlan.add(cc);
		}
	}

  /**
   * converts from P4J planner format of the plan into ABLE as a list of strings, one per step,
   * each of the form "action(param1,param2,...,paramN);"
   * @throws AbleDataException rule exceptions
   */
  public void convertPlanToStringForm() throws AbleDataException {
    final String clsMethodNm = "convertPlanToStringForm";
	String actionName = "";
	ActionImpl pa = null;
		ArrayList portableActions = myResult.getSequentialPlanActions();
		int actionsLen = portableActions.size();
		myExecutablePlan.clear();  //clear the plan
		for (int i = 0; i < actionsLen; i++) {
			StringBuffer sb = new StringBuffer();
			pa = (ActionImpl) portableActions.get(i);
			actionName = pa.getActionName();
			int numArgs = pa.getNumParam();
			sb.append(actionName);
			sb.append("(");
	        for (int pm = 0; pm < numArgs; pm++) {
	        	// Parameters are comma-separated with no trailing comma. An action "move" with
	        	// parameters "a" and "b" gives "move(a,b);", and an action with no parameters
	        	// gives "move();".
	        	sb.append(pa.getParam(pm));
	        	if(pm < numArgs -1){
	        		sb.append(",");
	        	}
	        }
			sb.append(");");
			myExecutablePlan.add(sb.toString());
		}
	}

  /**
   * Flattens an expression tree into its literal values in left-to-right order, recursing into
   * nested expressions. Operands that are neither literals nor expressions are skipped. Duplicates
   * are kept.
   */
  public Vector convertExprToPredicateList(AbleExpression expr) throws AbleDataException {
		AbleRd leftRd, rightRd = null;
	    AbleExpression exp = expr;
	    Vector predicateList = new Vector();
	    
	    leftRd = exp.getLhs();
	    rightRd = exp.getRhs();
	    // if lhs is a literal, a predicate is expected
	    if (leftRd instanceof AbleGenericLiteral) {
			Object localObj = ((AbleGenericLiteral) leftRd).getGenericValue();
			predicateList.add(localObj);
	    } else if (leftRd instanceof AbleExpression) {
	    	predicateList.addAll(convertExprToPredicateList ((AbleExpression)leftRd));
	    }
        // if rhs is a literal, a predicate is expected
	    if (rightRd instanceof AbleGenericLiteral) {
			Object localObj = ((AbleGenericLiteral) rightRd).getGenericValue();
			predicateList.add(localObj);
	    } else if (rightRd instanceof AbleExpression) {
	    	predicateList.addAll(convertExprToPredicateList ((AbleExpression)rightRd));	    
	    }
        return predicateList;
	}
  /**
   * Builds a ground planner predicate from an ABLE predicate. A null input returns null.
   */
  public PredicateImpl convertAblePredicateToGroundP4JPredicate (AblePredicate ablePred) throws AbleDataException {
	PredicateImpl p4jPred = null;
	AbleVariable predVar = null;

	if (ablePred==null) return null;
	p4jPred = new PredicateImpl(false);
	if (p4jPred == null){
		return null;
	}
	p4jPred.setName(ablePred.getFunctor());
	Vector predArgs = ablePred.getArguments();
   if (predArgs!=null){
   	for (int i=0; i < predArgs.size(); i++){
   		Object arg = predArgs.get(i);
   		// A variable contributes its name, not its value. Arguments of any type other than
   		// variable, String or string literal are dropped, so the result can have fewer objects
   		// than the predicate's arity.
   		if (arg instanceof AbleVariable){
   			predVar = (AbleVariable) arg;
   			p4jPred.addObj(predVar.getName());
   		}
   		else if (arg instanceof String){
   			p4jPred.addObj(arg);
   		}
   		else if (arg instanceof AbleStringLiteral){
   			p4jPred.addObj(((AbleStringLiteral) arg).getStringValue());
   		}
   	}
   }
   // Must come after all addObj calls so the full name includes every argument.
   p4jPred.setFullName();
	return p4jPred;
}
  // ControlParam routines
  public void setControlParameter(String param, Object value) throws AbleDataException {

    // Parameter names are matched without regard to case.
    if (param.equalsIgnoreCase("InitialState")) {
    	// A single predicate is wrapped as a generic literal expression in a one-element array,
    	// the same form the array branches produce.
    	if (value instanceof AblePredicate) {
    		AbleGenericLiteral rd = new AbleGenericLiteral(value);
    		AbleExpression expr = new AbleExpression(null, 10, rd);
    		setInitialState(new AbleExpression[] {expr});
    	} else if (value instanceof AbleExpression) {
    		setInitialState(new AbleExpression[] {(AbleExpression)value});
        } else if (value instanceof Object[]) {
          // convert objs to their expressions
          Object[] tempArray = (Object[]) value;
          AbleExpression[] valueEx = null;
          valueEx = new AbleExpression[tempArray.length];
          // An AbleExpression[] also matches Object[] and is copied element by element here.
          // Elements that are neither expressions, predicates nor literals leave null slots.
          for (int i = 0; i < tempArray.length; i++) {
            if (tempArray[i] instanceof AbleExpression) {
              valueEx[i] = (AbleExpression) tempArray[i];
            } else if (tempArray[i] instanceof AblePredicate) {
              AbleGenericLiteral genLit = new AbleGenericLiteral(tempArray[i]);
              valueEx[i] = new AbleExpression(null, 10, genLit);
            } else if (tempArray[i] instanceof AbleGenericLiteral) { // an ARL Object[] holds the predicate literals
              valueEx[i] = new AbleExpression(null, 10, (AbleGenericLiteral) tempArray[i]);
            }
          }
          setInitialState(valueEx);
       	
        } else if (value instanceof AbleExpression[]) {
        	setInitialState((AbleExpression[]) value);
        }
    } else if (param.equalsIgnoreCase("Objects")) {
    	// Values of any type not handled below are ignored, and the previous objects are kept.
    	if (value instanceof AblePredicate) {
          AbleGenericLiteral rd = new AbleGenericLiteral(value);
          AbleExpression expr = new AbleExpression(null, 10, rd);
          setProblemObjects(new AbleExpression[] {expr});
        } else if (value instanceof AbleExpression) {
          setProblemObjects(new AbleExpression[] {(AbleExpression)value});
        } else if (value instanceof Object[]) {
          // convert objs to their expressions
          Object[] tempArray = (Object[]) value;
          AbleExpression[] valueEx = null;
          valueEx = new AbleExpression[tempArray.length];
          for (int i = 0; i < tempArray.length; i++) {
            if (tempArray[i] instanceof AbleExpression) {
              valueEx[i] = (AbleExpression) tempArray[i];
            } else if (tempArray[i] instanceof AblePredicate) {
              AbleGenericLiteral genLit = new AbleGenericLiteral(tempArray[i]);
              valueEx[i] = new AbleExpression(null, 10, genLit);
            } else if (tempArray[i] instanceof AbleGenericLiteral) { // an ARL Object[] holds the predicate literals
              valueEx[i] = new AbleExpression(null, 10, (AbleGenericLiteral) tempArray[i]);
            }
          }
          setProblemObjects(valueEx);
       	
        } else if (value instanceof AbleExpression[]) {
        	setProblemObjects((AbleExpression[]) value);
        }
    } else if (param.equalsIgnoreCase("GoalState")) {
      if (value instanceof AblePredicate) {
        AbleGenericLiteral rd = new AbleGenericLiteral(value);
        setGoalState(new AbleExpression(null, 10, rd));
      } else if (value instanceof AbleExpression) {
        setGoalState((AbleExpression) value);
      }
    } else if (param.equalsIgnoreCase("Domain")) {
      // These casts throw ClassCastException when the value has a different type.
      setDomain((String) value);
    } else if (param.equalsIgnoreCase("DomainFile")) {
      setDomainFile((String) value);
    } else if (param.equalsIgnoreCase("ProblemFile")) {
      setProblemFile((String) value);
    } else if (param.equalsIgnoreCase("Requirements")) {
      setRequirements((Object[]) value);
    } else if (param.equalsIgnoreCase("Params")) {
      // A value that is not a HashMap is only reported on the console, and the previous parameters
      // stay in effect.
      if(value instanceof HashMap){
    	myParams = (HashMap)value;
      } else {
    	  System.out.println("Params must be a HashMap instance!");
      }
     } else if (param.equalsIgnoreCase("DomainActionsClass")) {
        setDomainActionsClass((Class)value);
     } else if (param.equalsIgnoreCase("Objects")) {
     } else {
      // Any unrecognised parameter name is rejected with an exception rather than ignored.
      throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] {
          clsNm, param}));
    }
  }

  /**
   * getControlParameter retrieves and returns the parameter values set by previous
   * setControlParameter calls
   * 
   * @param param String identifying the parameter being requested
   * @exception AbleDataException if the parameter is not supported
   * @return the parameter values set by previous setControlParameter calls
   */
  public Object getControlParameter(String param) throws AbleDataException {
    if (param.equalsIgnoreCase("InitialState")) {
    	return myInitialState;
      
    } else if (param.equalsIgnoreCase("Objects")) {
    	return myProblemInitObjects;
    } else if (param.equalsIgnoreCase("GoalState")) {
    	return myGoalState;
    } else if (param.equalsIgnoreCase("Domain")) {
      return myDomain;
    } else if (param.equalsIgnoreCase("DomainFile")) {
      return myDomainFile;
    } else if (param.equalsIgnoreCase("ProblemFile")) {
      return myProblemFile;
    } else if (param.equalsIgnoreCase("Requirements")) {
      return myRequirements;
    } else if (param.equalsIgnoreCase("Params")) {
      return myParams;
    } else if (param.equalsIgnoreCase("DomainActionsClass")) {
      return myDomainActionsClass;
    } else if (param.equalsIgnoreCase("Plan")) {
      // "Plan" can only be read. setControlParameter rejects it as unsupported.
      return myExecutablePlan;
    } else {
      throw new AbleDataException(Able.NlsMsg("Ex_RsUnsupportedControlParameter", new Object[] {
          clsNm, param}));
    }
  }
  
  public void setProblemObjects(AbleExpression[] problemObjects) {
	    myProblemInitObjects = problemObjects;
  }
  public AbleExpression[] getProblemObjects() {
	    return myProblemInitObjects;
  }
  public void setInitialState(AbleExpression[] initialState) {
	myInitialState = initialState;
  }
  public AbleExpression[] getInitialState() {
    return myInitialState;
  }

  /**
   * sets the goal state parameter
   * 
   * @param goalState goal state parameter
   */
  public void setGoalState(AbleExpression goalState) {
	myGoalState = goalState;
  }

  /**
   * returns the goal state parameter
   * 
   * @return goal state parameter
   */
  public AbleExpression getGoalState() {
    return myGoalState;
  }

  /**
   * sets the planning domain name parameter
   * 
   * @param domain planning domain name parameter
   */
  public void setDomain(String domain) {
    myDomain = domain;
  }

  /**
   * returns the planning domain name parameter
   * 
   * @return the planning domain name parameter
   */
  public String getDomain() {
    return myDomain;
  }

  /**
   * sets the domain filename parameter
   * 
   * @param domainFile filename of planning domain parameter
   */
  public void setDomainFile(String domainFile) {
    myDomainFile = domainFile;
  }

  /**
   * returns the domain file name parameter
   * 
   * @return the domain file name parameter
   */
  public String getDomainFile() {
    return myDomainFile;
  }

  /**
   * sets the problem filename parameter
   * 
   * @param problemFile filename of planning problem parameter
   */
  public void setProblemFile(String problemFile) {
    myProblemFile = problemFile;
  }

  /**
   * returns the problem file name parameter
   * 
   * @return the problem file name parameter
   */
  public String getProblemFile() {
    return myProblemFile;
  }

  /**
   * sets keyword tags for planning requirements
   * 
   * @param requirements planning requirements tags for planning algorithm
   */
  public void setRequirements(Object[] requirements) {
    myRequirements = requirements;
  }

  /**
   * returns planning requirements tags for planning algorithm
   * 
   * @return planning requirements tags for planning algorithm
   */
  public Object[] getRequirements() {
    return myRequirements;
  }

  /**
   * sets the planning parameters
   * 
   * @param params map of parameters for plannging
   */
  public void setParams(HashMap params) {
    myParams = params;
  }

  /**
   * returns the planning parameter values
   * 
   * @return the planning parameter values
   */
  public HashMap getParams() {
    return myParams;
  }

  /**
   * sets the class for the java static methods used to implement the planning domain actions
   * 
   * @param domainActionsClass class implementing the planning domain actions
   */
  public void setDomainActionsClass(Class domainActionsClass) {
    myDomainActionsClass = domainActionsClass;
  }

  /**
   * returns the class for the java static methods used to implement the planning domain actions
   * 
   * @return class for the java static methods used to implement the planning domain actions
   */
  public Class getDomainActionsClass() {
    return myDomainActionsClass;
  }
  /**
   * returns the class name for the java static methods  implementing the planning domain actions
   * 
   * @return name of class for the java static methods used to implement the planning domain actions
   */
  public String getDomainActionsClassName() {
	  // Requires a domain actions class to be set first, because the name is read from it
	  // directly.
	  return myDomainActionsClass.getName();
  }

  /**
   * returns the plan, one entry per step: either a string of the form
   * "action(param1,param2,...,paramN);" or, when a domain actions class is set,
   * an executable consequent clause
   * @return the steps of the plan
   */
  public ArrayList getPlan(){
	  return myExecutablePlan;
  }
}
