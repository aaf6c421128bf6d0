package com.ibm.able.planner4J.test;

import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ClassicalPlanner;

import java.util.HashMap;

// sample invocation
// <domain file> <problem file> debug=true

public class TestClassicalPlanner {

	/**
	 * Shared static map; options from every processArgs call build up in it and are never cleared.
	 */
	static HashMap params = new HashMap();

	/**
	 * One argument is options only and keeps the built-in files; two or three take domain and
	 * problem files, with optional options third.
	 */
	public static void main(String[] args) {

		// base folder
		String basedir = "src/main/resources/com/ibm/able/planner4J/samples/classical/";
		String domainfile = basedir + "domain.pddl";
		String problemfile = basedir + "simple2.pddl";
		
		if (args.length == 1) {
			processArgs(args[0]);
		}
		else if (args.length == 2 || args.length == 3) {
			domainfile = args[0];
			problemfile = args[1];
			if (args.length == 3) {
				processArgs(args[2]);
			}
		}
		else {
			System.out.println("Error: incorrect number of arguments. Exiting ...");
			return;
		}

		// Create Planner
		ClassicalPlanner planner = new ClassicalPlanner();
		IPlanner myplanner = planner.createPlanner(domainfile, problemfile, params);
			
		// Call Planner
		IPlanSolution result = myplanner.generatePlan();
		System.out.println("Invocation result = " + result);
		
		System.out.println("  --- All Done --- ");
	}

	/**
	 * Process an argument for runtime transmitted options
	 * @param args String containing the runtime options
	 * eg: domain.pddl simple2.pddl options="closest" debug=true
	 * eg: options="debug"
	 */
	public static void processArgs(String args) {

		// Plain substring matching, so any option text containing a keyword turns it on, even
		// inside a longer word or value.
		if (args.indexOf("debug") != -1) params.put("debug", "true");
		if (args.indexOf("backward") != -1) params.put("direction", "backward");
		if (args.indexOf("minimaloff") != -1) params.put("minimal", "false");
		if (args.indexOf("closest") != -1) params.put("closest", "true");
		if (args.indexOf("reduceoff") != -1) params.put("reduce", "false");
		if (args.indexOf("fullgoal") != -1) params.put("fullgoal", "true");
		if (args.indexOf("allsols") != -1) params.put("allsols", "true");
		if (args.indexOf("reachabilityoff") != -1) params.put("reachability", "false");

		// The value runs from just after the label to the first ")" after the label start; without
		// a closing ")" substring throws.
		String label = "searchExploreLimit=(";
		if (args.indexOf(label) != -1) {
			// get substring whose part is between ( and )
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			// indexOf(")") is searched from the label start, so a ")" earlier in the string is
			// skipped.
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("searchExploreLimit", tmpStr);
		}
		label = "searchLimit=(";
		if (args.indexOf(label) != -1) {
			// get substring whose part is between ( and )
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("searchLimit", tmpStr);
		}
		label = "heuristicType=(";
		if (args.indexOf(label) != -1) {
			// get substring whose part is between ( and )
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("heuristicType", tmpStr);
		}
		label = "weight=(";
		if (args.indexOf(label) != -1) {
			// get substring whose part is between ( and )
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("weight", tmpStr);
		}
		// This option is stored under the key heuristicWeight, not hw.
		label = "hw=(";
		if (args.indexOf(label) != -1) {
			// get substring whose part is between ( and )
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("heuristicWeight", tmpStr);
		}
	}

}
