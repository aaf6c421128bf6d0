/*
 * Sends console trace messages to the Toolbox Trace facility under two component names: one for
 * information and one for errors. Each message is prefixed with the current thread. Each method
 * first checks that tracing and the matching category are on. It then points the component at the
 * file Trace is already using and logs the message. An IOException from that step goes to
 * Monitor.logError instead of reaching the caller.
 */
package com.ibm.able.jas.console;

import com.ibm.as400.access.Trace;
import com.ibm.as400.opnav.Monitor;

import java.io.IOException;

public class AhaTrace
	{
	
	
	
	static final String cmpAHA = "ABLE Console";
	static final String cmpAHAerr = "ABLE Console error";
	
	
	static private String getCopyright(){
		return "(C) Copyright Example Vendor 2002";
	}
    
	public static void logInformation(String msg){
    	
		if(Trace.isTraceOn() && Trace.isTraceInformationOn()){
			try{
		    	// Binding the component to the current trace file keeps the component's output in
		    	// the same file as the rest of the trace.
		    	Trace.setFileName(cmpAHA, Trace.getFileName());				
				Trace.log(cmpAHA, Trace.INFORMATION, "" + Thread.currentThread() + "   " + msg);				
			}
	    	catch(IOException e){
		    	Monitor.logError("AhaTrace.logInformation ......IOException in logInformation ...");
	    	}
		}
	}
    
    
	public static void logError(String msg, Throwable t){
    	
	     try{
	    	if(Trace.isTraceOn() && Trace.isTraceErrorOn()){
		    	Trace.setFileName(cmpAHA, Trace.getFileName());
 				Trace.log(cmpAHAerr, Trace.ERROR, "" + Thread.currentThread() + "   " + msg, t);
	    		}
	     }
	     catch(IOException e){
		    Monitor.logError("AhaTrace.logError ......IOException in logError ...");
	     }
	}
    
	public static void logError(String msg){
    
	     try{
               if(Trace.isTraceOn() && Trace.isTraceErrorOn()){
		       Trace.setFileName(cmpAHA, Trace.getFileName());
		       Trace.log(cmpAHAerr, Trace.ERROR, "" + Thread.currentThread() + "   " + msg);
		     }
	     }
	     catch(IOException e){
	     	Monitor.logError("AhaTrace.logError ......IOException in logError ...");
	    }
	}

}
