// Stand-in for the outside logging library (this package): a destination for log records.
package com.ibm.logging;

public interface IHandler {

    String getName();

    void addFilter(IFilter filter);

    void removeAllFilters();

    void addFormatter(IFormatter formatter);

    void removeFormatter(IFormatter formatter);

    /** Lets records through again after stop(). */
    void start();

    /** Drops records until start() is called. */
    void stop();

    void closeDevice();

    /** Writes the record when the handler is started and every filter passes it. */
    void handleRecord(ILogRecord record);
}
