/*
 * Reads a domain and a problem through the static HTNPDDL1Parser, or takes ready-made domain and
 * problem objects, then turns them into numbered actions, facts and start and goal STRIPS states
 * for a new HTNStateSpaceSearchImpl. Control runs from createPlanner or generatePlan through
 * parseInputFiles into controlPlanner, which calls initializePlanningProblem and makeMergedActions
 * before solve. Settings from parameter maps or command-line flags are written to static Options,
 * so they persist across calls and planners in the process. initializePlanningProblem resets both
 * managers and replaces the states, so it must run before every search, which controlPlanner does.
 */
package com.ibm.able.planner4J.planners.htnPlannerImpl;

import com.ibm.able.planner4J.parsers.htnParserImpl.HTNPDDL1Parser;
import com.ibm.able.planner4J.parsers.htnParserImpl.ParseException;
import com.ibm.able.planner4J.planners.IAction;
import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionManager;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PlanSolutionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateManager;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ProblemImpl;
import com.ibm.able.planner4J.search.ISearch;
import com.ibm.able.planner4J.search.htnStateSpaceSearchImpl.HTNStateSpaceSearchImpl;
import com.ibm.able.planner4J.state.StripsStateImpl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

// A strips-style HTN planner that reads in a domain file and a
// problem file and generates a solution trace

public class HTNPlanner implements IPlanner, Serializable {
	static final long serialVersionUID = 2004100100000000001L;

	ActionManager d_am = ActionManager.getActionManager(); 
	PredicateManager d_pm = PredicateManager.getPredicateManager();
	Options opt = new Options();
	/**
	 * Left null by createPlanner when parsing fails, which makes the no-argument generatePlan
	 * return null.
	 */
	private HTNDomainImpl d_domain;
	private ProblemImpl d_problem;
	/**
	 * Start state; its heuristic value is infinite for forward search and 0 for backward, with the
	 * goal state taking the opposite value.
	 */
	private StripsStateImpl d_init;
	private StripsStateImpl d_goal;
	private PlanSolutionImpl d_plan;
	/**
	 * Only stored by setParameterMap; the settings themselves take effect through processArgs.
	 */
	private HashMap d_paramMap;

	public HTNPlanner() {
		super();
		initializePlanner();
	}

	/**
	 * Replaces both states with new empty ones carrying forward-search heuristic values and clears
	 * d_plan; domain and problem are left as they are.
	 */
	public void initializePlanner() {
		d_init = new StripsStateImpl();
		d_init.setHeuristicValue(Options.getInfiniteValue());
		d_goal = new StripsStateImpl();
		d_goal.setHeuristicValue(0);
		d_plan = null;
	}

	/**
	 * Resets the states and returns this same instance rather than a new planner.
	 */
	public IPlanner createPlanner() {
		this.initializePlanner();
		return this;
	}

	/**
	 * Arguments are processed before parsing so that options such as debug are already on while
	 * the files are read. A parse failure is printed and leaves the planner with no domain, so
	 * generatePlan returns null.
	 */
	public IPlanner createPlanner(String domainFile, String problemFile, HashMap paramMap) {
		this.initializePlanner();
		this.processArgs(paramMap);
		if (!this.parseInputFiles(domainFile, problemFile)) {
			d_domain = null;
		}
		return this;
	}

	/**
	 * The casts throw ClassCastException unless the objects are HTNDomainImpl and ProblemImpl.
	 */
	public IPlanner createPlanner(IDomain domain, IProblem problem, HashMap paramMap) {
		this.initializePlanner();
		this.processArgs(paramMap);
		d_domain = (HTNDomainImpl) domain;
		d_problem = (ProblemImpl) problem;
		return this;
	}

	public boolean setDomain(IDomain domain) {
		d_domain = (HTNDomainImpl) domain;
		return true;
	}

	public boolean setProblem(IProblem problem) {
		d_problem = (ProblemImpl) problem;
		return true;
	}

	public IDomain getDomain() {
		return d_domain;
	}

	public IProblem getProblem() {
		return d_problem;
	}

	public boolean setParameterMap(HashMap paramMap) {
		d_paramMap = paramMap;
		this.processArgs(d_paramMap);
		return true;
	}

	/**
	 * Requires both a domain and a problem; the current settings are printed before planning
	 * starts.
	 */
	public IPlanSolution generatePlan() {
		PlanSolutionImpl result = null;
		if (d_domain != null && d_problem != null) {
			System.out.println(this.getRuntimeSetting());
			result = this.controlPlanner(this);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Each key is optional, and each switch moves only one way: "direction" other than "backward"
	 * leaves the current direction unchanged. Text matches ignore case, so {"debug": "TRUE",
	 * "weight": "1.5"} turns debug on and sets weight 1.5. Numeric values go through
	 * Integer.parseInt or Float.parseFloat and throw NumberFormatException if malformed; a null
	 * map throws NullPointerException.
	 */
	public void processArgs(HashMap params) {
		String tmpStr = (String) params.get("direction");
		if (tmpStr != null) {
			if (tmpStr.equalsIgnoreCase("backward"))
				Options.setForwardDirectionFlag(false);
		}
		tmpStr = (String) params.get("debug");
		if (tmpStr != null) {
			if (tmpStr.equalsIgnoreCase("true"))
					Options.setDebugOption(true);
		}
		tmpStr = (String) params.get("searchExploreLimit");
		if (tmpStr != null) {
			int tmpInt = (int) Integer.parseInt(tmpStr);
				Options.setMaxStateExploreLimit(tmpInt);
		}
		tmpStr = (String) params.get("searchLimit");
		if (tmpStr != null) {
			int tmpInt = (int) Integer.parseInt(tmpStr);
				Options.setMaxStateSearchLimit(tmpInt);
		}
		tmpStr = (String) params.get("heuristicType");
		if (tmpStr != null) {
			int tmpInt = (int) Integer.parseInt(tmpStr);
				Options.setSearchHeuristicType(tmpInt);
		}
		tmpStr = (String) params.get("minimal");
		if (tmpStr != null) {
			if (tmpStr.equalsIgnoreCase("false"))
					Options.setMinimalTestOption(false);
		}
		tmpStr = (String) params.get("closest");
		if (tmpStr != null) {
			if (tmpStr.equalsIgnoreCase("true"))
					Options.setCalcClosestStateOption(true);
		}
		tmpStr = (String) params.get("weight");
		if (tmpStr != null) {
			float tmpFloat = (float) Float.parseFloat(tmpStr);
				Options.setWeight(tmpFloat);
		}
		// Setting "allsols" to true turns the single-solution option off.
		tmpStr = (String) params.get("allsols");
		if (tmpStr != null) {
			if (tmpStr.equalsIgnoreCase("true"))
					Options.setSingleSolOption(false);
		}
	}

	/**
	 * The "All sols" entry prints the negation of the single-solution option, matching how
	 * processArgs sets it.
	 */
	public String getRuntimeSetting() {
		String result = new StringBuffer("-------------------  HTNPlanner invoked with options  -------------------\n")
				.append("   Debug ? = ")
				.append(Options.getDebugOption())
				.append(", ")
				.append(" Forward search ? = ")
				.append(Options.getForwardDirectionOption())
				.append(", ")
				.append(" All sols ? = ")
				.append(!Options.getSingleSolOption())
				.append("\n   Minimal pruning ? = ")
				.append(Options.getMinimalTestOption())
				.append(", ")
				.append(" Closest failed sol ? = ")
				.append(Options.getCalcClosestStateOption())
				.append("\n   Search limit = ")
				.append(Options.getMaxStateSearchLimit())
				.append(", ")
				.append(" Search explore limit = ")
				.append(Options.getMaxStateExploreLimit())
				.append(", ")
				.append(" Heuristic type = ")
				.append(Options.getSearchHeuristicType())
				.toString();
		result += new StringBuffer("\n--------------------------------------------------------------------").toString();
		return result;
	}

	/**
	 * The parser is re-pointed by static ReInit, so the domain must be fully parsed before the
	 * problem file is opened. Each failure is printed and returns false; if only the problem step
	 * fails, d_domain already holds the parsed domain.
	 */
	public boolean parseInputFiles(String domainFile, String problemFile) {
		try {
			FileInputStream input_file = new FileInputStream(domainFile);
			HTNPDDL1Parser.ReInit(input_file);
		} catch (FileNotFoundException e) {
			System.out.println(new StringBuffer("Error while parsing domain file: ").append(e).toString());
			return false;
		}
		try {
			d_domain = (HTNDomainImpl) HTNPDDL1Parser.parse_domain_pddl();
			System.out.println("STATUS: Domain file parsed successfully !");
		} catch (ParseException e) {
			System.out.println("Exception while parsing domain file:");
			e.printStackTrace();
			return false;
		}
		try {
			FileInputStream input_file = new FileInputStream(problemFile);
			HTNPDDL1Parser.ReInit(input_file);
		} catch (FileNotFoundException e) {
			System.out.println(new StringBuffer("Error while parsing problem file: ").append(e).toString());
			return false;
		}
		try {
			d_problem = (ProblemImpl) HTNPDDL1Parser.parse_problem_pddl();
			System.out.println("STATUS: Problem parsed successfully !");
		} catch (ParseException e) {
			System.out.println("Exception while parsing problem file:");
			e.printStackTrace();
			return false;
		}
		return true;
	} // end of parseInputFiles method

	/**
	 * Order matters: the type map is built, both managers are reset so earlier ids are dropped,
	 * states are recreated, domain actions are recorded and checked, merged actions are added,
	 * domain predicates are recorded, and only then are start and goal facts resolved, because
	 * they need those predicate templates. Returns false if the schema check fails or a problem
	 * fact has no template.
	 */
	public boolean initializePlanningProblem() {
		int i;
		int count;
		int id;
		ArrayList mergedActions = null;

		d_problem.makeTypeMap(d_domain);  
		d_pm.reset();
		d_am.reset();
		initializePlanner();
		// The count is read before merged actions are appended, so this loop records only the
		// actions present on entry.
		count = d_domain.getNumAction();
		for (i = 0; i < count; i++) {
			ActionImpl action = (ActionImpl) d_domain.getAction(i);
			d_am.recordAction(action);
		}
		if (!d_domain.checkSchema()) {
			return false;
		}

		// create an action for each schema instance
		mergedActions = makeMergedActions(d_domain);
		// Each merged action goes both to the action manager and into the domain, so both hold it.
		for (i = 0; i < mergedActions.size(); i++) {
		  d_am.recordAction((HTNActionImpl)mergedActions.get(i));
			d_domain.addAction(mergedActions.get(i));	  
			
		}
		// record predicates in domain
		count = d_domain.getNumPred();
		for (i = 0; i < count; i++) {
			PredicateImpl pred = d_domain.getPred(i);
			id = d_pm.recordFact(pred);
		}

		// record predicates in problem's initial state
		count = d_problem.numInitPred();
		for (i = 0; i < count; i++) {
			PredicateImpl pred = d_problem.getInitPred(i);
			pred.setType(false);
			// A fact whose full name is already recorded reuses its id.
			id = d_pm.getIdFromFactName(pred.getFullName());
			if (id != Options.getUndefinedValue()) {
				d_init.addFact(id);
			} else {
				// Otherwise the bare predicate name must match a domain template; the fact is
				// linked to that template and recorded as a new fact.
				id = d_pm.getIdFromFactName(pred.getPredicateName());
				if (id == Options.getUndefinedValue()) {
					System.out.println(new StringBuffer("Error while recording predicate template for '").append(pred.getPredicateName()).append("' in initial state.").toString());
					return false;
				}
				pred.setTemplateId(id);
				id = d_pm.recordFact(pred);
				d_init.addFact(id);
			}
		}

		// record predicates in problem's goal state
		count = d_problem.numGoalPred();
		// Goal facts are resolved the same way as start facts.
		for (i = 0; i < count; i++) {
			PredicateImpl pred = d_problem.getGoalPred(i);
			pred.setType(false);
			id = d_pm.getIdFromFactName(pred.getFullName());
			if (id != Options.getUndefinedValue()) {
				d_goal.addFact(id);
			} else {
				id = d_pm.getIdFromFactName(pred.getPredicateName());
				if (id == Options.getUndefinedValue()) {
					System.out.println(new StringBuffer("Error while recording predicate template for '").append(pred.getPredicateName()).append("' in goal state.").toString());
					return false;
				}
				pred.setTemplateId(id);
				id = d_pm.recordFact(pred);
				d_goal.addFact(id);
			}
		}
		return true;
	} // end of initializePlanningProblem method

	/**
	 * initializePlanningProblem makes new states through initializePlanner on each call, so facts
	 * do not build up across calls.
	 */
	public StripsStateImpl getInitialState() {
		return d_init;
	}

	public StripsStateImpl getGoalState() {
		return d_goal;
	}

	/**
	 * The optional third argument is matched by substring, so a single value such as
	 * "debug,closest" turns on both options. An unsolved result prints the closest state when
	 * "closest" is set, otherwise only statistics.
	 */
	public static void main(String[] args) {
		PlanSolutionImpl result = null;
		ISearch search = null;
		HTNPlanner planner = new HTNPlanner();
		search = (ISearch) new HTNStateSpaceSearchImpl();
		String domainFile;
		String problemFile;

		if (args.length < 2) {
			System.out.println("Usage: java HTNPlanner <domain.pddl> <problem.pddl> [debug|backward|minimaloff|closest]");
			return;
		}
		domainFile = args[0];
		problemFile = args[1];
		if (args.length >= 3 && args[2].indexOf("debug") != -1) {
			Options.setDebugOption(true);
		}
		if (args.length >= 3 && args[2].indexOf("backward") != -1) {
			Options.setForwardDirectionFlag(false);
		}
		if (args.length >= 3 && args[2].indexOf("minimaloff") != -1) {
			Options.setMinimalTestOption(false);
		}
		if (args.length >= 3 && args[2].indexOf("closest") != -1) {
			Options.setCalcClosestStateOption(true);
		}
		if (!planner.parseInputFiles(domainFile, problemFile)) {
			return;
		}
		result = planner.controlPlanner(planner);
		if (result != null) {
			if (result.isSolved()) {
				System.out.println(result.toString());
			} else {
				if (Options.getCalcClosestStateOption()) {
					result.printSolution();
				} else {
					result.printStatistics();
				}
			}
		}
	}

	/**
	 * Unlike the no-argument form, this does not print the settings first; the casts throw
	 * ClassCastException for other implementations.
	 */
	public IPlanSolution generatePlan(IDomain domain, IProblem problem) {
		PlanSolutionImpl result = null;
		HTNPlanner planner = this;
		this.d_domain = (HTNDomainImpl) domain;
		this.d_problem = (ProblemImpl) problem;
		result = planner.controlPlanner(planner);
		return result;
	}
	
	/**
	 * Returns null when either file fails to parse; otherwise the same path as the other
	 * generatePlan forms.
	 */
	public IPlanSolution generatePlan(String domainFile, String problemFile) {
		PlanSolutionImpl result = null;
		HTNPlanner planner = this;
		if (!planner.parseInputFiles(domainFile, problemFile)) {
			return null;
		}
		result = planner.controlPlanner(planner);
		return result;
	}
	
	/**
	 * Paths are joined with no separator: baseDir "data/" and "d.pddl" give "data/d.pddl", while
	 * "data" gives "datad.pddl". A null baseDir becomes the text "null" through String.valueOf.
	 */
	public IPlanSolution generatePlan(String baseDir, String domain, String problem) {
		PlanSolutionImpl result = null;
		HTNPlanner planner = this;
		String domainFile = new StringBuffer(String.valueOf(baseDir)).append(domain).toString();
		String problemFile = new StringBuffer(String.valueOf(baseDir)).append(problem).toString();
		if (!planner.parseInputFiles(domainFile, problemFile)) {
			return null;
		}
		result = planner.controlPlanner(planner);
		return result;
	}
	
	/**
	 * Callers in this class always pass this, so the planner argument and the fields refer to the
	 * same object. A new solver is built on each call.
	 */
	public PlanSolutionImpl controlPlanner(HTNPlanner planner) {
		PlanSolutionImpl result = null;
		ISearch solver = (ISearch) new HTNStateSpaceSearchImpl();
		// The domain's name must equal, case-sensitively, the domain named in the problem.
		if (!d_domain.getName().equals(d_problem.getDomain())) {
			System.out.println("Error in domain or problem specification file. Domain name does not match !");
			return null;
		}
		if (!planner.initializePlanningProblem()) {
			return null;
		}
		// Set only after initializePlanningProblem, because that call replaces the states with
		// forward-search values.
		if (Options.getForwardDirectionOption()) {
			d_init.setHeuristicValue(Options.getInfiniteValue());
			d_goal.setHeuristicValue(0);
		} else {
			d_init.setHeuristicValue(0);
			d_goal.setHeuristicValue(Options.getInfiniteValue());
		}
		if (Options.getDebugOption()) {
			System.out.println(new StringBuffer("Problem: ").append(d_problem).toString());
			System.out.println(new StringBuffer("Init state: ").append(d_init).toString());
			System.out.println(new StringBuffer("Goal state: ").append(d_goal).toString());
		}
		System.out.println("STATUS: Bookkeeping complete. Ready for planning !");
		if (solver.solve(planner.d_domain, planner.d_problem, planner.d_init, planner.d_goal)) {
			if (Options.getDebugOption()) {
				System.out.println("In planner control loop:");
				solver.getSolution().printSolution();
			}
		} else {
			if (Options.getDebugOption()) {
				System.out.println("In planner control loop:");
				if (Options.getCalcClosestStateOption()) {
					solver.getSolution().printSolution();
				} else {
					solver.getSolution().printStatistics();
				}
			}
		}
		// The solver's solution is returned whether or not the search succeeded, so callers check
		// isSolved.
		result = (PlanSolutionImpl) solver.getSolution();
		System.out.println("STATUS: End of planning !");
		return result;
	}

	/**
	 * For every schema and each of its action collections, builds one HTNActionImpl named
	 * "MERGED:<schema action name>:" that stands for running the collection's steps in order. Ids
	 * start at 101 on every call. Each step is matched case-insensitively to a domain action by
	 * name, and all matches on predicates go by name only, ignoring arguments. Later steps
	 * override earlier effects: with steps pick (adds holding, deletes handempty) then drop (adds
	 * handempty, deletes holding), the result adds handempty and deletes holding. drop's
	 * precondition holding is skipped because pick already adds it.
	 */
	public ArrayList makeMergedActions(HTNDomainImpl p_domain) {
		int i;
		int j;
		int k;
		int m;
		int n;
		ActionImpl act = null;
		String tmpName;
		PredicateImpl p;
		HTNActionImpl mAct = null;
		ArrayList mergedActions = new ArrayList();
		Schema sch;
		ActionCollection ac;
		boolean found1 = false;
		boolean found2 = false;
		int baseMergedId = 100;

		for (i = 0; i < p_domain.numSchema(); i++) {
			sch = p_domain.getSchema(i);
			for (j = 0; j < sch.numActionCollection(); j++) {
				ac = sch.getActionCollection(j);
				mAct = new HTNActionImpl(true);
				baseMergedId++;
				mAct.setId(baseMergedId);
				tmpName = new StringBuffer("MERGED:").append(sch.getActionName()).append(":").toString();
				mAct.setName(tmpName);
				mAct.setIsMerged(true);
				if (Options.getDebugOption()) {
					System.out.println(new StringBuffer("Making merged action -- ").append(tmpName).toString());
				}
				// Each entry in the collection is a predicate whose name names a domain action.
				for (k = 0; k < ac.numAction(); k++) {
					p = (PredicateImpl) ac.getAction(k);
					for (m = 0; m < p_domain.getNumAction(); m++) {
						act = (ActionImpl) p_domain.getAction(m);
						if (p.getPredicateName().equalsIgnoreCase(act.getActionName())) {
							break;
						}
					}
					// Parameters are unioned by name; m reaching the count means the name was not
					// yet present.
					for (n = 0; n < act.getNumParam(); n++) {
						for (m = 0; m < mAct.getNumParam(); m++) {
							if (act.getParam(n).equalsIgnoreCase(mAct.getParam(m))) {
								break;
							}
						}
						if (m >= mAct.getNumParam()) {
							mAct.putParam(act.getParam(n));
							mAct.putParamMap(act.getParam(n), act.getParamType(act.getParam(n)));
						}
					}
					// A step's precondition is kept only if no earlier step already requires, adds
					// or deletes that predicate name.
					for (n = 0; n < act.getNumPrecond(); n++) {
						p = (PredicateImpl) act.getPrecond(n);
						for (m = 0; m < mAct.getNumPrecond(); m++) {
							if (p.getPredicateName().equalsIgnoreCase(((PredicateImpl) mAct.getPrecond(m)).getPredicateName())) {
								break;
							}
						}
						if (m < mAct.getNumPrecond())
							continue;
						for (m = 0; m < mAct.getNumAdd(); m++) {
							if (p.getPredicateName().equalsIgnoreCase(((PredicateImpl) mAct.getAdd(m)).getPredicateName())) {
								break;
							}
						}
						if (m < mAct.getNumAdd())
							continue;
						for (m = 0; m < mAct.getNumDelete(); m++) {
							if (p.getPredicateName().equalsIgnoreCase(((PredicateImpl) mAct.getDelete(m)).getPredicateName())) {
								break;
							}
						}
						if (m < mAct.getNumDelete())
							continue;
						mAct.putPrecond(p);
					} // end of precondition creation loop
					// found1 means the name is already a merged add; found2 means an earlier step
					// deletes it, so that delete is replaced by this add.
					for (n = 0; n < act.getNumAdd(); n++) {
						p = (PredicateImpl) act.getAdd(n);
						found2 = false;
						found1 = false;
						for (m = 0; m < mAct.getNumAdd(); m++) {
							if (p.getPredicateName().equalsIgnoreCase(((PredicateImpl) mAct.getAdd(m)).getPredicateName())) {
								break;
							}
						}
						if (m < mAct.getNumAdd()) {
							found1 = true;
						}
						for (m = 0; m < mAct.getNumDelete(); m++) {
							if (p.getPredicateName().equalsIgnoreCase(((PredicateImpl) mAct.getDelete(m)).getPredicateName())) {
								break;
							}
						}
						if (m < mAct.getNumDelete()) {
							found2 = true;
						}
						if (!found1 && !found2) {
							if (Options.getDebugOption()) {
								System.out.println(new StringBuffer("\tAdding add effect - ").append(p.toString()).toString());
							}
							mAct.putAdd(p);
						}
						if (found2) {
							if (Options.getDebugOption()) {
								System.out.print(new StringBuffer("\tRemoving del effect - ").append(p.toString()).toString());
							}
							mAct.removeDeleteIfPresent(p);
							if (!found1) {
								if (Options.getDebugOption()) {
									System.out.print(" - and adding  effect");
								}
								mAct.putAdd(p);
							}
							if (Options.getDebugOption()) {
								System.out.print("\n");
							}
						}
					}  // end of adds loop
					// Mirror of the add loop: a delete cancels an earlier add of the same name and
					// takes its place.
					for (n = 0; n < act.getNumDelete(); n++) {
						p = (PredicateImpl) act.getDelete(n);
						found2 = false;
						found1 = false;
						for (m = 0; m < mAct.getNumDelete(); m++) {
							if (p.getPredicateName().equalsIgnoreCase(((PredicateImpl) mAct.getDelete(m)).getPredicateName())) {
								break;
							}
						}
						if (m < mAct.getNumDelete()) {
							found1 = true;
						}
						for (m = 0; m < mAct.getNumAdd(); m++) {
							if (p.getPredicateName().equalsIgnoreCase(((PredicateImpl) mAct.getAdd(m)).getPredicateName())) {
								break;
							}
						}
						if (m < mAct.getNumAdd()) {
							found2 = true;
						}
						if (!found1 && !found2) {
							if (Options.getDebugOption()) {
								System.out.println(new StringBuffer("\tAdding del effect - ").append(p.toString()).toString());
							}
							mAct.putDelete(p);
						}
						if (found2) {
							if (Options.getDebugOption()) {
								System.out.print(new StringBuffer("\tRemoving add effect - ").append(p.toString()).toString());
							}
							mAct.removeAddIfPresent(p);
							if (!found1) {
								if (Options.getDebugOption()) {
									System.out.print(" - and adding del  effect");
								}
								mAct.putDelete(p);
							}
							if (Options.getDebugOption()) {
								System.out.print("\n");
							}
						}
					}  // end of deletes loop
				} // end of action collection loop
				mergedActions.add(mAct);
			} // end of schema action collection loop
		} // end of schemas loop
		for (i = 0; i < mergedActions.size(); i++) {
			if (Options.getDebugOption()) {
				System.out.println(new StringBuffer("Merged action ").append(i + 1).append(": ").append(((IAction) mergedActions.get(i)).toString()).toString());
			}
		}
		return mergedActions;
	} // end of makeMergedActions

}
