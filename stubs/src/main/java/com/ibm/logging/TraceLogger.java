// Stand-in for the outside logging library (this package): the logger for traces.
package com.ibm.logging;

public class TraceLogger extends Logger {

    public TraceLogger(String name, String description) {
        super(name, description);
    }
}
