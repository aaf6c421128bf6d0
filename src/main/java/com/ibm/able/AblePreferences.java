/*
 * Holds the environment's preference settings (working directory, trace and message log levels,
 * log file names and daily-file flags, communication port, socket factory class and a security
 * flag) and persists them in a properties file named able.preferences. The constructor chooses the
 * file's directory and reads it at once. A successful read parses each key that is present into
 * its field through the private String setters; a failed read writes the current defaults out
 * instead. Each setting has a cvt method that renders it as the string stored in the file. Log
 * levels and severities are kept as positions in AbleTraceLogger's value vectors and converted on
 * every get and set.
 */
package com.ibm.able;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * AblePreferences.java - This class contains the agent building and learning
 * environment preferences.
 *
 */
public class AblePreferences
{    
    static final String COPYRIGHT = " Licensed Materials - Property of Acme Systems, " + 
        "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. " +
        "US Government Users restricted Rights - Use," +
        " Duplication or Disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Systems.";

    static final long serialVersionUID = 1999100100000000001L;

    /**
     * Full path of the preferences file, fixed by the constructor before the first read or write.
     */
    private String myPropertiesFile = "";
    /**
     * Shared Properties object: it is replaced on each read and refilled from the fields on each
     * write, so it mirrors the fields only right after one of those calls.
     */
    private Properties myProperties = null;
   
    // working directory
    private String myWorkingDirectory = System.getProperty("user.home");
    /**
     * Written unchanged under the WorkingDirectory key.
     */
    private final String cvtWorkingDirectory()
    {
        return myWorkingDirectory;
    }
    public final String getWorkingDirectory()
    {
        return myWorkingDirectory;
    }
    public final void setWorkingDirectory(String theValue)
    {
        myWorkingDirectory = theValue;
    }
    
    // trace log console level
    private int myTraceLogConsoleLevel = 0;
    /**
     * Writes the stored vector position rather than the level value itself, so the file holds an
     * index such as "2".
     */
    private final String cvtTraceLogConsoleLevel()
    {
        return Integer.toString(myTraceLogConsoleLevel);
    }
    /**
     * Turns the stored position back into the level value held at that position in
     * AbleTraceLogger.TraceLogLevelValuesVector.
     */
    public final long getTraceLogConsoleLevel()
    {
        return traceLogLevelFromInt(myTraceLogConsoleLevel);
    }
    /**
     * A level that is not found in the vector is stored as position 0, so reading it back returns
     * the vector's first value, not the value passed in.
     */
    public final void setTraceLogConsoleLevel(long theValue)
    {
        myTraceLogConsoleLevel = traceLogLevelToInt(theValue);
    }
    /**
     * Parses the file's text as an integer position; non-numeric text throws
     * NumberFormatException, which is caught by movePropertiesToPreferenceVariables.
     */
    private final void setTraceLogConsoleLevel(String theValue)
    {
        myTraceLogConsoleLevel = traceLogLevelFromString(theValue);
    }

    // trace log file level
    private int myTraceLogFileLevel = 0;
    private final String cvtTraceLogFileLevel()
    {
        return Integer.toString(myTraceLogFileLevel);
    }
    public final long getTraceLogFileLevel()
    {
        return traceLogLevelFromInt(myTraceLogFileLevel);
    }
    public final void setTraceLogFileLevel(long theValue)
    {
        myTraceLogFileLevel = traceLogLevelToInt(theValue);
    }
    private final void setTraceLogFileLevel(String theValue)
    {
        myTraceLogFileLevel = traceLogLevelFromString(theValue);
    }

   // trace log daily file
    private boolean myTraceLogDailyFile = false;
    /**
     * Daily-file flags are stored as "1" or "0".
     */
    private String cvtTraceLogDailyFile()
    {
        return (myTraceLogDailyFile == true ? "1" : "0");
    }
    public boolean getTraceLogDailyFile()
    {
        return myTraceLogDailyFile;
    }
    public void setTraceLogDailyFile(boolean theValue)
    {
        myTraceLogDailyFile = theValue;
    }
    /**
     * Only "1", after trimming surrounding whitespace, gives true; any other text, including
     * "true", gives false.
     */
    private void setTraceLogDailyFile(String theValue)
    {
        myTraceLogDailyFile =
            (theValue.trim().equals("1") ? true : false);
    }

    // trace log file name
    private String myTraceLogFileName =  myWorkingDirectory +
        File.separator + "AbleTrc.log";
    /**
     * The file gets the name passed through Able.getSerializablePathX, while getTraceLogFileName
     * passes it through Able.getLocalPathX, so the string written and the string returned can
     * differ from the stored field.
     */
    private final String cvtTraceLogFileName()
    {
        return Able.getSerializablePathX(myTraceLogFileName);
    }
    public final String getTraceLogFileName()
    {
        return Able.getLocalPathX(myTraceLogFileName);
    }
    public final void setTraceLogFileName(String fileName)
    {
        myTraceLogFileName = fileName;
    }
    
    // message log console severity
    private int myMessageLogConsoleSeverity = 0;
    private final String cvtMessageLogConsoleSeverity()
    {
        return Integer.toString(myMessageLogConsoleSeverity);
    }
    /**
     * An index outside the vector falls back to Able.MSG_ERROR instead of failing.
     */
    public final long getMessageLogConsoleSeverity()
    {
        return messageLogSeverityFromInt(myMessageLogConsoleSeverity);
    }
    public final void setMessageLogConsoleSeverity(long theValue)
    {
        myMessageLogConsoleSeverity = messageLogSeverityToInt(theValue);
    }
    private final void setMessageLogConsoleSeverity(String theValue)
    {
        myMessageLogConsoleSeverity = messageLogSeverityFromString(theValue);
    }
    
    // message log file severity
    private int myMessageLogFileSeverity = 0;
    private final String cvtMessageLogFileSeverity()
    {
        return Integer.toString(myMessageLogFileSeverity);
    }
    public final long getMessageLogFileSeverity()
    {
        return messageLogSeverityFromInt(myMessageLogFileSeverity);
    }
    public final void setMessageLogFileSeverity(long theValue)
    {
        myMessageLogFileSeverity = messageLogSeverityToInt(theValue);
    }
    private final void setMessageLogFileSeverity(String theValue)
    {
        myMessageLogFileSeverity = messageLogSeverityFromString(theValue);
    }
    
    // message log file name
    private String myMessageLogFileName = myWorkingDirectory +
        File.separator + "AbleMsg.log";
    private final String cvtMessageLogFileName()
    {
        return Able.getSerializablePathX(myMessageLogFileName);
    }
    public final String getMessageLogFileName()
    {
        return Able.getLocalPathX(myMessageLogFileName);
    }
    public final void setMessageLogFileName(String fileName)
    {
        myMessageLogFileName = fileName;
    }
 
    // message log daily file
    private boolean myMessageLogDailyFile = false;
    private String cvtMessageLogDailyFile()
    {
        return (myMessageLogDailyFile == true ? "1" : "0");
    }
    public boolean getMessageLogDailyFile()
    {
        return myMessageLogDailyFile;
    }
    public void setMessageLogDailyFile(boolean theValue)
    {
        myMessageLogDailyFile = theValue;
    }
    private void setMessageLogDailyFile(String theValue)
    {
        myMessageLogDailyFile =
            (theValue.trim().equals("1") ? true : false);
    }
    
    // communication port
    private String myCommPort = "";
    public final String getCommPort()
    {
        return myCommPort;
    }
    private final String cvtCommPort()
    {
        return myCommPort;
    }
    public final void setCommPort(String theValue)
    {
        myCommPort = theValue;
    } 

    // socket factory class
    private String mySocketFactoryClass = "";
    /**
     * Stored in the file under the key SocketFactory, not SocketFactoryClass.
     */
    public final String getSocketFactoryClass()
    {
        return mySocketFactoryClass;
    }
    private final String cvtSocketFactoryClass()
    {
        return mySocketFactoryClass;
    }
    public final void setSocketFactoryClass(String theValue)
    {
        mySocketFactoryClass = theValue;
    }

    // communication port security
    private boolean mySecurity = false;
    /**
     * Returns the same value as isSecure.
     */
    public final boolean getSecurity()
    {
        return mySecurity;
    }
    public final boolean isSecure()
    {
        return mySecurity;
    }
    private final String cvtSecurity()
    {
        // Written as "on" or "off".
        return (mySecurity == true ? "on" : "off");
    }
    private final void setSecurity(boolean theValue)
    {
        mySecurity = theValue;
    }
    /**
     * Case-insensitive: "ON" or "On" after trimming gives true, and anything else gives false;
     * this and the boolean overload are private, so the flag changes only by reading the file.
     */
    private final void setSecurity(String theValue)
    {
        mySecurity = theValue.trim().equalsIgnoreCase("on");
    }
    
    /**
     * Creates a new AblePreferences instance, using
     * any properties that already exist within the persistent
     * store.
     *
     */
    public AblePreferences()
    {
        // The able.prefdir system property, if it is non-blank, overrides the home directory as
        // the location of able.preferences.
        String lclPropDir = System.getProperty("able.prefdir","");
        String lclUserHome = System.getProperty("user.home");
        
        if(lclPropDir.trim().length()==0) {
            myPropertiesFile = lclUserHome + File.separator + 
                "able.preferences";
        } else {
            myPropertiesFile = lclPropDir + File.separator +
                "able.preferences";            
        }
        // Loads values at once, so a new instance already reflects the stored file, or creates the
        // file when it cannot be read.
        readPropertiesFile();
    }
    
    /**
     * Reads preferences from an existing properties file.  If none
     * exists, creates one with default values.
     *
     */
    public void readPropertiesFile()
    {
        // Starts from an empty Properties each time, so keys from an earlier load do not survive a
        // reread.
        myProperties = new Properties();
        try {
            BufferedInputStream lclIn = new BufferedInputStream(
                    new FileInputStream(myPropertiesFile));
            try {
                myProperties.load(lclIn);
            } finally {
                // Errors while closing are ignored so that they cannot hide a successful load or
                // trigger the default-writing path.
                try {
                    lclIn.close();
                } catch (Exception theCloseException) {
                }
            }
            // This call catches its own exceptions, so the outer catch below is reached mainly
            // when the file cannot be opened or loaded.
            movePropertiesToPreferenceVariables(myProperties);                                    
        } catch (Exception theException) {
            // move preferences to properties in order to create the
            // properties file from the preferences values
            movePreferenceVariablesToProperties(myProperties);
            // The current field values, which are the class defaults on first use, become the new
            // file's contents.
            writePropertiesFile();
        }
    }
    
    /**
     * Writes preferences to the properties file in the persistent store.
     *
     */
    public void writePropertiesFile()
    {
        // Guards direct calls made before any read has created the Properties object.
        if (myProperties == null) {
            myProperties = new Properties();
        }
        try {
            // Refreshes every key from the fields just before storing, so the file matches the
            // fields at the moment of writing.
            movePreferenceVariablesToProperties(myProperties);
            FileOutputStream lclOut = new FileOutputStream(myPropertiesFile);
            try {
                myProperties.store(lclOut,
                                   "Acme Systems Agent Building and Learning " +
                                       "Environment Preferences File");
            } finally {
                // Any failure to open, store or close the file is swallowed, so a caller cannot
                // tell that the preferences were not saved.
                lclOut.close();
            }
        } catch (Exception theException) {
        }
    }
    
    /**
     * Saves preferences specified by the user into the existing properties file.
     * If none exists, creates one with the specified user preferences.
     *
     */
    public void updatePreferenceVariablesAndWritePropertiesFile(
        AblePreferences theNewPreferences)
    {
        // copy the new preference values, then
        // write the properties file
        
        setWorkingDirectory(theNewPreferences.getWorkingDirectory());
        
        // Level and severity values come back through the other instance's vector lookup and are
        // stored again by position, so any value that is found in the vector round-trips
        // unchanged.
        setTraceLogConsoleLevel(theNewPreferences.getTraceLogConsoleLevel());
        setTraceLogFileLevel(theNewPreferences.getTraceLogFileLevel());
        setTraceLogFileName(theNewPreferences.getTraceLogFileName());
        setTraceLogDailyFile(theNewPreferences.getTraceLogDailyFile());
        
        setMessageLogConsoleSeverity(theNewPreferences.
                                         getMessageLogConsoleSeverity());
        setMessageLogFileSeverity(theNewPreferences.
                                      getMessageLogFileSeverity());
        setMessageLogFileName(theNewPreferences.getMessageLogFileName());
        setMessageLogDailyFile(theNewPreferences.getMessageLogDailyFile());
        
        // The security flag is not copied, so this instance keeps its own setting.
        setCommPort(theNewPreferences.getCommPort());
        setSocketFactoryClass(theNewPreferences.getSocketFactoryClass());
        
        // Persists the copied values at once; there is no separate save step.
        writePropertiesFile();
    }
    
    private void movePropertiesToPreferenceVariables(Properties theProperties)
    {
        // Each key that is absent returns null and leaves that field's current value in place.
        String lclProperty = "";

        // All keys are read in one try block, so the first bad value stops the sequence; for
        // example, text such as "x" under TraceLogFileLevel makes every later key, from
        // TraceLogFileName on, keep its current value.
        try 
        {
            lclProperty = theProperties.getProperty("WorkingDirectory");
            if (lclProperty != null) setWorkingDirectory(lclProperty);

            lclProperty = theProperties.getProperty("TraceLogConsoleLevel");
            if (lclProperty != null) setTraceLogConsoleLevel(lclProperty);
        
            lclProperty = theProperties.getProperty("TraceLogFileLevel");
            if (lclProperty != null) setTraceLogFileLevel(lclProperty);
            
            lclProperty = theProperties.getProperty("TraceLogFileName");
            if (lclProperty != null) setTraceLogFileName(lclProperty);
            
            lclProperty = theProperties.getProperty("TraceLogDailyFile");
            if (lclProperty != null) setTraceLogDailyFile(lclProperty);
            
            lclProperty = theProperties.getProperty("MessageLogConsoleSeverity");
            if (lclProperty != null) setMessageLogConsoleSeverity(lclProperty);
            
            lclProperty = theProperties.getProperty("MessageLogFileSeverity");
            if (lclProperty != null) setMessageLogFileSeverity(lclProperty);
            
            lclProperty = theProperties.getProperty("MessageLogFileName");
            if (lclProperty != null) setMessageLogFileName(lclProperty);
            
            lclProperty = theProperties.getProperty("MessageLogDailyFile");
            if (lclProperty != null) setMessageLogDailyFile(lclProperty);
            
            lclProperty = theProperties.getProperty("CommPort");
            if (lclProperty != null) setCommPort(lclProperty);
            
            lclProperty = theProperties.getProperty("SocketFactory");
            if (lclProperty != null) setSocketFactoryClass(lclProperty);
            
            lclProperty = theProperties.getProperty("Security");
            if (lclProperty != null) setSecurity(lclProperty);
        } 
        catch (Exception theException) {
            debugTrace("Cannot load preferences. Exception is " +
                theException.getLocalizedMessage());
            // Trace logging is attempted only when the logger exists and is active, because
            // preferences may be loaded before logging is set up.
            if (Able.TraceLog != null && Able.TraceLog.isLogging()) {
                Able.TraceLog.exception(Able.TRC_LOW,
                     this, "movePropertiesToPreferenceVariables()", theException);
            }         
        }
    }
    
    private void movePreferenceVariablesToProperties(Properties theProperties)
    {
        // Key names here must match those read in movePropertiesToPreferenceVariables, or values
        // written will not be read back.
        theProperties.put("WorkingDirectory", cvtWorkingDirectory());
        theProperties.put("TraceLogConsoleLevel", cvtTraceLogConsoleLevel());
        theProperties.put("TraceLogFileLevel", cvtTraceLogFileLevel());
        theProperties.put("TraceLogFileName", cvtTraceLogFileName());
        theProperties.put("TraceLogDailyFile", cvtTraceLogDailyFile());
        theProperties.put("MessageLogConsoleSeverity", cvtMessageLogConsoleSeverity());
        theProperties.put("MessageLogFileSeverity", cvtMessageLogFileSeverity());
        theProperties.put("MessageLogFileName", cvtMessageLogFileName());
        theProperties.put("MessageLogDailyFile", cvtMessageLogDailyFile());
        theProperties.put("CommPort", cvtCommPort());
        theProperties.put("SocketFactory", cvtSocketFactoryClass());
        theProperties.put("Security", cvtSecurity());
     }
   
    /**
     * Maps a severity value to its position in MessageLogSeverityValuesVector by equals on Long;
     * for example, if the value sits at index 3 the result is 3, and a value that is not present
     * gives 0.
     */
    private int messageLogSeverityToInt(long severity)
    {
        int pos = AbleTraceLogger.MessageLogSeverityValuesVector.indexOf(
                new Long(severity));
        if (pos >= 0) {
            return pos;
        } 
        return 0;            
    }

    private long messageLogSeverityFromInt(int theIndex)
    {
        long result = Able.MSG_ERROR;
        int length = AbleTraceLogger.MessageLogSeverityValuesVector.size();
        if (theIndex >= 0 && theIndex < length) {
            Long sev = (Long)
            AbleTraceLogger.MessageLogSeverityValuesVector.elementAt(theIndex);
            result = sev.longValue();
        }
        return result;
    }
    
    /**
     * Takes the position text from the file with no range check; an out-of-range number is stored
     * as is and only falls back to Able.MSG_ERROR when it is converted.
     */
    private int messageLogSeverityFromString(String theIndex)
    {
        return new Integer(theIndex).intValue();
    }
    
    /**
     * Same lookup as for severities, against TraceLogLevelValuesVector, with position 0 for values
     * not found.
     */
    private int traceLogLevelToInt(long severity)
    {
        int pos = AbleTraceLogger.TraceLogLevelValuesVector.indexOf(
                new Long(severity));
        if (pos >= 0) {
            return pos;
        } 
        return 0;            
    }

    private long traceLogLevelFromInt(int theIndex)
    {
        // Fixed fallback used when the stored position lies outside the vector, for example a file
        // value of 99.
        long result = 4L;
        int length = AbleTraceLogger.TraceLogLevelValuesVector.size();
        if (theIndex >= 0 && theIndex < length) {
            Long sev = (Long)
                AbleTraceLogger.TraceLogLevelValuesVector.elementAt(theIndex);
            result = sev.longValue();
        }
        return result;
    }

    private int traceLogLevelFromString(String theIndex)
    {
        return new Integer(theIndex).intValue();
    }
    
    /**
     * Reports to standard error because the trace log may not exist yet, and ignores any exception
     * from printing.
     */
    private void debugTrace(String theMessage)
    {
        try {
            System.err.println(theMessage);
        } 
        catch (Exception theException) {
        }  
    }
    
    /**
     * Retrieves the copyright notice for this class.
     * 
     * @return  copyright notice.
     * 
     */
    static String Copyright() 
    {
        // Returns a fixed notice string and reads no instance state.
        return "(C) Copyright Acme Systems 1999, 2003.";
    }    

    // end of AblePreferences.java
}
