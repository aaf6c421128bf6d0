// Stand-in for the outside logging library (this package): a record handed from a logger to its handlers.
package com.ibm.logging;

/**
 * A log record: its type bits and named attributes ("loggingClass", "loggingMethod", "text",
 * "parameters").
 */
public interface ILogRecord {

    /** @return the record type bits given by the caller of the logger. */
    long getType();

    /** @return the named attribute, or null when the record has none. */
    Object getAttribute(String name);
}
