package com.ibm.able;

import com.ibm.logging.IRecordType;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * Basic interface for all loggers and tracers.
 */

public interface AbleLogger extends Serializable,IRecordType {

    /**
    * NLS copyright
    */
   static final String COPYRIGHT =
   " Licensed Materials - Property of Example Vendor, 5722-SS1"
   + " (C) COPYRIGHT 1999, 2003"
   + " All Rights Reserved."
   + " US Government Users restricted Rights"
   + " - Use, Duplication or Disclosure restricted"
   + " by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Changing this value makes instances serialized earlier unreadable by implementing classes
     * that inherit it.
     */
    static final long serialVersionUID = 6323822615269842379L;
   
   /**
    * Trace levels
    */
   static final long TRC_LOW   =    1 << 18;
   /**
    * The levels are int shifts widened to long, so they sit in bits 18 to 20; shifts of 31 or more
    * would need 1L, as the masks below use.
    */
   static final long TRC_MEDIUM =    1 << 19;
   static final long TRC_HIGH   =    1 << 20;
   
   /**
    * Predefined masks
    */
   static final long TRC_NONE   =    0;

   /**
    * Each group of three uses its own nibble (32 to 34, 36 to 38, 40 to 42), leaving bits 35, 39
    * and 43 unused, so the groups never overlap the int-range levels above.
    */
   static final long TRC_LOW_RLST   =    1L << 32;
   static final long TRC_MEDIUM_RLST =    1L << 33;
   static final long TRC_HIGH_RLST   =    1L << 34;
   /**
    * Parsing masks start at bit 36; for example TRC_LOW_PARSE is 68719476736.
    */
   static final long TRC_LOW_PARSE   =    1L << 36;
   static final long TRC_MEDIUM_PARSE =    1L << 37;
   static final long TRC_HIGH_PARSE   =    1L << 38;
   /**
    * Inferencing masks start at bit 40; TRC_HIGH_INFER is 1L << 42, or 4398046511104.
    */
   static final long TRC_LOW_INFER   =    1L << 40;
   static final long TRC_MEDIUM_INFER =    1L << 41;
   static final long TRC_HIGH_INFER   =    1L << 42;
   
   
   /**
    * Legal values for messages
    */
    static final long MSG_INFO               = 1;
    /**
     * Message bits are 1, 2 and 4, so they combine by OR without clashing with the trace bits.
     */
    static final long MSG_WARNING            = 1 << 1;
    static final long MSG_ERROR              = 1 << 2;
    static final long MSG_NONE               = 0;
    /**
     * MSG_NONE and MSG_UNSPECIFIED are both 0; a record logged with either type has no bits to
     * match any enabled type.
     */
    static final long MSG_UNSPECIFIED        = 0;
      
    /**
     * Creates a localized message log record with 0 substitution parameters.
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this log record
     * @param method the method in which the log method was issued
     * @param msgid the key for obtaining a String from the resource bundle
     */   
    void message(long types,
                 Object source,
                 String method,
                 String msgid);
   
    /**
     * Creates a localized message log record with 1 substitution parameter.
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this log record
     * @param method the method in which the log method was issued
     * @param msgid the key for obtaining a String from the resource bundle
     * @param param substitution value for the message
     */   
    void message(long types,
                 Object source,
                 String method,
                 String msgid,
                 String param);
    
    /**
     * Creates a localized message log record with several substitution parameters.
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this log record
     * @param method the method in which the log method was issued
     * @param msgid the key for obtaining a String from the resource bundle
     * @param params substitution values for the message
     */    
    void message(long types,
                 Object source,
                 String method,
                 String msgid,
                 Object[] params);
    
    /**
     * Creates a plain message log record from the specified String input.
     * The text will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param msg String to be included in the log record 
     */    
    void text(long types,
              String msg);
    
    /**
     * Creates a plain message log record from the specified String input.
     * The text will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     * @param msg String to be included in the log record 
     */     
    void text(long types,
              Object source,
              String method,
              String msg);
    
    /**
     * Creates a plain message log record from the specified String input.
     * The text will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     * @param msg String to be included in the log record 
     * @param params used for subsitution amongst the msg
     */     
    void text(long types,
              Object source,
              String method,
              String msg,
              Object[] params);
    
    /**
     * Creates a log record marking the entry to a specified method by 
     * copying the specified argument.
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     * @param arg value to be copied into the log record
     */  
    void entry(long types,
               Object source,
               String method,
               Object arg);
   
    /**
     * Creates a log record marking the entry to a specified method by 
     * copying the specified arguments.
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     * @param arg values to be copied into the log record
     */  
    void entry(long types,
               Object source,
               String method,
               Object[] arg);
    
    /**
     * Creates a log record marking the entry to a specified method. 
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     */  
    void entry(long types,
               Object source,
               String method);
    
    /**
     * Creates a log record containing the specified throwable.
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     * @param throwable the exception to be logged
     */     
    void exception(long types,
                   Object source,
                   String method,
                   Throwable throwable);
 
    /**
     * Creates a log record informing that it is an exit from a method, 
     * copying the specified argument.
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     * @param arg value to be copied into the log record
     */ 
    void exit(long types,
              Object source,
              String method,
              Object arg);
    
    /**
     * Creates a log record informing that it is an exit from a method. 
     * The message will only be logged if at least one of the specififed 
     * types is enabled.
     * @param types one or more of the types defined in IRecordType
     * @param source the object that issued this Log method
     * @param method the method in which the Log method was issued
     */ 
    void exit(long types,
              Object source,
              String method);
     
    /**
     * @return true if console or file has logging to be enabled; false 
     * otherwise
     */
    boolean isLogging();

    /**
     * Set the logging field.
     * @param on whether logging is enabled
     */
    void setLogging(boolean on);
    
    /**
     * @return true if is a logger for working with Beans; false 
     * otherwise
     */
    boolean isBeanLogger();

    /**
     * @return true if is a tracer; false otherwise
     */
    boolean isTraceLogger();
    
    /**
     * Logs the stack trace of the Thread this is called from.
     */
    void stackTrace(long types, Object source, String method);
    
    /**
     * Maintains a list of Handlers and their associated trace levels.
     * If a handler is already on the list then the level associated with it 
     * will be modified.
     * @param handler log handler that has been typed as an object; setting
     *               a handler on this list will either add this handler or
     *               set the current level for this handler if it is already
     *               on the list
     * @param level can be one, all or none of the legal types
     */ 
    void addHandler(Object handler, long level);

    /**
     * Removes a Handler and its associated log level.
     * @param handler log handler that has been typed as an object
     */ 
    void removeHandler(Object handler);
    
    /**
     * Gets a collection of handlers associated with the Logger.
     * @return A collection of handlers that have been associated with this
     *         Logger object
     */   
    Enumeration getHandlers();

    /**
     * Gets the value for the type log level of an associated Console handler.
     * @return the level for the Console handler on this object
     */     
    long getConsoleLogLevel();
   
    /**
     * Sets the value for the log level of the Console handler 
     * that has been associated with this object.
     * @param level may be one of the predefined legal types
     */     
    void setConsoleLogLevel(long level);
    
    /**
     * Gets the value for the log level of the File handler on this object.
     * @return the level for the File handler on this object
     */     
    long getFileLogLevel();
    
    /**
     * Sets the value for the log level of the File handler that has been
     * associated with this object.
     * @param level may be one of the predefined legal types
     */     
    void setFileLogLevel(long level);

    /**
     * Gets the highest log level of all the handlers on this object.
     * @return the highest of the console, file and other handlers' levels
     */
    long getLogLevel();
    
    /**
     * Gets the file name for the File handler on this object.
     * @return String file name associated with this object 
     */    
    String getFileLogFileName();
}
