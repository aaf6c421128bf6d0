package com.ibm.able;

import com.ibm.logging.AnyMaskFilter;
import com.ibm.logging.IHandler;
import com.ibm.logging.Logger;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of an AbleLogger
 * 
 */
public class AbleTraceLogger implements AbleLogger {
    static final String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Changing this value makes previously serialized loggers unreadable.
     */
    static final long serialVersionUID = 2000100100000000001L;

    public static final String TRACE_CONSOLE_HANDLER = "AbleTraceConsole";

    public static final String TRACE_FILE_HANDLER = "AbleTraceFile";

    public static final String TRACE_JTEXTAREA_HANDLER = "AbleTraceJTextArea";

    public static final String TRACE_BEAN_CONSOLE_HANDLER = "AbleBeanTraceConsole";

    public static final String TRACE_BEAN_FILE_HANDLER = "AbleBeanTraceFile";

    public static final String TRACE_BEAN_JTEXTAREA_HANDLER = "AbleBeanTraceJTextArea";

    public static final String MESSAGE_CONSOLE_HANDLER = "AbleMessageConsole";

    public static final String MESSAGE_FILE_HANDLER = "AbleMessageFile";

    public static final String MESSAGE_JTEXTAREA_HANDLER = "AbleMessageJTextArea";

    // set at first creation
    private transient static AbleLogger TraceLogger;

    private transient static AbleLogger MessageLogger;

    /**
     * These names mark the shared handlers whose levels the logger records and whose filters
     * setHandlerLevel(Object, long) leaves alone.
     */
    private static ArrayList globalHandlerNames = new ArrayList();

    private static Vector myTraceLogLevelValueVector;

    private static Vector myTraceLogLevelLabelVector;

    // immutable map of trace log values to labels
    public final static Vector TraceLogLevelValuesVector;

    public final static Vector TraceLogLevelLabelsVector;

    private static Vector myMessageLogSeverityValueVector;

    private static Vector myMessageLogSeverityLabelVector;

    // immutable map of message log values to labels
    public final static Vector MessageLogSeverityValuesVector;

    public final static Vector MessageLogSeverityLabelsVector;

    private static AbleTraceDebugFormatter regressionFormatter = null;

    private static AbleTraceFormatter simpleFormatter = null;

    static {
        // this is static initialization code and is run once
        // by class loader when the class is first loaded

        globalHandlerNames.add(TRACE_CONSOLE_HANDLER);
        globalHandlerNames.add(TRACE_FILE_HANDLER);
        globalHandlerNames.add(TRACE_JTEXTAREA_HANDLER);

        globalHandlerNames.add(MESSAGE_CONSOLE_HANDLER);
        globalHandlerNames.add(MESSAGE_FILE_HANDLER);
        globalHandlerNames.add(MESSAGE_JTEXTAREA_HANDLER);

        globalHandlerNames.add(TRACE_BEAN_CONSOLE_HANDLER);
        globalHandlerNames.add(TRACE_BEAN_FILE_HANDLER);
        globalHandlerNames.add(TRACE_BEAN_JTEXTAREA_HANDLER);

        // intialize the trace log value AND label vector
        myTraceLogLevelValueVector = new Vector();
        myTraceLogLevelLabelVector = new Vector();

        // The value and label vectors run in parallel. The label at index i names the value at
        // index i, so both must change together and in the same order.
        myTraceLogLevelValueVector.addElement(new Long(Able.TRC_NONE));
        myTraceLogLevelLabelVector.addElement("None");
        myTraceLogLevelValueVector.addElement(new Long(Able.TRC_LOW));
        myTraceLogLevelLabelVector.addElement("Low");
        myTraceLogLevelValueVector.addElement(new Long(Able.TRC_MEDIUM));
        myTraceLogLevelLabelVector.addElement("Medium");
        myTraceLogLevelValueVector.addElement(new Long(Able.TRC_HIGH));
        myTraceLogLevelLabelVector.addElement("High");

        // expose a public version of the vector
        TraceLogLevelValuesVector = myTraceLogLevelValueVector;
        TraceLogLevelLabelsVector = myTraceLogLevelLabelVector;

        // intialize the message log value AND label vector
        myMessageLogSeverityValueVector = new Vector();
        myMessageLogSeverityLabelVector = new Vector();

        myMessageLogSeverityValueVector.addElement(new Long(Able.MSG_NONE));
        myMessageLogSeverityLabelVector.addElement("None");
        // Message severities run None 0, Info 1, Warning 2, Error 4. calculateMask recognises
        // exactly these nonzero values.
        myMessageLogSeverityValueVector.addElement(new Long(Able.MSG_INFO));
        myMessageLogSeverityLabelVector.addElement("Info");
        myMessageLogSeverityValueVector.addElement(new Long(Able.MSG_WARNING));
        myMessageLogSeverityLabelVector.addElement("Warning");
        myMessageLogSeverityValueVector.addElement(new Long(Able.MSG_ERROR));
        myMessageLogSeverityLabelVector.addElement("Error");

        // expose public version of the vector
        MessageLogSeverityValuesVector = myMessageLogSeverityValueVector;
        MessageLogSeverityLabelsVector = myMessageLogSeverityLabelVector;
    }

    // members

    /**
     * The AbleTraceLogger name
     */
    private String name = "AbleTraceLogger";

    /**
     * The AbleTraceLogger description
     */
    private String description = "Default trace logger";

    /**
     * The AbleTraceLogger mask
     */
    private long mask = 0;

    /**
     * The contained logger
     */
    protected transient Logger logger = null;

    /**
     * A flag to indicate if it is used as a trace (otherwise message)
     */
    private boolean traceLogger = true;

    /**
     * The logging levels for the console and file handlers.
     */
    private long consoleLogLevel = 0;

    private long fileLogLevel = 0;

    /**
     * The levels of the other handlers (e.g. a text area's), by handler name.
     */
    private transient Hashtable handlerLevels = new Hashtable();

    /**
     * The log file name for the file handler.
     */
    private String fileLogName = null;

    /**
     * Constructor: for trace logger.
     * 
     * @param theName
     *                    The name of the ability logger.
     * @param theDescription
     *                    The description (or title) of the ability logger.
     */
    public AbleTraceLogger(String theName, String theDescription) {
        this(theName, theDescription, true);
    }

    /**
     * Constructor: for trace and message logger.
     * 
     * @param theName
     *                    The name of the ability logger.
     * @param theDescription
     *                    The description (or title) of the ability logger.
     * @param theLoggerType
     *                    true = trace logger, false = message logger.
     */
    private AbleTraceLogger(String theName, String theDescription, boolean theLoggerType) {
        // setup the name and description
        if (theName != null) this.name = theName;
        if (theDescription != null) this.description = theDescription;
        // determine logger type
        this.traceLogger = theLoggerType;

        // initialize the contained logger
        if (!traceLogger) {
            this.logger = new MessageLogger(name, description);
        } else {
            // In a new expression, TraceLogger names the imported class, not the static field of
            // the same name. MessageLogger above works the same way.
            this.logger = new TraceLogger(name, description);
        }

        // defaults
        logger.setLogging(false);
        logger.removeAllFilters();
        logger.setSynchronous(true);

        // Registers AbleLogRecord as a record class on every logger built here. The wrapping
        // constructor does the same.
        logger.addRecordClass("com.ibm.able.AbleLogRecord");
    }

    /**
     * Constructor: wraps an existing logger.
     * 
     * @param theLogger
     *                    The logger to contain.
     */
    public AbleTraceLogger(Logger theLogger) {
        // theLogger must not be null, because it is dereferenced straight away. The name and
        // description are taken from it, not passed in.
        this.logger = theLogger;

        // setup InstrumentRecord format
        this.logger.addRecordClass("com.ibm.able.AbleLogRecord");

        // setup the name and description
        this.name = theLogger.getName();
        this.description = theLogger.getDescription();

        // keep a data point
        this.traceLogger = (theLogger instanceof TraceLogger);
    }

    /**
     * Constructor: default.
     */
    private AbleTraceLogger() {
    }

    /**
     * The singleton accessor for default trace logger.
     * 
     * @param theName
     *                    The name to use.
     * @param theDescription
     *                    The description to use.
     * 
     * @return The singleton default trace ability logger.
     */
    public static AbleLogger getTraceLogger(String theName, String theDescription) {
        AbleTraceLogger lclTraceLog = null;
        // Only the first call builds the shared logger. Later calls return it and ignore their
        // name and description. There is no locking, so two threads arriving together can each
        // build one.
        if (TraceLogger == null) {
            lclTraceLog = new AbleTraceLogger(theName, theDescription, true);
            TraceLogger = lclTraceLog;
        }
        return TraceLogger;
    }

    /**
     * The singleton accessor for message logger.
     * 
     * @param theName
     *                    The name to use.
     * @param theDescription
     *                    The description to use.
     * 
     * @return The singleton default trace ability message logger.
     */
    public static AbleLogger getMessageLogger(String theName, String theDescription) {
        AbleTraceLogger lclMessageLog = null;
        // Only the first call builds the shared message logger. Later arguments are ignored, as in
        // getTraceLogger.
        if (MessageLogger == null) {
            lclMessageLog = new AbleTraceLogger(theName, theDescription, false);
            MessageLogger = lclMessageLog;
        }
        return MessageLogger;
    }

    /**
     * Creates an return a console handler for an AbleLogger.
     * 
     * @param theLogger
     *                    The AbleLogger
     * @param handlerName
     *                    The name to access the handler with.
     * @param level
     *                    The log severity level
     * 
     * @return The new handler.
     */
    public static Object addConsoleHandler(AbleLogger theLogger, String handlerName, long level) {
        IHandler hdlr;

        Object obj = AbleTraceLogger.getHandler(theLogger, handlerName);
        if (obj == null) {
            // An existing handler with this name is reused. In that case only its filter and level
            // are reset by addHandler.
            hdlr = new com.ibm.logging.ConsoleHandler(handlerName, "Console handler");
        } else {
            hdlr = (IHandler) obj;
        }

        return AbleTraceLogger.addHandler(theLogger, hdlr, level);
    }

    /**
     * Creates an return a file handler for an AbleLogger.
     * 
     * @param theLogger
     *                    The AbleLogger.
     * @param handlerName
     *                    The name to access the handler with.
     * @param level
     *                    The log severity level.
     * @param filename
     *                    The file to use for the log.
     * @return The new handler.
     */
    public static Object addFileHandler(AbleLogger theLogger, String handlerName, long level, String filename) {
        IHandler hdlr;

        Object obj = AbleTraceLogger.getHandler(theLogger, handlerName);
        if (obj == null) {
            // The choice between a daily file and a single file is made only when the handler is
            // first created. An existing handler of either kind is reused as found.
            if ((theLogger.isTraceLogger() && Able.Preferences.getTraceLogDailyFile())
                    || (!theLogger.isTraceLogger() && Able.Preferences.getMessageLogDailyFile())) {
                hdlr = new com.ibm.logging.DailyFileHandler(handlerName, handlerName, filename);
            } else {
                hdlr = new com.ibm.logging.FileHandler(handlerName, handlerName, filename);
            }
        } else {
            hdlr = (IHandler) obj;
        }

        return AbleTraceLogger.addHandler(theLogger, hdlr, level);
    }


    /**
     * Adds an Ability logger handler.
     * 
     * @param theLogger
     *                    The AbleLogger.
     * @param theHandler
     *                    The new handler.
     * @param level
     *                    The log severity level.
     * 
     * @return The new handler.
     */
    public static Object addHandler(AbleLogger theLogger, Object theHandler, long level) {
        IHandler hdlr = null;

        // downcast
        if (theHandler instanceof IHandler) {
            hdlr = (IHandler) theHandler;
            // ensure only ours are there
            hdlr.removeAllFilters();

            // setup controll for filtering
            AnyMaskFilter filter = new AnyMaskFilter("", "", calculateMask(level));
            hdlr.addFilter(filter);

            // hook the handler to the logger
            theLogger.addHandler(hdlr, level);

            // ensure turned on
            theLogger.setLogging(true);
            return hdlr;
        }

        // A non-IHandler object is returned unchanged and is never attached to the logger.
        return theHandler;
    }


    /**
     * Ensures that the simple formatter is used for an AbleLogger handler.
     * 
     * @param theHandler
     *                    The AbleLogger handler.
     */
    public static void setSimpleFormatter(Object theHandler) {

        // protect and downcast
        if (!(theHandler instanceof IHandler)) return;
        IHandler hdlr = (IHandler) theHandler;

        // create the shared simple formatter on first use
        if (simpleFormatter == null) {
            simpleFormatter = new AbleTraceFormatter();
        }

        // ensure only ours is used

        hdlr.removeFormatter(simpleFormatter);

        hdlr.addFormatter(simpleFormatter);
    }


    /**
     * Sets the severity level for a file handler.
     * 
     * @param theLogger
     *                    The target ability logger.
     * @param handlerName
     *                    The handler to set.
     * @param level
     *                    The level.
     * 
     * @return the handler.
     */
    private static Object setFileHandlerLevel(AbleLogger theLogger, String handlerName, long level) {
        Object result = null;

        if (handlerName.equals(MESSAGE_FILE_HANDLER)) {
            String messageLogFileName = Able.Preferences.getMessageLogFileName();
            result = AbleTraceLogger.addFileHandler(theLogger, handlerName, level, messageLogFileName);
        } else if (handlerName.equals(TRACE_FILE_HANDLER)) {
            String traceLogFileName = Able.Preferences.getTraceLogFileName();
            result = AbleTraceLogger.addFileHandler(theLogger, handlerName, level, traceLogFileName);
        } else {
            // bean loggers use a fixed log file name
            String logFileName = "AbleBeanTraceFile";

            result = AbleTraceLogger.addFileHandler(theLogger, handlerName, level, logFileName);
        }

        // By this point addFileHandler has normally attached a handler under handlerName. The
        // name-based setHandlerLevel then finds it and takes its existing-handler branch, so it
        // does not call back into this method.
        AbleTraceLogger.setHandlerLevel(theLogger, handlerName, level);

        return result;
    }

    /**
     * Sets the severity level for a specific named handler to be hooked to the logger.
     * 
     * @param theLogger
     *                    The Logger to set.
     * @param handlerName
     *                    Access name for saving new handler.
     * @param level
     *                    The level.
     * @param fileName
     *                    Name of the file used to save the log.
     * 
     * @return the handler.
     */
    static Object setHandlerLevel(AbleLogger theLogger, String handlerName, long level, String fileName) {

        // Uses the given file name instead of the one from preferences, then applies the level to
        // the handler it just added or reused.
        Object hdlr = AbleTraceLogger.addFileHandler(theLogger, handlerName, level, fileName);
        AbleTraceLogger.setHandlerLevel(theLogger, handlerName, level);

        return hdlr;
    }

    /**
     * Returns the level by which the console log severity is set.
     * 
     * @return The log level by which console output is currently filtered.
     */
    public long getConsoleLogLevel() {
        return this.consoleLogLevel;
    }

    /**
     * Sets the log severity filter for the console.
     * 
     * @param level
     *                    The new severity value.
     */
    public void setConsoleLogLevel(long level) {
        Enumeration e = getHandlers();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            // The level is recorded only when a console handler is attached. Otherwise the call
            // has no effect. No handler filter is changed here.
            if (obj instanceof com.ibm.logging.ConsoleHandler) {
                this.consoleLogLevel = level;
                break;
            }
        }
    }

    /**
     * Returns the level by which the file log severity is set.
     * 
     * @return The log level by which file output is currently filtered.
     */
    public long getFileLogLevel() {
        return this.fileLogLevel;
    }

    /**
     * Sets the log severity filter for the file.
     * 
     * @param level
     *                    The new severity value.
     */
    public void setFileLogLevel(long level) {
        Enumeration e = getHandlers();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            // The level is recorded only when a FileHandler is attached. Handler filters are left
            // as they are.
            if (obj instanceof com.ibm.logging.FileHandler) {
                this.fileLogLevel = level;
                break;
            }
        }
    }

    /**
     * Returns the highest level of the handlers: the console, the file and any other handler.
     * 
     * @return The highest log level by which output is currently filtered.
     */
    public long getLogLevel() {
        long level = Math.max(this.consoleLogLevel, this.fileLogLevel);
        for (Enumeration e = handlerLevels.elements(); e.hasMoreElements();)
            level = Math.max(level, ((Long) e.nextElement()).longValue());
        return level;
    }

    /**
     * Returns the Log file name.
     * 
     * @return The name of the current log file.
     */
    public String getFileLogFileName() {
        return this.fileLogName;
    }

    /**
     * Returns the current console severity level
     * 
     * @return The index of the console level in the trace or message value vector, else 0
     */
    public int getConsoleLogLevelAsInt() {
        Vector list;
        list = MessageLogSeverityValuesVector;
        if (traceLogger) list = TraceLogLevelValuesVector;

        // The result is the index into the active value table. For a trace logger at 524288 this
        // returns 2 (Medium). A level that is not listed returns 0, the same index as None.
        int index = list.indexOf(new Long(this.consoleLogLevel));
        return (index == -1) ? 0 : index;
    }

    /**
     * Returns the current file severity level
     * 
     * @return The index of the file level in the trace or message value vector, else 0
     */
    public int getFileLogLevelAsInt() {
        Vector list;
        list = MessageLogSeverityValuesVector;
        if (traceLogger) list = TraceLogLevelValuesVector;

        int index = list.indexOf(new Long(this.fileLogLevel));
        return (index == -1) ? 0 : index;
    }

    /**
     * Removes a specific named handler from the logger.
     * 
     * @param theLogger
     *                    The Logger to binding for existing handlers.
     * @param theHandlerName
     *                    The name to use for the handler to remove.
     * 
     * @return The removed handler.
     */
    static Object removeHandler(AbleLogger theLogger, String theHandlerName) {
        Object hdlr = AbleTraceLogger.getHandler(theLogger, theHandlerName);

        if (hdlr != null)
        {
            theLogger.removeHandler(hdlr);
            // Logging stays on only while at least one handler remains attached.
            theLogger.setLogging(theLogger.getHandlers().hasMoreElements());
        }

        return hdlr;
    }

    /**
     * Removes a specific handler from the logger.
     * 
     * @param theLogger
     *                    The Logger to binding for existing handlers.
     * @param theHandler
     *                    The Handler to remove.
     * 
     * @return The removed handler (passed in).
     */
    public static Object removeHandler(AbleLogger theLogger, Object theHandler) {

        if (theHandler != null)
        {
            theLogger.removeHandler(theHandler);
            // A null handler is ignored. Otherwise logging stays on only while some handler
            // remains.
            theLogger.setLogging(theLogger.getHandlers().hasMoreElements());
        }

        return theHandler;
    }


    /**
     * Stops a handler that has been removed from the logger. This closes the output stream where the handler sends information such as closing the console or closing the file
     * 
     * @param theHandler
     *                    The Handler to remove.
     */
    public static void stopHandler(Object theHandler) {

        if (theHandler != null) if (theHandler instanceof IHandler) {
            IHandler hdlr = (IHandler) theHandler;
            // The handler is stopped before its device is closed, so no output is sent to a closed
            // device.
            hdlr.stop();
            hdlr.closeDevice();
        }

    }

    /**
     * (Re)Starts the output on the handler.
     * 
     * @param theHandler
     *                    The Handler to restart.
     */
    public static void startHandler(Object theHandler) {
        if (theHandler != null) if (theHandler instanceof IHandler) {
            IHandler hdlr = (IHandler) theHandler;
            hdlr.start();
        }
    }

    /**
     * Stops a logger, removing all handlers.
     * 
     * @param theLogger
     *                    The logger to stop.
     */
    public static void stopLogger(AbleLogger theLogger) {

        AbleTraceLogger.removeAllHandlers(theLogger);

    }

    /**
     * Removes all handlers from the logger.
     * 
     * @param theLogger
     *                    The logger to unbind existing handlers from.
     */
    static void removeAllHandlers(AbleLogger theLogger) {
        Enumeration handlers = theLogger.getHandlers();
        Object obj;
        if (handlers == null) return;

        Vector hdlrs = new Vector();

        while (handlers.hasMoreElements()) {
            obj = handlers.nextElement();
            hdlrs.add(obj);

            if (obj instanceof IHandler) {
                ((IHandler) obj).stop();
                ((IHandler) obj).closeDevice();
            }
        }

        // NOTE: Do not use an Enumerator, because iterating through an
        // Enumeration and removing an Object inside the iteration will cause
        // an exception to be thrown.
        int size = hdlrs.size();
        // Handlers are detached from the copied Vector rather than the live enumeration. They have
        // already been stopped and closed in the loop above.
        for (int i = size - 1; i >= 0; i--)
            theLogger.removeHandler(hdlrs.elementAt(i));
    }

    /**
     * See if the specified handler exists.
     * 
     * @param theLogger
     *                    The Logger.
     * @param theName
     *                    The handler name.
     * 
     * @return true = the handler exists false = the handler does not exist
     */
    static boolean hasHandler(AbleLogger theLogger, String theName) {

        return null != AbleTraceLogger.getHandler(theLogger, theName);
    }

    /**
     * See if a console handler already exists.
     * 
     * @param theLogger
     *                    the Logger
     * 
     * @return true = the handler exists false = the handler does not exist
     */
    static boolean hasConsoleHandler(AbleLogger theLogger) {

        Object obj;
        Enumeration handlers = theLogger.getHandlers();
        if (handlers == null) return false;

        while (handlers.hasMoreElements()) {
            obj = handlers.nextElement();
            // Any ConsoleHandler counts, whatever its name.
            if (obj instanceof com.ibm.logging.ConsoleHandler) {
                return true;
            }
        }

        return false;
    }

    /**
     * See if a file handler already exists.
     * 
     * @param theLogger
     *                    the Logger
     * 
     * @return true = the handler exists false = the handler does not exist
     */
    static boolean hasFileHandler(AbleLogger theLogger) {
        Enumeration handlers = theLogger.getHandlers();
        Object obj;
        if (handlers == null) return false;

        while (handlers.hasMoreElements()) {
            obj = handlers.nextElement();
            // Any FileHandler counts, whatever its name. DailyFileHandler instances count only if
            // they extend FileHandler.
            if (obj instanceof com.ibm.logging.FileHandler) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the severity level for a specific named handler Hooked to the trace logger.
     * 
     * @param handler
     *                    The handler.
     * @param level
     *                    The level.
     * 
     * @return The new filter, or null if none was added.
     */
    public static Object setHandlerLevel(Object handler, long level) {
        if (handler == null) return null;

        if (!(handler instanceof IHandler)) {
            // For a non-IHandler, addAnyMaskFilter adds nothing and returns null, so every
            // non-IHandler input also yields null.
            return addAnyMaskFilter(handler, level);
        } else {
            // global console and file handlers are left unchanged
            if ((handler instanceof com.ibm.logging.ConsoleHandler || handler instanceof com.ibm.logging.FileHandler) && globalHandlerNames.contains(((IHandler) handler).getName()))
                return null;
            else
                return addAnyMaskFilter(handler, level);
        }
    }

    /**
     * Sets the severity level for a specific named handler hooked to the logger. If the handler already exists, then only the level is changed. Otherwise a handler is created, added to the
     * logger, and then the level is set.
     * 
     * @param theLogger
     *                    The AbleLogger to set.
     * @param name
     *                    The name of the handler to set.
     * @param level
     *                    The level.
     * 
     */
    static void setHandlerLevel(AbleLogger theLogger, String name, long level) {
        Object hdlr;

        hdlr = AbleTraceLogger.getHandler(theLogger, name);

        if (hdlr == null) {
            // With no handler and a zero level there is nothing to create or stop, so this case
            // does nothing.
            if (level == 0L || level == 0L)

                // do nothing

            {
            } else {
                // The name is upper-cased before the search, so any name containing FILE
                // in any case takes the file path. Every other name gets a console handler.
                if (name.toUpperCase().indexOf("FILE") >= 0) {
                    hdlr = AbleTraceLogger.setFileHandlerLevel(theLogger, name, level);
                } else {
                    hdlr = AbleTraceLogger.addConsoleHandler(theLogger, name, level);
                }
                AbleTraceLogger.startHandler(hdlr);
            }
        } else {
            // A zero level stops the existing handler, closes its device, and detaches it. If it
            // was the last handler, logging on the wrapped logger is switched off.
            if (level == 0L || level == 0L) {
                AbleTraceLogger.stopHandler(hdlr); // stop console output
                AbleTraceLogger.removeHandler(theLogger, hdlr); // remove it from list of loggers
            } else {
                // Only global console and file handlers also have their level recorded on the
                // logger. Every handler gets a fresh filter for the new level.
                if ((hdlr instanceof com.ibm.logging.ConsoleHandler) && globalHandlerNames.contains(name)) {
                    theLogger.setConsoleLogLevel(level);
                    AbleTraceLogger.addAnyMaskFilter(hdlr, level);
                } else if ((hdlr instanceof com.ibm.logging.FileHandler) && globalHandlerNames.contains(name)) {
                    theLogger.setFileLogLevel(level);
                    AbleTraceLogger.addAnyMaskFilter(hdlr, level);
                } else {
                    AbleTraceLogger.addAnyMaskFilter(hdlr, level);
                }
            }
        }
    }

    /**
     * A centralized location for adding a new filter to a handler. All prior filters are removed.
     * 
     * @param theHandler
     *                    The handler.
     * @param level
     *                    of severity.
     * 
     * @return The filter, or null if the handler is not an IHandler.
     */
    private static AnyMaskFilter addAnyMaskFilter(Object theHandler, long level) {
        AnyMaskFilter filter = null;

        if (theHandler != null)
        {
            if (theHandler instanceof IHandler) {
                filter = new AnyMaskFilter("", "", AbleTraceLogger.calculateMask(level));

                // downcast
                IHandler hdlr = (IHandler) theHandler;

                // ensure only ours are there
                hdlr.removeAllFilters();

                // Only the newest mask remains on the handler, because all earlier filters were
                // just removed.
                hdlr.addFilter(filter);
            }
        }

        // Returns null when the handler is null or is not an IHandler.
        return filter;
    }

    /**
     * Translates the requested level information into an Ability logger severity mask.
     * 
     * @param mask
     *                    The supposed Ability logger severity mask.
     * 
     * @return the filter mask for the corresponding level, or the mask itself if it is not recognized.
     */
    static long calculateMask(long mask) {
        long lclMask = mask;

        /*
         * Convert the mask for the trace log
         */
        if (mask == Able.TRC_HIGH) lclMask = 8207684338048L;
        else if (mask == Able.TRC_MEDIUM) lclMask = 3517579002240L;
        else if (mask == Able.TRC_LOW) lclMask = 1172526333952L;

        /*
         * Convert the mask for the message log
         */
        else if (mask == Able.MSG_INFO) lclMask = 8207682502663L;
        else if (mask == Able.MSG_WARNING) lclMask = 3517578215430L;
        else if (mask == Able.MSG_ERROR) lclMask = 1172526071812L;

        /*
         * Other record types
         */
        else if (mask == Able.TRC_HIGH_RLST) lclMask = 30064771072L;
        else if (mask == Able.TRC_MEDIUM_RLST) lclMask = 12884901888L;
        else if (mask == Able.TRC_LOW_RLST) lclMask = Able.TRC_LOW_RLST;

        else if (mask == Able.TRC_HIGH_INFER) lclMask = 7696581394432L;
        else if (mask == Able.TRC_MEDIUM_INFER) lclMask = 3298534883328L;
        else if (mask == Able.TRC_LOW_INFER) lclMask = Able.TRC_LOW_INFER;

        else if (mask == Able.TRC_HIGH_PARSE) lclMask = 481036337152L;
        else if (mask == Able.TRC_MEDIUM_PARSE) lclMask = 206158430208L;
        else if (mask == Able.TRC_LOW_PARSE) lclMask = Able.TRC_LOW_PARSE;

        return lclMask;
    }

    /**
     * Adds a filter to the Logger.
     * 
     * @param filter
     *                    The Object to add.
     */
    void addFilter(Object filter) {

        if (logger != null) {
            // Objects that are not an IFilter are ignored without notice. The same applies to
            // removeFilter.
            if (filter instanceof com.ibm.logging.IFilter) {
                logger.addFilter((com.ibm.logging.IFilter) filter);
            }
        }

    }

    /**
     * Removes a filter from a Logger
     * 
     * @param filter
     *                    The filter to remove.
     */
    void removeFilter(Object filter) {

        if (logger != null) {
            if (filter instanceof com.ibm.logging.IFilter) {
                logger.removeFilter((com.ibm.logging.IFilter) filter);
            }
        }
    }

    /**
     * Removes all filters from a Logger
     */
    void removeAllFilters() {
        if (logger != null) {
            logger.removeAllFilters();
        }
    }

    /**
     * Indicates whether the logger is logging.
     * 
     * @return true = logging is on. false = logging is disabled.
     * 
     */
    public boolean isLogging() {
        // Throws NullPointerException when there is no contained logger, which is the case for an
        // instance built with the default constructor.
        return logger.isLogging;
    }

    /**
     * Allows this Logger and its handlers to begin to receive records to be logged.
     * 
     * @param isLogging
     *                    true = log records and pass to handlers. false = stop Logger and its Handlers.
     */
    public void setLogging(boolean isLogging) {
        logger.setLogging(isLogging);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param key
     *                    The fully qualified key resource message key.
     */
    public void message(long type, Object loggingClass, String loggingMethod, String key) {
        String msg = Able.NlsMsg(key);
        logger.text(type, loggingClass, loggingMethod, msg);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param key
     *                    The fully qualified key resource message key.
     * @param parm
     *                    The parameter values passed into the message.
     */
    public void message(long type, Object loggingClass, String loggingMethod, String key, String parm) {
        String msg = Able.NlsMsg(key, new Object[]{parm});
        logger.text(type, loggingClass, loggingMethod, msg);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param key
     *                    The fully qualified key resource message key.
     * @param parms
     *                    The parameter values passed into the message.
     */
    public void message(long type, Object loggingClass, String loggingMethod, String key, Object[] parms) {
        String msg = Able.NlsMsg(key, parms);
        logger.text(type, loggingClass, loggingMethod, msg);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     */
    public void stackTrace(long type, Object loggingClass, String loggingMethod) {
        logger.stackTrace(type, loggingClass, loggingMethod);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param text
     *                    The log text.
     */
    public void text(long type, String text) {
        // Records logged through this overload carry empty class and method names.
        logger.text(type, "", "", text);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param text
     *                    The log text.
     */
    public void text(long type, Object loggingClass, String loggingMethod, String text) {
        logger.text(type, loggingClass, loggingMethod, text);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param text
     *                    The log text.
     * @param parms
     *                    The parameter values passed into the message.
     */
    public void text(long type, Object loggingClass, String loggingMethod, String text, Object[] parms) {
        logger.text(type, loggingClass, loggingMethod, text, parms);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     */
    public void entry(long type, Object loggingClass, String loggingMethod) {
        logger.entry(type, loggingClass, loggingMethod);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param parm
     *                    The parameter values passed into the message.
     */
    public void entry(long type, Object loggingClass, String loggingMethod, Object parm) {
        logger.entry(type, loggingClass, loggingMethod, parm);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param parms
     *                    The parameter values passed into the message.
     */
    public void entry(long type, Object loggingClass, String loggingMethod, Object[] parms) {
        logger.entry(type, loggingClass, loggingMethod, parms);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param throwable
     *                    The throwable (not null) to log.
     */
    public void exception(long type, Object loggingClass, String loggingMethod, Throwable throwable) {
        logger.exception(type, loggingClass, loggingMethod, throwable);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     */
    public void exit(long type, Object loggingClass, String loggingMethod) {
        logger.exit(type, loggingClass, loggingMethod);
    }

    /**
     * Message, trace logging support
     * 
     * @param type
     *                    The log type. See the class definition
     * @param loggingClass
     *                    The class reference logging.
     * @param loggingMethod
     *                    The method reference logging.
     * @param result
     *                    The result from a method call.
     */
    public void exit(long type, Object loggingClass, String loggingMethod, Object result) {
        logger.exit(type, loggingClass, loggingMethod, result);
    }

    /**
     * Adds a handler to the Logger, recording the level for the global console and file handlers.
     * 
     * @param theHandler
     *                    The handler to add.
     * @param level
     *                    The severity level of log messages that the handler will output; Long.MIN_VALUE leaves the recorded levels unchanged.
     */
    public void addHandler(Object theHandler, long level) {
        IHandler hdlr;
        String lclName;
        if (logger != null) {
            // downcast
            if (theHandler instanceof IHandler) {
                hdlr = (IHandler) theHandler;
                lclName = hdlr.getName();

                // A handler is attached only if none with the same name is already present, so
                // adding a second handler that shares a global name leaves the first one in place
                // and only updates the recorded levels below.
                if (!AbleTraceLogger.hasHandler(this, lclName)) logger.addHandler(hdlr);
                // a logger with a handler logs, as after the static addHandler
                logger.setLogging(true);

                // Long.MIN_VALUE means leave the recorded console and file levels unchanged.
                // copyLoggerHandlers passes it so that sharing a handler does not overwrite the
                // target's own levels.
                if (level != Long.MIN_VALUE)
                {
                    // Levels of console and file handlers whose names are in globalHandlerNames
                    // are recorded as the console and file levels; any other handler's level is
                    // kept in handlerLevels.
                    if (theHandler instanceof com.ibm.logging.ConsoleHandler && globalHandlerNames.contains(lclName))
                        consoleLogLevel = level;
                    else if (theHandler instanceof com.ibm.logging.FileHandler && globalHandlerNames.contains(lclName)) {
                        fileLogLevel = level;
                        // Only global file handlers update fileLogName. Any other file handler
                        // leaves it as it was.
                        fileLogName = ((com.ibm.logging.FileHandler)theHandler).getFileName();
                    } else
                        handlerLevels.put(lclName, new Long(level));
                }
            } else
                logger.text(Able.TRC_LOW, this, "addHandler", "Handler not added; not an instanceof IHandler");
        }
    }

    /**
     * Removes a handler from the Logger.
     * 
     * @param theHandler
     *                    The handler to remove.
     */
    public void removeHandler(Object theHandler) {
        IHandler hdlr;
        String lclName;

        if (logger != null) {
            // downcast
            if (theHandler instanceof IHandler) {
                hdlr = (IHandler) theHandler;

                logger.removeHandler(hdlr);
                handlerLevels.remove(hdlr.getName());

                lclName = hdlr.getName();
                // reset the recorded level of a global handler
                if (hdlr instanceof com.ibm.logging.ConsoleHandler && globalHandlerNames.contains(lclName))
                    consoleLogLevel = 0;
                else if (hdlr instanceof com.ibm.logging.FileHandler && globalHandlerNames.contains(lclName))
                    fileLogLevel = 0;
            } else
                logger.text(Able.TRC_LOW, this, "removeHandler", "Handler not removed; not an instanceof IHandler");
        }
    }

    /**
     * Returns an Enumeration of Handlers associated with this Logger.
     * 
     * @return An Enumeration of Handlers associated with this Logger, or null if there is no contained logger.
     */
    public Enumeration getHandlers() {
        // Callers of getHandlers must allow for null here.
        if (logger != null) return logger.getHandlers();

        return null;
    }

    /**
     * Gets a named handler.
     * 
     * @param theLogger
     *                    The logger to search.
     * @param theHandlerName
     *                    The name of the handler to look for.
     * 
     * @return The requested named handler or null if it does not exist.
     */
    public static Object getHandler(AbleLogger theLogger, String theHandlerName) {
        IHandler hdlr;

        Object obj;
        Enumeration handlers = theLogger.getHandlers();
        // A logger without a contained logger returns null handlers, which is reported here as not
        // found.
        if (handlers == null) return null;

        while (handlers.hasMoreElements()) {
            obj = handlers.nextElement();
            if (obj instanceof IHandler) {
                hdlr = (IHandler) obj;

                // theHandlerName must not be null. Names are compared exactly, and the first
                // matching handler wins.
                if (theHandlerName.equals(hdlr.getName())) {
                    return hdlr;
                }
            }
        }

        return null;
    }


    /**
     * Copy the handlers from one logger to another. This is used primarily for the switching between the bean and the two ability loggers.
     * 
     * @param sourceLogger
     *                    The AbleLogger to copy from.
     * @param targetLogger
     *                    The AbleLogger to copy to.
     */
    static void copyLoggerHandlers(AbleLogger sourceLogger, AbleLogger targetLogger) {
        Enumeration e = sourceLogger.getHandlers();
        while (e.hasMoreElements()) {
            Object hdlr = e.nextElement();
            // ensure handler works - do a shallow copy
            if (hdlr instanceof com.ibm.logging.ConsoleHandler) {
                com.ibm.logging.ConsoleHandler ch = (com.ibm.logging.ConsoleHandler) hdlr;
                // A bean target never receives the source's console handler. It gets at most one
                // console handler of its own, named TRACE_BEAN_CONSOLE_HANDLER, at the level of
                // the global trace log's console.
                if (targetLogger.isBeanLogger()) {
                    // bean loggers get their own console handler
                    if (!AbleTraceLogger.hasConsoleHandler(targetLogger))
                        AbleTraceLogger.addConsoleHandler(targetLogger, TRACE_BEAN_CONSOLE_HANDLER, Able.TraceLog
                                .getConsoleLogLevel());
                } else
                    targetLogger.addHandler(ch, Long.MIN_VALUE);
            } else
                targetLogger.addHandler(hdlr, Long.MIN_VALUE);
        }
    }

    /**
     * Determines if this is a Logger used by the com.ibm.able.Aability bean, or one of the two loggers used by the Ability code base.
     * 
     * @return true=this is a Logger dedicate to the Bean. false=this is one of the Ability Loggers.
     */
    public boolean isBeanLogger() {
        if (traceLogger) // MessageLogger or TraceLogger?
        {
            // This is an identity comparison with the global loggers. Any other instance of the
            // same kind, including a deserialized copy, counts as a bean logger.
            return Able.TraceLog != this;
        } else {
            return Able.MessageLog != this;
        }
    }

    /**
     * Determine this is a TraceLogger
     * 
     * @return the internal trace flag.
     */
    public boolean isTraceLogger() {
        return traceLogger == true;
    }

    /**
     * Determine this is a MessageLogger
     * 
     * @return the negation of the internal trace flag.
     */
    public boolean isMessageLogger() {
        return traceLogger == false;
    }

    /**
     * Custom deserialization: reuses the contained logger of the global trace or message logger.
     * 
     * @param theObjectInputStream
     *                    The object input stream.
     * @throws ClassNotFoundException
     *                    See ObjectInputStream documentation.
     * @throws IOException
     *                    See ObjectInputStream documentation.
     */
    private void readObject(ObjectInputStream theObjectInputStream) throws ClassNotFoundException, IOException {
        // These statics are transient and are not restored by deserialization. They are refreshed
        // from the Able globals so the lookups below see the current shared instances.
        TraceLogger = Able.TraceLog;
        MessageLogger = Able.MessageLog;

        // The contained logger is transient, so this call restores the remaining fields, among
        // them the trace flag that chooses the logger below.
        theObjectInputStream.defaultReadObject();
        handlerLevels = new Hashtable();

        if (!traceLogger) // MessageLogger or TraceLogger?
        {
            if (MessageLogger instanceof AbleTraceLogger) {
                logger = ((AbleTraceLogger) MessageLogger).logger;
            } else {
                logger = new com.ibm.logging.MessageLogger(name, description);
            }
        } else {
            if (TraceLogger instanceof AbleTraceLogger) {
                logger = ((AbleTraceLogger) TraceLogger).logger;
            } else {
                logger = new com.ibm.logging.TraceLogger(name, description);
            }
        }

        // fall back to the global logger when no usable handlers remain
        if (logger == null || logger.getHandlers() == null || !(logger.getHandlers().hasMoreElements())) {
            if (!traceLogger) // MessageLogger or TraceLogger?
            {
                if (MessageLogger instanceof AbleTraceLogger)
                {
                    logger = ((AbleTraceLogger) MessageLogger).logger;
                }
            } else {
                if (TraceLogger instanceof AbleTraceLogger)
                {
                    logger = ((AbleTraceLogger) TraceLogger).logger;
                }
            }
        }
    }

    /**
     * Static method for copyright info.
     * 
     * @return Static copyright String.
     */
    public static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2003.";
    }

}
