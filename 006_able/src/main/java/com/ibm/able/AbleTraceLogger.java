package com.ibm.able;

import com.ibm.logging.FileHandler;
import com.ibm.logging.Gate;
import com.ibm.logging.IEventType;

/**
 * A trace logger that sends trace entries to a console handler and a file handler.
 * 	@see com.ibm.logging.TraceLogger
 */
public class AbleTraceLogger extends com.ibm.logging.TraceLogger implements IEventType {

  private String myName= "AbleTraceLogger";
  private String myDescription= "Default trace logger";
  private String myFileName= "AbleTrace.log";

  private final long FILE_HANDLER=			-1L;
  private final long CONSOLE_HANDLER=		0x86L;
  private final long TEXTAREA_HANDLER=	0x00000000L;


  // not used
  private AbleTraceLogger() {
  }

  /**
   * Builds a trace logger that logs to the console and to a file.
   * Null arguments keep the default name, description and file name.
   * 
   * @param Name         The name of the logger.
   * @param Description  The description of the logger.
   * @param FileName     The name of the trace file.
   */
  public AbleTraceLogger(String Name, String Description, String FileName) {
	if (Name!= null)
	    myName= Name;
	if (Description!= null)
	    myDescription= Description;
    Gate myConsoleHandler= new com.ibm.logging.ConsoleHandler( myName, myDescription);
    myConsoleHandler.removeAllFilters();
    // The console handler keeps only events whose type matches this mask.
    myConsoleHandler.addFilter(new com.ibm.logging.AnyMaskFilter("ConsoleFilter", "Console Filter", CONSOLE_HANDLER));
    addHandler(myConsoleHandler);
    if (FileName!= null)
	    myFileName= FileName;
    // The file handler gets no filter here, so it keeps whatever its defaults allow.
    FileHandler myFileHandler= new FileHandler( myName, myDescription);
    myFileHandler.setFileName(myFileName);
    addHandler(myFileHandler);
	// enable logging
	isLogging = true;
}

  /**
   * Returns the copyright notice.
   * @return The Copyright notice
   */
  public static String Copyright() {
    return
      "(C) Copyright Sample Works 1999, 2000.";
  }

}
