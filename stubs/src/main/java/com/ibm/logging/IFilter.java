// Stand-in for the outside logging library (this package): decides whether a record is logged.
package com.ibm.logging;

public interface IFilter {

    /** @return true when the record may pass. */
    boolean isLoggable(ILogRecord record);
}
