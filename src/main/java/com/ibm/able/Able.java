package com.ibm.able;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.server.RMISocketFactory;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class provides information, re-usable methods and nls message functions pertinent
 * to the ABLE environment.
 */
public class Able implements Serializable {

	final static String COPYRIGHT = " Licensed Materials - Property of Example Software, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Software.";
	/** Version information*/
	final static long serialVersionUID = 1998110200000000001L;
	public static final String Copyright = "(C) Copyright Example Software 1999, 2003.";
	public static final String Version = "Version 2.0 June 30, 2003";

	/**
	 * Creates a new "Able" class
	 */
	private Able() {}

	public static final boolean Debug = false;

	static final boolean RegressionTest = false;

	private static final String clsNm="com.ibm.able.Able" ;

	static final String MessageBundleName = "com.ibm.able.AbleMessageBundle";

	public static String LS = AbleMessageBundle.LS;
	
	/** Property name for setting the ABLE home directory. */
	public final static String PackageHomeProperty = "able.home";

	/** The user home directory, ending with a file separator */
	public static final String UserHome = (System.getProperty("user.home")+File.separator);

	/** Property name for setting the preferences directory. */
	public final static String PropertiesFileDirectoryProperty = "able.prefdir";

	/** File header text for the ABLE preferences file. */
	public static final String PropertiesFileHeader = "Example Software Agent Building and Learning Environment Preferences File";

	/** Name of the ABLE Preferences file. */
	public final static String PropertiesFileName = "able.preferences";
	public static final String GuiPropertiesFileName = "ablegui.preferences";

	/** Value for software processing and software posting being disabled. */
	public static final int ProcessingDisabled_PostingDisabled = 0;
	/** Value for software processing disabled and software posting enabled. */
	public static final int ProcessingDisabled_PostingEnabled = 1;
	/** Value for software processing enabled and software posting disabled. */
	public static final int ProcessingEnabled_PostingDisabled = 2;
	/** Value for software processing and software posting enabled. */
	public static final int ProcessingEnabled_PostingEnabled = 3;

	/** The AblePreferences object. */
	public final static AblePreferences Preferences = new AblePreferences();

	/** Message and trace level constants. */
	public static final long TRC_LOW       = 0x0000000000040000L; // 262,144
	public static final long TRC_MEDIUM    = 0x0000000000080000L; // 524,288
	public static final long TRC_HIGH      = 0x0000000000100000L; // 1,048,576
	/**
	 * TRC_NONE is zero, and startTraceLogging treats a zero level as a request to remove the named
	 * handler rather than to set a level.
	 */
	public static final long TRC_NONE      = 0x0000000000000000L; 
	/**
	 * The RLST, PARSE and INFER groups use bits 32 to 34, 36 to 38 and 40 to 42, above the general
	 * levels in bits 18 to 20, so every nonzero trace constant is one distinct bit.
	 */
	public static final long TRC_LOW_RLST     = 0x0000000100000000L; // 4,294,967,296
	public static final long TRC_MEDIUM_RLST  = 0x0000000200000000L; // 8,589,934,592
	public static final long TRC_HIGH_RLST    = 0x0000000400000000L; // 17,179,869,184
	public static final long TRC_LOW_PARSE    = 0x0000001000000000L; // 68,719,476,736
	public static final long TRC_MEDIUM_PARSE = 0x0000002000000000L; // 137,438,953,472
	public static final long TRC_HIGH_PARSE   = 0x0000004000000000L; // 274,877,906,944
	public static final long TRC_LOW_INFER    = 0x0000010000000000L; // 1,099,511,627,776
	public static final long TRC_MEDIUM_INFER = 0x0000020000000000L; // 2,199,023,255,552
	public static final long TRC_HIGH_INFER   = 0x0000040000000000L; // 4,398,046,511,104
	
	/**
	 * Message severities use bits 0 to 2, below every trace bit, so a message value and a trace
	 * value never share a bit.
	 */
	public static final long MSG_INFO    = 0x0000000000000001L;
	public static final long MSG_WARNING = 0x0000000000000002L;
	public static final long MSG_ERROR   = 0x0000000000000004L;
	public static final long MSG_NONE    = 0x0000000000000000L;
	
	/**
	 * MSG_UNSPECIFIED and MSG_NONE are both zero, so passing either to startMessageLogging removes
	 * the handler.
	 */
	public static final long MSG_UNSPECIFIED = 0x0000000000000000L;
	
	/**
	 * Maps each bean to its own trace logger. Entries are added only by startBeanTraceLogging and
	 * removed only by stopBeanTraceLogging. stopTraceLogging stops these loggers but leaves them
	 * here, so a later startTraceLogging hands them the global handlers again.
	 */
	private static Hashtable beanLoggers = new Hashtable();

	/** The message logging object. */
	public static transient AbleLogger MessageLog = AbleTraceLogger.getMessageLogger ("AbleMessageLog", "Message logger");

	/** The trace logging object. */
	public static transient AbleLogger TraceLog   = AbleTraceLogger.getTraceLogger ("AbleTraceLog", "Trace logger");

	/** Resource bundle containing NLS messages for the ABLE framework. */
	static ListResourceBundle NlsMsgs = null;
	/** Path of the ABLE product install directory */
	public static final String ProductDirectory;
	/**
	 * Left null when the product directory cannot be turned into a file URL.
	 */
	public static URL HomeUrl;
	// This is static work variables for combined determination of initialization
	private static String wrkLS;
	private static ListResourceBundle wrkNlsMsgs = null;
	/**
	 * ProductDirectory is a blank final, so the static block computes it here and assigns the
	 * public field once, after both try blocks.
	 */
	private static  String wrkProductDirectory;
	private static URL wrkHomeUrl;
	/** Indentation level used when building class delimiters. Set to 0 */
	public static int IndentLevel = 0;
	/**
	 * Sets the width of the markers built by ClsDelim.
	 */
	private   static final String Delim ="----------------------------------------------------------------------";
	/**
	 * Cached by GetSocketFactory, and stays null until a configured class has been instantiated.
	 */
	public static java.rmi.server.RMISocketFactory SocketFactory = null;
	public static final int TraceStringFlavorHigh = 1;
	public static final int TraceStringFlavorMedium = 2;
	public static final int TraceStringFlavorLow = 3;
	public static final int TraceStringFlavorArl = 4;
	public static final int TraceStringFlavorXml = 5;

	/**
	 * Enclosing class initializer
	 */
	static {

		// This must stay after the field initializers above. It reads Preferences and synchronizes
		// on MessageLog and TraceLog, which would still be null if it ran earlier.
		startMessageAndTraceLogging();
		// Reads the same property that PackageHomeProperty names. A blank or whitespace-only value
		// falls back to the user home, which already ends with a separator. Any other value is
		// trimmed and given one, so " /opt/able " becomes "/opt/able/" where the separator is "/".
		String lclHomeDir = System.getProperty("able.home", "");
		String lclProdDir = "";
		if (lclHomeDir.trim().length() == 0){
			lclProdDir = UserHome;
		}else{
			lclProdDir = lclHomeDir.trim();
			lclProdDir = lclProdDir + File.separator;
		}
		wrkProductDirectory = lclProdDir;
		try{
			// A windows drive spec and any other path currently build the URL the same way
			if (lclProdDir.charAt(1) == ':'){
				wrkHomeUrl = new URL("file","", lclProdDir+"/");
			} else {
				wrkHomeUrl = new URL("file","", lclProdDir+"/");
			}
		} catch (MalformedURLException theException) {
			// A failed URL leaves HomeUrl null, and startup continues.
			wrkHomeUrl = null;
		if(TraceLog.isLogging())TraceLog.text(TRC_LOW,clsNm,"STATIC","Caught exception creating URL for product directory.");
		MessageLog.exception(TRC_LOW,clsNm,"STATIC",theException);
		} // end of try for creating URL

		try {
			// Looked up for the default locale. If the bundle is missing, NlsMsgs stays null and
			// every NlsMsg call returns its fallback text instead of a message.
			wrkNlsMsgs = (AbleMessageBundle)ResourceBundle.getBundle(MessageBundleName);
		} catch(MissingResourceException theException) {
			if (TraceLog.isLogging()) TraceLog.exception(TRC_LOW,clsNm,"STATIC",theException);
			MessageLog.text(MSG_ERROR,clsNm,"STATIC",(theException.getLocalizedMessage()));
		}
		NlsMsgs = wrkNlsMsgs;
		ProductDirectory = wrkProductDirectory;
		HomeUrl = wrkHomeUrl;
		IndentLevel = 0;  // initialize indentation level to zero
		SocketFactory = null;
		if(TraceLog.isLogging())   TraceLog.text(TRC_LOW,clsNm,"STATIC","ProductDirectory is: "+ProductDirectory);
		if(TraceLog.isLogging())TraceLog.text(TRC_LOW,clsNm,"STATIC","HomeUrl is: "+HomeUrl);
	}  

    /**
     * This method provides an interface to the NLS properties
     * files and provides the capability to provide a message number 
	 * and it returns a message in memory (read from the properties file)
	 * appropriate for the current locale.
     * @param theMsgKey The message key in the type of "message key."  This
     * is typically of the format "ID_END_OF_STREAM" such as:
	 * ID_END_OF_STREAM= Able: End of stream reached.
     * @return the message from the property file
     * @see #NlsMsg
     */
	public static String  NlsMsg (String theMsgKey) {
			try {
				// Any failure, including a missing key or a bundle that never loaded, returns a
				// text naming the key, so a missing message never raises an exception here.
				return NlsMsgs.getString(theMsgKey);
			} catch (Exception theException) {
				return new String("ABLE: Unknown message number <"+theMsgKey+">.");
			}
	}

    /**
     * This method provides an interface to the NLS properties files with replacement objects.
	 *
     * @param theMsgKey a <code>String</code> containing the message key
     * @param theInserts an <code>Object []</code> containing the objects which
	 * will be inserted into the message from the matching key in the
	 * resource bundle.  The positions for insertion are marked with the
	 * "{n}" notation where n is the array index.
	 *
	 * For example, a message from a resource bundle might look like:
	 * MSG_000000002=You were referenced {1} time(s).  You were referenced by <{2}> on {0}.
	 * 
     * @return the NLS message string <code>String</code> with inserts populated.
	 * If the key cannot be resolved, a message naming the key and listing the inserts is returned.
     */
	public static String NlsMsg (String theMsgKey, Object [] theInserts) {
		try {
			String lclWorkMsg = NlsMsgs.getString(theMsgKey);
			// MessageFormat treats apostrophes as quotes and braces as placeholders, so bundle
			// text must follow its syntax. {0} takes theInserts[0].
			String lclReturnMsg = MessageFormat.format(lclWorkMsg, theInserts);
			return lclReturnMsg;
		} catch (Exception theException) {
			if (NlsMsgs == null) {
				// This is printed to standard output on every call while the bundle is missing, in
				// addition to the fallback text.
				System.out.println("\n++ NlsMsgs is NULL ++\n");
				theException.printStackTrace();
			}
			StringBuffer lclErrorMsg = new StringBuffer("ABLE: Unknown message key <"+theMsgKey
				+">.  Inserts: ");

			// The key becomes part of the pattern, followed by one placeholder per insert. Key X
			// with inserts {"a", 3} yields "ABLE: Unknown message key <X>.  Inserts: <a>  <3>  ".
			// On this path a null theInserts throws NullPointerException.
			for (int i = 0; i < theInserts.length; i++) {
				lclErrorMsg.append("<{"+i+"}>  ");
			}
			return MessageFormat.format(lclErrorMsg.toString(), theInserts);
		}				
		
	}

	/** The numeric message keys of the older version's classes, read as their strings. */
	public static String NlsMsg (int theMsgKey) {
		// Numeric keys are looked up as their decimal text, so 42 is looked up as "42".
		return NlsMsg(Integer.toString(theMsgKey));
	}

	public static String NlsMsg (int theMsgKey, Object [] theInserts) {
		return NlsMsg(Integer.toString(theMsgKey), theInserts);
	}

	/** Starts or restarts message and trace logging using the level values in the Able Preferences.
	 */
    public static void startMessageAndTraceLogging() {    	
    	// Message logging is set up before trace logging. The static block calls this first, so
    	// both logs carry the Preferences levels from the start.
    	startMessageLogging(Preferences.getMessageLogConsoleSeverity(), 
			Preferences.getMessageLogFileSeverity(), 
			Preferences.getMessageLogFileName());
		startTraceLogging(Preferences.getTraceLogConsoleLevel(),
			Preferences.getTraceLogFileLevel(),
			Preferences.getTraceLogFileName());
	}
	
	/** Starts or restarts message logging using the parameters passed in, which override the
	 * values in the Able Preferences.
	 */
	public static void startMessageLogging(long conSeverity, long fileSeverity, String filename) {
		// Locking on the logger keeps two restarts through this method from interleaving the
		// removal and addition of its handlers. A zero severity removes the named handler; any
		// other value adds one at that severity.
		synchronized ( MessageLog ) {
			if (conSeverity == MSG_UNSPECIFIED) {
					AbleTraceLogger.removeHandler(MessageLog,"AbleMessageConsole");
			} else {
				AbleTraceLogger.addConsoleHandler (MessageLog,"AbleMessageConsole",conSeverity);
				
			}
			if (fileSeverity == MSG_UNSPECIFIED) {
				AbleTraceLogger.removeHandler(MessageLog,"AbleMessageFile");
			} else {
				AbleTraceLogger.addFileHandler(MessageLog,"AbleMessageFile",fileSeverity,filename);
			}
		}
	}

	/** Starts or restarts trace logging using the parameters passes in, which override the
	 * values in the Able Preferences.
	 */	
	public static void startTraceLogging(long conLevel, long fileLevel, String filename) {
		    synchronized ( TraceLog ) {
				// Same rule as for messages: TRC_NONE removes the named handler, and any other
				// level adds one.
				if (conLevel == TRC_NONE) {
						AbleTraceLogger.removeHandler(TraceLog,"AbleTraceConsole");
				} else {
					AbleTraceLogger.addConsoleHandler (TraceLog,"AbleTraceConsole",conLevel);
				}
				if (fileLevel == TRC_NONE) {
					AbleTraceLogger.removeHandler(TraceLog,"AbleTraceFile");
				} else {
					AbleTraceLogger.addFileHandler(TraceLog,"AbleTraceFile",fileLevel,filename);
				}
				
				// Restart tracing on the bean trace loggers as well.
			Enumeration e = beanLoggers.elements();
			while (e.hasMoreElements()) {
				AbleTraceLogger.copyLoggerHandlers(TraceLog,(AbleLogger)e.nextElement());
			}
		}
	}

	/** Stops message and trace logging */  
    public static void stopMessageAndTraceLogging() {    	
    	stopMessageLogging();
		stopTraceLogging();
	}
	
	/** Closes the message log files and stops message logging. */
	public static void stopMessageLogging() {
		synchronized ( MessageLog ) {
			AbleTraceLogger.stopLogger(MessageLog);
		}
	}

	/** Closes and stops all trace logging, both the global trace logger and Beans using
	 * their own loggers.
	 */	
	public static void stopTraceLogging() {
		synchronized ( TraceLog ) {
			AbleTraceLogger.stopLogger(TraceLog);
		}
		
		// close the bean trace loggers as well.
		Enumeration e = beanLoggers.elements();
		while (e.hasMoreElements()) {
			AbleLogger lgr = (AbleLogger)e.nextElement();
			AbleTraceLogger.stopLogger(lgr);			
		}	
	}

	/** Creates a trace logger for the bean.
	 * @param theBean AbleBean to create logger for
	 */	
	public static AbleLogger startBeanTraceLogging(AbleBean theBean) throws AbleException {
		AbleLogger lgr = null;
		
		// Each bean gets one logger. A repeat call returns the existing logger without passing the
		// global handlers again. A new logger starts with the global handlers through
		// copyLoggerHandlers, so the bean traces where global tracing goes until its own handlers
		// are set.
		if (beanLoggers.containsKey(theBean)) {
			lgr = (AbleLogger)beanLoggers.get(theBean);
		} else {
			lgr = new AbleTraceLogger(theBean.getName(),theBean.getClass().getName());
			beanLoggers.put(theBean,lgr);
			AbleTraceLogger.copyLoggerHandlers(TraceLog,lgr);	
			theBean.setTraceLogger(lgr);
		}
		return lgr;
	}


	/** Stops and closes an AbleBean's trace logger.
	 * @param theBean AbleBean to stop the tracing for
	 */	
	public static void stopBeanTraceLogging(AbleBean theBean) throws AbleException {
		AbleLogger lgr = theBean.getTraceLogger();
		// Only a bean's own logger is dismantled. A bean already on the global TraceLog is left as
		// it is.
		if (lgr.isBeanLogger() == false) {
			return;
		}
		// Remove the handlers and close them if they aren't shared by the global trace logger
		Enumeration lclHandlers = lgr.getHandlers();
		Vector beanHandlers = new Vector();
		while (lclHandlers.hasMoreElements()) {
			Object lclHandler = lclHandlers.nextElement();
			beanHandlers.add(lclHandler);
			// A handler also found on the global TraceLog (matched by equals) stays open because
			// the global logger still writes to it. Only handlers that the bean alone holds are
			// stopped.
			boolean local = true;			
			Enumeration gblHandlers = TraceLog.getHandlers();
			while (gblHandlers.hasMoreElements()){
				if (gblHandlers.nextElement().equals(lclHandler)) {
					local = false;
					break;
				}
			}
			if ( local == true ) {
				AbleTraceLogger.stopHandler(lclHandler);
			}
		}
		
		// Removal waits until the enumeration has finished, so the handler list is not changed
		// while it is being walked.
		int count = beanHandlers.size();
		for (int i = 0; i < count; i++) {
			lgr.removeHandler(beanHandlers.elementAt(i));
		}
		beanLoggers.remove(theBean);
		// Afterwards the bean falls back to the global trace logger.
		theBean.setTraceLogger(TraceLog);
	}


// ***  Trace logger handlers for specific beans  ***//

	/** Adds a trace ConsoleHandler to theBean if it is using its own logger.
	 * @return The handler that now traces to the console, or null if the bean has no own logger.
	 * @param theBean Bean to add Console handler to
	 * @param level Trace level
	 */
	static Object addTraceConsoleHandler(AbleBean theBean, long level) throws AbleException {
		AbleLogger lgr = theBean.getTraceLogger();
		if (lgr.isBeanLogger() == false) {
			return null;
		}
		// An existing bean console handler only gets its level changed. Otherwise the console
		// handler taken from the global logger is removed first, so the bean ends with only its
		// own console handler.
		Object hdlr = AbleTraceLogger.getHandler(lgr,"AbleBeanTraceConsole");
		if (hdlr != null) {
			AbleTraceLogger.setHandlerLevel(lgr,"AbleBeanTraceConsole",level);
			return hdlr;
		}
		// remove the console handler cloned from the global logger
		AbleTraceLogger.removeHandler(lgr,"AbleTraceConsole");
		// add a new bean console handler
		hdlr = AbleTraceLogger.addConsoleHandler(lgr,"AbleBeanTraceConsole",level);
		return hdlr;
	}

	/** Removes a trace ConsoleHandler from theBean if it is using its own logger.
	 * Also resets the global logger console handler.
	 * @param theBean Bean to remove Console handler from
	 */
	static void removeTraceConsoleHandler(AbleBean theBean) throws AbleException {
		AbleLogger lgr = theBean.getTraceLogger();
		if (lgr.isBeanLogger() == true) {
			// remove console handler cloned from global logger if it exists
			AbleTraceLogger.removeHandler(lgr,"AbleTraceConsole");
		}
		AbleTraceLogger.removeHandler(lgr,"AbleBeanTraceConsole");
		
		// reset the global console logger to use the global settings
		Object hdlr = AbleTraceLogger.getHandler(TraceLog,"AbleTraceConsole");

		// add global logger console handler to local logger, if it exists
		if (hdlr != null) {
			// The bean then reaches the console through the global handler again, at the global
			// console level. If the global logger has no console handler, the bean ends with none.
			lgr.addHandler(hdlr, TraceLog.getConsoleLogLevel());
		}		
	}
	
	/** Determines if theLogger has a trace ConsoleHandler.
	 *
	 * @param theLogger AbleTraceLogger to test
	 * @return True. theLogger has a trace ConsoleHandler.
	 * @return False. theLogger has no trace ConsoleHandler.
	 */
	static boolean hasTraceConsoleHandler(AbleLogger theLogger) {
		if (AbleTraceLogger.hasHandler(theLogger, "AbleTraceConsole") == true) {
			return true;
		}
		if (AbleTraceLogger.hasHandler(theLogger, "AbleBeanTraceConsole") == true) {
			return true;
		}
		return false;
	}

	/** Adds a trace FileHandler to theBean if it is using its own logger.
	 * @return The handler that now traces to a file, or null if the bean has no own logger.
	 * @param theBean Bean to add File handler to
	 * @param level Trace level
	 * @param fileName Filename to use
	 */
	static Object addTraceFileHandler(AbleBean theBean, long level, String fileName) throws AbleException {
		AbleLogger lgr = theBean.getTraceLogger();
		if (lgr.isBeanLogger() == false) {
			return null;
		}
		// Replacing the bean file handler changes both its level and its file name. The
		// "AbleTraceFile" handler from the global logger is kept, unlike in the console case.
		Object hdlr = AbleTraceLogger.getHandler(lgr,"AbleBeanTraceFile");
		if (hdlr != null) {
			AbleTraceLogger.removeHandler(lgr,"AbleBeanTraceFile");
		}
		hdlr = AbleTraceLogger.addFileHandler(lgr,"AbleBeanTraceFile",level,fileName);
		return hdlr;
	}

	/** Removes the bean trace FileHandler from theBean's logger.
	 * @param theBean Bean to remove File handler from
	 */
	static void removeTraceFileHandler(AbleBean theBean) throws AbleException {
		AbleLogger lgr = theBean.getTraceLogger();

		AbleTraceLogger.removeHandler(lgr,"AbleBeanTraceFile");
	}

	/** Determines if theLogger has a trace FileHandler.
	 *
	 * @param theLogger AbleTraceLogger to test
	 * @return True. The logger has a trace FileHandler.
	 * @return False. The logger has no trace FileHandler.
	 */
	static boolean hasTraceFileHandler(AbleLogger theLogger) {
		return AbleTraceLogger.hasHandler(theLogger, "AbleTraceFile");
	}
	
	/** Sets the console and file trace and message logging levels
	 * to their defaults: console messages at error level, everything else off.
	 */
	public static void setDefaultMessageAndTraceLogging() {
		// Defaults are console messages at MSG_ERROR, with the message file and both trace
		// handlers at level zero.
		setMessageConsoleHandlerLevel(MSG_ERROR);
		setMessageFileHandlerLevel(MSG_NONE);
		setTraceConsoleHandlerLevel(TRC_NONE); 
		setTraceFileHandlerLevel(TRC_NONE);				
	}

	/** Sets the global console trace logging level
	 */
	public static void setTraceConsoleHandlerLevel(long level) {
		AbleTraceLogger.setHandlerLevel(TraceLog,"AbleTraceConsole", level);
	}

	/** Sets the global console message logging level
	 */
	public static void setMessageConsoleHandlerLevel(long level) {
		AbleTraceLogger.setHandlerLevel(MessageLog,"AbleMessageConsole", level);
	}

	/** Sets the file trace logging level
	 */
	public static void setTraceFileHandlerLevel(long level) {
		AbleTraceLogger.setHandlerLevel(TraceLog,"AbleTraceFile",level);
	}

	/** Sets the file message logging level
	 */
	public static void setMessageFileHandlerLevel(long level) {
		AbleTraceLogger.setHandlerLevel(MessageLog,"AbleMessageFile",level);
	}

	/** Sets the trace file trace logging level and the trace logging filename.
	 */
	public static void setTraceFileHandlerLevel(long level, String fileName) {
		AbleTraceLogger.setHandlerLevel(TraceLog,"AbleTraceFile",level,fileName);
	}

	/** Sets the message file logging level and the message logging filename.
	 */
	public static void setMessageFileHandlerLevel(long level, String fileName) {
		AbleTraceLogger.setHandlerLevel(MessageLog,"AbleMessageFile",level,fileName);
	}

	/** Sets the AbleBeans trace logging level
	 */
	public static void setBeanTraceConsoleHandlerLevel(AbleBean theBean, long level) throws AbleException {
		AbleLogger lgr = theBean.getTraceLogger();
		// This affects only the "AbleBeanTraceConsole" handler, which addTraceConsoleHandler
		// creates.
		AbleTraceLogger.setHandlerLevel(lgr,"AbleBeanTraceConsole", level);
	}

	/** Sets the AbleBeans trace file trace logging level
	 * and trace logging filename.
	 */
	public static void setBeanTraceFileHandlerLevel(AbleBean theBean, long level, String fileName) throws AbleException  {
		AbleLogger lgr = theBean.getTraceLogger();
		AbleTraceLogger.setHandlerLevel(lgr,"AbleBeanTraceFile",level,fileName);
	}

	/** Construct the agent URL (not the name) for the
	        specified host.
        
		The rmi: scheme is used.

       * @param theHostName the host name.
       * @return the generated agent address
       */ 
	public static String AgentAddr (String theHostName) {
       return new StringBuffer("rmi://").append(theHostName).append(Preferences.getCommPort()).append("/").toString();
   }


	public static String AgentName (String theBaseName, String theHostName) {
		return AgentAddr(theHostName) + theBaseName;
	}

	/**
	 *  @return the socket factory, created from the class named in the preferences
	 *  if not yet set; null if no class is configured.
	 */
	public static RMISocketFactory GetSocketFactory () {
		final String lclM = "GetSocketFactory";

		// Only a successful instance is cached. A blank class name returns null, and a failed load
		// leaves SocketFactory null, so the next call tries again.
		if (SocketFactory != null) return SocketFactory ;
		String lclSocketFactoryClass = Preferences.getSocketFactoryClass();
		if (lclSocketFactoryClass.trim().length() == 0) return null;
		try {
			// The class must be loadable by Class.forName, have an accessible no-argument
			// constructor, and extend RMISocketFactory, or the cast fails.
			Class lclClass = Class.forName(lclSocketFactoryClass);
			SocketFactory = (RMISocketFactory) lclClass.newInstance();
		} catch (Exception e) {
			Exception theException = e;
			if (theException instanceof InvocationTargetException) {
				InvocationTargetException 
						theInvocationTargetException = (InvocationTargetException)theException;
				theException = (Exception)theInvocationTargetException.getTargetException();
			}
			if(TraceLog.isLogging())TraceLog.exception(TRC_LOW,clsNm,lclM,theException);
			MessageLog.message(TRC_LOW,clsNm,lclM,"Ex_SocketFactoryException",new Object [] { theException.getLocalizedMessage(), lclSocketFactoryClass });
		}
		return SocketFactory;
	}
		/**
	 * Create Delimitation markers for classes;
	 * @param theName the class name
	 * @return the begin and end markers
	 */
    public static String  [] ClsDelim (String theName) {
	// Both markers come out Delim.length() - IndentLevel wide. The begin marker is the name plus
	// lclSizeBeg dashes; the end marker is "--End " (six characters), the name, and six fewer
	// dashes. For a 10-character name at indent 0, the begin marker has Delim.length() - 10 dashes
	// and the end marker Delim.length() - 16. A name that leaves lclSizeEnd negative makes
	// substring throw StringIndexOutOfBoundsException.
	int lclSizeBeg = Delim.length()-theName.length()-IndentLevel;
	int lclSizeEnd = lclSizeBeg - 6;         
	String lclClsBeg = "" + theName + Delim.substring(0,lclSizeBeg);
	String lclClsEnd = "--End "+ theName + Delim.substring(0,lclSizeEnd);
	String [] retStr = { lclClsBeg, lclClsEnd};
	return retStr;
    }

   /**
	 * Convert a path name containing ABLE-specific path labels to a local path.
	 * @param path A String representing the pathname to be processed.
	 * The labels that can be substituted are:
	 * %user.home% - this will be replaced with the value of the "user.home" system property.
	 * %able.work% - this will be replaced with the working directory from the ABLE preferences.
	 * %able.home% - this will be replaced with the ABLE product directory.
	 * %root% - this will be replaced with the local root path.
	 * @return A String representing the new pathname with the
	 * the substitutions made.
	 */
	public static String getLocalPath(String path) throws IOException {
		String result = path;
		
		// A null path returns null.
		if (path == null) return null;
		
		// A label is matched only at the start of the path, and only the first match is replaced.
		// The three dotted labels are 11 characters long and "%root%" is 6. UserHome and
		// ProductDirectory already end in a separator, so the stored form has no separator after
		// the label, as in "%user.home%data/f".
		if (path.startsWith("%user.home%")) {
			result = UserHome + path.substring(11);
		} else if (path.startsWith("%able.work%")) {
			result = Preferences.getWorkingDirectory() + path.substring(11);
		} else if (path.startsWith("%able.home%")) {
				result = ProductDirectory + path.substring(11);
		} else if (path.startsWith("%root%")) {
				String rootPath = getLocalRootPath(null);
				result = rootPath+path.substring(6);
		}
		// do platform neutral substitution for file separators -- convert \ or / to the one used on this machine
		char [] ca = result.toCharArray();
		for (int i = 0; i < ca.length; i++) {
			if (ca[i] == '\\' || ca[i] == '/' ) {
				ca[i] = File.separatorChar;
			}
		}
		result = new String(ca);
		return result;
	}
	
	/**
	 * Simple wrapper for convenience to avoid IOException by returning input
	 * parameter as a default result.
	 * @param path Path to be moved to local directory -- see getLocalPath()
	 * @return local path if supported, otherwise a copy of the input parameter 
	 */
	public static String getLocalPathX(String path) {
		try {
			return getLocalPath(path);
			} 
		catch (IOException ex) {
			// The input comes back unchanged when canonicalizing the root path fails with
			// IOException.
			if (TraceLog != null && TraceLog.isLogging()) TraceLog.exception(TRC_LOW,clsNm,"getLocalPathX",ex);
			return path;
		}
	}
	/**
	 * Convert an absolute file name to be local to one of the predefined
	 * ABLE locations. These include "user.home", "able.home" and the local root path.
	 * @param path A String representing the absolute pathname to be converted.
	 * @return A String representing the converted pathname.
	 */
	public static String getSerializablePath(String path) throws IOException {
		String result = path;

		if (path == null) return null;
		
		// user.home is tested before able.home. When able.home is unset (ProductDirectory equals
		// UserHome) or lies under the user home, the %user.home% label wins. For example, with
		// home "/home/u/", "/home/u/data/f" becomes "%user.home%data/f", and getLocalPath turns it
		// back into "/home/u/data/f".
		if (UserHome != null && path.startsWith(UserHome)) {
			result = "%user.home%"+path.substring(UserHome.length());
		} else if (ProductDirectory != null && path.startsWith(ProductDirectory)) {
			result = "%able.home%"+path.substring(ProductDirectory.length());
		} else {
			// Any other path on the root of the user home's file system gets %root%, so "/etc/x"
			// becomes "%root%etc/x" when the root is "/". Paths matching none of these are
			// returned unchanged apart from their separators.
			String rootPath = getLocalRootPath(null);
			if (path.startsWith(rootPath)) {
				result = "%root%"+path.substring(rootPath.length());
			}
		}
		// do platform neutral substitution for file separators -- make them all forward slash (/).
		char [] ca = result.toCharArray();
		// All separators become "/", so the stored form is the same on every platform.
		for (int i = 0; i < ca.length; i++) {
			if (ca[i] == '\\' || ca[i] == '/' ) {
				ca[i] = '/';
			}
		}
		result = new String(ca);
		return result;
	}

   	/**
	 * Simple wrapper for convenience to avoid IOException by returning input
	 * parameter as a default result.
	 * @param path Path to be converted for serialization
	 * @return Path that can be moved to different directory by 
	 * reinterpreting it using getLocalPath()
	 */
	static String getSerializablePathX(String path) {
		try {
			return getSerializablePath(path);
			} 
		catch (IOException ex) {
			if (TraceLog != null && TraceLog.isLogging()) TraceLog.exception(TRC_LOW,clsNm,"getSerializablePathX",ex);
			return path;
		}
	}



	/**
	 * Find and return the root directory of the file system containing the
	 * given path, or containing the "user.home" directory if path is null.
	 * This supports ABLE's independence from platform-specific environment
	 * variables.
	 */
	public static String getLocalRootPath(String path) throws IOException {
		String result = path;
		if (path != null) {
			// This climbs by canonicalizing "..", and stops when the parent equals the directory
			// itself, which happens only at a root. For "/home/u" the steps are "/home", then "/",
			// whose ".." is again "/". The path need not exist; a relative path resolves against
			// the working directory.
			String rootPath = new File(path).getCanonicalPath();
			result = new File(rootPath+File.separator+"..").getCanonicalPath();
			while (!rootPath.equals(result)) {
				rootPath = new File(rootPath+File.separator+"..").getCanonicalPath();
				result = new File(rootPath+File.separator+".."). getCanonicalPath();
			}
			return result;
		}
		// A null path means the root of the user home's file system.
		result = getLocalRootPath(System.getProperty("user.home"));
		return result;
	}

   public static void runOS(String theCommand) throws Exception {
	  // Determine what type of OS this is

	  String osType = System.getProperty("os.name").toUpperCase();
	  String error = "";
	  // os.name is upper-cased and compared exactly, so "Linux" matches but names such as "Mac OS
	  // X" take the other branch. Only the listed Unix names wait for the command and report its
	  // error output. Every other system starts it without waiting, so only a failure to launch is
	  // reported.
	  if (osType.equals("AIX") || osType.equals("UNIX") || osType.equals("LINUX")) {
		  error = run(theCommand,true);
	  } else {
		  error = run(theCommand,false);
	  }
	  error = error.trim();
	  if (error.equals("") == false) {
		  // Any non-blank error output counts as failure, even when the command exited normally.
		  throw new Exception(error);
	  }

   } 

   public static void run(String theCommand) throws Exception {
	  // Determine what type of OS this is

	  String osType = System.getProperty("os.name").toUpperCase();
	  String error = "";
	  if (osType.equals("AIX") || osType.equals("UNIX") || osType.equals("LINUX")) {
		  error = run(theCommand,true);
	  } else if (osType.equals("WINDOWS 95") || osType.equals("WINDOWS 98")) {
		  error = run("command.com /c start " + theCommand,false);
	  } else if (osType.equals("WINDOWS NT")){
		  error = run("cmd /C start " + theCommand,false);
	  } else if (osType.equals("WINDOWS 2000")){
		  error = run("cmd /c start " + theCommand,false);
	  } else if (osType.equals("WINDOWS XP")) {
		  error = run("cmd /c start " + theCommand,false);
	  } else if (osType.startsWith("WINDOWS")) {
		  error = run("cmd /c start " + theCommand,false);
	  } else if (osType.equals("OS/2")){
		  error = run(theCommand,false);
	  } else {
		  error = NlsMsg("EX_CMDS_NOT_SUPPORTED", new String[]{ (osType) } );
	  }
	  error = error.trim();
	  if (error.equals("") == false) {
		  throw new AbleException(error);
	  }

   }
   
   /**
	 * Executes the command; when isKill is set, waits for it to end and
	 * returns what it wrote to its error stream.
	 */
   private static String run(String cmd, boolean isKill) {
	  String error = "";
	  Process p = null;
	  Runtime run = Runtime.getRuntime();
	  byte [] msg = new byte[1024];
	  if(TraceLog.isLogging())TraceLog.text(TRC_MEDIUM,clsNm,"run","Executing " + cmd);

	  try {
		   // Runtime.exec(String) splits the command on whitespace with no shell quoting, so
		   // arguments containing spaces cannot be passed this way.
		   p = run.exec(cmd);
	  } catch (IOException e) {
		if(TraceLog.isLogging())TraceLog.exception(TRC_LOW,clsNm,"run",e);
		return NlsMsg("EX_CANT_EXECUTE_CMD",new Object [] { cmd, e.getLocalizedMessage()} );
	  }	
	  if (isKill) {
		  int exitVal = -100;
		  final InputStream stdOut = p.getInputStream();
		  // Standard output is drained on a separate thread, so the child does not stall on a full
		  // output pipe while this thread reads its error stream.
		  new Thread() {
			  public void run() {
				  byte [] buf = new byte[1024];
				  try {
					  while (stdOut.read(buf) != -1) {}
				  } catch (IOException e) {
				  }
			  }
		  }.start();
		  InputStream stdErr = p.getErrorStream();
		  try {
			  // Only the first read, at most 1024 bytes, is kept as the error text, decoded with
			  // the default charset. The rest is read and dropped so the stream reaches its end.
			  // The unused part of msg decodes to NUL characters, which the final trim() removes.
			  stdErr.read(msg);
			  error = new String(msg);
			  byte [] rest = new byte[1024];
			  while (stdErr.read(rest) != -1) {}
		  } catch (IOException e){
		  }
		  try {
			  exitVal = p.waitFor();
		  } catch (InterruptedException e) {
			  // An interrupted wait is returned as the error text rather than rethrown.
			  return NlsMsg("EX_EXECUTION_INTERRUPTED");
		  }
	  }
	  // Without isKill the process is neither awaited nor read, and the result is empty.
	  return error.trim();
   }


	/**
	 * returns copyright information about ABLE. 
	 * @return a string containing copyright information about ABLE.
	 */
	public static String Copyright() {
	// should not be translated
		return "(C) Copyright Example Software 1999, 2003.";
	}

	/**
	 * Restores an agent from the serialized file named by the first argument,
	 * starts its event processing and keeps running.
	 */
	public static void main(String[] args) {
		    
		// Every argument is traced, but only args[0] is used, as the serialized agent file.
		if (args.length >= 1) {
			for (int i = 0; i < args.length; i++) {
				TraceLog.text(TRC_HIGH,clsNm,"main","arg <{0}> = <{1}>",new Object [] {new Integer(i), args[i]});
			}
		} else {
			// With no argument, the JVM exits with status 0 after logging the error.
			MessageLog.message(MSG_ERROR,clsNm,"main","EX_SERIALIZED_FILE_REQUIRED");
			System.exit(0);
		}
		
		String agentFileName = args[0];
		
		try {
			MessageLog.message(MSG_INFO,clsNm,"main","INF_DESERIALIZING_FILE",agentFileName);
			AbleDefaultAgent agent = (AbleDefaultAgent)AbleDefaultAgent.restoreFromSerializedFile(agentFileName);
			MessageLog.message(MSG_INFO,clsNm,"main","INF_STARTING_AGENT",agent.getName());			
			int state = agent.getState();
			// A suspended agent is resumed; in any other state, event processing is started.
			if (state == AbleState.Suspended) {
				agent.resumeEnabledEventProcessing();
			} else {
				agent.startEnabledEventProcessing();
			} 
			// Keeps the main thread, and so the JVM, alive while the agent works. The loop ends
			// only by interruption, which lands in the handler below.
			while(true) { 
				Thread.sleep(50);
			}
		} catch (Exception e) {
			if(TraceLog.isLogging())TraceLog.exception(TRC_LOW,clsNm,"main",e);
			MessageLog.text(MSG_ERROR,clsNm,"main",e.getLocalizedMessage());
			// Every failure, including a file that does not hold an AbleDefaultAgent, is logged
			// and ends the JVM with status 0.
			System.exit(0);
	    }	
	    		

		
	}
}
