package com.ibm.able.beans.fuzzy;

import java.io.Serializable;
import java.util.Vector;

/**
 * 
 * FsTrace implements the functionality necessary to control, log,
 * and examine the tracing of the execution of AbleFuzzy functions.<p>
 *
 */

public class FsTrace implements Serializable
{
   static final long serialVersionUID = -8311947349826439207L;      // Don't change. 
   
   private boolean myTraceFlag = false;   // Trace or not to trace - that is the question!
   private boolean myBatchFlag = false;   // Trace to console or a log?
   private Vector  myTraceLog  = new Vector();

/**
  * Set the trace flag on or off.
  * @param traceFlag true or false
  */

public void setActive(boolean traceFlag)
{
    myTraceFlag = traceFlag;
}

/**
  * Set the tracing output type.
  * @param isBatch true to collect messages in the log, false to print them to the console
  */

public void setBatch(boolean isBatch)
{
    myBatchFlag = isBatch;
}


/**
  * Determine if trace flag is on or off.
  * @return true or false
  */

public boolean isActive()
{
    return myTraceFlag;
}

/**
  * Write a trace message into the log (batch mode) or to the console.
  * @param theMessage
  */

public void logTrace(String theMessage)
{
    // Messages are dropped, not queued, while tracing is off, so turning tracing on later does not
    // replay them.
    if(myTraceFlag)
    {
        if(myBatchFlag)
        {
            myTraceLog.addElement(theMessage);
        }
        else
        {
            System.out.println(theMessage);
        }
    }
}


/**
  * Remove all trace messages from the trace log.
  */

public void clearLog()
{
    myTraceLog.removeAllElements();
}


/**
  * Return a copy of the trace log strings as a vector.
  * @return the myTraceLog Vector.
  */

public Vector getLog()
{
    // Callers get a shallow copy, so adding to or clearing the returned vector leaves the log
    // unchanged.
    return (Vector)myTraceLog.clone();
}


/**
  * Dump the trace log to the console.
  */

public void dumpLog()
{
    String msg="";
    for (int i=0; i<myTraceLog.size(); i++)
    {
        msg = (String)myTraceLog.elementAt(i);
        System.out.println(msg);
    }
}
    
    
/**
  * Construct a formatted String representing this FsTrace.
  * @return a String representing this FsTrace
  */

public String toString()
{
   String retValue = "";
   String tab = "";
   
   // The shared Fs.IndentLevel sets the indent; it is raised by 2 for the body and lowered again
   // before returning, so nested toString calls indent one step deeper.
   for(int i = 0; i < Fs.IndentLevel; i++)
      tab = tab + " ";
      
   Fs.IndentLevel = Fs.IndentLevel + 2;
   
   retValue = retValue + tab + "FsTrace-----------------------------------" + "\n";
   retValue = retValue + tab + "  Super   :      \t" + super.toString() + "\n";
   retValue = retValue + tab + "  Active? :      \t" + myTraceFlag + "\n";
   retValue = retValue + tab + "  Batch?  :      \t" + myBatchFlag + "\n";
   retValue = retValue + tab + "  Messages:      \n";
   for (int i=0; i<myTraceLog.size(); i++)
      retValue = retValue + tab + "\t\t" + (String)myTraceLog.elementAt(i) + "\n";
   retValue = retValue + tab + "--End FsTrace-----------------------------" + "\n";

   // This must match the increment above; otherwise later output stays indented.
   Fs.IndentLevel = Fs.IndentLevel - 2;
   
   return(retValue);
}





/**
  * Return a String containing the copyright statement for this class.
  * @return the copyright statement
  */
public static String Copyright ()
{
   return( "(C) Copyright Sam Example, 1998. All rights reserved. " );
}

}
