package com.ibm.able.planner4J.test;

import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.htnPlannerImpl.HTNPlanner;

import java.util.HashMap;

// sample invocation
// <domain file> <problem file> debug=true

public class TestHTNPlanner {

	static HashMap params = new HashMap();

	/**
	 * Argument rules match the classical tester: one argument is options, two or three are files
	 * plus optional options.
	 */
	public static void main(String[] args) {

		// base folder
		String basedir = "src/main/resources/com/ibm/able/planner4J/samples/hierarchical/";
		String domainfile = basedir + "domain.pddl";
		String problemfile = basedir + "easy.pddl";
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
		HTNPlanner planner = new HTNPlanner();
		IPlanner myplanner = planner.createPlanner(domainfile, problemfile, params);
			
		// Call Planner
		IPlanSolution result = myplanner.generatePlan();
		System.out.println("Invocation result = " + result);
		
		System.out.println("  --- All Done --- ");
	}

	/**
	 * Process an argument for runtime transmitted options
	 * @param args String containing the runtime options
	 * eg: domain.pddl problem.pddl  debug=true
	 * eg: options="debug"
	 */
	public static void processArgs(String args) {

		// Any text containing one of these words turns its option on, even inside another word or
		// value.
		if (args.indexOf("debug") != -1) params.put("debug", "true");
		if (args.indexOf("backward") != -1) params.put("direction", "backward");
		if (args.indexOf("minimaloff") != -1) params.put("minimal", "false");
		if (args.indexOf("closest") != -1) params.put("closest", "true");
		if (args.indexOf("allsols") != -1) params.put("allsols", "true");

		// A label without a closing ")" after it makes substring throw.
		String label = "searchExploreLimit=(";
		if (args.indexOf(label) != -1) {
			// get substring whose part is between ( and )
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			// The ")" search starts at the label, so earlier parentheses do not cut the value
			// short.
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
	}

}
