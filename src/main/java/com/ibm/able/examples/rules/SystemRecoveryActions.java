/*
 * Simulates recovery of a database, a server and an application by printing the reasons that
 * justify each start, pausing, and then reporting success. The methods are static and share only
 * delay. Each one always returns true, so a caller such as a rule sees every start as successful.
 * The class holds no instance state, so a serialized instance carries nothing.
 */
package com.ibm.able.examples.rules;

import java.io.Serializable;

/**
 * A set of static recovery actions that print the simulated
 * steps of starting a database, a WAS server or an application.
 */
public class SystemRecoveryActions implements Serializable {

    static final long serialVersionUID = 2003100800200000001L;

    /**
     * Shared by all three start methods, so changing it slows or speeds every simulated start
     * alike. At 500 each call blocks for about half a second.
     */
    private static long delay = 500;    // how long actions "take" to execute

    // --------------------------------------------------
    //	STATIC METHODS FOR RECOVERY STUFF
    // --------------------------------------------------
    public static boolean startdb(String db, String ip) {
	// Lines are indented with one tab and nested reasons with two, so the console shows cause,
	// conclusion and action as a small outline.
	System.out.println("  \tSystemRecovery starting DB<"+
			   db+"> because...");
	System.out.println("  \t  \tEServer<"+ip+"> is running.");
	System.out.println("  \t  \tDB<"+db+"> is installed on EServer<"+ip+
			   ">, but DB<"+db+"> is not running.");
	System.out.println("  \tTherefore, DB<"+db+"> must be started.");
	System.out.println("  \t  \tStarting DB<"+db+">.");
	// An interruption only ends the pause early; the method still prints success and returns true.
	try { Thread.sleep(delay); }
        catch (InterruptedException ex) {}
	System.out.println("  \t  \tDB<"+db+"> started successfully.");
	return true;
    }

    /**
     * Its printed preconditions take the database named by db as already running, which is the
     * state startdb reports, so this reads as the next recovery step.
     */
    public static boolean startwasserver(String name, String ip, String db) {
	System.out.println("  \tSystemRecovery starting WAS Server<"+
			   name+"> because...");
	System.out.println("  \t  \tEServer<"+ip+"> is running.");
	System.out.println("  \t  \tDB<"+db+"> is installed on EServer<"+ip+
			   "> and DB<"+db+"> is running.");
	System.out.println("  \t  \tWAS Server<"+name+"> is installed on EServer<"+ip+
			   ">, but WAS Server<"+name+"> is not running.");
	System.out.println("  \tTherefore, WAS Server<"+name+"> must be started.");
	System.out.println("  \t  \tStarting WAS Server<"+name+">.");
	try { Thread.sleep(delay); }
        catch (InterruptedException ex) {}
	System.out.println("  \t  \tWAS Server<"+name+"> started successfully.");
	return true;
    }

    /**
     * Lists the database, the server and the directory server as running, so its messages follow
     * after startdb and startwasserver. The dir argument is only printed as the directory server's
     * name.
     */
    public static boolean startapp(String app, String ip, String db, 
				   String dir, String name) {
	System.out.println("  \tSystemRecovery starting application<"+
			   app+"> because...");
	System.out.println("  \t  \tEServer<"+ip+"> is running.");
	System.out.println("  \t  \tDB<"+db+"> is installed on EServer<"+ip+
			   "> and DB<"+db+"> is running.");
	System.out.println("  \t  \tWAS Server<"+name+"> is installed on EServer<"+ip+
			   "> and WAS Server<"+name+"> is running.");
	System.out.println("  \t  \tDir Server<"+dir+"> is running.");
	System.out.println("  \t  \tApplication<"+app+"> is installed on EServer<"+ip+
			   ">, but Application<"+app+"> is not running.");
	System.out.println("  \tTherefore, application<"+app+"> must be started.");
	System.out.println("  \t  \tStarting application<"+app+">.");
	try { Thread.sleep(delay); }
        catch (InterruptedException ex) {}
	System.out.println("  \t  \tApplication<"+app+"> started successfully.");
	return true;
    }

    /**
     * Always yields "SystemRecoveryActions=()", since there are no fields to list between the
     * parentheses.
     */
    public String toString() {
	StringBuffer buf = new StringBuffer();
	buf.append("SystemRecoveryActions");
	buf.append("=(");
	buf.append(")");
	return buf.toString();
    }

    // --------------------------------------------------
    //	INTERNAL UTILITIES
    // --------------------------------------------------
    private static String Copyright() {
	return "(C) Copyright Sample Works 1999, 2005.";
    }
}
