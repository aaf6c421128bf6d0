/*
 * Runs the same serialization round trip as the classical test, but for an HTN planner. Arguments
 * decide the domain and problem files, and option text fills the static params map through
 * processArgs. The planner is then written to p4j.ser in the system temp directory, read back, and
 * the restored copy runs generatePlan.
 */
package com.ibm.able.planner4J.test;

import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.htnPlannerImpl.HTNPlanner;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class TestSerializationHTNPlanner {

	
	
	/**
	 * Shared by main and processArgs, so options parsed before createPlanner become the planner's
	 * settings.
	 */
	static HashMap params = new HashMap();
	
	//To test planner serialization for HPDLplanner
	public static void main(String[] args) {
			
		String basedir = "src/main/resources/com/ibm/able/planner4J/samples/classical/";
		String domainfile = basedir + "domain.pddl";
		String problemfile = basedir + "simple2.pddl";
			
		
	
		// The built-in paths apply only with exactly one argument, which is parsed as options. Two
		// or three arguments give the file paths plus optional options, and any other count ends
		// the run.
		if (args.length == 1) {
			processArgs(args[0]);
		} else if ((args.length == 2) || (args.length == 3)) {
				domainfile = args[0];
				problemfile = args[1];
				if (args.length == 3) {
					processArgs(args[2]);
				}
		} else {
				System.out.println("Error: incorrect number of arguments. Exiting ...");
    		return ;
    	}
		
				
		//Get a planner
    IPlanner myplanner = new HTNPlanner().createPlanner(domainfile, problemfile, params);

    try {
			FileOutputStream fout = new FileOutputStream(new java.io.File(System.getProperty("java.io.tmpdir"), "p4j.ser"));
			ObjectOutputStream oout = new ObjectOutputStream(fout);
			oout.writeObject(myplanner);
			oout.close();
			System.out.println("-->STATUS: P4J object written");
			// Clearing the reference ensures that generatePlan runs on the deserialized planner.
			myplanner = null;
		} catch (Exception e) {
			e.printStackTrace();
    	System.out.println("Can this help ? ---- ");
    	System.out.println(e.getMessage());
    	System.out.println("-------------------- ");
		}
		
    // This read runs even if writing failed, so it loads whatever p4j.ser currently holds. A
    // failure here returns before planning.
    try {
    	FileInputStream fin = new FileInputStream(new java.io.File(System.getProperty("java.io.tmpdir"), "p4j.ser"));
			ObjectInputStream oin = new ObjectInputStream(fin);
		  Object o = oin.readObject();
		  oin.close();
 		  myplanner = (IPlanner) o;
		  System.out.println("-->STATUS: P4J object read back");
		} catch (Exception e) {
			e.printStackTrace();
    	System.out.println("Can this help ? ---- ");
    	System.out.println(e.getMessage());
    	System.out.println("-------------------- ");
    	return;
		}
    
		IPlanSolution result = myplanner.generatePlan();

		System.out.println("Invocation result = " + result);
		System.out.println("  --- All Done --- ");
	
	}


	/**
	 * Flags are matched as substrings anywhere in the text. For example, "backward weight=(3)"
	 * sets direction to "backward" and weight to "3".
	 */
	public static void processArgs(String args) {
		
		if (args.indexOf("debug") != -1) {
			params.put("debug", "true");
		}
		if (args.indexOf("backward") != -1) {
			params.put("direction", "backward");
		}
		if (args.indexOf("minimaloff") != -1) {
			params.put("minimal", "false");
		}
		if (args.indexOf("closest") != -1) {
			params.put("closest", "true");
		}
		if (args.indexOf("allsols") != -1) {
			params.put("allsols", "true");
		}
		
		String label = "searchExploreLimit=(";
		if (args.indexOf(label) != -1) {
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			// The value is the text between the label's "=(" and the next ")". A missing ")" makes
			// indexOf return -1, and substring then throws.
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("searchExploreLimit", tmpStr);
		}
		label = "searchLimit=(";
		if (args.indexOf(label) != -1) {
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("searchLimit", tmpStr);
		}
		label = "heuristicType=(";
		if (args.indexOf(label) != -1) {
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("heuristicType", tmpStr);
		}
		label = "weight=(";
		if (args.indexOf(label) != -1) {
			String tmpStr = args;
			int startIndex = tmpStr.indexOf(label);
			tmpStr = tmpStr.substring(tmpStr.indexOf(label) + label.length(), tmpStr.indexOf(")", startIndex));
			params.put("weight", tmpStr);
		}
		
	}
	
	

}
