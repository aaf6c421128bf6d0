package com.ibm.able.beans.rules;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * An AbleParTrace instance controls the display and status of diagnostic output from ABLE.
 * <P>
 * The trace facility enables you to optionally trace execution of ABLE behaviors.
 * <P>
 * The default condition is for tracing to be TURNEd OFF, so that the default
 * operation is with minimum diagnostic and performance overhead.
 * <P>
 * Each AbleParTrace instance can maintain its own log, if &lt;batch&gt; mode is
 *  set to true.
 * Normally, batch logging should only be used when trace streams are simultaneously
 *  recording from more than one source.
 * <P>
 * Use care when tracing in batch mode to prevent runaway memory consumption whenever
 *  possible.
 */
public class AbleParTrace implements Serializable {
   /** Class serial version UID. */
   static final long serialVersionUID = -8311947349826439207L;
static public String Copyright() {return "(C) Copyright IBM Corporation 1999, 2000.";}
//----------------------------------------------------------------------------
/**
 * Default value for the trace flag.
 * <P>
 * Code anticipates setting this to either "false" or "true".
 */
private boolean myTraceFlag = false;  //default to no-trace for efficiency
/**
 * In batch mode messages are collected in myTraceLog instead of printed.
 */
private boolean myBatchFlag = false;  //default to immediate display (vs. batching)
/**
 * In batch mode this log grows with every message until clearLog is called.
 */
private Vector myTraceLog = new Vector();

/**
 * Activates (or deactivates) this trace instance, according to its input parameter.
 * @param NewStatus Parameter used to set this instance trace status to "on" or "off".
 */
public void setActive(boolean NewStatus) {myTraceFlag = NewStatus;}

/**
 *  Reports on the active status of this trace instance.
 *  @return true if this instance is active.  Otherwise false.
 */
public boolean isActive() {return myTraceFlag;}

/**
 *  Activates (or deactivates) batched message display.
 *  @param NewStatus Parameter used to set this instance batch status to "on" or "off".
 */
public void setBatch(boolean NewStatus) {myBatchFlag = NewStatus;}

/**
 * Writes the input String to output, if trace is On.
 * <P>
 * Use this method to write text into the trace output.
 * @param msg Message to be written to current trace display/log.
 */
public void logTrace(String msg) {
  // While tracing is off, a message is dropped entirely, even in batch mode.
  if (myTraceFlag == true) {       //ONLY perform I/O if enabled as part of if'ed trace
     if (myBatchFlag == true) this.myTraceLog.addElement(msg);
     else System.out.println(msg);
     }
  }

/**
 * Remove all logged entries from this instance.
 */
public void clearLog() {myTraceLog.removeAllElements();}

/**
 * Retrieve this object internal trace log as a Vector.
 * @return Vector object containing log entries as Strings.
 */
public Vector getLog() {
   // Returns a shallow copy. Adding or removing entries in the returned Vector does not change
   // this log.
   return (Vector)myTraceLog.clone();
   }

/**
 * Dumps current content of this object log for bulk display.
 * <P>
 * Typical use is just before ending program execution to write internal
 *  log to console.
 * <P>
 * Do not use this method if current trace factory has not been set into
 *  batch-collect mode.
 */
public void dumpLog() {
   int i;
   String tmp;
   // Prints entries in the order they were logged. The log is not cleared afterwards.
   for (i=0; i < myTraceLog.size(); i++) {
      tmp = (String)myTraceLog.elementAt(i);
      System.out.println(tmp);
      }
   }

/**
 * Pretty Print this object
 */
public String toString() {
   String indent = "";
   String tmp = "";
   for (int i=0; i < Able.IndentLevel; i++) indent += " ";
   // Uses the same shared indent scheme as the other pretty printers: the level goes up by 2 here
   // and back down before returning.
   Able.IndentLevel += 2;
   tmp += indent+"AbleParTrace-----------------------------------"+"\n";
   tmp += indent+"  Super   :      "+"\t"+super.toString()+"\n";
   tmp += indent+"  Active? :      "+"\t"+myTraceFlag+"\n";
   tmp += indent+"  Batch?  :      "+"\t"+myBatchFlag+"\n";
   tmp += indent+"  Messages:      "+"\n";
   for (int i=0; i < myTraceLog.size(); i++) {
      // Each logged message is printed two tabs beyond the current indent.
      tmp += indent+"\t\t"+(String)myTraceLog.elementAt(i)+"\n";
      }
   tmp += indent+"--End AbleParTrace-----------------------------"+"\n";
   Able.IndentLevel -= 2;
   return tmp;
   }
//----------------------------------------------------------------------------
// END OF CLASS AbleParTrace
//----------------------------------------------------------------------------
}
