/*
 * Drives a STRIPS-style planner: it gets a domain and a problem either by parsing two PDDL files
 * through the static PDDL1Parser or by taking objects directly, and it applies settings from a
 * parameter map or command-line arguments to the static Options holder. controlPlanner then checks
 * that the problem names the domain and calls initializePlanningProblem. That call resets the
 * shared action and predicate managers and turns the initial and goal predicates into integer fact
 * ids in two fresh StripsStateImpl objects. The domain, problem and both states then go to a
 * StateSpaceSearchImpl, whose solution is returned even when no plan was found. Because Options is
 * static, settings made here last across runs and across planner objects.
 */
package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.parsers.pddl1ParserImpl.PDDL1Parser;
import com.ibm.able.planner4J.parsers.pddl1ParserImpl.ParseException;
import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.search.ISearch;
import com.ibm.able.planner4J.search.stateSpaceSearchImpl.StateSpaceSearchImpl;
import com.ibm.able.planner4J.state.StripsStateImpl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.HashMap;

public class ClassicalPlanner implements IPlanner, Serializable {

        static final long serialVersionUID = 2004100100000000001L;

        /**
         * Every domain action is recorded here by initializePlanningProblem, after a reset that
         * clears the previous run.
         */
        ActionManager d_am = ActionManager.getActionManager();

        /**
         * Maps predicate templates and ground facts to integer ids; it is reset and refilled on
         * each initializePlanningProblem call, so ids are valid for one run only.
         */
        PredicateManager d_pm = PredicateManager.getPredicateManager();

        Options opt = new Options();

        private DomainImpl d_domain;

        private ProblemImpl d_problem;

        private StripsStateImpl d_init;

        private StripsStateImpl d_goal;

        private PlanSolutionImpl d_plan;

        /**
         * Stored by setParameterMap and applied at once through processArgs.
         */
        private HashMap d_paramMap;

        // /////////////////////////////////////////////////////////////////////////////////
        //
        // Initialize the internal structure of the planner
        //
        // /////////////////////////////////////////////////////////////////////////////////
        public ClassicalPlanner() {
                initializePlanner();
        }

        /**
         * Forward-search defaults: the initial state gets the infinite heuristic value and the
         * goal gets 0, and controlPlanner swaps them when search runs backward. Any earlier plan
         * reference is dropped.
         */
        public void initializePlanner() {
                d_init = new StripsStateImpl();
                d_init.setHeuristicValue(Options.getInfiniteValue());
                d_goal = new StripsStateImpl();
                d_goal.setHeuristicValue(0);
                d_plan = null;
        }

        /**
         * Returns this same object, reinitialized, not a new planner; a domain and problem set
         * earlier stay in place.
         */
        public IPlanner createPlanner() {
                ClassicalPlanner planner = this;
                planner.initializePlanner();
                return planner;
        }

        /**
         * Options are applied before parsing so they are in force for the later run. If parsing
         * fails, the domain is cleared so the no-argument generatePlan returns null, though a
         * problem from an earlier call may remain.
         */
        public IPlanner createPlanner(String domainFile, String problemFile, HashMap paramMap) {
                ClassicalPlanner planner = this;
                planner.initializePlanner();
                planner.processArgs(paramMap);
                if (!planner.parseInputFiles(domainFile, problemFile)) {
                        planner.d_domain = null;
                }
                return planner;
        }

        /**
         * Both casts need the concrete DomainImpl and ProblemImpl classes; any other
         * implementation throws ClassCastException.
         */
        public IPlanner createPlanner(IDomain domain, IProblem problem, HashMap paramMap) {
                ClassicalPlanner planner = this;
                planner.initializePlanner();
                planner.processArgs(paramMap);
                planner.d_domain = (DomainImpl) domain;
                planner.d_problem = (ProblemImpl) problem;
                return planner;
        }

        // /////////////////////////////////////////////////////////////////////////////////
        //
        // Access the internal structure of the planner to set/get a Domain and/or
        // Problem
        //
        // /////////////////////////////////////////////////////////////////////////////////
        public boolean setDomain(IDomain domain) {
                // Cast to DomainImpl, so other IDomain implementations fail with
                // ClassCastException; always reports true.
                d_domain = (DomainImpl) domain;
                return true;
        }

        public IDomain getDomain() {
                return d_domain;
        }

        public boolean setProblem(IProblem problem) {
                d_problem = (ProblemImpl) problem;
                return true;
        }

        public IProblem getProblem() {
                return d_problem;
        }

        // /////////////////////////////////////////////////////////////////////////////////
        //
        // Set parameters.
        //
        // /////////////////////////////////////////////////////////////////////////////////
        public boolean setParameterMap(HashMap paramMap) {
                d_paramMap = paramMap;
                // Initialize planner runtime with new parameters
                processArgs(d_paramMap);
                return true;
        }

        /**
         * Plans only when both a domain and a problem are set; otherwise it returns null without
         * running anything.
         */
        public IPlanSolution generatePlan() {
                PlanSolutionImpl result = null;
                if ((d_domain != null) && (d_problem != null)) {
                        // Display runtime configuration
                        System.out.println(getRuntimeSetting());
                        // Control planner is initialized with a domain and a problem
                        result = controlPlanner(this);
                        return result;
                }
                // If input is not provided then return a NULL reference
                return null;
        }

        /**
         * Each recognised key is read as a String value, and a null map leaves Options untouched.
         * Numeric keys go through Integer.parseInt or Float.parseFloat, so a non-numeric value
         * throws NumberFormatException partway, after the earlier keys have been applied. Each
         * boolean flag is only ever switched one way: for example "direction"="backward" sets
         * forward search off, but "direction"="forward" does nothing. A setting from an earlier
         * call therefore stays until something else resets Options.
         */
        public void processArgs(HashMap params) {
                if (params == null) {
                        return;
                }
                String tmpStr = (String) params.get("direction");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("backward")) {
                        Options.setForwardDirectionFlag(false);
                }
                tmpStr = (String) params.get("debug");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("true")) {
                        Options.setDebugOption(true);
                }
                tmpStr = (String) params.get("searchExploreLimit");
                if (tmpStr != null) {
                        int tmpInt = Integer.parseInt(tmpStr);
                        Options.setMaxStateExploreLimit(tmpInt);
                }
                tmpStr = (String) params.get("searchLimit");
                if (tmpStr != null) {
                        int tmpInt = Integer.parseInt(tmpStr);
                        Options.setMaxStateSearchLimit(tmpInt);
                }
                tmpStr = (String) params.get("heuristicType");
                if (tmpStr != null) {
                        int tmpInt = Integer.parseInt(tmpStr);
                        Options.setSearchHeuristicType(tmpInt);
                }
                tmpStr = (String) params.get("minimal");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("false")) {
                        Options.setMinimalTestOption(false);
                }
                tmpStr = (String) params.get("closest");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("true")) {
                        Options.setCalcClosestStateOption(true);
                }
                tmpStr = (String) params.get("reduce");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("false")) {
                        Options.setReduceOpsOption(false);
                }
                tmpStr = (String) params.get("fullgoal");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("true")) {
                        Options.setCompleteGoalFlag(true);
                }
                tmpStr = (String) params.get("weight");
                if (tmpStr != null) {
                        float tmpFloat = Float.parseFloat(tmpStr);
                        Options.setWeight(tmpFloat);
                }
                tmpStr = (String) params.get("heuristicWeight");
                if (tmpStr != null) {
                        int tmpInt = Integer.parseInt(tmpStr);
                        Options.setHeuristicWeight(tmpInt);
                }
                tmpStr = (String) params.get("allsols");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("true")) {
                        Options.setSingleSolOption(false);
                }
                tmpStr = (String) params.get("reachability");
                if ((tmpStr != null) && tmpStr.equalsIgnoreCase("false")) {
                        Options.setReachFactsCheckOption(false);
                }
        }

        /**
         * Builds the multi-line banner that generatePlan() prints, read from the current static
         * Options values.
         */
        public String getRuntimeSetting() {
                String result = new StringBuffer("-------------------  ClassicalPlanner invoked with options  -------------------\n   Debug ? = ")
                                .append(Options.getDebugOption()).append(", ").append(" Forward search ? = ").append(Options.getForwardDirectionOption())
                                .append(", ").append(" All sols ? = ").append(!Options.getSingleSolOption()).append(" \n   Reduce ops ? = ")
                                .append(Options.getReduceOpsOption()).append(", ").append(" Minimal pruning ? = ").append(Options.getMinimalTestOption())
                                .append(", ").append(" Closest failed sol ? = ").append(Options.getCalcClosestStateOption()).append("\n   Heuristic type = ")
                                .append(Options.getSearchHeuristicType()).append(", ").append(" Rel. Heur. wt (to h) = ").append(Options.getHeuristicWeight())
                                .append(", CompleteGoals = ").append(Options.getCompleteGoalFlag()).append("\n   Search limit = ")
                                .append(Options.getMaxStateSearchLimit()).append(", ").append(" Search explore limit = ").append(Options.getMaxStateExploreLimit())
                                .toString();
                result += "\n--------------------------------------------------------------------";
                return result;
        }

        /**
         * Domain and problem are parsed in that order through one static parser, which must be
         * reinitialized for each new stream. Any failure prints a message and returns false at
         * once. A problem-file failure leaves the newly parsed domain set, and a domain failure
         * leaves the previous problem untouched.
         */
        public boolean parseInputFiles(String domainFile, String problemFile) {
                FileInputStream input_file;
                // Parse domain file
                try {
                        input_file = new FileInputStream(domainFile);
                        PDDL1Parser.ReInit(input_file); // FYI -- always reinitialize
                        // the parser whenever the input file changes
                } catch (FileNotFoundException e) {
                        System.out.println(new StringBuffer("Error while parsing domain file: ").append(e).toString());
                        return (false);
                }

                try {
                        d_domain = (DomainImpl) PDDL1Parser.parse_domain_pddl();
                        System.out.println("STATUS: Domain file parsed successfully !");
                } catch (ParseException e) {
                        System.out.println("Exception while parsing domain file:");
                        e.printStackTrace();
                        return false;
                }
                // Parse problem file
                try {
                        input_file = new FileInputStream(problemFile);
                        PDDL1Parser.ReInit(input_file); // FYI -- always reinitialize
                        // the parser whenever the input file changes
                } catch (FileNotFoundException e) {
                        System.out.println(new StringBuffer("Error while parsing problem file: ").append(e).toString());
                        return (false);
                }

                try {
                        d_problem = (ProblemImpl) PDDL1Parser.parse_problem_pddl();
                        System.out.println("STATUS: Problem parsed successfully !");
                } catch (ParseException e) {
                        System.out.println("Exception while parsing problem file:");
                        e.printStackTrace();
                        return false;
                }
                return true;
        }

        /**
         * Order matters: the problem's type map is built from the domain first, then both managers
         * are cleared before anything is recorded. Predicate templates must be recorded before the
         * initial and goal facts, because an unknown ground fact is resolved through its
         * template's id. Returns false on the first predicate whose name has no template; the
         * states may then be partly filled.
         */
        public boolean initializePlanningProblem() {

                // Create type map for constants in the problem
                d_problem.makeTypeMap(d_domain);
                // Initialize predicate manager
                d_pm.reset();
                // Initialize action manager
                d_am.reset();
                // New init and goal states, so no facts carry over from an earlier run
                initializePlanner();
                // Form a list of all actions from domain
                int count = d_domain.getNumAction();
                ActionImpl action;
                int i;
                for (i = 0; i < count; i++) {
                        action = (ActionImpl) d_domain.getAction(i);
                        // Add action to the action manager
                        d_am.recordAction(action);
                }
                // Form a list of all predicates from domain
                // These are just the predicate templates and do not represent actual
                // facts
                count = d_domain.getNumPred();
                for (i = 0; i < count; i++) {
                        PredicateImpl pred = d_domain.getPred(i);
                        // Add predicate template to the predicate manager
                        d_pm.recordFact(pred);
                }
                // Form the initial state
                count = d_problem.numInitPred();
                // Each initial fact is marked positive and looked up by its full name. If no fact
                // with that name exists yet, it is recorded against its template, so a later fact
                // with the same full name finds the existing id directly.
                for (i = 0; i < count; i++) {
                        int id;
                        PredicateImpl pred = d_problem.getInitPred(i);
                        pred.setType(false); // Positive fact

                        // Look up the state predicate in the fact table by its full name
                        id = d_pm.getIdFromFactName(pred.getFullName());
                        // The undefined value is the manager's "not found" result for a name
                        // lookup.
                        if (id != Options.getUndefinedValue()) {
                                // Positive fact exists in fact table
                                d_init.addFact(id);
                        } else {
                                // Positive fact does not exist in fact table,
                                // Look for template
                                id = d_pm.getIdFromFactName(pred.getPredicateName());
                                if (id == Options.getUndefinedValue()) {
                                        System.out.println(new StringBuffer("Error while recording predicate template for '").append(pred.getPredicateName())
                                                        .append("' in initial state.").toString());
                                        return false;
                                } else {
                                        pred.setTemplateId(id);
                                        id = d_pm.recordFact(pred);
                                        d_init.addFact(id);
                                }
                        }
                }
                // The problem keeps a reference to d_init, the same object that is later passed to
                // the search.
                d_problem.setInitState(d_init);

                // Initialize Goal State
                count = d_problem.numGoalPred();
                // Goal facts follow the same lookup-or-record rule as the initial facts, and they
                // share the one fact table, so a goal fact that matches an initial fact gets the
                // same id.
                for (i = 0; i < count; i++) {
                        int id;
                        PredicateImpl pred = d_problem.getGoalPred(i);
                        pred.setType(false); // Positive fact

                        // Look up the goal predicate in the fact table by its full name
                        id = d_pm.getIdFromFactName(pred.getFullName());
                        if (id != Options.getUndefinedValue()) {
                                // Positive fact exists in fact table
                                d_goal.addFact(id);
                        } else {
                                // Positive fact does not exist in fact table,
                                // Look for template
                                id = d_pm.getIdFromFactName(pred.getPredicateName());
                                if (id == Options.getUndefinedValue()) {
                                        System.out.println(new StringBuffer("Error while recording predicate template for '").append(pred.getPredicateName())
                                                        .append("' in goal state.").toString());
                                        return false;
                                } else {
                                        pred.setTemplateId(id);
                                        id = d_pm.recordFact(pred);
                                        d_goal.addFact(id);
                                }
                        }
                }
                // The problem keeps a reference to d_goal, the same object passed to the search.
                d_problem.setGoalState(d_goal);

                return true;
        }

        public StripsStateImpl getInitialState() {
                return d_init;
        }

        public StripsStateImpl getGoalState() {
                return d_goal;
        }

        // Main Function
        public static void main(String[] args) {
                PlanSolutionImpl result = null;
                ClassicalPlanner planner = new ClassicalPlanner();
                ISearch search = new StateSpaceSearchImpl();

                // Two file paths are required; an optional third argument holds option words.
                if (args.length < 2) {
                        System.out.println("Usage: java ClassicalPlanner <domain.pddl> <problem.pddl> [debug|backward|minimaloff|closest]");
                        return;
                }
                String domainFile = args[0];
                String problemFile = args[1];
                // The third argument is matched by substring, so one token such as "debug,closest"
                // turns on both debug output and the closest-state option.
                if ((args.length >= 3) && (args[2].indexOf("debug") != -1)) {
                        Options.setDebugOption(true);
                }
                if ((args.length >= 3) && (args[2].indexOf("backward") != -1)) {
                        Options.setForwardDirectionFlag(false);
                }
                if ((args.length >= 3) && (args[2].indexOf("minimaloff") != -1)) {
                        Options.setMinimalTestOption(false);
                }
                if ((args.length >= 3) && (args[2].indexOf("closest") != -1)) {
                        Options.setCalcClosestStateOption(true);
                }

                // A parse failure has already printed its message, so main just exits.
                if (!planner.parseInputFiles(domainFile, problemFile)) {
                        return;
                }
                result = planner.controlPlanner(planner);
                // A null result means a domain-name mismatch or a failed fact setup. An unsolved
                // result prints either the closest failed state or only search statistics,
                // depending on the closest option.
                if (result != null) {
                        if (result.isSolved()) {
                                System.out.println(result.toString());
                        } else {
                                if (Options.getCalcClosestStateOption()) {
                                        result.printSolution();
                                } else {
                                        // Only print the statistics of search
                                        result.printStatistics();
                                }
                        }
                }
        }
        // Solve the planning problem given a domain and a problem
        public IPlanSolution generatePlan(IDomain domain, IProblem problem) {
                PlanSolutionImpl result = null;
                ClassicalPlanner planner = this;

                planner.d_domain = (DomainImpl) domain;
                planner.d_problem = (ProblemImpl) problem;
                result = planner.controlPlanner(planner);
                return result;
        }

        /**
         * Returns null if either file fails to parse; otherwise it returns the solver's solution,
         * which may be unsolved.
         */
        public IPlanSolution generatePlan(String domainFile, String problemFile) {
                PlanSolutionImpl result = null;
                ClassicalPlanner planner = this;

                if (!planner.parseInputFiles(domainFile, problemFile)) {
                        return null;
                }
                result = planner.controlPlanner(planner);
                return result;
        }

        /**
         * Paths are plain concatenations, so baseDir must end with a separator: "data/" and
         * "d.pddl" give "data/d.pddl", and a null baseDir becomes the text "null".
         */
        public IPlanSolution generatePlan(String baseDir, String domain, String problem) {
                PlanSolutionImpl result = null;
                ClassicalPlanner planner = this;

                String domainFile = new StringBuffer(String.valueOf(baseDir)).append(domain).toString();
                String problemFile = new StringBuffer(String.valueOf(baseDir)).append(problem).toString();
                if (!planner.parseInputFiles(domainFile, problemFile)) {
                        return null;
                }
                result = planner.controlPlanner(planner);
                return result;
        }

        // Automate the process of calling the search technique
        public PlanSolutionImpl controlPlanner(ClassicalPlanner planner) {
                PlanSolutionImpl result = null;
                ISearch solver = new StateSpaceSearchImpl();

                // Exact, case-sensitive comparison of the domain's name with the domain named
                // inside the problem.
                if (!d_domain.getName().equals(d_problem.getDomain())) {
                        System.out.println("Error in domain or problem specification file. Domain name does not match !");
                        return null;
                }

                // Process the input and initialize the states for
                // planner
                if (!planner.initializePlanningProblem()) {
                        // If there is any error in initializing planning problem,
                        // then return null
                        return null;
                }

                // Reapplied here because initializePlanningProblem calls initializePlanner, which
                // always sets forward-search values; for backward search the infinite value moves
                // to the goal state and 0 to the initial state.
                if (Options.getForwardDirectionOption()) {
                        d_init.setHeuristicValue(Options.getInfiniteValue());
                        d_goal.setHeuristicValue(0);
                } else {
                        d_init.setHeuristicValue(0);
                        d_goal.setHeuristicValue(Options.getInfiniteValue());
                }
                // Print out the facts in initial state and goal state
                if (Options.getDebugOption()) {
                        System.out.println(new StringBuffer("Problem: ").append(d_problem).toString());
                        System.out.println(new StringBuffer("Init state: ").append(d_init).toString());
                        System.out.println(new StringBuffer("Goal state: ").append(d_goal).toString());
                }
                System.out.println("STATUS: Bookkeeping complete. Ready for planning !");
                // Run the state space solver
                if (solver.solve(planner.d_domain, planner.d_problem, planner.d_init, planner.d_goal)) {
                        // A valid solution is found
                        if (Options.getDebugOption()) {
                                System.out.println("In planner control loop:");
                                solver.getSolution().printSolution();
                        }
                } else {
                        if (Options.getDebugOption()) {
                                System.out.println("In planner control loop:");
                                if (Options.getCalcClosestStateOption()) {
                                        // Print out the closest failed state.
                                        solver.getSolution().printSolution();
                                } else {
                                        // Only print the statistics of search
                                        solver.getSolution().printStatistics();
                                }
                        }
                }
                // Return the solver's solution
                result = (PlanSolutionImpl) solver.getSolution();

                System.out.println("STATUS: End of planning !");
                return result;
        }

}
