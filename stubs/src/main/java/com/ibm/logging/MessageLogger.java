// Stand-in for the outside logging library (this package): the logger for messages.
package com.ibm.logging;

public class MessageLogger extends Logger {

    public MessageLogger(String name, String description) {
        super(name, description);
    }
}
